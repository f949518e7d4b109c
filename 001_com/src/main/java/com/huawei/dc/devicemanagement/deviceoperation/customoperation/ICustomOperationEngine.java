package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p>
 * Description:This interface is used for customized operation
 * </p>
 * 
 */

public interface ICustomOperationEngine extends ICustomOperationNotification

{

    /**
     * set the parameter for the current operation
     * 
     * @param sOperationID the operation identifier
     * @param operationParas IOperationPara[]
     */
    public void setOperationParas(String sOperationID, IOperationPara[] operationParas);

    /**
     * execute the current operation
     * <p>
     * maybe a complex customized operation, for example, it contains three proced operation 1.send foo1 to device if
     * send successfully, then go to next step 2.send foo2 to device if send successfully,then go to next step 3.call
     * foo3 and foo4, if all proced success, return DeviceOperationConstants.OPERATION_SUCCESS foo3 and foo4 has the
     * same prcedure
     * </p>
     * 
     * @return String the return string
     */
    public String execute();

    /**
     * cancel the current operation
     * <p>
     * maybe a complex customized operation, for example, it contains three proced operation 1.send foo1 to device if
     * send successfully, then go to next step 2.send foo2 to device if send successfully,then go to next step 3.call
     * foo3 and foo4, if all proced success, return DeviceOperationConstants.OPERATION_SUCCESS foo3 and foo4 has the
     * same prcedure
     * </p>
     * 
     * @return String
     */
    public String cancel();

    /**
     * initialze the custom dialog operation
     * 
     * @param customOperationInfo <code>ICustomOperationInfo</code>
     * @param deviceInfo IDeviceInfo[]
     */
    public void initCustomDialogOperation(ICustomOperationInfo customOperationInfo, IDeviceInfo[] deviceInfo);

    /**
     * initialze the custom tab operation
     * 
     * @param customOperationInfo <code>ICustomOperationInfo</code>
     * @param deviceInfo IDeviceInfo[]
     * @return CustomOpTab object
     */
    public CustomOpTab initCustomTabOperation(ICustomOperationInfo customOperationInfo,
            IDeviceInfo[] deviceInfo);

    /**
     * Result of initCustomTabOperation. strErrorCode is null on success and otherwise holds
     * localized message text; customTab is the created tab, or null on any failure.
     */
    class CustomOpTab
    {
        public String strErrorCode;

        /**
         * Set only when the placement is 1 and the class was found.
         */
        public AbstractCustomOperationTab customTab;

    }

}
