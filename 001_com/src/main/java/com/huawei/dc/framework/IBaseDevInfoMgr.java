package com.huawei.dc.framework;

import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;

/**
 * This interface should be implemented by any devices' configuration caches which can get 
 * device info by Device ID.
 *
 */
public interface IBaseDevInfoMgr
{

    /**
     * Gets the device information by Device ID.
     * 
     * @param iDeviceID
     *            Device ID for which information is required
     * @return DeviceInfo for the specified device ID
     */
    DeviceInfo getDevice(int iDeviceID);
    
    /**
     * Gets the device type information by Device ID and device type id. 
     * .
     * @param iDeviceID
     *            Device ID for which information is required
     * @param iDeviceTypeID
     *            device type id for which information is required
     * @return The device type information.
     */
    DeviceTypeInfo getDeviceTypeInfo(int iDeviceID, int iDeviceTypeID);
	
}
