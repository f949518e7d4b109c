/*
 * Hosts the task management window: a closeable tabbed pane with a fixed task management tab and,
 * when needed, one isolation management tab. The panel listens to the shared task notifier. A
 * TASK_LIST_REFRESH carrying TRUE adds the isolation tab if the isolation task group has tasks,
 * unless the event follows this panel's own refresh. A create-isolation event adds and selects
 * that tab. Refresh and dispose are passed to every tab that implements ITaskManagement. Window
 * activation, deactivation, opening and closing toggle shared toolbar and menu state.
 */
package com.huawei.dc.taskmgmt;

import com.huawei.dc.adapter.swimap.iview.templates.tabbedpane.DCCloseableTabbedPane;
import com.huawei.dc.adapter.swimap.iview.templates.tabbedpane.DCCloseableTabbedPaneListener;
import com.huawei.dc.adapter.swimap.mdi.DCExtendedWindow;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.isolation.view.IsolationManagementPanel;
import com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.common.TaskManagementPanel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Panel for Data center task management module.
 * 
 */
public class TaskManagementMainPanel extends DCExtendedWindow implements ITaskManagement, ITaskNotificationListener {
    
    private static final long serialVersionUID = 1L;
    
    private DataCenterModuleManager m_oDCModuleMgr = null;
    
    private DCCloseableTabbedPane m_oTabbedPane = null;
    
    private TaskManagementPanel m_oTaskMgrPanel = null;
    
    /**
     * Set by refreshTaskManagement and cleared by the next TASK_LIST_REFRESH notification,
     * whatever its source; while set, that notification does not auto-add the isolation tab.
     */
    private boolean m_isRefreshOperation = false;
    
    /**
     * Constructor.
     * 
     * @param dcModuleMgr --<br>
     *            DataCenterModuleManager
     * 
     */
    public TaskManagementMainPanel(DataCenterModuleManager dcModuleMgr) {
        m_oDCModuleMgr = dcModuleMgr;
        setTitle(ResourceManager.getInstance().getResString("TASK_MANAGEMENT_TAB"));
        setLayout(new BorderLayout());
        
        // Registered here and again in windowOpened; windowClosed removes it.
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        // Initialize the UI assigned to this panel
        jInit();
    }
    
    /**
     * Get the task management panel in main panel.
     * @return the task management panel.
     */
    public TaskManagementPanel getM_oTaskMgrPanel() {
        return m_oTaskMgrPanel;
    }
    
    /**
     * Builds the tabbed pane before any tab lookup can run, attaches the close listener, then adds
     * the task management panel as the first tab.
     */
    private void jInit() {
        m_oTabbedPane = new DCCloseableTabbedPane();
        m_oTabbedPane.addCloseableTabbedPaneListener(new TabCloseListener());
        m_oTaskMgrPanel = new TaskManagementPanel(m_oDCModuleMgr);

        m_oTabbedPane.addCloseableTab(m_oTaskMgrPanel.getTitle(), m_oTaskMgrPanel, false);

        this.add(m_oTabbedPane, BorderLayout.CENTER);
    }
    
    /**
     * When user click the menu item display the isolation management tab.
     */
    public void showIsolationManagementPanel() {

        // Does nothing when the isolation group is absent or empty; otherwise the tab is added or
        // reused and selected, and the isolation info panel gets a refresh event.
        if (isContainIsolationTask()) {
            addIsolationManagementPanel(true);

            // do the refresh operation for isolation task.
            IsolationTaskInfoPanel oIsolationTaskInfoPanel = DCFrameWorkUtil.getIsolationTaskInfoPanel();
            if (null != oIsolationTaskInfoPanel) {
                // TRUE as source is the same shape that onTaskNotification treats as the last
                // piece of task list information.
                TaskEvent oTaskEvent = new TaskEvent(Boolean.TRUE, TaskEventID.TASK_LIST_REFRESH);

                oIsolationTaskInfoPanel.notifyEvent(oTaskEvent);
            }
        }
    }
    
    /**
     * Close the isolation management panel.
     * 
     */
    public void closeIsolationManagementPanel() {
        // The tab is found by its localized title, so this only works while the isolation panel's
        // getTitle returns this same resource string.
        String strTitle = ResourceManager.getInstance().getResString("ISOLATION_MANAGEMENT_TAB_TITLE");

        // get the component
        Component oComponent = getTabComponent(strTitle);
        if (null != oComponent) {
            m_oTabbedPane.remove(oComponent);

            // The cast holds because getTabComponent only returns components that implement
            // ITaskManagement.
            ITaskManagement oIsolationTaskManagement = (ITaskManagement) oComponent;
            oIsolationTaskManagement.disposePanel();
        }
    }

    /**
     * add the isolation managemment panel.
     * @param isSelected add the component is selected.
     */
    private synchronized void addIsolationManagementPanel(boolean isSelected) {
        DCDebugTracer.traceDetail("TaskManagementMainPanel#addIsolationManagementPanel start");
        String strTitle = ResourceManager.getInstance().getResString("ISOLATION_MANAGEMENT_TAB_TITLE");
        // The method is synchronized on this panel, so a notification and a menu action cannot
        // both find no tab and each add one.
        Component oComponent = getTabComponent(strTitle);

        // An existing tab is reused, so calls through this method keep at most one isolation tab.
        if (null == oComponent) {
            IsolationManagementPanel oIsolationMgrPanel = new IsolationManagementPanel();

            m_oTabbedPane.addCloseableTab(oIsolationMgrPanel.getTitle(), oIsolationMgrPanel, false);

            oComponent = oIsolationMgrPanel;
        }

        if (isSelected) {
            m_oTabbedPane.setSelectedComponent(oComponent);
        }
        DCDebugTracer.traceDetail("TaskManagementMainPanel#addIsolationManagementPanel end");
    }

    /**
     * Get the tab Component by title.
     * @param strTitle the component title.
     * @return the component with specified title.
     */
    private Component getTabComponent(final String strTitle) {
        // Linear scan of all tabs, comparing getTitle of ITaskManagement tabs only; returns the
        // first match, or null when none matches or there are no tabs.
        int iTabCount = m_oTabbedPane.getTabCount();

        for (int i = 0; i < iTabCount; i++) {
            Component oComponent = m_oTabbedPane.getComponentAt(i);

            if (oComponent instanceof ITaskManagement) {
                if (((ITaskManagement) oComponent).getTitle().equals(strTitle)) {
                    return oComponent;
                }
            }
        }

        return null;
    }
    
    /**
     * Handles user tab closes: tabClosing disposes and removes the component itself, then returns
     * true to let the close proceed.
     */
    class TabCloseListener implements DCCloseableTabbedPaneListener {
        public void tabClosed(Component oComponent) {
            // No need to check for unsaved contents for any tab panel before it
            // is closed
        }

        public boolean tabClosing(Component oComponent) {
            removeComponentAtIndex(oComponent);

            return true;
        }
    }
    
    /**
     * Null is ignored; the panel is disposed before it leaves the tabbed pane.
     */
    private void removeComponentAtIndex(final Component oComponent) {
        if (null == oComponent) {
            return;
        }

        if (oComponent instanceof ITaskManagement) {
            ((ITaskManagement) oComponent).disposePanel();
        }
        m_oTabbedPane.remove(oComponent);
    }
    
    /**
     * Clean the resource of this panel.
     */
    @Override
    public void disposePanel() {
        // Clear all the tabs
        int iTabCount = m_oTabbedPane.getTabCount();

        // Tabs are disposed but left in the pane; the shared task model and ObjectStore entries
        // are cleared after every tab has been disposed.
        for (int i = 0; i < iTabCount; i++) {
            Component oComponent = m_oTabbedPane.getComponentAt(i);

            if (oComponent instanceof ITaskManagement) {
                ((ITaskManagement) oComponent).disposePanel();
            }
        }

        TaskDataModel.getInstance().clearTaskModel();
        ObjectStore.getInstance().removeObjectInstance("TaskMgmtOperationSelectionPanel");
        ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
        ObjectStore.getInstance().removeObjectInstance("TaskMgmtOperationSelectionPanel");
        ObjectStore.getInstance().removeObjectInstance("TaskTableButtonPanel");
    }
    
    /**
     * Refresh the current selected control.
     */
    @Override
    public void refreshTaskManagement() {
        // The flag is set before the tabs refresh, so the TASK_LIST_REFRESH that follows is not
        // used to open the isolation tab.
        this.m_isRefreshOperation = true;
        // Get all the tabs and take action
        int iTabCount = m_oTabbedPane.getTabCount();

        for (int i = 0; i < iTabCount; i++) {
            Component oComponent = m_oTabbedPane.getComponentAt(i);

            if (oComponent instanceof ITaskManagement) {
                ((ITaskManagement) oComponent).refreshTaskManagement();
            }
        }

    }
    
    /**
     * When the main panel is selected,the tool bar button enable.
     * 
     */
    @Override
    public void windowActivated() {
        DCDebugTracer.trace("TaskManagementMainPanel.windowActivated() start");
        super.windowActivated();

        // Toolbar icon visibility changes later on the event dispatch thread, while the menu item
        // and buttons below change immediately.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });

        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "TaskManagement", false);
        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(false);

        TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        // While the task table is still fetching task information, refreshTree stays disabled and
        // the method returns early. This skips the upgrade-failure dialog and requestFocus.
        if (null != oTaskTablePanel && oTaskTablePanel.isGettingTaskInfo()) {
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
            return;
        }
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);

        // A pending upgrade-failure dialog is centred on this window and shown each time the
        // window is activated.
        if (null != DCFrameWorkUtil.getUpgradeFaildDlg()) {
            DCFrameWorkUtil.getUpgradeFaildDlg().locateToCentre(this);
            DCFrameWorkUtil.visibleUI(DCFrameWorkUtil.getUpgradeFaildDlg());
        }

        requestFocus();
        DCDebugTracer.trace("TaskManagementMainPanel.windowActivated() end");
    }
    
    @Override
    public void windowDeactivated() {
        // The reverse of windowActivated: hides the toolbar icons and enables the TaskManagement
        // menu item and button again.
        DCDebugTracer.trace("TaskManagementMainPanel.windowDeactivated() start");
        super.windowDeactivated();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });

        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "TaskManagement", true);
        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(true);
        DCDebugTracer.trace("TaskManagementMainPanel.windowDeactivated() end");
    }
    
    /**
     * To hide the beldatra toolbar icons and closes the main panel.
     * 
     */
    public void windowClosed() {
        // Tabs and shared model are disposed first; then the companion TaskInfoPanel is closed,
        // the shared task table reference is cleared and notifications stop.
        disposePanel();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });
        m_oDCModuleMgr.closePanel("TaskInfoPanel");
        DCFrameWorkUtil.setTaskTablePanel(null);

        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
    }
    
    /**
     * Opens the main panel.
     * 
     */
    public void windowOpened() {
        // Opens the companion TaskInfoPanel that windowClosed closes, and registers for
        // notifications again.
        m_oDCModuleMgr.openPanel("TaskInfoPanel");

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);

        TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        // Mirrors windowActivated: refreshTree stays disabled while task information is still
        // being fetched.
        if (null != oTaskTablePanel && oTaskTablePanel.isGettingTaskInfo()) {
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        }
    }
    
    /**
     * Gets the task event from the task notifier class.
     * 
     * @param oEvent --<br>
     *            TaskEvent type
     */
    @Override
    public void onTaskNotification(TaskEvent oEvent) {
        // Example: the flag is false, a TASK_LIST_REFRESH arrives with source TRUE, and the
        // isolation group holds tasks, so the isolation tab is added without selecting it. The
        // same event after refreshTaskManagement only clears the flag.
        TaskEventID enTaskEventType = oEvent.getTaskEventType();
        if (TaskEventID.TASK_LIST_REFRESH == enTaskEventType) {
            if (!this.m_isRefreshOperation) {
                // For this event type the source must be a Boolean or null; a null or FALSE source
                // adds nothing.
                Boolean oIsLastInfo = (Boolean) oEvent.getSource();
                if (null != oIsLastInfo && oIsLastInfo) {
                    if (isContainIsolationTask()) {
                        addIsolationManagementPanel(false);
                    }
                }
            }
            this.m_isRefreshOperation = false;
        } else if (TaskEventID.DC_CREATE_ISOLATION_TASK_INFO == enTaskEventType) {
            // A create-isolation event adds and selects the tab without checking whether the
            // isolation group has tasks.
            addIsolationManagementPanel(true);
        } else {
            DCDebugTracer.trace("TaskManagementMainPanel the task event id is " + enTaskEventType);
        }
    }
    
    /**
     * Find the root task group for isolation management.
     * 
     * @return true is contain isolation management.
     */
    private boolean isContainIsolationTask() {
        // get the isolation task group
        ITaskGroup oTaskGroup = TaskDataModel.getInstance().getTaskGroup(256);

        // True only when the group exists and its task list is non-null and non-empty.
        if (null != oTaskGroup) {
            List<ITask> oTaskLst = oTaskGroup.getAllTask();

            if (null != oTaskLst && 0 < oTaskLst.size()) {
                return true;
            }
        }

        return false;
    }

    public Rectangle getWindowBounds() {
        // Fixed bounds at the origin, sized by the data center window constants.
        return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
    }
}
