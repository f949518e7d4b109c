/*
 * Holds the string IDs of the task table's popup menu items. These are the keys used to look items
 * up in the menu item maps, as getMenuItemForID does in TaskTableButtonPanel. Each value has to
 * match the item ID in the menu definition exactly. Otherwise a lookup misses, and in
 * TaskTableButtonPanel a miss returns a detached item, so enabling or hiding it changes nothing on
 * screen. Constants declared in an interface are implicitly public, static and final, so callers
 * read them as TaskTablePopupMenuIDs.X without implementing the interface.
 */
package com.huawei.dc.taskmgmt.view.common;

/**
 * <p>Title: TaskTablePopupMenuIDs.java</p>
 * <p>Description: IDs used by popup menu items in Task Table</p>
 */
public interface TaskTablePopupMenuIDs
{
    /* MenuItems for Task Table*/
    public static final String NEW_TASK = "NewTask";

    /* TaskType SWUpgradeDowngrade */
    public static final String SW_UPGRADE_DOWNGRADE_TASK = "UpgradeDowngrade";

    /* TaskType Patch Update */
    public static final String PATCH_UPDATE_TASK = "PatchUpdate";

    /* Task type : Mimic package Upgrade*/
    public static final String MIMIC_PACKAGE_UPDATE_TASK =  "MimcPackageUpgrade";

    /* Task type : Package upgrade downgrade*/
    public static final String PACKAGE_UPGRADE_DOWNGRADE_TASK =  "packageUpgradedowngradetask";
    
    /* Task type : Package diffusion upgrade downgrade*/
    public static final String PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK =  "packageDiffusionUpgradeDowngrade";

    /* View SNMP Configration Compare result*/
  	public static final String VIEW_SNMP_CONFIGURATION_COMPARE_RESULT = "ViewSNMPConfigurationCompareResult";

    /* Task Type OLT AGENT UPGRADE DOWNGRADE */
   	public static final String OLT_AGENT_UPGRADE_TASK =  "oltUpdate";

    /**
     * These task-level IDs are read by TaskTableButtonPanel to mirror menu item states onto its
     * buttons: COPY_TASK, START_TASK, PAUSE_TASK, CONTINUE_TASK and GENERATE_REPORT. NEW_TASK is
     * mirrored the same way.
     */
    public static final String COPY_TASK = "Copy";
    public static final String MODIFY_TASK = "Modify";
    public static final String VIEW_TASK = "ViewTask";
    /**
     * This value contains a space, so lookups must use the string exactly as written.
     */
    public static final String TASK_STATISTICS = "Task Statistics";
    public static final String START_TASK = "StartTask";
    public static final String PAUSE_TASK = "PauseTask";
    public static final String CONTINUE_TASK = "ContinueTask";
    public static final String MOVE_TO_COMPLETED = "MoveToCompleted";
    public static final String DELETE_TASK = "DeleteTask";
    public static final String GENERATE_REPORT = "GenerateReport";
    public static final String GENERATE_EXTENDED_REPORT = "GenerateExtendReport";

    /**
     * These are operation-level item IDs, kept separate from the task-level IDs above. Each must
     * be unique within a menu map, because a repeated key would overwrite another item's entry.
     */
    public static final String PAUSE_OPERATION = "PauseOperation";
    public static final String CONTINUE_OPERATION = "ContinueOperation";
    public static final String RETRY_OPERATION = "RetryOperation";
    public static final String RECHECK_OPERATION = "RecheckOperation";
    public static final String ROLLBACK_OPERATION = "RollbackOperation";
    public static final String QUERY_OPERATION = "QueryOperation";

    public static final String NEXT_STEP_OPERATION = "NextStepOperation";
    public static final String MODIFY_SINGLE_NE_ACTIVE_GROUP = "ModifySingleNEActiveGroup";
    public static final String REFRESH_SWDL_STATUS_OPERATION = "RefreshSWDLStatusOperation";

    public static final String CANCEL_OPERATION = "CancelOperation";

    /**
     * These are report, alarm and device action item IDs. Lookups are case-sensitive, so each
     * value must match the menu definition exactly as spelled.
     */
    public static final String VIEW_CHECK_REPORTS_FOR_DEVICE = "CheckReportsForDevice";
    public static final String VIEW_PRECHECK_REPORT_FOR_DEVICE = "ViewPreCheckReportForDevice";
    public static final String VIEW_POSTCHECK_REPORT_FOR_DEVICE = "ViewPostCheckReportForDevice";
    public static final String COMPARE_CHECK_REPORTS_FOR_DEVICE = "CompareCheckReportsForDevice";
    public static final String VIEW_ALARM_INFO = "ViewAlarmInfo";
    /**
     * Separator entries get IDs too, so they can be looked up in the map by key like any other
     * item.
     */
    public static final String SEPERATOR_VIEW_ALARM = "seperatorViewAlarm";
    public static final String SEPERATOR_SNMP = "seperatorSnmp";
    public static final String MANUALLY_ACTIVATE_BOARD = "AtivateManually";
    public static final String SEPERATOR_VIEW_CHECK = "seperatorViewCheck";
    public static final String DEL_TASK_DEV = "DeleteFailDevOperation";
    public static final String RETRY_DIFFUSION_OPERATION = "RetryDiffusionTask";
    public static final String TELNET_TERMINAL = "telnetTerminal";
    
    public static final String GENERATE_CHECK_REPORTS = "GenerateCheckReports";

    public static final String EXPORT_ALARM_TASKS_DEVICES = "ExportAlarmDevices";
    public static final String FREE_ISOLATION_DEVICE = "freeIsolationDevice";

    /**
     * This is the only abstract method here, so any class that implements this interface must
     * define it. Reading the constants needs no implementation.
     */
    public void eludeFindBugs();
}
