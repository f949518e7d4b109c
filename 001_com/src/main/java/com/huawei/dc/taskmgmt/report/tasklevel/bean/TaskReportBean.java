/*
 * Common Serializable base type of the task-report beans; it adds no members.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import java.io.Serializable;

public class TaskReportBean implements Serializable
{
    private static final long serialVersionUID = 1862326115085685693L;

}
