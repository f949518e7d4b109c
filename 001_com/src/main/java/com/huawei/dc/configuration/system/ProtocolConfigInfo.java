/*
 * Holds the settings for reaching one server over a protocol: port, server name, IP address, user
 * name, password and the protocol type as an AsnProtocolEnum. Each field starts as null and is
 * read and written only through its plain getter and setter, with no checks.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;

public class ProtocolConfigInfo
{

    private Integer    m_oPortNumber       = null;
    private String       m_strServerName     = null;
    private String       m_strUserName       = null;
    /**
     * The password is kept as the same char array passed to setPassword, and getPassword returns
     * that array itself, so a change made through either reference shows in both.
     */
    private char[]        m_strPassword     = null;
    private AsnProtocolEnum m_oProtocolEnum    = null;
    private String       m_oServerIP         = null;

    public String getUserName()
    {
        return m_strUserName;
    }

    public void setUserName(String strUserName)
    {
        m_strUserName = strUserName;
    }

    public char[] getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(char[] strPassword)
    {
        m_strPassword = strPassword;
    }

    public void setProtocolType(AsnProtocolEnum oAsnProtocolEnum)
    {
        m_oProtocolEnum = oAsnProtocolEnum;
    }

    public AsnProtocolEnum getProtocolType()
    {
        return m_oProtocolEnum;
    }

    public Integer getPortNumber()
    {
        return m_oPortNumber;
    }

    public void setPortNumber(Integer portNumber)
    {
        m_oPortNumber = portNumber;
    }

    public String getServerIP()
    {
        return m_oServerIP;
    }

    public void setServerIP(String oServerIP)
    {
        m_oServerIP = oServerIP;
    }
    
    public String getServerName()
    {
        return m_strServerName;
    }

    public void setServerName(String strServerName)
    {
        this.m_strServerName = strServerName;
    }

}
