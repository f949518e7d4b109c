/*
 * Collects the constants shared by the device-operation client and server: look-and-feel class
 * names, integer codes for operation types and results, task-manager and task IDs, port limits,
 * search and filter defaults, content-type paths, file-transfer status codes, file-type bit flags
 * and URL patterns. Callers read the fields directly, and no field changes after class
 * initialization. Only DC_SERVER_ID is computed at run time, from a configuration resource. The
 * first access to any field that is not a compile-time constant runs that lookup, so a missing or
 * malformed value makes the whole class fail to initialize.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and an instance holds no
 * state of its own.
 */
public class GUIConstants
{

    /**
     * Fully qualified look-and-feel class names, in the form UIManager.setLookAndFeel(String)
     * accepts; the Motif and Windows names are in com.sun packages, so loading them fails on a
     * runtime that lacks those classes.
     */
    public static final String Motif = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    public static final String Windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    public static final String Metal = "javax.swing.plaf.metal.MetalLookAndFeel";
    
    /**
     * Operation type codes run 1 to 16 and then 25 to 41, and no code in this list uses 17 to 24;
     * a new code must not reuse a value already taken.
     */
    public static final int DC_BACKUP_OPERATION = 1;
    public static final int DC_RECOVERY_OPERATION = 2;
    public static final int DC_LOAD_PROGRAM_OPERATION = 3;
    public static final int DC_LOAD_PATCH_OPERATION = 4;
    public static final int DC_GET_DEVICE_VERSION_OPERATION = 5;
    public static final int DC_SAVE_OPERATION = 6;
    public static final int DC_PATCH_MANAGER_OPERATION = 7;
    public static final int DC_BACKUPPATCH_OPERATION = 8;
    public static final int DC_ROLLBACK_OPERATION = 9;
    public static final int DC_SYNCHRONIZE_OPERATION = 10;
    public static final int DC_DOWNLOADSOFTWARE_OPERATION = 11;
    public static final int DC_DOWNLOADPATCH_OPERATION = 12;
    public static final int DC_UPDATE_SOFTWARE_OPERATION = 13;
    public static final int DC_ACTIVATE_DEFAULT_CONFIG = 14;
    public static final int DC_ACTIVATE_SOFTWARE = 15;
    public static final int DC_ROLLBACK_CONFIG = 16;
    public static final int DC_AUTO_UPGRADE_TASK = 25;
    public static final int DC_PATCH_ACTIVATE = 26;
    public static final int DC_PATCH_DEACTIVATE = 27;
    public static final int DC_PATCH_REMOVE = 28;
    public static final int DC_PATCH_RUN = 29;
    public static final int DC_PATCH_WITHDRAW = 30;
    //special backup
    public static final int DC_SPECIALBACKUP_OPERATION = 31;
    //hot re-boot
    public static final int DC_REBOOT_OPERATION = 32;
    //patch rollback
    public static final int DC_PATCH_ROLLBACK_OPERATION = 33;
    //scheduled re-boot
    public static final int DC_SCHEDULED_REBOOT_OPERATION = 34;
    //change backup policy when start-up
    public static final int DC_STARTUP_SERVICE_CHANGE_BACKUP_POLICY = 35;
    //save as service
    public static final int DC_SAVEAS_SERVICE = 36;

    public static final int DC_RWOSI_TIME = 37;
    //reboot without service interruption
    public static final int DC_REBOOT_WITHOUT_SERVICE_INTERRPTION = 38;
    //save as service for sam
    public static final int DC_SAM_SAVEAS_SERVICE = 39;
    //whole version file transfer for sam
    public static final int DC_SAM_WHOLE_VERSION_FILE_TRANSFER = 40;
    /**
     * Highest operation type code in the sequence that starts at DC_BACKUP_OPERATION.
     */
    public static final int DC_SAVEASFOLDER_SERVICE = 41;


    /**
     * Result states 0 to 4 for a device operation; 0 also equals SUCCESS, DCSUCCESS and
     * GUI_OPERATION_SUCCESS, so the same comparison against zero works for any of them.
     */
    public static final int DEVICE_OPERATION_SUCCESSFUL = 0;
    public static final int DEVICE_OPERATION_FAIL = 1;
    public static final int DEVICE_OPERATION_NORUN = 2;
    public static final int DEVICE_OPERATION_RUNNING = 3;
    public static final int DEVICE_OPERATION_PAUSE =4;
    /**
     * Integer.parseInt throws if the config value is null or not a decimal integer, which surfaces
     * as ExceptionInInitializerError and NoClassDefFoundError on later access; the char cast keeps
     * only the low 16 bits, so 65537 becomes 1 and -1 becomes 65535.
     */
    public static final char DC_SERVER_ID = (char)Integer.parseInt(ResourceManager.getInstance().getResString(
			"DCSERVER_PROCESS_ID", "config"));
	public static final char DC_INTERFACE_ID = 0xff;
	public static final int DC_MODULE_ID = 0x95;
	/**
	 * IDs are not unique across names: both task-manager IDs here are 0, and
	 * EXTERNAL_REQ_TASK_MGR_ID and DC_EXTERNAL_REQ_TASK_MGR_ID are both 3, so a receiver cannot
	 * tell them apart by value alone.
	 */
	public static final char DC_SERVER_TASKMGR_ID = 0;
	public static final char DC_INTERFACE_TASKMGR_ID = 0;	
	public static final char DC_SERVER_DEVICE_OPERATION_TASKMGR_ID = 4;
    public static final char DC_SERVER_DEVICE_OPERATION_TASK_ID = 1; 
    public static final char EXTERNAL_REQ_TASK_MGR_ID = 3;
    public static final char DC_EXTERNAL_REQ_TASK_MGR_ID = 3;
    public static final char ONLINE_BOARD_REQ_TASK_ID = 0;
    public static final char DC_SERVER_HANDSHAKE_TASK_ID = 2;
    public static final char DC_HANDSHAKE_TASKMGR_ID = 5;
    /**
     * 0x100 is 256 and 0xffff is 65535, the largest unsigned 16-bit port; the default 9800 and the
     * SSL port 9803 both fall inside this range.
     */
    public static final int MIN_PORT_NUMBER = 0x100;
    public static final int MAX_PORT_NUMBER = 0xffff;
    public static final int DEFAULT_PORT_NUMBER = 9800;
    public static final int SSL_PORT_NUMBER = 9803;
    //indications for search criterias
    public static final int SEARCH_ON_DEVICE_NAME = 0;
    public static final int SEARCH_ON_DEVICE_IPADDRESS = 1;
    public static final int DEFAULT_DEVICE_TYPE_ID = -1;
    public static final int DEFAULT_DEVICE_TYPE_VERSION_ID = -1;
    //indication of default search criterias
    public static final String SEARCH_DEFAULT_DEVICE_NAME = "ALL";

    public static final String SEARCH_DEFAULT_DEVICE_TYPE = "ALL";

    public static final String SEARCH_DEFAULT_DEVICE_TYPE_VERSION = "ALL";

    public static final String SEARCH_DEFAULT_DEVICE_IPADDRESS = "*.*.*.*";
    public static final String EMPTY_IPADRESS="   .   .   .   ";
    public static final String FILTER_DEFAULT_USER_NAME_CRITERIA = "ALL";
    public static final String FILTER_DEFAULT_CLIENT_IP_ADDRESS = "*.*.*.*";
    /* Needed for range checking the port values */
    public static final int LOG_FILTER_DIALOG_IP_ADDRESS_WILD_CHAR_FORMAT_ERROR = 81;
    public static final int LOG_FILTER_DIALOG_IP_ADDRESS_PORT_VALUE_ERROR =82;
    public static final int LOG_FILTER_DIALOG_IP_ADDRESS_PART_VALUE_ERROR =83;
    public static final int MAXIMUM_LOGIN_ATTEMPT = 3;
    //indication for Duplication of criterias for add server dialog
    public static final int DUPLICATE_SERVER_IPADDRESS = 1;
    public static final int DUPLICATE_SERVER_DESCRIPTION = 2;
    //indications for GUI operations
    public static final int GUI_OPERATION_SUCCESS = 0;
    //indications for FTP parameter configuration
    public static final int CONFIGURE_DEFAULT_FTP_PARA_FOR_DEVICE_TYPE = 1;
    public static final int CONFIGURE_FTP_PARA_FOR_DEVICE_SET = 2;
    public static final int CONFIGURE_FTP_PARA_FOR_DEVICE = 3;
    //indication of success
    public static final int SUCCESS = 0;
    //content type description file for load tasks
    public static final String LOAD_CONTENT_TYPE_FILE = "style/defaultstyle/conf/dc/taskcontenttype/loadcontenttype";
    //content type description file for backup tasks
    public static final String BACKUP_CONTENT_TYPE_FILE = "style/defaultstyle/conf/dc/taskcontenttype/backupcontenttype";
    //directory for storing the content type description
    public static final String LOAD_CONTENT_TYPE_DIR = "style/defaultstyle/conf/dc/taskcontenttype/loadcontenttype/";
    /**
     * The DIR paths end with a slash, unlike LOAD_CONTENT_TYPE_FILE and BACKUP_CONTENT_TYPE_FILE,
     * so a file name can be appended to them directly.
     */
    public static final String AUTOUPGRADE_CONTENT_TYPE_DIR = "style/defaultstyle/conf/dc/taskcontenttype/autoupgradecontenttype/";

    public static final String BACKUP_CONTENT_TYPE_DIR = "style/defaultstyle/conf/dc/taskcontenttype/backupcontenttype/";
    
    //default template item
    public static final String DEFAULT_TEMPLATE_ITEM = "DEFAULT_TEMPLATE_NAME";
    //default template index index
    public static final int DEFAULT_TEMPLATE_INDEX = 0;
    //default board item
    public static final String DEFAULT_BOARD_ITEM = "DEFAULT_TEMPLATE_NAME";
    //default Board index index
    public static final int DEFAULT_BOARD_INDEX = 0;
    /**
     * Plain string tokens; comparisons are case-sensitive, so code must match the value itself,
     * for example "NO_Recover_FILE_SELECTED", not the field name.
     */
    public static final String DC_DMS_DEVICES="DMS";
    public static final String NO_LOAD_FILE_SELECTED="NO_LOAD_FILE_SELECTED";
    public static final String NO_BACKUP_FILE_SELECTED="NO_BACKUP_FILE_SELECTED";
    public static final String NO_RECOVER_FILE_SELECTED="NO_Recover_FILE_SELECTED";
    public static final String FEW_BOARDS_NOT_FOND="FEW_BOARDS_NOT_FOUND";
    public static final String FEW_DEVICES_NOT_FOND="FEW_DEVICES_NOT_FOUND";
    /**
     * The values 1, 2 and 4 are distinct powers of two, so they can be OR-ed together, for example
     * SNMP_DEVICE | TELNET_DEVICE gives 5.
     */
    public static final int SNMP_DEVICE =1;
    public static final int MML_DEVICE =2;
    public static final int TELNET_DEVICE =4;
   
   // Defualt string of time
    public static final String DEFAULT_TIME_STRING ="  /  /       :  :  ";
    /**
     * Column indexes 0 to 6 of the device information table; reordering the table columns requires
     * changing these values together.
     */
    public static final int DEVICEINFOPAN_TABLE_DEVICEID = 0;
    public static final int DEVICEINFOPAN_TABLE_DEVICENAME = 1;
    public static final int DEVICEINFOPAN_TABLE_DEVICEIPADDRESS =2;
    public static final int DEVICEINFOPAN_TABLE_DEVICETYPE =3;
    public static final int DEVICEINFOPAN_TABLE_DEVICEVERSION =4;
	public static final int DEVICEINFOPAN_TABLE_DEVICEAREA =5;
	public static final int DEVICEINFOPAN_TABLE_DEVICESTATE =6;
    public static final int ROW_HEIGHT =21;
    public static final int DEV_TYPE_COL  = 0;        //the column represents device type in the table
    public static final int PROTOCOL_COL = 1;        //the column represents PROTOCOL type in the table
  //file transfer
    public static final String LOAD_DIR_SOL="/dcclient/load" ;// downlink can file to this folder in D area
    public static final String BACKUP_DIR_SOL="/dcclient/backup";// uplink can file to this folder in D area
    /**
     * The values read as sums of bits: 1, 2 and 4 mark FTP, SFTP and TFTP not running, while 8 and
     * 16 mark FTP and SFTP user or password errors; for example 14 is 8 + 4 + 2 and 21 is 16 + 4 +
     * 1.
     */
    public static final int FTP_NOTRUNNING = 1;
    public static final int SFTP_NOTRUNNING = 2;
    public static final int FTP_SFTP_NOTRUNNING = 3;
    public static final int TFTP_NOTRUNNING = 4;
    public static final int FTP_TFTP_NOTRUNNING = 5;
    public static final int SFTP_TFTP_NOTRUNNING = 6;
    public static final int FTP_SFTP_TFTP_NOTRUNNING = 7;
    public static final int FTP_SFTP_TFTP_RUNNING_FTP_USER_PASSWORD_ERROR = 8;
    public static final int SFTP_NOTRUNNING_FTP_TFTP_RUNNING_FTP_USER_PASSWORD_ERROR = 10;
    public static final int TFTP_NOTRUNNING_FTP_SFTP_RUNNING_FTP_USER_PASSWORD_ERROR = 12;
    public static final int TFTP_SFTP_NOTRUNNING_FTP_RUNNING_FTP_USER_PASSWORD_ERROR = 14;
    public static final int FTP_SFTP_TFTP_RUNNING_SFTP_USER_PASSWORD_ERROR = 16;
    public static final int FTP_NOTRUNNING_SFTP_TFTP_RUNNING_SFTP_USER_PASSWORD_ERROR = 17;
    public static final int TFTP_NOTRUNNING_FTP_SFTP_RUNNING_SFTP_USER_PASSWORD_ERROR = 20;
    public static final int FTP_TFTP_NOTRUNNING_FTP_SFTP_RUNNING_SFTP_USER_PASSWORD_ERROR = 21;
    public static final int FTP_SFTP_TFTP_RUNNING_FTP_SFTP_USER_PASSWORD_ERROR = 24;
    public static final int TFTP_NOTRUNNING_FTP_SFTP_RUNNING_FTP_SFTP_USER_PASSWORD_ERROR = 28;
    
    /**
     * 60 seconds times 1000 milliseconds.
     */
    public static final int MINUTE_IN_MILLISECOND = 60000;
    //files in the client 
    public static final int DC_CLIENT_BACKUP_FILES = 0;
	/**
	 * Selectors 0 to 10 for the category of file a client dialog works with.
	 */
	public static final int DC_CLIENT_LOAD_FILES = 1;
	public static final int DC_CLIENT_RECOVER_FILES = 2;
	public static final int DC_CLIENT_VIEW_FILES = 3;
	public static final int DC_CLIENT_COMPARE_FILES = 4;
	public static final int DC_CLIENT_COMPARE_NE_FILES = 5;
	public static final int DC_CLIENT_GET_FILE_FROM_SEVER = 6;
	public static final int DC_TOPO_VIEW_FILES = 7;
	public static final int DC_TOPO_COMPARE_FILES = 8;
	public static final int DC_CLIENT_SAM_FILES = 9;
	public static final int DC_CLIENT_SCRIPT_FILE = 10;
	/**
	 * A higher number names a higher priority: 10, 5 and 1.
	 */
	public static final int DC_HIGH_PRIORITY = 0x0a;
	public static final int DC_NORMAL_PRIORITY = 0x05;
	public static final int DC_LOW_PRIORITY = 0x01;
	public static final int DC_NMS_SERVER = 0;
	public static final int DC_NMS_CLIENT = 1;
	/**
	 * The Java literal "\\" is a single backslash character, and FILE_PATH_DOUBLE_SEPARATOR is two
	 * forward slashes.
	 */
	public static final String FILE_PATH_SEPARATOR = "/";
	public static final String FILE_PATH_DOUBLE_SEPARATOR = "//";
	public static final String FILE_PATH_SEPARATOR_ANOTHER = "\\";
	/**
	 * The escaped quote counts as one character; the set includes '.' and ',' but not '-', '_',
	 * '/', ':', '\' or space.
	 */
	public static final String SPECIAL_CHARACTERS ="`~!@#$%^&*()+=|\"';?>.<,";
	public static final String TEMP_LOAD_DIR = "temp_";
	   /** Value to indicate that the operation was succeeded **/
   public static final int DCSUCCESS = 0x0;

   /** Value to indicate that there is an automatic operation in progress **/
   public static final int DCAUTOMATICOPERATIONINPROGRESS = 989855797;

   /** Value to indicate that there is No devices found in EMF **/
   public static final int DCNODEVICEFOUNDINEMF = 989855772;

    /**
     * 0x100 is 256 and 0x101 is 257, so these codes stay apart from DC_BACKUP_OPERATION (1) and
     * DC_RECOVERY_OPERATION (2).
     */
    public static final int BACKUP_OPERATION = 0x100;

    public static final int RECOVER_OPERATION = 0x101;

	/**
	 * Regular expression in which \\? matches a literal question mark;
	 * "ui/dc/v2/nes/12/backup/s?ne_id=3;4" matches with group 1 "12" and group 2 "3;4", while a
	 * letter in either ID part fails the match.
	 */
	public static final String URLHEADER_BACKUP="ui/dc/v2/nes/([\\d]+)/backup/s\\?ne_id=([0-9;]+)";

	/**
	 * Same shape as URLHEADER_BACKUP, with restore in place of backup, so both patterns capture
	 * the same two groups.
	 */
	public static final String URLHEADER_RECOVER="ui/dc/v2/nes/([\\d]+)/restore/s\\?ne_id=([0-9;]+)";
	
    public static final String PRINT_RESOURCE = "com.huawei.dc.common.framework.utility.print.Res";
    
    /**
     * INT_TYPE and NUMERIC are both 1, so a check against either one accepts the other.
     */
    public static final int STRING_TYPE = 0;
    public static final int INT_TYPE = 1;
    public static final int NUMERIC = 1;
    public static final int LONG_TYPE =2;
    public static final int OPERATION_STATUS_TYPE =3;
    public static final int OPERATION_TYPE =4;
	public static final int SEND_FAIL = 103;
	/**
	 * Each flag is a distinct power of two, from 0x0001 to 0x4000, fifteen in all; masks combine
	 * with OR, for example TXT | CSV gives 0x0003, and (mask & FILE_TYPE_XML) != 0 tests for a
	 * single type.
	 */
	public static final int FILE_TYPE_TXT = 0x0001;
	public static final int FILE_TYPE_CSV = 0x0002;
	public static final int FILE_TYPE_HTML = 0x0004;
	public static final int FILE_TYPE_XLS = 0x0008;
	public static final int FILE_TYPE_LIC = 0x0010;
	public static final int FILE_TYPE_ZIP = 0x0020;
	public static final int FILE_TYPE_PKG = 0x0040;
	public static final int FILE_TYPE_CC  = 0x0080;
	public static final int FILE_TYPE_PAT = 0x0100;
	public static final int FILE_TYPE_LMA = 0x0200;
	public static final int FILE_TYPE_BIN = 0x0400;
    public static final int FILE_TYPE_PACKET = 0x0800;
    public static final int FILE_TYPE_INI = 0x1000;
    public static final int FILE_TYPE_XML = 0x2000;
    public static final int FILE_TYPE_PPK = 0x4000;
    
    public static final String CONSTANTS_GUI = "b645AC856CA9F6F4B912F34B5485969D";

    /**
     * Invalid Password.
     */
    public static final int DCPASSWORDINCORRECT = 989855775;

}
