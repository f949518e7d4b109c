package com.huawei.dc.toolkit.client.te.toolkit;

/**
 * Systemwide constants
 */
public class TKConstants {

    /**
     * create dialog in NE type.
     */
    public static final int NE_TYPE = 11;
    /**
     * create dialog in Board type.
     */
    public static final int BOARD_TYPE = 12;
    /**
     * create dialog in all type.
     */
    public static final int ALL_TYPE = 13;

    /**
     * mSCC Board state.
     */
    public static final int BOARD_SCC = 1;
    /**
     * SCC Board state.
     */
    public static final int BOARD_STANDBY = 2;
    /**
     * not SCC,XC Board state.
     */
    public static final int BOARD_NORMAL = 3;
    /**
     * XC Board state.
     */
    public static final int BOARD_XC = 4;

    /**
     * XC1 Master Board .
     */
    public static final int BOARD_MASTER_XC1 = 11;

    /**
     * XC1 Slave Board.
     */
    public static final int BOARD_SLAVE_XC1 = 12;

    /**
     * XC2 Master Board .
     */
    public static final int BOARD_MASTER_XC2 = 21;

    /**
     * XC2 Slave Board.
     */
    public static final int BOARD_SLAVE_XC2 = 22;

    /**
     * XC3 Master Board .
     */
    public static final int BOARD_MASTER_XC3 = 31;

    /**
     * XC3 Slave Board.
     */
    public static final int BOARD_SLAVE_XC3 = 32;

    /**
     * XC4 Master Board .
     */
    public static final int BOARD_MASTER_XC4 = 41;

    /**
     * XC4 Slave Board.
     */
    public static final int BOARD_SLAVE_XC4 = 42;

    /**
     * 表格头和行高度
     */
    public static final int TABLE_HEIGHT = 22;

    /**
     * 左面板的宽度
     */
    public static final int SPLIT_LEFT_WIDE = 220;

    /**
     * 上面板的高度
     */
    public static final int SPLIT_TOP_HEIGHT = 350;

    /**
     * SplitPanel中分割条的宽度
     */
    public static final int SPLIT_SIZE = 7;
    /**
     * SplitPanel中面板之间最小相差量
     */
    public static final int SPLIT_LOWEST_DIFF_SIZE = 50;
    /**
     * SplitPanel中分割条的最小尺寸
     */
    public static final int SPLIT_MIN_SIZE = 5;

    /**
     * 窗口回复的最小Y的尺寸
     */
    public static final int WINDOW_REVERT_MIN_HEIGTH = 100;

    /**
     * This is for transMit data timeout.
     */
    public static final int TIMEOUT = 120;

    //client 端 root node;
    /**
     * 根节点类型（客户端）
     */
    public static final int ROOT_NODE = 0;

    /**
     * 网元节点类型（客户端）
     */
    public static final int NE_NODE = 1;

    /**
     * 单板节点类型（客户端）
     */
    public static final int BOARD_NODE = 2;

    /**
     * 子网节点类型（客户端）
     */
    public static final int SUBNET_NODE = 5;

    /**
     * 不支持
     */
    public static final int SUPPORT_NO = 0;

    /**
     * 支持
     */
    public static final int SUPPORT_YES = 1;

    /**
     * 未知
     */
    public static final int SUPPORT_UNKNOWN = 2;

    /**
     * reusltPane中信息的缩进
     */
    public static final String ResultInfoTab = "    ";

    /**
     * 该客户端最多可以加载的网元个数
     */
    public static final int MAX_NE = 3;

    /**
     * 一个网元内最多可以加载的板块数
     */
    public static final int MAX_BOARD = 3;

    /**
     * 接入网关类型
     */
    public static final int IP_GATE = 1;
    
    /**
     * Gateway type code in the same set as IP_GATE. The int codes in this class fall into separate
     * groups: dialog types, board states, node types, support flags and activation modes. Some
     * values repeat across groups, e.g. NE_TYPE and BOARD_MASTER_XC1 are both 11, so a value only
     * has meaning within its own group.
     */
    public static final int OSI_GATE = 3;
    
    /**
     * 网元激活默认模式
     */
    public static final int ACT_MODE_EFF = 0;
    /**
     * 网元安全激活
     */
    public static final int ACT_MODE_SEC = 1;
}
