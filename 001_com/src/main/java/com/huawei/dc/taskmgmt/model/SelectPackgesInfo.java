/*
 * Plain holder for one selected package: its device type name, file path, file name and rollback
 * path, each starting as an empty string. Each setter stores its argument as given, so null can be
 * stored and returned.
 */
package com.huawei.dc.taskmgmt.model;

/**代表选择的包的信息类
 *
 */
public class SelectPackgesInfo implements ISelectPackagesInfo
{
    /**
     * 设备类型名称
     */
    private String m_oDevTypeName = "";
    
    /**
     * 文件路径
     */
    private String m_oFilePath = "";
    
    /**
     * 文件名称
     */
    private String m_oFileName = "";
    
    /**
     * 回退包路径
     */
    private String m_oRollBackPath = "";

    public void setDevTypeName(String devTypeName)
    {
        this.m_oDevTypeName = devTypeName;
    }

    /**
     * @return 返回 oDevTypeName
     */
    public String getDevTypeName()
    {
        return this.m_oDevTypeName;
    }

    public void setFilePath(String filePath)
    {
        this.m_oFilePath = filePath;
    }

    /**
     * @return 返回 oFilePath
     */
    public String getFilePath()
    {
        return this.m_oFilePath;
    }

    public void setFileName(String fileName)
    {
        this.m_oFileName = fileName;
    }

    /**
     * @return 返回 oFileName
     */
    public String getFileName()
    {
        return this.m_oFileName;
    }

    /**
     * The rollback path is independent of the file path; nothing here derives one from the other.
     */
    public void setRollBackPath(String rollBackPath)
    {
        this.m_oRollBackPath = rollBackPath;
    }

    /**
     * @return 返回 oRollBackPath
     */
    public String getRollBackPath()
    {
        return this.m_oRollBackPath;
    }
}
