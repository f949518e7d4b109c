/*
 * Carries out one queued FTP file request against a remote server, picked by an integer operation
 * type: it downloads backup sets or single files to the client, uploads client files for recovery
 * or import, or copies a remote folder. executeFileOperationRequest is the entry point. For most
 * types it first calls createConnect, which builds an FTPFileTransmit and keeps its FileManager in
 * fields that the helpers ftpGetFiles, ftpPutFiles, checkIfFileExists and ftpCopyFolder all use.
 * Its finally block then calls closeConnect to disconnect and clear them. Outcomes are integer
 * codes, with 0 meaning success. They are either written into the shared
 * AsnDCFileTransferNotification and sent through XFtpManager, or passed to a waiting view
 * singleton such as CompareNEFile, ViewFile or SaveBackupFileNotifier. Lists of client files to
 * upload are read from DevOpObjectStore, keyed by device id.
 */
package com.huawei.dc.framework.ftp;

import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.asndatacenter.AsnDCBackUpFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCFileTransferNotification;
import com.huawei.dc.common.consts.CMFDCErrCode;
import com.huawei.dc.common.dcmodule.CompareFileFrmTopo;
import com.huawei.dc.common.dcmodule.ViewFileFromTopo;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.CompareNEFile;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.CompareToFiles;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.SaveBackupFileNotifier;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.ViewFile;
import com.huawei.dc.deviceoperation.DevOpObjectStore;
import com.huawei.dc.framework.ClientFileOperations;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.FTPFileTransmit;
import com.huawei.dc.framework.INotifyTransferProgress;
import com.huawei.dc.framework.IRequest;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.sam.SAMFileTransHandler;
import com.huawei.dc.sam.view.SAMFileInfoImportDlg;
import com.huawei.dc.sam.view.SaveAsSAMFile;
import com.beldatra.external.sf.filemanager.FileAttribute;
import com.beldatra.external.sf.filemanager.FileManager;

import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Implements IRequest so a request queue can set priority, connect, execute, cancel and close it.
 * Values set by the constructors and setters are only read later, during
 * executeFileOperationRequest.
 */
public class FtpFileOperation implements IRequest
{

    /**
     * Remote file manager taken from oFTPFileTransmit in createConnect. It is null before
     * connecting and after closeConnect, so every helper that lists, uploads or downloads needs
     * createConnect to have run first.
     */
    private FileManager fileManager = null;

    /**
     * Transmitter that owns the connection and is used here to turn a remote listing into names
     * through getFileLst. ftpGetFiles and ftpPutFiles build their own short-lived transmitters
     * over the same fileManager.
     */
    private FTPFileTransmit oFTPFileTransmit = null;
    /**
     * cancelTransfer forwards to this listener only when it is non-null; closeConnect clears it
     * together with fileManager.
     */
    private FtpProgressListener m_oProgressListener = null;

    /**
     * Chooses the branch in executeFileOperationRequest. Types 0 and 5 fetch backup sets, 2 and 10
     * upload client files for recovery, 9 imports SAM files, 3, 4, 6, 7 and 8 download one source
     * file, and the GUIConstants values cover save-as and version upload. ftpPutFiles and
     * getBackupFiles also test for 2 and 5.
     */
    private int m_iOperationType;

    /**
     * For download types this is the server path. For DC_SAM_WHOLE_VERSION_FILE_TRANSFER it is the
     * local file to upload.
     */
    private String m_strSource;

    /**
     * Local target for downloads. For DC_SAM_WHOLE_VERSION_FILE_TRANSFER it is the server path.
     */
    private String m_strDestination;

    /**
     * Carries the device id, the list of server file paths and the error block.
     * createNotificationStructure overwrites its fields before every send. Only the second
     * constructor sets it, so types 0, 2, 5, 9 and 10 need that constructor.
     */
    private AsnDCFileTransferNotification m_oAsnFileTransRsp;

    private int m_iPriority = 5;

    /**
     * Name prefix of an info file inside a backup set. In type 5, when the last downloaded file
     * has this prefix, the first file of the set is handed over for comparison instead.
     */
    private static final String INFO_FILE = "DCInfo_";

    /**
     * Path given to XFtpManager.updateHaspMapValue when getBackupFiles fails while preparing its
     * local directory.
     */
    private String m_strBackupClientPath = "";

    /**
     * Id of the view request that waits for the result. It is -1 until setOpRequestId is called.
     * Views are notified only when their checkIfRequestExists accepts this id.
     */
    private int m_iOpRequestId = -1;

    /**
     * Progress sink handed to each FTPFileTransmit built for a get or put. It is null unless
     * registNotifyTransferProgressObj was called before execution.
     */
    private INotifyTransferProgress m_oNotifyTransferProgress;

    /**
     * Single code returned by createConnect for any non-zero connect result, so callers do not see
     * the transmitter's own code.
     */
    private int FTP_CONNECT_FAIL = 0x3B000530;

    /**
     * Used by path-based requests. m_oAsnFileTransRsp stays null here, which fits the types that
     * report through view singletons instead of notifications.
     */
    public FtpFileOperation(int iOperationType,
            String strSource, String strDestination,
            ClientFileOperations oFileOPerationObj)
    {
        m_iOperationType = iOperationType;
        m_strSource = strSource;
        m_strDestination = strDestination;
    }

    /**
     * 创建文件操作的操作的对象
     * 
     * @param iOperationType
     * @param oAsnFileTransResp
     */
    public FtpFileOperation(int iOperationType,
            AsnDCFileTransferNotification oAsnFileTransResp)
    {
        // Used by device-driven transfers, whose device id and file list come from the
        // notification. The paths stay null until setSource and setDestination fill them.
        m_iOperationType = iOperationType;
        m_oAsnFileTransRsp = oAsnFileTransResp;
    }

    public void setDestination()
    {
        // Reads the local comparison target from the CompareNEFile singleton. For type 5,
        // notifyCompareNEModule reads both m_strDestination and m_strSource, so both setters must
        // run before execution when the server is on another machine.
        m_strDestination = CompareNEFile.getInstance().getDestinationPath();
    }

    public void setSource()
    {
        m_strSource = CompareNEFile.getInstance().getSourcePath();
    }

    /**
     * Downloads one server file and returns 0 on success or 989855873 on any failure. A non-zero
     * transfer flag is turned into an exception so that it takes the same cleanup path as an
     * exception. Example: server "/bk/dev1/a.cfg" and an existing client directory "C:/out" become
     * "bk/dev1/a.cfg" and "C:/out/a.cfg".
     */
    private int ftpGetFiles(String strServerPath, String strClientPath)
    {
        int iErrorCode = 0;

        //错误处理 ServerDir最前面的/去掉
        if (strServerPath.startsWith("/"))
        {
            // Removes one leading slash so the server path is used relative to the login
            // directory.
            strServerPath = strServerPath.substring(1);
        }

        //获取要传输的文件名
        File serverFile = new File(strServerPath);
        String sFileName = serverFile.getName();

        //获取目标本地文件路径
        File clientFile = new File(strClientPath);
        // The file name is appended only when the client path is an existing directory; otherwise
        // the client path is itself the target file name. A server path ending in '/' gives an
        // empty name, which leaves the client path unchanged.
        if (true == clientFile.isDirectory() && !("".equals(sFileName)))
        {
            strClientPath = strClientPath + "/" + sFileName;
        }

        int flag = 0;
        try
        {
            // 执行下载
            FTPFileTransmit oFTPFileTransmit = new FTPFileTransmit(
                    m_oNotifyTransferProgress, fileManager);
            // This transmitter works through the shared fileManager, so it fails unless
            // createConnect succeeded first.
            flag = oFTPFileTransmit.xFtpGetFiles(strServerPath, strClientPath);
            if (0 != flag)
            {
                DCDebugTracer.trace("DC::FtpFileOperation:ftpGetFiles - flag = false->" + strServerPath);
                throw new Exception("ftp ftpGetFiles fail");
            }
        }
        catch (Exception e)
        {
            // Deletes the File built from the client path as it was passed in, before the file
            // name was appended.
            FileUtil.deleteFile(clientFile);
            DCDebugTracer.trace("DC::FtpFileOperation:ftpGetFiles - Exception - strServerPath = " + strServerPath + " strClientPath = " + strClientPath);
            DCDebugTracer.trace(e);
            iErrorCode = 989855873;
            return iErrorCode;
        }
        finally
        {
            DCDebugTracer.trace("DC::FtpFileOperation:ftpGetFiles");
        }

        if (0 != flag)
        {
            iErrorCode = 989859208;
        }

        return iErrorCode;
    }

    /**
     * 检查FTPServer Source是否存在
     * @param strServerPath Source
     * @return  0-succeed ,other-fail
     */
    public int checkIfFileExists(String strServerPath)
    {
        // Lists the remote path and returns 989859208 when the listing is empty or throws; any
        // non-empty listing returns 0. Uses fileManager and oFTPFileTransmit, so it must follow
        // createConnect. Example: "dir/a.cfg" listing ["a.cfg"] returns 0.
        int iReturnCode = 0;
        // With no slash the index is -1, so the whole string becomes the file name.
        int iIndex = strServerPath.lastIndexOf("/");
        String strFileName = strServerPath.substring(iIndex + 1);

        ArrayList<String> fileNames = new ArrayList<String>();
        try
        {
            if (strServerPath.startsWith("/"))
            {
                strServerPath = strServerPath.substring(1);
            }

            FileAttribute filesInServer = fileManager.listRemote(strServerPath,false);

            fileNames = oFTPFileTransmit.getFileLst(filesInServer, fileNames);
            DCDebugTracer.trace("FTP ListNames End Time:" + System.currentTimeMillis());

            if (0 == fileNames.size()) //FTP无文件
            {
                iReturnCode = 989859208;
                return iReturnCode;
            }

            int iNosFiles = fileNames.size();
            if ((1 == iNosFiles) && (strFileName.equals(fileNames.get(0)))) //FTP文件一致
            {
                return iReturnCode;
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("[FTP]  checkIfFileExists Exception : " + e);
            iReturnCode = 989859208;
        }
        return iReturnCode;
    }

    /**
     * 根据上传文件的大小来判断是否继续上传
     */
    private int ftpPutFiles(String strClientPath, String strServerPath)
    {
        int iErrorCode = 0;
        // Only recovery type 2 rejects a zero-length local file, and it does so before opening any
        // transfer. A file that does not exist also has length 0.
        if (2 == m_iOperationType)
        {
            File oFilesize = new File(strClientPath);
            if (0 == oFilesize.length())
            {
                return 996147208;
            }
        }

        // The local side uses the platform separator and the server side uses '/'. Example on
        // Windows: "C:/x/a.bin" becomes "C:\x\a.bin", and "\dir\a.bin" becomes "/dir/a.bin" and
        // then "dir/a.bin".
        strClientPath = strClientPath.replace('/', File.separatorChar);
        strServerPath = strServerPath.replace('\\', '/');
        //错误处理 ServerDir最前面的/去掉
        if (strServerPath.startsWith("/") || strServerPath.startsWith("" + File.separatorChar))
        {
            strServerPath = strServerPath.substring(1);
        }
        try
        {
            File oLocalFile = new File(strClientPath);

            int flag = 0;
            // A local directory only creates the remote directory of the same path; its contents
            // are not uploaded here. A path that is neither directory nor file is only traced.
            if (oLocalFile.isDirectory())
            {
                flag = fileManager.mkdir(strServerPath);
            }
            else if (oLocalFile.isFile())
            {
                // 执行上传
                FTPFileTransmit oFTPFileTransmit = new FTPFileTransmit(m_oNotifyTransferProgress, fileManager);
                flag = oFTPFileTransmit.xFtpPutFiles(strClientPath, strServerPath);
            }
            else
            {
                DCDebugTracer.trace("FtpFileOperation:ftpPutFiles file is null strClientPath : " + strClientPath);
            }

            if (0 != flag)
            {
                iErrorCode = ErrorCodeConstants.FTP_TRANSFER_FAILED;
                DCDebugTracer.trace("FtpFileOperation:ftpPutFiles failed " + strClientPath + "-->" + strServerPath);
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DC::FtpFileOperation:ftpPutFiles - Exception - strServerPath = " + strServerPath + " strClientPath = " + strClientPath);
            DCDebugTracer.trace(e);
            iErrorCode = ErrorCodeConstants.FTP_TRANSFER_FAILED;
        }
        return iErrorCode;
    }

    /**
     * 获取备份文件
     */
    private void getBackupFiles(int iConnecErrorcode)
    {
        if (0 == iConnecErrorcode)
        {
            // An absent or empty file list is reported as DC_FILES_NOT_FOUND to both the
            // notification listener and CompareNEFile.
            if ((null == m_oAsnFileTransRsp.oAsnFilesPathLst) || (0 == m_oAsnFileTransRsp.oAsnFilesPathLst.size()))
            {
                createNotificationStructure(CMFDCErrCode.DC_FILES_NOT_FOUND, 0, 0);
                CompareNEFile.getInstance().setBackupFilePathForNE(null, CMFDCErrCode.DC_FILES_NOT_FOUND);
                return;
            }

            AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst.get(0);
            String strServerDirPath = new String(oAsnFileInfo.strFileName);
            String strDestination = strServerDirPath;
            int iNosFiles = m_oAsnFileTransRsp.oAsnFilesPathLst.size();
            int iIndex = -1;
            int iErrorCode = iConnecErrorcode;
            // Strips the last two path segments. Example: "/bk/devA/set1/x.cfg" becomes
            // "/bk/devA/set1" and then "/bk/devA". A path with fewer slashes simply stops
            // shrinking.
            for (int j = 0; j < 2; j++)
            {
                iIndex = strServerDirPath.lastIndexOf("/");
                if (-1 != iIndex)
                {
                    strServerDirPath = strServerDirPath.substring(0, iIndex);
                }
            }

            try
            {
                Integer oDeviceID = m_oAsnFileTransRsp.iDeviceID.intValue();
                // The local base directory for this device is whatever the caller put into
                // DevOpObjectStore under the device id.
                strDestination = (String) DevOpObjectStore.getInstance().getObjectInstance(oDeviceID);
                strDestination = createClientDirectory(strDestination, strServerDirPath, oDeviceID);
                // An empty result from createClientDirectory means mkdirs failed.
                if (0 == strDestination.length()) // 无法成功创建客户端的存放文件的子目录
                {
                    createNotificationStructure(989855769, iNosFiles, 0);
                    CompareNEFile.getInstance().setBackupFilePathForNE(strDestination, 989855769);
                    return;
                }
            }
            catch (Exception e)
            {
                DCDebugTracer.trace("DC::FtpFileOperation:getBackupFiles - Exception - strDestination = " + strDestination + " strServerDirPath = " + strServerDirPath);
                DCDebugTracer.trace(e);
                XFtpManager.getInstance().updateHaspMapValue(
                        m_oAsnFileTransRsp.iDeviceID.intValue(), m_strBackupClientPath,
                        Thread.currentThread().getName());
                createNotificationStructure(989855873, 0, 0);
                return;
            }

            // Registers the new local directory with XFtpManager under the device id and the
            // current thread name before any download starts.
            XFtpManager.getInstance().updateHaspMapValue(m_oAsnFileTransRsp.iDeviceID.intValue(), strDestination, Thread.currentThread().getName());
            for (int i = 0; i < iNosFiles; i++)
            {
                oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst.get(i);
                iErrorCode = ftpGetFiles(new String(oAsnFileInfo.strFileName), strDestination);
                // Reports the local directory through the notification, so listeners learn where
                // the files were saved.
                m_oAsnFileTransRsp.strClientPath = strDestination.getBytes();
                createNotificationStructure(iErrorCode, iNosFiles, i + 1);
                // The first failed file stops the set. Its partly written local copy is deleted,
                // and in type 5 the failure is passed to CompareNEFile after a 4-second pause.
                if (0 != iErrorCode) // 文件传输失败-不用传其他文件
                {
                    String strServerFile = new String(oAsnFileInfo.strFileName);
                    int iIndex2 = strServerFile.lastIndexOf('/');
                    if (-1 != iIndex2)
                    {
                        strServerFile = strServerFile.substring(iIndex2 + 1);
                    }
                    // Rebuilds the local path of the failed file from the directory and the last
                    // server path segment, using '/' separators.
                    strDestination = strDestination + File.separatorChar + strServerFile;
                    strDestination = strDestination.replace(File.separatorChar, '/');
                    String[] arrBckFile = { strDestination };
                    ClientFileOperations oFileOperation = new ClientFileOperations();
                    oFileOperation.deleteFilesOnly(arrBckFile);
                    if ((5 == m_iOperationType)
                            && (CompareNEFile.getInstance().checkIfRequestExists(m_iOpRequestId)))
                    {
                        try
                        {
                            Thread.sleep(4000);
                        }
                        catch (InterruptedException e)
                        {
                            DCDebugTracer.trace(e);
                        }
                        CompareNEFile.getInstance().setBackupFilePathForNE(strDestination, iErrorCode);
                    }
                    return;
                }
                else if ((i == (iNosFiles - 1)) && (5 == m_iOperationType))
                {
                    String strServerFile = new File(new String(oAsnFileInfo.strFileName)).getName();
                    // Example: with the list [cfg.dat, DCInfo_1], the last file is an info file,
                    // so "dir/cfg.dat" built from the first entry is compared instead.
                    if (!strServerFile.startsWith(INFO_FILE))
                    {
                        String strCmpDestination = strDestination + File.separatorChar + strServerFile;
                        strCmpDestination = strCmpDestination.replace(File.separatorChar, '/');
                        notifyCompareNEModule(iErrorCode, strCmpDestination);
                    }
                    else
                    {
                        AsnDCBackUpFileInfo oAsnFirstFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst.get(0);
                        strServerFile = new File(new String(oAsnFirstFileInfo.strFileName)).getName();
                        String strCmpDestination = strDestination + File.separatorChar + strServerFile;
                        strCmpDestination = strCmpDestination.replace(File.separatorChar, '/');
                        notifyCompareNEModule(iErrorCode, strCmpDestination);
                    }
                }
            }
        }
        else
        // 无法连接到FTP Server
        {
            // Connect failure gives one notification with zero counts. CompareNEFile is told only
            // when its request still exists.
            createNotificationStructure(iConnecErrorcode, 0, 0);
            if ((5 == m_iOperationType)
                    && (CompareNEFile.getInstance().checkIfRequestExists(m_iOpRequestId)))
            {
                CompareNEFile.getInstance().setBackupFilePathForNE(null, iConnecErrorcode);
            }
        }
    }

    /**
     * When the backup download succeeded and the server is on another machine, also downloads
     * m_strSource to m_strDestination, the other side of the comparison. It then reports that
     * second result with the compare path. Otherwise it reports the given code directly. A
     * non-empty m_strSource is required because charAt(0) is read.
     */
    private void notifyCompareNEModule(int iErrorCode, String strCmpDestination)
    {
        boolean isServerOnSameMachine = CompareNEFile.getInstance().isServerOnSameMachine();
        if ((0 == iErrorCode) && (!isServerOnSameMachine))
        {
            m_strDestination = m_strDestination.replace('/', File.separatorChar);
            if (m_strSource.charAt(0) == '/')
            {
                m_strSource = m_strSource.substring(1);
            }
            iErrorCode = checkIfFileExists(m_strSource);
            if (iErrorCode == 0)
            {
                iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
            }
            // Rechecked after the remote copy, since the copy can take a long time and the view
            // request may have gone in the meantime.
            if (CompareNEFile.getInstance().checkIfRequestExists(m_iOpRequestId)) // Check after copy from remote
            {
                CompareNEFile.getInstance().setBackupFilePathForNE(strCmpDestination, iErrorCode);
            }
        }
        else
        {
            CompareNEFile.getInstance().setBackupFilePathForNE(strCmpDestination, iErrorCode);
        }
    }

    /**
     * 在客户端机器上创建子目录
     * 
     * @param strSelectedClientPath
     * @param strServerBckPath
     * @param iDevId
     * @return 创建的目录路径，失败时返回空串
     */
    private String createClientDirectory(String strSelectedClientPath, String strServerBckPath, int iDevId)
    {
        // A null base path, which happens when nothing was stored for the device, is reported as
        // failure through the empty string.
        if ((null == strSelectedClientPath) || (null == strServerBckPath))
        {
            return "";
        }

        int iIndex = strServerBckPath.lastIndexOf("/");
        int iLength = strServerBckPath.length();
        if (-1 != iIndex)
        {
            strServerBckPath = strServerBckPath.substring(iIndex + 1, iLength);
        }

        String strDirNameForDev = FileUtil.getDirNameForDev(strServerBckPath, iDevId);
        String strDirName = strSelectedClientPath + "/" + strDirNameForDev;
        SimpleDateFormat oTimeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date oTimeStampFolder = new Date();
        strDirName = strDirName + "/" + oTimeStampFormat.format(oTimeStampFolder);
        strDirName = strDirName.replace('/', File.separatorChar);
        File oCreateDir = new File(strDirName);

        // mkdirs also returns false when the directory already exists, so two requests for the
        // same device within one second make the second one fail.
        if (!oCreateDir.mkdirs()) // 无法成功创建客户端的存放文件的子目录
        {
            return "";
        }
        return strDirName;
    }

    /**
     * 检查客户端待上传到服务器的文件是否为空
     * @return 存在空文件、空目录或找不到文件列表时返回-1，反之返回0
     */
    private int fileSizeCheck()
    {
        Object oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
        Vector oVecSourceFiles = new Vector();
        // Only RECOVERFRMCLIENT reads the stored list. For any other operation type the list stays
        // empty and 0 is returned.
        if (AsnDCDeviceOperationEnum.RECOVERFRMCLIENT == m_oAsnFileTransRsp.oDeviceOperationType.value)
        {
            Object oHashMapObject = DevOpObjectStore.getInstance().getObjectInstance(oDeviceId);
            if ((null == oHashMapObject) || !(oHashMapObject instanceof Vector))
            {
                return -1;
            }
            else
            {
                oVecSourceFiles = (Vector) oHashMapObject;
            }
        }

        int iResult = 0;
        int iVecSize = oVecSourceFiles.size();
        // This one vector collects the direct regular files of every directory entry seen so far.
        Vector oVectorOfFiles = new Vector(2);
        for (int i = 0; i < iVecSize; i++)
        {
            File oFileSizeCheck = new File(oVecSourceFiles.get(i).toString());
            if (oFileSizeCheck.isDirectory())
            {
                File[] arrFiles = oFileSizeCheck.listFiles();
                if (null != arrFiles)
                {
                    int iNosFiles = arrFiles.length;
                    for (int j = 0; j < iNosFiles; j++)
                    {
                        if (arrFiles[j].isFile() && arrFiles[j].exists())
                        {
                            oVectorOfFiles.add(arrFiles[j].getAbsolutePath());
                        }
                    }
                    // Replaces the device's stored list with the expanded file list, so
                    // recoverFrmClientFiles later uploads the files inside the directory rather
                    // than the directory itself.
                    DevOpObjectStore.getInstance().putObjectInstance(oDeviceId, oVectorOfFiles);
                }
                if (0 == oVectorOfFiles.size())
                {
                    iResult = -1;
                    break;
                }
            }
            else if (0 == oFileSizeCheck.length())
            {
                iResult = -1;
                break;
            }
        }
        return iResult;
    }

    /**
     * 创建Notification Structure
     * 
     * @param iErrorcode
     * @param iTotalCount
     * @param iCompletedCount
     */
    private void createNotificationStructure(int iErrorcode, int iTotalCount,
            int iCompletedCount)
    {
        createNotificationStructure(iErrorcode, iTotalCount, iCompletedCount, -1);
    }

    /**
     * Fills the shared notification with the code, its text from ErrorCodeReader, and the total
     * and completed counts, then sends it through XFtpManager. The content type is set only for
     * operation 10; the three-argument overload passes -1. m_oAsnFileTransRsp must be non-null.
     */
    private void createNotificationStructure(int iErrorcode, int iTotalCount,
            int iCompletedCount, int iOperType)
    {
        XFtpManager oSftpOperationManager = XFtpManager.getInstance();
        m_oAsnFileTransRsp.oErrorInfo.iErrorNo = BigInteger.valueOf(iErrorcode);
        m_oAsnFileTransRsp.oErrorInfo.strResult = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorcode)).getBytes();
        m_oAsnFileTransRsp.iFileCount = BigInteger.valueOf(iTotalCount);
        m_oAsnFileTransRsp.iCompletedFile = BigInteger.valueOf(iCompletedCount);
        if(iOperType == 10)
        	m_oAsnFileTransRsp.iContentType = BigInteger.valueOf(iOperType);
        DCDebugTracer.trace("FtpFileOperation:ftpPutFiles createNotificationStructure in ");
        oSftpOperationManager.sendFileTransferNotification(m_oAsnFileTransRsp);
        DCDebugTracer.trace("FtpFileOperation:ftpPutFiles createNotificationStructure End ");
    }

    /**
     * 将FTP服务器上源目录中的文件拷贝到本地目标目录
     * 
     * @return 0-成功，其他-失败
     */
    public int ftpCopyFolder()
    {
        int iErrorCode = 0;

        ArrayList fileNameLst = new ArrayList();
        FileAttribute filesInServer = null;

        if (m_strSource.charAt(0) == '/')
        {
            m_strSource = m_strSource.substring(1);
        }

        try
        {
            filesInServer = fileManager.listRemote(m_strSource,false);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DC::FtpFileOperation:ftpCopyFolder - Exception - m_strSource = " + m_strSource);
            DCDebugTracer.trace(e);
            iErrorCode = 989855873;
            return iErrorCode;
        }

        String strFileName = "";
        Collator oCollator = Collator.getInstance();

        fileNameLst = oFTPFileTransmit.getFileLst(filesInServer, fileNameLst);
        for (int i = 0; i < fileNameLst.size(); i++)
        {
            strFileName = fileNameLst.get(i).toString();
            // Skips the current and parent directory entries, which some servers include in a
            // listing.
            if (oCollator.equals(strFileName, "."))
            {
                continue;
            }
            else if (oCollator.equals(strFileName, ".."))
            {
                continue;
            }

            // A name that already contains the source path is used as it is; a bare name gets the
            // source directory prefixed.
            if (strFileName.indexOf(m_strSource) == -1)
            {
                strFileName = m_strSource + "/" + strFileName;
            }

            DCDebugTracer.trace("DC::FtpFileOperation:ftpCopyFolder - strFileName - strFileName = " + strFileName);

            // 在这里直接循环-不用回调
            iErrorCode = ftpGetFiles(strFileName, m_strDestination);
            //如果Ftp传输失败-退出
            if (0 != iErrorCode)
            {
                return iErrorCode;
            }
        }
        return iErrorCode;
    }

    /**
     * Uploads each client file stored for the device into the server directory named by the first
     * entry of the notification's list. A notification goes out after each file, and the loop
     * stops at the first failure. The stored entry is removed before uploading, so a repeat needs
     * the caller to store the list again.
     */
    private void recoverFrmClientFiles(int iConnecErrorCode, int iOperType)
    {
        if (0 == iConnecErrorCode)
        {
            // Reads index 0 without a size check, so the notification must list at least one path.
            AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst.get(0);
            String strDestination = new String(oAsnFileInfo.strFileName);
            Vector oSourcePath = new Vector();
            Integer oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
            Object oHashMapObject = DevOpObjectStore.getInstance().getObjectInstance(oDeviceId);
            if ((null == oHashMapObject) || !(oHashMapObject instanceof Vector))
            {
                // A missing list is reported, and the method then continues with an empty vector,
                // so the loop uploads nothing.
                createNotificationStructure(CMFDCErrCode.DC_FILES_NOT_FOUND, 0, 0, iOperType);
            }
            else
            {
                oSourcePath = (Vector) oHashMapObject;
            }
            DevOpObjectStore.getInstance().removeObjectInstance(m_oAsnFileTransRsp.iDeviceID.intValue());
            int iErrorCode = iConnecErrorCode;
            XFtpManager.getInstance().updateHaspMapValue(m_oAsnFileTransRsp.iDeviceID.intValue(), " ", Thread.currentThread().getName());
            int iNosFiles = oSourcePath.size();
            for (int i = 0; i < iNosFiles; i++)
            {
                String sClientFile = oSourcePath.get(i).toString();
                String sFileName = new File(sClientFile).getName();
                // File.separator may be '\' here; ftpPutFiles turns it into '/' for the server
                // path.
                iErrorCode = ftpPutFiles(sClientFile, strDestination + File.separator + sFileName);
                createNotificationStructure(iErrorCode, iNosFiles, i + 1, iOperType);
                if (0 != iErrorCode)
                {
                    return;
                }
            }
        }
        else
        // 无法连接到服务器端
        {
            createNotificationStructure(iConnecErrorCode, 0, 0, iOperType);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.framework.IRequest#setPriority(int)
     */
    public void setPriority(int iPriority)
    {
        m_iPriority = iPriority;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.framework.IRequest#getPriority()
     */
    public int getPriority()
    {
        return m_iPriority;
    }

    /**
     * Must be set before execution, because every view callback is gated on this id.
     */
    public void setOpRequestId(int iReqId)
    {
        m_iOpRequestId = iReqId;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.framework.IRequest#handleThreadException(java.lang.RuntimeException
     * )
     */
    public void handleThreadException(RuntimeException e)
    {
        // Marks the pending notification with 989859208 and resends it. The counts and result text
        // stay as they were at the last send.
        DCDebugTracer.trace("DC::ftpFileOperation:handleThreadException");
        DCDebugTracer.trace(e);
        if (null != m_oAsnFileTransRsp)
        {
            m_oAsnFileTransRsp.oErrorInfo.iErrorNo = BigInteger.valueOf(989859208L);
            XFtpManager oSftpOperationManager = XFtpManager.getInstance();
            oSftpOperationManager.sendFileTransferNotification(m_oAsnFileTransRsp);
        }
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.framework.IRequest#createConnect()
     */
    public int createConnect()
    {
        // A new transmitter is created on each call, and fileManager is taken from it even when
        // connecting fails, so closeConnect still has something to release.
        oFTPFileTransmit = new FTPFileTransmit();

        int iRtn = oFTPFileTransmit.createConnect();
        fileManager = oFTPFileTransmit.getFileManager();
        if (iRtn != 0)
            return FTP_CONNECT_FAIL;
        return iRtn;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.huawei.dc.framework.IRequest#executeFileOperationRequest()
     */
    public void executeFileOperationRequest()
    {
        // Dispatches on m_iOperationType. Every branch that reports does so even when connecting
        // fails, passing the connect code on, and the finally block always closes the connection.
        int iErrorCode = 0;
        try
        {
            DCDebugTracer.trace("[FTP]  createConnect with OpRequestID: " + m_iOpRequestId);
            switch (m_iOperationType)
            {
            case 0:
                // getBackupFiles handles both outcomes of the connect itself.
                iErrorCode = createConnect();
                getBackupFiles(iErrorCode);
                break;
            case 2:
                // Upload types check local files before connecting, so an empty or missing source
                // is reported as 996147208 without opening a connection.
                iErrorCode = fileSizeCheck();
                if (0 == iErrorCode)
                {
                    iErrorCode = createConnect();
                    recoverFrmClientFiles(iErrorCode, 2);
                }
                else
                {
                    createNotificationStructure(996147208, 0, 0);
                }
                break;
            case 3:
                iErrorCode = createConnect();
                if (0 == iErrorCode) // 连接到Ftp Server成功
                {
                    // Types 3, 4, 7 and 8 check the remote source with checkIfFileExists before
                    // downloading; type 6 and the save-as types download directly.
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);

                    iErrorCode = checkIfFileExists(m_strSource);
                    if (0 == iErrorCode)
                    {
                        iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                    }
                }
                // ViewFile is notified only if it still tracks this request id.
                if (ViewFile.getInstance().checkIfRequestExists(m_iOpRequestId))
                {
                    ViewFile.getInstance().notifyFileTransferProgress(iErrorCode);
                }
                break;
            case 4:
                iErrorCode = createConnect();
                if (0 == iErrorCode) // 连接到Ftp Server成功
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);

                    iErrorCode = checkIfFileExists(m_strSource);
                    DCDebugTracer.trace("[FTP]  checkIfFileExists ErrorCode : " + iErrorCode);
                    if (0 == iErrorCode)
                    {
                        iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                        DCDebugTracer.trace("[FTP]  ftpGetFiles ErrorCode : " + iErrorCode);
                    }
                }
                DCDebugTracer.trace("[FTP]  executeFileOperationRequest : " + m_iOpRequestId);
                if (CompareToFiles.getInstance().checkIfRequestExists(m_iOpRequestId))
                {
                    CompareToFiles.getInstance().notifyFileTransferProgress(iErrorCode);
                }
                break;
            case 5:
                iErrorCode = createConnect();
                getBackupFiles(iErrorCode);
                break;
            case 6:
                iErrorCode = createConnect();
                if (0 == iErrorCode) // 连接到Ftp Server成功
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);
                    iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                }
                if (CompareNEFile.getInstance().checkIfRequestExists(m_iOpRequestId))
                {
                    CompareNEFile.getInstance().notifyFileTransferProgress(iErrorCode);
                }
                break;
            case 7:
                iErrorCode = createConnect();
                if (0 == iErrorCode) // 连接到Ftp Server成功
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);

                    iErrorCode = checkIfFileExists(m_strSource);
                    if (0 == iErrorCode)
                    {
                        iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                    }
                }
                ViewFileFromTopo.getInstance().notifyAll(iErrorCode, m_iOpRequestId);
                break;
            case 8:
                iErrorCode = createConnect();
                if (0 == iErrorCode) // 连接到Ftp Server成功
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);

                    iErrorCode = checkIfFileExists(m_strSource);
                    if (0 == iErrorCode)
                    {
                        iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                    }
                }

                CompareFileFrmTopo.getInstance().notifyAll(iErrorCode, m_iOpRequestId);
                break;
            case 9:
                iErrorCode = fileSizeCheck();
                if (0 == iErrorCode)
                {
                    iErrorCode = createConnect();
                    samImportFromClient(iErrorCode);
                }
                else
                {
                    createNotificationStructure(996147208, 0, 0);
                }
                break;
            case 10:
                iErrorCode = fileSizeCheck();
                if (0 == iErrorCode)
                {
                    iErrorCode = createConnect();
                    recoverFrmClientFiles(iErrorCode, 10);
                }
                else
                {
                    createNotificationStructure(996147208, 0, 0);
                }
                break;
            case GUIConstants.DC_SAVEAS_SERVICE:
                iErrorCode = createConnect();
                if (0 == iErrorCode)
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);
                    iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                }
                SaveBackupFileNotifier.getInstance().notifyEvent(iErrorCode);

                break;
            case GUIConstants.DC_SAM_SAVEAS_SERVICE:
                iErrorCode = createConnect();
                if (0 == iErrorCode)
                {
                    // 服务器路径统一使用'/'
                    m_strSource = m_strSource.replace(File.separatorChar, '/');
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);
                    iErrorCode = ftpGetFiles(m_strSource, m_strDestination);
                }
                SaveAsSAMFile.getInstance().notifyFileTransferProgress(iErrorCode);
                break;
            case GUIConstants.DC_SAM_WHOLE_VERSION_FILE_TRANSFER:
                // A cancelled transfer skips connecting and reporting; the finally block still
                // runs closeConnect on the null fields.
                if (XFtpManager.getInstance().getTransferCancelled())
                {
                    break;
                }
                iErrorCode = createConnect();
                if (0 == iErrorCode)
                {
                    // The destination here is a server path. Its separators go to platform form
                    // and then back to '/' inside ftpPutFiles.
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);
                    iErrorCode = ftpPutFiles(m_strSource, m_strDestination);
                }
                SAMFileTransHandler.getInstance().notifyFileTransferProgress(iErrorCode);
                break;
            case GUIConstants.DC_SAVEASFOLDER_SERVICE:
                iErrorCode = createConnect();
                if (0 == iErrorCode)
                {
                    m_strDestination = m_strDestination.replace('/', File.separatorChar);
                    iErrorCode = ftpCopyFolder();
                }
                SaveBackupFileNotifier.getInstance().notifyEvent(iErrorCode);

                break;
            default:
                break;
            }
        }
        catch (Exception e)
        {
            // Exceptions are only traced, and no notification is sent from here, so a listener
            // hears nothing for a request that throws.
            DCDebugTracer.trace("[FTP]  FtpFileOperation Exception");
            DCDebugTracer.trace(e);
            return;
        }
        finally
        {
            // Runs after every branch and after the early return in the catch, releasing the
            // connection created by createConnect.
            closeConnect();
            DCDebugTracer.trace("[FTP]  closeConnect with OpRequestID: " + m_iOpRequestId);
        }
    }

    /**
     * Uploads the stored client files for SAM import. Each destination in the notification's list
     * receives source i % n, where n is the number of stored sources; for example, 2 sources and 3
     * destinations use sources 0, 1, 0. Failure or cancellation sends counts 1 of which 0
     * completed, and success is notified once, after the last file.
     */
    private void samImportFromClient(int iConnecErrorCode)
    {
        if (0 == iConnecErrorCode)
        {
            Vector oSourcePath = new Vector();
            Integer oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
            Object oHashMapObject = DevOpObjectStore.getInstance().getObjectInstance(oDeviceId);
            if ((null == oHashMapObject) || !(oHashMapObject instanceof Vector))
            {
                // A missing list is reported as 989855874; the method then returns at the
                // zero-size check without a second notification.
                createNotificationStructure(989855874, 0, 0);
            }
            else
            {
                oSourcePath = (Vector) oHashMapObject;
            }

            DevOpObjectStore.getInstance().removeObjectInstance(m_oAsnFileTransRsp.iDeviceID.intValue());
            int iErrorCode = iConnecErrorCode;
            XFtpManager.getInstance().updateHaspMapValue(m_oAsnFileTransRsp.iDeviceID.intValue(), " ", Thread.currentThread().getName());
            int iNosFiles = oSourcePath.size();
            if (0 == iNosFiles)
            {
                DCDebugTracer.trace("FtpFileOperation::samImportFromClient::iNosFiles == 0 return");
                return;
            }
            SAMFileInfoImportDlg oSAMFileInfoImportDlg = null;
            // The import dialog is optional; progress is shown only when it is registered in
            // ObjectStore.
            Object obj = ObjectStore.getInstance().getObjectInstance("SAMFileInfoImportDlg");
            if (null != obj)
            {
                oSAMFileInfoImportDlg = (SAMFileInfoImportDlg) obj;
            }

            int iRspCnt = m_oAsnFileTransRsp.oAsnFilesPathLst.size();
            for (int i = 0; i < iRspCnt; i++)
            {
                AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst.get(i);

                String strDestination = new String(oAsnFileInfo.strFileName);

                SystemManager m_systemManager = new SystemManager();
                // The system root is normalised to '/' so that it can be matched against
                // destinations that are normalised the same way below.
                String systemRoot = m_systemManager.getSystemRootDirectory().replace('\\','/');
                if(strDestination.contains("\\"))
                {
                    strDestination = strDestination.replace('\\', '/');
                }
                // Cuts the root length from the front to make a server-relative path. Example:
                // root "C:/sys" and destination "C:/sys/sam/f.bin" give "/sam/f.bin", and
                // ftpPutFiles later drops the leading slash.
                if(strDestination.contains(systemRoot))
                {
                    int index = 0;
                    index = systemRoot.length();
                    strDestination = strDestination.substring(index, strDestination.length());
                }
                if (null != oSAMFileInfoImportDlg)
                {
                    oSAMFileInfoImportDlg.getSAMFileImportPanel().setFileProgressInfo(iRspCnt, i + 1);
                }
                DCDebugTracer.trace("FtpFileOperation:ftpPutFiles file in ");
                iErrorCode = ftpPutFiles(oSourcePath.get(i % iNosFiles).toString(), strDestination);
                DCDebugTracer.trace("FtpFileOperation:ftpPutFiles file End ");
                if ((0 != iErrorCode)
                        || XFtpManager.getInstance().getTransferCancelled())
                {
                    createNotificationStructure(iErrorCode, 1, 0);
                    return;
                }
                else if (i == (iRspCnt - 1))
                {
                    createNotificationStructure(iErrorCode, iRspCnt, i + 1);
                }

            }
        }
        else
        {
            createNotificationStructure(iConnecErrorCode, 1, 0);
        }
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.framework.IRequest#closeConnect()
     */
    public void closeConnect()
    {
        // Disconnects fileManager and then the transmitter, clearing each one. An exception from
        // the first disconnect skips the second and is only traced.
        try
        {
            if (fileManager != null)
            {
                fileManager.disconnect();
                fileManager = null;
                m_oProgressListener = null;
            }
            if (null != oFTPFileTransmit)
            {
                oFTPFileTransmit.disconnect();
                oFTPFileTransmit = null;
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.framework.IRequest#registNotifyTransferProgressObj(com.huawei.dc.framework.INotifyTransferProgress)
     */
    public void registNotifyTransferProgressObj(
            INotifyTransferProgress oNotifyTransferProgress)
    {
        // Must be registered before execution, because ftpGetFiles and ftpPutFiles pass this
        // object to each transmitter they create.
        m_oNotifyTransferProgress = oNotifyTransferProgress;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.framework.IRequest#cancelTransfer()
     */
    public void cancelTransfer()
    {
        // Acts only when a progress listener is present.
        if (null != m_oProgressListener)
        {
            m_oProgressListener.cancelTransfer();
        }
    }
}
