/*
 * Tree node that reorders its children with an ISortTableComparator, optionally through the whole
 * subtree, and whose text is its user object's text. sortNode recurses into each child before
 * sorting the current level with Collections.sort, so a node keeps its own place under its parent.
 * toString supplies the text the comparator falls back to.
 */
package com.huawei.dc.common.components.treetable.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 这个类实现了可进行排序的树表格TreeTableDataModel节点
 */
public class TreeTableNode extends DefaultMutableTreeNode
{
    //~ Static fields/initializers
    // ---------------------------------------------

    /**
     * 序列化的 ID
     */
    private static final long serialVersionUID = -2289093993675960963L;

    //~ Constructors
    // -------------------------------------------------------------

    /**
     * 构造函数
     */
    public TreeTableNode()
    {
        this(null);
    }

    /**
     * 构造函数
     * @param oNodeObject -- 用户对象
     */
    public TreeTableNode(Object oNodeObject)
    {
        this(oNodeObject, true);
    }

    /**
     * 构造函数
     * @param oNodeObject -- 节点对象
     * @param isAllowsChild -- 是否允许有孩子选项
     */
    public TreeTableNode(Object oNodeObject, boolean isAllowsChild)
    {
        super(oNodeObject, isAllowsChild);
    }

    //~ Methods
    // ----------------------------------------------------------------

    /**
     * 递归排序所有节点。这个方法不会导致根节点的改变
     * @param   oComparator -- 排序对象
     * @param   isRecursive -- 如果为真，则递归
     */
    public void sortNode(ISortTableComparator oComparator, boolean isRecursive)
    {
        // children stays null until a child is first added, so a node that never had children
        // returns here without sorting.
        if (children == null)
        {
            return;
        }

        if (isRecursive)
        {
            // Each child is cast to TreeTableNode; a child of another DefaultMutableTreeNode type
            // fails with ClassCastException.
            Iterator<TreeTableNode> i = (Iterator) children.iterator();

            while (i.hasNext())
            {
                TreeTableNode child = i.next();
                child.sortNode(oComparator, isRecursive);
            }
        }

        // Collections.sort is a stable merge sort, so children the comparator calls equal keep
        // their relative order.
        Collections.sort((Vector) children, oComparator);
    }

    /**
     * 对当前节点的子节点进行排序
     * @param oComparator -- 比较对象
     */
    public void sortNode(ISortTableComparator oComparator)
    {
        // Defaults to a full recursive sort of the subtree.
        sortNode(oComparator, true);
    }

    /**
     * 返回这个节点的字符串表示形式
     * @return  String -- 这个节点的字符串表示形式
     */
    public String toString()
    {
        // A null user object gives an empty string, so the comparator's fallback collation never
        // receives null text.
        if (null == userObject)
        {
            return ""; //$NON-NLS-1$
        }

        return userObject.toString();
    }
}
