/*
 * Describes one device type version: type and version ids and names, a device-type code, a domain,
 * and MXU and auto-create flags. The pair of type id and version id acts as the key for equals and
 * getDevTypeIDAndVersionID, while hashCode uses the type id alone. A type id of -1 marks the
 * all-types entry, which toString shows as DCConstants.ALL_TYPE. compareTo sorts the all-types
 * entry after every other entry and orders the rest by display text under a locale Collator.
 */
package com.huawei.dc.deviceinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;

import java.io.Serializable;
import java.text.Collator;

/**
 * 设备类型 信息
 * 
 * 
 */
public class DeviceTypeInfo implements Comparable, Serializable
{

    /**
     * <Remarks.> 序列化使用
     */
    private static final long serialVersionUID = 5796221524794833491L;

    static final String strClassName = "DeviceTypeInfo";
    
    /**
     * MXU设备类型
     */
    private static final int MXU_TYPE = 1;

    /**
     * 自动创建标志值
     */
    private static final int CREATE_AUTO = 1;

    /**
     * 设备类型
     * 
     * @param aDevTypeID 类型ID
     */
    public void setDevTypeID(int aDevTypeID)
    {
        this.devTypeID = aDevTypeID;
    }

    /**
     * 获取设备类型Id
     * 
     * @return 设备类型ID
     */
    public int getDevTypeID()
    {
        return devTypeID;
    }

    /**
     * 设备类型名称
     * 
     * @param aDevTypeName 类型名称
     */
    public void setDevTypeName(String aDevTypeName)
    {
        this.devTypeName = aDevTypeName;
    }

    /**
     * 获取设备类型名称
     * 
     * @return 设备类型名称
     */
    public String getDevTypeName()
    {
        return devTypeName;
    }

    /**
     * 设置设备类型版本Id
     * 
     * @param aDevTypeVersionId 类型版本ID
     */
    public void setDevTypeVersionId(int aDevTypeVersionId)
    {
        this.devTypeVersionId = aDevTypeVersionId;
    }

    /**
     * 获取设备类型版本Id
     * 
     * @return 设备类型版本ID
     */
    public int getDevTypeVersionId()
    {
        return devTypeVersionId;
    }

    /**
     * 设备类型版本名称
     * 
     * @param aDevTypeVersionName 类型版本名称
     */
    public void setDevTypeVersionName(String aDevTypeVersionName)
    {
        this.devTypeVersionName = aDevTypeVersionName;
    }

    /**
     * 获取设备类型版本名称
     * 
     * @return 设备类型版本名称
     */
    public String getDevTypeVersionName()
    {
        return devTypeVersionName;
    }

    /**
     * 判断是否SNMP类型
     * 
     * @return 设备类型为1时返回true
     */
    public boolean isSNMPType()
    {
        // Recomputes bSNMPType from the device-type code on every call, so the field is only
        // current right after this method runs. Code 1 gives true; anything else gives false.
        if (m_iDevicetype == 1)
        {
            bSNMPType = true;
        }
        else
        {
            bSNMPType = false;
        }
        return bSNMPType;
    }
    
    public int getDeviceType()
    {
        return m_iDevicetype;
    }

    /**
     * 设备类型
     * 
     * @param deviceType 类型
     */

    public void setDeviceType(int deviceType)
    {
        this.m_iDevicetype = deviceType;

    }

    /**
     * 类型ID
     */
    private int devTypeID;
    private String devTypeName;
    private int devTypeVersionId;
    private String devTypeVersionName;
    private boolean bSNMPType = false;
    private boolean m_bIsMxu = false;

    /**
     * 设备类型
     */
    private int m_iDevicetype;

    /**
     * 设备领域
     */
    private int m_iDeviceDomain;

    /**
     * 自动创建标志
     */
    private boolean iscreateauto = false;

    public int getDevDomain()
    {
        return this.m_iDeviceDomain;
    }

    public void setDevDomain(int iDevDomain)
    {
        this.m_iDeviceDomain = iDevDomain;
    }

    /**
     * 获取显示名称
     * 
     * @return 设备类型名称
     */
    public String toString()
    {
        // A type id of -1 gives the all-types label whatever the domain. A BMS-domain type shows
        // its type name followed, in brackets, by the version name passed through
        // StringUtils.removePostfix with "_telnet". Every other domain shows only the version
        // name.
        if (-1 == devTypeID)
        {
            return DCConstants.ALL_TYPE;
        }
        if (m_iDeviceDomain == DCDeviceDomainConstants.BMS)
        {
            return devTypeName + "(" + StringUtils.removePostfix(devTypeVersionName, "_telnet") + ")";
        }
        else
        {
            return devTypeVersionName;
        }

    }

    /*
     * 比较两个设备类型是否相同
     * 
     * @param obj 对象比较的对象
     * 
     * @return 对象相等返回true， 否则返回false
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof DeviceTypeInfo)
        {
            DeviceTypeInfo devObj = (DeviceTypeInfo) obj;
            // Names, domain and flags are ignored, so two objects with the same type id and
            // version id are equal even if one has no names set.
            if (devObj.devTypeID == this.devTypeID && devObj.devTypeVersionId == this.devTypeVersionId)
            {
                return true;
            }
        }
        return false;
    }

    /*
     * 重写hashCode函数
     */
    public int hashCode()
    {
        // The type id alone agrees with equals, since equal objects always share it; all versions
        // of one type land in the same bucket.
        return this.devTypeID;
    }

    /*
     * 根据本地字符串排序
     * 
     * @param o 类型对象
     * 
     * @return 类型比较
     */
    public int compareTo(Object o)
    {
        String s1;
        String s2;
        try
        {
            s1 = this.toString();
            s2 = o.toString();

            int iCompareResult = Collator.getInstance().compare(s1, s2);

            // Equal texts return 0 before the all-types checks, so two all-types entries compare
            // as equal.
            if (0 == iCompareResult)
            {
                return iCompareResult;
            }

            // Whichever side shows the all-types label counts as larger, so that entry sorts after
            // every other type.
            if (DCConstants.ALL_TYPE.equals(s1))
            {
                return 1;
            }

            if (DCConstants.ALL_TYPE.equals(s2))
            {
                return -1;
            }

            return iCompareResult;
        }
        catch (Exception e)
        {
            // A null o fails at o.toString() and ends up here.
            DCDebugTracer.trace(e);
            // 出现异常，设备类型返回0，表示相等
            return 0;
        }
    }

    /*
     * 设置自动创建标志 默认为false
     * 
     * @param iType 1自动创建
     */
    public void setIscreateauto(int iType)
    {
        // 默认为false
        iscreateauto = false;

        // Only the value 1 sets the flag. Because the flag is reset first, 0, 2 or any other value
        // leaves it false.
        if (CREATE_AUTO == iType)
        {
            iscreateauto = true;
        }

    }

    /*
     * 获取自动创建标志
     * 
     * @return 自动创建标志
     */

    public boolean getIscreateauto()
    {
        return iscreateauto;
    }

    /*
     * 设置是否MXU设备 默认为false
     * 
     * @param iType
     */
    public void setIsMxuDevice(int iType)
    {
        // 默认为false
        this.m_bIsMxu = false;

        // Follows the same rule as the auto-create flag: only 1 marks an MXU device.
        if (MXU_TYPE == iType)
        {
            this.m_bIsMxu = true;
        }
    }

    /*
     * 获取是否MXU设备
     * 
     * @return 是否MXU设备
     */
    public boolean getIsMXUDevice()
    {
        return m_bIsMxu;
    }

    /**
     * 获得主键id
     * 
     * @return 主键id
     */
    public String getDevTypeIDAndVersionID()
    {
        // Joins the two ids with an underscore, so type 12 with version 3 gives "12_3", the same
        // pair that equals compares.
        return this.devTypeID + "_" + this.devTypeVersionId;
    }

    /**
     * 获取设备领域是否DMS
     * 
     * @return true or false
     */
    public boolean isDMSDomain()
    {
        if (DCDeviceDomainConstants.DMS == this.m_iDeviceDomain)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 获取设备领域是否BMS
     * 
     * @return true or false
     */
    public boolean isBMSDomain()
    {
        if (DCDeviceDomainConstants.BMS == this.m_iDeviceDomain)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 获取设备领域是否T2000
     * 
     * @return true or false
     */
    public boolean isT2000Domain()
    {
        if (DCDeviceDomainConstants.T2000 == this.m_iDeviceDomain)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 判断设备类型是不是“全部”
     * 
     * @return 如果是“全”，返回真，否则返回假
     */
    public boolean isALLType()
    {
        // Uses the same -1 test as the first check in toString.
        return -1 == this.devTypeID;
    }

}
