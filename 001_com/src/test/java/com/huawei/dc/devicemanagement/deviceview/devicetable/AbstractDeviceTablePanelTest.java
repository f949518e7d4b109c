package com.huawei.dc.devicemanagement.deviceview.devicetable;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;

public class AbstractDeviceTablePanelTest
{
    /**
     * The upgrade modes that come while the table's event thread has yet to show their wait, as
     * refreshUpmode shows it after starting the request, still close the wait once it shows.
     */
    @Test
    public void upgradeModesBeforeTheWaitShowsCloseIt() throws Exception
    {
        // The panel listens on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        final CountDownLatch oWaitEnded = new CountDownLatch(1);
        final DeviceTablePanel[] arrTable = new DeviceTablePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            arrTable[0] = new DeviceTablePanel(DeviceInfoManagerImpl.getInstance(),
                DeviceOperationManagerImpl.getInstance(), null);
            arrTable[0].m_oValidationProgressDlg = new SimpleProgressDlg("modes", true, "waiting");
        });
        SwingUtilities.invokeLater(() -> {
            // The reply comes on the connection's thread before the wait shows.
            Thread oReply = new Thread(() -> arrTable[0].onTaskNotification(
                new TaskEvent(new AsnGetDevUpgradeModeRsp(), TaskEventID.UPGRADE_MODE_VALIDATION)));
            oReply.start();
            try
            {
                oReply.join();
            }
            catch (InterruptedException e)
            {
                return;
            }
            arrTable[0].m_oValidationProgressDlg.setVisible(true);
            oWaitEnded.countDown();
        });
        boolean bEnded = oWaitEnded.await(10, TimeUnit.SECONDS);
        SwingUtilities.invokeLater(arrTable[0].m_oValidationProgressDlg::dispose);
        assertTrue(bEnded);
    }
}
