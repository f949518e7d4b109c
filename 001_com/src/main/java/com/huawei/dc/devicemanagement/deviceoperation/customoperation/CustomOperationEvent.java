package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p>
 * Description:This is an implement of <code>ICustomOperationEvent</code>
 * </p>
 * 
 */
public class CustomOperationEvent implements ICustomOperationEvent
{
    /**
     * used for storing the object source
     */
    protected transient Object source;

    /**
     * used for storing the operation identifier
     */
    protected String strOperationID;

    /**
     * the object of <code>IDeviceInfo</code> type
     */
    protected IDeviceInfo[] deviceInfo;

    /**
     * the result for the operation
     */
    protected byte[] result;

    /**
     * the event type,default 0
     */
    protected int iEventType;

    /**
     * get Event Type
     * 
     * @return iEventType
     */
    public int getEventType()
    {
        // Defaults to 0 until setEventType is called.
        return iEventType;
    }

    /**
     * set Event Type
     * 
     * @param eventType int
     */
    public void setEventType(int eventType)
    {
        iEventType = eventType;
    }

    /**
     * set UserObject
     * 
     * @param oSource Object
     */
    public void setUserObject(Object oSource)
    {
        // The field is transient, so Java serialization leaves the source out.
        source = oSource;
    }

    /**
     * get the source which notify the message
     * 
     * @return the source of the event
     */
    public Object getUserObject()
    {
        return source;
    }

    /**
     * get the operation identifier
     * 
     * @return String
     */
    public String getOperationID()
    {
        // The engine compares this ID with each listener's accepted IDs, so it must equal one of
        // the AbstractCustomOperationTab constants or an extra ID that a panel accepts.
        return strOperationID;
    }

    /**
     * set the operation identifier
     * 
     * @param strOperationID
     */
    public void setOperationID(String strOperationID)
    {
        this.strOperationID = strOperationID;
    }

    /**
     * get the object of <code>IDeviceInfo</code> type
     * 
     * @return <code>IDeviceInfo</code>
     */
    public IDeviceInfo[] getDeviceInfo()
    {
        // Returns the stored array itself. The engine routes the event only when it holds exactly
        // one device.
        return deviceInfo;
    }

    /**
     * set the object of <code>IDeviceInfo</code> type
     * 
     * @param deviceInfo the object of <code>IDeviceInfo</code> type
     */
    public void setDeviceInfo(IDeviceInfo[] deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    /**
     * get the result for the operation
     * 
     * @return byte[]
     */
    public byte[] getResult()
    {
        // Raw result bytes, null until setResult is called.
        return result;
    }

    /**
     * set the result for the operation
     * 
     * @param result byte[]
     */
    public void setResult(byte[] result)
    {
        this.result = result;
    }

    /**
     * failue reason for Failure
     */
    private int iFailureReason = -1;

    /**
     * get the failure reason if the operation result failure
     * 
     * @return int
     */
    public int getiFailureReason()
    {
        // -1 until setiFailureReason is called.
        return iFailureReason;
    }

    /**
     * set the failure reason if the operation result failure
     * 
     * @param iFailureReason int
     */
    public void setiFailureReason(int iFailureReason)
    {
        this.iFailureReason = iFailureReason;
    }

}
