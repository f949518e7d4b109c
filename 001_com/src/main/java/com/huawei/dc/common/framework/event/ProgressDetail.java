package com.huawei.dc.common.framework.event;

import java.util.Map;

/**
 * This is a utility class which wraps the progress details into a single object
 * entity.
 */

public class ProgressDetail
{
    /**
     * A number for identifying the request for which the
     * progress is returned.
     */
    private int m_iRequestId;

    /**
     * A number between 0 and 100 indicating the current degree of progress,
     * w.r.t the percentage of operation to be performed
     */
    private int m_iProgress;

    /**
     * A Boolean value indicate whether the progress detail provided is final
     * or not.
     */
    private boolean m_bIsFinal;

    /**
     * A common Object which is filled with relevant information that has to be
     * set in FTPProgressEvent object.
     */
    private Object m_oProgressObject;

    /**
     * A Map which holds collection of error codes.
     */
    private Map m_oErrorCodeMap;

    /**
     * Returns the Id of the request.
     * 
     * @return the Id of the request.
     */
    public int getRequestId()
    {
        // Stays 0 until setRequestId is called.
        return m_iRequestId;
    }

    /**
     * Sets the Id of the request to be sent.
     * 
     * @param iRequestId
     *            the Id of the request to be sent.
     */
    public void setRequestId(int iRequestId)
    {
        m_iRequestId = iRequestId;
    }

    /**
     * Returns the progress of the operation in percentage
     * 
     * @return iProgress The progress of the operation
     */
    public int getProgress()
    {
        return m_iProgress;
    }

    /**
     * @param iProgress
     *            The progress of the operations to set.
     */
    public void setProgress(int iProgress)
    {
        // No range check is made, so values outside 0 to 100 are stored as given.
        m_iProgress = iProgress;
    }

    /**
     * @return bIsFinal
     */
    public boolean isFinal()
    {
        // Stays false until setFinal(true) is called.
        return m_bIsFinal;
    }

    /**
     * @param bIsFinal
     *            The bIsFinal value to set.
     */
    public void setFinal(boolean bIsFinal)
    {
        m_bIsFinal = bIsFinal;
    }

    /**
     * @return m_oProgressObject
     */
    public Object getProgressObject()
    {
        // Null until set.
        return m_oProgressObject;
    }

    /**
     * @param oProgressObject
     *            oProgressObject
     */
    public void setProgressObject(Object oProgressObject)
    {
        m_oProgressObject = oProgressObject;
    }

    /**
     * This method returns the map containing the errors.
     * 
     * @return returns the error map.
     */
    public Map getErrorCodeMap()
    {
        // Null until setErrorCodeMap is called. Returns the stored reference itself.
        return m_oErrorCodeMap;
    }

    /**
     * This method sets the error Map.
     * 
     * @param iErrorCodeMap
     *            This is the map containing the errors.
     */
    public void setErrorCodeMap(Map iErrorCodeMap)
    {
        // Keeps the caller's map reference, so later changes to that map show through
        // getErrorCodeMap.
        m_oErrorCodeMap = iErrorCodeMap;
    }
}
