package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

/**
 * This class provides column index mapping for DeviceTree
 *
 */
public interface IColumnInfo {
    /**
     * Provide column index for Name column
     *
     * @return column index
     */
    int getDevNameColumnIndex();

    /**
     * Provide column index for IPAddress column
     *
     * @return column index
     */
    int getDevAddressColumnIndex();

    /**
     * Provide column index for Type column
     *
     * @return column index
     */
    int getDevTypeColumnIndex();

    /**
     * Provide column index for Version column
     *
     * @return column index
     */
    int getDevVersionColumnIndex();

    /**
     * Provide column index for OperationStatus column
     *
     * @return column index
     */
    int getDevOprStatusColumnIndex();
}
