package com.huawei.dc.sam.model;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * This class contains all the SAM File information.
 *
 *
 */
public class SAMDataModel implements ISAMDataModel, IDCObjectDeallocator
{
    private static final long serialVersionUID = 1L;
    /**
     * The single shared instance, created lazily by getInstance and dropped again by setToNULL.
     */
    private static ISAMDataModel m_oSAMDataModel = null;
    /**
     * DeviceTypeInfo maps to a ConcurrentHashMap of version String to an ArrayList of
     * ISAMFileInfo. All the casts below rely on this shape.
     */
    private ConcurrentHashMap m_oSAMDevTypeMap;

    /**
     * Default constructor, initialize member.
     */
    private SAMDataModel()
    {
        this.m_oSAMDevTypeMap = new ConcurrentHashMap(0);
    }
    /**
     * This method returns the single instance of the SAM data model.
     *
     * @return SAMDataModel object.
     */
    public static synchronized ISAMDataModel getInstance()
    {
        // The method is synchronized, so the first concurrent callers cannot build and register
        // two instances.
        if (null == SAMDataModel.m_oSAMDataModel)
        {
            SAMDataModel.m_oSAMDataModel = new SAMDataModel();
            // Registered with DCObjectDestructor only once, on creation.
            DCObjectDestructor.getInstance().addObjectForDestructor((IDCObjectDeallocator) SAMDataModel.m_oSAMDataModel);
        }
        return SAMDataModel.m_oSAMDataModel;
    }
    /**
     * This method is used to set the version hash map as value of the key which contains all the version name String
     * list, which contains all the SAM file information.
     *
     * @param stDevTypeInfo This Object is the key of the hash map.
     * @param mapVersion This object is the value part of the hash map.
     * @see DeviceTypeInfo
     * @see SAMFileInfo
     */
    @SuppressWarnings("unchecked")
    public void addVersionHashMap(DeviceTypeInfo stDevTypeInfo, ConcurrentHashMap mapVersion)
    {
        // put replaces any version map already stored for an equal device type, and all its files
        // go with it.
        this.m_oSAMDevTypeMap.put(stDevTypeInfo, mapVersion);
    }
    /**
     * This method returns the list of all the devicetype that stores the file related information in it.
     *
     * @return Hash table
     */
    public ConcurrentHashMap getSAMDevTypeMap()
    {
        // Returns the live map, not a copy, so changes made by callers go straight into the model.
        return this.m_oSAMDevTypeMap;
    }
    /**
     * This method will return the version hash map as value of the key which contains all the version name String list,
     * which contains all the SAM file information.
     *
     * @param stDevTypeInfo This Object is the key of the hash map
     * @return ConcurrentHashMap Return version hash map, which contains all the version no and it's corresponding
     *         {@link SAMFileInfo}
     */
    public ConcurrentHashMap getVersionHashMap(DeviceTypeInfo stDevTypeInfo)
    {
        return (ConcurrentHashMap) (this.m_oSAMDevTypeMap.get(stDevTypeInfo));
    }
    /**
     * Resets the structures to NULL
     */
    public void setToNULL()
    {
        // After this, getInstance builds a new model. This instance can no longer be used, because
        // its map is null.
        m_oSAMDevTypeMap = null;
        m_oSAMDataModel = null;
    }
    /**
     * This method returns string array containing all the keys of version hash map.
     *
     * @param stDevTypeInfo {@link DeviceTypeInfo} device type information object.
     * @return String[] array of version as string.
     */
    public String[] getVersionLst(DeviceTypeInfo stDevTypeInfo)
    {
        ConcurrentHashMap oVersionHashMap;
        Set oVersionSet;
        Iterator oVersionIterator;
        int i;
        String[] oVersionLst = null;
        // An empty model yields null, never an empty array.
        if (0 == this.m_oSAMDevTypeMap.size())
        {
            return oVersionLst;
        }
        if (this.m_oSAMDevTypeMap.containsKey(stDevTypeInfo))
        {
            oVersionHashMap = this.getVersionHashMap(stDevTypeInfo);
            if (null == oVersionHashMap)
            {
                return oVersionLst;
            }
            // The array is sized before the keys are copied. Key order follows the map's iteration
            // and is not sorted.
            oVersionLst = new String[oVersionHashMap.size()];
            i = 0;
            oVersionSet = oVersionHashMap.keySet();
            oVersionIterator = oVersionSet.iterator();
            while (oVersionIterator.hasNext())
            {
                oVersionLst[i] = (String) oVersionIterator.next();
                ++i;
            }
        }
        // An unknown device type, or a version map with no keys, also gives null.
        if (null == oVersionLst || 0 == oVersionLst.length)
        {
            oVersionLst = null;
        }
        return oVersionLst;
    }
    /**
     * This method returns the list which contains all the SAM files' information.
     *
     * @return ArrayList list of {@link SAMFileInfo}
     */
    @SuppressWarnings("unchecked")
    public ArrayList getFileInfoLst()
    {
        ConcurrentHashMap oVersionHashMap;
        Set oVersionSet;
        Iterator oVersionIterator;
        Set oSAMDevTypeSet;
        Iterator oSAMDevTypeIterator;
        ArrayList oFileInfoArrayList;
        final ArrayList oFileInfoLst = new ArrayList(0);
        if (0 == this.m_oSAMDevTypeMap.size())
        {
            // An empty model yields null rather than an empty list.
            return null;
        }
        oSAMDevTypeSet = this.m_oSAMDevTypeMap.keySet();
        oSAMDevTypeIterator = oSAMDevTypeSet.iterator();
        while (oSAMDevTypeIterator.hasNext())
        {
            // Collects the files of every device type and version into a new list. The stored
            // lists are not changed.
            oVersionHashMap = this.getVersionHashMap((DeviceTypeInfo) oSAMDevTypeIterator.next());
            if (null == oVersionHashMap)
            {
                continue;
            }
            oVersionSet = oVersionHashMap.keySet();
            oVersionIterator = oVersionSet.iterator();
            while (oVersionIterator.hasNext())
            {
                oFileInfoArrayList = (ArrayList) oVersionHashMap.get((String) oVersionIterator.next());
                if (null != oFileInfoArrayList)
                {
                    oFileInfoLst.addAll(oFileInfoArrayList);
                }
            }
        }
        if (0 == oFileInfoLst.size())
        {
            return null;
        }
        return oFileInfoLst;
    }
    /**
     * This method returns the list which contains the {@link SAMFileInfo} of
     * given device type.
     *
     * @param stDevTypeInfo in which device type information is present
     * @return ArrayList list of {@link SAMFileInfo}
     */
    @SuppressWarnings("unchecked")
    public ArrayList getFileInfoLst(DeviceTypeInfo stDevTypeInfo)
    {
        ConcurrentHashMap oVersionHashMap;
        ArrayList oFileInfoArrayList;
        Iterator oVersionIterator;
        Set oVersionSet;
        final ArrayList oFileInfoLst = new ArrayList(0);
        if (0 == this.m_oSAMDevTypeMap.size())
        {
            return null;
        }
        // An unknown device type leaves the result empty, so the method returns null below.
        if (this.m_oSAMDevTypeMap.containsKey(stDevTypeInfo))
        {
            oVersionHashMap = this.getVersionHashMap(stDevTypeInfo);
            if (null == oVersionHashMap)
            {
                return null;
            }
            oVersionSet = oVersionHashMap.keySet();
            oVersionIterator = oVersionSet.iterator();
            while (oVersionIterator.hasNext())
            {
                oFileInfoArrayList = (ArrayList) oVersionHashMap.get((String) oVersionIterator.next());
                if (null != oFileInfoArrayList)
                {
                    oFileInfoLst.addAll(oFileInfoArrayList);
                }
            }
        }
        if (0 == oFileInfoLst.size())
        {
            return null;
        }
        return oFileInfoLst;
    }
    /**
     * This method returns the list which contains the {@link SAMFileInfo} of
     * given device type information & device version
     *
     * @param stDevTypeInfo in which device type information is present
     * @param strDevVersion device version
     * @param strPatchVersion patch version
     * @return ArrayList list of {@link SAMFileInfo}
     */
    @SuppressWarnings("unchecked")
    public ArrayList getFileInfoLst(DeviceTypeInfo stDevTypeInfo, String strDevVersion, String strPatchVersion)
    {
        ConcurrentHashMap oVersionHashMap;
        ArrayList oFileInfoArrayList;
        ISAMFileInfo tmpSAMFileInfo;
        final ArrayList oFileInfoLst = new ArrayList(0);
        if (0 == this.m_oSAMDevTypeMap.size())
        {
            return null;
        }
        if (this.m_oSAMDevTypeMap.containsKey(stDevTypeInfo))
        {
            oVersionHashMap = this.getVersionHashMap(stDevTypeInfo);
            if (null == oVersionHashMap)
            {
                return null;
            }
            // The version has to match a key exactly. A null strPatchVersion takes every file of
            // that version. Any other value keeps only the files whose getPatchVer equals it.
            if (oVersionHashMap.containsKey(strDevVersion))
            {
                oFileInfoArrayList = (ArrayList) oVersionHashMap.get(strDevVersion);
                if (null == oFileInfoArrayList)
                {
                    return null;
                }
                if (null == strPatchVersion)
                {
                    oFileInfoLst.addAll(oFileInfoArrayList);
                }
                else
                {
                    for (int i = 0; i < oFileInfoArrayList.size(); i++)
                    {
                        tmpSAMFileInfo = (ISAMFileInfo) oFileInfoArrayList.get(i);
                        if (strPatchVersion.equals(tmpSAMFileInfo.getPatchVer()))
                        {
                            oFileInfoLst.add(tmpSAMFileInfo);
                        }
                    }
                }
            }
        }
        if (0 == oFileInfoLst.size())
        {
            return null;
        }
        return oFileInfoLst;
    }
    /**
     * This method is called to add the SAMFileInfo object to the SAM data model.
     *
     * @param oSAMFileInfo file information.
     */
    @SuppressWarnings("unchecked")
    public void addNewFileInfo(ISAMFileInfo oSAMFileInfo)
    {
        // Device type and version are the outer and inner keys. A null value for either makes the
        // ConcurrentHashMap lookups throw NullPointerException.
        final ConcurrentHashMap oVerHashMap = m_oSAMDataModel.getVersionHashMap(oSAMFileInfo.getDeviceTypeInfo());
        ConcurrentHashMap oVerMap;
        ArrayList oFileInfoLst;
        List<ISAMFileInfo> oFileInfoLst2;
        ISAMFileInfo tmpSAMFileInfo;

        if (null == oVerHashMap)
        {
            // First version information received for this device type.
            oVerMap = new ConcurrentHashMap(0);
            oFileInfoLst = new ArrayList(1);
            oFileInfoLst.add(oSAMFileInfo);
            oVerMap.put(oSAMFileInfo.getVersion(), oFileInfoLst);
            m_oSAMDataModel.addVersionHashMap(oSAMFileInfo.getDeviceTypeInfo(), oVerMap);
        }
        else
        // Device type already registered.
        {
            if (oVerHashMap.containsKey(oSAMFileInfo.getVersion()))
            {
                // This returns a new list holding the stored entries, or null when the stored list
                // is missing or empty.
                oFileInfoLst2 = getFileInfoLst(oSAMFileInfo.getDeviceTypeInfo(),
                        oSAMFileInfo.getVersion(), null);
                if (null == oFileInfoLst2)
                {
                    // The stored list is missing or empty here, so the file is added to it
                    // directly.
                    oFileInfoLst = (ArrayList) oVerHashMap.get(oSAMFileInfo.getVersion());
                    if (null != oFileInfoLst)
                    {
                        oFileInfoLst.add(oSAMFileInfo);
                        oVerHashMap.put(oSAMFileInfo.getVersion(), oFileInfoLst);
                    }
                }
                else
                {
                    // Replace an existing entry for the same file and patch version.
                    if (!oFileInfoLst2.isEmpty())
                    {
                        for (int i = 0; i<oFileInfoLst2.size() ; i++)
                        {
                            tmpSAMFileInfo = oFileInfoLst2.get(i);
                            // equals ignores the patch version, so patch is compared too. The same
                            // file with a different patch is kept as a separate entry.
                            if (tmpSAMFileInfo.equals(oSAMFileInfo) &&
                                tmpSAMFileInfo.getPatchVer().equals(oSAMFileInfo.getPatchVer()))
                            {
                                oFileInfoLst2.remove(i);
                                break;
                            }
                        }
                    }
                    oFileInfoLst2.add(oSAMFileInfo);
                    // The new list replaces the stored one. A list handed out earlier no longer
                    // reflects this version's entries.
                    oVerHashMap.put(oSAMFileInfo.getVersion(), oFileInfoLst2);
                }
            }
            else
            // First file related to this version
            {
                oFileInfoLst = new ArrayList(0);
                oFileInfoLst.add(oSAMFileInfo);
                oVerHashMap.put(oSAMFileInfo.getVersion(), oFileInfoLst);
            }
        }
    }
    /**
     * This method is used to get device type from file name and version.
     *
     * @param strFileName Name of the file i.e. it will contain the file extension. i.e.
     *            name of the file for which device type needs to be retrieved.
     * @param strVersion Version of the file. i.e. version of the file for which device type
     *            needs to be retrieved.
     * @return This method will return the {@link DeviceTypeInfo} of the file specified by file name and version.
     */
    @SuppressWarnings("unchecked")
    public DeviceTypeInfo getDeviceType(String strFileName, String strVersion)
    {
        Iterator oDevTypeIterator = this.m_oSAMDevTypeMap.keySet().iterator();
        ConcurrentHashMap oDevVersionMap;
        Iterator oDevVersionIterator;
        String strDeviceVersion;
        ArrayList oFileList;
        String strSAMFileName;
        while (oDevTypeIterator.hasNext())
        {
            DeviceTypeInfo oDeviceTypeInfo = (DeviceTypeInfo) oDevTypeIterator.next();
            oDevVersionMap =
                (ConcurrentHashMap) this.m_oSAMDevTypeMap.get(oDeviceTypeInfo);
            if (null == oDevVersionMap)
            {
                continue;
            }
            oDevVersionIterator = oDevVersionMap.keySet().iterator();
            while (oDevVersionIterator.hasNext())
            {
                strDeviceVersion = oDevVersionIterator.next().toString();
                if (strDeviceVersion.equals(strVersion))
                {
                    oFileList = (ArrayList) oDevVersionMap.get(strDeviceVersion);
                    if (null == oFileList)
                    {
                        continue;
                    }
                    for (int index = 0; index <oFileList.size(); index++)
                    {
                        // Entries must be SAMFileInfo here. Any other ISAMFileInfo implementation
                        // causes a ClassCastException.
                        strSAMFileName = ((SAMFileInfo) oFileList.get(index)).getFileName();
                        // File names are compared with the default-locale Collator. The first
                        // match in map iteration order is returned, so when several device types
                        // match, which one comes back is not fixed.
                        if (Collator.getInstance().equals(strSAMFileName, strFileName))
                        {
                            return oDeviceTypeInfo;
                        }
                    }
                }
            }
        }
        return null;
    }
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
    public ISAMFileInfo getSAMFileInfo(DeviceTypeInfo oDeviceType, String strVersion, String strPatchVersion,
            ContentType oType, String strFileName)
    {
        // Get the list for the specified device type and version.
        List<ISAMFileInfo> oFileList = getFileInfoLst(oDeviceType, strVersion, strPatchVersion);
        // If the list is null or empty or input parameters are not correct.
        if (null == oFileList || 0 == oFileList.size() || null == oType
                || null == strFileName)
        {
            // A missing type or name gives null, just as no matching files does.
            return null;
        }
        final int iFileCount = oFileList.size();
        ISAMFileInfo oFileInfo = null;
        final Collator oEquals = Collator.getInstance();
        for (int i = 0; i < iFileCount; i++)
        {
            oFileInfo = oFileList.get(i);
            // Both the name, compared by Collator, and the exact content type have to match. The
            // first such entry is returned.
            if (oEquals.equals(strFileName, oFileInfo.getFileName()) && oType.equals(oFileInfo.getFileType()))
            {
                return oFileInfo;
            }
        }
        return null;
    }
}
