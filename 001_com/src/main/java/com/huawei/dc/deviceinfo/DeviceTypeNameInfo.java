/*
 * Pairs a device type name with its id, domain and protocol type, for lists that sort by name.
 * Equality and hashing use the name and id, while sorting uses the name alone through a locale
 * Collator.
 */
package com.huawei.dc.deviceinfo;

import java.text.Collator;

/**
 * 设备类型名称信息
 * 
 * 
 */
public class DeviceTypeNameInfo implements Comparable
{

    /**
     * 设备类型名称
     */
    private String m_strDevTypeName;

    /**
     * 设备类型Id
     */
    private int m_iDevTypeId;

    /**
     * 设备类型的领域
     */
    private int m_iDevTypeDomain;

    /**
     * 协议类型
     */
    private int m_iProtocolType;

    /**
     * 进行比较操作，根据类型名称进行本地化比较
     * 
     * @param arg0 比较的对象
     * @return 比较的结果
     */
    public int compareTo(Object arg0)
    {
        // Anything that is not a DeviceTypeNameInfo, including null, compares as equal instead of
        // throwing.
        if (arg0 instanceof DeviceTypeNameInfo)
        {
            return Collator.getInstance().compare(this.toString(), arg0.toString());
        }
        else
        {
            return 0;
        }
    }

    /**
     * 构造函数
     * 
     * @param iDevTypeId 设备类型Id
     * @param DevTypeName 设备类型名称
     * @param iDevDomain 设备类型领域
     */
    public DeviceTypeNameInfo(int iDevTypeId, String DevTypeName, int iDevDomain)
    {
        m_iDevTypeId = iDevTypeId;
        m_strDevTypeName = DevTypeName;
        m_iDevTypeDomain = iDevDomain;
    }

    /**
     * 构造函数
     * 
     * @param iDevTypeId 设备类型Id
     * @param DevTypeName 设备类型名称
     * @param iDevDomain 设备类型领域
     * @param iProtocolType 协议类型
     */
    public DeviceTypeNameInfo(int iDevTypeId, String DevTypeName, int iDevDomain, int iProtocolType)
    {
        // The three-argument constructor leaves the protocol type at 0; this one sets it after
        // delegating.
        this(iDevTypeId, DevTypeName, iDevDomain);

        m_iProtocolType = iProtocolType;

    }

    /**
     * 获取设备类型的领域
     * 
     * @return 设备类型的领域
     */
    public int getDevTypeDomain()
    {
        return m_iDevTypeDomain;
    }

    /**
     * 获取设备类型名称
     * 
     * @return 设备类型名称
     */
    public String getDevTypeName()
    {
        return m_strDevTypeName;
    }

    /**
     * 获取设备类型的Id
     * 
     * @return 设备类型的Id
     */
    public int getDevTypeId()
    {
        return m_iDevTypeId;
    }

    /**
     * 获取设备类型名称
     * 
     * @return 设备类型名称
     */
    public String toString()
    {
        return m_strDevTypeName;
    }

    /*
     * 比较两个DeviceTypeNameInfo的对象值是否相同。
     */
    public boolean equals(Object oOtherObject)
    {
        if (this == oOtherObject)
        {
            return true;
        }
        if (null == oOtherObject || !(oOtherObject instanceof DeviceTypeNameInfo))
        {
            return false;
        }
        else
        {
            DeviceTypeNameInfo oDevTypeNameInfo = (DeviceTypeNameInfo) oOtherObject;
            // Domain and protocol type are ignored. The name must be non-null, since both this
            // method and hashCode call methods on it.
            if ((m_strDevTypeName.equals(oDevTypeNameInfo.getDevTypeName()))
                    && oDevTypeNameInfo.getDevTypeId() == this.m_iDevTypeId)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    public int hashCode()
    {
        // Adds the id to the name's hash, covering the same fields equals uses; id 2 with name "A"
        // gives 2 + 65 = 67.
        return m_iDevTypeId + m_strDevTypeName.hashCode();
    }

    /**
     * 获取协议类型
     * 
     * @return 协议类型
     */
    public int getProtocolType()
    {
        return m_iProtocolType;
    }

    /**
     * 设置协议类型
     * 
     * @param protocolType 协议类型
     */
    public void setProtocolType(int protocolType)
    {
        // This is the only setter, so protocol type is the only field that can change after
        // construction.
        m_iProtocolType = protocolType;
    }

}
