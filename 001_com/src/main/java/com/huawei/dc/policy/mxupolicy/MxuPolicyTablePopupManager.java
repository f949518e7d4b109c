/*
 * Builds the popup menu for the MXU policy table from the "mxupolicytablepopupmenu" definition,
 * passing the given handler to PopupMenuManager, and keeps the resulting map from item ID to menu
 * item. Each call to loadMenu first enables every item, then turns off Start, Stop and Modify
 * according to the rows currently selected in the panel's table. It returns the same menu instance
 * each time.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.util.MenuUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MxuPolicyTablePopupManager
{
    private MXUPolicyMainPanel m_oPolicyTablePanel = null;

    /**
     * Maps item ID strings to JMenuItems and is taken from the PopupMenuManager singleton right
     * after load.
     */
    private HashMap m_oPolicyMenuMap = null;

    private static final String POLICY_TABLE_POPUP_MENU_FILE = "mxupolicytablepopupmenu";

    private JPopupMenu m_oPolicyTablePopupMenu;

    public MxuPolicyTablePopupManager(
            final MxuPolicyTableMenuItemHandler oPolicyTableMenuItemHandler)
    {
        m_oPolicyTablePanel = oPolicyTableMenuItemHandler.getPolicyTablePanel();

        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oPolicyTablePopupMenu = oPopupMenuManager.load(
            oPolicyTableMenuItemHandler, POLICY_TABLE_POPUP_MENU_FILE);
        m_oPolicyMenuMap = oPopupMenuManager.getMenuItemMap();
    }

    public JPopupMenu loadMenu()
    {
        // The reset must come first because the same menu object is reused; without it, an item
        // disabled for an earlier selection would stay disabled.
        enableAllMenuItem(true);
        setStartAndStopMenuItem();
        setModifymenuItemStates();
        return m_oPolicyTablePopupMenu;
    }

    private void setStartAndStopMenuItem()
    {
        int iStateRun = 0;

        int iStateStop = 0;
        
        int iStateNotConfig = 0;
        
        DCExtendedTable oPolicyTable = m_oPolicyTablePanel.getTable();

        
        // 根据被选中节点决定那些按钮使能
        int[] arrRows = oPolicyTable.getSelectedRows();
        
        int iLength = arrRows.length;
        // A row whose column 0 is not a policy object adds to no counter, which keeps both Start
        // and Stop enabled.
        for (int index = 0; index < iLength; index++)
        {
            Object oo = oPolicyTable.getValueAt(arrRows[index], 0);
            
            if (oo instanceof MxuPolicyInfo)
            {
                MxuPolicyInfo oMxuPolicy = (MxuPolicyInfo) oPolicyTable
                    .getValueAt(arrRows[index], 0);
                
                // Unconfigured policies are counted on their own and never as running or stopped.
                if (!oMxuPolicy.isConfig())
                {
                    iStateNotConfig++;
                    continue;
                }
                
                int iState = oMxuPolicy.getPolicyState();
                
                // 0: 运行
                if (iState == 0)
                {
                    iStateRun++;
                }
                else
                {
                    iStateStop++;
                }
            }
        }
        
        // Start is disabled when every selected row is running or not configured, and Stop when
        // every row is stopped or not configured. Example: three rows, one running and two
        // unconfigured, give 1 + 2 == 3, so Start is off, while Stop sees 0 + 2 != 3 and stays on.
        // With no rows selected, 0 == 0 turns off both.
        boolean bStartEnable = (iStateRun == iLength || iStateRun + iStateNotConfig==iLength) ? false : true;

        boolean bStopEnable = (iStateStop == iLength  || iStateStop + iStateNotConfig==iLength) ? false : true;

        MenuUtil.enableMenuItem(getMenuItemForID("StartMxuPolicy"),
            bStartEnable);
        
        MenuUtil.enableMenuItem(getMenuItemForID("StopMxuPolicy"),
            bStopEnable);
    }

    private void setModifymenuItemStates()
    {
        List<MxuPolicyInfo> oSelectedMxuLst = m_oPolicyTablePanel.getSelecteDMxuPolicyLst();

        boolean bEnable = true;

        // With no selection, Modify is disabled.
        if (null == oSelectedMxuLst || oSelectedMxuLst.size() == 0)
        {
            bEnable = false;
        }
        // 选择一个，按钮使能
        else if (oSelectedMxuLst.size() == 1)
        {
            // For a single selection bEnable stays true, so the final call below enables the item
            // a second time.
            MenuUtil.enableMenuItem(
                getMenuItemForID("ModifyMxuPolicy"),
                true);
        }
        else
        {
            // 选中多个MXU配置项，只需要判断所有选中项的设备类型版本号是否相同就可以。
            // 若都相同，修改按钮处于使能状态，否则是禁用状态。
            MxuPolicyInfo oFirstMxuPolicy = oSelectedMxuLst.get(0);
            MxuPolicyInfo oTmpPolicy = null;
            // Several rows can be modified together only if all of them share the first row's
            // device type ID and type version ID. Null entries are skipped, and the first mismatch
            // disables Modify.
            for (int i = 1; i < oSelectedMxuLst.size(); i++)
            {
                oTmpPolicy = oSelectedMxuLst.get(i);
                if (null == oTmpPolicy)
                {
                    continue;
                }

                if (oTmpPolicy.getDevTypeID() != oFirstMxuPolicy.getDevTypeID()
                        || oTmpPolicy.getDevTypeVerID() != oFirstMxuPolicy
                            .getDevTypeVerID())
                {
                    bEnable = false;
                    break;
                }
            }
        }
        
        MenuUtil.enableMenuItem(
            getMenuItemForID("ModifyMxuPolicy"),
            bEnable);
    }
    
    private void enableAllMenuItem(final boolean bEnable)
    {
        // Every key in the map is visited, so items without a rule of their own stay enabled.
        Iterator oMenuItemIterator = m_oPolicyMenuMap.keySet().iterator();

        while (oMenuItemIterator.hasNext())
        {
            String strMenuItemID = (String) oMenuItemIterator.next();
            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            MenuUtil.enableMenuItem(oMenuItem, bEnable);
        }
    }

    /**
     * 根据id获取菜单的item
     * @param strMenuItemID 菜单id
     * @return JMenuItem 菜单项
     */
    public JMenuItem getMenuItemForID(final String strMenuItemID)
    {
        // Returns null for an ID that is not in the map.
        return (JMenuItem) m_oPolicyMenuMap.get(strMenuItemID);
    }

    /**
     * 判断菜单是否可用
     * @param sMenuItemID 菜单的id
     * @return boolean true菜单可用  false菜单不可用
     */
    public boolean isMenuItemEnable(final String sMenuItemID)
    {
        JMenuItem oMenuItem = getMenuItemForID(sMenuItemID);
       
        // An unknown ID counts as disabled.
        if(null != oMenuItem)
        {
            return oMenuItem.isEnabled();
        }
        
        return false;
    }
}
