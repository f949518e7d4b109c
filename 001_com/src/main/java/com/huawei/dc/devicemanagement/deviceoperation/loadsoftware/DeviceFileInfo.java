/*
 * Describes one file or directory on a device: name, size, startup flag, and whether it is a plain
 * file.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import java.io.Serializable;

public class DeviceFileInfo implements Serializable
{
    private static final long serialVersionUID = -5068928761550831522L;
    private String m_strFileName = null; //文件名称

    /**
     * Stays -1 until set; it is an int, unlike the long sizes of DeviceDiskInfo.
     */
    private int m_iFileSize = -1; //文件大小

    private boolean bIsStartupFiles = false; //是否为开机文件

    /**
     * True by default; false marks a directory, whose size cell transeformNode leaves blank.
     */
    private boolean m_bFile = true;

    public String getFileName()
    {
        return m_strFileName;
    }

    public void setFileName(String strFileName)
    {
        this.m_strFileName = strFileName;
    }

    public int getFileSize()
    {
        return m_iFileSize;
    }

    public void setFileSize(int fileSize)
    {
        this.m_iFileSize = fileSize;
    }

    public boolean isStartupFiles()
    {
        return bIsStartupFiles;
    }

    public void setStareupFiles(boolean isStartupFiles)
    {
        this.bIsStartupFiles = isStartupFiles;
    }

    public boolean isFile()
    {
        return m_bFile;
    }

    public void setFile(boolean mBFile)
    {
        m_bFile = mBFile;
    }
}
