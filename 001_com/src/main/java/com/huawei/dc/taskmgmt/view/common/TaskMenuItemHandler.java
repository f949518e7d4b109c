/*
 * Turns task-table menu commands into task actions: it reads the selected rows of the task tree
 * table, maps each row to its task or device resource, asks the user to confirm where needed, and
 * sends the request through the synchronous or asynchronous task controller. Most actions use the
 * same sequence: read the selection, build a map from task ID to a set of resources, call the
 * controller, then show per-task results and update task or resource state in the table.
 * Controller failures arrive as DCException and are shown as error dialogs, never rethrown. The
 * only state kept between calls is the table, the panel, the resource manager and the set
 * m_oFailedResourceForUFC. continueTask rebuilds that set for each selected task before
 * getResourcesWithStatus fills it.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCQueryFaultCondition;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCGetActGroupBoardInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchReq;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.ITaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskResourceUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityValidationManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.view.TaskReportDlg;
import com.huawei.dc.taskmgmt.view.copytask.CopyTaskDlg;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;
import com.huawei.dc.taskmgmt.view.viewtask.ViewTaskDialog;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * 任务平台操作菜单处理类。
 *
 */

public class TaskMenuItemHandler  
{
    /**
     * 任务树表
     */
    private DCSortableTreeTable m_oTable;

    /**
     * 任务平台面板
     */
    private TaskTablePanel           oTaskTablePan;
    
    /**
     * 从资源文件中加载字符串
     */
    private ResourceManager m_oResmanager = ResourceManager.getInstance();
    
    /**
     * Mode value passed to CopyModifyTaskDialog by modifyTask. The same dialog class receives it
     * together with the modify title and a numeric ID.
     */
    private int                      MODIFY_TASK = 2; 
    
    /**
     * Operation type passed to updateStatusForTasksAndResources by ignoreOperation after a
     * successful ignore.
     */
    private int                      IGNOER_TYPE = 3; 
    
    private static final int TASK_LEVEL = 0;
    
    private static final int DEVICE_LEVEL = 1;
    
    /**
     * Collects resources of one task that are at the "CheckFeasibility" operation with state 2. It
     * is null until continueTask first runs. continueTask replaces it with a new set for every
     * selected task, so getResourcesWithStatus with pauseTask false must only be called after that
     * reset.
     */
    private THashSet<Resource> m_oFailedResourceForUFC;

    /**
     * 任务操作处理类构造函数
     * 
     * @param oTaskTablePan
     *            任务树表面板
     */
    public TaskMenuItemHandler(TaskTablePanel oTaskTablePan)
    {
        this.oTaskTablePan = oTaskTablePan;
        // The tree table is read once from the panel and cached, so the panel must already have
        // built its table when this handler is created.
        m_oTable = oTaskTablePan.getTaskTreeTable();
    }
    
     /**
      * 创建补丁升级任务。
      */
    public void patchUpdate()
    {
        // A patch upgrade task needs at least one added device type. With none, an error dialog is
        // shown and no task dialog opens.
        if (0 == DCFrameWorkUtil.getDeviceInfoManager()
            .getAddedDeviceTypes().length)
        {
            ResourceManager oResManager = ResourceManager.getInstance();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil
                .getMainFrame(), oResManager
                    .getResString("DEVICES_NOT_ADDED"),
                    ResourceManager.getInstance()
                        .getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);

            return;
        }

        // Each create method passes a fixed numeric type to the same helper, which opens the
        // matching creation dialog. The values used here are 0, 2, 3, 4, 5 and 7.
        TaskMenuItemHandlerHelper.createTaskDialog(2);
    }

    /** 软件升级降级任务 **/
    public void softwareUpgradeDowngrade()
    {
        TaskMenuItemHandlerHelper.createTaskDialog(0);
    }

    /** OLTAgent升级任务 **/
    public void oltAgentUpgrade()
    {
        TaskMenuItemHandlerHelper.createTaskDialog(7);
    }

    /** 模仿包升级任务 **/
    public void mimicPackageUpgrade()
    {
        TaskMenuItemHandlerHelper.createTaskDialog(3);
    }

    /** 包升级任务 **/
    public void packageUpgrade()
    {
        TaskMenuItemHandlerHelper.createTaskDialog(4);
    }
    
    /** 打包升级降级任务 **/
    public void packageUpgradedowngradetask()
    {
        // Passes the same type value 4 as packageUpgrade, so both menu entries open the same
        // creation dialog.
        TaskMenuItemHandlerHelper.createTaskDialog(4);
    }
    
    /** 分发升级降级任务 **/
    public void packageDiffusionUpgradeDowngrade()
    {
        TaskMenuItemHandlerHelper.createTaskDialog(5);
    }

    /**
     * 生成报告
     */
    public void generateReport()
    {
        DCDebugTracer.trace(getClass().getName() + " [task report] generateReport start");
        // The helper returns null when there is nothing to report on, and the method then ends
        // quietly without opening a dialog.
        ITask   oTasks[] = TaskMenuItemHandlerHelper.getSelectTasks(m_oTable);

        if (null == oTasks)
        {
            return;
        }

        try
        {
            // Building the report dialog can throw DCException. Its error code is traced and shown
            // to the user, and the end trace is still logged.
            TaskReportDlg oDialog = new TaskReportDlg(oTasks, m_oResmanager
                .getResString("GENERATE_TASK_REPORT_DIALOG_TITTLE"));
            oDialog.setVisible(true);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                e.getErrorCode());
        }
        DCDebugTracer.trace(getClass().getName() + " [task report] generateReport end..");
    }
    
    /**
     * 生成扩展报告
     */
    public void generateExtendReport()
    {
        DCDebugTracer.trace("Method TaskMenuItemHandler#generateExtendReport start");
        // Exports the extended result of one task to a file the user picks. Any selection other
        // than exactly one row does nothing.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        TreePath oTreePath;
        TreeTableNode oNode;
        
        if (null != arrSelectedPaths)
        {
            int iRowCount = arrSelectedPaths.length;
            
            // Only a single selected row is handled. With two or more rows the block is skipped,
            // so no file chooser appears.
            if (1 == iRowCount)
            {
                oTreePath = m_oTable.getTree()
                    .getPathForRow(arrSelectedPaths[0]);
                oNode = (TreeTableNode)oTreePath
                    .getLastPathComponent();
                //对于导出扩展报告只支持选择一个任务的操作
                ITask oTask = TaskMenuItemHandlerHelper.getTaskFromSelectedRow(oNode);

                // 选择文件的对话框
                DCSaveFileChooser oFileChooserDlg = new DCSaveFileChooser();
                oFileChooserDlg
                    .setFileFilter(8);
                oFileChooserDlg.setTitle(ResourceManager
                    .getInstance()
                    .getResString(
                        "GENERATE_EXTEND_REPORT_INFO")
                    + "-"
                    + oTask.getTaskName());
                oFileChooserDlg
                    .setAcceptAllFileFilterUsed(false);
                oFileChooserDlg.setEncodingEnabled(true);
                
                // The default file name is the localized prefix, a dash and the task name, passed
                // through FileUtil.getFileName, followed by "_" and a 14-digit timestamp in
                // yyyyMMddHHmmss form.
                String fileName = FileUtil.getFileName(
                    ResourceManager.getInstance().getResString("EXTEND_REPORT_INFO") 
                    + "-" + oTask.getTaskName());  
                oFileChooserDlg.setDefaultFileName(fileName + "_" + StringUtils.getStrNowTime("yyyyMMddHHmmss"));
                
                int iReturnVal = -1;
                iReturnVal = oFileChooserDlg.showSaveDialog(DCFrameWorkUtil.getTaskTablePanel());
                // Cancelling or closing the save dialog ends the export before any request is
                // made, so no file is written.
                if(iReturnVal != JFileChooser.APPROVE_OPTION){
                    return;
                }
                // The task ID and the full path chosen in the dialog are handed to
                // TaskResourceUtil, which fetches the result and writes it there.
                TaskResourceUtil.getExtendResultInfo(oTask.getTaskId(),oFileChooserDlg.getFullFileName());
            }
            DCDebugTracer.trace("Method TaskMenuItemHandler#generateExtendReport end");
        }

    }
    
    /**
     * 复制任务
     */
    public void copyTask()
    {
        // getSelectOneTask gives null unless one task can be resolved from the selection. In that
        // case neither the copy dialog nor the modify or view dialogs below open.
        ITask                   oTask = TaskMenuItemHandlerHelper.getSelectOneTask(m_oTable);

        if (null != oTask)
        {
            CopyTaskDlg oDialog = new CopyTaskDlg(oTask);

            oDialog.setVisible(true);
        }

    }
    
    /**
     * 修改任务
     */
    public void modifyTask()
    {
        ITask oTask = TaskMenuItemHandlerHelper.getSelectOneTask(m_oTable);

        if (null != oTask)
        {
            try
            {
                // Modification reuses the copy-and-modify dialog: the MODIFY_TASK mode and the
                // modify title pick the behaviour. A DCException from the constructor is reported
                // with its error code.
                CopyModifyTaskDialog oDialog = new CopyModifyTaskDialog(oTask, m_oResmanager
                .getResString("MODIFY_TASK_DIALOG_TITTLE"), 43877,
                MODIFY_TASK);
                oDialog.setVisible(true); 
            }
            catch(DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getErrorCode());
            }

        }
    }

    /** 查看任务 **/
    public void viewTask()
    {
        ITask oTask = TaskMenuItemHandlerHelper.getSelectOneTask(m_oTable);

        if (null != oTask)
        {
            try
            {
                ViewTaskDialog oDialog = new ViewTaskDialog(oTask);
                oDialog.setVisible(true);
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getErrorCode());
            }
        }
    }
    
    /**
     * 删除任务中失败的设备。
     */
    public void deleteFailDevOperation()
    {
        // Deleting failed devices is handed entirely to TaskMenuItemHandlerExt, which works on the
        // same tree table.
        TaskMenuItemHandlerExt.deleteFailDevOperation(m_oTable);
    }
    /** 任务统计 **/
    public void taskStatistics()
    {
    	// The statistics dialog gets the task the helper resolves from the selection. It has a
    	// fixed size of 728 by 401, is centred on the screen because the relative component is
    	// null, and cannot be resized.
    	TaskStatisticsDlg oTaskStatisticsDlg = new TaskStatisticsDlg(TaskMenuItemHandlerHelper.getTaskSelectedTask(m_oTable));
    	oTaskStatisticsDlg.setSize(728, 401);
    	oTaskStatisticsDlg.setLocationRelativeTo(null);
    	oTaskStatisticsDlg.setResizable(false);
    	oTaskStatisticsDlg.setVisible(true);
    }

    /**
     * 删除任务
     */
    public void deleteTask()
    {
        // Nothing happens on an empty table or an empty selection. The user must confirm with YES
        // before any task is deleted.
        if (0 == m_oTable.getRowCount())
        {
            return;
        }
        
        int[] arrSelectedPaths = m_oTable.getSelectedRows();

        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }
        
        //删除任务确认显示框
        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                                              ResourceManager.getInstance().getResString("TASK_DELETE_CONFIRM_MSG"),
                                              ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        
        if (JOptionPane.YES_OPTION != iConfirmOutput)
        {
            return;
        }

        try
        {
            // Only the deletion request is sent here. Removing rows from the table is done by
            // deleteTaskFromTable, not by this method.
            TaskSyncCommController.getInstance()
                .deleteTasks(TaskMenuItemHandlerHelper.getSelectTaskIds(m_oTable));
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                 e.getErrorCode());
        }
    }
    
    /**
     * 开始任务
     */
    public void startTask()
    {
        UpgradeFeasibilityValidationManager.getInstance();
            // Starts all selected tasks in one request. It first collects their IDs, runs an extra
            // device check when a task's device domain is 4, and asks for confirmation when any
            // task has activation selected. Afterwards it reports failures, marks the rest as
            // started and notifies listeners.
            int[] arrSelectedRows = m_oTable.getSelectedRows();
            
            //如果未选择任何任务，直接退出
            if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) 
            {
                return;
            }         
            
            // The array has one slot per selected row. A row that resolves to no task keeps the
            // default ID 0 in its slot.
            int[] arrSelectedTaskIDs = new int[arrSelectedRows.length];
            List oFailedTaskIDs = null;
            TreePath oTreePath;
            TreeTableNode oNode;
            ITask oTask = null;
            boolean bDisplayActivationConfirmation = false;
            boolean isCheckForT2000 = false;
            
            
            /*
             *构造选择的任务数组 
             */
            for(int i = 0; i < arrSelectedRows.length; i++) 
            {    
                oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                
                oTask = TaskMenuItemHandlerHelper.getTaskFromSelectedRow(oNode);
                
                if (null != oTask)
                {
                    // One task with the activation operation selected is enough to require the
                    // warning confirmation below for the whole batch.
                    if (TaskMenuItemHandlerHelper.isActivationOpSelectedForTask(oTask))
                    {
                        bDisplayActivationConfirmation = true;
                    }
                    
                    arrSelectedTaskIDs[i] = oTask.getTaskId();
                    // The device domain comes from the device-type info found by type ID and
                    // version ID. Domain 4 on any selected task turns on the device-info check for
                    // the whole batch.
                    int devTypeID = oTask.getDeviceType().getDeviceTypeID();
                    int devTypeVersionID = oTask.getDeviceType().getDeviceTypeVersionID();
                    int iDeviceDomain = DCFrameWorkUtil.getDeviceInfoManager()
                            .getDeviceTypeInfo(devTypeID, devTypeVersionID).getDevDomain();
                    
                    if(iDeviceDomain == 4){
                        isCheckForT2000 = true;
                    }
                }
            }

            // When the domain-4 check fails, the start is abandoned before any confirmation or
            // request.
            if(isCheckForT2000 && !TaskMenuItemHandlerHelper.checkDevicesInfoForTask(arrSelectedTaskIDs)){
                return;
            }
            
            if (bDisplayActivationConfirmation)
            {
                String strTaskDescription = ResourceManager.getInstance().getResString("TASK_ACTIVATION_CONFIRMATION_MESSAGE");
                
                // The extended confirm dialog must return 0 for the start to go ahead. Any other
                // answer ends the method without sending a request.
                int iConfirmation = DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(), strTaskDescription,
                                                   ResourceManager.getInstance().getResString("WARNING"), 
                                                   0, 2);
                
                if (0 != iConfirmation)
                {
                    return;
                }
            }
            
            
            // A DCException means the whole start request failed. Its code is shown and no table
            // state is changed.
            try
            {
                /*
                 *执行开始任务操作 
                 */
                oFailedTaskIDs = TaskSyncCommController.getInstance().startTask(arrSelectedTaskIDs);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
                return;
            }
            
            /*
             *对于失败的任务在窗口显示错误信息 
             */
            TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oFailedTaskIDs,
                m_oResmanager.getResString("START_TASK_CONTENT"), null);
            
            /*
             *更新树表中任务的状态为"正在运行" 
             */
            TaskMenuItemHandlerHelper.updateStatusOfStartedTasks(arrSelectedTaskIDs, 
                TaskMenuItemHandlerHelper.getTaskIdsFromTaskResultList(oFailedTaskIDs));

            /*
             *对于返回OK的任务触发任务的EventID为TASK_UPDATE_TASK_COUNT的任务 
             */
            int allSelTaskCount = arrSelectedTaskIDs.length;
            // Successful IDs are the selected IDs that are not in the failure list. For example,
            // with selected IDs {11, 12, 13} and failed {12}, the array has 3 - 1 = 2 slots and
            // ends as {11, 13}.
            int failedTaskCount = oFailedTaskIDs.size();
            int[] sccessTaskIDs = new int[allSelTaskCount - failedTaskCount];
            
            List oFailedIDList = TaskMenuItemHandlerHelper.convertIntArrayToList(
                TaskMenuItemHandlerHelper.getTaskIdsFromTaskResultList(oFailedTaskIDs));
            int j = 0;
            for(int i = 0; i < allSelTaskCount; i++)
            {
                // The int is autoboxed for contains, so the failure list is compared against
                // Integer values.
                if(true != oFailedIDList.contains(arrSelectedTaskIDs[i]))
                {
                    sccessTaskIDs[j++] = arrSelectedTaskIDs[i];
                }
            }
            
            // The count-update event is sent only when at least one task started, so listeners
            // never receive an empty ID array.
            if(sccessTaskIDs.length > 0)
            {
                TaskEvent oTaskEvent = new TaskEvent(sccessTaskIDs, TaskEventID.TASK_UPDATE_TASK_COUNT);
                TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
            }
            
            // Button enablement and the table view are refreshed last, after task states have
            // changed.
            DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();
            DCFrameWorkUtil.updateUI(m_oTable);            
    }
    
    /**
     * 将任务移到完成栏
     */
    public void moveToCompleted()
    {
        // A null task array from the helper means nothing can be moved, and no confirmation is
        // shown.
        ITask[] arrTasks = TaskMenuItemHandlerHelper.getSelectTasks(m_oTable);

        if (null == arrTasks)
        {
            return;
        }

        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
              ResourceManager.getInstance().getResString("MOVE_TASK_TO_COMPLETED_CONFIRM_MSG"),
              ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);

        if (JOptionPane.YES_OPTION != iConfirmOutput)
        {
            return;
        }
        
        List oTaskResultList = null;

        try
        {
            // The controller returns per-task results. A DCException stops the method before any
            // result dialog or status update.
            oTaskResultList = TaskSyncCommController.getInstance().moveTasksToCompleted(arrTasks);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            return;
        }

        // Unlike most actions, this one passes a success message as well, so a result dialog
        // appears even when every task moved.
        TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskResultList,
            m_oResmanager.getResString("MOVE_TO_COMLETED_CONTENT"),
            m_oResmanager.getResString("OPERATION_SUCCESSFUL"));
        
        // Only tasks whose IDs are not among the failed results have their status updated as
        // moved.
        TaskMenuItemHandlerHelper
                .updateStatusOfMovedTasks(
                    arrTasks,
                    TaskMenuItemHandlerHelper
                        .getTaskIdsFromTaskResultList(oTaskResultList));
    }

    /**
     * 暂停任务
     */
    public void pauseTask()
    {
        DCDebugTracer.trace("[suspend task] method pauseTask start");
        
        // Pauses each selected task with all of its selected resources. The user must confirm
        // first, and an error result shows a message instead of updating task states.
        int[]              arrSelectedPaths = m_oTable.getSelectedRows();
        int                iRowCount        = arrSelectedPaths.length;
        HashMap              oTaskResourceMap = new HashMap(iRowCount);
        List                 oTaskOpResultList = new ArrayList(iRowCount);
        ITask                oTask            = null;
        TreePath             oTreePath        = null;
        TreeTableNode       oNode            = null;

        // With no selected rows there is no confirmation, and the map handed to the controller
        // below stays empty.
        if (0 < iRowCount)
        {
            
            //暂停任务确认显示框
            int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                                                  ResourceManager.getInstance().getResString("TASK_PAUSE_CONFIRM_MSG"),
                                                  ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
            
            if (JOptionPane.YES_OPTION != iConfirmOutput)
            {
                return;
            }
            
            Integer oTaskID = null;
            for (int i = 0; i < iRowCount; i++)
            {
                oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();

                oTask = TaskMenuItemHandlerHelper.getTaskFromSelectedRow(oNode);

                if (null != oTask)
                {
                    oTaskID = oTask.getTaskId();
                    // With the pauseTask flag true, getResourcesWithStatus does not filter, so the
                    // status value 1 has no effect and every selected resource of the task is
                    // included.
                    oTaskResourceMap.put(oTaskID, getResourcesWithStatus(oTask, 1, true));
                }
            }
        }
        
        // Mode 0 pauses whole tasks. pauseOperation uses 1 for the same controller call on
        // individual resources.
        try
        {
            //暂停任务
            oTaskOpResultList = TaskSyncCommController.getInstance().pauseTasks(oTaskResourceMap, 0);
        }
        catch (DCException e)
        {
            //如果有异常就抛出这个消息框，告诉用户。
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getErrorCode(), 
                    ResourceManager.getInstance().getResString("ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        
        // When the first result entry is an AsnDCErrorCodeInfo, the pause is treated as rejected.
        // Its error number is turned into a description and no state is changed.
        if (null != oTaskOpResultList
            && oTaskOpResultList.get(0) instanceof AsnDCErrorCodeInfo)
        {
            AsnDCErrorCodeInfo errorInfo = (AsnDCErrorCodeInfo)oTaskOpResultList.get(0);
            final String errorMsg = ErrorCodeReader.getInstance().getErrorDesc(errorInfo.iErrorNo);
            // The message is posted with invokeLater, so it appears after the current event
            // handler returns. errorMsg is final so the anonymous Runnable can capture it.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        errorMsg, m_oResmanager.getResString("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
                }
            });
        }
        else
        {
            /*
             *更新任务的状态为 "暂停" 
             */
            HashMap oSuccessfulTaskResMap = TaskMenuItemHandlerHelper.getSuccessfulTaskResourceMap(oTaskResourceMap, oTaskOpResultList);
            // Only tasks that the helper finds successful in the result list are visited, and
            // their tasks are looked up again in the shared data model.
            Iterator oPausedTaskItr = oSuccessfulTaskResMap.keySet().iterator();
            
            Integer                   oTaskId = null;
            TaskProgressInfo          oTaskProgress;
            ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();
            while (oPausedTaskItr.hasNext())
            {
                oTaskId = (Integer) oPausedTaskItr.next();
                oTask = oTaskDataModel.getTask(oTaskId);
                
                oTaskProgress = oTask.getTaskProgressInfo();
                // The state is changed only for tasks that have a start time and a progress state
                // of 0, which become 4. Tasks in any other state are left as they are.
                if ((null != oTask.getStartTime())
                    && (0 == oTaskProgress.getState()))
                {
                    oTaskProgress.setState(4);
                }          
            }
        }
        
        DCDebugTracer.trace("[suspend task] method pauseTask end..");
    }

    /**
     * 获取一个任务下面指定状态 (该函数中使用关键字状态值作为筛选条件)的各资源的列表
     * 
     * @param oTask
     *            任务对象
     * @param iStatus
     *            关键字状态值
     * @param pauseTask
     *            是否为暂停任务，为true时不按状态筛选
     * @return 指定状态的资源对象列表
     */
    @SuppressWarnings("unchecked")
	private THashSet<Resource> getResourcesWithStatus(ITask oTask, int iStatus, boolean pauseTask)
    {
        int iDeviceDomain;
        // Builds a new set of the task's selected resources. With pauseTask true it takes all of
        // them. Otherwise it takes only those whose progress state equals iStatus, and for device
        // domains 4 and 1 it also records resources that failed at "CheckFeasibility" in
        // m_oFailedResourceForUFC.
        THashSet<Resource> oResourceList = oTask.getSelectedDeviceType().getResources();

        THashSet<Resource> oValidResources = new THashSet();
        // For a null or empty resource set, the original set (possibly null) is returned, not the
        // new empty one. Callers may therefore receive null.
        if ((null == oResourceList) || (0 == oResourceList.size()))
        {

            return oResourceList;
        }

        iDeviceDomain = oTask.getDeviceType().getDeviceDomain();

        Iterator<Resource> oResItor = oResourceList.iterator();
        int                currentState;
        Resource           oResource = null;
        String             strCurrOpr;

        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            currentState = oResource.getProgressInfo().getState();
            
            // In pause mode every resource is accepted and only traced, so m_oFailedResourceForUFC
            // is neither read nor written.
            if(pauseTask)
            {
                DCDebugTracer.trace("[suspend task]  currentState : " + currentState + " iStatus : " + iStatus);
                DCDebugTracer.trace(" [suspend task] ResourceIP = " + oResource.getDeviceIP()
                    + " DeviceName = " + oResource.getDeviceName() + " DeviceID = "
                    + oResource.getDeviceID());
                oValidResources.add(oResource);
            }
            else
            {
                //对于这两类设备域，记录在可行性检查操作点失败的资源，供继续任务时重新进行UFC
                if ((4 == iDeviceDomain)
                        || (1 == iDeviceDomain))
                {
                    // For domains 4 and 1, a resource whose current operation collates equal to
                    // "CheckFeasibility" and whose state is 2 is added to the shared failed set.
                    // This happens whether or not it also matches iStatus.
                    strCurrOpr = oResource.getProgressInfo().getCurrentOperationId();

                    if (Collator.getInstance().equals("CheckFeasibility", strCurrOpr)
                            && (2 == currentState))
                    {
                        m_oFailedResourceForUFC.add(oResource);
                    }
                }

                // The iStatus filter is applied independently of the failed-set check, so one
                // resource can land in both sets.
                if (iStatus == oResource.getProgressInfo().getState())
                {
                    DCDebugTracer.trace("[suspend task]  currentState : " + currentState + " iStatus : " + iStatus);
                    DCDebugTracer.trace(" [suspend task] ResourceIP = " + oResource.getDeviceIP()
                        + " DeviceName = " + oResource.getDeviceName() + " DeviceID = "
                        + oResource.getDeviceID());
                    oValidResources.add(oResource);
                }
            }
        }
        
        DCDebugTracer.trace("[suspend task] method getResourcesWithStatus end.. Size : " + oValidResources.size());

        return oValidResources;
    }

    /** 继续任务 **/
    public void continueTask()
    {
        ITask                   oTask;
        // Resumes the selected tasks in one of three ways. It may continue from the breakpoint
        // with only resources in state 4, restart from the next operation point with every
        // resource, or re-run the "CheckFeasibility" operation for resources that failed there.
        // When type-3 tasks have failed boards at the activate step, the user must also approve.
        int[]                   arrSelectedPaths = m_oTable.getSelectedRows();
        int                     iRowCount        = arrSelectedPaths.length;

        // Selected rows are read without a null check. An empty selection is traced and ends the
        // method.
        if (0 >= iRowCount)
        {
            DCDebugTracer.trace("[continue task] method continueTask rowCount <= 0");

            return;
        }

        // Three maps keyed by task ID: resources in state 4, resources that failed at
        // "CheckFeasibility", and the full set used when continuing from the next operation point.
        HashMap oTaskResourceMap =
            new HashMap(iRowCount);
        //存放UFC失败的资源
        HashMap<Integer, THashSet<Resource>> oUFCFailResourceMap =
            new HashMap<Integer, THashSet<Resource>>(0);

        HashMap<Integer, THashSet<Resource>> oCompleteResourceMap =
            new HashMap<Integer, THashSet<Resource>>(0);

        boolean bContinueNextOperation = false;
        boolean bIsAllresourceSuccess = true;
        Vector includeFailedBoardsNeVec = new Vector(0);
        
        Integer oTaskID = null;
        boolean bContainUFCResource = false;
        boolean bContainLoadFailedBoards = false;

        for (int i = 0; i < iRowCount; i++)
        {
            // A new failed set is created for each row before getResourcesWithStatus fills it.
            // Each task's UFC map entry therefore holds only that task's failed resources.
            m_oFailedResourceForUFC = new THashSet(0);
            TreePath oTreePath = m_oTable.getTree()
                .getPathForRow(arrSelectedPaths[i]);
            TreeTableNode oNode = (TreeTableNode)oTreePath
                .getLastPathComponent();
            oTask = TaskMenuItemHandlerHelper.getTaskFromSelectedRow(oNode);

            if (null != oTask)
            {
                oTaskID = oTask.getTaskId();
                // Passing 4 with pauseTask false keeps only resources whose state is 4 for the
                // breakpoint continue path.
                oTaskResourceMap.put(oTaskID, getResourcesWithStatus(oTask,
                    4, false));
                if(null != m_oFailedResourceForUFC && 0 < m_oFailedResourceForUFC.size())
                {
                    oUFCFailResourceMap.put(oTaskID, m_oFailedResourceForUFC);
                }
                // By default the complete map holds every resource of the task's device type. It
                // is narrowed below when "CheckFeasibility" resources exist.
                oCompleteResourceMap.put(oTaskID, oTask.getDeviceType().getResources());

                //在当前所有选择的资源中查找是否至少有一个处于UFC操作点
                THashSet<Resource> oResourceList = oTask.getSelectedDeviceType().getResources();
                // Scans the selected resources for one at "CheckFeasibility". The flag is never
                // reset inside the row loop, so once it is set it also covers every later selected
                // task.
                for(Resource oResource : oResourceList)
                {
                    String strCurrOpr = oResource.getProgressInfo().getCurrentOperationId();
                    if(Collator.getInstance().equals("CheckFeasibility",
                            strCurrOpr))
                    {
                        bContainUFCResource = true;
                        break;
                    }
                }

                //存在UFC操作点时，只将处于UFC操作点的资源作为继续的资源，并判断是否所有资源都成功
                if(bContainUFCResource)
                {
                    // When the flag is set, the complete-map entry is replaced by the resources at
                    // "CheckFeasibility". If none of this task's resources match, the full
                    // device-type set stays. Any non-zero result clears bIsAllresourceSuccess for
                    // the whole selection.
                    THashSet<Resource> oResourceTmp = new THashSet<Resource>();
                    for(Resource oResource : oResourceList)
                    {
                        String strCurrOpr = oResource.getProgressInfo().getCurrentOperationId();
                        if("CheckFeasibility".equals(strCurrOpr))
                        {
                            oResourceTmp.add(oResource);
                            oCompleteResourceMap.put(oTaskID, oResourceTmp);
                        }
                        
                        int resResult = oResource.getProgressInfo().getResult();
                        if(resResult  != 0)
                        {
                            bIsAllresourceSuccess = false;
                        }
                    }  
                }
                //对于该类型的任务，需要判断是否存在加载软件失败的板卡，存在则显示给用户，由用户选择继续还是取消
                if(oTask.getTaskTypeId() == 3)
                {
                    // For task type 3, each device child node of row type 2 whose resource is at
                    // "ActivateSoftware" is searched depth-first for boards.
                    int childCount = oNode.getChildCount();
                    for(int j = 0; j < childCount; j++)
                    {
                        //低一级设备的资源点
                        TreeTableNode oDevNode = (TreeTableNode)oNode.getChildAt(j);
                        //取得设备节点的资源对象
                        TreeTableRowData oDevRowData = (TreeTableRowData)oDevNode.getUserObject();
                        //如果是设备资源点
                        if(oDevRowData.getNodeType() == 2)
                        {
                            // Each device gets its own two-element row: the device name with the
                            // task name in brackets, and a localized message. The row is collected
                            // only if a failed board is found.
                            Vector resultVec = new Vector();
                            Resource oResource = (Resource)oDevRowData.getUserObject();
                            //设备处于激活操作点时，查询其下是否存在加载软件失败的板卡
                            if("ActivateSoftware".equals(oResource.getProgressInfo().getCurrentOperationId()))
                            {
                                //枚举设备下面的资源结果
                                Enumeration<TreeTableNode> oBoardNodes = (Enumeration) oDevNode.depthFirstEnumeration();
           
                                // The search stops at the first failed board at "LoadSoftware", so
                                // one device adds at most one row however many boards failed.
                                TreeTableNode oBoardNode = null;
                                while(oBoardNodes.hasMoreElements())
                                {
                                    oBoardNode = oBoardNodes.nextElement();
                                    //取得板卡资源对象
                                    TreeTableRowData oBoardRowData = (TreeTableRowData)oBoardNode.getUserObject();
                                    Resource oBoardResource = (Resource)oBoardRowData.getUserObject();
                                    if(Collator.getInstance().equals("LoadSoftware",
                                            oBoardResource.getProgressInfo().getCurrentOperationId()))
                                    {
                                        if(oBoardResource.isFailed())
                                        {
                                            //存在失败，给出提示是否继续
                                            resultVec.add(oResource.getDeviceName() + "[" + oTask.getTaskName() + "]");
                                            resultVec.add(m_oResmanager.getResString(
                                                    "EXIST_LOAD_FAILED_BOARDS_WHEN_CONTINUE_TASK"));
                                            includeFailedBoardsNeVec.add(resultVec);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Simple path: no resource failed at "CheckFeasibility" and none is there. If any task
        // still has resources in state 4, the tasks continue from the breakpoint with those
        // resources. Otherwise they continue from the next operation point with all resources.
        if ((0 == oUFCFailResourceMap.size()) && !bContainUFCResource)
        //没有UFC失败的操作点，可以进行不可行校验，简单的判断
        {
            Iterator<?> mapIterator = oTaskResourceMap.entrySet()
                .iterator();
            Map.Entry<Integer, THashSet<Resource>> element = null;
            THashSet<Resource> oResourceList;

            int iResourceCount = 0;

            // Entries with a null key or null set are skipped. When the loop never sets the flag,
            // for example with an empty map, the breakpoint map is kept.
            while (mapIterator.hasNext())
            {
                element = (Map.Entry<Integer, THashSet<Resource>>)mapIterator
                    .next();
                oResourceList = element.getValue();

                if ((null == element.getKey()) || (null == oResourceList))
                {
                    continue;
                }

                iResourceCount = oResourceList.size();

                // The first task with any state-4 resource forces the breakpoint continue. For
                // example, resource counts {0, 2} give false, and {0, 0} give true.
                if (0 != iResourceCount)
                {
                    /*
                     *存在指定状态的资源，则不从下一个操作点继续
                     */
                    bContinueNextOperation = false;

                    break;
                }

                bContinueNextOperation = true;
            }

            if (bContinueNextOperation)
            {
                /*
                 *可行校验通过，则继续任务从下一个点开始运行(不带断点) 
                 */
                oTaskResourceMap = oCompleteResourceMap;
            }

        }
        else if ((0 < oUFCFailResourceMap.size()) || bContainUFCResource)
        //存在UFC失败的资源或UFC操作点，需要用户确认是从下一个操作点继续还是重新进行UFC
        {
            // The dialog receives whether any resource had a non-zero result. Answer 0 restarts
            // from the next operation point with the complete map, answer 1 re-runs
            // "CheckFeasibility" on the failed resources, and any other answer cancels.
            int iConfirm = TaskMenuItemHandlerHelper.showConfirmDialog(!bIsAllresourceSuccess);
            
            //点击Yes和No后各自的操作
            if(0 == iConfirm)
            {
                //兼容性检查通过，那么就按照默认的操作点开始操作，即清除了操作点信息
                //重新进行操作，自动开始升级
                oTaskResourceMap = oCompleteResourceMap;
                bContinueNextOperation = true;
            }
            else if(1 == iConfirm)
            {
                //兼容性检查不可行，围绕兼容性检查点开始操作
                ufcRetry(oUFCFailResourceMap);
                // The retry path sends its own request and returns, so the failed-board check and
                // the continue request are skipped.
                return;
            }
            else 
            {
            	return;
            }
        }
        
        // Devices with failed boards are listed in a yes/no result dialog. Only OK_OPTION goes on,
        // and the controller is then told that load-failed boards are included.
        if(!includeFailedBoardsNeVec.isEmpty()){
        	bContainLoadFailedBoards = true;
            String strDlgTitle = m_oResmanager.getResString("TASK_CONTINUE_CONFIRMATION_TITLE");
            String[] strColumnNames = {m_oResmanager.getResString("DEVICE_PROGRESS_TABLE_DEVICE_INFO"),
                                       m_oResmanager.getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT"),
                                       };
            TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strDlgTitle,
                                              TaskOperationResultDialog.CONFIRM,
                                              true,
                                              strColumnNames,
                                              TaskOperationResultDialog.YES_AND_NO_BUTTON);
            
            oDlg.setMessage(m_oResmanager.getResString("TASK_CONTINUE_CONFIRM_MSG_CONTAIN_FAILED_BOARDS"));
            oDlg.addRowsInModel(includeFailedBoardsNeVec);
            
            // showResultDialog is read as the user's choice, and the return below ends the method
            // for any other button.
            int willContinue = oDlg.showResultDialog();
            if(TaskOperationResultDialog.OK_OPTION != willContinue){
            	return;
            }
        }

        try
        {
            // The chosen map and the three flags go to the controller together with the table. A
            // DCException is traced and its code is shown.
            TaskSyncCommController.getInstance().continueTasks(oTaskResourceMap, bContinueNextOperation, 
            		bContainUFCResource, bContainLoadFailedBoards, m_oTable);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                 e.getErrorCode());
        }
    }
    
    /**
     * Re-runs the "CheckFeasibility" operation for the given task-to-resource map, with false as
     * the second argument. A thrown DCException and a non-zero returned code are both shown as
     * errors.
     */
    private void ufcRetry(HashMap<Integer, THashSet<Resource>> oUFCFailResourceMap)
    {
        int iErrorCode = 0;
        
        try
        {
            //对UFC失败的资源重新进行UFC操作，不带断点位置
            iErrorCode = TaskSyncCommController.getInstance().retryOperation(oUFCFailResourceMap, false);
        }
        catch (DCException e)
        {
            //如果有异常就抛出这个消息框，告诉用户。
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getErrorCode(), ResourceManager.getInstance().getResString("ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Zero means success. Any other code is reported with the error dialog that takes an error
        // number.
        if(0 != iErrorCode)
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode);
        }
    }
    
    /**
     * 暂停操作
     */
    public void pauseOperation()
    {
        // Pauses individual selected resources. The helper map is built with false, and nothing is
        // sent when it is null or empty.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }
        HashMap oSelectedResourcesMap = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                  false, m_oTable);
        try
        {
            if ((null != oSelectedResourcesMap) 
                    && (oSelectedResourcesMap.size() > 0))
            {
                // Mode 1 is the resource-level variant of the controller call that pauseTask uses
                // with 0. The returned result list is not read here.
                TaskSyncCommController.getInstance().pauseTasks(oSelectedResourcesMap,
                                                                1);
            }
        }
        catch (DCException e)
        {
            //如果有异常就抛出这个消息框，告诉用户。
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    e.getErrorCode(), 
                    ResourceManager.getInstance().getResString("ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    /**
     * 继续操作
     */
    public void continueOperation()
    {
        // Continues the selected resources without the next-operation, "CheckFeasibility" or
        // failed-board flags. When some device is waiting for a manual reboot, the user must
        // confirm first.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }

        HashMap oSelectedResourcesMap 
         = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(false, m_oTable);
        AsnContinueTaskRsp oAsnContinueTaskRsp = null;
        List oTaskOpResultList = new ArrayList(0);

        boolean bDevParseInManualReboot = false;
        
        if((null != oSelectedResourcesMap) 
                && (oSelectedResourcesMap.size() > 0))
        {
            // The manual-reboot confirmation appears only when the helper finds such a device in
            // the selection.
            bDevParseInManualReboot = TaskMenuItemHandlerHelper.isContanisDevParseInManualReboot(oSelectedResourcesMap);
            if(bDevParseInManualReboot)
            {
                int iConfirmRlt = DCOptionPane
                        .showConfirmDialog(
                        		DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("MSG_MANUAL_REBOOT_CONTINUE_TASK"),
                                ResourceManager.getInstance().getResString("CONFIRM"),
                                JOptionPane.YES_NO_OPTION);

                if (JOptionPane.YES_OPTION != iConfirmRlt)
                {
                    return;
                }
            }
            
            try
            {
                // Per-task results are taken from the response's task list. The response itself is
                // kept so its overall error can be checked afterwards.
                oAsnContinueTaskRsp  = TaskSyncCommController.getInstance().continueTasks(
                        oSelectedResourcesMap, false, false, false, m_oTable); 
                oTaskOpResultList = TaskCommUtil
                        .getResultListForTaskOperation(oAsnContinueTaskRsp.oTaskRspList);
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                     e.getErrorCode());
                return;
            }
        }
        
        int iErrorResultCount = TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskOpResultList, 
                                                        m_oResmanager.getResString("CONTINUE_OPERATION"), null);
        
        // The overall error number is shown only when no per-task error was displayed, so the user
        // does not get two error dialogs for one failure.
        if(iErrorResultCount == 0 && null != oAsnContinueTaskRsp
                && oAsnContinueTaskRsp.oErrorInfo.iErrorNo.intValue() != 0)
        {
             DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                     oAsnContinueTaskRsp.oErrorInfo.iErrorNo.intValue());
        }
    }

    /**
     * 重试操作
     */
    public void retryOperation()
    {
        // Retries the selected resources. It may ask up to three confirmations: one for partially
        // selected tasks whose devices all failed at load, a danger warning for retrying
        // activation, and a choice about continuing from the next operation after
        // "CheckFeasibility".
        int[] arrSelectedPaths = m_oTable.getSelectedRows();

        // 如果没有选中资源，直接退出
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }
        
        boolean isFoundAllDevIsLoadFaildDiffTask = false;
        boolean isShowDiffMsg = false;
        int tmpTaskId = 0;
        String diffTaskName = "";
        ITask oTask = null;
        TreePath oDiffTreePath = null;
        TreeTableNode oDiffNode = null;
        TreeTableRowData oRowData = null;
        List<Resource> oResourceLst = new ArrayList<Resource>();
        // Each selected row's resource is added at index k, so oResourceLst follows the row order
        // exactly.
        for (int k = 0; k < arrSelectedPaths.length; k++)
        {
            oDiffTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[k]);
            if(null != oDiffTreePath)
            {
                oDiffNode = (TreeTableNode) oDiffTreePath.getLastPathComponent();
                oTask = TaskTableUtil.getTaskForTableNode(oDiffNode);
                oRowData = (TreeTableRowData) oDiffNode.getUserObject();
                oResourceLst.add(k, (Resource) oRowData.getUserObject());
                
                // The per-task checks run only when the task ID differs from the previous row's.
                // For example, rows of tasks 7, 7, 9 check task 7 once and task 9 once.
                if(tmpTaskId != oTask.getTaskId())
                {
                  // Only task types 5 and 12 are checked for whether all of their devices are at
                  // "LoadSoftware" with state 1.
                  if(oTask.getTaskTypeId() == 5 
                          || oTask.getTaskTypeId() == 12)
                  {
                    //判断当前设备所在任务是否已经“全部”失败
                    isFoundAllDevIsLoadFaildDiffTask = TaskInfoUtil.checkIsAllDevInSameOperAndStaus(oTask, "LoadSoftware", 1);
                  }
                  
                  if(isFoundAllDevIsLoadFaildDiffTask)
                  {
                      //判断当前选中的所有的设备是否均为前面已找到的同一任务的全部设备
                      if(!TaskTableUtil.checkIsSelectAllDevInSameTask(m_oTable, oTask))
                      {
                          isShowDiffMsg = true;
                      }
                      
                      if(isShowDiffMsg)
                      {
                          diffTaskName = oTask.getTaskName();
                      }
                  }
                  tmpTaskId = oTask.getTaskId();
                }
            }
        }

        // The partial-selection warning needs a YES answer, or the retry is dropped before any
        // other dialog.
        if(isShowDiffMsg)
        {
            String sInfo = ResourceManager.getInstance().getResString("CONFIRM_DIFF_TASK_ALL_DEV_FAILED_IN_LOADSOFTWARE", new String[]{diffTaskName});
            int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
                    .getMainFrame(), sInfo, ResourceManager.getInstance().getResString("CONFIRM"),
                    JOptionPane.YES_NO_OPTION);

            if (JOptionPane.YES_OPTION != iConfirm)
            {
                return;
            }
        }

        // Retrying activation counts as a danger operation. The extended warning dialog must
        // return 0 to go on.
        boolean bRetryActive = TaskMenuItemHandlerHelper.isRetryActivate(oResourceLst);
        if (bRetryActive)
        {
            // 重试激活操作属于高危操作，需要用户确认
            int iConfirm = DCOptionPane.showExtConfirmDialog( 
                DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("RETRY_CONFIRM_DANGER_MSG"),
                ResourceManager.getInstance().getResString("WARNING"),
                0, 2);

            if (0 != iConfirm)
            {
                return;
            }
        }
        
        // The map is built with true here. If the helper reports that a selected device has no
        // resource, the retry is refused with an error message.
        HashMap oMapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                              true, m_oTable);
        
        // 判断选择的任务部分设备中没有资源，如果有不允许重试
        if(null != oMapSelectedResources)
        {
            Iterator<Map.Entry<Integer, THashSet<Resource>>> oTaskIDItor = oMapSelectedResources.entrySet().iterator();
            if(TaskMenuItemHandlerHelper.isSelRes(oTaskIDItor))
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("MSG_RETRY_SELECTED_NULL_DEVICE"));
                return;
            }
        }
        
        boolean bIsContinueNextOperation = false;
        
        // When the helper says the "CheckFeasibility" case needs confirmation, YES makes the retry
        // continue from the next operation point. NO still retries, but without that flag.
        if(TaskMenuItemHandlerHelper.isRetryConfRequiredForUFC(m_oTable))
        {
            int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("UFC_RETRY_OPERATION_CONFIRM_MSG"),
                    DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == iConfirm)
            {
                bIsContinueNextOperation = true;
            }
        }
        
        int iErrorCode = 0;
        if ((null != oMapSelectedResources) 
                && (oMapSelectedResources.size() > 0))
        {
            try
            {
                // A thrown DCException and a non-zero returned code are reported the same way.
                // Zero means the retry request was accepted.
                iErrorCode = TaskSyncCommController.getInstance().retryOperation(
                    oMapSelectedResources, bIsContinueNextOperation);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                        e.getErrorCode());

                return;
            }

            if (0 != iErrorCode)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    iErrorCode);
            }

        }
    }
    
    /**
     * 分发任务- 重试操作
     */
	public void retryDiffusionTask()
    {
        DCDebugTracer.trace("retryDiffusionTask start");
        // Retry for distribution tasks. The task-to-device map comes from TaskTableUtil instead of
        // the helper, and there is no confirmation.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();

        // 如果没有选中资源，直接退出
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }

        // An empty or null map skips the request, so the method only logs its start and end
        // traces.
        Map<Integer , THashSet<Resource>> oMapSelectedResources = TaskTableUtil.getTaskIdAndDevLstMap(m_oTable);
        
        int iErrorCode = 0;
        if ((null != oMapSelectedResources) 
                && (oMapSelectedResources.size() > 0))
        {
            DCDebugTracer.trace("retryDiffusionTask start oMapSelectedResources.size() : " + oMapSelectedResources.toString());
            try
            {
                iErrorCode = TaskSyncCommController.getInstance().retryDiffusionTaskOperation(
                    oMapSelectedResources);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());

                return;
            }

            if (0 != iErrorCode)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode);
            }

        }
        DCDebugTracer.trace("retryDiffusionTask end..");
    }

    /**
     * 手动激活操作
     */
    public void activateManually()
    {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }

        // Manual activation of the selected resources. A null result list from the controller ends
        // the method silently, with no table update or message.
        HashMap oMapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                                       true, m_oTable);
        
        List<TaskOpResultInfo> oTaskOpResultList = new ArrayList<TaskOpResultInfo>(0);
        if (null != oMapSelectedResources && oMapSelectedResources.size() > 0)
        {
            try
            {
                oTaskOpResultList = TaskSyncCommController.getInstance().activeOperation(
                    oMapSelectedResources);
                if (null == oTaskOpResultList)
                {
                    return;
                }
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil
                    .getMainFrame(), e.getErrorCode());
                DCDebugTracer.trace(e);
                return;
            }
        }
        
        // The same resource update used for cancel is called with false. When nothing was selected
        // it receives the empty list, and an empty result message follows.
        TaskMenuItemHandlerHelper.updateResourceListForCancel(m_oTable, false, oTaskOpResultList);
        TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskOpResultList,
            m_oResmanager.getResString("REBOOT"), null);
    }

    /**
     * 取消操作
     */
    public void cancelOperation()
    {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }

        // Cancellation is confirmed only when the selection gives a non-empty resource map. The
        // resource list is updated with true before the results are shown.
        HashMap oMapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                                  true, m_oTable);
        
        AsnContinueTaskRsp oAsnContinueTaskRsp = null;
        List<TaskOpResultInfo> oTaskOpResultList = null;
        
        if (null != oMapSelectedResources && oMapSelectedResources.size() > 0)
        {
            try
            {
                //取消操作确认显示框
                int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("CONFIRM_CANCEL_MESSAGE"),
                        ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                // Declining leaves the try block before the request, so nothing changes and no
                // result message appears.
                if(confirm != JOptionPane.YES_OPTION)
                {
                    return;
                }
                
                // The cancel response has the same shape as the continue response, so the same
                // utility turns its task list into per-task results.
                oAsnContinueTaskRsp = TaskSyncCommController.getInstance().cancelOperation(
                    oMapSelectedResources);
                oTaskOpResultList = TaskCommUtil.getResultListForTaskOperation(
                        oAsnContinueTaskRsp.oTaskRspList);
                TaskMenuItemHandlerHelper.updateResourceListForCancel(m_oTable, true, oTaskOpResultList);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());

                return;
            }
        
            TaskMenuItemHandlerHelper
                    .displayTaskOpResultMessage(
                        oTaskOpResultList,
                        m_oResmanager.getResString("CANCEL"),
                        null);
        }
    }

    /**
     * 重新检查操作
     */
    public void recheckOperation()
    {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }

        HashMap oMapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                     true, m_oTable);
        
        // This result list stays empty: the controller call only returns an error code. The final
        // display therefore receives an empty list.
        List oTaskOpResultList = new ArrayList<Resource>(0);
        
        if (null != oMapSelectedResources && oMapSelectedResources.size() > 0)
        {
            int iErrorCode = 0;
            try
            {
                iErrorCode = TaskSyncCommController.getInstance().recheckOperation(
                    oMapSelectedResources);
    
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                     e.getErrorCode());

                return;
            }
            
            if (0 != iErrorCode)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    iErrorCode);
            }
        }
        
        
        // The display runs whatever the selection was, including when no resources were sent.
        TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskOpResultList,
                         m_oResmanager.getResString("RECHECK_OPERATION"),
                         null);
    }

    /**
     * 回退操作
     */
	public void rollbackOperation()
    {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();

        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }
        
        // Rolls back the selected tasks. The confirmation text depends on whether every task is
        // type 2 and whether activation has already run on the selected devices of another task
        // type. A danger warning replaces the plain YES/NO dialog when activation has run.
        ITask[] oTasks = TaskMenuItemHandlerHelper.getSelectTasks(m_oTable);
        if(null == oTasks) { return; }
        boolean isAllPatchUpgradeTask = true;
        boolean isHighDangerOpr = false;
        // A single task of a type other than 2 is enough to clear isAllPatchUpgradeTask.
        for(ITask task : oTasks)
        {
        	if(2 != task.getTaskTypeId())
        	{
        		isAllPatchUpgradeTask = false;
        		break;
        	}
        }
        int iConfirm = 0;
        // Type-2 tasks are skipped here, so when every task is type 2 the danger flag stays false
        // and the plain dialog is used.
        for(ITask task : oTasks)
        {
        	//判断是否执行过激活操作
        	if(2 != task.getTaskTypeId())
        	{
        		isHighDangerOpr = isHadDoActiveOpr(task);
        		if(isHighDangerOpr)
        		{
        			break;
        		}
        	}
        }
        String strDlgContent = ResourceManager.getInstance().getResString("ROLLBACK_CONFIRM_MSG");
        if(isHighDangerOpr)
        {
            boolean isDMSDev = false;
            int iDeviceId;
            // A selected device in domain 2 switches the danger text to its own variant. The first
            // such device ends the search.
            List<Integer> iDevIDLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
            DeviceTypeInfo oDeviceTypeInfo;
            for(int i = 0; i < iDevIDLst.size(); i++)
            {
                iDeviceId = iDevIDLst.get(i).intValue();
                oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfoByDevId(iDeviceId);
                if(oDeviceTypeInfo.getDevDomain() == 2)
                {
                   //此种情况下对于DMS设备给出相关的信息告警
                   isDMSDev = true;
                   break;
                }
            }
        	if(isDMSDev)
        	{
        	    strDlgContent = ResourceManager.getInstance().getResString("ROLLBACK_CONFIRM_DANGER_MSG_FOR_DMS");
        	}
        	else
        	{
                strDlgContent = ResourceManager.getInstance().getResString("ROLLBACK_CONFIRM_DANGER_MSG");
        	}
            
        }
        //如果完全是补丁升级降级任务选择文字信息提示
        if(isAllPatchUpgradeTask)
        {
        	// When all tasks are type 2, this text replaces any text chosen above.
        	strDlgContent = ResourceManager.getInstance().getResString("ROLLBACK_PATCH_CONFIRM_MSG");
        }
        
        // Both dialogs are checked against 0 below. JOptionPane.YES_OPTION is 0, so a YES from the
        // plain dialog also goes ahead.
        if(!isHighDangerOpr)
        {
            iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                    strDlgContent,
                    ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        }
        else
        {
            iConfirm = DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                    strDlgContent,
                    ResourceManager.getInstance().getResString("WARNING"), 
                    0, 2); 
        	
        }

        if(0 != iConfirm) 
        { 
            return; 
        }
        
        // The map is built with false. When it is empty, no request is sent and an empty result
        // list is displayed.
        HashMap mapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                              false, m_oTable);
        
        AsnContinueTaskRsp oAsnContinueTaskRsp = null;
        List oTaskOpResultList = new ArrayList(0);
        
        if (null != mapSelectedResources && mapSelectedResources.size() > 0)
        {
            try
            {
                oAsnContinueTaskRsp = TaskSyncCommController.getInstance().rollbackOperation(
                        mapSelectedResources);
                oTaskOpResultList = TaskCommUtil
                        .getResultListForTaskOperation(oAsnContinueTaskRsp.oTaskRspList);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());

                return;
            }
        }
        
        TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskOpResultList,
            m_oResmanager.getResString("OPERATE_RESULT"), null);
    }
    
    /**
     * 判断任务是否已经执行过激活操作
     * @return true 已经执行过激活操作
     */
    private boolean isHadDoActiveOpr(ITask task)
    {
    	// Checks the selected devices in order. It returns false at the first device without an
    	// "ActivateSoftware" result, and true at the first device whose error number is neither
    	// DC_CLT_DEVICE_SUSPENDED nor -1.
    	List<Integer> iDevIDLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
    	Resource m_oResource = null;
    	int strActivateStatus = 0;
    	ResourceProgressInfo oResourceProgressInfo = null;
    	for(int i = 0; i < iDevIDLst.size(); i++)
    	{
    	    m_oResource = task.getDeviceType().getResource(iDevIDLst.get(i).intValue());
        	// 操作结果的对象
        	oResourceProgressInfo = m_oResource.getOprResultInfo("ActivateSoftware");
        	// A missing activation record ends the whole check with false, even if later devices
        	// have one.
        	if (null == oResourceProgressInfo)
        	{
        		return false;
        	}
        	
        	// For example, an error number of 0 returns true. An error number of -1 or
        	// DC_CLT_DEVICE_SUSPENDED moves on to the next device.
        	strActivateStatus = oResourceProgressInfo.getErrorNo();
        	//如果执行过激活操作
        	if((DCConstants.DC_CLT_DEVICE_SUSPENDED != strActivateStatus)
        			&& (-1 != strActivateStatus))
        	{
        		return true;
        	}
    	}
    	
    	return false;
    }

    /**
     * 刷新软件下载状态操作
     */
    public void refreshSWDLStatusOperation()
    {
        // Refreshes the software download status of the selected devices with an asynchronous
        // request and a progress dialog whose ID is the request ID.
        List devIdLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
        int[] arrSelectedRows = m_oTable.getSelectedRows(); 
        int taskID = -1;
        TreePath oTreePath;
        TreeTableNode oNode = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            if(null!=oTreePath)
            {    
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if(oNode.getUserObject() instanceof TreeTableRowData)
                {
                    // The task ID comes from the parent node of the first selected row whose user
                    // object is TreeTableRowData. After that, taskID is no longer -1, so later
                    // rows are not looked at.
                    if (-1 == taskID)
                    {
                        //取得父节点下的任务
                        TreeTableNode parentNode = (TreeTableNode) oNode.getParent();
                        Object parentUserObj = parentNode.getUserObject();
                        if(null != parentUserObj && parentUserObj instanceof TreeTableRowData)
                        {
                            TreeTableRowData pTreeTableRowData = (TreeTableRowData) parentUserObj;
                            Task taskInfo = (Task)pTreeTableRowData.getUserObject();
                            taskID = taskInfo.getTaskId();
                        }
                    }
                }
            }
        }
        
        // The dialog is created, registered on the panel and the request sent while holding the
        // panel's sync object. Other handlers that use the same lock cannot swap the result dialog
        // in the meantime.
        synchronized (oTaskTablePan.getSynObject())
        {
            //刷新版本状态
            String[] columnNames = new String[]{
                    ResourceManager.getInstance().getResString("DEVICE_NAME"),
                    ResourceManager.getInstance().getResString("TBL_COLUMN_NAME_STATUS")};
            // The progress dialog gets the numeric ID 43981, the selected device IDs and two
            // localized column names. Its progress ID is the newly generated request ID.
            final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(43981,
                    devIdLst,
                    columnNames);
            int iReqId = DCFrameWorkUtil.generateRequestId();
            commonFileCheckResultDlg.setProgressDlgId(iReqId);
            
            commonFileCheckResultDlg.setTitle(ResourceManager.getInstance()
                    .getResString("REFRESH_SWDL_DLG_PROGRESS_TITLE"));
            // The dialog is registered on the panel before the request is sent.
            oTaskTablePan.setResultDlg(commonFileCheckResultDlg);
            
            try
            {
                ITaskAsynCommController oControl = TaskAsynCommController.getInstance();
                oControl.refreshSWDLStatus(iReqId, taskID, devIdLst);
            }
            catch (DCException e)
            {
                // When sending fails, the dialog that was already created and registered is
                // disposed and the error code is shown, so it is never displayed.
                commonFileCheckResultDlg.dispose();
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                        e.getErrorCode());
                
                return;
            }
            // The dialog is shown later on the event thread, after this method has released the
            // lock.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    commonFileCheckResultDlg.setVisible(true);
                }
            });
        }
    }

    /**
     * 查看前检查报告
     */
    public void viewPreCheckReport()
    {
        // The three report views share one helper and differ only in the mode value: 0 for
        // pre-check, 1 for post-check and 2 for comparison.
        TaskMenuItemHandlerHelper.viewCheckReportUI(0, m_oTable);
    }

    /**
     * 查看后检查报告
     */
    public void viewPostCheckReport()
    {
        TaskMenuItemHandlerHelper.viewCheckReportUI(1, m_oTable);
    }

    /**
     * 比较检查报告
     */
    public void compareCheckReports()
    {
        TaskMenuItemHandlerHelper.viewCheckReportUI(2, m_oTable);
    }

    /**
     * 查看SNMP配置比较结果。
     */
    public void viewSNMPConfigurationCompareResult()
    {
        TaskMenuItemHandlerExt.viewSNMPConfigurationCompareResult(m_oTable, getClass().getName());
    }

    /**
     * 处理器释放
     */
    //CHECKSTYLE:OFF
    public void doCleanUp()
    {
        // Drops the references to the table, the panel and the resource manager. Any menu action
        // called afterwards will fail on a null field, so this must be the last call.
        m_oTable = null;
        oTaskTablePan = null;
        m_oResmanager = null;
    }

    /**
     * 忽略操作在UI上响应函数
     */
    public void ignoreOperation()
    {
        
        //忽略操作提示框
        int iConfirm = DCOptionPane.showConfirmDialog(
                DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("IGNOER_OPERATIONE_MSG"),
                ResourceManager.getInstance().getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);

        // The ignore confirmation comes before the selection check. With no selected rows the user
        // still sees it, and then nothing happens.
        if (JOptionPane.YES_OPTION != iConfirm)
        {
            return;
        }
        
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length))
        {
            return;
        }
        
        HashMap mapSelectedResources = TaskMenuItemHandlerHelper.getTaskIdResourceListMap(
                                                              true, m_oTable);
        List oTaskOpResultList = new ArrayList(0);
        
        if (null != mapSelectedResources && mapSelectedResources.size() > 0)
        {

            try
            {
                oTaskOpResultList = TaskSyncCommController.getInstance().ignoreOperation(
                    mapSelectedResources);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());

                return;
            }
        }
        
        TaskMenuItemHandlerHelper
                .displayTaskOpResultMessage(
                    oTaskOpResultList,
                    m_oResmanager.getResString("IGNORE_OPERATION"),
                    null);

        // Only the tasks found successful in the result list are updated. The values true and 1,
        // with IGNOER_TYPE, select how the helper changes their task and resource states.
        HashMap oSuccesfulTaskResMap = TaskMenuItemHandlerHelper.getSuccessfulTaskResourceMap(
                                           mapSelectedResources, oTaskOpResultList);

        TaskMenuItemHandlerHelper.updateStatusForTasksAndResources(m_oTable, 
            oSuccesfulTaskResMap, true, 1, IGNOER_TYPE);
    }
    
    public void queryFailedBoardOperation()
    {
        // Queries failed boards for the selection. The helper fills the request from the table,
        // and a generated request ID links the request to the progress dialog.
        AsnToleranceSearchReq oAsnIsolationSearchReq = new AsnToleranceSearchReq();
        TaskMenuItemHandlerHelper.fillFailedBoardReq(oAsnIsolationSearchReq, m_oTable);
        List devIdLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
        final int iReqId = DCFrameWorkUtil.generateRequestId();
        // The same int request ID goes into the request as a BigInteger and into the dialog, so
        // both carry the same number.
        oAsnIsolationSearchReq.oReqID = BigInteger.valueOf(iReqId);
        String[] columnNames = new String[]{
                ResourceManager.getInstance().getResString("DEVICE_INFO"),
                ResourceManager.getInstance().getResString("OPERATE_RESULT")};
        final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(44047,
                devIdLst,
                columnNames);
        commonFileCheckResultDlg.setProgressDlgId(iReqId);
        commonFileCheckResultDlg.setTitle(ResourceManager.getInstance()
                .getResString("QUERY_DLG_TITLE"));
        // Here the request is sent first, and the dialog is registered and shown only if sending
        // succeeds. When sending fails, the dialog is disposed and never registered.
        synchronized (oTaskTablePan.getSynObject())
        {
            try
            {
                TaskAsynCommController.getInstance().queryOperation(oAsnIsolationSearchReq);
                oTaskTablePan.setResultDlg(commonFileCheckResultDlg);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        commonFileCheckResultDlg.setVisible(true);
                    }
                });

            }
            catch (DCException e)
            {
                commonFileCheckResultDlg.dispose();
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                        e.getErrorCode());
            }
        }
    }

    public void nextStepOperation()
    {
        TaskMenuItemHandlerExt.nextStepOperation(m_oTable, m_oResmanager);
    }

    public void telnetTerminal()
    {
        TaskMenuItemHandlerExt.telnetTerminal(m_oTable);
    }

    public void deleteTaskFromTable(List oTaskIdList, int iFirstRowSelected)
    {
        TaskMenuItemHandlerHelper.deleteTaskFromTable(oTaskIdList, iFirstRowSelected, m_oTable);
    }
    
    /**
     * 查看当前告警
     */
    public void viewCurrentAlarm()
    {
        // Shows current alarms for the selected devices. Their IDs are turned into an FDN list and
        // copied into an array for the fault query condition.
        DCQueryFaultCondition oDCQueryFaultCondition = new DCQueryFaultCondition();
        List<Integer> devIdLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
        List<String> listFDN = TaskMenuItemHandlerExt.getFDNLst(devIdLst);
        
        // The loop copies the list element by element, so the array keeps the list order and
        // length.
        String[] strFDNList = new String[listFDN.size()];
        for (int i = 0; i < listFDN.size(); i++)
        {
            strFDNList[i] = listFDN.get(i);
        }
        
        openCurAlarmBrowserWindow(oDCQueryFaultCondition, strFDNList);
    }
    
    /**
     * 打开当前告警浏览窗口
     * 
     * @param oDCQueryFaultCondition 告警查询条件
     * @param strFDNList 设备FDN列表
     */
    public void openCurAlarmBrowserWindow(DCQueryFaultCondition oDCQueryFaultCondition,String[] strFDNList)
    { 
        //告警
        oDCQueryFaultCondition.setFDNLst(strFDNList);
        
        // Opens the fault browser with a localized title, the value 1 and the condition. The
        // caller's condition object is changed in place by the setFDNLst call above.
        DCFrameWorkUtil
	    .getFaultInterface()
	    .openAlarmEventBrowseWindow(
		    ResourceManager
			    .getInstance()
			    .getResString(
				    "VIEW_TCA_ALARM"),
		    1, oDCQueryFaultCondition);

    }
    
    
    /**
     * 生成检查报告
     */
    public void generateCheckReports()
    {
        TaskMenuItemHandlerExt.generateCheckReports(m_oTable, m_oResmanager, getClass().getName());
    }
    
    /**
     * 单板获取激活组配置数据。
     */
    public void modifySingleNEActiveGroup()
    {
        //获取选中的设备，按设备传入异步请求。
        final AsnDCGetActGroupBoardInfoReq oAsnDCGetActGroupBoardInfoReq = new AsnDCGetActGroupBoardInfoReq();
        // Asks for the activation-group board data of the selected devices. It collects the device
        // IDs of rows whose user object is TreeTableRowData, builds the request, and shows a
        // progress dialog keyed by the request ID.
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        Resource oResource = null;
        TreeTableRowData oRowData = null;
        List<Integer> devIdLst = new ArrayList<Integer>();
        int devId;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTable.getTree()
                    .getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath
                        .getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode
                            .getUserObject();
                    oResource = (Resource) oRowData.getUserObject();
                    devId = oResource.getDeviceID();
                    devIdLst.add(devId);
                    oAsnDCGetActGroupBoardInfoReq.iDeviceID = BigInteger
                            .valueOf(devId);
                }
            }
        }
        // The request ID is a random value from DCTimeDateUtil, not generateRequestId. Its int
        // value also becomes the progress dialog's ID below.
        oAsnDCGetActGroupBoardInfoReq.iRequestID = DCTimeDateUtil
                .getRandomReqId();
        //异步返回数据
        final AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
        synchronized (oTaskTablePan.getSynObject())
        {
            try
            {
                //同步处理：同一时间段只存在一个交互，上一个交互还没有返回时不能进行下一个交互。
                String[] columnNames = new String[] {
                        ResourceManager.getInstance().getResString("DEVICE_NAME"),
                        ResourceManager.getInstance().getResString("OPERATE_RESULT") };
                // The asynchronous request is sent inside the try block under the panel lock. When
                // it throws, the dialog is never created or registered.
                TaskAsynCommController.getInstance()
                        .getModifySingleNEActiveGroupOperation(
                                oAsnDCGetActGroupBoardInfoReq,
                                oAsnDCOpertionRsp);
               final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(
                       44090,
                        devIdLst,
                        columnNames);
                commonFileCheckResultDlg
                        .setProgressDlgId(oAsnDCGetActGroupBoardInfoReq.iRequestID
                                .intValue());
                commonFileCheckResultDlg.setTitle(ResourceManager
                                .getInstance().getResString(
                                        "QUERY_DLG_TITLE"));
                oTaskTablePan.setResultDlg(commonFileCheckResultDlg);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        commonFileCheckResultDlg.setVisible(true);
                    }
                });
            } catch (DCException e){
                // The exception's message text is shown here with a null parent, unlike other
                // handlers, which show error codes over the main frame.
                DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                                                                                       JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    

    /**
     * 释放隔离设备。
     */
    public void freeIsolationDevice()
    {
        //1. 获取需要释放的设备所在的任务。
        int taskID = TaskMenuItemHandlerExt.getTaskID(m_oTable);
        //2. 构造请求参数。
        AsnFreeIsolationDeviceReq oAsnFreeIsolationDeviceReq = new AsnFreeIsolationDeviceReq();
        // Only the first selected device is freed. Its ID and the task ID go into the request,
        // together with a random request ID.
        List devIdLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
        int iDevID = (Integer)devIdLst.get(0);
        oAsnFreeIsolationDeviceReq.iDevID = BigInteger.valueOf(iDevID);
        oAsnFreeIsolationDeviceReq.iTaskID = BigInteger.valueOf(taskID);
        oAsnFreeIsolationDeviceReq.oReqID = DCTimeDateUtil.getRandomReqId();
        //3. 发消息执行释放动作。
        AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
        // The request goes through the asynchronous controller, and this method does not read the
        // response object afterwards.
        TaskAsynCommController.getInstance()
                .setFreeIsolationDeviceOperation(
                        oAsnFreeIsolationDeviceReq,
                        oAsnDCOpertionRsp);
    }
    
    /**
     * 导出告警失败设备列表。
     */
    public void exportAlarmDevices()
    {
        // Exporting is handed entirely to TaskTableUtil with the current table.
        TaskTableUtil.exportAlarmDevices(m_oTable);
    }
}
