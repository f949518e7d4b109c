/*
 * Image file names, given as bare .gif names with no directory, for task and device tree nodes,
 * views, actions, last-run status markers, SAM backup file states and comparison report nodes.
 * Some names are shared: NORMAL_DEVICE and DEVICE_VIEW both use ic_device.gif, and ROLLBACK_TASK
 * and BACKUP_PATCH_TASK both use backuppatchtask.gif, so replacing one of those files changes both
 * uses.
 */
package com.huawei.dc.common;

public class Icons {

  public static final String BACKUP_TASK_CLOSED = "backuptask_closed.gif";

  public static final String BACKUP_TASK_OPEN = "backuptask_open.gif";

  public static final String TASK_NODE = "task.gif";

  public static final String TASK_NOTRUN_NODE = "not-running.gif";

  public static final String TASK_RUNNING_NODE = "running.gif";

  public static final String TASK_COMPLETED_NODE = "completed.gif";

  public static final String UPGRADE_SW_TASK_NODE = "task_Software-Upgrade.gif";

  public static final String UPGRADE_PATCH_TASK_NODE = "task_Patch-Update.gif";

  public static final String PARENT_DEVICE = "reboottask.gif";

  /**
   * CHILD_DEVICE, NORMAL_DEVICE and PARENT_DEVICE are the three device node images.
   */
  public static final String CHILD_DEVICE = "ic_frame.gif";

  public static final String NORMAL_DEVICE = "ic_device.gif";

  /**
   * TREE_EXPANDED and TREE_COLLAPSED use folder images, separate from the PLUS, MINUS and LEAF
   * images further down.
   */
  public static final String TREE_EXPANDED = "folderopen.gif";

  public static final String TREE_COLLAPSED = "folderclosed.gif";

  public static final String SAVE = "save.gif";

  /**
   * PREVIEW, PRINT, IMPORT, EXPORT, FILTER and SEARCH each map to a file of the same lowercase
   * name plus .gif, as SAVE does.
   */
  public static final String PREVIEW = "preview.gif";

  public static final String PRINT = "print.gif";

  public static final String IMPORT = "import.gif";

  public static final String EXPORT = "export.gif";

  public static final String FILTER = "filter.gif";

  public static final String SEARCH = "search.gif";

  // 拓扑图标类型
  // 子网视图
  public static final String SUBMAP_VIEW = "submap_1.gif";

  // 单板视图
  public static final String BOARD_VIEW = "ic_slot.gif";

  // 网元视图
  public static final String DEVICE_VIEW = "ic_device.gif";

  // 框视图
  public static final String SUBMAP_BOARD_VIEW = "submap_board.gif";

  public static final String DOWNGRADE_SW_TASK_NODE = "task_Software-dwngrade.gif";

  public static final String LOAD_TASK = "loadtask.gif";

  public static final String SPECIAL_BACKUP_TASK = "sp-backuptask.gif";

  public static final String ROLLBACK_TASK = "backuppatchtask.gif";

  public static final String BACKUP_PATCH_TASK = "backuppatchtask.gif";

  public static final String SYNCHRONIZE_TASK = "synctask.gif";

  public static final String DOWNLOAD_SOFTWARE_TASK = "downloadsoftware.gif";

  public static final String DOWNLOAD_PATCH_TASK = "downloadpatchtask.gif";

  public static final String AUTO_UPGRADE_TASK = "autoupgradetask.gif";

  // 手工同步任务的最后一次执行的状态
  public static final String LAST_SAVE_SUCCESS = "save_green.gif";

  /**
   * Each operation has a green file for success and a red one for failure, named with the
   * operation followed by _green or _red; LAST_OPERATION_NOTRUN is the grey entry for an operation
   * that has not run.
   */
  public static final String LAST_SAVE_FAILURE = "save_red.gif";

  public static final String LAST_BACKUP_SUCESS = "backup_green.gif";

  public static final String LAST_BACKUP_FAILURE = "backup_red.gif";

  public static final String LAST_RECOVER_SUCESS = "recover_green.gif";

  public static final String LAST_RECOVER_FAILURE = "recover_red.gif";

  public static final String LAST_LOAD_SUCESS = "load_green.gif";

  public static final String LAST_LOAD_FAILURE = "load_red.gif";
  
  public static final String LAST_OPERATION_NOTRUN = "play_grey.gif";
  
  // 非管理范围为不选择状态
  public static final String NONE_SELECT = "noneselect.gif";
  // 全选工具栏
  public static final String ALL_SELECT = "all.gif";

  // 部分选择工具栏
  public static final String PART_SELECT = "part.gif";
  // 树操作符
  public static final String PLUS = "plus.gif";

  public static final String MINUS = "minus.gif";

  public static final String LEAF = "leaf.gif";

  /**
   * DEFAULT points at recover.gif, which is a different file from the recover_green.gif and
   * recover_red.gif used for last-recover status.
   */
  public static final String DEFAULT = "recover.gif";

  // 用于区分备份文件的状态的图标
  public static final String SAM_FILE_NORMAL = "sam_file_normal.gif";

  /**
   * The SAM file state icons share the sam_file_ prefix, while the program and patch type icons
   * reuse the soft_ in-use images.
   */
  public static final String SAM_FILE_BREAK_FAIL = "sam_file_break_fail.gif";

  public static final String SAM_FILE_BREAK_SUCCESS = "sam_file_break_success.gif";

  public static final String SAM_FILE_PACKAGE = "sam_file_package.gif";

  public static final String SAM_FILE_PROGRAM_TYPE = "soft_software_inuse.gif";

  public static final String SAM_FILE_PATCH_TYPE = "soft_patch_inuse.gif";

  public static final String SAM_FILE_OTHERS_TYPE = "";
  
  //对比报告树图标：报告节点
  //未开始比较
  public static final String REPORT_TREE_NODE_STATE_NORESULT = "ready.gif";
  //比较结果为无差别
  public static final String REPORT_TREE_NODE_STATE_NORMAL = "rpt_normal.gif";
  //比较结果为有差别
  public static final String REPORT_TREE_NODE_STATE_FAILURE = "rpt_failure.gif";
  //比较结果中含有参考告警和参考变更（有差别并含有参考告警和参考变更）
  public static final String REPORT_TREE_NODE_STATE_ALARM = "rpt_alarm.gif";
  //不能进行有效比较
  public static final String REPORT_TREE_NODE_STATE_NOCOMPARE = "rpt_nocompare.gif";
}
