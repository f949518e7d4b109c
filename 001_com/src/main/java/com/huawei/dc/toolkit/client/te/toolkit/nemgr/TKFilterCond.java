package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

/**
 * <p>Description: 过滤条件</p>
 */
class TKFilterCond {
    //网元过滤范围

    //全局

    public static final int FILTER_IN_ALL = 0;

    //子网
    static public final int FILTER_IN_SUBNET = 1;

    //网元过滤

    public static final int FILTER_NE = 0;

    //单板过滤

    public static final int FILTER_BOARD = 1;

    //网元过滤范围

    public int filterFrom = FILTER_IN_ALL;

    // 网元/单板 过滤
    public int filterType = FILTER_NE;

    //网元过滤字符串

    public String neType = "";

    //网元名称
    public String neName = "";

    //单板过滤字符串

    public String boardType = "";

    /**
     * By default the filter covers the whole network (FILTER_IN_ALL) and filters NEs, with empty
     * type and name strings.
     */
    public TKFilterCond() {
    }
}
