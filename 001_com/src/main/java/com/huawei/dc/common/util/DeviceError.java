package com.huawei.dc.common.util;

/**
 * Holds the error code and device id of a particular device
 *
 */
public class DeviceError
{
	/**
	 * Plain holder for a device and its error; both fields stay 0 until set.
	 */
	private int deviceId;
	private int errorNo;
	/**
	 * @return Returns the deviceId.
	 */
	public int getDeviceId()
	{
		return deviceId;
	}
	/**
	 * @param aDeviceId The deviceId to set.
	 */
	public void setDeviceId(int aDeviceId)
	{
		this.deviceId = aDeviceId;
	}
	/**
	 * @return Returns the errorNo.
	 */
	public int getErrorNo()
	{
		return errorNo;
	}
	/**
	 * @param anErrorNo The errorNo to set.
	 */
	public void setErrorNo(int anErrorNo)
	{
		this.errorNo = anErrorNo;
	}

}
