/*
 * Adds to the task device operation a check configuration object and an integer check task type,
 * each with a setter and getter.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;

public interface ICheckOperation extends ITaskDeviceOperation
{
    void setCheckOperationConfig(ICheckOperationConfigParam checkOpeConfig);
    ICheckOperationConfigParam getCheckOperationConfig();
    void setCheckTaskType(int iCheckType);
    int  getCheckTaskType();
}
