/*
 * Turns device-management calls into request structures and sends each one as a blocking message
 * through the shared communication manager, then turns the reply into domain objects or a
 * DCException. Most exchanges check twice: a nonzero send result throws with the SEND_FAIL text,
 * and then the error number carried in the reply is checked. Methods that register the
 * asynchronous controller as a listener for their command remove it only when the send or the
 * reply fails, so on success it stays registered. A shared cancel request records the request ID
 * of the latest long operation so the stop methods can target it. A per-instance monitor, together
 * with a static flag, lets getT2000Devices wait for a notification delivered through
 * nodifyGetT2kDevObj.
 */
package com.huawei.dc.standalone.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnAddDevReq;
import com.huawei.dc.common.asndatacenter.AsnChangeGatewayIPReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDCT2000DeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDelSNMPReqList;
import com.huawei.dc.common.asndatacenter.AsnDelSNMPRsp;
import com.huawei.dc.common.asndatacenter.AsnDevAddReq;
import com.huawei.dc.common.asndatacenter.AsnDevDelReq;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnDeviceInfoReq;
import com.huawei.dc.common.asndatacenter.AsnGatewayDevInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfo;
import com.huawei.dc.common.asndatacenter.AsnGatewayTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnGetDevSnmpParaRsp;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfoReq;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnProtocolTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnRoleTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnSNMPEnum;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfoListRsp;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaSetReq;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaValue;
import com.huawei.dc.common.asndatacenter.AsnSearchNGDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnSnmpGetParaInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfo;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfoLst;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.snmpparams.model.SNMPParaResultInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.commustru.fstru.FStruct;

/**
 * Provides service for synchronous message sending and receiving.
 *
 */
public class StandAloneSyncCtrller implements IDCStandAloneSyncCtrller,
                                              IDCObjectDeallocator
{
    /**
     * Lazily created singleton; getInstance is synchronized on the class so only one instance is
     * built at a time, and setToNULL clears it so the next getInstance builds a new one.
     */
    private static IDCStandAloneSyncCtrller m_oSyncCtrllerInstance = null;

    /**
     * single machine switch.
     */
    public static final int SWITCH1 = 1;
    /**
     * router.
     */
    public static final int ROUTER = 2;
    /**
     * bms.
     */
    public static final int BMS = 3;
    /**
     * T2000.
     */
    public static final int T2000 = 4;
    protected static final FStruct AsnAddDevReq = null;
    private BaseCommManager m_oCommManager;
    private ErrorCodeReader m_oErrorCodeReader;
    private ResourceManager m_oResourceManager;
    private IDCStandAloneAsyncCtrller m_oAsyncController;
    /**
     * Static, so it is shared across instances even though the monitor it pairs with is per
     * instance; nodifyGetT2kDevObj sets it and getT2000Devices reads it to skip the wait when the
     * notification came first.
     */
    private static boolean bNotifyAlerady = false;
    /**
     * Read and written only through the synchronized isLocked and setLocked; set to true around
     * the SyncCommand calls in modifyT2000Device and the T2000 addDevice.
     */
    private boolean m_bIsLocked = false;
    /**
     * Zero-length array used only as a monitor for wait and notifyAll between getT2000Devices and
     * nodifyGetT2kDevObj.
     */
    protected byte[] m_oGetT2kDevSyncObj = new byte[0];

    /**
     * Holds the request ID of the most recent cancellable operation. stopImportDevices and
     * stopOperationForSNMP send this object, and cleanAsnCancelOpReq resets its ID to null. Both
     * deleteDevices overloads and cancelSearchOperation build their own local requests and leave
     * it unchanged.
     */
    private AsnDCSyncCancelReq asnCancelOpReq = new AsnDCSyncCancelReq();

    /**
     * Constructor.
     */
    private StandAloneSyncCtrller()
    {
        // The collaborators are fetched once from their singletons; m_oCommManager is the channel
        // that every method below sends through.
        m_oCommManager = DCFrameWorkUtil.getCommManager();
        m_oErrorCodeReader = ErrorCodeReader.getInstance();
        m_oResourceManager = ResourceManager.getInstance();
        // The later cast requires the asynchronous controller to be a StandAloneAsyncCtrller. Its
        // listener for DC_ADD_DEVICE is registered once per instance and is not removed here,
        // unlike the per-call listeners of the other commands.
        m_oAsyncController = StandAloneAsyncCtrller.getInstance();

        // Add message listener to receive ASN encoded message.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_ADD_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
    }

    /**
     * Get singleton instance
     * @return StandAloneSyncCtrller
     */
    public static synchronized IDCStandAloneSyncCtrller getInstance()
    {
        // The class-level lock of this synchronized method keeps two threads from each building an
        // instance.
        if (null == m_oSyncCtrllerInstance)
        {
            // Runs only when the instance is created, and clears the shared flag that
            // getT2000Devices waits on.
            bNotifyAlerady = false;
            // The new instance is registered with DCObjectDestructor through the
            // IDCObjectDeallocator interface it implements.
            m_oSyncCtrllerInstance = new StandAloneSyncCtrller();
            DCObjectDestructor.getInstance().addObjectForDestructor(
                                    (StandAloneSyncCtrller)m_oSyncCtrllerInstance);
        }
        return m_oSyncCtrllerInstance;
    }

    @Override
    public void setToNULL()
    {
        // Only the static instance and the comm manager are cleared. Any later call on this object
        // that sends a message meets a null m_oCommManager, while getInstance builds a new
        // instance instead.
        m_oSyncCtrllerInstance = null;
        m_oCommManager = null;
    }

    /**
     * Get Snmp parameters
     * @return List<SnmpParaInfo>
     * @throws DCException
     */
    @Override
    public List<SnmpParaInfo> getSnmpParaInfo() throws DCException
    {
        /* Response objects */
        AsnSnmpGetParaInfoRsp oAsnSnmpGetParaInfo = new AsnSnmpGetParaInfoRsp();
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                43934, null, oAsnSnmpGetParaInfo);
        // The first check covers the transport result of sendSyncMsgWithSyncCommand, and the
        // second covers the error number in the reply. Command 43934 is sent with no request
        // structure.
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        // Error code after sending sync message.
        iErrorCode = oAsnSnmpGetParaInfo.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        // Reached only when both codes are zero; it converts the reply's parameter list into
        // SnmpParaInfo objects.
        List<SnmpParaInfo> oSnmpParaInfoLst = StandAloneCommUtil
                .getSnmpParaFrmAsn(oAsnSnmpGetParaInfo.oAsnSNMPParaInfoList);
        return oSnmpParaInfoLst;
    }

    /**
     * get snmp para for dev access
     * @return List<SnmpParaInfo>
     * @throws DCException
     */
    @Override
    public List<SnmpParaInfo> getParaForDevAccess() throws DCException
    {
        // Uses command 44013 and a reply type distinct from getSnmpParaInfo, and reads the
        // parameters from oAsnDevSNMPParaList.
        AsnGetDevSnmpParaRsp oAsnSnmpGetParaInfo = new AsnGetDevSnmpParaRsp();
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                44013, null,
                oAsnSnmpGetParaInfo);
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        iErrorCode = oAsnSnmpGetParaInfo.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        List<SnmpParaInfo> oSnmpParaInfoLst = StandAloneCommUtil
                .getDevSnmpParaFrmAsn(oAsnSnmpGetParaInfo.oAsnDevSNMPParaList);
        return oSnmpParaInfoLst;
    }

    /**
     * get snmp para for dev access
     * @param isAccessPanel
     *            flag passed on to the parameter conversion
     * @return List<SnmpParaInfo>
     * @throws DCException
     */
    @Override
    public List<SnmpParaInfo> getParaForDevAccess(boolean isAccessPanel)
            throws DCException
    {
        // The exchange is the same as in the no-argument overload; only the final conversion
        // differs, because it also receives isAccessPanel.
        AsnGetDevSnmpParaRsp oAsnSnmpGetParaInfo = new AsnGetDevSnmpParaRsp();
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                44013, null,
                oAsnSnmpGetParaInfo);
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        iErrorCode = oAsnSnmpGetParaInfo.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

        List<SnmpParaInfo> oSnmpParaInfoLst = StandAloneCommUtil
                .getDevSnmpParaFrmAsn(oAsnSnmpGetParaInfo.oAsnDevSNMPParaList,
                        isAccessPanel);
        return oSnmpParaInfoLst;
    }

    /**
     * SetSnmpParaInfo
     * @param oSnmpParaInfo SnmpParaInfo
     * @throws DCException
     */
    @Override
    public void setSnmpParaInfo(SnmpParaInfo oSnmpParaInfo) throws DCException
    {
        /* Response objects */
        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();

        // The domain object is converted into the ASN parameter structure before it is sent with
        // command 43931. The reply carries only an error, read from oErrorInfo rather than
        // oErrorNo.
        AsnSNMPParaSetReq oAsnSnmpParaSetReq = new AsnSNMPParaSetReq();
        AsnSNMPParaInfo oAsnSNMPParaInfo = StandAloneCommUtil
                .getAsnSnmpParaInfo(oSnmpParaInfo);
        oAsnSnmpParaSetReq.oAsnSNMPParaInfo = oAsnSNMPParaInfo;

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                43931, oAsnSnmpParaSetReq, oAsnDcOperationRsp);
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

    }

    /**
     * Delete Snmp parameters
     * @param oParaList List<SnmpParaInfo>
     * @return List<SNMPParaResultInfo>
     * @throws DCException
     */
    @Override
    public List<SNMPParaResultInfo> deleteSnmpParaInfos(List<SnmpParaInfo> oParaList)
            throws DCException
    {
        // Null or empty input returns an empty list without sending any message.
        if (null == oParaList || (0 == oParaList.size()))
        {
            return new ArrayList<SNMPParaResultInfo>(0);
        }
        
        AsnDelSNMPReqList oAsnDelSNMPReqList = new AsnDelSNMPReqList();
        AsnDelSNMPRsp oAsnDelSNMPRsp = new AsnDelSNMPRsp();
        int iParaCount = oParaList.size();
        AsnSNMPParaValue oAsnSNMPParaValue = null;
        SnmpParaInfo oParaInfo = null;
        for (int i = 0; i < iParaCount; i++)
        {
            oParaInfo = oParaList.get(i);
            oAsnSNMPParaValue = new AsnSNMPParaValue();
            // Only the template and the SNMP version identify each entry to delete. getBytes uses
            // the platform default charset.
            oAsnSNMPParaValue.strTemplate = oParaInfo.getTemplate().getBytes();
            oAsnSNMPParaValue.enVersion = new AsnSNMPEnum(oParaInfo.getSnmpEnum());
            
            oAsnDelSNMPReqList.add(oAsnSNMPParaValue);
        }
        
        // All entries travel in one message with command 43932, so a transport failure affects the
        // whole batch.
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(43932,
                                                                   oAsnDelSNMPReqList,
                                                                   oAsnDelSNMPRsp);
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        iErrorCode = oAsnDelSNMPRsp.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

        // Per-entry outcomes are read from the reply's own list after the overall error number was
        // zero.
        List<SNMPParaResultInfo> oResultInfo = StandAloneCommUtil
                .getResultInfoFromDeleteSNMPParaResponse(oAsnDelSNMPRsp.oAsnDelSNMPReqList);
        
        return oResultInfo;
    }

    /**
     * Add devices
     * @param iReqId
     *            int request ID
     * @param oDevInfoObjLst
     *            List device information list
     * @param iDomain
     *            int access method
     * @param isAddOffLineDevices
     *            boolean whether the devices are added offline
     * @exception throw
     *                DCException if fail
     */
    @Override
    public void addDevice(int iReqId, List<AbstractDevInfoObj> oDevInfoObjLst,
            int iDomain,boolean isAddOffLineDevices)
            throws DCException
    {
        /* Response objects */
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        AsnAddDevReq oAsnAddDevReq = new AsnAddDevReq();
        oAsnAddDevReq.oReqID = BigInteger.valueOf(iReqId);
        // The ID is stored in the shared cancel request before sending, so stopImportDevices
        // targets this import.
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        // The domain is sent as given, unlike the typed overload, which maps it through
        // getDevTypeDomain.
        oAsnAddDevReq.oAsnDomainPEnum.value = iDomain;
        oAsnAddDevReq.isOffLineAdd = isAddOffLineDevices;
        
        AsnDevAddReq oAsnDevAddReq = null;
        // The list must be non-null. Each entry becomes its own AsnDevAddReq, and all of them go
        // inside one AsnAddDevReq sent as a single message.
        int iLenght = oDevInfoObjLst.size();

        for (int i = 0; i < iLenght; i++)
        {
            // The device table's import hands in resources, each with its own type, version and
            // SNMP parameters.
            Object oDevice = ((List<?>) oDevInfoObjLst).get(i);
            // Resource entries carry their own device list and SNMP parameters, and skip the
            // AbstractDevInfoObj path below.
            if (oDevice instanceof Resource)
            {
                oAsnDevAddReq = new AsnDevAddReq();
                oAsnDevAddReq.oAsnDevInfoList = StandAloneCommUtil.getAsnDevInfoLst((Resource) oDevice);
                oAsnDevAddReq.oAsnSNMPParaInfo = StandAloneCommUtil
                        .getAsnSnmpParaInfo(((Resource) oDevice).getSnmpParaInfo());
                oAsnAddDevReq.oAsnDevAddReqList.add(oAsnDevAddReq);
                continue;
            }
            // Every entry that is not a Resource is cast here. With the raw-list overload, an
            // element of another type throws ClassCastException.
            AbstractDevInfoObj devInfoObj = oDevInfoObjLst.get(i);
            oAsnDevAddReq = new AsnDevAddReq();
            // Only router entries get extended router information; other device objects send just
            // their AsnDevInfo.
            if (devInfoObj instanceof RouterDevInfoObj)
            {
                oAsnDevAddReq.oAsnRouterExtInfo = StandAloneCommUtil
                        .getAsnRouterDevExtInfo((RouterDevInfoObj)devInfoObj);
            }
            oAsnDevAddReq.oAsnDevInfoList.add(StandAloneCommUtil.getAsnDevInfo(devInfoObj));
            oAsnAddDevReq.oAsnDevAddReqList.add(oAsnDevAddReq);
        }

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                43933, oAsnAddDevReq, oAsnRsp);

        // Transport failure is reported with the localized SEND_FAIL text; server-side errors
        // below use the error-code description instead.
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        // Error code after sending sync message.
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * Add devices
     * @param iReqId
     *            int request ID
     * @param oResourceLst
     *            List device information list
     * @param iDomain
     *            int access method
     * @exception throw
     *                DCException if fail
     */
    @Override
    public void addDevice(int iReqId, List oResourceLst, int iDomain)
            throws DCException
    {
    	// The raw list is passed on unchecked: its entries are AbstractDevInfoObj, or Resource from
    	// the device table's import.
    	addDevice(iReqId,oResourceLst,iDomain,false);
    }

    /**
     * Add devices of the given device type
     * @param iDeviceTypeId
     *            int
     * @param iDeviceTypeVerId
     *            int
     * @param oResourceLst
     *            List
     * @param oSnmpParaInfo
     *            SnmpParaInfo
     * @exception throw
     *                DCException if fail
     */
    @Override
    public void addDevice(int iReqId, int iDeviceTypeId, int iDeviceTypeVerId,
            List<Resource> oResourceLst, SnmpParaInfo oSnmpParaInfo, int DevDomain)
            throws DCException
    {
        /* Response objects */
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        AsnAddDevReq oAsnAddDevReq = new AsnAddDevReq();
        // The same ID bookkeeping as in the list overload: the request and the shared cancel
        // request carry the caller's ID.
        oAsnAddDevReq.oReqID = BigInteger.valueOf(iReqId);
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);

        // Map the device domain to the ASN domain value
        oAsnAddDevReq.oAsnDomainPEnum.value = getDevTypeDomain(DevDomain);
        // One AsnDevAddReq carries all resources, so they share the same type, version and SNMP
        // parameters.
        AsnDevAddReq oAsnDevAddReq = new AsnDevAddReq();

        // The type info is looked up only to decide on SNMP parameters; a device type equal to
        // T2000 (4) is sent without them.
        DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                .getDeviceTypeInfo(iDeviceTypeId, iDeviceTypeVerId);
        if (T2000 != oDevTypeInfo.getDeviceType())
        {
            oAsnDevAddReq.oAsnSNMPParaInfo = StandAloneCommUtil
                    .getAsnSnmpParaInfo(oSnmpParaInfo);
        }

        // The last flag passed to getAsnDevInfoLst is false; deleteDevices fills the same position
        // with isDeleteSNMP.
        oAsnDevAddReq.oAsnDevInfoList = StandAloneCommUtil
                .getAsnDevInfoLst(oResourceLst, iDeviceTypeId, iDeviceTypeVerId, false);

        oAsnAddDevReq.oAsnDevAddReqList.add(oAsnDevAddReq);

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                43933, oAsnAddDevReq, oAsnRsp);

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * Modify devices IP
     * @param DevIDList
     * @param garewayInfo
     * @throws DCException
     */
    @Override
    public void changeDevicesIP(List<BigInteger> DevIDList, AsnGatewayInfo garewayInfo)
            throws DCException
    {

        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();
        AsnChangeGatewayIPReq oAsnChangeGatewayIP = new AsnChangeGatewayIPReq();
        // Every ID goes into one request together with the single new gateway info; the list must
        // be non-null.
        for (BigInteger devID : DevIDList)
        {
            oAsnChangeGatewayIP.iDeviceIdLst.add(devID);
        }
        oAsnChangeGatewayIP.oAsnGatewayInfo = garewayInfo;

        // The listener is registered before sending and removed on either failure below; on
        // success it stays registered.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_CHANGE_GATEWAY_IP,
                (StandAloneAsyncCtrller)m_oAsyncController);

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                44008, oAsnChangeGatewayIP,
                oAsnDcOperationRsp);

        // The cancel ID comes from the reply, not from the caller. A reply without oReqID records
        // 0, and the ID is recorded even when the send itself failed.
        int iReqId = 0;
        if (oAsnDcOperationRsp.oReqID != null)
        {
            iReqId = oAsnDcOperationRsp.oReqID.intValue();
        }
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);

        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_CHANGE_GATEWAY_IP,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        /* Error code after sending sync message. */
        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_CHANGE_GATEWAY_IP,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }
    
    /**
     * Delete devices object
     * @param iReqId
     *            int request ID
     * @param oResourceList
     *            List devices to be deleted
     * @param isDeleteSNMP
     * @exception DCException
     *                if sending fails or an error code is returned
     */
    @Override
    public void deleteDevices(int iReqId, List oResourceList,
                              boolean isDeleteSNMP) throws DCException
    {
        /* Response objects */
        AsnDevDelReq oAsnDevDelReq = new AsnDevDelReq();
        // This local request shadows the shared field, so asnCancelOpReq keeps its earlier ID and
        // stopImportDevices still targets the previous operation.
        AsnDCSyncCancelReq asnCancelOpReq = new AsnDCSyncCancelReq();
        oAsnDevDelReq.oReqID = BigInteger.valueOf(iReqId);
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        /* Get the Asn device information of the devices. */
        oAsnDevDelReq.oAsnDevInfoList = StandAloneCommUtil.getAsnDevInfoLst(
                                                    oResourceList, 0, 0, isDeleteSNMP);
        // Registered before the send so the asynchronous controller receives DC_DEL_DEVICE
        // messages; it is removed on both failure paths.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                    43935, oAsnDevDelReq, oAsnRsp);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        // Both failures, including a nonzero error number in the reply, are reported with the
        // SEND_FAIL text rather than the error-code description.
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
    }

    /**
     * Delete devices object
     * @param iReqId
     *            int request ID
     * @param oDevInfoObjLst
     *            List devices to be deleted
     * @exception DCException
     *                if sending fails or an error code is returned
     */
    @Override
    public void deleteDevices(int iReqId, List<AbstractDevInfoObj> oDevInfoObjLst, int iDomain)
            throws DCException
    {
        AsnDevDelReq oAsnDevDelReq = new AsnDevDelReq();
        AsnDCSyncCancelReq asnCancelOpReq = new AsnDCSyncCancelReq();
        oAsnDevDelReq.oReqID = BigInteger.valueOf(iReqId);
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();

        // The list must be non-null. Each object is traced and converted into one AsnDevInfo entry
        // of a single delete request.
        int iLenght = oDevInfoObjLst.size();
        
        DCDebugTracer.trace("======start to delete devices======");
        for (int i = 0; i < iLenght; i++)
        {
            AbstractDevInfoObj devInfoObj = oDevInfoObjLst.get(i);
            
            DCDebugTracer.trace("DC::StandAloneSyncCtrller.deleteDevices(devId = " + devInfoObj.getDevID() + ", devName = " + devInfoObj.getDevName() + ", devIP = " + devInfoObj.getDevAddress() + ")");
            
            // Unlike the raw-list overload, the conversion goes through getAsnDevInfo per object,
            // and iDomain is not placed in the request.
            oAsnDevDelReq.oAsnDevInfoList.add(StandAloneCommUtil.getAsnDevInfo(devInfoObj));
        }
        
        DCDebugTracer.trace("======end to delete devices======");

        // The listener and failure handling match the other deleteDevices overload, including
        // SEND_FAIL for a reply error.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                    43935, oAsnDevDelReq, oAsnRsp);

        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
    }

    @Override
    public int stopOperationForSNMP(int cmdCode) throws DCException
    {
        // Response objects
        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();
        // Sends the shared cancel request under the caller's command code. There is no null check
        // on its ID, unlike stopImportDevices.
        m_oCommManager.addMessageListener(cmdCode, (StandAloneAsyncCtrller)m_oAsyncController);
        // Send sync message
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(cmdCode,
                                                                   asnCancelOpReq, oAsnDcOperationRsp);

        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(cmdCode, (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        // Error code after sending sync message.
        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();

        // A reply error is traced and returned instead of thrown, so callers get 0 on success or
        // the server error number; only a transport failure throws.
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace(" oAsnDcOperationRsp.oErrorInfo.iErrorCode :" + iErrorCode);
            return iErrorCode;
        }
        return iErrorCode;
    }

    @Override
    public int stopImportDevices() throws DCException
    {
        // When no ID is recorded, or cleanAsnCancelOpReq has reset it, nothing is sent and 0 is
        // returned, the same value as a successful cancel.
        if (null == asnCancelOpReq.oReqID)
        {
            DCDebugTracer.trace(" stopImportDevices#asnCancelOpReq is null");
            return 0;
        }
        // Response objects
        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();
        // The cancel goes out with command 44007 and the DC_CANCEL_IMPORT_DEVICE listener. As in
        // stopOperationForSNMP, a reply error is returned rather than thrown.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_CANCEL_IMPORT_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        // Send sync message
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   44007, asnCancelOpReq, oAsnDcOperationRsp);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_CANCEL_IMPORT_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        // Error code after sending sync message.
        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace(" oAsnDcOperationRsp.oErrorInfo.iErrorCode :" + iErrorCode);
            return iErrorCode;
        }
        return iErrorCode;
    }

    /**
     * Modify T2000 devices
     * @param oT2000DeviceList
     *            List of devices to be modified
     * @param iDeviceIdLst
     *            List of device ids
     * @param iDeviceTypeIdLst
     *            List of device type ids
     * @param iDeviceVerIdLst
     *            List of device type version ids
     * @exception throw
     *                DCException if fail
     */
    @Override
    @SuppressWarnings("rawtypes")
    public synchronized void modifyT2000Device(List oT2000DeviceList,
                                               List<Integer> iDeviceIdLst, List<Integer> iDeviceTypeIdLst,
                                               List<Integer> iDeviceVerIdLst) throws DCException
    {
        // A null list returns without sending. The three ID lists are read index by index
        // alongside the device list.
        if (null == oT2000DeviceList)
        {
            return;
        }
        AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
        AsnDevInfoList oAsnDevInfoList = getAsnDevInfoLstToModify(oT2000DeviceList,
                                                                 iDeviceIdLst, iDeviceTypeIdLst, iDeviceVerIdLst);
        // Declared final so the anonymous SyncCommand can capture it.
        final AsnDevAddReq oAsnDevAddReq = new AsnDevAddReq();
        oAsnDevAddReq.oAsnDevInfoList = oAsnDevInfoList;

        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);

        // Instead of sendSyncMsgWithSyncCommand, the send runs inside a SyncCommand started
        // against the main frame. The value that call returns is read back through getResult after
        // startCall.
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                return m_oCommManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_MODIFY_DEVICE),
                        oAsnDevAddReq, oAsnDCOperationRsp);
            }
        };
        int iErrorCode = 0;
        // The lock flag brackets the blocking call, so isLocked reports true while startCall runs.
        this.setLocked(true);
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        this.setLocked(false);
        // As in changeDevicesIP, the cancel ID is taken from the reply and defaults to 0 when the
        // reply has none.
        int iReqId = 0;
        if (oAsnDCOperationRsp.oReqID != null)
        {
            iReqId = oAsnDCOperationRsp.oReqID.intValue();
        }
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        // A missing result is mapped to -1, which takes the SEND_FAIL path. A non-null result must
        // be an Integer for the cast.
        if (null != oSyncCommand.getResult())
        {
            iErrorCode = (Integer)oSyncCommand.getResult();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        iErrorCode = oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue();

        if (0 != iErrorCode)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * This method will be called when we modify the router's IP or subnetwork
     * mask
     * @param oAsnDevAddReq
     *            Asn Router Device information
     * @throws DCException
     *             DCException
     */
    @Override
    public void modifyRouterDevice(AsnDevAddReq oAsnDevAddReq)
            throws DCException
    {
        /* Response objects */
        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();
        // The caller supplies the complete request. This method sends it with command 43936,
        // records the reply's ID for cancellation, and manages the DC_MODIFY_DEVICE listener.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   43936, oAsnDevAddReq, oAsnDcOperationRsp);
        // The ID is recorded before the error checks, so a failed send still overwrites the shared
        // cancel ID, with 0 when the reply has none.
        int iReqId = 0;
        if (oAsnDcOperationRsp.oReqID != null)
        {
            iReqId = oAsnDcOperationRsp.oReqID.intValue();
        }
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();
        // A reply error is reported with the SEND_FAIL text, as in modifyDevice.
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
    }

    /**
     * Modify existing devices
     * @param oResourceLst
     *            List
     * @param oSnmpParaInfo
     *            SnmpParaInfo
     * @exception throw
     *                DCException if fail
     */
    @Override
    public void modifyDevice(List<Resource> oResourceLst,
                             SnmpParaInfo oSnmpParaInfo) throws DCException
    {
        // A null list returns without sending. The resources are converted with type and version
        // 0.
        if (null == oResourceLst)
        {
            return;
        }
        AsnDevAddReq oAsnDevAddReq = new AsnDevAddReq();

        /* Get the Asn device information. */
        oAsnDevAddReq.oAsnDevInfoList = StandAloneCommUtil.getAsnDevInfoLst(
                                                    oResourceLst, 0, 0, false);
        /* Without SNMP parameters the router extended information is sent. */
        if (null == oSnmpParaInfo)
        {
            // The router extension is taken from the first resource only, so the list must be
            // non-empty when no SNMP parameters are given. Only one of router info or SNMP
            // parameters is set.
            oAsnDevAddReq.oAsnRouterExtInfo = StandAloneCommUtil.getAsnRouterDevExtInfo(oResourceLst
                    .get(0));
        }
        else
        {
            oAsnDevAddReq.oAsnSNMPParaInfo = StandAloneCommUtil
                    .getAsnSnmpParaInfo(oSnmpParaInfo);
        }

        /* Response objects */
        AsnDCOpertionRsp oAsnDcOperationRsp = new AsnDCOpertionRsp();
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);

        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   43936, oAsnDevAddReq, oAsnDcOperationRsp);
        // The cancel ID handling matches modifyRouterDevice: it comes from the reply, defaulting
        // to 0, and is recorded before the error checks.
        int iReqId = 0;
        if (oAsnDcOperationRsp.oReqID != null)
        {
            iReqId = oAsnDcOperationRsp.oReqID.intValue();
        }
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oAsnDcOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
    }

    /**
     * get the SNMP Parameter for the Resource
     * @param oResource
     *            Resource
     * @return SnmpParaInfo
     * @exception DCException
     */
    @Override
    public SnmpParaInfo getSNMPParaForResource(Resource oResource)
            throws DCException
    {
        if (null == oResource)
        {
            return null;
        }
        else
        {
            // Wraps the single device ID in an array and reuses getSNMPParaMap. The map lookup
            // returns null when the reply has no entry for that ID.
            int devId = oResource.getDeviceID();
            int[] devIds = new int[1];
            devIds[0] = devId;
            HashMap<Integer, SnmpParaInfo> map = getSNMPParaMap(devIds);
            return map.get(devId);
        }
    }

    /**
     * get router device extended information
     * @param devIdLst
     * @return
     * @throws DCException
     */
    @Override
    public List<RouterDevInfoObj> getRouterDevExtInfo(List<Integer> devIdLst)
            throws DCException
    {
        List<RouterDevInfoObj> routerDevInfoLst = new ArrayList<RouterDevInfoObj>();
        // A null list returns an empty list without a message; an empty list still sends a request
        // with no IDs.
        if (null == devIdLst)
        {
            return routerDevInfoLst;
        }

        AsnGetRouterExtInfoReq oAsnRouterDevExtInfoReq = new AsnGetRouterExtInfoReq();
        AsnGetRouterExtInfoRsp oAsnRouterDevExtInfoRsp = new AsnGetRouterExtInfoRsp();
        int iDevCount = devIdLst.size();
        for (int i = 0; i < iDevCount; i++)
        {
            // Each Integer is converted to a BigInteger, so a null element fails on intValue.
            oAsnRouterDevExtInfoReq.oAsnDevIDLst.add(BigInteger.valueOf(devIdLst.get(i).intValue()));
        }

        // getting router extended info by DevId
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(44029, oAsnRouterDevExtInfoReq, oAsnRouterDevExtInfoRsp);

        if (iErrorCode != 0)
        {
            // Unlike most methods here, a transport failure is described through ErrorCodeReader
            // rather than the SEND_FAIL text.
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger
                    .valueOf(iErrorCode)));
        }
        // Error code after sending sync message.
        iErrorCode = oAsnRouterDevExtInfoRsp.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        return StandAloneCommUtil.getRouterDevInfoLst(oAsnRouterDevExtInfoRsp.oAsnRouterExtInfoLst);
    }

    /**
     * Add T2000 devices
     * @param iReqId
     *            int request ID
     * @param iDeviceTypeId
     *            int device type id
     * @param iDeviceTypeVerId
     *            int device type version id
     * @param oDevInfoLst
     *            List device information list
     * @exception DCException
     *                if sending fails or an error code is returned
     */
    @Override
    public void addDevice(int iReqId, int iDeviceTypeId, int iDeviceTypeVerId,
                          List<T2000DevInfo> oDevInfoLst) throws DCException
    {
        // Null or empty input returns without sending.
        if ((null == oDevInfoLst) || (0 == oDevInfoLst.size()))
        {
            return;
        }
        /* Response objects */
        final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        // Devices are converted through getAsnDevInfoLst. Type -1 with version -1 keeps each
        // device's own type and version.
        AsnDevInfoList oAsnDevInfoList = getAsnDevInfoLst(oDevInfoLst, iDeviceTypeId,
                                                         iDeviceTypeVerId);
        AsnAddDevReq oAsnAddDevReq = new AsnAddDevReq();
        oAsnAddDevReq.oReqID = BigInteger.valueOf(iReqId);
        // The cancel ID is the caller's request ID; the reply's oReqID is not read here.
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        // The domain is fixed at the T2000 constant 4 rather than taken from a parameter.
        oAsnAddDevReq.oAsnDomainPEnum.value = T2000;
        AsnDevAddReq oAsnDevAddReq = new AsnDevAddReq();
        oAsnDevAddReq.oAsnDevInfoList = oAsnDevInfoList;
        oAsnAddDevReq.oAsnDevAddReqList.add(oAsnDevAddReq);

        // Uses the same SyncCommand pattern as modifyTNNNNDevice, built from the DC_ADD_DEVICE
        // message head. No listener is added here, since the constructor registers one for
        // DC_ADD_DEVICE.
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                return m_oCommManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_ADD_DEVICE),
                        oAsnAddDevReq, oAsnRsp);
            }
        };
        int iErrorCode = 0;
        this.setLocked(true);
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        this.setLocked(false);
        // A missing result becomes -1, and a non-null result must be an Integer, as in
        // modifyT2000Device.
        if (null != oSyncCommand.getResult())
        {
            iErrorCode = (Integer)oSyncCommand.getResult();
        }
        else
        {
            iErrorCode = -1;
        }
        /* Result of sending the sync message */
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }
        /* Error code after sending sync message. */
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        return;
    }

    /**
     * Get T2000 devices
     * @param iDevIDLst
     *            an Integer List of device ids
     * @return oT2000DevInfoLst T2000DevInfo LIST
     * @throws DCException
     */
    @Override
    public List<T2000DevInfo> getT2000Devices(List<Integer> iDevIDLst,
                                              int cmdCode, boolean bNeedToGetUserNameAndPwd) throws DCException
    {
        // Reset before the request goes out, so a notification left over from an earlier call
        // cannot skip the wait below. The flag is static, so every instance shares it, and
        // getInstance clears it too when it creates the instance.
        bNotifyAlerady = false;
        List<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>();
        AsnDeviceInfoReq oAsnDeviceInfoReq = new AsnDeviceInfoReq();
        // The underscore field is set to true regardless of the argument, while the plain field
        // carries the caller's choice.
        oAsnDeviceInfoReq._bNeedToGetUserNameAndPwd = true;
        oAsnDeviceInfoReq.bNeedToGetUserNameAndPwd = bNeedToGetUserNameAndPwd; 
        for (Integer iDevID : iDevIDLst)
        {
            // Each ID becomes a BigInteger through its decimal string form; the list must be
            // non-null.
            oAsnDeviceInfoReq.oDevIdLst.add(new BigInteger("" + iDevID));
        }
        
        AsnDCT2000DeviceRsp asnDCT2000DeviceRsp = new AsnDCT2000DeviceRsp();
        // Clear the result device info
        DeviceInfoManagerImpl.getInstance().clearT2kDevLst();

        // The command code comes from the caller; both getT2000DeviceInfo and getT2000DevInfoLst
        // pass 43952.
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(cmdCode,
                                                                   oAsnDeviceInfoReq, asnDCT2000DeviceRsp);
        
        if (iErrorCode != 0)
        {
            DCDebugTracer.trace("StandAloneSyncCtrller#getT2000Devices:iErrorCode" + iErrorCode);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));

        }
        /* Error code after sending sync message. */
        iErrorCode = asnDCT2000DeviceRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {

            DCDebugTracer.trace("StandAloneSyncCtrller#getT2000Devices:asnDCT2000DeviceRsp.oErrorInfo.iErrorNo" + iErrorCode);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                                  .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        try
        {
            /*Important Block synchronise the asnc msg with sync msg*/
            synchronized (m_oGetT2kDevSyncObj)
            {
                // Waits at most DEFAULT_WAIT_TIME. If nodifyGetT2kDevObj already set the flag
                // after the reset above, the wait is skipped. A notifyAll, a timeout or an
                // interrupt all end the wait the same way.
                if (!bNotifyAlerady)
                    m_oGetT2kDevSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
            }
        }
        catch (InterruptedException ex)
        {
            // An interrupt is only traced, and the method goes on to read the list.
            DCDebugTracer.trace(ex);
        }
        // The result is whatever the device-info manager holds when the wait ends. Because that
        // list was cleared before sending, a timeout returns only what was added by then, possibly
        // nothing.
        oT2000DevInfoLst = DeviceInfoManagerImpl.getInstance().getT2kDevLst();
        return oT2000DevInfoLst;
    }
    
    @Override
    public void nodifyGetT2kDevObj() 
    {
        try
        {
            synchronized (m_oGetT2kDevSyncObj)
            {
                // Setting the flag under the same monitor as the wait means a notification that
                // arrives before getT2000Devices reaches wait still ends, or skips, that wait.
                bNotifyAlerady = true;
                m_oGetT2kDevSyncObj.notifyAll();        
            }
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * get the T2000 DeviceInfo
     * @param iDevId
     *            int Reference device id
     * @return T2000DevInfo
     * @exception DCException
     *                if fail
     */
    @Override
    public T2000DevInfo getT2000DeviceInfo(int iDevId) throws DCException
    {
        List<Integer> oDevIDLst = new ArrayList<Integer>();
        oDevIDLst.add(iDevId);
        // Asks for user name and password, and returns the first device, or null with a trace when
        // the list is empty.
        List<T2000DevInfo> oT2000DevInfoLst = getT2000Devices(oDevIDLst,
        		43952,
                                                              true);
        if (null != oT2000DevInfoLst && oT2000DevInfoLst.size() >= 1)
        {
            return oT2000DevInfoLst.get(0);
        }
        DCDebugTracer.trace("getT2000DeviceInfo#iDevID " + iDevId);
        return null;
    }
    

    /**
     * Get T2000 devices
     * @param oDevIDLst
     *            an Integer List of device ids
     * @param bNeedToGetUserNameAndPwd
     *            A boolean flag to notify the need of User Name and Password
     * @return oT2000DevInfoLst T2000DevInfo LIST
     * @throws DCException
     */
    @Override
    public List<T2000DevInfo> getT2000DevInfoLst(List<Integer> oDevIDLst,
                                                 boolean bNeedToGetUserNameAndPwd) throws DCException
    {

        // Same exchange as getT2000DeviceInfo with command 43952, but the caller decides whether
        // credentials are requested and the whole list is returned.
        List<T2000DevInfo> oT2000DevInfoLst = getT2000Devices(oDevIDLst,
        		43952, bNeedToGetUserNameAndPwd);
        return oT2000DevInfoLst;
    }

    public AsnDevInfoList getAsnDevInfoLst(List oT2000DevInfoList,
                                           int iDeviceTypeId, int iDeviceTypeVerId)
    {
        // The raw list must be non-null; the result can be shorter than the input, because entries
        // that are not T2000DevInfo are skipped.
        int iSize = oT2000DevInfoList.size();
        AsnDevInfoList oAsnDevInfoList = new AsnDevInfoList();
        AsnT2000DevInfo oAsnT2000DevInfo = null;
        boolean bUseType = true;
        // bUseType is false only when both IDs are -1, in which case each device keeps its own
        // type and version.
        if ((-1 == iDeviceTypeId) && ((-1 == iDeviceTypeVerId)))
        {
            bUseType = false;
        }
        for (int index = 0; index < iSize; index++)
        {
            AsnDevInfo oAsnDevInfo = new AsnDevInfo();
            if (oT2000DevInfoList.get(index) instanceof T2000DevInfo)
            {
                T2000DevInfo oT2000DevInfo = (T2000DevInfo)oT2000DevInfoList
                        .get(index);
                oAsnT2000DevInfo = new AsnT2000DevInfo();

                oAsnDevInfo.iKeyMode = BigInteger
                        .valueOf(oT2000DevInfo.getKeyMode());
                oAsnDevInfo.iDevId = BigInteger.valueOf(oT2000DevInfo
                        .getDeviceID());
                oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(
                                                                    oT2000DevInfo.getProtocolType());
                // The device IP field is filled with the gateway address, the same value as
                // strGatewayIP below.
                oAsnDevInfo.strDevIp = oT2000DevInfo.getGatewayAddress().getBytes();
                if (bUseType)
                {
                    // Example: (-1, 0) sends each device's own type with version 0, and (7, 2)
                    // sends 7 and 2 for every device. (-1, -1) never reaches this branch.
                    if ((-1 == iDeviceTypeId) && (0 == (iDeviceTypeVerId)))
                    {
                        oAsnDevInfo.iDevTypeId = BigInteger
                                .valueOf(oT2000DevInfo.getDeviceType());
                        oAsnDevInfo.iDevTypeVersionId = BigInteger
                                .valueOf(iDeviceTypeVerId);
                    }
                    else
                    {
                        oAsnDevInfo.iDevTypeId = BigInteger.valueOf(iDeviceTypeId);
                        oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(iDeviceTypeVerId);
                    }
                }
                else
                {
                    oAsnDevInfo.iDevTypeId = BigInteger.valueOf(oT2000DevInfo
                            .getDeviceType());
                    oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(oT2000DevInfo
                            .getDeviceTypeVersionId());
                }
                // If Protocol type is MML, add dev name and id.
                if (2 == oT2000DevInfo.getProtocolType())
                {

                    // An ID of -1 leaves iNeID unset.
                    if (-1 != oT2000DevInfo
                            .getMMLProtocolPhyDevIdDeviceId())
                    {
                        oAsnT2000DevInfo.iNeID = BigInteger.valueOf((oT2000DevInfo
                                .getMMLProtocolPhyDevIdDeviceId()));
                    }
                    // Collator equality against the empty string decides whether a name is
                    // present. An empty name sends an empty device name and no NE name.
                    if (!(Collator.getInstance().equals(oT2000DevInfo
                            .getDeviceName(), "")))
                    {
                        oAsnT2000DevInfo.strNEName = oT2000DevInfo
                                .getDeviceName().getBytes();
                        oAsnDevInfo.strDevName = oT2000DevInfo.getDeviceName()
                                .getBytes();
                    }
                    else
                    {
                        oAsnDevInfo.strDevName = "".getBytes();
                    }
                }
                // If Protocol type is TL1, add template id and name
                else if (4 == oT2000DevInfo.getProtocolType())
                {
                    // For protocol 4 the TL1 physical ID fills the tid, the NE name and the device
                    // name alike. Without it, only an empty device name is sent.
                    if (null != oT2000DevInfo.getTL1ProtocolDevPhyId())
                    {
                        oAsnT2000DevInfo.strNETid = oT2000DevInfo.getTL1ProtocolDevPhyId().getBytes();
                        oAsnT2000DevInfo.strNEName = oT2000DevInfo.getTL1ProtocolDevPhyId().getBytes();
                        oAsnDevInfo.strDevName = oT2000DevInfo.getTL1ProtocolDevPhyId().getBytes();
                    }
                    else
                    {
                        oAsnDevInfo.strDevName = "".getBytes();
                    }
                }
                // Protocol values other than 2 and 4 leave strDevName unset; the gateway, port and
                // credential fields below are filled for every protocol.
                oAsnT2000DevInfo.enGatewayType = new AsnGatewayTypeEnum(
                                                                        oT2000DevInfo.getGateWayType());
                oAsnT2000DevInfo.strGatewayIP = oT2000DevInfo.getGatewayAddress()
                        .getBytes();

                oAsnT2000DevInfo.iIPPort = BigInteger.valueOf(oT2000DevInfo.getPort());
                oAsnT2000DevInfo.strUserName = oT2000DevInfo.getUserName().getBytes();
                // The password is turned into a String and then encoded with the platform charset.
                oAsnT2000DevInfo.strPassword = String.valueOf(oT2000DevInfo.getPass()).getBytes();
                // A null SFTP pass phrase is sent as an empty byte array.
                if (null != oT2000DevInfo.getSFTPPassPhrase())
                {
                    oAsnT2000DevInfo.strSFTPPassPhrase = String.valueOf(oT2000DevInfo
                            .getSFTPPassPhrase()).getBytes();
                }
                else
                {
                    oAsnT2000DevInfo.strSFTPPassPhrase = "".getBytes();
                }

                oAsnT2000DevInfo.bUseSSH = oT2000DevInfo.isUseSSH();
                oAsnT2000DevInfo._bUseSSH = oT2000DevInfo.isUseSSH();
                oAsnT2000DevInfo.iSSHLoginMode = BigInteger
                        .valueOf(oT2000DevInfo.getSSHLoginMode());
                oAsnT2000DevInfo.strSSHPassPhrase = String.valueOf(oT2000DevInfo
                        .getSSHPassPhrase()).getBytes();
                oAsnT2000DevInfo.strSSHLoginKey = String.valueOf(oT2000DevInfo
                        .getSSHLoginKey()).getBytes();
                oAsnDevInfo.oAsnT2000DevInfo = oAsnT2000DevInfo;
                // The gateway flag is matched against the localized YES and NO resource strings.
                // YES gives role 1, NO gives role 0, and anything else leaves the role null.
                if (ResourceManager.getInstance()
                        .getResString("YES").equals(
                                oT2000DevInfo.getIsGateway()))
                {
                    oAsnDevInfo.enRoleType = new AsnRoleTypeEnum(0x1);
                }
                else if (ResourceManager.getInstance().getResString(
                                                                    "NO").equals(oT2000DevInfo.getIsGateway()))
                {
                    oAsnDevInfo.enRoleType = new AsnRoleTypeEnum(0x0);
                }
                else
                {
                    oAsnDevInfo.enRoleType = null;
                }
                // A null device version is sent as an empty byte array.
                if (null != oT2000DevInfo.getDevVersion())
                {
                    oAsnDevInfo.strDevVersion = oT2000DevInfo.getDevVersion()
                            .getBytes();
                }
                else
                {
                    oAsnDevInfo.strDevVersion = "".getBytes();
                }
                oAsnDevInfoList.add(oAsnDevInfo);
            }
        }
        return oAsnDevInfoList;
    }

    @SuppressWarnings("rawtypes")
    public AsnDevInfoList getAsnDevInfoLstToModify(List oT2000DevInfoList,
                                                   List<Integer> iDevIdLst, List<Integer> iDeviceTypeIdLst,
                                                   List<Integer> iDeviceVerIdLst)
    {
        // The three ID lists are read at the same index as the device list, so each must hold at
        // least as many entries.
        int iSize = oT2000DevInfoList.size();
        AsnDevInfoList oAsnDevInfoList = new AsnDevInfoList();
        AsnT2000DevInfo oAsnT2000DevInfo = null;
        for (int index = 0; index < iSize; index++)
        {
            // Type, version and ID are filled even for entries that are not T2000DevInfo, but only
            // T2000DevInfo entries are added to the result.
            AsnDevInfo oAsnDevInfo = new AsnDevInfo();
            // Setting the device type and version of devices.
            oAsnDevInfo.iDevTypeId = BigInteger.valueOf(iDeviceTypeIdLst.get(index));
            oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(iDeviceVerIdLst.get(index));
            // Fill the dev id
            oAsnDevInfo.iDevId = BigInteger.valueOf(iDevIdLst.get(index));

            if (oT2000DevInfoList.get(index) instanceof T2000DevInfo)
            {
                T2000DevInfo oT2000DevInfo = (T2000DevInfo)oT2000DevInfoList
                        .get(index);
                oAsnT2000DevInfo = new AsnT2000DevInfo();

                // The key mode is always 0 here, while the add path copies it from the device.
                oAsnDevInfo.iKeyMode = BigInteger.valueOf(0L);
                oAsnDevInfo.strDevName = oT2000DevInfo.getDeviceName().getBytes();
                oAsnDevInfo.enDevProtocol = new AsnProtocolTypeEnum(
                                                                    oT2000DevInfo.getProtocolType());
                oAsnDevInfo.strDevIp = oT2000DevInfo.getGatewayAddress().getBytes();

                // If Protocol type is MML, add the NE id.
                if (2 == oT2000DevInfo.getProtocolType())
                {

                    // Unlike the add path, the NE ID is copied even when it is -1. The device name
                    // was already taken directly from getDeviceName above, without the empty-name
                    // check.
                    oAsnT2000DevInfo.iNeID = BigInteger.valueOf((oT2000DevInfo
                            .getMMLProtocolPhyDevIdDeviceId()));
                }
                // If Protocol type is TL1, add the NE tid
                else if (4 == oT2000DevInfo.getProtocolType())
                {
                    // For protocol 4 only the tid is set here; the NE name is not.
                    oAsnT2000DevInfo.strNETid = oT2000DevInfo.getTL1ProtocolDevPhyId().getBytes();
                }
                oAsnT2000DevInfo.enGatewayType = new AsnGatewayTypeEnum(
                                                                        oT2000DevInfo.getGateWayType());
                oAsnT2000DevInfo.strGatewayIP = oT2000DevInfo.getGatewayAddress().getBytes();
                oAsnT2000DevInfo.iIPPort = BigInteger.valueOf(oT2000DevInfo.getPort());

                // User name and password are taken from the last entry of the list
                T2000DevInfo oT2000DevInfoforUserPwd = (T2000DevInfo)oT2000DevInfoList.get(iSize - 1);
                // Example: with three devices, all three requests carry the user name and password
                // of the entry at index 2. That entry must be a T2000DevInfo, or the cast throws.
                oAsnT2000DevInfo.strUserName = oT2000DevInfoforUserPwd.getUserName().getBytes();
                oAsnT2000DevInfo.strPassword = String.valueOf(oT2000DevInfoforUserPwd.getPass()).getBytes();
                oAsnT2000DevInfo.bUseSSH = oT2000DevInfo.isUseSSH();
                oAsnT2000DevInfo._bUseSSH = oT2000DevInfo.isUseSSH();
                // A null SFTP pass phrase is sent as an empty byte array, as in the add path.
                if (null != oT2000DevInfo.getSFTPPassPhrase())
                {
                    oAsnT2000DevInfo.strSFTPPassPhrase = String.valueOf(oT2000DevInfo
                            .getSFTPPassPhrase()).getBytes();
                }
                else
                {
                    oAsnT2000DevInfo.strSFTPPassPhrase = "".getBytes();
                }
                oAsnT2000DevInfo.iSSHLoginMode = BigInteger
                        .valueOf(oT2000DevInfo.getSSHLoginMode());
                oAsnT2000DevInfo.strSSHPassPhrase = String.valueOf(oT2000DevInfo
                        .getSSHPassPhrase()).getBytes();
                oAsnT2000DevInfo.strSSHLoginKey = String.valueOf(oT2000DevInfo
                        .getSSHLoginKey()).getBytes();
                oAsnDevInfo.oAsnT2000DevInfo = oAsnT2000DevInfo;
                oAsnDevInfoList.add(oAsnDevInfo);
            }
        }
        return oAsnDevInfoList;
    }

    /**
     * Start searching for gateway devices
     * @param iReqId
     *            Request ID
     * @throws DCException
     *             DCException
     */
    @Override
    public void startSearchForGWDev(int iReqId) throws DCException
    {
        AsnDCReq oAsnReq = new AsnDCReq();

        oAsnReq.oReqID = BigInteger.valueOf(iReqId);
        // The search ID becomes the shared cancel ID, so stopOperationForSNMP or stopImportDevices
        // can target this search.
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        /* Response objects */
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        // Registered before sending so DC_SEARCH_GATEWAY_DEVICE messages reach the asynchronous
        // controller; it is removed on either failure.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   43949, oAsnReq, oAsnRsp);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        // Error code after sending sync message.
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * Cancels a search operation in progress.
     * @throws DCException
     *             DCException
     */
    @Override
    public void cancelSearchOperation(int iRequestId, int iCmdCode)
            throws DCException
    {

        // Builds its own cancel request from the given ID and command. The shared cancel request
        // is left untouched, and no listener is registered.
        AsnDCSyncCancelReq oAsnCancelOpReq = new AsnDCSyncCancelReq();
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        // Fill Req object data
        oAsnCancelOpReq.oReqID = BigInteger.valueOf(iRequestId);

        // Send sync message
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(iCmdCode,
                                                                   oAsnCancelOpReq, oAsnRsp);

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        // Error code after sending sync message.
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    @Override
    public void startSearchForNGWDevice(int iReqId, T2000DevInfo oDevInfo)
            throws DCException
    {

        /* Response objects */
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        // The listener is registered before the request is built, so an exception while reading
        // oDevInfo leaves it registered.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SEARCH_NG_DEVICE,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        AsnSearchNGDeviceReq oAsnSearchNGDevReq = new AsnSearchNGDeviceReq();
        oAsnSearchNGDevReq.strGatewayIP = oDevInfo.getGatewayAddress()
                .getBytes();
        oAsnSearchNGDevReq.iIPPort = BigInteger.valueOf(oDevInfo.getPort());
        // The device info must provide a non-null gateway address and user name; the password goes
        // through String.valueOf before encoding.
        oAsnSearchNGDevReq.strUserName = oDevInfo.getUserName().getBytes();
        oAsnSearchNGDevReq.strPassword = String.valueOf(oDevInfo.getPass())
                .getBytes();
        // The gateway type is fixed at 1 for this search, unlike the add path, which copies it
        // from the device.
        oAsnSearchNGDevReq.enGatewayType = new AsnGatewayTypeEnum(1);
        oAsnSearchNGDevReq.oReqID = BigInteger.valueOf(iReqId);
        asnCancelOpReq.oReqID = BigInteger.valueOf(iReqId);
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   43950, oAsnSearchNGDevReq, oAsnRsp);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_NG_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_NG_DEVICE,
                                                 (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * @param iReqId
     *            int request ID
     * @param arrDevInfo
     *            DeviceInfo[] array of devices
     */
    @Override
    public void getSoftwareStatisticsInfo(int iReqId, DeviceInfo[] arrDevInfo)
            throws DCException
    {
        // The array must be non-null. A single request lists every device ID in array order.
        int iSize = arrDevInfo.length;
        /* Asn structure objects */
        AsnDCSyncReq oAsnSwstatReq = new AsnDCSyncReq();
        /* Response objects */
        AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        /* Fill the values in Struct */
        oAsnSwstatReq.oReqID = BigInteger.valueOf(iReqId);
        for (int index = 0; index < iSize; index++)
        {
            /* it contains List of BigInteger objects containing Device IDs */
            oAsnSwstatReq.oDevIDLst.add(BigInteger.valueOf(arrDevInfo[index].getDevId()));
        }
        // The DC_SOFTWARE_STATISTICS listener stays registered on success and is removed on either
        // failure.
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SOFTWARE_STATISTICS,
                                          (StandAloneAsyncCtrller)m_oAsyncController);
        /* Send sync message */
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
                                                                   43956, oAsnSwstatReq, oRsp);
        if (iErrorCode != 0)
        {
            m_oCommManager.removeMessageListener(
                                                 CMFDCCmdCode.DC_SOFTWARE_STATISTICS, (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oRsp.oErrorInfo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            m_oCommManager.removeMessageListener(
                                                 CMFDCCmdCode.DC_SOFTWARE_STATISTICS, (StandAloneAsyncCtrller)m_oAsyncController);
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
    }

    /**
     * get gateway device information
     * @return List<T2000DevInfo>
     * @throws DCException
     */
    @Override
    public List<T2000DevInfo> getGateWayDeviceInfo() throws DCException
    {
        // return value.
        List<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>(4);
        // Response objects
        AsnGatewayDevInfoRsp oAsnGatewayDevInfoRsp = new AsnGatewayDevInfoRsp();
        // Send sync message
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(43963, null,
                                                                   oAsnGatewayDevInfoRsp);
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        /* Error code after sending sync message. */
        iErrorCode = oAsnGatewayDevInfoRsp.oErrorNo.iErrorNo.intValue();
        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, m_oErrorCodeReader
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        // Each reply entry is cast to AsnT2000DevInfo; only the gateway address, user name,
        // password and port are copied, and other fields keep their defaults.
        AsnT2000DevInfoLst oAsnT2000DevInfoLst = oAsnGatewayDevInfoRsp.oGatewayDevInfoLst;
        int iSizeOfLst = oAsnT2000DevInfoLst.size();

        T2000DevInfo oT200DevInfo = null;
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oT200DevInfo = new T2000DevInfo();
            AsnT2000DevInfo oAsnT2000DevInfo = (AsnT2000DevInfo)oAsnT2000DevInfoLst.get(i);
            // new String on the raw bytes uses the platform default charset.
            oT200DevInfo.setGatewayAddress(new String(oAsnT2000DevInfo.strGatewayIP));
            oT200DevInfo.setUserName(new String(oAsnT2000DevInfo.strUserName));
            oT200DevInfo.setPass(DCCommonUtil.convertByteArrayToChar(oAsnT2000DevInfo.strPassword));
            oT200DevInfo.setPort(oAsnT2000DevInfo.iIPPort.intValue());
            oT2000DevInfoLst.add(oT200DevInfo);
        }
        return oT2000DevInfoLst;
    }

    /**
     * Synchronized on this instance, as is setLocked, so a thread calling it sees the latest value
     * written by setLocked.
     */
    public synchronized boolean isLocked()
    {
        return m_bIsLocked;
    }

    public synchronized void setLocked(boolean isLocked)
    {
        this.m_bIsLocked = isLocked;
    }

    /**
     * Only BMS (3) maps to itself; every other input, such as 1, 2 or 4, becomes ROUTER (2). The
     * initial copy of the argument is always overwritten.
     */
    public int getDevTypeDomain(int AsnDcDevDomainEnumValue)
    {
        int AsnDomainPEnumValue = AsnDcDevDomainEnumValue;

        if (AsnDcDevDomainEnumValue == BMS)
        {
            AsnDomainPEnumValue = BMS;
        }
        else
        {
            AsnDomainPEnumValue = ROUTER;
        }
        return AsnDomainPEnumValue;

    }
    
    @Override
    public HashMap<Integer, SnmpParaInfo> getSNMPParaMap(int[] devIds) throws DCException
    {
        // Null or empty input returns an empty map without sending.
        if (null == devIds || devIds.length == 0)
        {
            return new HashMap<Integer, SnmpParaInfo>();
        }
        
        AsnDevInfoList oAsnDevInfoList = new AsnDevInfoList();
        
        // Null entries in the returned array are skipped, so the request may list fewer devices
        // than were asked for.
        DeviceInfo[] devInfos = DeviceInfoManagerImpl.getInstance().getDevices(devIds);
        for (DeviceInfo devInfo : devInfos)
        {
            if (null != devInfo)
            {
                AsnDevInfo oAsnDevInfo = new AsnDevInfo();
                
                DeviceTypeInfo devType = devInfo.getDeviceTypeInfo();
                
                // The key mode is read from the resource with the same ID, so that lookup must
                // return a resource.
                Resource oResource = DCFrameWorkUtil.getDeviceInfoManager().getResourceForID(devInfo.getDevId());
                
                oAsnDevInfo.iKeyMode = BigInteger.valueOf(oResource.getKeyMode());
                // A device without type info is sent with type and version 0.
                if (null == devType)
                {
                    oAsnDevInfo.iDevTypeId = BigInteger.valueOf(0);
                    oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(0);
                }
                else
                {
                    oAsnDevInfo.iDevTypeId = BigInteger.valueOf(devType.getDevTypeID());
                    oAsnDevInfo.iDevTypeVersionId = BigInteger.valueOf(devType.getDevTypeVersionId());
                }
                oAsnDevInfo.iDevId = BigInteger.valueOf(devInfo.getDevId());
                oAsnDevInfo.strDevName = devInfo.getDevName().getBytes();
                oAsnDevInfo.strDevIp = devInfo.getDevIPAddress().getBytes();
                
                oAsnDevInfoList.add(oAsnDevInfo);
            }
        }
        
        AsnSNMPParaDevInfoListRsp oAsnSNMPParaDevInfoListRsp = new AsnSNMPParaDevInfoListRsp();
        
        // All collected devices go out in one message with command 43937.
        int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(43937, oAsnDevInfoList, oAsnSNMPParaDevInfoListRsp);
        
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, m_oResourceManager
                    .getResString("SEND_FAIL"));
        }

        // Error code after sending sync message.
        iErrorCode = oAsnSNMPParaDevInfoListRsp.oErrorNo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        
        // The reply is converted into a map from device ID to its SNMP parameters.
        return StandAloneCommUtil.getSNMPParaMapFromAsnParaInfo(oAsnSNMPParaDevInfoListRsp);
    }

    @Override
    public void cleanAsnCancelOpReq()
    {
        // After this, stopImportDevices returns 0 without sending, while stopOperationForSNMP
        // still sends the request with a null ID.
        asnCancelOpReq.oReqID = null;
        
    }
}
