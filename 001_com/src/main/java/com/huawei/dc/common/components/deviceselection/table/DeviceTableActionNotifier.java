package com.huawei.dc.common.components.deviceselection.table;

/**
 * 设备表Action对象通知器接口
 * <br><strong>功能/用途:</strong>
 * <li>设备表Action对象通知器接口</li>
 *
 */
public interface DeviceTableActionNotifier
{
    /**
     * 添加设备表Action监听器
     * @param l 监听器
     */
    void addDeviceTableActionListener(DeviceTableActionListener l);
    
    /**
     * 删除设备表Action监听器
     * @param l 监听器
     */
    void removeDeviceTableActionListener(DeviceTableActionListener l);
    
    /**
     * 通知设备表Action监听器
     * @param event 事件
     */
    void notifyEvent(DeviceTableActionEvent event);
}
