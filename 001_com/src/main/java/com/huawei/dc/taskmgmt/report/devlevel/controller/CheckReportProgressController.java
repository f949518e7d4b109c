package com.huawei.dc.taskmgmt.report.devlevel.controller;

import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportDataModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReport;
import com.huawei.dc.taskmgmt.report.devlevel.view.DMSReportDlg;
import com.huawei.dc.taskmgmt.report.devlevel.view.ReportDlg;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * controller for check progress controller.
 * 
 */
public class CheckReportProgressController implements ICheckReportNotificationListener {
    private int iReportType;

    private int iTotalReportCount;

    private int iCurrentReportCount;

    /**
     * Simple progress dialog
     */
    private SimpleProgressDlg m_oProgressDialog;

    /**
     * Task object
     */
    private ITask m_oTask;

    /**
     * The device type for task.
     */
    private List<String> m_oDeviceTypeList;

    /**
     * @param oTask
     *            ITask
     * @param iReportType
     *            type of the check report
     * @param iNumOfDevices
     *            number of devices.
     */
    public CheckReportProgressController(final ITask oTask, final int iReportType, final int iNumOfDevices) {
        m_oTask = oTask;
        this.iReportType = iReportType;
        // set progress dialog with its title and text JLabel
        m_oProgressDialog = new SimpleProgressDlg(ResourceManager.getInstance().getResString(
            "REPORT_PROGRESS_DLG_TITLE"), true, ResourceManager.getInstance().getResString(
            "GETTING_CHECK_REPORT_INFO_PROMPT")) {
            private static final long serialVersionUID = 9144645144399907069L;

            @Override
            public void doCleanUp() {
                super.doCleanUp();
                CheckReportNotifier.getInstance().removeTaskNotificationListener(
                    CheckReportProgressController.this);
            }
        };
        // The dialog's overridden doCleanUp unregisters this controller, so it receives events
        // only until the dialog is cleaned up.
        CheckReportNotifier.getInstance().addCheckReportNotificationListener(this);
    }

    @Override
    public void onCheckReportProgressNotification(final ReportNotificationEvent oEvent) {
        if (null == oEvent) {
            return;
        }

        // An event carrying a total only resets the expected count. Its error code is not examined
        // and it does not count as a finished report.
        if (oEvent.getTotalPackageCount() != -1) //the event carries the total package count.
        {
            iTotalReportCount = oEvent.getTotalPackageCount();
            return;
        }

        if (0 != oEvent.getProgressErrorCode()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oEvent.getProgressErrorCode(), ResourceManager
                .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);

            // Closing the dialog also unregisters this controller through the overridden
            // doCleanUp.
            m_oProgressDialog.doCleanUp();
            m_oProgressDialog = null;
            return;
        }
        // update the progress
        updateProgress();
    }

    /**
     * this method updates the progress on the progress dialog.
     */
    private void updateProgress() {
        // Each event without a total and without an error counts as one finished report.
        iCurrentReportCount++;
        int iCurrentProgress = getCurrentProgress();

        // once current progress becomes 100, destroy the progress dialog and open the created report in the preview dialog. 
        if (100 == iCurrentProgress) {
            m_oProgressDialog.doCleanUp();
            m_oProgressDialog = null;
            openCheckReport();
        }
    }

    /**
     * ui object for check report tab..
     */
    private ReportDlg oCheckReportUI = null;

    /**
     * open failure check report.
     */
    private void openCheckReport() {

        ICheckReport oCheckReport = CheckReportDataModel.getInstance().getReport(iReportType);

        List<DevCheckNodeInfo> devCheckNodeInfoLst = oCheckReport.getReportTableNodeList();

        // With an empty report only an information message is shown and no report dialog opens.
        if (devCheckNodeInfoLst.isEmpty()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                ResourceManager.getInstance().getResString("DEVICE_NO_INFORMATION"), ResourceManager
                .getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // A root node with status 0 wraps the report rows, so the dialog shows them under a single
        // tree root.
        DevCheckNodeInfo oDevCheckNodeInfo = new DevCheckNodeInfo();

        oDevCheckNodeInfo.setNodeId(ResourceManager.getInstance().getResString("CHECK_REPORT_CONFIG_TREE_ROOT"));
        oDevCheckNodeInfo.setStatus(0);

        List<DevCheckNodeInfo> oDevCheckNodeInfoLst = oDevCheckNodeInfo.getDevCheckNodeInfoLst();
        oDevCheckNodeInfoLst.addAll(devCheckNodeInfoLst);

        final int devDomain = m_oTask.getDeviceType().getDeviceDomain();

        // only the DMS domain has a report dialog
        if (2 == devDomain) {
           oCheckReportUI= new DMSReportDlg(oDevCheckNodeInfo,iReportType,m_oTask);
        }

        // Shown later on the event thread. When no dialog was built for the device domain, nothing
        // is shown.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (null != CheckReportProgressController.this.oCheckReportUI) {
                    CheckReportProgressController.this.oCheckReportUI.setVisible(true);
                }
            }
        });
    }

    /**
     * Initializes progress.
     * 
     * @param iTotalReportCount
     *            : count no of devices
     */
    public synchronized void initializeProgress(final int iTotalReportCount) {
        // Resets the finished count. A later event carrying a total replaces this total but keeps
        // the count.
        this.iTotalReportCount = iTotalReportCount;
        iCurrentReportCount = 0;
        // update progress UI
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                m_oProgressDialog.setVisible(true);
            }
        });
    }

    /**
     * Gets progress percentage.
     * 
     * @return get current progress
     */
    private int getCurrentProgress() {
        // Float division truncates: 1 of 3 gives 33. A total of 0 does not throw: 1/0 is Infinity,
        // which casts to Integer.MAX_VALUE and is clamped to 100, while 0/0 is NaN, which casts to
        // 0.
        float fProgress = (float) iCurrentReportCount / iTotalReportCount;
        int iProgressPercentage = (int) (fProgress * 100);

        // Make progress to be 0 min and 100 max
        if (0 > iProgressPercentage) {
            iProgressPercentage = 0;
        } else if (100 < iProgressPercentage) {
            iProgressPercentage = 100;
        }
        return iProgressPercentage;
    }

    /**
     * Method to input the devicetype.
     * 
     * @param oDeviceTypes
     *            device types of the task
     */
    public void setDeviceTypes(final List<String> oDeviceTypes) {
        m_oDeviceTypeList = oDeviceTypes;
    }

    /**
     * Method to get the devicetype.
     * 
     * @return devicetypes
     */
    public List<String> getDeviceTypes() {
        return m_oDeviceTypeList;
    }
}
