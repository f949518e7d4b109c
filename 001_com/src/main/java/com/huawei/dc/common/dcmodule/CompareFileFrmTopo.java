package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupFilesProgressDlg;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.IProgressbarNotification;
import com.huawei.dc.framework.ClientFileOperations;
import com.huawei.dc.framework.IRequest;
import com.huawei.dc.framework.XFtpFileOperationFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/************************************************************************************
 * Class Name: CompareFileFrmTopo 
 * Description: 
 * This class is used for getting the backup file from 
 * three mode(ML/EM/TOPO tree) and get the file from file server and compare it 
 *
 ************************************************************************************ 
 */
public class CompareFileFrmTopo implements IProgressbarNotification {
    /** 
     * Creating a Single tone object
     */
    private static CompareFileFrmTopo m_oCmpFileFrmTopo = null;

    /**
     * Creating a object for ProgressBar class
     */
    private static ProgressBar m_oProgressbar = null;

    /**
     * Declare a object for progressDialog
     */
    private static BackupFilesProgressDlg m_oprogressDlg = null;
    /**
     * Index 0 holds the first file and index 1 the second, in both arrays.
     */
    private String[] m_arrDestinationPath = new String[2];
    private String[] m_arrDestiFullFilePath = new String[2];

    /**
     * Array to store the source path
     */
    private String[] m_arrSourcePath = null;

    /**
     * Declared for store request id for getting notification for currentreuest
     */
    private int m_iRequestId = -1;

    /**
     * Declaring for Root Directory
     */
    private String m_strRootDir = null;

    /**
     *  Declared for sync object 
     */
    private Object m_oSyncObj = new Object();

    /**
     * Flag indicating whether the second file is being fetched
     */
    private boolean m_bIsSecondFile = false;

    /**
     * StoringtheTemp File Name
     */
    private String m_strFileName = null;

    /**
     * Flag for indcating the client is opened from the topology
     */
    private boolean m_bIsClientOpenFrmTopo = false;

    /**
     * Requesr Id for the notified file
     */
    private int m_iNotifiedRequestId = -1;

    /**
     * Error code for getting the file
     */
    private int m_iErrorCode = -1;

    /**
     * Validating the thread is stop
     */
    private volatile boolean m_bThreadStop = false;

    /**
     * Creating the object for random class for generate 
     * end the temp file for outputfile
     */
    private SecureRandom random = null;

    /**
     * Creating a private constructor to prohibit the object creation of this CLASS
     */
    private CompareFileFrmTopo() {
        // Supplies the random values used as unique temp directory names.
        random = new SecureRandom();
    }


    /* 
     * To get the single tone object
     */
    public static CompareFileFrmTopo getInstance() {
        // Created on first use; after setInstanceToNull the next call builds a fresh instance with
        // all fields reset.
        if (null == m_oCmpFileFrmTopo) {
            m_oCmpFileFrmTopo = new CompareFileFrmTopo();
        }
        return m_oCmpFileFrmTopo;
    }


    /* 
     * To generate the random number
     */
    private double getRandomNum() {
        // A value in [0, 1) whose text becomes a directory name, for example ".../temp/0.4821...".
        return random.nextDouble();
    }

    /**
     * The Instance Value will be set to null
     */
    public static void setInstanceToNull() {
        m_oCmpFileFrmTopo = null;
    }

    /**
     * Method to get the backup file form file 
     * Server for Comparing files from server it can be of three 
     * type ie from Network Management layer and Element Management
     *  layer and Domain Management layer
     *
     * @param arrFilePath
     *            String[] array storing the source paths of 
     *            the two backuped files
     *
     * @param bIsClientOpenfrmTopo
     *            boolean true if the client is opened from the topology;
     *               the client is then shut down after the operation
     */
    public void cmpFilesFrmTopo(final String[] arrFilePath, final boolean bIsClientOpenfrmTopo) {
        // The dialog must exist first, because checkIfFileExist disposes it when a file is
        // missing.
        openingProgressDlg();
        // The id is fixed before any download so the completion notification can be matched
        // against it.
        generateRequestId();
        m_bIsClientOpenFrmTopo = bIsClientOpenfrmTopo;
        m_arrSourcePath = arrFilePath;
        // checkIfFileExist returns true when a file is missing. Only the first file is fetched
        // here; the second is fetched from handleNotification once the first arrives.
        if (!checkIfFileExist(arrFilePath)) {
            getFileToTempFolder(m_arrSourcePath[0], false);
        }
    }

    /**
     * To Generate the request id used for getting the file from server
     */
    private void generateRequestId() {
        // Hour (24-hour clock), minute and second are each padded to two digits, so 3:07:45
        // gives "030745" and 23:59:59 gives 235959, which fits an int.
        Calendar oCal = Calendar.getInstance();
        StringBuffer strReqId = new StringBuffer();
        strReqId.append(String.format("%02d%02d%02d", oCal.get(Calendar.HOUR_OF_DAY),
                oCal.get(Calendar.MINUTE), oCal.get(Calendar.SECOND)));
        m_iRequestId = Integer.parseInt(strReqId.toString());
    }

    /**
     * To get the backuped file to the temp folder in the local client 
     * for this it removes the root directory and move the backup file 
     * to client temp folder
     * @param strFilePath
     *            String the location of the backuped file
     *
     * @param bIsSecondFile
     *            boolean indicates it is second file or first file
     *               true if it is the second backup location
     *               false if it is first backup location
     */
    private void getFileToTempFolder(String strFilePath, final boolean bIsSecondFile) {
        String strSourceFilePath = null;
        String strDestinationPath = null;
        m_bIsSecondFile = bIsSecondFile;
        if (!bIsSecondFile) {
            m_arrDestinationPath[0] = getnerateDestinationPath();
            strDestinationPath = m_arrDestinationPath[0];
            strSourceFilePath = m_arrSourcePath[0];
        }
        else {
            m_arrDestinationPath[1] = getnerateDestinationPath();
            strDestinationPath = m_arrDestinationPath[1];
            strSourceFilePath = m_arrSourcePath[1];
        }
        // With no "/" in the path, m_strFileName keeps its previous value.
        int iIndex = strSourceFilePath.lastIndexOf("/");
        if (-1 != iIndex) {
            m_strFileName = strSourceFilePath.substring(iIndex + 1);
        }
        ClientFileOperations oClientFileOperation = new ClientFileOperations();
        ISystemManager oSystemInfo = new SystemManager();
        m_strRootDir = oSystemInfo.getSystemServerFTPRoot();
        // Strips the FTP root by length, so the source path must start with the root. For example,
        // root "/ftp" and "/ftp/bak/a.zip" give "bak/a.zip" once the leading "/" is removed.
        int iFileIndex = m_strRootDir.length();
        strSourceFilePath = strSourceFilePath.substring(iFileIndex);
        if (strSourceFilePath.startsWith("/")) {
            strSourceFilePath = strSourceFilePath.substring(1);
        }
        strSourceFilePath = FileUtil.getUnifyPath(strSourceFilePath);
        strDestinationPath = FileUtil.getUnifyPath(strDestinationPath);
        m_iNotifiedRequestId = -1;
        // Download the file from the server
        oClientFileOperation.getFileFromServer(strSourceFilePath, strDestinationPath, m_iRequestId, 8);
        synchronized (m_oSyncObj) {
            try {
                // Unless this id was already notified, waits until notifyAll(int, int) wakes it or
                // DEFAULT_WAIT_TIME passes.
                // handleNotification runs in both cases; after a timeout the notified id does not
                // match, so only cleanUp runs. On interrupt nothing is handled. The fetch of the
                // second file nests inside this block; the monitor is reentrant and wait releases
                // it fully, so the notifier can still enter.
                if (m_iRequestId != m_iNotifiedRequestId) {
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                }
                handleNotification();
            }
            catch (InterruptedException e) {
            }
        }

    }


    /** 
     * Method to create a temp folder in the local client machine to store the 
     * backup file
     *
     */
    private String getnerateDestinationPath() {
        // Separators are mixed here; the path is unified before use.
        String strDestinationPath = DCConstants.CLIENT_TEMP_DIRECTORY;
        strDestinationPath = strDestinationPath + "/temp";
        strDestinationPath = strDestinationPath + File.separator + getRandomNum();
        File oFile = new File(strDestinationPath);
        // A mkdirs failure is only traced and the path is still returned.
        if (!oFile.mkdirs()) {
            DCDebugTracer.trace("DC::CompareFileFrmTopo.getnerateDestinationPath(fail to make dir< " + oFile + ">)");
        }
        return strDestinationPath;
    }

    /**
     *  To get the notification details of the file request
     * @param iErrorCode
     *            int It is the error code storing the error related the message
     *
     * @param iRequestId
     *            int It is the request Id for the backuped file
     *               
     */
    public void notifyAll(final int iErrorCode, final int iRequestId) {
        // Overloads Object.notifyAll by name only. The fields are written inside the monitor, so
        // the waiting thread sees them once it wakes, or before it waits.
        synchronized (m_oSyncObj) {
            m_iNotifiedRequestId = iRequestId;
            m_iErrorCode = iErrorCode;
            notifySyncObject();
        }

    }

    /** Handling the notification message for file request
     * 
     */
    public void handleNotification() {
        // Ignores a stale notification, and also one arriving after the progress timeout reset
        // m_iRequestId to -1.
        if (-1 == m_iRequestId || m_iRequestId != m_iNotifiedRequestId) {
            cleanUp();
            return;
        }
        if (m_bIsSecondFile) {
            DCFrameWorkUtil.defaultCursor();
            if (0 == m_iErrorCode) {
                m_arrDestiFullFilePath[1] = m_arrDestinationPath[1] + File.separator + m_strFileName;
                m_oprogressDlg.dispose();
                // Stops the progress thread so its timeout message never fires.
                m_bThreadStop = true;
                displayFiles();
            }
            else {
                m_oprogressDlg.dispose();
                m_bThreadStop = true;

                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), m_iErrorCode, ResourceManager
                    .getInstance().getResString("BACKUP_FILES_SFTP_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                // Both temp directories exist at this point, so both are removed.
                deleteDirectories();
            }
        }
        else {
            if (0 == m_iErrorCode) {
                m_arrDestiFullFilePath[0] = m_arrDestinationPath[0] + File.separator + m_strFileName;
                m_arrDestiFullFilePath[0] = FileUtil.getUnifyPath(m_arrDestiFullFilePath[0]);
                m_arrSourcePath[1] = FileUtil.getUnifyPath(m_arrSourcePath[1]);
                // Fetches the second file; this call blocks until that download is handled,
                // including the second cleanUp.
                getFileToTempFolder(m_arrSourcePath[1], true);
            }
            else {
                DCFrameWorkUtil.defaultCursor();
                m_oprogressDlg.dispose();
                m_bThreadStop = true;
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), BigInteger.valueOf(m_iErrorCode),
                    ResourceManager.getInstance().getResString("BACKUP_FILES_SFTP_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                // Only the first directory was created, so only it is deleted.
                m_arrDestinationPath[0] = FileUtil.getUnifyPath(m_arrDestinationPath[0]);
                deleteTempDirectory(new File(m_arrDestinationPath[0]));
            }
        }
        cleanUp();

    }

    /**
     * To cleanUp the client to normal state
     */
    private void cleanUp() {
        if (m_bIsClientOpenFrmTopo) {
            DCFrameWorkUtil.shutDown();
        } 

    }

    /**
     * To notifythe object
     */
    private void notifySyncObject() {
        synchronized (m_oSyncObj) {
            m_oSyncObj.notifyAll();
        }

    }

    /**
     * Method to display the File to the panel
     */
    private void displayFiles() {
        CompareFileDialog oComparedialog = new CompareFileDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
            .getInstance().getResString("COMPARE_DLG_TITLE"), true); 
        // A zip file is replaced by its unzipped path before comparing.
        m_arrDestiFullFilePath[0] = checkIfFileIsZipFile(m_arrDestiFullFilePath[0]);
        m_arrDestiFullFilePath[1] = checkIfFileIsZipFile(m_arrDestiFullFilePath[1]);
        m_arrDestiFullFilePath[0] = FileUtil.getUnifyPath(m_arrDestiFullFilePath[0]);
        m_arrDestiFullFilePath[1] = FileUtil.getUnifyPath(m_arrDestiFullFilePath[1]);
        // Zero from setFilePath means both paths were accepted.
        if (0 == oComparedialog.setFilePath(m_arrDestiFullFilePath[0], m_arrDestiFullFilePath[1])) {
            oComparedialog.setVisible(true);
        }
        else {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("COMPARE_DLG_INVALID_PATH"), ResourceManager.getInstance().getResString(
                "ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
        }
        // Temp copies are removed whether or not the compare dialog was shown.
        deleteDirectories();

    }

    /**
     * To delete the files in the local client folder folder
     */
    private void deleteDirectories() {
        // Paths can remain from an earlier run because the instance is reused.
        for (int i = 0; i < m_arrDestinationPath.length; i++) {
            File oDeleteTempFilePath = new File(m_arrDestinationPath[i]);
            deleteTempDirectory(oDeleteTempFilePath);

        }

    }

    private String checkIfFileIsZipFile(String strDestinationPath)
    {
        // The suffix test is case-sensitive and needs no dot, so "backupzip" also matches.
        if (strDestinationPath.endsWith("zip"))
        {
            File oFile = FileOperationUtils.unZipFile(strDestinationPath);
            strDestinationPath = null != oFile ? oFile.toString() : "";
        }

        return strDestinationPath;
    }

    /**
     * Delete the temp directory and the file under that directory
     * Return if the client has successfully delete the temp directory
     * @param oFilepath
     *            File  Temp path 
     *
     * @return Boolean true If the directory is deleted
     *                  false If there is any problem in deleting the directory 
     */
    private boolean deleteTempDirectory(File oFilepath) {
        // Children are deleted first, because File.delete fails on a non-empty directory. For a
        // plain file, listFiles returns null, and the resulting NullPointerException is caught and
        // the file deleted directly. A path that does not exist returns false.
        if (oFilepath.exists()) {
            try {
                File[] arrfiles = oFilepath.listFiles();
                for (int i = 0; i < arrfiles.length; i++) {
                    if (arrfiles[i].isDirectory()) {
                        deleteTempDirectory(arrfiles[i]);
                    }
                    else {
                        if (!arrfiles[i].delete()) {
                            DCDebugTracer
                                .trace("DC::CompareFileFrmTopo.deleteTempDirectory(fail to delete " + arrfiles[i] + ")");
                        }
                    }
                }
            }
            catch (Exception e) {
                if (!oFilepath.delete()) {
                    DCDebugTracer
                        .trace("DC::CompareFileFrmTopo.deleteTempDirectory(fail to delete " + oFilepath + ")");
                }
            }
        }
        return (oFilepath.delete());
    }

    /**
     * Called when the user cancels the operation; nothing to do
     */
    public void operationCancelled() {

    }

    /** 
     * Showing the Progress dialog box while getting the backuped file
     *  From Server
     * 
     */
    public void openingProgressDlg() {
        // The progress thread starts before the dialog is shown; setVisible is deferred to the
        // Swing event thread.
        m_oprogressDlg = new BackupFilesProgressDlg(this);
        m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString(
            "BACKUP_FILE_PROGRESSDLG_TITLE"));
        m_oprogressDlg.setInfomation(ResourceManager.getInstance().getResString(
            "BACKUP_FILE_PROGRESSDLG_TITLE"));
        m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
        m_bThreadStop = false;
        m_oProgressbar.start();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oprogressDlg.setVisible(true);
            }
        });
    }

    /**
     * To check whether the file to be backuped is exist or not
     * to perform the backup if file exist if not it will not perform any action
     * @param  strPaths
     *            String[] String array pf file names for which the file has to be
     *                  get
     *                  
     * @return boolean true if file is not exist
     *              false if the file is exist                  
     */
    private boolean checkIfFileExist(final String[] strPaths) {
        ClientFileOperations oClientFileOperation = new ClientFileOperations();
        ISystemManager oSystemInfo = new SystemManager();
        m_strRootDir = oSystemInfo.getSystemServerFTPRoot();
        // Strips the FTP root by length, like getFileToTempFolder, but keeps any leading "/".
        int iFileIndex = m_strRootDir.length();
        boolean isExist = false;
        for (int i = 0; i < strPaths.length; i++) {
            String strPath = strPaths[i].substring(iFileIndex);

            // To get Connection for SFTP Server.
            IRequest oGetFileRequest = XFtpFileOperationFactory.createXFtpFileOperation(8, strPaths[i],
                "", oClientFileOperation);

            // To create connection
            oGetFileRequest.createConnect();
            int iErrCode = oGetFileRequest.checkIfFileExists(strPath);

            oGetFileRequest.closeConnect();
            // A nonzero code means the file is missing; the loop stops at the first such file.
            if (0 != iErrCode) {
                isExist = true;
                break;
            }

        }
        if (isExist) {
            // Stops the progress dialog and its thread, then cleans up the client.
            m_oprogressDlg.dispose();
            m_bThreadStop = true;
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("COMPARE_DLG_INVALID_PATH"), ResourceManager.getInstance().getResString(
                "ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            cleanUp();
            return isExist;
        }
        return isExist;
    }

    /**
     * Creating the class to represent the progress operation
     * we are giving the run call it is the main function
     *
     */
    public class ProgressBar extends Thread {

        private static final int TIMEOUT = 80;
        private static final int MILLISECONDS = 6000;
        private static final int MAXVALUE = 100;
        /**
         * Milliseconds slept per step. With a 0..100 bar that is 100 x 4.8 s = 480 s before the
         * timeout message.
         */
        private static final int DELAY = 4800;
        private JProgressBar oProgressBar;

        public ProgressBar(JProgressBar bar) {
            oProgressBar = bar;
        }

        /**
         * Advances the progress bar until stopped; reports a timeout when the maximum is reached
         */
        public void run() {
            int minimum = oProgressBar.getMinimum();
            int maximum = oProgressBar.getMaximum();
            final Runnable runner = new Runnable() {
                public void run() {
                    // Once stopped, the bar is left unchanged.
                    if (!m_bThreadStop) {
                        int value = oProgressBar.getValue();
                        oProgressBar.setValue(value + 1);
                    }
                    else {
                        return;
                    }
                }
            };
            try {
                for (int i = minimum; i < maximum; i++) {
                    // The value is changed on the Swing event thread; this thread waits for it
                    // before checking the stop flag.
                    SwingUtilities.invokeAndWait(runner);
                    if (m_bThreadStop) {
                        return;
                    }
                    Thread.sleep(DELAY);
                    // Reached only when the last step passes without a stop. Resetting the request
                    // id makes handleNotification ignore a late reply.
                    if (maximum - 1 == i) {
                        if (!m_bThreadStop) {
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();
                            m_iRequestId = -1;
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                                .getInstance().getResString("OPERATION_TIME_OUT"), ResourceManager
                                .getInstance().getResString("ERROR_MESSAGE_TITLE"),
                                JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            }
            catch (InterruptedException ignoredException) {
                // Either exception ends the thread silently.
                return;
            }
            catch (InvocationTargetException ignoredException) {
                return;
            }
        }

    }// End of ProgressBar Class

}
