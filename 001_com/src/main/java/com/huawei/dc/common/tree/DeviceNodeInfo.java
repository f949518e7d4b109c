package com.huawei.dc.common.tree;

/**
 * Data of a device node in the device trees: device id, IP address, name and role type, the board
 * type when the tree is filtered by one, and the last operation on the device.
 */
public class DeviceNodeInfo
{
    public int m_iDeviceID = -1;

    public String m_strDeviceIP = null;

    public String m_strDeviceName = null;

    public int m_iRoleType = -1;

    public String m_strDevBoard = null;

    public int lastOperationStatus = -1;

    public int lastOperationType = -1;

    /**
     * The label of a device node: name followed by the IP address in brackets, e.g. "Core1(ip1)".
     */
    @Override
    public String toString()
    {
        return m_strDeviceName + "(" + m_strDeviceIP + ")";
    }
}
