/*
 * Receives asynchronous messages and sends each one, by its command code, to one of three
 * handlers. Each handler decodes the packet's ASN.1 payload into a fresh notification object and
 * passes it to the matching callback on the isolation task info panel. Payloads that fail to
 * decode are traced and dropped, and other command codes are ignored. The single instance is
 * created lazily, and setToNULL closes the receiver and clears it so the next getInstance builds a
 * new one.
 */
package com.huawei.dc.taskmgmt.isolation.controller;

import com.huawei.dc.common.asndatacenter.AsnDCDeleteIsolationDevNotify;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationBoardNotify;
import com.huawei.dc.common.asndatacenter.AsnUpdateIsolationBoardStatus;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

public class IsolationTaskAsynCommController extends AbstractDCMSGReceiver
        implements IDCObjectDeallocator {

    /**
     * Shared singleton; it stays null until the first getInstance call and goes back to null in
     * setToNULL.
     */
    private static IsolationTaskAsynCommController m_instance = null;
    /**
     * Codes handed to the base receiver when the instance is built; processMessage acts only on
     * its three CMFDCCmdCode cases, so any other code falls to the default branch.
     */
    private static final int[] CMMAND_CODES =
    { 44056, 44053, 44070 };

    private IsolationTaskAsynCommController() {
        super(CMMAND_CODES);
    }

    /**
     * Synchronized so that concurrent first calls build only one receiver.
     */
    public static synchronized IsolationTaskAsynCommController getInstance() {
        if (null == m_instance) {
            m_instance = new IsolationTaskAsynCommController();
        }
        return m_instance;
    }

    /**
     * 不同类型发过来的消息进行不同的处理
     * @param oPacketExt MSG 消息
     */
    @Override
    protected void processMessage(MSGPacketExt oPacketExt) {
        // Any exception from decoding or from a panel callback is caught and traced here, so it
        // never leaves processMessage.
        try {
            int iCmdCode = oPacketExt.mheader.cmdCode;
            DCDebugTracer.trace("receive asyn msg cmdCode=" + iCmdCode);
            switch (iCmdCode) {
                case CMFDCCmdCode.DC_DELETE_ISOLATION_DEVICE:
                    processDeleteIsolationDevMessage(oPacketExt);
                    break;
                case CMFDCCmdCode.DC_FREE_ISOLATION_BAORD_STATUS:
                    processFreeIsolationBoardMessage(oPacketExt);
                    break;
                case CMFDCCmdCode.DC_UPDATE_BOARD_ISO_STATUS:
                    processUpdateIsolationBoardStatusMessage(oPacketExt);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }

    }

    /**
     * 删除隔离设备
     * @param oPacketExt 异步消息
     */
    private void processDeleteIsolationDevMessage(MSGPacketExt oPacketExt) {
        AsnDCDeleteIsolationDevNotify oAsnDeleteIsolationDevNotify = new AsnDCDeleteIsolationDevNotify();
        // decodeAsn1Data fills the notification object in place and returns 0 on success; the
        // object is only used after that check.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                oAsnDeleteIsolationDevNotify, oPacketExt.getData());
        // On a non-zero decode result the panel is not called, so this notification has no effect
        // on the screen.
        if (0 != iErrorCode) {
            DCDebugTracer.trace("decodeAsn1Data failure->: " + iErrorCode);
            return;
        }
        DCFrameWorkUtil.getIsolationTaskInfoPanel().handleDeleteIsolationDevResponse(
                oAsnDeleteIsolationDevNotify);
    }

    /**
     * 释放资源
     * @param oPacketExt 异步消息
     */
    private void processFreeIsolationBoardMessage(MSGPacketExt oPacketExt) {
        AsnFreeIsolationBoardNotify oAsnFreeIsolationBoardNotify = new AsnFreeIsolationBoardNotify();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                oAsnFreeIsolationBoardNotify, oPacketExt.getData());
        if (0 != iErrorCode) {
            DCDebugTracer.trace("decodeAsn1Data failure->: " + iErrorCode);
            return;
        }
        DCFrameWorkUtil.getIsolationTaskInfoPanel().handleFreeIsolationResponse(
                oAsnFreeIsolationBoardNotify);

    }

    /**
     * 更新隔离板卡状态
     * @param oPacketExt 异步消息
     */
    private void processUpdateIsolationBoardStatusMessage(MSGPacketExt oPacketExt) {
        AsnUpdateIsolationBoardStatus oAsnUpdateIsolationBoardStatus = new AsnUpdateIsolationBoardStatus();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                oAsnUpdateIsolationBoardStatus, oPacketExt.getData());
        if (0 != iErrorCode) {
            DCDebugTracer.trace("decodeAsn1Data failure->: " + iErrorCode);
            return;
        }
        DCFrameWorkUtil.getIsolationTaskInfoPanel().handleUpdateIsolationBoardStatusResponse(
                oAsnUpdateIsolationBoardStatus);

    }

    @Override
    public void setToNULL() {
        // The receiver is closed before the reference is dropped, so the discarded instance stops
        // handling messages.
        closeReceiver();
        m_instance = null;
    }

}
