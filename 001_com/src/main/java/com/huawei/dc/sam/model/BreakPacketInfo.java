package com.huawei.dc.sam.model;

import java.io.Serializable;

/**
 * This class holds all the information about break packet functionality.
 *
 */
public class BreakPacketInfo implements Serializable
{
    /**
     * Fixed serialization ID, so stored or transferred instances stay readable while the field
     * layout is unchanged.
     */
    private static final long serialVersionUID = 8611184431013723054L;
    /**
     * Operation has not started.
     */
    public static final int STATUS_NOT_RUN = 0;
    /**
     * Operation is running.
     */
    public static final int STATUS_IN_PROGRESS = 1;
    /**
     * Operation failed.
     */
    public static final int STATUS_FAILURE = 2;
    /**
     * Operation succeeded.
     */
    public static final int STATUS_SUCCESS = 3;
    /**
     * Operation status flag
     */
    private int m_iOperationStatus;
    /**
     * Error code during operation.
     */
    private int m_iErrorCode;
    /**
     * Creates the information with status {@link BreakPacketInfo#STATUS_NOT_RUN}.
     */
    public BreakPacketInfo()
    {
        // A new instance starts as not run, and its error code stays 0 until it is set.
        m_iOperationStatus = STATUS_NOT_RUN;
    }
    /**
     * @param iOperationStatus initial status of the operation
     */
    public BreakPacketInfo(int iOperationStatus)
    {
        // The value is stored as given and is not checked against the STATUS_ constants.
        this.m_iOperationStatus = iOperationStatus;
    }
    /**
     * Gets the status of the operation.
     *
     * @return {@link BreakPacketInfo#STATUS_NOT_RUN}, {@link BreakPacketInfo#STATUS_IN_PROGRESS},
     *         {@link BreakPacketInfo#STATUS_FAILURE}, {@link BreakPacketInfo#STATUS_SUCCESS}
     */
    public int getOperationStatus()
    {
        return m_iOperationStatus;
    }
    /**
     * Sets the status of the Operation
     *
     * @param iOperationStatus
     */
    public void setOperationStatus(int iOperationStatus)
    {
        this.m_iOperationStatus = iOperationStatus;
    }
    /**
     * Gets the error code during operation.
     *
     * @return error code
     */
    public int getErrorCode()
    {
        // Returns 0 until setErrorCode is called.
        return m_iErrorCode;
    }
    /**
     * Sets the error code during operation.
     *
     * @param iErrorCode
     */
    public void setErrorCode(int iErrorCode)
    {
        this.m_iErrorCode = iErrorCode;
    }
}
