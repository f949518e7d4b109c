/*
 * Enables, shows and looks up menu entries in three forms: JMenuItem values in an ID map,
 * separators inside a JPopupMenu, and named items of Menu and MenuItem. The Component-based
 * enableMenuItem does the real work. The other enable overloads either pass -1 for "no command
 * code" or look the item up first. It asks DCFrameWorkUtil for the single-client flag and the
 * user's operation privilege. Separators are addressed by a 1-based count among separators only.
 * orgSeparator tidies separators after items have been hidden, so it belongs after the visibility
 * calls.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.commini.MenuItem;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Helper functions for enabling, showing and looking up menu items and separators.
 */

public class MenuUtil {

    /**
     * Returns null when the map or ID is null, when the ID is absent, or when the stored value is
     * not a JMenuItem, so callers need one null check.
     */
    public static JMenuItem getMenuItemForID(final Map<Object, Object> oMenuIDMap, final String strMenuItemID) {
        Object oValue = null;
        if ((null != oMenuIDMap) && (null != strMenuItemID)) {
            oValue = oMenuIDMap.get(strMenuItemID);
        }

        if (oValue instanceof JMenuItem) {
            return (JMenuItem) oValue;
        }

        return null;
    }

    public static void enableAllMenuItems(final Map<Object, Object> oMenuIDMap, final boolean bFlag) {
        // Every key is cast to String, so the map must hold only String keys; entries whose value
        // is not a JMenuItem are skipped.
        final Iterator<Object> oMenuItemIterator = oMenuIDMap.keySet().iterator();
        String strMenuItemID = null;
        while (oMenuItemIterator.hasNext()) {
            strMenuItemID = (String) oMenuItemIterator.next();
            final JMenuItem oMenuItem = MenuUtil.getMenuItemForID(oMenuIDMap, strMenuItemID);

            if (null != oMenuItem) {
                oMenuItem.setEnabled(bFlag);
            }

        }
    }

    /**
     * The index is 1-based and counts separators only. For components [item, separator, item,
     * separator], index 2 returns the fourth component. Index 0 never matches, so it returns null
     * like a negative or too large index.
     */
    public static JSeparator getSeparator(final JPopupMenu oMenu, final int iSeperatorIndex) {

        if ((null == oMenu) || (0 > iSeperatorIndex)) {
            return null;
        }

        final int iCompCount = oMenu.getComponentCount();
        int iCurrentIndex = 0;
        Component oComponent = null;
        for (int i = 0; i < iCompCount; i++) {
            oComponent = oMenu.getComponent(i);
            if (oComponent instanceof JSeparator) {
                iCurrentIndex++;
                if (iSeperatorIndex == iCurrentIndex) {
                    return (JSeparator) oComponent;
                }
            }
        }

        return null;
    }

    public static void enableAllSeparators(final JPopupMenu oMenu, final boolean bFlag) {
        JSeparator oSeperator = null;
        int iIndex = 1;
        // Each call rescans the menu from the start, and the loop ends at the first index with no
        // separator. A null menu yields null at once. Enabled and visible both follow the flag, so
        // disabling also hides every separator.
        do {
            oSeperator = MenuUtil.getSeparator(oMenu, iIndex++);
            if (null != oSeperator) {
                oSeperator.setEnabled(bFlag);
                oSeperator.setVisible(bFlag);
            }
        } while (null != oSeperator);
    }

    public static void enableMenuItem(final Component oComponent, final boolean bEnable) {
        // -1 means no command code, so no privilege check is made.
        enableMenuItem(oComponent, bEnable, -1);
    }

    public static void enableMenuItem(final Component oComponent, boolean bEnable, final int iCmdCode) {
        if (null == oComponent) {
            return;
        }

        boolean bPrivilege = true;

        // The privilege is only checked for a real command code outside single-client mode
        if (!DCFrameWorkUtil.getIsSingleClient() && (-1 != iCmdCode)) {
            bPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(iCmdCode);
        }

        if (-1 != iCmdCode) {
            // An item with a command code stays enabled only if the user has the privilege
            if (bEnable) {
                // A request to enable with a code the user lacks privilege for ends as
                // setEnabled(false); a request to disable is never turned into enabling.
                bEnable = (bEnable && bPrivilege);
            }
        }

        oComponent.setEnabled(bEnable);

        // Enabling also shows the component. Disabling leaves its visibility as it was, apart from
        // the single case below.
        if (bEnable) {
            // visible true, then set only.
            oComponent.setVisible(bEnable);
        } else if (oComponent instanceof JMenuItem) {
            // The rollback software menu item is also hidden when disabled
            final JMenuItem oMenuItem = (JMenuItem) oComponent;
            // The item is matched by its displayed text, not by its component name.
            String sMenuID = oMenuItem.getText();
            if (sMenuID.equals(DCConstants.ROLLBACK_SOFTWARE_MENU)) {
                oComponent.setVisible(bEnable);
                return;
            }
        }



    }

    /**
     * Requests enabling, so the outcome depends only on the privilege for the code, and is always
     * enabled in single-client mode.
     */
    public static void enableMenuItem(final Component oComponet, final int iCmdCode) {
        enableMenuItem(oComponet, true, iCmdCode);
    }

    public static void visibleMenuItem(final Component oComponent, final boolean bVisible) {
        if (null == oComponent) {
            return;
        }

        oComponent.setVisible(bVisible);
    }

    public static void enableMenuItem(final Menu oMenu, final String sMenuItem, final boolean bEnable) {
        enableMenuItem(oMenu, sMenuItem, bEnable, -1);
    }

    public static void enableMenuItem(final Menu oMenu, final String sMenuItem, final boolean bEnable,
            final int iCmdCode) {
        if (null == oMenu) {
            return;
        }

        // A null lookup result needs no check here, as the component overload returns at once on
        // null.
        enableMenuItem(oMenu.getMenuItem(sMenuItem), bEnable, iCmdCode);
    }

    public static void visibleMenuItem(final Menu oMenu, final String sMenuItem, final boolean bEnable) {
        if (null == oMenu) {
            return;
        }

        visibleMenuItem(oMenu.getMenuItem(sMenuItem), bEnable);
    }

    /**
     * Works on visible components only, in two passes: trailing separators are hidden, then any
     * separator right after another visible separator is hidden. Example: visible [A, sep, sep, B,
     * sep] becomes [A, sep, B]. A separator at the very start stays.
     */
    public static void orgSeparator(final JPopupMenu oMenu) {
        if (null == oMenu) {
            return;
        }

        final List<Component> comLst = new ArrayList<Component>(0);
        final int iCompCount = oMenu.getComponentCount();
        Component oComponent = null;

        for (int i = 0; i < iCompCount; i++) {
            oComponent = oMenu.getComponent(i);
            if (oComponent.isVisible()) {
                comLst.add(oComponent);
            }
        }

        int iVisComSize = comLst.size();
        // Index 0 is never reached, so a menu of only separators keeps its first one.
        for (int i = iVisComSize - 1; i > 0; i--) {
            oComponent = comLst.get(i);
            if (oComponent instanceof JSeparator) {
                oComponent.setVisible(false);
                comLst.remove(i);
                continue;
            }

            // Stop at the last component that is not a separator
            break;
        }

        iVisComSize = comLst.size();
        int seqSepCnt = 0;
        for (int i = 0; i < iVisComSize; i++) {
            oComponent = comLst.get(i);
            if (oComponent.isVisible()) {

                if (oComponent instanceof JSeparator) {
                    seqSepCnt++;
                } else {
                    seqSepCnt = 0;
                }

                // The count resets at each non-separator, so only the first separator of a run
                // stays visible.
                if (seqSepCnt > 1) {
                    oComponent.setVisible(false);
                }

            }

        }
    }

    /**
     * RETURN : 없으면 NULL
     */
    public static MenuItem getMenuItem(final Menu oMenu, final String menuItemName) {
        if (null == oMenu) {
            return null;
        }

        // Only the array from getMenuComponents is scanned, without descending into its entries.
        // The first MenuItem whose component name matches is returned.
        final Component[] oComponents = oMenu.getMenuComponents();
        Component oComponent = null;
        final int iCompCount = oComponents.length;
        MenuItem menuItem = null;
        for (int i = 0; i < iCompCount; i++) {
            oComponent = oComponents[i];
            if (oComponent instanceof MenuItem) {
                menuItem = (MenuItem) oComponent;
                if (menuItemName.equals(menuItem.getName())) {
                    return menuItem;
                }
            }
        }
        return null;
    }

    /**
     * A null or empty menu counts as all hidden; the loop stops at the first visible component.
     */
    public static boolean isAllItemUnVisible(final JPopupMenu oMenu) {
        if (null == oMenu) {
            return true;
        }

        boolean isAllItemUnVisible = true;
        final int iCompCount = oMenu.getComponentCount();
        Component oComponent = null;

        for (int i = 0; i < iCompCount; i++) {
            oComponent = oMenu.getComponent(i);
            if (oComponent.isVisible()) {
                isAllItemUnVisible = false;
                break;
            }
        }

        return isAllItemUnVisible;
    }
}
