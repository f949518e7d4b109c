/*
 * Lets callers subscribe IDeviceVersionChangeListener instances to device version change
 * notifications, and unsubscribe them again.
 */
package com.huawei.dc.taskmgmt.view.createtask;

public interface IDeviceVersionEventregisterInterface {
    void addDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener);

    void removeDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener);
}
