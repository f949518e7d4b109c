/*
 * Loads a named popup menu for the online board upgrade frame through the shared PopupMenuManager,
 * keeps the item map that manager exposes after loading, and enables every item found in it. Call
 * load() before getMenuItemForID(), because the map field stays null until load() has run.
 */
package com.huawei.dc.onlineboard.view.common;

import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.onlineboard.view.OnlineBoardUpgradeFrame;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class OnlineBoardUpgradePopupMenuManager {
    /**
     * Raw map from menu item ID string to JMenuItem, taken from the shared manager right after the
     * menu is loaded.
     */
    private HashMap m_oTaskMenuItemMap = null;

    private JPopupMenu m_oOnlineBoardPopupMenu = null;

    private OnlineBoardUpgradeFrame m_oOnlineBoardUpgradeFrame;

    public OnlineBoardUpgradePopupMenuManager(OnlineBoardUpgradeFrame onlineBoardUpgradeFrame) {
        m_oOnlineBoardUpgradeFrame = onlineBoardUpgradeFrame;
    }

    /**
     * Loads the online board table popup menu and enables all of its menu
     * items.
     */
    public JPopupMenu load() {
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oOnlineBoardPopupMenu = oPopupMenuManager.load(m_oOnlineBoardUpgradeFrame, "onlineboardtablepopupmenu");

        m_oTaskMenuItemMap = oPopupMenuManager.getMenuItemMap();

        enableMenuItems(true);

        return m_oOnlineBoardPopupMenu;
    }

    private void enableMenuItems(final boolean bFlag) {
        // Walks the IDs and looks each one up again through getMenuItemForID, skipping any ID
        // whose lookup gives null.
        Iterator oMenuItemIterator = m_oTaskMenuItemMap.keySet().iterator();

        while (oMenuItemIterator.hasNext()) {
            String strMenuItemID = (String) oMenuItemIterator.next();
            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            if (null != oMenuItem) {
                oMenuItem.setEnabled(bFlag);
            }
        }
    }

    public JMenuItem getMenuItemForID(final String strMenuItemID) {
        // Returns null for an unknown ID, and throws NullPointerException if load() has not yet
        // filled the map.
        return ((JMenuItem) m_oTaskMenuItemMap.get(strMenuItemID));
    }

}
