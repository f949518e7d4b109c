package com.huawei.dc.devicemanagement.patchmanagement.common;

/**
 * This interface as its name indicates,used to provide Constants
 * information regarding the Patch in Device Management.
 * <p>It includes following categories, as
 * <ul>
 * <li>Patch Types
 * <li>Patch State
 * </ul>
 */
public interface IPatchConstants {

    /**
     * PATCH TYPE as Hot Patch Common.
     */
    int HOT_PATCH_COMMON = 0;
    /**
     * Patch Type as Hot Patch Temporary.
     */
    int HOT_PATCH_TEMP = 1;
    /**
     * Patch Type as Cold Patch Common.
     */
    int COLD_PATCH_COMMON = 2;
    /**
     * Patch Type as Cold Patch Temporary.
     */
    int COLD_PATCH_TEMP = 3;

    /**
     * Patch State id as deactivated.
     */
    int PATCH_STATE_DEACTIVATED = 1;
    /**
     * Patch State id as activated.
     */
    int PATCH_STATE_ACTIVATED = 2;
    /**
     * Patch State id as confirmed.
     */
    int PATCH_STATE_CONFIRMED = 3;

    /**
     * Patch state id as tobeactivated.
     */
    int PATCH_STATE_TO_BE_ACTIVATED = 4;
    /**
     * Patch state id as tobeconfirmed.
     */
    int PATCH_STATE_TO_BE_CONFIRMED = 5;
    /**
     * Patch state id as tobedeleted.
     */
    int PATCH_STATE_TO_BE_DELETED = 6;
    
    /**
     * Every implementing class must also implement this method. The constants are compile-time
     * ints, so code that uses them in a switch, as PatchConfig.addPatch does, needs no
     * implementation.
     */
    void eludeFindBugs() ;
}
