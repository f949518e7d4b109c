package com.huawei.dc.devicemanagement.model.xmlconfig;

/**
 * Operation Type <br>
 * 
 */
public interface IOperationType
{
    /** Device Operation */
    public static final int DEVICE_OPERATION = 0;

    /** Task Operation */
    public static final int TASK_OPERATION = DEVICE_OPERATION + 1;

    /** Patch Operation */
    public static final int PATCH_OPERATION = TASK_OPERATION + 1;

    /** Check Operation */
    public static final int CHECK_OPERATION = PATCH_OPERATION + 1;
    
    /** Custom Operation */
    public static final int CUSTOM_OPERATION = CHECK_OPERATION + 1;
    
    /** Other Operation */
    public static final int OTHER_OPERATION = CUSTOM_OPERATION + 1;

    /** upgrade operation **/
    public static final int UPGRADE_OPERATION = OTHER_OPERATION + 1;
    
    /** Separator */
    public static final int SEPARATOR = UPGRADE_OPERATION;

    /**
     * findbugs eludeFindBugs
     */
    void eludeFindBugs();
}
