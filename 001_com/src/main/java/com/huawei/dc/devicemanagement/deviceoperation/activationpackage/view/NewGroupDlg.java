/*
 * Builds one new board group from a tree of devices and their boards that the user ticks, then
 * writes the result back into the caller's vector. The caller passes a vector holding the group,
 * device and board lists at indexes 0, 1 and 2. populateDataInTable hangs each board under a
 * deduplicated device node, and every keyword search rebuilds that tree. Ticks live in each row's
 * select flag. Mouse presses on the tree and the column-header checkbox set those flags, mirror
 * chosen boards into newGroupList and the right-hand table, then recompute the header's all, part
 * or none state. On OK, every ticked board gets the new group id, a group node is added and the
 * dialog is disposed.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.policy.view.advanced.CheckBoxHeader;
import com.huawei.dc.taskmgmt.view.common.NewGroupPanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

/**
 * add the new group for activation package. the groupType single(manual) and multi
 * has seach function.
 */
public class NewGroupDlg extends NewGroupPanel
{
    /**
     * Board nodes chosen so far, kept in step with the rows of the right-hand table by
     * addDataToTable and removeDataToTable; OK refuses to go on while it is empty.
     */
    private Vector newGroupList=new Vector(); //新组对话框,选择的单板的集合

    /**
     * The caller's vector of three lists (groups, devices, boards). populateDataInTable reads it
     * and the OK handler refills it in place, so the caller sees the result through the same
     * object.
     */
    private Vector dataList;
    private Vector groupList;//所有分组的集合
    private Vector devList;//所有设备的集合
    private Vector boardList;//所有单板的集合

    // 是否已有手工分组
    private boolean isSimTask;
    /**
     * Id given to the new group and the number appended to its default name.
     */
    private int groupCount;

    /**
     * With a manual group already present the given count is used as is, otherwise it is raised by
     * one: a count of 3 gives suffix and group id 4 without a manual group, or 3 with one.
     * m_oSortTreeTable, declared further down, is already set by the time addCheckBoxHeader runs,
     * because field initializers run before the constructor body.
     */
    public NewGroupDlg(Vector dataList,int groupCount,boolean isHaveManualGroup)
    {
        addKeyWordFilter();
        this.dataList = dataList;
        this.isSimTask =isHaveManualGroup;
        if (isHaveManualGroup)
        {
            this.groupCount = groupCount;
        }
        else
        {
            this.groupCount = groupCount + 1;
        }
        JTextField text = super.getGroupNameText();
        text.setName("ActivationPackage_NewGroupDlg_text");
        text.setText(ResourceManager.getInstance().getResString("GROUP")+this.groupCount);
        initializeKeyStrokeActions();
        addCheckBoxHeader();
        populateDataInTable(null);
    }

    // 初始化checkBoxHeader
    private void addCheckBoxHeader()
    {
        // Puts a CheckBoxHeader on the resource-name column and routes its item events to
        // ChckBoxHeaderItemLstner; the header is made 28 pixels high at the table's current width.
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oResName = m_oSortTreeTable.getColumnModel().getColumn(RESOURCE_NAME_COLUMN);

        m_oSortTreeTable.getTableHeader().setPreferredSize(
                new Dimension(m_oSortTreeTable.getSize().width, 28));
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true, this, m_oSortTreeTable.getTableHeader().getBackground(),
                RESOURCE_NAME_COLUMN);
        oResName.setHeaderRenderer(m_oCheckBoxHeader);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.taskmgmt.view.common.NewGroupPanel#okButtonActionPerfromed()
     */
    @Override
    public void okButtonActionPerfromed()
    {
        // With nothing chosen, an information message is shown and the dialog stays open.
        if(newGroupList.size()<1 )
        {
            //没有选中数据时，显示提示
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("Error_Code_909"),
                    ResourceManager.getInstance().getResString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
           return ;
        }

        // 新建组，把新建的分组添加到所有分组的集合中并且重新设置下面的所有节点的isSelelct属性
        RowData newGroupInfo = new RowData(groupCount,-1,"",null, 1);
        // The new group's row carries groupCount as its first constructor value and is wrapped in
        // a tree node.
        TreeTableNode newGroupNode = new TreeTableNode(newGroupInfo);
        // When a manual group exists, the node is inserted at index groupCount-1, so the group
        // list must already hold at least that many entries; otherwise it is appended. Example:
        // groupCount 3 inserts at index 2.
        if(isSimTask)
        {
            this.groupList.add(groupCount-1,newGroupNode);
        }
        else
        {
            this.groupList.add(newGroupNode);
        }

        // 把所有设备下面的节点的isSelect属性重置为false
        for(int i=0;i<devList.size();i++)
        {
            TreeTableNode devNode = (TreeTableNode)devList.get(i);
            RowData devNodeInfo = (RowData)devNode.getUserObject();
            if(devNodeInfo.getIsSelect())
            {
                devNodeInfo.setIsSelect(false);
            }
        }

        // 把所有选中的节点的groupid设置为当前新建的分组的groupid,然后把选中属性重置为false
        int boardCount = boardList.size();
        // Boards are picked by their select flag rather than by newGroupList, so a board ticked
        // earlier and then hidden by a keyword search still joins the group.
        for(int i =0;i<boardCount;i++)
        {
            TreeTableNode boardNode = (TreeTableNode)boardList.get(i);
            RowData boardNodeInfo = (RowData)boardNode.getUserObject();
            if(boardNodeInfo.getIsSelect())
            {
                boardNodeInfo.setGroupId(groupCount);
                boardNodeInfo.setIsSelect(false);
            }
        }
        // The same three list objects are put back in the order 0, 1, 2 so the caller can read
        // them by index as before.
        dataList.removeAllElements();
        dataList.add(groupList);
        dataList.add(devList);
        dataList.add(boardList);
        // By this point every device flag and every board flag is false.
        dispose();
    }

    /**
     * 注册ESC键取消对话框
     */

    private void initializeKeyStrokeActions()
    {

        // Binds Escape to the same path as the cancel button.
        ActionListener m_oEscKeyHandler = createActionListenerForEscape();
        KeyStroke m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.taskmgmt.view.common.NewGroupPanel#createActionListenerForEscape()
     */
    @Override
    protected ActionListener createActionListenerForEscape()
    {
        ActionListener oEscKeyHandler = new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancelButtonActionPerfromed();
            }
        };
        return oEscKeyHandler;
    }

    /**
     * <简要描述> 注册键盘action
     * 
     * @param oKeyStroke
     * @param oKeyHandler
     * registerKeyBoardActionFor
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
    {
        // WHEN_IN_FOCUSED_WINDOW makes the binding fire whichever component inside the dialog
        // holds focus.
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.taskmgmt.view.common.NewGroupPanel#cancelButtonActionPerfromed()
     */
    @Override
    public void cancelButtonActionPerfromed()
    {
        // The flag is set before the superclass handler runs, so callers can ask isCancelPressed
        // afterwards to tell cancel from OK.
        setCancelPressed(true);
        super.cancelButtonActionPerfromed();
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#
     * getStrColumnNamesByTree()
     */
    @Override
    public String[] getStrColumnNamesByTree()
    {
        // Two column headers for the board tree; the first column holds the tree itself, as
        // getArrColumnTypes declares.
        String[] strColumnNames = new String[]
        {
                ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("CURRENT_GROUP"),
        };
        return strColumnNames;
    }
    
    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#
     * getStrColumnNamesByTable()
     */
    @Override
    public String[] getStrColumnNamesByTable()
    {
        // Headers for the right-hand table, matching the first three values addDataToTable puts in
        // each row.
        String[] strColumnNames = new String[]
        {
                ResourceManager.getInstance().getResString("DEVICE_NAME"),
                ResourceManager.getInstance().getResString("BOARD_NALE"),
                ResourceManager.getInstance().getResString("BOARD_TYPE_T2000"),
        };
        return strColumnNames;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#getArrColumnTypes()
     */
    @Override
    public Class[] getArrColumnTypes()
    {
        Class[] arrColumnTypes = new Class[]
        {
                TreeTableModel.class, String.class, String.class,
        };
        return arrColumnTypes;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.taskmgmt.view.common.NewGroupPanel#getMethodBoardTreeNames
     * ()
     */
    @Override
    public String[] getMethodBoardTreeNames()
    {
        return RowData.getMethodBoardTreeNames();
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#
     * getArrEditableColumns()
     */
    @Override
    public boolean[] getArrEditableColumns()
    {
        // Only column 0, the tree column, is editable.
        boolean[] arrEditableColumns = new boolean[]
        {
                true, false,
        };
        return arrEditableColumns;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#
     * getArrSortableColumns()
     */
    @Override
    public boolean[] getArrSortableColumns()
    {
        // Neither tree column is sortable.
        boolean[] arrSortableColumns = new boolean[]
        {
                false, false,
        };
        return arrSortableColumns;
    }

    @Override
    public String getRightTitle()
    {
        return ResourceManager.getInstance().getResString("BORAD_TREE");
    }

    @Override
    public String getLeftTitle()
    {
        return ResourceManager.getInstance().getResString("SELECTED_BOARDS");
    }
    
    // 填充左右面板
    private void populateDataInTable(String strKeyWord)
    {
        // 清空父节点所有节点
        removeAllChildren();
        //0,1,2 groupList,deviceList,boardList
        groupList = (Vector)this.dataList.get(0);
        // The caller's lists are read again on every rebuild, so changes made to them between
        // searches show up in the tree.
        devList = (Vector)this.dataList.get(1);
        boardList = (Vector)this.dataList.get(2);

        //把父节点所有的设备放入设备Vec里，过滤相同的设备
        Vector devVec = new Vector();
        // Device nodes are deduplicated by device id in a linear scan, so only the first node for
        // each id goes under the root; for example ids 7, 7, 9 give two device rows.
        for(int i=0;i<devList.size();i++)
        {
            TreeTableNode devNodeBase = (TreeTableNode)devList.get(i);
            RowData devNodeBaseInfo = (RowData)devNodeBase.getUserObject();
            boolean isExist = false;
            for(int j=0;j<devVec.size();j++)
            {
                TreeTableNode devNode = (TreeTableNode)devVec.get(j);
                RowData devNodeInfo = (RowData)devNode.getUserObject();
                if(devNodeBaseInfo.getDeviceId()==devNodeInfo.getDeviceId())
                {
                    isExist = true;
                    break;
                }
            }
            if(!isExist)
            {
                devVec.add(devNodeBase);
                super.getRootNode().add(devNodeBase);
            }
        }

        // Taken once here, the count covers only the device rows just added.
        int devCount = super.getRootNode().getChildCount();

        // 把所有单板加到设备下面
        for(int i=0;i<boardList.size();i++)
        {
            TreeTableNode boardNode = (TreeTableNode)boardList.get(i);
            RowData boardNodeInfo = (RowData)boardNode.getUserObject();

            // A board goes under the device with its id unless the keyword filters it out. The
            // continue only skips that device, and since ids were deduplicated no other device
            // matches, so a filtered board stays out of the tree.
            for(int j=0;j<devCount;j++)
            {
                TreeTableNode devNode = (TreeTableNode)super.getRootNode().getChildAt(j);
                RowData devNodeInfo = (RowData)devNode.getUserObject();
                if(boardNodeInfo.getDeviceId()==devNodeInfo.getDeviceId())
                {
                    if(bNeedToFilter(boardNodeInfo.toString(),strKeyWord))
                    {
                        continue;
                    }
                    devNode.add(boardNode);
                    break;
                }
            }
        }
        //更新单板树
        updateBoardTree(devCount);
        // Empty devices are pruned before the view refresh.
        updateTableView();
    }

    /**
     * <简要描述> 设备结点下没有有效的单板类型，其设备结点要删除
     * 
     * @param devCount
     * updateBoardTree
     */
    private void updateBoardTree(int devCount)
    {
        // Walks from the last device to the first so a removal does not shift the indexes still to
        // visit. A device left with no boards, such as one whose boards all failed the keyword, is
        // dropped.
        for(int i=devCount-1;i>=0;i--)
        {
            TreeTableNode devNode = (TreeTableNode)super.getRootNode().getChildAt(i);
            if (devNode.getChildCount() == 0)
            {
                super.getRootNode().remove(i);
            }
        }
    }

    // 删除所有节点
    private void removeAllChildren()
    {
        // Device and board nodes come back from dataList on each rebuild, so each device is
        // emptied first; otherwise a reused device would keep boards that the new keyword filters
        // out.
        TreeTableNode oTreeTableNode = super.getRootNode();

        for (int i = 0; i < oTreeTableNode.getChildCount(); i++)
        {
            TreeTableNode oChildTreeTableNode = (TreeTableNode)oTreeTableNode.getChildAt(i);
            oChildTreeTableNode.removeAllChildren();
        }
        oTreeTableNode.removeAllChildren();
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#setCellRenderer(
     * javax.swing.JLabel, java.lang.Object)
     */
    @Override
    public void setCellRenderer(JLabel label, Object value)
    {
        // The user object may be null, in which case only the text is set.
        TreeTableNode node = (TreeTableNode)value;
        RowData nodeInfo = (RowData)node.getUserObject();
        if(nodeInfo != null)
        {
            ImageIcon m_oSelectIcon =null;
            // Selected rows get all.gif. An unselected device gets part.gif when at least one of
            // its boards is selected and noneselect.gif otherwise, as does an unselected board.
            if(!nodeInfo.getIsSelect())
            {
                if(nodeInfo.getNodeType()!=RowData.NODE_TYPE_IS_BOARD)
                {
                    int boardCount = node.getChildCount();
                    boolean allNotSelected = true;
                    for(int i=0;i<boardCount;i++)
                    {
                        TreeTableNode boardNode = (TreeTableNode)node.getChildAt(i);
                        RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                        if(boardNodeInfo.getIsSelect())
                        {
                            allNotSelected = false;
                            break;
                        }
                    }
                    if(!allNotSelected)
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("part.gif");
                    }else
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                    }
                }else
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                }
            }else
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
            }
            label.setIcon(m_oSelectIcon);
        }
        // 把值显示在label上
        label.setText(value.toString());
    }

    //从右面的表格中删除一个单板
    public void removeDataToTable(TreeTableNode node)
    {
        // A row is removed only if the node's ids are found in newGroupList. The table row is then
        // found by matching its first three columns to the device name, resource name and resource
        // type, and only the first match is removed.
        RowData nodeInfo = (RowData)node.getUserObject();

        // 判断所有选中的列表中是否有当前节点
        boolean isExist = isExistInList(nodeInfo);

        // 如果选中列表中有当前节点，把当前节点从选中列表和右面的表格中删掉
        if(isExist)
        {
            // 从选中列表中删除该节点
            newGroupList.remove(node);

            // 右面的表格中删除该节点
            int count = super.getSelectTableModel().getRowCount();

            // 遍历表格中所有行
            for(int i=0;i<count;i++)
            {

                //当设备名字，资源名称，资源类型的值都一样时，那么该节点就是要删除的
                if(super.getSelectTableModel().getValueAt(i, 0).equals(nodeInfo.getDevName())&&
                        super.getSelectTableModel().getValueAt(i, 1).equals(nodeInfo.getResourceName())
                        &&super.getSelectTableModel().getValueAt(i, 2).equals(nodeInfo.getResourceType()))
                {
                    super.getSelectTableModel().removeRow(i);
                    return;
                }
            }
        }
    }

    //在右面的表格中添加一个单板
    public void addDataToTable(TreeTableNode node)
    {
        // Adding is skipped when a node with the same group, device and board ids is already
        // chosen, so ticking a device whose board is already chosen adds no second row.
        RowData nodeInfo = (RowData)node.getUserObject();

        // 判断所有选中的列表中是否有当前节点
        boolean isExist = isExistInList(nodeInfo);

        // 如果选中列表中没有当前节点，把当前节点加入到选中列表和右面的表格中
        if(!isExist)
        {
            // 添加当前节点到选中列表中
            newGroupList.add(node);

            // 添加当前节点到右面的表格中
            Vector data = new Vector();
            data.add(nodeInfo.getDevName());
            data.add(nodeInfo.getResourceName());
            data.add(nodeInfo.getResourceType());
            // The RowData itself rides along as a fourth value after the three shown columns.
            data.add(nodeInfo);
            super.getSelectTableModel().addRow(data);
        }
    }

    /**
     * <简要描述> 判断所有选中的列表中是否有当前节点
     * 
     * @param nodeInfo
     * @return isExist
     * isExistInList
     */
    private boolean isExistInList(RowData nodeInfo)
    {
        // All three ids must be equal for a match. The scan keeps going after a hit, and an empty
        // list gives false.
        int  count = newGroupList.size();
        boolean isExist = false;
        for(int i=0;i<count;i++)
        {
            TreeTableNode baseNode = (TreeTableNode)newGroupList.get(i);
            RowData baseNodeInfo = (RowData)baseNode.getUserObject();
            if(baseNodeInfo.getGroupId()==nodeInfo.getGroupId()&&
                    baseNodeInfo.getDeviceId()==nodeInfo.getDeviceId()&&
                    baseNodeInfo.getBoardId()==nodeInfo.getBoardId())
            {
                isExist = true;
            }

        }
        return isExist;
    }

    /**
     * Toggles the select flag of the tree table's selected row, keeps newGroupList and the
     * right-hand table in step, then recomputes the header state.
     */
    @Override
    public void tree_MousePressed(MouseEvent oMouseEvent)
    {
        int x = oMouseEvent.getX();
        // The row comes from the table's selection, not from the press point; with no selected row
        // nothing happens.
        int arrSelectedRow = super.getTreeTable().getSelectedRow();

        if(arrSelectedRow < 0)
        {
            return;
        }

        TreePath oTreePath = super.getTreeTable().getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
        // Only presses within the checkbox icon's horizontal span count: 19 to 35 pixels for
        // devices and 39 to 55 for boards. A press at x = 40 toggles a board but is ignored on a
        // device; other node types are not checked by x.
        RowData nodeInfo = (RowData)oNode.getUserObject();

        // 点击位置不在选择框图标范围内时不处理
        if (nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_DEVICE
                && (x < 19 || x > 35))
        {
            return;
        }

        if (nodeInfo.getNodeType() == RowData.NODE_TYPE_IS_BOARD
                && (x < 39 || x > 55))
        {
            return;
        }

        // Ticking a device ticks all its boards; ticking a board also ticks its device once every
        // sibling is ticked.
        if(!nodeInfo.getIsSelect())
        {
            if(nodeInfo.getNodeType()==RowData.NODE_TYPE_IS_DEVICE)
            {
                int count = oNode.getChildCount();
                for(int i = 0;i<count ;i++)
                {
                    TreeTableNode boardNode = (TreeTableNode)oNode.getChildAt(i);
                    RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                    boardNodeInfo.setIsSelect(true);
                    addDataToTable(boardNode);
                }
                nodeInfo.setIsSelect(true);
            }else
            {
                nodeInfo.setIsSelect(true);
                addDataToTable(oNode);
                checkSelectAllChildBYDev(oNode);

            }
        }else
        {
            // Unticking a device unticks all its boards; unticking a board always unticks its
            // device, since the device can no longer be fully ticked.
            if(nodeInfo.getNodeType()==RowData.NODE_TYPE_IS_DEVICE)
            {
                int count = oNode.getChildCount();
                for(int i=0;i<count;i++)
                {
                    TreeTableNode boardNode = (TreeTableNode)oNode.getChildAt(i);
                    RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                    boardNodeInfo.setIsSelect(false);
                    removeDataToTable(boardNode);
                }
                nodeInfo.setIsSelect(false);
            }else
            {
                nodeInfo.setIsSelect(false);
                removeDataToTable(oNode);
                TreeTableNode parentNode = (TreeTableNode)oNode.getParent();
                RowData parentNodeInfo = (RowData)parentNode.getUserObject();
                parentNodeInfo.setIsSelect(false);
            }
        }
        // updateUI repaints the tree icons, then handleResNameItemChange(false) derives the header
        // state from the board flags without changing any.
        super.getTreeTable().updateUI();
        handleResNameItemChange(false);
    }

    /**
     * <简要描述> 设备下所有单板都选中时，设备也置为选中
     * @param oNode
     * checkSelectAllChildBYDev
     */
    private void checkSelectAllChildBYDev(TreeTableNode oNode)
    {
        // Only ever sets the parent's flag; if any sibling is unticked the parent is left as it
        // was. The loop does not stop at the first unticked board.
        boolean isSelectAll = true;
        TreeTableNode parentNode = (TreeTableNode)oNode.getParent();
        RowData parentNodeInfo = (RowData)parentNode.getUserObject();
        int boardCount = parentNode.getChildCount();
        for(int i=0;i<boardCount;i++)
        {
            TreeTableNode boardNode = (TreeTableNode)parentNode.getChildAt(i);
            RowData boardNodeInfo = (RowData)boardNode.getUserObject();
            if(!boardNodeInfo.getIsSelect())
            {
                isSelectAll= false;
            }
        }
        if(isSelectAll)
        {
            parentNodeInfo.setIsSelect(true);
        }
    }

    /**dialog cancel status*/
    private boolean m_bIsCancelPressed = false;

    /**
     * Sets the canceled status pressed.
     * 
     * @param bIsCancelPressed
     *            the canceled status to set
     */
    public void setCancelPressed(boolean bIsCancelPressed)
    {
        this.m_bIsCancelPressed = bIsCancelPressed;
    }

    /**
     * Checks if cancel is pressed.
     * 
     * @return the isCancelPressed
     */
    public boolean isCancelPressed()
    {
        return m_bIsCancelPressed;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#getCurrentContext()
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }

   /**
    * (non-Javadoc)
    * @see com.huawei.dc.taskmgmt.view.common.NewGroupPanel#setTreeNodeVisibleBySearchContent(java.lang.String)
    * @param strKeyWord strKeyWord
    * @return 无
    */
    @Override
    public void setTreeNodeVisibleBySearchContent(String strKeyWord)
    {
        // 搜索刷新
        populateDataInTable(strKeyWord);
        // The rebuild replaces the tree's rows, so the view and the header are refreshed to match
        // them.
        super.getTreeTable().updateUI();
        handleResNameItemChange(false);
    }

    /**
     * <简要描述> 单板名称不包含关键字时需要过滤
     * @param strBoardName
     * @param strKeyWord strKeyWord
     * @return 是否需要过滤
     */
    private boolean bNeedToFilter(String strBoardName,String strKeyWord)
    {
        // A null keyword keeps every board. Otherwise the test is a case-sensitive substring match
        // on the board's text: keyword "ab" keeps "xabz" but filters out "XABZ".
        if (null == strKeyWord)
        {
            return false;
        }
        if (strBoardName.contains(strKeyWord))
        {
            return false;
        }
        return true;
    }

    /**
     * Handles item events from the header checkbox. A change in the resource-name column selects
     * or clears every board, and the repaint is queued on the event thread so it runs after the
     * current event completes.
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (!(source instanceof CheckBoxHeader))
            {
                return;
            }
            int iColumnIndex = ((CheckBoxHeader)source).getColumn();

            switch (iColumnIndex)
            {
            case RESOURCE_NAME_COLUMN:
                handleResNameItemChange(true);
                break;
            default:
                break;
            }
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    m_oSortTreeTable.repaint();
                    m_oSortTreeTable.getTableHeader().repaint();
                }
            });
        }
    }
    
    // 内建常量
    private static final int RESOURCE_NAME_COLUMN = 0;

    // 头Srart内建常量
    private static final int ALL_SELECTED = 0;
    /**
     * With ALL_SELECTED, these are the values m_iSelectionType takes and CheckBoxHeader.updateIcon
     * receives.
     */
    private static final int PART_SELECTED = 1;
    private static final int NONE_SELECTED = 2;

    /**
     * Starts at NONE_SELECTED; rewritten by checkHeaderStatus, initHeadStatus and getHeardStatus.
     */
    private int m_iSelectionType = NONE_SELECTED;

    /**
     * Count of selected boards, written only by getHeardStatus.
     */
    private int m_iNoOfFilesSelected = 0;
    /**单板树表*/
    private JSortTreeTable m_oSortTreeTable = getTreeTable();

    /*资源名称列头checkBox*/
    protected CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * handleResNameItemChange
     * @param bALLChange  boolean
     * @return 无
     */
    private void handleResNameItemChange(boolean bALLChange)
    {
        // The bulk action comes from the current state: from ALL_SELECTED a header click clears
        // everything, and from PART_SELECTED or NONE_SELECTED it selects everything. When
        // bALLChange is false the chosen value is not used.
        boolean bAllSelect = false;
        if (ALL_SELECTED == m_iSelectionType)
        {
            bAllSelect = false;
        }
        else if (PART_SELECTED == m_iSelectionType || NONE_SELECTED == m_iSelectionType)
        {
            bAllSelect = true;
        }

        setHeadStatus(RESOURCE_NAME_COLUMN, bAllSelect, bALLChange);
    }

    /**
     * 
     * @param iColumn
     * @param bAllSelect
     * @param bALLChange
     */
    private void setHeadStatus(int iColumn, boolean bAllSelect, boolean bALLChange)
    {
        // With bALLChange, each device row is selected or cleared along with its boards and
        // counted in one of two counters, and the state follows from those counts. Otherwise the
        // state is read back from the board flags. The icon is updated either way, so
        // m_oCheckBoxHeader must already exist.
        TreeTableNode oTreeTableNode = super.getRootNode();
        int iNoOfDeviceSupported = 0;
        int iNotSupportedCount = 0;
        int iRows = 0;

        if (bALLChange)
        {
            iRows = oTreeTableNode.getChildCount();
            for (int index = 0; index < iRows; index++)
            {
                TreeTableNode oNode = (TreeTableNode)oTreeTableNode.getChildAt(index);
                RowData  nodeInfo = (RowData)oNode.getUserObject();
                if (bAllSelect)
                {
                    iNoOfDeviceSupported = selNode(iNoOfDeviceSupported, oNode, nodeInfo);
                }
                else
                {
                    iNotSupportedCount = deSelNode(iNotSupportedCount, oNode, nodeInfo);
                }
            }
            initHeadStatus(iColumn,iNoOfDeviceSupported, iNotSupportedCount,iRows);
        }
        else
        {
            checkHeaderStatus(oTreeTableNode);
        }

        // 设置Icon
        m_oCheckBoxHeader.updateIcon(m_iSelectionType);
    }

    /**
     * <简要描述> 根据单板的选中情况计算列头状态
     * @param oTreeTableNode
     * checkHeaderStatus
     */
    private void checkHeaderStatus(TreeTableNode oTreeTableNode)
    {
        // ALL_SELECTED when no board is unticked, NONE_SELECTED when none is ticked, PART_SELECTED
        // otherwise: three boards with one ticked give PART_SELECTED. With no boards at all both
        // flags stay true and the result is ALL_SELECTED.
        boolean isSelectAll = true;
        boolean isAllDeSelect = true;
        for (int index = 0; index < oTreeTableNode.getChildCount(); index++)
        {
            TreeTableNode oChildTreeTableNode = (TreeTableNode)oTreeTableNode.getChildAt(index);
            int iChildCnt = oChildTreeTableNode.getChildCount();
            for(int i=0 ;i<iChildCnt;i++)
            {
                TreeTableNode boardNode = (TreeTableNode)oChildTreeTableNode.getChildAt(i);
                RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                if(!boardNodeInfo.getIsSelect())
                {
                    isSelectAll = false;
                }
                else if(boardNodeInfo.getIsSelect()&&isAllDeSelect)
                {
                    isAllDeSelect = false;
                }
            }
        }
        if(isSelectAll)
        {
            m_iSelectionType = ALL_SELECTED;
        }
        else if(isAllDeSelect)
        {
            m_iSelectionType = NONE_SELECTED;
        }
        else
        {
            m_iSelectionType = PART_SELECTED;
        }
    }

    /**
     * <简要描述>  取消该设备的所有单板的选择
     * @param iNotSupportedCount
     * @param oNode
     * @param nodeInfo
     * @return
     * deSelNode
     */
    private int deSelNode(int iNotSupportedCount, TreeTableNode oNode,
            RowData nodeInfo)
    {
        // Counts the row, then clears it the same way a press on a ticked row does in
        // tree_MousePressed.
        iNotSupportedCount++;

        // 设备左边的打勾按钮变成取消状态，其所有下属的单板也都取消打勾
        if(nodeInfo.getNodeType()==RowData.NODE_TYPE_IS_DEVICE)
        {
            int count = oNode.getChildCount();
            for(int i=0;i<count;i++)
            {
                TreeTableNode boardNode = (TreeTableNode)oNode.getChildAt(i);
                RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                boardNodeInfo.setIsSelect(false);
                removeDataToTable(boardNode);
            }
            nodeInfo.setIsSelect(false);
        }
        else
        {
            nodeInfo.setIsSelect(false);
            removeDataToTable(oNode);
            TreeTableNode parentNode = (TreeTableNode)oNode.getParent();
            RowData parentNodeInfo = (RowData)parentNode.getUserObject();
            parentNodeInfo.setIsSelect(false);
        }
        return iNotSupportedCount;
    }

    /**
     * <简要描述> 选择该设备的所有单板
     * @param iNoOfDeviceSupported
     * @param oNode
     * @param nodeInfo
     * @return
     * selNode
     */
    private int selNode(int iNoOfDeviceSupported, TreeTableNode oNode,
            RowData nodeInfo)
    {
        // Counts the row, then ticks it the same way a press on an unticked row does in
        // tree_MousePressed.
        iNoOfDeviceSupported++;

        // 设备左边的打勾按钮变成选中状态，其所有下属的单板也都打勾
        if(nodeInfo.getNodeType()==RowData.NODE_TYPE_IS_DEVICE)
        {
            int count = oNode.getChildCount();
            for(int i = 0;i<count ;i++)
            {
                TreeTableNode boardNode = (TreeTableNode)oNode.getChildAt(i);
                RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                boardNodeInfo.setIsSelect(true);
                addDataToTable(boardNode);
            }
            nodeInfo.setIsSelect(true);
        }else
        {
            // 单板被选中，检查该单板所属设备下的单板是否全部选中
            nodeInfo.setIsSelect(true);
            addDataToTable(oNode);
            checkSelectAllChildBYDev(oNode);
        }
        return iNoOfDeviceSupported;
    }

    /**
     * <简要描述> 根据选中和取消的数量设置列头状态
     * initHeadStatus
     */
    private void initHeadStatus(int iColumn, int iNoOfDeviceSupported,
            int iNotSupportedCount,int iRows)
    {
        // Only one counter grows in a single call. Clearing 4 rows gives 4 of 4 not supported and
        // NONE_SELECTED; selecting 4 gives 4 of 4 supported and ALL_SELECTED; with zero rows both
        // counts are 0 and the first test yields NONE_SELECTED.
        switch (iColumn)
        {
        case RESOURCE_NAME_COLUMN:

            if (iNotSupportedCount == iRows)
            {
                m_iSelectionType = NONE_SELECTED;
            }
            else if (iNoOfDeviceSupported == iRows
                    || (iNoOfDeviceSupported + iNotSupportedCount) == iRows)
            {
                m_iSelectionType = ALL_SELECTED;
            }
            else if (iNoOfDeviceSupported < iRows && iNoOfDeviceSupported != 0)
            {
                m_iSelectionType = PART_SELECTED;
            }
            else
            {
                m_iSelectionType = NONE_SELECTED;
            }

            break;
        default:
            break;
        }
    }

    /**
     * Counts boards and ticked boards across all device rows, stores the ticked count and the
     * resulting state, and returns that state. Example: 5 boards with 2 ticked give PART_SELECTED,
     * and no device rows give NONE_SELECTED.
     */
    public int getHeardStatus()
    {
        int iRowCount = super.getRootNode().getChildCount();
        int iBoardCount = 0;
        m_iNoOfFilesSelected = 0;
        for (int index = 0; index < iRowCount; index++)
        {
            TreeTableNode oDevNode = (TreeTableNode)super.getRootNode().getChildAt(index);
            for (int i = 0; i < oDevNode.getChildCount(); i++)
            {
                iBoardCount++;
                if (((RowData)((TreeTableNode)oDevNode.getChildAt(i)).getUserObject()).getIsSelect())
                {
                    m_iNoOfFilesSelected++;
                }
            }
        }
        if (0 == iRowCount)
        {
            m_iSelectionType = NONE_SELECTED;
        }
        else if (m_iNoOfFilesSelected == iBoardCount)
        {
            m_iSelectionType = ALL_SELECTED;
        }
        else if (m_iNoOfFilesSelected < iBoardCount && m_iNoOfFilesSelected != 0)
        {
            m_iSelectionType = PART_SELECTED;
        }
        else
        {
            m_iSelectionType = NONE_SELECTED;
        }

        return m_iSelectionType;
    }
}
