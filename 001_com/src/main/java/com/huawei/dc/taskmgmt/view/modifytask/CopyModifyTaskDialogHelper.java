/*
 * Static helpers shared by the copy-task and modify-task dialogs. Some read task data: they
 * collect device ids to ask the router info panel about proxied devices, and copy
 * software-download status from one resource set onto a cloned set. Others edit the task's
 * operations: they drop check and upgrade steps for stack or cluster devices, and rewrite the
 * backup operation's content types when third-party FTP is toggled. The rest read flags from the
 * activation operation's panel or build a confirmation message from the first qualifying selected
 * operation panel.
 */
package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationOpPanel;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.model.ModifyTaskModel;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * This class carries some utility methods for both Copy Task and Modify Task Dialog
 *
 */
public final class CopyModifyTaskDialogHelper {

    /**
     * Constructor.
     */
    private CopyModifyTaskDialogHelper() {

    }

    /**
     * This method checks whether the given device is Proxied or not
     *
     * @param oTaskDatObjOld
     *            ITask
     * @return boolean
     */
    public static boolean checkIsProxiedDevice(final ITask oTaskDatObjOld) {
        // Device ids are copied in the set's iteration order. With no resources, or when no router
        // panel is available, the answer is false without any lookup.
        THashSet<Resource> oResourcesList =
            oTaskDatObjOld.getSelectedDeviceType().getResources();
        int iSize = oResourcesList.size();
        if (0 < iSize) {
            int[] iDevIds = new int[iSize];
            Iterator<Resource> oResItor = oResourcesList.iterator();
            Resource oResource = null;
            int i = 0;
            while (oResItor.hasNext()) {
                oResource = oResItor.next();
                iDevIds[i] = oResource.getDeviceID();
                i++;
            }
            RouterDevInfoPanel oRouterDevInfoPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
            if (null != oRouterDevInfoPanel) {
                return oRouterDevInfoPanel.checkIsContainProxiedDev(iDevIds);
            }

        }
        return false;
    }

    /**
     * get Package Status From Task Object.
     * @param resList
     *            THashSet<Resource>
     * @param cloneResList
     *            THashSet<Resource>
     */
    public static void getPackageStatesFromTaskObject(final THashSet<Resource> resList,
        final THashSet<Resource> cloneResList) {
        // A null or empty source set leaves the clones untouched; cloneResList must not be null
        // when resList has entries.
        if (null == resList || 0 == resList.size()) {
            return;
        }
        Iterator<Resource> oCloneResItor = cloneResList.iterator();
        Resource res = null;
        Resource cloneRes = null;
        // For each cloned resource, the first equal resource in resList supplies both download
        // status values; clones with no equal source keep their own. The cost grows with the
        // product of both set sizes.
        while (oCloneResItor.hasNext()) {
            cloneRes = oCloneResItor.next();
            Iterator<Resource> oResItor = resList.iterator();
            while (oResItor.hasNext()) {
                res = oResItor.next();
                if (cloneRes.equals(res)) {
                    cloneRes.getProgressInfo().setSWDLStatus(res.getProgressInfo().getSWDLStatus());
                    cloneRes.getProgressInfo().setIntSWDLStatus(res.getProgressInfo().getIntSWDLStatus());
                    break;
                }
            }
        }
    }

    /**
     * Removes precheck, postcheck, prepare upgrade and post upgrade operations for stack and cluster devices.
     * @param oTaskDataObj
     *            the ITask
     *
     */
    public static void filterStackClusterStep(final ITask oTaskDataObj) {
        // filter the unsupported operations (precheck, prepare upgrade, post upgrade, postcheck)
        if (4 != oTaskDataObj.getDeviceType().getDeviceDomain()) {
            // Reached only when the device domain is not 4. The new list replaces the task's
            // operations only if the condition below holds; otherwise the task keeps its current
            // list.
            List<ITaskDeviceOperation> supportOprList = new ArrayList<ITaskDeviceOperation>();
            THashSet<Resource> oResLst = oTaskDataObj.getTemporaryDevType().getResources();
            List<ITaskDeviceOperation> curOprList = oTaskDataObj.getSupportedOperation();

            // Because && binds tighter than ||, a stack device among the temporary device type's
            // resources triggers filtering on its own. A cluster child device triggers it only
            // when isUpgradeModeSupportedByAllDevices(1) is also true.
            if (DeviceInfoUtil.isStackDevicePresent(oResLst, 3)
                    || oTaskDataObj.isClusterChildDevice()
                    && (oTaskDataObj.getDeviceType().isUpgradeModeSupportedByAllDevices(1))) {
                for (ITaskDeviceOperation oTaskOp : curOprList) {
                    // Kept operations stay in their original order; any instance of the four check
                    // and upgrade operation classes, subclasses included, is left out.
                    if (!(oTaskOp instanceof PrecheckOperation)
                            && !(oTaskOp instanceof PostcheckOperation)
                            && !(oTaskOp instanceof PrepareUpgradeOperation)
                            && !(oTaskOp instanceof PostUpgradeOperation)) {
                        supportOprList.add(oTaskOp);
                    }
                }
                oTaskDataObj.setSupportedOperation(supportOprList);
            }
        }

    }

    /**
     * Updates the backup content types depending on whether third party FTP is selected.
     * @param oBackupCfParam ContentConfigParam
     * @param bSelected boolean
     * @param oModifyTaskDataModel ModifyTaskModel
     */
    public static void updateBackupConfigParamForFTP(final ContentConfigParam oBackupCfParam,
                                                     final boolean bSelected, final ModifyTaskModel oModifyTaskDataModel) {
        // With FTP selected, the passed parameter is edited in place; otherwise a new
        // ContentConfigParam is built and set on the backup operation.
        if (bSelected) {
            // disable the LOG and TRAP content types and force the destination to "BackupFolder"
            Object[] oContentTypeArray = oBackupCfParam.getContentTypeList();
            ContentType oContentType = null;
            for (int i = 0; i < oContentTypeArray.length; i++) {
                oContentType = (ContentType) oContentTypeArray[i];
                // Log and Trap types are matched with the default-locale Collator and are both
                // deselected and disabled. Every type, these two included, gets the "BackupFolder"
                // destination.
                if (Collator.getInstance().equals(oContentType.getId(), "Log")
                        || Collator.getInstance().equals(oContentType.getId(), "Trap")) {
                    oContentType.setSelected(false);
                    oContentType.setEnabled(false);
                }
                oContentType.setDestination("BackupFolder");
                oContentTypeArray[i] = oContentType;
            }

            // remove LOG and TRAP from the selected list
            List<ContentType> oContentTypeList = oBackupCfParam.getSelectedContentType();
            // Backward iteration stops a removal of Log or Trap from skipping the next entry. A
            // removed entry still gets its destination set before the loop moves on.
            for (int i = oContentTypeList.size() - 1; i >= 0; i--) {
                oContentType = oContentTypeList.get(i);
                if (Collator.getInstance().equals(oContentType.getId(), "Log")
                        || Collator.getInstance().equals(oContentType.getId(), "Trap")) {
                    oContentTypeList.remove(i);
                }
                oContentType.setDestination("BackupFolder");
            }
        } else {
            // The fresh parameter is built from the current parameter list. Every content type in
            // it is then selected and added to a new selected list, so the selected list matches
            // the full content type list.
            ContentConfigParam oParam = new ContentConfigParam(oBackupCfParam.getParaList());

            Object[] oContentTypeArray = oParam.getContentTypeList();
            ContentType oContentType = null;
            List<ContentType> oContentTypeList = new ArrayList<ContentType>(0);
            for (int i = 0; i < oContentTypeArray.length; i++) {
                oContentType = (ContentType) oContentTypeArray[i];
                oContentType.setSelected(true);
                oContentTypeArray[i] = oContentType;
                // selected list
                oContentTypeList.add(oContentType);
            }
            oParam.setSelectedContentType(oContentTypeList);
            // The new parameter only takes effect when operation 2 in the model is a
            // TaskBackupOperation. Otherwise it is discarded and the passed parameter stays as it
            // was.
            if ((oModifyTaskDataModel.getTaskOpObj(2)) instanceof TaskBackupOperation) {
                ((TaskBackupOperation) (oModifyTaskDataModel.getTaskOpObj(2)))
                        .setConfiguredPara(oParam);
            }
        }

    }

    /**check Is Select Delay Reboot.
     * @param oModifyTaskDataModel
     *            ModifyTaskModel
     * @return true if select delay reboot,else return false
     */
    public static boolean checkIsSelectDelayReboot(final ModifyTaskModel oModifyTaskDataModel) {
        // Returns false for a null model, when operation 8 is not an ActivationOperation, or when
        // its panel is not an ActivationOpPanel; only past those checks is the delay-reboot flag
        // read.
        if (null == oModifyTaskDataModel) {
            return false;
        }
        boolean isSlected = false;
        ITaskDeviceOperation oTaskDevOperation = oModifyTaskDataModel
                .getTaskOpObj(8);
        if (oTaskDevOperation instanceof ActivationOperation) {
            Object obj = ((ActivationOperation) oTaskDevOperation).getM_oActivationPanel();
            if (obj instanceof ActivationOpPanel) {
                ActivationOpPanel activationOpPanel = (ActivationOpPanel) obj;
                isSlected = activationOpPanel.isSelectDelayReboot();
            }
        }
        return isSlected;
    }

    /**check Is Select Pause Before Current Operation.
     * @param oModifyTaskDataModel
     *            ModifyTaskModel
     * @return true if pause before current operation is selected,else return false
     */
    public static boolean checkIsSelectDelayRebootAndPause(final ModifyTaskModel oModifyTaskDataModel) {
        // Same checks as checkIsSelectDelayReboot, but the flag read is
        // pause-before-current-operation rather than delay reboot.
        if (null == oModifyTaskDataModel) {
            return false;
        }
        boolean isSlected = false;
        ITaskDeviceOperation oTaskDevOperation = oModifyTaskDataModel
                .getTaskOpObj(8);
        if (oTaskDevOperation instanceof ActivationOperation) {
            Object obj = ((ActivationOperation) oTaskDevOperation).getM_oActivationPanel();
            if (obj instanceof ActivationOpPanel) {
                ActivationOpPanel activationOpPanel = (ActivationOpPanel) obj;
                isSlected = activationOpPanel.isPauseBeforeCurOp();
            }
        }
        return isSlected;
    }

    /**
     * get confirm string.
     * @param m_oOpList List
     * @return String
     */
    public static String getConfirmationString(final List<ModifyBasePanel> m_oOpList) {
        DCDebugTracer.trace("method getConfirmationString start");

        int iSizeOfLst = m_oOpList.size();
        StringBuffer tmpStrOperationName = new StringBuffer("");

        String strConfirmationMsg;
        String strOperationName;

        String separatorChar =
            ResourceManager.getInstance().getResString("TARGET_VERSION_CHANGE_MESSAGE_SEP");

        // Stops at the first selected panel whose operation id is not 7, so the message names at
        // most one operation even when several are selected.
        for (int i = 0; i < iSizeOfLst; i++) {
            ModifyBasePanel oModifyBasePanel = m_oOpList.get(i);
            ITaskDeviceOperation oTaskDevOp = oModifyBasePanel.getTaskOperation();
            if (oTaskDevOp.isSelected() && oTaskDevOp.getOperationId() != 7) {
                tmpStrOperationName.append(oTaskDevOp.getOperationName());
                tmpStrOperationName.append(separatorChar);
                break;
            }
        }
        // Returns null, rather than a message, when no panel qualifies.
        if (0 == tmpStrOperationName.toString().length()) {
            DCDebugTracer.trace("method getConfirmationString end.. strOperationName is empty");
            return null;
        }
        strOperationName = tmpStrOperationName.toString();
        // Drops the last character, which removes the appended separator when it is one character
        // long. Example: name "Backup" with separator "," gives "Backup,", trimmed to "Backup".
        strOperationName = strOperationName.substring(0, strOperationName.length() - 1);
        
        // The message is built from the TARGET_VERSION_CHANGE_MESSAGE resource, the "%s" marker
        // and the trimmed operation name.
        strConfirmationMsg = ResourceManager.getInstance().getResStringFromPattern("TARGET_VERSION_CHANGE_MESSAGE",
                "%s", strOperationName);
        
        DCDebugTracer.trace("method getConfirmationString end..");
        return strConfirmationMsg;
    }

}
