/*
 * Holds a display value for a device type version, keyed by a list whose first two elements are
 * the Integer type id and version id. Equality and hashing use only those two ids; for example,
 * type 2 with version 3 hashes to 31 * (2*341 + 3*11) = 22165.
 */
package com.huawei.dc.common.util;

import java.util.ArrayList;

public class DeviceTypeVersionIdCodeValue {

	private int m_deviceTypeId;

	private int m_deviceTypeVersionId;

	private ArrayList m_deviceTypeInfo;

	private String m_value;

	public ArrayList getCode() {
		return m_deviceTypeInfo;
	}

	/**
	 * aCode must hold Integers at positions 0 and 1. The list is stored as given, and equals reads
	 * the other object's ids back from its stored list.
	 */
	public void setCode(final ArrayList aCode) {
		// deviceTypeId
		m_deviceTypeId = ((Integer) aCode.get(0)).intValue();
		// deviceTypeVersion
		m_deviceTypeVersionId = ((Integer) aCode.get(1)).intValue();
		// deviceTypeInfo
		m_deviceTypeInfo = aCode;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(final String aValue) {
		m_value = aValue;
	}

	public String toString() {
		return m_value;
	}

	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof DeviceTypeVersionIdCodeValue) {
			DeviceTypeVersionIdCodeValue tmpObj = (DeviceTypeVersionIdCodeValue) obj;
			if ((m_deviceTypeId == ((Integer) tmpObj.getCode().get(0)).intValue())
					&& (m_deviceTypeVersionId == ((Integer) tmpObj.getCode().get(1)).intValue())) {
				return true;
			}
		}
		return false;
	}

	public int hashCode() {
		return 31 * (m_deviceTypeId * 341 + m_deviceTypeVersionId * 11);
	}

}
