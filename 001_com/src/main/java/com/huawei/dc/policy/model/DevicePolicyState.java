/*
 * Holds one device's membership in a policy: identity, type, the save and backup states, optional
 * progress info and the submap it belongs to. getShowProgressInfo builds the text shown for the
 * device. It finds the device's policy through PolicyManager by device ID, takes that policy's
 * config-change settings for the device type, and then chooses between empty text, the backup
 * summary, an error description and a waiting message based on the progress info. toString returns
 * the same text, so the object can be shown directly in a table cell.
 */
package com.huawei.dc.policy.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.policy.controller.PolicyManager;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * <p>
 * 类描述: 保存设备可加入策略上的状态信息
 */

public class DevicePolicyState implements Serializable
{

    /**
     * 版本
     */
    private static final long serialVersionUID = 1372775934263757907L;

    /**
     * 设备ID
     */
    private int iDevID = -1;

    /**
     * 加入当前策略的备份动作状态
     */
    private int iBakcupPolicyState = -1;

    /**
     * 加入当前策略的配置变更保存状态状态
     */
    private int iSavePolicyState = -1;

    /**
     * 设备名称
     */
    private String sNEName = "";

    /**
     * 设备IP
     */
    private String sIPAdress = "";

    /**
     * 设备类型ID
     */
    private int iDevTypeID = 0;

    /**
     * 设备版本
     */
    private int iDevTypeVerID = 0;

    /**
     * 设备类型名称
     */
    private String sNETypeName = "";

    /**
     * 动作状态信息
     */
    private PolicyProgressInfo oPropressInfo = null;

    /**
     * 当前设备所处的子网ID
     */
    private String m_strSubMapId = null;

    /**
     * 获取设备ID
     * 
     * @return 设备ID
     */
    public int getDevID()
    {
        return iDevID;
    }

    /**
     * The device ID is also the key used to find the owning policy when building the display text.
     */
    public void setDevID(int iDevID)
    {
        this.iDevID = iDevID;
    }

    /**
     * 获取备份加入当前策略的动作状态
     * 
     * @return 备份加入当前策略的动作状态
     */
    public int getBakcupPolicyState()
    {
        // Read by the popup menu logic, where 0 counts as running, 1 as stopped and 3 as not
        // supported.
        return iBakcupPolicyState;
    }

    /**
     * 设置备份动作策略状态
     * 
     * @param iBakcupPolicyState 备份加入当前策略的动作状态
     */
    public void setBakcupPolicyState(int iBakcupPolicyState)
    {
        this.iBakcupPolicyState = iBakcupPolicyState;
    }

    /**
     * 配置变更保存策略状态
     * 
     * @return 配置变更保存策略状态
     */
    public int getSavePolicyState()
    {
        return iSavePolicyState;
    }

    /**
     * 配置变更保存策略状态
     * 
     * @param iSavePolicyState 配置变更保存策略状态
     */
    public void setSavePolicyState(int iSavePolicyState)
    {
        this.iSavePolicyState = iSavePolicyState;
    }

    /**
     * 获取显示的提示
     * 
     * @return 动作状态提示
     */
    public String getShowProgressInfo()
    {
        // 获取策略信息
        PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfoByDevID(iDevID);
        // "--" marks a device that no policy contains.
        if (null == oPolicy)
        {
            return "--";
        }
        // 获取定时备份信息
        ConfigChangePolicyInfo oConfig = oPolicy.getConfigChangeInfo(iDevTypeID, 0);
        if (null == oConfig)
        {
            return "--";
        }
        // 配置变更的动作信息
        if (null == oPropressInfo)
        {
            // With no progress info yet, a policy that is not selected shows nothing.
            boolean bSelected = oConfig.isSelected();
            if (!bSelected)
            {
                return "";
            }
            return oConfig.getTimerbackupInfo();
        }
        // 执行完毕
        if (oPropressInfo.getStatus() == 1)
        {
            // Treated as finished. An error code of -1 or 0 shows the normal backup summary, and
            // any other code is looked up as an error description.
            if (oPropressInfo.getErrorCode() != -1)
            {
                if (0 == oPropressInfo.getErrorCode())
                {
                    return oConfig.getTimerbackupInfo();
                }
                // The int code is widened to BigInteger because that is the type the error-code
                // reader takes.
                return ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oPropressInfo.getErrorCode()));
            }
            else
            {
                return oConfig.getTimerbackupInfo();
            }
        }
        else
        // 执行中
        {
            // Any status other than 1 counts as still running and shows the waiting text.
            return ResourceManager.getInstance().getResString("POLICY_TIMER_BACKUP_WAITING");
        }
    }

    /**
     * 备份信息及状态信息
     * 
     * @return 备份信息及状态信息
     */
    public PolicyProgressInfo getPropressInfo()
    {
        return oPropressInfo;
    }

    public void setPropressInfo(PolicyProgressInfo oPropressInfo)
    {
        // Setting this moves the display from the settings summary to the progress-based text.
        this.oPropressInfo = oPropressInfo;
    }

    public String getNEName()
    {
        return sNEName;
    }

    public void setNEName(String sNEName)
    {
        this.sNEName = sNEName;
    }

    public String getIPAdress()
    {
        return sIPAdress;
    }

    public void setIPAdress(String sIPAdress)
    {
        this.sIPAdress = sIPAdress;
    }

    public int getDevTypeID()
    {
        return iDevTypeID;
    }

    public void setDevTypeID(int iDevTypeID)
    {
        this.iDevTypeID = iDevTypeID;
    }

    public int getDevTypeVerID()
    {
        return iDevTypeVerID;
    }

    public void setDevTypeVerID(int iDevTypeVerID)
    {
        this.iDevTypeVerID = iDevTypeVerID;
    }

    public String getNETypeName()
    {
        return sNETypeName;
    }

    public void setNETypeName(String sNETypeName)
    {
        this.sNETypeName = sNETypeName;
    }

    /**
     * @return the m_strSubMapId
     */
    public String getSubMapId()
    {
        return m_strSubMapId;
    }

    /**
     * @param strSubMapId the m_strSubMapId to set
     */
    public void setSubMapId(String strSubMapId)
    {
        m_strSubMapId = strSubMapId;
    }

    @Override
    public String toString()
    {
        // Each call repeats the policy lookups, so the text always reflects the current policy
        // data.
        return getShowProgressInfo();
    }

}
