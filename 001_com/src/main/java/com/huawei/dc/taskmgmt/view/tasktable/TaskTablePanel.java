/*
 * Shows tasks in a sortable tree table, with device resource rows under each task row and, for
 * some tasks, board or stack rows below those. The rows are rebuilt from the task data model
 * whenever a task tree node is selected or a task-list refresh arrives, filtered by task group and
 * status. Task notifications and device responses change the progress objects that the rows hold.
 * Selection changes are passed to registered listeners, and are queued onto the Swing event thread
 * when they are raised on another thread. A response that carries a request id is applied only
 * when that id matches the id of the current progress dialog.
 */
package com.huawei.dc.taskmgmt.view.tasktable;

import com.huawei.dc.common.MyMouseMotionAdapter;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLoadTaskDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNum;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchRsp;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.event.TaskTreeSelectionEvent;
import com.huawei.dc.common.framework.interfaces.DCEventRegisterInterface;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceTreeTableDataSelectionEventObject;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.deviceinfo.VisualData;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.LogInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.common.TaskManagementPopupMenuManager;
import com.huawei.dc.taskmgmt.view.common.TaskMenuItemHandler;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.huawei.dc.taskmgmt.view.tasktree.TaskTreeNodeInfo;
import com.huawei.u2000.component.table.customize.TableCustomizer;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

/**
 * <p>
 * 
 * This class will be managing the tree table for Tasks
 * </p>
 * 
 */
public class TaskTablePanel extends JPanel implements DCTreeEventListener, ITaskNotificationListener,
        DCEventRegisterInterface
{

    private static final long serialVersionUID = 1L;

    /**
     * Sortable tree table shown in the scroll pane; its tree draws column 0, and the selection,
     * popup and log logic all work on its visible row indexes.
     */
    private DCSortableTreeTable m_oTaskTreeTable;

    // Table Model to contain the data
    private DCTreeTableModel m_oTaskTreeTableModel;

    // Root node for the table
    private TreeTableNode m_oRootNode;

    // handle to tree to set properties
    private JTree m_oTaskTree;

    // scroll pane to allow scrolling for the table
    private JScrollPane m_oScrollPane;

    // Popup menu manager
    private TaskManagementPopupMenuManager m_oPopupMenuManager;

    // the tree node which represents the current task tree selection
    private TaskTreeNodeInfo m_oSelectedTaskTreeNodeInfo;

    // menuitem event handler
    private TaskMenuItemHandler m_oTaskMenuItemHandler;

    /**
     * Last selection event received from the task tree; a task-list refresh replays it through
     * onTreeNodeSelection so the table is rebuilt for the same node.
     */
    private TaskTreeSelectionEvent m_oCurrentTreeSelectionEvent;

    // Listener list
    private List m_oListeners;

    /**
     * Looked up in the constructor and used by createDevNodeInTable; a resource whose device it
     * cannot find gets no row.
     */
    private IDeviceInfoManager m_oDevInfoManager;

    /**
     * Set through setResultDlg; the response handlers drop any response whose request id differs
     * from this dialog's id, and refreshProgressDlg writes per-device lines into it.
     */
    private CommonProgressDlg m_oCommProgressDlg = null;

    /**
     * Receives software download status and main board counts when it has been set; the handlers
     * skip it while it is null.
     */
    private DeviceSelectionPanel m_oDeviceSelectionPanel = null;

    /**
     * Handed out through getSynObject for callers to coordinate on.
     */
    private Object m_oSynObject = new Object();

    // device info list for the query board result
    private List<AsnDCLoadTaskDeviceInfo> deviceInfoList = null;

    /**
     * Used to reach the task manager main panel when a click jumps to an isolation resource.
     */
    private DataCenterModuleManager m_dcModuleMgr;

    // getting task list progress dialog
    private SimpleProgressDlg m_oGettingTaskLstProgressDlg = null;

    /**
     * True from openGettingTaskLstProgressDlg until closeGettingTaskLstProgressDlg; exposed
     * through isGettingTaskInfo.
     */
    private boolean m_bGettingTaskInfo = false;

    /**
     * Set to true each time notifyEvent has to queue an event from outside the event thread; only
     * setIsDevInTaskSubOperation sets it back.
     */
    private boolean bIsDevInTaskSubOperation = false;

    /**
     * Builds the board and stack rows that populateTaskInTable attaches below device rows and task
     * rows.
     */
    private TaskTablePanelUtil m_oTaskTablePanelUtil = new TaskTablePanelUtil();

    /**
     * Task tree node from the latest selection; isShowTask uses it to decide whether a newly
     * created task belongs in the current view.
     */
    private TaskTreeNodeInfo m_oCurrentSelectedNodeInfo;

    /**
     * Constructor
     * 
     * @param dcModuleMgr DataCenterModuleManager
     */
    public TaskTablePanel(DataCenterModuleManager dcModuleMgr)
    {
        // jInit builds the table first. The device info manager must be assigned before
        // populateAllTasksFromDataModel runs, because createDevNodeInTable looks up every resource
        // in it and would throw while the field is still null.
        jInit();
        m_dcModuleMgr = dcModuleMgr;
        m_oDevInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        populateAllTasksFromDataModel();
        // This call only redraws the table; nothing is selected and no listener is notified during
        // construction.
        updateTableView();
    }

    /**
     * Initialization routine.
     */
    private void jInit()
    {
        // initialize listener vector
        m_oListeners = new Vector<DCTreeEventListener>(16);

        // Create the tasktable
        createTreeTable();
        // Initialize the Delete Key Handlers
        initializeDeleteKeyEventHandler();

        // create the scrollpane from the tasktable
        m_oScrollPane = new JScrollPane(m_oTaskTreeTable);
        // generateMouseAdapterForTable returns a new adapter on each call, so the viewport and the
        // table each get their own instance, running the same click, exit and release logic.
        m_oScrollPane.setName("TaskMgmt_TaskTablePanelPanel_m_oScrollPane");

        // attach the mouse listener to the viewport as well, so that clicks
        // are received even when the table is empty
        m_oScrollPane.getViewport().addMouseListener(generateMouseAdapterForTable());
        // Add the scroll pane to the panel
        add(m_oScrollPane);
        // set the layout of the panel to Grid Layout
        setLayout(new GridLayout());

        // create etched border
        Border oBorder = BorderFactory.createEtchedBorder(Color.gray, Color.white);

        // set the border to the panel
        setBorder(oBorder);
        // Set the panel focusable
        setFocusable(true);
    }

    /**
     * Creates the table
     */
    private void createTreeTable()
    {
        // create the tree table model
        createTreeTableModel();
        // override Sortable table
        m_oTaskTreeTable = new DCSortableTreeTable(m_oTaskTreeTableModel);
        // The model has to exist before the table because the table is built from it; the flag set
        // below tags this model instance with a fixed identifier.
        m_oTaskTreeTable.setName("TaskMgmt_TaskTablePanelPanel_m_oTaskTreeTable");

        m_oTaskTreeTableModel.setFlag("task_main_table");

        // Must come after the table is created, because it takes the tree, renderers, listeners
        // and popup manager from m_oTaskTreeTable.
        initializeTreeTable();

        // set the customizer to this panel
        TableCustomizer oTableCustomizer = new TableCustomizer(m_oTaskTreeTable, "conf/dc/task_table.xml");

        // A one-element array, so that Arrays.asList yields a list holding just the tree column.
        TableColumn[] oTableColumns = new TableColumn[1];
        oTableColumns[0] = m_oTaskTreeTable.getColumnModel().getColumn(0);

        // the first column can not be hidden by the column customizer
        oTableCustomizer.setNotAllowCustomizedColumns(Arrays.asList(oTableColumns));

        // in the single client, hide the package status column unless domain 4 is selected
        if (DCFrameWorkUtil.getIsSingleClient() && StandAloneDomainInfo.getInstance().getSelectedDomain() != 4)
        {
            // Setting max, min and preferred width to zero and turning off resizing hides the
            // column but keeps it in the column model, so the indexes of the other columns do not
            // change.
            m_oTaskTreeTable.getColumnModel().getColumn(3).setMaxWidth(0);
            m_oTaskTreeTable.getColumnModel().getColumn(3).setMinWidth(0);
            m_oTaskTreeTable.getColumnModel().getColumn(3).setPreferredWidth(0);
            m_oTaskTreeTable.getColumnModel().getColumn(3).setResizable(false);
        }
    }

    /**
     * initializes the tasktable
     */
    private void initializeTreeTable()
    {
        // Stored in m_oTaskTree; refreshTable reads its row count to decide whether to clear the
        // current sort.
        m_oTaskTree = m_oTaskTreeTable.getTree();
        m_oTaskTree.setName("TaskMgmt_TaskTablePanelPanel_m_oTaskTree");

        // Turn off the ability to reorder columns.
        m_oTaskTreeTable.getTableHeader().setReorderingAllowed(false);

        // set a user preference for first column
        TableColumn oFirstColumn = m_oTaskTreeTable.getColumnModel().getColumn(0);
        oFirstColumn.setMinWidth(40);
        oFirstColumn.setPreferredWidth(180);

        // A double click toggles expansion of a task or device row, so a single click only selects
        // the row.
        m_oTaskTree.setToggleClickCount(2);

        // Renderers and listeners depend on m_oTaskTree and the column model, so this runs after
        // both exist.
        initializeCellRenderers();
        initializeMouseAdapters();

        // The handler receives this panel and the popup manager receives the handler, so menu
        // actions such as deletion act on this table.
        m_oTaskMenuItemHandler = new TaskMenuItemHandler(this);
        m_oPopupMenuManager = new TaskManagementPopupMenuManager(m_oTaskTreeTable, m_oTaskMenuItemHandler);

        m_oTaskTreeTable.setRowHeight(20);
        // only row selection allowed
        m_oTaskTreeTable.setColumnSelectionAllowed(false);
        m_oTaskTreeTable.setRowSelectionAllowed(true);
    }

    /**
     * Initializes the cell renderer
     */
    private void initializeCellRenderers()
    {
        // Column 0 is drawn by the tree renderer, columns 1 to 7 by DCTreeTableCellRenderer
        // instances and column 8 by ProgressInfoCellRenderer, so the model needs at least nine
        // columns; createTreeTableModel defines exactly nine names.
        m_oTaskTree.setCellRenderer(new MyCellRenderer(m_oTaskTreeTable));
        // IP column renderer
        TableColumnModel oColumnModel = m_oTaskTreeTable.getColumnModel();
        // Column 1 gets a renderer instance of its own, while columns 2 to 7 share the single
        // oDefaultRenderer.
        DCTreeTableCellRenderer oIPRenderer = new DCTreeTableCellRenderer(m_oTaskTreeTable, 2);
        oIPRenderer.setBorder(null);
        oColumnModel.getColumn(1).setCellRenderer(oIPRenderer);
        // all the column renderer initialization
        DCTreeTableCellRenderer oDefaultRenderer = new DCTreeTableCellRenderer(m_oTaskTreeTable, 2);
        oDefaultRenderer.setBorder(null);
        for (int i = 2; i <= 7; i++)
        {
            oColumnModel.getColumn(i).setCellRenderer(oDefaultRenderer);
        }
        // progress column renderer
        m_oTaskTreeTable.getColumnModel().getColumn(8).setCellRenderer(
                new ProgressInfoCellRenderer(m_oTaskTreeTable, 0));
    }

    /** task management panel notify data selection change notification */
    private void notifyDataSelectionEvent()
    {
        // The table itself is the event source, so listeners read the current selection from it;
        // notifyEvent decides whether the dispatch runs now or on the event thread.
        notifyEvent(new DeviceTreeTableDataSelectionEventObject(m_oTaskTreeTable));
    }

    /**
     * Creates the table model
     */
    private void createTreeTableModel()
    {
        // get the resource manager instance
        ResourceManager oResManager = ResourceManager.getInstance();
        // column names
        String[] strColumnNames = new String[]
        {
                oResManager.getResString("TASK_TABLE_COLUMN_RESOURCE_NAME"),
                oResManager.getResString("TASK_TABLE_COLUMN_DEVICE_IP"),
                oResManager.getResString("TASK_TABLE_COLUMN_RESOURCE_TYPE"),
                oResManager.getResString("TASK_TABLE_COLUMN_DEVICE_PACKAGESTATUS"),
                oResManager.getResString("ACTIVATION_GROUP_ID"),
                oResManager.getResString("TASK_TABLE_COLUMN_ORIGINAL_VERSION"),
                oResManager.getResString("TASK_TABLE_COLUMN_UPGRADE_VERSION"),
                oResManager.getResString("TASK_TABLE_COLUMN_DEVICE_OPERATION"),
                oResManager.getResString("TASK_TABLE_COLUMN_DEVICE_OPERATION_STATUS") };
        // Column 0 is typed as TreeTableModel, which makes it the tree column; column 1 is
        // declared as VisualData and the remaining columns as String.
        Class[] arrColumnTypes = new Class[]
        {
                TreeTableModel.class, VisualData.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class };
        boolean[] arrSortableColumns = new boolean[]
        {
                true, true, true, true, false, false, false, true, true, true };
        boolean[] arrEditableColumns = new boolean[]
        {
                true, false, false, false, false, false, false, false, };
        m_oTaskTreeTableModel = new DCTreeTableModel(strColumnNames, arrColumnTypes, arrSortableColumns,
                arrEditableColumns);
        // set custom comparator for sort when click column head;
        m_oTaskTreeTableModel.setComparator(new TreeTableComparator());
        // The model owns the root; every task node is added directly under it, and clearTaskData
        // and refreshData empty it.
        m_oRootNode = m_oTaskTreeTableModel.getRoot();
    }

    /**
     * Handles deletion using DELETE key
     */
    private void initializeDeleteKeyEventHandler()
    {
        ActionListener oDeleteKeyHandler = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                deleteKey_ActionPerformed();
            }
        };

        KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);

        // WHEN_FOCUSED means the Delete key acts only while the table itself has keyboard focus.
        m_oTaskTreeTable.registerKeyboardAction(oDeleteKeyHandler, oDeleteKeyStroke, JComponent.WHEN_FOCUSED);
    }

    /**
     * Handles the delete key.
     */
    private void deleteKey_ActionPerformed()
    {

        // Example: with two task rows selected, Delete removes them through the menu handler
        // unless a selected task is in state 1; a selection that mixes a task row with a device
        // row does nothing.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // only if atleast one task is selected and only tasks are selected
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length) || !TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable))
        {
            return;
        }
        //At least a task of any task list is in progress
        boolean bAnyTaskIsInProgress = TaskTableUtil.isAnyTaskPresentWithState(m_oTaskTreeTable, 1);
        // When any selected task is in state 1, the key press is ignored without showing any
        // message.
        if (!bAnyTaskIsInProgress)
        {
            m_oTaskMenuItemHandler.deleteTask();
        }
    }

    /**
     * Initializes the mouse adapters for the tree table
     */
    private void initializeMouseAdapters()
    {
        // Keyboard navigation reaches listeners through MyKeyAdapter, while mouse selection
        // reaches them through the release handler of the table adapter.
        m_oTaskTreeTable.addMouseListener(generateMouseAdapterForTable());
        m_oTaskTreeTable.addMouseMotionListener(new MyMouseMotionAdapter(m_oTaskTreeTable));
        m_oTaskTreeTable.addKeyListener(new MyKeyAdapter());

    }

    /**
     * 
     * generate a mouse adapter
     * 
     * @return MouseAdapter
     */
    private MouseAdapter generateMouseAdapterForTable()
    {
        // Click and release are handled separately: mouseClicked handles menus, dialogs and
        // selection changes, and mouseReleased only drives the log request and the selection
        // notification.
        return new MouseAdapter()
        {
            /**
             * mouse click event handler
             */
            @Override
            public void mouseClicked(final MouseEvent oMouseEvent)
            {
                taskTable_MousePressed(oMouseEvent);
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
                // Leaving the table puts back the default cursor through the framework.
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(cur);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                // A new thread runs on every release. The log request reads the table selection,
                // so it is queued to the EDT. notifyEvent then reposts the selection event to the
                // EDT after it, which also sets bIsDevInTaskSubOperation.
                Thread myThread = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                notifyToGetLogInfo();

                                // Cleared again after the log request, so the command-code flag is
                                // left false, as taskTable_MousePressed also leaves it.
                                DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
                            }
                        });

                        notifyDataSelectionEvent();

                    }
                });
                // The thread is named so it can be told apart in thread dumps; it ends as soon as
                // its work has been queued.
                myThread.setName("TaskTablePanel#MouseAdapter");
                myThread.start();
            }

        };
    }

    /**
     * locate the isolation resouce in the isolation management panel
     */
    private void locateToIsolationPanel(int iSelectedRow)
    {
        // The row index is mapped through the tree, so it refers to the visible, expanded order; a
        // row outside the tree gives a null path and nothing happens.
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iSelectedRow);

        if (null == oTreePath)
        {
            return;
        }

        TreeTableNode devNod = (TreeTableNode) oTreePath.getLastPathComponent();

        // Only a resource row that belongs to a task can be located; task rows and other rows fall
        // through without any message.
        if ((devNod.getUserObject()) instanceof TreeTableRowData)
        {
            TreeTableRowData oRowData = ((TreeTableRowData) devNod.getUserObject());
            if (oRowData.getUserObject() instanceof Resource)
            {
                Resource resource = (Resource) oRowData.getUserObject();
                ITask oTask = TaskTableUtil.getTaskForTableNode(devNod);
                if (null != oTask)
                {
                    // switch to the isolation management panel
                    m_dcModuleMgr.getTaskMgrMainPanel().showIsolationManagementPanel();

                    // The panel switch happens before the lookup, so the isolation view stays on
                    // screen even when the resource is not found.
                    IsolationTaskInfoPanel oIsolationTaskInfoPanel = DCFrameWorkUtil.getIsolationTaskInfoPanel();
                    boolean isSuccessToLocate = false;
                    if (null != oIsolationTaskInfoPanel)
                    {
                        isSuccessToLocate = oIsolationTaskInfoPanel.locateIsolation(oTask.getTaskName(),
                                resource.getDeviceID());
                    }
                    // A missing isolation panel is reported the same way as a failed lookup.
                    if (!isSuccessToLocate)
                    {
                        // fail to find that information
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                (ResourceManager.getInstance()).getResString("FAIL_TO_FIND_ISOLATION_RESOURCE"),
                                (ResourceManager.getInstance()).getResString("SUGGESTION"),
                                JOptionPane.INFORMATION_MESSAGE);
                    }

                }
            }
        }
    }

    /**
     * mouse press event handler
     */
    private void taskTable_MousePressed(final MouseEvent oMouseEvent)
    {
        // no command code needs to be sent
        DCFrameWorkUtil.setIsNeedToSendCmdCode(false);

        // get the row in which the mouse was placed
        int iClickedRow = m_oTaskTreeTable.rowAtPoint(oMouseEvent.getPoint());
        // Checks whether the clicked row is already selected: a right click on a selected row
        // keeps a multi-row selection, while a right click anywhere else replaces the selection
        // with that single row.
        boolean bIsClickedRowSelected = false;
        int[] nRows = m_oTaskTreeTable.getSelectedRows();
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
        if (!bIsClickedRowSelected && (0 != (InputEvent.BUTTON3_MASK & oMouseEvent.getModifiers())))
        {
            ListSelectionModel selectionModel = m_oTaskTreeTable.getSelectionModel();
            selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }
        // show the operation status details of the clicked device
        if (0 != (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
        {
            // Only the operation status column reacts to a left click; returning here also skips
            // the popup block below when both button masks are set.
            int iSelectedRow = m_oTaskTreeTable.rowAtPoint(oMouseEvent.getPoint());
            int iColumn = m_oTaskTreeTable.columnAtPoint(oMouseEvent.getPoint());
            if (iColumn != TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX)
            {
                // return if the column count does not match
                return;
            }
            // Only a cell whose value is a ResourceProgressInfo reacts; any other cell content is
            // ignored.
            Object oValue = m_oTaskTreeTable.getValueAt(iSelectedRow, iColumn);
            if (oValue instanceof TreeTableCellData)
            {
                Object oCellVal = ((TreeTableCellData) oValue).getCellDataValue();
                if (oCellVal instanceof ResourceProgressInfo)
                {
                    ResourceProgressInfo oResProgress = (ResourceProgressInfo) oCellVal;
                    // Nothing opens for a resource whose progress state is 1.
                    if (oResProgress.getState() == 1)
                        return;

                    // One specific error number shows its error text in a wrapped command-result
                    // dialog; an isolation state jumps to the isolation panel; every other case
                    // opens the help for the resource's error number.
                    if (999293081 == oResProgress.getErrorNo())
                    {
                        ViewCommandResultDialog dialog = new ViewCommandResultDialog(oResProgress.getErrorInfo());
                        dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                        dialog.getContentTextArea().setLineWrap(true);
                        dialog.setVisible(true);
                    } else if (IsolationCommonOperation.isIsolationState(oResProgress))
                    {
                        // locate to the device for add isolation
                        locateToIsolationPanel(iSelectedRow);
                    } else
                    {
                        DCHelpForErrCodeUtil.showHelp(this, oResProgress.getErrorNo());

                    }

                }
            }
        }

        // draw the popup menu
        // based on whether a row is selected or not, set the flag to enable /
        // disable the items
        if (0 != (InputEvent.BUTTON3_MASK & oMouseEvent.getModifiers()))
        {

            JPopupMenu oPopupMenu = null;
            try
            {
                // A right click below the last row gives row -1: the tree selection is cleared and
                // the menu offers only task creation.
                if (!bIsClickedRowSelected && (-1 == iClickedRow))
                {
                    m_oTaskTreeTable.getTree().clearSelection();
                    oPopupMenu = m_oPopupMenuManager.enableOnlyCreateTaskItem();
                } else
                {
                    oPopupMenu = m_oPopupMenuManager.load();
                }
                // for resource selections show the menu only if any item is visible
                if (TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable)
                        || TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable))
                {
                    // Resource and board menus can end up with every item hidden, and then no
                    // empty popup is shown.
                    if (!MenuUtil.isAllItemUnVisible(oPopupMenu))
                    {
                        oPopupMenu.show(m_oTaskTreeTable, oMouseEvent.getX(), oMouseEvent.getY());
                    }
                } else
                {
                    oPopupMenu.show(m_oTaskTreeTable, oMouseEvent.getX(), oMouseEvent.getY());
                }
            } catch (Exception e)
            {
                // A failure while loading or showing the menu is traced and reported in an error
                // dialog rather than escaping the mouse handler.
                DCDebugTracer.trace("[menu] popup menu load fail error detail : ");
                DCDebugTracer.trace(e);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                        ResourceManager.getInstance().getResString("POPUP_MENU_LOAD_FAIL_ERROR"), 
                        ResourceManager.getInstance().getResString("ERROR"), 
                        JOptionPane.ERROR_MESSAGE);

            }
        }

    }

    // notify event to Get log by state
    private void notifyToGetLogInfo()
    {
        // only select one row
        if ((null != m_oTaskTreeTable) && (1 == m_oTaskTreeTable.getSelectedRows().length))
        {
            // Exactly one row must be selected. This runs on the EDT, from updateTableView and,
            // queued there, from mouseReleased.
            if (TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable))
            {
                // Before a resource log request, the resource's sub-operation info is filled in
                // from the task's selected operations, so the log has per-operation detail.
                DCDebugTracer.trace("[log]:get dev log.");
                // add all supported operation
                initOprInfoForResource(m_oTaskTreeTable);
                LogInfoNotifier.getInstance().sendRequestForLog(new TaskEvent(null, TaskEventID.DEVICE_OPR_CHK_ITEM_N_LOG_EVENT));
            } else if (TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable))
            {
                // A task row asks instead for the operation detail of all the task's devices.
                DCDebugTracer.trace("[log]:get task log.");

                LogInfoNotifier.getInstance().sendRequestForLog(new TaskEvent(null, TaskEventID.TASK_DEVICES_OPR_DETAIL_EVENT));
            }
            // get the log of the selected board
            else if (TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable))
            {
                // Board rows use the same resource log event, and the log panel is cleared after
                // the request is sent.
                DCDebugTracer.trace("[log]:get board log.");
                // add all supported operation
                initOprInfoForResource(m_oTaskTreeTable);
                LogInfoNotifier.getInstance().sendRequestForLog(new TaskEvent(null, TaskEventID.DEVICE_OPR_CHK_ITEM_N_LOG_EVENT));
                DCFrameWorkUtil.getTaskDeviceOperationLogPanel().clearLogInforamtion();

            }
        }
    }

    /**
     * get data from selected table row
     * 
     * @param oTaskTreeTable DCSortableTreeTable
     */
    private void initOprInfoForResource(DCSortableTreeTable oTaskTreeTable)
    {
        // Uses the lead selected row, which after the single-row check in notifyToGetLogInfo is
        // the only selected row; a missing path, a node without row data or a non-Resource user
        // object ends the method with no change.
        int iSelectedRow = oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = oTaskTreeTable.getTree().getPathForRow(iSelectedRow);

        if (null == oTreePath)
        {
            return;
        }
        TreeTableNode oNode = null;
        oNode = (TreeTableNode) oTreePath.getLastPathComponent();

        if (! (oNode.getUserObject() instanceof TreeTableRowData))
        {
            return;
        }
        TreeTableRowData oRowData = null;
        oRowData = ((TreeTableRowData) oNode.getUserObject());
        if ( ! (oRowData.getUserObject() instanceof Resource))
        {
            return;
        }
        Resource resource = (Resource) oRowData.getUserObject();
        // The task may be null, and addOprInfoForResource then adds nothing.
        ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
        addOprInfoForResource(oTask, resource);
    }

    /**
     * When Show Log is using, this method is called . This method will add
     * suboperation information to the resource before viewing the log results.
     * 
     * @param oTask ITask
     * @param oRes Resource
     */
    private void addOprInfoForResource(ITask oTask, Resource oRes)
    {
        // Sub-operation info is added only once per resource; later log requests reuse what is
        // already stored.
        if (!oRes.isSubOprInfoEmpty())
        {
            return;
        }
        ITaskDeviceOperation oTaskDevOp = null;
        List oSupportedOpList = null;
        if (null != oTask)
        {
            oSupportedOpList = oTask.getSupportedOperation();

            oTaskDevOp = null;
            int iSizeOfList = oSupportedOpList.size();
            for (int i = 0; i < iSizeOfList; i++)
            {
                oTaskDevOp = (ITaskDeviceOperation) oSupportedOpList.get(i);
                if ((null != oTaskDevOp) && oTaskDevOp.isSelected())
                {
                    // These three operation types are pointed at this device before
                    // getSubOperationData is read, so the added data belongs to this resource; the
                    // device id then stays set on the task's operation objects.
                    if (oTaskDevOp instanceof LoadSoftwareOperation)
                    {
                        ((LoadSoftwareOperation) oTaskDevOp).setDevID(oRes.getDeviceID());
                    }
                    if (oTaskDevOp instanceof LoadPatchOperation)
                    {
                        ((LoadPatchOperation) oTaskDevOp).setDevID(oRes.getDeviceID());
                    }
                    if (oTaskDevOp instanceof PrepareUpgradeOperation)
                    {
                        ((PrepareUpgradeOperation) oTaskDevOp).setiDeviceID(oRes.getDeviceID());
                    }
                    // Example: a task whose list has two selected operations adds two entries,
                    // keyed by their operation ids; unselected or null entries add nothing.
                    oRes.addSubOprListInfo(oTaskDevOp.getOperationId(), oTaskDevOp.getSubOperationData());
                }
            }
        }

    }

    /**
     * Refresh the tasktable
     */
    public void refreshTable()
    {
        // clear the current sort when the table is empty
        if (0 == m_oTaskTree.getRowCount())
        {
            // When the table has no rows, sort state left over from earlier content is dropped
            // before the UI update.
            m_oTaskTreeTable.clearCurrentSort();
        }

        updateTableView();
    }

    /**
     * Refresh the tasktable
     * 
     * @param iSelectRow int
     */
    private void refreshTable(int iSelectRow, TaskEventID enOrigTaskEvent)
    {
        // clear the current sort when the table is empty
        if (0 == m_oTaskTree.getRowCount())
        {
            m_oTaskTreeTable.clearCurrentSort();
        }

        // Unlike the public overload, this path selects the given row and notifies listeners
        // later, on the event thread.
        updateTableView(iSelectRow, enOrigTaskEvent);
    }

    /**
     * populates a task to the table.
     * 
     * @param oTask ITask
     */
    private void populateTaskInTable(ITask oTask)
    {
        DCDebugTracer.trace("[task repeat] method populateTaskInTable start");
        DeviceType oDeviceType = oTask.getSelectedDeviceType();
        // A task without a selected device type gets no row at all, not even an empty task row.
        if (null == oDeviceType)
        {
            DCDebugTracer.trace("[task repeat] method populateTaskInTable end.. oDeviceType is null");
            return;
        }

        TreeTableNode oTaskNode = createTaskNodeInTable(oTask);
        // The task node is attached to the root before its children are added, so a task whose
        // device lookups all fail still appears as a row with no children.
        m_oRootNode.add(oTaskNode);

        // Resources come from a hash set, so their rows follow the set's iteration order; any
        // ordering comes from the table's sort.
        THashSet<Resource> oResources = oTask.getSelectedDeviceType().getResources();

        TreeTableNode oNode = null;
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oResource = null;
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            // stack resources (role type 3) get their own nodes
            if (3 != oResource.getRoleType())
            {
                // A device node is skipped, with a trace, when createDevNodeInTable cannot find
                // the device or its type info.
                oNode = createDevNodeInTable(oResource, oTask);
                if (null == oNode)
                {
                    DCDebugTracer.trace("oNode is null.task=" + oTask.getTaskName() + "|res=" + oResource);
                    continue;
                }
                oTaskNode.add(oNode);

                // Board rows are added below the device row for task type 3, and for task types 5
                // and 12 only at board level; for example, a type 5 task at device level gets
                // device rows only.
                if ( (oTask.getTaskTypeId() == 3)
                        || ( ( (oTask.getTaskTypeId() == 5) || (oTask.getTaskTypeId() == 12))
                        && (oTask.getUpgradeLevel() == Task.BOARD_LEVEL)))
                {
                    m_oTaskTablePanelUtil.createBoardNodesInTable(oResource, oTask, oNode);
                }

            } else
            {
                // Stack resources are attached straight to the task node, not under a device node.
                m_oTaskTablePanelUtil.createStackResourceNodeInTable(oResource, oTask, oTaskNode);
            }

        }
        DCDebugTracer.trace("[task repeat] method populateTaskInTable end..");
    }

    /**
     * Creates a device node in the table
     * 
     * @param oResource ( Resource - type )
     * @return TreeTableNode
     */
    private TreeTableNode createDevNodeInTable(Resource oResource, ITask oTask)
    {
        // The row keeps the Resource as its user object; the click, log and high-mode handlers
        // read it back through getUserObject.
        TreeTableRowData oDevRow = new TreeTableRowData(TaskTablePanelUtil.TASK_TABLE_COLUMN_SIZE, 2);
        oDevRow.setUserObject(oResource);

        TreeTableNodeCellData oDevNameCell = new TreeTableNodeCellData(oResource.getDeviceName());
        TreeTableCellData oDevIpCell = new TreeTableCellData(StringUtils.getShowIP(oResource.getDeviceIP()));
        // Both lookups happen after the name and IP cells are built; a null from either returns
        // null, and the caller then skips the device.
        DeviceInfo devInfo = m_oDevInfoManager.getDevice(oResource.getDeviceID());
        if (null == devInfo)
        {
            DCDebugTracer.trace("getDevice is null,devID:" + oResource.getDeviceID());
            return null;
        }
        DeviceTypeInfo devTypeInfo = devInfo.getDeviceTypeInfo();
        if (null == devTypeInfo)
        {
            DCDebugTracer.trace("get devTypeInfo is null,devID:" + oResource.getDeviceID());
            return null;
        }
        
        TreeTableCellData oSourceTypeCell = null;
        // Devices of domain 2 show the type info's toString text; all other devices show its type
        // name.
        if(devTypeInfo.getDevDomain()==2){
            oSourceTypeCell = new TreeTableCellData(devTypeInfo.toString());
        }else{
            oSourceTypeCell = new TreeTableCellData(devTypeInfo.getDevTypeName());
        }

        ResourceProgressInfo oProgressInfo = oResource.getProgressInfo();

        TreeTableCellData oSourcePackageStateCell = null;
        // The package status column shows live progress only for devices in that domain; every
        // other device shows a fixed dash.
        if (devTypeInfo.isT2000Domain())
        {
            oSourcePackageStateCell = new TreeTableCellData(oProgressInfo);
        } else
        {
            oSourcePackageStateCell = new TreeTableCellData("--");
        }

        // The operation cell, the status cell and, when used, the package cell all wrap the
        // resource's single ResourceProgressInfo, so a change made to it appears in each of them
        // at the next repaint without rebuilding rows.
        TreeTableCellData oDevOperationCell = new TreeTableCellData(oProgressInfo);
        TreeTableCellData oDevOperationStatusCell = new TreeTableCellData(oProgressInfo);

        TreeTableCellData oOriginalVerCell = new TreeTableCellData(oResource.getOriginalVersion());
        TreeTableCellData oUpgradeVerVell = new TreeTableCellData(oResource.getUpgradeVersion());

        // set the various columns data to the row data
        oDevRow.setColumnData(TaskTablePanelUtil.TASK_NAME_COLUMN_INDEX, oDevNameCell);
        oDevRow.setColumnData(TaskTablePanelUtil.DEVICE_IP_COLUMN_INDEX, oDevIpCell);
        oDevRow.setColumnData(TaskTablePanelUtil.RESOURVE_TYPE_COLUMN_INDEX, oSourceTypeCell);
        oDevRow.setColumnData(TaskTablePanelUtil.PACKAGE_STATUS_COLUMN_INDEX, oSourcePackageStateCell);
        oDevRow.setColumnData(TaskTablePanelUtil.ORIGINAL_VERSION_COLUMN_INDEX, oOriginalVerCell);
        oDevRow.setColumnData(TaskTablePanelUtil.UPGRADE_VERSION_COLUMN_INDEX, oUpgradeVerVell);
        oDevRow.setColumnData(TaskTablePanelUtil.OPERATION_COLUMN_INDEX, oDevOperationCell);
        oDevRow.setColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX, oDevOperationStatusCell);

        List operationList = oTask.getSupportedOperation();
        int count = operationList.size();
        for (int i = 0; i < count; i++)
        {
            ITaskDeviceOperation operation = (ITaskDeviceOperation) operationList.get(i);
            // activation operation: show the activation group of the device
            if (operation.getOperationId() == 8)
            {
                // Operations with id 8 are read as ActivationConfigPara; the group column stays
                // empty unless a matching element is found.
                ActivationConfigPara activateConf = (ActivationConfigPara) operation.getConfiguredPara();
                List activateList = activateConf.getActivateGroupInfoLst();
                // An empty group list breaks out of the whole operation loop, so operations later
                // in the list are not examined.
                if (activateList == null || activateList.size() <= 0)
                {
                    break;
                }
                List elementList = activateConf.getElementInfoLst();
                int elementSize = elementList.size();
                for (int j = 0; j < elementSize; j++)
                {
                    ActivationElementInfo elementInfo = (ActivationElementInfo) elementList.get(j);
                    Resource e_oResource = elementInfo.getResource();
                    // The element for this device is matched by device id; the first match ends
                    // the element scan whether or not the cell gets set.
                    if (e_oResource.getDeviceID() == oResource.getDeviceID())
                    {
                        // The localized GROUP text with the group id appended is used again as a
                        // resource key, and the result becomes the displayed text.
                        TreeTableCellData oGroupId = new TreeTableCellData(
                                ResourceManager.getInstance().getResString(
                                        ResourceManager.getInstance().getResString("GROUP") + elementInfo.getGroupId()));
                        // The group is shown only when the operation is selected and the task
                        // works at device level.
                        if (operation.isSelected() && oTask.getUpgradeLevel() == Task.DEVICE_LEVEL)
                        {
                            oDevRow.setColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX, oGroupId);
                        }
                        break;
                    }
                }
            }
        }

        TreeTableNode oDevNode = new TreeTableNode(oDevRow);

        // The name cell is linked back to its node once the node exists.
        oDevNameCell.setAttachedTreeNode(oDevNode);

        return oDevNode;
    }

    /**
     * Creates a task node in the table
     * 
     * @param oTask ITask - the task object created from the ITask
     *            interface
     * @return TreeTableNode
     */
    private TreeTableNode createTaskNodeInTable(ITask oTask)
    {
        // set TreeTableRowData into TreeTableNode's userobject; no null test,
        // because this parameter can't be null
        TreeTableRowData oTaskRow = new TreeTableRowData(TaskTablePanelUtil.TASK_TABLE_COLUMN_SIZE, 1);
        oTaskRow.setUserObject(oTask);

        // Task rows fill only the name and status columns; all other columns are left unset.
        TreeTableNodeCellData oTaskNameCell = new TreeTableNodeCellData(oTask.getTaskName());

        // The status cell wraps the task's own progress object, so state changes such as those
        // made in handleHighModeSetFailedRsp show after a repaint.
        TreeTableCellData oOperationStatusCell = new TreeTableCellData(oTask.getTaskProgressInfo());

        // set the various columns data to the row data
        oTaskRow.setColumnData(TaskTablePanelUtil.TASK_NAME_COLUMN_INDEX, oTaskNameCell);
        oTaskRow.setColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX, oOperationStatusCell);

        TreeTableNode oTaskNode = new TreeTableNode(oTaskRow);

        oTaskNameCell.setAttachedTreeNode(oTaskNode);

        return oTaskNode;
    }

    @Override
    public void onTreeNodeSelection(DCEventObject oEventObject)
    {
        DCDebugTracer.trace("[task repeat] method onTreeNodeSelection start");
        // A null or non-task event returns before anything is cleared, so the table keeps its
        // previous content.
        if (null == oEventObject)
        {
            DCDebugTracer.trace("[task repeat] method onTreeNodeSelection end.. invalid event");
            return;
        }
        if (! (oEventObject instanceof TaskTreeSelectionEvent))
        {
            return;
        }
        // Stored so that a later task-list refresh and isShowTask work from the same selection.
        m_oCurrentTreeSelectionEvent = (TaskTreeSelectionEvent) oEventObject;
        TaskTreeNodeInfo oTaskNodeInfo = (TaskTreeNodeInfo) oEventObject.getSource();
        m_oCurrentSelectedNodeInfo = oTaskNodeInfo;
        int iNodeType = oTaskNodeInfo.getNodeType();

        // Clear all task info from previous selection
        clearTaskData();
        // The emptied table is pushed to the UI before the rows are rebuilt.
        DCFrameWorkUtil.updateUI(m_oTaskTreeTable);
        // handle based on the type of node selected
        TaskEventID enTaskEvent = TaskEventID.INVALID_ID;
        DCDebugTracer.trace("[task repeat] iNodeType : " + iNodeType);
        // Node type 0 shows every task, type 1 one task group across its statuses, and type 2 one
        // group for a single status; any other type leaves the table empty and the event id
        // INVALID_ID.
        switch (iNodeType)
        {
        case 0:
        {
            populateAllTasksFromDataModel();
            enTaskEvent = TaskEventID.TASK_TREE_SELECTION_NOTIFICATION;
            break;
        }
        case 1:
        {
            populateTaskGroup(oTaskNodeInfo.getTaskGroup());
            enTaskEvent = TaskEventID.TASK_TREE_SELECTION_NOTIFICATION;
            break;
        }
        case 2:
        {
            populateTaskGroupForStatus(oTaskNodeInfo.getTaskGroup(), oTaskNodeInfo.getTaskStatus());
            enTaskEvent = TaskEventID.TASK_TREE_SELECTION_NOTIFICATION;
            break;
        }
        default:
            break;
        }

        int iRowCount = m_oTaskTreeTableModel.getRowCount();
        DCDebugTracer.trace("[task repeat] iRowCount : " + iRowCount);
        int iSelectRow = 0;
        if (0 < iRowCount && m_oCurrentTreeSelectionEvent.isAutoTreeEvent())
        {
            iSelectRow = iRowCount - 1;
        }
        refreshTable(iSelectRow, enTaskEvent);
        DCDebugTracer.trace("[task repeat] method onTreeNodeSelection end..");
    }

    private void clearTaskData()
    {
        DCDebugTracer.trace("[memory leak] TaskTablePanel#clearTaskData start");

        // Each row's data is cleared and each node detached from its parent and children, so the
        // old rows drop their task and resource references.
        try
        {
            int iTaskCount = m_oRootNode.getChildCount();
            TreeTableRowData oTaskRow = null;
            TreeTableNode oNode = null;
            for (int i = 0; i < iTaskCount; i++)
            {
                oNode = (TreeTableNode) m_oRootNode.getChildAt(i);
                if (null != oNode)
                {
                    oTaskRow = (TreeTableRowData) oNode.getUserObject();
                    // A node without row data is only detached.
                    if (null == oTaskRow)
                    {
                        oNode.setUserObject(null);
                        oNode.setParent(null);
                        oNode = null;
                        continue;
                    }
                    // Descendant rows such as devices, boards and stacks are taken apart before
                    // their own task row.
                    Enumeration<TreeTableNode> oChildNodes = (Enumeration) oNode.depthFirstEnumeration();
                    TreeTableRowData oChildRow = null;
                    TreeTableNode oChildNode = null;
                    while (oChildNodes.hasMoreElements())
                    {
                        oChildNode = oChildNodes.nextElement();
                        oChildRow = (TreeTableRowData) oChildNode.getUserObject();
                        if (null == oChildRow)
                        {
                            oChildNode.setUserObject(null);
                            oChildNode.setParent(null);
                            oChildNode = null;
                            continue;
                        }
                        oChildRow.setUserObject(null);
                        oChildRow.clearData();
                        oChildRow = null;
                        oChildNode.removeAllChildren();
                        oChildNode.setUserObject(null);
                        oChildNode.setParent(null);
                        oChildNode = null;
                    }
                    oChildNodes = null;

                    oTaskRow.setUserObject(null);
                    oTaskRow.clearData();
                    oTaskRow = null;
                    oNode.removeAllChildren();
                    oNode.setUserObject(null);
                    oNode.setParent(null);
                    oNode = null;
                }
            }
            DCDebugTracer.trace("[memory leak] TaskTablePanel#clearTaskData success");
        } catch (Exception ignore)
        {
            // An exception stops the teardown partway and is only traced; the finally block still
            // removes every child of the root, so the table always ends up empty.
            DCDebugTracer.trace("[memory leak] TaskTablePanel#clearTaskData release resources throw exception do not affort function");
            DCDebugTracer.trace(ignore);
        } finally
        {
            m_oRootNode.removeAllChildren();
        }
        DCDebugTracer.trace("[memory leak] TaskTablePanel#clearTaskData end..");
    }

    /**
     * populates tasks to the table from the Task DataModel.
     */
    private synchronized void populateAllTasksFromDataModel()
    {
        ITaskGroup oTaskGroup = null;

        ITaskDataModel m_oTaskModel = TaskDataModel.getInstance();
        // A missing model, or one with no task groups, leaves the table empty.
        if ( (null == m_oTaskModel) || (0 == m_oTaskModel.getAllTaskGroup().size()))
        {
            return;
        }

        List oTaskGroups = m_oTaskModel.getAllTaskGroup();

        for (int i = 0; i < oTaskGroups.size(); i++)
        {
            oTaskGroup = (ITaskGroup) oTaskGroups.get(i);
            // task group 256 is not shown
            if (256 != oTaskGroup.getTaskGroupId())
            {
                // Tasks are appended group by group, and within each group in status order 0, then
                // 2, then 3.
                populateTaskGroup(oTaskGroup);
            }
        }
    }

    /**
     * populates tasks of given task group
     */
    private void populateTaskGroup(ITaskGroup oTaskGroup)
    {
        // populates tasks of all the task status
        populateTaskGroupForStatus(oTaskGroup, 0);
        // These three passes never add the same task twice, because the state checks in
        // handleTaskProgress and handleTaskPaused accept any given state in at most one of them.
        populateTaskGroupForStatus(oTaskGroup, 2);
        populateTaskGroupForStatus(oTaskGroup, 3);
    }

    /**
     * populates tasks of given task group and task status
     */
    private void populateTaskGroupForStatus(ITaskGroup oTaskGroup, int iTaskStatus)
    {
        // Precondition validations
        if (null == oTaskGroup || null == oTaskGroup.getAllTask(iTaskStatus))
        {
            // A null group, or a null list for this status, adds nothing.
            return;
        }

        List<ITask> oTasks = (List<ITask>) oTaskGroup.getAllTask(iTaskStatus);

        for (int i = 0; i < oTasks.size(); i++)
        {
            ITask oTask = oTasks.get(i);

            int iCurTaskState = oTask.getTaskProgressInfo().getState();

            boolean bIsTaskStarted = TaskModelUtil.isTaskStarted(oTask);

            // paused tasks are handled separately
            if (4 == iCurTaskState)
            {
                handleTaskPaused(iTaskStatus, oTask, bIsTaskStarted);
            } else
            {
                handleTaskProgress(iTaskStatus, oTask, iCurTaskState);
            }
        }
    }

    /**
     * Handle task progress.
     * 
     * @param iTaskStatus int
     * @param oTask ITask
     * @param iCurTaskState int
     */
    private void handleTaskProgress(int iTaskStatus, ITask oTask, int iCurTaskState)
    {
        // Status 2 collects tasks in state 1 or 2; for the other statuses the task state must
        // equal the status, so a task in state 3 is shown only in the status-3 pass.
        if (2 == iTaskStatus)
        {
            if ( (1 == iCurTaskState) || (2 == iCurTaskState))
            {
                populateTaskInTable(oTask);
            }
        } else if (iTaskStatus == iCurTaskState)
        {
            populateTaskInTable(oTask);
        }
    }

    /**
     * Handle paused progress.
     * 
     * @param iTaskStatus int
     * @param oTask ITask
     * @param bIsTaskStarted boolean
     */
    private void handleTaskPaused(int iTaskStatus, ITask oTask, boolean bIsTaskStarted)
    {
        // A paused task that never started is listed under status 0, one that has started under
        // status 2; the status-3 pass never shows a paused task.
        if (!bIsTaskStarted && (0 == iTaskStatus))
        {
            populateTaskInTable(oTask);
        } else if (bIsTaskStarted && (2 == iTaskStatus))
        {
            populateTaskInTable(oTask);
        }
    }

    @Override
    public void onTreeInit(DCEventObject oEventObject)
    {
    }

    @Override
    public void onTaskNotification(TaskEvent oEvent)
    {
        // Null events are dropped; every other event is handled by updateTableForTaskEvent on the
        // calling thread.
        if (null == oEvent)
        {
            return;
        }

        updateTableForTaskEvent(oEvent);
    }

    /**
     * update the tasktable for the Event from the Task Component.
     * 
     * @param oEvent TaskEvent
     */
    private void updateTableForTaskEvent(TaskEvent oEvent)
    {
        TaskEventID enTaskEventType = oEvent.getTaskEventType();

        if (TaskEventID.RESOURCE_PROGRESS_NOTIFICATION == enTaskEventType)
        {
            try
            {
                Object oSource = oEvent.getSource();
                // Progress updates do not rebuild rows: they are forwarded to listeners as event
                // type 3, a Resource source with its refresh flag and task id, and a HashMap
                // source as it is.
                if (oSource instanceof Resource)
                {
                    Resource oResource = (Resource) oEvent.getSource();
                    boolean bIsOpTabRefreshReq = oEvent.getIsTaskOperationRefresh();
                    DeviceTreeTableDataSelectionEventObject oNotifyEvent = new DeviceTreeTableDataSelectionEventObject(
                            oResource, bIsOpTabRefreshReq, oEvent.getTaskID());
                    oNotifyEvent.setEventType(3);
                    notifyEvent(oNotifyEvent);

                } else if (oSource instanceof HashMap)
                {

                    DeviceTreeTableDataSelectionEventObject oNotifyEvent = new DeviceTreeTableDataSelectionEventObject(
                            oSource);
                    oNotifyEvent.setEventType(3);
                    notifyEvent(oNotifyEvent);
                } else
                {
                    DCDebugTracer.trace("can't identify the type, the type is " + oSource);
                }
            } finally
            {
                // repaint even if the notification throws an exception
                DCFrameWorkUtil.repaint(m_oTaskTreeTable);
            }

        }
        // handle the task list refresh event
        else if (TaskEventID.TASK_LIST_REFRESH == enTaskEventType)
        {
            // The Boolean source tells whether this is the last part of the task list; every part
            // rebuilds the table from the stored selection, and only the last part closes the
            // progress dialog and restores the cursor.
            Boolean oIsLastInfo = (Boolean) oEvent.getSource();
            if (oIsLastInfo.booleanValue())
            {
                closeGettingTaskLstProgressDlg();
                // If no task tree selection has happened yet, the stored event is null and
                // onTreeNodeSelection returns without rebuilding.
                onTreeNodeSelection(m_oCurrentTreeSelectionEvent);
                // set the cursor to default
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else
            {
                onTreeNodeSelection(m_oCurrentTreeSelectionEvent);
                // set the cursor to busy cursor
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }

        } else if (TaskEventID.TASK_CREATION == enTaskEventType)
        {
            // The source is an int array of new task ids; each id is fetched from the model, and
            // its task is added only when isShowTask accepts it for the current view.
            int[] arrTaskIDs = (int[]) oEvent.getSource();
            boolean isSelectLastRow = false;
            boolean isAddTask = false;

            for (int i = 0; i < arrTaskIDs.length; i++)
            {
                ITask oTask = TaskDataModel.getInstance().getTask(arrTaskIDs[i]);
                if (isShowTask(oTask))
                {
                    isAddTask = true;
                    populateTaskInTable(oTask);
                }
                
				//the task being created gets selected
                if (oTask.getTaskName().equals(TaskDataModel.getInstance().getCreatingTaskName()))
                {
                    // Clearing the creating-task name means the marker matches only once.
                    isSelectLastRow = true;
                    TaskDataModel.getInstance().setCreatingTaskName("");
                }

            }
            // If no task was added, nothing is refreshed; otherwise the new rows are either
            // selected through refreshTable using the current row count or only redrawn through
            // updateTableView.
            if (isAddTask)
            {
            	// select the last row
                if (isSelectLastRow)
                {
                    int iRowCount = m_oTaskTreeTable.getRowCount();
                    refreshTable(iRowCount, TaskEventID.TASK_TREE_SELECTION_NOTIFICATION);
                }
                else
                {
                	//update the UI and go on display the last selected row 
                    updateTableView();
                }
            }

        } else if (TaskEventID.DEVICE_SUB_OPR_NOTIFICATION == enTaskEventType)
        {
            Resource oResource = (Resource) oEvent.getSource();
            if (null != oResource)
            {
                // The sub-operation event is passed on unchanged, but only when its source is a
                // non-null Resource.
                notifyEvent(oEvent);
            }

        } else if (TaskEventID.TASK_DELETION == enTaskEventType)
        {
            // Deletion expects a List of task ids, and any other source is ignored; after the
            // handler removes the rows, listeners are told that the selection may have changed.
            if (oEvent.getSource() instanceof List)
            {
                List<Integer> oTaskIDLst = (List<Integer>) oEvent.getSource();
                m_oTaskMenuItemHandler.deleteTaskFromTable(oTaskIDLst, 0);

                notifyDataSelectionEvent();
            }
        } else
        {
            DCDebugTracer.trace("TaskTablePanel the task event id is " + enTaskEventType);
        }
    }

    /**
     * Called to refresh the taskTable
     */
    public void updateTableView()
    {
        // Only Call UI update, it is performance update only when data changed.
        DCFrameWorkUtil.updateUI(m_oTaskTreeTable);
    }

    /**
     * Called to refresh the taskTable
     * 
     * @param iSelectRow int
     */
    private void updateTableView(final int iSelectRow, final TaskEventID enOrigTaskEvent)
    {
        // All of this is queued to the event thread because it touches selection and scrolling;
        // the row and event id are captured as final values.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                m_oTaskTreeTable.updateUI();

                // to keep the selected state
                if (0 <= iSelectRow)
                {
                    // select the row
                    m_oTaskTreeTable.getSelectionModel().setSelectionInterval(iSelectRow, iSelectRow);

                    // scroll to make the row in view
                    m_oTaskTreeTable.scrollRectToVisible(m_oTaskTreeTable.getCellRect(iSelectRow, 0, true));
                }

                // notify the rest of the UI the selection change
                if (null != m_oTaskTreeTable)
                {
                    // The log request reads the new selection, so it runs only after the row has
                    // been selected.
                    notifyToGetLogInfo();

                    DeviceTreeTableDataSelectionEventObject oNotify = new DeviceTreeTableDataSelectionEventObject(
                            m_oTaskTreeTable);
                    if (TaskEventID.INVALID_ID != enOrigTaskEvent)
                    {
                        // The event type becomes the ordinal of TASK_TREE_SELECTION_NOTIFICATION
                        // for any valid origin event, whatever that id was.
                        oNotify.setEventType(TaskEventID.TASK_TREE_SELECTION_NOTIFICATION.ordinal());
                    }
                    notifyEvent(oNotify);
                }
            }
        });
    }

    /**
     * Getter for the task table
     * 
     * @return m_oTaskTreeTable DCSortableTreeTable
     */
    public DCSortableTreeTable getTaskTreeTable()
    {
        return m_oTaskTreeTable;
    }

    /**
     * Returns the Task tree node which represents the current task tree node
     * 
     * @return TaskTreeNodeInfo
     */
    public TaskTreeNodeInfo getSelectedTaskTreeNodeInfo()
    {
        return m_oSelectedTaskTreeNodeInfo;
    }

    @Override
    public void addDCEventListener(final DCTreeEventListener eventListener)
    {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per event.
        if (null == eventListener || (m_oListeners.contains(eventListener)))
        {
            return;
        }

        m_oListeners.add(eventListener);
    }

    /**
     * Notify the listeners of this Tree
     * 
     * @param eventObject DCEventObject
     */
    private void notifyEventWithoutEventDispatch(DCEventObject eventObject)
    {
        // Listeners are called in registration order on the current thread; the count is read once
        // before the loop.
        int iCount = m_oListeners.size();
        DCDebugTracer.traceDetail("TaskTablePanel m_oListeners size : " + iCount);
        DCTreeEventListener eventListener = null;

        for (int index = 0; index < iCount; ++index)
        {
            eventListener = (DCTreeEventListener) m_oListeners.get(index);

            // notify the device selection
            eventListener.onTreeNodeSelection(eventObject);
        }
    }

    @Override
    public void notifyEvent(final DCEventObject eventObject)
    {
        // On the event thread, listeners run immediately; from any other thread, the dispatch is
        // queued.
        if (SwingUtilities.isEventDispatchThread())
        {
            notifyEventWithoutEventDispatch(eventObject);
        } else
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    bIsDevInTaskSubOperation = true;
                    notifyEventWithoutEventDispatch(eventObject);
                }
            });
        }
    }

    @Override
    public void removeDCEventListener(final DCTreeEventListener eventListener)
    {
        // Removing a null or unknown listener has no effect.
        if (null == eventListener || !(m_oListeners.contains(eventListener)))
        {
            return;
        }

        m_oListeners.remove(eventListener);
    }

    /**
     * Dispose the panel
     */
    public void disposePanel()
    {
        // remove ITaskNotificationListener
        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
        // Unregistering from the task notifier first stops task events from arriving while the
        // fields below are set to null.
        removeAll();

        m_oListeners = null;
        m_oTaskTreeTable = null;
        m_oTaskTreeTableModel = null;
        // clearTaskData needs only m_oRootNode, so it runs before the root reference is dropped,
        // even though the table and model references are already null.
        if (null != m_oRootNode)
        {
            clearTaskData();
            m_oRootNode = null;
        }
        m_oTaskTree = null;
        m_oScrollPane = null;
        if (null != m_oPopupMenuManager)
        {
            // The popup manager and the menu handler release their own resources before their
            // references are dropped.
            m_oPopupMenuManager.doCleanUp();
            m_oPopupMenuManager = null;
        }
        m_oSelectedTaskTreeNodeInfo = null;
        if (null != m_oTaskMenuItemHandler)
        {
            m_oTaskMenuItemHandler.doCleanUp();
            m_oTaskMenuItemHandler = null;
        }
        m_oCurrentTreeSelectionEvent = null;
        m_oDevInfoManager = null;
        m_oTaskTablePanelUtil = null;
    }

    public void refreshData()
    {
        if (null != m_oRootNode)
        {
            // Task nodes are removed without clearTaskData's per-row teardown; the rebuild that
            // follows uses every group and ignores the stored tree selection.
            m_oRootNode.removeAllChildren();
        }
        populateAllTasksFromDataModel();
        refreshTable();
    }

    public void setResultDlg(CommonProgressDlg oCommonProgressDlg)
    {
        // The dialog set here decides, through its progress dialog id, which responses the
        // handlers accept.
        m_oCommProgressDlg = oCommonProgressDlg;
    }

    public CommonProgressDlg getResultDlg()
    {
        return m_oCommProgressDlg;
    }

    /**
     * Handle the software download status response messages
     * 
     * @param asnDCSWDLStatusNotify AsnDCSWDLStatusNotify
     */
    public void handleSWDLStatusResponse(final AsnDCSWDLStatusNotify asnDCSWDLStatusNotify)
    {
        // A null notice, a missing dialog or a request id different from the dialog's id ends the
        // method after the ids are traced, so responses meant for an earlier dialog are dropped.
        if (null == asnDCSWDLStatusNotify || (null == m_oCommProgressDlg)
                || (m_oCommProgressDlg.getProgressDlgId() != asnDCSWDLStatusNotify.oReqID.intValue()))
        {

            if (null != asnDCSWDLStatusNotify)
            {
                DCDebugTracer.trace("iReqID :" + asnDCSWDLStatusNotify.oReqID.intValue());
            }

            if (null != m_oCommProgressDlg)
            {
                DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
            }
            return;
        }

        final int iTaskID = asnDCSWDLStatusNotify.iTaskID.intValue();
        final int iDevID = asnDCSWDLStatusNotify.iDevID.intValue();
        String sOperationName = "";
        int iErrorcode = asnDCSWDLStatusNotify.oErrorInfo.iErrorNo.intValue();

        DCDebugTracer.trace(new StringBuilder().append("iTaskID :").append(iTaskID).append(";").append("iDevID :").append(iDevID).toString());

        // A non-zero error shows the error description; otherwise the numeric download status is
        // turned into display text.
        if (0 != iErrorcode)
        {
            sOperationName = ErrorCodeReader.getInstance().getErrorDesc(asnDCSWDLStatusNotify.oErrorInfo.iErrorNo);
            DCDebugTracer.trace("sOperationName1 :" + sOperationName);
        } else
        {
            //convert the status from int to string
            sOperationName = TaskCommUtil.getSWDLStatusRes(asnDCSWDLStatusNotify.oSWDLStatus.value);

            DCDebugTracer.trace("sOperationName :" + sOperationName);
        }

        final String sOperName = sOperationName;
        // The dialog line is updated on the event thread, while the data-model update below runs
        // on the calling thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                refreshProgressDlg(iDevID, sOperName);
            }
        });

        // Only a successful notice for a real task (id not -1) updates the matching resource's
        // download status, stored both as text and as a number; a task id of -1 or any error goes
        // to the device selection panel instead.
        if ( (-1 != iTaskID) && (0 == iErrorcode))
        {
            ITask task = TaskDataModel.getInstance().getTask(iTaskID);
            if (null == task)
            {
                // A task missing from the model skips both the resource update and the device
                // selection panel.
                return;
            }

            THashSet<Resource> resourceList = task.getDeviceType().getResources();
            Iterator oResourceIter = resourceList.iterator();

            while (oResourceIter.hasNext())
            {
                Resource res = (Resource) oResourceIter.next();
                // Only the first resource with this device id is updated, followed by a repaint.
                if (res.getDeviceID() == iDevID)
                {
                    res.getProgressInfo().setSWDLStatus(sOperationName);
                    res.getProgressInfo().setIntSWDLStatus(asnDCSWDLStatusNotify.oSWDLStatus.value);
                    DCFrameWorkUtil.repaint(m_oTaskTreeTable);
                    break;
                }
            }
        } else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    if (null != m_oDeviceSelectionPanel)
                    {
                        m_oDeviceSelectionPanel.setResourceSWDLStatus(asnDCSWDLStatusNotify);
                    }

                }

            });
        }

        return;
    }

    /**
     * Called to handle the main board number response message
     * 
     * @param oRsp AsnDCMainBoardNumRsp
     */
    public void handleMainBoardNumResponse(AsnDCMainBoardNumRsp oRsp)
    {
        if (null == oRsp)
        {
            DCDebugTracer.trace("handleMainBoardNumResponse(the response is null)");
            return; // Invalid response
        }
        // Responses are matched to the dialog by request id only, as in handleSWDLStatusResponse.
        int iReqId = oRsp.oReqID.intValue();
        DCDebugTracer.trace("handleMainBoardNumResponse(the request id is " + iReqId + ")");
        if ( (null == m_oCommProgressDlg) || (m_oCommProgressDlg.getProgressDlgId() != iReqId))
        {
            DCDebugTracer.trace("iReqID :" + iReqId);
            if (null != m_oCommProgressDlg)
            {
                DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
            }
            DCDebugTracer.trace(oRsp.toString());
            return;
        }

        String strResult = "";
        // The error description is shown for every matched response, a successful one included.
        strResult = ErrorCodeReader.getInstance().getErrorDesc(oRsp.oErrorInfo.iErrorNo);

        AsnDCMainBoardNum oAsnMainBoardNum = oRsp.oAsnDCMainBoardNum;
        int iDevID = oAsnMainBoardNum.iDevId.intValue();

        // Here the dialog is updated on the calling thread rather than through invokeLater.
        refreshProgressDlg(iDevID, strResult);

        if (null != m_oDeviceSelectionPanel)
        {
            // The board count reaches the device selection panel only when one has been set.
            m_oDeviceSelectionPanel.setMainBoardNumInfo(iDevID, oAsnMainBoardNum.enBoardNum);
        }
    }

    /**
     * Called to close the progress dialog on the get active group response
     * 
     * @param devId int
     * @param reqId int
     */
    public synchronized void handSingleDeviceGetActiveGroupRsp(int devId, int reqId)
    {
        // Both active-group handlers ignore the device and request ids and only close the current
        // progress dialog; this one closes it only while it is visible.
        if (m_oCommProgressDlg.isVisible())
        {
            m_oCommProgressDlg.dispose();
        }
    }

    /**
     * Called to close the progress dialog on the set active group response
     * 
     * @param devId int
     * @param reqId int
     */
    public void handSingleDeviceSetActiveGroupRsp(int devId, int reqId)
    {
        // Closes the dialog whether or not it is visible.
        m_oCommProgressDlg.dispose();
    }

    /**
     * Called to handle the query Failed Board Response response message
     */
    public void handleQueryFailedBoardResponse(AsnToleranceSearchRsp oAsnToleranceSearchRsp)
    {

        // A null response, a missing dialog or a request id different from the dialog's id is
        // traced and dropped.
        if (null == oAsnToleranceSearchRsp || (null == m_oCommProgressDlg)
                || (m_oCommProgressDlg.getProgressDlgId() != (oAsnToleranceSearchRsp.oReqID.intValue())))
        {
            if (null != oAsnToleranceSearchRsp)
            {
                DCDebugTracer.trace("iReqID :" + oAsnToleranceSearchRsp.oReqID.intValue());
            }
            if (null != m_oCommProgressDlg)
            {
                DCDebugTracer.trace("ProgressDlgId :" + m_oCommProgressDlg.getProgressDlgId());
            }
            return;
        }

        AsnDCLoadTaskDeviceInfo oDeviceInfo = oAsnToleranceSearchRsp.oAsnDCLoadTaskDevice;
        int iErrorcode = oAsnToleranceSearchRsp.oErrorInfo.iErrorNo.intValue();

        String strOperationReason = "";
        final int iDeviceId = oDeviceInfo.iDevId.intValue();

        // Successful and failed responses both append the device info to deviceInfoList; they
        // differ only in the reason text shown in the dialog.
        if (0 != iErrorcode)
        {
            strOperationReason = ErrorCodeReader.getInstance().getErrorDesc(oAsnToleranceSearchRsp.oErrorInfo.iErrorNo);

            if (deviceInfoList == null)
            {
                deviceInfoList = new ArrayList<AsnDCLoadTaskDeviceInfo>();
            }
            deviceInfoList.add(oDeviceInfo);

        } else
        {
            strOperationReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");

            if (deviceInfoList == null)
            {
                deviceInfoList = new ArrayList<AsnDCLoadTaskDeviceInfo>();
            }
            deviceInfoList.add(oDeviceInfo);
        }

        refreshProgressDlg(iDeviceId, strOperationReason);

        // On the final response the whole batch goes to the dialog and the list is reset, so the
        // next query starts empty; for example, three responses with the third one final hand over
        // three entries.
        if (oAsnToleranceSearchRsp.bIsFinal && (deviceInfoList.size() != 0))
        {

            m_oCommProgressDlg.setDeviceInfoList(deviceInfoList);

            for (int i = 0; i < deviceInfoList.size(); i++)
            {
                AsnDCLoadTaskDeviceInfo devInfo = deviceInfoList.get(i);
                if (devInfo.oBoardList != null && devInfo.oBoardList.size() > 0)
                {
                    // The reason button is shown when at least one device reported boards; nothing
                    // here hides it again.
                    m_oCommProgressDlg.getShowQueryReasonButton().setVisible(true);
                }
            }

            deviceInfoList = null;
        }
    }

    public void handleHighModeSetFailedRsp(int iTaskID, int iDevID, AsnDCErrorCodeInfo oErrorCode, int errorDevSize,
            int taskResult)
    {
        DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:start,iDevID=" + iDevID + "|iTaskID=" + iTaskID);
        boolean bRefreshSucDev = false;
        boolean bIsNeedUpdateTaskState = true;
        ITask oTask = null;

        oTask = TaskDataModel.getInstance().getTask(iTaskID);

        // The task row is looked up among the root's children; a task not currently shown is added
        // to the table first so that its row can be updated.
        TreeTableNode taskNode = getTaskNode(iTaskID, m_oRootNode);
        //if the task is not in tree, add task to tree for refeshing
        if (null == taskNode)
        {
            oTask = TaskDataModel.getInstance().getTask(iTaskID);
            if (oTask == null)
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp: oTask can not found in m_oTaskModel.");
                return;
            }

            populateTaskInTable(oTask);

            taskNode = getTaskNode(iTaskID, m_oRootNode);

            if (null == taskNode)
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:taskNode is null");
                return;
            }
        }

        // A device id of -1 refers to the whole task: no resource row is changed, and only the
        // task progress may be updated.
        if (iDevID == -1)
        {
            DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:iDevID = -1");
            //set task, unchange all sub resouce
            bRefreshSucDev = true;
            Object treeTableNodeObj = taskNode.getUserObject();
            if ( ! (treeTableNodeObj instanceof TreeTableRowData))
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:treeTableNodeObj instanceof false.");
                return;
            }
            TreeTableRowData oRowData = (TreeTableRowData) treeTableNodeObj;
            if (oTask == null)
            {
                oTask = (ITask) oRowData.getUserObject();
            }
            //task userobject is null also return
            if (oTask == null)
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp: oTask can not found in oRowData.");
                return;
            }
            //update the task state only when no more resources than errorDevSize exist
            if (oTask.getDeviceType().getResources().size() > errorDevSize)
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:errorDevSize:" + errorDevSize);
                bIsNeedUpdateTaskState = false;
            }
            //refresh task progess
            if ( (null != oRowData) && (oRowData.getUserObject() instanceof ITask) && bIsNeedUpdateTaskState)
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:set task Progres set result by taskResult="
                        + taskResult);
                ITask oTaskInfo = (ITask) oRowData.getUserObject();
                TaskProgressInfo oTaskProgress = oTaskInfo.getTaskProgressInfo();
                // taskResult 3 resets progress to 0 with state 1; 2 sets state 4; 1 sets state 2
                // with result 1; any other value only sets result 0.
                if (3 == taskResult)
                {
                    oTaskProgress.setProgress(0);
                    oTaskProgress.setState(1);
                } else if (2 == taskResult)
                {
                    oTaskProgress.setState(4);
                } else if (1 == taskResult)
                {
                    oTaskProgress.setState(2);
                    oTaskProgress.setResult(1);
                } else
                {
                    //change progress result status
                    oTaskProgress.setResult(0);
                }
            }
        }

        // The breadth-first walk starts at the task node, whose row is skipped as not being a
        // Resource; the first resource with the given device id gets state 2, result 1, the first
        // selected operation and the error info, and then the loop stops.
        Enumeration childEnum = taskNode.breadthFirstEnumeration();
        while (childEnum.hasMoreElements())
        {
            DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:childEnum has more.");
            TreeTableNode treeTableNode = (TreeTableNode) childEnum.nextElement();
            Object treeTableNodeObj = treeTableNode.getUserObject();
            if ( ! (treeTableNodeObj instanceof TreeTableRowData))
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:childEnum treeTableNodeObj instanceof false.");
                continue;
            }

            TreeTableRowData oRowData = (TreeTableRowData) treeTableNodeObj;
            if ( ! (oRowData.getUserObject() instanceof Resource))
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:oRowData instanceof false.");
                continue;
            }

            Resource resource = (Resource) oRowData.getUserObject();

            //reset failed resoure set-> iDevID != -1
            if ( (iDevID != -1) && (iDevID != resource.getDeviceID()))
            {
                DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:(iDevID != -1) && (iDevID != resource.getDeviceID())");
                continue;
            }

            ResourceProgressInfo oResourceProgress = resource.getProgressInfo();
            // With a device id of -1 every resource row is skipped here, so the loop changes
            // nothing.
            if (bRefreshSucDev)
            {
                continue;
            }
            DCDebugTracer.trace("[HighMode]handleHighModeSetFailedRsp:bRefreshSucDev = false");
            oResourceProgress.setState(2);
            oResourceProgress.setResult(1);
            refreshFirstOperationInfo(oResourceProgress, iTaskID);
            String strResult = null;
            // The error text is copied only when present; the error number is set in either case.
            if (null != oErrorCode.strResult)
            {
                strResult = new String(oErrorCode.strResult);
            }
            oResourceProgress.setErrorInfo(oErrorCode.iErrorNo.intValue(), strResult);
            break;
        }

        DCFrameWorkUtil.repaint(m_oTaskTreeTable);
    }

    private void refreshProgressDlg(final int devID, String sOperationName)
    {
        // Looks the device up through the DeviceInfoManagerImpl singleton rather than
        // m_oDevInfoManager; an unknown device or a missing dialog only produces a trace.
        DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
        if (null != devInfo && (null != m_oCommProgressDlg))
        {
            int iDevID = devInfo.getDevId();
            DCDebugTracer.trace("iDevID ->" + iDevID);
            String devName = devInfo.getDevName();
            String devIP = devInfo.getDevIPAddress();
            // The dialog line shows the device as name(ip) beside the status text.
            String sDisplayName = devName + "(" + devIP + ")";

            m_oCommProgressDlg.setProgress(iDevID, sDisplayName, sOperationName);
        } else
        {
            DCDebugTracer.trace("devInfo :null!");
        }
    }

    /**
     * getTaskNode
     * 
     * @param iTaskID int
     * @param oRoot TreeTableNode
     * @return TreeTableNode
     */
    private TreeTableNode getTaskNode(int iTaskID, final TreeTableNode oRoot)
    {
        // Searches only the direct children of the given root, each expected to hold a task row;
        // returns null when no task has the id.
        int iChildCount = oRoot.getChildCount();
        TreeTableNode oTreeTableNode = null;
        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode childAt = (TreeTableNode) oRoot.getChildAt(i);
            TreeTableRowData oRowData = (TreeTableRowData) childAt.getUserObject();
            ITask userObject = (ITask) oRowData.getUserObject();
            if (userObject.getTaskId() == iTaskID)
            {
                oTreeTableNode = childAt;
                break;
            }

        }
        return oTreeTableNode;
    }

    /**
     * Getter for the synchronized object
     * 
     * @return Object
     */
    public Object getSynObject()
    {
        return m_oSynObject;
    }

    /**
     * Setter for the device selection panel
     * 
     * @param deviceSelectionPanel DeviceSelectionPanel
     */
    public void setDeviceSelectionPanel(DeviceSelectionPanel deviceSelectionPanel)
    {
        // Null is allowed; the response handlers then skip the device selection panel.
        m_oDeviceSelectionPanel = deviceSelectionPanel;
    }

    /**
     * Refresh first operation information.
     * 
     * @param oResourceProgressInfo ResourceProgressInfo
     * @param iTaskID int
     */
    private void refreshFirstOperationInfo(ResourceProgressInfo oResourceProgressInfo, final int iTaskID)
    {
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        List oDevOperationLst = oTask.getSupportedOperation();
        ITaskDeviceOperation oTaskDeviceOperation = null;
        // The first selected operation in the task's list becomes the resource's current
        // operation; if none is selected, the progress info is left unchanged.
        for (int i = 0; i < oDevOperationLst.size(); i++)
        {
            oTaskDeviceOperation = (ITaskDeviceOperation) oDevOperationLst.get(i);
            if ((null != oTaskDeviceOperation) && oTaskDeviceOperation.isSelected())
            {

                oResourceProgressInfo.setCurrentOperationId(oTaskDeviceOperation.getOperationIdString());
                oResourceProgressInfo.setCurrentOperationName(oTaskDeviceOperation.getOperationName());
                break;
            }

        }
    }

    // open getting task list progress Dialog
    public void openGettingTaskLstProgressDlg()
    {
        // set flag to true when start getting task info
        m_bGettingTaskInfo = true;
        // disable the refresh button
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        // no dialog when the device panel is opened for the first time
        DeviceTablePanel oDevTablePanel = DCFrameWorkUtil.getDeviceTablePanel();
        // The flag and the disabled refresh button are set before these checks, so they stay set
        // even when no dialog opens on a first open; closeGettingTaskLstProgressDlg resets both.
        if (null != oDevTablePanel)
        {
            if (oDevTablePanel.isFirstOpenFromDevPanel())
            {
                return;
            }
        }
        RouterDevInfoPanel oRouteDevPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
        if (null != oRouteDevPanel)
        {
            if (oRouteDevPanel.isFirstOpenFromDevPanel())
            {
                return;
            }
        }

        // Cancelling the dialog runs its doCleanUp.
        m_oGettingTaskLstProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance().getResString("GETTING_TASK_INFO"),
                true, ResourceManager.getInstance().getResString("GETTING_TASK_INFO_PROMPT")) {
            private static final long serialVersionUID = 9144645144399907069L;

            @Override
            protected void cancelRollBtnActionPerformed()
            {
                doCleanUp();
            }
        };
        // open progress dialog for getting task info
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The dialog is shown from a queued task, so this method returns before the dialog
                // appears.
                m_oGettingTaskLstProgressDlg.setVisible(true);
            }
        });

    }

    /**
     * close getting task list progress Dialog
     */
    public void closeGettingTaskLstProgressDlg()
    {
        // With no dialog open, only the button, the flag, the focus and the xFTP status check are
        // handled.
        if (null != m_oGettingTaskLstProgressDlg)
        {
            m_oGettingTaskLstProgressDlg.dispose();
        }
        m_oGettingTaskLstProgressDlg = null;
        // enable refresh button
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
        // set flag to false when having got the task info.
        m_bGettingTaskInfo = false;
        // After the dialog closes, focus returns to this panel, which jInit made focusable.
        requestFocus();
        // check the xFTP status once the task list is received
        DCFrameWorkUtil.getDCModuleManager().checkXFTPStatus();
        DCDebugTracer.trace("refresh task list over and close progres dialog");
    }

    /**
     * if the task list is opening, return the result.
     * 
     * @return boolean
     */
    public boolean isGettingTaskInfo()
    {
        return m_bGettingTaskInfo;
    }

    /**
     * True once notifyEvent has queued an event from outside the event thread, until the setter
     * clears it.
     */
    public boolean isDevInTaskSubOperation()
    {
        return bIsDevInTaskSubOperation;
    }

    public void setIsDevInTaskSubOperation(boolean m_bIsDevInTaskSubOperation)
    {
        this.bIsDevInTaskSubOperation = m_bIsDevInTaskSubOperation;
    }

    /**
     * Keyboard selection changes reach listeners on key release: Up, Down, and Ctrl+A with no
     * other modifier; every other key only produces a trace.
     */
    class MyKeyAdapter extends KeyAdapter
    {
        @Override
        public void keyReleased(KeyEvent e)
        {
            int iKeyCode = e.getKeyCode();
            // getModifiers must equal CTRL_MASK exactly, so Ctrl+Shift+A is not handled here.
            if ((KeyEvent.VK_A == iKeyCode) && (KeyEvent.CTRL_MASK == e.getModifiers()))
            {
                notifyDataSelectionEvent();
            } else if (KeyEvent.VK_UP == iKeyCode || KeyEvent.VK_DOWN == iKeyCode)
            {
                notifyDataSelectionEvent();
            } else
            {
                DCDebugTracer.trace("dc won't handle the other key.");
            }
        }

    }

    /**
     * Get the menu item handler to handle the menu item action.
     * 
     * @return TaskMenuItemHandler
     */
    public TaskMenuItemHandler getTaskMenuItemHandler()
    {
        return m_oTaskMenuItemHandler;
    }

    public DCTreeTableModel getTaskTreeTableModel()
    {
        return m_oTaskTreeTableModel;
    }

    /**
     * @param oTask Task for the node added
     * @return true is need to add node,otherwise false
     */
    private boolean isShowTask(ITask oTask)
    {
    	//the task to be created must show
    	if (oTask.getTaskName().equals(TaskDataModel.getInstance().getCreatingTaskName()))
        {
            return true;
        }
    	
        // With no tree selection yet, only the task being created is shown.
        if (null != m_oCurrentSelectedNodeInfo)
        {
            int iNodeType = m_oCurrentSelectedNodeInfo.getNodeType();

            // Node type 0 shows all tasks.
            if (0 == iNodeType)
            {
                return true;
            }

            // judge the task wether it is the child of selcted node
            if (null == m_oCurrentSelectedNodeInfo.getTaskGroup().getTask(oTask.getTaskId()))
            {
                return false;
            }
            // Within the selected group, a group node (type 1) or a status node with status 0
            // shows the task; any other status node does not.
            if (1 == iNodeType
                    || 0 == m_oCurrentSelectedNodeInfo.getTaskStatus())
            {
                return true;
            }
        }
        return false;
    }
    
}
