/*
 * Holds one MXU upgrade policy, keyed by a submap ID plus a device type ID and a type version ID,
 * along with its target version, upgrade file list and run state. Device type details and submap
 * names are not stored. Each call looks them up in the DeviceInfoManagerImpl singleton, so they
 * follow the manager's current data. The getShow methods turn the version and the state into
 * localized table text.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class MxuPolicyInfo
{
    private String sSubmapId = "";

    private int iDevTypeID = 0;

    private int iDevTypeVerID = 0;

    /**
     * An empty string means no upgrade version is configured; isConfig and getShowUpgradeVersion
     * both test for it.
     */
    private String sUpgradeDevVersion = "";
    
    /**
     * Starts empty. The getter returns this same list, and the setter stores the caller's list
     * without copying, so changes made through either are seen by the policy.
     */
    private List<FileInfo> oUpgradeFileInfoLst = new ArrayList<FileInfo>();
    
    // 0: 运行, 1: 停止
    private int iPolicyState = 1;
    
    public MxuPolicyInfo(final String sSummapID, final int iDevTypeID, final int iDevTypeVerID)
    {
        this.sSubmapId = sSummapID;
        this.iDevTypeID = iDevTypeID;
        this.iDevTypeVerID = iDevTypeVerID;
    }
    
    public String getSubmapId()
    {
        return sSubmapId;
    }

    public void setSubmapId(final String sSubmapId)
    {
        this.sSubmapId = sSubmapId;
    }

    public int getDevTypeID()
    {
        return iDevTypeID;
    }

    public void setDevTypeID(final int iDevTypeID)
    {
        this.iDevTypeID = iDevTypeID;
    }

    public int getDevTypeVerID()
    {
        return iDevTypeVerID;
    }

    public void setDevTypeVerID(final int iDevTypeVerID)
    {
        this.iDevTypeVerID = iDevTypeVerID;
    }

    public String getUpgradeDevVersion()
    {
        return sUpgradeDevVersion;
    }

    public void setUpgradeDevVersion(final String sUpgradeDevVersion)
    {
        this.sUpgradeDevVersion = sUpgradeDevVersion;
    }

    public List<FileInfo> getUpgradeFileInfoLst()
    {
        return oUpgradeFileInfoLst;
    }

    public void setUpgradeFileInfoLst(final List<FileInfo> oUpgradeFileInfoLst)
    {
        this.oUpgradeFileInfoLst = oUpgradeFileInfoLst;
    }

    public int getPolicyState()
    {
        return iPolicyState;
    }

    public void setPolicyState(final int iPolicyState)
    {
        this.iPolicyState = iPolicyState;
    }

    public String getDevTypeName()
    {
        // Returns "" when the manager has no type for this ID and version pair, so callers get
        // text instead of null.
        DeviceTypeInfo oDevType = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
            iDevTypeID,
            iDevTypeVerID);

        if (null == oDevType)
        {
            return "";
        }

        return oDevType.getDevTypeName();
    }

    
    public DeviceTypeInfo getDevTypeInfo()
    {
        // Unlike getDevTypeName, this passes the lookup result through without a null check, so
        // callers must handle an unknown pair.
        return DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
            iDevTypeID,
            iDevTypeVerID);
    }
    
    /**
     * 是否配置升级版本
     * @return boolean true 已存在升级版本数据 false 没有升级版本信息
     */
    public boolean isConfig()
    {
       // Compares against the empty string through the default locale's Collator; an empty version
       // means not configured, and any other string counts as configured.
       if( Collator.getInstance().equals("", sUpgradeDevVersion))
       {
           return false;
       }
       
       return true;
    }
    
    /**
     * 获取子域全名称
     * @return String 子域的全名称
     */
    public String getFullSubmapName()
    {
        IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
        SubMapInfo oOLTSubmap = oDevMgr.getOLTSubmapInfo();
        
        SubMapInfo oSubmap = oDevMgr.getSubmapForID(this.sSubmapId, oOLTSubmap);
        
        if (null==oSubmap)
        {
            // A submap not found under the OLT submap gives an empty name.
            return "";
        }
        
        String sSubmapName = oSubmap.m_strSubMapName;
        
        SubMapInfo oParent = null;
        // Walks up the parent chain and prefixes each ancestor's name, except the top-level one
        // whose own parent ID is empty. Example: in a chain Root, A, B where Root's parent is "",
        // a policy on B starts with "B". A is prefixed to give "A/B", Root is skipped, and the
        // loop stops at Root. The loop also stops if a parent lookup returns null.
        while ((null != oSubmap)
            && !oSubmap.m_strParentSubMapID.equals(""))
        {
            oParent = oDevMgr.getSubmapForID(oSubmap.m_strParentSubMapID, oOLTSubmap);
            // 顶层子域(无父子域)不加入全名称
            if (null != oParent
                && !oParent.m_strParentSubMapID.equals(""))
            {
                sSubmapName = oParent.m_strSubMapName + "/" + sSubmapName;
            }
            oSubmap = oParent;
        }
        return sSubmapName;
    }
    
    /**
     * 获取软件升级版本
     * @return String 软件升级版本
     */
    public String getShowUpgradeVersion()
    {
        String sRtnVersion = sUpgradeDevVersion;
        
        if(Collator.getInstance().equals(this.sUpgradeDevVersion, ""))
        {
            // An empty version is shown as the localized "Not Config" text.
            sRtnVersion = DCFrameWorkUtil.getLocalizedString("Not Config");
        }
        
        return sRtnVersion;
    }
    
    public String getShowPolicyState()
    {
        String sPolicyState = "";
        
        // Any state other than 0 or 1 gives an empty string.
        switch (iPolicyState)
        {
        case 0:
            
            sPolicyState = DCFrameWorkUtil
                .getLocalizedString("POLICY_STATUS_RUN");
            break;
            
        case 1:
            
            sPolicyState = DCFrameWorkUtil
                .getLocalizedString("POLICY_STATUS_STOP");
            break;
            
        default:
            break;
        }
        return sPolicyState;
    }
}
