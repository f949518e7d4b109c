package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the tree column of the isolation task tables: each node shows its text with the icon
 * its node info gives (task type, device type or slot type icon), or the default icon when it
 * gives none.
 */
public class IsolationTreeNodeRender extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode
            && ((DefaultMutableTreeNode) value).getUserObject() instanceof ITreeTableNodeInfo)
        {
            Icon oIcon = ((ITreeTableNodeInfo) ((DefaultMutableTreeNode) value).getUserObject()).getNodeIcon();
            if (null != oIcon)
            {
                setIcon(oIcon);
            }
        }
        return this;
    }
}
