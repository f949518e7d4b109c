/*
 * Contract for the store of task groups and their tasks: groups are added, removed, cleared and
 * found by id or name, tasks are found and removed by id, and task events are passed to
 * notifyTaskEvent.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.taskmgmt.controller.TaskEvent;

import java.util.List;

public interface ITaskDataModel
{

    void addTaskGroup(ITaskGroup oTaskGroup);

    void removeTaskGroup(ITaskGroup oTaskGroup);

    public void clearTaskModel();

    List getAllTaskGroup();

    public ITaskGroup getTaskGroup(int iTaskGroupId);

    public ITaskGroup getTaskGroupForTaskOperation(int iTaskGroupId);

    public ITaskGroup getTaskGroup(String strTaskGroupName);

    ITask getTask(int iTaskId);

    void removeTask(int iTaskId);

    void notifyTaskEvent(TaskEvent oTaskEvent);

    int getTaskCount();

    void setCreatingTaskName(String astrName);

    String getCreatingTaskName();
}
