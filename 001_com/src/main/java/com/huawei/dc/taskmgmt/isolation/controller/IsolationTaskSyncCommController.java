/*
 * Sends isolation-task commands (free boards, delete, continue, retry, rollback) and waits for
 * each reply. Each public method copies its int IDs into an ASN.1 request as BigInteger values,
 * then gives the request and a command code to one of two private helpers. Both helpers run
 * sendSyncMsg inside a SyncCommand started on the main frame, then check two levels of error. A
 * non-zero send result throws DCException with the SEND_FAIL text, and a non-zero error number in
 * the reply throws DCException with the text from ErrorCodeReader. handleMultipleDeviceRsp uses
 * the default message header and an AsnDCSyncRsp reply; handleDCOpertionRsp builds the header from
 * the code, 1, 4 and DC_SERVER_ID, and expects an AsnDCOpertionRsp reply.
 */
package com.huawei.dc.taskmgmt.isolation.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCContinueIsolationDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteIsolationDevReq;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCIsolationDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCRetryIsolationDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationBoardReq;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.commustru.fstru.FStruct;

public class IsolationTaskSyncCommController implements
        IDCObjectDeallocator {

    private static IsolationTaskSyncCommController m_instance = null;

    private IsolationTaskSyncCommController() {
    }

    /**
     * Lazy creation with no locking; setToNULL clears the field, and the next call builds a new
     * instance.
     */
    public static IsolationTaskSyncCommController getInstance() {
        if (null == m_instance) {
            m_instance = new IsolationTaskSyncCommController();
        }

        return m_instance;
    }

    /**
     * 释放资源
     *
     * @param iReqId
     *            请求ID
     * @param iTaskID
     *            任务ID
     * @param iDevID
     *            设备ID
     * @param iBoardIds
     *            板卡ids
     * @throws DCException
     *             失败异常
     */
    public void freeIsolationBoards(
            int iReqId,
            int iTaskID,
            int iDevID,
            List<Integer> iBoardIds) throws DCException {
        AsnFreeIsolationBoardReq asnFreeIsolationBoardReq =
                new AsnFreeIsolationBoardReq();
        // BigInteger.valueOf keeps each int value exactly, including negative values.
        asnFreeIsolationBoardReq.oReqID = BigInteger.valueOf(iReqId);
        asnFreeIsolationBoardReq.iTaskID = BigInteger.valueOf(iTaskID);
        asnFreeIsolationBoardReq.iDevID = BigInteger.valueOf(iDevID);
        // A null list throws NullPointerException here, and a null element throws when it is
        // unboxed; an empty list still sends a request with no board IDs.
        for (int i = 0; i < iBoardIds.size(); i++) {
            asnFreeIsolationBoardReq.iBoardIdLst.add(BigInteger
                    .valueOf(iBoardIds.get(i)));
        }
        // Errors come back only as the DCException thrown by the helper; the method returns
        // nothing on success.
        handleMultipleDeviceRsp(44053,
                asnFreeIsolationBoardReq);
    }

    /**
     * 删除隔离设备
     *
     * @param iReqId
     *            请求ID
     * @param iTaskID
     *            任务ID
     * @param iDevIds
     *            设备ids
     * @throws DCException
     *             失败
     */
    public void deleteIsolationDevice(int iReqId, int iTaskID, List<Integer> iDevIds) throws DCException {
        // The delete request carries the request ID and task ID plus one BigInteger per device ID,
        // in list order.
        AsnDCDeleteIsolationDevReq asnDeleteIsolationDevReq = new AsnDCDeleteIsolationDevReq();
        asnDeleteIsolationDevReq.oReqID = BigInteger.valueOf(iReqId);
        asnDeleteIsolationDevReq.iTaskID = BigInteger.valueOf(iTaskID);

        for (int i = 0; i < iDevIds.size(); i++) {
            asnDeleteIsolationDevReq.oDevIdLst.add(BigInteger.valueOf(iDevIds.get(i)));
        }
        handleMultipleDeviceRsp(44056, asnDeleteIsolationDevReq);
    }

    /**
     * 强制继续隔离
     * @param iTaskID  任务ID
     * @param iDevIds  设备ids
     * @throws DCException  失败
     */
    public void continueForIsolation(int iTaskID, List<Integer> iDevIds) throws DCException {
        // Unlike the free and delete requests, this request carries no request ID, only the task
        // ID and device IDs.
        AsnDCContinueIsolationDeviceReq asnContinueIsolationDevReq
                                                = new AsnDCContinueIsolationDeviceReq();
        asnContinueIsolationDevReq.iTaskID = BigInteger.valueOf(iTaskID);
        for (int i = 0; i < iDevIds.size(); i++) {
            asnContinueIsolationDevReq.oDevIdLst.add(BigInteger.valueOf(iDevIds.get(i)));
        }
        handleDCOpertionRsp(44059, asnContinueIsolationDevReq);
    }

    /**
     * 强制重试处理
     * @param iTaskID  任务ID
     * @param oDevIdMap 重试列表
     * @throws DCException  失败
     */
    public void retryForIsolation(int iTaskID,
                          HashMap<Integer, List<Integer>> oDevIdMap) throws DCException {
        AsnDCRetryIsolationDeviceReq asnRetryIsolationDevReq = new AsnDCRetryIsolationDeviceReq();
        asnRetryIsolationDevReq.iTaskID = BigInteger.valueOf(iTaskID);

        // Each map entry becomes one device entry in the request; HashMap iteration order is
        // unspecified, so device order in the request does not follow insertion order.
        Iterator<Map.Entry<Integer, List<Integer>>> oDevIdItr = oDevIdMap.entrySet().iterator();
        Map.Entry<Integer, List<Integer>> oEntry = null;

        while (oDevIdItr.hasNext()) {
            oEntry = oDevIdItr.next();
            AsnDCIsolationDeviceInfo oAsnIsolationDevInfo = new AsnDCIsolationDeviceInfo();

            Integer oDevId = oEntry.getKey();
            oAsnIsolationDevInfo.iDevID = BigInteger.valueOf(oDevId);

            List<Integer> oBoardIdLst = oEntry.getValue();

            // A null board list leaves oIsolationBDInfoLst as the new AsnDCIsolationDeviceInfo set
            // it, while an empty list produces an empty AsnDCIntegerLst; these two cases reach the
            // server differently.
            if (null != oBoardIdLst) {
                oAsnIsolationDevInfo.oIsolationBDInfoLst = new AsnDCIntegerLst();
                int iBoardCount = oBoardIdLst.size();
                for (int i = 0; i < iBoardCount; i++) {
                    oAsnIsolationDevInfo.oIsolationBDInfoLst.add(
                            BigInteger.valueOf(oBoardIdLst.get(i)));
                }
            }
            asnRetryIsolationDevReq.oIsoDevInfoLst.add(oAsnIsolationDevInfo);
        }

        // Goes through handleDCOpertionRsp, so it uses the operation reply type and the extended
        // message header.
        handleDCOpertionRsp(44062, asnRetryIsolationDevReq);
    }

    /**
     * 强制回滚
     * @param iTaskID  任务ID
     * @param oDevIdMap 回滚列表
     * @throws DCException  失败
     */
    public void rollbackForIsolation(int iTaskID,
            HashMap<Integer, List<Integer>> oDevIdMap) throws DCException {
        // Rollback builds exactly the same AsnDCRetryIsolationDeviceReq as retryForIsolation; only
        // the command code passed on the last line differs.
        AsnDCRetryIsolationDeviceReq asnRetryIsolationDevReq = new AsnDCRetryIsolationDeviceReq();
        asnRetryIsolationDevReq.iTaskID = BigInteger.valueOf(iTaskID);
        Iterator<Map.Entry<Integer, List<Integer>>> oDevIdItr = oDevIdMap.entrySet().iterator();
        Map.Entry<Integer, List<Integer>> oEntry = null;

        while (oDevIdItr.hasNext()) {
            oEntry = oDevIdItr.next();
            AsnDCIsolationDeviceInfo oAsnIsolationDevInfo = new AsnDCIsolationDeviceInfo();

            Integer oDevId = oEntry.getKey();
            oAsnIsolationDevInfo.iDevID = BigInteger.valueOf(oDevId);

            List<Integer> oBoardIdLst = oEntry.getValue();

            if (null != oBoardIdLst) {
                oAsnIsolationDevInfo.oIsolationBDInfoLst = new AsnDCIntegerLst();
                int iBoardCount = oBoardIdLst.size();
                for (int i = 0; i < iBoardCount; i++) {
                    oAsnIsolationDevInfo.oIsolationBDInfoLst.add(
                            BigInteger.valueOf(oBoardIdLst.get(i)));
                }
            }
            asnRetryIsolationDevReq.oIsoDevInfoLst.add(oAsnIsolationDevInfo);
        }

        handleDCOpertionRsp(44065, asnRetryIsolationDevReq);
    }

    @Override
    public void setToNULL() {
        m_instance = null;
    }

    /**
     * 通用的处理函数:处理返回结果有int型返回值和故障码
     *
     * @param iCmdCode
     *            命令码
     * @param oRequestData
     *            请求数据
     * @throws DCException
     *             失败异常
     */
    private void handleMultipleDeviceRsp(final int iCmdCode, final FStruct oRequestData)
            throws DCException {
        // Final so that the anonymous SyncCommand can hand it to sendSyncMsg, which fills it with
        // the reply read after startCall.
        final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();

        int iErrorCode = 0;
        // The inner iErrorCode shadows the outer one; call returns the send result boxed as an
        // Integer, and getResult reads it back.
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {

                int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        DCFrameWorkUtil.getCommManager().getMSGHead(iCmdCode), oRequestData,
                        oAsnRsp);
                return iErrorCode;
            }
        };

        // Runs the call with the main frame as owner; the result is only read after startCall
        // returns.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A null result leaves iErrorCode at 0, so the method moves on to the reply's error
        // number. For example, a result of 5 throws DCException(5, SEND_FAIL text).
        if (null != syncCommand.getResult()) {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        // Second level: the server's own error number. For example, iErrorNo 7 throws
        // DCException(7, description from ErrorCodeReader).
        iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    oAsnRsp.oErrorInfo.iErrorNo));
        }
    }

    /**
     * 抽取处理强制类操作响应的函数
     * @param iCmdCode 请求消息号
     * @param oRequestData 请求包消息体
     * @throws DCException 异常
     */
    private void handleDCOpertionRsp(final int iCmdCode, final FStruct oRequestData)
            throws DCException {
        // Same two-level flow as handleMultipleDeviceRsp, but the reply is decoded into an
        // AsnDCOpertionRsp.
        final AsnDCOpertionRsp dcOpertionRsp = new AsnDCOpertionRsp();

        int iErrorCode = 0;
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {

                // This header takes extra arguments (1, 4 and DC_SERVER_ID) beyond the command
                // code, unlike the single-argument getMSGHead used by handleMultipleDeviceRsp.
                int iErrorCode =
                        DCFrameWorkUtil.getCommManager().sendSyncMsg(
                                DCFrameWorkUtil.getCommManager().getMSGHead(iCmdCode,
                                        1,
                                        4,
                                        GUIConstants.DC_SERVER_ID),
                                oRequestData,
                                dcOpertionRsp);
                return iErrorCode;
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A null result is treated as a successful send, as in handleMultipleDeviceRsp.
        if (null != syncCommand.getResult()) {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        // A non-zero error number in the operation reply becomes a DCException carrying the
        // ErrorCodeReader description; a zero value returns normally.
        iErrorCode = dcOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    dcOpertionRsp.oErrorInfo.iErrorNo));
        }
    }
}
