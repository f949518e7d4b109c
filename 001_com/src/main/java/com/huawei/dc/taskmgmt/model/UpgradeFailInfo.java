package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.util.ErrorInfo;

import java.util.Objects;

/**
 * One row of the upgrade failure table: the device, the task, the step that failed, the reason
 * and the error. Two rows are equal when device name and IP, task, step and reason are equal.
 */
public class UpgradeFailInfo
{
    private String m_strNeName = null;

    private String m_strNeIp = null;

    private String m_strTaskName = null;

    private String m_strCurrentStep = null;

    private String m_strReason = null;

    private ErrorInfo m_oErrorInfo = null;

    public String getNeName()
    {
        return m_strNeName;
    }

    public void setNeName(String strNeName)
    {
        m_strNeName = strNeName;
    }

    public String getNeIp()
    {
        return m_strNeIp;
    }

    public void setNeIp(String strNeIp)
    {
        m_strNeIp = strNeIp;
    }

    public String getTaskName()
    {
        return m_strTaskName;
    }

    public void setTaskName(String strTaskName)
    {
        m_strTaskName = strTaskName;
    }

    public String getCurrentStep()
    {
        return m_strCurrentStep;
    }

    public void setCurrentStep(String strCurrentStep)
    {
        m_strCurrentStep = strCurrentStep;
    }

    public String getReason()
    {
        return m_strReason;
    }

    public void setReason(String strReason)
    {
        m_strReason = strReason;
    }

    public ErrorInfo getErrorInfo()
    {
        return m_oErrorInfo;
    }

    /**
     * Keeps the error as an ErrorInfo; null clears it.
     */
    public void setErrorInfo(AsnDCErrorCodeInfo oErrorInfo)
    {
        m_oErrorInfo = (null == oErrorInfo) ? null : new ErrorInfo(oErrorInfo);
    }

    @Override
    public boolean equals(Object oOther)
    {
        if (this == oOther)
        {
            return true;
        }
        if (!(oOther instanceof UpgradeFailInfo))
        {
            return false;
        }
        UpgradeFailInfo oInfo = (UpgradeFailInfo) oOther;
        return Objects.equals(m_strNeName, oInfo.m_strNeName) && Objects.equals(m_strNeIp, oInfo.m_strNeIp)
            && Objects.equals(m_strTaskName, oInfo.m_strTaskName)
            && Objects.equals(m_strCurrentStep, oInfo.m_strCurrentStep)
            && Objects.equals(m_strReason, oInfo.m_strReason);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_strNeName, m_strNeIp, m_strTaskName, m_strCurrentStep, m_strReason);
    }

    @Override
    public String toString()
    {
        return m_strNeName + "(" + m_strNeIp + ") " + m_strTaskName + " " + m_strCurrentStep + ": " + m_strReason;
    }
}
