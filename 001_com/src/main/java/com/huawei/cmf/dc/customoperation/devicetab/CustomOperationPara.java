/*
 * Carries the device ID for one custom operation request through the IOperationPara interface.
 */
package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IOperationPara;

/**
 * CustomOperationPara类封装了需要Panel所需的参数
 */
public class CustomOperationPara implements IOperationPara
{
    /**
     * 键-值数组
     * customParas
     */
    private CustomPara[] customParas = null;
    /**
     * 设备ID
     * iDeviceID
     */
    private int iDeviceID = 0;

    /**
     * 得到customParas参数
     * @return customParas
     */
    @Override
    public CustomPara[] getCustomParas()
    {
        // Always returns null, because no code in this class assigns customParas.
        return customParas;
    }

    /**
     * 得到设备ID
     * @return iDeviceID
     */
    @Override
    public int getDeviceID()
    {
        return iDeviceID;
    }

    /**
     * 设置设备ID
     * @param devID 设备ID
     */   
    public void setDeviceID(int devID)
    {
        this.iDeviceID = devID;
    }

}
