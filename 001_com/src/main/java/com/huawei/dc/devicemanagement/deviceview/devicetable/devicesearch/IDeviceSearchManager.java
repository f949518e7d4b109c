package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

/**
 * This interface will be used to perform different operation like search Device.
 */

public interface IDeviceSearchManager {

    /**
     * This method will be used to search for next occurrence of input value.
     *
     * @param oContentObject
     *            Search Criteria
     * @return int error code for find Next
     */
    int findNextDevice(Object oContentObject);

    /**
     * This method will filter the device which satisfy search criteria.
     *
     * @param oContentObject
     *            Search Criteria
     * @return return status code as error code
     */
    int filterDevice(Object oContentObject);

    /**
     * Releases the manager's references. DeviceSearchPanel.setToNULL calls this before dropping
     * its own reference.
     */
    void setToNULL();

}
