package com.huawei.dc.deviceoperation.deviceconfigchange;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;

/**
 * IDeviceConfigChangeListener interface defines the method to notify the device
 * configuration changes to its registered components.
 * 
 */
public interface IDeviceConfigChangeListener {
    /**
     * Event type codes passed to handleDeviceConfigNotification; no constant has the value 6.
     */
    int ADD_DEVICE = 0;

    int DELETE_DEVICE = 1;

    int MODIFY_DEVICE = 2;

    int ADD_SUBMAP = 3;

    int DELETE_SUBMAP = 4;

    int MODIFY_SUBMAP = 5;

    /**
     * The receiver has no special branch for this code.
     */
    int DEV_DELETE_INTASK = 7;

    /**
     * Notify the device configuration changes of all the device belong to a
     * particular instance.
     * 
     * @param iEventType
     * @param oDeviceInfoList
     */
    void handleDeviceConfigNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList);
}
