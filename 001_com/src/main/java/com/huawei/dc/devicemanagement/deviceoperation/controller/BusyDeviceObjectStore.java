package com.huawei.dc.devicemanagement.deviceoperation.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.util.OperationStatus;

import gnu.trove.TIntObjectHashMap;

/**
 * Class for handling Operation status for Devices.
 */
public class BusyDeviceObjectStore implements IDCObjectDeallocator
{
    /**
     * Trove int-object hash map from device id to operation status.
     */
    private TIntObjectHashMap m_oBusyDeviceMap = new TIntObjectHashMap(0);
    /**
     * BusyDeviceObjectStore instance.
     */
    private static BusyDeviceObjectStore m_oInstance;
    
    /**
     * Constructor.
     */
    private BusyDeviceObjectStore()
    {
        
    }
    
    /**
     * Method to return class instance.
     * @return BusyDeviceObjectStore object of the class
     */
    public static synchronized BusyDeviceObjectStore getInstance()
    {
        // Created once under the class lock and registered with the destructor, so setToNULL runs
        // at teardown.
        if (null == m_oInstance)
        {
            m_oInstance = new BusyDeviceObjectStore();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        
        return m_oInstance;
    }
    
    /**
     * Overridden method for setting object to null.
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    @Override
    public void setToNULL()
    {
        // Clears all entries before dropping the singleton. A later getInstance builds and
        // registers a new store.
        removeAllDeviceProgresses();
        m_oInstance = null;
    }
    
    /**
     * Method for adding an entry to the instance.
     * @param iDeviceID	device id
     * @param oStatus	operation Status of device
     */
    public void addDeviceProgress(final int iDeviceID, final OperationStatus oStatus)
    {
        // A null status is stored as given. A non-null status that is not in progress, or whose
        // result status is 0, removes the device entry instead of storing it.
        if (null != oStatus)
        {
            if ((!oStatus.getIsProgress())
                    || (oStatus.getIOperationResultStatus() == 0))
            {
                removeDeviceProgress(iDeviceID);
                return;
            }
        }
        DCDebugTracer.trace("addDeviceProgress DevID#" + iDeviceID + "->oStatus#" + oStatus);
        m_oBusyDeviceMap.put(iDeviceID, oStatus);
    }
    
    /**
     * Method for removing an entry from the instance.
     * @param iDeviceID	device id
     */
    public void removeDeviceProgress(final int iDeviceID)
    {
        if (null != m_oBusyDeviceMap)
        {
            DCDebugTracer.trace("removeDeviceProgress DevID#" + iDeviceID);
            m_oBusyDeviceMap.remove(iDeviceID);
        }
    }
    
    /**
     * Method to fetch an entry for a device.
     * @param iDeviceID Device id
     * @return - OperationStatus of device
     */
    public OperationStatus getDeviceProgress(final int iDeviceID)
    {
        // Returns null for an unknown device and for a device stored with a null status.
        return (OperationStatus) m_oBusyDeviceMap.get(iDeviceID);
    }
    
    /**
     * Method to remove all entries from the instance.
     */
    public void removeAllDeviceProgresses()
    {
        if (null != m_oBusyDeviceMap)
        {
            DCDebugTracer.trace("removeAllDeviceProgresses");
            m_oBusyDeviceMap.clear();
        }
    }
    
    /**
     * This method updates the operation Status of the device.
     * @param oDevInfo         Device Info Object
     * @param oOperationStatus operation status object containing the information about the device progress
     */
    public void updateOperationStatusForDevice(final DeviceInfo oDevInfo, final OperationStatus oOperationStatus)
    {
        if (oDevInfo != null)
        {
            oDevInfo.setDeviceOperationStatus(oOperationStatus);
            // Unlike addDeviceProgress, this stores the status without filtering and also sets it
            // on the device info.
            m_oBusyDeviceMap.put(oDevInfo.getDevId(), oOperationStatus);
        }
    }
    
    /**
     * This function checks whether an operation is in progress on the device. An entry showing no manual operation
     * is removed.
     * @param iDevId     Device id
     * @return true if an operation is in progress on the device
     */
    public boolean isDeviceOperationInProgress(final int iDevId)
    {
        Integer devID = iDevId;
        if (m_oBusyDeviceMap.containsKey(devID))
        {
            OperationStatus tempOperationStatus = (OperationStatus) m_oBusyDeviceMap.get(devID);
            // An entry whose text equals the NO_MANUAL_OPERATION resource string counts as idle
            // and is removed, so this check also changes the map.
            if (null != tempOperationStatus
                    && tempOperationStatus.toString().equals(ResourceManager.getInstance().getResString("NO_MANUAL_OPERATION")))
            {
                DCDebugTracer.trace("isDeviceOperationInProgress DevID#" + devID);
                m_oBusyDeviceMap.remove(devID);
                return false;
            }
            return null != tempOperationStatus;
        }
        return false;
    }
    
    /**
     * This function is used to identify if any device is in progress.
     * 
     * @return Returns true if any Device is in progress
     */
    public boolean isContainDevInProgress()
    {
        // Only entries whose status is in progress count. Entries stored without filtering, and
        // null entries, are skipped.
        Object[] objs = m_oBusyDeviceMap.getValues();
        
        for (Object obj : objs)
        {
            if (obj instanceof OperationStatus)
            {
                OperationStatus oOprStatus = (OperationStatus) obj;
                if (oOprStatus.getIsProgress())
                    return true;
            }
        }
        return false;
    }
}
