/*
 * Holds one configuration-data content type and one software content type for a device type. Both
 * stay null until their setters run, because the constructor creates neither, so callers must set
 * them or check for null.
 */
package com.huawei.dc.devicemanagement.model;

public class ContentTypeMgr implements IContentTypeMgr
{
    private static final long serialVersionUID = -1675451926281395850L;

    private ConfigDataType m_oConfigDataType = null;

    private SoftwareType m_oSoftwareType = null;

    public ContentTypeMgr()
    {

    }

    public ConfigDataType getConfigData()
    {
        return m_oConfigDataType;
    }

    public SoftwareType getSoftwareType()
    {
        return m_oSoftwareType;
    }

    public void setConfigData(ConfigDataType oConfigDataType)
    {
        m_oConfigDataType = oConfigDataType;
    }

    public void setSoftwareType(SoftwareType oSoftwareType)
    {
        m_oSoftwareType = oSoftwareType;
    }

}
