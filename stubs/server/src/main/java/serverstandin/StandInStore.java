// Part of the server stand-ins (see DcServerStandIn and ToolkitServerStandIn): what the client
// has added, changed or deleted, held in memory for as long as the stand-ins run, and handed back
// in the matching queries. Both stand-ins share one store, so the toolkit sees the devices that
// the DC server holds, and the DC server the boards that the toolkit adds. The device types come from devicetypes.properties beside this class:
// the types that the real server would have been set up with.
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyState;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyStateLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPropertiesForDevType;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPropertiesForDevTypeLst;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigItem;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigReq;
import com.huawei.dc.common.asndatacenter.AsnFTSInfo;
import com.huawei.dc.common.asndatacenter.AsnFTSParam;
import com.huawei.dc.common.asndatacenter.AsnIPAddressInfoList;
import com.huawei.dc.common.asndatacenter.AsnNMSService;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationResult;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfo;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnftpTypeEnum;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

final class StandInStore
{
    /** The device types, in the order of their keys in devicetypes.properties. */
    private final List<AsnDCDeviceType> m_oDeviceTypes = new ArrayList<AsnDCDeviceType>();

    /** Device id -> the device as the client described it when adding or changing it. */
    private final Map<Integer, AsnDevInfo> m_oDevices = new LinkedHashMap<Integer, AsnDevInfo>();

    private int m_iLastDeviceId = 0;

    /** Device id -> the domain that the client added the device in (AsnDomainPEnum). */
    private final Map<Integer, Integer> m_oDeviceDomains = new HashMap<Integer, Integer>();

    private final Map<Integer, AsnTaskInfo> m_oTasks = new LinkedHashMap<Integer, AsnTaskInfo>();

    private int m_iLastTaskId = 0;

    /** The login password; null until the client sets one. */
    private String m_strPassword = null;

    /** SNMP parameter template name -> template. */
    private final Map<String, AsnSNMPParaInfo> m_oSnmpTemplates = new LinkedHashMap<String, AsnSNMPParaInfo>();

    private final Map<Integer, AsnDCSetOrGetPolicyInfo> m_oPolicies =
        new LinkedHashMap<Integer, AsnDCSetOrGetPolicyInfo>();

    private int m_iLastPolicyId = 0;

    /** Software archive: one entry a file, with the device type and version it is for. */
    private final List<AsnSAMFileDeleteInfo> m_oArchiveFiles = new ArrayList<AsnSAMFileDeleteInfo>();

    /** Device id -> the backup files of the device that the server keeps, oldest first. */
    private final Map<Integer, List<AsnDCFile>> m_oBackupFiles = new LinkedHashMap<Integer, List<AsnDCFile>>();

    /** Settings that the client set, by message type, and the plain values among them by name. */
    private final Map<Class<?>, Object> m_oSettingsByType = new HashMap<Class<?>, Object>();

    private final Map<String, Object> m_oSettingsByName = new HashMap<String, Object>();

    /**
     * The FTP server's configuration: one item a FTP type, stopped at first (status 1, as the
     * client reads it), on the standard FTP port, with no user or root directory yet.
     */
    private final Map<Integer, AsnFTPConfigItem> m_oFtpConfig = new LinkedHashMap<Integer, AsnFTPConfigItem>();

    /**
     * The server's services that have started (the stand-ins themselves), in the order they
     * started, with the state that Service Management reads (AsnNMSServiceOperationResult).
     */
    private final Map<String, Integer> m_oServices = new LinkedHashMap<String, Integer>();

    /** Toolkit node id -> node that the toolkit added: its subnets and the NEs it adds itself. */
    private final Map<Integer, AsnToolkitNodeChangedInfo> m_oSubnets =
        new LinkedHashMap<Integer, AsnToolkitNodeChangedInfo>();

    private int m_iLastSubnetId = 0;

    /** NE id -> the boards that the toolkit added to the NE, by slot, as nodes of its tree. */
    private final Map<BigInteger, Map<BigInteger, AsnToolkitNodeChangedInfo>> m_oBoards =
        new HashMap<BigInteger, Map<BigInteger, AsnToolkitNodeChangedInfo>>();

    /** The operations that the server carried out for the clients, oldest first. */
    private final List<AsnDCLogInfo> m_oLogs = new ArrayList<AsnDCLogInfo>();

    private int m_iLastLogId = 0;

    StandInStore()
    {
        loadDeviceTypes();
        initFtpConfig();
        initPolicies();
    }

    private void loadDeviceTypes()
    {
        Properties oTypes = new Properties();
        InputStream oIn = StandInStore.class.getResourceAsStream("devicetypes.properties");
        if (null == oIn)
        {
            throw new IllegalStateException("devicetypes.properties is missing");
        }
        try
        {
            oTypes.load(new InputStreamReader(oIn, StandardCharsets.UTF_8));
            oIn.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("cannot read devicetypes.properties", e);
        }
        Map<Integer, String> oSorted = new TreeMap<Integer, String>();
        for (String strKey : oTypes.stringPropertyNames())
        {
            oSorted.put(Integer.valueOf(strKey.trim()), oTypes.getProperty(strKey));
        }
        for (String strType : oSorted.values())
        {
            m_oDeviceTypes.add(deviceType(strType));
        }
    }

    /**
     * @param strType type id, version id, type name, version name, domain, protocol type, series,
     *            and the sub type where there is one
     */
    private static AsnDCDeviceType deviceType(String strType)
    {
        String[] arrPart = strType.split(",");
        AsnDCDeviceType oType = new AsnDCDeviceType();
        oType.iDevTypeId = new BigInteger(arrPart[0].trim());
        oType.iDevVersionId = new BigInteger(arrPart[1].trim());
        oType.strDevTypeName = bytes(arrPart[2].trim());
        oType.strDevVersionName = bytes(arrPart[3].trim());
        oType.enDeviceDomain.value = Integer.parseInt(arrPart[4].trim());
        oType.enSnmpType.value = Integer.parseInt(arrPart[5].trim());
        oType.strDevSeries = bytes(arrPart[6].trim());
        if (7 < arrPart.length)
        {
            oType.iType = new BigInteger(arrPart[7].trim());
        }
        return ZeroFill.required(oType);
    }

    static byte[] bytes(String strText)
    {
        return strText.getBytes(StandardCharsets.UTF_8);
    }

    static String text(byte[] arrBytes)
    {
        return (null == arrBytes) ? "" : new String(arrBytes, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- device types

    synchronized List<AsnDCDeviceType> deviceTypes()
    {
        return new ArrayList<AsnDCDeviceType>(m_oDeviceTypes);
    }

    /**
     * Adds the device types of a type file in the form of devicetypes.properties; a type that is
     * known already (same type and version id) stays as it is.
     *
     * @return the number of types added
     * @throws IllegalArgumentException when the file holds no type, or a line that is not one
     */
    synchronized int importDeviceTypes(Properties oTypes)
    {
        List<AsnDCDeviceType> oRead = new ArrayList<AsnDCDeviceType>();
        try
        {
            for (String strKey : oTypes.stringPropertyNames())
            {
                Integer.parseInt(strKey.trim());
                oRead.add(deviceType(oTypes.getProperty(strKey)));
            }
        }
        catch (RuntimeException e)
        {
            throw new IllegalArgumentException("not a device type file", e);
        }
        if (oRead.isEmpty())
        {
            throw new IllegalArgumentException("no device type in the file");
        }
        int iAdded = 0;
        for (AsnDCDeviceType oType : oRead)
        {
            boolean bKnown = false;
            for (AsnDCDeviceType oKnown : m_oDeviceTypes)
            {
                bKnown |= oKnown.iDevTypeId.equals(oType.iDevTypeId) && oKnown.iDevVersionId.equals(oType.iDevVersionId);
            }
            if (!bKnown)
            {
                m_oDeviceTypes.add(oType);
                iAdded++;
            }
        }
        return iAdded;
    }

    /**
     * @return the device types that at least one device has
     */
    synchronized List<AsnDCDeviceType> deviceTypesInUse()
    {
        List<AsnDCDeviceType> oInUse = new ArrayList<AsnDCDeviceType>();
        for (AsnDCDeviceType oType : m_oDeviceTypes)
        {
            for (AsnDevInfo oDevice : m_oDevices.values())
            {
                if (oType.iDevTypeId.equals(oDevice.iDevTypeId)
                    && oType.iDevVersionId.equals(oDevice.iDevTypeVersionId))
                {
                    oInUse.add(oType);
                    break;
                }
            }
        }
        return oInUse;
    }

    /**
     * @return the domain of the device's type, or -1 when the type is not known
     */
    synchronized int domainOf(AsnDevInfo oDevice)
    {
        for (AsnDCDeviceType oType : m_oDeviceTypes)
        {
            if (oType.iDevTypeId.equals(oDevice.iDevTypeId)
                && oType.iDevVersionId.equals(oDevice.iDevTypeVersionId))
            {
                return oType.enDeviceDomain.value;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- devices

    /**
     * Adds a device under the id the client gave it, or under a new id when it gave none or one
     * that is taken. A device of type 0, or -1 (not known, as a device file without a type column
     * gives it), leaves its type to the server: it gets the first type of its domain.
     *
     * @return a copy of the device as stored, with its id
     */
    synchronized AsnDevInfo addDevice(AsnDevInfo oDevice, int iDomain)
    {
        AsnDevInfo oStored = Codec.copy(oDevice);
        int iId = (null == oStored.iDevId) ? 0 : oStored.iDevId.intValue();
        if (0 >= iId || m_oDevices.containsKey(Integer.valueOf(iId)))
        {
            iId = m_iLastDeviceId + 1;
        }
        m_iLastDeviceId = Math.max(m_iLastDeviceId, iId);
        oStored.iDevId = BigInteger.valueOf(iId);
        if (null == oStored.iDevTypeId || 0 >= oStored.iDevTypeId.signum())
        {
            for (AsnDCDeviceType oType : m_oDeviceTypes)
            {
                if (iDomain == oType.enDeviceDomain.value)
                {
                    oStored.iDevTypeId = oType.iDevTypeId;
                    oStored.iDevTypeVersionId = oType.iDevVersionId;
                    break;
                }
            }
        }
        m_oDevices.put(Integer.valueOf(iId), oStored);
        m_oDeviceDomains.put(Integer.valueOf(iId), Integer.valueOf(iDomain));
        if (!isProxyNode(oStored))
        {
            joinDefaultPolicy(oStored);
        }
        return Codec.copy(oStored);
    }

    /**
     * Replaces what the client changes of a device: its name, address, type and the optional parts
     * it sends.
     *
     * @return a copy of the device as stored now, or null when there is no device with that id
     */
    synchronized AsnDevInfo changeDevice(AsnDevInfo oChange)
    {
        if (null == oChange.iDevId)
        {
            return null;
        }
        AsnDevInfo oStored = m_oDevices.get(Integer.valueOf(oChange.iDevId.intValue()));
        if (null == oStored)
        {
            return null;
        }
        AsnDevInfo oNew = Codec.copy(oChange);
        // What the change leaves out is kept from before; the modify dialogs send type 0.
        if (null == oNew.iDevTypeId || 0 == oNew.iDevTypeId.signum())
        {
            oNew.iDevTypeId = oStored.iDevTypeId;
            oNew.iDevTypeVersionId = oStored.iDevTypeVersionId;
        }
        if (null == oNew.oAsnT2000DevInfo)
        {
            oNew.oAsnT2000DevInfo = oStored.oAsnT2000DevInfo;
        }
        // A change of the IP domain's table carries the proxy chain, and its router details as
        // they are now: none when the device has become a proxy node.
        if (null == oNew.oAsnRouterExtInfo && null == oNew.oAsnAgentDevInfoLst)
        {
            oNew.oAsnRouterExtInfo = oStored.oAsnRouterExtInfo;
        }
        if (null == oNew.oAsnSNMPParaInfo)
        {
            oNew.oAsnSNMPParaInfo = oStored.oAsnSNMPParaInfo;
        }
        if (null == oNew.enRoleType)
        {
            oNew.enRoleType = oStored.enRoleType;
        }
        m_oDevices.put(Integer.valueOf(oChange.iDevId.intValue()), oNew);
        return Codec.copy(oNew);
    }

    /**
     * @return a copy of the device removed, or null when there was none with that id
     */
    synchronized AsnDevInfo deleteDevice(int iDevId)
    {
        AsnDevInfo oRemoved = m_oDevices.remove(Integer.valueOf(iDevId));
        // A device that is gone belongs to no policy any more.
        leavePolicies(BigInteger.valueOf(iDevId));
        return (null == oRemoved) ? null : Codec.copy(oRemoved);
    }

    /**
     * @param arrIds the ids wanted; null, empty, or holding a negative id for all devices
     * @return copies of the devices, in the order they were added
     */
    synchronized List<AsnDevInfo> devices(List<Integer> oIds)
    {
        boolean bAll = (null == oIds) || oIds.isEmpty();
        if (!bAll)
        {
            for (Integer oId : oIds)
            {
                bAll |= oId.intValue() < 0;
            }
        }
        List<AsnDevInfo> oDevices = new ArrayList<AsnDevInfo>();
        for (Map.Entry<Integer, AsnDevInfo> oEntry : m_oDevices.entrySet())
        {
            if (bAll || oIds.contains(oEntry.getKey()))
            {
                oDevices.add(Codec.copy(oEntry.getValue()));
            }
        }
        return oDevices;
    }

    /**
     * @param iLoginDomain the domain that a client logged in to (AsnDomainPEnum); 0 (all) or less
     *            for every device
     * @return copies of the devices that were added in that domain, in the order they were added;
     *         the proxy nodes are not among them
     */
    synchronized List<AsnDevInfo> devicesOfDomain(int iLoginDomain)
    {
        List<AsnDevInfo> oDevices = new ArrayList<AsnDevInfo>();
        for (AsnDevInfo oDevice : devices(null))
        {
            if (!isProxyNode(oDevice) && (0 >= iLoginDomain
                || Integer.valueOf(iLoginDomain).equals(m_oDeviceDomains.get(Integer.valueOf(oDevice.iDevId.intValue())))))
            {
                oDevices.add(oDevice);
            }
        }
        return oDevices;
    }

    /**
     * @return true when the record is a proxy node of the IP domain: the client sends one with no
     *         router details of its own and its proxy chain starting with itself
     */
    static boolean isProxyNode(AsnDevInfo oDevice)
    {
        return null == oDevice.oAsnRouterExtInfo && null != oDevice.oAsnAgentDevInfoLst
            && !oDevice.oAsnAgentDevInfoLst.isEmpty();
    }

    synchronized List<Integer> deviceIds()
    {
        return new ArrayList<Integer>(m_oDevices.keySet());
    }

    /**
     * @return the device in the form of the device lists
     */
    static AsnDCDeviceInfo listForm(AsnDevInfo oDevice)
    {
        AsnDCDeviceInfo oInfo = new AsnDCDeviceInfo();
        oInfo.iDevId = oDevice.iDevId;
        oInfo.strDevName = oDevice.strDevName;
        oInfo.strDevIPAddress = oDevice.strDevIp;
        oInfo.iDevTypeId = oDevice.iDevTypeId;
        oInfo.iDevTypeVersionId = oDevice.iDevTypeVersionId;
        if (null != oDevice.enRoleType)
        {
            oInfo.enRoleType.value = oDevice.enRoleType.value;
        }
        if (null != oDevice.oAsnT2000DevInfo)
        {
            oInfo.iNeID = oDevice.oAsnT2000DevInfo.iNeID;
            oInfo.strNeTId = oDevice.oAsnT2000DevInfo.strNETid;
        }
        if (null != oDevice.enDevProtocol)
        {
            oInfo.iProtocol = BigInteger.valueOf(oDevice.enDevProtocol.value);
        }
        oInfo.strDevVersion = oDevice.strDevVersion;
        // No operation has run on the device here: its last error is none (0), its state success.
        oInfo.oErrorInfo = ZeroFill.required(new AsnDCErrorCodeInfo());
        return ZeroFill.required(oInfo);
    }

    // ---------------------------------------------------------------- login

    synchronized boolean isPasswordSet()
    {
        return null != m_strPassword;
    }

    synchronized boolean isPassword(String strPassword)
    {
        return null != m_strPassword && m_strPassword.equals(strPassword);
    }

    /**
     * Sets the password: the first time with an empty old password, after that only with the
     * current one.
     *
     * @return true when the password was set
     */
    synchronized boolean changePassword(String strOld, String strNew)
    {
        if (null == m_strPassword ? !strOld.isEmpty() : !m_strPassword.equals(strOld))
        {
            return false;
        }
        m_strPassword = strNew;
        return true;
    }

    // ---------------------------------------------------------------- tasks

    /**
     * Stores the task. A task whose id is already stored is replaced; any other gets a new id.
     *
     * @return a copy of the task as stored
     */
    synchronized AsnTaskInfo putTask(AsnTaskInfo oTask)
    {
        AsnTaskInfo oStored = Codec.copy(oTask);
        BigInteger oId = oStored.oTaskCommonInfo.iTaskId;
        if (null == oId || !m_oTasks.containsKey(Integer.valueOf(oId.intValue())))
        {
            oStored.oTaskCommonInfo.iTaskId = BigInteger.valueOf(++m_iLastTaskId);
        }
        m_oTasks.put(Integer.valueOf(oStored.oTaskCommonInfo.iTaskId.intValue()), oStored);
        return Codec.copy(oStored);
    }

    /**
     * Takes the devices out of the task: every resource of the task on one of them.
     *
     * @return true when the task is stored
     */
    synchronized boolean removeTaskDevices(int iTaskId, List<Integer> oDeviceIds)
    {
        AsnTaskInfo oTask = m_oTasks.get(Integer.valueOf(iTaskId));
        if (null == oTask)
        {
            return false;
        }
        if (null != oTask.oTaskResourceLst)
        {
            for (Iterator<?> it = oTask.oTaskResourceLst.iterator(); it.hasNext();)
            {
                BigInteger oDevice = ((AsnTaskResource) it.next()).iDeviceId;
                if (null != oDevice && oDeviceIds.contains(Integer.valueOf(oDevice.intValue())))
                {
                    it.remove();
                }
            }
        }
        return true;
    }

    synchronized boolean deleteTask(int iTaskId)
    {
        return null != m_oTasks.remove(Integer.valueOf(iTaskId));
    }

    synchronized boolean hasTaskNamed(byte[] arrName)
    {
        for (AsnTaskInfo oTask : m_oTasks.values())
        {
            if (Arrays.equals(arrName, oTask.oTaskCommonInfo.strTaskName))
            {
                return true;
            }
        }
        return false;
    }

    synchronized List<AsnTaskInfo> tasks()
    {
        List<AsnTaskInfo> oTasks = new ArrayList<AsnTaskInfo>();
        for (AsnTaskInfo oTask : m_oTasks.values())
        {
            oTasks.add(Codec.copy(oTask));
        }
        return oTasks;
    }

    // ---------------------------------------------------------------- SNMP templates

    synchronized void putSnmpTemplate(AsnSNMPParaInfo oTemplate)
    {
        m_oSnmpTemplates.put(text(oTemplate.strTemplate), Codec.copy(oTemplate));
    }

    synchronized boolean deleteSnmpTemplate(byte[] arrName)
    {
        return null != m_oSnmpTemplates.remove(text(arrName));
    }

    synchronized List<AsnSNMPParaInfo> snmpTemplates()
    {
        List<AsnSNMPParaInfo> oTemplates = new ArrayList<AsnSNMPParaInfo>();
        for (AsnSNMPParaInfo oTemplate : m_oSnmpTemplates.values())
        {
            oTemplates.add(Codec.copy(oTemplate));
        }
        return oTemplates;
    }

    // ---------------------------------------------------------------- policies

    /**
     * The two policies that the server always holds: the default policy (0), and the static
     * policy (-1) whose policy properties of each device type a new policy takes. Both start with
     * no device, no time and zero properties.
     */
    private void initPolicies()
    {
        for (int iId = -1; iId <= 0; iId++)
        {
            AsnDCSetOrGetPolicyInfo oPolicy = new AsnDCSetOrGetPolicyInfo();
            oPolicy.oAsnDCPolicyInfo = ZeroFill.required(new AsnDCPolicyInfo());
            oPolicy.oAsnDCPolicyInfo.iPolicyID = BigInteger.valueOf(iId);
            oPolicy.oAsnDCPolicyInfo.oAsnDCPolicyPropertiesForDevTypeLst = new AsnDCPolicyPropertiesForDevTypeLst();
            List<BigInteger> oTypeIds = new ArrayList<BigInteger>();
            for (AsnDCDeviceType oType : m_oDeviceTypes)
            {
                if (!oTypeIds.contains(oType.iDevTypeId))
                {
                    oTypeIds.add(oType.iDevTypeId);
                    AsnDCPolicyPropertiesForDevType oProperties = ZeroFill.required(new AsnDCPolicyPropertiesForDevType());
                    oProperties.iDevTypeID = oType.iDevTypeId;
                    oProperties.strDevTypeName = oType.strDevTypeName;
                    oPolicy.oAsnDCPolicyInfo.oAsnDCPolicyPropertiesForDevTypeLst.add(oProperties);
                }
            }
            m_oPolicies.put(Integer.valueOf(iId), oPolicy);
        }
    }

    /**
     * A new device joins the default policy (0), as the client takes it.
     */
    private void joinDefaultPolicy(AsnDevInfo oDevice)
    {
        AsnDCDevicePolicyState oState = new AsnDCDevicePolicyState();
        oState.iDevID = oDevice.iDevId;
        oState.strDevName = oDevice.strDevName;
        oState.strDevIPAddress = oDevice.strDevIp;
        oState.iDevTypeId = oDevice.iDevTypeId;
        oState.iDevTypeVersionId = oDevice.iDevTypeVersionId;
        for (AsnDCDeviceType oType : m_oDeviceTypes)
        {
            if (oType.iDevTypeId.equals(oDevice.iDevTypeId))
            {
                oState.strDevTypeName = oType.strDevTypeName;
            }
        }
        devicesOf(m_oPolicies.get(Integer.valueOf(0))).add(ZeroFill.required(oState));
    }

    /**
     * Stores the policy; a new one (its id -1, the static policy's) or one whose id is not stored
     * yet gets a new id. Its devices leave every other policy.
     *
     * @return a copy of the policy as stored
     */
    synchronized AsnDCSetOrGetPolicyInfo putPolicy(AsnDCSetOrGetPolicyInfo oPolicy)
    {
        AsnDCSetOrGetPolicyInfo oStored = Codec.copy(oPolicy);
        BigInteger oId = oStored.oAsnDCPolicyInfo.iPolicyID;
        if (null == oId || 0 > oId.signum() || !m_oPolicies.containsKey(Integer.valueOf(oId.intValue())))
        {
            oStored.oAsnDCPolicyInfo.iPolicyID = BigInteger.valueOf(++m_iLastPolicyId);
        }
        for (Object oItem : devicesOf(oStored))
        {
            leavePolicies(((AsnDCDevicePolicyState) oItem).iDevID);
        }
        m_oPolicies.put(Integer.valueOf(oStored.oAsnDCPolicyInfo.iPolicyID.intValue()), oStored);
        return Codec.copy(oStored);
    }

    /**
     * Moves the devices into the policy: they leave every other policy and join this one.
     *
     * @return a copy of the policy as stored now, or null when there is no policy with that id
     */
    synchronized AsnDCSetOrGetPolicyInfo movePolicyDevices(int iPolicyId, AsnDCDevicePolicyStateLst oDevices)
    {
        AsnDCSetOrGetPolicyInfo oTarget = m_oPolicies.get(Integer.valueOf(iPolicyId));
        if (null == oTarget)
        {
            return null;
        }
        for (Object oItem : oDevices)
        {
            leavePolicies(((AsnDCDevicePolicyState) oItem).iDevID);
            devicesOf(oTarget).add(Codec.copy((AsnDCDevicePolicyState) oItem));
        }
        return Codec.copy(oTarget);
    }

    /**
     * Keeps the policy states of the devices, in whichever policy holds each of them.
     */
    synchronized void setDevicePolicyStates(AsnDCDevicePolicyStateLst oStates)
    {
        for (Object oItem : oStates)
        {
            AsnDCDevicePolicyState oState = (AsnDCDevicePolicyState) oItem;
            for (AsnDCSetOrGetPolicyInfo oPolicy : m_oPolicies.values())
            {
                if (removePolicyDevice(oPolicy, oState.iDevID))
                {
                    oPolicy.iDevicePolicyStateLst.add(Codec.copy(oState));
                }
            }
        }
    }

    /** The device leaves every policy that holds it. */
    private void leavePolicies(BigInteger oDevId)
    {
        for (AsnDCSetOrGetPolicyInfo oPolicy : m_oPolicies.values())
        {
            removePolicyDevice(oPolicy, oDevId);
        }
    }

    /** The policy's list of devices, a new empty one where it had none. */
    private static AsnDCDevicePolicyStateLst devicesOf(AsnDCSetOrGetPolicyInfo oPolicy)
    {
        if (null == oPolicy.iDevicePolicyStateLst)
        {
            oPolicy.iDevicePolicyStateLst = new AsnDCDevicePolicyStateLst();
        }
        return oPolicy.iDevicePolicyStateLst;
    }

    private static boolean removePolicyDevice(AsnDCSetOrGetPolicyInfo oPolicy, BigInteger oDevId)
    {
        boolean bRemoved = false;
        if (null != oPolicy.iDevicePolicyStateLst)
        {
            for (Iterator<?> it = oPolicy.iDevicePolicyStateLst.iterator(); it.hasNext();)
            {
                if (((AsnDCDevicePolicyState) it.next()).iDevID.equals(oDevId))
                {
                    it.remove();
                    bRemoved = true;
                }
            }
        }
        return bRemoved;
    }

    /**
     * Deletes the policy; its devices go back to the default policy (0).
     */
    synchronized boolean deletePolicy(int iPolicyId)
    {
        AsnDCSetOrGetPolicyInfo oDeleted = m_oPolicies.remove(Integer.valueOf(iPolicyId));
        AsnDCSetOrGetPolicyInfo oDefault = m_oPolicies.get(Integer.valueOf(0));
        if (null != oDeleted && null != oDeleted.iDevicePolicyStateLst && null != oDefault)
        {
            devicesOf(oDefault).addAll(oDeleted.iDevicePolicyStateLst);
        }
        return null != oDeleted;
    }

    synchronized List<AsnDCSetOrGetPolicyInfo> policies()
    {
        List<AsnDCSetOrGetPolicyInfo> oPolicies = new ArrayList<AsnDCSetOrGetPolicyInfo>();
        for (AsnDCSetOrGetPolicyInfo oPolicy : m_oPolicies.values())
        {
            oPolicies.add(Codec.copy(oPolicy));
        }
        return oPolicies;
    }

    // ---------------------------------------------------------------- software archive

    /**
     * Adds the file for the device type and version, in place of one of the same name there.
     */
    synchronized void putArchiveFile(BigInteger oTypeId, BigInteger oVersionId, AsnSAMFileInfo oFile)
    {
        removeArchiveFile(oTypeId, oVersionId, oFile.strFileName);
        AsnSAMFileDeleteInfo oEntry = new AsnSAMFileDeleteInfo();
        oEntry.iDevTypeId = oTypeId;
        oEntry.iDevTypeVersionId = oVersionId;
        oEntry.oFileInfo = oFile;
        m_oArchiveFiles.add(oEntry);
    }

    synchronized boolean removeArchiveFile(BigInteger oTypeId, BigInteger oVersionId, byte[] arrName)
    {
        for (Iterator<AsnSAMFileDeleteInfo> it = m_oArchiveFiles.iterator(); it.hasNext();)
        {
            AsnSAMFileDeleteInfo oEntry = it.next();
            if (oEntry.iDevTypeId.equals(oTypeId) && oEntry.iDevTypeVersionId.equals(oVersionId)
                && Arrays.equals(oEntry.oFileInfo.strFileName, arrName))
            {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the file of that name for the device type and version: its version, description and
     * the other details that the change carries; what it has been broken into stays.
     *
     * @return a copy of the file as stored now, or null when the archive holds no such file
     */
    synchronized AsnSAMFileInfo modifyArchiveFile(BigInteger oTypeId, BigInteger oVersionId, AsnSAMFileInfo oChange)
    {
        for (AsnSAMFileDeleteInfo oEntry : m_oArchiveFiles)
        {
            if (oEntry.iDevTypeId.equals(oTypeId) && oEntry.iDevTypeVersionId.equals(oVersionId)
                && Arrays.equals(oEntry.oFileInfo.strFileName, oChange.strFileName))
            {
                AsnSAMFileInfo oNew = Codec.copy(oChange);
                if (null == oNew.oBreakPacketResult)
                {
                    oNew.oBreakPacketResult = oEntry.oFileInfo.oBreakPacketResult;
                }
                oEntry.oFileInfo = oNew;
                return Codec.copy(oNew);
            }
        }
        return null;
    }

    /**
     * Keeps the break packet result of the file for the device type and version, when the archive
     * holds a file of that name there.
     */
    synchronized void setBreakPacketResult(BigInteger oTypeId, BigInteger oVersionId, AsnSAMFileInfo oFile)
    {
        for (AsnSAMFileDeleteInfo oEntry : m_oArchiveFiles)
        {
            if (oEntry.iDevTypeId.equals(oTypeId) && oEntry.iDevTypeVersionId.equals(oVersionId)
                && Arrays.equals(oEntry.oFileInfo.strFileName, oFile.strFileName))
            {
                oEntry.oFileInfo.oBreakPacketResult = Codec.copy(oFile.oBreakPacketResult);
            }
        }
    }

    synchronized List<AsnSAMFileDeleteInfo> archiveFiles()
    {
        return new ArrayList<AsnSAMFileDeleteInfo>(m_oArchiveFiles);
    }

    // ---------------------------------------------------------------- backup files

    /**
     * Keeps the backup file of the device, in place of one of the same name.
     */
    synchronized void putBackupFile(int iDevId, AsnDCFile oFile)
    {
        removeBackupFile(iDevId, oFile.strTimeOrFileName);
        List<AsnDCFile> oFiles = m_oBackupFiles.get(Integer.valueOf(iDevId));
        if (null == oFiles)
        {
            oFiles = new ArrayList<AsnDCFile>();
            m_oBackupFiles.put(Integer.valueOf(iDevId), oFiles);
        }
        oFiles.add(Codec.copy(oFile));
    }

    /**
     * @return true when the device had a backup file of that name
     */
    synchronized boolean removeBackupFile(int iDevId, byte[] arrName)
    {
        List<AsnDCFile> oFiles = m_oBackupFiles.get(Integer.valueOf(iDevId));
        if (null != oFiles)
        {
            for (Iterator<AsnDCFile> it = oFiles.iterator(); it.hasNext();)
            {
                if (Arrays.equals(it.next().strTimeOrFileName, arrName))
                {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return copies of the backup files of the device, oldest first; but for those made in the
     *         server's directory that are gone from it (the client deletes the fresh backup of a
     *         Compare with Device File)
     */
    synchronized List<AsnDCFile> backupFiles(int iDevId)
    {
        List<AsnDCFile> oCopies = new ArrayList<AsnDCFile>();
        List<AsnDCFile> oFiles = m_oBackupFiles.get(Integer.valueOf(iDevId));
        if (null != oFiles)
        {
            for (AsnDCFile oFile : oFiles)
            {
                File oOnDisk = new File(text(oFile.strTimeOrFileName));
                if (!oOnDisk.isAbsolute() || oOnDisk.exists())
                {
                    oCopies.add(Codec.copy(oFile));
                }
            }
        }
        return oCopies;
    }

    // ---------------------------------------------------------------- files

    /**
     * @return the directory on the server where it keeps its files and from which its file service
     *         hands them out, as the client named it in the file transfer settings (System
     *         Settings > File Transfer, the FTP root), or null before it named one
     */
    synchronized File fileRoot()
    {
        AsnFTSInfo oSettings = fileTransferSettings();
        String strRoot = (null == oSettings) ? "" : text(oSettings.strServerFTPRoot);
        return strRoot.isEmpty() ? null : new File(strRoot);
    }

    /**
     * @return the folder under the server's directory where the software archive keeps its files,
     *         where the program looks for them (DCConstants.SAM_PATH_NOWIN, dc/load), or null
     *         before the client named the directory
     */
    synchronized File archiveFolder()
    {
        File oRoot = fileRoot();
        return (null == oRoot) ? null : new File(new File(oRoot, "dc"), "load");
    }

    /**
     * @return the file transfer settings that the client set last (the server's FTP root, the FTP
     *         and SFTP accounts), or null before it set any
     */
    synchronized AsnFTSInfo fileTransferSettings()
    {
        return (AsnFTSInfo) m_oSettingsByType.get(AsnFTSInfo.class);
    }

    /**
     * The account of a protocol that new file transfer settings leave out (FTP Setting's Start
     * sends the FTP account alone) stays as it was kept.
     */
    private void keepUnsentAccounts(AsnFTSInfo oSettings)
    {
        AsnFTSInfo oKept = fileTransferSettings();
        if (null == oKept)
        {
            return;
        }
        for (Object oKeptItem : oKept.oFTSParamList)
        {
            boolean bSent = false;
            for (Object oItem : oSettings.oFTSParamList)
            {
                bSent |= ((AsnFTSParam) oItem).enProtocolType.value == ((AsnFTSParam) oKeptItem).enProtocolType.value;
            }
            if (!bSent)
            {
                oSettings.oFTSParamList.add(oKeptItem);
            }
        }
    }

    /**
     * @return true once the client has set the server's addresses (System Settings > IP Settings),
     *         the settings without which the system is not configured
     */
    synchronized boolean systemConfigured()
    {
        return m_oSettingsByType.containsKey(AsnIPAddressInfoList.class);
    }

    // ---------------------------------------------------------------- settings

    /**
     * Keeps each value of a settings request: its messages by their type, its other values by
     * field name.
     */
    synchronized void putSettings(Object oRequest)
    {
        for (java.lang.reflect.Field oField : ZeroFill.fields(oRequest.getClass()))
        {
            try
            {
                Object oValue = oField.get(oRequest);
                if (oValue instanceof net.commustru.fstru.FStruct)
                {
                    if (oValue instanceof AsnFTSInfo)
                    {
                        keepUnsentAccounts((AsnFTSInfo) oValue);
                    }
                    m_oSettingsByType.put(oValue.getClass(), oValue);
                    if (!(oValue instanceof java.util.Vector))
                    {
                        // The lists and messages that a setting holds are read back on their own.
                        for (java.lang.reflect.Field oInner : ZeroFill.fields(oValue.getClass()))
                        {
                            Object oInnerValue = oInner.get(oValue);
                            if (oInnerValue instanceof net.commustru.fstru.FStruct)
                            {
                                m_oSettingsByType.put(oInnerValue.getClass(), oInnerValue);
                            }
                        }
                    }
                }
                else if (null != oValue)
                {
                    m_oSettingsByName.put(oField.getName(), oValue);
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Keeps one plain value of the settings under its field name.
     */
    synchronized void putSetting(String strName, Object oValue)
    {
        m_oSettingsByName.put(strName, oValue);
    }

    /**
     * Puts the settings kept into the reply's fields of the same type (or, for plain values, the
     * same name), in the reply and in the messages inside it.
     */
    synchronized void applySettings(Object oReply)
    {
        if (null == oReply || oReply instanceof java.util.Vector)
        {
            return;
        }
        for (java.lang.reflect.Field oField : ZeroFill.fields(oReply.getClass()))
        {
            try
            {
                Object oKept = m_oSettingsByType.get(oField.getType());
                if (null == oKept && !net.commustru.fstru.FStruct.class.isAssignableFrom(oField.getType()))
                {
                    oKept = m_oSettingsByName.get(oField.getName());
                    if (null != oKept && !oField.getType().isInstance(oKept))
                    {
                        oKept = null;
                    }
                }
                if (null != oKept)
                {
                    oField.set(oReply, oKept);
                }
                else if (net.commustru.fstru.FStruct.class.isAssignableFrom(oField.getType())
                    && !oField.getType().getSimpleName().contains("ErrorCodeInfo"))
                {
                    applySettings(oField.get(oReply));
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- FTP server

    private void initFtpConfig()
    {
        AsnFTPConfigItem oItem = ZeroFill.all(new AsnFTPConfigItem());
        oItem.eFtptype.value = AsnftpTypeEnum.FTP;
        oItem.iPort = BigInteger.valueOf(21);
        oItem.eStatus.value = AsnStatusEnum.INPROGRESS;
        m_oFtpConfig.put(Integer.valueOf(oItem.eFtptype.value), oItem);
    }

    /**
     * Keeps the FTP configuration that the client starts or stops the server with.
     */
    synchronized void putFtpConfig(AsnFTPConfigReq oConfig, int iStatus)
    {
        AsnFTPConfigItem oItem = ZeroFill.all(new AsnFTPConfigItem());
        oItem.eFtptype.value = oConfig.eFtptype.value;
        oItem.strUserName = oConfig.strUserName;
        oItem.strPassword = oConfig.strPassword;
        oItem.strPath = oConfig.strPath;
        oItem.iPort = oConfig.iPort;
        oItem.eStatus.value = iStatus;
        m_oFtpConfig.put(Integer.valueOf(oItem.eFtptype.value), ZeroFill.all(oItem));
    }

    synchronized List<AsnFTPConfigItem> ftpConfig()
    {
        List<AsnFTPConfigItem> oItems = new ArrayList<AsnFTPConfigItem>();
        for (AsnFTPConfigItem oItem : m_oFtpConfig.values())
        {
            oItems.add(Codec.copy(oItem));
        }
        return oItems;
    }

    /**
     * The FTP account of the file transfer settings is the account of the FTP server: its user
     * name and password, where the settings give one.
     */
    synchronized void putFtpAccount(AsnFTSInfo oSettings)
    {
        AsnFTPConfigItem oItem = m_oFtpConfig.get(Integer.valueOf(AsnftpTypeEnum.FTP));
        for (Object oParameter : oSettings.oFTSParamList)
        {
            AsnFTSParam oAccount = (AsnFTSParam) oParameter;
            if (AsnProtocolEnum.FTP == oAccount.enProtocolType.value && null != oItem
                && 0 < text(oAccount.strPassword).length())
            {
                oItem.strUserName = oAccount.strUserName;
                oItem.strPassword = oAccount.strPassword;
            }
        }
    }

    /**
     * Sets the new password of the FTP server of that type when the old one is its password now,
     * both compared as plain text (the client sends them encrypted).
     *
     * @return true when the password was changed
     */
    synchronized boolean changeFtpPassword(int iType, byte[] arrOld, byte[] arrNew)
    {
        AsnFTPConfigItem oItem = m_oFtpConfig.get(Integer.valueOf(iType));
        if (null == oItem || !plain(oItem.strPassword).equals(plain(arrOld)))
        {
            return false;
        }
        oItem.strPassword = arrNew;
        return true;
    }

    private static String plain(byte[] arrPassword)
    {
        return String.valueOf(DCEncryptServiceUtil.decrypt(text(arrPassword).toCharArray()));
    }

    // ---------------------------------------------------------------- services

    /**
     * Keeps a service of the server that has started, as running.
     */
    synchronized void addService(String strName)
    {
        m_oServices.put(strName, Integer.valueOf(AsnNMSServiceOperationResult.STARTED));
    }

    /**
     * Keeps the state that a stop or start of the services asks for: the request names no service,
     * so it holds for each.
     */
    synchronized void setServicesState(int iState)
    {
        for (Map.Entry<String, Integer> oEntry : m_oServices.entrySet())
        {
            oEntry.setValue(Integer.valueOf(iState));
        }
    }

    /**
     * @return the services, numbered in the order they started, with their state
     */
    synchronized List<AsnNMSService> services()
    {
        List<AsnNMSService> oServices = new ArrayList<AsnNMSService>();
        for (Map.Entry<String, Integer> oEntry : m_oServices.entrySet())
        {
            AsnNMSService oService = new AsnNMSService();
            oService.iServiceID = BigInteger.valueOf(oServices.size());
            oService.strServiceName = bytes(oEntry.getKey());
            oService.iErrCode = BigInteger.ZERO;
            oService.enNMSServiceOperationResult.value = oEntry.getValue().intValue();
            oServices.add(oService);
        }
        return oServices;
    }

    // ---------------------------------------------------------------- operation log

    /**
     * Keeps the record of an operation that the server carried out, under a new id.
     */
    synchronized void addLog(AsnDCLogInfo oLog)
    {
        AsnDCLogInfo oStored = Codec.copy(oLog);
        oStored.iId = BigInteger.valueOf(++m_iLastLogId);
        m_oLogs.add(oStored);
    }

    /**
     * @return copies of the operation records, oldest first
     */
    synchronized List<AsnDCLogInfo> logs()
    {
        List<AsnDCLogInfo> oLogs = new ArrayList<AsnDCLogInfo>();
        for (AsnDCLogInfo oLog : m_oLogs)
        {
            oLogs.add(Codec.copy(oLog));
        }
        return oLogs;
    }

    synchronized void deleteLogs(List<BigInteger> oIds)
    {
        for (Iterator<AsnDCLogInfo> it = m_oLogs.iterator(); it.hasNext();)
        {
            if (oIds.contains(it.next().iId))
            {
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------- toolkit subnets

    /**
     * Stores the subnet; one whose id is not stored yet (a new one has -1) gets a new id.
     */
    synchronized AsnToolkitNodeChangedInfo putSubnet(AsnToolkitNodeChangedInfo oSubnet)
    {
        BigInteger oId = oSubnet.nodeID;
        if (null == oId || !m_oSubnets.containsKey(Integer.valueOf(oId.intValue())))
        {
            oSubnet.nodeID = BigInteger.valueOf(++m_iLastSubnetId);
        }
        m_oSubnets.put(Integer.valueOf(oSubnet.nodeID.intValue()), oSubnet);
        return oSubnet;
    }

    /**
     * Stores an NE that the toolkit adds, under the NE id it gives.
     */
    synchronized void putToolkitNe(AsnToolkitNodeChangedInfo oNe)
    {
        m_oSubnets.put(Integer.valueOf(oNe.nodeID.intValue()), oNe);
    }

    synchronized boolean deleteSubnet(int iSubnetId)
    {
        return null != m_oSubnets.remove(Integer.valueOf(iSubnetId));
    }

    synchronized List<AsnToolkitNodeChangedInfo> subnets()
    {
        return new ArrayList<AsnToolkitNodeChangedInfo>(m_oSubnets.values());
    }

    /** Stores the board under its NE, in place of one in the same slot. */
    synchronized void putBoard(BigInteger oNe, AsnToolkitNodeChangedInfo oBoard)
    {
        if (!m_oBoards.containsKey(oNe))
        {
            m_oBoards.put(oNe, new TreeMap<BigInteger, AsnToolkitNodeChangedInfo>());
        }
        m_oBoards.get(oNe).put(oBoard.nodeID, oBoard);
    }

    synchronized void deleteBoard(BigInteger oNe, BigInteger oSlot)
    {
        Map<BigInteger, AsnToolkitNodeChangedInfo> oSlots = m_oBoards.get(oNe);
        if (null != oSlots)
        {
            oSlots.remove(oSlot);
        }
    }

    /**
     * @return the boards of the NE, by slot
     */
    synchronized List<AsnToolkitNodeChangedInfo> boards(BigInteger oNe)
    {
        Map<BigInteger, AsnToolkitNodeChangedInfo> oSlots = m_oBoards.get(oNe);
        return (null == oSlots) ? new ArrayList<AsnToolkitNodeChangedInfo>()
            : new ArrayList<AsnToolkitNodeChangedInfo>(oSlots.values());
    }
}
