package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.PopupMenuManager;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * This Class Implements Operation for Menu Items of Backup File Popup Menu
 * This Is a Singleton Class 
 */

public class BackupFilePopupMenuMgr implements IDCObjectDeallocator
{

    
	/**
     * Identifier for Compare To NE File menu item 
     */
	private static final String COMPARE_TO_N_E_FILE_MENU_ID = "compareToNEFile";

	private static final String SELECT_LEFT_SIDE_TO_COMPARE_MENU_ID ="selectLeftSideToCompare";
    /**
     * Identifier for Compare To menu item 
     */
    private static final String COMPARE_TO_MENU_ID = "CompareTo";
    /**
     * Identifier for Compare Two Files menu item 
     */
    private static final String COMPARE_TWO_FILES  =   "compareFiles";
    /**
     * Identifier for View File menu item 
     */
    private static final String VIEW_FILE_MENU_ID = "ViewFile";
    /**
     * Identifier for Save As menu item 
     */
    private static final String SAVE_AS = "saveBackupFile";
    /**
     * Identifier for Delete menu item 
     */
    private static final String DELETE_MENU_ID = "Delete";
    /**
     * Identifier for menu 
     */
    private static final String BACKUPFILESTABLEPOPUPMENU = "backupfilestablepopupmenu";
    /**
     * The variable representing single instance of this class 
     */
    private static BackupFilePopupMenuMgr m_oBackupFilePopupMenuMgr = null;

    /**
     * The variable representing Backup File Popup Menu 
     */
    private JPopupMenu        m_oBackFilePopupMenu = null;
    /**
     * The variable representing hashMap of menu item
     */
    private HashMap           m_oMenuItemMap       = null;
    
    /**
     * Both flags default to true and are never changed in single-client mode, so there all items
     * are allowed.
     */
    boolean               m_hasBackupPrivilege = true;

    boolean               m_hasDelBackupPrivilege = true;
    
    /**
     * Called only from the constructor, so privileges are fixed for the life of the singleton,
     * until setToNULL drops it.
     */
    public void checkUserPrivileges()
    {
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        setPrivilege();
    }

    public void setPrivilege()
    {
        // Backup items are allowed if either of the two operation privileges is held. Delete
        // depends on its own privilege alone.
        boolean bckaupToServerPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43823);
        
        boolean bckaupToTHIRDPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(44095);
        
        m_hasBackupPrivilege = (bckaupToServerPrivilege || bckaupToTHIRDPrivilege); 
         
        m_hasDelBackupPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43857);
    }

    /**
     * This is the private Constructor.
     * 
     */
    private BackupFilePopupMenuMgr(IBackupFileOperation oIBackupFileOperation)
    {
        PopupMenuManager oPopupMenuMgr = PopupMenuManager.getInstance();
        m_oBackFilePopupMenu = oPopupMenuMgr.load(oIBackupFileOperation, BACKUPFILESTABLEPOPUPMENU);
        // HashMap.clone is shallow: the entries are copied, but keys and menu items are shared
        // with the manager's map.
        m_oMenuItemMap = (HashMap) oPopupMenuMgr.getMenuItemMap().clone();
        
        JMenuItem compareToMenu = (JMenuItem) (m_oMenuItemMap.get(COMPARE_TO_MENU_ID));
        // getMenu only shows or hides this item and never enables it; only getMenuItem can.
        compareToMenu.setEnabled(false);
        
        checkUserPrivileges();
    }

    /**
     * Drops the singleton so the next getInstance builds a new manager. This instance must not be
     * used afterwards, because its map is null.
     */
    public void setToNULL()
    {
        if (null != m_oMenuItemMap)
        {
            m_oMenuItemMap.clear();
            m_oMenuItemMap = null;
        }

        m_oBackupFilePopupMenuMgr = null;
    }

    /**
     * Returns the single instance of this class.
     * 
      * @param oIBackupFileOperation
     *            BackupFileOperation object.
     * @return BackupFilePopupMenuMgr Object.
     */
    public static synchronized BackupFilePopupMenuMgr getInstance(IBackupFileOperation oIBackupFileOperation)
    {
        // The operation argument matters only on first creation. Later calls return the existing
        // instance, whatever is passed.
        if (null == m_oBackupFilePopupMenuMgr)
        {
            m_oBackupFilePopupMenuMgr = new BackupFilePopupMenuMgr(oIBackupFileOperation);

            DCObjectDestructor.getInstance().addObjectForDestructor(m_oBackupFilePopupMenuMgr);
            
        }

        return m_oBackupFilePopupMenuMgr;
    }

    /**
     * This is private method to enable menu item.
     * 
     * @param strMenuItemId
     *            String value of the menu item identifier.
     * @param bFlag
     *            Boolean value to enable the menu item.
     * 
     */
    private void enableMenuItem(String strMenuItemId, boolean bFlag)
    {
        Object oMenuItem = m_oMenuItemMap.get(strMenuItemId);

        if (oMenuItem instanceof JMenuItem)
        {
            ((JMenuItem) oMenuItem).setEnabled(bFlag);
        }
    }

    /**
     * This is private method to show menu item.
     * 
     * @param strMenuItemId
     *            String value of the menu item identifier.
     * @param bFlag
     *            Boolean value to show the menu item.
     * 
     */
    private void displayMenuItem(String strMenuItemId, boolean bFlag)
    {
        Object oMenuItem = m_oMenuItemMap.get(strMenuItemId);

        if (oMenuItem instanceof JMenuItem)
        {
            ((JMenuItem) oMenuItem).setVisible(bFlag);
        }

    }

    /**
     * This is method to get available menu items. Based on the state of the selected backup file.
     * 
     * @return JPopupMenu Backup File Popup menu.
     */
    public JPopupMenu getMenu(BackupInfoPanel oBackupInfoPanel)
    {
       /**
        * Get backup file info TreeTable
        */
          DCSortableTreeTable oBackupFileInfoTreeTable = oBackupInfoPanel.getBackupInfoTable();
        
        /**
         * Default behaviour
         */
        
        boolean bIsTextFile = false;
        // Holds the first non-zero file type found. It stays 0 when nothing is selected or every
        // selected file is type 0.
        int iFileType = 0;
        int[] arrSelectedRows = oBackupFileInfoTreeTable.getSelectedRows() ;
        
        if(null != arrSelectedRows && 0 < arrSelectedRows.length)
        {
            // The selection counts as text only if every selected file
            // has file type 0.
            bIsTextFile = true ;
            for(int i = 0; i < arrSelectedRows.length; i++)
            {
                String oString = oBackupInfoPanel.getFileType(arrSelectedRows[i]);
                
                // A type value that is not an integer throws NumberFormatException, which is not
                // caught here.
                int cellvalue = Integer.parseInt(oString);
                
                if (cellvalue != 0)
                {       
                    //atleast one file is not a text file
                    iFileType = cellvalue ;                
                    bIsTextFile = false ;
                    break;
                }
            }
        }
        
        int[] arr_SelectedRows = oBackupFileInfoTreeTable.getSelectedRows() ;

        if (null == arr_SelectedRows || 0 == arr_SelectedRows.length)
        {
            enableAllMenuItem(false);
            return m_oBackFilePopupMenu;
        }
        
        else
        {

            
            // For a multi-selection, everything is disabled except Delete, and the three
            // single-file compare items are hidden. Compare Two Files is shown only for exactly
            // two rows and is enabled only if both are type 0.
            if (1 < arr_SelectedRows.length)
            {

                enableAllMenuItem(false);
                
                enableMenuItem(DELETE_MENU_ID,true);
                displayMenuItem(COMPARE_TO_MENU_ID, false) ;
                displayMenuItem(COMPARE_TO_N_E_FILE_MENU_ID, false) ;
                displayMenuItem(SELECT_LEFT_SIDE_TO_COMPARE_MENU_ID, false) ;
                
                //if 2 files are selected, need's to enable Compare Two Files menu item.
                if(2 == arr_SelectedRows.length)
                {
                    displayMenuItem(COMPARE_TWO_FILES, true) ;
                    
                    // Separator positions are 1-based, so 2 is the menu's second separator. With
                    // fewer separators getSeparator returns null.
                    getSeparator(m_oBackFilePopupMenu, 2).setVisible(true);
                    
                    enableMenuItem(COMPARE_TWO_FILES, bIsTextFile) ;
                }
                else
                {
                    displayMenuItem(COMPARE_TWO_FILES, false) ;
                    getSeparator(m_oBackFilePopupMenu, 2).setVisible(false);
                }
            }

            else
            {
                // For a single selection, Save As is disabled in single-client mode. View File is
                // enabled for type 0 or -2, while the NE compare and left-side items need type 0.
                // Items not set here keep the enabled state from the previous call.
                displayMenuItem(COMPARE_TO_MENU_ID, true) ;
                displayMenuItem(COMPARE_TWO_FILES, false) ;

                displayMenuItem(COMPARE_TO_N_E_FILE_MENU_ID, true) ;
                displayMenuItem(SELECT_LEFT_SIDE_TO_COMPARE_MENU_ID, true) ;
                getSeparator(m_oBackFilePopupMenu, 2).setVisible(true);
                //in standalone mode save as menu is disabled.
                if(DCFrameWorkUtil.getIsSingleClient())
                {
                    enableMenuItem(SAVE_AS, false);
                    
                }
                
                else
                {   
                    enableMenuItem(SAVE_AS, true);
                }

                if(bIsTextFile)
                {
                    enableMenuItem(VIEW_FILE_MENU_ID, true);
                    enableMenuItem(COMPARE_TO_N_E_FILE_MENU_ID, true);
                    enableMenuItem(SELECT_LEFT_SIDE_TO_COMPARE_MENU_ID, true);
                }
                else
                {
                    if(-2 == iFileType)
                    {
                        enableMenuItem(VIEW_FILE_MENU_ID, true);
                    }
                    else
                    {
                        enableMenuItem(VIEW_FILE_MENU_ID, false);
                    }
                    enableMenuItem(COMPARE_TO_N_E_FILE_MENU_ID, false);
                    enableMenuItem(SELECT_LEFT_SIDE_TO_COMPARE_MENU_ID, false);
                    
                }

            }
            // Without backup privilege everything is disabled. Delete is then set from its own
            // privilege, so it can be the only enabled item and overrides the multi-selection
            // setting.
            if (!m_hasBackupPrivilege)
            {
                enableAllMenuItem(false);
            }
            enableMenuItem(DELETE_MENU_ID, m_hasDelBackupPrivilege);
            return m_oBackFilePopupMenu;
        }
    }

    /**
     * This is method to get specified menu item.
     * 
     * @param strMenuItemId
     *            Menu itme identifier.
     * @param bFlag
     *            Boolean value to enable the menu item.
     * 
     * @return BackupFilePopup menu item object.
     */
    public JMenuItem getMenuItem(String strMenuItemId, boolean bFlag)
    {
        // The cast runs before the check, so the check only filters out null. An unknown id
        // returns null.
        JMenuItem oJMenuItem = (JMenuItem)m_oMenuItemMap.get(strMenuItemId);

        if (oJMenuItem instanceof JMenuItem)
        {
            oJMenuItem.setEnabled(bFlag);
        }

        return oJMenuItem;
    }

    /**
     * This is private method to enable/disable all the menu items.
     * 
     * @param bIsEnabled
     *            Boolean value to Enable/Disable all the menu items.
     * 
     */
    private void enableAllMenuItem(boolean bIsEnabled)
    {
        // This covers every JMenuItem in the map, including hidden ones.
        Set keySet = m_oMenuItemMap.keySet();
        Iterator iterator = keySet.iterator();

        while (iterator.hasNext())
        {
            Object oMenuItemId = iterator.next();
            m_oMenuItemMap.get(oMenuItemId);

            JMenuItem oMenuItem = (JMenuItem) m_oMenuItemMap.get(oMenuItemId);

            if (oMenuItem instanceof JMenuItem)
            {
                oMenuItem.setEnabled(bIsEnabled);
            }
        }
    }
    
    /**
     * Returns the separator at the given 1-based position among the menu's separators, or null.
     */
    public JSeparator getSeparator(JPopupMenu oMenu, int iSeperatorIndex)
    {
        // Index 0 never matches and returns null, because counting starts at 1.
        if(null != oMenu && 0 <= iSeperatorIndex)
        {
            int iCompCount = oMenu.getComponentCount();
            int iCurrentIndex = 0 ;
            Component oComponent = null ;
            
            for(int i = 0; i < iCompCount; i++)
            {
                oComponent = oMenu.getComponent(i);
                
                if(oComponent instanceof JSeparator)
                {
                    iCurrentIndex++ ;
                    
                    if(iSeperatorIndex == iCurrentIndex)
                    {
                        return (JSeparator)oComponent ;
                    }
                }
            }
            
            return null;
        }
        
        return null ;
    }
}
