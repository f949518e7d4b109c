package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.taskmgmt.ITaskManagement;
import com.huawei.dc.taskmgmt.controller.ITaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.LogInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.tasktree.TaskTreePanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * 
 * This is the class to represent task management panel
 * 
 */
public class TaskManagementPanel extends javax.swing.JPanel implements
		IDeviceConfigChangeListener, ITaskManagement {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The m_o vertical split pane. */
    private JSplitPane m_oVerticalSplitPane;

    /** The m_o horizontal split pane. */
    private JSplitPane m_oHorizontalSplitPane;

    /** The m_o task tree panel. */
    private TaskTreePanel m_oTaskTreePanel;

    /** The m_o task table panel. */
    private TaskTablePanel m_oTaskTablePanel;

    /** The m_o operation result pane. */
    private TaskDeviceOperationDetailsPanel m_oOperationResultPane;

    /** The m_ o task sync controller. */
    private ITaskSyncCommController m_oTaskSyncController;

    /** The task asynchronous communication controller. */
    private ITaskAsynCommController m_oTaskAsyncComCtrler;

    /** The m_o task table button panel. */
    private TaskTableButtonPanel m_oTaskTableButtonPanel;

    private DataCenterModuleManager m_oDCModuleMgr;

    /** Constructor */
	public TaskManagementPanel(DataCenterModuleManager dcModuleMgr) {
		// Delegates with the flag set to false.
		this(dcModuleMgr, false);
	}

	/** Constructor */
	public TaskManagementPanel(DataCenterModuleManager dcModuleMgr,
			boolean isAllowClosed) {
		// The flag goes to the JPanel constructor, which takes it as the double-buffering setting.
		super(isAllowClosed);
		m_oDCModuleMgr = dcModuleMgr;
		jbinit();
	}


    /**
     * The <code>JbInit</code> method initializes internal components.
     * 
     */
    private void jbinit() {
        //Create sub panels
        createSubPanels();
        // Order matters: sub panels and both split panes must exist before addPanelsToSplitPanes,
        // which adds the sub panels to the split panes.
        addVerticalSplitPane();
        addHorizontalSplitPane();
        addPanelsToSplitPanes();
        addListenerForDeviceDeletion();
        this.setName("Componenets_DataCenterMainPanel_m_oTaskManagementPanel");
        DCHelpManager.getInstance().enableF1HelpKey(this,
                "HELP_TOPIC_TASK_MGMT");
    }

    /**
     * The <code>addListenerForDeviceDeletion</code> method.
     *
     */
    private void addListenerForDeviceDeletion() 
    {
    	//Add DeviceConfigChangeListener
    	DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(
                this);
    }

    /**
     * The <code>createSubPanels</code> method creates the subpanels.
     *
     */
    private void createSubPanels()
    {
        // The controllers come from overridable getters, but the async one is later cast to
        // TaskAsynCommController, so an override must return that class or construction fails with
        // a ClassCastException.
        m_oTaskSyncController = getTaskController();
        m_oTaskAsyncComCtrler = getTaskAsyncCtrler();

        // Step 1 : Clear the model
        TaskDataModel.getInstance().clearTaskModel();
        // Step 2: Request for task type from HUE
        m_oTaskSyncController.updateTaskTypes();
        
        // Step 3 : Create the GUI components
        m_oTaskTablePanel = new TaskTablePanel(m_oDCModuleMgr);
        m_oTaskTablePanel.setName("TaskMgmt_TaskManagementPanel_m_oTaskTablePanel");
        m_oTaskTablePanel.setMinimumSize(new java.awt.Dimension(350, 100));
        m_oTaskTablePanel.setPreferredSize(new java.awt.Dimension(540, 350));
        DCFrameWorkUtil.setTaskTablePanel(m_oTaskTablePanel);
        
        // The tree panel takes the table panel, so the table panel must be built first.
        m_oTaskTreePanel = new TaskTreePanel(TaskDataModel.getInstance(),
                m_oTaskTablePanel);
        m_oTaskTreePanel.setName("TaskMgmt_TaskManagementPanel_m_oTaskTreePanel");
        m_oTaskTreePanel.setMinimumSize(new java.awt.Dimension(
                200,
                200));
        m_oTaskTreePanel.setPreferredSize(new java.awt.Dimension(
                230,
                200));
        m_oTaskTreePanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        
        m_oOperationResultPane = new TaskDeviceOperationDetailsPanel();
        m_oOperationResultPane.setName("TaskMgmt_TaskManagementPanel_m_oOperationResultPane");
        m_oOperationResultPane.setMinimumSize(new java.awt.Dimension(200, 100));
        m_oOperationResultPane.setPreferredSize(new java.awt.Dimension(230, 200));

        //Step 4 : Add listeners
        m_oTaskTablePanel.addDCEventListener(m_oOperationResultPane);
        // Events flow tree to table; table events go on to the result pane and the button panel.
        m_oTaskTreePanel.addDCEventListener(m_oTaskTablePanel);
        TaskInfoNotifier.getInstance().addTaskNotificationListener(
                m_oTaskTreePanel);
        TaskInfoNotifier.getInstance().addTaskNotificationListener(
                m_oTaskTablePanel);

        //Step 5 : Get task list 
        m_oTaskTablePanel.openGettingTaskLstProgressDlg();
        
        //Step 6 : Set the task table instance in the Async communication controller
        ((TaskAsynCommController)m_oTaskAsyncComCtrler).setTaskTreeTableInstance(m_oTaskTablePanel.getTaskTreeTable());
        
        // The button panel wraps the table panel and is published in ObjectStore under the key
        // "TaskTableButtonPanel".
        m_oTaskTableButtonPanel = new TaskTableButtonPanel(m_oTaskTablePanel);
        ObjectStore.getInstance().putObjectInstance("TaskTableButtonPanel",
                m_oTaskTableButtonPanel);
        
        //Add task table button panel as a listener of task table panel
        m_oTaskTablePanel.addDCEventListener(m_oTaskTableButtonPanel);
    }

    /**
     * The <code>getTaskAsyncCtrler</code> method.
     *
     * @return the task async ctrler
     */
    protected ITaskAsynCommController getTaskAsyncCtrler() 
    {
        return TaskAsynCommController.getInstance();
    }
    
	/**
     * The <code>getTaskController</code> method.
     *
     * @return the task controller
     */
    protected ITaskSyncCommController getTaskController()
    {
        return TaskSyncCommController.getInstance();
    }

    /**
     * The <code>addVerticalSplitPane</code> method creates the vertical split pane. 
     * And adds it to the panel.
     *  
     */
    private void addVerticalSplitPane()
    {
        m_oVerticalSplitPane = new javax.swing.JSplitPane(
                JSplitPane.VERTICAL_SPLIT);
        m_oVerticalSplitPane.setName("TaskMgmt_TaskManagementPanel_m_oVerticalSplitPane");
        m_oVerticalSplitPane.setMinimumSize(new java.awt.Dimension(285, 77));
        m_oVerticalSplitPane.setPreferredSize(new java.awt.Dimension(285, 534));
        m_oVerticalSplitPane.setAutoscrolls(false);
        m_oVerticalSplitPane.setToolTipText("");
        m_oVerticalSplitPane.setContinuousLayout(true);
        m_oVerticalSplitPane.setOneTouchExpandable(false);
        m_oVerticalSplitPane.setDividerSize(6);
        // The divider is placed after the current event-thread task, so it runs only once
        // construction has finished. The value is a pixel offset from the top.
        SwingUtilities.invokeLater(new Runnable() {
            public void run(){
                m_oVerticalSplitPane.setDividerLocation(520);
            }
        });
        // Extra height is shared equally: if the pane grows by 100 px, top and bottom each gain 50
        // px.
        m_oVerticalSplitPane.setResizeWeight(0.5);
        // GridLayout with default arguments has one row and one column, so the single child fills
        // the whole panel.
        this.setLayout(new java.awt.GridLayout());
    }

    /**
     * The <code>addHorizontalSplitPane</code> method creates horizontal split pane.
     *  
     */
    private void addHorizontalSplitPane()
    {
        m_oHorizontalSplitPane = new javax.swing.JSplitPane(
                JSplitPane.HORIZONTAL_SPLIT);
        m_oHorizontalSplitPane.setName("TaskMgmt_TaskManagementPanel_m_oHorizontalSplitPane");
        m_oHorizontalSplitPane.setMinimumSize(new java.awt.Dimension(285, 77));
        m_oHorizontalSplitPane
                .setPreferredSize(new java.awt.Dimension(285, 534));
        m_oHorizontalSplitPane.setAutoscrolls(false);
        m_oHorizontalSplitPane.setContinuousLayout(true);
        m_oHorizontalSplitPane.setOneTouchExpandable(false);
        // The tree starts 200 px wide, which matches its minimum width.
        m_oHorizontalSplitPane.setDividerLocation(200);
        m_oHorizontalSplitPane.setDividerSize(6);
        this.setLayout(new java.awt.GridLayout());
    }
    
    /**
     * The <code>addPanelsToSplitPanes</code> method adds panels to split panes.
     *  
     */
    private void addPanelsToSplitPanes() 
    {
        // Stacks the table above its button row in the top half of the vertical split.
        Box m_oBoxLayout = Box.createVerticalBox();
        m_oBoxLayout.add(m_oTaskTablePanel);
        m_oBoxLayout.add(m_oTaskTableButtonPanel);

        java.awt.GridLayout oGridLayout = new java.awt.GridLayout();
        JPanel oTopPanel = new javax.swing.JPanel(oGridLayout);
        oTopPanel.add(m_oBoxLayout);
        // Set the top and bottom sides of vertical split pane
        m_oVerticalSplitPane.add(oTopPanel, javax.swing.JSplitPane.TOP);
        m_oVerticalSplitPane.add(m_oOperationResultPane,
                javax.swing.JSplitPane.BOTTOM);
        // Add left and right sides for horizontal split pane
        m_oHorizontalSplitPane.add(m_oTaskTreePanel,
                javax.swing.JSplitPane.LEFT);
        m_oHorizontalSplitPane.add(m_oVerticalSplitPane,
                javax.swing.JSplitPane.RIGHT);
        // Add the the horizontal split pane to this Task Management panel
        this.add(m_oHorizontalSplitPane, null);
    }

    /**
     * The <code>handleDeviceDeleteNotification</code> method handles the device
     * delete notification.
     * 
     * @param oDeviceInfoList
     *            the device info list
     */
    private void handleDeviceDeleteNotification(
            final AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        // Create a new thread for handling the resource deletion.
        Thread oThread = new Thread(new Runnable() {
            public void run() {
                // A null or empty list sends no events.
                if ((null == oDeviceInfoList) || (0 == oDeviceInfoList.size())) {
                    return;
                }
                
                // Fill device info to resource
            	int noOfDevices = oDeviceInfoList.size();
                AsnDCDeviceSubmapNtfnInfo asnDeviceInfo = null;
                // Only the initial capacity; the list grows for more devices.
                List oResList = new ArrayList(4);
                Resource oResource = null;
                for (int i=0; i<noOfDevices; ++i) 
                {
                	// Each element must be an AsnDCDeviceSubmapNtfnInfo. Each Resource carries
                	// only the device ID.
                	asnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
                	oResource = new Resource();
                	oResource.setDeviceID(asnDeviceInfo.oDeviceInfo.iDevId.intValue());
                	oResList.add(oResource);
                }
                
                //Only if Resources are present then create ResourceDeletion event.
                TaskEvent taskEvent = new TaskEvent(oResList,
                        TaskEventID.RESOURCE_DELETION);
                // The model is told of the deleted resources before listeners get the refresh
                // event.
                TaskDataModel.getInstance().notifyTaskEvent(taskEvent);
                TaskEvent oTaskEvent = new TaskEvent(Boolean.TRUE,
                        TaskEventID.TASK_LIST_REFRESH);
                TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
            }
        });
        // The caller returns at once. Both notifications are sent from this new thread, not from
        // the Swing event thread.
        oThread.start();
    }

    /**
     * The <code>disposePanel</code> method disposes the panel.
     * 
     */
    public void disposePanel() {
        //UnRegister the listener
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(
                this);
        // Unregistering comes first, so no new device notifications arrive during teardown. The
        // null checks let a second call pass without error.
        this.removeAll();
        if (null != m_oTaskTreePanel) {
            m_oTaskTreePanel.disposePanel();
            m_oTaskTreePanel = null;
        }
        
        if (null != m_oTaskTablePanel) {
            m_oTaskTablePanel.disposePanel();
            m_oTaskTablePanel = null;
        }
        
        if (null != m_oTaskTableButtonPanel) {
            m_oTaskTableButtonPanel.disposePanel();
            m_oTaskTableButtonPanel = null;
        }
        
        if (null != m_oOperationResultPane) {
            m_oOperationResultPane.disposePanel();
            m_oOperationResultPane = null;

            // Log listeners are cleared only when the result pane was still present.
            LogInfoNotifier.getInstance().clearAllListeners();
        }

        if (null != m_oVerticalSplitPane) {
            m_oVerticalSplitPane.removeAll();
            m_oVerticalSplitPane = null;
        }
        
        if (null != m_oHorizontalSplitPane) {
            m_oHorizontalSplitPane.removeAll();
            m_oHorizontalSplitPane = null;
        }
        
        m_oTaskSyncController = null;
        m_oTaskAsyncComCtrler = null;
    }

    /**
     * The <code>refreshTaskManagement</code> method handles the refresh
     * functionality of taskmanagement panel.
     */
    public void refreshTaskManagement() {
        // Reads the singletons directly rather than through the overridable getters.
        m_oTaskSyncController = TaskSyncCommController.getInstance();
        m_oTaskAsyncComCtrler = TaskAsynCommController.getInstance();

        // Clear the Task model
        TaskDataModel.getInstance().clearTaskModel();
        // Get task types from server
        m_oTaskSyncController.updateTaskTypes();
        // Refresh tree and table
        m_oTaskTreePanel.refreshData();
        // Requires that disposePanel has not run, because the tree and table fields are used
        // without null checks. The model is cleared and task types reloaded before the views
        // refresh. The task list is requested only afterwards.
        m_oTaskTablePanel.refreshData();
        // Get Task List
        m_oTaskAsyncComCtrler.getTaskList();

        //Open waiting dialog
        m_oTaskTablePanel.openGettingTaskLstProgressDlg();
    }

    /**
     * Sets the help key value.
     * 
     * @param strHelpKeyValue
     *            the new help key value
     */
    public void setHelpKeyValue(String strHelpKeyValue) {
        // Replaces the help topic set during construction.
        DCHelpManager.getInstance().enableF1HelpKey(this, strHelpKeyValue);
    }
    
    /**
     * The <code>handleDeviceConfigNotification</code> method handles the
     * device config add and delete notifications are forwarded to this method
     * for further processing.
     * 
     * @param iEventType
     *            the event type which can be device add, delete etc.
     * @param deviceInfoList
     *            the device info list
     */
    public void handleDeviceConfigNotification(int iEventType,
            AsnDCDeviceSubmapNtfnInfoLst deviceInfoList) {
        // Only event types 1 and 7 are acted on, both through the deletion handler; all other
        // types are ignored.
        switch (iEventType) {
        case 1:
        case 7:
        	handleDeviceDeleteNotification(deviceInfoList);
            break;
        default:
            break;
        }
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.ITaskManagement#getTitle()
     */
    public String getTitle() {
        // The tab title is read from the resource bundle key, not hard-coded.
        return ResourceManager.getInstance().getResString(
                "TASK_MANAGEMENT_TAB_TITLE");
    }
}
