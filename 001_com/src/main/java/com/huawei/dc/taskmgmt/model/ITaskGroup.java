/*
 * Contract for a named group of tasks with an integer id, plus the integer codes for group kinds
 * such as upgrade, downgrade, patch and isolation. Tasks are added singly, removed by object
 * array, id array or all at once, found by id or name, listed by domain or status, and have their
 * state changed by object or id.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.List;

public interface ITaskGroup
{
    
    public static final int SOFTWARE_UPGRADE = 0;
    
    public static final int SOFTWARE_DOWNGRADE = 1;
    
    public static final int PATCH_UPDATE = 2;
    public static final int MIMIC_PACKAGE_UPGRADE = 3;
    
    public static final int PACKAGE_UPGRADE = 4;
    public static final int PACKAGE_DIFFUSION_UPGRADE = 5;
    public static final int MXU_AUTOUPGRADE = 6;
    
    public static final int OLT_AGENT_UPGRADE = 7;
    
    /**
     * Codes 10 to 14 cover downgrade and combined upgrade-downgrade kinds, codes 8 and 9 are not
     * assigned here, and ISOLATION_TASK is 256, apart from the rest.
     */
    public static final int SOFTWARE_UPGRADE_DOWNGRADE = 10;
    
    public static final int PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE = 11;
    
    public static final int PACKAGE_DIFFUSION_DOWNGRADE = 12;
    
    public static final int PACKAGE_DOWNGRADE = 13;

    public static final int PACKAGE_UPGRADE_DOWNGRADE = 14;
    
    public static final int ISOLATION_TASK = 256;
    
    int getTaskGroupId();

    void setTaskGroupId(int iTaskGroupId);

    String getTaskGroupName();

    void setTaskGroupName(String strTaskGroupName);

    public void addTask(ITask oTask);

    public void removeTask(ITask[] aoTaskArray);

    public void removeTask(int[] aoTaskArray);

    public void removeAllTasks();

    public void updateTask(ITask oTask);

    public ITask getTask(int iTaskId);

    ITask getTask(String strTaskName);

    public List<ITask> getAllTask();

    List getAllTask(int aiDomainType);

    public void changeTaskState(ITask oTask,int iTaskStatus);

    public void changeTaskState(int iTaskId, int iTaskStatus);

    void deleteResource(List<Resource> aActuallyDeletedResourceList);

    void deleteResource(int iDomainType, List<Resource> aActuallyDeletedResourceList);
    
    List getTasksByTaskStatus(int iTaskStatus);
}
