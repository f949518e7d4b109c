package com.huawei.dc.framework;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.IPConfigInfo;
import com.beldatra.encryptv3.DCDynamicEncryptServiceUtil;
import com.beldatra.external.sf.filemanager.DefaultProgress;
import com.beldatra.external.sf.filemanager.FileAttribute;
import com.beldatra.external.sf.filemanager.FileManager;
import com.beldatra.external.sf.filemanager.FileManagerFactory;
import com.beldatra.external.sf.filemanager.FileManagerMetaInfo;
import com.beldatra.external.sf.filemanager.Progress;
import com.beldatra.iview.framework.util.FrameworkUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class involves the functionality for file transmission using FTP, 
 * whose implementations is done using  X-Ftp.
 * 
 *
 */
public class FTPFileTransmit {
	/**
	 * Set to this object by the no-arg constructor. It is not static, so getInstance returns a
	 * per-object value, and it is cleared by disconnect.
	 */
	private FTPFileTransmit oFTPFileTransmit = null;

	/**
	 * This defines the Success and Failure codes for the file transfer request.
	 */
	private int SUCCESSFUL = 0;
	/**
	 * Results from the file manager are compared with SUCCESSFUL (0).
	 */
	private int FAIL = 1;
	/**
	 * Replaced for every transfer by startUpdateProgressBar and read by the notifier thread.
	 */
	private Progress oProgress = null;
	/**
	 * This variable is used to create the FTP connection(create connect,
	 * disconnect connect and get the opened connect)
	 */
	private FileManager xftpFileManager = null;
	
	INotifyTransferProgress m_oNotifyTransferProgress = null;

	/*
	 * Thread used for progress notification.
	 */
	private Thread thread = null;

	private Runnable runnable = null;

	/**
	 * Constructor for FTPFileTransmit Class 
	 * @param oNotifyTransferProgress  Reference to the transfer progress instance
	 * @param oFileManager Reference to the file manager object.
	 */
	public FTPFileTransmit(INotifyTransferProgress oNotifyTransferProgress,FileManager oFileManager){
		m_oNotifyTransferProgress = oNotifyTransferProgress;
		xftpFileManager=oFileManager;
	}
	/**
	 * Constructor for FTPFileTransmit Class 
	 * 
	 */
	public FTPFileTransmit()
	{
		oFTPFileTransmit = this;
	}

	/**
	 * Returns the FTPFileTransmit instance
	 * @return the FTPFileTransmit instance
	 */
	public FTPFileTransmit getInstance() {
		if (null == oFTPFileTransmit) {
			oFTPFileTransmit = new FTPFileTransmit();
		}
		return oFTPFileTransmit;
	}

	/**
	 * Creates the connection for file transfer using FTP connection using X-ftp.
	 * Connection is established with the help of File manager factory.
	 *  
	 * @return result Temporary success or failure depending upon successful connection
	 * or connection failure.
	 */
	public int createConnect() {
		int result = SUCCESSFUL;
		SystemManager sytemManager = new SystemManager();
		FTSInfo ftsInfo = sytemManager.getFTSInfo();
		// the swim will also use in the ftp transfer, and the destination for
		// the ftp connect should here.
		if (!DCFrameWorkUtil.getIsSingleClient()) {
			// When the configured FTP user matches the default server's user, the default server
			// settings are used. Otherwise the configured FTS credentials are used.
			if (null != ftsInfo && null != ftsInfo.getServerIP()
					&& ftsInfo.getServerIP().length() > 0) {
				FileManagerMetaInfo fileManagerMetaInfo = new FileManagerMetaInfo();
				FileManagerMetaInfo.MetaInfo meta = fileManagerMetaInfo.getDefaultServer();
				
				if(! ftsInfo.getFTPUserName().equals(meta.user)){
					xftpFileManager = getXftpFileManager(ftsInfo,ftsInfo.getServerIP());
				}
				else{
					xftpFileManager = FileManagerFactory.createFileManager(meta.type);
					xftpFileManager.connect(ftsInfo.getServerIP(), meta.port, meta.user, meta.getPassword());
				}
				

			} else {
				// With no FTS server IP configured, the factory's default manager is used.
				xftpFileManager = FileManagerFactory.defaultFileManager();
			}
		} else {
			// Single client reaches the address from the first IP configuration entry.
			String strServerIP = getServerIP(sytemManager);
			DCDebugTracer.trace("[XFtp]FtpFileOperation:createConnect ServerIP:"+strServerIP);
			xftpFileManager = getXftpFileManager(ftsInfo,strServerIP);
		}
		
		if (xftpFileManager == null) {
			DCDebugTracer
			.trace("[XFtp]FtpFileOperation:createConnect->fm is NULL");
			return FAIL;
		}
		try {
			result = xftpFileManager.connect();
		} catch (Exception e) {
			DCDebugTracer
			.trace("[XFtp]FtpFileOperation:createConnect result->"+e);
			result = FAIL;
		}
		// Any non-zero result is reported as FAIL, so callers only see 0 or 1.
		if (SUCCESSFUL != result) {

			
			DCDebugTracer
			.trace("[XFtp]FtpFileOperation:createConnect result->"+result);
			return FAIL;
		}
		return result;

	}
	
	
	/**
	 * Provides the IP of the server upon successful attempt to get the IP configuration information
	 * @param sytemManager Reference to the SystemManager object
	 * @return strServerIP The ServerIP
	 */
	private String getServerIP(SystemManager sytemManager){
		ArrayList oIPList = null;
		String strServerIP = null;
		try {
			oIPList = sytemManager.getIPConfigInfo();
			// Only the first configured entry is used. A DCException is traced and null is
			// returned.
			IPConfigInfo oIPConfigInfo = (IPConfigInfo) oIPList.get(0);

			strServerIP = oIPConfigInfo.getStrServerIPAddress();
		} catch (DCException e) {
			DCDebugTracer.trace(e);
		}
		
		
		return strServerIP;
	}
	
	/**
	 * Creates the file manager for the configured transfer type (FTP or SFTP)
	 * and connects it to the given server.
	 * @param ftsInfo FTS related information
	 * @param strServerIP the ServerIP
	 * @return xftpFileManager Reference to file manager
	 */
	private FileManager getXftpFileManager(FTSInfo ftsInfo,String strServerIP){
		// Type 1 uses FTP on port 21 with the FTP password. Type 2 uses SFTP on port 22 with the
		// SFTP password. Both use the FTP user name. Any other type leaves the current manager
		// unchanged.
		char[] chPwd = "".toCharArray();
		if(XFtpFileOperationFactory.getXFtpType()==DCConstants.FTP){
				chPwd = DCDynamicEncryptServiceUtil.getInstance().getDecryptPassword(
						ftsInfo.getFTPPassword());
				xftpFileManager =  FileManagerFactory.createFileManager("FTP");
				xftpFileManager.connect(strServerIP, "21", ftsInfo.getFTPUserName(), String.valueOf(chPwd));	
				
		}else if(XFtpFileOperationFactory.getXFtpType()==DCConstants.SFTP){
			chPwd = DCDynamicEncryptServiceUtil.getInstance().getDecryptPassword(
					ftsInfo.getSFTPPassword());
			xftpFileManager =  FileManagerFactory.createFileManager("SFTP");
			xftpFileManager.connect(strServerIP, "22", ftsInfo.getFTPUserName(), String.valueOf(chPwd));
			}
		// The decrypted characters are overwritten once connect has received them.
		StringUtils.clearCharCipher(chPwd);
		return xftpFileManager;
	}
	
	/**
	 * Terminates the connection established between the server
	 * and client during file transfer.
	 *
	 */
	public void disconnect() {
		if (null != xftpFileManager) {
			xftpFileManager.disconnect();
			xftpFileManager = null;
		}
		// Dropping the self reference makes getInstance build a new object afterwards.
		if (null != oFTPFileTransmit) {
			oFTPFileTransmit = null;
		}
	}
	/**
	 * Provides the reference to the file manager object.
	 * 
	 * @return xftpFileManager The file manager instance
	 */
	public FileManager getFileManager() {
		// Connects on first use. The result can still be null if no manager could be created.
		if (null == xftpFileManager) {
			createConnect();
		}
		return xftpFileManager;
	}
	

	/**
	 * Responsible for uploading the files from client to server.
	 * Returns 0 on success.
	 * @param strClientPath Specifies the Path on client
	 * @param strServerPath Specifies the Path on server
	 * @return result Returns success ID
	 */
	public int xFtpPutFiles(String strClientPath, String strServerPath) {
		// The manager must already exist, through createConnect or getFileManager.
		startUpdateProgressBar();
		int result = xftpFileManager.upload(strClientPath, strServerPath, oProgress);
		stopUpdateProgressBar();
		if (SUCCESSFUL != result) {
			DCDebugTracer
			.trace("[XFtp]xFtpPutFiles fail->"+strClientPath);
			}
		return result;

	}
	
	/**
	 * Responsible for downloading the files from server to client's path.
	 * Returns 0 on success.
	 * @param strServerPath Specifies the path on server
	 * @param strClientPath Specifies the path on client
	 * @return result Returns success result id
	 */
	public int xFtpGetFiles(String strServerPath, String strClientPath) {
		startUpdateProgressBar();
		int result = xftpFileManager.download(strServerPath, strClientPath, oProgress);
		stopUpdateProgressBar();
		if (SUCCESSFUL != result) {
			DCDebugTracer
			.trace("[XFtp]xFtpGetFiles fail->"+strClientPath);
			}
		return result;

	}
	/**
	 * Starts the transmit progress when the file operation is in progress.
	 *
	 */
	private void startUpdateProgressBar() {
		oProgress = new DefaultProgress(FrameworkUtilities.getMainFrame(),
				"download", "downloading", null);
		final Progress oCurrentProgress = oProgress;

		runnable = new Runnable() {
			public void run() {
				// Polls every 50 ms until progress reaches 100 or the progress is null, then sends
				// one last notification with the final value.
				while (null != oCurrentProgress && oCurrentProgress.getProgress() < 100) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						DCDebugTracer
								.trace("[XFtp]startUpdateProgressBar sleep Exception"
										+ e);

					}
					if (null != m_oNotifyTransferProgress)
						m_oNotifyTransferProgress.notifyProgress(oCurrentProgress
								.getProgress());

				}
				if (null != m_oNotifyTransferProgress)
					m_oNotifyTransferProgress.notifyProgress(oCurrentProgress
							.getProgress());
			}
		};
		thread = new Thread(runnable);
		thread.setName("startUpdateProgressBar");
		thread.start();
	}

	/**
	 * Stops the transmit progress.
	 *
	 */
	private void stopUpdateProgressBar() {

		try {
			// Waits at most 50 ms. The notifier may keep running until progress reaches 100.
			thread.join(50);
		} catch (InterruptedException e) {
			DCDebugTracer
					.trace("[XFtp]stopUpdateProgressBar join Exception" + e);
		}
	}

	/**
	 * For structuring the directories based on the input folders and files.
	 * Returns the arralist that consists of directory and file structure.
	 * @param filesInServer Reference to FileAttribute
	 * @param files ArrayList of files
	 * @return arrayList
	 */
	@SuppressWarnings("unchecked")
	private ArrayList addFileLst(FileAttribute filesInServer,ArrayList files) {

	        // Directories are walked through getFileLst for each child. Only bare file names are
	        // added, so equal names in different folders appear more than once.
	        if (filesInServer.isDirectory()) {

	            List<?> filesInServerlist = filesInServer.getChildren();
	            for (int i = 0; i < filesInServerlist.size(); i++) {
	                getFileLst(((FileAttribute)filesInServerlist.get(i)),files);
	            }
	            return files;
	        } else {
	            files.add(filesInServer.getName());
	            return files;
	        }  
	}
	/**
	 * Responsible for getting the file details such as directories, 
	 * file structure and returns the list of file in an arrayList format.
	 * @param filesInServer Reference to FileAttribute instance
	 * @param files ArrayList of files
	 * @return files ArrayList of files
	 */
	public ArrayList getFileLst (FileAttribute filesInServer,ArrayList files)
	{
		
		// A null root leaves the list as passed in.
		if (null != filesInServer) {
			addFileLst(filesInServer,files);
		}
		return files;
	}
}
