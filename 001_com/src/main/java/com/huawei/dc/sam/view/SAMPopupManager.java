package com.huawei.dc.sam.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.sam.model.ISAMFileInfo;

import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * This class serves the purpose of menu resource management
 * <p>
 * this class serves the purpose of menu resource for SamTable management and generate popup menu in SAMPanel.
 * <p>
 */
public class SAMPopupManager {
    private HashMap<Object, Object> m_oMenuListFromXML;
    private JPopupMenu m_oFileInfoTablePopupMenu;
    private SAMFileInfoTablePanel m_oTablePanel;
    private JTable m_oFileInfoTable;
    /**
     * This defaults to true. The privilege check for operation 43916 runs only on a multi-client.
     */
    boolean m_hasSAMMgrPrivilege = true;

    public SAMPopupManager(SAMFileInfoTablePanel oTablePanel, JTable oTable) {
        this.m_oTablePanel = oTablePanel;
        this.m_oFileInfoTable = oTable;
        this.m_oMenuListFromXML = new HashMap<Object, Object>(10);
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oFileInfoTablePopupMenu = oPopupMenuManager.load(m_oTablePanel, "samfileinfotablepopupmenu");
        m_oMenuListFromXML = oPopupMenuManager.getMenuItemMap();

        if (!DCFrameWorkUtil.getIsSingleClient()) {
            m_hasSAMMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43916);
        }
    }

    /**
     * the method is to load or reload the menu.
     */
    public JPopupMenu loadMenu() {
        int[] arrSelectedRows = m_oFileInfoTable.getSelectedRows();
        // if on multi-client then show the save menu
        // else hide it!
        if (DCFrameWorkUtil.getIsSingleClient()) {
            // Save is hidden on a single client, or when the config value ENABLE_SAM_SAVEAS, after
            // trimming, is "0". Nothing on this path ever shows it again.
            MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Save").setVisible(false);
        }

        String value =
                ResourceManager.getInstance().getResString("ENABLE_SAM_SAVEAS", "config").trim();
        if (value.equals("0")) {
            MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Save").setVisible(false);
        }

        // With no selection or an empty table, only Import can be enabled, and only with the
        // privilege. The method returns early.
        if (null == arrSelectedRows || 0 >= arrSelectedRows.length || 0 >= m_oFileInfoTable.getRowCount()) {
            /* only Import item is enabled, others are disabled; */
            enableOnlyImportItem();
            displayBreakPacketMenuItem(arrSelectedRows);
            return m_oFileInfoTablePopupMenu;
        }

        enableMenuOnSelection(arrSelectedRows);

        displayBreakPacketMenuItem(arrSelectedRows);

        // This must come after enableMenuOnSelection, which turns every item on first.
        if (!m_hasSAMMgrPrivilege) {
            MenuUtil.enableAllMenuItems(m_oMenuListFromXML, false);
        }

        return m_oFileInfoTablePopupMenu;
    }

    /**
     * Enables the menu options according to the number of selected items
     * 
     * @param arrSelectedRows
     */
    private void enableMenuOnSelection(int[] arrSelectedRows) {
        if (1 == arrSelectedRows.length) {
            /* enable all menu options */
            enableMenuForSingleSelection();
        } else {
            /* multiple files selected */
            enableMenuForMultipleSelection(arrSelectedRows);
        }
    }

    /**
     * Display the break packet menu item only when every selected file has break packet info whose operation has
     * not succeeded
     * 
     * @param arrSelectedRows
     */
    private void displayBreakPacketMenuItem(int[] arrSelectedRows) {
        boolean bSupported = true;
        if (null == arrSelectedRows || 0 >= arrSelectedRows.length
                || m_oFileInfoTable.getRowCount() == 0) {
            bSupported = false;
        } else {
            ISAMFileInfo oSAMFileInfo = null;
            for (int i = 0; i < arrSelectedRows.length; i++) {
                oSAMFileInfo = m_oTablePanel.getFileInfoAtRow(arrSelectedRows[i]);
                // One selected row that has no file, no break packet info, or status 3 hides the
                // item for the whole selection.
                if (null == oSAMFileInfo || null == oSAMFileInfo.getBreakPacketInfo()
                        || 3 == oSAMFileInfo.getBreakPacketInfo()
                                .getOperationStatus()) {
                    bSupported = false;
                    break;
                }
            }
        }
        MenuUtil.getMenuItemForID(m_oMenuListFromXML, "BreakPacket").setVisible(bSupported);
        // Separator 1 is shown or hidden together with the BreakPacket item, so it depends on the
        // item order in the loaded menu.
        MenuUtil.getSeparator(m_oFileInfoTablePopupMenu, 1).setVisible(bSupported);
    }

    /**
     * Enables the menu options for multiple selection: Update is disabled and Save is enabled only for files of the
     * same device type and version
     * 
     * @param arrSelectedRows
     */
    private void enableMenuForMultipleSelection(int[] arrSelectedRows) {
        MenuUtil.enableAllMenuItems(m_oMenuListFromXML, true); // enable all menu items first and then disable the not
        // allowed 1 by 1.
        if (MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Save").isVisible()) {
            boolean bSaveEnable = bSaveMenuEnable(arrSelectedRows);
            MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Save").setEnabled(bSaveEnable);
        }
        // Update always stays disabled when more than one row is selected.
        MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Update").setEnabled(false);
    }

    /**
     * Save Menu item enables only when selected files are of same device type and version.
     * 
     * @param arrSelectedRows
     * @return
     */
    private boolean bSaveMenuEnable(int[] arrSelectedRows) {
        boolean bEnable = true;
        int iLength = arrSelectedRows.length;
        // At least one selected row is needed. Every other row is compared against the first; for
        // example, rows of types A, A, B disable Save.
        DeviceTypeInfo oFirstDevType = m_oTablePanel.getDeviceType(arrSelectedRows[0]);
        String sFirstDevVersion = m_oTablePanel.getDeviceVersion(arrSelectedRows[0]);
        DeviceTypeInfo oDevType = null;
        String sDevVersion = "";

        for (int i = 1; i < iLength; i++) {
            oDevType = m_oTablePanel.getDeviceType(arrSelectedRows[i]);
            sDevVersion = m_oTablePanel.getDeviceVersion(arrSelectedRows[i]);
            if (!oDevType.equals(oFirstDevType) || !sDevVersion.equals(sFirstDevVersion)) {
                bEnable = false;
                break;
            }
        }

        return bEnable;
    }

    /**
     * Enables all menu when single file is selected
     */
    private void enableMenuForSingleSelection() {
        MenuUtil.enableAllMenuItems(m_oMenuListFromXML, true);
    }

    /**
     * only "Import" item is enabled, others are disabled
     */
    private void enableOnlyImportItem() {
        MenuUtil.enableAllMenuItems(m_oMenuListFromXML, false);
        MenuUtil.getMenuItemForID(m_oMenuListFromXML, "Import").setEnabled(m_hasSAMMgrPrivilege);
    }

    /**
     * get the required Menu Item for the given ID.
     * 
     * @param strMenuItemID String
     * @return JMenuItem
     */
    public JMenuItem getMenuItemForID(String strMenuItemID) {
        JMenuItem tempMenu = null;
        if (null != m_oMenuListFromXML.get(strMenuItemID)) {
            tempMenu = (JMenuItem) m_oMenuListFromXML.get(strMenuItemID);
        } else {
            DCDebugTracer.traceError("[menu] get Menu Item  : " + strMenuItemID
                    + " failed, please check samfileinfotablepopupmenu.xml file. ");
            // An unknown id never gives null. It logs an error and returns a new detached item, so
            // changes made to that item have no effect on the menu.
            tempMenu = new JMenuItem();
        }
        return tempMenu;
    }

    public void cleanUp() {
        m_oFileInfoTablePopupMenu.removeAll();
        // After this the popup reference is null, so loadMenu must not be called again.
        m_oFileInfoTablePopupMenu = null;
    }
}
