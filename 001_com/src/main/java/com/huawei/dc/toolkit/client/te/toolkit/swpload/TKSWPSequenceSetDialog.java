/*
 * Lets the user set the activation order for software-load boards in one of two ways: a numeric
 * order per NE, read from the NE table, or named activation groups, built by dragging boards into
 * a tree. The constructor sorts the caller's group list and copies each group and its hard- or
 * soft-reset boards into groupListTo. It also pairs every original board in allBoardListOr with
 * its copy at the same index in allBoardListTo. jbInit then fills the board table, the NE table
 * and the group tree from those copies, and wires the popup menus, drag and drop and the OK and
 * Cancel buttons. Group editing works on the copies until OK. At that point setOrderData or
 * setGroupData writes the outcome back onto the original dataList entries and groupListFrom.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKInputIntegerDialog;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The caller's dataList and groupListFrom change only when OK succeeds, with two exceptions: the
 * constructor sorts groupListFrom and cloneBoardDataFromNE can append to it.
 */
public class TKSWPSequenceSetDialog extends TKSWPSequenceSetDialogDef 
{
    /**
     * Only entries of dataList whose getObjectType() is NE_TYPE are used. groupListFrom must hold
     * TKSWPActivateGroupInfo objects that can be compared with each other, because the list is
     * sorted in place.
     */
    public TKSWPSequenceSetDialog(TKSWPDataStruct[] dataList, ArrayList groupListFrom)
    {
        setTitle(res.getString("DlgTitleActOrder"));
        this.dataList = dataList;
        this.groupListFrom = groupListFrom;
        
        // The renderer and editor are created before jbInit because createGroupTree installs them
        // on the new tree.
        treeNodeRenderer = new TKNodeCellRenderer();
        treeNodeEditor = new TKNodeCellEditor();
        
        // Sorting happens before cloning, so groupListTo, the tree and the group popup menu all
        // list the groups in this sorted order.
        Collections.sort(this.groupListFrom);
        
        // This must run before jbInit. initBoardData looks up existing copies in allBoardListTo,
        // and initNodeData builds the tree from groupListTo.
        cloneGroupList(groupListFrom, groupListTo);
        
        jbInit();
        // Installs escKa on every JComponent in the dialog, so the key it handles works whichever
        // component has focus.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
        TKScreenToolKit.centerLocateToScreen(this);
    }
    
	/**
	 * Always moves focus to OK and reports OK as the focus owner, so focus restored to the dialog
	 * lands on the OK button.
	 */
	public Component getMostRecentFocusOwner(){
		btnOk.requestFocus();
		return btnOk;
	}
    /**
     * Copies the six state fields of a board into a new TKGroupBoardStruct. The copy shares the
     * board and nedata references with the original.
     */
    private TKSWPBoardDataStruct cloneBoardDataFromGroup(TKSWPBoardDataStruct data)
    {
        TKGroupBoardStruct cloneData = new TKGroupBoardStruct();
        cloneData.board = data.board;
        cloneData.nedata = data.nedata;
        cloneData.loadVer = data.loadVer;
        cloneData.runVer = data.runVer;
        cloneData.resetType = data.resetType;
        cloneData.status = data.status;
        
        if (data.activateGroup != null)
        {
            // indexOf matches by equals on the original group. It can only find groups already
            // appended to groupListTo, and if none matches, the copy is not added here.
            int index = groupListTo.indexOf(data.activateGroup);
            if (index >= 0)
            {
                TKSWPActivateGroupInfo groupData = (TKSWPActivateGroupInfo)groupListTo.get(index);
                groupData.add(cloneData);
            }
        }
        
        
        // The caller, cloneGroupList, adds the copy to its own cloned group as well.
        return cloneData;
    }
    
    /**
     * Same field copy as cloneBoardDataFromGroup, used for boards reached through their NE. It
     * also creates a cloned group when the board's group was not in the caller's list.
     */
    private TKSWPBoardDataStruct cloneBoardDataFromNE(TKSWPBoardDataStruct data)
    {
        TKGroupBoardStruct cloneData = new TKGroupBoardStruct();
        cloneData.board = data.board;
        cloneData.nedata = data.nedata;
        cloneData.loadVer = data.loadVer;
        cloneData.runVer = data.runVer;
        cloneData.resetType = data.resetType;
        cloneData.status = data.status;
        
        if (data.activateGroup != null)
        {
            // Finds the cloned counterpart of the board's original group by equals.
            int index = groupListTo.indexOf(data.activateGroup);
            if (index >= 0)
            {
                TKSWPActivateGroupInfo groupData = (TKSWPActivateGroupInfo)groupListTo.get(index);
                groupData.add(cloneData);
            }
            else
            {
                // An unseen group is recorded in the caller's groupListFrom. A new copy of it,
                // with the same order and name and holding only this board, is appended to
                // groupListTo so that it appears in the tree.
                groupListFrom.add(data.activateGroup);
                TKSWPActivateGroupInfo cloneGroup = new TKSWPActivateGroupInfo();
                cloneGroup.activateOrder = data.activateGroup.activateOrder;
                cloneGroup.groupName = data.activateGroup.groupName;
                cloneGroup.add(cloneData);
                groupListTo.add(cloneGroup);
            }
        }
        
        return cloneData;
    }
    
    /**
     * Builds one cloned group per source group, in the same order. Each cloned group keeps only
     * the boards whose reset type is hard or soft.
     */
    private void cloneGroupList(ArrayList listFrom, ArrayList listTo)
    {
        for(int i=0; i<listFrom.size(); ++i)
        {
            TKSWPActivateGroupInfo groupData = (TKSWPActivateGroupInfo)listFrom.get(i);
            TKSWPActivateGroupInfo cloneGroup = new TKSWPActivateGroupInfo();
            cloneGroup.activateOrder = groupData.activateOrder;
            cloneGroup.groupName = groupData.groupName;
            
            for(int j =0; j < groupData.size(); j ++)
            {
                TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct)groupData.getBoardList().get(j);
                // Boards with any other reset type stay out of the copies and out of both board
                // lists, so they never show in the tree.
                if (boardData.resetType == TKSWPBoardDataStruct.RESET_HARD
                        || boardData.resetType == TKSWPBoardDataStruct.RESET_SOFT)
                {
                    // The original and its copy are appended as a pair, so index i of
                    // allBoardListOr and index i of allBoardListTo refer to the same board.
                    allBoardListOr.add(boardData);

                    TKSWPBoardDataStruct coloneBoardData = cloneBoardDataFromGroup(boardData);
                    allBoardListTo.add(coloneBoardData);
                    cloneGroup.add(coloneBoardData);
                }
            }
            //创建的组，不管有没有激活单板，都加进去
            listTo.add(cloneGroup);
        }
    }
    
    /**
     * Lays out the dialog, builds the tree and popup menus, loads the data, and then selects the
     * radio button that matches the activation type found in the data.
     */
    private void jbInit() 
    {
        setSize(688, 409);
		
		// Help is registered through the T2k interface when a manager instance exists; otherwise
		// it falls back to TKHelpMgr on the root pane and the dialog.
		Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
		if(inf != null)
		{
			inf.helpComponent(getContentPane(), "SWPOrderSet");
		}
		else
		{
			TKHelpMgr.instance().helpRootPane(getRootPane());
			TKHelpMgr.instance().helpComponent(this, "SWPOrderSet");	
		}		
        
        // removeColumn hides column 0 only from the view. The model keeps it, and the code reads
        // the row's data object back from there with getValueAt(row, 0).
        bdTable.removeColumn(bdTable.getColumnModel().getColumn(0));
        neTable.removeColumn(neTable.getColumnModel().getColumn(0));
        
        bdTable.isShowControlIcon(false);
        
        // Adds a filter action to each of the five visible board columns, view indices 0 to 4.
        for (int i = 0; i <= 4; ++i)
        {
            bdTable.addColumnFilterAction(i);
        }
        
        // Adds sort actions to the first three visible NE columns.
        for ( int i = 0; i < 3; ++i )
        {
            neTable.addColumnSortAction(i);
        }
        
        // The tree must exist before initAction and initDrag attach listeners to it.
        objectTree = createGroupTree();
        
        menuActOrd.add(actionSetOrd);
        menuActOrd.add(actionCancelOrd);
        
        buttonGroup = new ButtonGroup();
        buttonGroup.add(rbtAuto);
        buttonGroup.add(rbtGrp);
		TKComponentToolkit.instance().addButtonsFocusAdapter( new AbstractButton[] { rbtAuto, rbtGrp },
                                                                        0);
		TKComponentToolkit.instance().addButtonsFocusAdapter( new AbstractButton[] { btnOk, btnCancel },
                                                                        0);

        panel1.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        btnOk.setText(res.getString("Ok"));
        btnCancel.setText(res.getString("Cancel"));
        
        final String alignMark = "button1"; //$NON-NLS-1$
        TKComponentToolkit.addAlignComponent(alignMark, btnOk);
        TKComponentToolkit.addAlignComponent(alignMark, btnCancel);
        TKComponentToolkit.alignComponents(alignMark, 0);
        
        rbtAuto.setText(res.getString("SWPActAutoSet"));
        rbtGrp.setText(res.getString("SWPActGroupSet"));
        centerPanel.setLayout(borderLayout3);
        panel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        
        centerPanel.setBorder(BorderFactory.createEmptyBorder(0,0,10, 0));
        
        getContentPane().add(panel1);
        panel1.add(centerPanel, BorderLayout.CENTER);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jPanel2, BorderLayout.EAST);
        jPanel2.add(btnOk, null);
        jPanel2.add(btnCancel, null);
        jPanel1.add(jPanel3, BorderLayout.WEST);
        jPanel3.add(rbtAuto, null);
        jPanel3.add(rbtGrp, null);
        
        // Shared prompt for a numeric activation order. checkApproveAction decides whether the
        // typed value may close the dialog.
        orderDialog = new TKInputIntegerDialog(
                            res.getString("DlgTitleIputOrder"),
                            res.getString("NtcInputOrder") + ":", 0)
        {
            public boolean checkApproveAction(String value)
            {
                // An empty field is rejected without any message.
                if (value.equals(""))
                {
                    return false;
                }
                // Zero clears an order, so the user must confirm it first. Here, and in the other
                // confirm dialogs in this class, a result of 1 from showDialog means declining, so
                // the input stays open.
                if (getValue() == 0)
                {
                    TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                            TKResourceManager.getMainFrame(), TKSWPSequenceSetDialog.this.res
                                    .getString("Hint"), TKSWPSequenceSetDialog.this.res
                                    .getString("ConfirmCancelActivateOrder"),
                            null, true);
                    int willContinue = confDlg.showDialog();
                    if (willContinue == 1)
                    {
                        return false;
                    }
                }
                return true;
            }
        };
        orderDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Accepted values run from 0 to 9999 inclusive. 0 is the confirmed "cancel order" value.
        orderDialog.setRange(0, 9999);
        
        panelGroup = new TKGroupPanel();
        panelNe = new TKNEActOrderPanel();
        
        centerPanel.add(panelGroup, BorderLayout.CENTER);
        // Group mode is the initial panel. The switch listener called at the end of jbInit can
        // replace it.
        currentPanel = panelGroup;
        
        btnOk.setName("_Button_OK");
        btnCancel.setName("_Button_Cancel");
        rbtAuto.setName("_RadioButton_Auto");
        rbtGrp.setName("_RadioButton_Group");
        
        initAction();
        // initData must run before the radio selection below, because initNeData sets activateType
        // from the loaded NEs.
        initData();
        initDrag();
        
        btnDown.setEnabled(false);
        btnUp.setEnabled(false);
        
        // activateType 3 is the value setGroupData stores, so data already grouped reopens in
        // group mode. Any other value, including the initial 4, opens in auto mode.
        if (activateType == 3)
        {
            rbtGrp.setSelected(true);
        }
        else
        {
            rbtAuto.setSelected(true);
        }
        
        // setSelected fires no ActionEvent, so the listener is called directly, with a null event,
        // to bring the panels in line with the chosen button.
        switchActionListener.actionPerformed(null);
        
        btnOk.requestFocus();
    }
    
    /**
     * Connects the mode buttons, the group move buttons, the popup handling on the NE table, board
     * table and tree, the OK and Cancel buttons, tree selection and the new-group button.
     */
    private void initAction()
    {
        rbtAuto.addActionListener(switchActionListener);
        rbtGrp.addActionListener(switchActionListener);
        
        btnUp.addActionListener(actionGroupUp);
        btnDown.addActionListener(actionGroupDown);
        
        // All three mouse callbacks are routed to the same handler because the event on which
        // isPopupTrigger is true differs between platforms (press on some, release on others).
        neTable.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    checkMouseOnNeTable(e);
                }
                public void mouseReleased(MouseEvent e)
                {
                    checkMouseOnNeTable(e);
                }
                public void mouseClicked(MouseEvent e)
                {
                    checkMouseOnNeTable(e);
                }
            });
        
        objectTree.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    checkMouseOnObjectTree(e);
                }
                public void mouseReleased(MouseEvent e)
                {
                    checkMouseOnObjectTree(e);
                }
                public void mouseClicked(MouseEvent e)
                {
                    checkMouseOnObjectTree(e);
                }
            });
        
        bdTable.addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    checkMouseOnBoardTable(e);
                }
                public void mouseReleased(MouseEvent e)
                {
                    checkMouseOnBoardTable(e);
                }
                public void mouseClicked(MouseEvent e)
                {
                    checkMouseOnBoardTable(e);
                }
            });
        
        // OK does not dispose the dialog directly. setData closes it only when the chosen
        // write-back succeeds.
        btnOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setData();
                }
            });
        btnCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dispose();
                }
            });
        
        objectTree.getSelectionModel().addTreeSelectionListener(treeSelectionListener);
        
        btnGroup.addActionListener(actionNewGroup);
    }
    
    /**
     * Shows the group assignment popup for the board table when the mouse event is a popup trigger
     * on a real row.
     */
    private void checkMouseOnBoardTable(MouseEvent e)
    {
        if ( e.isPopupTrigger() )
        {
            Point p = e.getPoint();
            int row = bdTable.rowAtPoint(p);
            if (row < 0)
            {
                return;
            }
            // A selection of two or more rows is kept even if the clicked row is outside it. With
            // 0 or 1 rows selected, the clicked row becomes the only selection.
            if (bdTable.getSelectedRows().length < 2)
            {
                bdTable.setRowSelectionInterval(row, row);
            }
            
            // The menu is rebuilt on every popup so that it lists the current groups and reflects
            // the current selection.
            createGroupMenu();
            
            int x = e.getX();
            int y = e.getY();            
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(bdTable, menuGroup, x, y);
            menuGroup.show(bdTable, (int)point.getX(), (int)point.getY());
        }
    }

    private void checkMouseOnNeTable(MouseEvent e)
    {
        if( e.isPopupTrigger() )
        {
            Point p = e.getPoint();
            int row = neTable.rowAtPoint(p);
            if (row < 0)
            {
                return;
            }
            if (neTable.getSelectedRows().length < 2)
            {
                neTable.setRowSelectionInterval(row, row);
            }
            
            int x = e.getX();
            int y = e.getY();
            
            // A pending edit is committed first, so the order column that
            // processMenuStateOnNeTable reads holds what the user typed.
            if (null != neTable.getCellEditor())
            {
                neTable.getCellEditor().stopCellEditing();
            }
            
            processMenuStateOnNeTable();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(neTable, menuActOrd, x, y);
            menuActOrd.show(neTable, (int)point.getX(), (int)point.getY());
        }
    }

    /**
     * Handles popups and double-clicks on the group tree. It keeps or narrows the selection, then
     * builds a menu for the clicked node's type.
     */
    private void checkMouseOnObjectTree(MouseEvent e)
    {
        int x = e.getX();
        int y = e.getY();          
        
        if ( e.isPopupTrigger() )
        {
            int row = objectTree.getRowForLocation(x, y);
            if (row < 0)
            {
                return;
            }
            // As in the tables, a selection of 0 or 1 rows is replaced by the clicked row.
            if (objectTree.getSelectionRows() == null || objectTree.getSelectionRows().length < 2)
            {
                objectTree.setSelectionInterval(row, row);
            }
            else
            {
                int[] selectRows = objectTree.getSelectionRows();
                if (selectRows == null || selectRows.length == 0)
                {
                    return;
                }
                if (selectRows.length > 1)
                {
                    actionModifyGroup.setEnabled(false);
                }
                // 判断是不是多选单板或者组，是多选就保留，否则就只选有焦点点击的
                boolean hasBoard = false;
                boolean hasGroup = false;
                boolean hasOther = false;
                for (int i = 0; i < selectRows.length; ++i)
                {
                    TreePath selectPath = objectTree.getPathForRow(selectRows[i]); 
                    DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath.getLastPathComponent();
                    Object nodeData = selectNode.getUserObject();
                    int objType = getObjectType(nodeData);
                    if (objType == 2)
                    {
                        hasBoard = true;
                    }
                    else if (objType == 3)
                    {
                        hasGroup = true;
                    }
                    else
                    {
                        hasOther = true;
                    }
                }
                // A multi-selection survives only if it is all boards or all groups. For example,
                // two boards plus one group, or any node of another type, collapses the selection
                // to the clicked row.
                if ((hasBoard && hasGroup) || hasOther)
                {
                    objectTree.setSelectionInterval(row, row);
                }
            }
            // The menu depends on the clicked node's type, not on the rest of the selection.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)objectTree.getPathForRow(row).getLastPathComponent();
            Object nodeData = node.getUserObject();
            int objType = getObjectType(nodeData);
            
            if (objType == 3)
            {
                menuTree.removeAll();
                menuTree.add(topMenuItem);
                JMenuItem newGroup = new JMenuItem(actionNewGroup);
                newGroup.setActionCommand("CMD_NEW_GROUP_TREE_BUTTON");
                menuTree.add(actionModifyGroup);
                menuTree.add(actionDeleteGroup);
                
                actionModifyGroup.setEnabled(true);
                actionDeleteGroup.setEnabled(true);
                
                // Modify is recomputed here. It is allowed only for exactly one selected node, and
                // that group must not be invalid.
                actionModifyGroup.setEnabled(objectTree.getSelectionCount()==1);
                if (actionModifyGroup.isEnabled())
                {
                    TreePath nextPath = objectTree.getSelectionPath();
                    DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode)nextPath.getLastPathComponent();
                    TKSWPActivateGroupInfo nextGroup = (TKSWPActivateGroupInfo)nextNode.getUserObject();
                    if ( isInvalidGroup(nextGroup) )
                    {
                        actionModifyGroup.setEnabled(false);
                    }
                }
                // Delete is allowed according to canMoveSelectedGroup(true, true) for the current
                // selection.
                actionDeleteGroup.setEnabled(canMoveSelectedGroup(true, true));
            }
            else if (objType == 2)
            {
                menuTree.removeAll();
                menuTree.add(topMenuItem);
                JMenuItem newGroup = new JMenuItem(actionNewGroup);
                newGroup.setActionCommand("CMD_NEW_GROUP_TREE_BOARD");
                menuTree.add(newGroup);
                menuTree.add(actionDeleteBoard);
                // A single invalid board anywhere in the tree selection disables both new-group
                // and delete for the whole selection.
                boolean hasInvalidBoardOnTree = hasInvalidBoardOnTree();
                newGroup.setEnabled(!hasInvalidBoardOnTree);
                actionDeleteBoard.setEnabled(!hasInvalidBoardOnTree);
            }
            else
            {
                // Nodes other than boards and groups get no popup.
                return;
            }

            Point point = TKScreenToolKit.getPopupMenuShowupPosition(objectTree, menuTree, x, y);
            menuTree.show(objectTree, (int)point.getX(), (int)point.getY());
        }
        else if(e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount()%2 == 0)
        {
            int row = objectTree.getRowForLocation(x, y);
            if (row < 0)
            {
                return;
            }
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)objectTree.getPathForRow(row).getLastPathComponent();
            Object nodeData = node.getUserObject();
            int objType = getObjectType(nodeData);
            if (objType == 3)
            {
                if ( isInvalidGroup( (TKSWPActivateGroupInfo)node.getUserObject() ) )
                {
                    return;
                }
                actionModifyGroup.actionPerformed(null);
            }
        }
    }
    
    /**
     * Sets the enabled state of the set-order and cancel-order items for the current NE table
     * selection.
     */
    private void processMenuStateOnNeTable()
    {
        actionSetOrd.setEnabled(true);
        actionCancelOrd.setEnabled(true);
        int[] selectRows = neTable.getSelectedRows();
        boolean hasSetOrder = false;
        for (int i = 0; i < selectRows.length; ++i)
        {
            // Model column 0 holds the TKSWPNEDataStruct itself, and column 3 holds its order as a
            // string.
            TKSWPNEDataStruct neData = (TKSWPNEDataStruct)neTableModel.getValueAt(selectRows[i], 0);
            // One invalid NE in the selection disables both items and ends the scan.
            if (isInvalidNEState(neData.status))
            {
                actionSetOrd.setEnabled(false);
                actionCancelOrd.setEnabled(false);
                break;
            }
            String orderValue = neTableModel.getValueAt(selectRows[i], 3).toString();
            if ( !orderValue.equals("") )
            {
                hasSetOrder = true;
            }
        }
        // Cancel needs at least one selected row that already has an order. For example, rows
        // showing "" and "5" enable it; rows showing only "" disable it.
        if (actionCancelOrd.isEnabled() && !hasSetOrder)
        {
            actionCancelOrd.setEnabled(false);
        }
    }
    
    /**
     * Adds one row per NE to the NE table and derives the dialog's activateType from the NEs.
     */
    private void initNeData()
    {
        if (dataList == null || dataList.length == 0) return;
        
        final int size = dataList.length;
        // Starts at 4, and the first NE whose type is not 4 decides the result. For example, NE
        // types 4, 3, 2 give 3, and all 4 stays 4.
        activateType = 4;
        for (int i = 0; i < size; ++i)
        {
            if (dataList[i] != null && dataList[i].getObjectType() == TKSWPDataStruct.NE_TYPE)
            {
                if (activateType == 4
                    && dataList[i].activateType != 4)
                {
                    activateType = dataList[i].activateType;
                }
                TKSWPDataStruct data = dataList[i];
                Vector rowData = new Vector();
                rowData.add(data);
                rowData.add(data.nedata.neName);
                rowData.add(data.nedata.neType);
                
                // The order appears only for NEs in mode 2 with an order above zero. An order of 0
                // or less, or any other mode, shows "", which later parses back to 0.
                if (data.activateType == 2)
                {
                    if ( ((TKSWPNEDataStruct)data).activateOrder <= 0 )
                    {
                        rowData.add("");
                    }
                    else
                    {
                        rowData.add(((TKSWPNEDataStruct)data).activateOrder + "");
                    }
                }
                else
                {
                    rowData.add("");
                }
                
                neTableModel.addRow(rowData);
            }
        }
        neTable.repaint();
    }

    /**
     * Fills the board table with copies of each NE's hard- or soft-reset boards, creating copies
     * for boards that no group has introduced yet.
     */
    private void initBoardData()
    {
        if (dataList == null || dataList.length == 0) return;
        
        final int size = dataList.length;
        TKSWPNEDataStruct neData;
        TKSWPBoardDataStruct data;
        for (int i = 0; i < size; ++i)
        {
            if (dataList[i] != null && dataList[i].getObjectType() == TKSWPDataStruct.NE_TYPE)
            {
                neData = (TKSWPNEDataStruct)dataList[i];
                // An invalid NE that is in order mode (2) is left out entirely, and setGroupData
                // leaves its settings alone to match.
                if (isInvalidNEState(neData.status))
                {
                    if (neData.activateType == 2)
                    {
                        // 不在界面上显示该网元的单板数据
                        continue;
                    }
                }
                Vector children = neData.children();
                for (int j = 0; j < children.size(); ++j)
                {
                    data = (TKSWPBoardDataStruct)children.get(j);
                    if (data != null 
                        &&(data.resetType == TKSWPBoardDataStruct.RESET_HARD
                        || data.resetType == TKSWPBoardDataStruct.RESET_SOFT))
                    {
                        TKSWPBoardDataStruct cloneData;
                        // Finds a copy that equals the original board, so a board already copied
                        // through its group reuses that copy. The new copy and the original are
                        // appended as a pair.
                        int cloneIndex = allBoardListTo.indexOf(data);
                        if (cloneIndex < 0)
                        {
                            cloneData = cloneBoardDataFromNE(data);
                            allBoardListTo.add(cloneData);
                            allBoardListOr.add(data);
                        }
                        else
                        {
                            cloneData = (TKSWPBoardDataStruct)allBoardListTo.get(cloneIndex);
                        }
                        
                        if (isInvalidNEState(neData.status))
                        {
                            // Only the copy gets status 6. The original board is left unchanged.
                            cloneData.status = 6;
                        }
                        // The table rows are the copies, so group changes made through the table
                        // affect the cloned groups only.
                        bdTableModel.addRow(cloneData);
                    }
                }
            }
        }
        bdTable.repaint();
    }

    /**
     * Adds one node per cloned group under root, in groupListTo order.
     */
    private void initNodeData()
    {
        TKSWPActivateGroupInfo groupData = null;
        for (int i = 0; i < groupListTo.size(); ++i)
        {
            groupData = (TKSWPActivateGroupInfo)groupListTo.get(i);
            DefaultMutableTreeNode groupNode = createGroupNode(groupData);
            root.add(groupNode);
        }
        
        // updateUI also runs the tree's override, which reapplies the line style and expand icons.
        objectTree.updateUI();
    }
    
    /**
     * Commits the edit in progress, writes back in the mode chosen by the radio buttons, and
     * closes the dialog only if that succeeded.
     */
    private void setData()
    {
        if (null != neTable.getCellEditor())
        {
            neTable.getCellEditor().stopCellEditing();
        }
        boolean setOk = true;
        
        if (rbtAuto.isSelected())
        {
            setOrderData();
        }
        else
        {
            // setGroupData returns false when the user declines to continue with ungrouped boards.
            // The dialog then stays open.
            setOk = setGroupData();
        }
        
        if (setOk)
        {
            dispose();
        }
    }
    
    /**
     * Writes the tree's groups back to the originals. It returns false only when the user stops at
     * the ungrouped-boards warning.
     */
    private boolean setGroupData()
    {
        TKOperResultVector resultVBoard = new TKOperResultVector();
        String operResult = res.getString("SetGroup");
        String operReason = res.getString("NotSetGroup");
        
        int rowCount = bdTable.getRowCount();
        for (int i = 0; i < rowCount; ++i)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(i);
            // Null rows and boards in an invalid state are not checked for a missing group.
            if (bdData == null || isInvalidBdState(bdData.status))
            {
                continue;
            }
            if (bdData.activateGroup == null)
            {
                // Each ungrouped board is listed as NE name, slot and board type joined by dashes,
                // for example "NE1-5-B".
                String operObj = bdData.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultVBoard.addElement(struct);
            }
        }
        
        if (resultVBoard.size() > 0)
        {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                                                TKResourceManager.getMainFrame(),
                                                res.getString("Hint"),
                                                res.getString("NtcNotSetGroup"),
                                                resultVBoard,
                                                true,
                                                false);
            confDlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            // 1 means the user declined, so nothing has been changed yet and the dialog remains.
            if (willContinue == 1)
            {
                return false;
            }
        }
        
        Enumeration groupEnum = root.children();
        activateType = 3;
        
        int order = 1;
        
        // The caller's group list is rebuilt below from the tree's group nodes, in tree order.
        groupListFrom.clear();
        
        // Resets every entry to type 4. Invalid NEs in order mode keep their settings, matching
        // their absence from the board table.
        for (int j = 0; j < dataList.length; ++j)
        {
            TKSWPDataStruct data = dataList[j];
            
            if (isInvalidNEState(data.status) 
                && (data.activateType == 2))
            {
                continue;
            }
            
            data.activateType = 4;
        }
        
        // Detaches each original board from the group it started in and resets its parent NE to 4.
        // Boards that get a group again are set back to 3 further down.
        for (int j = 0; j < allBoardListOr.size(); ++j)
        {
            TKSWPBoardDataStruct data = (TKSWPBoardDataStruct)allBoardListOr.get(j);
            if (data.activateGroup != null)
            {
                data.activateGroup.remove(data);
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct)data.getParent();
                if (neData != null)
                {
                    neData.activateType = 4;
                }
            }
        }
        
        while(groupEnum.hasMoreElements())
        {
            DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode)groupEnum.nextElement();
            TKSWPActivateGroupInfo group = null;
            // Root children of type 1 are not groups and are skipped. They take neither a place in
            // groupListFrom nor an order number.
            if (getObjectType(groupNode.getUserObject()) == 1)
            {
                continue;
            }
            else
            {
                group = (TKSWPActivateGroupInfo)groupNode.getUserObject();
                // Numbering follows tree position, and an invalid group keeps its old order but
                // still uses up a number. For example, A, invalid B and C get A=1, B unchanged,
                // C=3.
                if ( !isInvalidGroup(group) )
                {
                    group.activateOrder = order;
                }
                order++;
                groupListFrom.add(group);
                // 用原始单板替换组中的克隆单板
                TKSWPBoardDataStruct boardDataTo;
                TKSWPBoardDataStruct boardDataFrom;
                // The board list is copied because the loop removes boards from the group while
                // iterating.
                ArrayList boardList = new ArrayList(group.getBoardList());
                for (int i = 0; i < boardList.size(); ++i)
                {
                    boardDataTo = (TKSWPBoardDataStruct)boardList.get(i);
                    group.remove(boardDataTo);
                    // Each copy is replaced by the original that equals it, from allBoardListOr. A
                    // copy with no matching original is simply dropped from the group.
                    boardDataFrom = getSameBoardFromList(boardDataTo, allBoardListOr);
                    if (boardDataFrom != null)
                    {
                        group.add(boardDataFrom);
                        // The original board and its parent NE are marked with group activation
                        // type 3.
                        boardDataFrom.activateType = 3;
                        if (boardDataFrom.getParent() != null)
                        {
                            ((TKSWPDataStruct)boardDataFrom.getParent()).activateType = 3;
                        }
                    }
                }
            }
        }
        // The cloned groups are not used again after the write-back.
        groupListTo.clear();
        return true;
    }
    
    /**
     * Writes each valid NE row's order onto the NE and puts the NE and all its boards in order
     * mode (2).
     */
    private void setOrderData()
    {
        activateType = 2;
        int rowCount = neTable.getRowCount();
        for (int i = 0; i < rowCount; ++i)
        {
            TKSWPNEDataStruct neData = (TKSWPNEDataStruct)neTableModel.getValueAt(i, 0);
            if (isInvalidNEState(neData.status))
            {
                continue;
            }
            
            neData.activateType = 2;
            String orderValue = neTableModel.getValueAt(i, 3).toString();
            
            // An empty or non-numeric order string fails to parse, so order stays 0. For example,
            // "12" gives 12 and "" gives 0.
            int order = 0;
            try
            {
                order = Integer.parseInt(orderValue);
            }
            catch (Exception ex)
            {
                ex.toString();
            }
            neData.activateOrder = order;
            // Every child board of the NE switches to mode 2 and leaves whatever group it was in.
            Iterator childrenItr = neData.children().iterator();
            while (childrenItr.hasNext())
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                bdData.activateType = 2;
                if (bdData.activateGroup != null)
                {
                    bdData.activateGroup.remove(bdData);
                }
            }
        }
    }
    
    /**
     * Boards load first because cloneBoardDataFromNE can add groups to groupListTo, and
     * initNodeData needs those groups to build the tree.
     */
    private void initData()
    {
        initBoardData();
        initNeData();
        initNodeData();
    }
    
    protected boolean conflictSccBoardInGroup(TKSWPActivateGroupInfo groupInfo,
            TKSWPBoardDataStruct bdData)
    {
        // 判断SCC单板的不多余，返回false
        if (bdData.board.boardKind == 3 )
        {
            return false;
        }
        
        for (int j =0; j < groupInfo.size(); j ++)
        {
            TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct)groupInfo.getBoardList().get(j);
            if (boardData.board.boardKind == 3)
            {
            }
        }
        
        return false;
    }
    
    /**
     * Returns the list's own element that equals data, or null. Callers use it to turn a copy back
     * into its original.
     */
    private TKSWPBoardDataStruct getSameBoardFromList(TKSWPBoardDataStruct data, ArrayList boardList)
    {
        TKSWPBoardDataStruct sameOne = null;
        int index = boardList.indexOf(data);
        if (index >= 0)
        {
            sameOne = (TKSWPBoardDataStruct)boardList.get(index);
        }
        return sameOne;
    }
    
    /**
     * Removes each selected table board (a copy) from its group. The tree is refreshed by the
     * caller.
     */
    void cancelGroupWithBoardSelected()
    {
        int[] selectRows = bdTable.getSelectedRows();
        for (int i = 0; i < selectRows.length; ++i)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(selectRows[i]);
            if (bdData.activateGroup != null)
            {
                bdData.activateGroup.remove(bdData);
            }
        }
        bdTable.repaint();
    }
    
    /**
     * Popup action on the board table that asks for confirmation before taking the selected boards
     * out of their groups.
     */
    protected AbstractAction actionCancelGroup = new AbstractAction(res
                                                    .getString("ButtonCancelGroup"))
    {
        public void actionPerformed(ActionEvent e)
        {
            // Any edit in progress is stopped before the selected rows are read.
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }
            
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(), res.getString("Hint"), res
                            .getString("NtcDeleteCancelGroup"), null, true,false);
            confDlg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return;
            }
            
            cancelGroupWithBoardSelected();
            // The tree is rebuilt so that it drops the boards that left their groups.
            updateGroupTree();
        }
    };

    /**
     * Rebuilds the board-table popup: new group, one item per group in tree order, then cancel
     * group. Enabled states depend on the selection.
     */
    private void createGroupMenu()
    {
        boolean hasInvalidBoard = hasInvalidBoardOnTable();
        menuGroup.removeAll();
        // topMenuItem is added to the menu but hidden.
        topMenuItem.setVisible(false);
        menuGroup.add(topMenuItem);
        menuGroup.add(actionNewGroup);
        if (root.getChildCount() > 0)
        {
            Enumeration groupEnum = root.children();
            menuGroup.addSeparator();
            TKGroupMenuItem groupMenuItem;
            DefaultMutableTreeNode groupNode;
            TKSWPActivateGroupInfo groupInfo;
            while (groupEnum.hasMoreElements())
            {
                groupNode = (DefaultMutableTreeNode)groupEnum.nextElement();
                // Each root child is cast to TKSWPActivateGroupInfo, so this code expects every
                // root child to be a group node.
                groupInfo = (TKSWPActivateGroupInfo)groupNode.getUserObject();
                groupMenuItem = new TKGroupMenuItem(groupInfo);
                groupMenuItem.setName("_PopupMenu_" + groupInfo.groupName);
                menuGroup.add(groupMenuItem);
                groupMenuItem.setEnabled(!hasInvalidBoard);
            }
        }
        
        menuGroup.addSeparator();
        menuGroup.add(actionCancelGroup);
        
        actionNewGroup.setEnabled(!hasInvalidBoard);
        
        int[] selectRows = bdTable.getSelectedRows();
        actionCancelGroup.setEnabled(!hasInvalidBoard);
        // When the selection contains an invalid board, every item that changes a group stays
        // disabled.
        if (hasInvalidBoard)
        {
            // 选中有无效状态的单板，不允许取消单板所在分组，直接返回
            return;
        }
        // Cancel group is enabled only when at least one selected board currently belongs to a
        // group.
        actionCancelGroup.setEnabled(false);
        for (int i = 0; i < selectRows.length; ++i)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(selectRows[i]);
            if (bdData.activateGroup != null)
            {
                actionCancelGroup.setEnabled(true);
                return;
            }
        }
    }
    
    /**
     * Returns true if any selected board row is in an invalid state. It returns false when nothing
     * is selected.
     */
    private boolean hasInvalidBoardOnTable()
    {
        int[] selectRows = bdTable.getSelectedRows();
        for (int i = 0; i < selectRows.length; ++i)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(selectRows[i]);
            if (isInvalidBdState(bdData.status))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks only the selected board nodes. Group nodes and other nodes in the selection are
     * ignored.
     */
    private boolean hasInvalidBoardOnTree()
    {
        int[] selectRows = objectTree.getSelectionRows();
        for (int i = 0; i < selectRows.length; ++i)
        {
            TreePath selectPath = objectTree.getPathForRow(selectRows[i]); 
            DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath.getLastPathComponent();
            Object nodeData = selectNode.getUserObject();
            int objType = getObjectType(nodeData);
            if (objType == 2)
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)selectNode.getUserObject();
                if (isInvalidBdState(bdData.status))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Builds the group tree on root, with custom expand icons, the node renderer and the node
     * editor.
     */
    private JTree createGroupTree() 
    {
        treeModel = new DefaultTreeModel(root);
        
        Icon addGif = TKResourceManager.getIcon("add.gif");
        Icon minuGif = TKResourceManager.getIcon("minu.gif");
        
        final JTree tree = new JTree() 
        {
            // Each updateUI installs a new UI delegate, which would discard the angled-line
            // property and the custom icons, so they are set again every time.
            public void updateUI()
            {
                super.updateUI();
                
                putClientProperty("JTree.lineStyle", "Angled");
                
                BasicTreeUI ui = (BasicTreeUI)getUI();
                
                ui.setCollapsedIcon(addGif);
                
                ui.setExpandedIcon(minuGif);
            }
        };
        
        tree.setCellRenderer(treeNodeRenderer);
        tree.setCellEditor(treeNodeEditor);
        // The tree is editable, but TKNodeCellEditor.isCellEditable limits editing to type 1
        // nodes.
        tree.setEditable(true);
        tree.setModel(treeModel);
        
        return tree;
    }
    
    /**
     * Makes the tree a drop target and lets boards be dragged from the tree or from the board
     * table.
     */
    private void initDrag()
    {
        bdTable.setAutoscrolls(false);
        
        bdTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                e.getClass();
            }
        });
        
        // TreeDropTargetListener handles drops onto the tree.
        new DropTarget(objectTree, new TKSWPSequenceSetDialogDef.TreeDropTargetListener(objectTree));
        
        DragSource dragSrc = DragSource.getDefaultDragSource();
        // Action mask 3 is DnDConstants.ACTION_COPY_OR_MOVE.
        dragSrc.createDefaultDragGestureRecognizer(
                objectTree, 3, new DragGestureListener() 
                {
                    public void dragGestureRecognized(DragGestureEvent event) 
                    {
                        if (objectTree.getSelectionPath() == null)
                        {
                            return;
                        }
                        // No drag starts while an invalid board is selected.
                        if (hasInvalidBoardOnTree())
                        {
                            return;
                        }
                        JTree jTree = (JTree)event.getComponent();
                    	DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)jTree.getSelectionPath().getLastPathComponent();
                        Object nodeData = selectNode.getUserObject();
                        int objType = getObjectType(nodeData);
                        // Only a board node can be dragged from the tree, and only the lead
                        // selection path's node is checked.
                        if (objType != 2)
                        {
                            return;
                        }
                        
                        // The transferable carries 1 for drags from the tree and 0 for drags from
                        // the table, so the drop side can tell the two sources apart.
                        event.startDrag(null, new MyTransferable(1), 
                                new BoardDragSourceListener());
                    }
        });
        
        dragSrc.createDefaultDragGestureRecognizer(
                bdTable, 3, new DragGestureListener()
                {
                    public void dragGestureRecognized(DragGestureEvent event)
                    {
                        if (hasInvalidBoardOnTable())
                        {
                            return;
                        }
                        event.startDrag(null, 
                                new MyTransferable(0), 
                                new BoardDragSourceListener());
                    } 
                });
    }
    
    /**
     * Tree cell editor whose isCellEditable allows only mouse-started edits on type 1 nodes.
     */
    class TKNodeCellEditor extends DefaultCellEditor
    {
        private JLabel label = new JLabel();
        private JPanel panel = new JPanel();

        public TKNodeCellEditor()
        {
            super(new JCheckBox());
            label.setOpaque(false);
            panel.setOpaque(false);
            panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            panel.add(label);
        }

        public Component getTreeCellEditorComponent(
                final JTree tree,
                Object value,
                boolean isSelected,
                boolean expanded,
                boolean leaf,
                int row)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
            Object userObject = node.getUserObject();

            if (userObject != null)
            {
                label.setText(userObject.toString());
            }

            return super.getTreeCellEditorComponent(
                    tree, value, isSelected, expanded, leaf, row);
        }

        public boolean isCellEditable(EventObject anEvent)
        {
            try
            {
                // An event that is not a MouseEvent throws ClassCastException, and a null event
                // throws a NullPointerException on getPoint. Both are caught below and answered
                // with false.
                MouseEvent me = (MouseEvent)anEvent;

                TreePath treePath = objectTree.getPathForLocation(
                        me.getPoint().x, me.getPoint().y);

                if (treePath == null)
                {
                    return false;
                }

                DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                    treePath.getLastPathComponent();
                if (node == null)
                {
                    return false;
                }
			Object nodeData = node.getUserObject();
                // Only nodes of object type 1 can be edited.
                return (getObjectType(nodeData) == 1);
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
			return false;
            }
        }
    }
    
    /**
     * Tree renderer that returns one shared label inside a panel for every row. It greys out
     * invalid boards and highlights selected rows and the node under a drag.
     */
    class TKNodeCellRenderer extends DefaultTreeCellRenderer 
    {
        private JLabel label = new JLabel();
	    private JPanel panel = new JPanel();

        /**
         * The node currently under a drag. It is highlighted like a selected row and set through
         * setDragNode.
         */
        private DefaultMutableTreeNode nodeDragOn = null;
        
        public TKNodeCellRenderer() 
        {
            label.setOpaque(false);
            panel.setOpaque(false);
            panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            panel.add(label);
            label.setBackground(Color.white);
        }

        /**
         * The same label is reused for every row, so its text, icon, opacity and colours are set
         * again on each call, and nothing from the previous row carries over.
         */
        public Component getTreeCellRendererComponent(JTree tree, 
                                                      Object value, 
                                                      boolean sel, 
                                                      boolean expanded, 
                                                      boolean leaf, 
                                                      int row, 
                                                      boolean hasFocus)
        {
            try
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
                Object userObject = node.getUserObject();
                label.setVisible(true);
                
                label.setText(userObject.toString());
                int objectType = getObjectType(userObject);
                if (objectType == 2)
                {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)userObject;
                    if(isInvalidBdState(bdData.status))
                    {
                        label.setForeground(UIManager.getColor("controlShadow")); //$NON-NLS-1$
                    }
                    label.setIcon(TKSWPLoadTablePanel.getIcon((TKSWPBoardDataStruct)userObject));
                }
                else
                {
                    label.setIcon(null);
                }
                
                // Highlighting comes from the tree's current selection rows, not from the sel
                // argument.
                int[] selectRow = tree.getSelectionRows();
                label.setVisible(true);
                
                if (selectRow != null && selectRow.length > 0)
                {
                    label.setOpaque(true);
                    label.setForeground(UIManager.getColor("Tree.foreground"));
                    label.setBackground(UIManager.getColor("Tree.background"));
                    if (objectType == 2)
                    {
                        TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)userObject;
                        if(isInvalidBdState(bdData.status))
                        {
                            label.setForeground(UIManager.getColor("controlShadow")); //$NON-NLS-1$
                        }
                    }
                    // A row gets selection colours only if its index is among the selected rows.
                    // Other rows keep the normal or greyed colours set just above.
                    for (int i = 0; i < selectRow.length; ++i)
                    {
                        label.setOpaque(true);
                        if (selectRow[i] == row)
                        {
                            label.setForeground(UIManager.getColor("Tree.selectionForeground"));
                            label.setBackground(UIManager.getColor("Tree.selectionBackground"));
                        }
                    }
                }
                else
                {
                    label.setOpaque(true);
                    label.setForeground(UIManager.getColor("Tree.foreground"));
                    label.setBackground(UIManager.getColor("Tree.background"));
                    if (objectType == 2)
                    {
                        TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)userObject;
                        if(isInvalidBdState(bdData.status))
                        {
                            label.setForeground(UIManager.getColor("controlShadow")); //$NON-NLS-1$
                        }
                    }
                }
                // The drag highlight is applied last, so it overrides both the selection colours
                // and the grey used for invalid boards.
                if (nodeDragOn != null && nodeDragOn == node)
                {
                    label.setOpaque(true);
                    label.setForeground(UIManager.getColor("Tree.selectionForeground"));
                    label.setBackground(UIManager.getColor("Tree.selectionBackground"));
                }
                return panel;
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
                return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            }
        }
        
        /**
         * Records the node that drops would land on and repaints the shared panel.
         */
        public void setDragNode(DefaultMutableTreeNode nodeDragOn)
        {
            this.nodeDragOn = nodeDragOn;
            panel.repaint();
        }
        
        public DefaultMutableTreeNode getDragNode()
        {
            return this.nodeDragOn;
        }
    }
    /**
     * Panel for order mode, with the NE table inside a scroll pane.
     */
    private class TKNEActOrderPanel extends JPanel
    {
        BorderLayout borderLayout1 = new BorderLayout();
        JScrollPane jScrollPane1 = new JScrollPane();

        public TKNEActOrderPanel() 
        {
            jbInit();
            // Installs escKa on this panel's components as well, matching what the dialog itself
            // does.
            TKComponentToolkit.addAllKeyListener(this,
                                                    "javax.swing.JComponent",
                                                    escKa);
        }

        void jbInit() 
        {
            setLayout(borderLayout1);
            add(jScrollPane1, BorderLayout.CENTER);
            // The shared neTable goes into this scroll pane's viewport, so the table appears
            // inside this panel.
            jScrollPane1.getViewport().add(neTable, null);
        }
    };
}
