/*
 * Shows isolation tasks in a sortable tree table of task, device and board nodes, turns the
 * selected nodes into requests (refresh status, continue, retry, rollback, delete, free boards,
 * export) and applies the asynchronous replies to the tree. Requests that open a progress dialog
 * give it a fresh request id, and each reply handler drops any notify whose request id differs
 * from the dialog currently held in m_oCommProgressDlg. Each selection change goes through
 * updateSelectionState, which recomputes menu and button enablement in handleMenuItemState and
 * then informs the registered DCTreeEventListener objects through notifyEvent. Task notifications
 * enter through onTaskNotification, which rebuilds or patches nodes and then forwards a progress
 * event to the same listeners. m_oResIdLst is shared scratch state: each request clears and
 * refills it before building its progress dialog, and the dialog is handed that same list.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBoardIsoStatus;
import com.huawei.dc.common.asndatacenter.AsnBoardIsoStatusLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteIsolationDevNotify;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationBoardNotify;
import com.huawei.dc.common.asndatacenter.AsnUpdateIsolationBoardStatus;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.treetable.ISortTreeTableListener;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.TaskManagementMainPanel;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.controller.IsolationTaskAsynCommController;
import com.huawei.dc.taskmgmt.isolation.controller.IsolationTaskSyncCommController;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.report.tasklevel.view.TaskReportDlg;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Serves as the sort tree table listener (registered in jInit) and as a task notification
 * listener, so both user actions on the table and model events arrive here.
 */
public class IsolationTaskInfoPanel extends AbstractIsolationTaskInfoPanel implements ISortTreeTableListener
                                                                                   , ITaskNotificationListener
{
  private static final long            serialVersionUID                  = -748089307323088186L;

  /**
   * Receivers of selection events raised by both notifyEvent overloads; filled through
   * addSelectiongEvent and emptied and set to null by disposePanel.
   */
  private List<DCTreeEventListener>    m_oTreeTableSelectionListenerLst  = null;

  /** 当前已经选择的归属于隔离任务的对象 */
  private List<IsolationTaskInfoObj>   m_oCurrSelectedTaskInfoObj        = null;

  /** 与上一次相比较的隔离任务Id，用来判断是否需要通知显示进度的记录面板 */
  private int m_iPreTaskId = -1;
  
  /** 与上一次相比较的隔离设备Id，用来判断是否需要通知显示进度的记录面板 */
  private int m_iPreDevId = -1;
  
  /** 与上一次相比较的隔离单板Id，用来判断是否需要通知显示进度的记录面板 */
  private int m_iPreSlotId = -1;
  
  /**
   * Dialog of the most recent request that uses one; each initProgressDlg call replaces it, so a
   * late reply to an older request no longer matches getProgressDlgId and is dropped by the reply
   * handlers.
   */
  CommonProgressDlg m_oCommProgressDlg;

  /**
   * Reused id list whose meaning depends on the request: device ids for refreshState and device
   * deletion, task ids for task deletion, slot ids for freeIsolationBoard. It is passed to the
   * progress dialog constructor and to the request call.
   */
  List<Integer> m_oResIdLst;
  
  /**
   * The selection listener list and m_oResIdLst are created here, before anything can fire a
   * selection event or start a request that uses them.
   */
  public IsolationTaskInfoPanel() 
  {
    setLayout(new BorderLayout());
    m_oTreeTableSelectionListenerLst = new ArrayList<DCTreeEventListener>();
    
    /** 隔离管理视图注册监听类到Task管理模块的主业务逻辑处理类,任何隔离的一次性指令都应该再次之前进行注册 */
    IsolationTaskAsynCommController.getInstance();
    m_oResIdLst = new ArrayList<Integer>();
    // jInit builds the tree table through the superclass and registers this panel on it;
    // initPopupMenu runs after that.
    jInit();
    initPopupMenu();
  }

  protected void jInit()
  {
    super.jInit();
    // Registration follows super.jInit(), which is where m_oSortTreeTablePanel must have been set
    // up for this call to work.
    m_oSortTreeTablePanel.registListener(this);
  }
  
  /**
   * Sends a status refresh for the selected nodes and opens a progress dialog whose rows are
   * filled by handleSWDLStatusResponse. The task id is taken from the last selected node; the
   * refresh item is only enabled for device nodes of one task (setRefreshBtnMenuStatus), so in
   * that case every node shares it.
   */
  public void refreshState()
  {
    // 获取对应的任务Id及设备Id
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    // With an empty selection, nothing is sent and no dialog is built.
    if (0 >= iCount)
    {
      // 没有对应的设备进行
      return;
    }
    IsolationTaskInfoObj nodeInfo = null;
    int taskID = -1;
    // Cleared first so that ids from an earlier request don't go out with this one or appear as
    // rows in the new dialog.
    m_oResIdLst.clear();
    
    // 刷新逻辑，既允许发送当前可以进行操作的任务
    for (int i=0; i<iCount; i++)
    {
      nodeInfo = oIsolationTaskInfoLst.get(i);
      taskID = nodeInfo.getTaskId(); 
      m_oResIdLst.add(nodeInfo.getDevId());
    }
    
    // Request id generation, dialog setup and sending all run while this panel holds the task
    // table panel's sync object, so no other code that locks the same object can run in between.
    synchronized (DCFrameWorkUtil.getTaskTablePanel().getSynObject())
    {
      int iReqId = DCFrameWorkUtil.generateRequestId();
      String strTitle = ResourceManager.getInstance().getResString("REFRESH_SWDL_DLG_PROGRESS_TITLE");
      String[] columnNames = {ResourceManager.getInstance().getResString("DEVICE_NAME"),
                              ResourceManager.getInstance().getResString("TBL_COLUMN_NAME_STATUS")};
      // The dialog takes iReqId as its id, and handleSWDLStatusResponse only accepts notifies
      // carrying that id. The same command code goes to showProgressDlg, where only 44056 triggers
      // the extra close check.
      initProgressDlg(iReqId, 43981, strTitle, columnNames, null);
      
      try
      {
        TaskAsynCommController.getInstance().refreshSWDLStatus(iReqId, taskID, m_oResIdLst);
        // showProgressDlg defers setVisible to the event thread, so the dialog appears after this
        // method has returned and released the lock.
        showProgressDlg(43981);
      }
      catch (DCException e)
      {
        // If sending fails, the dialog that was built but never shown is disposed and the
        // exception text is shown.
        m_oCommProgressDlg.dispose();
        DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance()
                                                                     .getResString("ERROR"), 0);
      }
    }
  }
  
  /**
   * Applies one device's status reply to a refresh request. Notifies that are null, arrive while
   * no dialog exists, or carry another request id are only traced. When the error number is 0 and
   * the node is found, the status is turned into display text, stored as the node's loading state
   * and the tree is redrawn; in every accepted case the dialog row gets either that text or the
   * error description.
   */
  public void handleSWDLStatusResponse(AsnDCSWDLStatusNotify asnDCSWDLStatusNotify)
  {
    if (null == asnDCSWDLStatusNotify || null == m_oCommProgressDlg ||
        m_oCommProgressDlg.getProgressDlgId() != asnDCSWDLStatusNotify.oReqID.intValue())
    {
      DCDebugTracer.trace((null == asnDCSWDLStatusNotify) ? "handleSWDLStatusResponse = null"
                          : ("handleSWDLStatusResponse.iReqID = " + asnDCSWDLStatusNotify.oReqID.intValue()));

      if (null != m_oCommProgressDlg)
      {
        DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
      }
      return;
    }
    
    int iTaskID = asnDCSWDLStatusNotify.iTaskID.intValue();
    int iDevID = asnDCSWDLStatusNotify.iDevID.intValue();
    String strResult = "";
    
    int iErrorcode = asnDCSWDLStatusNotify.oErrorInfo.iErrorNo.intValue();
    strResult = ErrorCodeReader.getInstance().getErrorDesc(asnDCSWDLStatusNotify.oErrorInfo.iErrorNo);
    
    // Looks up the device node of this task (no slot). A null result leaves the tree unchanged,
    // and refreshProgressDlg then only writes a trace line.
    IsolationTaskInfoObj nodeInfo = getNodeInfo(iTaskID, iDevID);
    
    if (0 == iErrorcode && null != nodeInfo)
    {
      strResult = TaskCommUtil.getSWDLStatusRes(asnDCSWDLStatusNotify.oSWDLStatus.value);
      nodeInfo.setLoadingState(strResult);
      m_oSortTreeTablePanel.updateTreeTable();      
    }
    
    final String sResult = strResult;
    // The dialog row is written on the event thread, while the tree update above runs on whatever
    // thread delivered the notify.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        refreshProgressDlg(nodeInfo, sResult);
      }
    });
  }
  
  /**
   * Writes one dialog row keyed by device id and labelled "name(address)" from the node. With no
   * node or no dialog, only a trace line is written.
   */
  private void refreshProgressDlg(IsolationTaskInfoObj nodeInfo, String strResult)
  {
    if (null != nodeInfo && null != m_oCommProgressDlg)
    {
      String devName = nodeInfo.getResName();
      String devIP = nodeInfo.getResAddress();
      
      String sDisplayName = devName + "(" + devIP + ")";
      
      m_oCommProgressDlg.setProgress(nodeInfo.getDevId(), sDisplayName, strResult);
    }
    else
    {
      DCDebugTracer.trace("devInfo :null!");
    }
  }
  
  /**
   * Asks for confirmation and then synchronously sends the continue request for all selected
   * device ids. No progress dialog is used; a failure is shown as a message and traced.
   */
  public void continueOperation()
  {
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    if (0 >= iCount)
    {
      return;
    }
    //发送RTN前，激活激活后弹出确认框
    String strMsg = ResourceManager.getInstance().getResString("ISOLATION_DEVICE_CONTINUE_CONFIRM_MSG"); 
    // The confirm text switches to the commit variant when TaskInfoUtil.isCommitForNextOperation
    // reports true for the selection.
    if (TaskInfoUtil.isCommitForNextOperation(oIsolationTaskInfoLst))
    {
      strMsg = ResourceManager.getInstance().getResString("ISOLATION_DEVICE_CONTINUE_CONFIRM_FOR_COMMIT_MSG");
    }
    int iConfirmOutput =  DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                                                         strMsg,
                                                         ResourceManager.getInstance().getResString("CONFIRM"), 
                                                         0);
    // Any result other than 0 from the confirm dialog cancels the operation without sending
    // anything.
    if (0 != iConfirmOutput)
    {
      return;
    }
    //发送RTN请求
    IsolationTaskInfoObj nodeInfo = null;
    List<Integer> devIdLst = new ArrayList<Integer>();
    int iTaskID = -1;
    // Every selected node contributes its device id, while only the last node's task id is kept;
    // the continue item is only enabled for device nodes of one task, so in that case every node
    // shares it.
    for (int i=0; i<iCount; i++)
    {
      nodeInfo = oIsolationTaskInfoLst.get(i);
      iTaskID = nodeInfo.getTaskId(); 
      devIdLst.add(nodeInfo.getDevId());
    }
    try
    {
      IsolationTaskSyncCommController.getInstance().continueForIsolation(iTaskID, devIdLst);
    }
    catch (DCException e)
    {
      DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                                     0);
      
      DCDebugTracer.trace("isolation continue task exception");
      DCDebugTracer.trace(e);
    }
  }
  
  /**
   * Retries the selected devices or boards. A warning must be confirmed unless
   * TaskInfoUtil2.isRollbackForCurOperation reports true, in which case strMsg is set to null and
   * no dialog appears.
   */
  public void retry()
  {
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    if (0 >= iCount)
    {
      return;
    }
    //发送RETRY指令前，对当前错误状态进行检测
    String strMsg = ResourceManager.getInstance().getResString("RETRY_CONFIRM_DANGER_MSG");
    if (TaskInfoUtil2.isRollbackForCurOperation(oIsolationTaskInfoLst))
    {
      strMsg = null;
    }
    if (null != strMsg)
    {
      int iConfirmOutput =  DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                                                              strMsg,
                                                              ResourceManager.getInstance().getResString("WARNING"), 
                                                              0,
                                                              2);
      if (0 != iConfirmOutput)
      {
        return;
      }
    }
    
    int iTaskId = -1;
    // Groups the selection as device id to slot list. A node with slot id 0 or less only registers
    // its device with a null list; positive slots are appended. Example: nodes (dev 5, slot -1),
    // (dev 7, slot 2), (dev 7, slot 3) give {5=null, 7=[2,3]}.
    HashMap<Integer,List<Integer>> oDevIdMap = new HashMap<Integer,List<Integer>>();
    for (int i=0; i<iCount; i++)
    {
      IsolationTaskInfoObj nodeInfo = oIsolationTaskInfoLst.get(i);
      iTaskId = nodeInfo.getTaskId();
      Integer iDevId = nodeInfo.getDevId();
      if (!oDevIdMap.containsKey(iDevId))
      {
        // The null entry is only added when the device is absent, so a slot list built from an
        // earlier node is never overwritten.
        oDevIdMap.put(iDevId, null);
      }
      int iSlotId = nodeInfo.getSlotId();
      if (0 < iSlotId)
      {
        // The list is created on the first board of a device; a null value stays for devices
        // selected without any board.
        if (null == oDevIdMap.get(iDevId))
        {
          oDevIdMap.put(iDevId, new ArrayList<Integer>());
        }
        oDevIdMap.get(iDevId).add(iSlotId);
      } 
    }
    try
    {
      // The task id is the last node's; retry is only enabled for nodes of one task
      // (setRetryBtnMenuStatus), so in that case every node shares it.
      IsolationTaskSyncCommController.getInstance().retryForIsolation(iTaskId, oDevIdMap);
    }
    catch (DCException e)
    {
      DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                                     0);
    }
  }
  
  /**
   * Rolls back the selected devices or boards after a warning, which uses the stronger text when
   * TaskInfoUtil.isActivateForRollbackOperation reports true. The request map is built in the same
   * way as in retry.
   */
  public void rollback()
  {
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    if (0 >= iCount)
    {
      return;
    }
    //激活后执行rollback指令，弹出危险确认对话框
    String strMsg = ResourceManager.getInstance().getResString("ROLLBACK_CONFIRM_MSG");
    if (TaskInfoUtil.isActivateForRollbackOperation(oIsolationTaskInfoLst)) 
    {
      strMsg = ResourceManager.getInstance().getResString("ROLLBACK_CONFIRM_DANGER_MSG");
    }
    if (null != strMsg)
    {
      int iConfirmOutput =  DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                                                              strMsg,
                                                              ResourceManager.getInstance().getResString("WARNING"), 
                                                              0,
                                                              2);
      if (0 != iConfirmOutput)
      {
        return;
      }
    }
    int iTaskId = -1;
    // Same device id to slot list grouping as in retry: a null list when only the device is
    // involved, collected slot ids when boards are chosen.
    HashMap<Integer,List<Integer>> oDevIdMap = new HashMap<Integer,List<Integer>>();
    for (int i=0; i<iCount; i++)
    {
      IsolationTaskInfoObj nodeInfo = oIsolationTaskInfoLst.get(i);
      iTaskId = nodeInfo.getTaskId();
      
      Integer iDevId = nodeInfo.getDevId();
      if (!oDevIdMap.containsKey(iDevId))
      {
        oDevIdMap.put(iDevId, null);
      }
      int iSlotId = nodeInfo.getSlotId();
      if (0 < iSlotId)
      {
        if (null == oDevIdMap.get(iDevId))
        {
          oDevIdMap.put(iDevId, new ArrayList<Integer>());
        }
        oDevIdMap.get(iDevId).add(iSlotId);
      } 
    }
    try
    {
      IsolationTaskSyncCommController.getInstance().rollbackForIsolation(iTaskId, oDevIdMap);
    }
    catch (DCException e)
    {
      DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                                     0);
    }
  }
  
  /**
   * Exports every task currently in the tree, whatever the selection, by looking each task node's
   * id up in TaskDataModel and opening TaskReportDlg on the resulting array.
   */
  public void export()
  {
    int iTaskCount = m_rootNode.getChildCount();
    // One array slot per top-level task node; an empty tree gives an empty array.
    ITask[] oTasks = new ITask[iTaskCount];
    for (int i=0; i<iTaskCount; i++)
    {
      TreeTableNode oTaskNode = (TreeTableNode)m_rootNode.getChildAt(i);
      IsolationTaskInfoObj oTaskInfo = (IsolationTaskInfoObj)oTaskNode.getUserObject();
      oTasks[i] = TaskDataModel.getInstance().getTask(oTaskInfo.getTaskId());
    }
    try
    {
      TaskReportDlg oDialog = new TaskReportDlg(oTasks, ResourceManager.getInstance().getResString("ISOLATION_EXPORT_DLG_TITLE"));
      oDialog.setVisible(true);
    }
    catch (DCException e)
    {
      DCDebugTracer.trace(e);
      DCDebugTracer.traceError(this.getClass().getName() + " [task report] " + e.getMessage());
      // Unlike the other handlers, this one shows the exception's error code rather than its
      // message.
      DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),e.getErrorCode(), 
                                     ResourceManager.getInstance().getResString("ERROR"), 0);
    }
    
  }
  
  /**
   * Deletes either tasks or devices, and the first selected node decides which. If it is a device
   * node, every selected node's device id is collected and sent with the first node's task id
   * under a progress dialog. Otherwise only task nodes' task ids are collected and deleted
   * synchronously.
   */
  public void delete()
  {
    String strMsg = ResourceManager.getInstance().getResString("TASK_DELETE_CONFIRM_MSG");
    String strTitle = ResourceManager.getInstance().getResString("TASK_DELETE");
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    if (0 >= iCount)
    {
      return;
    }
    int iTaskId = -1;
    boolean isDeleteTask = true;
    // Only the first node's type is checked, so a mixed selection follows whichever type was
    // selected first.
    IsolationTaskInfoObj nodeInfo = oIsolationTaskInfoLst.get(0);
    // 选中设备节点时删除隔离设备，否则删除任务
    if (IsolationTaskInfoObj.DEVICE_NODE == nodeInfo.getNodeType())
    {
    	iTaskId = nodeInfo.getTaskId();
    	isDeleteTask = false;
    	//提示信息
    	strMsg = ResourceManager.getInstance().getResString("ISOLATION_DEVICE_DELETE_CONFIRM_MSG");
    	//提示信息
    	strTitle = ResourceManager.getInstance().getResString("ISOLATION_DEVICE_DELETE_CONFIRM_TITLE");
    }
    
    int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), strMsg, strTitle, 0);
    if (0 != iConfirmOutput)
    {
      return;
    }
    
    // Cleared before collecting, because this shared list becomes the request's id list and the
    // dialog's row list.
    m_oResIdLst.clear();
    
    for (int i=0; i<iCount; i++)
    {
      nodeInfo = oIsolationTaskInfoLst.get(i);
      if (isDeleteTask)
      {
        // In task mode, selected device or board nodes are skipped; only task ids are collected.
        if (IsolationTaskInfoObj.TASK_NODE == nodeInfo.getNodeType())
        {
          m_oResIdLst.add(nodeInfo.getTaskId());
        }
      }
      else
      {
        //发消息删除在线设备
        m_oResIdLst.add(nodeInfo.getDevId());
      }
    }
    
    if (isDeleteTask)
    {
    	// Task deletion opens no dialog; the tree nodes are removed later, when a TASK_DELETION
    	// notification or delTaskNodeInDelTaskNotify handles the deleted ids.
    	deleteTask(m_oResIdLst);
    }
    else
    {
    	int iReqId = DCFrameWorkUtil.generateRequestId();
        String strTitleForProgressDlg = ResourceManager.getInstance().getResString("ISOLATION_DEVICE_DELETE_TITLE"); 
        // The command code 44056 given here is also passed to showProgressDlg, which, once the
        // dialog is visible, checks whether the panel has become empty and should close.
        initProgressDlg(iReqId, 44056, strTitleForProgressDlg);
        try
        {
          IsolationTaskSyncCommController.getInstance().deleteIsolationDevice(iReqId,
                                                                              iTaskId, 
                                                                              m_oResIdLst);
          showProgressDlg(44056);
        }
        catch (DCException e)
        {
          m_oCommProgressDlg.dispose();
          DCOptionPane.showMessageDialog(null, e.getMessage(), 
                                         ResourceManager.getInstance().getResString("ERROR"),0);
        } 	
    }	    	

  }
  
  /**
   * Applies one device's deletion reply after the same request id check as the other handlers. On
   * error 0 with a known node, the device node is removed, its resource is dropped from task group
   * 256 in the data model, the task node and task are removed once no device remains under them,
   * and the first row is selected. The dialog row and the menu state are updated whatever the
   * result.
   */
  public void handleDeleteIsolationDevResponse(AsnDCDeleteIsolationDevNotify oAsnDeleteIsolationDevNotify)
  {
    if (null == oAsnDeleteIsolationDevNotify || null == m_oCommProgressDlg ||
        m_oCommProgressDlg.getProgressDlgId() != oAsnDeleteIsolationDevNotify.oReqID.intValue())
    {
      if (null != oAsnDeleteIsolationDevNotify)
      {
         DCDebugTracer.trace("handleDeleteIsolationDevResponse.iReqID = " + oAsnDeleteIsolationDevNotify.oReqID.intValue());
      }
      if (null != m_oCommProgressDlg)
      {
        DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
      }
      return;
    }
    
    
    int iTaskID = oAsnDeleteIsolationDevNotify.iTaskID.intValue();
    int iDevID = oAsnDeleteIsolationDevNotify.iDevID.intValue();
    String strResult = "";
    
    int iErrorcode = oAsnDeleteIsolationDevNotify.oErrorInfo.iErrorNo.intValue();
    strResult = ErrorCodeReader.getInstance().getErrorDesc(oAsnDeleteIsolationDevNotify.oErrorInfo.iErrorNo);
    
    TreeTableNode oDevNode = getNode(iTaskID, iDevID);
    // The node's info object is kept before any removal so that the dialog row can still show the
    // device name after the node is detached.
    IsolationTaskInfoObj nodeInfoObj = null;
    
    if (null != oDevNode)
    {
      nodeInfoObj = (IsolationTaskInfoObj)oDevNode.getUserObject();
    }
    
    if (0 == iErrorcode && null != oDevNode)
    {
      // 1. 删除节点
      TreeTableNode oTaskNode = (TreeTableNode)oDevNode.getParent();
      oDevNode.removeFromParent();
      
      // 2. 删除任务扩展数据模型中的设备
      ITaskGroup isoTaskGroup = TaskDataModel.getInstance().getTaskGroup(256);
      if(null != isoTaskGroup)
      {
        Resource res = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
        // The resource comes from the device manager; if none is found, the data model keeps the
        // device even though its tree node is gone.
        List<Resource> devLst = new ArrayList<Resource>(4);
        
        if(null != res)
        {
          devLst.add(res);
          isoTaskGroup.deleteResource(iTaskID, devLst);
        }
      }
      
      // 3. 删除空任务
      if (0 >= oTaskNode.getChildCount())
      {
        // When the last device is removed, the task itself is also dropped from TaskDataModel, not
        // just from the tree.
        oTaskNode.removeFromParent();
        TaskDataModel.getInstance().removeTask(iTaskID);
      }
      
      // 4. 刷新界面
      m_oSortTreeTablePanel.getTreeTable().updateUI();
      // The first row is selected so that the selection doesn't point at a removed node;
      // updateSelectionState below then recomputes the menus for it.
      m_oSortTreeTablePanel.getTreeTable().getSelectionModel().setSelectionInterval(0, 0);
    }

    refreshProgressDlg(nodeInfoObj, strResult);
    updateSelectionState();
  }
  
  /**
   * Copies the boxed ids into an int array for TaskSyncCommController.deleteTasks. A failure shows
   * the error code and is traced.
   */
  private void deleteTask(List<Integer> oTaskIdLst)
  {
    int iTaskCount = oTaskIdLst.size();
    int[] iTaskIds = new int[iTaskCount];
    
    for (int i=0; i<iTaskCount; i++)
    {
      iTaskIds[i] = oTaskIdLst.get(i).intValue();
    }
    try
    {
      TaskSyncCommController.getInstance().deleteTasks(iTaskIds);
    }
    catch(DCException e)
    {
      DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(), 
                                     ResourceManager.getInstance().getResString("ERROR"), 0);
      DCDebugTracer.trace(e);
    }
  }
  
  /**
   * 处理任务删除通知
   * @param oTaskIdLst
   */
  public void delTaskNodeInDelTaskNotify(List<Integer> oTaskIdLst)
  {
    // Detaches the task node of each deleted id, found with device id -1; ids without a node are
    // skipped. The table view is not refreshed here, unlike the TASK_DELETION branch of
    // onTaskNotification.
    int iDeleteTaskCount = oTaskIdLst.size();
    for (int i=0; i<iDeleteTaskCount; i++)
    {
      int iTaskId = oTaskIdLst.get(i).intValue();
      TreeTableNode oTaskNode = getNode(iTaskId, -1);
      if (null != oTaskNode)
      {
        oTaskNode.removeFromParent();
      }
    }
  }
  
  /**
   * 删除隔离任务后，如果隔离视图中无任何任务，则显示关闭隔离管理面板提示
   * @return true: 显示关闭隔离管理面板提示信息; false: 不需显示提示信息
   */
  public boolean closeIsolationPanelByNotify()
  {
    // Returns true when the root is missing or has no task nodes, and in that case also starts
    // closeIsolationPanel.
    boolean bIsNoneTaskNode = false;
    
    if ((null == m_oSortTreeTablePanel.getRoot())
       || (m_oSortTreeTablePanel.getRoot().getChildCount() == 0))
    {
      bIsNoneTaskNode = true;
      closeIsolationPanel();
    } 
    
    return bIsNoneTaskNode;
  }
  
  /**
   * Frees isolation on the selected boards under a progress dialog whose rows are keyed by slot id
   * and labelled with each node's text. Task and device ids come from the last node; the action is
   * only enabled when all nodes are isolated boards of one device.
   */
  public void freeIsolationBoard()
  {
    List<IsolationTaskInfoObj> oIsolationTaskInfoLst = getSelectedNodeInfos();
    int iCount = oIsolationTaskInfoLst.size();
    if (0 >= iCount)
    {
      return;
    }
    
    int iTaskID = -1;
    int iDevID = -1;
    
    m_oResIdLst.clear();
    HashMap<Integer,String> oBoardInfoMap = new HashMap<Integer,String>();
    for (int i=0; i<iCount; i++)
    {
      IsolationTaskInfoObj nodeInfo = oIsolationTaskInfoLst.get(i);
      iTaskID = nodeInfo.getTaskId();
      iDevID = nodeInfo.getDevId();
      m_oResIdLst.add(nodeInfo.getSlotId());
      // Keyed by slot id, so two nodes with the same slot keep only the later label, while
      // m_oResIdLst still holds both ids.
      oBoardInfoMap.put(nodeInfo.getSlotId(), nodeInfo.toString());
    }
    
    int iReqId = DCFrameWorkUtil.generateRequestId();
    String strTitleForProgressDlg = ResourceManager.getInstance().getResString("FREE_ISOLATION_DLG_PROGRESS_TITLE");
    // This overload takes the label map, so the dialog rows show the board text instead of plain
    // ids.
    initProgressDlg(iReqId, 44053, strTitleForProgressDlg, oBoardInfoMap);
    
    try
    {
      IsolationTaskSyncCommController.getInstance().freeIsolationBoards(iReqId, iTaskID, 
                                                                       iDevID, this.m_oResIdLst);
      showProgressDlg(44053);
    }
    catch (DCException e)
    {
      m_oCommProgressDlg.dispose();
      DCOptionPane.showMessageDialog(null, e.getMessage(), 
                                     ResourceManager.getInstance().getResString("ERROR"), 0);
    }
  }
  
  /**
   * 取消单板隔离类回复
   * @param oAsnFreeIsolationBoardNotify
   */
  public void handleFreeIsolationResponse(AsnFreeIsolationBoardNotify oAsnFreeIsolationBoardNotify)
  {
    // Applies one board's free-isolation reply after the request id check. On error 0 with a known
    // node, the board is marked not isolated and the tree is redrawn. The dialog row, keyed by
    // board id, gets the node text (empty if the node is missing) and the error description.
    if (null == oAsnFreeIsolationBoardNotify || null == m_oCommProgressDlg ||
        m_oCommProgressDlg.getProgressDlgId() != oAsnFreeIsolationBoardNotify.oReqID.intValue())
    {
      if (null != oAsnFreeIsolationBoardNotify)
       {
          DCDebugTracer.trace("handleFreeIsolationResponse.iReqID = " + oAsnFreeIsolationBoardNotify.oReqID.intValue());
       }
       if (null != m_oCommProgressDlg)
       {
         DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
       }
       return;
    }
    
    int iTaskID = oAsnFreeIsolationBoardNotify.iTaskID.intValue();
    int iDevID = oAsnFreeIsolationBoardNotify.iDevID.intValue();
    int iBoardID = oAsnFreeIsolationBoardNotify.iBoardID.intValue();
    String strOperationResult = "";
    
    int iErrorcode = oAsnFreeIsolationBoardNotify.oErrorInfo.iErrorNo.intValue();
    DCDebugTracer.trace("DC::IsolationTaskInfoPanel.handleFreeIsolationResponse(iTaskID=" 
                        + iTaskID
                        + ", iDevID="
                        + iDevID
                        + ",iBoardID=" 
                        + iBoardID
                        + ", iErrorcode="
                        + iErrorcode);
    strOperationResult = ErrorCodeReader.getInstance().getErrorDesc(oAsnFreeIsolationBoardNotify.oErrorInfo.iErrorNo);
    
    String strDisplayName = "";
    
    //更新页面状态
    TreeTableNode oNode = getNode(iTaskID, iDevID, iBoardID);
    if (null != oNode)
    {
      IsolationTaskInfoObj nodeInfo = (IsolationTaskInfoObj)oNode.getUserObject();
      
      if (0 == iErrorcode)
      {
        nodeInfo.setIsolationBoard(false);//将单板更新为非隔离
        m_oSortTreeTablePanel.updateTreeTable();
      }
      
      strDisplayName = nodeInfo.toString();
    }
    
    // Unlike the status refresh, this row is written directly on the calling thread rather than
    // through invokeLater.
    m_oCommProgressDlg.setProgress(iBoardID, strDisplayName, strOperationResult);
  }
  
  
  /**
   * 更新任务的隔离状态回复
   * @param oAsnUpdateIsolationBoardStatusNotify 待处理的隔离返回结果集
   */
  public void handleUpdateIsolationBoardStatusResponse(AsnUpdateIsolationBoardStatus oAsnUpdateIsolationBoardStatusNotify)
  {
    // Applies a batch of board isolation states for one device, with no request id check and no
    // dialog. A status greater than 0 marks the board isolated, anything else clears the mark; for
    // example statuses [2, 0] for boards 1 and 4 make board 1 isolated and board 4 not. Missing
    // nodes are traced and skipped.
    DCDebugTracer.trace("handleUpdateIsolationBoardStatusResponse start.");
    
    int iTaskID = oAsnUpdateIsolationBoardStatusNotify.iTaskID.intValue();
    int iDevID = oAsnUpdateIsolationBoardStatusNotify.iDevID.intValue();
    
    DCDebugTracer.trace("the taskid is " + iTaskID + ", the devid is " + iDevID);
    
    //获取返回结果集
    AsnBoardIsoStatusLst oAsnBoardStatusLst = oAsnUpdateIsolationBoardStatusNotify.oAsnBoardIsoStatusLst;
    
    int iSize = oAsnBoardStatusLst.size();

    for (int i=0; i<iSize; i++)
    {
      AsnBoardIsoStatus oAsnBoardStatus = (AsnBoardIsoStatus)oAsnBoardStatusLst.get(i);
      
      
      int iBoardID = oAsnBoardStatus.iBoard.intValue();
      int iStatus = oAsnBoardStatus.status.intValue();

      DCDebugTracer.trace("taskId = " + iTaskID + ", devId = " + 
                          iDevID + ", boardId = " +  iBoardID + ", status = " + iStatus);
        
      TreeTableNode oNode = getNode(iTaskID, iDevID, iBoardID);
      if (null != oNode)
      {
        IsolationTaskInfoObj nodeInfo = (IsolationTaskInfoObj)oNode.getUserObject();
        
        if (0 < oAsnBoardStatus.status.intValue())
        {
          nodeInfo.setIsolationBoard(true);//将单板更新为隔离
        }
        else
        {
          nodeInfo.setIsolationBoard(false);//将单板更新为非隔离
        }

      }
      else
      {
        DCDebugTracer.trace("can't find the node.");
      }
    }
    // The table is redrawn once after the whole batch, not once per board.
    m_oSortTreeTablePanel.updateTreeTable();
    
    DCDebugTracer.trace("handleUpdateIsolationBoardStatusResponse end.");
  }
  
  /**
   * 处理表格鼠标点击事件
   */
  public void handleMouseClickEvent(MouseEvent oMouseEvent)
  {
    // A right click recomputes every menu and button state before showing the popup at the click
    // point. A left click on the operation status column opens error code help for that row.
    if (0 != (InputEvent.BUTTON3_MASK & oMouseEvent.getModifiers()))
    {
      if (null != m_oPopupMenu)
      {
        handleMenuItemState();
        //显示右键菜单
        m_oPopupMenu.show(oMouseEvent.getComponent(), oMouseEvent.getX(), oMouseEvent.getY());        
      }
    }
    else if (0 != (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
    {
      // 左键点击状态列时显示错误码帮助
      JSortTreeTable oSortTreeTable = m_oSortTreeTablePanel.getTreeTable();
      int iSelectedRow = oSortTreeTable.rowAtPoint(oMouseEvent.getPoint());
      int iColumn = oSortTreeTable.columnAtPoint(oMouseEvent.getPoint());
      if (OPERATION_STATUS_COLUMN != iColumn)
      {
        return;
      }

      Object oprStatus = oSortTreeTable.getModel().getValueAt(iSelectedRow, iColumn);

      if (oprStatus instanceof ResourceProgressInfo)
      {
        ResourceProgressInfo progressInfo = (ResourceProgressInfo)oprStatus;
        // No help is opened for this particular error number.
        if (995098636 == progressInfo.getErrorNo())
        {
          return;
        }
        // State 1 opens no help; the same state 1 also blocks retry and rollback in isAllowToRetry
        // and isAllowToRollback.
        if (1 != progressInfo.getState())
        {
          DCHelpForErrCodeUtil.showHelp(this, progressInfo.getErrorNo());
        }
      }
    }
  }
  
  /**
   * 判断当前设备上的操作是否为最后的操作
   * @param oDevInfoObj 待处理设备节点
   * @return 是最后的操作返回true，否则返回false
   */
  private boolean isLastOperation(IsolationTaskInfoObj oDevInfoObj)
  {
    // Walks the task's supported operations in list order, looking only at selected ones. Once the
    // device's current operation has been found, any later selected operation makes the result
    // false. Example: selected [A, B, C] with current B gives false, current C gives true. A
    // missing task or an unmatched current operation also gives true.
    boolean isLastOperation = true;
    ITask oTask = TaskDataModel.getInstance().getTask(oDevInfoObj.getTaskId());
    if (null != oTask)
    {
      List oOprList = oTask.getSupportedOperation();
      int iOprCount = oOprList.size();
      ITaskDeviceOperation oObj = null;
      boolean isFindCurrentOpr = false;
      for (int i=0; i<iOprCount; i++)
      {
        oObj = (ITaskDeviceOperation)oOprList.get(i);
        if (oObj.isSelected())
        {
          if (isFindCurrentOpr)
          {
            isLastOperation = false;
            return isLastOperation;
          }
          if (oObj.getOperationName().equals(oDevInfoObj.getCurrentOperation()))
          {
            isFindCurrentOpr = true;
          }
        }
      }
    }
    return isLastOperation;
  }
  
  /**
   * 判断当前设备是否已经处于某个操作的完成状态
   * @param oDevNodeInfo 待操作节点
   * @param sOperatonIDString 待检测操作的ID
   * @return 当前设备是已到达参数指定操作的完成状态，返回true，否则返回false
   */
  private boolean isFinishOperation(IsolationTaskInfoObj oDevNodeInfo, 
                                   String sOperatonIDString)
  {
    // Decides whether the device has passed the operation whose id string is sOperatonIDString. A
    // device whose progress shows the Rollback operation id gives false. Among the selected
    // operations in order, a match on the target before the current operation gives true; reaching
    // the current operation gives true only if it is the target and its result is 0. Example:
    // [Dispense, ActivateSoftware, Commit] with current Commit and target ActivateSoftware gives
    // true; with current ActivateSoftware and target Commit it gives false.
    ITask oTask = TaskDataModel.getInstance().getTask(oDevNodeInfo.getTaskId());
    
    if (oDevNodeInfo.getProgressInfo() instanceof ResourceProgressInfo)
    {
      ResourceProgressInfo oResProgressInfo = (ResourceProgressInfo)(oDevNodeInfo.getProgressInfo());
      // This check only applies when the progress info is a ResourceProgressInfo; otherwise the
      // operation walk decides.
      if ("Rollback".equals(oResProgressInfo.getCurrentOperationId()))
      {
        return false;      
      }
    }
    
    if (null != oTask)
    { 
      List oOprList = oTask.getSupportedOperation();
      int iOprCount = oOprList.size();
      ITaskDeviceOperation oObj = null;
      for (int i=0; i<iOprCount; i++)
      {
        oObj = (ITaskDeviceOperation)oOprList.get(i);
        if (oObj.isSelected())
        {
          if (oObj.getOperationName().equals(oDevNodeInfo.getCurrentOperation()))
          {
            if (sOperatonIDString.equals(oObj.getOperationIdString()))
            {
              //当前操作已结束，且操作成功，则返回true，否则为false
              if (0 == oDevNodeInfo.getProgressInfo().getResult())
              {
                // The current operation is the target and its result is 0.
                return true;
              }
            }
            // Any other outcome for the current operation ends the walk as false, so targets
            // listed after it are never reached.
            return false;
          }
          else
          {
            if (sOperatonIDString.equals(oObj.getOperationIdString()))
            {
              //只要当前操作不处于所判断的操作之前，都视为已到达所判断操作的完成状态
              return true;
            }
            continue;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * 判断当前操作是否被允许执行单板取消隔离操作
   * @param oNodeInfo 待判断的节点对象
   * @return 允许取消隔离，返回true，否则返回false
   */
  private boolean isAllowToDoFreeOpr(IsolationTaskInfoObj oNodeInfo)
  {
    // A board may be freed once its parent device has passed ActivateSoftware or Commit, or the
    // device's loading state equals the text for SWDL status 1.
    IsolationTaskInfoObj oDevNodeInfo = oNodeInfo.getParentObj();
    String strNormal = TaskCommUtil.getSWDLStatusRes(1);
    
    if (!isFinishOperation(oDevNodeInfo, "ActivateSoftware")
        && !isFinishOperation(oDevNodeInfo, "Commit")
        && !strNormal.equals(oDevNodeInfo.getLoadingState()))
    {
        return false;
    }
    
    return true;
  }
  
  /**
   * 判断单板操作是否能执行Retry
   * @param oNodeInfo 待判断的单板操作节点信息
   * @return 能执行Retry时返回true，否则返回false
   */
  private boolean isAllowToRetry(IsolationTaskInfoObj oNodeInfo)
  {
    // Node type 1 never allows retry. Type 3 (board) requires an isolated board whose parent
    // device exists and is not in state 1, then applies either the operation-19 rules or the SWDL
    // status text check. Any other type is allowed only when its result is 1 and its current
    // operation is not Rollback.
    if (null != oNodeInfo)
    {
      int iNodeType = oNodeInfo.getNodeType();
      if (1 == iNodeType)
      {
        return false;
      }
      else if (3 == iNodeType)
      {
        if (!oNodeInfo.isIsolationBoard())
        {
          return false;
        }
        IsolationTaskInfoObj oDevNodeInfo = oNodeInfo.getParentObj();
        
        if (null == oDevNodeInfo)
        {
          return false;
        }
        ResourceProgressInfo oDevProgressInfo = 
            (ResourceProgressInfo)oDevNodeInfo.getProgressInfo();
        if (1 == oDevProgressInfo.getState())
        {
          return false;
        }
        ITask oTask = 
        TaskDataModel.getInstance().getTask(
            oDevNodeInfo.getTaskId());
        ITaskDeviceOperation oTaskOpr = 
            TaskInfoUtil.getTaskOperation(oTask, 
                                          19);
        // When operation 19 is present and selected, retry is refused if activation isn't finished
        // and the board's Dispense or Rollback step failed (result 1), or if the device has passed
        // Commit.
        if (null != oTaskOpr
            && oTaskOpr.isSelected())
        {
          boolean isFinishActivation = isFinishOperation(oDevNodeInfo,
                                                         "ActivateSoftware");
          ResourceProgressInfo oSlotProgress = (ResourceProgressInfo)oNodeInfo.getProgressInfo();
        
          boolean bSlotDispenseFailed = oSlotProgress.getCurrentOperationId().equals("Dispense")
                                        && oSlotProgress.getResult() == 1;
          boolean bSlotRollbackFailed = oSlotProgress.getCurrentOperationId().equals("Rollback")
                                        && oSlotProgress.getResult() == 1;
        
          if (!isFinishActivation 
              && (bSlotDispenseFailed || bSlotRollbackFailed))
          {
            return false;
          }
          boolean isFinishCommit = isFinishOperation(oDevNodeInfo,
                                                     "Commit");
          if (isFinishCommit)
          {
            return false;
          }
        }
        else 
        {
          // Without that operation, only the device's SWDL status text decides, compared with two
          // resource strings.
          String sSWDLStatus = oDevProgressInfo.getSWDLStatus();
        
          //  success or wait for confirm
          if ( ResourceManager.getInstance().getResString("SWDL_STATUS_8").equals(sSWDLStatus)
               || ResourceManager.getInstance().getResString("SWDL_STATUS_13").equals(sSWDLStatus)  )
          {
             return true;
          }
          else
          {
            return false;
          }
        }
      } 
      else
      {
        ResourceProgressInfo oDevProgressInfo = 
            (ResourceProgressInfo)oNodeInfo.getProgressInfo();
        if (1 != oNodeInfo.getProgressInfo().getResult()
            || "Rollback".equals(oDevProgressInfo.getCurrentOperationId()))
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  /**
   * 判断单板操作是否能执行Rollback
   * @param oNodeInfo 待判断的单板操作节点信息
   * @return 能执行Rollback时返回true，否则返回false
   */
  private boolean isAllowToRollback(IsolationTaskInfoObj oNodeInfo)
  {
    // Node type 1 never allows rollback. A board needs to be isolated, with a parent device that
    // is not in state 1 and has not passed Commit. Any other node needs its own state to differ
    // from 1 and must not have passed Commit.
    if (null != oNodeInfo)
    {
      int iNodeType = oNodeInfo.getNodeType();
      if (1 == iNodeType)
      {
        return false;
      }
      else if (3 == iNodeType)
      {
        if (!oNodeInfo.isIsolationBoard())
        {
          return false;
        }
        IsolationTaskInfoObj oDevNodeInfo = oNodeInfo.getParentObj();
        if (null == oDevNodeInfo)
        {
          return false;
        }
        if (1 == oDevNodeInfo.getProgressInfo().getState())
        {
          return false;
        }
        if (isFinishOperation(oDevNodeInfo,
                              "Commit"))
        {
          return false;
        }
      }
      else
      {
        if (1 == oNodeInfo.getProgressInfo().getState()
            || isFinishOperation(oNodeInfo,
                                 "Commit"))
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  /**
   * 左键选择操作后进行右键菜单的状态刷新
   */
  private void handleMenuItemState()
  {
    // All items are reset to their defaults first, because the setters below can only enable
    // items; anything not re-enabled stays disabled.
    setMenuAndBtnDefaultStatus();
    m_oCurrSelectedTaskInfoObj = getSelectedNodeInfos();
    
    JTree Gtree = m_oSortTreeTablePanel.getTreeTable().getTree();
    int[] iGSelectedRows = m_oSortTreeTablePanel.getTreeTable().getSelectedRows();
    
    m_oCurrSelectedTaskInfoObj = getSelectedNodeInfos();
    int iCount = m_oCurrSelectedTaskInfoObj.size();
    
    if (0 < iCount)
    {
      	// Flags that start true are cleared by any node that fails them. isLastOperation,
      	// isSomeDevInProgress and isContainRollbackOpr start false and are set by any node that
      	// meets them.
      	boolean isSameDev = true; //选择的隔离对象是否属同一个设备
		boolean isAllIsolationBoard = true;
		boolean isAllDevNode = true; //选择的隔离对象是否全部是隔离框
		boolean isSameTask = true; //选择的隔离对象是否都属同一个任务
		boolean isAllTask = true; //选择的隔离对象是否都是任务
		boolean isAllDevSuccess = true; //所有设备是否均是操作成功
		boolean isLastOperation = false; // 是否为对应设备的最后一个操作
		boolean isAllowToDoFreeOperation = true;
		boolean isAllowToDoRetry = true;
		boolean isAllowToDoRollback = true;
		boolean isSomeDevInProgress = false;
		boolean isContainRollbackOpr = false;//如果选择的项目中包含正在rollback的操作的设备，则状态不允许点RTN
		boolean isT2000Dev = true; //选择的设备有且仅有t2000设备
		
		IsolationTaskInfoObj oNodeInfo = m_oCurrSelectedTaskInfoObj.get(0);
		// The first node seeds the type flags. A board that is not isolated leaves
		// isAllIsolationBoard true here, but the loop clears it on that same node.
		if (IsolationTaskInfoObj.TASK_NODE == oNodeInfo.getNodeType())
		{
			isAllTask = true;
			isAllDevNode = false;
			isAllIsolationBoard = false;
		}
		else if(IsolationTaskInfoObj.DEVICE_NODE == oNodeInfo.getNodeType())
		{
		  isAllTask = false;
		  isAllDevNode = true;
          isAllIsolationBoard = false;
		}
		else
		{
			isAllTask = false;
			isAllDevNode = false;
			if (oNodeInfo.isIsolationBoard())
			{
			  isAllIsolationBoard = true;
			}
		}
		int iTaskId = oNodeInfo.getTaskId();
		int iDevId = oNodeInfo.getDevId();
		for (int i=0; i<iCount; i++)
		{
			oNodeInfo = m_oCurrSelectedTaskInfoObj.get(i);
			if (isSameTask && iTaskId != oNodeInfo.getTaskId())
			{
				isSameTask = false;
			}
			if (isSameDev && iDevId != oNodeInfo.getDevId())
			{
			  isSameDev = false;
			}
			if (isAllIsolationBoard 
			    && !oNodeInfo.isIsolationBoard())
			{
			  isAllIsolationBoard = false;
			}
			// The free check only runs while every board so far is isolated; once it fails it
			// stays false for the rest of the selection.
			if (isAllIsolationBoard
			    && isAllowToDoFreeOperation)
			{
			  isAllowToDoFreeOperation = isAllowToDoFreeOpr(oNodeInfo);
			}
			if (isAllowToDoRetry)
	        {
	          isAllowToDoRetry = isAllowToRetry(oNodeInfo);
	        }
	        if (isAllowToDoRollback)
	        {
	          isAllowToDoRollback = isAllowToRollback(oNodeInfo);
	        }
	        
	         // Task nodes are skipped here; the first device or board showing the Rollback
	         // operation id blocks continue.
	         if (!isContainRollbackOpr 
	            && (IsolationTaskInfoObj.TASK_NODE != oNodeInfo.getNodeType()))
	        {
        	    ResourceProgressInfo oProgressInfo = 
              		(ResourceProgressInfo)oNodeInfo.getProgressInfo();
	            if ("Rollback".equals(oProgressInfo.getCurrentOperationId()))
	            {
	                isContainRollbackOpr = true;
	            }
	        }
	        
	        if (isAllDevNode)
	        {
	          if (IsolationTaskInfoObj.DEVICE_NODE != oNodeInfo.getNodeType())
	          {
	        	isAllDevNode = false;
	          }
	          else
	          {
	            {
	              // Checked only while every node so far is a device node. Success means result 0.
	              // Any device at its last selected operation blocks continue. A device with known
	              // info whose domain is not 4 clears isT2000Dev; devices the manager doesn't know
	              // leave it unchanged.
	              if (isAllDevSuccess && 0 
	                  != oNodeInfo.getProgressInfo().getResult())
	              {
	                isAllDevSuccess = false;
	              }
	              if (!isLastOperation)
	              {
	                isLastOperation = isLastOperation(oNodeInfo);
	              }
	              
	              int iDevID = oNodeInfo.getDevId();
	              DeviceInfo oDeviceInfo =  DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID);
	              if (null != oDeviceInfo)
	              {
	                DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
	                if (isT2000Dev && ( 4 != oDeviceTypeInfo.getDevDomain()))
	                {
	                  isT2000Dev = false;
	                }
	              }
	            }
	              
	          }
	        }
	        
	        if (isAllTask && 
	        	(IsolationTaskInfoObj.TASK_NODE != oNodeInfo.getNodeType()))
	        {
	        	isAllTask = false;
	        }
	        
	        //如果右键位置为最后一个节点行，在左键选择任务时，会无意中默认右键选择任务，因此还需要以下判断
	        if (isAllTask)
	        {
	        	// The tree row at the same index as the node is read. When that row has no path or
	        	// node, continue also skips the executing check at the end of this iteration.
	        	TreePath otmpTreePath = Gtree.getPathForRow(iGSelectedRows[i]);
	        	if (null == otmpTreePath)
	        	{
	        		continue;        		
	        	}
	        	TreeTableNode otmpNode = null;
	        	otmpNode = (TreeTableNode)otmpTreePath.getLastPathComponent();
	        	if(null == otmpNode)
	        	{
	        		continue;
	        	}
	        	// For a task node, each of its device children is checked; one executing device is
	        	// enough.
	        	isSomeDevInProgress = isSomeDevInProgress || isSomeDevInProgress(otmpNode);
	        }
	        //如果某个节点处于执行状态，则后续的节点均被置灰
            if (!isSomeDevInProgress)
            {
              // isExecutingOpr tests the node itself; once any node is executing, the flag stays
              // true.
              isSomeDevInProgress = isExecutingOpr(oNodeInfo);
            }
		}
		
		// Free isolation and refresh are enabled regardless of running operations; only delete,
		// continue, retry and rollback depend on isSomeDevInProgress.
		setFreeIsotionBtnMenuStatus(isSameDev, isAllIsolationBoard,
				                    isAllowToDoFreeOperation);
		setRefreshBtnMenuStatus(isAllDevNode, isSameTask);
		if (!isSomeDevInProgress)
        {
			setDelBtnMenuStatus(isAllDevNode, isSameTask, isAllTask);
        	setContinueBtnMenuStatus(isAllDevNode, isSameTask, isAllDevSuccess,
        			isLastOperation, isContainRollbackOpr, isT2000Dev);
        	setRetryBtnMenuStatus(isAllIsolationBoard, isAllDevNode, isSameTask,
        			isAllowToDoRetry);
        	setRollbackBtnMenuStatus(isAllIsolationBoard, isAllDevNode, isSameTask,
        			isAllowToDoRollback);			
        }
	}
    //获取导出按钮状态
	if (0 == m_oSortTreeTablePanel.getRoot().getChildCount())
    {
	  // This check sits outside the selection branch, so export is disabled whenever the tree has
	  // no tasks, even with nothing selected.
	  m_oExportMenu.setEnabled(false);
	  m_exportBtn.setEnabled(false);
    }
  }

/**
 * Enabled only when the checks allow rollback, all nodes belong to one task, and the selection is
 * either all device nodes or all isolated boards.
 */
private void setRollbackBtnMenuStatus(boolean isAllIsolationBoard,
		boolean isAllDevNode, boolean isSameTask, boolean isAllowToDoRollback) {
	if (isAllowToDoRollback
            && isSameTask 
            && (isAllDevNode
                || isAllIsolationBoard))
    {
	  m_oRollbackMenu.setEnabled(true);
	  m_rollbackBtn.setEnabled(true);
    }
}

/**
 * Same shape as rollback: enabled only when the checks allow retry and the nodes are all device
 * nodes or all isolated boards of one task.
 */
private void setRetryBtnMenuStatus(boolean isAllIsolationBoard,
		boolean isAllDevNode, boolean isSameTask, boolean isAllowToDoRetry) {
	if (isAllowToDoRetry
            && isSameTask 
            && (isAllDevNode 
                || isAllIsolationBoard))
    {
	  m_oRetryMenu.setEnabled(true);
	  m_retryBtn.setEnabled(true);
    }
}

/**
 * Requires device nodes of one task, all successful or all with domain 4, none at its last
 * operation, and none showing Rollback. Example: two devices of one task, one failed but both
 * domain 4 and not at their last step, enables continue.
 */
private void setContinueBtnMenuStatus(boolean isAllDevNode, boolean isSameTask,
		boolean isAllDevSuccess, boolean isLastOperation,
		boolean isContainRollbackOpr, boolean isT2000Dev) {
	if (isSameTask
            && isAllDevNode
            && (isAllDevSuccess
                || isT2000Dev)
            && !isLastOperation
            && !isContainRollbackOpr)
    {
	  m_oContinueMenu.setEnabled(true);
	  m_continueBtn.setEnabled(true);
    }
}

/**
 * Enabled when every node is a task, or when all nodes are device nodes of one task, matching the
 * two modes of delete().
 */
private void setDelBtnMenuStatus(boolean isAllDevNode, boolean isSameTask,
		boolean isAllTask) {
	if (isAllTask || (isSameTask && isAllDevNode))
	{
	  m_oDeleteMenu.setEnabled(true);
	  m_deleteBtn.setEnabled(true);
	}
}

/**
 * Only device nodes of one task allow refresh, which is why refreshState can use a single task id.
 */
private void setRefreshBtnMenuStatus(boolean isAllDevNode, boolean isSameTask) {
	if (isSameTask && isAllDevNode)
    {
      m_oRefreshStateMenu.setEnabled(true);
      m_refreshStateBtn.setEnabled(true);
    }
}

/**
 * Free isolation needs isolated boards of a single device that all passed isAllowToDoFreeOpr.
 */
private void setFreeIsotionBtnMenuStatus(boolean isSameDev,
		boolean isAllIsolationBoard, boolean isAllowToDoFreeOperation) {
	    if (isSameDev && isAllIsolationBoard 
	            && isAllowToDoFreeOperation)
	    {
	      m_oFreeIsolationMenu.setEnabled(true);
	      m_freeIsolationBtn.setEnabled(true);
	    }
}

/**
 * Returns at the first child device that isExecutingOpr reports as executing; a task with no
 * children gives false.
 */
private boolean isSomeDevInProgress(TreeTableNode otmpNode) {
	boolean isSomeDevInProgress = false;
	for (int k=0; k<otmpNode.getChildCount(); k++)
	{
		TreeTableNode oDevNode = (TreeTableNode)otmpNode.getChildAt(k);
		IsolationTaskInfoObj oDevNodeInfo = 
		  (IsolationTaskInfoObj)oDevNode.getUserObject();
		if (isExecutingOpr(oDevNodeInfo))
		{
			isSomeDevInProgress = true;
			break;
		}
	} 
	return isSomeDevInProgress;
}
/**
 * Export starts enabled and is only disabled later when the tree is empty; every other action
 * starts disabled.
 */
private void setMenuAndBtnDefaultStatus()
  {
    //设置右键菜单初始项
    m_oRefreshStateMenu.setEnabled(false);
    m_oContinueMenu.setEnabled(false);
    m_oRetryMenu.setEnabled(false);
    m_oRollbackMenu.setEnabled(false);
    m_oExportMenu.setEnabled(true);//可增加可选择任务的匹配前提，
                                         //为唯一选择的任务满足多次选择时，该项才打开
	m_oDeleteMenu.setEnabled(false);
	m_oFreeIsolationMenu.setEnabled(false);
	
    //设置按钮初始状态
    m_refreshStateBtn.setEnabled(false);
    m_continueBtn.setEnabled(false);
    m_retryBtn.setEnabled(false);
    m_rollbackBtn.setEnabled(false);
    m_exportBtn.setEnabled(true);//可增加可选择的前提，同上
	m_deleteBtn.setEnabled(false);
	m_freeIsolationBtn.setEnabled(false);
  }
  
  /**
   * 任务树状表选择发生变化之后的处理函数
   */
  public void updateSelectionState()
  {
    // Menus are recomputed first; that step also refreshes m_oCurrSelectedTaskInfoObj, which
    // isSelected later reads. Listeners are notified afterwards.
    handleMenuItemState();
    
    notifyEvent();
  }
  
  /**
   * 定位指定的设备在任务树中的位置
   * @param iTaskId 待定位的任务Id
   * @param iDevId 待定位的隔离设备Id
   * @return 存在时返回true，否则返回false
   */
  public boolean locateIsolation(int iTaskId, int iDevId)
  {
    // Finds the task node with the given id and expands it, then asks getSelectingRow for the row
    // of the device. A row of 0 or more is selected, scrolled into view and propagated through
    // updateSelectionState.
    int iChildCount = m_rootNode.getChildCount();
    TreeTableNode tmpNode = null;
    for (int i=0; i<iChildCount; i++)
    {
      tmpNode = (TreeTableNode)m_rootNode.getChildAt(i);
      IsolationTaskInfoObj nodeInfoObj = (IsolationTaskInfoObj)tmpNode.getUserObject();
      if (iTaskId == nodeInfoObj.getTaskId())
      {
        break;
      }
      // Reset on each miss so that only the matching node is left after the loop.
      tmpNode = null;
    }
    m_oSortTreeTablePanel.expandTree(tmpNode);
    
    int iRow = getSelectingRow(iTaskId, iDevId);
    if (0 <= iRow)
    {
      m_oSortTreeTablePanel.getTreeTable().getTree().setSelectionRow(iRow);
      m_oSortTreeTablePanel.scrollRectToVisible(iRow, 0);
      updateSelectionState();
      return true;
    }
    return false;
  }
  
  public void addSelectiongEvent(DCTreeEventListener oSelectionListener)
  {
    m_oTreeTableSelectionListenerLst.add(oSelectionListener);
  }
  
  /**
   * 用于隔离任务树状表选中操作项变化后的自定通知
   */
  private void notifyEvent()
  {
    // Sends a selection event only when the selection changes. With one node selected, the event
    // is suppressed if its task, device and slot ids equal the last notified ones; otherwise
    // operation info is initialised and those ids are remembered. Any other selection size clears
    // the memory and sends an event with a null source and task id -1. Example: clicking the same
    // device twice notifies only once.
    boolean isNotify = true;
    Object oEventObj = null;
    int iTaskId = -1;
    
    List<IsolationTaskInfoObj> taskInfoObjLst = getSelectedNodeInfos();
    if (1 == taskInfoObjLst.size())
    {
      IsolationTaskInfoObj tmpTaskInfoObj = taskInfoObjLst.get(0);
      if (m_iPreTaskId == tmpTaskInfoObj.getTaskId()
          && m_iPreDevId == tmpTaskInfoObj.getDevId()
          && m_iPreSlotId == tmpTaskInfoObj.getSlotId())
      {
        isNotify = false;
      }
      else
      {
        oEventObj = taskInfoObjLst.get(0);
        iTaskId = taskInfoObjLst.get(0).getTaskId();
        // 在界面创建的时候判断已有的节点 并增加初始化 隔离任务的信息
        initOprInfoForResource(iTaskId, taskInfoObjLst.get(0).getResource());
        
        m_iPreTaskId = iTaskId;
        m_iPreDevId = tmpTaskInfoObj.getDevId();
        m_iPreSlotId = tmpTaskInfoObj.getSlotId();
      }
    }
    else
    {
      m_iPreTaskId = -1;
      m_iPreDevId = -1;
      m_iPreSlotId = -1;
    }
    
    if (isNotify)
    {
      // Selection events use INVALID_ID as their type; listeners tell the selection apart by
      // source and task id.
      TaskEvent oTaskEvent = new TaskEvent(oEventObj, TaskEventID.INVALID_ID);
      oTaskEvent.setTaskID(iTaskId);

      int iSize = m_oTreeTableSelectionListenerLst.size();
      for (int i=0; i<iSize; i++)
      {
        m_oTreeTableSelectionListenerLst.get(i).onTreeNodeSelection(oTaskEvent);
      }
    }
  }
  
  /**
   * Unlike the no-argument version, this always notifies and leaves the remembered ids untouched.
   * Source and task id are only overwritten for a single selection; otherwise the event passes
   * through as given.
   */
  public void notifyEvent(TaskEvent oTaskEvent)
  {
    Object oEventObj = null;
    int iTaskId = -1;
    
    List<IsolationTaskInfoObj> taskInfoObjLst = getSelectedNodeInfos();
    if (1 == taskInfoObjLst.size())
    {
      oEventObj = taskInfoObjLst.get(0);
      iTaskId = taskInfoObjLst.get(0).getTaskId();
      // 在界面创建的时候判断已有的节点 并增加初始化 隔离任务的信息
      initOprInfoForResource(iTaskId, taskInfoObjLst.get(0).getResource());
      
      oTaskEvent.setSource(oEventObj);
      oTaskEvent.setTaskID(iTaskId);
    }

    int iSize = m_oTreeTableSelectionListenerLst.size();
    for (int i=0; i<iSize; i++)
    {
      m_oTreeTableSelectionListenerLst.get(i).onTreeNodeSelection(oTaskEvent);
    }
  }
  
  /**
   * 刷新设备节点
   * @param iTaskId
   * @param oRes
   */
  private void handleResProgressNotification(int iTaskId, Resource oRes)
  {
    // Ignores tasks missing from the model and tasks that are not isolation tasks. A negative slot
    // means a device: a non-empty SWDL status becomes its loading state. A positive slot whose
    // isolation value is not -1 updates the board flag (greater than 0 means isolated). Slot 0
    // updates neither.
    ITask oTask =TaskDataModel.getInstance().getTask(iTaskId); 
   
    if (null == oTask)
    {
      return;
    }
    
    // 设备进度返回
    if (IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId()))
    {
      // 资源处于选中状态时刷新菜单状态
      if (isSelected(iTaskId, oRes))
      {
         // Menus are refreshed only when the resource matches the selection recorded at the last
         // menu update.
         handleMenuItemState();
      }
      
      
      if (0 > oRes.getSlotId())
      {
        IsolationTaskInfoObj oIsolationTaskInfoObj = getNodeInfo(iTaskId, oRes.getDeviceID());
        if (null != oIsolationTaskInfoObj)
        {
          String sLoadingState = oRes.getProgressInfo().getSWDLStatus(); 
          if (!StringUtils.isNullOrEmptyStr(sLoadingState))
          {
            DCDebugTracer.trace("refresh loadint state " + sLoadingState + " " + 
                                oRes.getDeviceID());
            oIsolationTaskInfoObj.setLoadingState(sLoadingState);
          }
        }
      }
      
      if (0 < oRes.getSlotId() 
        && -1 != oRes.getIsIsolationBoard())
      {
        TreeTableNode oNode = getNode(iTaskId, oRes.getDeviceID(), oRes.getSlotId());
        if (null != oNode)
        {
          IsolationTaskInfoObj oBoardInfoObj = (IsolationTaskInfoObj)oNode.getUserObject();
          boolean isIsolationBoard = oRes.getIsIsolationBoard() > 0;
          oBoardInfoObj.setIsolationBoard(isIsolationBoard);
        }
      }
    }
  }
  
  /**
   * 任务消息处理方式
   */
  public void onTaskNotification(TaskEvent oEvent)
  {
    // Dispatches on event type: a list refresh rebuilds the tree, resource progress patches nodes,
    // creation adds and locates a device, and deletion removes task nodes. Other types are only
    // traced.
    TaskEventID iTaskEventType = oEvent.getTaskEventType();
    
    if (TaskEventID.TASK_LIST_REFRESH == iTaskEventType)
    {
      // The tree is rebuilt and the close check runs only when the source is Boolean.TRUE.
      Boolean oIsLastInfo = (Boolean)oEvent.getSource();
      
      if (null != oIsLastInfo && oIsLastInfo.booleanValue())
      {
         initPospiceTaskTable();
         closeIsolationPanel();
      }
    }
    // 设备进度返回 设备返回消息后 重新刷新面板数据 并按照返回结果刷新面板(进度 选择信息)
    else if (TaskEventID.RESOURCE_PROGRESS_NOTIFICATION == iTaskEventType)
    {
      Object oSource = oEvent.getSource();
      // The source is either a map of task id to updated resources or a single resource whose task
      // id travels on the event.
      if (oSource instanceof HashMap)
      {
        HashMap<Integer, List<Resource>> oUpdateResInfoMap = 
          (HashMap<Integer, List<Resource>>)oSource;
        
        Iterator<Integer> oTaskIdItr = oUpdateResInfoMap.keySet().iterator();
        while (oTaskIdItr.hasNext())
        {
          int iTaskId = oTaskIdItr.next().intValue();
          List<Resource> oResLst = oUpdateResInfoMap.get(iTaskId);
          
          Resource oTmpRes;
          
          Iterator<Resource> oResItr = oResLst.iterator();
          while (oResItr.hasNext())
          {
            oTmpRes = oResItr.next();
            
            handleResProgressNotification(iTaskId, oTmpRes);
          }
        }
      }
      else if (oSource instanceof Resource)
      {
        int iTaskId = oEvent.getTaskID();
        handleResProgressNotification(iTaskId,(Resource)oSource);
      }
      else
      {
        return;
      }

      // Once the resources are handled, listeners get a DC_UPDATE_ISOLATION_OPERATION_PROGRESS
      // event and the table is repainted; an unrecognised source has already returned without
      // either.
      TaskEvent oTaskEvent = new TaskEvent(null, 
                                           TaskEventID.DC_UPDATE_ISOLATION_OPERATION_PROGRESS);
      notifyEvent(oTaskEvent);
      
      DCFrameWorkUtil.repaint(m_oSortTreeTablePanel.getTreeTable());
    }
    else if (TaskEventID.DC_CREATE_ISOLATION_TASK_INFO == iTaskEventType)
    {      
      int iTaskId = oEvent.getTaskID();
      int iDevId = oEvent.getDevID();

      // Nodes are only created when the device isn't in the tree yet; the device is located and
      // selected in either case.
      if (null == this.getNode(iTaskId, iDevId))
      {
        createTaskAndAppointedDevNode(iTaskId, iDevId);
        m_oSortTreeTablePanel.updateTreeTable();
      }
      
      locateIsolation(oEvent.getTaskID(), oEvent.getDevID());
    }
    else if (TaskEventID.TASK_DELETION == iTaskEventType)
    {
      if (oEvent.getSource() instanceof List)
      {
        List<Integer> iTaskIds = (List<Integer>) oEvent.getSource();
        int iTaskCount = iTaskIds.size();
        for (int i=0; i<iTaskCount; i++)
        {
          TreeTableNode oTaskNode = getNode(iTaskIds.get(i).intValue(), -1);
          if (null != oTaskNode)
          {
            oTaskNode.removeFromParent();
          }
        }
        // Unlike delTaskNodeInDelTaskNotify, this branch refreshes the table after removing the
        // nodes.
        m_oSortTreeTablePanel.updateTreeTable();
      }
    }
    else
    {
      DCDebugTracer.trace("the event id is " 
                          + iTaskEventType);
    }
  }
  
  /**
   * 根据任务名称和设备ID 定位指定的隔离设备在任务树中的位置
   * @param strTaskName 操作设备所在的任务名称
   * @param iDevId 待定位的隔离设备Id
   * @return 存在时返回true，否则返回false
   */
  public boolean locateIsolation(String strTaskName, int iDevId)
  {
    int iChildCount = m_rootNode.getChildCount();
    int iTaskId = -1;
    TreeTableNode tmpNode = null;
    for (int i=0; i<iChildCount; i++)
    {
      tmpNode = (TreeTableNode)m_rootNode.getChildAt(i);
      IsolationTaskInfoObj nodeInfoObj = (IsolationTaskInfoObj)tmpNode.getUserObject();
      if (strTaskName.equals(nodeInfoObj.getResName()))
      {
        iTaskId = nodeInfoObj.getTaskId();
        break;
      }
      iTaskId = -1;
      tmpNode = null;
    }
    m_oSortTreeTablePanel.expandTree(tmpNode);
    
    int iRow = getSelectingRow(iTaskId, iDevId);
    if (0 <= iRow)
    {
      m_oSortTreeTablePanel.getTreeTable().getTree().setSelectionRow(iRow);
      m_oSortTreeTablePanel.scrollRectToVisible(iRow, 0);
      updateSelectionState();
      return true;
    }
    return false;
  }
  
  /**
   * 根据任务表中的数据信息，初始化树形表格
   */
  private void initPospiceTaskTable()
  {
    // Rebuilds the whole tree from task group 256, one task node with all its devices per task,
    // then updates the table.
    m_rootNode.removeAllChildren();
    
    ITaskGroup oIsolationTaskGroup = 
    TaskDataModel.getInstance().getTaskGroup(256);
    List oTaskLst = oIsolationTaskGroup.getAllTask();
    int iTaskCount = oTaskLst.size();
    for (int j=0; j<iTaskCount; j++)
    {
      ITask oTask = (ITask)oTaskLst.get(j);
      createTaskAndAllDevNode(oTask);
    }
    
    m_oSortTreeTablePanel.updateTreeTable();
    
    // Selecting the first row and recomputing menus is deferred to the event thread, after the
    // rebuild above.
    SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          m_oSortTreeTablePanel.getTreeTable().getSelectionModel().addSelectionInterval(0, 0);
          updateSelectionState();
        }
      });
  }
  
  public JSortTreeTable getSortTreeTable()
  {
    return m_oSortTreeTablePanel.getTreeTable();
  }
  
  /**
   * Compares against the selection recorded by the last handleMenuItemState, not the live table
   * selection. A match needs task, device and slot ids to be equal.
   */
  private boolean isSelected(int iTaskId, Resource oRes)
  {
    if (null != m_oCurrSelectedTaskInfoObj && 0 < m_oCurrSelectedTaskInfoObj.size())
    {
      int iSize = m_oCurrSelectedTaskInfoObj.size();
      IsolationTaskInfoObj oSelectedInfoObj = null;
      for (int i=0; i<iSize; i++)
      {
        oSelectedInfoObj = m_oCurrSelectedTaskInfoObj.get(i);
        if (iTaskId == oSelectedInfoObj.getTaskId()
            && (oRes.getDeviceID() == oSelectedInfoObj.getDevId())
            && (oRes.getSlotId() == oSelectedInfoObj.getSlotId()))
        {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * 任务表格为空时，提示并关闭隔离管理主面板
   */
  void closeIsolationPanel()
  {
    // Acts only when the tree is empty and the task management main panel exists; the message and
    // the panel close then run on the event thread in that order.
    int iChildCount = m_oSortTreeTablePanel.getRoot().getChildCount();
    if (0 >= iChildCount)
    {
      final TaskManagementMainPanel oTaskMgrMainPanel = 
      DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel();
      
      if (null != oTaskMgrMainPanel)
      {
         SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              DCOptionPane.showMessageDialog(
                                             DCFrameWorkUtil.getMainFrame(), 
                                             ResourceManager.getInstance().getResString("CLOSE_ISOLATION_PANEL_SUGGESTION_TEST"), 
                                             ResourceManager.getInstance().getResString("CLOSE_ISOLATION_PANEL_TITLE"), 
                                             1);
              oTaskMgrMainPanel.closeIsolationManagementPanel();
            }
          });
      }
    }
  }
  
  /**
   * 初始化进度框
   * @param iReqId 请求标识
   * @param iCmdCode 消息指令标识
   * @param strTitle 进度框标题
   * @param columnNames 进度框列名
   * @param oBoardInfoMap 单板显示信息，可为null
   */
  protected void initProgressDlg(final int iReqId, final int iCmdCode, 
                               final String strTitle, final String[] columnNames,final HashMap<Integer, String> oBoardInfoMap)
  {
    // With a label map the dialog shows board text for each id; without one it uses the plain
    // constructor. Either way the dialog receives m_oResIdLst, so callers fill that list before
    // this call.
    if (null != oBoardInfoMap)
    {
      m_oCommProgressDlg = new CommonProgressDlg(iCmdCode, this.m_oResIdLst ,columnNames,oBoardInfoMap);
    }
    else
    {
      m_oCommProgressDlg = new CommonProgressDlg(iCmdCode, this.m_oResIdLst, columnNames);
    }
    m_oCommProgressDlg.setProgressDlgId(iReqId);
    m_oCommProgressDlg.setTitle(strTitle);
  }
  
   /**
   * 显示进度框
   * @param iCmdCode 消息指令标识
   */
  private void showProgressDlg(final int iCmdCode)
  {
    // The dialog is shown on the event thread; for command code 44056 (device deletion) the close
    // check then runs in case the deletion emptied the tree.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        m_oCommProgressDlg.setVisible(true);
        //删除隔离设备后，判断是否需要关闭隔离主界面
        if (44056 == iCmdCode)
        {
            closeIsolationPanel();
        }
      }
    });
  }
  /**
   * 释放掉当前隔离任务管理界面中的所有对象，程序变量等对象
   */
  public void disposePanel()
  {
    // Drops the panel's references. It must be the last call on this panel, since most methods
    // dereference m_oSortTreeTablePanel or m_rootNode.
    m_oSortTreeTablePanel = null;
    m_rootNode = null;
    m_oPopupMenu = null;
    if (null != m_oTreeTableSelectionListenerLst)
    {
      m_oTreeTableSelectionListenerLst.clear();
      m_oTreeTableSelectionListenerLst = null;
    }
    if (null != m_oCurrSelectedTaskInfoObj)
    {
      m_oCurrSelectedTaskInfoObj.clear();
      m_oCurrSelectedTaskInfoObj = null;
    }
  }
}
