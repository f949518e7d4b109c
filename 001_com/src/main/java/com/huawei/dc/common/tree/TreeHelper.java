package com.huawei.dc.common.tree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree utilities.
 */
public final class TreeHelper
{
    private TreeHelper()
    {
    }

    /**
     * Expands, or collapses, the node at the end of the path and every node below it. Children are
     * handled before their parent.
     */
    public static void expandAll(JTree oTree, TreePath oParent, boolean bExpand)
    {
        if (null == oTree || null == oParent)
        {
            return;
        }
        Object oLast = oParent.getLastPathComponent();
        if (oLast instanceof TreeNode)
        {
            TreeNode oNode = (TreeNode) oLast;
            for (Enumeration<? extends TreeNode> e = oNode.children(); e.hasMoreElements();)
            {
                expandAll(oTree, oParent.pathByAddingChild(e.nextElement()), bExpand);
            }
        }
        if (bExpand)
        {
            oTree.expandPath(oParent);
        }
        else
        {
            oTree.collapsePath(oParent);
        }
    }
}
