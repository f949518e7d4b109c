/*
 * Holds a numeric version id and a version name, together with the DeviceTypeNameInfo they belong
 * to. All three fields are set once in the constructor, and the class has no setters. toString
 * shows only the name.
 */
package com.huawei.dc.deviceinfo;

public class DeviceTypeVersionInfo {

    private int m_iVersionId = 0;
    private String m_strVersionName = null;
    private DeviceTypeNameInfo m_oDeviceTypeNameInfo = null;

    public DeviceTypeVersionInfo(int id, String versionName,
                                 DeviceTypeNameInfo oDevTypeNameInfo) {
        m_iVersionId = id;
        m_strVersionName = versionName;
        m_oDeviceTypeNameInfo = oDevTypeNameInfo;
    }

    public DeviceTypeNameInfo getDevTypeNameInfo() {
        return m_oDeviceTypeNameInfo;
    }

    public String getVersionName() {
        return m_strVersionName;
    }

    public int getVersionId() {
        return m_iVersionId;
    }

    @Override
    public String toString() {
        return m_strVersionName;
    }

    /**
     * Two objects are equal when both the name and the id match. The type-name reference is
     * ignored, so versions under different types with the same id and name compare equal. A null
     * version name here throws NullPointerException.
     */
    public boolean equals(Object oOtherObject) {
        if (this == oOtherObject) {
            return true;
        }
        if (null != oOtherObject
            && oOtherObject instanceof DeviceTypeVersionInfo) {
            DeviceTypeVersionInfo oDevTypeVerInfo = (DeviceTypeVersionInfo) oOtherObject;
            if (m_strVersionName.equals(oDevTypeVerInfo.getVersionName())
                && oDevTypeVerInfo.getVersionId() == m_iVersionId) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Sums the id and the name's hash, and int overflow simply wraps. This stays consistent
        // with equals because both use only the id and the name.
        int iHashCode = m_iVersionId + m_strVersionName.hashCode();

        return iHashCode;
    }
}
