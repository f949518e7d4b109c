/*
 * Supplies fixed column positions for the device table search through IColumnInfo: device name 1,
 * address 2, type 3, version 4 and operational status 5.
 */
package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.IColumnInfo;

public class CommonDevColumnInfo implements IColumnInfo
{
    public int getDevNameColumnIndex()
    {
        return 1;
    }

    public int getDevAddressColumnIndex()
    {
        return 2;
    }

    public int getDevTypeColumnIndex()
    {
        return 3;
    }

    public int getDevVersionColumnIndex()
    {
        return 4;
    }

    public int getDevOprStatusColumnIndex()
    {
        return 5;
    }
}
