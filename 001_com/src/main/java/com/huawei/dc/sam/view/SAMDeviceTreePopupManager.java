/*
 * Builds the device tree's right-click menu from the menu definition named samdevicetreepopupmenu
 * and controls which items are enabled. The constructor loads the menu and its ID-to-item map and
 * reads the user's privilege. loadMenu then disables every item and enables DeleteAllFiles only
 * when the privilege allows it. cleanUp releases the menu and the map, after which the object can
 * no longer be used.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 设备树右键菜单管理类，在load文件加载popupMenu时发生.<br>
 * 
 * 功能描述：设备树右键菜单管理类，在load文件加载popupMenu时发生.<br>
 */
public class SAMDeviceTreePopupManager
{

    /**
     * 右键MENU弹出类.
     */
    private JPopupMenu m_oSAMDeviceTreePopupMenu;

    /**
     * 右击源组件.
     */
    private Object m_object;

    /**
     * 保存XML中MENU与MENUTIME关系链链表.
     */
    private HashMap m_oMenuListFromXML;

    /**
     * Defaults to true, so in single-client mode the privilege check is skipped and DeleteAllFiles
     * stays enabled.
     */
    boolean m_hasSAMMgrPrivilege = true;

    /**
     * 构造函数.<br>
     * 
     * @param object 右击操作的组件
     */
    public SAMDeviceTreePopupManager(Object object)
    {
        this.m_object = object;
        // This map is replaced below by the one taken from the popup menu manager.
        m_oMenuListFromXML = new HashMap(10);

        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oSAMDeviceTreePopupMenu = oPopupMenuManager.load(m_object, "samdevicetreepopupmenu");
        // The item map is fetched after load; its keys are the item IDs that getMenuItemForID
        // looks up.
        m_oMenuListFromXML = oPopupMenuManager.getMenuItemMap();

        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            m_hasSAMMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43916);
        }
    }

    /**
     * 加载菜单项.
     * 
     * @return JPopupMenu 菜单
     */
    public JPopupMenu loadMenu()
    {
        // Every item is disabled first, so after loadMenu DeleteAllFiles is the only item that can
        // end up enabled.
        initializeMenuItems();
        // set privilege for menu item according to the user's operation privilege.
        getMenuItemForID(ISAMPopupMenuItemIDs.DELETE_ALL_FILES_OPERATION).setEnabled(m_hasSAMMgrPrivilege);
        return m_oSAMDeviceTreePopupMenu;
    }

    /**
     * 初始化所有菜单项.
     */
    public void initializeMenuItems()
    {
        Iterator oMenuItemIterator = m_oMenuListFromXML.keySet().iterator();
        while (oMenuItemIterator.hasNext())
        {
            String strMenuItemID = (String) oMenuItemIterator.next();
            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            // IDs whose map entry is null are skipped.
            if (null != oMenuItem)
            {
                oMenuItem.setEnabled(false);
            }
        }

    }

    /**
     * 获取指定ID的菜单项.
     * 
     * @param strMenuItemID 菜单项的ID
     * @return JMenuItem 获取到的菜单项
     */
    public JMenuItem getMenuItemForID(String strMenuItemID)
    {
        // Returns null for an ID not in the map, and fails after cleanUp because the map is then
        // null.
        return (JMenuItem) (m_oMenuListFromXML.get(strMenuItemID));
    }

    /*
     * 类的逆构造函数
     */
    public void cleanUp()
    {
        // The map is cleared and the menu emptied before the references are dropped; any later
        // call to the other methods throws NullPointerException.
        m_oMenuListFromXML.clear();
        m_oMenuListFromXML = null;
        m_oSAMDeviceTreePopupMenu.removeAll();
        m_oSAMDeviceTreePopupMenu = null;
        m_object = null;
    }
}
