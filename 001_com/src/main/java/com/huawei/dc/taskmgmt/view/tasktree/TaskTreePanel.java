package com.huawei.dc.taskmgmt.view.tasktree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.event.TaskTreeSelectionEvent;
import com.huawei.dc.common.framework.interfaces.DCEventRegisterInterface;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeHelper;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.TaskGroup;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.view.common.TaskManagementPopupMenuManager;
import com.huawei.dc.taskmgmt.view.common.TaskMenuItemHandler;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;

import gnu.trove.TIntArrayList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class is Task Tree Panel which displays the task tree. This panel
 * contains task tree, task group tree, task status nodes(Not Run, In Progress,
 * Completed).
 * 
 */
public class TaskTreePanel extends JPanel implements DCEventRegisterInterface, ITaskNotificationListener
{
    /**
     * Holds the default serial version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * It stores the JTree object.
     */
    private JTree m_oTaskTree;

    /**
     * It stores the TaskDataModel object.
     */
    private ITaskDataModel m_oTaskDataModel;

    /**
     * It stores the DefaultTreeModel object.
     */
    protected DefaultTreeModel m_oTaskTreeModel;

    /**
     * It stores the JScrollPane object.
     */
    private JScrollPane m_oScrollPane;

    /**
     * It stores the List of listeners.
     */
    private List<DCTreeEventListener> m_oListenerList;

    /**
     * It stores the root node of tree. This will be used for tree update.
     */
    private DefaultMutableTreeNode m_oRootNode;

    /**
     * Flag passed to the listeners with each tree selection event, marking it
     * as an automatic tree event.
     */
    private boolean m_bIsAutoTreeEvent = false;

    /**
     * Initial capacity of the listener list.
     */
    private static final int LISTENER_LIST_DEFAULT_COUNT = 1;

    /**
     * It stores Task Table Panel.
     */
    private TaskTablePanel m_oTaskTablePanel;

    /**
     * This is popup menu object.
     */
    private TaskManagementPopupMenuManager m_oPopupMenuManager;

    /**
     * This is Task Menu Item Handler
     */
    private TaskMenuItemHandler m_oTaskMenuItemHandler;

    /**
     * This is a Constructor for Task Tree
     * 
     * @param oTaskModel
     *            TaskDataModel
     * @param taskTablePanel
     *            TaskTablePanel
     */
    public TaskTreePanel(ITaskDataModel oTaskModel, TaskTablePanel taskTablePanel)
    {
        // save the data model.
        this.m_oTaskDataModel = oTaskModel;
        // Stored before jInit, because jInit passes it to the menu handler and the popup manager.
        this.m_oTaskTablePanel = taskTablePanel;

        jInit();
    }

    /**
     * It performs initialization of Task Tree and scroll. Create Task Tree and
     * set on scroll pane.
     */
    private void jInit()
    {
        setLayout(new BorderLayout());
        createTaskTree();

        // create the scroll tree.
        m_oScrollPane = new JScrollPane(m_oTaskTree);
        m_oScrollPane.setName("TaskMgmt_TaskTreePanel_m_oScrollPane");
        add(m_oScrollPane);

        // create the popup menu manager
        m_oTaskMenuItemHandler = new TaskMenuItemHandler(m_oTaskTablePanel);
        // The table panel must be non-null and must already hold its tree table when this panel is
        // constructed.
        m_oPopupMenuManager = new TaskManagementPopupMenuManager(m_oTaskTablePanel.getTaskTreeTable(),
                m_oTaskMenuItemHandler);

        // create the list for storing the listeners.
        m_oListenerList = new ArrayList<DCTreeEventListener>(LISTENER_LIST_DEFAULT_COUNT);
    }

    /**
     * This method will create Task tree pane.
     */
    private void createTaskTree()
    {
        // create the task tree.
        m_oTaskTree = new JTree();
        m_oTaskTree.setName("TaskMgmt_TaskTreePanel_m_oTaskTree");
        // get the tree model from tree.
        m_oTaskTreeModel = (DefaultTreeModel) m_oTaskTree.getModel();

        // populate the task tree.
        populateTaskTree();

        setBackground(Color.white);

        // expand tree at root node.
        expandTreeAtRoot();

        // With single selection, the new lead path is the one selected node.
        m_oTaskTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_oTaskTree.setShowsRootHandles(true);

        // initialize tree cell renderer.
        initializeTreeCellRenderer();

        // initialize tree selection listener.
        initializeTreeSelectionListener();

        // It will set selection on root
        initDefaultSelection();
    }

    /**
     * This method will set default selection on root.
     */
    private void initDefaultSelection()
    {
        // The selection listener is already installed, so selecting row 0 queues its own root
        // notification through valueChanged. The notifyEvent call below then queues a second one.
        m_oTaskTree.setSelectionRow(0);

        // set the notification.
        TaskTreeSelectionEvent eventObj = new TaskTreeSelectionEvent(m_oRootNode.getUserObject());
        // short pause before adding the mouse listener and notifying
        try
        {
            // Blocks the constructing thread for 300 ms. An interrupt only ends the pause early.
            Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
        }

        m_oTaskTree.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent e)
            {
                generateMouseAdapterForTree(e);
            }
        });
        notifyEvent(eventObj);
    }

    /**
     * This method will generate MouseAdapter for Tree.
     * 
     * @param e
     *            MouseEvent object
     */
    private void generateMouseAdapterForTree(MouseEvent e)
    {
        // The refresh time and the selected-count label are updated on every mouse release on the
        // tree, before the button check.
        DCFrameWorkUtil.getTaskTableButtonPanel().setRefreshDateTime();
        DCFrameWorkUtil.getTaskTableButtonPanel().refreshSelectedTaskCountLabel();

        // The popup path is taken only for a single-click release whose modifiers carry
        // BUTTON3_MASK but not BUTTON1_MASK. BUTTON3_MASK has the same value as META_MASK, so a
        // release with Meta held is also accepted.
        if ((0 == (e.getModifiers() & InputEvent.BUTTON1_MASK)) && (0 != (e.getModifiers() & InputEvent.BUTTON3_MASK))
                && (e.getID() == MouseEvent.MOUSE_RELEASED) && (e.getClickCount() == 1))
        {
            // handle mouse pressed for popup menu
            taskTree_MousePressed(e);
        }

    }

    /**
     * handle mouse pressed for popup menu
     * 
     * @param oMouseEvent
     *            - MouseEvent
     */
    private void taskTree_MousePressed(MouseEvent oMouseEvent)
    {
        DCSortableTreeTable oTaskTreeTable = m_oTaskTablePanel.getTaskTreeTable();

        // enable jTable row at mouse point
        int iClickedRow = oTaskTreeTable.rowAtPoint(oMouseEvent.getPoint());
        boolean bIsClickedRowSelected = false;

        int[] nRows = oTaskTreeTable.getSelectedRows();
        if (nRows.length > 0)
        {
            for (int i = 0; i < nRows.length; i++)
            {
                if (nRows[i] == iClickedRow)
                {
                    bIsClickedRowSelected = true;
                    break;
                }
            }
        }

        // if selected row is not clicked row then deselect it and make clicked
        // row as selected row
        if (bIsClickedRowSelected == false)
        {

            ListSelectionModel selectionModel = oTaskTreeTable.getSelectionModel();
            selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }
        // Read again so nRows includes the clicked row when it was just selected.
        nRows = oTaskTreeTable.getSelectedRows();
        
        JPopupMenu oPopupMenu = null;
        try
        {
            // Every selected table row is deselected before the popup is built. A failure while
            // deselecting is traced and does not stop the popup.
            removeTableFocus(oTaskTreeTable, nRows);
            oPopupMenu = m_oPopupMenuManager.enableOnlyCreateTaskItem();

            oPopupMenu.show(m_oTaskTree, oMouseEvent.getX(), oMouseEvent.getY());
        }
        catch (Exception e)
        {
            // Any failure while building or showing the popup is traced and reported in an error
            // dialog.
            DCDebugTracer.trace("[menu] popup menu load fail error detail : ");
            DCDebugTracer.trace(e);
            DCDebugTracer.traceError(e.getMessage());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("POPUP_MENU_LOAD_FAIL_ERROR"), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);

        }

    }

    private void removeTableFocus(DCSortableTreeTable oTaskTreeTable, final int[] nRows)
    {
        try
        {
            for (int nRow : nRows)
            {
                oTaskTreeTable.removeRowSelectionInterval(nRow, nRow);
            }
        }
        catch (Exception ignore)
        {
            DCDebugTracer.trace(ignore);
        }
    }

    /**
     * It performs population of task tree. Tree structure :-
     * 
     *          RootNodeTitle
     *              TaskGroup1
     *                  NotRun
     *                  InProgress
     *                  Completed
     *              TaskGroup2
     *                  NotRun
     *                  InProgress
     *                  Completed
     *              TaskGroup3
     *              ...
     *              ...
     */
    private void populateTaskTree()
    {
        // create the root node and add to tree.
        TaskTreeNodeInfo oRootNodeInfo = new TaskTreeNodeInfo(m_oTaskDataModel);
        m_oRootNode = new DefaultMutableTreeNode(oRootNodeInfo);
        m_oTaskTreeModel.setRoot(m_oRootNode);
        Collection<ITaskGroup> arrTaskGroups = getOrderedTaskGroupList();

        ITaskGroup oTaskGroup = null;
        int iGroupID = -1;

        TIntArrayList oSupportGroups = TaskModelUtil.getSupportGroupLst();
        Iterator oGroupItr = arrTaskGroups.iterator();

        while (oGroupItr.hasNext())
        {
            oTaskGroup = (ITaskGroup) oGroupItr.next();
            iGroupID = oTaskGroup.getTaskGroupId();
            // Groups missing from the support list get no node.
            if (oSupportGroups.contains(iGroupID))
            {
                // populate task group tree for specified task group Info.
                populateTaskGroupTree(oTaskGroup, m_oRootNode);
            }
        }

    }

    /**
     * This method will return the list of task groups ordered as in the task
     * group id list.
     * 
     * @return List - Array list of ITaskGroups
     */
    private List getOrderedTaskGroupList()
    {
        List<ITaskGroup> oOrderedList = new ArrayList<ITaskGroup>(0);
        int[] taskGroups = TaskGroup.getTaskGroupIdLst();
        int iTaskGroupsNum = taskGroups.length;

        for (int i = 0; i < iTaskGroupsNum; i++)
        {
            // Ids with no group in the model are skipped, so the list can be shorter than the id
            // list, or empty. Order follows TaskGroup.getTaskGroupIdLst.
            ITaskGroup oTaskGroup = m_oTaskDataModel.getTaskGroup(taskGroups[i]);

            if (null != oTaskGroup)
            {
                oOrderedList.add(oTaskGroup);
            }
        }
        return oOrderedList;
    }

    /**
     * This is method stores all task group and it status in tree format.
     * 
     * @param oTaskGroup
     *            This is task group which used to make tree node.
     * @param oRootNode
     *            This is root node for task tree.
     */
    private void populateTaskGroupTree(ITaskGroup oTaskGroup, DefaultMutableTreeNode oRootNode)
    {
        if (null == oTaskGroup)
        {
            return;
        }

        // create the tree node for the task group.
        TaskTreeNodeInfo oTaskGroupNodeInfo = new TaskTreeNodeInfo(oTaskGroup);
        DefaultMutableTreeNode oTaskGroupNode = new DefaultMutableTreeNode(oTaskGroupNodeInfo);
        // add the task group node to the root.
        oRootNode.add(oTaskGroupNode);

        // populate status nodes for task group.
        populateStatusNodesForTaskGroup(oTaskGroup, oTaskGroupNode);
    }

    /**
     * This method creates the status node for task group and populates the task
     * group tree.
     * 
     * @param oTaskGroup
     * @param oTaskGroupNode
     */
    private void populateStatusNodesForTaskGroup(ITaskGroup oTaskGroup, DefaultMutableTreeNode oTaskGroupNode)
    {
        // Status codes 0, 2 and 3 are the Not Run, In Progress and Completed nodes, in that child
        // order. updateTaskTreeTaskCount and the MOVE_TO_COMPLETED lookup use the same codes.
        // Counts start at 0 and are filled in by updateTaskTreeTaskCount.
        int taskCount = 0;
        // Update not run task node information.
        TaskTreeNodeInfo oNotRunTaskNodeInfo = new TaskTreeNodeInfo(oTaskGroup, 0, taskCount);
        DefaultMutableTreeNode oNotRunTaskNode = new DefaultMutableTreeNode(oNotRunTaskNodeInfo);
        // add the task not run node to tree.
        oTaskGroupNode.add(oNotRunTaskNode);

        // Update running task node information
        TaskTreeNodeInfo oRunningTaskNodeInfo = new TaskTreeNodeInfo(oTaskGroup, 2, taskCount);
        DefaultMutableTreeNode oRunningTaskNode = new DefaultMutableTreeNode(oRunningTaskNodeInfo);
        // add the task running node to tree.
        oTaskGroupNode.add(oRunningTaskNode);

        // Update completed task node information
        TaskTreeNodeInfo oCompletedTaskNodeInfo = new TaskTreeNodeInfo(oTaskGroup, 3, taskCount);
        DefaultMutableTreeNode oCompletedTaskNode = new DefaultMutableTreeNode(oCompletedTaskNodeInfo);
        // add the task completed node to tree.
        oTaskGroupNode.add(oCompletedTaskNode);

    }

    /**
     * This is a helper method to expand tree.
     */
    private void expandTreeAtRoot()
    {
        // Deferred to the event thread so that it runs after the nodes just added are in the
        // model. Row 0 is read when the runnable runs.
        SwingUtilities.invokeLater(new Runnable()
        {
            /**
             * @see java.lang.Runnable#run()
             */
            public void run()
            {
                // expand the root node.
                TreeHelper.expandAll(m_oTaskTree, m_oTaskTree.getPathForRow(0), true);

            }
        });

    }

    /**
     * initialize tree cell renderer.
     */
    private void initializeTreeCellRenderer()
    {
        // set the tree cell renderer.
        m_oTaskTree.setCellRenderer(new TaskTreeCellRenderer());
    }

    /**
     * This is method initialize TreeSelectionHandler.
     */
    private void initializeTreeSelectionListener()
    {
        m_oTaskTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            /**
             * Called whenever the value of the selection changes.
             * 
             * @param oEvent
             *            the event that characterizes the change.
             */
            public void valueChanged(TreeSelectionEvent oEvent)
            {
                sendNotificationToListeners(oEvent);
            }
        });
    }

    /**
     * This method will send event to listener according to selected node in
     * tree.
     * 
     * @param oEvent
     *            This is Tree Selection event.
     */
    private void sendNotificationToListeners(TreeSelectionEvent oEvent)
    {
        TreePath oPath = oEvent.getNewLeadSelectionPath();

        // A null lead path means the selection was cleared, and no notification is sent for it.
        if (oPath != null)
        {
            // handle tree node selection
            Object oNode = oPath.getLastPathComponent();
            // Every node built in this class is a DefaultMutableTreeNode, so the cast holds.
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oNode;
            // m_bIsAutoTreeEvent is never changed in this class, so this always passes false.
            TaskTreeSelectionEvent eventObj = new TaskTreeSelectionEvent(oTreeNode.getUserObject());
            // set flag for tree refresh event.
            eventObj.setAutoTreeEvent(m_bIsAutoTreeEvent);
            // notify tree node selection event to listeners
            notifyEvent(eventObj);
        }

    }

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.DCEventRegisterInterface
     *      #addDCEventListener(com.huawei.dc.common.framework.interfaces.
     *      DCTreeEventListener)
     */
    public void addDCEventListener(DCTreeEventListener eventListener)
    {
        // check the listener is not null and also not containing.
        if ((null != eventListener) && (!m_oListenerList.contains(eventListener)))
        {
            // add the listener to list.
            m_oListenerList.add(eventListener);
        }

    }

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.DCEventRegisterInterface
     *      #notifyEvent(com.huawei.dc.common.framework.event.DCEventObject)
     */
    public void notifyEvent(final DCEventObject eventObject)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // iterate all listener and call callback method.
                int iCount = m_oListenerList.size();
                for (int index = 0; index < iCount; index++)
                {
                    DCTreeEventListener eventListener = m_oListenerList.get(index);
                    // The size is read once when the runnable runs, so a listener added during
                    // this loop is not called in this round.
                    eventListener.onTreeNodeSelection(eventObject);
                }
            }
        });
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.DCEventRegisterInterface
     *      #removeDCEventListener(com.huawei.dc.common.framework.interfaces.
     *      DCTreeEventListener)
     */
    public void removeDCEventListener(DCTreeEventListener eventListener)
    {
        // check the listener is not null and also contains.
        if ((null != eventListener) && (m_oListenerList.contains(eventListener)))
        {
            // remove the listener from list.
            m_oListenerList.remove(eventListener);
        }

    }

    /**
     * Updates the task tree for each tasks for each status. Calls the method
     * updateTaskStautsNodeTaskCount for updating the count for each status.
     */
    public void updateTaskTreeTaskCount()
    {
        // populate all task groups
        Collection<ITaskGroup> arrTaskGroups = getOrderedTaskGroupList();
        IDeviceInfoManager m_oDeviceInfoManagerImpl = DeviceInfoManagerImpl.getInstance();
        DeviceTypeInfo[] arrDeviceTypes = m_oDeviceInfoManagerImpl.getExistDeviceTypes();
        int[] iDeviceIdLst = m_oDeviceInfoManagerImpl.getAddedDeviceIdLst();

        Iterator oGrpItr = arrTaskGroups.iterator();
        while (oGrpItr.hasNext())
        {
            // check if supported
            ITaskGroup oTaskGroup = (ITaskGroup) oGrpItr.next();

            // Groups not supported by the existing devices keep the counts they had.
            if (TaskModelUtil.isTaskTypeSupportedForDeviceTypesOnlyExistsDev(oTaskGroup.getTaskGroupId(),
                    arrDeviceTypes, iDeviceIdLst))
            {
                updateTaskStautsNodeTaskCount(oTaskGroup, 0);
                updateTaskStautsNodeTaskCount(oTaskGroup, 2);
                updateTaskStautsNodeTaskCount(oTaskGroup, 3);
            }
        }
        // update the task tree.
        updateTaskTree();
    }

    /**
     * Repaints the task tree and updates the last refresh time.
     */
    private void updateTaskTree()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            /**
             * @see java.lang.Runnable#run()
             */
            public void run()
            {
                // setTaskCountStatus changes the node infos in place without firing model events,
                // so the whole tree UI is rebuilt to show the new counts.
                m_oTaskTree.updateUI();
                // Update LastRefreshDate Label
                DCFrameWorkUtil.getTaskTableButtonPanel().setRefreshDateTime();
            }
        });
    }

    /**
     * This method updates the task count of the status node of a task group.
     * 
     * @param oTaskGroup
     *            task group of the status node
     * @param taskStatus
     *            task status of the status node
     */
    public void updateTaskStautsNodeTaskCount(ITaskGroup oTaskGroup, int taskStatus)
    {
        // A group with no node in the tree, for example one left out when the tree was built, is
        // traced and skipped.
        DefaultMutableTreeNode oTreeNode = getTreeNodeForTaskTypeAndStatus(oTaskGroup.getTaskGroupId(), taskStatus);
        if (null == oTreeNode)
        {
            DCDebugTracer.trace("oTreeNode is null");
            DCDebugTracer.trace("method updateTaskStautsNodeTaskCount end..");
            return;
        }
        TaskTreeNodeInfo treeNodeInfo = (TaskTreeNodeInfo) oTreeNode.getUserObject();
        List taskList = getTasksByTaskStatus(oTaskGroup, taskStatus);
        // Only the count in the node info changes here. The display catches up in updateTaskTree.
        treeNodeInfo.setTaskCountStatus(taskList.size());
    }

    /**
     * This method returns the tasks of the task group for the given status.
     * 
     * @param taskGroup
     *            for which tasks will be retrieved
     * @param taskStatus
     *            status for which task will be retrieved
     * @return List list of tasks, empty if none
     */
    public List<ITask> getTasksByTaskStatus(ITaskGroup taskGroup, int taskStatus)
    {
        // A null group, or a null result from getAllTask for the status, yields a new empty list.
        if (null == taskGroup || null == taskGroup.getAllTask(taskStatus))
        {
            return new ArrayList<ITask>();
        }
        return taskGroup.getTasksByTaskStatus(taskStatus);

    }

    /**
     * This method shall process the notification on task from task info
     * notifier
     * 
     * @param oEvent
     *            This is Task Event notified by TaskInfoNotifier.
     */
    public void onTaskNotification(TaskEvent oEvent)
    {

        // Events with a null source stop here, so the null-source checks inside
        // updateTreeForNotification are not reached from this path.
        if (null == oEvent || null == oEvent.getSource())
        {
            return;
        }

        // Update UI with new TaskCount for each Task Group
        updateTreeForNotification(oEvent);
    }

    /**
     * This method will update tree UI status for event.
     * 
     * @param oEvent
     *            - Event for which UI has to be updated
     */
    private void updateTreeForNotification(TaskEvent oEvent)
    {
        TaskEventID enTaskEventType = oEvent.getTaskEventType();
        if (TaskEventID.TASK_LIST_REFRESH == enTaskEventType)
        {
            if (null == oEvent.getSource())
            {
                DCDebugTracer.trace("enTaskEventType : TASK_LIST_REFRESH event source is null");
                return;
            }
            // For TASK_LIST_REFRESH the source must be a Boolean, or the cast throws. A false
            // value sets the wait cursor and true restores the default cursor. Counts are
            // recomputed in both cases.
            Boolean oIsLastInfo = (Boolean) oEvent.getSource();

            if ((null != oIsLastInfo) && (oIsLastInfo != true))
            {
                // set the cursor to Wait Cursor.
                DCFrameWorkUtil.waitCursor();
                updateTaskTreeTaskCount();
                DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            else
            {
                // set the cursor to Default Cursor.
                DCFrameWorkUtil.defaultCursor();
                updateTaskTreeTaskCount();
                DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        else
            if ((TaskEventID.TASK_CREATION == enTaskEventType) || (TaskEventID.TASK_DELETION == enTaskEventType)
                    || (TaskEventID.TASK_UPDATE_TASK_COUNT == enTaskEventType))
        {
            updateTaskTreeTaskCount();
        }
        else
            // select the completed status node of the task's group
            if (TaskEventID.MOVE_TO_COMPLETED == enTaskEventType)
            {
                if (null == oEvent.getSource())
                {
                    DCDebugTracer.trace("enTaskEventType : MOVE_TO_COMPLETED event source is null");
                    return;
                }
                // For MOVE_TO_COMPLETED the source must be an ITask.
                ITask oTask = (ITask) oEvent.getSource();
                // get the treenode for tasktype and status
                DefaultMutableTreeNode oTreeNode = getTreeNodeForTaskTypeAndStatus(oTask.getTaskTypeId(), 3);
                // The task's group must have a node in the tree. Otherwise
                // getTreeNodeForTaskTypeAndStatus returns null and getPath() throws a
                // NullPointerException.
                TreePath oPath = new TreePath(oTreeNode.getPath());

                // fire a tree selection event
                m_oTaskTree.removeSelectionPath(oPath);
                m_oTaskTree.setSelectionPath(oPath);
                // update the count after completing the treeselection
                updateTaskTreeTaskCount();
            }
            else
                // logging only
            {
                // Other event types are only traced.
                DCDebugTracer.trace("enTaskEventType : " + enTaskEventType);
                return;
            }
    }

    /**
     * This method will returns tree node for specific task type and status.
     * 
     * @param iTaskTypeID
     * @param iTaskStatus
     * @return Default Mutable Tree Node
     */
    private DefaultMutableTreeNode getTreeNodeForTaskTypeAndStatus(int iTaskTypeID, int iTaskStatus)
    {
        // loop through all task group and return the tree node with
        // matching task type id and status.
        Enumeration oNodeList = m_oRootNode.depthFirstEnumeration();
        DefaultMutableTreeNode oTreeNode = null;
        TaskTreeNodeInfo oNodeInfo = null;

        while (oNodeList.hasMoreElements())
        {
            oTreeNode = (DefaultMutableTreeNode) oNodeList.nextElement();
            oNodeInfo = (TaskTreeNodeInfo) oTreeNode.getUserObject();
            // only status nodes are checked
            if (2 == oNodeInfo.getNodeType())
            {
                // map task type ids to their task group id
                switch (iTaskTypeID)
                {
                // Task type ids 0 and 1 map to group 10, 4 and 13 to group 14, and 5 and 12 to
                // group 11; any other id is used unchanged as a group id. The mapping is reapplied
                // for every status node, but 10, 14 and 11 are not case labels, so a mapped id
                // stays as it is.
                case 0:
                case 1:
                    iTaskTypeID = 10;
                    break;
                case 4:
                case 13:
                    iTaskTypeID = 14;
                    break;
                case 5:
                case 12:
                    iTaskTypeID = 11;
                    break;
                default:
                    DCDebugTracer.trace("iTaskTypeID : " + iTaskTypeID);
                    break;
                }
                // Each group node holds one node per status, so at most one node matches. Null is
                // returned when the group is not in the tree.
                if (iTaskTypeID == oNodeInfo.getTaskGroup().getTaskGroupId() && iTaskStatus == oNodeInfo.getTaskStatus())
                {
                    return oTreeNode;
                }
            }
        }
        return null;
    }

    /**
     * This method will dispose the panel.
     */
    public void disposePanel()
    {
        // remove Task Notification Listener
        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);

        // remove all components
        removeAll();

        // remove all listeners and clear the list.
        if (null != m_oListenerList)
        {
            // After this, the fields used by the other methods are null, so the panel must receive
            // no further calls.
            m_oListenerList.clear();
            m_oListenerList = null;
        }

        // remove JTree
        m_oTaskTree = null;

        // remove Task Data Model
        m_oTaskDataModel = null;

        // remove Tree Model
        m_oTaskTreeModel = null;

        m_oScrollPane = null;

        // remove tree nodes
        if (null != m_oRootNode)
        {
            m_oRootNode.removeAllChildren();
            m_oRootNode = null;
        }

        m_oTaskTablePanel = null;

        // clean up popup menu
        if (null != m_oPopupMenuManager)
        {
            m_oPopupMenuManager.doCleanUp();
            m_oPopupMenuManager = null;
        }
    }

    /**
     * This method will refresh the data.
     */
    public void refreshData()
    {
        if (null != m_oRootNode)
        {
            m_oRootNode.removeAllChildren();
        }

        // populateTaskTree sets a new root and filters by the support group list. The
        // device-change path instead filters by device types.
        populateTaskTree();

        // expand tree at root node.
        expandTreeAtRoot();

        // The expansion is only queued, so row 0 is still the root here.
        m_oTaskTree.setSelectionRow(0);

        SwingUtilities.invokeLater(new Runnable()
        {
            /**
             * @see java.lang.Runnable#run()
             */
            public void run()
            {
                // Queued after the expansion from expandTreeAtRoot, so it runs after that
                // expansion.
                m_oTaskTree.updateUI();
            }
        });
    }

    /**
     * This method will handle pass the ASN Objects received to core method for
     * deleting the existing device nodes on the task tree.
     * 
     * @param oDeviceInfoList
     */
    public void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // Get the device information's from the input ASN object.
        if (null == getDeviceInfoFromASN(oDeviceInfoList))
        {
            return;
        }
        // The array is built again here. The check above only ensures the list is neither null nor
        // empty.
        List<DeviceInfo> oDelDevInfo = Arrays.asList(getDeviceInfoFromASN(oDeviceInfoList));

        // Call Method to update tree node after device delete event

        updateTaskTreeForDeviceConfigChange(oDelDevInfo, false);

        // update the task tree
        updateTaskTreeTaskCount();
    }

    /**
     * This method will update the task tree for device configuration change
     * 
     * @param oModifyDevInfo
     *            - DeviceInfos for which tree nodes need to be deleted or added
     * @param bFlagForAdd
     *            - true for add, false for delete
     */
    private void updateTaskTreeForDeviceConfigChange(List<DeviceInfo> oModifyDevInfo, boolean bFlagForAdd)
    {
        // to remove the existing device nodes from tree and calling
        // method to construct the tree once again
        // Create the root node and add to tree

        try
        {
            // A new root replaces the old tree, so TreePaths taken before this no longer match any
            // node. If building the root fails, the exception is traced and the previous root
            // stays.
            TaskTreeNodeInfo oRootNodeInfo = new TaskTreeNodeInfo(m_oTaskDataModel);

            m_oRootNode = new DefaultMutableTreeNode(oRootNodeInfo);
            m_oTaskTreeModel.setRoot(m_oRootNode);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }

        // Constructs the existing device types list from the existing
        // devices list
        IDeviceInfoManager m_oDeviceInfoManagerImpl = DeviceInfoManagerImpl.getInstance();
        DeviceInfo[] arrDeviceInfo = m_oDeviceInfoManagerImpl.getDevices();
        List<DeviceInfo> oDevInfo = Arrays.asList(arrDeviceInfo);
        ArrayList<DeviceInfo> oDevInfoList = new ArrayList<DeviceInfo>();

        if (oDevInfoList != null)
        {
            if (bFlagForAdd == true)
            {
                // for device add: add to existing list
                oDevInfoList.addAll(oModifyDevInfo);
                oDevInfoList.addAll(oDevInfo);
            }
            else
            {
                // for device delete: remove from existing list
                oDevInfoList.addAll(oDevInfo);
                // Every entry equal to a deleted device is removed from the copied device list.
                oDevInfoList.removeAll(oModifyDevInfo);

            }
            Vector consolidatedDeviceTypeVec = new Vector(0);

            DeviceTypeInfo currDeviceTypeInfo = new DeviceTypeInfo();
            int[] iDeviceIdLst = new int[oDevInfoList.size()];

            for (int index = 0; index < oDevInfoList.size(); index++)
            {
                // collect the device ids and the distinct device types
                iDeviceIdLst[index] = oDevInfoList.get(index).getDevId();
                currDeviceTypeInfo = oDevInfoList.get(index).getDeviceTypeInfo();
                // add the current Device Type Info unless a device type with
                // the same type id and version id is already in the Vector
                boolean bFound = false;
                // Device types are deduplicated by type id plus version id, and the first
                // DeviceTypeInfo seen for each pair is kept. For example, devices of (type 5,
                // version 1), (5, 1) and (5, 2) give two entries.
                for (int j = 0; j < consolidatedDeviceTypeVec.size(); j++)
                {
                    DeviceTypeInfo oldDeviceType = (DeviceTypeInfo) consolidatedDeviceTypeVec.elementAt(j);
                    if ((oldDeviceType.getDevTypeID() == currDeviceTypeInfo.getDevTypeID())
                            && (oldDeviceType.getDevTypeVersionId() == currDeviceTypeInfo.getDevTypeVersionId()))
                    {

                        bFound = true;

                        break;
                    }
                }
                if (!bFound)
                {

                    consolidatedDeviceTypeVec.add(currDeviceTypeInfo);
                }
            }

            try
            {
                // DeviceTypeInfo must be Comparable for this sort. A RuntimeException is traced,
                // and the unsorted order is then used.
                Collections.sort(consolidatedDeviceTypeVec);
            }
            catch (RuntimeException e)
            {
                DCDebugTracer.trace(e);
            }

            DeviceTypeInfo[] arrDeviceTypeList = (DeviceTypeInfo[]) consolidatedDeviceTypeVec
                    .toArray(new DeviceTypeInfo[0]);
            // populate all task groups

            Collection<ITaskGroup> arrTaskGroups = getOrderedTaskGroupList();

            Iterator<ITaskGroup> oGrpItr = arrTaskGroups.iterator();

            while (oGrpItr.hasNext())
            {
                // check if supported
                ITaskGroup oTaskGroup = oGrpItr.next();

                // This checks against the device list computed above, not the manager's current
                // lists as updateTaskTreeTaskCount does.
                if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(oTaskGroup.getTaskGroupId(), arrDeviceTypeList,
                        iDeviceIdLst))
                {
                    // task group 7 is not shown for a single client
                    if ((DCFrameWorkUtil.getIsSingleClient() == true)
                            && (7 == oTaskGroup.getTaskGroupId()))
                    {
                        continue;
                    }
                    populateTaskGroupTree(oTaskGroup, m_oRootNode);
                }
            }
        }
        // select only the root node
        m_oTaskTree.setSelectionRow(0);
        // expand tree at root node.
        expandTreeAtRoot();
    }

    /**
     * This method will return an array of device infos from ASN.
     * 
     * @param oDeviceInfoList
     *            device info list
     * @return DeviceInfo[] array of DeviceInfo, null if the list is null or
     *         empty
     */

    private DeviceInfo[] getDeviceInfoFromASN(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // Null is returned for a null or empty list, and both device handlers then return without
        // touching the tree.
        if ((null == oDeviceInfoList) || (0 == oDeviceInfoList.size()))
        {
            return null;
        }

        int noOfDevices = oDeviceInfoList.size();
        AsnDCDeviceSubmapNtfnInfo asnDeviceInfo = null;

        DeviceInfo arrDeviceTypes[] = new DeviceInfo[noOfDevices];

        for (int i = 0; i < oDeviceInfoList.size(); i++)
        {
            asnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);

            // Each device is looked up in the device manager by the id carried in the
            // notification.
            DeviceInfo oDevType = DCFrameWorkUtil.getDeviceInfoManager()
                    .getDevice(asnDeviceInfo.oDeviceInfo.iDevId.intValue());
            arrDeviceTypes[i] = oDevType;
        }

        return arrDeviceTypes;
    }

    /**
     * This method will handle pass the ASN Objects received to core method for
     * updating the device nodes on the task tree.
     * 
     * @param oDeviceInfoList
     */
    public void handleDeviceAddNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // Get the device information's from the input ASN object.
        if (null == getDeviceInfoFromASN(oDeviceInfoList))
        {
            return;
        }
        List<DeviceInfo> oAddDevInfo = Arrays.asList(getDeviceInfoFromASN(oDeviceInfoList));

        updateTaskTreeForDeviceConfigChange(oAddDevInfo, true);

        // update the task tree
        updateTaskTreeTaskCount();
    }
}
