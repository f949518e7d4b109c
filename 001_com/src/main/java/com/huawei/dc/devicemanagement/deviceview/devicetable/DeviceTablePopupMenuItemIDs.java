package com.huawei.dc.devicemanagement.deviceview.devicetable;

/**
 * DeviceTablePopupMenuItemIDs Description: This interface is used to get the
 * Popup Menu's item identifiers.
 */
public interface DeviceTablePopupMenuItemIDs
{
    
    //
    // Declared so that the interface does not hold constants only (FindBugs).
    //
    void eludeFindBugs();

    /** Identifier for the Save table item */
    public static final String SAVE_OPERATION = "Save"; //$NON-NLS-1$

    /** Identifier for the Delete table item */
    public static final String DELETE_MEMORY = "deleteMemory"; //$NON-NLS-1$

    /** Identifier for the Backup table item */
    public static final String BACKUP_OPERATION = "Backup"; //$NON-NLS-1$

    /** Identifier for the Recover table item */
    public static final String RECOVER_OPERATION = "Recover"; //$NON-NLS-1$
    
    /** Identifier for the Cancel table item */
    public static final String CANCEL_OPERATION = "Cancel"; //$NON-NLS-1$

    /** Identifier for the Get Version table item */
    public static final String GET_VERSION = "GetVersion"; //$NON-NLS-1$

    /** Identifier for the Get Patch table item */
    public static final String GET_PATCH = "GetPatch"; //$NON-NLS-1$

    /** Identifier for the patch rollback table item */
    public static final String ROLLBACK_PATCH = "RollbackPatch"; //$NON-NLS-1$

    /** Identifier for the Add Devices item */
    public static final String ADD_DEVICES = "AddDevices"; //$NON-NLS-1$

    /** Identifier for the Add Offline Devices item */
    public static final String ADD_OFF_LINE_DEVICES = "AddOffLineDevices"; //$NON-NLS-1$

    /** Identifier for the Search Device item */
    public static final String SEARCH_DEVICE = "SearchDevice"; //$NON-NLS-1$

    /** Identifier for the Edit Properties Devices item */
    public static final String MODIFY_DEVICE = "ModifyDevice"; //$NON-NLS-1$

    /** Identifier for the Delete Devices item */
    public static final String DELETE_DEVICES = "DeleteDevices"; //$NON-NLS-1$
    
    /** Identifier for the OSPF State set item */
    public static final String SET_OSPF_STATUS_OPERATION = "setOSPFStatus";//$NON-NLS-1$
    
     /** Identifier for the CAM set item */
    public static final String SET_CAM_STATUS_OPERATION = "setCam";//$NON-NLS-1$
    
    /** Identifier for the import Devices item */
    public static final String IMPORT_DEVICES = "ImportDevices"; //$NON-NLS-1$

    /** Identifier for the Set SNMP Devices item */
    public static final String SET_SNMP = "SetSNMP"; //$NON-NLS-1$
    
    /** Identifier for the DELETE SNMP Devices item */
    public static final String DELETE_SNMP = "DeleteSNMP"; //$NON-NLS-1$

    /** Identifier for the Export Devices item */
    public static final String EXPORT_DEVICES = "ExportDevices"; //$NON-NLS-1$

    /** Identifier for the Export Template devices item */
    public static final String EXPORT_DEVICES_TEMPLATE = "ExportDevicesTemplate"; //$NON-NLS-1$

    /** Identifier for the Seperator */
    public static final String SEPARATOR_0 = "Seperator0"; //$NON-NLS-1$

    /** Identifier for the Seperator */
    public static final String SEPARATOR_1 = "Seperator1"; //$NON-NLS-1$
    
    /** Identifier for the Seperator */
    public static final String SEPARATOR_5 = "Seperator5"; //$NON-NLS-1$        
    
    /** Identifier for the Seperator */
    public static final String SEPARATOR_6 = "Seperator6"; //$NON-NLS-1$
    
    /** Identifier for the Seperator */
    public static final String SEPARATOR_7 = "Seperator7"; //$NON-NLS-1$        
    
    /** Identifier for the Separator*/
    public static final String SEPARATOR_8 = "Seperator8"; //$NON-NLS-1$        
    
    /** Identifier for the Separator*/
    public static final String SEPARATOR_9 = "Seperator9"; //$NON-NLS-1$ 
    
    /** Identifier for the Separator*/
    public static final String SEPARATOR_10 = "Seperator10"; //$NON-NLS-1$ 
    
       
    /** Identifier for the Seperator */
    public static final String SEPARATOR_11 = "Seperator11"; //$NON-NLS-1$
    
    /** Identifier for the Software Statistics item */
    public static final String SOFTWARE_STATISTICS = "SoftwareStatistics"; //$NON-NLS-1$

    /** Identifier for the Device Management */
    public static final String DEVICE_MANAGEMENT = "DeviceManagement"; //$NON-NLS-1$
    
    /** Identifier for the Delete the configuration database */
    public static final String DELETE_DATABASE = "DeleteDatabase"; //$NON-NLS-1$
    
    /** Identifier for the Initialize the configuration database */
    public static final String INITIALIZE_DATABASE = "InitializeDataBase"; //$NON-NLS-1$
    
    /** Identifier for the Rollback database to version */
    public static final String ROLLBACK_DATABASE = "Rollbackdatabase"; //$NON-NLS-1$
    
    /** Identifier for the Activation a file as a configuration database */
    public static final String ACTIVATE_DATABASE = "ActivationDataBase"; //$NON-NLS-1$
    
    /** Identifier for the configuration database */
    public static final String DATABASE_OPERATION = "DatabaseOperation"; //$NON-NLS-1$
    
    
    /** Identifier for the Auto Load Policy. */
    public static final String SET_AUTO_LOAD_POLICY = "AutoLoad"; //$NON-NLS-1$

  /**
   * Identifier for the Print item. Like every entry here it is a plain string constant. Separator
   * entries differ only by their numeric suffix, so a new entry needs a value not already used in
   * this interface.
   */
  public static final String PRIN_MENU = "Print"; //$NON-NLS-1$
  
  /** Identifier for Save as Backup Files of Multiple Devices*/
  public static final String SAVE_AS_BACKUP_FILES_OF_MULTIPLE_DEVICES = "SaveAsBackupFiles";//$NON-NLS-1$

  /** Identifier for the Seperator */
  public static final String SEPARATOR_4 = "Seperator4"; //$NON-NLS-1$

  /** Identifier for the Rollback Software item **/
  public static final String ROLLBACK_SOFTWARE = "RollbackSoftware";//$NON-NLS-1$


  /** Identifier for the Copy Database */
  public static final String COPY_DATABASE = "CopyDataBase"; //$NON-NLS-1$
  
  /** Identifier for the telnetTerminal */
  public static final String TELNET_TERMINAL = "telnetTerminal";
}
