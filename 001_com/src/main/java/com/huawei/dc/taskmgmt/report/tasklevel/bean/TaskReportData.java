/*
 * Pairs a task with the file settings of its report. TaskReportCreater reads the task for its
 * device type and domain, and reads the file info for the file name shown in the result row. Both
 * references are stored as given and can be replaced through the setters.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import com.huawei.dc.taskmgmt.model.ITask;

/***********************************************************************
 * CLASS : TaskReportData Task级报告中需要用来创建Task报告的数据Bean
 **********************************************************************/
public class TaskReportData extends TaskReportBean
{
    private static final long serialVersionUID = 8381638940726883102L;

    /**
     * May be null; the creator then counts zero devices and uses domain 5, so no report is built.
     */
    private ITask taskInformation;

    /**
     * Must be non-null for TaskReportCreater, which calls getFileName on it without a check.
     */
    private TaskReportFileInfo tskRptFlInf;

    public TaskReportData(ITask task,TaskReportFileInfo taskReportFileInfo)
    {
        taskInformation = task;
        tskRptFlInf = taskReportFileInfo;
    }

    /**
     * @return the taskInformation
     */
    public ITask getTaskInformation()
    {
        return taskInformation;
    }

    /**
     * @param taskInformation the taskInformation to set
     */
    public void setTaskInformation(ITask taskInformation)
    {
        this.taskInformation = taskInformation;
    }

    /**
     * @return the taskReportFileInfo
     */
    public TaskReportFileInfo getTaskReportFileInfo()
    {
        return tskRptFlInf;
    }

    /**
     * @param taskReportFileInfo the taskReportFileInfo to set
     */
    public void setTaskReportFileInfo(TaskReportFileInfo taskReportFileInfo)
    {
        tskRptFlInf = taskReportFileInfo;
    }

}
