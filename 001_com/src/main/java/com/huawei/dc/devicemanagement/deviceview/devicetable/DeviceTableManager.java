package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.treetable.model.DeviceTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoNotifier;
import com.huawei.dc.devicemanagement.event.IDeviceInfoListener;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * DeviceTableManager class is the controller for the device table panel. It
 * handle device notification and tree selection event.
 */
public class DeviceTableManager implements IDeviceConfigChangeListener,
        DCTreeEventListener, IDeviceInfoListener {
    /**
     * column of the operation status in the table view.
     */
    public static final int DEVICE_TABLE_OPERATION_STATUS_COLUMN = 5;

    /**
     * table view panel
     */
    private DeviceTablePanel m_oDeviceTablePanel;

    /**
     * Stores the table model
     */
    private DeviceTreeTableModel m_oDeviceTreeTableModel;

    /**
     * root node of the tree for table it will be hidden from the user as a root
     * of the table.
     */
    private TreeTableNode m_oRootNode;

    /**
     * tree selection event fired by the devicetree panel
     */
    private DCDeviceTreeNodeSelectionEventObject m_oDeviceTreeSelectionEvent;

    /**
     * reference to the device info manager
     */
    private IDeviceInfoManager m_oDeviceInfoManager;

    /**
     * reference to the device operation manager
     */
    private IDeviceOperationManager m_oDeviceOperationMgr;

    /**
     * reference to the resource manager
     */
    private ResourceManager m_oResourceManager;

    // constants for column number in the table view
    public static final int DEVICE_TABLE_DEVICEID_COLUMN = 0;
    public static final int DEVICE_TABLE_DEVICENAME_COLUMN = 1;
    public static final int DEVICE_TABLE_DEVICEIP_COLUMN = 2;
    public static final int DEVICE_TABLE_TYPE_COLUMN = 3;
    public static final int DEVICE_TABLE_VERSION_COLUMN = 4;
    /**
     * Shares index 5 with DEVICE_TABLE_OPERATION_STATUS_COLUMN.
     */
    public static final int DEVICE_TABLE_STATUS_COLUMN = 5;

    // static variables which define different notification type
    public static final int DEVICE_NOTIFICATION_TYPE_ADD = 0;
    /**
     * These codes, plus 5 for a modified submap, are the event types handled by
     * updateTableForNotification.
     */
    public static final int DEVICE_NOTIFICATION_TYPE_DELETE = 1;
    public static final int DEVICE_NOTIFICATION_TYPE_MODIFY = 2;

    // device icon for lead device
    private static final String DEVICE_ICON_PARENT = "reboottask.gif";

    // device icon for normal device
    private static final String DEVICE_ICON_NORMAL = "ic_device.gif";

    // device icon for member device
    private static final String DEVICE_ICON_CHILD = "ic_frame.gif";

    // constants for backup operation
    private static final int BACKUP_OPERATION = 3;

    /**
     * variable to flag if we need to ignore notifications 
     */
    private boolean m_bIgnoreNotifications = false;

    // creation time, used as identity in equals and hashCode
    private final long firstOpenClientTime;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit creation time into an int. For a time of 0x1_00000002, the high word 1
        // XOR the low word 2 gives 3, so the result is 31 * 1 + 3 = 34.
        result = prime * result
                + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class is compared, so an instance of a subclass never equals a
        // DeviceTableManager. Two managers are equal only if they were created at the same
        // System.nanoTime value.
        if (getClass() != obj.getClass())
            return false;
        final DeviceTableManager other = (DeviceTableManager) obj;
        if (firstOpenClientTime != other.firstOpenClientTime)
            return false;
        return true;
    }

    /**
     * Constructor
     */
    public DeviceTableManager(DeviceTablePanel oDeviceTablePanel,
            IDeviceInfoManager oDeviceInfoManager,
            IDeviceOperationManager oDeviceOperationManager) {
        m_oDeviceTablePanel = oDeviceTablePanel;
        // The creation time is the only identity used by equals and hashCode. The panel and the
        // managers play no part in it.
        firstOpenClientTime = System.nanoTime();
        m_oDeviceOperationMgr = oDeviceOperationManager;
        m_oDeviceTreeTableModel = m_oDeviceTablePanel.getDeviceTreeTableModel();
        // The root node is captured once. If the model's root is replaced later, this manager
        // keeps working on the old root.
        m_oRootNode = m_oDeviceTreeTableModel.getRoot();
        m_oDeviceInfoManager = oDeviceInfoManager;
        m_oResourceManager = ResourceManager.getInstance();
    }

    /**
     * set up the table view properties and load the devices.
     */
    public void initializeTableManager() {

        // The table is populated before any listener is registered. Notifications sent before
        // registration are not reflected, and the row selection made below in topo mode is not
        // delivered to this manager.
        DeviceInfo[] oDeviceList = getSupportedDevInfos(m_oDeviceInfoManager.getDevices());

        if (!DCFrameWorkUtil.getIsClientFrmTopo()) {
            populateTableModel(oDeviceList);
        } else {
            // update selection tree under topo mode
            DCFrameWorkUtil.getDeviceTreePanel().getDeviceTree().setSelectionRow(0);

            // update device table
            updateDeviceInfoLst(oDeviceList);
        }

        // Registering for device addition and deletion notifications
        DeviceInfoNotifier.getInstance().addDeviceNotificationListener(this);

        // register for notifications
        registerForServerNotifications();

        // register for device tree events
        registerForDeviceTreeNotifications();
    }

    private void updateDeviceInfoLst(DeviceInfo[] oDeviceList) {

        final int iNosDevices = oDeviceList.length;
        final int[] arrDevIds = DCFrameWorkUtil.getDeviceIds();
        // Without selected ids the table is not repopulated and keeps its previous rows.
        if (null == arrDevIds) {
            return;
        }

        final int iNosSelectedDev = arrDevIds.length;
        List<DeviceInfo> oDevInfoLst = new ArrayList<DeviceInfo>(iNosSelectedDev);

        // The outer loop runs backwards, so matches are collected in reverse order of oDeviceList.
        // The break adds each device at most once, even when its id is repeated in arrDevIds.
        for (int i = iNosDevices - 1; i >= 0; --i) {

            final DeviceInfo oDevInfo = oDeviceList[i];
            for (int j = 0; j < iNosSelectedDev; ++j) {
                final int iDevId = arrDevIds[j];
                if (iDevId == oDevInfo.getDevId()) {
                    oDevInfoLst.add(oDevInfo);
                    break;
                }
            }
        }

        final DeviceInfo[] arrDevInfo = oDevInfoLst.toArray(new DeviceInfo[0]);

        // update device table
        populateTableModel(arrDevInfo);
    }

    /**
     * Register the DeviceTableManager for device operation notifications.
     */
    public void registerForServerNotifications() {
        DeviceConfigEventReceiver.getInstance()
                .resigterForConfigChangeEvent(this);
        // This manager registers with the config event receiver, the operation manager and the
        // progress controller, each under its own interface.
        m_oDeviceOperationMgr.registerNotification(this);

        DeviceOperationProgressController.getInstance()
                .addDeviceNotificationListener(this);
    }

    /**
     * Register the DeviceTableManager for device tree selection notifications.
     */
    public void registerForDeviceTreeNotifications() {
        m_oDeviceTablePanel.getDeviceTreePanel().addDCEventListener(this);
    }

    /**
     * set the table model populate the table with initial values. if the
     * deviceInfoList is empty table will not have any rows.
     * 
     * @param deviceInfoList
     *            DeviceInfo[]
     */
    public synchronized void populateTableModel(DeviceInfo[] deviceInfoList) {

        // remove all the nodes from the table
        m_oRootNode.removeAllChildren();

        // Null, empty and all-null lists leave the table empty and show the no-device message in
        // the status bar.
        if (this.isNullDevies(deviceInfoList)) {
            m_oDeviceTablePanel.displayStatusbarMessageForNoDevice();
            if (null != m_oDeviceTablePanel.getDeviceTreeTable()) {
                m_oDeviceTablePanel.getDeviceTreeTable().repaint();
            }
            m_oDeviceTablePanel.refreshTable();
            return;
        }

        for (int index = 0; index < deviceInfoList.length; index++) {

            // Null entries are skipped, so the table rows follow the non-null order of the input.
            if (null != deviceInfoList[index]) {

                addDeviceToTable(deviceInfoList[index]);

            }
        }
        // wait 100 ms after populating the table before updating the UI
        try {
            // Object.wait releases this object's monitor for up to 100 ms, so another synchronized
            // method such as removeDeviceFromTableModel can run in the middle of a repopulation.
            // Nothing else in this class calls notify, so the call normally returns only after the
            // timeout.
            this.wait(100);
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
        }
        m_oDeviceTablePanel.getDeviceTreeTable().updateUI();

        m_oDeviceTablePanel.refreshTable();
    }

    /**
     * create a new object of TreeTableNodeCellData corresponding the device
     * type with appropriate icon
     * 
     * @param deviceInfo
     *            DeviceInfo
     * @return created TreeTableNodeCellData
     */
    public TreeTableNodeCellData getHGMPImage(DeviceInfo deviceInfo) {
        // Role type 0 gets the normal icon, 1 the lead icon and 2 the member icon. Any other role
        // leaves the icons unset, but the device id is still set as the cell value.
        int iRoleTypeEnum = deviceInfo.getRoleType();
        TreeTableNodeCellData m_oDeviceNodeData = new TreeTableNodeCellData();

        switch (iRoleTypeEnum) {

        // Normal Device
        case 0:
            m_oDeviceNodeData.setNodeClosedIcon(DEVICE_ICON_NORMAL);
            m_oDeviceNodeData.setNodeOpenedIcon(DEVICE_ICON_NORMAL);
            m_oDeviceNodeData.setNodeLeafIcon(DEVICE_ICON_NORMAL);
            break;

        // Lead Device
        case 1:
            m_oDeviceNodeData.setNodeClosedIcon(DEVICE_ICON_PARENT);
            m_oDeviceNodeData.setNodeOpenedIcon(DEVICE_ICON_PARENT);
            m_oDeviceNodeData.setNodeLeafIcon(DEVICE_ICON_PARENT);
            break;

        // Member Device
        case 2:
            m_oDeviceNodeData.setNodeClosedIcon(DEVICE_ICON_CHILD);
            m_oDeviceNodeData.setNodeOpenedIcon(DEVICE_ICON_CHILD);
            m_oDeviceNodeData.setNodeLeafIcon(DEVICE_ICON_CHILD);
            break;
        default:
            break;
        }

        // set the deviceID as the cell value
        m_oDeviceNodeData.setCellDataValue(new DeviceIDDataObject(deviceInfo.getDevId()));
        return m_oDeviceNodeData;
    }

    /**
     * append the device to the table view newly added device will be at the end
     * of the table data
     * 
     * @param deviceInfo
     *            DeviceInfo
     */
    private void addDeviceToTable(DeviceInfo deviceInfo) {
        // The node is appended with no duplicate check; callers that need uniqueness look up the
        // id first.
        TreeTableNode oNode = new TreeTableNode(deviceInfo);
        m_oRootNode.add(oNode);
    }

    /**
     * called when device notification received from the server
     * <p>
     * Type of notification:
     * <p>
     * DEVICE_NOTIFICATION_TYPE_ADD <br>
     * DEVICE_NOTIFICATION_TYPE_DELETE <br>
     * DEVICE_NOTIFICATION_TYPE_MODIFY <br>
     * 5 for a modified submap
     * <p>
     * If the notification type is DEVICE_NOTIFICATION_TYPE_MODIFY, a check is
     * made whether the modified device is present in the model.
     * <p>
     * When sub map is modified, a check is made whether the submap is in the
     * current tree selection context.
     * 
     * @param iType
     *            int
     * @param oAsnNotification
     *            AsnDCDeviceSubmapNtfnInfo
     */
    private void updateTableForNotification(int iType,
            AsnDCDeviceSubmapNtfnInfo oAsnNotification) {
        if (oAsnNotification == null) {
            DCDebugTracer.trace("DC:: DeviceTableManager::updateTableForNotification->oAsnNotification= null");
            return;
        }
        DeviceInfo oDeviceInfo = null;
        int iDevId = -1;
        if (null != oAsnNotification.oDeviceInfo) {
            iDevId = oAsnNotification.oDeviceInfo.iDevId.intValue();
        }
        DCDebugTracer
                .trace("DC:: DeviceTableManager::updateTableForNotification->iType= "
                        + iType);
        // in the single client with domain 2 only lead and member devices are handled
        if (DCFrameWorkUtil.getIsSingleClient()
                && 2 == StandAloneDomainInfo.getInstance()
                        .getSelectedDomain()) {
            // The role filter applies only when the device is still known to the info manager. A
            // device that is no longer found, such as one already deleted, is not filtered out, so
            // its notification still goes through.
            DeviceInfo oDevInfo = m_oDeviceInfoManager.getDevice(iDevId);
            if (null != oDevInfo) {
                final int iRoleType = oDevInfo.getRoleType();
                if (1 != iRoleType
                        && 2 != iRoleType) {
                    return;
                }
            }
        }

        switch (iType) {
        case DEVICE_NOTIFICATION_TYPE_ADD:
            oDeviceInfo = m_oDeviceInfoManager.getDevice(iDevId);
            addDeviceFromNotification(oDeviceInfo);
            if (DCFrameWorkUtil.getDeviceTablePanel().getTreeTable().getRowCount() == 0) {
                MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "ModifyDevice"), true);
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "DeleteDevices"), true);
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "ExportDevices"), true);
            }
            DCDebugTracer
                    .trace("DC:: DeviceTableManager::updateTableForNotification->ADD_DEVICE end ");
            break;

        case DEVICE_NOTIFICATION_TYPE_DELETE:
            // A device id that is not in the table, including -1 when the notification has no
            // device info, is a no-op.
            removeDeviceFromTableModel(iDevId);
            if (DCFrameWorkUtil.getDeviceTablePanel().getTreeTable().getRowCount() == 1) {
                MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "ModifyDevice"), false);
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "DeleteDevices"), false);
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem(
                        "neManageMenu", "neManage", "ExportDevices"), false);
            }
            DCDebugTracer
                    .trace("DC:: DeviceTableManager::updateTableForNotification->DELETE_DEVICE end ");
            break;
        case DEVICE_NOTIFICATION_TYPE_MODIFY:

            // A modify notification with submap info is treated as a device moving between
            // submaps. Without it, the device's node gets the info manager's current data.
            if (null != oAsnNotification.oAsnDCSubMapInfo) {
                modifyTableModelForSubmapChange(oAsnNotification, true);

            } else {

                oDeviceInfo = m_oDeviceInfoManager.getDevice(iDevId);

                modifyDeviceInTableModel(oDeviceInfo);
            }
            DCDebugTracer
                    .trace("DC:: DeviceTableManager::updateTableForNotification->MODIFY_DEVICE end ");
            break;

        // submap modified
        case MODIFY_SUBMAP:

            modifyTableModelForSubmapChange(oAsnNotification, false);

            DCDebugTracer
                    .trace("DC:: DeviceTableManager::updateTableForNotification->MODIFY_SUBMAP end ");
            break;
        default:
            break;
        }
    }

    /**
     * a check is made if the selected node is submap and device is added or
     * deleted from it, or a submap below it was modified.
     * 
     * @param oAsnNotification
     *            AsnDCDeviceSubmapNtfnInfo
     * @param bIsDeviceChange
     *            boolean
     */
    private void modifyTableModelForSubmapChange(
            AsnDCDeviceSubmapNtfnInfo oAsnNotification, boolean bIsDeviceChange) {
        if (null == m_oDeviceTreeSelectionEvent) {
            return;
        }

        TreeNodeInfo oNode = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();
        if (0 != oNode.m_iNodeType) {
            return;
        }

        SubMapInfo oCurrentSubmapInTree = m_oDeviceInfoManager.getSubmapForID(oNode.m_oSubMapNodeInfo.m_submapId);
        if (null == oCurrentSubmapInTree) {
            return;
        }

        // Nothing happens for a submap change that carries no submap info, or for a device change
        // that carries no device info.
        if (bIsDeviceChange || null != oAsnNotification.oAsnDCSubMapInfo) {

            // handling the device change in submap
            if (bIsDeviceChange && null != oAsnNotification.oDeviceInfo) {
                int iDeviceId = oAsnNotification.oDeviceInfo.iDevId.intValue();
                DeviceInfo oMovedDevice = m_oDeviceInfoManager.getDevice(iDeviceId);

                boolean bDevicePresentInCurrentSubmap = m_oDeviceInfoManager.isDevicePresentInSubMap(iDeviceId, oCurrentSubmapInTree);

                // The device's membership in the selected submap decides the action. A device
                // moved into the submap is added, and a device moved out of it is removed.
                if (bDevicePresentInCurrentSubmap) {
                    // device added to submap, add it to table model
                    addDeviceFromNotification(oMovedDevice);
                } else {
                    // device removed from submap, remove it from table model
                    removeDeviceFromTableModel(iDeviceId);
                }
            }
            // handling the submap change in submap
            else if (!bIsDeviceChange) {

                // get the submap from model, this may be null, if the submap
                // got deleted
                SubMapInfo oModifiedSubmap = m_oDeviceInfoManager.getSubmapForID(new String(oAsnNotification.oAsnDCSubMapInfo.strSubMapID));

                // get the devices from modified submap
                DeviceInfo[] arrModifiedDevices = m_oDeviceInfoManager.getDevicesRecursivelyInSubMap(oModifiedSubmap);
                if (0 >= arrModifiedDevices.length) {
                    return;
                }

                // if modified submap is in the current submap tree, add its
                // devices
                if (null != m_oDeviceInfoManager.getSubmapForID(
                        oModifiedSubmap.m_strSubMapID, oCurrentSubmapInTree)) {
                    for (int i = 0; i < arrModifiedDevices.length; i++) {
                        addDeviceFromNotification(arrModifiedDevices[i]);
                    }
                }
                // if modified submap is not in the current submap tree, remove
                // its devices
                else {
                    for (int i = 0; i < arrModifiedDevices.length; i++) {
                        removeDeviceFromTableModel(arrModifiedDevices[i].getDevId());
                    }
                }
            }
        }
    }

    /**
     * called when notification that new device added received from the server.
     * 
     * @param oDeviceInfo
     *            DeviceInfo
     */
    private void addDeviceFromNotification(DeviceInfo oDeviceInfo) {
        if (null == oDeviceInfo) {
            return;
        }

        TreeTableNode oNodeAlreadyPresent = m_oDeviceTreeTableModel.getNodeForCellInColumn(new DeviceIDDataObject(oDeviceInfo.getDevId()), DEVICE_TABLE_DEVICEID_COLUMN);

        // The lookup compares DeviceIDDataObject values in the id column, so a device appears at
        // most once when it arrives through this path.
        if (null == oNodeAlreadyPresent) {
            // the device should be added to table model as it does not
            // exist in the model
            // check if the device is related to current tree selection.
            if (!DCFrameWorkUtil.getIsSingleClient()) {
                boolean bDisplayForCurrentTreeSelection = checkIfDeviceNeedsToBeAdded(oDeviceInfo);
                if (!bDisplayForCurrentTreeSelection) {
                    return;
                }
            }
            addDeviceToTable(oDeviceInfo);

            // Update the operation progress bar so that information
            // regarding operation happening on the device is reflected
            m_oDeviceTablePanel.updateTableUI();
            // refresh No. of devices
            m_oDeviceTablePanel.refreshSelectedDevCountLabel();
        } else {
            // do not add the device as it already exist in the model, instead
            // modify the device info
            oNodeAlreadyPresent.setUserObject(oDeviceInfo);
            m_oDeviceTablePanel.refreshTable();
        }
    }

    /**
     * remove the device from the table model and refresh the table.
     * 
     * @param deviceId
     *            int
     */
    private synchronized void removeDeviceFromTableModel(int deviceId) {
        DCDebugTracer.trace("start remove device from device table panel "
                + deviceId);
        DeviceIDDataObject oCellToBeSearched = new DeviceIDDataObject(deviceId);

        TreeTableNode oNodeAlreadyPresent = null;
        if (null != m_oDeviceTreeTableModel) {
            oNodeAlreadyPresent = m_oDeviceTreeTableModel.getNodeForCellInColumn(oCellToBeSearched, DEVICE_TABLE_DEVICEID_COLUMN);
        }

        if (null == oNodeAlreadyPresent) {
            DCDebugTracer.trace("devcie id not found " + deviceId);
            return;// the device id to be removed, does not exist in the model
        }

        JSortTreeTable oDeviceTreeTable = m_oDeviceTablePanel.getDeviceTreeTable();
        // look through the selected rows for the node to be deleted; the
        // selection itself is left unchanged
        int[] arrSelectedRows = oDeviceTreeTable.getSelectedRows();
        if (null != arrSelectedRows && 0 < arrSelectedRows.length) {
            for (int i = 0; i < arrSelectedRows.length; i++) {
                TreePath oPath = oDeviceTreeTable.getTree().getPathForRow(
                        arrSelectedRows[i]);
                if (null != oPath) {
                    TreeTableNode oNode = (TreeTableNode) oPath.getLastPathComponent();
                    if (oNodeAlreadyPresent == oNode) {
                        break;
                    }
                }
            }
        }

        // delete the device from the table
        oNodeAlreadyPresent.removeFromParent();
        oNodeAlreadyPresent = null;
        // In single client mode the table is not refreshed here.
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            m_oDeviceTablePanel.refreshTable();
        }
    }

    /**
     * replace the user object of the device's node with the new device info
     * 
     * @param deviceInfo
     *            DeviceInfo
     */
    private void modifyDeviceInTableModel(DeviceInfo deviceInfo) {
        if (null == deviceInfo) {
            return;
        }

        DeviceIDDataObject oCellToBeSearched = new DeviceIDDataObject(deviceInfo.getDevId());

        TreeTableNode oNodeAlreadyPresent = m_oDeviceTreeTableModel.getNodeForCellInColumn(oCellToBeSearched, DEVICE_TABLE_DEVICEID_COLUMN);

        // No refresh is triggered here, unlike the add and remove paths.
        if (null == oNodeAlreadyPresent) {
            return;// The modified device is not found in the model.
        }

        oNodeAlreadyPresent.setUserObject(deviceInfo);
    }

    /**
     * reloads the table for the selected tree node. this function is called
     * when tree node is selected
     */
    public void onTreeNodeSelection(DCEventObject oEventObject) {
        // Ignored events do not replace m_oDeviceTreeSelectionEvent. Later notification filtering
        // keeps using the last accepted selection. The flag gates only tree selection, not server
        // or progress notifications.
        if (!m_bIgnoreNotifications && oEventObject.getSource() instanceof TreeNodeInfo
                && oEventObject instanceof DCDeviceTreeNodeSelectionEventObject) {
            m_oDeviceTreeSelectionEvent = (DCDeviceTreeNodeSelectionEventObject) oEventObject;
            refreshTreeTableForTreeSelectionEvent();
        } else {
            DCDebugTracer
                    .trace("DC::DEV DeviceTableManager ignore tree node click event "
                            + m_bIgnoreNotifications);
        }
    }

    /**
     * refresh the table ui based on tree selection event
     */
    private void refreshTreeTableForTreeSelectionEvent() {

        // nothing to do without a tree selection event
        if (null == m_oDeviceTreeSelectionEvent) {
            return;
        }

        DeviceInfo[] oDeviceList = getSupportedDevInfos(getDeviceListForTreeSelection());

        // select all the devices from the device list and refresh the model
        populateTableModel(oDeviceList);
        m_oDeviceTablePanel.refreshTable();

    }

    /**
     * get the devices for the selected tree node
     * 
     * @return DeviceInfo[]
     */
    private DeviceInfo[] getDeviceListForTreeSelection() {
        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();
        DeviceInfo[] oDeviceList = null;

        // Node type codes: 3 lists all devices, 1 filters by type and type version, 2 filters by
        // version string and type, and 0 lists the submap recursively. Any other type returns
        // null, which getSupportedDevInfos turns into an empty table.
        if (3 == oTreeNodeInfo.m_iNodeType) {
            oDeviceList = m_oDeviceInfoManager.getDevices();
        } else if (1 == oTreeNodeInfo.m_iNodeType) {
            int iDeviceTypeID = oTreeNodeInfo.m_oDevType.getDevTypeID();
            int iDeviceTypeVersionID = oTreeNodeInfo.m_oDevType.getDevTypeVersionId();
            oDeviceList = m_oDeviceInfoManager.getDevicesByTypeAndVersion(
                    iDeviceTypeID, iDeviceTypeVersionID);
        } else if (2 == oTreeNodeInfo.m_iNodeType) {
            String strVersionID = oTreeNodeInfo.m_strDeviceVersion;
            DeviceTypeInfo oDeviceTypeInfo = oTreeNodeInfo.m_oDevType;

            oDeviceList = m_oDeviceInfoManager.getDevicesForVersion(strVersionID,
                    oDeviceTypeInfo);
        } else if (0 == oTreeNodeInfo.m_iNodeType) {
            SubMapNodeInfo oSubMapNodeInfo = oTreeNodeInfo.m_oSubMapNodeInfo;
            SubMapInfo oSubMapInfo = m_oDeviceInfoManager.getSubmapForID(oSubMapNodeInfo.m_submapId);

            oDeviceList = m_oDeviceInfoManager.getDevicesRecursivelyInSubMap(oSubMapInfo);

        }
        return oDeviceList;
    }

    /**
     * check if the device is in the current selected tree node if yes return
     * true else return false
     * 
     * @param oDeviceInfo
     *            DeviceInfo
     * @return boolean
     */
    private boolean checkIfDeviceNeedsToBeAdded(DeviceInfo oDeviceInfo) {

        // With no selection yet, every device is accepted. A node of an unrecognized type accepts
        // none.
        if (null == m_oDeviceTreeSelectionEvent
                || null == m_oDeviceTreeSelectionEvent.getSource()) {
            return true;
        }

        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();

        if (3 == oTreeNodeInfo.m_iNodeType) {
            return true;
        } else if (1 == oTreeNodeInfo.m_iNodeType) {
            // Here type nodes match on the type ID alone, while listing a type node also filters
            // by type version.
            return checkIfDeviceIsOfType(oDeviceInfo);
        } else if (2 == oTreeNodeInfo.m_iNodeType) {
            return checkIfDeviceIsOfVersion(oDeviceInfo);
        } else if (0 == oTreeNodeInfo.m_iNodeType) {
            return checkIfDeviceIsInSubMap(oDeviceInfo);
        }

        return false;
    }

    /**
     * check if the device is of the selected device version node then return
     * true else return false
     * 
     * @param oDeviceInfo
     *            DeviceInfo
     * @return boolean
     */
    private boolean checkIfDeviceIsOfVersion(DeviceInfo oDeviceInfo) {

        TreeNodeInfo oNode = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();
        if (null == oNode.m_strDeviceVersion
                || null == oDeviceInfo.getDevVersion()) {
            return false;
        }

        DeviceTypeInfo oDevTypeInfo = oNode.getDeviceTypeInfo();
        DeviceTypeInfo oParaDevTypeInfo = oDeviceInfo.getDeviceTypeInfo();
        // If either side lacks type info, the type check is skipped and only the version string
        // decides.
        if ((null == oDevTypeInfo || null == oParaDevTypeInfo)
                || oDevTypeInfo.equals(oParaDevTypeInfo)) {
            String strVersion = oDeviceInfo.getDevVersion().getDevVersion();
            // A device with a null or empty version matches only the node labelled with the
            // localized UNKNOWN_VERSION text. The label is compared with the default locale
            // Collator, while known versions use exact String.equals.
            if ((null == strVersion) || "".equals(strVersion)) {
                if (Collator.getInstance().equals(
                        oNode.m_strDeviceVersion,
                        (m_oResourceManager.getResString("UNKNOWN_VERSION")))) {
                    return true;
                }
                return false;
            }

            if (oNode.m_strDeviceVersion.equals(strVersion)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * check if the device is of the selected device type node then return true
     * else return false
     * 
     * @param oDeviceInfo
     *            DeviceInfo
     * @return boolean
     */
    private boolean checkIfDeviceIsOfType(DeviceInfo oDeviceInfo) {
        TreeNodeInfo oNode = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();
        if (null == oDeviceInfo || null == oDeviceInfo.getDeviceTypeInfo()) {
            return false;
        }

        if (oNode.m_oDevType.getDevTypeID() == oDeviceInfo.getDeviceTypeInfo().getDevTypeID()) {
            return true;
        }

        return false;

    }

    /**
     * check if the device is in the selected sub map node then return true else
     * return false
     * 
     * @param oDeviceInfo
     *            DeviceInfo
     * @return boolean
     */
    private boolean checkIfDeviceIsInSubMap(DeviceInfo oDeviceInfo) {
        TreeNodeInfo oNode = (TreeNodeInfo) m_oDeviceTreeSelectionEvent.getSource();
        SubMapInfo oSubMapInfo = m_oDeviceInfoManager.getSubmapForID(oNode.m_oSubMapNodeInfo.m_submapId);
        int iDeviceID = oDeviceInfo.getDevId();
        if (m_oDeviceInfoManager.isDevicePresentInSubMap(iDeviceID,
                oSubMapInfo)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * returns the current tree selection event.
     * 
     * @return DCDeviceTreeNodeSelectionEventObject
     */
    public DCDeviceTreeNodeSelectionEventObject getTreeSelectionEvent() {
        return m_oDeviceTreeSelectionEvent;
    }

    /**
     * make the row visible
     * 
     * @param iRow
     *            int
     */
    public void makeRowVisible(int iRow) {
        m_oDeviceTablePanel.showRow(iRow);
    }

    public void onTreeInit(DCEventObject oEventObject) {
    }

    /**
     * Called when DeviceOperationProgressController notifies that the status of
     * a device performing operation like Autoload has changed.
     * 
     * @param oEvent
     *            DeviceInfoEvent
     */
    public void onDeviceNotification(DeviceInfoEvent oEvent) {

        if (null == oEvent) {
            return;
        }

        // Auto load events, type 4, are handled exclusively and skip the progress and backup
        // handling below.
        if (DeviceInfoEvent.AUTO_LOAD_POLICY == oEvent.getEventType()) {
            processAutoLoadResponse(oEvent);
            return;
        }

        if (DeviceInfoEvent.OPERATION_PROGRESS_NOTIFICATION == oEvent.getEventType()
                && oEvent.getSource() instanceof OperationStatus) {
            setOperationProgressInTable(oEvent.getDeviceID(),
                    (OperationStatus) oEvent.getSource());
        }

        if (null == oEvent.getSource()) {
            return;
        }

        // When a backup operation is completed, notify the panel with the device
        Object oEventSrc = oEvent.getSource();
        // A finished backup, meaning the operation is no longer in progress and its type is
        // BACKUP_OPERATION, sends the panel a type 2 selection event for that single device. This
        // check also runs for type 2 events that were already applied to the progress column
        // above.
        if (oEvent.getSource() instanceof OperationStatus
                && !((OperationStatus) oEventSrc).getIsProgress()
                && ((OperationStatus) oEventSrc).getOperationType() == BACKUP_OPERATION) {
            DeviceSelectionEvent oDevSelectionEvent = new DeviceSelectionEvent();
            oDevSelectionEvent.setEventType(DeviceSelectionEvent.BACK_UP_REFRESH_EVENT);
            oDevSelectionEvent.setSelectedDevIds(new int[] { oEvent.getDeviceID() });
            m_oDeviceTablePanel.notifyEvent(oDevSelectionEvent);
        }
    }

    /**
     * Method definition for setting progress and status in the table.
     * 
     * @param iDeviceId
     *            int
     * @param oOperationStatus
     *            OperationStatus
     */
    private void setOperationProgressInTable(int iDeviceId,
            OperationStatus oOperationStatus) {
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(iDeviceId);

        if (null != oDeviceInfo) {
            // Update status object in device info object
            oDeviceInfo.setDeviceOperationStatus(oOperationStatus);
            // Repaint the UI
            DCFrameWorkUtil.repaint(m_oDeviceTablePanel.getDeviceTreeTable());
        } else {
            DCDebugTracer
                    .trace("DevProgress:setOperationProgressInTable() oDeviceInfo is null."
                            + iDeviceId);
        }
    }

    /**
     * unregister from listening to events unset all references
     */
    public void cleanUp() {
        // unregister from tree event notifications
        m_oDeviceTablePanel.getDeviceTreePanel().removeDCEventListener(this);
        // unregister from the notifiers that initializeTableManager registered with
        DeviceInfoNotifier.getInstance().removeDeviceNotificationListener(this);
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
        m_oDeviceOperationMgr.unRegisterNotification(this);
        DeviceOperationProgressController.getInstance().removeDeviceNotificationListener(this);
        // After cleanUp every method that touches the panel, model or managers throws
        // NullPointerException, and a second call fails at the panel.
        m_oDeviceTablePanel = null;
        m_oDeviceTreeTableModel = null;
        if (null != m_oRootNode) {
            m_oRootNode.removeAllChildren();
            m_oRootNode = null;
        }
        m_oDeviceTreeSelectionEvent = null;
        m_oDeviceInfoManager = null;
        m_oDeviceOperationMgr = null;
        m_oResourceManager = null;
    }

    /**
     * set the bIgnoreNotifications
     * 
     * @param bIgnoreNotifications
     *            boolean
     */
    public void setIgnoreNotifications(boolean bIgnoreNotifications) {
        m_bIgnoreNotifications = bIgnoreNotifications;
    }

    /**
     * Method definition to handle notifications from the server regarding
     * changes of devices and submaps.
     * 
     * @param iEventType
     *            int
     * @param oDeviceInfoList
     *            AsnDCDeviceSubmapNtfnInfoLst
     */
    public void handleDeviceConfigNotification(int iEventType,
            AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        // Entries are handled in list order, all with the same event type, and null entries are
        // skipped.
        int iDeviceCount = oDeviceInfoList.size();

        // update the tree table model for each notification entry
        for (int i = 0; i < iDeviceCount; i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            if (null != oAsnDeviceInfo) {
                updateTableForNotification(iEventType, oAsnDeviceInfo);
            }
        }
    }

    /**
     * Process auto load response from server
     * 
     * @param oEvent
     *            DeviceInfoEvent
     */
    private void processAutoLoadResponse(DeviceInfoEvent oEvent) {
        ProgressDlg oProgressDlg = m_oDeviceTablePanel.getCurrentProgressDlg();

        if (null == oProgressDlg) {
            return;
        }

        // An id of -1 means the dialog has no id assigned yet. The thread pauses once for 300 ms
        // and then reads the id again. If it still does not match the request id, the event is
        // dropped.
        if (-1 == oProgressDlg.getProgressDlgId()) {
            // Handles delay of progress dialog creation
            DCFrameWorkUtil.pauseThread(300L);
        }

        // Only responses for the request shown in the current progress dialog are processed.
        // Responses for any other request are ignored.
        if (oProgressDlg.getProgressDlgId() != oEvent.getRequestId()) {
            return;
        }

        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(oEvent.getDeviceID());
        if (null == oDeviceInfo) {
            return;
        }

        // The display name has the form name(ip), built from the device's name and IP address.
        StringBuffer strDisplayName = new StringBuffer(0);
        String strResult = null;
        int iOperationStatus = -1;
        strDisplayName.append(oDeviceInfo.getDevName());
        strDisplayName.append('(');
        strDisplayName.append(oDeviceInfo.getDevIPAddress());
        strDisplayName.append(')');

        if (oEvent.getSource() instanceof AsnStatusEnum) {
            AsnStatusEnum oStatus = (AsnStatusEnum) oEvent.getSource();
            iOperationStatus = oStatus.value;
            strResult = getOperationResultMessage(oProgressDlg,
                    iOperationStatus, oEvent.getErrorCode());

        } else {
            strResult = m_oResourceManager.getResString("OPERATION_NOT_STARTED");
        }

        // status 0 means the operation was not started
        if (0 == iOperationStatus) {
            strResult = m_oResourceManager.getResString("OPERATION_CANCELLED");
        }

        Vector<String> oRow = oProgressDlg.getRowForDevice(oDeviceInfo);
        // A device without a row in the dialog gets a new row. Otherwise the existing row is
        // updated and the overall progress advances.
        if (null == oRow) {
            oProgressDlg.setProgress(strDisplayName.toString(), strResult,
                    oEvent.getProgress(), oEvent.getDeviceID());
        } else {
            oRow.set(1, strResult);
            oProgressDlg.updateProgress(oEvent.getProgress());
        }
    }

    private String getOperationResultMessage(ProgressDlg oProgressDlg,
            int iStatus, int iErrorCode) {
        // Status 0 means not started and 1 means in progress. Every other status is shown as the
        // error description for the event's error code.
        switch (iStatus) {
        case 0:
            return m_oResourceManager.getResString("OPERATION_NOT_STARTED");
        case 1:
            return m_oResourceManager.getResString("OPERATION_IN_PROGRESS");
        case 3:
            return ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode));
        default:
            return ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode));
        }
    }

    /**
     * 
     * get supported dev infos. in the single client with domain 2 only devices
     * with role type 1 or 2 are kept.
     * @return DeviceInfo[]
     */
    private DeviceInfo[] getSupportedDevInfos(final DeviceInfo[] oDevInfoArr) {
        // Callers never get null back; a null input becomes an empty array.
        if (null == oDevInfoArr) {
            return new DeviceInfo[0];
        }

        DeviceInfo[] oTmpDevInfos = oDevInfoArr;

        // In single client mode with domain 2, only devices with role type 1 or 2 are kept, in
        // their original order. Otherwise the same array instance is returned unfiltered.
        if (DCFrameWorkUtil.getIsSingleClient()
                && 2 == StandAloneDomainInfo.getInstance()
                        .getSelectedDomain()) {
            final Vector<DeviceInfo> oDevInfoVec = new Vector<DeviceInfo>();

            for (DeviceInfo oDevInfo : oDevInfoArr) {
                final int iRoleType = oDevInfo.getRoleType();
                if (1 == iRoleType
                        || 2 == iRoleType) {
                    oDevInfoVec.add(oDevInfo);
                }
            }

            oTmpDevInfos = oDevInfoVec.toArray(new DeviceInfo[0]);
        }
        return oTmpDevInfos;
    }

    /**
     * 
     * the content of device info array all is null
     * 
     * @return boolean
     */
    private boolean isNullDevies(final DeviceInfo[] oDevInfos) {

        // Returns true for null, for an empty array, and for an array whose entries are all null.
        // A single non-null entry makes it false.
        if (null == oDevInfos || 0 == oDevInfos.length) {
            return true;
        }

        int iLength = oDevInfos.length;
        DeviceInfo oDev = null;

        for (int i = 0; i < iLength; ++i) {
            oDev = oDevInfos[i];
            if (null != oDev) {
                return false;
            }
        }
        return true;
    }
}
