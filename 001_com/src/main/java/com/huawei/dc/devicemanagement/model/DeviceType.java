package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One upgrade target group: a device type and version, the resources of that type, and the content
 * to load onto them. Identity is the type id and the version id only.
 */
public class DeviceType implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Device Type Name as String. Example: MA5600T, MA5616
     */
    private String m_strDeviceTypeName = null;

    /**
     * Device Type ID as integer, -1 when not set
     */
    private int m_iDeviceTypeID = -1;

    /**
     * Device Type Version Name. Example:V100R007C01, V100R006C01
     */
    private String m_strDeviceTypeVersionName = null;

    /**
     * Device Type Version Id, -1 when not set
     */
    private int m_iDeviceTypeVersionID = -1;

    /**
     * List of devices of type DeviceType. This list will contain all the devices of this
     * Device Type.
     */
    THashSet<Resource> m_oResourceList = new THashSet();

    /**
     * ContentTypeMgr for storage of ConfigData and Software Data
     */
    private ContentTypeMgr m_oContentTypeMgr = null;

    /**
     * Copied from the framework type info, and stays -1 until both ids are set and the type is
     * known.
     */
    private int m_iDeviceDomain = -1;

    /**
     * This method return the current Device Type Name
     * 
     * @return String The Device Type Name
     */
    public String getDeviceTypeName()
    {
        return m_strDeviceTypeName;
    }

    /**
     * This method sets the current Device Type Name
     * 
     * @param deviceTypeName the device Type Name to set
     */
    public void setDeviceTypeName(String deviceTypeName)
    {
        m_strDeviceTypeName = deviceTypeName;
    }

    /**
     * This method returns the current Device Type ID
     * 
     * @return int The Device Type ID
     */
    public int getDeviceTypeID()
    {
        return m_iDeviceTypeID;
    }

    /**
     * This method sets the Device Type ID
     * 
     * @param deviceTypeID the device Type ID to set
     */
    public void setDeviceTypeID(int deviceTypeID)
    {
        m_iDeviceTypeID = deviceTypeID;
        // The domain is derived again whenever either id changes. It only takes effect once both
        // ids are set, so the order of the two id setters does not matter.
        setDeviceDomain();
    }

    /**
     * This method returns the current Device Type Version Name
     * 
     * @return String the Device Type Version Name
     */
    public String getDeviceTypeVersionName()
    {
        return m_strDeviceTypeVersionName;
    }

    /**
     * Returns the ids of all resource devices, or only the id of the first device whose
     * type info matches the given device type. Returns null when there are no resources.
     */
    public int[] getDeviceIdlst(DeviceType oDevType)
    {
        // Returns null, not an empty array, when there are no resources.
        if ((null == m_oResourceList) || (0 == m_oResourceList.size()))
        {
            return null;
        }
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oResource = null;
        DeviceTypeInfo oDeviceTypeInfo = null;
        DeviceTypeInfo oDeviceTypeInfotmp = null;

        DeviceInfo oDeviceInfo = null;
        if (null != oDevType)
        {
            // With no type to match, the type info stays null and the ids of all resources are
            // returned.
            oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(oDevType.getDeviceTypeID(), oDevType.getDeviceTypeVersionID());
        }

        // The array is sized for every resource. On the first match it is replaced by a
        // one-element array holding only that device id.
        int[] iDeviceIdLst = new int[m_oResourceList.size()];
        int i = 0;
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();

            iDeviceIdLst[i] = oResource.getDeviceID();

            oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceIdLst[i]);
            if (null != oDeviceInfo)
            {
                oDeviceTypeInfotmp = oDeviceInfo.getDeviceTypeInfo();
            }
            if ((null != oDeviceTypeInfo) 
            		&& (null != oDeviceTypeInfotmp)
                    && oDeviceTypeInfo.equals(oDeviceTypeInfotmp))
            {
                iDeviceIdLst = new int[1];
                iDeviceIdLst[0] = oResource.getDeviceID();

                return iDeviceIdLst;
            }
            i++;
        }

        return iDeviceIdLst;
    }

    /**
     * This method sets the Device Type Version Name
     * 
     * @param deviceTypeVersionName the device Type Version Name to set
     */
    public void setDeviceTypeVersionName(String deviceTypeVersionName)
    {
        // Call this after both ids are set. The domain check and the type info lookup below depend
        // on them; with unset ids the domain is -1 and the first stripping branch is taken.
        if (null == deviceTypeVersionName)
        {
            // A null name is only traced, not rejected, and still goes through the branches below.
            DCDebugTracer.trace("DeviceType#setDeviceTypeVersionName:deviceTypeVersionName is null");
        }
        // The "all versions" label and every type outside domain 2 have the "_telnet" postfix
        // stripped: repeat removal first, then two single removals. In domain 2 it is stripped
        // once for SNMP types only.
        if (ResourceManager.getInstance().getResString("DEVICE_TYPE_VERSION_ALL").equals(deviceTypeVersionName))
        {
            m_strDeviceTypeVersionName = StringUtils.removePostfix(StringUtils
                    .removePostfix(StringUtils.removeRepeatPostfix(deviceTypeVersionName, "_telnet"),
                            "_telnet"), "_telnet");
        }
        else if (getDeviceDomain() != 2)
        {
            m_strDeviceTypeVersionName = StringUtils.removePostfix(StringUtils
                    .removePostfix(StringUtils.removeRepeatPostfix(deviceTypeVersionName, "_telnet"),
                            "_telnet"), "_telnet");
        }
        else
        {
            // When the type info cannot be found, the name is kept unchanged.
            DeviceTypeInfo oTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(m_iDeviceTypeID,
                    m_iDeviceTypeVersionID);
            if (null != oTypeInfo)
            {
                if (oTypeInfo.isSNMPType())
                {
                    m_strDeviceTypeVersionName = StringUtils.removePostfix(deviceTypeVersionName,
                            "_telnet");

                }
                else
                {
                    m_strDeviceTypeVersionName = deviceTypeVersionName;
                }
            }
            else
            {
                m_strDeviceTypeVersionName = deviceTypeVersionName;
            }
        }
    }

    /**
     * This method returns the current Device Type Version ID
     * 
     * @return int The Device Type Version ID
     */
    public int getDeviceTypeVersionID()
    {
        return m_iDeviceTypeVersionID;
    }

    /**
     * This method sets the Device Type VERSION ID
     * 
     * @param deviceTypeVersionID the device Type Version ID to set
     */
    public void setDeviceTypeVersionID(int deviceTypeVersionID)
    {
        m_iDeviceTypeVersionID = deviceTypeVersionID;
        setDeviceDomain();
    }

    /**
     * This method returns the list of resources for this device type object among which
     * the upgrade are to be scheduled
     * 
     * @return List The list of resources for this device type object
     */
    public synchronized THashSet<Resource> getResources()
    {
        // Returns the live set itself, so callers that change it change this device type.
        return m_oResourceList;
    }

    /**
     * This method returns the first resource of this device type object, or null if
     * there is none
     * 
     * @return Resource The first resource for this device type object
     */
    public Resource getFirstResource()
    {
        // A hash set does not keep insertion order, so "first" is whichever element the iterator
        // yields first.
        Iterator<Resource> oResItor = m_oResourceList.iterator();

        if (oResItor.hasNext())
        {
            return oResItor.next();
        }
        else
        {
            DCDebugTracer.trace("failed to get  first resource");
            return null;
        }

    }

    /**
     * This method sets the resources for this device type object among which the upgrade
     * are to be scheduled
     * 
     * @param oResHs the List of resources to set
     */
    public synchronized void setResources(THashSet<Resource> oResHs)
    {
        // Stores the caller's set itself, so later changes made through either reference are
        // shared.
        m_oResourceList = oResHs;
    }

    /**
     * This method clears tghe resources of the device type
     */
    public synchronized void clearResources()
    {

        // Swaps in a new empty set instead of clearing the old one, so a set handed out earlier by
        // getResources keeps its contents.
        m_oResourceList = null;
        m_oResourceList = new THashSet();

    }

    /**
     * This method adds the resource passed to the list of resources for this device type
     * object
     * 
     * @param oResource the Resource to be added
     */
    public void addResource(Resource oResource)
    {
        // Null resources are ignored, and a resource already present by Resource.equals is not
        // added again.
        if (null == oResource)
        {

            return;

        }
        if (!m_oResourceList.contains(oResource))
        {
            m_oResourceList.add(oResource);
        }
    }

    /**
     * This method returns the ContentTypeMgr object that contains the information about
     * the software and config data to be uploaded for this device type.
     * 
     * @return ContentTypeMgr The ContentTypeMgr object
     */
    public ContentTypeMgr getContentTypeMgr()
    {
        return m_oContentTypeMgr;
    }

    /**
     * This method sets the ContentTypeMgr object for this device type
     * 
     * @param contentTypeMgr the ContentTypeMgr object to set
     */
    public void setContentTypeMgr(ContentTypeMgr contentTypeMgr)
    {
        m_oContentTypeMgr = contentTypeMgr;
    }

    /**
     * This method is to storing objects to stream
     * 
     * @param out
     * @throws java.io.IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // All non-transient fields are written, including the resource set and the content
        // manager, so everything they hold must be serializable.
        out.defaultWriteObject();

    }

    /**
     * This method is to retrieving objects from stream
     * 
     * @param in
     * @throws java.io.IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
    }

    /**
     * Matches device, frame and slot but not stack. When several stacks share a frame and slot,
     * the first hit in set order is returned. Returns null if nothing matches.
     */
    public Resource getResource(int iDeviceID, int iFrameId, int iSlotId)
    {
        Resource oResource = null;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();
            if (oTempRes.getDeviceID() == iDeviceID)
            {
                if ((iFrameId == oTempRes.getFrameId()) && (oTempRes.getSlotId() == iSlotId))
                {
                    oResource = oTempRes;
                    break;
                }
            }

        }

        return oResource;
    }

    /**
     * Returns the first resource of the device in set order, whatever its frame, slot or stack, or
     * null if there is none.
     */
    public Resource getResource(int iDeviceID)
    {
        Resource oResource = null;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();
            if (oTempRes.getDeviceID() == iDeviceID)
            {
                oResource = oTempRes;
                break;
            }

        }

        return oResource;
    }

    /**
     * Matches device and stack only, ignoring frame and slot. Returns null if nothing matches.
     */
    public Resource getResource(int iDeviceID, int iStackID)
    {
        Resource oResource = null;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();
            if (oTempRes.getDeviceID() == iDeviceID)
            {
                if (oTempRes.getStackId() == iStackID)
                {
                    oResource = oTempRes;
                    break;
                }
            }

        }

        return oResource;
    }

    /**
     * True only when the set is non-empty and every resource has a mode other than -1 that shares
     * a bit with iUpgradeMode. For example, with iUpgradeMode 0x4000, mode 0x4001 passes and mode
     * 0x0001 fails.
     */
    public boolean isUpgradeModeSupportedByAllDevices(int iUpgradeMode)
    {
        boolean isUpgradeModeSupportedByAllDevices = true;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;
        int iSize = m_oResourceList.size();

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();

            if (-1 == oTempRes.getUpgradeMode() || 0 == (oTempRes.getUpgradeMode() & iUpgradeMode))
            {
                isUpgradeModeSupportedByAllDevices = false;
                break;
            }
        }
        // Without this check an empty set would pass, because the loop finds no failing resource.
        if (0 == iSize)
        {
            isUpgradeModeSupportedByAllDevices = false;
        }

        return isUpgradeModeSupportedByAllDevices;
    }

    /**
     * Unlike the all-devices check, -1 is not excluded here. Since -1 has every bit set, it
     * matches any non-zero iUpgradeMode. An empty set gives false.
     */
    public boolean isUpgradeModeSupportedByAnyOneOfDevice(int iUpgradeMode)
    {
        boolean isUpgradeModeSupportedByAnyOneOfDevice = false;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();

            if (0 != (oTempRes.getUpgradeMode() & iUpgradeMode))
            {
                isUpgradeModeSupportedByAnyOneOfDevice = true;
                break;
            }
        }

        return isUpgradeModeSupportedByAnyOneOfDevice;
    }

    /**
     * Collects the resources whose mode lacks the downgrade bit, and returns an empty list when
     * all have it. A mode of -1 has every bit set, so it counts as supporting downgrade.
     */
    public List<Resource> getNonsupportedResListForDowngradeTask()
    {
        List<Resource> oResList = new ArrayList<Resource>(0);
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();

            // 0x4000 is the downgrade upgrade-mode bit
            if (0 == (oTempRes.getUpgradeMode() & 0x4000))
            {
                if (!oResList.contains(oTempRes))
                {
                    oResList.add(oTempRes);
                }
            }
        }

        return oResList;
    }

    public int getDeviceDomain()
    {
        return m_iDeviceDomain;
    }

    /**
     * Called by both id setters. The domain is left unchanged while either id is -1 or the
     * framework does not know the type.
     */
    public void setDeviceDomain()
    {
        if (-1 == m_iDeviceTypeID)
        {
            return;
        }
        if (-1 == m_iDeviceTypeVersionID)
        {
            return;
        }
        DeviceTypeInfo oTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(m_iDeviceTypeID,
                m_iDeviceTypeVersionID);

        if (null != oTypeInfo)
        {
            m_iDeviceDomain = oTypeInfo.getDevDomain();
        }
    }

    /**
     * All four keys must match. When none does, the search keys are traced and null is returned.
     */
    public Resource getResource(int iDeviceID, int iFrameId, int iSlotId, int iStackId)
    {
        Resource oResource = null;
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oTempRes = null;

        while (oResItor.hasNext())
        {
            oTempRes = oResItor.next();
            if (oTempRes.getDeviceID() == iDeviceID)
            {
                if ((iFrameId == oTempRes.getFrameId()) && (oTempRes.getSlotId() == iSlotId)
                        && (oTempRes.getStackId() == iStackId))
                {
                    oResource = oTempRes;
                    return oResource;
                }
            }

        }
        DCDebugTracer.trace("DC::getResource is null,iDeviceID:" + iDeviceID + "|iFrameId:" + iFrameId + "|iSlotId:"
                + iSlotId + "|iStackId:" + iStackId);

        return null;

    }

    /**
     * The <code>hashCode</code> method returns a hash code value for the DeviceType,
     * built from the device type id and device type version id.
     * 
     * @return a hash code value for this DeviceType.
     */

    public int hashCode()
    {
        // Only the two ids count, matching equals; names and resources do not. For example, ids 5
        // and 3 give 31 * (31 * 1 + 5) + 3 = 1119.
        final int prime = 31;
        int result = 1;
        result = prime * result + m_iDeviceTypeID;
        result = prime * result + m_iDeviceTypeVersionID;
        return result;
    }

    /**
     * The <code>equals</code> method tests another object for equality.
     * 
     * @param obj the object to test for.
     * 
     * @return true if the two DeviceType identifies are same, false otherwise.
     */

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
        // Requires an exact class match, so a subclass instance never equals a DeviceType.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DeviceType other = (DeviceType) obj;
        if (m_iDeviceTypeID != other.m_iDeviceTypeID)
        {
            return false;
        }
        if (m_iDeviceTypeVersionID != other.m_iDeviceTypeVersionID)
        {
            return false;
        }
        return true;
    }

    public String toString()
    {
        return "DeviceType [m_strDeviceTypeName=" + m_strDeviceTypeName + ", m_strDeviceTypeVersionName="
                + m_strDeviceTypeVersionName + "]";
    }

    public DeviceTypeInfo getDeviceTypeInfo()
    {
        DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(getDeviceTypeID(),
                getDeviceTypeVersionID());
        if (null == oDeviceTypeInfo)
        {
            return null;
        }
        // The returned info carries this object's names, including any "_telnet" stripping done in
        // setDeviceTypeVersionName, in place of the names the manager supplied.
        oDeviceTypeInfo.setDevTypeVersionName(m_strDeviceTypeVersionName);
        oDeviceTypeInfo.setDevTypeName(m_strDeviceTypeName);
        return oDeviceTypeInfo;
    }
}
