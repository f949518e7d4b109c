/*
 * Builds and maintains the data center menus and toolbar group, enabling or hiding items according
 * to the user's operation privileges. checkUserPrivileges fills the boolean flags. It is skipped
 * in single-client mode, where the flags keep their values, which start as true. initializeMenu
 * loads command and menu definitions from conf/dc, picks out the data center, option and system
 * menus, and applies setDefaultMenu, which reads those flags. initializeToolBar must store the
 * ToolbarManager before any toolbar method runs. refreshDomainMenus, enableMenuItem,
 * disableMenuItem and setNoNEStatus later adjust single items on demand.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.toolkit.control.TKMenuController;
import com.beldatra.iview.commstyle.commandmng.CommandManager;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.commini.MenuItem;
import com.beldatra.iview.commstyle.commini.ToolBarButton;
import com.beldatra.iview.commstyle.commini.ToolGroup;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.toolbarmanagement.ToolbarManager;

import java.awt.Component;
import java.text.Collator;

import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

public class MenuControl
{
	public MenuControl(DataCenterModuleManager oDataCenterModuleManager) {
		dataCenterModuleManager = oDataCenterModuleManager;
		// Field initializers run before this body, so the empty default of strDomainInfo and the
		// null initializer of dataCenterModuleManager declared further down are applied first and
		// then overwritten here. The trimmed domain value decides which menu layout initializeMenu
		// and setDefaultMenu build.
		strDomainInfo = ResourceManager.getInstance().getResString(
        		"DOMAIN_CONSTANT", "config").trim();
	}
	
	/**
	 * Privilege flags start true, so gated items stay enabled when checkUserPrivileges returns
	 * early in single-client mode or is never called. The getters below expose the load-board, TL1
	 * and toolkit flags.
	 */
	private boolean m_hasLoadBoardSWPrivilege = true;
    private boolean m_hasLoadBoardPatchPrivilege = true;
    private boolean m_hasTL1CommandPrivilege = true;
    private boolean m_hasTKLogPrivilege = true;
    private boolean m_hasTKLicensePrivilege = true;
    
    /**
     * These package-private flags are read by setDefaultMenu, refreshDomainMenus and the toolbar
     * loop. Only some of them are reassigned in checkUserPrivileges.
     */
    boolean m_hasTaskMgrPrivilege = true;
    boolean m_hasSAMMgrPrivilege = true;
    boolean m_hasPolicyMgrPrivilege = true;
    boolean m_hasLogMgrPrivilege = true;
    boolean m_hasSysSettingMgrPrivilege = true;
    boolean m_hasHAPolicyFailureLogPrivilege = true;
    boolean m_hasImportLicensePrivilege = true;
    boolean m_hasMXUPolicyPrivilege = true;
    boolean m_hasOnlineBoardPrivilege = true;

    boolean m_hasNEMgrPririlege = true;
    boolean m_hasLicensePrivilege = true;
    private boolean m_hasServiceManagementPrivilege = true;

    /**
     * Set only by initializeToolBar; every toolbar method dereferences it directly, so that call
     * must come first.
     */
    private ToolbarManager m_oToolBarManager;
    /**
     * m_oSystemMenu is assigned only in single-client mode, and m_oOptionMenu only when the domain
     * string differs from the one initializeMenu checks. Either may stay null, which getMenuItem
     * guards against.
     */
    private Menu m_oSystemMenu;
    private Menu m_oDataCenterMenu;
    private Menu m_oOptionMenu;
    private MenuManager m_oMenuManager;
    
    private String strDomainInfo = "";
    private static final String STYLE_CONF_DC_DIR = "conf/dc/";
    
    /**
     * Hides the MXUPolicy item. initializeMenu calls this last, after setDefaultMenu, outside
     * single-client mode and only when checkIsBmsMiniNMS reports true.
     */
    private void checkIsMiniDCForBMS() {
    	MenuUtil.visibleMenuItem(m_oDataCenterMenu,
                "MXUPolicy", false);
    }
	
    public void checkUserPrivileges()
    {
    	// In single-client mode no privilege lookup is made at all.
    	if(DCFrameWorkUtil.getIsSingleClient())
    	{
    		return;
    	}
		// Each flag takes the result of a privilege lookup by numeric operation id; the flags are
		// read later, when menus and toolbar buttons are enabled.
		m_hasLogMgrPrivilege = DCFrameWorkUtil
	        .hasUserOperationPrivilege(43818);
		m_hasSysSettingMgrPrivilege = DCFrameWorkUtil
	        .hasUserOperationPrivilege(43901);
		m_hasHAPolicyFailureLogPrivilege = DCFrameWorkUtil
	        .hasUserOperationPrivilege(44012);
		m_hasImportLicensePrivilege = DCFrameWorkUtil
        .hasUserOperationPrivilege(43924);
		m_hasMXUPolicyPrivilege = DCFrameWorkUtil
        .hasUserOperationPrivilege(43972);
		m_hasOnlineBoardPrivilege = DCFrameWorkUtil
        .hasUserOperationPrivilege(43960);
		m_hasServiceManagementPrivilege = DCFrameWorkUtil
        .hasUserOperationPrivilege(44036);
		m_hasLicensePrivilege = DCFrameWorkUtil
        .hasUserOperationPrivilege(43924);
		m_hasLoadBoardSWPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44019);
        m_hasLoadBoardPatchPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(44020);
        m_hasTL1CommandPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44045);
        m_hasTKLicensePrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(44021);
        m_hasTKLogPrivilege =  DCFrameWorkUtil
                .hasUserOperationPrivilege(44022);
    }
    
    public Menu getDataCenterMenu()
    {
    	return m_oDataCenterMenu;
    }
    
    public void initializeMenu(MenuManager oMenuManager) throws ModuleManagementException
    {

        // Kept because setDefaultMenu and setNoNEStatus fetch items through it by menu path.
        m_oMenuManager = oMenuManager;

        DCFrameWorkUtil.setDCMenuManager(oMenuManager);
        CommandManager.getInstance().loadSecurityCommands(
                STYLE_CONF_DC_DIR + "commands", "system");
        
        // Outside app style the main menu definitions are loaded here; in app style nothing is
        // loaded and the menus are only looked up.
        if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
            oMenuManager.loadDynamicMenus(STYLE_CONF_DC_DIR + "N2000Menu",
                    "mainMenu");
        }
        
        // In the matching domain, the data center menu is a submenu of SystemMenu, or a top-level
        // mainMenu entry in app style, and no option or NE management menu is set up. Otherwise
        // datacenter is added as its own main menu with an Option submenu and a separate neManage
        // menu.
        if (strDomainInfo.equals("U2000")) {
            if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
                oMenuManager.addMenu("mainMenu",
                        "SystemMenu");
                m_oDataCenterMenu = (Menu)oMenuManager.getMenuItem(
                        "mainMenu", "SystemMenu",
                        "datacenter");
            } else {
                m_oDataCenterMenu = oMenuManager.getMenu("mainMenu",
                        "datacenter");
            }
        } else {
            oMenuManager.addMenu("mainMenu", "datacenter");
            m_oDataCenterMenu = oMenuManager.getMenu("mainMenu",
                    "datacenter");
            
            m_oOptionMenu = (Menu) oMenuManager.getMenuItem("mainMenu",
                    "datacenter", "Option");
            if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
                oMenuManager.loadDynamicMenus(STYLE_CONF_DC_DIR + "N2000Menu",
                        "neManageMenu");
            }
            oMenuManager.addMenu("neManageMenu",
                    "neManage");

            Menu oNeManageMenu = oMenuManager.getMenu(
                    "neManageMenu",
                    "neManage");
            // The NE management menu is bound only in this branch; setNoNEStatus later looks its
            // items up by the same path.
            CommandManager.getInstance().addJMenu(
                    oNeManageMenu,
                    dataCenterModuleManager);
        }

        CommandManager instance = CommandManager.getInstance();
        // The data center menu is bound in every domain and style, so it must already be assigned
        // by this point.
        instance.addJMenu(m_oDataCenterMenu, dataCenterModuleManager);

        /**
         * add the System Menu For standalone
         */
        
        if(DCFrameWorkUtil.getIsSingleClient())
		{
	        // The system menu is looked up only in single-client mode; elsewhere m_oSystemMenu
	        // stays null.
	        m_oSystemMenu = oMenuManager.getMenu("mainMenu",
	                "SystemMenu");
	        
	        if(null != m_oSystemMenu)
	        {
		        CommandManager.getInstance().addJMenu(m_oSystemMenu,dataCenterModuleManager);
	        }
	        
	        Object isForWebLCT = DCFrameWorkUtil.
	            	getSystemProperty("StandaloneForWebLCT");
	        // Boolean.TRUE.equals is false for a missing property or any non-Boolean value, so the
	        // items are hidden only when the property holds Boolean true.
	        if(Boolean.TRUE.equals(isForWebLCT))
	        {
	        	/*
	        	 * For Web-LCT, hide password modification and the NE management menu.
	        	 */
	        	MenuUtil.visibleMenuItem(m_oSystemMenu, 
	        			"modifyUserPassword", false);
		        // Requires the neManage menu, which is added only in the non-matching domain
		        // branch above.
		        oMenuManager.getMenu("neManageMenu",
		                "neManage").setVisible(false);
	        }
		}
        // setDefaultMenu reads the privilege flags, so checkUserPrivileges must run before
        // initializeMenu for them to take effect here.
        setDefaultMenu();
        TKMenuController oTKMenuController = new TKMenuController();
        oTKMenuController.initTkMenu(oMenuManager, dataCenterModuleManager, this);

        if (!DCFrameWorkUtil.getIsSingleClient()
                && DCFrameWorkUtil.checkIsBmsMiniNMS())
        {
        	checkIsMiniDCForBMS();
        }
    }
    
    /**
     * Assigned in the constructor and passed to every CommandManager binding call in this class.
     */
    private DataCenterModuleManager dataCenterModuleManager = null;
    
    /**
     * Binds the data center tool group to commands, trims it in single-client mode, then names,
     * registers and enables each button by its action command. Needs initializeToolBar first; the
     * privilege flags are read at this point, so checkUserPrivileges should precede it.
     */
    public void initializeToolBarComponents()
    {
        JToolBar oToolbar = null;
        ToolGroup toolGroup;
        
        if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
            toolGroup = m_oToolBarManager.getToolGroup("mainTool",
                    "datacenterbar");
            // If the group is not present yet, the toolbar definition is loaded once and the
            // lookup repeated. In app style no such load or null check is done.
            if (null == toolGroup)
            {
                m_oToolBarManager.loadDynamicToolbarGroup(STYLE_CONF_DC_DIR
                        + "N2000Toolbar", "mainTool");
                toolGroup = m_oToolBarManager.getToolGroup(
                        "mainTool", "datacenterbar");
            }

            // 此时还是没有加载起来工具条，调试出错信息
            if (null == toolGroup)
            {
                DCDebugTracer.trace("initializeToolBarComponents get oToolbar is null.");
                return;
            }
        } else {
            toolGroup = m_oToolBarManager.getToolGroup("mainTool",
                    "datacenterbar");
        }        
        // The tool group is cast to JToolBar, and the Swing calls below rely on the same cast.
        CommandManager.getInstance().addJToolBar((JToolBar)toolGroup,
                dataCenterModuleManager);

        if (DCFrameWorkUtil.getIsSingleClient())
        {

            // The lock and exit buttons of the System group are bound only in single-client mode,
            // lock before exit.
            ToolBarButton oExitToolBar = m_oToolBarManager.getToolBarButton(
                    "mainTool", "System",
                    "ExitApp");
            ToolBarButton olockToolBar = m_oToolBarManager.getToolBarButton(
                    "mainTool", "System",
                    "LockTerminal");

            CommandManager.getInstance().add(olockToolBar,
                    dataCenterModuleManager);
            CommandManager.getInstance().add(oExitToolBar,
                    dataCenterModuleManager);
        }

        // 此属性用于控制独立模式下是否显示工具按钮
        // 1：显示
        if (DCFrameWorkUtil.getIsSingleClient()) {
            String sShowPolicy = ResourceManager.getInstance()
                    .getResString(
                            "STANDALONE_SHOW_POLICY",
                            "config");
            // Collator.equals compares by locale rules. Any value other than 1 removes the
            // component at index 5, which shifts later components down before the loop counts
            // them.
            if (!Collator.getInstance().equals(
                    "1", sShowPolicy))
            {
                ((JToolBar)toolGroup).remove(5);
            }
        }  
        // count is taken after any removal, so the loop visits only the remaining components.
        int count = ((JToolBar)toolGroup).getComponentCount();
        int iSeparatorIndex = 0;
        for (int i = 0; i < count; i++) {
            Component oComponent = ((JToolBar)toolGroup)
                    .getComponentAtIndex(i);
            if (oComponent instanceof JButton) {
                String strKey = ((JButton) oComponent).getActionCommand();
                // Each button gets a fixed prefix plus its action command as its name and is
                // stored in ObjectStore under the bare command key.
                oComponent.setName("DCModule_DataCenterModuleManager_" + strKey);
                ObjectStore.getInstance().putObjectInstance(strKey, oComponent);
                
                // Substring tests run in this order, so a key containing both Task and Log is
                // gated by the task flag. Matching is case-sensitive, so only lowercase policy
                // reaches the policy branch. Keys matching none of the tests are always enabled.
                if (strKey.indexOf("Task") != -1) {
                    oComponent.setEnabled(m_hasTaskMgrPrivilege);
                } else if (strKey.indexOf("Log") != -1) {
                    oComponent.setEnabled(m_hasLogMgrPrivilege);
                } else if (strKey.indexOf(
                        "SoftwareArchiveManagemnt") != -1) {
                    oComponent.setEnabled(m_hasSAMMgrPrivilege);
                } else if (strKey.indexOf("policy") != -1) {
                    oComponent.setEnabled(m_hasPolicyMgrPrivilege);
                } else {
                    oComponent.setEnabled(true);
                }
            } else if (oComponent instanceof JSeparator) {
                // Separators are counted from 0, so the first separator is not stored, the second
                // becomes firstSeparator and the third secondSeparator. With four separators, the
                // fourth is not stored either.
                if (iSeparatorIndex == 1) {
                    ObjectStore.getInstance().putObjectInstance(
                            "firstSeparator", (JSeparator) oComponent);
                } else if (iSeparatorIndex == 2) {
                    ObjectStore.getInstance().putObjectInstance(
                          "secondSeparator", (JSeparator) oComponent);
                }
                iSeparatorIndex++;
            }
        }
    }

	/**
	 * @return Returns the m_hasLoadBoardPatchPrivilege.
	 */
	public boolean isHasLoadBoardPatchPrivilege() {
		return m_hasLoadBoardPatchPrivilege;
	}

	/**
	 * @return Returns the m_hasLoadBoardSWPrivilege.
	 */
	public boolean isHasLoadBoardSWPrivilege() {
		return m_hasLoadBoardSWPrivilege;
	}

	/**
	 * @return Returns the m_hasTKLicensePrivilege.
	 */
	public boolean isHasTKLicensePrivilege() {
		return m_hasTKLicensePrivilege;
	}

	/**
	 * @return Returns the m_hasTKLogPrivilege.
	 */
	public boolean isHasTKLogPrivilege() {
		return m_hasTKLogPrivilege;
	}

	/**
	 * @return Returns the m_hasTL1CommandPrivilege.
	 */
	public boolean isHasTL1CommandPrivilege() {
		return m_hasTL1CommandPrivilege;
	}
	
	/**
	 * Re-shows and re-enables shared items, then, outside single-client mode, scans the current
	 * devices to decide the domain-specific items. Both device flags start false on each call, so
	 * items are recomputed from the devices present now.
	 */
	public void refreshDomainMenus()
	{
		MenuUtil.visibleMenuItem(m_oDataCenterMenu,
				"Separator_6000-500-130", true);
		MenuUtil.enableMenuItem(m_oDataCenterMenu,
				"Separator_6000-500-130", true);
		MenuUtil.enableMenuItem(m_oSystemMenu, "Import License File",
		        true);
        MenuUtil.visibleMenuItem(m_oSystemMenu, "Import License File",
                true);
		MenuUtil.enableMenuItem(m_oSystemMenu, "SecuritySeparator1000-600",
                true);
        MenuUtil.visibleMenuItem(m_oSystemMenu, "SecuritySeparator1000-600",
                true);
        // Single-client mode stops after the shared items, so the device scan and the MXUPolicy,
        // OnlineBoardUpgrade and serviceManagement updates never run there.
        if(DCFrameWorkUtil.getIsSingleClient())
            return;
		boolean bExistAccessDevice = false;
		boolean bExistT2000Device = false;
		DeviceInfo oDevInfos[] = DeviceInfoManagerImpl.getInstance()
				.getDevices();
        if (null != oDevInfos && oDevInfos.length >= 0)
        {
            DeviceTypeInfo oDevTypeInfo = null;
            // The loop stops once both flags are set, but the check runs at the start of a pass.
            // If the first device sets bExistAccessDevice and the second sets bExistT2000Device,
            // the loop breaks on entering the third pass. Because of the else-if, one device sets
            // at most one flag, and null devices or devices without type info are skipped.
            for (DeviceInfo oDevInfo : oDevInfos)
            {
                if (null != oDevInfo)
                {
                    oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
                    if (null != oDevTypeInfo)
                    {
                        if (bExistAccessDevice && bExistT2000Device)
                        {
                            break;
                        }
                        else
                        {
                            if (!bExistAccessDevice && oDevTypeInfo.isBMSDomain())
                            {
                                bExistAccessDevice = true;
                            }
                            else if (!bExistT2000Device
                                    && oDevTypeInfo.isT2000Domain())
                            {
                                bExistT2000Device = true;
                            }
                        }
                    }
                }
        	}
		}    
		// MXUPolicy is updated only when such devices exist; otherwise its state from
		// setDefaultMenu or checkIsMiniDCForBMS is left as is.
		if(DCFrameWorkUtil.getDeviceInfoManager().isMxuDevicesPresent())
		{
	        MenuUtil.visibleMenuItem(m_oDataCenterMenu,
	                "MXUPolicy",				
	                m_hasMXUPolicyPrivilege);
			MenuUtil.enableMenuItem(m_oDataCenterMenu,
					"MXUPolicy",				
					m_hasMXUPolicyPrivilege);
		}

		// OnlineBoardUpgrade needs both a device for which isT2000Domain held and the privilege;
		// with no devices it is hidden and disabled.
		MenuUtil.visibleMenuItem(m_oDataCenterMenu,
				"OnlineBoardUpgrade",
				bExistT2000Device && m_hasOnlineBoardPrivilege);

		MenuUtil.enableMenuItem(m_oDataCenterMenu,
				"OnlineBoardUpgrade",
				bExistT2000Device && m_hasOnlineBoardPrivilege);
        // The service management item follows its privilege only when isDomainSupported(1) holds;
        // otherwise it is left unchanged.
        if (DCFrameWorkUtil.getDeviceInfoManager().isDomainSupported(1))
        {
            MenuUtil.visibleMenuItem(m_oDataCenterMenu,
                    "serviceManagement",
                    m_hasServiceManagementPrivilege);
            MenuUtil.enableMenuItem(m_oDataCenterMenu,
                    "serviceManagement",
                    m_hasServiceManagementPrivilege);
        }
	}
	
	/**
	 * In the matching domain, each data center item is enabled according to its privilege flag.
	 * Otherwise items are enabled unconditionally through menu manager paths and the option and
	 * system menus, and the device info manager's setToNULL is called at the end.
	 */
	private void setDefaultMenu()
	{
        if (strDomainInfo.equals("U2000")) {
            MenuUtil.enableMenuItem(m_oDataCenterMenu,
                    "DeviceOperation",
                    m_hasNEMgrPririlege);
            MenuUtil.enableMenuItem(m_oDataCenterMenu,
                    "TaskManagement",
                    m_hasTaskMgrPrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "SoftwareArchiveManagement",
                            m_hasSAMMgrPrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "BackupPolicyManagement",
                            m_hasPolicyMgrPrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "OnlineBoardUpgrade",
                            m_hasOnlineBoardPrivilege);
            MenuUtil.enableMenuItem(m_oDataCenterMenu,
                    "browseLog",
                    m_hasLogMgrPrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "MXUPolicy",
                            m_hasMXUPolicyPrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "SystemSetting",
                            m_hasSysSettingMgrPrivilege);
            MenuUtil.enableMenuItem(m_oDataCenterMenu,
                    "Import License File",
                    m_hasLicensePrivilege);
            MenuUtil
                    .enableMenuItem(
                            m_oDataCenterMenu,
                            "serviceManagement",
                            m_hasServiceManagementPrivilege);    
            MenuUtil .enableMenuItem(m_oDataCenterMenu,
                            "Import License File",
                            m_hasLicensePrivilege);    

        // Both FTP items follow the system setting privilege.
        MenuUtil.enableMenuItem(m_oDataCenterMenu, "toolkitftpsetting", m_hasSysSettingMgrPrivilege);
    MenuUtil.enableMenuItem(m_oDataCenterMenu, "showFtpFrame",
            m_hasSysSettingMgrPrivilege);
        } else {
            // Items here are fetched by full path from m_oMenuManager, which initializeMenu stores
            // before calling this. The Option items below use m_oOptionMenu, which this same
            // domain branch of initializeMenu assigned.
            MenuUtil.enableMenuItem(m_oMenuManager.getMenuItem(
                    "mainMenu", "datacenter",
                    "DeviceOperation"),
                    true);
            MenuUtil.enableMenuItem(m_oMenuManager.getMenuItem(
                    "mainMenu", "datacenter",
                    "browseLog"), true);
            MenuUtil.enableMenuItem(m_oMenuManager.getMenuItem(
                    "mainMenu", "datacenter",
                    "TaskManagement"),
                    true);
            MenuUtil
                    .enableMenuItem(
                            m_oMenuManager
                                    .getMenuItem(
                                            "mainMenu",
                                            "datacenter",
                                            "SoftwareArchiveManagement"),
                            true);

            MenuUtil.enableMenuItem(m_oMenuManager.getMenuItem(
                    "mainMenu", "datacenter",
                    "Option"), true);
            MenuUtil.enableMenuItem(m_oOptionMenu,
                    "SystemSetting", true);
            MenuUtil.enableMenuItem(m_oOptionMenu,
                    "MXUPolicy", true);
            MenuUtil
                    .enableMenuItem(
                            m_oOptionMenu,
                            "TelnetTerminal",
                            true);
            MenuUtil
                    .enableMenuItem(m_oOptionMenu,
                            "ImportNeTypeFile", true);

            MenuUtil.enableMenuItem(m_oSystemMenu, "toolkitftpsetting", true);

            MenuUtil.enableMenuItem(m_oSystemMenu, "Import License File",
                    true);
            MenuUtil.visibleMenuItem(m_oSystemMenu, "Import License File",
                    true);   
            MenuUtil.enableMenuItem(m_oSystemMenu, "SecuritySeparator1000-600",
                    true);
            MenuUtil.visibleMenuItem(m_oSystemMenu, "SecuritySeparator1000-600",
                    true);            

            DeviceInfoManagerImpl.getInstance().setToNULL();
        }
    }
    
    /**
     * Disables the NE management menu items when no device exists
     */
    public void setNoNEStatus()
    {
    	// Runs only in single-client mode. With a count of zero or less, modify, delete and export
    	// are disabled. With devices present but an operation running on any of them, only modify
    	// and delete are disabled. Nothing here re-enables the items.
    	if(!DCFrameWorkUtil.getIsSingleClient())
        	return;
    	
    	int count = DeviceInfoManagerImpl.getInstance().getDevicesCount();
    	
    	if(0 >= count)
    	{
            MenuUtil.enableMenuItem(
            		m_oMenuManager.getMenuItem("neManageMenu",
                            "neManage",
                            "ModifyDevice"), false);
            
            MenuUtil.enableMenuItem(
            		m_oMenuManager.getMenuItem("neManageMenu",
                            "neManage",
                            "DeleteDevices"), false);
            
            MenuUtil.enableMenuItem(
            		m_oMenuManager.getMenuItem("neManageMenu",
                            "neManage",
                            "ExportDevices"), false);
    	}
    	
    	if(null != DCFrameWorkUtil.getDeviceTablePanel())
		{
			if(null != DCFrameWorkUtil.getDeviceTablePanel().getDevicePopupMgr())
			{
			    // Both the table panel and its popup manager are null-checked before use. The
			    // in-progress test is skipped when count is zero or less, because those items were
			    // already disabled above.
			    if (0 < count
                        && DCFrameWorkUtil.getDeviceTablePanel()
                            .getDevicePopupMgr()
                            .isOperationInProgressForAnyDevice())
				{
		            MenuUtil.enableMenuItem(
		            		m_oMenuManager.getMenuItem("neManageMenu",
		                            "neManage",
		                            "ModifyDevice"), false);
		            
		            MenuUtil.enableMenuItem(
		            		m_oMenuManager.getMenuItem("neManageMenu",
		                            "neManage",
		                            "DeleteDevices"), false);
				}
			}
		}
    }
    
    /**
	 * Shows or hides the data center tool bar group, outside single client mode
	 * 
	 * @param isDcPanelActivated
	 */
	public void setToolBarIconVisible(boolean isDcPanelActivated) {
		// in single client , there is no tool bar menu
		if (DCFrameWorkUtil.getIsSingleClient()) {
			return;
		}
		// Unlike showDCToolbarButtonGroup, this is skipped in single-client mode and can also
		// deselect the group.
		ToolGroup oToolbar = m_oToolBarManager.getToolGroup("mainTool",
				"datacenterbar");
		if (null != oToolbar) { 
		    oToolbar.setUserSelected(isDcPanelActivated);
		}
	}

	public void initializeToolBar(ToolbarManager module) {
		m_oToolBarManager = module;
	}

	public void enableMenuItem(String menuItem, int cmd) {
		// The privilege lookup always runs, then single-client mode overrides its result to true.
		// The item comes from getMenuItem, so an unknown name acts on a detached empty item.
		boolean hasUserOperationPrivilege = DCFrameWorkUtil
				.hasUserOperationPrivilege(cmd);
		if (DCFrameWorkUtil.getIsSingleClient())
			hasUserOperationPrivilege = true;
		MenuUtil.enableMenuItem(getMenuItem(menuItem),
				hasUserOperationPrivilege);
	}

	public void disableMenuItem(String menuItem) {
		MenuUtil.enableMenuItem(getMenuItem(menuItem), false);
	}

	/**
	 * Searches the data center, option and system menus in that order, skipping null menus, so the
	 * first match wins for a name present in several. Returns a new empty MenuItem instead of null
	 * when nothing matches.
	 */
	private MenuItem getMenuItem(String menuItem) {
		MenuItem oItem = null;

		if (null != m_oDataCenterMenu)
		{
		    oItem = MenuUtil.getMenuItem(m_oDataCenterMenu, menuItem);
		}
        if (null != m_oOptionMenu && null == oItem)
        {
            oItem = MenuUtil.getMenuItem(m_oOptionMenu, menuItem);
        }
		if (null != m_oSystemMenu && null == oItem)
		{
		    oItem = MenuUtil.getMenuItem(m_oSystemMenu, menuItem);
		}

		if (null == oItem)
		{
		    oItem = new MenuItem();
		}
		return oItem;
	}

	public void unLoadToolbarDCGroupsExt() {
		// Delegates removal of the datacenterbar group to the toolbar manager, which
		// initializeToolBar must have set.
		m_oToolBarManager
				.unLoadToolbarGroupsExt("datacenterbar");
	}

	public void showDCToolbarButtonGroup() {
		// Selects the group in every mode when it exists; a missing group is ignored.
		ToolGroup oToolbar = m_oToolBarManager.getToolGroup(
				"mainTool", "datacenterbar");
		if (null != oToolbar)
		{
		    oToolbar.setUserSelected(true);
		}
	}

	/**
	 * @return the toolbar manager
	 */
	public ToolbarManager getToolbarManager() {
		return m_oToolBarManager;
	}
}
