/*
 * Modal dialog that configures the software-activation step of a task, hosting an
 * ActivationOpPanel plus OK and Cancel buttons. A clone of the config parameter is taken at
 * construction, while the live parameter is edited through the panel; closeDialog puts the clone
 * back onto the task's "ActivateSoftware" operation. OK first pushes the panel's selections into
 * the live parameter. It then either validates directly (ISSU and operation checks) or, when
 * delayed reboot is chosen, runs a per-device support check in a ProgressDlg. That dialog's
 * cleanup removes unsupported devices or switches the reboot mode before validating. Both cancel
 * and close re-apply the pre-upgrade and post-upgrade patch enablement rule.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ActivationDlg extends DCModalDialog {
    private static final long serialVersionUID = 1L;

    private ActivationConfigPara m_oActivateConfigPara;

    private ITask m_oTask;

    private ActivationOpPanel m_oActivateOpPanel = null;

    private ResourceManager oResMgr = ResourceManager.getInstance();

    private ActivationOperation m_oActivationOp;

    private ActivationConfigPara activateConfigParaClone;

    /**
     * The clone is taken before jbinit builds the panel that writes into oActivateConfigPara, so
     * it holds the settings as they were when the dialog opened.
     */
    public ActivationDlg(ITask oTask, ActivationConfigPara oActivateConfigPara, ActivationOperation oActivateOp) {
        super(DCFrameWorkUtil.getMainFrame(), true);
        this.m_oTask = oTask;
        this.activateConfigParaClone = (ActivationConfigPara) CloneUtil.getClone(oActivateConfigPara);
        this.m_oActivateConfigPara = oActivateConfigPara;
        this.m_oActivationOp = oActivateOp;

        // 初始化窗口
        jbinit();

        // Size is fixed and the dialog cannot be resized because every child is placed with
        // absolute bounds under the null layout set in jbinit.
        setSize(627, 410);
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(oResMgr.getResString("CONFIGURE_ACTIVATE_OPERATION"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    private void jbinit() {
        // ISSU is offered unless the task type id is 1 and the task contains device type id 1332;
        // any other task type keeps it enabled.
        boolean isSupportIssu = true;
        if (m_oTask.getTaskTypeId() == 1) {
            if (DCCommonUtil.isContainsDevTypeID(m_oTask, 1332)) {
                isSupportIssu = false;
            }
        }

        m_oActivateOpPanel = new ActivationOpPanel(this.m_oActivationOp, this.m_oActivateConfigPara, isSupportIssu);

        m_oOKBtn.setText(oResMgr.getResString("OK"));
        m_oOKBtn.setName("DeviceOperation_ActivationDlg_oOkButton");
        m_oOKBtn.setBounds(441, 349, 80, 21);

        m_oCancelBtn.setText(oResMgr.getResString("CANCEL"));
        m_oCancelBtn.setName("DeviceOperation_ActivationDlg_oCancelBtn");
        m_oCancelBtn.setBounds(527, 349, 80, 21);

        getContentPane().add(m_oActivateOpPanel);
        getContentPane().add(m_oOKBtn);
        getContentPane().add(m_oCancelBtn);
        // With a null layout, the components rely solely on the setBounds calls above.
        getContentPane().setLayout(null);
    }

    @Override
    protected void oKButton_ActionPerformed() {
        // ISSU与预升级的检查
        if (!m_oActivationOp.checkISSUwithPreUpgrade()) {
            // A failed ISSU/pre-upgrade check leaves the dialog open with the configuration
            // untouched.
            return;
        }
        // Must run before the isM_bIsDelayTimeSelected and isSelISSU reads below, since those
        // flags come from the panel's current selections.
        m_oActivateOpPanel.updateActivationConfigSelec();
        // 延时重启
        if (m_oActivateConfigPara.isM_bIsDelayTimeSelected()) {
            // This branch neither disposes the dialog nor validates directly; the ProgressDlg
            // cleanup in validateDelayRebootSelectedDevices decides that later.
            validateDelayRebootSelectedDevices();// 选中延时重启校验
        } else {
            // Starts from a code-0 result so that, when ISSU is not selected, the flow falls
            // through to the operation validation.
            ValidationResult oValidateResult = new ValidationResult();
            oValidateResult.setErrorCode(0);
            oValidateResult.setErrorMessage(oResMgr.getResString("OPERATION_SUCCESS"));
            // ISSU
            if (m_oActivateConfigPara.isSelISSU()) {
                ValidateISSU oValidateIssu = new ValidateISSU(m_oTask);
                oValidateResult = oValidateIssu.validateISSUSelectedDevices();
                // A RETURN error type aborts silently and keeps the dialog open. Any other ISSU
                // result with a non-zero code skips operation validation and is shown as an error
                // below.
                if (ValidationResult.RETURN == oValidateResult.getErrorType()) {
                    return;
                }
            }

            // 任务和设备相关的一些检查
            if (0 == oValidateResult.getErrorCode()) {
                oValidateResult = m_oActivationOp.validateOperationConfigurations();
            }

            // The dialog is disposed only on code 0. Otherwise the message is shown with this
            // dialog as parent, and the dialog stays open for correction.
            if (0 == oValidateResult.getErrorCode()) {
                dispose();
            } else {
                DCOptionPane.showMessageDialog(this, oValidateResult.getErrorMessage(),
                    oResMgr.getResString("ERROR"), 0);
            }
        }

        // Runs on every path past the first check, including the delayed-reboot branch and failed
        // validation, so the task-management operation table is refreshed whether or not
        // validation passed.
        if (null != DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()) {
            DCFrameWorkUtil.getTaskMgmtOperationSelecPanel().refreshTable();
        }

    }

    @Override
    protected void closeDialog() {
        // Looks up the task's ActivateSoftware operation afresh and gives it back the opening
        // snapshot, replacing the parameter edited through the panel. This is skipped when the
        // clone is null.
        ActivationOperation oActivationOperation = (ActivationOperation) TaskCommUtil.getTaskOperation(
            m_oTask.getSupportedOperation(), "ActivateSoftware");
        if (null != activateConfigParaClone) {
            oActivationOperation.setActivateConfigPara(activateConfigParaClone);
        }
        doPreUpgradeAndUpgradePatchInPostUpgrade();
        super.closeDialog();
    }

    /**
     * Used by the ProgressDlg cleanup. Here the error box is parented to the main frame rather
     * than to this dialog.
     */
    void validateOperationConfigurations() {
        // 任务和设备相关的检查
        ValidationResult oValidateResult = m_oActivationOp.validateOperationConfigurations();
        if (0 == oValidateResult.getErrorCode()) {
            dispose();
        } else {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oValidateResult.getErrorMessage(),
                oResMgr.getResString("ERROR"), 0);
        }
    }

    /**
     * For each device id in the list, removes every resource with that id from the set returned by
     * the task reference's device type. Iterator.remove is used so the set can be changed while it
     * is being walked. An empty list changes nothing.
     */
    void autoRemoveDoNotSupportDelayRebootDevices(final List<Integer> doNotSupportDeviceLst) {
        THashSet<Resource> resLst = m_oActivateConfigPara.getTaskRef().getDeviceType().getResources();
        for (int iDevId : doNotSupportDeviceLst) {
            for (Iterator<Resource> iterator = resLst.iterator(); iterator.hasNext();) {
                Resource resource = iterator.next();
                if (iDevId == resource.getDeviceID()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Fallback when delayed reboot cannot be used for the selection: it warns the user, flips the
     * panel's reboot choice, and clears the pause-before-current-operation flag on the operation.
     */
    void changeActivationType() {
        DCOptionPane
            .showWarningDialog(DCFrameWorkUtil.getMainFrame(), oResMgr
                .getResString("DEVICE_CHANGE_DELAY_REBOOT_ACTIVATE"), true);
        m_oActivateOpPanel.changeCompSelect(); // 切换延时与热重启
        m_oActivationOp.setIsPauseBeforeCurOp(false);
    }

    private void validateDelayRebootSelectedDevices() {
        // 校验设备是否支持延时重启
        final THashSet<Resource> resLst = m_oActivateConfigPara.getTaskRef().getDeviceType().getResources();
        // Device ids are copied in the set's iteration order. The same array is passed both to the
        // ProgressDlg and to the support check.
        int m_iArrdeviceIds[] = new int[resLst.size()];
        Iterator<Resource> oResItor = resLst.iterator();
        int i = 0;
        while (oResItor.hasNext()) {
            m_iArrdeviceIds[i] = oResItor.next().getDeviceID();
            ++i;
        }
        String strDlgTitle = oResMgr.getResString("UPGRADE_DELAY_REBOOT_VALIDATION_TITLE");

        // The anonymous ProgressDlg collects the outcome of the delayed-reboot support check.
        // setProgress records failing devices, and doCleanUp decides what happens next.
        ProgressDlg oProgressDlg = new ProgressDlg(43988,
            m_iArrdeviceIds) {
            private static final long serialVersionUID = -1345521038347237919L;

            // Ids of devices whose result text differed from the error-code-0 description,
            // appended once per such result.
            final Vector<Integer> doNotSupportDeviceLst = new Vector<Integer>();

            private boolean m_isHasError = false;

            @Override
            public void doCleanUp() {
                // Worked cases: with 5 detail rows and 2 unsupported ids, the user is asked
                // whether to drop those 2 (option 0) or to switch the reboot mode. With 3 rows and
                // 3 unsupported ids, the mode is switched without asking.
                if (isHasError()) { // 判断是否含有不支持的设备
                    if (doNotSupportDeviceLst.size() < getM_oDetailsTableModel().getDataVector().size()) { // 含有不支持的设备.
                        // 支持的设备与不支持的设备共存
                        int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("CONFIRM_SUPPORT_DELAY_REBOOT_EXIT"),
                            ResourceManager.getInstance().getResString("CONFIRM"), 0);
                        if (confirm == 0) {
                            // 移除不支持延时重启的设备
                            getM_oDetailsTableModel().getDataVector().removeAllElements();
                            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("DEVICE_DELETE_WARNING_FOR_DELAY_REBOOT"),
                                true);
                            // Removes the unsupported devices from that resource set before
                            // validating, so validation sees only the devices that passed the
                            // check.
                            autoRemoveDoNotSupportDelayRebootDevices(doNotSupportDeviceLst);
                            validateOperationConfigurations(); // 验证属性
                        } else {
                            changeActivationType(); // 切换延时与热重启
                        }
                    } else {
                        changeActivationType(); // 切换延时与热重启
                    }
                    dispose();
                } else {
                    // When no device failed, the progress dialog is closed only if its close
                    // button is enabled. Validation then runs unless the user cancelled the
                    // progress dialog.
                    if (m_closeBtn.isEnabled()) {
                        getM_oDetailsTableModel().getDataVector().removeAllElements();
                        dispose();
                    }
                    if (!m_bCancelOpPerformed) {
                        validateOperationConfigurations();
                    }
                }
            }

            @Override
            public void setProgress(String strDisplayName, String strOpResult, int iProgress, int iDeviceId) {
                // Null or empty result text is ignored entirely, including the super call, so such
                // updates never reach the details table.
                if (null == strOpResult || strOpResult.length() == 0) {
                    return;
                } else {
                    String error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(0));
                    // Compares using the default-locale Collator. Any text not equal to the
                    // error-code-0 description marks the device unsupported and sets the error
                    // flag; the update is still forwarded to super afterwards.
                    if (!Collator.getInstance().equals(strOpResult, error)) {
                        doNotSupportDeviceLst.add(iDeviceId);
                        setHasError(true);
                    }
                }
                super.setProgress(strDisplayName, strOpResult, iProgress, iDeviceId);
            }

            private boolean isHasError() {
                return m_isHasError;
            }

            private void setHasError(boolean hasError) {
                m_isHasError = hasError;
            }
        };
        oProgressDlg.setTitle(strDlgTitle);

        oProgressDlg.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // The overridden setProgress and doCleanUp above receive the per-device results of this
        // check.
        TaskAsynCommController.getInstance().checkDevicesIsSupportDelayReboot(oProgressDlg, m_iArrdeviceIds);
    }

    public ActivationOpPanel getActivateOpPanel() {
        return m_oActivateOpPanel;
    }

    @Override
    protected String getCurrentContext() {
        // No help context id is supplied for this dialog.
        return null;
    }

    @Override
    protected void cancelButton_ActionPerformed() {
        doPreUpgradeAndUpgradePatchInPostUpgrade();
        super.cancelButton_ActionPerformed();
    }

    /**
     * Called from both cancel and close. Nothing changes unless the config, the panel and the
     * device condition all hold; then a selected ISSU disables pre-upgrade and post-upgrade
     * patching, and an unselected ISSU enables them.
     */
    private void doPreUpgradeAndUpgradePatchInPostUpgrade() {
        // 含有V8设备时，根据是否选择ISSU启用或禁用预升级和在线打补丁
        if (null != m_oActivateConfigPara && null != m_oActivateOpPanel
            && TaskInfoUtil.bContainV8Dev(m_oActivationOp.getOperationData())) {
            if (m_oActivateConfigPara.isSelISSU()) {
                m_oActivateOpPanel.disablePreUpgradeAndUpgradePatchInPostUpgrade();
            } else {
                m_oActivateOpPanel.enablePreUpgradeAndUpgradePatchInPostUpgrade();
            }
        }
    }
}
