/*
 * Stateless static helpers for isolation board tasks; each method works only on its arguments.
 * They map an operation result code and operation name to localized status text, and separate
 * isolation task types from common ones by bit 0x100 of the type ID. They detect isolated
 * resources by fixed error numbers in their progress info, climbing the task tree to the resource
 * row a node belongs to. They also copy isolation board records from an AsnTaskInfo into the task
 * and link a resource to the board record for its slot.
 */
package com.huawei.dc.taskmgmt.isolation;

import com.huawei.dc.common.asndatacenter.AsnIsolationBoard;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;

import java.text.Collator;
import java.util.List;

public class IsolationCommonOperation {
	// 特性的任务和普通的任务allTaskTypeId的分隔磨数
	private static final int COMMON_TASK_MASK = 0xff;
	
	/**
	 * 获取任务执行结果
	 * 
	 * @param iOprResult
	 *            :operationResult
	 * @param sourceOper
	 *            :operationId
	 * @return String 任务结果信息
	 */
	public static String getResult(int iOprResult, String sourceOper) {
		// Result codes other than 0, 1 and 2 return this empty string.
		String str = "";
		switch (iOprResult) {
		case 0:
			if (null != sourceOper) {
				String tarOper = DCFrameWorkUtil.getLocalizedString("UFC_OPERATION");
				// For result 0, the localized UFC_OPERATION name or CheckFeasibility gives the
				// completed text, the check operations below give TASK_STATUS_0, and any other
				// operation, or a null one, gives the generic success text.
				if (tarOper.equals(sourceOper) || "CheckFeasibility".equals(sourceOper)) {
					str = DCFrameWorkUtil.getLocalizedString("OPERATION_COMPLETED");
				} else {
					String preCheckOper = DCFrameWorkUtil.getLocalizedString("UPGRADE_PRECHECK");
					String posthCheckOper = DCFrameWorkUtil.getLocalizedString("UPGRADE_POSTCHECK");
					String alarmCheck = "ALARM";
					String helalth = "HEALTH";
					String extendCheck = "EXTENDCHECK";
					// A compareStr result of 0 counts as a match, checked against both the
					// localized pre- and post-check names and fixed operation codes.
					if (0 == StringUtils.compareStr(preCheckOper, sourceOper)
							|| 0 == StringUtils.compareStr(posthCheckOper, sourceOper)
							|| 0 == StringUtils.compareStr(alarmCheck, sourceOper)
							|| 0 == StringUtils.compareStr(helalth, sourceOper)
							|| 0 == StringUtils.compareStr(extendCheck, sourceOper)
							|| 0 == StringUtils.compareStr("PreCheck", sourceOper) 
							|| 0 == StringUtils.compareStr("PostCheck", sourceOper)) {
						str = DCFrameWorkUtil.getLocalizedString("TASK_STATUS_0");
					} else {
						str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
					}
				}
			} else {
				str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
			}
			break;
		case 1:
			str = DCFrameWorkUtil.getLocalizedString("TASK_FAILURE_MESSAGE");
			break;
		case 2:
			str = DCFrameWorkUtil.getLocalizedString("TASK_STATE_PAUSED");
			break;
		default:
			break;
		}
		return str;
	}
	
	/***
	 *  判断任务类型是否是隔离相关的搬板的任务
	 * @param iTaskTypeId 任务类型
	 * @return boolean 如果是隔离相关搬板的任务类型，则返回true
	 */
	public static boolean isIsolationTask(int iTaskTypeId)
	{
		// Addition binds tighter than &, so this tests bit 0x100 (256); for example, 261 (0x105)
		// is an isolation task type and 5 is not.
		if(0<(COMMON_TASK_MASK+1&iTaskTypeId))
		{
			return true;
		}
		
		return false;
	}
	
	/***
	 *  返回隔离相关的搬板任务对应的普通任务类型
	 * @param iTaskTypeId 任务类型
	 * @return int 返回原有任务类型
	 */
	public static int getCommonTaskTypeId(int iTaskTypeId)
	{
		// Keeps the low 8 bits, so 261 (0x105) maps back to the common type 5.
		return COMMON_TASK_MASK&iTaskTypeId;
	}
	
	/***
	 *  判断资源当前是否是隔离状态，如果是隔离状态，则不能给它下发任务
	 * @param oResProgressInfo 任务进度信息
	 * @return boolean 是隔离状态则返回true
	 */
	public static boolean isIsolationState(ResourceProgressInfo oResProgressInfo)
	{
		// 隔离状态对应的错误码
		if (null != oResProgressInfo
				&& 995098636 == oResProgressInfo.getErrorNo()) 
		{
			return true;
		}
		
		// A null progress info, or any error number other than the one above, returns false.
		return false;
	}
	
	/***
	 *  判断资源当前是否是降级的隔离状态，如果是隔离状态，则不能给它下发任务
	 * @param oResProgressInfo 任务进度信息
	 * @return boolean 是隔离状态则返回true
	 */
	public static boolean isIsolationStateForDownGrade(ResourceProgressInfo oResProgressInfo)
	{
		// 降级时隔离状态对应的错误码
		if (null != oResProgressInfo
				&& 1074200608 == oResProgressInfo.getErrorNo()) 
		{
			return true;
		}
		
		// Matches only the single downgrade error number; a null progress info returns false.
		return false;
	}
	
	/***
	 *  判断资源当前是否是隔离状态，如果是隔离状态，则不能给它下发任务
	 * @param oNode 任务树的节点
	 * @return boolean 是隔离状态则返回true
	 */
	public static boolean isIsolationResource(TreeTableNode oNode)
	{
		if(null==oNode)
		{
			return false;
		}
		
		if(!(oNode.getUserObject() instanceof TreeTableRowData))
		{
			return false;
		}
		
		if(!(oNode.getUserObject() instanceof TreeTableRowData))
		{
			return false;
		}
		
		TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
		// A row of node type 3 is not checked itself; the check moves to the parent node and
		// repeats, climbing until a row of another type or a null parent is reached.
		if (3 == oRowData.getNodeType())
		{
			oNode = (TreeTableNode)oNode.getParent();
			return isIsolationResource(oNode);
		}
		// A row whose payload is not a Resource is treated as not isolated.
		if(!(oRowData.getUserObject() instanceof Resource))
		{
			return false;
		}
		
		Resource oResource = (Resource)oRowData.getUserObject();
		if (isIsolationState(oResource.getProgressInfo())) 
		{
			return true;
		}
		
		return false;
	}
	
	/***
	 *  根据资源的隔离标记，将资源信息添加到对应组任务中
	 * @param strOperationID 操作名字
	 * @param oResource 资源信息
	 * @param oTask 任务信息
	 */
	public static void fillResourceToIsolationBoardInfo(String strOperationID,
			Resource oResource,ITask oTask)
	{
        // A resource with a negative slot ID is skipped before any board lookup.
        if(oResource.getSlotId()<0)
        {
            DCDebugTracer.trace("oResource.getSlotId() < 0");
            return;
        }
        
        int iDevId = oResource.getDeviceID();
        int iSlotId = oResource.getSlotId();

        // Board records are looked up per device ID; if the task has no list for this device,
        // nothing changes.
        List<IsolationTaskInfoObj> oIsolationBoardInfoObjLst =  oTask.getIsolationBoardLst(iDevId);
        if(null==oIsolationBoardInfoObjLst)
        {
            DCDebugTracer.trace("oIsolationBoardInfoObjLst is null.");
            return;
        }
        
        String ROLLBACK_OPERATION_ID = ResourceManager.getInstance().getResString("ROLLBACK_OPERATION_ID");
        String MANUAL_ACTIVATE_OPERATION = ResourceManager.getInstance().getResString("MANUAL_ACTIVATE_OPERATION");
        
        IsolationTaskInfoObj tmpBoardInfo = null;
        int iBoardCount = oIsolationBoardInfoObjLst.size();
        // Only the first board record whose slot ID equals the resource's slot is used; the loop
        // stops after it.
        for (int i=0;i<iBoardCount;i++) 
        {
            tmpBoardInfo = oIsolationBoardInfoObjLst.get(i);
            if(iSlotId!=tmpBoardInfo.getSlotId())
            {
                continue;
            }
            
            // 设置当前的操作信息
    		ResourceProgressInfo oResourceProgress = oResource.getProgressInfo();
    		// The operation ID and display name are rewritten only when the operation changes, so
    		// repeated calls for the same operation keep the current name.
    		if(!strOperationID.equals(oResourceProgress.getCurrentOperationId()))
    		{
    			oResourceProgress.setCurrentOperationId(strOperationID);
    			// Collator.equals compares by the default locale's rules; Rollback and
    			// ManualActivate take their names from resource strings, and other IDs are
    			// resolved through the task's selected device type.
    			if (Collator.getInstance().equals(strOperationID, "Rollback")) 
    			{
    			    oResourceProgress.setCurrentOperationName(ROLLBACK_OPERATION_ID);
				}
    			else if (Collator.getInstance().equals(strOperationID,"ManualActivate")) 
    			{
    			    oResourceProgress.setCurrentOperationName(MANUAL_ACTIVATE_OPERATION);
				}
    			else
    			{
    			    oResourceProgress.setCurrentOperationName(TaskCommUtil.getDisplayNameForOperation(
                            oTask.getSelectedDeviceType(), strOperationID));
    			}
    		}
            // The resource takes the board's name as its slot label, and the board record keeps
            // the resource, linking the two both ways.
            oResource.setSlotLabel(tmpBoardInfo.getResName());
            tmpBoardInfo.setResource(oResource);
            break;
        }
	}
	
	/**
	 * 
	 *  填充隔离板信息
	 * @param oTask 任务信息
	 * @param oAsnTaskInfo 需要填充的表结构为AsnTaskInfo
	 */
	public static void fillIsolationBoards(ITask oTask, AsnTaskInfo oAsnTaskInfo)
	{
	    // Without a board list in the task info, the task is left unchanged.
	    if (null != oAsnTaskInfo.oAsnIsolationBoardList) 
	    {
	        AsnIsolationBoard tmpIsolationBoard = null;
            int iBoardCount = oAsnTaskInfo.oAsnIsolationBoardList.size();
            IsolationTaskInfoObj oIsolationBoard = null;
            for (int i=0;i<iBoardCount;i++) 
            {
                tmpIsolationBoard = (AsnIsolationBoard)oAsnTaskInfo.oAsnIsolationBoardList.get(i);
                // One new record is appended to the task for each AsnIsolationBoard; slot ID and
                // board name are set only when present, and otherwise they are left unset.
                oIsolationBoard = new IsolationTaskInfoObj();
                oIsolationBoard.setTaskId(oTask.getTaskId());
                oIsolationBoard.setDevId(tmpIsolationBoard.iDeviceId.intValue());
                if(null!=tmpIsolationBoard.iSlotId)
                {
                    oIsolationBoard.setSlotId(tmpIsolationBoard.iSlotId.intValue());
                }
                if(null!=tmpIsolationBoard.strBoardName)
                {
                    oIsolationBoard.setResName(new String(tmpIsolationBoard.strBoardName));
                }
                oIsolationBoard.setIsolationBoard(tmpIsolationBoard.bIsolationBd);
                oTask.addIsolationBoard(oIsolationBoard);
            }
        }
	}
	
	/***
	 *  判断资源当前是否是降级的隔离状态，如果是隔离状态，则不能给它下发任务
	 * @param oNode 任务树的节点
	 * @return boolean 是隔离状态则返回true
	 */
	public static boolean isIsolationResourceForDownGrade(TreeTableNode oNode)
	{
		// Uses the same tree walk as isIsolationResource, but tests the resource against the
		// downgrade isolation error number.
		if(null==oNode)
		{
			return false;
		}
		
		if(!(oNode.getUserObject() instanceof TreeTableRowData))
		{
			return false;
		}
		
		if(!(oNode.getUserObject() instanceof TreeTableRowData))
		{
			return false;
		}
		
		TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
		if (3 == oRowData.getNodeType()) 
		{
			oNode = (TreeTableNode)oNode.getParent();
			return isIsolationResourceForDownGrade(oNode);
		}
		if(!(oRowData.getUserObject() instanceof Resource))
		{
			return false;
		}
		
		Resource oResource = (Resource)oRowData.getUserObject();
		if (isIsolationStateForDownGrade(oResource.getProgressInfo())) 
		{
			return true;
		}
		
		return false;
	}
}
