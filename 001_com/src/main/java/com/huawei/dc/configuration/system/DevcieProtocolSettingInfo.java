/*
 * Holds one device protocol setting: a device type id, a version id, a protocol type, a protocol
 * list and a DeviceTypeInfo. Sorting and equality use different fields. compareTo orders by the
 * DeviceTypeInfo alone, while equals and hashCode use only the three integer ids. So two objects
 * can compare as 0 yet be unequal, or be equal yet sort apart.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;

import java.util.Vector;

public class DevcieProtocolSettingInfo implements Comparable {
	private int m_iDeviceTypeId;
	private int m_iDeviceVersionId;
	private int m_iProtocolType;
	private DeviceTypeInfo oDevTypeInfo;

	/**
	 * Raw Vector stored by reference as passed to setProtocolList; nothing here reads its
	 * elements.
	 */
	private Vector m_oProtocolLst;

	public void setDeviceTypeId(int iDeviceTypeId) {
		this.m_iDeviceTypeId = iDeviceTypeId;
	}

	public int getDeviceTypeId() {
		return m_iDeviceTypeId;
	}

	public void setDeviceVersion(int iDeviceVersionId) {
		this.m_iDeviceVersionId = iDeviceVersionId;
	}

	public int getDeviceVersionId() {
		return m_iDeviceVersionId;
	}

	public void setProtocolType(int iProtocolType) {
		this.m_iProtocolType = iProtocolType;
	}

	public int getProtocolType() {
		return m_iProtocolType;
	}

	public void setProtocolList(Vector oDeviceLst) {
		this.m_oProtocolLst = oDeviceLst;
	}

	public Vector getProtocolList() {
		return m_oProtocolLst;
	}

	public DeviceTypeInfo getODevTypeInfo() {
		return oDevTypeInfo;
	}

	public void setODevTypeInfo(DeviceTypeInfo devTypeInfo) {
		oDevTypeInfo = devTypeInfo;
	}

	/**
	 * Returns 0 for an object of another type and 1 when the other object has no DeviceTypeInfo;
	 * otherwise it delegates to DeviceTypeInfo.compareTo. Any exception is caught and yields 0,
	 * including the one thrown when this object's own DeviceTypeInfo is null.
	 */
	public int compareTo(Object obj) {
		try {
			if (!(obj instanceof DevcieProtocolSettingInfo))
				return 0;

			DevcieProtocolSettingInfo devcieProtocolSettingInfo = (DevcieProtocolSettingInfo) obj;
			DeviceTypeInfo deviceTypeInfo = devcieProtocolSettingInfo
					.getODevTypeInfo();
			if (null == deviceTypeInfo)
				return 1;

			return oDevTypeInfo.compareTo(deviceTypeInfo);
		} catch (Exception ignore) {
			return 0;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash with a multiplier of 31 over the same three ids that equals compares, so equal
		// objects get equal hashes.
		result = prime * result + m_iDeviceTypeId;
		result = prime * result + m_iDeviceVersionId;
		result = prime * result + m_iProtocolType;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DevcieProtocolSettingInfo other = (DevcieProtocolSettingInfo) obj;
		if (m_iDeviceTypeId != other.m_iDeviceTypeId)
			return false;
		if (m_iDeviceVersionId != other.m_iDeviceVersionId)
			return false;
		if (m_iProtocolType != other.m_iProtocolType)
			return false;
		return true;
	}
}
