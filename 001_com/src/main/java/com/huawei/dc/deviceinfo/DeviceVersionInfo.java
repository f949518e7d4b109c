package com.huawei.dc.deviceinfo;

import java.io.Serializable;

/**
 * Both version strings start as "", so their getters never return null until a setter stores null.
 */
public class DeviceVersionInfo implements Serializable {
    private static final long serialVersionUID = -1286511521270008981L;
    private int devId; // --- 设备编号
    private String devVersion = ""; // --- 设备DAT包版本号
    private String patchVersion = ""; // --- 设备补丁版本

    /**
     * @return the devId
     */
    public int getDevId() {
        return devId;
    }
    /**
     * @param aDevId the devId to set
     */
    public void setDevId(int aDevId) {
        this.devId = aDevId;
    }
    /**
     * @return the devVersion
     */
    public String getDevVersion() {
        return devVersion;
    }
    /**
     * @param aDevVersion the devVersion to set
     */
    public void setDevVersion(String aDevVersion) {
        // The DAT package version is stored trimmed, so a null argument throws
        // NullPointerException. The patch version below is stored exactly as given.
        this.devVersion = aDevVersion.trim();
    }
    /**
     * @return the patchVersion
     */
    public String getPatchVersion() {
        return patchVersion;
    }
    /**
     * @param patchVersion the patchVersion to set
     */
    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

}
