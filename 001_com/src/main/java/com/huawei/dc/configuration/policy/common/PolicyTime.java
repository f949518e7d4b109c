/*
 * Holds a time string and an integer weekday for a policy through plain getters and setters, with
 * no checking of either value.
 */
package com.huawei.dc.configuration.policy.common;

public class PolicyTime
{
    private String m_strTime;
    private int m_iWeekDay;

    public String getTime()
    {
        return m_strTime;
    }

    public void setTime(String strTime)
    {
        this.m_strTime = strTime;
    }

    public int getWeekDay()
    {
        return m_iWeekDay;
    }

    public void setWeekDay(int iWeekDay)
    {
        this.m_iWeekDay = iWeekDay;
    }
}
