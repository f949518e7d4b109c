package com.huawei.dc.common;

/**
 * All the menu items and its ids of datacenter.
 *  
 */
public interface MenuItems
{
    
    // --------------------------------Main Menu------------------------------
    // menu root
    String DC_MENU_ROOT = "mainMenu";
    
    // System manage menu
    String SYSMANGE_MENU = "SystemMenu";
    
    // Datacenter menu
    String DC_MENU = "datacenter";
    
    // System menu
    String SYSTEM_MENU = "SystemMenu";
    
    // Network element manager menu
    String NE_MANAGE_MENU = "neManageMenu";
    
    // Network Element Manage
    String DC_NE_MEMU = "neManage";
    
    // Device operation
    String DEVICE_OPERATION = "DeviceOperation";
    
    // Task Management
    String TASK_MANAGEMENT = "TaskManagement";
    
    // Software Archive Management
    String SAM = "SoftwareArchiveManagement";
    
    // Policy Management
    String POLICY_MANAGEMENT = "BackupPolicyManagement";
    
    // Browse Log
    String BROWSE_LOG = "browseLog";
    
    // MXU policy management menu
    String CONFIGURE_MXU_Policy = "MXUPolicy";
    
    // system menu id
    String OPTIONS = "Option";
    
    /**
     * Interface fields are implicitly public static final. Each value is matched literally against
     * menu IDs, so changing a value changes which menu item it refers to.
     */
    String SYSTEM_SETTING = "SystemSetting";
    
    /**
     * The value contains spaces and is also used as a literal key in MainMenuAuthorityAction.
     */
    String IMPORT_LICENSE = "Import License File";
    
    String LICENSE_INFO = "License Information";
    
    String DEVICE_ACCESS_PROTOCOL = "DeviceAccessProtocol";
    
    String SEPARATOR_AFTER_LICENSE = "Separator_6000-500-130";
    
    String SEPARATOR_AFTER_LICENSE_STA = "SecuritySeparator1000-600";
    
    String PRINT_PREVIEW = "PrintPreview";
    
    String PRINT = "Print";
    
    String PRINT_SETTINGS = "PrintSetting";
    
    String SETUP_PAGE = "Setup Page";
    
    /**
     * Same string as DC_MENU_ROOT, so both constants refer to the same menu ID.
     */
    String SA_MAIN_MENU = "mainMenu";
    
    String SA_FILE_MENU = "FileMenu";
    
    // online board upgrade menu id
    String ONLINE_BOARD = "OnlineBoardUpgrade";
    
    // network element menu ids
    String NE_ADD_NEW_PROXY = "AddNewProxyNode";
    
    /**
     * The spelling "Seperator1" is the actual ID and must be kept as it is.
     */
    String NE_SEPERATOR1 = "Seperator1";
    
    String NE_ADD_MENU = "AddDevices";
    
    String NE_SEARCH_MEMU = "SearchDevice";
    
    String NE_MODIFY_MENU = "ModifyDevice";
    
    String NE_DELETE_MENU = "DeleteDevices";
    
    String NE_IMPORT_MENU = "ImportDevices";
    
    String NE_EXPORT_MENU = "ExportDevices";
    
    String NE_EXPORT_TEMPLATE_MENU = "ExportDevicesTemplate";
    
    String NE_EXPORT_CHECK_ITEM_MENU = "ExportCheckItemTemp";
    
    /**
     * Transmission device management.
     */
    String TK_BOARD_MENU_ROOT = "boardSWMenu";
    
    String TK_BOARD_SW_MANAGE_MENU = "boardSoftManage";
    
    /**
     * This ID and the other tool IDs below are also literal keys in MainMenuAuthorityAction.
     * Renaming one here requires the same change there.
     */
    String TK_BOARD_LOAD_SW_MENU = "loadBoardSoft";
    
    String TK_BOARD_LOAD_PATCH_MENU = "loadBoardPatch";
    
    String TK_TL1_COMMAND_MENU = "showTL1Frame";
    
    String TK_LICENSE_MENU_ROOT = "tkLicenseMenu";
    
    String TK_LICENSE_MENU_MAIN = "tkLicenseManage";
    
    String TK_LICENSE_MENU = "tkLicense";
    
    String TK_LOG_MENU_ROOT = "tkLogMenu";
    
    String TK_LOG_MENU_MAIN = "tkLogManage";
    
    String TK_LOG_MENU = "tkBacupLog";
    
    String SEPARATOR_BEFORE_SERVICE_MGMT = "Separator_6000-500-180";
    
    /**
     * Also listed in MainMenuAuthorityAction as "serviceManagement"; both must stay in step.
     */
    String SERVICE_MANAGE_MENU_MENU = "serviceManagement";
    
    /**
     * Terminal Command Menu
     */
    String TERMINAL_TERMINAL_MENU = "TelnetTerminal";
    
    String TK_FTP_MENU_SETTING = "toolkitftpsetting";
    
    String TK_FTP_MENU = "showFtpFrame";
    
    /**
     * Import the network type file tool menu
     */
    String IMPORT_NETYPE_FILE_TOOL_MENU = "ImportNeTypeFile";
    
    /**
     * Change the domain information menu
     */
    String SELECT_DOMAIN_INFO = "SelectDomainInfo";
    
    /**
     * Modify user password menu
     */
    String MODIFY_USER_PASSWORD = "modifyUserPassword";
        
    String COMPARE_MENU = "Compare";
    
    /**
     * Placeholder method to elude FindBugs.
     */
    void eludeFindBugs();
    
}
