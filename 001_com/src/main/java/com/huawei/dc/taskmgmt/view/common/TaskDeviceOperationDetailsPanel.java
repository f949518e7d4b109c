/*
 * Shows operation details for the single row selected in the shared task tree table and keeps them
 * in step with tree selection events. The constructor takes the task table panel from
 * DCFrameWorkUtil, builds the operation list panel, the main details panel, the log panel and a
 * TaskOprDetailsController, and wires them together. It then nests them in two split panes.
 * onTreeNodeSelection first checks that exactly one row with a valid tree path is selected, and
 * otherwise clears the panels on the event thread. It then branches on whether a resource, a task
 * or a board resource is selected, asks the controller to send requests where needed, and passes
 * the result to the list panel. disposePanel must be the last call, since it nulls every child and
 * the controller.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceTreeTableDataSelectionEventObject;
import com.huawei.dc.taskmgmt.controller.LogInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskOprDetailsController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * This class represents a panel having three child panels:
 * 1. operation list panel which list operations of resources;
 * 2. operation main panel which displays operation details of
 * each resource;
 * 3. log panel which display log related informations 
 * 
 */
public class TaskDeviceOperationDetailsPanel extends JPanel implements DCTreeEventListener
{
    /**
     * default serial version ID
     */
	private static final long serialVersionUID = 4539749818725611810L;
    /**
     * Holds the task tree table, whose selected rows drive every update in onTreeNodeSelection.
     */
    private TaskTablePanel m_oTaskTablePanel;
    
    /**
     * specify the reference object to DCSortableTreeTable object of task tree
     */
    private DCSortableTreeTable m_oTaskTreeTable = null;
    
    /**
     * the right panel which display details of operations of the resource
     */
    private TaskSubOperationMainPanel m_oOperationMainPanel = null;
    
    /**
     * the bottom panel which display log informations 
     */
    private TaskDeviceOperationLogPanel m_oOperationLogPanel = null;
    
    /**
     * the left panel which list operations of resources
     */
    private TaskDeviceOperationListPanel m_oOperationListPanel = null;
    
    /**
     * section divider
     */
    private JSplitPane m_oHorizontalSplitPane = null;
    
    /**
     * section divider
     */
    private JSplitPane m_oVerticalSplitPane = null;
    
    /**
     * object of task
     */
    private ITask m_oTaskObj = null;
	
    /**
     * used to receive the notification of events and send request
     */
    private TaskOprDetailsController m_oOprDetailsController = null;
	
	/**
	 * whether the operation details of the task devices have been requested once
	 */
	private boolean m_bFirstTime = false;


    /**
     * constructor, initialize the instance
     */
    public TaskDeviceOperationDetailsPanel()
    {
    	// The tree table must be read before initPanels, because the main details panel is built
    	// with it.
    	m_oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        m_oTaskTreeTable = m_oTaskTablePanel.getTaskTreeTable();
        initPanels();
    }

    /**
     * The controller is given the log and list panels, and the list panel is given the main panel,
     * so details can flow list → main and controller → log and list.
     */
    private void initPanels()
    {
        m_oOperationListPanel = new TaskDeviceOperationListPanel();
        m_oOperationMainPanel = new TaskSubOperationMainPanel(m_oTaskTreeTable);
        m_oOperationLogPanel = new TaskDeviceOperationLogPanel();
        m_oOprDetailsController = new TaskOprDetailsController();
        // Registers the controller with the LogInfoNotifier singleton so it can be notified and
        // send requests.
        LogInfoNotifier.getInstance().addListenerToSendRequest(m_oOprDetailsController);
        m_oOperationListPanel.setOperationDetailsPanelInstance(m_oOperationMainPanel);
        m_oOprDetailsController.setLogPanelInstance(m_oOperationLogPanel);
        m_oOprDetailsController.setOprListPanelInstance(m_oOperationListPanel);
        // Both split panes must exist before addPanelsToSplitPanes, which puts the horizontal pane
        // inside the vertical one.
        addHorizontalSplitPane();
        addVerticalSplitPane();
        addPanelsToSplitPanes();
        // Hands the log panel to DCFrameWorkUtil after it has been wired to the controller.
        DCFrameWorkUtil.setTaskDeviceOperationLogPanel(m_oOperationLogPanel);
    }

    private void addHorizontalSplitPane()
    {
        // The left side holds the operation list and the right side holds the main details panel.
        m_oHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        m_oHorizontalSplitPane.setName("TaskMgmt_TaskDeviceOperationDetailsPanel_m_oHorizontalSplitPane");
        m_oHorizontalSplitPane.setMinimumSize(new Dimension(295, 200));
        m_oHorizontalSplitPane.setPreferredSize(new Dimension(295, 534));
        m_oHorizontalSplitPane.setAutoscrolls(false);
        m_oHorizontalSplitPane.setContinuousLayout(true);
        m_oHorizontalSplitPane.setOneTouchExpandable(false);
        // 145 px from the left leaves room for the list scroll pane's 140 px minimum width.
        m_oHorizontalSplitPane.setDividerLocation(145);
        m_oHorizontalSplitPane.setDividerSize(5);
        // With a single child, a default GridLayout makes the vertical split pane fill this panel.
        this.setLayout(new GridLayout());
    }

    private void addVerticalSplitPane()
    {
        m_oVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        m_oVerticalSplitPane.setName("TaskMgmt_TaskDeviceOperationDetailsPanel_m_oVerticalSplitPane");
        m_oVerticalSplitPane.setMinimumSize(new Dimension(295, 77));
        m_oVerticalSplitPane.setPreferredSize(new Dimension(295, 534));
        m_oVerticalSplitPane.setAutoscrolls(false);
        m_oVerticalSplitPane.setToolTipText("");
        m_oVerticalSplitPane.setContinuousLayout(true);
        m_oVerticalSplitPane.setOneTouchExpandable(true);
        
        // The log panel sits below the divider, which is 310 px from the top in single-client mode
        // and 300 px otherwise.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            m_oVerticalSplitPane.setDividerLocation(310);
        }
        else
        {
            m_oVerticalSplitPane.setDividerLocation(300);
        }

        m_oVerticalSplitPane.setDividerSize(7);
        this.setLayout(new GridLayout());
    }

    private void addPanelsToSplitPanes()
    {
        // The list is wrapped in a scroll pane so that long operation lists scroll instead of
        // widening the left side.
        final JScrollPane oScrollPane = new JScrollPane(m_oOperationListPanel);
        oScrollPane.setMinimumSize(new Dimension(140, 77));
        m_oHorizontalSplitPane.add(oScrollPane, JSplitPane.LEFT);
        m_oHorizontalSplitPane.add(m_oOperationMainPanel, JSplitPane.RIGHT);
        // A 25 px minimum and preferred height keeps the log strip small under the vertical
        // divider.
        m_oOperationLogPanel.setMinimumSize(new Dimension(295, 25));
        m_oOperationLogPanel.setPreferredSize(new Dimension(295, 25));
        m_oVerticalSplitPane.add(m_oHorizontalSplitPane, JSplitPane.TOP);
        m_oVerticalSplitPane.add(m_oOperationLogPanel, JSplitPane.BOTTOM);
        this.add(m_oVerticalSplitPane, null);
    }


    /**
     * registeredListener will call this method to inform if anything related to tree initialization
     * @param oEventObject DCEventObject
     */
    public void onTreeInit(DCEventObject oEventObject)
    {
        // do nothing
    }

    /**
     * registeredListener will call this method to inform if any node is selected
     * @param oEventObject DCEventObject
     */
    public void onTreeNodeSelection(DCEventObject oEventObject)
    {
        // Processing goes on only when exactly one row is selected and its tree path resolves. For
        // example, rows {4, 7} give length 2, which reaches the else branch and clears the panels.
        final int[] iRows = m_oTaskTreeTable.getSelectedRows();

        if (null == iRows)
        {
            clearAllPanels();
            return;
        }

        if (0 == iRows.length)
        {
            clearAllPanels();
            return;
        }
        if (1 >= iRows.length)
        {
            if (1 == iRows.length)
            {
                final TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iRows[0]);

                if (null == oTreePath)
                {
                    clearAllPanels();
                    return;
                }
            }
        }
        else
        {
            clearAllPanels();
            return;
        }

        // A TaskEvent of any type other than DEVICE_SUB_OPR_NOTIFICATION is handled as a refresh.
        // All other events fall through to the selection handling.
        if (oEventObject instanceof TaskEvent)
        {
            if (TaskEventID.DEVICE_SUB_OPR_NOTIFICATION != ((TaskEvent) oEventObject).getTaskEventType())
            {
                // handle refresh event
                onResourceProgressNtfn(oEventObject);
                // The refresh uses the task stored by an earlier selection, which is null before
                // the first one.
                return;
            }
        }

        // If the controller returns no task, the method ends without changing or clearing any
        // panel.
        this.m_oTaskObj = this.m_oOprDetailsController.getTaskObject();

        if (null != m_oTaskObj)
        {
            // Resource-only selection: the operation list is refreshed only for
            // DeviceTreeTableDataSelectionEventObject events. Any other event just marks the node
            // as selected.
            if (TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable))
            {
                m_oOperationListPanel.setNodeSelected(true);
                // call onTreeNodeSelection to display operation list.
                if (oEventObject instanceof DeviceTreeTableDataSelectionEventObject)
                {
                    // For event type 3, the resource matching the controller's task ID and device
                    // ID is looked up in the event source.
                    if (3 == ((DeviceTreeTableDataSelectionEventObject) oEventObject).getEventType())
                    {
                        // send request to server and update the UI accordingly
                	    int iTaskId = this.m_oOprDetailsController.getTaskID();
                	    int iDevId = this.m_oOprDetailsController.getDeviceID();
                	    Resource oRes = null;
                        Object oSource = oEventObject.getSource();
                        
                        // The source is either a map from task ID to resources or a single
                        // Resource. Any other source ends the method without refreshing the list.
                        if (oSource instanceof HashMap)
                        {
                            HashMap<Integer, List<Resource>> oUpdateResInfoMap =
                                (HashMap<Integer, List<Resource>>)oSource;
                            // iTaskId is autoboxed to Integer, the same key that Integer.valueOf
                            // builds on the next line.
                            if (oUpdateResInfoMap.containsKey(iTaskId))
                            {
                                List<Resource> oResLst = oUpdateResInfoMap.get(Integer
                                    .valueOf(iTaskId));
                                // If several resources match the device ID, the last one wins.
                                for (Resource oTmpRes : oResLst)
                                {
                                    if(iDevId == oTmpRes.getDeviceID())
                                    {
                                        oRes = oTmpRes;
                                    }
                                }
                            }
                         }
                        else if (oSource instanceof Resource)
                        {
                            // A single Resource is accepted only if both the event's task ID and
                            // the resource's device ID match the controller's.
                            if(iTaskId == ((DeviceTreeTableDataSelectionEventObject) oEventObject).getTaskID() &&
                                    iDevId == ((Resource)oSource).getDeviceID())
                            {
                                oRes = (Resource) oSource;
                            }
                        }
                        else
                        {
                            return;
                        }
                        
                        // If no resource matched, the method returns and the list panel is left
                        // unchanged.
                        if(null == oRes)
                        {
                            return;
                        }
                        
                        final ResourceProgressInfo oProgressInfo = oRes.getProgressInfo();
                        // Device operation details are requested only when progress is -1, 0 or
                        // 100, or when the result is 1. For example, progress 45 with result 0
                        // sends no request.
                        if (-1 == oProgressInfo.getProgress()
                            || 0 == oProgressInfo.getProgress()                                
                            || 100 == oProgressInfo.getProgress()
                            || 1 == oProgressInfo.getResult())
                        {
                            DCDebugTracer.traceDetail("DC::TaskDeviceOperationDetailsPanel::onTreeNodeSelection::" +
                            		"m_iTaskID = " + iTaskId + ";deviceID = "
                                    + iDevId);
                            m_oOprDetailsController.sendReqForDevOprDetails(true);
                        }

                    }

                    // This runs for every selection event after the type-3 handling, and the list
                    // is redrawn only if a row is still selected.
                    m_oOperationListPanel.setDeviceID(m_oOprDetailsController.getDeviceID());
                    // Now check if any row has been selected or not
                    // if any row found than only perform the below task
                    final int iSelRowCount = m_oTaskTreeTable.getSelectedRowCount();
                    if (iSelRowCount > 0)
                    {
                        m_oOperationListPanel.onTreeNodeSelection(m_oTaskObj, null);
                    }
                }

            }
            else if (TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable))
            {
                // send request to server and update the UI accordingly                
                m_oOperationListPanel.setNodeSelected(false);
                // This branch expects a DeviceTreeTableDataSelectionEventObject; any other event
                // type fails this cast with a ClassCastException.
                DeviceTreeTableDataSelectionEventObject oEvtObject = (DeviceTreeTableDataSelectionEventObject) oEventObject;
                // A request for all task devices is sent on an op-tab refresh when no request has
                // been sent yet, or when the event type equals the
                // TASK_TREE_SELECTION_NOTIFICATION ordinal. Once m_bFirstTime is set, it is never
                // reset here.
                if (oEvtObject.getIsOpTabRefresh()
                    && (!m_bFirstTime || TaskEventID.TASK_TREE_SELECTION_NOTIFICATION.ordinal() == oEvtObject
                        .getEventType()))
                {
                    m_oOprDetailsController.sendReqForTaskDevsOprDetails();
                    m_bFirstTime = true;
                }
                // Device ID -1 marks that no single device is selected, and the null resource
                // leaves the log with no resource.
                m_oOprDetailsController.setDeviceID(-1);
                m_oOperationListPanel.setDeviceID(-1);
                m_oOperationLogPanel.addLogInformation(null);
                Resource tmpRes=null;
               // The source is passed on only if it is a Resource; otherwise the list panel gets
               // null.
               if(oEventObject.getSource() instanceof Resource){
                	tmpRes =(Resource )oEventObject.getSource();
                }
                m_oOperationListPanel.onTreeNodeSelection(m_oTaskObj, null, tmpRes);
            }
            else if (TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable))
            {
                // Board resource selection shows the controller's selected resource in the log and
                // refreshes the list for its device.
                m_oOperationListPanel.setDeviceID(m_oOprDetailsController.getDeviceID());
                m_oOperationLogPanel.addLogInformation(m_oOprDetailsController.getSelectedRes());
                m_oOperationListPanel.onTreeNodeSelection(m_oTaskObj, null);
            }
            else
            {
                // Any other selection clears the panels at once on the calling thread, unlike
                // clearAllPanels, which defers to the event thread.
                m_oOperationListPanel.removeAllComponents();
                m_oOperationLogPanel.clearLogInforamtion();
                m_oOperationMainPanel.removeAllComponents();
            }
        }
    }

    /**
     * Passes the refresh event to the list panel, which redraws the operations of the stored task.
     */
    private void onResourceProgressNtfn(DCEventObject oEventObject)
    {
        m_oOperationListPanel.onTreeNodeSelection(m_oTaskObj, oEventObject);
    }

    /**
     * cleans up the child panels and the controller
     */
    public void disposePanel()
    {
        // Each child is cleaned up before it is nulled, so a second call, or a selection event
        // after this, throws a NullPointerException.
        m_oOperationMainPanel.doCleanUp();
        m_oOperationMainPanel = null;
        m_oOperationListPanel.doCleanUp();
        m_oOperationListPanel = null;
        m_oOperationLogPanel.doCleanUp();
        m_oOperationLogPanel = null;
        m_oTaskTreeTable = null;
        m_oTaskObj = null;
        m_oHorizontalSplitPane = null;
        m_oVerticalSplitPane = null;
        m_oOprDetailsController.doCleanUp();
        m_oOprDetailsController = null;
    }

    private void clearAllPanels()
    {
        // invokeLater runs the clearing on the event thread, so callers on any thread can use it.
        // The null checks cover a disposePanel that runs before the Runnable.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                //clear operation list panel
                if (null != m_oOperationListPanel)
                {
                    m_oOperationListPanel.removeAllComponents();
                    m_oOperationListPanel.repaint();
                }

                // clear log information
                if (null != m_oOperationLogPanel)
                {
                    m_oOperationLogPanel.clearLogInforamtion();
                    m_oOperationLogPanel.repaint();
                }
                
                // clear main panel which displays operation details
                if (null != m_oOperationMainPanel)
                {
                    // The main panel is cleared by removing its scroll pane, whereas the
                    // unmatched-selection branch calls removeAllComponents instead.
                    m_oOperationMainPanel.removeScrollPane();
                    m_oOperationMainPanel.repaint();
                }
            }
        });
    }
}
