/*
 * Holds one device IP address in two forms, a string and a long, which callers must keep in step;
 * toString shows the string form.
 */
package com.huawei.dc.deviceinfo;

import java.io.Serializable;

/**
 * 
 * IP地址的包装类
 * 
 */
public class DevIpInfo implements Serializable
{

    /**
     * <Remarks.> 序列化使用
     */
    private static final long serialVersionUID = -3228278355071226782L;

    /**
     * The defaults are a single space and -1 until the setters run.
     */
    private String m_strDeviceIp = " ";

    // 整形IP，0x11223344
    private long m_lDevIp = -1;

    /*
     * IP地址String形式，如"172.16.160.252"
     */
    public String getstrDeviceIp()
    {
        return m_strDeviceIp;
    }

    public void setstrDeviceIp(String deviceIp)
    {
        m_strDeviceIp = deviceIp;
    }

    /*
     * IP地址整形0x11223344
     */
    public long getDevIp()
    {
        return m_lDevIp;
    }

    public void setDevIp(long devIp)
    {
        m_lDevIp = devIp;
    }

    @Override
    public String toString()
    {
        return m_strDeviceIp;
    }

}
