/*
 * Builds a new recover-database group from devices the user picks. The caller passes a two-element
 * Vector: element 0 holds the existing group nodes and element 1 the device tree nodes. The
 * constructor proposes a default name, hangs every device under one "devices" parent in the tree,
 * and shows the dialog. Clicking a selection icon toggles one device or all devices, and mirrors
 * the choice as name/IP rows in the selected table, while checkSelectNodeByDevices keeps the
 * parent's flag in step. On OK the new group node is appended to the caller's group list and each
 * selected device gets its group id, so results go back through the shared Vectors rather than a
 * return value.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;
import com.huawei.dc.taskmgmt.view.common.NewGroupPanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

public class NewRecoverGroupDialog extends NewGroupPanel
{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the caller's own Vector, not a copy; okButtonActionPerfromed appends to its element 0,
     * so the caller sees the new group once the dialog closes.
     */
    private Vector oDataList = new Vector();
    
    public NewRecoverGroupDialog(Vector oDataList)
    {
        this.oDataList = oDataList;
        // Element 0 is the list of existing group nodes; its size seeds both the default name here
        // and the new group id on OK.
        Vector groupList = (Vector)oDataList.get(0);
        
        JTextField groupNameText = super.getGroupNameText();
        
        groupNameText.setName("DeviceOperation_NewGroupDlg_text");
        
        // The default name is the "GROUP" resource text followed by the next number; with 2
        // existing groups the suffix is 3.
        groupNameText.setText(ResourceManager.getInstance().getResString("GROUP")
                + (groupList.size() + 1));
        
        this.populateDataInTable();
        
        this.setVisible(true);
    }
    
    private void populateDataInTable()
    {
        // node type 3: the "devices" parent node
        RecoverDBRowData devicesNodeInfo = new RecoverDBRowData(-1,
                null, 3,
                "", null, null);
        // The devices node has group id -1 and node type 3; checkSelectNodeByDevices and
        // okButtonActionPerfromed look it up as the root's child at index 0, so it must remain the
        // root's first child.
        TreeTableNode devicesNode = new TreeTableNode(devicesNodeInfo);
        
        TreeTableNode rootNode = super.getRootNode();
        rootNode.add(devicesNode);
        
        // Element 1 holds ready-built TreeTableNode objects, one per device, attached under the
        // devices node in list order.
        Vector devList = (Vector)this.oDataList.get(1);
        
        for (int i = 0; i < devList.size(); i++)
        {
            TreeTableNode devNode = (TreeTableNode)devList.get(i);
            devicesNode.add(devNode);
        }
        
        // Refreshes the tree table so the newly attached nodes appear.
        super.updateTableView();
    }
    
    @Override
    public String[] getStrColumnNamesByTree()
    {
        String[] strColumnNames = new String[] {
                ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("CURRENT_GROUP")
        };
        return strColumnNames;
    }
    
    public String[] getStrColumnNamesByTable()
    {
        String[] strColumnNames = new String[] {
                ResourceManager.getInstance().getResString("DEVICE_NAME"),
                ResourceManager.getInstance().getResString("DEVICE_IP_FOR_PACKAGE_TASK")
        };
        return strColumnNames;
    }
    
    public Class[] getArrColumnTypes()
    {
        Class[] arrColumnTypes = new Class[] {
                TreeTableModel.class, String.class, String.class
        };
        return arrColumnTypes;
    }
    
    public String[] getMethodBoardTreeNames()
    {
        return RecoverDBRowData.getMethodBoardTreeNames();
    }
    
    public boolean[] getArrSortableColumns()
    {
        // Neither of the two columns can be sorted.
        boolean[] arrSortableColumns = new boolean[] {
                false, false
        };
        return arrSortableColumns;
    }
    
    public boolean[] getArrEditableColumns()
    {
        // Only the first column is editable.
        boolean[] arrEditableColumns = new boolean[] {
                true, false
        };
        return arrEditableColumns;
    }
    
    public String getRightTitle()
    {
        return ResourceManager.getInstance().getResString("DEVICE_TREE_PACKAGE_UPDATE_TASK");
    }
    
    public String getLeftTitle()
    {
        return ResourceManager.getInstance().getResString("SELECTED_DEVICES");
    }
    
    /**
     * Unselected nodes get the noneselect.gif icon and selected ones part.gif; a node with no user
     * data gets only its text and no icon change.
     */
    public void setCellRenderer(JLabel jLabel, Object value)
    {
        TreeTableNode node = (TreeTableNode)value;
        RecoverDBRowData nodeInfo = (RecoverDBRowData)node.getUserObject();
        if (nodeInfo != null)
        {
            ImageIcon m_oSelectIcon = null;
            
            if (!nodeInfo.getIsSelect())
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
            }
            else
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("part.gif");
            }
            
            jLabel.setIcon(m_oSelectIcon);
        }
        
        jLabel.setText(value.toString());
    }
    
    public void tree_MousePressed(MouseEvent oMouseEvent)
    {
        int x = oMouseEvent.getX();
        // Acts on the table's current selected row, not on the row under the pointer.
        int arrSelectedRow = super.getTreeTable().getSelectedRow();
        
        // With no row selected there is nothing to toggle.
        if (arrSelectedRow < 0)
            return;
        
        int iClickedColumn = super.getTreeTable().columnAtPoint(oMouseEvent.getPoint());
        
        // Only clicks in the first column, where the tree and its icons are drawn, are handled.
        if (iClickedColumn == 0)
        {
            TreePath oTreePath = super.getTreeTable().getTree().getPathForRow(arrSelectedRow);
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            RecoverDBRowData nodeInfo = (RecoverDBRowData)oNode.getUserObject();
            
            // only clicks on the selection icon of a device (2) or devices (3) node toggle it
            if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE)
            {
                // Device icons lie at x 40 to 53 and the devices icon at x 19 to 35, both
                // inclusive; a click at x=45 toggles a device but is ignored on the devices node.
                // Nodes of any other type toggle on any click in column 0.
                if (x < 40
                        || x > 53)
                    return;
            }
            else if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICES_NODE_TYPE)
            {
                if (x < 19
                        || x > 35)
                    return;
            }
            
            if (!nodeInfo.getIsSelect())
            {
                if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE)
                {
                    // The device's row is added and its flag set before the parent is rechecked,
                    // so selecting the last unselected device also marks the devices node
                    // selected.
                    this.addNodeToTable(nodeInfo);
                    nodeInfo.setIsSelect(true);
                    
                    this.checkSelectNodeByDevices();
                }
                else
                {
                    // Selecting the devices node adds rows only for children not yet selected, so
                    // no device gets a second row.
                    this.addAllNodeToTable(oNode);
                    nodeInfo.setIsSelect(true);
                }
            }
            else
            {
                if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE)
                {
                    // Deselecting a device removes its row, and the recheck then clears the
                    // devices node's flag.
                    this.removeNodeByTable(nodeInfo);
                    nodeInfo.setIsSelect(false);
                    
                    this.checkSelectNodeByDevices();
                }
                else
                {
                    this.removeAllNodeByTable(oNode);
                    nodeInfo.setIsSelect(false);
                }
            }
            
            // Repaints so the changed selection icons show.
            super.getTreeTable().updateUI();
        }
    }
    
    /**
     * Marks the devices node selected only when every child is selected, stopping at the first
     * unselected one; with no children the loop never runs and the node counts as selected.
     */
    private void checkSelectNodeByDevices()
    {
        boolean isSelectAllNode = true;
        TreeTableNode rootNode = super.getRootNode();
        TreeTableNode devicesNode = (TreeTableNode)rootNode.getChildAt(0);
        RecoverDBRowData devicesNodeInfo = (RecoverDBRowData)devicesNode.getUserObject();
        int count = devicesNode.getChildCount();
        TreeTableNode node = null;
        RecoverDBRowData nodeInfo = null;
        for (int i = 0; i < count; i++)
        {
            node = (TreeTableNode)devicesNode.getChildAt(i);
            nodeInfo = (RecoverDBRowData)node.getUserObject();
            
            if (!nodeInfo.getIsSelect())
            {
                isSelectAllNode = false;
                break;
            }
        }
        
        if (isSelectAllNode)
        {
            devicesNodeInfo.setIsSelect(true);
        }
        else
        {
            devicesNodeInfo.setIsSelect(false);
        }
    }
    
    /**
     * Each child's flag is set before its row is added, and already-selected children are skipped;
     * with 3 devices of which 1 is selected, 2 rows are added.
     */
    private void addAllNodeToTable(TreeTableNode oNode)
    {
        int count = oNode.getChildCount();
        TreeTableNode node = null;
        RecoverDBRowData nodeInfo = null;
        for (int i = 0; i < count; i++)
        {
            node = (TreeTableNode)oNode.getChildAt(i);
            nodeInfo = (RecoverDBRowData)node.getUserObject();
            
            if (!nodeInfo.getIsSelect())
            {
                nodeInfo.setIsSelect(true);
                this.addNodeToTable(nodeInfo);
            }
        }
    }
    
    /**
     * Mirrors addAllNodeToTable: only selected children are cleared and have their row removed.
     */
    private void removeAllNodeByTable(TreeTableNode oNode)
    {
        int count = oNode.getChildCount();
        TreeTableNode node = null;
        RecoverDBRowData nodeInfo = null;
        for (int i = 0; i < count; i++)
        {
            node = (TreeTableNode)oNode.getChildAt(i);
            nodeInfo = (RecoverDBRowData)node.getUserObject();
            
            if (nodeInfo.getIsSelect())
            {
                nodeInfo.setIsSelect(false);
                this.removeNodeByTable(nodeInfo);
            }
            
        }
        
    }
    
    private void addNodeToTable(RecoverDBRowData nodeInfo)
    {
        Vector data = new Vector();
        
        String resourceName = nodeInfo.getResourceName();
        String devIp = nodeInfo.getDevIp();
        
        // The name goes to index 0 and the IP to index 1; removeNodeByTable reads the columns in
        // this order.
        data.add(resourceName);
        data.add(devIp);
        
        super.getSelectTableModel().addRow(data);
    }
    
    /**
     * Removes the first row whose name (column 0) and IP (column 1) both equal the node's, then
     * stops; the break also keeps the loop from reading past the shrunken row count. If no row
     * matches, the table is left as it was.
     */
    private void removeNodeByTable(RecoverDBRowData nodeInfo)
    {
        int count = super.getSelectTableModel().getRowCount();
        String devIp = null;
        String devName = null;
        for (int i = 0; i < count; i++)
        {
            devIp = (String)super.getSelectTableModel().getValueAt(i, 1);
            devName = (String)super.getSelectTableModel().getValueAt(i, 0);
            if (devIp.equals(nodeInfo.getDevIp()) && devName.equals(nodeInfo.getResourceName()))
            {
                super.getSelectTableModel().removeRow(i);
                break;
            }
        }
    }
    
    protected String getCurrentContext()
    {
        return null;
    }
    
    public void setTreeNodeVisibleBySearchContent(String strKeyWord)
    {
        
    }
    
    public void okButtonActionPerfromed()
    {
        int rowCount = super.getSelectTableModel().getRowCount();
        // An empty selected table means no device was chosen; the error is shown and the dialog
        // stays open.
        if (rowCount < 1)
        {
            DCOptionPane.showMessageDialog(this,
                                                         ResourceManager.getInstance().getResString("NEW_GROUP_DOESNOT_DATA"),
                                                         ResourceManager.getInstance().getResString("ERROR"),
                                                         JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        Vector groupList = (Vector)this.oDataList.get(0);
        
        // The group node gets a hidden, unticked check box and a hidden combo box with no items
        // and no selection.
        CheckBoxOperation oGroupNodeCheckBox = new CheckBoxOperation();
        oGroupNodeCheckBox.setIsShow(false);
        oGroupNodeCheckBox.setIsSelect(false);
        
        ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
        oFilePathComboBox.setIsShow(false);
        oFilePathComboBox.setComboBox(null);
        oFilePathComboBox.setSelectedItem(null);
        
        // node type 1: group node
        RecoverDBRowData newGroupNodeInfo = new RecoverDBRowData(groupList.size() + 1,
                null, 1,
                null, oFilePathComboBox, oGroupNodeCheckBox);
        
        // The new group's id is one more than the current group count; 2 groups give id 3, the
        // same number as the default name suffix.
        TreeTableNode newGroupNode = new TreeTableNode(newGroupNodeInfo);
        
        TreeTableNode rootNode = super.getRootNode();
        TreeTableNode devicesNode = (TreeTableNode)rootNode.getChildAt(0);
        RecoverDBRowData devicesNodeInfo = (RecoverDBRowData)devicesNode.getUserObject();
        // A selected devices node means every device was chosen; this case is refused before the
        // group list is touched, so the list and all device group ids stay unchanged.
        if (devicesNodeInfo.getIsSelect())
        {
            DCOptionPane.showMessageDialog(this,
                                                         ResourceManager.getInstance().getResString("NEW_GROUP_WITH_ALL_DEVICE_SELECITON"),
                                                         ResourceManager.getInstance().getResString("ERROR"),
                                                         JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Appending to element 0 of the shared Vector is how the new group reaches the caller.
        groupList.add(newGroupNode);
        
        int count = devicesNode.getChildCount();
        TreeTableNode devNode = null;
        RecoverDBRowData devNodeInfo = null;
        for (int i = 0; i < count; i++)
        {
            devNode = (TreeTableNode)devicesNode.getChildAt(i);
            devNodeInfo = (RecoverDBRowData)devNode.getUserObject();
            // Each selected device moves to the new group and has its flag cleared.
            if (devNodeInfo.getIsSelect())
            {
                devNodeInfo.setGroupId(newGroupNodeInfo.getGroupId());
                devNodeInfo.setIsSelect(false);
            }
        }
        // Closes only after the group is recorded; both error paths return earlier and leave the
        // dialog open.
        this.dispose();
        
    }
    
}
