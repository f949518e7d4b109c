/*
 * Fills a combo box with the activation (reboot) modes a task may use and keeps an
 * ActivationOpPanel in step with the chosen mode. initRebootComboBox filters the offered
 * ActivationType list by the task's stack and cluster state and restores an earlier selection with
 * its scheduled time. It then attaches a ComboBoxActionPerformed listener and runs it once as a
 * non-event pass. The listener routes each new selection to the panel's time controls and, for
 * tasks with V8 devices, to pre/post-upgrade handling, asking for confirmation before ISSU.
 * setParentPanel must be given an ActivationOpPanel before init, since the listener casts the
 * shared parent panel to that type.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationOpPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Task;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RebootComboBox {

    /**
     * Time checked by isValidRebootTime; null means no reboot time is set.
     */
    private Calendar m_oRebootTime = null;
    private JPanel m_oParentPanel = null;
    private ResourceManager oResMgr = ResourceManager.getInstance();

    /**
     * Returns a new empty combo box on each call; initRebootComboBox fills it.
     */
    public ComboBoxWithToolTip getRebootCombobox() {

        return new ComboBoxWithToolTip();

    }

    /**
     * Fills the combobox for selecting the activation mode.
     *
     * @param oRebootComboBox
     * @param oActivateTypeLst
     * @param oActivateConfigPara
     */
    public void initRebootComboBox(ComboBoxWithToolTip oRebootComboBox, List oActivateTypeLst, ActivationConfigPara oActivateConfigPara) {
        // Drops the handler of an earlier init call before clearing, so handlers do not pile up.
        for (ActionListener oListener : oRebootComboBox.getActionListeners()) {
            if (oListener instanceof ComboBoxActionPerformed) {
                oRebootComboBox.removeActionListener(oListener);
            }
        }
        while (oRebootComboBox.getItemCount() > 0) {

            oRebootComboBox.removeItemAt(0);

        }
        ActivationType oActivationType = null;

        int iSizeOfLst = oActivateTypeLst.size();
        ActivationType oSelectedActivationType = oActivateConfigPara.getSelectedActivateType();
        Task taskRef = (Task) oActivateConfigPara.getTaskRef();
        boolean isStackDevice = taskRef.isStackDevicePresent(3);
        // A device counts as a cluster device only when it is a cluster child and its device type
        // also passes the all-devices upgrade-mode check.
        boolean isClusterDevice = taskRef.isClusterChildDevice() && taskRef.getDeviceType().isUpgradeModeSupportedByAllDevices(1);
        // Ids are compared with the default locale's collator.
        Collator oCol = Collator.getInstance();       

        for (int i = 0; i < iSizeOfLst; i++) {
            oActivationType = (ActivationType) oActivateTypeLst.get(i);
            String actionTypeId = oActivationType.getParaValue().getId();
            // Delay and scheduled reboot are dropped for stack or cluster devices, and manual
            // reboot for cluster devices; the last test drops ManualReboot for every device, so it
            // is never listed. For example, a stack device offered ImmediateReboot, DelayReboot
            // and ISSU gets only ImmediateReboot and ISSU.
            if (((isClusterDevice || isStackDevice) && (oCol.equals("DelayReboot", actionTypeId) || oCol.equals("ScheduledReboot", actionTypeId))) || (isClusterDevice && oCol.equals("ManualReboot", actionTypeId)) ||
                    actionTypeId.equals("ManualReboot")) {
                continue;
            }

            oRebootComboBox.addItem(oActivationType);


            // An entry whose id matches the earlier selection takes over its scheduled time,
            // passed through switchLocalCalendar when set, and becomes the selected item, so the
            // previous choice is shown again.
            if (null != oActivateConfigPara.getSelectedActivateType()) {
                if (oSelectedActivationType.getParaValue().getId().equals(oActivationType.getParaValue().getId())) {
                    if(null != oSelectedActivationType.getScheduledActivationTime())
                        TimeDateFormatUtil.switchLocalCalendar(oSelectedActivationType.getScheduledActivationTime());
                    oActivationType.setScheduledActivationTime(oSelectedActivationType.getScheduledActivationTime());
                    oRebootComboBox.setSelectedItem(oActivationType);
                }
            }

        }

        // The listener is added only after filling, so the additions above never reach it; the
        // direct call with false then syncs the panel to the current selection.
        ComboBoxActionPerformed oComboBoxAction = new ComboBoxActionPerformed(oRebootComboBox);
        oRebootComboBox.addActionListener(oComboBoxAction);
        oComboBoxAction.performActionForActivationType(false);

    }

    /**
     * Checks whether the reboot time is valid.
     */
    public boolean isValidRebootTime() {
        // No reboot time set counts as valid.
        if (null == m_oRebootTime) {
            return true;
        }

        Calendar oCurrentTime = Calendar.getInstance();
        Calendar oRebootTime = Calendar.getInstance();

        // Copies the time into a fresh Calendar for the comparison.
        oRebootTime.setTime(m_oRebootTime.getTime());

        // Only a time strictly after now passes; a time one minute ago, or equal to now, returns
        // false.
        if ((oRebootTime.equals(oCurrentTime)) || oRebootTime.before(oCurrentTime)) {
            return false;
        }
        return true;
    }

    public void setParentPanel(JPanel oParentPanel) {
        this.m_oParentPanel = oParentPanel;
    }

    /**
     * Listener bound to one combo box; initRebootComboBox finds and removes earlier instances by
     * this type.
     */
    public class ComboBoxActionPerformed implements ActionListener {
        ComboBoxWithToolTip m_oRebootComboBox = null;

        ComboBoxActionPerformed(ComboBoxWithToolTip oRebootComboBox) {


            this.m_oRebootComboBox = oRebootComboBox;

        }

        /**
         * A real selection change is handled as a user event.
         */
        public void actionPerformed(ActionEvent e) {
            performActionForActivationType(true);
        }

        /**
         * isEvent is true for user selections and false for the initial pass from
         * initRebootComboBox; it decides whether a scheduled time is reset and whether choosing
         * ISSU prompts.
         */
        public void performActionForActivationType(boolean isEvent) {
            // Nothing is done while the selected index equals the combo box's recorded old index.
            if (m_oRebootComboBox.getSelectedIndex() == m_oRebootComboBox.getOldSelectIndex()) {
                return;
            }
            ActivationType oActivationType = (ActivationType) m_oRebootComboBox.getSelectedItem();

            if (null == oActivationType) {
                return;
            }

            // A user choice of scheduled reboot passes null so the panel starts with no time; the
            // initial pass passes the restored time.
            if ("ScheduledReboot".equals(oActivationType.getParaValue().getId())) {

                if (isEvent) {
                    ((ActivationOpPanel) m_oParentPanel).updateCompForSchecActivationTime(null);
                } else {
                    ((ActivationOpPanel) m_oParentPanel).updateCompForSchecActivationTime(oActivationType.getScheduledActivationTime());
                }

            } else if ("DelayReboot".equals(oActivationType.getParaValue().getId())) {
                ((ActivationOpPanel) m_oParentPanel).updateCompForDeLayReboot();
            } else if ("ImmediateReboot".equals(oActivationType.getParaValue().getId()) ||
                    "ISSU".equals(oActivationType.getParaValue().getId()) ||
                    "OSSU".equals(oActivationType.getParaValue().getId())
                    ) {
                ((ActivationOpPanel) m_oParentPanel).disableTimeComp();
            } else if ("ManualReboot".equals(oActivationType.getParaValue().getId())) {

                ((ActivationOpPanel) m_oParentPanel).handleActivationTypeChange(oActivationType.getParaValue().getId());
                // Manual reboot has already notified the panel, so it skips the V8 handling and
                // the final notification.
                return;
            }

            ITask oTaskDataObj = ((ActivationOpPanel) m_oParentPanel).getTaskInfo();
            // Pre/post-upgrade handling only applies to tasks containing V8 devices
            if (TaskInfoUtil.bContainV8Dev(oTaskDataObj)) {
                if (isEvent) {
                    if ("ISSU".equals(oActivationType.getParaValue().getId())) {
                        int confirm = 0;
                        String strMsg = oResMgr.getResString("ISSU_ACTIVATE_MSG_PRE_POST_UPGRADE");
                        // Choosing ISSU first asks the user to accept its pre/post-upgrade
                        // effects.
                        confirm = DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(), strMsg, oResMgr.getResString("WARNING"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if (confirm == JOptionPane.YES_OPTION) {
                            ((ActivationOpPanel) m_oParentPanel).disablePreUpgradeAndUpgradePatchInPostUpgrade();
                            if (null != (DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()))
                                DCFrameWorkUtil.getTaskMgmtOperationSelecPanel().refreshTable();
                        } else {
                            // Declining puts back the previous entry. That fires another action
                            // event, which the index check at the top ends. The panel is then
                            // synced to the restored entry here.
                            m_oRebootComboBox.setSelectedIndex(m_oRebootComboBox.getOldSelectIndex());
                            // Scheduled and delay entries get their time controls back; every
                            // restored entry gets the type change.
                            ActivationType oPrevType = (ActivationType) m_oRebootComboBox.getSelectedItem();
                            if (null != oPrevType) {
                                String strPrevId = oPrevType.getParaValue().getId();
                                if ("ScheduledReboot".equals(strPrevId)) {
                                    ((ActivationOpPanel) m_oParentPanel).updateCompForSchecActivationTime(oPrevType.getScheduledActivationTime());
                                } else if ("DelayReboot".equals(strPrevId)) {
                                    ((ActivationOpPanel) m_oParentPanel).updateCompForDeLayReboot();
                                }
                                ((ActivationOpPanel) m_oParentPanel).handleActivationTypeChange(strPrevId);
                            }
                            return;
                        }
                    } else {
                        ((ActivationOpPanel) m_oParentPanel).enablePreUpgradeAndUpgradePatchInPostUpgrade();
                        if (null != (DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()))
                            DCFrameWorkUtil.getTaskMgmtOperationSelecPanel().refreshTable();
                    }
                } else {
                    // The initial pass shows no dialog; a restored ISSU selection only triggers
                    // detectedPreUpgrade.
                    if ("ISSU".equals(oActivationType.getParaValue().getId())) {
                        ((ActivationOpPanel) m_oParentPanel).detectedPreUpgrade();
                    }
                }
            }

            // Every path that reaches here ends by telling the panel the selected type id.
            if (!"ManualReboot".equals(oActivationType.getParaValue().getId())) {
                ((ActivationOpPanel) m_oParentPanel).handleActivationTypeChange(oActivationType.getParaValue().getId());
            }
        }
    }

}
