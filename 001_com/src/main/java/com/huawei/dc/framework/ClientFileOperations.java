package com.huawei.dc.framework;

import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.sam.view.SAMFileInfoImportPanel;

import java.io.File;
import java.math.BigInteger;

/**
 * Description : ClientFileOperations class provide some interfaces to operate client files.
 */

public class ClientFileOperations
{
    /**
     * Prefix of the companion info file that sits next to each file, e.g. "DCInfo_a.cfg" beside
     * "a.cfg".
     */
    private static final String INFO_FILE = "DCInfo_";

    /**
     * Description : This function is used to delete the info files belonging to the given files locally on client
     * 
     * @param strFilePathArr
     *            paths of the files whose info files are deleted
     * @return void
     */
    public void deleteFilesOnly(String[] strFilePathArr)
    {
        // Only the info files are deleted, never the listed files themselves. A null array throws.
        int iNosFiles = strFilePathArr.length;
        File oDelFile = null;
        for (int i = 0; i < iNosFiles; i++)
        {
            // Each path must use "/" and contain at least one; with none, index is -1 and
            // substring(0, -1) throws.
            int index = strFilePathArr[i].lastIndexOf("/");
            String strFileName = INFO_FILE
                    + strFilePathArr[i].substring(index + 1);
            // For "/data/cfg/a.cfg" this gives "/data/cfg/DCInfo_a.cfg".
            String strInfoFile = strFilePathArr[i].substring(0, index) + "/"
                    + strFileName;
            // delete info file
            oDelFile = new File(strInfoFile);
            // An info file that does not exist is skipped silently. A failed delete is only traced
            // and does not stop the loop.
            if (oDelFile.exists())
            {
                if (oDelFile.delete())
                {
                    DCDebugTracer
                            .trace("delete file success : " + strInfoFile);
                }
                else
                {
                    DCDebugTracer.trace("delete file failed : " + strInfoFile);
                }
            }
        }
    }

    /**
     * Description : This function is used to download file from FTP server
     * 
     * @return void
     */
    public void getFileFromServer(String strSourcePath, String strDestiPath,
            int iOpReqID, int iOperationType)
    {
        DCDebugTracer.trace("[FTP]  getFileFromServer : "
                + iOpReqID);
        DCDebugTracer.trace("[FTP]  strSourcePath : "
                + strSourcePath);
        DCDebugTracer.trace("[FTP]  strDestiPath : "
                + strDestiPath);

        // Only this method normalises paths with getUnifyPath before queuing; the other download
        // methods pass paths through unchanged.
        strSourcePath = FileUtil.getUnifyPath(strSourcePath);
        strDestiPath = FileUtil.getUnifyPath(strDestiPath);

        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(iOperationType, strSourcePath,
                        strDestiPath, this);
        oGetFileRequest.setPriority(10);
        oGetFileRequest.setOpRequestId(iOpReqID);
        // The transfer runs asynchronously on the pool, and this method returns as soon as it is
        // queued.
        ThreadPool.getInstance().addRequest(oGetFileRequest);
    }

    /**
     * Description : This function is used to download file from FTP server
     * 
     * @return void
     */
    public void getFileForSaveas(String strSourcePath, String strDestiPath,
            int iOpReqID)
    {
        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(GUIConstants.DC_SAVEAS_SERVICE,
                        strSourcePath, strDestiPath, this);
        oGetFileRequest.setPriority(10);
        oGetFileRequest.setOpRequestId(iOpReqID);
        ThreadPool.getInstance().addRequest(oGetFileRequest);
    }
    /** send download folder command to thread pool
     * @Return void
     **/
    public void getFileForSaveasFolder( String strDestinationPath,String strSourcePath, int iOpReqID)
    {
        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(GUIConstants.DC_SAVEASFOLDER_SERVICE,
                        strSourcePath, strDestinationPath, this);
        oGetFileRequest.setPriority(10);
        oGetFileRequest.setOpRequestId(iOpReqID);
        ThreadPool.getInstance().addRequest(oGetFileRequest);
    }
    /**
     * Description : This function is used to download file from FTP server
     * 
     * @param strSourcePath
     *            means directory path of file on FTP_SERVER
     * @param strDestiPath
     *            means directory path of file on FTP_CLIENT
     * @param iOpReqID
     *            means OP_ID
     * @param oNotifyTransferProgressObj
     *            make some methods accessible to the transferring report,for example,display the progress bar
     * @return the queued request
     */
    public IRequest getFileForSAMSaveas(String strSourcePath,
            String strDestiPath, int iOpReqID,
            INotifyTransferProgress oNotifyTransferProgressObj)
    {
        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(
                        GUIConstants.DC_SAM_SAVEAS_SERVICE,
                        strSourcePath, strDestiPath, this);
        oGetFileRequest.setPriority(10);
        oGetFileRequest.setOpRequestId(iOpReqID);
        // The listener is registered before the request is queued, so the pool never runs the
        // transfer without it.
        oGetFileRequest.registNotifyTransferProgressObj(oNotifyTransferProgressObj);
        ThreadPool.getInstance().addRequest(oGetFileRequest);
        // Returned so the caller can keep hold of the queued request.
        return oGetFileRequest;
    }

    /**
     * Description : This function is used to upload file from FTP Client to FTP Server
     * 
     * @return void
     */
    public void putFilesForSAMWholeVersion(String strSourcePath,
            String strDestiPath, int iOpReqID,
            SAMFileInfoImportPanel oSAMFileInfoImportPanel)
    {
        // The local source gets the platform separator, and the remote destination uses "/" with
        // one leading slash removed, e.g. "\cfg\v1" becomes "cfg/v1".
        strSourcePath = strSourcePath.replace('/',
                java.io.File.separatorChar);
        strDestiPath = strDestiPath.replace('\\', '/');
        if (strDestiPath.startsWith("/"))
        {
            strDestiPath = strDestiPath.substring(1);
        }
        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(
                        GUIConstants.DC_SAM_WHOLE_VERSION_FILE_TRANSFER,
                        strSourcePath, strDestiPath, this);
        oGetFileRequest.setPriority(10);
        oGetFileRequest.setOpRequestId(iOpReqID);
        oGetFileRequest.registNotifyTransferProgressObj(oSAMFileInfoImportPanel);
        ThreadPool.getInstance().addRequest(oGetFileRequest);
    }

    /**
     * Description : This function is used to send a manual backup request to server for the device's
     * configuration file to be delivered to the client.
     * 
     * @return error code, 0 on success, -1 if no response was received
     */
    public int getNEFileForCmp(int iDeviceId, int iContentType, int iOpReqID)
    {
        int iErrorcode = 0;
        AsnDCManualBackupInfo asnDcManualBackupInfo = new AsnDCManualBackupInfo();
        AsnDCManualBackupReq asnBackupToClient = new AsnDCManualBackupReq();
        AsnDCOpertionRsp oAsnOpertionRsp = new AsnDCOpertionRsp();
        DeviceOperationManagerImpl oDeviceOperationMgr = (DeviceOperationManagerImpl) DCFrameWorkUtil
                .getDeviceOperationManager();

        asnDcManualBackupInfo.iDeviceID = BigInteger.valueOf(iDeviceId);
        asnDcManualBackupInfo.bSaveBeforeBackup = false;
        asnDcManualBackupInfo.iContentType = BigInteger.valueOf(iContentType);
        asnBackupToClient.strServerName = "".getBytes();
        asnBackupToClient.oManualBackupInfo.add(asnDcManualBackupInfo);
        // This differs from getNEFileForStdAloneCmp only in the second argument to manualBackup.
        oAsnOpertionRsp = oDeviceOperationMgr.manualBackup(asnBackupToClient,
                1);
        if (null == oAsnOpertionRsp)
        {
            iErrorcode = -1;
        }
        else
        {
            // A nonzero overall error code is returned as is, and the per-device results are not
            // examined.
            iErrorcode = oAsnOpertionRsp.oErrorInfo.iErrorNo.intValue();
            if (0 == iErrorcode)
            {
                if ((null == oAsnOpertionRsp.oResultOpt)
                        || (0 == oAsnOpertionRsp.oResultOpt.size()))
                {
                    // insert hashmap
                    XFtpManager oSftpmanager = XFtpManager.getInstance();
                    // Maps the device to this request id only when the backup was accepted with no
                    // per-device errors.
                    oSftpmanager.setDeviceIdHashMap(iDeviceId, iOpReqID);
                }
                else
                {
                    // Only the first per-device entry is read. If its code is 0, the result is 0
                    // but no mapping is registered.
                    AsnDCMultiDeviceErr asnDeviceErr = (AsnDCMultiDeviceErr) oAsnOpertionRsp.oResultOpt
                            .get(0);
                    iErrorcode = asnDeviceErr.oErrorInfo.iErrorNo.intValue();
                }
            }
        }

        return iErrorcode;
    }

    /**
     * Description : This function is used to send a manual backup request to server for the device's
     * configuration file to be backed up to the server.
     * 
     * @return error code, 0 on success, -1 if no response was received
     */
    public int getNEFileForStdAloneCmp(int iDeviceId, int iContentType,
            int iOpReqID)
    {
        int iErrorcode = 0;
        AsnDCManualBackupInfo asnDcManualBackupInfo = new AsnDCManualBackupInfo();
        AsnDCManualBackupReq asnBackupToServer = new AsnDCManualBackupReq();
        AsnDCOpertionRsp oAsnOpertionRsp = new AsnDCOpertionRsp();
        DeviceOperationManagerImpl oDeviceOperationMgr = (DeviceOperationManagerImpl) DCFrameWorkUtil
                .getDeviceOperationManager();

        asnDcManualBackupInfo.iDeviceID = BigInteger.valueOf(iDeviceId);
        asnDcManualBackupInfo.bSaveBeforeBackup = false;
        asnDcManualBackupInfo.iContentType = BigInteger.valueOf(iContentType);
        asnBackupToServer.strServerName = "".getBytes();
        asnBackupToServer.oManualBackupInfo.add(asnDcManualBackupInfo);
        oAsnOpertionRsp = oDeviceOperationMgr.manualBackup(asnBackupToServer,
                0);
        if (null == oAsnOpertionRsp)
        {
            iErrorcode = -1;
        }
        else
        {
            iErrorcode = oAsnOpertionRsp.oErrorInfo.iErrorNo.intValue();
            if (0 == iErrorcode)
            {
                if ((null == oAsnOpertionRsp.oResultOpt)
                        || (0 == oAsnOpertionRsp.oResultOpt.size()))
                {
                    // insert hashmap
                    XFtpManager oSftpmanager = XFtpManager.getInstance();
                    // Same rule as getNEFileForCmp: the device is mapped to the request only on
                    // full success with an empty result list.
                    oSftpmanager.setDeviceIdHashMap(iDeviceId, iOpReqID);
                }
                else
                {
                    AsnDCMultiDeviceErr asnDeviceErr = (AsnDCMultiDeviceErr) oAsnOpertionRsp.oResultOpt
                            .get(0);
                    iErrorcode = asnDeviceErr.oErrorInfo.iErrorNo.intValue();
                }
            }
        }
        return iErrorcode;
    }
}
