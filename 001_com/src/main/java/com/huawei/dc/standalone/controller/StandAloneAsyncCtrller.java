/*
 * Acts as a single shared receiver for asynchronous standalone response packets. Each packet is
 * dispatched by header command code to a handler that decodes its ASN.1 payload, builds a
 * StandAloneEvent and hands it to StandAloneNotifier. Most handlers stop listening for their code
 * once a response is flagged final. The modification and gateway-IP handlers first wait on the
 * sync controller's lock flag. Shared state is the static instance and the comm manager captured
 * at construction. setToNULL tears both down and removes every listener this class handles.
 */
package com.huawei.dc.standalone.controller;

import com.huawei.dc.common.asndatacenter.AsnAgentDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnSWStatDevInfo;
import com.huawei.dc.common.asndatacenter.AsnSWStatisticsRsp;
import com.huawei.dc.common.asndatacenter.AsnSearchGatewayRsp;
import com.huawei.dc.common.asndatacenter.AsnSearchNGDeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnT2000Board;
import com.huawei.dc.common.asndatacenter.AsnT2000BoardList;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfo;
import com.huawei.dc.common.asndatacenter.AsndetailedVersion;
import com.huawei.dc.common.asndatacenter.AsndetailedVersionList;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.BoardInformation;
import com.huawei.dc.standalone.model.DeviceStatisticsReportInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKDeviceFactory;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * This class receives asynchronous standalone responses and forwards them as standalone events to the notifier.
 */
public class StandAloneAsyncCtrller extends MSGReceiver implements IDCStandAloneAsyncCtrller, IDCObjectDeallocator
{

    /**
     * Created lazily by getInstance and cleared by setToNULL, so the next getInstance after a
     * teardown builds a fresh receiver.
     */
    private static IDCStandAloneAsyncCtrller m_oASyncCtrllerInstance = null;

    /**
     * Captured once in the constructor and used only to remove listeners; decoding fetches the
     * comm manager again through DCFrameWorkUtil. setToNULL nulls this field.
     */
    private BaseCommManager m_oCommManager;

    /**
     * Default constructor
     */
    private StandAloneAsyncCtrller()
    {
        // The constructor is private, so getInstance is the only way an instance is made.
        m_oCommManager = DCFrameWorkUtil.getCommManager();
    }

    /**
     * Get instance of this class
     * 
     * @return IDCStandAloneAsyncCtrller
     */
    public static synchronized IDCStandAloneAsyncCtrller getInstance()
    {
        // getInstance is synchronized on the class, so concurrent first calls create exactly one
        // instance.
        if (null == m_oASyncCtrllerInstance)
        {
            m_oASyncCtrllerInstance = new StandAloneAsyncCtrller();
            // Registers the new instance with the object destructor; as an IDCObjectDeallocator,
            // its setToNULL releases the listeners and the singleton.
            DCObjectDestructor.getInstance().addObjectForDestructor((StandAloneAsyncCtrller) m_oASyncCtrllerInstance);
        }
        return m_oASyncCtrllerInstance;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // close is inherited from MSGReceiver and runs before the listeners are removed.
        close();
        if (null != m_oCommManager)
        {
            // These six codes are exactly the ones processAsynMessage dispatches, so no handled
            // code is left registered.
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE, this);
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE, this);
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE, this);
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_NG_DEVICE, this);
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SOFTWARE_STATISTICS, this);
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_CHANGE_GATEWAY_IP, this);
        }
        // Clearing the static reference is what lets getInstance rebuild the receiver later.
        m_oASyncCtrllerInstance = null;
        m_oCommManager = null;
    }

    /*
     * (non-Javadoc)
     * @see com.beldatra.iview.communicate.MSGReceiver#processMessage(com.beldatra.iview.communicate.MSGPacketExt)
     */
    public synchronized void processMessage(MSGPacketExt packetExt)
    {
        // Because this method is synchronized, packets are handled one at a time, and any
        // exception from a handler is traced instead of reaching the caller.
        try
        {
            processAsynMessage(packetExt);
        } catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Timeouts are ignored; no event is raised for them.
     */
    public void timeout(int iUniNum, Character cParmSystemTemplate)
    {

    }

    /**
     * This function process the message for asynchronous response.
     * 
     * @param oPacketExt : MSGPacketExt, this parameter is encaptulated message.
     * @return void
     */
    protected void processAsynMessage(MSGPacketExt oPacketExt)
    {
        try
        {
            // Sleeps 100 ms before each packet while holding the processMessage monitor, so
            // handled packets are spaced at least 100 ms apart; an interrupt is only traced and
            // processing continues.
            Thread.sleep(100);
        } catch (InterruptedException e)
        {
            DCDebugTracer.trace(e);
        }
        DCDebugTracer.trace("[STANDALONE] receive asyn msg cmdCode= " + oPacketExt.mheader.cmdCode);
        // Codes other than the six below are logged and otherwise dropped.
        switch (oPacketExt.mheader.cmdCode)
        {
            case CMFDCCmdCode.DC_DEL_DEVICE:
                sendNotificationForDeviceDeletion(oPacketExt);
                break;

            case CMFDCCmdCode.DC_MODIFY_DEVICE:
                sendNotificationForDeviceModification(oPacketExt);
                break;

            case CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE:
                sendNotificationForSearchGWDev(oPacketExt);
                break;

            case CMFDCCmdCode.DC_SEARCH_NG_DEVICE:
                sendNotificationForSearchNGWDev(oPacketExt);
                break;

            case CMFDCCmdCode.DC_SOFTWARE_STATISTICS:
                sendNotificationForSWStatisticsInfo(oPacketExt);
                break;

            case CMFDCCmdCode.DC_CHANGE_GATEWAY_IP:
                sendNotificationForChangeGatewayIP(oPacketExt);
                break;
        }
    }

    /**
     * This function will send notifications for software statistics information.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForSWStatisticsInfo(MSGPacketExt oPacketExt)
    {
        AsnSWStatisticsRsp oAsnSWStatRsp = new AsnSWStatisticsRsp();

        // A non-zero decode result drops the packet with no event, and the listener stays
        // registered.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSWStatRsp, oPacketExt.getData());
        if (0 != iErrorCode)
        {

            return;
        }

        // The statistics event is built by getEventObjForSWStatistics rather than the generic
        // device-event builder, because it carries board and version data.
        StandAloneEvent oStandAloneEvent = getEventObjForSWStatistics(oAsnSWStatRsp, StandAloneEvent.SOFTWARE_STATISTICS_NOTIFICATION);
        StandAloneNotifier.getInstance().notifyStandAloneEvent(oStandAloneEvent);
        // The final response unregisters this receiver for statistics, so later statistics packets
        // need a new registration.
        if (oAsnSWStatRsp.bIsFinal)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SOFTWARE_STATISTICS, this);
        }
    }

    /**
     * This function will send notifications for searching non-gateway devices.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForSearchNGWDev(MSGPacketExt oPacketExt)
    {
        AsnSearchNGDeviceRsp oAsnSearchNGWDevRsp = new AsnSearchNGDeviceRsp();

        // As with the other handlers, a decode failure returns silently.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSearchNGWDevRsp, oPacketExt.getData());
        if (0 != iErrorCode)
        {
            return;
        }

        // The decoded response object is handed to the event constructor directly with a numeric
        // type instead of being mapped into a Resource.
        StandAloneEvent oStandAloneEvent = new StandAloneEvent(oAsnSearchNGWDevRsp, 43950);
        StandAloneNotifier.getInstance().notifyStandAloneEvent(oStandAloneEvent);
        // The last non-gateway search response stops further delivery of that code to this
        // receiver.
        if (oAsnSearchNGWDevRsp.bIsFinal)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SEARCH_NG_DEVICE, this);
        }
    }

    /**
     * This function will send notifications for searching GW Device.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForSearchGWDev(MSGPacketExt oPacketExt)
    {
        AsnSearchGatewayRsp oAsnSearchGatewayRsp = new AsnSearchGatewayRsp();
        // Unlike the other handlers, the gateway search handler never removes its listener; it
        // stays registered until setToNULL.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSearchGatewayRsp, oPacketExt.getData());
        if (0 != iErrorCode)
        {
            return;
        }
        // The raw decoded gateway response goes to the event constructor with its own numeric
        // type.
        StandAloneEvent oStandAloneEvent = new StandAloneEvent(oAsnSearchGatewayRsp, 43949);
        StandAloneNotifier.getInstance().notifyStandAloneEvent(oStandAloneEvent);
    }

    /**
     * This function will send notifications for device deletion.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForDeviceDeletion(MSGPacketExt oPacketExt)
    {
        AsnDevInfo oAsnDeviceInfo = new AsnDevInfo();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeviceInfo, oPacketExt.getData());
        if (0 != iErrorCode)
        {
            return;
        }
        StandAloneEvent oEvent;
        // The device id is read before deciding whether to notify; the event builder reads it
        // again when it is present.
        int iDevId = oAsnDeviceInfo.iDevId.intValue();
        // Only responses with a device id of zero or below raise an event. For example, an id of 5
        // is skipped, while 0 or -1 is notified; the final-flag check still runs in every case.
        if (0 >= iDevId)
        {
            // Notify only when no positive device id is given
            oEvent = getEventObjectForNotification(oAsnDeviceInfo, StandAloneEvent.DELETE_DEVICE_NOTIFICATION);
            StandAloneNotifier.getInstance().notifyStandAloneEvent(oEvent);
        }
        // The listener is removed on the final response whether or not this last packet produced
        // an event.
        if (oAsnDeviceInfo.bFinal)
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_DEL_DEVICE, this);
        }
    }

    /**
     * This function will send notifications for device Modification.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForDeviceModification(MSGPacketExt oPacketExt)
    {
        // Polls once a second until the sync controller clears its lock flag. This happens inside
        // the synchronized processMessage, so other asynchronous packets wait too. An interrupt is
        // only traced, and the loop keeps polling.
        while (((StandAloneSyncCtrller) StandAloneSyncCtrller.getInstance()).isLocked())
        {
            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException e)
            {
                DCDebugTracer.trace(e);
            }
        }

        ((StandAloneSyncCtrller) StandAloneSyncCtrller.getInstance()).setLocked(false);

        AsnDevInfo oAsnDeviceInfo = new AsnDevInfo();
        // Decoding happens only after the lock wait, so even a packet that fails to decode waits
        // for the lock.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeviceInfo, oPacketExt.getData());
        if (0 != iErrorCode)
        {
            return;
        }
        // Builds a Resource-based event through the shared builder, carrying the response's error
        // code and final flag.
        StandAloneEvent oEvent = getEventObjectForNotification(oAsnDeviceInfo, StandAloneEvent.MODIFY_DEVICE_NOTIFICATION);
        StandAloneNotifier.getInstance().notifyStandAloneEvent(oEvent);
        if (oAsnDeviceInfo.bFinal)
        {
            // Modification stops listening once the final response has been reported.
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_MODIFY_DEVICE, this);
        }
    }

    /**
     * This function will create standalone event object.
     * 
     * @param oAsnDeviceInfo AsnDevInfo
     * @param iEventType int
     * @return StandAloneEvent
     */
    private StandAloneEvent getEventObjectForNotification(AsnDevInfo oAsnDeviceInfo, int iEventType)
    {
        // Turns a decoded device response into an event whose Resource holds the type ids, device
        // id, name and IP, plus the error code and final flag.
        StandAloneEvent oEvent = new StandAloneEvent(iEventType);
        Resource oRes = new Resource();
        // Type and version ids are read unconditionally; the device id is set only when present,
        // otherwise the Resource keeps its default.
        oRes.setDevTypeId(oAsnDeviceInfo.iDevTypeId.intValue());
        oRes.setDevVersionID(oAsnDeviceInfo.iDevTypeVersionId.intValue());
        if (null != oAsnDeviceInfo.iDevId)
        {
            oRes.setDeviceID(oAsnDeviceInfo.iDevId.intValue());
        }
        String DevName = new String(oAsnDeviceInfo.strDevName);
        // An empty name is replaced by a name derived from the T2000 NE id through parseNEIDInt,
        // but only when both the T2000 info and its NE id exist.
        if (DevName.equals("") && (null != oAsnDeviceInfo.oAsnT2000DevInfo)
                && (oAsnDeviceInfo.oAsnT2000DevInfo.iNeID != null))
        {
            DevName = DeviceInfoUtil.parseNEIDInt(Integer.valueOf(oAsnDeviceInfo.oAsnT2000DevInfo.iNeID.intValue()));
        }
        oRes.setDeviceName(DevName);
        oRes.setDeviceIP(new String(oAsnDeviceInfo.strDevIp));
        // With at least one agent entry, the first agent's id, name and IP override the name and
        // IP set above; further agents are ignored.
        if (null != oAsnDeviceInfo.oAsnAgentDevInfoLst && 0 < oAsnDeviceInfo.oAsnAgentDevInfoLst.size())
        {
            AsnAgentDevInfo asnAgentDevInfo = (AsnAgentDevInfo) oAsnDeviceInfo.oAsnAgentDevInfoLst.get(0);
            oRes.setAgentID(new String(asnAgentDevInfo.strAgentID));
            DevName = new String(asnAgentDevInfo.strAgentDevName);
            oRes.setDeviceIP(new String(asnAgentDevInfo.strAgentDevIp));
            oRes.setDeviceName(DevName);
        }
        oEvent.setResource(oRes);

        // A missing error object is reported as error code 0.
        if (null != oAsnDeviceInfo.oErrorNo)
        {
            oEvent.setErrorCode(oAsnDeviceInfo.oErrorNo.iErrorNo.intValue());
        } else
        {
            oEvent.setErrorCode(0);
        }
        oEvent.setFinal(oAsnDeviceInfo.bFinal);

        return oEvent;
    }

    /**
     * This function will create standalone event object for software statistics.
     * 
     * @param oAsnRsp AsnSWStatisticsRsp
     * @param iEventType int
     * @return StandAloneEvent
     */
    private StandAloneEvent getEventObjForSWStatistics(AsnSWStatisticsRsp oAsnRsp, int iEventType)
    {

        // Builds a statistics event with at most one report entry, made from the device header and
        // every board with its version key/value pairs.
        StandAloneEvent oEvent = new StandAloneEvent(iEventType);
        DeviceStatisticsReportInfo oReportInfo = new DeviceStatisticsReportInfo();
        List oBoardList = new ArrayList(0);
        List oReportInfoList = new ArrayList(0);

        AsnSWStatDevInfo oAsnSWStatDevInfo = oAsnRsp.oAsnSWStatDevInfo;
        AsnT2000BoardList oAsnBoardList = oAsnRsp.oAsnT2000BoardList;
        // A zero-size board list leads to an empty report list further down.
        int iBoardListSize = oAsnBoardList.size();

        int iDevId = oAsnSWStatDevInfo.iDevID.intValue();

        IDeviceInfoManager oDeviceInfoMgr = DeviceInfoManagerImpl.getInstance();

        // The device is looked up by id in the device info manager only to get its IP, the one
        // field not taken from the response.
        DeviceInfo oDeviceInfo = oDeviceInfoMgr.getDevice(iDevId);

        String strIP = oDeviceInfo.getDevIPAddress();
        String strDeviceName = new String(oAsnSWStatDevInfo.strDevName);
        String strDeviceID = new String(oAsnSWStatDevInfo.strNEId);
        String strDeviceVerName = null;
        // A missing version string becomes "" so the report never carries a null version name.
        if (null != oAsnSWStatDevInfo.strDevVersion)
        {
            strDeviceVerName = new String(oAsnSWStatDevInfo.strDevVersion);
        } else
        {
            strDeviceVerName = "";
        }
        String strDeviceTypeName = new String(oAsnSWStatDevInfo.strDevType);

        // Each board becomes a BoardInformation with slot id, type and name. Its detailed version
        // entries are then fed pair by pair into populateVersionMap.
        for (int index = 0; index < iBoardListSize; index++)
        {
            AsnT2000Board oAsnBoard = (AsnT2000Board) oAsnBoardList.get(index);
            BoardInformation oBoardInformation = new BoardInformation();

            int iBoardId = oAsnBoard.iSlotId.intValue();
            int iBoardType = oAsnBoard.iSlotType.intValue();
            String strBoardName = new String(oAsnBoard.strSlotName);

            oBoardInformation.setBoardId(iBoardId);
            oBoardInformation.setBoardName(strBoardName);
            oBoardInformation.setBoardType(iBoardType);

            AsndetailedVersionList oAsnDetailedVerList = oAsnBoard.oAsndetailedVersionList;
            int iDetailedVerListSize = oAsnDetailedVerList.size();

            for (int i = 0; i < iDetailedVerListSize; i++)
            {
                AsndetailedVersion oAsnDetailedVersion = (AsndetailedVersion) oAsnDetailedVerList.get(i);

                String strKeyName = new String(oAsnDetailedVersion.strKeyname);
                String strVal = new String(oAsnDetailedVersion.strValue);

                oBoardInformation.populateVersionMap(strKeyName, strVal);

            }
            oBoardList.add(oBoardInformation);
        }

        oReportInfo.setDeviceName(strDeviceName);
        oReportInfo.setDeviceTypeName(strDeviceTypeName);
        oReportInfo.setDeviceId(strDeviceID);
        oReportInfo.setDeviceVerName(strDeviceVerName);
        oReportInfo.setBoardList(oBoardList);

        // The report is kept only if it has boards. A device with none still yields an event
        // carrying its Resource, error code and final flag, but an empty statistics list.
        if (0 != oBoardList.size())
        {
            oReportInfoList.add(oReportInfo);
        }

        Resource oRes = new Resource();
        oRes.setDeviceName(new String(oAsnRsp.oAsnSWStatDevInfo.strDevName));
        oRes.setDeviceIP(strIP);

        oEvent.setStatisticsReportInfo(oReportInfoList);
        oEvent.setResource(oRes);
        // The error code is read directly from the error object here, with no zero default as in
        // getEventObjectForNotification.
        oEvent.setErrorCode(oAsnRsp.oErrorNo.iErrorNo.intValue());
        oEvent.setFinal(oAsnRsp.bIsFinal);

        return oEvent;
    }

    /**
     * This function will send notification for changing gateway IP.
     * 
     * @param MSGPacketExt oPacketExt
     * @return void
     */
    private void sendNotificationForChangeGatewayIP(MSGPacketExt oPacketExt)
    {
        // Uses the same lock wait as modification, with the same once-a-second polling while
        // holding the processMessage monitor.
        while (((StandAloneSyncCtrller) StandAloneSyncCtrller.getInstance()).isLocked())
        {
            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException e)
            {
                DCDebugTracer.trace(e);
            }
        }

        ((StandAloneSyncCtrller) StandAloneSyncCtrller.getInstance()).setLocked(false);

        AsnDevInfo oAsnDeviceInfo = new AsnDevInfo();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeviceInfo, oPacketExt.getData());
        if (0 != iErrorCode)
        {
            return;
        }
        // A gateway IP change is reported with the modify-device event type, so listeners see it
        // as a device modification.
        StandAloneEvent oEvent = getEventObjectForNotification(oAsnDeviceInfo, StandAloneEvent.MODIFY_DEVICE_NOTIFICATION);
        StandAloneNotifier.getInstance().notifyStandAloneEvent(oEvent);
        if (oAsnDeviceInfo.bFinal)
        {
            // The listener for gateway IP changes is removed only on the final response.
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_CHANGE_GATEWAY_IP, this);
        }
        // The toolkit is told about the switch only after a successful decode, following the
        // notification and any listener removal.
        handleChangeGWEventForTK(oAsnDeviceInfo);
    }

    /**
     * Passes the gateway change of a T2000 device on to the toolkit device factory.
     */
    private void handleChangeGWEventForTK(AsnDevInfo oAsnDeviceInfo)
    {
        // Returns without calling the toolkit when there is no device info.
        if (null == oAsnDeviceInfo)
        {
            return;
        }
        int iNEID = -1;
        // The old gateway is always passed as an empty string. With no T2000 info the call becomes
        // switchGateway(-1, "", "", "", -1).
        String sOldGateway = "";
        String sNewGateway = "";
        String sPort = "";
        int iGatewayType = -1;

        AsnT2000DevInfo oAsnT2000DevInfo = oAsnDeviceInfo.oAsnT2000DevInfo;
        if (null != oAsnT2000DevInfo)
        {
            // A missing NE id is passed on as -1.
            iNEID = (null == oAsnT2000DevInfo.iNeID) ? -1 : oAsnT2000DevInfo.iNeID.intValue();
            sNewGateway = new String(oAsnT2000DevInfo.strGatewayIP);
            // The port is passed to the toolkit as the string form of the decoded port value.
            sPort = oAsnT2000DevInfo.iIPPort.toString();
            iGatewayType = oAsnT2000DevInfo.enGatewayType.value;
        }
        // The NE id, gateway strings, port and numeric gateway type gathered above are the only
        // data handed to the toolkit device factory.
        TKDeviceFactory.switchGateway(iNEID, sOldGateway, sNewGateway, sPort, iGatewayType);
    }
}
