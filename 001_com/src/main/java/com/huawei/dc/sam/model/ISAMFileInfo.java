package com.huawei.dc.sam.model;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.io.Serializable;
import java.util.List;

/**
 * This interface represents the information about SAM files.
 *
 *
 */
public interface ISAMFileInfo extends Serializable
{
    /**
     * This method is used to set the device type information of file.
     *
     * @param iDeviceTypeId Device Type Id.
     * @param iDeviceTypeVersionId Device Type version id.
     */
    void setDeviceTypeInfo(int iDeviceTypeId, int iDeviceTypeVersionId);
    /**
     * This method is used to set the device type information of file.
     *
     * @param oDeviceTypeInfo file information.
     */
    void setDeviceTypeInfo(DeviceTypeInfo oDeviceTypeInfo);
    /**
     * This method is used to get file information.
     *
     * @return DeviceTypeInfo class instance, which contains all devicetype information.
     */
    DeviceTypeInfo getDeviceTypeInfo();

    /**
     * This method is used to set the file name information
     *
     * @param strFileName file name including the extension.
     */
    void setFileName(String strFileName);
    /**
     * This method is used to get the file name of the SAM file.
     *
     * @return file name
     */
    String getFileName();
    /**
     * This method is used to set the type of the file.
     *
     * @param oFileType ContentType enum value which indicates the content type of the downloaded files.
     */
    void setFileType(ContentType oFileType);
    /**
     * This method is used to get the type of the file.
     *
     * @return ConentType enum value which indicates the type of the file which will be one of
     *         the values of this enumeration.
     * @see ContentType
     */
    ContentType getFileType();
    /**
     * This method is used to set the version information of the file.
     *
     * @param strVersion version of the file.
     */
    void setVersion(String strVersion);
    /**
     * This method is used to get the version of the file.
     *
     * @return file version.
     */
    String getVersion();
    /**
     * This method is used to set the file size
     *
     * @param strFileSize file size
     */
    void setFileSize(String strFileSize);
    /**
     * This method is used to get the file size
     *
     * @return file size
     */
    String getFileSize();
    /**
     * This method is used to set the description of the file.
     *
     * @param strFileDescription Description.
     */
    void setFileDescription(String strFileDescription);
    /**
     * This method is used to get the description of the file.
     *
     * @return strFileDescription file description
     */
    String getFileDescription();
    /**
     * This method is used to set the currently running version of software/patch on the device
     *
     * @param strVersion currently running version
     */
    void setCurrentVersion(String strVersion);
    /**
     * This method is used to get to currently running version of the software/patch on the device
     *
     * @return currently running version
     */
    String getCurrentVersion();

    /**
     * OPTIONAL
     * This method is used to set the BD_Version of the Device.
     *
     * @param strBDVersion
     */
    void setBDVersion(String strBDVersion);

    /**
     * OPTIONAL
     * This method is used to get the BD_Version of the Device
     *
     * @return version
     */
    String getBDVersion();

    /**
     * SAMFileInfo never returns null here: it starts with an empty Vector, and the setter swaps
     * null for an empty one.
     */
    List<String> getMultiVersionLst();
    /**
     * SAMFileInfo keeps the given list as is, without copying it, so later changes by the caller
     * show through.
     */
    void setMultiVersionLst(List<String> strMultiVersionLst);
    /**
     * This method is used to get the Break Packet information for a files which supports break packet functionality,
     * otherwise it returns null. In implementation, compare the returned value with null to check whether break packet
     * functionality is available or not.
     *
     * <ul>
     *   <li><b>Note: </b>if returned value is null then break packet functionality is not available, otherwise available</li>
     * </ul>
     *
     * @return BreakPacketInfo
     */
    BreakPacketInfo getBreakPacketInfo();

    /**
     * This method is used to get the Entire Patch version of the device.
     * @return PatchVersion
     */
    List<String> getPatchVersion();
    /**
     * This single patch version is what SAMDataModel filters on in getFileInfoLst. It also uses it
     * to tell apart entries of one file that differ only by patch. SAMFileInfo starts it as "" and
     * never returns null.
     */
    String getPatchVer();
    /**
     * In SAMFileInfo a null argument is ignored and the previous value is kept.
     */
    void setPatchVer(String patchVer);
    /**
     * This is a separate list from getPatchVer. SAMDataModel never reads it when filtering or
     * comparing.
     */
    void setPatchVersion(List<String> patchVersion);
    /**
     * True when the multi-version list has at least one entry. In SAMFileInfo this is null-safe
     * because that list is never null.
     */
    boolean isHaveMultiDevVer();
}
