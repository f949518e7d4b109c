/*
 * Shows a device's disks, directories and files in a sortable tree table, merges file subtrees
 * into that tree, and keeps each disk's free-space figure in step with what is added. The
 * constructor takes column types, names and sortable/editable flags, builds a DCTreeTableModel,
 * wraps it in a DCSortableTreeTable inside a scroll pane, and installs a renderer that picks disk,
 * folder or file icons. insertDiskNode and insertFileNode find or create the matching disk under
 * the model's root, copy nodes through the overridable createDiskNode/createFileNode, and merge
 * nodes that have the same path through isExistFileNode and addNode. The casts throughout expect
 * each node below the root to hold row data whose user object is a DeviceDiskInfo or a
 * DeviceFileInfo. getSelectedFileList turns the tree's leaves into slash-separated paths.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.components.table.renderer.DCTableNumberCellRenderer;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * DeviceManagement的表格面板，用于显示任务的Tree表格
 */
public class BaseDeleteDeviceFilePanel extends JPanel
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -9132494232254717915L;
    
    /**
     * Tree table shown in the scroll pane; it is built in initOperationTable and is null until
     * then, which is what refreshTable checks.
     */
    private DCSortableTreeTable m_oOperationTable = null;
    
    /**
     * Model built from the four column arrays; its root is cached in m_oRootNode and is the parent
     * of every disk node.
     */
    private DCTreeTableModel m_oTableModel = null;
    
    /********************** 树形表格模型 ***************************/
    
    private TreeTableNode m_oRootNode = null;
    
    /**
     * 表格容器，放置操作表格
     */
    private JScrollPane m_oScrollPane = null;
    
    /**
     * 文件名称列
     */
    private static final int TABLE_FILE_PATH = 0;
    
    /**
     * 任务树
     */
    private JTree m_oTaskTree;
    
    /**
     * 表格列名
     */
    private String[] m_strColumnNames;
    
    /**
     * 表格列对应类型
     */
    private Class[] m_arrColumnTypes;
    
    /**
     * 表格列是否可以排序
     */
    private boolean[] m_arrSortableColumns;
    
    /**
     * 表格列是否可以编辑
     */
    private boolean[] m_arrEditableColumns;
    
    /**
     * 构造函数
     */
    
    public BaseDeleteDeviceFilePanel(Class[] arrColumnTypes, String[] strColumnNames, boolean[] arrSortableColumns,
        boolean[] arrEditableColumns)
    {
        // The arrays must be stored before jbinit runs, because createTreeTableModel reads them to
        // build the model.
        m_arrColumnTypes = arrColumnTypes;
        m_strColumnNames = strColumnNames;
        m_arrSortableColumns = arrSortableColumns;
        m_arrEditableColumns = arrEditableColumns;
        
        // jbinit also calls the overridable initOperTableLisener, so a subclass override runs
        // before that subclass's own field initializers.
        jbinit();
    }
    
    /**
     * 界面初始化
     */
    private void jbinit()
    {
        // 用于设置布局管理器
        initPanel();
        
        // Everything else (model, table, renderer, listener) is created from here, inside
        // initScrollPane.
        initScrollPane();
    }
    
    /**
     * 用于设置布局管理器
     */
    private void initPanel()
    {
        // 设置布局管理器
        this.setLayout(new GridBagLayout());
    }
    
    /**
     * 设置滚动条容器
     */
    private void initScrollPane()
    {
        // The sizes below fix the pane's preferred and minimum size in pixels, whatever the number
        // of rows.
        m_oScrollPane = new JScrollPane();
        m_oScrollPane.setName("TaskMgmt_UpgradeOpConfigPanel_oTableScrollPane");
        m_oScrollPane.setPreferredSize(new Dimension(304, 330));
        m_oScrollPane.setMinimumSize(new Dimension(304, 320));
        // Must come before setViewportView and setBackground, which both use the table this call
        // creates.
        initOperationTable();
        // 设置滚动条容器中的组件
        m_oScrollPane.setViewportView(m_oOperationTable);
        // 设置滚动条容器背景
        m_oScrollPane.setBackground(m_oOperationTable.getBackground());
        
        // Grid cell (0,0) with weights 1.0 and BOTH fill lets the pane take all spare space, with
        // a 5-pixel margin on each side.
        this.add(m_oScrollPane,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0));
    }
    
    /**
     * 返回表格组件 得到已排序的表格
     * 
     * @return SortableTable
     */
    
    protected DCSortableTreeTable getOperationTable()
    {
        // Same object as getJTable returns; this one is for subclasses.
        return m_oOperationTable;
    }
    
    /**
     * 根据DCTreeTableModel创建Tree表格
     */
    private void initOperationTable()
    {
        // The model has to exist first, since the table is constructed around it.
        createTreeTableModel();
        
        // The default selection model is replaced by one that allows several separate row ranges,
        // so the user can pick files that are not adjacent.
        m_oOperationTable = new DCSortableTreeTable(m_oTableModel);
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        // 表格中行数据可以复选
        oTaskSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_oOperationTable.setSelectionModel(oTaskSelection);
        
        // Order matters: initializeTreeTable sets a row height of 10 and customizeOperationTable
        // then overrides it with 18.
        initializeTreeTable();
        
        customizeOperationTable();
        // 初始化表格监听事件
        initOperTableLisener();
    }
    
    /**
     * 初始化表格监听事件
     */
    protected void initOperTableLisener()
    {
        // Whenever the pointer leaves the table, the default cursor is put back on the panel's
        // parent container through DCFrameWorkUtil.
        m_oOperationTable.addMouseListener(new MouseAdapter()
        {
            public void mouseExited(MouseEvent e)
            {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(BaseDeleteDeviceFilePanel.this.getParent(), cur);
            }
        });
    }
    
    /**
     * 初始化TreeTable属性（包括该控件的渲染类）
     */
    private void initializeTreeTable()
    {
        // The tree is the renderer of the table's first column; keeping it lets refreshTable and
        // the insert methods expand and repaint it.
        m_oTaskTree = m_oOperationTable.getTree();
        m_oTaskTree.setName("TaskMgmt_TaskTablePanelPanel_m_oTaskTree");
        m_oOperationTable.getTableHeader().setReorderingAllowed(false);
        // 显示根节点
        m_oTaskTree.setShowsRootHandles(true);
        // MyCellRenderer is an inner class, so it reads the table's selection colours from this
        // panel.
        m_oTaskTree.setCellRenderer(new BaseDeleteDeviceFilePanel.MyCellRenderer());
        
        // The column is looked up by its localized header text, so the column names given to the
        // constructor need to contain that text for the number renderer to be attached to the size
        // column.
        String strFileSizeColumnName = DCFrameWorkUtil.getLocalizedString("FILE_LIST_TABLE_FILE_SIZE_EN");
        m_oOperationTable.getColumn(strFileSizeColumnName).setCellRenderer(new DCTableNumberCellRenderer());
        
        // Temporary value; customizeOperationTable runs afterwards and sets 18.
        m_oOperationTable.setRowHeight(10);
        m_oOperationTable.setShowHorizontalLines(true);
        m_oOperationTable.setShowVerticalLines(true);
        m_oOperationTable.setColumnSelectionAllowed(false);
        m_oOperationTable.setRowSelectionAllowed(true);
    }
    
    /**
     * 创建TreeTable的数据模型
     */
    private void createTreeTableModel()
    {
        // The four arrays are passed unchanged; their lengths and order define the table's
        // columns.
        m_oTableModel = new DCTreeTableModel(m_strColumnNames, m_arrColumnTypes, m_arrSortableColumns,
            m_arrEditableColumns);
        // The root is cached once here; later insertions and lookups all hang nodes off this same
        // node.
        m_oRootNode = m_oTableModel.getRoot();
    }
    
    /**
     * 设置表格组件常用属性
     */
    private void customizeOperationTable()
    {
        // Repeats the no-reordering setting from initializeTreeTable; column 0 keeps the tree, so
        // its header stays fixed.
        m_oOperationTable.getTableHeader().setReorderingAllowed(false);
        // 设置表格行高
        m_oOperationTable.setRowHeight(18);
        // 设置表头宽度
        m_oOperationTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        // 设置表头高度
        m_oOperationTable.getTableHeader().setPreferredSize(new Dimension(m_oOperationTable.getSize().width, 18));
    }
    
    /**
     * 填充表格数据 子类覆盖
     */
    public void populateOperationTableData()
    {
        
    }
    
    /**
     * 创建一个磁盘节点
     */
    public TreeTableNode createDiskNodeInTable(DeviceDiskInfo oDeviceDiskInfo)
    {
        // Returns null here; subclasses override it to build a table node for a disk.
        return null;
    }
    
    /**
     * 创建一个文件节点
     * 
     * @param oDeviceFileInfo
     * @return
     */
    public TreeTableNode createFileNodeInTable(DeviceFileInfo oDeviceFileInfo)
    {
        // Returns null here; subclasses override it to build a table node for one file.
        return null;
    }
    
    /**
     * 子类实现
     * 
     * @param oFileNode
     * @return
     */
    public TreeTableNode createFileNode(TreeTableNode oFileNode)
    {
        // Returns null here. insertDiskNode and addSingleNode pass each source node through it and
        // add whatever it returns, so a subclass must return a copy that carries the source's row
        // data and children.
        return null;
    }
    
    /**
     * 刷新表格
     */
    public void refreshTable()
    {
        // Queued on the event dispatch thread, so it can be called from any thread; the header,
        // table and tree are redrawn there before the subclass adjusts its buttons.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (null != m_oOperationTable)
                {
                    m_oOperationTable.getTableHeader().updateUI();
                    m_oOperationTable.updateUI();
                    m_oTaskTree.updateUI();
                    
                    handleSelectButtonState();
                }
            }
        });
    }
    
    /**
     * 处理选择按钮状态 子类覆盖
     */
    protected void handleSelectButtonState()
    {
        
    }
    
    /**
     * 插入一个磁盘节点
     * @param bRefreshLeftSize 是否需要刷新树根下diskinfo中的剩余空间
     * @return int 所有插入的子文件的大小
     */
    public int insertDiskNode(TreeTableNode oDiskNode, boolean bRefreshLeftSize)
    {
        // Sum, in the units of getFileSize, of what this call adds; the caller gets it back and,
        // for an existing disk, it is taken off that disk's free space.
        int iFileSize = 0;
        //判断该磁盘节点是否已存在，如果存在就将后面所有的子节点都加到这个节点下，否则作为一个新节点加入树中
        TreeTableNode m_oDiskNode = isExistDiskNode(oDiskNode);
		// Records which branch ran, because free space is only reduced when files join a disk that
		// was already shown.
		boolean isNewNode = false;
        // New disk: a copy is built and each direct child of the source is copied under it, with
        // no merging, since nothing can clash under a fresh node.
        if (m_oDiskNode == null)
        {
            //创建新
            m_oDiskNode = createDiskNode(oDiskNode);

            //将所有文件加入树中
            int iChildCount = oDiskNode.getChildCount();
            for (int i = 0; i < iChildCount; i++)
            {
                TreeTableNode m_oFileNode = (TreeTableNode)oDiskNode.getChildAt(i);
                // The file sizes are read from the source children, not from the copies, and only
                // direct children are summed; a directory child adds its own getFileSize value.
                m_oDiskNode.add(createFileNode(m_oFileNode));

                //计算文件大小
                TreeTableRowData oTempFileRow = (TreeTableRowData)m_oFileNode.getUserObject();
                DeviceFileInfo oTempFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
                iFileSize += oTempFileInfo.getFileSize();
            }
			isNewNode = true;
            // The disk is attached to the root only after all its children are in place.
            getRootNode().add(m_oDiskNode);
        }
        else
        {
            //将所有文件加入树中
            int iChildCount = oDiskNode.getChildCount();
            // Existing disk: each child is copied and, if a node with the same path is already in
            // the tree, the copy's children are merged into it instead of adding a duplicate.
            for (int i = 0; i < iChildCount; i++)
            {
                TreeTableNode m_oFileNode = (TreeTableNode)oDiskNode.getChildAt(i);
                TreeTableNode oNode = createFileNode(m_oFileNode);
                //判断该文件节点是否存在，存在则将下面所有的子节点加到这个节点下，否则作为子节点加入目录中
                TreeTableNode oExistNode = isExistFileNode(oNode, m_oFileNode);
                // No match: the whole copy is added. If it has children, the size is the sum of
                // its direct children; otherwise it is the node's own size.
                if (null == oExistNode)
                {
                    m_oDiskNode.add(oNode);
                    Enumeration oChildEnum = oNode.children();
                    // A second enumeration is taken only to test for children, so oChildEnum is
                    // still at its first element when the while loop starts.
                    if (oNode.children().hasMoreElements())
                    {
                        //计算文件大小
                        while (oChildEnum.hasMoreElements())
                        {
                            TreeTableNode oChild = (TreeTableNode)oChildEnum.nextElement();
                            TreeTableRowData oTempFileRow = (TreeTableRowData)oChild.getUserObject();
                            DeviceFileInfo oTempFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
                            iFileSize += oTempFileInfo.getFileSize();
                        }
                    }
                    else
                    {
                        //计算文件大小
                        TreeTableRowData oTempFileRow = (TreeTableRowData)oNode.getUserObject();
                        DeviceFileInfo oTempFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
                        iFileSize += oTempFileInfo.getFileSize();
                    }
                }
                else
                {
                    // Match found: every child of the copy is moved into the existing node through
                    // addNode.
                    Enumeration oChildEnum = oNode.children();
                    while (oChildEnum.hasMoreElements())
                    {
                        TreeTableNode oChild = (TreeTableNode)oChildEnum.nextElement();
                        addNode(oExistNode, oChild);
                        // The enumeration is fetched again after each move, so the loop keeps
                        // taking oNode's current first child; it ends only because addNode takes
                        // oChild out of oNode, either by adding it to another parent or by
                        // removeFromParent.
                        oChildEnum = oNode.children();

                        //计算文件大小
                        TreeTableRowData oTempFileRow = (TreeTableRowData)oChild.getUserObject();
                        DeviceFileInfo oTempFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
                        iFileSize += oTempFileInfo.getFileSize();
                    }
                }
            }
        }
        
        //展开所有
        TreePath trePath = new TreePath(m_oDiskNode.getPath());
        // Expands the disk and every node beneath it so the inserted files are visible.
        TreeHelper.expandAll(m_oTaskTree, trePath, true);

        //更新diskinfo 里面的剩余磁盘空间
        if (bRefreshLeftSize)
        {
            TreeTableRowData oParentRowData = (TreeTableRowData)m_oDiskNode.getUserObject();
            Object oParntObj = oParentRowData.getUserObject();
            if (oParntObj instanceof DeviceDiskInfo)
            {
                DeviceDiskInfo oParentDiskInfo = (DeviceDiskInfo)oParntObj;
                // A newly created disk keeps its free space as it is; only its label is rewritten.
                // For an existing disk with 500 free and 120 inserted, the figure becomes 380.
                if (!isNewNode)
                {
                    oParentDiskInfo.setIStoragekFreeSpaceSize(oParentDiskInfo.getIStoragekFreeSpaceSize()-iFileSize);
                }
                // Column 0 of the disk row is rewritten so the shown name and size match the
                // updated free space.
                oParentRowData.setColumnData(0, new TreeTableCellData(oParentDiskInfo.getStorageNameAndSize()));
            }
        }

        return iFileSize;
    }
    
    /**
     * 插入一个单独的文件节点
     * 同样，在插入过程中如果有重名的，那就将重名的节点下的所有子节点都合并到目录树中的同名节点下
     *
     * @param bRefreshLeftSize 是否需要刷新树根下diskinfo中的剩余空间
     * @return int 插入的文件节点大小
     */
    public int insertFileNode(TreeTableNode oFileNode, boolean bRefreshLeftSize)
    {
        //树或者文件夹节点，获得磁盘节点
        TreeTableNode oDiskNode = (TreeTableNode)oFileNode.getParent();
        // Walks up from the file's parent until it reaches the first ancestor whose row holds a
        // DeviceDiskInfo; that source disk decides which disk in this tree receives the file.
        while (null != oDiskNode)
        {
            Object obj = ((TreeTableRowData)oDiskNode.getUserObject()).getUserObject();
            if ((obj instanceof DeviceDiskInfo))
            {
                break;
            }
            oDiskNode = (TreeTableNode)oDiskNode.getParent();
        }
        
        //判断磁盘是否存在，存在就在磁盘下查找
        TreeTableNode m_oDiskNode = isExistDiskNode(oDiskNode);
		boolean isNewDiskNode = false;
        int iSize = 0;
        // Disk already shown: only the file subtree is merged in and iSize stays 0.
        if (m_oDiskNode != null)
        {
            insertNode(m_oDiskNode, oFileNode);
        }
        else
        {
            isNewDiskNode = true;
            //磁盘节点就得先创建,然后合并子节点
            iSize = conculateSize(oDiskNode);//计算该磁盘节点的总空间
            
            // Order matters: the copy is filled by insertNode before it is attached to the root.
            m_oDiskNode = createDiskNode(oDiskNode);
            insertNode(m_oDiskNode, oFileNode);
            getRootNode().add(m_oDiskNode);
        }
        
        //添加完树节点后，获取添加后的节点信息
        TreeTableRowData oTempFileRow = (TreeTableRowData)oFileNode.getUserObject();
        // The size is read from the source node, which insertNode leaves in place since only its
        // copy is added.
        DeviceFileInfo oTempFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
        
        // Expands the receiving disk and everything below it.
        TreePath trePath = new TreePath(m_oDiskNode.getPath());
        TreeHelper.expandAll(m_oTaskTree, trePath, true);
        
        int iMoveSize = 0;
        // A file counts its own size; a directory counts only its direct children that are files,
        // so files in deeper subdirectories add nothing.
        if (oTempFileInfo.isFile())
        {//如果添加的为文件，直接加大小
            iMoveSize = oTempFileInfo.getFileSize();
        }
        else
        {//如果添加的是目录节点,那就得遍历计算其子节点的大小
            Enumeration oChildEnum = oFileNode.children();
            while (oChildEnum.hasMoreElements())
            {
                TreeTableNode oChild = (TreeTableNode)oChildEnum.nextElement();
                TreeTableRowData oRowData = (TreeTableRowData)oChild.getUserObject();
                Object obj = oRowData.getUserObject();
                if (obj instanceof DeviceFileInfo)//是文件
                {
                    DeviceFileInfo oFileInfo = (DeviceFileInfo)obj;
                    if (oFileInfo.isFile())
                    {
                        iMoveSize += oFileInfo.getFileSize();
                    }
                }
            }
        }

        //表格中相应的diskinfo信息也要更新
        if (bRefreshLeftSize)
        {
            TreeTableRowData oParentRowData = (TreeTableRowData)m_oDiskNode.getUserObject();
            Object oParntObj = oParentRowData.getUserObject();
            if (oParntObj instanceof DeviceDiskInfo)
            {
                DeviceDiskInfo oParentDiskInfo = (DeviceDiskInfo)oParntObj;
                // New disk: free space rises by the source disk's total and drops by what was
                // moved. With free space F, a source total of 150 and a moved 100-byte file, it
                // becomes F + 150 - 100 = F + 50. Existing disk: it only drops by the moved size.
                if(isNewDiskNode)
                {
                    oParentDiskInfo.setIStoragekFreeSpaceSize(oParentDiskInfo.getIStoragekFreeSpaceSize()+iSize-iMoveSize);
                }
                else
                {
                    oParentDiskInfo.setIStoragekFreeSpaceSize(oParentDiskInfo.getIStoragekFreeSpaceSize()-iMoveSize);
                }
                // Refreshes the disk row's label with the new free space.
                oParentRowData.setColumnData(0, new TreeTableCellData(oParentDiskInfo.getStorageNameAndSize()));
            }
        }
        // The moved size is returned whether or not free space was updated.
        return iMoveSize;
    }
    
    /**
     * 计算传入的目录或磁盘节点下所有文件的大小之和
     *
     * @param oNode
     * @return
     */
    private int conculateSize(TreeTableNode oNode)
    {
        int iSize = 0;
        // Breadth-first walk over the node and all its descendants, including the node itself;
        // directories count too, since their rows also hold DeviceFileInfo.
        for (Enumeration enu = oNode.breadthFirstEnumeration(); enu.hasMoreElements();)
        {
            TreeTableNode tmpNode = (TreeTableNode)enu.nextElement();
            TreeTableRowData rowData = (TreeTableRowData)tmpNode.getUserObject();
            if (rowData.getUserObject() instanceof DeviceFileInfo)
            {
                // Nodes whose row holds a DeviceDiskInfo add nothing.
                iSize += ((DeviceFileInfo)rowData.getUserObject()).getFileSize();
            }
        }
        
        return iSize;
    }
    
    /**
     * 根据oDiskNode创建相应的磁盘节点
     * 
     * @param oDiskNode
     * @return
     */
    public TreeTableNode createDiskNode(TreeTableNode oDiskNode)
    {
        
        return null;
    }
    
    /**
     * 根据传进来的节点，判断是否已存在这个节点
     * 
     * @param diskNode
     * @return
     */
    public TreeTableNode isExistDiskNode(TreeTableNode diskNode)
    {
        // A null input means no disk was found, and the callers treat a null result as "create a
        // new disk".
        if (null == diskNode)
        {
            return null;
        }
        
        TreeTableRowData oTempDiskRow = (TreeTableRowData)diskNode.getUserObject();
        // Disks are matched by storage name only, comparing against the root's direct children;
        // the first child with an equal name wins.
        DeviceDiskInfo oTempDeviceDiskInfo = (DeviceDiskInfo)oTempDiskRow.getUserObject();
        String strTempDiskName = oTempDeviceDiskInfo.getStrStorageName();
        
        int iChildCount = getRootNode().getChildCount();// 子节点数
        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode oDiskNode = (TreeTableNode)getRootNode().getChildAt(i);
            TreeTableRowData oDiskRow = (TreeTableRowData)oDiskNode.getUserObject();
            DeviceDiskInfo oDeviceDiskInfo = (DeviceDiskInfo)oDiskRow.getUserObject();
            String strDiskName = oDeviceDiskInfo.getStrStorageName();
            // The name from the input node is on the left, so it must not be null.
            if (strTempDiskName.equals(strDiskName))
            {
                return oDiskNode;
            }
        }
        return null;
    }
    
    /**
     * 判断指定节点在现有树中是否存在
     *
     * @param fileNode
     * @param srcNode 源文件节点
     * @return
     */
    public TreeTableNode isExistFileNode(TreeTableNode fileNode, TreeTableNode srcNode)
    {
        // Null here also covers a null copy coming from the base createFileNode.
        if (null == fileNode)
        {
            return null;
        }
        
        //获取源path值
        StringBuffer sourceBuf = new StringBuffer();
        // Builds the source key by joining the names along srcNode's path with no separator; the
        // root's null row data is skipped. A childless source stops at its parent, so a directory
        // "logs" with children under disk "cf:" gives "cf:logs".
        TreeNode[] sourceTreeNodes = srcNode.getPath();
        int sourceTreeNodesLength = 0;
        if (srcNode.getChildCount() == 0)
        {
            sourceTreeNodesLength = sourceTreeNodes.length - 1;//如果源节点是最底层的节点，路径中不包含该节点本身
        }
        else
        {
            sourceTreeNodesLength = sourceTreeNodes.length;
        }
        for (int i = 0; i < sourceTreeNodesLength; i++)
        {
            TreeTableNode sourceTreeNode = (TreeTableNode)sourceTreeNodes[i];
            TreeTableRowData tempSourceTreeNode = (TreeTableRowData)sourceTreeNode.getUserObject();
            
            if (null != tempSourceTreeNode)
            {
                if (tempSourceTreeNode.getUserObject() instanceof DeviceDiskInfo)
                {
                    DeviceDiskInfo diskInfo = (DeviceDiskInfo)tempSourceTreeNode.getUserObject();
                    sourceBuf.append(diskInfo.getStrStorageName()); //根节点
                }
                else
                {
                    DeviceFileInfo fileInfo = (DeviceFileInfo)tempSourceTreeNode.getUserObject();
                    sourceBuf.append(fileInfo.getFileName());
                }
            }
        }

        TreeTableRowData oTempFileRow = (TreeTableRowData)fileNode.getUserObject();
        DeviceFileInfo oTempDeviceFileInfo = (DeviceFileInfo)oTempFileRow.getUserObject();
        String strTempFileName = oTempDeviceFileInfo.getFileName();
        
        // Breadth-first search over the whole tree; only rows holding a DeviceFileInfo with the
        // same file name are examined further.
        Enumeration oChildEnum = getRootNode().breadthFirstEnumeration();
        while (oChildEnum.hasMoreElements())
        {
            TreeTableNode oChildNode = (TreeTableNode)oChildEnum.nextElement();
            TreeTableRowData oDevFileRow = (TreeTableRowData)oChildNode.getUserObject();
            if (null == oDevFileRow || !(oDevFileRow.getUserObject() instanceof DeviceFileInfo))
            {
                continue;
            }
            
            //获取目标的path值
            StringBuffer targetBuf = new StringBuffer();
            DeviceFileInfo oFileInfo = (DeviceFileInfo)oDevFileRow.getUserObject();
            if (strTempFileName.equals(oFileInfo.getFileName()))
            {
                // The target key includes the candidate node itself, built the same way; a "logs"
                // directory already under disk "cf:" also gives "cf:logs" and is returned.
                TreeNode[] targetTreeNodes = oChildNode.getPath();
                for (int i = 0; i < targetTreeNodes.length; i++)
                {
                    TreeTableNode targetTreeNode = (TreeTableNode)targetTreeNodes[i];
                    TreeTableRowData tempTargetTreeNode = (TreeTableRowData)targetTreeNode.getUserObject();
                    if (null != tempTargetTreeNode)
                    {
                        if (tempTargetTreeNode.getUserObject() instanceof DeviceDiskInfo)
                        {
                            DeviceDiskInfo diskInfo = (DeviceDiskInfo)tempTargetTreeNode.getUserObject();
                            targetBuf.append(diskInfo.getStrStorageName()); //根节点
                        }
                        else
                        {
                            DeviceFileInfo fileInfo = (DeviceFileInfo)tempTargetTreeNode.getUserObject();
                            targetBuf.append(fileInfo.getFileName());
                        }
                    }
                }
                if (sourceBuf.toString().equals(targetBuf.toString()))
                {
                    // The first match in breadth-first order wins, so a shallower node is
                    // preferred over a deeper one with the same key.
                    return oChildNode;
                }
            }
        }
        return null;
    }
    
    /**
     * 外部需要获取选中的文件名称列表
     * 
     * @return
     */
    public List<String> getSelectedFileList()
    {
        // Starts from the root with an empty prefix; the list holds one path per leaf.
        List<String> oFileList = new ArrayList<String>(0);
        TreeTableNode oRootNode = getRootNode();
        String sDiskPath = "";
        // Collects every leaf in the model, whatever the table's row selection is.
        recursionSelectedFile(oFileList, oRootNode, sDiskPath);
        return oFileList;
    }
    
    /**
     * 递归所有选择行，获得其文件路径
     * 
     * @param oFileList
     * @param oRootNode
     * @param sDiskPath
     */
    private void recursionSelectedFile(List<String> oFileList, TreeTableNode oRootNode, String sDiskPath)
    {
        int iDiskCount = oRootNode.getChildCount();
        for (int i = 0; i < iDiskCount; i++)
        {
            TreeTableNode oDiskNode = (TreeTableNode)oRootNode.getChildAt(i);
            // Any childless node counts as a file. Its path is the prefix plus "/" unless the
            // prefix already ends with one, so a leaf directly under the root gets a leading "/".
            if(oDiskNode.isLeaf())
            {
                //是文件节点
                TreeTableRowData oFileRow = (TreeTableRowData)oDiskNode.getUserObject();
                DeviceFileInfo  oDeviceFileInfo = (DeviceFileInfo)oFileRow.getUserObject();
                if(sDiskPath.endsWith("/"))
                {
                    oFileList.add(sDiskPath + oDeviceFileInfo.getFileName());
                }
                else
                {
                    oFileList.add(sDiskPath + "/" + oDeviceFileInfo.getFileName());
                }
            }
            else
            {
                //是目录节点
                String filePath = sDiskPath+oDiskNode.toString();
                if(!filePath.endsWith("/"))
                {
                	filePath+="/";
                }
                recursionSelectedFile(oFileList,oDiskNode,filePath);
            }
        }
    }
    
    /**
     * 返回根节点
     * 
     * @return TreeTableNode
     */
    
    public TreeTableNode getRootNode()
    {
        // Same node the model returned at construction; insert and lookup methods all start here.
        return m_oRootNode;
    }
    
    /**
     * 获取任务树
     * 
     * @return JTree
     */
    
    public JTree getTaskTree()
    {
        return m_oTaskTree;
    }
    
    /**
     * 获取树状表格
     * 
     * @return DCSortableTable
     */
    
    public DCSortableTreeTable getJTable()
    {
        return m_oOperationTable;
    }
    
    /**
     * 树节点渲染器，根据节点类型显示磁盘、文件夹或文件图标
     */
    
    class MyCellRenderer implements TreeCellRenderer
    {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * A new label is made on each call, and the colours come from the table's row selection
         * rather than the tree's selected flag, so the tree cell matches the rest of the row.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
        {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            oLabel.setIconTextGap(8);
            // getBorder here is the enclosing panel's, since the renderer is not a component
            // itself; the border is cleared again before returning.
            oLabel.setBorder(getBorder());
            
            TreeTableNode node = (TreeTableNode)value;
            if (node == null)
            {
                return null;
            }
            
            TreeTableRowData nodeInfo = (TreeTableRowData)node.getUserObject();
            if (nodeInfo != null)
            {
                Object o = nodeInfo.getUserObject();
                if (o != null)
                {
                    ImageIcon m_oSelectIcon = null;
                    // Disks and directories get the folder icon and files get the file icon; other
                    // or missing user objects leave the label without an icon.
                    if (o instanceof DeviceDiskInfo)
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("folder.gif");
                    }
                    else if (o instanceof DeviceFileInfo)
                    {
                        DeviceFileInfo oDevFileInfo = (DeviceFileInfo)o;
                        if (oDevFileInfo.isFile())
                        {
                            m_oSelectIcon = ResourceManager.getInstance().getImage("file.gif");
                        }
                        else
                        {
                            m_oSelectIcon = ResourceManager.getInstance().getImage("folder.gif");
                        }
                    }
                    
                    oLabel.setIcon(m_oSelectIcon);
                }
            }
            
            if (m_oOperationTable.isRowSelected(row))
            {
                oLabel.setBackground(m_oOperationTable.getSelectionBackground());
                oLabel.setForeground(Color.white);
            }
            else
            {
                oLabel.setBackground(m_oOperationTable.getBackground());
                oLabel.setForeground(m_oOperationTable.getForeground());
            }
            // Text comes from the node's toString, the same text recursionSelectedFile uses for
            // directory names.
            oLabel.setText(value.toString());
            oLabel.setBorder(null);
            
            return oLabel;
        }
        
    }
    
    /**
     * 将oFileNode及其所有子孙节点加入磁盘下的各层目录中，oDiskNode是磁盘节点。
     * 在oDiskNode下，文件结构是一个多叉树，磁盘节点下可能直接是文件，文件夹下也可能有文件，
     * 若目录树中已存在同名节点，则将其子节点合并到已存在的节点下，避免重复
     * 
     * @param oDiskNode
     * @param oFileNode
     */
    private void insertNode(TreeTableNode oDiskNode, TreeTableNode oFileNode)
    {
        // Null disk or file node makes this a no-op.
        if (null == oDiskNode || null == oFileNode)
        {
            return;
        }
        
        addSingleNode(oDiskNode, oFileNode);
    }
    
    /**
     * 添加单独一个tree节点
     * 
     * @param oDiskNode
     * @param oFileNode
     */
    private void addSingleNode(TreeTableNode oDiskNode, TreeTableNode oFileNode)
    {
        // The source is first copied through the overridable createFileNode; the source itself is
        // never attached.
        TreeTableNode oNode = createFileNode(oFileNode);
        // 判断该文件节点是否存在，存在则将下面所有的子节点加到这个节点下，否则作为子节点加入目录中
        TreeTableNode oExistNode = isExistFileNode(oNode, oFileNode);
        if (null == oExistNode)
        {
            oDiskNode.add(oNode);
        }
        else
        {
            // Each pass takes the copy's current first child, so the loop ends only as addNode
            // takes children out of oNode.
            for (Enumeration oChildEnum = oNode.children(); oChildEnum.hasMoreElements(); oChildEnum = oNode.children())
            {
                TreeTableNode oChild = (TreeTableNode)oChildEnum.nextElement();
                addNode(oExistNode, oChild);
            }
        }
    }
    
    /**
     * 增加含有子孙节点的树节点
     * 
     * @param oParentNode
     * @param oSunNode
     */
    private void addNode(TreeTableNode oParentNode, TreeTableNode oSunNode)
    {
        // The node is used as both the node and the path source, so its key comes from where it
        // sits in the copy it belongs to.
        TreeTableNode oExistNode = isExistFileNode(oSunNode, oSunNode);
        if (null == oExistNode)
        {
            // No node with the same key in the tree, so the whole subtree is attached here.
            oParentNode.add(oSunNode);
        }
        else
        {
            // A node with the same key already exists: its children are merged one level further
            // down, recursively, and the emptied duplicate is then removed from its parent.
            for (Enumeration oChildEnum = oSunNode.children(); oChildEnum.hasMoreElements(); oChildEnum = oSunNode.children())
            {
                TreeTableNode oChild = (TreeTableNode)oChildEnum.nextElement();
                addNode(oExistNode, oChild);
            }
            oSunNode.removeFromParent();
        }
    }
}
