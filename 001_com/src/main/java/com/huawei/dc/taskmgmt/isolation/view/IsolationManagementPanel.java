/*
 * Builds the device isolation and recovery tab and wires its panels together. The task info panel
 * sits at the top, and below it the operation list and operation details panels sit side by side
 * above an operation log panel. The constructor registers the task info panel with
 * TaskInfoNotifier and DCFrameWorkUtil. It subscribes the list and log panels to that panel's
 * selection events, and it connects the list panel to the details panel so a selection flows from
 * task info to list to details. disposePanel removes the log and task info panels from their
 * notifiers, clears the DCFrameWorkUtil reference, resets the isolation controller and drops its
 * own references.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.taskmgmt.ITaskManagement;
import com.huawei.dc.taskmgmt.controller.LogInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.isolation.controller.IsolationTaskAsynCommController;
import com.huawei.dc.taskmgmt.view.common.TaskDeviceOperationLogPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 该类负责设备隔离与恢复Tab页面.
 */
public class IsolationManagementPanel extends JPanel implements ITaskManagement
{
	/**
	 * default SerialVersionUID.
	 */
	private static final long serialVersionUID = -909420372345255332L;
	
	/**
	 * Outer split: task info panel on top, m_oOprVerticalSplitPane below.
	 */
	private JSplitPane m_oVerticalSplitPane;
	
	/**
	 * Inner split: the list/details split on top, the operation log panel below.
	 */
	private JSplitPane m_oOprVerticalSplitPane;
	
	/**
	 * Holds the operation list on the left and the operation details on the right.
	 */
	private JSplitPane m_oHorizontalSplitPane;
	
	/**
	 * m_oIsolationTaskInfoPanel IsolationTaskInfoPanel taskInformation panel.
	 */
	private IsolationTaskInfoPanel m_oIsolationTaskInfoPanel;
	
	/**
	 * m_isolationOprLogPanel represents the log panel 
	 * to display the log information of selected task or device.
	 */
	TaskDeviceOperationLogPanel m_isolationOprLogPanel;
	
	/**
	 * Constructor.
	 */
	public IsolationManagementPanel()
	{
	     // The layout must be BorderLayout before jInit adds the outer split at CENTER.
	     super();
	     this.setLayout(new BorderLayout());
	     jInit();
	}
	
	/**
	 * Layout design.
	 */
	private void jInit()
	{
		m_oVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		m_oVerticalSplitPane.setDividerSize(6);
		m_oVerticalSplitPane.setContinuousLayout(true);
		// Starts the task info area 500 pixels tall; resize weight 1 then gives all extra height
		// to the top component and takes shrinkage from it first.
		m_oVerticalSplitPane.setDividerLocation(500);
		m_oVerticalSplitPane.setResizeWeight(1);
		
		m_oOprVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		m_oOprVerticalSplitPane.setDividerSize(6);
		m_oOprVerticalSplitPane.setContinuousLayout(true);
		// The inner split starts its top part at 245 pixels and, with weight 1, also lets the top
		// part absorb resizing.
		m_oOprVerticalSplitPane.setDividerLocation(245);
		m_oOprVerticalSplitPane.setOneTouchExpandable(true);
		m_oOprVerticalSplitPane.setResizeWeight(1);
		
		m_oHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		m_oHorizontalSplitPane.setDividerSize(6);
		m_oHorizontalSplitPane.setContinuousLayout(true);
		// The horizontal split keeps the default resize weight, so the details panel on the right
		// absorbs width changes and the list stays 145 pixels wide.
		m_oHorizontalSplitPane.setDividerLocation(145);
		
		//创建隔离任务信息面板
		m_oIsolationTaskInfoPanel = new IsolationTaskInfoPanel();
		//将IsolationTaskInfoPanel注册为TaskInfoNotifier的任务通知监听器
		TaskInfoNotifier.getInstance().addTaskNotificationListener(m_oIsolationTaskInfoPanel);
		// Published so other code can reach this panel through DCFrameWorkUtil; disposePanel sets
		// it back to null.
		DCFrameWorkUtil.setIsolationTaskInfoPanel(m_oIsolationTaskInfoPanel);
		
		IsolationOperationListPanel devOprLstPanel = new IsolationOperationListPanel();
		// Task or device selections in the task info panel drive the operation list.
		m_oIsolationTaskInfoPanel.addSelectiongEvent(devOprLstPanel);
		m_oHorizontalSplitPane.add(devOprLstPanel,"left");
		IsolationOperationDetailsPanel operationDetailsPanel = new IsolationOperationDetailsPanel();
		// The list must know the details panel before any selection event arrives, because it
		// calls it without a null check.
		devOprLstPanel.setOperationDetailsPanel(operationDetailsPanel);
		m_oHorizontalSplitPane.add(operationDetailsPanel,"right");
		m_oOprVerticalSplitPane.add(m_oHorizontalSplitPane,"top");
		
		m_isolationOprLogPanel = new TaskDeviceOperationLogPanel(true);
	    m_oIsolationTaskInfoPanel.addSelectiongEvent(m_isolationOprLogPanel);
		// The string constraints "left", "right", "top" and "bottom" are the values of
		// JSplitPane's LEFT, RIGHT, TOP and BOTTOM placements.
		m_oOprVerticalSplitPane.add(m_isolationOprLogPanel,"bottom");
		
		m_oVerticalSplitPane.add(m_oIsolationTaskInfoPanel,"top");
		m_oVerticalSplitPane.add(m_oOprVerticalSplitPane,"bottom");
		this.add(m_oVerticalSplitPane,BorderLayout.CENTER);
		// Pressing F1 anywhere in this tab opens the HELP_TOPIC_TASK_ISOLATION help topic.
		DCHelpManager.getInstance().enableF1HelpKey(this,"HELP_TOPIC_TASK_ISOLATION");
	}
	
	/**
	 * Disposing the panel.
	 */
	@Override
	public void disposePanel()
	{
		// Undoes the notifier registrations so the notifiers stop calling panels of a disposed
		// tab.
		LogInfoNotifier.getInstance().removeNotificationListener(m_isolationOprLogPanel);
	     
	     //从DCFrameWorkUtil和TaskInfoNotifier中移除面板对象
	     DCFrameWorkUtil.setIsolationTaskInfoPanel(null);
	     TaskInfoNotifier.getInstance().removeTaskNotificationListener(m_oIsolationTaskInfoPanel);
	     
	     // Resets the shared isolation controller singleton as part of closing the tab.
	     IsolationTaskAsynCommController.getInstance().setToNULL();
	    
	     m_oIsolationTaskInfoPanel  = null;
	     
	     m_isolationOprLogPanel = null;
	}
	
	/**
	 * Nothing is refreshed on request; updates reach these panels through notifier and selection
	 * events instead.
	 */
	@Override
    public void refreshTaskManagement()
    {
    }

	/**
     * Get title name.
     * @return The title name
     */
	@Override
	public String getTitle()
	{
		// The tab title comes from the resource bundle key ISOLATION_MANAGEMENT_TAB_TITLE.
		return ResourceManager.getInstance().getResString("ISOLATION_MANAGEMENT_TAB_TITLE");
	}

}/* end of IsolationManagementPanel */
