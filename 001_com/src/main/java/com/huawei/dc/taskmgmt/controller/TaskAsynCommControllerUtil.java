/*
 * Turns asynchronous ASN.1 notification packets into device check-report data and into rollback or
 * manual-activation progress updates. A check report arrives as an acknowledgement that announces
 * how many fragments follow, then as fragments that each start with a 4-byte big-endian sequence
 * number. The fragments are collected in the shared ReportPacketInfo singleton, then reordered,
 * joined and decoded once that singleton says the set is ready. The decoded report is stored per
 * device in the ReportDevInfoMap singleton; the report-type variant then merges same-named nodes
 * of other devices into the first device's nodes and adds them to a CheckReport held by
 * CheckReportDataModel. Progress, success and failure of a check report go out as
 * ReportNotificationEvents, while rollback responses update one task resource and raise
 * TaskEvents.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.asndatacenter.AsnCheckReport;
import com.huawei.dc.common.asndatacenter.AsnCheckReportAckRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckReportCell;
import com.huawei.dc.common.asndatacenter.AsnCheckReportHeader;
import com.huawei.dc.common.asndatacenter.AsnCheckReportHeaderInfo;
import com.huawei.dc.common.asndatacenter.AsnCheckReportHeaderList;
import com.huawei.dc.common.asndatacenter.AsnCheckReportLst;
import com.huawei.dc.common.asndatacenter.AsnCheckReportRow;
import com.huawei.dc.common.asndatacenter.AsnCheckReportRowList;
import com.huawei.dc.common.asndatacenter.AsnCheckReportRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckReportTable;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackDeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDevCheckNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevCheckNodeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResultEnum;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportNotifier;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ReportNotificationEvent;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReport;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportDataModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportHeader;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportHeaderElement;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DefaultCheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReport;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportDataModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.InvalidNumOfColException;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportPacketInfo;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Has no fields and only static methods, so any state kept between packets lives in singletons
 * such as ReportPacketInfo, ReportDevInfoMap and CheckReportDataModel.
 */
public class TaskAsynCommControllerUtil {

    /**
     * Handles one check-report packet and builds a report of the given type. The packet is first
     * tried as an acknowledgement carrying the fragment count. If that fails, it is treated as a
     * data fragment. Once the fragment set is ready, the method decodes the whole report, fills
     * ReportDevInfoMap and adds the report to CheckReportDataModel. The outcome is sent as a
     * ReportNotificationEvent, with isLastMsg set only when the report has been decoded or has
     * failed.
     */
    public static void updateCheckReportNotification(MSGPacketExt oPacketExt
                                                     , int reportType) {
        try {
            // Waits 100 ms before each packet. If the wait is interrupted, the interrupt is only
            // traced and the packet is still processed.
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            DCDebugTracer.trace(ex);
        }
        ReportPacketInfo instance = ReportPacketInfo.getInstance();
        AsnCheckReportAckRsp oasnCheckReportAckRsp
            = new AsnCheckReportAckRsp();
        // Starts at -1 so that a decoder exception leaves the packet on the fragment path instead
        // of the acknowledgement path.
        int iDecodeErrorCode = -1;
        try {
            iDecodeErrorCode = DCFrameWorkUtil.getCommManager()
                               .decodeAsn1Data(oasnCheckReportAckRsp
                                                , oPacketExt.getData());
        } catch (Exception ignore) {
            DCDebugTracer.trace(" [ignore] ");
            DCDebugTracer.trace(ignore);
        }
        // A packet that decodes as an acknowledgement only announces the report size. Its table
        // count becomes the expected fragment count.
        if (0 == iDecodeErrorCode) {
            int iTotalPackageCount
                = oasnCheckReportAckRsp.iNumOfReportTable.intValue();
            // The stored count is read back below and caps how many collected fragments are
            // joined.
            instance.setPacketNum(iTotalPackageCount);
            ReportNotificationEvent oReportNotificationEvent
                = new ReportNotificationEvent
                  (0);
            oReportNotificationEvent.setLastMsg(false);
            oReportNotificationEvent.setTotalPackageCount(iTotalPackageCount);
            CheckReportNotifier.getInstance().notifyTaskEvent
            (oReportNotificationEvent);
            // Returns here so the acknowledgement itself is never added to the fragment list.
            return;
        }
        byte[] packetInfo = oPacketExt.getData();
        List<byte[]> packetLst = instance.getPacketLst();
        // Any packet that did not decode as an acknowledgement, including one whose decoding
        // threw, is appended as a fragment to the list owned by ReportPacketInfo.
        packetLst.add(packetInfo);
        int SEQLENGTH = 4;
        // Reassembly runs only when ReportPacketInfo reports the set as ready. Until then, each
        // fragment produces a non-final notification with code 0.
        if (instance.isReceivePacketOK()) {
            // Clamps the slot count to both the expected and the received count. For example, if 3
            // are expected and 2 are held, the result is 2; if 5 are held, only the first 3 list
            // entries are examined. A negative stored count gives 0 slots and an empty buffer.
            int packetNum = Math.max(0, Math.min(instance.getPacketNum(),
                                                 packetLst.size()));
            byte[][] packets = new byte[packetNum][];
            byte[] packetContent = null;
            int byteNum = 0;
            byte[] seqBytes = new byte[SEQLENGTH];
            for (int i = 0; i < packetNum; i++) {
                packetContent = packetLst.get(i);
                // A null fragment, or one shorter than the 4-byte sequence header, has no sequence
                // number and is skipped.
                if (null != packetContent && SEQLENGTH <= packetContent.length) {
                    System.arraycopy(packetContent, 0, seqBytes, 0, SEQLENGTH);
                    // Reads the first four bytes as a big-endian index. For example, bytes 00 00
                    // 00 02 give slot 2.
                    int sequence = byteToInt(seqBytes);
                    // The index must fall inside the slot array, and the first fragment to claim a
                    // slot keeps it. A later duplicate, or an index that is negative or too large,
                    // is dropped, and its payload is not counted.
                    if (0 <= sequence && sequence < packetNum
                        && null == packets[sequence]) {
                        packets[sequence] = packetContent;
                        // Only the payload after the 4-byte header is counted, so the joined
                        // buffer holds no sequence headers.
                        byteNum += (packetContent.length - SEQLENGTH);
                    }
                }
            }
            // The buffer is sized to exactly the sum of the accepted payloads.
            byte[] newPacket = new byte[byteNum];
            int srcPos = 0;
            // Copies the payloads in slot order, not arrival order, and skips empty slots. For
            // example, if the fragment for slot 1 (10 bytes) arrives before the one for slot 0 (6
            // bytes), the buffer holds the 6 bytes of slot 0 and then the 10 bytes of slot 1.
            for (int i = 0; i < packetNum; i++) {
                if (null == packets[i]) {
                    continue;
                }
                System.arraycopy(packets[i], SEQLENGTH
                                 , newPacket, srcPos
                                 , packets[i].length - SEQLENGTH);
                srcPos += (packets[i].length - SEQLENGTH);
            }
            AsnCheckReportRsp oAsnCheckReportRsp
                = new AsnCheckReportRsp();
            // Decodes the joined buffer as one response. A nonzero decoder result ends the report
            // with a final notification that carries that decoder code.
            int iErrorCode = DCFrameWorkUtil.getCommManager()
                             .decodeAsn1Data(oAsnCheckReportRsp, newPacket);
            if (0 != iErrorCode) {
                sendReportNotification(true, iErrorCode);
                return;
            }
            // The device side reports its own result in the error info. Zero means the report
            // tables are usable.
            int iResponseCode
                = oAsnCheckReportRsp.oErrorInfo.iErrorNo.intValue();
            if (0 == iResponseCode) {
                // Reuses the report already held for this type, so the nodes added below go into
                // that report.
                ICheckReport oReport = getReport(reportType);
                try {
                    ReportDevInfoMap oReportDevInfoMap
                        = ReportDevInfoMap.getInstance();
                    // Clears the shared per-device map before filling it, so devices from an
                    // earlier report do not carry over into this one.
                    oReportDevInfoMap.clear();
                    saveAsnToData(oReportDevInfoMap.getDevCheckReportInfo(),
                                  oAsnCheckReportRsp);
                    // Must run after saveAsnToData, because it reads the first device's node list
                    // from the map that call has just filled.
                    updateNodeCheckReport(oReport, oAsnCheckReportRsp);
                    // The report is registered in the data model only after all its nodes have
                    // been built. A failure during building skips registration.
                    CheckReportDataModel.getInstance().addReport(oReport);
                    sendReportNotification(true, 0);
                } catch (InvalidNumOfColException e) {
                    DCDebugTracer.traceError(e.getMessage());
                    sendReportNotification(true, e.getErrorCode());
                }
            } else {
                // A nonzero device result is passed on unchanged as the final notification code.
                sendReportNotification(true, iResponseCode);
            }
        } else {
            sendReportNotification(false, 0);
        }
    }

    /**
     * Follows the same acknowledgement, fragment-collection and reassembly steps as the
     * report-type variant. After decoding, however, it only fills ReportDevInfoMap. It builds no
     * CheckReport and adds nothing to CheckReportDataModel, so listeners must read the per-device
     * map.
     */
    public static void
    updateCheckReportNotification(MSGPacketExt oPacketExt) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            DCDebugTracer.trace(ex);
        }
        ReportPacketInfo instance = ReportPacketInfo.getInstance();
        AsnCheckReportAckRsp oasnCheckReportAckRsp
            = new AsnCheckReportAckRsp();
        int iDecodeErrorCode = -1;
        try {
            iDecodeErrorCode = DCFrameWorkUtil.getCommManager()
                               .decodeAsn1Data(oasnCheckReportAckRsp
                                                , oPacketExt.getData());
        } catch (Exception ignore) {
            DCDebugTracer.trace(" [ignore] ");
            DCDebugTracer.trace(ignore);
        }
        if (0 == iDecodeErrorCode) {
            int iTotalPackageCount
                = oasnCheckReportAckRsp.iNumOfReportTable.intValue();
            // Records the expected fragment count exactly as the other variant does; the clamp
            // applied during reassembly depends on it.
            instance.setPacketNum(iTotalPackageCount);
            ReportNotificationEvent oReportNotificationEvent
                = new ReportNotificationEvent
                  (0);
            oReportNotificationEvent.setLastMsg(false);
            oReportNotificationEvent.setTotalPackageCount(iTotalPackageCount);
            CheckReportNotifier.getInstance().notifyTaskEvent
            (oReportNotificationEvent);
            return;
        }
        byte[] packetInfo = oPacketExt.getData();
        List<byte[]> packetLst = instance.getPacketLst();
        packetLst.add(packetInfo);
        int SEQLENGTH = 4;
        // Reassembly uses the same rules as the other variant: fragments are ordered by their
        // 4-byte index, the first fragment per slot wins, and fragments that are short or out of
        // range are dropped.
        if (instance.isReceivePacketOK()) {
            int packetNum = Math.max(0, Math.min(instance.getPacketNum(),
                                                 packetLst.size()));
            byte[][] packets = new byte[packetNum][];
            byte[] packetContent = null;
            int byteNum = 0;
            byte[] seqBytes = new byte[SEQLENGTH];
            for (int i = 0; i < packetNum; i++) {
                packetContent = packetLst.get(i);
                if (null != packetContent && SEQLENGTH <= packetContent.length) {
                    System.arraycopy(packetContent, 0, seqBytes, 0, SEQLENGTH);
                    int sequence = byteToInt(seqBytes);
                    if (0 <= sequence && sequence < packetNum
                        && null == packets[sequence]) {
                        packets[sequence] = packetContent;
                        byteNum += (packetContent.length - SEQLENGTH);
                    }
                }
            }
            byte[] newPacket = new byte[byteNum];
            int srcPos = 0;
            for (int i = 0; i < packetNum; i++) {
                if (null == packets[i]) {
                    continue;
                }
                System.arraycopy(packets[i], SEQLENGTH
                                 , newPacket, srcPos
                                 , packets[i].length - SEQLENGTH);
                srcPos += (packets[i].length - SEQLENGTH);
            }
            AsnCheckReportRsp oAsnCheckReportRsp
                = new AsnCheckReportRsp();
            int iErrorCode = DCFrameWorkUtil.getCommManager()
                             .decodeAsn1Data(oAsnCheckReportRsp, newPacket);
            if (0 != iErrorCode) {
                sendReportNotification(true, iErrorCode);
                return;
            }
            int iResponseCode
                = oAsnCheckReportRsp.oErrorInfo.iErrorNo.intValue();
            if (0 == iResponseCode) {
                try {
                    ReportDevInfoMap oReportDevInfoMap
                        = ReportDevInfoMap.getInstance();
                    // The shared map is cleared and refilled in one step, so it holds only the
                    // devices of this report.
                    oReportDevInfoMap.clear();
                    saveAsnToData(oReportDevInfoMap.getDevCheckReportInfo(),
                                  oAsnCheckReportRsp);
                    // Success is reported as final with code 0 once the map is filled. A missing
                    // list or device type reaches the catch block instead.
                    sendReportNotification(true, 0);
                } catch (InvalidNumOfColException e) {
                    DCDebugTracer.traceError(e.getMessage());
                    sendReportNotification(true, e.getErrorCode());
                }
            } else {
                sendReportNotification(true, iResponseCode);
            }
        } else {
            sendReportNotification(false, 0);
        }
    }

    /**
     * Combines the bytes big-endian, with the first byte most significant. For example, {0, 0, 1,
     * 2} gives 256 + 2 = 258. A first byte of 0x80 or higher makes a 4-byte result negative, and
     * the caller rejects negative values.
     */
    private static int byteToInt(byte[] bArray) {
        int iRtnValue = 0;
        for (int i = 0; i < bArray.length; i++) {
            iRtnValue += (bArray[i] & 0xff) << (bArray.length - i - 1) * 8;
        }
        return iRtnValue;
    }

    /**
     * Returns the report registered for this type, or a new CheckReport with that type set if none
     * exists. A new report is not registered here.
     */
    private static ICheckReport getReport(int iReportType) {
        ICheckReportDataModel oCheckReportDataModel
            = CheckReportDataModel.getInstance();
        ICheckReport oReport
            = oCheckReportDataModel.getReport(iReportType);
        if (null == oReport) {
            oReport = new CheckReport();
            oReport.setReportType(iReportType);
        }
        return oReport;
    }

    /**
     * Builds one event carrying the response code and the last-message flag, and passes it to the
     * CheckReportNotifier singleton.
     */
    private static void sendReportNotification(boolean isLastMsg
                                               , int iResponseCode) {
        ReportNotificationEvent oReportNotificationEvent
            = new ReportNotificationEvent(iResponseCode);
        oReportNotificationEvent.setLastMsg(isLastMsg);
        CheckReportNotifier.getInstance().notifyTaskEvent
        (oReportNotificationEvent);
    }

    /**
     * Fills the map with one DevCheckInfo per device ID from the decoded report list. Each list
     * entry becomes one top-level node, built with the device's type info. A null response, a null
     * list or a null entry throws InvalidNumOfColException, and so does a device whose type info
     * is null.
     */
    private static void saveAsnToData(Map<Integer, DevCheckInfo> dataMap,
                                      AsnCheckReportRsp oAsnCheckReportRsp)
    throws InvalidNumOfColException {
        if (null == oAsnCheckReportRsp) {
            throw new InvalidNumOfColException();
        }
        AsnCheckReportLst oAsnCheckReportLst =
            oAsnCheckReportRsp.oAsnCheckReportLst;
        if (null == oAsnCheckReportLst) {
            throw new InvalidNumOfColException();
        }
        int tabelNum = oAsnCheckReportLst.size();
        DevCheckInfo devCheckInfo = null;
        DevCheckNodeInfo oDevCheckNodeInfo = null;
        AsnDevCheckNodeInfo oAsnDevCheckNodeInfo = null;
        AsnCheckReport oAsnCheckReport = null;
        Integer devId = null;
        //获取设备信息管理
        IDeviceInfoManager devInfoMng = DeviceInfoManagerImpl.getInstance();
        DeviceInfo deviceInfo = null;
        DeviceTypeInfo deviceTypeInfo = null;
        for (int i = 0; i < tabelNum; i++) {
            oAsnCheckReport = (AsnCheckReport) oAsnCheckReportLst
                              .get(i);
            if (null == oAsnCheckReport) {
                throw new InvalidNumOfColException();
            }
            // The device ID is looked up in the device manager to get its type info, which
            // controls node IDs and header handling below.
            devId = oAsnCheckReport.iDevID.intValue();
            deviceInfo = devInfoMng.getDevice(devId);
            deviceTypeInfo = deviceInfo.getDeviceTypeInfo();
            oAsnDevCheckNodeInfo =  oAsnCheckReport.oAsnDevCheckNodeInfo;
            //设备勾选信息
            devCheckInfo = new DevCheckInfo();
            // The alarm counts and the two enum values are copied into a fresh DevCheckInfo. This
            // object is kept only if the device is new to the map.
            devCheckInfo.setiNumOfPreCheckAlarm(oAsnCheckReport
                                                .iNumOfPreCheckAlarm
                                                .longValue());
            devCheckInfo.setiNumOfPostCheckAlarm(oAsnCheckReport
                                                 .iNumOfPostCheckAlarm
                                                 .longValue());
            devCheckInfo.setINumOfDelCheckAlarm(oAsnCheckReport
                                                .iNumOfDelCheckAlarm
                                                .longValue());
            devCheckInfo.setINumOfNewCheckAlarm(oAsnCheckReport
                                                .iNumOfNewCheckAlarm
                                                .longValue());
            devCheckInfo.setINumOfOldCheckAlarm(oAsnCheckReport
                                                .iNumOfOldCheckAlarm
                                                .longValue());
            devCheckInfo.setiCheckReportType(oAsnCheckReport
                                             .enCheckReportType
                                             .value);
            devCheckInfo.setiCheckCompareResult(oAsnCheckReport
                                                .enCheckCompareResultEnum
                                                .value);
            //一个表格对应为一个节点
            oDevCheckNodeInfo = new  DevCheckNodeInfo();
            // The check comes after the counts are copied but before any node is built, so a
            // device without type info stops the whole report.
            if (null == deviceTypeInfo) {
                throw new InvalidNumOfColException();
            }
            updateDevCheckNodeInfo(oDevCheckNodeInfo,
                                   oAsnDevCheckNodeInfo, deviceTypeInfo);
            // For a device already in the map, only the new node is added to the existing entry.
            // The counts just read are discarded. For example, entries for devices 7, 7 and 9 give
            // device 7 two nodes, with counts taken from its first entry.
            if (dataMap.containsKey(devId)) {
                devCheckInfo = dataMap.get(devId);
                if (devCheckInfo != null) {
                    devCheckInfo.getoDevCheckNodeInfoLst()
                    .add(oDevCheckNodeInfo);
                }
            } else {
                // The first entry for a device stores its counts together with its first node.
                devCheckInfo.getoDevCheckNodeInfoLst()
                .add(oDevCheckNodeInfo);
                dataMap.put(devId, devCheckInfo);
            }
        }
    }

    /**
     * Takes the device of the first list entry as the main device and walks its nodes from
     * ReportDevInfoMap. For each node, it merges the sub-nodes of same-named top nodes reported
     * for other devices, then adds the node to the report as one table. An empty list adds
     * nothing. A null first entry, or one with a null device ID, throws InvalidNumOfColException.
     */
    private static void updateNodeCheckReport(ICheckReport report
                                              , AsnCheckReportRsp oAsnCheckReportRsp)
    throws InvalidNumOfColException {
        if (null == oAsnCheckReportRsp) {
            throw new InvalidNumOfColException();
        }
        AsnCheckReportLst oAsnCheckReportLst =
            oAsnCheckReportRsp.oAsnCheckReportLst;
        if (null == oAsnCheckReportLst) {
            throw new InvalidNumOfColException();
        }
        int tabelNum = oAsnCheckReportLst.size();
        AsnDevCheckNodeInfo oAsnDevCheckNodeInfo = null;
        AsnCheckReport oAsnCheckReport = null;
        Integer devId = 0;
        Integer tempDevId = 0;
        // With no tables, the report is left unchanged and no exception is raised.
        if (tabelNum > 0) {
            oAsnCheckReport = (AsnCheckReport) oAsnCheckReportLst
                              .get(0);
            if (!((null == oAsnCheckReport)
                  || (null == oAsnCheckReport.iDevID))) {
                devId = oAsnCheckReport.iDevID.intValue();
            } else {
                throw new InvalidNumOfColException();
            }
            ReportDevInfoMap oReportDevInfoMap
                = ReportDevInfoMap.getInstance();
            Map<Integer, DevCheckInfo> dataMap = oReportDevInfoMap
                                                 .getDevCheckReportInfo();
            // Relies on saveAsnToData having stored an entry for the main device. Its node list
            // holds one top node per list entry of that device.
            List<DevCheckNodeInfo> nodeInfoLst = dataMap.get(devId)
                                                 .getoDevCheckNodeInfoLst();
            int nodeInfoNum = nodeInfoLst.size();
            DevCheckNodeInfo oDevCheckNodeInfo = null;
            String nodeId = null;
            String asnNodeID = null;
            for (int index = 0; index < nodeInfoNum; index++) {
                //填充节点
                oDevCheckNodeInfo = nodeInfoLst.get(index);
                nodeId = oDevCheckNodeInfo.getNodeId();
                // Each node is compared with every list entry. The main device's own entries are
                // skipped because they are already in its node list.
                for (int i = 0; i < tabelNum; i++) {
                    oAsnCheckReport = (AsnCheckReport) oAsnCheckReportLst.get(i);
                    if (null == oAsnCheckReport) {
                        throw new InvalidNumOfColException();
                    }
                    tempDevId = oAsnCheckReport.iDevID.intValue();
                    // Only entries of other devices contribute. A null top node in such an entry
                    // throws InvalidNumOfColException.
                    if (devId.intValue() != tempDevId.intValue()) {
                        oAsnDevCheckNodeInfo =  oAsnCheckReport
                                                .oAsnDevCheckNodeInfo;
                        if (null == oAsnDevCheckNodeInfo) {
                            throw new InvalidNumOfColException();
                        }
                        asnNodeID = new String(oAsnDevCheckNodeInfo.strNodeID);
                        // Matching ignores case, so "Port1" from one device merges into "PORT1" of
                        // the main device.
                        if (nodeId.equalsIgnoreCase(asnNodeID)) {
                            //合并其他设备同名节点的检查项
                            fillCheckItemInfo(oDevCheckNodeInfo
                                              , oAsnDevCheckNodeInfo);
                        }
                    }
                }
                //一个表格对应为一个节点
                report.addCheckReportTableNode(oDevCheckNodeInfo);
            }
        }
    }

    /**
     * Recursively merges the ASN child nodes into the children of an existing node. A child whose
     * ID matches, ignoring case, is merged one level deeper, and an unmatched child is appended as
     * a new node. Only sub-nodes are merged; a matched node keeps its own status and table. A null
     * child list leaves the node unchanged.
     */
    private static void fillCheckItemInfo(DevCheckNodeInfo oDevCheckNodeInfo,
                                          AsnDevCheckNodeInfo oAsnDevCheckNodeInfo) throws InvalidNumOfColException {
        AsnDevCheckNodeInfoLst asnNodeInfoLst = oAsnDevCheckNodeInfo
                                                .oAsnDevCheckNodeInfoLst;
        if (null == asnNodeInfoLst) {
            return;
        }
        List<DevCheckNodeInfo> nodeInfoLst = oDevCheckNodeInfo
                                             .getDevCheckNodeInfoLst();
        int asnNodeInfoNum = asnNodeInfoLst.size();
        int nodeInfoNum = 0;
        String asnNodeID = null;
        String nodeId = null;
        DevCheckNodeInfo tempNodeInfo = null;
        AsnDevCheckNodeInfo asnNodeInfo = null;
        DevCheckNodeInfo nodeInfo = null;
        boolean isNewNode = true;
        for (int i = 0; i < asnNodeInfoNum; i++) {
            asnNodeInfo = (AsnDevCheckNodeInfo) asnNodeInfoLst.get(i);
            // Children with no node ID cannot be matched and are skipped.
            if (null == asnNodeInfo || null == asnNodeInfo.strNodeID) {
                continue;
            }
            asnNodeID = new String(asnNodeInfo.strNodeID);
            // The size is reread for every ASN child, so a node appended for one child can match a
            // later child with the same ID.
            nodeInfoNum = nodeInfoLst.size();
            isNewNode = true;
            for (int j = 0; j < nodeInfoNum; j++) {
                nodeInfo = nodeInfoLst.get(j);
                nodeId = nodeInfo.getNodeId();
                // Every matching existing child is merged, not just the first. Duplicate IDs in
                // the existing list therefore each receive the same content.
                if (nodeId.equalsIgnoreCase(asnNodeID)) {
                    fillCheckItemInfo(nodeInfo, asnNodeInfo);
                    isNewNode = false;
                }
            }
            if (isNewNode) {
                //节点未出现过，则填充节点到子链表中
                tempNodeInfo = new DevCheckNodeInfo();
                // New nodes are built without device type info, so their IDs are set from the ASN
                // ID alone and an empty header list does not throw.
                updateDevCheckNodeInfo(tempNodeInfo,
                                       asnNodeInfo);
                nodeInfoLst.add(tempNodeInfo);
            }
        }
    }

    /**
     * Copies the ID, status and check-item flag of one ASN node, builds its table and recurses
     * into its child nodes. Unlike the overload that takes device type info, it never throws for
     * an empty header. A header or row list that is null or empty is simply omitted.
     */
    private static void updateDevCheckNodeInfo
    (DevCheckNodeInfo oDevCheckNodeInfo
     , AsnDevCheckNodeInfo oAsnDevCheckNodeInfo) throws InvalidNumOfColException {
        // A null ASN node leaves the target node unchanged.
        if (null == oAsnDevCheckNodeInfo) {
            return;
        }
        if (null != oAsnDevCheckNodeInfo.strNodeID) {
            oDevCheckNodeInfo
            .setNodeId(new String(oAsnDevCheckNodeInfo.strNodeID));
        }
        if (null != oAsnDevCheckNodeInfo.iStatus) {
            oDevCheckNodeInfo
            .setStatus(oAsnDevCheckNodeInfo.iStatus.intValue());
        }
        oDevCheckNodeInfo.setIsCheckItem
        (oAsnDevCheckNodeInfo.bIsCheckitem);
        ICheckReportTable oCheckReportTable
            = new CheckReportTable();
        AsnCheckReportTable oAsnCheckReportTable
            = oAsnDevCheckNodeInfo.oAsnCheckReportTable;
        int headerColumnNum = 0;
        int rowNum = 0;
        if (null != oAsnCheckReportTable) {
            if (null != oAsnCheckReportTable.oCheckReportHeaderInfo) {
                AsnCheckReportHeaderList headerLst = oAsnCheckReportTable
                                                     .oCheckReportHeaderInfo.oHeaderList;
                // The header is built before the rows, because the row step reads the header's
                // column count and elements.
                if (null != headerLst && 0 < headerLst.size()) {
                    headerColumnNum = headerLst.size();
                    updateCheckTableHeader(oCheckReportTable,
                                           oAsnCheckReportTable.oCheckReportHeaderInfo);
                }
            }
            AsnCheckReportRowList rowLst = oAsnCheckReportTable
                                           .oAsnCheckReportRowList;
            if (null != rowLst && 0 < rowLst.size()) {
                rowNum = rowLst.size();
                updateCheckTableData(oCheckReportTable,
                                     oAsnCheckReportTable.oAsnCheckReportRowList);
            }
        }
        // A table with neither header columns nor rows is not attached, so the node keeps whatever
        // table it had before.
        if (0 == headerColumnNum && 0 == rowNum) {
            oCheckReportTable = null;
        } else {
            oDevCheckNodeInfo.setCheckReportTable((CheckReportTable)
                                                  oCheckReportTable);
        }
        AsnDevCheckNodeInfoLst oAsnDevCheckNodeInfoLst
            = oAsnDevCheckNodeInfo.oAsnDevCheckNodeInfoLst;
        if (null == oAsnDevCheckNodeInfoLst) {
            return;
        }
        int subNodeNum = oAsnDevCheckNodeInfoLst.size();
        DevCheckNodeInfo devCheckNodeInfo = null;
        List<DevCheckNodeInfo> nodeInfoLst = oDevCheckNodeInfo
                                             .getDevCheckNodeInfoLst();
        // Each ASN child becomes a new node that is built recursively and appended, so the whole
        // subtree is copied.
        for (int i = 0; i < subNodeNum; i++) {
            devCheckNodeInfo = new DevCheckNodeInfo();
            updateDevCheckNodeInfo(devCheckNodeInfo
                                   , (AsnDevCheckNodeInfo) oAsnDevCheckNodeInfoLst.get(i));
            nodeInfoLst.add(devCheckNodeInfo);
        }
    }

    /**
     * <p>方法用途简述</p> ： 按设备类型信息更新节点及其子节点
     * @param oDevCheckNodeInfo
     * @param oAsnDevCheckNodeInfo
     * @param deviceTypeInfo
     * @return void
     */
    private static void updateDevCheckNodeInfo
    (DevCheckNodeInfo oDevCheckNodeInfo
     , AsnDevCheckNodeInfo oAsnDevCheckNodeInfo
     , DeviceTypeInfo deviceTypeInfo)
    throws InvalidNumOfColException {
        if (null == oAsnDevCheckNodeInfo) {
            return;
        }
        if (null != oAsnDevCheckNodeInfo.strNodeID) {
            // For a DMS-domain type that ResourceManager marks as special, the node ID is set
            // together with the device type name. All other types set the ID alone.
            if (deviceTypeInfo.isDMSDomain()) {//对DMS域进行处理
                if (ResourceManager.getInstance().isDmsForSpecialDevType
                    (deviceTypeInfo.getDevTypeName())) {
                    oDevCheckNodeInfo.setNodeId(
                        new String(oAsnDevCheckNodeInfo.strNodeID),
                        deviceTypeInfo.getDevTypeName());
                } else {
                    oDevCheckNodeInfo.setNodeId(
                        new String(oAsnDevCheckNodeInfo.strNodeID));
                }
            } else {
                oDevCheckNodeInfo.setNodeId(
                    new String(oAsnDevCheckNodeInfo.strNodeID));
            }
        }
        if (null != oAsnDevCheckNodeInfo.iStatus) {
            oDevCheckNodeInfo
            .setStatus(oAsnDevCheckNodeInfo.iStatus.intValue());
        }
        oDevCheckNodeInfo.setIsCheckItem
        (oAsnDevCheckNodeInfo.bIsCheckitem);
        ICheckReportTable oCheckReportTable
            = new CheckReportTable();
        AsnCheckReportTable oAsnCheckReportTable
            = oAsnDevCheckNodeInfo.oAsnCheckReportTable;
        int headerColumnNum = 0;
        int rowNum = 0;
        if (null != oAsnCheckReportTable) {
            if (null != oAsnCheckReportTable.oCheckReportHeaderInfo) {
                AsnCheckReportHeaderList headerLst = oAsnCheckReportTable
                                                     .oCheckReportHeaderInfo.oHeaderList;
                // In domain 2 the header is skipped. The column count stays 0, so row widths are
                // not checked and the cell values are not translated.
                if (2 == deviceTypeInfo.getDevDomain()) {
                    //设备域为2时不处理表头
                } else {
                    //其他设备域进行表头的更新
                    if (null == headerLst
                        || 0 >= headerLst.size()) {
                        // In every other domain, header info that is present but has no header
                        // columns is treated as malformed. Header info that is wholly absent is
                        // accepted.
                        throw new InvalidNumOfColException();
                    }
                    headerColumnNum = headerLst.size();
                    updateCheckTableHeader(oCheckReportTable,
                                           oAsnCheckReportTable.oCheckReportHeaderInfo);
                }
            }
            AsnCheckReportRowList rowLst = oAsnCheckReportTable
                                           .oAsnCheckReportRowList;
            if (null != rowLst && 0 < rowLst.size()) {
                rowNum = rowLst.size();
                updateCheckTableData(oCheckReportTable,
                                     oAsnCheckReportTable.oAsnCheckReportRowList);
            }
        }
        // The table is attached only if it has header columns or rows. A header-only table is
        // still attached.
        if (0 == headerColumnNum && 0 == rowNum) {
            oCheckReportTable = null;
        } else {
            oDevCheckNodeInfo.setCheckReportTable((CheckReportTable)
                                                  oCheckReportTable);
        }
        AsnDevCheckNodeInfoLst oAsnDevCheckNodeInfoLst
            = oAsnDevCheckNodeInfo.oAsnDevCheckNodeInfoLst;
        if (null == oAsnDevCheckNodeInfoLst) {
            return;
        }
        int subNodeNum = oAsnDevCheckNodeInfoLst.size();
        DevCheckNodeInfo devCheckNodeInfo = null;
        List<DevCheckNodeInfo> nodeInfoLst = oDevCheckNodeInfo
                                             .getDevCheckNodeInfoLst();
        for (int i = 0; i < subNodeNum; i++) {
            devCheckNodeInfo = new DevCheckNodeInfo();
            // Child nodes reuse the parent's device type info, so the domain rules apply to the
            // whole subtree.
            updateDevCheckNodeInfo(devCheckNodeInfo
                                   , (AsnDevCheckNodeInfo) oAsnDevCheckNodeInfoLst.get(i)
                                   , deviceTypeInfo);
            nodeInfoLst.add(devCheckNodeInfo);
        }
    }

    /**
     * Builds the table model from the ASN rows and stores it in the table. The column count comes
     * from the first row. When the table already has a header with columns, every row must have
     * exactly that many cells, or InvalidNumOfColException is thrown and no model is stored.
     */
    private static void updateCheckTableData
    (ICheckReportTable checkReportTable
     , AsnCheckReportRowList oAsnCheckReportRowList) throws InvalidNumOfColException {
        if (null == oAsnCheckReportRowList) {
            return;
        }
        /**
         * 以首行的列数作为表格模型的列数
         */
        int iColCount = 0;
        int iRowCount = oAsnCheckReportRowList.size();
        AsnCheckReportRow oAsnCheckReportRow = null;
        if (iRowCount > 0) {
            oAsnCheckReportRow = (AsnCheckReportRow)
                                 oAsnCheckReportRowList.get(0);
            iColCount = oAsnCheckReportRow.size();
        }
        ICheckReportTableModel oCheckReportTableModel
            = new DefaultCheckReportTableModel
              (iColCount);
        int tableHeaderColNum = 0;
        // A header is present only if updateCheckTableHeader ran first. Without one, the count
        // stays 0 and rows of any width are accepted.
        ICheckReportHeader header = checkReportTable.getTableHeader();
        if (null != header) {
            tableHeaderColNum = header.getColumnCount();
        }
        Vector<ICheckReportTableCell> colVector = null;
        for (int i = 0; i < iRowCount; i++) {
            oAsnCheckReportRow = (AsnCheckReportRow) oAsnCheckReportRowList
                                 .get(i);
            if (null == oAsnCheckReportRow) {
                throw new InvalidNumOfColException();
            }
            // For compare type 1, the header count includes the extra split columns. For example,
            // headers A, B (split) and C require 4 cells per row.
            if (0 != tableHeaderColNum
                && tableHeaderColNum != oAsnCheckReportRow.size()) {
                throw new InvalidNumOfColException();
            }
            // The header must stay attached to the table, because getCellValue reads it by column
            // index for every cell.
            colVector = getCheckTableRow(checkReportTable, oAsnCheckReportRow);
            //将行数据转换成vector并添加到model中
            oCheckReportTableModel.addRow(colVector);
        }
        //最后将数据设置到报表数据模型中
        checkReportTable.setModel(oCheckReportTableModel);
    }

    /**
     * Converts one ASN row into a vector of cells. Each value passes through getCellValue, and
     * each result mark is copied only when present. A null row returns null, though
     * updateCheckTableData rejects null rows before calling this method.
     */
    private static Vector<ICheckReportTableCell>
    getCheckTableRow(ICheckReportTable checkReportTable
                     , AsnCheckReportRow oAsnCheckReportRow) {
        if (null == oAsnCheckReportRow) {
            return null;
        }
        int iColCount = oAsnCheckReportRow.size();
        Vector<ICheckReportTableCell> oRow = new Vector<ICheckReportTableCell>(
            iColCount);
        ICheckReportTableCell oCheckReportTableCell = null;
        AsnCheckReportCell oAsnCheckReportCell = null;
        String strCellValue = null;
        int mark = 0;
        for (int iColIndex = 0; iColIndex < iColCount; iColIndex++) {
            oCheckReportTableCell = new CheckReportTableCell();
            oAsnCheckReportCell = (AsnCheckReportCell) oAsnCheckReportRow
                                  .get(iColIndex);
            //获取cell值
            strCellValue = getCellValue(oAsnCheckReportCell,
                                        checkReportTable, iColIndex);
            oCheckReportTableCell.setValue(strCellValue);
            // Cells with no result mark keep the default mark of a new CheckReportTableCell.
            if (null != oAsnCheckReportCell.iCheckResultMark) {
                mark = oAsnCheckReportCell.iCheckResultMark.intValue();
                oCheckReportTableCell.setCheckResultMark(mark);
            }
            //将cell添加到列表中
            oRow.add(oCheckReportTableCell);
        }
        return oRow;
    }

    /**
     * <p>方法用途简述</p> ： 获取需要组织的cell值, 判断是否为错误详情或操作名称列
     * 是则获取国际化结果，否则获取Asnvalue即可
     * @param oAsnCheckReportCell
     * @param checkReportTable
     * @param iCol
     * @return
     */
    private static String getCellValue
    (AsnCheckReportCell oAsnCheckReportCell,
     ICheckReportTable checkReportTable, int iCol) {
        String strValue = null;
        //获取表头信息
        ICheckReportHeader oTableHeader = checkReportTable.getTableHeader();
        // The text is interned, so equal cell strings share one instance.
        strValue = new String(oAsnCheckReportCell.strCellValue).intern();
        // Without a header, no column key is known, so the raw text is returned.
        if (null == oTableHeader) {
            return strValue;
        }
        //仅对类型为0的表格转换cell值
        if (0 == checkReportTable
            .getTableType()) {
            //获取当前cell在表头映射中的信息
            ICheckReportHeaderElement oHeaderElement = oTableHeader
                                                       .getHeaderElement(iCol);
            // The element is looked up by cell index. Only type-0 tables reach this point, and in
            // them each header entry is exactly one column. Error-detail cells become error
            // descriptions, operation-name cells become resource strings, and all other cells stay
            // raw.
            if (oHeaderElement.getColumnNameKey().equals("ERROR_DETAIL_COL")) {
                strValue = getErrorCodeValue(strValue);
            } else if (oHeaderElement.getColumnNameKey().equals(
                           "OPERATION_NAME_COL")) {
                strValue = ResourceManager.getInstance().getResString(strValue);
            }
        }
        return strValue;
    }

    /**
     * <p>方法用途简述</p> ： 组织操作结果国际化值，非数字时按资源key获取
     * @param strValue
     * @return
     */
    private static String getErrorCodeValue(String strValue) {
        // Text that parses as a long is treated as an error code and looked up in ErrorCodeReader.
        // For example, "1234" gives the description for code 1234, while "OP_X" fails to parse and
        // is looked up as a resource key.
        try {
            return ErrorCodeReader.getInstance().getErrorDesc(
                       BigInteger.valueOf(Long.parseLong(strValue)));
        } catch (NumberFormatException e) {
            return ResourceManager.getInstance().getResString(strValue);
        }
    }

    /***********************************************************************
     * <p>方法用途简述</p> ： 回退或手动激活设备时的设备通知处理函数
     * @param oPacketExt
     * @param cmdCode
     * @return void
     ***********************************************************************/
    public static void updateRollbackProgressNotification
    (MSGPacketExt oPacketExt, int cmdCode) {
        // Handles a rollback or manual-activation response for one resource. Decoding fails
        // silently, and a task or resource that cannot be found ends the handling without any
        // event.
        DCDebugTracer.trace("TaskAsynCommController->updateRollbackProgressNotification: begin");
        //组织消息
        AsnDCRollBackDeviceRsp oAsnDCRollBackDeviceRsp =
            new AsnDCRollBackDeviceRsp();
        //通用协议解包
        int iErrorCode = DCFrameWorkUtil.getCommManager()
                         .decodeAsn1Data
                         (oAsnDCRollBackDeviceRsp, oPacketExt.getData());
        // A packet that does not decode produces no event and no trace.
        if (0 != iErrorCode) {
            return;
        }
        DCDebugTracer.trace
        ("TaskAsynCommController->updateRollbackProgressNotification decodeAsn1Data successful->: begin: "
         + iErrorCode);
        //从任务管理器中获得任务
        ITask oTask = TaskDataModel.getInstance().getTask
                      (oAsnDCRollBackDeviceRsp.iTaskId.intValue());
        if (null == oTask) {
            return;
        }
        DCDebugTracer.trace(
            "TaskAsynCommController->updateRollbackProgressNotificationo Task Name "
            + oTask.getTaskName());
        //获取当前设备类型对象
        DeviceType oDevType = oTask.getSelectedDeviceType();
        TaskEvent oTaskEvent = null;
        AsnTaskResource oAsnTaskResource = oAsnDCRollBackDeviceRsp
                                           .oAsnTaskResource;
        // Frame, slot and stack are optional in the response. Any that is missing is passed as -1
        // to the resource lookup.
        int iDevID = oAsnTaskResource.iDeviceId.intValue();
        int iFrameID = -1;
        int iSlotID = -1;
        int iStackID = -1;
        if (null != oAsnTaskResource.iFrameId) {
            iFrameID = oAsnTaskResource.iFrameId.intValue();
        }
        if (null != oAsnTaskResource.iSlotId) {
            iSlotID = oAsnTaskResource.iSlotId.intValue();
        }
        if (null != oAsnTaskResource.iStackId) {
            iStackID = oAsnTaskResource.iStackId.intValue();
        }
        //根据通知消息内容定位唯一资源
        Resource oResource = oDevType.getResource
                             (iDevID,
                              iFrameID,
                              iSlotID,
                              iStackID
                             );
        // If the selected device type has no matching resource, the task's temporary device type
        // is searched with the same four IDs.
        if (oResource == null) {
            DCDebugTracer.trace("oDevType : " + oDevType);
            oDevType = oTask.getTemporaryDevType();
            DCDebugTracer.trace("oTemporaryDevType : " + oDevType);
            if (oDevType != null) {
                oResource = oDevType.getResource
                            (iDevID,
                             iFrameID,
                             iSlotID,
                             iStackID
                            );
            }
        }
        // When neither device type holds the resource, the notification is dropped.
        if (null == oResource) {
            return;
        }
        //获取当前资源的进度信息
        ResourceProgressInfo oResourceProgress = oResource
                                                 .getProgressInfo();
        //设置资源的操作信息
        if (cmdCode == CMFDCCmdCode.DC_ROLLBACK) {
            // DC_ROLLBACK gets operation ID "Rollback". Any other command code is treated as
            // manual activation. The displayed names come from ResourceManager keys.
            String strOperationID = ResourceManager.getInstance()
                                    .getResString("ROLLBACK_OPERATION_ID");
            oResourceProgress.setCurrentOperationId("Rollback");
            oResourceProgress.setCurrentOperationName(strOperationID);
        } else {
            oResourceProgress.setCurrentOperationId("ManualActivate");
            oResourceProgress.setCurrentOperationName(ResourceManager.getInstance()
                    .getResString("MANUAL_ACTIVATE_OPERATION"));
        }
        // The text status is replaced only by a real value. Old "--" with new X is set, old X with
        // new Y is set, and old X with new "--" is kept.
        if (null != oAsnDCRollBackDeviceRsp.oSWDLStatus) {
            String oldSWDLStatus = oResourceProgress.getSWDLStatus();
            String newSWDLStatus = TaskCommUtil.getSWDLStatusRes(oAsnDCRollBackDeviceRsp.oSWDLStatus.value);
            if (!newSWDLStatus.equals("--") && oldSWDLStatus.equals("--")) {
                oResourceProgress.setSWDLStatus(TaskCommUtil.getSWDLStatusRes(oAsnDCRollBackDeviceRsp.
                                                oSWDLStatus.value));
                oResourceProgress.setIntSWDLStatus(oAsnDCRollBackDeviceRsp.oSWDLStatus.value);
            } else if (!oldSWDLStatus.equals(newSWDLStatus) && !oldSWDLStatus.equals("--") && !newSWDLStatus.equals("--")) {
                oResourceProgress.setSWDLStatus(TaskCommUtil.getSWDLStatusRes(oAsnDCRollBackDeviceRsp.
                                                oSWDLStatus.value));
                oResourceProgress.setIntSWDLStatus(oAsnDCRollBackDeviceRsp.oSWDLStatus.value);
            }
        }
        //进度,状态,结果
        AsnStatusEnum iStatus = oAsnDCRollBackDeviceRsp.oStatus;
        // The state and result are copied as raw enum values. Status 1 records progress; any other
        // status records the error number and its optional text.
        AsnTaskResultEnum enResult = oAsnDCRollBackDeviceRsp.enResult;
        //设置当前资源的状态和结果
        oResourceProgress.setState(iStatus.value);
        //设置结果
        oResourceProgress.setResult(enResult.value);
        //判断状态设置进度或出错信息
        if (iStatus.value == 1) {
            //当前操作，进度
            oResourceProgress.setProgress
            (oAsnDCRollBackDeviceRsp.iResourceProgress.hashCode());
        } else {
            //出错信息
            String m_strResult = null;
            // The error text is optional. When it is absent, the error info gets a null message
            // with the error number.
            if (null != oAsnDCRollBackDeviceRsp.oErrorNo.strResult) {
                m_strResult =  new String(
                                   oAsnDCRollBackDeviceRsp.oErrorNo.strResult);
            }
            oResourceProgress.setErrorInfo
            (oAsnDCRollBackDeviceRsp.oErrorNo.iErrorNo.intValue(),
             m_strResult);
        }
        DCDebugTracer.trace
        ("DC::TaskAsynCommController::updateRollbackProgressNotification ::iProgress = "
         + oAsnDCRollBackDeviceRsp.iResourceProgress.intValue());
        //设置SWDLStatus
        if (null != oAsnDCRollBackDeviceRsp.oSWDLStatus) {
            // The resource's own status takes the raw value whenever one is present, regardless of
            // the "--" rule applied to the progress text above.
            oResource.setSWDLStatus(oAsnDCRollBackDeviceRsp.oSWDLStatus.value);
            DCDebugTracer.trace
            ("DC::TaskAsynCommController::updateRollbackProgressNotification ::oSWDLStatus = "
             + oAsnDCRollBackDeviceRsp.oSWDLStatus.value);
        }
        // Tasks whose view type is 2 or 4 do not update the device model, but they still receive
        // the progress event below.
        if (2 != oTask.getTaskViewType()
            && 4 != oTask.getTaskViewType()) {
            //通知设备模型
            TaskAsynCommControllerHelper.sendNotificationToDeviceModel(
                oResource);
        }
        //将任务通知界面,界面中相应资源的操作进度信息
        oTaskEvent = new TaskEvent(oResource, TaskEventID.
                                   RESOURCE_PROGRESS_NOTIFICATION);
        // Every resource that is found produces a progress event, whatever its status.
        TaskInfoNotifier.getInstance().notifyTaskEvent
        (oTaskEvent);
        // Status 3 also raises a task-count update for the whole task.
        if (iStatus.value == 3) {
            //通知更新任务数量
            oTaskEvent = new TaskEvent(oTask, TaskEventID.
                                       TASK_UPDATE_TASK_COUNT);
            TaskInfoNotifier.getInstance().notifyTaskEvent
            (oTaskEvent);
        }
    }

    /**
     * <p>方法用途简述</p> ： 更新报表表头信息
     * @param oCheckReportTable
     * @param oAsnCheckReportHeaderInfo
     * @return void
     */
    private static void updateCheckTableHeader(ICheckReportTable
                                               oCheckReportTable, AsnCheckReportHeaderInfo
                                               oAsnCheckReportHeaderInfo)
    throws InvalidNumOfColException {
        int iRowSpan = 0;
        int iNoCol = 0;
        AsnCheckReportHeaderList oAsnCheckReportHeaderList = oAsnCheckReportHeaderInfo.
                                                              oHeaderList;
        List oHeaderElementList = null;
        // The table type is the compare type. getCellValue translates cells only when this type is
        // 0.
        oCheckReportTable.setTableType(oAsnCheckReportHeaderInfo.enCompareType.value);
        // Types 0 and 2 use one header row with one column per entry. Type 1 doubles split entries
        // and uses two header rows. Any other value leaves both the column count and the row span
        // at 0.
        switch (oAsnCheckReportHeaderInfo.enCompareType.value) {
        case 0:
        case 2:
            //表格头列数据
            iNoCol = oAsnCheckReportHeaderList.size();
            iRowSpan = 1;
            break;
        //拆分的列各占两列，表头占两行
        case 1:
            // Split entries count twice because each one shows a pre-check and a post-check
            // sub-column.
            iNoCol = getCheckTableColCount(oAsnCheckReportHeaderList);
            iRowSpan = 2;
            break;
        default:
            break;
        }
        //获取表头元素列表
        oHeaderElementList = getKeyAndKeyValueTypeHeaderElementList
                             (iRowSpan, oAsnCheckReportHeaderList);
        // The header is sized from the computed column count. updateCheckTableData later checks
        // each row's width against that count.
        ICheckReportHeader reportTableHeader = new CheckReportHeader(
            iRowSpan, iNoCol);
        reportTableHeader.setHeaderElementList
        (oHeaderElementList);
        oCheckReportTable.setTableHeader
        (reportTableHeader);
    }

    /**
     * <p>方法用途简述</p> ： 获取表头元素列表
     * @param iRowSpan
     * @param asnCheckReportHeaderList
     * @return
     */
    private static List
    getKeyAndKeyValueTypeHeaderElementList(int iRowSpan,
                                           AsnCheckReportHeaderList asnCheckReportHeaderList) {
        // Produces one element per ASN header entry, in order, so the element index matches the
        // column index for unsplit headers.
        List oHeaderElementList = new ArrayList(8);
        int iSize = asnCheckReportHeaderList.size();
        AsnCheckReportHeader oAsnCheckReportHeaderElement = null;
        ICheckReportHeaderElement oCheckReportHeaderElement =
            null;
        String strHeaderName = null;
        for (int iHeaderElementIndex = 0; iHeaderElementIndex < iSize; iHeaderElementIndex++) {
            oAsnCheckReportHeaderElement =
                (AsnCheckReportHeader) asnCheckReportHeaderList.get(iHeaderElementIndex);
            //国际化表头key值
            strHeaderName = ResourceManager.getInstance().getResString(new String(
                                oAsnCheckReportHeaderElement.strColumnNameKey));
            // The shared row span applies to every element. getHeaderElement gives split elements
            // two sub-headers and resets their own span to one row.
            oCheckReportHeaderElement
                = getHeaderElement(iRowSpan, strHeaderName,
                                   oAsnCheckReportHeaderElement.bIsSplited);
            // The displayed value holds the resource-resolved text of the header key, and the
            // column key holds the raw key. getCellValue compares against this raw column key.
            if (null != oCheckReportHeaderElement) {
                oCheckReportHeaderElement.setValue(
                    ResourceManager.getInstance().getResString(new String(
                            oAsnCheckReportHeaderElement.strColumnNameKey)));
                oCheckReportHeaderElement
                .setColumnNameKey(new String(
                                      oAsnCheckReportHeaderElement.strColumnNameKey));
            }
            oHeaderElementList.add(oCheckReportHeaderElement);
        }
        return oHeaderElementList;
    }

    /**
     * <p>方法用途简述</p> ： 创建报表头元素，并指定要合并的元素
     * @param iRowSpan
     * @param strHeaderName
     * @param bIsSplitted
     * @return
     */
    private static ICheckReportHeaderElement
    getHeaderElement(int iRowSpan,
                     String strHeaderName, boolean bIsSplitted) {
        ICheckReportHeaderElement oCheckReportHeaderElement =
            new CheckReportHeaderElement();
        //设置行跨度
        oCheckReportHeaderElement
        .setCellRowSpanCount(iRowSpan);
        oCheckReportHeaderElement.setValue(strHeaderName);
        // A split header spans as many columns as it has sub-headers, which is two, matching the
        // extra column counted in getCheckTableColCount.
        if (bIsSplitted) {
            //报表合并的列
            List oSubHeaderElementList = getSubHeaderElementList();
            //合并的列数
            oCheckReportHeaderElement
            .setCellColumnSpanCount(oSubHeaderElementList.size());
            //合并的子列集合
            oCheckReportHeaderElement.setSubHeaders
            (oSubHeaderElementList);
            // The split header takes only the top row, and its sub-headers fill the second row of
            // a type-1 header.
            oCheckReportHeaderElement.setCellRowSpanCount(1);
        }
        return oCheckReportHeaderElement;
    }

    /**
     * <p>方法用途简述</p> ： 获取合并子列列表
     * @return
     */
    private static List getSubHeaderElementList() {
        // Returns the pre-check sub-header first and then the post-check one, each spanning one
        // row and not split, so the nesting stops at one level.
        List oSubHeaderElementList = new ArrayList(2);
        oSubHeaderElementList
        .add(getHeaderElement(
                 1, ResourceManager.getInstance().getResString(
                     "CHECk_REPORT_PRECHECK_SUBHEADER"), false));
        oSubHeaderElementList
        .add(getHeaderElement(
                 1, ResourceManager.getInstance().getResString(
                     "CHECk_REPORT_POSTCHECK_SUBHEADER"), false));
        return oSubHeaderElementList;
    }

    /**
     * <p>方法用途简述</p> ： 获取表格列数
     * @param asnCheckReportHeaderList
     * @return
     */
    private static int getCheckTableColCount(AsnCheckReportHeaderList
                                             asnCheckReportHeaderList) {
        // Counts one column per entry and one more for each split entry. For example, A, B (split)
        // and C give 1 + 2 + 1 = 4.
        int iSize = asnCheckReportHeaderList.size();
        int iColCount = 0;
        AsnCheckReportHeader oAsnCheckReportHeader = null;
        for (int iHeaderElementIndex = 0; iHeaderElementIndex < iSize; iHeaderElementIndex++) {
            oAsnCheckReportHeader =
                (AsnCheckReportHeader) asnCheckReportHeaderList.get(iHeaderElementIndex);
            //对于合并的列，额外计算合并多少列
            if (oAsnCheckReportHeader.bIsSplited) {
                iColCount++;
            }
            iColCount++;
        }
        return iColCount;
    }
}
