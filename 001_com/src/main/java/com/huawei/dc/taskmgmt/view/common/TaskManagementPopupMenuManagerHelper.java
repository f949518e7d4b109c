/*
 * Decides, from the rows selected in a task tree table, whether popup-menu actions such as check,
 * continue, retry, next step, rollback, manual activation, modify and report should be enabled or
 * visible. Each public check reads getSelectedRows and maps each row to a TreeTableNode through
 * getPathForRow. It takes the Resource held in the node's TreeTableRowData and the owning task
 * from TaskTableUtil.getTaskForTableNode, then compares state, result and current-operation values
 * with fixed literals. Many checks require all selected rows to share one task id and stop at the
 * first row that fails. Rollback enablement goes by device domain and task state to private
 * helpers.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.DeviceOperationAdapter;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Only static methods and no fields, so the checks share no state and need no call order; each
 * result depends only on the current table selection and the task, resource and device models it
 * reaches.
 */
public class TaskManagementPopupMenuManagerHelper
{
    
    
    /**
     * Enables the check item only if all selected data rows belong to one task whose state is not
     * 3. Each resource with progress info must either be at PostCheck in state 3 with result 0 and
     * no manual board, or be at the step after PostCheck in state 4. Example: two rows of one
     * task, one at PostCheck 3/0 and one at the following step in state 4, give true; a row at
     * LoadSoftware gives false.
     */
    public  static boolean isEnableNERECheckMenuItemForT2000( DCSortableTreeTable m_oTaskTreeTable)
    {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // With nothing selected there is nothing to act on, so the item is disabled before any row
        // is read.
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }

        boolean isMenuEnable = true;
        ITask oTask = null;
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        // -1 means no task id has been recorded yet; the first data row stores its id and every
        // later row is compared with it.
        int iTaskId = -1;

        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            // JTree.getPathForRow returns null for an index outside the tree's rows, and such rows
            // are skipped without changing the result.
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                // Only nodes carrying TreeTableRowData are checked, so a selection without such
                // nodes keeps the initial true.
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {

                    // to check for task .
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if (-1 == iTaskId)
                    {
                        iTaskId = oTask.getTaskId();
                    }
                    // A second task id in the selection, or the task being in state 3, disables
                    // the item at once and ends the scan.
                    if (iTaskId != oTask.getTaskId() || 3 == oTask.getTaskProgressInfo().getState())
                    {
                        isMenuEnable = false;
                        break;
                    }
                    // end to check for task.

                    oRowData = (TreeTableRowData)oNode.getUserObject();
                    // Precondition: the row data of a checked node holds a Resource; any other
                    // payload makes this cast throw ClassCastException.
                    oResource = (Resource)oRowData.getUserObject();
                    // A resource without progress info passes and leaves the result unchanged.
                    if (null != oResource.getProgressInfo())
                    {
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        int iResourceOpResult = oResource.getProgressInfo().getResult();
                        // The current operation picks the rule: PostCheck itself, the step that
                        // TaskTableUtil says follows PostCheck, or anything else, which fails.
                        String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();

                        // Operation ids are compared with the default-locale Collator rather than
                        // String.equals.
                        if (Collator.getInstance().equals(strCurrentOperation, "PostCheck"))
                        {
                            if (iResourceOpState != 3
                                || iResourceOpResult != 0)
                            {
                                isMenuEnable = false;
                                break;
                            }
                            
                            // Even a finished PostCheck is refused when
                            // TaskManagementPopupMenuUtil.checkManualBoard reports a manual board
                            // under this node.
                            if(TaskManagementPopupMenuUtil.checkManualBoard(oNode))
                            {
                                isMenuEnable = false;
                                break;
                            }
                        }
                        else if (TaskTableUtil.isNextOprOfPostCheck(oNode, strCurrentOperation))
                        {
                            // For the step after PostCheck, only state 4 keeps the item enabled;
                            // e.g. state 2 at that step disables it.
                            if (4 != iResourceOpState)
                            {
                                isMenuEnable = false;
                                break;
                            }
                            isMenuEnable = true;
                        }
                        else
                        {
                            // Any operation that is neither PostCheck nor the step after it
                            // disables the item.
                            isMenuEnable = false;
                            break;
                        }
                    }

                }
            }
        }

        return isMenuEnable;

    }
    
  /**
     * for mimic
     * 1. the selected rows must belong to the same task that is not paused; if all resources of the task
     *    are in state 4 at the same current operation, return false
     * 
     * 2. each selected resource must be in state 4 at an operation other than activation
     */
    public static boolean isEnableNEContinueMenuForMimic(DCSortableTreeTable m_oTaskTreeTable)
    {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        // The result starts true and flips to false at the first failing row; a selection holding
        // only non-data rows therefore returns true.
        boolean isMenuEnable = true;
        ITask oTask = null;
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        int iTaskId = -1;

        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {

                    // to check for task .
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if (-1 == iTaskId)
                    {
                        iTaskId = oTask.getTaskId();
                    }
                    if (iTaskId != oTask.getTaskId() || 3 == oTask.getTaskProgressInfo().getState())
                    {
                        isMenuEnable = false;
                        break;
                    }
                    
                    // 2. check for node same the current operation if paused 
                    THashSet<Resource> resList = oTask.getDeviceType().getResources();
                    // Scans every resource of the task's device type, not just the selected ones:
                    // the first resource fixes the reference operation, and any resource at
                    // another operation or in a state other than 4 clears the flag. Example: two
                    // resources at Backup in state 4 keep it true and so disable the menu;
                    // Backup/4 with Backup/2 clears it. An empty resource set also keeps it true
                    // and disables the menu.
                    boolean isAllNEPauseDBeforeSameOper = true;
                    String currentOperation = "";
                    for (Resource oRes : resList)
                    {
                        if("".equals(currentOperation))
                        {
                            currentOperation = oRes.getProgressInfo().getCurrentOperationId();
                        }
                        if(!oRes.getProgressInfo().getCurrentOperationId().equals(currentOperation) || 4 != oRes.getProgressInfo().getState())
                        {
                            isAllNEPauseDBeforeSameOper = false;
                            break;
                        }
                    }
                    
                    // This whole-task test repeats for every selected row, and it ends the scan as
                    // soon as it holds.
                    if(isAllNEPauseDBeforeSameOper)
                    {
                        isMenuEnable = false;
                        break;
                    }
                    // end for check 2th AllNE pause before the same operation
                    
                    oRowData = (TreeTableRowData)oNode.getUserObject();
                    oResource = (Resource)oRowData.getUserObject();
                    // A resource without progress info skips the row test and leaves the result as
                    // it was.
                    if (null != oResource.getProgressInfo())
                    {
                        // A row passes when its resource is in state 4 at any operation other than
                        // ActivateSoftware; e.g. LoadSoftware/4 passes, while ActivateSoftware/4
                        // or LoadSoftware/2 fails.
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        String iCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                        // 3. Activate to check
                        if(4 == iResourceOpState && !Collator.getInstance().equals(iCurrentOperation, "ActivateSoftware"))
                        {
                            isMenuEnable = true;
                        }else
                        {
                            isMenuEnable = false;
                            break;
                        }
                    }

                }
            }
        }


        return isMenuEnable;
    }
    
   

    /**
     * Enables retry only if all selected data rows belong to one task not in state 3, and each
     * resource with progress info is in state 2 with result 1 at an operation other than Rollback
     * and ActivateSoftware. Example: LoadSoftware 2/1 passes; LoadSoftware 2/0 or ActivateSoftware
     * 2/1 fails. An empty selection returns false, and a selection of only non-data rows returns
     * true.
     */
    public static boolean isEnableNERetryMenuForMimic(DCSortableTreeTable m_oTaskTreeTable)
    {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }

        boolean isMenuEnable = true;
        ITask oTask = null;
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        int iTaskId = -1;

        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {

                    // to check for task .
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if (-1 == iTaskId)
                    {
                        iTaskId = oTask.getTaskId();
                    }
                    if (iTaskId != oTask.getTaskId() || 3 == oTask.getTaskProgressInfo().getState())
                    {
                        isMenuEnable = false;
                        break;
                    }
                    // end to check for task.

                    oRowData = (TreeTableRowData)oNode.getUserObject();
                    oResource = (Resource)oRowData.getUserObject();
                    if (null != oResource.getProgressInfo())
                    {
                        int iResourceOpResult = oResource.getProgressInfo().getResult();
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        String iCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                        // Rollback is refused before state and result are looked at, so a
                        // rolled-back resource never qualifies whatever its state.
                        if (Collator.getInstance().equals(iCurrentOperation, "Rollback"))
                        {
                            isMenuEnable = false;
                            break;
                        }
                        
                        // Only the exact pair state 2 and result 1 qualifies; any other
                        // combination disables the item.
                        if(2 != iResourceOpState ||  1 != iResourceOpResult)
                        {
                            isMenuEnable = false;
                            break;
                        }
                        
                        if(Collator.getInstance().equals(iCurrentOperation, "ActivateSoftware"))
                        {
                            isMenuEnable = false;
                            break;
                        }

                    }

                }
            }
        }

        return isMenuEnable;

    }

    
    /**
     * enable next step menu item for T2000 except mimic 
     *      the selected rows must belong to one task that is not paused and whose type supports it,
     *      the current operation must be Backup, PreCheck or PostCheck and not the last one,
     *      and the task must not be in progress while the resource failed or paused
     */
    public static boolean isEnableNENextMenuForT2000ExceptMimic(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Unlike the checks above, the result starts false and turns true only when a data row
        // passes every test; a break before that keeps the value left by the previous row, or
        // false on the first row.
        boolean isMenuEnable = false;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // 1)selected node is null
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return isMenuEnable;
        }

        // 2)not the same task, ... , selected task state is paused
        final String[] SUPPORT_NEXT_OPERATIONS = { "Backup", "PreCheck",
            "PostCheck" };
        // 0 means no task id has been recorded; the first resolved task sets it and later rows
        // must match it.
        int iTaskId = 0;
        int iTaskTypeId = 0;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            // Null paths are skipped with continue; the task is then resolved for every remaining
            // row, data row or not.
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if(null == oTreePath)
            {
                continue;
            }
            
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
            // The type id is read first so that it can gate the operation tests further down.
            iTaskTypeId = oTask.getTaskTypeId();
            
            //check 1, same task
            if (0 == iTaskId)
            {
                iTaskId = oTask.getTaskId();
            }
            else if (iTaskId != oTask.getTaskId())
            {
                isMenuEnable = false;
                break;
            }
            
            //check 2, task state is paused
            if(3 == oTask.getTaskProgressInfo().getState())
            {
                // A task in state 3 disables the item and ends the scan.
                isMenuEnable = false;
                break;
            }
            else if(4 != iTaskTypeId
              && 13 != iTaskTypeId
              && 11 != iTaskTypeId 
              && 5 != iTaskTypeId
              )
            {
                // Task types other than 4, 13, 11 and 5 end the scan without enabling the item.
                break;
            }
            
            //check 3, for node, the current operation is an option in SUPPORT_NEXT_OPERATIONS
            if (oNode.getUserObject() instanceof TreeTableRowData)
            {
                TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
                Resource oResource = (Resource)oRowData.getUserObject();
                // Missing progress info, an empty operation id or an operation outside
                // SUPPORT_NEXT_OPERATIONS each end the scan without setting the flag.
                if (null == oResource.getProgressInfo())
                {
                    break;
                }

                // operation check
                String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                if (StringUtils.isNullOrEmptyStr(strCurrentOperation))
                {
                    break;
                }
                boolean contains = false;
                // Linear membership test; the loop keeps scanning after a match, which does not
                // change the outcome.
                for (String step : SUPPORT_NEXT_OPERATIONS)
                {
                    if (strCurrentOperation.equals(step))
                    {
                        contains = true;
                    }
                }
                if (!contains)
                {
                    break;
                }
                
                //check 4, for node, the current operation is not the last operation
                boolean isNotLastOperation = !TaskTableUtil.isLastOperation(oNode, strCurrentOperation);
                
                //last check, the resource check
                if(!oTask.isInProgress() && isNotLastOperation && 
                        (oResource.isFailed() || oResource.isPaused()))
                {
                    // A row is enabled only when the task is not in progress, its operation is not
                    // the last, and the resource failed or paused. Example: a failed PreCheck with
                    // later steps queued gives true; a paused PostCheck that is the last step
                    // gives false.
                    isMenuEnable = true;
                }
                else
                {
                    isMenuEnable = false;
                }
                
                // One failing row disables the item and stops the scan, so the last row evaluated
                // decides the result.
                if(!isMenuEnable)
                {
                    break;
                }
            }
        }

        return isMenuEnable;

    }
    
    /**
     * Enables next step when all selected data rows belong to one task not in state 3 and are
     * neither at Rollback nor at the last selected operation. Each resource must either have
     * failed (state 2, result 1) at a step where not all boards failed, or wait in state 4 at
     * ActivateSoftware with no manual board. Any other state, such as state 2 with result 0,
     * disables the item.
     */
    public static boolean isEnableNENextMenuForMimic(DCSortableTreeTable m_oTaskTreeTable)
    {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        boolean isMenuEnable = true;
        ITask oTask = null;
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        int iTaskId = -1;
        // Holds the id of the last selected supported operation, found on the first data row; if
        // no operation is selected it stays empty and the search repeats for each row.
        String strLastOpertionID = "";
        
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    
                    // 1. same TASKID && task is not paused 
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if (-1 == iTaskId)
                    {
                        iTaskId = oTask.getTaskId();
                    }
                    if (iTaskId != oTask.getTaskId() || 3 == oTask.getTaskProgressInfo().getState())
                    {
                        isMenuEnable = false;
                        break;
                    }
                    
                    //2. not current operation of the last
                    if("".equals(strLastOpertionID))
                    {
                        // getSupportedOperation is walked in list order and only operations
                        // reporting isSelected count.
                        List<ITaskDeviceOperation> operList = oTask.getSupportedOperation();
                        for (ITaskDeviceOperation oTaskOper : operList)
                        {
                            if (oTaskOper.isSelected())
                            {
                                // Later selected operations overwrite earlier ones, so list order
                                // decides which one counts as last.
                                strLastOpertionID = oTaskOper.getOperationIdString();
                            }
                        }
                    }
                     
                    oRowData = (TreeTableRowData)oNode.getUserObject();
                    oResource = (Resource)oRowData.getUserObject();
                    if (null != oResource.getProgressInfo())
                    {
                        int iResourceOpResult = oResource.getProgressInfo().getResult();
                        int iResourceOpState = oResource.getProgressInfo().getState();
                        String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                        // At Rollback, or already at the final selected step, there is nothing
                        // left to advance to, so the item is disabled.
                        if (Collator.getInstance().equals(strCurrentOperation, "Rollback") ||
                            Collator.getInstance().equals(strCurrentOperation, strLastOpertionID))
                        {
                            isMenuEnable = false;
                            break;
                        }
                        
                        // A failed step (state 2, result 1) may be skipped unless all of its
                        // boards failed; other failed operations pass without a board test.
                        if(2 == iResourceOpState &&  1 == iResourceOpResult)
                        {
                            // 3.1 check the boards of the current load or activate operation
                            if(Collator.getInstance().equals("LoadSoftware", strCurrentOperation))
                            {
                                // For LoadSoftware, moving on is refused when every board under
                                // the node failed to load.
                                boolean isAllBoardsLoadFailed = TaskManagementPopupMenuUtil.checkAllBoardsFailed("LoadSoftware",oNode);
                                if(isAllBoardsLoadFailed)
                                {
                                    isMenuEnable = false;
                                    break;
                                }
                            }
                            else if(Collator.getInstance().equals("ActivateSoftware", strCurrentOperation))
                            {
                                // For ActivateSoftware, any manual board under the node blocks the
                                // next step, before the failure counts are checked.
                                if(TaskManagementPopupMenuUtil.checkManualBoard(oNode))
                                {
                                    isMenuEnable = false;
                                    break;
                                }
                                
                                boolean isAllBoardActivateFailed = TaskManagementPopupMenuUtil.checkAllBoardsFailed("ActivateSoftware",oNode);
                                boolean isAllBoardManualActivateFailed = TaskManagementPopupMenuUtil.checkAllBoardsFailed("ManualActivate", oNode);
                                // Refused only when all boards failed both ActivateSoftware and
                                // ManualActivate; success in either keeps the row eligible.
                                if(isAllBoardActivateFailed && isAllBoardManualActivateFailed)
                                {
                                    isMenuEnable = false;
                                    break;
                                }
                            }
                        }else
                        {
                            // 3.2 otherwise only activation in state 4 without manual boards is allowed
                            if(Collator.getInstance().equals(strCurrentOperation, "ActivateSoftware") 
                                    && 4 == iResourceOpState)
                            {
                                // Example: ActivateSoftware in state 4 with no manual board
                                // passes; the same with a manual board fails.
                                boolean isExistManualBoard = TaskManagementPopupMenuUtil.checkManualBoard(oNode);
                                if(isExistManualBoard)
                                {
                                    isMenuEnable = false;
                                    break;
                                }
                            }
                            else
                            {
                                // Any other combination, such as LoadSoftware in state 4 or Backup
                                // in state 1, disables the item.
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
     * Enables next step for resources of one task whose device is in the domain isDMSDomain
     * reports, whose current operation is one of the device type's NextStepOperation control
     * steps, and which failed at a step that is not the last. Device types 1252 and 1335 also need
     * upgrade mode 4096 supported and a non-cluster NE. The task's own state is not examined here.
     */
    public static boolean isEnableNENextMenuForIP(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts false; only a data row passing every test sets it true, and each break keeps
        // whatever the previous row left.
        boolean isMenuEnable = false;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return isMenuEnable;
        }
        
        // target task info
        ITask oTask = null;
        int iTaskId = 0;
        
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath)
            {
                continue;
            }
            
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            
            // check 2, all steps of the node are in the same task
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            if (0 == iTaskId)
            {
                iTaskId = oTask.getTaskId();
            }
            else if (iTaskId != oTask.getTaskId())
            {
                isMenuEnable = false;
                break;
            }
            
            // check 3, for node, the current operation is one of the device's NextStepOperation control steps
            if (oNode.getUserObject() instanceof TreeTableRowData)
            {
                TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
                Resource oResource = (Resource)oRowData.getUserObject();
                // Missing progress info or an empty operation id ends the scan without changing
                // the result.
                if (null == oResource.getProgressInfo())
                {
                    break;
                }
                
                // operation check
                String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
                if (StringUtils.isNullOrEmptyStr(strCurrentOperation))
                {
                    break;
                }
                // The device is looked up by the resource's device id; a device outside the
                // isDMSDomain domain ends the scan.
                DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oResource.getDeviceID());
                if (!oDevInfo.getDeviceTypeInfo().isDMSDomain())
                {
                    break;
                }
                // The allowed steps come from the device operation configuration for this device
                // type id; a null array ends the scan.
                String[] controlSteps = DeviceOperationAdapter.getInstance().getControlSteps("NextStepOperation",
                    oDevInfo.getDeviceTypeInfo().getDevTypeID());
                if (null == controlSteps)
                {
                    break;
                }
                boolean contains = false;
                // Membership test over the control steps; the loop runs to the end even after a
                // match.
                for (String step : controlSteps)
                {
                    if (strCurrentOperation.equals(step))
                    {
                        contains = true;
                    }
                }
                if (!contains)
                {
                    break;
                }
                
                //check 5, resource node failed & operation is not the last &
                // telnet upgrade is supported & the NE is not a cluster
                boolean isTelnet = true;
                boolean isCluster = false;
                // Only these two type ids get the extra limits; every other type keeps isTelnet
                // true and isCluster false.
                if (oDevInfo.getDeviceTypeInfo().getDevTypeID() == 1252
                    || oDevInfo.getDeviceTypeInfo().getDevTypeID() == 1335)
                {
                    // The resource's upgrade mode is put onto the DeviceInfo before the support
                    // test, so isSupportUpgradeMode judges the mode this task uses.
                    oDevInfo.setUpgradeMode(oResource.getUpgradeMode());
                    isTelnet = DeviceInfoUtil.isSupportUpgradeMode(oDevInfo, 4096);
                    isCluster = DeviceInfoUtil.isClusterNE(oDevInfo);
                }
                // TaskTableUtil.isLastOperation decides whether a later step exists for this
                // node's current operation.
                boolean isNotLastOperation = !TaskTableUtil.isLastOperation(oNode, strCurrentOperation);
                // Example: a failed Backup that is not the last step on type 1252 with mode 4096
                // supported and no cluster gives true; the same resource on a cluster NE gives
                // false.
                if (isNotLastOperation && oResource.isFailed() && isTelnet && !isCluster)
                {
                    isMenuEnable = true;
                }
                else
                {
                    isMenuEnable = false;
                }
                
                if (!isMenuEnable)
                {
                    break;
                }
                
            }
            
        }
        return isMenuEnable;
        
    }
    
    /**
     * Decides retry for one node. Rollback, and CheckFeasibility with result 0, are refused in
     * every domain. In device domain 4, type 5 or 11 tasks in state 3 or 0 are refused, and a type
     * 3 task with one failed resource may retry unless at ActivateSoftware. Board level is
     * otherwise refused, and the rest need the task in 4/2 or 2/1 and the resource in 2/1. Other
     * domains need only the resource in 2/1.
     */
    public static boolean isEnableRetryMenu(TreeTableNode oNode, boolean isBoardLevel)
    {
        // A node without TreeTableRowData never allows retry.
        if (!(oNode.getUserObject() instanceof TreeTableRowData))
        {
            return false;
        }
        
        TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
        Resource oResource = (Resource)oRowData.getUserObject();
        if (null == oResource.getProgressInfo())
        {
            return false;
        }
        // State, result and operation are read once here and reused by every branch below.
        int iResourceOpState = oResource.getProgressInfo().getState();
        int iResourceOpResult = oResource.getProgressInfo().getResult();
        String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
        if (Collator.getInstance().equals("Rollback", strCurrentOperation))
        {
            return false;
        }
        
        // A feasibility check that ended with result 0 is not retried; any other result falls
        // through to the domain rules.
        if (Collator.getInstance().equals("CheckFeasibility", strCurrentOperation)
            && iResourceOpResult == 0)
        {
            return false;
        }
        
        // The task is resolved only after the resource-level refusals, and a missing task refuses
        // retry.
        ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
        if (null == oTask)
        {
            return false;
        }
        DeviceType deviceTypeo = oTask.getDeviceType();
        
        // Domain 4 gets the detailed rules; every other domain uses the plain state 2, result 1
        // test at the end.
        if (4 == deviceTypeo.getDeviceDomain())
        {
            // For task types 5 and 11 the task state matters first: state 3 or 0 refuses
            // regardless of the resource.
            if ((oTask.getTaskTypeId() == 5)
                || (oTask.getTaskTypeId() == 11))
            {
                TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();
                int iTaskOpState = taskProgressInfo.getState();
                if ((3 == iTaskOpState)
                    || (0 == iTaskOpState))
                {
                    return false;
                }
            }
            // Counts all resources of the task's device type, not the selection; the shortcut
            // applies only when there is exactly one.
            THashSet<Resource> resList = oTask.getDeviceType().getResources();
            // Here any non-zero result counts as failed, wider than the result 1 needed below;
            // e.g. state 2 with result 3 passes this test.
            if (resList.size() == 1 && iResourceOpState == 2
                && iResourceOpResult != 0 && oTask.getTaskTypeId() == 3)
            {
                // a single failed mimic resource can be retried unless its current operation is activation
                if(Collator.getInstance().equals("ActivateSoftware", strCurrentOperation))
                {
                    return false;
                }
                return true;
            }
            
            // board level retry is only allowed in the case above
            if(isBoardLevel)
            {
                return false;
            }
            
            // Task-level progress is re-read here for the general domain-4 case.
            int iTaskOpResult = oTask.getTaskProgressInfo().getResult();
            int iTaskOpState = oTask.getTaskProgressInfo().getState();
            // Example: task 4/2 with resource 2/1 gives true; task 2/1 with resource 2/0 gives
            // false; task 1/0 gives false whatever the resource.
            if ((((iTaskOpState == 4 && iTaskOpResult == 2) || 
                (iTaskOpState == 2
                && iTaskOpResult == 1)))
                && (iResourceOpState == 2)
                && (iResourceOpResult == 1))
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
            // Outside domain 4 the task and its state play no part; only the resource pair
            // decides.
            if (iResourceOpState == 2 && iResourceOpResult == 1)
                return true;
            return false;
        }
    }
    

    /**
     * Checks each selected row by its device's domain. Rows where isDMSDomain holds go to
     * isRollbackMenuEnabledForDMS, rows where isT2000Domain holds go to
     * isRollbackMenuEnabledForT2000, and an unknown device or any other domain disables rollback.
     * The three flags start true, the first false ends the loop, and the result is their AND, so
     * one refused row disables the item for the whole selection.
     */
    public static boolean isRollbackMenuEnabled(DCSortableTreeTable m_oTaskTreeTable)
    {
        DCDebugTracer.trace("DC:: rollback isRollbackMenuEnabled start");
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;

        }
        else
        {
            TreeTableNode oNode = null;
            boolean dmsRollback = true;
            boolean t2000Rollback = true;
            boolean accessRollback = true;
            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
                // Precondition: every selected row is a resource row; unlike other checks there is
                // no skip for other payloads.
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                TreeTableRowData oNodeInfo = (TreeTableRowData)oNode.getUserObject();
                Resource oResource = (Resource)oNodeInfo.getUserObject();
                int iDevID = oResource.getDeviceID();
                DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
                // Type info is fetched again from the manager by type id and version; when the
                // device is unknown it stays null and the row lands in the last branch.
                DeviceTypeInfo oDevTypeInfo = null == oDevInfo ? null : DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
                    oDevInfo.getDeviceTypeInfo().getDevTypeID(), oDevInfo.getDeviceTypeInfo().getDevTypeVersionId());
                ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
                // Progress info is read without a null test, so each selected resource is expected
                // to carry one.
                ResourceProgressInfo oResProgressInfo = oResource.getProgressInfo();
                String operationId = oResProgressInfo.getCurrentOperationId();
                DCDebugTracer.trace("DC:: rollback operationId " + operationId);
                DCDebugTracer.trace("DC:: rollback state " + oResProgressInfo.getState());
                DCDebugTracer.trace("DC:: rollback result " + oResProgressInfo.getResult());

                if (null != oDevTypeInfo && oDevTypeInfo.isDMSDomain())
                {
                    DCDebugTracer.trace("DC:: rollback isRollbackMenuEnabled end..");
                    dmsRollback =
                        isRollbackMenuEnabledForDMS(m_oTaskTreeTable, oDevTypeInfo, oResProgressInfo, oTask, oResource);
                    if (!dmsRollback)
                    {
                        break;
                    }
                }
                else if (null != oDevTypeInfo && oDevTypeInfo.isT2000Domain())
                {
                
                    DCDebugTracer.trace("DC:: rollback isRollbackMenuEnabled end..");
                    t2000Rollback =
                        isRollbackMenuEnabledForT2000(m_oTaskTreeTable, oTask, oResProgressInfo, oResource, oNode);
                    if (!t2000Rollback)
                    {
                        break;
                    }
                }
                else
                {
                    DCDebugTracer.trace("DC:: rollback isRollbackMenuEnabled end..");
                    accessRollback = false;
                    break;
                }
            }
            
            DCDebugTracer.trace("DC:: rollback isRollbackMenuEnabled end..");
            // Flags of branches never taken stay true, so only the branches that actually ran
            // affect the result.
            return dmsRollback && t2000Rollback&&accessRollback;
        }
    }


    /**
     * Rollback rule for one resource whose device type reports isDMSDomain. The resource must be
     * in a state other than 0 and not in 2/1 or 4/2. A type 2 task then needs load patch selected.
     * Other types need load and activation selected, both records ending in state 3 with result 0,
     * and rollback supported on all selected devices. A resource already at Rollback is refused.
     */
    private static boolean isRollbackMenuEnabledForDMS(DCSortableTreeTable m_oTaskTreeTable,
        DeviceTypeInfo oDevTypeInfo, ResourceProgressInfo oResProgressInfo, ITask oTask, Resource oResource)
    {
        DCDebugTracer.trace("DC:: rollback DevDomain " + oDevTypeInfo.getDevDomain());
        String operationId = oResProgressInfo.getCurrentOperationId();
        // devices of type 1304 never allow rollback
        if (1304 == oDevTypeInfo.getDevTypeID())
        {
            return false;
        }
        // Example: state 3 with result 0 passes this gate; state 0, state 2 with result 1, or
        // state 4 with result 2 skip it and return false at the end.
        if (0 != oResProgressInfo.getState() &&
            (oResProgressInfo.getState() != 2 ||
                oResProgressInfo.getResult() != 1) &&
            (2 != oResProgressInfo.getResult() || 4 != oResProgressInfo.getState()))
        {
            // Type 2 tasks only need load patch selected; the load and activation record checks
            // are skipped for them.
            if (2 == oTask.getTaskTypeId())
            {
                if(!TaskManagementPopupMenuUtil.isLoadPatchSelected(oTask))
                {
                    return false;
                }
            }else
            {
                // Both records are fetched before the selection test, but they are only used once
                // that test passes.
                ResourceProgressInfo oLoadProgressInfo = oResource.getOprResultInfo("LoadSoftware");
                ResourceProgressInfo oActivateProgressInfo = oResource.getOprResultInfo("ActivateSoftware");
                
                /** rollback needs both load and activation to be selected */
                if(!TaskManagementPopupMenuUtil.isLoadSoftwareSelected(oTask) || !TaskManagementPopupMenuUtil.isActivateSelected(oTask))
                {
                    return false;
                }
                
                // A missing load or activation record refuses rollback.
                if (null == oLoadProgressInfo || null == oActivateProgressInfo)
                {
                    return false;
                }
                // Both steps must have ended in state 3 with result 0; e.g. load 3/0 with
                // activation 3/1 refuses.
                if (3 == oLoadProgressInfo.getState()
                    && 0 == oLoadProgressInfo.getResult()
                    && 3 == oActivateProgressInfo.getState()
                    && 0 == oActivateProgressInfo.getResult())
                {
                    // Only then is the per-device configuration lookup run, which walks the whole
                    // table selection again.
                    if(!isRollbackSupportedForSelectedDevices(m_oTaskTreeTable))
                    {
                        DCDebugTracer.trace("levelive for the justice of rollback menu item, we said it not availabilityfalse");
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            
            }
            
            
            // Reached only after the type-specific tests pass; a resource already rolling back is
            // refused.
            if (operationId.equals("Rollback"))
            {
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Rollback rule when the task is in state 4. Type 2 is refused. Type 3 is refused when the
     * load path for a sim package is empty, or when the resource is at Rollback, at LoadSoftware,
     * or at ActivateSoftware in state 1. Types 13 and 4 go to
     * TaskTableUtil.isRollbackEnableT2kPkgTask. Types 11 and 5 read the load, dispense and
     * activation records in that order. Every path without an explicit answer ends in true.
     */
    private static boolean isRollbackMenuEnabledForT2000PauseTask(DCSortableTreeTable m_oTaskTreeTable, ITask oTask, ResourceProgressInfo oResProgressInfo,
        Resource oResource)
    {
        String operationId = oResProgressInfo.getCurrentOperationId();
        if (2 == oTask.getTaskTypeId())
        {
            return false;
        }
        else if (3 == oTask.getTaskTypeId())
        {
            LoadSimPackageInfo oLoadSimPackageInfo = oTask.getLoadSimPackageInfo();
            // With no sim package info this test is skipped; otherwise an empty path from
            // getLoadAllPath refuses rollback.
            if (oLoadSimPackageInfo != null && "".equals(oTask.getLoadAllPath(1, oLoadSimPackageInfo)))
            {
                return false;
            }
            if (operationId.equals("ActivateSoftware"))
            {
                // At ActivateSoftware only state 1 refuses; any other state reaches the final
                // true.
                if (oResProgressInfo.getState() == 1)
                    return false;
            }
            else if (operationId.equals("Rollback"))
            {
                return false;
            }
            else if (operationId.equals("LoadSoftware"))
            {
                return false;
            }
            else
            {
                // rollback is enabled once activation succeeded
                ResourceProgressInfo actProgressInfo = oResource
                    .getOprResultInfo("ActivateSoftware");
                // If the activation record is missing or its result is not 0, control also reaches
                // the final true.
                if (null != actProgressInfo)
                {
                    int actResult = actProgressInfo.getResult();
                    if (0 == actResult)
                    {
                        return true;
                    }
                }
            }
            
        }
        else
        {
            if ((oTask.getTaskTypeId() == 13
                || (oTask.getTaskTypeId() == 4)))
            {
                
                // Package task types 13 and 4 are judged over the whole table selection rather
                // than this one resource.
                return TaskTableUtil.isRollbackEnableT2kPkgTask(m_oTaskTreeTable);
               
                
            }
            
            if ((oTask.getTaskTypeId() == 11)
                || (oTask.getTaskTypeId() == 5))
            {
                ResourceProgressInfo loadProgressInfo = null;
                ResourceProgressInfo dispenseProgressInfo = null;
                ResourceProgressInfo actProgressInfo = null;
                
                    // All three records are fetched up front; which one counts is settled by the
                    // chain below.
                    loadProgressInfo = oResource.getOprResultInfo("LoadSoftware");
                    dispenseProgressInfo = oResource.getOprResultInfo("Dispense");
                    actProgressInfo = oResource.getOprResultInfo("ActivateSoftware");

                // Only the first record that exists with a state other than 0 is examined: load,
                // then dispense, then activation. Example: load 2/1 gives true; load 4/2 gives
                // false; no load record and dispense 3/0 gives true; all missing or in state 0
                // gives false. A load record in 2/2 reaches the final true.
                if (null != loadProgressInfo && loadProgressInfo.getState() != 0)
                {
                    int result = loadProgressInfo.getResult();
                    if (0 == result || 1 == result)
                    {
                        return true;
                    }
                    else if (4 == loadProgressInfo.getState()
                        && 2 == result)
                    {
                        return false;
                    }
                }
                else if (null != dispenseProgressInfo && dispenseProgressInfo.getState() != 0)
                {
                    int result = dispenseProgressInfo.getResult();
                    if (0 == result || 1 == result)
                    {
                        return true;
                    }
                }
                else if (null != actProgressInfo && actProgressInfo.getState() != 0)
                {
                    int result = actProgressInfo.getResult();
                    if (0 == result || 1 == result)
                    {
                        return true;
                    }
                }
                else
                {
                    return false;
                }
                
            }
            
        }
        // Reached by every path above that did not return, including task types not named here.
        return true;
        
    }
    
    
    /**
     * Rollback rule when the task state is not 3, 0 or 4. Type 2 is refused. In type 3,
     * ActivateSoftware must be 2/1, LoadSoftware must not be in state 1, Rollback is refused, and
     * other steps need a started activation record with result 0. Types 13 and 4 refuse three
     * steps in state 1, then use the package check. Board-level type 11 and all other types
     * restrict the operation and wait for all devices to finish load or activation.
     */
    private static boolean isRollbackMenuEnabledForT2000RunningAndInProgressTask(DCSortableTreeTable m_oTaskTreeTable, ITask oTask, ResourceProgressInfo oResProgressInfo,
        Resource oResource, TreeTableNode oNode)
    {
        String operationId = oResProgressInfo.getCurrentOperationId();
        if (2 == oTask.getTaskTypeId())
        {
            return false;
        }
        else if (3 == oTask.getTaskTypeId())
        {
            LoadSimPackageInfo oLoadSimPackageInfo = oTask.getLoadSimPackageInfo();
            if (oLoadSimPackageInfo != null && "".equals(oTask.getLoadAllPath(1, oLoadSimPackageInfo)))
            {
                return false;
            }
            if (operationId.equals("ActivateSoftware"))
            {
                // Example: activation in 2/1 falls through to the final true; activation in 3/0
                // returns false.
                if (oResProgressInfo.getState() != 2
                    || oResProgressInfo.getResult() != 1)
                {
                    return false;
                }
            }
            else if (operationId.equals("LoadSoftware"))
            {
                // LoadSoftware answers directly: true unless the resource is still in state 1.
                if (oResProgressInfo.getState() == 1)
                {
                    return false;
                }
                return true;
            }
            else if (operationId.equals("Rollback"))
            {
                return false;
            }
            else
            {
                ResourceProgressInfo actProgressInfo = oResource
                    .getOprResultInfo("ActivateSoftware");
                // No activation record, or one still in state 0, refuses; a result other than 0
                // falls through to the final true.
                if (null == actProgressInfo)
                {
                    return false;
                }
                int actResult = actProgressInfo.getResult();
                int actState = actProgressInfo.getState();
                if (0 == actState)
                {
                    return false;
                }
                if (0 == actResult)
                {
                    return true;
                }
            }
            
        }
        else
        {
            if ((oTask.getTaskTypeId() == 13
                || (oTask.getTaskTypeId() == 4)))
            {
                // For these three steps a resource in state 1 is refused before the table-wide
                // check; other steps go straight to it.
                if (operationId.equals("ActivateSoftware") || operationId.equals("Dispense")
                    || operationId.equals("PostCheck"))
                {
                    if (oResProgressInfo.getState() == 1)
                    {
                        return false;
                    }
                }
                
                return TaskTableUtil.isRollbackEnableT2kPkgTask(m_oTaskTreeTable);
               
            }
            
            // Board-level type 11 tasks allow rollback only at ActivateSoftware, Dispense or
            // LoadSoftware, and not while the resource is in state 1.
            if ((oTask.getTaskTypeId() == 11)
                    && oTask.getUpgradeLevel() == Task.BOARD_LEVEL)
            {
                if (operationId.equals("ActivateSoftware"))
                {
                    if (oResProgressInfo.getState() == 1)
                    {
                        return false;
                    }
                    // Also waits until every device of the node has finished activation, as
                    // TaskManagementPopupMenuUtil.isFinishOperationForAllDev reports.
                    if (!TaskManagementPopupMenuUtil.isFinishOperationForAllDev(oNode, "ActivateSoftware"))
                    {
                        return false;
                    }
                    
                }
                else if (operationId.equals("Dispense"))
                {
                
                    if (oResProgressInfo.getState() == 1)
                        return false;
                }
                else if (operationId.equals("LoadSoftware"))
                {
                
                    if (oResProgressInfo.getState() == 1)
                        return false;
                    // Load likewise waits for every device under the node to finish loading.
                    if (!TaskManagementPopupMenuUtil.isFinishOperationForAllDev(oNode, "LoadSoftware"))
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
                
            }
            else if (operationId.equals("LoadSoftware") || operationId.equals("Dispense")
                || operationId.equals("ActivateSoftware") || operationId.equals("Recover")
                || operationId.equals("Rollback"))
            {
                // Other task types accept five operations. Load and activation wait for all
                // devices to finish, Dispense and Rollback only refuse state 1, and Recover needs
                // no further test. Any other operation, such as Backup, is refused.
                if (operationId.equals("ActivateSoftware"))
                {
                    if (!TaskManagementPopupMenuUtil.isFinishOperationForAllDev(oNode, "ActivateSoftware"))
                    {
                        return false;
                    }
                }
                else if (operationId.equals("LoadSoftware"))
                {
                
                    if (!TaskManagementPopupMenuUtil.isFinishOperationForAllDev(oNode, "LoadSoftware"))
                    {
                        return false;
                    }
                }
                else if (operationId.equals("Dispense"))
                {
                
                    if (oResProgressInfo.getState() == 1)
                        return false;
                }
                else if (operationId.equals("Rollback"))
                {
                
                    if (oResProgressInfo.getState() == 1)
                        return false;
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }


    
    /**
     * Routes by task state: 3 or 0 refuses, 4 goes to the paused-task rule, and every other state,
     * including a null progress object, goes to the running rule.
     */
    private static boolean isRollbackMenuEnabledForT2000(DCSortableTreeTable m_oTaskTreeTable, ITask oTask, ResourceProgressInfo oResProgressInfo,
        Resource oResource, TreeTableNode oNode)
    {
        
        TaskProgressInfo oTaskProgress = oTask.getTaskProgressInfo();
        if ((null != oTaskProgress && 3 == oTaskProgress.getState())
            || (null != oTaskProgress && 0 == oTaskProgress.getState()))
        {
            return false;
        }
        
        // task state 4 is handled as a paused task
        if (null != oTaskProgress && 4 == oTaskProgress.getState())
        {
            return isRollbackMenuEnabledForT2000PauseTask(m_oTaskTreeTable, oTask, oResProgressInfo, oResource);
        }
        else
        /*
         * running or in-progress task
         */
        {
            return isRollbackMenuEnabledForT2000RunningAndInProgressTask(m_oTaskTreeTable, oTask, oResProgressInfo, oResource, oNode);
        }
        
    }
    
  
    /**
     * check if rollback is supported by the state of the selected resources; a resource in state 2
     * cannot be rolled back.
     * 
     * @param m_oTaskTreeTable the task tree table
     * @return whether rollback is supported
     */
    public static boolean isRollbackSupportedByState(DCSortableTreeTable m_oTaskTreeTable)
    {
        // For each selected resource row, finds a resource with the same device id in
        // TaskTableUtil.getSelectedResources and refuses rollback if that resource is in state 2;
        // any other state passes. An empty selection returns false.
        boolean bRollbackSupported = true;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
            
        }
        else
        {
            TreeTableNode oNode = null;
            TreePath oTreePath = null;
            TreeTableRowData oRowData = null;
            Resource oResource = null;
            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
                if (null != oTreePath)
                {
                    oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                    if (oNode.getUserObject() instanceof TreeTableRowData)
                    {
                        oRowData = (TreeTableRowData)oNode.getUserObject();
                        oResource = (Resource)oRowData.getUserObject();
                        
                        int iDevID = oResource.getDeviceID();
                        // The selected resource set is fetched again for every row rather than
                        // once before the loop.
                        THashSet<Resource>  lstCurrTaskResource = TaskTableUtil.getSelectedResources(m_oTaskTreeTable);
                        Resource currResource = null;
                        Iterator<Resource> oResItor = lstCurrTaskResource.iterator();
                        // Linear search that stops at the first resource with the same device id.
                        while (oResItor.hasNext())
                        {
                            currResource = oResItor.next();
                            if (currResource.getDeviceID() == iDevID)
                            {
                                break;
                            }
                        }
                        // currResource stays null only when the set is empty, which refuses
                        // rollback.
                        if (null == currResource)
                        {
                            bRollbackSupported = false;
                            return bRollbackSupported;
                        }
                        if (currResource.getProgressInfo().getState() == 2)
                        {
                            bRollbackSupported = false;
                            return bRollbackSupported;
                        }
                        
                    }
                }
            }
            return bRollbackSupported;
        }
        
    }

    /**
     * Asks each selected resource's device type configuration whether the operation object at (5,
     * 21) is supported. A missing device, type info, configuration model or operation object, or
     * an unsupported operation, returns false. Only when every resource row passes is the result
     * true.
     */
    public static boolean isRollbackSupportedForSelectedDevices(DCSortableTreeTable m_oTaskTreeTable)
    {
        // Starts true; the first selected device that cannot be resolved or does not support the
        // operation returns false.
        boolean bRollbackSupported = true;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
            
        }
        else
        {
            TreeTableNode oNode = null;
            TreePath oTreePath = null;
            TreeTableRowData oRowData = null;
            Resource oResource = null;
            DeviceTypeInfo oDeviceTypeInfo = null;
            IDeviceTypeConfigModel deviceTypeConfigModel = null;
            IOtherOperation oOperationObj = null;
            
            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
                if (null != oTreePath)
                {
                    oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                    if (oNode.getUserObject() instanceof TreeTableRowData)
                    {
                        oRowData = (TreeTableRowData)oNode.getUserObject();
                        oResource = (Resource)oRowData.getUserObject();
                        
                        int iDevID = oResource.getDeviceID();
                        // The device is looked up live by id; an unknown device is traced and
                        // refuses rollback.
                        DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
                        if (null == devInfo)
                        {
                            DCDebugTracer.trace("isRollbackSupportedForSelectedDevices:devInfo = null" + ",devId="
                                + iDevID);
                            return false;
                        }
                        oDeviceTypeInfo = devInfo.getDeviceTypeInfo();
                        if (null == oDeviceTypeInfo)
                        {
                            DCDebugTracer.trace("isRollbackSupportedForSelectedDevices:oDeviceTypeInfo = null");
                            return false;
                        }
                        // telnet upgrade on domain 2 looks up the telnet variant of the device type
                        if (0 != (oResource.getUpgradeMode() & 0x1000)
                            && oDeviceTypeInfo.getDevDomain() == 2)
                        {
                            // 0x1000 is the same bit, 4096, that isEnableNENextMenuForIP passes to
                            // DeviceInfoUtil.isSupportUpgradeMode.
                            oDeviceTypeInfo = DCFrameWorkUtil.addPostFixTelnet(oDeviceTypeInfo);
                        }
                        // The configuration lookup takes device ids as an array; here it holds
                        // only this resource's id.
                        int[] iDeviceIdLst = new int[1];
                        iDeviceIdLst[0] = oResource.getDeviceID();
                        deviceTypeConfigModel =
                            DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
                        // The telnet postfix is removed right after the lookup, so the type info
                        // returns to its plain form.
                        oDeviceTypeInfo = DCFrameWorkUtil.removePostFixTelnet(oDeviceTypeInfo);
                        if (null == deviceTypeConfigModel)
                        {
                            DCDebugTracer.trace("isRollbackSupportedForSelectedDevices:deviceTypeConfigModel = null");
                            return false;
                        }
                        // The returned object is cast to IOtherOperation, whose isSupported answer
                        // decides the row.
                        oOperationObj =
                            (IOtherOperation)deviceTypeConfigModel.getOperationObj(5,
                                21);
                        if (null == oOperationObj)
                        {
                            DCDebugTracer.trace("isRollbackSupportedForSelectedDevices:oOperationObj = null");
                            return false;
                        }
                        if (!oOperationObj.isSupported())
                        {
                            bRollbackSupported = false;
                            return bRollbackSupported;
                        }
                        
                    }
                }
            }
            return bRollbackSupported;
        }
        
    }
    

    /**
     * Allows modifying a package task only if its activation operation is selected and no resource
     * has reached activation. Resources with a positive slot id must not be at ActivateSoftware or
     * ManualActivate, and the others must not be at PostCheck. A null task, or an activation that
     * is not selected, refuses.
     */
    public  static boolean controlModifyMenuForMimicPackageTask(ITask oTask)
    {
        if (null == oTask)
            return false;

        boolean isIncludeActiveOperation = false;
        List<ITaskDeviceOperation> oSuppOprList = oTask.getSupportedOperation();
        // Only the first ActivationOperation in the supported list counts: the loop breaks there
        // whether or not it is selected, and a list without one leaves the flag false.
        for (ITaskDeviceOperation oDevOp : oSuppOprList)
        {
            if (!(oDevOp instanceof ActivationOperation))
            {
                continue;
            }
            if (oDevOp.isSelected())
            {
                isIncludeActiveOperation = true;
            }
            break;
        }
        
        if (!isIncludeActiveOperation)
            return false;

        // Reads the temporary device type's resources rather than getDeviceType.
        THashSet<Resource> resourceList = oTask.getTemporaryDevType().getResources();
        for (Resource res : resourceList)
        {
            // Example: a slot-3 resource at LoadSoftware and a slot-0 resource at Backup give
            // true; a slot-3 resource at ManualActivate, or a slot-0 resource at PostCheck, gives
            // false.
            if (res.getSlotId() > 0)
            {
                if (Collator.getInstance().equals(res.getProgressInfo().getCurrentOperationId(),
                    "ActivateSoftware")
                    || Collator.getInstance().equals(res.getProgressInfo().getCurrentOperationId(),
                        "ManualActivate"))
                {
                    return false;
                }
            }
            else
            {
                if (Collator.getInstance().equals(res.getProgressInfo().getCurrentOperationId(),
                    "PostCheck"))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Collects the resource set of the task behind the selected rows and passes it to
     * TaskManagementPopupMenuUtil.checkUFCisFinish. The row payload is cast to ITask here, not
     * Resource. Each qualifying row overwrites oResList, so only the last row holding a non-null
     * task decides, and with no such row null is passed. An empty selection returns false without
     * calling the check.
     */
    public static boolean isEnableContinueTaskMenuForUFC(DCSortableTreeTable m_oTaskTreeTable)
    {

        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;

        }
        else
        {
            TreeTableNode oNode = null;
            TreePath oTreePath = null;
            TreeTableRowData oRowData = null;
            ITask oTask = null;
            THashSet<Resource> oResList = null;

            Collator cmpltr = Collator.getInstance();

            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);

                if (null != oTreePath)
                {
                    oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                    if (null != oNode)
                    {
                        if (oNode.getUserObject() instanceof TreeTableRowData)
                        {
                            oRowData = (TreeTableRowData)oNode.getUserObject();

                            if (null != oRowData)
                            {
                                // to get selected task
                                oTask = (ITask)oRowData.getUserObject();
                                if (null != oTask)
                                {
                                    oResList = oTask.getDeviceType().getResources();
                                }

                            }

                        }
                    }
                }
            }

            // The decision itself is made by checkUFCisFinish on the gathered resources.
            return TaskManagementPopupMenuUtil.checkUFCisFinish(oResList);
        }

    }
    
  

    /**
     * Enables manual activation for board rows. All rows must belong to one type 3 task not in
     * state 3 and to one parent device whose resource is at ActivateSoftware or PostCheck and not
     * in state 1. Each board must have LoadSoftware with result 0, or ActivateSoftware or
     * ManualActivate with result 1.
     */
    public  static boolean isEnableActivateManuallyMenuItemForBoard(DCSortableTreeTable m_oTaskTreeTable)
    {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;

        }

        boolean isMenuEnable = true;
        TreeTableNode oNode = null;
        ITask oTask = null;
        TreePath oTreePath = null;
        int iDeviceID = 0;
        int iTaskID = 0;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);

            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();

                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    // Only task type 3 supports this item; a row of any other type disables it.
                    if (3 != oTask.getTaskTypeId())
                    {
                        isMenuEnable = false;
                        break;
                    }

                    if (0 == iTaskID)
                    {
                        iTaskID = oTask.getTaskId();
                    }

                    // A task in state 3, or a second task id, disables the item.
                    if (3 == oTask.getTaskProgressInfo().getState()
                        || iTaskID != oTask.getTaskId())
                    {
                        isMenuEnable = false;
                        break;
                    }

                    TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();

                    // The parent node is taken as the device row, and its payload is cast to
                    // Resource.
                    TreeTableNode oDevNode = (TreeTableNode)oNode.getParent();
                    TreeTableRowData oDevRowData = (TreeTableRowData)oDevNode.getUserObject();
                    Object oDevObj = oDevRowData.getUserObject();

                    Resource oDevResource = (Resource)oDevObj;

                    // The device's own operation and state, not the board's, decide whether manual
                    // activation is reachable.
                    String sDevOperID = oDevResource.getProgressInfo().getCurrentOperationId();
                    int iResourceState = oDevResource.getProgressInfo().getState();
                    
                    // 0 means no device id has been recorded yet; a board under a second device
                    // disables the item.
                    if (0 == iDeviceID)
                    {
                        iDeviceID = oDevResource.getDeviceID();
                    }
                    if(iDeviceID != oDevResource.getDeviceID() )
                    {
                        isMenuEnable = false;
                        break;
                    }

                    // Example: device at PostCheck in state 2 passes; device at LoadSoftware, or
                    // at ActivateSoftware in state 1, fails.
                    if ((!"ActivateSoftware".equals(sDevOperID) && !"PostCheck".equals(sDevOperID))
                        || 1 == iResourceState)
                    {
                        isMenuEnable = false;
                        break;
                    }

                    Object obj = oRowData.getUserObject();

                    // A board row whose payload is not a Resource disables the item rather than
                    // throwing.
                    if (!(obj instanceof Resource))
                    {
                        isMenuEnable = false;
                        break;
                    }

                    Resource oResource = (Resource)obj;

                    ResourceProgressInfo oProgressInfo = oResource.getProgressInfo();
                    String sBoardCurOperID = oProgressInfo.getCurrentOperationId();
                    int iResult = oProgressInfo.getResult();

                    // Example: a board at LoadSoftware with result 0 passes; a board at
                    // ActivateSoftware with result 0 fails. The empty branch means the board
                    // passes.
                    if (("LoadSoftware".equals(sBoardCurOperID) && 0 == iResult)
                        || (("ActivateSoftware".equals(sBoardCurOperID) 
                                || "ManualActivate".equals(sBoardCurOperID)) 
                                    && 1 == iResult))
                    {
                        
                    }else
                    {
                        isMenuEnable = false;
                        break;
                    }

                }
            }
        }

        return isMenuEnable;
    }
    
   
  

    /**
     * Returns true as soon as any selected resource row has progress info that
     * IsolationCommonOperation reports as an isolation state or a down-grade isolation state. An
     * empty table or empty selection gives false.
     */
    public static boolean isSelectedIsolationResource(DCSortableTreeTable m_oTaskTreeTable)
    {
        boolean isContainIsolationRes = false;
        if (0 == m_oTaskTreeTable.getRowCount())
        {
            return isContainIsolationRes;
        }
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return isContainIsolationRes;

        }
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData)oNode.getUserObject();
                    oResource = (Resource)oRowData.getUserObject();
                    
                    // A resource without progress info is never counted as isolated.
                    if (null != oResource.getProgressInfo()
                        && (IsolationCommonOperation.isIsolationState(oResource.getProgressInfo()) 
                                || IsolationCommonOperation.isIsolationStateForDownGrade(oResource
                                    .getProgressInfo())))
                    {
                        isContainIsolationRes = true;
                        return isContainIsolationRes;
                    }
                }
            }
        }
        return isContainIsolationRes;
    }

   

    /**
     * Applies two tests to each selected row: TaskManagementPopupMenuUtil.checkIsTaskRunning must
     * hold for the node, and resource rows with progress info must pass isEnableRetryMenu with the
     * same board-level flag. The first failure disables the item; an empty table or empty
     * selection returns false.
     */
    public static boolean isEnableRetryMenuItem(DCSortableTreeTable m_oTaskTreeTable, boolean isBoardLevel)
    {
        if (0 == m_oTaskTreeTable.getRowCount())
        {
            return false;
        }
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
            
        }
        else
        {
            boolean isEnableForRetryMenuItem = true;
            TreeTableNode oNode = null;
            TreePath oTreePath = null;
            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
                if (null != oTreePath)
                {
                    oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                    // This test runs on every selected node, including nodes without row data.
                    if (!TaskManagementPopupMenuUtil.checkIsTaskRunning(oNode))
                    {
                        isEnableForRetryMenuItem = false;
                        break;
                    }
                    if (oNode.getUserObject() instanceof TreeTableRowData)
                    {
                        TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
                        Resource oResource = (Resource)oRowData.getUserObject();
                        
                        // A resource without progress info keeps the previous result.
                        if (null != oResource.getProgressInfo())
                        {
                            isEnableForRetryMenuItem = isEnableRetryMenu(oNode, isBoardLevel);
                            if (!isEnableForRetryMenuItem)
                            {
                                break;
                            }
                        }
                    }
                }
            }
            return isEnableForRetryMenuItem;
        }
    }

    /**
     * Hides rollback when a selected resource's device type equals a fixed type name, or when it
     * has role type 2 on a device that DeviceInfoUtil.isDomainDevice places in domain 2. With no
     * selection, or no such resource, the menu stays visible.
     */
    public static boolean isVisibleRollbackMenu(DCSortableTreeTable oTaskTreeTable)
    {
        boolean isRollbackVisible = true;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return isRollbackVisible;
            
        }
        else
        {
            for (int i = 0; i < arrSelectedRows.length; i++)
            {
                TreePath oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
                if (null != oTreePath)
                {
                    TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                    if (oNode.getUserObject() instanceof TreeTableRowData)
                    {
                        TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
                        if (oRowData.getUserObject() instanceof Resource)
                        {
                            Resource resource = (Resource)oRowData.getUserObject();

                            // The device type is compared as a plain string, so the match is
                            // case-sensitive.
                            if (resource.getDeviceType().equals("S3300"))
                            {
                                isRollbackVisible = false;
                                break;
                            }

                            if (2 == resource.getRoleType() && DeviceInfoUtil.isDomainDevice(resource.getDeviceID(), 2))
                            {
                                isRollbackVisible = false;
                                break;
                            }
                        }
                    }
                }
            }
            return isRollbackVisible;
        }
    }

    /**
     * Enables rollback when one row is selected, or when all selected rows belong to one task;
     * states are not examined. An empty selection returns false.
     */
    public static boolean isEnableRollbackMenu(DCSortableTreeTable oTaskTreeTable)
    {
        boolean isRollbackEnable = false;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return isRollbackEnable;

        }

        if(1 == arrSelectedRows.length)
        {
           // A single selected row is enabled without resolving its task.
           return isRollbackEnable = true;
        }
        
        // The list collects task ids; a second distinct id disables the item. Example: rows of
        // tasks 5, 5 and 9 give two ids and return false.
        ArrayList<Integer> oTaskTypeLst = new ArrayList<Integer>();
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        ITask iTask = null;
        isRollbackEnable = true;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if(null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                iTask = TaskTableUtil.getTaskForTableNode(oNode);
                
                if (!oTaskTypeLst.contains(iTask.getTaskId()))
                {
                    oTaskTypeLst.add(iTask.getTaskId());
                }
                
                
                if (oTaskTypeLst.size() > 1)
                {
                    isRollbackEnable = false;
                    break;
                }
                
            }
        }
        
        return isRollbackEnable;
    }

    /**
     * Enables report generation unless a selected row's task is in state 1 or 0; the first such
     * row disables it, and an empty table or empty selection returns false.
     */
    public  static boolean isEnableGenerateReport(DCSortableTreeTable m_oTaskTreeTable)
    {
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
 
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (0 == m_oTaskTreeTable.getRowCount() || null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }

        ITask iTask = null;
        boolean bIsGenerateReportEnable = true;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            // Each row's task is resolved separately, so a selection spanning several tasks checks
            // every one of them.
            iTask = TaskTableUtil.getTaskForTableNode(oNode);
            TaskProgressInfo taskProgressInfo = iTask.getTaskProgressInfo();
            int iTaskOpState = taskProgressInfo.getState();
            
            if ((1 == iTaskOpState)
                   || (0 == iTaskOpState)) 
            {
               
                bIsGenerateReportEnable = false;
                break;
            }
            
        }
        return bIsGenerateReportEnable;
    }
    
}
