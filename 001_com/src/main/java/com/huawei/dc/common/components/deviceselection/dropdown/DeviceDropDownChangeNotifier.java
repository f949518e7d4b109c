/*
 * Registers and removes drop-down change listeners and sends events to them.
 * DeviceDropDownEventHandler skips null and duplicate listeners.
 */
package com.huawei.dc.common.components.deviceselection.dropdown;

public interface DeviceDropDownChangeNotifier
{
    void addDropDownChangeListener(DeviceDropDownChangeListener oEventListener);

    void notifyEvent(DeviceDropDownChangeEvent oEventObject, boolean bManualEvent);

    void removeDeviceDropDownChangeListener(DeviceDropDownChangeListener oEventListener);
}
