/*
 * Declares how a DeviceType is stored and found by type and version strings.
 */
package com.huawei.dc.devicemanagement.model;

public interface IDeviceModel
{

	public DeviceType getDeviceType(String deviceType,String deviceVersion);
	
	public void addDeviceType(String deviceType,String deviceVersion,DeviceType deviceTypeObj);
	
}
