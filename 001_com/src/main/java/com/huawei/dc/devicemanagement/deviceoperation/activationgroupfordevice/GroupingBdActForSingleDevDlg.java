/*
 * Runs a modal dialog where the boards of one device are sorted into numbered activation groups
 * and the chosen grouping is sent as one request. The board nodes passed in are placed under one
 * group node per distinct group id, and the groups are shown as a tree table. Right-click menus
 * insert or append empty groups or move the selected board into another group, and a button drops
 * empty groups and renumbers the rest. The ordered vector groupListTmp holds the grouping, and
 * populateDataInTable rebuilds the root's children from it after each edit. OK refuses while any
 * group is empty, writes each board's parent group id into its row data, then sends the request
 * and opens a progress dialog keyed by the request id.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationgroupfordevice;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCActGroupBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo4ActGrp;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo4ActGrpList;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class GroupingBdActForSingleDevDlg extends DCModalDialog
    implements ActionListener
{
    private JButton okButton;
    private JButton cancelButton;
    private JButton removeEmptyButton;
    private JPanel boardTreePan;
    private static final Color PANEL_BORDER_COLOR = new Color(148, 145, 140);
    //数的相关参数
    private transient JSortTreeTable m_oTreeTable;
    private transient DCTreeTableModel m_oTreeTableModel;
    private transient JScrollPane m_oTreeScrollPane;
    //模块处理数据成员
    private Vector<TreeTableNode> groupListTmp;
    private transient TreeTableNode rootNode;
    protected JPopupMenu m_oPopupMenu = null;
    /**
     * Device whose grouping is edited; stays -1 only until the constructor assigns it, and is sent
     * as the request's device id.
     */
    private int deviceId = -1; 
    private static final long serialVersionUID = 1L;
    /**
     * After setGroupNodeByBoardListWhenInit this is the caller's own vector, not a copy, so
     * getBoardResult's clear-and-refill changes the list the caller holds.
     */
    protected Vector<TreeTableNode> boardListStore = new Vector<TreeTableNode>();
    protected Vector<TreeTableNode> boardListStoreBackup = new Vector<TreeTableNode>();
    public GroupingBdActForSingleDevDlg(Vector<TreeTableNode> boardList
    		,final int devId)
    {
        // Modal dialog owned by the main frame.
        super(DCFrameWorkUtil.getMainFrame(), true);
        String title = ResourceManager.getInstance()
        .getResString("MODIFY_ACTIVE_GROUP_FOR_SINGLE_DEV");        
        deviceId = devId;
    	// Stays empty when the device lookup returns null, so the title then ends with a bare "-".
    	String deviceName = "";
    	Resource resource = 
    	DeviceInfoManagerImpl.getInstance().getResourceForID(deviceId);
    	
    	if(null != resource)
    	{
    		deviceName = DeviceInfoManagerImpl.getInstance().
    		getResourceForID(devId).getDeviceName();
    	}
    	else
    	{
    		DCDebugTracer.trace("GroupingBoardActiveForSingleDevDialog:get devid="+devId);
    	}
    	// Title is the localized prefix, "-", then the device name.
    	title = title + "-" + deviceName;
        // Null layout: every child is placed by the fixed bounds set in jbInit and createTreePan,
        // which fit the 560 x 515 size set here.
        getContentPane().setLayout(null);
        setSize(560, 515);
        // Must run before populateDataInTable, because createTreePan sets the rootNode field that
        // populateDataInTable fills.
        jbInit();
        // Builds groupListTmp, which populateDataInTable reads; calling it after jbInit is
        // harmless because nothing in jbInit touches the group list.
        setGroupNodeByBoardListWhenInit(boardList);
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(title);
        populateDataInTable();
        // F1 on the content pane opens help for the context key from getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
            getCurrentContext());
        // Shown last, once the tree already holds all groups and boards.
        setVisible(true);

    }
    
    private void setGroupNodeByBoardListWhenInit(Vector<TreeTableNode> boardList)
    {
        // Built from scratch here, so any previous group list is discarded.
        groupListTmp = new Vector<TreeTableNode>();
        boardListStore = boardList;
        // Row data of groups already created; contains uses RowData's equals to skip a group id
        // already seen.
        Vector<RowData> groupRowDataListTmp = new Vector<RowData>();
        // First pass: one group node per distinct group id, in order of first appearance. Example:
        // boards with ids 2, 1, 2, 3 yield groups 2, 1, 3, so group 2 stays first until sortGroup
        // renumbers.
        for (int i = 0; i < boardList.size(); i++)
        {
            TreeTableNode broadNode = boardList.get(i);
            RowData rowdata = (RowData)broadNode.getUserObject();            
            // A fresh group row carrying only the board's group id.
            RowData groupNodeInfo = new RowData(rowdata.getGroupId(),null
            		,1,null);
            
            if(!groupRowDataListTmp.contains(groupNodeInfo))
            {
            	groupRowDataListTmp.add(groupNodeInfo);
            	TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);
            	groupListTmp.add(groupNode);
            }
        }
        
        // Second pass: each board is added under the group whose id equals its own; boards keep
        // their order from boardList within a group.
        for (int i = 0; i < groupListTmp.size(); i++)
        {
            TreeTableNode groupNode = groupListTmp.get(i);
            RowData groupRow = (RowData)groupNode.getUserObject();
            
            Iterator<TreeTableNode> j = boardList.iterator();
            while( j.hasNext() ) 
            {
                TreeTableNode boardNode = j.next();
                RowData devRow = (RowData)boardNode.getUserObject();
                // Plain int comparison of the two ids.
                if( devRow.getGroupId() == groupRow.getGroupId())
                {
                    groupNode.add(boardNode);
                }
            }
        }

    }
    
    
    private void initializeButton()
    {

        removeEmptyButton = new JButton();
        removeEmptyButton.setName("TaskMgmt_NewGroupPanel_removeEmptyButton");
        removeEmptyButton.setBounds(15, 450, 160, 21);
        removeEmptyButton.setText(ResourceManager.getInstance().getResString(
        		"REMOVE_EMPTY_GROUP_BTN"));
        removeEmptyButton.setToolTipText(ResourceManager.getInstance()
            .getResString("REMOVE_EMPTY_GROUP_BTN"));
        // Removes childless groups, then renumbers the rest.
        removeEmptyButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    removeEmptyGroupButtonActionPerfromed();
                }
            });
        okButton = new JButton();
        okButton.setName("TaskMgmt_NewGroupPanel_okButton");
        okButton.setBounds(370, 450, 80, 21);
        okButton.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        okButton.setToolTipText(ResourceManager.getInstance()
            .getResString("OK_BUTTON"));
        // Validates, sends the grouping and closes.
        okButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    okButtonActionPerfromed();
                }
            });
        cancelButton = new JButton();
        cancelButton.setName("TaskMgmt_NewGroupPanel_cancelButton");
        cancelButton.setBounds(460, 450, 80, 21);
        cancelButton.setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        cancelButton.setToolTipText(ResourceManager.getInstance()
            .getResString("CANCEL_BUTTON"));
        // Closes without sending anything.
        cancelButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    cancelButtonActionPerfromed();
                }
            });
    }
 
	private void jbInit()
	{
	    // Must come before the buttons are added so the panel and its table exist.
	    boardTreePan = createTreePan();
	    boardTreePan.setName("TaskMgmt_NewGroupPanel_boardTreePan");
	    initializeButton();
	    // Escape is bound here, while the other close paths are the OK and Cancel buttons.
	    registerWindowCloseListeneres();
	    getContentPane().add(boardTreePan);
	    getContentPane().add(removeEmptyButton);
	    getContentPane().add(okButton);
	    getContentPane().add(cancelButton);
	}
	
	/**
	 * Rebuilds the popup from the current selection on each right-click; items call back into
	 * actionPerformed, which tells them apart by their text.
	 */
	private void initPopupMenu()
	{
	    int[] selectRows = m_oTreeTable.getSelectedRows();
        TreeTableNode oNode = null;
        // True when any selected row, group or board, has group id 1.
        boolean isSelectGroup1Board = false;
        // Starts true and turns false when any selected row is a group node, so an empty selection
        // leaves it true.
        boolean isSelectBoardOnly = true;
        // True only when exactly one row is selected and it is a group node.
        boolean isSelectGroupOnly = false;
        RowData oRowData = null;
        for(int i = 0; i < selectRows.length; i++)
        {
            TreePath oTreePath =
                m_oTreeTable.getTree().getPathForRow(selectRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                oRowData = (RowData)oNode.getUserObject();
                // A single group row clears this flag; the move items are then built disabled in
                // the else branch.
                if(isSelectBoardOnly && RowData.GROUP_NODE_TYPE == oRowData.getNodeType())
                {
                	isSelectBoardOnly = false;
                }
                if(!isSelectGroup1Board 
                		&& oRowData.getGroupId() == 1)
                {
                	isSelectGroup1Board = true;
                }
                if(selectRows.length == 1
                		&& RowData.GROUP_NODE_TYPE == oRowData.getNodeType())
                {
                	isSelectGroupOnly = true;
                }
            }
        }
        // A new menu each time, so enable states never carry over from an earlier click.
        m_oPopupMenu = new JPopupMenu();
        
        if(isSelectGroupOnly)
        {
        	JMenuItem insertGroup 
        	= new JMenuItem(ResourceManager.getInstance().getResString("INSERT_GROUP"));
        	
        	JMenuItem appendGroup 
        	= new JMenuItem(ResourceManager.getInstance().getResString("APPEND_GROUP"));
        	// oRowData holds the last resolved row; it stays null only when the path lookup
        	// failed, and then the menu is left empty.
        	if(null != oRowData)
        	{
	        	int selectGroupID = oRowData.getGroupId();
	        	// Insert places a group before the selected one, which is refused for group 1, so
	        	// the item is shown but disabled.
	        	if(1 == selectGroupID)
	        	{
	        		insertGroup.setEnabled(false);
	        	}
	        	else
	        	{
	        		insertGroup.addActionListener(this);
	        	}
	        	appendGroup.addActionListener(this);
	        	m_oPopupMenu.add(insertGroup);
	        	m_oPopupMenu.add(appendGroup);
        	}
        }
        else
        {
	        // One "move to" item per group from index 1 on; the group at index 0 gets no item. The
	        // label ends in "-" plus the id, which actionPerformed splits apart later.
	        for(int j = 1; j < groupListTmp.size(); j++)
	        {
	            TreeTableNode group = groupListTmp.get(j);
	            final RowData groupData = (RowData)group.getUserObject();
	            String menuStr = ResourceManager.getInstance().getResString("MOVE_TO_GROUP")
	            				+ "-" + groupData.getGroupId();
	            JMenuItem moveToGroup = new JMenuItem(menuStr);
	            // Moving is enabled only for a board selection outside group 1, so boards in group
	            // 1 cannot be moved out through this menu.
	            if(isSelectBoardOnly && !isSelectGroup1Board)
	            {
	            	moveToGroup.addActionListener(this);
	            }
	            else
	            {
	            	moveToGroup.setEnabled(false);
	            }
	            m_oPopupMenu.add(moveToGroup);
	        }
        }
	}
	
	
	/**
	 * Makes the tree match groupListTmp: the root is emptied and the group nodes, with their board
	 * children, are re-added in list order.
	 */
	private void populateDataInTable()
	{
        // A local that hides the field of the same name but returns the same node.
        TreeTableNode rootNode = getRootNode();
        rootNode.removeAllChildren();
        Vector<TreeTableNode> groupList = groupListTmp;
        for (int i = 0; i < groupList.size(); i++)
        {
            TreeTableNode groupNode = groupList.get(i);
            rootNode.add(groupNode);
        }
        // The redraw itself runs later on the event thread.
        updateTableView();
	}
	/**
	 * Header texts: the tree column first, then two text columns.
	 */
	public String[] getStrColumnNamesByTree()
    {
        String[] strColumnNames = new String[] {
            ResourceManager.getInstance()
            .getResString("BOARD_NALE"), 
            ResourceManager.getInstance()
            .getResString("SLOTID_TABLE_COL"),
            ResourceManager.getInstance()
            .getResString("BOARD_RESET_INFO_COL")
            };
        return strColumnNames;
    }

    /**
     * Column classes in the same order as the headers; the first column is the tree column.
     */
    public Class[] getArrColumnTypes()
    {
        final Class[] arrColumnTypes = new Class[] {
            TreeTableModel.class, String.class, String.class,  };

        return arrColumnTypes;
    }

    public String[] getMethodBoardTreeNames()
    {
        return RowData.getMethodBoardTreeName();
    }
    /**
     * No column is sortable, so row order always follows group and board order in the tree.
     */
    public boolean[] getArrSortableColumns()
    {
        final boolean[] arrSortableColumns = new boolean[] {
            false, false, false };

        return arrSortableColumns;
    }
    /**
     * Only the first, tree column is editable.
     */
    public boolean[] getArrEditableColumns()
    {
        final boolean[] arrEditableColumns = new boolean[] {
            true, false, false };

        return arrEditableColumns;
    }
    
    
    public String getBorderTitle()
    {
        return ResourceManager.getInstance()
            .getResString("ACTIVATION_MODE_GROUP");
    }
   
    
    /**
     * The shown text is the value's toString.
     */
    public void setCellRenderer(JLabel label,final Object value)
    {
       label.setText(value.toString());
    }
    
    
    /**
     * Tree renderer that reuses this one label for every cell; it ignores the selected, expanded,
     * leaf and focus flags, so only the text changes from cell to cell.
     */
    class  MyCellRenderer extends JLabel implements TreeCellRenderer
    {
        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean selected, boolean expanded, boolean leaf, int row,
                boolean hasFocus)
        {
            setCellRenderer(this,value);
            
            return this;
        } 
    }
    
    /**
     * Runs on every mouse click on the table. With nothing selected it returns at once, so even a
     * right-click does not select a row or open a menu then.
     */
    public void tree_MousePressed(MouseEvent oMouseEvent)
    {
        int arrSelectedRow = getTreeTable().getSelectedRow();
        if (arrSelectedRow < 0)
        {
            return;
        }

        // if the clicked row was not selected select it now
        int iClickedRow = m_oTreeTable.rowAtPoint(oMouseEvent.getPoint());
        // True when the clicked row is already the selected one.
        boolean bIsClickedRowSelected = false;
        int nRows[] = m_oTreeTable.getSelectedRows();
        if (nRows.length > 0)
        {
            for (int i = 0; i < nRows.length; i++)
            {
                if (nRows[i] == iClickedRow)
                {
                    bIsClickedRowSelected = true;

                    // as we have found the selected row break now
                    break;
                }
            }
        }
        // A right-click on a row that is not selected first selects that row, so the menu then
        // works on the clicked row.
        if (!bIsClickedRowSelected
                && 0 != (MouseEvent.BUTTON3_MASK & oMouseEvent.getModifiers()))
        {
            ListSelectionModel oSelectionModel = m_oTreeTable
                    .getSelectionModel();
            oSelectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }

        // getButton picks the right button; the menu is rebuilt for the current selection and
        // shown at the click point.
        if (MouseEvent.BUTTON3 == oMouseEvent.getButton())
        {
            initPopupMenu();
            m_oPopupMenu.show(m_oTreeTable, oMouseEvent.getX(), oMouseEvent
                    .getY());
        }
        // Redraws the table after any selection change above.
        getTreeTable().updateUI();
    }
    
    
    /**
     * OK handler: stops with a notice while any group is empty; otherwise sends one request for
     * the device and always closes the dialog, even when sending fails.
     */
    private void okButtonActionPerfromed()
    {
    	if(checkIsIncludeEmptyGroup())
    	{
    		DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
    				.getResString("EMPTY_GROUP_DOESNOT_DATA"),
                    ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
    		return;
    	}

        // Its return value is not used; the refilled boardListStore, with each board's group id
        // taken from its parent, is what the loop below reads.
        getBoardResult();//为了获得正确的boardListStore
    	AsnDCActGroupBoardInfo oAsnDCActGroupBoardInfoResult = new AsnDCActGroupBoardInfo();
    	AsnDCBoardInfo4ActGrpList oAsnDCBoardInfo4ActGrpList = new AsnDCBoardInfo4ActGrpList();
    	AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();
    	// Holds just this device's id for the progress dialog.
    	final List<Integer> devIdLst = new ArrayList<Integer>();

        // One entry per board, in tree order: group id and slot id from the row data, an empty
        // name and a newly built activation-mode value.
        for(int i = 0; i < boardListStore.size(); i++)
        {
    	    TreeTableNode boardNode = boardListStore.get(i);
            RowData boardData = (RowData)boardNode.getUserObject();
    	    AsnDCBoardInfo4ActGrp oAsnDCBoardInfo4ActGrp = new 
    	                    AsnDCBoardInfo4ActGrp();
    	    oAsnDCBoardInfo4ActGrp.iGroupId = BigInteger.valueOf(boardData.getGroupId());
    	    oAsnDCBoardInfo4ActGrp.iSlotId = BigInteger.valueOf(boardData.getSlotId());
    	    oAsnDCBoardInfo4ActGrp.strBoardName = "".getBytes();
    	    oAsnDCBoardInfo4ActGrp.enActiveDeviceMode = new AsnActivationTypeEnum();
    	    oAsnDCBoardInfo4ActGrpList.add(oAsnDCBoardInfo4ActGrp);
        }

        oAsnDCActGroupBoardInfoResult.oAsnDCBoardInfo4ActGrpLst = oAsnDCBoardInfo4ActGrpList;
        oAsnDCActGroupBoardInfoResult.iDeviceID = BigInteger.valueOf(deviceId);

        TaskTablePanel oTaskTablePan = DCFrameWorkUtil.getTaskTablePanel();
        devIdLst.add(Integer.valueOf(deviceId));
        // The same random request id is later set as the progress dialog's id, tying the two
        // together.
        oAsnDCActGroupBoardInfoResult.iRequestID = DCTimeDateUtil.getRandomReqId();//请求号同时用作进度条ID
        oAsnDCActGroupBoardInfoResult.oErrorInfo = new AsnDCErrorCodeInfo();
        // The error field is filled with error number 0.
        oAsnDCActGroupBoardInfoResult.oErrorInfo.iErrorNo = BigInteger.valueOf(0);

        // Sending and registering the result dialog both happen while holding the task panel's
        // lock object, so other code that locks the same object sees both together or neither.
        synchronized (oTaskTablePan.getSynObject())
        {
            try
            {
                TaskAsynCommController.getInstance().setModifySingleNEActiveGroupOperation(
                		oAsnDCActGroupBoardInfoResult, oAsnDCOpertionRsp);
                String[] columnNames = new String[]{
                        ResourceManager.getInstance().getResString("DEVICE_NAME"),
                        ResourceManager.getInstance().getResString("OPERATE_RESULT")};
                // Progress dialog with one row per device, here just this device, under the device
                // name and result columns.
                final CommonProgressDlg commonFileCheckResultDlg = 
                   new CommonProgressDlg(44090, devIdLst, columnNames);
                
                commonFileCheckResultDlg.setProgressDlgId(oAsnDCActGroupBoardInfoResult.iRequestID.intValue());
                commonFileCheckResultDlg.setTitle(ResourceManager.getInstance().getResString("ACTIVE_CONFIGURE_BORDER")); // activation group config

                // Gives the dialog to the task panel.
                oTaskTablePan.setResultDlg(commonFileCheckResultDlg);
                // Made visible later on the event thread, after the lock is released.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        commonFileCheckResultDlg.setVisible(true);
                    }
                });
            }
            catch (DCException e)
            {
        	        // A send failure is only shown to the user; the dialog still closes below and
        	        // the edits are lost.
        	        DCOptionPane.showMessageDialog(null,e.getMessage(),
        	        ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
            }
        }

    	
        dispose();
    }
    
    private void cancelButtonActionPerfromed()
    {
        dispose();
    }
    
    /**
     * Refills boardListStore group by group, each group's boards in child order. A board moved
     * from group 2 to group 3 gets group id 3 in its row data here.
     */
    private Vector<TreeTableNode> getBoardResult()
    {
        // The list is copied before it is cleared.
        boardListStoreBackup = new Vector<TreeTableNode>(boardListStore);
        boardListStore.clear();
        for(int i = 0; i < groupListTmp.size(); i++)
        {
            TreeTableNode groupNode = groupListTmp.get(i);
            RowData groupData = (RowData)groupNode.getUserObject();
            for(int j = 0;j < groupNode.getChildCount(); j++)
            {
                TreeTableNode boardNode = (TreeTableNode)groupNode.getChildAt(j);
                RowData boardData = (RowData)boardNode.getUserObject();
                // Board row data keep their old ids through moves and renumbering until this line
                // brings them in line with the parent group.
                boardData.setGroupId(groupData.getGroupId());//确保boardListStore中的激活分组信息是被修改后的最新值
                boardListStore.add(boardNode);
            }
        }
        return boardListStore;
    }
    
    /**
     * Drops childless groups and renumbers the rest without gaps. Example: groups 1, 2 (empty), 3
     * become 1, 2, with the old group 3 now numbered 2.
     */
    private void removeEmptyGroupButtonActionPerfromed()
    {
        // The iterator's remove deletes during the walk without a ConcurrentModificationException.
        Iterator<TreeTableNode> i = groupListTmp.iterator();
        while(i.hasNext())
        {
            TreeTableNode groupNode = i.next();
            if(0 == groupNode.getChildCount())
            {
                i.remove();
            }
        }
        sortGroup();
        populateDataInTable();
    }
    
    /**
     * Sets each group's id to its position plus one, so ids run 1, 2, 3 in list order; only group
     * rows change, and boards are restamped later by getBoardResult.
     */
    private void sortGroup()
    {
        for(int i = 0;i < groupListTmp.size(); i++)
        {
            TreeTableNode groupNode = groupListTmp.get(i);
            RowData groupData = (RowData)groupNode.getUserObject();
            groupData.setGroupId(i+1);
            // Called after each id change.
            groupData.setResourceName();
        }
    }
    
    
	/**
	 * Escape calls closeDialog, the only path here that runs doCleanUp.
	 */
	private void registerWindowCloseListeneres()
	{
        ActionListener oESCKeyHandler = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                closeDialog();
            }
        };

        final KeyStroke oKeyStroke =
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // This condition makes Escape work wherever focus is inside the dialog.
        final int iNoModifiers = JComponent.WHEN_IN_FOCUSED_WINDOW;

        this.rootPane.registerKeyboardAction(oESCKeyHandler, oKeyStroke,
            iNoModifiers);
	}
	/**
	 * Help context key passed to the F1 help setup in the constructor.
	 */
	protected String getCurrentContext()
	{
	    return "SINGLE_DEVICE_ACT_GROUP_MODIFY";
	}
	/**
	 * Builds the left panel holding the scrolling tree table, and fills the rootNode field that
	 * later group rebuilds use.
	 */
	private JPanel createTreePan()
	{
	    final JPanel oLeftPanel = new JPanel();
	    oLeftPanel.setName("TaskMgmt_NewGroupPanel_oLeftPanel");
	    oLeftPanel.setLayout(null);
	    // Fixed bounds inside the null-layout content pane.
	    oLeftPanel.setBounds(12, 6, 528, 417);
          
      // The column arrays below each hold three entries, one per column, in the same order.
      String[] strColumnNames = getStrColumnNamesByTree();
      Class[] arrColumnTypes = getArrColumnTypes();
      boolean[] arrSortableColumns = getArrSortableColumns();
      boolean[] arrEditableColumns = getArrEditableColumns();

      m_oTreeTableModel = new DCTreeTableModel(strColumnNames,
            arrColumnTypes, arrSortableColumns, arrEditableColumns,
            getMethodBoardTreeNames());

        m_oTreeTable = new JSortTreeTable(m_oTreeTableModel); 
        m_oTreeTable.setName("TaskMgmt_NewGroupPanel_m_oTreeTable");
        // Tree column drawn by MyCellRenderer.
        m_oTreeTable.getTree().setCellRenderer(new MyCellRenderer());

        // Only the click callback of this adapter does anything.
        m_oTreeTable.addMouseListener(generateMouseAdapterForTable());

        // Single selection, so the multi-row loops elsewhere see at most one row.
        initializeSelectionModel(m_oTreeTable);
        initializeTreeTable(m_oTreeTable);
        initializeTreeLines(m_oTreeTable);
        // The tree column stays between 150 and 500 pixels wide, 200 by default.
        m_oTreeTable.getColumnModel().getColumn(0).setMaxWidth(500);
        m_oTreeTable.getColumnModel().getColumn(0).setMinWidth(150);
        m_oTreeTable.getColumnModel().getColumn(0).setPreferredWidth(200);

        m_oTreeScrollPane = new JScrollPane(m_oTreeTable);
        m_oTreeScrollPane.setName("TaskMgmt_NewGroupPanel_m_oTreeScrollPane");
        m_oTreeScrollPane.setBounds(12, 5, 504, 410);
        
        oLeftPanel.add(m_oTreeScrollPane);
        
        // Needed by populateDataInTable, which the constructor calls only after this has run.
        rootNode = m_oTreeTableModel.getRoot();
        
        // The tree is still empty here; the constructor fills it later.
        updateTableView();
        return oLeftPanel;
	}
	   private void initializeSelectionModel(JTable jTable)
	    {
	        DefaultListSelectionModel oTaskSelection = new
	            DefaultListSelectionModel();
	        // Replaces the table's selection model, so the selection APIs report at most one row.
	        oTaskSelection.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
	        jTable.setSelectionModel(oTaskSelection);
	    }	   
	    /**
	     * Refresh used after each tree change: deferred to the event thread, it expands every node
	     * so each group shows its boards, then redraws header and table.
	     */
	    public void updateTableView()
	    {
	        SwingUtilities.invokeLater(new Runnable()
	            {
	                public void run()
	                {
	                    m_oTreeTable.getTableHeader().updateUI();
	                    m_oTreeTable.expandAllNodes();
	                    m_oTreeTable.updateUI();

	                }
	            });
	    }
	    /**
	     * Row height and header height are both 21 pixels; header reordering is off, so columns
	     * stay in the order of the column arrays.
	     */
	    private void initializeTreeTable(JTable jTable)
	    {
	        jTable.setRowHeight(21);
	        JTableHeader oTableHeader = jTable.getTableHeader();
	        oTableHeader.setReorderingAllowed(false);
	        oTableHeader.setPreferredSize(new Dimension(jTable.getSize().width,
	                21));
	    }
	    /**
	     * Only horizontal grid lines are drawn, and whole rows are selected, never single columns.
	     */
	    private void initializeTreeLines(JSortTreeTable jTable)
	    {
	        jTable.setShowHorizontalLines(true);
	        jTable.setShowVerticalLines(false);

	        jTable.setRowSelectionAllowed(true);
	        jTable.setColumnSelectionAllowed(false);
	    }
	    public TreeTableNode getRootNode()
	    {
	        return rootNode;
	    }

	    public JSortTreeTable getTreeTable()
	    {
	        return m_oTreeTable;
	    }
	    /**
	     * Popup handling hangs off mouseClicked, so the menu appears after a full click and not on
	     * press or release.
	     */
	    private MouseAdapter generateMouseAdapterForTable()
	    {
	        MouseAdapter oMouseAdapter = new MouseAdapter()
	        {
	            public void mousePressed(MouseEvent oMouseEvent)
	            {
	            }
	            public void mouseReleased(MouseEvent oMouseEvent)
	            { 
	            }
	            public void mouseClicked(MouseEvent oMouseEvent)
	            {        
	            	tree_MousePressed(oMouseEvent);
	            }
	        };
	        return oMouseAdapter;
	    }
	    
	    
	    /**
	     * Escape path: inherited cleanup, menu teardown, cursor reset, then dispose.
	     */
	    protected void closeDialog()
	    {
	        doCleanUp();
	        
	        // The popup is emptied, hidden and released so a menu left open does not outlive the
	        // dialog.
	        if(null != m_oPopupMenu )
	        {
	            m_oPopupMenu.removeAll();
	            m_oPopupMenu.setVisible(false);
	            m_oPopupMenu = null;
	        }
	        
	        DCFrameWorkUtil.setCursor(this,Cursor.getDefaultCursor());
	        dispose();
	    }

	    /**
	     * Dispatches popup items by their text, which a JMenuItem uses as its default action
	     * command.
	     */
	    public void actionPerformed(ActionEvent e)
	    {
	    	String menuStr = e.getActionCommand();
	    	if (ResourceManager.getInstance().getResString("INSERT_GROUP").equals(menuStr))
	    	{
	    		insertGroup();
	    	}
	    	else if (ResourceManager.getInstance().getResString("APPEND_GROUP").equals(menuStr))
	    	{
	    		appendGroup();
	    	}
	    	else
	    	{
	    		// Any other item is a move item labeled with a suffix after "-"; the second piece
	    		// is the target id, e.g. a label ending in "-3" gives "3".
	    		String[] menuStrArr = menuStr.split("-");
	    		String index = menuStrArr[1];
	    		moveBoards(index);
	    	}

	    }
	    
	    /**
	     * Moves each selected board into the group numbered groupId, then rebuilds the tree.
	     */
	    private void moveBoards(String groupId)
	    {
	        int[] selectRows = m_oTreeTable.getSelectedRows();
	        TreeTableNode oNode = null;
	        // Nothing selected: nothing to move.
	        if(selectRows.length <= 0)
	        {
	            return;
	        }
	        for(int i = 0; i < selectRows.length; i++)
	        {
	            TreePath oTreePath =
	                m_oTreeTable.getTree().getPathForRow(selectRows[i]);
	            // A row without a tree path is skipped.
	            if (null != oTreePath)
	            {
	                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
	                moveBoardToNewGroupBySelectRow(oNode,groupId);
	            }
	        }
	        // One rebuild after all moves.
	        populateDataInTable();
	    }
	    
	    /**
	     * Reparents one board under the group whose current id equals groupId. With no matching
	     * group nothing changes; a board moved into its own group is removed and re-added, which
	     * puts it last.
	     */
	    private void moveBoardToNewGroupBySelectRow(TreeTableNode modifyBoardNode,String groupId)
	    {
	        try
	        {
		        // A non-numeric id throws here and ends up in the catch below, which only traces
		        // it.
		        Integer targetGroupId = Integer.valueOf(groupId);
		        TreeTableNode oldParent = (TreeTableNode)modifyBoardNode.getParent();
		        for(int i = 0;i < groupListTmp.size(); i++)
		        {
		            TreeTableNode groupNode = groupListTmp.get(i);
		            RowData groupData = (RowData)groupNode.getUserObject();
		            if(targetGroupId.intValue() == groupData.getGroupId())
		            {
		                // Taken from the old parent before adding to the new one, so the board is
		                // never under two groups.
		                oldParent.remove(modifyBoardNode);
		                groupNode.add(modifyBoardNode);
		                // Stops at the first match.
		                return;
		            }
		        }
	        }
	        catch (Exception e)
	        {
	            DCDebugTracer.trace("modifyBoardListBySelectRow got exception.");
	            DCDebugTracer.trace(e);
	        }
	    }
	    /**
	     * Puts an empty group just before the selected group and renumbers. Example: groups 1, 2,
	     * 3 with 2 selected (index 1) become 1, new 2, old 2 now 3, old 3 now 4.
	     */
	    private void insertGroup()
	    {
	        //get selected node
	        int[] selectRows = m_oTreeTable.getSelectedRows();
	        
	        // Needs exactly one selected row.
	        if(selectRows.length != 1)
	        {
	            DCDebugTracer.trace("insertGroup:select node is not single.");
	            return;
	        }
	        
	        TreePath oTreePath =
	            m_oTreeTable.getTree().getPathForRow(selectRows[0]);
	        if (null == oTreePath)
	        {
	            DCDebugTracer.trace("insertGroup:get tree path is null.");
	            return;
	        }
	        
	        TreeTableNode selectGroupNode = null;
	        selectGroupNode = (TreeTableNode)oTreePath.getLastPathComponent();
	        
	        // Index 0 is the first group, which cannot have a group inserted before it.
	        int selectGroupIndex = groupListTmp.indexOf(selectGroupNode);
	        if(0 == selectGroupIndex)
	        {
	            DCDebugTracer.trace("insertGroup:select group1,can not insert");
	            return;
	        }
	        // Its starting id equals its new position plus one, the same value sortGroup gives it
	        // below.
	        RowData newGroupNodeData = new RowData(selectGroupIndex+1,null,1,null);
	        TreeTableNode newGroupNode = new TreeTableNode(newGroupNodeData);
	        // Inserted at the selected group's index, which pushes that group and the ones after
	        // it back by one.
	        groupListTmp.add(selectGroupIndex,newGroupNode);
	        getRootNode().insert(newGroupNode,selectGroupIndex);
	        // Renumbers all groups by position before the tree is rebuilt from the list.
	        sortGroup();
	        populateDataInTable();
	    }
	    /**
	     * Adds an empty group at the end with id one above the largest current id. Example: ids 1,
	     * 3 give 4; an empty group list gives 1. No renumbering is done, so gaps in the ids
	     * remain.
	     */
	    private void appendGroup()
	    {
	        int appendGroupId = 0;
	       
	        for(int i = 0; i < groupListTmp.size();i++)
	        {
	            TreeTableNode groupNode = groupListTmp.get(i);
	            RowData groupData = (RowData)groupNode.getUserObject();
	            // Uses <=, so ties just keep the same maximum.
	            if(appendGroupId <= groupData.getGroupId())
	            {
	                appendGroupId = groupData.getGroupId();
	            }
	        }
	        appendGroupId++;
	        RowData groupNodeInfo = new RowData(appendGroupId,null,1,null);
            TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);
            // Added to the root here, and also to the list that populateDataInTable rebuilds the
            // root from.
            getRootNode().add(groupNode);
            groupListTmp.add(groupNode);
            populateDataInTable();
	    }
	    /**
	     * True once any group has no boards; an empty group list gives false. OK stays blocked
	     * while this is true.
	     */
	    private boolean checkIsIncludeEmptyGroup()
	    {
	    	for(int i = 0; i < groupListTmp.size();i++)
	        {
	            TreeTableNode groupNode = groupListTmp.get(i);
	            if(groupNode.getChildCount() == 0)
	            {
	            	return true;
	            }
	        }
	    	return false;
	    }
}
