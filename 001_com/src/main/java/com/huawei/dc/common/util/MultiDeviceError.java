package com.huawei.dc.common.util;

/**
 * Holds an error number together with the errors of the individual devices.
 */
public class MultiDeviceError {

    int errorNo;
    DeviceError[] deviceError;

    public int getErrorNo() {
        return this.errorNo;
    }

    public void setErrorNo(int anErrorNo) {
        this.errorNo = anErrorNo;
    }

    public DeviceError[] getDeviceError() {
        return deviceError;
    }

    /**
     * The array is stored and returned as is, so callers share it.
     */
    public void setDeviceError(DeviceError[] theDeviceError) {
        this.deviceError = theDeviceError;
    }

}
