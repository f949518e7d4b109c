package com.huawei.dc.sam.model;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the SAM file catalogue as a two-level map: DeviceTypeInfo maps to a ConcurrentHashMap, and
 * that map's version String maps to an ArrayList of ISAMFileInfo. The types are raw, so every
 * implementation and caller has to keep this shape, or the casts on read will throw
 * ClassCastException. In SAMDataModel the lookups return null, never an empty list or array, when
 * nothing matches or the model is empty. A file's device type and version are the two keys, so
 * both must be set before the file is added. ConcurrentHashMap does not accept null keys, so a
 * null device type or version fails with NullPointerException. The model also takes part in object
 * deallocation through IDCObjectDeallocator.
 */
public interface ISAMDataModel extends IDCObjectDeallocator
{
    /**
     * This method is used to set the version hash map as value of the key which contains all the version name String
     * list, which contains all the SAM file information.
     *
     * @param stDevTypeInfo This Object is the key of the hash map.
     * @param mapVersion This object is the value part of the hash map.
     * @see DeviceTypeInfo
     * @see SAMFileInfo
     */
    void addVersionHashMap(DeviceTypeInfo stDevTypeInfo, ConcurrentHashMap mapVersion);
    /**
     * This method will return the version hash map as value of the key which contains all the version name String list,
     * which contains all the SAM file information.
     *
     * @param stDevTypeInfo This Object is the key of the hash map
     * @return ConcurrentHashMap Return version hash map, which contains all the version no and it's corresponding
     *         {@link SAMFileInfo}
     */
    ConcurrentHashMap getVersionHashMap(DeviceTypeInfo stDevTypeInfo);
    /**
     * This method returns the list which contains the {@link SAMFileInfo} of
     * all device type.
     *
     * @return ArrayList list of {@link SAMFileInfo}
     */
    ArrayList getFileInfoLst();

    /**
     * This method returns the list which contains the {@link SAMFileInfo} of
     * given device type.
     *
     * @param stDevTypeInfo in which device type information is present
     * @return ArrayList list of {@link SAMFileInfo}
     */
    ArrayList getFileInfoLst(DeviceTypeInfo stDevTypeInfo);

    /**
     * This method returns the list which contains the {@link SAMFileInfo} of
     * given device type information & device version
     *
     * @param stDevTypeInfo in which device type information is present
     * @param strDevVersion device version
     * @param strPatchVersion patch version
     * @return ArrayList list of {@link SAMFileInfo}
     */
    ArrayList getFileInfoLst(DeviceTypeInfo stDevTypeInfo, String strDevVersion, String strPatchVersion);
    /**
     * This method is called to add the SAMFileInfo object to the SAM data model.
     *
     * @param oSAMFileInfo file information.
     */
    void addNewFileInfo(ISAMFileInfo oSAMFileInfo);
    /**
     * This method returns the Hash table for {@link SAMFileInfo} that contain
     * the {@link DeviceTypeInfo}
     *
     * @return Hash table for {@link SAMFileInfo}
     */
    ConcurrentHashMap getSAMDevTypeMap();

    /**
     * This method is used to get device type from file name and version.
     *
     * @param strFileName Name of the file i.e. it will contain the file
     *            extension. i.e. name of the file for which device type needs
     *            to be retrieved.
     * @param strVersion Version of the file. i.e. version of the file for which
     *            device type needs to be retrieved.
     * @return This method will return the {@link DeviceTypeInfo} of the file
     *         specified by file name and version.
     */
    DeviceTypeInfo getDeviceType(String strFileName, String strVersion);

    /**
     * This method will return the complete object of the file which is already
     * registered in the data model.
     *
     * @param oDeviceType Device type for which information needs to be
     *            retrieved.
     * @param strVersion Version of the file
     * @param oType Type of the file.
     * @param strFileName File name of the file.
     * @return return SAMFileInfo object which is containing complete
     *         information of the specified file.
     */
    ISAMFileInfo getSAMFileInfo(DeviceTypeInfo oDeviceType, String strVersion, String strPatchVersion, ContentType oType,
            String strFileName);

    /**
     * This method returns string array containing all the keys of version hash map.
     *
     * @param stDevTypeInfo {@link DeviceTypeInfo} device type information object.
     * @return String[] array of version as string.
     */
    String[] getVersionLst(DeviceTypeInfo stDevTypeInfo);
}
