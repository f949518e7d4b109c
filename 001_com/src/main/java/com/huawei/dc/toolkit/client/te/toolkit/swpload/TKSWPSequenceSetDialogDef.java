/*
 * Provides the dialog base for setting software activation order, with two views: an NE table
 * whose sequence column holds each NE's order, and a tree of activation groups next to a board
 * table. Boards join groups in three ways: by the group combo in the board table, by a group popup
 * item, or by dragging table rows or tree boards onto a group node. The tree (root → group nodes →
 * board nodes), each group's board list and each board's activateGroup field are kept in step by
 * updateGroupWithBoardSelected, updateGroupWithNodeSelected, updateGroupTree, insertGroupNode and
 * createGroupNode. The group list groupListTo feeds the combo editors and the duplicate-name
 * checks. After any change to the tree's structure, treeSelectionListener is re-run so the Up and
 * Down buttons match the new selection.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBoxUI;
import com.huawei.dc.toolkit.client.base.util.component.TKComboxRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKInputDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKInputIntegerDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKRadioButton;
import com.huawei.dc.toolkit.client.base.util.component.TKTableUI;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTableCellEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Holds the shared state, tables, tree handlers, actions and inner classes for the sequence
 * dialog; both constructors leave all setup to code outside this class, including objectTree,
 * treeModel, orderDialog and the two view panels.
 */
public class TKSWPSequenceSetDialogDef extends JDialog
{

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define const
    // /////////////////////////////////////////////////////////////////////////////////////////
    protected static final int DRAG_SOURCE_TABLE = 0;

    /**
     * Source marks stored in MyTransferable; BoardDragSourceListener reads them to decide whether
     * the board table's selection or the tree's selection is moved into the drop group.
     */
    protected static final int DRAG_SOURCE_TREE = 1;

    /**
     * Codes returned by getObjectType; code 0 covers anything else, such as the root's String
     * label.
     */
    protected static final int NODE_TYPE_GROUP = 3;

    protected static final int NODE_TYPE_NEWGROUP = 1;

    protected static final int NODE_TYPE_BOARD = 2;

    /**
     * Action commands that actionNewGroup compares. The tree button puts no boards in the new
     * group, the tree-board command moves the selected tree boards, and any other command moves
     * the selected board-table rows.
     */
    protected static final String CMD_NEW_GROUP_TREE_BUTTON = "CMD_NEW_GROUP_TREE_BUTTON";

    protected static final String CMD_NEW_GROUP_TABLE = "CMD_NEW_GROUP_TABLE";

    protected static final String CMD_NEW_GROUP_TREE_BOARD = "CMD_NEW_GROUP_TREE_BOARD";

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define variables.
    // /////////////////////////////////////////////////////////////////////////////////////////

    protected TKSWPRes res = TKSWPRes.instance();

    protected JPanel panel1 = new JPanel();

    protected BorderLayout borderLayout1 = new BorderLayout();

    protected JPanel centerPanel = new JPanel();

    protected JPanel jPanel1 = new JPanel();

    protected JPanel jPanel2 = new JPanel();

    protected BorderLayout borderLayout2 = new BorderLayout();

    protected TKButton btnOk = new TKButton();

    protected TKButton btnCancel = new TKButton();

    protected JPanel jPanel3 = new JPanel();

    protected TKRadioButton rbtAuto = new TKRadioButton();

    protected TKRadioButton rbtGrp = new TKRadioButton();

    protected TKIntegerTextField tfOrder = new TKIntegerTextField(0, 9999);

    /**
     * Shown by actionSetOrd, which treats a negative result as cancel and 0 as clearing the order.
     */
    protected TKInputIntegerDialog orderDialog;

    protected ButtonGroup buttonGroup;

    /**
     * The view now placed in centerPanel; switchActionListener compares the chosen panel against
     * it so that a click on the same radio button does nothing.
     */
    protected JPanel currentPanel;

    protected JPanel panelGroup;

    protected JPanel panelNe;

    protected TKButton btnUp = new TKButton();

    protected TKButton btnDown = new TKButton();

    protected TKButton btnGroup = new TKButton();

    protected BorderLayout borderLayout3 = new BorderLayout();

    // 激活顺序Table

    protected final static int NE_COL_NE_NAME = 1;

    protected final static int NE_COL_NE_TYPE = 2;

    /**
     * Sequence column of neTableModel; actionSetOrd writes an Integer there and actionCancelOrd
     * writes an empty string, meaning no order.
     */
    protected final static int NE_COL_SEQUENCE = 3;

    /**
     * Column 0 has an empty header, and each row's cell in that column holds the row's
     * TKSWPNEDataStruct, which neTable and ActOrdCellRenderer read back through getValueAt(row,
     * 0).
     */
    protected String[] neTalbeColumn =
    {"",
     res.getString("NeName"),
     res.getString("NeType"),
     res.getString("TableTitleSequenced")};

    protected TKSortTableModel neTableModel = new TKSortTableModel(neTalbeColumn, 0);

    protected JPopupMenu menuGroup = new JPopupMenu();

    protected JPopupMenu menuActOrd = new JPopupMenu();

    protected JPopupMenu menuTree = new JPopupMenu();

    protected TKPopMenuItem topMenuItem = new TKPopMenuItem();

    /**
     * The root's children are group nodes, plus possibly a node whose user object class name
     * contains TKButtonNode; board nodes sit one level below their group node.
     */
    protected JTree objectTree;

    protected DefaultTreeModel treeModel = null;

    /**
     * Its user object is a String, so getObjectType returns 0 for it and the group-only checks
     * skip it.
     */
    protected DefaultMutableTreeNode root = new DefaultMutableTreeNode(res
            .getString("TreeRootActGroup"));

    protected ArrayList groupListFrom = new ArrayList();

    /**
     * Groups offered by getGroupComboBox and searched for duplicate names by the new-group and
     * rename dialogs; actionNewGroup appends to it and actionDeleteGroup removes from it.
     */
    protected ArrayList groupListTo = new ArrayList();

    protected static int activateType = 3;

    protected ArrayList allBoardListTo = new ArrayList();

    protected ArrayList allBoardListOr = new ArrayList();

    /**
     * Besides drawing nodes, it keeps the group node now under the drag pointer:
     * TreeDropTargetListener sets it, BoardDragSourceListener reads it as the drop target, and
     * updateDragNode repaints after each change.
     */
    protected TKSWPSequenceSetDialog.TKNodeCellRenderer treeNodeRenderer = null;

    protected TKSWPSequenceSetDialog.TKNodeCellEditor treeNodeEditor = null;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define util functions
    // /////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Check whether the ne state is invalid.
     */
    protected boolean isInvalidNEState(int status)
    {
        // A fixed set of NE status codes. NE rows in one of these states cannot be edited and are
        // drawn in the shadow color.
        return (status == 6 || status == 4 || status == 7 || status == 8);
    }

    /**
     * Check whether the board state is invalid.
     */
    protected boolean isInvalidBdState(int status)
    {
        // The same codes as isInvalidNEState except 8. A board in one of these states cannot
        // change group in the table, and any group holding such a board blocks group moves past it
        // in canMoveSelectedGroup.
        return (status == 6 || status == 4 || status == 7);
    }

    /**
     * Classifies a tree node's user object by matching substrings of its runtime class name rather
     * than by instanceof, so a class whose name merely contains one of these words is classified
     * the same way; obj must not be null, because getClass is called on it.
     */
    protected int getObjectType(Object obj)
    {
        String className = obj.getClass().toString();
        // The checks run in order, and the first match wins; for example, an object whose class
        // name contains TKButtonNode is reported as NODE_TYPE_NEWGROUP even if the name also
        // contains another key.
        if (className.indexOf("TKButtonNode") >= 0)
        {
            return NODE_TYPE_NEWGROUP;
        }
        if (className.indexOf("TKSWPActivateGroupInfo") >= 0)
        {
            return NODE_TYPE_GROUP;
        }
        if ((className.indexOf("TKGroupBoardStruct") >= 0)
            || (className.indexOf("TKSWPBoardDataStruct") >= 0))
        {
            return NODE_TYPE_BOARD;
        }
        return 0;
    }

    /**
     * Stores the highlighted drop-target node (null clears it) and repaints so the tree shows the
     * change at once.
     */
    private void updateDragNode(final DefaultMutableTreeNode node)
    {
        this.treeNodeRenderer.setDragNode(node);
        this.objectTree.repaint();
    }

    /**
     * Rebuild the board nodes under each group node.
     */
    protected void updateGroupTree()
    {
        // 激活组循环
        Enumeration groupEnum = root.children();
        // Rebuilds each group node from its group's board list, which is the authoritative data;
        // stale or missing board nodes are corrected by discarding every child first.
        while (groupEnum.hasMoreElements())
        {
            DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode)groupEnum.nextElement();
            // Children are removed before the type check, so a TKButtonNode entry also loses any
            // children it had.
            groupNode.removeAllChildren();
            TKSWPActivateGroupInfo group = null;
            // Any root child that is not the button node is cast to TKSWPActivateGroupInfo, so the
            // root may only hold group nodes and the button node.
            if (getObjectType(groupNode.getUserObject()) != NODE_TYPE_NEWGROUP)
            {
                group = (TKSWPActivateGroupInfo)groupNode.getUserObject();
            }
            if (group == null)
            {
                continue;
            }
            // Adds one node per board in the group's list order; the node is first labelled with
            // the board type and then given the board struct itself as its user object, which
            // replaces that label.
            for (int j = 0; j < group.size(); j++)
            {
                TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct)group.getBoardList().get(j);
                DefaultMutableTreeNode boardNode = new DefaultMutableTreeNode(boardData.board.boardType);
                boardNode.setUserObject(boardData);
                groupNode.add(boardNode);
            }
        }
        // updateUI makes the tree drop its cached row layout after the structural change made
        // directly on the nodes without model events.
        objectTree.updateUI();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define NE table
    // /////////////////////////////////////////////////////////////////////////////////////////
    protected TKSortTable neTable = new TKSortTable(neTableModel)
    {
        // Only column index 2 can be edited, and only for rows whose NE status is not in the
        // invalid set; every other column is read-only.
        public boolean isCellEditable(int row, int column)
        {
            if (column == 2)
            {
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct)neTableModel.getValueAt(row, 0);
                if (isInvalidNEState(neData.status))
                {
                    return false;
                }
                return true;
            }
            return false;
        }

        // Returning a new renderer for each cell means a shadow foreground set for an invalid row
        // cannot stay on the shared component and spread to later cells.
        public TableCellRenderer getCellRenderer(int row, int column)
        {
            return new ActOrdCellRenderer();
        }

        // Column 2 gets a fresh TKOrderCellEditor each time editing starts.
        public TableCellEditor getCellEditor(int row, int column)
        {
            if (column == 2)
            {
                return new TKOrderCellEditor();
            }
            else
            {
                return super.getCellEditor();
            }
        }
    };

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define group table structure.
    // /////////////////////////////////////////////////////////////////////////////////////////
    protected String[] grpTalbeColumn =
    {"",
     res.getString("NeName"),
     res.getString("NeType"),
     res.getString("SlotId"),
     res.getString("BoardType"),
     res.getString("TableTitleGroup")};

    /**
     * Column indices used by TKGroupBoardStruct.getValueAt and by bdTable; GRP_COL_GROUP is the
     * one column bdTable lets the user edit.
     */
    protected static final int GRP_COL_NE_NAME = 0;

    protected static final int GRP_COL_NE_TYPE = 1;

    protected static final int GRP_COL_SLOT_ID = 2;

    protected static final int GRP_COL_BORDER_TYPE = 3;

    protected static final int GRP_COL_GROUP = 4;

    /**
     * bdTable casts each getRow result to TKSWPBoardDataStruct, so every row object must be a
     * board struct.
     */
    protected TKFilterTableModel bdTableModel = new TKFilterTableModel(grpTalbeColumn);

    /**
     * Moves the boards selected in the tree into groupInfo, in two passes: the first finds whether
     * any selected board already belongs to a different group, and, if so, asks once for
     * confirmation; the second moves the boards. Returns false for a null group or a declined
     * prompt, and true otherwise, after which callers rebuild the tree with updateGroupTree.
     */
    protected boolean updateGroupWithNodeSelected(final TKSWPActivateGroupInfo groupInfo)
    {
        if (groupInfo == null)
        {
            return false;
        }
        // Row indices, not nodes; each is turned back into a node with getPathForRow, so the tree
        // must not change between the two passes.
        int[] selectRows = objectTree.getSelectionRows();
        boolean isModified = false;

        StringBuffer sccBoardNeIdList = new StringBuffer();
        String mark = "**";

        for (int i = 0; i < selectRows.length; i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)objectTree.getPathForRow(
                    selectRows[i]).getLastPathComponent();

            int objType = getObjectType(node.getUserObject());
            // Selected rows that are group or button nodes are ignored, and only board nodes take
            // part.
            if (objType == NODE_TYPE_BOARD)
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)node.getUserObject();
                if (bdData.board.boardKind != 3)
                {
                    String neIdText = mark + bdData.nedata.neID + mark;
                    sccBoardNeIdList.append(neIdText);
                }

                // A board with no group, or already in groupInfo, does not trigger the prompt. For
                // example, dropping boards from no group and from group A onto B asks once,
                // because of the one from A.
                if (bdData.activateGroup != null
                    && bdData.activateGroup.equals(groupInfo) == false)
                {
                    isModified = true;
                }
            }
        }

        if (isModified)
        {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                    .getMainFrame(), res.getString("Hint"), res
                    .getString("NtcModifyBoardGroup"), null, true, false);
            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // A result of 1 abandons the whole move, so none of the selected boards change group.
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return false;
            }
        }

        // Second pass over the same rows; a board is removed from its current group first so it
        // never sits in two group lists at once.
        for (int i = 0; i < selectRows.length; i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)objectTree.getPathForRow(
                    selectRows[i]).getLastPathComponent();
            int objType = getObjectType(node.getUserObject());
            if (objType == NODE_TYPE_BOARD)
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)node.getUserObject();
                if (bdData.activateGroup != null)
                {
                    bdData.activateGroup.remove(bdData);
                }
                // groupInfo.add sets the board's activateGroup as well; the other code here relies
                // on that when it checks board.activateGroup against the node's group.
                groupInfo.add(bdData);
            }
        }
        // Repaints the board table because its group column shows activateGroup.groupName, which
        // just changed for the moved boards.
        bdTable.repaint();
        return true;
    }

    /**
     * Finishes a drag of boards onto a group node. The drop target only approves the drop; the
     * actual regrouping happens here once the drop succeeded, on the node recorded in
     * treeNodeRenderer.
     */
    class BoardDragSourceListener extends DragSourceAdapter
    {

        public BoardDragSourceListener()
        {
        }

        public void dragDropEnd(DragSourceDropEvent event)
        {

            // A failed or rejected drop changes nothing, and the drag-node highlight is left for
            // dragExit to clear.
            if (event.getDropSuccess())
            {
                // no group node is marked as drop target
                if (treeNodeRenderer.getDragNode() == null)
                {
                    // Leaves without regrouping when the pointer never rested on a group node.
                    return;
                }

                // Every drag started from this dialog carries a MyTransferable, so the cast
                // recovers which component the drag began in.
                MyTransferable tran = (MyTransferable)event.getDragSourceContext().getTransferable();

                // Safe to cast: dragOver stores only nodes whose getObjectType is NODE_TYPE_GROUP.
                TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)treeNodeRenderer
                        .getDragNode().getUserObject();
                // A table drag moves the selected bdTable rows; any other mark moves the selected
                // tree boards.
                if (tran.getSourceMark() == DRAG_SOURCE_TABLE)
                {

                    // The tree is rebuilt only when boards were actually moved, so declining the
                    // confirmation leaves the tree as it was.
                    if (updateGroupWithBoardSelected(group))
                    {
                        // 单板所属组更新
                        updateGroupTree();
                    }
                }
                else
                {

                    if (updateGroupWithNodeSelected(group))
                    {
                        // 单板所属组更新
                        updateGroupTree();
                    }
                }
                // Clears the highlight so the next paint shows no drop target.
                updateDragNode(null);

            }
        }

    }

    ;

    /**
     * Carries only the drag source mark; the data flavors and payload methods exist to satisfy the
     * Transferable interface, and the source mark is what the listeners read.
     */
    class MyTransferable implements Transferable
    {

        int sourceMark = DRAG_SOURCE_TABLE;

        public MyTransferable(int sourceMark)
        {
            this.sourceMark = sourceMark;
        }

        public int getSourceMark()
        {
            return this.sourceMark;
        }

        /**
         * Flavors advertised to the drag system; getTransferData returns null for any flavor.
         */
        private DataFlavor[] flavors =
        {DataFlavor.stringFlavor, DataFlavor.javaFileListFlavor};

        public DataFlavor[] getTransferDataFlavors()
        {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor)
        {
            return true;
        }

        public Object getTransferData(DataFlavor flavor)
        {
            return null;
        }
    }

    ;

    protected TKFilterTable bdTable = new TKFilterTable(bdTableModel)
    {
        // //////////////////////////////////////////////////
        // override "processMouseMotionEvent" for table drag
        // //////////////////////////////////////////////////
        protected void processMouseMotionEvent(MouseEvent e)
        {
            // Any open group-combo editor is committed before a drag gesture so the edited value
            // is not lost or left half-applied.
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            // Drags inside the table's bounds go to a new mouse listener from TKTableUI; drags
            // outside, and other motion events, take the default JTable path.
            int id = e.getID();
            if (id == MouseEvent.MOUSE_DRAGGED)
            {
                Point p = e.getPoint();
                int heigth = bdTable.getHeight();
                int width = bdTable.getWidth();

                // Bounds are strict: a point on x == 0 or x == width counts as outside. For
                // example, with a 300-pixel-wide table, x = 150 goes to the TKTableUI listener and
                // x = 300 goes to super.
                if (((p.x > 0) && (p.x < width)) && ((p.y > 0) && (p.y < heigth)))
                {
                    ((TKTableUI)bdTable.getUI()).createMouseInputListener().mouseDragged(e);
                }
                else
                {
                    super.processMouseMotionEvent(e);
                }
            }
            else
            {
                super.processMouseMotionEvent(e);
            }
        }

        // Only the group column is handled, and the model is not written for any column; the cell
        // shows the board's activateGroup, so changing group membership is what updates the
        // display.
        public void setValueAt(Object aValue, int row, int column)
        {
            if (column == GRP_COL_GROUP)
            {
                // A null value means the combo closed with nothing chosen; the board keeps its
                // group.
                if (aValue == null)
                {
                    return;
                }
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)getRow(row);
                TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)aValue;
                // A group with a negative activateOrder acts as the "no group" choice: the board
                // leaves its current group, if it has one, and joins none.
                if (group.activateOrder < 0)
                {
                    if (bdData.activateGroup != null)
                    {
                        bdData.activateGroup.remove(bdData);
                        updateGroupTree();
                    }
                    return;
                }

                // An ungrouped board joins the chosen group without a prompt, and the tree is
                // rebuilt to show it under that group.
                if (bdData.activateGroup == null)
                {
                    group.add(bdData);
                    updateGroupTree();
                }
                else if (bdData.activateGroup.equals(group) == false)
                {
                    // Moving a board from one group to another needs confirmation; choosing the
                    // group the board already has does nothing.
                    TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                            TKResourceManager.getMainFrame(), res.getString("Hint"), res
                                    .getString("NtcModifyBoardGroup"), null, true, false);
                    confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    int willContinue = confDlg.showDialog();
                    // A result of 1 cancels, so the board stays in its old group.
                    if (willContinue == 1)
                    {
                        return;
                    }

                    group.add(bdData);
                    updateGroupTree();
                }
            }
        }

        // Editable only in the group column, and only for boards whose status is not in the
        // invalid set.
        public boolean isCellEditable(int row, int column)
        {
            if (column == GRP_COL_GROUP)
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(row);
                boolean isInvalidBdState = isInvalidBdState(bdData.status);
                return !isInvalidBdState;
            }
            else
            {
                return false;
            }
        }

        // The group column draws with a combo-style renderer; other columns use
        // BoardGroupCellRenderer to gray out invalid boards.
        public TableCellRenderer getCellRenderer(int row, int column)
        {
            if (column == GRP_COL_GROUP)
            {
                return new TKComboxRenderer();
            }
            else
            {
                return new BoardGroupCellRenderer();
            }
        }

        // Builds a new combo editor for each edit so it lists the current groupListTo and starts
        // on this board's own group.
        public TableCellEditor getCellEditor(int row, int column)
        {
            if (column == GRP_COL_GROUP)
            {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(row);
                return new DefaultCellEditor(getGroupComboBox(bdData.activateGroup));
            }
            else
            {
                return super.getCellEditor(row, column);
            }
        }
    };

    protected TKSWPDataStruct[] dataList;

    /**
     * Options are a snapshot of groupListTo taken now; groups added later appear only in editors
     * created after that.
     */
    protected JComboBox getGroupComboBox(TKSWPActivateGroupInfo selectGroup)
    {
        TKComboBox jComboBox = new TKComboBox(groupListTo.toArray());

        jComboBox.setUI(new TKComboBoxUI(true));
        // Clearing the selection first means a board without a group opens the combo with nothing
        // selected instead of on the first group in the list.
        jComboBox.setSelectedItem(null);
        if (selectGroup != null)
        {
            jComboBox.setSelectedItem(selectGroup);
        }

        return jComboBox;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // define actions
    // ///////////////////////////////////////////////////////////////////////////////////////

    // new group
    protected AbstractAction actionNewGroup = new AbstractAction(res.getString("NewGroup")
        + "...")
    {

        // Asks for a new group name, adds the group to groupListTo, moves the boards chosen by the
        // action command into it, and then adds a tree node for it.
        public void actionPerformed(ActionEvent e)
        {
            // Commits any open combo edit so it does not run over the regrouping done below.
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            TKInputDialog dialog = new TKInputDialog(res.getString("DlgTitleNewGroup"), res
                    .getString("NtcInputNewGroup")
                + ":", "")
            {
                // Validation runs inside the dialog: a blank or whitespace-only name, or a name
                // already used by a group in groupListTo, is refused with a message and the dialog
                // stays open.
                public boolean checkApproveAction(String value)
                {
                    if (value.trim().equals(""))
                    {
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res
                                .getString("NtcGroupNameNull"), false);
                        return false;
                    }

                    TKSWPActivateGroupInfo groupInfo = new TKSWPActivateGroupInfo();
                    groupInfo.groupName = value;
                    // Probes with a new group object holding only the name, so the check depends
                    // on TKSWPActivateGroupInfo.equals matching by name.
                    if (groupListTo.contains(groupInfo))
                    {
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res
                                .getString("NtcGroupExsit"), false);
                        return false;
                    }
                    return true;
                }
            };
            dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

            TKScreenToolKit.centerLocateToScreen(dialog);
            dialog.setVisible(true);
            // get the value.
            String newGroup = dialog.getValue();
            // A null value means the user cancelled; no group is created.
            if (newGroup == null)
            {
                return;
            }

            TKSWPActivateGroupInfo groupInfo = new TKSWPActivateGroupInfo();
            groupInfo.groupName = newGroup;
            // The name is stored exactly as typed; trim is used only by the validation above.
            groupListTo.add(groupInfo);
            String cmd = e.getActionCommand();
            // The tree button creates an empty group, while the other commands move a selection
            // into it right away; the result of the move is not checked, so the group is kept even
            // if the confirmation was declined.
            if (cmd.equals(CMD_NEW_GROUP_TREE_BUTTON))
            {
                cmd = e.getActionCommand();
            }
            else if (cmd.equals(CMD_NEW_GROUP_TREE_BOARD))
            {
                updateGroupWithNodeSelected(groupInfo);
            }
            else
            {
                updateGroupWithBoardSelected(groupInfo);
            }
            // Runs after the move so insertGroupNode can remove the moved boards' nodes from their
            // old group nodes.
            insertGroupNode(groupInfo);
        }
    };

    /**
     * Reconciles the existing group nodes with the group data after boards changed group, then
     * appends a node for groupInfo and refreshes the tree and button states.
     */
    protected void insertGroupNode(TKSWPActivateGroupInfo groupInfo)
    {
        ArrayList removeList = new ArrayList();
        Enumeration groupEnum = root.children();
        while (groupEnum.hasMoreElements())
        {
            DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode)groupEnum.nextElement();
            TKSWPActivateGroupInfo group = null;
            // For the TKButtonNode entry group stays null, so its children are never pruned.
            if (getObjectType(groupNode.getUserObject()) != NODE_TYPE_NEWGROUP)
            {
                group = (TKSWPActivateGroupInfo)groupNode.getUserObject();
            }

            Enumeration boardEnum = groupNode.children();
            removeList.clear();
            while (boardEnum.hasMoreElements())
            {
                DefaultMutableTreeNode boardNode = (DefaultMutableTreeNode)boardEnum.nextElement();
                TKSWPBoardDataStruct board = (TKSWPBoardDataStruct)boardNode.getUserObject();
                // A board node is stale when its group no longer lists it, or when the board
                // points at a different group; such nodes are removed from both the group and the
                // tree. For example, a board moved from A to new group C leaves a node under A
                // whose activateGroup is C, so that node is removed.
                if ((group != null)
                    && ((group.contains(board) == false) || (board.activateGroup != group)))
                {
                    group.remove(board);
                    removeList.add(boardNode);
                }
            }
            // Nodes are collected first and removed afterwards, because removing children during
            // the enumeration would disturb it.
            for (int i = 0; i < removeList.size(); i++)
            {
                DefaultMutableTreeNode boardNode = (DefaultMutableTreeNode)removeList.get(i);
                treeModel.removeNodeFromParent(boardNode);
            }
        }
        // create new child node.
        DefaultMutableTreeNode newNode = createGroupNode(groupInfo);
        // createGroupNode has already appended newNode to root; insert detaches it and re-adds it
        // at the index taken before the detach. With 3 children before, add makes 4, the index is
        // 3, and after detaching the node it is inserted at 3, which is the end.
        root.insert(newNode, root.getChildCount() - 1);
        objectTree.updateUI();
        // The listener ignores its event argument, so passing null just recomputes the Up and Down
        // states for the current selection.
        treeSelectionListener.valueChanged(null);
    }

    /**
     * Builds a group node from a copy of the group's board list, so boards can be removed from the
     * group during the loop; it appends the node to root before returning it.
     */
    protected DefaultMutableTreeNode createGroupNode(TKSWPActivateGroupInfo groupInfo)
    {
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(groupInfo.groupName);
        TKSWPBoardDataStruct boardData = null;
        ArrayList boardList = new ArrayList(groupInfo.getBoardList());
        for (int j = 0; j < boardList.size(); j++)
        {
            boardData = (TKSWPBoardDataStruct)boardList.get(j);

            // check board data.
            if ((boardData.activateGroup == null) || (boardData.activateGroup != groupInfo))
            {
                // Boards whose activateGroup is not this exact group object are dropped from the
                // group's list, which repairs lists that still name a board that has moved.
                groupInfo.remove(boardData);
                continue;
            }

            // Only boards with a hard or soft reset type get a tree node; other boards stay in the
            // group's list but do not appear in the tree.
            if (boardData.resetType == TKSWPBoardDataStruct.RESET_HARD || boardData.resetType == TKSWPBoardDataStruct.RESET_SOFT)
            {
                DefaultMutableTreeNode boardNode = new DefaultMutableTreeNode(boardData);
                groupNode.add(boardNode);
            }
        }

        // The group object replaces the name label as the user object, so getObjectType reports
        // NODE_TYPE_GROUP and later renames of groupName show up without rebuilding the node.
        groupNode.setUserObject(groupInfo);
        root.add(groupNode);
        return groupNode;
    }

    /**
     * Update group with the board selected.
     */
    protected boolean updateGroupWithBoardSelected(final TKSWPActivateGroupInfo groupInfo)
    {
        // Same two-pass flow as updateGroupWithNodeSelected, but it takes the boards from the
        // selected bdTable rows: one confirmation when any board would leave another group, then
        // removal from the old group and addition to groupInfo.
        if (groupInfo == null)
        {
            return false;
        }

        // These are view row indices passed straight to bdTableModel.getRow; with no selection
        // both loops are skipped and the method returns true.
        int[] selectRows = bdTable.getSelectedRows();
        boolean isModified = false;

        StringBuffer sccBoardNeIdList = new StringBuffer();
        String mark = "**";

        // Every selected row counts, because each row in this table is a board.
        for (int i = 0; i < selectRows.length; i++)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel
                    .getRow(selectRows[i]);

            if (bdData.board.boardKind != 3)
            {
                String neIdText = mark + bdData.nedata.neID + mark;
                sccBoardNeIdList.append(neIdText);
            }

            if (bdData.activateGroup != null
                && bdData.activateGroup.equals(groupInfo) == false)
            {
                isModified = true;
            }
        }

        if (isModified)
        {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                    .getMainFrame(), res.getString("Hint"), res
                    .getString("NtcModifyBoardGroup"), null, true, false);
            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return false;
            }
        }

        // Moving happens only after the single prompt, so a declined prompt leaves every selected
        // board where it was.
        for (int i = 0; i < selectRows.length; i++)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel
                    .getRow(selectRows[i]);
            if (bdData.activateGroup != null)
            {
                bdData.activateGroup.remove(bdData);
            }
            groupInfo.add(bdData);
        }
        bdTable.repaint();
        return true;
    }

    // modify group
    protected AbstractAction actionModifyGroup = new AbstractAction(res
            .getString("BtnModifyGroup")
        + "...")
    {

        // Renames the group on the selected tree node in place; both the tree and the board
        // table's group column read groupName, so repainting them is enough.
        public void actionPerformed(ActionEvent e)
        {
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            TKInputDialog dialog = new TKInputDialog(res.getString("DlgTitleModifyGroup"), res
                    .getString("NtcInputModifyGroup")
                + ":", "")
            {
                public boolean checkApproveAction(String newValue)
                {
                    // Keeping the same name, ignoring outer spaces, is accepted at once; otherwise
                    // the group's own entry in groupListTo would be reported as a duplicate.
                    if ((newValue.trim().equals(oldValue.trim())))
                    {
                        return true;
                    }
                    if (newValue.trim().equals(""))
                    {
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res
                                .getString("NtcGroupNameNull"), false);
                        return false;
                    }

                    TKSWPActivateGroupInfo groupInfo = new TKSWPActivateGroupInfo();
                    groupInfo.groupName = newValue;
                    if (groupListTo.contains(groupInfo))
                    {
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res
                                .getString("NtcGroupExsit"), false);
                        return false;
                    }
                    return true;
                }
            };
            dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

            // Needs a selected group node, because the cast fails for a board or button node and
            // getSelectionPath is null when nothing is selected.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)objectTree.getSelectionPath()
                    .getLastPathComponent();
            TKSWPActivateGroupInfo oldGroupInfo = (TKSWPActivateGroupInfo)node.getUserObject();

            dialog.setValue(oldGroupInfo.groupName);
            TKScreenToolKit.centerLocateToScreen(dialog);
            dialog.setVisible(true);
            String modifyGroupName = dialog.getValue();
            if (modifyGroupName == null)
            {
                return;
            }
            // Changes the existing object's name rather than replacing it, so groupListTo, the
            // boards' activateGroup links and the tree node all keep pointing at the same group.
            oldGroupInfo.groupName = modifyGroupName;
            objectTree.updateUI();
            bdTable.repaint();
        }
    };

    // Delete Group.
    protected AbstractAction actionDeleteGroup = new AbstractAction(res
            .getString("BtnRemoveGroup"))
    {

        // Deletes the selected group nodes after one confirmation, first releasing each group's
        // boards so they become ungrouped, then removing the group from groupListTo and from the
        // tree.
        public void actionPerformed(ActionEvent e)
        {
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            // With no selection, nothing is deleted and no prompt is shown.
            int[] selectRows = objectTree.getSelectionRows();
            if (selectRows == null || selectRows.length == 0)
            {
                return;
            }

            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                    .getMainFrame(), res.getString("Hint"), res
                    .getString("NtcDeleteGroupNode"), null, true, false);
            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return;
            }
            // store select group ,then delet them.
            DefaultMutableTreeNode[] selectNodes = new DefaultMutableTreeNode[selectRows.length];
            // All nodes are resolved before any removal, because removing a node shifts the row
            // numbers of the rows below it.
            for (int i = 0; i < selectRows.length; i++)
            {
                TreePath selectPath = objectTree.getPathForRow(selectRows[i]);
                DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath
                        .getLastPathComponent();
                selectNodes[i] = selectNode;
            }

            for (int i = 0; i < selectNodes.length; i++)
            {
                // Every selected node must be a group node; a board or button node in the
                // selection fails this cast.
                TKSWPActivateGroupInfo actGroup = (TKSWPActivateGroupInfo)selectNodes[i]
                        .getUserObject();
                // delete group
                ArrayList boardList = actGroup.getBoardList();
                // The list is copied before iterating because actGroup.remove changes the group's
                // own list.
                if (boardList != null && boardList.size() > 0)
                {
                    ArrayList boardListRemove = new ArrayList();
                    boardListRemove.addAll(boardList);
                    Iterator boardItr = boardListRemove.iterator();
                    while (boardItr.hasNext())
                    {
                        TKSWPBoardDataStruct board = (TKSWPBoardDataStruct)boardItr.next();
                        actGroup.remove(board);
                    }
                }
                // After removal the group no longer appears in new combo editors and its name can
                // be used again.
                groupListTo.remove(actGroup);
                treeModel.removeNodeFromParent(selectNodes[i]);
            }

            objectTree.updateUI();
            bdTable.repaint();
            treeSelectionListener.valueChanged(null);

        }

    };

    // delete Board
    protected AbstractAction actionDeleteBoard = new AbstractAction(res
            .getString("BtnRemoveBoard"))
    {

        // Removes the selected board nodes from the tree after one confirmation and takes each
        // board out of its group; the boards stay in the board table with no group.
        public void actionPerformed(ActionEvent e)
        {
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            int[] selectRows = objectTree.getSelectionRows();
            if (selectRows == null || selectRows.length == 0)
            {
                return;
            }

            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                    .getMainFrame(), res.getString("Hint"), res
                    .getString("NtcDeleteBoardNodeUnderGroup"), null, true, false);
            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return;
            }
            // store select boards ,then delet them.
            DefaultMutableTreeNode[] selectNodes = new DefaultMutableTreeNode[selectRows.length];
            for (int i = 0; i < selectRows.length; i++)
            {
                TreePath selectPath = objectTree.getPathForRow(selectRows[i]);
                DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath
                        .getLastPathComponent();
                selectNodes[i] = selectNode;
            }

            for (int i = 0; i < selectNodes.length; i++)
            {
                // Every selected node must be a board node, as the cast requires; nodes are
                // gathered first for the same row-shift reason as in group deletion.
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)selectNodes[i]
                        .getUserObject();
                if (bdData.activateGroup != null)
                {
                    bdData.activateGroup.remove(bdData);
                }
                treeModel.removeNodeFromParent(selectNodes[i]);
            }

            objectTree.updateUI();
            bdTable.repaint();

        }

    };

    /**
     * Board struct used for board-table rows: it maps the GRP_COL_* indices to cell values and
     * gives a readable label.
     */
    class TKGroupBoardStruct extends TKSWPBoardDataStruct
    {
        public TKGroupBoardStruct()
        {
            super();
        }

        /**
         * Unknown columns, and the group column of an ungrouped board, yield an empty string.
         */
        public Object getValueAt(int column)
        {
            Object retValue = "";
            switch (column)
            {
                case GRP_COL_NE_NAME:
                    retValue = this.nedata.getNeName();
                    break;

                case GRP_COL_NE_TYPE:
                    retValue = this.nedata.neType;
                    break;

                case GRP_COL_SLOT_ID:
                    // The slot is returned as a BigInteger object, not a String, so the cell holds
                    // a number.
                    retValue = BigInteger.valueOf(this.board.slotID);
                    break;

                case GRP_COL_BORDER_TYPE:
                    retValue = this.board.boardType;
                    break;

                case GRP_COL_GROUP:
                    // The group name is read from the live group object, so a rename shows up
                    // after a repaint.
                    if (activateGroup != null)
                    {
                        retValue = activateGroup.groupName;
                    }
                    break;

                default:
                    break;
            }

            return retValue;
        }

        /**
         * Label format is NE name, underscore, slot, dash, board type; for example, NE "NE1", slot
         * 5 and type "X" give "NE1_5-X".
         */
        public String toString()
        {
            return this.nedata.neName + "_" + this.board.slotID + "-" + this.board.boardType;
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define cancel order
    // //////////////////////////////////////////////////////////////////////////////////////////
    protected AbstractAction actionCancelOrd = new AbstractAction(res
            .getString("ButtonCancelOrder"))
    {
        // Clears the sequence of every selected NE row; an empty string is how the table shows "no
        // order".
        public void actionPerformed(ActionEvent e)
        {
            if (null != neTable.getCellEditor())
            {
                neTable.getCellEditor().stopCellEditing();
            }

            int[] selectRows = neTable.getSelectedRows();

            for (int i = 0; i < selectRows.length; i++)
            {
                // Writes directly to the model, so rows with an invalid NE state are cleared too,
                // even though they cannot be edited by hand.
                neTableModel.setValueAt("", selectRows[i], NE_COL_SEQUENCE);
            }
            neTable.repaint();
        }
    };

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Define set order
    // //////////////////////////////////////////////////////////////////////////////////////////
    protected AbstractAction actionSetOrd = new AbstractAction(res
            .getString("ButtonSetOrder"))
    {
        // Asks once for an order value and writes it to the sequence column of every selected NE
        // row.
        public void actionPerformed(ActionEvent e)
        {
            if (null != neTable.getCellEditor())
            {
                neTable.getCellEditor().stopCellEditing();
            }

            // The code reads the value right after setVisible returns, so orderDialog must be
            // modal for the value to be there.
            orderDialog.setVisible(true);
            int value = orderDialog.getValue();
            // A negative value is taken as cancel, and no rows change.
            if (value < 0)
            {
                return;
            }

            int[] selectRows = neTable.getSelectedRows();

            Integer intValue = new Integer(value);
            for (int i = 0; i < selectRows.length; i++)
            {
                // Zero clears the cell, just as actionCancelOrd does; for example, 3 writes
                // Integer 3 to each selected row, while 0 writes an empty string.
                if (intValue.intValue() == 0)
                {
                    neTableModel.setValueAt("", selectRows[i], NE_COL_SEQUENCE);
                }
                else
                {
                    neTableModel.setValueAt(intValue, selectRows[i], NE_COL_SEQUENCE);
                }
            }
            neTable.repaint();
        }
    };

    // /////////////////////////////////////////////////////////////////////////////////////////
    // define listener.
    // //////////////////////////////////////////////////////////////////////////////////////////
    protected TreeSelectionListener treeSelectionListener = new TreeSelectionListener()
    {
        // Decides whether Up and Down apply: both start enabled and are switched off by each
        // failing rule. Callers pass a null event after changing the tree, and this method does
        // not use the event.
        public void valueChanged(TreeSelectionEvent e)
        {
            if (null != bdTable.getCellEditor())
            {
                bdTable.getCellEditor().stopCellEditing();
            }

            // enable buttons at first
            btnUp.setEnabled(true);
            btnDown.setEnabled(true);

            int[] selectRows = objectTree.getSelectionRows();
            if (selectRows == null || selectRows.length == 0)
            {
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
                return;
            }

            // Sorting makes selectRows[0] the topmost and the last entry the bottom-most selected
            // row, whatever order the user clicked in.
            Arrays.sort(selectRows);
            // When the topmost selection is on row 1, Up is disabled; when the bottom-most is the
            // tree's last row, Down is disabled.
            if (selectRows[0] == 1)
            {
                btnUp.setEnabled(false);
            }

            if (selectRows[selectRows.length - 1] == objectTree.getRowCount() - 1)
            {
                btnDown.setEnabled(false);
            }

            if (!btnUp.isEnabled() && !btnDown.isEnabled())
            {
                return;
            }

            // Any selected node that is not a group, such as a board or the button node, disables
            // both buttons, since only whole groups move.
            for (int i = 0; i < selectRows.length; i++)
            {
                TreePath selectPath = objectTree.getPathForRow(selectRows[i]);
                DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath
                        .getLastPathComponent();
                int objType = getObjectType(selectNode.getUserObject());
                if (objType != NODE_TYPE_GROUP)
                {
                    btnUp.setEnabled(false);
                    btnDown.setEnabled(false);
                    return;
                }
            }
            int fristIndex = selectRows[0];
            int endIndex = selectRows[selectRows.length - 1];

            TreePath selectPath = objectTree.getPathForRow(fristIndex);
            DefaultMutableTreeNode firstNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            selectPath = objectTree.getPathForRow(endIndex);
            DefaultMutableTreeNode endNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            // Converts tree rows to child positions under root, because expanded board rows
            // between groups make row numbers differ from group positions.
            fristIndex = root.getIndex(firstNode);
            endIndex = root.getIndex(endNode);

            // The selected groups must be contiguous under root. For example, selecting the groups
            // at indices 1 and 3 gives 3 - 1 + 1 = 3 > 2 selected, so both buttons are disabled.
            if (endIndex - fristIndex + 1 > selectRows.length)
            {
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }

            // The last root child has nothing below it to swap with.
            if (endIndex == root.getChildCount() - 1)
            {
                btnDown.setEnabled(false);
            }

            // The invalid-state checks run only for buttons still enabled; each call looks at the
            // neighbour group on that side and at the selected groups.
            if (btnDown.isEnabled())
            {
                btnDown.setEnabled(canMoveSelectedGroup(false, false));
            }

            if (btnUp.isEnabled())
            {
                btnUp.setEnabled(canMoveSelectedGroup(true, false));
            }
        }
    };

    /**
     * True when any board in the group has an invalid board status; an empty group is never
     * invalid.
     */
    protected boolean isInvalidGroup(TKSWPActivateGroupInfo group)
    {
        for (int j = 0; j < group.size(); j++)
        {
            TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct)group.getBoardList().get(j);
            if (isInvalidBdState(boardData.status))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether the selected group can move up or down. Check the prev group when move up, the
     * next group when move down, and all groups from the first selected row on when for delete.
     */
    protected boolean canMoveSelectedGroup(boolean up, boolean isDelete)
    {
        // The selection must be non-empty and, outside delete mode, made of root children, because
        // getChildBefore and getChildAfter reject nodes that are not children of root.
        int[] selectRows = objectTree.getSelectionRows();
        boolean canMoveGroup = true;

        Arrays.sort(selectRows);

        int nextIndex = -1;
        int rowCount = objectTree.getRowCount();

        if (isDelete == false)
        {
            DefaultMutableTreeNode nextNode = null;
            DefaultMutableTreeNode selectNode = null;

            // Moving up swaps with the root child just before the first selected group; moving
            // down swaps with the one just after the last.
            if (up)
            {
                // check the group before the first selected one
                nextIndex = selectRows[0];
                TreePath selectPath = objectTree.getPathForRow(nextIndex);
                selectNode = (DefaultMutableTreeNode)selectPath.getLastPathComponent();
                // Null at either end of root's children, in which case there is no neighbour
                // check.
                nextNode = (DefaultMutableTreeNode)root.getChildBefore(selectNode);
            }
            else
            {
                // check the group after the last selected one
                nextIndex = selectRows[selectRows.length - 1];
                TreePath selectPath = objectTree.getPathForRow(nextIndex);
                selectNode = (DefaultMutableTreeNode)selectPath.getLastPathComponent();
                nextNode = (DefaultMutableTreeNode)root.getChildAfter(selectNode);
            }

            // can't move past an invalid group.
            if (nextNode != null)
            {
                // The neighbour is cast as a group, so it must be a group node; an invalid
                // neighbour blocks the move.
                TKSWPActivateGroupInfo nextGroup = (TKSWPActivateGroupInfo)nextNode
                        .getUserObject();
                if (isInvalidGroup(nextGroup))
                {
                    return false;
                }
            }
        }
        else
        {
            nextIndex = selectRows[0];

            // when delete check the groups from the first selected row on
            for (int i = nextIndex; i < rowCount; i++)
            {
                // In delete mode every row from the first selected one to the end of the tree is
                // scanned, and any invalid group among them returns false; board rows and the
                // button node are skipped by the type check.
                TreePath nextPath = objectTree.getPathForRow(i);
                DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode)nextPath
                        .getLastPathComponent();
                int objectType = getObjectType(nextNode.getUserObject());
                if (objectType == NODE_TYPE_GROUP)
                {
                    TKSWPActivateGroupInfo nextGroup = (TKSWPActivateGroupInfo)nextNode
                            .getUserObject();
                    if (isInvalidGroup(nextGroup))
                    {
                        return false;
                    }
                }
            }
        }

        // check all the selected rows when move they up down
        for (int i = 0; i < selectRows.length; i++)
        {
            // Finally, an invalid group inside the selection itself blocks the move as well.
            TreePath selectPath = objectTree.getPathForRow(selectRows[i]);
            DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            int objType = getObjectType(selectNode.getUserObject());
            if (objType == NODE_TYPE_GROUP)
            {
                TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)selectNode.getUserObject();
                if (isInvalidGroup(group))
                {
                    canMoveGroup = false;
                    break;
                }
            }
        }

        return canMoveGroup;

    }

    /**
     * Shared by every TKGroupMenuItem: it moves the selected board-table rows into the item's
     * group and, if they moved, rebuilds the tree.
     */
    protected ActionListener groupActionListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            TKGroupMenuItem menuItem = (TKGroupMenuItem)e.getSource();
            TKSWPActivateGroupInfo groupInfo = menuItem.groupInfo;
            if (updateGroupWithBoardSelected(groupInfo))
            {
                updateGroupTree();
            }
        }
    };

    /**
     * Popup menu entry tied to one group object; its text is the group's name when the item is
     * created.
     */
    class TKGroupMenuItem extends TKMenuItem
    {
        public TKSWPActivateGroupInfo groupInfo = null;

        public TKGroupMenuItem(TKSWPActivateGroupInfo groupInfo)
        {
            this.groupInfo = groupInfo;
            this.setText(groupInfo.groupName);
            // Registering the shared listener here means each new item works without further
            // wiring.
            this.addActionListener(groupActionListener);
        }
    }

    /**
     * Swaps the center view to match the radio buttons: the group radio shows panelGroup, anything
     * else shows panelNe.
     */
    protected ActionListener switchActionListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            JPanel oldViewPanel = currentPanel;
            if (rbtGrp.isSelected())
            {
                currentPanel = panelGroup;
            }
            else
            {
                currentPanel = panelNe;
            }

            // Re-clicking the current radio button does nothing, so the panel is not removed and
            // added again.
            if (oldViewPanel == currentPanel)
            {
                return;
            }
            if (oldViewPanel != null)
            {
                centerPanel.remove(oldViewPanel);
            }
            centerPanel.add(currentPanel, BorderLayout.CENTER);
            // revalidate is needed after changing a container's children so the layout picks up
            // the new panel before it is repainted.
            centerPanel.revalidate();
            centerPanel.repaint();
        }
    };

    // move the group above the selection below it
    protected AbstractAction actionGroupUp = new AbstractAction()
    {
        // Moves the selected block of groups up by moving the group just above the block to just
        // below it. For example, with children [A,B,C,D] and B,C selected, A goes to index 2,
        // giving [B,C,A,D].
        public void actionPerformed(ActionEvent e)
        {
            int[] rows = objectTree.getSelectionRows();
            Arrays.sort(rows);
            int fristIndex = rows[0];
            int endIndex = rows[rows.length - 1];

            TreePath selectPath = objectTree.getPathForRow(fristIndex);
            DefaultMutableTreeNode firstNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            selectPath = objectTree.getPathForRow(endIndex);
            DefaultMutableTreeNode endNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            // Row numbers become child positions under root, as in the selection listener.
            fristIndex = root.getIndex(firstNode);
            endIndex = root.getIndex(endNode);

            // moveToRow is the old index of the last selected group, which is where the moved
            // group lands once the node above has been removed.
            int moveRow = fristIndex - 1;
            int moveToRow = endIndex;
            if (moveRow < 0)
            {
                return;
            }

            DefaultMutableTreeNode moveNode = (DefaultMutableTreeNode)root.getChildAt(moveRow);
            TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)moveNode.getUserObject();
            // A fresh node is built from the group data; createGroupNode also drops stale boards
            // and appends the node to root, so insert below detaches it again.
            DefaultMutableTreeNode newNode = createGroupNode(group);
            try
            {
                // A failure to remove the old node is only traced; insertion still goes ahead.
                treeModel.removeNodeFromParent(moveNode);
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
            }
            // Continuing the example: after A' is appended and A removed, the children are
            // [B,C,D,A']; inserting A' at 2 gives [B,C,A',D].
            root.insert(newNode, moveToRow);
            objectTree.updateUI();
            treeSelectionListener.valueChanged(null);
        }
    };

    // move the group below the selection above it
    protected AbstractAction actionGroupDown = new AbstractAction()
    {
        // Mirror of actionGroupUp: the group just below the selected block moves to the block's
        // first position. For example, with [A,B,C,D] and A,B selected, C goes to index 0, giving
        // [C,A,B,D].
        public void actionPerformed(ActionEvent e)
        {
            int[] rows = objectTree.getSelectionRows();
            Arrays.sort(rows);
            int fristIndex = rows[0];
            int endIndex = rows[rows.length - 1];

            TreePath selectPath = objectTree.getPathForRow(fristIndex);
            DefaultMutableTreeNode firstNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            selectPath = objectTree.getPathForRow(endIndex);
            DefaultMutableTreeNode endNode = (DefaultMutableTreeNode)selectPath
                    .getLastPathComponent();

            fristIndex = root.getIndex(firstNode);
            endIndex = root.getIndex(endNode);

            // Returns when the block already ends at the last root child and there is no group
            // below it.
            int moveRow = endIndex + 1;
            int moveToRow = fristIndex;
            if (moveRow > root.getChildCount() - 1)
            {
                return;
            }

            DefaultMutableTreeNode moveNode = (DefaultMutableTreeNode)root.getChildAt(moveRow);
            TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)moveNode.getUserObject();
            DefaultMutableTreeNode newNode = createGroupNode(group);
            try
            {
                treeModel.removeNodeFromParent(moveNode);
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
            }
            // The new node was appended by createGroupNode and the old one removed, so inserting
            // at fristIndex puts the moved group right before the selected block.
            root.insert(newNode, moveToRow);
            objectTree.updateUI();
            treeSelectionListener.valueChanged(null);
        }
    };

    /**
     * Grays out NEs in an invalid state, and gives the editable column 2 a white background for
     * valid NEs.
     */
    class ActOrdCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            TKSWPNEDataStruct neData = (TKSWPNEDataStruct)neTableModel.getValueAt(row, 0);

            if (isInvalidNEState(neData.status))
            {
                // The color is set before calling super, which returns this same label configured
                // for the cell.
                this.setForeground(UIManager.getColor("controlShadow"));
            }
            else
            {
                if (column == 2)
                {
                    this.setBackground(Color.WHITE);
                }
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);
        }
    }

    /**
     * Grays out board rows whose status is in the invalid set; a new instance per cell keeps that
     * color from spreading to other rows.
     */
    class BoardGroupCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)bdTableModel.getRow(row);
            if (isInvalidBdState(bdData.status))
            {
                this.setForeground(UIManager.getColor("controlShadow"));
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);
        }
    }

    /**
     * Drop target on the group tree: it tracks which group node is under the pointer and approves
     * or refuses the drop, while BoardDragSourceListener.dragDropEnd does the regrouping.
     */
    class TreeDropTargetListener implements DropTargetListener
    {
        private JTree jTree1;

        public TreeDropTargetListener(JTree jTree)
        {
            jTree1 = jTree;
        }

        /**
         * Shows the copy-drop cursor as soon as a drag enters the tree.
         */
        public void dragEnter(DropTargetDragEvent event)
        {
            DCFrameWorkUtil.setCursor(jTree1, DragSource.DefaultCopyDrop);
        }

        /**
         * Leaving the tree restores the cursor and clears the highlighted target, so a drop
         * elsewhere cannot regroup boards.
         */
        public void dragExit(DropTargetEvent event)
        {
            DCFrameWorkUtil.setCursor(jTree1, Cursor.getDefaultCursor());
            updateDragNode(null);
        }

        public void dragOver(DropTargetDragEvent event)
        {

            // Locations between or below rows give -1; the previous target then stays highlighted.
            int row = jTree1.getRowForLocation(event.getLocation().x, event.getLocation().y);
            if (row == -1)
            {
                return;
            }

            DefaultMutableTreeNode node = (DefaultMutableTreeNode)jTree1.getPathForRow(row)
                    .getLastPathComponent();
            int objType = getObjectType(node.getUserObject());

            // Only group nodes can become targets; hovering over a board or button node keeps the
            // last group highlighted.
            if (objType != NODE_TYPE_GROUP)
            {
                return;
            }

            DCFrameWorkUtil.setCursor(jTree1, Cursor.getDefaultCursor());

            // The target is recorded before the action check, so a rejected drag can still leave
            // the node highlighted until dragExit clears it.
            updateDragNode(node);

            if (!isDragAcceptable(event))
            {
                event.rejectDrag();
                return;
            }

        }

        public void dropActionChanged(DropTargetDragEvent event)
        {

            if (!isDragAcceptable(event))
            {
                event.rejectDrag();
                return;
            }

        }

        /**
         * Approves the drop only for copy or move actions and only when a group node is
         * highlighted; dropComplete(true) lets the source listener see getDropSuccess as true.
         */
        public void drop(DropTargetDropEvent event)
        {
            DCFrameWorkUtil.setCursor(jTree1, Cursor.getDefaultCursor());

            if (!isDropAcceptable(event))
            {
                event.rejectDrop();
                return;
            }

            // No highlighted group means nothing to drop onto; the drop is reported as failed.
            if (treeNodeRenderer.getDragNode() == null)
            {
                updateDragNode(null);
                event.dropComplete(false);
                return;
            }

            event.dropComplete(true);

        }

        /**
         * Tests the action bits against copy or move: a move action ANDed with the copy-or-move
         * mask is non-zero and accepted, while a link-only action gives 0 and is rejected.
         */
        public boolean isDragAcceptable(final DropTargetDragEvent event)
        {
            return ((event.getDropAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) != 0);
        }

        public boolean isDropAcceptable(final DropTargetDropEvent event)
        {
            return ((event.getDropAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) != 0);
        }
    }

    /**
     * Escape, on key release, disposes the whole dialog; TKGroupPanel adds it to its JComponent
     * descendants so it works whichever one has focus.
     */
    protected KeyAdapter escKa = new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                dispose();
            }
        }
    };

    // /////////////////////////////////////////////////////////////////////////////////////////
    // define constructor.
    // //////////////////////////////////////////////////////////////////////////////////////////
    public TKSWPSequenceSetDialogDef()
    {
    }

    public TKSWPSequenceSetDialogDef(JFrame mainFrame, String title, boolean modal)
    {
    }

    /**
     * Group view: a split pane with the group tree and its Up, Down and new-group buttons on the
     * left, and the board table on the right.
     */
    class TKGroupPanel extends JPanel
    {
        BorderLayout borderLayoutGroup1 = new BorderLayout();

        JSplitPane jSplitPane1 = new JSplitPane();

        JPanel jPanelGroup1 = new JPanel();

        JScrollPane jScrollPaneGroup1 = new JScrollPane();

        BorderLayout borderLayoutGroup2 = new BorderLayout();

        JScrollPane jScrollPaneGroup2 = new JScrollPane();

        JPanel jPanelGroup2 = new JPanel();

        JPanel jPanelGroup3 = new JPanel();

        BorderLayout borderLayoutGroup3 = new BorderLayout();

        public TKGroupPanel()
        {
            jbInit();
            // The key listener is added after jbInit so the components created there receive it.
            TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

        }

        void jbInit()
        {
            this.setLayout(borderLayoutGroup1);
            jPanelGroup1.setLayout(new GridBagLayout());
            jPanelGroup2.setLayout(borderLayoutGroup3);
            jSplitPane1.setDividerSize(5);

            btnUp.setText(res.getString("Button_Up"));
            btnDown.setText(res.getString("Button_Down"));
            // This command tells actionNewGroup the request came from the tree button, so the new
            // group starts empty.
            btnGroup.setActionCommand(CMD_NEW_GROUP_TREE_BUTTON);
            btnGroup.setText(res.getString("NewGroup") + "...");

            btnGroup.setName("_Button_NewGroup");
            btnUp.setName("_Button_Up");
            btnDown.setName("_Button_Down");

            // Both buttons start disabled until treeSelectionListener finds a selection that can
            // move.
            btnUp.setEnabled(false);
            btnDown.setEnabled(false);

            Insets insets = new Insets(0, 5, 0, 5);
            btnDown.setMargin(insets);
            btnUp.setMargin(insets);
            btnGroup.setMargin(new Insets(0, 0, 0, 0));

            // Up and Down are registered under one align mark and aligned together.
            String alignMark = "button12";
            TKComponentToolkit.addAlignComponent(alignMark, btnUp);
            TKComponentToolkit.addAlignComponent(alignMark, btnDown);
            TKComponentToolkit.alignComponents(alignMark, 0);

            // group panel
            this.add(jSplitPane1, BorderLayout.CENTER);

            // group panel--double split pane
            jSplitPane1.add(new JScrollPane(jPanelGroup1), JSplitPane.LEFT);

            // The tree's scroll pane has weighty 1.0 and fills the space, while the empty top
            // panel and the button row keep their preferred heights.
            jPanelGroup1.add(
                    new JPanel(),
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 4), 0, 0));

            jPanelGroup1.add(jScrollPaneGroup2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 4), 0,
                    0));

            jPanelGroup1.add(jPanelGroup2, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 4, 4),
                    0, 0));

            // A 10x10 preferred size keeps the tree's scroll pane from demanding its full content
            // size, so the grid bag sizes it from the space left over.
            jScrollPaneGroup2.setPreferredSize(new Dimension(10, 10));
            jScrollPaneGroup2.getViewport().add(objectTree, null);

            jPanelGroup2.add(jPanelGroup3, BorderLayout.WEST);
            jPanelGroup3.add(btnUp, null);
            jPanelGroup3.add(btnDown, null);
            jPanelGroup3.add(new JLabel("  "), null);
            jPanelGroup3.add(btnGroup, null);
            jSplitPane1.add(jScrollPaneGroup1, JSplitPane.RIGHT);
            jScrollPaneGroup1.getViewport().add(bdTable, null);
            // Places the divider 232 pixels from the left, which is the tree side's starting
            // width.
            jSplitPane1.setDividerLocation(232);

        }
    }

    /**
     * order cell editor.
     */
    class TKOrderCellEditor extends TKTableCellEditor
    {

        /**
         * Editor that neTable uses for column 2; it passes fixed values 0, 1 and 9999 to
         * TKTableCellEditor.
         */
        public TKOrderCellEditor()
        {
            super(0, 1, 9999);
        }
    }

}
