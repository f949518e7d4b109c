package com.huawei.dc.configuration.licence;

import java.io.Serializable;

/**
 * 模块与服务器交互的License信息的实体.
 * <p>
 */
public class LicenseInfo implements Serializable
{
    private static final long serialVersionUID = -7738035344864611029L;

    /**
     * Held by reference: the setter keeps the caller's array and the getter returns that same
     * array, so changes to either one show through. The value is null until it is set.
     */
    private byte[] strLicenseInfo = null;
    /**
     * -1 means no type has been set yet.
     */
    private int iLicenseModeType = -1;

    /**
     * 默认构造函数
     */
    public LicenseInfo()
    {
    }

    /**
     * 返回字符串格式的license信息
     * 
     * @return Returns the strLicenseInfo.
     */
    public byte[] getStrLicenseInfo()
    {
        return strLicenseInfo;
    }
    
    /**
     * 设置字符串格式的license信息.
     * 
     * @param bLicenseInfo
     *            The strLicenseInfo to set.
     */
    public void setStrLicenseInfo(final byte[] bLicenseInfo)
    {
        strLicenseInfo = bLicenseInfo;
    }

    /**
     * 返回license类型.
     * 
     * @return Returns the iLicenseModeType.
     */
    public int getiLicenseModeType()
    {
        return iLicenseModeType;
    }

    /**
     * 设置license类型.
     * 
     * @param iLicenseModeType
     *            The iLicenseModeType to set.
     */
    public void setiLicenseModeType(final int iLicenseModeType)
    {
        this.iLicenseModeType = iLicenseModeType;
    }
}
