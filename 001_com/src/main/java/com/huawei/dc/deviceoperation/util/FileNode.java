package com.huawei.dc.deviceoperation.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 2686193743007109919L;

	/**
	 * <构造函数>
	 * @param userObject            Object
	 */
	public FileNode(Object userObject) {
		this(userObject, true);
	}

	/**
	 * <构造函数>
	 * @param userObject            Object
	 * @param allowsChildren            boolean
	 */
	public FileNode(final Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	/**
	 * <排序>
	 */
	public void sort(Comparator sorter) {
		sort(sorter, true);
	}

	/**
	 * <排序>
	 * @param sorter           Compartor
	 * @param recursive        boolean
	 */
	public void sort(Comparator sorter, boolean recursive) 
	{
		// A node that never had a child has no children vector.
		if( null == this.children) return;
		if (recursive) {
			FileNode child = null;

			// Children are sorted before this level. Every child must be a FileNode or the cast
			// throws.
			for (Iterator i = this.children.iterator(); i.hasNext();) {
				child = (FileNode) i.next();
				// This is a recursive call
				child.sort(sorter, recursive);
			}
		}
		Collections.sort(this.children, sorter);
	}
}
