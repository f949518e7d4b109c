/*
 * Declares the device-management actions: adding gateways and devices, modifying, deleting and
 * searching devices, and importing or exporting devices and templates.
 */
package com.huawei.dc.standalone;

/**
 * 定义了对网元信息管理的接口
 */
public interface INEManagement {
    // 添加新的网关
    void addNewProxyNode();

    // 添加新的网元
    void addDevices();

    // 修改设备
    void modifyDevice();

    // 删除网元的信息
    void deleteDevices();

    // 导入导出设备信息
    void importDevices();

    void exportDevices();

    void exportDevicesTemplate();

    void exportCheckItemTemp();

    void searchDevice();
}
