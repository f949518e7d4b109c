package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p>
 * Description:This is an interface type provided to to identify a particular event of a customized operation like
 * whether it is success or not, failure reason
 * </p>
 * 
 */

public interface ICustomOperationEvent
{
    /**
     * get Event Type
     * 
     * @return int
     */
    public int getEventType();

    /**
     * get the source which notify the message
     * 
     * @return the source of the event
     */
    public Object getUserObject();

    /**
     * get the operation identifier
     * 
     * @return String
     */
    public String getOperationID();

    /**
     * get the object of <code>IDeviceInfo</code> type
     * 
     * @return <code>IDeviceInfo</code>
     */
    public IDeviceInfo[] getDeviceInfo();

    /**
     * get the result for the operation.
     * 
     * @return byte[]
     */
    public byte[] getResult();

    /**
     * get the failure reason if the operation result failure
     * 
     * @return int
     */
    public int getiFailureReason();

}
