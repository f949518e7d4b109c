package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.util.ErrorInfo;

/**
 * This Class acts as a DataModel to hold the Patch notification Information.
 */
public class GetPatchNotification
{
    /**
     * DeviceID.
     */
    private int m_iDeviceID;

    /**
     * ErrorCode.
     */
    private int m_iErrorCode;

    /**
     * RequestID.
     */
    private int m_iRequestID;

    /**
     * NtfnProgress.
     */
    private int m_iNtfnProgress;

    /**
     * Whether this is the final notification.
     */
    private boolean m_bIsFinal;

    /**
     * Error information.
     */
    private ErrorInfo m_oErrorInfo;
    /**
     * Returns the Error code associated with noification.
     * 
     * @return errorCode
     */
    public int getErrorCode()
    {
        // This plain code is set independently of the ErrorInfo below. Setting one does not update
        // the other.
        return m_iErrorCode;
    }

    /**
     * Sets the Error code associated with notification.
     * 
     * @param iErrorCode Error code of the notification.
     */
    public void setErrorCode(int iErrorCode)
    {
        m_iErrorCode = iErrorCode;
    }

    /**
     * Returns the requestID.
     * 
     * @return requestID
     */
    public int getRequestID()
    {
        return m_iRequestID;
    }

    /**
     * Sets the request ID Information of the Patch notification.
     * 
     * @param iRequestID request ID of the notification.
     */
    public void setRequestID(int iRequestID)
    {
        m_iRequestID = iRequestID;
    }

    /**
     * Returns the Progress Information.
     * 
     * @return ntnfProgress
     */
    public int getNtfnProgress()
    {
        return m_iNtfnProgress;
    }

    /**
     * Sets the Notification Ntfn Progress Information.
     * 
     * @param iNtfnProgress - notification Progress of the notification.
     */
    public void setNtfnProgress(int iNtfnProgress)
    {
        m_iNtfnProgress = iNtfnProgress;
    }

    /**
     * Returns the Isfinal boolean of the patch discovery notification.
     * 
     * @return bIsFinal
     */
    public boolean isFinal()
    {
        // False until setFinal(true) is called. A freshly built notification is therefore treated
        // as not final.
        return m_bIsFinal;
    }

    /**
     * Sets the Boolean Information Notification.
     * 
     * @param bIsFinal setfinal of the notification.
     */
    public void setFinal(boolean bIsFinal)
    {
        m_bIsFinal = bIsFinal;
    }

    /**
     * Returns the Device ID Information.
     * 
     * @return DeviceID
     */
    public int getDeviceID()
    {
        return m_iDeviceID;
    }

    /**
     * Sets the Device ID Information of the Patch notification.
     * 
     * @param iDeviceID device id of the notification.
     */
    public void setDeviceID(int iDeviceID)
    {
        m_iDeviceID = iDeviceID;
    }

    /**
     * To set ErrorInfo.
     * 
     * @param oErrorInfo error information
     */
    public void setErrorInfo(AsnDCErrorCodeInfo oErrorInfo)
    {
    	 // Each call wraps the given ASN error info in a new ErrorInfo. getErrorInfo returns null
    	 // until this has been called once.
    	 m_oErrorInfo = new ErrorInfo(oErrorInfo);
    }
    
    /**
     * To return ErrorInfo.
     * 
     * @return error information
     */
    public ErrorInfo getErrorInfo()
    {
        return m_oErrorInfo;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The error info is not part of the text. For device 5, code 0, progress 50 and request 7
        // on the last notification, the output is "DeviceID=5 ErrorCode=0 NtfnProgress=50
        // RequestID=7 bFinal=true".
        StringBuffer oStringBuf = new StringBuffer();
        oStringBuf.append("DeviceID=").append(m_iDeviceID).append(" ").append(
                "ErrorCode=").append(m_iErrorCode).append(" ").append(
                "NtfnProgress=").append(m_iNtfnProgress).append(" ").append(
                "RequestID=").append(m_iRequestID).append(" ").append(
                "bFinal=").append(m_bIsFinal);
        return oStringBuf.toString();
    }
}
