/*
 * Runs one queued SFTP transfer request, and its integer operation type picks the work. The work
 * is one of these: downloading a device's backup files into a new timestamped client folder,
 * downloading a single file or a whole server folder, or uploading client files stored per device
 * in DevOpObjectStore. executeFileOperationRequest is the entry point. It calls createConnect,
 * which sets the shared fm and oFTPFileTransmit fields that the listing and transfer helpers read,
 * and it always ends with closeConnect, which clears them. Results go back through the shared
 * m_oAsnFileTransRsp structure, which createNotificationStructure rewrites and sends after each
 * step, or through the notifier singleton tied to the operation, usually only if m_iOpRequestId is
 * still registered there.
 */
package com.huawei.dc.framework.sftp;

import com.huawei.dc.common.asndatacenter.AsnDCBackUpFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCFileTransferNotification;
import com.huawei.dc.common.consts.CMFDCErrCode;
import com.huawei.dc.common.dcmodule.CompareFileFrmTopo;
import com.huawei.dc.common.dcmodule.ViewFileFromTopo;
import com.huawei.dc.common.framework.system.ISystemManager;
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
 * As an IRequest it carries a priority and a cancel hook. Paths and the response are changed in
 * place while it runs, so running an instance again starts from the altered values.
 */
public class SFtpFileOperation implements IRequest {

	
	/**
	 * File manager taken from oFTPFileTransmit in createConnect. It is null before that call and
	 * after closeConnect, so listRemote outside that window throws a NullPointerException that the
	 * helpers catch and turn into the failure code.
	 */
	private FileManager fm=null;

	/**
	 * Connection owner created by createConnect. Its getFileLst turns a remote listing into names,
	 * while the transfer helpers build their own FTPFileTransmit around the same fm for each file.
	 */
	private FTPFileTransmit oFTPFileTransmit = null; 
	
	private SftpProgressListener m_oProgressListener = null;

	/**
	 * Selects the branch in executeFileOperationRequest. The value 2 also makes sftpPutFiles
	 * reject empty files, and 5 makes getBackupFiles report to CompareNEFile.
	 */
	private int m_iOperationType;

	/**
	 * Server or client path, depending on the operation. Branches rewrite it in place, for example
	 * by stripping a leading '/' or switching separators.
	 */
	private String m_strSource;

	/**
	 * Local or server target path. Download branches convert its '/' to the platform separator
	 * before use.
	 */
	private String m_strDestination;

	private ISystemManager m_oSystemMgr = new SystemManager();

	/**
	 * Carries the input of backup and upload requests (device id, file list, operation type) and
	 * doubles as the outgoing notification, so each send overwrites its error and count fields.
	 */
	private AsnDCFileTransferNotification m_oAsnFileTransRsp;

	/**
	 * Default priority used when setPriority is never called.
	 */
	private int m_iPriority = 5;

	/**
	 * File name prefix checked in getBackupFiles to decide which downloaded file path goes to the
	 * compare module.
	 */
	private static final String INFO_FILE = "DCInfo_";

	/**
	 * Passed to updateHaspMapValue when preparing the client folder throws.
	 */
	private String m_strBackupClientPath = null;

	/**
	 * Stays -1 until setOpRequestId is called. Notifiers are asked whether this id still exists
	 * before results are delivered to them.
	 */
	private int m_iOpRequestId = -1;

	/**
	 * Handed to each FTPFileTransmit created for a transfer, so it has to be registered before the
	 * request runs.
	 */
	private INotifyTransferProgress m_oNotifyTransferProgress;

	/**
	 * Returned by createConnect in place of any non-zero connect result, so the original code is
	 * lost.
	 */
	private int SFTP_CONNECT_FAIL = 996147209;

	/**
	 * Constructor for path-based requests. m_oAsnFileTransRsp stays null, so only branches that
	 * never build a notification, such as 3, 4 or 6, can run with it.
	 */
	public SFtpFileOperation(int iOperationType, String strSource,
			String strDestination, ClientFileOperations oFileOPerationObj) {

		m_iOperationType = iOperationType;

		m_strSource = strSource;

		m_strDestination = strDestination;

	}

	/**
	 * Constructor for response-driven requests. Both paths stay null until setSource and
	 * setDestination fill them, and operation 5 may read them in notifyCompareNEModule after a
	 * successful download.
	 */
	public SFtpFileOperation(int iOperationType,
			AsnDCFileTransferNotification oAsnFileTransResp) {

		m_iOperationType = iOperationType;

		m_oAsnFileTransRsp = oAsnFileTransResp;

	}

	/**
	 * Takes the path from the CompareNEFile singleton, the same object that later receives the
	 * backup path.
	 */
	public void setDestination() {

		m_strDestination = CompareNEFile.getInstance().getDestinationPath();

	}

	public void setSource() {

		m_strSource = CompareNEFile.getInstance().getSourcePath();

	}


	/*
	 * Function : private int sftpGetFiles(String strServerPath,String
	 * strClientPath) Description : This method uses the XFTP MAnager to
	 * transers the contents from file from server to the client specified path.
	 * Returns : Status
	 */
	private int sftpGetFiles(String strServerPath, String strClientPath) {
		// Returns 0 or DC_CLT_SFTP_FILE_OPERATION_FAILED. Any non-zero transfer code and any
		// exception collapse into that one failure value.
		String sFileName="";
		int iErrorCode = 0;

		try {
           

			// A leading slash is dropped so the server path is relative, e.g. "/bak/a.cfg" becomes
			// "bak/a.cfg".
			if (strServerPath.startsWith("/")) {
				strServerPath = strServerPath.substring(1);
			}
			File serverFile=new File(strServerPath);
			sFileName=serverFile.getName();
			File clientFile=new File(strClientPath);
			// When the client path is an existing directory, the server file name is appended:
			// "bak/a.cfg" into "D:/out" becomes "D:/out/a.cfg". Otherwise the client path is used
			// as the full target file name.
			if(clientFile.isDirectory()){
				if(!("".equals(sFileName))){
					strClientPath=strClientPath+"/"+sFileName;
				}
			}
			// A new transmitter per call wraps the shared fm and the registered progress sink, so
			// fm must already come from createConnect.
			FTPFileTransmit oFTPFileTransmit= new FTPFileTransmit(m_oNotifyTransferProgress,fm);
		    iErrorCode = oFTPFileTransmit.xFtpGetFiles(strServerPath, strClientPath);
			
			if(iErrorCode!=0)
			{
				iErrorCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
			}

		} catch (Exception e) {
			DCDebugTracer.trace("DC::SftpFileOperation:sftpGetFiles - Exception - strServerPath = "
							+ strServerPath
                             + " strClientPath = " + strClientPath);
			DCDebugTracer.trace(e);
			iErrorCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
		}
		return iErrorCode;
	}

	/**
	 * Lists the source path on the Server.
	 * 
	 * @param strServerPath
	 * @return - Returns 0, or 989855873 if listing the server path fails
	 */
	public int checkIfFileExists(String strServerPath) {
		// The return value depends only on whether the listing below throws. A missing connection
		// or a listing error yields the failure code; otherwise the result is 0.
		int iReturnCode = 0;
		// Takes the name after the last '/': "a/b/c.txt" gives "c.txt", and a path with no '/' is
		// kept whole since the index is -1.
		int iIndex = strServerPath.lastIndexOf("/");
		String strFileName = strServerPath.substring(iIndex + 1);
		ArrayList oVectorFileLst=new ArrayList();
		try {

			if (strServerPath.startsWith("/")) {
				strServerPath = strServerPath.substring(1);
			}

			// Lists the path held in m_strSource rather than the argument.
			FileAttribute filesInServer= fm.listRemote(m_strSource, false);
		    oVectorFileLst=oFTPFileTransmit.getFileLst(filesInServer,oVectorFileLst);
			int iNosFiles = oVectorFileLst.size();
			if (1 == iNosFiles) {
				if (strFileName.equals(oVectorFileLst.get(0))) {
				}
			}
		} catch (Exception e) {
			iReturnCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
		}
		return iReturnCode;
	}

	/*
	 * Function : private int sftpPutFiles(String strClientPath,String
	 * strServerPath) Description : This method uses the XFTP MAnager to
	 * transers the contents from file from client to the server specified path.
	 * Returns : Status
	 */

	private int sftpPutFiles(String strClientPath, String strServerPath) {
		// Returns 0, 996147208 for an empty source in operation 2, or
		// DC_CLT_SFTP_FILE_OPERATION_FAILED.
		int iErrorCode = 0;

		// File.length is 0 for both an empty and a missing file, so either is refused before any
		// transfer starts.
		if (2 == m_iOperationType) {
			File oFilesize = new File(strClientPath);
			if (0 == oFilesize.length()) {
				iErrorCode = 996147208;
				return iErrorCode;
			}
		}

		try {
			// The client path gets platform separators. The server path gets '/' and loses one
			// leading separator, e.g. "\cfg\a.dat" becomes "cfg/a.dat".
			strClientPath = strClientPath.replace('/', File.separatorChar);
			strServerPath = strServerPath.replace('\\', '/');
			if (strServerPath.startsWith("/")
					|| strServerPath.startsWith(""
							+ File.separatorChar)) {
				strServerPath = strServerPath.substring(1);
			}
            FTPFileTransmit oFTPFileTransmit= new FTPFileTransmit(m_oNotifyTransferProgress,fm);
		    if (0 != oFTPFileTransmit.xFtpPutFiles(strClientPath, strServerPath)) {
				iErrorCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
			}


		} catch (Exception e) {
			DCDebugTracer.trace("DC::SftpFileOperation:sftpPutFiles - Exception - strServerPath = "
							+ strServerPath
                            + " strClientPath = "+ strClientPath);
			DCDebugTracer.trace(e);
			iErrorCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
		}

		return iErrorCode;
	}

	/**
	 * Retrives The Backup file from the server and copies it into client's path
	 * as specified by the user
	 * 
	 */
	private void getBackupFiles(int iConnecErrorcode) {
		// Receives the createConnect result. On success it downloads every listed server file and
		// sends a notification per file; otherwise it only reports the connect error.
		int iNosFiles = 0;
		int iIndex = -1;
		int iErrorCode = iConnecErrorcode;
		String strDestination = null;

		if (0 == iConnecErrorcode) {

			// A null or empty file list gives DC_FILES_NOT_FOUND, which is also passed to
			// CompareNEFile with a null path.
			if ((null != m_oAsnFileTransRsp.oAsnFilesPathLst)
					&& (0 != m_oAsnFileTransRsp.oAsnFilesPathLst.size())) {

				AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst
						.get(0);
				String strServerDirPath = new String(oAsnFileInfo.strFileName);
				iNosFiles = m_oAsnFileTransRsp.oAsnFilesPathLst.size();
				strDestination = strServerDirPath;
				int j = 0;

				// Strips the last two path segments of the first file: "/bak/dev1/set/a.cfg"
				// becomes "/bak/dev1". With no '/' the path is unchanged.
				while (j < 2) {
					iIndex = strServerDirPath.lastIndexOf("/");
					if (-1 != iIndex) {
						strServerDirPath = strServerDirPath
								.substring(0, iIndex);
					}
					j++;
				}
				

				try {

					Integer oDeviceID = m_oAsnFileTransRsp.iDeviceID
							.intValue();
					// This is the client base folder stored earlier in DevOpObjectStore under the
					// device id. The cast throws if another type was stored there.
					strDestination = (String) DevOpObjectStore.getInstance()
							.getObjectInstance(oDeviceID);


					strDestination = createClientDirectory(strDestination,
							strServerDirPath, oDeviceID);
					// An empty result means the base folder was null or mkdirs failed. This is
					// reported with 989855769 and zero counts.
					if (0 == strDestination.length()) {
						createNotificationStructure(989855769, iNosFiles, 0);
						CompareNEFile.getInstance().setBackupFilePathForNE(
								strDestination, 989855769);
						return;
					}
				} catch (Exception e) {
					DCDebugTracer.trace("DC::SftpFileOperation:getBackupFiles - Exception - strDestination = "
							+ strDestination
                            + " strServerDirPath = " + strServerDirPath);
					DCDebugTracer.trace(e);
					XFtpManager.getInstance().updateHaspMapValue(
							m_oAsnFileTransRsp.iDeviceID.intValue(),
							m_strBackupClientPath, Thread.currentThread()
									.getName());
					createNotificationStructure(989855873, 0, 0);
					return;
				}

				// Records the client folder for this device under the current thread's name.
				XFtpManager.getInstance().updateHaspMapValue(
						m_oAsnFileTransRsp.iDeviceID.intValue(),
						strDestination, Thread.currentThread().getName());

				// All files land in the same timestamped folder. With three files the
				// notifications carry completed counts 1, 2 and 3 of 3.
				for (int i = 0; i < iNosFiles; i++) {
					oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst
							.get(i);
					iErrorCode = sftpGetFiles(new String(oAsnFileInfo.strFileName), strDestination);
					// The folder path is stored in the response before each notification, so
					// receivers see where the file went.
					m_oAsnFileTransRsp.strClientPath = strDestination.getBytes();
					createNotificationStructure(iErrorCode, iNosFiles, (i + 1));
					// On the first failure the local copy of that file is deleted and the
					// remaining files are not fetched.
					if (0 != iErrorCode) {
						String strServerFile = new String(oAsnFileInfo.strFileName);
						iIndex = strServerFile.lastIndexOf('/');
						if (-1 != iIndex) {
							strServerFile = strServerFile.substring(iIndex + 1);
						}

						strDestination = strDestination + File.separatorChar
								+ strServerFile;
						strDestination = strDestination.replace(
								File.separatorChar, '/');
						String[] arrBckFile = { strDestination };
						ClientFileOperations oFileOperation = new ClientFileOperations();
						oFileOperation.deleteFilesOnly(arrBckFile);

						// For operation 5 the compare module gets the failed path only if its
						// request is still registered, and only after a 4000 ms pause.
						if (5 == m_iOperationType) {
							if (CompareNEFile.getInstance()
									.checkIfRequestExists(m_iOpRequestId)) {
								try {
									Thread.sleep(4000);
								} catch (InterruptedException e) {
									DCDebugTracer.trace(e);
								}
								CompareNEFile.getInstance()
										.setBackupFilePathForNE(strDestination,
												iErrorCode);
							}
						}

						return;
					}

					// After the last file of operation 5, the compare module gets the local path
					// of that file. When the last file's name starts with INFO_FILE it gets the
					// first file's path instead, e.g. files "a.cfg" then "DCInfo_1" report
					// "<folder>/a.cfg".
					if (((iNosFiles - 1) == i)
							&& (5 == m_iOperationType)) {

						String strServerFile = new File(new String(
								oAsnFileInfo.strFileName)).getName();
						String strCmpDestination;

						if (!strServerFile.startsWith(INFO_FILE)) {
							strCmpDestination = strDestination
									+ File.separatorChar + strServerFile;
							strCmpDestination = strCmpDestination.replace(
									File.separatorChar, '/');
							notifyCompareNEModule(iErrorCode, strCmpDestination);
						} else {
							AsnDCBackUpFileInfo oAsnFirstFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst
									.get(0);
							strServerFile = new File(new String(
									oAsnFirstFileInfo.strFileName)).getName();
							strCmpDestination = strDestination
									+ File.separatorChar + strServerFile;
							strCmpDestination = strCmpDestination.replace(
									File.separatorChar, '/');
							notifyCompareNEModule(iErrorCode, strCmpDestination);

						}
					}
				}
			} else {
				iErrorCode = CMFDCErrCode.DC_FILES_NOT_FOUND;
				createNotificationStructure(iErrorCode, 0, 0);
				CompareNEFile.getInstance().setBackupFilePathForNE(null,
						iErrorCode);
			}

		} else {

			// A connect failure sends one notification and, for operation 5, tells CompareNEFile
			// with a null path.
			createNotificationStructure(iConnecErrorcode, 0, 0);
			if (5 == m_iOperationType) {
				if (CompareNEFile.getInstance()
						.checkIfRequestExists(m_iOpRequestId)) {
					CompareNEFile.getInstance().setBackupFilePathForNE(null,
							iConnecErrorcode);
				}
			}
		}

	}

	/**
	 * If the backup download succeeded and the server is on a separate machine, it also fetches
	 * m_strSource into m_strDestination and reports that result with the backup path. Otherwise
	 * the backup result is reported directly.
	 */
	private void notifyCompareNEModule(int iErrorCode, String strCmpDestination) {

		boolean isServerOnSameMachine = CompareNEFile.getInstance()
				.isServerOnSameMachine();

		if ((0 == iErrorCode) && !isServerOnSameMachine) {

			m_strDestination = m_strDestination.replace('/', File.separatorChar);
			// An empty m_strSource makes charAt throw. The exception propagates to
			// executeFileOperationRequest, which only traces it.
			if(m_strSource.charAt(0)=='/')
			{
			   m_strSource = m_strSource.substring(1);
			}
			iErrorCode = checkIfFileExists(m_strSource);
			if (0 == iErrorCode) {
				iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
			}

			// Unlike the else branch, this one checks that the request is still registered before
			// reporting.
			if (CompareNEFile.getInstance().checkIfRequestExists(m_iOpRequestId)) {
				CompareNEFile.getInstance().setBackupFilePathForNE(
						strCmpDestination, iErrorCode);
			}
		} else {
			CompareNEFile.getInstance().setBackupFilePathForNE(strCmpDestination,iErrorCode);
		}
	}

	/**
	 * Creates A folder in Client Machine To have a copy of The file or files
	 * retrived from SFTP Server or NE. Returns an empty string if it cannot be
	 * created.
	 */
	private String createClientDirectory(String strSelectedClientPath,
			String strServerBckPath, int iDevId) {

		// Example: base "D:/bk" and server path "/bak/dev1" take the last segment "dev1" and pass
		// it through FileUtil.getDirNameForDev with the device id. A yyyyMMddHHmmss stamp is then
		// added, giving "D:/bk/<name>/<14 digits>" with platform separators.
		String strDirName = "";
		if ((null != strSelectedClientPath) && (null != strServerBckPath)) {

			int iIndex = strServerBckPath.lastIndexOf("/");
			int iLength = strServerBckPath.length();
			if (-1 != iIndex) {
				strServerBckPath = strServerBckPath.substring(iIndex + 1,
						iLength);
			}

			strServerBckPath = FileUtil.getDirNameForDev(strServerBckPath,iDevId);
			strDirName = strSelectedClientPath + "/" + strServerBckPath;
		
			SimpleDateFormat oTimeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			Date oTimeStampFolder = new Date();
			strDirName = strDirName + "/" + oTimeStampFormat.format(oTimeStampFolder);
			strDirName = strDirName.replace('/', File.separatorChar);

			File oCreateDir = new File(strDirName);
			// mkdirs also returns false when the folder already exists, so a second request
			// producing the same name within one second gets an empty result.
			if (!(oCreateDir.mkdirs())) {
				return "";
			}
		}

		return strDirName;
	}

	/**
	 * Returns 0 when every client source is usable and -1 otherwise. Only recover-from-client
	 * requests load the source list, so other types check an empty list and pass.
	 */
	private int fileSizeCheck() {

		Object oHashMapObject = null;
		Object oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
		Vector oVecSourceFiles = new Vector();

		if (AsnDCDeviceOperationEnum.RECOVERFRMCLIENT == m_oAsnFileTransRsp.oDeviceOperationType.value) {
			oHashMapObject = DevOpObjectStore.getInstance().getObjectInstance(
					oDeviceId);
			// A missing or non-Vector store entry fails the check at once.
			if ((null != oHashMapObject) && (oHashMapObject instanceof Vector)) {
				oVecSourceFiles = (Vector) oHashMapObject;
			} else {
				return -1;
			}
		}

		File oFileSizeCheck = null;
		int iResult = 0;
		int iVecSize = oVecSourceFiles.size();
		// This list is shared across iterations, so files from several directories accumulate in
		// one list.
		Vector oVectorOfFiles = new Vector(2);

		for (int i = 0; i < iVecSize; i++) {
			oFileSizeCheck = new File(oVecSourceFiles.get(i).toString());

			// A directory's regular files replace the device's store entry, so the upload step
			// later sends the files rather than the folder.
			if (oFileSizeCheck.isDirectory()) {

				File[] arrFiles = oFileSizeCheck.listFiles();

				if (null != arrFiles) {

					int iNosFiles = arrFiles.length;
					for (int j = 0; j < iNosFiles; j++) {

						if ((arrFiles[j].isFile()) && (arrFiles[j].exists())) {
							oVectorOfFiles.add(arrFiles[j].getAbsolutePath());
						}
					}

					DevOpObjectStore.getInstance().putObjectInstance(oDeviceId,
							oVectorOfFiles);
				}

				// A directory that has yielded no files so far fails the check.
				if (0 == oVectorOfFiles.size()) {
					iResult = -1;
					return iResult;
				}

			} else {

				// A plain source of length 0, whether empty or missing, fails the check.
				if (0 == oFileSizeCheck.length()) {
					iResult = -1;
					return iResult;
				}
			}
		}

		return iResult;
	}

	/**
	 * Leaves the content type untouched by passing -1.
	 */
	private void createNotificationStructure(int iErrorcode, int iTotalCount,
			int iCompletedCount) {
		createNotificationStructure(iErrorcode, iTotalCount, iCompletedCount,
				-1);
	}

	/**
	 * Every call rewrites the same response object, so fields not set here, such as strClientPath,
	 * keep their earlier values. The content type is written only for operation 10.
	 */
	private void createNotificationStructure(int iErrorcode, int iTotalCount,
			int iCompletedCount, int iOperType) {
		XFtpManager oSftpOperationManager = XFtpManager.getInstance();
		m_oAsnFileTransRsp.oErrorInfo.iErrorNo = BigInteger.valueOf(iErrorcode);

		// ErrorCodeReader supplies the description text for the code, which is sent as bytes.
		m_oAsnFileTransRsp.oErrorInfo.strResult = ErrorCodeReader.getInstance()
				.getErrorDesc(BigInteger.valueOf(iErrorcode)).getBytes();

		m_oAsnFileTransRsp.iFileCount = BigInteger.valueOf(iTotalCount);
		m_oAsnFileTransRsp.iCompletedFile = BigInteger.valueOf(iCompletedCount);
		if (iOperType == 10) {
			m_oAsnFileTransRsp.iContentType = BigInteger.valueOf(iOperType);
		}
		oSftpOperationManager.sendFileTransferNotification(m_oAsnFileTransRsp);
	}

	/**
	 * To copy All files and FOlders contained within the specified folder in
	 * the server to the specified folder in client.
	 */
	public int sftpCopyFolder() {
		// Downloads each entry of the server folder into m_strDestination, stopping at the first
		// failure and returning its code.
		int iErrorCode = 0;

		ArrayList oVectorFileLst=new ArrayList();
		try {
			// An empty source throws here and is returned as the failure code.
			if(m_strSource.charAt(0)=='/') {
				 m_strSource = m_strSource.substring(1);
			}
			FileAttribute filesInServer= fm.listRemote(m_strSource, false);
		    oVectorFileLst=oFTPFileTransmit.getFileLst(filesInServer,oVectorFileLst);
			int iListOfFiles = oVectorFileLst.size();
			Object oFileNameObj;
			String strFileName = "";
			String strFinalSourcePath = "";
			Collator oCollator =  Collator.getInstance();
			for (int i = 0; i < iListOfFiles; i++) {

			    oFileNameObj=oVectorFileLst.get(i);
				strFileName = oFileNameObj.toString();
				// Keeps only the text after the last space of each listing entry as the name, e.g.
				// "x a.cfg" gives "a.cfg".
				int iLastIndex=strFileName.lastIndexOf(" ");
				strFileName=strFileName.substring(iLastIndex+1);
				// The Collator comparison skips the "." and ".." entries.
				if (!(oCollator.equals(strFileName,"."))         && 
						 !(oCollator.equals(strFileName,"..")) )
				{
					 
					strFinalSourcePath = m_strSource;
					// The name is appended unless the source already ends with it or the name
					// already starts with the source: "bak/set" plus "a.cfg" gives
					// "bak/set/a.cfg".
					if(!(m_strSource.endsWith(strFileName) || strFileName.startsWith(m_strSource)))
					{
						strFinalSourcePath = strFinalSourcePath + '/' + strFileName;
					}
					iErrorCode = sftpGetFiles(strFinalSourcePath, m_strDestination);
					if (0 != iErrorCode) {
						return iErrorCode;
					}
				}
			}
		} catch (Exception e) {
			DCDebugTracer.trace("DC::SftpFileOperation:sftpCopyFolder - Exception - m_strSource = "
							+ m_strSource);
			DCDebugTracer.trace(e);
			iErrorCode = CMFDCErrCode.DC_CLT_SFTP_FILE_OPERATION_FAILED;
		}
		return iErrorCode;
	}

	/**
	 * Takes the files stored in the client for the device and uploads them to
	 * the server path given by the first entry of the response.
	 */
	private void recoverFrmClientFiles(int iConnecErrorCode, int iOperType) {
		// Receives the createConnect result. iOperType is passed through to each notification.
		String strDestination;
		int iErrorCode;
		String sClientFile;
		String sFileName;
		if (0 == iConnecErrorCode) {

			AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst
					.get(0);
			strDestination = new String(oAsnFileInfo.strFileName);
			Vector oSourcePath = new Vector();
			Integer oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
			Object oHashMapObject = DevOpObjectStore.getInstance()
					.getObjectInstance(oDeviceId);
			// When the store holds no Vector, error 989855874 is sent, yet the method continues
			// with an empty list, so no upload happens.
			if ((null != oHashMapObject)
					&& (oHashMapObject instanceof Vector)) {
				oSourcePath = (Vector) oHashMapObject;
			} else {
				createNotificationStructure(989855874, 0,
						0, iOperType);

			}
			// The store entry is removed in every case, so the file list is used once.
			DevOpObjectStore.getInstance().removeObjectInstance(
					m_oAsnFileTransRsp.iDeviceID.intValue());
			iErrorCode = iConnecErrorCode;
			// Records " " as this device's path under the current thread's name.
			XFtpManager.getInstance().updateHaspMapValue(
					m_oAsnFileTransRsp.iDeviceID.intValue(), " ",
					Thread.currentThread().getName());
			int iNosFiles = oSourcePath.size();
			for (int i = 0; i < iNosFiles; i++) {
				sClientFile =  oSourcePath
						.get(i).toString();
				sFileName = new File(sClientFile).getName();
				// The target is the server folder plus the platform separator and the file name.
				// sftpPutFiles turns '\' into '/', so on Windows "/cfg" and "a.dat" become
				// "cfg/a.dat".
				iErrorCode = sftpPutFiles(oSourcePath.get(i).toString(),
						strDestination  + File.separator +sFileName);
				createNotificationStructure(iErrorCode, iNosFiles,
						(i + 1), iOperType);
				// Each file is notified before its result is checked, and the first failure stops
				// the loop.
				if (0 != iErrorCode) {
					return;
				}
			}

		} else {

			createNotificationStructure(iConnecErrorCode, 0, 0,
					iOperType);
		}

	}

	/**
	 * Sets the Priority of the Request.
	 * 
	 * @param iPriority
	 *            The Priority of the request made to Execute.
	 */
	public void setPriority(int iPriority) {
		m_iPriority = iPriority;
	}

	/**
	 * Returns the Priority of the Request.
	 * 
	 * @return The Priority of the request.
	 */
	public int getPriority() {
		return m_iPriority;

	}

	/**
	 * Sets the RequestId of the request.
	 */
	public void setOpRequestId(int iReqId) {
		m_iOpRequestId = iReqId;

	}

	/**
	 * Sends 989855873 through the response when one exists. The counts and description keep their
	 * previous values.
	 */
	public void handleThreadException(RuntimeException e) {

		DCDebugTracer.trace("DC::SftpFileOperation:handleThreadException");
		DCDebugTracer.trace(e);

		if (null != m_oAsnFileTransRsp) {
			m_oAsnFileTransRsp.oErrorInfo.iErrorNo =  BigInteger
					.valueOf(989855873L);
			XFtpManager oSftpOperationManager = XFtpManager.getInstance();
			oSftpOperationManager.sendFileTransferNotification(m_oAsnFileTransRsp);
		}
	}

	/**
	 * Always builds a new transmitter and takes its file manager, even when connecting fails, so
	 * closeConnect can release both. A previous connection is not closed first.
	 */
	public int createConnect() {
		oFTPFileTransmit = new FTPFileTransmit();
		int result=oFTPFileTransmit.createConnect();
        fm = oFTPFileTransmit.getFileManager();
		if(result!=0)
			return SFTP_CONNECT_FAIL;
		else
			return result;
	}

	/**
	 * Executes the file operation selected by the operation type and closes
	 * the connection afterwards.
	 */
	public void executeFileOperationRequest() {
		// Unknown operation types fall through the switch without work. The finally block closes
		// the connection in every case, and exceptions are only traced here.
		DCDebugTracer.trace("[XFtp]executeFileOperationRequest start");
        DCDebugTracer.trace("[XFtp] m_iOperationType "+m_iOperationType);
		int iErrorCode = 0;

		try {

			switch (m_iOperationType) {
			// Operations 0 and 5 share getBackupFiles, which also handles a failed connect.
			case 0:
				iErrorCode = createConnect();
				getBackupFiles(iErrorCode);
				break;
								

			case 2:
				// Upload types check their local sources before connecting. A failed check sends
				// 996147208 and no connection is opened.
				iErrorCode = fileSizeCheck();
				if (0 == iErrorCode) {
					iErrorCode = createConnect();
					recoverFrmClientFiles(iErrorCode, 2);
				} else {
					createNotificationStructure(996147208, 0, 0);
				}
				break;

			case 9:
				iErrorCode = fileSizeCheck();
				if (0 == iErrorCode) {
					iErrorCode = createConnect();
					samImportFromClient(iErrorCode);
				} else {
					createNotificationStructure(996147208, 0, 0);
				}
				break;

			// Same as 2, but passes 10 so the notifications set the content type.
			case 10:
				iErrorCode = fileSizeCheck();
				if (0 == iErrorCode) {
					iErrorCode = createConnect();
					recoverFrmClientFiles(iErrorCode, 10);
				} else {
					createNotificationStructure(996147208, 0, 0);
				}
				break;

			case 3:
				iErrorCode = createConnect();

				if (0 == iErrorCode) {
					// The existence check runs before the download. The view dialog is told the
					// result only if its request is still registered.
					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);
					iErrorCode = checkIfFileExists(m_strSource);
					if (0 == iErrorCode) {
						iErrorCode = sftpGetFiles(m_strSource,m_strDestination);
					}
				}
				if (ViewFile.getInstance().checkIfRequestExists(m_iOpRequestId)) {
					ViewFile.getInstance().notifyFileTransferProgress(iErrorCode);
				}
				break;

			case 4:
				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',File.separatorChar);

					iErrorCode = checkIfFileExists(m_strSource);
					if (0 == iErrorCode) {

						iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
						DCDebugTracer.trace("[SFTP]  ftpGetFiles ErrorCode : "+iErrorCode);
					}
				}

				DCDebugTracer.trace("[SFTP]  executeFileOperationRequest : "+m_iOpRequestId);
				if (CompareToFiles.getInstance().checkIfRequestExists(
						m_iOpRequestId)) {
					CompareToFiles.getInstance().notifyFileTransferProgress(
							iErrorCode);
				}
				break;

			case 5:
               
				iErrorCode = createConnect();
				getBackupFiles(iErrorCode);
				break;

			// Unlike 3 and 4, no existence check comes before the download.
			case 6:

				iErrorCode = createConnect();
				if (0 == iErrorCode) {

					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);

					iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
				}

				if (CompareNEFile.getInstance().checkIfRequestExists(
						m_iOpRequestId)) {
					CompareNEFile.getInstance().notifyFileTransferProgress(
							iErrorCode);
				}
				break;

			case 7:

				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);
					iErrorCode = checkIfFileExists(m_strSource);
					if (0 == iErrorCode) {
						iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
					}
				}
               
				// The topology viewer is notified whatever the result, keyed by the request id.
				ViewFileFromTopo.getInstance().notifyAll(iErrorCode,
						m_iOpRequestId);
				
				break;

			case 8:

				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',File.separatorChar);
					iErrorCode = checkIfFileExists(m_strSource);
					if (0 == iErrorCode) {
						iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
					}
				}

				CompareFileFrmTopo.getInstance().notifyAll(iErrorCode,
						m_iOpRequestId);
				
				break;

			case GUIConstants.DC_SAVEAS_SERVICE:

				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);
					iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
				}

				SaveBackupFileNotifier.getInstance()
						.notifyEvent(iErrorCode);

				break;

			case GUIConstants.DC_SAM_SAVEAS_SERVICE:
				iErrorCode = createConnect();
				if(0 == iErrorCode){
					// The server source is given '/' separators before the download.
					m_strSource = m_strSource.replace(File.separatorChar, '/');
					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);	
					iErrorCode = sftpGetFiles(m_strSource, m_strDestination);
				}
	    		SaveAsSAMFile.getInstance().notifyFileTransferProgress(iErrorCode);
				break;

			case GUIConstants.DC_SAM_WHOLE_VERSION_FILE_TRANSFER:
				// A cancelled transfer skips connecting and sends no notification.
				if (XFtpManager.getInstance().getTransferCancelled()) {
					break;
				}
				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',
							 File.separatorChar);
					// Uploads from m_strSource to m_strDestination. sftpPutFiles converts the
					// destination back to '/'.
					iErrorCode = sftpPutFiles(m_strSource, m_strDestination);
				}

				SAMFileTransHandler.getInstance()
						.notifyFileTransferProgress(iErrorCode);

				break;

			case GUIConstants.DC_SAVEASFOLDER_SERVICE:
				iErrorCode = createConnect();
				if (0 == iErrorCode) {
					m_strDestination = m_strDestination.replace('/',
							File.separatorChar);
					// Whole-folder download. The notifier gets the first failure code or 0.
					iErrorCode = sftpCopyFolder();
				}

				SaveBackupFileNotifier.getInstance()
						.notifyEvent(iErrorCode);

				break;
			}
		} catch (Exception e) {

			DCDebugTracer.trace("[SFTP]  SFtpFileOperation Exception");
			DCDebugTracer.trace(e);
		} finally {
			// closeConnect tolerates null fields, so it does nothing after branches that never
			// connected.
			closeConnect();
			DCDebugTracer.trace("[SFTP]  closeConnect with OpRequestID: " +  m_iOpRequestId);
		}

	}

	/**
	 * Takes care of sending the files in the specific path to the respective
	 * server paths at the time Import Request is being executed.
	 */
	private void samImportFromClient(int iConnecErrorCode) {

		// Uploads the stored client files to the server paths listed in the response, one upload
		// per response entry.
		if (0 == iConnecErrorCode) {

			Vector oSourcePath = new Vector();
			Integer oDeviceId = m_oAsnFileTransRsp.iDeviceID.intValue();
			Object oHashMapObject = DevOpObjectStore.getInstance()
					.getObjectInstance(oDeviceId);
			if ((null != oHashMapObject)
					&& (oHashMapObject instanceof Vector)) {
				oSourcePath = (Vector) oHashMapObject;
			} else {
				// A missing list sends 989855874, and the method then returns below because the
				// list is empty.
				createNotificationStructure(989855874, 0,	0);
			}

			DevOpObjectStore.getInstance().removeObjectInstance(
					m_oAsnFileTransRsp.iDeviceID.intValue());
			int iErrorCode = iConnecErrorCode;
			XFtpManager.getInstance().updateHaspMapValue(
					m_oAsnFileTransRsp.iDeviceID.intValue(), " ",
					Thread.currentThread().getName());
			int iNosFiles = oSourcePath.size();
			if (0 == iNosFiles) {
				// An empty stored Vector also reports 989855874. A missing entry was already
				// reported above.
				if (oHashMapObject instanceof Vector) {
					createNotificationStructure(989855874, 0, 0);
				}
				return;
			}
			SAMFileInfoImportDlg oSAMFileInfoImportDlg = null;

			// Optional dialog registered in ObjectStore. When present it gets per-file progress.
			Object obj = ObjectStore.getInstance().getObjectInstance(
					"SAMFileInfoImportDlg");

			if (null != obj) {
				oSAMFileInfoImportDlg = (SAMFileInfoImportDlg) obj;
			}
			int iRspCnt = m_oAsnFileTransRsp.oAsnFilesPathLst.size();
			// Loops over response entries rather than source files, reusing sources in turn: two
			// sources and three destinations upload sources 0, 1, 0.
			for (int i = 0; i < iRspCnt; i++) {
				AsnDCBackUpFileInfo oAsnFileInfo = (AsnDCBackUpFileInfo) m_oAsnFileTransRsp.oAsnFilesPathLst
						.get(i);
				String strDestination = new String(oAsnFileInfo.strFileName);

				iErrorCode = sftpPutFiles(oSourcePath.get(i % iNosFiles).toString(),strDestination);

				if (null != oSAMFileInfoImportDlg) {
					oSAMFileInfoImportDlg.getSAMFileImportPanel()
							.setFileProgressInfo(iRspCnt, (i + 1));
				}
				// Only the last entry sends a counted notification.
				if (i == (iRspCnt - 1)) {
					createNotificationStructure(iErrorCode, iRspCnt,
							(i + 1));
				}
				// A failure or a cancelled transfer ends the loop after sending a notification
				// that carries iErrorCode with zero counts.
				if (0 != iErrorCode
						|| XFtpManager.getInstance()
								.getTransferCancelled()) {
					createNotificationStructure(iErrorCode, 0, 0);
					return;
				}
			}
		} else {
			createNotificationStructure(iConnecErrorCode, 0, 0);
		}
	}

	/**
	 * Method used After Performing the Operation to clean the Connection done.
	 * 
	 */

	public void closeConnect() {
		// Disconnects and clears both fields, so repeated calls do nothing. Exceptions are traced
		// and swallowed.
		try{
		if(null!=fm){
		  fm.disconnect();
		  fm=null;
		}
		if(null!=oFTPFileTransmit){
		  oFTPFileTransmit.disconnect();
	      oFTPFileTransmit=null;
		    }
	  }catch(Exception e){
		  DCDebugTracer.trace(e);
	  }
	}
    


	/**
	 * Saves the Transferobj For ProgressChgd Notification
	 * 
	 * @param oNotifyTransferProgress
	 */
	public void registNotifyTransferProgressObj(
			INotifyTransferProgress oNotifyTransferProgress) {
		// The object is read when each transfer's FTPFileTransmit is built, so registering after a
		// transfer starts only affects later files.
		m_oNotifyTransferProgress = oNotifyTransferProgress;

	}
    
	@Override
	public void cancelTransfer() {
		// Forwards only when a progress listener is set. The XFtpManager cancel flag read by the
		// upload branches is not changed here.
		if (null != m_oProgressListener) {
			m_oProgressListener.cancelTransfer();
		}		
	}

}
