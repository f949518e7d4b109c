package com.huawei.dc.taskmgmt.view.common;

/**
 * 功能描述: 升级模式标识位定义<br>
 */
public interface IUpgradeMode {
    /**
     * 功能描述 : 目前为只保留一个数作为占位符，可根据当前设备和高速网的不同能力，分别进行添加<br>
     */
    public static final int NORMAL_DEVICE_UPGRADE = 0;

    /**
     * 功能描述:【1 开头：一般是属于 设备升级 的一类配置】<br>
     */
    public static final int DEVICE_SET_UPGRADE = 1;

    /**
     * 功能描述:【2 开头：一般是属于 软件包升级 的一类配置】<br>
     */
    public static final int SIMULATION_PACKAGE_UPGRADE = 1 << 1;

    /**
     * 功能描述 : 【4】<br>
     */
    public static final int PACKAGE_UPGRADE = 1 << 2;

    /**
     * 功能描述: 【8 】<br>
     */
    public static final int PAKCAGE_DIFFUSION_UPGRADE = 1 << 3;

    /**
     * 功能描述 : 【16】<br>
     */
    public static final int PATCH_UPDATE = 1 << 4;

    /**
     * 功能描述 : 【32】板级组网激活<br>
     */
    public static final int BOARD_LEVEL_GROUP_ACTIVATION = 1 << 5;

    /**
     * 功能描述 : 【64】设备级组网激活<br>
     */
    public static final int DEVICE_LEVEL_GROUP_ACTIVATION = 1 << 6;

    /**
     * 功能描述 : 【128】FIB GSU 工作模式设置<br>
     */
    public static final int SET_WORK_MODE = 1 << 7;

    /**
     * 功能描述 :【 256 升级模式：不重启的业务平滑升级】<br>
     */
    public static final int ISSU = 1 << 8;

    /**
     * OSSU 支持<br>
     */
    public static final int OSSU = 1 << 9;

    /**
     * 支持Customer模式<br>
     */
    public static final int CUSTOMER = 1 << 10;

    /**
     * 功能描述 : 容忍模式<br>
     */
    public static final int TOLERANCE = 1 << 11;

    /**
     * 功能描述:SNMP协议支持版本<br>
     */
    public static final int SNMP = 1 << 13;

    /**
     * 功能描述:Telnet协议支持版本<br>
     */
    public static final int TELNET = 1 << 12;

    /**
     * 降级模式<br>
     */
    public static final int DOWNGRADE_MODE = 1 << 14;
    /**
     * Interface fields are implicitly public static final, like the explicitly declared flags.
     * Each flag is a distinct single bit, so flags combine with OR and are tested with AND. For
     * example, 1 << 15 is 32768 and 1 << 16 is 65536.
     */
    int MAKE_TYPICAL_PACKAGE = 1 << 15;
    int QUERY_RESET_INFO = 1 << 16;
    
    /**
     * 隔离模式的标识
     */
    public static final int ISOLATION = 1 << 17; // 隔离模式
    
    /**
     * 1 << 18 is 262144, the highest bit used here. Bits 12 and 13 are TELNET and SNMP despite
     * their declaration order. A new flag needs a bit not yet used. NORMAL_DEVICE_UPGRADE is 0 and
     * cannot be tested with AND.
     */
    public static final int DUTRANSMIT = 1 << 18;// DU传输有更新
    
    /**
     * 功能描述 findbugs候选值检查<br>
     * 返回值 : void 无<br>
     */
    public void eludeFindBugs();
}
