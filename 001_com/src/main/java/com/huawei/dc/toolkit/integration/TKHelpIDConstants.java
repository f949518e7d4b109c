/*
 * String keys for the toolkit's frames and help topics, kept in two groups: frame identifiers and
 * HelpManager topic names.
 */
package com.huawei.dc.toolkit.integration;

public class TKHelpIDConstants {
    
    //采用工具箱标识
    public static final String BD_SOFT_FRAME        = "bdsoftframe";
    /**
     * Each value in this group is its constant name lowercased with the underscores removed, e.g.
     * BD_SOFT_FRAME becomes bdsoftframe; the exception is SWP_LOAD, whose value is SWPLoad.
     */
    public static final String DBP_FRAME            = "dbpframe";
    public static final String CFG_DATA_FRAME       = "cfgdataframe";
    public static final String LED_FRAME            = "ledframe";
    public static final String LICENSE_FRAME        = "licenseframe";
    public static final String LOG_FRAME            = "logframe";
    public static final String NE_SOFT_FRAME        = "nesoftframe";
    public static final String PATCH_FRAME          = "patchframe";
    public static final String SLU_FRAME            = "sluframe";
    public static final String SWP_LOAD             = "SWPLoad";
    public static final String SP_FRAME             = "spframe";
    public static final String TB_DBP_FRAME         = "tbdbpframe";
    public static final String TL1_FRAME            = "tl1frame";
    
    //采用工具箱的HelpManager
    public static final String HELP_TOPIC_LOAD_BOARD_SOFTWARE  = "HELP_TOPIC_LOAD_BOARD_SOFTWARE";
    /**
     * In this group each value is identical to its constant name, so editing a string changes the
     * topic key while code that refers to the constant still compiles.
     */
    public static final String HELP_TOPIC_LOAD_BOARD_PATCH     = "HELP_TOPIC_LOAD_BOARD_PATCH";
    public static final String HELP_TOPIC_TK_MANAGE_LICENSE    = "HELP_TOPIC_TK_MANAGE_LICENSE";
    public static final String HELP_TOPIC_TK_BACKUP_NE_LOG     = "HELP_TOPIC_TK_BACKUP_NE_LOG";
    public static final String HELP_TOPIC_TL1_COMMANDLINE_TERMINAL  = "HELP_TOPIC_TL1_COMMANDLINE_TERMINAL";
    public static final String HELP_TOPIC_SETTING_BOARD_SOFTWARE    = "HELP_TOPIC_SETTING_BOARD_SOFTWARE";
    public static final String HELP_TOPIC_CHOOSE_FILE          = "HELP_TOPIC_CHOOSE_FILE";
}
