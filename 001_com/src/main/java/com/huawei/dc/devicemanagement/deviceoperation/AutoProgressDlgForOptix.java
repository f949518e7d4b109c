/*
 * Shows an automatic progress dialog for one of three panels: the simulation-package load pane,
 * the grouping activation panel or the database recover-and-activate panel. Each constructor takes
 * its heading and result text from ResourceManager, places the dialog relative to the given panel,
 * sets the caller's title and calls showDetailInfo. On cancel, the dialog tells that panel to stop
 * its thread and clears the panel's stored response. It then marks progress at 100 with the
 * cancelled message.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverAndActivateDBPanel;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;

import javax.swing.JLabel;

public class AutoProgressDlgForOptix extends ProgressDlg {

    private static final long serialVersionUID = 1L;

    /**
     * Each constructor sets exactly one of the three panel fields and leaves the other two null.
     * cancelButtonActionPerformed decides which panel to stop by testing these fields for null.
     */
    private LoadSimPackageTabbedPane pan = null;

    private GroupingAtivePanel activationPan = null;

    private RecoverAndActivateDBPanel recoverPan = null;

    public AutoProgressDlgForOptix(LoadSimPackageTabbedPane pan, String strTitle) {
        super(ResourceManager.getInstance().getResString("OPERATION_NAME_AUTO_PROGRESS"),
            ResourceManager.getInstance().getResString("OPERATION_RESOULT_SUTO_PROGRESS"));
        setLocationRelativeTo(pan);
        this.pan = pan;
        setTitle(strTitle);
        showDetailInfo();
    }

    /**
     * Works like the first constructor, but also passes the caller's label and its height through
     * to the ProgressDlg constructor.
     */
    public AutoProgressDlgForOptix(LoadSimPackageTabbedPane pan, String strTitle,
        JLabel SimPackageProgressLbl, int iLabelHeight) {
        super(ResourceManager.getInstance().getResString("OPERATION_NAME_AUTO_PROGRESS"),
            ResourceManager.getInstance().getResString("OPERATION_RESOULT_SUTO_PROGRESS"), SimPackageProgressLbl,
            iLabelHeight);
        setLocationRelativeTo(pan);
        this.pan = pan;
        setTitle(strTitle);
        showDetailInfo();
    }

    public AutoProgressDlgForOptix(GroupingAtivePanel activationPan, String strTitle) {
        super(ResourceManager.getInstance().getResString("OPERATION_NAME_AUTO_PROGRESS"),
            ResourceManager.getInstance().getResString("OPERATION_RESOULT_SUTO_PROGRESS"));
        setLocationRelativeTo(activationPan);
        this.activationPan = activationPan;
        setTitle(strTitle);
        showDetailInfo();
    }

    public AutoProgressDlgForOptix(RecoverAndActivateDBPanel recoverPan, String strTitle) {
        super(ResourceManager.getInstance().getResString("OPERATION_NAME_AUTO_PROGRESS"),
            ResourceManager.getInstance().getResString("OPERATION_RESOULT_SUTO_PROGRESS"));
        setLocationRelativeTo(recoverPan);
        this.recoverPan = recoverPan;
        setTitle(strTitle);
        showDetailInfo();
    }

    /**
     * Tests the load pane first, then the recover panel, and otherwise uses the activation panel.
     * Each branch sets the panel's stop flag, nulls its held response and reports 100 percent with
     * the cancelled text under that operation's own heading.
     */
    protected void cancelButtonActionPerformed() {
        if (this.pan != null) {
            this.pan.setThreadStop(true);
            this.pan.setPackageLoadSortRsp(null);

            setProgress(ResourceManager.getInstance().getResString("LOAD_PACKAGE"),
                ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_OPERATION_CANCELLED_STRING"), 100);

        } else {
            if (this.recoverPan != null) {
                this.recoverPan.setThreadStop(true);
                this.recoverPan.setRecoverGroupRspTemp(null);

                setProgress(ResourceManager.getInstance().getResString("RECOVER"),
                    ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_OPERATION_CANCELLED_STRING"), 100);

            } else {
                this.activationPan.setThreadStop(true);
                this.activationPan.setActiveGroupRspTemp(null);

                setProgress(ResourceManager.getInstance().getResString("ACTIVATION"),
                    ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_OPERATION_CANCELLED_STRING"), 100);
            }
        }
        // Runs after the progress update in every branch.
        super.enableDisableButtons();
    }

    /**
     * Gives callers direct control of the inherited cancel button.
     */
    public void setCanCencleEnable(boolean enable) {
        m_cancelBtn.setEnabled(enable);
    }

}
