/*
 * Builds a device table panel over a tree panel and wraps it in a table manager. It initializes
 * the manager, then cleans it up, and only afterwards fires an operation-progress event through
 * the shared device-info notifier. There is no assertion: the test passes as long as delivering
 * that event after cleanUp throws nothing. The comm manager is replaced first because the managers
 * are built against it.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoNotifier;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.util.OperationStatus;

public class DeviceTableManagerTest
{
    /** A device's progress that comes after the table is cleaned up no longer reaches its manager. */
    @Test
    public void cleanedUpManagerHearsNoProgress() throws Exception
    {
        // The managers listen on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                // The subclass fills the inherited handle field in an instance initializer, so the
                // manager holds a handle that is never connected.
                m_oCommHandle = new CommHandle();
            }
        });
        // Kept final so the anonymous table subclass below can hand it back.
        final DeviceTreePanel oTree = new DeviceTreePanel(null,
            new MainDeviceTreeDescriptor(DeviceTreeViewTypeEnum.DEVICE_VIEW), "root");
        DeviceTablePanel oTable = new DeviceTablePanel(DeviceInfoManagerImpl.getInstance(),
            DeviceOperationManagerImpl.getInstance(), null)
        {
            // Overridden so the table, and anything that asks it for its tree, gets this tree
            // panel.
            public DeviceTreePanel getDeviceTreePanel()
            {
                return oTree;
            }
        };
        // Its buttons, as the device view makes them.
        oTable.getButtonPanel();
        // The same singleton info and operation managers as the table, so both sides share one
        // source of device state.
        DeviceTableManager oManager = new DeviceTableManager(oTable, DeviceInfoManagerImpl.getInstance(),
            DeviceOperationManagerImpl.getInstance());
        // Initialize first and clean up second, so the event below reaches a manager that has gone
        // through both steps in that order.
        oManager.initializeTableManager();
        oManager.cleanUp();
        // Device id 1 with an empty OperationStatus. The event goes through the singleton
        // notifier, so any listener still registered there would receive it.
        DeviceInfoNotifier.getInstance().notifyEvent(
            new DeviceInfoEvent(new OperationStatus(), 1, DeviceInfoEvent.OPERATION_PROGRESS_NOTIFICATION));
    }
}
