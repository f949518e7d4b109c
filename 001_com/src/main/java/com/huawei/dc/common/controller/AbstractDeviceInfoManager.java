/*
 * Keeps a client-side cache of devices and of the submap tree that groups them. Both are filled
 * from paged asynchronous DC server replies and then kept current from add, delete and modify
 * notifications. A loader such as getDeviceFromDCServer sends a request, clears the caches and
 * blocks on m_oGetDevSyncObj, while processAsynMessage routes the replies: device pages are
 * buffered in oDCDeviceLstRspLst and merged by storeDevInfoToSys, and submap pages are buffered in
 * oDCSubMapInfoLst and built into a tree on a worker thread. finshGetDevInfo and finshGetDevSubmap
 * wake the loader, and outside standalone mode they do so only after both streams have ended.
 * Device data is guarded by sycObj, the notification handlers synchronize on the manager itself,
 * and outside standalone mode every handler ends by rebuilding the filtered LT and Mxu copies
 * through initOLTAndMxuSubMapInfo.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.asndatacenter.AsnCustomOpRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCGetSubMapInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLogicalGroupList;
import com.huawei.dc.common.asndatacenter.AsnDCNonLogicalDeviceList;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCT2000DeviceRsp;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceVersionInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.beldatra.iview.communicate.MSGPacketExt;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIntHashMap;
import gnu.trove.TIntIterator;

import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.swing.SwingUtilities;

/**
 * This class manages the device, device types
 * 
 */

public abstract class AbstractDeviceInfoManager extends AbstractDCMSGReceiver implements IDeviceConfigChangeListener,
        IDeviceInfoManager , IDCObjectDeallocator {
    protected boolean m_bFirst = true;
    protected boolean m_bLogicalFirst = true;
    protected boolean m_bFirstError = true;
    protected boolean m_bDeviceInfoObtained = false;
    protected boolean m_bGroupInfoObtained = false;
    /**
     * True from a successful device request until the last device page has been stored or a server
     * error arrives. While it is true, handleGetDeviceInfoAction rebuilds m_arrDeviceInfo, and
     * setRefreshBtnStatus leaves the busy cursor in place.
     */
    private boolean m_bIsrefreshDeviceType = false;
    /**
     * Counts the successfully decoded packets of the current paged reply in
     * handleGetT2KDeviceInfoAction. It is static, so every instance shares it, and it goes back to
     * zero only after a complete batch has been processed.
     */
    private static int mPacketCount = 0;// 暂时用于传输利旧表的包数
    /**
     * Serial number of the packet flagged as last. The batch is complete when mPacketCount reaches
     * this value, whatever order the packets arrive in.
     */
    private static int mPacketTemp = 0;// 暂时用于传输利旧表的包数
    protected AsnDCLogicalGroupList m_tempasnLogicalList = new AsnDCLogicalGroupList();
    protected AsnDCNonLogicalDeviceList m_tempasnNonLogicalList = new AsnDCNonLogicalDeviceList();

    /**
     * Set after every successful load in the two loader methods, and whenever an added device's
     * type reports SNMP. Nothing in this class sets it back to false.
     */
    protected boolean m_bSNMPDevicesPresent = false;// m_bSNMPDevicesPresent is a boolean value indicating whether the 
                                                   // snmp based devices are present or not.

    protected SubMapInfo m_oSubMapInfo = null;

    // LTSubMapInfo是OLT的Submap树，且子Submap进行了过滤。
    protected SubMapInfo m_oLTSubMapInfo = new SubMapInfo();

    // odnSubMapIDLst是odn子Submap的id列表，用于过滤LT子Submap
    private Set odnSubMapIDLst = Collections.synchronizedSet(new HashSet());

    // oMxuSubMapInfo是Mxu的Submap树。
    protected SubMapInfo oMxuSubMapInfo = null;

    // mxuDeviceIDLst是mxu设备id列表
    protected Set mxuDeviceIDLst = Collections.synchronizedSet(new HashSet());

    /**
     * True while submap pages are outstanding. It is set on a successful request outside
     * standalone mode and on every submap packet. It is cleared on a decode or server error and
     * after the tree is built. setRefreshBtnStatus reads it.
     */
    protected boolean m_bIsGettingSubmapInfo = false;

    /**
     * Lock for device data. It is held while m_arrDeviceInfo is replaced from deviceInfoVec, while
     * addDeviceInfo writes m_oDevIdDevInfoMap, and while updateDeviceVersion looks up and edits a
     * device.
     */
    protected Object sycObj = new Object();

    // this boolean is used to check the device index
    protected boolean m_bDeviceFound = false;

    protected Vector devTypeListByDiffusionTask = new Vector(0);

    /**
     * Device cache keyed by device ID. storeDevInfoToSys replaces entries and drops any ID missing
     * from a full reload, and the notification handlers add, replace and remove single entries. An
     * empty map makes updateDeviceVersion return at once and makes the submap worker refresh the
     * panel with 3 instead of 1.
     */
    protected THashMap<Integer, DeviceInfo> m_oDevIdDevInfoMap = new THashMap<Integer, DeviceInfo>(4);

    /**
     * 存储 oltID 和 mxuID 映射关系
     */
    protected TIntIntHashMap oOLTIDWithMXUIDMap = new TIntIntHashMap();

    /**
     * Completion flags for the two reply streams, used outside standalone mode. Each finisher sets
     * its own flag under m_oGetDevSyncObj. Whichever finisher finds the other flag already set
     * notifies the waiters and clears both, so one pair of stream ends produces exactly one
     * wake-up.
     */
    private boolean isFinalForDevInfo = false;
    private boolean isFinalForSubMapInfo = false;

    protected boolean m_isNeedToGotDeviceInfo = true;
    /**
     * Gates the notifyAll in handleGetDeviceInfoAction, so waiters are woken there only for the
     * first complete device list, after which the flag is cleared. Nothing in this class sets it
     * back to true, so later loads are woken only through the finish methods.
     */
    protected boolean m_isFirstPackage = true;
    /**
     * When false, the next successful getDeviceFromDCServer(int) call skips blocking for the
     * reply. That method then sets the flag back to true, so one setNeedWait(false) covers one
     * successful send.
     */
    private boolean isNeedWait = true;
    
    // 使用mutex锁保证获取一次资源
    protected final Semaphore objGetDevLock = new Semaphore(1, true);
    
    // command codes of the asynchronous messages handled by this manager
    private static final int[] LISTENER_ARRAY = new int[] { 43811, 43829, 43840, 43981, 44005, 44047, 43850, 43962,
            43952, 54062, 44105 };

    /**
     * Maps a device ID to the submap node that holds it. initSubmapInfoMap fills it during a load,
     * and the device and submap handlers keep it in step with moves and deletions. A later put for
     * the same ID replaces the earlier one.
     */
    protected Map<Integer, SubMapInfo> m_oSubMapList = new HashMap();
    /**
     * Index of the submap tree by parent. The outer key is a parent submap ID, and the inner map
     * goes from child ID to the child's node. The root is filed under the empty-string key, and
     * setChildSubMap walks down the tree through this index.
     */
    protected HashMap<String, HashMap<String, SubMapInfo>> allSubmapInfo = new HashMap<String, HashMap<String, SubMapInfo>>();
    /**
     * Reset when getDeviceFromDCServer(int) starts a load, and set once both streams have ended
     * outside standalone mode. The refresh variant does not reset it.
     */
    protected boolean isFinishGetDevAndSubmapInfo = false;

    /**
     * constructor for Device Manager
     */
    protected AbstractDeviceInfoManager() {
        super(LISTENER_ARRAY);
    }

    /**
     * Both accessors synchronize on the manager, so a setNeedWait call from another thread is seen
     * by the loading thread.
     */
    private synchronized boolean isNeedWait() {
        return isNeedWait;
    }

    protected synchronized void setNeedWait(boolean isNeedWait) {
        this.isNeedWait = isNeedWait;
    }

    protected String m_strSupportDevTypes = "";
    /**
     * oDCSubMapInfoLst is vector type for holding AsnDCSubMapInfo objects. This
     * is used when we get the submap information of devices from DC server and
     * use that information to create the submap tree structure.
     */
    protected AsnDCSubMapInfoLst oDCSubMapInfoLst = new AsnDCSubMapInfoLst();
    protected boolean m_isDevConfigurationChanged = true;
    /**
     * Device list pages held until the page with bMoreDevices false arrives. storeDevInfoToSys
     * then merges all of them and clears the list.
     */
    protected List<AsnDCDeviceLstRsp> oDCDeviceLstRspLst = new ArrayList<AsnDCDeviceLstRsp>();

    /**
     * Pages of the reply handled by handleGetT2KDeviceInfoAction. They are kept until the number
     * of received packets equals the serial number of the last one, and are then passed one by one
     * to handleoT2000DevInfoLst together with oT2000DevInfoLst.
     */
    protected List<AsnDCT2000DeviceRsp> oT2000DevInfoLstRspLst = new ArrayList<AsnDCT2000DeviceRsp>();
    protected List<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>();

    /**
     * IDs of the submaps which contain manageable devices
     */
    private HashMap<String, Boolean> enableSubMap = new HashMap<String, Boolean>();

    /**
     * @Title: getDeviceFromDCServer
     * @Description: 获取设备信息
     * @return int
     */
    protected int getDeviceFromDCServer() {
    	// Delegates with DCConstants.NONE_GUI_ID as the parent argument.
    	return getDeviceFromDCServerWithParent(DCConstants.NONE_GUI_ID);
    }
    
    /**
     * Starts a full reload and blocks the caller until a reply handler signals or
     * DCConstants.DEFAULT_WAIT_TIME passes. A non-zero send result is returned at once, with the
     * submap flag cleared and the caches untouched. On success the caches are emptied before the
     * wait. After the wait, an error recorded by a handler is returned; otherwise m_arrDeviceInfo
     * is rebuilt from deviceInfoVec.
     */
    protected int getDeviceFromDCServer(int iCmdCode) {
        // 向dc-server发送获取设备信息请求
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        // A zero result only means the request went out; the device and submap pages arrive later
        // as asynchronous messages.
        int errorcode = commManager.sendAsyncMsg(BaseCommManager.getMSGHead(iCmdCode), null, this);
        if (0 != errorcode) {
        	m_bIsGettingSubmapInfo = false;
            DCDebugTracer.trace("[DEVMGR]send cmd " + iCmdCode + " error");
            return errorcode;
        } else {
        	// Standalone mode leaves the submap flag false, so setRefreshBtnStatus then depends
        	// only on m_bIsrefreshDeviceType.
        	if (!DCFrameWorkUtil.getIsSingleClient()){
        		m_bIsGettingSubmapInfo = true;// 表示开始获取submap信息
        	}
            m_bIsrefreshDeviceType = true;// 表示开始获取设备信息
            isFinishGetDevAndSubmapInfo = false;
            // 清除设备和子Submap数据
            deviceInfoVec.clear();
            odnSubMapIDLst.clear();
            oDCSubMapInfoLst.clear();
            oDCDeviceLstRspLst.clear();
            m_oSubMapList.clear();
            allSubmapInfo.clear();
            clearData();
            m_oSubMapInfo = null;
            // A fresh empty LT tree stands in until initOLTAndMxuSubMapInfo clones the new root.
            m_oLTSubMapInfo = new SubMapInfo();

            // Waits on m_oGetDevSyncObj, which handleGetDeviceInfoAction, finshGetDevInfo and
            // finshGetDevSubmap notify. A timeout continues the same way as a wake-up, so the
            // result then reflects whatever pages had been merged by then.
            if (isNeedWait()) {
                try {
                    synchronized (m_oGetDevSyncObj) {
                        m_oGetDevSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                    }
                } catch (InterruptedException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
            // Restored here, so a preceding setNeedWait(false) skips only this one wait.
            setNeedWait(true);

            // An error stored by a reply handler during the wait takes precedence over the zero
            // send result.
            if (0 != getDeviceInfoError()) {
                return getDeviceInfoError();
            }
            
            // The array is swapped under sycObj, the same lock that guards writes to the device
            // map.
            synchronized (sycObj) {
                // deviceInfoVec转换m_arrDeviceInfo
                if (null != deviceInfoVec) {
                    m_arrDeviceInfo = (DeviceInfo[]) deviceInfoVec.toArray(new DeviceInfo[0]);
                }
            }
            m_bSNMPDevicesPresent = true;

            return errorcode;
        }
    }

    /**
     * @Title: getDeviceFromDCServerForRefresh
     * @Description:
     * 
     * @param iCmdCode
     * @return int
     * @throws
     */
    protected int getDeviceFromDCServerForRefresh(int iCmdCode) {
        // Reload variant that first sends a synchronous request with a 5000 ms timeout and checks
        // the server's error code in the AsnCustomOpRsp reply before clearing anything. Unlike
        // getDeviceFromDCServer(int), it always waits regardless of isNeedWait, and it neither
        // calls clearData nor resets isFinishGetDevAndSubmapInfo. The reply pages then pass
        // through the same asynchronous handlers.
        AsnCustomOpRsp AsnGetDevRsp = new AsnCustomOpRsp();
        // 向dc-server发送获取设备信息请求
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        int errorcode = commManager.sendSyncMsg(BaseCommManager.getMSGHead(iCmdCode), null, AsnGetDevRsp, 5000);
        if (0 == errorcode) {

            // A server-side error stops the refresh before any cache is touched and is returned
            // unchanged.
            if (0 != AsnGetDevRsp.oErrorInfo.iErrorNo.intValue()) {
                m_bIsGettingSubmapInfo = false;
                return AsnGetDevRsp.oErrorInfo.iErrorNo.intValue();
            }
            
            if (!DCFrameWorkUtil.getIsSingleClient()){
                m_bIsGettingSubmapInfo = true;// 表示开始获取submap信息
            }

            m_bIsrefreshDeviceType = true;// 表示开始获取设备信息
            // 清除设备和子Submap数据
            deviceInfoVec.clear();// 清除设备信息数据
            odnSubMapIDLst.clear();
            oDCSubMapInfoLst.clear();
            m_oSubMapInfo = null;
            m_oSubMapList.clear();
            allSubmapInfo.clear();
            oDCDeviceLstRspLst.clear();
            m_oLTSubMapInfo = new SubMapInfo();
            
            try {
                synchronized (m_oGetDevSyncObj) {
                    m_oGetDevSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                    DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                }
            } catch (InterruptedException ex) {
                DCDebugTracer.trace(ex);
            }

            if (0 != getDeviceInfoError()) {
                return getDeviceInfoError();
            }
            
            synchronized (sycObj) {
                // deviceInfoVec转换m_arrDeviceInfo
                if (null != deviceInfoVec) {
                    m_arrDeviceInfo = (DeviceInfo[]) deviceInfoVec.toArray(new DeviceInfo[0]);
                }
            }
            m_bSNMPDevicesPresent = true;

            return errorcode;
        } else {
            // Send failure: nothing has been cleared, and only the submap flag is dropped.
            m_bIsGettingSubmapInfo = false;
            return errorcode;
        }
    }

    /**
     * updateDeviceVersion updates version of a given device.
     * 
     * @param oAsnDCDeviceBoardNotification
     *            version notification from the server
     */
    private void updateDeviceVersion(AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification) {
        // Applies one version notification to a cached device. The device ID is read before the
        // empty-map check, and the lookup and all writes then run under sycObj. The main version
        // is set only when the decoded string is non-empty, because the condition below reduces to
        // a length test. The patch version is set whenever its field is present, even if empty,
        // and the board type likewise.
        int iDeviceID = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId.intValue();
        // 若hashmap为空，直接返回
        if (m_oDevIdDevInfoMap.isEmpty()) {
            return;
        }
        synchronized (sycObj) {
            DeviceInfo oDevInfo = getDevice(iDeviceID);

            if (null == oDevInfo) {
                return;
            }
            // 设置设备板件型号和设备版本号
            DeviceVersionInfo oVersionInfo = oDevInfo.getDevVersion();
            // 设置设备版本及版本号
            String m_strVersion = new String(oAsnDCDeviceBoardNotification.oVersionInfo.strVersion);
            if (null != oVersionInfo && (m_strVersion.length() != 0 || !m_strVersion.equals(""))) {
                oVersionInfo.setDevVersion(m_strVersion);
            }
            // 设置补丁版本
            String m_strPatchVersion = "";
            if (null != oAsnDCDeviceBoardNotification.oVersionInfo.strPatchVersion) {
                m_strPatchVersion = new String(oAsnDCDeviceBoardNotification.oVersionInfo.strPatchVersion);
                if (null != oVersionInfo) {
                    oVersionInfo.setPatchVersion(m_strPatchVersion);
                }
            }
            oDevInfo.setDevVersion(oVersionInfo);
            if (null != oAsnDCDeviceBoardNotification.oVersionInfo.strBoard) {
                oDevInfo.setDevBoardType(new String(oAsnDCDeviceBoardNotification.oVersionInfo.strBoard));
            }
        }
    }

    /**
     * 
     * This method checks whether the Device Type Info is available or not.<br>
     * Device type information is loaded from the server if it is not present yet.<br>
     * It is used for to check before processing begins<br>
     * <br>
     * 
     * @return boolean true if device type information are present else false
     */
    protected boolean isCanGetDevTypeInfo() {
        // Triggers a single type load when the map is still null, then returns true only for a
        // non-null, non-empty map. A load that leaves the map null returns false, and so does a
        // map that loaded but is empty.
        boolean isCanGet = true;
        int deviceTypeListLength = -1;

        if (null == m_oDeviceTypeHm) {
            getDeviceTypeFromDCServer();// This method fills
                                                // m_oDeviceTypeHm
        }
        if (m_oDeviceTypeHm != null) {
            deviceTypeListLength = m_oDeviceTypeHm.size();
            if (0 == deviceTypeListLength) {
                isCanGet = false;
            }
        } else {
            isCanGet = false;
        }

        return isCanGet;
    }

    /**
     * This method handles asynchronous messages
     * 
     * @param packetExt
     *            contains the response data
     */
    protected synchronized void processAsynMessage(MSGPacketExt packetExt) {

        // Runs synchronized on the manager, so it is serialized with the notification handlers;
        // the wait(200) calls in the device and submap handlers release this monitor while they
        // pause. Codes 43981 and 44047 are handled while also holding the task table panel's sync
        // object. Codes 43952 and 44105 share one handler, and 54062 reloads the device types,
        // tracing any non-zero result.
        DCDebugTracer.trace("[DEVMGR] receive asyn msg cmdCode=" + packetExt.mheader.cmdCode);

        if (packetExt.mheader.cmdCode == CMFDCCmdCode.DC_GET_DEVICE_INFO) {
            handleGetDeviceInfoAction(packetExt);
        } else if (packetExt.mheader.cmdCode == CMFDCCmdCode.DC_GET_DEVICE_VERSION) {
            handleGetVersionResponse(packetExt);
        } else if (43840 == packetExt.mheader.cmdCode) {
            handleGetSubmapInfoAction(packetExt);
        } else if (43850 == packetExt.mheader.cmdCode) {
            DeviceInfoManagerImplHelper.getBoardInformation(packetExt, this);
        }

        else if (43981 == packetExt.mheader.cmdCode) {
            synchronized (DCFrameWorkUtil.getTaskTablePanel().getSynObject()) {
                DCDebugTracer.trace("oPacketExt.mheader.cmdCode :" + packetExt.mheader.cmdCode);
                DeviceInfoManagerImplHelper.handleSWDLStatusResponse(packetExt);
            }
        } else if (44005 == packetExt.mheader.cmdCode) {
            DeviceInfoManagerImplHelper.handleOSPFStatusResponse(packetExt);
        } else if (44047 == packetExt.mheader.cmdCode) {
            synchronized (DCFrameWorkUtil.getTaskTablePanel().getSynObject()) {
                DeviceInfoManagerImplHelper.handleQueryFailedBoardResponse(packetExt);
            }
        }
        else if (43952 == packetExt.mheader.cmdCode) {
            handleGetT2KDeviceInfoAction(packetExt);
        }
        else if(44105 == packetExt.mheader.cmdCode){
            handleGetT2KDeviceInfoAction(packetExt);
        }
        else if(54062 == packetExt.mheader.cmdCode){
            int errorcode = 0;
            errorcode = getDeviceTypeFromDCServer();
            if (0 != errorcode) {
                DCDebugTracer.trace("DeviceInfoManagerImpl#refreshDevices() get notify device end.. errorcode : "
                        + errorcode);
            }
        } 
    }
    
    /**
     * Collects a paged reply and processes it once it is complete; a packet that fails to decode
     * is dropped without any other effect. Example: packets with serials 1, 2 and 3 arrive in the
     * order 1, 3 (flagged last), 2. The counts 1 and 2 differ from mPacketTemp, which is 0 and
     * then 3, so those packets are buffered. The third packet brings the count to 3, so all three
     * buffered pages are processed, the buffer and counter are reset, and the standalone
     * controller is notified.
     */
    private void handleGetT2KDeviceInfoAction(MSGPacketExt packetExt){
        DCDebugTracer.trace("[DEVMGR] receive asyn msg cmdCode=" + packetExt.mheader.cmdCode);
        // 解析收到的报文
        AsnDCT2000DeviceRsp asnDCT2000DeviceRsp = new AsnDCT2000DeviceRsp();
        int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCT2000DeviceRsp, packetExt.getData());
        if (0 == errorcode) {
            int serverError = asnDCT2000DeviceRsp.oErrorInfo.iErrorNo.intValue();
            // A server error ends the device fetch through finshGetDevInfo, clears the
            // device-refresh flag and shows the server's message. Buffered pages and both counters
            // are left as they are.
            if (0 != serverError) {
                setDeviceInfoError(errorcode);
                finshGetDevInfo();
                m_bIsrefreshDeviceType = false;
                DeviceInfoManagerImplHelper.showErrorMessage(serverError);
                return;
            }
            mPacketCount += 1;
            DCDebugTracer.trace("T2k package No=" + mPacketCount);
            
            DCDebugTracer.trace("T2k package asnDCT2000DeviceRsp No="
        + asnDCT2000DeviceRsp.serialNumber.intValue());
            if(asnDCT2000DeviceRsp.bIsLast){// 判断是不是最后一个包
                mPacketTemp = asnDCT2000DeviceRsp.serialNumber.intValue();
            }
            
            if(mPacketCount != mPacketTemp){
                 oT2000DevInfoLstRspLst.add(asnDCT2000DeviceRsp);
                 return;
            } else{ 
                 oT2000DevInfoLstRspLst.add(asnDCT2000DeviceRsp); 
            }
            DCDebugTracer.trace("T2k package list="+oT2000DevInfoLstRspLst.size());
             
            // Pages are applied in the order they were buffered, which is arrival order, not
            // serial order.
            for( int i=0;i< oT2000DevInfoLstRspLst.size();i++){
                 DCDebugTracer.trace("T2k package loopnumber=" + i);
                 asnDCT2000DeviceRsp = oT2000DevInfoLstRspLst.get(i);
                 handleoT2000DevInfoLst(asnDCT2000DeviceRsp, oT2000DevInfoLst);          
            }
            oT2000DevInfoLstRspLst.clear(); 
            DCDebugTracer.trace("T2k package is finish");
            mPacketCount = 0;
            StandAloneSyncCtrller.getInstance().nodifyGetT2kDevObj();
        }
    }
    
    /**
     * Accumulates submap pages into oDCSubMapInfoLst. On the page flagged bIsFinal it builds the
     * tree on a new thread, so this handler returns without waiting for the build.
     */
    private void handleGetSubmapInfoAction(MSGPacketExt packetExt) {
        DCDebugTracer.trace("receive submap info from DC Server");
        // wait on this releases the manager monitor that processAsynMessage holds, so other
        // synchronized handlers can run during the 200 ms pause.
        try {
            synchronized (this) {
                wait(200);
            }
        } catch (InterruptedException ex) {
            DCDebugTracer.trace("ignore" + ex);
        }
        // Set on every received packet, including in standalone mode where the request path leaves
        // it false, so setRefreshBtnStatus keeps the busy cursor until the tree is built.
        m_bIsGettingSubmapInfo = true;
        // 得到该收到的报文,解析
        AsnDCGetSubMapInfoRsp oAsnDCGetSubMapInfoRsp = new AsnDCGetSubMapInfoRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCGetSubMapInfoRsp,
                packetExt.getData());
        if (0 != iErrorCode) {// 解析不成功
            m_bIsGettingSubmapInfo = false;
            return;
        }
        // 若iErrorCode=0，则只有dc-server端针对具体业务操作错误时才会出现errorinfo的
        int iMapErrorCode = oAsnDCGetSubMapInfoRsp.oErrorInfo.iErrorNo.intValue();
        // A server error also counts as the end of the submap stream in the completion handshake.
        if (0 != iMapErrorCode) {
            m_bIsGettingSubmapInfo = false;
            finshGetDevSubmap();
            DeviceInfoManagerImplHelper.showErrorMessage(iMapErrorCode);
            return;
        }
        AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = oAsnDCGetSubMapInfoRsp.oAsnDCSubMapInfoLst;
        // Pages are appended in arrival order, and the tree builder reads the whole accumulated
        // list.
        oDCSubMapInfoLst.addAll(oAsnDCSubMapInfoLst);

        if (oAsnDCGetSubMapInfoRsp.bIsFinal) {
            DCDebugTracer.trace("end receive submap info from server");
            // The worker builds the tree and the LT and Mxu copies while holding the manager
            // monitor, so notification handlers cannot change the tree partway through.
            // finshGetDevSubmap runs after the monitor is released. The panel is then refreshed
            // with 1 when devices are cached and with 3 when none are.
            Thread populateSubmapInfo = new Thread() {
                public void run() {
                    synchronized (AbstractDeviceInfoManager.this) {
                        populateSubmapInfo();
                        m_bIsGettingSubmapInfo = false;
                        setRefreshBtnStatus();
                        // The LT and Mxu copies are built outside standalone mode, or in
                        // standalone mode when submaps are shown.
                        if (!DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isShowSubMap()){
                            initOLTAndMxuSubMapInfo();
                        }
                    }
                    finshGetDevSubmap();
                    
                    if (!m_oDevIdDevInfoMap.isEmpty()) {
                        DeviceInfoManagerImplHelper.refreshDevTablePanel(1);
                    } else {
                        DeviceInfoManagerImplHelper.refreshDevTablePanel(3);
                    }
                }
            };
            populateSubmapInfo.setName("construct all submap information");
            populateSubmapInfo.start();
        } else { // 还有submap包，需要收到所有的submap包也就是收到包中的isfinal为true才开始解析。
            DCDebugTracer.trace("receive submap info not last from server");
        }
    }

    /**
     * Buffers device pages until one arrives with bMoreDevices false, then merges all buffered
     * pages through storeDevInfoToSys. The opening 200 ms wait releases the manager monitor held
     * by processAsynMessage. After the merge, m_arrDeviceInfo is rebuilt only while a load is in
     * progress and waiters are woken directly only for the first complete list. The completion
     * handshake, panel refresh and cursor update follow.
     */
    private void handleGetDeviceInfoAction(MSGPacketExt packetExt) {        
        try {
            synchronized (this) {
                wait(200);
            }
        } catch (InterruptedException ex) {
            DCDebugTracer.trace("ignore" + ex);
        }

        // 获取收到的报文,解析
        AsnDCDeviceLstRsp deviceLstRsp = new AsnDCDeviceLstRsp();
        int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(deviceLstRsp, packetExt.getData());
        if (0 == errorcode) {
            int serverError = deviceLstRsp.oErrorInfo.iErrorNo.intValue();
            // 若errorcode=0，则只有dc-server端针对具体业务操作错误时才会出现errorinfo的
            if (0 != serverError) {
                setDeviceInfoError(serverError);
                finshGetDevInfo();
                m_bIsrefreshDeviceType = false;
                DeviceInfoManagerImplHelper.showErrorMessage(serverError);
                return;
            }
            DCDebugTracer.trace("the count of devices are " + deviceLstRsp.oDeviceLst.size());
            if (true == deviceLstRsp.bMoreDevices) {// 还有设备包，需要收到所有的设备包也就是收到包中的MoreDevices为false时才开始解析。
                oDCDeviceLstRspLst.add(deviceLstRsp);
                return;
            }


            oDCDeviceLstRspLst.add(deviceLstRsp);

            // All buffered pages are merged in one pass, which also removes cached devices missing
            // from them.
            storeDevInfoToSys(oDCDeviceLstRspLst);
            
            // deviceInfoVec转换m_arrDeviceInfo
            if (m_bIsrefreshDeviceType){
                // Rebuilt only while m_bIsrefreshDeviceType is set. A final page that arrives
                // after a server error has reset the flag leaves m_arrDeviceInfo untouched.
                synchronized (sycObj) {
                    m_arrDeviceInfo = (DeviceInfo[]) deviceInfoVec.toArray(new DeviceInfo[0]);
                }
            }
            
            // 刷新设备列表后唤醒请求设备的线程
            if (m_isFirstPackage) {
                // Because of m_isFirstPackage, this direct wake-up happens once per manager; later
                // loads depend on finshGetDevInfo.
                synchronized (m_oGetDevSyncObj) {
                    m_oGetDevSyncObj.notifyAll();
                    DCDebugTracer.trace("Datacenter : m_oGetDevSyncObj.notify()");
                    m_isFirstPackage = false;
                }
            }

            if (!deviceLstRsp.bMoreDevices) {
                finshGetDevInfo();
                DeviceInfoManagerImplHelper.refreshDevTablePanel(1);
                m_bIsrefreshDeviceType = false;
            }

            // The cursor returns to default only if the submap stream has also finished.
            setRefreshBtnStatus();
        } else {
            // Decode failure: the error is stored for the waiting loader, the device stream is
            // treated as ended and the panel is refreshed. m_bIsrefreshDeviceType stays set, and
            // buffered pages are kept.
            setDeviceInfoError(errorcode);
            DCDebugTracer.trace(" end refresh device tree panel exception!!!" + " + getDeviceInfoError" + getDeviceInfoError());
            finshGetDevInfo();
            DeviceInfoManagerImplHelper.refreshDevTablePanel(1);
        }
    }
    
    /**
     * Returns the live list rather than a copy, so callers see later additions, and clearT2kDevLst
     * empties the same list they hold.
     */
    public List<T2000DevInfo> getT2kDevLst() {
        return oT2000DevInfoLst;
    }
    
    public void clearT2kDevLst() {
        oT2000DevInfoLst.clear();
    }

    /**
     * Empties the pending submap pages, then clears every node filed in allSubmapInfo and each
     * inner child map. The outer map keeps its parent keys, now mapped to empty inner maps. A null
     * index ends the method after the page list has been cleared.
     */
    protected void clearData() {
        DCDebugTracer.trace("method clearData start ");

        oDCSubMapInfoLst.clear();
        if (null == allSubmapInfo) {
            DCDebugTracer.trace("method clearData#allSubmapInfo is NULL");
            return;
        }
        Collection<HashMap<String, SubMapInfo>> submapHashCollection = allSubmapInfo.values();
        Iterator<HashMap<String, SubMapInfo>> subMapInfoIterator = submapHashCollection.iterator();
        SubMapInfo oSubMapInfo = null;
        while (subMapInfoIterator.hasNext()) {
            HashMap subMap = subMapInfoIterator.next();
            Collection subMapInfo = subMap.values();
            Iterator<SubMapInfo> iterator = subMapInfo.iterator();
            while (iterator.hasNext()) {
                oSubMapInfo = iterator.next();
                if (null != oSubMapInfo) {
                    oSubMapInfo.clear();
                }
            }
            subMap.clear();
        }
        DCDebugTracer.trace("method clearData end.. ");
    }

    /**
     * Ends the submap stream. In standalone mode it wakes the waiters and closes the progress
     * dialog at once. Otherwise it is one half of a handshake with finshGetDevInfo under
     * m_oGetDevSyncObj. If the device stream ended first, isFinalForDevInfo is already true, so
     * this call marks the load finished, wakes the loader and resets both flags for the next load.
     * If not, it only records its own end.
     */
    private void finshGetDevSubmap() {
        // 关闭等待进度条并唤醒等待获取设备的线程
        DCDebugTracer.trace("finish get submap info");

        if (DCFrameWorkUtil.getIsSingleClient()){
            synchronized (m_oGetDevSyncObj) {
                m_oGetDevSyncObj.notifyAll();
                if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                    DCFrameWorkUtil.getDeviceTablePanel().closeGettingDevProgressDlg();
                }
            }
        } else{
            synchronized (m_oGetDevSyncObj) {
                isFinalForSubMapInfo = true;
                if (isFinalForDevInfo) {
                    isFinishGetDevAndSubmapInfo = true;
                    m_oGetDevSyncObj.notifyAll();
                    isFinalForSubMapInfo = false;
                    isFinalForDevInfo = false;
                    if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                        DCFrameWorkUtil.getDeviceTablePanel().closeGettingDevProgressDlg();
                    } else {
                        DCDebugTracer.trace("device table panel is null");
                    }
                }
            }
        }
    }

    /**
     * Mirror of finshGetDevSubmap for the device stream. It shares the same flags and lock, so the
     * order in which the two streams end makes no difference to the outcome.
     */
    private void finshGetDevInfo() {
        // 关闭等待进度条并唤醒等待获取设备的线程
        DCDebugTracer.trace("finish get deviceinfo");

        if (DCFrameWorkUtil.getIsSingleClient()){
            synchronized (m_oGetDevSyncObj) {                
                m_oGetDevSyncObj.notifyAll();                
                if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                    DCFrameWorkUtil.getDeviceTablePanel().closeGettingDevProgressDlg();
                }
            }
        } else{
            synchronized (m_oGetDevSyncObj) {                
                isFinalForDevInfo = true;
                if (isFinalForSubMapInfo) {
                    isFinishGetDevAndSubmapInfo = true;
                    m_oGetDevSyncObj.notifyAll();
                    isFinalForSubMapInfo = false;
                    isFinalForDevInfo = false;
                    if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                        DCFrameWorkUtil.getDeviceTablePanel().closeGettingDevProgressDlg();
                    } else {
                        DCDebugTracer.trace("device table panel is null");
                    }
                }
            }
        }
    }

    /**
     * Stores or replaces the cache entry for the device's ID under sycObj; a second device with
     * the same ID overwrites the first.
     */
    private void addDeviceInfo(DeviceInfo oDevInfo) {
        synchronized (sycObj) {
            m_oDevIdDevInfoMap.put(oDevInfo.getDevId(), oDevInfo);
        }

    }

    /**
     * Merges complete device pages into m_oDevIdDevInfoMap. Outside standalone mode it first
     * reloads the user's access list, and if that fails it gives up with the pages still buffered.
     * A device whose type resolves is stored and its ID noted if it passes the access check, which
     * standalone mode skips. A device whose type does not resolve is only traced. Afterwards the
     * buffer is cleared, and every ID that was cached before the merge but not stored by it is
     * removed.
     */
    private void storeDevInfoToSys(List<AsnDCDeviceLstRsp> oDCDeviceLstRspLst) {

        DCDebugTracer.trace(" storeDevInfoToSys method start.");

        if (null == oDCDeviceLstRspLst || 0 == oDCDeviceLstRspLst.size()) {
            DCDebugTracer.trace(" storeDevInfoToSys oDCDeviceLstRspLst is null or empty");
            return;
        }

        // 一次性加载“获取权限设备列表”任务
        long curTime = System.currentTimeMillis();
        DCDebugTracer.trace("getDevAccessList Time Start:" + curTime);

        if (!DCFrameWorkUtil.getIsSingleClient()) {
            ISecurityManager oSecuInterface = DCFrameWorkUtil.getSecurityManager();
            int iErrcode = oSecuInterface.getDevAccessList();
            if (0 != iErrcode) {
                DCDebugTracer.trace(" failed to get access device list");

                return;
            }
        }

        DCDebugTracer.trace("getDevAccessList Time End:" + (System.currentTimeMillis() - curTime));

        // 记录当前设备树的设备列表
        Set<Integer> oCurDevIDSet = m_oDevIdDevInfoMap.keySet();
        THashSet set = new THashSet();
        for (Integer devId : oCurDevIDSet) {
            if (null != set) {
                set.add(devId);
            }
        }

        List<Integer> oNewDevIDLst = new LinkedList<Integer>();
        // 添加新设备列表
        AsnDCDeviceLst asnDeviceList;
        curTime = System.currentTimeMillis();
        DCDebugTracer.trace("AsnDCDeviceLstRsp Time Start:" + curTime);
        for (AsnDCDeviceLstRsp deviceLstRsp : oDCDeviceLstRspLst) {
            if (null == deviceLstRsp || 0 == deviceLstRsp.oDeviceLst.size()) {
                DCDebugTracer.trace(" storeDevInfoToSys deviceLstRsp is null or empty");
                continue;
            }
            DCDebugTracer.trace("the count of devices in oDCDeviceLstRspLst are " + deviceLstRsp.oDeviceLst.size());

            // 获取有权限的设备集合
            TIntHashSet setOfDevices = null;
            ISecurityManager oSecuInterface = DCFrameWorkUtil.getSecurityManager();
            if (null != oSecuInterface) {
                setOfDevices = oSecuInterface.getSetOfDevices();
                if (null != setOfDevices) {
                    DCDebugTracer.trace("storeDevInfoToSys  access device list size " + setOfDevices.size());
                } else {
                    DCDebugTracer.trace("storeDevInfoToSys  access device is null ");
                }
            }

            asnDeviceList = deviceLstRsp.oDeviceLst;
            int length = asnDeviceList.size();
            boolean isStandalone = DCFrameWorkUtil.getIsSingleClient();
            DeviceInfo deviceInfo = null;
            AsnDCDeviceInfo asnDevice = null;
            DeviceTypeInfo oDeviceType = null;

            long curTime1 = System.currentTimeMillis();
            DCDebugTracer.trace("AsnDCDeviceInfo Time Start:" + curTime1);

            for (int i = 0; i < length; i++) {
                asnDevice = (AsnDCDeviceInfo) asnDeviceList.elementAt(i);
                oDeviceType = getDeviceTypeInfo(asnDevice.iDevTypeId.intValue(), asnDevice.iDevTypeVersionId.intValue());// 获取设备的设备类型信息
                // With an unresolved type the device is neither cached nor recorded as seen, so if
                // it was cached before, the difference step below removes it.
                if (oDeviceType == null) {
                    deviceInfo = getDeviceFromAsn(asnDevice);
                    DCDebugTracer.trace("Device type is not found ! Please check file style\\productstyle\\dc\\conf\\dc\\config.properties");
                    DCDebugTracer.trace("Device Information : " + deviceInfo);
                } else {
                    deviceInfo = getDeviceFromAsn(asnDevice);
                    // Outside standalone mode a device is dropped unless the access set contains
                    // its ID, and a null set drops every device. Dropped devices also count as
                    // unseen.
                    int iDevId = deviceInfo.getDevId();
                    // 若当前用户权限下有对该设备的权限，或者为单机版本，则执行相关操作。
                    if (!isStandalone && (null == setOfDevices || !setOfDevices.contains(iDevId))) {
                        DCDebugTracer.trace("can not show device " + deviceInfo);
                        continue;
                    }
                    // A newly seen device of the BMS domain with role type 2 is also listed in
                    // mxuDeviceIDLst. A device already cached instead passes its operation status
                    // on to the new object that replaces it.
                    if (!m_oDevIdDevInfoMap.contains(iDevId)) {
                        DCDebugTracer.trace("In processAsynMessage - Adding device : " + deviceInfo);
                        // role type 2: DN device
                        if (deviceInfo.getDeviceTypeInfo().isBMSDomain() && deviceInfo.getRoleType() == 2) {
                            if (!mxuDeviceIDLst.contains(iDevId))
                                mxuDeviceIDLst.add(iDevId);
                        }
                    } else {
                        // 之前的设备信息设备，需要将其状态信息复制到新的设备对象中去。
                        DeviceInfo oTmpDevInfo = m_oDevIdDevInfoMap.get(iDevId);
                        deviceInfo.setDeviceOperationStatus(oTmpDevInfo.getDeviceOperationStatus());
                        DCDebugTracer.trace("Data Model Corruption(have repeat device)");
                    }
                    addDeviceInfo(deviceInfo);
                    // Recording the ID keeps this device out of the removal step. m_iMaxDevID only
                    // grows: with a cached maximum of 12 and new IDs 5, 20 and 17 it becomes 20,
                    // and in standalone mode the new value is passed to StandAloneCommonOpr.
                    oNewDevIDLst.add(iDevId);
                    // m_iMaxDevID表示目前devID的最大值
                    if (iDevId > m_iMaxDevID) {
                        m_iMaxDevID = iDevId;
                        if (isStandalone) {
                            StandAloneCommonOpr.getInstance().setMaxDevID(m_iMaxDevID);
                        }
                    }
                }
            }

            DCDebugTracer.trace("AsnDCDeviceInfo Time End:" + (System.currentTimeMillis() - curTime1));
        }
        DCDebugTracer.trace("AsnDCDeviceLstRsp Time End:" + (System.currentTimeMillis() - curTime));
        // The buffer is emptied only after a merge. The early return on an access-list failure
        // leaves the pages in place.
        oDCDeviceLstRspLst.clear();

        // 刷新设备列表后，如果还有设备没有在新的设备列表包中包含，则说明该设备已经被删除
        if (null != set) {
            // 求两集合的差集
            set.removeAll(oNewDevIDLst);
            // 侧面反应设备已删除；
            if (!set.isEmpty()) {
                // Example: cached IDs {1, 2, 3} and stored IDs {2, 3, 4} leave {1}, so device 1 is
                // removed, while device 4 was added above. Only m_oDevIdDevInfoMap is pruned here.
                Iterator<Integer> oDevIDItor = set.iterator();
                while (oDevIDItor.hasNext()) {
                    m_oDevIdDevInfoMap.remove(oDevIDItor.next());
                }
            }
        }
        DCDebugTracer.trace(" storeDevInfoToSys method end.");
    }

    /**
     * Builds the submap tree from the received submap information.
     */
    private void populateSubmapInfo() {
        // Builds the tree from all collected pages in three steps. initSubmapInfoMap files the
        // nodes by parent and marks enabled submaps, setRootSubMap picks the root, and
        // setChildSubMap links the enabled children below it. setChildSubMap reads both the index
        // and m_oSubMapInfo, so it must come last. Nothing happens when no pages were collected.
        DCDebugTracer.trace("method populateSubmapInfo start ");
        if (null == oDCSubMapInfoLst || 0 == oDCSubMapInfoLst.size()) {
            DCDebugTracer.trace("method populateSubmapInfo end : oAsnDCSubMapInfoLst is null.");
            return;
        }
        m_oSubMapInfo = null;
        long curTime = System.currentTimeMillis();
        DCDebugTracer.trace("initSubmapInfoMap Time Start:" + curTime);
        initSubmapInfoMap();
        setRootSubMap();
        DCDebugTracer.trace("initSubmapInfoMap Time End:" + (System.currentTimeMillis() - curTime));
        curTime = System.currentTimeMillis();
        DCDebugTracer.trace("setChildSubMap Time Start:" + curTime);
        setChildSubMap(m_oSubMapInfo);
        DCDebugTracer.trace("setChildSubMap Time End:" + (System.currentTimeMillis() - curTime));
        DCDebugTracer.trace("method populateSubmapInfo end.. ");
    }

    /**
     * A single pass over the collected pages that fills allSubmapInfo, a local ancestor index, the
     * ODN ID set and m_oSubMapList. In enableSubMap it marks every submap whose devices the helper
     * reports as manageable, together with that submap's ancestors. Entries without a parent ID
     * are skipped. Manageability is judged against m_oDevIdDevInfoMap as it stands, so the devices
     * loaded before the tree is built decide which submaps setChildSubMap keeps.
     */
    public void initSubmapInfoMap() {
        DCDebugTracer.trace("method initSubmapInfoMap start ");
        int subMapLstSize = oDCSubMapInfoLst.size();
        String subMapId = null;
        String parMapId = null;
        SubMapInfo oSubMapInfo = null;
        // in allSubmapInfo, the submaps are stored by their parent id.
        // This structure is for faster access.
        HashMap<String, SubMapInfo> subMap = null;
        // in allSubmapInfoForDev, the submaps are used to find the ancestors of a submap.
        HashMap<String, SubMapInfo> subMapForDev = null;
        HashMap<String, HashMap<String, SubMapInfo>> allSubmapInfoForDev = new HashMap<String, HashMap<String, SubMapInfo>>();
        enableSubMap.clear();
        // 除了要计算权限树外，还要生成以devID为key，该设备所在submap为value的数据结构
        // Put the each sub map into the map, referenced the the parent id
        for (int i = 0; i < subMapLstSize; i++) {
            AsnDCSubMapInfo oAsnDCSubMapInfo = (AsnDCSubMapInfo) oDCSubMapInfoLst.get(i);
            if (null == oAsnDCSubMapInfo.strParentSubMapID) {
                continue;
            }

            parMapId = new String(oAsnDCSubMapInfo.strParentSubMapID);
            subMapId = new String(oAsnDCSubMapInfo.strSubMapID);

            oSubMapInfo = null;
            oSubMapInfo = SubMapInfoHelper.transeAsn2SubMapInfo(oAsnDCSubMapInfo);

            // 维护一个全odn所有子submap列表
            refreshODNSubMapIDLst(oAsnDCSubMapInfo.strODNSubMapIDLst);

            // Get the submap whose parent id is the parMapId
            subMap = allSubmapInfo.get(parMapId);
            if (null == subMap) {
                subMap = new HashMap<String, SubMapInfo>();
                subMap.put(subMapId, oSubMapInfo);
                allSubmapInfo.put(parMapId, subMap);
            } else {
                subMap.put(subMapId, oSubMapInfo);
            }

            // allSubmapInfoForDev is filled like allSubmapInfo, except that when a parent already
            // has children, the whole child map is also filed under the new child's own ID.
            // getEnableSubMap looks up ancestors through these entries.
            subMapForDev = allSubmapInfoForDev.get(parMapId);
            if (null == subMapForDev) {
                subMapForDev = new HashMap<String, SubMapInfo>();
                subMapForDev.put(subMapId, oSubMapInfo);
                allSubmapInfoForDev.put(parMapId, subMapForDev);
            } else {
                subMapForDev.put(subMapId, oSubMapInfo);
                allSubmapInfoForDev.put(subMapId, (subMapForDev));
            }

            TIntHashSet oDevIDLstHashSet = oSubMapInfo.getSubMapDevIDLst();
            if (null == oDevIDLstHashSet || oDevIDLstHashSet.isEmpty() == true) {
                continue;
            }
            TIntIterator it = oDevIDLstHashSet.iterator();
            // A device listed by several submaps ends up mapped to the one processed last.
            while (it.hasNext()) {
                int devID = it.next();
                m_oSubMapList.put(devID, oSubMapInfo);
            }

            if (DeviceInfoManagerImplHelper.isDeviceManagable(oSubMapInfo, m_oDevIdDevInfoMap)) {
                // 该Submap下有可管理的设备，设为可显示
                if (null == enableSubMap.get(oSubMapInfo.m_strSubMapID)) {
                    enableSubMap.put(oSubMapInfo.m_strSubMapID, true);
                }
                // 递归该Submap的祖先，把这些祖先节点也都设为可显示
                // 若当前的父Submap为“”则說明已是最上层的root Submap
                if (!oSubMapInfo.m_strParentSubMapID.equals("")) {
                    getEnableSubMap(allSubmapInfoForDev.get(oSubMapInfo.m_strParentSubMapID).get(oSubMapInfo.m_strParentSubMapID), allSubmapInfoForDev);
                }
            }
        }
        DCDebugTracer.trace("method initSubmapInfoMap end.. ");
    }

    /**
     * Recursively marks the given submap and then each of its ancestors as enabled. It stops at a
     * null node or at a node whose parent ID is empty. A node that is already marked is left as it
     * is, but the walk still continues upward past it.
     */
    private void getEnableSubMap(SubMapInfo oSubMapInfo, HashMap<String, HashMap<String, SubMapInfo>> allSubmapInfoForDev) {
        if (null != oSubMapInfo) {
            if (null == enableSubMap.get(oSubMapInfo.m_strSubMapID)) {
                DCDebugTracer.trace("isSubmapManagable=>" + "  strSubmapDN in getEnableSubMap: " + oSubMapInfo.m_strSubMapName + "->" + true);
                enableSubMap.put(oSubMapInfo.m_strSubMapID, true);
            }
            // 若当前的父Submap为“”则說明已是最上层的root Submap
            if (!oSubMapInfo.m_strParentSubMapID.equals("")) {
                getEnableSubMap(allSubmapInfoForDev.get(oSubMapInfo.m_strParentSubMapID).get(oSubMapInfo.m_strParentSubMapID), allSubmapInfoForDev);
            }
        }
    }

    /**
     * Links children depth first. For the given node it reads the children from allSubmapInfo and
     * keeps a child when enableSubMap has its ID or the helper reports it manageable. A kept child
     * is appended to the node's list and recursed into. A rejected child is skipped together with
     * its whole subtree. A null ID is looked up as the empty string.
     */
    private void setChildSubMap(SubMapInfo parentSubMap) {
        String subMapId = parentSubMap.m_strSubMapID == null ? "" : parentSubMap.m_strSubMapID;
        // allSubmapInfo stores the child submaps by their parent id
        HashMap<String, SubMapInfo> subMap = allSubmapInfo.get(subMapId);
        if (null == subMap) {
            DCDebugTracer.trace("DeviceInfoManagerImpl|setChildSubMap get null:" + subMapId);
            return;
        }

        SubMapInfo oSubMapInfo = null;
        Collection<SubMapInfo> subMapInfo = subMap.values();
        Iterator<SubMapInfo> iterator = subMapInfo.iterator();
        while (iterator.hasNext()) {
            oSubMapInfo = iterator.next();
            DCDebugTracer.trace("DeviceInfoManagerImpl|ChildSubMap:" + oSubMapInfo);
            boolean bEnableDev = enableSubMap.get(oSubMapInfo.m_strSubMapID) != null;
            boolean bEnableSubMap = DeviceInfoManagerImplHelper.isSubmapManagable(oSubMapInfo);
            if (parentSubMap.m_strParentSubMapID.equals("") && (bEnableSubMap || bEnableDev)) {
                parentSubMap.m_SubMapList.add(oSubMapInfo);
            } else if (bEnableSubMap || bEnableDev) {
                parentSubMap.m_SubMapList.add(oSubMapInfo);
            } else {
                continue;
            }
            setChildSubMap(oSubMapInfo);
        }
        DCDebugTracer.trace("DeviceInfoManagerImpl|setChildSubMap:" + parentSubMap);
    }

    /**
     * Picks as root the first collected entry whose converted parent ID is empty, and merges that
     * entry's ODN list. Later entries with an empty parent are ignored, and if no entry qualifies,
     * m_oSubMapInfo stays null.
     */
    private void setRootSubMap() {
        DCDebugTracer.trace("method setRootSubmap start");

        int subMapLstSize = oDCSubMapInfoLst.size();
        AsnDCSubMapInfo oAsnDCSubMapInfo = null;
        SubMapInfo oSubMapInfo = null;
        for (int i = 0; i < subMapLstSize; i++) {
            oAsnDCSubMapInfo = (AsnDCSubMapInfo) oDCSubMapInfoLst.get(i);
            if (null != oAsnDCSubMapInfo) {
                oSubMapInfo = SubMapInfoHelper.transeAsn2SubMapInfo(oAsnDCSubMapInfo);
                // find the root submap
                if (null != m_oSubMapInfo || !"".equals(oSubMapInfo.m_strParentSubMapID)) {
                    continue;
                }
                m_oSubMapInfo = oSubMapInfo;
                refreshODNSubMapIDLst(oAsnDCSubMapInfo.strODNSubMapIDLst);
                DCDebugTracer.trace(oSubMapInfo.toString());
                break;
            }
        }

        DCDebugTracer.trace("method setRootSubmap end..");
    }

    /**
     * handleGetVersionResponse handles the device version notification from the
     * server
     * 
     * @param packetExt
     *            notification packet from server containing version and other
     *            information
     */
    private void handleGetVersionResponse(MSGPacketExt packetExt) {
        // 解析
        AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification = new AsnDCDeviceBoardNotification();
        // Applies a version notification, then informs the manual operations in every case except
        // a decode failure, which returns at once. The device is updated when either the version
        // error code or the patch error code is zero. When both are non-zero, it is still updated
        // if a non-empty version string came with the notification. In standalone mode the device
        // info panel then re-checks its popup menu rights.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCDeviceBoardNotification,
                packetExt.getData());
        if (0 != iErrorCode) {
            return;
        }
        // 更新设备版本的时候 只有版本和补丁版本都没有获取成功，才认为错误
        if (null != oAsnDCDeviceBoardNotification.oVersionInfo) {
            if (0 == oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo.intValue() || 0 == oAsnDCDeviceBoardNotification.oPatchErrorInfo.iErrorNo.intValue()) {
                // 更新设备的版本信息
                updateDeviceVersion(oAsnDCDeviceBoardNotification);
            } else {
                // 补丁版本和普通版本都没有获取成功
                if (0 < oAsnDCDeviceBoardNotification.oVersionInfo.strVersion.length) {
                    // 如果带有普通版本，那么在这里就更新
                    updateDeviceVersion(oAsnDCDeviceBoardNotification);
                }
            }

        }
        // 通知外界，更新了版本信息
        notifyRefreshDevVersionMes(oAsnDCDeviceBoardNotification);
        // refresh popup menu rights
        if (DCFrameWorkUtil.getIsSingleClient() && null != DCFrameWorkUtil.getRouterDevInfoPanel()) {
            DCFrameWorkUtil.getRouterDevInfoPanel().checkRightForPopupMenu();
        }

    }

    /**
     * This method handles device add negotiation. copies the added device info
     * into the device map and increments max device id.
     * 
     * @param oDeviceInfoList
     */
    protected synchronized void handleDeviceAddNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        // Handles each added device in turn. The DeviceInfo is built, and if its ID is already
        // cached, the old tree placement and m_oSubMapList entry are removed first. The new object
        // is then cached and m_oSubMapList raised if needed, BMS role-2 devices are listed in
        // mxuDeviceIDLst, and SNMP presence is flagged. The ID is also placed in the leaf submap
        // named by the notification. Outside standalone mode, m_oSubMapList and the LT and Mxu
        // copies are rebuilt from the tree at the end.
        DCDebugTracer.trace(" DeviceInfoManagerImpl::handleDeviceAddNotification->begin");
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        DeviceInfo oNewDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        for (int i = 0; i < iNoOfDevicesFromServer; i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            oNewDeviceInfo = getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
            DCDebugTracer.trace(" handleDeviceAddNotification : " + oNewDeviceInfo);
            // An exception during the cache update is traced, and the loop goes on to the submap
            // placement for the same device.
            try {
                DCDebugTracer.trace("DC::In handleDeviceAddNotification - Adding device " + oNewDeviceInfo);
                if (m_oDevIdDevInfoMap.containsKey(oNewDeviceInfo.getDevId())) {
                    SubMapInfoHelper.deleteDevSubMapInfo(oNewDeviceInfo.getDevId(), m_oSubMapInfo);
                    // 将子Submap列表中的元素也删除
                    if (null != m_oSubMapList.get(oNewDeviceInfo.getDevId())) {
                        m_oSubMapList.remove(oNewDeviceInfo.getDevId());
                    }
                }
                // 增加通知时id已存在，则先删除再添加
                m_oDevIdDevInfoMap.put(oNewDeviceInfo.getDevId(), oNewDeviceInfo);
                if (oNewDeviceInfo.getDevId() > m_iMaxDevID) {
                    m_iMaxDevID = oNewDeviceInfo.getDevId(); // notification from
                                                             // the server
                    if (DCFrameWorkUtil.getIsSingleClient()) {
                        StandAloneCommonOpr.getInstance().setMaxDevID(m_iMaxDevID);
                    }
                }
                if (oNewDeviceInfo.getDeviceTypeInfo().isBMSDomain() && oNewDeviceInfo.getRoleType() == 2
                        && !mxuDeviceIDLst.contains(oNewDeviceInfo.getDevId())) {
                    mxuDeviceIDLst.add(oNewDeviceInfo.getDevId());// 目前为TYPE_DN=2，
                }
            } catch (Exception ignore) {
                DCDebugTracer.trace(ignore);
            }

            int iDevID = oNewDeviceInfo.getDevId();

            // The device is added once to the leaf submap named in the notification.
            String strDestSubmapID = SubMapInfoHelper.getLeafSubmapID(oAsnDeviceInfo.oAsnDCSubMapInfo);
            // When no node is found for the leaf ID, the device stays cached but is placed in no
            // submap. The containment check keeps the leaf's ID list free of duplicates.
            SubMapInfo oSub = getSubmapForID(strDestSubmapID);
            if (null != oSub && !oSub.m_oSubMapDevIDLst.contains(iDevID)) {
                oSub.m_oSubMapDevIDLst.add(iDevID);
            }

            // Every added device is checked for the SNMP type.
            if ((null != oNewDeviceInfo && null != oNewDeviceInfo.getDeviceTypeInfo()) && oNewDeviceInfo.getDeviceTypeInfo().isSNMPType()) {
                m_bSNMPDevicesPresent = true;
            }
        }

        if (!DCFrameWorkUtil.getIsSingleClient()){
            initSubMapList();
            initOLTAndMxuSubMapInfo();
        }
    }

    /**
     * Re-reads device placement from the tree into m_oSubMapList, starting at the root's children,
     * so the root's own device list is not read. Existing entries are only added or overwritten,
     * never removed.
     */
    private void initSubMapList() {
        LinkedList<SubMapInfo> m_oSubMapInfoLst = m_oSubMapInfo.m_SubMapList;
        initSubMapListBySubMap(m_oSubMapInfoLst);
    }

    /**
     * Each child is recursed into before its own IDs are written, so an ID listed both in a node
     * and in one of its descendants ends up mapped to the ancestor.
     */
    private void initSubMapListBySubMap(LinkedList<SubMapInfo> m_oSubMapInfoLst) {

        for (SubMapInfo oSubMapInfo : m_oSubMapInfoLst) {
            initSubMapListBySubMap(oSubMapInfo.m_SubMapList);
            TIntHashSet oDevIDLstHashSet = oSubMapInfo.getSubMapDevIDLst();
            if (null == oDevIDLstHashSet || oDevIDLstHashSet.isEmpty() == true) {
                continue;
            }

            TIntIterator it = oDevIDLstHashSet.iterator();
            while (it.hasNext()) {
                int devID = it.next();
                m_oSubMapList.put(devID, oSubMapInfo);
            }
        }
    }

    /**
     * Turns the submap path in a notification into a chain of SubMapInfo nodes. The outer entry
     * gives the top node, and each nested entry is passed to fillSubMapInfoList together with the
     * node returned for the previous entry. m_bDeviceFound is cleared so addDeviceInfo places the
     * device exactly once, and the chain is then merged into the tree starting at m_oSubMapInfo.
     */
    public void addDevSubMapInfo(AsnDCDeviceInfo oAsnDevInfoFromServer, AsnDCSubMapInfo asnDCSubMapInfo) {
        DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfo->begin");
        m_bDeviceFound = false;
        SubMapInfo subMapInfoFromServer = new SubMapInfo();
        subMapInfoFromServer.m_strSubMapID = new String(asnDCSubMapInfo.strSubMapID);
        subMapInfoFromServer.m_strSubMapName = new String(asnDCSubMapInfo.strSubMapName);

        AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = asnDCSubMapInfo.oAsnDCSubMapInfoLst;
        if (null != oAsnDCSubMapInfoLst) {
            int submapInfoSize = oAsnDCSubMapInfoLst.size();
            DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfo->oAsnDCSubMapInfoLst size = "
                    + submapInfoSize);
            if (null != oAsnDCSubMapInfoLst && 0 != submapInfoSize) {
                AsnDCSubMapInfo asnNextDCSubMapInfo = null;
                SubMapInfo nextMapInfo = subMapInfoFromServer;
                for (int l = 0; l < submapInfoSize; l++) {
                    asnNextDCSubMapInfo = (AsnDCSubMapInfo) oAsnDCSubMapInfoLst.get(l);
                    nextMapInfo = SubMapInfoHelper.fillSubMapInfoList(nextMapInfo, asnNextDCSubMapInfo);
                }
            }
        }

        addDevSubMapInfoRecusively(oAsnDevInfoFromServer, subMapInfoFromServer, m_oSubMapInfo);
    }

    /**
     * This method is used to add the new device's submap information to the
     * tree
     * 
     * @param oAsnDevInfoFromServer
     *            device information sent by the server
     * 
     * @param subMapInfoFromServer
     *            submap informtion sent by the server
     * 
     * @param subMapInfo
     *            local copy of the submap information to which the new device
     *            and its submap information to be added
     */
    protected void addDevSubMapInfoRecusively(AsnDCDeviceInfo oAsnDevInfoFromServer, SubMapInfo subMapInfoFromServer,
            SubMapInfo subMapInfo) {
        // Walks the local tree along the server chain, creating any missing nodes and attaching
        // the device at the end; only the first child of each server node is followed. Example:
        // local root R has child A, and the server chain is R, then A, then B. The IDs match at R,
        // and its first server child A is found locally, so the call recurses. At A the IDs match
        // again, but B is not among A's children, so addSubMap creates B under A, and since B has
        // no children the device goes into B.
        DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->begin");

        String subMapIdFromServer = subMapInfoFromServer.m_strSubMapID;

        // IDs differ: the server node is searched for among the local node's children, and a miss
        // creates it here as a new child.
        if (0 != subMapInfo.m_strSubMapID.compareTo(subMapIdFromServer)) {

            DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->0");

            int iNextLevelSubMap = subMapInfo.m_SubMapList.size();
            String strNewSubMapID = subMapInfoFromServer.m_strSubMapID;
            boolean isSubMapFound = false;

            for (int j = 0; j < iNextLevelSubMap; j++) {
                SubMapInfo nextSubMap = subMapInfo.m_SubMapList.get(j);
                if (0 == nextSubMap.m_strSubMapID.compareTo(strNewSubMapID)) {
                    DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->strNewSubMapID :: "
                            + strNewSubMapID);
                    isSubMapFound = true;
                    addDevSubMapInfoRecusively(oAsnDevInfoFromServer, subMapInfoFromServer, nextSubMap);
                    break;
                }
            }

            if (!isSubMapFound) {
                SubMapInfo localSubMapInfo = new SubMapInfo();
                localSubMapInfo.m_strSubMapID = subMapInfoFromServer.m_strSubMapID;
                localSubMapInfo.m_strSubMapName = subMapInfoFromServer.m_strSubMapName;
                subMapInfo.m_SubMapList.add(localSubMapInfo);

                if (subMapInfoFromServer.m_SubMapList.size() > 0) {
                    addSubMap(localSubMapInfo, subMapInfoFromServer.m_SubMapList, oAsnDevInfoFromServer);
                } else {
                    addDeviceInfo(localSubMapInfo, oAsnDevInfoFromServer);
                }
            }

        } else {
            DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->0");
            // IDs match: the walk descends along the first server child, or attaches the device
            // here when the server node has no children.
            LinkedList subMapListFromServer = subMapInfoFromServer.m_SubMapList;
            if (null != subMapListFromServer && 0 != subMapListFromServer.size()) {
                int iNextLevelSubMap = subMapInfo.m_SubMapList.size();
                SubMapInfo subMapFromServer = (SubMapInfo) subMapListFromServer.get(0);
                String strNewSubMapID = subMapFromServer.m_strSubMapID;
                boolean isSubMapFound = false;

                for (int j = 0; j < iNextLevelSubMap; j++) {
                    SubMapInfo nextSubMap = subMapInfo.m_SubMapList.get(j);
                    if (0 == nextSubMap.m_strSubMapID.compareTo(strNewSubMapID)) {
                        DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->strNewSubMapID :: "
                                + strNewSubMapID);
                        isSubMapFound = true;
                        addDevSubMapInfoRecusively(oAsnDevInfoFromServer, subMapFromServer, nextSubMap);
                        break;
                    }
                }// end of for
                if (!isSubMapFound) {
                    addSubMap(subMapInfo, subMapListFromServer, oAsnDevInfoFromServer);
                }
            } else {
                DCDebugTracer.trace(" DeviceInfoManagerImpl::addDevSubMapInfoRecusively->subMapListFromServer == null");
                addDeviceInfo(subMapInfo, oAsnDevInfoFromServer);
            }
        }
    }

    // Add the sub maps in the tree
    private void addSubMap(SubMapInfo subMapInfo, LinkedList subMapListFromServer, AsnDCDeviceInfo oAsnDevInfoFromServer) {
        SubMapInfo subMapFromServer = (SubMapInfo) subMapListFromServer.get(0);
        SubMapInfo localSubMapInfo = new SubMapInfo();
        localSubMapInfo.m_strSubMapID = subMapFromServer.m_strSubMapID;
        localSubMapInfo.m_strSubMapName = subMapFromServer.m_strSubMapName;
        subMapInfo.m_SubMapList.add(localSubMapInfo);

        if (subMapFromServer.m_SubMapList.size() > 0) {
            addSubMap(localSubMapInfo, subMapFromServer.m_SubMapList, oAsnDevInfoFromServer);
        } else {
            addDeviceInfo(localSubMapInfo, oAsnDevInfoFromServer);
        }
    }

    // Add the device information in the leaf of the tree
    private void addDeviceInfo(SubMapInfo subMapInfo, AsnDCDeviceInfo oAsnDevSubInfoFromServer) {
        DCDebugTracer.trace(" DeviceInfoManagerImpl::addDeviceInfo->begin");
        int iDevID = oAsnDevSubInfoFromServer.iDevId.intValue();

        DCDebugTracer.trace(" DeviceInfoManagerImpl::addDeviceInfo->iDevID::" + iDevID);
        // It is always possible that the device has been moved out of another
        // submap so, remove that first
        // while adding.
        TIntIterator devIteroator = subMapInfo.m_oSubMapDevIDLst.iterator();

        while (devIteroator.hasNext()) {
            int iDeviceID = devIteroator.next();
            if (iDeviceID == iDevID) {
                devIteroator.remove();
                break;
            }
        }

        if (!m_bDeviceFound) {
            DCDebugTracer.trace(" DeviceInfoManagerImpl::addDeviceInfo->m_bDeviceFound:: false");
            subMapInfo.m_oSubMapDevIDLst.add(iDevID);
            m_oSubMapList.put(iDevID, subMapInfo);
            m_bDeviceFound = true;
        }
    }

    /**
     * This method handles device delete negotiation and updates DC device tree
     * depending on devices processed.
     * 
     * @param oDeviceInfoList
     *            - the deleted devices
     */
    protected synchronized void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {

        // Handles each deleted device in turn. The helper is asked for the device's client-side
        // backup path before any removal. The device is then removed from the cache, from
        // mxuDeviceIDLst when it is a BMS role-2 device, from the tree and from m_oSubMapList. The
        // backup folders are deleted when a path came back, and the device's upgrade progress
        // entry is dropped. Afterwards the LT and Mxu copies are rebuilt outside standalone mode,
        // and the device count label is refreshed.
        m_bDeviceFound = false;
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        DeviceInfo deviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        for (int i = 0; i < iNoOfDevicesFromServer; i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            deviceInfo = getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
            DCDebugTracer.trace("DC::In handleDeviceDeleteNotification - Delete device " + deviceInfo);

            String strDelFilePath = DeviceInfoManagerImplHelper.clientFileTrnsOP(deviceInfo);
            int iDeleteDeviceId = deviceInfo.getDevId();
            m_oDevIdDevInfoMap.remove(iDeleteDeviceId);
            // domain 1 / role type 2: mxu device
            if (null != deviceInfo.getDeviceTypeInfo() && deviceInfo.getDeviceTypeInfo().getDevDomain() == DCDeviceDomainConstants.BMS && deviceInfo.getRoleType() == 2
                    && mxuDeviceIDLst.contains(iDeleteDeviceId)) {
                // mxuDeviceIDLst is a Set, so remove with an int boxes the value and removes it by
                // value.
                mxuDeviceIDLst.remove(iDeleteDeviceId);
            }

            // delete the device ID from the submap
            SubMapInfoHelper.deleteDevSubMapInfo(iDeleteDeviceId, m_oSubMapInfo);
            if (null != m_oSubMapList.get(iDeleteDeviceId)) {
                m_oSubMapList.remove(iDeleteDeviceId);
            }

            if (null != strDelFilePath) {
                File oDir = new File(strDelFilePath);
                DeviceInfoManagerImplHelper.deleteBckupFolders(oDir);
            }
            // 在设备删除时，将BusyDeviceObjectStore中的正在升级设备进行删除
            BusyDeviceObjectStore.getInstance().removeDeviceProgress(iDeleteDeviceId);
        }
        if (!DCFrameWorkUtil.getIsSingleClient()){
            initOLTAndMxuSubMapInfo();
        }
        //当删除设备时，实时更新device table panel的设备数目
        if(null != DCFrameWorkUtil.getDeviceTablePanel()){
            DCFrameWorkUtil.getDeviceTablePanel().refreshSelectedDevCountLabel();
        }
    }

    /**
     * This method handles device modify negotiation and updates the cached
     * device information depending on devices processed.
     * 
     * @param oDeviceInfoList
     *            - the modified devices
     */

    protected synchronized void handleDeviceModifyNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        DCDebugTracer.trace("handleDeviceModifyNotification start");
        int iDeviceId;
        int iRoleType;
        int iNeID;
        String strNeTId;
        AsnDCSubMapInfo oAsnDCSubMapInfo;
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();

        DCDebugTracer.trace("iNoOfDevicesFromServer " + iNoOfDevicesFromServer);

        for (int i = 0; i < iNoOfDevicesFromServer; i++) {

            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);

            iDeviceId = oAsnDeviceInfo.oDeviceInfo.iDevId.intValue();

            // if the device moved from one submap to another,
            // remove the device from old submap and place it in new submap
            if (null != oAsnDeviceInfo.oAsnDCSubMapInfo) {
                oAsnDCSubMapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;
                // The old submap is found by searching the tree from m_oSubMapInfo for the device
                // ID. A result with a null or empty ID counts as not found.
                SubMapInfo oOldSubmap = getSubMapInfoByDevID(m_oSubMapInfo, iDeviceId);
                if (null == oOldSubmap || null == oOldSubmap.m_strSubMapID || "".equals(oOldSubmap.m_strSubMapID)) {
                    DCDebugTracer.trace("DEVMGR old submap not correct");
                    continue;
                }
                // 在oldSubmap中删除该设备
                // 相应的在子Submap列表中也删除
                SubMapInfoHelper.deleteDevSubMapInfo(iDeviceId, oOldSubmap);
                if (m_oSubMapList.containsKey(iDeviceId)) {
                    m_oSubMapList.remove(iDeviceId);
                }
                // 然后在newSubmap下添加
                DCDebugTracer.trace(" iDeviceId " + iDeviceId);
                // The destination is the node named by the parent submap ID field of the
                // notification's submap data.
                SubMapInfo oNewSubMap = getSubmapForID(new String(oAsnDCSubMapInfo.strParentSubMapID));
                if (null == oNewSubMap) {
                    DCDebugTracer.trace("DEVMGR new submap not correct");
                    continue;
                }
                m_bDeviceFound = false;
                // The copy carries only the destination ID and no children, so the recursive add
                // matches at once and attaches the device directly to the destination node.
                SubMapInfo oNewSubmapCopy = new SubMapInfo();
                oNewSubmapCopy.m_strSubMapID = oNewSubMap.m_strSubMapID;
                addDevSubMapInfoRecusively(oAsnDeviceInfo.oDeviceInfo, oNewSubmapCopy, oNewSubMap);
            }
            // The IP and name arrive as byte arrays and are decoded with the platform default
            // charset; the IP is also trimmed before comparison.
            String newIPAddress = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevIPAddress) {
                newIPAddress = new String(oAsnDeviceInfo.oDeviceInfo.strDevIPAddress);
                newIPAddress = newIPAddress.trim();
            } else {
                DCDebugTracer.trace("DEVMGR new ip is null");
            }
            String newDeviceName = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevName) {
                newDeviceName = new String(oAsnDeviceInfo.oDeviceInfo.strDevName);
            } else {
                DCDebugTracer.trace("DEVMGR new device name is null");
            }

            iRoleType = -1;
            if (null != oAsnDeviceInfo.oDeviceInfo.enRoleType) {
                iRoleType = oAsnDeviceInfo.oDeviceInfo.enRoleType.value;
                DCDebugTracer.trace("AsnDCDeviceSubmapNtfnInfo::enRoleType:" + iRoleType);
            }

            iNeID = -1;
            strNeTId = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.iNeID) {
                iNeID = oAsnDeviceInfo.oDeviceInfo.iNeID.intValue();
            }
            if (null != oAsnDeviceInfo.oDeviceInfo.strNeTId) {
                strNeTId = DCCommonUtil.convertByteArrayToStr(oAsnDeviceInfo.oDeviceInfo.strNeTId);
            }

            // 以下部分代码保证设备信息的变更能够正确反应到设备上。
            DeviceInfo oldDevice = m_oDevIdDevInfoMap.get(iDeviceId);

            // A device not yet cached is built from the notification after the device types are
            // reloaded. It is cached only when its type resolves, and the loop goes on with the
            // next entry.
            if (null == oldDevice) {
                getDeviceTypeFromDCServer();
                oldDevice = getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
                if (oldDevice != null && oldDevice.getDeviceTypeInfo() != null) {
                    m_oDevIdDevInfoMap.put(iDeviceId, oldDevice);
                }
                continue;
            }

            if (0 != newIPAddress.compareTo("") && !(oldDevice.getDevIPAddress().equals(newIPAddress))) {
                DCDebugTracer.trace("device modify ip " + oldDevice.getDevIPAddress() + "-->" + newIPAddress);
                oldDevice.setDevIPAddress(newIPAddress);
            }

            if (!oldDevice.getDevName().equals(newDeviceName)) {
                DCDebugTracer.trace("device modify name " + oldDevice.getDevName() + "-->" + newDeviceName);
                oldDevice.setDevName(newDeviceName);
            }

            int iDevTypeID = oAsnDeviceInfo.oDeviceInfo.iDevTypeId.intValue();
            int iDevTypeVersionID = oAsnDeviceInfo.oDeviceInfo.iDevTypeVersionId.intValue();
            // A difference in either the type ID or the type version ID re-resolves the type
            // object from the cached type table.
            if (oldDevice.getDeviceTypeInfo().getDevTypeID() != iDevTypeID
                    || oldDevice.getDeviceTypeInfo().getDevTypeVersionId() != iDevTypeVersionID) {
                DCDebugTracer.trace("device modify typeId " + oldDevice.getDeviceTypeInfo().getDevTypeID() + "-->" + iDevTypeID);
                DCDebugTracer.trace("device modify typeVerId " + oldDevice.getDeviceTypeInfo().getDevTypeVersionId() + "-->" + iDevTypeVersionID);
                oldDevice.setDevType(getDeviceTypeInfo(iDevTypeID, iDevTypeVersionID));
            }

            if (-1 != iRoleType && oldDevice.getRoleType() != iRoleType) {
                DCDebugTracer.trace("device modify roteType " + oldDevice.getRoleType() + "-->" + iRoleType);
                oldDevice.setRoleType(iRoleType);
            }
            if (-1 != iNeID && oldDevice.getNEDevId() != iNeID) {
                DCDebugTracer.trace("device modify neID " + oldDevice.getNEDevId() + "-->" + iNeID);
                oldDevice.setNEDevId(iNeID);
            }
            if (!StringUtils.isNullOrEmptyStr(strNeTId) && !oldDevice.getNeTId().equals(strNeTId)) {
                DCDebugTracer.trace("device modify neTID " + oldDevice.getNeTId() + "-->" + strNeTId);
                oldDevice.setNeTId(strNeTId);
            }

            String m_strDevVersion = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevVersion) {
                // A version change needs a non-empty value, whereas the patch version below
                // accepts an empty one.
                m_strDevVersion = new String(oAsnDeviceInfo.oDeviceInfo.strDevVersion);
                if (0 != m_strDevVersion.compareTo("") && !(oldDevice.getDevVersion().getDevVersion().equals(m_strDevVersion))) {
                    DCDebugTracer.trace("device modify version " + oldDevice.getDevVersion().getDevVersion() + "-->" + m_strDevVersion);
                    oldDevice.getDevVersion().setDevVersion(m_strDevVersion);
                }
            }

            String m_strDevPatchVersion = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevPatchVersion) {
                m_strDevPatchVersion = new String(oAsnDeviceInfo.oDeviceInfo.strDevPatchVersion);
                if (!(oldDevice.getDevVersion().getPatchVersion().equals(m_strDevPatchVersion))) {
                    DCDebugTracer.trace("device modify patchVersion " + oldDevice.getDevVersion().getPatchVersion() + "-->"
                            + m_strDevPatchVersion);
                    oldDevice.getDevVersion().setPatchVersion(m_strDevPatchVersion);
                }
            }
        }
        if (!DCFrameWorkUtil.getIsSingleClient()){
            initOLTAndMxuSubMapInfo();
        }
        DCDebugTracer.trace("handleDeviceModifyNotification end..");
    }
    
    // 初始化m_oLTSubMapInfo和oMxuSubMapInfo, 把odn子Submap过滤掉
    private void initOLTAndMxuSubMapInfo() {
        // Rebuilds the LT copy by cloning the full tree, when the tree exists and submaps are in
        // use, then filters out the ODN submaps held in odnSubMapIDLst. With no ODN IDs the clone
        // is used unfiltered. With no root, the previous LT tree is kept and filtered again. The
        // Mxu copy is rebuilt next.
        if (null != this.m_oSubMapInfo && (!DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isShowSubMap())){
            m_oLTSubMapInfo = m_oSubMapInfo.cloneSubmap();
        }
        // 判断是否有ODN
        if (odnSubMapIDLst.size() > 0) {
            // 把ODN子Submap从LT树上过滤掉
            m_oLTSubMapInfo = m_oLTSubMapInfo.filterSubmapInfo(odnSubMapIDLst);
        }
        initMxuSubmapInfo();
    }

    /**
     * Clones the full tree into oMxuSubMapInfo under the same condition, then filters it by the
     * IDs in mxuDeviceIDLst when that set is not empty.
     */
    protected void initMxuSubmapInfo() { // 过滤Mxu树

        if (null != this.m_oSubMapInfo && (!DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isShowSubMap())){
            oMxuSubMapInfo = m_oSubMapInfo.cloneSubmap();
        }

        if (mxuDeviceIDLst.size() > 0) {
            oMxuSubMapInfo = oMxuSubMapInfo.filterMXUSubmapInfo(mxuDeviceIDLst);
        }
    }

    /**
     * Adds only submaps whose ID is not yet in the tree, each as a new child of an existing
     * parent, copying ID, name, type and parent ID. The new node is also filed in allSubmapInfo
     * when the parent already has an entry there. A new submap whose parent is unknown is not
     * added, but its ODN list is still merged. Entries without submap data are ignored.
     */
    protected synchronized void handleSubMapAddNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        for (int i = 0; i < oDeviceInfoList.size(); i++) {
            AsnDCDeviceSubmapNtfnInfo oDeviceNtfnInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            AsnDCSubMapInfo oAsnDCSubMapInfo = oDeviceNtfnInfo.oAsnDCSubMapInfo;
            if (null != oAsnDCSubMapInfo) {
                SubMapInfo oSubMapInfo = getSubmapForID(new String(oAsnDCSubMapInfo.strSubMapID));
                if (null == oSubMapInfo) {
                    // 说明是新增加的Submap
                    String strParentSubMapID = new String(oAsnDCSubMapInfo.strParentSubMapID);
                    SubMapInfo oParentSubMap = getSubmapForID(strParentSubMapID);
                    if (null != oParentSubMap) {
                        if (null == oParentSubMap.m_SubMapList) {
                            oParentSubMap.m_SubMapList = new LinkedList<SubMapInfo>();
                        }
                        SubMapInfo oSubMapInfoNew = new SubMapInfo();
                        oSubMapInfoNew.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
                        oSubMapInfoNew.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
                        oSubMapInfoNew.m_iSubMapTypeID = oAsnDCSubMapInfo.iSubMapTypeID.intValue();
                        oSubMapInfoNew.m_strParentSubMapID = new String(oAsnDCSubMapInfo.strParentSubMapID);
                        oParentSubMap.m_SubMapList.add(oSubMapInfoNew);

                        HashMap<String, SubMapInfo> subMap = allSubmapInfo.get(strParentSubMapID);
                        if (null != subMap) {
                            subMap.put(new String(oAsnDCSubMapInfo.strSubMapID), oSubMapInfoNew);
                        }
                    }
                    DCStringList dcStringList = oAsnDCSubMapInfo.strODNSubMapIDLst;
                    refreshODNSubMapIDLst(dcStringList);

                }
            }

        }
        if (!DCFrameWorkUtil.getIsSingleClient()){
            initOLTAndMxuSubMapInfo();
        }
    }

    /**
     * Deletes a submap by merging its contents into its parent. Example: parent P holds D, and D
     * holds children C1 and C2 and devices 5 and 7. Afterwards P holds C1 and C2 directly with
     * their parent ID set to P, devices 5 and 7 are in P's list, m_oSubMapList maps both to P, and
     * D is gone from P's children and from P's index entry. A submap whose parent is not found is
     * left in place.
     */
    protected synchronized void handleSubMapDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        DCDebugTracer.trace("[DeviceConfigNotification] handleSubMapDeleteNotification start");
        SubMapInfo oSubmapToBeDeleted = null;
        String strSubmapId = null;
        for (int i = 0; i < oDeviceInfoList.size(); i++) {
            AsnDCDeviceSubmapNtfnInfo oDeviceNtfnInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            AsnDCSubMapInfo oAsnDCSubMapInfo = oDeviceNtfnInfo.oAsnDCSubMapInfo;
            if (null != oAsnDCSubMapInfo) {
                strSubmapId = new String(oAsnDCSubMapInfo.strSubMapID);
                DCDebugTracer.trace("[DeviceConfigNotification] strSubmapId : " + strSubmapId);
                oSubmapToBeDeleted = getSubmapForID(strSubmapId);
                if (null != oSubmapToBeDeleted) {
                    DCDebugTracer.trace("[DeviceConfigNotification] is not null");
                    SubMapInfo oParentSubmap = getParentSubmap(m_oSubMapInfo, oSubmapToBeDeleted);
                    if (null != oParentSubmap && null != oParentSubmap.m_SubMapList) {

                        // 把被删除Submap的子Submap都提到父Submap处
                        int childSubmapSize = oSubmapToBeDeleted.m_SubMapList.size();
                        HashMap<String, SubMapInfo> subParentMap = allSubmapInfo.get(oParentSubmap.m_strSubMapID);
                        for (int j = 0; j < childSubmapSize; j++) {
                            SubMapInfo oSubMapInfo = oSubmapToBeDeleted.m_SubMapList.get(j);
                            if (null != oSubMapInfo) {
                                oSubMapInfo.m_strParentSubMapID = oParentSubmap.m_strSubMapID;
                                oParentSubmap.m_SubMapList.add(oSubMapInfo);
                                if (null != subParentMap) {
                                    subParentMap.put(oSubMapInfo.m_strSubMapID, oSubMapInfo);
                                }
                            }
                        }

                        // 将该Submap下的设备列表也添加到父Submap的list列表中
                        oParentSubmap.m_oSubMapDevIDLst.addAll(oSubmapToBeDeleted.m_oSubMapDevIDLst.toArray());
                        TIntIterator oSubMapDevIDItor = oSubmapToBeDeleted.m_oSubMapDevIDLst.iterator();
                        int iDevID = -1;
                        while (oSubMapDevIDItor.hasNext()) {
                            iDevID = oSubMapDevIDItor.next();
                            m_oSubMapList.remove(iDevID);
                            m_oSubMapList.put(iDevID, oParentSubmap);
                        }

                        DCDebugTracer.trace("[DeviceConfigNotification] oSubmapToBeDeleted OK");
                        oParentSubmap.m_SubMapList.remove(oSubmapToBeDeleted);
                        if (null != subParentMap) {
                            subParentMap.remove(oSubmapToBeDeleted.m_strSubMapID);
                        }
                    }
                }
            }
        }
        if (!DCFrameWorkUtil.getIsSingleClient()){
            initOLTAndMxuSubMapInfo();
        }
        //实时更新device table panel的设备数目
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                    DCFrameWorkUtil.getDeviceTablePanel().refreshSelectedDevCountLabel();
                }
            }
        });
        DCDebugTracer.trace("[DeviceConfigNotification] handleSubMapDeleteNotification end..");
    }

    /**
     * Renames a submap when a non-empty name arrives, and moves it under a new parent when the
     * parent ID names an existing node. The old parent is searched from the rootSubMap argument,
     * not from m_oSubMapInfo. Only the two child lists are changed by the move.
     */
    protected synchronized void handleSubMapModifyNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList, SubMapInfo rootSubMap) {
        DCDebugTracer.trace("[DeviceConfigNotification] handleSubMapModifyNotification start");
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        String strSubmapId = null;
        SubMapInfo oModifiedSubmap = null;
        for (int i = 0; i < iNoOfDevicesFromServer; i++) {

            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            if (null != oAsnDeviceInfo.oAsnDCSubMapInfo) {
                AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;
                strSubmapId = new String(oAsnDCSubMapInfo.strSubMapID);
                DCDebugTracer.trace("[DeviceConfigNotification] strSubmapId : " + strSubmapId);

                oModifiedSubmap = getSubmapForID(strSubmapId);
                if (null != oModifiedSubmap) {

                    if (null != oAsnDCSubMapInfo.strSubMapName && 0 < oAsnDCSubMapInfo.strSubMapName.length) {
                        oModifiedSubmap.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
                    }

                    // 调整其父Submap
                    if (null != oAsnDCSubMapInfo.strParentSubMapID) {
                        SubMapInfo oNewParentSubMap = getSubmapForID(new String(oAsnDCSubMapInfo.strParentSubMapID));
                        if (null != oNewParentSubMap) {
                            // 删除老的父子关系
                            SubMapInfo oOldParentSubmap = getParentSubmap(rootSubMap, oModifiedSubmap);
                            if (null != oOldParentSubmap && null != oOldParentSubmap.m_SubMapList) {
                                oOldParentSubmap.m_SubMapList.remove(oModifiedSubmap);
                            }

                            if (null == oNewParentSubMap.m_SubMapList) {
                                oNewParentSubMap.m_SubMapList = new LinkedList<SubMapInfo>();
                            }
                            oNewParentSubMap.m_SubMapList.add(oModifiedSubmap);
                        }
                    }
                }
            }
        }
        if (!DCFrameWorkUtil.getIsSingleClient()){
            initOLTAndMxuSubMapInfo();
        }
        DCDebugTracer.trace("[DeviceConfigNotification] handleSubMapModifyNotification end..");
    }

    /**
     * Adds each byte-array ID in the list to odnSubMapIDLst as a String decoded with the platform
     * default charset. A null list is ignored, and the set keeps a single copy of each ID.
     */
    protected void refreshODNSubMapIDLst(DCStringList strODNSubMapIDLst) {
        if (null == strODNSubMapIDLst) {
            return;
        }
        int odnLstSize = strODNSubMapIDLst.size();
        String ondsubMapID = "";
        for (int i = 0; i < odnLstSize; i++) {
            byte[] strSubMapID = (byte[]) strODNSubMapIDLst.get(i);
            ondsubMapID = new String(strSubMapID);

            if (!odnSubMapIDLst.contains(ondsubMapID)) {
                odnSubMapIDLst.add(ondsubMapID);
            }
        }
    }

    /**
     * Restores the default cursor only after both the device stream and the submap stream have
     * finished, as shown by their two flags. It is called after the final device page and after
     * the tree is built.
     */
    private void setRefreshBtnStatus() {

        if (!m_bIsrefreshDeviceType && !m_bIsGettingSubmapInfo) {
            DCDebugTracer.trace("receive all the device info and device submap info");
            DCFrameWorkUtil.defaultCursor();
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * 通知所有手工操作对象更新版本进度
     * 
     * @param oAsnDCDeviceBoardNotification
     *            此次版本拉取状况
     */
    private void notifyRefreshDevVersionMes(AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification) {
        // Passes the raw notification to every registered manual operation in list order, whether
        // or not a device was updated.
        int iCount = m_oManualOperationVec.size();
        for (int i = 0; i < iCount; i++) {
            IManualOperation tmpManualOperation = m_oManualOperationVec.get(i);
            tmpManualOperation.setVersionProgress(oAsnDCDeviceBoardNotification);
        }
    }

    /**
     * 
     * This method checks the boolean variable m_bSNMPDevicesPresent
     * 
     */
    public boolean isMbSNMPDevicesPresent() {
        return m_bSNMPDevicesPresent;
    }

    /**
     * getDevicesForVersion gets all the devices for a given version whose
     * device type is oDeviceTypeInfo
     * 
     * @param strDeviceVersion
     *            device version number whose devices are to be returned
     * @param oDeviceTypeInfo
     *            device type information for which devices are to be returned
     * @return all devices for a given version whose device type is
     *         oDeviceTypeInfo
     */
    public DeviceInfo[] getDevicesForVersion(String strDeviceVersion, String strBoradType,
            DeviceTypeInfo oDeviceTypeInfo) {
        // if the device version is null, return empty list as there would be no
        // device with version as null
        if (null == strDeviceVersion) {
            return new DeviceInfo[0];
        }

        // Without a device type, devices come from getDevicesByVersion and are returned unfiltered
        // when the board type is null or the result is null or empty, so the result can itself be
        // null. With a type, devices come from getDevicesByTypeAndVersion and are always filtered
        // by the helper, by version alone or by version and board type.
        DeviceInfo[] arrDevices = null;

        Vector deviceVec = null;

        // get all the devices with the given version
        if (null == oDeviceTypeInfo) {
            arrDevices = getDevicesByVersion(strDeviceVersion);
            if (null == arrDevices || 0 == arrDevices.length) {
                return arrDevices;
            }

            if (null == strBoradType) {
                return arrDevices;
            }

            deviceVec = DeviceInfoManagerImplHelper.getDevicesForVersion(strDeviceVersion, strBoradType,
                    arrDevices);
        } else {
            arrDevices = getDevicesByTypeAndVersion(oDeviceTypeInfo.getDevTypeID(),
                    oDeviceTypeInfo.getDevTypeVersionId());

            if (null == strBoradType) {
                deviceVec = DeviceInfoManagerImplHelper.getDevicesForVersion(strDeviceVersion, arrDevices);
            } else {
                deviceVec = DeviceInfoManagerImplHelper.getDevicesForVersion(strDeviceVersion, strBoradType,
                        arrDevices);
            }
        }

        return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[deviceVec.size()]);
    }
}
