/*
 * Works out which items of the policy table's right-click menu are enabled, based on the user's
 * privilege, the selected rows and the total policy count. The constructor loads the menu once
 * through the shared PopupMenuManager and keeps its ID-to-item map. Each loadMenu call then
 * recomputes the item states before returning that same menu instance. getMenuItemForID is the
 * single lookup every state method uses. cleanUp empties the menu and drops the panel, so loadMenu
 * must not be called after it.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.policy.view.PolicyTablePanel;

import java.text.Collator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class provides the implementation for creating the Policy
 * Table Pop up menu.
 * 
 */
public class PolicyTablePopupManager
{
    /**
     * The reference to the Policy Table Panel object.
     */
    private PolicyTablePanel m_oPolicyTablePanel = null;
    /**
     * Map of menu item IDs to the menu items.
     */
    private HashMap m_oPolicyMenuMap;
	
    /**
     * the menu definition from which the popup menu is loaded.
     */
    private final static String  POLICY_TABLE_POPUP_MENU_FILE = "policytablepopupmenu";

    /**
     * Starts as true and is kept unchanged in single-client mode, where checkUserPrivileges
     * returns before touching it; otherwise it is refreshed on every loadMenu.
     */
    private boolean m_hasPolicyMgrPrivilege = true;
	/**
	 * Reference to the pop-up menu.
	 */
	private JPopupMenu m_oPolicyTablePopupMenu;

	/**
	 * Constructor
	 * 
	 */
	public PolicyTablePopupManager(PolicyTableMenuItemHandler oPolicyTableMenuItemHandler)
	{
		// The panel is taken from the handler because the state checks later read its table and
		// model; the handler itself is what the loaded menu items are wired to.
		m_oPolicyTablePanel = oPolicyTableMenuItemHandler.getPolicyTablePanel();
		// Get the Popup Menu Instance	
		final PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
		// Load the menu for this event handler through the Popup Menu Manager
		m_oPolicyTablePopupMenu = oPopupMenuManager.load( oPolicyTableMenuItemHandler, PolicyTablePopupManager.POLICY_TABLE_POPUP_MENU_FILE);
		// The item map is read straight after load, so lookups by ID resolve against the items
		// this manager loaded.
		m_oPolicyMenuMap = oPopupMenuManager.getMenuItemMap();

	}

    /**
     * Check the authority.
     */
    private void checkUserPrivileges()
    {
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        
        m_hasPolicyMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43976);
    }

    /**
     * Loads the context menu.
     * 
     * @return JPopupMenu The reference to the popup menu.
     */
    public JPopupMenu loadMenu()
    {

        // Privilege is checked first so that every item is set to one baseline before the finer
        // rules run.
        this.checkUserPrivileges();
        this.enableAllMenuItem(m_hasPolicyMgrPrivilege);
 
        // The start/stop and move rules can only disable items further, so they run only when
        // everything was first enabled.
        if(m_hasPolicyMgrPrivilege)
        {
        	setStartAndStopMenuState();
        	setMoveDeviceMenuState();		
        }
  
      // View details is set last and outside the privilege check, so it depends only on the
      // selection even for users without the privilege.
      enableViewDetailsMenu();

        return m_oPolicyTablePopupMenu;
    }

    private void enableAllMenuItem(boolean bEnable)
    {
        // Each key is resolved back through getMenuItemForID, so every value in the map is
        // expected to be a JMenuItem.
        Iterator oMenuItemIterator = m_oPolicyMenuMap.keySet().iterator();
        while (oMenuItemIterator.hasNext())
        {
            String strMenuItemID = (String) oMenuItemIterator.next();
            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            MenuUtil.enableMenuItem(oMenuItem, bEnable);
        }
    }

    /**
     * Enables the start and stop menu items according to the save and backup
     * states of the selected rows.
     */
    private void setStartAndStopMenuState()
    {
        int iSaveRun=0;
        int iSaveStop=0;
        int iSaveNotSupport=0;
        int iBackupRun =0;
        int iBackupStop = 0;
        int ibackupNotsupport =0;
        DCSortableTableModel oPolicyTable = m_oPolicyTablePanel.getPolicyTableModel();
        int[] arrRows = m_oPolicyTablePanel.getPolicyTable().getSelectedRows();
        int iLength = arrRows.length;
        String sRunState = ResourceManager.getInstance().getResString("POLICY_STATUS_RUN");
        String sStopState = ResourceManager.getInstance().getResString("POLICY_STATUS_STOP");
        // Statuses are compared with the default locale's collation rules rather than
        // String.equals.
        Collator oCol =  Collator.getInstance();
        String sSaveStateus = "";
        String sBackupStatus = "";
        // Each selected row adds to one save counter and one backup counter; a status matching
        // none of run, stop or "--" adds to neither.
        for (int index=0; index<iLength; index++)
        {
            sSaveStateus = oPolicyTable.getValueAt(arrRows[index], 5).toString();
            sBackupStatus = oPolicyTable.getValueAt(arrRows[index], 7).toString();
            if(oCol.equals(sSaveStateus, sRunState))
            {
                iSaveRun ++;
            }else if(oCol.equals(sSaveStateus, sStopState)){
                iSaveStop ++;
            }else if(oCol.equals(sSaveStateus, "--")){
                iSaveNotSupport ++;
            }
            if(oCol.equals(sBackupStatus, sRunState))
            {
                iBackupRun ++;
            }else if(oCol.equals(sBackupStatus, sStopState)){
                iBackupStop ++;
            }else if(oCol.equals(sBackupStatus, "--")){
                ibackupNotsupport ++;
            }
        }
        // An action is disabled when every selected row is already in that state or is "--". For
        // example, with 3 rows of save status run, run and "--", start is off (2+1 equals 3) and
        // stop is on (0+1 does not equal 3). With no selection, the length is 0 and all four items
        // are disabled.
        boolean bStartSaveEnable =  iSaveRun ==iLength || (iSaveRun+iSaveNotSupport) == iLength ?false:true;
        boolean bStopSaveEnable = iSaveStop == iLength || (iSaveStop+iSaveNotSupport) == iLength?false:true;        
        boolean bStartbackupEnable = iBackupRun ==iLength || (iBackupRun+ibackupNotsupport) == iLength ?false:true;
        boolean bstopbackupEnable = iBackupStop == iLength || (iBackupStop+ibackupNotsupport) == iLength?false:true;
        MenuUtil.enableMenuItem(getMenuItemForID("StartSavePolicy"), bStartSaveEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StopSavePolicy"), bStopSaveEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StartBackupPolicy"), bStartbackupEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StopBackupPolicy"), bstopbackupEnable);

        final int iServerDeployDomian = DCFrameWorkUtil.getServerDeployDomain();
        // Only the two lowest bits of the deploy domain are tested; when both are clear, the save
        // items are turned off whatever the counts gave.
        final boolean bAccess = (iServerDeployDomian & 1) != 0;
        final boolean bRoute = (iServerDeployDomian & 2) != 0;
        if(!bAccess && !bRoute)
        {
        	MenuUtil.enableMenuItem(getMenuItemForID("StartSavePolicy"), false);
        	MenuUtil.enableMenuItem(getMenuItemForID("StopSavePolicy"), false);
        }        
    }

    /**
     * Disables the move menu item depending on the number of policies.
     */
    private void setMoveDeviceMenuState()
    {
    	// The count comes from the PolicyManager singleton, not from the table's rows or
    	// selection.
    	int oPolicyLstSize = PolicyManager.getInstance().getPolicyCount();
    	if(0==oPolicyLstSize || 2 == oPolicyLstSize)
    	{
    		MenuUtil.enableMenuItem(getMenuItemForID("MovePolicy"), false);
    	}
    	
    }
	
    /**
     * Returns the menu item registered for the given ID.
     */
    public JMenuItem getMenuItemForID(String strMenuItemID)
    {
        // An ID missing from the map yields null.
        return (JMenuItem) m_oPolicyMenuMap.get(strMenuItemID);
    }

    /**
     * Clean up of the <code>PolicyTablePopupManager</code> instance variables.
     * 
     */
    public void cleanUp()
    {
        // After this, loadMenu would reach a null panel, so the instance is finished once cleaned
        // up.
        if (null != m_oPolicyTablePopupMenu)
        {
            m_oPolicyTablePopupMenu.removeAll();
            m_oPolicyTablePopupMenu = null;
        }
        m_oPolicyTablePanel = null;
    }

    private void enableViewDetailsMenu()
    {
    	MenuUtil.enableMenuItem(getMenuItemForID("ViewPolicyDetails"), compareBackupPolicy());
    }

    /**
     * Returns true when all selected rows belong to the same policy.
     */
    private boolean compareBackupPolicy()
    {
        
        // Column 0 of the view table holds the value used as the policy identity.
        final DCExtendedTable oPolicyTable = m_oPolicyTablePanel.getPolicyTable();
        Object policyID = null;
        final int[] selectRows = oPolicyTable.getSelectedRows();
        if (null == selectRows || 0 == selectRows.length)
        {
            return false;
        }
        
        // The first non-null column-0 value becomes the reference, and any later row that differs
        // ends the check. IDs A, A give true; A, B give false. A null reference is skipped and the
        // next row's value is taken instead.
        for (int index = 0; index < selectRows.length; index++)
        {
            if(null==policyID){
                policyID = oPolicyTable.getValueAt(selectRows[index],0);
            }else if(!policyID.equals(oPolicyTable.getValueAt(selectRows[index],0))){
                return false;
            }    
        }

        return true;
    }

}
