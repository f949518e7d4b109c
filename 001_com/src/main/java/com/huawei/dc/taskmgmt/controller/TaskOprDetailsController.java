/*
 * Tracks which task, device and resource are selected in the main task tree table and turns task
 * notifications into detail requests for the log and operation-list panels. setData is the single
 * place that reads the selection into the shared fields, and most entry points call it before
 * using them. onTaskNotification routes device-level events to the log panel and to a synchronous
 * per-device request, and routes task-level events to an asynchronous request covering all
 * resources of the task. Both panels must be injected through their setters before notifications
 * arrive, and no method that reads the table may run after doCleanUp.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.common.TaskDeviceOperationListPanel;
import com.huawei.dc.taskmgmt.view.common.TaskDeviceOperationLogPanel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.io.Serializable;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * <p>Description:该类作为辅助类来处理任务目录对应表格节点的选择事件，通知其他信息弹出窗体更新显示信息。</p>
 */
public class TaskOprDetailsController implements Serializable,
        ITaskNotificationListener
{
    private static final long serialVersionUID = 6201275893136228302L;

    /**
     * 获取主界面当前的任务表格 这个表格不单一是入网任务表格。而有某项任务在创建过程中，其父节点的个数 根据设备的类型来确定。
     */
    private DCSortableTreeTable m_oTaskTreeTable = null;

    /**
     * 选择表格的设备ID
     */
    private int m_iDeviceID = -1;

    /**
     * 选择的设备ID
     */
    private Resource m_oSelectedRes = null;

    /**
     * 选择表格的对应任务ID
     */
    private int m_iTaskID = -1;

    /**
     * 界面打印日志的部分
     */
    private TaskDeviceOperationLogPanel m_oLogPanelInstance = null;

    /**
     * 设备操作条目列表
     */
    private TaskDeviceOperationListPanel m_oOprListPanelInstance = null;

    /**
     * 构造函数：初始化构造TaskOperationDetailsController对象。
     */
    public TaskOprDetailsController() 
    {
        // The table is captured once at construction, so the framework's task table panel must
        // already exist when this controller is created.
        m_oTaskTreeTable = DCFrameWorkUtil.getTaskTablePanel()
                .getTaskTreeTable();
    }

    /**
     * 请求当前选中设备的操作详情
     * @param bNeedSetData 是否先从表格获取选中内容
     */
    public void sendReqForDevOprDetails(boolean bNeedSetData)
    {

        // Pass false when the caller has just run setData, as onTaskNotification does, to avoid
        // reading the selection twice.
        if (bNeedSetData)
        {
            this.setData();
        }

        try
        {
            // An unknown or unset task ID (initially -1) ends the request silently.
            ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);
            if (null == oTask)
            {
                return;
            }

            TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();

            /*
             * 当前任务未开始执行
             */
            if (0 == taskProgressInfo.getState())
            {
                return;
            }

            /*
             * 1.支持T2000的任务下单个板的结果需Homeserver一次全部发送前台 2.波设备是需要取当前选中设备
             * 3.必须选中叶子节点的设备不能是父节点否则就是取所有子设备
             * 4.设备子节点的操作是空直接返回
             */
            if (null != m_oSelectedRes
                    && (!oTask.isT2000Domain() || !m_oSelectedRes.isBoard()))
            {
                // A request is sent only for a selected resource, and not for a board under a
                // T2000-domain task. For example, a board selected under a T2000 task only
                // produces the trace in the else branch.
                DCDebugTracer
                        .traceDetail("DC::TaskOprDetailsController::onTreeNodeSelection::m_iTaskID = "
                                + m_iTaskID
                                + ";deviceID = "
                                + m_oSelectedRes.getDeviceID());

                TaskSyncCommController.getInstance()
                        .getTaskDevOperationDetails(m_iTaskID, m_oSelectedRes);
            }
            else
            {
                // No request is sent on this path, so only the trace records the selection.
                if (null != m_oSelectedRes)
                {
                    DCDebugTracer
                            .trace("DC::TaskOprDetailsController::onTreeNodeSelection::m_iTaskID = "
                                    + m_iTaskID
                                    + ";deviceID = "
                                    + m_oSelectedRes.getDeviceID()
                                    + ";deviceName = "
                                    + m_oSelectedRes.getDeviceName());
                }
                else
                {
                    DCDebugTracer
                            .trace("DC::TaskOprDetailsController::onTreeNodeSelection::m_iTaskID = "
                                    + m_iTaskID);
                }
            }
        }
        catch (DCException e)
        {
            // The dialog shows the exception's error code as its message text.
            DCOptionPane
                    .showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                            .getErrorCode(), ResourceManager.getInstance()
                            .getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    /**
     * 发送指定表格选中任务节点的具体信息
     * @param oEvent:
     */
    private void sendReqForDeviceLog(TaskEvent oEvent)
    {
        // The task ID comes from the last setData call; this method does not refresh the selection
        // itself.
        ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);
        if (null == oTask)
        {
            return;
        }

        TaskProgressInfo taskProgressInfo = oTask.getTaskProgressInfo();
        if (null == taskProgressInfo)
        {
            return;
        }

        /*
         * 每次更新日志之前更新原来的日志
         */
        m_oLogPanelInstance.clearLogInforamtion();

        /*
         * 未执行状态直接返回，不发送请求
         */
        if (0 == taskProgressInfo.getState())
        {
            return;
        }

        // The incoming event is changed in place to carry the selected task ID and resource before
        // the log panel handles it.
        oEvent.setTaskID(oTask.getTaskId());
        oEvent.setSource(m_oSelectedRes);

        // This dereferences m_oLogPanelInstance without a null check, so setLogPanelInstance must
        // be called before device log events arrive.
        m_oLogPanelInstance.onTreeNodeSelection(oEvent);
    }

    /**
     * 请求选中任务下所有设备的操作结果
     */
    public void sendReqForTaskDevsOprDetails()
    {
        ITask oTaskObj = null;

        // This reads the selection on its own and does not update the controller's fields. With no
        // row selected, getSelectedRow returns -1 and getPathForRow returns null, so nothing is
        // sent.
        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(
                iSelectedRow);

        TreeTableNode oNode = null;
        if (null != oTreePath) 
        {
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();

            if (null != oNode) 
            {
                oTaskObj = TaskTableUtil.getTaskForTableNode(oNode);
                if (null == oTaskObj)
                {
                    return;
                }

                // The request covers every resource of the task's device type, not just the
                // selected row.
                THashSet<Resource> oResList = oTaskObj.getDeviceType()
                        .getResources();
                TaskProgressInfo taskProgressInfo = oTaskObj
                        .getTaskProgressInfo();

                /*
                 * 任务没有执行无需发送消息
                 */
                if (0 != taskProgressInfo.getState())
                {
                    /*
                     * 发送任务设备操作结果请求
                     */
                    TaskAsynCommController.getInstance()
                            .getTaskLevelDevOprResultDetails(
                                    oTaskObj.getTaskId(), oResList);
                }
                oResList = null;
            }
        }
        /*
         * 如果选中的不是节点，oNode为空
         */
        oNode = null;
        oTreePath = null;
    }

    /**
     * 设备ID的Get方法
     * @return m_iDeviceID
     */
    public int getDeviceID()
    {
        // The selection is refreshed first, so the returned ID matches the row that is currently
        // selected.
        this.setData();
        return m_iDeviceID;
    }

    /**
     * 更新表格选中任务的设备ID
     * @param iDeviceID:
     */
    public void setDeviceID(int iDeviceID)
    {
        // The explicit value is written after setData, so it wins until the next setData call.
        this.setData();
        m_iDeviceID = iDeviceID;
    }

    /**
     * 从任务表格树表格获取选择的内容
     */
    private void setData()
    {
        // The repaint is queued on the event dispatch thread and runs after this method returns.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oTaskTreeTable.repaint();
            }
        });

        ITask oTaskObj = null;
        // If no row is selected, the path is null and all fields keep their previous values.
        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(
                iSelectedRow);

        TreeTableNode oNode = null;
        if (null != oTreePath)
        {
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();

            if (null != oNode)
            {
                oTaskObj = TaskTableUtil.getTaskForTableNode(oNode);
                // Switching to a row of another task drops the previous resource. For example, if
                // a device of task 5 was selected and the user then clicks the row of task 7, the
                // resource becomes null, the device ID becomes -1 and the task ID becomes 7.
                if (null != oTaskObj && oTaskObj.getTaskId() != m_iTaskID)
                {
                    m_oSelectedRes = null;
                    m_iDeviceID = -1;
                }
                TreeTableRowData oData = (TreeTableRowData) oNode
                        .getUserObject();
                // Only rows holding a Resource update the selected resource and device ID. Other
                // rows, such as task rows, leave the previous values in place unless the task changed.
                if (oData != null && oData.getUserObject() instanceof Resource)
                {
                    m_oSelectedRes = (Resource) oData.getUserObject();
                    m_iDeviceID = m_oSelectedRes.getDeviceID();
                }

                // A row that resolves to no task leaves m_iTaskID unchanged, although the resource
                // may already have been updated above.
                if (null != oTaskObj)
                {
                    m_iTaskID = oTaskObj.getTaskId();
                }
                else
                {
                    DCDebugTracer.trace("[log]oTaskObj is null");
                }
            }
        }

        /*
         * 如果选中的不是节点，oNode为空
         */
        oTreePath = null;
        oNode = null;
        oTaskObj = null;
    }

    /**
     * 当前选中行的任务ID
     */
    public int getTaskID()
    {
        // This returns the last value read by setData without refreshing the selection;
        // getSelectedRes behaves the same way.
        return m_iTaskID;
    }

    /**
     * 选择资源对象
     */
    public Resource getSelectedRes()
    {
        return m_oSelectedRes;
    }

    /**
     * 获取表格选中任务的对象
     */
    public ITask getTaskObject()
    {
        // The task is looked up after a fresh read of the selection, and the result is null when
        // no task matches.
        this.setData();
        return TaskDataModel.getInstance().getTask(m_iTaskID);
    }

    /**
     * 释放监听器、表格和面板引用
     */
    public void doCleanUp()
    {
        // This clears every listener on the notifier singleton, not only this controller's.
        LogInfoNotifier.getInstance().clearAllListeners();
        if (null != m_oTaskTreeTable) 
        {
            // After this the table reference is null, so setData and sendReqForTaskDevsOprDetails
            // must not run again.
            m_oTaskTreeTable.removeAll();
            m_oTaskTreeTable = null;
        }

        if (null != m_oSelectedRes) 
        {
            m_oSelectedRes = null;
        }

        if (null != m_oLogPanelInstance) 
        {
            m_oLogPanelInstance.doCleanUp();
            m_oLogPanelInstance = null;
        }

        if (null != m_oOprListPanelInstance) 
        {
            m_oOprListPanelInstance.doCleanUp();
            m_oOprListPanelInstance = null;
        }
    }

    /**
     * 设置日志面板
     * @param oInstance
     */
    public void setLogPanelInstance(TaskDeviceOperationLogPanel oInstance)
    {
        m_oLogPanelInstance = oInstance;
    }

    /**
     * 设置设备操作条目列表面板
     * @param oInstance
     */
    public void setOprListPanelInstance(TaskDeviceOperationListPanel oInstance)
    {
        m_oOprListPanelInstance = oInstance;
    }

    /*
     * 实时通知单个设备的最新操作，根据不同的设备，操作会填充相关列。
     */
    public void onTaskNotification(TaskEvent oEvent)
    {
        // setData runs first so that the log request and the detail request both use the same,
        // current selection.
        if (TaskEventID.DEVICE_OPR_CHK_ITEM_N_LOG_EVENT == oEvent
                .getTaskEventType()) 
        {
            /*
             * 更新任务操作详细信息前，需要查看一下当前表格选中是哪个任务的哪个设备 作为下次需要更新状态的时候发送请求的依据
             */
            setData();
            /* 设备操作日志和设备操作确认条目分可能处理时间长短不一，故独立开来 */
            sendReqForDeviceLog(oEvent);

            /*
             * 动态显示设备操作情况表格模型 保证及时刷新 收到消息后开始单个设备大的任务操作状态则更新设备操作条目
             */
            sendReqForDevOprDetails(false);
        }
        /*
         * 当前设备层任务下多个设备的总体操作情况
         */
        else if (TaskEventID.TASK_DEVICES_OPR_DETAIL_EVENT == oEvent
                .getTaskEventType()) 
        {
            /*
             * 一旦有选中的设备总体情况表格，将不会在实时更新当前设备的条目详情。
             */
            m_oOprListPanelInstance.reInitializeSelectedOpr();
            // The selected operation in the list panel is reset before the task-level results are
            // requested.
            sendReqForTaskDevsOprDetails();
        }
    }
}
