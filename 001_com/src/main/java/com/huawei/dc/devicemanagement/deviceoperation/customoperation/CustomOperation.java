package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p> Description:This is an implement of <code>ICustomOperation</code> </p>
 *
 */
public class CustomOperation implements ICustomOperation
{

    /**
     * Holds no state of its own. Every call goes to the shared CustomOperationEngine singleton, so
     * parameters set through one instance are seen through every other instance.
     */
    public CustomOperation()
    {
    }

    /**
     * cancel the current operation maybe a complex customized operation, for example, it contains three
     * proced operation1.send foo1 to device if send successfully, then go to next step2.send foo2 to device
     * if send successfully,then go to next stepif it success, return
     * DeviceOperationConstants.OPERATION_SUCCESSfoo3 and foo4 has the same prcedure
     * 
     * @return String the return string
     */
    public String cancel()
    {
        // Returns a resource message, without reaching the device manager, while no operation ID
        // or parameters have been set.
        return CustomOperationEngine.getInstance().cancel();
    }

    /**
     * execute the current operation maybe a complex customized operation, for example, it contains three
     * proced operation1.send foo1 to device if send successfully, then go to next step2.send foo2 to device
     * if send successfully,then go to next stepif it success, return
     * DeviceOperationConstants.OPERATION_SUCCESSfoo3 and foo4 has the same prcedure
     * 
     * @return String the return string
     */
    public String execute()
    {
        return CustomOperationEngine.getInstance().execute();
    }

    /**
     * set the parameter for the current operation
     * 
     * @param strOperationID the operation identifier
     * @param operationParas IOperationPara[]
     */
    public void setOperationParas(String strOperationID, IOperationPara[] operationParas)
    {
        // Overwrites the engine's single current operation. A later call from any dialog or tab
        // replaces it before execute runs.
        CustomOperationEngine.getInstance().setOperationParas(strOperationID, operationParas);
    }
}
