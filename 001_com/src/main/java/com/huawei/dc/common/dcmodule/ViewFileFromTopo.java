package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupFileContentDlg;
import com.huawei.dc.framework.ClientFileOperations;
import com.huawei.dc.framework.IRequest;
import com.huawei.dc.framework.XFtpFileOperationFactory;

import java.io.File;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.swing.JOptionPane;

/**
 * This class provides  methods for viewing a file .
 */
public class ViewFileFromTopo
{
    /**
     * Holds the id of the current download; notifyAll replies are matched against it, and a reply
     * with any other id is ignored.
     */
    private int m_iRequestId = -1;

    private Object m_oSyncObj = new Object();

    /**
     * Created on the first getInstance call; setInstanceToNull drops it so the next call builds a
     * fresh one.
     */
    private static ViewFileFromTopo m_oViewFileFrmTopo = null;

    private String m_strDestinationPath = null;

    private String m_strFileName = null;
    
    private String m_strRootDir = null;
    
    private boolean m_bClinetOpenFrmTopo = false;

    /**
     * Written by notifyAll from the notifying thread and read by handleOperation after the wait
     * ends.
     */
    private int m_iNotifiedRequestId = -1;

    private int m_iErrorCode = -1;

    private SecureRandom random = null;

    /**
     * This is default Constructor
     */
    private ViewFileFromTopo()
    {
        random = new SecureRandom();
    }

    /**
     * This will get the instance of ViewFileFromTopo
     * 
     * @return the instance of the class
     */
    public static ViewFileFromTopo getInstance()
    {
        if (null == m_oViewFileFrmTopo)
        {
            m_oViewFileFrmTopo = new ViewFileFromTopo();
        }
        return m_oViewFileFrmTopo;
    }
    
    private double getRandomNum()
    {
        return random.nextDouble();
    }

    /**
     * Clears the singleton instance.
     */
    public static void setInstanceToNull()
    {
        m_oViewFileFrmTopo = null;
    }

    /**
     * This will generate a request id for a operation and is based on
     * the system time..
     */
    private void generateRequestId()
    {
        Calendar oCal = Calendar.getInstance();
        final StringBuffer strReqId = new StringBuffer();
        /**
         * get the hour, minute, seconds value and append all the value to a
         * string buffer and parse it to integer
         */
        strReqId.append(String.format("%02d%02d%02d", oCal.get(Calendar.HOUR_OF_DAY),
                oCal.get(Calendar.MINUTE), oCal.get(Calendar.SECOND)));
        // Hour (24-hour clock), minute and second are each padded to two digits, so 3:07:05
        // gives "030705" and the id 30705.
        m_iRequestId = Integer.parseInt(strReqId.toString());
    }
    
    /**
     * This is to view a file .
     * @param strSourceFilePath The sourcePath from where the file has to be viewed.
     * @param bClientOpenfrmTopo
     */
    public void viewFile(String strSourceFilePath, boolean bClientOpenfrmTopo)
    {
    	//Generate a request id for tracking the progress of operation.
        generateRequestId();
        m_bClinetOpenFrmTopo= bClientOpenfrmTopo;
        
        int iIndex = -1;   
        
        //Framing a destination path in the client temp folder for
        //the files to be imported.
        m_strDestinationPath = getnerateDestinationPath();
        
        //To check whether the source file exists or not
        if (!checkIfFileExist(strSourceFilePath))
        {
            deleteTempDirectory(new File(m_strDestinationPath));
            cleanup();
            return;
        }
        
        final ClientFileOperations oClientFileOperation = new ClientFileOperations();
        final ISystemManager oSystemInfo = new SystemManager();
        
        m_strRootDir = oSystemInfo.getSystemRootDirectory();
        
        //Strip the root directory from the source path and
        //take the file name after the last "/"
        int iFileIndex =  m_strRootDir.length();
        // The source path must begin with the system root directory. A shorter path makes
        // substring throw.
        strSourceFilePath = strSourceFilePath.substring(iFileIndex);
        iIndex = strSourceFilePath.lastIndexOf("/");
        // With no "/" left, m_strFileName keeps its earlier value, or null on the first call.
        if(-1 != iIndex)
        {
        	m_strFileName = strSourceFilePath.substring(iIndex + 1);
        }
        strSourceFilePath = FileUtil.getUnifyPath(strSourceFilePath);
        m_strDestinationPath = FileUtil.getUnifyPath(m_strDestinationPath);
        
        m_iNotifiedRequestId = -1;
        //invokes the GetFile method
        oClientFileOperation.getFileFromServer(strSourceFilePath,
                m_strDestinationPath, m_iRequestId, 7);
        
        // handleOperation runs after a notify or after the timeout. If notifyAll came before wait
        // began, the matching id lets the result be handled without waiting. An interrupt skips
        // handleOperation.
        synchronized (m_oSyncObj)
        {
            try
            {
                if (m_iRequestId != m_iNotifiedRequestId)
                {
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                }
                handleOperation();
            }
            catch (final InterruptedException e)
            {
            	/**Do nothing on the exception */
            }
        }
    }

    /**
     * This will take care of handling errors
     */
    private void handleOperation()
    {
        DCFrameWorkUtil.defaultCursor();
        // A timeout, or a reply for another request, lands here. The temporary folder is left in
        // place.
        if (m_iRequestId != m_iNotifiedRequestId)
        {
            cleanup();
            return;
        }
        /**
         * Display the file if errorcode is zero else show error message dialog
         */
        if (0 == m_iErrorCode)
        {
            displayFile();
        }
        else
        {
            DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(), m_iErrorCode,
                    ResourceManager.getInstance().getResString(
                            "BACKUP_FILES_SFTP_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            // On failure the empty download folder is removed here, because displayFile is never
            // reached.
            File oDeleteTempFilePath = new File(m_strDestinationPath);
            deleteTempDirectory(oDeleteTempFilePath);
        }
        cleanup();
    }
    
    /**
     * This method generates the destination path and creates a new directory
     * @return strDestinationPath Temp Directory to which files to be imported.
     */
    private String getnerateDestinationPath()
    {
        String strDestinationPath = DCConstants.CLIENT_TEMP_DIRECTORY;

        strDestinationPath = strDestinationPath + "/temp";
        
        // Append a random number as a sub-directory
        strDestinationPath = strDestinationPath+ File.separator + getRandomNum();

        File oFile = new File(strDestinationPath);

        // mkdirs also returns false when the folder already exists. The failure is only traced and
        // the path is still returned.
        if (!oFile.mkdirs())
        {
            DCDebugTracer
                .trace("DC::ViewFileFromTopo.getnerateDestinationPath(fail to make dir< "
                    + oFile + ">)");
        }

        return strDestinationPath;
    }
    
    /**
     * This will notify the waiting operation
     * 
     * @param iErrorCode, this ivariable has the error code
     * @param iRequestId , this variable has the request ID of the
     *            finished operation
     */
    public void notifyAll(int iErrorCode, int iRequestId)
    {
        // Both fields are set before notifying, so the waiter sees this reply's id and code when
        // it wakes.
        synchronized (m_oSyncObj)
        {
            m_iNotifiedRequestId = iRequestId;
            m_iErrorCode = iErrorCode;
            m_oSyncObj.notifyAll();
        }
    }

    
    /**
     * This will do the clean up work
     */
    private void cleanup()
    {
    	// When the viewer was opened from the topology, the framework is shut down once the view
    	// ends.
    	if(m_bClinetOpenFrmTopo)
    	{
    		 DCFrameWorkUtil.shutDown();
    	}	
    }


    /**
     * Shows the downloaded file and then deletes the temporary folder.
     */
    private void displayFile()
    {     
        try
        {
            String strDisplayFilePath = m_strDestinationPath
                    + File.separator + m_strFileName;
            // For a zip download, the unzipped file is shown instead of the archive.
            strDisplayFilePath = checkIfFileIsZipFile(strDisplayFilePath);
            new BackupFileContentDlg(strDisplayFilePath, false,-1);
            
        }
        catch (final DCException e)
        {
            DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(), 
                    e.getErrorCode(),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);            
        }
           
        try
        {
            // Pauses one second after the dialog before deleting the temporary folder.
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            //do nothing
        }
        
        /** Deletes the temporary created folder. */
        File oDeleteTempFilePath = new File(m_strDestinationPath);
        deleteTempDirectory(oDeleteTempFilePath);
    }
    
    
    /**
     * Unzips the file if its path ends with "zip".
     * 
     * @param strDestinationPath
     * @return the path of the file to display
     */
    private String checkIfFileIsZipFile(String strDestinationPath)
    {
        // Case-sensitive, and any name ending in "zip" matches, not only ".zip".
        if(strDestinationPath.endsWith("zip"))
        {
            File oFile = FileOperationUtils.unZipFile(strDestinationPath);
            strDestinationPath = null != oFile ? oFile.toString() : "";
        }
        return strDestinationPath;
    }    
    

    /**
     * This recursively deletes the files in the specified directory.
     * 
     * @param oFilepath
     *            absolute path of the file to be deleted.
     * @return returns the status of the file.
     */
    private boolean deleteTempDirectory(File oFilepath)
    {
        if (oFilepath.exists())
        {
            try
            {
                // listFiles returns null for a plain file. The resulting exception is caught, and
                // the catch deletes the path directly.
                final File[] arrfiles = oFilepath.listFiles();
                for (int i = 0; i < arrfiles.length; i++)
                {
                    if (arrfiles[i].isDirectory())
                    {
                        deleteTempDirectory(arrfiles[i]);
                    }
                    else
                    {
                        if (!arrfiles[i].delete())
                        {
                            DCDebugTracer
                                .trace("DC::ViewFileFromTopo.deleteTempDirectory(fail to delete "
                                    + arrfiles[i] + ")");
                        }
                    }
                }
            }
            catch (Exception e)
            {
                if (!oFilepath.delete())
                {
                    DCDebugTracer
                        .trace("DC::ViewFileFromTopo.deleteTempDirectory(fail to delete "
                            + oFilepath + ")");
                }
            }
        }
        // Runs after the contents are removed, since a directory can only be deleted when empty.
        final boolean isDelete = oFilepath.delete();

        if (!isDelete)
        {
            DCDebugTracer
                .trace("DC::ViewFileFromTopo.deleteTempDirectory(fail to delete "
                    + oFilepath + ")");
        }
        return isDelete;
    }
    
    /**
     * This method checks whether the file exists on the FTP server and shows
     * an error dialog if it does not.
     * @param strPaths source file name along with path
     * @return true if the file exists, else false
     */
    private boolean checkIfFileExist(String strPaths)
    {
        final ClientFileOperations oClientFileOperation = new ClientFileOperations();
        final ISystemManager oSystemInfo = new SystemManager();
        // Here the FTP root is stripped, while viewFile later overwrites m_strRootDir with the
        // system root directory and strips that instead.
        m_strRootDir = oSystemInfo.getSystemServerFTPRoot();
        int iFileIndex =  m_strRootDir.length();
        String strPath = strPaths.substring(iFileIndex);
        // Drops the leading "/" so the path is relative to the FTP root.
        if(strPath.startsWith("/"))
        {
        	strPath = strPath.substring(1);
        }
        IRequest oGetFileRequest = XFtpFileOperationFactory
                .createXFtpFileOperation(8, strPaths, "", oClientFileOperation);
        oGetFileRequest.createConnect();
        // A zero code means the file exists. The connection is closed before the code is checked.
        int iErrCode = oGetFileRequest.checkIfFileExists(strPath);
        oGetFileRequest.closeConnect();
        if (0 != iErrCode)
        {
            DCOptionPane
                    .showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "COMPARE_DLG_INVALID_PATH"),
                            ResourceManager.getInstance().getResString(
                                    "ERROR_MESSAGE"),
                            JOptionPane.ERROR_MESSAGE);

            return false;
        }
        return true;
    }

}
