/*
 * Holds one device type's config-change and timed-backup policy settings, and can be sent or
 * stored because it is Serializable. getTimerbackupInfo turns the status, the two times and their
 * period units into a single display string through ResourceManager. setAllCfg overwrites every
 * field from another instance, which keeps an existing object's identity while taking on new
 * values.
 */
package com.huawei.dc.policy.model;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.io.Serializable;

/**
 * <p>
 * 类描述:配置变更策略信息
 */

public class ConfigChangePolicyInfo implements Serializable
{

    /**
     * 版本
     */
    private static final long serialVersionUID = -294935261994143186L;

    /**
     * 是否被选中(切换显示的时候存储)
     */
    private boolean bSelected = false;

    /**
     * 设备类型
     */
    private int iSpecificPolicyType = 0;

    /**
     * 备份策略状态
     */
    private int iBackupPolicyStatus = 0;

    /**
     * 指定备份周期
     */
    private int iSpecificBackupPeriod = -1;

    /**
     * 时:分
     */
    private String sSpecificBackupPolicyTime = "";

    /**
     * 周期规定
     */
    private int iSpecificStaticBackupPeriod = 0;

    /**
     * 指定备份时间
     */
    private String sSpecificStaticBackupPolicyTime = "";

    /**
     * Fields keep their defaults: status 0, which is run, backup period -1, static period 0, and
     * empty time strings.
     */
    public ConfigChangePolicyInfo()
    {

    }

    /**
     * @return the bSelected
     */
    public boolean isSelected()
    {
        // Set when the policy is switched in the display, and read by DevicePolicyState to decide
        // whether any backup text is shown at all.
        return bSelected;
    }

    /**
     * @param bSelected the bSelected to set
     */
    public void setSelected(boolean bSelected)
    {
        this.bSelected = bSelected;
    }

    /**
     * @return the iSpecificPolicyType
     */
    public int getSpecificPolicyType()
    {
        return iSpecificPolicyType;
    }

    /**
     * @param iSpecificPolicyType the iSpecificPolicyType to set
     */
    public void setSpecificPolicyType(int iSpecificPolicyType)
    {
        this.iSpecificPolicyType = iSpecificPolicyType;
    }

    /**
     * @return the iBackupPolicyStatus
     */
    public int getBackupPolicyStatus()
    {
        return iBackupPolicyStatus;
    }

    /**
     * @param iBackupPolicyStatus the iBackupPolicyStatus to set
     */
    public void setBackupPolicyStatus(int iBackupPolicyStatus)
    {
        this.iBackupPolicyStatus = iBackupPolicyStatus;
    }

    /**
     * @return the iSpecificBackupPeriod
     */
    public int getSpecificBackupPeriod()
    {
        return iSpecificBackupPeriod;
    }

    /**
     * @param iSpecificBackupPeriod the iSpecificBackupPeriod to set
     */
    public void setSpecificBackupPeriod(int iSpecificBackupPeriod)
    {
        this.iSpecificBackupPeriod = iSpecificBackupPeriod;
    }

    /**
     * Time text stored as given; getTimerbackupInfo appends it unchanged before the unit label.
     */
    public String getSpecificBackupPolicyTime()
    {
        return sSpecificBackupPolicyTime;
    }

    public void setSpecificBackupPolicyTime(String sSpecificBackupPolicyTime)
    {
        this.sSpecificBackupPolicyTime = sSpecificBackupPolicyTime;
    }

    /**
     * 0 selects the hour label in getTimerbackupInfo; any other value selects the minute label.
     */
    public int getSpecificStaticBackupPeriod()
    {
        return iSpecificStaticBackupPeriod;
    }

    public void setSpecificStaticBackupPeriod(int iSpecificStaticBackupPeriod)
    {
        this.iSpecificStaticBackupPeriod = iSpecificStaticBackupPeriod;
    }

    public String getSpecificStaticBackupPolicyTime()
    {
        return sSpecificStaticBackupPolicyTime;
    }

    public void setSpecificStaticBackupPolicyTime(String sSpecificStaticBackupPolicyTime)
    {
        this.sSpecificStaticBackupPolicyTime = sSpecificStaticBackupPolicyTime;
    }

    /**
     * 动态按时:分备份信息
     * 
     * @return 备份信息
     */
    public String getTimerbackupInfo()
    {
        ResourceManager oRes = ResourceManager.getInstance();

        // 0为运行状态
        String sStatus = (iBackupPolicyStatus == 0) ? oRes.getResString("POLICY_STATUS_RUN") : oRes.getResString("POLICY_STATUS_STOP");
        // 时间，0为按小时
        String sConfigPeriod = "";
        // Any non-zero period, including the default -1, picks the minute label.
        if (iSpecificBackupPeriod == 0)
        {
            sConfigPeriod = oRes.getResString("POLICY_OCNFIG_TIME_HOUR");
        }
        else
        {
            sConfigPeriod = oRes.getResString("POLICY_OCNFIG_TIME_MINUT");
        }

        // 配置周期
        String sNotConfigPeriod = "";
        // The static period uses the same rule: 0 for hours, anything else for minutes.
        if (iSpecificStaticBackupPeriod == 0)
        {
            sNotConfigPeriod = oRes.getResString("POLICY_OCNFIG_TIME_HOUR");
        }
        else
        {
            sNotConfigPeriod = oRes.getResString("POLICY_OCNFIG_TIME_MINUT");
        }
        // 备份信息
        StringBuffer oStringBuf = new StringBuffer();
        // The layout is status, then time plus unit, then static time plus unit, joined by commas.
        // For example, status 0, time "2", period 0, static time "30" and static period 1 give
        // run-text,2hour-text,30minute-text.
        oStringBuf.append(sStatus).append(",").append(sSpecificBackupPolicyTime).append(sConfigPeriod).append(",").append(sSpecificStaticBackupPolicyTime).append(sNotConfigPeriod);
        return oStringBuf.toString();

    }

    /**
     * 配置变更策略数据赋值
     * 
     * @param oCfgChgPyInfoDsr 来源数据
     */
    public void setAllCfg(ConfigChangePolicyInfo oCfgChgPyInfoDsr)
    {
        // Reads the source's private fields directly; a null source throws here, before any field
        // has changed.
        bSelected = oCfgChgPyInfoDsr.bSelected;
        iSpecificPolicyType = oCfgChgPyInfoDsr.iSpecificPolicyType;
        iBackupPolicyStatus = oCfgChgPyInfoDsr.iBackupPolicyStatus;
        iSpecificBackupPeriod = oCfgChgPyInfoDsr.iSpecificBackupPeriod;
        // Strings are immutable, so sharing the references with the source is enough.
        sSpecificBackupPolicyTime = oCfgChgPyInfoDsr.sSpecificBackupPolicyTime;
        iSpecificStaticBackupPeriod = oCfgChgPyInfoDsr.iSpecificStaticBackupPeriod;
        sSpecificStaticBackupPolicyTime = oCfgChgPyInfoDsr.sSpecificStaticBackupPolicyTime;

    }
}
