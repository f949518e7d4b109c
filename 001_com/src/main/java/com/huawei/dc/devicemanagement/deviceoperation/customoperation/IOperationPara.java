package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * 模块名    : DeviceManagement <br>
 * 功能 : 提供操作设备、提供操作的参数 <br>
 */
public interface IOperationPara
{
    /**
     * 功能 : 获取选中设备ID<br>
     * @return 设备ID <br>
     */
    int getDeviceID();
    
    /**
     * 功能 : 获取参数列表<br>
     * @return 参数列表<br>
     */
    CustomPara[] getCustomParas();
    
    /**
     * 操作参数
     *
     */
    class CustomPara
    {
        /** 参数ID */
        public String strParaID;
        
        /** 参数值 */
        public byte[] paraValue;
        
    }
}
