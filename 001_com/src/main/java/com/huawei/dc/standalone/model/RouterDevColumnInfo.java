/*
 * Gives fixed column indexes for the router device table so callers find the name, address, type,
 * version and operation-status columns by role. Indexes 0 to 3 follow the first four columns of
 * the router table description: name, address, type and version.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.IColumnInfo;

/**
 * 描述:
 * Router设备表格的信息
 *
 * 
 */
public class RouterDevColumnInfo implements IColumnInfo {
    
    /**
     * 资源表格列的名称索引
     */
    public static final int DEVICE_TABLE_HEADER_RESOURCE_NAME_COLUMN = 0;

    /**
     * 资源表格列的IP索引
     */
    public static final int DEVICE_TABLE_HEADER_RESOURCE_IP_COLUMN = 1;

    
    /**
     * 资源表格列的设备类型索引
     */
    public static final int DEVICE_TABLE_HEADER_RESOURCE_TYPE_COLUMN = 2;
    
    /**
     * 资源表格列的设备版本索引
     */
    public static final int DEVICE_TABLE_HEADER_RESOURCE_VERSION_COLUMN = DEVICE_TABLE_HEADER_RESOURCE_TYPE_COLUMN + 1;
    
    /**
     * 操作状态列索引
     */
    public static final int DEVICE_TABLE_HEADER_OPERATION_STATUS_COLUMN = 12;
    
    /**
     * 获取设备IP地址的列
     * 
     * @return 列索引
     */
    @Override
    public int getDevAddressColumnIndex() {
        return DEVICE_TABLE_HEADER_RESOURCE_IP_COLUMN;
    }

    /**
     * 获取设备名称列
     * 
     * @return 列索引
     */
    @Override
    public int getDevNameColumnIndex() {
       return DEVICE_TABLE_HEADER_RESOURCE_NAME_COLUMN;
    }
    
    /**
     * 获取操作状态列
     * 
     * @return 列索引
     */
    @Override
    public int getDevOprStatusColumnIndex()
    {
    	return DEVICE_TABLE_HEADER_OPERATION_STATUS_COLUMN;
    }

    /**
     * 获取设备类型列
     * 
     * @return 设备类型列
     */
    @Override
    public int getDevTypeColumnIndex() {
        return DEVICE_TABLE_HEADER_RESOURCE_TYPE_COLUMN;
    }

    /**
     * 获取设备版本列
     * 
     * @return 版本列索引
     */
    @Override
    public int getDevVersionColumnIndex() {
        // Derived as the type index plus one, so moving the type column moves the version column
        // with it.
        return DEVICE_TABLE_HEADER_RESOURCE_VERSION_COLUMN;
    }

}
