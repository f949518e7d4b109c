/*
 * Static helpers that read and change the operations, sub-operations, resources and flags of an
 * ITask, some of them showing Swing dialogs or help keys on the way. Most upgrade helpers fetch an
 * operation by numeric id through TaskInfoUtil.getTaskOperation and check its type with
 * instanceof. They then walk its list of IUpgradeSubOperation objects, matching ids with
 * Collator.equals, to read or set selection state. The resource helpers iterate the THashSet of
 * resources held by the task's device type and change each resource in place.
 * isSubOprForPreUpgradeSelected and isSubOprForPostUpgradeSelected call the update helpers here to
 * deselect sub-operations, so these queries can also change the task.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheck;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckRspLst;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckStruct;
import com.huawei.dc.common.asndatacenter.AsnOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.CheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.THashSet;

import java.awt.Component;
import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Task helper methods, complementing TaskInfoUtil.
 */
public final class TaskInfoUtil2
{
	/**
	 * COPY_TASK and MODIFY_TASK are the only iModifyType values for which
	 * disableActivationOperation acts; any other value leaves the task unchanged.
	 */
	private static final int COPY_TASK = 1;
	private static final int MODIFY_TASK = 2;

	/**
	 * to remove certain operations from supported operation list
	 * 
	 * @param oSupportedOpLst
	 *            supported operation list
	 * @param oOpeIDLst
	 *            operation id to remove
	 */
	@SuppressWarnings("unchecked")
	public static void removeOperation(List oSupportedOpLst,
			List<Integer> oOpeIDLst)
	{
		// Either list being null makes the call a no-op.
		if (null == oSupportedOpLst || null == oOpeIDLst)
		{
			return;
		}

		ITaskDeviceOperation oTaskOperation = null;
		// Removal goes through the iterator so entries can be dropped while walking the list;
		// every non-null element must be an ITaskDeviceOperation or the cast throws.
		Iterator oTaskOperItor = oSupportedOpLst.iterator();

		while (oTaskOperItor.hasNext())
		{
			oTaskOperation = (ITaskDeviceOperation) oTaskOperItor.next();

			// Null entries are skipped and stay in the list.
			if (null == oTaskOperation)
			{
				continue;
			}

			// Every operation whose id appears in oOpeIDLst is removed, not just the first, so
			// repeated entries with the same id all go.
			if (oOpeIDLst.contains(oTaskOperation.getOperationId()))
			{
				oTaskOperItor.remove();
			}
		}
	}

	/**
	 * set help key
	 * 
	 * @param ocomponent Component
	 * @param oTaskDataObj ITask
	 */
	public static void setHelpKey(Component ocomponent, ITask oTaskDataObj)
	{
		// A null task registers no help key, leaving whatever key the component already had.
		if(null == oTaskDataObj)
		{
			return;
		}
		int iTaskTypeID = oTaskDataObj.getTaskTypeId();

		// Each task type id maps to one help topic key, and every id without its own case falls to
		// the general HELP_TOPIC_CREATE_TASK topic. Example: id 12 gives
		// HELP_TOPIC_CREATE_TASK_PACKAGE_DIFFUSION_DOWNGRADE, while 6 or 20 give
		// HELP_TOPIC_CREATE_TASK.
		switch (iTaskTypeID)
		{
		case 0:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_UPGRADE");
			break;
		case 1:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_DOWNGRADE");
			break;
		case 2:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_PATCH_UPGRADE");
			break;
		case 3:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_SIM_PACKAGE_UPGRADE");
			break;
		case 4:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_PACKAGE_UPGRADE");
			break;
		case 5:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_PACKAGE_DIFFUSION");
			break;
		case 7:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_OLT");
			break;
		case 12:
		    DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK_PACKAGE_DIFFUSION_DOWNGRADE");
			break;
		case 13:
			 DCHelpManager.getInstance().enableF1HelpKey(
						ocomponent,
						"HELP_TOPIC_CREATE_TASK_PACKAGE_DOWNGRADE");
			break;
		default:
			DCHelpManager.getInstance().enableF1HelpKey(
					ocomponent,
					"HELP_TOPIC_CREATE_TASK");
			break;
		}
	}

	/**
	 * Select or deselect the bootroom or BIOS upgrade sub operation if the
	 * user confirms it.
	 */
	public static void setUpgradeBootroomSelectState(ITask oTask,
			boolean bCheckStartupDeviceFile, boolean bSelected,
			JComponent oParent, IUpgradeSubOperation m_oBootroomOper)
	{
		if(null == oTask)
		{
			return;
		}
		
		// Tasks for which TaskInfoUtil.isContainsStackNE returns true are left unchanged and no
		// dialog is shown.
		if ( TaskInfoUtil.isContainsStackNE(oTask))
		{
			return;
		}

		// Operation id 32 is looked up; a null result or any type other than
		// PrepareUpgradeOperation ends the method.
		ITaskDeviceOperation oTaskOpr = TaskInfoUtil.getTaskOperation(oTask, 32);
		if (!(oTaskOpr instanceof PrepareUpgradeOperation))
		{
			return;
		}
		PrepareUpgradeOperation oPreUpgradeOpr = (PrepareUpgradeOperation) oTaskOpr;
		List<IUpgradeSubOperation> oSubOprLst = oPreUpgradeOpr
				.getUpgradeSubOperationList();
		if (null == oSubOprLst)
		{
			return;
		}
		IUpgradeSubOperation oSubOpr = null;
		// Ids are compared with the default-locale Collator rather than String.equals, here and in
		// the second pass below.
		Collator oCol = Collator.getInstance();
		boolean bStartupDeviceCCFile = false;
		// First pass: find a StartupConfig sub-operation whose startup type is the device-file
		// type and note whether any of its load files has a name ending in "cc" or "CC".
		for (int i = 0; i < oSubOprLst.size(); i++)
		{
			oSubOpr = oSubOprLst.get(i);
			if(oCol.equals("StartupConfig", oSubOpr.getOperationIdString()))
			{
			    StartupConfigParam oConfigPara = (StartupConfigParam)oSubOpr.getUpgradeSubOperationConfig();
			    // A StartupConfig entry without a config parameter stops the scan with the flag
			    // still false.
			    if( null == oConfigPara )
			    {
			        break;
			    }
			    int iStaringType = oConfigPara.getStartupType();
			    // A StartupConfig entry of another startup type is skipped and the scan goes on,
			    // so a later StartupConfig entry can still be examined.
			    if(iStaringType != IUpgradeOperation.STARTUP_TYPE_DEVICE_FILE)
	            {
			        continue;
	            	
	            }
			    
			    // The map groups load-file lists by an integer key, and the lists under every key
			    // are scanned; null lists are skipped.
			    HashMap<Integer, List<LoadFileInfo>> oFileMap = oConfigPara.getDeviceLoadFileInfoMap();
				
				Iterator<Map.Entry<Integer, List<LoadFileInfo>>> oItor = oFileMap.entrySet().iterator();
				List<LoadFileInfo> oFileLst = null;
				while(oItor.hasNext())
				{
					oFileLst = oItor.next().getValue();
					if(null == oFileLst)
					{
						continue;
					}
					
					for(int j= 0; j < oFileLst.size(); j++)
					{
						if(null != oFileLst.get(j) && 
								(oFileLst.get(j).getFileName().endsWith("cc")||
										oFileLst.get(j).getFileName().endsWith("CC")) )
						{
							bStartupDeviceCCFile = true;
							// This break leaves only the loop over one file list; the remaining
							// map entries are still walked, but the flag is already true.
							break;
						}
					}
				}
				
				// The scan ends after the first StartupConfig entry of device-file type, whatever
				// its files were.
				break;
			}
		}
		
		// Deselecting with the check enabled while a cc startup file exists keeps the current
		// bootroom or BIOS selection and shows no dialog. Example: bSelected false,
		// bCheckStartupDeviceFile true, a file "main.cc" found, so the method returns here.
		if(!bSelected && bCheckStartupDeviceFile && bStartupDeviceCCFile)
		{
			return;
		}

		// only when the prepare upgrade operation is selected
		if (oPreUpgradeOpr.isSelected())
		{
			// Only the first sub-operation named UpgradeBootROM or UpgradeBIOS is handled, because
			// both branches return right away; at most one dialog is shown per call.
			for (int i = 0; i < oSubOprLst.size(); i++)
			{
				oSubOpr = oSubOprLst.get(i);
				boolean isAutoModiftCE = false;
				if (oCol.equals("UpgradeBootROM", oSubOpr.getOperationIdString()))
				{
					// isAutoModifyUpgradeMode returns the dialog answer alone, so Yes selects the
					// sub-operation and No deselects it whatever bSelected is.
					boolean bAutoModify = TaskInfoUtil2.isAutoModifyUpgradeMode(oParent
							, bSelected, oSubOpr.isSelected(), isAutoModiftCE);

					oSubOpr.setSelected(bAutoModify);
					// When the caller passes its own sub-operation reference, it is given the same
					// selection so the two stay in step.
					if (null != m_oBootroomOper)
					{
						m_oBootroomOper.setSelected(bAutoModify);
					}
					return;
				}
				if (oCol.equals("UpgradeBIOS", oSubOpr.getOperationIdString()))
				{
					// Setting the flag makes the dialog show the BIOS prompt instead of the
					// bootroom prompt.
					isAutoModiftCE = true;
					boolean bAutoModify = TaskInfoUtil2.isAutoModifyUpgradeMode(oParent
							, bSelected, oSubOpr.isSelected(), isAutoModiftCE);

					oSubOpr.setSelected(bAutoModify);
					if (null != m_oBootroomOper)
					{
						m_oBootroomOper.setSelected(bAutoModify);
					}
					
					return;
				}
			}
			return;
		}

	}

    /**
     * For tasks with PTN devices, set the pause flag of the first operation
     * after the "CheckFeasibility" operation that is or becomes selected.
     * 
     * @param oTaskObj
     *            ITask
     * @param bNextSelected
     *            boolean if the next operation is selected or not
     */
    public static void specialHandleForPTNUFCOpr(ITask oTaskObj
            , boolean bNextSelected)
    {
    	if(null == oTaskObj)
    	{
    		return;
    	}
		// Only tasks for which TaskInfoUtil.isContainsPTNDevices returns true are changed.
		if(!TaskInfoUtil.isContainsPTNDevices(oTaskObj))
		{
		    return;
		}

        List operationList = oTaskObj.getSupportedOperation();
        String sUFCOpr = "CheckFeasibility";

        boolean bFoundUFC = false;
        if( null != operationList )
        {
            int iSize = operationList.size();
            for (int i = 0; i < iSize; i++)
            {
                Object oObject = operationList.get(i);
                // CheckFeasibility is recognised by its operation id string; every element after
                // it is a candidate for the pause flag.
                if (oObject instanceof IOperation
                        && Collator.getInstance().equals(sUFCOpr
                                    , ((ITaskDeviceOperation) oObject)
                                            .getOperationIdString()))
                {
                    //means find "UFCOperation"
                    bFoundUFC = true;
                }
                else if (bFoundUFC)
                {
                    // The cast expects every element after CheckFeasibility to be an
                    // ITaskDeviceOperation.
                    ITaskDeviceOperation oTaskDevOper 
                    	= (ITaskDeviceOperation) oObject;

					//pause before the first following operation that is or becomes selected
                    if (bNextSelected || oTaskDevOper.isSelected()) 
					{
                        // With bNextSelected true the very next operation after CheckFeasibility
                        // gets the pause flag set; with false the first later operation that is
                        // already selected gets it cleared. Example: [CheckFeasibility, A
                        // unselected, B selected] with false clears B's flag and leaves A alone.
                        oTaskDevOper.setIsPauseBeforeCurOp(bNextSelected);
                        break;
                    }
                }
            }
        }
    }

	/**
	 * to update sub operation of PostUpgradeOperation
	 * 
	 * @param oTask ITask
	 * @param strSubOpr sub opr
	 */
	public static void updatePostUpgradeForSubOperation(ITask oTask,
			String strSubOpr)
	{
		IUpgradeSubOperation oSubOperation = null;
		// Operation id 33 is expected to be the PostUpgradeOperation; a null result or another
		// type makes the call a no-op.
		ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(oTask,
				33);
		if (oTaskOp instanceof PostUpgradeOperation)
		{
			PostUpgradeOperation oPostUpgradeOperation = (PostUpgradeOperation) oTaskOp;
			if (null != oPostUpgradeOperation
					&& null != oPostUpgradeOperation.getConfiguredPara())
			{
				// The configured parameter of this operation is its list of sub-operations, so the
				// unchecked cast relies on that content.
				@SuppressWarnings("unchecked") List<IUpgradeSubOperation> oUpgradeSubOprList = (
						List<IUpgradeSubOperation>) oPostUpgradeOperation
						.getConfiguredPara();
				int iSizeOfOprLst = oUpgradeSubOprList.size();
				for (int j = 0; j < iSizeOfOprLst; j++)
				{
					oSubOperation = oUpgradeSubOprList.get(j);
					// Every sub-operation with a matching id is deselected; this helper never
					// selects anything.
					if (Collator.getInstance().equals(oSubOperation
							.getOperationIdString(), strSubOpr))
					{
						oSubOperation.setSelected(false);
					}
				}
			}
		}
	}

	/**
	 * to update sub operation of PrepareUpgradeOperation
	 * 
	 * @param oTask
	 *            ITask
	 * @param strSubOpr
	 *            sub opr
	 */
	public static void updatePrepareUpgradeForSubOperation(ITask oTask,
			String strSubOpr)
	{
		IUpgradeSubOperation oSubOperation = null;
		// Same steps as the post-upgrade helper above, applied to operation id 32 and
		// PrepareUpgradeOperation.
		ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(oTask,
				32);
		if (oTaskOp instanceof PrepareUpgradeOperation)
		{
			PrepareUpgradeOperation oPrepareUpgradeOperation = (PrepareUpgradeOperation) oTaskOp;
			if (null != oPrepareUpgradeOperation
					&& null != oPrepareUpgradeOperation.getConfiguredPara())
			{
				@SuppressWarnings("unchecked") List<IUpgradeSubOperation> oUpgradeSubOprList = (
						List<IUpgradeSubOperation>) oPrepareUpgradeOperation
						.getConfiguredPara();
				int iSizeOfOprLst = oUpgradeSubOprList.size();
				for (int j = 0; j < iSizeOfOprLst; j++)
				{
					oSubOperation = oUpgradeSubOprList.get(j);
					// All matching sub-operations are deselected, not only the first.
					if (Collator.getInstance().equals(oSubOperation
							.getOperationIdString(), strSubOpr))
					{
						oSubOperation.setSelected(false);
					}
				}
			}
		}
	}

	/**
	 * To judge whether the selected extend check file is valid.
	 * 
	 * @return the extend check file is valid or not.
	 */
	public static boolean validateExtendCheckFile(ITask oTask)
	{
		// The result stays true whenever the check does not apply: null task, no operation 4,
		// operation not selected, no node list, or no usable EXTENDCHECK node.
		boolean bFileValid = true;
		if(null == oTask)
		{
			return bFileValid;
		}
		ITaskDeviceOperation oTaskOper = TaskInfoUtil.getTaskOperation(oTask,
				4);

		if (null == oTaskOper)
		{
			return bFileValid;
		}
		
		if (!oTaskOper.isSelected())
		{
			return bFileValid;
		}

		// The casts expect operation 4 to be a PrecheckOperation whose config is a
		// CheckOperationConfigParam with a non-null tree node.
		PrecheckOperation oPrecheckOperation = (PrecheckOperation) oTaskOper;
		CheckOperationConfigParam oConfigPara = (CheckOperationConfigParam) oPrecheckOperation
				.getCheckOperationConfig();
		ConfigTreeNodeInfo oConfigNodeInfo = oConfigPara
				.getConfigTreeNode();

		List<ConfigTreeNodeInfo> oNodeLst = oConfigNodeInfo.getNodeInfoLst();
		
		if(null == oNodeLst)
		{
			return bFileValid;
		}

		boolean bSel = false;
		String sFileName = "";

		for (ConfigTreeNodeInfo oNodeInfo : oNodeLst)
		{
			// A node counts when its id is EXTENDCHECK and its selected state is anything other
			// than 2; the first such node supplies the file name.
			if (null != oNodeInfo
					&& oNodeInfo.getNodeSelectedState() != 2
					&& Collator.getInstance().equals(oNodeInfo.getNodeID(),
							"EXTENDCHECK"))
			{
				bSel = true;
				sFileName = oNodeInfo.getExetendCheckFile();
				break;
			}
		}

		if (!bSel)
		{
			return bFileValid;
		}

		DeviceType oDevType = oTask.getDeviceType();
		String sTargetVersion = oTask.getTargetVersion();

		// An empty file name shows a warning and fails without contacting the server.
		if (Collator.getInstance().equals(sFileName, ""))
		{
			DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
					ResourceManager.getInstance().getResString(
							"EXETEND_CHECK_INVALID"));
			return false;
		}

		File oFile = new File(sFileName);

		AsnDCExtendCheckRspLst oAsnDCExtendCheckRspLst = new AsnDCExtendCheckRspLst();
		try
		{
			// The file, device type and target version go to the server, which answers with a list
			// of result structs; a DCException shows its error code in a warning dialog, is traced
			// and makes the method return false.
			oAsnDCExtendCheckRspLst = DeviceInfoSyncCtrller.getInstance()
					.sendExtendCheckFileToServer(oDevType, oFile,
							sTargetVersion);
		}
		catch (DCException e)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
					.getErrorCode(), ResourceManager.getInstance()
					.getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
			DCDebugTracer.trace(e.getMessage());
			return false;
		}

		List<AsnDCExtendCheckStruct> oFailExtendCheckList = new ArrayList<AsnDCExtendCheckStruct>(
				0);
		AsnDCExtendCheckStruct oAsnDCExtendCheckStruct = null;

		int iSize = oAsnDCExtendCheckRspLst.size();
		for (int i = 0; i < iSize; i++)
		{
			oAsnDCExtendCheckStruct = (AsnDCExtendCheckStruct) oAsnDCExtendCheckRspLst.get(i);
			// A nonzero error number marks that entry as failed; zero counts as success.
			int iErrorCode = oAsnDCExtendCheckStruct.oErrorInfo.iErrorNo
					.intValue();

			if (0 != iErrorCode)
			{
				oFailExtendCheckList.add(oAsnDCExtendCheckStruct);
			}
		}

		if (oFailExtendCheckList.size() > 0)
		{
			// The text starts with a newline and lists each failed device as name(ip), separated
			// by a comma and newline. Example: two failures give "\ndevA(ipA),\ndevB(ipB)",
			// appended to the EXTENDCHECKFAILED message.
			StringBuffer strText = new StringBuffer();
			int i_Size = oFailExtendCheckList.size();
			strText.append("\n");
			for (int i = 0; i < i_Size; i++)
			{
				if (i > 0)
				{
					strText.append(",\n");
				}
				oAsnDCExtendCheckStruct = oFailExtendCheckList.get(i);
				AsnDCExtendCheck oAsnDCExtendCheck = oAsnDCExtendCheckStruct.oAsnDCExtendCheck;
				// The device id in each failed struct is looked up through the device info manager
				// to get its name and address.
				DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
						.getDevice(oAsnDCExtendCheck.iDevID.intValue());

				strText.append(oDeviceInfo.getDevName() + "("
						+ oDeviceInfo.getDevIPAddress() + ")");
			}
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					ResourceManager.getInstance().getResString(
							"EXTENDCHECKFAILED")
							+ strText.toString(), ResourceManager
							.getInstance().getResString("WARNING"),
					JOptionPane.WARNING_MESSAGE);

			// One or more failed entries make the whole check fail after the dialog.
			return false;
		}
		return bFileValid;
	}

	/**
	 * to judge whether any existing task's current operation is rollback
	 * 
	 * @param oIsolationTaskInfoLst isolation task info list
	 * @return true if a task's current operation is "Rollback"
	 */
	public static boolean isRollbackForCurOperation(
			List<IsolationTaskInfoObj> oIsolationTaskInfoLst)
	{
		if (null != oIsolationTaskInfoLst && 0 < oIsolationTaskInfoLst.size())
		{
			for (IsolationTaskInfoObj oDevNodeInfo : oIsolationTaskInfoLst)
			{
				// Entries whose task id is not found in TaskDataModel are ignored even when their
				// current operation is Rollback; the first matching entry returns true, and a null
				// or empty list gives false.
				ITask oTask = TaskDataModel.getInstance().getTask(
						oDevNodeInfo.getTaskId());
				if (null != oTask && "Rollback".equals( //$NON-NLS-1$
						oDevNodeInfo.getCurrentOperation()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * to judge the task is shcedule activation task.
	 * 
	 * @param oTask ITask
	 * @return if the task is schedule activation task,return true;otherwise,
	 *         return false
	 */
	public static boolean isSheduleActivationTask(ITask oTask)
	{
		boolean bMatch = false;

		if (null == oTask)
		{
			DCDebugTracer.trace("Method isSheduleActivationTask() input otask is null");
			return bMatch;
		}

		// The task counts as scheduled only when operation 8 exists and is selected and its
		// activation info carries a non-null start time.
		ITaskDeviceOperation oTaskOper = oTask
				.getTaskDeviceOperation(8);
		if (null != oTaskOper && oTaskOper.isSelected())
		{
			ActiveInfo oActiveInfo = oTask.getActivationInfo();
			if (null == oActiveInfo)
			{
				DCDebugTracer.trace("Method isSheduleActivationTask() get oActiveInfo is null");
				return bMatch;
			}

			Calendar activeStartTime = oActiveInfo.getStartTime();

			if (null != activeStartTime)
			{
				bMatch = true;
			}
		}
		else
		{
			// This branch runs both when operation 8 is absent and when it exists but is not
			// selected.
			DCDebugTracer.trace("Method isSheduleActivationTask() get oTaskOper is null");
		}
		return bMatch;
	}
	
	/**
	 * judge whether a startup config file of the given content type is
	 * selected in the PrepareUpgradeOperation
	 * 
	 * @param oTask
	 *            ITask
	 * @param strContentType
	 *            content type
	 */
	public static boolean isStartupConfigFileSelectedForContentType(
			ITask oTask, String strContentType)
	{
		boolean bRetVal = false;
		IUpgradeSubOperation oSubOperation = null;
		// False is returned unless operation 32 is a selected PrepareUpgradeOperation with a
		// non-null sub-operation list.
		ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(oTask,
				32);
		if (!(oTaskOp instanceof PrepareUpgradeOperation))
		{
		    return bRetVal;
		}
		
		PrepareUpgradeOperation oPrepareUpgradeOperation = (PrepareUpgradeOperation) oTaskOp;
		
		if (null != oPrepareUpgradeOperation
				&& null != oPrepareUpgradeOperation.getConfiguredPara())
		{
			if(!oPrepareUpgradeOperation.isSelected())
			{
				return bRetVal;
			}
			
			@SuppressWarnings("unchecked") List<IUpgradeSubOperation> oUpgradeSubOprList = (
					List<IUpgradeSubOperation>) oPrepareUpgradeOperation
					.getConfiguredPara();
			int iSizeOfOprLst = oUpgradeSubOprList.size();
			for (int j = 0; j < iSizeOfOprLst; j++)
			{
				oSubOperation = oUpgradeSubOprList.get(j);
				// This match uses String.equals, unlike the Collator comparisons used elsewhere in
				// this class.
				if ("StartupConfig"
						.equals(oSubOperation.getOperationIdString()))
				{
					
					// Unselected StartupConfig entries are skipped and do not change the result.
					if(!oSubOperation.isSelected())
					{
						continue;
					}
					
					StartupConfigParam oStartupConfigParam = (StartupConfigParam) oSubOperation
							.getUpgradeSubOperationConfig();
					
					if (null != oStartupConfigParam)
					{
						int iStartupType = oStartupConfigParam.getStartupType();
						// Only device-file and ISSU-file startup types ask
						// TaskInfoUtil.isFileExistForStartupConfig, and each such entry overwrites
						// bRetVal, so the last one decides. Example: a first entry giving true and
						// a later one giving false return false.
						if ((IUpgradeOperation.STARTUP_TYPE_DEVICE_FILE == iStartupType)
								|| (IUpgradeOperation.STARTUP_TYPE_ISSU_FILE == iStartupType))
						{
							bRetVal = TaskInfoUtil.isFileExistForStartupConfig(
									oStartupConfigParam, strContentType);
						}
					}
				}
			}
			return bRetVal;
		}
		return bRetVal;
	}

	
	/**
	 * judge wheter the given sub operation in PostUpgradeOperation is selected
	 * 
	 * @param oTask
	 *            ITask
	 * @param strOpr
	 *            sub opration id
	 * @param strContentType
	 *            content type
	 */
	public static boolean isSubOprForPostUpgradeSelected(ITask oTask,
			String strOpr, String strContentType)
	{
		boolean bRetVal = false;
		IUpgradeSubOperation oSubOperation = null;
		ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(oTask,
				33);
		if (oTaskOp instanceof PostUpgradeOperation)
		{
			PostUpgradeOperation oPostUpgradeOperation = (PostUpgradeOperation) oTaskOp;
			// When operation 33 is selected, the result is true if any sub-operation with id
			// strOpr is selected; getConfiguredPara must then be non-null.
			if (oPostUpgradeOperation.isSelected())
			{
				@SuppressWarnings("unchecked") List<IUpgradeSubOperation> oUpgradeSubOprList = (
						List<IUpgradeSubOperation>) oPostUpgradeOperation
						.getConfiguredPara();
				int iSizeOfOprLst = oUpgradeSubOprList.size();

				for (int j = 0; j < iSizeOfOprLst; j++)
				{
					oSubOperation = oUpgradeSubOprList.get(j);
					if (Collator.getInstance().equals(oSubOperation
							.getOperationIdString(), strOpr))
					{
						if (oSubOperation.isSelected())
						{
							bRetVal = true;
						}
					}
				}
			}
			else
			{
				// When the operation is not selected the result stays false, and if no file of
				// strContentType is selected the sub-operations named strOpr are deselected as a
				// side effect.
				if (!TaskInfoUtil.isFileSelectedForContentType(oTask,
						strContentType))
				{
					updatePostUpgradeForSubOperation(oTask, strOpr);
				}
			}
		}
		return bRetVal;
	}

	/**
	 * judge whether the given sub operation in PrepareUpgradeOperation is
	 * selected
	 * 
	 * @param oTask
	 *            ITask
	 * @param strOpr
	 *            operation string
	 * @param strContentType
	 *            content type
	 */
	public static boolean isSubOprForPreUpgradeSelected(ITask oTask,
			String strOpr, String strContentType)
	{
		boolean bRetVal = false;
		IUpgradeSubOperation oSubOperation = null;
		ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(oTask,
				32);
		if (oTaskOp instanceof PrepareUpgradeOperation)
		{
			PrepareUpgradeOperation oPrepareUpgradeOperation = (PrepareUpgradeOperation) oTaskOp;
			// When operation 32 is selected, the result is true if any sub-operation with id
			// strOpr is selected; its configured list must then be non-null.
			if (oPrepareUpgradeOperation.isSelected())
			{
				@SuppressWarnings("unchecked") List<IUpgradeSubOperation> oUpgradeSubOprList = (
						List<IUpgradeSubOperation>) oPrepareUpgradeOperation
						.getConfiguredPara();
				int iSizeOfOprLst = oUpgradeSubOprList.size();

				for (int j = 0; j < iSizeOfOprLst; j++)
				{
					oSubOperation = oUpgradeSubOprList.get(j);
					if (Collator.getInstance().equals(oSubOperation
							.getOperationIdString(), strOpr))
					{
						if (oSubOperation.isSelected())
						{
							bRetVal = true;
						}
					}
				}
			}
			else
			{
				// Deselection happens only when neither a load file nor a startup config file of
				// strContentType is selected; either one keeps the sub-operation's current state.
				if (!TaskInfoUtil.isFileSelectedForContentType(oTask,
						strContentType)
						&& !TaskInfoUtil2.isStartupConfigFileSelectedForContentType(
								oTask, strContentType))
				{
					updatePrepareUpgradeForSubOperation(oTask, strOpr);
				}
			}
		}
		return bRetVal;
	}


	/**
	 * whether to display the auto delete image check box
	 *
	 */
	public static boolean isNeedDisplayAutoDeleteIamge(Object obj, ITask oTask)
	{
		// oTask must be non-null; task type 2 never shows the check box, whatever obj is, and
		// after that obj must be a LoadFileInfoListParam.
		if(2 == oTask.getTaskTypeId())
		{
			return false;
		}
		if(!(obj instanceof LoadFileInfoListParam) )
		{
			return false;
		}
		if(isSupportAutoDeleteIamge(oTask.getSelectedDeviceType()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * To judge whether given device type support auto delete image file
	 * 
	 * @param oDevType
	 *            device type
	 * @return support auto delete image file or not
	 */
	public static boolean isSupportAutoDeleteIamge(DeviceType oDevType)
	{
		boolean bSupport = false;
		if (null == oDevType)
		{
			return bSupport;
		}

		// The device type's config model comes from the DeviceXMLConfigModel singleton; each
		// missing step returns false.
		IDeviceTypeConfigModel oDevTypeModel = DeviceXMLConfigModel
				.getInstance().getDeviceTypeConfigModel(oDevType);
		if (null == oDevTypeModel)
		{
			return bSupport;
		}

		// The operation is fetched with the arguments 1 and 6 and cast to LoadSoftwareOperation,
		// which then supplies the answer.
		IOperation operation = oDevTypeModel
				.getOperationObj(1,
						6);
		if (null == operation)
		{
			return bSupport;
		}

		LoadSoftwareOperation oLoadOpr = (LoadSoftwareOperation) operation;

		return oLoadOpr.isSupportAutoDeleteImage();
	}
	
	/**
	 * to judge task matchs activation type or not
	 * 
	 * @param oTask
	 *            task object
	 * @param strActivationID
	 *            activation id
	 * @return if match activation type, return true;otherwise return false
	 */
	public static boolean isTaskMatchActivationType(ITask oTask,
			String strActivationID)
	{
		boolean bMatch = false;

		// oTask must be non-null, and operation 8, when present, must be an ActivationOperation
		// for the cast below.
		ITaskDeviceOperation oTaskOper = oTask
				.getTaskDeviceOperation(8);

		if (null == oTaskOper)
		{
			return bMatch;
		}

		ActivationOperation oActivaionOpr = (ActivationOperation) oTaskOper;

		// The null checks walk from the config parameter down to the selected type's parameter
		// value, and true is returned only when that value's id equals strActivationID.
		if (null != oActivaionOpr.getActivateConfigPara()
				&& null != oActivaionOpr.getActivateConfigPara()
				&& null != oActivaionOpr.getActivateConfigPara()
						.getSelectedActivateType()
				&& null != oActivaionOpr.getActivateConfigPara()
						.getSelectedActivateType().getParaValue()
				&& oActivaionOpr.getActivateConfigPara()
						.getSelectedActivateType().getParaValue().getId()
						.equals(strActivationID))
		{
			return true;
		}

		return bMatch;
	}


	/**
	 * copy the supported operations of the task into the ASN task info
	 */
	public static void refereOperatinLst(AsnTaskInfo asnTaskInfo, ITask oTask)
	{
		// oTask and its supported operation list must be non-null, and every non-null element must
		// be an ITaskDeviceOperation.
		List oOperationLst = oTask.getSupportedOperation();
		AsnOperationInfo asnTaskOperation = null;
		ITaskDeviceOperation oTaskOperation = null;
		for (int i = 0; i < oOperationLst.size(); i++)
		{
			asnTaskOperation = new AsnOperationInfo();
			oTaskOperation = (ITaskDeviceOperation) oOperationLst.get(i);
			if (null != oTaskOperation)
			{
				asnTaskOperation.bPauseConfigured = oTaskOperation
						.isPauseBeforeCurOp();
				asnTaskOperation.isSelected = oTaskOperation.isSelected();
				asnTaskOperation.strOperationId = oTaskOperation
						.getOperationIdString().getBytes();
				// The sequence is the 1-based position in the supported list, counting null
				// entries too. Example: [A, null, B] adds two entries with sequences 1 and 3;
				// entries are appended to whatever asnTaskInfo already holds.
				asnTaskOperation.iSequence = BigInteger.valueOf(i + 1);
				asnTaskInfo.oTaskOperationLst.add(asnTaskOperation);
			}
		}

	}
	
	
	/**
	 * to set resources  mode
	 * @param bHighLevelMode high efficiency mode or not
	 */
	public static void refreshResourceMode(ITask oTask, boolean bHighLevelMode)
	{
		
		// A null task or a task without a device type leaves all resources unchanged.
		if(null == oTask || null == oTask.getDeviceType())
		{
			return;
		}
		
		@SuppressWarnings("unchecked")
		THashSet<Resource> rsourceLst = oTask.getDeviceType().getResources();
		Iterator<Resource> itor = rsourceLst.iterator();

		Resource rsource = null;
		int iUpmodeConfig = -1;
		while(itor.hasNext())
		{
			rsource = itor.next();
			iUpmodeConfig =  rsource.getUpgradeModeConfig();
			// High mode sets both bits 0x800 and 0x400 in each resource's upgrade mode config;
			// otherwise both are cleared and all other bits are kept. Example: 0x001 becomes
			// 0xC01, and 0xC01 goes back to 0x001.
			if(bHighLevelMode)
			{
				iUpmodeConfig = iUpmodeConfig | 0x800
												| 0x400;
			}
			else
			{
				iUpmodeConfig = iUpmodeConfig & ~0x800
												& ~0x400;
			}
            rsource.setUpgradeModeConfig(iUpmodeConfig);

		}
	}


	/**
	 * to refresh task mode according to high efficiency mode
	 * @param bHighLevelMode
	 *            boolean
	 */
	public static void refreshTaskMode(ITask oTask, boolean bHighLevelMode)
	{
		if(null == oTask)
		{
			return;
		}
		// Only the values 1 and 2 are stored, and the high-efficiency check flag is turned off for
		// 1 and on for 2.
		if (bHighLevelMode)
		{
			oTask.setHighefficiencyMode(1);
			oTask.setIsCheckHighEfficiency(false);
		}
		else
		{
			oTask.setHighefficiencyMode(2);
			oTask.setIsCheckHighEfficiency(true);
		}
	}

	/**
	 * Remove the given config node for devices of domain 4 when license
	 * control applies and the current license status is not valid
	 * 
	 * @param oTask
	 *            task
	 * @param checkOpParam
	 * 			ICheckOperationConfigParam      
	 * @param sNodeID
	 * 			node to remove      
	 */
	public static void removeConfigNode(ITask oTask
			, ICheckOperationConfigParam checkOpParam, String sNodeID)
	{
		// For a non-null task the device type must be non-null; only devices of domain 4 are
		// handled.
		if (null == oTask
				|| null == checkOpParam
				|| (4 
						!= oTask.getDeviceType().getDeviceDomain()))
		{
			return;
		}

		// A node is removed only when the license monitor reports control as on and the current
		// status as not valid.
		if (!LicenseMonitor.getInstance().isControlTran())
		{
			return;
		}

		if (LicenseMonitor.getInstance().isCurrStatusValid())
		{
			return;
		}

		ConfigTreeNodeInfo oCfgNodeInfo = checkOpParam.getConfigTreeNode();

		if (null == oCfgNodeInfo)
		{
			return;
		}

		List<ConfigTreeNodeInfo> oCfgNodeLst = oCfgNodeInfo.getNodeInfoLst();

		// The node list must be non-null; only the first node whose id equals sNodeID is removed,
		// and sNodeID must be non-null when any node is non-null.
		Iterator<ConfigTreeNodeInfo> oCfgItor = oCfgNodeLst.iterator();
		while (oCfgItor.hasNext())
		{
			ConfigTreeNodeInfo oCfgNode = oCfgItor.next();
			if (null != oCfgNode && sNodeID.equals(oCfgNode.getNodeID()))
			{
				oCfgItor.remove();
				break;
			}
		}

	}

	/**
	 * remove the "ALARM" config node from the given operation, and the
	 * operation itself when no config node is left
	 */
	@SuppressWarnings({ "rawtypes" })
    public static void removeOperation(List oSupportedOpLst, int iOPerationID, String sNodeID)
    {
        if( null == oSupportedOpLst)
        {
            return;
        }

        ITaskDeviceOperation oTaskOperation = null;
        Iterator oTaskOperItor = oSupportedOpLst.iterator();

        while (oTaskOperItor.hasNext())
        {
             oTaskOperation = (ITaskDeviceOperation) oTaskOperItor.next();

            if(null != oTaskOperation)
            {
                // Every operation with the given id is handled; its configured parameter must be a
                // CheckOperationConfigParam with a non-null tree node.
                if (oTaskOperation.getOperationId() == iOPerationID)
                {
                    CheckOperationConfigParam oConfiParam = (CheckOperationConfigParam)oTaskOperation.getConfiguredPara();
                    ConfigTreeNodeInfo oTreeNode = oConfiParam.getConfigTreeNode();
                    List<ConfigTreeNodeInfo> oNodeLst = oTreeNode.getNodeInfoLst();

                    if( null == oNodeLst)
                    {
                        continue;
                    }
                    Iterator oNodeItor = oNodeLst.iterator();
                    ConfigTreeNodeInfo oNodeInfo = null;
                    while( oNodeItor.hasNext())
                    {
                        oNodeInfo = (ConfigTreeNodeInfo)oNodeItor.next();
                        // The node removed is the first one whose id is the literal "ALARM"; every
                        // node must be non-null to reach getNodeID.
                        if( "ALARM".equals(oNodeInfo.getNodeID()))
                        {
                            oNodeItor.remove();
                            break;
                        }

                    }
                    // An operation left with no config nodes is removed from the supported list
                    // and the scan stops; otherwise the scan goes on to later operations. Example:
                    // a list holding only ALARM empties, so the operation is dropped.
                    if( null == oNodeLst 
                            || oNodeLst.size() == 0 )
                    {
                        oTaskOperItor.remove();
                        break;
                    }
                    else
                    {
                        continue;
                    }
                }
            }
        }
    }
	/**
	 * Shows a Yes/No confirm dialog with the bootroom or BIOS prompt and returns true only for
	 * Yes; No or closing the dialog gives false. bSelected and bSelectState do not change the
	 * result.
	 */
	private static boolean isAutoModifyUpgradeMode(JComponent oParent, boolean bSelected,
			boolean bSelectState, boolean isAutoModiftCE)
	{
		boolean bAutoModify = false;
		String sPrompt = ""; //$NON-NLS-1$
		//Get the corresponding prompt information to judge whether to modify the upgrade mode of BIOS
		if (!isAutoModiftCE)
		{
			sPrompt = DCFrameWorkUtil
					.getLocalizedString("AUTO_SELECT_UPGRDE_BOOTROM_PROMPT"); //$NON-NLS-1$
		}
		else
		{
			sPrompt = DCFrameWorkUtil
					.getLocalizedString("AUTO_SELECT_UPGRDE_BIOS_PROMPT"); //$NON-NLS-1$
		}
		int confirm = DCOptionPane.showConfirmDialog(oParent,
				sPrompt, ResourceManager.getInstance().getResString("CONFIRM"),
				JOptionPane.YES_NO_OPTION);
		// The raw option code from the dialog is traced for debugging.
		DebugTracer.trace("TaskInfoUtil2#isAutoModifyUpgradeMode:" + confirm);
		if (confirm == JOptionPane.YES_OPTION)
		{
			bAutoModify = true;
		}
		return bAutoModify;
	}
	
	 /**
	  * True only when third-party support is on and the server name is non-empty; because &&
	  * short-circuits, the name is read only when support is on, and then it must be non-null.
	  */
	 public static boolean isSelectThirdServer(ITask m_oTask){
	        return m_oTask.isThirdPartySupported() && 
	                ( m_oTask.getThirdPartyServerName().length() != 0 );
	    }
	
	/**
	 * for task type 3 being copied or modified, disable the unselected
	 * activation operation when the load software operation is selected
	 * 
	 * @param oTaskDataObj
	 *            ITask
	 * @param iModifyType
	 *            int
	 */
	public static void disableActivationOperation(ITask oTaskDataObj, int iModifyType)
	{
		// oTaskDataObj must be non-null; only task type 3 being copied or modified is handled.
		if (3 == oTaskDataObj.getTaskTypeId()
				&& (COPY_TASK == iModifyType || MODIFY_TASK == iModifyType))
		{
			List<ITaskDeviceOperation> taskDeviceOperations = oTaskDataObj.getSupportedOperation();
			// Only tasks with exactly two supported operations are considered.
			if (taskDeviceOperations.size() != 2)
			{
				return;
			}

			boolean isSelectLoad = false;
			boolean isUnseletActivation = false;
			ITaskDeviceOperation activationOperation = null;

			for (int i = 0; i < taskDeviceOperations.size(); i++)
			{
				ITaskDeviceOperation operation = taskDeviceOperations.get(i);
				// When the load operation is selected and the activation operation is not, the
				// activation operation is disabled rather than deselected, so the user cannot tick
				// it.
				if (operation instanceof LoadSoftwareOperation
						&& operation.isSelected())
				{
					isSelectLoad = true;
				}
				if (operation instanceof ActivationOperation
						&& !operation.isSelected())
				{
					isUnseletActivation = true;
					activationOperation = operation;
				}
			}

			if (isSelectLoad && isUnseletActivation && null != activationOperation)
			{
				activationOperation.setEnabled(false);
			}
		}

	}

	/**
	 * update TaskResouceVersion
	 * @param m_OTaskDatObj ITask
	 */
	public static void updateDeviceVersions(ITask m_OTaskDatObj)
	{
		DeviceType oDeviceType = m_OTaskDatObj.getDeviceType();
		if (null == oDeviceType)
		{
			return;
		}
		@SuppressWarnings("unchecked")
		THashSet<Resource> oResourceList = oDeviceType.getResources();

		if (null == oResourceList || 0 == oResourceList.size())
		{
			return;
		}

		DeviceInfo oDeviceInfo = null;

		IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil
				.getDeviceInfoManager();
		for (Resource oResource : oResourceList)
		{
			// Resources whose device is unknown or has no version object keep their old version.
			oDeviceInfo = oDeviceInfoMgr.getDevice(oResource.getDeviceID());
			if (null != oDeviceInfo && null != oDeviceInfo.getDevVersion())
			{
				String strCurrentVersion = oDeviceInfo.getDevVersion()
						.getDevVersion();
				// A null or empty version string is replaced by the localized UNKNOWN_VERSION
				// text.
				if (null == strCurrentVersion
						|| Collator.getInstance().equals("",
								strCurrentVersion))
				{
					strCurrentVersion = ResourceManager.getInstance()
							.getResString("UNKNOWN_VERSION");
				}

				oResource.setDeviceVersion(strCurrentVersion);
			}
		}

	}


	/**
	 * reset the progress results of the selected operations on all resources
	 */
	public static void updateResourceState(ITask m_OTaskDatObj)
	{
		// The task, its device type and its resource set must be non-null. For each selected
		// operation, every resource holding a result for that operation id has it reset; results
		// of unselected operations are kept.
		List<ITaskDeviceOperation> oSupportedOprs = m_OTaskDatObj.getSupportedOperation();
		@SuppressWarnings("unchecked")
		THashSet<Resource> oResList = m_OTaskDatObj.getDeviceType()
				.getResources();
		Resource oRes = null;
		ResourceProgressInfo oResourceProgressInfo = null;
		int iOprCount = oSupportedOprs.size();
		ITaskDeviceOperation oOpr = null;
		for (int i = 0; i < iOprCount; i++)
		{
			oOpr = oSupportedOprs.get(i);	
			if(null != oOpr && oOpr.isSelected())
			{
				Iterator<Resource> oResItor = oResList.iterator();
				while (oResItor.hasNext())
				{
					oRes = oResItor.next();
					oResourceProgressInfo = oRes.getOprResultInfo(oOpr
							.getOperationIdString());
					if (null == oResourceProgressInfo)
					{
						continue;
					}
					// The result is reset by storing null under the same key, not by removing the
					// key.
					oRes.addOprResultInfo(oOpr.getOperationIdString(), null);
				}
			}
		}
	}


	/**
	 * update deviceTypeVersion into "telnet"
	 * @param m_OTaskDatObj ITask
	 */
	public static void updateTaskDeviceTypeVersion(ITask m_OTaskDatObj)
	{
		@SuppressWarnings("unchecked")
		THashSet<Resource> oResList = m_OTaskDatObj.getDeviceType()
				.getResources();
		Iterator<Resource> oResItor = oResList.iterator();
		String strDevVer = null;
		while (oResItor.hasNext())
		{
			Resource oRes = oResItor.next();
			// Resources without bit 0x1000 in their upgrade mode are skipped; the first resource
			// that has it triggers the rename and ends the loop.
			if(0 == (oRes.getUpgradeMode() & 0x1000))
			{
				continue;
			}
			strDevVer = m_OTaskDatObj.getDeviceType().getDeviceTypeVersionName();
			// The endsWith check keeps repeated calls from adding the suffix twice. Example: "V1"
			// becomes "V1_telnet" and stays so on later calls.
			if(!strDevVer.endsWith("_telnet"))
			{
				m_OTaskDatObj.getDeviceType().setDeviceTypeVersionName(
						strDevVer + "_telnet");
			}
			break;
			
		}
	}

}
