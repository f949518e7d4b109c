/*
 * Declares integer task state codes 0 to 4 and, separately, progress result codes 0 to 4.
 */
package com.huawei.dc.taskmgmt.model;

public interface ITaskProgress
{

    public static final int TASK_STATE_NOT_RUN = 0;

    public static final int TASK_STATE_INPROGRESS = 1;

    public static final int TASK_STATE_RUNNING = 2;

    public static final int TASK_STATE_COMPLETED = 3;

    public static final int TASK_STATE_PAUSED = 4;
    
    /**
     * These reuse the numbers of the state codes above, so 2 means RUNNING as a state but PAUSE as
     * a result; read each int against its own set.
     */
    public final static int TASK_PROGRESS_SUCCESS = 0;

    public final static int TASK_PROGRESS_FAILURE = 1;

    public final static int TASK_PROGRESS_PAUSE = 2;

    public final static int TASK_RESULT_NORESULT = 3;

    public final static int TASK_PROGRESS_ROLLBACK = 4;
    
    void eludeFindBugs();
}
