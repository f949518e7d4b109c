/*
 * Holds the two Vector lists used by the device search, device types and search modes, and hands
 * them out as they are.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import java.util.Vector;

/**
 * Class to hold the device type and search mode lists used by the device search
 */
public class DeviceSearchModel {
    private Vector m_oDeviceTypeList;
    private Vector m_oSearchModeList;

    /**
     * Starts with empty lists sized for ten types and two modes.
     */
    public DeviceSearchModel() {
        m_oDeviceTypeList = new Vector(10);
        m_oSearchModeList = new Vector(2);
    }

    /**
     * Copies the given vectors so later changes to the caller's vectors don't show here; a null
     * argument leaves that list null.
     */
    public DeviceSearchModel(Vector oDeviceTypeList, Vector oSearchModeList) {
        super();
        if (null != oDeviceTypeList) {
            m_oDeviceTypeList = new Vector(oDeviceTypeList);
        }
        if (null != oSearchModeList) {
            m_oSearchModeList = new Vector(oSearchModeList);
        }
    }

    /**
     * Getters return the held vector itself, and setters store the passed reference without
     * copying.
     */
    public Vector getDeviceTypeList() {
        return m_oDeviceTypeList;
    }

    public void setDeviceTypeList(Vector deviceTypeList) {
        m_oDeviceTypeList = deviceTypeList;
    }

    public Vector getSearchModeList() {
        return m_oSearchModeList;
    }

    public void setSearchModeList(Vector searchModeList) {
        m_oSearchModeList = searchModeList;
    }
}
