/*
 * Declares the synchronous standalone controller contract. It covers reading, setting and deleting
 * SNMP parameter records, and adding, deleting and modifying devices. It also covers starting and
 * cancelling gateway and non-gateway device searches, requesting software statistics, and querying
 * T2000, gateway and router device details. Several operations are overloaded by the kind of
 * device list they take: Resource, AbstractDevInfoObj, T2000DevInfo or a raw List. Every method
 * except cleanAsnCancelOpReq and nodifyGetT2kDevObj declares DCException.
 */
package com.huawei.dc.standalone.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevAddReq;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.snmpparams.model.SNMPParaResultInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

public interface IDCStandAloneSyncCtrller
{
    /** Identifier for search device */
    public static final int SEARCH_DEVICE_TYPE_ID = 0;

    /** Identifier for search version */
    public static final int SEARCH_DEVICE_TYPE_VERSION_ID = 0;

    /** Identifier for import device */
    public static final int IMPORT_DEVICE_TYPE_ID = -1;

    /** Identifier for import version */
    public static final int IMPORT_DEVICE_TYPE_VERSION_ID = -1;

    public List<SnmpParaInfo> getSnmpParaInfo() throws DCException;

    public void setSnmpParaInfo(SnmpParaInfo snmpParaInfo) throws DCException;

    /**
     * Takes a batch and returns a list of per-entry SNMPParaResultInfo objects instead of a single
     * status.
     */
    public List<SNMPParaResultInfo> deleteSnmpParaInfos(List<SnmpParaInfo> snmpParaInfoList) throws DCException;

    public void cleanAsnCancelOpReq();

    public void addDevice(int devTypeId, int devTypeVersionId, int iOperationId, List<Resource> deviceInfo,
            SnmpParaInfo snmpPara, int iProtocolType) throws DCException;

    /**
     * lstNEGateways is a raw List, so its element type is not checked at compile time.
     */
    public void addDevice(int iDeviceTypeID, List lstNEGateways, int iOperationId) throws DCException;

    /**
     * bIsForImport lets the same AbstractDevInfoObj list serve both plain adds and imports.
     */
    public void addDevice(int iDeviceTypeID, List<AbstractDevInfoObj> pNeInfoList, int iOperationId,
            boolean bIsForImport) throws DCException;

    public void addDevice(int iDeviceTypeID, int iDeviceVersionID, int iOperationId, List<T2000DevInfo> pNeInfoList)
            throws DCException;

    /**
     * forceDel is passed straight to the implementation, which decides how it changes deletion.
     */
    public void deleteDevices(int iAssetID, List<Resource> devices, boolean forceDel) throws DCException;

    public void deleteDevices(int iDeviceTypeID, List<AbstractDevInfoObj> pNeInfoList, int iOperationId)
            throws DCException;

    public int stopImportDevices() throws DCException;

    public int stopOperationForSNMP(int iOperationId) throws DCException;

    public void modifyDevice(List<Resource> deviceInfoForModify, SnmpParaInfo pSnmpParaInfoForModify)
            throws DCException;

    public void modifyRouterDevice(AsnDevAddReq AsnDevices) throws DCException;

    public SnmpParaInfo getSNMPParaForResource(Resource resResource) throws DCException;

    public HashMap<Integer, SnmpParaInfo> getSNMPParaMap(int[] iDevIdArray) throws DCException;

    public T2000DevInfo getT2000DeviceInfo(int iDeviceID) throws DCException;

    /**
     * bQueryAlarm is a per-call switch, so one device list can be fetched with or without alarm
     * data.
     */
    public List<T2000DevInfo> getT2000DevInfoLst(List<Integer> lstDeviceInfo, boolean bQueryAlarm) throws DCException;

    /**
     * The first list is raw, and the three board-id lists pass added, removed and modified boards
     * separately in one call.
     */
    public void modifyT2000Device(List lstModifyT2000NeInfo, List<Integer> lstAddBoardID,
            List<Integer> lstRemoveBoardID, List<Integer> lstModifyBoardID) throws DCException;

    public void startSearchForGWDev(int iOperationId) throws DCException;

    public void cancelSearchOperation(int iOperationId, int iOpType) throws DCException;

    public void startSearchForNGWDevice(int iOperationId, T2000DevInfo neTreeDevice) throws DCException;

    public void getSoftwareStatisticsInfo(int iOperationId, DeviceInfo[] pDeviceArray) throws DCException;

    public List<T2000DevInfo> getGateWayDeviceInfo() throws DCException;

    public List<SnmpParaInfo> getParaForDevAccess() throws DCException;

    /**
     * This overload adds a flag named for filtering SNMPv3 entries out of the returned parameters.
     */
    public List<SnmpParaInfo> getParaForDevAccess(boolean bFilterSNMPV3) throws DCException;

    public List<T2000DevInfo> getT2000Devices(List<Integer> lstDeviceInfo, int iIntegerType, boolean bEnableConfAudit)
            throws DCException;

    public void changeDevicesIP(List<BigInteger> lstDevices, AsnGatewayInfo gatewayInfo) throws DCException;

    public void nodifyGetT2kDevObj();

    public List<RouterDevInfoObj> getRouterDevExtInfo(List<Integer> l_DeviceID) throws DCException;

}
