/*
 * Converts SNMP parameter sets, device descriptions and router/agent connection details between
 * the local model types (SnmpParaInfo, Resource, RouterDevInfoObj) and the ASN.1 message objects
 * exchanged with the server, in both directions. Inbound methods walk server lists element by
 * element, turning byte arrays into Strings or char arrays and BigIntegers into ints. Outbound
 * methods do the reverse and fill the nested router extension and agent-chain structures. SNMP
 * versions pass through a pair of private mapping tables, server 0/1/3 against local 0/1/2. The
 * only shared state is a static gateway IP list that other callers read and replace through a
 * getter and setter.
 */
package com.huawei.dc.standalone.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnAgentDevInfo;
import com.huawei.dc.common.asndatacenter.AsnAgentDevInfoLst;
import com.huawei.dc.common.asndatacenter.AsnAgentNodeType;
import com.huawei.dc.common.asndatacenter.AsnDelSNMPReqList;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnDevSNMPPara;
import com.huawei.dc.common.asndatacenter.AsnDevSNMPParaList;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfo;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfoLst;
import com.huawei.dc.common.asndatacenter.AsnProtocolTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnRouterExtInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPEnum;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfoListRsp;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfoList;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaValue;
import com.huawei.dc.common.asndatacenter.AsnSnmpAuthentication;
import com.huawei.dc.common.asndatacenter.AsnSnmpDataEncryption;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.model.SNMPParaResultInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and there is no per-instance state, so callers use the class name
 * directly.
 */
public class StandAloneCommUtil
{
     /*
      * 存放从设备管理去获取的网关的IP地址列表
      */
    private static List<String> m_oGateIPAddLst = new ArrayList<String>(8);

    /**
     * Maps each global-parameter entry through getSNMPParaInfoFromAsnParaInfo and keeps the
     * server's order; an empty server list gives an empty result, and a null one throws on size().
     */
    public static List<SnmpParaInfo> getSnmpParaFrmAsn(AsnSNMPParaInfoList oAsnSnmpParaInfoLst){
        List<SnmpParaInfo> oSnmpParaInfoLst = new ArrayList<SnmpParaInfo>(2);
        int iSizeOfLst = oAsnSnmpParaInfoLst.size();
        AsnSNMPParaInfo oAsnSNMPParaInfo = null;
        SnmpParaInfo oSnmpParaInfo = null;
        
        for(int i =0; i< iSizeOfLst; i++){
             // The cast assumes every element is an AsnSNMPParaInfo; any other element type throws
             // ClassCastException and aborts the whole conversion.
             oAsnSNMPParaInfo = (AsnSNMPParaInfo)oAsnSnmpParaInfoLst.get(i);
             oSnmpParaInfo = getSNMPParaInfoFromAsnParaInfo(oAsnSNMPParaInfo);
             oSnmpParaInfoLst.add(oSnmpParaInfo);
        }
        
        return oSnmpParaInfoLst;
    }
	
	/**
     * 通过asn.1传回来的对象，获取SNMP共同类方法列表的列表
     * @param oAsnDevSnmpParaLst，asn.1返回的设备列表
     * @return List,SnmpParaInfo的列表
     */
    public static List<SnmpParaInfo> getDevSnmpParaFrmAsn(AsnDevSNMPParaList oAsnDevSnmpParaLst){
        // Same element-by-element copy as above but for per-device entries, using the
        // single-argument getDevSNMPParaFromAsn, whose community setters receive an extra false
        // argument.
        List<SnmpParaInfo> oSnmpParaInfoLst = new ArrayList<SnmpParaInfo>(2);
        int iSizeOfLst = oAsnDevSnmpParaLst.size();
        AsnDevSNMPPara oAsnSNMPParaInfo = null;
        SnmpParaInfo oSnmpParaInfo = null;
        
        for(int i =0; i< iSizeOfLst; i++){
            oAsnSNMPParaInfo = (AsnDevSNMPPara)oAsnDevSnmpParaLst.get(i);
             oSnmpParaInfo = getDevSNMPParaFromAsn(oAsnSNMPParaInfo);
             oSnmpParaInfoLst.add(oSnmpParaInfo);
        }
        
        return oSnmpParaInfoLst;
    }
    
    /**
     * 通过asn.1传回来的对象，获取SNMP共同类方法列表的列表
     * @param oAsnDevSnmpParaLst，asn.1返回的设备列表
     * @param isAccessPanel
     * @return List,SnmpParaInfo的列表
     */
    public static List<SnmpParaInfo> getDevSnmpParaFrmAsn(AsnDevSNMPParaList oAsnDevSnmpParaLst, boolean isAccessPanel){
        // This overload differs from the one above only in the per-entry converter it calls, which
        // sets the communities through the one-argument setters.
        List<SnmpParaInfo> oSnmpParaInfoLst = new ArrayList<SnmpParaInfo>(2);
        int iSizeOfLst = oAsnDevSnmpParaLst.size();
        AsnDevSNMPPara oAsnSNMPParaInfo = null;
        SnmpParaInfo oSnmpParaInfo = null;
        
        for(int i =0; i< iSizeOfLst; i++){
             oAsnSNMPParaInfo = (AsnDevSNMPPara)oAsnDevSnmpParaLst.get(i);
             oSnmpParaInfo = getDevSNMPParaFromAsn(oAsnSNMPParaInfo, isAccessPanel);
             oSnmpParaInfoLst.add(oSnmpParaInfo);
        }
        
        return oSnmpParaInfoLst;
    }
    
    /**
     * 通过asn.1传回来的对象，获取SNMP共同类方法：userConfigDev包装类
     * @param oAsnSNMPParaInfo，设备SNMP对象
     * @return SnmpParaInfo，userConfigDev包装类
     */
    public static SnmpParaInfo getDevSNMPParaFromAsn(AsnDevSNMPPara oAsnSNMPParaInfo)
    {
        // Builds a Resource carrying the device identity (name, IP, ID, type ID) and attaches it,
        // then copies timeout, retries, port and poll interval; each BigInteger is narrowed with
        // intValue(), which keeps only the low 32 bits of larger values.
        SnmpParaInfo oSnmpParaInfo = new SnmpParaInfo();
        // new String(byte[]) decodes with the platform default charset, so names or addresses with
        // non-ASCII bytes depend on the JVM setting.
        String strDevName = new String(oAsnSNMPParaInfo.strDevName);
        String strDevIP = new String(oAsnSNMPParaInfo.strDevIP);
        Resource oDevDetail = new Resource();
        oDevDetail.setDeviceName(strDevName);
        oDevDetail.setDeviceIP(strDevIP);
        oDevDetail.setDeviceID(oAsnSNMPParaInfo.iDevID.intValue());
        oDevDetail.setDevTypeId(oAsnSNMPParaInfo.iDevTypeID.intValue());
        oSnmpParaInfo.setDevResource(oDevDetail);
        oSnmpParaInfo.setTimeOut(oAsnSNMPParaInfo.iTimeOut.intValue());
        oSnmpParaInfo.setRetries(oAsnSNMPParaInfo.iRetries.intValue());
        oSnmpParaInfo.setDevPort(oAsnSNMPParaInfo.iDevPort.intValue());
        oSnmpParaInfo.setPollInterval(oAsnSNMPParaInfo.iStatusPollInterval
                .intValue());
        // The server version is translated before storing, e.g. server 3 becomes local 2, and an
        // unlisted server value such as 2 becomes -1.
        oSnmpParaInfo.setSnmpEnum(getSnmpEnumFrmServer(oAsnSNMPParaInfo.enVersion.value));
        // Communities arrive as bytes and are kept as char arrays; this variant passes false as
        // the second setter argument, whereas the overload below uses the one-argument setter.
        oSnmpParaInfo.setGetCommunity(DCCommonUtil
                .convertByteArrayToChar(oAsnSNMPParaInfo.strGetCommunity),false);
        oSnmpParaInfo.setSetCommunity(DCCommonUtil
                .convertByteArrayToChar(oAsnSNMPParaInfo.strSetCommunity),false); 
        return oSnmpParaInfo;
    }
    
    /**
     * 通过asn.1传回来的对象，获取SNMP共同类方法：userConfigDev包装类
     * @param oAsnSNMPParaInfo，设备SNMP对象
     * @param isAccessPanel
     * @return SnmpParaInfo，userConfigDev包装类
     */
    public static SnmpParaInfo getDevSNMPParaFromAsn(AsnDevSNMPPara oAsnSNMPParaInfo, boolean isAccessPanel)
    {
        // Same field copy as the method above, including the version translation; only the two
        // community setters differ.
        SnmpParaInfo oSnmpParaInfo = new SnmpParaInfo();
        String strDevName = new String(oAsnSNMPParaInfo.strDevName);
        String strDevIP = new String(oAsnSNMPParaInfo.strDevIP);
        Resource oDevDetail = new Resource();
        oDevDetail.setDeviceName(strDevName);
        oDevDetail.setDeviceIP(strDevIP);
        oDevDetail.setDeviceID(oAsnSNMPParaInfo.iDevID.intValue());
        oDevDetail.setDevTypeId(oAsnSNMPParaInfo.iDevTypeID.intValue());
        oSnmpParaInfo.setDevResource(oDevDetail);
        oSnmpParaInfo.setTimeOut(oAsnSNMPParaInfo.iTimeOut.intValue());
        oSnmpParaInfo.setRetries(oAsnSNMPParaInfo.iRetries.intValue());
        oSnmpParaInfo.setDevPort(oAsnSNMPParaInfo.iDevPort.intValue());
        oSnmpParaInfo.setPollInterval(oAsnSNMPParaInfo.iStatusPollInterval
                .intValue());
        oSnmpParaInfo.setSnmpEnum(getSnmpEnumFrmServer(oAsnSNMPParaInfo.enVersion.value));
        oSnmpParaInfo.setGetCommunity(DCCommonUtil
                .convertByteArrayToChar(oAsnSNMPParaInfo.strGetCommunity));
        oSnmpParaInfo.setSetCommunity(DCCommonUtil
                .convertByteArrayToChar(oAsnSNMPParaInfo.strSetCommunity)); 
        return oSnmpParaInfo;
    }
    
	/**
     * 从服务获取的版本得到本地的版本
     * 
     * @param iValue 
     * @return int 
     */
    private static int getSnmpEnumFrmServer(int iValue)
    {
        // -1 is returned for any server value not listed, for example 2 or 4.
        int iSnmpEnum=-1;
        switch(iValue)
        {
        case 0:
                iSnmpEnum = 0;
                break;
        case 1:
                iSnmpEnum = 1;
                break;
        // Server value 3 maps to local 2; control then runs into the default label, whose break
        // leaves that result as it is.
        case 3:
                iSnmpEnum = 2;
        default:
                break;
        }
        return iSnmpEnum;
    }




    /**
     * 通过asn.1传回来的对象，获取SNMP共同类方法：userConfigGlobal包装类
     * @param oAsnSNMPParaInfo，全局SNMP对象
     * @return SnmpParaInfo，userConfigGlobal包装类
     */
    public static SnmpParaInfo  getSNMPParaInfoFromAsnParaInfo(AsnSNMPParaInfo oAsnSNMPParaInfo)
    {
        // Global parameters carry a template name instead of a device identity; the poll interval
        // comes from nStatusPollInterval rather than iStatusPollInterval.
        SnmpParaInfo oSnmpParaInfo = new SnmpParaInfo();
        String strTemplate = new String(oAsnSNMPParaInfo.strTemplate);
        oSnmpParaInfo.setTemplate(strTemplate);
        oSnmpParaInfo.setTimeOut(oAsnSNMPParaInfo.iTimeOut.intValue());
        oSnmpParaInfo.setRetries(oAsnSNMPParaInfo.iRetries.intValue());
        oSnmpParaInfo.setDevPort(oAsnSNMPParaInfo.iDevPort.intValue());
        oSnmpParaInfo.setPollInterval(oAsnSNMPParaInfo.nStatusPollInterval.intValue());
        oSnmpParaInfo.setSnmpEnum(getSnmpEnumFrmServer(oAsnSNMPParaInfo.enVersion.value));
        // Must run after setSnmpEnum, because updateSnmpParaInfo reads the already-translated
        // local version to decide whether communities are copied.
        updateSnmpParaInfo(oSnmpParaInfo,oAsnSNMPParaInfo);
        return oSnmpParaInfo;
    }
    
    /**
     * 按设备ID生成SNMP参数映射
     * 
     * @param oAsnSNMPParaDevInfoListRsp
     * @return HashMap<Integer,SnmpParaInfo>
     */
    public static HashMap<Integer,SnmpParaInfo>   getSNMPParaMapFromAsnParaInfo(AsnSNMPParaDevInfoListRsp oAsnSNMPParaDevInfoListRsp)
    {
        // Each entry pairs a device ID with a global-style parameter block, converted by
        // getSNMPParaInfoFromAsnParaInfo.
        AsnSNMPParaDevInfoList oAsnSNMPParaDevInfoList = oAsnSNMPParaDevInfoListRsp.oAsnSNMPParaDevInfoList;
        int length=oAsnSNMPParaDevInfoList.size();
        // The map is presized to the entry count; since it is keyed by device ID, a repeated ID
        // keeps only the last entry's parameters.
        HashMap<Integer,SnmpParaInfo> snmpMap=new HashMap<Integer, SnmpParaInfo>(length);
        for(int index=0;index<length;index++)
        {
        	AsnSNMPParaDevInfo oSNMPParaDevInfo=(AsnSNMPParaDevInfo)oAsnSNMPParaDevInfoList.get(index);
        	AsnSNMPParaInfo oAsnSNMPParaInfo=oSNMPParaDevInfo.oSNMPParaInfo;
        	snmpMap.put(Integer.valueOf(oSNMPParaDevInfo.iDevId.intValue()),getSNMPParaInfoFromAsnParaInfo(oAsnSNMPParaInfo));
        	
        }
        return snmpMap;
    }
    
    /**
     * 通过asn.1传回来的全局SNMP对象，分版本更新本地SnmpParaInfo对象
     * @param oSnmpParaInfo，本地SnmpParaInfo对象
     * @param oAsnSNMPParaInfo，asn.1全局SNMP对象
     * @return 无
     */
    private static void   updateSnmpParaInfo(SnmpParaInfo oSnmpParaInfo,AsnSNMPParaInfo oAsnSNMPParaInfo)
    {
        // Community strings are copied only when the version is not SNMP_V3; the user, context and
        // authentication/encryption fields below are copied for every version whenever the server
        // sent them.
        if(oSnmpParaInfo.getSnmpEnum()!=SNMPParamConstants.SNMP_V3)
        {
            if(null != oAsnSNMPParaInfo.strGetCommunity)
            {
                oSnmpParaInfo.setGetCommunity(DCCommonUtil.convertByteArrayToChar(oAsnSNMPParaInfo.strGetCommunity),false);
            }
            if(null != oAsnSNMPParaInfo.strSetCommunity)
            {
                oSnmpParaInfo.setSetCommunity(DCCommonUtil.convertByteArrayToChar(oAsnSNMPParaInfo.strSetCommunity),false);
            }
        }
        // Each field is copied only when present, so a null field leaves whatever value the fresh
        // SnmpParaInfo started with.
        if(null != oAsnSNMPParaInfo.strUserName)
        {
            oSnmpParaInfo.setUserName(new String(oAsnSNMPParaInfo.strUserName));
        }
        if(null != oAsnSNMPParaInfo.strContextId)
        {
            oSnmpParaInfo.setContextId(new String(oAsnSNMPParaInfo.strContextId));
        }
        if(null != oAsnSNMPParaInfo.strContextName)
        {
            oSnmpParaInfo.setContextName(new String(oAsnSNMPParaInfo.strContextName));
        }
        if(null != oAsnSNMPParaInfo.strAuthenticationPasswd)
        {
            oSnmpParaInfo.setAuthenticationPasswd(DCCommonUtil.convertByteArrayToChar(oAsnSNMPParaInfo.strAuthenticationPasswd),false);
        }
        if(null != oAsnSNMPParaInfo.strEncrypPasswd)
        {
            oSnmpParaInfo.setEncrypPasswd(DCCommonUtil.convertByteArrayToChar(oAsnSNMPParaInfo.strEncrypPasswd),false);
        }
        // The data-encryption and authentication enums are stored as their raw int values; the
        // outbound path treats -1 as unset for these same two fields.
        if(null != oAsnSNMPParaInfo.enDataEncryption)
        {
            oSnmpParaInfo.setDataEncryptionType(oAsnSNMPParaInfo.enDataEncryption.value);
        }
        if(null != oAsnSNMPParaInfo.enAuthentication)
        {
            oSnmpParaInfo.setAuthenticationType(oAsnSNMPParaInfo.enAuthentication.value);
        }        
    }
        
    /**
     * 通过本地SnmpParaInfo获取asn.1全局SNMP对象
     * @param oSnmpParaInfo，本地SnmpParaInfo对象
     * @return AsnSNMPParaInfo，asn.1全局SNMP对象
     */
    public static AsnSNMPParaInfo getAsnSnmpParaInfo(SnmpParaInfo oSnmpParaInfo) 
    {
        AsnSNMPParaInfo oAsnParainfo = new AsnSNMPParaInfo();
        // A null input yields null and nothing is filled.
        if (null == oSnmpParaInfo) 
        {
            return null;
        }
        // A null or empty template is sent as the literal name default, so the server always
        // receives a template name.
        if(null != oSnmpParaInfo.getTemplate() && !oSnmpParaInfo.getTemplate().isEmpty())
        {
            oAsnParainfo.strTemplate = oSnmpParaInfo.getTemplate().getBytes();
        }
        else
        {
            //template如果不填默认写为default
            oAsnParainfo.strTemplate = "default".getBytes();
        }
        // Local version 2 is sent as server value 3; see getAsnSnmpEnum for unmapped values.
        oAsnParainfo.enVersion = getAsnSnmpEnum(oSnmpParaInfo.getSnmpEnum());
        oAsnParainfo.iDevPort = BigInteger.valueOf(oSnmpParaInfo.getDevPort());
        oAsnParainfo.iRetries = BigInteger.valueOf(oSnmpParaInfo.getRetries());
        oAsnParainfo.iTimeOut = BigInteger.valueOf(oSnmpParaInfo.getTimeOut());
        // Copies communities, user, context, passwords and the two security types; the poll
        // interval is set afterwards and does not depend on that step.
        updateAsnSnmpParaInfo(oSnmpParaInfo,oAsnParainfo);
        oAsnParainfo.nStatusPollInterval=BigInteger.valueOf(oSnmpParaInfo.getPollInterval());
        return oAsnParainfo;
    }
    
    /**
     * 从本地版本得到服务的版本
     * 
     * @param iValue
     * @return AsnSNMPEnum
     */
    private static AsnSNMPEnum getAsnSnmpEnum(int iValue)
    {
        // Starting at server value 0 means any local value other than 1 or 2 is sent as 0; e.g. a
        // server version 2 read in becomes local -1 and would go back out as 0.
        AsnSNMPEnum oAsnSnmpEnum = new AsnSNMPEnum(0);
        switch(iValue)
        {
        case 0:
                oAsnSnmpEnum = new AsnSNMPEnum(0);
                break;
        case 1:
                oAsnSnmpEnum = new AsnSNMPEnum(1);
                break;
        case 2:
                // Local 2 maps to server 3; control then falls into the default label, which
                // breaks without changing the result.
                oAsnSnmpEnum = new AsnSNMPEnum(3);    
        default:
                break;
        }
        return oAsnSnmpEnum;
    }
        
    /**
     * 用本地SnmpParaInfo的团体字、用户及认证加密信息填充asn.1全局SNMP对象
     * 
     * @param oSnmpParaInfo
     * @param oAsnParainfo 
     */
    private static void  updateAsnSnmpParaInfo(SnmpParaInfo oSnmpParaInfo,AsnSNMPParaInfo oAsnParainfo)
    {
        // Char arrays are turned into a String and then encoded with the platform default charset;
        // null local fields leave the ASN.1 field unset.
        if(null != oSnmpParaInfo.getSetCommunity())
        {
            oAsnParainfo.strSetCommunity = String.valueOf(oSnmpParaInfo
                    .getSetCommunity()).getBytes();
        }
        if (null != oSnmpParaInfo.getGetCommunity()) 
        {
            oAsnParainfo.strGetCommunity = String.valueOf(oSnmpParaInfo
                    .getGetCommunity()).getBytes();
        }
        if(null != oSnmpParaInfo.getUserName())
        {
            oAsnParainfo.strUserName = oSnmpParaInfo.getUserName().getBytes();
        }
        if(null != oSnmpParaInfo.getContextId())
        {
            oAsnParainfo.strContextId = oSnmpParaInfo.getContextId().getBytes();
        }
        if(null != oSnmpParaInfo.getContextName())
        {
            oAsnParainfo.strContextName = oSnmpParaInfo.getContextName().getBytes();
        }
        if(null != oSnmpParaInfo.getAuthenticationPasswd())
        {
            oAsnParainfo.strAuthenticationPasswd = String.valueOf(oSnmpParaInfo.getAuthenticationPasswd()).getBytes();
        }
        if(null != oSnmpParaInfo.getEncrypPasswd())
        {
            oAsnParainfo.strEncrypPasswd = String.valueOf(oSnmpParaInfo.getEncrypPasswd()).getBytes();
        }
        
        // -1 marks an unset type locally, so only real values create the ASN.1 enum objects and
        // unset ones stay null.
        if(-1 != oSnmpParaInfo.getDataEncryptionType())
        {
            oAsnParainfo.enDataEncryption = new AsnSnmpDataEncryption(oSnmpParaInfo.getDataEncryptionType());
        }
        if(-1 != oSnmpParaInfo.getAuthenticationType())
        {
            oAsnParainfo.enAuthentication = new AsnSnmpAuthentication(oSnmpParaInfo.getAuthenticationType());
        }
    }
    
    /**
     * 获取一个asn.1设备列表的方法，方法列表
     * @param oResourceLst，设备列表
     * @param iDevTypeID，设备类型
     * @param iDevTypeVerID，设备版本类型
     * @param isDeleteSNMP
     * @return AsnDevInfoList，asn.1设备列表的方法，方法列表
     */
    public static AsnDevInfoList getAsnDevInfoLst(List<Resource> oResourceLst, 
    		int iDevTypeID, int iDevTypeVerID,boolean isDeleteSNMP)
    {
        // Every resource in the list is described with the same type ID and version passed in, not
        // its own.
        int iSizeOfLst = oResourceLst.size();
        AsnDevInfo oAsnDevInfo = null;
        Resource oResource = null;
        AsnDevInfoList oAsnDevInfoList = new AsnDevInfoList();
        // Starts at 1 and is reassigned from each resource's own protocol type inside the loop;
        // that per-resource value picks the branch below.
        int iProtocolType = 1;
        DeviceTypeInfo oDevTypeInfo = null;
        // With both IDs non-zero the type info is looked up directly; otherwise the first
        // resource's stored device supplies it, and an empty list or unknown device leaves
        // oDevTypeInfo null. oDevTypeInfo later decides the SNMP-delete flag.
        if((0 != iDevTypeID)&&(0 != iDevTypeVerID))
        {
	        oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
	        iProtocolType = oDevTypeInfo.getDeviceType();
        }
        else if(oResourceLst.size() > 0)
        {
        	DeviceInfo deviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oResourceLst.get(0).getDeviceID()); 
        	if(deviceInfo != null)
        	{
        		oDevTypeInfo = deviceInfo.getDeviceTypeInfo();
        		iProtocolType = oDevTypeInfo.getDeviceType();
        	}        	
        }
        for(int i =0; i < iSizeOfLst; i++)
        {
             oAsnDevInfo  = new AsnDevInfo();
             oResource = oResourceLst.get(i);
            oAsnDevInfo.iKeyMode = BigInteger.valueOf(oResource.getKeyMode());
            oAsnDevInfo.iDevTypeId = BigInteger.valueOf(iDevTypeID);
            oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(iDevTypeVerID);
            oAsnDevInfo.strDevName = oResource.getDeviceName().getBytes();
            oAsnDevInfo.strDevIp = oResource.getDeviceIP().getBytes();
            
            iProtocolType= oResource.getProtocolType();
            // Protocol types 4 and 5 are both sent as 5 with a router extension block, 6 is sent
            // as 6 with one, and anything else as 1 with an SNMP parameter block instead; e.g. a
            // resource of type 4 goes out with enDevProtocol 5.
            if(4 == iProtocolType || 5 == iProtocolType)
            {
                oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(5);
                oAsnDevInfo.oAsnRouterExtInfo = new AsnRouterExtInfo();
                // The extension holds the same enum object as enDevProtocol, not a copy, so a
                // later change to one's value shows in both.
                oAsnDevInfo.oAsnRouterExtInfo.oAsnProtocolType = oAsnDevInfo.enDevProtocol;
            }
            else if(6 == iProtocolType)
            {
                oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(6);
                oAsnDevInfo.oAsnRouterExtInfo = new AsnRouterExtInfo();
                oAsnDevInfo.oAsnRouterExtInfo.oAsnProtocolType = oAsnDevInfo.enDevProtocol;
            }
            else
            {
                oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(1);
                // getAsnSnmpParaInfo returns null when the resource has no SNMP parameters,
                // leaving oAsnSNMPParaInfo null.
                oAsnDevInfo.oAsnSNMPParaInfo = getAsnSnmpParaInfo(oResource.getSnmpParaInfo());
            }
            
            // Only the two router branches create the extension, so SNMP devices skip all of these
            // credential fields.
            if(null != oAsnDevInfo.oAsnRouterExtInfo)
            {
                // oAsnAgentType is written in place, so it must exist once AsnRouterExtInfo is
                // constructed, or this line throws.
                oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentType.value = oResource.getProxyType();
                if(-1 != oResource.getProxyNodeType())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentNodeType = new AsnAgentNodeType(oResource.getProxyNodeType());
                }
                if(null != oResource.getUserName())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.strUserName = oResource.getUserName().getBytes(); 
                }
                if(null != oResource.getPassword())
                {
                    // The password char array is converted through StringUtils, while the super
                    // password goes through String.valueOf and getBytes with the default charset.
                    oAsnDevInfo.oAsnRouterExtInfo.strPassword = StringUtils.convertCharsToBytes(oResource.getPassword());
                }
                if(null != oResource.getSuperPassword())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.superPassword = String.valueOf(oResource.getSuperPassword()).getBytes();
                }
                oAsnDevInfo.oAsnRouterExtInfo.iPort = BigInteger.valueOf(oResource.getPortValue());
                if(null != oResource.getVPNName())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.strVPN = oResource.getVPNName().getBytes();
                }
            }
            
            // -1 means no device ID; then iDevId stays unset and the delete flag is not set
            // either.
            if(-1 != oResource.getDeviceID())
            {
                oAsnDevInfo.iDevId = BigInteger.valueOf(oResource.getDeviceID());
                // The caller's isDeleteSNMP is honoured only when the resolved type's domain is 2;
                // any other domain, or no type info, sends false.
                if((null != oDevTypeInfo) && (oDevTypeInfo.getDevDomain() == 2))//SNMP删除
                {
                	oAsnDevInfo.bAsnDeleteSnmpPara = isDeleteSNMP;//删除
                }
                else
                {
                	oAsnDevInfo.bAsnDeleteSnmpPara = false;//不删除
                }
            }
            oAsnDevInfoList.add(oAsnDevInfo);
        }
        
        return oAsnDevInfoList;
    }

    /**
     * 获取一个asn.1设备列表的方法，方法列表
     * @param oResource，设备：Resource
     * @return AsnDevInfoList，asn.1设备列表
     */
    public static AsnDevInfoList getAsnDevInfoLst(Resource oResource)
    {
    	// Unlike the list form, the type ID and version come from the resource itself, and the
    	// device user name and passwords are also placed on the top-level AsnDevInfo.
    	AsnDevInfo oAsnDevInfo = null;
    	AsnDevInfoList oAsnDevInfoList = new AsnDevInfoList();
        oAsnDevInfo  = new AsnDevInfo();
        oAsnDevInfo.iKeyMode = BigInteger.valueOf(oResource.getKeyMode());
        
        oAsnDevInfo.iDevTypeId = BigInteger.valueOf(oResource.getDevTypeId());
        oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(oResource.getDevVersionID());
        oAsnDevInfo.strDevName = oResource.getDeviceName().getBytes();
        oAsnDevInfo.strDevIp = oResource.getDeviceIP().getBytes();
        // Each credential copy is guarded on its own, so a null user name or password only logs a
        // trace and the remaining fields are still filled.
        try
        {
        	oAsnDevInfo.strDevUserName = oResource.getUserName().getBytes();
        }
        catch(Exception e)
        {
        	DCDebugTracer.trace(e);
        }
        try
        {
        	oAsnDevInfo.strDevUserPassword = StringUtils.convertCharsToBytes(oResource.getPassword());
        }
        catch(Exception e)
        {
        	DCDebugTracer.trace(e);
        }
        try
        {
        	if(null != oResource.getSuperPassword())
        	{
        		oAsnDevInfo.strSuperDevUserPassword = String.valueOf(oResource.getSuperPassword()).getBytes();
        	}
        }
        catch(Exception e)
        {
        	DCDebugTracer.trace(e);
        }        
        // The flags are fixed for this path: SNMP parameters are set, while neither
        // bAsnDeleteSnmpPara nor bAsnDeleteFlash is requested.
        oAsnDevInfo.bAsnDeleteSnmpPara = false;
        oAsnDevInfo.bAsnSetSnmpPara = true;
        oAsnDevInfo.bAsnDeleteFlash = false;
        oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(1);
        
        // Same branching as the list form, except the else branch attaches no SNMP parameter
        // block.
        int iProtocolType = oResource.getProtocolType();
        if(4 == iProtocolType || 5 == iProtocolType)
        {
        	oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(5);
        	oAsnDevInfo.oAsnRouterExtInfo = new AsnRouterExtInfo();
        	oAsnDevInfo.oAsnRouterExtInfo.oAsnProtocolType = oAsnDevInfo.enDevProtocol;
        }
        else if(6 == iProtocolType)
        {
        	oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(6);
        	oAsnDevInfo.oAsnRouterExtInfo = new AsnRouterExtInfo();
        	oAsnDevInfo.oAsnRouterExtInfo.oAsnProtocolType = oAsnDevInfo.enDevProtocol;
        }
        else
        {
        	oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(1);
        }
        
        if(null != oAsnDevInfo.oAsnRouterExtInfo)
        {
        	oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentType.value = oResource.getProxyType();
        	if(-1 != oResource.getProxyNodeType())
        	{
        		oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentNodeType = new AsnAgentNodeType(oResource.getProxyNodeType());
        	}
        	if(null != oResource.getUserName())
        	{
        		oAsnDevInfo.oAsnRouterExtInfo.strUserName = oResource.getUserName().getBytes(); 
        	}
        	if(null != oResource.getPassword())
        	{
        		oAsnDevInfo.oAsnRouterExtInfo.strPassword = StringUtils.convertCharsToBytes(oResource.getPassword());
        	}        	
        	if(null != oResource.getSuperPassword())
        	{
        		oAsnDevInfo.oAsnRouterExtInfo.superPassword = String.valueOf(oResource.getSuperPassword()).getBytes();
        	}
        	oAsnDevInfo.oAsnRouterExtInfo.iPort = BigInteger.valueOf(oResource.getPortValue());
        	if(null != oResource.getVPNName())
        	{
        		oAsnDevInfo.oAsnRouterExtInfo.strVPN = oResource.getVPNName().getBytes();
        	}
        }
        
        // Any protocol type other than -1 then overwrites the enum's value; since the extension
        // shares that object, a type-4 resource is first mapped to 5 and finally sent as 4 in both
        // places.
        if(-1 != oResource.getProtocolType())
          {
              oAsnDevInfo.enDevProtocol.value = oResource.getProtocolType();
          }
        
        if(-1 != oResource.getDeviceID())
        {
            oAsnDevInfo.iDevId = BigInteger.valueOf(oResource.getDeviceID());
        }
        oAsnDevInfoList.add(oAsnDevInfo);   
        return oAsnDevInfoList;
    }
    
    /**
     * 通过设备信息封装类，生成asn.1设备，方法列表
     * @param devInfoObj，设备信息封装类
     * @return AsnDevInfo，asn.1设备，方法列表
     */
    public static AsnDevInfo getAsnDevInfo(AbstractDevInfoObj devInfoObj)
    {
        // Returns null for any object that is not a RouterDevInfoObj.
        AsnDevInfo oAsnDevInfo = null;
        RouterDevInfoObj routerDevInfoObj = null;
        DeviceTypeInfo oDevTypeInfo = null;
        
        if(devInfoObj instanceof RouterDevInfoObj)
        {
            routerDevInfoObj = (RouterDevInfoObj)devInfoObj;
            oAsnDevInfo  = new AsnDevInfo();
            oAsnDevInfo.iKeyMode = BigInteger.valueOf(devInfoObj.getKeyMode());
            // When the device type is the field just changed, the stored device is ignored and the
            // type is looked up by name; otherwise the stored device's type is preferred and the
            // name lookup is only a fallback.
            String sChangeName = routerDevInfoObj.getCurrentChangedFieldName();
            boolean bChangNeType = "m_oDevType".equals(sChangeName);
            if(!bChangNeType)
            {
            	//设备类型未改变，优先使用原来设备的设备类型
	            DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(routerDevInfoObj.getDevID()); 
	            if(null != oDevInfo)
	            {
	            	oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
	            }
	            //按照设备类型查询
	            if((null == oDevInfo) || (null == oDevTypeInfo))
	            {
	            	DeviceTypeInfo[] devTypes = DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(routerDevInfoObj.getDevType());
	            	// When several types share the name, the first one returned is used.
	            	if(null != devTypes && 0 < devTypes.length)
	            	{
	            		oDevTypeInfo = devTypes[0];
	            	}
	            }
            }
            else
            {
            	//按照设备类型查询
            	DeviceTypeInfo[] devTypes = DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(routerDevInfoObj.getDevType());
            	if(null != devTypes && 0 < devTypes.length)
            	{
            		oDevTypeInfo = devTypes[0];
            	}
            }
            
            // No type found gives IDs 0 and 0; the unknown-type name check below then overrides
            // both with UNKNOW_TYPE_ID, even when a type was found.
            if(null != oDevTypeInfo)
            {
            	oAsnDevInfo.iDevTypeId = BigInteger.valueOf(oDevTypeInfo.getDevTypeID());
            	oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(oDevTypeInfo.getDevTypeVersionId());
            }
            else
            {
            	oAsnDevInfo.iDevTypeId = BigInteger.valueOf(0);
            	oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(0);
            }
            if(DCConstants.UNKNOW_TYPE.equals(routerDevInfoObj.getDevType()))
            {
            	oAsnDevInfo.iDevTypeId = BigInteger.valueOf(DCConstants.UNKNOW_TYPE_ID);
            	oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(DCConstants.UNKNOW_TYPE_ID);
            }
            oAsnDevInfo.strDevName = devInfoObj.getDevName().getBytes();
            oAsnDevInfo.strDevIp = devInfoObj.getDevAddress().getBytes();
            // A missing user name only logs a trace; the rest of the object is still built.
            try
            {
            	oAsnDevInfo.strDevUserName = routerDevInfoObj.getUserName().getBytes();
            }
            catch(Exception e)
            {
            	DCDebugTracer.trace(e);
            }
            // Outside domain 2 the stored password is decrypted before sending, and a failing
            // decrypt only leaves strDevUserPassword unset; in domain 2 it is sent as stored, with
            // no guard around it.
            if(StandAloneDomainInfo.getInstance().getSelectedDomain() != 2)
            {
                try
                {
                	oAsnDevInfo.strDevUserPassword = StringUtils.convertCharsToBytes(DCEncryptServiceUtil.decrypt(routerDevInfoObj.getPassword()));
                }
                catch(Exception e)
                {
                	DCDebugTracer.trace(e);
                }
            }
            else
            {
                oAsnDevInfo.strDevUserPassword = StringUtils.convertCharsToBytes(routerDevInfoObj.getPassword());
            }
            try
            {
            	// A missing or failing super password is caught and only traced, leaving
            	// strSuperDevUserPassword unset.
            	oAsnDevInfo.strSuperDevUserPassword = String.valueOf(routerDevInfoObj.getSuper3Pass()).getBytes();
            }
            catch(Exception e)
            {
            	DCDebugTracer.trace(e);
            }
            oAsnDevInfo.bAsnDeleteSnmpPara = false;
            oAsnDevInfo.bAsnSetSnmpPara = true;
            oAsnDevInfo.bAsnDeleteFlash = false;
            oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(1);
            // The protocol is taken from the object as given, without the 4/5 remapping used for
            // Resource lists; the preceding assignment of 1 is replaced at once.
            oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(routerDevInfoObj.getIProtocolType());
            // The extension block is added only for non-agent devices, and here the password and
            // super password go in as stored, without decrypting.
            if(!routerDevInfoObj.getIsAgent())
            {
                oAsnDevInfo.oAsnRouterExtInfo = new AsnRouterExtInfo();
                oAsnDevInfo.oAsnRouterExtInfo.oAsnProtocolType = oAsnDevInfo.enDevProtocol;
                oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentType.value = routerDevInfoObj.getIProxyType();
                if(-1 != routerDevInfoObj.getIProxyNodeType())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.oAsnAgentNodeType = new AsnAgentNodeType(routerDevInfoObj.getIProxyNodeType());
                }
                if(null != routerDevInfoObj.getUserName())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.strUserName = routerDevInfoObj.getUserName().getBytes(); 
                }
                if(null != routerDevInfoObj.getPassword())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.strPassword = StringUtils.convertCharsToBytes(routerDevInfoObj.getPassword());
                }
                if(null != routerDevInfoObj.getSuper3Pass())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.superPassword = StringUtils.convertCharsToBytes(routerDevInfoObj.getSuper3Pass());
                }
                oAsnDevInfo.oAsnRouterExtInfo.iPort = BigInteger.valueOf(routerDevInfoObj.getIPort());
                if(null != routerDevInfoObj.getVPNName())
                {
                    oAsnDevInfo.oAsnRouterExtInfo.strVPN = routerDevInfoObj.getVPNName().getBytes();
                }
            }
            
            // As in the Resource form, a type other than -1 is written into the shared enum, so
            // the extension sees the same value.
            if(-1 != routerDevInfoObj.getIProtocolType())
              {
                  oAsnDevInfo.enDevProtocol.value = routerDevInfoObj.getIProtocolType();
              }
            
            if(-1 != routerDevInfoObj.getDevID())
            {
                oAsnDevInfo.iDevId = BigInteger.valueOf(routerDevInfoObj.getDevID());
            }
            // The old agent ID is sent whenever it is not the empty string.
            if(!"".equals(routerDevInfoObj.getAgentID()))
            {
                oAsnDevInfo.strOldAgentId = routerDevInfoObj.getAgentID().getBytes();
            }
            
            // The agent list starts with the device itself when it is an agent, then each ancestor
            // from getParentDevInfoObj up to the root, so the nearest hop comes first; e.g. a
            // non-agent D under agent B under agent A gives [B, A].
            oAsnDevInfo.oAsnAgentDevInfoLst = new AsnAgentDevInfoLst();
            
            if(routerDevInfoObj.getIsAgent()){
                oAsnDevInfo.oAsnAgentDevInfoLst.add(getAsnAgentDevInfo(routerDevInfoObj));
            }
            
            RouterDevInfoObj tmpDevInfoObj = routerDevInfoObj.getParentDevInfoObj();
            while(null != tmpDevInfoObj)
            {
                oAsnDevInfo.oAsnAgentDevInfoLst.add(getAsnAgentDevInfo(tmpDevInfoObj));
                tmpDevInfoObj = tmpDevInfoObj.getParentDevInfoObj();
            }
        }
        
        
        return oAsnDevInfo;
    }
    
    /**
     * 通过设备信息封装类，生成asn.1代理信息类
     * @param devInfoObj，设备信息封装类
     * @return AsnAgentDevInfo，asn.1代理信息类
     */
    public static AsnAgentDevInfo getAsnAgentDevInfo(RouterDevInfoObj devInfoObj)
    {
        // Copies one hop's identity and connection details; the nested extension and its protocol
        // and agent type objects are written in place, so they must be non-null after
        // construction.
        AsnAgentDevInfo oAsnAgentDevInfo =  new AsnAgentDevInfo();
        oAsnAgentDevInfo.strAgentID = devInfoObj.getAgentID().getBytes();
        oAsnAgentDevInfo.strAgentDevIp = devInfoObj.getDevAddress().getBytes();
        oAsnAgentDevInfo.strAgentDevName = devInfoObj.getDevName().getBytes();
        oAsnAgentDevInfo.oAsnRouterExtInfo.oAsnProtocolType.value = devInfoObj.getIProtocolType();
        oAsnAgentDevInfo.oAsnRouterExtInfo.oAsnAgentType.value = devInfoObj.getIProxyType();
        if(-1 != devInfoObj.getIProxyNodeType())
        {
            oAsnAgentDevInfo.oAsnRouterExtInfo.oAsnAgentNodeType = new AsnAgentNodeType(devInfoObj.getIProxyNodeType());
        }
        if(null != devInfoObj.getUserName())
        {
            oAsnAgentDevInfo.oAsnRouterExtInfo.strUserName = devInfoObj.getUserName().getBytes(); 
        }
        // Unlike the extension built in getAsnDevInfo, both passwords are decrypted here before
        // conversion to bytes.
        if(null != devInfoObj.getPassword())
        {
            oAsnAgentDevInfo.oAsnRouterExtInfo.strPassword = StringUtils.convertCharsToBytes(DCEncryptServiceUtil.decrypt(devInfoObj.getPassword()));
        }
        if(null != devInfoObj.getSuper3Pass())
        {
            oAsnAgentDevInfo.oAsnRouterExtInfo.superPassword = StringUtils.convertCharsToBytes(DCEncryptServiceUtil.decrypt(devInfoObj.getSuper3Pass()));
        }
        oAsnAgentDevInfo.oAsnRouterExtInfo.iPort = BigInteger.valueOf(devInfoObj.getIPort());
        
        if(null != devInfoObj.getVPNName())
        {
            oAsnAgentDevInfo.oAsnRouterExtInfo.strVPN = devInfoObj.getVPNName().getBytes();
        }
        
        return oAsnAgentDevInfo;
    }
    
    /**
     * 通过删除SNMP参数的返回值，获取删除失败参数模板名字及错误码
     * @param oAsnDelSNMPReqList，删除SNMP参数的返回值
     * @return List<SNMPParaResultInfo>，删除失败参数模板名字及错误码
     */
    public static  List<SNMPParaResultInfo> getResultInfoFromDeleteSNMPParaResponse
                            (AsnDelSNMPReqList oAsnDelSNMPReqList)
    {
        // A null or empty response gives an empty list; otherwise there is one result per entry,
        // in server order, holding the template name, version and error code.
        List<SNMPParaResultInfo>  oResultInfoList = new ArrayList<SNMPParaResultInfo>(0);
        if((null == oAsnDelSNMPReqList) || (0 == oAsnDelSNMPReqList.size()))
        {
            return oResultInfoList;
        }
        int iFailedParaCount = oAsnDelSNMPReqList.size();
        AsnSNMPParaValue oParaValue = null;
        SNMPParaResultInfo oResultInfo = null;
        String strTemplateName = null;
        for(int i =0; i < iFailedParaCount; i++)
        {
             oParaValue = (AsnSNMPParaValue)oAsnDelSNMPReqList.get(i);
             oResultInfo = new SNMPParaResultInfo();
             strTemplateName = new String(oParaValue.strTemplate);
             oResultInfo.setTemplateName(strTemplateName);
             // The version is kept as the raw server value, not translated through
             // getSnmpEnumFrmServer.
             oResultInfo.setVersion(oParaValue.enVersion.value);
             oResultInfo.setErrorCode(oParaValue.oErrorNo.iErrorNo);
             oResultInfoList.add(oResultInfo);
        }
        return oResultInfoList;
    }
    
    /**
     * 获取网关IP地址列表
     * 
     * @return  List<String>
     */
    public static List<String> getGateIPAddLst()
    {
        // Returns the shared list itself, not a copy, so changes made through it by one caller are
        // seen by all.
        return m_oGateIPAddLst;
    }
    
    /**
     * 设置网关IP地址列表
     * 
     * @param oGateIPAddLst
     */
    public static void setGateIPAddLst(List<String> oGateIPAddLst)
    {
        // Replaces the reference as given, null included; later changes to the passed list are
        // seen through getGateIPAddLst.
        m_oGateIPAddLst = oGateIPAddLst;
    }
   
    /**
     * 通过设备信息封装类，生成asn.1路由扩展信息（密码解密后填入）
     * 
     * @param devInfoObj
     * @return  AsnRouterExtInfo
     */
    public static AsnRouterExtInfo getAsnRouterDevExtInfo(RouterDevInfoObj devInfoObj)
    {
        // A missing user name or password becomes an empty byte array rather than null; the
        // password is decrypted first, unlike the Resource overload below.
        AsnRouterExtInfo oAsnRouterDevExtInfo = null;
        String strUserName = "";
        String strPass = "";
        
        oAsnRouterDevExtInfo = new  AsnRouterExtInfo();
        if(null != devInfoObj.getUserName())
        {
            strUserName = devInfoObj.getUserName(); 
        }
        if(null != devInfoObj.getPassword())
        {
            strPass = String.valueOf(DCEncryptServiceUtil.decrypt(devInfoObj.getPassword()));
        }  
        oAsnRouterDevExtInfo.iPort = BigInteger.valueOf(devInfoObj.getIPort());
        oAsnRouterDevExtInfo.strUserName = strUserName.getBytes();
        oAsnRouterDevExtInfo.strPassword = strPass.getBytes();
        
        return oAsnRouterDevExtInfo;
    }
    
    /**
     * 通过设备Resource，生成asn.1路由扩展信息
     * 
     * @param oRes
     * @return  AsnRouterExtInfo
     */
    public static AsnRouterExtInfo getAsnRouterDevExtInfo(Resource oRes)
    {
        // Same shape as the overload above, but the resource's password is converted as is,
        // without decrypting.
        AsnRouterExtInfo oAsnRouterDevExtInfo = null;
        String strUserName = "";
        char []strPass = "".toCharArray();
        
        oAsnRouterDevExtInfo = new  AsnRouterExtInfo();
        if(null != oRes.getUserName())
        {
            strUserName = oRes.getUserName(); 
        }
        if(null != oRes.getPassword())
        {
            strPass = oRes.getPassword();
        }  
        oAsnRouterDevExtInfo.iPort = BigInteger.valueOf(oRes.getPortValue());
        oAsnRouterDevExtInfo.strUserName = strUserName.getBytes();
        oAsnRouterDevExtInfo.strPassword = StringUtils.convertCharsToBytes(strPass);
        
        return oAsnRouterDevExtInfo;
    }


	/**
     * 将服务器返回的路由扩展信息列表转换为设备信息封装类列表，跳过出错的项
     * 
     * @param oAsnRouterExtInfoLst
     * @return List<RouterDevInfoObj>
     */
	public static List<RouterDevInfoObj> getRouterDevInfoLst(AsnGetRouterExtInfoLst oAsnRouterExtInfoLst) 
	{
        // Entries whose error number is not 0 are dropped without any trace, so the result can be
        // shorter than the input.
        List<RouterDevInfoObj> routerDevInfoLst = new ArrayList<RouterDevInfoObj>();
        int iDevCount = oAsnRouterExtInfoLst.size();
        RouterDevInfoObj  tmpDevInfoObj = null;
        for(int i = 0; i < iDevCount; i++){
            AsnGetRouterExtInfo oAsnRoutExtInfo = (AsnGetRouterExtInfo)oAsnRouterExtInfoLst.get(i);
            if(0 == oAsnRoutExtInfo.oErrorNo.iErrorNo.intValue()){
                // The agent chain is parsed first; the device's own fields are then set on the
                // object parseAgentInfo returns, which is built on the last hop.
                tmpDevInfoObj = parseAgentInfo(oAsnRoutExtInfo.oAsnAgentDevInfoLst);
                tmpDevInfoObj.setDevID(oAsnRoutExtInfo.iDevId.intValue());
                tmpDevInfoObj.setIProxyType(oAsnRoutExtInfo.oAsnRouterExtInfo.oAsnAgentType.value);
                if(null != oAsnRoutExtInfo.oAsnRouterExtInfo.oAsnAgentNodeType)
                {
                    tmpDevInfoObj.setIProxyNodeType(oAsnRoutExtInfo.oAsnRouterExtInfo.oAsnAgentNodeType.value);
                }
                tmpDevInfoObj.setIProtocolType(oAsnRoutExtInfo.oAsnRouterExtInfo.oAsnProtocolType.value);
                // The port is stored as the decimal text of the BigInteger, e.g. 23 becomes "23".
                tmpDevInfoObj.setPort(oAsnRoutExtInfo.oAsnRouterExtInfo.iPort.toString());
                if(null != oAsnRoutExtInfo.oAsnRouterExtInfo.strUserName)
                {
                    tmpDevInfoObj.setUserName(new String(oAsnRoutExtInfo.oAsnRouterExtInfo.strUserName));
                }
                if(null != oAsnRoutExtInfo.oAsnRouterExtInfo.strPassword)
                {
                	// Unlike the hop passwords in parseAgentInfo, the device's own passwords are
                	// stored without decrypting.
                	tmpDevInfoObj.setPassword(DCCommonUtil.convertByteArrayToChar(oAsnRoutExtInfo.oAsnRouterExtInfo.strPassword));
                }
                if(null != oAsnRoutExtInfo.oAsnRouterExtInfo.superPassword)
                {
                    tmpDevInfoObj.setSuper3Pass(DCCommonUtil.convertByteArrayToChar(oAsnRoutExtInfo.oAsnRouterExtInfo.superPassword));
                }
                if(null != oAsnRoutExtInfo.oAsnRouterExtInfo.strVPN)
                {
                    tmpDevInfoObj.setVPNName(new String(oAsnRoutExtInfo.oAsnRouterExtInfo.strVPN));
                }
                // Each kept object is marked initialized after all fields are set.
                tmpDevInfoObj.setIsFinishInitialize(true);
                routerDevInfoLst.add(tmpDevInfoObj);
            }
        }

        return routerDevInfoLst;
	}
	
	/**
     * 解析服务器端传过来的AsnAgentDevInfoLst
     * 
     * @param oAsnAgentDevInfoLst
     * @return RouterDevInfoObj
     */
    private static RouterDevInfoObj  parseAgentInfo(AsnAgentDevInfoLst oAsnAgentDevInfoLst)
    {
        // Hops are read in list order and each new object is constructed from the previous one, so
        // the last hop is built on all those before it.
        RouterDevInfoObj  preRouterDevInfo = null;
        
        if(null != oAsnAgentDevInfoLst)
        {
            int iAgentCount = oAsnAgentDevInfoLst.size();
            for(int i = 0; i < iAgentCount; i++)
            {
                AsnAgentDevInfo tmpAsnAgentInfo = (AsnAgentDevInfo)oAsnAgentDevInfoLst.get(i);
                RouterDevInfoObj  tmpDevInfoObj = new RouterDevInfoObj(preRouterDevInfo);
                
                tmpDevInfoObj.setAgentID(new String(tmpAsnAgentInfo.strAgentID));
                tmpDevInfoObj.setDevAddress(new String(tmpAsnAgentInfo.strAgentDevIp));
                tmpDevInfoObj.setDevName(new String(tmpAsnAgentInfo.strAgentDevName));
                
                tmpDevInfoObj.setIProxyType(tmpAsnAgentInfo.oAsnRouterExtInfo.oAsnAgentType.value);
                if(null != tmpAsnAgentInfo.oAsnRouterExtInfo.oAsnAgentNodeType)
                {
                    tmpDevInfoObj.setIProxyNodeType(tmpAsnAgentInfo.oAsnRouterExtInfo.oAsnAgentNodeType.value);
                }
                tmpDevInfoObj.setIProtocolType(tmpAsnAgentInfo.oAsnRouterExtInfo.oAsnProtocolType.value);
                tmpDevInfoObj.setPort(tmpAsnAgentInfo.oAsnRouterExtInfo.iPort.toString());
                if(null != tmpAsnAgentInfo.oAsnRouterExtInfo.strUserName)
                {
                    tmpDevInfoObj.setUserName(new String(tmpAsnAgentInfo.oAsnRouterExtInfo.strUserName));
                }
                if(null != tmpAsnAgentInfo.oAsnRouterExtInfo.strPassword)
                {
                    // Hop passwords arrive as bytes, are turned into chars and then decrypted
                    // before storing.
                    tmpDevInfoObj.setPassword(DCEncryptServiceUtil.decrypt(DCCommonUtil.convertByteArrayToChar(tmpAsnAgentInfo.oAsnRouterExtInfo.strPassword)));
                }
                if(null != tmpAsnAgentInfo.oAsnRouterExtInfo.superPassword)
                {
                    tmpDevInfoObj.setSuper3Pass(DCEncryptServiceUtil.decrypt(DCCommonUtil.convertByteArrayToChar(tmpAsnAgentInfo.oAsnRouterExtInfo.superPassword)));
                }
                if(null != tmpAsnAgentInfo.oAsnRouterExtInfo.strVPN)
                {
                    tmpDevInfoObj.setVPNName(new String(tmpAsnAgentInfo.oAsnRouterExtInfo.strVPN));
                }
                tmpDevInfoObj.setIsFinishInitialize(true);
                preRouterDevInfo = tmpDevInfoObj;
            }
        }
        // The number after the last dot of the last hop's agent ID is reported as the maximum
        // agent ID; e.g. "5.12" yields 12. An ID with no dot is parsed whole, and a non-numeric
        // tail throws NumberFormatException.
        if(null != preRouterDevInfo)
        {
            String strAgentID = preRouterDevInfo.getAgentID();
            int index = strAgentID.lastIndexOf(".");
            StandAloneCommonOpr.getInstance().setMaxAgentID(Integer.parseInt(strAgentID.substring(index + 1)));
        }
        // With no agents this passes null to the constructor; otherwise the returned device object
        // is built on the last hop.
        return new RouterDevInfoObj(preRouterDevInfo);
    }

}
