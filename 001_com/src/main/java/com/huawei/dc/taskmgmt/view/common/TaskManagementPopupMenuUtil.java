/*
 * Decides whether entries of a task-management popup menu are shown or enabled, using the rows
 * selected in a sortable tree table, the task behind each row and the progress info (state,
 * result, current operation id) of each resource. Every method is static and keeps no state
 * between calls. Row-based checks share one pattern: map each selected row to a TreePath, skip
 * null paths, read the node's TreeTableRowData and its wrapped Resource, find the owning task
 * through TaskTableUtil, and stop at the first row that breaks a rule, such as belonging to
 * another task. Other helpers scan a task's supported operations, a node's subtree or a resource
 * set for given operation ids, and two helpers count and toggle JSeparator components in a
 * JPopupMenu by a 1-based index.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.CheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IOperationConfig;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

/**
 * Helper methods that decide the state of the task management popup menu items.
 */
public class TaskManagementPopupMenuUtil
{
    /**
     * 模拟及发布任务的设备节点
     */
    public static final int DEVICE_NODE_FOR_MIMIC_PACKAGE_TASK = 0;
    
    /**
     * 模拟及发布任务的单板节点
     */
    public final static int BOARD_NODE_FOR_MIMIC_PACKAGE_TASK = 1;
    
    /**
     * 升级及设备配置任务的设备节点
     */ 
    public final static int DEVICE_NODE_FOR_PACKAGE_TASK = 2;
    
    /**
     * 升级及设备配置任务的单板节点节点
     */ 
    public static final int BOARD_NODE_FOR_PACKAGE_TASK = 3;
    
    /**
     * 其它类型任务的设备
     */
    public final static int OTHER_NODE_FOR_OTHER_TASK = 4;

    
    /**
     * 是否激活勾选
     * @param oTask
     * @return
     */
    public static boolean isActivateSelected(ITask oTask) {
    	
        // Stays false for an empty operation list or when no ActivationOperation in it is
        // selected.
        boolean bActivateSelected = false;
        /*
         * 1.判断激活是否勾中
         */
        List oSuppOprList = oTask.getSupportedOperation();
          
        // Every element of the supported-operation list is cast to ITaskDeviceOperation, so the
        // list must hold only that type.
        int iSize = oSuppOprList.size();
          
        for (int i = 0; i < iSize; i++)
        {
            ITaskDeviceOperation oDevOp = (ITaskDeviceOperation) oSuppOprList.get(i);
              
            // Only the first selected ActivationOperation matters; the loop stops there.
            if ((oDevOp instanceof ActivationOperation) && oDevOp.isSelected())
            {
                bActivateSelected = true;
                break;
            }
        }
        return bActivateSelected;
    }
    
    
    /**
     * 是否补丁预置
     * @param oTask
     * @return
     */
    public static boolean isLoadPatchSelected(ITask oTask) {
        // Stays false unless a selected LoadPatchOperation is found in the task's supported
        // operations.
        boolean bLoadSelected = false;
        /*
         * 1.判断补丁加载是否勾中
         */
        List oSuppOprList = oTask.getSupportedOperation();
        
        int iSize = oSuppOprList.size();
        
        for (int i = 0; i < iSize; i++)
        {
            ITaskDeviceOperation oDevOp = (ITaskDeviceOperation) oSuppOprList.get(i);
            
            // Same scan as the activation check, matching LoadPatchOperation instead; the first
            // selected match ends the loop.
            if ((oDevOp instanceof LoadPatchOperation) && oDevOp.isSelected())
            {
                bLoadSelected = true;
                break;
            }
        }
        return bLoadSelected;
    }

    /**
     * 是否文件推送勾选 如果文件推送勾选，那么业务文件必选
     * 
     * @param oTask
     * @return
     */
    public static boolean isLoadSoftwareSelected(ITask oTask) {
        // Stays false for an empty list or when no selected LoadSoftwareOperation exists.
        boolean bLoadSelected = false;
        /*
         * 1.判断软件加载是否勾中
         */
        List oSuppOprList = oTask.getSupportedOperation();
          
        int iSize = oSuppOprList.size();
          
        for (int i = 0; i < iSize; i++)
        {
            ITaskDeviceOperation oDevOp = (ITaskDeviceOperation) oSuppOprList.get(i);
              
            if ((oDevOp instanceof LoadSoftwareOperation) && oDevOp.isSelected())
            {
                // 文件选择校验 业务文件对勾选了
                boolean bIsProgramFileSelected = TaskInfoUtil.isFileSelectedForContentType(oTask, "PROGRAM");
                
                // The first selected LoadSoftwareOperation decides the result, and the loop ends
                // there: it is true only if the task also has a file selected for content type
                // "PROGRAM". A selected load-software operation without such a file gives false,
                // and no later entry is looked at.
                bLoadSelected = bIsProgramFileSelected;
                break;
            }
        }
        return bLoadSelected;
    }
    
    /**
     * <br>
     * [功能简述] 当前设备的当前资源操作状态
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oNode
     * @param tarOpr
     * @return boolean
     */
    public static boolean isFinishOperationForAllDev(TreeTableNode oNode, String tarOpr)
    {
        // Starts true and turns false on the first sibling still busy with tarOpr, so a task node
        // with no children gives true.
        boolean isFinish = true;
        
        // The node's parent is treated as the task node, so oNode must have a parent; all of its
        // children, including oNode, are checked.
        TreeTableNode oTaskNode = (TreeTableNode) oNode.getParent();
        
        int countNode = oTaskNode.getChildCount();
        TreeTableNode oDevNode = null;
        TreeTableRowData oDevNodeInfo = null;
        Resource o_mResource = null;
        
        int iDevOpState;
        String operationId;
        for(int i=0;i<countNode;i++){
            oDevNode = (TreeTableNode)oTaskNode.getChildAt(i);
            oDevNodeInfo = (TreeTableRowData) oDevNode.getUserObject();
            // Each child row must wrap a Resource in its TreeTableRowData, or the cast fails.
            o_mResource = (Resource) oDevNodeInfo.getUserObject();
            
            ResourceProgressInfo    resourceProgressInfo    = o_mResource.getProgressInfo();
            // 当前资源状态
            iDevOpState = resourceProgressInfo.getState();
            operationId = resourceProgressInfo.getCurrentOperationId();
            
            // Example: tarOpr "Commit" with children at (Commit, state 3) and (Commit, state 4)
            // gives false at the second child; a child at state 1 but on another operation does
            // not count. tarOpr must be non-null for the equals call.
            if( ( iDevOpState==1 || iDevOpState==4)
            && tarOpr.equals(operationId)){
                isFinish = false;
                break;
            }
        }

        return isFinish;
    }
    /**
     * <br>
     * [功能简述] 其它单板是否进入激活状态
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oTask
     * @param devList
     * @param devID
     * @return boolean
     */
    public static boolean isOtherDeviceBeginActivate(ITask oTask, THashSet<Resource> devList, int devID)
    {
        // A set of exactly one resource gives false without looking at it; an empty set passes
        // this check, skips the loop and also gives false.
        int size = devList.size();
        if (1 == size)
        {
            return false;
        }
        Iterator<Resource> oResItor = devList.iterator();
        Resource resObj = null;
        String strCurrentOperation = null;
        boolean bParseInGroup = false;
        // Any paused activate group id of 0 or more sets the flag that lets state 4 count at
        // ActivateSoftware below; -1 leaves it off.
        if (oTask.getTaskProgressInfo().getPausedActivateGrpID() > -1)
        {
            bParseInGroup = true;
        }
        
        while (oResItor.hasNext())
        {
            resObj = oResItor.next();
            
            // The resource of the device being asked about is skipped, so only other devices can
            // make the result true.
            if (devID == resObj.getDeviceID())
            {
                continue;
            }
            strCurrentOperation = resObj.getProgressInfo().getCurrentOperationId();
            int iResourceOpstate = resObj.getProgressInfo().getState();
            // Any other resource at Commit or PostCheck gives true whatever its state.
            if ("Commit".equals(strCurrentOperation) || "PostCheck".equals(strCurrentOperation))
            {
                return true;
            }
            else if ("ActivateSoftware".equals(strCurrentOperation))
            {
                // At ActivateSoftware, states 1, 2 and 3 always count, while 4 counts only with a
                // paused group. Example: state 4 with paused group id 0 gives true; with -1 the
                // resource is passed over.
                if (1 == iResourceOpstate
                    || 2 == iResourceOpstate
                    || 3 == iResourceOpstate
                    || (4 == iResourceOpstate && bParseInGroup))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 预检查和后检查是否都选中当前配置
     * @param iTask
     * @return
     */
    public static boolean isSelectCurrentConfig(ITask iTask) {
    	// The PreCheck operation is fetched from TaskModelUtil by task id; if the task has none,
    	// the result is false.
    	PrecheckOperation oPreCheckOp =
    		(PrecheckOperation) TaskModelUtil.getOperationFromTask(iTask.getTaskId(), "PreCheck");
    	if (null == oPreCheckOp){
    	    return false;
    	}
    	// The configured parameter must be a CheckOperationConfigParam for this cast.
    	CheckOperationConfigParam oCheckParam = (CheckOperationConfigParam) oPreCheckOp
    
    	.getConfiguredPara();
    	// Records whether the PreCheck configuration has the "CurrentConfig" target node selected.
    	boolean isSelectPre = oCheckParam
    
    	.isSelectTargetNode("CurrentConfig");
    
    	 // PostCheck is fetched even when PreCheck did not select the node; a missing PostCheck
    	 // also gives false.
    	 PostcheckOperation oPostCheckOp = (PostcheckOperation) TaskModelUtil
    
    	.getOperationFromTask(iTask.getTaskId(), "PostCheck");

    	if (null == oPostCheckOp){
    	    return false;
    	}
    	oCheckParam = (CheckOperationConfigParam) oPostCheckOp
    
    	.getConfiguredPara();
    	boolean isSelectPost = oCheckParam
    
    	.isSelectTargetNode("CurrentConfig");

        // True only when both checks select "CurrentConfig".
        if(isSelectPre&&isSelectPost)
            return true;
        else
            return false;
        
    }
   
    /**
     * Returns false as soon as any resource is at PostCheck in any state, or at Commit with state
     * 1, 2 or 3; otherwise true, including for an empty set. Example: one resource at Commit with
     * state 4 and another at ActivateSoftware gives true.
     */
    public static boolean judgeTaskOperationStatus(THashSet<Resource> list)
    
    {

    Iterator<Resource> oResItor = list.iterator();

    Resource resource = null;

    String currentOperationName = null;

    /*
     * 任一资源处于后检查，或提交操作未结束时，返回false
     */
    while (oResItor.hasNext())
    
    {

    resource = oResItor.next();

    // 资源当前操作名称
    currentOperationName = resource.getProgressInfo().getCurrentOperationId();
    int iResourceOpstate = resource.getProgressInfo().getState();
    if ("PostCheck".equals(currentOperationName))
    {
        return false;
    }
    if ("Commit".equals(currentOperationName)
        && (1 == iResourceOpstate
            || 2 == iResourceOpstate
            || 3 == iResourceOpstate))
    {

    return false;
    }

    }

    return true;

    }
    
    /**
     * 获取可取消的操作列表
     * 
     * @param oRes
     *                资源
     * @return 可取消操作名称列表
     */
    public static List<String> getOperationListForCancelConfigured(Resource oRes) {
		// Builds the cancelable operation ids for a resource from its device type's configured
		// task operations; the telnet flag chooses which device type variant is looked up.
		boolean bIsTelnetSupported = true;
		// The device is found by the resource's device id through the shared device-info manager,
		// and its result is used directly.
		DeviceTypeInfo oDeviceTypeInfo = DeviceInfoManagerImpl.getInstance()
		        .getDevice(oRes.getDeviceID()).getDeviceTypeInfo();
		String strDevTypeVerName = oDeviceTypeInfo.getDevTypeVersionName();
		// 根据资源的升级方式判断是否支持telnet
		if ((0 == (oRes.getUpgradeMode() & 0x1000)) || (-1 == oRes.getUpgradeMode())) {
		    bIsTelnetSupported = false;
		}
		// Only a telnet-capable resource on device domain 2 switches to the telnet variant, and
		// only when the version name does not already end with "_telnet".
		if (bIsTelnetSupported && 2 == oDeviceTypeInfo.getDevDomain()
		        && !strDevTypeVerName.endsWith("_telnet")) {
			// 升级方式是TELNET 则使用Telnet标准
		    oDeviceTypeInfo = DCFrameWorkUtil.addPostFixTelnet(oDeviceTypeInfo);
		}
		
		// The config model lookup takes an array of device ids; here it holds the single device of
		// this resource.
		int[] iDeviceIdLst = new int[1];
		iDeviceIdLst[0] = oRes.getDeviceID();
		IDeviceTypeConfigModel oDeviceTypeConfigModel = DeviceXMLConfigModel
		        .getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
		                iDeviceIdLst);
		oDeviceTypeInfo = DCFrameWorkUtil.removePostFixTelnet(oDeviceTypeInfo);
		IOperationConfig oOperationConfig = oDeviceTypeConfigModel
		        .getOperationConfiguration();
		List oTaskOprList = oOperationConfig.getTaskOperation();
		
		ITaskDeviceOperation oTaskDeviceOperation = null;
		// Starts empty, so a device type with no cancelable operations yields an empty list and
		// the method does not return null.
		List<String> oOperationList = new ArrayList<String>(0);
		for (int i = 0; i < oTaskOprList.size(); i++) {
		    oTaskDeviceOperation = (ITaskDeviceOperation) oTaskOprList.get(i);
		    // 判断当前操作是否可以取消
		    if (oTaskDeviceOperation.isCancelable()) {
		    	oOperationList.add(oTaskDeviceOperation.getOperationIdString());
		    }
		}
		return oOperationList;
}
    
    /**
     * <br>
     * [功能简述]单板级的失败操作
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param strOperation
     * @param oDevNode
     * @return boolean
     */
    public static boolean checkAllBoardsFailed(String strOperation, TreeTableNode oDevNode)
    {
        // Starts true, so a subtree with no node at strOperation counts as all failed.
        boolean isAllBoardsFailed = true;
        // depthFirstEnumeration drives the walk; every enumerated node must wrap a Resource inside
        // TreeTableRowData.
        Enumeration<TreeTableNode> oBoardNodes = (Enumeration) oDevNode.depthFirstEnumeration();
        TreeTableNode oBoardNode = null;
        while (oBoardNodes.hasMoreElements())
        {
            oBoardNode = oBoardNodes.nextElement();
            TreeTableRowData oBoardRowData = (TreeTableRowData) oBoardNode.getUserObject();
            Resource oBoardResource = (Resource) oBoardRowData.getUserObject();
            // Returns false at the first node whose current operation is strOperation and whose
            // result is not 1. Example: boards at (Load, result 1) and (Load, result 0) with
            // strOperation "Load" give false at the second board; nodes on other operations are
            // ignored.
            if (strOperation.equals(oBoardResource.getProgressInfo().getCurrentOperationId()) && oBoardResource.getProgressInfo().getResult() != 1)
            {
                isAllBoardsFailed = false;
                break;
            }
        }
        return isAllBoardsFailed;
    }
    
    /**
     * <br>
     * [功能简述]判断任务是否正在执行
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oNode
     * @return boolean
     */
    public static boolean checkIsTaskRunning(TreeTableNode oNode)
    {
        
        // A node with no resolvable task gives false.
        ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
        if(null == oTask)
        	return false;
        
        TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();
        // 获取任务升级状态
        int iTaskOpState = taskProgressInfo.getState();

        // Only state 0 counts as not running; every other state value gives true.
        if (0 == iTaskOpState)
        {
            return false;
        }
          
        return true;
    }
    
    /**
     * <br>
     * [功能简述] 判断是否存在需要人工的单板
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oNode
     * @return boolean
     */
    public static boolean checkManualBoard(TreeTableNode oNode)
    {
        // Scans every node the depth-first enumeration returns and stops at the first match.
        boolean isExistManualBoard = false;
        
        Enumeration<TreeTableNode> oBoardNodes = (Enumeration) oNode.depthFirstEnumeration();
        TreeTableNode oBoardNode = null;
        while (oBoardNodes.hasMoreElements())
        {
            oBoardNode = oBoardNodes.nextElement();
            TreeTableRowData oBoardRowData = (TreeTableRowData) oBoardNode.getUserObject();
            Resource oBoardResource = (Resource) oBoardRowData.getUserObject();
            // Collator.equals compares by collation rules of the default locale rather than
            // String.equals; a match also needs state 1.
            if (Collator.getInstance().equals("ManualActivate", oBoardResource.getProgressInfo().getCurrentOperationId())
                && oBoardResource.getProgressInfo().getState() == 1)
            {

                isExistManualBoard = true;
                break;
            }
        }
        return isExistManualBoard;
    }
    
    
    /**
     * 通过rollback部署差异来判断任务是否可以重试
     * @param oTask
     * @return
     */
    public static boolean checkRetryDiffTaskBaseOnRollback(ITask oTask)
    {
        // Enabled by default and disabled only when a device is at Rollback with status 1 and all
        // devices share that operation and status. Example: three devices with one at Rollback/1
        // stays enabled; all three at Rollback/1 disables it.
        boolean bIsEnable = true;
        if (TaskInfoUtil.isDevOperAndStausInTask(oTask, "Rollback", 1))
        {

            bIsEnable = !TaskInfoUtil.checkIsAllDevInSameOperAndStaus(oTask, "Rollback",
                1);
        }
        return bIsEnable;
    }
    
    /**
     * A null or empty set gives false; otherwise the result needs at least one resource at
     * CheckFeasibility.
     */
    public static boolean checkUFCisFinish(THashSet<Resource> oResList){
        boolean isUFCFinish = false;

        Resource oRes = null;
        Collator oEquals = Collator.getInstance();
        if (null != oResList && 0 < oResList.size())
        {
            Iterator<Resource> oResItor = oResList.iterator();
            while (oResItor.hasNext()){
                oRes = oResItor.next();
                int currState = oRes.getProgressInfo().getState();
                oRes.getProgressInfo().getResult();
                // Operation ids are compared with a Collator from the default locale, so equality
                // follows its collation rules.
                if (oEquals.equals("CheckFeasibility", oRes.getProgressInfo().getCurrentOperationId()))
                {
                    //如果当前UFC状态是LINER，停止激活
                    if (currState == 1)
                    {
                        // A state-1 resource at CheckFeasibility returns false at once, even if an
                        // earlier resource already set the flag.
                        return false;
                    }
                    else if (currState == 4)
                    {
                        // State 4 only marks the flag; the loop goes on so a later state-1
                        // resource can still give false. Example: states 4 then 1 give false,
                        // states 4 then 3 give true.
                        isUFCFinish = true;
                    }
                  
                }
            }
        }
        return isUFCFinish;
    }
    


    /**
     * <br>
     * [功能简述]根据分隔符位置获取分隔符
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oMenu
     * @param iSeperatorIndex
     * @return JSeparator
     */
    public static JSeparator getSeparator(JPopupMenu oMenu, int iSeperatorIndex)
    {
        // A null menu or negative index gives null; index 0 also gives null because counting
        // starts at 1.
        if (null == oMenu || iSeperatorIndex < 0)
        {
            return null;
        }
        int iCompCount = oMenu.getComponentCount();
        int iCurrentIndex = 0;
        Component oComponent = null;
        for (int i = 0; i < iCompCount; i++)
        {
            oComponent = oMenu.getComponent(i);
            if (oComponent instanceof JSeparator)
            {
                // The count is raised before the compare, so index 1 means the first separator.
                // Example: components [item, separator, item, separator] with index 2 return the
                // separator at component position 3.
                if (iSeperatorIndex == ++iCurrentIndex)
                {
                    return (JSeparator) oComponent;
                }
            }
        }
        return null;
    }

    /**
     * <br>
     * [功能简述]设置某个POPUP上所有分隔符的可用及可见状态
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oMenu
     * @param bFlag
     */
    public static void enableAllSeparators(JPopupMenu oMenu, boolean bFlag)
    {
        JSeparator oSeparator = null;
        // Starts at 1 to match the 1-based counting of getSeparator.
        int iIndex = 1;
        do
        {
            // Each call rescans the menu from its first component; the loop ends at the first
            // index with no separator, which for a null menu is the first call.
            oSeparator = getSeparator(oMenu, iIndex++);
            if (null != oSeparator)
            {
                oSeparator.setEnabled(bFlag);
                oSeparator.setVisible(bFlag);
            }

        }
        while (null != oSeparator);
    }
    
    /**
     * <br>
     * [功能简述]判断是否选择了不同的任务
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isSelecDiffTask(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Returns true only when two selected rows resolve to different task ids; an empty
        // selection gives false.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        boolean isSelDiffTask = false;
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        ITask oTask = null;
        int iTaskID = -1;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oTask = TaskTableUtil.getTaskForTableNode(oNode);
                // -1 marks that no task id has been taken yet, so the first row with a path sets
                // the reference id.
                if (-1 == iTaskID)
                {
                    iTaskID = oTask.getTaskId();
                }
                //选中的行不是同一个任务
                if (iTaskID != oTask.getTaskId())
                {
                    isSelDiffTask = true;
                    break;
                }
            }

        }
        return isSelDiffTask;
    }
    
    /**
     * <br>
     * [功能简述]判断是否打开查询对话框
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnbaleQueryMenuItem(DCSortableTreeTable m_oTaskTreeTable)
    {
        int iTaskId = -1;
        boolean isEnable = true;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // A null or empty selection disables the item.
        if(null==arrSelectedRows||0==arrSelectedRows.length)return false;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            //根据选中的行，查找所对应的任务节点
            if (null != oTreePath)
            {
                TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                // Rows whose node does not hold TreeTableRowData, or whose task cannot be found,
                // are skipped and do not disable the item.
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if (null != oTask)
                    {
                        //如果选中的任务类型不支持查询，则不能执行查询
                        if ((oTask.getTaskTypeId() != 4)
                            && (oTask.getTaskTypeId() != 13)
                            && (oTask.getTaskTypeId() != 5 || oTask
                                .getUpgradeLevel() != Task.DEVICE_LEVEL))
                        {
                            isEnable = false;
                            break;
                        }

                        //选中的是同一个任务
                        if (iTaskId == -1)
                        {
                            iTaskId = oTask.getTaskId();
                        }
                        else if (iTaskId != oTask.getTaskId())
                        //选中的任务不是同一个
                        {
                            isEnable = false;
                            break;
                        }

                    }
                }
            }
        }
        return isEnable;
    }
    /**
     * <br>
     * [功能简述]判断是否可以对暂停在激活操作的设备进行telnet
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnableTelnetMenuItem(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts false and turns true only when some row qualifies; an empty selection gives
        // false.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        boolean bIsCanTelnet = false;
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        ITask oTask = null;
        int iTaskID = -1;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oTask = TaskTableUtil.getTaskForTableNode(oNode);
                
                // 取得任务属性
                TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();
                
                // 获取任务升级状态
                int iTaskOpState = taskProgressInfo.getState();
                // The first row with a path sets the reference task id; a later row of another
                // task returns false at once.
                if (-1 == iTaskID)
                {
                    iTaskID = oTask.getTaskId();
                }
                if (iTaskID != oTask.getTaskId())
                {
                    // 当选择不同的任务时，不操作
                    bIsCanTelnet=false;
                    return bIsCanTelnet;
                }
                else if (3 == iTaskOpState
                    || 0 == iTaskOpState)
                {
                    bIsCanTelnet=false;
                    return bIsCanTelnet;
                }
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
                    DeviceInfo oDevInfo = null;
                    Resource oResource = (Resource) oRowData.getUserObject();
                    if (null != oResource.getProgressInfo())
                    {
                        oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oResource.getDeviceID());
                        String strResourceOperation = oResource.getProgressInfo().getCurrentOperationId();
                        int iDevTypeId = oDevInfo.getDeviceTypeInfo().getDevTypeID();
                        // A row qualifies when its device type id is 1252 or 1335, its resource is
                        // paused at ActivateSoftware and the task is not third-party supported.
                        // Once set, the flag is not cleared by a later row that does not qualify;
                        // only the task checks above can still return false.
                        if ((1252==iDevTypeId ||1335==iDevTypeId) && oResource.isPaused()
                            && !oTask.isThirdPartySupported()
                            && "ActivateSoftware".equals(strResourceOperation))
                        {
                            bIsCanTelnet=true;
                            continue;
                        }
                    }
                }
                
            }
        }
        return bIsCanTelnet;
    }
    
    /**
     * <br>
     * [功能简述]是否使能删除菜单项
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnbaleDeleteMenuItem(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts enabled; any row breaking a rule disables the item and ends the loop, and an
        // empty selection stays enabled.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        boolean isEnable = true;
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        ITask oTask = null;
        int iTaskID = -1;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                /*
                 * 多条记录必须在同一任务下，不能是不同任务的
                 */
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oTask = TaskTableUtil.getTaskForTableNode(oNode);
                
                int iTaskTypeId = oTask.getTaskTypeId();
                // 取得任务属性
                TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();
                
                // 获取任务升级状态
                int iTaskOpState = taskProgressInfo.getState();
                if (-1 == iTaskID)
                {
                    iTaskID = oTask.getTaskId();
                }
                // Rows of different tasks, or a task at state 3 or 0, disable the item.
                if (iTaskID != oTask.getTaskId())
                {
                    // 当选择不同的任务时，不操作
                	isEnable=false;
                    break;
                }
                else if (3 == iTaskOpState
                    || 0 == iTaskOpState)
                {
                	isEnable=false;
                    break;
                }
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
                    Resource oResource = (Resource) oRowData.getUserObject();
                    if (null != oResource.getProgressInfo())
                    {
                        // The current operation id must be non-null for the equals call below.
                        String strResourceOperation = oResource.getProgressInfo().getCurrentOperationId();
                        DCDebugTracer.trace("strResourceOperation : " + strResourceOperation);
                        
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        DCDebugTracer.trace("iResourceOpState : " + iResourceOpState);
                        
                        int iResourceOpResult = oResource.getProgressInfo().getResult();
                        DCDebugTracer.trace("iResourceOpResult : " + iResourceOpResult);
                        // Rows at Rollback with a state other than 1 and result 1 skip every
                        // further check and stay allowed; all other rows go through the checks
                        // below.
                        if (!strResourceOperation.equals("Rollback")
                            || iResourceOpState == 1
                            || iResourceOpResult != 1)
                        {
                            // && binds tighter than ||, so the branch is (state 2 and result 1) or
                            // (task type 4 or 13 and state 4). Example: a type-5 task at state 4
                            // does not take this branch.
                            if ((iResourceOpState == 2 && iResourceOpResult == 1)
                                || (4 == iTaskTypeId || 13 == iTaskTypeId)
                                && iResourceOpState == 4)
                            {
                                // Within that branch the row is still refused if any node its
                                // depth-first enumeration returns is at ManualActivate with state
                                // 1.
                                Enumeration<TreeTableNode> oBoardNodes = (Enumeration) oNode.depthFirstEnumeration();
                                TreeTableNode oBoardNode = null;
                                boolean isExistManualActivateBoards = false;
                                while (oBoardNodes.hasMoreElements())
                                {
                                    oBoardNode = oBoardNodes.nextElement();
                                    TreeTableRowData oBoardRowData = (TreeTableRowData) oBoardNode.getUserObject();
                                    Resource oBoardResource = (Resource) oBoardRowData.getUserObject();
                                    if (Collator.getInstance().equals("ManualActivate", oBoardResource.getProgressInfo().getCurrentOperationId())
                                        && oBoardResource.getProgressInfo().getState() == 1)
                                    {

                                        isExistManualActivateBoards = true;
                                        break;
                                    }
                                }
                                if (isExistManualActivateBoards)
                                {
                                	isEnable=false;
                                    break;
                                }
                            }
                            else if ("Rollback".equals(strResourceOperation)
                                && iResourceOpState == 3
                                && iResourceOpResult == 0)
                            {
                                continue;
                            }
                            else
                            {
                            	// Every other combination of operation, state and result disables
                            	// the item.
                            	isEnable=false;
                                break;
                            }
                        }
                    }
                }
                
            }
        }
        return isEnable;
    }
    
    /**
     * <br>
     * [功能简述]判断是否显示删除菜单
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isVisibleDeleteMenuItem(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts true, so an empty selection leaves the item visible.
        boolean bIsShowDeleteMenu = true;
        TreeTableNode oNode = null;
        ITask oTask = null;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oTask = TaskTableUtil.getTaskForTableNode(oNode);
                int iTaskTypeId = oTask.getTaskTypeId();
                //只有指定类型的任务允许删除，否则需要隐藏删除任务菜单
                bIsShowDeleteMenu =
                    3 == iTaskTypeId
                        || 4 == iTaskTypeId
                        || 13 == iTaskTypeId
                        || 5 == iTaskTypeId
                        || 12 == iTaskTypeId;

                if (!bIsShowDeleteMenu)
                {
                    break;
                }
            }
        }
        return bIsShowDeleteMenu;
    }
    
    /**
     * <br>
     * [功能简述]判断取消设备菜单是否可用
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnbaleCancelMenu(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts true and only turns false, so an empty selection or rows without a Resource leave
        // the item enabled; there is no early break.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        TreePath oTreePath = null;
        Resource oRes = null;
        boolean bCancelEnable = true;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    if (oRowData.getUserObject() instanceof Resource)
                    {
                        oRes = (Resource) oRowData.getUserObject();
                        // 获得资源可取消的操作
                        List<String> oCancelSupportedOperation =
                            getOperationListForCancelConfigured(oRes);
                              
                        int iResourceOpState = oRes.getProgressInfo().getState();
                        // 资源当前操作
                        String strCurrentOperation = oRes.getProgressInfo().getCurrentOperationId();
                        // 当前操作需可取消
                        if (iResourceOpState == 1)
                        {
                            if (!oCancelSupportedOperation.contains(strCurrentOperation))
                            {
                                bCancelEnable = false;
                            }
                        }
                        else
                        {
                            bCancelEnable = false;
                        }
                    }
                }
            }
        }
        return bCancelEnable;
    }
    
    /**
     * <br>
     * [功能简述]判断取消设备是否显示
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isVisibleCancelMenu(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts true; rows without a Resource are ignored, so an empty selection stays visible.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        TreePath oTreePath = null;
        Resource oRes = null;
        boolean bCancelVisible = true;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    if (oRowData.getUserObject() instanceof Resource)
                    {
                        oRes = (Resource) oRowData.getUserObject();
                        // 获得资源可取消的操作
                        List<String> oCancelSupportedOperation =
                            getOperationListForCancelConfigured(oRes);
                        // 没有可取消的操作时不显示
                        if (null == oCancelSupportedOperation || 0 == oCancelSupportedOperation.size())
                        {
                            bCancelVisible = false;
                            break;
                        }

                    }
                }
            }
        }
        return bCancelVisible;
    }
    
    /**
     * 设备是否存在已失败得资源
     * @param oTask
     * @return
     */
    public static boolean isHaveFailedRes(ITask oTask)
    {
        // A task whose device type has a null resource set gives false.
        boolean isHaveFailedRes = false;
        DeviceType devType = oTask.getDeviceType();
        THashSet<Resource> resLst = devType.getResources();
        if (null == resLst)
        {
            return isHaveFailedRes;
        }
        for (Resource res : resLst)
        {
            // A failed resource counts only when IsolationCommonOperation does not report its
            // progress info as an isolation state; the first such resource ends the loop.
            if (res.isFailed()
                && !IsolationCommonOperation.isIsolationState(res.getProgressInfo()))
            {
                isHaveFailedRes = true;
                break;
            }
        }
        return isHaveFailedRes;
    }
    
    /**
     * <br>
     * [功能简述]判断是否可以重新执行预检查或后检查
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnableNERECheckMenuItemExceptT2000 (DCSortableTreeTable m_oTaskTreeTable)
    {
        // A null or empty selection disables the item.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null==arrSelectedRows||0==arrSelectedRows.length)
        {
            return false;
        }
        boolean isMenuEnable = true;
        int iTaskId = -1;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                	ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    //选中的行必须属于同一个任务
                    if (iTaskId == -1)
                    {
                        iTaskId = oTask.getTaskId();
                    }
                    // All rows holding TreeTableRowData must resolve to one task id; any other id
                    // returns false at once.
                    if (iTaskId!=oTask.getTaskId())
                    {
                        return false;
                    }
                    boolean bEnablePrecheck = false;
                    boolean bEnablePostcheck = false;
                    // Both check operations are fetched per row; at least one must exist and be
                    // selected, or the method returns false.
                    ICheckOperation oPrecheckOp = (ICheckOperation) TaskModelUtil.getOperationFromTask(oTask.getTaskId(), "PreCheck");
                    ICheckOperation oPostcheckOp = (ICheckOperation) TaskModelUtil.getOperationFromTask(oTask.getTaskId(), "PostCheck");
                    if (null != oPrecheckOp && oPrecheckOp.isSelected())
                    {
                        bEnablePrecheck = true;
                    }
                    if (null != oPostcheckOp && oPostcheckOp.isSelected())
                    {
                        bEnablePostcheck = true;
                    }
                    if (!bEnablePrecheck && !bEnablePostcheck)
                    {
                        return false;
                    }
                   
                    TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
                    Resource oResource = (Resource) oRowData.getUserObject();
                    // Rows whose resource has no progress info are skipped and do not change the
                    // result.
                    if (null != oResource.getProgressInfo())
                    {
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        int iResourceOpResult = oResource.getProgressInfo().getResult();
                        String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                        // A resource at PreCheck needs state 3, result 0 and some other operation
                        // selected after PreCheck in the task, or the item is disabled.
                        if (Collator.getInstance().equals(strCurrentOperation, "PreCheck"))
                        {
                            //预检查需已结束，且其后还勾选了其他操作
                            if (iResourceOpState != 3 || iResourceOpResult != 0 || !isOtherOprSelAferCheck(oNode, "PreCheck"))
                            {
                                isMenuEnable = false; 
                                break;
                            }
                        }
                        else 
                        {
                            // For an operation that TaskTableUtil reports as following PreCheck,
                            // state 4 sets the flag true; otherwise only PostCheck with state 3
                            // and result 0 passes, and anything else disables the item.
                            if (TaskTableUtil.isNextOprOfPreCheck(oNode, strCurrentOperation))
                            {
                                if (4 == iResourceOpState)
                                {
                                    // Setting true here cannot undo an earlier refusal, because
                                    // every refusal breaks the loop at once.
                                    isMenuEnable = true;
                                }
                                else
                                    if (Collator.getInstance().equals(strCurrentOperation, "PostCheck"))
                                    {
                                        if (iResourceOpState != 3
                                            || iResourceOpResult != 0)
                                        {
                                            isMenuEnable = false;
                                            break;
                                        }
                                    }
                                    else
                                    {
                                        isMenuEnable = false;
                                        break;
                                    }
                            }
                            else if (Collator.getInstance().equals(strCurrentOperation, "PostCheck"))
                            {
                                if (iResourceOpState != 3
                                    || iResourceOpResult != 0)
                                {
                                    isMenuEnable = false;
                                    break;
                                }
                            }
                            else
                            {
                                isMenuEnable = false;
                                break;
                            }
                         
                            
                        }
                    }
                }
            }
        }
        return isMenuEnable;   
        
    }
    /**
     * <br>
     * [功能简述]判断是否检查操作时的其他操作选中
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param oSelectedNode     
     * @param strCurrentOperation    
     * @return boolean
     */
    private static boolean isOtherOprSelAferCheck(TreeTableNode oSelectedNode, String strCurrentOperation)
    {
        // Walks the task's supported operations in list order and looks only at selected ones
        // after the selected entry for strCurrentOperation.
        ITask oTask = TaskTableUtil.getTaskForTableNode(oSelectedNode);
        List<ITaskDeviceOperation> oTaskOprLst = oTask.getSupportedOperation();
        boolean isFindCheck = false;
        boolean isOtherOprSelAferCheck = false;
        for (ITaskDeviceOperation oTaskOpr : oTaskOprLst)
        {
            String strOprId = oTaskOpr.getOperationIdString();
            // A check operation that is not selected is never marked as found, so the result stays
            // false.
            if (oTaskOpr.isSelected() && strCurrentOperation.equals(strOprId))
            {
                isFindCheck = true;
                // A second selected entry with the same id also takes this branch and is not
                // counted as a later operation.
                continue;
            }
            // Example: [PreCheck selected, Load not selected, Activate selected] gives true;
            // [PreCheck selected, Load not selected] gives false.
            if (isFindCheck && oTaskOpr.isSelected())
            {
                isOtherOprSelAferCheck= true;
                break;
            }
        }
        return isOtherOprSelAferCheck;
    }
    
    
    /**
     * <br>
     * [功能简述]判断是否修改单个NE的激活分组权限
     * [功能详述] <br>
     * [使用说明] <br>
     * 
     * @param m_oTaskTreeTable
     * @return boolean
     */
    public static boolean isEnableModifySingleNEActiveGroupMenu(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Exactly one selected row is required; zero or several rows give false.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        //只能选择单个任务下、单个设备才能设置单网元的激活分组
        if (1 != arrSelectedRows.length)
        {
            return false;
        }
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        if (null == oTreePath)
        {
            return false;
        }
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        // The row must hold TreeTableRowData, so a row with any other user object gives false.
        if(!(oNode.getUserObject() instanceof TreeTableRowData))
    	{
            return false;
    	}
        
        boolean isEnableMenu = true;
        ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
        //如果任务状态为完成，则不能设置激活分组
        if (null != oTask && oTask.getTaskProgressInfo().getState() == 3)
        {
            return false;
        }
        if (null != oTask)
        {
            List<DeviceTypeInfo> devType = oTask.getDeviceTypeLst();
            // Every device type of the task must have domain 4; an empty device type list leaves
            // the flag true.
            for (int i = 0; i < devType.size(); i++)
            {
                DeviceTypeInfo devTypeInfo = devType.get(i);
                //网络设备才可设置激活分组
                //不为网络设备的话，过滤
                if (4 != devTypeInfo.getDevDomain())
                {
                    isEnableMenu = false;
                    break;
                }
            }
            //如果是升级任务并且是网络设备，则可设置激活分组
            if (isEnableMenu && (4 == oTask.getTaskTypeId()
                || 13 == oTask.getTaskTypeId()))
            {
                TreeTableRowData resRowData = (TreeTableRowData)oNode.getUserObject();
                if(null == resRowData)
                {
                    return false;
                }
                Resource res = (Resource)resRowData.getUserObject();
                if(null == res)
                {
                    return false;
                }
                int state = res.getProgressInfo().getState();
                //资源不在等待状态时才可以设置激活分组
                if(1 != state)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
            
        }
        else
        {
            // A row with no resolvable task gives false.
            return false;
        }
    }
}
