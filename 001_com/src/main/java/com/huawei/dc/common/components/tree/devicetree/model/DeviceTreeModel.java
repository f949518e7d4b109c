/*
 * A single flag, set by activateFilter, makes getChild, getChildCount and getIndexOfChild ask a
 * DeviceTreeNode parent for its visible-only children (passing true) instead of the full list.
 * Other parents always use the default lookups. Setting the flag fires no model event itself.
 */
package com.huawei.dc.common.components.tree.devicetree.model;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Model of the device tree. While the filter is active, the hidden children of DeviceTreeNodes
 * are left out of the model: only visible children are counted and returned.
 */
public class DeviceTreeModel extends DefaultTreeModel
{
    private static final long serialVersionUID = 1L;

    private boolean m_bFilterActive = false;

    public DeviceTreeModel(TreeNode oRoot)
    {
        super(oRoot);
    }

    public void activateFilter(boolean bActive)
    {
        m_bFilterActive = bActive;
    }

    public boolean isActivatedFilter()
    {
        return m_bFilterActive;
    }

    @Override
    public Object getChild(Object oParent, int iIndex)
    {
        if (m_bFilterActive && oParent instanceof DeviceTreeNode)
        {
            return ((DeviceTreeNode) oParent).getChildAt(iIndex, true);
        }
        return super.getChild(oParent, iIndex);
    }

    @Override
    public int getChildCount(Object oParent)
    {
        // The count must match the indices getChild accepts, since the tree fetches children 0 to
        // count-1.
        if (m_bFilterActive && oParent instanceof DeviceTreeNode)
        {
            return ((DeviceTreeNode) oParent).getChildCount(true);
        }
        return super.getChildCount(oParent);
    }

    @Override
    public int getIndexOfChild(Object oParent, Object oChild)
    {
        // A child that is not a DeviceTreeNode is looked up in the full list, even while
        // filtering.
        if (m_bFilterActive && oParent instanceof DeviceTreeNode && oChild instanceof DeviceTreeNode)
        {
            return ((DeviceTreeNode) oParent).getIndexOfChild(oParent, oChild, true);
        }
        return super.getIndexOfChild(oParent, oChild);
    }
}
