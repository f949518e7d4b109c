/*
 * Orders FileNode tree nodes whose user objects are DirAndFileInfo. Directories always come before
 * files. Nodes of the same kind are compared by name with primary-strength collation, reversed for
 * descending order.
 */
package com.huawei.dc.deviceoperation.util;

import com.huawei.dc.common.util.DCDebugTracer;

import java.text.Collator;
import java.util.Comparator;

public class FileNodeComparator implements Comparator {
	public boolean m_ascending = true;

	/**
	 * <构造函数>
	 * @param ascending            boolean
	 */
	public FileNodeComparator(boolean ascending) {
		m_ascending = ascending;
	}

	/**
	 * <比较>
	 * @param lhs            Object
	 * @param rhs            Object
	 * @return int
	 */
	public int compare(Object lhs, Object rhs) {
		if((lhs != null) && (rhs != null)) {
			int resultManip = m_ascending ? 1 : -1;
			FileNode lhsFileNode = (FileNode)lhs;
			FileNode rhsFileNode = (FileNode)rhs;
			// Nodes must hold DirAndFileInfo. A cast failure here is outside the try block and
			// propagates to the caller.
			DirAndFileInfo lhsNode = (DirAndFileInfo)lhsFileNode.getUserObject();
			DirAndFileInfo rhsNode = (DirAndFileInfo)rhsFileNode.getUserObject();
			try {
					//同属目录或同属文件比较，目录排前面
					if((lhsNode.isFile() && rhsNode.isFile()) || 
							(!lhsNode.isFile() && !rhsNode.isFile())) {
						String lhsStr = lhsNode.getName();
						String rhsStr = rhsNode.getName();
						Collator oCompare = Collator.getInstance();
						oCompare.setStrength(Collator.PRIMARY);
						return resultManip * oCompare.compare(lhsStr, rhsStr);
					}
					else {
						// The directory-before-file order ignores m_ascending: directory "b"
						// against file "a" gives -1 in both directions.
						return (!lhsNode.isFile())?-1:1;
					}
			} 
			catch (Exception e) {
				// Any exception in the comparison, for example from a null user object, is logged
				// and the pair is treated as equal.
				DCDebugTracer.trace(e);
			}
		}
		return 0;
	}

}
