package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * This class will store the resource operation result information
 */
public class ResourceOpResultInfo implements Serializable
{

    // the resource
    private Resource m_oResource;

    // resource ID
    private int m_iResourceID;

    // status of the resource operation
    private int m_iOperationStatus;

    // next operation type for this resource
    private String m_strNextOperationType;

    // error code for failed operation
    private BigInteger m_oErrorCode;

    /**
     * @return resource id
     */
    public int getResourceID()
    {
        return m_iResourceID;
    }

    /**
     * @param resourceID sets the resource id
     */
    public void setResourceID(int resourceID)
    {
        this.m_iResourceID = resourceID;
    }

    /**
     * @return Operation status
     */
    public int getOperationStatus()
    {
        return m_iOperationStatus;
    }

    /**
     * @param operationStatus set the operation status
     */
    public void setOperationStatus(int operationStatus)
    {
        this.m_iOperationStatus = operationStatus;
    }

    /**
     * @return next operation type
     */
    public String getNextOperationType()
    {
        return m_strNextOperationType;
    }

    /**
     * @param nextOperationType sets the next operation type
     */
    public void setNextOperationType(String nextOperationType)
    {
        this.m_strNextOperationType = nextOperationType;
    }

    /**
     * @return error code
     */
    public BigInteger getErrorCode()
    {
        return m_oErrorCode;
    }

    /**
     * @param errorCode sets the error code
     */
    public void setErrorCode(BigInteger errorCode)
    {
        // This is null until set. BigInteger holds codes of any size.
        this.m_oErrorCode = errorCode;
    }

    /**
     * @return Returns the oResource.
     */
    public Resource getResource()
    {
        return m_oResource;
    }

    /**
     * @param oResource The oResource to set.
     */
    public void setResource(Resource oResource)
    {
        // The resource is held by reference and serialized with this object, so Resource's own
        // readObject runs on it. Nothing ties m_iResourceID to this resource; each is set
        // separately.
        this.m_oResource = oResource;
    }
}
