/*
 * Holds the backup policy settings of one device type and lets a list of such rows be sorted by
 * device type name. The settings are the content to back up and to save, the copy count, the
 * save-before-backup value, the destination and a list of configuration-change policies. That list
 * starts as null and is created on the first write by setConfigChangeInfo or
 * setConfigChangeBakcupStatus. Lookups treat a null list and an empty list alike, and they match
 * entries by specific policy type, using the first match. The refresh methods accept a new value
 * only when it fits what is already held. getBackupContentTypeName turns the selected content code
 * into display text through the device-info and resource singletons.
 */
package com.huawei.dc.policy.model;

import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PolicyDevTypeProperties
 *根据设备类型显示该中设备类型的策略属性
 */
public class PolicyDevTypeProperties implements Serializable, Comparable
{
    /**
     * Fixes the serialization identity, so serialized instances are checked against this number
     * when they are read back.
     */
    private static final long serialVersionUID = -329739877012413942L;
    
    /**
     * 设备类型id 
     * Field iDevTypeID
     */
    private int iDevTypeID = -1;
    /**
     * 设备类型名称
     * Field sDevTypeName
     */
    private String sDevTypeName = "";
    /**
     * 备份内容
     * Field iBackupContentType
     */
    private int iBackupContentType = -1;
    /**
     * 保存内容
     * Field iSaveContentType
     */
    private int iSaveContentType = -1;
    /**
     * 备份前保存配置
     * Field oSaveBeforeBackup
     */
    private Object oSaveBeforeBackup = null;
    /**
     * 备份副本数
     * Field iNumOfBackupCopies
     */
    private int iNumOfBackupCopies = 0;
    /**
     * 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
     * Field oSpecialPolicyLst
     */
    private List<ConfigChangePolicyInfo> oSpecialPolicyLst = null;
    /**
     * 备份内容类型库
     * Field oBackupCotentTypeLst
     */
    private List<ContentType> oBackupCotentTypeLst = null;
    /**
     * isBackupToExternalFTP 是否备份到外部FTP服务器
     * isBackupToExternalFTP
     * 
     */
    private boolean isBackupToExternalFTP = false;
    /**
     * strDestination 备份文件目标服务器
     * strDestination
     */
    private String strDestination = IUpdateDestinationListener.DESTINATION_NMS_SERVER;
    
    /**
     * 获取设备类型ID
    * 获取设备类型ID
    * @Description: 获取设备类型ID
    * @return iDevTypeID 设备类型ID
    */
    public int getDevTypeID()
    {
        return iDevTypeID;
    }

    /**
    * 设置设备类型ID
    * 设备类型ID
    * @Description: 设备类型ID
    * @param iDevTypeID 设备类型ID
    */
    public void setDevTypeID(int iDevTypeID)
    {
        this.iDevTypeID = iDevTypeID;
    }

    /**
    * 获取设备类型名称
    * 获取设备类型名称
    * @Description: 获取设备类型名称
    * @return sDevTypeName 设备类型名称
    */
    public String getDevTypeName()
    {
        return sDevTypeName;
    }

    /**
    * 设置设备类型名称
    * 设备类型名称
    * @Description: 设备类型名称
    * @param sDevTypeName 设备类型名称
    */
    public void setDevTypeName(String sDevTypeName)
    {
        this.sDevTypeName = sDevTypeName;
    }

    /**
    * 获取备份内容
    * 获取备份内容 
    * @Description: 获取备份内容 
    * @return iBackupContentType 备份内容
    */
    public int getBackupContentType()
    {
        return iBackupContentType;
    }

    /**
    * 设置备份内容
    * 备份内容
    * @Description: 备份内容
    * @param iBackupContentType 备份内容
    */
    public void setBackupContentType(int iBackupContentType)
    {
        this.iBackupContentType = iBackupContentType;
    }

    /**
    * 获取保存内容 
    * 获取保存内容 
    * @Description: 获取保存内容
    * @return iSaveContentType 保存内容 
    */
    public int getSaveContentType()
    {
        return iSaveContentType;
    }

    /**
    * 设置保存内容 
    * 保存内容 
    * @Description: 保存内容 
    * @param iSaveContentType 保存内容
    */
    public void setSaveContentType(int iSaveContentType)
    {
        this.iSaveContentType = iSaveContentType;
    }

    /**
    * 备份前保存配置
    * 备份前保存配置
    * @Description: 备份前保存配置
    * @return oSaveBeforeBackup 备份前保存配置
    */
    public Object isSaveBeforeBackup()
    {
        return oSaveBeforeBackup;
    }

    /**
    * 备份前保存配置
    * 备份前保存配置
    * @Description: 备份前保存配置
    * @param oSaveBeforeBackup 备份前保存配置
    */
    public void setSaveBeforeBackup(Object oSaveBeforeBackup)
    {
        this.oSaveBeforeBackup = oSaveBeforeBackup;
    }
    
    /**
     * 获取是否备份到外部FTP
     * 是否备份到外部FTP
     * @Description: 是否备份到外部FTP
     * @see PolicyDevTypeProperties#isBackupToExternalFTP
     * @return the isBackupToExternalFTP
     */
    public boolean isBackupToExternalFTP()
    {
        return this.isBackupToExternalFTP;
    }
    
    /**
     * 设置是否备份到外部FTP
     * 设置是否备份到外部FTP
     * @Description: 设置是否备份到外部FTP
     * @see PolicyDevTypeProperties#isBackupToExternalFTP
     * @param isBackupToExternalFTP the isBackupToExternalFTP to set
     */
    public void setBackupToExternalFTP(boolean isBackupToExternalFTP)
    {
        this.isBackupToExternalFTP = isBackupToExternalFTP;
    }

    
    /**
     * 获取备份文件目标服务器
     * 备份文件目标服务器
     * @Description: 备份文件目标服务器
     * @see PolicyDevTypeProperties#strDestination
     * @return the strDestination
     */
    public String getStrDestination()
    {
        return this.strDestination;
    }

    
    /**
     * 设置备份文件目标服务器
     * 设置备份文件目标服务器
     * @Description: 设置备份文件目标服务器
     * @see PolicyDevTypeProperties#strDestination
     * @param strDestination the strDestination to set
     */
    public void setStrDestination(String strDestination)
    {
        this.strDestination = strDestination;
    }


    /**
    * 获取备份副本数
    * 备份副本数
    * @Description: 备份副本数
    * @return iNumOfBackupCopies 备份副本数
    */
    public int getNumOfBackupCopies()
    {
        return iNumOfBackupCopies;
    }

    /**
    * 设置备份副本数
    * 备份副本数
    * @Description: 备份副本数
    * @param iNumOfBackupCopies 备份副本数
    */
    public void setNumOfBackupCopies(int iNumOfBackupCopies)
    {
        this.iNumOfBackupCopies = iNumOfBackupCopies;
    }

    /**
    * 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * @Description: 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * @return oSpecialPolicyLst 配置变更策略
    */
    public List<ConfigChangePolicyInfo> getSpecialPolicyLst()
    {
        return oSpecialPolicyLst;
    }

    /**
    * 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * @Description: 配置变更策略，对于不同设备类型有所Configuration change，配置变更备份对多个Configuration change
    * @param oSpecialPolicyLst 配置变更策略
    */
    public void setSpecialPolicyLst(List<ConfigChangePolicyInfo> oSpecialPolicyLst)
    {
        // Stores the caller's list itself, not a copy, so later changes made through either
        // reference affect this object's lookups and its equals and hashCode.
        this.oSpecialPolicyLst = oSpecialPolicyLst;
    }
    
    /**
     * 获取设备变更备份内容类型
     * 设备变更备份内容类型
     * @Description: 设备变更备份内容类型
     * @return List<ContentType> 设备变更备份内容类型
     */
    public List<ContentType> getBackupCotentTypeLst()
    {
        return oBackupCotentTypeLst;
    }
    
    /**
     * 设置设备变更备份内容类型
     * 设备变更备份内容类型
     * @Description: 设备变更备份内容类型
     * @param oBackupCotentTypeLst 设备变更备份内容类型
     */
    public void setBackupCotentTypeLst(List<ContentType> oBackupCotentTypeLst)
    {
        // The list is kept by reference as well, and getBackupContentTypeName and
        // refreshBackupContentType search it by content type code.
        this.oBackupCotentTypeLst = oBackupCotentTypeLst;
    }
    
    /**
    * 获取设备特有的配置变更备份策略类
    * 获取设备特有的配置变更备份策略类
    * @Description: 获取设备特有的配置变更备份策略类
    * @param iSpecialPolicyType 设备特有的配置变更备份策略类
    * @return
    */
    public ConfigChangePolicyInfo getConfigChangePolicyInfo(int iSpecialPolicyType)
    {
        // Returns the first entry whose specific policy type equals the argument, or null when the
        // list is null, empty or has no such entry; getSpecialPolicy below gives the same result.
        if (null == this.oSpecialPolicyLst || this.oSpecialPolicyLst.size() == 0)
        {
            return null;
        }

        for (ConfigChangePolicyInfo oConfigChange : oSpecialPolicyLst)
        {
            if (oConfigChange.getSpecificPolicyType() == iSpecialPolicyType)
            {
                return oConfigChange;
            }
        }
        return null;
    }

    /**
    * ConfigChange 备份策略相关属性设为在存
    * ConfigChange 备份策略相关属性设为在存
    * @Description: ConfigChange 备份策略相关属性设为在存
    * @param iSpecialPolicyType
    * @param oConfigInfo
    */
    public void setConfigChangeInfo(int iSpecialPolicyType, ConfigChangePolicyInfo oConfigInfo)
    {
        // With no list yet, a new list is created holding just the given entry; the type argument
        // is used only to choose which existing entry to drop, and the new entry is added as
        // given.
        if (null == this.oSpecialPolicyLst)
        {
            // 原来没有ConfigChange
            this.oSpecialPolicyLst = new ArrayList<ConfigChangePolicyInfo>();
            this.oSpecialPolicyLst.add(oConfigInfo);
            return;
        }

        // 如果原有的列表中包含带关注的ConfigChange,则先删除原来的ConfigChange
        for (ConfigChangePolicyInfo oConfig : this.oSpecialPolicyLst)
        {
            // Only the first entry of the given type is removed, and null entries are skipped. The
            // break is needed because going on with a for-each after remove makes the iterator of
            // a list such as ArrayList throw ConcurrentModificationException. For example, [A(type
            // 1), B(type 2)] with type 1 and C becomes [B, C], so a replaced entry moves to the
            // end.
            if (null != oConfig && oConfig.getSpecificPolicyType() == iSpecialPolicyType)
            {
                this.oSpecialPolicyLst.remove(oConfig);
                break;
            }
        }

        // 添加备份的ConfigChange
        this.oSpecialPolicyLst.add(oConfigInfo);
    }

    /**
    * 获取Configchange备份策略启用状态
    * 获取Configchange备份策略启用状态
    * @Description: 获取Configchange备份策略启用状态
    * @param iSpecialPolicyType configchange策略类
    * @return 1:禁用，0：启用，-1：无
    */
    public int getSpecialPolicyStatus(int iSpecialPolicyType)
    {
        // Gives the backup policy status of the first entry of the given type. The method comment
        // reads 0 as enabled and 1 as disabled, and -1 is returned when the list is null or empty
        // or lacks that type.
        if (null == this.oSpecialPolicyLst || this.oSpecialPolicyLst.size() == 0)
        {
            return -1;
        }

        for (ConfigChangePolicyInfo oConfigChange : oSpecialPolicyLst)
        {
            if (oConfigChange.getSpecificPolicyType() == iSpecialPolicyType)
            {
                return oConfigChange.getBackupPolicyStatus();
            }
        }

        return -1;
    }

    /**
    * 获取配置变更备份策略 
    * 获取配置变更备份策略
    * @Description: 获取配置变更备份策略
    * @param iSpecialPolicyType 配置变更备份策略类型
    * @return 配置变更备份策略
    */
    public ConfigChangePolicyInfo getSpecialPolicy(int iSpecialPolicyType)
    {

        // refreshConfigChange uses this lookup to decide whether an entry exists; when none does,
        // it changes nothing.
        if (null == this.oSpecialPolicyLst || this.oSpecialPolicyLst.size() == 0)
        {
            return null;
        }

        for (ConfigChangePolicyInfo oConfigChange : oSpecialPolicyLst)
        {
            if (oConfigChange.getSpecificPolicyType() == iSpecialPolicyType)
            {
                return oConfigChange;
            }
        }

        return null;
    }

    /**
    * 配置变更备份状态
    * 配置变更备份状态
    * @Description: 配置变更备份状态
    * @param iConfChangePolicyType
    * @param iBackupPolicyStatus
    */
    public void setConfigChangeBakcupStatus(int iConfChangePolicyType, int iBackupPolicyStatus)
    {
        // With no list yet, a list is created holding one new entry built from just the type and
        // status.
        if (null == this.oSpecialPolicyLst)
        {
            // 原来没有ConfigChange
            this.oSpecialPolicyLst = new ArrayList<ConfigChangePolicyInfo>();
            ConfigChangePolicyInfo oConfChangePolicy = new ConfigChangePolicyInfo();
            oConfChangePolicy.setSpecificPolicyType(iConfChangePolicyType);
            oConfChangePolicy.setBackupPolicyStatus(iBackupPolicyStatus);
            this.oSpecialPolicyLst.add(oConfChangePolicy);
            return;
        }

        // Otherwise the status is set in place on the first entry of that type, and the flag
        // records whether one was found. Unlike setConfigChangeInfo, an existing entry keeps its
        // position and its other settings, and only a missing type appends a new entry.
        boolean bFound = false;
        for (ConfigChangePolicyInfo oConfChangePolicy : oSpecialPolicyLst)
        {
            if (oConfChangePolicy.getSpecificPolicyType() == iConfChangePolicyType)
            {
                bFound = true;
                oConfChangePolicy.setBackupPolicyStatus(iBackupPolicyStatus);
                break;
            }
        }

        if (!bFound)
        {
            ConfigChangePolicyInfo oConfChangePolicy = new ConfigChangePolicyInfo();
            oConfChangePolicy.setSpecificPolicyType(iConfChangePolicyType);
            oConfChangePolicy.setBackupPolicyStatus(iBackupPolicyStatus);
            this.oSpecialPolicyLst.add(oConfChangePolicy);
            return;
        }
    }

    /**
     * 获取备份内容类型名称
    * 获取备份内容类型名称
    * @Description: 获取备份内容类型名称
    * @return 备份内容类型名称
    */
    public String getBackupContentTypeName()
    {
        // Returns "--" as the display text when there is nothing to name: no content type list, no
        // device type info for iDevTypeID, or no entry whose code equals iBackupContentType.
        if (null == this.oBackupCotentTypeLst || this.oBackupCotentTypeLst.size() == 0)
        {
            return "--";
        }
        
        // The device type info is needed before scanning because the resource text is resolved for
        // that device type.
        DeviceTypeInfo oDevType = DeviceInfoManagerImpl.getInstance().getFirstDeviceTypeInfo(iDevTypeID);
        if (null == oDevType)
        {
            return "--";
        }
        
        ResourceManager oRes = ResourceManager.getInstance();
        
        // For example, with iBackupContentType 2 and entries coded 1 and 2, the string key of the
        // code-2 entry is passed to getResString together with the device type.
        for (ContentType oContentType : oBackupCotentTypeLst)
        {
            if (null != oContentType && oContentType.getContentTypeCode() == iBackupContentType)
            {
                String keyContentType = oContentType.getStrContentType();
                return oRes.getResString(oDevType, keyContentType);
            }
        }
        
        return "--";
    }

    /**
     * 变更备份内容
     * void
     * @param iBackupContentType
     */
    public void refreshBackupContentType(int iBackupContentType)
    {
        // Accepts only a code that appears in the content type list; with a null or empty list or
        // an unknown code, the stored content type stays as it was. With entries coded 1 and 2,
        // passing 3 changes nothing and passing 2 stores 2.
        if (null == this.oBackupCotentTypeLst || this.oBackupCotentTypeLst.size() == 0)
        {
            return;
        }
        
        for (ContentType oContentType : oBackupCotentTypeLst)
        {
            if (null != oContentType && oContentType.getContentTypeCode() == iBackupContentType)
            {
                setBackupContentType(iBackupContentType);
                break;
            }
        }
    }
    
    /**
     * 变更备份前保存配置
     * void
     * @param bSaveBeforebackup
     */
    public void refreshSaveBeforeBackup(Object bSaveBeforebackup)
    {
        // Replaces the value only when one is already set and the new one is not null, so this
        // method never fills a null field and never clears one; setSaveBeforeBackup has neither
        // limit.
        if (null == this.oSaveBeforeBackup || null == bSaveBeforebackup)
        {
            return;
        }
        
        this.oSaveBeforeBackup = bSaveBeforebackup;
    }
    
    /**
     * 变更配置变更备份状态
     * void
     * @param iSpecialPolicyType 配置变更备份类型
     * @param bConfigChange 配置变更备份状态
     */
    public void refreshConfigChange(int iSpecialPolicyType, Object bConfigChange)
    {
        // Null input and a policy type with no entry both leave everything unchanged, so this
        // method never adds an entry.
        if (null == bConfigChange)
        {
            return;
        }
        ConfigChangePolicyInfo oConfigChange = getSpecialPolicy(iSpecialPolicyType);
        if(null == oConfigChange)
        {
            return;
        }
        
        // A Boolean changes the existing entry's status in place: true gives 0 and false gives 1,
        // the codes that getSpecialPolicyStatus returns.
        if (bConfigChange instanceof Boolean)
        {
            // 0：启用，1：禁用
            if ((Boolean) bConfigChange)
            {
                oConfigChange.setBackupPolicyStatus(0);
            }
            else
            {
                oConfigChange.setBackupPolicyStatus(1);
            }
        }
        else if (bConfigChange instanceof ConfigChangePolicyInfo)
        {
            // A whole ConfigChangePolicyInfo replaces the entry through setConfigChangeInfo, which
            // moves it to the end of the list; values of any other type are ignored.
            setConfigChangeInfo(iSpecialPolicyType, (ConfigChangePolicyInfo) bConfigChange);
        }
    }

    /**
     * (non-Javadoc)
     * @return
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Combines the four int fields and then the four object fields with the usual
        // multiply-by-31 scheme, using 0 for null. It draws on the same eight fields that equals
        // compares, so equal objects hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + iBackupContentType;
        result = prime * result + iDevTypeID;
        result = prime * result + iNumOfBackupCopies;
        result = prime * result + iSaveContentType;
        result = prime * result + ((oBackupCotentTypeLst == null) ? 0 : oBackupCotentTypeLst.hashCode());
        result = prime * result + ((oSaveBeforeBackup == null) ? 0 : oSaveBeforeBackup.hashCode());
        result = prime * result + ((oSpecialPolicyLst == null) ? 0 : oSpecialPolicyLst.hashCode());
        result = prime * result + ((sDevTypeName == null) ? 0 : sDevTypeName.hashCode());
        return result;
    }

    /**
     * (non-Javadoc)
     * @param obj
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class, even when every field matches.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        PolicyDevTypeProperties other = (PolicyDevTypeProperties) obj;
        if (iBackupContentType != other.iBackupContentType)
        {
            return false;
        }
        if (iDevTypeID != other.iDevTypeID)
        {
            return false;
        }
        if (iNumOfBackupCopies != other.iNumOfBackupCopies)
        {
            return false;
        }
        if (iSaveContentType != other.iSaveContentType)
        {
            return false;
        }
        // Lists are compared with their own equals, which needs the same elements in the same
        // order, so an entry moved to the end by setConfigChangeInfo makes otherwise equal objects
        // differ.
        if (oBackupCotentTypeLst == null)
        {
            if (other.oBackupCotentTypeLst != null)
            {
                return false;
            }
        }
        else if (!oBackupCotentTypeLst.equals(other.oBackupCotentTypeLst))
        {
            return false;
        }
        if (oSaveBeforeBackup == null)
        {
            if (other.oSaveBeforeBackup != null)
            {
                return false;
            }
        }
        else if (!oSaveBeforeBackup.equals(other.oSaveBeforeBackup))
        {
            return false;
        }
        if (oSpecialPolicyLst == null)
        {
            if (other.oSpecialPolicyLst != null)
            {
                return false;
            }
        }
        else if (!oSpecialPolicyLst.equals(other.oSpecialPolicyLst))
        {
            return false;
        }
        if (sDevTypeName == null)
        {
            if (other.sDevTypeName != null)
            {
                return false;
            }
        }
        else if (!sDevTypeName.equals(other.sDevTypeName))
        {
            return false;
        }
        return true;
    }

    /**
     * (non-Javadoc)
     * @param obj
     * @return
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object obj)
    {
        // Orders rows by device type name with String.compareTo, which is case-sensitive; the cast
        // throws ClassCastException for an argument of another class.
        if (this == obj)
        {
            return 0;
        }
        
        PolicyDevTypeProperties that = (PolicyDevTypeProperties)obj;
        return this.getDevTypeName().compareTo(that.getDevTypeName());
    }
    
}
