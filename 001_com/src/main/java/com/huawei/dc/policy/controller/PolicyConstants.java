/*
 * Holds shared constants for the policy views. These cover the not-supported marker and value, the
 * column indexes of the main policy table, policy state and status codes, the timestamp format,
 * the timed backup minute ranges, and layout sizes.
 */
package com.huawei.dc.policy.controller;

import java.awt.Color;

public class PolicyConstants {
    
    public static final String FLAG_NOT_SUPPORT = "--";//不支持该信息
    
    public static final int NOT_SUPPORT_VALUE = -1;//无
    
    public static final int DEFAULT_POLICY_ID = 0;//默认策略ID

    /**
     * Equals the number of main table columns, whose indexes run from 0 through 13.
     */
    public static final int POLICY_INFO_TABLE_COLUMN_SIZE = 14;

    public static final int MAIN_TABLE_COLUMN_POLICY_ID = 0;// 策略ID

    public static final int MAIN_TABLE_COLUMN_DEV_INFO = 1;// 设备信息

    /**
     * Shares index 1 with MAIN_TABLE_COLUMN_DEV_INFO, so both names refer to the same column.
     */
    public static final int MAIN_TABLE_COLUMN_DEV_NAME = 1;// 设备名称

    public static final int MAIN_TABLE_COLUMN_DEV_IP = 2;// IP地址

    public static final int MAIN_TABLE_COLUMN_DEV_TYPE = 3;// 设备类型

    public static final int MAIN_TABLE_COLUMN_SAVE_PERIOD = 4;// 保存周期

    public static final int MAIN_TABLE_COLUMN_SAVE_STATUS = 5;// 保存状态

    public static final int MAIN_TABLE_COLUMN_BACKUP_PERIOD = 6;// 备份周期

    public static final int MAIN_TABLE_COLUMN_BACKUP_STATUS = 7;// 备份状态

    public static final int MAIN_TABLE_COLUMN_BACKUP_TYPE = 8;// 备份方式

    public static final int MAIN_TABLE_COLUMN_BACKUP_DESTINATION = 9;// 备份目的地址

    public static final int MAIN_TABLE_COLUMN_BACKUP_MAX_NUM = 10;// 最大副本数

    public static final int MAIN_TABLE_COLUMN_SAVE_BEFORE_BACKUP = 11;// 备份前保存配置

    public static final int MAIN_TABLE_COLUMN_CONFIG_CHANGE = 12;// 配置变更备份

    public static final int MAIN_TABLE_COLUMN_TIMER_BACKUP = 13;// 定时备份
    /**
     * 静态策略ID
     */
    public static final int STATIC_POLICY_ID = -1;
    /**
     * 创建策略ID
     */
    public static final int CREATE_POLICY_ID = -1;

    public static final Color PANEL_BORDER_COLOR = new Color(148, 145, 140);

    public static final int POLICY_STATE_RUN = 0;// 运行

    public static final int POLICY_STATE_SUSPEND = 1;// 挂起

    /**
     * Gives a 14-digit timestamp: year, month, day, hour, minute and second run together with no
     * separators.
     */
    public static final String DATA_TIME_FORMAT = "yyyyMMddHHmmss";

    public static final int POLICY_STATUS_INPROGRESS = 0;//策略保存或备份中

    public static final int POLICY_STATUS_COMPLETED = 1;//策略保存或备份完成

    public static final int POLICY_CONFIG_MINUTE_MIN = 1;//配置定时备份的最小分钟数

    public static final int POLICY_CONFIG_MIHUTE_MAX = 60; //配置定时备份的最大分钟数

    public static final int POLICY_NOT_CONFIG_MINUTE_MIN = 30; //未配置定时备份的最小分钟数

    /**
     * 43200 minutes is 30 days (43200 / 60 / 24).
     */
    public static final int POLICY_NOT_CONFIG_MINUTE_MAX = 43200; //未配置定时备份的最大分钟数
    
    /**
     * BooleanColumnRederer subtracts this from the column width when it sizes its summary label.
     */
    public static final int CHECK_BOX_WIDTH = 15; // 配置变更备份CheckBox长度
    
    public static final String CONSTANTS_POLICY = "X52EEA2E5F42CED4F721F13E4B0D1C79";

}
