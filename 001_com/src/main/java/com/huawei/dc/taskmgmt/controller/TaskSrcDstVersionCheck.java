/*
 * Validates the software chosen for an upgrade or downgrade task against the target devices and
 * keeps related task settings. validateDestinationVersion passes a selected LoadSoftware operation
 * to isDestinationVersionOk. That method builds a progress dialog, starts a thread that runs
 * sendSyncCmdCode to send one validity request, then shows the dialog. handleDesVersionCheck
 * decodes a validity response packet, fills a result table when any device reported an error, and
 * cleans up the progress dialog. Callers read the two failure flags after validation; the dialog
 * fields and the static third-party server name are state these steps share.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfo;
import com.huawei.dc.common.asndatacenter.AsnDowngradeValidityErrorInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDowngradeValidityReq;
import com.huawei.dc.common.asndatacenter.AsnDowngradeValidityRsp;
import com.huawei.dc.common.asndatacenter.AsnLoadSWInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadSWInfoLst;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * One shared instance is created lazily by getInstance, so the failure flags and dialogs it holds
 * describe only the most recent validation run.
 */
public class TaskSrcDstVersionCheck
{
	private static final long serialVersionUID = 1L;

	private SimpleProgressDlg m_oValidationDesVerProgressDlg = null;

	private TaskOperationResultDialog m_oValDesVerResultDialog = null;
	/**
	 * Set when the check did not pass: a device reported an error, sending failed, or the user
	 * cancelled or closed the progress dialog.
	 */
	private boolean bValDesVerFail = false;
	/**
	 * Set only on the send error path, so callers can tell a failed request apart from a rejected
	 * version.
	 */
	private boolean bValSendCmdFail = false;

	/**
	 * Fallback downgrade type, used by getDownGradeType only when no task is given.
	 */
	private int iDowngradeType = 0;

	private static TaskSrcDstVersionCheck m_TaskSrcDstVersionCheck;

	/**
	 * Static, so one value is shared by every instance; sendSyncCmdCode encodes it into the
	 * request for tasks that support a third-party server.
	 */
	private static String strThirdFTPServerName = null;

	public static TaskSrcDstVersionCheck getInstance()
	{
		if(null == m_TaskSrcDstVersionCheck)
		{
			m_TaskSrcDstVersionCheck = new TaskSrcDstVersionCheck();
		}
		return  m_TaskSrcDstVersionCheck;
	}
	
	// Task type 4 is upgrade, 13 is downgrade
	public boolean getTaskTypeinfoIsUpgradeOrDowngrade(int iTaskType)
    {
        if((4 != iTaskType) && (13 != iTaskType))
        {
            return false;
        }
        return true;
    }
	
	/**
	 * Scans operations in list order and reports whether DeleteDatabase comes before Recover. A
	 * Recover entry ends the scan with false, so [DeleteDatabase, Recover] gives true and
	 * [Recover, DeleteDatabase] gives false. Selection state of the operations is not consulted.
	 */
	public boolean isTaskContainDeleteDBOperation(ITask m_oTaskDataObj)
	{
		List<ITaskDeviceOperation> oList=m_oTaskDataObj.getSupportedOperation();
		for(int i=0;i<oList.size();i++)
		{
			ITaskDeviceOperation oTaskDeviceOperation=oList.get(i);
			String strOpr=oTaskDeviceOperation.getOperationIdString();
			if("DeleteDatabase".equals(strOpr))
			{
				return true;
			}
			if("Recover".equals(strOpr))
			{
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Both failure flags are reset first so results from an earlier run do not carry over. Only
	 * upgrade (4) or downgrade (13) tasks whose LoadSoftware operation is selected are checked;
	 * for all others the flags stay false.
	 */
	public void validateDestinationVersion(ITask m_oTaskDataObj)
		{

		    DCDebugTracer.trace("Method TaskMgmtOperationSelecPanelHelper#validateDestinationVersion start..->");
		    DCDebugTracer.trace("TargetVersion:"+m_oTaskDataObj.getTargetVersion());

			setbValDesVerFail(false);
			setbSendCmdFail(false);
			int iTaskType = m_oTaskDataObj.getTaskTypeId();

			if (getTaskTypeinfoIsUpgradeOrDowngrade(iTaskType))
			{
				ITaskDeviceOperation oTaskOp = TaskCommUtil.getTaskOperation(
						m_oTaskDataObj.getSupportedOperation(), "LoadSoftware");

				if (oTaskOp.isSelected())
				{
					isDestinationVersionOk(oTaskOp, m_oTaskDataObj);
				}
			}
		    DCDebugTracer.trace("Method TaskMgmtOperationSelecPanelHelper#validateDestinationVersion end..");
		}

		/**
		 * Builds one request entry per device, in the hash set's iteration order. Each device
		 * takes the file name of the first entry in the task's file list whose device id is 0 or
		 * equals its own. For example, with entries (0,"a") then (7,"b"), device 7 gets "a". A
		 * device with no match gets no file name, and a task with no file list yields an empty
		 * list.
		 */
		private AsnLoadSWInfoLst getAsnLoadSWInfoLst(THashSet<Resource> oResourceLst, ITask m_oTaskDataObj)
		{
		    AsnLoadSWInfoLst oAsnLoadSWInfoLst=new AsnLoadSWInfoLst();
		    Resource oResource=null;
		    LoadFileInfo oLoadFileInfo=null;

		    LoadFileInfoListParam oLoadFileInfoListParam = m_oTaskDataObj.getLoadFileInfoListParam();

		    if(null != oLoadFileInfoListParam)
		    {
		        List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();

		        int index=0;
		        int j = 0 ;
		        Iterator<Resource> oResItor=oResourceLst.iterator();
		        while(oResItor.hasNext())
		        {
		            oResource=oResItor.next();
		            AsnLoadSWInfo oAsnLoadSWInf=new AsnLoadSWInfo();
		            oAsnLoadSWInf.iDevId=BigInteger.valueOf(oResource.getDeviceID());
		            for(j=0;j<oLoadFileInfoLst.size();j++ )
		            {
		                oLoadFileInfo=oLoadFileInfoLst.get(j);
		                // A device id of 0 matches every device, so such an entry placed first
		                // shadows any device-specific entry after it.
		                if(oLoadFileInfo.getDeviceId()==0 || (oLoadFileInfo.getDeviceId() == oResource.getDeviceID()))
		                {
		                    // getBytes encodes the name with the platform default charset.
		                    oAsnLoadSWInf.strFileName=oLoadFileInfo.getFileName().getBytes();
		                    DCDebugTracer.trace("TaskSrcDstVersionCheck:SelectFile->"+ oLoadFileInfo.getFileName());
		                    break;
		                }
		            }

		            oAsnLoadSWInfoLst.add(index, oAsnLoadSWInf);
		            index++;
		        }

		    }

		    return oAsnLoadSWInfoLst;
		}

		/**
		 * Gives every device the same file path: the directory resolved from the task's device
		 * type and target version, encoded with the platform default charset.
		 */
		private AsnLoadSWInfoLst getAsnLoadSWInfoLstFromTargetVersion(THashSet<Resource> oResourceLst, ITask m_oTaskDataObj)
		{
		    Resource oResource=null;

		    String strTargetFilePath = TargetVersionPathGetter.getTargetVersionDir(m_oTaskDataObj.getDeviceType(),m_oTaskDataObj.getTargetVersion(), m_oTaskDataObj);

		    AsnLoadSWInfoLst oAsnLoadSWInfoLst=new AsnLoadSWInfoLst();

		    int index=0;
		    Iterator<Resource> oResItor=oResourceLst.iterator();
		    while(oResItor.hasNext())
		    {
		        oResource=oResItor.next();
		        AsnLoadSWInfo oAsnLoadSWInf=new AsnLoadSWInfo();
		        oAsnLoadSWInf.iDevId=BigInteger.valueOf(oResource.getDeviceID());
		        oAsnLoadSWInf.strFileName=strTargetFilePath.getBytes();
                DCDebugTracer.trace("TaskSrcDstVersionCheck:SelectFile->"+ strTargetFilePath);
		        oAsnLoadSWInfoLst.add(index, oAsnLoadSWInf);
		        index++;
		    }

		    return oAsnLoadSWInfoLst;
		}

		/**
		 * Despite the name, this returns nothing; the outcome is recorded in the failure flags.
		 * The progress dialog is created before the thread starts because the thread's error path
		 * cleans it up.
		 */
		private void isDestinationVersionOk(final ITaskDeviceOperation oTaskOp, final ITask m_oTaskDataObj)
		{

			validationProgressDlg();
			Thread oCheckDestinationVersion = new Thread(new Runnable()
			{


				public void run()
				{
					try
					{
						// Any exception from sending, including the DCException thrown for a
						// non-zero error code, marks both flags failed and closes the progress
						// dialog.
						sendSyncCmdCode(oTaskOp, m_oTaskDataObj);
					} catch (Exception e)
					{
						DCDebugTracer.traceDetail("TaskSrcDstVersionCheck#sendSyncCmdCode Exception");
						DCDebugTracer.trace(e);
						setbSendCmdFail(true);
						setbValDesVerFail(true);
						m_oValidationDesVerProgressDlg.doCleanUp();
					}
				}

			});

			// The thread is started before the dialog is shown so the request runs while the
			// dialog is displayed; a failure to show the dialog is only traced.
			oCheckDestinationVersion.start();

			try
			{
				m_oValidationDesVerProgressDlg.setVisible(true);
			} catch (Exception e)
			{
				DCDebugTracer.trace("m_oValidationDesVerProgressDlg setVisible(true) failed.");
				DCDebugTracer.trace(e);
			}
		}

		/**
		 * When decoding returns a non-zero code, nothing further happens, including no cleanup of
		 * the progress dialog. An empty error list means no device reported an error, and only the
		 * progress dialog is closed.
		 */
		public void handleDesVersionCheck(MSGPacketExt packetExt)
		{
		    DCDebugTracer.trace("handleDesVersionCheck Process cmdCode:"+packetExt.mheader.cmdCode);

		    AsnDowngradeValidityRsp oAsnDowngradeValidityRsp = new AsnDowngradeValidityRsp();
		    int iErrorCode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDowngradeValidityRsp, packetExt.getData());
		    if(0 == iErrorCode)
		    {
		        if(null != oAsnDowngradeValidityRsp)
		        {
		        	AsnDowngradeValidityErrorInfoLst oAsnDowngradeValidityErrorInfoLst = oAsnDowngradeValidityRsp.oErrorInfoLst;
			    	// Any entry in the error list fails the validation and builds a three-column
			    	// result dialog with the headers from getColumns.
			    	if(oAsnDowngradeValidityErrorInfoLst.size()>0)
			    	{
			    		setbValDesVerFail(true);
			    		m_oValDesVerResultDialog = new TaskOperationResultDialog(ResourceManager.getInstance().getResString("DESTINATION_VERSION_VALIDATION_RESULT"),0,true,getColumns());

			    		if(null != m_oValidationDesVerProgressDlg)
			    		{
			    			m_oValDesVerResultDialog.setModalParent( m_oValidationDesVerProgressDlg.getModalParent());
			    		}

			    		m_oValDesVerResultDialog.setMessage(ResourceManager.getInstance().getResString("DESTINATION_VERSION_VALIDATION_NOTICE_PART"));
			    		initTableData(oAsnDowngradeValidityErrorInfoLst);
			    		
			    		try
			    		{
			    			// The progress dialog is closed before the result dialog is shown; a
			    			// failure in either step is only traced.
			    			m_oValidationDesVerProgressDlg.doCleanUp();
		        		}
		        		catch(Exception e)
		        		{
		        			DCDebugTracer.trace(e);
		        		}
			    		try
			    		{
			    			m_oValDesVerResultDialog.setVisible(true);
			    		}
		        		catch(Exception e)
		        		{
		        			DCDebugTracer.trace(e);
		        		}

			    	}
		        }

		        // Runs for every successfully decoded response, whether or not errors were found,
		        // so the progress dialog is cleaned up in both cases.
		        if(null != m_oValidationDesVerProgressDlg)
	    		{
	    			try
	    			{
	    				m_oValidationDesVerProgressDlg.doCleanUp();
	        		}
	        		catch(Exception e)
	        		{
	        			DCDebugTracer.trace(e);
	        		}
	    		}
			}


		}
		/**
		 * Sends the validity request synchronously. It throws DCException when the send returns a
		 * non-zero code or when the sync response carries a non-zero error number. Per-device
		 * results are not read here.
		 */
		private void sendSyncCmdCode(final ITaskDeviceOperation oTaskOp, final ITask m_oTaskDataObj) throws DCException
	    {

	        THashSet<Resource> oResourceLst = m_oTaskDataObj.getDeviceType().getResources();
	        String strTargetVer = m_oTaskDataObj.getTargetVersion();

	        final AsnDowngradeValidityReq oAsnDowngradeValidityReq=new AsnDowngradeValidityReq();
	        int iReqID=DCFrameWorkUtil.generateRequestId();
	        final AsnDCSyncRsp oAsnDCSyncRsp=new AsnDCSyncRsp();

	        oAsnDowngradeValidityReq.oReqID=BigInteger.valueOf(iReqID);

	        // The server name sent is the static field set through setThirdFTPServerName; the
	        // task's own server name only gates whether one is sent.
	        if(m_oTaskDataObj.isThirdPartySupported() && null != m_oTaskDataObj.getThirdPartyServerName())
	    	{
	    		oAsnDowngradeValidityReq.ostrThirdFtpServerName = strThirdFTPServerName.getBytes();
	    	}

	        // Only an upgrade task (type 4) sets the upgrade-validity check; every other type,
	        // including downgrade, sends false.
	        oAsnDowngradeValidityReq.bCheckUpgradeValidity = false;
			if(4 == m_oTaskDataObj.getTaskTypeId())
			{
				oAsnDowngradeValidityReq.bCheckUpgradeValidity = true;
			}

	        // The target-version directory is used for all devices only when a target version is
	        // set and the first selected file equals that directory path. Otherwise each device
	        // gets its file name from the task's file list.
	        if(!strTargetVer.equals("") && isSelectFileInTargerVerFromSAM(m_oTaskDataObj))
	        {
	        	AsnLoadSWInfoLst oAsnLoadSWInfoLst = getAsnLoadSWInfoLstFromTargetVersion(oResourceLst,m_oTaskDataObj);
		        oAsnDowngradeValidityReq.oLoadSWInfoLst = oAsnLoadSWInfoLst;
	        }
	        else
	        {
	           	AsnLoadSWInfoLst oAsnLoadSWInfoLst = getAsnLoadSWInfoLst(oResourceLst, m_oTaskDataObj);
		        oAsnDowngradeValidityReq.oLoadSWInfoLst = oAsnLoadSWInfoLst;
	        }

	        SyncCommand syncCommand=new SyncCommand()
	        {

	        	public Object call() throws Exception
				{
					// 44094: version validity check request
					return DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CHECK_DOWNGRADE_VALIDITY),oAsnDowngradeValidityReq, oAsnDCSyncRsp);
				}

	        };

	        // startCall runs the call with the main frame as owner, and the result is read right
	        // after it returns.
	        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

	        int iErrorCode = 0;
			// A null result is treated as success, leaving the code at 0.
			if (null != syncCommand.getResult())
			{
				iErrorCode = (Integer)syncCommand.getResult();
			}

	        if (0 != iErrorCode)
	        {
	            DCDebugTracer.trace("TaskCommUtil2#isDestinationVersionOk#sendSyncCmdCode:ASNErrorcode:"+iErrorCode);

	            throw new DCException(iErrorCode,ResourceManager.getInstance().getResString("SEND_FAIL"));
	        }

	        // A successful send can still carry a server error in the sync response; its number is
	        // mapped to a description for the exception.
	        if(0 != oAsnDCSyncRsp.oErrorInfo.iErrorNo.intValue())
	        {
	            int errorCode=oAsnDCSyncRsp.oErrorInfo.iErrorNo.intValue();
	            DCDebugTracer.trace("TaskCommUtil2#isDestinationVersionOk#sendSyncCmdCode:oAsnDCSyncRsp:"+errorCode);
	            throw new DCException(errorCode,ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorCode)));
	         }

	    }

		/**
		 * Cancelling or closing the progress dialog marks the validation failed, so an abort by
		 * the user never counts as a pass.
		 */
		private void validationProgressDlg()
		{
			m_oValidationDesVerProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance().getResString("DESTINATION_VERSION_VALIDATION_TITLE"), true, ResourceManager.getInstance().getResString("GETTING_DESTINATION_VERSION_VALIDATION_TITLE"))
					{

						private static final long serialVersionUID = 1L;

						@Override
						public void cancelButtonActionPerformed()
						{
							setbValDesVerFail(true);
						}

						@Override
						protected void closeDialog()
						{
							super.closeDialog();
							setbValDesVerFail(true);
						}
					};
			m_oValidationDesVerProgressDlg.setModalParent(null);
			m_oValidationDesVerProgressDlg.setDefaultCloseOperation(2);
		}

		/**
		 * Column order is device name, device IP, error description, which matches the order in
		 * which initTableData adds cells to each row.
		 */
		protected String [] getColumns()
		{
		    final String TABLE_COLUMN_0_NAME=ResourceManager.getInstance().getResString("DEVICE_NAME");
			final String m_sTableColumn1Name=ResourceManager.getInstance().getResString("TASK_REPORT_DEVICE_IP");
			final String TABLE_COLUMN_2_NAME=ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_DETAILS_BTN_TOOL_TIP_TEXT");

			return new String [] {TABLE_COLUMN_0_NAME ,m_sTableColumn1Name, TABLE_COLUMN_2_NAME};

		}

		/**
		 * Adds one row per error entry. The device id is narrowed with BigInteger.intValue, which
		 * keeps only the low 32 bits, and is then resolved to a device whose name and IP fill the
		 * row. ErrorCodeReader turns the entry's error number into text.
		 */
		protected void initTableData(AsnDowngradeValidityErrorInfoLst oAsnDowngradeValidityErrorInfoLst)
	    {
			AsnDowngradeValidityErrorInfo oAsnDowngradeValidityErrorInfo=null;
			AsnDCErrorCodeInfo oErrorInfo = null;
			String sDevName = "";
		    String iDevIP = "";
		    String strErrorInfo = "";
		    Resource resource = null;
			int iDevID;

			for (int i = 0; i < oAsnDowngradeValidityErrorInfoLst.size(); i++)
	        {
				oAsnDowngradeValidityErrorInfo = (AsnDowngradeValidityErrorInfo)oAsnDowngradeValidityErrorInfoLst.get(i);
				BigInteger iBigIntDevID = oAsnDowngradeValidityErrorInfo.iErrorDeviceId;
	            iDevID = iBigIntDevID.intValue();
	            resource = (DCFrameWorkUtil.getDeviceInfoManager()).getResourceForID(iDevID);
	            sDevName = resource.getDeviceName();
	            iDevIP = resource.getDeviceIP();
	            oErrorInfo = oAsnDowngradeValidityErrorInfo.oErrorInfo;
	            strErrorInfo =  ErrorCodeReader.getInstance().getErrorDesc(oErrorInfo.iErrorNo);

	            Vector<Object> rowVector = new Vector<Object>();
	            rowVector.add(sDevName);
	            rowVector.add(iDevIP);
	            rowVector.add(strErrorInfo);

	            m_oValDesVerResultDialog.addRowInModel(rowVector);
	        }

		}

		public void setbValDesVerFail(boolean bFlag) {
			bValDesVerFail = bFlag;
		}

		public boolean getbValDesVerFail() {
			return bValDesVerFail;
		}

		public void setbSendCmdFail(boolean bFlag) {
			bValSendCmdFail = bFlag;
		}

		/**
		 * Reports bValSendCmdFail, which only the send error path sets.
		 */
		public boolean getbSendCmdVerFail() {
			return bValSendCmdFail;
		}

		/**
		 * Builds a key that tells downgrade variants apart. A downgrade (13) becomes 13*10 plus
		 * the downgrade type, so type 2 gives 132. Any other task type is returned unchanged.
		 */
		public int iTaskTypeKey(int iTaskType, ITask oTask)
		{
			if(13 == iTaskType)
			{
				iTaskType = iTaskType*10+getDownGradeType(oTask);
			}
			return iTaskType;
		}

		/**
		 * Stores the value both here, as the fallback, and on the task when one is given.
		 */
		public void setDownGradeType(int iValue, ITask oTask)
		{
			iDowngradeType = iValue;

			if(null != oTask)
			{
				oTask.setDownGradeType(iValue);
			}
		}

		/**
		 * The task's own value takes precedence; the stored field is used only when the task is
		 * null.
		 */
		public int getDownGradeType(ITask oTask)
		{
			if(null != oTask)
			{
				return oTask.getDownGradeType();
			}
			return iDowngradeType;
		}

	    /**
	     * For a downgrade task, DeleteDatabase, Recover and ActivateSoftware are reported
	     * disabled; for every other task type no operation is.
	     */
	    public boolean isDisableTaskOpr(int iTaskType, String strOpr)
	    {
	        if(iTaskType == 13)
	        {
	        	if("DeleteDatabase".equals(strOpr) ||
						"Recover".equals(strOpr) ||
						"ActivateSoftware".equals(strOpr))
	        	{
	        		return true;
	        	}
	        }
	        return false;
	    }

	    /**
	     * True only for a downgrade task whose operation is a RecoverDBOperation or an
	     * ActivationOperation; subclasses also match through instanceof.
	     */
	    public boolean isEnableLinkString(int iTaskType, ITaskDeviceOperation oTaskDevOp)
	    {
	        if((oTaskDevOp instanceof RecoverDBOperation ||
	        		oTaskDevOp instanceof ActivationOperation) &&
	        		iTaskType == 13)
	        {
	        	return true;
	        }
	        return false;
	    }

	    /**
	     * Checks the JVM default locale and needs both country CN and language zh, so zh_TW or
	     * en_CN give false.
	     */
	    public boolean isInChina()
	    {
	        boolean bIsInChina = false;
	        Locale locale = Locale.getDefault();
	        if("CN".equals(locale.getCountry()) && "zh".equals(locale.getLanguage()))
	        {
	            bIsInChina = true;
	        }
	        return bIsInChina;
	    }

	    /**
	     * True only when a target version is set, the task has a file list, and the first file's
	     * name is non-empty and exactly equals the directory path resolved for that version. Only
	     * the first entry is compared, so later entries never affect the result.
	     */
	    public boolean isSelectFileInTargerVerFromSAM(ITask m_oTaskDataObj)
	    {
	    	String strTargetVer = m_oTaskDataObj.getTargetVersion();

	    	if(strTargetVer.equals(""))
		    	return false;

	    	String strTargetFilePath = TargetVersionPathGetter.getTargetVersionDir(m_oTaskDataObj.getDeviceType(), strTargetVer, m_oTaskDataObj);
	    	LoadFileInfoListParam oLoadFileInfoListParam = m_oTaskDataObj.getLoadFileInfoListParam();

	    	if(null == oLoadFileInfoListParam)
	        {
	    		return false;
	        }

	        List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();
	        LoadFileInfo oLoadFileInfo = oLoadFileInfoLst.get(0);
	        String strSelectFilePath = oLoadFileInfo.getFileName();
	        DCDebugTracer.trace("TaskSrcDstVersionCheck#isSelectFileInTargerVerFromSAM:"+strSelectFilePath);

	        if((strSelectFilePath.equals("")))
	        {
	        	return false;
	        }
	        else if(!strSelectFilePath.equals(strTargetFilePath))
	        {
	        	return false;
	        }

	        return true;
	    }
	    
		/**
		 * Writes the static field, so the value applies to every instance and to later validations
		 * until it is changed.
		 */
		public void setThirdFTPServerName(String strValue)
		{
			strThirdFTPServerName = strValue;
		}
	    
	    public String getThirdFTPServerName()
		{
			return strThirdFTPServerName;
		}
}
