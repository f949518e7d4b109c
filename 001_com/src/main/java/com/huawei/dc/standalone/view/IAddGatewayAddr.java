package com.huawei.dc.standalone.view;

import java.util.List;

/**
 * 头文件说明: 设备编辑界面和新增设备界面的网关接口
 * 
 * 功能: 刷新或设置网关ip
 */
public interface IAddGatewayAddr
{
    /**
     * 设置网关路由器
     * @param gatewayAddr 网关地址
     */
    void setGatewayDropDown(String gatewayAddr);

    /**
     * @param gatewayIPList
     *            list -> string 更新网关ip下拉选项
     */
    void updateGatewayIPDropDown(List gatewayIPList);
}
