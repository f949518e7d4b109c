/*
 * Lets the user view a backup file chosen in the backup info table, whether it is stored on the
 * client or fetched from the server. The constructor records the selected device, makes a
 * time-based request id and calls viewBackupFile. viewBackupFile opens a local file directly
 * through ViewClientFileContent. When the file lives on a server on another machine, it starts
 * ViewFileTransferThread, which requests a download and waits on m_oSyncObj until
 * notifyFileTransferProgress, operationCancelled or a timeout wakes it. While either worker runs,
 * a ProgressBar thread advances the dialog's bar and reports a timeout if it reaches the end. The
 * static fields are shared by every instance, including the one from getInstance.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ClientFileOperations;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.Calendar;
import java.util.Objects;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * setToNULL fills the deallocator role by closing the dialog and dropping the table and panel
 * references.
 */
public class ViewFile implements IProgressbarNotification, IDCObjectDeallocator
{

    // request id to check the progress re-presentation
    private static int m_iOpRequestId = -1;

    /**
     * Volatile because the ProgressBar thread and the EDT runnable read it while worker threads
     * and the cancel path write it. Once true, the bar stops moving and the timeout message is
     * suppressed.
     */
    private volatile boolean m_bThreadStop = false;

    /**
     * Set by operationCancelled or setToNULL and cleared by the constructor. The transfer wait
     * loop and both worker threads check it.
     */
    private static boolean m_bCancelSelected = false;

    /**
     * Column holding the file path. viewBackupFile also reads column 1 directly as both the
     * location and the path.
     */
    private static final int BACKUP_FILE_TABLE_FILEPATH = 1;

    // DCTreeTable reference variable which is referred from BackupInfoPanel
    public DCSortableTreeTable m_oBackupFileInfoTreeTable;

    // BackupFilesProgressDlg reference variable
    public BackupFilesProgressDlg m_oprogressDlg;

    //Progressbar reference variable
    public ProgressBar m_oProgressbar;

    // Temporary path
    private static String m_strTempDirectory = null;

    /*
     * Holds the error code during wait and notify
     */
    private static int m_iErrorcode = -1;

    /*
     * Set under m_oSyncObj when the transfer result has arrived
     */
    private static boolean m_bTransferDone = false;

    /**
     * Built by the private constructor, so it has no table, panel or dialog.
     */
    private static ViewFile m_oViewFile;

    private BackupInfoPanel m_oBackupInfoPanel = null;

    // String to hold system temp directory path
    private final String m_strSystemTempPath = DCConstants.CLIENT_TEMP_DIRECTORY;

    /*
     * Synchronization object
     */
    private static byte[] m_oSyncObj = new byte[0];

    /**
     * Stays -1 unless exactly one device is selected. It is passed on to BackupFileContentDlg.
     */
    private int m_iSelectedDevId = -1;

    /**
     * Supplies the random name of each transfer's temp subfolder.
     */
    private SecureRandom ran = new SecureRandom();

    class ProgressBar extends Thread
    {
        private static final int TIMEOUT = 80;

        private static final int MILLISECONDS = 6000;

        private JProgressBar oProgressBar;

        private static final int MAXVALUE = 100;

        /**
         * Each bar step waits 4800 ms. For a bar ranging from 0 to 100, that is 100 steps, or 480
         * seconds before the timeout message appears.
         */
        private static final int DELAY = 48 * 100;

        public ProgressBar(JProgressBar bar)
        {
            oProgressBar = bar;
        }

        public void run()
        {
            // The bounds are read once, so later changes to the bar's range do not affect the
            // loop.
            final int minimum = oProgressBar.getMinimum();
            final int maximum = oProgressBar.getMaximum();

            //Center of runnable --------------------------------------------------- //
            Runnable runner = new Runnable()
            {
                public void run()
                {
                    // Re-checked on the EDT because the stop flag may be set between scheduling
                    // this runnable and running it.
                    if (!m_bThreadStop)
                    {
                        int value = oProgressBar.getValue();
                        oProgressBar.setValue(value + 1);
                    }
                }
            };
            // An interrupt or an exception from the runnable ends the thread silently, without a
            // timeout message.
            try
            {
                int i;
                for (i = minimum; i < maximum; i++)
                {
                    // invokeAndWait makes the increment finish before this thread checks the flag
                    // and sleeps.
                    SwingUtilities.invokeAndWait(runner);

                    if (m_bThreadStop)
                    {
                        break;
                    }

                    ProgressBar.sleep(DELAY);

                    // Reaching the last step, i equal to maximum - 1, without a stop counts as a
                    // timeout.
                    if ((maximum - 1 == i) && (!m_bThreadStop))
                    {
                        // The dialog is hidden and disposed here, and the request id is reset to
                        // -1, so late progress reports are no longer matched.
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        // operation timed out, set requestid as -1
                        m_iOpRequestId = -1;

                        // The message box is shown from this background thread, not from the EDT.
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil
                            .getMainFrame(), ResourceManager
                            .getInstance().getResString(
                                "OPERATION_TIME_OUT"),
                            ResourceManager.getInstance()
                                .getResString(
                                    "ERROR_MESSAGE_TITLE"),
                            JOptionPane.ERROR_MESSAGE);

                    }
                }
            }
            catch (InterruptedException ignoredException)
            {
            }
            catch (InvocationTargetException ignoredException)
            {
            }
        }
    }

    ViewFile(BackupInfoPanel oBackupInfoPanel)
    {
        // Get the TreeTable from BackupInfoPanel
        DCSortableTreeTable oBackupFileInfoTreeTable = oBackupInfoPanel
            .getBackupInfoTable();
        // Both fields must be set before viewBackupFile runs, because it reads the table and the
        // panel.
        m_oBackupInfoPanel = oBackupInfoPanel;

        m_oBackupFileInfoTreeTable = oBackupFileInfoTreeTable;
        // The id is made before any transfer starts, because ViewFileTransferThread passes it to
        // getFileFromServer.
        m_iOpRequestId = generateReqId();
        m_bThreadStop = false;
        // Resetting the static flags clears any stop or cancel left over from a previous view.
        m_bCancelSelected = false;

        // this operation is allowed to run on one device only.
        int[] iSelectedDevIds = m_oBackupInfoPanel.getSelectedDevIDs();
        // A null selection or one with several devices keeps m_iSelectedDevId at -1.
        if (null != iSelectedDevIds && 1 == iSelectedDevIds.length)
        {
            m_iSelectedDevId = iSelectedDevIds[0];
        }
        // Runs on the calling thread, so the information dialog and the local-file branch start
        // from there.
        viewBackupFile();
    }

    public void operationCancelled()
    {
        // Both flags are set before the notify, so the woken transfer thread sees the cancel at
        // once instead of waiting for the deadline.
        m_bCancelSelected = true;
        m_bThreadStop = true;
        synchronized (m_oSyncObj)
        {
            m_oSyncObj.notifyAll();
        }
    }

    /**
     * Used only by getInstance and leaves every reference field unset.
     */
    private ViewFile()
    {
    }

    private double getRandomNum()
    {
        // Returns a value in [0, 1), which becomes a folder name such as temp/0.4821….
        return ran.nextDouble();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized ViewFile getInstance()
    {
        if (null == m_oViewFile)
        {
            m_oViewFile = new ViewFile();
        }
        return m_oViewFile;
    }

    /**
     * @param iRequestId
     *            the request id of the ongoing progress
     * @return true if the ongoing progress has the same id as iRequestId or else false
     */
    public boolean checkIfRequestExists(int iRequestId)
    {
        boolean bIsExists = false;
        if (m_iOpRequestId == iRequestId)
        {
            bIsExists = true;
        }
        return bIsExists;
    }

    /*
     * This is the notifier method which set to hold the status and notify the waiting threads for a
     * SFTP operation
     */
    public void notifyFileTransferProgress(int iErrorCode)
    {
        // The same lock guards the wait in ViewFileTransferThread. Setting m_bTransferDone under
        // it means a result that arrives before the wait starts is still seen by the loop
        // condition.
        synchronized (m_oSyncObj)
        {
            m_iErrorcode = iErrorCode;
            m_bTransferDone = true;
            // Notifying that the data is set to error code
            m_oSyncObj.notifyAll();
        }
    }

    public void viewBackupFile()
    {
        boolean bisZipFile = false;
        ContentType oContentType = null;

        // The temp root is CLIENT_TEMP_DIRECTORY/temp, normalized by getUnifyPath, and stored
        // statically for the transfer thread and for cleanup.
        String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
        m_strTempDirectory = strBackupFilePath + "/temp";
        m_strTempDirectory = FileUtil.getUnifyPath(m_strTempDirectory);

        // get selected row in backup file info panel
        int iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
        // content type of the selected row
        Object oContentTypeData = m_oBackupFileInfoTreeTable.getValueAt(
            iRowSelected, 3);
        // Column 3 may hold a ContentType. Otherwise a fallback is built from the file type.
        if (oContentTypeData instanceof ContentType)
        {
            oContentType = (ContentType)oContentTypeData;
        }

        // The type string is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException out of this method and out of the constructor.
        String strFileType = m_oBackupInfoPanel.getFileType(iRowSelected);

        // to get the file type
        int iFileType = Integer.parseInt(strFileType);

        if (null == oContentType)
        {
            oContentType = new ContentType(iFileType, "zip File Manually Made");
        }

        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(
            iRowSelected, BACKUP_FILE_TABLE_FILEPATH);
        String strSelectedFilePath = infoTableObject.toString();
        // endsWith("zip") matches any name whose last three letters are "zip", not only a ".zip"
        // extension.
        boolean bIsZipName = strSelectedFilePath.endsWith("zip");

        // Check if selected file is not of a viewable type and does not have a zip name, return
        if ((0 != iFileType)
            && (-2 != iFileType) && (!bIsZipName))
        {
            // Only types 0 and -2 pass unconditionally. For example, type 5 with a path ending
            // ".cfg" shows this message and returns, while type 5 with a path ending ".zip" goes
            // on.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString(
                    "BACKUP_FILE_VIEW_COMPARE_ERROR"), ResourceManager
                    .getInstance().getResString("INFORMATION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String strLocation = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected, 1)
            .toString();
        String strLocal = ResourceManager.getInstance().getResString(
            "BACKUP_CLIENT");

        // file path of the selected backup file
        String strFilePath = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected, 1)
            .toString();

        // get information if server is residing on the same machine as DC Client
        boolean bClientServerOnSameMachine = isServerOnSameMachine();

        // Collator.equals compares by the default locale's rules. The server download path is
        // taken only when the location differs from the client label and the server is on another
        // machine.
        if (!Collator.getInstance().equals(strLocal, strLocation)
            && (!bClientServerOnSameMachine))
        {
            // Deletion of the temporary directory if any
            File oDeleteTempFile = new File(m_strTempDirectory);
            // Clears earlier downloads under the temp root before a new transfer.
            deleteTempDirectory(oDeleteTempFile);

            // The thread's constructor starts it, so no start call is needed here.
            new ViewFileTransferThread();
            // The transfer thread may already have set m_bThreadStop, for example after failing to
            // create its folder. In that case no progress dialog is opened.
            if (!m_bThreadStop)
            {
                openingProgressDlg();
            }
        }
        else
        {
            // The dialog is opened first so that ViewClientFileContent has a dialog to dispose.
            openingProgressDlg();

            if (strFilePath.endsWith("zip"))
            {
                // A null result from unZipFile becomes an empty path.
                File oFile = FileOperationUtils.unZipFile(strFilePath);
                strFilePath = null != oFile ? oFile.toString() : "";
                bisZipFile = true;
            }
            // call function to open dlg with the file content
            new ViewClientFileContent(strFilePath, bisZipFile);
        }
    }

    /**
     * This method is used to delete the existing temp directory if it exists
     */
    private boolean deleteTempDirectory(File path)
    {
        // Recurses into subfolders but only below m_strSystemTempPath. Both paths are rewritten
        // with '/' first, so the separator style does not affect the prefix test.
        if (null != path && path.exists())
        {
            String strPath = path.getPath();
            strPath = strPath.replace('\\', '/');
            String strTempPath = m_strSystemTempPath.replace('\\', '/');
            // to check that we are deleting contents of temp folder only
            if (strPath.startsWith(strTempPath))
            {
                try
                {
                    // listFiles returns null for a plain file. The loop then throws, and the catch
                    // deletes the file itself. The cancel branch of the transfer thread relies on
                    // this to remove a single downloaded file.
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

                                DCDebugTracer.trace("DC::" + getClass()
                                    + ".deleteTempDirectory(fail to delete "
                                    + files[i] + ")");

                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    if (!path.delete())
                    {
                        DCDebugTracer.trace("DC::" + getClass()
                            + ".deleteTempDirectory(fail to delete " + path
                            + ")");
                    }
                }
            }
        }

        // Finally deletes path itself unless it equals the temp root spelled with backslashes.
        // File.delete removes only empty directories, so a folder that still holds an undeletable
        // file survives.
        boolean isDelete = false;
        if (null != path)
        {
            String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY
                + "/temp";
            strBackupFilePath = strBackupFilePath.replace('/', '\\');
            // To check that we are not deleting the temp directory itself
            if (strBackupFilePath.equals(path.toString()))
            {
                return true;
            }
            else
            {
                isDelete = path.delete();
                if (!isDelete)
                {
                    DCDebugTracer.trace("DC::" + getClass()
                        + ".deleteTempDirectory(fail to delete " + path + ")");
                }
            }
        }
        // True when the root was kept or the deletion succeeded, false otherwise. Recursive
        // callers ignore the result.
        return isDelete;
    }

    /**
     * Joins hour of day (0-23), then minute and second each padded to two digits, so 3:07:09 gives
     * "30709", which is 30709. The same id recurs only a day later. The largest value, 235959,
     * fits in an int.
     */
    private int generateReqId()
    {
        Calendar oCal = Calendar.getInstance();
        StringBuffer strReqId = new StringBuffer();
        // The hour is not padded, so 0:05:03 gives "00503", which parses to 503.
        strReqId.append(oCal.get(Calendar.HOUR_OF_DAY));
        strReqId.append(String.format("%02d", oCal.get(Calendar.MINUTE)));
        strReqId.append(String.format("%02d", oCal.get(Calendar.SECOND)));

        return Integer.parseInt(strReqId.toString());
    }

    /**
     * This method launched the progress dialog.
     */
    public void openingProgressDlg()
    {
        // The dialog receives this object.
        m_oprogressDlg = new BackupFilesProgressDlg(this);
        m_oprogressDlg.setName("DeviceView_ViewFile_m_oprogressDlg");
        m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString(
            "BACKUP_FILE_PROGRESSDLG_TITLE"));
        m_oprogressDlg.setInfomation(ResourceManager.getInstance()
            .getResString("BACKUP_FILE_PROGRESSDLG_TITLE"));
        m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
        // The bar thread starts before the dialog is shown, because visibility is posted to the
        // EDT after this.
        m_oProgressbar.start();

        // launch progress dialog
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oprogressDlg.setVisible(true);
            }
        });
    }

    /**
     * this function checks if the server (where DC core folder is placed) is in same machine
     */
    private boolean isServerOnSameMachine()
    {
        // The resource string is passed as the message used when the server cannot be located.
        return DCFrameWorkUtil.isServerOnSameMachine(ResourceManager
            .getInstance().getResString("BACKUP_FILES_UNABLE_TO_TRACE_SERVER"));
    }

    /**
     * This inner class is created for transfer the file from server to client
     */
    class ViewFileTransferThread extends Thread
    {
        /**
         * All fields are filled by init during construction, on the caller's thread, before run
         * starts.
         */
        private int iRowSelected;

        private String strtempDirectory;

        private String strFilePath;

        private ClientFileOperations clientFileOperations;

        private String strFileName;

        /**
         * An empty default means no prefix is stripped from the path if the root is not read.
         */
        private String strRootDir = "";

        /**
         * Constructor method
         */
        public ViewFileTransferThread()
        {
            //fetch root directory of DC
            ISystemManager oSystemInfo = new SystemManager();
            if (null != oSystemInfo)
                strRootDir = oSystemInfo.getSystemServerFTPRoot();

            // initialize the variables
            init();
            // starts the execution
            start();
        }

        public void init()
        {
            iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
            strFilePath = (m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,
                ViewFile.BACKUP_FILE_TABLE_FILEPATH)).toString();

            // The name is taken after the last '/'. With no '/', lastIndexOf gives -1 and the
            // index becomes 0, so the whole path is used.
            int iTitleIndex = strFilePath.lastIndexOf("/") + 1;
            strFileName = strFilePath.substring(iTitleIndex);
            strtempDirectory = m_strTempDirectory;

            clientFileOperations = new ClientFileOperations();
        }

        public void run()
        {
            boolean bIsFolderCreated = false;
            try
            {
                // Each transfer gets its own random subfolder under the shared temp root.
                strtempDirectory = strtempDirectory + File.separator
                    + getRandomNum();
                strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);
                File oTempDir = new File(strtempDirectory);
                // An existing folder counts as created.
                if (oTempDir.exists())
                {
                    bIsFolderCreated = true;
                }
                else
                {
                    bIsFolderCreated = new File(strtempDirectory).mkdirs();
                }
            }
            catch (Exception e)
            {
                bIsFolderCreated = false;
            }

            // On failure, progress is stopped and the dialog disposed if it exists yet; the caller
            // opens it only after this thread has started.
            if (!bIsFolderCreated)
            {
                m_bThreadStop = true;
                if (null != m_oprogressDlg)
                {
                    m_oprogressDlg.dispose();
                }
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                        "BACKUP_FILES_UNABLE_TO_CREATE_TEMP_FOLDER"),
                    ResourceManager.getInstance().getResString("ERROR"),                   JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Strips the server FTP root by its length. For example, root "/srv/ftp" (8
            // characters) and path "/srv/ftp/b/a.cfg" give "/b/a.cfg", then "b/a.cfg". A path
            // shorter than the root throws StringIndexOutOfBoundsException.
            int iFileIndex = strRootDir.length();
            strFilePath = strFilePath.substring(iFileIndex);
            if (strFilePath.startsWith("/"))
            {
                strFilePath = strFilePath.substring(1);
            }

            // Resets the result so that a code left by an earlier transfer is not taken as this
            // one's.
            synchronized (m_oSyncObj)
            {
                m_iErrorcode = -1;
                m_bTransferDone = false;
            }

            // The request id lets progress reports be matched through checkIfRequestExists.
            clientFileOperations.getFileFromServer(strFilePath,
                strtempDirectory, m_iOpRequestId,
                3);

            // wait for notification of file transfer completion
            synchronized (m_oSyncObj)
            {
                try
                {
                    long lRemaining = DCConstants.DEFAULT_WAIT_TIME;
                    long lDeadline = System.currentTimeMillis() + lRemaining;
                    // The loop survives spurious wakeups and recomputes the time left. It ends on
                    // a result, a cancel or the deadline. A timeout leaves m_iErrorcode at -1,
                    // which leads to the error branch.
                    while (!m_bTransferDone && !m_bCancelSelected && lRemaining > 0)
                    {
                        m_oSyncObj.wait(lRemaining);
                        lRemaining = lDeadline - System.currentTimeMillis();
                    }
                }
                catch (InterruptedException e)
                {}
            }

            // The download is expected in the random subfolder under its original name.
            String strViewBackupFilePath = strtempDirectory + File.separator
                + strFileName;
            strViewBackupFilePath = FileUtil
                .getUnifyPath(strViewBackupFilePath);

            if (!m_bCancelSelected)
            {
                // Zero means success. Any other code, including the -1 left by a timeout, is shown
                // as an SFTP error.
                if (0 == m_iErrorcode)
                {
                    if (!m_bCancelSelected)
                    {
                        try
                        {
                            // Stopping the bar before the dialog closes keeps the ProgressBar
                            // thread from reporting a timeout.
                            m_bThreadStop = true;
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();

                            boolean bisZipFile = false;
                            if (strFileName.endsWith("zip"))
                            {
                                // Holds the extracted file's path, or an empty string if unZipFile
                                // returned null.
                                strViewBackupFilePath = Objects.toString(FileOperationUtils
                                    .unZipFile(strViewBackupFilePath), "");
                                bisZipFile = true;
                                // The zip branch leaves the temp tree in place. The next server
                                // view clears it before its transfer.
                                new BackupFileContentDlg(
                                    strViewBackupFilePath, bisZipFile, m_iSelectedDevId);
                            }
                            else
                            {
                                new BackupFileContentDlg(
                                    strViewBackupFilePath, bisZipFile, m_iSelectedDevId);

                                // The dialog is constructed before this one-second pause, and the
                                // whole temp root is deleted only after it.
                                Thread.sleep(1000);

                                // Deletion of the temporary directory if any
                                File oDeleteTempFile1 = new File(
                                    m_strTempDirectory);
                                deleteTempDirectory(oDeleteTempFile1);
                            }
                        }
                        catch (DCException e)
                        {
                            // A DCException from the content dialog is reported as an
                            // initialization failure.
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil
                                .getMainFrame(), ResourceManager.getInstance()
                                .getResString("INITIALISE_FAILED"),
                                ResourceManager.getInstance().getResString(
                                    "ERROR"), JOptionPane.ERROR_MESSAGE);

                        }
                        catch (InterruptedException e)
                        {
                            DCDebugTracer.trace(e);
                        }
                    }
                }
                else
                {
                    m_bThreadStop = true;
                    m_oprogressDlg.setVisible(false);
                    m_oprogressDlg.dispose();
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {}

                    // The numeric error code itself is passed as the message, so the dialog shows
                    // the number.
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_iErrorcode, ResourceManager.getInstance()
                            .getResString("BACKUP_FILES_SFTP_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
            else
            {
                // call to delete the zip file as the cancel button is pressed
                File oFile = new File(strViewBackupFilePath);
                // Only the downloaded file's path is removed; the random subfolder remains until
                // the next cleanup.
                deleteTempDirectory(oFile);
            }
        }// run end here
    }// inner class 2 ends here

    /*
     * Inner class for viewing a file that is available on the client.
     */
    class ViewClientFileContent extends Thread
    {
        private String strFilePath;

        private boolean bisZipFile;

        /**
         * Constructor method
         * 
         * @param strViewFilePath
         *            path of the backup file selected for view
         * @param bisClientZipFile
         *            whether the file was extracted from a zip file
         */
        public ViewClientFileContent(String strViewFilePath,
            boolean bisClientZipFile)
        {
            strFilePath = strViewFilePath;
            bisZipFile = bisClientZipFile;
            // The thread starts itself, so the caller only constructs it.
            start();
        }

        public void run()
        {
            // If cancel came first, only the progress dialog is closed.
            if (!m_bCancelSelected)
            {
                m_bThreadStop = true;
                try
                {
                    // dispose the progress Dialog
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        // Disposal is posted to the EDT, and the 100 ms sleep comes before the
                        // content dialog is built.
                        public void run()
                        {
                            m_oprogressDlg.dispose();
                        }
                    });
                    Thread.sleep(100);
                    // launch dialog to display the file content
                    new BackupFileContentDlg(strFilePath, bisZipFile, m_iSelectedDevId);

                }
                catch (DCException e)
                {
                    DCDebugTracer.trace(e);
                }
                catch (InterruptedException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            else
            {
                m_bThreadStop = true;
                // Unlike the branch above, this disposes the dialog directly on this worker
                // thread.
                m_oprogressDlg.dispose();
            }
        }// run end here
    }// inner class 3 ends here

    public void setToNULL()
    {
        // Marks the operation as cancelled, so running worker threads skip opening the content
        // dialog.
        m_bCancelSelected = true;
        // The dialog is closed only when both the bar thread and the dialog references exist.
        if (m_oProgressbar != null && m_oprogressDlg != null)
        {
            m_oprogressDlg.setVisible(false);
            m_oprogressDlg.closeDialog();
            m_oprogressDlg = null;
            m_oProgressbar = null;
        }
        // After this the table is null, so this object must not be used to view another file.
        m_oBackupFileInfoTreeTable = null;
        m_oBackupInfoPanel = null;

    }
}// ViewFile class ends here
