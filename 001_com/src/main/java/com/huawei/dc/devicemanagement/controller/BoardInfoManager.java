/*
 * Caches one frame list per device. Keys are DeviceInfo objects, but lookups compare the device
 * id, device type id and type version id rather than relying on key equality. A single shared
 * instance holds the map: addBoardInfo stores or replaces a list, and getFrameLst finds it again
 * by scanning every key.
 */
package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.asndatacenter.AsnDCFrameList;
import com.huawei.dc.deviceinfo.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BoardInfoManager
{
    private Map<DeviceInfo,AsnDCFrameList> m_oDev2BoardInfoHm;
    private BoardInfoManager()
    {
        m_oDev2BoardInfoHm = new HashMap<DeviceInfo, AsnDCFrameList>();
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialisation makes that creation happen only once.
     */
    private static class InstanceHolder
    {
        static final BoardInfoManager m_oInstance = new BoardInfoManager();
    }
    public static BoardInfoManager getInstance()
    {
        return InstanceHolder.m_oInstance;
    }

    /**
     * Returns null for a null argument, for an argument without type info, or when no stored key
     * matches all three ids; the first matching key ends the scan.
     */
    public AsnDCFrameList getFrameLst(DeviceInfo oDeviceInfo)
    {
        if(null == oDeviceInfo)
        {
            return null;
        }
        AsnDCFrameList asnDCFrameList = null;
        Set oSetInfo = m_oDev2BoardInfoHm.keySet();
        Iterator itor = oSetInfo.iterator();
        DeviceInfo oDevInfo = null;
        while(itor.hasNext())
        {
            oDevInfo = (DeviceInfo)itor.next();
            if(null != oDevInfo && null != oDevInfo.getDeviceTypeInfo() && oDevInfo.getDevId() == oDeviceInfo.getDevId()
                    && null != oDeviceInfo.getDeviceTypeInfo() &&
            oDevInfo.getDeviceTypeInfo().getDevTypeID() == oDeviceInfo.getDeviceTypeInfo().getDevTypeID() &&
            oDevInfo.getDeviceTypeInfo().getDevTypeVersionId() == oDeviceInfo.getDeviceTypeInfo().getDevTypeVersionId())
            {
                asnDCFrameList = m_oDev2BoardInfoHm.get(oDevInfo);
                break;
            }
        }
        return asnDCFrameList;
    }

    public void addBoardInfo(DeviceInfo oDeviceInfo, AsnDCFrameList asnDCFrameList)
    {
        // Null or empty lists are ignored, so a device never maps to an empty list and any earlier
        // list stays in place.
        if(null == oDeviceInfo || null == asnDCFrameList || asnDCFrameList.size() == 0)
        {
            return;
        }
        Set oSetInfo = m_oDev2BoardInfoHm.keySet();
        Iterator itor = oSetInfo.iterator();
        DeviceInfo oDevInfo = null;
        while(itor.hasNext())
        {
            oDevInfo = (DeviceInfo)itor.next();
            if(null != oDevInfo && null != oDevInfo.getDeviceTypeInfo() && oDevInfo.getDevId() == oDeviceInfo.getDevId()
                    && null != oDeviceInfo.getDeviceTypeInfo() &&
                    oDevInfo.getDeviceTypeInfo().getDevTypeID() == oDeviceInfo.getDeviceTypeInfo().getDevTypeID() &&
                    oDevInfo.getDeviceTypeInfo().getDevTypeVersionId() == oDeviceInfo.getDeviceTypeInfo().getDevTypeVersionId())
            {
                // Removing through the iterator avoids a ConcurrentModificationException. The
                // matching old key is dropped because the new DeviceInfo may not equal it as a map
                // key, and a plain put could leave two entries for the same ids.
                itor.remove();
                break;
            }
        }
        m_oDev2BoardInfoHm.put(oDeviceInfo,asnDCFrameList);
        return;
    }
}
