/*
 * Serializable holder for one task's operation outcome: a task id, a BigInteger error code and the
 * list of per-resource results, each set and read through plain accessors.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * 任务执行结果信息<br>
 * 
 */
public class TaskOpResultInfo implements Serializable
{
    /**
     * Fixed version id for Java serialization; changing it makes objects serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Error code of the result. It stays null until setErrorCode is called.
     */
    private BigInteger m_oErrorCode;

    /**
     * 操作结果
     */
    private List<ResourceOpResultInfo> m_oOperationResultList;

    /**
     * 任务ID
     */
    private int m_iTaskId;

    /**
     * 获取错误码
     * 
     * @return BigInteger
     */
    public BigInteger getErrorCode()
    {
        return m_oErrorCode;
    }

    /**
     * 设置错误码
     * 
     * @param iErrorCode
     *            BigInteger
     */
    public void setErrorCode(BigInteger iErrorCode)
    {
        this.m_oErrorCode = iErrorCode;
    }

    /**
     * 获取操作结果列表
     * 
     * @return List<ResourceOpResultInfo>
     */
    public List<ResourceOpResultInfo> getOperationResultList()
    {
        return m_oOperationResultList;
    }

    /**
     * 设置操作结果信息
     * 
     * @param oOperationResultList
     *            List<ResourceOpResultInfo>
     */
    public void setOperationResultList(
            List<ResourceOpResultInfo> oOperationResultList)
    {
        // Stores the caller's list reference, so later changes to that list show through
        // getOperationResultList.
        this.m_oOperationResultList = oOperationResultList;
    }

    /**
     * 获取任务ID
     * 
     * @return int
     */
    public int getTaskId()
    {
        return m_iTaskId;
    }

    /**
     * 设置任务ID
     * 
     * @param iTaskId
     *            int
     */
    public void setTaskId(int iTaskId)
    {
        this.m_iTaskId = iTaskId;
    }

}
