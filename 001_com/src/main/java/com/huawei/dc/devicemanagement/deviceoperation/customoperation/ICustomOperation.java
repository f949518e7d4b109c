package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p> Description:This interface is used for customized operation </p>
 *
 */


public interface ICustomOperation
{

    /**
     * set the parameter for the current operation
     * 
     * @param sOperationID the operation identifier
     * @param oOperationParas IOperationPara[]
     */
    public void setOperationParas(String sOperationID, IOperationPara[] oOperationParas);

    /**
     * execute the current operation
     * 
     * @return String
     */
    public String execute();

    /**
     * cancel the current operation maybe a complex customized operation, for example, it contains three proced 
     * operation1.send foo1 to device if send successfully, then go to next step2.send foo2 to device if send successfully,
     * then go to next step3.call foo3 and foo4, if all proced success, return DeviceOperationConstants.OPERATION_SUCCESSfoo3 
     * and foo4 has the same prcedure
     * 
     * @return String
     */
    public String cancel();
}
