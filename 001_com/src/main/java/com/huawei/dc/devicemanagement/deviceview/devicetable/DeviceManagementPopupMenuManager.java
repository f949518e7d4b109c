/*
 * Decides which items of one shared device-table popup menu are enabled and visible, based on the
 * rows selected in a JSortTreeTable. The constructor loads the popup and its ID-keyed item and
 * separator maps from PopupMenuManager and reads the user's privileges once. Either loadMenu
 * (right-click) or loadMenuForDevTableButton (toolbar button) is called before each display. Each
 * first disables every item, then applies a fixed sequence of rules drawing on domain flags from
 * setSelNeInfo, busy state from BusyDeviceObjectStore, privileges, single-client mode, license
 * state and per-device-type XML configuration. Later steps in that sequence overwrite earlier
 * ones, so reordering the calls changes the resulting menu.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;

import gnu.trove.TIntArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * One instance owns one popup built for one device table; both load methods mutate and return the
 * same JPopupMenu object rather than building a new one.
 */
public class DeviceManagementPopupMenuManager
{
    /**
     * Device Table.
     */
    private JSortTreeTable m_oDeviceTable;

    /**
     * Privilege snapshot read by most enable/visible rules below; it is filled in the constructor
     * and refreshed only when checkUserPrivileges() is called again.
     */
    PrivilegeInfo oPrivilegeInfo = null;

    /**
     * holds PopupMenu added in the device table view.
     */
    private JPopupMenu m_oDeviceTablePopupMenu;

    /**
     * object.
     */
    private Object m_object;

    /**
     * holds all the Menus loaded from the description file.
     */
    private Map m_oMenuListFromXML;

    /**
     * holds all the Separators loaded from the description file.
     */
    private Map m_oSeparatorListFromXML;

    /**
     * Position of the flag in the boolean[3] returned by setSelNeInfo that is set when a selected
     * device's type reports isBMSDomain().
     */
    private static final int BMS_INDEX = 0;

    /**
     * Position of the flag set for any selected device whose type is neither isT2000Domain() nor
     * isBMSDomain().
     */
    private static final int DMS_INDEX = 1;

    /**
     * Position of the flag set when a selected device's type reports isT2000Domain(); this test is
     * made before the other two.
     */
    private static final int T2000_INDEX = 2;

    /**
     * Constructor.
     * 
     * @param obj
     *            obj
     * @param oDeviceTable
     *            oDeviceTable
     */
    public DeviceManagementPopupMenuManager(Object obj, JSortTreeTable oDeviceTable)
    {
        // The owner object is passed on to PopupMenuManager.load below together with the menu
        // description name.
        m_object = obj;
        m_oDeviceTable = oDeviceTable;
        m_oMenuListFromXML = new HashMap(10);

        // Privileges are queried here before any menu is loaded, so the first loadMenu call
        // already has them; later privilege changes need checkUserPrivileges().
        oPrivilegeInfo = new PrivilegeInfo();
        oPrivilegeInfo.checkUserPrivileges();

        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        // Builds the popup from the "devicetablepopupmenu" description; the item and separator IDs
        // used throughout this class are the keys defined by that description.
        m_oDeviceTablePopupMenu = oPopupMenuManager.load(m_object, "devicetablepopupmenu");

        // Both maps are taken from the shared PopupMenuManager right after load, and every
        // getMenuItemForID and getSeparatorForID lookup in this class goes through them.
        m_oMenuListFromXML = oPopupMenuManager.getMenuItemMap();
        m_oSeparatorListFromXML = oPopupMenuManager.getSeparatorMap();
    }

    /**
     * Set information of selectNetworkElemt.
     * 
     * @return boolean[]
     */
    public boolean[] setSelNeInfo()
    {
        // Each selected row is classified by the DeviceInfo held in column 0; rows whose cell is
        // null are skipped and set no flag.
        boolean bIsBMSDeviceSelected = false;
        boolean bIsDMSDeviceSelected = false;
        boolean bIsT2000DeviceSelected = false;

        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            DeviceInfo oDevice = (DeviceInfo)m_oDeviceTable.getValueAt(arrSelectedRows[i], 0);

            if (null != oDevice)
            {
                DeviceTypeInfo oTypeInfo = oDevice.getDeviceTypeInfo();

                // The checks run in order: isT2000Domain() wins over isBMSDomain(), and any device
                // failing both is counted in the DMS flag, so no row sets two flags.
                if (oTypeInfo.isT2000Domain())
                {
                    bIsT2000DeviceSelected = true;
                }
                else if (oTypeInfo.isBMSDomain())
                {
                    bIsBMSDeviceSelected = true;
                }
                else
                {
                    bIsDMSDeviceSelected = true;
                    // The loop may stop early only while handling a DMS row and only once the
                    // other two flags are already set, because then all three are true and further
                    // rows cannot change the result. Example: rows T2000, BMS, DMS, DMS stop at
                    // the third row.
                    if (bIsT2000DeviceSelected && bIsBMSDeviceSelected)
                    {
                        break;
                    }
                }
            }
        }
        // Result is indexed by BMS_INDEX, DMS_INDEX and T2000_INDEX; an empty selection yields
        // three false values.
        boolean[] neSelInfo = new boolean[3];
        neSelInfo[BMS_INDEX] = bIsBMSDeviceSelected;
        neSelInfo[DMS_INDEX] = bIsDMSDeviceSelected;
        neSelInfo[T2000_INDEX] = bIsT2000DeviceSelected;
        return neSelInfo;
    }

    /**
     * loads the Menu Item in the PopUpMenu.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu loadMenu()
    {
        // Right-click path: rules run in a fixed order and the last rule touching an item decides
        // its state.
        DCDebugTracer.traceError("Method loadMenu start");
        // Every item and separator starts disabled, so the steps below only need to enable what
        // applies to the current selection.
        enableAllMenuItems(false);

        // For the isForiTec() case the separator with ID "Seperator1" is hidden; the null check
        // covers a description without that separator.
        if (DCFrameWorkUtil.isForiTec())
        {
            JSeparator sep1 = getSeparatorForID("Seperator1");
            if (null != sep1)
            {
                sep1.setVisible(false);
            }
        }

        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        // With no selection or an empty table, only the no-selection rules apply and the method
        // returns before any per-device rule runs.
        if (null == arrSelectedRows || 0 == arrSelectedRows.length || 0 == m_oDeviceTable.getRowCount())
        {
            enableMenuForNonSelNE();
            return m_oDeviceTablePopupMenu;
        }

        // All Unsupported NEs are present in device table.
        if (DeviceTableUtil.isConstainUnsupportNEs(m_oDeviceTable))
        {
            // A table containing unsupported NEs leaves the menu all disabled; only in
            // single-client mode are the basic device management items re-enabled.
            enableAllMenuItems(false);

            // For MiniNMS(southBound)
            if (DCFrameWorkUtil.getIsSingleClient())
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("AddDevices"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), true);
                // single selected,enable modify;multi selected,disable modify
                if (1 == arrSelectedRows.length)
                {
                    // ModifyDevice needs exactly one selected row here; with two or more rows it
                    // stays disabled from the reset above.
                    MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), true);
                }
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteDevices"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), true);
                removeUnuseMenu();
            }
            return m_oDeviceTablePopupMenu;
        }

        // Flags for which domains occur in the selection drive most of the remaining rules.
        boolean[] neSelInfo = setSelNeInfo();

        boolean bIsBMSDeviceSelected = neSelInfo[BMS_INDEX] ;
        
        
        boolean bIsDMSDeviceSelected = neSelInfo[DMS_INDEX];
        
        
        boolean bIsT2000DeviceSelected = neSelInfo[T2000_INDEX];
        
        

        // Database and domain-specific items are set from the T2000 and BMS flags first;
        // enableDomainSupportedMenuItem later sets several of the same items again.
        displayDomainSpecificMenuItems(bIsT2000DeviceSelected, bIsBMSDeviceSelected);

        // If operation in progress, Cancel operation to be enabled. Else cancel operation to be disabled.
        boolean bAnyDeviceInProgress = isOperationInProgressForAnyDevice();

        // cancel menuItem
        setCancelMenuItemStatus(bAnyDeviceInProgress);

        // backup menu
        setBackupMenuItemStatus(bAnyDeviceInProgress);

        // recover menu
        setRecoverMenuItemStatus(bAnyDeviceInProgress);

        // GetVersion menu
        boolean bIsDifferentTypesSelected = DeviceTableUtil.isDifferentDeviceTypesSelectedInTable(m_oDeviceTable);
        // The busy flag computed above is shared by the Cancel, Backup, Recover and GetVersion
        // rules, so one busy selected device affects all of them.
        setGetVersionMenuItemStatus(bIsDifferentTypesSelected, bAnyDeviceInProgress);

        // task menu
        if (bIsDifferentTypesSelected)
        {
            // Mixed device types use the multi-type task rules; with a single type the
            // XML-configured items and the single-device task items are applied only when no
            // selected device is busy, so a busy selection keeps those items disabled.
            enableTaskItemsForMultipleDeviceTypes();
        }
        else
        {
            if (!bAnyDeviceInProgress)
            {

                // Task etc...
                enableMenuItemsForSelectedDevicesTypes();
                enableTaskMenuItems();
            }
        }

        // DeviceManager menu
        handleDeviceManagerMenu(bIsBMSDeviceSelected, bIsDMSDeviceSelected, bIsT2000DeviceSelected);

        // CheckItem menu
        enableMenuCheckItem();

        // Print menu
        setPrintMenuItemStatus();

        // deleteMemory menu
        setDelMemoryMenuItemStatus();

        // SaveAsBackupFiles menu
        setSaveAsBackupFilesMenuItemStatus();

        // Mini-DC for BMS, hide separators
        checkIsMiniDCForBMS();

        // remove unused menu
        removeUnuseMenu();

        // Mini-NMS,only support part of t2000 function
        enableDomainSupportedMenuItem(bIsBMSDeviceSelected, bIsDMSDeviceSelected, bIsT2000DeviceSelected,bAnyDeviceInProgress);

        // Mini-NMS,for BMS,set backup&recover valid
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // In single-client mode with a BMS device selected, Backup and Recover are
            // re-evaluated from each BMS device's view configuration, replacing the privilege and
            // busy based state set earlier in this method.
            if (bIsBMSDeviceSelected)
            {
                boolean isSupportBackUpOrRecover = false;
                // IDs of the selected BMS devices as returned by DeviceTableUtil; each one is
                // checked separately below.
                List<Integer> iBmsDevIDLst = DeviceTableUtil.getBmsDevID(m_oDeviceTable);

                isSupportBackUpOrRecover = enableBackupOrRecoverForBmsInSA(iBmsDevIDLst, "Backup");
                MenuUtil.enableMenuItem(getMenuItemForID("Backup"), isSupportBackUpOrRecover);

                isSupportBackUpOrRecover = enableBackupOrRecoverForBmsInSA(iBmsDevIDLst, "Recover");
                MenuUtil.enableMenuItem(getMenuItemForID("Recover"), isSupportBackUpOrRecover);
            }
        }
        // GetVersion's final enabled state comes only from the privilege, overriding what
        // setGetVersionMenuItemStatus and the XML-configured items set earlier.
        MenuUtil.enableMenuItem(getMenuItemForID("GetVersion"), oPrivilegeInfo.isGetVerPrivilege());

        // Separator tidying runs last so it sees the final visibility of every item.
        MenuUtil.orgSeparator(m_oDeviceTablePopupMenu);
        return m_oDeviceTablePopupMenu;
    }

    /**
     * Starts from true and turns false as soon as one device's configured operation list lacks
     * strOpr; devices without a DeviceInfo or a type config model are skipped, so an empty list
     * enables the item. Example: two BMS devices whose lists are {Backup, Recover} and {Backup}
     * give true for "Backup" and false for "Recover".
     */
    private boolean enableBackupOrRecoverForBmsInSA(List<Integer> iBmsDevIDLst, String strOpr)
    {
        boolean bEnableBackUpOrRecoverOpr = true;

        for (int i = 0; i < iBmsDevIDLst.size(); i++)
        {
            int iDevID = iBmsDevIDLst.get(i);
            // The config model lookup takes an ID array, so each device is wrapped in its own
            // one-element array to get its own model.
            int[] m_iDeviceIdLst = {iDevID};
            DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID);
            if (null != oDeviceInfo)
            {
                DeviceTypeInfo deviceType = oDeviceInfo.getDeviceTypeInfo();
                IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                                deviceType, m_iDeviceIdLst);
                if (oDevTypeConfigModel != null)
                {
                    IViewConfiguration oIViewConfiguration = oDevTypeConfigModel.getViewConfiguration();
                    List<String> strOprLst = oIViewConfiguration.getViewConfiguration(0, 0);
                    if (!strOprLst.contains(strOpr))
                    {
                        bEnableBackUpOrRecoverOpr = false;
                    }
                }
            }
        }

        return bEnableBackUpOrRecoverOpr;

    }

    /**
     * set CheckItemMenuItem status.
     */
    private void enableMenuCheckItem()
    {
        // Mini-NMS,Hide CheckItem menuItem.
        // otherwise do action by privilege.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // Single-client mode hides the check-item template export; note
            // enableDomainSupportedMenuItem later sets its visibility again from the domain flags.
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportCheckItemTemp"), false);
        }
        else
        {
            // Outside single-client mode the item is shown and its enabled state follows the
            // export-check-template privilege alone.
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportCheckItemTemp"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("ExportCheckItemTemp"), oPrivilegeInfo.isExportCheckTmpPrivilege());
        }
    }

    /**
     * set GetVersion status.
     * 
     * @param bIsDifferentTypesSelected
     *             bIsDifferentTypesSelected
     * @param bAnyDeviceInProgress
     *             bAnyDeviceInProgress
     */
    private void setGetVersionMenuItemStatus(boolean bIsDifferentTypesSelected, boolean bAnyDeviceInProgress)
    {
        // Only a busy selection or a mixed-type selection changes GetVersion here; otherwise the
        // state left by the configured items stays until loadMenu's final privilege step.
        if (bAnyDeviceInProgress)
        {
            getMenuItemForID("GetVersion").setEnabled(oPrivilegeInfo.isGetVerPrivilege());
        }
        else if (bIsDifferentTypesSelected)
        {
            getMenuItemForID("GetVersion").setEnabled(oPrivilegeInfo.isGetVerPrivilege());
        }
    }

    /**
     * set recover status.According privilege and operation busy status.
     * 
     * @param bAnyDeviceInProgress
     *             bAnyDeviceInProgress
     */
    private void setRecoverMenuItemStatus(boolean bAnyDeviceInProgress)
    {
        // recover menu
        MenuUtil.enableMenuItem(getMenuItemForID("Recover"), oPrivilegeInfo.isRecoverPrivilege());
        // Privilege is applied first and a busy selection then forces the item off, so Recover is
        // on only when privileged and idle.
        if (bAnyDeviceInProgress)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("Recover"), false);
        }
       
    }

    /**
     * set backup status.According privilege and operation busy status.
     * 
     * @param bAnyDeviceInProgress
     *             bAnyDeviceInProgress
     */
    private void setBackupMenuItemStatus(boolean bAnyDeviceInProgress)
    {
        // Backup is enabled if any one of the three backup privileges is held, then forced off
        // when a selected device is busy.
        MenuUtil.enableMenuItem(getMenuItemForID("Backup"), oPrivilegeInfo.isbBackupServerPrivilege()
                        || oPrivilegeInfo.isbBackupClientPrivilege()|| oPrivilegeInfo.isbBackupThirdPrivilege());
        if (bAnyDeviceInProgress)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("Backup"), false);
        }
    }

    /**
     * set SaveAsBackupFilesMenuItem status.
     */
    private void setSaveAsBackupFilesMenuItemStatus()
    {
        // Single Client should not execute SaveAsBackupFiles
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            // The separator map is keyed separately from the item map, so "SaveAsBackupFiles"
            // names both an item and the separator shown with it.
            MenuUtil.enableMenuItem(getMenuItemForID("SaveAsBackupFiles"), oPrivilegeInfo
                            .isSaveAsBackupFilePrivilege());
            MenuUtil.visibleMenuItem(getSeparatorForID("SaveAsBackupFiles"), true);
        }
        else
        {
            // Single-client mode hides the SaveAsBackupFiles separator plus "Seperator8" and
            // "Seperator9"; the item itself stays disabled from the reset.
            MenuUtil.visibleMenuItem(getSeparatorForID("SaveAsBackupFiles"), false);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator8"), false);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator9"), false);

        }
    }

    /**
     * Set PrintMenuItem status.According application status.
     */
    private void setPrintMenuItemStatus()
    {
        // Mini-NMS,Hide Print menuItem.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // Single-client mode hides Print and its separator; elsewhere Print is enabled with no
            // privilege or selection check.
            MenuUtil.visibleMenuItem(getMenuItemForID("Print"), false);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator5"), false);
        }
        else
        {
            enableMenuItem("Print", true);
        }
    }

    /**
     * Set CancelMenuItemStatus depend on selected Device.
     * 
     * @param bAnyDeviceInProgress
     *             bAnyDeviceInProgress
     */
    private void setCancelMenuItemStatus(boolean bAnyDeviceInProgress)
    {
        // Cancel is hidden first so it appears only when every condition below holds.
        JMenuItem cancelMenu = getMenuItemForID("Cancel");
        if (null != cancelMenu)
        {
            cancelMenu.setVisible(false);
        }

        if (bAnyDeviceInProgress)
        {
            if (null != cancelMenu)
            {
                // Cancel is shown and enabled only when a selected device is busy, the running
                // operations can be cancelled (isSupportCancelOperation) and both the cancel and
                // task-manager privileges are held.
                if (isSupportCancelOperation())
                {
                    cancelMenu.setVisible(oPrivilegeInfo.isCanclePrivilege() && oPrivilegeInfo.isHasTaskMgrPrivilege());
                    cancelMenu.setEnabled(oPrivilegeInfo.isCanclePrivilege() && oPrivilegeInfo.isHasTaskMgrPrivilege());
                }
                else
                {
                    cancelMenu.setVisible(false);
                }
            }
        }
    }

    /**
     * Set deleteMemory menu item status.
     */
    private void setDelMemoryMenuItemStatus()
    {
        // deleteMemory can be enabled only when exactly one device is selected and that device is
        // in the DMS domain.
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        boolean bIsEnableDeleteMemory = false;
        boolean bIsVisibleDeleteMemory = true;
        boolean bIsOnlySingleDevice = false;
        if (arrSelectedRows.length == 1)
        {
            bIsOnlySingleDevice = true;
        }
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            DeviceInfo oDevice = (DeviceInfo)m_oDeviceTable.getValueAt(arrSelectedRows[i], 0);
            if (null != oDevice)
            {
                DeviceTypeInfo oTypeInfo = oDevice.getDeviceTypeInfo();
                // if selected only one DMS device
                if (oTypeInfo.isDMSDomain() && bIsOnlySingleDevice)
                {
                    // Enabling needs the delete-file operation in the device's "_telnet"
                    // configuration and a role type other than 1 or 2.
                    if (isSupportDeleteNEFileOpr(oTypeInfo, oDevice))
                    {
                        bIsEnableDeleteMemory = true;
                    }
                    // Visibility is checked only when enabling failed; a device with the operation
                    // but role type 1 or 2 keeps the item visible but disabled.
                    if (!bIsEnableDeleteMemory)
                    {
                        bIsVisibleDeleteMemory = isVisibleDeleteNEFileMenu(oTypeInfo, oDevice);
                    }
                }
            }
        }

        // DMS, not single Client
        if (!DCFrameWorkUtil.getIsSingleClient() && bIsEnableDeleteMemory)
        {
            // The item is enabled only outside single-client mode, and then follows the
            // deleteMemory privilege; the separator visibility uses the same privilege.
            MenuUtil.enableMenuItem(getMenuItemForID("deleteMemory"), oPrivilegeInfo.isDeleteMemory());
            MenuUtil.visibleMenuItem(getSeparatorForID("deleteMemory"), oPrivilegeInfo.isDeleteMemory());
        }
        // Hides the item and separator when the device's configuration has no delete-file
        // operation at all. In loadMenu, enableDomainSupportedMenuItem runs later and sets the
        // visibility of both again from the DMS flag.
        if (!bIsVisibleDeleteMemory)
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("deleteMemory"), bIsVisibleDeleteMemory);
            MenuUtil.visibleMenuItem(getSeparatorForID("deleteMemory"), bIsVisibleDeleteMemory);
        }
    }

    /**
     * remove unuse menu and seperator.
     */
    private void removeUnuseMenu()
    {
        // remove seperator
        MenuUtil.visibleMenuItem(getSeparatorForID("Seperator9"), false);
        // remove SNMP menuItem
        MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), false); // AddSNMP menu
        // SNMP items are hidden and disabled. loadMenu calls this after handleDeviceManagerMenu,
        // so SNMP items shown there are hidden again in that path.
        MenuUtil.enableMenuItem(getMenuItemForID("SetSNMP"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), false); // DeleteSNMP menu
        MenuUtil.enableMenuItem(getMenuItemForID("DeleteSNMP"), false);

    }

    /**
     * loads the Menu Item in the PopUpMenu and to be used by Button in device table view.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu loadMenuForDevTableButton()
    {
        // Button path: a shorter rule set than loadMenu, starting from the same all-disabled
        // state.
        enableAllMenuItems(false);

        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        // Same empty-selection handling as loadMenu.
        if (null == arrSelectedRows || 0 == arrSelectedRows.length || 0 == m_oDeviceTable.getRowCount())
        {
            enableMenuForNonSelNE();
            return m_oDeviceTablePopupMenu;
        }

        // Any unsupported NE selected: keep all menu items disabled.
        TIntArrayList oUnsurpportOprNETYpeIDs = DeviceInfoUtil.getIDLst("NOT_SUPPORT_OPERATION_NE_TYPE");
        // Any selected row without a DeviceInfo or type info, or whose type ID is in the
        // NOT_SUPPORT_OPERATION_NE_TYPE list, leaves the whole menu disabled.
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            DeviceInfo oDeviceInfo = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable, arrSelectedRows[i]);
            if (null == oDeviceInfo || null == oDeviceInfo.getDeviceTypeInfo()
                            || oUnsurpportOprNETYpeIDs.contains(oDeviceInfo.getDeviceTypeInfo().getDevTypeID()))
            {
                enableAllMenuItems(false);
                return m_oDeviceTablePopupMenu;
            }
        }

        // Mixed types use the multi-type task rules; a single type uses enableTaskMenuItems, which
        // reads the first selected row only. Unlike loadMenu, this runs even when a device is
        // busy.
        boolean bIsDifferentTypesSelected = DeviceTableUtil.isDifferentDeviceTypesSelectedInTable(m_oDeviceTable);

        if (bIsDifferentTypesSelected)
        {
            enableTaskItemsForMultipleDeviceTypes();
        }
        else
        {
            enableTaskMenuItems();
        }

        MenuUtil.enableMenuItem(getMenuItemForID("GetVersion"), oPrivilegeInfo.isGetVerPrivilege());
        MenuUtil.enableMenuItem(getMenuItemForID("GetPatch"), oPrivilegeInfo.isGetPatchPrivilege());
        // Backup and Recover combine privilege and the idle check in one expression; GetVersion
        // and GetPatch depend on privilege only.
        boolean bAnyDeviceInProgress = isOperationInProgressForAnyDevice();
        MenuUtil.enableMenuItem(getMenuItemForID("Backup"), (oPrivilegeInfo.isbBackupServerPrivilege()
                        || oPrivilegeInfo.isbBackupClientPrivilege() || oPrivilegeInfo.isbBackupThirdPrivilege())
                        && !bAnyDeviceInProgress);
        MenuUtil.enableMenuItem(getMenuItemForID("Recover"), oPrivilegeInfo.isRecoverPrivilege()
                        && !bAnyDeviceInProgress);
        return m_oDeviceTablePopupMenu;
    }

    /**
     * change some menuItem Status when no NE is selected.
     */
    private void enableMenuForNonSelNE()
    {
        // Outside single-client mode DeviceManagement is explicitly disabled and nothing else is
        // enabled, as all items were already disabled.
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), false);
        }

        else
        {
            // Single-client mode offers the actions that need no selection (add, search, export
            // template, import) and shows, but disables, modify, delete and export, which act on
            // selected devices.
            MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), true);

            MenuUtil.visibleMenuItem(getMenuItemForID("DeviceManagement"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("AddDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("AddDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("DeleteDevices"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), false);

            MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("ImportDevices"), true);

            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), true);

            // Unused items are hidden first, then the domain-specific visibility for the
            // stand-alone selected domain is applied on top.
            removeUnuseMenu();
            updateMenuBaseOnDomain();

        }
    }

    /**
     * update Menu Base On Domain.
     */
    private void updateMenuBaseOnDomain()
    {
        // Only single-client mode has a stand-alone selected domain; otherwise the menu is left
        // unchanged.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            int iDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
            // All domain-specific items are hidden first, so each branch below only has to show
            // what its domain value needs.
            enableAllMenuItemVisible();

            // Domain value 4 shows search, the database operations, OSPF, setCam and software
            // statistics and hides Save.
            if (4 == iDomain)
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), true);

                MenuUtil.visibleMenuItem(getMenuItemForID("Save"), false);
                MenuUtil.visibleMenuItem(getMenuItemForID("DatabaseOperation"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("Rollbackdatabase"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("ActivationDataBase"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("CopyDataBase"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("setOSPFStatus"), true);
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator10"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("setCam"), true);
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator11"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("SoftwareStatistics"), true);
            }
            else if (1 == iDomain)
            {
                // Domain value 1 adds nothing and only writes a trace line, leaving every
                // domain-specific item hidden.
                DCDebugTracer.trace("DeviceManagementPopupMenueManagement updateMenuBaseOnDomain");
            }
            else if (3 == iDomain)
            {
                // Domain value 3 shows only RollbackSoftware.
                MenuUtil.visibleMenuItem(getMenuItemForID("RollbackSoftware"), true);
            }
            else
            {
                // Any other domain value shows the telnet terminal and its separator.
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), true);

            }

        }

    }

    /**
     * disable All MenuItem Visible.
     */
    private void enableAllMenuItemVisible()
    {
        // Sets visibility to false for the domain-specific items and separators;
        // updateMenuBaseOnDomain relies on this before showing its own subset.
        MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("RollbackSoftware"), false);

        MenuUtil.visibleMenuItem(getMenuItemForID("DatabaseOperation"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("Rollbackdatabase"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("ActivationDataBase"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("CopyDataBase"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("setOSPFStatus"), false);
        MenuUtil.visibleMenuItem(getSeparatorForID("Seperator10"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("setCam"), false);

        MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), false);
        MenuUtil.visibleMenuItem(getSeparatorForID("Seperator11"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("SoftwareStatistics"), false);

    }

    /**
     * hide separators for Mini-DC for BMS.
     */
    private void checkIsMiniDCForBMS()
    {
        // Only in the non-single-client case is checkIsBmsMiniNMS() consulted; when it returns
        // true the separators "Seperator8" and "Seperator9" are hidden.
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            if (DCFrameWorkUtil.checkIsBmsMiniNMS())
            {
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator8"), false);
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator9"), false);
            }
        }
    }

    /**
     * enable and disable device management related MenuItems.
     * 
     * @param bIsBMSDeviceSelected
     *             bIsBMSDeviceSelected
     * @param bIsDMSDeviceSelected
     *             bIsDMSDeviceSelected
     * @param bIsT2000DeviceSelected
     *             bIsT2000DeviceSelected
     */
    private void handleDeviceManagerMenu(boolean bIsBMSDeviceSelected, boolean bIsDMSDeviceSelected, boolean bIsT2000DeviceSelected)
    {
        // DeviceTableUtil.isDevDomain is asked about domain values 1, 2 and 4 for the current
        // table selection; the results pick the single-client branch below.
        boolean isOnlyBMS = DeviceTableUtil.isDevDomain(m_oDeviceTable, 1);
        boolean isOnlyDMS = DeviceTableUtil.isDevDomain(m_oDeviceTable, 2);
        boolean isOnlyT2000 = DeviceTableUtil.isDevDomain(m_oDeviceTable, 4);

        boolean isIsSingleClient = DCFrameWorkUtil.getIsSingleClient();

        // Outside single-client mode the work is delegated; that method hides the add, modify,
        // delete, import, SNMP and telnet items.
        if (!isIsSingleClient)
        {
            handleDeviceManagerMenuforSingleClient(bIsBMSDeviceSelected, bIsDMSDeviceSelected, bIsT2000DeviceSelected);
        }
        else
        {
            // Single-client mode always shows and enables DeviceManagement and AddDevices;
            // DeleteDevices is enabled only while no selected device is busy.
            MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), true);

            MenuUtil.visibleMenuItem(getMenuItemForID("DeviceManagement"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("AddDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("AddDevices"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDevices"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("DeleteDevices"), !isOperationInProgressForAnyDevice());

            if (isOnlyDMS)
            {
                // Telnet is offered for a single DMS row only: with more rows the item stays
                // visible but disabled and its separator is hidden.
                boolean isSingleSelected = (m_oDeviceTable.getSelectedRowCount() == 1) ? true : false;
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), isSingleSelected);
                MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal"), isSingleSelected);
            }

            // The branches are checked in order: a BMS-only or DMS-only result first, then domain
            // value 4 only, then a BMS plus DMS mix without T2000, then any selection containing
            // T2000.
            if (isOnlyBMS || isOnlyDMS)
            {
                MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), false);
                MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ImportDevices"), true);

                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), true); // AddSNMP menu
                MenuUtil.enableMenuItem(getMenuItemForID("SetSNMP"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), true); // DeleteSNMP menu
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteSNMP"), true);

                // BMS only: no telnet terminal
                if (isOnlyBMS)
                {
                    // For BMS-only selections the telnet item and separator are hidden again,
                    // overriding nothing set in this branch except the defaults above.
                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), false);
                    MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), false);
                    MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal"), false);
                }
            }
            else
            {
                // A selection of domain value 4 only enables search, export and import, hides SNMP
                // and telnet and hides "Seperator7".
                if (isOnlyT2000)
                {
                    MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ImportDevices"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), false); // AddSNMP menu
                    MenuUtil.enableMenuItem(getMenuItemForID("SetSNMP"), false);
                    MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), false); // DeleteSNMP menu
                    MenuUtil.enableMenuItem(getMenuItemForID("DeleteSNMP"), false);
                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), false);

                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), false);
                    MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), false);
                    MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal"), false);
                }
                else if (bIsBMSDeviceSelected && bIsDMSDeviceSelected && !bIsT2000DeviceSelected)
                {
                    // Mixed BMS and DMS without T2000 shows SNMP items enabled and telnet visible
                    // but disabled, with search hidden.
                    MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), false);
                    MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), false);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ImportDevices"), true);

                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), true); // AddSNMP menu
                    MenuUtil.enableMenuItem(getMenuItemForID("SetSNMP"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), true); // DeleteSNMP menu
                    MenuUtil.enableMenuItem(getMenuItemForID("DeleteSNMP"), true);

                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal"), false);

                }
                else if (bIsT2000DeviceSelected)
                {
                    // Any other selection containing T2000 shows search and import enabled, but
                    // ExportDevices, SNMP and telnet visible and disabled.
                    MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("SearchDevice"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ImportDevices"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), false);
                    MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);

                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("SetSNMP"), false); // AddSNMP menu
                    MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("DeleteSNMP"), false); // DeleteSNMP menu
                    MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), true);
                    MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), true);
                    MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal"), false);
                }

            }
            // ModifyDevice is decided last in the single-client path because it depends on the
            // whole selection, not on the branch taken above.
            modifyDeviceMenu();

        }
    }

    /*
     * ModifyDevice is enabled for several T2000 devices of the same protocol, otherwise only for a single device.
     */
    private void modifyDeviceMenu()
    {
        // Two passes over the selection: the first decides whether every device has domain value
        // 4, the second whether all share the first row's protocol.
        int[] arrSelectedRow = m_oDeviceTable.getSelectedRows();
        boolean m_DevInT2000 = true;
        boolean m_DevInSameType = true;
        for (int index = 0; index < arrSelectedRow.length; index++)
        {
            DeviceInfo oDeviceInfoBenchMark = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable,
                            arrSelectedRow[index]);
            // Rows without a DeviceInfo are skipped, so they neither clear nor set the domain
            // flag; an all-null selection counts as domain value 4.
            if (null != oDeviceInfoBenchMark && oDeviceInfoBenchMark.getDeviceTypeInfo().getDevDomain() != 4)
            {
                m_DevInT2000 = false;
                break;
            }
        }

        // Each row from the second on is compared with the first row using != on getProtocol();
        // the first mismatch clears the flag.
        for (int index = 1; index < arrSelectedRow.length; index++)
        {
            DeviceInfo oDeviceInfoBenchMark1 = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable,
                            arrSelectedRow[0]);
            DeviceInfo oDeviceInfoBenchMark = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable,
                            arrSelectedRow[index]);
            if ((null != oDeviceInfoBenchMark) && (null != oDeviceInfoBenchMark1)
                            && oDeviceInfoBenchMark1.getProtocol() != oDeviceInfoBenchMark.getProtocol())
            {
                m_DevInSameType = false;
                break;

            }

        }

        // ModifyDevice is always visible here. For an all-domain-4 selection it is enabled when
        // the protocols match and nothing is busy; otherwise only a single idle row enables it.
        // Example: three domain-4 rows with matching protocols and none busy enable it, while two
        // rows of mixed domains disable it.
        if (m_DevInT2000)
        {
            if (m_DevInSameType && !isOperationInProgressForAnyDevice())
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), true);
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), false);
            }

        }
        else
        {
            // For selections that are not all domain value 4, exactly one selected row and no busy
            // device are required.
            if ((m_oDeviceTable.getSelectedRowCount() == 1) && !isOperationInProgressForAnyDevice())
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), true);
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("ModifyDevice"), false);
            }

        }
    }

    /**
     * handle Device Manager Menu when not running as single client.
     * 
     * @param bIsBMSDeviceSelected
     *             bIsBMSDeviceSelected
     * @param bIsDMSDeviceSelected
     *             bIsDMSDeviceSelected
     * @param bIsT2000DeviceSelected
     *             bIsT2000DeviceSelected
     */
    private void handleDeviceManagerMenuforSingleClient(boolean bIsBMSDeviceSelected, boolean bIsDMSDeviceSelected,
                    boolean bIsT2000DeviceSelected)
    {

        // This method runs when not in single-client mode; it first hides every item that changes
        // the device list or opens a terminal.
        MenuUtil.visibleMenuItem(getMenuItemForID("AddDevices"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("SearchDevice"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("ModifyDevice"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDevices"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("ImportDevices"), false);
        MenuUtil.visibleMenuItem(getSeparatorForID("Seperator6"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("SetSNMP"), false); // AddSNMP menu
        MenuUtil.visibleMenuItem(getMenuItemForID("DeleteSNMP"), false); // DeleteSNMP menu
        MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal"), false);

        // A selection mixing T2000 with BMS or DMS disables DeviceManagement and ExportDevices but
        // keeps the export template enabled.
        if (bIsT2000DeviceSelected)
        {
            if (bIsBMSDeviceSelected || bIsDMSDeviceSelected)
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
            }
            else
            {
                // A T2000-only selection ties DeviceManagement, its separator, ExportDevices and
                // the template all to the export-device-info privilege.
                MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), oPrivilegeInfo.isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("DeviceManagement"), oPrivilegeInfo
                                .isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator9"), oPrivilegeInfo.isExportDevInfoPrivilege());

                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), oPrivilegeInfo.isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), oPrivilegeInfo.isExportDevInfoPrivilege());

                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), oPrivilegeInfo
                                .isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), oPrivilegeInfo
                                .isExportDevInfoPrivilege());

            }
        }
        else
        {
            // Without T2000, any BMS or DMS device ties DeviceManagement and export to the
            // privilege while the template stays enabled; with no flag set, nothing here is
            // enabled.
            if ((bIsBMSDeviceSelected || bIsDMSDeviceSelected) && !bIsT2000DeviceSelected)
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeviceManagement"), oPrivilegeInfo.isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("DeviceManagement"), oPrivilegeInfo.isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getSeparatorForID("Seperator9"), oPrivilegeInfo.isExportDevInfoPrivilege());

                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevices"), oPrivilegeInfo.isExportDevInfoPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevices"), oPrivilegeInfo.isExportDevInfoPrivilege());

                MenuUtil.enableMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);
                MenuUtil.visibleMenuItem(getMenuItemForID("ExportDevicesTemplate"), true);

            }
        }
    }

    /**
     * Enable and disable some menu item.
     * 
     * @param bIsBMSDeviceSelected
     *             bIsBMSDeviceSelected
     * @param bIsDMSDeviceSelected
     *             bIsDMSDeviceSelected
     * @param bIsT2000DeviceSelected
     *             bIsT2000DeviceSelected
     * @param bAnyDeviceInProgress
     *             bAnyDeviceInProgress
     */
    private void enableDomainSupportedMenuItem(boolean bIsBMSDeviceSelected, boolean bIsDMSDeviceSelected,
                    boolean bIsT2000DeviceSelected, boolean bAnyDeviceInProgress)
    {
        // enable menu,only for t2000 device
        if (!bIsT2000DeviceSelected)
        {
            // With no T2000 device in the selection the database, OSPF, setCam and statistics
            // items are hidden together with their separators.
            MenuUtil.visibleMenuItem(getMenuItemForID("DatabaseOperation"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("ActivationDataBase"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("Rollbackdatabase"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("SoftwareStatistics"), false);

            MenuUtil.visibleMenuItem(getMenuItemForID("setOSPFStatus"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("setCam"), false);

            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator10"), false);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), false);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator11"), false);
        }
        else
        {
            // With a T2000 device present the database items are shown; enabled states for delete
            // and initialize are then decided below in order.
            MenuUtil.visibleMenuItem(getMenuItemForID("DatabaseOperation"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("DatabaseOperation"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("ActivationDataBase"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), true);
            
            // The selected devices are collected once and reused by the TL1 and device-type
            // checks.
            List<DeviceInfo> devList = getSelectDevLst();
            // TL1 devices or a busy selection keep delete and initialize disabled; otherwise each
            // follows its own privilege.
            if (DCCommonUtil.isTL1Dev(devList))
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteDatabase"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("InitializeDataBase"), false);
            }
            else if (bAnyDeviceInProgress)
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteDatabase"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("InitializeDataBase"), false);
            }
            else
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteDatabase"), oPrivilegeInfo.isDeleteDBPrivilege());
                MenuUtil.enableMenuItem(getMenuItemForID("InitializeDataBase"), oPrivilegeInfo
                                .isInitializeDBPrivilege());
            }

            // When both DCCommonUtil type checks return true, delete and initialize are turned off
            // again whatever was decided above.
            if (DCCommonUtil.isNGWDMandMSTPDevType(devList) && DCCommonUtil.isPTNandRTNDevType(devList))
            {
                MenuUtil.enableMenuItem(getMenuItemForID("DeleteDatabase"), false);
                MenuUtil.enableMenuItem(getMenuItemForID("InitializeDataBase"), false);
            }
            MenuUtil.visibleMenuItem(getMenuItemForID("Rollbackdatabase"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("SoftwareStatistics"), true);

            MenuUtil.visibleMenuItem(getMenuItemForID("setOSPFStatus"), true);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator10"), true);
            // setCam visibility follows the privilege, while enabling it also needs an idle
            // selection with no BMS or DMS device.
            MenuUtil.visibleMenuItem(getMenuItemForID("setCam"), oPrivilegeInfo.isSetCamPrivilege());

            if (isOperationInProgressForAnyDevice() || bIsBMSDeviceSelected || bIsDMSDeviceSelected)
            {
                MenuUtil.enableMenuItem(getMenuItemForID("setCam"), false);
            }
            else
            {
                MenuUtil.enableMenuItem(getMenuItemForID("setCam"), oPrivilegeInfo.isSetCamPrivilege());
            }
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator7"), true);
            MenuUtil.visibleMenuItem(getSeparatorForID("Seperator11"), true);
        }

        // Only a pure DMS selection hides RollbackPatch and shows the check-item template export;
        // every other mix does the opposite.
        if (!bIsT2000DeviceSelected && !bIsBMSDeviceSelected && bIsDMSDeviceSelected)
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("RollbackPatch"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportCheckItemTemp"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("RollbackPatch"), true);
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportCheckItemTemp"), false);
        }

        // Any DMS device in the selection shows the check-item template export, overriding the
        // hide above and the single-client hide in enableMenuCheckItem.
        if (bIsDMSDeviceSelected)
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("ExportCheckItemTemp"), true);
        }

        // hide Save when only t2000 devices are selected
        if (bIsT2000DeviceSelected && !bIsBMSDeviceSelected && !bIsDMSDeviceSelected)
        {
            // Save is hidden for a T2000-only selection.
            MenuUtil.visibleMenuItem(getMenuItemForID("Save"), false);
        }
        else
        {
            // Save is shown otherwise, but this code enables it only when idle, privileged and no
            // T2000 device is selected; in other cases its enabled state is not changed here.
            MenuUtil.visibleMenuItem(getMenuItemForID("Save"), true);
            // Enable menu if operation not in progress
            boolean isDeviceInProgress = isOperationInProgressForAnyDevice();
            if (!isDeviceInProgress && oPrivilegeInfo.isSavePrivilege())
            {
                if (!bIsT2000DeviceSelected)
                {
                    MenuUtil.enableMenuItem(getMenuItemForID("Save"), true);
                }
            }
        }

        // Disable Initialize &delete menu for BMS or DMS device
        if (bIsBMSDeviceSelected || bIsDMSDeviceSelected)
        {
            // Any BMS or DMS device in the selection disables delete and initialize, on top of the
            // rules above.
            MenuUtil.enableMenuItem(getMenuItemForID("DeleteDatabase"), false);
            MenuUtil.enableMenuItem(getMenuItemForID("InitializeDataBase"), false);
        }
        // deleteMemory and its separator are visible exactly when a DMS device is selected,
        // replacing the visibility set by setDelMemoryMenuItemStatus.
        MenuUtil.visibleMenuItem(getMenuItemForID("deleteMemory"), bIsDMSDeviceSelected);
        MenuUtil.visibleMenuItem(getSeparatorForID("deleteMemory"), bIsDMSDeviceSelected);

        // when an operation is in progress, delete menu cannot be selected
        if (bIsDMSDeviceSelected && bAnyDeviceInProgress)
        {
            // A busy selection disables deleteMemory even if it was enabled earlier.
            MenuUtil.enableMenuItem(getMenuItemForID("deleteMemory"), false);
        }
    }

    /**
     * enable Items ForMultiple DeviceTypes.
     */
    private void enableTaskItemsForMultipleDeviceTypes()
    {
        // Builds the distinct device types and the device IDs of the selection; the TaskModelUtil
        // checks below take both.
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        List<DeviceTypeInfo> oDeviceTypeList = new ArrayList<DeviceTypeInfo>(0);
        // The ID array has one slot per selected row; a row without a DeviceInfo leaves its slot
        // at 0.
        int[] iDeviceIdLst = new int[arrSelectedRows.length];
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable, arrSelectedRows[i]);
            if (null != oDevice)
            {
                iDeviceIdLst[i] = oDevice.getDevId();
            }
            if (null != oDevice)
            {
                // Types are de-duplicated with List.contains, so two rows are merged only when
                // their DeviceTypeInfo objects are equal by equals().
                if (!(oDeviceTypeList.contains(oDevice.getDeviceTypeInfo())))
                {
                    oDeviceTypeList.add(oDevice.getDeviceTypeInfo());
                }
            }
        }
        // arrDeviceTypes holds each distinct type once and is passed with the ID list to every
        // support check below.
        DeviceTypeInfo[] arrDeviceTypes = oDeviceTypeList.toArray(new DeviceTypeInfo[oDeviceTypeList.size()]);

        // Upgrade Downgrade
        if (DeviceTableUtil.isDevDomain(m_oDeviceTable, 4)
                        && TaskModelUtil.isTaskTypeSupportedForT2000DeviceTypes(5,
                                        arrDeviceTypes, iDeviceIdLst))
        {
            // Under isControlTran() the diffusion item is shown only while the license status is
            // valid; without that control it is shown whenever the domain and task checks pass.
            if (LicenseMonitor.getInstance().isControlTran())
            {
                if (LicenseMonitor.getInstance().isCurrStatusValid())
                {
                    MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
                    MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

                    MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

                }
                else
                {
                    MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
                }
            }
            else
            {
                MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

                MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

            }
        }
        else
        {
            // The diffusion item is hidden when the selection is not of domain value 4 or the task
            // type is not supported.
            MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
        }

        // Each task item below follows the same pattern: when its check passes it is shown and
        // enabled and NewTask follows the new-task privilege; when it fails only that item is
        // hidden, leaving NewTask as earlier checks set it.
        if (DeviceTableUtil.isDevDomain(m_oDeviceTable, 4)
                        && TaskModelUtil.isSupportedForDeviceTypes(4,
                                        arrDeviceTypes, iDeviceIdLst))
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());

            MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), true);

            MenuUtil.enableMenuItem(getMenuItemForID("packageUpgradedowngradetask"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), false);
        }

        // Mimc
        if (DeviceTableUtil.isDevDomain(m_oDeviceTable, 4)
                        && TaskModelUtil.isSupportedForDeviceTypes(3, arrDeviceTypes,
                                        iDeviceIdLst))
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());

            MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), true);

            MenuUtil.enableMenuItem(getMenuItemForID("MimcPackageUpgrade"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), false);
        }

        // BMS and DMS Upgrade Downgrade
        Vector<Integer> oDomainListVector = new Vector<Integer>();
        // Domain values 1 and 2 are checked together with isMultipleDevDomain for the
        // upgrade/downgrade and oltUpdate items.
        oDomainListVector.add(Integer.valueOf(1));
        oDomainListVector.add(Integer.valueOf(2));

        if (DeviceTableUtil.isMultipleDevDomain(m_oDeviceTable, oDomainListVector)
                        && TaskModelUtil.isTaskTypeSupportedForT2000DeviceTypes(0,
                                        arrDeviceTypes, iDeviceIdLst))
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
            MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("UpgradeDowngrade"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), false);
        }

        // Patch Update
        if (TaskModelUtil.isSupportedForDeviceTypes(2, arrDeviceTypes, iDeviceIdLst))
        {
            // Patch update has no domain condition and depends only on the task-type support
            // check.
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
            MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("PatchUpdate"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), false);
        }

        // oltUpdate uses the same domain pair as UpgradeDowngrade but a different task type check.
        if (DeviceTableUtil.isMultipleDevDomain(m_oDeviceTable, oDomainListVector)
                        && TaskModelUtil.isSupportedForDeviceTypes(7, arrDeviceTypes,
                                        iDeviceIdLst))
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
            MenuUtil.visibleMenuItem(getMenuItemForID("oltUpdate"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("oltUpdate"), true);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("oltUpdate"), false);
        }

    }
    
    
    
    /**
     * getSelectDevLst.
     * 
     * @return List<DeviceInfo> 
     *          Select Dev List
     */
    private List<DeviceInfo> getSelectDevLst()
    {
        // Returns a new list on each call with the DeviceInfo from column 0 of each selected row,
        // in selection order and skipping null cells.
        List<DeviceInfo> devList = new ArrayList<DeviceInfo>();
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        // get selected row object
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            // Column 0 holds the DeviceInfo object, the same cell read by setSelNeInfo and
            // setDelMemoryMenuItemStatus.
            DeviceInfo oDevice = (DeviceInfo)m_oDeviceTable.getValueAt(arrSelectedRows[i], 0);
            if (null != oDevice)
            {
                devList.add(oDevice);
            }
        }
        
        return devList;
    }
    

    /**
     * Enable Database management menu item ,if any device of selected devices is of t2000 domain;
     * 
     * @param bAnyT200DevicePresent
     *             bAnyT200DevicePresent
     * @param bAnyBMSDevicesPresent
     *             bAnyBMSDevicesPresent
     */
    private void displayDomainSpecificMenuItems(boolean bAnyT200DevicePresent, boolean bAnyBMSDevicesPresent)
    {
        // status to be enabled
        MenuUtil.visibleMenuItem(getMenuItemForID("DatabaseOperation"), bAnyT200DevicePresent);
        // The database operation menu's visibility and enabled state both follow whether a T2000
        // device is in the selection.
        MenuUtil.enableMenuItem(getMenuItemForID("DatabaseOperation"), bAnyT200DevicePresent);
        
        // For TL1 devices delete and initialize are hidden outright rather than just disabled.
        if (bAnyT200DevicePresent && DCCommonUtil.isTL1Dev(getSelectDevLst()))
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), false);
        }
        else
        {
            MenuUtil.visibleMenuItem(getMenuItemForID("DeleteDatabase"), bAnyT200DevicePresent);
            MenuUtil.visibleMenuItem(getMenuItemForID("InitializeDataBase"), bAnyT200DevicePresent);
        }
        MenuUtil.visibleMenuItem(getMenuItemForID("Rollbackdatabase"), bAnyT200DevicePresent);
        MenuUtil.visibleMenuItem(getMenuItemForID("ActivationDataBase"), bAnyT200DevicePresent);
        MenuUtil.visibleMenuItem(getMenuItemForID("CopyDataBase"), bAnyT200DevicePresent);

        // AutoLoad is shown and enabled only for a selection with a BMS device outside
        // single-client mode, and then only with the auto-load privilege.
        JMenuItem oAutoLoadMenu = getMenuItemForID("AutoLoad");
        if (null != oAutoLoadMenu)
        {
            if (bAnyBMSDevicesPresent && !DCFrameWorkUtil.getIsSingleClient())
            {
                MenuUtil.enableMenuItem(oAutoLoadMenu, oPrivilegeInfo.isAutoLoadParaPrivilege());
                MenuUtil.visibleMenuItem(oAutoLoadMenu, oPrivilegeInfo.isAutoLoadParaPrivilege());
            }
            else
            {
                MenuUtil.enableMenuItem(oAutoLoadMenu, false);
                MenuUtil.visibleMenuItem(oAutoLoadMenu, false);
            }
        }

        // For a selection of domain value 4, statistics and setCam follow their privileges, and
        // OSPF status is set only while no device is busy; when busy OSPF keeps its state from the
        // reset.
        if (DeviceTableUtil.isDevDomain(m_oDeviceTable, 4))
        {
            MenuUtil.enableMenuItem(getMenuItemForID("SoftwareStatistics"), oPrivilegeInfo.isSoftSatPrivilege());
            MenuUtil.visibleMenuItem(getMenuItemForID("SoftwareStatistics"), oPrivilegeInfo.isSoftSatPrivilege());
            // The busy check here re-reads the store rather than taking loadMenu's flag, so it
            // reflects the state at this point.
            if (!isOperationInProgressForAnyDevice())
            {
                MenuUtil.enableMenuItem(getMenuItemForID("setOSPFStatus"), oPrivilegeInfo.isSetOSPFStatusPrivilege());
                MenuUtil.visibleMenuItem(getMenuItemForID("setOSPFStatus"), oPrivilegeInfo.isSetOSPFStatusPrivilege());
            }

            MenuUtil.enableMenuItem(getMenuItemForID("setCam"), oPrivilegeInfo.isSetCamPrivilege());
            MenuUtil.visibleMenuItem(getMenuItemForID("setCam"), oPrivilegeInfo.isSetCamPrivilege());
        }
    }

    /**
     * Enable Task Menu Item.
     */
    private void enableTaskMenuItems()
    {
        // Callers return earlier on an empty selection, so index 0 exists; only the first selected
        // row is used, which suits the single-type selections this is called for.
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        // A first row without a DeviceInfo stops the method with all task items left as they are.
        DeviceInfo oDeviceInfo = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable, arrSelectedRows[0]);
        if (null == oDeviceInfo)
        {
            return;
        }

        // The support checks below take one-element ID and type arrays built from that first
        // device.
        int[] iDeviceIdLst = {oDeviceInfo.getDevId()};

        DeviceTypeInfo[] arrDeviceTypes = {oDeviceInfo.getDeviceTypeInfo()};

        if (null != arrDeviceTypes && 0 != arrDeviceTypes.length)
        {
            // Without the new-task privilege NewTask stays disabled and the method returns, so no
            // task item is shown or hidden here.
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), oPrivilegeInfo.isNewTaskPrivilege());
            if (!oPrivilegeInfo.isNewTaskPrivilege())
            {
                return;
            }
            // Upgrade Downgrade
            if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(10,
                            arrDeviceTypes, iDeviceIdLst))
            {

                // Each supported task type shows and enables its item; an unsupported one hides
                // it.
                MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("UpgradeDowngrade"), true);

            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), false);
            }
            if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(2, arrDeviceTypes,
                            iDeviceIdLst))
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("PatchUpdate"), true);
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), false);
            }

            // Mimc
            if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(3, arrDeviceTypes,
                            iDeviceIdLst))
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("MimcPackageUpgrade"), true);
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), false);
            }

            // Unlike the other items, packageUpgradedowngradetask also needs the table selection
            // to be of domain value 4.
            if (DeviceTableUtil.isDevDomain(m_oDeviceTable, 4)
                            && TaskModelUtil.isSupportedForDeviceTypes(4,
                                            arrDeviceTypes, iDeviceIdLst))
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), true);

                MenuUtil.enableMenuItem(getMenuItemForID("packageUpgradedowngradetask"), true);
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), false);
            }

            // The diffusion item follows the same license rule as in
            // enableTaskItemsForMultipleDeviceTypes: with isControlTran() it needs a valid license
            // status.
            if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(11,
                            arrDeviceTypes, iDeviceIdLst))
            {

                if (LicenseMonitor.getInstance().isControlTran())
                {

                    if (LicenseMonitor.getInstance().isCurrStatusValid())
                    {
                        MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

                        MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);
                    }
                    else
                    {
                        MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
                    }
                }
                else
                {
                    MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);

                    MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);
                }
            }
            else
            {
                MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
            }
        }
        else
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), false);
        }

    }

    /**
     * gets ViewConfig of selected devices.
     * 
     * @return IViewConfiguration
     */
    private IViewConfiguration getViewConfig()
    {
        // Returns null when no config model is found for the selection.
        IViewConfiguration oViewConfig = null;
        IDeviceTypeConfigModel oDeviceTypeConfigModel = getDeviceTypeCfgModel();
        if (null != oDeviceTypeConfigModel)
        {
            oViewConfig = oDeviceTypeConfigModel.getViewConfiguration();
        }

        return oViewConfig;
    }

    /**
     * gets the config model of the selected devices which supports the fewest menu items.
     * 
     * @return IDeviceTypeConfigModel
     */
    private IDeviceTypeConfigModel getDeviceTypeCfgModel()
    {
        // Walks the selection and keeps the model whose view configuration lists the fewest item
        // IDs, so the menu offers only what the most limited device type supports.
        IDeviceTypeConfigModel oDeviceTypeConfigModelTmp = null;
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;

        int[] iDeviceIdLst;
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            DeviceInfo oDeviceInfo = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTable, arrSelectedRows[i]);
            // A row without a DeviceInfo or type info ends the walk and returns the model chosen
            // so far, possibly null.
            if (null == oDeviceInfo)
            {
                return oDeviceTypeConfigModel;
            }

            // Each device is looked up with its own one-element ID array.
            iDeviceIdLst = new int[1];
            iDeviceIdLst[0] = oDeviceInfo.getDevId();

            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if (null == oDeviceTypeInfo)
            {
                return oDeviceTypeConfigModel;
            }
            oDeviceTypeConfigModelTmp = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
                            iDeviceIdLst);

            // The first non-null model is taken as is; later ones replace it only when their list
            // is no longer.
            if (null == oDeviceTypeConfigModel && null != oDeviceTypeConfigModelTmp)
            {
                oDeviceTypeConfigModel = oDeviceTypeConfigModelTmp;
            }
            else if (null != oDeviceTypeConfigModelTmp && null != oDeviceTypeConfigModel)
            {
                String[] arrSupportedMenuItemsIdTmp = oDeviceTypeConfigModelTmp.getViewConfiguration()
                                .getViewConfiguration(0);
                String[] arrSupportedMenuItemsId = oDeviceTypeConfigModel.getViewConfiguration().getViewConfiguration(
                                0);

                // Ties go to the later device because of <=. Example: lists of 12, 8 and 8 items
                // pick the third device's model.
                if (arrSupportedMenuItemsIdTmp.length <= arrSupportedMenuItemsId.length)
                {
                    oDeviceTypeConfigModel = oDeviceTypeConfigModelTmp;
                }
            }
        }
        // Rows whose lookup returns null are ignored, so the result is null only when no row
        // produced a model.
        return oDeviceTypeConfigModel;
    }

    /**
     * enable UI menu items.
     */
    private void enableMenuItemsForSelectedDevicesTypes()
    {
        // Starts with an empty array so that a missing configuration enables nothing.
        String[] arrSupportedMenuItemsId = new String[0];

        IViewConfiguration oViewConfig = getViewConfig();
        if (null != oViewConfig)
        {
            arrSupportedMenuItemsId = oViewConfig.getViewConfiguration(0);
        }

        // getViewConfiguration(0) may hand back null, which this check skips.
        if (null != arrSupportedMenuItemsId)
        {
            enableSupportedMenuItems(arrSupportedMenuItemsId);
        }
    }

    /**
     * Check operation is in progress for any device.For any one Busy device,Operation is in Progress for all
     * devices. This is done to avoid, where operation to be executed based on selection of device having
     * configuration > (more than one device). Then the first device is busy but second is free still the menu
     * opens up.
     * 
     * @return boolean
     */
    public boolean isOperationInProgressForAnyDevice()
    {
        // Stops at the first selected device found busy in BusyDeviceObjectStore; an empty
        // selection returns false.
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        BusyDeviceObjectStore oBusyDeviceStore = BusyDeviceObjectStore.getInstance();

        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            int iDeviceID = DeviceTableUtil.getDeviceIDForTableRow(m_oDeviceTable, arrSelectedRows[i]);
            if (oBusyDeviceStore.isDeviceOperationInProgress(iDeviceID))
            {
                return true;
            }
        }
        // No selected device is busy.
        return false;
    }

    /**
     * Setting cancel button, Precondition: All the selected device should have same system configuration.This
     * is be handled from UI.
     * 
     * @return boolean
     */
    private boolean isSupportCancelOperation()
    {

        // Returns true only if every selected device passes every check below; one failing device
        // makes the whole selection non-cancellable.
        int[] arrSelectedRows = m_oDeviceTable.getSelectedRows();
        BusyDeviceObjectStore oBusyDeviceStore = BusyDeviceObjectStore.getInstance();

        // One config model, the one with the fewest menu entries, is used to judge every device.
        IDeviceTypeConfigModel devTypeConfigModel = getDeviceTypeCfgModel();

        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            int iDeviceID = DeviceTableUtil.getDeviceIDForTableRow(m_oDeviceTable, arrSelectedRows[i]);
            // A device with no recorded progress cannot be cancelled.
            OperationStatus oprStatus = oBusyDeviceStore.getDeviceProgress(iDeviceID);
            if (null == oprStatus)
            {
                return false;
            }

            // Only operation types 3 and 10 are accepted, and only when getTaskID() is not
            // positive. Example: type 3 with task ID 0 passes; type 3 with task ID 5 fails.
            if (!(3 == oprStatus.getOperationType()
                            || 10 == oprStatus.getOperationType())
                            || 0 < oprStatus.getTaskID())
            {
                return false;
            }

            // Get configuration pattern specific operation object.
            int iOperationID = -1;
            // Operation type 3 is looked up as operation ID 2 and type 10 as ID 3; the check above
            // guarantees one of these branches runs.
            if (3 == oprStatus.getOperationType())
            {
                iOperationID = 2;
            }
            else if (10 == oprStatus.getOperationType())
            {
                iOperationID = 3;
            }
            if (null == devTypeConfigModel)
            {
                return false;
            }
            // The configured operation object decides cancellability; a missing object counts as
            // not cancellable.
            IOperation operation = devTypeConfigModel.getOperationObj(0,
                            iOperationID);

            if (null == operation || !operation.isCancelable())
            {
                return false;
            }
        }

        // Every selected device passed; with an empty selection the loop does not run and true is
        // returned, but callers reach this only when a device is busy.
        return true;
    }

    /*
     * check deleteneFileMemory opr is or not for supported for oTypeInfo
     */
    private boolean isSupportDeleteNEFileOpr(DeviceTypeInfo oTypeInfo, DeviceInfo oDevice)
    {
        // Looks up the device type's "_telnet" variant configuration and requires operation (5,
        // 41) there plus a role type other than 1 and 2.
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        int[] iDeviceIdLst = {oDevice.getDevId()};

        // The type info is cloned so that appending "_telnet" to the version name does not change
        // the DeviceTypeInfo held by the device.
        DeviceTypeInfo oTypeInfotmp = (DeviceTypeInfo)CloneUtil.getClone(oTypeInfo);

        // Example: a version name "X" becomes "X_telnet" for the lookup only.
        String strDevTypeVer = oTypeInfotmp.getDevTypeVersionName() + "_telnet";
        oTypeInfotmp.setDevTypeVersionName(strDevTypeVer);

        oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oTypeInfotmp, iDeviceIdLst);
        if (null != oDeviceTypeConfigModel)
        {
            IOperation operation = oDeviceTypeConfigModel.getOperationObj(5, 41);
            // Role types 1 and 2 are excluded even when the operation exists, which is where this
            // differs from isVisibleDeleteNEFileMenu.
            if ((null != operation) && (oDevice.getRoleType() != 1)
                            && (oDevice.getRoleType() != 2))
            {
                DCDebugTracer.traceError("[HGMP]isSupportDeleteNEFileOpr:1.device=" + oDevice);
                return true;
            }

        }

        DCDebugTracer.traceError("[HGMP]isSupportDeleteNEFileOpr:2.device=" + oDevice);
        return false;
    }

    /*
     * check isVisible DeleteNEFileMenu is or not
     */
    private boolean isVisibleDeleteNEFileMenu(DeviceTypeInfo oTypeInfo, DeviceInfo oDevice)
    {
        // Same "_telnet" lookup on a cloned type info as isSupportDeleteNEFileOpr, but without the
        // role type check, so it answers visibility only.
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        int[] iDeviceIdLst = {oDevice.getDevId()};

        DeviceTypeInfo oTypeInfotmp = (DeviceTypeInfo)CloneUtil.getClone(oTypeInfo);

        String strDevTypeVer = oTypeInfotmp.getDevTypeVersionName() + "_telnet";
        oTypeInfotmp.setDevTypeVersionName(strDevTypeVer);

        oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oTypeInfotmp, iDeviceIdLst);
        if (null != oDeviceTypeConfigModel)
        {
            // Presence of operation (5, 41) in the variant configuration is enough to keep the
            // item visible.
            IOperation operation = oDeviceTypeConfigModel.getOperationObj(5, 41);
            if (null != operation)
            {
                return true;
            }
        }

        DCDebugTracer.traceError("[HGMP]isVisibleDeleteMemory:3.device=" + oDevice);
        return false;
    }

    /**
     * Enables All the MenuItems or disables all the MenuItems.
     * 
     * @param bFlag
     *             bFlag
     */
    public void enableAllMenuItems(boolean bFlag)
    {
        // Walks every item ID loaded from the description and applies the same enabled flag
        // through MenuUtil.
        Iterator oMenuItemIterator = m_oMenuListFromXML.keySet().iterator();

        while (oMenuItemIterator.hasNext())
        {
            String strMenuItemID = (String)oMenuItemIterator.next();

            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            MenuUtil.enableMenuItem(oMenuItem, bFlag);
        }

        // Separators are walked the same way with setEnabled; null entries are skipped.
        oMenuItemIterator = m_oSeparatorListFromXML.keySet().iterator();
        while (oMenuItemIterator.hasNext())
        {
            String strSeparatorID = (String)oMenuItemIterator.next();

            JSeparator oSeparator = getSeparatorForID(strSeparatorID);
            if (null != oSeparator)
            {
                oSeparator.setEnabled(bFlag);
            }
        }
    }

    /**
     * Get MenuItem for ID.
     * 
     * @param strMenuItemID
     *             strMenuItemID
     * @return JMenuItem
     */
    public JMenuItem getMenuItemForID(String strMenuItemID)
    {
        // A missing ID is logged and answered with a new JMenuItem that is not in the popup, so
        // callers can call setters without null checks but those changes have no effect on the
        // menu.
        JMenuItem tempMenu = null;
        if (null != m_oMenuListFromXML.get(strMenuItemID))
        {
            tempMenu = (JMenuItem)m_oMenuListFromXML.get(strMenuItemID);
        }
        else
        {
            DCDebugTracer.traceError("[menu] get Menu Item  : " + strMenuItemID + " failed, "
                            + "please check devicetablepopupmenu.xml file. ");
            tempMenu = new JMenuItem();
        }
        return tempMenu;
    }

    /**
     * Get Separator for ID.
     * 
     * @param strSeparatorID
     *             strSeparatorID
     * @return JSeparator
     */
    public JSeparator getSeparatorForID(String strSeparatorID)
    {
        // Returns null for an ID missing from the separator map; unlike getMenuItemForID there is
        // no placeholder.
        return (JSeparator)m_oSeparatorListFromXML.get(strSeparatorID);
    }

    /**
     * Enable MenuItem.
     * 
     * @param strMenuItemID
     *             strMenuItemID
     * @param bFlag
     *             bFlag
     */
    public void enableMenuItem(String strMenuItemID, boolean bFlag)
    {
        // Goes through getMenuItemForID, so an unknown ID only produces a log line.
        JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
        MenuUtil.enableMenuItem(oMenuItem, bFlag);
    }

    /**
     * Enable Supported MenuItems.
     * 
     * @param arrSupportedMenuItemsId
     *             arrSupportedMenuItemsId
     */
    public void enableSupportedMenuItems(String[] arrSupportedMenuItemsId)
    {
        // Each listed ID is enabled according to the privilege map entry for that ID; IDs with no
        // entry are enabled unconditionally.
        Map<String, Boolean> menuItemPrivilegeMap = oPrivilegeInfo.getMenuItemPrivilegeMap();

        for (int i = 0; i < arrSupportedMenuItemsId.length; i++)
        {
            JMenuItem oMenuItem = getMenuItemForID(arrSupportedMenuItemsId[i]);
            if (null != oMenuItem)
            {
                // Map values are unboxed Booleans, so only IDs present in the map are checked
                // against privileges.
                if (null != menuItemPrivilegeMap.get(arrSupportedMenuItemsId[i]))
                {
                    oMenuItem.setEnabled(menuItemPrivilegeMap.get(arrSupportedMenuItemsId[i]));
                }
                else
                {
                    oMenuItem.setEnabled(true);
                }

                // Items that end up enabled but hidden are made visible; visible items are never
                // hidden here, even when their privilege disables them.
                if (!oMenuItem.isVisible() && oMenuItem.isEnabled())
                {
                    oMenuItem.setVisible(true);
                }

            }
        }

    }

    /**
     * checkUserPrivileges for deviceTableMenuItem.
     */
    public void checkUserPrivileges()
    {
        // Re-reads privileges into the shared PrivilegeInfo so the next loadMenu or
        // loadMenuForDevTableButton call uses current rights.
        oPrivilegeInfo.checkUserPrivileges();
    }

}
