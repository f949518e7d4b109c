package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.tree.devicetree.BoardTree;
import com.huawei.dc.common.components.tree.devicetree.BoardTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * This class represents the panel containing the common components for offline as well as non offline task.
 * 
 */
public class DeviceSelectionTablePanel extends DeviceSelectionCommTablePanel {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /** Instance member for holding data model of device selection table */
    private DeviceSelectionTableModel m_oDeviceTableModel;

    /**
     * Specifies the set of resources currently in the table model.
     */
    private HashSet<Resource> m_oResourceInfoSet = new HashSet<Resource>(8);

    /** Instance member holding task type identifier for which the panel is constructed */
    private int m_iTaskTypeID = -1;
    
    
    /**
     * Returns the task type passed to the constructor; it is fixed for the life of the panel.
     */
    public int getTaskTypeID() {
        return m_iTaskTypeID;
        }

    /**
     * Constructor
     * 
     * @param iTaskType
     *            int
     */
    public DeviceSelectionTablePanel(int iTaskType) {
        // Must be set before createDeviceSelectionTable, which reads it to hide the package state
        // column and to set up the header.
        m_iTaskTypeID = iTaskType;
        
        initializeDeviceInfoManager();
        // The event handler must exist before any rows change, because every add or delete
        // notifies it.
        initializeEventHandler();
        createDeviceSelectionTable();
        // The toolbar must be built before addFieldsToPanel, which places m_oToolBar into the
        // layout.
        createToolBar();
        addFieldsToPanel();
        // Runs last so the listener attaches to the finished table.
        initTableActionListener();
    }

    /**
     * This method initializes the table action listener.
     */
    private void initializeEventHandler() {
        m_oEventHandler = new DeviceSelectionTableEventHandler(this);
    }

    /**
     * This method initializes the device selection table.
     */
    private void createDeviceSelectionTable() {
        m_oDeviceTableModel = new DeviceSelectionTableModel();
        // The table wraps this model. Every row change below goes through m_oDeviceTableModel.
        m_oDeviceSelectionTable = new DCExtendedTable(m_oDeviceTableModel);
       

        // set columns 1 to 5 sortable
        m_oDeviceSelectionTable.setColumnSortable(new int[] { 1, 2, 3, 4, 5 }, true);

        // set single click to sort table.
        m_oDeviceSelectionTable.setSortableClickCount(1);

        // hide the package state column for all task types except 4, 5 and 13
        if (m_iTaskTypeID != 5 && m_iTaskTypeID != 4
                && m_iTaskTypeID != 13) {
            // The column is hidden by zero widths and is not removed, so the other columns keep
            // their indexes 0 to 5.
            final int PKG_STATE_COLUMN = 2;

            m_oDeviceSelectionTable.getColumnModel().getColumn(PKG_STATE_COLUMN).setMaxWidth(0);

            m_oDeviceSelectionTable.getColumnModel().getColumn(PKG_STATE_COLUMN).setMinWidth(0);

            m_oDeviceSelectionTable.getColumnModel().getColumn(PKG_STATE_COLUMN).setPreferredWidth(0);

            // Without this the user could drag the zero-width column open again.
            m_oDeviceSelectionTable.getColumnModel().getColumn(PKG_STATE_COLUMN).setResizable(false);
        }

        m_oDeviceSelectionTable.setName("DeviceSelection_DeviceSelectionTablePanel_m_oDeviceSelectionTable");

        initializeTable();
        // Runs after initializeTable so the header is already configured when it is updated.
        updateTableHeader(m_iTaskTypeID, -2);
    }

    /**
     * This method configures the device selection table for proper display
     */
    private void initializeTable() {
        initializeTableHeader();

        m_oDeviceSelectionTable.setFocusable(true);

        m_oDeviceSelectionTable.setRowSelectionAllowed(true);

        // Column 0 has equal min, max and preferred widths of 40, so it always stays 40 pixels
        // wide.
        m_oDeviceSelectionTable.getColumnModel().getColumn(0).setMaxWidth(40);
        m_oDeviceSelectionTable.getColumnModel().getColumn(0).setMinWidth(40);
        m_oDeviceSelectionTable.getColumnModel().getColumn(0).setPreferredWidth(40);
        m_oDeviceSelectionTable.getColumnModel().getColumn(1).setPreferredWidth(107);
        m_oDeviceSelectionTable.getColumnModel().getColumn(3).setPreferredWidth(80);
        m_oDeviceSelectionTable.getColumnModel().getColumn(3).setPreferredWidth(80);

        // Set the row height
        m_oDeviceSelectionTable.setRowHeight(21);
        // The renderers are set after the widths. Both rely on the model's column count.
        initializeTableCellRenderer();

        // Despite the name, this handler is bound to the Delete key and removes the selected rows.
        ActionListener oEscKeyHandler = new ActionListener() {
            
            @Override
            public void actionPerformed(final ActionEvent oActionEvent) {
                deleteButtonActionPerformed();
            }
        };

        // the delete key removes the selected rows
        KeyStroke oKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        // WHEN_IN_FOCUSED_WINDOW fires whenever any component in the window has focus, not only
        // the table.
        m_oDeviceSelectionTable.registerKeyboardAction(oEscKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Initializes the cell renderers with the default cell renderer for DeviceSelectionTable. Iterates through each
     * column and sets the renderer for each of them.
     */
    private void initializeTableCellRenderer() {
        // One renderer instance is shared by every column.
        DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer();
        

        // The loop bound comes from the model's static column count. It must not exceed the column
        // model's size, or getColumn throws.
        for (int i = 0; i < DeviceSelectionTableModel.getIColumnCount(); i++) {
            m_oDeviceSelectionTable.getColumnModel().getColumn(i).setCellRenderer(oRenderer);
        }
    }

    /**
     * This method sets prefered size for the table header and sets the other properties of DeviceSelectionTable header
     */
    private void initializeTableHeader() {
        JTableHeader oTableHeader = m_oDeviceSelectionTable.getTableHeader();
        oTableHeader.setReorderingAllowed(false);

        // The width is the table's current size, which is zero before layout. The height of 21
        // matches the row height.
        oTableHeader.setPreferredSize(new Dimension(m_oDeviceSelectionTable.getSize().width,
                21));

        m_oDeviceSelectionTable.getTableHeader().addMouseMotionListener(getToolTipRendererForHeader());
    }

    /**
     * Returns tooltip tender for the table header.
     * 
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter getToolTipRendererForHeader() {
        return new MouseMotionAdapter() {
            
            @Override
            public void mouseMoved(final MouseEvent e) {
                // getColumnIndexAtX returns -1 past the last column. In that case the previous
                // tooltip is kept.
                final int oColNum = m_oDeviceSelectionTable.getColumnModel().getColumnIndexAtX(e.getX());

                if (oColNum > -1) {
                    // The tooltip repeats the column name so a narrowed header can still be read.
                    m_oDeviceSelectionTable.getTableHeader().setToolTipText(
                            m_oDeviceSelectionTable.getColumnName(oColNum));
                }
            }
        };
    }

    /**
     * This method is responsible for adding the swing fields to the main panel.
     */
    private void addFieldsToPanel() {
        setLayout(new BorderLayout());

        

        m_oScrollPane = new JScrollPane(m_oDeviceSelectionTable);

        // toolbar panel holds toolBar to take desired width
        JPanel oToolBarPanel = new JPanel(new BorderLayout());
        // NORTH inside an inner panel keeps the toolbar at its preferred height instead of
        // stretching it down the EAST edge.
        oToolBarPanel.add(m_oToolBar, BorderLayout.NORTH);

        add(m_oScrollPane, BorderLayout.CENTER);
        add(oToolBarPanel, BorderLayout.EAST);
    }

    /**
     * This method checks whether the delete button should be enabled or not.
     */
    
    @Override
    public void updateDeleteButtonStatus() {
        // The button is disabled when the table is empty or no row is selected.
        if (0 == m_oDeviceTableModel.getRowCount() || m_oDeviceSelectionTable.getSelectedRowCount() < 1) {
            m_oDeleteBtn.setEnabled(false);
        } else {
            m_oDeleteBtn.setEnabled(true);
        }
        // The offline check box is re-evaluated on every selection change, not only on deletions.
        updateOffLineTaskCheckBox();
    }

    /**
     * This is the event handler of delete button (move OUT button)
     */
    
    @Override
    protected void deleteButtonActionPerformed() {

        // JTable returns the selected indexes in ascending order.
        int[] arrSelectedRows = m_oDeviceSelectionTable.getSelectedRows();

        int iSelectedRowCount = arrSelectedRows.length;

        // no rows selected
        if (0 == iSelectedRowCount) {
            displayErrorMessageForNoSelectedDevices();
            return;
        }

        // grab the min selected row
        int iFirstSelectedRow = arrSelectedRows[0];

        // The removed resources are collected so that listeners learn which ones left the table.
        THashSet<Object> oSelectedResources = new THashSet<Object>();

        Resource oResource = null;

        // deleting the devices
        for (int iIndex = iSelectedRowCount - 1; iIndex >= 0; iIndex--) {
            // Rows are removed from last to first so earlier removals don't shift indexes still to
            // come. For selection {1, 3}, removing 1 first would move old row 3 to 2.
            oResource = m_oDeviceTableModel.getResourceAtRow(arrSelectedRows[iIndex]);

            oSelectedResources.add(oResource);

            // Keeps m_oResourceInfoSet in step with the model, so the same device can be added
            // again later.
            m_oResourceInfoSet.remove(oResource);

            m_oDeviceTableModel.removeRow(arrSelectedRows[iIndex]);
        }

        int iRowCount = m_oDeviceTableModel.getRowCount();

        // all the rows have been deleted
        if (0 == iRowCount) {
            m_oDeleteBtn.setEnabled(false);
        } else {
            // reselect the rows after deleting the devices
            resetTableSelection(iFirstSelectedRow, iRowCount);
        }
        // update tree state when unselect device from table
        if (0 != iSelectedRowCount) {
            // Listeners receive a DEVICE_DELETION_EVENT whose source is the set of removed
            // resources.
            sendNotificationForEvent(oSelectedResources);
        }
        updateOffLineTaskCheckBox();
    }

    /**
     * Displays a error message when no devices are selected in the table and delete button is clicked.
     */
    private void displayErrorMessageForNoSelectedDevices() {
        ResourceManager oResManager = ResourceManager.getInstance();

        DCOptionPane.showMessageDialog(this, oResManager
                .getResString("DEVICE_TABLE_NO_DEVICE_SELECTED"), oResManager.getResString("SYSTEM_INFO_ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }

  
    /**
     * Sends notification to all the registered listeners.
     * 
     * @param oResources
     *            the set of resources to notify.
     */
    
    @Override
    public void sendNotificationForEvent(THashSet<Object> oResources) {
        // check null for params
        if (null == oResources) {
            // A null set sends no event.
            return;
        }

        // create the event
        DeviceTableActionEvent oEvent = new DeviceTableActionEvent(oResources,
                DeviceTableActionEvent.DEVICE_DELETION_EVENT);

        // nofify the event
        m_oEventHandler.notifyEvent(oEvent);
    }

    /**
     * Function to update the device selection table for a table action event.
     */
  
    @Override
    public void updateTableModelForEvent() {
        // With no pending tree event there is nothing to apply.
        if (null == m_oDeviceTreeSelectionEvent) {
            return;
        }

        // The source is either one TreeNodeInfo or a List of them. Any other type only triggers
        // the repaint below.
        Object oSourceObj = m_oDeviceTreeSelectionEvent.getSource();

        // if the source is of type TreeNodeInfo
        if (oSourceObj instanceof TreeNodeInfo) {
            updateTable((TreeNodeInfo) oSourceObj);
        } else if (oSourceObj instanceof List) {
            // the source is List of treeNodeInfo objs
            List<TreeNodeInfo> oLstOfTreeNodeInfo = (List<TreeNodeInfo>) oSourceObj;
            // get the no of tree Nodes
            int iNodeCount = oLstOfTreeNodeInfo.size();
            // iterate and update the model for each node
            for (int i = 0; i < iNodeCount; i++) {
                TreeNodeInfo oTreeNodeInfo = oLstOfTreeNodeInfo.get(i);
                updateTable(oTreeNodeInfo);
            }
        }

        // update the table to reflect the changes made to the model
        updateTable();
    }

    /**
     * This function is a wrapper method to update the device table with the appropriate content. The update is
     * scheduled using invokeLater.
     */
    
    public void updateTable() {
        // this is needed for making the changes take effect
        SwingUtilities.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                // Runs later on the event dispatch thread, so the table redraws once after all
                // model changes made in this call.
                m_oDeviceSelectionTable.updateUI();
            }
        });
    }

    /**
     * This function updates the table with devices or resources corresponding to the details present in the tree node
     * info
     * 
     * @param oTreeNodeInfo
     *            tree node info corresponding to which the devices/resources need to be added to the table
     */
    private void updateTable(TreeNodeInfo oTreeNodeInfo) {
        // if the node is a board node
        if (oTreeNodeInfo.isBoardTreeNode()) {
            // The cast assumes the event's tree is a BoardTree whenever the node is a board node.
            // Otherwise it throws ClassCastException.
            BoardTree oTree = (BoardTree) m_oDeviceTreeSelectionEvent.getDeviceTree();
            addResourcesToTableModel(oTreeNodeInfo, oTree);
        } else {
            // Non-board nodes are resolved through the parent panel's device tree and not through
            // this event's tree.
            addDevicesToTableModel(oTreeNodeInfo, oTreeNodeInfo.m_iNodeType);
        }
    }

    /**
     * Method to add the node associated devices to the table
     * 
     * @param oTreeNodeInfo
     *            node for which the devices need to be added to the table
     * @param iNodeType
     *            type of node
     */
    private void addDevicesToTableModel(TreeNodeInfo oTreeNodeInfo, int iNodeType) {

        // Stays null for state 1, or for state 2 when the import button is shown. With a null
        // list, updateDevicesInTableModel changes nothing.
        DeviceInfo[] oDeviceList = null;

        int iNodeSelectionState = oTreeNodeInfo.getSelectedState();

        // state 0 takes the selected devices, state 2 the deselected ones
        if ((0 == iNodeSelectionState)
                || ((2 == iNodeSelectionState) && !isShowImportBtn())) {
        	// Throws ClassCastException if the parent is not a DeviceSelectionPanel. A null parent
        	// leaves the list null.
        	DeviceSelectionPanel parentComponent  =(DeviceSelectionPanel) getParent();
            // get the corresponding device info array associated the node
            if (null != parentComponent && null != parentComponent.getDeviceTree()) {
                if (2 == iNodeSelectionState) {
                    oDeviceList = parentComponent.getDeviceTree().getDeSelectedDevInfoArr();
                } else {
                    oDeviceList = parentComponent.getDeviceTree().getSelectedDevInfoArr();
                }
            }
        }           

        // boolean to indicate state of node either selected or deselected
        boolean bIsNodeSelected = false;

        // States 0 and 1 count as selected; every other state counts as deselected.
        if (0 == iNodeSelectionState || 1 == iNodeSelectionState) {            
            bIsNodeSelected = true;
        }
        // with the import button shown, only mark the button instead of filling the table
        if (isShowImportBtn() && bIsNodeSelected) {
        	DeviceSelectionPanel parentComponent  =(DeviceSelectionPanel) getParent();
			// These counts are only traced. The colour decision below comes from
			// judgeToSetRedColor.
			int iResCountOnTree = parentComponent.getDeviceTree()
					.getSelectedResources().size();
			int iResCountInTable = m_oDeviceTableModel.getResourceCount();
			DCDebugTracer
					.trace("DeviceSelectionTablePanel#addDevicesToTableModel::iResCountOnTree"
							+ iResCountOnTree);
			DCDebugTracer
					.trace("DeviceSelectionTablePanel#addDevicesToTableModel::iResCountOnTree"
							+ iResCountInTable);
			// Red while any tree-selected resource is missing from the table; otherwise the button
			// is reset to the panel background.
			if (judgeToSetRedColor(parentComponent,m_oDeviceTableModel)&& bIsNodeSelected) {
				parentComponent.setImportButtonColor(Color.RED);
			} else {
				parentComponent.setImportButtonColor(parentComponent
						.getBackground());
			}

			// In import-button mode a selection never adds rows here. The table only changes when
			// the import is run.
			return;
		} else if (!bIsNodeSelected && isShowImportBtn()) {
			DeviceSelectionPanel parentComponent = (DeviceSelectionPanel) getParent();
			// Deselection still falls through, so the deselected devices are removed from the
			// table.
			parentComponent.setImportButtonColor(Color.white);
		}
        updateDevicesInTableModel(oDeviceList, bIsNodeSelected, iNodeType);
    }

    


    /**
     * Checks whether some resources selected on the tree are missing in the table.
     */
    private boolean judgeToSetRedColor(DeviceSelectionPanel deviceSelectionPane,
            DeviceSelectionTableModel deviceSelectionModel) {

        // An empty table always counts as missing resources, even when the tree has nothing
        // selected.
        List<Resource> resources = deviceSelectionPane.getDeviceTree()
                .getSelectedResources();

        Vector<Resource> destResources = (Vector) deviceSelectionModel.getDataVector();

        if (destResources == null || destResources.size() == 0) {
            return true;
        }
        for (Resource resource : resources) {
           

            // The match uses Resource.equals against the model's row data.
            if (!destResources.contains(resource)) {                           
                return true;
            }
        }

        return false;
    }



    /**
     * Method to add the node associated resources to the table
     * 
     * @param oTreeNodeInfo
     *            node for which the resources need to be added to the table
     * @param oTree
     *            the board tree from which the node is clicked
     */
    private void addResourcesToTableModel(TreeNodeInfo oTreeNodeInfo, BoardTree oTree) {
        // Defaults to an empty set, so for other states updateResourcesInTableModel returns
        // without changes.
        THashSet<Resource> oResourceList = new THashSet<Resource>();

        int iNodeSelectionState = oTreeNodeInfo.getSelectedState();

        // only for selection states 0 and 2
        if (0 == iNodeSelectionState || 2 == iNodeSelectionState) {
            // get the corresponding resources associated the node
            oResourceList = BoardTreeUtil.getResourcesFromNodeInfo(oTreeNodeInfo, oTree);
        }

        // boolean to indicate state of node either selected or deselected
        boolean bIsNodeSelected = false;

        if (0 == iNodeSelectionState || 1 == iNodeSelectionState) {
            bIsNodeSelected = true;
        }
        updateResourcesInTableModel(oResourceList, bIsNodeSelected);
    }

    /**
     * Method to update the device selection table. If the bIsNodeSelected is true the devices are added to table
     * model otherwise they are deleted.
     * 
     * @param oDeviceList
     *            node for which the devices need to be added to the table
     * @param bIsNodeSelected
     *            flag to indicate if the node is selected or not
     * @param  iNodeType
     *               type of node            
     */
    public void updateDevicesInTableModel(DeviceInfo[] oDeviceList, boolean bIsNodeSelected, int iNodeType) {

        // Null or empty input changes no rows, sends no event and leaves the delete button as it
        // was.
        if (null == oDeviceList || 0 == oDeviceList.length) {
            return;
        }

        DeviceInfo oDeviceInfo = null;

        // iterate through each of the devices and add them into table model
        for (int i = 0; i < oDeviceList.length; i++) {
            oDeviceInfo = oDeviceList[i];
            // skip devices of role type 3 when the node is of type 3
            if (3 == oDeviceInfo.getRoleType() && 3 == iNodeType) {
                // do nothing
                continue;
            }

            // if the node is selected
            if (bIsNodeSelected) {
                addDeviceToTableModel(oDeviceInfo);
            } else {
                deleteDeviceFromTable(oDeviceInfo);
            }
        }
        if (isShowImportBtn()) {
            DeviceSelectionPanel parentComponent = (DeviceSelectionPanel) getParent();
            int iResCountOnTree = parentComponent.getDeviceTree().getSelectedResources().size();
            int iResCountInTable = m_oDeviceTableModel.getResourceCount();
            // Only resets the colour when the counts match; this method never turns the button
            // red.
            if (iResCountOnTree == iResCountInTable) {
                parentComponent.setImportButtonColor(parentComponent.getBackground());
            }
        }
        // determine the event type
        int iEvenType = bIsNodeSelected ? DeviceTableActionEvent.DEVICE_ADD_HIGH_MODE : DeviceTableActionEvent.DEVICE_DELETE_HIGH_MODE;

        // create a action event
        DeviceTableActionEvent oEvent = new DeviceTableActionEvent(oDeviceList, iEvenType);

        // notify all the listeners for the event
        m_oEventHandler.notifyEvent(oEvent);
        updateDeleteButtonStatus();
    }

    /**
     * Method to update the device selection table. If the bIsNodeSelected is true the resources are added to table
     * model otherwise they are deleted.
     * 
     * @param oResourceList
     *            set of resources that should be added or removed.
     * @param bIsNodeSelected
     *            flag tp indicate whether the node is selected or deselected.
     */
    
    @Override
    public void updateResourcesInTableModel(THashSet<Resource> oResourceList, boolean bIsNodeSelected) {
        // Null or empty input leaves the table, the selection and the button untouched.
        if (null == oResourceList || 0 == oResourceList.size()) {
            return;
        }

        Resource oResource = null;

        Iterator<Resource> oResItor = oResourceList.iterator();

        while (oResItor.hasNext()) {
            // get the resource
            oResource = oResItor.next();

            // skip resources of role type 3 that belong to a stack
            if (3 == oResource.getRoleType() && -1 != oResource.getStackId()) {
                continue;
            }

            // if the node is selected
            if (bIsNodeSelected) {
                // The model and m_oResourceInfoSet are always updated together.
                m_oDeviceTableModel.addResourceToModel(oResource);
                m_oResourceInfoSet.add(oResource);
            } else {
                m_oDeviceTableModel.removeResourceFromModel(oResource);
                m_oResourceInfoSet.remove(oResource);
            }
        }

        if (m_oDeviceTableModel.getResourceCount() > 0) {
            // Adds row 0 to the selection, so the delete button is enabled whenever rows remain.
            m_oDeviceSelectionTable.addRowSelectionInterval(0, 0);
        }

        // Redraws immediately and not through invokeLater, so callers must already be on the event
        // dispatch thread.
        m_oDeviceSelectionTable.updateUI();
        updateDeleteButtonStatus();
    }

    /**
     * Method to update the device selection table. Add a group of resources to model in cascading
     * @param oResourceList
     *            set of resources that should be added.            
     */
    
    @Override
    public void addResourcesInTableModelForInit(THashSet<Resource> oResourceList) {
        if (null == oResourceList || 0 == oResourceList.size()) {
            return;
        }
        // Adds the whole set in one batch; this path does not skip any role types.
        m_oDeviceTableModel.addResourceToModelByBatch(oResourceList);
        m_oResourceInfoSet.addAll(oResourceList);

        if (m_oDeviceTableModel.getResourceCount() > 0) {
            m_oDeviceSelectionTable.addRowSelectionInterval(0, 0);
        }

        m_oDeviceSelectionTable.updateUI();
        updateDeleteButtonStatus();
    }

    /**
     * This method adds a device to the device selection table
     * 
     * @param oDeviceInfo
     *            DeviceInfo instance of the device to be added to the table
     */
    private void addDeviceToTableModel(DeviceInfo oDeviceInfo) {
        // get the selected row indices
        int[] arrSelectedRows = m_oDeviceSelectionTable.getSelectedRows();

        // get the no. selected rows
        int iSelectedRowCount = arrSelectedRows.length;

        // Any existing selection is replaced by row 0 on every call.
        if (iSelectedRowCount >= 0) {
            // select the first row
            m_oDeviceSelectionTable.getSelectionModel().setSelectionInterval(0, 0);
        }

        // create a resource model reflecting the device info
        Resource oResource = new Resource();
        oResource.setDeviceID(oDeviceInfo.getDevId());
        oResource.setDeviceIP(oDeviceInfo.getDevIPAddress());
        oResource.setDeviceName(oDeviceInfo.getDevName());

        oResource.setRoleType(oDeviceInfo.getRoleType());
        oResource.setUpgradeMode(oDeviceInfo.getUpgradeMode());
        oResource.setUpgradeModeConfig(oDeviceInfo.getUpgradeModeConfig());

        // A null version becomes "" so the trim below never sees null.
        if (null == oDeviceInfo.getDevVersion()) {
            // set the version to blank
            oResource.setDeviceVersion("");
        } else {
            oResource.setDeviceVersion(oDeviceInfo.getDevVersion().getDevVersion());
        }

        // The localized unknown-version text is shown as a blank version.
        if (oResource.getDeviceVersion().trim().equals(
                ResourceManager.getInstance().getResString("UNKNOWN_VERSION"))) {
            oResource.setDeviceVersion("");
        }

        // if the resource is already present in the table
        if (m_oResourceInfoSet.contains(oResource)) {
            return;
        }

        // add row to table
        m_oDeviceTableModel.addDeviceToModel(oResource);
        m_oResourceInfoSet.add(oResource);
    }

    /**
     * Deletes a device from the model. if the device is available.
     * 
     * @param oDeviceInfo
     *            the device to be deleted.
     */
    
    @Override
    public void deleteDeviceFromTable(DeviceInfo oDeviceInfo) {
        // A null result means the device was not in the table, so the set stays unchanged.
        Resource oDeletedResource = m_oDeviceTableModel.removeDeviceFromModel(oDeviceInfo);

        // if oDeletedResource is null return
        if (null != oDeletedResource) {
            m_oResourceInfoSet.remove(oDeletedResource);
        }
    }

    /**
     * Returns the resources currently in the device selection table.
     * 
     * @return the resources currently in the device selection table.
     */
    
    @Override
    public Resource[] getCurrentDevices() {
        // get the no of resources
        int iResourceCount = m_oDeviceTableModel.getResourceCount();

        // create the array to hold the resources
        Resource[] arrDevices = new Resource[iResourceCount];

        // iterate and add each resource to the array
        for (int i = 0; i < iResourceCount; i++) {
            // Treats resource positions as row indexes, so the resource count must not exceed the
            // row count.
            arrDevices[i] = m_oDeviceTableModel.getResourceAtRow(i);
        }

        return arrDevices;
    }

    /**
     * Return current device count for determine show Import button or not
     * 
     * @return the number of currently selected resources.
     */
    
    public int getCurrentResourceList() {  
        // With a device tree this counts the tree's selected resources. Otherwise it counts the
        // distinct resources in the table.
        if(null != m_oDeviceTreeSelectionEvent.getDeviceTree()){            
            return m_oDeviceTreeSelectionEvent.getDeviceTree().getSelectedResources().size();            
        } else {
            int iResourceCount = m_oDeviceTableModel.getResourceCount();

            // create a HashSet to hold the resources
            THashSet<Resource> oCurrentResourceList = new THashSet<Resource>();

            // iterate over all the resources in the table model and add them to the set
            for (int i = 0; i < iResourceCount; i++) {
                oCurrentResourceList.add(m_oDeviceTableModel.getResourceAtRow(i));
            }
            return oCurrentResourceList.size();
        }       
    }

    /**
     * Returns the THashSet of resources currently in the device selection table.
     * 
     * @return the THashSet of resources currently in the device selection table.
     */
    
    @Override
    public THashSet<Resource> getCurrentResources() {
        // get the no of resources
        int iResourceCount = m_oDeviceTableModel.getResourceCount();

        // create a HashSet to hold the resources
        THashSet<Resource> oResHs = new THashSet<Resource>();

        // iterate over all the resources in the table model and add them to the set
        for (int i = 0; i < iResourceCount; i++) {
            oResHs.add(m_oDeviceTableModel.getResourceAtRow(i));
        }

        return oResHs;
    }

  
    /**
     * This method updates the table whenever the device type drop down is changed.
     * 
     * @param oDeviceTypeInfo
     *            the current device type information.
     * @param strVersion
     *            the version name being used currently.
     */
    
    @Override
    public void updateTableForDeviceDropDownChange(DeviceTypeInfo oDeviceTypeInfo, String strVersion) {
        // store the device information of the device type selected
        
        m_oCurrentDeviceTypeInfo = oDeviceTypeInfo;

        // set the device version to the string version passed
        m_strCurrentDeviceVersion = strVersion;

        // Only task type -2 clears the table on a drop-down change. Other types just store the new
        // type and version.
        if (-2 == m_iTaskTypeID) {
            // clear all resources from the table
            clearAllResourcesFromTable();
        }

    }

    /**
     * Removes all resources from the device selection table.
     */
    
    @Override
    public void clearAllResourcesFromTable() {
        // if device selection table is not empty
        if (0 != m_oDeviceTableModel.getRowCount()) {
            // clear the vector
            Vector oDataVector = m_oDeviceTableModel.getDataVector();
            // Clearing the backing vector directly fires no model events, which is why updateUI
            // follows.
            oDataVector.removeAllElements();
            // An already empty table skips all of this, and the set is left as it was.
            m_oResourceInfoSet.clear();
            m_oDeviceSelectionTable.updateUI();
            m_oDeleteBtn.setEnabled(false);
        }
    }

    /**
     * Returns the current DeviceType data model.
     * 
     * @return DeviceType the currently selected DeviceType data model.
     */
    
    @Override
    public DeviceType getCurrentDeviceDataModel() {
        // create a DeviceType instance
        return createDeviceTypeModel();
    }

    /**
     * Creates the required DeviceType instance corresponding to the current device type selected.
     * 
     * @return DeviceType the required DeviceType model.
     */
    private DeviceType createDeviceTypeModel() {

        // create a DeviceType instance
        DeviceType oTypeModel = new DeviceType();

        // Requires updateTableForDeviceDropDownChange to have run first. Until then
        // m_oCurrentDeviceTypeInfo is null and this throws.
        oTypeModel.setDeviceTypeID(m_oCurrentDeviceTypeInfo.getDevTypeID());
        oTypeModel.setDeviceTypeName(m_oCurrentDeviceTypeInfo.getDevTypeName());

        oTypeModel.setDeviceTypeVersionID(m_oCurrentDeviceTypeInfo.getDevTypeVersionId());
        oTypeModel.setDeviceTypeVersionName(m_oCurrentDeviceTypeInfo.getDevTypeVersionName());

        // set the resources
        oTypeModel.setResources(getCurrentResources());

        // return the type model
        return oTypeModel;
    }

    /**
     * Returns the devicetree descriptor for this panel.
     * 
     * @return DeviceTreeDescriptor an instance of the device tree descriptor for this panel.
     */
    
    public DeviceTreeBaseDescriptor getDeviceTreeDescriptor() {
        return m_oDeviceTreeDescriptor;
    }

    /**
     * This method will take the set of resources present in the device table. After that will iterate each resources and
     * check its associated device type is dmsmodel or not. If the device type is not dms model then immediately return,
     * we don't have to consider it for enabling the off line task.
     * 
     * If the resources contain a cluster device, the off line check box is disabled.
     */
    private void updateOffLineTaskCheckBox() {
        // The set is built before the single-client check, even when the method then returns.
        THashSet<Resource> oResLst = getCurrentResources();
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            return;
        }
        for (Resource r : oResLst) {
            // The device manager lookup is dereferenced without a null check.
            DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(r.getDeviceID());
            DeviceTypeInfo oDevType = oDeviceInfo.getDeviceTypeInfo();
            // One resource of a non-DMS type stops the check. A resource with a null type does
            // not.
            if (null != oDevType && !oDevType.isDMSDomain()) {
                return;
            }
        }

        // do this only if the resources contain a cluster device
        boolean isContainsClusterDevice = DeviceInfoUtil.isContainsClusterDevice(oResLst);
        CreateTaskDeviceSelectionPanel oCreateTaskDeviceSelectionPanel = DCFrameWorkUtil
                .getCreateTaskDeviceSelectionPanel();
        // This path only ever disables the check box; it is never re-enabled here.
        if (null != oCreateTaskDeviceSelectionPanel && isContainsClusterDevice) {
            oCreateTaskDeviceSelectionPanel.enableOfflineCheckBox(!isContainsClusterDevice);
        }
    }
    
    private boolean isShowImportBtn() {
    	// Needs a device type to be set first; otherwise this throws NullPointerException.
    	int iDevTypeId = m_oCurrentDeviceTypeInfo.getDevTypeID();  
    	if (DCCommonUtil.isShowQueryBtnForTask(m_iTaskTypeID, iDevTypeId)) {
    	    return true;  
    	}
    	return false;
	}
    
    /**
	 * Dispose the component.
	 */
	@Override
	public void disposePanel() {
		// After the model is set to null, any later call that touches the table model throws
		// NullPointerException.
		super.disposePanel();
		m_oResourceInfoSet.clear();
		m_oDeviceTableModel.getDataVector().clear();
		m_oDeviceTableModel = null;
		removeAll();
	}
}
