package com.huawei.dc.standalone.view;

import com.huawei.dc.standalone.model.RouterDevInfoObj;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the device tree of the router device table: each device node shows the device name
 * with the icon of its device type.
 */
public class TreeNodeRender extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode
            && ((DefaultMutableTreeNode) value).getUserObject() instanceof RouterDevInfoObj)
        {
            Icon oIcon = ((RouterDevInfoObj) ((DefaultMutableTreeNode) value).getUserObject()).getDevIcon();
            if (null != oIcon)
            {
                setIcon(oIcon);
            }
        }
        return this;
    }
}
