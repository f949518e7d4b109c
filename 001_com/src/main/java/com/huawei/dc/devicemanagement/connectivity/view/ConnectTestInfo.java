/*
 * Serializable record of one device's connectivity test, as ConnectTestPanel builds and reads it.
 * getConnectTestInfo writes 1 for any non-ping mode, and initConnInfo treats any mode other than 0
 * as tracert.
 */
package com.huawei.dc.devicemanagement.connectivity.view;

import java.io.Serializable;

public class ConnectTestInfo implements Serializable {

    private static final long serialVersionUID = -1493797450397962090L;

    // --- 设备ID
    private int devId;
    // --- 验证方式；0:ping; 1:tracert
    private int checkMode = 0;
    // --- 验证内容
    private String m_checkContent = "";

    public int getDeviceId() {
        return devId;
    }

    public void setDeviceId(int deviceId) {
        this.devId = deviceId;

    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(int mode) {
        checkMode = mode;
    }

    public String getCheckContent() {
        return m_checkContent;
    }

    public void setCheckContent(String content) {
        m_checkContent = content;
    }
}
