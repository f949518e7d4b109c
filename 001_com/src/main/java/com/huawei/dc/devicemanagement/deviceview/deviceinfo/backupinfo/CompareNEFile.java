package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.DevOpObjectStore;
import com.huawei.dc.framework.ClientFileOperations;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class is used to compare NE file.
 */
public class CompareNEFile implements IProgressbarNotification, IDCObjectDeallocator
{
    /** Backup file info table. */
    private DCSortableTreeTable m_oBackupFileInfoTreeTable;

    /**
	 * Request ID of the compare operation. It is also used for the FTP
	 * transfer and for the Cancel request.
	 */
    private int m_iOpRequestId = -1;
    
    /** Temp Directory to which the selected backup file from the server is transferred */
    private String m_strTempDirectory = null;
    
    /** Synchronization lock for this class. */
    public static final byte [] m_oSyncObj = new byte[0];
    
    /** Thread that transfers the backup file and opens the compare dialog. */
    private CompareToNEFileTransferFileThread oCompareToNEFileTransferFileThread = null;
    
    /** Thread that receives the NE file path returned from the server. */
    private CompareToNEOperation oCompareToNEOperation = null;
    
    /** Progress Dialog for the compare NE operation. */
    private  BackupFilesProgressDlg m_oprogressDlg = null;
    
    /** Flag to check if the thread has to be stopped. */
    private volatile boolean m_bThreadStop = false;
    
    /** ProgressBar for timeout. */
    private ProgressBar m_oProgressbar;
    
    /** Indicates the error for the operation. */
    private int m_iErrorcode = -1;
    
    /** device ID for the device selected */
    private int m_iDeviceID;
    
    /** BackupFile Table File Path Column Index. */
    private static final  int BACKUP_FILE_TABLE_FILEPATH  = 1;
    
    /** BackupFile Table Content Type Column Index. */
    private static final  int BACKUP_FILES_TABLE_CONTENTTYPE = 2 ;
    
    /** Boolean to check if cancel button of the progress dialog is selected.*/
    private boolean m_bCancelSelected = false;
    
    /** Filepath of the NE backup file to be compared. */
    private String m_strBckFilePathOfNE = null;
    
    /** Response for compare opeartion	 */
    private int m_iCompToNeErrorCoder = -1;
    
    /** HashTable to store the cancel status for the request ID. */
    private TIntObjectHashMap m_ReqidCancelSelectedMap = new TIntObjectHashMap(4);
    
    /** The source File Directory that is to be compared. */
    private String strSourceFileDir = "";
    
    /** Base path for the temp directories. */
    String strBackupFilePath = null;
    
    /** Instance of CompareNEFile */
    private static CompareNEFile m_oCompareNEFile = null;
	
	/**
	 * Reference of the backup panel.
	 */
	private BackupInfoPanel m_oBackupInfoPanel;

    /** Pop up Menu Manager */
    private BackupFilePopupMenuMgr oBackupFilePopupMenuMgr = null;

    /** FileOperationAdapter Instance */
    private IBackupFileOperation m_oBackupFileOperation = null;

    /** COMPARE TO MENU ID */
    private static final String COMPARE_TO_MENU_ID = "compareToNEFile";
    
    /**CLIENT_TEMP_DIRECTORY.*/
    private final String m_strSystemTempPath = DCConstants.CLIENT_TEMP_DIRECTORY;
    private SecureRandom ran;
    private double getRandomNum(){
    	return ran.nextDouble();	
    }

    /**
     *Constructor. 
     */
    private CompareNEFile()
    {
        try
        {
            // Used only for the random directory names in compareToNEFile.
            ran = new SecureRandom();
            JInit();
        }
        catch(Exception e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("INITIALISE_FAILED"),ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
        }
    }

	/**
	 * Sets the device ID, the backupinfo panel and also the backup File info table.
	 * @param oBackupInfoPanel
	 * @param iDevId
	 */
	public void setTableObject(BackupInfoPanel oBackupInfoPanel, int iDevId)
	{
	    // Assign the device ID to the variable for further refernce.
	    m_iDeviceID = iDevId;
		// Must be called before compareToNEFile, which reads the table and panel set here.
		m_oBackupFileInfoTreeTable = oBackupInfoPanel.getBackupInfoTable();
	    m_oBackupInfoPanel = oBackupInfoPanel;
	}

    /**
     * Returns the instance of this class.
     * @return CompareNEFile
     */
    public static synchronized CompareNEFile getInstance()
    {
        // Lazy singleton guarded by the class lock; it is registered for destruction only once,
        // when created.
        if (null == m_oCompareNEFile)
        {
            m_oCompareNEFile = new CompareNEFile();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oCompareNEFile);
        }
        return m_oCompareNEFile;
    }
    
    /**
     * Checks if the request ID passed is equal to the request ID of the
     * this request.
     * @param iRequestId
     * @return true - if request ID's equal
     */
    public boolean checkIfRequestExists(int iRequestId)
    {
        boolean bIsExists = false;
        if(m_iOpRequestId == iRequestId)
        {
            bIsExists = true;
        }
        
        return bIsExists;
    }

    /**
     * Initialise the member variables.
     */
    private void JInit()
    {
        // The constructor of the singleton is the only caller. compareToNEFile generates a new
        // request ID for each operation, also after a cancel or a timeout has reset it to -1.
        m_iOpRequestId = generateReqId();
        m_bThreadStop = false;
        m_bCancelSelected = false;
        strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
        m_strTempDirectory = strBackupFilePath + "/temp";   
    }

    /**
     * Resets the m_iOpRequestId to -1,sets m_bCancelSelected to true and
     * adds the request Id and m_bCancelSelected to the hash table.
     */
    public void resetReqIdOnCancel()
    {
        // Unlike operationCancelled, this leaves m_bThreadStop unchanged and clears the request
        // ID.
        m_bCancelSelected = true;

        // Store the cancel status for the current request.
        m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);

        // Reset the value of request id to -1 once the operationcancelled
        // callback is invoked.
        m_iOpRequestId = -1;
    }

    /**
     * Sets the ThreadStop Flag to true.
     */
    public void setThreadStop()
    {
        m_bThreadStop = true;
    }

    /**
     * Called when the progress dialog Cancel button is pressed.
     */
    public void operationCancelled()
    {    	
        m_bCancelSelected = true;
        // Stopping the flag ends the timeout bar loop at its next check.
        m_bThreadStop = true;

        // Store the cancel status for the current request.
        m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);
    }

    /**
     * Notifies the progress of the File Transfer to the specified
     * class.
     * @param iErrorCode
     */
    public void notifyFileTransferProgress(int iErrorCode)
    {
    	m_iErrorcode = iErrorCode;
        synchronized (m_oSyncObj)
        {
            // Sets the error code before taking the lock. notifyAll on the shared lock wakes every
            // thread waiting on m_oSyncObj, including handleServerOnDifferentMachine.
            m_oSyncObj.notifyAll();
        }
    }

    /**
     * Generates a request ID from the current time.
     * @return int
     */
    private int generateReqId()
    {
        Calendar oCal = Calendar.getInstance();
        StringBuffer strReqId = new StringBuffer(100);
        strReqId.append(oCal.get(Calendar.HOUR_OF_DAY));
        strReqId.append(String.format("%02d", oCal.get(Calendar.MINUTE)));
        strReqId.append(String.format("%02d", oCal.get(Calendar.SECOND)));

        // Hour of day (0-23), then minute and second each padded to two digits. 9:05:07 gives
        // 90507 and 10:15:30 gives 101530; the same ID recurs only a day later. The largest
        // value, 235959, fits in an int.
        return Integer.parseInt(strReqId.toString());
    }
    
    /**
     * Compares a file from the selected BackupFile table against the file backed up
     * from the NE.
     */
    public void compareToNEFile()
    {
	    ContentType oContentType = null;
	    DCSortableTreeTable oBackupFilesTable = m_oBackupFileInfoTreeTable;

        m_bCancelSelected = false;
        m_bThreadStop = false;
        m_iOpRequestId = generateReqId();
        m_iCompToNeErrorCoder = -1;
        
        BackupFilePopupMenuMgr oPopUpMenuMgr = BackupFilePopupMenuMgr.getInstance(m_oBackupFileOperation);
        setoBackupFilePopupMenuMgr(oPopUpMenuMgr);
        
	    int iRowSelected = oBackupFilesTable.getSelectedRow();
	    
	    // Records "not cancelled" for this request ID, so the lookup in
	    // handleServerOnDifferentMachine finds an entry unless a cancel has changed it.
	    m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);

	    Object oContentTypeData = oBackupFilesTable.getValueAt(iRowSelected, BACKUP_FILES_TABLE_CONTENTTYPE);
	    if(oContentTypeData instanceof ContentType)
	    {
	        oContentType = (ContentType)oContentTypeData;
	    }
	    // The file type cell must hold an integer string, or parseInt throws. Type 0 lets non-zip
	    // files through the check below.
	    int iFileTypeSelected = Integer.parseInt(this.m_oBackupInfoPanel.getFileType(iRowSelected));

        if(oContentType == null)
        {
            oContentType = new ContentType(iFileTypeSelected,"zip File Manually Made");
        }
        // Retrieving the file path from the Table.
        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,BACKUP_FILE_TABLE_FILEPATH);
        String strSelectedFilePath = infoTableObject.toString();
       
        // Case-sensitive suffix test without a dot, so "a.ZIP" fails and "backupzip" passes.
        boolean bIsZipFile = strSelectedFilePath.endsWith("zip");
        
        //Checking for the zip file
        if((iFileTypeSelected != 0) && !bIsZipFile)
        {
	        //Selected backup file is not a zip file.
	        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("BACKUP_FILE_VIEW_COMPARE_ERROR"),
	            ResourceManager.getInstance().getResString("INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
	        return;
        }
        
        boolean bClientServerOnSameMachine = isServerOnSameMachine();
        
	    String strContentType = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,BACKUP_FILES_TABLE_CONTENTTYPE).toString();

	    //showing Dialog and going back when the content type is not available
	    if(strContentType.equals(""))
	    {
	        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("BACKUP_FILES_CONTENTTYPE_NOT_AVAILABLE"),
	            ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
	        return;
	    }

	    // The existence check is only possible when the path is local; on a separate machine it
	    // names a server file.
	    if(bClientServerOnSameMachine)
	    {
	        // check for file availablity
	        File oFilePath = new File(strSelectedFilePath);
	        if(!oFilePath.exists())
	        {
	            m_oBackupFileInfoTreeTable.updateUI();
	            DCDebugTracer.trace("backup file not found CompareNEFile.compareToNEFile() " + strSelectedFilePath);
	            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("BACKUP_FILE_ALREADY_DELETED"),
	                ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
	            return;                             
	        }
	    }       
	    
	    int iContentTypeValue = oContentType.getContentTypeCode();
	    
        try
        {
            ISystemManager oSystemInfo = new SystemManager();
            strSourceFileDir = oSystemInfo.getSystemServerFTPRoot();
            // Strips the FTP root by its length only, assuming the selected path starts with it;
            // e.g. root "/ftp" and "/ftp/backup/a.zip" give "/backup/a.zip", then "backup/a.zip".
            // A path shorter than the root throws and lands in the catch below.
            strSourceFileDir = strSelectedFilePath.substring(strSourceFileDir.length());
            if(strSourceFileDir.startsWith("/"))
            {
                strSourceFileDir = strSourceFileDir.substring(1);
            }
        }
        catch(Exception e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("BACKUP_FILES_UNABLE_TO_CREATE_TEMP_FOLDER"),
                ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
            return;
        }   

        //creating temp folder at client & server 
        String strClientPath = DCConstants.CLIENT_TEMP_DIRECTORY + "/NEFile/" + getRandomNum();
        m_strTempDirectory = strBackupFilePath + "/temp/server" + getRandomNum();
        
        strClientPath = FileUtil.getUnifyPath(strClientPath);
        m_strTempDirectory = FileUtil.getUnifyPath(m_strTempDirectory);
        
        // Creating the temp directories.
        if(!new File(m_strTempDirectory).mkdirs())
        {
            DCDebugTracer.trace("DC::CompareNEFile.compareToNEFile(fail to make dir <"+m_strTempDirectory+">)");
        }
        if(!new File(strClientPath).mkdirs())
        {
            DCDebugTracer.trace("DC::CompareNEFile.compareToNEFile(fail to make dir <"+strClientPath+">)");
        }
        
        //storing this information in order to handle delete operation at the time of cancel clicked
        m_strBckFilePathOfNE = strClientPath;

        DevOpObjectStore o_devOpObjectStore = DevOpObjectStore.getInstance();
        
        // Keeps the client directory for this device in the shared store.
        o_devOpObjectStore.putObjectInstance(m_iDeviceID, strClientPath);
         
        File oDeleteTempDirectory = new File(m_strTempDirectory);
        	
        File oClientPathDirectory = new File(strClientPath);
        
        if(!bClientServerOnSameMachine)
        {
            // When client and server are on different machines, the fresh server temp directory is
            // removed at once; getDestinationPath recreates it with mkdirs.
            deleteTempDirectory(oDeleteTempDirectory);
            //don't have to delete the strClientPath directory.It will be 
            // deleted when the server file returned.
        }

	    ClientFileOperations clientFileOperations = new ClientFileOperations();

        // Request the NE file using the request ID of this operation
	    int iErrorCode = clientFileOperations.getNEFileForCmp(m_iDeviceID,iContentTypeValue,m_iOpRequestId);
	    if(0 != iErrorCode)
	    {
	        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorCode,
	            ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
	        
	        // If the error Code is returned then we should be deleting only the temp directory that we have created.
	        deleteTempDirectory(oDeleteTempDirectory.getParentFile());
	        deleteTempDirectory(oClientPathDirectory.getParentFile());
	        
	        return;
	    }

        // Opening the progress  dialog.
        openingProgressDlg();

        // To wait for the file path returned	
        oCompareToNEOperation = new CompareToNEOperation(); 	    
    	
    }
    
    /**
     * For compare backup files to NE
     * We need the NE file transfered to client machine.
     * @param strFilePath String
     * @param iErrorCode int
     */
    public void setBackupFilePathForNE(String strFilePath, int iErrorCode)
    {
        // To inform the compare backup file to NE thread
        try
        {
            synchronized(m_oSyncObj)
            {
                if(null != strFilePath)
                {
                    DCDebugTracer.trace("DataCenter::ComapreToNE::setBackupFilePathForNE::"+strFilePath);
                	m_strBckFilePathOfNE = strFilePath;                
                }
                
                m_iCompToNeErrorCoder = iErrorCode;
                // Wakes CompareToNEOperation. A null strFilePath keeps the client directory path
                // stored by compareToNEFile.
                m_oSyncObj.notifyAll();
            }
           
        }    
        catch(Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }    
    /**
     * Reset the variables to null so that the 
     * Garbage collator can do its job
     */
    public void setToNULL()
    {
        m_bCancelSelected = true; 
        
        // The dialog is closed only when both it and the timeout bar exist, i.e. after
        // openingProgressDlg has run.
        if((null != m_oProgressbar) && (null != m_oprogressDlg))
        {                
            m_oprogressDlg.setVisible(false);
            m_oprogressDlg.closeDialog();            
            m_oprogressDlg = null;        
            m_oProgressbar = null;  
        }

        try
        {
            // Both worker threads are stopped so neither shows a dialog or deletes files after the
            // reset.
            if(null != oCompareToNEFileTransferFileThread && oCompareToNEFileTransferFileThread.isAlive())
            {            
                oCompareToNEFileTransferFileThread.interrupt();
                oCompareToNEFileTransferFileThread.stop();
                oCompareToNEFileTransferFileThread = null;
            }
            
            if(null != oCompareToNEOperation && oCompareToNEOperation.isAlive())
            {
                oCompareToNEOperation.interrupt();
                oCompareToNEOperation.stop();
                oCompareToNEOperation = null;
            }            
        }
        catch(Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * Opens a progress dialog and starts the timeout progress bar thread.
     */
    public void openingProgressDlg()
	{
	    m_oprogressDlg = new BackupFilesProgressDlg(this);
	    m_oprogressDlg.setName("DeviceView_CompareNEFile_m_oprogressDlg");
	    m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString("BACKUP_FILE_PROGRESSDLG_TITLE"));
	    m_oprogressDlg.setInfomation(ResourceManager.getInstance().getResString("BACKUP_FILE_PROGRESSDLG_TITLE"));
	    m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
	    m_oProgressbar.setName("DeviceView_CompareNEFile_m_oProgressbar");
	    m_oProgressbar.start();
	    SwingUtilities.invokeLater(new Runnable()
        {
	        public void run()
	        {
	            m_oprogressDlg.setVisible(true);
	        }
	    });	    
	}

    /**
     * Thread that advances the progress bar and closes the progress dialog
     * with a timeout message when the maximum is reached.
     */
    public class ProgressBar extends Thread
    {
        /* Timeout settings for closing the opened progress dialog */        
        private static final int TIMEOUT = 80;
        private static final int MILLISECONDS = 6000;
        private JProgressBar oProgressBar;
        private static final int MAXVALUE = 100;
        /**
         * 6000 * 80 / 100 = 4800 ms per step. A bar ranging 0..100 therefore times out after 100
         * steps, 480 s in total. The multiplication comes first, so no precision is lost to
         * integer division.
         */
        private static final int DELAY = MILLISECONDS * TIMEOUT / MAXVALUE;

        /**
         * Constructor.
         * @param bar
         */
        public ProgressBar(JProgressBar bar)
        {
            oProgressBar = bar;
        }

        /**
         * Thread that shows an error message dialog when the MAXIMUM value
         * of the progress bar is reached.
         */
        public void run()
        {
            final int minimum = oProgressBar.getMinimum();
            final int maximum = oProgressBar.getMaximum();

            Runnable runner = new Runnable()
            {
                public void run()
                {
                    // Once the operation is stopped, no further increments are applied even if a
                    // step is already queued.
                    if (!m_bThreadStop)
                    {
                        int value = oProgressBar.getValue();
                        oProgressBar.setValue(++value);
                    }
                }
            };
            try
            {
                for (int i = minimum; i < maximum; i++)
                {
                    // invokeAndWait blocks until the increment has run on the event thread,
                    // keeping one step per DELAY.
                    SwingUtilities.invokeAndWait(runner);
                    if(m_bThreadStop)
                    {
                        return;
                    }

                    sleep(DELAY);
                    if (((maximum - 1) == i) && !m_bThreadStop)
                    {
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        // Clears the request ID so that later server callbacks no longer match
                        // checkIfRequestExists and the compare thread skips showing its dialog.
                        m_iOpRequestId = -1;
                        
                        DCOptionPane.showMessageDialog(
                            DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("OPERATION_TIME_OUT"),
                            ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            catch(InterruptedException e)
            {
                return;
            }
            catch(InvocationTargetException e)
            {
                return;
            }
        }
    }

    /**
     * This method is used to delete the temp file storage at client side
     */
    private boolean deleteTempDirectory(File path)
    {
        //only delete inside the system temp folder
        if(null != path && path.exists())
        {
            String strPath = path.getPath();
            strPath = strPath.replace('\\', '/');
            
            String strTempPath = m_strSystemTempPath.replace('\\', '/');
            
            // Plain string prefix test after unifying separators. Only paths under the client temp
            // folder are ever deleted, so callers may pass parents of temp directories safely
            // within that bound.
            if(strPath.startsWith(strTempPath))
            {
                synchronized (path)
                {
                    try
                    {           
                        // If path is a plain file or cannot be listed, listFiles returns null, the
                        // loop throws, the catch traces it, and path itself is still deleted
                        // below.
                        File[] files = path.listFiles();
                        for (int i = 0; i < files.length; i++)
                        {
                            if (files[i].isDirectory())
                            {
                                deleteTempDirectory(files[i]);
                            }
                            else
                            {
                                if (!files[i].delete())
                                {
                                    DCDebugTracer.trace("DC::CompareNEFile.deleteTempDirectory(fail to delete "+files[i]+")");
                                }
                                
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        DCDebugTracer.trace("DataCenter::CompareToNE::deleteTempDirectory::"+path.getAbsolutePath());
                    }
                }
                // Returns false if any child could not be removed, since a non-empty directory
                // cannot be deleted.
                return path.delete();
            }
            
        }
        return false;
    }

    /**
     * Returns if the EMS and NE are on the same machine.
     * @return boolean
     */
    public boolean isServerOnSameMachine()
    {
        return DCFrameWorkUtil.isServerOnSameMachine(ResourceManager.getInstance().getResString("BACKUP_FILES_UNABLE_TO_TRACE_SERVER"));
    }

    // ----------------------------Inner Classes---------------------------------------------------------  

    /**
    * Waits for the NE file path from the server and then starts the
    * file transfer thread, or cleans up the temp directories on cancel or error.
    */
    class CompareToNEOperation extends Thread
    {
        /**
         * Constructor.
         */
        public CompareToNEOperation()
        {    
            start();        
        }

        /**
         * Thread waits for the wake up call and checks if the cancel is selected.
         * If cancel is not selected and no error occurred it starts the file transfer thread.
         */
        public void run()
        {
            synchronized(m_oSyncObj)
            {
                try
                {
                    // Timed wait. If no reply arrives, execution continues with the current
                    // m_iCompToNeErrorCoder, which compareToNEFile resets to -1 for each operation,
                    // so a timeout takes the error branch.
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                    
                    if(m_bCancelSelected)
                    {
                        if(0 == m_iCompToNeErrorCoder)
                        {
                            deleteTempDirectory(new File(m_strTempDirectory));
                            // On success the NE file path is expected at least three levels deep,
                            // and the directory three levels up is removed. deleteTempDirectory
                            // ignores anything outside the system temp folder.
                            deleteTempDirectory(new File(m_strBckFilePathOfNE).getParentFile().getParentFile().getParentFile());
                            
                        }
                        else
                        {
                            // In the error case m_strBckFilePathOfNE still holds the client
                            // directory ".../NEFile/<random>", so these calls remove ".../temp"
                            // and ".../NEFile" with all their contents.
                            deleteTempDirectory(new File(m_strTempDirectory).getParentFile());
                            deleteTempDirectory(new File(m_strBckFilePathOfNE).getParentFile());        
                        }
                        
                        return;
                    }
                    else
                    {
                        if(0 == m_iCompToNeErrorCoder)
                        {
                            oCompareToNEFileTransferFileThread = new CompareToNEFileTransferFileThread();
                        }
                        else
                        {
                            m_bThreadStop = true;
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();
                            
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),m_iCompToNeErrorCoder,
                                                            ResourceManager.getInstance().getResString("ERROR_MESSAGE"),JOptionPane.ERROR_MESSAGE);
                            
                            deleteTempDirectory(new File(m_strTempDirectory).getParentFile());
                            deleteTempDirectory(new File(m_strBckFilePathOfNE).getParentFile());
                        }
                    }
                }
                catch(Exception e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * Compares the file on the NE to the file on the client machine by opening the Comapre Dialog.
     */
    class CompareToNEFileTransferFileThread extends Thread
    {
    	/* Members. */
        private ClientFileOperations clientFileOperations;
        /** The temp directory to which the server file is transferred*/
        private String strtempDirectory;
        /** This is the saved file path pointing to the backup file table */
        private String strSelectedFilePath;
        /** The server file path relative to the FTP root. */
        private String strServerFilePath;
        
        /**This is used to take the complete file path of the backup 
         * file to be compared as we are removing the zip file*/
        String strCompareFilePath;
        /** The Rootdirectory. */
        private String strRootDir = "";
        
        /** Variable to indicate whether the selected compare file is already in the zipped format or not*/
        private boolean bisCompareBackupFileZip = false;
        
        /** Variable to indicate whether the selected NE file is in zip format or not*/
        private boolean bisNEBackupFileZip = false;
        
        /**
         * Constructor.
         */
        public CompareToNEFileTransferFileThread()
        {
            try
            {
                ISystemManager oSystemInfo = new SystemManager();
                strRootDir = oSystemInfo.getSystemServerFTPRoot();                
            } 
            catch (Exception e)
            {
                m_bThreadStop = true;
                m_oprogressDlg.dispose();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString
						   ("BACKUP_FILES_UNABLE_TO_CREATE_TEMP_FOLDER"), ResourceManager.getInstance().getResString
						   ("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            init();
            // Starts only if the FTP root was read; on failure the dialog is closed and no
            // transfer runs.
            start();
        }
        
        /**
         * Initialise all member variables.
         */
        public void init()
        {
            strtempDirectory = m_strTempDirectory;
            strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);
            int iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
            strSelectedFilePath = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,BACKUP_FILE_TABLE_FILEPATH).toString();
            strCompareFilePath = strSelectedFilePath;
            strCompareFilePath = FileUtil.getUnifyPath(strCompareFilePath);
        }
        
        /**
		 * This method handles the server and client on different machines
		 * @return the error code of the file transfer
		 */
		private int handleServerOnDifferentMachine()
		{
		    /* strip the FTP root from the selected file path */
		    int iFileIndex = strRootDir.length();
		    if(iFileIndex != -1)
		    {
		    	strServerFilePath = strSelectedFilePath.substring(iFileIndex);
		    }
		    // lastIndexOf + 1 is never -1. With no "/" it is 0 and the whole path becomes the file
		    // name; "backup/a.zip" gives "a.zip".
		    int iTitleIndex = strServerFilePath.lastIndexOf("/")+1;
		    String strServerFileName=null;
		    if(iTitleIndex != -1)
		    {
		    strServerFileName = strServerFilePath.substring(iTitleIndex);
		    }
		    if(strServerFilePath.startsWith("/"))
		    {
		    	strServerFilePath = strServerFilePath.substring(1);
		    }

		    strServerFilePath = FileUtil.getUnifyPath(strServerFilePath);
		    clientFileOperations = new ClientFileOperations();
		    synchronized (m_oSyncObj)  
		    {
		        m_iErrorcode = -1;
		        //request for file from server through ClientFileOperations, request id also passed with it
		        clientFileOperations.getFileFromServer(strServerFilePath,strtempDirectory,m_iOpRequestId,6);
		        try
		        {
		            m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
		        } 
		        catch (InterruptedException e)
		        {
		            ;
		        }		        
		    }
		    // Reads the cancel flag stored for the current request ID, put by compareToNEFile or by
		    // a cancel callback. A missing entry means the request is no longer current and is
		    // treated as cancelled.
		    Object oCancelSelected = m_ReqidCancelSelectedMap.get(m_iOpRequestId);
		    m_bCancelSelected = null == oCancelSelected || ((Boolean)oCancelSelected).booleanValue();
		    // only when cancel is not selected do this
		    if (!m_bCancelSelected)
		    {
		        if (0 != m_iErrorcode)
		        {
		            m_bThreadStop = true;
		            m_oprogressDlg.dispose();
		            DCDebugTracer.trace("[FTP]  handleServerOnDifferentMachine : ");
		            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),BigInteger.valueOf(m_iErrorcode), 
		                			  ResourceManager.getInstance().getResString("BACKUP_FILES_SFTP_ERROR"), JOptionPane.ERROR_MESSAGE);                                    
		            
		            if (!isServerOnSameMachine())
		            {
		                // removes the temp directory created at the client side
		                File oDeleteTempDirectory = new File(m_strTempDirectory);

		                // Without a "/" in the path (e.g. backslash separators), nothing is
		                // deleted here.
		                int intFileNameIndex = m_strBckFilePathOfNE.lastIndexOf("/");

		                if (-1 != intFileNameIndex)
		                {
		                    String strBackUpDir = m_strBckFilePathOfNE.substring(0,intFileNameIndex+1);

		                    oDeleteTempDirectory = new File(strBackUpDir);

		                    deleteTempDirectory(oDeleteTempDirectory);
		                }
		            }
		            return m_iErrorcode;
		        }
		        else
		        {
		            // On success the compare target becomes the downloaded copy in the temp
		            // directory instead of the server-side path.
		            strCompareFilePath = strtempDirectory + "/" + strServerFileName;           
		        }       
		    } //end of if
		    return m_iErrorcode;
		}
        
        
        /**
         * Runs the thread and opens the compare dialog to compare the NE file to the file 
         * present in the backup info table. 
         */
        public void run()
        {
            try
            {
                // Cancel may arrive between the reply and this thread starting; in that case only
                // the cleanup runs.
                if(m_bCancelSelected)
                {
                    deleteTempDirectory(new File(m_strTempDirectory).getParentFile());
                    deleteTempDirectory(new File(m_strBckFilePathOfNE).getParentFile().getParentFile().getParentFile());
                    return;
                }
                
                if(!isServerOnSameMachine())
                {
                    if(0 != handleServerOnDifferentMachine())
                    {
                        return;
                    }
                }
                else
                {
                    File oFilePath = new File(strCompareFilePath);
                    if(!oFilePath.exists())
                    {
                        m_strBckFilePathOfNE = "";
                        m_bThreadStop = true;
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        m_oBackupFileInfoTreeTable.updateUI();
                        
                        sleep(500);
                        
                        DCDebugTracer.trace("backup file not found CompareNEFile.run() " + strCompareFilePath);
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("BACKUP_FILES_ALREADY_DELETED"),
                            ResourceManager.getInstance().getResString("ERROR"),JOptionPane.ERROR_MESSAGE);
                        return;                                   
                    }
                }
                
                if(0 == m_iCompToNeErrorCoder)
                {  
                    if (!m_bCancelSelected)
                    {
                        int reqID = m_iOpRequestId;
                        // create the dialog and inject the file path
                        CompareFileDialog dialog = new CompareFileDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("COMPARE_DLG_TITLE"), true);
             

                        dialog.setLeftFileInfo(ResourceManager.getInstance().getResString("COMPARE_BACKUP_FILE"));
                        dialog.setRightFileInfo(ResourceManager.getInstance().getResString("COMPARE_NE_FILE"));                      
                        registerForHelp(dialog);                        
                        
                        // unzip the backup file and the NE file if they are zipped
                        if (null != strCompareFilePath && null != m_strBckFilePathOfNE)
                        {
                            DCDebugTracer.trace("DC::strCompareFilePath 1" + strCompareFilePath);
                            DCDebugTracer.trace("DC::m_strBckFilePathOfNE 1" + m_strBckFilePathOfNE);
                            File oFile;
                            if (strCompareFilePath.endsWith("zip"))
                            {
                                bisCompareBackupFileZip = true;
                                if(new File(strCompareFilePath).exists())
                                {
                                    oFile = FileOperationUtils.unZipFile(strCompareFilePath);
                                    // The paths now hold the File returned by unZipFile, or ""
                                    // if it returned none, which setFilePathNE rejects.
                                    strCompareFilePath = null != oFile ? oFile.toString() : "";
                                }
                            }                
                            if (m_strBckFilePathOfNE.endsWith("zip"))
                            {
                                bisNEBackupFileZip = true;
                                if(new File(m_strBckFilePathOfNE).exists())
                                {
                                    oFile = FileOperationUtils.unZipFile(m_strBckFilePathOfNE);
                                    m_strBckFilePathOfNE = null != oFile ? oFile.toString() : "";                
                                }
                            }   
                        }
                        
                        
                        // To initialize the filepaths from where the compare has to be done.
                        // Right side is NE File.
                        if(0 != dialog.setFilePathNE(new File(strCompareFilePath).getAbsolutePath(), new File(m_strBckFilePathOfNE).getAbsolutePath()))
                        {
                            DCDebugTracer.trace("DC::bisCompareBackupFileZip " + bisCompareBackupFileZip);
                            DCDebugTracer.trace("DC::m_strBckFilePathOfNE " + m_strBckFilePathOfNE);
                            // These paths now name what unZipFile produced, so only those outputs
                            // are deleted, not the selected zip files.
                            if(bisCompareBackupFileZip)
                            {
                                File oFile = new File(strCompareFilePath);
                                if(!oFile.delete())
                                {
                                    DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                                }
                            }
                            if(bisNEBackupFileZip)
                            {
                                File oFile = new File(m_strBckFilePathOfNE);
                                if(!oFile.delete())
                                {
                                    DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                                }
                            }
                            if(isServerOnSameMachine())
                            {
                                File oDeleteTempDirectory = new File(m_strTempDirectory);
                                deleteTempDirectory(oDeleteTempDirectory) ;                                
                            }                            
                        	// Backslashes are turned into '/' so that lastIndexOf("/") finds the
                        	// directory part on every platform.
                        	m_strBckFilePathOfNE = m_strBckFilePathOfNE.replace('\\',
                                    "/".charAt(0));
                        	int intFileNameIndex = m_strBckFilePathOfNE.lastIndexOf("/");
                            if(-1 != intFileNameIndex)
                            {
                                String strBackUpDir = m_strBckFilePathOfNE.substring(0,intFileNameIndex + 1);
                                				
                                File oDeleteTempDirectory = new File(strBackUpDir);
                                deleteTempDirectory(oDeleteTempDirectory);
                            }

                            m_strBckFilePathOfNE = "";
                            m_bThreadStop = true;
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();
                            
                            sleep(500);
                            
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("COMPARE_DLG_INVALID_PATH"),
                                                            ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        else
                        {
                            DCDebugTracer.trace("DC::bisCompareBackupFileZip 2" + bisCompareBackupFileZip);
                            DCDebugTracer.trace("DC::bisNEBackupFileZip 2" + bisNEBackupFileZip);
                            if(bisCompareBackupFileZip)
                            {
                                File oFile = new File(strCompareFilePath);
                                if(!oFile.delete())
                                {
                                    DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                                }
                            }
                            if(bisNEBackupFileZip )
                            {
                                File oFile = new File(m_strBckFilePathOfNE);
                                if(!oFile.delete())
                                {
                                    DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                                }
                            }

                            // reqID was read before the dialog was built. If a timeout or cancel
                            // set m_iOpRequestId to -1 in the meantime, the compare dialog is not
                            // shown. The dialog is modal, so setVisible(true) blocks until the
                            // user closes it, and the cleanup below runs only after that.
                            if(reqID == m_iOpRequestId)
                            {
                                m_bThreadStop = true;
                                m_oprogressDlg.dispose();
                                m_oprogressDlg = null;
                                dialog.setVisible(true);

                            }               
                                
                            // go up three levels from the NE file path to reach the created temp directory
                            int iFileNameIndex = 0;
                            // Strips the last three path components; e.g.
                            // ".../NEFile/0.42/a/b/file.cfg" becomes ".../NEFile/0.42/a". Only the
                            // last iteration decides iFileNameIndex, so the delete below is
                            // skipped if the third strip finds no "/".
                            for(int i =0;i<3;i++)
                            {
                                iFileNameIndex = m_strBckFilePathOfNE.lastIndexOf("/");
                                if(iFileNameIndex != -1)
                                {
                                       m_strBckFilePathOfNE = m_strBckFilePathOfNE.substring(0,iFileNameIndex);
                                }
                            }
                            if(-1 != iFileNameIndex)
                            {
                                File oDeleteTempDirectory = new File(m_strBckFilePathOfNE);
                                deleteTempDirectory(oDeleteTempDirectory);
                                deleteTempDirectory(new File(m_strTempDirectory));
                                m_strBckFilePathOfNE = "";
                            }
                            
                            dialog = null;
                        }
                    }//end of cancel
                    // On separate machines the downloaded copy in the temp directory is removed
                    // after the compare.
                    if(!isServerOnSameMachine())
                    {
                        // removes the temp directory created at the client side
                        File oDeleteTempDirectory = new File(m_strTempDirectory);
                        deleteTempDirectory(oDeleteTempDirectory);   
                    }
                }
            } //end of try            
            catch (InterruptedException e)
            {
                m_bThreadStop = true;
                m_oprogressDlg.dispose();   
                
                // If the request is cancelled then remove the files which we creats so as to transfer thefiles from the server.
                File oDeleteTempDirectory = new File(m_strTempDirectory);
                deleteTempDirectory(oDeleteTempDirectory);                    
            }
        }//end of run
    }//end of file transfering thread

    /**
     * To return the temp directory route. 
     * @return String.
     */
    public String getDestinationPath()
    {
        // mkdirs also returns false when the directory already exists, so the trace appears on
        // every call after the first.
        if(!new File(m_strTempDirectory).mkdirs())
        {
            DCDebugTracer.trace("DC::CompareNEFile.getDestinationPath(fail to make dir <"+m_strTempDirectory+">)");
        }
        return m_strTempDirectory;
    }

    /**
     * To return the server file route.
     * @return String.
     */
    public String getSourcePath()
    {
        // Path relative to the FTP root without a leading "/", as set in compareToNEFile; empty
        // until then.
        return strSourceFileDir;
    }

    /**
     * Associates the help for the dialog so that everytime F1 is pressed help is invoked for it.
     * @param oDlg the compare dialog.
     */
    private void registerForHelp(CompareFileDialog oDlg)
    {
        DCHelpManager.getInstance().enableF1HelpKey(oDlg.getContentPane()
                , "HELP_TOPIC_COMPARE_TO_NE");
    }

    /**
     * @param oBackupFilePopupMenuMgr The oBackupFilePopupMenuMgr to set.
     */
    public void setoBackupFilePopupMenuMgr(BackupFilePopupMenuMgr oBackupFilePopupMenuMgr)
    {
        this.oBackupFilePopupMenuMgr = oBackupFilePopupMenuMgr;
    }

    /**
     * @return Returns the oBackupFilePopupMenuMgr.
     */
    public BackupFilePopupMenuMgr getoBackupFilePopupMenuMgr()
    {
        return oBackupFilePopupMenuMgr;
    }

}
