package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

/**
 * <p> Description:This is an implement of <code>IDeviceInfo</code> </p>
 *
 */
public class DeviceInfoImp implements IDeviceInfo
{
    /**
     * Plain holder. Fields stay null or 0 until set, and setters store values without checks.
     */
    private String m_strDevVersion;

    /**
     * The engine compares this with the ID each listener was registered for. A dialog opened with
     * no devices registers -1.
     */
    private int m_iDevID;

    private String m_strDevIPAddress;

    private String m_strDevName;

    private int m_iDevTypeID;

    private String m_strDevTypeName;

    private int m_iDevTypeVersionID;

    private String m_strDevTypeVersionName;

    /**
     * constructor
     */
    public DeviceInfoImp()
    {

    }

    /**
     * get device id
     * 
     * @return the id of the device
     */
    public int getDevID()
    {
        // Only this getter takes part in event routing.
        return m_iDevID;
    }

    /**
     * get device ip address
     * 
     * @return the ip address of the device
     */
    public String getDevIPAddress()
    {
        return m_strDevIPAddress;
    }

    /**
     * get device name
     * 
     * @return the name of the device
     */
    public String getDevName()
    {
        return m_strDevName;
    }

    /**
     * get device type id
     * 
     * @return the device type id of the device
     */
    public int getDevTypeID()
    {
        return m_iDevTypeID;
    }

    /**
     * get device type name
     * 
     * @return the device type name of the device
     */
    public String getDevTypeName()
    {
        return m_strDevTypeName;
    }

    /**
     * get device type version id
     * 
     * @return the device type version id of the device
     */
    public int getDevTypeVersionID()
    {
        return m_iDevTypeVersionID;
    }

    /**
     * get device type version name
     * 
     * @return the device type version name of the device
     */
    public String getDevTypeVersionName()
    {
        return m_strDevTypeVersionName;
    }

    /**
     * set device version
     * 
     * @param devVersion device version
     */
    public void setDevVersion(String devVersion)
    {
        // Kept apart from the device type version name and ID, which describe the type rather than
        // this device.
        this.m_strDevVersion = devVersion;
    }

    /**
     * set device id
     * 
     * @param devID device id
     */
    public void setDevID(int devID)
    {
        this.m_iDevID = devID;
    }

    /**
     * set device ip address
     * 
     * @param devIPAddress device ip address
     */
    public void setDevIPAddress(String devIPAddress)
    {
        this.m_strDevIPAddress = devIPAddress;
    }

    /**
     * set device name
     * 
     * @param devName device name
     */
    public void setDevName(String devName)
    {
        this.m_strDevName = devName;
    }

    /**
     * set device type id
     * 
     * @param devTypeID device type id
     */
    public void setDevTypeID(int devTypeID)
    {
        this.m_iDevTypeID = devTypeID;
    }

    /**
     * set device type name
     * 
     * @param devTypeName device type name
     */
    public void setDevTypeName(String devTypeName)
    {
        this.m_strDevTypeName = devTypeName;
    }

    /**
     * set device type version id
     * 
     * @param devTypeVersionID device type version id
     */
    public void setDevTypeVersionID(int devTypeVersionID)
    {
        this.m_iDevTypeVersionID = devTypeVersionID;
    }

    /**
     * set device type version name
     * 
     * @param devTypeVersionName device type version name
     */
    public void setDevTypeVersionName(String devTypeVersionName)
    {
        this.m_strDevTypeVersionName = devTypeVersionName;
    }

    /**
     * get device version
     * 
     * @return the version of the device
     */
    public String getDevVersion()
    {
        return m_strDevVersion;
    }
}
