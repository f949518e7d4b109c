/*
 * Decodes ASN.1 messages from the server about tasks and reacts to them by updating the shared
 * TaskDataModel singleton and the task and resource progress objects, firing TaskEvents through
 * TaskInfoNotifier, and opening result or error dialogs. The decoding handlers share one path:
 * decode the packet into a fresh ASN object through the comm manager, react to a nonzero decode
 * code, update the model, then notify listeners. Progress notifications take the longest route.
 * updateResourceProgressNotification updates each task's state and times, calls updateProgressInfo
 * for each resource entry, gathers the changed resources per task id in a map, and fires two
 * events only after the whole list has been processed. Shared state includes the bisContinueNE
 * flag and the single upgrade-failure dialog kept in DCFrameWorkUtil. The slave-device, memory and
 * software-compatibility handlers each remove their own message listener after one response.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnCancelTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnCreateMxuTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDCActivateGroupMismatchNotify;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceErrorInfo;
import com.huawei.dc.common.asndatacenter.AsnDCHighModeConfigNotify;
import com.huawei.dc.common.asndatacenter.AsnDCSlaveDevInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskNfy;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnListTask;
import com.huawei.dc.common.asndatacenter.AsnListTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnPauseTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckResp;
import com.huawei.dc.common.asndatacenter.AsnT2000UpgradeFeasInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResult;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultLst;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskProgressNtfn;
import com.huawei.dc.common.asndatacenter.AsnTaskProgressNtfnLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskRqstOpResultInfoLst;
import com.huawei.dc.common.components.dialog.SynProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceTreeTableDataSelectionEventObject;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceOpResultInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.model.UpgradeFailInfo;
import com.huawei.dc.taskmgmt.util.AsnTaskInfoUtil;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.upgraderesult.UpgradeFailDialog;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Every method and the only field are static, so callers use the class directly. The field
 * bisContinueNE carries a one-shot choice of message text from setIsContinueNE to
 * handleContinueTaskNotify.
 */
public final class TaskAsynCommControllerHelper {

    /**
     * Set by setIsContinueNE and read by handleContinueTaskNotify, which then switches to the
     * NE-specific content text and resets the flag to false. One setting therefore affects only
     * the next continue response that is handled.
     */
    private static boolean bisContinueNE = false;

    public static void handleBoxesAutoUpgrade(MSGPacketExt oPacketExt) {
        TaskAsynCommControllerHelperExt.handleBoxesAutoUpgrade(oPacketExt);
    }

    /**
     * Handles task progress notifications. Each list entry updates one task's progress, result,
     * state and times, then that task's resources. The two events fire only after the whole list
     * has been processed, so listeners see one combined update per packet rather than one per
     * task.
     */
    public static void updateResourceProgressNotification(MSGPacketExt oPacketExt) {
        //  resource progress changed notification handler
        int taskState = 0;
        DCDebugTracer.trace("TaskAsynCommControllerHelper->updateResourceProgressNotification: begin");
        AsnTaskProgressNtfnLst oAsnTaskProgressNtfnLst = new AsnTaskProgressNtfnLst();

        // A nonzero code means the packet did not decode. The method then returns before any task
        // is touched or any event is fired.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnTaskProgressNtfnLst, oPacketExt.getData());
        DCDebugTracer.traceDetail("TaskAsynCommControllerHelper->updateResourceProgressNotification decodeAsn1Data successful->: begin");
        if (0 != iErrorCode) {
            DCDebugTracer.trace("DC::task progress notify decode error ");
            return;
        }

        // Becomes true when any task in the list makes a transition that affects the counts on the
        // task button panel. A single true value fires TASK_UPDATE_TASK_COUNT once, however many
        // tasks changed.
        boolean isUpdateTaskCount = false;

        int iTaskProgressNtfnSize = oAsnTaskProgressNtfnLst.size();
        AsnTaskProgressNtfn oAsnTaskProgressNtfn = null;
        ITask oTask = null;

        // Keyed by task id, with each value listing the resources updated from this packet.
        // updateProgressInfo fills it across all entries, and the same map is the payload of both
        // events fired after the loop.
        HashMap<Integer, List<Resource>> oUpdateResInfoMap = new HashMap<Integer, List<Resource>>();

        for (int i = 0; i < iTaskProgressNtfnSize; i++) {
            oAsnTaskProgressNtfn = (AsnTaskProgressNtfn) oAsnTaskProgressNtfnLst.get(i);

            //get task object from the task object overview
            oTask = TaskDataModel.getInstance().getTask(oAsnTaskProgressNtfn.iTaskId.intValue());

            //Task level progress update
            if (null == oTask) {
                // Resource association in task is sent in notification
                // followed by the resource delete notification
                // for which there is no need to update the progress
                int iSize = oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.size();
                if (0 == iSize) {
                    DCDebugTracer.trace("DC::task progress notify oTask is null ");
                }
                DCDebugTracer.trace(TaskDataModel.getInstance().toString());
                // For a task id missing from the model, the device-level resources in the entry
                // are still forwarded to the device model, so device views keep receiving progress
                // even without a task object.
                sendTaskNotificationToDeviceModel(oAsnTaskProgressNtfn);
                // Only this entry is skipped. Later entries in the same list are still processed,
                // and the task-count and progress events are fired after the loop.
                continue;
            }

            // Setters are applied to the object returned by getTaskProgressInfo. No event fires
            // until the loop ends, so listeners see the final values for this packet.
            TaskProgressInfo oTaskProgress = oTask.getTaskProgressInfo();
            oTaskProgress.setProgress(oAsnTaskProgressNtfn.iTaskProgress.intValue());
            DCDebugTracer.trace("TaskAsynCommControllerHelper->updateResourceProgressNotification ->setProgress: "
                    + oAsnTaskProgressNtfn.iTaskProgress.intValue());

            if (null != oAsnTaskProgressNtfn.oTaskResult) {
                DCDebugTracer.trace("TaskAsynCommControllerHelper->updateResourceProgressNotification ->setResult->"
                        + oAsnTaskProgressNtfn.oTaskResult.value);
                // The result is overwritten only when the entry carries one. A missing result
                // keeps the value stored from an earlier notification.
                oTaskProgress.setResult(oAsnTaskProgressNtfn.oTaskResult.value);
            }

            // iLastTaskState keeps the state from before this entry for the checks below.
            // taskState starts with the same value and is then passed through getTaskStateChange,
            // which turns it into 2 or 3 only on an actual transition into those states, and 0
            // otherwise.
            int iLastTaskState = oTaskProgress.getState();
            taskState = oTaskProgress.getState();
            if (null != oAsnTaskProgressNtfn.oTaskStatus) {
                DCDebugTracer.trace("TaskAsynCommControllerHelper->updateResourceProgressNotification ->setState->"
                        + TaskCommUtil.getStatusFromAsnStatus(oAsnTaskProgressNtfn.oTaskStatus));
                // The message status is converted with TaskCommUtil.getStatusFromAsnStatus. When
                // the status is absent the state stays as it was, and getTaskStateChange then
                // returns 0 because the former and current states are equal.
                oTaskProgress.setState(TaskCommUtil.getStatusFromAsnStatus(oAsnTaskProgressNtfn.oTaskStatus));
            }

            taskState = getTaskStateChange(taskState, oTaskProgress.getState());

            // The auto-task flag comes from the notification entry itself, not from the stored
            // task object.
            boolean bAutoTask = oAsnTaskProgressNtfn.bIsAutoTask;

            DCDebugTracer.trace("DC::task progress notify " + oTask.getTaskName() + "(" + oTask.getTaskId()
                    + ") progress=" + oTaskProgress.getProgress() + " status=" + oTaskProgress.getState() + " result="
                    + oTaskProgress.getResult() + " bAutoTask=" + bAutoTask);

            // Leaving state 0 for any other state counts as a change in the task count. Example:
            // last 0 and now 1 sets the flag, while last 1 and now 1 does not.
            if (0 == iLastTaskState && 0 != oTaskProgress.getState()) {
                isUpdateTaskCount = true;
            }

            // taskState is 3 only when this entry moved the task into state 3. A repeated
            // notification while the task is already in state 3 therefore does not set the flag
            // again.
            if (3 == taskState) {
                isUpdateTaskCount = true;
            }

            // Entering state 2 from any other state also sets the flag. A repeated state 2 leaves
            // it unchanged.
            if (iLastTaskState != 2 && oTaskProgress.getState() == 2) {
                isUpdateTaskCount = true;
            }

            // Auto-upgrade results go to the other module only when the entry carries both a
            // result and a status. sendEventForAutoUpgrade then filters further by result value.
            if (bAutoTask && null != oAsnTaskProgressNtfn.oTaskResult && null != oAsnTaskProgressNtfn.oTaskStatus) {
                sendEventForAutoUpgrade(oTask, oAsnTaskProgressNtfn.oTaskStatus.value, oAsnTaskProgressNtfn.oTaskResult.value);
            }

            //set the task time details
            updateTaskTime(oAsnTaskProgressNtfn, oTask);

            //resource level progress update
            if (null != oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst) {
                // Resources updated here are added to oUpdateResInfoMap under this task's id.
                // Because the map is shared across every entry of the packet, two entries for the
                // same task extend one list.
                updateProgressInfo(oAsnTaskProgressNtfn, oTask, oTaskProgress, oUpdateResInfoMap);
            }
        }

        // Fires before the progress event, so the count panel updates first. This event carries
        // the same map even when no resource was recorded and the map is empty.
        if (isUpdateTaskCount) {
            //update the task count on the taskbuttonpanel.
            TaskEvent oTaskEvent = new TaskEvent(oUpdateResInfoMap, TaskEventID.TASK_UPDATE_TASK_COUNT);
            TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        }

        // Update Summary view and Detailed view in case of progress
        if (0 < oUpdateResInfoMap.size()) {
            //update the task list, task progress and the resource details
            TaskEvent oTaskEvent = new TaskEvent(oUpdateResInfoMap, TaskEventID.RESOURCE_PROGRESS_NOTIFICATION);
            // Fires only when at least one resource was recorded. A packet that changed only
            // task-level values produces no progress event here.
            TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        }
    }

    /**
     * Reports only transitions into state 2 or 3. Equal states give 0, a change into 2 gives 2, a
     * change into 3 gives 3, and a change into any other state gives 0. Example: 1 then 3 gives 3;
     * 3 then 3 gives 0; 2 then 1 gives 0.
     */
    private static int getTaskStateChange(int taskStateFormer, int taskStateNow) {
        if (taskStateFormer == taskStateNow) {
            return 0;
        }

        if (2 == taskStateNow) {
            return 2;
        }

        if (3 == taskStateNow) {
            return 3;
        }

        return 0;
    }

    /**
     * Used when the task id is not in the local model. Frame, slot and sub-slot default to -1 when
     * absent. Only entries where all three are absent become a Resource and are forwarded, so
     * entries naming a frame, slot or sub-slot are dropped.
     */
    private static void sendTaskNotificationToDeviceModel(AsnTaskProgressNtfn oAsnTaskProgressNtfn) {
        //  Resource association in task is sent in notification
        // followed by the resource delete notification
        // for which there is no need to update the progress
        int iSize = oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.size();
        for (int i = 0; i < iSize; i++) {
            AsnResourceProgressInfo oAsnResProgress = (AsnResourceProgressInfo) oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.get(i);
            int iFrameID = -1;
            int iSlotID = -1;
            int iSubSlotId = -1;
            if (null != oAsnResProgress.oAsnTaskResource.iFrameId) {
                iFrameID = oAsnResProgress.oAsnTaskResource.iFrameId.intValue();
            }
            if (null != oAsnResProgress.oAsnTaskResource.iSlotId) {
                iSlotID = oAsnResProgress.oAsnTaskResource.iSlotId.intValue();
            }
            if (null != oAsnResProgress.oAsnTaskResource.iSubSlotId) {
                iSubSlotId = oAsnResProgress.oAsnTaskResource.iSubSlotId.intValue();
            }

            if (-1 == iFrameID && -1 == iSlotID && -1 == iSubSlotId) {
                // TaskCommUtil can return null for an entry, and then nothing is sent for it.
                Resource oResource = TaskCommUtil.getResourceFromResourceProgressInfo(oAsnResProgress);

                if (null != oResource) {
                    sendNotificationToDeviceModel(oResource);
                }
            }
        }
    }

    /**
     * Private overload that takes an explicit task id. The public one-argument form always passes
     * -1.
     */
    private static void sendNotificationToDeviceModel(Resource oResource, int iTaskID) {
        TaskAsynCommControllerHelperExt.sendNotificationToDeviceModel(oResource, iTaskID);
    }

    /**
     * get the extra information string according to the failure reason and error code of current step.
     *
     * @param iFailureReason         int
     * @param iOperationResultStatus int
     * @param strFailureReason       String
     * @return String
     */
    public static String getFailureReasonFromResoureFile(int iFailureReason, int iOperationResultStatus,
            String strFailureReason) {
        // Status 0 gives the localized success text, with strFailureReason appended only when
        // iFailureReason is positive. Status 1 gives the failed text, a space and the reason text,
        // except for reason code 999293081, which returns the raw string alone. Any other status
        // returns the raw string. Example: status 1, reason 7 and text "timeout" give the failed
        // text followed by " timeout".
        String sFailureReason = "";
        // if success
        if (0 == iOperationResultStatus) {
            sFailureReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
            if (iFailureReason > 0) {
                // No separator is inserted, so any space or punctuation must already be part of
                // strFailureReason.
                sFailureReason += strFailureReason;
            }
        }

        // if error
        else if (1 == iOperationResultStatus) {
            // Only this one reason code skips the localized failure prefix. strFailureReason is
            // then returned unchanged, even if it is empty.
            if (999293081 != iFailureReason) {
                sFailureReason = ResourceManager.getInstance().getResString("OPERTION_FAILED");
                sFailureReason += " " + strFailureReason;
            }

            else {
                sFailureReason = strFailureReason;
            }
        } else {
            sFailureReason = strFailureReason;
        }
        return sFailureReason;
    }

    /**
     * Used when no task id is known. The private overload receives -1 as the task id.
     */
    public static void sendNotificationToDeviceModel(Resource oResource) {
        sendNotificationToDeviceModel(oResource, -1);
    }

    /**
     * Applies each resource entry of one task's notification. It resolves the Resource in the
     * task's selected device type and updates its ResourceProgressInfo. For resources the task
     * actually holds, it also updates sub-operation details, stores a result when a step ends,
     * records the resource in oUpdateResInfoMap and passes errors to the failure dialog.
     */
    private static void updateProgressInfo(AsnTaskProgressNtfn oAsnTaskProgressNtfn, ITask oTask,
            TaskProgressInfo oTaskProgress, HashMap<Integer, List<Resource>> oUpdateResInfoMap) {

        AsnResourceProgressInfo oAsnResProgress = null;
        Resource oResource = null;
        int iDev = -1;
        int iFrame = -1;
        int iSlot = -1;
        int iStack = -1;
        ResourceProgressInfo oResourceProgress = null;
        // Resource lookup, operation display names and the domain checks in handleFailedDevInTask
        // all use this selected device type rather than getDeviceType().
        DeviceType oDevType = oTask.getSelectedDeviceType();
        List<Resource> oResLst = null;

        int iSize = oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.size();
        for (int i = 0; i < iSize; i++) {
            oAsnResProgress = (AsnResourceProgressInfo) oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.get(i);

            oResource = null;
            // The device id must be present in the entry. Frame, slot and stack stay -1 when
            // absent, and -1 in all three is also what the device-model check further down treats
            // as a device-level entry.
            iDev = oAsnResProgress.oAsnTaskResource.iDeviceId.intValue();
            iFrame = -1;
            iSlot = -1;
            iStack = -1;
            if (null != oAsnResProgress.oAsnTaskResource.iFrameId) {
                iFrame = oAsnResProgress.oAsnTaskResource.iFrameId.intValue();
            }
            if (null != oAsnResProgress.oAsnTaskResource.iSlotId) {
                iSlot = oAsnResProgress.oAsnTaskResource.iSlotId.intValue();

                DCDebugTracer.trace(
                        "DC::TaskAsynCommController::updateResourceProgressNotification ::slotId from server = "
                        + iSlot);
            }
            if (null != oAsnResProgress.oAsnTaskResource.iStackId) {
                iStack = oAsnResProgress.oAsnTaskResource.iStackId.intValue();
            }

            // The first lookup uses all four keys in the selected device type. Its result can be
            // null, which the next steps handle.
            oResource = oDevType.getResource(iDev, iFrame, iSlot, iStack);

            // fall back to the temporary device type for these task types
            if ((IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId())
                    || oTask.getTaskTypeId() == 3
                    || ((oTask.getTaskTypeId() == 12
                    || oTask.getTaskTypeId() == 5)
                    && oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
                    && oResource == null) {
                // Types 12 and 5 fall back to the temporary device type only at board upgrade
                // level. At other levels a null result stays null and gets the placeholder below.
                oResource = oTask.getTemporaryDevType().getResource(iDev, iFrame, iSlot, iStack);
            }

            // isContinue marks a placeholder Resource that the task does not hold. Its progress
            // fields are still updated and may reach the device model, but it is left out of
            // sub-operation updates, result storage, the event map and the failure dialog.
            boolean isContinue = false;
            if (null == oResource) {
                oResource = new Resource();
                oResource.setDeviceID(iDev);
                isContinue = true;
            }

            // From here on, the found resource and the placeholder are updated in exactly the same
            // way.
            oResourceProgress = oResource.getProgressInfo();

            //update current operation id and its display name
            String strOperationID = new String(oAsnResProgress.strCurrentOperationId);
            // When the server has moved to a new operation, both times are replaced even with
            // null, so a new step never keeps the previous step's times. For the same operation a
            // null start time keeps the stored one, while the end time is always overwritten.
            if (!oResourceProgress.getCurrentOperationId().equals(strOperationID)) {
                oResourceProgress.setStartTime(oAsnResProgress.oOprStartTime);
                oResourceProgress.setEndTime(oAsnResProgress.oOprEndTime);
            } else {
                if (null != oAsnResProgress.oOprStartTime) {
                    oResourceProgress.setStartTime(oAsnResProgress.oOprStartTime);
                }
                oResourceProgress.setEndTime(oAsnResProgress.oOprEndTime);
            }
            // The new id is stored only after the comparison above, which needs the previous
            // value.
            oResourceProgress.setCurrentOperationId(strOperationID);

            oResourceProgress.setCurrentOperationName(TaskCommUtil.getDisplayNameForOperation(oDevType,
                    strOperationID));

            // The SWDL status text is updated only under the rules in setSWDLStatus, which never
            // clear an existing status back to "--".
            setSWDLStatus(oTask, oAsnResProgress, oResourceProgress);

            String strErrMsg = null;

            // For task types 3, 13 and 12, error number 995098636 is replaced with 1074200608
            // inside the decoded message itself. setErrorInfo below and handleFailedDevInTask
            // therefore both see the replaced number.
            if (oTask.getTaskTypeId() == 3
                    || oTask.getTaskTypeId() == 13
                    || oTask.getTaskTypeId() == 12) {
                if (null != oAsnResProgress.oAsnDCErrorCodeInfo
                        && 995098636 == oAsnResProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue()) {
                    oAsnResProgress.oAsnDCErrorCodeInfo.iErrorNo = BigInteger.valueOf(1074200608L);
                }
            }

            if (null != oAsnResProgress.oAsnDCErrorCodeInfo
                    && null != oAsnResProgress.oAsnDCErrorCodeInfo.strResult) {
                strErrMsg = new String(oAsnResProgress.oAsnDCErrorCodeInfo.strResult);
            }

            // Error number and type are taken only when error info is present. A missing result
            // text leaves strErrMsg null, and null is passed on as the message.
            if (null != oAsnResProgress.oAsnDCErrorCodeInfo) {
                oResourceProgress.setErrorInfo(oAsnResProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue(), strErrMsg);
                oResourceProgress.setErrorType(oAsnResProgress.oAsnDCErrorCodeInfo.oResultType.value);
            }

            if (null != oAsnResProgress.strFailureReason) {
                oResourceProgress.setFailureReason(new String(oAsnResProgress.strFailureReason));
            }

            // Resource progress is always overwritten, so every entry must carry
            // iResourceProgress.
            oResourceProgress.setProgress(oAsnResProgress.iResourceProgress.intValue());

            // Result and state are each overwritten only when present. An absent value keeps
            // whatever an earlier notification stored.
            if (null != oAsnResProgress.enResult) {
                oResourceProgress.setResult(oAsnResProgress.enResult.value);
            }

            if (null != oAsnResProgress.enStatus) {
                oResourceProgress.setState(TaskCommUtil.getStatusFromAsnStatus(oAsnResProgress.enStatus));
            }

            // Only device-level entries, with frame, slot and stack all -1, are forwarded to the
            // device model, and never for task view types 2 and 4.
            if (2 != oTask.getTaskViewType()
                && 4 != oTask.getTaskViewType()
                    && -1 == iFrame && -1 == iSlot
                    && -1 == iStack) {
                sendNotificationToDeviceModel(oResource);
            }

            if (!isContinue) {
                DCDebugTracer.trace("task->device progress notify " + oTask.getTaskName() + "("
                        + oTask.getTaskId() + ") device=" + oResource.getDeviceName() + "("
                        + oResource.getDeviceIP() + ") oper=" + strOperationID + " progress="
                        + oResourceProgress.getProgress()
                        + " status=" + oResourceProgress.getState() + " result="
                        + oResourceProgress.getResult());

                // Sub-operation details change only when the current operation is selected in the
                // task and the resource has sub-operation data for it.
                updateDeviceSubOprProgressInfo(oTask, strOperationID, oAsnResProgress, oResource);

                //when task is completed update the resources detailed list
                if (null != oAsnResProgress.enStatus
                        && (3 == oAsnResProgress.enStatus.value
                        || 2 == oAsnResProgress.enStatus.value
                        || 1 == oAsnResProgress.enStatus.value)) {
                    // Status values 1, 2 and 3 record a result under the operation id. What gets
                    // stored is the object returned by CloneUtil.getClone, not oResourceProgress
                    // itself, which later notifications keep changing.
                    oResource.addOprResultInfo(strOperationID, (ResourceProgressInfo) CloneUtil.getClone(
                            oResourceProgress));
                }

                // Called once per resource entry, but it reads only the first entry of the list.
                // Every call for one packet therefore sets the same paused group id.
                setActivateGrpInfo(oAsnTaskProgressNtfn, oTask, oTaskProgress);

                if (null != oAsnResProgress.iIsolationBoard) {
                    oResource.setIsIsolationBoard(oAsnResProgress.iIsolationBoard.intValue());

                    DCDebugTracer.trace(
                            "DC::TaskAsynCommController::updateResourceProgressNotification ::iIsolationBoard = "
                            + oAsnResProgress.iIsolationBoard.intValue());
                }

                //update the resource list corresponding to the task.
                int iTaskId = oTask.getTaskId();
                // Groups resources by task id, creating the list the first time a task appears in
                // this packet.
                if (oUpdateResInfoMap.containsKey(iTaskId)) {
                    oUpdateResInfoMap.get(iTaskId).add(oResource);
                } else {
                    oResLst = new ArrayList<Resource>();
                    oResLst.add(oResource);
                    oUpdateResInfoMap.put(iTaskId, oResLst);
                }

                //失败弹出框
                handleFailedDevInTask(oTask, oDevType, strOperationID, oAsnResProgress, oResource);
            }
        }
    }

    /**
     * Records the group being activated. The id is kept only when the task state is 4 and the
     * first resource entry's current operation is "ActivateSoftware" with a group id; every other
     * case stores -1. The list always has at least one entry here, because the only caller runs
     * inside the loop over it.
     */
    private static void setActivateGrpInfo(AsnTaskProgressNtfn oAsnTaskProgressNtfn, ITask oTask,
            TaskProgressInfo oTaskProgress) {
        if (4 == oTask.getTaskProgressInfo().getState()) {
            String strCurrOpr = new String(((AsnResourceProgressInfo) oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.get(
                    0)).strCurrentOperationId);
            BigInteger oVal = ((AsnResourceProgressInfo) oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.get(
                    0)).iCurrentGroupId;

            if ("ActivateSoftware".equals(strCurrOpr)) {
                if (null != oVal) {
                    oTaskProgress.setPausedActivateGrpID(((AsnResourceProgressInfo) oAsnTaskProgressNtfn.oAsnResourceProgressInfoLst.get(
                            0)).iCurrentGroupId.intValue());
                } else {
                    oTaskProgress.setPausedActivateGrpID(-1);
                }
            } else {
                oTaskProgress.setPausedActivateGrpID(-1);
            }
        }
        else {
            oTaskProgress.setPausedActivateGrpID(-1);
        }
    }

    /*
     * 判断是否为容许的的成功错误码
     */
    private static boolean isT2000PatchOpertationSucc(int errorCode, int iDevDomain) {
        boolean bResult = false;
        // 非T2000设备直接返回flase
        if (4 != iDevDomain) {
            return bResult;
        }
        // 操作成功
        int SUCCESS_LOAD_REFRESH_CODE = 1000346381; // 刷新
        int SUCCESS_LOAD_CODE = 1000346383; // 上传
        int SUCCESS_ACTIVATE_CODE = 1000346384; // 激活
        int SUCCESS_ROLLINGBACK_CODE = 1000346385; // 回退
        int SUCCESS_SUBMIT_CODE = 1000346386; // 提交

        // In domain 4, any of these five codes counts as success for handleFailedDevInTask, so no
        // failure row is added for them.
        if (SUCCESS_LOAD_REFRESH_CODE == errorCode || SUCCESS_LOAD_CODE == errorCode
                || SUCCESS_ACTIVATE_CODE == errorCode || SUCCESS_ROLLINGBACK_CODE == errorCode
                || SUCCESS_SUBMIT_CODE == errorCode) {
            bResult = true;
        }
        return bResult;
    }

    /**
     * For each selected supported operation, the textual operation id is mapped to a number
     * through OperationIdStore. For the matching operation, the decoded entry goes to the
     * resource's sub-operation object, which is then stored back. A resource without sub-operation
     * data for that id is left unchanged.
     */
    private static void updateDeviceSubOprProgressInfo(ITask oTask, String strCurOprId,
            AsnResourceProgressInfo oAsnResProgress, Resource oRes) {
        List<ITaskDeviceOperation> oSupportedOperationLst = oTask.getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        // Domain comes from getDeviceType(), and it is set on the sub-operation object before
        // updateSubOprDetails runs.
        int iDomain = oTask.getDeviceType().getDeviceDomain();

        ITaskDeviceOperation oTaskDevOp = null;

        ITaskSubOperation oSubOperationData = null;

        for (int i = 0; i < iSizeOfLst; i++) {
            oTaskDevOp = oSupportedOperationLst.get(i);
            //before accessing selected operation in list need to check null
            if (null != oTaskDevOp)
            {
                if (oTaskDevOp.isSelected()) {
                    int iOperationId = OperationIdStore.getInstance().getOperationId(strCurOprId);

                    //get the sub operation list only for  the current step
                    if (iOperationId == oTaskDevOp.getOperationId()) {
                        //get from resource object.
                        oSubOperationData = oRes.getSubOprInfo(iOperationId);

                        if (null != oSubOperationData) {
                            oSubOperationData.setDomain(iDomain);
                            //update the list
                            oSubOperationData.updateSubOprDetails(oAsnResProgress);

                            // Stored back under the same operation id after the update, so the
                            // resource keeps the updated object.
                            oRes.addSubOprListInfo(oTaskDevOp.getOperationId(), oSubOperationData);
                        }
                    }
                } // end of if (oTaskDevOp.isSelected())
            }
        } // end of for (int i = 0; i < iSizeOfLst; i++)
    }

    /**
     * Builds two texts: newSWDLStatus without the task, used only for comparison, and sSwdlStatus
     * with the task, which is what gets stored. The stored text changes when it was "--" and the
     * new text is not, or when the two differ and neither is "--". Example: stored "--" and new X
     * store X; stored X and new "--" keep X.
     */
    private static void setSWDLStatus(ITask oTask, AsnResourceProgressInfo oAsnResProgress,
            ResourceProgressInfo oResourceProgress) {

        if (null != oAsnResProgress.oSWDLStatus) {
            //下面保存一下上次的状态，和本次状态来对比
            String oldSWDLStatus = oResourceProgress.getSWDLStatus();

            //得到当前状态，转换为界面显示
            String newSWDLStatus = TaskCommUtil.getSWDLStatusRes(oAsnResProgress.oSWDLStatus.value);
            DCDebugTracer.trace("swdl status: " + oldSWDLStatus + " -->" + newSWDLStatus);

            String sSwdlStatus = TaskCommUtil.getSWDLStatusRes(oAsnResProgress.oSWDLStatus.value, oTask);
            if (!newSWDLStatus.equals("--") && oldSWDLStatus.equals("--")) {
                DCDebugTracer.trace("set swdl status 1");
                oResourceProgress.setSWDLStatus(sSwdlStatus);
                oResourceProgress.setIntSWDLStatus(oAsnResProgress.oSWDLStatus.value);
            } else if (!oldSWDLStatus.equals(newSWDLStatus) && !oldSWDLStatus.equals("--")
                    && !newSWDLStatus.equals("--")) {
                //这次的状态和上次不同
                DCDebugTracer.trace("set swdl status 2");
                oResourceProgress.setSWDLStatus(sSwdlStatus);
                oResourceProgress.setIntSWDLStatus(oAsnResProgress.oSWDLStatus.value);
            }
        }
    }

    // add the failed device information to the upgrade failure dialog
    private static int handleFailedDevInTask(ITask oTask, DeviceType oDevType, String strOperationID,
            AsnResourceProgressInfo oAsnResProgress, Resource oResource) {

        UpgradeFailInfo rowData = null;

        // errorCode stays -1 when the entry has no error info, and that value is what the method
        // returns.
        int errorCode = -1;
        if (null != oAsnResProgress.oAsnDCErrorCodeInfo) {
            errorCode = oAsnResProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue();
        }

        // A row is added only when error info is present and the number is nonzero. The number
        // must also not be one of the listed codes or a domain-4 success code, and the device
        // domain must not be 1.
        if (null != oAsnResProgress.oAsnDCErrorCodeInfo && 0 != errorCode
                && 989859165 != errorCode
                && DCConstants.DC_CLT_DEVICE_SUSPENDED != errorCode
                && 997195801 != errorCode
                && 995098639 != errorCode
                && !isT2000PatchOpertationSucc(errorCode, oDevType.getDeviceDomain())
                && 1 != oDevType.getDeviceDomain()) {

            rowData = new UpgradeFailInfo();
            // The step name comes from TaskCommUtil.getDisplayNameForOperation with the selected
            // device type, just as updateProgressInfo names the operation on the progress object.
            rowData.setCurrentStep(TaskCommUtil.getDisplayNameForOperation(oDevType, strOperationID));

            rowData.setNeName(oResource.getDeviceName());
            rowData.setNeIp(oResource.getDeviceIP());
            rowData.setTaskName(oTask.getTaskName());
            // The reason text is looked up for the error number after any replacement made in
            // updateProgressInfo. The full error info object is also kept on the row.
            rowData.setReason(ErrorCodeReader.getInstance().getErrorDesc(oAsnResProgress.oAsnDCErrorCodeInfo.iErrorNo));
            rowData.setErrorInfo(oAsnResProgress.oAsnDCErrorCodeInfo);
            try {
                //实例化对象
                if (null == DCFrameWorkUtil.getUpgradeFaildDlg()) {
                    DCFrameWorkUtil.setUpgradeFaildDlg(UpgradeFailDialog.getInstance());
                    //停留1s
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        DCDebugTracer.trace(e);
                    }

                    DCFrameWorkUtil.getUpgradeFaildDlg().addUpgFailInfo(rowData);
                } else {
                    DCFrameWorkUtil.getUpgradeFaildDlg().addUpgFailInfo(rowData);
                }
            } catch (Exception e) {
                DCDebugTracer.trace(e);
                // Any exception clears the stored dialog, so the next failure creates it again.
                // The row being added is only traced and is not retried.
                DCFrameWorkUtil.setUpgradeFaildDlg(null);
                DCDebugTracer.trace("rowData is : " + rowData);
            }
        }

        return errorCode;
    }

    /**
     * Only non-null times overwrite the task's times, so a notification without times keeps the
     * earlier values.
     */
    private static void updateTaskTime(AsnTaskProgressNtfn oAsnTaskProgressNtfn, ITask oTask) {
        Calendar startTime = oAsnTaskProgressNtfn.oStartTime;
        if (null != startTime) {
            oTask.setStartTime(startTime);
        }

        Calendar EndTime = oAsnTaskProgressNtfn.oEndTime;
        if (null != EndTime) {
            oTask.setEndTime(EndTime);
        }
    }

    /*
     * 向teCfgModule发送自动升级结果通知
     */
    private static void sendEventForAutoUpgrade(ITask oTask, int iTaskState, int iTaskResult) {
        // Only results 0 and 1 are reported. Any other result returns without sending anything.
        if (iTaskResult != 0 && iTaskResult != 1) {
            return;
        }
        int iFailedResult = 1;
        DeviceType oDevType = oTask.getDeviceType();
        THashSet<Resource> oResLst = oDevType.getResources();

        int iDevID = 0;
        // Takes the first non-null resource in the set's iteration order. THashSet has no fixed
        // order, so with several resources which device id is sent is not defined. With no
        // resource the id stays 0.
        for (Resource oResource : oResLst) {
            if (null != oResource) {
                iDevID = oResource.getDeviceID();
                break;
            }
        }

        // Example: device id 17 and result 1 produce the data {"NE=17", 1}, sent as message
        // 4000005 to "teCfgModule".
        String FDN = "NE=" + iDevID;
        iTaskResult = (iTaskResult != 0) ? 1 : iTaskResult;
        Object sRtnData[] = new Object[]{FDN, Integer.valueOf(iTaskResult)};
        InternalLocalMsg oRtnMsg = new InternalLocalMsg();
        oRtnMsg.ID = 4000005;
        oRtnMsg.data = sRtnData;
        DCFrameWorkUtil.getDCModuleManager().sendEvent("teCfgModule", oRtnMsg);
    }

    /**
     * Handles the response to MXU task creation by merging the decoded task into the model and
     * firing TASK_LIST_REFRESH with TRUE. On a decode failure the cursor is reset and the same
     * event fires, so the refresh is still signalled as the last one even though nothing was
     * added.
     */
    public static void createMxuTaskModel(MSGPacketExt oPacketExt) {
        AsnCreateMxuTaskRsp oCreateMxuTaskRsp = new AsnCreateMxuTaskRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oCreateMxuTaskRsp, oPacketExt.getData());
        if (0 != iErrorCode) {
            DCFrameWorkUtil.defaultCursor();

            boolean bIsLastInfo = true;
            //refresh the task summary panel
            TaskEvent oTaskEvent = new TaskEvent(Boolean.valueOf(bIsLastInfo), TaskEventID.TASK_LIST_REFRESH);

            //notify it to the event Notifier
            TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

            return;
        }

        AsnTaskInfo oAsnTaskInfo = oCreateMxuTaskRsp.oTaskInfo;
        AsnTaskInfoUtil.updateTaskModelFromAsnTask(oAsnTaskInfo);

        // Create Task Model from Task List Response
        TaskEvent oTaskEvent = new TaskEvent(Boolean.TRUE, TaskEventID.TASK_LIST_REFRESH);

        //notify it to the event Notifier
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
    }

    //---------------------handle response message of get taskList from server--------------
    public static void createTaskModelWithTaskList(MSGPacketExt oPacketExt) {
        // Handles one page of a task-list response. bIsLastInfo from the message is passed on in
        // the event so listeners can tell whether more pages follow.
        AsnListTaskRsp oTaskListInfo = new AsnListTaskRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oTaskListInfo, oPacketExt.getData());
        if (0 != iErrorCode) {
            DCFrameWorkUtil.defaultCursor();

            boolean bIsLastInfo = true;
            //refresh the task summary panel
            TaskEvent oTaskEvent = new TaskEvent(Boolean.valueOf(bIsLastInfo), TaskEventID.TASK_LIST_REFRESH);

            //notify it to the event Notifier
            TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

            DCDebugTracer.trace("get data failed : " + iErrorCode);

            // close the progress dialog
            if (null != DCFrameWorkUtil.getTaskTablePanel()) {
                // On a decode failure the list-loading progress dialog is also closed, but only
                // when the task table panel exists.
                DCFrameWorkUtil.getTaskTablePanel().closeGettingTaskLstProgressDlg();
            }

            return;
        }

        AsnListTask oAsnTaskList = oTaskListInfo.oAsnListTask;
        int iTaskCount = oAsnTaskList.size();
        DCDebugTracer.trace("TaskAsynCommController-createTaskModelWithTaskList:iTaskCount=" + iTaskCount);
        DCDebugTracer.trace("is last info " + oTaskListInfo.bIsLastInfo);
        for (int i = 0; i < iTaskCount; i++) {
            // create the Task object from the Received message
            AsnTaskInfo oAsnTaskInfo = (AsnTaskInfo) oAsnTaskList.get(i);
            String taskName = new String(oAsnTaskInfo.oTaskCommonInfo.strTaskName);
            DCDebugTracer.trace("" + i + "|taskName=" + taskName);
            // Each task is merged into the model before the single refresh event fires for the
            // page.
            AsnTaskInfoUtil.updateTaskModelFromAsnTask(oAsnTaskInfo);
        }

        // Create Task Model from Task List Response
        TaskEvent oTaskEvent = new TaskEvent(Boolean.valueOf(oTaskListInfo.bIsLastInfo),
                TaskEventID.TASK_LIST_REFRESH);

        //notify it to the event Notifier
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
    }

    //-------------handleDelTaskListSuccessResponse--------------
    public static void handleDelTaskListSuccessResponseByModify(MSGPacketExt oPacketExt) {
        // Decodes a list whose entries are BigInteger task ids. Each id is removed from the model
        // and collected, and TASK_DELETION fires with the collected list, which is empty if the
        // message held no ids.
        AsnDeleteTaskReq oAsnDeleteTaskRsp = new AsnDeleteTaskReq();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeleteTaskRsp, oPacketExt.getData());

        if (0 != iErrorCode) {
            DCDebugTracer.trace("handleDelTaskListFailResponse:" + iErrorCode);
            return;
        }

        List<Integer> oTaskIDLst = new ArrayList<Integer>();
        int iTaskCount = oAsnDeleteTaskRsp.size();
        for (int i = 0; i < iTaskCount; i++) {
            int iTaskId = ((BigInteger) oAsnDeleteTaskRsp.get(i)).intValue();
            oTaskIDLst.add(iTaskId);

            // remove the task in memory
            TaskDataModel.getInstance().removeTask(iTaskId);
            DCDebugTracer.trace("TaskAsynCommControllerHelper#handleDelTaskListSuccessResponseByModify:" + "iTaskid "
                    + iTaskId);
        }

        // send the notify event
        TaskEvent oTaskEvent = new TaskEvent(oTaskIDLst, TaskEventID.TASK_DELETION);

        //notify it to the event Notifier
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
    }

    /**
     * Merges the created task into the model and fires TASK_CREATION with a one-element array
     * holding its id.
     */
    public static void handleCreateTaskResponse(MSGPacketExt oPacketExt) {
        AsnCreateTaskReq oAsnCreateTaskReq = new AsnCreateTaskReq();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnCreateTaskReq,
                oPacketExt.getData());

        if (0 != iErrorCode) {
            DCDebugTracer.trace("handleDelTaskListFailResponse:" + iErrorCode);
            return;
        }
        AsnTaskInfo oAsnTaskInfo = oAsnCreateTaskReq.oTaskInfo;
        AsnTaskInfoUtil.updateTaskModelFromAsnTask(oAsnTaskInfo);
        int[] arrTaskIds = new int[]{oAsnTaskInfo.oTaskCommonInfo.iTaskId.intValue()};
        TaskEvent oTaskEvent = new TaskEvent(arrTaskIds, TaskEventID.TASK_CREATION);
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
    }

    /**
     * A nonzero top-level error with no per-task results shows the error number in a dialog and
     * stops. In every other case, including a zero error, the failed tasks are extracted and
     * passed on, and an empty failure list leads to the success text.
     */
    public static void handleDelTaskListFailResponse(MSGPacketExt oPacketExt) {
        AsnDeleteTaskRsp oAsnDeleteTaskRsp = new AsnDeleteTaskRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeleteTaskRsp, oPacketExt.getData());

        if (0 != iErrorCode) {
            DCDebugTracer.trace("handleDelTaskListFailResponse:" + iErrorCode);
            return;
        }

        if (0 != oAsnDeleteTaskRsp.oErrorInfo.iErrorNo.intValue()) {
            //get the error information.
            AsnTaskRqstOpResultInfoLst oTaskIDList = oAsnDeleteTaskRsp.oTaskRqstOpResultInfoLst;
            //no failed tasks are in the list, display the error information.
            if (null == oTaskIDList || 0 == oTaskIDList.size()) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oAsnDeleteTaskRsp.oErrorInfo.iErrorNo.
                        intValue(), ResourceManager.getInstance().getResString("ERROR"), 0);

                return;
            }
        }

        //          get the failed task list
        List oTaskResultList = TaskCommUtil.getFailedTaskIDsFromDeleteResponse(oAsnDeleteTaskRsp);
        // The delete content text and the generic success text are passed here. The success text
        // appears only when no task failed.
        displayTaskOpResultMessage(oTaskResultList, ResourceManager.getInstance().getResString(
                "DELETE_TASK_CONTENT"), ResourceManager.getInstance().getResString(
                "OPERATION_SUCCESSFUL"));
    }

    /**
     * A decode failure is ignored without any message or event.
     */
    public static void handlePauseTaskNotify(MSGPacketExt oPacketExt) {
        //Decode the message
        AsnPauseTaskRsp oAsnPauseTaskRsp = new AsnPauseTaskRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnPauseTaskRsp, oPacketExt.getData());
        if (0 == iErrorCode) {
            //get the failed task list
            List oTaskResultList = TaskCommUtil.getResultListForTaskOperation(oAsnPauseTaskRsp.oTaskRspList);
            displayTaskOpResultMessage(oTaskResultList, ResourceManager.getInstance().getResString("PAUSE_TASK"),
                    ResourceManager.getInstance().getResString("PAUSE_OPERATION_SUCCESSFUL"));
        }
    }

    /**
     * The NE content text is used only after setIsContinueNE(true). The flag is reset right here,
     * so it covers one response. The same text serves as both the operation name and the success
     * message.
     */
    public static void handleContinueTaskNotify(MSGPacketExt oPacketExt) {
        //Decode the message
        AsnContinueTaskRsp oAsnContinueTaskRsp = new AsnContinueTaskRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnContinueTaskRsp, oPacketExt.getData());
        if (0 == iErrorCode) {
            //get the failed task list
            List oTaskResultList = TaskCommUtil.getResultListForTaskOperation(oAsnContinueTaskRsp.oTaskRspList);
            String strContinueContent = ResourceManager.getInstance().getResString("CONTINUE_TASK_CONTENT");
            if (bisContinueNE) {
                strContinueContent = ResourceManager.getInstance().getResString("CONTINUE_NE_CONTENT");
                bisContinueNE = false;
            }
            displayTaskOpResultMessage(oTaskResultList, strContinueContent, strContinueContent);
        }
    }

    //-----------------------------to display the failed msg list for delete or pause or continue tasks--------------
    private static void displayTaskOpResultMessage(List oTaskOpResultList, String strOpName, String strSuccessMsg) {
        // show the operate result dialog only when the task panel is activated
        if (null != DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel()
                && DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel().isActivated()) {
            // Reached only when the task management main panel exists and is activated; otherwise
            // only a trace is written. A null or empty list means success and shows strSuccessMsg
            // if one was given. Any other list builds a result dialog with one row per failure.
            if (null == oTaskOpResultList || 0 == oTaskOpResultList.size()) {
                if (null != strSuccessMsg) {
                    final String strMsg = strSuccessMsg;

                    Runnable runMb = new Runnable() {
                        @Override
                        public void run() {
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel(),
                                    strMsg, ResourceManager.getInstance().getResString(
                                    "INFO"), 1);
                        }
                    };
                    // The message box is shown through invokeLater, so it is created on the Swing
                    // event thread whichever thread delivered the response.
                    SwingUtilities.invokeLater(runMb);
                }
                return;
            }

            String strOperationResultTitle = ResourceManager.getInstance().getResString("OPERATE_RESULT");

            // The dialog is built and filled on the calling thread. Only setVisible is deferred to
            // the event thread below.
            final TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strOperationResultTitle,
                    1, true);

            //add the title of the message box
            oDlg.setMessage(ResourceManager.getInstance().getResString("TASK_OPERATION_RESULT_FAILURE_MSG"));

            //declare the variables for holding the task id, task name and resource details
            int iTaskId = -1;
            TaskOpResultInfo oTaskResult = null;
            ITask oTask = null;
            List oOpResultList = null;
            int iResourceCount = -1;

            ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();
            // Each TaskOpResultInfo is looked up in the model by its task id before any row is
            // added.
            int iTaskCount = oTaskOpResultList.size();
            for (int i = 0; i < iTaskCount; i++) {
                //get the task result information and the Task information.
                oTaskResult = (TaskOpResultInfo) oTaskOpResultList.get(i);

                oTask = oTaskDataModel.getTask(oTaskResult.getTaskId());

                // Tasks no longer in the model are skipped, so their failures produce no row.
                if (null != oTask) {
                    String strTaskName = oTask.getTaskName();
                    //insert the result row by row in MessageDialog's JTable
                    oOpResultList = oTaskResult.getOperationResultList();

                    //Task operation failed at task level. No  resource details.
                    if (null == oOpResultList || 0 == oOpResultList.size()) {
                        // With no resource results, a row appears only when the task-level error
                        // code is not null.
                        if (null != oTaskResult.getErrorCode()) {
                            oDlg.addRowInModel(strTaskName, ErrorCodeReader.getInstance().getErrorDesc(
                                    oTaskResult.getErrorCode()));
                        }
                    } else {
                        //Task operation failed at resource level
                        iResourceCount = oOpResultList.size();
                        ResourceOpResultInfo oOperationResult = null;
                        Resource oTempRes = null;
                        for (int j = 0; j < iResourceCount; j++) {
                            oOperationResult = (ResourceOpResultInfo) oOpResultList.get(j);
                            oTempRes = oOperationResult.getResource();
                            // Failed resources are looked up by device, frame and slot in the
                            // selected device type, and one not found there adds no row. Rows are
                            // labelled deviceName[taskName].
                            Resource oResource = oTask.getSelectedDeviceType().getResource(oTempRes.getDeviceID(),
                                    oTempRes.getFrameId(), oTempRes.getSlotId());
                            if (null != oResource) {
                                oDlg.addRowInModel(oResource.getDeviceName() + '['
                                        + oTask.getTaskName() + ']',
                                        ErrorCodeReader.getInstance().
                                        getErrorDesc(oOperationResult.getErrorCode()));
                            }
                        }
                    }
                }
            }

            // If every failure referred to an unknown task or resource, no rows exist and no
            // dialog is shown.
            if (0 < oDlg.getRowCount()) {
                Runnable runMb = new Runnable() {
                    @Override
                    public void run() {
                        oDlg.setVisible(true);
                    }
                };
                SwingUtilities.invokeLater(runMb);
            }
        } else {
            DCDebugTracer.trace("task panel is not open or not activated, ignore msg");
        }
    }

    //----------------------------------------------------------------------------------------------------------------
    public static void handleIsolationTaskNotify(MSGPacketExt oPacketExt) {
        // Handles creation of an isolation task. A decode error refreshes the task list, and a
        // nonzero server error shows an error dialog. Otherwise only the first task in the list is
        // merged, and its id plus the first resource's device id go into the
        // DC_CREATE_ISOLATION_TASK_INFO event.
        AsnListTaskRsp oTaskListInfo = new AsnListTaskRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oTaskListInfo, oPacketExt.getData());
        if (0 != iErrorCode) {
            DCFrameWorkUtil.defaultCursor();

            boolean bIsLastInfo = true;
            //refresh the task summary panel
            TaskEvent oTaskEvent = new TaskEvent(Boolean.valueOf(bIsLastInfo), TaskEventID.TASK_LIST_REFRESH);

            //notify it to the event Notifier
            TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

            DCDebugTracer.trace("get data failed : " + iErrorCode);
            return;
        }

        iErrorCode = oTaskListInfo.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode) {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel(), iErrorCode);
            return;
        }

        AsnListTask oAsnTaskList = oTaskListInfo.oAsnListTask;
        int iTaskCount = oAsnTaskList.size();
        // The event is created before the list is read. With an empty list it fires without a task
        // id or device id set.
        TaskEvent oTaskEvent = new TaskEvent(Boolean.valueOf(oTaskListInfo.bIsLastInfo),
                TaskEventID.DC_CREATE_ISOLATION_TASK_INFO);

        if (0 < iTaskCount) {
            AsnTaskInfo oAsnTaskInfo = (AsnTaskInfo) oAsnTaskList.get(0);
            AsnTaskInfoUtil.updateTaskModelFromAsnTask(oAsnTaskInfo);

            int iTaskId = oAsnTaskInfo.oTaskCommonInfo.iTaskId.intValue();
            oTaskEvent.setTaskID(iTaskId);
            int iResCount = oAsnTaskInfo.oTaskResourceLst.size();
            if (0 < iResCount) {
                int iDevId = ((AsnTaskResource) oAsnTaskInfo.oTaskResourceLst.get(0)).iDeviceId.intValue();
                oTaskEvent.setDevID(iDevId);
            }
        }

        if (null != DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel()) {
            // Called only when the main panel already exists, and always before the event fires.
            DCFrameWorkUtil.getDCModuleManager().taskManagement();
        }

        //Create New Task, and Go to Task Panel
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
    }

    //------------------------------------------------------------------------------------------------------------------
    public static void handleActGroupMismatchNotify(MSGPacketExt oPacketExt) {
        // Builds a three-column dialog listing the devices whose activation group did not match,
        // for a task known in the model. Null entries are skipped, and the dialog is shown only
        // when the task table panel exists.
        DCDebugTracer.trace("Method handleActGroupMismatchNotify start");
        // msg decode
        AsnDCActivateGroupMismatchNotify asnDCActivateGroupMismatchNotify = new AsnDCActivateGroupMismatchNotify();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCActivateGroupMismatchNotify,
                oPacketExt.getData());

        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        if (0 == asnDCActivateGroupMismatchNotify.oDeviceErrorInfoLst.size()) {
            return;
        }

        // Column order matches the order in which rowData is filled below: task name, device name,
        // failure reason.
        String[] columns = {ResourceManager.getInstance().getResString("TASK_NAME"), //任务名
            ResourceManager.getInstance().getResString("DEVICE_NAME"), //设备名称
            ResourceManager.getInstance().getResString("FAILURE_REASON")}; //失败原因

        final TaskOperationResultDialog rstDlg = new TaskOperationResultDialog(
                ResourceManager.getInstance().getResString("ERROR"), 1, true, columns);

        ITask oTask = null;

        // Task ID
        int iTaskID = asnDCActivateGroupMismatchNotify.iTaskID.intValue();

        // Task Object
        oTask = TaskDataModel.getInstance().getTask(iTaskID);

        // An unknown task id ends the handler before any row is added, so nothing is shown.
        if (null == oTask) {
            DCDebugTracer.trace("Method handleActGroupMismatchNotify taskObj is null=" + iTaskID);
            return;
        }

        rstDlg.setMessage(ResourceManager.getInstance().getResString("INFO_ACTIVE_GROUP_MISMATCH_DLG"));

        // The task name comes from the message, not from the task object in the model.
        String sTaskName = new String(asnDCActivateGroupMismatchNotify.sTaskName);
        int iDevID = -1;
        String sDevName = "";
        String sFailureReson = "";
        // create error info object
        AsnDCDeviceErrorInfo asnDCDeviceErrorInfo = null;
        Vector<Object> rowData = null;

        //创建临时变量
        TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        int errorDevSize = asnDCActivateGroupMismatchNotify.oDeviceErrorInfoLst.size();

        if (0 == errorDevSize) {
            return;
        }
        // set failed information into the table
        for (int i = 0; i < asnDCActivateGroupMismatchNotify.oDeviceErrorInfoLst.size(); i++) {

            asnDCDeviceErrorInfo = (AsnDCDeviceErrorInfo) asnDCActivateGroupMismatchNotify.oDeviceErrorInfoLst.get(i);

            if (null != asnDCDeviceErrorInfo) {

                // get device ID
                iDevID = asnDCDeviceErrorInfo.iDevID.intValue();

                // Reset for each entry, so a device unknown to DeviceInfoManagerImpl shows a blank
                // name rather than the previous device's name.
                sDevName = "";
                DeviceInfo oDevice = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
                if (null != oDevice) {
                    sDevName = oDevice.getDevName();
                }
                sFailureReson = ErrorCodeReader.getInstance().getErrorDesc(asnDCDeviceErrorInfo.oErrorInfo.
                        iErrorNo);

                //创建一条多列表格的记录
                rowData = new Vector<Object>(3);
                rowData.add(sTaskName);
                rowData.add(sDevName);
                rowData.add(sFailureReson);

                //add row in dialog
                rstDlg.addRowInModel(rowData);
                
                DCDebugTracer.trace("dc receive set handleActGroupMismatchNotify mode failed: " + sTaskName + ": "
                                        + sDevName + "(" + sFailureReson + ")");

            }
        } // end of for (int i = 0;i <	asnDCActivateGroupMismatchNotify.oDeviceErrorInfoLst.size(); i++)

        if (null == oTaskTablePanel) {
            DCDebugTracer.trace("[HighMode]handleActGroupMismatchNotify:oTaskTablePanel is null");
            return;
        }

        // display failed information dialog
        Runnable runMb = new Runnable() {
            @Override
            public void run() {
                rstDlg.setVisible(true);
            }
        };

        SwingUtilities.invokeLater(runMb);

        DCDebugTracer.trace("Method handleActGroupMismatchNotify end");
    }

    /**
     * Works like handleActGroupMismatchNotify, with four columns and further updates. Each failed
     * device is also passed to the task table panel, and a final call with device -1 covers the
     * whole task. The table view then refreshes, the dialog is shown and the button panel rechecks
     * its buttons.
     */
    public static void handleHighModeSetFailureNotify(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("Method handleHighModeSetFailureNotify start");
        // msg decode
        AsnDCHighModeConfigNotify asnDCHighModeConfigNotify = new AsnDCHighModeConfigNotify();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCHighModeConfigNotify,
                oPacketExt.getData());

        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        if (0 == asnDCHighModeConfigNotify.oDeviceErrorInfoLst.size()) {
            return;
        }

        String[] columns = {ResourceManager.getInstance().getResString("TASK_NAME"), //任务名
            ResourceManager.getInstance().getResString("NE_ID"), //设备ID
            ResourceManager.getInstance().getResString("DEVICE_NAME"), //设备名称
            ResourceManager.getInstance().getResString("FAILURE_REASON")}; //失败原因

        final TaskOperationResultDialog rstDlg = new TaskOperationResultDialog(
                ResourceManager.getInstance().getResString("ERROR"), 1, true, columns);

        ITask oTask = null;

        // Task ID
        int iTaskID = asnDCHighModeConfigNotify.iTaskID.intValue();

        // Task Object
        oTask = TaskDataModel.getInstance().getTask(iTaskID);
        if (null == oTask) {
            DCDebugTracer.trace("Method handleHighModeSetFailureNotify:get taskObj is null=" + iTaskID);
            return;
        }

        // The message text depends on the task's high-efficiency setting: 1 gives the set-failure
        // text, and any other value gives the reset-failure text.
        if (1 == oTask.getHighefficiencyMode()) {
            rstDlg.setMessage(ResourceManager.getInstance().getResString("INFO_HIGH_MODE_SET_FAILURE_DLG"));
        } else {
            rstDlg.setMessage(ResourceManager.getInstance().getResString("INFO_RESET_MODE_SET_FAILURE_DLG"));
        }

        String sTaskName = new String(asnDCHighModeConfigNotify.sTaskName);
        int iDevID = -1;
        int iNeID = -1;
        String sNeID = "";
        String sDevName = "";
        String sFailureReson = "";
        // create error info object
        AsnDCDeviceErrorInfo asnDCDeviceErrorInfo = null;
        Vector<Object> rowData = null;
        // Read once and passed unchanged with every table-panel call below.
        int taskResult = asnDCHighModeConfigNotify.oTaskResult.value;
        DCDebugTracer.trace("Method handleHighModeSetFailureNotify taskResult=" + taskResult);

        //创建临时变量
        TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        int errorDevSize = asnDCHighModeConfigNotify.oDeviceErrorInfoLst.size();

        // set failed information into the table
        for (int i = 0; i < asnDCHighModeConfigNotify.oDeviceErrorInfoLst.size(); i++) {

            asnDCDeviceErrorInfo = (AsnDCDeviceErrorInfo) asnDCHighModeConfigNotify.oDeviceErrorInfoLst.get(i);
            if (null != asnDCDeviceErrorInfo) {

                // get device ID
                iDevID = asnDCDeviceErrorInfo.iDevID.intValue();
                // get network id
                iNeID = -1;

                // A missing NE id is passed to parseNEIDInt as -1.
                if (null != asnDCDeviceErrorInfo.iNeID) {

                    iNeID = asnDCDeviceErrorInfo.iNeID.intValue();
                }

                sNeID = DeviceInfoUtil.parseNEIDInt(iNeID);

                sDevName = "";
                DeviceInfo oDevice = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
                if (null != oDevice) {
                    sDevName = oDevice.getDevName();
                }

                sFailureReson = ErrorCodeReader.getInstance().getErrorDesc(asnDCDeviceErrorInfo.oErrorInfo.
                        iErrorNo);
                //创建一条多列表格的记录
                rowData = new Vector<Object>(4);
                rowData.add(sTaskName);
                rowData.add(sNeID);
                rowData.add(sDevName);
                rowData.add(sFailureReson);

                //add row in dialog
                rstDlg.addRowInModel(rowData);

                // update the task table in the task panel
                if (null != oTaskTablePanel) {
                    // errorDevSize is the full list size, null entries included, and the same
                    // value goes with every per-device call.
                    oTaskTablePanel.handleHighModeSetFailedRsp(iTaskID, iDevID, asnDCDeviceErrorInfo.oErrorInfo
                            , errorDevSize, taskResult);
                }

                DCDebugTracer.trace("dc receive set highEfficiency mode failed: " + sTaskName + ": " + sDevName
                                + "(" + sFailureReson + ")");
            }
        } // end of for (int i = 0;i <	asnDCHighModeConfigNotify.oDeviceErrorInfoLst.size(); i++)

        if (null == oTaskTablePanel) {
            DCDebugTracer.trace("[HighMode]handleHighModeSetFailureNotify:oTaskTablePanel is null");
            return;
        }

        // Uses the error info of the last non-null entry in the list. If every entry was null, no
        // whole-task call is made.
        if (null != asnDCDeviceErrorInfo) {
            // -1 stands for the whole task
            oTaskTablePanel.handleHighModeSetFailedRsp(iTaskID, -1, asnDCDeviceErrorInfo.oErrorInfo, errorDevSize,
                    taskResult);
        }

        // update the task table in the task panel
        oTaskTablePanel.updateTableView();

        // display failed information dialog
        Runnable runMb = new Runnable() {
            @Override
            public void run() {
                rstDlg.setVisible(true);
            }
        };

        SwingUtilities.invokeLater(runMb);

        // update the button state in the task panel
        DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();

        DCDebugTracer.trace("Method handleHighModeSetFailureNotify end");
    }

    /**
     * One-shot handler. After firing SLAVE_DEV_INFO it removes its own listener for message 44017,
     * so a later response is not handled until the listener is registered again. A decode failure
     * sends a fresh response that carries only the decode error number, so listeners never receive
     * fields from a failed decode and report the failure.
     */
    public static void updateSlaveDevInfo(MSGPacketExt oPacketExt, TaskAsynCommController reference) {
        AsnDCSlaveDevInfoRsp oAsnDCSlaveDevInfoRsp = new AsnDCSlaveDevInfoRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCSlaveDevInfoRsp,
                oPacketExt.getData());
        if (0 != iErrorCode) {
            DCDebugTracer.trace("updateSlaveDevInfo decode error : " + iErrorCode);
            oAsnDCSlaveDevInfoRsp = new AsnDCSlaveDevInfoRsp();
            oAsnDCSlaveDevInfoRsp.oErrorInfo.iErrorNo = BigInteger.valueOf(iErrorCode);
        }

        TaskEvent oTaskEvent = new TaskEvent(oAsnDCSlaveDevInfoRsp, TaskEventID.SLAVE_DEV_INFO);

        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

        DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO, reference);
    }

    /**
     * Logs each decoded upgrade-mode entry and reports a decode error to the SynProgressDlg
     * instance. UPGRADE_MODE_VALIDATION fires with the response object in both cases. This handler
     * does not remove its message listener.
     */
    public static void updateDevUpgradeMode(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode start.");
        AsnGetDevUpgradeModeRsp oAsnGetDevUpgradeModeRsp = new AsnGetDevUpgradeModeRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnGetDevUpgradeModeRsp,
                oPacketExt.getData());

        AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = oAsnGetDevUpgradeModeRsp.oDevUpgrModeInfoLst;
        for (int i = 0; i < oDevUpgrModeInfoLst.size(); i++) {
            AsnDevUpgrModeInfo oDevUpgrModeInfo = (AsnDevUpgrModeInfo) oDevUpgrModeInfoLst.get(i);
            if (null != oDevUpgrModeInfo) {
                DCDebugTracer.trace("oDevUpgrModeInfo:iUpgradeMode-->"
                        + oDevUpgrModeInfo.iUpgradeMode + " DevIndex:" + i);
            }
        }

        if (0 != iErrorCode) {
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeMode have error : " + iErrorCode);
            // 通知进度框失败
            SynProgressDlg.getInstance().notifyError(iErrorCode, "");
        }
        //通知升级模式设置
        TaskEvent oTaskEvent = new TaskEvent(oAsnGetDevUpgradeModeRsp, TaskEventID.UPGRADE_MODE_VALIDATION);

        //notify it to the event Notifier
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode end.");

    }

    /**
     * get the memory information of the devices
     *
     * @param oPacketExt MSGPacketExt
     */
    public static void updateDeviceMemoryInfo(MSGPacketExt oPacketExt, TaskAsynCommController reference) {

        // memory detail body
        AsnDCCheckDevMemoryRsp oAsnDCCheckDevMemoryRsp = new AsnDCCheckDevMemoryRsp();
        // decode message body
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCCheckDevMemoryRsp,
                oPacketExt.getData());

        // After a failed decode, a new empty response replaces the decoded one before the event
        // fires, so listeners get no partly decoded fields.
        if (0 != iErrorCode) {
            oAsnDCCheckDevMemoryRsp = new AsnDCCheckDevMemoryRsp();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        //通知升级前存储空间校验结果
        TaskEvent oTaskEvent = new TaskEvent(oAsnDCCheckDevMemoryRsp, TaskEventID.DC_GET_DEVICE_MEMORY_INFO);
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

        // Removes reference as the listener for DC_CHECK_MEMORY_ON_DEVICE after the single event,
        // as updateSlaveDevInfo does for its own command.
        DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE, reference);
    }

    //---------------------------------------------------------------------------------------------------------------------------
    public static void handleUpgradeFeasibilityCheck(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("Method handleUpgradeFeasibilityCheck start");
        // msg decode
        AsnT2000UpgradeFeasInfoRsp oAsnT2000UpgradeFeasInfoRsp = new AsnT2000UpgradeFeasInfoRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnT2000UpgradeFeasInfoRsp,
                oPacketExt.getData());
        // Unlike updateDeviceMemoryInfo, the response object is not replaced after a decode error,
        // and the message listener is not removed here.
        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        //通知升级前可行性校验结果
        TaskEvent oTaskEvent = new TaskEvent(oAsnT2000UpgradeFeasInfoRsp, TaskEventID.UPGARDE_FEASIBILTY_VALIDATION);
        //notify it to the event Notifier
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

        DCDebugTracer.trace("Method handleUpgradeFeasibilityCheck end");
    }

    //---------------------------------------------------------------
    //update the operation results of the devices in the task.
    public static void handleDeviceOperationResultResponse(MSGPacketExt oPacketExt) {
        // Rebuilds the cached per-operation results of each device in the task from the server's
        // full list. Decode errors and unknown task ids return without any message. Resources not
        // found in the task's device type are skipped with a trace.
        DCDebugTracer.trace("Method handleDeviceOperationResultResponse start");
        //decode the message
        AsnTaskResultRsp oAsnTaskResultRsp = new AsnTaskResultRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnTaskResultRsp, oPacketExt.getData());

        //Asn1 decode error
        if (0 != iErrorCode) {
            return;
        }

        //get the Task
        ITask oTask = TaskDataModel.getInstance().getTask(oAsnTaskResultRsp.iTaskId.intValue());

        if (null == oTask) {
            return;
        }

        //get the Task Device operation result List
        AsnTaskDevResultLst oAsnTaskDevResultLst = oAsnTaskResultRsp.oTaskDevResultLst;

        DeviceType oDevType = oTask.getDeviceType();
        AsnTaskDevResult oAsnTaskDevResult = null;
        AsnTaskResource oResourceInfo = null;
        Resource oResource = null;
        AsnTaskDevOpInfoLst oTaskDevOpInfoLst = null;

        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        int iDevID = -1;
        int iFrameID = -1;
        int iSlotID = -1;
        int iStackID = -1;

        int iLength = oAsnTaskDevResultLst.size();

        for (int i = 0; i < iLength; i++) {

            iDevID = -1;
            iFrameID = -1;
            iSlotID = -1;
            iStackID = -1;

            //get the device information object from the message.
            oAsnTaskDevResult = (AsnTaskDevResult) oAsnTaskDevResultLst.get(i);

            //get the device information
            oResourceInfo = oAsnTaskDevResult.oResourceInfo;
            // The device id must be present. Frame, slot and stack default to -1 when absent, as
            // in updateProgressInfo.
            iDevID = oResourceInfo.iDeviceId.intValue();

            if (null != oResourceInfo.iFrameId) {
                iFrameID = oResourceInfo.iFrameId.intValue();
            }

            if (null != oResourceInfo.iSlotId) {
                iSlotID = oResourceInfo.iSlotId.intValue();
            }

            if (null != oResourceInfo.iStackId) {
                iStackID = oResourceInfo.iStackId.intValue();
            }

            oResource = oDevType.getResource(iDevID, iFrameID, iSlotID, iStackID);

            if (null == oResource) {
                // this is not the associated resource in the task
                // so we don't need to update this resource
                DCDebugTracer.trace("can not ind resource in task ");
            } else {
                //update the resources operation details.
                oTaskDevOpInfoLst = oAsnTaskDevResult.oTaskDevOpInfoLst;

                // Both result caches are cleared before the rebuild, so an operation missing from
                // this response no longer shows an older result.
                int iOprSize = oTaskDevOpInfoLst.size();

                //需要清除所有已经缓存的操作结果
                oResource.clearOperationResults();
                oResource.clearOperResultsMap();

                for (int iDeviceIndex = 0; iDeviceIndex < iOprSize; iDeviceIndex++) {
                    oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oTaskDevOpInfoLst.get(iDeviceIndex);

                    //Add the operation result information to the resource object corresponding to the operationID
                    ResourceProgressInfo oResInfo = new ResourceProgressInfo();
                    //Operation id
                    oResInfo.setCurrentOperationId(new String(oAsnTaskDevOpInfo.strOpId));
                    oResInfo.setState(oAsnTaskDevOpInfo.enOpStatus.value);

                    // Display names come from the selected device type, while the resource itself
                    // was looked up in getDeviceType().
                    String strOprName = TaskCommUtil.getDisplayNameForOperation(oTask.getSelectedDeviceType(),
                            oResInfo.getCurrentOperationId());
                    oResInfo.setCurrentOperationName(strOprName);

                    //Add the error information
                    String strErrMsg = null;
                    if (null != oAsnTaskDevOpInfo.stErrorInfo.strResult) {
                        strErrMsg = new String(oAsnTaskDevOpInfo.stErrorInfo.strResult);
                    }
                    // stErrorInfo is read without a null check, so every operation entry must
                    // carry error info. Its text becomes the failure reason only when present.
                    oResInfo.setErrorType(oAsnTaskDevOpInfo.stErrorInfo.oResultType.value);
                    oResInfo.setErrorInfo(oAsnTaskDevOpInfo.stErrorInfo.iErrorNo.intValue(), strErrMsg);
                    if (null != strErrMsg) {
                        oResInfo.setFailureReason(strErrMsg);
                    }

                    // Start and end times are copied even when null, so the stored result matches
                    // the response exactly.
                    oResInfo.setStartTime(oAsnTaskDevOpInfo.oOprStartTime);
                    oResInfo.setEndTime(oAsnTaskDevOpInfo.oOprEndTime);

                    //operation status.
                    if (null != oAsnTaskDevOpInfo.enOpResult) {
                        oResInfo.setResult(oAsnTaskDevOpInfo.enOpResult.value);
                    }

                    oResource.addOprResultInfo(oResInfo.getCurrentOperationId(), oResInfo);
                }
            }
        }

        // notify the task panel to update the device's result.
        if (IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId())) {
            // Isolation tasks refresh the isolation info panel only when that panel exists. Other
            // tasks take the else branch, which reloads the task table panel through a selection
            // event on its tree table.
            if (null != DCFrameWorkUtil.getIsolationTaskInfoPanel()) {
                //用这个更新界面
                TaskEvent oTaskEvent = new TaskEvent(TaskEventID.DC_UPDATE_ISOLATION_TASK_OPERATION_DETAILS);
                DCFrameWorkUtil.getIsolationTaskInfoPanel().notifyEvent(oTaskEvent);
            }
        } else {
            DCFrameWorkUtil.getTaskTablePanel().notifyEvent(new DeviceTreeTableDataSelectionEventObject(
                    DCFrameWorkUtil.getTaskTablePanel().getTaskTreeTable()));
        }

        DCDebugTracer.trace("Method handleDeviceOperationResultResponse end");
    }

    //---------------------------------------------------------------------------------------------------------------------------
    /**
     * handles the notification of devices deleted from a task in a separate thread.
     */
    public static void handleDelResInTask(MSGPacketExt oPacketExt) {

        //实现延时加载，不影响当前界面的正常运行
        Thread oThread = new Thread(new Runnable() {
            // A new thread is started for each notification, so decoding and both events run off
            // the calling thread and off the Swing event thread, and the method returns at once.
            // The anonymous Runnable captures oPacketExt, so that parameter must stay effectively
            // final.
            @Override
            public void run() {
                DCDebugTracer.trace("handleDelResInTask - Method handleDelResInTask start");
                //msg body
                AsnDelDevInTaskNfy oAsnDelDevInTaskNfy = new AsnDelDevInTaskNfy();
                // msg decode
                int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDelDevInTaskNfy, oPacketExt.
                        getData());

                if (0 != iErrorCode) {

                    DCDebugTracer.trace("handleDelResInTask - ASN Decode failed on client side");

                    return;
                }

                // Get No. Of Devices Delete List
                int noOfDevices = oAsnDelDevInTaskNfy.oDevSetInfoLst.size();
                // Create the List which contains the device List
                List oResList = new ArrayList(4);

                Resource oResource = null;

                AsnDevSetInfo asnDeviceInfo = null;
                DCDebugTracer.trace("taskID : " + oAsnDelDevInTaskNfy.iTaskId.intValue());

                for (int i = 0; i < noOfDevices; i++) {

                    // Get the device information
                    asnDeviceInfo = (AsnDevSetInfo) oAsnDelDevInTaskNfy.oDevSetInfoLst.get(i);
                    // Create the Resource Class
                    oResource = new Resource();

                    // Each Resource built here carries only the device id; no frame, slot or other
                    // field is set.
                    DCDebugTracer.trace("devID : " + asnDeviceInfo.iDevId.intValue());
                    // Set the Device Id
                    oResource.setDeviceID(asnDeviceInfo.iDevId.intValue());
                    // Add the device to List
                    oResList.add(oResource);
                }
                // Notify the list to all the registerer
                TaskEvent taskEvent = new TaskEvent(oResList, oAsnDelDevInTaskNfy.iTaskId.intValue(),
                        TaskEventID.RESOURCE_DELETION_ONLY_IN_TASK, true);
                // The deletion list goes to TaskDataModel first, together with the task id. A
                // general TASK_LIST_REFRESH then goes through TaskInfoNotifier.
                TaskDataModel.getInstance().notifyTaskEvent(taskEvent);

                //关键地方 主要通知界面线程
                TaskEvent oTaskEvent = new TaskEvent(Boolean.TRUE, TaskEventID.TASK_LIST_REFRESH);
                //notify it to the event Notifier
                TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
                DCDebugTracer.trace("handleDelResInTask - Method handleDelResInTask end");
            }
        });
        oThread.start();
    }

    //-----------------------------------------------------------------------------------------------------------
    public static void handleCheckLoadSoftware(MSGPacketExt oPacketExt, TaskAsynCommController reference) {
        // Reports the software-compatibility check. A decode error flags LoadSoftwareCheckManager
        // and stops its progress dialog before the error dialog appears. The event fires in both
        // cases, and the listener for DC_CHECK_SW_FILE_COMPATIBILITY is then removed.
        DCDebugTracer.trace("Method handleCheckLoadSoftware start");
        // msg decode
        AsnSWCompatibilityCheckResp oAsnSWCompatibilityCheckResp = new AsnSWCompatibilityCheckResp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSWCompatibilityCheckResp,
                oPacketExt.getData());

        if (0 != iErrorCode) {
            LoadSoftwareCheckManager.getInstance().setError(true);
            LoadSoftwareCheckManager.getInstance().stopProgressDlg();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        TaskEvent oTaskEvent = new TaskEvent(oAsnSWCompatibilityCheckResp,
                TaskEventID.SOFTWARE_COMPATIBILITY_VALIDATION);

        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

        DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_CHECK_SW_FILE_COMPATIBILITY,
                reference);

        DCDebugTracer.trace("Method handleCheckLoadSoftware end");
    }

    public static void handleDeleteFileResponse(MSGPacketExt oPacketExt) {
        TaskAsynCommControllerHelperExt.handleDeleteFileResponse(oPacketExt);
    }

    /**
     * Fires DC_CANCEL_TASK_DEVICE_OPERATION first and only then updates the resource, so listeners
     * run before the cancelled flag changes.
     */
    public static void handleCancelFailureResponse(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("Method handleCancelFailureResponse start");
        // msg decode
        AsnCancelTaskRsp oAsnCancelTaskRsp = new AsnCancelTaskRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnCancelTaskRsp, oPacketExt.getData());

        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
        }

        TaskEvent oTaskEvent = new TaskEvent(oAsnCancelTaskRsp, TaskEventID.DC_CANCEL_TASK_DEVICE_OPERATION);
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        updateResourceForCancel(oAsnCancelTaskRsp);
        DCDebugTracer.trace("Method handleCancelFailureResponse end");
    }

    /**
     * Only a zero error code in the response clears the resource's cancelled flag; a nonzero code
     * leaves the flag as it was. An unknown task id returns early.
     */
    private static void updateResourceForCancel(AsnCancelTaskRsp oAsnCancelTaskRsp) {
        //step1
        int iTaskID = oAsnCancelTaskRsp.iTaskId.intValue();
        int iDevID = oAsnCancelTaskRsp.iDevId.intValue();
        int iErrorCode = oAsnCancelTaskRsp.iErrorCode.intValue();
        //step 2
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        if (null == oTask) {
            return;
        }
        //step 3
        Resource oRes = oTask.getDeviceType().getResource(iDevID);
        //setp 4
        //此处不判断oRes是否为空了
        if (0 == iErrorCode) {
            oRes.setOperationCancelled(false);
        }
    }

    /**
     * Must be called before the continue response is handled, because handleContinueTaskNotify
     * reads the flag and then resets it.
     */
    public static void setIsContinueNE(boolean bValue) {
        bisContinueNE = bValue;
    }
    
    public static void handleFreeIsolationDeviceTaskNotify(MSGPacketExt oPacketExt) {
        TaskAsynCommControllerHelperExt.handleFreeIsolationDeviceTaskNotify(oPacketExt);
    }
}
