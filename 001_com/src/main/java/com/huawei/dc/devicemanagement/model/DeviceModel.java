package com.huawei.dc.devicemanagement.model;

import java.util.Hashtable;

public class DeviceModel implements IDeviceModel
{

    /**
     * Hashtable containing Device Type Objects
     */
    private Hashtable m_oDeviceType = null;

    /**
     * Constructor
     * 
     */
    public DeviceModel()
    {
        m_oDeviceType = new Hashtable(16);
    }

    /**
     * This method return the Device Type based on the key. If an object is not found
     * for a particular key, then it returns null.
     * 
     * @param strDeviceTypeId, device type Id
     * @param strDeviceTypeVersionName, device Type Version Name
     * 
     * @return DeviceType, An object of Device Type or null if the object is not found
     * 
     */
    public DeviceType getDeviceType(String strDeviceTypeId, String strDeviceTypeVersionName)
    {
        // The key joins the id and the version name with "+". For example, "MA5600T" and
        // "V100R007C01" give "MA5600T+V100R007C01". It must be built the same way as in
        // addDeviceType.
        return (DeviceType) m_oDeviceType.get(strDeviceTypeId + "+" + strDeviceTypeVersionName);
    }

    /**
     * This method adds a device type to the Hashtable into the Data Store
     * 
     * @param strDeviceTypeId, device type Id/Name
     * @param strDeviceTypeVersionName, device Type Version Name
     * @param oDeviceType, An object of Device Type
     * 
     */
    public void addDeviceType(String strDeviceTypeId, String strDeviceTypeVersionName, DeviceType oDeviceType)
    {
        // A later add with the same id and version name replaces the earlier entry. A null name
        // part becomes the text "null" in the key. Hashtable rejects a null device type with
        // NullPointerException.
        m_oDeviceType.put(strDeviceTypeId + "+" + strDeviceTypeVersionName, oDeviceType);
    }

}
