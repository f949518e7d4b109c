/*
 * Builds an abstract Swing panel that shows rows in a sortable tree table under a toolbar of new,
 * move down, move up, expand, collapse and delete buttons, plus a board-check button added by
 * addBoardCheckOutToPanel and a hidden query button. The constructor builds the model from
 * overridable column hooks, wraps the table in a scroll pane and lays out the toolbar. Most
 * toolbar clicks, and the mouse and key events, lead into hook methods that are empty here, such
 * as upLeafNode, removeGroupNode, rowToRowTow and setButtonStatus, so a subclass supplies the row
 * behavior. Handlers share the row recorded on mouse press, a group-node flag cleared on release,
 * the view-status flag that suppresses editing, and the last computed header selection type. For
 * tasks whose type id is 3, column 3 gets a check-box renderer and a header check box that ticks
 * or clears every row whose box is shown.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.RowData;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Column layout comes from getColumnNames, getColumnTypes, getSortableColumns, getEditableColumns
 * and getMethodNames; these are called from the constructor through jInit, before any subclass
 * constructor body runs, so overrides must not depend on subclass fields assigned there.
 */
public abstract class GroupTablePanel extends JPanel
{
    /**
     * Fetched from DCFrameWorkUtil in both constructors; protected and not read anywhere in this
     * class.
     */
    protected BaseCommManager m_oCommManager = null;
    
    public JSortTreeTable m_oTaskTreeTable;
    
    // Tree table model for the task
    private transient DCTreeTableModel m_oTaskTreeTableModel;
    
    // Task tree
    private JTree m_oTaskTree;
    
    // Scroll pane
    private JScrollPane m_oScrollPane;
    
    /**
     * Root of the model, captured once in createTreeTableModel; expand and collapse walk from it,
     * while getSelectedType and setCheckBoxStatusOnDevRow look only at its direct children.
     */
    private TreeTableNode m_oRootNode;
    
    private JButton upButton;
    
    private JButton downButton;
    
    private JButton newButton;
    
    private JButton deleteButton;
    
    private ImageIcon m_oUpIcon;
    
    private ImageIcon m_oDownIcon;
    
    private ImageIcon m_oNewIcon;
    
    private ImageIcon m_oDeleteIcon;
    
    private ImageIcon m_oExpandIcon;
    
    private ImageIcon m_oCollapseIcon;
    
    private JButton expandButton;
    
    private JButton collapseButton;
    
    private JButton boardCheckOutButton;
    
    private ImageIcon boardCheckOutIcon;
    
    // whether the panel is in view status; editing buttons are disabled in the view state
    private boolean isViewStatus = false;
    
    private ITask iTask;
    
    /**
     * Row under the last mouse press, found at x NODE_AREA_X; it is -1 when the press hit no node,
     * and it is handed to rowToRowTow on release together with the release row.
     */
    public int mousePressedRow = -1;
    
    /**
     * Fixed x used for row hit tests, so the row is picked from the click's y alone;
     * JTree.getRowForLocation returns -1 when the node at that y does not cover x 40, for example
     * a deeply indented label that starts further right.
     */
    private int NODE_AREA_X = 40;
    
    private JPanel m_toolBarPanel;
    
    private JButton m_queryBtn;
    
    private JToolBar m_toolBar;
    
    protected static final int DIRECTION_UP = 0;
    
    protected static final int DIRECTION_DOWN = 1;
    
    /**
     * Set by a press on a node whose RowData node type is 1, and cleared at the end of each
     * release handled outside view status; while it is set, the release skips the rowToRowTow
     * call.
     */
    public boolean m_bIsGroupNodePressed = false;
    
    /**
     * Header renderer for column 3, created only for tasks of type id 3 and null otherwise, which
     * is why setViewStatus checks it; checkHeadStatus runs only from the column-3 renderer, which
     * is installed together with it.
     */
    private CheckBoxHeader m_oCheckBoxHeader = null;
    
    private static final int ALL_SELECTED = 0;
    
    private static final int PART_SELECTED = 1;
    
    private static final int NONE_SELECTED = 2;
    
    /**
     * Last value stored by getSelectedType; it starts as NONE_SELECTED, so a header click before
     * any count has been made ticks all shown rows.
     */
    private int m_iSelectionType = NONE_SELECTED;
    
    private static final int PAUSE_BEFORE_CURRENT_GROUP = 3;
    
    /**
     * Protected and never assigned in this class; getRemoveParseGroupLst returns it as it stands,
     * null unless a subclass sets it.
     */
    protected List<RowData> m_oRemoveParseGroupLst = null;
    
    /**
     * Leaves iTask null, so initializeTreeTable skips the check-box column setup.
     */
    public GroupTablePanel()
    {
        setLayout(new BorderLayout());
        m_oCommManager = DCFrameWorkUtil.getCommManager();
        jInit();
    }
    
    public GroupTablePanel(ITask oTask)
    {
        // Assigned before jInit, because initializeTreeTable reads the task type while the table
        // is being built.
        iTask = oTask;
        setLayout(new BorderLayout());
        m_oCommManager = DCFrameWorkUtil.getCommManager();
        jInit();
    }
    
    
    // Initialize the panel
    private void jInit()
    {
        // Order matters: the table must exist before the scroll pane wraps it, and the buttons
        // must exist before they are added to the toolbar, since adding a null component throws.
        createTreeTable();
        initializeMoveButtonComponent();
        m_oScrollPane = new JScrollPane(m_oTaskTreeTable);
        m_oScrollPane.setName("TaskMgmt_GroupTablePanel_m_oScrollPane");
        m_oScrollPane.setBounds(3, 24, 832, 365);
        
        m_toolBar = new JToolBar();
        m_toolBar.setName("TaskMgmt_GroupTablePanel_m_toolBar");
        m_toolBar.setFloatable(false);
        m_toolBar.setRollover(true);
        m_toolBar.setMaximumSize(new Dimension(50, 40));
        m_toolBar.setMinimumSize(new Dimension(50, 40));
        final JSeparator sp1 = new JSeparator(SwingConstants.VERTICAL);
        sp1.setMaximumSize(new Dimension(3, 28));
        sp1.setMinimumSize(new Dimension(3, 28));
        sp1.setPreferredSize(new Dimension(3, 28));
        final JSeparator sp2 = new JSeparator(SwingConstants.VERTICAL);
        sp2.setMaximumSize(new Dimension(3, 28));
        sp2.setMinimumSize(new Dimension(3, 28));
        sp2.setPreferredSize(new Dimension(3, 28));
        // Toolbar order is new, separator, down, up, separator, expand, collapse, separator,
        // delete; addBoardCheckOutToPanel later inserts its button at index 1, right after new.
        m_toolBar.add(newButton);
        m_toolBar.add(getVerticalSeparator());
        m_toolBar.add(downButton);
        m_toolBar.add(upButton);
        m_toolBar.add(getVerticalSeparator());
        m_toolBar.add(expandButton);
        m_toolBar.add(collapseButton);
        m_toolBar.add(getVerticalSeparator());
        m_toolBar.add(deleteButton);
        
        m_queryBtn = new JButton(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_INFO_BTN"));
        m_queryBtn.setName("TaskMgmt_GroupTablePanel_m_queryBtn");
        // Hidden and without a listener here; getQueryBtn exposes it to callers.
        m_queryBtn.setVisible(false);
        
        m_toolBarPanel = new JPanel();
        m_toolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_toolBarPanel.add(m_toolBar);
        m_toolBarPanel.add(m_queryBtn);
        
        add(m_toolBarPanel, BorderLayout.NORTH);
        add(m_oScrollPane, BorderLayout.CENTER);
        final Border oBorder = BorderFactory.createEtchedBorder(Color.gray, Color.white);
        setBorder(oBorder);
        setFocusable(true);
    }
    
    /**
     * Each call returns a new separator because a Swing component can have only one parent; jInit
     * adds three of them.
     */
    private JSeparator getVerticalSeparator()
    {
        JSeparator sp = new JSeparator(SwingConstants.VERTICAL);
        sp.setMaximumSize(new Dimension(3, 28));
        sp.setMinimumSize(new Dimension(3, 28));
        sp.setPreferredSize(new Dimension(3, 28));
        return sp;
    }
    
    /**
     * Empty in this class, and neither overload is called from this class.
     */
    public void populateDeviceInTable(THashSet<Resource> resourceList)
    {
        
    }
    
    public void populateDeviceInTable(AsnDCDefaultActiveGroupRsp oDefaultActivateGroupRsp,
        THashSet<Resource> resourceList)
    {
        
    }
    
    public void addBoardCheckOutToPanel()
    {
        // Index 1 places the board-check button right after the new button, ahead of the first
        // separator; it is created disabled, nothing in this class enables it, and
        // getBoardCheckOutButton exposes it.
        m_toolBar.add(boardCheckOutButton, 1);
    }
    
    // Initialize the toolbar buttons
    private void initializeMoveButtonComponent()
    {
        // Every button created in this method starts disabled; expand and collapse are enabled on
        // a mouse release once the root has children, the others only through setUpButtonEnable
        // and its siblings or a setButtonStatus override.
        m_oUpIcon = ResourceManager.getInstance().getImage("autoupgrade_moveup.gif");
        upButton = new JButton("", m_oUpIcon);
        upButton.setName("TaskMgmt_GroupTablePanel_upButton");
        upButton.setBackground(getBackground());
        upButton.setEnabled(false);
        upButton.setToolTipText(ResourceManager.getInstance().getResString("UP"));
        upButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                upButtonAction();
            }
        });
        
        m_oDownIcon = ResourceManager.getInstance().getImage("autoupgrade_movedown.gif");
        downButton = new JButton("", m_oDownIcon);
        downButton.setName("TaskMgmt_GroupTablePanel_downButton");
        downButton.setBackground(getBackground());
        downButton.setEnabled(false);
        downButton.setToolTipText(ResourceManager.getInstance().getResString("DOWN"));
        downButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                downButtonAction();
            }
        });
        
        m_oNewIcon = ResourceManager.getInstance().getImage("new_activation_group.gif");
        newButton = new JButton("", m_oNewIcon);
        newButton.setName("TaskMgmt_GroupTablePanel_newButton");
        newButton.setBackground(getBackground());
        newButton.setEnabled(false);
        newButton.setToolTipText(ResourceManager.getInstance().getResString("NEW"));
        newButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // The hook runs first, then a deferred repaint of toolbar, header and table is
                // queued.
                newButtonAction();
                updateTableView();
            }
        });
        
        m_oDeleteIcon = ResourceManager.getInstance().getImage("delete.gif");
        deleteButton = new JButton("", m_oDeleteIcon);
        deleteButton.setName("TaskMgmt_GroupTablePanel_deleteButton");
        deleteButton.setBackground(getBackground());
        deleteButton.setEnabled(false);
        deleteButton.setToolTipText(ResourceManager.getInstance().getResString("DELETE"));
        deleteButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                deleteButtonAction();
            }
        });
        
        m_oExpandIcon = ResourceManager.getInstance().getImage("expand_tasks.gif");
        expandButton = new JButton("", m_oExpandIcon);
        expandButton.setName("TaskMgmt_GroupTablePanel_expandButton");
        expandButton.setBackground(getBackground());
        expandButton.setEnabled(false);
        expandButton.setToolTipText(ResourceManager.getInstance().getResString("EXPAND"));
        expandButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                expandButtonAction();
            }
        });
        
        m_oCollapseIcon = ResourceManager.getInstance().getImage("collapse_tasks.gif");
        collapseButton = new JButton("", m_oCollapseIcon);
        collapseButton.setName("TaskMgmt_GroupTablePanel_collapseButton");
        collapseButton.setBackground(getBackground());
        collapseButton.setEnabled(false);
        collapseButton.setToolTipText(ResourceManager.getInstance().getResString("COLLAPSE"));
        collapseButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                collapseButtonAction();
            }
        });
        
        boardCheckOutIcon = ResourceManager.getInstance().getImage("check_activation_group.gif");
        boardCheckOutButton = new JButton("", boardCheckOutIcon);
        boardCheckOutButton.setName("TaskMgmt_GroupTablePanel_boardCheckOutButton");
        boardCheckOutButton.setBackground(getBackground());
        boardCheckOutButton.setEnabled(false);
        boardCheckOutButton.setToolTipText(ResourceManager.getInstance().getResString("CHECK_ACTIVATION_GROUP_INFO"));
        boardCheckOutButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // The hook runs on a new thread rather than the event dispatch thread, so the
                // click returns at once; an override that touches Swing components must pass that
                // work back, for example through updateTableView, which already uses invokeLater.
                new Thread(new Runnable()
                {
                    
                    public void run()
                    {
                        boardCheckOutButtonAction();
                    }
                }).start();
            }
        });
        
    }
    
    /**
     * Empty in this class; the board-check button invokes it off the event dispatch thread.
     */
    public void boardCheckOutButtonAction()
    {
    
    }
    
    // Expand the tree
    private void expandButtonAction()
    {
        // Walks the whole tree from the root; unlike collapse, no updateTableView follows.
        expandAll(m_oTaskTree, new TreePath(m_oRootNode), true);
    }
    
    // Collapse the tree
    private void collapseButtonAction()
    {
        // Collapses every node from the leaves upward, then queues a repaint of toolbar, header
        // and table.
        expandAll(m_oTaskTree, new TreePath(m_oRootNode), false);
        updateTableView();
    }
    
    /**
     * Checks all selected rows before moving any: a selection spread over groups shows one dialog
     * and moves nothing. Only when each selected row's parent has the same group id as the first
     * row's parent is upLeafNode, empty here, called for each node, always with that first parent.
     * With the single-selection model set in createTreeTable, getSelectedRows yields at most one
     * row unless a subclass replaces that model.
     */
    public void upButtonAction()
    {
        final int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (arrSelectedRows.length == 0)
        {
            return;
        }
        
        // The first selected row's parent supplies the reference group; its user object is cast to
        // the activationpackagefordev RowData, a different class from the RowData imported at the
        // top of this file.
        TreePath oTreePathFirst = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        TreeTableNode oNodeFirst = (TreeTableNode) oTreePathFirst.getLastPathComponent();
        TreeTableNode parentNodeFirst = (TreeTableNode) oNodeFirst.getParent();
        com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData nodeInfoFirst = (com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData) parentNodeFirst
            .getUserObject();
        
        // Nodes are gathered before any move, because moves reorder rows and the saved row indexes
        // would then point at other nodes.
        Vector nodeLst = new Vector<TreeTableNode>();
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            TreeTableNode parentNode = (TreeTableNode) oNode.getParent();
            com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData nodeInfo = (com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData) parentNode
                .getUserObject();
            if (nodeInfoFirst.getGroupId() != nodeInfo.getGroupId())
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "DOES_NOT_MOVE_IN_THE_DIFFERENT_GROUP"), ResourceManager.getInstance().getResString("INFO"),
                    1);
                nodeLst.clear();
                return;
            }
            nodeLst.add(oNode);
        }
        
        for (int j = 0; j < nodeLst.size(); j++)
        {
            TreeTableNode oNode = (TreeTableNode) nodeLst.get(j);
            upLeafNode(oNode, parentNodeFirst);
        }
        // After the moves the table is redrawn and the setButtonStatus hook recomputes which
        // buttons are enabled.
        DCFrameWorkUtil.updateUI(m_oTaskTreeTable);
        setButtonStatus();
    }
    
    /**
     * @param oNode
     * @param parentNode
     */
    public void upLeafNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        
    }
    
    /**
     * Same group check and gathering step as upButtonAction, then downLeafNode, empty here, is
     * called for each node in selection order with the first row's parent.
     */
    public void downButtonAction()
    {
        final int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (arrSelectedRows.length == 0)
        {
            return;
        }
        
        TreePath oTreePathFirst = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        TreeTableNode oNodeFirst = (TreeTableNode) oTreePathFirst.getLastPathComponent();
        TreeTableNode parentNodeFirst = (TreeTableNode) oNodeFirst.getParent();
        com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData nodeInfoFirst = (com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData) parentNodeFirst
            .getUserObject();
        
        Vector nodeLst = new Vector<TreeTableNode>();
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            TreeTableNode parentNode = (TreeTableNode) oNode.getParent();
            com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData nodeInfo = (com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData) parentNode
                .getUserObject();
            if (nodeInfoFirst.getGroupId() != nodeInfo.getGroupId())
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "DOES_NOT_MOVE_IN_THE_DIFFERENT_GROUP"), ResourceManager.getInstance().getResString("INFO"),
                    1);
                nodeLst.clear();
                return;
            }
            nodeLst.add(oNode);
        }
        
        for (int j = 0; j < nodeLst.size(); j++)
        {
            TreeTableNode oNode = (TreeTableNode) nodeLst.get(j);
            downLeafNode(oNode, parentNodeFirst);
        }
        DCFrameWorkUtil.updateUI(m_oTaskTreeTable);
        setButtonStatus();
    }
    
    /**
     * @param oNode
     * @param parentNode
     */
    public void downLeafNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        
    }
    
    /**
     * Empty in this class; the new button calls it and then updateTableView.
     */
    public void newButtonAction()
    {
        
    }
    
    /**
     * Asks for confirmation before looking at the selection, so with no row or several rows
     * selected the dialog still appears and the method then returns without removing anything.
     * With exactly one row it passes that node and its parent to removeGroupNode, empty here, then
     * redraws the table and recomputes button states.
     */
    public void deleteButtonAction()
    {
        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
            .getInstance().getResString("GROUP_DELETE_CONFIRM_MSG"), ResourceManager.getInstance().getResString(
            "CONFIRM"), 0);
        
        // Only a dialog result of 0 goes on; any other value cancels.
        if (0 != iConfirmOutput)
        {
            return;
        }
        final int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (arrSelectedRows.length != 1)
        {
            return;
        }
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        TreeTableNode parentNode = (TreeTableNode) oNode.getParent();
        removeGroupNode(oNode, parentNode);
        DCFrameWorkUtil.updateUI(m_oTaskTreeTable);
        setButtonStatus();
    }
    
    /**
     * @param oNode
     * @param parentNode
     */
    public void removeGroupNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        
    }
    
    // Create the task tree table in the panel
    private void createTreeTable()
    {
        // The model must exist before the table that wraps it, and the selection model is replaced
        // before initializeTreeTable registers listeners.
        createTreeTableModel();
        m_oTaskTreeTable = new JSortTreeTable(m_oTaskTreeTableModel);
        m_oTaskTreeTable.setName("TaskMgmt_GroupTablePanel_m_oTaskTreeTable");
        initializeSelectionSingleModel();
        initializeTreeTable();
    }
    
    // Configure the task tree table and register its listeners
    private void initializeTreeTable()
    {
        // This tree draws the tree column inside the table; the mouse handlers, the move and
        // delete actions and expandAll all map rows to nodes through it.
        m_oTaskTree = m_oTaskTreeTable.getTree();
        m_oTaskTree.setName("TaskMgmt_GroupTablePanel_m_oTaskTree");
        m_oTaskTreeTable.getTableHeader().setReorderingAllowed(false);
        
        // Set toggle click count
        m_oTaskTree.setToggleClickCount(2);
        
        // Subclass hook, run after the header is fixed but before the type-3 column setup, the
        // tree renderer and the listeners.
        setInitializeTreeTable();
        if(null!=iTask)
        {
        // Only tasks with type id 3 get the check-box column; index 3 is fixed, so for those tasks
        // the columns from getColumnNames must number at least four or getColumn throws.
        if (3 == iTask.getTaskTypeId())
        {
            m_oTaskTreeTable.getColumnModel().getColumn(3).setCellRenderer(new OperationSelecCheckBoxRenderer());
            m_oTaskTreeTable.getTableHeader().setPreferredSize(
                new Dimension(m_oTaskTreeTable.getSize().width, 28));
            m_oTaskTreeTable.getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(120);
            final ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
            final TableColumn oParseCoulmn = m_oTaskTreeTable.getColumnModel().getColumn(3);
            // The header check box is built with its item listener, so toggling it runs
            // ChckBoxHeaderItemLstner, which rewrites the check state of every shown row.
            m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true, this, m_oTaskTreeTable.getTableHeader()
                .getBackground());
            oParseCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
        }
        }

        // Set the customized tree cellrenderer to display the tree image properly
        m_oTaskTreeTable.getTree().setCellRenderer(new MyTreeCellRenderer());
        // Press, release and click go to the taskTable_Mouse methods and every key event goes to
        // taskTable_KeyPressed.
        m_oTaskTreeTable.addMouseListener(generateMouseAdapterForTable());
        m_oTaskTreeTable.addKeyListener(generateKeyListenerForTable());
        m_oTaskTreeTable.addMouseMotionListener(generateMotionListenerForTable());
        m_oTaskTreeTable.setRowHeight(20);
        m_oTaskTreeTable.setShowHorizontalLines(true);
        m_oTaskTreeTable.setShowVerticalLines(false);
        m_oTaskTreeTable.setColumnSelectionAllowed(false);
        m_oTaskTreeTable.setRowSelectionAllowed(false);
    }
    
    public void setInitializeTreeTable()
    {
    
    }
    
    /**
     * Sets a single-selection model on the task table
     */
    public void initializeSelectionSingleModel()
    {
        // Single selection limits getSelectedRows to at most one row, which delete's exactly-one
        // check and the move loops then see; this runs from createTreeTable before the table's
        // listeners are added.
        final DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        oTaskSelection.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        m_oTaskTreeTable.setSelectionModel(oTaskSelection);
    }
    
    // Create Tree Model for the task manager main panel
    private void createTreeTableModel()
    {
        // All five hooks return null in this class; the arrays a subclass returns are passed to
        // DCTreeTableModel together with getMethodNames.
        final String[] strColumnNames = getColumnNames();
        final Class[] arrColumnTypes = getColumnTypes();
        final boolean[] arrSortableColumns = getSortableColumns();
        final boolean[] arrEditableColumns = getEditableColumns();
        
        m_oTaskTreeTableModel = new DCTreeTableModel(strColumnNames, arrColumnTypes, arrSortableColumns,
            arrEditableColumns, getMethodNames());
        // Captured once; expand, collapse, the release handler and the check-box logic keep using
        // this node.
        m_oRootNode = m_oTaskTreeTableModel.getRoot();
    }
    
    /**
     * @return String[]
     */
    public String[] getMethodNames()
    {
        return null;
    }
    
    /**
     * @return String[]
     */
    public String[] getColumnNames()
    {
        return null;
    }
    
    /**
     * @return Class[]
     */
    public Class[] getColumnTypes()
    {
        return null;
    }
    
    /**
     * @return boolean[]
     */
    public boolean[] getSortableColumns()
    {
        return null;
    }
    
    /**
     * @return boolean[]
     */
    public boolean[] getEditableColumns()
    {
        return null;
    }
    
    // Update Table View
    public void updateTableView()
    {
        // The work is posted to the event dispatch thread with invokeLater, so callers on other
        // threads, such as a board-check override, can ask for a refresh; each call queues its own
        // run.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Only the toolbar is null-checked; the table is read without a check and is
                // created in jInit.
                if (null != m_toolBar)
                {
                    m_toolBar.updateUI();
                }
                m_oTaskTreeTable.getTableHeader().updateUI();
                m_oTaskTreeTable.updateUI();
                updateUI();
            }
        });
    }
    
    // Get Task Tree Table
    public JSortTreeTable getTaskTreeTable()
    {
        return m_oTaskTreeTable;
    }
    
    /**
     * Both callbacks are empty, so this listener changes nothing on drag or hover.
     */
    private MouseMotionListener generateMotionListenerForTable()
    {
        MouseMotionListener motionListenerForTable = new MouseMotionListener()
        {
            
            public void mouseDragged(MouseEvent e)
            {
            }
            
            public void mouseMoved(MouseEvent e)
            {
            }
        };
        return motionListenerForTable;
    }
    
    private KeyListener generateKeyListenerForTable()
    {
        // Pressed, typed and released all call the same handler, so one character key can run
        // setButtonStatus three times and a non-character key twice, since Swing sends KEY_TYPED
        // only for characters.
        KeyListener keyListenerForTable = new KeyListener()
        {
            
            public void keyTyped(KeyEvent e)
            {
                taskTable_KeyPressed(e);
            }
            
            public void keyPressed(KeyEvent e)
            {
                taskTable_KeyPressed(e);
            }
            
            public void keyReleased(KeyEvent e)
            {
                taskTable_KeyPressed(e);
            }
        };
        return keyListenerForTable;
    }
    
    /**
     * @param e
     */
    public void taskTable_KeyPressed(KeyEvent e)
    {
        // In view status key events never change button states.
        if (isViewStatus)
        {
            return;
        }
        setButtonStatus();
    }
    
    private MouseAdapter generateMouseAdapterForTable()
    {
        MouseAdapter mouseAdapterForTable = new MouseAdapter()
        {
            
            public void mousePressed(MouseEvent oMouseEvent)
            {
                taskTable_MousePressed(oMouseEvent);
            }
            
            public void mouseReleased(MouseEvent oMouseEvent)
            {
                taskTable_MouseReleased(oMouseEvent);
            }
            
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                taskTable_MouseClicked(oMouseEvent);
            }
        };
        return mouseAdapterForTable;
    }
    
    /**
     * @param oMouseEvent
     */
    public void taskTable_MousePressed(MouseEvent oMouseEvent)
    {
        // The row is taken at x NODE_AREA_X and the click's y and stored before the null check, so
        // a miss leaves -1 for the release handler.
        this.mousePressedRow = m_oTaskTree.getRowForLocation(NODE_AREA_X, oMouseEvent.getY());
        TreePath oTreePath = getTaskTreeTable().getTree().getPathForRow(mousePressedRow);
        // No node at the pressed location
        if (null == oTreePath)
        {
            return;
        }
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData nodeInfo = (com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.RowData) oNode
            .getUserObject();
        // A node type of 1 marks the press as being on a group node, which makes the release skip
        // rowToRowTow.
        if (nodeInfo.getNodeType() == 1)
        {
            m_bIsGroupNodePressed = true;
        }
    }
    
    /**
     * @param oMouseEvent
     */
    public void taskTable_MouseReleased(MouseEvent oMouseEvent)
    {
        // Runs even in view status, so expand and collapse become usable once the root has any
        // child while the editing buttons stay off.
        if (m_oRootNode.getChildCount() > 0)
        {
            expandButton.setEnabled(true);
            collapseButton.setEnabled(true);
        }
        if (isViewStatus)
        {
            return;
        }
        // The release row is found the same way as the press row; a drag from row 2 to row 4 calls
        // rowToRowTow(4, 2), the release row first.
        int row = m_oTaskTree.getRowForLocation(NODE_AREA_X, oMouseEvent.getY());
        if (!m_bIsGroupNodePressed)
        {
            rowToRowTow(row, mousePressedRow);
        }
        
        setButtonStatus();
        // Cleared after each handled release so the next press starts from false.
        m_bIsGroupNodePressed = false;
    }
    
    /**
     * @param row
     * @param mousePressedRow
     */
    public void rowToRowTow(int row, int mousePressedRow)
    {
    
    }
    
    /**
     * @param row
     * @param mousePressedRow
     */
    public void exchangeGroups(int row, int mousePressedRow)
    {
    
    }
    
    /**
     * @param oMouseEvent
     */
    public void taskTable_MouseClicked(MouseEvent oMouseEvent)
    {
        
    }
    
    /**
     * Empty in this class; it is called after moves, deletes, key events and mouse releases, so an
     * override decides which buttons are enabled.
     */
    public void setButtonStatus()
    {
    
    }
    
    public TreeTableNode getRootNode()
    {
        return m_oRootNode;
    }
    
    /**
     * One label is reused for every tree cell: the setCellRenderer hook, empty here, receives the
     * label and the node value, then the colors follow the table's row selection rather than the
     * tree's own selected flag, so the tree column matches the row highlight.
     */
    class MyTreeCellRenderer extends JLabel implements TreeCellRenderer
    {
        private static final long serialVersionUID = -722216620206927123L;
        
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
        {
            // A JLabel paints its background only when opaque, so without this the colors set
            // below would not show.
            setOpaque(true);
            setCellRenderer(this, value);
            if (m_oTaskTreeTable.isRowSelected(row))
            {
                setBackground(m_oTaskTreeTable.getSelectionBackground());
                setForeground(Color.white);
            }
            else
            {
                setBackground(m_oTaskTreeTable.getBackground());
                setForeground(m_oTaskTreeTable.getForeground());
            }
            return this;
        }
    }
    
    /**
     * @param label
     * @param value
     */
    public void setCellRenderer(JLabel label, Object value)
    {
    
    }
    
    // Set if it is in a view state Status
    public void setViewStatus(boolean isViewStatus)
    {
        // Disables up, down, new, delete and the header check box whatever the argument; passing
        // false clears the flag but re-enables nothing, and expand, collapse and board-check are
        // left as they are.
        this.isViewStatus = isViewStatus;
        upButton.setEnabled(false);
        downButton.setEnabled(false);
        newButton.setEnabled(false);
        deleteButton.setEnabled(false);
        if (null != m_oCheckBoxHeader)
        {
            m_oCheckBoxHeader.setEnabled(false);
        }
    }
    
    /**
     * @param isEnable
     */
    public void setUpButtonEnable(boolean isEnable)
    {
        this.upButton.setEnabled(isEnable);
    }
    
    /**
     * @param isEnable
     */
    public void setDownButtonEnable(boolean isEnable)
    {
        this.downButton.setEnabled(isEnable);
    }
    
    /**
     * @param isEnable
     */
    public void setNewButtonEnable(boolean isEnable)
    {
        this.newButton.setEnabled(isEnable);
    }
    
    /**
     * @param isEnable
     */
    public void setDeleteButtonEnable(boolean isEnable)
    {
        this.deleteButton.setEnabled(isEnable);
    }
    
    /**
     * Check the status is view Status
     */
    public boolean getViewStatus()
    {
        return isViewStatus;
    }
    
    /**
     * @param tree
     *            tree
     * @param parent
     *            parent
     * @param expand
     *            expand
     */
    public void expandAll(JTree tree, TreePath parent, boolean expand)
    {
        // Visits every node below parent depth first and expands or collapses each path only after
        // its children, so a collapse also closes all descendants and reopening a node shows its
        // children closed. For root, A, A1 the order is A1, then A, then root.
        try
        {
            TreeTableNode node = (TreeTableNode) parent.getLastPathComponent();
            // The count test accepts zero, so leaves are visited too; their empty enumeration ends
            // the recursion, and expandPath on a leaf path has no effect.
            if (node.getChildCount() >= 0)
            {
                for (Enumeration e = node.children(); e.hasMoreElements();)
                {
                    TreeTableNode n = (TreeTableNode) e.nextElement();
                    TreePath path = parent.pathByAddingChild(n);
                    expandAll(tree, path, expand);
                }
            }
            if (expand)
            {
                tree.expandPath(parent);
            }
            else
            {
                tree.collapsePath(parent);
            }
        }
        catch (Exception e)
        {
            // An exception, such as a child that is not a TreeTableNode, is traced and stops only
            // the call where it was thrown; the calls above it still finish their loops and their
            // own expand or collapse.
            DCDebugTracer.trace(e);
        }
    }
    
    /**
     * @return the m_oTaskTree
     */
    public JTree getTaskTree()
    {
        return m_oTaskTree;
    }
    
    /**
     * @return the expandButton
     */
    public JButton getExpandButton()
    {
        return expandButton;
    }
    
    /**
     * @return the collapseButton
     */
    public JButton getCollapseButton()
    {
        return collapseButton;
    }
    
    /**
     * @return JButton
     */
    public JButton getBoardCheckOutButton()
    {
        return boardCheckOutButton;
    }
    
    /**
     * @param index
     */
    public void setPauseBeforeCurrentGroupIndex(int index)
    {
    
    }
    
    /**
     * @return m_oRemoveParseGroupLst
     */
    public List<RowData> getRemoveParseGroupLst()
    {
        return m_oRemoveParseGroupLst;
    }
    
    /**
     * @return JButton
     */
    public JButton getQueryBtn()
    {
        return m_queryBtn;
    }
    
    /**
     * Draws column 3 for tasks of type id 3: a shown CheckBoxOperation gets one of two icons by
     * its selected flag, while a hidden one or any other value gives a blank cell. Each cell paint
     * also refreshes the header check box, so the header follows the rows without a separate
     * listener.
     */
    private class OperationSelecCheckBoxRenderer extends JLabel implements TableCellRenderer
    {
        
        private static final long serialVersionUID = -7801680906070352756L;
        
        public OperationSelecCheckBoxRenderer()
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setOpaque(true);
            setHorizontalAlignment(SwingConstants.CENTER);
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("Table.gridColor")));
        }
        
        /**
         * @param oOpTable
         *            oOpTable
         * @param value
         *            value
         */
        public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
            boolean bhasFocus, int iRow, int iColumn)
        {
            if (value instanceof CheckBoxOperation)
            {
                CheckBoxOperation pause = (CheckBoxOperation) value;
                if (pause.getIsShow())
                {
                    // The unselected icon is loaded first and replaced by the selected one only
                    // when the flag is set.
                    ImageIcon m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                    if (pause.getIsSelect())
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
                        this.setIcon(m_oSelectIcon);
                    }
                    else
                    {
                        this.setIcon(m_oSelectIcon);
                    }
                    
                }
                else
                {
                    setIcon(null);
                    setText("");
                }
            }
            else
            {
                this.setIcon(null);
                this.setText("");
                this.setBackground(m_oTaskTreeTable.getBackground());
            }
            
            // Selection colors are applied last and override the background set above for
            // non-CheckBoxOperation values.
            if (bIsSelected)
            {
                this.setBackground(m_oTaskTreeTable.getSelectionBackground());
                this.setForeground(m_oTaskTreeTable.getSelectionForeground());
            }
            else
            {
                this.setBackground(m_oTaskTreeTable.getBackground());
                this.setForeground(m_oTaskTreeTable.getForeground());
                
            }
            // Runs on every cell paint and repaints the header each time, so the work grows with
            // the number of rows painted.
            checkHeadStatus();
            updateUI();
            return this;
        }
        
    }
    
    /**
     * Listens to the header check box: a change sets every shown row according to the stored
     * m_iSelectionType, updates the header and queues a table refresh.
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        
        public void itemStateChanged(ItemEvent e)
        {
            
            Object source = e.getSource();
            GroupTablePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Only events whose source is a button are handled; instanceof binds tighter than ==,
            // so this reads as (source instanceof AbstractButton) == false.
            if (source instanceof AbstractButton == false)
                return;
            
            // Rows are rewritten before the header is updated, so the header reflects the new row
            // states.
            setCheckBoxStatusOnDevRow();
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            refreshTable();
            
        }
    }
    
    /**
     * Applies a header toggle to the direct children of the root, reading m_iSelectionType as last
     * stored by getSelectedType rather than counting afresh: ALL_SELECTED clears the boxes,
     * PART_SELECTED and NONE_SELECTED tick them. With 3 of 5 ticked and PART_SELECTED stored, all
     * shown boxes end up ticked. Rows whose box is hidden keep their state.
     */
    private void setCheckBoxStatusOnDevRow()
    {
        boolean bSelected = false;
        switch (this.m_iSelectionType)
        {
            case ALL_SELECTED:
                bSelected = false;
                break;
            
            case PART_SELECTED:
                bSelected = true;
                break;
            
            case NONE_SELECTED:
                bSelected = true;
                break;
            
            default:
                bSelected = false;
                break;
        }
        
        TreeTableNode rootNode = getRootNode();
        int devCount = rootNode.getChildCount();
        for (int i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);
            // These nodes are read as the RowData imported at the top of the file, unlike the move
            // and mouse code, which casts to the activationpackagefordev RowData.
            RowData oRowData = (RowData) devNode.getUserObject();
            CheckBoxOperation oCheckBoxOperation = oRowData.getPause();
            // Only rows whose state differs and whose box is shown are changed; the same objects
            // are then set again on the row and the node.
            if (oCheckBoxOperation.getIsSelect() != bSelected)
            {
                if (oCheckBoxOperation.getIsShow())
                {
                    oCheckBoxOperation.setIsSelect(bSelected);
                    oRowData.setPause(oCheckBoxOperation);
                    devNode.setUserObject(oRowData);
                }
            }
        }
        
    }
    
    // Change the status of checkBoxHeader
    private void checkHeadStatus()
    {
        // The repaint makes the table header show the check box's new state.
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        m_oTaskTreeTable.getTableHeader().repaint();
    }
    
    // Get current column SelectType
    public int getSelectedType()
    {
        // Counts ticked boxes over the direct children of the root, hidden ones included, and
        // stores the result in m_iSelectionType for the header toggle. With one row the target is
        // 0, so a ticked row gives ALL_SELECTED and an unticked one NONE_SELECTED; with no rows
        // the count is 0 and the result is NONE_SELECTED.
        int iAllPauseEnable = 0;
        int iAlreadySelectedParseCount = 0;
        TreeTableNode rootNode = getRootNode();
        int devCount = rootNode.getChildCount();
        // The all-selected target is one less than the number of child rows. With 5 rows, 4
        // or 5 selected give ALL_SELECTED, 1 to 3 give PART_SELECTED and 0 gives NONE_SELECTED. A
        // count that matches none of the three tests leaves the previous m_iSelectionType in
        // place.
        iAllPauseEnable = devCount - 1;
        for (int i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);
            RowData oRowData = (RowData) devNode.getUserObject();
            CheckBoxOperation oCheckBoxOperation = oRowData.getPause();
            if (oCheckBoxOperation.getIsSelect())
            {
                iAlreadySelectedParseCount++;
            }
        }
        if (iAlreadySelectedParseCount >= iAllPauseEnable && iAlreadySelectedParseCount > 0)
        {
            this.m_iSelectionType = ALL_SELECTED;
        }
        if (iAlreadySelectedParseCount == 0)
        {
            this.m_iSelectionType = NONE_SELECTED;
        }
        if (iAllPauseEnable > iAlreadySelectedParseCount && iAlreadySelectedParseCount > 0)
        {
            this.m_iSelectionType = PART_SELECTED;
        }
        return m_iSelectionType;
    }
    
    /**
     * Delegates to updateTableView, so the refresh runs later on the event dispatch thread.
     */
    public void refreshTable()
    {
        updateTableView();
    }
    
    
}
