/*
 * Maps operation and patch-state names to integer ids and back, through one lazily built shared
 * store. The constructor fills two maps in step. The instance string-to-int map serves
 * getOperationId, and insertPatchStateIds adds six patch-state names to it. The static
 * int-to-string map serves getOperationStrId and holds operations only. getInstance creates the
 * store once and registers it with DCObjectDestructor as an IDCObjectDeallocator. setToNULL clears
 * the string map and drops the singleton, so the next getInstance builds and registers a fresh
 * store. Lookups return -1 for unknown names and the decimal text of an id for unknown ids.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.HashMap;

public class OperationIdStore implements IDCObjectDeallocator
{

    /**
     * Name-to-id lookup, built in the constructor and set to null by setToNULL, so a store must
     * not be queried by name after teardown. It holds both operation names and patch-state names.
     */
    private HashMap<String, Integer> m_oOperationStringToIntMap = null;

    /**
     * The shared store, created only inside getInstance and reset to null by setToNULL.
     */
    private static OperationIdStore m_oOperationIdStore = null;
    
    /**
     * Operation names used as keys of both maps; lookups are exact and case-sensitive.
     */
    public static final String DEACTIVATE_PATCH      = "DeactivatePatch";
    public static final String DELETE_PATCH          = "DeletePatch";
    public static final String CONFIRM_PATCH         = "ConfirmPatch";
    public static final String ACTIVATE_PATCH        = "ActivatePatch";
    public static final String LOAD_PATCH            = "LoadPatch";
    
    public static final String ACTIVATE_SOFTWARE     = "ActivateSoftware";
    public static final String LOAD_DATA             = "LoadData";
    public static final String LOAD_SOFTWARE         = "LoadSoftware";
    public static final String UPDATE_DATA           = "UpdateData";
    public static final String PRE_CHECK             = "PreCheck";
    public static final String POST_CHECK             = "PostCheck";
    
    public static final String ISSU_CHECK            = "ISSUCheck";
    public static final String RECOVER               = "Recover";
    public static final String CAM               = "Cam";
    public static final String BACKUP                = "Backup";
    public static final String SAVE                  = "Save";
    public static final String DISPENSE              = "Dispense";
    public static final String COMMIT                = "Commit";
    public static final String ACTIVATIONDATABASE    = "ActivationDataBase";
    public static final String GET_BOARD_VERSION     = "GetBoardVersion";
    public static final String GET_VERSION           = "GetVersion";
    public static final String ROLL_BACK_PATCH       = "RollbackPatch";
    public static final String IMPORT_SAM_FILE       = "ImportSoftwareForSAM";
    
    /**
     * Patch-state names are registered only in the name-to-id map, by insertPatchStateIds.
     */
    public static final String PATCH_DEACTIVATED     = "Deactivated";
    
    public static final String PATCH_ACTIVATED       = "Activated";
    
    public static final String PATCH_RUNNING         = "Running";
    
    public static final String PATCH_TO_BE_ACTIVATED = "ToBeActivated";
    public static final String PATCH_TO_BE_RUNNING   = "ToBeRunning";

    public static final String IMPORT_WHOLE_VERSION  = "ImportWholeVersion";

    /**
     * Registered both ways with id 26, like an operation.
     */
    public static final String SAM_CONTENT_TYPE_ID   = "SAM";

    public static final String PATCH__TO_BE_DELETED  = "ToBeDeleted";
    public static final String ROLLBACK               = "Rollback";

    public static final String SET_WORK_MODE         = "SetWorkMode";
    
    public static final String BREAK_PACKET         = "BreakPacket";

    public static final String SET_AUTO_LOAD         = "AutoLoad";

    public static final String MAKE_TYPICAL_PACKET   = "MakeTypicalPacket";
    
    public static final String CHECK_UPGRADE_FEASIBILITY   = "CheckFeasibility";
    public static final String DELETE_DATABASE = "DeleteDatabase";
    public static final String CONFIG_CHANGE_BACKUP_POLICY = "ConfigChangeBackupPolicy";
    public static final String PREPARE_UPGRADE             = "PrepareUpgrade";
    public static final String POST_UPGRADE                = "PostUpgrade";
    public static final String DELETE_NE_FILE              = "DeleteNEFile";
    public static final String MANUAL_ACTIVATE         = "ManualActivate";
    public static final String UNLOAD_PATCH = "UnloadPatch";
    public static final String UPGRADE_PATCH = "UpgradePatch";

    /**
     * Patch-state ids 1 to 6 share their values with DEVICE_OPERATION_SAVE through
     * DEVICE_OPERATION_LOAD_SOFTWARE. Because the states are kept out of the id-to-name map,
     * getOperationStrId(1) returns "Save", never "Deactivated".
     */
    public static final int PATCH_STATE_DEACTIVATED     = 1;
    public static final int PATCH_STATE_ACTIVATED       = 2;

    public static final int PATCH__STATE_RUNNING        = 3;

    public static final int PATCH_STATE_TO_BE_ACTIVATED = 4;

    public static final int PATCH_STATE_TO_BE_RUNNING   = 5;

    public static final int PATCH_STATE_TO_BE_DELETED   = 6;

    /**
     * Operation ids paired with the names above; the constructor registers each pairing in both
     * directions.
     */
    public static final int DEVICE_OPERATION_SAVE = 1;

    public static final int DEVICE_OPERATION_BACKUP = 2;

    public static final int DEVICE_OPERATION_RECOVER = 3;
    public static final int DEVICE_OPERATION_PRECHECK = 4;

    public static final int DEVICE_OPERATION_UPDATE_DATA = 5;

    public static final int DEVICE_OPERATION_LOAD_SOFTWARE = 6;

    public static final int DEVICE_OPERATION_LOAD_DATA = 7;

    public static final int DEVICE_OPERATION_ACTIVATE = 8;

    public static final int DEVICE_OPERATION_LOAD_PATCH = 9;

    public static final int DEVICE_OPERATION_ACTIVATE_PATCH = 10;

    public static final int DEVICE_OPERATION_CONFIRM_PATCH = 11;

    public static final int CONFIG_CHANGE_BACKUP_OPERATION = 12;

    public static final int OTHER_OPERATION_GET_BOARD_VERSION = 13;

    public static final int DEVICE_OPERATION_DEACTIVATE_PATCH = 14;

    public static final int DEVICE_OPERATION_DELETE_PATCH = 15;
    
    public static final int DEVICE_OPERATION_POSTCHECK = 16;
    
    public static final int OTHER_OPERATION_ROLL_BACK_PATCH = 17;

    public static final int OTHER_OPERATION_DISPENSE = 18;

    public static final int OTHER_OPERATION_COMMIT = 19;
    public static final int DEVICE_OPERATION_ACTIVATION_DATABASE  = 20;
    
    public static final int DEVICE_OPERATION_ROLLBACK = 21;

    public static final int DEVICE_OPERATION_SET_WORK_MODE = 22;
    
    /**
     * Shares the value 23 with SAM_IMPORT_FILE_CONTYPE; see the reverse mapping note in the
     * constructor.
     */
    public static final int BREAK_PACKET_OPERATION      = 23;

    public static final int SET_AUTO_LOAD_OPERATION         = 24;

    public static final int SAM_IMPORT_WHOLE_VERSION = 25;
    public static final int SAM_CONTENT_TYPE = 26;

    public static final int MAKE_TYPICAL_PACKET_OPERATION = 27;

    /**
     * Same value as BREAK_PACKET_OPERATION. By name, "BreakPacket" and "ImportSoftwareForSAM" both
     * give 23, but the id maps back to only one of them.
     */
    public static final int SAM_IMPORT_FILE_CONTYPE = 23;

    public static final int CHECK_UPGRADE_FEASIBILITY_OPERATION = 28;
    
    public static final int DEVICE_OPERATION_DELETE_DATABASE = 30;
    
    public static final int CHECK_OPERATION_ISSU_CHECK = 29;
    public static final int DEVICE_OPERATION_PREPARE_UPGRADE = 32;
    public static final int DEVICE_OPERATION_POST_UPGRADE = 33;
    public static final int DEVICE_OPERATION_CAM = 34;
    public static final int DEVICE_OPERATION_DELETE_NE_FILE = 41;
    public static final int BOARD_OPERATION_MANUAL_ACTIVATE = 42;
    public static final int DEVICE_OPERATION_QUERY_PATCH_DETAIL = 43;
    public static final int DEVICE_OPERATION_UNLOAD_PATCH = 44;
    public static final int DEVICE_OPERATION_UPGRADE_PATCH = 45;
    public static final int OTHER_OPERATION_GET_VERSION = 46;
    /**
     * Static, yet created anew by each constructor run. A store built after setToNULL therefore
     * replaces it, and setToNULL leaves it filled. getOperationStrId needs getInstance to have run
     * at least once, since this map starts as null.
     */
    private static HashMap<Integer, String> m_oOperationIDToStringMap = null;

    private OperationIdStore()
    {
        // The capacity of 20 is only a starting size; the name map ends up with more than 40
        // entries and grows as needed.
        m_oOperationStringToIntMap = new HashMap<String, Integer>(20);
        m_oOperationIDToStringMap = new HashMap<Integer,String>();        
        
        // Each operation is put into both maps so that the two lookups invert each other, for
        // example "SetWorkMode" to 22 and 22 to "SetWorkMode".
        m_oOperationStringToIntMap.put(SET_WORK_MODE,
                DEVICE_OPERATION_SET_WORK_MODE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_SET_WORK_MODE,
        							  SET_WORK_MODE );
        
        m_oOperationStringToIntMap.put(SAVE, DEVICE_OPERATION_SAVE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_SAVE, SAVE);

        m_oOperationStringToIntMap.put(BACKUP, DEVICE_OPERATION_BACKUP);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_BACKUP, BACKUP );
        
        m_oOperationStringToIntMap.put(RECOVER, DEVICE_OPERATION_RECOVER);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_RECOVER, RECOVER);
        
        m_oOperationStringToIntMap.put(PRE_CHECK, DEVICE_OPERATION_PRECHECK);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_PRECHECK, PRE_CHECK);

        m_oOperationStringToIntMap.put(POST_CHECK, DEVICE_OPERATION_POSTCHECK);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_POSTCHECK, POST_CHECK);

        m_oOperationStringToIntMap.put(UPDATE_DATA,
                DEVICE_OPERATION_UPDATE_DATA);        
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_UPDATE_DATA,
									  UPDATE_DATA);

        m_oOperationStringToIntMap.put(ROLLBACK, DEVICE_OPERATION_ROLLBACK);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_ROLLBACK, ROLLBACK);
        
        m_oOperationStringToIntMap.put(LOAD_SOFTWARE,
                DEVICE_OPERATION_LOAD_SOFTWARE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_LOAD_SOFTWARE,
				  					  LOAD_SOFTWARE);

        m_oOperationStringToIntMap.put(LOAD_DATA, DEVICE_OPERATION_LOAD_DATA);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_LOAD_DATA, LOAD_DATA);
        
        m_oOperationStringToIntMap.put(ACTIVATE_SOFTWARE,
                DEVICE_OPERATION_ACTIVATE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_ACTIVATE,
        		ACTIVATE_SOFTWARE);
        
        m_oOperationStringToIntMap.put(LOAD_PATCH,
                DEVICE_OPERATION_LOAD_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_LOAD_PATCH,
        		LOAD_PATCH);

        m_oOperationStringToIntMap.put(ACTIVATE_PATCH,
                DEVICE_OPERATION_ACTIVATE_PATCH);        
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_ACTIVATE_PATCH,
        							 ACTIVATE_PATCH);

        m_oOperationStringToIntMap.put(CONFIRM_PATCH,
                DEVICE_OPERATION_CONFIRM_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_CONFIRM_PATCH,
				 					  CONFIRM_PATCH);
        
        m_oOperationStringToIntMap.put(DEACTIVATE_PATCH,
                DEVICE_OPERATION_DEACTIVATE_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_DEACTIVATE_PATCH,
				 					  DEACTIVATE_PATCH);

        m_oOperationStringToIntMap.put(DELETE_PATCH,
                DEVICE_OPERATION_DELETE_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_DELETE_PATCH,
        					 		  DELETE_PATCH);
        // Patch states go in here, between the operation pairs, and touch only the name map; their
        // ids would clash with operation ids in the reverse map.
        insertPatchStateIds();
        m_oOperationStringToIntMap.put(GET_BOARD_VERSION,
                OTHER_OPERATION_GET_BOARD_VERSION);
        m_oOperationIDToStringMap.put(OTHER_OPERATION_GET_BOARD_VERSION,
				  					  GET_BOARD_VERSION);
        
        m_oOperationStringToIntMap.put(DISPENSE, OTHER_OPERATION_DISPENSE);
        m_oOperationIDToStringMap.put(OTHER_OPERATION_DISPENSE, DISPENSE);
        
        m_oOperationStringToIntMap.put(COMMIT, OTHER_OPERATION_COMMIT);
        m_oOperationIDToStringMap.put(OTHER_OPERATION_COMMIT, COMMIT);
        
        m_oOperationStringToIntMap.put(ACTIVATIONDATABASE,
                DEVICE_OPERATION_ACTIVATION_DATABASE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_ACTIVATION_DATABASE,
									ACTIVATIONDATABASE);
        
        m_oOperationStringToIntMap.put(BREAK_PACKET,
                BREAK_PACKET_OPERATION);
        // Id 23 briefly maps to "BreakPacket" here; the IMPORT_SAM_FILE entry below overwrites it.
        m_oOperationIDToStringMap.put(BREAK_PACKET_OPERATION,
									BREAK_PACKET);
        
        m_oOperationStringToIntMap.put(SET_AUTO_LOAD,
                SET_AUTO_LOAD_OPERATION);
        m_oOperationIDToStringMap.put(SET_AUTO_LOAD_OPERATION,
									SET_AUTO_LOAD);
        
        m_oOperationStringToIntMap.put(IMPORT_WHOLE_VERSION,
                SAM_IMPORT_WHOLE_VERSION);
        m_oOperationIDToStringMap.put(SAM_IMPORT_WHOLE_VERSION,
									IMPORT_WHOLE_VERSION);
        
        m_oOperationStringToIntMap.put(SAM_CONTENT_TYPE_ID,
                SAM_CONTENT_TYPE);
        m_oOperationIDToStringMap.put(SAM_CONTENT_TYPE,
									SAM_CONTENT_TYPE_ID);        
        m_oOperationStringToIntMap.put(MAKE_TYPICAL_PACKET,
                MAKE_TYPICAL_PACKET_OPERATION);
        m_oOperationIDToStringMap.put(MAKE_TYPICAL_PACKET_OPERATION,
									MAKE_TYPICAL_PACKET);
        m_oOperationStringToIntMap.put(IMPORT_SAM_FILE,
                SAM_IMPORT_FILE_CONTYPE);
        // This put replaces the earlier value for key 23, so getOperationStrId(23) returns
        // "ImportSoftwareForSAM". Moving this pair above the BREAK_PACKET pair would make it
        // return "BreakPacket" instead.
        m_oOperationIDToStringMap.put(SAM_IMPORT_FILE_CONTYPE,
									IMPORT_SAM_FILE);
        m_oOperationStringToIntMap.put(CHECK_UPGRADE_FEASIBILITY,
                CHECK_UPGRADE_FEASIBILITY_OPERATION);
        m_oOperationIDToStringMap.put(CHECK_UPGRADE_FEASIBILITY_OPERATION,
									CHECK_UPGRADE_FEASIBILITY);

        m_oOperationStringToIntMap.put(DELETE_DATABASE,DEVICE_OPERATION_DELETE_DATABASE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_DELETE_DATABASE,DELETE_DATABASE);
        
        // The reverse entry comes first here; the order has no effect because the two maps are
        // independent.
        m_oOperationIDToStringMap.put(CHECK_OPERATION_ISSU_CHECK,ISSU_CHECK);
        m_oOperationStringToIntMap.put(ISSU_CHECK,CHECK_OPERATION_ISSU_CHECK);
        
        m_oOperationStringToIntMap.put(CONFIG_CHANGE_BACKUP_POLICY,
                CONFIG_CHANGE_BACKUP_OPERATION);
        m_oOperationIDToStringMap.put(CONFIG_CHANGE_BACKUP_OPERATION,
									CONFIG_CHANGE_BACKUP_POLICY);
        
        m_oOperationStringToIntMap.put(PREPARE_UPGRADE,DEVICE_OPERATION_PREPARE_UPGRADE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_PREPARE_UPGRADE,PREPARE_UPGRADE);

        m_oOperationStringToIntMap.put(POST_UPGRADE,DEVICE_OPERATION_POST_UPGRADE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_POST_UPGRADE,POST_UPGRADE);
        
        m_oOperationStringToIntMap.put(DELETE_NE_FILE,DEVICE_OPERATION_DELETE_NE_FILE);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_DELETE_NE_FILE,DELETE_NE_FILE);
        
        m_oOperationStringToIntMap.put(MANUAL_ACTIVATE,BOARD_OPERATION_MANUAL_ACTIVATE);
        m_oOperationIDToStringMap.put(BOARD_OPERATION_MANUAL_ACTIVATE,MANUAL_ACTIVATE);

        m_oOperationStringToIntMap.put(UNLOAD_PATCH,DEVICE_OPERATION_UNLOAD_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_UNLOAD_PATCH,UNLOAD_PATCH);
        m_oOperationStringToIntMap.put(UPGRADE_PATCH,DEVICE_OPERATION_UPGRADE_PATCH);
        m_oOperationIDToStringMap.put(DEVICE_OPERATION_UPGRADE_PATCH,UPGRADE_PATCH);
        m_oOperationStringToIntMap.put(GET_VERSION, OTHER_OPERATION_GET_VERSION);
        m_oOperationIDToStringMap.put(OTHER_OPERATION_GET_VERSION, GET_VERSION);
        
        
    }

    /**
     * State names such as "Running" or "ToBeDeleted" differ from every operation name, so they add
     * keys without overwriting operations. They are resolved through getOperationId, for example
     * "Running" to 3.
     */
    private void insertPatchStateIds()
    {
        m_oOperationStringToIntMap.put(PATCH_DEACTIVATED, PATCH_STATE_DEACTIVATED);
        m_oOperationStringToIntMap.put(PATCH_ACTIVATED, PATCH_STATE_ACTIVATED);
        m_oOperationStringToIntMap.put(PATCH_RUNNING, PATCH__STATE_RUNNING);
        m_oOperationStringToIntMap.put(PATCH_TO_BE_ACTIVATED, PATCH_STATE_TO_BE_ACTIVATED);
        m_oOperationStringToIntMap.put(PATCH_TO_BE_RUNNING, PATCH_STATE_TO_BE_RUNNING);
        m_oOperationStringToIntMap.put(PATCH__TO_BE_DELETED, PATCH_STATE_TO_BE_DELETED);
    }

    /**
     * Resolves a name through the instance map. For example, "LoadPatch" gives 9, "ToBeActivated"
     * gives 4, and "loadpatch", an unknown name or null gives -1, since no null key is ever
     * stored.
     */
    public int getOperationId(String strOperationStringId)
    {
        int iOperationId = -1;

        // The result is kept boxed until it is checked for null, so a missing key does not trigger
        // an unboxing exception.
        Integer operationId = (m_oOperationStringToIntMap.get(strOperationStringId));
        if (null != operationId)  {
                iOperationId = operationId ;
        }

        return iOperationId;
    }

    /**
     * Teardown hook; it empties and releases the name map but leaves the static id map in place.
     */
    @Override
    public void setToNULL()
    {
        if (null != m_oOperationStringToIntMap)
        {
            m_oOperationStringToIntMap.clear();
            m_oOperationStringToIntMap = null;
        }

        // Without this reset, getInstance would keep returning the torn-down store with a null
        // map.
        m_oOperationIdStore = null;
    }


    /**
     * The synchronized method ensures concurrent first calls still construct and register just one
     * store.
     */
    public static synchronized OperationIdStore getInstance()
    {
        if (null == m_oOperationIdStore)
        {
            m_oOperationIdStore = new OperationIdStore();
            // Registration happens only when a store is created, so every rebuilt store is
            // registered again.
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oOperationIdStore);
        }
        return m_oOperationIdStore;
    }

    /**
     * Reverse lookup with a numeric fallback. For example, 8 gives "ActivateSoftware", 23 gives
     * "ImportSoftwareForSAM", and 99 or -1 give "99" or "-1". Patch-state ids always resolve to
     * operation names or digits.
     */
    public String getOperationStrId(int iOperationId)
    {
        String strOperationId = "";
        strOperationId = m_oOperationIDToStringMap.get(iOperationId);
        // Both a missing entry and an empty name fall back to the decimal id, so the result is
        // never null or empty.
        if( null == strOperationId || 0 == strOperationId.length())
        {
            strOperationId = Integer.toString(iOperationId);
        }
        return strOperationId;
    }

}
