/*
 * Turns device-management requests into synchronous ASN messages to the server and reports
 * failures as DCException, error codes or dialogs. One lazily created instance is registered with
 * the object destructor, and setToNULL clears the comm manager, the async helper and the instance
 * reference. Four methods share one sequence: build the request, call sendSyncMsg, throw SEND_FAIL
 * on a nonzero transport code, then throw REQUEST_FAIL on a nonzero error number in the response.
 * The extend check and the area query run their send inside a SyncCommand started against the main
 * frame. Export registers the async controller as the EXPORT_DEVICE listener and, on success,
 * passes it the request ID and a progress dialog.
 */
package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCConnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCConnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCConnectionOperationReq;
import com.huawei.dc.common.asndatacenter.AsnDCConnectionOperationRsp;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheck;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckLst;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckReq;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckRsp;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckRspLst;
import com.huawei.dc.common.asndatacenter.AsnDCGetBoardsReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetConnectInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetConnectInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetMultipleBoardsReq;
import com.huawei.dc.common.asndatacenter.AsnDCSmallFileTransfer;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnGetProgramAreaReq;
import com.huawei.dc.common.asndatacenter.AsnGetProgramAreaRsp;
import com.huawei.dc.common.components.dialog.ASynProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.THashSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Implements IDCObjectDeallocator so the destructor it registers with in getInstance can later
 * call setToNULL on it.
 */
public class DeviceInfoSyncCtrller implements IDeviceInfoSyncCtrller, IDCObjectDeallocator
{
    /**
     * Shared by all callers and created only in getInstance; setToNULL puts it back to null, so
     * the next getInstance call builds a new controller.
     */
    private static IDeviceInfoSyncCtrller m_oInstance = null;

    /**
     * Receives EXPORT_DEVICE messages while an export runs; exportDevices gives it the server's
     * request ID and the progress dialog.
     */
    private DeviceInfoAsyncCtrller asyncDevInfoController;

    /**
     * Captured once in initControllers and used by four of the methods; queryDevAreaInfo and
     * exportDevices fetch the comm manager from DCFrameWorkUtil on each call instead.
     */
    private BaseCommManager m_oCommManager;

    /**
     * Private, so instances come only from getInstance.
     */
    private DeviceInfoSyncCtrller()
    {
        this.initControllers();
    }

    /**
     * Runs from the constructor, so each new singleton gets its own async controller and a freshly
     * fetched comm manager.
     */
    protected void initControllers()
    {
        this.m_oCommManager = DCFrameWorkUtil.getCommManager();
        this.asyncDevInfoController = new DeviceInfoAsyncCtrller();
    }

    /**
     * Synchronized so that concurrent first calls create and register only one instance with the
     * destructor.
     */
    public static synchronized IDeviceInfoSyncCtrller getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new DeviceInfoSyncCtrller();
            DCObjectDestructor.getInstance()
                    .addObjectForDestructor((DeviceInfoSyncCtrller) m_oInstance);
        }
        return m_oInstance;
    }

    /**
     * Releases the helper and the comm manager of this instance; callers should get a new instance
     * through getInstance afterwards, not keep this one.
     */
    public void setToNULL()
    {
        this.asyncDevInfoController.setToNULL();
        this.m_oCommManager = null;
        m_oInstance = null;
    }

    /**
     * 
     * @param iRequestId
     *            : Ask the server to return the board panel to request ID
     * @param oDeviceLst
     *            : The IDs (Integer) of the devices whose boards are requested
     * @exception DCException
     *                :if failed sending message to server or the request failed
     */
    public void getMultiDevBoards(int iRequestId, List oDeviceLst) throws DCException
    {
        // An empty list still sends a request, with an empty board list, and can still fail on the
        // transport or response code.
        int iSizeOfLst = oDeviceLst.size();
        Integer oDeviceId = null;
        AsnDCGetMultipleBoardsReq oAsnDCGetMultipleBoardsReq = new AsnDCGetMultipleBoardsReq();
        AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        AsnDCGetBoardsReq oAsnDCGetBoardsReq = null;
        int iErrorcode = 0;
        oAsnDCGetMultipleBoardsReq.oReqID = BigInteger.valueOf(iRequestId);

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oAsnDCGetBoardsReq = new AsnDCGetBoardsReq();
            // Each element must be an Integer; any other type fails this cast with
            // ClassCastException before anything is sent.
            oDeviceId = (Integer) oDeviceLst.get(i);
            oAsnDCGetBoardsReq.iDevId = BigInteger.valueOf(oDeviceId.intValue());
            oAsnDCGetMultipleBoardsReq.oAsnDCGetMultipleBoardsLst.add(oAsnDCGetBoardsReq);
        }
        // Only the success of the request is reported; the method returns nothing, and a nonzero
        // transport code becomes SEND_FAIL.
        iErrorcode = this.m_oCommManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_GET_MULTIPL_EDEVICE_BOARDS),
                oAsnDCGetMultipleBoardsReq, oRsp);

        if (0 != iErrorcode)
        {
            throw new DCException(iErrorcode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        // Read only after a zero transport code, from the response that sendSyncMsg filled in.
        iErrorcode = oRsp.oErrorInfo.iErrorNo.intValue();

        if (0 != iErrorcode)
        {
            throw new DCException(iErrorcode, ResourceManager.getInstance().getResString(
                    "REQUEST_FAIL"));
        }
    }

    public ArrayList<ConnectTestInfo> getConnInfoFromServer(int aDevId) throws DCException
    {
        AsnDCGetConnectInfoReq l_getConReq = new AsnDCGetConnectInfoReq();
        l_getConReq.iDevId = BigInteger.valueOf(aDevId);
        AsnDCGetConnectInfoRsp l_getConRsp = new AsnDCGetConnectInfoRsp();
        int l_errorCode = this.m_oCommManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_GET_CONNECTION_TEST_INFO), l_getConReq, l_getConRsp);

        if (0 != l_errorCode)
        {
            throw new DCException(l_errorCode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        l_errorCode = l_getConRsp.oErrorInfo.iErrorNo.intValue();

        if (0 != l_errorCode)
        {
            throw new DCException(l_errorCode, ResourceManager.getInstance().getResString(
                    "REQUEST_FAIL"));
        }

        AsnDCConnInfoLst l_AsnDCConnInfoList = l_getConRsp.oAsnDCConnInfoLst;
        // A missing list gives null, not an empty list, so callers must check for null.
        if (null == l_AsnDCConnInfoList)
        {
            return null;
        } else
        {
            AsnDCConnInfo l_AsnDCConnInfo = null;
            ArrayList<ConnectTestInfo> l_testStructList = new ArrayList<ConnectTestInfo>();
            ConnectTestInfo l_conStruct = null;
            // Builds one ConnectTestInfo per response entry, in the response's order.
            for (int i = 0; i < l_AsnDCConnInfoList.size(); i++)
            {
                l_AsnDCConnInfo = (AsnDCConnInfo) l_AsnDCConnInfoList.get(i);
                l_conStruct = new ConnectTestInfo();
                l_conStruct.setCheckMode(l_AsnDCConnInfo.iCheckMode.intValue());
                // Decodes the content bytes with the platform default charset.
                l_conStruct.setCheckContent(new String(l_AsnDCConnInfo.strContent));
                l_testStructList.add(l_conStruct);
            }

            return l_testStructList;
        }
    }

    /**
     * 告诉服务器端停止连接测试
     * 
     * @param operationType
     * @return
     * @throws DCException
     */
    public boolean sendStopConnInfo(int operationType) throws DCException
    {
        AsnDCConnectionOperationReq l_asnOpReq = new AsnDCConnectionOperationReq();
        // The operation type is sent unchanged; this code gives it no meaning and does not check
        // it.
        l_asnOpReq.iOperation = BigInteger.valueOf(operationType);
        AsnDCConnectionOperationRsp l_asnOpRsp = new AsnDCConnectionOperationRsp();
        int l_errorCode = this.m_oCommManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_DEVICE_CONNECTION_OPERATION), l_asnOpReq, l_asnOpRsp);

        if (0 != l_errorCode)
        {
            throw new DCException(l_errorCode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        l_errorCode = l_asnOpRsp.oErrorInfo.iErrorNo.intValue();

        if (0 != l_errorCode)
        {
            throw new DCException(l_errorCode, ResourceManager.getInstance().getResString(
                    "REQUEST_FAIL"));
        }

        // All failures are thrown, so this method only ever returns true.
        return true;
    }

    /**
     * 发送文件信息到服务器，进行扩展检查
     * 
     * @param oDeviceType
     * @param file
     * @param oDevTargetVersion
     * @throws DCException
     */
    public AsnDCExtendCheckRspLst sendExtendCheckFileToServer(DeviceType oDeviceType, final File file,
            String oDevTargetVersion) throws DCException
    {
        // Final so the anonymous SyncCommand below can fill in this response and the caller can
        // read it after startCall.
        final AsnDCExtendCheckRsp oAsnDCExtendCheckRsp = new AsnDCExtendCheckRsp();
        final AsnDCExtendCheckReq oAsnDCExtendCheckReq = new AsnDCExtendCheckReq();
        AsnDCSmallFileTransfer oAsnDCSmallFileTransfer = new AsnDCSmallFileTransfer();
        AsnDCExtendCheckLst oAsnDCExtendCheckLst = new AsnDCExtendCheckLst();
        AsnDCExtendCheck oAsnDCExtendCheck = null;

        // 将文件信息加入请求包
        oAsnDCSmallFileTransfer.oSize = new BigInteger(String.valueOf(file.length()));
        // 源路径
        oAsnDCSmallFileTransfer.oSourcePathAndFileName = file.getPath().getBytes();

        // Starts empty. A missing or unreadable file is traced and thrown as SEND_FAIL, so no
        // request goes out without the file content.
        byte[] xml = new byte[0];
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(file);
            // The buffer size comes from available(), and one read call fills it.
            int len = fis.available();
            xml = new byte[len];
            fis.read(xml);
        } catch (FileNotFoundException e)
        {
            DCDebugTracer.trace("sendExtendCheckFileToServer");
            DCDebugTracer.trace(e);
            throw new DCException(-1, ResourceManager.getInstance().getResString("SEND_FAIL"));
        } catch (IOException e)
        {
            DCDebugTracer.trace("sendExtendCheckFileToServer");
            DCDebugTracer.trace(e);
            throw new DCException(-1, ResourceManager.getInstance().getResString("SEND_FAIL"));
        } finally
        {
            // Runs on success and on both failure paths, before any DCException leaves the method.
            IOStreamClose.close(fis);
        }

        oAsnDCSmallFileTransfer.oContent = xml;

        // Adds one check entry per resource of the device type, all with the same target version;
        // THashSet sets no iteration order, so list order may vary.
        THashSet<Resource> oResourceList = oDeviceType.getResources();

        Resource oResource = null;
        Iterator<Resource> oResItor = oResourceList.iterator();

        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            oAsnDCExtendCheck = new AsnDCExtendCheck();
            // The device ID is converted to BigInteger by way of its string form.
            oAsnDCExtendCheck.iDevID = new BigInteger(String.valueOf(oResource.getDeviceID()));
            oAsnDCExtendCheck.oDevTypeName = oResource.getDeviceType().getBytes();
            oAsnDCExtendCheck.oDevSourceVersion = oResource.getDeviceVersion().getBytes();
            oAsnDCExtendCheck.oDevTargetVersion = oDevTargetVersion.getBytes();

            oAsnDCExtendCheckLst.add(oAsnDCExtendCheck);
        }

        oAsnDCExtendCheckReq.oAsnDCExtendCheckLst = oAsnDCExtendCheckLst;
        oAsnDCExtendCheckReq.oAsnDCSmallFileTransfer = oAsnDCSmallFileTransfer;

        // The command returns the transport code boxed as an Integer, which is read back through
        // getResult.
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                int i_ErrorCode = m_oCommManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_CHECK_FOR_EXTEND_CHECK), oAsnDCExtendCheckReq,
                        oAsnDCExtendCheckRsp);
                return i_ErrorCode;
            }
        };
        int i_ErrorCode = 0;
        // getResult is read after startCall returns, and the response object is then inspected
        // directly.
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // 没有结果时按发送失败处理
        if (null != oSyncCommand.getResult())
        {
            i_ErrorCode = (Integer) oSyncCommand.getResult();
        } else
        {
            i_ErrorCode = -1;
        }

        if (0 != i_ErrorCode)
        {
            throw new DCException(i_ErrorCode, ResourceManager.getInstance().getResString(
                    "SEND_FAIL"));
        }

        // Checked only after the transport succeeded, because oErrorInfo comes from the server's
        // reply.
        i_ErrorCode = oAsnDCExtendCheckRsp.oErrorInfo.iErrorNo.intValue();

        if (0 != i_ErrorCode)
        {
            throw new DCException(i_ErrorCode, ResourceManager.getInstance().getResString(
                    "REQUEST_FAIL"));
        }

        // Returns the per-device check results from the response as they are.
        return oAsnDCExtendCheckRsp.oAsnDCExtendCheckRspLst;
    }

    /**
     * 从服务器获取设备的机框或SCX区域信息
     */
    public AsnGetProgramAreaRsp queryDevAreaInfo(int iDevId)
    {
        // Despite its name, oRep is the request object.
        final AsnGetProgramAreaReq oRep = new AsnGetProgramAreaReq();
        final AsnGetProgramAreaRsp oRsp = new AsnGetProgramAreaRsp();

        oRep.iDevId = BigInteger.valueOf(iDevId);

        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.GET_PROGRAM_AREA_INFO), oRep, oRsp);
                return errorcode;
            }
        };

        // No exception leaves this method; the caller must check oRsp.oErrorNo for failure.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // With a null result the response is returned as it stands; a nonzero transport code such
        // as 5 is written into oRsp.oErrorNo.iErrorNo as 5.
        if (null != syncCommand.getResult())
        {
            int returnCode = (Integer) syncCommand.getResult();
            if (0 != returnCode)
            {
                oRsp.oErrorNo.iErrorNo = BigInteger.valueOf(returnCode);
            }
        }
        return oRsp;
    }

    /**
     * @param oReq
     *            :need to export device configuration file information
     */
    public void exportDevices(AsnDCExportDeviceReq oReq)
    {
        DCDebugTracer.trace("DeviceInfoSyncCtrller#exportDevices start");

        AsnDCSyncRsp rsp = new AsnDCSyncRsp();
        // Registered before the send; each failure path below removes it, and on success it stays
        // until the progress dialog's OK handler removes it.
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.EXPORT_DEVICE, asyncDevInfoController);
        // Sent through sendSyncMsgWithSyncCommand with a raw command code, not a header from
        // getMSGHead.
        int errorCode = DCFrameWorkUtil.getCommManager().sendSyncMsgWithSyncCommand(
                44099, oReq, rsp);
        if (errorCode != 0)
        {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.EXPORT_DEVICE,
                    asyncDevInfoController);
            // The transport error code itself is shown as the dialog message.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), BigInteger.valueOf(errorCode),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A response with a null oErrorInfo or error number counts as success and goes to the else
        // branch.
        if (null != rsp.oErrorInfo && null != rsp.oErrorInfo.iErrorNo && rsp.oErrorInfo.iErrorNo.intValue() != 0)
        {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.EXPORT_DEVICE,
                    asyncDevInfoController);
            if (null != rsp.oErrorInfo && null != rsp.oErrorInfo.iErrorNo)
            {
                DCOptionPane
                        .showMessageDialog(
                                DCFrameWorkUtil.getMainFrame(),
                                BigInteger.valueOf(rsp.oErrorInfo.iErrorNo.intValue()),
                                ResourceManager.getInstance().getResString("ERROR"),
                                JOptionPane.ERROR_MESSAGE);
            }
        } else
        {
            // The request ID from the response keys both the async controller and the progress
            // dialog.
            asyncDevInfoController.setExportRequestId(rsp.oReqID.intValue());
            // Captured as final so the OK handler can name the exported file in its success
            // message.
            final String filePath = DCCommonUtil.convertByteArrayToStr(oReq.strFilePath);
            final ASynProgressDlg progressDlg = new ASynProgressDlg(rsp.oReqID.intValue(),
                    DCFrameWorkUtil.getLocalizedString("EXPORT_DEVICE_INFO"))
            {
                private static final long serialVersionUID = -1873274685262015291L;

                // On OK, the dialog shows the success message with the file path and then removes
                // the export listener.
                public void oKButton_ActionPerformed()
                {
                    super.oKButton_ActionPerformed();
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("EXPORT_DEVICE_INFO_SUC_MSG", new String[]
                            { filePath }),
                            ResourceManager.getInstance().getResString("INFORMATION"),
                            JOptionPane.INFORMATION_MESSAGE);
                    DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.EXPORT_DEVICE,
                            asyncDevInfoController);
                }
            };
            // Given to the async controller before the dialog is shown, so the controller has the
            // dialog from the start.
            this.asyncDevInfoController.setoProgressPaint(progressDlg);
            // Shown later on the Swing event thread; exportDevices returns without waiting for the
            // export to finish.
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {

                    progressDlg.setVisible(true);

                }
            });
        }

        // Reached on both response outcomes, but not after a transport failure, which returns
        // early.
        DCDebugTracer.trace("DeviceInfoSyncCtrller#exportDevices end..");
    }
}
