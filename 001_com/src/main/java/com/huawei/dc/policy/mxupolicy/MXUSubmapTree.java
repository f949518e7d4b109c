/*
 * A device tree that passes its descriptor, device info manager and root name straight to
 * MainSubmapTree and overrides initializeCellRenderer so nodes are drawn by a plain
 * DCDefaultTreeCellRenderer.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.common.components.tree.devicetree.MainSubmapTree;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.renderer.DCDefaultTreeCellRenderer;
import com.huawei.dc.common.controller.IDeviceInfoManager;

public class MXUSubmapTree extends MainSubmapTree
{
    private static final long serialVersionUID = -3789701194821323103L;
    
    public MXUSubmapTree(final DeviceTreeBaseDescriptor oDescriptor,
        final IDeviceInfoManager oDeviceInfoMgr, final String strRootName)
    {
        super (oDescriptor, oDeviceInfoMgr, strRootName);
    }
    
    /**
     * Method to initialize cell renderer for the Main SubMap tree
     */
    protected void initializeCellRenderer()
    {
        // Each call installs a new renderer instance.
        setCellRenderer(new DCDefaultTreeCellRenderer());
    }
}
