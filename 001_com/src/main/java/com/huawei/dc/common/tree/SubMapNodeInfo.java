package com.huawei.dc.common.tree;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;

/**
 * Data of a submap node in the device trees. m_iSubmapNodeType tells which devices of the submap
 * the node stands for: 3 all of them, 1 those of the device type and type version in
 * m_iDeviceType and m_iDeviceTypeVersionID (both -1 for every type), 2 those of that type that run
 * m_strDeviceVersion.
 */
public class SubMapNodeInfo
{
    public String m_submapId = null;

    public String m_submapName = null;

    public int m_iSubmapNodeType = 3;

    public int m_iDeviceType = -1;

    public int m_iDeviceTypeVersionID = -1;

    public String m_strDeviceVersion = null;

    /**
     * A submap node for all devices of the submap.
     */
    public SubMapNodeInfo()
    {
    }

    /**
     * A submap node for the devices of one device type and type version.
     */
    public SubMapNodeInfo(int iDeviceType, int iDeviceTypeVersionID)
    {
        m_iSubmapNodeType = 1;
        m_iDeviceType = iDeviceType;
        m_iDeviceTypeVersionID = iDeviceTypeVersionID;
    }

    /**
     * A submap node for the devices of one device type that run the given version.
     */
    public SubMapNodeInfo(String strDeviceVersion, DeviceTypeInfo oDeviceTypeInfo)
    {
        m_iSubmapNodeType = 2;
        m_strDeviceVersion = strDeviceVersion;
        if (null != oDeviceTypeInfo)
        {
            m_iDeviceType = oDeviceTypeInfo.getDevTypeID();
            m_iDeviceTypeVersionID = oDeviceTypeInfo.getDevTypeVersionId();
        }
    }

    @Override
    public String toString()
    {
        return m_submapName;
    }
}
