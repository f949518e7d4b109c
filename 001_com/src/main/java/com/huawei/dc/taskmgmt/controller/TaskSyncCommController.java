/*
 * Turns task operations into request structures, sends each synchronously to the server under a
 * numeric command code, and converts the reply into an exception, an error number, a list, or
 * updates on model objects. Transport failures raise a DCException with the SEND_FAIL text.
 * Non-zero server error numbers are mostly thrown with their ErrorCodeReader description, though
 * some methods return them, return null or show a dialog. For operations whose result comes later,
 * TaskAsynCommController is registered as listener before sending and removed when the send or the
 * server fails. One lazily built instance holds a creation timestamp and a one-permit semaphore
 * that serializes operation-detail requests.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCancelTaskReq;
import com.huawei.dc.common.asndatacenter.AsnCheckReportAckRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckReportReq;
import com.huawei.dc.common.asndatacenter.AsnConfigureCompareReq;
import com.huawei.dc.common.asndatacenter.AsnConfigureCompareRsp;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskReq;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskReq;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevicesInfoForTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevicesInfoForTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDeviceFilesReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDeviceFilesRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCIsTaskExistReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackReq;
import com.huawei.dc.common.asndatacenter.AsnDCServerTimeRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnDCTaskTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCUpgradeTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDcDetailOperIdEnum;
import com.huawei.dc.common.asndatacenter.AsnDcDevDomainEnum;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDevVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultByTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultReq;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultRsq;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeImmediateRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.asndatacenter.AsnHighefficiencyModeEnum;
import com.huawei.dc.common.asndatacenter.AsnPauseTaskReq;
import com.huawei.dc.common.asndatacenter.AsnPauseTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnRetryTaskReq;
import com.huawei.dc.common.asndatacenter.AsnRetryTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckReq;
import com.huawei.dc.common.asndatacenter.AsnStartTaskReq;
import com.huawei.dc.common.asndatacenter.AsnStartTaskResp;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnT2000AutoUpgradeTaskReq;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResult;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultReq;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskMoveToCompleteReqLst;
import com.huawei.dc.common.asndatacenter.AsnTaskMoveToCompleteRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskReportBoardDetailInfoReq;
import com.huawei.dc.common.asndatacenter.AsnTaskReportBoardDetailInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResultReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.asndatacenter.AsnToleranceReq;
import com.huawei.dc.common.asndatacenter.AsnToleranceRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilitySupportReq;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.SnmpConfComInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskGroup;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportPacketInfo;
import com.beldatra.iview.util.SyncCommand;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import net.commustru.fstru.FStruct;

/**
 * 
 * This class is responsible for performing task synchronous communication with
 * server. This class is singleton and is accessed through the interface
 * "ITaskSyncCommController".
 * 
 */
public class TaskSyncCommController implements ITaskSyncCommController, IDCObjectDeallocator {
    /**
     * The single instance of class <class>TaskSyncCommController</class>
     */
    private static ITaskSyncCommController c_oTaskSyncController;

    /**
     * Set to System.nanoTime() when the single instance is built, and the sole input of equals and
     * hashCode. Two controllers compare equal only when they were created at the same nano-time
     * reading. The -1 initial value is overwritten in the constructor before any other member can
     * read it.
     */
    private long firstOpenClientTime = -1;
    
    /**
     * Constructor of class
     */
    private TaskSyncCommController() {
        firstOpenClientTime = System.nanoTime();
        // Make sure the asynchronous controller is created
        TaskAsynCommController.getInstance();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit creation time into an int the way Long.hashCode does (high word XOR low
        // word), then mixes it with 31. For a time of 5 the result is 31 * 1 + 5 = 36. This stays
        // consistent with equals because both read only firstOpenClientTime.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs the exact same class and the same creation time. A subclass instance or
        // any other type is never equal, and null returns false before the cast is reached.
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        TaskSyncCommController other = (TaskSyncCommController)obj;
        if (firstOpenClientTime != other.firstOpenClientTime) return false;
        return true;
    }

    /**
     * Returns the single instance
     * 
     * @return single instance for this class
     */
    public static synchronized ITaskSyncCommController getInstance() {
        // The check runs inside a synchronized static method, so concurrent first callers cannot
        // build two controllers. Registration with the destructor happens only when an instance is
        // created, so setToNULL followed by getInstance builds and registers a fresh controller.
        if (null == c_oTaskSyncController) {

            c_oTaskSyncController = new TaskSyncCommController();

            // Register the object for destructor
            DCObjectDestructor.getInstance().addObjectForDestructor((TaskSyncCommController)c_oTaskSyncController);
        }

        return c_oTaskSyncController;
    }

    /**
     * Returns the target versions known by the server
     * 
     * @param iDeviceTypeId
     *            : Device type id
     * @param iDeviceTypeVersionId
     *            : Device type version id
     * @param strUpdateToolPath
     *            : File download path (ON Server)
     * 
     * @return List : List of target versions
     */
    public List getVersionInfoFrmServer(int iDeviceTypeId, int iDeviceTypeVersionId, String strUpdateToolPath)
            throws DCException {
        

        List oLstTargetVersion = null;
        // Both ids travel as BigInteger fields of the request. The update tool path is set only
        // when it is non-null and non-empty, so an empty string leaves that request field as the
        // request class initializes it.
        AsnDCGetTargetVersionReq oAsnGetTargetVersionReq = new AsnDCGetTargetVersionReq();
        oAsnGetTargetVersionReq.iDeviceTypeId = BigInteger.valueOf(iDeviceTypeId);
        oAsnGetTargetVersionReq.iDeviceTypeVersionId = BigInteger.valueOf(iDeviceTypeVersionId);

        if (null != strUpdateToolPath &&
                0 != strUpdateToolPath.length()) {
            oAsnGetTargetVersionReq.strUpdateToolPath = strUpdateToolPath.getBytes();
        }

        AsnDCGetTargetVersionRsp oAsnDCGetTargetVersionRsp = new AsnDCGetTargetVersionRsp();
        // A transport failure throws from sendSyncCmdToServer before the reply is read. Only after
        // a successful send is the server error number in oErrorInfo checked, and a non-zero value
        // is thrown with its text from ErrorCodeReader.
        sendSyncCmdToServer(oAsnGetTargetVersionReq, oAsnDCGetTargetVersionRsp,
                43845);

        int iErrorCode = oAsnDCGetTargetVersionRsp.oErrorInfo.iErrorNo.intValue();

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode,
                    ErrorCodeReader.getInstance().getErrorDesc(oAsnDCGetTargetVersionRsp.oErrorInfo.iErrorNo));
        }

        // The server has reported success by this point, so the caller gets a list and never null.
        // The list is empty when the reply carries no version list; otherwise it is a fresh
        // ArrayList holding the reply's AsnDCTargetVersionInfo elements in the server's order.
        oLstTargetVersion = new ArrayList(0);

        if (null == oAsnDCGetTargetVersionRsp.oTargeVersionLst) {
            return oLstTargetVersion;
        }

        int iSizeOfLst = oAsnDCGetTargetVersionRsp.oTargeVersionLst.size();
        AsnDCTargetVersionInfo oAsnDCTargetVersionInfo = null;

        for (int i = 0; i < iSizeOfLst; i++) {
            oAsnDCTargetVersionInfo = (AsnDCTargetVersionInfo)oAsnDCGetTargetVersionRsp.oTargeVersionLst.get(i);
            oLstTargetVersion.add(oAsnDCTargetVersionInfo);
        }

        return oLstTargetVersion;
    }

    /**
     * Verifies, if a task is existing in the system.
     * 
     * @param strTaskName
     *            : Task name
     * @return int : An integer value (Error code returned by the server). 0
     *         means false and other value means true
     */
    public int checkIfTaskNameExist(String strTaskName) {        
        // The result merges two sources into one int. A failed send yields the DCException's error
        // code, a successful send yields the server's error number, and 0 comes back only when
        // both are zero. A caller that reads non-zero as "the name exists" therefore also gets
        // non-zero for a send failure.
        int iErrorCode = 0;

        // Create the request objects
        AsnDCIsTaskExistReq oAsnDCIsTaskExistReq = new AsnDCIsTaskExistReq();

        // Set the values to request object
        oAsnDCIsTaskExistReq.strTaskName = strTaskName.getBytes();

        // Create the response object
        AsnDCOpertionRsp oAsnOpRsp = new AsnDCOpertionRsp();

        try {
            sendSyncCmdToServer(oAsnDCIsTaskExistReq, oAsnOpRsp,
                    43844);
        }
        catch (DCException e) {
            DCDebugTracer.traceError("checkIfTaskNameExist" + e.getMessage());
            iErrorCode = e.getErrorCode();
        }

        // If no error occurred, process the response
        if (iErrorCode == 0) {
            iErrorCode = oAsnOpRsp.oErrorInfo.iErrorNo.intValue();
        }

        return iErrorCode;
    }

    /**
     * Creates task in system.
     * 
     * @param oTaskDataObj
     *            : Which ITask to create
     * 
     * @exception DCException
     *                : DC Exception accessing server
     */
    public void createTask(ITask oTaskDataObj, int iCmdCode) throws DCException {        
        int iInitialTaskId = oTaskDataObj.getTaskId();
        // The task object is copied field by field into this request. The id the task already
        // holds goes out as the initial task id, and the finished request is handed to
        // sendCreateTaskReq together with the caller's command code.
        AsnCreateTaskReq oAsnCreateTaskReq = new AsnCreateTaskReq();

        AsnCreateTaskRsp oAsnCreateTaskRsp = new AsnCreateTaskRsp();
        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.iTaskId = BigInteger.valueOf(iInitialTaskId);
        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.strTaskName = oTaskDataObj.getTaskName().getBytes();

        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.oAsnDevVersionInfo = new AsnDevVersionInfo();
        
        // The helper writes into the AsnDevVersionInfo created just above, which is already
        // attached to the request's common info.
        TaskSyncCommControllerHelper.updateDeviceVersionInfo(oTaskDataObj, oAsnCreateTaskReq.oTaskInfo.
                oTaskCommonInfo.oAsnDevVersionInfo);

        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.enHighefficiencyMode = new AsnHighefficiencyModeEnum(oTaskDataObj
                .getHighefficiencyMode());
        
        // Unless the task supports a third-party server, the empty string is what gets encoded, so
        // the request's server name field is filled either way.
        String strThirdPartyFTPName = "";
        if (oTaskDataObj.isThirdPartySupported()) {
            strThirdPartyFTPName = oTaskDataObj.getThirdPartyServerName();
        }
        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.strThirdPartyFTPName = strThirdPartyFTPName.getBytes();

        // A task without a content type is sent with upgrade type enum value 2. Otherwise the
        // type's id is mapped by TaskAsnSupportUtilities.
        if (null == oTaskDataObj.getTaskContentType()) {
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.enContentType = new AsnDCUpgradeTypeEnum(
                    2);
        }
        else {
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.enContentType = TaskAsnSupportUtilities
                    .getTaskContentType(oTaskDataObj
                            .getTaskContentType()
                            .getId());
        }

        if (null != oTaskDataObj.getStartTime()) {

            // The start time is copied into a new Calendar and shifted from local time to GMT
            // before sending, so the task's own start time object is not modified. Without a start
            // time the request field keeps its initial value.
            Calendar oStartTimeCal = Calendar.getInstance();
            oStartTimeCal.setTime(oTaskDataObj.getStartTime().getTime());

            // Switch the start time from local time to GMT
            DCTimeDateUtil.switchToGMTCalendar(oStartTimeCal);

            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.oStartTime = oStartTimeCal;
        }
        // The creating user is the one currently logged in, taken from the framework security
        // manager rather than from the task object.
        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getSecurityManager()
                .getUserId());

        // A null target version is sent as an empty byte array, so this field is always filled.
        if (null != oTaskDataObj.getTargetVersion()) {
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.strTargetVersion = oTaskDataObj.getTargetVersion().getBytes();
        }
        else {
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.strTargetVersion = "".getBytes();
        }
        // Every new task is sent with status enum value 0, whatever state the local task object
        // holds.
        oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.enTaskStatus = new AsnStatusEnum(0);

        // Both the value and its underscore companion are set, and only for offline tasks. An
        // online task leaves both at the request's defaults.
        if (oTaskDataObj.getIsOffLineTask()) {
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.bOfflineTask = oTaskDataObj
                    .getIsOffLineTask();
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo._bOfflineTask = oTaskDataObj
                    .getIsOffLineTask();
        }
        // Update task type to task info
        updateTaskType(oAsnCreateTaskReq.oTaskInfo, oTaskDataObj);

        /* update view type - start */
        TaskSyncCommControllerHelper.updateTaskViewType(oAsnCreateTaskReq.oTaskInfo, oTaskDataObj);
        /* update view type - end */

        // Update resource information to task info
        TaskSyncCommControllerHelper.updateResourceList(oAsnCreateTaskReq.oTaskInfo,
                oTaskDataObj.getSelectedDeviceType().getResources());

        // Task type ids 5 and 12 also carry an update level type. Other task types leave that part
        // of the task info untouched.
        if (oTaskDataObj.getTaskTypeId() == 5 ||
                oTaskDataObj.getTaskTypeId() == 12) {
            TaskSyncCommControllerHelper.updateUpdateLevelTpe(oAsnCreateTaskReq.oTaskInfo, oTaskDataObj);
        }

        // Update operations information to task info
        updateOperationList(oAsnCreateTaskReq.oTaskInfo, oTaskDataObj, false);

        // This block follows the operation list update, and it looks only at the load-software and
        // load-patch infos that are non-null at this point. With a third-party server name and FTP
        // info present, an info type of "SFTP" gives FTP type 2, "FTP" gives 1, and any other text
        // falls back to the task's load software type. Without them the load software type is
        // used. Example: a name is set and the type is "SFTP", so iFtpType becomes 2.
        if (oAsnCreateTaskReq.oTaskInfo.oLoadSWOpInfo != null) {
            String strThirdFTPName = oTaskDataObj.getThirdPartyServerName();
            ExternalFTPInfo xFtpInfo = oTaskDataObj.getThirdPartyFTPInfo();
            if (null != xFtpInfo &&
                    null != strThirdFTPName &&
                    0 != strThirdFTPName.length()) {
                String xftpType = xFtpInfo.getType();
                if ("SFTP".equals(xftpType)) {
                    // SFTP: 2
                    oAsnCreateTaskReq.oTaskInfo.oLoadSWOpInfo.iFtpType = new BigInteger(String.valueOf(2));
                }
                else if ("FTP".equals(xftpType)) {
                    // FTP: 1
                    oAsnCreateTaskReq.oTaskInfo.oLoadSWOpInfo.iFtpType = new BigInteger(String.valueOf(1));
                }
                else {
                    oAsnCreateTaskReq.oTaskInfo.oLoadSWOpInfo.iFtpType = new BigInteger(String.valueOf(oTaskDataObj
                            .getLoadSoftwareType()));
                }
            }
            else {
                oAsnCreateTaskReq.oTaskInfo.oLoadSWOpInfo.iFtpType = new BigInteger(String.valueOf(oTaskDataObj
                        .getLoadSoftwareType()));
            }
        }
        // The load-patch info gets the same mapping as the load-software info above, including the
        // fallback to getLoadSoftwareType(). Both operations therefore carry the same FTP type for
        // a given task.
        if(oAsnCreateTaskReq.oTaskInfo.oLoadPatchOpInfo != null)
        {
            String strThirdFTPName = oTaskDataObj.getThirdPartyServerName();
            ExternalFTPInfo xFtpInfo = oTaskDataObj.getThirdPartyFTPInfo();
            if (null != xFtpInfo &&
                    null != strThirdFTPName &&
                    0 != strThirdFTPName.length()) {
                String xftpType = xFtpInfo.getType();
                if ("SFTP".equals(xftpType)) {
                    // SFTP: 2
                    oAsnCreateTaskReq.oTaskInfo.oLoadPatchOpInfo.iFtpType = new BigInteger(String.valueOf(2));
                }
                else if ("FTP".equals(xftpType)) {
                    // FTP: 1
                    oAsnCreateTaskReq.oTaskInfo.oLoadPatchOpInfo.iFtpType = new BigInteger(String.valueOf(1));
                }
                else {
                    oAsnCreateTaskReq.oTaskInfo.oLoadPatchOpInfo.iFtpType = new BigInteger(String.valueOf(oTaskDataObj
                            .getLoadSoftwareType()));
                }
            }
            else {
                oAsnCreateTaskReq.oTaskInfo.oLoadPatchOpInfo.iFtpType = new BigInteger(String.valueOf(oTaskDataObj
                        .getLoadSoftwareType()));
            }
        }

        // The filled request is sent through the public sendCreateTaskReq, which can also be
        // called with a request built elsewhere.
        sendCreateTaskReq(oTaskDataObj, oAsnCreateTaskReq, oAsnCreateTaskRsp, iCmdCode);
        
    }

    /**
     * Send the Create Task request to server
     * 
     * @param oTask
     *            : The task to be created
     * @param oAsnCreateTaskReq
     *            : The Asn request object
     * @param iCmdCode
     *            : Whether create task will be triggered asynchronous way or
     *            synchronous way
     * @throws DCException
     */
    public void sendCreateTaskReq(ITask oTask, AsnCreateTaskReq oAsnCreateTaskReq,
            AsnCreateTaskRsp oAsnCreateTaskRsp, int iCmdCode) throws DCException {
        // Sends with the comm manager's sendSyncMsg directly, without the SyncCommand wrapper and
        // cursor changes that the private senders below use.
        DCDebugTracer.trace("create task start. iTaskId: " + oTask.getTaskId());
        // The data model records the name of the task being created before the request leaves.
        // Both failure paths reset it to an empty string; on success the name stays set.
        TaskDataModel.getInstance().setCreatingTaskName(new String(
            oAsnCreateTaskReq.oTaskInfo.oTaskCommonInfo.strTaskName));
        int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                DCFrameWorkUtil.getCommManager().getMSGHead(iCmdCode), oAsnCreateTaskReq, oAsnCreateTaskRsp);
        // A non-zero transport code clears the creating name and throws SEND_FAIL before the reply
        // is looked at.
        if (iErrorCode != 0) {
            TaskDataModel.getInstance().setCreatingTaskName("");
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }

        // The create reply keeps its error number in oAsnDCErrorCodeInfo rather than in the
        // oErrorInfo field that most replies in this class use.
        iErrorCode = oAsnCreateTaskRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();

        if (iErrorCode != 0) {
            TaskDataModel.getInstance().setCreatingTaskName("");
            // On a server error the current user id, client id and, when login info exists, user
            // name are traced before the exception is built.
            DCDebugTracer.trace("[Invalid User] userId : " +
                    DCFrameWorkUtil.getSecurityManager().getUserId());
            DCDebugTracer.trace("[Invalid User] ClientId : " +
                    DCFrameWorkUtil.getSecurityManager().getClientId());
            if (null != DCFrameWorkUtil.getSecurityManager().getLoginInfo()) {
                DCDebugTracer.trace("[Invalid User] userName : " +
                        DCFrameWorkUtil.getSecurityManager().getLoginInfo().getUserName());
            }

            // When the reply lists task resources, they are attached to the DCException. An absent
            // or empty list gives an exception with only the code and description.
            if (null != oAsnCreateTaskRsp.oTaskResourceLst &&
                    oAsnCreateTaskRsp.oTaskResourceLst.size() != 0) {
                throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                        oAsnCreateTaskRsp.oAsnDCErrorCodeInfo.iErrorNo), oAsnCreateTaskRsp.oTaskResourceLst);
            }
            else {
                DCDebugTracer.trace("oAsnCreateTaskRsp.oTaskResourceLst is null");
                throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                        oAsnCreateTaskRsp.oAsnDCErrorCodeInfo.iErrorNo));
            }
        }
    }

    /**
     * Updates the task type in the AsnTaskInfo object
     * 
     * @param oAsnTaskInfo
     *            : Task information to be filled
     * @param oTaskData
     *            : ITask [For which being created]
     */
    private void updateTaskType(AsnTaskInfo oAsnTaskInfo, ITask oTaskData) {
        // Maps the task's numeric type id to the ASN task type enum through TaskCommUtil and
        // stores it in the common info. createTask calls it before the view type, resources and
        // operations are filled.
        oAsnTaskInfo.oTaskCommonInfo.enTaskType = TaskCommUtil.getEnumForTaskType(oTaskData.
                getTaskTypeId());
    }

    /**
     * Update the Task data model to make its in sync with the server database
     */
    public void updateTaskTypes() {
        
        // Clear all task types, if any
        TaskDataModel.getInstance().clearTaskModel();

        // The model was cleared just above, so each call rebuilds the group set instead of
        // appending to the old one. Groups are added in the order of the ids from
        // TaskGroup.getTaskGroupIdLst(), and each is fetched through the helper.
        ITaskGroup oITaskGroup = null;
        int[] taskGroups = TaskGroup.getTaskGroupIdLst();
        int iTaskGroupsNum = taskGroups.length;
        
        for (int i = 0; i < iTaskGroupsNum; i++) {
            oITaskGroup = TaskSyncCommControllerHelper.getTaskGroup(taskGroups[i]);
            // Add the task group to data model
            TaskDataModel.getInstance().addTaskGroup(oITaskGroup);
        }
        
    }

    /**
     * A null id array returns an empty list without contacting the server, while an empty array
     * still sends a request with no ids. All ids go into one delete request. A non-zero server
     * error number is shown in an error dialog, not thrown. After any completed send the method
     * returns null.
     */
    public List deleteTasks(int[] arrTaskIDs) throws DCException {
        if (null == arrTaskIDs) {
            return new ArrayList(0);
        }

        AsnDeleteTaskReq oDeleteReq = new AsnDeleteTaskReq();
        AsnDeleteTaskRsp oDeleteRsp = new AsnDeleteTaskRsp();

        for (int i = 0; i < arrTaskIDs.length; i++) {
            oDeleteReq.addElement(BigInteger.valueOf(arrTaskIDs[i]));
        }

        sendSyncCmdToServer(oDeleteReq, oDeleteRsp, 43900);

        if (oDeleteRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oDeleteRsp.oErrorInfo.iErrorNo.intValue(),
                    ResourceManager.getInstance().getResString("ERROR"), 0);
            return null;
        }

        return null;
    }

    /**
     * Send the delete failed operation of device in task request
     * 
     * @param oAsnDelDevInTaskReq
     *            : The request to Delete the failed operation of device in
     *            task
     * @param oAsnDelDevInTaskRsp
     *            is the response for delete operation:
     * @throws DCException
     */
    public void deleteFailDevOperation(AsnDelDevInTaskReq oAsnDelDevInTaskReq, AsnDelDevInTaskRsp oAsnDelDevInTaskRsp)
            throws DCException {
        // The caller builds both the request and the response, and this method only sends them
        // under command 44071, throwing on a transport failure. The server error number stays in
        // the caller's response object for the caller to check.
        sendSyncCmdToServer(oAsnDelDevInTaskReq, oAsnDelDevInTaskRsp,
                44071);
    }

    /**
     * Check if devices has different version information or board types under
     * one task.
     * 
     * @param arrTaskIDs
     *            array of task ids.
     * @return AsnDCCheckDevicesInfoForTaskRsp Response containing
     *         CHeckDevicesInfo for this task, or null if sending failed.
     */
    public AsnDCCheckDevicesInfoForTaskRsp checkDevicesInfoForTask(int[] arrTaskIDs) {
        // Unlike most methods here, a send failure is traced and turned into a null return instead
        // of an exception, so callers must check for null. A successful send returns the reply
        // without checking its error number.
        AsnDCCheckDevicesInfoForTaskReq oAsnDCCheckDevicesInfoForTaskReq = new AsnDCCheckDevicesInfoForTaskReq();
        AsnDCCheckDevicesInfoForTaskRsp oAsnDCCheckDevicesInfoForTaskRsp = new AsnDCCheckDevicesInfoForTaskRsp();

        /*
         * Collect all the information required for CheckDevicesInfoForTask send
         * it to server.
         */
        for (int i = 0; i < arrTaskIDs.length; i++) {
            oAsnDCCheckDevicesInfoForTaskReq.iTaskIDs.addElement(BigInteger.valueOf(arrTaskIDs[i]));
        }

        // Two status filters go with the task ids: enum values 3 and 0, added in that order.
        AsnStatusEnum firstAsnStatusEnum = new AsnStatusEnum();
        firstAsnStatusEnum.value = 3;

        AsnStatusEnum secondeAsnStatusEnum = new AsnStatusEnum();
        secondeAsnStatusEnum.value = 0;

        oAsnDCCheckDevicesInfoForTaskReq.enTaskStatusLst.addElement(firstAsnStatusEnum);
        oAsnDCCheckDevicesInfoForTaskReq.enTaskStatusLst.addElement(secondeAsnStatusEnum);

        try {
            sendSyncCmdToServer(oAsnDCCheckDevicesInfoForTaskReq, oAsnDCCheckDevicesInfoForTaskRsp,
                    43969);
        }
        catch (DCException e) {
            DCDebugTracer.trace(e);
            return null;
        }

        return oAsnDCCheckDevicesInfoForTaskRsp;
    }

    /**
     * Starts a task or list of tasks.
     * 
     * @param arrTaskIDs
     *            : Task IDs as int
     * @return List : List will be one of the error code for each task
     * 
     * @exception DCException
     */
    public List startTask(int[] arrTaskIDs) throws DCException {
        // A null or empty id array returns an empty list without a server round trip.
        if ((null == arrTaskIDs) ||
                (0 == arrTaskIDs.length)) {
            return new ArrayList(0);
        }

        DCDebugTracer.trace("Method startTask start");
        AsnStartTaskReq oAsnStartTaskReq = new AsnStartTaskReq();
        AsnStartTaskResp oAsnStartTaskResp = new AsnStartTaskResp();

        for (int i = 0; i < arrTaskIDs.length; i++) {
            oAsnStartTaskReq.addElement(BigInteger.valueOf(arrTaskIDs[i]));
        }

        // All ids go into one request. The list returned is what
        // TaskCommUtil.getFailedTaskIDsFromStartTaskResponse extracts from the reply, with no
        // separate check of an overall error number here.
        sendSyncCmdToServer(oAsnStartTaskReq, oAsnStartTaskResp,
                43902);
        List oTaskResultList = TaskCommUtil.getFailedTaskIDsFromStartTaskResponse(oAsnStartTaskResp);
        DCDebugTracer.trace("Method startTask end");
        return oTaskResultList;
    }

    /**
     * Pauses a task or list of tasks.
     * 
     * @param oTaskResourceMap
     *            : Task resource map
     * @param iReqLevel
     *            Indicates the level of pause request
     * @return List : List will be one of the error code for each task
     * 
     * @exception DCException
     */
    public List pauseTasks(HashMap oTaskResourceMap, int iReqLevel) throws DCException {
        // A null map gives null here, whereas startTask and moveTasksToCompleted return an empty
        // list for missing input.
        if (null == oTaskResourceMap) {
            return null;
        }
        DCDebugTracer.trace("Method pauseTasks start");
        AsnPauseTaskReq oAsnPauseTaskReq = new AsnPauseTaskReq();
        AsnPauseTaskRsp oAsnPauseTaskRsp = new AsnPauseTaskRsp();

        // TaskCommUtil turns the task-to-resource map into AsnTaskReq entries. Each entry gets the
        // same request level before it is added to the pause request.
        List oTaskReqList = TaskCommUtil.populateTaskReqList(oTaskResourceMap);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);
            oAsnTaskReq.iReqLevel = BigInteger.valueOf(iReqLevel);
            oAsnPauseTaskReq.add(oTaskReqList.get(i));
        }

        sendSyncCmdToServer(oAsnPauseTaskReq, oAsnPauseTaskRsp,
                43904);

        List oTaskResultList = new java.util.ArrayList();

        // There are three result shapes. With an absent or zero error, the per-task results come
        // from oTaskRspList. With a non-zero error and a non-empty oTaskRspList, the per-task
        // results are still used. Only when the error is non-zero and the task list is empty does
        // the returned list hold the single oErrorInfo object, so callers must handle an element
        // that is the error info itself.
        if (oAsnPauseTaskRsp.oErrorInfo != null && oAsnPauseTaskRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            /*
             * In case of error, priority is given to oTaskRspList rather than 
             * oErrorInfo.iErrorNo
             */

            if (null != oAsnPauseTaskRsp.oTaskRspList && oAsnPauseTaskRsp.oTaskRspList.size() > 0) {
                oTaskResultList = TaskCommUtil.getResultListForTaskOperation(oAsnPauseTaskRsp
                        .oTaskRspList);
            }
            else {
                oTaskResultList.add(oAsnPauseTaskRsp.oErrorInfo);
            }

        }
        else {
            oTaskResultList = TaskCommUtil.getResultListForTaskOperation(oAsnPauseTaskRsp.oTaskRspList);
        }

        DCDebugTracer.trace("Method pauseTasks end");

        return oTaskResultList;
    }

    /**
     * Sends a continue request for task or list of tasks.
     * 
     * @param oTaskResourceMap
     *            : Task resource map
     * @return AsnContinueTaskRsp : Response of the server, or null if nothing
     *         was sent
     * 
     * @exception DCException
     */
    public AsnContinueTaskRsp continueTasks(HashMap oTaskResourceMap, boolean bContinueNextOperation,
        boolean bContainUFCResource,boolean bContainLoadFailedBoard, DCSortableTreeTable oTaskTreeTable) throws DCException {
       // A null or empty map returns null, with nothing sent and no dialog shown.
       if ((null == oTaskResourceMap) ||
                (0 == oTaskResourceMap.size())) {
            return null;
        }

        DCDebugTracer.trace("[manualGroup]continueTasks:" + bContinueNextOperation);

        AsnContinueTaskReq oAsnContinueTaskReq = new AsnContinueTaskReq();
        AsnContinueTaskRsp oAsnContinueTaskRsp = new AsnContinueTaskRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(oTaskResourceMap);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        int confirmOutput;

        // Three flags, gathered over all task requests, decide the confirmation dialog. The first
        // says whether to show it at all. The second says whether any task continues only part of
        // its device type's resources. The third says whether any task in state 4 has selected
        // resources that are in the activation step.
        boolean bShowPauseContinueMsg = false;
        boolean bisActivePause = false;
        boolean bisContinueNE = false;

        ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);

            ITask oTask = oTaskDataModel.getTask(oAsnTaskReq.iTaskID.intValue());
            TaskProgressInfo oTaskPro = oTask.getTaskProgressInfo();

            // Once a flag is set, it is not re-evaluated for later tasks. Example: a task whose
            // device type has 4 resources but whose request holds 2 sets bisContinueNE.
            if (!bisContinueNE) {
                if ((oAsnTaskReq.oTaskResLst.size() < oTask.getDeviceType().getResources().size())) {
                    bisContinueNE = true;
                }
            }

            // This flag depends only on the two caller flags, but it is set inside the loop, so it
            // turns on only when at least one task request exists.
            if (!bContainUFCResource && !bContainLoadFailedBoard) {
                bShowPauseContinueMsg = true;
            }

            if (!bisActivePause) {
                if (oTaskPro.getState() == 4) {
                    if (TaskInfoUtil.isResourceParseInActivationStep(oTask, oAsnTaskReq.oTaskResLst)) {
                        bisActivePause = true;
                    }
                }
            }

            DCDebugTracer.trace("DC::continueTasks()in loop:" + bContinueNextOperation);

            // Both the value and its underscore companion are set on every task request before it
            // joins the continue request.
            oAsnTaskReq._bIsContinueNextOper = bContinueNextOperation;
            oAsnTaskReq.bIsContinueNextOper = bContinueNextOperation;

            oAsnContinueTaskReq.add(oAsnTaskReq);
        }

        // The message is chosen as follows: the activation warning (warning title, option type 2)
        // wins over the partial-device message, which wins over the default continue message
        // (confirm title, option type 3). Any answer other than 0 returns null without sending.
        if (bShowPauseContinueMsg) {
            String msg = ResourceManager.getInstance().getResString("TASK_CONTINUE_CONFIRM_MSG");
            String msg_title = ResourceManager.getInstance().getResString("CONFIRM");
            int msg_Opt = 3;

            if (bisContinueNE) {
                msg = ResourceManager.getInstance().getResString("NE_CONTINUE_CONFIRM_MSG");
            }

            if (bisActivePause) {
                msg = ResourceManager.getInstance().getResString("BEFORE_ACTIVATION_OPERATIONE_MSG");
                msg_title = ResourceManager.getInstance().getResString("WARNING");
                msg_Opt = 2;
            }

            confirmOutput = DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    msg,
                    msg_title,
                    0, msg_Opt);

            if (0 != confirmOutput) {
                return null;
            }
            else {
                // The partial-continue state goes to the asynchronous helper only when the
                // confirmed message is the partial-device one, that is, partial resources were
                // selected and no activation warning replaced it. When no dialog is shown, the
                // helper is not told at all.
                if (msg.equals(ResourceManager.getInstance().getResString("NE_CONTINUE_CONFIRM_MSG"))) {
                    TaskAsynCommControllerHelper.setIsContinueNE(bisContinueNE);
                }
            }
        }

        if (null != oAsnTaskReq) {
            DCDebugTracer.trace("DC::continueTasks()out loop:" + oAsnTaskReq.bIsContinueNextOper);
        }
        DCDebugTracer.trace("DC::continueTasks()out loop:" + oAsnTaskReq.bIsContinueNextOper);

        // All task requests go out in one continue request under 43905, and the reply is returned
        // without checking its error number.
        sendSyncCmdToServer(oAsnContinueTaskReq, oAsnContinueTaskRsp,
                43905);

        return oAsnContinueTaskRsp;
    }

    /**
     * Sends a next operation request for task or list of tasks.
     * 
     * @param oTaskResourceMap
     *            : Task resource map
     * @return AsnContinueTaskRsp : Response of the server, or null if nothing
     *         was sent
     * 
     * @exception DCException
     */
    public AsnContinueTaskRsp nextOperation(HashMap oTaskResourceMap,
            boolean bContinueNextOperation, DCSortableTreeTable oTaskTreeTable) throws DCException {
        // Builds requests the same way as continueTasks, but with no confirmation dialog, no
        // partial-continue state and command 44075 instead of 43905. The reply is returned
        // unchecked.
        if ((null == oTaskResourceMap) ||
                (0 == oTaskResourceMap.size())) {
            return null;
        }

        DCDebugTracer.trace("[manualGroup]nextOperation:" + bContinueNextOperation);

        AsnContinueTaskReq oAsnContinueTaskReq = new AsnContinueTaskReq();
        AsnContinueTaskRsp oAsnContinueTaskRsp = new AsnContinueTaskRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(oTaskResourceMap);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);

            DCDebugTracer.trace("DC::nextOperation()in loop:" + bContinueNextOperation);

            oAsnTaskReq._bIsContinueNextOper = bContinueNextOperation;
            oAsnTaskReq.bIsContinueNextOper = bContinueNextOperation;

            oAsnContinueTaskReq.add(oAsnTaskReq);
        }

        if (null != oAsnTaskReq) {
            DCDebugTracer.trace("DC::nextOperation()out loop:" + oAsnTaskReq.bIsContinueNextOper);
        }

        sendSyncCmdToServer(oAsnContinueTaskReq, oAsnContinueTaskRsp, 44075);

        return oAsnContinueTaskRsp;
    }

    /**
     * Sends a retry request for task or list of tasks.
     * 
     * @param mapSelectedResources
     *            : Task resource map
     * @return int : Error code returned by the server
     * 
     * @exception DCException
     */
    public int retryOperation(HashMap mapSelectedResources, boolean bContinueNextOpr) throws DCException {
        // Every task request gets the continue-next flag pair, then one retry request is sent
        // under 43909. Transport failures throw, but the server's error number is returned rather
        // than thrown, so 0 means the server accepted the retry.
        DCDebugTracer.trace("Method retryOperation start");
        AsnRetryTaskReq oAsnRetryTaskReq = new AsnRetryTaskReq();
        AsnDCSyncRsp oAsnRetryTaskRsp = new AsnDCSyncRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(mapSelectedResources);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);
            oAsnTaskReq._bIsContinueNextOper = bContinueNextOpr;
            oAsnTaskReq.bIsContinueNextOper = bContinueNextOpr;
            oAsnRetryTaskReq.add(oAsnTaskReq);
        }

        sendSyncCmdToServer(oAsnRetryTaskReq, oAsnRetryTaskRsp,
                43909);

        DCDebugTracer.trace("Method retryOperation end");
        return oAsnRetryTaskRsp.oErrorInfo.iErrorNo.intValue();
    }
    
    
    public int retryDiffusionTaskOperation(Map<Integer, THashSet<Resource>> oTaskFailedResourceMap) throws DCException {
        // TaskCommUtil fills the retry request straight from the map of task id to failed
        // resources. This variant uses command 44081 and, like retryOperation, returns the server
        // error number instead of throwing it.
        DCDebugTracer.trace("Method retryDiffusionTaskOperation start");
        AsnRetryTaskReq oAsnRetryTaskReq = new AsnRetryTaskReq();
        AsnDCSyncRsp oAsnRetryTaskRsp = new AsnDCSyncRsp();

        TaskCommUtil.boxRetryDiffusionTaskReq(oTaskFailedResourceMap, oAsnRetryTaskReq);
        
        sendSyncCmdToServer(oAsnRetryTaskReq, oAsnRetryTaskRsp,
                44081);

        DCDebugTracer.trace("Method retryDiffusionTaskOperation end");
        return oAsnRetryTaskRsp.oErrorInfo.iErrorNo.intValue();
    }

    /**
     * Sends an activate request for task or list of tasks.
     * 
     * @param mapSelectedResources
     *            : Task resource map
     * @return List : List will be one of the error code for each task
     * 
     * @exception DCException
     */
    public List<TaskOpResultInfo> activeOperation(HashMap mapSelectedResources) throws DCException {
        
        // Ask the user to confirm the activation
        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("BOARD_ACTIVATE_OPERATION_CONFIRMATION_MSG"),
                ResourceManager.getInstance().getResString("CONFIRM"),
                0);
        // The confirmation comes first. Any answer other than 0 returns null, and no request is
        // built. After a send, the per-task results come from oTaskRspList, and the reply's
        // overall error number is not consulted.
        if (0 != iConfirmOutput) {
            return null;
        }
        
        DCDebugTracer.trace("Method activeOperation start");
        AsnRetryTaskReq oAsnRetryTaskReq = new AsnRetryTaskReq();
        AsnRetryTaskRsp oAsnRetryTaskRsp = new AsnRetryTaskRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(mapSelectedResources);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);
            oAsnRetryTaskReq.add(oAsnTaskReq);
        }

        sendSyncCmdToServer(oAsnRetryTaskReq, oAsnRetryTaskRsp,
                44051);

        List<TaskOpResultInfo> oTaskOpResultList = TaskCommUtil.getResultListForTaskOperation(oAsnRetryTaskRsp.
                oTaskRspList);
        DCDebugTracer.trace("Method activeOperation end");
        return oTaskOpResultList;
    }

    /**
     * Sends a cancel request for task.
     * 
     * @param mapSelectedResources
     *            : Task resource map
     * @return AsnContinueTaskRsp : Response of the server
     * 
     * @exception DCException
     */
    public AsnContinueTaskRsp cancelOperation(HashMap mapSelectedResources) throws DCException {
        // Task requests are added unchanged, with no continue-next flags, to a cancel request sent
        // under 44018.
        DCDebugTracer.trace("Method cancelOperation start");
        AsnCancelTaskReq oAsnCancelTaskReq = new AsnCancelTaskReq();
        AsnContinueTaskRsp oAsnCancelTaskRsp = new AsnContinueTaskRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(mapSelectedResources);
        int iTaskCount = oTaskReqList.size();
        AsnTaskReq oAsnTaskReq = null;

        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq)oTaskReqList.get(i);
            oAsnCancelTaskReq.add(oAsnTaskReq);
        }

        // The listener is registered before the request is sent. After a successful send it stays
        // registered; this method removes it only on the failure paths.
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_TASK_CANCEL_DEVICE_OPERATION,
                (TaskAsynCommController)TaskAsynCommController.getInstance());

        // Its return value is discarded. The call only obtains the CancelOperationResultManager
        // singleton before the request goes out.
        CancelOperationResultManager.getInstance();

        // Send sync request to server. The result is received by the
        // asynchronous message listener
        sendSyncCmdToServer(oAsnCancelTaskReq, oAsnCancelTaskRsp,
                44018, 44018);

        // Remove the listener on error
        int iErrorCode = oAsnCancelTaskRsp.oErrorInfo.iErrorNo.intValue();
        // A non-zero code means no asynchronous result will follow, so the listener added above is
        // removed before throwing. If the send itself fails, the sender removes the listener and
        // throws before this point.
        if (iErrorCode != 0) {
            DCDebugTracer.trace("Error in DC_TASK_CANCEL_DEVICE_OPERATION request : " +
                    ErrorCodeReader.getInstance().getErrorDesc(oAsnCancelTaskRsp.oErrorInfo.iErrorNo));
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_TASK_CANCEL_DEVICE_OPERATION,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw new DCException(iErrorCode, ErrorCodeReader
                    .getInstance().getErrorDesc(oAsnCancelTaskRsp.oErrorInfo.iErrorNo));
        }

        DCDebugTracer.trace("Method cancelOperation end");
        return oAsnCancelTaskRsp;
    }

    /**
     * Sends a Rollback request for task.
     * 
     * @param mapSelectedResources
     *            : Task resource map
     * @return AsnContinueTaskRsp : Response of the server
     * 
     * @exception DCException
     */
    public AsnContinueTaskRsp rollbackOperation(HashMap mapSelectedResources) throws DCException {
        // The helper converts the resource map into the rollback request. A non-zero server error
        // is traced and thrown; otherwise the reply is returned to the caller.
        DCDebugTracer.trace("Method rollbackOperation start");
        AsnDCRollBackReq oAsnDCRollBackReq = new AsnDCRollBackReq();
        AsnContinueTaskRsp oAsnRollBackRsq = new AsnContinueTaskRsp();
        TaskSyncCommControllerHelper.fillRollBackReq(mapSelectedResources, oAsnDCRollBackReq);

        sendSyncCmdToServer(oAsnDCRollBackReq, oAsnRollBackRsq, 43946);

        int iErrorCode = oAsnRollBackRsq.oErrorInfo.iErrorNo.intValue();
        if (oAsnRollBackRsq.oErrorInfo.iErrorNo.intValue() != 0) {
            DCDebugTracer.trace("Error in DC_ROLLBACK request : " +
                    ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode)));
        }
        DCDebugTracer.trace("Method rollbackOperation end");
        return oAsnRollBackRsq;
    }

    /**
     * Sends a recheck request for devices in task.
     * 
     * @param mapSelectedResources
     *            : Task resource map
     * @return int : Error code returned by the server
     * 
     * @exception DCException
     */
    public int recheckOperation(HashMap mapSelectedResources) throws DCException {
        // Reuses the retry request type but sends under 43999, adding the task requests unchanged.
        // It returns the server error number instead of throwing it.
        DCDebugTracer.trace("Method recheckOperation start");
        AsnRetryTaskReq oAsnRetryTaskReq = new AsnRetryTaskReq();
        AsnDCSyncRsp oAsnRetryTaskRsp = new AsnDCSyncRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(mapSelectedResources);
        int iTaskCount = oTaskReqList.size();
        for (int i = 0; i < iTaskCount; i++) {
            oAsnRetryTaskReq.add(oTaskReqList.get(i));
        }

        sendSyncCmdToServer(oAsnRetryTaskReq, oAsnRetryTaskRsp,
                43999);
        DCDebugTracer.trace("Method recheckOperation end");
        return oAsnRetryTaskRsp.oErrorInfo.iErrorNo.intValue();
    }

    /**
     * Request server to move the task to completed task list
     * 
     * @param arrTasks
     *            : Array of ITask IDs which need to be moved to completed
     * @exception DCException
     *                : DC Related exception
     */
    public List moveTasksToCompleted(ITask[] arrTasks) throws DCException {
        // Null or empty input returns an empty list without contacting the server. Each task
        // contributes only its id, wrapped in an AsnDCTaskTypeInfo, and all go out in one request
        // under 43913.
        if ((null == arrTasks) ||
                (0 == arrTasks.length)) {
            return new ArrayList(0);
        }

        DCDebugTracer.trace("Method moveTasksToCompleted start");
        AsnTaskMoveToCompleteReqLst oMoveToCompletedTaskLst = new AsnTaskMoveToCompleteReqLst();
        AsnTaskMoveToCompleteRsp oMoveToCompletedRsp = new AsnTaskMoveToCompleteRsp();

        AsnDCTaskTypeInfo oAsnTaskInfo = null;

        for (int i = 0; i < arrTasks.length; i++) {
            oAsnTaskInfo = new AsnDCTaskTypeInfo();
            oAsnTaskInfo.iTaskId = BigInteger.valueOf(arrTasks[i].getTaskId());
            oMoveToCompletedTaskLst.add(oAsnTaskInfo);
        }

        sendSyncCmdToServer(oMoveToCompletedTaskLst, oMoveToCompletedRsp,
                43913);
        List oTaskResultList = TaskCommUtil.getFailedTaskIDsFromMoveToCompletedResponse(oMoveToCompletedRsp);
        DCDebugTracer.trace("Method moveTasksToCompleted end");
        return oTaskResultList;
    }

    /**
     * reset the member variable value to null for dc and UC switch
     */
    public void setToNULL() {
        // Only drops the static reference; the old instance is not unregistered here. The next
        // getInstance call builds and registers a new controller with a new creation time, which
        // is not equal to the old one.
        c_oTaskSyncController = null;
    }

    /**
     * Request server to get the Checkreport
     * 
     * @param int taskId Reportlevel taskResLst
     * @return int size of Reports
     * @exception DCException
     *                : DC Related exception
     */
    public int getCheckReportDetails(int iTaskID, THashSet<Resource> resourceList, int checkReportType)
            throws DCException {
        // The command code is chosen from the report type by the helper. The task must be in the
        // data model, because its device type is read right after the request is built.
        AsnCheckReportAckRsp oAsnCheckReportRsp = new AsnCheckReportAckRsp();

        AsnCheckReportReq oAsnCheckReportReq = TaskCommUtil.getCheckReportRequest(iTaskID, resourceList,
                checkReportType);

        int iCommandCode = TaskSyncCommControllerHelper.getCommandCodeForReportType(checkReportType);
        ITask task = TaskDataModel.getInstance().getTask(iTaskID);
        DeviceType deviceType = task.getDeviceType();

        // -1 is kept when the task has no device type. Only domain 2 takes the timed branch; every
        // other domain uses the default sender.
        int iDeviceDomain = -1;
        if (null != deviceType) {
            iDeviceDomain = deviceType.getDeviceDomain();
        }

        // Only domain 2 device types that report upgrade mode 4096 as supported by all devices get
        // a timeout that grows with the device count.
        if (2 == iDeviceDomain) {
            boolean isSupport = deviceType.isUpgradeModeSupportedByAllDevices(
                    4096);
            if (isSupport) {
                int timeout = 0;
                int CHECK_TIME_OUT = 5 * 60 * 1000; //5min
                int deviceCnt = resourceList.size();

                // Report types 0 and 1 allow 5 minutes per device, and type 2 allows 10. Example:
                // 3 devices and type 0 give 300000 * 3 = 900000 ms, and type 2 gives 1800000 ms.
                // Any other type is only traced, and the request goes out with a timeout of 0.
                if (0 == checkReportType || 1 == checkReportType) {
                    timeout = CHECK_TIME_OUT * deviceCnt;
                }
                else if (2 == checkReportType) {
                    // 10min per device
                    timeout = 10 * 60 * 1000 * deviceCnt;
                }
                else {
                    DCDebugTracer.trace("checkReportType error : " + checkReportType);
                }

                sendSyncCmdToServerWithTimeoutTime(oAsnCheckReportReq, oAsnCheckReportRsp,
                        iCommandCode, timeout);
            }
            else {
                sendSyncCmdToServer(oAsnCheckReportReq, oAsnCheckReportRsp,
                        iCommandCode);
            }
        }
        else {
            sendSyncCmdToServer(oAsnCheckReportReq, oAsnCheckReportRsp,
                    iCommandCode);
        }

        int iErrorCode = oAsnCheckReportRsp.oErrorInfo.iErrorNo.intValue();

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode,
                    ErrorCodeReader.getInstance().getErrorDesc(oAsnCheckReportRsp.oErrorInfo.iErrorNo));
        }
        else {
            // On success, the shared ReportPacketInfo records the number of report tables and
            // drops any collected packets before the count is returned, so packets from an earlier
            // report are not kept alongside the new count.
            ReportPacketInfo instance = ReportPacketInfo.getInstance();

            instance.setPacketNum(oAsnCheckReportRsp.iNumOfReportTable.intValue());
            instance.clearPacketLstInfo();
        }

        return oAsnCheckReportRsp.iNumOfReportTable.intValue();
    }

    /**
     * get the task result from server task result infomation Screen
     * 
     * @param iTaskId
     * @param asnTaskResultRsp
     * @throws DCException
     */
    public void getTaskResultFrmServer(int iTaskId, AsnTaskResultRsp asnTaskResultRsp) throws DCException {
        // Asks for the whole task's result with command 43928. The caller supplies the response
        // object and reads it after the call, and a server error is thrown.
        AsnTaskResultReq asnTaskResultReq = new AsnTaskResultReq();
        asnTaskResultReq.iTaskID = new BigInteger(String.valueOf(iTaskId));
        sendSyncCmdToServer(asnTaskResultReq, asnTaskResultRsp,
                43928);
        int iErrorCode = asnTaskResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    asnTaskResultRsp.oErrorInfo.iErrorNo));
        }
    }

    public void getTaskResultFrmServer(int iTaskId, List<Resource> oInputResourceList,
        AsnTaskResultRsp asnTaskResultRsp) throws DCException {
        // Uses the same command as the overload above, restricted to the given boards. Each
        // resource contributes its device, frame and slot ids, plus its software version when one
        // is set. An empty list sends a request with an empty board list.
        AsnTaskResultReq asnTaskResultReq = new AsnTaskResultReq();
        asnTaskResultReq.iTaskID = new BigInteger(String.valueOf(iTaskId));
        AsnTaskResourceLst oBoardResourceLst = new AsnTaskResourceLst();

        for (int i = 0; i < oInputResourceList.size(); i++) {
            Resource oResource = oInputResourceList.get(i);
            AsnTaskResource oAsnTaskResource = new AsnTaskResource();
            oAsnTaskResource.iDeviceId = new BigInteger(String.valueOf(oResource.getDeviceID()));
            oAsnTaskResource.iFrameId = new BigInteger(String.valueOf(oResource.getFrameId()));
            oAsnTaskResource.iSlotId = new BigInteger(String.valueOf(oResource.getSlotId()));
            if (null != oResource.getDeviceVersion()) {
                oAsnTaskResource.strSWversion = oResource.getDeviceVersion().getBytes();
            }
            oBoardResourceLst.add(oAsnTaskResource);
        }

        asnTaskResultReq.oBoardResourceLst = oBoardResourceLst;

        sendSyncCmdToServer(asnTaskResultReq, asnTaskResultRsp,
                43928);
        int iErrorCode = asnTaskResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    asnTaskResultRsp.oErrorInfo.iErrorNo));
        }
    }

    /**
     * Get the task devices operation results
     * 
     * @param iTaskId
     *            Task ID for which operation result is required.
     * @param oResourceLst
     * @throws DCException
     */
    public void getTaskDevOperationResult(int iTaskId, List oResourceLst) throws DCException {
        DCDebugTracer.trace("Method getTaskDevOperationResult start");
        // An unknown task returns silently, with no request sent and no resource changed.
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);

        // return if task is not found
        if (null == oTask) {
            return;
        }

        // Asn Request and Response object creation
        AsnTaskResultReq oOperResultReq = new AsnTaskResultReq();
        AsnTaskResultRsp oAsnTaskDevOprResult = new AsnTaskResultRsp();

        oOperResultReq.iTaskID = BigInteger.valueOf(iTaskId);

        // Add each resource as ASN Resource
        int iLen = oResourceLst.size();

        for (int i = 0; i < iLen; i++) {
            // Resources are converted in list order, which the result loop below depends on.
            oOperResultReq.oBoardResourceLst.add(TaskResourceUtil.
                    getAsnTaskResource((Resource)oResourceLst.get(i)));
        }

        // Send the operation results request from DC to DCS
        sendSyncCmdToServer(oOperResultReq, oAsnTaskDevOprResult,
                44001);

        int iErrorCode = oAsnTaskDevOprResult.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnTaskDevOprResult.oErrorInfo.iErrorNo));
        }

        // Fill the resources from AsnTaskResultResp to list of resources

        AsnTaskDevResultLst oTaskDevResultLst = oAsnTaskDevOprResult.oTaskDevResultLst;
        // Results are matched to the input resources by position: result i updates resource i. The
        // server's answer must therefore follow the request's order and hold no more entries than
        // were asked for.
        int iResSize = oTaskDevResultLst.size();

        AsnTaskDevResult oAsnTaskDevResult = null;
        Resource oResource = null;
        AsnTaskDevOpInfoLst oTaskDevOpInfoLst = null;

        for (int i = 0; i < iResSize; i++) {
            oAsnTaskDevResult = (AsnTaskDevResult)oTaskDevResultLst.get(i);
            oResource = (Resource)oResourceLst.get(i);

            oTaskDevOpInfoLst = oAsnTaskDevResult.oTaskDevOpInfoLst;
            int iOprSize = oTaskDevOpInfoLst.size();

            AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
            ResourceProgressInfo oOperProgressInfo = null;

            // Operation progress will be freshly populated, so delete the old
            // one
            oResource.clearOperationResults();

            for (int iOprLoop = 0; iOprLoop < iOprSize; iOprLoop++)
            {
                oAsnTaskDevOpInfo = (AsnTaskDevOpInfo)oTaskDevOpInfoLst.get(iOprLoop);
                // Fill the operation progress info using the operation details
                oOperProgressInfo = TaskCommUtil.
                        getProgressInfoForDevOperInfo(oTask, oAsnTaskDevOpInfo);
                // Each operation entry is converted with the task as context and appended. After
                // the loop the resource holds exactly the operations in this reply, because its
                // old results were cleared first.
                oResource.addOperationResult(oOperProgressInfo);
            }
        }

        oAsnTaskDevResult = null;
        oTaskDevResultLst = null;
        DCDebugTracer.trace("Method getTaskDevOperationResult end");
    }

    /**
     * Send a request to Server to update the device upgrade mode
     * 
     * @param oDevUpgradeModeRequest
     *            : Request object to send to server
     * @param oTask
     *            : ITask for which the mode should be updated
     */
    private void updateMode(AsnGetDevUpgradeModeReq oDevUpgradeModeRequest, ITask oTask)
            throws DCException {
        // Uses the listener-aware sender with 43964 as both command and listener code, so a failed
        // send also removes any TaskAsynCommController listener registered under 43964. This reply
        // keeps its error number in oErrorNo, not oErrorInfo.
        DCDebugTracer.trace("[upgrade mode] method updateMode start.");

        AsnGetDevUpgradeModeImmediateRsp oAsnGetDevUpgradeModeImmediateRsp = 
                new AsnGetDevUpgradeModeImmediateRsp();
        sendSyncCmdToServer(oDevUpgradeModeRequest, oAsnGetDevUpgradeModeImmediateRsp,
                43964, 43964);

        int iErrorCode = oAsnGetDevUpgradeModeImmediateRsp.oErrorNo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            DCDebugTracer.trace("[upgrade mode] method updateMode end. Have error :  " + iErrorCode);
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnGetDevUpgradeModeImmediateRsp.oErrorNo.iErrorNo));
        }

        DCDebugTracer.trace("[upgrade mode] method updateMode end.");
    }

    /**
     * Update the device upgrade mode for a task
     * 
     * @param oTask
     *            : ITask for which the mode is retrieved
     */
    public void updateDevUpgradeMode(ITask oTask) throws DCException {
        // TaskCommUtil builds the request from the task, and updateMode does the send and the
        // error check.
        AsnGetDevUpgradeModeReq devUpgradeModeReq = TaskCommUtil.getDevUpgradeModeReqest(oTask);
        updateMode(devUpgradeModeReq, oTask);
    }

    public void updateDevUpgradeMode(DeviceInfo[] oDeviceInfos) throws DCException {
       
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode(DeviceInfo[] oDeviceInfos) start");
        // Null or empty arrays return without sending. Null entries are skipped, and if every
        // entry is null the request still goes out with no device filled in.
        if (null == oDeviceInfos ||
                oDeviceInfos.length == 0) {
            DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode(DeviceInfo[] oDeviceInfos) " +
                    "end.. oDeviceInfos is null");
            return;
        }

        AsnGetDevUpgradeModeReq asnDevUpgradeModeReq = new AsnGetDevUpgradeModeReq();

        for (DeviceInfo oDevInfo : oDeviceInfos) {
            if (null != oDevInfo) {
                // Fill the details of the devices
                TaskSyncCommControllerHelper.populateUpgradeModeReq(asnDevUpgradeModeReq, oDevInfo);
            }
        }

        updateMode(asnDevUpgradeModeReq, null);
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode(DeviceInfo[] oDeviceInfos) end..");
    }

    /**
     * Get last completed operation result for a task
     * 
     * @param oTask
     *            : ITask for which the last completed operation results is
     *            required
     * @return String : Last Completed operation result as a string
     */
    public String getLastCompletedOperation(ITask oTask) {
        // Delegates to the helper, which works from the task object passed in.
        return TaskSyncCommControllerHelper.getLastCompletedOperation(oTask);
    }

    /**
     * Get the details of the task device operations
     * 
     * @param iTaskId
     *            : Task Identifier
     * @param oResource
     *            : The resource for which operation details is required
     * @throws DCException
     */
    public void getTaskDevOperationDetails(int iTaskId, Resource oResource)
            throws DCException {
        DCDebugTracer.trace("[Device Step] Method getTaskDevOperationDetails start");
        // An unknown task returns silently without a request. This is the one method that sends
        // through sendSyncCmdToServer2, so concurrent detail requests reach the server one at a
        // time.
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);

        // return if task is not found
        if (null == oTask) {
            return;
        }

        // Asn Request and Response object creation
        AsnTaskDevResultReq oOperResultReq = new AsnTaskDevResultReq();
        AsnTaskDevResultRsp oAsnDevResultRsp = new AsnTaskDevResultRsp();

        oOperResultReq.iTaskID = BigInteger.valueOf(iTaskId);
        // Add the corresponding device id and slot details
        oOperResultReq.oResourceInfo = TaskResourceUtil.getAsnTaskResource(oResource);

        // Send the operation details request to Server
        sendSyncCmdToServer2(oOperResultReq, oAsnDevResultRsp,
                43966);

        int iErrorCode = oAsnDevResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnDevResultRsp.oErrorInfo.iErrorNo));
        }

        // Fill the operation details in the resources
        TaskSyncCommControllerHelper.fillTaskDetailRsp(oResource, oTask, oAsnDevResultRsp);
        DCDebugTracer.trace("[Device Step] Method getTaskDevOperationDetails end");
    }

    public List<IsolationDevOprDetailInfoObj> getIsolationDevOperationDetails(int iTaskId, Resource oResource)
            throws DCException {
        // Asn Request and Response object creation
        AsnTaskDevResultReq oOperResultReq = new AsnTaskDevResultReq();
        // Sends the same detail request under 43966 as getTaskDevOperationDetails, but through the
        // plain sender, without the semaphore and without checking the task model. The helper
        // turns the reply into isolation detail objects.
        AsnTaskDevResultRsp oAsnDevResultRsp = new AsnTaskDevResultRsp();

        oOperResultReq.iTaskID = BigInteger.valueOf(iTaskId);

        // Add the corresponding device id and slot details
        oOperResultReq.oResourceInfo = TaskResourceUtil.getAsnTaskResource(oResource);

        // Send the operation details request to Server
        sendSyncCmdToServer(oOperResultReq, oAsnDevResultRsp,
                43966);

        int iErrorCode = oAsnDevResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnDevResultRsp.oErrorInfo.iErrorNo));
        }

        List<IsolationDevOprDetailInfoObj> oprDetailsLst = TaskSyncCommControllerHelper.getIsolationDevOprDetailLst(
                iTaskId, oResource,
                oAsnDevResultRsp);

        return oprDetailsLst;
    }

    public void checkLoadSoftware(AsnSWCompatibilityCheckReq oAsnSWCompatibilityCheckReq) throws DCException {
        DCDebugTracer.trace("Method checkLoadSoftware start");

        // The result arrives asynchronously. The listener-aware sender passes 43990 as the
        // listener to remove if the send fails, while a server error removes the
        // DC_CHECK_SW_FILE_COMPATIBILITY listener explicitly before throwing.
        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
        // Register the listener for the asynchronous result
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_CHECK_SW_FILE_COMPATIBILITY,
                (TaskAsynCommController)TaskAsynCommController.getInstance());
        sendSyncCmdToServer(oAsnSWCompatibilityCheckReq, oAsnDCOpertionRsp,
                43990, 43990);

        // Remove the listener on error
        int iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            DCDebugTracer.trace("Error in DC_CHECK_SOFTWARE_FILES request : " +
                    ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_CHECK_SW_FILE_COMPATIBILITY,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }
        DCDebugTracer.trace("Method checkLoadSoftware end");
    }

    public void getSlaveDevInfo(ITask oTask) throws DCException {
        // The request is the list of device ids that TaskCommUtil derives from the task. On
        // success the listener stays registered for the asynchronous answer; on either kind of
        // failure it is removed before the exception leaves.
        AsnDCIntegerLst oAsnDCDeviceIdLstReq = TaskCommUtil.getAsnDCSlaveDevInfoReq(oTask);
        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
        // Register the listener for the asynchronous result
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO,
                (TaskAsynCommController)TaskAsynCommController.getInstance());
        // A send failure removes the 44017 listener before the exception goes on.
        try {
            sendSyncCmdToServer(oAsnDCDeviceIdLstReq, oAsnDCOpertionRsp,
                    44017);
        }
        catch (DCException e) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw e;
        }
        // If has a error then remove the listener
        if (oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
                    ErrorCodeReader.getInstance().getErrorDesc(oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }
    }

    public void checkUpgradeFeasibilitySupport(AsnUpgradeFeasibilitySupportReq oAsnUpgradeFeasibilitySupportReq)
            throws DCException {
        DCDebugTracer.trace("Method checkUpgradeFeasibili1tySupport start");
        // A plain request and answer under 44014 with no listener. The method returns normally
        // only when the server error number is 0.
        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();

        sendSyncCmdToServer(oAsnUpgradeFeasibilitySupportReq, oAsnDCOpertionRsp,
                44014);

        if (oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            DCDebugTracer.trace("Error in DC_IS_SUPPORT_UPGRD_FEASIBILITY request : " +
                    ErrorCodeReader.getInstance().getErrorDesc(
                            BigInteger.valueOf(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue())));
            throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
                    ErrorCodeReader.getInstance().getErrorDesc(
                            oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }

        DCDebugTracer.trace("Method checkUpgradeFeasibili1tySupport end");
    }

    /**
     * This method send the request for fetching the result for
     * Show Results command to server.
     * @throws DCException
     */
    public AsnDCGetDetailResultRsp getDetailsResultList(int taskid, int devid,
            int operationid, String checkitem) throws DCException {
        // The device must be known to DeviceInfoManagerImpl, because its domain is read from the
        // local device type info and sent with the request. The check item text is encoded with
        // the platform default charset.
        DCDebugTracer.trace("Method TaskSynCommController.getCommandResultList start");

        AsnDCGetDetailResultReq oDetailsResultReq = new AsnDCGetDetailResultReq();
        AsnDCGetDetailResultRsp oDetailsResultRsp = new AsnDCGetDetailResultRsp();

        oDetailsResultReq.iDevId = BigInteger.valueOf(devid);
        oDetailsResultReq.iTaskid = BigInteger.valueOf(taskid);
        oDetailsResultReq.enOperationId = new AsnDcDetailOperIdEnum(operationid);
        oDetailsResultReq.strCheckitem = checkitem.getBytes();
        oDetailsResultReq.enDeviceDomain = new AsnDcDevDomainEnum(DeviceInfoManagerImpl
                .getInstance().getDevice(devid).getDeviceTypeInfo().getDevDomain());

        sendSyncCmdToServer(oDetailsResultReq, oDetailsResultRsp,
                44044);

        // This reply carries iErrorNo at top level rather than inside an error info object.
        int iErrorCode = oDetailsResultRsp.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode,
                ErrorCodeReader.getInstance().getErrorDesc(oDetailsResultRsp.iErrorNo));
        }
        DCDebugTracer.trace("Method TaskSynCommController.getCommandResultList end");
        return oDetailsResultRsp;
    }

    public AsnGetDCExtendCheckResultRsq getExtendDetailsResultList(int taskid, int devid) throws DCException {
        DCDebugTracer.trace("Method TaskSynCommController.getExtendDetailsResultList start");

        // Sends one device of one task under 44077 and returns only the first entry of the reply
        // list, or null when the server returns none.
        AsnGetDCExtendCheckResultReq oDetailsResultReq = new AsnGetDCExtendCheckResultReq();
        AsnGetDCExtendCheckResultByTaskRsp oDetailsResultRsp = new AsnGetDCExtendCheckResultByTaskRsp();

        oDetailsResultReq.iDevID = BigInteger.valueOf(devid);
        oDetailsResultReq.iTaskID = BigInteger.valueOf(taskid);

        sendSyncCmdToServer(oDetailsResultReq, oDetailsResultRsp,
            44077);

        int iErrorCode = oDetailsResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode,
                ErrorCodeReader.getInstance().getErrorDesc(oDetailsResultRsp.oErrorInfo.iErrorNo));
        }
        DCDebugTracer.trace("Method TaskSynCommController.getExtendDetailsResultList end");

        if (null == oDetailsResultRsp.oAsnGetDCExtendCheckResultRspLst ||
                oDetailsResultRsp.oAsnGetDCExtendCheckResultRspLst.size() == 0) {
            return null;
        }
        return (AsnGetDCExtendCheckResultRsq)oDetailsResultRsp.oAsnGetDCExtendCheckResultRspLst.get(0);
    }
    
    @Override
    public AsnGetDCExtendCheckResultByTaskRsp getExtendResultInfoListByTask(int taskid) throws DCException {
        DCDebugTracer.trace("Method TaskSynCommController.getExtendDetailsResultList start");
        
        // Device id 0 is sent with the task id, and the whole reply is returned. The send is
        // wrapped in a SyncCommand here instead of going through a private sender, and the cursor
        // is not changed. A null SyncCommand result counts as error -1 and throws SEND_FAIL.
        final AsnGetDCExtendCheckResultReq oDetailsResultReq = new AsnGetDCExtendCheckResultReq();
        final AsnGetDCExtendCheckResultByTaskRsp oDetailsResultRsp = new AsnGetDCExtendCheckResultByTaskRsp();

        oDetailsResultReq.iDevID = BigInteger.valueOf(0);
        oDetailsResultReq.iTaskID = BigInteger.valueOf(taskid);

        SyncCommand oSyncCommand = new SyncCommand() {
            public Object call() throws Exception {
                int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        DCFrameWorkUtil.getCommManager().getMSGHead(CMFDCCmdCode.DC_GET_EXTEND_CHECK_RESULT),
                        oDetailsResultReq, oDetailsResultRsp);
                return iErrorCode;
            }
        };
        int iErrorCode = 0;

        DCDebugTracer.trace("Send request to server for "+"DC_GET_COMMAND_RESULT.");
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        DCDebugTracer.trace("Get response from server for "+"DC_GET_COMMAND_RESULT.");
        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer)(oSyncCommand.getResult())).intValue();
        }
        else {
            iErrorCode = -1;
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }

        iErrorCode = oDetailsResultRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode,
                    ErrorCodeReader.getInstance().getErrorDesc(oDetailsResultRsp.oErrorInfo.iErrorNo));
        }
        DCDebugTracer.trace("Method TaskSynCommController.getExtendDetailsResultList end");
        
        return oDetailsResultRsp;
    }

    /**
     * This method requests the board version details of the given devices
     * of a task from the server.
     * @throws DCException
     */
    public AsnTaskReportBoardDetailInfoRsp getBoardVerDetail(int taskId, List<BigInteger> devIdLst)
            throws DCException {
        DCDebugTracer.trace("Method TaskSynCommController.getBoardVerDetail start");

        AsnTaskReportBoardDetailInfoRsp taskRprtBdDtlInfRsp = new AsnTaskReportBoardDetailInfoRsp();

        // Null or empty input returns an empty reply object without a request, and so does a
        // failed addAll. After a send the reply is returned without checking its error number.
        if ((null == devIdLst) ||
                (devIdLst.size()==0)) {
            DCDebugTracer.trace("Method TaskSynCommController.getBoardVerDetail end devIdLst is null");
            return taskRprtBdDtlInfRsp;
        }
            

        AsnTaskReportBoardDetailInfoReq taskRprtBdDtlInfReq = new AsnTaskReportBoardDetailInfoReq();
        taskRprtBdDtlInfReq.iTaskId = BigInteger.valueOf(taskId);

        AsnDCIntegerLst asnDevIdLst = new AsnDCIntegerLst();
        if (!asnDevIdLst.addAll(devIdLst)) {
            DCDebugTracer.trace("Method TaskSynCommController.getBoardVerDetail end add devIdLst failed");
            return taskRprtBdDtlInfRsp;
        }
        
        taskRprtBdDtlInfReq.oAsnDeviceIdLst= asnDevIdLst;
        sendSyncCmdToServer(taskRprtBdDtlInfReq, taskRprtBdDtlInfRsp,
                44009);

        return taskRprtBdDtlInfRsp;
    }

    /**
     * Sends the Asn request to the server through Dialog Manager with a
     * timeout
     * 
     * @param oSendData
     *            : Data to be send
     * @param oRecvData
     *            : Data to be received
     * @param iCmd
     *            : Command code
     * @param timeout
     *            : Timeout of the request
     * @exception DCException
     */
    private void sendSyncCmdToServerWithTimeoutTime(final FStruct oSendData, final FStruct oRecvData, int iCmd, final int timeout)
            throws DCException {
        // Create a SynCommand object
        final int iCommandCode = iCmd;
        // The SyncCommand runs the timed sendSyncMsg, and startCall gets the main frame and true
        // while the wait cursor is shown. A null result is taken as -1, and any non-zero code
        // throws SEND_FAIL. Unlike the listener-aware sender, no listener is removed.
        SyncCommand oSyncCommand = new SyncCommand() {
            /**
             * Calls the BaseCommManager's sendSyncMsg.
             */
            public Object call() throws Exception {
                int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        DCFrameWorkUtil.getCommManager().getMSGHead(iCommandCode), oSendData, oRecvData,timeout);
                return iErrorCode;
            }
        };

        int iErrorCode = 0;
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Tell DialogManager to start the synchronized operation
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer)(oSyncCommand.getResult())).intValue();
        }
        else {
            iErrorCode = -1;
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
    }

    /**
     * Sends the Asn request to the server
     * 
     * @param oSendData
     *            : Data to be send
     * @param oRecvData
     *            : Data to be received
     * @param iCmd
     *            : Command code
     * @exception DCException
     */
    private void sendSyncCmdToServer(FStruct oSendData, FStruct oRecvData, int iCmd) throws DCException {
        // The default sender used by most methods. The comm manager's sendSyncMsgWithSyncCommand
        // does the exchange, and only its return code is checked here; the server's own error
        // stays in oRecvData for the caller.
        int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsgWithSyncCommand(iCmd,
                oSendData, oRecvData);
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
    }

    /**
     * Lock Object
     */
    private final Semaphore objLock = new Semaphore(1, true);

    /**
     * Sends the Asn request to the server through Dialog Manager, one request
     * at a time
     * 
     * @param oSendData
     *            : Data to be send
     * @param oRecvData
     *            : Data to be received
     * @param iCmd
     *            : Command code
     * @exception DCException
     */
    private void sendSyncCmdToServer2(FStruct oSendData, final FStruct oRecvData, int iCmd) throws DCException {
        // objLock is a fair semaphore with one permit, used only in this method. The permit is
        // taken before the SyncCommand is built and released in the finally block inside call(),
        // so it is held until the message exchange ends. A second caller waits in
        // acquireUninterruptibly, and waiting callers are served in arrival order because the
        // semaphore is fair.
        DCDebugTracer.trace("[objLock] method sendSyncCmdToServer2 start");
        // Create a SynCommand object
        final int iCommandCode = iCmd;

        int iErrorCode = 0;
        try {
            objLock.acquireUninterruptibly();
            DCDebugTracer.trace("[objLock] objLock-acquire");
        }
        catch (Exception e) {
            DCDebugTracer.trace(e);
            DCDebugTracer.trace("[objLock] objLock-Exception");
            objLock.release();
        }

        // Copied into a final local so the anonymous SyncCommand can capture it.
        final FStruct oSendDataTmp = oSendData;
        SyncCommand oSyncCommand = new SyncCommand() {
            /**
             * Calls the BaseCommManager's sendSyncMsg.
             */
            public Object call() throws Exception {
                try {
                    int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                            DCFrameWorkUtil.getCommManager().getMSGHead(iCommandCode), oSendDataTmp, oRecvData);
                    return iErrorCode;
                }
                finally {
                    objLock.release();
                    DCDebugTracer.trace("[objLock] objLock-release");
                }
            }
        };

        DCDebugTracer.trace("[objLock] sendSyncCmdToServer2-" +
                "Send request to server for iCmd : " + iCmd + "start");

        // Tell DialogManager to start the synchronized operation
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());

        DCDebugTracer.trace("[objLock] sendSyncCmdToServer2-" +
                "Send request to server for iCmd : " + iCmd + "end..");

        // A null result is reported as -1, like the other senders, and throws SEND_FAIL.
        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer)(oSyncCommand.getResult())).intValue();
        }
        else {
            iErrorCode = -1;
        }

        if (iErrorCode != 0) {
            DCDebugTracer.trace("[objLock] method sendSyncCmdToServer2 with Exception SEND_FAIL ");
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }

        DCDebugTracer.trace("[objLock] method sendSyncCmdToServer2 end..");
    }

    /**
     * get the server current time
     * 
     * @param bTranserToLocalTime
     *            if true transfer the server time to local time; else not
     *            transfer
     * @return Calendar the server current time calendar
     * @see com.huawei.dc.taskmgmt.controller.ITaskSyncCommController#getCurrentServerTime(boolean)
     */
    public Calendar getCurrentServerTime(boolean bTranserToLocalTime) {
        
        // The request body is null, since only the reply matters. A send failure returns null
        // silently, without a dialog.
        Calendar oServerCurrentCalendar = null;
        AsnDCServerTimeRsp asnDCServerTimeRsp = new AsnDCServerTimeRsp();

        try {
            sendSyncCmdToServer(null, asnDCServerTimeRsp,
                43994);
        }
        catch (DCException e) {
            // ignore, don't show message box
            return oServerCurrentCalendar;
        }

        if (null != asnDCServerTimeRsp) {
            oServerCurrentCalendar = asnDCServerTimeRsp.currentServerTime;
        }

        // When the reply has no time, the local clock's current time is used instead, so after a
        // successful send the result is never null.
        if (null == oServerCurrentCalendar) {
            oServerCurrentCalendar = new GregorianCalendar();
        }

        // Conversion to local time is optional. Without it, the calendar is returned as received
        // or as created above.
        if (bTranserToLocalTime) {
            TimeDateFormatUtil.switchLocalCalendar(oServerCurrentCalendar);
        }

        return oServerCurrentCalendar;
    }

    /**
     * Sends the Asn request to the server through Dialog Manager
     * 
     * @param oSendData
     *            : Data to be send
     * @param oRecvData
     *            : Data to be received
     * @param iCmd
     *            : Command code
     * @param iListenerCmd
     *            : Command code of the listener removed on error
     * @exception DCException
     */
    private void sendSyncCmdToServer(FStruct oSendData, FStruct oRecvData, int iCmd, int iListenerCmd)
            throws DCException {
        // Create a SynCommand object
        final int iCommandCode = iCmd;

        // Follows the same SyncCommand pattern as the timed sender, without a timeout. On any
        // failure, including a null result counted as -1, the TaskAsynCommController listener
        // under iListenerCmd is removed before SEND_FAIL is thrown, so a registration made for a
        // failed request does not stay behind.
        SyncCommand oSyncCommand = new SyncCommand() {
            /**
             * Calls the BaseCommManager's sendSyncMsg.
             */
            public Object call() throws Exception {
                int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        DCFrameWorkUtil.getCommManager().getMSGHead(iCommandCode), oSendData, oRecvData);
                return iErrorCode;
            }
        };
        int iErrorCode = 0;
        DCDebugTracer.trace("Send request to server CMD code : " + iCmd);
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Tell DialogManager to start the synchronized operation
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());

        DCDebugTracer.trace("Get response from server for CMD code : " + iCmd);

        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer)(oSyncCommand.getResult())).intValue();
        }
        else {
            iErrorCode = -1;
        }

        // In case there is any error, remove the listener
        if (iErrorCode != 0) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(iListenerCmd,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
    }

    /**
     * Sends the auto upgrade request for stand-alone boxes
     * @param sData
     */
    public void boxesAutoUpgrade(String[] sData) {
        // Expects at least three strings: an FDN, the device version and a sub map id. Extra
        // entries are ignored, and a shorter or null array is only traced. The device id is
        // extracted from the FDN.
        if ((null == sData) ||
                (sData.length < 3)) {
            DCDebugTracer.trace("receive error msg for stand-alone boxes auto upgrade");
            return;
        }

        String FDN = sData[0];
        String sDevVersion = sData[1];
        String sSubMapID = sData[2];
        int iDevID = DCCommonUtil.getNEIDFormFDN(FDN);

        AsnT2000AutoUpgradeTaskReq asnT2000AutoUpgradeTaskReq = new AsnT2000AutoUpgradeTaskReq();
        asnT2000AutoUpgradeTaskReq.iDeviceId = new BigInteger(iDevID + "");
        asnT2000AutoUpgradeTaskReq.strDevVersion = sDevVersion.getBytes();
        asnT2000AutoUpgradeTaskReq.strSubMapId = sSubMapID.getBytes();

        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();

        // Errors are not thrown. A failed send and a server error are each shown in an
        // ERROR_AUTO_TASK dialog with the error code, and the method returns.
        try {
            DCDebugTracer.trace("dc send box request: " + iDevID + " " + sDevVersion + " " + sSubMapID);
            sendSyncCmdToServer(asnT2000AutoUpgradeTaskReq, oAsnDCOpertionRsp,
                    44033);
        }
        catch (DCException e) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(),
                    ResourceManager.getInstance().getResString("ERROR_AUTO_TASK"),
                    0);
            return;
        }

        int iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                    ResourceManager.getInstance().getResString("ERROR_AUTO_TASK"),
                    0);
            return;
        }
    }

    public List ignoreOperation(HashMap mapSelectedResources) throws DCException {
        // Each task request goes unchanged into a tolerance request under 44048. A server error is
        // thrown; otherwise the per-task results from oTaskRspList are returned.
        AsnToleranceReq oAsnIsolationReq = new AsnToleranceReq();
        AsnToleranceRsp oAsnIsolationRsp = new AsnToleranceRsp();

        List oTaskReqList = TaskCommUtil.populateTaskReqList(mapSelectedResources);
        int iTaskCount = oTaskReqList.size();

        for (int i = 0; i < iTaskCount; i++) {
            oAsnIsolationReq.add(oTaskReqList.get(i));
        }

        sendSyncCmdToServer(oAsnIsolationReq, oAsnIsolationRsp, 44048);

        int iErrorCode = oAsnIsolationRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode)));
        }
        return TaskCommUtil.getResultListForTaskOperation(oAsnIsolationRsp.oTaskRspList);
    }

    /**
     * To get the file info object received from server
     * 
     * @param iDevID
     *            : device ID
     * @return AsnDCGetDeviceFilesRsp object. Containing all the details about
     *         device files
     * @throws DCException
     */
    public AsnDCGetDeviceFilesRsp getDeviceFiles(int iDevID) throws DCException {
        DCDebugTracer.trace("Method getDeviceFiles start");

        // This reply keeps its error number in oErrorNo, which also carries an optional result
        // text used below.
        AsnDCGetDeviceFilesRsp oAsnDCGetDeviceFilesRsp = new AsnDCGetDeviceFilesRsp();
        AsnDCGetDeviceFilesReq oAsnDCGetDeviceFilesReq = new AsnDCGetDeviceFilesReq();
        oAsnDCGetDeviceFilesReq.iDeviceID = BigInteger.valueOf(iDevID);

        sendSyncCmdToServer(oAsnDCGetDeviceFilesReq, oAsnDCGetDeviceFilesRsp,
                44025);

        int iErrorCode = oAsnDCGetDeviceFilesRsp.oErrorNo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            String strMessage = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
            // For error number 999293081, the server's own result text, when present, replaces the
            // ErrorCodeReader description in the exception message. Other codes use the
            // description.
            if (null != oAsnDCGetDeviceFilesRsp.oErrorNo.strResult &&
                    999293081 == iErrorCode) {
                strMessage = new String(oAsnDCGetDeviceFilesRsp.oErrorNo.strResult);
            }
            DCDebugTracer.trace("Error in DC_GET_DEVICE_FILES request : " + strMessage);
            throw new DCException(iErrorCode, strMessage);
        }

        DCDebugTracer.trace("Method getDeviceFiles end");
        return oAsnDCGetDeviceFilesRsp;
    }

    /**
     * To get the memory info from selected device
     * 
     * @param oAsnDCCheckDevMemoryReq
     *            : A object of request that contain device which need get it's
     *            memory info.
     * @throws DCException
     */
    public void getMemoryInfoFromDevice(AsnDCCheckDevMemoryReq oAsnDCCheckDevMemoryReq)
            throws DCException {
        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
        // Register the listener for the asynchronous result
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE,
                (TaskAsynCommController)TaskAsynCommController.getInstance());
        // Same pattern as getSlaveDevInfo: register 44030, send, and remove the listener if the
        // send fails or the server reports an error.
        try {
            sendSyncCmdToServer(oAsnDCCheckDevMemoryReq, oAsnDCOpertionRsp,
                    44030);
        }
        catch (DCException e) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw e;
        }

        if (oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
                    ErrorCodeReader.getInstance().getErrorDesc(oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }
    }

    /**
     * To delete the selected files of a device
     * 
     * @param iReqId
     *            : request id
     * @param oResource
     *            : the device resource
     * @param oSelectedFileList
     *            : the files to be deleted
     * @throws DCException
     */
    public void deleteFilesFromDevice(int iReqId, Resource oResource, List<String> oSelectedFileList)
            throws DCException {
        // TaskCommUtil builds the delete request from the request id, the resource and the file
        // names. The server error path throws a DCException built from the description alone, so
        // that exception does not carry the error number.
        AsnDCFileDeleteOnDevReq oAsnDCFileDeleteOnDevReq = TaskCommUtil.getAsnDeleteFileOnDevReq(iReqId,
                oResource, oSelectedFileList);
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        // Register the listener for the asynchronous result
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE,
                (TaskAsynCommController)TaskAsynCommController.getInstance());
        // Same pattern for 44031. The listener is removed when the send fails or oErrorInfo
        // carries a non-zero code.
        try {
            sendSyncCmdToServer(oAsnDCFileDeleteOnDevReq, oAsnRsp,
                    44031);
        }
        catch (DCException e) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE,
                    (TaskAsynCommController)TaskAsynCommController.getInstance());
            throw e;
        }

        if (0 != oAsnRsp.oErrorInfo.iErrorNo.intValue()) {
            DCFrameWorkUtil.getCommManager()
                    .removeMessageListener(CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE,
                            (TaskAsynCommController)TaskAsynCommController.getInstance());

            throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnRsp.oErrorInfo.iErrorNo));

        }
    }

    /**
     * Returns the commands and their results of the current configuration
     * check, or null if they could not be retrieved
     */
    public List<String> getCommandResultInfo(int iDevId, int taskId) {

        // Fetches the detail result with operation id 2 and check item "CurrentConfig". On failure
        // the error is traced, a dialog is shown and null is returned; otherwise TaskCommUtil
        // extracts the command result strings from the reply.
        List<String> oTaskResultList = null;
        AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
        try {
            oAsnDCGetDetailResultRsp = getDetailsResultList(taskId, iDevId, 2,
                    "CurrentConfig");
        }
        catch (DCException exception) {
            DCDebugTracer.traceError(exception.getMessage());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("GET_COMMAND_RESULT_ERROR"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"),
                    0);
        }
        if (null != oAsnDCGetDetailResultRsp) {
            oTaskResultList = TaskCommUtil.getCommandResultList(oAsnDCGetDetailResultRsp
                    .oAsnDCGetCommandResultRsp);
        }
        return oTaskResultList;
    }

    /**
     * Send configuration compare command to server
     * 
     * @param devLst
     *            List of devices to be compared
     * @return List : The configuration compare results
     * @throws DCException 
     */
    public List<SnmpConfComInfo> getSnmpConfigCompareResult(List<BigInteger> devLst, int taskId) throws DCException {
        // All given device ids go into one compare request for the task. The helper converts a
        // successful reply into SnmpConfComInfo objects.
        AsnConfigureCompareReq configureCompareReq = new AsnConfigureCompareReq();
        configureCompareReq.iTaskId = BigInteger.valueOf(taskId);
        configureCompareReq.iDevIdList.addAll(devLst);
        AsnConfigureCompareRsp configureCompareRsp = new AsnConfigureCompareRsp();

        int iErrorCode = -1;
        try {
            sendSyncCmdToServer(configureCompareReq,
                    configureCompareRsp, 44050);
            // The code is read only after a successful send. A send failure is traced and
            // rethrown.
            iErrorCode = configureCompareRsp.oErrorInfo.iErrorNo.intValue();
        }
        catch (DCException e) {
            DCDebugTracer.trace(e);
            throw e;
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    configureCompareRsp.oErrorInfo.iErrorNo));
        }

        return TaskSyncCommControllerHelper.fillSnmpConf(configureCompareRsp);
    }

    /**
     * Update the operations list.
     */
    public void updateOperationList(AsnTaskInfo oAsntaskInfo, ITask oTaskDatObj, boolean bAutoTask) {
        // Public pass-through to the helper. createTask calls it with false for the auto-task
        // flag.
        TaskSyncCommControllerHelper.updateOperationList(oAsntaskInfo, oTaskDatObj, bAutoTask);
    }
    
    /**
    * Request server to get the Checkreport
    * 
    * @param int taskId Reportlevel taskResLst
    * @return int size of Reports
    * @exception DCException
    *                : DC Related exception
    */
   public int getCheckReportDetails(int iTaskID, THashSet<Resource> resourceList) throws DCException {
       
       // Uses a fixed report type 2 and command 44088 with the default sender, so unlike the
       // three-argument overload there is no per-device timeout. The ReportPacketInfo reset and
       // the returned count work the same way.
       AsnCheckReportAckRsp oAsnCheckReportRsp = new AsnCheckReportAckRsp();
       
       AsnCheckReportReq oAsnCheckReportReq = TaskCommUtil.getCheckReportRequest(iTaskID, resourceList, 2);

       sendSyncCmdToServer(oAsnCheckReportReq, oAsnCheckReportRsp, 
               44088);
       
       int iErrorCode = oAsnCheckReportRsp.oErrorInfo.iErrorNo.intValue();

       if (iErrorCode != 0) {
           throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                   oAsnCheckReportRsp.oErrorInfo.iErrorNo));
       }
       else {
           ReportPacketInfo instance = ReportPacketInfo.getInstance();
           instance.setPacketNum(oAsnCheckReportRsp.iNumOfReportTable.intValue());
           instance.clearPacketLstInfo();
       }
           
       return oAsnCheckReportRsp.iNumOfReportTable.intValue();
       
   }
   
}
