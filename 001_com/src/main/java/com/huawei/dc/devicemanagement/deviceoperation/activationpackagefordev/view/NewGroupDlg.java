/*
 * A dialog for forming a new activation group from devices. Element 0 of `dataList` is the vector
 * of existing group nodes and element 1 the vector of device tree nodes; the tree shows those
 * devices under one devices root node. Clicking a check icon in the tree toggles the `RowData`
 * select flags and mirrors the selection as name/IP rows in a side table. OK appends a new group
 * node numbered by group count plus one, gives that group ID to the selected devices and clears
 * their flags. Cancel, Esc and closing the window also clear the flags, since they live on the
 * shared device nodes.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.view.common.NewGroupPanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public class NewGroupDlg extends NewGroupPanel
{
    private static final long serialVersionUID = -7360115545858250066L;

    /**
     * Must hold at least two vectors: groups at index 0 and device nodes at index 1.
     */
    private Vector dataList = new Vector();

    private ActionListener m_oEscKeyHandler;

    public NewGroupDlg(Vector dataList)
    {

        this.dataList = dataList;

        // The new group is named after the existing group count plus one
        Vector groupList = (Vector)dataList.get(0);
        JTextField text = super.getGroupNameText();
        text.setName("DeviceOperation_NewGroupDlg_text");
        // The default name is the "GROUP" resource string followed by the group count plus one;
        // for example, 2 existing groups gives the suffix 3.
        text.setText(ResourceManager.getInstance().getResString("GROUP") + (groupList.size() + 1));

        populateDataInTable();

        this.setVisible(true);
    }

    private void populateDataInTable()
    {


        // Node type 3 is the devices root node
        RowData devicesNodeInfo = new RowData(-1, null, 3, "");
        // The devices root node is the only child of the tree root; other methods reach it with
        // `getChildAt(0)`.
        TreeTableNode devicesNode = new TreeTableNode(devicesNodeInfo);
        TreeTableNode rootNode = super.getRootNode();
        rootNode.add(devicesNode);
        TreeTableNode devNode;
        Vector devList = (Vector)dataList.get(1);

        // Device nodes are attached in the order given in `dataList`.
        for(int i = 0; i < devList.size(); i++)
        {
            devNode = (TreeTableNode)devList.get(i);
            devicesNode.add(devNode);
        }

        // Refreshes the view once every node is attached.
        super.updateTableView();
    }

    @Override
    public String[] getStrColumnNamesByTree()
    {
        String[] strColumnNames =
            {
                    ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                    ResourceManager.getInstance().getResString("CURRENT_GROUP") };

        return strColumnNames;
    }

    @Override
    public String[] getStrColumnNamesByTable()
    {
        String[] strColumnNames =
            {
                    ResourceManager.getInstance().getResString("DEVICE_NAME"),
                    ResourceManager.getInstance().getResString("DEVICE_IP_FOR_PACKAGE_TASK") };

        return strColumnNames;
    }

    @Override
    public Class[] getArrColumnTypes()
    {
        // Three column types, with the tree column first, followed by the two string columns.
        Class[] arrColumnTypes =
            {
                    TreeTableModel.class,
                    String.class,
                    String.class };

        return arrColumnTypes;
    }

    @Override
    public String[] getMethodBoardTreeNames()
    {
        return RowData.getMethodBoardTreeName();
    }

    @Override
    public boolean[] getArrSortableColumns()
    {
        boolean[] arrSortableColumns =
            {
                    false,
                    false };

        return arrSortableColumns;
    }

    @Override
    public boolean[] getArrEditableColumns()
    {
        boolean[] arrEditableColumns =
            {
                    true,
                    false };

        return arrEditableColumns;
    }

    @Override
    public String getRightTitle()
    {
        return ResourceManager.getInstance().getResString("DEVICE_TREE_PACKAGE_UPDATE_TASK");
    }

    @Override
    public String getLeftTitle()
    {
        return ResourceManager.getInstance().getResString("SELECTED_DEVICES");
    }

    @Override
    public void setCellRenderer(JLabel label, Object value)
    {
        ImageIcon m_oSelectIcon;
        // A selected node gets `all.gif`. An unselected devices root gets `part.gif` if any child
        // is selected, otherwise `noneselect.gif`, and any other unselected node gets
        // `noneselect.gif`. For example, one of three devices selected shows `part.gif` on the
        // root. A node without `RowData` gets text only.
        TreeTableNode node = (TreeTableNode)value;
        RowData nodeInfo = (RowData)node.getUserObject();
        if(nodeInfo != null)
        {
            if(!nodeInfo.getIsSelect())
            {

                // Devices root node: partly selected if any child is selected
                if(nodeInfo.getNodeType() == RowData.DEVICES_NODE_TYPE)
                {

                    int deviceCount = node.getChildCount();

                    boolean allNotSelected = true;
                    TreeTableNode devNode;
                    RowData devNodeInfo;
                    for(int i = 0; i < deviceCount; i++)
                    {
                        devNode = (TreeTableNode)node.getChildAt(i);
                        devNodeInfo = (RowData)devNode.getUserObject();
                        if(devNodeInfo.getIsSelect())
                        {
                            allNotSelected = false;
                            break;
                        }
                    }

                    // The loop stops at the first selected child, which is enough to choose the
                    // partial icon.
                    if(!allNotSelected)
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("part.gif");
                    }
                    else
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                    }
                }
                else
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                }
            }
            else
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
            }

            label.setIcon(m_oSelectIcon);
        }

        label.setText(value.toString());
    }

    @Override
    public void tree_MousePressed(MouseEvent oMouseEvent)
    {
        // Only the x coordinate is used; it is tested against the check icon's pixel range below.
        int x = oMouseEvent.getX();
        int arrSelectedRow = super.getTreeTable().getSelectedRow();

        // Nothing happens when no row is selected.
        if(arrSelectedRow < 0)
        {
            return;
        }

        int iClickedColumn = super.getTreeTable().columnAtPoint(oMouseEvent.getPoint());
        RowData nodeInfo;
        TreePath oTreePath;
        TreeTableNode oNode;

        // Only the tree column reacts; clicks in other columns are ignored.
        if(iClickedColumn == 0)
        {
            oTreePath = super.getTreeTable().getTree().getPathForRow(arrSelectedRow);
            oNode = (TreeTableNode)oTreePath.getLastPathComponent();

            nodeInfo = (RowData)oNode.getUserObject();

            // Only clicks on the check icon toggle the selection (type 2: device, type 3: devices root)
            if(nodeInfo.getNodeType() == RowData.DEVICE_NODE_TYPE)
            {
                // Device check icons span x 40 to 53 inclusive and the root's spans 19 to 35. For
                // example, x=45 toggles a device and x=30 on a device does nothing. Other node
                // types skip the range check.
                if(x < 40 || x > 53)
                {
                    return;
                }
            }
            else if(nodeInfo.getNodeType() == RowData.DEVICES_NODE_TYPE)
            {
                if(x < 19 || x > 35)
                {
                    return;
                }
            }

            // A device toggles one table row and then recomputes the root flag. The root toggles
            // all of its children at once.
            if(!nodeInfo.getIsSelect())
            {
                if(nodeInfo.getNodeType() == RowData.DEVICE_NODE_TYPE)
                {
                    this.addNodeToTable(nodeInfo);
                    nodeInfo.setIsSelect(true);
                    checkSelectNodeByDevices();
                }
                else
                {
                    this.addAllNodeToTable(oNode);
                    nodeInfo.setIsSelect(true);
                }
            }
            else
            {
                if(nodeInfo.getNodeType() == RowData.DEVICE_NODE_TYPE)
                {
                    this.removeNodeByTable(nodeInfo);
                    nodeInfo.setIsSelect(false);
                    checkSelectNodeByDevices();
                }
                else
                {
                    this.removeAllNodeByTable(oNode);
                    nodeInfo.setIsSelect(false);
                }
            }

            // Repaints so that the changed icons and flags show.
            super.getTreeTable().updateUI();
        }
    }

    private void checkSelectNodeByDevices()
    {
        // Sets the root flag only when every device is selected. With no devices the loop never
        // runs and the flag becomes true.
        TreeTableNode rootNode = super.getRootNode();
        TreeTableNode devicesNode = (TreeTableNode)rootNode.getChildAt(0);
        RowData devicesNodeInfo = (RowData)devicesNode.getUserObject();

        TreeTableNode node;
        RowData nodeInfo;
        boolean isSelectAllNode = true;
        int count = devicesNode.getChildCount();
        for(int i = 0; i < count; i++)
        {
            node = (TreeTableNode)devicesNode.getChildAt(i);
            nodeInfo = (RowData)node.getUserObject();
            if(!nodeInfo.getIsSelect())
            {
                isSelectAllNode = false;
                break;
            }
        }

        if(isSelectAllNode)
        {
            devicesNodeInfo.setIsSelect(true);
        }
        else
        {
            devicesNodeInfo.setIsSelect(false);
        }
    }

    private void addAllNodeToTable(TreeTableNode oNode)
    {

        TreeTableNode node;
        RowData nodeInfo;

        int count = oNode.getChildCount();
        // Only unselected children are added, so devices that are already selected do not get a
        // second table row.
        for(int i = 0; i < count; i++)
        {
            node = (TreeTableNode)oNode.getChildAt(i);
            nodeInfo = (RowData)node.getUserObject();
            if(!nodeInfo.getIsSelect())
            {
                nodeInfo.setIsSelect(true);
                addNodeToTable(nodeInfo);
            }
        }
    }

    private void removeAllNodeByTable(TreeTableNode oNode)
    {

        TreeTableNode node;
        RowData nodeInfo;

        // Only selected children are removed, mirroring `addAllNodeToTable`.
        int count = oNode.getChildCount();
        for(int i = 0; i < count; i++)
        {
            node = (TreeTableNode)oNode.getChildAt(i);
            nodeInfo = (RowData)node.getUserObject();
            if(nodeInfo.getIsSelect())
            {
                nodeInfo.setIsSelect(false);
                removeNodeByTable(nodeInfo);
            }
        }
    }

    private void addNodeToTable(RowData nodeInfo)
    {

        // Row order is name and then IP, matching `getStrColumnNamesByTable`.
        Vector data = new Vector();
        String resourceName = nodeInfo.getResourceName();

        String devIp = nodeInfo.getDevIp();
        data.add(resourceName);
        data.add(devIp);
        super.getSelectTableModel().addRow(data);
    }

    private void removeNodeByTable(RowData nodeInfo)
    {
        String devIp;
        String devName;
        int count = super.getSelectTableModel().getRowCount();
        // Removes the first row matching both name and IP, then stops, so no index is read after
        // the rows shift.
        for(int i = 0; i < count; i++)
        {
            devIp = (String)super.getSelectTableModel().getValueAt(i, 1);
            devName = (String)super.getSelectTableModel().getValueAt(i, 0);
            if(devIp.equals(nodeInfo.getDevIp()) && devName.equals(nodeInfo.getResourceName()))
            {
                super.getSelectTableModel().removeRow(i);
                break;
            }
        }
    }

    @Override
    public void okButtonActionPerfromed()
    {
        int rowCount = super.getSelectTableModel().getRowCount();

        // An empty selection table shows an error and keeps the dialog open.
        if(rowCount < 1)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NEW_GROUP_DOESNOT_DATA"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Create the group node (type 1) and assign the selected devices to it
        Vector groupList = (Vector)dataList.get(0);
        // The new group ID is the group count plus one, matching the default name; with 2 groups
        // it is 3.
        RowData newGroupNodeInfo = new RowData(groupList.size() + 1, null, 1, null);
        TreeTableNode newGroupNode = new TreeTableNode(newGroupNodeInfo);
        groupList.add(newGroupNode);

        TreeTableNode rootNode = super.getRootNode();
        TreeTableNode devicesNode = (TreeTableNode)rootNode.getChildAt(0);
        TreeTableNode devNode;
        RowData devNodeInfo;

        int count = devicesNode.getChildCount();
        for(int i = 0; i < count; i++)
        {
            devNode = (TreeTableNode)devicesNode.getChildAt(i);
            devNodeInfo = (RowData)devNode.getUserObject();
            if(devNodeInfo.getIsSelect())
            {
                // Selected devices take the new group ID, and their flags are cleared so the next
                // dialog starts unselected.
                devNodeInfo.setGroupId(newGroupNodeInfo.getGroupId());
                devNodeInfo.setIsSelect(false);
            }
        }

        dispose();
    }

    @Override
    public void setTreeNodeVisibleBySearchContent(String strKeyWord)
    {
    }

    /**
     * No help topic for this dialog.
     * @return String
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }

	 @Override
	 protected ActionListener createActionListenerForEscape()
	 {
	  // Esc is routed to cancel so the select flags are cleared.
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
  
	
	 private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) 
	 {
		// The handler fires for the key stroke whenever the window has focus.
		rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, 
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	 }
	 
	 
	 @Override
	 protected void closeDialog() {
			// Closing the window also goes through cancel, so the flags are cleared on that path
			// as well.
			cancelButtonActionPerfromed();
	}
	 
	 
	 @Override
	 public void cancelButtonActionPerfromed()
	 {
	    // Clear the selection marks set in this dialog
	    TreeTableNode rootNode = super.getRootNode();
	    TreeTableNode devicesNode = (TreeTableNode)rootNode.getChildAt(0);
	    TreeTableNode devNode;
	    RowData devNodeInfo;

	    int count = devicesNode.getChildCount();
	    for(int i = 0; i < count; i++)
	    {
	        devNode = (TreeTableNode)devicesNode.getChildAt(i);
	        devNodeInfo = (RowData)devNode.getUserObject();
	        if(devNodeInfo.getIsSelect())
	        {
	            devNodeInfo.setIsSelect(false);
	        }
	    }

	 // The base cancel runs only after the flags are cleared.
	 super.cancelButtonActionPerfromed();

	 }
}
