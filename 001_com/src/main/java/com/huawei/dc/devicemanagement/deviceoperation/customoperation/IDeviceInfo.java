package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * 模块名    : DeviceManagement<br>
 * 功能 : 提供设备相关信息接口，例如设备ID\名称\设备类型\设备版本等信息<br>
 */
public interface IDeviceInfo
{
    /**
     * 功能 : 获取选中设备ID<br>
     * @return 设备ID<br>
     */
    int getDevID();

    /**
     * 功能 : 获取选中设备的类型ID<br>
     * @return 设备类型ID<br>
     */
    int getDevTypeID();

    /**
     * 功能 : 获取选中设备的类型版本ID<br>
     * @return 设备类型版本ID<br>
     */
    int getDevTypeVersionID();

    /**
     * 功能 : 获取选中设备的IP地址<br>
     * @return 设备IP地址<br>
     */
    String getDevIPAddress();

    /**
     * 功能 : 获取选中设备的名称<br>
     * @return 设备名称<br>
     */
    String getDevName();

    /**
     * 功能 : 获取选中设备的版本号<br>
     * @return 设备版本号<br>
     */
    String getDevVersion();

    /**
     * 功能 : 获取选中设备的设备类型<br>
     * @return 选中设备的设备类型<br>
     */
    String getDevTypeName();

    /**
     * 功能 : 获取选中设备的类型版本<br>
     * @return 选中设备的类型版本<br>
     */
    String getDevTypeVersionName();
}
