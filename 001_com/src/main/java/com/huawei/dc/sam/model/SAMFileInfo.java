package com.huawei.dc.sam.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.text.Collator;
import java.util.List;
import java.util.Vector;

/**
 * This class represent the information about SAM files.
 *
 */
public class SAMFileInfo implements ISAMFileInfo
{
    private static final long serialVersionUID = -3859340548405405531L;

    /**
     * Never null: the setter below replaces null with an empty Vector, so isHaveMultiDevVer can
     * call size safely.
     */
    private List<String> strMultiVersionLst = new Vector<String>();
    public List<String> getMultiVersionLst()
    {
        return strMultiVersionLst;
    }
    public void setMultiVersionLst(List<String> strMultiVersionLst)
    {
        if (null == strMultiVersionLst)
        {
            this.strMultiVersionLst = new Vector<String>();
        }
        else
        {
            // The caller's list is kept as it is, not copied.
            this.strMultiVersionLst = strMultiVersionLst;
        }
    }

    /** Device Type information */
    private DeviceTypeInfo m_oDeviceTypeInfo = null;
    /** Name of the file. */
    private String m_strFileName;
    /** PatchVersion */
    private String m_PatchVer = "";
    /** Type of the file */
    private ContentType m_oFileType;
    /** Version */
    private String m_strVersion;
    /** Size of file in string format. */
    private String m_strFileSize;
    /** Description of this file */
    private String m_strFileDescription;
    /** Current version of software/patch running on device */
    private String m_strCurrentVersion;
    /** BD Version */
    private String m_strBDVersion;
    /** Break Packet information. */
    private BreakPacketInfo m_oBreakPacketInfo;
    /** Patches of the version */
    private List<String> m_oPatchVersion;
    /**
     * This method is used to set the device type information of file.
     *
     * @param iDeviceTypeId Device Type Id.
     * @param iDeviceTypeVersionId Device Type version id.
     */
    public void setDeviceTypeInfo(int iDeviceTypeId, int iDeviceTypeVersionId)
    {
        m_oDeviceTypeInfo =
            DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
                iDeviceTypeId, iDeviceTypeVersionId);
        // Break packet support is checked again every time the device type or file type is set,
        // and only once both are present.
        setIfSupportsBreakPacket();
    }
    /**
     * This method is used to set the device type information of file.
     *
     * @param oDeviceTypeInfo file information.
     */
    public void setDeviceTypeInfo(DeviceTypeInfo oDeviceTypeInfo)
    {
        this.m_oDeviceTypeInfo = oDeviceTypeInfo;
        setIfSupportsBreakPacket();
    }
    /**
     * This method is used to get file information.
     *
     * @return DeviceTypeInfo class instance, which contains all devicetype information.
     */
    public DeviceTypeInfo getDeviceTypeInfo()
    {
        return m_oDeviceTypeInfo;
    }
    /**
     * This method is used to set the file name information
     *
     * @param strFileName file name including the extension.
     */
    public void setFileName(String strFileName)
    {
        this.m_strFileName = strFileName;
    }
    /**
     * This method is used to get the file name of the SAM file.
     *
     * @return file name
     */
    public String getFileName()
    {
        return m_strFileName;
    }
    /**
     * This method is used to get the BD_Version of the Device
     *
     * @return version
     */
    public String getBDVersion()
    {
        return this.m_strBDVersion;
    }
    /**
     * This method is used to set the BD_Version of the Device.
     *
     * @param strBDVersion
     */
    public void setBDVersion(String strBDVersion)
    {
        this.m_strBDVersion = strBDVersion;
    }
    /**
     * This method is used to set the type of the file.
     *
     * @param oFileType ContentType enum value which indicates the content type of the downloaded files.
     */
    public void setFileType(ContentType oFileType)
    {
        this.m_oFileType = oFileType;
        setIfSupportsBreakPacket();
    }
    /**
     * This method is used to get the type of the file.
     *
     * @return ConentType enum value which indicates the type of the file which will be one of
     *         the values of this enumeration.
     * @see ContentType
     */
    public ContentType getFileType()
    {
        return m_oFileType;
    }
    /**
     * This method is used to set the version information of the file.
     *
     * @param strVersion version of the file.
     */
    public void setVersion(String strVersion)
    {
        this.m_strVersion = strVersion;
    }
    /**
     * This method is used to get the version of the file.
     *
     * @return file version.
     */
    public String getVersion()
    {
        return m_strVersion;
    }
    /**
     * This method is used to set the file size
     *
     * @param strFileSize file size
     */
    public void setFileSize(String strFileSize)
    {
        this.m_strFileSize = strFileSize;
    }
    /**
     * This method is used to get the file size
     *
     * @return file size
     */
    public String getFileSize()
    {
        return m_strFileSize;
    }
    /**
     * This method is used to set the description of the file.
     *
     * @param strFileDescription Description.
     */
    public void setFileDescription(String strFileDescription)
    {
        this.m_strFileDescription = strFileDescription;
    }
    /**
     * This method is used to get the description of the file.
     *
     * @return strFileDescription file description
     */
    public String getFileDescription()
    {
        return m_strFileDescription;
    }
    /**
     * This method is used to set the currently running version of software/patch on the device
     *
     * @param strVersion currently running version
     */
    public void setCurrentVersion(String strVersion)
    {
        this.m_strCurrentVersion = strVersion;
    }
    /**
     * This method is used to get to currently running version of the software/patch on the device
     *
     * @return currently running version
     */
    public String getCurrentVersion()
    {
        return m_strCurrentVersion;
    }
    /**
     * This method is used to get the Break Packet information for a files which supports break packet functionality,
     * otherwise it returns null. In implementation, compare the returned value with null to check whether break packet
     * functionality is available or not.
     *
     * <ul>
     * {@link BreakPacketInfo}
     * <li><b>Note: </b>if returned value is null then break packet functionality is not available, otherwise available</li>
     * </ul>
     *
     * @return BreakPacketInfo
     */
    public BreakPacketInfo getBreakPacketInfo()
    {
        return m_oBreakPacketInfo;
    }
    /**
     * This method is used to check for break packet functionality.
     */
    private void setIfSupportsBreakPacket()
    {
        // Each passing call swaps in a new instance in STATUS_NOT_RUN, which drops the earlier
        // status and error code. A call that fails the check clears any existing instance.
        if ((null != this.m_oDeviceTypeInfo) && (null != this.m_oFileType)
                 && SAMFileInfoUtil.doesFileSupportBreakPacket(this))
        {
            m_oBreakPacketInfo = new BreakPacketInfo();
        }
        else
        {
            m_oBreakPacketInfo = null;
        }
    }
    /*
     * (non-Javadoc)
     *
     * @see
     * com.huawei.dc.sam.model.ISAMFileInfo#getPatchVersion()
     */
    public List<String> getPatchVersion()
    {
        return this.m_oPatchVersion;
    }
    /*
     * (non-Javadoc)
     *
     * @see
     * com.huawei.dc.sam.model.ISAMFileInfo#setPatchVersion(java.util.List)
     */
    public void setPatchVersion(List<String> patchVersion)
    {
        this.m_oPatchVersion = patchVersion;
    }
    /**
     * Built from device type, file type, file name and version, the same four fields equals
     * compares. Patch version, size and description are not used.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result =
            prime * result + ((m_oDeviceTypeInfo == null) ? 0 : m_oDeviceTypeInfo.hashCode());
        result = prime * result + ((m_oFileType == null) ? 0 : m_oFileType.hashCode());
        result = prime * result + ((this.m_strFileName == null) ? 0 : this.m_strFileName.hashCode());
        result = prime * result + ((m_strVersion == null) ? 0 : m_strVersion.hashCode());

        return result;
    }
    /**
     * Two files are equal when device type, file type, name and version match. Patch version is
     * ignored, so SAMDataModel.addNewFileInfo checks it on its own.
     */
    @Override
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
        // An exact class check, so a subclass instance is never equal to a SAMFileInfo.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final SAMFileInfo other = (SAMFileInfo) obj;
        if (m_oDeviceTypeInfo == null)
        {
            if (other.m_oDeviceTypeInfo != null)
            {
                return false;
            }
        }
        else if (!m_oDeviceTypeInfo.equals(other.m_oDeviceTypeInfo))
        {
            return false;
        }
        if (m_oFileType == null)
        {
            if (other.m_oFileType != null)
            {
                return false;
            }
        }
        else if (!m_oFileType.equals(other.m_oFileType))
        {
            return false;
        }
        if (m_strFileName == null)
        {
            if (other.m_strFileName != null)
            {
                return false;
            }
        }
        else if (!Collator.getInstance().equals(this.m_strFileName,
            other.m_strFileName))
        {
            return false;
        }
        if (m_strVersion == null)
        {
            if (other.m_strVersion != null)
            {
                return false;
            }
        }
        else if (!m_strVersion.equals(other.m_strVersion))
        {
            return false;
        }
        return true;
    }
    /*
     * （非 Javadoc）
     *
     * @see com.huawei.dc.sam.model.ISAMFileInfo#getPatchVer()
     */
    @Override
    public String getPatchVer()
    {
        return this.m_PatchVer;
    }
    /*
     * （非 Javadoc）
     *
     * @see
     * com.huawei.dc.sam.model.ISAMFileInfo#setPatchVer(java.lang.String)
     */
    @Override
    public void setPatchVer(String patchVer)
    {
        // A null argument is ignored, so getPatchVer never returns null. It stays "" unless a
        // value is set.
        if (null != patchVer)
        {
            m_PatchVer = patchVer;
        }
    }

    @Override
    public boolean isHaveMultiDevVer()
    {
        return strMultiVersionLst.size() > 0;
    }
}
