package com.huawei.dc.common;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The Class DCConstants.
 * The <code>DC_CONSTANTS</code> variables needed for the DataCenter module are
 * defined here.
 * 
 */
public interface DCConstants {
    public static final String EMPTY_STRING = "";
    
    /**
     * The <code>DC_SERVER_ID</code> is the server process id read from the config bundle.
     */
    public static final char DC_SERVER_ID = (char) Integer.parseInt(ResourceManager.getInstance().getResString(
    		"DCSERVER_PROCESS_ID", "config")); 
    
    public static final char DC_INTERFACE_ID = '\u0093';
    
    /**
     * Same value as NODE_CURRENT_CONFIG; keep the two in step.
     */
    public static final String DC_EXTENT_CURRENT_CONFIGR = "CurrentConfig";
    
    /**
     * The <code>DC_SERVER_TASKMGR_ID</code> identifies the DataCenter Task Manager.
     */
    public static final char DC_SERVER_TASKMGR_ID = '\000';
    /**
     * The <code>DC_INTERFACE_TASKMGR_ID</code> identifies the DataCenter Task Manager.
     */
    public static final char DC_INTERFACE_TASKMGR_ID = '\000';	
    /**
     * The <code>DC_SERVER_DEVICE_OPERATION_TASKMGR_ID</code> identifies the DC Device Operation Task Manager.
     */
    public static final char DC_SERVER_DEVICE_OPERATION_TASKMGR_ID = '\001';
    
    /**
     * The <code>DC_SERVER_DEVICE_OPERATION_TASK_ID</code> identifies the DC Device Operation Task.
     */
    public static final char DC_SERVER_DEVICE_OPERATION_TASK_ID = '\001';
    /**
     * The <code>DC_SERVER_HANDSHAKE_TASK_ID</code> identifies the DC Handshake Task.
     */
    public static final char DC_SERVER_HANDSHAKE_TASK_ID = '\002';	
    
    public static final String DC_MODULE_JAR_NAME = "dc.jar";
    /**
     * The <code>DC_OLT_SUBMAP_TYPE_ID</code> identifies the submap object type of DataCenter module.
     */
    public static final int DC_OLT_SUBMAP_TYPE_ID = 10101;
    /**
     * The <code>DC_OLT_ROLE_TYPE_ID</code> identifies the OLT Role type ID of DataCenter module.
     */
    public static final int DC_OLT_ROLE_TYPE_ID = 11020;
    /**
     * The <code>DC_ODN_ROLE_TYPE_ID</code> identifies the ODN Management Role type ID of DataCenter module.
     */
    public static final int DC_ODN_ROLE_TYPE_ID = 11021;
    /**
     * The <code>DC_ADD_OLT_CMD</code> identifies the Command Type of 'Add OLT'.
     */
    public static final int DC_ADD_OLT_CMD = 0;	
    /**
     * The <code>DC_DEL_OLT_CMD</code> identifies the Command Type of 'Delete OLT'.
     */
    public static final int DC_DEL_OLT_CMD = 1;	
    /**
     * The <code>DC_MDY_SUBMAP_CMD</code> identifies the Command Type of 'Modify the submap name of OLT'.
     */
    public static final int DC_MDY_SUBMAP_CMD = 2;	
    /**
     * The <code>DC_DEL_SUBMAP_CMD</code> identifies the Command Type of 'DELETE a Submap'.
     */
    public static final int DC_DEL_SUBMAP_CMD = 3;	
    
    /**
     * The <code>DC_MDY_MXU_AMOUNT</code> identifies the Modify MXU Command.
     */
    public static final int DC_MDY_MXU_AMOUNT = 4;	
    
    /**
     * The <code>DC_OLT_SUBMAP_LIMIT_DEFAULT</code> identifies the Limit of OLT Submap on MXU.
     */
    public static final int DC_OLT_SUBMAP_LIMIT_DEFAULT = 2;	
    /**
     * The <code>DC_OLT_MXU_DEVICE_LIMIT_DEFAULT</code> identifies the Limit of MXU on  OLT Submap.
     */
    public static final int DC_OLT_MXU_DEVICE_LIMIT_DEFAULT = 2000;
    
    /** The <code>DC_DEFAULT_TIMEOUT</code> is The default timeout to wait for operation being completed... */
    public static final int DC_DEFAULT_TIMEOUT = 25000; 
    /**
     * The <code>DEVICE_NAME_LENGTH</code> is the limit of device name length.
     */
    public static final int DEVICE_NAME_LENGTH = 64;
    /**
     * The <code>COTENT_TYPE_CODE_MINI_PACKAGE</code> identifies the MINI PACKAGE in content type code.
     */
    public static final int COTENT_TYPE_CODE_MINI_PACKAGE = 2;
    /**
     * The <code>FLAG_NOT_SUPPORT</code> identifies the Not Support of FLAG_NOT_SUPPORT in content data.
     */
    public static final String FLAG_NOT_SUPPORT = "--";
    /**
     * The <code>TRANS_MEAN_FLAG_NOT_SUPPORT</code> identifies the Not Support of FLAG_NOT_SUPPORT in Transition mean.
     */
    public static final String TRANS_MEAN_FLAG_NOT_SUPPORT = " --";
    /**
     * The <code>STANDLONE_AES_KEY</code> the AES key for stand alone
     */
    public static final int STANDLONE_AES_KEY = 0;
    /**
     * The <code>U2000_AES_KEY</code> the AES key for u2000
     */
    public static final int U2000_AES_KEY = 1;    
    
    /**
     * Key name for the login mode. The modes below are strings, so compare them with equals(), not
     * ==.
     */
    public static final String DC_LOGIN_MODE = "DCLoginMode";
    
    public static final String DC_LOGIN_MODE_STA = "0";
    
    public static final String DC_LOGIN_MODE_IN = "1";
    
    public static final String DC_LOGIN_MODE_PLUGIN = "2";
	    
    public static final String BLANK_STRING = " ";

    public static final String POINT_STRING = ".";
    
    /**
     * Always "/", unlike File.separator, which follows the platform.
     */
    public static final String SEPARATORCHAR_STRING = "/";
    
    /**
     * The <code>STRING_PATTERN</code> is the pattern of string
     */
    public static final String STRING_PATTERN = "%s";
    
   /**
     * The <code>INT_PARTERN</code> is the pattern of integer
     */
    public static final String INT_PARTERN = "%d";
	
	/**
	 * 0xA7 is 167 for each of red, green and blue.
	 */
	public static final Color COLOR_GRAY = new Color(0xA7,0xA7,0xA7);
	
	/**
	 * Identical to NOTWIN_RECOVERPATH_STRING and always written with "/", whatever the platform.
	 */
	public static final String WIN_RECOVERPATH_STRING = "ftproot/dc/backup/";
	
    public static final String NOTWIN_RECOVERPATH_STRING = "ftproot/dc/backup/";
    
 
    /**
     * Parent folder of the backup paths above; identical to NOTWIN_RECOVERPATH_STRING_BAK.
     */
    public static final String WIN_RECOVERPATH_STRING_BAK = "ftproot/dc/";

    public static final String NOTWIN_RECOVERPATH_STRING_BAK = "ftproot/dc/";
     /**
     * The <code>IP_SEGMENT_MAX_VALUE</code> of the max value of ip segment
     */
    public static final int IP_SEGMENT_MAX_VALUE = 255; 
    
   /**
     * The <code>IP_SEGMENT_MIN_VALUE</code> of the min value of ip segment
     */
    public static final int IP_SEGMENT_MIN_VALUE = 0; 
    
   /**
     * The <code>VALIDATE_IP_ADDRESS_WILD_CHAR_FORMAT_ERROR</code> error code of illegal filter char
     */
    public static final int VALIDATE_IP_ADDRESS_WILD_CHAR_FORMAT_ERROR = 81; 
    
    /**
     * The <code>VALIDATE_IP_ADDRESS_SEGMENT_VALUE_ERROR</code> error code of the value overflow of ip segment
     */
    public static final int VALIDATE_IP_ADDRESS_SEGMENT_VALUE_ERROR = 82;
    
    /**
     * The <code>VALIDATE_STRING_EMPTY_VALUE_ERROR</code> error code of empty string
     */
    public static final int VALIDATE_STRING_EMPTY_VALUE_ERROR = 83;
    
    /**
     * The <code>VALIDATE_STRING_INVALID_WILD_CHAR_ERROR</code> error code of invalid filter char
     */
    public static final int VALIDATE_STRING_INVALID_WILD_CHAR_ERROR = 84;
    
    /**
     * The <code>SUCCESS_RESPONSE_CODE</code>
     */
    public static final int SUCCESS_RESPONSE_CODE  = 0;
    
    /**
     * The <code>VALID_VALUE_FLAG</code>
     */
    public static final int VALID_VALUE_FLAG = 80;
    
	/**
	 * Blanks and separators sit at the positions of a yyyy-MM-dd HH:mm:ss layout, 19 characters in
	 * all.
	 */
	public static final String DEFAULT_TIME_STRING = "    -  -     :  :  ";
     /**
     * Maxium length of task name.
     */
    public static final int MAX_TASKNAME_LENGTH = 255;
    
    /**
     * The <code>DC_MODULE_NAME</code> the module name of datacenter
     */
    public static final String DC_MODULE_NAME = "datacentermodule";
    /**
     * The <code>DC_MODULE_ID</code> the default id of datacenter module
     */
    public static final int DC_MODULE_ID = 149;
    /**
     * The <code>LINE_SEPARATOR</code> the line separator 
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * The <code>COMMA_SEPARATOR</code> the comma separator
     */
    public static final String COMMA_SEPARATOR = ",";

    /**
     * The <code>TAB_SEPARATOR</code> the tab separator
     */
    public static final String TAB_SEPARATOR = "\t";

    /**
     * The <code>HTML_TAG_BREAK_LINE</code> the swing tag of line break
     */
    public static final String HTML_TAG_BREAK_LINE = "<br>";
    
    /**
     * The <code>TASK_NAME_FILTER_REG_EXP</code> filter chars of task name
     */
    public static final String TASK_NAME_FILTER_REG_EXP = "[-\\w|\\u4e00-\\u9fa5|\\p{Space}]+";

    /**
     * Same pattern as TASK_NAME_FILTER_REG_EXP, so policy and task names accept the same
     * characters, among them hyphen, word characters, CJK ideographs U+4E00 to U+9FA5 and
     * whitespace.
     */
    public static final String POLICY_NAME_FILTER_REG_EXP = "[-\\w|\\u4e00-\\u9fa5|\\p{Space}]+";
    
    /**
     * The <code>FTP_NAME_FILTER_REG_EXP</code> filter chars of ftp name
     */
    public static final String FTP_NAME_FILTER_REG_EXP = "[^~!#$%^&*|<>\\[\\]\\{\\}=+?'\"\\`\\\\; | \\p{Space} ]+";

    /**
     * Content type of the packet tool; its code and type cannot be changed.
     */
    public static final ContentType PACKET_TOOL_CONTENT_TYPE = new ContentType(-1,
            "PACKETTOOL") {
		// Fixes the serialization version of this anonymous ContentType subclass instead of
		// leaving it to a computed default.
		private static final long serialVersionUID = 1L;

		// Final and empty, so calls on this shared instance cannot change its code. They return
		// without error.
		@Override
		public final void setContentTypeCode(final int code) {
         }

		// Final and empty, so calls on this shared instance cannot change its type. They return
		// without error.
		@Override
		public final void setContentType(final String type) {
         }
    };
    
    
    /**
     * A compile-time constant, so its value is inlined and can be read by initializers at any
     * position. The DCConstants.CONFIG_BUNDLE reads in the lookups below never see null.
     */
    public static final String CONFIG_BUNDLE = "config";

    /**
     * Resource strings like this one are looked up once, when the interface initializes, and are
     * never refreshed. A bundle or locale change at run time does not reach them.
     */
    public static final String OPERTION_SUCCESS = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
    
    public static final String OPEREATION_COMPLETE = ResourceManager.getInstance().getResString(
    		"OPERATION_COMPLETED");
    
    public static final String UNKNOW_TYPE = ResourceManager.getInstance().getResString("PATCH_UNKNOWN");
    
    /**
     * Parsed while the interface initializes. A missing or non-numeric value in the config bundle
     * throws NumberFormatException, which surfaces as ExceptionInInitializerError on the first
     * access to any field here that is not a compile-time constant, and as NoClassDefFoundError on
     * every access after that. DC_SERVER_ID above fails the same way.
     */
    public static final int UNKNOW_TYPE_ID = Integer.valueOf(ResourceManager.getInstance().getResString(
    		"UNKNOW_NE_TYPE_ID",DCConstants.CONFIG_BUNDLE));	
    
    /**
     * The <code>ROLLBACK_SOFTWARE_MENU</code> the menu of rollback software.
     */
    public static final String ROLLBACK_SOFTWARE_MENU = ResourceManager.getInstance().getResString(
    		"DEVICETABLE_POPUP_MENU_ITEM_ROLLBACKSOFTWARE");
    
    /**
     * The <code>PHYSICAL_SUBMAP_ID</code> is the physical submap ID of all physical NE
     */
    public static final String PHYSICAL_SUBMAP_ID = "HWMAP_PHY_SUBMAP";
    
    /**
     * The <code>ROOT_SUBMAP_ID</code> is the root submap ID
     */
    public static final String ROOT_SUBMAP_ID = "S102";

    /**
     * The <code>DEFAULT_INSTALL_MODE</code> is the code of default install mode(StandAlone).
     */
    public static final int DEFAULT_INSTALL_MODE = 0;
    
    /**
     * The <code>U2000_INSTALL_MODE</code> is the code of install mode(Plugin in U2000).
     */
    public static final int U2000_INSTALL_MODE = 1;
    
    /**
     * The <code>DC_WINDOW_WIDTH</code> the window width of  datacenter
     */
    public static final int DC_WINDOW_WIDTH = (int) (Toolkit.getDefaultToolkit().
    		getScreenSize().width *0.75);
    
     /**
     * The <code>DC_WINDOW_HEIGHT</code> the window height of  datacenter
     */
    public static final int DC_WINDOW_HEIGHT = (int) (Toolkit.getDefaultToolkit().
    	getScreenSize().height *0.59);
    
    /**
     * The <code>NE_IMAGE_BUNDLE</code> is the resource bundle of Image.
     */
    public static final String NE_IMAGE_BUNDLE = "neImage";
    
    /**
     * The <code>HELP_MAP_BUNDLE</code> the help file bundle
     */
    public static final String HELP_MAP_BUNDLE = "helpmapfile";
    
    /**
     * The <code>DEFAULT_PROPERTIES</code> the resource bundle of DCConstants.
     */
    public static final String DEFAULT_PROPERTIES = "dcdefault";  
    
    /**
     * The <code>PROPERTIES_POSTFIX</code> the postfix of default resource bundle of DCConstants.
     */
    public static final String PROPERTIES_POSTFIX = ".properties";  
    
	public static final String SPECIAL_CHAR_SET = "Special_Char_Set";
	
	public static final String REPLACE_CHAR_FOR_SPECIAL_CHAR = "_"; 
	
	/**
	 * The <code>CLIENT_TEMP_DIRECTORY</code> is the temporary folder Directory
	 */
	public static final String CLIENT_TEMP_DIRECTORY =
		new File(System.getProperties().getProperty("java.io.tmpdir"), "Temp").getPath() + File.separator;

	public static final int GUI_BUTTON_HEIGHT = 23;
	
	public static final String NODE_USERDEFINE= "UserDefined";

	public static final String NODE_CONNECTIVITY= "Connectivity";

	public static final String EXTEND_CHECK = "EXTENDCHECK";

	public static final String NODE_CURRENT_CONFIG= "CurrentConfig";
	
	public static final String NODE_FEASIBILITY = "UPGRADE_FEASIBILITY";
	public static final int MAXCONTENTSIZE = 1024;

	/**
	 * 2048 * 2048 = 4,194,304, which is 4096 times MAXCONTENTSIZE and still well inside int range.
	 */
	public static final int MAXCONTENTSIZEFOREXTENDCHECK = 2048*2048;
	
	public static final int TREE_TYPE_CONFIG = 0;
	
	public static final int TREE_TYPE_REPORT = 1;

	/**
	 * Report node states run from 0 to 4 and must stay distinct; a new state needs an unused
	 * number.
	 */
	public static final int REPORT_TREE_NODE_STATE_NORESULT = 0;
	
	public static final int REPORT_TREE_NODE_STATE_NORMAL = 1;

	public static final int REPORT_TREE_NODE_STATE_FAILURE= 2;

	public static final int REPORT_TREE_NODE_STATE_ALARM = 3;

	public static final int REPORT_TREE_NODE_STATE_NOCOMPARE = 4;
	
	public static final int PING_VALUE = 0;
	
	public static final int TRACERT_VALUE = 1;

    public static final int OBJECT_TYPE_ID = 201;
    
    public static final int SUBOBJECT_TYPE_ID = 10;
    
    public static final String OBJECT_ID = "1";
    
    public static final int OPERATION_TYPE_OPEN_OSPF = 34;

    public static final int OPERATION_TYPE_COLSE_OSPF = 35;
    
    public static final int RECOVER_RUNNING_CONFIG_FILE = 2; 
    
    public static final String PTN_DEVICE_IDS_KEY = "PTN_DEVICE_TYPE_IDS";

	/** program content type id. */
	public static final int CONTENT_TYPE_CODE_PROGRAM = 1;
	/** license content type id. */
	public static final int CONTENT_TYPE_CODE_LICENSE = 2;
	
	/**
	 * COTENT_TYPE_CODE_MINI_PACKAGE also uses 2, the same value as CONTENT_TYPE_CODE_LICENSE, so
	 * those two cannot be told apart by code alone.
	 */
	public static final int CONTENT_TYPE_CODE_PAF = 3; 

    public static final int CONTENT_TYPE_CODE_PACKAGE = 25;
    
    /**
     * The <code>SECURITY_MANAGER</code> the default module name of security manager.
     */
    public static final String SECURITY_MANAGER = "SecurityManager";
    
    /**
     * The <code>TERMINAL_MANAGER_NAME</code> the default name of terminal manager.
     */
    public static final String TERMINAL_MANAGER_NAME = "mainterminalmanager";
    
    /**
     * The <code>SECURITY_INTERFACE</code> the default name of security interface.
     */
    public static final String SECURITY_INTERFACE = "securityinterface";
    
    /**
     * The <code>SECURITY_SERVICES</code> the default name of security service.
     */
    public static final String SECURITY_SERVICES = "securityservice";
    
	/** The <code>DATA_CENTER_MODULE_MANAGER</code> is the module manager's name. */
	public static final String DATA_CENTER_MODULE_MANAGER = "DataCenterModule";

	public static final String DEVICE_TABLE_PANEL = "DeviceTablePanel";
	
	public static final String TASK_TABLE_BUTTON_PANEL = "TaskTableButtonPanel";
	
	public static final String TASK_TABLE_PANAL = "TaskTablePanel";
	
	public static final String LOG_INFO_MGMT_PANEL = "LogInfoMgmtPanel";

	public static final String ISOLATION_TASK_TABLE_PANAL = "IsolationTaskTablePanel";	
	
	public static final String BOARD_INFO_PANEL ="BoardInfoPanel";	

    public static final String POLICY_INFO_PANEL = "PolicyInfoPanel";	

    public static final String MXU_POLICY_DLG = "MxuPolicyDlg";	
	
	public static final String COPY_MODIFY_TASK_DLG = "CopyModifyTaskDialog";
	
	public static final String DEVICE_TREE_PANEL = "DeviceTreePanel";
	
	public static final String DEVICE_CONFIG_MODEL_CTRLLER = "DeviceConfigModelCtrller";
	
	public static final String SYSTEM_MANAGER = "SystemMgr";

	public static final String COMM_MANAGER = "CommManager";
	
	public static final String PROTOCOL_STATUS = "ProtocolStatus";

	public static final String SFTP_MANAGER = "SftpManager";
	
	public static final String LOG_MANAGER = "LogManager";

	public static final String DEVICE_OPERATION_MANAGER = "DeviceOperationManager";

	public static final String DEVICE_INFO_MANAGER = "DeviceInfoManager";

	public static final String SAM_MANAGER = "SAMManager";

	public static final String SAM_DEVICE_TREE_PANEL = "SamDeviceTreePanel";
	
	public static final String DEVICESELECTION_DROP_DOWN_PANEL = "DeviceSelectionDropDownPanel";
	
	public static final String CREATE_TASK_DEVICE_SELECTION_PANEL = "CreateTaskDeviceSelectionPanel";

	public static final String FILETREE_PANEL = "FileTreePanel";
	
	public static final String TASK_MGMT_SELECTION_PANEL = "TaskMgmtOperationSelectionPanel";
	
	public static final String SAM_PANEL = "SoftwareArchiveMgmtPanel";
	
	public static final String SAM_FILE_INFO_TABLE_PANEL = "SAMFileInfoTablePanel";
	
	/**
	 * Same value as SAM_PANEL, so a lookup by either name reaches the same entry.
	 */
	public static final String SOFTWARE_ARCHIVE_MGMT_PANEL = "SoftwareArchiveMgmtPanel";
	
	public static final String TASK_DEVICE_OPERATION_LOG_PANEL = "TaskDeviceOperationLogPanel";
	
	public static final String TELNET_PROCESS_LIST = "TelnetTerminals";
	
	public static final String SHOW_DEVICE_INFO_PAN = "showDeviceInfoPan";
	
	public static final String BROWSE_LOG = "browseLog";
	
	public static final String SOFTWARE_ARCHIVE_MANAGEMENT = "SoftwareArchiveManagemnt";

	public static final String POLICY_MANAGEMENT = "policyManagement";
	
	public static final String TASK_MANAGEMENT = "TaskManagement";
	
	public static final String REFRESH_TREE = "refreshTree";
	
	public static final String DEVICE_INFO_PANEL = "DeviceInfoPanel";
	
	public static final String LOG_INFO_PANEL = "LogInfoPanel";
	
	public static final String SOFTWARE_INFO_PANEL = "SoftwareInfoPanel";

	public static final String TASK_INFO_PANEL = "TaskInfoPanel";
	
	public static final String BOARD_LEVEL_SOFTWARE_UPGRADE_INFO_PANEL = "BoardLevelSoftwareUpgradeInfoPanel";
	
	public static final String BOARD_LEVEL_PATCH_UPGRADE_INFO_PANEL = "BoardLevelPatchUpgradeInfoPanel";
	
	public static final String TL1_COMMAND_TELMINAL_PANEL = "TL1CommandPanel";
	
	public static final String NE_LICENSE_INFO_PANEL = "NELicenseInfoPanel";

	public static final String NE_LOG_INFO_PANEL = "NELogInfoPanel";
	
	public static final String TASK_UPGRADE_FAILD_DLG = "UpgradeFailDialog";
	
	public static final String SAM_IMPORT_DIALOG = "SAMFileInfoImportDlg";
	
	public static final String PATCH_MAG_PANEL = "PatchManagementPanel";
	
	/**
	 * IP types 0 to 2 must stay distinct; NORMAL is 0.
	 */
	public static final int IP_TYPE_NORMAL = 0;
	
	public static final int IP_TYPE_MASTER = 1;
	
	public static final int IP_TYPE_SLAVE = 2;
	
	public static final String FEASIBILITY_OPERATION = "checkfeasibility";
	
	public static final String T2000_TRADITIONAL_MODULE = "teCfgModule";
    
	public static final String DMS_CHNAGE_AUDIT__MODULE_ID = "DmsCASModule";

	public static final String DMS_NE_COMMON_MODULE = "necommonmodule";
	
	/** for bms */
	public static final String BMS_GLOBAL_MODULE = "BMS_Global_Module";

	public static final String BMS_DEVICE_MODULE = "BMS_Device_Module";

	public static final String BMS_PHYRES_MODULE = "BMS_Phyres_Module";
	
	/** e2e ip module id */
	public static final String IP_E2E_MODULE = "MigrateModule";
	
	/**  e2e tunnel module id */
	public static final String TUNNEL_E2E_MODULE = "TunnelModule";	
	
	public static final int DC_OPERATION_PRE_CHECK = 0;
	
	public static final int DC_OPERATION_POST_CHECK = 1;
	
	public static final String PATCH_CONTENT_TYPE_ID = "PATCH";
	
	public static final String GTL_LICENSE_CONTENT_TYPE_ID = "GTLLicense";
	
	public static final String PROGRAM_CONTENT_TYPE_ID = "PROGRAM";
	
	public static final String PACKAGE_CONTENT_TYPE_ID = "PACKAGE";
	
	public static final String STARTUPCONF_CONTENT_TYPE_ID = "STARTUPCONF";
	
	public static final String PACKET_FILE_CONTENT_TYPE_ID = "PACKETFILE";
	
	public static final String LICENSE_CONTENT_TYPE_ID = "LICENSE";
	
	public static final String PAF_CONTENT_TYPE_ID = "PAF";
	
	public static final String TELNET_STR = "_telnet";
	
	public static final String NODE_BACKUP_KEY = "BACKUP";
	
	public static final String NE_TYPE_IMAGE_ACCESS = "bms";
	
	public static final String NE_TYPE_IMAGE_ROUTE = "dms";
	
	public static final String NE_TYPE_IMAGE_OPTIX = "t2000";
	
	public static final int NODE_RESET_TYPE_IS_SOFT = 4;
	
	public static final int NODE_RESET_TYPE_IS_HARD = 5;
	
	public static final String NODE_ID_ALARM = "ALARM";
	
	/**
	 * 32767 is 2^15 - 1, the largest value a Java short can hold.
	 */
	public static final int MANUAL_ACTIVATE_GROUP_ID = 32767;
	
	public static final int MANANUL_ACTIVE_GROUP_PAUSE = 1;
	
	/** flags telling which domains an NE belongs to */
	public static final int NE_CONTAINS_FLAG_BMS = 1;
	
	/**
	 * Bit flags. An NE in several domains ORs them, e.g. BMS | T2000 = 1 | 4 = 5, and one domain
	 * is tested with (flags & NE_CONTAINS_FLAG_DMS) != 0. Each value must stay a distinct power of
	 * two.
	 */
	public static final int NE_CONTAINS_FLAG_DMS = 1<<1;
	
	public static final int NE_CONTAINS_FLAG_T2000 = 1<<2;

	/** user-defined device type */
	public static final int USER_DEFINED_TYPE_ID = -2;
	public static final String EXT_DEV_TEMPLATE_FOR_S_SERIES = "S Series";
	public static final String S_SERIES_DEV_TEMPLATE_CSV_FILE_NAME = ResourceManager.getInstance().getResString("S_SERIES_DEV_TEMPLATE_CSV_FILE_NAME");
	public static final String S_SERIES_DEV_TEMPLATE_README = ResourceManager.getInstance().getResString("S_SERIES_DEV_TEMPLATE_README");
	
	/** 'All' Type option in export */
    public static final String ALL_TYPE = ResourceManager.getInstance().getResString("DEVICE_TYPE_ALL");
    public static final String ALL_TYPE_VERSION = ResourceManager.getInstance().getResString("DEVICE_TYPE_VERSION_ALL");
    
    /**
     * LOAD_SOFTWARE_TYPE_FTP and LOAD_SOFTWARE_TYPE_SFTP below use these same numbers.
     */
    public static final int FTP = 1;
    public static final int SFTP = 2;
    
    public static final int DC_CLT_DEVICE_SUSPENDED = 989855882;
    
    public static final int LOAD_SOFTWARE_TYPE_SFTP = 2;
    
    public static final int LOAD_SOFTWARE_TYPE_FTP = 1;
    
    /**
     * 0 is kept for the unselected case, outside the FTP (1) and SFTP (2) values.
     */
    public static final int LOAD_SOFTWARE_TYPE_UNSELECT_FTP = 0;
    
    /** all the gui id **/
    public static final int NONE_GUI_ID = -1;
    /**
     * GUI ids run from 1 to 5, and NONE_GUI_ID (-1) lies outside that range.
     */
    public static final int MXU_GUI_ID = 1;
    public static final int POLICY_GUI_ID = 2;
    public static final int TASK_GUI_ID = 3;
    public static final int DEV_TABLE_GUI_ID = 4;
    public static final int SAM_GUI_ID = 5;
    public static final int REFRESH_BUSY_ERROR_CODE = 99999;
    public static final int REFRESH_BUSY_TIME_OUT = 5000;
    
	/**
	 * The <code>NE_MANAGEMENT</code> is the module manager's name.
	 */
	public static final String NE_MANAGEMENT = "INEManagement";
    
	public static final String ROUTER_DEV_INFO_PANEL = "RouterDevInfoPanel";
	
	public static final int DEVICE_TYPE_ID_S9300 = 1311;
	public static final int DEVICE_TYPE_ID_S7700 = 1329;
	public static final int DEVICE_TYPE_ID_S9300E = 1349;
	public static final int DEVICE_TYPE_ID_S9700 = 1350;
	public static final int DEVICE_TYPE_ID_ATN950 = 1332;
	public static final int DEVICE_TYPE_ID_ATN950B = 1342;
	public static final int ROUTER_DEV_ALL_UPGRADE_MODE = 0x1110;
	public static final int T2000_DEV_ALL_UPGRADE_MODE = 0x24C7E;
	
	/** Time out. */
    public static final int SYNC_MSG_TIME_OUT_ERROR_CODE = -1;

    public static final String DEVICE_BOARD_CONFIG_EVENT_RECEIVER = "DeviceBoardConfigEventReceiver";
    public static final String DEVICE_CONFIG_EVENT_RECEIVER = "DeviceConfigEventReceiver";
    /**
     * Must stay above DEFAULT_WAIT_TIME, whose initializer reads it by simple name; moving it
     * below is an illegal forward reference. A non-numeric value makes Long.valueOf throw while
     * the interface initializes. For example, "300000" yields 300000.
     */
    public static final String STR_DEFAULT_WAIT_TIMES = ResourceManager.getInstance().getResString("Default_Wait_Time",DCConstants.CONFIG_BUNDLE);
    /** Falls back to 600000 ms when the config bundle has no value for the key. */
    public static final long DEFAULT_WAIT_TIME = "Default_Wait_Time".equals(STR_DEFAULT_WAIT_TIMES) ? 600000 : Long.valueOf(STR_DEFAULT_WAIT_TIMES);
    public static final String OPTIX_DOMAIN_TEMPLET = "OPTIX_DOMAIN_TEMPLET";
    public static final String ROUTER_DOMAIN_TEMPLET = "ROUTER_DOMAIN_TEMPLET";
    public static final String ACCESS_DOMAIN_TEMPLET = "ACCESS_DOMAIN_TEMPLET";
    public static final String CLUSTER_NE_TEMPLET = "CLUSTER_NE_TEMPLET";
    public static final String CHECK_ITEM_TEMPLET = "EXPORT_CHECK_ITEM_MODEL";
    public static final int S3300DEVICE_TYPE_ID = 1304;
    /**
     * A matte border with all four insets 0 takes no space and paints nothing, whatever the color.
     * The grid color is read from UIManager once, at interface initialization.
     */
    public static final Border DEFAULT_TABLE_CELL_BORDER = BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("Table.gridColor"));

    /**<br>import device domain: optix.*/
    public static final int DC_IMPORT_NE_DOMAIN_OPTIX = 0;
    /**<br>import device domain: route.*/
    public static final int DC_IMPORT_NE_DOMAIN_ROUTE = 1;
    /**<br>import device domain: cluster.*/
    public static final int DC_IMPORT_NE_DOMAIN_CLUSTER = 2;
	/**<br>import device domain: access.*/
	public static final int DC_IMPORT_NE_DOMAIN_ACCESS = 3;    

	
	/**
	 * The <code>TASK_GROUP_ID_ACCESS</code> is the task group ID of access product line.
	 */
	public static final String TASK_GROUP_ID_ACCESS = "TASK_GROUP_ID_ACCESS";
	
	/**
	 * The <code>TASK_GROUP_ID_ROUTE</code> is the task group ID of route product line. 	
	 */
	public static final String TASK_GROUP_ID_ROUTE = "TASK_GROUP_ID_ROUTE";

	/**
	 * The <code>TASK_GROUP_ID_OPTIX</code> is the task group ID of optix product line.
	 */
	public static final String TASK_GROUP_ID_OPTIX = "TASK_GROUP_ID_OPTIX";		
	/**<br>the max length is 1024 of excel cell.*/
	public static final int EXCEL_CELL_MAX_LENGTH = 1024;
    /**<br>Cluster server deploy domain: ACCESS.*/
    public static final int SERVER_DEPLOY_DOMAIN_ACCESS = 1;
    /**<br>Cluster server deploy domain: ROUTER.*/
    public static final int SERVER_DEPLOY_DOMAIN_ROUTE = 1 << 1;
    /**<br>Cluster server deploy domain: TRANS.*/
    public static final int SERVER_DEPLOY_DOMAIN_TRANS = 1 << 2;
    public static final String TRANS_COMMON = "trans_common";
    public static final String ACCESS = "access";
    public static final String NEMGR_ROUTER = "nemgr_router";
  public static final String DMS_FOR_SPECIAL_DEVICE_RES = "DMS_FOR_SPECIAL_DEVICE_RES";
  
  public static final String EXTEND_CHECK_SPECIAL_DEVICE = "EXTEND_CHECK_SPECIAL_DEVICE";
  
  
  public static final String NORTH_AMERICA_DEV_TYPE = "NORTH_AMERICA_DEV_TYPE";
  
  /**Dms For Special device: Security Device.*/
  public static final String SECURITY_DEVICE_FOR_DMS = "SECURITY_DEVICE_FOR_DMS";
  public static final String SRG_SERIES = "SRG_Series";
	/**
	 * For Toolkit Operation Customize DCTask, the Value is -2
	 */
	public static final int BL_TOOLKIT_OPERATION = -2;
	/**
	 * The larger max length of excel cell.
	 */	
	public static final int EXCEL_CELL_MAX_LENTH = (int) ((1 << 15) * 0.5);
	
	/** The <code>HIGH_MODE_PANEL</code> TPS panel. */
	public static final String HIGH_MODE_PANEL = "HighEfficiencyModePanel";
	
	public static final String EXTEND_CHECK_DISPLAY_CONDITION = "(YES)";
	
	public static final String EXPORT_CLIENT_DEFAULTROOT = "report/";
	
	public static final int DEFAULT_USER_DEFINCE_CHECK_ITEM_NUM = 100;
	
	public static final int INVAILD_ERROR_CODE = -1;
	
	/**
	 * 65535 is 2^16 - 1, the highest TCP/UDP port. MIN_PORT below keeps port 0 out of the valid
	 * range.
	 */
	public static final int MAX_PORT = 65535;
	public static final int MIN_PORT = 1;
	public static final int ONE_LINE = 1;
	public static final int ONE = 1;
	public static final String PUTTY_VERSION = "putty.exe";
	/**
	 * Same value as PUTTY_VERSION.
	 */
	public static final String ZH_PUTTY_VERSION = "putty.exe";
	/**
	 * Must stay in step with DEVICE_TYPE_ID_ATN950 (1332); this string form adds a trailing
	 * semicolon.
	 */
	public static final String CHECK_MAIN_AND_STANDBY_BOARD_DEV_TYPE = "1332;";
	/**
	 * Must stay in step with DEVICE_TYPE_ID_ATN950B (1342); this string form adds a trailing
	 * semicolon.
	 */
	public static final String CHECK_MAIN_AND_STANDBY_BOARD_DEV_TYPE_ATN950B = "1342;";
	
	/**
	 * MASTER_CFCARD_PREFIX is contained in this prefix, so a contains() check for the master
	 * prefix also matches slave paths. Test this prefix first.
	 */
	public static final String SLAVE_CFCARD_PREFIX = "slave#cfcard";
	
	public static final String MASTER_CFCARD_PREFIX = "cfcard";
	
	public static final String FLASH_PREFIX = "flash";
	
	public static final String HD_CFCARD_PREFIX = "hd";
	
	/**
	 * Same value as FLASH_PREFIX.
	 */
	public static final String FLASH = "flash";
	
	public static final String SLOT = "slot";
	/** The <code>NO_DATA_STRING</code> is used to map with views. */
	public static final String NO_DATA_STRING = "--";
	
	/**
	 * File.separator makes this "ftproot\dc\load" on Windows and "ftproot/dc/load" elsewhere.
	 * SAM_PATH_NOWIN below has no "ftproot" part.
	 */
	public static final String SAM_PATH = "ftproot" + File.separator + "dc" + File.separator + "load";
	
	public static final String SAM_PATH_NOWIN = "dc" + File.separator + "load";

    public static final int NE5000E_TYPE_ID = 174;
    
	public static final String CONNECT_STRING = "-";
	
	public static final String NGWDM_MSTP_SERIES = "NGWDM_MSTP_Series";
	
	public static final String PTN_RTN_SERIES = "PTN_RTN_Series";
	
	/**
	 * Built with File.separator, while UPDATE_NOWIN below always uses "/".
	 */
	public static final String UPDATE ="ftproot" + File.separator + "dc" + File.separator + "update";
	
	public static final String UPDATE_NOWIN ="dc/update";

	public static final int PASSWORD_LENGTH = 40;
	
	public static final String WHOLE_VERSION = "WholeVersion";
	
	public static final int IITASK_TYPE_KEY_FOR_DOWNGRADE = 10;
	public static final int ISAM_FILE_IMORT_NO_SHOW=0;
	public static final int ISAM_FILE_IMORT_SHOW_IN_SAM=1;
	public static final int ISAM_FILE_IMORT_SHOW_IN_TASK=2;
	
    public static final String FIX_NET_DC = "FixNetDC";

    public static final String ALARM_MONITOR = "AlarmMonitor";

    public static final String SECURITY_MGR = "SecurityMgr";

    /**
     * The <code>DMS_ROUTER_DCN_MODULE</code> the module name of router dcn.
     */
    public static final String DMS_ROUTER_DCN_MODULE = "routerdcn";
    
    /**
     * The <code>SUBSYSTEM_DC</code> the subSystem of DataCenter.
     */
    public static final String SUBSYSTEM_DC = "dc";
    /**
     * The <code>COMPONENT_TYPE_LINKS</code> the component type for common.
     */
    public static final int COMPONENT_TYPE_LINKS = 1;

	public static final String STANDALONE_DEAFULT_USER = "admin";

	public static final String CONSTANTS_DC = "b273290137C725168F52F3D7E1EA8670";
    /**
     * The <code>DC_WINDOW_COUNT</code> tells how many dc windows are opened in client.
     */
    public static final int DC_WINDOW_COUNT = 1;  

    public static final String EMPTY_STR = "";
    /**
     * The <code>AUTO_TASK_NAME</code> is used to distinguish auto generate task.
     */
    public static final String AUTO_TASK_NAME = "AutoUpgradeSWPKG";
    
    public static final int INIT_VALIAD_DEVID = -1000;
    
    /**
     * Any class that implements DCConstants must supply a body for this method; the constants
     * themselves are reached as DCConstants.NAME.
     */
    void justAvoidConstantsInterface();
}
