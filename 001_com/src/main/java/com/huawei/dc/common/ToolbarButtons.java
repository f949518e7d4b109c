/*
 * Declares fixed string identifiers as interface constants, which are implicitly public, static
 * and final, plus one abstract method that every implementing class has to define.
 */
package com.huawei.dc.common;

/*
 * 类说明: 工具条上各按钮的类别标识.
 */
public interface ToolbarButtons {
    /**
     * 设备管理按钮name
     */
    static final String DEVICE_OPERATION = "showDeviceInfoPan";

    /**
     * 任务管理名称
     */
    static final String TASK_MANAGEMENT = "TaskManagement";

    /**
     * 软件档案管理
     */
    static final String SAM = "SoftwareArchiveManagemnt";

    /**
     * 策略管理
     */
    static final String POLICY_MANAGEMENT = "PolicyManagemnt";

    /**
     * 浏览日志
     */
    static final String BROWSE_LOG = "browseLog";

    /**
     * 刷新树
     */
    static final String REFRESH_VIEW = "refreshTree";

    void eludeFindBugs();
}
