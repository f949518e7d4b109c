package com.huawei.dc.devicemanagement.model.xmlconfig;

/**
 * <br>
 * Xml constants
 * 
 */
public interface IXMLConfigConstants 
{ 

    /**
     * findbugs eludeFindBugs
     */
    void eludeFindBugs();
    /** Content type param name in configuration file.*/
    public static final String CONTENT_TYPE_PARAM = "ContentType";
    
    /** Startup type param name in configuration file.*/
    public static final String STARTUP_TYPE_PARAM = "StartupType";

    /** Downgrade type param name in configuration file.*/
    public static final String DOWNGRADE_TYPE_PARAM = "DowngradeType";
    
    /** Packet customized param name in configuration file.*/
    public static final String PACKET_CUSTOMIZED_PARAM = "PacketCustomized";
    
    /**Default update tool param name in configuration file.*/
    public static final String DEFAULT_UPDATE_TOOL_PARAM = "DefaultUpdateTool";
    
    /**user defined update tools param name in configuration file*/
    public static final String USER_DEFINED_UPDATE_TOOLS_PARAM = "UserDefinedUpdateTool";
    
    /** Backup to client param name in configuration file.*/
    public static final String BACKUP_TO_CLIENT_PARAM = "BackupToClient";
    
    /** Backup to external FTP param name in configuration file.*/
    public static final String BACKUP_TO_EXTERNAL_FTP_PARAM = "BackupToExternalFTP";
    
    /** Save before backup param name in configuration file.*/
    public static final String SAVE_BEFORE_BACKUP_PARAM = "SaveBeforeBackup";
    
    /** Board param name in recover configuration file.*/
    public static final String RECOVER_BOARD_PARAM = "Board";
    
    /** File name param name in recover configuration file.*/
    public static final String RECOVER_FILE_NAME_PARAM = "FileName";
    
    /** Activate param name in recover configuration file.*/
    public static final String RECOVER_ACTIVATE_PARAM = "Activate";
    
    /** Deliver to board at reboot param name in recover configuration file.*/
    public static final String RECOVER_DELIVER_TO_BOARD_REBOOT_PARAM = "DeliverToBoardReboot";
    
    /** Recover from client param name in recover configuration file.*/
    public static final String RECOVER_FROM_CLIENT_PARAM = "RecoverFromClient";
    
    /** Recover from external FTP param name in recover configuration file.*/
    public static final String RECOVER_FROM_EXTERNAL_FTP_PARAM = "RecoverFromExternalFTP";
    
    /** Recover Content type param name in activation configuration file.*/
    public static final String RECOVER_CONTENT_TYPE_PARAM = "ContentType";
    
    /** Activation time param name in activation configuration file.*/
    public static final String ACTIVATATION_TIME_PARAM = "ActivationTime";
    
    /** delay reboot time param name in activation configuration file.*/
    public static final String ACTIVATATION_DELAY_REBOOT_PARAM = "DelayReboot";
    
    /**DATA_FILE Activation Type param name in activation configuration file.*/
    public static final String ACTIVATATION_TYPE_DATA_FILE_PARAM = "ActivateContentTypeDATAFILE";
    
    /**CONFIG_FILE Activation Type param name in activation configuration file.*/
    public static final String ACTIVATATION_TYPE_CONFIG_FILE_PARAM = "ActivateContentTypeCONFIGURATIONFILE";

    /** Activation Type param name in activation configuration file.*/
    public static final String ACTIVATATION_TYPE_PARAM = "ActivationType";
    
    /** Activation mode name in activation configuration file.*/
    public static final String ACTIVATATION_MODE_PARAM = "ActivationMode";
    
    /** Get default record group-param name in activation configuration file.*/
    public static final String DEFAULT_GRP_ACTIVATATION_PARAM = "GetDefaultActivationGroup";     
    
    /** Target version param name in upgrade feasibility configuration file. */
    public static final String UPGRADE_FEASIBILITY_TARGET_VERSION_PARAM = "TargetVersion";
    
    /** Target file list param name in upgrade feasibility configuration file. */
    public static final String UPGRADE_FEASIBILITY_FILE_LIST_PARAM = "FileList";
    
    /** Sequencial activating mode in activation configuration file. */
    public static final String ACTIVATATION_MODE_SEQ = "SequencialActivation";
    
    /** parallel activating mode in activation configuration file. */
    public static final String ACTIVATATION_MODE_PARALLEL = "ParallelActivation";
    
    /** group activating mode in activation configuration file. */
    public static final String ACTIVATATION_MODE_GROUP = "GroupActivation";
    
    /** virtual operation mode in activation configuration file. */
    public static final String ACTIVATATION_MODE_VIRTUAL = "VirtualOperation";
    
    /** Immediate reboot in activation configuration file. */
    public static final String ACTIVATATION_TYPE_IMMEDIATE_REBOOT = "ImmediateReboot";
    
    /** Delay reboot in activation configuration file. */
    public static final String ACTIVATATION_TYPE_DELAY_REBOOT_REBOOT = "DelayReboot";

    /** Scheduled reboot in activation configuration file. */
    public static final String ACTIVATATION_TYPE_SCHEDULED_REBOOT = "ScheduledReboot";
    
    /** WOSI Activation type name in activation configuration file. */
    public static final String ACTIVATATION_TYPE_WOSI = "ISSU";
    
    /** WSI Activation tpe name in activation configuration file. */
    public static final String ACTIVATATION_TYPE_WSI = "OSSU";
       
    /** manual reboot in activation configuration file. */
    public static final String ACTIVATATION_TYPE_MANUAL_REBOOT = "ManualReboot";
    
    /** FileType data file in activation configuration file. */
    public static final String FILE_TYPE_DATA_FILE = "DATAFILE";
    
    /** FileType Config file in activation configuration file. */
    public static final String FILE_TYPE_CONFIG_FILE = "CONFIGURATIONFILE";
    
    /** FileType Running Config file in activation configuration file. */
    public static final String FILE_TYPE_RUNNING_CONFIG_FILE = "RUNNINGCONF";

    /**
     * File type name for simulation files, in the same group as DATAFILE, CONFIGURATIONFILE and
     * RUNNINGCONF above. As an interface field it is implicitly public, static and final. A String
     * compile-time constant is copied into every class that reads it, so a changed value only
     * takes effect in callers that are recompiled.
     */
    public static final String FILE_TYPE_SIMULATION = "SIMULATION";
    
    /**
     * File type name for package files. The value is case-sensitive text, so any change of
     * spelling or case makes it a different file type name from the one written in existing
     * configuration files. Like the other constants here, a new value reaches only callers that
     * are recompiled.
     */
    public static final String FILE_TYPE_PACKAGE = "PACKAGE";
    
    /**No need to reboot in activation configuration file.*/
    public static final Object ACTIVATE_NO_REBOOT = "NoReboot";
    
    /**Activate with service board param name in load file configuration file.*/
    public static final String ACTIVATE_WITH_SERVICE_BOARDS = "ActivationWithServiceBoards";

    /**Select device level load files in load file configuration file.*/
    public static final String SELECT_DEVICE_LEVEL_LOAD_FILES = "SelectFileForEachDevice";

    
    /** "ContentTypeName" indicated the programs type.*/
    public static final String CONTENT_TYPE_ID_PROGRAM = "PROGRAM";

    /** "ContentTypeName" indicated the patch type.*/
    public static final String CONTENT_TYPE_ID_PATCH = "PATCH";

    /** "ContentTypeName" indicated the paf type.*/
    public static final String CONTENT_TYPE_ID_PAF = "PAF";
    
    /**Content Type ID : LICENSE.*/
    public static final String CONTENT_TYPE_ID_LICENSE = "LICENSE";

    /**
     * Content type ID for database update files, in the same family as PROGRAM, PATCH, PAF and
     * LICENSE. Each content type ID must stay distinct from the others and from "ALL", which
     * CONTENT_TYPE_ID_UNKNOW uses to stand for an undetermined content type.
     */
    public static final String CONTENT_TYPE_ID_DBUPDATE = "DBUPDATE";

    /**
     * Content type ID for packet files. It is a separate ID from PACKETTOOL, declared next, and
     * from PACKET_CUSTOMIZED_PARAM, which names a parameter rather than a content type. Only the
     * full string tells the IDs apart.
     */
    public static final String CONTENT_TYPE_ID_PACKETFILE = "PACKETFILE";

    /**Content Type ID : PACKETTOOL.*/
    public static final String CONTENT_TYPE_ID_PACKETTOOL = "PACKETTOOL";

    /**Content Type ID : ALL.*/
    public static final String CONTENT_TYPE_ID_UNKNOW = "ALL";
        
    /** TRAP trigger backup policy in configuration. */
    public static final String TRAP_TRIGGER_BACKUP_POLICY = "TrapTriggerBackup";
    
    /** TRAP trigger backup for DTAGS policy in configuration. */
    public static final String TRAP_TRIGGER_BACKUP_FOR_DTAGS_POLICY = "TrapTriggerBackupForDTAGS";

    /**NMS trigger backup policy in configuration. */
    public static final String NMS_TRIGGER_BACKUP_POLICY = "NMSTriggerBackup";
    
    /** Hyperlink keyword in curdevicemenu.xml */
    public static final String HYPERLINK_KEY = "hyperlink";

    /** Get main board . */
    public static final String GET_MAIN_BOARD_TYPE = "GetMainBoardType";
    
}
