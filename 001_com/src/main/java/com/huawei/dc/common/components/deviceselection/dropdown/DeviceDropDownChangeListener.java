/*
 * Gets drop-down events: the handler calls setCurrentEvent for manual events, otherwise
 * onDropDownSelecton.
 */
package com.huawei.dc.common.components.deviceselection.dropdown;

public interface DeviceDropDownChangeListener
{
    public void setCurrentEvent(DeviceDropDownChangeEvent oEvent);

    public void onDropDownSelecton(DeviceDropDownChangeEvent oEvent);
}
