/*
 * Wraps one integer device ID as a value object: two instances are equal, and hash alike, exactly
 * when their IDs match, so they can serve as keys in hash-based collections.
 */
package com.huawei.dc.devicemanagement.deviceview.common;

/**
 * Store the information of device from device tree
 *
 */
public class DeviceIDDataObject {

    private int m_iDeviceID;

    /**
     * Leaves the ID at 0 until setDeviceID is called.
     */
    public DeviceIDDataObject() {
    	
    }
    
    public DeviceIDDataObject(int iDeviceID) {
    	m_iDeviceID = iDeviceID;
    }

    public int getDeviceID() {
        return m_iDeviceID;
    }

    public void setDeviceID(int deviceID) {
        this.m_iDeviceID = deviceID;
    }

    @Override
    public boolean equals(Object oNode) {
        if (null == oNode || !(oNode instanceof DeviceIDDataObject)) {
            return false;
        }

        DeviceIDDataObject oDeviceNode = (DeviceIDDataObject) oNode;
        if (m_iDeviceID == oDeviceNode.getDeviceID()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
    	Integer iNodeValue = m_iDeviceID;
        return iNodeValue.hashCode();
    }

    @Override
    public String toString() {
    	return "";
    }

   
}
