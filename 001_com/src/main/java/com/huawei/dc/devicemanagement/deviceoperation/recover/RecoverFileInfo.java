/*
 * Holds one recover file entry: the device ID, file name, backup version text, destination and
 * external FTP server name. Equality and hashing use only the device ID, file name and
 * destination, so entries that differ only in version text or FTP server name count as the same.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;

public class RecoverFileInfo
{

    private int m_iDevid;
    private String m_strFileName = "";
    private String m_strBackupVerInfo = "";
    private boolean m_isServerFile = true;

    /**
     * Defaults to the NMS server destination constant until setDestination changes it.
     */
    private String m_strDestination = IUpdateDestinationListener.DESTINATION_NMS_SERVER;

    private String m_strExternalFTPServerName = "";
    /**
     * @return the m_strExternalFTPServerName
     */
    public String getExternalFTPServerName()
    {
        return m_strExternalFTPServerName;
    }

    /**
     * @param externalFTPServerName the m_strExternalFTPServerName to set
     */
    public void setExternalFTPServerName(String externalFTPServerName)
    {
        m_strExternalFTPServerName = externalFTPServerName;
    }
    
    public String getFileName()
    {
        return m_strFileName;
    }

    public void setFileName(String fileName)
    {
        m_strFileName = fileName;
    }

    public String getBackupVerInfo()
    {
        return m_strBackupVerInfo;
    }

    public void setBackupVerInfo(String backupVerInfo)
    {
        m_strBackupVerInfo = backupVerInfo;
    }

    public int getDevid()
    {
        return m_iDevid;
    }

    public void setDevid(int devid)
    {
        m_iDevid = devid;
    }

    public String getDestination()
    {
        return m_strDestination;
    }

    public void setDestination(String strDestination)
    {
        m_strDestination = strDestination;
    }

    /**
     * An empty name gives an empty string; otherwise the name itself is returned, which is null if
     * setFileName(null) was called.
     */
    public String toString()
    {
        if ("".equals(m_strFileName))
        {
            return "";
        }

        return m_strFileName;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        RecoverFileInfo tmpRecoverFileInfo = (RecoverFileInfo) obj;
        // This object's name and destination must be non-null here, because equals is called on
        // them; the other object's values may be null.
        if (m_iDevid == tmpRecoverFileInfo.getDevid()
                && m_strFileName.equals(tmpRecoverFileInfo.getFileName())
                && m_strDestination.equals(tmpRecoverFileInfo.getDestination()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Same fields as equals
        result = prime * result + m_iDevid;
        // Worked example with null strings and device ID 5: 31*1+5 = 36, then 36*31+0 = 1116, then
        // 1116*31+0 = 34596.
        result = prime * result + ((m_strDestination == null) ? 0 : m_strDestination.hashCode());
        result = prime * result + ((m_strFileName == null) ? 0 : m_strFileName.hashCode());
        return result;
    }
}
