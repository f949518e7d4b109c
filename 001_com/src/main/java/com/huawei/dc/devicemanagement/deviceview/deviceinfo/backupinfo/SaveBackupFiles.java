package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.components.dialog.SaveBackupFilesProgressDlg;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.framework.ClientFileOperations;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SaveBackupFiles implements IBackupFileNotification {

	/**
	 * One static lock is shared by all instances. It guards m_iErrorCode and the wait/notify
	 * handshake with the download threads.
	 */
	private static byte []m_oSyncObj =new byte[0];	
	private SaveBackupFilesProgressDlg m_oProgressDlg=null;
	private int m_iErrorCode=-1;
	private boolean			m_bCloseFlag			= false;
	
	/* DCFileChooser */
	private DCFileChooser	m_oSaveasFileChooser	= null;
	
	private SaveBackupFiles	m_oSaveBackupFiles		= null;
	
	private List<Integer> m_oDevIdLst;
	private int m_iFileCount;
	private int m_iDevCount;
	private int m_iCompletedDevCount;
	
	public SaveBackupFiles(List<Integer> oDevIDList) {
		m_iFileCount=0;
		m_iDevCount = 0;
		m_iCompletedDevCount = 0;
		m_oSaveBackupFiles = this;
		m_oDevIdLst = oDevIDList;
		m_iDevCount = m_oDevIdLst.size();
	}
	public void saveAsBackupFiles() {
		/* show File Chooser for the target folder */
		int iReturnValue = showFileChooserDialog();
		// Any result other than 0 (approve), such as cancel or error, ends here before the dialog
		// and the worker are created.
		if (0 != iReturnValue)
		{
			/* user clicked cancel button */
			return;
		}
		
		/*display progressDlg*/
		m_oProgressDlg = new SaveBackupFilesProgressDlg();
		
		m_oProgressDlg.setTitle(ResourceManager.getInstance().getResString("SAVE_BACKUP_FILES"));
		setCloseFlag(false);
		// Registered before the worker starts, so callbacks from download threads reach this
		// object.
		SaveBackupFileNotifier.getInstance().addNotificationListener(m_oSaveBackupFiles);
		
		
		Thread oThread=new Thread(new Runnable() {
		
			public void run() {
				
				int iDevCount = 0;
				int iCompletedDevCount = 0;
				
				int iErrorCode = 0;
				List<BigInteger> oTmpDevIDLst = new ArrayList<BigInteger>();
				for (Integer iDevId : m_oDevIdLst) {					
					iDevCount++;
					iCompletedDevCount++;
					oTmpDevIDLst.add(BigInteger.valueOf(iDevId));
					// Device IDs are sent in batches of 100. For example, 250 devices give two
					// batches inside the loop and 50 after it. The first nonzero error code stops
					// further batches.
					if (iDevCount == 100) {
						iErrorCode = doSaveAs(oTmpDevIDLst);
						if (0 != iErrorCode){
							break;
						}
						iDevCount = 0;
						oTmpDevIDLst.clear();
					}
					// Checked after each device. A batch already running in doSaveAs checks cancel
					// itself after each file.
					if (m_oProgressDlg.getisCancelButtonClicked()){
						setCloseFlag(true);
						break;
					}
				}
				/* Do Save As for Device IDs less than 100 */
				if (0 == iErrorCode && 0 < iDevCount && !m_oProgressDlg.getisCancelButtonClicked()) {
					iErrorCode = doSaveAs(oTmpDevIDLst);
					iDevCount = 0;
					oTmpDevIDLst.clear();
				}
				
				/* show message and close wait window of Downloading Files */
				if (0 != iErrorCode){
					showMessage(iErrorCode);
				 }
				else if (0 == m_iFileCount && !m_oProgressDlg.getisCancelButtonClicked()){
					// Shown only when no batch returned any file.
					DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("NO_BACKUP_FILES_IN_SELECTED_DEVICES"));
				}
				else if (!m_oProgressDlg.getisCancelButtonClicked()){
					DCDebugTracer.trace("close progress dialog");
					DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("SAVE_SUCCESS"),ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
				}

				// Disposed on the Swing event thread because this code runs on the worker thread.
				SwingUtilities.invokeLater(new Runnable() 
				{
					public void run() {
						m_oProgressDlg.dispose();			
					}
				});
				setCloseFlag(true);
			}
		});
		oThread.start();
		// Skipped when the worker has already finished, so the dialog does not appear after it was
		// disposed.
		if(!isCloseFlag()){
			m_oProgressDlg.setVisible(true);
		}
		
		
		// Runs only after setVisible returns.
		SaveBackupFileNotifier.getInstance().removeNotificationListener(m_oSaveBackupFiles);
	}
	/**
	 * sets error code
	 * 
	 * @param mIErrorCode error code
	 */
	private void setErrorCode(int mIErrorCode) {
		// Written under the shared lock so the waiting thread sees the value set by the callback.
		synchronized (m_oSyncObj) {
			DCDebugTracer.trace(" SaveBackupFiles#setErrorCode --> mIErrorCode : "
									+ mIErrorCode);
			m_iErrorCode = mIErrorCode;
		}
	}
	
	private int doSaveAs(List<BigInteger> oDevIDList) {
		int iErrorCode = 0;
		int iDevCount = oDevIDList.size();
		AsnBackUpFileListResp oAsnBackUpFileListResp = new AsnBackUpFileListResp();
		/* get backup files list for selected devices */
		iErrorCode = 
		   DCFrameWorkUtil.getDeviceInfoManager().
			  					getSaveAsBackupFileList(oDevIDList, oAsnBackUpFileListResp);
		
		/* if there is no error then get BackupFiles on Local Server */
		if (0 == iErrorCode) {
			int iNoOfFiles = oAsnBackUpFileListResp.oAsnDCFileLst.size();
			/* if no backup files are present for any of the selected Devices 
			 * then return */
			if (0 == iNoOfFiles) {
				// An empty file list still counts the whole batch as done for the progress bar.
				m_iCompletedDevCount += iDevCount;
				updateProgress(m_iCompletedDevCount);
				return iErrorCode;
			}
			// Files from earlier batches are the base for the file counter shown in the dialog.
			int iTmpFileCount = m_iFileCount;
			m_iFileCount += iNoOfFiles;
			/* check whether server is on same machine */
			boolean bIsSameMachine = isServerOnSameMachine();
			String strFile="";
			SaveBackupFilesThread oSaveBackupFilesThread=null;
			DCDebugTracer.trace("is same machine " + bIsSameMachine);
			for (int i = 0; i < iNoOfFiles; i++) {
				AsnDCFile oAsnDCFile = (AsnDCFile) oAsnBackUpFileListResp.oAsnDCFileLst.get(i);
				strFile=new String(oAsnDCFile.strTimeOrFileName);
				
				if (checkIfFile(strFile)) {
					/* 
					 * If the path ends with a file name, e.g.
					 * .../ftproot/dc/<device-path>/<yymmdd>/<yymmddhhmmss>.tgz,
					 * the file name is cut off so that the actual folder path remains.
					 */
					strFile = strFile.substring(0, strFile.lastIndexOf("/"));
				}
				
				String strTmp = strFile;
				strTmp = FileUtil.getUnifyPath(strTmp);
				// Paths must contain "ftproot/dc/". strArr[1] is everything after its first
				// occurrence and becomes the relative path under the chosen folder. Without the
				// marker, the array has one element and strArr[1] throws.
				String [] strArr= strTmp.split("ftproot/dc/", 2);
				
				/*append the complete path for save as folder*/
				String strDstString = m_oSaveasFileChooser
						.getSelectedFile().getAbsolutePath()
						+ "/" + strArr[1];
				
				strDstString = FileUtil.getUnifyPath(strDstString);
				
				 if (!bIsSameMachine) {						/* if server is not in the same machine then download the data */
					setErrorCode(-1);
					oSaveBackupFilesThread = new SaveBackupFilesThread(strDstString,
							strFile);
					oSaveBackupFilesThread.start();
					/* wait for call back */
					synchronized (m_oSyncObj) {
						try {
							// Returns early when notifyFileTransferProgress calls notifyAll,
							// otherwise after DEFAULT_WAIT_TIME. m_iErrorCode is reset to -1 before each download, so a
							// timeout before any callback has set it counts as a failure.
							m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
						} catch (InterruptedException e) {
							DCDebugTracer.trace(e);
						}
					}
					/* Check and Handle Error Code */
					synchronized (m_oSyncObj) {
						if (0 != m_iErrorCode) {
							DCDebugTracer.traceStack();
							/* If files could not be downloaded, the folder created for this device
							 * is deleted, unless this is the first file
							 */
							boolean bState = true;
							// The first file of a batch (i == 0) passes true, which makes
							// deleteFilesOnFailure delete nothing. Later files pass false, so the
							// device folders are removed.
							if (i > 0) {
								bState = false;
							}
							deleteFilesOnFailure(bState, strArr[1]);
							return m_iErrorCode;
						}
					}

				} else {
					/* Else copy files locally if server is in same Machine */
					copyLocalData(strFile, strDstString);
					

				}
				m_oProgressDlg.setFileCount(iTmpFileCount + i + 1);
				oSaveBackupFilesThread = null;
				strTmp = null;
				strArr = null;
				strDstString = null;
				if(m_oProgressDlg.getisCancelButtonClicked()){
					setCloseFlag(true);
					return iErrorCode;
				}
				// The batch share is spread over its files. For example, with 200 devices done, a
				// batch of 100 and 4 files, the second file gives 200 + 2*100/4 = 250.
				updateProgress(m_iCompletedDevCount + ((i+1) * iDevCount / iNoOfFiles));
			}
			m_iCompletedDevCount += iDevCount;
		}
		return iErrorCode;
	}
	
	/**
	 * shows the File Chooser for Selction of Path of where Backup had to be made
	 * 
	 * @return result of the file chooser dialog
	 */
	private int showFileChooserDialog()
	{
		/* local variables declaration */
		int iReturnValue = -1;

		/* creating DC File Chooser window */
		m_oSaveasFileChooser = new DCFileChooser();

		/* setting title String */
		m_oSaveasFileChooser.setTitle(DCFrameWorkUtil
				.getLocalizedString("SAVE_AS"));

		/* setting selection mode */
		m_oSaveasFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		/* showing file chooser */
		iReturnValue = m_oSaveasFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(),
				ResourceManager.getInstance().getResString("OK"));

		return iReturnValue;
	}
	
	
	private void showMessage(int iErrorCode){
		/*display message*/
		DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode);
		
	}
	
	@Override
	public void notifyFileTransferProgress(int iErrorCode) {
		setErrorCode(iErrorCode);
		synchronized (m_oSyncObj) {
			m_oSyncObj.notifyAll();

		}
	}

	
	
	/** 
	 * Checks whether server and Jboss is on same machine
	 * @return boolean: True if both on same Machine
	 */
	private static boolean isServerOnSameMachine() {
		return (DCFrameWorkUtil.isServerOnSameMachine(ResourceManager.getInstance().getResString("BACKUP_FILES_UNABLE_TO_TRACE_SERVER")));
	}

	/**
	 * check whether fail file is file or dierctory
	 * @param strFilePath - path of the file
	 * @return boolean - true if file
	 */
	private boolean checkIfFile(String strFilePath) {
		boolean isDirectory = false;
		// Returns true when the last path segment contains a ".".
		int iFileExtnIndex = strFilePath.lastIndexOf(".");
		if (-1 != iFileExtnIndex && iFileExtnIndex > strFilePath.lastIndexOf("/")) {
			isDirectory = true;
		}
		return isDirectory;
	}

	/**
	 * copy the local server file of destination to source folder
	 * @param strPath is source
	 * @param strSaveasFileName is des folder path
	 */
	
	private void copyLocalData(String strPath, String strSaveasFileName) {
		DCDebugTracer.trace("copyLocalData "+strPath+" destFile "+strSaveasFileName);
		
		/* creating destination folder path*/
		File oDestination = new File(strSaveasFileName);
		
		/* making directory for destination folder  splecified path*/
		 if(!oDestination.mkdirs())
		 {
		  DCDebugTracer.trace("DC::" + getClass() + ".copyLocalData(fail to make dir <" + oDestination + ">)");
		 }
		
		 /* creating source folder */
		File oSourceDir = new File(strPath);
		
		/* creating fille of source folder*/

		File[] oSourceFiles = oSourceDir.listFiles();

		// listFiles returns null when the source is not a readable directory, and then reading
		// length throws.
		int iNosFiles = oSourceFiles.length;
		
		/*Copying main backup folder files from source folder to destination folder*/
		for (int i = 0; i < iNosFiles; i++) {
			String strDestinationPath = oDestination.getAbsolutePath();
			File oSourceFilePath = oSourceFiles[i];
			
			/* geting absolute path of source folder */
			int iIndex = oSourceFilePath.getAbsolutePath().lastIndexOf(File.separator);
			
			/* creating src file path*/
			String strDestinationFileName = oSourceFilePath.getAbsolutePath().substring(iIndex);
			strDestinationPath = strDestinationPath + strDestinationFileName;
			
			// Only plain files are copied. Subfolders of the source are not.
			if(oSourceFilePath.isFile())
			/*calling copyfile function for coping file from src folder to destination folder */				
			   copyfile(oSourceFilePath.getAbsolutePath(), strDestinationPath);
			
		}

	}

	/**
	 * copy the file of source to destination folder
	 * @param strSrcPath  is absolute path of  source folder
	 * @param strDestainationPath is absolute path destination folder
	 */
	public void copyfile(String strSrcPath, String strDestainationPath) {
		
		
		String strSrcFileName = null;
		String strSrcDirectory = null;
		String strDestinationFileName = null;
		String strDesinationDirectory = null;

		File oSrcFile = null;
		File oDestinationFile = null;

		/* get src file name */
		strSrcFileName = new File(strSrcPath).getName();

		strSrcDirectory = new File(strSrcPath).getParentFile()
				.getAbsolutePath();

		/* get Destination file name */
		strDestinationFileName = new File(strDestainationPath).getName();

		strDesinationDirectory = new File(strDestainationPath)
				.getParentFile().getAbsolutePath();

		InputStream oInputStream = null;
		OutputStream oOutputStream = null;

		try {
			oSrcFile = new File(strSrcDirectory, strSrcFileName);
			oDestinationFile = new File(strDesinationDirectory,
					strDestinationFileName);

			//create file
			if(!oDestinationFile.exists() && !oDestinationFile.createNewFile())
			{
			 DCDebugTracer.trace("DC::" + getClass() + ".copyfile(fail to create " + oDestinationFile + ")");
			}

			oInputStream = new FileInputStream(oSrcFile);
			oOutputStream = new FileOutputStream(oDestinationFile);
			// The buffer holds the whole file. For a zero-length file, read returns 0 and nothing
			// is written.
			byte[] buf = new byte[(int) oSrcFile.length()];
			// reading data
			int ilen = oInputStream.read(buf);
			while (ilen > 0) {
				oOutputStream.write(buf, 0, ilen);
				ilen = oInputStream.read(buf);
			}

		} catch (IOException oExcep) {
			DCDebugTracer.trace(oExcep);
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("SAVE_AS_OPERATION_FAILED"),
					ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			// The error dialog is shown for this one file. The caller goes on with the remaining
			// files.
			return;
		} finally {
			IOStreamClose.closeOutputStream(oOutputStream);
			IOStreamClose.closeInputStream(oInputStream);
		}
	}

	/**
	 * this class will download the backcup folder from server to loacl harddisk 
	 *
	 */
	class SaveBackupFilesThread extends Thread {

		private ClientFileOperations oclientFileOperations;
		private String strSaveasFilepath;
		private String m_strFilePath;

		/**
		 * createc object of clien file oprations
		 * @param strDestinationFilename is des folder path
		 * @param strFilePath ia  source foleder name in server machinem
		 */
		public SaveBackupFilesThread(String strDestinationFilename, String strFilePath) {
			strSaveasFilepath = strDestinationFilename;
			m_strFilePath = strFilePath;
			oclientFileOperations = new ClientFileOperations();
		}

		/**
		 * downloads the backup folder to local machine
		 */
		@Override
		public void run() {
			
			/*creating destination path file  */
			File oTempDestinationPath = new File(strSaveasFilepath);

			/*make dir of destination folder file*/
			if (!oTempDestinationPath.mkdirs()) {

				DCDebugTracer.trace("DC::" + getClass()
						+ ".run(fail to make dir <" + oTempDestinationPath
						+ ">)");
			}
			SystemManager sysMgr = new SystemManager();
			String strRoot = sysMgr.getSystemServerFTPRoot();
			// The path must start with the server FTP root. The root is cut off, and then one
			// leading "/", leaving a path relative to the root.
			m_strFilePath = m_strFilePath.substring(strRoot.length());
			if(m_strFilePath.startsWith("/")) {
				m_strFilePath = m_strFilePath.substring(1);
			}
			oclientFileOperations.getFileForSaveasFolder(oTempDestinationPath.getAbsolutePath(),
					m_strFilePath, -1);
		}

	}
	

	private void updateProgress(int iFilesCompleted) {
		// Integer percentage: 250 of 400 devices gives 62. m_iDevCount is not 0 here, because
		// doSaveAs only runs for a non-empty batch.
		int iProgressPercent = iFilesCompleted * 100 / m_iDevCount;
		m_oProgressDlg.setProgress(iProgressPercent);
		
	}
	
	private void deleteFilesOnFailure(boolean bIsDeleteFromRootDir, String strPath) {
		
		if (!bIsDeleteFromRootDir) {/* If Failure then delete all directories created for this device other than existing ones */
			// With a limit of 4, "p0/p1/p2/rest" splits into four parts, and <chosen folder>/p1/p2
			// is deleted. strArr[0] is skipped, and the path needs at least three parts.
			String [] strArr= strPath.split("/", 4);
			strPath = m_oSaveasFileChooser
					.getSelectedFile().getAbsolutePath() + "/" + strArr[1] + "/" + strArr[2];
			deleteDir(new File(strPath));
		}
	}
	
	/** 
	 * Delets all the files from given path
	 * @param oDestinationpath path to delete
	 * @return true if everything was deleted
	 */
	private boolean deleteDir(File oDestinationpath) {
		// Deletes depth-first and stops at the first entry that cannot be deleted, leaving the
		// rest in place.
		if (oDestinationpath.isDirectory()) {
			String[] strSubFiles = oDestinationpath.list();
			for (int i = 0; i < strSubFiles.length; i++) {
				boolean bSuccess = deleteDir(new File(oDestinationpath,
						strSubFiles[i]));
				if (!bSuccess) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return oDestinationpath.delete();
	}
	
	public boolean isCloseFlag() {
		return m_bCloseFlag;
	}
	public synchronized void setCloseFlag(boolean m_bCloseFlag) {
		this.m_bCloseFlag = m_bCloseFlag;
	}
}
