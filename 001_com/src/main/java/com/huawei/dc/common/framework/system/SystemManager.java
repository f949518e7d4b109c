/*
 * Sends system-configuration requests to a server and turns the replies into results for the
 * caller. Most methods fill an ASN request object, often built by the shared SystemSettingUtil
 * from a client-side settings object, and wrap one sendSyncMsg call in an anonymous SyncCommand.
 * They run it, then check two levels of error: the Integer status the command returns, and the
 * error number carried inside the filled response object. Many getters fetch the same full
 * settings reply through getSystemSettingInfo and pick out one part of it, so each of them costs a
 * server round trip and refreshes the global root path. Failures reach the caller either as a
 * thrown DCException or as a returned nonzero code, depending on the method.
 */
package com.huawei.dc.common.framework.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBackupPurgeInfoReq;
import com.huawei.dc.common.asndatacenter.AsnBackupPurgeInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDeleteThirdFTPReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDeleteThirdFTPRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetSystemConfigInfo;
import com.huawei.dc.common.asndatacenter.AsnDCImportLicenseReq;
import com.huawei.dc.common.asndatacenter.AsnDCLicenseInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCServerIPValidationReq;
import com.huawei.dc.common.asndatacenter.AsnDCTargetFileServerTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDeviceProtocolInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDeviceProtocolInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnFTSInfoReq;
import com.huawei.dc.common.asndatacenter.AsnFTSInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnGetExternalFTPServerInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnGetRootPathReq;
import com.huawei.dc.common.asndatacenter.AsnGetRootPathRsp;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnHAServerSettingReq;
import com.huawei.dc.common.asndatacenter.AsnHAServerSettingRsp;
import com.huawei.dc.common.asndatacenter.AsnServerRootPathRsp;
import com.huawei.dc.common.asndatacenter.AsnSystemIPInfoReq;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingRsp;
import com.huawei.dc.common.asndatacenter.AsnTestFTSProtocolReq;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingReq;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.system.DevcieProtocolSettingInfo;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.HAServerInfo;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.huawei.dc.configuration.system.PurgeInfo;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPUtil;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.beldatra.iview.util.SyncCommand;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import javax.swing.JOptionPane;

/**
 * Implements ISystemManager and is Serializable; its only instance state is the converter held in
 * m_oSystemSettingUtil, and every call builds its request and response objects afresh.
 */
public class SystemManager implements ISystemManager, Serializable
{
    private static final long serialVersionUID = 8388047936542886734L;

    /**
     * Converts between client-side settings objects and ASN request or response parts. It is
     * created once in the constructor and used by most methods; getExternalFTPInfos builds its own
     * separate instance instead.
     */
    private SystemSettingUtil m_oSystemSettingUtil = null;

    public SystemManager()
    {
        m_oSystemSettingUtil = new SystemSettingUtil();
    }

    /**
     * Fetches the system config info and returns the filled response object. It runs the command
     * with startCall(main frame, true) rather than the parameterless startCall. A nonzero status
     * is traced and thrown as a DCException with a fixed code and the text "ERROR". A null status
     * is not treated as an error, and the response is returned without any further check.
     */
    @Override
    public AsnDCGetSystemConfigInfo getSystemProtocolStatus() throws DCException
    {

        // Final so the anonymous SyncCommand can fill it; the caller receives this same instance.
        final AsnDCGetSystemConfigInfo asnDCGetSystemConfigInfo = new AsnDCGetSystemConfigInfo();

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                // sendSyncMsg writes the server reply into the response argument and returns an
                // int status. This request sends null as its body and passes a further argument,
                // 600000, that the other calls in this class do not pass.
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_SYSTEM_CONFIG_INFO),
                                null, asnDCGetSystemConfigInfo, 600000);
                return errorcode;
            }
        };

        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // The empty branch means a missing status skips the error check, so only a nonzero Integer
        // leads to the exception.
        if (syncCommand.getResult() == null)
        {
        } else
        {
            int returnCode = ((Integer) syncCommand.getResult()).intValue();

            if (returnCode != 0)
            {
                DCDebugTracer.trace("getSystemProtocolStatus returnCode : "
                        + returnCode);
                throw new DCException(996147207, "ERROR");
            }
        }

        return asnDCGetSystemConfigInfo;
    }

    /**
     * Converts the IP list with the util and sends it, checking errors in two stages. A failed
     * send throws with the SEND_FAIL resource text. A server-reported error throws with the
     * ErrorCodeReader description of its number, e.g. status 0 and iErrorNo 5 throws
     * DCException(5, description of 5). The method returns normally only when both stages report
     * 0.
     */
    @Override
    public void setIPConfigInfo(ArrayList ipConfigList) throws DCException
    {
        final AsnSystemSettingRsp oAsnSystemSettingRsp = new AsnSystemSettingRsp();
        final AsnSystemIPInfoReq oAsnSystemIPInfoReq = m_oSystemSettingUtil
                .getSystemIPConfigReq(ipConfigList);

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_SYSTEM_IP_INFO),
                                oAsnSystemIPInfoReq, oAsnSystemSettingRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();

        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            // A missing status is mapped to -1 so it is reported as a send failure rather than as
            // success.
            iErrorCode = -1;
        }

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        // Read only after the send succeeded, because only then has the reply filled the response.
        iErrorCode = oAsnSystemSettingRsp.oAsnDCErrorCodeInfo.iErrorNo
                .intValue();

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

    }

    /**
     * The single settings fetch behind most getters in this class. A failed send throws with
     * SEND_FAIL, but the response's own error number is not inspected here. That check is left to
     * the callers, which read the parts they need.
     */
    @Override
    public AsnSystemSettingInfoRsp getSystemSettingInfo() throws DCException
    {
        final AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = new AsnSystemSettingInfoRsp();
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_SYSTEM_SETTING),
                                null, oAsnSystemSettingInfoRsp);
                return errorcode;
            }
        };
        syncCommand.startCall();
        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }
        // Side effect on every successful call: the reply's FTS server root directory, decoded
        // with the platform default charset, is stored through TKCommonUtil.setRootPath. Any
        // getter that goes through this method refreshes that value.
        TKCommonUtil.setRootPath(new String(
                oAsnSystemSettingInfoRsp.oFTSInfo.strServerRootDir));

        return oAsnSystemSettingInfoRsp;

    }

    /**
     * Sends a protocol test built from ProtocolConfigInfo and returns a code instead of throwing.
     * The result is -1 for a missing status, the status itself if it is nonzero, and otherwise the
     * server's error number. Optional fields are copied only when present, so absent ones keep the
     * request's defaults.
     */
    @Override
    public int testProtocolSetting(ProtocolConfigInfo oProtocolConfigInfo,
            String strTFTPRootDir)
    {
        final AsnFTSInfoRsp oFTSInfoRsp = new AsnFTSInfoRsp();
        final AsnTestFTSProtocolReq oTestFTSProtocolReq = new AsnTestFTSProtocolReq();
        // strTFTPRootDir must not be null, since getBytes is called on it directly; the bytes use
        // the platform default charset.
        oTestFTSProtocolReq.strTFTPRootDir = strTFTPRootDir.getBytes();
        oTestFTSProtocolReq.oAsnTestFTSProtocol.enProtocolType = oProtocolConfigInfo
                .getProtocolType();

        if (null != oProtocolConfigInfo.getUserName())
        {
            oTestFTSProtocolReq.oAsnTestFTSProtocol.strUserName = oProtocolConfigInfo
                    .getUserName().getBytes();
        }

        if (null != oProtocolConfigInfo.getPassword())
        {
            // The password is converted through StringUtils.convertCharsToBytes rather than
            // String.getBytes.
            oTestFTSProtocolReq.oAsnTestFTSProtocol.strPassword = StringUtils.convertCharsToBytes(oProtocolConfigInfo.getPassword());
        }

        if (null != oProtocolConfigInfo.getPortNumber())
        {
            // The port is turned into a BigInteger because the ASN integer fields are BigInteger.
            oTestFTSProtocolReq.oAsnTestFTSProtocol.iPortNum = BigInteger
                    .valueOf(oProtocolConfigInfo.getPortNumber().intValue());
        }

        // An empty server IP is handled like a null one, leaving strHAServerIP unset.
        if (null != oProtocolConfigInfo.getServerIP()
                && 0 != oProtocolConfigInfo.getServerIP().length())
        {
            oTestFTSProtocolReq.oAsnTestFTSProtocol.strHAServerIP = oProtocolConfigInfo
                    .getServerIP().getBytes();
        }

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_TEST_FTS_PROTOCOL),
                                oTestFTSProtocolReq, oFTSInfoRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();
        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }

        // The response is consulted only when the send succeeded. For example, status 0 and
        // iErrorNo 3 return 3, while status 7 returns 7 without reading the response.
        if (iErrorCode == 0)
        {
            iErrorCode = oFTSInfoRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
        }
        return iErrorCode;
    }

    /**
     * Builds the FTS request through the util and returns a code with the same rules as
     * testProtocolSetting. A null status is also traced before being mapped to -1; this method
     * never throws.
     */
    @Override
    public int setFTSInfo(FTSInfo oFTSInfo)
    {
        final AsnFTSInfoReq oFTSInfoReq = m_oSystemSettingUtil
                .getAsnFTSInfoReq(oFTSInfo);
        final AsnFTSInfoRsp oAsnFTSInfoRsp = new AsnFTSInfoRsp();

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_FTS_INFO),
                                oFTSInfoReq, oAsnFTSInfoRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();
        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            DCDebugTracer
                    .trace("DC::SYSMGR setFTSInfo result is null");
            iErrorCode = -1;
        }

        if (iErrorCode == 0)
        {
            iErrorCode = oAsnFTSInfoRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
        }
        return iErrorCode;

    }

    /**
     * Sends the device protocol array together with the client-to-server protocol type. A failed
     * send throws with SEND_FAIL. The server's error number is returned rather than thrown, so
     * callers must test it for 0.
     */
    @Override
    public int setDeviceProtocolInfo(
            DevcieProtocolSettingInfo arrDeviceProtocolInfo[], final int xftpType)
            throws DCException
    {
        final AsnDeviceProtocolInfoRsp oDeviceProtocolInfoRsp = new AsnDeviceProtocolInfoRsp();

        final AsnDeviceProtocolInfoReq oAsnDeviceProtocolInfoReq = m_oSystemSettingUtil
                .getDeviceProtocolInfoReq(arrDeviceProtocolInfo);
        // Assigned after the util builds the request, so xftpType replaces whatever value the
        // conversion left in this field.
        oAsnDeviceProtocolInfoReq.iClientToServerProtocol = BigInteger
                .valueOf(xftpType);

        int iErrorCode = 0;

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_DEVICE_PROTOCOL_INFO),
                                oAsnDeviceProtocolInfoReq,
                                oDeviceProtocolInfoRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();

        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        return oDeviceProtocolInfoRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
    }

    /**
     * Both a failed send and a server-reported error are thrown, each with the SEND_FAIL resource
     * text. This differs from setIPConfigInfo, which describes server errors through
     * ErrorCodeReader. On success the return value is always 0.
     */
    @Override
    public int setPurgeInfo(PurgeInfo oPurgeInfo) throws DCException
    {
        final AsnBackupPurgeInfoReq oAsnBackupPurgeInfoReq = m_oSystemSettingUtil
                .getAsnBackupPurgeInfoReq(oPurgeInfo);
        final AsnBackupPurgeInfoRsp oBackupPurgeInfoRsp = new AsnBackupPurgeInfoRsp();

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_BACKUP_PURGE_INFO),
                                oAsnBackupPurgeInfoReq, oBackupPurgeInfoRsp);
                return errorcode;
            }
        };
        syncCommand.startCall();
        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }

        // Only a successful send lets the server error number replace the status, so a single
        // nonzero check below covers both stages.
        if (iErrorCode == 0)
        {
            iErrorCode = oBackupPurgeInfoRsp.oAsnDCErrorCodeInfo.iErrorNo
                    .intValue();
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        return iErrorCode;
    }

    /**
     * One full settings fetch, after which the util extracts the IP configuration list; a
     * DCException from the fetch propagates unchanged.
     */
    @Override
    public ArrayList getIPConfigInfo() throws DCException
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        return m_oSystemSettingUtil.getIPConfigInfo(oAsnSystemSettingInfoRsp);
    }

    /**
     * Returns the entire settings reply; callers read the device protocol fields from it
     * themselves.
     */
    @Override
    public AsnSystemSettingInfoRsp getDeviceProtocolInfo() throws DCException
    {
        return getSystemSettingInfo();

    }

    /**
     * Returns null when the settings fetch throws. Otherwise the util derives the root directory
     * from the reply's FTS part.
     */
    @Override
    public String getSystemRootDirectory()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;

        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException e)
        {
            return null;
        }

        return m_oSystemSettingUtil
                .getRootDirectory(oAsnSystemSettingInfoRsp.oFTSInfo);
    }

    /**
     * Same fetch and null-on-failure rule as getSystemRootDirectory; only the util method applied
     * to the FTS part differs.
     */
    @Override
    public String getSystemServerFTPRoot()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;

        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException e)
        {
            return null;
        }

        return m_oSystemSettingUtil
                .getServerFTPRootDirectory(oAsnSystemSettingInfoRsp.oFTSInfo);
    }

    /**
     * On a fetch failure this returns PurgeInfo.getInstance() rather than null. Otherwise it
     * converts the reply's backup purge part.
     */
    @Override
    public PurgeInfo getPurgeInfo()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp;
        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException e)
        {
            return PurgeInfo.getInstance();
        }

        return m_oSystemSettingUtil
                .getPurgeInfo(oAsnSystemSettingInfoRsp.oBackupPurgeInfo);
    }

    /**
     * Traces the exception and returns null on failure; otherwise it converts the FTS part into an
     * FTSInfo.
     */
    @Override
    public FTSInfo getFTSInfo()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;

        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException oDCException)
        {
            DCDebugTracer.trace(oDCException);
            return null;
        }

        return m_oSystemSettingUtil
                .getProtocolConfiguration(oAsnSystemSettingInfoRsp.oFTSInfo);
    }

    /**
     * Not part of the interface. It returns the reply's iClientToServerProtocol as an int and
     * traces the start, the value and the end. When the fetch throws, a locally built reply
     * supplies the value instead.
     */
    public int getServerFileTransfersProtocol()
    {
        DCDebugTracer
                .trace("[XFtp] getServerFileTransfersProtocol start");
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;

        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException oDCException)
        {
            DCDebugTracer.trace(oDCException);
            // fall back to protocol type 2 when the settings cannot be read
            oAsnSystemSettingInfoRsp = new AsnSystemSettingInfoRsp();
            oAsnSystemSettingInfoRsp.iClientToServerProtocol = BigInteger
                    .valueOf(2L);
        }

        // The traced value is the one about to be returned, whether it came from the server or
        // from the fallback.
        DCDebugTracer
                .trace("[XFtp] getServerFileTransfersProtocol iClientToServerProtocol "
                        + oAsnSystemSettingInfoRsp.iClientToServerProtocol
                                .intValue());

        DCDebugTracer.trace("[XFtp] getServerFileTransfersProtocol end..");
        return oAsnSystemSettingInfoRsp.iClientToServerProtocol.intValue();
    }

    /**
     * Asks the server to validate an IP and returns a code. The call runs with startCall(main
     * frame, true). A nonzero status is returned directly. A null status falls through to the
     * response's error number, the same path a zero status takes. strServerIPAddress must not be
     * null.
     */
    @Override
    public int validateServerIP(String strServerIPAddress)
    {
        final AsnDCServerIPValidationReq asnServerIpValidationReq = new AsnDCServerIPValidationReq();
        asnServerIpValidationReq.strServerIP = strServerIPAddress.getBytes();

        final AsnDCOpertionRsp asnOperationRsp = new AsnDCOpertionRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_VALIDATE_IP),
                                asnServerIpValidationReq, asnOperationRsp);
                return errorcode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        if (syncCommand.getResult() == null)
        {
        }
        else
        {

            int returnCode = ((Integer) syncCommand.getResult()).intValue();

            if (returnCode != 0)
            {
                return returnCode;
            }
        }

        return asnOperationRsp.oErrorInfo.iErrorNo.intValue();
    }

    /**
     * Fetches the server root path and throws DCException with an ErrorCodeReader description on
     * either error level. A null status skips the first check, but the response's error number is
     * still tested. For example, status 0 and iErrorNo 9 throws DCException(9, description of 9).
     */
    @Override
    public String getServerRootPath() throws DCException
    {
        String strServerPath = null;
        final AsnServerRootPathRsp oAsnServerRootPath = new AsnServerRootPathRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_SERVER_PATH),
                                null, oAsnServerRootPath);
                return errorcode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        int iReturnCode = 0;
        if (syncCommand.getResult() == null)
        {
        }
        else
        {

            iReturnCode = ((Integer) syncCommand.getResult()).intValue();

            if (iReturnCode != 0)
            {
                throw new DCException(iReturnCode, ErrorCodeReader
                        .getInstance().getErrorDesc(
                                BigInteger.valueOf(iReturnCode)));
            }
        }
        iReturnCode = oAsnServerRootPath.oErrorInfo.iErrorNo.intValue();
        if (0 != iReturnCode)
        {
            throw new DCException(iReturnCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iReturnCode)));
        }
        // Decoded with the platform default charset; reached only when both checks passed.
        strServerPath = new String(oAsnServerRootPath.strRootPath);
        return strServerPath;
    }

    /**
     * Sends a license import request and returns a code without throwing. The result is the status
     * if it is nonzero, otherwise the response's error number. A null status falls through to the
     * response.
     */
    @Override
    public int sendLicenseInfomation(final AsnDCImportLicenseReq oAsnLicenseRequest)
    {
        final AsnDCOpertionRsp oAsnOperationRsp = new AsnDCOpertionRsp();

        SyncCommand oSyncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int iErrorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_UPGRADE_LICENSE_INFO),
                                oAsnLicenseRequest, oAsnOperationRsp);
                return iErrorcode;
            }
        };
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        if (null != oSyncCommand.getResult())
        {
            int iReturnCode = ((Integer) oSyncCommand.getResult()).intValue();

            if (iReturnCode != 0)
            {
                return iReturnCode;
            }
        }

        return oAsnOperationRsp.oErrorInfo.iErrorNo.intValue();
    }

    /**
     * Fetches license information and always returns the response object. When the status is
     * nonzero, that status is written into the response's oErrorNo.iErrorNo. Callers therefore see
     * send failures and server errors in the same field, e.g. status 12 yields iErrorNo 12.
     */
    @Override
    public AsnDCLicenseInfoRsp getLicenseInformation()
    {
        final AsnDCLicenseInfoRsp oAsnDCLicenseInfoRsp = new AsnDCLicenseInfoRsp();
        SyncCommand oSyncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int iErrorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_LICENSE_INFO),
                                null, oAsnDCLicenseInfoRsp);
                return iErrorcode;
            }
        };
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        if (oSyncCommand.getResult() == null)
        {
        }
        else
        {
            int iReturnCode = ((Integer) oSyncCommand.getResult()).intValue();

            if (iReturnCode != 0)
            {
                oAsnDCLicenseInfoRsp.oErrorNo.iErrorNo = BigInteger
                        .valueOf(iReturnCode);
                // Returns the same instance as the final return; the early exit only skips nothing
                // further.
                return oAsnDCLicenseInfoRsp;
            }
        }

        return oAsnDCLicenseInfoRsp;
    }

    /**
     * Traces and returns null when the fetch throws. Otherwise the util converts the reply's HA
     * server setting part.
     */
    @Override
    public HAServerInfo getHAServerInfo()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;

        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException oDCException)
        {
            DCDebugTracer.trace(oDCException);
            return null;
        }

        return m_oSystemSettingUtil
                .getHAServerConfiguration(oAsnSystemSettingInfoRsp.oHAserverSetting);
    }

    /**
     * A failed send throws with SEND_FAIL. On a successful send the server's error number is
     * returned, not thrown, so a nonzero return still means the setting was rejected.
     */
    @Override
    public int setHAServerInfo(HAServerInfo oHAServerInfo) throws DCException
    {
        int iErrorCode = 0;
        final AsnHAServerSettingReq oAsnHAServerSettingReq = m_oSystemSettingUtil
                .getAsnHAServerSettingReq(oHAServerInfo);
        final AsnHAServerSettingRsp oAsnHAServerSettingRsp = new AsnHAServerSettingRsp();

        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_HA_SERVER_SETTING),
                                oAsnHAServerSettingReq, oAsnHAServerSettingRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();

        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode == 0)
        {
            iErrorCode = oAsnHAServerSettingRsp.oAsnDCErrorCodeInfo.iErrorNo
                    .intValue();
        }
        else
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        return iErrorCode;
    }

    /**
     * Returns the HA failure log response after checking only the send status. A failed or missing
     * status throws with SEND_FAIL. The response's own error fields are left for the caller.
     */
    @Override
    public AsnHAFailLogInfoRsp getHAFailureInfo() throws DCException
    {
        final AsnHAFailLogInfoRsp oAsnHAFailLogInfoRsp = new AsnHAFailLogInfoRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_HA_FAIL_LOG_INFO),
                                null, oAsnHAFailLogInfoRsp);
                return errorcode;
            }
        };
        syncCommand.startCall();
        int iErrorCode = 0;
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }
        return oAsnHAFailLogInfoRsp;

    }

    /**
     * Sends the selected server name with the whole external FTP array under
     * DC_SET_THIRD_PARTY_FTP_SETTING. setThirdPartyFTPInfo uses the same command code with a
     * single entry. Either error level throws with an ErrorCodeReader description, so a normal
     * return is always 0.
     */
    @Override
    public int setExternalFTPConfiguration(String strSelectServerName,
            ExternalFTPInfo oExternalFTPInfos[]) throws DCException
    {
        final AsnThirdPartyFTPServerSettingReq oAsnThirdPartyFTPSettingReq = m_oSystemSettingUtil
                .getAsnThirdPartyFTPSettingReq(strSelectServerName,
                        oExternalFTPInfos);
        final AsnSystemSettingRsp oAsnSystemSettingRsp = new AsnSystemSettingRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_THIRD_PARTY_FTP_SETTING),
                                oAsnThirdPartyFTPSettingReq,
                                oAsnSystemSettingRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();
        int iErrorCode = 0;

        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }

        if (iErrorCode == 0)
        {
            iErrorCode = oAsnSystemSettingRsp.oAsnDCErrorCodeInfo.iErrorNo
                    .intValue();
        }

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        return iErrorCode;
    }

    /**
     * Requests the browse root path for the given target server type and third-party server name.
     * The outcome is decided from the response's error number alone; the command's status is not
     * read. On an error it shows a dialog and returns the empty string; otherwise it returns the
     * decoded work root path. strThirdFTPName must not be null.
     */
    @Override
    public String getBrowseFileDir(final int targetFileServerType,
            String strThirdFTPName)
    {
        String strBrowesDir = "";
        final AsnGetRootPathRsp oAsnGetRootPathRsp = new AsnGetRootPathRsp();
        final AsnGetRootPathReq oAsnGetRootPathReq = new AsnGetRootPathReq();
        oAsnGetRootPathReq.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(
                targetFileServerType);
        oAsnGetRootPathReq.ostrThirdFtpServerName = strThirdFTPName.getBytes();
        DCDebugTracer.trace("SystemManager::getBrowseFileDir::ostrThirdFtpServerName->"
                + strThirdFTPName);
        DCDebugTracer.trace("SystemManager::getBrowseFileDir::oTargetFileServerType->"
                + targetFileServerType);
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                // Uses the static BaseCommManager.getMSGHead, while the other methods call
                // getMSGHead through the comm manager instance.
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_ROOT_PATH_FOR_BROWSE),
                                oAsnGetRootPathReq, oAsnGetRootPathRsp);
                return errorcode;
            }
        };
        syncCommand.startCall();
        int errorCode = oAsnGetRootPathRsp.oErrorInfo.iErrorNo.intValue();
        if (errorCode != 0)
        {
            try
            {
                // The dialog shows the numeric error code with no parent. Any exception from it is
                // caught and traced, so the method still returns the empty string.
                DCOptionPane.showMessageDialog(null,
                        oAsnGetRootPathRsp.oErrorInfo.iErrorNo.intValue(),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
            }
        }
        else
        {
            strBrowesDir = new String(oAsnGetRootPathRsp.strWorkRootPath);
        }
        DCDebugTracer.trace("getBrowseFileDir#strBrowesDir: " + strBrowesDir);
        return strBrowesDir;
    }

    /**
     * Returns the trimmed selected third-party server name from the settings reply. It returns the
     * empty string when the fetch throws (after tracing) or when the reply has no third-party
     * setting part.
     */
    @Override
    public String getExternalFTPServerNameForUpgradeTask()
    {
        AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;
        try
        {
            oAsnSystemSettingInfoRsp = getSystemSettingInfo();
        }
        catch (DCException oDCException)
        {
            DCDebugTracer.trace(oDCException);
        }

        if (null != oAsnSystemSettingInfoRsp
                && null != oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting)
        {
            String strServerName = new String(
                    oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting.strSelectedServerName);
            // String.trim removes leading and trailing characters at or below U+0020, so a name
            // decoded from "ftp1" plus two zero bytes comes back as "ftp1".
            return strServerName.trim();
        }
        return "";
    }

    /**
     * Fetches the external FTP server list, and either error level throws with an ErrorCodeReader
     * description. The ASN list is converted with a freshly built SystemSettingUtil, then
     * ThirdPartyFTPUtil.sortExternalFTPInfo orders it, and its result is returned.
     */
    @Override
    public ExternalFTPInfo[] getExternalFTPInfos() throws DCException
    {
        final AsnGetExternalFTPServerInfoRsp oAsnGetExternalFTPServerInfoRsp = new AsnGetExternalFTPServerInfoRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_GET_EXTERNAL_FTP_SERVER_INFO),
                                null, oAsnGetExternalFTPServerInfoRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();

        int iErrorCode = 0;

        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }

        if (iErrorCode == 0)
        {
            iErrorCode = oAsnGetExternalFTPServerInfoRsp.oErrorInfo.iErrorNo
                    .intValue();
        }

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        SystemSettingUtil systemSettingUtil = new SystemSettingUtil();
        ExternalFTPInfo oExternalFTPInfos[] = systemSettingUtil
                .getExternalFTPConfiguration(oAsnGetExternalFTPServerInfoRsp.oAsnThirdPartyFTPInfoLst);
        // The array returned by the sort is what reaches the caller, so the order seen depends on
        // sortExternalFTPInfo.
        oExternalFTPInfos = ThirdPartyFTPUtil
                .sortExternalFTPInfo(oExternalFTPInfos);
        return oExternalFTPInfos;
    }

    /**
     * Not part of the interface. It collects each server name, in array order, into the
     * delete-check request. It sends through sendSyncMsgWithSyncCommand with the numeric command
     * code 44087 rather than a CMFDCCmdCode constant. Only a nonzero return throws; an empty array
     * still sends a request with an empty name list, and the response's own fields are left for
     * the caller.
     */
    public AsnDCCheckDeleteThirdFTPRsp checkDeleteThirdFTP(ExternalFTPInfo oExternalFTPInfos[])
            throws DCException
    {
        AsnDCCheckDeleteThirdFTPReq oReq = new AsnDCCheckDeleteThirdFTPReq();
        for (ExternalFTPInfo oFtpInfo : oExternalFTPInfos)
        {
            oReq.strSelectedServerNameLst.addElement(oFtpInfo.getServerName()
                    .getBytes());
        }

        AsnDCCheckDeleteThirdFTPRsp oRsp = new AsnDCCheckDeleteThirdFTPRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsgWithSyncCommand(
                44087,
                oReq, oRsp);

        if (0 != iErrorCode)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }

        return oRsp;
    }

    /**
     * Single-entry form of setExternalFTPConfiguration, sent under the same command code with the
     * same error handling. Either error level throws with an ErrorCodeReader description, so a
     * normal return is always 0.
     */
    @Override
    public int setThirdPartyFTPInfo(String strSelectedServerName,
            ExternalFTPInfo oThirdPartyFTPInfo) throws DCException
    {
        final AsnThirdPartyFTPServerSettingReq oAsnThirdPartyFTPSettingReq = m_oSystemSettingUtil
                .getAsnThirdPartyFTPSettingReq(strSelectedServerName,
                        oThirdPartyFTPInfo);
        final AsnSystemSettingRsp oAsnSystemSettingRsp = new AsnSystemSettingRsp();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = DCFrameWorkUtil
                        .getCommManager()
                        .sendSyncMsg(
                                DCFrameWorkUtil.getCommManager()
                                        .getMSGHead(CMFDCCmdCode.DC_SET_THIRD_PARTY_FTP_SETTING),
                                oAsnThirdPartyFTPSettingReq,
                                oAsnSystemSettingRsp);
                return errorcode;
            }
        };

        syncCommand.startCall();
        int iErrorCode = 0;

        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }

        // As in setExternalFTPConfiguration, the response error number is read only after a
        // successful send, letting one nonzero test below cover both stages.
        if (iErrorCode == 0)
        {
            iErrorCode = oAsnSystemSettingRsp.oAsnDCErrorCodeInfo.iErrorNo
                    .intValue();
        }

        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCode)));
        }
        return iErrorCode;
    }

}
