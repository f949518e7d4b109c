/*
 * Shows the devices chosen for activation in a sortable tree table and lets the user regroup them
 * when the mode is "GroupActivation". The constructor reads the mode once, then builds the column
 * model, the table, the optional create/delete group buttons and the rows, and finally wires the
 * listeners. In group mode the rows come from an ActivationGroupManager; otherwise they come
 * straight from the configuration's element list. Drag and drop moves device rows between groups,
 * using fields shared by the mouse handlers: press and click record the selection, each drag event
 * rebuilds the export lists from it, and release applies the move to both the tree nodes and the
 * manager. The Delete key and the delete button remove non-default groups.
 * getSelectedElementInfoList numbers the selected devices in row order.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupManager;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

/**  
 * 这个类用于展示设备和组分层树表，设备定制开通设备分层树表的展示，以及相应的操作实现
 */
@SuppressWarnings("PMD")
public class ActivationDeviceTreeTablePanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private ResourceManager m_oResourceMgr;
    /**
     * 定制开通设备分层树表，用于选择设备，编辑选择的设备。
     */
    private JSortTreeTable m_oDeviceTreeTable;
    
    /**
     * 树表模型，用于设备树表的定义。
     */
    private DCTreeTableModel m_oDeviceTreeTableModel;
    
    /**
     * 树表根节点。
     */
    private TreeTableNode m_oRootNode;
    
    /**
     * 设备树表滚动条
     */
    private JScrollPane m_oDeviceTableScrollPane;
    
    /**
     * 树表列数
     */
    private static int COLUMN_SIZE = 5;
    
    /**
     * 定制开通模式
     */
    private String m_strActivationMode;
    
    /**
     * 定制开通配置参数。
     */
    private ActivationConfigPara m_oActivationConfigPara;
    
    /**
     * 组管理类，将在分组定制开通的时候使用。 
     */
    private ActivationGroupManager m_oGroupManager;
    
    /**
     * 标识定制开通树表是否树层次为３层结构（根节点＋组节点＋设备节点）。
     */
    private boolean m_bIsGroupLevelView;
    
    /**
     * 标注树表定制开通树表环境中创建组。
     */
    private JButton m_oCreateGroup = null;
    
    /**
     * 标注树表定制开通树表环境中删除组。
     */
    private JButton m_oDeleteGroup = null;
    
    /**
     * Flag to check either Drag operation is performed or not
     */
    private boolean isDragged = false;
    
    /**
     * Final target group name where the Drop operation is performed
     */
    private String finalGroupName = "";
    
    /**
     * Variable to hold the no. of selected rows
     */
    private int selectedRowCount = 0;
    
    /**
     * Per-drag list, cleared and refilled on every mouseDragged event and cleared again at
     * release. Entries at the same index of this list, lExportRowNode and lParentSourceGroupNode
     * all describe the same dragged row.
     */
    private List lExportRowData = new ArrayList(0);
    /**
     * Gets an entry only for dragged device rows, never for group rows, so for a given row its
     * index is lower than the other lists' index by the number of group rows before it; the
     * release handler subtracts groupRows to line the two up.
     */
    private List lInitialGroupName = new ArrayList(0);
    private List lExportRowNode = new ArrayList(0);
    private List lParentSourceGroupNode=new ArrayList(0);
    /**
     * View row indices of the selection, captured on mouse press and click, or set to the single
     * row under the pointer by selectCurrentRow; after a release each entry is overwritten with -1
     * but the array keeps its length.
     */
    int[] rows;
    int clickCount = 1;
    /**
     * Set to 1 once any drag event of the current gesture passes over a group row, and reset to 0
     * at the end of every release; a drop is processed only while it is 1.
     */
    int isDraggedOverGroup =0;
    /**
     * 构造方法，获取相关参数对动态树表与工具面板进行初始化。
     * 
     * @param oActivationMainPanel 定制开通主面板。
     * @param oConfigPara 定制开通传递过来的参数。
     */
    public ActivationDeviceTreeTablePanel(ActivationOpPanel oActivationMainPanel, ActivationConfigPara oConfigPara)
    {
        
        // The mode is read once here and decides the column layout, whether a group manager exists
        // and whether the tool bar is built.
        m_strActivationMode = oActivationMainPanel.getSelectedActivateMode();
        m_oActivationConfigPara = oConfigPara;
        
        m_oResourceMgr = ResourceManager.getInstance();    
        m_bIsGroupLevelView = false;
        // The group manager is created only in this mode; it stays null otherwise, and the
        // populate, tool bar status and drag paths check the mode before they touch it.
        if ("GroupActivation".equalsIgnoreCase(m_strActivationMode))
        {
            m_bIsGroupLevelView = true;
            m_oGroupManager = new ActivationGroupManager(oConfigPara.getElementInfoLst(),
                                                         oConfigPara.getActivateGroupInfoLst());
        }
        
        // Order matters: the table is built from the model and its root, and the tool bar status
        // reads the table's selection, so both must exist before createToolBarPanel. Rows are
        // filled in before the listeners are attached.
        createTreeTableModel();
        createTreeTable();
        //Create the tool bar (group activation mode only)
        createToolBarPanel();
        populateDataBasedOnActivationMode();
        initializeEventListeners();
        m_oDeviceTableScrollPane = new JScrollPane(m_oDeviceTreeTable);
        m_oDeviceTableScrollPane.setName("DeviceOperation_ActivationDeviceTree_m_oDeviceTableScrollPane");
        m_oDeviceTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
        // With the null layout set below, these bounds place the pane directly. In group view it
        // starts at y=33, leaving room for the tool bar panel at y=8 with height 25.
        if(m_bIsGroupLevelView)
        {
        	m_oDeviceTableScrollPane.setBounds(0, 33, 595, 197);
        }
        else
        {
        	m_oDeviceTableScrollPane.setBounds(0, 2, 595, 225);
        }
        
        // The etched border is wrapped in a titled border whose text comes from the resource
        // bundle key SELECTED_RESOURCE_PANEL_TITLE.
        Border oTreeBorder = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        TitledBorder oTreeTitledBorder = new TitledBorder(oTreeBorder, 
                ResourceManager.getInstance().getResString("SELECTED_RESOURCE_PANEL_TITLE"));
        m_oDeviceTableScrollPane.setBorder(oTreeTitledBorder);
        
        // A null layout means the setBounds calls on the scroll pane and tool bar panel alone
        // decide where they appear.
        setLayout(null);
        add(m_oDeviceTableScrollPane);
        setMinimumSize(new Dimension(540,100));
        setPreferredSize(new Dimension(540, 400));
    }
   
    /**
     * 按照定制开通模式填充树表：分组定制开通时显示组及组中的设备，
     * 否则只显示设备资源。
     */
    private void populateDataBasedOnActivationMode()
    {
        // Uses the same case-insensitive test as the constructor, so this choice always agrees
        // with m_bIsGroupLevelView and with whether m_oGroupManager was created.
        if("GroupActivation".equalsIgnoreCase(m_strActivationMode))
        {
            //将模式指定为分组定制开通
            List oGroupList = m_oGroupManager.getActivateGroupInfoLst();
            populateGroupsToTable(oGroupList);
        }
        else
        {
        	//否则就是设备定制开通
            List oResourceList = m_oActivationConfigPara.getElementInfoLst();
            // In device mode the list is taken from the configuration parameters directly, since
            // no group manager exists.
            populateResourcesToTreeTable(oResourceList);   
        }
        
    }
    
    /**
     * Description:     创建一个设备管理中的设备树表对象，列如下：
     * （分组名称，仅分组模式）  设备名称  设备IP  设备版本
     */
    private void createTreeTableModel()
    {
        // Either three or four headers. Group view adds the group column at index 0, so the device
        // name column moves to index 1; fillRowForElementInfo and addResourceToTableModel use the
        // same shift.
        Vector<String> oTableHeader = new Vector<String>(4);
        if(m_bIsGroupLevelView)
        {            
            oTableHeader.add(m_oResourceMgr.getResString("ACTIVATION_TABLE_GROUP_NAME_COLUMN"));
        }
        
        oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"));
        oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"));
        oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"));

        // Column 0 is typed as TreeTableModel.class, the usual way tree table models mark the
        // column that draws the tree.
        Class[] arrColumnTypes = 
            { TreeTableModel.class, String.class, String.class, String.class, String.class };

        // Only column 0 is flagged sortable, and only column 0 is flagged editable below.
        boolean[] arrSortableColumns = 
            { true, false, false, false };
        
        boolean[] arrEditableColumns = 
            { true, false, false, false };
        
        m_oDeviceTreeTableModel = new DCTreeTableModel(oTableHeader.toArray(new String[0]), arrColumnTypes, arrSortableColumns, arrEditableColumns);
        // The root node is kept for the panel's lifetime. Group and device nodes hang under it,
        // and the drag code treats a parent whose user object is null as this root.
        m_oRootNode = m_oDeviceTreeTableModel.getRoot();
    }

    /**
     * 设备和组分层树表创建。
     */
    private void createTreeTable()
    {
        m_oDeviceTreeTable = new JSortTreeTable(m_oDeviceTreeTableModel);
        m_oDeviceTreeTable.setName("DeviceOperation_ActivationDeviceTree_m_oDeviceTreeTable");
        m_oDeviceTreeTable.setOpaque(true);
        //设置不可拖动
        m_oDeviceTreeTable.getTableHeader().setReorderingAllowed(false);
        // The header is fixed at 20 pixels tall, matching the row height set below.
        m_oDeviceTreeTable.getTableHeader().setPreferredSize(new Dimension(m_oDeviceTreeTable.getSize().width, 20));
        
        // The tree column prefers 150 pixels and can never grow past 250.
        m_oDeviceTreeTable.getColumnModel().getColumn(0).setPreferredWidth(150);
        m_oDeviceTreeTable.getColumnModel().getColumn(0).setMaxWidth(250);
        
        m_oDeviceTreeTable.setRowHeight(20);
        
        // Multiple-interval selection lets the user drag or delete several rows that need not be
        // adjacent.
        DefaultListSelectionModel devSelection = new DefaultListSelectionModel();
        devSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        m_oDeviceTreeTable.setSelectionModel(devSelection);
        // Expanding or collapsing needs a double click, so a single click only selects the row and
        // can start a drag.
        m_oDeviceTreeTable.getTree().setToggleClickCount(2);
        
        // The renderer is set on every column that the column model already holds, so this must
        // run after the table has been created from the model.
        initializeTableCellRenderer();
        initializeDeleteKeyEventHandler();
        m_oDeviceTreeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);        
	}
    
    /**
	 * Creation of Tool Bar panel
	 */
    private void createToolBarPanel() {
        //Nothing to do in device activation mode
        if (!m_bIsGroupLevelView)
        {
            // Device mode gets no buttons, so m_oCreateGroup and m_oDeleteGroup stay null there;
            // this is why updateStatusForToolBarButtons returns early in that mode.
            return;
        }
        
        // One listener instance serves both buttons; each button carries its own action command,
        // "create_group" or "delete_group", set below.
        ActionListener oToolBarActionListener = new ActivationPanelListener(this);
        
        ResourceManager oResManager = ResourceManager.getInstance();
        
            m_oCreateGroup = new JButton();
            m_oCreateGroup.setName("DeviceOperation_ActivationDeviceTree_m_oCreateGroup");
            setButtonProperties(m_oCreateGroup, "new_activation_group.gif");
            m_oCreateGroup.setActionCommand("create_group");
            m_oCreateGroup.setBounds(0, 0, 25, 25);
            m_oCreateGroup.setToolTipText(
                oResManager.getResString("CREATE_GROUP_BUTTON_TOOL_TIP"));
           
            m_oDeleteGroup = new JButton();
            m_oDeleteGroup.setName("DeviceOperation_ActivationDeviceTree_m_oDeleteGroup");
            setButtonProperties(m_oDeleteGroup, "delete.gif");
            m_oDeleteGroup.setActionCommand("delete_group");
            // x=28 places the delete button just right of the 25-pixel create button, leaving a
            // 3-pixel gap.
            m_oDeleteGroup.setBounds(28, 0, 25, 25);
            m_oDeleteGroup.setToolTipText(
                oResManager.getResString("DELETE_GROUP_BUTTON_TOOL_TIP"));
        
        // Button actions are handled by the ActivationPanelListener
        m_oCreateGroup.addActionListener(oToolBarActionListener);
        m_oDeleteGroup.addActionListener(oToolBarActionListener);
        
        // Runs before any rows exist, so the empty-selection branch leaves create enabled and
        // delete disabled. populateGroupsToTable runs the update again once row 0 is selected.
        updateStatusForToolBarButtons();
        
        //createGroup and deleteGroup buttons are placed into a JPanel
        JPanel oToolBarPanel = new JPanel();
        oToolBarPanel.setLayout(null);
        // The panel sits at (8,8) and is 25 pixels tall, which ends exactly where the group-view
        // scroll pane starts at y=33.
        oToolBarPanel.setBounds(8, 8, 105, 25);
        oToolBarPanel.add(m_oCreateGroup);
        oToolBarPanel.add(m_oDeleteGroup);
        
        add(oToolBarPanel);
    }
    
    /**
     * 设置新建组按钮和删除组按钮的图标。
     * 
     * @param oButton 按钮（新建组按钮，删除组按钮）。
     * @param  strImageFileName:按钮图片文件名。
     */
    private void setButtonProperties(JButton oButton, String strImageFileName)
    {
        // The icon is looked up by file name through the shared ResourceManager and set as the
        // button's only visible content.
        ImageIcon oCreateIcon = ResourceManager.getInstance().getImage(strImageFileName);
        oButton.setIcon(oCreateIcon);
    }
    
    /**
     * Mouse Motion Listener for JTable which is responsible for selecting source
     * row from which the data should be dragged on Mouse Drag and also manages
     * the mouse cursor while dragging 
     *
     */
    private transient MouseMotionListener m_oDeviceTreeTableMouseMotionListener = new MouseMotionListener() {
                       
        /**
         * Overriding mouseDragged() to create a list of select rows, Elements info 
         * corresponding to the selected rows
         */
        public void mouseDragged(MouseEvent draggedEvent)
        {
            // mouseDragged fires many times during one gesture, so the lists are cleared first and
            // rebuilt from rows each time; otherwise every event would append duplicates.
            lExportRowData.clear();
            lExportRowNode.clear();
            lInitialGroupName.clear();
            lParentSourceGroupNode.clear();
            // If no selection was captured, the row under the pointer becomes the one-row
            // selection, so a drag can start on an unselected row.
            if(null == rows || 0 == rows.length){
                selectCurrentRow(draggedEvent);
            }
            // The flag is only ever raised here; merely leaving a group row does not lower it.
            // Only the end of mouseReleased resets it.
            if(draggedOverGroup(draggedEvent))
            {
                isDraggedOverGroup = 1;
            }
            
            if (m_bIsGroupLevelView) 
            {
                // Moves are tracked only when at least two groups exist; with one group there is
                // no target to move to.
                if(m_oGroupManager.getActivateGroupInfoLst().size() > 1)
                {
                    //The selected rows are fetched, and the corresponding row
                    //data is added in the export list
                    for(int index = 0; index < selectedRowCount; index++)
                    {
                        //Retrieve the tree path using the tree table method
                        TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(rows[index]);
                        //This is the node that is dragged, node represents an element or group
                        TreeTableNode oExportRowNode = (TreeTableNode)oTreePath.getLastPathComponent();
                        //User object contains row data
                        TreeTableRowData expTuple = (TreeTableRowData) (oExportRowNode).getUserObject();                        
                        lExportRowNode.add(oExportRowNode);
                        lExportRowData.add(expTuple);
                        
                        //Its parent group node
                        TreePath parentPath = oTreePath.getParentPath();
                        // For a device row this parent is its group node; for a group row it is
                        // the root.
                        TreeTableNode oParentSourceGroupNode = (TreeTableNode)parentPath.getLastPathComponent();
                        lParentSourceGroupNode.add(oParentSourceGroupNode);                      
                        
                        TreeTableRowData expSourceGroupTuple=(TreeTableRowData)oParentSourceGroupNode.getUserObject();
                        // The root has no row data, so dragged group rows stop here: they never
                        // set isDragged and never add a source name. For example, a selection of
                        // group G1 plus device d in G2 yields two nodes and parents but only one
                        // name, "G2".
                        if(expSourceGroupTuple != null)
                        {
                            isDragged=true;
                            TreeTableNodeCellData sourceGroup = (TreeTableNodeCellData)expSourceGroupTuple.getColumnData(0);
                            // The source group name is the text of the group's cell value, which
                            // the release handler compares with the target group's text.
                            String sourceGroupName=sourceGroup.getCellDataValue().toString();
                            lInitialGroupName.add(sourceGroupName);
                            Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
                            // The move cursor and disabled row selection stop the selection from
                            // following the pointer while dragging; mouseMoved or mouseClicked
                            // restore both.
                            DCFrameWorkUtil.setCursor(m_oDeviceTreeTable, moveCursor);
                            m_oDeviceTreeTable.setRowSelectionAllowed(false);
                        }
                    }
                }
            }
        }
        
        /**
        * Method that returns true if the mouse is dragged over a Group Node
        * @param mouseEvent
        * @return boolean
        */
       public boolean draggedOverGroup (MouseEvent mouseEvent) {
           Point p = mouseEvent.getPoint();
           // rowAtPoint returns -1 off the rows, which getPathForRow turns into a null path,
           // handled just below.
           int row = m_oDeviceTreeTable.rowAtPoint(p);
           TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(row);
           if(null == oTreePath)
               return false;
           TreePath parentPath = oTreePath.getParentPath();
           TreeTableNode oParentGroupNode = (TreeTableNode)parentPath.getLastPathComponent();               
           TreeTableRowData parentGroupTuple = (TreeTableRowData)oParentGroupNode.getUserObject();
           // The row is a group row exactly when its parent carries no row data, that is, when the
           // parent is the root.
           if(parentGroupTuple==null)
               return true;
           else
               return false;
       }
    /**
    *Select the current row
    */
    private void selectCurrentRow(MouseEvent draggedEvent)
    {
        int x = draggedEvent.getX();
        int y = draggedEvent.getY();
        // The tree's getRowForLocation gives -1 when the point is on no node; then the selection,
        // rows and selectedRowCount are left as they were.
        int iRow = m_oDeviceTreeTable.getTree().getRowForLocation(x, y);       
        if ( -1 != iRow )
        {
            m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(iRow, iRow);
            rows = new int[]{iRow};
            selectedRowCount=1;
        }
    }
       
       /**
        * Overriding mouseMoved() to set the cursor while mouse moves
        */
       public void mouseMoved(MouseEvent event)
       {
           // mouseMoved only fires with no button held, so moving the mouse after a drag restores
           // the normal cursor and row selection.
           Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
           DCFrameWorkUtil.setCursor(m_oDeviceTreeTable, normalCursor);
           m_oDeviceTreeTable.setRowSelectionAllowed(true);
       }
   };
     

    
    /**
     * 注册事件监听器
     */
    private void initializeEventListeners()
    {
        // Makes sure no stale drag is applied by the first release.
        isDragged=false;
        //This keyListener method updates the status for tool bar buttons
        m_oDeviceTreeTable.addKeyListener(new KeyAdapter(){

            public void keyReleased(KeyEvent e)
            {
                // Keyboard navigation changes the selection without a mouse release, so the tool
                // bar status is refreshed here too, but only while the table has focus.
                if(m_oDeviceTreeTable.hasFocus())
                {
                    updateStatusForToolBarButtons();
                }
            }
        });
        
        // The drag listener is the field defined above; it shares rows, selectedRowCount and the
        // export lists with the mouse handlers below.
        m_oDeviceTreeTable.addMouseMotionListener(m_oDeviceTreeTableMouseMotionListener);
        m_oDeviceTreeTable.addMouseListener(new MouseAdapter(){
            
            public void mouseClicked(MouseEvent e)
            {
                // A click re-enables row selection, in case a drag left it disabled, and records
                // the current selection.
                m_oDeviceTreeTable.setRowSelectionAllowed(true);
                rows = m_oDeviceTreeTable.getSelectedRows();
                //get the no. of selected rows
                selectedRowCount = m_oDeviceTreeTable.getSelectedRowCount();
            }
            
            public void mousePressed(MouseEvent pressedEvent)
            {
              //get the selected rows  
                rows = m_oDeviceTreeTable.getSelectedRows();
                //get the no. of selected rows
                selectedRowCount = m_oDeviceTreeTable.getSelectedRowCount();
            }
            
            public void mouseReleased(MouseEvent releasedEvent)
            {
                // The buttons are updated on every release, whether or not a drag happened.
                updateStatusForToolBarButtons();
                List lExpActiveGroup = new ArrayList(0);
                TreeTableNode oImportRowNode = null;
                //This method is called at the end of a mouse-drag session and 
                //sets the mouse cursor
                Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                int row = 0;
                DCFrameWorkUtil.setCursor(m_oDeviceTreeTable, normalCursor);
                try
                {
                    // isDragged is true only if the last drag event collected at least one device
                    // row from a group.
                    if(isDragged)
                    {
                        if (m_bIsGroupLevelView) 
                        {
                           int groupRows = 0;
                            // Both conditions are required: more than one group, and the pointer
                            // passed over a group row at some point during the drag.
                            if(m_oGroupManager.getActivateGroupInfoLst().size() > 1  && isDraggedOverGroup ==1)
                            {
                                //操作完成的期望，对组中的设备相关数据进行修改
                                for(int index = 0; index < selectedRowCount; index++)
                                {
                                    // The drop row comes from the release point, which is the same
                                    // on every pass of this loop.
                                    Point p = releasedEvent.getPoint();
                                    row = m_oDeviceTreeTable.rowAtPoint(p);
                                    //Retrieve the tree path using the tree table method
                                    TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(row);
                                    //This is the node on which the drop is performed
                                    oImportRowNode = (TreeTableNode)oTreePath.getLastPathComponent();
                                    //check if parent node of the current row is the group or not
                                    TreePath parentPath = oTreePath.getParentPath();
                                    TreeTableNode oParentGroupNode = (TreeTableNode)parentPath.getLastPathComponent(); 
                                    
                                    TreeTableRowData parentGroupTuple = (TreeTableRowData)oParentGroupNode.getUserObject();
                                    // Dropping on a group row itself makes that row the target;
                                    // dropping on a device row targets that device's group.
                                    if(parentGroupTuple==null){
                                        //dropped on a group row itself
                                        oParentGroupNode = oImportRowNode;
                                        parentGroupTuple = (TreeTableRowData)oParentGroupNode.getUserObject(); 
                                    }
                                    TreeTableNodeCellData targetGroup = (TreeTableNodeCellData)parentGroupTuple.getColumnData(0);
                                    // The target's name uses the same toString form as the source
                                    // names collected in mouseDragged, so the two compare
                                    // correctly.
                                    finalGroupName=targetGroup.getCellDataValue().toString();                                
                                    ActivationGroupInfo impActiveGroup= (ActivationGroupInfo) (targetGroup).getCellDataValue();
                                    
                                        //Dragged group rows have no source group and are only counted
                                        if(((TreeTableNode)lParentSourceGroupNode.get(index)).getUserObject()==null)
                                        {
                                           groupRows++;
                                        }
                                        else                                          
                                        {
                                            ActivationGroupInfo expActiveGroup= (ActivationGroupInfo) ((TreeTableRowData)((TreeTableNode)lParentSourceGroupNode.get(index)).getUserObject()).getColumnData(0).getCellDataValue();                                           
                                            lExpActiveGroup.add(expActiveGroup);
                                            //Dropping a resource into its own group is ignored
                                            if(!(Collator.getInstance().equals(finalGroupName, (String)lInitialGroupName.get(index-groupRows))))
                                            {
                                                //默认组中的最后一个设备不能移出
                                                if(!(1 == ((TreeTableNode)lExportRowNode.get(index)).getSiblingCount() && (m_oGroupManager.isDefaultGroup((ActivationGroupInfo)lExpActiveGroup.get(index-groupRows)))))                                              
                                                {
                                                    int iConfirmOutput;

                                                    // Clears the selection across every row before the
                                                    // tree changes underneath it.
                                                    m_oDeviceTreeTable.removeRowSelectionInterval(0,m_oDeviceTreeTable.getRowCount()-1);
                                                    iConfirmOutput = 0;
                                                    // The dialog is shown only when this device is its
                                                    // source group's last child, since moving it will
                                                    // empty and delete that group. iConfirmOutput stays
                                                    // 0 when no dialog is needed, so the move goes
                                                    // ahead.
                                                    if(1 == ((TreeTableNode)lParentSourceGroupNode.get(index)).getChildCount())
                                                    {
                                                        // display confirm message box
                                                        iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                                                            ResourceManager.getInstance().getResString("GROUP_DELETE_CONFIRM_MSG"),
                                                            ResourceManager.getInstance().getResString("CONFIRM"), 0);
                                                    }
                                                    if(0 == iConfirmOutput)
                                                    {
                                                        ((TreeTableNode)lExportRowNode.get(index)).removeFromParent();
                                                        oParentGroupNode.add(((TreeTableNode)lExportRowNode.get(index)));
                                                        //如果原来的组里面已经没有元素了，即可以删除掉组
                                                        if(0 == ((TreeTableNode)lParentSourceGroupNode.get(index)).getChildCount()){
                                                            m_oRootNode.remove((TreeTableNode)lParentSourceGroupNode.get(index));
                                                        }
                                                        // The manager's lists are updated to match: any
                                                        // source element whose text equals the row's column
                                                        // 1 cell text moves to the target list.
                                                        List impElementList= m_oGroupManager.getElementsFromGroup(impActiveGroup.getGroupId());
                                                        List expElementList =  m_oGroupManager.getElementsFromGroup(((ActivationGroupInfo)lExpActiveGroup.get(index-groupRows)).getGroupId());
                                                        for(int count=0;count<expElementList.size();count++)
                                                        {
                                                            if(Collator.getInstance().equals(expElementList.get(count).toString(), ((TreeTableRowData)((TreeTableNode)lExportRowNode.get(index)).getUserObject()).getColumnData(1).toString()))
                                                            {
                                                                impElementList.add(expElementList.get(count));
                                                                expElementList.remove(count);
                                                            }
                                                        }                                        
                                                        // Both lists are written back with their group ids,
                                                        // and clearEmptyGroups then drops any group left
                                                        // with no elements in the manager.
                                                        m_oGroupManager.setGroupIdForElements(impElementList, impActiveGroup.getGroupId());
                                                        m_oGroupManager.setGroupIdForElements(expElementList, ((ActivationGroupInfo)lExpActiveGroup.get(index-groupRows)).getGroupId());
                                                        // to delete any of group which is having 0 elements.
                                                        m_oGroupManager.clearEmptyGroups();
                                                    }
                                                }
                                                else
                                                {
                                                    //The last resource of the default group cannot be removed
                                                    showErrorMessage("DEFAULT_GROUP_CANNOT_BE_EMPTY");
                                                    // Repaints the panel after the error dialog so the
                                                    // view reflects the unchanged tree.
                                                    updateUI();
                                                }
                                            }
                                    }                                       
                                }
                                //For Loop Ends                              
                                m_oDeviceTreeTable.getSelectionModel().clearSelection();
                                // The refresh is deferred, so it repaints after this handler's
                                // tree edits are complete.
                                refreshTable();
                            } 
                        }
                    }
                    
                    // Cleanup for any release reached inside the try. Setting selectedRowCount to
                    // 0 makes the mouseDragged loop do nothing until the next press or click
                    // records a selection.
                    for (int i=0; i<rows.length;i++)
                    {
                        rows[i]=-1;
                    }
                    selectedRowCount=0;
                    isDragged=false;
                    lExportRowData.clear();
                    lExportRowNode.clear();
                    lParentSourceGroupNode.clear();    
                    lExpActiveGroup.clear();    
                    
                    lInitialGroupName.clear();
                }
                catch(RuntimeException ex)
                {
                    // A runtime exception skips the cleanup inside the try and is only traced; the
                    // drag flag is still reset below.
                    DCDebugTracer.trace(ex);
                }
                
                
                 // Placed outside the try, so the over-group flag is cleared even when the drop
                 // handling throws.
                 isDraggedOverGroup = 0;
            }
        });  
    }
    
    /**
     * 树表绘制器，首先获取默认绘制器，然后在通过遍历的方式
     * 对树表的每列进行自定义绘制。
     */
    private void initializeTableCellRenderer()
    {
        // One renderer instance, bound to this table, draws every column.
        DCTreeTableCellRenderer oDefaultCellRenderer = new DCTreeTableCellRenderer(m_oDeviceTreeTable);
        
        int iColumnCount = m_oDeviceTreeTable.getColumnModel().getColumnCount();
        for (int i=0; i<iColumnCount; i++)
        {
            m_oDeviceTreeTable.getColumnModel().getColumn(i).setCellRenderer(oDefaultCellRenderer);
        }
    }
    
    /**
     * 当定制开通模式为全网网元定制开通，
     * 按照资源(ResourceInfo)等信息，生产树表模型内容。
     * 
     * @param oResourceList ResourceInfo列表。
     */
    public void populateResourcesToTreeTable(List oResourceList)
    {
        // A null or empty list returns early and leaves any rows already in the tree untouched.
        if(null == oResourceList || 0 == oResourceList.size())
        {
            return;
        }

        // Clearing first lets the method be called again without duplicating rows.
        m_oRootNode.removeAllChildren();
        
        int iResourceCount = oResourceList.size();
        for(int i=0; i<iResourceCount; i++)
        {
            ActivationElementInfo oElementInfo = (ActivationElementInfo)oResourceList.get(i);
            // An element whose resource has role type 3 is skipped unless its stack id is -1;
            // every other element gets a row directly under the root.
            if(3 != oElementInfo.getResource().getRoleType() || -1 == oElementInfo.getResource().getStackId())
            {
                addResourceToTableModel(oElementInfo, m_oRootNode);
            }
        }

        // The first row is selected after filling.
        m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0,0);
        
        refreshTable();
    }

    /**
     * 当定制开通模式为分组定制开通，
     * 按照组管理相关等信息，生产树表模型内容。
     * 
     * @param oGroupList GroupInfo列表。
     */
    public void populateGroupsToTable(List oGroupList)
    {
        // As with devices, a null or empty group list leaves the existing tree as it is.
        if(null == oGroupList || 0 == oGroupList.size())
        {
            return;
        }

        m_oRootNode.removeAllChildren();
        
        int iGroupCount = oGroupList.size();
        for(int i=0; i<iGroupCount; i++)
        {
            ActivationGroupInfo oGroup = (ActivationGroupInfo)oGroupList.get(i);
            addGroupToTableModel(oGroup);
        }

        // Row 0 is a group row here, so the tool bar update below works on a real selection;
        // delete is then enabled only if that group is not the default group.
        m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0,0);
        
        m_oDeviceTreeTable.updateUI();
        updateUI();
        
        updateStatusForToolBarButtons();
        
        // refreshTable repeats the updateUI calls later on the event thread, after any pending
        // tree changes.
        refreshTable();
    }
    
    /**
     * Description:     Refresh the table to update the values
     */
    private void refreshTable()
    {
        // invokeLater defers the header and table UI refresh until the current event, such as a
        // drop or deletion, has finished changing the tree.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oDeviceTreeTable.getTableHeader().updateUI();
                m_oDeviceTreeTable.updateUI();
            }
        });
    }
    
    /**
     * Description   :Adds an element to the table. 
     *   
     * @param         oElementInfo:   Device resource information corresponding to the row which
     *                                need to be added
     */
    private void addResourceToTableModel(ActivationElementInfo oElementInfo, TreeTableNode oNode)
    {
        TreeTableCellData[] oTreeTableCellData = fillRowForElementInfo(oElementInfo);
        TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);
        TreeTableNode oElementNode = new TreeTableNode(oRowData); 

        //set the attached tree node for the device table
        int iNodeIndex = 0;
        // In group view column 0 holds the group name, so the device's tree cell is at index 1.
        if(m_bIsGroupLevelView)
        {
            iNodeIndex = 1;
        }
        ((TreeTableNodeCellData)oTreeTableCellData[iNodeIndex]).setAttachedTreeNode(oElementNode);
        oNode.add(oElementNode);
        
    }
    
    /**
     * Description   :Adds an group to the table. 
     *   
     * @param         oGroupInfo:   the group information corresponding to the group which
     *                              need to be added
     */
    private void addGroupToTableModel(ActivationGroupInfo oGroupInfo)
    {    	    	    	
        TreeTableCellData[] oTreeTableCellData = fillRowForGroupInfo(oGroupInfo);
        TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);
        TreeTableNode oNode =new TreeTableNode(oRowData);                
        
        //set the attached tree node for the device table
        ((TreeTableNodeCellData)oTreeTableCellData[0]).setAttachedTreeNode(oNode);            
        
        // The group node is added to the root before its devices, so they are created as its
        // children.
        m_oRootNode.add(oNode);
        
        // Devices are taken from the manager by group id, so the table shows the manager's current
        // membership.
        List oElementList = m_oGroupManager.getElementsFromGroup(oGroupInfo.getGroupId());
        
        int iElementCount = oElementList.size();
        for(int i=0; i<iElementCount; i++)
        {
        	ActivationElementInfo oElement = (ActivationElementInfo)oElementList.get(i);
        	addResourceToTableModel(oElement,oNode);        	
        }
    }

    /**
     * Description   :Fills the TreeTableRowData-CellData value with appropriate 
     *                values from ActivationElementInfo.
     *   
     * @param         oElementInfo:   Used to populate each of the cell fields of a row 
     */
    private TreeTableCellData[] fillRowForElementInfo(ActivationElementInfo oElementInfo)
    {
        TreeTableCellData[] oTreeTableCellData = null;
        if(m_bIsGroupLevelView)
        {
            // In group view slots 0 and 4 stay null: device rows leave the group column empty, and
            // the array holds one slot more than the four headers.
            oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE];
            oTreeTableCellData[1] = getTableNodeData(oElementInfo);
            Resource oResource = oElementInfo.getResource();
            oTreeTableCellData[2] = getCellData(oResource.getDeviceIP());
            oTreeTableCellData[3] = getCellData(oResource.getDeviceVersion());
        }
        else
        {
            // In device view the name, IP and version fill slots 0 to 2, and slot 3 stays null.
            oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE-1];
            oTreeTableCellData[0] = getTableNodeData(oElementInfo);
            Resource oResource = oElementInfo.getResource();
            oTreeTableCellData[1] = getCellData(oResource.getDeviceIP());
            oTreeTableCellData[2] = getCellData(oResource.getDeviceVersion());
        }
        return oTreeTableCellData;
    }    
    
    /**
     * Description   :Fills the TreeTableRowData-CellData value with appropriate 
     *                values from ActivationGroupInfo.
     *   
     * @param         oGroupInfo:   Used to populate each of the cell fields of a row 
     */
    private TreeTableCellData[] fillRowForGroupInfo(ActivationGroupInfo oGroupInfo)
    {
        TreeTableCellData[] oTreeTableCellData = null;
        if(m_bIsGroupLevelView)
        {
            oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE];
        }
        else
        {
            oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE-1];
        }
        // Only the tree cell is set, so a group row shows its name and leaves the device columns
        // empty.
        oTreeTableCellData[0] = getTableNodeData(oGroupInfo);
        return oTreeTableCellData;
    }  
    
    private TreeTableCellData getCellData(Object colValue)
    {
        return new TreeTableCellData(colValue);
    }
    
    /**
     * Description   :Creates and returns device node tree
     * 
     * @return        device table node cell data
     */
    private TreeTableNodeCellData getTableNodeData(Object oNodeInfo)
    {
        TreeTableNodeCellData oDeviceNodeData = new TreeTableNodeCellData();

        // Device nodes get empty icon names; group nodes keep the renderer's default icons.
        if (oNodeInfo instanceof ActivationElementInfo)
        {
            oDeviceNodeData.setNodeClosedIcon("");
            oDeviceNodeData.setNodeOpenedIcon("");
            oDeviceNodeData.setNodeLeafIcon("");
        }

        // The info object itself is stored, so other code can cast getCellDataValue back to
        // ActivationElementInfo or ActivationGroupInfo and read its toString for names.
        oDeviceNodeData.setCellDataValue(oNodeInfo);
        return oDeviceNodeData;
    }
    
    /**
     * Description:     遍历树表中的每一行，将每行的设备添加到返回结果列表中，
     * 并为已选择的设备设置顺序号。
     * 
     * @return 设备列表。
     */
    public List getSelectedElementInfoList()
    {
        List oSelectedElementList = new ArrayList(0);
                
        // The counter advances only for selected devices. For example, rows A (selected), B (not),
        // C (selected) get sequence ids 1 and 2, while all three are returned.
        int iSequenceCount = 0;
        //按照设置项给出树中含有的节点数。
        int iRowCount = m_oDeviceTreeTable.getRowCount();
        for(int i=0;i<iRowCount;i++)
        {
            TreeTableCellData oCellData = null;
            TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(i);
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();

            // Column 0 is where device view stores the element info (see fillRowForElementInfo).
            TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
            
                oCellData = oRowData.getColumnData(0);
                ActivationElementInfo oElementInfo = (ActivationElementInfo)oCellData.getCellDataValue();                
                oSelectedElementList.add(oElementInfo);
                if(oElementInfo.isSelected())
                {
                    iSequenceCount++;
                    oElementInfo.setSequenceId(iSequenceCount);
                }
            
        }
        
        return oSelectedElementList;
    }
    
    /**
     * Description:     Update the status of Create and Delete buttons which are in tool bar panel
     */
    private void updateStatusForToolBarButtons()
    {
        //nothing to do in device activation mode
        if (!m_bIsGroupLevelView)
        {
            return;
        }
        
        int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
        
        // With nothing selected, a group can be created but none can be deleted.
        if(null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            m_oCreateGroup.setEnabled(true);
            m_oDeleteGroup.setEnabled(false);
            repaint();
            return;
        }
        
        for(int iCount=0; iCount<arrSelectedRows.length; iCount++)
        {
            // Each selected row is resolved to its node, and the helper is asked for the group
            // that node stands for.
            TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(arrSelectedRows[iCount]);
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            ActivationGroupInfo oGroup = ActivationDeviceTreeUtil.getGroupFromNode(oNode);
            
            // One selected row that maps to no group, or to the default group, is enough to
            // disable delete for the whole selection.
            if(null == oGroup || m_oGroupManager.isDefaultGroup(oGroup))
            {
                //only non-default groups can be deleted
                m_oCreateGroup.setEnabled(true);
                m_oDeleteGroup.setEnabled(false);
                repaint();
                return;
            }
        }

        // Create is enabled on every path through this method; only delete varies.
        m_oCreateGroup.setEnabled(true);
        m_oDeleteGroup.setEnabled(true);

        // Delete is allowed only when every selected row is a non-default group and none is a
        // device row.
        if(isAnyResourceSelected(arrSelectedRows))
        {
            //if any one resource is selected, delete group button should be disabled
            m_oDeleteGroup.setEnabled(false);
        }
        updateUI();
    }
    
    /**
	 * To traverse the selected rows and check if any of the resource is part of
	 * selection.
	 * 
	 * @param arrSelectedRows : Array containing the indices of all selected rows
	 * @return boolean : True - For selection containing atleast one element row
	 * 					 False - Selection contains only group rows
	 */
    private boolean isAnyResourceSelected(int[] arrSelectedRows)
    {
        boolean bIsAnyResourceSelected = false;
        
		// The loop does not stop at the first hit; the result is true if any selected row maps to
		// element info.
		for (int i = 0; i < arrSelectedRows.length; i++) {
			TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(
					arrSelectedRows[i]);

			// Rows without a path or a last component are skipped rather than counted.
			if (null != oTreePath && null != oTreePath.getLastPathComponent()) {
				TreeTableNode oNode = (TreeTableNode) oTreePath
						.getLastPathComponent();

				if (null != ActivationDeviceTreeUtil
						.getElementInfoFromNode(oNode)) {
					bIsAnyResourceSelected = true;
				}
			}
		}
        
        return bIsAnyResourceSelected;
    }
    
    /**
     * @return the Device Tree Table
     */
    public JSortTreeTable getDeviceTreeTable()
    {
        // The returned table is the live instance, so changes made by callers show in this panel.
        return m_oDeviceTreeTable;
    }
    
    /**
     * Description:     In group level view, tree has 3 levels and in device level view, tree has only 2 levels
     * 
     * @return          if tree is in group view or in device view
     */
    public boolean isGroupLevelView()
    {
        // Fixed at construction from the activation mode.
        return m_bIsGroupLevelView;
    }

    /**
     * Description:     Creates new group
     */
    public void createNewGroup()
    {
        // The dialog gets the shared manager; once setVisible returns, the tree is rebuilt from
        // the manager's group list.
        CreateNewGroupDlg oDlg = new  CreateNewGroupDlg(m_oGroupManager);
        oDlg.setVisible(true);
        //refresh the table
        populateGroupsToTable(m_oGroupManager.getActivateGroupInfoLst());
    }

    /**
	 * Deletes the selected groups
     */

    public void deleteGroup()
    {
        // These are view row indices of the current selection.
        int[] arrSelectedPaths = m_oDeviceTreeTable.getSelectedRows();
        
        if(null == arrSelectedPaths || 0 == arrSelectedPaths.length)
        {
            return;
        }
        TreePath oTreePath = m_oDeviceTreeTable.getTree().getPathForRow(arrSelectedPaths[0]);
        
        // The checks below run only for a single selected row; a multi-row selection goes straight
        // to the confirmation and is checked row by row in the loop.
        if(1 == arrSelectedPaths.length)
        {
            if(null == oTreePath)
            {
                return;
            }
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            ActivationGroupInfo oGroup = ActivationDeviceTreeUtil.getGroupFromNode(oNode);
            
            // A single selected row that is not a group is ignored silently.
            if(null == oGroup)
            {
                return;
            }
			
            if(m_oGroupManager.isDefaultGroup(oGroup))
            {
                //the default group can not be removed
                showErrorMessage("DEFAULT_GROUP_DELETE_ERROR");
                return;
            }
            
        }
        
        // display confirm message box
        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("GROUP_DELETE_CONFIRM_MSG"),
                ResourceManager.getInstance().getResString("CONFIRM"), 0);
        // Any answer other than 0 cancels the whole deletion.
        if(0 != iConfirmOutput)
        {
            return;
        }
        
        // The paths of all selected rows are taken before any deletion, since the table is rebuilt
        // and collapsed after each deleted group and the saved row indices no longer fit.
        TreePath[] arrSelectedTreePaths = new TreePath[arrSelectedPaths.length];
        for(int i = 0; i < arrSelectedPaths.length; i++)
        {
            arrSelectedTreePaths[i] = m_oDeviceTreeTable.getTree().getPathForRow(arrSelectedPaths[i]);
        }
        // Rows are handled from last to first, working through the paths saved above.
        for(int i = arrSelectedPaths.length -1; i>=0; i--)
        {
            oTreePath = arrSelectedTreePaths[i];
            
            if(null == oTreePath)
            {
                continue;
            }
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();

            ActivationGroupInfo oGroup = ActivationDeviceTreeUtil.getGroupFromNode(oNode);
            
            // A non-group row ends the whole method, skipping the final refresh and selection
            // reset.
            if(null == oGroup)
            {
                return;
            }
            
            // In a multi-row selection the default group produces an error message, but the other
            // selected groups are still deleted.
            if(m_oGroupManager.isDefaultGroup(oGroup))
            {
                //the default group can not be removed
                showErrorMessage("DEFAULT_GROUP_DELETE_ERROR");
            }
            else
            {
                // The group is removed from the manager first, then its node is removed, and then
                // the table is rebuilt from the manager's list. The rebuild makes the tree match
                // the manager even if the node was not found.
                m_oGroupManager.deleteGroup(oGroup);
                
                //delete node from the treetable
                TreeTableNode oGroupNode = ActivationDeviceTreeUtil.getNodeForGroup(m_oRootNode, oGroup);

                if(null != oGroupNode)
                {
                    m_oRootNode.remove(oGroupNode);
                }   
               populateGroupsToTable(m_oGroupManager.getActivateGroupInfoLst());
            }
        }
        refreshTable();
        // Passes the last row index. resetTableSelection keeps the first originally selected index
        // if it still exists, or falls back to row 0.
        resetTableSelection( arrSelectedPaths[0], m_oDeviceTreeTable.getRowCount()-1);
       
       
    }
    
    /**
     * Displays System Error message
     * 
     * @param strErrorMessage Message to be displayed. This message should be a key.
     */
    protected void showErrorMessage(String strErrorMessage)
    {
        ResourceManager oResManager = ResourceManager.getInstance();
        // The argument is a resource key. Both the text and the title are resolved through
        // ResourceManager, and 0 is passed as the message type.
        DCOptionPane.showMessageDialog(this, oResManager.getResString(strErrorMessage), 
                oResManager.getResString("SYSTEM_INFO_ERROR"), 0);
    }
    
    /**
     * While deleting the existing the Rows, table loses its selection, this method used to 
     * set selection of the table if not set.
     *
     *@param iFirstSelectedRow The index of first selected row on which selection to be set 
     *@param iTotalRowCount Total count of the rows present in the table
     */
	private void resetTableSelection(int iFirstSelectedRow, int iTotalRowCount) {
		// Example: first selected row 5 with 4 rows left gives a last index of 3; 6 <= 3 fails, so
		// row 0 is selected. With row 2 and the same count, row 2 is selected.
		if (iFirstSelectedRow + 1 <= iTotalRowCount) {
			m_oDeviceTreeTable.setRowSelectionInterval(iFirstSelectedRow,
					iFirstSelectedRow);
		} else {
			m_oDeviceTreeTable.setRowSelectionInterval(0, 0);
		}
    }

	/**
	 * returns the ActivationGroupManger for this panel
	 * 
	 * @return ActivationGroupManger the associated ActivationGroupManger
	 */
	public ActivationGroupManager getGroupManager() 
	{
		// This is null outside group mode, since the manager is created only for
		// "GroupActivation".
		return m_oGroupManager;
	}

    
    /**
     * Description:     creates an event handler when user presses on the Delete Key. When user presses on the Delete Key
     *                  and the selection contains only group rows, the selected groups are deleted.
     */
	private void initializeDeleteKeyEventHandler() {
		ActionListener oDeleteKeyHandler = new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {

				int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
				// Any selected device row blocks deletion. An empty selection passes this test and
				// reaches deleteGroup, which returns at once when nothing is selected.
				if (null != arrSelectedRows
						&& !isAnyResourceSelected(arrSelectedRows)) {
					deleteGroup();
				}
			}
		};

		KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
				0);
		// Condition 0 is JComponent.WHEN_FOCUSED, so the Delete key only acts while the table
		// itself has focus.
		m_oDeviceTreeTable.registerKeyboardAction(oDeleteKeyHandler,
				oDeleteKeyStroke, 0);
	}
}
