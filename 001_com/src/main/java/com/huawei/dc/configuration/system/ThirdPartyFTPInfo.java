/*
 * Holds connection details for an FTP server as strings plus a port. Until they are set, the
 * strings are empty and the port is -1.
 */
package com.huawei.dc.configuration.system;

public class ThirdPartyFTPInfo
{
    private String m_strServerName = "";
    private String m_oServerIP     = "";
    private String m_oFTPUsername  = "";
    private String m_oFTPPassword  = "";
    private int m_oFTPPort = -1;

    public String getServerName()
    {
        return m_strServerName;
    }

    public void setServerName(String strServerName)
    {
        this.m_strServerName = strServerName;
    }

    public String getServerIP()
    {
        return m_oServerIP;
    }

    public void setServerIP(String mOServerIP)
    {
        m_oServerIP = mOServerIP;
    }

    public String getUserName()
    {
        return m_oFTPUsername;
    }

    public void setUserName(String mOFTPUsername)
    {
        m_oFTPUsername = mOFTPUsername;
    }

    public String getPassword()
    {
        return m_oFTPPassword;
    }

    public void setPassword(String mOFTPPassword)
    {
        m_oFTPPassword = mOFTPPassword;
    }    
    
    public int getPort()
    {
        return m_oFTPPort;
    }

    public void setPort(int mOFTPPort)
    {
        m_oFTPPort = mOFTPPort;
    }

    public String toString()
    {
        // With no server name, the IP is shown alone; otherwise the name comes first with the IP
        // in brackets, so a name srv gives srv(IP). The equals call is made on the literal, so a
        // null name does not throw and takes the second branch.
        if("".equals(m_strServerName))
        {
            return m_oServerIP;
        }
        return m_strServerName+ "("+m_oServerIP+")";
    }
}
