/*
 * Carries one device's identity, type, version, IP address, area, role and upgrade settings, plus
 * the status of its last operation. The IP address is held both as a string and as a DevIpInfo
 * object, and setDevIPAddress updates the two together. Error codes and result statuses are turned
 * into display text through ErrorCodeReader and the resource manager, then stored in an
 * OperationStatus object that the constructor creates and later calls modify. Equality and hashing
 * go by device id alone, while sorting compares toString output with a locale Collator. The
 * transient resource manager is restored after deserialization.
 */
package com.huawei.dc.deviceinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Collator;

/**
 * 设备信息
 * 
 * 
 */
public class DeviceInfo implements Comparable<DeviceInfo>, Serializable
{

    /**
     * <Remarks.> 序列化使用
     */
    private static final long serialVersionUID = -8873769671305754483L;

    /**
     * 设备主键id
     */
    private int m_iDevId;

    public String getDevBoardType()
    {
        return m_strDevBoardType;
    }

    public void setDevBoardType(String m_strDevBoardType)
    {
        this.m_strDevBoardType = m_strDevBoardType;
    }

    /**
     * 最后一次操作的结果
     */
    private int m_iLastOperationErrorCode = -1;

    /**
     * 资源管理器
     */
    private transient ResourceManager oResourceManager;

    public int getDevId()
    {
        return m_iDevId;
    }

    public void setDevId(int iDevId)
    {
        this.m_iDevId = iDevId;
    }

    /**
     * 设备类型版本主键id
     */
    private int m_iDevTypeVersionId;

    public int getDevTypeVersionId()
    {
        return m_iDevTypeVersionId;
    }

    public void setDevTypeVersionId(int iDevTypeVersionId)
    {
        this.m_iDevTypeVersionId = iDevTypeVersionId;
    }

    /**
     * 设备名称
     */
    private String m_strDevName;

    public String getDevName()
    {
        return m_strDevName;
    }

    public void setDevName(String strDevName)

    {
        this.m_strDevName = strDevName;
    }

    /**
     * 设备类型信息
     */
    private DeviceTypeInfo m_oDevTypeInfo;

    public DeviceTypeInfo getDeviceTypeInfo()
    {
        return m_oDevTypeInfo;
    }

    public void setDevType(DeviceTypeInfo aDeviceTypeInfo)
    {
        this.m_oDevTypeInfo = aDeviceTypeInfo;
    }

    /**
     * 设备版本信息
     */
    private DeviceVersionInfo m_oDevVersion;

    /**
     * Creates an empty DeviceVersionInfo on the first call when none was set, so this getter never
     * returns null and later calls get that same object.
     */
    public DeviceVersionInfo getDevVersion()
    {
        if (null == m_oDevVersion)
        {
            m_oDevVersion = new DeviceVersionInfo();
        }
        return m_oDevVersion;
    }

    public void setDevVersion(DeviceVersionInfo oDevVersion)
    {
        this.m_oDevVersion = oDevVersion;
    }

    /**
     * Writes the same field as setDevVersion; both store the whole version object.
     */
    public void setDevVersionId(DeviceVersionInfo aDevVersionId)
    {
        this.m_oDevVersion = aDevVersionId;
    }

    /**
     * Changed only through setDevIPAddress, which also updates m_oDevIpInfo. Setters called on the
     * object returned by getDevIpAddressInfo do not update this string.
     */
    private String m_strDevIPAddress;
    /**
     * 设备IP地址对象，与字符串形式的IP地址同步设置
     */
    private DevIpInfo m_oDevIpInfo = new DevIpInfo();

    /**
     * <Methods.> <default> 获取设备IP地址字符串
     * 
     * @return 返回设备IP地址字符串,例如："172.16.160.21"
     */
    public String getDevIPAddress()
    {
        return m_strDevIPAddress;
    }

    /**
     * 设置设备IP地址字符串，同时更新IP地址对象中的字符串形式和整型形式
     * 
     * @param strDevIPAddress void
     */
    public void setDevIPAddress(String strDevIPAddress)
    {
        this.m_strDevIPAddress = strDevIPAddress;
        m_oDevIpInfo.setstrDeviceIp(this.m_strDevIPAddress);
        // The long form comes from DCCommonUtil.convertStringtoLong. The two forms stay in step
        // only while this setter is the one writer.
        m_oDevIpInfo.setDevIp(DCCommonUtil.convertStringtoLong(this.m_strDevIPAddress));
    }

    /**
     * 获取设备IP地址对象
     */
    public DevIpInfo getDevIpAddressInfo()
    {
        return m_oDevIpInfo;
    }

    /**
     * 设备所属区域名称
     */
    private String m_strDevAreaName;

    /**
     * 设备板卡类型
     */
    private String m_strDevBoardType;

    public String getDevAreaName()
    {
        return m_strDevAreaName;
    }

    public void setDevAreaName(String strDevAreaName)
    {
        this.m_strDevAreaName = strDevAreaName;
    }

    /**
     * 构造函数
     * 
     * 
     */
    public DeviceInfo()
    {
        // The status object must exist before any setLastOperation call, since those methods
        // dereference it without a null check. Passing null to setDeviceOperationStatus would make
        // them throw.
        oResourceManager = ResourceManager.getInstance();
        m_oDeviceOperationStatus = new OperationStatus();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Default fields are read first, as Java serialization requires, and then the transient
        // resource manager is fetched again. Without it the two display methods would throw on a
        // deserialized copy.
        in.defaultReadObject();
        oResourceManager = ResourceManager.getInstance();
    }

    @Override
    public int hashCode()
    {
        // Uses only m_iDevId so it agrees with equals; for id 5 the result is 31 * 1 + 5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + m_iDevId;
        return result;
    }

    @Override
    public String toString()
    {
        // compareTo sorts on this text, and the text starts with the id. So the order follows the
        // id as text: id 10 comes before id 9 because the character 1 precedes 9.
        return "DeviceInfo [m_iDevId=" + m_iDevId + ", m_iDevRoleType="
                + m_iDevRoleType + ", m_strDevIPAddress=" + m_strDevIPAddress + ", m_strDevName="
                + m_strDevName + "]";
    }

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
        // Requires an exact class match, so a subclass instance never equals a DeviceInfo. After
        // that only the id is compared, and name, IP and all other fields are ignored.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        DeviceInfo other = (DeviceInfo) obj;

        if (this.m_iDevId != other.m_iDevId)
        {
            return false;
        }

        return true;

    }

    /**
     * <Methods.> <default> 显示为本地字符串
     * 
     * @param iBackupWeekDay
     * @return return ( codeValue )
     */
    public CodeValue getDisplayPolicyWeekDay(int iBackupWeekDay)
    {
        // Maps 0 to Sunday through 6 to Saturday, setting the code to the same number and the
        // value from the resource file. Any other number returns the CodeValue as freshly
        // constructed, with nothing set.
        CodeValue codeValue = new CodeValue();
        switch (iBackupWeekDay)
        {
            case 0:
                codeValue.setCode(0);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_SUNDAY"));
                break;
            case 1:
                codeValue.setCode(1);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_MONDAY"));
                break;
            case 2:
                codeValue.setCode(2);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_TUESDAY"));
                break;
            case 3:
                codeValue.setCode(3);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_WEDNESDAY"));
                break;
            case 4:
                codeValue.setCode(4);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_THRUSDAY"));
                break;
            case 5:
                codeValue.setCode(5);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_FRIDAY"));
                break;
            case 6:
                codeValue.setCode(6);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_WEEKDAY_SATURDAY"));
                break;
        }
        return codeValue;
    }

    /**
     * 根据本地化字符串进行排序
     * 
     * 
     */
    public int compareTo(DeviceInfo o)
    {

        String s1;
        String s2;
        try
        {

            s1 = this.toString();
            s2 = o.toString();
            // Collator.getInstance uses the default locale, so the order can differ between
            // platform locales.
            return Collator.getInstance().compare(s1, s2);
        }
        catch (Exception e)
        {
            // A null o throws at o.toString() and is caught here.
            DCDebugTracer.trace(e);
            // If comparison fails, the two devices compare as equal.
            return 0;
        }
    }

    /**
     * 设备 最后一次的操作
     */
    private OperationStatus m_oDeviceOperationStatus;

    /**
     * 设置最后一次操作类型
     * 
     * @param iLastOperationType 最后一次操作类型
     */
    public void setLastOperationType(int iLastOperationType)
    {
        m_oDeviceOperationStatus.setOperationType(iLastOperationType);
    }

    /**
     * 获得设备操作状态
     * 
     * @return 设备操作状态
     */
    public OperationStatus getDeviceOperationStatus()
    {
        return m_oDeviceOperationStatus;
    }

    /**
     * 设置设备要操作状态
     * 
     * @param oDeviceOperationStatus 操作状态
     */
    public void setDeviceOperationStatus(OperationStatus oDeviceOperationStatus)
    {
        this.m_oDeviceOperationStatus = oDeviceOperationStatus;
    }

    /**
     * 网元设备内部ID
     */
    private int m_iNEDevId;

    /**
     * 网元类型
     */
    private String m_strNeTId;

    /**
     * 协议类型
     */
    private int m_iProtocol;

    /**
     * 设备角色类型
     */
    private int m_iDevRoleType;

    /**
     * 升级模式
     */
    private int m_iUpgradeMode;

    /**
     * 升级模式设置
     */
    private int m_iUpgradeModeConfig;

    /**
     * <Methods.> <default> 设置系统角色类型
     * 
     * @param iRoleType 角色类型
     */
    public void setRoleType(int iRoleType)
    {
        m_iDevRoleType = iRoleType;
    }

    /**
     * <Methods.> <default> 获取系统角色类型
     * 
     * @return 返回系统角色类型
     */
    public int getRoleType()
    {
        return m_iDevRoleType;
    }

    /**
     * <Methods.> <default> 获取最后一次操作的结果
     * 
     * @return 返回最后一次操作的结果
     */
    public int getLastOperationErrorCode()
    {
        return m_iLastOperationErrorCode;
    }

    /**
     * 设置最后一次的操作结果
     * 
     * @param iLastOperationErrorCode 设备最后一次的操作值
     * @param strResult 操作结果
     */
    public void setLastOperationErrorCode(int iLastOperationErrorCode, String strResult)
    {
        // Code 0 gives the success constant, and any other code gives its ErrorCodeReader
        // description; a non-null strResult replaces either. For code 12 with a null strResult the
        // reason is the description of 12, and with strResult "done" it is "done". Unlike the int
        // overload, this one leaves progress and result status unchanged.
        m_iLastOperationErrorCode = iLastOperationErrorCode;
        String strOperationResult = null;
        if (iLastOperationErrorCode == 0)
        {
            // 操作最终结果，后面有可能是错误原因
            strOperationResult = DCConstants.OPERTION_SUCCESS;
        }
        else
        {
            strOperationResult = ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iLastOperationErrorCode));
        }

        // 操作最终结果，后面有可能是错误原因
        if (null != strResult)
        {
            strOperationResult = strResult;
        }
        m_oDeviceOperationStatus.setIFailureReason(iLastOperationErrorCode);
        m_oDeviceOperationStatus.setFailureReason(strOperationResult);
    }

    public int getNEDevId()
    {
        return m_iNEDevId;
    }

    public void setNEDevId(int devId)
    {
        m_iNEDevId = devId;
    }

    public String getNeTId()
    {
        return m_strNeTId;
    }

    public void setNeTId(String neTId)
    {
        m_strNeTId = neTId;
    }

    public int getProtocol()
    {
        return m_iProtocol;
    }

    public void setProtocol(int protocol)
    {
        this.m_iProtocol = protocol;
    }

    public int getUpgradeMode()
    {
        return m_iUpgradeMode;
    }

    public void setUpgradeMode(int mIUpgradeMode)
    {
        m_iUpgradeMode = mIUpgradeMode;
    }

    public int getUpgradeModeConfig()
    {
        return m_iUpgradeModeConfig;
    }

    public void setUpgradeModeConfig(int mIUpgradeModeConfig)
    {
        m_iUpgradeModeConfig = mIUpgradeModeConfig;
    }

    /**
     * <Methods.> <default> 显示为本地字符串
     * 
     * @param iBackupPeriod
     * @return return ( codeValue )
     */
    public CodeValue getDisplayPeriod(int iBackupPeriod)
    {
        // Maps 0 to monthly, 1 to weekly and 2 to daily, each with the same code. Any other number
        // returns a CodeValue with nothing set.
        CodeValue codeValue = new CodeValue();
        switch (iBackupPeriod)
        {
            case 0:
                codeValue.setCode(0);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_PERIOD_MONTHLY"));
                break;
            case 1:
                codeValue.setCode(1);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_PERIOD_WEEKLY"));
                break;
            case 2:
                codeValue.setCode(2);
                codeValue.setValue(oResourceManager.getResString("POLICY_INFO_PERIOD_DAILY"));
                break;
        }
        return codeValue;
    }

    /**
     * <Methods.> <default> 设置最后的错误码
     * 
     * @param iLastOperationErrorCode
     * @param iOperationResultStatus void
     */
    public void setLastOperationErrorCode(int iLastOperationErrorCode, int iOperationResultStatus)
    {
        // Stores the raw code, then derives the reason text from both the code and the status
        // through getFailureReasonFromResoureFile.
        m_iLastOperationErrorCode = iLastOperationErrorCode;

        // 操作最终结果，后面有可能是错误原因
        String strOperationResult = getFailureReasonFromResoureFile(iLastOperationErrorCode, iOperationResultStatus);
        m_oDeviceOperationStatus.setIFailureReason(iLastOperationErrorCode);

        // 结果状态不是进行中时结束进度
        if (iOperationResultStatus != 3)
        {
            m_oDeviceOperationStatus.setIsProgress(false);
        }

        m_oDeviceOperationStatus.setIOperationResultStatus(iOperationResultStatus);

        m_oDeviceOperationStatus.setFailureReason(strOperationResult);
    }

    /**
     * <Methods.> <default> 从资源文件中获取失败原因
     * 
     * @param iFailureReason
     * @param iOperationResultStatus
     * @return return ( String )
     */
    public static String getFailureReasonFromResoureFile(int iFailureReason, int iOperationResultStatus)
    {
        // 操作最终结果，后面有可能是错误原因
        // 从错误码中获得错误原因
        String strFailureReason = "";
        // Status 0 yields the success text. Status 1 yields the failure text, a space, and the
        // description of iFailureReason; for example, status 1 with code 7 gives the failure text
        // followed by the description of 7. Any other status is looked up by the status value
        // itself, so iFailureReason is then ignored. The method is static, so it uses
        // ResourceManager.getInstance() instead of an instance field.
        if (0 == iOperationResultStatus)
        {

            strFailureReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
        }
        else if (1 == iOperationResultStatus)
        {

            strFailureReason = ResourceManager.getInstance().getResString("OPERTION_FAILED") + " "
                    + ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iFailureReason));
        }
        else
        {

            strFailureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iOperationResultStatus));
        }

        return strFailureReason;
    }

}
