/*
 * Defines the integer states a sub-operation can report, numbered from 0 for not run through 6 for
 * paused, as constants shared by implementers and callers.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;

public interface ISubOperationStatus extends Serializable
{
    public static final int SUB_OPERATION_STATE_NOT_RUN = 0;

    public static final int SUB_OPERATION_STATE_SUCCESS = 1;

    public static final int SUB_OPERATION_STATE_FAILED = 2;

    public static final int SUB_OPERATION_STATE_WARNING = 3;

    public static final int SUB_OPERATION_STATE_INFO = 4;

    public static final int SUB_OPERATION_STATE_COMPARE = 5;

    public static final int SUB_OPERATION_STATE_PAUSED = 6;
    
    void eludeFindBugs();
}
