/*
 * Plain holder for one HA server's settings: an enable flag, a server name, and a policy given as
 * a period, a day and a time string, with no validation or logic.
 */
package com.huawei.dc.configuration.system;

public class HAServerInfo {
    /**
     * Until set, the server is disabled, the name is empty, the period and day are -1 and the time
     * is null.
     */
    private boolean m_bEnable = false;
    private String m_strServerName = ""; //$NON-NLS-1$
    private int m_iPolicyPeriod = -1;
    private int m_iPolicyDay = -1;
    private String m_oPolicyTime = null;

    public boolean isEnable() {
        return m_bEnable;
    }

    public void setEnable(boolean bEnable) {
        m_bEnable = bEnable;
    }

    public String getServerName() {
        return m_strServerName;
    }

    public void setServerName(String serverName) {
        m_strServerName = serverName;
    }

    public int getPolicyPeriod() {
        return m_iPolicyPeriod;
    }

    public void setPolicyPeriod(int iPolicyPeriod) {
        m_iPolicyPeriod = iPolicyPeriod;
    }

    public int getPolicyDay() {
        return m_iPolicyDay;
    }

    public void setPolicyDay(int iPolicyDay) {
        m_iPolicyDay = iPolicyDay;
    }

    public String getPolicyTime() {
        return m_oPolicyTime;
    }

    public void setPolicyTime(String strPolicyTime) {
        m_oPolicyTime = strPolicyTime;
    }
}
