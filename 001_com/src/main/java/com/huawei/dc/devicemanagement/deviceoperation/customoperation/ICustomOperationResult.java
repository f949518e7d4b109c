package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * 模块名    : DeviceManagement<br>
 * 功能      : 主要进行事件回调接口<br>
 *          :  主要服务器端触发事件，客户端进行回调  <br>
 */
public interface ICustomOperationResult
{
    /**
     * 功能    :从:服务器端触发的事件 <br>
     * @param resultEvent :服务器端触发的事件 <br>
     */
    void notifyMessage(ICustomOperationEvent resultEvent);
    
}
