/*
 * Value object that identifies a package by device id, slot id and package type. equals and
 * hashCode both use all three fields, so instances with equal fields match in hash-based
 * collections. The fields can change through setters, so an instance should stay unchanged while
 * it is used as a key.
 */
package com.huawei.dc.onlineboard.model;

/**
 * 设备当前固件升级包
 * 
 */
public class PkgDevInfo
{
    public PkgDevInfo()
    {
        
    }
    
    public PkgDevInfo(int iDevID, int iSlotID, int iPkgType)
    {
        m_iDevID = iDevID;
        m_iSlotID = iSlotID;
        m_iPkgType = iPkgType;
    }
            
    /**
     * @return 返回 iDevID
     */
    public int getDevID()
    {
        return m_iDevID;
    }

    /**
     * @param devID 要设置的 iDevID
     */
    public void setDevID(int devID)
    {
        m_iDevID = devID;
    }

    /**
     * @return 返回 iPkgType
     */
    public int getPkgType()
    {
        return m_iPkgType;
    }

    /**
     * @param pkgType 要设置的 iPkgType
     */
    public void setPkgType(int pkgType)
    {
        m_iPkgType = pkgType;
    }
    
    @Override
    public int hashCode()
    {
        // Worked example: device 2, slot 3, type 1 gives ((31+2)*31+3)*31+1 = 31807. The defaults
        // -1, -1, 0 give 28799.
        final int prime = 31;
        int result = 1;
        result = prime * result + m_iDevID;
        result = prime * result + m_iSlotID;
        result = prime * result + m_iPkgType;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass is never equal to a
        // PkgDevInfo.
        if (getClass() != obj.getClass())
            return false;
        PkgDevInfo other = (PkgDevInfo) obj;
        if (m_iDevID != other.m_iDevID)
            return false;
        if (m_iSlotID != other.m_iSlotID)
            return false;
        if (m_iPkgType != other.m_iPkgType)
            return false;
        
        return true;
    }

    /**
     * Device and slot default to -1 when the no-argument constructor is used; the package type
     * defaults to 0.
     */
    private int m_iDevID = -1;

    /**
     * @return 返回 iSlotID
     */
    public int getSlotID()
    {
        return m_iSlotID;
    }

    /**
     * @param slotID 要设置的 iSlotID
     */
    public void setSlotID(int slotID)
    {
        m_iSlotID = slotID;
    }

    private int m_iSlotID = -1;
    private int m_iPkgType = 0;

}
