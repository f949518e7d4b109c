/*
 * Carries the status and error code of one policy run so a progress bar can show them, and
 * toString turns them into the text displayed. Only status 1, meaning running, consults the error
 * code; any other status shows the waiting text from the resource bundle.
 */
package com.huawei.dc.policy.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.framework.ErrorCodeReader;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * PolicyProgressInfo
 * Policy Progressbar 中显示的对象，其中包含错误信息，状态等
 */
public class PolicyProgressInfo implements Serializable
{
    private static final long serialVersionUID = 3617548565183642535L;
    
    /**
     * 执行的结果 状态
     * Field iStatus int
     * 1：正在执行，其他：待执行
     */
    private int iStatus = 1;
    /**
     * 错误码
     * Field iErrorCode
     */
    private int iErrorCode = -1;
    /**
     * 错误描述
     * Field sErrorMsg
     */
    private String sErrorMsg = "";
    
    /**
     * 构造函数
     *
     * @param iStatus
     * @param iErrorCode
     */
    public PolicyProgressInfo(int iStatus, int iErrorCode)
    {
        // The two-argument form leaves the error message at its empty default.
        super();
        this.iStatus = iStatus;
        this.iErrorCode = iErrorCode;
    }
    /**
     * 构造函数
     *
     * @param iStatus
     * @param iErrorCode
     * @param sErrorMsg
     */
    public PolicyProgressInfo(int iStatus, int iErrorCode, String sErrorMsg)
    {
        super();
        this.iStatus = iStatus;
        this.iErrorCode = iErrorCode;
        this.sErrorMsg = sErrorMsg;
    }
    
    public int getStatus()
    {
        return iStatus;
    }
    
    public void setStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }
    
    public int getErrorCode()
    {
        return iErrorCode;
    }
    
    public void setErrorCode(int iErrorCode)
    {
        this.iErrorCode = iErrorCode;
    }
    
    public String getErrorMsg()
    {
        return sErrorMsg;
    }
    
    public void setErrorMsg(String sErrorMsg)
    {
        this.sErrorMsg = sErrorMsg;
    }

    /**
     * ToString 方法重写
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Text is chosen in this order: a status other than 1 gives the localized waiting text;
        // status 1 with error code -1 (the field default) or 0 gives an empty string; any other
        // code is described by ErrorCodeReader. For example, status 1 with code 5 returns the
        // description that reader has for 5. sErrorMsg is not used here.
        if (1 == iStatus)
        {
            if (-1 != iErrorCode)
            {
                if (0 == iErrorCode)
                {
                    return "";
                }
                else
                {
                    // The int code is passed to getErrorDesc as a BigInteger.
                    return ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
                }
            }
            else
            {
                return "";
            }
        }
        else
        {
            return ResourceManager.getInstance().getResString("POLICY_TIMER_BACKUP_WAITING");
        }
    }
    
}
