/*
 * Sends device-operation requests to the data center server through a shared comm manager and
 * passes the server's asynchronous replies on to the user interface, using one lazily created
 * instance. The operations include backup, save, recover, database actions, custom operations,
 * auto-load policy, cancel and software rollback. Synchronous requests either block in sendSyncMsg
 * or run inside a SyncCommand while a wait cursor shows; on a failure most of them show an error
 * dialog and then return null or throw DCException. Incoming packets enter through processMessage
 * and are dispatched by command code to the progress, auto-load and cancel handlers. Progress
 * notifications are passed to every registered IProgressCBDialog listener, and custom-operation
 * results also go to CustomOperationEngine. setToNULL clears the listener list and the comm
 * manager, after which incoming packets are ignored.
 */
package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCustomOpInfo;
import com.huawei.dc.common.asndatacenter.AsnCustomOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnCustomOpPara;
import com.huawei.dc.common.asndatacenter.AsnCustomOpParaLst;
import com.huawei.dc.common.asndatacenter.AsnCustomOpReq;
import com.huawei.dc.common.asndatacenter.AsnCustomOpRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCancelOperation;
import com.huawei.dc.common.asndatacenter.AsnDCCancelOperationReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotifyLst;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackOperationInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSetAutoLoadPolicyNtf;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnManualSaveInfo;
import com.huawei.dc.common.asndatacenter.AsnManualSaveInfoLst;
import com.huawei.dc.common.asndatacenter.AsnManualSaveReq;
import com.huawei.dc.common.asndatacenter.AsnRollbackInfo;
import com.huawei.dc.common.asndatacenter.AsnRollbackInfoLst;
import com.huawei.dc.common.asndatacenter.AsnRollbackReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.CustomOperationEngine;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.CustomOperationEvent;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.DeviceInfoImp;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IOperationPara;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoNotifier;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.framework.XFtpManager;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Cursor;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Acts as a message receiver through AbstractDCMSGReceiver and registers itself with
 * DCObjectDestructor, so setToNULL runs at teardown. The private constructor means instances come
 * only from getInstance.
 */
public class DeviceOperationManagerImpl extends AbstractDCMSGReceiver implements IDeviceOperationManager,
        IDCObjectDeallocator
{

    /**
     * Read only in the MML branch of processProgressNotification, which casts it to
     * IProgressCBDialog when it is non-null, so any value stored here must implement that
     * interface.
     */
    private Object callBackObj;

    /**
     * A zero-length array used only as a monitor. processProgressNotification and setToNULL call
     * notifyAll on it to wake threads that wait on this object.
     */
    private byte[] syncObj = new byte[0];

    /**
     * Fetched once in the constructor and set to null by setToNULL. processMessage checks it for
     * null so that packets arriving after teardown are dropped.
     */
    private BaseCommManager commManager;

    /**
     * The single instance. getInstance creates it under the class lock and setToNULL clears it, so
     * a later getInstance call builds a fresh instance.
     */
    private static DeviceOperationManagerImpl m_oDeviceOperationManagerImpl;

    /**
     * Registered callback objects. The Collections.synchronizedList wrapper locks each single
     * call, and the notification loops iterate over a toArray snapshot instead of the live list.
     */
    private List m_oListenerList;

    private DeviceOperationManagerImpl()
    {
        // Passes the receiver number to the base class. The same value also appears in the
        // progress trace lines of updateDeviceProgress.
        super(43831);
        DCDebugTracer.trace("create obj DeviceOperationManagerImpl : " + System.currentTimeMillis());

        commManager = DCFrameWorkUtil.getCommManager();

        // Starts with zero capacity and grows as listeners register through registerNotification
        // or checkDeviceProcessListener.
        m_oListenerList = Collections.synchronizedList(new ArrayList(0));

        DCDebugTracer.trace("create obj DeviceOperationManagerImpl success ");
    }

    /**
     * The method is static synchronized, so two threads cannot both see null and build two
     * instances.
     */
    public static synchronized IDeviceOperationManager getInstance()
    {
        if (null == m_oDeviceOperationManagerImpl)
        {
            // Destructor registration and the object-store entry happen only when the instance is
            // created, so repeated calls do not register it again.
            m_oDeviceOperationManagerImpl = new DeviceOperationManagerImpl();

            // register for destructor
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oDeviceOperationManagerImpl);

            // store in object store
            ObjectStore.getInstance().putObjectInstance("DeviceOperationManager", m_oDeviceOperationManagerImpl);
        }

        return m_oDeviceOperationManagerImpl;
    }

    /**
     * Set's all the objects to null used by this class.
     */
    public void setToNULL()
    {
        // Skipped when the list is already null, which makes a second call safe from a
        // NullPointerException on the list itself.
        if (null != m_oListenerList)
        {
            int iListenerCount = m_oListenerList.size();
            // Walks from the last index to the first, so removing entry i never shifts the entries
            // still to be visited. For example, with three listeners the order is index 2, then 1,
            // then 0.
            for (int i = iListenerCount - 1; i >= 0; --i)
            {
                unRegisterNotification(m_oListenerList.get(i));
            }// end of for

            // Once the list is null, registerNotification, unRegisterNotification and
            // checkDeviceProcessListener all do nothing.
            m_oListenerList = null;
        }

        // The rest of the cleanup runs only while the singleton reference is still set, so a
        // repeated teardown skips it.
        if (null != m_oDeviceOperationManagerImpl)
        {
            try
            {
                // Wakes any thread blocked on syncObj before the monitor reference is dropped a
                // few lines below.
                synchronized (syncObj)
                {
                    syncObj.notifyAll();
                }
            }
            catch (Exception e)
            {
                return;
            }

            closeReceiver();
            syncObj = null;
            // From here on, processMessage returns at once for every packet.
            commManager = null;

            // remove the object from store cache.
            ObjectStore.getInstance().removeObjectInstance("DeviceOperationManager");
            // After this, getInstanceObject returns null until getInstance creates a new instance.
            m_oDeviceOperationManagerImpl = null;
        }

    }

    /**
     * Description: This method sends the manual backup request to data center
     * server. <BR>
     * 
     * @param asnDCManualBackupReq
     *            - backup request for the devices to be backuped manually.
     * @param iOptionType
     *            - 0 sends the request to the data center server, otherwise
     *            it is sent for the SFTP manager.
     * @return AsnDCOpertionRsp - asn response from data center server, or null
     *         on send failure.
     */
    public AsnDCOpertionRsp manualBackup(AsnDCManualBackupReq asnDCManualBackupReq, int iOptionType)
    {
        AsnDCOpertionRsp dcOpertionRsp = new AsnDCOpertionRsp();
        int iErrorcode = 0;
        // Option 0 sends DC_BACKUP with the full header addressed to the server. Any other value
        // sends DC_BACKUP_TO_CLIENT with the short header, after XFtpManager has been registered
        // for notification code 43867.
        if (0 == iOptionType)
        {
            iErrorcode = commManager.sendSyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_BACKUP,
                    1, 4, GUIConstants.DC_SERVER_ID),
                    asnDCManualBackupReq, dcOpertionRsp);
        }

        else
        {
            XFtpManager oSftpMangr = XFtpManager.getInstance();
            oSftpMangr.registerForNotification(43867);
            iErrorcode = commManager.sendSyncMsg(commManager
                    .getMSGHead(CMFDCCmdCode.DC_BACKUP_TO_CLIENT), asnDCManualBackupReq, dcOpertionRsp);
        }

        // A non-zero value from sendSyncMsg is a send failure. The method restores the default
        // cursor, shows the code in an error dialog and returns null, so callers must check for
        // null. When the send succeeds, any error inside the response's own error info is left for
        // the caller to check.
        if (iErrorcode != 0)
        {
            DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorcode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // return DCOpertionRsp.
        return dcOpertionRsp;
    }

    /**
     * This method is used to save the operation of selected device. And this
     * method is the synchronized type.
     * 
     * @param oArrAsnManualSaveInfo -asn structures for save parameter currently this
     *            mml devices
     * 
     * @return AsnDCOpertionRsp - asn response from data center server.
     */

    public AsnDCOpertionRsp save(AsnManualSaveInfo[] oArrAsnManualSaveInfo)
    {
        AsnManualSaveReq oAsnManualSaveReq = new AsnManualSaveReq();
        // adding info to the Asn structure
        oAsnManualSaveReq.oManualSaveInfoLst = new AsnManualSaveInfoLst();
        int iUserId = DCFrameWorkUtil.getUserId();
        int index = 0;

        AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
        // Entries are appended in array order. An empty array sends an empty save list. The user
        // id is written on every pass with the same value.
        for (index = 0; index < oArrAsnManualSaveInfo.length; index++)
        {
            oAsnManualSaveReq.oManualSaveInfoLst.add(oArrAsnManualSaveInfo[index]);
            oAsnManualSaveReq.iUserId = BigInteger.valueOf(iUserId);
        }
        // Sending save operation in case of sync message.
        int iErrorCode = commManager.sendSyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_MANUAL_SAVE,
                1, 4, GUIConstants.DC_SERVER_ID), oAsnManualSaveReq,
                oAsnDCOperationRsp);

        // Uses the same failure handling as manualBackup: a non-zero send code restores the
        // cursor, shows an error dialog and returns null.
        if (iErrorCode != 0)
        {
            DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // return DCOpertionRsp.
        return oAsnDCOperationRsp;
    }

    /**
     * Entry point for packets delivered to this receiver. Exceptions thrown while handling a
     * packet are traced here and not passed on to the caller.
     */
    public void processMessage(MSGPacketExt packetExt)
    {
        if (null == commManager)
        {
            return;
        }

        try
        {
            processMessagePacket(packetExt);
        }
        catch (Exception e)
        {
            // logging the error message to trace.
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Dispatches the received notifications and responses by their command
     * code.
     */
    public void processMessagePacket(MSGPacketExt packetExt)
    {
        DCDebugTracer.trace("DC::DeviceOperationManagerImpl#processMessagePacket " + "cmdcode : "
                + packetExt.mheader.cmdCode);
        // Only three command codes are handled. This object is added as a listener for the
        // auto-load and cancel codes inside setAutoLoadPolicy and cancelOperation. Any other code
        // is only traced.
        switch (packetExt.mheader.cmdCode)
        {

        // Device operation progress notification.
        case CMFDCCmdCode.DC_PROGRESS_NOTIFY:
            processProgressNotification(packetExt);
            break;

            case CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY:
                processAutoLoadResponse(packetExt);
                break;

            case CMFDCCmdCode.DC_CANCEL_OPERATION:
                handleCancelOperationResponse(packetExt);
                break;
            default:
                DCDebugTracer.trace("DC::DeviceOperationManagerImpl#processMessagePacket " + "bad value ");
        }// end of switch

        DCDebugTracer.trace("DC::DeviceOperationManagerImpl#processMessagePacket " + "end.. ");
    }// end of processMessagePacket

    /**
     * Method to process the progress notification.
     * 
     * @param packetExt
     *            message packet
     */
    private void processProgressNotification(MSGPacketExt packetExt)
    {
        // Three decode targets are prepared, because the packet body may be a single device
        // notification, a list of them, or an MML notification. The code tries them in that order.
        AsnDCDeviceProgressNotify progressNotification = new AsnDCDeviceProgressNotify();
        AsnDCDeviceProgressNotifyLst progressNotificationLst = new AsnDCDeviceProgressNotifyLst();
        AsnDCProgressNotify mmlProgressNotification = new AsnDCProgressNotify();
        // Makes sure the progress controller is registered before any listener is notified of this
        // packet.
        checkDeviceProcessListener();

        // Waiters are woken for every progress packet before it is decoded, so even a packet that
        // fails to decode still wakes them.
        synchronized (syncObj)
        {
            syncObj.notifyAll();
        }

        // A decode result of zero means the body matched the single-device structure. Only when it
        // does not match is the list form tried, and then the MML form.
        int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(progressNotification, packetExt.getData(),
                false);

        if (0 == errorcode)
        {
            updateDeviceProgress(progressNotification);
        }
        else if (0 == DCFrameWorkUtil.getCommManager().decodeAsn1Data(progressNotificationLst, packetExt.getData(),
                false))
        {
            // Each element of the decoded list goes through the same single-notification handling,
            // in list order.
            Iterator oProItor = progressNotificationLst.iterator();
            while (oProItor.hasNext())
            {
                progressNotification = (AsnDCDeviceProgressNotify) oProItor.next();
                updateDeviceProgress(progressNotification);
            }
        }
        else if (0 == DCFrameWorkUtil.getCommManager()
                .decodeAsn1Data(mmlProgressNotification, packetExt.getData(), false))
        {
            DCDebugTracer.trace("errorcode != 0 is mml notification");
            int deviceId = mmlProgressNotification.iDeviceId.intValue();
            // A failure reason takes priority and is reported with progress -1. Otherwise a
            // percentage is reported with failure reason -1. When both fields are absent, no one
            // is notified.
            if (null != mmlProgressNotification.iFailureReasonOpt)
            {
                // Failure Case
                updateDeviceProgress(deviceId, -1, mmlProgressNotification, mmlProgressNotification.iFailureReasonOpt
                        .intValue(), null);
            }
            else if (null != mmlProgressNotification.iPercentageProgress)
            {

                // Progressing
                updateDeviceProgress(deviceId, mmlProgressNotification.iPercentageProgress.intValue(),
                        mmlProgressNotification, -1, null);
                // callBackObj gets the same update as the listeners. If it is also in the listener
                // list, it receives this progress twice.
                if (callBackObj != null)
                {
                    ((IProgressCBDialog) callBackObj).updateDeviceProgress(deviceId,
                            mmlProgressNotification.iPercentageProgress.intValue(), mmlProgressNotification, -1,
                            null);
                }
            }
        }// end of else if
        else
        {
            DCDebugTracer.traceError("[DEVOPMGR] unknown asyn message");
        }

    }// end of processProgressNotification

    /**
     * This method shall update the progress in progress bar of device operation.
     * @param progressNotification
     */
    private void updateDeviceProgress(AsnDCDeviceProgressNotify progressNotification)
    {
        // Update the process managers to increase the progress bar
        // and display result.
        int deviceId = progressNotification.oDeviceInfo.iDeviceId.intValue();
        // When a device result is present, the update is treated as a result and sent as progress
        // -1 with a failure reason. Otherwise the device's percentage is sent with failure reason
        // -1.
        if (null != progressNotification.oDeviceResult)
        {
            // Check if it is a failed notification.
            AsnDCErrorCodeInfo errorCode = progressNotification.oDeviceResult.oErrorInfo;
            // If Error code is not logical Error(0x3B000017), then
            // failure reason is error code.
            // Else failure reason is iFailureReason value.
            int iFailureReason = errorCode.iErrorNo.intValue();
            String strErrMsg = null;
            // The failure reason defaults to the error number. Only when that number equals
            // 989855767 and an optional reason is present is the optional reason used instead. For
            // example, error 989855767 with optional reason 5 reports 5, while error 7 reports 7
            // whatever the optional reason is.
            if (989855767 == errorCode.iErrorNo.intValue() && null != progressNotification.oDeviceResult.iFailureReasonOpt)
            {
                iFailureReason = progressNotification.oDeviceResult.iFailureReasonOpt.intValue();
            }

            // The result bytes are turned into text using the platform default charset. When
            // strResult is absent, listeners receive a null message.
            if (null != errorCode.strResult)
            {
                strErrMsg = new String(errorCode.strResult);
            }

            // Send -1 Process
            updateDeviceProgress(deviceId, -1, progressNotification, iFailureReason, strErrMsg);

            // The empty-string substitution happens after the listeners have been notified, so it
            // only affects the trace line below.
            if (null == strErrMsg)
            {
                strErrMsg = "";
            }

            DCDebugTracer.trace("DC::DeviceOperationManagerImpl:ok:"
                    + 43831 + "|deviceId:" + deviceId
                    + "|iFailureReason:" + iFailureReason + "|strErrMsg:" + strErrMsg);

        }
        else
        {

            // On the progress path, iDeviceProgress must be present, because intValue is called on
            // it directly.
            int percenatgeProgress = progressNotification.iDeviceProgress.intValue();
            updateDeviceProgress(deviceId, percenatgeProgress, progressNotification, -1, null);

            DCDebugTracer.trace("DeviceOperationManagerImpl:error:"
                    + 43831 + "|deviceId:" + deviceId
                    + "|percenatgeProgress:" + percenatgeProgress);

        }

    }

    /** Registers the DeviceOperationProgressController as listener if it exists and is not registered yet. */
    private void checkDeviceProcessListener()
    {
        // The controller instance may not exist yet, in which case nothing is registered. The
        // contains check keeps it from being added twice, and after teardown the null list skips
        // registration.
        DeviceOperationProgressController m_oInstance = DeviceOperationProgressController.getInstance();
        if (null != m_oInstance)
        {
            if (null != m_oListenerList && !m_oListenerList.contains(m_oInstance))
            {
                DCDebugTracer.trace("DC:: registerNotification " + m_oInstance.toString());
                m_oListenerList.add(m_oInstance);
            }
        }
    }

    /**
     * Handles the response of a cancel operation request.
     * 
     * @param packetExt
     *            MSGPacketExt
     */
    private void handleCancelOperationResponse(MSGPacketExt packetExt)
    {
        // Declared final so that the Runnable below can read it after this method has returned.
        final AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification = new AsnDCDeviceBoardNotification();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCDeviceBoardNotification,
                packetExt.getData());

        // A packet that fails to decode is traced and dropped, and the table panel is not touched.
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("DC::DeviceOperationManagerImpl#handleCancelOperationResponse" + " errorcode : "
                    + iErrorCode);
            return;
        }

        // invokeLater queues the table update on the Swing event dispatch thread instead of
        // running it on the thread that delivered the packet.
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                // The panel is looked up when the Runnable runs, not when it is queued, so a panel
                // that is gone by then is simply skipped.
                if (null != DCFrameWorkUtil.getDeviceTablePanel())
                {
                    DCFrameWorkUtil.getDeviceTablePanel().setCancelOperationProgress(oAsnDCDeviceBoardNotification);
                }
            }
        });
    }

    /**
     * Sends DC_ACTIVATE_DATABASE synchronously with a recover-request structure. It returns null
     * after showing an error dialog if the send fails, and otherwise returns the response
     * unchecked.
     */
    public AsnDCOpertionRsp activationDataBase(AsnDCManualRecoverReqeust asnDCManualActivationDataBaseReqeust)
    {
        AsnDCOpertionRsp operationRsp = new AsnDCOpertionRsp();
        int iErrorCode = 0;
        iErrorCode = commManager.sendSyncMsg(commManager.getMSGHead(
                CMFDCCmdCode.DC_ACTIVATE_DATABASE, 1,
                4, GUIConstants.DC_SERVER_ID), asnDCManualActivationDataBaseReqeust,
                operationRsp);

        if (iErrorCode != 0)
        {
            DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // return dcOpertionRsp.
        return operationRsp;
    }

    /**
     * Description: This method sends the operation request for recover to data
     * center server. <BR>
     * 
     * @param asnDCManualRecoverReqeust
     *            - structure that holds the information for recover.
     * @param iOptionType
     *            - Whether the recove is for BAT or file version on
     *            selectedDevice
     * @return AsnDCOpertionRsp - asn response from data center server.
     */
    public AsnDCOpertionRsp recover(AsnDCManualRecoverReqeust asnDCManualRecoverReqeust, int iOptionType)
    {
        AsnDCOpertionRsp operationRsp = new AsnDCOpertionRsp();
        int iErrorCode = 0;
        if (0 == iOptionType)
        {
            // Option 0 sends to the server using command 43824 by default. Any other option goes
            // through XFtpManager with DC_RECOVER_FROM_CLIENT.
            int cmdCode = 43824;
            AsnDCManualRecoverInfo loadScript = (AsnDCManualRecoverInfo) asnDCManualRecoverReqeust.oAsnDCManualRecoverList
                    .get(0);
            // Only the first list entry decides the command, so the list must hold at least one
            // AsnDCManualRecoverInfo. For example, a first entry with content type 10 sends 44067,
            // while content type 3 keeps 43824.
            if (BigInteger.valueOf(10L).equals(loadScript.iContentType))
            {
                cmdCode = 44067;

            }
            iErrorCode = commManager.sendSyncMsg(commManager.getMSGHead(cmdCode, 1,
                    4, GUIConstants.DC_SERVER_ID), asnDCManualRecoverReqeust, operationRsp);
        }
        else
        {
            XFtpManager oSftpMangr = XFtpManager.getInstance();
            oSftpMangr.registerForNotification(43867);
            // A fresh request id is written into the request before it is sent, replacing any id
            // the caller set.
            asnDCManualRecoverReqeust.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
            DCDebugTracer.trace("requestIdForRecover is  : " + asnDCManualRecoverReqeust.oReqID);
            iErrorCode = commManager.sendSyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_RECOVER_FROM_CLIENT),
                    asnDCManualRecoverReqeust, operationRsp);
            // The request id is handed to XFtpManager only when the response carries an error
            // number equal to zero.
            if ((null != operationRsp.oErrorInfo.iErrorNo) && (0 == operationRsp.oErrorInfo.iErrorNo.intValue()))
            {
                oSftpMangr.setRequestIdForRecover(asnDCManualRecoverReqeust.oReqID.intValue());
            }
        }

        if (iErrorCode != 0)
        {
            DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return null;
        }

        // return dcOpertionRsp.
        return operationRsp;
    }

    /**
     * A null object, or a call after teardown, is ignored. Registering an object that is already
     * present removes it and adds it again at the end, so there are never duplicates and
     * notification order follows the latest registration.
     */
    public void registerNotification(Object callBackObj)
    {
        if (null != m_oListenerList)
            DCDebugTracer.trace("DC:: DeviceOperationManagerImpl#registerNotification" + m_oListenerList.toString());
        if (null != callBackObj && null != m_oListenerList)
        {
            DCDebugTracer.trace("DC:: registerNotification " + callBackObj.toString());
            if (m_oListenerList.contains(callBackObj))
            {
                m_oListenerList.remove(callBackObj);
            }
            m_oListenerList.add(callBackObj);
        }
    }

    /**
     * An object that is not registered, a null object, or a call after teardown leaves the list
     * unchanged.
     */
    public void unRegisterNotification(Object callBackObj)
    {
        if (null != callBackObj && null != m_oListenerList)
        {
            DCDebugTracer.trace("DC:: DeviceOperationManagerImpl#unRegisterNotification" + m_oListenerList.toString());
            if (m_oListenerList.contains(callBackObj))
            {
                DCDebugTracer.trace("DC:: unRegisterNotification " + callBackObj.toString());
                m_oListenerList.remove(callBackObj);
            }
        }
    }

    /**
     * The listeners are copied before the loop, so a listener that registers or unregisters from
     * inside updateDeviceProgress takes effect on the next update. Only IProgressCBDialog listeners
     * are called; other registered objects are ignored.
     */
    private void updateDeviceProgress(int iDeviceId, int iProgressPercentage,
            AsnDCDeviceProgressNotify progressNotification, int iFailureReason, String strErrMsg)
    {
        // Custom operation execution
        if (AsnDCDeviceOperationEnum.CUSTOMOPERATION == progressNotification.enDevOperType.value)
        {
            // Custom-operation events are built only for notifications whose operation type is
            // CUSTOMOPERATION. Other types go straight to the listener loop below.
            CustomOperationEvent oCustomEvent = new CustomOperationEvent();

            // The device comes from DeviceInfoManagerImpl. The one-element array holds null when
            // getDeviceInfoImpl does not find the device.
            oCustomEvent.setDeviceInfo(new DeviceInfoImp[] { getDeviceInfoImpl(progressNotification.oDeviceInfo.iDeviceId
                    .intValue()) });
            // CustomOperationEngine is notified only when a device result is present, so plain
            // percentage updates of a custom operation reach the listeners alone.
            if (null != progressNotification.oDeviceResult)
            {
                // A result with progress -1 and a non-zero reason is sent as a failure with no
                // result text. For example, error number 0 from the single-notification path gives
                // reason 0, so the else branch sends the detail text with reason -1.
                if (iProgressPercentage == -1 && iFailureReason != 0)
                {
                    oCustomEvent.setResult(null);
                    oCustomEvent.setiFailureReason(iFailureReason);
                }
                else
                {
                    oCustomEvent.setResult(progressNotification.oDeviceResult.strFailureReasonDetailInfo);
                    oCustomEvent.setiFailureReason(-1);
                }
                // The operation id bytes are decoded with the platform default charset. When
                // strCustomOpId is absent, the event is sent without an operation id.
                if (null != progressNotification.strCustomOpId)
                {
                    oCustomEvent.setOperationID(new String(progressNotification.strCustomOpId));
                }

                // The engine is notified once per progress update, whether or not
                // listeners are registered.
                CustomOperationEngine.getInstance().notifyMessage(oCustomEvent);

            }
        }

        // Now all the registered objects in listenerList,
        // Are notified.
        Object[] arrListeners = m_oListenerList.toArray();
        int iCount = arrListeners.length;
        DCDebugTracer.trace("DC::DeviceOperationManagerImpl#m_oListenerList : " + iCount);
        for (int index = 0; index < iCount; index++)
        {
            Object oListener = arrListeners[index];
            // Objects registered without implementing IProgressCBDialog stay in the list but are
            // skipped on every update.
            if (null != oListener && oListener instanceof IProgressCBDialog)
            {
                IProgressCBDialog oProgressListener = (IProgressCBDialog) oListener;

                // Now notify the listener with status.
                oProgressListener.updateDeviceProgress(iDeviceId, iProgressPercentage, progressNotification,
                        iFailureReason, strErrMsg);
            }
        }// end of for
    }// end of updateDeviceProgress

    /**
     * Copies seven fields from the DeviceInfo held by DeviceInfoManagerImpl into a new
     * DeviceInfoImp, or returns null for an unknown id.
     */
    private DeviceInfoImp getDeviceInfoImpl(int iDeviceID)
    {
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceID);
        if (null == oDeviceInfo)
        {
            return null;
        }
        DeviceInfoImp oDeviceInfoImp = new DeviceInfoImp();
        // Assumes that a known device has a non-null version and type info, since their getters
        // are called without null checks.
        oDeviceInfoImp.setDevVersion(oDeviceInfo.getDevVersion().getDevVersion());
        oDeviceInfoImp.setDevID(oDeviceInfo.getDevId());
        oDeviceInfoImp.setDevIPAddress(oDeviceInfo.getDevIPAddress());
        oDeviceInfoImp.setDevName(oDeviceInfo.getDevName());
        oDeviceInfoImp.setDevTypeID(oDeviceInfo.getDeviceTypeInfo().getDevTypeID());
        oDeviceInfoImp.setDevTypeName(oDeviceInfo.getDeviceTypeInfo().getDevTypeName());
        oDeviceInfoImp.setDevTypeVersionID(oDeviceInfo.getDevTypeVersionId());
        return oDeviceInfoImp;
    }

    private void updateDeviceProgress(int iDeviceId, int iProgressPercentage,
            AsnDCProgressNotify progressNotification, int iFailureReason, String strErrMsg)
    {
        // Now all the registered objects in listenerList,
        // Are notified.
        Object[] arrListeners = m_oListenerList.toArray();
        int iCount = arrListeners.length;
        // Uses the same snapshot fan-out to IProgressCBDialog listeners as the other overload, for
        // MML notifications, but without the trace line or the custom-operation step.
        for (int index = 0; index < iCount; index++)
        {
            Object oListener = arrListeners[index];
            if (null != oListener && oListener instanceof IProgressCBDialog)
            {
                IProgressCBDialog oProgressListener = (IProgressCBDialog) oListener;
                // Now notify the listener with status.
                oProgressListener.updateDeviceProgress(iDeviceId, iProgressPercentage, progressNotification,
                        iFailureReason, strErrMsg);
            }
        }
    }

    /**
     * Sends the device ids asynchronously with this object passed along, and returns only the send
     * status. The operation's outcome is not part of the returned value.
     */
    public int deleteDataBase(DeviceInfo[] arrDeviceInfos)
    {
        AsnDCIntegerLst oAsnDeviceIDList = new AsnDCIntegerLst();
        int iNumOfDevices = arrDeviceInfos.length;
        for (int index = 0; index < iNumOfDevices; index++)
        {
            // Ids are added in array order and duplicates are kept. An empty array sends an empty
            // list.
            oAsnDeviceIDList.add(BigInteger.valueOf(arrDeviceInfos[index].getDevId()));
        }

        int iErrorCode = commManager.sendAsyncMsg(commManager.getMSGHead(
                CMFDCCmdCode.DC_DELETE_DATABASE, 1,
                4, GUIConstants.DC_SERVER_ID), oAsnDeviceIDList, this);
        return iErrorCode;
    }

    /**
     * Builds the same id list as deleteDataBase and sends it as DC_INITIALIZE_DATABASE. It returns
     * only the send status.
     */
    public int initializeDataBase(DeviceInfo[] arrDeviceInfos)
    {
        AsnDCIntegerLst oAsnDeviceIDList = new AsnDCIntegerLst();
        int iNumOfDevices = arrDeviceInfos.length;
        for (int index = 0; index < iNumOfDevices; index++)
        {
            oAsnDeviceIDList.add(BigInteger.valueOf(arrDeviceInfos[index].getDevId()));
        }

        int iErrorCode = commManager
                .sendAsyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_INITIALIZE_DATABASE,
                        1, 4, GUIConstants.DC_SERVER_ID),
                        oAsnDeviceIDList, this);
        return iErrorCode;
    }

    public int activateDataBase(int[] devIds)
    {
        return 0;
    }

    public int rollbackDataBase(DeviceInfo[] arrDeviceInfo)
    {
        AsnDCRollBackOperationInfoLst rollbackOperLst = new AsnDCRollBackOperationInfoLst();

        int length = arrDeviceInfo.length;

        AsnDCRollBackOperationInfo rollbackOprInfo = null;
        // Every device gets content type 6. The BigInteger is built from the decimal string of the
        // id, which gives the same value as BigInteger.valueOf.
        for (int i = 0; i < length; i++)
        {
            rollbackOprInfo = new AsnDCRollBackOperationInfo();
            rollbackOprInfo.iDevId = new BigInteger(String.valueOf(arrDeviceInfo[i].getDevId()));
            rollbackOprInfo.iContentType = new BigInteger(String.valueOf(6));
            rollbackOperLst.add(rollbackOprInfo);
        }

        int iErrorCode = commManager.sendAsyncMsg(commManager.getMSGHead(
                CMFDCCmdCode.DC_ROLLBACK_DATABASE, 1,
                4, GUIConstants.DC_SERVER_ID), rollbackOperLst, this);
        return iErrorCode;
    }

    /**
     * Builds the same id list as deleteDataBase and sends it asynchronously as DC_COPY_DATABASE.
     */
    public int copyDataBase(DeviceInfo[] arrSelectedDevInfo)
    {
        AsnDCIntegerLst oAsnDeviceIDList = new AsnDCIntegerLst();
        int iNumOfDevices = arrSelectedDevInfo.length;
        for (int index = 0; index < iNumOfDevices; index++)
        {
            oAsnDeviceIDList.add(BigInteger.valueOf(arrSelectedDevInfo[index].getDevId()));
        }

        int iErrorCode = commManager.sendAsyncMsg(commManager.getMSGHead(
                CMFDCCmdCode.DC_COPY_DATABASE, 1,
                4, GUIConstants.DC_SERVER_ID), oAsnDeviceIDList, this);
        return iErrorCode;
    }

    /**
     * Builds the same id list as deleteDataBase and sends it asynchronously as DC_ROLLBACK_PATCH.
     */
    public int rollBackPatch(DeviceInfo[] arrSelectedDevInfo)
    {
        AsnDCIntegerLst oAsnDeviceIDList = new AsnDCIntegerLst();
        int iNumOfDevices = arrSelectedDevInfo.length;
        for (int index = 0; index < iNumOfDevices; index++)
        {
            oAsnDeviceIDList.add(BigInteger.valueOf(arrSelectedDevInfo[index].getDevId()));
        }

        int iErrorCode = commManager.sendAsyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_ROLLBACK_PATCH,
                1, 4, GUIConstants.DC_SERVER_ID),
                oAsnDeviceIDList, this);
        return iErrorCode;
    }

    /**
     * This method is executing the custom operation for given operation id.
     * Thsi is synchronized call.
     * 
     * @param strOpId -
     *            details of selected custom operation
     * @param operationParas -
     *            details of operation parameter and device id.
     * @return error description for the result of the operation.
     */
    public String executeCustomOperation(String strOpId, IOperationPara[] operationParas)
    {
        // Differs from cancelCustomOperation only in the command code passed on, 43941 here and
        // 43939 there.
        return doCustomOperation(strOpId, operationParas, 43941);
    }

    /**
     * Builds one AsnCustomOpInfo per parameter entry and sends the request inside a SyncCommand
     * while a wait cursor shows. It returns an error description string, not a code.
     */
    private String doCustomOperation(String strOpId, IOperationPara[] operationParas, final int iCommandCode)
    {
        final AsnCustomOpRsp oAsnCustomOpRsp = new AsnCustomOpRsp();
        final AsnCustomOpReq oAsnCustomOpReq = new AsnCustomOpReq();
        int iErrorCode = -1;
        // Fill user id
        oAsnCustomOpReq.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
        // Fill operation id
        oAsnCustomOpReq.strOperationId = strOpId.getBytes();

        // Now fill the operation parameter and Task resoure in custom operation
        // Info list.
        AsnCustomOpInfoLst oAsnCustomOpInfoLst = new AsnCustomOpInfoLst();

        AsnCustomOpInfo oAsnCustomOpInfo = null;

        AsnTaskResource oAsnTaskResource = null;

        IOperationPara.CustomPara[] oCustomParas = null;
        AsnCustomOpPara oAsnCustomOpPara = null;

        // One info entry is made per element, holding its device id and its own parameter list. A
        // null parameter array from getCustomParas produces an empty list for that device.
        for (int i = 0; i < operationParas.length; i++)
        {
            oAsnCustomOpInfo = new AsnCustomOpInfo();
            oAsnTaskResource = new AsnTaskResource();
            // Fill the device id to the task resource.
            oAsnTaskResource.iDeviceId = BigInteger.valueOf(operationParas[i].getDeviceID());

            oAsnCustomOpInfo.oTaskResource = oAsnTaskResource;

            // Fill the custom parameters for operation.
            oCustomParas = operationParas[i].getCustomParas();
            oAsnCustomOpInfo.oCustomOpParaLst = new AsnCustomOpParaLst();

            int iSize = 0;

            if (null != oCustomParas)
            {
                iSize = oCustomParas.length;
            }

            for (int j = 0; j < iSize; j++)
            {
                oAsnCustomOpPara = new AsnCustomOpPara();
                if (null != oCustomParas)
                {
                    // The parameter id is encoded with the platform default charset, while the
                    // value is assigned exactly as given.
                    oAsnCustomOpPara.strParaID = oCustomParas[j].strParaID.getBytes();
                    oAsnCustomOpPara.strParameterValue = oCustomParas[j].paraValue;
                }
                oAsnCustomOpInfo.oCustomOpParaLst.add(oAsnCustomOpPara);
            }

            oAsnCustomOpInfoLst.add(oAsnCustomOpInfo);
        }

        // add the list to main structure
        oAsnCustomOpReq.oCustomOpInfoLst = oAsnCustomOpInfoLst;

        // The send runs inside SyncCommand.call. The Integer it returns becomes the command's
        // result, which is read below.
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                // Sending custom operation request as sync message.
                int iErrorCode = commManager.sendSyncMsg(commManager.getMSGHead(iCommandCode,
                        1, 4, GUIConstants.DC_SERVER_ID),
                        oAsnCustomOpReq, oAsnCustomOpRsp);
                return iErrorCode;
            }
        };

        DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Start the call
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // When the command yields no result, the code stays at its initial -1, and that value is
        // what gets looked up as the description.
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());

        // A zero send code is replaced by the server's error number from the response, which must
        // therefore carry error info.
        if (iErrorCode == 0)
        {
            iErrorCode = oAsnCustomOpRsp.oErrorInfo.iErrorNo.intValue();
        }

        // A description is returned even on success. For example, send code 0 with response error
        // 0 returns the description looked up for 0.
        return ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
    }

    public String cancelCustomOperation(String strOpId, IOperationPara[] operationParas)
    {

        return doCustomOperation(strOpId, operationParas, 43939);
    }

    /**
     * Description: This method shall return the reference of the object of this
     * class created. <BR>
     * 
     * @return IDeviceOperationManager.
     */
    public static IDeviceOperationManager getInstanceObject()
    {
        return m_oDeviceOperationManagerImpl;
    }

    public void setAutoLoadPolicy(int iReqId, int[] arrDeviceIds) throws DCException
    {
        final AsnDCSyncReq oAsnDCSetAutoLoadPolicyReq = new AsnDCSyncReq();
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();

        oAsnDCSetAutoLoadPolicyReq.oReqID = BigInteger.valueOf(iReqId);

        // Relies on AsnDCSyncReq creating oDevIDLst itself, since ids are added without creating
        // the list here. Ids keep array order.
        for (int i = 0; i < arrDeviceIds.length; i++)
        {
            oAsnDCSetAutoLoadPolicyReq.oDevIDLst.add(BigInteger.valueOf(arrDeviceIds[i]));
        }

        // Register for the ntf message
        commManager.addMessageListener(CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY, this);
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int iErrorCode = commManager.sendSyncMsg(
                        commManager.getMSGHead(CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY),
                        oAsnDCSetAutoLoadPolicyReq, oRsp);
                return iErrorCode;
            }
        };

        DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        int iErrorCode = 0;

        // A null result leaves the send code at 0, so the server's error number in the response
        // decides the outcome.
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());

        // No errorcode from server. Now to check if there is am error in
        // response structure itself. If yes return that error code. Else
        // return os Error code.
        if (iErrorCode == 0)
        {
            // Replaces a zero send code with the server's error number, which must be present in
            // the response.
            iErrorCode = oRsp.oErrorInfo.iErrorNo.intValue();
        }

        // Removing listener for the notification if the operation failed.
        if (iErrorCode != 0)
        {
            // On any non-zero code, the listener is removed before the DCException carrying the
            // error description is thrown.
            commManager.removeMessageListener(CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY, this);

            throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

    }

    /**
     * Synchronized on this instance, so notifications are turned into events one at a time. A
     * packet that fails to decode is dropped with no trace.
     */
    private synchronized void processAutoLoadResponse(MSGPacketExt oPacket)
    {
        AsnDCSetAutoLoadPolicyNtf oAsnDCSetAutoLoadPolicyNtf = new AsnDCSetAutoLoadPolicyNtf();
        int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCSetAutoLoadPolicyNtf, oPacket.getData());
        if (0 != errorcode)
        {
            return;
        }

        // Copies the status, device id, error number, final flag, request id and percentage into a
        // DeviceInfoEvent. The error info and progress info must both be present in the
        // notification.
        DeviceInfoEvent oEvent = new DeviceInfoEvent(oAsnDCSetAutoLoadPolicyNtf.enStatus,
                DeviceInfoEvent.AUTO_LOAD_POLICY);
        oEvent.setDeviceID(oAsnDCSetAutoLoadPolicyNtf.iDevId.intValue());
        oEvent.setErrorCode(oAsnDCSetAutoLoadPolicyNtf.oErrorInfo.iErrorNo.intValue());
        oEvent.setFinal(oAsnDCSetAutoLoadPolicyNtf.bIsFinal);
        oEvent.setRequestId(oAsnDCSetAutoLoadPolicyNtf.oProgressInfo.oReqID.intValue());
        oEvent.setProgress(oAsnDCSetAutoLoadPolicyNtf.oProgressInfo.iPercentageProgress.intValue());

        DeviceInfoNotifier.getInstance().notifyEvent(oEvent);
    }

    public void cancelOperation(int iReqId, HashMap<Integer, String> devIdAndOprIdMap) throws DCException
    {
        
        final AsnDCCancelOperationReq asnDCCancelReq=new AsnDCCancelOperationReq();
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        
        asnDCCancelReq.oReqID=BigInteger.valueOf(iReqId);
        
        // Each map entry becomes one cancel entry, keyed by device id with the operation id as
        // bytes. An empty map sends an empty list, in HashMap iteration order.
        Iterator<Map.Entry<Integer, String>> oDevIdAndOprIdItr = devIdAndOprIdMap.entrySet().iterator();
        Map.Entry<Integer, String> oDevIdAndOprIdEntry=null;
        while(oDevIdAndOprIdItr.hasNext())
        {
            oDevIdAndOprIdEntry=oDevIdAndOprIdItr.next();
            AsnDCCancelOperation ashCancelOperation=new AsnDCCancelOperation();
            Integer devId = oDevIdAndOprIdEntry.getKey();
            ashCancelOperation.iDeviceID=new BigInteger(devId.toString());
            ashCancelOperation.strOperationId=oDevIdAndOprIdEntry.getValue().getBytes();
            
            asnDCCancelReq.oCancelOperationLst.add(ashCancelOperation);
        }
        
        // Registered before sending so that cancel responses reach handleCancelOperationResponse.
        // It is removed on either failure path below.
        commManager.addMessageListener(CMFDCCmdCode.DC_CANCEL_OPERATION, this);
        
        SyncCommand syncCommand = new SyncCommand() {
            @Override
            public Object call() throws Exception {
                int errorcode = commManager.sendSyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_CANCEL_OPERATION),
                        asnDCCancelReq, oRsp);

                return errorcode;
            }
        };
        
        // Unlike the other SyncCommand calls, this one does not switch to a wait cursor.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A non-zero send code shows the generic send-failure dialog and throws a DCException that
        // carries the code and its description.
        if (syncCommand.getResult() != null) {
            int returnCode = ((Integer) syncCommand.getResult()).intValue();
            if (returnCode != 0) {
                commManager.removeMessageListener(CMFDCCmdCode.DC_GET_DEVICE_VERSION, this);
                commManager.removeMessageListener(CMFDCCmdCode.DC_CANCEL_OPERATION, this);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("SEND_FAIL"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                throw new DCException(returnCode, ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(returnCode)));
            }
            
        }
        // Also reached when the command produced no result. The server's error number is shown as
        // a code in the dialog and thrown in a DCException.
        if (0 != oRsp.oErrorInfo.iErrorNo.intValue()) {
            commManager.removeMessageListener(CMFDCCmdCode.DC_GET_DEVICE_VERSION, this);
            commManager.removeMessageListener(CMFDCCmdCode.DC_CANCEL_OPERATION, this);
            int errorCode = oRsp.oErrorInfo.iErrorNo.intValue();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), errorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            throw new DCException(errorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorCode)));
        }
    }

    public AsnDCOpertionRsp rollbackSoftware(DeviceInfo[] arrSelectedDevInfo) {
        
        AsnRollbackReq rollbackSoftwareReq = new AsnRollbackReq();

        rollbackSoftwareReq.oAutoRollbackInfoLst = new AsnRollbackInfoLst();
        
        // The user id here comes from the security manager, not from DCFrameWorkUtil.getUserId as
        // in save and doCustomOperation.
        rollbackSoftwareReq.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getSecurityManager().getUserId());
        
        AsnDCOpertionRsp rollbackSoftwareRsp = new AsnDCOpertionRsp();
        
        // Each selected device adds one rollback entry holding only its device id, in array order.
        for(int i = 0; i < arrSelectedDevInfo.length; i++)
        {
            AsnRollbackInfo rollbackInfo = new AsnRollbackInfo();
            rollbackInfo.iDeviceID = BigInteger.valueOf(arrSelectedDevInfo[i].getDevId());
            
            rollbackSoftwareReq.oAutoRollbackInfoLst.add(rollbackInfo);
        }
        
        int errorcode = commManager.sendSyncMsg(commManager.getMSGHead(CMFDCCmdCode.DC_ROLLBACK_SOFTWARE,
                1, 4, GUIConstants.DC_SERVER_ID), rollbackSoftwareReq,
                rollbackSoftwareRsp);
        
        // A send failure restores the cursor, shows the code in a dialog and returns null.
        // Otherwise the response is returned with its error info unchecked.
        if (errorcode != 0)
        {
            DCFrameWorkUtil.setCursor(DCFrameWorkUtil.getMainFrame(), Cursor.getDefaultCursor());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), errorcode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        
        return rollbackSoftwareRsp;
    }

}
