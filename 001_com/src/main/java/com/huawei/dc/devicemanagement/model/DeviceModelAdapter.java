/*
 * Static helpers that turn device records from the framework's device info manager into model
 * objects: a DeviceType with type and version ids and names, or a Resource with id, address, name,
 * role, upgrade settings and version. Methods that take an id query the manager on every call.
 * Each method returns null when its input or the looked-up device is missing. getBoardTypeName
 * passes a resource through getDeviceTypeForResource and then the board type manager to get its
 * board description.
 */
package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.BoardTypeManager;
import com.huawei.dc.devicemanagement.controller.IBoardTypeManager;
import com.huawei.dc.taskmgmt.model.Resource;

public class DeviceModelAdapter
{

    /**
     * This function returns a device type from the given device id
     * 
     * @return DeviceType object containing Device Type details
     */
    public static DeviceType populateDeviceTypeFromDeviceID(int iDeviceID)
    {
    	// The DeviceType is built before the lookup and is discarded when no device matches the
    	// id.
    	DeviceType oDeviceType = new DeviceType();
        DeviceInfo oDevice = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceID);
		if (null == oDevice)
		{
			return null;
		}
        DeviceTypeInfo oTypeInfo  =  oDevice.getDeviceTypeInfo();
        // The ids are set before the version name because DeviceType's id setters work out the
        // device domain once both ids are known.
        oDeviceType.setDeviceTypeID(oTypeInfo.getDevTypeID());
        oDeviceType.setDeviceTypeName(oTypeInfo.getDevTypeName());
        oDeviceType.setDeviceTypeVersionID(oTypeInfo.getDevTypeVersionId());
        // The version name is set last since setDeviceTypeVersionName reads that domain to decide
        // whether to strip "_telnet" suffixes from the name.
        oDeviceType.setDeviceTypeVersionName(oTypeInfo.getDevTypeVersionName());
        
        return oDeviceType;   
    }
    
    /**
     * This function returns a resouece object populated with details from device details object.
     * 
     */
    public static Resource populateResourceFromDeviceID(int iDeviceID)
    {
    	DeviceInfo oDevice = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceID);
		if (null == oDevice)
		{
			return null;
		}
		
        Resource oResource = new Resource();
        oResource.setDeviceID(iDeviceID);
        oResource.setDeviceIP(oDevice.getDevIPAddress());
        oResource.setDeviceName(oDevice.getDevName());
        oResource.setRoleType(oDevice.getRoleType()); 
        oResource.setUpgradeMode(oDevice.getUpgradeMode());
        oResource.setUpgradeModeConfig(oDevice.getUpgradeModeConfig());
        // A device without version info gets an empty version string instead of null, so later
        // string use of the version does not fail.
        if (null == oDevice.getDevVersion())
        {
        	oResource.setDeviceVersion("");
        }
        else
        {
        	oResource.setDeviceVersion(oDevice.getDevVersion().getDevVersion());
        }
        return oResource;
    }

    /**
     * This function returns a resouece object populated with details from device details object.
     * 
     */
    public static Resource populateResourceFromDeviceID(DeviceInfo oDevice)
    {
    	if (null == oDevice)
        {
            return null;
        }
        Resource oResource = new Resource();
        oResource.setDeviceID(oDevice.getDevId());
        oResource.setDeviceIP(oDevice.getDevIPAddress());
        oResource.setDeviceName(oDevice.getDevName());
        oResource.setRoleType(oDevice.getRoleType());
        oResource.setUpgradeMode(oDevice.getUpgradeMode());
        oResource.setUpgradeModeConfig(oDevice.getUpgradeModeConfig());
        
        if(null == oDevice.getDevVersion())
        {
        	oResource.setDeviceVersion("");
        }
        else
        {
        	// Interning makes equal version strings share one instance across many resources; the
        	// other two builders store the string as it comes.
        	oResource.setDeviceVersion(oDevice.getDevVersion().getDevVersion().intern());
        }
        return oResource;
    }
    
	/**
	 * Looks the device up again by the resource's id, so the type info comes from the manager's
	 * current record, not from data copied into the Resource.
	 */
	public static DeviceTypeInfo getDeviceTypeForResource(Resource oResource)
	{
        if (null == oResource)
        {
        	return null;
        }
        DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(oResource.getDeviceID());
		if (null == oDeviceInfo)
		{
		    return null;
		}
		return oDeviceInfo.getDeviceTypeInfo();
	}
	
	public static String getBoardTypeName(Resource oResource)
	{
		IBoardTypeManager oBoardMgr = BoardTypeManager.getInstance();
		DeviceTypeInfo oDeviceTypeInfo = DeviceModelAdapter.getDeviceTypeForResource(oResource);
		if (null == oDeviceTypeInfo)
		{
			return null;
		}
		// The description is keyed by device type name, version name and the resource's board
		// type. A null resource is also handled, because the type lookup returns null for it
		// before getBoardType is reached.
		String strBoardTypeName = oBoardMgr.getBoardTypeDescription(	oDeviceTypeInfo.getDevTypeName(),
																		oDeviceTypeInfo.getDevTypeVersionName(),
																		oResource.getBoardType());
		return strBoardTypeName;
	}
	
	/**
     * This function returns a resouece object populated with details from device details object.
     * 
     */
    public static Resource populateResourceFromDevice(DeviceInfo  oDevInfo)
    {
    	Resource oResource = null;
    	if (null == oDevInfo)
	    {
	        return oResource;
	    }
		
        oResource = new Resource();
        oResource.setDeviceID(oDevInfo.getDevId());
        oResource.setDeviceIP(oDevInfo.getDevIPAddress());
        oResource.setDeviceName(oDevInfo.getDevName());
        oResource.setRoleType(oDevInfo.getRoleType()); 
        oResource.setUpgradeMode(oDevInfo.getUpgradeMode());
        oResource.setUpgradeModeConfig(oDevInfo.getUpgradeModeConfig());
        if (null == oDevInfo.getDevVersion())
        {
        	oResource.setDeviceVersion("");
        }
        else
        {
        	oResource.setDeviceVersion(oDevInfo.getDevVersion().getDevVersion());
        }
    	
    	return oResource;
    }
}
