/*
 * Sends operation-log records to the server as AsnDCTKOperLogReq messages. Every overload fills in
 * defaults and delegates to one of two full methods. These build the request and send it
 * synchronously through a SyncCommand that calls sendSyncMsg with command code 44010. A null
 * result is only traced, not thrown, so logging failures never reach the caller.
 */
package com.huawei.dc.toolkit.control;

import com.huawei.dc.common.asndatacenter.AsnDCTKOperLogReq;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.GUIConstants;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;

public class LogWriterAdapter {
    /**
     * Defaults the operation type to 0, the operated object to an empty string and the error code
     * to 0.
     */
    public static void writeLogToServer(String sText) {
        writeLogToServer(0, "", sText, 0);
    }

    /**
     * Keeps the given operation type but sends an empty object and error code 0.
     */
    public static void wrieLogToServer(int iOperType, String sText) {
        writeLogToServer(iOperType, "", sText, 0);
    }

    public static void writeLogToServer(String sObject, String sDetailText, int iErrorCode) {
        writeLogToServer(0, sObject, sDetailText, iErrorCode);
    }

    public static void writeLogToServer(String sObject, String sDetailText, String sTimeInfo, int iErrorCode) {
        writeLogToServer(0, sObject, sDetailText, sTimeInfo, iErrorCode);
    }

    /**
     * Sends no time information; use the overload with sTimeInfo to include it. sObject and
     * detailText must not be null, because getBytes is called on both.
     */
    public static void writeLogToServer(int iOperType, String sObject, String detailText, int iErrorCode) {
        // Declared final so the anonymous SyncCommand below can capture them.
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        final AsnDCTKOperLogReq req = new AsnDCTKOperLogReq();
        // Operation type 10 sends user ID 0; any other type asks the module manager for the
        // current user's ID.
        req.iUserID =
                        (iOperType != 10)
                                        ? BigInteger.valueOf(DCFrameWorkUtil.getDCModuleManager().getUserID())
                        : BigInteger.valueOf(0L);
        req.iOperType = BigInteger.valueOf(iOperType);
        req.iModuleID = BigInteger.valueOf(-1L);
        // getBytes uses the platform default charset, so the bytes sent depend on the client's
        // locale settings.
        req.sLogText = detailText.getBytes();
        req.sOperObject = sObject.getBytes();
        req.iErrorCode = BigInteger.valueOf(iErrorCode);
        final int iCmdCode = 44010;
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {
                int errorcode = commManager.sendSyncMsg(
                                BaseCommManager
                                                .getMSGHead(iCmdCode, 0, 3, GUIConstants.DC_SERVER_ID),
                                req, null);
                return Integer.valueOf(errorcode);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // Only a null result is traced here; the error code returned by sendSyncMsg is not
        // examined.
        if (null == syncCommand.getResult()) {
            DCDebugTracer.trace("LogWriterAdapter.writeLogToServer() error: send log request to server failed.");
        }
    }

    /**
     * Same steps as the four-argument version, plus sTimeInfo, which must also be non-null.
     */
    public static void writeLogToServer(int iOperType, String sObject, String detailText, String sTimeInfo,
                    int iErrorCode) {
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        final AsnDCTKOperLogReq req = new AsnDCTKOperLogReq();
        req.iUserID =
                        (iOperType != 10)
                                        ? BigInteger.valueOf(DCFrameWorkUtil.getDCModuleManager().getUserID())
                        : BigInteger.valueOf(0L);
        req.iOperType = BigInteger.valueOf(iOperType);
        req.iModuleID = BigInteger.valueOf(-1L);
        req.sLogText = detailText.getBytes();
        req.sOperObject = sObject.getBytes();
        req.sTimeInfo = sTimeInfo.getBytes();
        req.iErrorCode = BigInteger.valueOf(iErrorCode);
        final int iCmdCode = 44010;
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {
                int errorcode = commManager.sendSyncMsg(
                                BaseCommManager
                                                .getMSGHead(iCmdCode, 0, 3, GUIConstants.DC_SERVER_ID),
                                req, null);
                return Integer.valueOf(errorcode);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (null == syncCommand.getResult()) {
            DCDebugTracer.trace("LogWriterAdapter.writeLogToServer() error: send log request to server failed.");
        }
    }
}
