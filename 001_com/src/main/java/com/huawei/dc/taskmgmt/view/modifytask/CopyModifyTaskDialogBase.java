package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeOpConfigPanel;
import com.huawei.dc.taskmgmt.view.common.DeviceListPanel;
import com.huawei.dc.taskmgmt.view.common.HighEfficiencyModePanel;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPPanel;

/**
 * This class contains methods common for copy task and modify task
 */
public class CopyModifyTaskDialogBase extends DCModalDialog {

    private static final long serialVersionUID = 3507706984213220900L;

    /**
     * Stays false unless setThirdPartyFTP is called.
     */
    private boolean isSetThirdPartyFTP = false;

    /**
     * These panels start unset. The getters return null until a subclass assigns them.
     */
    protected DeviceListPanel m_oDeviceListPanel;
    protected ThirdPartyFTPPanel m_oThirdPartyFTPPanel = null;
    protected HighEfficiencyModePanel m_oHighEfficiencyModePanel = null;

    /**
     * Gets the current context.
     * @return String
     */
    @Override
    protected String getCurrentContext() {
        return null;
    }

    /**
     * @return the isSetThirdPartyFTP
     */
    public boolean isSetThirdPartyFTP() {
        return isSetThirdPartyFTP;
    }

    /**
     * @param isSetThirdPartyFTP
     */
    public void setThirdPartyFTP(final boolean isSetThirdPartyFTP) {
        this.isSetThirdPartyFTP = isSetThirdPartyFTP;
    }

    /**
     * @return m_oDeviceListPanel
     */
    public DeviceListPanel getDeviceListPanel() {
        return m_oDeviceListPanel;
    }

    /**
     * @return m_oThirdPartyFTPPanel
     */
    public ThirdPartyFTPPanel getThirdPartyFTPPanel() {
        return m_oThirdPartyFTPPanel;
    }

    /**
     * @return m_oHighEfficiencyModePanel
     */
    public HighEfficiencyModePanel getHighEfficiencyModePanel() {
        return m_oHighEfficiencyModePanel;
    }

    /**
     * This method will display the error message
     * @param strErrorMessage
     *            the error message string
     */
    protected void displayErrorMsg(final String strErrorMessage) {
        // The message title comes from the "ERROR" resource key. displayWarningMsg uses
        // "SUGGESTION" instead.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrorMessage,
                ResourceManager.getInstance().getResString("ERROR"), 0);
    }

    /**
     * This method will display the warning message
     * @param strErrorMessage
     *            the warning message string
     */
    protected void displayWarningMsg(final String strErrorMessage) {
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrorMessage,
                ResourceManager.getInstance().getResString("SUGGESTION"), 1);
    }

    /**
     * This method will display a confirmation dialog with the given message
     * @param strMessage the message to be displayed as confirmation dailog
     *
     * @return the option chosen by the user
     */
    protected int showConfirmMsgDlg(final String strMessage) {
        // The returned value is DCOptionPane's code for the button chosen, passed through
        // unchanged.
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), strMessage,
                ResourceManager.getInstance().getResString("CONFIRM"), 0);
        return iConfirm;
    }

    /**
     * This method updates the upgrade panel of Upgrade operation
     * @param oModifyBasePanel
     *            ModifyBasePanel
     */
    public void updateUpgradeOperation(final ModifyBasePanel oModifyBasePanel) {
        UpgradeOpConfigPanel oUpgradeOpConfigPanel = oModifyBasePanel.getUpgradeOperationPanel();
        // Panels without an upgrade configuration panel are skipped.
        if (null == oUpgradeOpConfigPanel) {
            return;
        }
        ITaskDeviceOperation oOperation = oModifyBasePanel.getTaskOperation();
        // Only PrepareUpgrade and PostUpgrade are handled. getOperationIdString() must not be null
        // here. Table data is updated whether or not the operation is selected.
        if (oOperation.getOperationIdString().equals("PrepareUpgrade")
                || oOperation.getOperationIdString().equals("PostUpgrade")) {
            oUpgradeOpConfigPanel.updateOperationTableData();
            if (oOperation.isSelected()) {
                // Both updates run before refreshTable, so the refreshed table reflects them.
                oModifyBasePanel.updateUpgradeOpertaion(oOperation.getOperationIdString());
                oModifyBasePanel.updateUpgradeOpPanel(oOperation.getOperationIdString());
                oUpgradeOpConfigPanel.refreshTable();
            }
        }
    }
}
