package com.huawei.dc.policy.mxupolicy;

/**
 * mxu升级所以需要的文件对象
 * 
 */
public class FileInfoForMxuUpgrade extends FileInfo
{
    /**
     * Adds the upgrade version and the patch version to the base file info. Both stay null until
     * they are set.
     */
    private String m_strVersion;

    private String m_strPatchVer;

    /**
     * 升级的版本
     * @param strVersion 升级的版本信息
     */
    public void setVersion(final String strVersion)
    {
        this.m_strVersion = strVersion;
    }
    
    /**
     * 获取升级的版本信息
     * @return String 升级的版本信息
     */
    public String getVersion()
    {
        return this.m_strVersion;
    }
    
    /**
     * The patch version is stored apart from the main version.
     */
    public void setPatchVer(final String strPatchVer)
    {
        this.m_strPatchVer = strPatchVer;
    }
    
    /**
     * 升级的patch 版本信息
     * @return String patch 版本信息
     */
    public String getPatchVer()
    {
        return this.m_strPatchVer;
    }

}
