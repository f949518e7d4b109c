package com.huawei.dc.policy.model;

import java.io.Serializable;

/**
 * PolicyTypeInfo
 * 备份策略的显示model
 */
public class PolicyTypeInfo implements Serializable
{
    /**
     * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 922095625029457851L;
    
    // 策略所属的类型,关系到显示的样式
    private int iPolicyType = 0;
    // 对应 状态
    private int iPolicyStatus = -1;
    // 周期
    private int iPolicyPeriod = 0;
    // 规定跑的天
    private int iPolicyDayInWeek = -1;
    // 规定跑的日期 in month
    private int iPolicyDayInMonth = -1;
    // 开始时间
    private String mStartTime = "";
    // 结束时间
    private String mEndTime = "";
    
    /**
     * 获取策略类型
     * 获取策略所属的类型,关系到显示的样式
     * @Description: 获取策略所属的类型,关系到显示的样式
     * @return
     */
    public int getPolicyType()
    {
        return iPolicyType;
    }
    
    /**
     * 设置策略类型
     * 设置策略所属的类型,关系到显示的样式
     * @Description: 设置策略所属的类型,关系到显示的样式
     * @param iPolicyType
     */
    public void setPolicyType(int iPolicyType)
    {
        this.iPolicyType = iPolicyType;
    }
    
    /**
     * 获取策略状态
     * 获取对应策略的启用状态
     * @Description: 获取对应策略的启用状态
     * @return
     */
    public int getPolicyStatus()
    {
        return iPolicyStatus;
    }
    
    /**
     * 设置策略状态
     * 设置对应策略的启用状态
     * @Description: 设置对应策略的启用状态
     * @param iPolicyStatus
     */
    public void setPolicyStatus(int iPolicyStatus)
    {
        this.iPolicyStatus = iPolicyStatus;
    }
    
    /**
     * 获取策略周期
     * 获取策略周期
     * @Description: 获取策略周期
     * @return
     */
    public int getPolicyPeriod()
    {
        return iPolicyPeriod;
    }
    
    /**
     * 设置策略周期
     * 设置对应策略的周期
     * @Description: 设置对应策略的周期
     * @param iPolicyPeriod
     */
    public void setPolicyPeriod(int iPolicyPeriod)
    {
        this.iPolicyPeriod = iPolicyPeriod;
    }
    
    /**
     * 获取在星期的天
     * 获取对应策略在星期中的天
     * @Description: 获取对应策略在星期中的天
     * @return
     */
    public int getPolicyDayInWeek()
    {
        return iPolicyDayInWeek;
    }
    
    /**
     * 设置策略在星期的天
     * 设置对应策略在星期中的天
     * @Description: 设置对应策略在星期中的天
     * @param iPolicyDayInWeek
     */
    public void setPolicyDayInWeek(int iPolicyDayInWeek)
    {
        this.iPolicyDayInWeek = iPolicyDayInWeek;
    }
    
    /**
     * 获取策略月中的天
     * 获取对应策略在月中的天
     * @Description: 获取对应策略在月中的天
     * @return
     */
    public int getPolicyDayInMonth()
    {
        return iPolicyDayInMonth;
    }
    
    /**
     * 设置策略在月中的天
     * 设置对应策略在月中的天
     * @Description: 设置对应策略在月中的天
     * @param iPolicyDayInMonth
     */
    public void setPolicyDayInMonth(int iPolicyDayInMonth)
    {
        this.iPolicyDayInMonth = iPolicyDayInMonth;
    }
    
    /**
     * 获取策略执行的时点
     * 获取对应的策略执行的时点
     * @Description: 获取对应的策略执行的时点
     * @return
     */
    public String getPolicyTime()
    {
        // Policy time and start time are the same field: getPolicyTime and setPolicyTime read and
        // write mStartTime, and there is no separate start-time accessor.
        return mStartTime;
    }
    
    /**
     * 设置策略执行的时点
     * 设置对应的策略执行的时点
     * @Description: 设置对应的策略执行的时点
     * @param sPolicyTime
     */
    public void setPolicyTime(String sPolicyTime)
    {
        this.mStartTime = sPolicyTime;
    }
    
    /**
     * 获取结束时间
     * @return
     */
    public String getEndTime()
    {
        // The end time is kept apart from the policy time and is never checked against it.
        return mEndTime;
    }
    
    /**
     * 设置结束时间
     * 设置结束时间
     * @Description: 设置结束时间
     * @param sEndTime 结束时间
     */
    public void setEndTime(String sEndTime)
    {
        this.mEndTime = sEndTime;
    }
    
}
