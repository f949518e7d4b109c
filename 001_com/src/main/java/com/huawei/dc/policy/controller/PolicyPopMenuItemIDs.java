/*
 * Defines the string IDs of the policy popup menu items. They cover creating, modifying, moving,
 * viewing and deleting policies, starting and stopping backup and save policies, a detailed view,
 * and a modify, start, stop and save set for Mxu MCard policies.
 */
package com.huawei.dc.policy.controller;

/**
 * The ID strings do not always match the constant names: VIEW_DETAIL_POLICY is "ViewPolicyDetails"
 * and MXU_POLICY_SAVE is "SaveAsMxuPolicy". Compare against the constants rather than retyped
 * text.
 */
public class PolicyPopMenuItemIDs {
    /**
     * 新增策略
     */
    public static final String NEW_POLICY = "NewPolicy";

    /**
     * 修改策略
     */
    public static final String MODIFY_POLICY = "ModifyPolicy";

    /**
     * 移动策略
     */
    public static final String MOVE_POLICY = "MovePolicy";

    /**
     * 查看策略
     */
    public static final String VIEW_POLICY = "ViewPolicy";

    /**
     * 删除策略
     */
    public static final String DELETE_POLICY = "DeletePolicy";

    /**
     * 启动备份策略
     */
    public static final String START_BACKUP_POLICY = "StartBackupPolicy";

    /**
     * 停止备份策略
     */
    public static final String STOP_BACKUP_POLICY = "StopBackupPolicy";


    /**
     * 启动保存策略
     */
    public static final String START_SAVE_POLICY = "StartSavePolicy";

    /**
     * 停止保存策略
     */
    public static final String STOP_SAVE_POLICY = "StopSavePolicy";
    
    /**
     * 查看策略详细备份信息
     */
    public static final String VIEW_DETAIL_POLICY = "ViewPolicyDetails";
    
    /**
     * 修改Mxu MCard新增策略
     **/
    public static final String MXU_POLCY_MODIFY = "ModifyMxuPolicy";
    
    /**
     * 启动Mxu MCard新增策略
     **/
    public static final String MXU_POLICY_START = "StartMxuPolicy";
    
    /**
     * 停止Mxu MCard新增策略
     **/
    public static final String MXU_POLICY_STOP = "StopMxuPolicy";
    
    /**
     * 保存Mxu MCard新增策略
     **/
    public static final String MXU_POLICY_SAVE = "SaveAsMxuPolicy";

}
