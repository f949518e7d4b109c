/*
 * Converts system-setting data in both directions between the ASN.1 message objects exchanged with
 * the server and the configuration beans used on the client side. The get...Info,
 * get...Configuration and get...Directory methods read response objects into beans, and the
 * get...Req methods build request objects from beans. The pairs mirror each other: the HA schedule
 * shifts the monthly day by one in each direction, and third-party FTP entries carry their
 * protocol as the string "SFTP" on one side and as an enum value on the other. The class holds no
 * state of its own, so each call works only on its arguments.
 */
package com.huawei.dc.common.framework.system;

import com.huawei.dc.common.asndatacenter.AsnBackupPurgeInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCBackupPurgeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProtocolInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyDayEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPeriodEnum;
import com.huawei.dc.common.asndatacenter.AsnDCProtocolInfoList;
import com.huawei.dc.common.asndatacenter.AsnDeviceProtocolInfoReq;
import com.huawei.dc.common.asndatacenter.AsnFTSInfo;
import com.huawei.dc.common.asndatacenter.AsnFTSInfoReq;
import com.huawei.dc.common.asndatacenter.AsnFTSParam;
import com.huawei.dc.common.asndatacenter.AsnHAServerSetting;
import com.huawei.dc.common.asndatacenter.AsnHAServerSettingReq;
import com.huawei.dc.common.asndatacenter.AsnIPAddressInfo;
import com.huawei.dc.common.asndatacenter.AsnIPAddressInfoList;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.asndatacenter.AsnSystemIPInfoReq;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSetting;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingInfo;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingLst;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingReq;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.system.DevcieProtocolSettingInfo;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.HAServerInfo;
import com.huawei.dc.configuration.system.IPConfigInfo;
import com.huawei.dc.configuration.system.PurgeInfo;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * 系统设置工具类.
 */

public class SystemSettingUtil implements Serializable
{

    /**
     * 序列化号。
     */
    private static final long serialVersionUID = 4213254318182402856L;
    
    /**
     * 获取服务器设备和协议信息
     * 
     * @param oAsnSystemSettingInfoRsp
     *            对象
     * @return 设备协议对象列表
     */
    public DevcieProtocolSettingInfo[] getDeviceProtocolConfigInfo(
            AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {

        // Builds one setting bean for each entry of the response's device protocol list and keeps
        // the list order, so index i of the result matches element i of the list. An empty list
        // gives an empty array.
        int iDeviceIndex = 0;
        int iNoOfDevice = oAsnSystemSettingInfoRsp.oDeviceProtocolInfoList.size();
        DevcieProtocolSettingInfo[] oDevProtocolSettingInfo = new DevcieProtocolSettingInfo[iNoOfDevice];

        AsnDCProtocolInfoList oAsnDCProtocolInfoList = oAsnSystemSettingInfoRsp.oDeviceProtocolInfoList;
        AsnDCDeviceProtocolInfo oAsnDCDeviceProtocolInfo = null;
        for (iDeviceIndex = 0; iDeviceIndex < iNoOfDevice; iDeviceIndex++)
        {
            oAsnDCDeviceProtocolInfo = (AsnDCDeviceProtocolInfo) oAsnDCProtocolInfoList.get(iDeviceIndex);
            oDevProtocolSettingInfo[iDeviceIndex] = new DevcieProtocolSettingInfo();
            // The BigInteger ids are narrowed with intValue, which keeps only the low 32 bits when
            // a value does not fit in an int.
            oDevProtocolSettingInfo[iDeviceIndex].setDeviceTypeId(oAsnDCDeviceProtocolInfo.iDeviceTypeId.intValue());
            oDevProtocolSettingInfo[iDeviceIndex].setDeviceVersion(oAsnDCDeviceProtocolInfo.iDeviceVersionId
                    .intValue());
            // The supported protocol list is passed on as it is, and the current protocol type is
            // taken from the enum's value.
            oDevProtocolSettingInfo[iDeviceIndex].setProtocolList(oAsnDCDeviceProtocolInfo.oSupportedProtocols);
            oDevProtocolSettingInfo[iDeviceIndex].setProtocolType(oAsnDCDeviceProtocolInfo.enProtocolType.value);
        }
        return oDevProtocolSettingInfo;
    }

    /**
     * 将本地IP地址信息转换为IPAddressInfo对象
     * 
     * @param oAsnSystemSettingInfoRsp
     *            响应对象
     * @return IP地址列表
     */
    public ArrayList getIPConfigInfo(AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {
        String strServerIP = "";
        String strNatIP = "";
        String strNEIP = "";

        // Walks the response's IP list and turns each entry whose server address passes
        // StringUtils.isIPV4 into an IPConfigInfo. Entries that fail the check are dropped without
        // a message, so the result can be shorter than the source list.
        AsnIPAddressInfoList oAsnDCIPAddressInfoList = oAsnSystemSettingInfoRsp.oIpAddressInfoList;
        int size = oAsnDCIPAddressInfoList.size();
        ArrayList ipConfigList = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            AsnIPAddressInfo oAsnIPAddressInfo = (AsnIPAddressInfo) oAsnDCIPAddressInfoList.elementAt(i);
            // The byte fields are decoded with the platform default charset. The NE address is
            // decoded before the check, but only the server address decides whether the entry is
            // kept.
            strNEIP = new String(oAsnIPAddressInfo.strNeSegementIP);
            strServerIP = new String(oAsnIPAddressInfo.strServerIP);

            if (false == StringUtils.isIPV4(strServerIP))
            {
                // IP地址不全
                continue;
            }

            strNatIP = new String(oAsnIPAddressInfo.strNatIP);
            int iProperty = oAsnIPAddressInfo.iProperty.intValue();

            IPConfigInfo oIPConfigInfo = new IPConfigInfo(strServerIP, strNEIP, strNatIP, iProperty);
            if (null != ipConfigList)
            {
                ipConfigList.add(oIPConfigInfo);
            }
        }

        // An empty result is only traced for debugging, and the caller still gets an empty list
        // rather than null.
        if ((null == ipConfigList) || (ipConfigList.size() == 0))
        {
            DCDebugTracer.trace("DC::SystemSettingUtil-getIPConfigInfo:ipConfigList.size() == 0");
        }
        return ipConfigList;
    }

    /**
     * 构造系统IP设置请求消息
     * 
     * @param ipConfigList
     *            IP列表
     * @return 系统IP设置请求
     */
    public AsnSystemIPInfoReq getSystemIPConfigReq(ArrayList ipConfigList)
    {

        // Reverses getIPConfigInfo: each IPConfigInfo in the list becomes one AsnIPAddressInfo, in
        // the same order, and the addresses are not validated here.
        AsnSystemIPInfoReq oAsnSystemIPInfoReq = new AsnSystemIPInfoReq();
        AsnIPAddressInfo oAsnIPAddressInfo = null;
        IPConfigInfo oIPConfigInfo = null;
        int i = 0;
        int count = ipConfigList.size();
        for (i = 0; i < count; i++)
        {
            oIPConfigInfo = (IPConfigInfo) ipConfigList.get(i);
            oAsnIPAddressInfo = new AsnIPAddressInfo();
            // The strings are encoded with the platform default charset. A null address in the
            // bean throws NullPointerException here.
            oAsnIPAddressInfo.strServerIP = oIPConfigInfo.getStrServerIPAddress().getBytes();
            oAsnIPAddressInfo.strNeSegementIP = oIPConfigInfo.getStrNEIPAddress().getBytes();
            oAsnIPAddressInfo.strNatIP = oIPConfigInfo.getStrNatIPAddress().getBytes();
            // The int property goes through its decimal text into a BigInteger: 3 becomes "3" and
            // then BigInteger 3, and -1 stays -1.
            oAsnIPAddressInfo.iProperty = new BigInteger("" + oIPConfigInfo.getProperty());
            oAsnSystemIPInfoReq.oIpAddressInfoList.add(oAsnIPAddressInfo);
        }
        return oAsnSystemIPInfoReq;
    }

    /**
     * 获取DC FTP数据存放根路径
     * 
     * @param asnFTSInfo
     *            FTP消息
     * @return 根路径
     */
    public String getRootDirectory(AsnFTSInfo asnFTSInfo)
    {

        // Returns null when the response has no root directory bytes, while a zero-length array
        // gives an empty string, so callers must tell null and "" apart.
        String strRootDir = null;
        if (null != asnFTSInfo.strServerRootDir)
        {
            strRootDir = new String(asnFTSInfo.strServerRootDir);
        }
        return strRootDir;
    }

    /**
     * @param asnFTSInfo
     *            FTP消息
     * @return 根路径
     */
    public String getServerFTPRootDirectory(AsnFTSInfo asnFTSInfo)
    {
        // Handles null the same way as getRootDirectory but reads the separate FTP root field.
        // getAsnFTSInfoReq fills both fields from the one root directory value.
        String strRootDir = null;
        if (null != asnFTSInfo.strServerFTPRoot)
        {
            strRootDir = new String(asnFTSInfo.strServerFTPRoot);
        }
        return strRootDir;
    }

    /**
     * 获取服务器信息
     * 
     * @param arrDeviceProtocolInfo
     *            协议信息
     * @return 设备协议请求
     */
    public AsnDeviceProtocolInfoReq getDeviceProtocolInfoReq(
            DevcieProtocolSettingInfo[] arrDeviceProtocolInfo)
    {
        // Builds the request from the bean array in array order. Only the type id, version id and
        // protocol type are copied into each entry, and an empty array gives an empty list.
        AsnDeviceProtocolInfoReq oAsnDeviceProtocolInfoReq = new AsnDeviceProtocolInfoReq();
        int iDevIndex = 0;
        int iNoOfDevice = arrDeviceProtocolInfo.length;
        // A new list is assigned here, so the request holds exactly the entries added below.
        oAsnDeviceProtocolInfoReq.oAsnDeviceProtocolInfoList = new AsnDCProtocolInfoList();

        for (iDevIndex = 0; iDevIndex < iNoOfDevice; iDevIndex++)
        {

            AsnDCDeviceProtocolInfo oAsnDCDeviceProtocolInfo = new AsnDCDeviceProtocolInfo();

            oAsnDCDeviceProtocolInfo.iDeviceTypeId = BigInteger.valueOf(arrDeviceProtocolInfo[iDevIndex]
                    .getDeviceTypeId());
            oAsnDCDeviceProtocolInfo.iDeviceVersionId = BigInteger.valueOf(arrDeviceProtocolInfo[iDevIndex]
                    .getDeviceVersionId());
            oAsnDCDeviceProtocolInfo.enProtocolType = new AsnProtocolEnum(arrDeviceProtocolInfo[iDevIndex]
                    .getProtocolType());

            oAsnDeviceProtocolInfoReq.oAsnDeviceProtocolInfoList.add(oAsnDCDeviceProtocolInfo);

        }

        return oAsnDeviceProtocolInfoReq;
    }

    /**
     * 将UI传送过来的参数，转换成协议ASN.1对象
     * 
     * @param oPurgeInfo
     *            清除参数
     * @return 清除备份数据请求
     */
    public AsnBackupPurgeInfoReq getAsnBackupPurgeInfoReq(PurgeInfo oPurgeInfo)
    {
        // Copies the purge mode as a boolean (true when the selected mode reports automatic) and
        // both copy counts, widened from int to BigInteger. The nested oAsnDCBackupPurgeInfo must
        // already be non-null, because nothing here allocates it.
        AsnBackupPurgeInfoReq oBackupPurgeInfoReq = new AsnBackupPurgeInfoReq();

        oBackupPurgeInfoReq.oAsnDCBackupPurgeInfo.bPurgeMode = oPurgeInfo.getSelectedPurgeMode()
                .isAutomaticMode();
        oBackupPurgeInfoReq.oAsnDCBackupPurgeInfo.nNumOfBackupCopies = BigInteger.valueOf(oPurgeInfo
                .getNumOfBackupCopies());
        oBackupPurgeInfoReq.oAsnDCBackupPurgeInfo.nMaxNumOfBackupCopies = BigInteger.valueOf(oPurgeInfo
                .getMaximumBackupTimes());

        return oBackupPurgeInfoReq;
    }

    /**
     * 将ASN.1对象转换成清除配置信息
     * 
     * @param backupPurgeInfo
     *            消息
     * @return 配置信息
     */
    public PurgeInfo getPurgeInfo(AsnDCBackupPurgeInfo backupPurgeInfo)
    {
        // Fills the object returned by PurgeInfo.getInstance in place and returns that same
        // object. The counts are narrowed with intValue.
        PurgeInfo oPurgeInfo = PurgeInfo.getInstance();

        oPurgeInfo.setNumOfBackupCopies(backupPurgeInfo.nNumOfBackupCopies.intValue());
        // The boolean from the message is turned back into a purge mode object through
        // getPurgeMode, mirroring isAutomaticMode on the request side.
        oPurgeInfo.setSelectedPurgeMode(oPurgeInfo.getPurgeMode(backupPurgeInfo.bPurgeMode));
        oPurgeInfo.setMaximumBackupTimes(backupPurgeInfo.nMaxNumOfBackupCopies.intValue());

        return oPurgeInfo;
    }

    /**
     * 将字符串内容转成数组
     * 
     * @param strValue
     *            字符串
     * @return 字节数组
     */
    private byte[] getBytes(String strValue)
    {
        // Null and empty strings both give a zero-length array, never null, so the message fields
        // built with this helper are always set. Other strings are encoded with the platform
        // default charset.
        byte[] byteArray = new byte[0];
        if (null != strValue && strValue.length() > 0)
        {
            byteArray = strValue.getBytes();
        }
        return byteArray;
    }

    /**
     * 将字符串内容转成数组
     * 
     * @param strValue
     *            字符串
     * @return 字节数组
     */
    private byte[] getBytes(char[] strValue)
    {
        // Follows the same rule for a char array: null or length zero gives an empty array;
        // otherwise the characters pass through a String and are encoded with the platform default
        // charset.
        byte[] byteArray = new byte[0];
        if (null != strValue && strValue.length > 0)
        {
            byteArray = new String(strValue).getBytes();
        }
        return byteArray;
    }

    /**
     * 将FTP信息转成协议对象
     * 
     * @param oFTSInfo
     *            配置信息
     * @return FTP信息请求
     */
    public AsnFTSInfoReq getAsnFTSInfoReq(FTSInfo oFTSInfo)
    {

        // Produces one parameter entry for FTP and, when an SFTP port is configured, a second
        // entry for SFTP. The FTP entry always comes first.
        AsnFTSInfoReq oAsnFTSInfoReq = new AsnFTSInfoReq();
        AsnFTSInfo oAsnFTSInfo = new AsnFTSInfo();

        // The server root and the FTP root both get the same bytes from the bean's root directory.
        // A null or empty directory gives empty arrays, not null.
        oAsnFTSInfo.strServerRootDir = getBytes(oFTSInfo.getRootDirectory());
        oAsnFTSInfo.strServerFTPRoot = getBytes(oFTSInfo.getRootDirectory());

        // FTP参数（协议类型1）
        AsnFTSParam oAsnFTSParam = new AsnFTSParam();
        oAsnFTSParam.enProtocolType = new AsnProtocolEnum(AsnProtocolEnum.FTP);
        oAsnFTSParam.strUserName = getBytes(oFTSInfo.getFTPUserName());
        oAsnFTSParam.strPassword = getBytes(oFTSInfo.getFTPPassword());
        // The FTP port is sent as given, with no range check.
        oAsnFTSParam.iPortNum = BigInteger.valueOf(oFTSInfo.getFTPPortNumber());
        
        oAsnFTSInfo
        .oFTSParamList.add(oAsnFTSParam);
        
        // An SFTP port of -1 marks SFTP as not configured, and the list then holds only the FTP
        // entry. Any other value, including 0, adds the SFTP entry.
        if (-1 != oFTSInfo.getSFTPPortNumber())
        {
            // SFTP参数（协议类型2）
            AsnFTSParam oAsnSFTSParam = new AsnFTSParam();
            oAsnSFTSParam.enProtocolType = new AsnProtocolEnum(AsnProtocolEnum.SFTP);
            oAsnSFTSParam.strUserName = getBytes(oFTSInfo.getSFTPUserName());
            oAsnSFTSParam.strPassword = getBytes(oFTSInfo.getSFTPPassword());
            oAsnSFTSParam.iPortNum = BigInteger.valueOf(oFTSInfo.getSFTPPortNumber());
            oAsnFTSInfo.oFTSParamList.add(oAsnSFTSParam);
        }

        oAsnFTSInfoReq.oAsnFTSInfo =oAsnFTSInfo;
        return oAsnFTSInfoReq;
    }

    /**
     * * 根据选中的备份FTP服务器名称，过滤出符合需求的配置信息
     * 
     * @param oAsnThirdPartyFTPInfoLst
     *            第三方FTP服务器列表
     * @param thirdPartyServerName
     *            选中的服务器名称
     * @return 备份服务器信息
     */
    public FTSInfo getThirdPartyFTPInfoByServerName(
            AsnThirdPartyFTPServerSettingLst oAsnThirdPartyFTPInfoLst, String thirdPartyServerName)
    {
        // A null list returns null, while a list with no matching name returns a new FTSInfo with
        // nothing set, so callers meet two different forms of "not found".
        if (null == oAsnThirdPartyFTPInfoLst)
        {
            return null;
        }
        FTSInfo oFTSInfo = new FTSInfo();
        
        // The whole list is converted first and then scanned. When several entries share the name,
        // each match replaces the previous result, so the last match wins.
        ExternalFTPInfo[] ftpThirdArr = getExternalFTPConfiguration(oAsnThirdPartyFTPInfoLst);
        for (int i = 0; i < ftpThirdArr.length; i++)
        {
            // The match is case-sensitive. A null name matches nothing, because equals(null)
            // returns false.
            if (ftpThirdArr[i].getServerName().equals(thirdPartyServerName))
            {
                oFTSInfo = new FTSInfo();
                // The root directory is set to an empty string rather than left unset.
                oFTSInfo.setRootDirectory("");
                oFTSInfo.setServerIP(ftpThirdArr[i].getServerIP());
                oFTSInfo.setFTPUserName(ftpThirdArr[i].getUserName());
                oFTSInfo.setFTPPassword(ftpThirdArr[i].getPassword());
                oFTSInfo.setFTPPortNumber(ftpThirdArr[i].getPort());
                // FTP type 2 is set only for SFTP entries; for other entries the FTP type keeps
                // FTSInfo's default. The user name, password and port always go into the FTP
                // fields, whatever the protocol.
                if (ftpThirdArr[i].getType().equals("SFTP"))
                {
                    oFTSInfo.setFTPType(2);
                }
            }
        }
        return oFTSInfo;
    }

    /**
     * 获取协议配置
     * 
     * @param oAsnFTSInfo
     *            对象
     * @return FTP信息
     */
    public FTSInfo getProtocolConfiguration(AsnFTSInfo oAsnFTSInfo)
    {

        // Reads every parameter entry into one FTSInfo. Type 1 values go to the FTP fields, type 2
        // values go to the SFTP fields, and other types are skipped.
        FTSInfo oFTSInfo = new FTSInfo();

        // Unlike getRootDirectory, this line has no null check, so strServerRootDir must be
        // present.
        oFTSInfo.setRootDirectory(new String(oAsnFTSInfo.strServerRootDir));

        int iCount = oAsnFTSInfo.oFTSParamList.size();

        for (int index = 0; index < iCount; index++)
        {

            AsnFTSParam oAsnFTSParam = (AsnFTSParam) oAsnFTSInfo.oFTSParamList.get(index);
            String strUserName = new String(oAsnFTSParam.strUserName);
            // The password stays a char array, converted from the message bytes by DCCommonUtil,
            // and is never held as a String.
            char[] strPassword = DCCommonUtil.convertByteArrayToChar(oAsnFTSParam.strPassword);
            // Each entry that carries an HA server IP overwrites the server IP, so when several
            // entries have one, the last non-null IP is kept.
            if (null != oAsnFTSParam.strHAServerIP)
            {
                oFTSInfo.setServerIP(new String(oAsnFTSParam.strHAServerIP));
            }

            switch (oAsnFTSParam.enProtocolType.value)
            {

                // FTP
                case 1:
                    oFTSInfo.setFTPUserName(strUserName);
                    oFTSInfo.setFTPPassword(strPassword);
                    // A missing port leaves the bean's current port unchanged instead of writing
                    // zero.
                    if (null != oAsnFTSParam.iPortNum)
                    {
                        oFTSInfo.setFTPPortNumber(oAsnFTSParam.iPortNum.intValue());
                    }
                    break;

                // SFTP
                case 2:
                    oFTSInfo.setSFTPUserName(strUserName);
                    oFTSInfo.setSFTPPassword(strPassword);
                    if (null != oAsnFTSParam.iPortNum)
                    {
                        oFTSInfo.setSFTPPortNumber(oAsnFTSParam.iPortNum.intValue());
                    }
                    break;

                default:
                    break;
                }
        }
        return oFTSInfo;
    }
    
    /**
     * 获取HA服务器配置
     * 
     * @param oServerSetting 配置对象
     * @return HA服务器信息
     */
    public HAServerInfo getHAServerConfiguration(AsnHAServerSetting oServerSetting)
    {

        // When the HA setting is disabled, only the flag is copied, and the name, schedule and
        // time keep the bean's defaults.
        HAServerInfo oServerInfo = new HAServerInfo();
        // HA是否可用
        oServerInfo.setEnable(oServerSetting.bEnable);
        if (oServerSetting.bEnable)
        {
            if (null != oServerSetting.strServerName)
            {
                oServerInfo.setServerName(new String(oServerSetting.strServerName));
            }
            // An enabled setting whose server name is empty is switched off on the client side,
            // but the schedule below is still read.
            if ("".equals(oServerInfo.getServerName()))
            {
                oServerInfo.setEnable(false);
            }
            oServerInfo.setPolicyPeriod(oServerSetting.enPolicyPeriod.value);
            int iPolicyDayInAMonth = -1;
            int iWeekDay = -1;
            String strPolicyTime = "";

            // 策略周期   0   按月
            if (oServerSetting.enPolicyPeriod.value == AsnDCPolicyPeriodEnum.MONTHLY)
            {
                iPolicyDayInAMonth = oServerSetting.iPolicyDayInAMonth.intValue();
                
                // Moves the message day (1 to 31) to the zero-based UI day, so 15 becomes 14.
                // getAsnHAServerSettingReq adds the one back.
                oServerInfo.setPolicyDay(iPolicyDayInAMonth-1);
            }
            else if (oServerSetting.enPolicyPeriod.value == AsnDCPolicyPeriodEnum.WEEKLY)
            {
                // For a weekly policy, the enum value is used unchanged as the day. For any period
                // other than monthly or weekly, no day is set.
                iWeekDay = oServerSetting.enPolicyDayInAWeek.value;
                oServerInfo.setPolicyDay(iWeekDay);
            }
            
            // The policy time is copied only when present, so an absent value leaves the bean's
            // default.
            if (null != oServerSetting.strPolicyTime)
            {
                strPolicyTime = new String(oServerSetting.strPolicyTime);
                oServerInfo.setPolicyTime(strPolicyTime);
            }
        }
        return oServerInfo;
    }
    
    /**
     * 获取HA服务配置请求
     * 
     * @param oHAServerInfo 服务信息
     * @return HA服务配置请求
     */
    public AsnHAServerSettingReq getAsnHAServerSettingReq(HAServerInfo oHAServerInfo)
    {

        // The enable flag is always written. The name, period, day and time are filled only when
        // HA is enabled.
        AsnHAServerSettingReq oAsnHAServerSettingReq = new AsnHAServerSettingReq();
        
        oAsnHAServerSettingReq.oAsnHAServerSetting.bEnable = oHAServerInfo.isEnable();
        if (oHAServerInfo.isEnable())
        {            
            // The server name and the policy time must be non-null when HA is enabled, because
            // getBytes is called on them directly.
            oAsnHAServerSettingReq.oAsnHAServerSetting.strServerName = oHAServerInfo.getServerName()
                    .getBytes();
            
            int iPolicyPeriod = oHAServerInfo.getPolicyPeriod();
            oAsnHAServerSettingReq.oAsnHAServerSetting.enPolicyPeriod = new AsnDCPolicyPeriodEnum(
                    iPolicyPeriod);
            String strPolicyDayInAMonth = "";
            int iWeekDay = -1;
            
            // Period 0 is the monthly case. As an example of the shift, UI day 30 becomes "31" and
            // then BigInteger 31.
            if (iPolicyPeriod == 0)
            {
                //UI 是0~30  十进制协议存储是1~31
                strPolicyDayInAMonth = String.valueOf(oHAServerInfo.getPolicyDay() + 1);
                oAsnHAServerSettingReq.oAsnHAServerSetting.iPolicyDayInAMonth = new BigInteger(
                        strPolicyDayInAMonth);
            }
            else if (iPolicyPeriod == 1)
            {
                // Period 1 sends the day unchanged as the week-day enum value. Other periods set
                // neither day field.
                iWeekDay = oHAServerInfo.getPolicyDay();
                oAsnHAServerSettingReq.oAsnHAServerSetting.enPolicyDayInAWeek = new AsnDCPolicyDayEnum(
                        iWeekDay);
            }
            String strPolicyTime = oHAServerInfo.getPolicyTime();
            oAsnHAServerSettingReq.oAsnHAServerSetting.strPolicyTime = strPolicyTime.getBytes();
        }
        return oAsnHAServerSettingReq;
    }
    /**
     * 将ASN1数据转换成需要的类型
     * 
     * @param oAsnExternalFTPServerInfos
     *            配置数据
     * @return FTP备份参数列表
     */
    public ExternalFTPInfo[] getExternalFTPConfiguration(
            AsnThirdPartyFTPServerSettingLst oAsnExternalFTPServerInfos)
    {
        // Builds one ExternalFTPInfo for each list entry, in the same order. The list must be
        // non-null, because size is called on it directly.
        ExternalFTPInfo[] oExternalFTPInfos;
        int iSize = oAsnExternalFTPServerInfos.size();
        oExternalFTPInfos = new ExternalFTPInfo[iSize];
        for (int i = 0; i < iSize; i++)
        {
            AsnThirdPartyFTPServerSetting oAsnExternalFTPInfo = (AsnThirdPartyFTPServerSetting)oAsnExternalFTPServerInfos
                    .get(i);
            oExternalFTPInfos[i] = new ExternalFTPInfo();
            // Each byte field is decoded with the platform default charset and must be non-null.
            oExternalFTPInfos[i].setServerName(new String(oAsnExternalFTPInfo.strServerName));
            oExternalFTPInfos[i].setServerIP(new String(oAsnExternalFTPInfo.strServerIP));
            int iProtocolType = oAsnExternalFTPInfo.enProtocolType.value;
            // Only SFTP sets the type string. For every other protocol value, the type keeps
            // ExternalFTPInfo's default, and getAsnThirdPartyFTPSettingReq sends any type other
            // than "SFTP" as FTP.
            if (AsnProtocolEnum.SFTP == iProtocolType)
            {
                oExternalFTPInfos[i].setType("SFTP");
            }
            oExternalFTPInfos[i].setPort(oAsnExternalFTPInfo.iPortNum.intValue());
            oExternalFTPInfos[i].setUserName(new String(oAsnExternalFTPInfo.strUserName));
            // The password is kept as a char array, converted from the message bytes by
            // DCCommonUtil.
            oExternalFTPInfos[i].setPassword(DCCommonUtil
                    .convertByteArrayToChar(oAsnExternalFTPInfo.strPassword));
        }
        return oExternalFTPInfos;
    }
    
    /**
     * 将FTP服务列表转成第三方FTP服务器设置请求
     * 
     * @param strSelectServerName 服务器名称
     * @param oExternalFTPInfos FTP服务列表
     * @return FTP服务器配置信息
     */
    public AsnThirdPartyFTPServerSettingReq getAsnThirdPartyFTPSettingReq(String strSelectServerName,
            ExternalFTPInfo... oExternalFTPInfos)
    {
        // Fills the settings info object the request already holds: it sets the selected name and
        // appends one entry per server in argument order. When no servers are passed, only the
        // selected name is set.
        AsnThirdPartyFTPServerSettingReq oAsnThirdPartyFTPSettingReq = new AsnThirdPartyFTPServerSettingReq();
        AsnThirdPartyFTPServerSettingInfo oAsnExternalFTPServerSettingInfo = oAsnThirdPartyFTPSettingReq.oAsnThirdPartyFTPSettingInfo; 
        // strSelectServerName must be non-null, because getBytes is called on it directly.
        oAsnExternalFTPServerSettingInfo.strSelectedServerName = strSelectServerName.getBytes();
        for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos)
        {
            AsnThirdPartyFTPServerSetting oAsnExternalFTPInfo = new AsnThirdPartyFTPServerSetting();
            oAsnExternalFTPInfo.strServerName = oExternalFTPInfo.getServerName().getBytes();
            oAsnExternalFTPInfo.strServerIP = oExternalFTPInfo.getServerIP().getBytes();
            // Any type other than exactly "SFTP", including null or lowercase "sftp", is sent as
            // FTP.
            if ("SFTP".equals(oExternalFTPInfo.getType()))
            {
                // The value is written into the enum object the new setting already holds; no new
                // enum is assigned.
                oAsnExternalFTPInfo.enProtocolType.value = AsnProtocolEnum.SFTP;
            }
            else
            {
                oAsnExternalFTPInfo.enProtocolType.value = AsnProtocolEnum.FTP;
            }
            oAsnExternalFTPInfo.iPortNum = BigInteger.valueOf(oExternalFTPInfo.getPort());
            oAsnExternalFTPInfo.strUserName = oExternalFTPInfo.getUserName().getBytes();
            // A null password is sent as an empty byte array, so this message field is never null.
            if (null != oExternalFTPInfo.getPassword())
            {
                oAsnExternalFTPInfo.strPassword = StringUtils.convertCharsToBytes(oExternalFTPInfo.getPassword());
            }
            else
            {
                oAsnExternalFTPInfo.strPassword = "".getBytes();
            }
            oAsnExternalFTPServerSettingInfo.oAsnThirdPartyFTPInfoLst.add(oAsnExternalFTPInfo);
        }
        return oAsnThirdPartyFTPSettingReq;
    }
}
