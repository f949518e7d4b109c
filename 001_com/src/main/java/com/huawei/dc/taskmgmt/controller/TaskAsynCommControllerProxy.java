/*
 * Sends task-management requests to the server through static helpers that all follow one path:
 * fill an ASN request and an empty response, wrap one sendSyncMsg call for a command code in an
 * anonymous SyncCommand, run it with startCall against the main frame, then check two error
 * layers. The first layer is the command's result, read as an Integer, where non-zero means the
 * send itself failed. The second is oErrorInfo.iErrorNo in the filled response, which is the
 * server's own result. Depending on the method, a failure is thrown as a DCException, returned as
 * a DCErrorCode, or shown in a dialog. Only checkActivationGroupInfo differs: it sends
 * asynchronously, and the reply goes to the supplied controller.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetBDResetInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetSWDLStatusReq;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSetOSPFStatusReq;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSUReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskDetailsResultInfoReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResultReq;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchReq;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.math.BigInteger;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * <p> Discription of this class :   static helpers that send task related requests to the server.
 * </p>
 */
public final class TaskAsynCommControllerProxy
{

    /**
     * Fills the caller's oAsnDCOperationRsp with the board reset reply and throws DCException on
     * either error layer, so the caller reads the reply only after a normal return.
     */
    public static void queryBoardsResetInformation(final AsnDCGetBDResetInfoReq oGetBDResetInfoReq,
        String strTaskName, List<Resource> unSupportQueryDevList, final AsnDCOpertionRsp oAsnDCOperationRsp) throws DCException
    {
        SyncCommand oCommand = new SyncCommand()
        {
            public Object call()  throws Exception
            {
                // board reset information request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_SI_BOARD_DETALS), oGetBDResetInfoReq, oAsnDCOperationRsp);
            }
        };
        
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        oCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A null result counts as a successful send and falls through to the server check; a
        // non-zero Integer means the message was not sent, so the response is never examined.
        if (null != oCommand.getResult())
        {
        	int iErrorCode = (Integer)oCommand.getResult();
            if (0 != iErrorCode)
            {
            	throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
            }
        }

        // The server-side failure code from the filled response becomes the exception's error
        // code.
        if (0 != oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue())
        {
        	 throw new DCException(oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue(), ResourceManager.getInstance().getResString("CANCEL_REQUEST_FAILED"));
        }
    }
    /**
     * Sends one request listing every device id; on failure it shows an error dialog and then
     * throws, so the user has already seen a message when the exception reaches the caller.
     * Example: iReqId 5 with oDeviceIds {3, 7} gives oReqID 5 and oDevIDLst [3, 7] in array order.
     */
    public static void checkDevicesIsSupportDelayReboot(int iReqId, int[] oDeviceIds)
        throws DCException
    {
        final AsnDCSyncReq oReq = new AsnDCSyncReq();
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        oReq.oReqID = BigInteger.valueOf(iReqId);

        // An empty array sends an empty device list; a null array throws NullPointerException
        // here, before anything is sent.
        for (int i = 0; i < oDeviceIds.length; i++)
        {
            oReq.oDevIDLst.add(BigInteger.valueOf(oDeviceIds[i]));
        }

        SyncCommand oCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                // delayed reboot support check request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CHECK_DELAY_REBOOT_SUPPORT), oReq, oRsp);
            }
        };
        
        oCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (oCommand.getResult() != null)
        {
        	int returnCode = (Integer)oCommand.getResult();
            if (returnCode != 0)
            {	
            	// The dialog shows the generic send-failure text, while the thrown exception
            	// carries ErrorCodeReader's description for the same code.
            	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                		ResourceManager.getInstance().getResString("SEND_FAIL"),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            	throw new DCException(returnCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(returnCode)));
            }
        }

        if (0 != oRsp.oErrorInfo.iErrorNo.intValue())
        {
        	int errorCode = oRsp.oErrorInfo.iErrorNo.intValue();
        	// Here the dialog is passed the numeric code rather than a resource text, unlike the
        	// send-failure branch above.
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
        			errorCode,
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        	throw new DCException(errorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorCode)));
            
        }
    }
    /**
     * Reports the ISSU check as a returned DCErrorCode instead of throwing, so callers must test
     * its code; 0 means both layers succeeded.
     */
    public static DCErrorCode checkDevicesIsSupportISSU(final AsnDCSupportISSUReq oAsnCheckISSUReq)
    {
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();

        SyncCommand oCommand = new SyncCommand()
        {
            public Object call()  throws Exception
            {
                // ISSU support check request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_ISSU_CHECK), oAsnCheckISSUReq, oRsp);
            }
        };
        oCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // Starts at code 0, and a fully successful check returns it unchanged.
        DCErrorCode oErrInfo = new DCErrorCode(0);

        if (oCommand.getResult() != null)
        {
        	int returnCode = (Integer)oCommand.getResult();
            if (0 != returnCode)
            {
                // A send failure returns early with the resource text; the response is not read
                // and no error type is set.
                oErrInfo.setErrorCode(returnCode);
                oErrInfo.setErrorMsg(ResourceManager.getInstance().getResString("SEND_FAIL"));

                return oErrInfo;
            }
        }

        if (0 != oRsp.oErrorInfo.iErrorNo.intValue())
        {
        	int iErrorCode = oRsp.oErrorInfo.iErrorNo.intValue();
            oErrInfo.setErrorCode(iErrorCode);
            oErrInfo.setErrorMsg(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
            // Only server errors get a result type, which is copied from the response's
            // oResultType.
            oErrInfo.setErrType(oRsp.oErrorInfo.oResultType.value);
        }

        return oErrInfo;
    }
    
    /**
     * Requests per-device operation result details for a known task; nothing is sent when
     * TaskDataModel has no task for iTaskId. Failures are shown in a dialog, not thrown.
     */
    public static void getTaskLevelDevOprResultDetails(int iTaskId, THashSet<Resource> oResourceLst)
    {
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);

        if (null == oTask)
        {
            return;
        }

        final AsnTaskResultReq oAsnTaskResultReq = new AsnTaskResultReq();
        oAsnTaskResultReq.iTaskID = BigInteger.valueOf(iTaskId);

        final AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call()  throws Exception
            {
                // task result request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_TASK_RES_OPR_DETAILS), oAsnTaskResultReq, oAsnDCOperationRsp);
            }
        };

        // The send result is not examined here; only the server error number in the response
        // decides whether a dialog appears.
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        
        // A null error number ends the method silently, which also keeps the intValue call below
        // from throwing NullPointerException.
        if (null == oAsnDCOperationRsp.oErrorInfo.iErrorNo)
        {
            return;
        }
        int iErroCode = oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErroCode)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErroCode,
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Asks for one device's operation logs within a task and traces timings around the round trip;
     * errors are shown in a dialog, not thrown.
     */
    public static void getDeviceOperationLogs(int iTaskID, int iDevID, int iStackID)
    {
        long startTime = System.currentTimeMillis();
        DCDebugTracer.trace("[performance] getDeviceOperationLogs start : " + startTime);
        DCDebugTracer.trace("[performance] iTaskId " + iTaskID);
        DCDebugTracer.trace("[performance] iDevID " + iDevID);
        DCDebugTracer.trace("[performance] iStackID " + iStackID); 
        final AsnTaskDetailsResultInfoReq oDevLogReq = new AsnTaskDetailsResultInfoReq();
        final AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
        oDevLogReq.iTaskId = BigInteger.valueOf(iTaskID);
        oDevLogReq.iDevId = BigInteger.valueOf(iDevID);
        // -1 means no stack, so iStackId stays unset. Example: iStackID 2 sends stack 2, -1 sends
        // none, and 0 is sent as 0.
        if (-1 != iStackID)
        {
            oDevLogReq.iStackId = BigInteger.valueOf(iStackID);
        }

        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call()  throws Exception
            {
                // device operation log request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_OPR_LOGS), oDevLogReq, oAsnDCOperationRsp);
            }
        };

        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // Unlike getTaskLevelDevOprResultDetails, this reads the error number without a null check
        // and ignores the send result.
        int iErroCode = oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErroCode)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErroCode,
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        long endTime = System.currentTimeMillis();
        // Cost is end minus start in milliseconds; for example, start 1000 and end 1350 trace Cost
        // : 350.
        DCDebugTracer.trace("[performance] getDeviceOperationLogs end : " + endTime + " Cost : " + (endTime - startTime));
    }

    /**
     * Sends the activation group check without waiting, and sendAsyncMsg delivers the reply to
     * reference. The value returned is sendAsyncMsg's own code, passed back unchanged.
     */
    public static int checkActivationGroupInfo(AsnDCCheckActiveGroupInfoReq asnCheckActiveGoupInfoReq, TaskAsynCommController reference)
    {
    	DCDebugTracer.trace("method checkActivationGroupInfo start ");
        // activation group check request, answered asynchronously to the given controller
        int errorcode = DCFrameWorkUtil.getCommManager().sendAsyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CHECK_ACTIVATION_GROUP_INFO), asnCheckActiveGoupInfoReq, reference);
        DCDebugTracer.trace("method checkActivationGroupInfo end.. errorcode : "+errorcode);
        return errorcode;
    }
    
    /**
     * Throws DCException with the resource text when the send fails and with ErrorCodeReader's
     * description when the server fails; it returns normally only when both codes are 0.
     */
    public static void queryOperation(final AsnToleranceSearchReq oAsnIsolationSearchReq)  throws DCException
    {
		int iErrorCode=0;
		final AsnDCSyncRsp oAsnRsp=new AsnDCSyncRsp();
	    SyncCommand syncCommand=new SyncCommand(){
	    	public Object call() throws Exception
	    	{
	    		// tolerance search request
	    		return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_ACTIVATE_FAILED_BOARD_DETAIL_INFO), oAsnIsolationSearchReq, oAsnRsp);
	    	}
	    };
	    syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
	    // A null result leaves iErrorCode at 0, so the server error check decides the outcome.
	    if(null!=syncCommand.getResult())
	    	iErrorCode=(Integer)syncCommand.getResult();
	  
	    if(iErrorCode!=0)
	    {
	    	throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
	    }
	    iErrorCode=oAsnRsp.oErrorInfo.iErrorNo.intValue();
	    if(iErrorCode!=0)
	    {
	    	throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(oAsnRsp.oErrorInfo.iErrorNo));
	    }
    }

    /**
     * Queries software download status for the listed devices of one task and throws on either
     * error layer.
     */
    public static void refreshSWDLStatus(int iReqId, final int iTaskID, final List devIDs) throws DCException{
        final AsnDCGetSWDLStatusReq asnDCGetSWDLStatusReq = new AsnDCGetSWDLStatusReq();
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        asnDCGetSWDLStatusReq.oReqID = BigInteger.valueOf(iReqId);
        // String concatenation turns the int into decimal text for the BigInteger constructor; for
        // example, 42 becomes "42" and then BigInteger 42.
        asnDCGetSWDLStatusReq.iTaskID = new BigInteger(""+iTaskID);
        for (int i = 0; i < devIDs.size(); i++)
        {
        	// devIDs is a raw List, so each element goes through its string form. Integer 12 gives
        	// "12" and BigInteger 12, while a null element gives "null" and the constructor throws
        	// NumberFormatException.
        	asnDCGetSWDLStatusReq.oDevIdLst.add(new BigInteger(""+devIDs.get(i)));
        }

        int iErrorCode=0;
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {
                // software download status request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_DEV_SWDL_STATUS), asnDCGetSWDLStatusReq, oRsp);
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if(null!=syncCommand.getResult())
            iErrorCode=(Integer)syncCommand.getResult();

        if(iErrorCode!=0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
        iErrorCode=oRsp.oErrorInfo.iErrorNo.intValue();
        if(iErrorCode!=0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(oRsp.oErrorInfo.iErrorNo));
        }
    }
    
    /**
     * Sends an OSPF command for every device in devIDLst, where openCmd selects the bOpenOSPF
     * flag, and throws on either error layer.
     */
    public static void setOSPFStatus(int iReqId, final boolean openCmd, final List<Integer> devIDLst)  throws DCException
    {
    	final AsnDCSetOSPFStatusReq oAsnDCSetOSPFStatusReq = new AsnDCSetOSPFStatusReq();
    	final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
    	oAsnDCSetOSPFStatusReq.oReqID = BigInteger.valueOf(iReqId);
    	oAsnDCSetOSPFStatusReq.bOpenOSPF = openCmd;
    	for(int i=0;i<devIDLst.size();i++)
    	{
    		// A null element fails at toString with NullPointerException before any request is
    		// sent.
    		oAsnDCSetOSPFStatusReq.oDevIdLst.add(new BigInteger(devIDLst.get(i).toString()));
    	}
    	
    	int iErrorCode=0;
    	SyncCommand syncCommand=new SyncCommand(){
    		public Object call() throws Exception{
    			// OSPF status request
    			return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_SET_OSPF_STATUS), oAsnDCSetOSPFStatusReq, oAsnRsp);
    		}
    	};
    	syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
    	if(null != syncCommand.getResult())
    	{
    		iErrorCode = (Integer)syncCommand.getResult();
    	}
    	if(iErrorCode != 0)
    	{
    		throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
    	}
    	iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
    	if(iErrorCode != 0)
    	{
    		throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(oAsnRsp.oErrorInfo.iErrorNo));
    	}
    }
    
    /**
     * Requests the task list with null as the request body. Here the response is used only for its
     * error number, and errors are reported by dialog rather than thrown.
     */
    public static void getTaskList() 
    {
        DCDebugTracer.trace("method TaskAsynCommController#getTaskList start");

        final AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();

        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                // task list request
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_LIST_TASK), null, oAsnDCOperationRsp);
            }
        };

        // The wait cursor covers the request and is restored at the end on both the success and
        // error paths.
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        DCDebugTracer.trace("Send request to server for DC_LIST_TASK.");
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        DCDebugTracer.trace("Get response from server for DC_LIST_TASK.");

        int iErroCode = oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue();
        
        if (0 != iErroCode)
        {
            // The refreshTree toolbar button is enabled whenever the list request fails.
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
            
            int iMsgType = JOptionPane.ERROR_MESSAGE;
            String sTitle = ResourceManager.getInstance().getResString("ERROR");
            // this error code is only shown as information
            if (iErroCode == 989859104)
            {
                iMsgType = JOptionPane.INFORMATION_MESSAGE;
                sTitle = ResourceManager.getInstance().getResString("INFORMATION");
            }
            // A failure while showing the dialog is only traced, so the cursor reset below still
            // runs.
            try
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getTaskMgmtOperationSelecPanel(), iErroCode, sTitle, iMsgType);
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
                DCDebugTracer.trace("Method TaskAsynCommController#getTaskList end");
            }
            
        }
        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        DCDebugTracer.trace("Method TaskAsynCommController#getTaskList end");
            
    }

    /**
     * Asks for the main board count of the devices in oReq and throws on either error layer. The
     * iErrorCode inside call() is a separate local, so the outer variable changes only through
     * getResult.
     */
    public static void queryMainBoardNum(final AsnDCMainBoardNumReq oReq)
            throws DCException {
        int iErrorCode = 0;
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();

        SyncCommand syncCommand = new SyncCommand() {
            public Object call() throws Exception {
                // main board number request
                int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DEVICES_MAINBOARD_NUM), oReq, oRsp);
                return iErrorCode;
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (null != syncCommand.getResult())
            iErrorCode = (Integer) syncCommand.getResult();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        // Reached only when the send returned 0 or no result.
        iErrorCode = oRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }
   
}
