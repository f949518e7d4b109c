/*
 * Holds static handlers for task-related packets and for per-device progress updates. The box
 * auto-upgrade handler decodes the response, forces the task to be an auto task, sets fixed
 * operation selections, asks for confirmation when versions differ, and sends a synchronous
 * create-task request. The isolation-release handler shows a result dialog only for the final
 * notification. The file-deletion handler waits briefly, decodes the response, and forwards it to
 * task listeners as a task event. sendNotificationToDeviceModel gathers a resource's progress,
 * marks the device as busy with the task, and passes a built result text to the device progress
 * controller.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskReq;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevRsp;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationDeviceNotify;
import com.huawei.dc.common.asndatacenter.AsnT2000AutoUpgradeTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.util.AsnTaskInfoUtil;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public final class TaskAsynCommControllerHelperExt {

    /**
     * This function handles the response for TASK_T2000_AUTOUPGRADE command.
     * 
     * @param oPacketExt
     *            Protocol obj
     */
    public static void handleBoxesAutoUpgrade(MSGPacketExt oPacketExt) {
        // decode
        AsnT2000AutoUpgradeTaskRsp asnT2000AutoUpgradeTaskRsp = new AsnT2000AutoUpgradeTaskRsp();
        // A decode failure returns silently, with no dialog and no task.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                asnT2000AutoUpgradeTaskRsp, oPacketExt.getData());
        if (0 != iErrorCode) {
            return;
        }
        // response error
        iErrorCode = asnT2000AutoUpgradeTaskRsp.iErrorNo.intValue();
        // A nonzero error number from the response is shown as its localized description, and no
        // task is created.
        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ErrorCodeReader.getInstance()
                            .getErrorDesc(BigInteger.valueOf(iErrorCode)),
                    ResourceManager.getInstance().getResString("ERROR_AUTO_TASK"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // success
        boolean bSameVersion = asnT2000AutoUpgradeTaskRsp.bIsVersionSame;
        AsnTaskInfo asnTaskInfo = asnT2000AutoUpgradeTaskRsp.oAsnTaskInfo;
        int iDowngradeType = asnT2000AutoUpgradeTaskRsp.iDowngradeType.intValue();
        // Builds the client-side task from the ASN task info, applying the downgrade type from the
        // response.
        ITask oTaskInfo = AsnTaskInfoUtil.populateTaskFromAsnTask(asnTaskInfo, iDowngradeType);
        // make it as auto task
        if (!oTaskInfo.isbAutoTask()) {
        	DCDebugTracer.trace("dc setbAutoTask true");
            // The flag is set on both the ASN structure and the task object, so the create request
            // built from asnTaskInfo below also carries it.
            asnTaskInfo.oTaskCommonInfo.bIsAutoTask = true;
            oTaskInfo.setbAutoTask(true);
        }     
        if (null == oTaskInfo.getSupportedOperation()) //表示不支持
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			ResourceManager.getInstance().getResString("MSG_NOT_SUPPORT_BOX_AUTO_UPGRADE"),
        			ResourceManager.getInstance().getResString("ERROR_AUTO_TASK"),
        			JOptionPane.ERROR_MESSAGE);
        	return;
        }
        // always select these operations
        final List<Integer> oShouldSelectOprIDLst = new ArrayList<Integer>();
        oShouldSelectOprIDLst.add(Integer.valueOf(6));
        oShouldSelectOprIDLst.add(Integer.valueOf(18));
        oShouldSelectOprIDLst.add(Integer.valueOf(30));       
        oShouldSelectOprIDLst.add(Integer.valueOf(8));
        oShouldSelectOprIDLst.add(Integer.valueOf(19));
        oShouldSelectOprIDLst.add(Integer.valueOf(3));
        TaskCommUtil.setTaskOperationSelectStatus(oTaskInfo, oShouldSelectOprIDLst, true);
        // by default, make check boxes...
        final List<Integer> oFilterCheckIDLst = new ArrayList<Integer>(2);
        oFilterCheckIDLst.add(Integer.valueOf(4));
        oFilterCheckIDLst.add(Integer.valueOf(16));
        oFilterCheckIDLst.add(Integer.valueOf(28));
        // if version is different, ask whether the user would like to upgrade.
        // if version is the same, the selected operations above are deselected too.
        if (!bSameVersion) {
            int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
            		ResourceManager.getInstance().getResString("MSG_STANDALONE_AUTO_UPGRADE"),
            		ResourceManager.getInstance().getResString("CONFIRM"),
            		JOptionPane.YES_NO_OPTION );

            if(JOptionPane.YES_OPTION != confirm)
            {
            	   return;
            }

        } else {
            oFilterCheckIDLst.add(Integer.valueOf(6));
            oFilterCheckIDLst.add(Integer.valueOf(18));
            oFilterCheckIDLst.add(Integer.valueOf(30));
            oFilterCheckIDLst.add(Integer.valueOf(8));
            oFilterCheckIDLst.add(Integer.valueOf(19));
        }
        // always deselect
        TaskCommUtil.setTaskOperationSelectStatus(oTaskInfo, oFilterCheckIDLst, false);

        // to refere the operations  for non-supported 
        TaskInfoUtil2.refereOperatinLst(asnTaskInfo, oTaskInfo);
        
        // dev type
        TaskInfoUtil.createTemporaryDevTypeByActiGroup(oTaskInfo);
        // create task
        AsnCreateTaskReq asnCreateTaskReq = new AsnCreateTaskReq();
        AsnCreateTaskRsp oAsnCreateTaskRsp = new AsnCreateTaskRsp();
        // The request carries the same asnTaskInfo object whose auto-task flag was set above.
        asnCreateTaskReq.oTaskInfo = asnTaskInfo;
        
        try {
            // A DCException from the synchronous send is traced and its message shown in an error
            // dialog; no other failure handling follows.
            TaskSyncCommController.getInstance().sendCreateTaskReq(oTaskInfo, asnCreateTaskReq,
                    oAsnCreateTaskRsp, 43872);
        } catch (DCException e) {
            DCDebugTracer.traceError(e.getMessage());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getMessage(),
                    ResourceManager.getInstance().getResString("ERROR_AUTO_TASK"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    public static void handleFreeIsolationDeviceTaskNotify(MSGPacketExt oPacketExt)
    {
        AsnFreeIsolationDeviceNotify oAsnFreeIsolationDeviceNotify =
        	new AsnFreeIsolationDeviceNotify();
        // If decoding fails, nothing is shown beyond the trace of the error code.
        int iErrorCode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnFreeIsolationDeviceNotify,oPacketExt.getData());
        DCDebugTracer.trace("handleFreeIsolationDeviceTaskNotify iErrorCode:"+iErrorCode);
        if(0 == iErrorCode)
        {
            DCDebugTracer.trace("handleFreeIsolationDeviceTaskNotify bIsFinal:"+ oAsnFreeIsolationDeviceNotify.bIsFinal);

            // Non-final notifications are only traced; the user sees a dialog once, when the final
            // one arrives.
            if(oAsnFreeIsolationDeviceNotify.bIsFinal)
            {
                // A nonzero error number shows the error dialog for that code; zero shows the
                // success message.
                iErrorCode = oAsnFreeIsolationDeviceNotify.oErrorInfo.iErrorNo.intValue();
                if(0 != iErrorCode)
                {
                    DCDebugTracer.trace("handleFreeIsolationDeviceTaskNotify iTaskID:"+ oAsnFreeIsolationDeviceNotify.iTaskID
                             +" handleFreeIsolationDeviceTaskNotify iDevID:" +oAsnFreeIsolationDeviceNotify.iDevID);
                    DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),iErrorCode);
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                       ResourceManager.getInstance().getResString("OPERTION_SUCCESS"));
                }
            }
        }
    }
    /**
     * method handleDeleteFileResponse.
     * 
     * @param oPacketExt
     *            protocol packet
     */
    public static void handleDeleteFileResponse(MSGPacketExt oPacketExt) {
        try {
            // Sleeps 500 ms on the calling thread before decoding; an interruption is only traced
            // and processing continues.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            DCDebugTracer.trace("DeleteDeviceFiles - Method handleDeleteFileResponse sleep error");
        }

        DCDebugTracer.trace("DeleteDeviceFiles - Method handleDeleteFileResponse start");
        AsnDCFileDeleteOnDevRsp oAsnDCCheckDevMemoryRsp = new AsnDCFileDeleteOnDevRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCCheckDevMemoryRsp,
                oPacketExt.getData());
        if (0 != iErrorCode) {
            DCDebugTracer.trace("DeleteDeviceFiles - ASN Decode failed on client side");
            // On a decode failure the response is set to null and an error dialog shows the code,
            // but the task event below is still sent, carrying that null response.
            oAsnDCCheckDevMemoryRsp = null;
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, DCFrameWorkUtil  
                    .getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);

        }

        // Notify to task
        DCDebugTracer.trace("DeleteDeviceFiles - Notify to task event start");

        // Task listeners receive the decoded response, or null, under the file-deletion event id
        // through the notifier singleton.
        TaskEvent oTaskEvent = new TaskEvent(oAsnDCCheckDevMemoryRsp,
                TaskEventID.DC_DELETE_FILES_ON_DEVICE);
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);

        DCDebugTracer.trace("DeleteDeviceFiles - Notify to task event end");

        DCDebugTracer.trace("DeleteDeviceFiles - Method handleDeleteFileResponse end");
    }
    

    /**
     * Builds one progress update for a resource's device and forwards it to the device operation
     * progress controller.
     */
    public static void sendNotificationToDeviceModel(Resource oResource,int iTaskID)
    {
        ResourceProgressInfo oProgressInfo = oResource.getProgressInfo();
        // Error info comes first and the failure reason follows with no separator, and null parts
        // are skipped: "E1" and "R1" give "E1R1".
        StringBuffer strFailureReason=new StringBuffer("");
        if(null!=oProgressInfo.getErrorInfo())
        {
            strFailureReason.append(oProgressInfo.getErrorInfo());
        }
        if(null!=oProgressInfo.getFailureReason())
        {
            strFailureReason.append(oProgressInfo.getFailureReason());
        }
        // process for fail operation's progress 
        int iProgress = oProgressInfo.getProgress();

        // Any state other than 1 reports progress -1 instead of the resource's own value.
        if(1 != oProgressInfo.getState())
        {
            iProgress = -1;
        }
        int iDeviceId = oResource.getDeviceID();
        //updatting device status
        DeviceInfo oDevice = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceId);
        // A device not known to the device info manager keeps no status, but its progress is still
        // forwarded below.
        if(null != oDevice)
        {
            oDevice.getDeviceOperationStatus().setIsProgress(true);
            oDevice.getDeviceOperationStatus().setTaskID(iTaskID);
        }
        // when finish 
        int iResult = oResource.getProgressInfo().getResult();
        // The shown text depends on the result code, so the joined reasons may appear alone or
        // behind a success or failure prefix.
        String sFailureReason = getFailureReasonFromResoureFile(oProgressInfo.getErrorNo(),iResult,strFailureReason.toString());

        DeviceOperationProgressController.getInstance().updateDeviceProgress(
            iDeviceId, iProgress, 
            oProgressInfo.getCurrentOperationName(),
            oProgressInfo.getErrorNo(), sFailureReason,iResult);
    }

    /**Builds the result text of an operation: the success or failure prefix followed by the failure reason.
     * 
     * @param iFailureReason
     * @param iOperationResultStatus
     * @param strFailureReason
     * @return
     */
    private static String getFailureReasonFromResoureFile(int iFailureReason, int iOperationResultStatus,
    		String strFailureReason)
    {
    	String sFailureReason = "";
	    // Result 0 gives the success text, with the reasons appended only when the error number is
	    // positive. Result 1 gives the failure text, a space and the reasons, except for one
	    // specific error number, which gets the reasons alone. Any other result gives the reasons
	    // alone. For example, result 1, error 5 and reason "R" give the failure text followed by "
	    // R".
	    if(0 == iOperationResultStatus) 
        {
	    	sFailureReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
	    	if(iFailureReason>0)
	    	{
	    		sFailureReason+=strFailureReason;
	    	}
          
        } 
        else if(1 == iOperationResultStatus) 
        {
           // This one error number skips the failure prefix and shows only the joined reasons.
           if(999293081 != iFailureReason)
           {
               sFailureReason = ResourceManager.getInstance().getResString("OPERTION_FAILED");
               sFailureReason+= " "+strFailureReason;
           }
           else
           {
               sFailureReason = strFailureReason;
           }
        }
        else
        {
            sFailureReason = strFailureReason;
        }
       return sFailureReason;
    }       

}
