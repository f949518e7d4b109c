package com.huawei.dc.devicemanagement.patchmanagement.view.patchtable;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Helper class to maintian the lifecycle of the popup menu displayed on the
 * patch table, which generates popup menu, update operations menu, and enables
 * or disabled menu item, etc
 * 
 */

public class PatchManagementPopupMenuManager

{
    /**
     * Menu item ID under which the Patch Detail item is looked up in the menu item map.
     */
    public static final String IP_PATCH_DETAIL = "PatchDetail";

    /**
     * Map of the patch menu item, Key = Operation's String Identifier;
     * Value = MenuItem
     */

    private HashMap m_oPatchMenuItemMap;

    /**
     * Patch Popup menu object
     */

    private JPopupMenu m_oPatchInfoPopupMenu;

    /**
     * Patch Table Panel object
     */

    private PatchTablePanel m_oPatchTablePanel;

    /**
     * Patch management module menu operation privilege.
     */

    private boolean m_patchMgrPrivilege = true;

    /*
     * Patch management module delete patch operation privilege.
     */

    private boolean m_DelPatchMgrPrivilege = true;

    /**
     * Constructor for PatchManagementPopupMenuManager
     * 
     * @param oPatchTablePanel
     *            reference to the <code>PatchTablePanel</code> of Patch Management Module
     */

    public PatchManagementPopupMenuManager(PatchTablePanel oPatchTablePanel)

    {
        m_oPatchTablePanel = oPatchTablePanel;

        /*
         * Check user privilege.
         */

        checkUserPrivileges();

        // Privileges are read once, when the manager is built. Call checkUserPrivileges again to
        // refresh them.
        generateMenuFromXML();
    }

    /**
     * Checks user privileges
     * 
     * @return <code>void</code> 
     */

    public void checkUserPrivileges()

    {
        // In single-client mode no privilege is checked, and both flags keep their default of
        // true.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }

        // This result gates every patch menu item except DeletePatch.
        m_patchMgrPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43834);

        // This result gates only the DeletePatch item.
        m_DelPatchMgrPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43835);
    }

    /**
     * This method creates patch popup menu form resource file and initializes
     * the member variable m_oPatchInfoPopupMenu and m_oPatchMenuItemMap
     * 
     * @return <code>void</code> 
     */

    private void generateMenuFromXML()

    {
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oPatchInfoPopupMenu = oPopupMenuManager.load(m_oPatchTablePanel, "patchmanagementtablepopupmenu");
        // This must follow load, because the item map is taken from the manager after it has
        // loaded this menu.
        m_oPatchMenuItemMap = oPopupMenuManager.getMenuItemMap();
    }

    /**
     * Enables or disables all the items of the patch popup menu to user friendly 
     * display, Initially all the menu items are disabled and will be enabled when 
     * the Operation List is updated.
     * 
     * @param bFlag
     *            if true enables else disables
     * @return <code>void</code> 
     */

    private void enableAllMenuItems(boolean bFlag)

    {
        String strMenuItemID = null;
        JMenuItem oMenuItem = null;

        Iterator oMenuItemIterator = m_oPatchMenuItemMap.keySet().iterator();

        while (oMenuItemIterator.hasNext())

        {
            strMenuItemID = (String) oMenuItemIterator.next();
            oMenuItem = getMenuItemForID(strMenuItemID);

            if (null != oMenuItem)

            {
                // Non-short-circuit AND on booleans. Passing false always disables an item, and
                // passing true enables it only with the module privilege.
                oMenuItem.setEnabled(bFlag & m_patchMgrPrivilege);
            }
        }
    }

    /**
     * Returns the JMenuItem object for the specified Menu ID.
     * 
     * @param strMenuItemID
     *            the identifier of the menu item to be returned
     * @return <code>JMenuItem</code> referred JMenuItem
     */

    private JMenuItem getMenuItemForID(String strMenuItemID)

    {
        return (JMenuItem) m_oPatchMenuItemMap.get(strMenuItemID);
    }

    /**
     * Loads and returns the patch popup menu to display after determining the list 
     * of patch operations to be enabled, by disabling all first and then checking
     * and enabling the operations that are supported by the selected patches on 
     * the patch table model. 
     * 
     * @return <code>JPopupMenu</code> as loaded
     */

    public JPopupMenu load()

    {
        // Everything is reset to disabled first, so items enabled for an earlier selection do not
        // stay enabled.
        enableAllMenuItems(false);

        DeviceTypeInfo oDeviceTypeInfo = PatchDataModel.getInstance().getDeviceType();

        if (null == oDeviceTypeInfo)

        {
            // With no device type, every item stays disabled, and Patch Detail keeps the
            // visibility it was given on the last call.
            return m_oPatchInfoPopupMenu;
        }

        int[] iDeviceIdLst = PatchDataModel.getInstance().getDeviceIdLst();

        IDeviceTypeConfigModel oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                oDeviceTypeInfo, iDeviceIdLst);

        enableSupportedOperations(oDeviceTypeConfigModel);

        // This runs after enableSupportedOperations, so its enabled state for Patch Detail
        // replaces whatever that step set.
        handleMenuItemPatchDetail(oDeviceTypeInfo);

        return m_oPatchInfoPopupMenu;
    }

    /**
     * Shows the patch details menu item for the DMS domain and hides it
     * otherwise.
     * 
     * @param oDeviceTypeInfo 
     *            type of the device
     * @return <code>void</code> 
     */

    private void handleMenuItemPatchDetail(DeviceTypeInfo oDeviceTypeInfo)
    {
        JMenuItem oJMenuItem = getMenuItemForID(IP_PATCH_DETAIL);

        // Patch Detail is shown only for the DMS domain. It is enabled only for a single selected
        // row whose device is not a cluster NE.
        if (oDeviceTypeInfo.isDMSDomain())
        {
            MenuUtil.visibleMenuItem(oJMenuItem, true);

            if (m_oPatchTablePanel.isSelectOneLine())
            {

                /*
                 * Enable the menu only if the selected device is not a
                 * cluster NE
                 */

                DeviceInfo oDeviceInfo = m_oPatchTablePanel.getSelectDevInfo();

                if (DeviceInfoUtil.isClusterNE(oDeviceInfo))

                {
                    MenuUtil.enableMenuItem(oJMenuItem, false);
                } else
                {
                    MenuUtil.enableMenuItem(oJMenuItem, true);
                }
            } else
            {
                MenuUtil.enableMenuItem(oJMenuItem, false);
            }
        } else
        {
            MenuUtil.visibleMenuItem(oJMenuItem, false);
        }

        return;
    }

    /**
     * Enables the supported operation on the popup menu by enabling only those
     * operations which are supported by all the selected patches on the patch
     * table model.
     * 
     * @param oDeviceTypeConfigModel
     *            the device type configuration model
     * @return <code>void</code> 
     */

    private void enableSupportedOperations(IDeviceTypeConfigModel oDeviceTypeConfigModel)

    {
        List arrSupportedMenuItems = getAllSupportedMenuOperations(oDeviceTypeConfigModel);

        int iMenuItemCount = arrSupportedMenuItems.size();
        JMenuItem oMenuItem = null;

        for (int i = 0; i < iMenuItemCount; i++)

        {
            String menuIdStr = (String) arrSupportedMenuItems.get(i);

            oMenuItem = getMenuItemForID(menuIdStr);

            if (null != oMenuItem)
            {
                // Deleting has its own privilege, separate from the other operations.
                if ("DeletePatch".equals(menuIdStr))
                {
                    oMenuItem.setEnabled(m_DelPatchMgrPrivilege);
                } else
                {
                    oMenuItem.setEnabled(m_patchMgrPrivilege);
                }
            }
        }
    }

    /**
     * Returns a list of all the supported patch operation menu items that needs to be  
     * enabled by getting the support patch operation ids and comparing with that of the 
     * menu items configured for the selected patch type and then retaining the common
     * menu items. It returns empty list in case any of the selected patches has an
     * operation in progress.
     * 
     * @param oDeviceTypeConfigModel
     *            the device type configuration model
     * @return List of all the supported MenuItems to be enabled.
     */

    public List getAllSupportedMenuOperations(IDeviceTypeConfigModel oDeviceTypeConfigModel)

    {
        List arrSupportedMenuItems = new ArrayList(0);

        JTable oPatchInfoTable = m_oPatchTablePanel.getPatchInfoTable();
        int[] arrSelectedRows = oPatchInfoTable.getSelectedRows();

        // With no rows selected, no operation is enabled.
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)

        {
            return arrSupportedMenuItems;
        }

        /*
         * Following two boolean variables record whether any hot patch and
         * whether any cold patch is among the selected patches.
         */

        boolean bIsAnyHotPatchSelected = false;
        boolean bIsAnyColdPatchSelected = false;
        List oSelectedPatchList = new ArrayList(arrSelectedRows.length);
        IPatch oPatch = null;

        for (int i = 0; i < arrSelectedRows.length; i++)

        {
            oPatch = m_oPatchTablePanel.getPatchAtRow(arrSelectedRows[i]);
            oSelectedPatchList.add(oPatch);

            // types 0 and 1 are hot patches, all others cold
            if (0 == oPatch.getType()
                    || 1 == oPatch.getType())

            {
                bIsAnyHotPatchSelected = true;
            } else
            {
                bIsAnyColdPatchSelected = true;
            }

            // If progress is > -1, then return an empty list as no operations
            // are permitted on any of the patches.
            if (oPatch.getProgressInfo().getProgress() > -1)

            {
                return arrSupportedMenuItems;
            }
        }

        // The copy makes retainAll possible even when the returned list is fixed-size. Example:
        // hot items {A,B,C} and cold items {B,C} give {B,C}; if the selected patches share
        // operations {C,D}, only C is enabled.
        arrSupportedMenuItems = new ArrayList(getSupportedMenuItemIDs(oDeviceTypeConfigModel, bIsAnyHotPatchSelected,
                bIsAnyColdPatchSelected));

        // Retaining only those menuitems which are common among all the
        // selected
        // patches.

        List arrSupportedOperationIDs = new ArrayList(getSupportedOperationIDs(oDeviceTypeConfigModel,
                oSelectedPatchList));

        // Retaining only those menuitems which are supported by all the
        // patches
        arrSupportedMenuItems.retainAll(arrSupportedOperationIDs);

        return arrSupportedMenuItems;
    }

    /**
     * Return a list of menu items allowed for selected patch type
     * 
     * @param oDeviceTypeConfigModel
     *            the device type configuration model
     * @param bIsAnyHotPatchSelected
     *            flag to indicate that whether any Hot Patch is selected or not
     * @param bIsAnyColdPatchSelected
     *            flag to indicate that whether any Cold Patch is selected or not
     * @return List of menu items allowed for selected patch types
     */

    private List getSupportedMenuItemIDs(IDeviceTypeConfigModel oDeviceTypeConfigModel, boolean bIsAnyHotPatchSelected,
            boolean bIsAnyColdPatchSelected)

    {
        // A null configuration, or no patch of either kind, gives an empty list.
        if (null == oDeviceTypeConfigModel || (!bIsAnyHotPatchSelected && !bIsAnyColdPatchSelected))

        {
            return new ArrayList(0);
        }

        List oMenuItemList = null;

        if (bIsAnyHotPatchSelected)

        {

            String[] arrMenuItems = oDeviceTypeConfigModel.getViewConfiguration().getViewConfiguration(1);
            // The list is copied into an ArrayList because the cold branch may call retainAll on
            // it, and the fixed-size Arrays.asList list cannot remove elements.
            oMenuItemList = new ArrayList(Arrays.asList(arrMenuItems));
        }

        if (bIsAnyColdPatchSelected)

        {

            String[] arrMenuItems = oDeviceTypeConfigModel.getViewConfiguration().getViewConfiguration(2);

            if (null == oMenuItemList)

            {
                // This list is fixed-size. getAllSupportedMenuOperations copies it before calling
                // retainAll.
                oMenuItemList = Arrays.asList(arrMenuItems);
            } else
            {
                oMenuItemList.retainAll(Arrays.asList(arrMenuItems));
            }
        }

        return oMenuItemList;
    }

    /**
     * Returns a new list of the operation ids supported by all of the given
     * patches.
     * 
     * @param oDeviceTypeConfigModel
     *            the device type configuration model
     * @param oPatchList
     *            the list of  <code>IPatch</code> patches from patch data model
     * @return List of Support Operation Ids
     */

    private List getSupportedOperationIDs(IDeviceTypeConfigModel oDeviceTypeConfigModel, List oPatchList)
    {
        int iPatchCount = oPatchList.size();
        // The list must not be empty. The caller only gets here after at least one row is
        // selected.
        IPatch oPatch = (IPatch) oPatchList.get(0);

        List oSupportedOperationIDs = getOperationIDListForPatch(oDeviceTypeConfigModel, oPatch.getType(),
                oPatch.getPatchState());

        // The first list can be narrowed in place because getOperationIDListForPatch always builds
        // a new ArrayList.
        for (int i = 1; i < iPatchCount; i++)

        {
            oPatch = (IPatch) oPatchList.get(i);
            oSupportedOperationIDs.retainAll(getOperationIDListForPatch(oDeviceTypeConfigModel, oPatch.getType(),
                    oPatch.getPatchState()));
        }

        return oSupportedOperationIDs;
    }

    /**
     * Returns the support operation id list for particular patch type and patch state
     * 
     * @param oDeviceTypeConfigModel
     *            the device type configuration model
     * @param iPatchType
     *            the type of patch
     * @param iPatchState
     *             the state of patch
     * @return List of the Supported Operatoin Ids 
     */

    private List getOperationIDListForPatch(IDeviceTypeConfigModel oDeviceTypeConfigModel, int iPatchType, int iPatchState)

    {
        IPatchConfig oPatchConfig = oDeviceTypeConfigModel.getPatchConfiguration();
        List oOperationList = null;

        switch (iPatchType)

        {
            case 0:
            case 1:
                oOperationList = oPatchConfig.getHotPatchSuppState(iPatchState);

                break;
            case 2:
            case 3:
                oOperationList = oPatchConfig.getColdPatchSuppState(iPatchState);

                break;
            // A patch of any other type supports no operations, so including it empties the whole
            // intersection.
            default:
                oOperationList = new ArrayList(0);

                break;
        }

        if (null == oOperationList || 0 == oOperationList.size())
        {
            return new ArrayList(0);
        }

        int iOperationCount = oOperationList.size();
        List oOperationIDList = new ArrayList(iOperationCount);
        IPatchOperation oOperation = null;

        for (int i = 0; i < iOperationCount; i++)

        {
            oOperation = (IPatchOperation) oOperationList.get(i);
            // These ID strings are compared with menu item IDs, so the popup menu configuration
            // must use the same identifiers.
            oOperationIDList.add(oOperation.getOperationIdString());
        }

        return oOperationIDList;
    }

    

    

    /**
     * Releases the menu and the references held by this manager
     * 
     */

    public void cleanUp()

    {
        // After this call, load and the other methods dereference null fields, so the manager must
        // not be used again.
        m_oPatchMenuItemMap.clear();
        m_oPatchMenuItemMap = null;
        m_oPatchInfoPopupMenu = null;
        m_oPatchTablePanel = null;
    }
}
