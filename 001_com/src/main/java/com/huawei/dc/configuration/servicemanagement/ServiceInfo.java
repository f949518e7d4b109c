package com.huawei.dc.configuration.servicemanagement;

/**
 * A service of the server as the service management dialog shows it: its id, name, status
 * (1, 2 or 3, see ServiceInfoDialog.getStatusString) and the error code of the last operation.
 */
public class ServiceInfo
{
    private int m_iServiceId = -1;

    private String m_strServiceName = null;

    private int m_iStatus = -1;

    private int m_iErrcode = 0;

    public int getServiceId()
    {
        return m_iServiceId;
    }

    public void setServiceId(int iServiceId)
    {
        m_iServiceId = iServiceId;
    }

    public String getServiceName()
    {
        return m_strServiceName;
    }

    public void setServiceName(String strServiceName)
    {
        m_strServiceName = strServiceName;
    }

    public int getStatus()
    {
        return m_iStatus;
    }

    public void setStatus(int iStatus)
    {
        m_iStatus = iStatus;
    }

    public int getErrcode()
    {
        return m_iErrcode;
    }

    public void setErrcode(int iErrcode)
    {
        m_iErrcode = iErrcode;
    }
}
