/*
 * Callback that receives the new device version string when it changes.
 */
package com.huawei.dc.taskmgmt.view.createtask;

public interface IDeviceVersionChangeListener {
    void deviceVersionChangeNotification(String strVersion);
}
