/*
 * Installs an unopened comm manager and a module manager that records every panel name passed to
 * openPanel. It then builds the software archive panel on a device tree, calls windowOpened, and
 * expects the first panel opened to be SoftwareInfoPanel.
 */
package com.huawei.dc.sam.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.sam.controller.SAMManager;

public class SoftwareArchiveMgmtPanelTest
{
    /** The window of the data center panel opens the software info panel with it. */
    @Test
    public void panelOfTheMainPanelOpensTheSoftwareInfoPanel()
    {
        // The server connection is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        // Final so the anonymous module manager can add to it; it keeps openPanel calls in the
        // order they were made.
        final List<String> oOpened = new ArrayList<String>();
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null)
        {
            // Does nothing, so a call from the panel does not touch the unopened connection.
            @Override
            public void reinitCommunication()
            {
            }

            @Override
            public void openPanel(String strPanelName)
            {
                // Records the name instead of opening anything, so the test can check which panel
                // was asked for.
                oOpened.add(strPanelName);
            }

            // Does nothing, so a toolbar call from the panel has no effect.
            @Override
            public void setToolBarIconVisible(boolean bVisible)
            {
            }
        });
        SoftwareArchiveMgmtPanel oPanel = new SoftwareArchiveMgmtPanel(SAMManager.getInstance(),
            new DeviceTreePanel(null, new MainDeviceTreeDescriptor(1), "SAM"));
        // Called directly, as the panel's window would call it when it opens.
        oPanel.windowOpened();
        // Only the first recorded name is checked; any later openPanel calls don't affect the
        // result.
        assertEquals("SoftwareInfoPanel", oOpened.get(0));
    }
}
