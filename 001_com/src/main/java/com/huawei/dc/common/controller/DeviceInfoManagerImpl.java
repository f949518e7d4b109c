package com.huawei.dc.common.controller;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.asndatacenter.AsnDomainPEnum;
import com.huawei.dc.common.asndatacenter.AsnGetOLTIDByMxUIDReq;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceVersionInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.beldatra.iview.communicate.MSGPacketExt;

import gnu.trove.THashSet;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIntHashMap;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DeviceInfoManagerImpl extends AbstractDeviceInfoManager {

    /**
     * firstOpenClientTime
     */
    private long firstOpenClientTime = -1;

    /**
     *  SingleClientInfo.getClientId
     */
    private int clientId = -1;

    /**
     * userId
     */
    private int userId = -1;

    /**
     * private:prevent instantiation
     */
    private DeviceInfoManagerImpl() throws DCException {
        // initilize the fields.
        super();
        // The creation time, clientId and userId together are the identity used by equals and
        // hashCode. This keeps two instances for the same client and user apart.
        firstOpenClientTime = System.nanoTime();
        // Without a security manager, clientId and userId keep -1.
        if (null != DCFrameWorkUtil.getSecurityManager()) {
            clientId = DCFrameWorkUtil.getSecurityManager().getClientId();
            userId = DCFrameWorkUtil.getSecurityManager().getUserId();
        }
        // This flag makes the first getDeviceFromDCServerWithParent call fetch from the server;
        // later calls skip the fetch.
        m_isNeedToGotDeviceInfo = true; //when first time open a client, should get device from dcserver.
        m_oManualOperationVec = new Vector<IManualOperation>();

        // In single-client mode the device id counter starts from the stand-alone domain's initial
        // value.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            m_iMaxDevID = StandAloneDomainInfo.getInstance().getInitializationDevId();
        }

        DCDebugTracer.trace("initialize m_oDeviceInfoManagerImpl");
    }

    /**
     * m_oInstance
     */
    private static DeviceInfoManagerImpl m_oDeviceInfoManagerImpl;

    /**
     * @return instance of DeviceInfoManagerImpl
     */
    public synchronized static IDeviceInfoManager getInstance()
    {
        // Builds a new instance when none exists or the current one is closed; the trace marks the
        // closed case. On DCException the field keeps its old value, so the result can be null.
        if (null == m_oDeviceInfoManagerImpl || m_oDeviceInfoManagerImpl.isClosed()) {
            if (null != m_oDeviceInfoManagerImpl) {
                DCDebugTracer.trace("exception to close m_oDeviceInfoManagerImpl");
            }
            try {
                m_oDeviceInfoManagerImpl = new DeviceInfoManagerImpl();
                // The new instance is registered for destruction and published in ObjectStore
                // under "DeviceInfoManager"; setToNULL removes it from ObjectStore under the same
                // key.
                DCObjectDestructor.getInstance().addObjectForDestructor(m_oDeviceInfoManagerImpl);

                ObjectStore.getInstance().putObjectInstance(
                        "DeviceInfoManager", m_oDeviceInfoManagerImpl);
            } catch (DCException e) {
                DCDebugTracer.trace(e);
            }
        }
        return m_oDeviceInfoManagerImpl;
    }

    /**
     * Function Name setToNULL.
     * Parameter.
     * <br><b>Returns Value :</b> void
     * <br><b>Description :</b> set object to NULL.
     */
    @Override
    public void setToNULL() {
        // The flag is cleared before any waiters are woken, so a woken thread does not see a fetch
        // still in progress.
        m_bIsGettingSubmapInfo = false;
        //clear the data.
        clearData();

            // The teardown runs only while the static holder is non-null; otherwise only clearData
            // has run.
            if (null != m_oDeviceInfoManagerImpl) {
                try {
                    // Wakes every thread waiting on either lock object so none stays blocked on a
                    // manager that is going away. Each notify is wrapped so a failure on one still
                    // lets the rest of the teardown run.
                    synchronized(m_oGetDevSyncObj) {
                        m_oGetDevSyncObj.notifyAll();
                    }
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                }

                try {
                    synchronized(syncObj) {
                        syncObj.notifyAll();
                    }
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                }

                // Each collection is cleared before its field is nulled, so other code holding the
                // same reference also sees it empty.
                if (null != deviceInfoVec) {
                    deviceInfoVec.clear();
                    deviceInfoVec = null;
                }

                if (null != m_oDevIdDevInfoMap) {
                    m_oDevIdDevInfoMap.clear();
                    m_oDevIdDevInfoMap = null;
                }

                // With this array null, the version-map methods return null until devices are
                // loaded again.
                m_arrDeviceInfo = null;

                if (null != m_oDeviceTypeHm) {
                    m_oDeviceTypeHm.clear();
                    m_oDeviceTypeHm = null;
                }
                if (null != m_tempasnLogicalList) {
                    m_tempasnLogicalList.clear();
                    m_tempasnLogicalList = null;
                }
                if (null != oDCDeviceLstRspLst) {
                    oDCDeviceLstRspLst.clear();
                    oDCDeviceLstRspLst = null;
                }
                if (null != m_tempasnNonLogicalList) {
                    m_tempasnNonLogicalList.clear();
                    m_tempasnNonLogicalList = null;
                }

                m_oLTSubMapInfo = null;
                m_oSubMapInfo = null;
                oMxuSubMapInfo = null;
                if (null != m_oSubMapList) {
                    m_oSubMapList.clear();
                    m_oSubMapList = null;
                }
                if (null != allSubmapInfo) {
                    allSubmapInfo.clear();
                    allSubmapInfo = null;
                }
                if (null != existDeviceTypeList) {
                    existDeviceTypeList.clear();
                    existDeviceTypeList = null;
                }

                // Unpublished before the receiver is closed and the static is cleared. The next
                // getInstance call then builds a fresh manager.
                ObjectStore.getInstance().removeObjectInstance("DeviceInfoManager");
                this.closeReceiver();

                m_oDeviceInfoManagerImpl = null;
            }
    }

    /**
     * Function Name getExistDeviceTypeFromDCServer.
     * Parameter.
     * @return int
     * <br><b>Description :</b> Method getExistDeviceTypeFromDCServer to get the existing device types.
     */
    @Override
    public int getExistDeviceTypeFromDCServer() {
        int iErrCode = 0;
        try {
            // On DCException the previous existDeviceTypeList is kept and the error code is
            // returned; 0 means success.
            existDeviceTypeList = DeviceInfoManagerImplHelper.getDeviceTypeFromDCServer(44038, m_strSupportDevTypes);
        } catch (DCException e) {
            iErrCode = e.getErrorCode();
            DCDebugTracer.trace("failed to get exist device type from server.");
            DCDebugTracer.trace(e);
        }
        return iErrCode;
    }

    /**
     * Function Name getDeviceTypeFromDCServer.
     * Parameter.
     * @return int
     * <br><b>Description :</b> Method getDeviceTypeFromDCServer to get device type information.
     */
    @Override
    public int getDeviceTypeFromDCServer() {
        int iErrCode = 0;
        try {
            // On DCException the previous type table is kept. Callers test the returned code,
            // where 0 means success.
            m_oDeviceTypeHm = DeviceInfoManagerImplHelper.getDeviceTypeFromDCServer(43812, m_strSupportDevTypes);
        } catch (DCException e) {
            iErrCode = e.getErrorCode();
        }

        return iErrCode;
    }

    /**
     * Function Name getDeviceFromDCServerWithParent.
     * Parameter.
     * @param iType :Type
     * @return int
     * <br><b>Description :</b> Gets the devices from the DC server if needed,
     * depending on the request type.
     */
    @Override
    public int getDeviceFromDCServerWithParent(int iType) {
        DCDebugTracer.trace("getDeviceFromDCServerWithParent start");
        DCDebugTracer.trace("type : " + iType);

        int iErrCode = 0;
        try {
            // Only one thread at a time runs the fetch decision. The finally block always releases
            // the lock.
            objGetDevLock.acquire();

            DCDebugTracer.trace("[objLock] objGetDevLock-acquire");

            // initialize isFirstPackage
            switch (iType) {
                case DCConstants.NONE_GUI_ID:
                    m_isFirstPackage = false;
                    break;
                case DCConstants.MXU_GUI_ID:
                case DCConstants.POLICY_GUI_ID:
                case DCConstants.TASK_GUI_ID:
                case DCConstants.SAM_GUI_ID:
                    m_isFirstPackage = true;
                    break;
                case DCConstants.DEV_TABLE_GUI_ID:
                    setNeedWait(false);
                    m_isFirstPackage = true;
                    break;
                default:
                    m_isFirstPackage = false;
                    break;
            }

            DCDebugTracer.trace("DC: isNeedToGotDeviceInfo" + m_isNeedToGotDeviceInfo);
            DCDebugTracer.trace("DC: isFinishGetDevAndSubmapInfo" + isFinishGetDevAndSubmapInfo);
            // The server is asked only once per instance. The flag is cleared after the call
            // returns whatever its error code, but an exception skips the clearing, so the next
            // call tries again. An exception also leaves the returned code at 0.
            if (m_isNeedToGotDeviceInfo) {
                iErrCode = getDeviceFromDCServer(43811);
                //getTaskList.
                if (null != DCFrameWorkUtil.getTaskTablePanel()) {
                    TaskAsynCommController.getInstance().getTaskList();
                }
                m_isNeedToGotDeviceInfo = false;
            } else {
                // devices already loaded: close the progress dialog of the device table.
                if (isFinishGetDevAndSubmapInfo && DCConstants.DEV_TABLE_GUI_ID == iType) {
                    if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                        DCFrameWorkUtil.getDeviceTablePanel().closeGettingDevProgressDlg();
                    }
                }
            }
        } catch (Exception e) {
            DCDebugTracer.trace(e);
            DCDebugTracer.trace("[objLock] objGetDevLock-Exception");
        } finally {
            objGetDevLock.release();
            DCDebugTracer.trace("[objLock] objLock-release");
        }
        DCDebugTracer.trace("getDeviceFromDCServerWithParent end..");
        return iErrCode;
    }

    /**
     * @return m_isNeedToGotDeviceInfo
     */
    @Override
    public boolean isNeedToGotDeviceInfo() {
        return m_isNeedToGotDeviceInfo;
    }

    /**
     * Function Name getDevice.
     * @param aDeviceId :Id of Device
     * @return DeviceInfo
     * <br><b>Description :</b> Method to get the Device information object,
     * given a associated key device id.
     */
    @Override
    public DeviceInfo getDevice(int aDeviceId) {
        // Returns null both when the cache is empty or unset and when the id is not cached.
        synchronized(sycObj) {
            if (m_oDevIdDevInfoMap == null || m_oDevIdDevInfoMap.size() == 0) {
                return null;
            }
            return m_oDevIdDevInfoMap.get(aDeviceId);
        }
    }

    /**
     * Function Name isDevicePresent.
     * @param aDeviceId :Id of Device
     * @return boolean
     * <br><b>Description :</b> Method to see
     * if the device is present in the current domain.
     */
    public boolean isDevicePresent(int aDeviceId) {
        return m_oDevIdDevInfoMap.containsKey(aDeviceId);
    }


    /**
     * Function Name getDevsInfoByDeviceName.
     * @param devName :device name
     * @return List<DeviceInfo>
     */
    @Override
    public List<DeviceInfo> getDevsInfoByDeviceName(String devName) {
        // Names are compared exactly and case-sensitively. Several devices may share a name, so a
        // list is returned, and it is empty for a null or empty name.
        List<DeviceInfo> oDevInfoLst = new ArrayList<DeviceInfo>(2);

        if (m_oDevIdDevInfoMap.isEmpty() || StringUtils.isNullOrEmptyStr(devName)) {
            return oDevInfoLst;
        }

        synchronized(sycObj) {
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();

            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null == oDevInfo) {
                    continue;
                }

                if (devName.equals(oDevInfo.getDevName())) {
                    oDevInfoLst.add(oDevInfo);
                }
            }
        }

        return oDevInfoLst;
    }

    /**
     * Function name getDevsInfoByIP
     * @param ip : ip address
     * @return List<DeviceInfo>
     */
    @Override
    public List<DeviceInfo> getDevsInfoByIP(String ip) {
        List<DeviceInfo> oDevInfoLst = new ArrayList<DeviceInfo>(2);

        // Returns null for an empty cache but an empty list when nothing matches. A null ip throws
        // NullPointerException once any device is cached.
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return null;
        }

        synchronized(sycObj) {
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();
            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null == oDevInfo) {
                    continue;
                }

                if (ip.equals(oDevInfo.getDevIPAddress())) {
                    oDevInfoLst.add(oDevInfo);
                }
            }
        }

        return oDevInfoLst;
    }


    /**
     * Function name getDeviceByIP
     * @param ip : ip address
     * @return DeviceInfo
     */
    @Override
    public DeviceInfo getDeviceByIP(String ip) {
        // When several devices share an address, the first one the value iterator yields is
        // returned.
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return null;
        }

        synchronized(sycObj) {
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();
            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null == oDevInfo) {
                    continue;
                }

                if (ip.equals(oDevInfo.getDevIPAddress())) {
                    return oDevInfo;
                }
            }
        }

        return null;
    }

    /**
     * Function Name getDevices.
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to get the array
     * of Device Information objects for which
     * the logged in user is the Operator
     * (this is decided by the associated
     * agent).
     */
    @Override
    public DeviceInfo[] getDevices() {
        //get an access to the instance array of devices for which the user has an access.
        if (m_oDevIdDevInfoMap.isEmpty()) {
            // An empty cache triggers a server fetch, but only when the security manager reports a
            // non-null device set. A null set returns an empty array.
            ISecurityManager oSecuInterface = DCFrameWorkUtil.getSecurityManager();
            TIntHashSet setOfDevices = null;

            if (null != oSecuInterface) {
                setOfDevices = oSecuInterface.getSetOfDevices();

                if (null == setOfDevices) {
                    DCDebugTracer.trace(" [getDevices ]DC:: access device is null  getDevices end.. ");
                    return new DeviceInfo[0];
                }

                DCDebugTracer.trace(" [getDevices ]DC:: access device list size " + setOfDevices.size());

                getDeviceFromDCServer();
            } else {
                DCDebugTracer.trace("oSecuInterface is null.getDevices end.. ");
            }
        }
        // If no security manager is present and the cache is still empty, this returns null rather
        // than an empty array.
        return this.getDevices(m_oDevIdDevInfoMap.keySet());
    }

    /**
     * Function Name getDevices.
     * @param arrDeviceIds :aray of device ids
     * @return DeviceInfo []
     * <br><b>Description :</b> Method to get array
     * of Devices information objects for the array
     * of device ids, which has to be passed as parameter.
     */
    @Override
    public DeviceInfo [] getDevices(int[] arrDeviceIds) {
        // The result has the same length and order as the input. Ids not in the cache leave null
        // slots, so ids {7, 9} with only 7 cached give [dev7, null]. Returns null when the cache
        // is empty.
        int iDevCount = arrDeviceIds.length;
        DeviceInfo[] arrDeviceInfo = new DeviceInfo[iDevCount];

        synchronized(sycObj) {
            if (m_oDevIdDevInfoMap == null || m_oDevIdDevInfoMap.size() == 0) {
                return null;
            }

            for (int i = 0; i < iDevCount; i++) {
                if (m_oDevIdDevInfoMap.contains(arrDeviceIds[i])) {
                    arrDeviceInfo[i] = m_oDevIdDevInfoMap.get(arrDeviceIds[i]);
                }
            }
            return arrDeviceInfo;
        }
    }

    /**
     * Function Name getDevices.
     * @param devIdlst :aray of device ids
     * @return DeviceInfo []
     * <br><b>Description :</b> Method to get array
     * of Devices information objects for the array
     * of device ids, which has to be passed as parameter.
     */
    public DeviceInfo [] getDevices(Set<Integer> devIdlst) {
        // The array is sized from the set and filled in the set's iteration order. Ids not in the
        // cache give null entries, and the result is null when the cache is empty.
        int iDevCount = devIdlst.size();
        DeviceInfo[] arrDeviceInfo = new DeviceInfo[iDevCount];

        synchronized(sycObj) {
            if (m_oDevIdDevInfoMap == null || m_oDevIdDevInfoMap.size() == 0) {
                return null;
            }

            int index = 0;
            Iterator<Integer> itr = devIdlst.iterator();
            while (itr.hasNext())
            {
                arrDeviceInfo[index] = m_oDevIdDevInfoMap.get(itr.next());
                index++;
            }
            return arrDeviceInfo;
        }
    }

    /**
     * Function Name getDevicesByType.
     * @param aDeviceTypeId :Id of Device Type
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to
     * get the array of Device Information objects,
     * of specified device type, id of which is
     * passed as parameter.
     */
    @Override
    public DeviceInfo[] getDevicesByType(int aDeviceTypeId) {
        // Returns null for an empty cache and an empty array when no device has the type. Devices
        // without type info are skipped.
        Vector deviceVec = new Vector(0);

        synchronized(sycObj) {
            if (m_oDevIdDevInfoMap.isEmpty()) {
                return null;
            }
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();

            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null != oDevInfo && null != oDevInfo.getDeviceTypeInfo()
                        && aDeviceTypeId == oDevInfo.getDeviceTypeInfo()
                    .getDevTypeID()) {
                    deviceVec.add(oDevInfo);
                }
            }
        }

        return (DeviceInfo[])deviceVec.toArray(new DeviceInfo[0]);
    }

    /**
     * Function Name getDeviceVersionMapByDeviceType.
     * @param  idevTypeId :Id of Device Type
     * @return HashMap
     * <br><b>Description :</b> Method to
     * get the version Map,of specified device type, id of which is
     * passed as parameter.
     */

    @Override
    public HashMap getDeviceVersionMapByDeviceType(int idevTypeId) {
        // A type id of -1 stands for every type in the diffusion-task type list, and their devices
        // are merged.
        int allDevType = -1;
        // The check is on m_arrDeviceInfo, not on the id map, so an unset array returns null even
        // when devices are cached.
        if (null == m_arrDeviceInfo || 0 == m_arrDeviceInfo.length) {
            return null;
        }

        DeviceInfo[] deviceInfo;
        if (idevTypeId == allDevType) {
            Vector resourceList = new Vector(0);
            Vector devTypeList = getDevTypeListByDiffusionTask();
            int devTypeCount = devTypeList.size();
            for (int i = 0; i < devTypeCount; i++) {
                DeviceTypeInfo deviceType = (DeviceTypeInfo) devTypeList
                        .get(i);
                int iDeviceTypeID = deviceType.getDevTypeID();
                DeviceInfo[] deviceList = getDevicesByType(iDeviceTypeID);

                for (int j = 0; j < deviceList.length; j++) {
                    resourceList.add(deviceList[j]);
                }
            }

            deviceInfo = (DeviceInfo[])resourceList.toArray(new DeviceInfo[0]);
        } else {
            deviceInfo = getDevicesByType(idevTypeId);
        }

        return DeviceInfoManagerImplHelper.getDeviceVersionMapByDevInfo(deviceInfo);
    }

    /**
     * Function Name getDeviceVersionMapForAllDeviceType.
     * @return HashMap
     * <br><b>Description :</b> Method to
     * get the version Map for all devices.
     */
    @Override
    public HashMap getDeviceVersionMapForAllDeviceType() {

        // Gated on m_arrDeviceInfo like the per-type variant; the devices themselves come from
        // getDevices().
        if (null == m_arrDeviceInfo || 0 == m_arrDeviceInfo.length) {
            return null;
        }

        DeviceInfo[] deviceInfo;
        deviceInfo = getDevices();

        return DeviceInfoManagerImplHelper.getDeviceVersionMapByDevInfo(deviceInfo);
    }

    /**
     * Function Name getDeviceVersionMapByDeviceTypeAndVersion.
     * @param  idevTypeId : DeviceTypeId
     * @param  iDevVersionId : device version Id
     * @return HashMap
     * <br><b>Description :</b> Method to
     * get the version Map,of specified device type, id of which is
     * passed as parameter.
     */
    @Override
    public HashMap getDeviceVersionMapByDeviceTypeAndVersion(int idevTypeId, int iDevVersionId) {

        // Builds version text to Vector of devices. An empty version string is grouped under the
        // localized UNKNOWN_VERSION text. For versions "V1", "" and "V1", the result is {"V1":
        // [d0, d2], UNKNOWN: [d1]}. Returns null when the cache is empty.
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return null;
        }

        return DeviceInfoManagerImplHelper.getDeviceVersionMapByDevInfo(
            getDevicesByTypeAndVersion(idevTypeId, iDevVersionId));
    }

    /**
     * Function Name getDevicesByTypeAndVersion.
     * @param aDeviceTypeId :Id of Device Type
     * @param aDeviceTypeVersionId : version of the device Type
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to
     * get the devices by TypeId and version.
     */
    @Override
    public DeviceInfo[] getDevicesByTypeAndVersion(int aDeviceTypeId, int aDeviceTypeVersionId) {
        // Both the type id and the type version id must match, unlike
        // getDeviceInfoByTypeOrVersion. An empty cache gives an empty array, not null.
        Vector deviceVec = new Vector(0);
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return new DeviceInfo[0];
        }
        synchronized(sycObj) {
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();

            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();
                if (null != oDevInfo && null != oDevInfo.getDeviceTypeInfo()
                 && (oDevInfo.getDeviceTypeInfo().getDevTypeID() == aDeviceTypeId
                  && oDevInfo.getDeviceTypeInfo().getDevTypeVersionId()
                     == aDeviceTypeVersionId)) {
                    deviceVec.add(oDevInfo);
                }
            }
        }

        return (DeviceInfo[])deviceVec.toArray(new DeviceInfo[0]);

    }

    /**
     * Function Name getDevicesByVersion.
     * @param strDeviceVersionId
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to
     * get the devices by version.
     */
    @Override
    public DeviceInfo[] getDevicesByVersion(String strDeviceVersionId) {
        Vector deviceVec = new Vector(0);
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return new DeviceInfo[0];
        }
        // Obtain a string-sensitive Collator object.
        Collator oCompare = Collator.getInstance();

        synchronized(sycObj) {
            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();

            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null == oDevInfo) {
                    continue;
                }

                if (0 == oCompare.compare(strDeviceVersionId.trim(),
                                          oDevInfo.getDevVersion().getDevVersion().trim())) {
                    deviceVec.add(oDevInfo);
                } else if (0 == oCompare.compare(strDeviceVersionId.trim(),
                                                 ResourceManager.getInstance().getResString("UNKNOWN_VERSION"))
                           && "".equals(oDevInfo.getDevVersion().getDevVersion().trim())) {
                    deviceVec.add(oDevInfo);
                }
            }
        }
        return (DeviceInfo[])deviceVec.toArray(new DeviceInfo[0]);
    }

    /**
     * Function Name getDevicesForVersion.
     * @param strDeviceVersion :Device Version
     * @param oDeviceTypeInfo : device type info
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to
     * get the devices for version.
     */
    @Override
    public DeviceInfo[] getDevicesForVersion(String strDeviceVersion, DeviceTypeInfo oDeviceTypeInfo) {
        // A null version returns an empty array. A null type falls back to a version-only search
        // across all types.
        if (null == strDeviceVersion) {
            return new DeviceInfo[0];
        }

        if (null == oDeviceTypeInfo) {
            return getDevicesByVersion(strDeviceVersion);
        }

        DeviceInfo[] arrDevices = getDevicesByTypeAndVersion(oDeviceTypeInfo.getDevTypeID(), oDeviceTypeInfo.getDevTypeVersionId());

        if (null != arrDevices && 0 != arrDevices.length) {
            Vector deviceVec = DeviceInfoManagerImplHelper.getDevicesForVersion(strDeviceVersion, arrDevices);
            return (DeviceInfo[])deviceVec.toArray(new DeviceInfo[deviceVec.size()]);
        }
        return arrDevices;
    }

    /**
     * Function Name isDevicePresentForVersion.
     * @param strDeviceVersion :Device Version
     * @param oDeviceTypeInfo : device type info
     * @return boolean
     * <br><b>Description :</b> Method to
     * check is device present for version.
     */
    @Override
    public boolean isDevicePresentForVersion(String strDeviceVersion, DeviceTypeInfo oDeviceTypeInfo) {
        boolean isDevicePresent = false;

        // Returns false for null arguments or when no cached device has the given type and type
        // version.
        if (null == strDeviceVersion) { // input error.
            return isDevicePresent;
        }
        if (null == oDeviceTypeInfo) { // input error.
            return isDevicePresent;
        }

        DeviceInfo[] arrDevices = getDevicesByTypeAndVersion(oDeviceTypeInfo.getDevTypeID(), oDeviceTypeInfo.getDevTypeVersionId());

        if (null != arrDevices && 0 != arrDevices.length) {
            return DeviceInfoManagerImplHelper.isDevicePresentForVersion(strDeviceVersion, oDeviceTypeInfo, arrDevices);
        }

        return isDevicePresent;
    }

    /**
     * Function Name getDevicesVersion.
     * @param iReqId :IRequest ID
     * @param oDevInfo :Device Info
     * @throws DCException :Data Center Exception
     * <br><b>Description :</b> Method to request the
     * version information of the devices from DC Server.
     */
    @Override
    public void getDevicesVersion(int iReqId, DeviceInfo[] oDevInfo) throws DCException {
        DevInfoSynMsgHelper.getDevicesVersion(iReqId, oDevInfo);
    }

    /**
     * Function Name getDevTypeListByDiffusionTask.
     * @return Vector  <br><b>Description :</b>devTypeListByDiffusionTask.
     */
    @Override
    public Vector getDevTypeListByDiffusionTask() {
        return devTypeListByDiffusionTask;
    }

    /**
     * Function Name setDevTypeListByDiffusionTask.
     * @param devTypeListByDiffusionTask -devTypeList by Diffusion Task
     *
     * <br><b>Description :</b> setDevTypeListByDiffusionTask.
     */
    @Override
    public void setDevTypeListByDiffusionTask(Vector devTypeListByDiffusionTask) {
        this.devTypeListByDiffusionTask = devTypeListByDiffusionTask;
    }

    /**
     * Function name getAddedDeviceTypes.
     * <br><b>Description :</b>Method to get the array
     * of Device type objects, which is associated with logged in user.
     * @return DeviceTypeInfo []
     */
    @Override
    public DeviceTypeInfo [] getAddedDeviceTypes() {
        return DeviceInfoManagerImplHelper.getAddedDeviceTypes(getDevices());
    }

    /**
     * Function Name getAddedDeviceIdLst.
     * @return int[]
     * <br><b>Description :</b> Method to get
     * the ids of the devices available to the logged in user.
     */
    @Override
    public int[] getAddedDeviceIdLst() {
        return DeviceInfoManagerImplHelper.getAddedDeviceIdLst(getDevices());
    }

    /**
     * Function Name getDeviceTypes, which will cotain only unique type.
     * @return DeviceTypeInfo[]
     * <br><b>Description :</b> Method to get the array of device
     *  type objects.
     */
    @Override
    public DeviceTypeInfo [] getDeviceTypes() {
        // Loads the type table from the server when it is unset or empty.
        if (null == m_oDeviceTypeHm || 0 >= m_oDeviceTypeHm.size()) {
            getDeviceTypeFromDCServer();
        }
        return DeviceInfoManagerImplHelper.trans2Devices(m_oDeviceTypeHm);
    }

    /**
     * Function Name getExistDeviceTypes, which will cotain only unique type.
     * @return DeviceTypeInfo[]
     * <br><b>Description :</b> Method to get the existing device types.
     */
    @Override
    public DeviceTypeInfo [] getExistDeviceTypes() {
        // Refetches only after a device add, delete or modify notification or a refresh has set
        // the flag. The flag is cleared only on success, so a failed fetch is retried on the next
        // call while the previous list is returned.
        if (m_isDevConfigurationChanged) {
            int iErrCode = getExistDeviceTypeFromDCServer();
            if (0 == iErrCode) {
                m_isDevConfigurationChanged = false;
            }
        }

        return DeviceInfoManagerImplHelper.trans2Devices(existDeviceTypeList);
    }

    /**
     * Function Name refreshDevices.
     * @return int
     *
     * <br><b>Description :</b> Method to refresh the device types and the devices.
     */
    @Override
    public int refreshDevices() {

        // The refresh button is disabled for the duration and re-enabled on every return path.
        DCDebugTracer.trace("DeviceInfoManagerImpl#refreshDevices() start");
        //disabled the refresh button.
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);

        // Resets the load-state flags before refetching so the following replies are treated as a
        // fresh load. m_isDevConfigurationChanged also forces getExistDeviceTypes to refetch.
        setDeviceInfoError(0);
        m_bFirst = true;
        m_bLogicalFirst = true;
        m_bFirstError = true;
        m_bDeviceInfoObtained = false;
        m_bGroupInfoObtained = false;
        m_isDevConfigurationChanged = true;

        int errorcode = 0;

        errorcode = getDeviceTypeFromDCServer();
        // If the type fetch fails, devices are not requested and the submap-busy flag is cleared.
        if (errorcode != 0) {
            m_bIsGettingSubmapInfo = false;
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
            DCDebugTracer.trace("DeviceInfoManagerImpl#refreshDevices() getDeviceTypeFromDCServer end.. errorcode : " + errorcode);
            return errorcode;
        }
        errorcode = getDeviceFromDCServerForRefresh(43832);
        if (errorcode != 0) {
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
            DCDebugTracer.trace("DeviceInfoManagerImpl#refreshDevices()" +
                                "  getDeviceFromDCServerForRefresh end.. errorcode : " + errorcode);
            return errorcode;
        }
        try {
            // An interrupt during this pause is ignored and the refresh still completes.
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }
        //enable the refresh button.
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
        DCDebugTracer.trace("DeviceInfoManagerImpl#refreshDevices() end.. errorcode : " + errorcode);

        return errorcode;
    }

    /**
     * Funcation Name serachByStar
     * @param lDeviceList
     * @param strDeviceName
     * @param posstar
     * @return
     *
     * <br><b>Description :</b> serachByStar Method, matches device names
     * case-insensitively against a pattern with one '*' at position posstar.
     */
    public DeviceInfo[] serachByStar(DeviceInfo[] lDeviceList, String strDeviceName, int posstar) {

        Vector finalSearchDevicesVec = new Vector(0);

        String strsubDeviceName1 = "";
        String strsubDeviceName2 = "";

        // The pattern has exactly one '*' at posstar; any other '*' is matched literally. A
        // leading star keeps only the suffix, so "*cd" matches "xCD". Both sides are lower-cased
        // with the resource locale, so matching ignores case.
        if (posstar == 0) {
            strsubDeviceName2 = strDeviceName.substring(1, strDeviceName.length()).toLowerCase(DCResourceMng
                                                                                               .getInstance()
                                                                                               .getLocale());
        } else {
            strsubDeviceName1 = strDeviceName.substring(0, posstar).toLowerCase(DCResourceMng.getInstance()
                                                                                              .getLocale());
            // A trailing star leaves the suffix empty and makes the match a prefix test, so "ab*"
            // matches "ABC".
            if (posstar != strDeviceName.length() - 1) {

                strsubDeviceName2 = strDeviceName
                    .substring(posstar + 1, strDeviceName.length()).toLowerCase(
                    DCResourceMng.getInstance().getLocale());
            } else {
                strsubDeviceName2 = "";
            }
        }
        int deviceListLength = lDeviceList.length;
        String deviceName;
        for (int i = 0; i < deviceListLength; i++) {
            deviceName = lDeviceList[i].getDevName();
            // The pattern "*" by itself falls through all three branches and matches no device.
            if (posstar == strDeviceName.length() - 1 && deviceName.toLowerCase(DCResourceMng.getInstance().getLocale())
                    .startsWith(strsubDeviceName1
                                .toLowerCase(DCResourceMng.getInstance().getLocale())) && !strDeviceName.equals("*")) {

                finalSearchDevicesVec.add(lDeviceList[i]);
            } else if (deviceName.toLowerCase(DCResourceMng.getInstance()
                                              .getLocale()).endsWith(strsubDeviceName2.toLowerCase(DCResourceMng
                                                                                                   .getInstance()
                                                                                                   .getLocale()))
                    && posstar == 0 && !strDeviceName.equals("*")) {

                finalSearchDevicesVec.add(lDeviceList[i]);
            } else if (posstar != strDeviceName.length() - 1 && posstar != 0 && deviceName.toLowerCase(DCResourceMng
                    .getInstance().getLocale()).startsWith(strsubDeviceName1
                    .toLowerCase(DCResourceMng.getInstance().getLocale()))) {
                String strDevNameAfterStar = deviceName.substring(strsubDeviceName1.length())
                    .toLowerCase(DCResourceMng.getInstance().getLocale());
                if (strDevNameAfterStar.endsWith(strsubDeviceName2)) {
                    finalSearchDevicesVec.add(lDeviceList[i]);
                }
            }
        }

        return (DeviceInfo[])finalSearchDevicesVec.toArray(new DeviceInfo[0]);
    }

    /**
     * Function Name getDeviceTypeInfo.
     * <br><b>Description :</b> Method to get,
     * the device type object for the device
     * type id passed as parameter.
     * @param aDeviceTypeId :Id of Device Type
     * @param aDeviceTypeVersionId :  version of Device type
     * @return DeviceTypeInfo
     */
    @Override
    public DeviceTypeInfo getDeviceTypeInfo(int aDeviceTypeId, int aDeviceTypeVersionId) {
        int deviceTypeListLength = -1;

        // Type table keys are "typeId_versionId"; type 12, version 3 gives "12_3".
        String sKey = aDeviceTypeId + "_" + aDeviceTypeVersionId;

        // For the unknown type and version pair a placeholder is built without a lookup. This
        // happens in multi-client mode, or in single-client mode when the selected domain is 2;
        // otherwise the normal lookup follows.
        if (DCConstants.UNKNOW_TYPE_ID == aDeviceTypeId && DCConstants.UNKNOW_TYPE_ID == aDeviceTypeVersionId) {
            if (!DCFrameWorkUtil.getIsSingleClient()) {
                DeviceTypeInfo oDevTypeInfo = new DeviceTypeInfo();
                oDevTypeInfo.setDeviceType(DCConstants.UNKNOW_TYPE_ID);
                oDevTypeInfo.setDevTypeVersionId(DCConstants.UNKNOW_TYPE_ID);
                oDevTypeInfo.setDevTypeName(DCConstants.UNKNOW_TYPE);
                oDevTypeInfo.setDevTypeVersionName(DCConstants.UNKNOW_TYPE);

                return oDevTypeInfo;
            } else {
                if (StandAloneDomainInfo.getInstance().getSelectedDomain() == AsnDomainPEnum.ROUTER) {
                    DeviceTypeInfo oDevTypeInfo = new DeviceTypeInfo();
                    oDevTypeInfo.setDeviceType(DCConstants.UNKNOW_TYPE_ID);
                    oDevTypeInfo.setDevTypeVersionId(DCConstants.UNKNOW_TYPE_ID);
                    oDevTypeInfo.setDevTypeName(DCConstants.UNKNOW_TYPE);
                    oDevTypeInfo.setDevTypeVersionName(DCConstants.UNKNOW_TYPE);

                    return oDevTypeInfo;
                }
            }
        }

        // Loads the table when it is unset or empty. An empty table after loading returns null.
        if (null == m_oDeviceTypeHm || m_oDeviceTypeHm.size() == 0) {
            getDeviceTypeFromDCServer();
        }

        DeviceTypeInfo devTypeInfo = null;
        if (m_oDeviceTypeHm != null) {
            deviceTypeListLength = m_oDeviceTypeHm.size();
            if (0 == deviceTypeListLength) {
                DCDebugTracer.trace("deviceTypeList is not null can not find device type deviceTypeID="
                                    + aDeviceTypeId + " deviceTypeVersionID=" + aDeviceTypeVersionId);
                return null;
            }
            if (null == m_oDeviceTypeHm.get(sKey)) { //the data about the device type maybe out of date,update again.
                getDeviceTypeFromDCServer();
            }

            // The cached entry goes through CloneUtil.getClone before it is returned. A key still
            // missing after the reload yields null.
            devTypeInfo = (DeviceTypeInfo)CloneUtil.getClone(m_oDeviceTypeHm.get(sKey));
            if (null == devTypeInfo) { //not found
                DCDebugTracer.trace("exit getDeviceTypeInfo can not find device type deviceTypeID="
                                    + aDeviceTypeId + " deviceTypeVersionID=" + aDeviceTypeVersionId);
            }

            return devTypeInfo;
        } else {
            // device type list is not initialized, so the device type cannot be found.
            DCDebugTracer.trace("deviceTypeList is null can not find device type deviceTypeID="
                                + aDeviceTypeId + " deviceTypeVersionID=" + aDeviceTypeVersionId);
            return null;
        }
    }

    /**
     * Function Name getDeviceTypeInfoByDevId
     * <br><b>Description :</b> Method to get,
     * the device type object for the device
     * id passed as parameter.
     * @param iDeviceId :Id of Device
     * @return DeviceTypeInfo
     */
    @Override
    public DeviceTypeInfo getDeviceTypeInfoByDevId(int iDeviceId) {

        DeviceTypeInfo oDevTypeInfo = null;

        // Returns null when the device is not cached or has no type info.
        DeviceInfo devInfo = getDevice(iDeviceId);

        if (null == devInfo) {
            DCDebugTracer.trace("DeviceInfoManagerImpl#getDeviceTypeInfoByDevId#devInfo is null,devid = " + iDeviceId);
            return null;
        }

        oDevTypeInfo = devInfo.getDeviceTypeInfo();

        if (null == oDevTypeInfo) {
            DCDebugTracer.trace("DeviceInfoManagerImpl#getDeviceTypeInfoByDevId#devTypeInfo is null,devid = " + iDeviceId);

            return null;

        }

        return oDevTypeInfo;
    }

    /**
     * Function Name getDeviceTypeInfoByTypeID.
     * <b>Description :</b> from the HASHTable
     * get the device types ,from the given
     * device type ID.
     * @param aDeviceTypeId :Id of Device Type
     * @return   DeviceTypeInfo[]
     */
    @Override
    public DeviceTypeInfo[] getDeviceTypeInfoByTypeID(int aDeviceTypeId) {

        DeviceTypeInfo[] devTypes = new DeviceTypeInfo[0];
        // Returns the cached type objects themselves, unlike getDeviceTypeInfo. The result is an
        // empty array when type info cannot be read.
        if (!isCanGetDevTypeInfo()) {
            DCDebugTracer.trace("getDeviceTypeInfoByTypeID can not find device type aDeviceTypeId=" + aDeviceTypeId);
            return devTypes;
        }

        Vector tmpVec = new Vector();

        Set<Map.Entry<String, DeviceTypeInfo>> oSet = m_oDeviceTypeHm.entrySet();
        java.util.Iterator<Map.Entry<String, DeviceTypeInfo>> oItor = oSet.iterator();

        String sKey = "";
        Map.Entry<String, DeviceTypeInfo> oEntry = null;
        while (oItor.hasNext()) {
            oEntry = oItor.next();
            sKey = oEntry.getKey();
            // The trailing underscore keeps ids from matching by digit prefix. Id 1 matches "1_4"
            // but not "12_3".
            if (sKey.startsWith(aDeviceTypeId + "_")) {
                tmpVec.add(oEntry.getValue());
            }
        }

        devTypes = (DeviceTypeInfo[])tmpVec.toArray(new DeviceTypeInfo[0]);

        return devTypes;
    }

    /**
     * Function Name getFirstDeviceTypeInfo.
     * <b>Description :</b> from the HASHTable
     * get the first device type ,from the given
     * device type ID.
     * @param iDeviceTypeID :Id of Device Type
     * @return   DeviceTypeInfo
     */
    @Override
    public DeviceTypeInfo getFirstDeviceTypeInfo(int iDeviceTypeID) {
        DeviceTypeInfo oDeviceTypeInfo = null;

        int deviceTypeListLength = -1;

        // Loads only when the table is unset, not when it is empty. The "first" entry is whichever
        // the map iterator yields first.
        if (null == m_oDeviceTypeHm) {
            getDeviceTypeFromDCServer();
        }

        if (m_oDeviceTypeHm != null) {
            deviceTypeListLength = m_oDeviceTypeHm.size();
            if (0 == deviceTypeListLength) { // device type not found
                return oDeviceTypeInfo;
            }

            Set<Map.Entry<String, DeviceTypeInfo>> oSet = m_oDeviceTypeHm.entrySet();
            java.util.Iterator<Map.Entry<String, DeviceTypeInfo>> oItor = oSet.iterator();


            String sKey = "";
            Map.Entry<String, DeviceTypeInfo> oEntry = null;
            while (oItor.hasNext()) {
                oEntry = oItor.next();
                sKey = oEntry.getKey();
                if (sKey.startsWith(iDeviceTypeID + "_")) {
                    oDeviceTypeInfo = oEntry.getValue();
                    break;
                }
            }

            return oDeviceTypeInfo;
        } else {
            return oDeviceTypeInfo;
        }
    }

    /**
     * Function Name getDevTypeInfoByTypeName.
     * <b>Description :</b> from the HASHTable
     * get the device type ,from the given
     * device type Name.
     * @param strDevTypeName :Name of Device Type
     * @return   DeviceTypeInfo[]
     */
    @Override
    public DeviceTypeInfo[] getDevTypeInfoByTypeName(String strDevTypeName) {
        // Type names are compared exactly and case-sensitively.
        DeviceTypeInfo[] devTypes = new DeviceTypeInfo[0];

        if (!isCanGetDevTypeInfo()) {
            DCDebugTracer.trace("getDevTypeInfoByTypeName can not find device type strDevTypeName=" + strDevTypeName);
            return devTypes;
        }

        Vector tmpVec = new Vector();

        Set<Map.Entry<String, DeviceTypeInfo>> oSet = m_oDeviceTypeHm.entrySet();
        java.util.Iterator<Map.Entry<String, DeviceTypeInfo>> oItor = oSet.iterator();

        DeviceTypeInfo oDevType = null;

        while (oItor.hasNext()) {
            oDevType = oItor.next().getValue();
            if (oDevType.getDevTypeName().equals(strDevTypeName)) {
                tmpVec.add(oDevType);
            } // if
        } // while

        devTypes = (DeviceTypeInfo[])tmpVec.toArray(new DeviceTypeInfo[0]);

        return devTypes;
    }

    /**
     * Function Name getDeviceTypeVersionId.
     * <br><b>Description :</b> Method to get,
     * the device type Version id for the device
     * type id passed as parameter.
     * @param aDeviceTypeId :Id of Device Type
     * @return int
     */
    @Override
    public int getDeviceTypeVersionId(int aDeviceTypeId) {
        int deviceTypeListLength = -1;
        int devTypeVersionId = -1;

        // Returns -1 when the table cannot be loaded, is empty, or holds no entry for the type.
        if (null == m_oDeviceTypeHm) {
            getDeviceTypeFromDCServer();
        }

        if (null != m_oDeviceTypeHm) {
            deviceTypeListLength = m_oDeviceTypeHm.size();
            if (0 == deviceTypeListLength) { // device type not found
                return devTypeVersionId;
            }

            Set<Map.Entry<String, DeviceTypeInfo>> oSet = m_oDeviceTypeHm.entrySet();
            java.util.Iterator<Map.Entry<String, DeviceTypeInfo>> oItor = oSet.iterator();


            String sKey = "";
            Map.Entry<String, DeviceTypeInfo> oEntry = null;
            while (oItor.hasNext()) {

                oEntry = oItor.next();
                sKey = oEntry.getKey();
                if (sKey.startsWith(aDeviceTypeId + "_")) {
                    // The version id is the text after "typeId_". For type 12 and key "12_3", the
                    // substring starts at index 3 and parses to 3. If several versions of the type
                    // exist, the first entry the map iterator yields wins.
                    String sVerID = sKey.substring(String.valueOf(aDeviceTypeId).length() + 1);
                    devTypeVersionId = (Integer.valueOf(sVerID)).intValue();
                    break;
                }
            }

            return devTypeVersionId;
        } else {
            return devTypeVersionId;
        }

    }

    /**
     * Function Name processMessage.
     * @param packetExt :MSGPacketExt
     * <br><b>Description :</b> Method to process the messages received from,
     * DC server and invoke required methods to handle the messages accordingly.
     */
    public synchronized void processMessage (MSGPacketExt packetExt) {
        // The method is synchronized, so messages are handled one at a time. If handling a 43811
        // or 43840 message fails, threads waiting on m_oGetDevSyncObj are still woken instead of
        // waiting on.
        try {
            processAsynMessage(packetExt);

        } catch (Exception e) {
            if (43811 == packetExt.mheader.cmdCode
                || 43840 == packetExt.mheader.cmdCode) {
                synchronized(m_oGetDevSyncObj) {
                    m_oGetDevSyncObj.notifyAll();
                }
            } //if
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Function Name getDeviceFromAsn.
     * @param asnDCDevice asn device info
     * @return DeviceInfo
     * <br><b>Description :</b> Method to get the device object from
     * the asn decoded structure.
     */
    @Override
    public DeviceInfo getDeviceFromAsn(AsnDCDeviceInfo asnDCDevice) {

        // The device id, IP address, name, type ids and role type are read unconditionally; only
        // the other fields may be null.
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setDevId(asnDCDevice.iDevId.intValue());

        if (null != asnDCDevice.iNeID) {
            deviceInfo.setNEDevId((asnDCDevice.iNeID).intValue());
        }
        if (null != asnDCDevice.iProtocol) {
            deviceInfo.setProtocol((asnDCDevice.iProtocol).intValue());
        }
        if (null != asnDCDevice.strNeTId) {
            deviceInfo.setNeTId(new String(asnDCDevice.strNeTId));
            StringBuffer strBuf = new  StringBuffer();
            strBuf.append("Device id = ");
            strBuf.append(deviceInfo.getDevId());
            strBuf.append("|Tid=");
            strBuf.append(deviceInfo.getNeTId());
            DCDebugTracer.trace(strBuf.toString());
        }

        if (null != asnDCDevice.strBoard) {
            deviceInfo.setDevBoardType(new String(asnDCDevice.strBoard));
        }

        deviceInfo.setDevIPAddress(new String(asnDCDevice.strDevIPAddress));

        deviceInfo.setDevName(new String(asnDCDevice.strDevName));

        // Resolving the type may query the server when the type table is empty or lacks the key.
        deviceInfo.setDevType(getDeviceTypeInfo(asnDCDevice.iDevTypeId.intValue(), asnDCDevice.iDevTypeVersionId
                                  .intValue()));

        deviceInfo.setDevTypeVersionId(asnDCDevice.iDevTypeVersionId.intValue());
        DeviceVersionInfo devVersion = new DeviceVersionInfo();
        devVersion.setDevId(asnDCDevice.iDevId.intValue());
        // The version object is attached only when a version string is present.
        if (null != asnDCDevice.strDevVersion) {
            devVersion.setDevVersion(new String(asnDCDevice.strDevVersion));
            deviceInfo.setDevVersionId(devVersion);
        }

        if (null != asnDCDevice.strDevPatchVersion) {
            devVersion.setPatchVersion(new String(asnDCDevice.strDevPatchVersion));
        }
        // The error details are applied only when both the error info and the last operation state
        // are present.
        if (null != asnDCDevice.oErrorInfo && null != asnDCDevice.oLastOperationState) {
            String m_strResult = null;
            if (null != asnDCDevice.oErrorInfo.strResult) {
                m_strResult = new String((asnDCDevice.oErrorInfo.strResult));
            }
            deviceInfo.setLastOperationErrorCode((asnDCDevice.oErrorInfo.iErrorNo).intValue(),
                                                 asnDCDevice.oLastOperationState.value);
            deviceInfo.setLastOperationErrorCode((asnDCDevice.oErrorInfo.iErrorNo).intValue(),
                                                 m_strResult);
        }

        // The last operation type defaults to -1 when the message carries none.
        deviceInfo.setLastOperationType(-1);
        if (null != asnDCDevice.enLastOperationType) {
            deviceInfo.setLastOperationType(asnDCDevice.enLastOperationType.value);
        }

        deviceInfo.setRoleType(asnDCDevice.enRoleType.value);
        DCDebugTracer.trace("AsnDCDeviceInfo::enRoleType:" + asnDCDevice.enRoleType.value);

        return deviceInfo;
    }

    /**
     * Function Name getDeviceInfoByTypeOrVersion.
     * @param aDeviceType : Device Type
     * @param aDeviceTypeVersion :Version of Device Type
     * @return DeviceInfo[]
     * <br><b>Description :</b> Method to get the array of
     * device information objects matching the device type
     * or the version type associated with them.
     */
    public DeviceInfo[] getDeviceInfoByTypeOrVersion(int aDeviceType, int aDeviceTypeVersion) {
        // Matches on type id or on type version id, unlike getDevicesByTypeAndVersion. An empty
        // cache returns null.
        Vector deviceVec = new Vector(0);

        synchronized(sycObj) {
            if (m_oDevIdDevInfoMap.isEmpty()) {
                return null;
            }

            Collection<DeviceInfo> oDevSet = m_oDevIdDevInfoMap.values();

            Iterator<DeviceInfo> oDevItor = oDevSet.iterator();
            DeviceInfo oDevInfo = null;

            while (oDevItor.hasNext()) {
                oDevInfo = oDevItor.next();

                if (null != oDevInfo && null != oDevInfo.getDeviceTypeInfo()
                    && (oDevInfo.getDeviceTypeInfo().getDevTypeID() == aDeviceType
                        || oDevInfo.getDeviceTypeInfo().getDevTypeVersionId()
                    == aDeviceTypeVersion)) {
                    deviceVec.add(oDevInfo);
                }
            }
        }

        return (DeviceInfo[])deviceVec.toArray(new DeviceInfo[0]);
    }

    /**
     * Function Name : notifySyncObject .
     * <br><b>Description :</b> notifySyncObject.
     */
    @Override
    public void notifySyncObject() {
        synchronized(syncObj) {
            syncObj.notifyAll();
        }
    }

    /**
     * Function Name : unregisterForVersion .
     * <br><b>Description :</b> unregisterForVersion.
     */
    public void unregisterForVersion() {
        DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_DEVICE_VERSION, this);
    }


    /**
     * @return mxuDeviceIDLst
     */
    public Set getMxuDeviceIDLst() {
        return mxuDeviceIDLst;
    }

    /**
     * Function Name : getBoardVersion .
     * @param    iDeviceId Device Id
     * @return   int -Board Version.
     * <br><b>Description :</b> getBoardVersion.
     */
    @Override
    public int getBoardVersion(int iDeviceId) {
        return DevInfoSynMsgHelper.getBoardVersion(iDeviceId, this);
    }

   /**
     * Function Name : getSubMapInfo .
     * @return SubMapInfo
     * <br><b>Description :</b> getSubMapInfo.
     */
    @Override
    public SubMapInfo getSubMapInfo() {
        return m_oSubMapInfo;
    }

    /**
     * Function Name : getSubMapInfoByDevID .
     * @param    subMapInfo subMap Info
     * @param    devID
     * <br><b>Description :</b> getSubMapInfoByDevID.
     * @return    SubMapInfo
     */
    @Override
    public SubMapInfo getSubMapInfoByDevID(SubMapInfo subMapInfo, int devID) {
         return SubMapInfoHelper.getSubMapInfoByDevID(subMapInfo, devID);
    }

    /**
     * Function Name : getOLTSubmapInfo .
     * @return SubMapInfo
     * <br><b>Description :</b> getOLTSubmapInfo.
     */
    @Override
    public SubMapInfo getOLTSubmapInfo() {
        return m_oLTSubMapInfo;
    }

    /**
     * Function Name getDevices
     * @param oLTDevVerInfo OLTDevVerInfo
     * @return DeviceInfo[]
     * <br><b>Description :</b> getDevices
     * used to get the devices.
     */
    @Override
    public DeviceInfo[] getDevices(OLTDevVerInfo oLTDevVerInfo) {
        // A null argument returns null. Each listed id gets one slot in order, and ids not in the
        // cache give null entries.
        DeviceInfo[] deviceInfoLst = null;
        if (null == oLTDevVerInfo) {
            return null;
        }
        ArrayList devIDList = oLTDevVerInfo.getDevIDLst();
        DeviceInfo deviceInfo = null;
        int devID = -1;
        Vector devcieInfoVct = new Vector();
        int devCount = devIDList.size();
        for (int i = 0; i < devCount; i++) {
            devID = (Integer)devIDList.get(i);
            deviceInfo = getDevice(devID);
            devcieInfoVct.add(deviceInfo);
        }
        deviceInfoLst = new DeviceInfo[devCount];
        deviceInfoLst = (DeviceInfo[])devcieInfoVct.toArray(deviceInfoLst);
        return deviceInfoLst;
    }

    /**
     * Function Name getMxuSubmapInfo
     * @return SubMapInfo
     * <br><b>Description :</b> getMxuSubmapInfo
     */
    @Override
    public SubMapInfo getMxuSubMapInfo() {
        // Built once on first use and then reused until setToNULL clears it.
        if (null != oMxuSubMapInfo) {
            return oMxuSubMapInfo;
        }
        initMxuSubmapInfo();
        return oMxuSubMapInfo;
    }

    /**
     * Function Name getBoardNameForT2000
     * @param iBoardId int
     * @return String
     * <br><b>Description :</b> getBoardNameForT2000
     */
    @Override
    public String getBoardNameForT2000(int iBoardId) {
        return DeviceInfoManagerImplHelper.getBoardNameForT2000(iBoardId);
    }

    /**
     * Function Name : isBusyInGettingSubmapInfo .
     * @return boolean
     * <br><b>Description :</b> isBusyInGettingSubmapInfo.
     */
    @Override
    public boolean isBusyInGettingSubmapInfo() {
        return this.m_bIsGettingSubmapInfo;
    }

    /**
     * Function Name unRegisterForNotification
     * @param iCmdCode int.
     * <br><b>Description :</b> unRegisterForNotification
     */
    @Override
    public void unRegisterForNotification(int iCmdCode) {
        if (null != DCFrameWorkUtil.getCommManager()) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(iCmdCode, this);
        }
    }

    /**
     * Function Name getBackupFileList
     * @param iDevId int
     * @param asnBackUpFileListResp AsnBackUpFileListResp
     * @return int
     * <br><b>Description :</b> getBackupFileList
     */

    @Override
    public int getBackupFileList(int iDevId, AsnBackUpFileListResp asnBackUpFileListResp) {
        return DevInfoSynMsgHelper.getBackupFileList(iDevId, asnBackUpFileListResp);
    }

    /**
     * Function Name getSaveAsBackupFileList
     * @param oDevIDList List<BigInteger>
     * @param oAsnBackUpFileListResp AsnBackUpFileListResp
     * @return int
     * <br><b>Description :</b> getSaveAsBackupFileList
     */
    @Override
    public int getSaveAsBackupFileList(List<BigInteger> oDevIDList, AsnBackUpFileListResp oAsnBackUpFileListResp){
        return DevInfoSynMsgHelper.getSaveAsBackupFileList(oDevIDList, oAsnBackUpFileListResp);
    }

    /**
     * Function Name deleteBackupFiles
     * @param asnDeleteBackUpFileReq AsnDeleteBackUpFileReq
     * @param asnDCDeleteFileListResp AsnDCDeleteFileListResp
     * @return int
     * <br><b>Description :</b> deleteBackupFiles
     */
    @Override
    public int deleteBackupFiles(AsnDeleteBackUpFileReq asnDeleteBackUpFileReq,
                                 AsnDCDeleteFileListResp asnDCDeleteFileListResp) {
        return DevInfoSynMsgHelper.deleteBackupFiles(asnDeleteBackUpFileReq, asnDCDeleteFileListResp);
    }

    /**
     * get submapInfo by the submapID.
     * @param strSubMapID sub map Info Name.
     * @return SubMapInfo .
     */
    @Override
    public SubMapInfo getSubmapForID(String strSubMapID) {
        // Returns null when no submap tree is loaded or the id is null.
        if ((null == m_oSubMapInfo) || (null == strSubMapID)) {
            return null;
        }

        return getSubmapForID(strSubMapID, m_oSubMapInfo);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * @param strSubMapID submap Info Name
     * @param oMainSubMap SubMapInfo object.
     * @return SubMapInfo
     *
     * <br><b>Description :</b> getSubmapForID Method
     * will get the submap for ID
     */
    @Override
    public SubMapInfo getSubmapForID(String strSubMapID, SubMapInfo oMainSubMap) {
       return SubMapInfoHelper.getSubmapForID(strSubMapID, oMainSubMap);
    }

    /**
     * Get devices recursively in the passed submapInfo tree.
     * @param oSubMapInfo SubMapInfo object.
     * @return DeviceInfo[] array.
     * <br><b>Description :</b> getDevicesRecursivelyInSubMap
     */
    @Override
    public DeviceInfo[] getDevicesRecursivelyInSubMap(SubMapInfo oSubMapInfo) {
        if (null == oSubMapInfo) {
             return new DeviceInfo[0];
         }

        // A submap with the root's id yields every accessible device; any other submap yields the
        // devices of its whole subtree. The root submap must be loaded when the id is non-null.
        if ((null != oSubMapInfo.m_strSubMapID)
         && (oSubMapInfo.m_strSubMapID.equals(m_oSubMapInfo.m_strSubMapID))) {
            return getDevices();
        } else {
           Set<Integer> oDeviceList = SubMapInfoHelper.getDeviIDRecursivelyInSubMap(oSubMapInfo);
           return getDevices(oDeviceList);
        }
    }

    /**
      * Get devices in the current level of the passed submapInfo.
      * @param oSubMapInfo SubMapInfo object.
      * @return DeviceInfo[].
      * <br><b>Description :</b> getDevicesSubMapCurLev Method
      * from the current submap.
      */
    @Override
    public DeviceInfo[] getDevicesSubMapCurLev(SubMapInfo oSubMapInfo) {
        DeviceInfo[] arrDeviceInfo = null;
        if (null == oSubMapInfo) {
            return new DeviceInfo[0];
        }

        // Only devices directly in this submap are returned. Ids not in the cache give null
        // entries, and the result is null when the cache is empty.
        Set<Integer> oDeviceList = SubMapInfoHelper.getDevicesInSubMap(oSubMapInfo);
        arrDeviceInfo = getDevices(oDeviceList);
        return arrDeviceInfo;
    }

    /**
     * Method implemented from the interface IDeviceInfoManager.
     * @param iDeviceID
     * @param oSubMapInfo
     * @return boolean
     * <br><b>Description :</b> isDevicePresentInSubMap Method
     */
    @Override
    public boolean isDevicePresentInSubMap(int iDeviceID, SubMapInfo oSubMapInfo) {
        return SubMapInfoHelper.isDevicePresentInSubMap(iDeviceID, oSubMapInfo);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * @param oRootSubmap
     * @param oChildSubmap
     * @return SubMapInfo
     * <br><b>Description :</b> getParentSubmap Method
     */
    @Override
    public SubMapInfo getParentSubmap(SubMapInfo oRootSubmap, SubMapInfo oChildSubmap) {
        return SubMapInfoHelper.getParentSubmap(oRootSubmap, oChildSubmap);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * Filter DeviceInfoList based on device type and version.
     * @param oOriginalDeviceList DeviceInfo[] object.
     * @param iDeviceTypeID  Int
     * @return DeviceInfo[] array.
     * @param iTypeVersionID Int
     * <br><b>Description :</b> filterDevicesByType Method
     */
    @Override
    public DeviceInfo[] filterDevicesByType(DeviceInfo[] oOriginalDeviceList,
                                            int iDeviceTypeID, int iTypeVersionID) {

        return DeviceInfoManagerImplHelper.filterDevicesByType(oOriginalDeviceList, iDeviceTypeID, iTypeVersionID);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * Filter DeviceInfoList based on device version.
     * @param oOriginalDeviceList DeviceInfo[] object.
     * @param strVersion           String
     * @param oDeviceTypeInfo    DeviceTypeInfo object.
     * @return DeviceInfo[] array.
     * <br><b>Description :</b> filterDevicesByVersion Method
     */
    @Override
    public DeviceInfo[] filterDevicesByVersion(DeviceInfo[] oOriginalDeviceList, String strVersion,
                                               DeviceTypeInfo oDeviceTypeInfo) {
        return DeviceInfoManagerImplHelper.filterDevicesByVersion(oOriginalDeviceList, strVersion, oDeviceTypeInfo);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * @param iDeviceID
     * @return  Resource object.
     * <br><b>Description :</b> getResourceForID Method
     */
    @Override
    public Resource getResourceForID(int iDeviceID) {
        DeviceInfo oDeviceInfo = getDevice(iDeviceID);

        if (oDeviceInfo == null) {
            return null;
        }

        return DeviceInfoManagerImplHelper.converDevInfoToRes(oDeviceInfo);
    }

    /**
     * Method implemented from the interface IDeviceInfoManager.
     * @param iDomainType
     * @return boolean
     * <br><b>Description :</b> isDomainSupported Method
     */
    @Override
    public boolean isDomainSupported(int iDomainType) {
        DCDebugTracer.trace("Method isDomainSupported start");
        boolean bFlag = false;
        // May load the type table from the server first.
        DeviceTypeInfo[] oDevicetypeInfo = getDeviceTypes();
        int iSize = oDevicetypeInfo.length;
        for (int i = 0; i < iSize; i++) {
            if (iDomainType == oDevicetypeInfo[i].getDevDomain()) {
                bFlag = true;
                break;
            }
        }
        DCDebugTracer.trace("Method isDomainSupported end..");
        return bFlag;
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * This method validates if there is any non-compliant condition in deviceselection data.
     * @param m_oDeviceSelectionPanel DeviceSelectionPanel object.
     * @param m_oTaskDataObj          ITask object.
     * @param m_oDevTypeInfo          DeviceTypeInfo object .
     * @return ValidationResult object      ValidationResult object.
     * <br><b>Description :</b> validateDeviceSelection Method
     */
    @Override
    public ValidationResult validateDeviceSelection(DeviceSelectionPanel m_oDeviceSelectionPanel, ITask m_oTaskDataObj,
                DeviceTypeInfo m_oDevTypeInfo) {

        return DeviceInfoManagerImplHelper.validateDeviceSelection(
                         m_oDeviceSelectionPanel, m_oTaskDataObj, m_oDevTypeInfo);
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * @return boolean
     * <br><b>Description :</b> isMxuDevicesPresent Method
     */
    @Override
    public boolean isMxuDevicesPresent() {
        boolean bIsMxu = false;

        // Checks the loaded type table, not the devices, and returns false without loading when
        // the table is unset.
        if (null == m_oDeviceTypeHm) {
            return bIsMxu;
        }

        Set<Map.Entry<String, DeviceTypeInfo>> oEntrySet = m_oDeviceTypeHm.entrySet();
        java.util.Iterator<Map.Entry<String, DeviceTypeInfo>> oDevTypeItor = oEntrySet.iterator();

        DeviceTypeInfo oDevType = null;
        while (oDevTypeItor.hasNext()) {
            oDevType = oDevTypeItor.next().getValue();
            if (null != oDevType) {
                if (oDevType.getIsMXUDevice()) {
                    bIsMxu = true;
                    break;
                }
            }
        }
        return bIsMxu;
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * Method to handle device config notification from DCServer.
     * @param iEventType        int
     * @param deviceInfoList AsnDCDeviceSubmapNtfnInfoLst object.
     * <br><b>Description : deviceConfigNotification Method</b>
     */
    @Override
    public void handleDeviceConfigNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst deviceInfoList) {
        DCDebugTracer.trace("[DeviceConfigNotification] method handleDeviceConfigNotification start");
        DCDebugTracer.trace("[DeviceConfigNotification] iEventType : " + iEventType);

        // 0-2: device add/delete/modify, 3-5: submap add/delete/modify
        switch (iEventType) {
            case IDeviceConfigChangeListener.ADD_DEVICE:
                m_isDevConfigurationChanged = true;
                handleDeviceAddNotification(deviceInfoList);
                break;
            case IDeviceConfigChangeListener.DELETE_DEVICE:
                m_isDevConfigurationChanged = true;
                handleDeviceDeleteNotification(deviceInfoList);
                DeviceInfoManagerImplHelper.refreshPolicyTree();
                break;
            case IDeviceConfigChangeListener.MODIFY_DEVICE:
                m_isDevConfigurationChanged = true;
                handleDeviceModifyNotification(deviceInfoList);
                break;
            case IDeviceConfigChangeListener.ADD_SUBMAP:
                handleSubMapAddNotification(deviceInfoList);
                DeviceInfoManagerImplHelper.refreshPolicyTree();
                break;
            case IDeviceConfigChangeListener.DELETE_SUBMAP:
                handleSubMapDeleteNotification(deviceInfoList);
                DeviceInfoManagerImplHelper.refreshPolicyTree();
                break;
            case IDeviceConfigChangeListener.MODIFY_SUBMAP:
                handleSubMapModifyNotification(deviceInfoList, m_oSubMapInfo);
                DeviceInfoManagerImplHelper.refreshPolicyTree();
                break;
            default:
                break;
        }

        // In single-client mode the domain menus are refreshed after every event, including
        // unknown ones.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            DataCenterModuleManager dcModuleManager = DCFrameWorkUtil.getDCModuleManager();
            dcModuleManager.refreshDomainMenus();
        }

        DCDebugTracer.trace("[DeviceConfigNotification] method handleDeviceConfigNotification end..");
    }

    /**
     * getMaxDevID.
     * @return int <br><br>
     * <b>Descripton :</b><br>
     * <i>
     * Method to get getMaxDevID.
     * </i><br>
     */
    @Override
    public int getMaxDevID() {
        return m_iMaxDevID;
    }

    /**
     * Implementation of the interface IDeviceInfoManager.
     * registManualOprMessage to deviceinfomgr.
     * @param oManualOperation IManualOperation object.
     * <br><b>Description : registManualOprMessage
     */
    @Override
    public void registManualOprMessage(IManualOperation oManualOperation) {
        // Operations are appended as given; adding the same one twice keeps both.
        m_oManualOperationVec.add(oManualOperation);
    }


    /**
     * getDevicesCount.
     * @return int    device count.
     * <br><b>Descripton :</b> getDevicesCount to get the devices Count
     */
    @Override
    public int getDevicesCount() {
        // Counts cached devices only and does not trigger a server fetch.
        return m_oDevIdDevInfoMap.size();
    }

    /**
     * getSubMapList.
     * @return Map<Integer, SubMapInfo>       oSubMapList
     * <br><b>Description :</b> getSubMapList
     */
    @Override
    public Map<Integer, SubMapInfo> getSubMapList() {
        return m_oSubMapList;
    }

    /**
     * function hashCode().
     * @return int
     * <br><b>Description :</b> Implementation for method hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + clientId;
        // Folds the 64-bit start time into an int by XOR-ing its high and low halves. For example,
        // 0x1_0000_0002 gives 0x1_0000_0003, which casts to 3. It uses the same three fields that
        // equals compares, so equal instances hash alike.
        result = prime * result + (int)(firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        result = prime * result + userId;
        return result;
    }

    /**
     * function equals().
     * @param obj
     * @return boolean
     * <br><b>Description :</b>Implementation for method equals().
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceInfoManagerImpl other = (DeviceInfoManagerImpl)obj;
        if (clientId != other.clientId) {
            return false;
        }
        if (firstOpenClientTime != other.firstOpenClientTime) {
            return false;
        }
        if (userId != other.userId) {
            return false;
        }
        return true;
    }

    /**
     * Function name : isHaveResourceInSys.
     * @return boolean
     * <br><b>Description :</b>Checks whether is there an resources in the client.
     */
    @Override
    public boolean isHaveResourceInSys() {
        return (m_oDevIdDevInfoMap.size() != 0);
    }

    /**
     * @param devInfoLst DeviceInfo[].
     * @return TIntIntHashMap
     * @throws DCException asyc exception.
     * <br><b>Description :<b> getOLTIDWithMXUIDMap used to
     * get the oLTNEID mapped with corresponding MXUID.
     */
    @Override
    public TIntIntHashMap getOLTIDWithMXUIDMap(DeviceInfo[] devInfoLst) throws DCException {
        DCDebugTracer.trace("Method getOLTIDWithMXUIDMap start");

        // Only MXU devices without a cached mapping are requested. For devices 5, 6 and 7, where 5
        // and 6 are MXU and 5 is already mapped, only 6 is sent.
        AsnGetOLTIDByMxUIDReq oAsnGetOLTIDByMxUIDReq = new AsnGetOLTIDByMxUIDReq();
        for (DeviceInfo deviceInfo : devInfoLst) {
            if (mxuDeviceIDLst.contains(deviceInfo.getDevId())
                && !oOLTIDWithMXUIDMap.contains(deviceInfo.getDevId())) {
                oAsnGetOLTIDByMxUIDReq.oMxUIDList.add(BigInteger.valueOf(deviceInfo.getDevId()));
            }
        }

        // When nothing is missing, the cached map is returned without a server round trip.
        if (0 == oAsnGetOLTIDByMxUIDReq.oMxUIDList.size()) {
            return oOLTIDWithMXUIDMap;
        }

        return SubMapInfoHelper.getOLTNEIDWithMXUID(oAsnGetOLTIDByMxUIDReq, oOLTIDWithMXUIDMap);
    }

    /**
     * @param resourceList THashSet<Resource>.
     * @return TIntIntHashMap - OLT with MXU.
     * @throws DCException.
     * <br><b>Description : getOLTIDWithMXUIDMap used
     * to get the NE oltId with corresponding to the mxuId.
     */
    @Override
    public TIntIntHashMap getOLTIDWithMXUIDMap(THashSet<Resource> resourceList) throws DCException {

        DCDebugTracer.trace("Method getOLTIDWithMXUIDMap start");

        Resource resource = null;

        AsnGetOLTIDByMxUIDReq oAsnGetOLTIDByMxUIDReq = new AsnGetOLTIDByMxUIDReq();
        Iterator<Resource> oResItor = resourceList.iterator();
        while (oResItor.hasNext()) {
            resource = oResItor.next();

            // Unlike the array overload, this one applies no MXU filter; every resource without a
            // cached mapping is requested.
            if (!oOLTIDWithMXUIDMap.contains(resource.getDeviceID())) {
                oAsnGetOLTIDByMxUIDReq.oMxUIDList.add(BigInteger.valueOf(resource.getDeviceID()));
            }
        }

        if (0 == oAsnGetOLTIDByMxUIDReq.oMxUIDList.size()) {
            return oOLTIDWithMXUIDMap;
        }

        return SubMapInfoHelper.getOLTNEIDWithMXUID(oAsnGetOLTIDByMxUIDReq, oOLTIDWithMXUIDMap);
    }

    /**
     * Function Name : isFinishGetDevAndSubmapInfo dev.
     * <br><b>return :</b>   boolean <br><b>Description : </b>.
     * @return boolean
     */
    @Override
    public boolean isFinishGetDevAndSubmapInfo() {
        return isFinishGetDevAndSubmapInfo;
    }
}
