/*
 * Shows a task's devices in a Swing tree table, with the boards and simulation package files to
 * load on each, and lets the user tick which files to load. The constructor fills the tree from
 * the package device list carried by the task or, when the task has none, from the resources of
 * the selected device type. Later calls add, delete or repopulate device rows under the shared
 * root node, and the tree is refreshed on the Swing event thread. Each file row's
 * CheckBoxOperation flips on a click in the to-be-loaded column or is set in bulk by the header
 * checkbox. What the header does depends on the selection state last computed by getSelectedType.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view;

import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLoadSimulationPackageInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDeviceList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoardLst;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Panel whose only child is a scroll pane around the tree table.
 */
public class SimPackageTablePan extends JPanel
{
    private static final long serialVersionUID = 739797464345564541L;

    private JSortTreeTable m_oTaskTreeTable;

    private DCTreeTableModel m_oTaskTreeTableModel;

    private JTree m_oTaskTree;

    private JScrollPane m_oScrollPane;

    // The column index for "File To Be Loaded"
    private static final int TO_BE_LOAD_COLUMN_INDEX = 5;

    /**
     * Root of the model built in createTreeTableModel. Device rows are its children, board rows
     * its grandchildren and file rows sit at the third level. Every populate, add and delete
     * method edits this node in place.
     */
    private transient TreeTableNode m_oRootNode;

    // 所有网元的Resouce
    private THashSet<Resource> oResourceList;

    // 差异化查询到的网元列表
    private transient AsnDCLoadSimulationPackageInfo loadPackageInfo = null;

    /**
     * Device list last handed to populateResourceInTable, or taken from the task in the
     * constructor. getResourceListRsp returns it. It stays null until a task with package info or
     * a populate call supplies one.
     */
    private transient AsnDCSimulationPackageDeviceList oSimulationPackageDeviceList = null;

    // 差异化查询到的网元列表的Id
    private Vector devIdList = new Vector();

    /**
     * When true, clicks no longer flip file checkboxes. It is set through setViewStatus, which
     * also disables the header checkbox.
     */
    private boolean isViewStatus = false;

    private ITask iTask;

    public static final int MSCC_MAIN_BOARD_TYPE = 1;

    public static final int SSCC_STANDBY_BOARD_TYPE = 2;

    /**
     * Header renderer of the to-be-loaded column, created in initializeTreeTable while the table
     * is built.
     */
    private CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * Selection states: getSelectedType produces them and setCheckBoxStatusOnDevRow consumes them.
     */
    private static final int ALL_SELECTED = 0;

    private static final int PART_SELECTED = 1;

    private static final int NONE_SELECTED = 2;

    /**
     * State last computed by getSelectedType. It starts as NONE_SELECTED, so a header toggle made
     * before any computation ticks every file row.
     */
    private int m_iSelectionType = NONE_SELECTED;

    /**
     * 构造函数
     * @param iTask 工作单
     * @param oLoadSimPackageTabbedPane 面板
     */
    public SimPackageTablePan(final ITask iTask,
            LoadSimPackageTabbedPane oLoadSimPackageTabbedPane)
    {
        // When the task holds package info, that info is copied into a fresh ASN structure, and
        // its device list becomes the source of the tree rows.
        if (null != iTask.getLoadSimPackageInfo())
        {
            this.loadPackageInfo = new AsnDCLoadSimulationPackageInfo();
            SwitchTaskAndAsn.getSwitchTaskAndAsn().switchTaskToAsnByLoad(
                    loadPackageInfo,
                    iTask);
            this.oSimulationPackageDeviceList = loadPackageInfo.oSimulationPackageDeviceList;
        }
        this.iTask = iTask;
        // Resources are read before jInit, so populateDeviceInTable and getRes have a list to work
        // with.
        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        oResourceList = oSelectedDeviceType.getResources();
        // jInit has to run before either populate call, because both add to m_oRootNode and expand
        // m_oTaskTree, which jInit creates.
        jInit();
        if (null != oSimulationPackageDeviceList)
        {
            populateResourceInTable(oSimulationPackageDeviceList);
        }
        else
        {
            populateDeviceInTable();
        }
    }

    /**
     * 界面初始化
     */
    private void jInit()
    {
        createTreeTable();
        m_oScrollPane = new JScrollPane(m_oTaskTreeTable);
        m_oScrollPane.setName("DeviceOperation_SimPackageTablePan_m_oScrollPane");
        add(m_oScrollPane);
        // A GridLayout with default arguments lets the single scroll pane fill the whole panel.
        setLayout(new GridLayout());
        setFocusable(true);
    }

    /**
     * Create tree table
     */
    private void createTreeTable()
    {
        // The model must exist first because the table is constructed on it. The selection model
        // and column setup then act on that table.
        createTreeTableModel();
        m_oTaskTreeTable = new JSortTreeTable(m_oTaskTreeTableModel);
        m_oTaskTreeTable.setName("DeviceOperation_SimPackageTablePan_m_oTaskTreeTable");
        initializeSelectionModel();
        initializeTreeTable();
    }

    /**
     * Initialize tree table
     */
    private void initializeTreeTable()
    {
        m_oTaskTree = m_oTaskTreeTable.getTree();
        m_oTaskTree.setName("DeviceOperation_SimPackageTablePan_m_oTaskTree");
        m_oTaskTreeTable.getTableHeader().setReorderingAllowed(false);
        // Expanding or collapsing needs a double click, so a single click only selects a row and
        // may flip its checkbox.
        m_oTaskTree.setToggleClickCount(2);
        // Column 5 draws each row's CheckBoxOperation as an icon instead of an editable checkbox.
        // Clicks on it are handled by the mouse listener added below.
        m_oTaskTreeTable.getColumnModel().getColumn(TO_BE_LOAD_COLUMN_INDEX).setCellRenderer(new OperationSelecCheckBoxRenderer());
        //设置表头的高度为checkbox高度
        m_oTaskTreeTable.getTableHeader().setPreferredSize(new Dimension(
                m_oTaskTreeTable.getSize().width, 28));
        //设置表头的列渲染器
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oParseCoulmn = m_oTaskTreeTable.getColumnModel()
                .getColumn(TO_BE_LOAD_COLUMN_INDEX);
        // The item listener decides what a header click does to the file rows. The panel and the
        // header's background colour are passed to the header renderer.
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true, this,
                m_oTaskTreeTable.getTableHeader().getBackground());
        oParseCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
        // Node renderer
        m_oTaskTree.setCellRenderer(new MyCellRenderer());
        // Only mouseClicked, which Swing fires after a press and release, is forwarded to the
        // toggle handler.
        m_oTaskTreeTable.addMouseListener(generateMouseAdapterForTable());
        // Row height
        m_oTaskTreeTable.setRowHeight(21);
        // Set show horizontal lines and hide vertical lines
        m_oTaskTreeTable.setShowHorizontalLines(true);
        m_oTaskTreeTable.setShowVerticalLines(false);

        // Disable column selection
        m_oTaskTreeTable.setColumnSelectionAllowed(false);
        m_oTaskTreeTable.setRowSelectionAllowed(true);
    }

    /**
     * Builds the table's mouse listener, in which only the click event does any work.
     */
    private MouseAdapter generateMouseAdapterForTable()
    {
        return new MouseAdapter()
        {
            /**
             * {@inheritDoc}
             */
            @Override
            public void mousePressed(MouseEvent oMouseEvent)
            {
                // Do nothing
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void mouseReleased(MouseEvent oMouseEvent)
            {
                // Do nothing
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                taskTable_MousePressed(oMouseEvent);
            }
        };
    }

    /**
     * 切换待加载复选框的选中状态
     * @param oMouseEvent 鼠标点击事件
     */
    private void taskTable_MousePressed(MouseEvent oMouseEvent)
    {
        // In view status, the selection cannot be changed
        if (isViewStatus)
        {
            return;
        }

        // If not exactly one row is selected, just return directly
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        int selectCount = arrSelectedRows.length;
        // Single-interval selection still allows a run of rows to be selected, and a multi-row
        // selection is ignored so that one click flips at most one file.
        if (selectCount != 1)
        {
            return;
        }

        // The node comes from the selected row, while the column comes from the click point. A
        // click therefore acts on the row it has just selected.
        int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RowData nodeInfo = (RowData) oNode.getUserObject();
        // Only leaf node needs to be processed.
        if (nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_FILE)
        {
            int iClickedColumn = m_oTaskTreeTable.columnAtPoint(oMouseEvent
                    .getPoint());
            if (iClickedColumn == TO_BE_LOAD_COLUMN_INDEX)
            {
                // The flag on the row's CheckBoxOperation is flipped in place, and the repaint
                // below shows the new icon.
                CheckBoxOperation operation = nodeInfo.getToBeLoad();

                if (operation.getIsSelect() == false)
                {
                    operation.setIsSelect(true);
                }
                else
                {
                    operation.setIsSelect(false);
                }
            }
        }

        // Runs after every single-row click, even when nothing was flipped. Re-rendering the cells
        // also re-syncs the header through checkHeadStatus.
        m_oTaskTreeTable.updateUI();
    }

    /**
     * 初始化表格的选择模型
     */
    private void initializeSelectionModel()
    {
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        // Single-interval mode still permits selecting several adjacent rows.
        // taskTable_MousePressed acts only when exactly one row is selected.
        oTaskSelection.setSelectionMode(DefaultListSelectionModel.SINGLE_INTERVAL_SELECTION);
        m_oTaskTreeTable.setSelectionModel(oTaskSelection);
    }

    /**
     * 创建DCTreeTableModel表格模型
     */
    private void createTreeTableModel()
    {
        // i18n - "Network Element Name"
        final String[] strColumnNames = {
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_RESOURCE_NAME"),
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_RESOURCE_TYPE"),
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_ORIGINAL_VERSION"),
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_SOFTWARE_NAME"),
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_NEW_SOFTWARE_VERSION"),
                ResourceManager.getInstance().getResString(
                        "TASK_TABLE_COLUMN_TO_BE_LOADED") };
        @SuppressWarnings({ "unchecked", "rawtypes" })
        final Class[] arrColumnTypes = { TreeTableModel.class, String.class,
                String.class, String.class, String.class, String.class,
                JCheckBox.class };
        final boolean[] arrSortableColumns = { false, false, false, false,
                false, false };
        // Only the first (tree) column is marked editable. Column 5 is not, so its values change
        // only through the click handler and the header checkbox.
        final boolean[] arrEditableColumns = { true, false, false, false,
                false, false };

        m_oTaskTreeTableModel = new DCTreeTableModel(strColumnNames,
                arrColumnTypes, arrSortableColumns, arrEditableColumns,
                RowData.getMethodNames());
        // The root belongs to the model. Later code fills and clears it but never replaces it.
        m_oRootNode = m_oTaskTreeTableModel.getRoot();
    }

    /**
     * 刷新表格
     */
    public void refreshTable()
    {
        // Delegates to updateTableView, so the redraw happens later on the event thread, not
        // before this method returns.
        updateTableView();
    }

    /**
     * 更新界面
     */
    public void updateTableView()
    {
        // invokeLater queues the refresh on the Swing event thread, so any thread can request it,
        // and the redraw runs after the current event finishes.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // The header is redrawn too, so the header checkbox reflects the new rows.
                m_oTaskTreeTable.getTableHeader().updateUI();
                m_oTaskTreeTable.updateUI();
            }
        });
    }

    /**
     * 获取获取任务表格
     * @return 返回任务表格
     */
    public JSortTreeTable getTaskTreeTable()
    {
        return m_oTaskTreeTable;
    }

    /**
     * 加载选择的设备资源
     * @param oSimulationPackageDeviceList 资源
     */
    public void populateResourceInTable(
            AsnDCSimulationPackageDeviceList oSimulationPackageDeviceList)
    {
        // The list is stored and the tree cleared before the null check. Passing null therefore
        // empties the tree and makes getResourceListRsp return null, while devIdList keeps its old
        // ids.
        this.oSimulationPackageDeviceList = oSimulationPackageDeviceList;
        this.m_oRootNode.removeAllChildren();
        if (null == oSimulationPackageDeviceList)
        {
            return;
        }

        // addDevNode rebuilds the ids as each device row is added.
        devIdList.removeAllElements();

        int devResLength = oSimulationPackageDeviceList.size();

        for (int i = 0; i < devResLength; i++)
        {
            AsnDCSimulationPackageDevice devRes = (AsnDCSimulationPackageDevice) oSimulationPackageDeviceList.get(i);

            // Devices missing from the task's device type are traced and skipped, so only devices
            // the task still has get rows.
            Resource res = iTask.getDeviceType()
                    .getResource(devRes.iDeviceID.intValue());
            if (null == res)
            {
                DCDebugTracer.trace("device have been delete in Task  "
                        + devRes.iDeviceID.intValue() + iTask.getTaskName());
                continue;
            }

            addDevNode(devRes);
        }

        // Expanding from the root once all rows exist shows every board and file row without
        // clicks.
        expandAll(m_oTaskTree, new TreePath(m_oRootNode), true);

        updateTableView();
    }

    /**
     * 从表格中删除设备节点
     * @param deleteDevList 待删除的设备列表
     */
    public void deleteDevByTable(Vector deleteDevList)
    {
        int delDevCount = deleteDevList.size();

        for (int i = 0; i < delDevCount; ++i)
        {
            // The id is read through hashCode, which for an Integer equals its int value.
            int devId = deleteDevList.get(i).hashCode();

            // The child count is re-read on every pass because removing a node shrinks the list.
            // j-- keeps the index on the node that slid into the removed slot. Example: rows [7,
            // 7, 9] with 7 to delete: index 0 goes, j returns to 0, the second 7 goes, then 9 is
            // kept.
            for (int j = 0; j < m_oRootNode.getChildCount(); ++j)
            {
                TreeTableNode devNode = (TreeTableNode) m_oRootNode.getChildAt(j);
                RowData devNodeInfo = (RowData) devNode.getUserObject();

                if (devId == devNodeInfo.getDevId())
                {
                    devNode.removeFromParent();
                    j--;
                }
            }
        }

        // Only tree rows are removed here; devIdList still holds the removed ids.
        updateTableView();
    }

    /**
     * 刷新选中设备资源
     */
    public void refreshDevIdList()
    {
        // Ids are rebuilt from a freshly read resource list, not from the tree rows, so they can
        // differ from what the table shows.
        devIdList.removeAllElements();

        refreshResourceList();

        Iterator<Resource> oResItor = oResourceList.iterator();

        Resource oResource = null;

        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            devIdList.add(Integer.valueOf(oResource.getDeviceID()));
        }
    }

    /**
     * 添加设备到表格
     * @param loadSortRsp 仿真包
     * @param addDevList 设备资源列表
     */
    public void addDevToTable(AsnDCSimulationPackageLoadSortRsp loadSortRsp,
            Vector addDevList)
    {
        int addDevCount = addDevList.size();

        for (int i = 0; i < addDevCount; ++i)
        {
            // Each requested id is matched against the whole response list, and every match is
            // added. A device listed twice in the response, or one already in the tree, gets
            // another row.
            int addDevId = addDevList.get(i).hashCode();
            AsnDCSimulationPackageDeviceList oSimulationPackageInfoDeviceLst = loadSortRsp.oSimulationPackageInfoDeviceLst;
            int count = oSimulationPackageInfoDeviceLst.size();
            for (int j = 0; j < count; ++j)
            {
                AsnDCSimulationPackageDevice devInfo = (AsnDCSimulationPackageDevice) oSimulationPackageInfoDeviceLst.get(j);

                if (addDevId == devInfo.iDeviceID.intValue())
                {
                    addDevNode(devInfo);
                }
            }
        }

        expandAll(m_oTaskTree, new TreePath(m_oRootNode), true);

        updateTableView();
    }

    /**
     * 新增设备节点
     * @param devInfo 设备资源
     */
    private void addDevNode(AsnDCSimulationPackageDevice devInfo)
    {
        // Builds one device row with its board and file children. The first two RowData arguments
        // are (-1, -1) for the device, (devId, -1) for a board and (devId, slotId) for a file,
        // followed by kind code 1, 2 or 3. For example, a file on slot 4 of device 12 gets
        // RowData(12, 4, packageInfo, 3).
        int devId = devInfo.iDeviceID.intValue();
        // The id is appended even if it is already present, so devIdList can hold duplicates.
        devIdList.add(Integer.valueOf(devId));
        RowData devNodeInfo = new RowData(-1, -1, devInfo, 1);

        // The matching resource of the selected device type, if there is one, takes the original
        // version carried by the package data.
        Resource oRes = getRes(devId);

        if (null != oRes)
        {
            oRes.setOriginalVersion(new String(devInfo.sOriginalVersion));
        }

        TreeTableNode devNode = new TreeTableNode(devNodeInfo);
        m_oRootNode.add(devNode);

        AsnDCSimulationPackageInfoOnBoardLst boardResList = devInfo.oBoardList;
        // A device without a board list gets a row with no children.
        if (null != boardResList)
        {
            int boardResLength = boardResList.size();

            for (int j = 0; j < boardResLength; j++)
            {
                AsnDCSimulationPackageInfoOnBoard boardRes = (AsnDCSimulationPackageInfoOnBoard) boardResList.get(j);
                AsnDCBoardInfo boardInfo = boardRes.oBoardInfo;
                int slotId = boardInfo.iSlotId.intValue();

                RowData boardNodeInfo = new RowData(devId, -1, boardRes, 2);
                TreeTableNode boardNode = new TreeTableNode(boardNodeInfo);
                devNode.add(boardNode);

                AsnDCSimulationPackageInfoLst packageInfoList = boardRes.oSimulationPackageInfoLst;

                // A board without a package list stays a leaf and adds no file rows to the counts
                // made by getSelectedType.
                if (null != packageInfoList)
                {
                    int packageInfoLength = packageInfoList.size();
                    for (int m = 0; m < packageInfoLength; m++)
                    {
                        AsnDCSimulationPackageToLoad packageInfo = (AsnDCSimulationPackageToLoad) packageInfoList.get(m);
                        RowData fileNodeInfo = new RowData(devId, slotId,
                                packageInfo, 3);
                        TreeTableNode fileNode = new TreeTableNode(
                                fileNodeInfo);
                        boardNode.add(fileNode);
                    }
                }
            }
        }
    }

    /**
     * 设备资源列表
     */
    public void populateDeviceInTable()
    {
        // With no resource list, both the tree and devIdList are left as they were.
        if (null == oResourceList)
        {
            return;
        }
        devIdList.removeAllElements();

        m_oRootNode.removeAllChildren();

        Iterator<Resource> oResItor = oResourceList.iterator();

        Resource oResource = null;
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            devIdList.add(Integer.valueOf(oResource.getDeviceID()));
            // Resource rows use kind code 4 and get no children. This layout therefore has no file
            // rows, and getSelectedType reports NONE_SELECTED for it.
            RowData devNodeInfo = new RowData(-1, -1, oResource, 4);

            TreeTableNode devNode = new TreeTableNode(devNodeInfo);
            m_oRootNode.add(devNode);
        }

        expandAll(m_oTaskTree, new TreePath(m_oRootNode), true);

        updateTableView();
    }

    /**
     * getRootNode
     * @return TreeTableNode
     */
    public TreeTableNode getRootNode()
    {
        return m_oRootNode;
    }

    /**
     * 获取资源列表
     * @return 资源列表
     */
    public AsnDCSimulationPackageDeviceList getResourceListRsp()
    {
        return this.oSimulationPackageDeviceList;
    }

    /**
     * Node render
     */
    class MyCellRenderer extends JLabel implements TreeCellRenderer
    {
        private static final long serialVersionUID = 4698044368561382120L;
        public MyCellRenderer()
        {
            // Do nothing, use default contructor
        }

        /**
         * {@inheritDoc}
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean selected, boolean expanded, boolean leaf, int row,
                boolean hasFocus)
        {
            // One label is reused for every row, so a node without RowData keeps the icon drawn
            // for the previous row.
            TreeTableNode node = (TreeTableNode) value;
            RowData nodeInfo = (RowData) node.getUserObject();

            if (nodeInfo != null)
            {
                // Row kinds other than device, resource and board get this empty icon, which
                // replaces any icon left from the previous row.
                ImageIcon m_oSelectIcon = new ImageIcon();
                if (nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_DEVICE || nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_RESOURCE)
                {
                    // Device and resource rows look up a network element image by the row's
                    // getDevId value.
                    m_oSelectIcon = ResourceManager.getInstance()
                            .getNeTypeImage(nodeInfo.getDevId());
                }

                else if (nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_BOARD)
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage(
                            "ic_slot_0.gif");
                }

                setIcon(m_oSelectIcon);
            }

            setText(value.toString());
            return this;
        }
    }

    /**
     * OperationSelecCheckBoxRendere
     */
    private class OperationSelecCheckBoxRenderer extends JLabel implements
            TableCellRenderer
    {
        private static final long serialVersionUID = -5527773485044765540L;

        /**
         * 构造函数
         */
        public OperationSelecCheckBoxRenderer()
        {
            super();
            // Opaque, so the backgrounds set while rendering are actually painted; a JLabel is
            // transparent by default.
            setOpaque(true);
            setHorizontalAlignment(CENTER);
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0,
                    UIManager.getColor("Table.gridColor")));
        }

        /**
         * 设置表格中显示的图标
         * {@inheritDoc}
         */
        public Component getTableCellRendererComponent(JTable oOpTable,
                Object value, boolean bIsSelected, boolean bhasFocus, int iRow,
                int iColumn)
        {

            // A CheckBoxOperation whose show flag is set is drawn as one of two icons, depending
            // on its selection. With the flag clear, or for any other cell value, the cell is
            // drawn blank.
            if (value instanceof CheckBoxOperation)
            {
                CheckBoxOperation pause = (CheckBoxOperation) value;

                if (pause.getIsShow())
                {
                    ImageIcon m_oSelectIcon = ResourceManager.getInstance()
                            .getImage("noneselect.gif");

                    if (pause.getIsSelect())
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage(
                                "all.gif");
                        setIcon(m_oSelectIcon);
                    }

                    else
                    {
                        setIcon(m_oSelectIcon);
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
                setIcon(null);
                setText("");
                setBackground(m_oTaskTreeTable.getBackground());
            }

            // Selection colours are applied last and override any background set in the branches
            // above.
            if (bIsSelected)
            {
                setBackground(m_oTaskTreeTable.getSelectionBackground());
                setForeground(m_oTaskTreeTable.getSelectionForeground());
            }
            else
            {
                setBackground(m_oTaskTreeTable.getBackground());
                setForeground(m_oTaskTreeTable.getForeground());
            }

            // Every cell paint re-syncs the header checkbox and repaints the header. The header
            // thus follows row changes without a listener of its own.
            checkHeadStatus();

            updateUI();

            return this;
        }
    }

    /**
     * 获取到页面展示的设备id
     * @return 返回devIdList列表
     */
    public Vector getDevIdList()
    {
        // Returns the field itself, not a copy, so changes made by the caller affect this panel.
        return devIdList;
    }

    /**
     * 设置界面的状态和全选框的禁用
     * @param isViewStatus 是否为查看状态
     */
    public void setViewStatus(boolean isViewStatus)
    {
        this.isViewStatus = isViewStatus;

        if (null != m_oCheckBoxHeader)
        {
            // Together with the isViewStatus check in the click handler, disabling the header
            // leaves no way to change the to-be-loaded column.
            m_oCheckBoxHeader.setEnabled(!isViewStatus);
        }
    }

    /**
     * Walks every node below parent depth first, then expands or collapses parent itself; every
     * call in this class passes true. An exception is traced and swallowed, leaving the tree
     * partly expanded.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand)
    {
        try
        {
            // Traverse children
            TreeTableNode node = (TreeTableNode) parent.getLastPathComponent();
            if (node.getChildCount() >= 0)
            {
                Enumeration e = node.children();
                while (e.hasMoreElements())
                {
                    TreeTableNode n = (TreeTableNode) e.nextElement();
                    TreePath path = parent.pathByAddingChild(n);
                    expandAll(tree, path, expand);
                }
            }
            // Expansion or collapse must be done bottom-up
            if (expand)
            {
                tree.expandPath(parent);
            }
            else
            {
                tree.collapsePath(parent);
            }
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     *  刷新资源列表
     */
    public void refreshResourceList()
    {
        // Re-reads the selected device type on each call, so a change of type in the task is
        // picked up.
        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        oResourceList = oSelectedDeviceType.getResources();
    }

    /**
     * 全选框点击落实任务状态
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            // Item events whose source is not a button are ignored.
            if (source instanceof AbstractButton == false)
                return;

            // The row flags are set first, then the header's change handler runs, and finally the
            // table is redrawn.
            setCheckBoxStatusOnDevRow();
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            refreshTable();
        }
    }

    // 将此设备下的所有的Parse Checkbox状态全部和外层表头状态同步。
    private void setCheckBoxStatusOnDevRow()
    {
        boolean bSelected = false;

        // Acts on the state last computed by getSelectedType: a fully ticked table is cleared,
        // while a partly ticked or unticked one is filled. Example: with 3 of 5 files ticked the
        // state is PART_SELECTED, so a header click ticks all 5.
        switch (m_iSelectionType)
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
        }

        // Only third-level nodes (device, board, file) are changed. Device rows built by
        // populateDeviceInTable have no children, so nothing changes in that layout.
        TreeTableNode rootNode = getRootNode();

        int devCount = rootNode.getChildCount();

        for (int i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);

            int boardCount = devNode.getChildCount();

            for (int j = 0; j < boardCount; j++)
            {
                TreeTableNode boardNode = (TreeTableNode) devNode.getChildAt(j);

                int fileCount = boardNode.getChildCount();

                for (int l = 0; l < fileCount; l++)
                {
                    TreeTableNode fileNode = (TreeTableNode) boardNode.getChildAt(l);

                    RowData fileNodeInfo = (RowData) fileNode.getUserObject();

                    // Every third-level node is treated as a file row that holds a
                    // CheckBoxOperation.
                    fileNodeInfo.getToBeLoad().setIsSelect(bSelected);
                }
            }
        }
    }

    /*
     * 获取点击全选框后的表格中UI的状态
     */
    private void checkHeadStatus()
    {
        // Lets the header update itself from the rows and repaints it. The cell renderer calls
        // this on every paint.
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        m_oTaskTreeTable.getTableHeader().repaint();
    }

    /*
     * 根据选中行顶点设置全选框的选中状态
     */
    public int getSelectedType()
    {
        // Counts all third-level file rows and the ticked ones, walking the tree the same way as
        // setCheckBoxStatusOnDevRow.
        int iAllPauseEnable = 0;
        int iAlreadySelectedParseCount = 0;

        TreeTableNode rootNode = getRootNode();

        int devCount = rootNode.getChildCount();

        for (int i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);

            int boardCount = devNode.getChildCount();

            for (int j = 0; j < boardCount; j++)
            {
                TreeTableNode boardNode = (TreeTableNode) devNode.getChildAt(j);

                int fileCount = boardNode.getChildCount();

                for (int l = 0; l < fileCount; l++)
                {
                    TreeTableNode fileNode = (TreeTableNode) boardNode.getChildAt(l);

                    RowData fileNodeInfo = (RowData) fileNode.getUserObject();

                    iAllPauseEnable++;

                    if (fileNodeInfo.getToBeLoad().getIsSelect())
                    {
                        iAlreadySelectedParseCount++;
                    }
                }
            }
        }

        // The three checks never overlap. With 4 files, 4 ticked gives ALL_SELECTED, 2 ticked
        // gives PART_SELECTED and 0 ticked gives NONE_SELECTED. An empty tree counts as
        // NONE_SELECTED, because zero files means zero ticked.
        if (iAllPauseEnable == iAlreadySelectedParseCount && 0 < iAlreadySelectedParseCount)
        {
            m_iSelectionType = ALL_SELECTED;
        }

        if (0 == iAlreadySelectedParseCount)
        {
            m_iSelectionType = NONE_SELECTED;
        }

        if (iAllPauseEnable > iAlreadySelectedParseCount && 0 < iAlreadySelectedParseCount)
        {
            m_iSelectionType = PART_SELECTED;
        }

        // The result is also stored in m_iSelectionType, and setCheckBoxStatusOnDevRow reads it
        // from there on the next header click.
        return m_iSelectionType;
    }

    /**
     * Linear search of the current resource list by device id, returning the first match or null.
     */
    private Resource getRes(int iDevId)
    {
        for (Resource oRes : oResourceList)
        {
            if (oRes.getDeviceID() == iDevId)
            {
                return oRes;
            }
        }

        return null;
    }
}
