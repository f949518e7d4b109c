/*
 * Decodes device change notifications that arrive from the server as ASN.1 packets and passes the
 * device list on to the device info manager, to the registered listeners and, in single-client
 * mode, to the stand-alone notifier. A lazily created singleton registers itself with the comm
 * manager for DC_DEV_CHANGE_NOTIFICATION, and setToNULL later unregisters it and drops every
 * listener. Each packet goes from processMessage to processNotification. That method first filters
 * the list and then dispatches it in a fixed order that depends on the event type. The listener
 * set is the shared state: register and unregister change it, and each notification works on a
 * snapshot of it.
 */
package com.huawei.dc.deviceoperation.deviceconfigchange;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnDCDevChangeNotify;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MethodUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableManager;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * DeviceConfigEventReceiver receives the events from server and notifies them
 * to the respective registered components.
 * 
 */
public class DeviceConfigEventReceiver extends AbstractDCMSGReceiver implements IDCObjectDeallocator {
    /**
     * Created by the first getInstance call and reset to null by setToNULL, so the next
     * getInstance call builds and registers a fresh receiver.
     */
    private static DeviceConfigEventReceiver m_oDevConfListenerInstance;

    /**
     * Raw set of IDeviceConfigChangeListener objects, so adding the same listener twice has no
     * effect. processNotification iterates over a copy of it, not over the set itself.
     */
    private HashSet m_RegisteredPanelClassSet;

    /**
     * Fetched again on every notification. ignoreInvalidDevices reads it, so it must be assigned
     * before that method runs.
     */
    private IDeviceInfoManager m_oDevManager;

    /**
     * Set from System.nanoTime() in the constructor. equals and hashCode use only this value.
     */
    private long firstOpenClientTime = -1;

    private DeviceConfigEventReceiver() {
        super(43853);
        firstOpenClientTime = System.nanoTime();
        m_RegisteredPanelClassSet = new HashSet();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves. For example, a
        // time of 0x100000002 gives 1 ^ 2 = 3, and the result is 31 * 1 + 3 = 34.
        result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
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

        DeviceConfigEventReceiver other = (DeviceConfigEventReceiver) obj;
        // Two receivers are equal only when they were constructed at the same nanoTime reading. In
        // practice only the same singleton instance matches.
        if (firstOpenClientTime != other.firstOpenClientTime) {
            return false;
        }
        return true;
    }

    /**
     * Singleton Object creation and callback registration.
     * 
     * @return DeviceConfigEventReceiver
     */
    public static synchronized DeviceConfigEventReceiver getInstance() {
        // Synchronized on the class, so concurrent first calls build only one instance and
        // register it only once.
        if (null == m_oDevConfListenerInstance) {
            m_oDevConfListenerInstance = new DeviceConfigEventReceiver();
            // adding this instance for implicit destructor
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oDevConfListenerInstance);
            BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
            // From this point the comm manager delivers every DC_DEV_CHANGE_NOTIFICATION packet to
            // processMessage.
            oCommManager.addMessageListener(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, m_oDevConfListenerInstance);
            // Makes the instance retrievable by name from the shared object store.
            ObjectStore.getInstance().putObjectInstance("DeviceConfigEventReceiver", m_oDevConfListenerInstance);
        }
        return m_oDevConfListenerInstance;
    }

    @Override
    public void setToNULL() {
        if (null != m_oDevConfListenerInstance) {
            BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
            if (null != oCommManager) {
                oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, m_oDevConfListenerInstance);
            }
            // Unregistering walks an array copy because unResigterForConfigChangeEvent removes
            // entries from the set. Removing while iterating the set directly would throw
            // ConcurrentModificationException.
            Object[] array = m_RegisteredPanelClassSet.toArray();
            for (int i = 0; i < array.length; i++) {
                unResigterForConfigChangeEvent((IDeviceConfigChangeListener) array[i]);
            }

            m_RegisteredPanelClassSet.clear();

            // Closes the receiver and then nulls the static field, so a later getInstance call
            // starts from a new, empty listener set.
            closeReceiver();
            m_oDevConfListenerInstance = null;
        }
    }

    /**
     * register call back for device configuration change event.
     * 
     * @param oDevChagelistener
     */
    public void resigterForConfigChangeEvent(IDeviceConfigChangeListener oDevChagelistener) {
        // A null listener is ignored, so the set never contains null.
        if (null == oDevChagelistener) {
            return;
        }
        m_RegisteredPanelClassSet.add(oDevChagelistener);
    }

    /**
     * process the received messages.
     * 
     * @param oPacketExt
     */
    public void processMessage(MSGPacketExt oPacketExt) {
        try {
            byte[] arrReceivedData = oPacketExt.getData();
            // A packet with no payload or an empty payload is dropped before decoding.
            if (null == arrReceivedData || 0 == arrReceivedData.length) {
                return;
            }

            // create class instance
            AsnDCDevChangeNotify oAsnDevChangeNtfn = new AsnDCDevChangeNotify();
            BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
            if (null != oCommManager) {
                // The packet is handled only when decoding returns 0. Any other code drops it
                // without notifying anyone.
                int iErrorCode = oCommManager.decodeAsn1Data(oAsnDevChangeNtfn, arrReceivedData);
                if (0 == iErrorCode) {
                    try {
                        // Exceptions from dispatch are traced here and not rethrown, so one bad
                        // notification does not stop the receiver from handling later packets.
                        processNotification(oAsnDevChangeNtfn.enNotifyType.value, oAsnDevChangeNtfn.oDeviceInfoLst);
                    } catch (Exception e) {
                        DCDebugTracer.trace(e);
                    }
                }
            }
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * process device configuration change notifications received from server.
     * 
     * @param iEventType
     * @param oDeviceInfoList
     * @throws Exception
     */
    private synchronized void processNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
        throws Exception {
        // Synchronized on the instance, so notifications are processed one at a time and the
        // deferred-listener ordering cannot interleave between packets.
        DCDebugTracer.trace("DeviceConfigEventReceiver::processNotification->iEventType :" + iEventType);

        // A null list returns early, and in this case nothing reaches the stand-alone notifier
        // either.
        if (null == oDeviceInfoList) {
            DCDebugTracer.trace("DeviceConfigEventReceiver::processNotification->oDeviceInfoList is null");
            return;
        }

        m_oDevManager = DCFrameWorkUtil.getDeviceInfoManager();
        if (null == m_oDevManager) {
            DCDebugTracer.trace("DeviceConfigEventReceiver::processNotification->m_oDevManager is null");
            return;
        }
        AsnDCDeviceSubmapNtfnInfoLst oFilterDeviceInfoList = filterDevLst(iEventType, oDeviceInfoList);
        // When filtering leaves nothing, the original unfiltered list still goes to the
        // stand-alone side, so devices that failed are reported there with their error codes.
        if (0 == oFilterDeviceInfoList.size()) {
            DCDebugTracer.trace("DeviceConfigEventReceiver::processNotification->add failed");
            handleDevChangeForSta(iEventType, oDeviceInfoList);
            return;
        }
        // If the notification is for Add, drop the devices whose device type
        // is not loaded on the client
        if (IDeviceConfigChangeListener.ADD_DEVICE == iEventType) {
            // In single-client mode filterDevLst returned a new list, so this in-place pruning
            // does not change the original list that is later passed to handleDevChangeForSta.
            ignoreInvalidDevices(oFilterDeviceInfoList);
        }

        // Add events whose devices all have unknown types end here. They are reported to the
        // stand-alone side but not to the manager or the listeners.
        if (0 == oFilterDeviceInfoList.size()) {
            DCDebugTracer
                .trace("DC:: DeviceConfigEventReceiver::processNotification->oFilterDeviceInfoList.size= 0");
            handleDevChangeForSta(iEventType, oDeviceInfoList);
            return;

        }
        // Forward to the device manager before the listeners, except for deletions
        if(IDeviceConfigChangeListener.DELETE_DEVICE!= iEventType&&IDeviceConfigChangeListener.DELETE_SUBMAP!= iEventType){
            ((IDeviceConfigChangeListener)m_oDevManager).handleDeviceConfigNotification(
                iEventType, oFilterDeviceInfoList);

        }

        // make a copy of set
        Set oSyncSet = Collections.synchronizedSet(new HashSet(m_RegisteredPanelClassSet));

        // For add and delete events of both devices and submaps, these hold the table manager and
        // router panel so they can be notified after every other listener. If several of one kind
        // are registered, only the last one seen is kept.
        IDeviceConfigChangeListener oTableMgrListener = null;
        IDeviceConfigChangeListener oRouterDevPnlListener = null;
        // Parameter types used to look up handleDeviceConfigNotification(int,
        // AsnDCDeviceSubmapNtfnInfoLst) on each listener by reflection.
        Class[] methodSignal = new Class[] {int.class, AsnDCDeviceSubmapNtfnInfoLst.class};
        synchronized (oSyncSet) {
            DCDebugTracer.trace("DC:: DeviceConfigEventReceiver::processNotification->oSyncSet::begin");
            Iterator oSetItr = oSyncSet.iterator();
            while (oSetItr.hasNext()) {
                DCDebugTracer.trace("DC:: DeviceConfigEventReceiver::processNotification->while::begin");
                IDeviceConfigChangeListener listener = (IDeviceConfigChangeListener) oSetItr.next();

                if (null != listener) {
                    if (IDeviceConfigChangeListener.DELETE_DEVICE == iEventType  || IDeviceConfigChangeListener.DELETE_SUBMAP == iEventType
                        || IDeviceConfigChangeListener.ADD_DEVICE == iEventType || IDeviceConfigChangeListener.ADD_SUBMAP == iEventType) {
                        // router panel and table manager are notified after
                        // the other listeners
                        if (listener instanceof DeviceTableManager) {
                            oTableMgrListener = listener;
                            continue;
                        } else if (listener instanceof RouterDevInfoPanel) {
                            oRouterDevPnlListener = listener;
                            continue;
                        }
                    }

                    // In single-client mode, when no router info panel exists, a DELETE_DEVICE
                    // event skips the ordinary listeners. The deferred table manager and router
                    // panel are still called after the loop.
                    if (DCFrameWorkUtil.getIsSingleClient() && 
                        (IDeviceConfigChangeListener.DELETE_DEVICE == iEventType) &&
                        null == DCFrameWorkUtil.getRouterDevInfoPanel()) {
                        continue;
                    }
                    MethodUtil.excMethodNoException(listener, methodSignal,
                        "handleDeviceConfigNotification", iEventType, oFilterDeviceInfoList);
                }
            }
            // The router panel runs before the table manager. Either argument may be null when no
            // such listener was registered for this event.
            MethodUtil.excMethodNoException(oRouterDevPnlListener, methodSignal,
                "handleDeviceConfigNotification", iEventType, oFilterDeviceInfoList);

            MethodUtil.excMethodNoException(oTableMgrListener, methodSignal, "handleDeviceConfigNotification",
                iEventType, oFilterDeviceInfoList);
        }

        // For deletions the device manager is called last, after every listener has handled the
        // entries. For all other events it is called before the listeners.
        if (IDeviceConfigChangeListener.DELETE_DEVICE == iEventType || IDeviceConfigChangeListener.DELETE_SUBMAP == iEventType) {
            // deletions reach the device manager after the listeners
            ((IDeviceConfigChangeListener) m_oDevManager).handleDeviceConfigNotification(
                iEventType, oFilterDeviceInfoList);
        }

        // send the event to other component
        handleDevChangeForSta(iEventType, oDeviceInfoList);
    }

    /**
     * filter out device list to contain non defined devices changes
     * 
     * @param iEventType
     * @param oDeviceInfoList
     * @return
     */
    private AsnDCDeviceSubmapNtfnInfoLst filterDevLst(int iEventType,
        AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        // Filtering applies only to ADD_DEVICE and DELETE_DEVICE in single-client mode. Every
        // other case returns the same list object unchanged.
        if (DCFrameWorkUtil.getIsSingleClient()
            && (IDeviceConfigChangeListener.ADD_DEVICE == iEventType || IDeviceConfigChangeListener.DELETE_DEVICE == iEventType)) {
            AsnDCDeviceSubmapNtfnInfoLst oAsnDCDeviceSubmapNtfnInfoLst = new AsnDCDeviceSubmapNtfnInfoLst();
            AsnDCDeviceSubmapNtfnInfo oAsnDeviceSubmapInfo = null;
            AsnDCDeviceInfo oAsnDCDeviceInfo = null;
            AsnDCErrorCodeInfo oErrorInfo = null;
            int iDeviceCount = oDeviceInfoList.size();
            for (int i = 0; i < iDeviceCount; i++) {
                oAsnDeviceSubmapInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
                oAsnDCDeviceInfo = oAsnDeviceSubmapInfo.oDeviceInfo;
                // Entries with no device info are only traced and left out of the new list.
                if (null == oAsnDCDeviceInfo) {

                    DCDebugTracer
                        .trace("AsnDCDeviceSubmapNtfnInfoLst#filterDevLst=>oAsnDCDeviceInfo is null ");
                } else {
                    oErrorInfo = oAsnDCDeviceInfo.oErrorInfo;
                    // An entry is kept when it has no error info, no error number, or an error
                    // number of 0. For example, entries with error 0, error 5 and null info leave
                    // a list of one.
                    if (oErrorInfo != null && oErrorInfo.iErrorNo != null
                        && oErrorInfo.iErrorNo.intValue() != 0) {
                        DCDebugTracer.trace("DeviceConfigEventReceiver#filterDevLst dev error , "
                            + oAsnDCDeviceInfo.iDevId + oErrorInfo.iErrorNo.intValue());
                    } else {
                        oAsnDCDeviceSubmapNtfnInfoLst.add(oAsnDeviceSubmapInfo);
                    }
                }
            }
            return oAsnDCDeviceSubmapNtfnInfoLst;
        } else {
            return oDeviceInfoList;
        }
    }

    /**
     * if single client enabled then handle device change to STA
     * 
     * @param iEventType
     * @param oDeviceInfoList
     */
    private void handleDevChangeForSta(int iEventType, AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        // Uses the same single-client, add-or-delete-device condition as filterDevLst. All other
        // cases send nothing.
        if (DCFrameWorkUtil.getIsSingleClient()
            && (IDeviceConfigChangeListener.ADD_DEVICE == iEventType || IDeviceConfigChangeListener.DELETE_DEVICE == iEventType)) {
            int iNoOfDevicesFromServer = oDeviceInfoList.size();
            AsnDCDeviceSubmapNtfnInfo oAsnDeviceSubmapInfo = null;
            AsnDCDeviceInfo oAsnDevInfo = null;
            StandAloneEvent oStaEvent = null;
            // Sends one stand-alone event per device, failed devices included, and skips null
            // entries and entries with null device info.
            for (int i = 0; i < iNoOfDevicesFromServer; i++) {
                oAsnDeviceSubmapInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
                if (null == oAsnDeviceSubmapInfo) {
                    continue;
                }
                oAsnDevInfo = oAsnDeviceSubmapInfo.oDeviceInfo;

                if (null == oAsnDevInfo) {
                    continue;
                }

                oStaEvent = getEventObjectForNotification(oAsnDevInfo, iEventType);
                DCDebugTracer.trace("DeviceConfigEventReceiver#handleDevChangeForSta"
                    + oStaEvent.getResource().getDeviceID() + " ErrorCode " + oStaEvent.getErrorCode()
                    + " iEventType " + iEventType);
                StandAloneNotifier.getInstance().notifyStandAloneEvent(oStaEvent);
            }
        }
    }

    /**
     * Will Return the Event Object to be notified to external controllers.
     * 
     * @param oAsnDeviceInfo
     * @param iEventType
     * @return
     */
    private StandAloneEvent getEventObjectForNotification(AsnDCDeviceInfo oAsnDeviceInfo, int iEventType) {
        StandAloneEvent oEvent = new StandAloneEvent(iEventType);
        Resource oRes = new Resource();
        // The type and version ids are unboxed without a null check, so both must be present in
        // every entry passed here.
        oRes.setDevTypeId(oAsnDeviceInfo.iDevTypeId.intValue());
        oRes.setDevVersionID(oAsnDeviceInfo.iDevTypeVersionId.intValue());

        // The device id is set only when the server supplied one. Otherwise the Resource keeps its
        // default.
        if (null != oAsnDeviceInfo.iDevId) {
            oRes.setDeviceID(oAsnDeviceInfo.iDevId.intValue());
        }
        oRes.setDeviceIP(new String(oAsnDeviceInfo.strDevIPAddress));

        String oDevName = new String(oAsnDeviceInfo.strDevName);
        // assign neId to devName , if devName is null or empty
        // and if neId is not empty
        if (StringUtils.isNullOrEmptyStr(oDevName) && null != oAsnDeviceInfo.iNeID) {
            oDevName = String.valueOf(oAsnDeviceInfo.iNeID.intValue());
        }
        // assign this device ip to devName if the devName or NeId are empty
        if (StringUtils.isNullOrEmptyStr(oDevName)) {
            oDevName = oRes.getDeviceIP();
        }
        oRes.setDeviceName(oDevName);
        oEvent.setResource(oRes);
        // A missing error info or a missing error number is reported as error code 0.
        if (null != oAsnDeviceInfo.oErrorInfo && null != oAsnDeviceInfo.oErrorInfo.iErrorNo) {
            oEvent.setErrorCode(oAsnDeviceInfo.oErrorInfo.iErrorNo.intValue());
        } else {
            oEvent.setErrorCode(0);
        }

        return oEvent;
    }

    /**
     * removes the devices whose device type info is not known to the device
     * manager.
     * 
     * @param oDeviceInfoList
     */
    private void ignoreInvalidDevices(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        int iDeviceCount = oDeviceInfoList.size();
        if (0 == iDeviceCount) {
            return;
        }

        // Iterates from the end so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = iDeviceCount - 1; i >= 0; i--) {
            AsnDCDeviceSubmapNtfnInfo oDeviceNtfnInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            // Entries without device info are traced but kept in the list.
            if (null == oDeviceNtfnInfo.oDeviceInfo) {
                DCDebugTracer.trace("DeviceConfigEventReceiver#ignoreInvalidDevices oDeviceInfo is null");

            } else {
                AsnDCDeviceInfo oDeviceInfo = oDeviceNtfnInfo.oDeviceInfo;

                // The type lookup is skipped only when both the type id and the version id equal
                // UNKNOW_TYPE_ID, and such devices are kept. A known type with an unknown version
                // is still looked up.
                if (DCConstants.UNKNOW_TYPE_ID != oDeviceInfo.iDevTypeId.intValue()
                    || DCConstants.UNKNOW_TYPE_ID != oDeviceInfo.iDevTypeVersionId.intValue()) {
                    DeviceTypeInfo oDeviceType = m_oDevManager.getDeviceTypeInfo(
                        oDeviceInfo.iDevTypeId.intValue(), oDeviceInfo.iDevTypeVersionId.intValue());

                    // The device is removed when the device manager has no DeviceTypeInfo for this
                    // type and version pair.
                    if (null == oDeviceType) {
                        oDeviceInfoList.remove(oDeviceNtfnInfo);
                    }
                }
            }
        }
    }

    /**
     * unregister the callback event for device change notifications.
     * 
     * @param oDevChagelistener
     */
    public void unResigterForConfigChangeEvent(IDeviceConfigChangeListener oDevChagelistener) {
        // Null listeners and listeners that were never registered are ignored.
        if (null != oDevChagelistener) {
            if (m_RegisteredPanelClassSet.contains(oDevChagelistener)) {
                m_RegisteredPanelClassSet.remove(oDevChagelistener);
            }
        }
    }

}
