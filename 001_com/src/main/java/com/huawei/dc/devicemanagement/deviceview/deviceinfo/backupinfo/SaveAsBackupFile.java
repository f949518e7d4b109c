/*
 * Lets the user save a copy of the backup selected in the backup table into a directory picked in
 * a chooser. The copy takes one of two paths. When the server runs on this machine, the backup is
 * copied on the local file system. Otherwise a transfer thread asks the server for it and waits
 * for the result, which arrives through notifyFileTransferProgress under a shared lock, while a
 * second thread advances a progress bar and reports a time-out. One lazily built instance serves
 * all callers, and setBackupInfoPanel must run before saveBackupFile because the table it sets is
 * read there.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ClientFileOperations;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This Class is used for saving selected Backup file.
 */
public class SaveAsBackupFile implements IDCObjectDeallocator, IProgressbarNotification,
        IBackupFileNotification
{
    /**
     * Table holding the backup list; column 1 of the selected row is taken as the backup path.
     */
    private DCSortableTreeTable m_oBoardInfoTreeTable = null;

    /** saveAs file transfer thread. */
    public SaveasFileTransferThread m_oSaveasFileTransferThread = null;

    /**
     * Progress dialog shown during a remote transfer; it is hidden by the cancel action, by the
     * transfer thread and by the time-out in ProgressBar.
     */
    private BackupFilesProgressDlg m_oprogressDlg;

    /**
     * Static lock shared by the transfer thread and notifyFileTransferProgress; it guards
     * m_iErrorcode and m_bResultReceived and carries the wait/notify.
     */
    private static byte[] m_oSyncObj = new byte[0];

    /**
     * Maps a request id to Boolean.TRUE once that request was cancelled; the transfer thread puts
     * FALSE at start and removes the entry when it ends.
     */
    private TIntObjectHashMap m_ReqidCancelSelectedMap = new TIntObjectHashMap();

    /**
     * Set when the progress bar has to stop.
     */
    private volatile boolean m_bThreadStop = false;

    /**
     * Request id passed to the transfer call and used as the key for cancellation; the time-out in
     * ProgressBar sets it back to -1.
     */
    private int m_iOpRequestId = -1;

    /**
     * Single instance built by getInstance and cleared by setToNULL, after which the next
     * getInstance builds a new one.
     */
    private static SaveAsBackupFile m_oSaveAsBackupFile;

    /**
     * variable for getting the operation type.
     */
    public int m_iOperationType = -1;

    /**
     * BackupInfoPanel.
     */
    private BackupInfoPanel m_oBackupInfoPanel = null;

    /** errorCode. */
    public int m_iErrorcode = -1;

    /** Set under m_oSyncObj when the transfer result has arrived. */
    private boolean m_bResultReceived = false;

    /** Set when a file of the local directory copy could not be copied. */
    private boolean m_bDirCopyFailed = false;

    private DCFileChooser oSaveasFileChooser = null;

    /**
     * This method is used for setting BackupInfoPanel.
     * 
     * @param backupInfoPanel backupInfoPanel
     */
    void setBackupInfoPanel(BackupInfoPanel backupInfoPanel)
    {
        // The table is taken from the panel here, so the panel must be set before any save or
        // delete works on the selection.
        m_oBackupInfoPanel = backupInfoPanel;
        m_oBoardInfoTreeTable = m_oBackupInfoPanel.getBackupInfoTable();

    }

    /**
     * Method to get the instance of this class.
     * 
     * @return the single instance of this class
     */
    public static synchronized SaveAsBackupFile getInstance()
    {
        // The method is synchronized, so concurrent first calls cannot build two instances or
        // register twice.
        if(null == m_oSaveAsBackupFile)
        {
            m_oSaveAsBackupFile = new SaveAsBackupFile();
            // Registering with the destructor lets setToNULL run when the framework releases
            // objects; registering with the notifier routes transfer results to
            // notifyFileTransferProgress.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oSaveAsBackupFile);
            SaveBackupFileNotifier.getInstance().addNotificationListener(m_oSaveAsBackupFile);
        }
        return m_oSaveAsBackupFile;
    }

    /**
     * Set the object to NULL and release the resource allocated to this Object.
     */
    @Override
    public void setToNULL()
    {
        // The chooser is only closed and dropped when it is showing at the moment of release.
        if(null != oSaveasFileChooser && oSaveasFileChooser.isVisible())
        {
            oSaveasFileChooser.setVisible(false);
            oSaveasFileChooser = null;
        }

        if(null != m_oSaveasFileTransferThread && m_oSaveasFileTransferThread.isAlive())
        {
            try
            {
                // Marking the request cancelled before the interrupt means the thread, if it
                // leaves its wait, finds the cancel flag and takes the branch that deletes its
                // temporary folder.
                operationCancelled();
                m_oSaveasFileTransferThread.interrupt();
                m_oSaveasFileTransferThread.stop();
                m_oSaveasFileTransferThread = null;
            }
            catch(Exception e)
            {
                DCDebugTracer.trace(e);
            }
        }
        if(m_oprogressDlg != null && m_oprogressDlg.isVisible())
        {
            m_oprogressDlg.dispose();
            m_oprogressDlg = null;
        }

        // After this the map is null, so this instance must not start or cancel another transfer;
        // a fresh one comes from getInstance.
        if(null != m_ReqidCancelSelectedMap)
        {
            m_ReqidCancelSelectedMap.clear();
            m_ReqidCancelSelectedMap = null;
        }
        SaveBackupFileNotifier.getInstance().removeNotificationListener(m_oSaveAsBackupFile);
        m_oSaveAsBackupFile = null;
    }

    /**
     * The resource string is handed to the framework check, which decides whether the local-copy
     * path or the remote transfer is used.
     */
    private static boolean isServerOnSameMachine()
    {
        return DCFrameWorkUtil
                .isServerOnSameMachine(ResourceManager.getInstance().getResString(
                        "BACKUP_FILES_UNABLE_TO_TRACE_SERVER"));
    }

    /**
     * This method is used for showing the SaveAsFilechooser.
     * 
     * @param strFilePath path of the selected backup
     * @param sFileFullName full name of the selected backup
     * @param isFileSelected isFileSelected
     * @return DCFileChooser, or null if the report directory could not be created
     */
    private DCFileChooser showFileChooser(String strFilePath, String sFileFullName,
            boolean isFileSelected)
    {
        // The chooser opens in a "report" directory under the configured base directory, which is
        // created here when absent.
        String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()
                + File.separator + "report/";

        File fileDoc = new File(strPath);
        if(!fileDoc.exists())
        {
            try
            {
                // Null is returned only when creating the directory throws; the path and selection
                // arguments are not used to set up the chooser.
                fileDoc.mkdir();
            }
            catch(Exception ex)
            {
                DCDebugTracer.trace(ex);
                return null;
            }

        }
        // The chooser is also kept in the field so setToNULL can close it if it is still showing.
        oSaveasFileChooser = new DCFileChooser(strPath, false);

        /* Set the dialog's title. */
        oSaveasFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("SAVE_AS"));
        oSaveasFileChooser.setFileSelectionMode(1);

        return oSaveasFileChooser;
    }

    /**
     * This method is used for getting the backup path selected from the file table.
     * 
     * @return strBackupFilePath
     */
    private String getSelectedBackupFilePath()
    {
        String strFilePath = null;

        // A selected row of -1 means nothing is selected, and the path then stays null.
        int iRowSelected = m_oBoardInfoTreeTable.getSelectedRow();
        DCDebugTracer.trace("The row of backup file selected" + iRowSelected);
        if(-1 != iRowSelected)
        {
            strFilePath = (String)m_oBoardInfoTreeTable.getValueAt(iRowSelected, 1);
        }

        DCDebugTracer.trace("The path of backup file selected" + strFilePath);
        // Callers never get null: no selection or an empty cell yields "", which callers then
        // handle as a path.
        if(null == strFilePath)
        {
            strFilePath = "";
        }
        return strFilePath;
    }

    /**
     * This method is used for showing SaveasFileDialogFile.
     */
    public void saveBackupFile()
    {
        String strFilePath = getSelectedBackupFilePath();

        String sFielFullName = strFilePath;
        // The extensions are matched anywhere in the path, not only at its end. For example
        // "/d/backup/NE1/a.dat" contains ".dat" and becomes "/d/backup/NE1", the folder that holds
        // it.
        if(strFilePath.toLowerCase().indexOf(".dat") != -1
                || strFilePath.toLowerCase().indexOf(".cfg") != -1
                || strFilePath.toLowerCase().indexOf(".zip") != -1
                || strFilePath.toLowerCase().indexOf(".pkg") != -1
                || strFilePath.toLowerCase().indexOf(".txt") != -1)
        {
            File tempFile = new File(strFilePath);
            strFilePath = tempFile.getParent();
        }

        // FilePick Up
        DCFileChooser oSaveasFileChooser = showFileChooser(strFilePath, sFielFullName,
                checkIfFile(strFilePath));

        // A return value of 0 is treated as the OK choice; any other value ends the save with
        // nothing copied.
        int iRtnValue = oSaveasFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("OK"));
        if(iRtnValue != 0)
        {
            return;
        }

        File oBackupFilePath = oSaveasFileChooser.getCurrentDirectory();
        String strSaveasFilePath = oBackupFilePath.getPath();

        String strSaveasFileName = oSaveasFileChooser.getFullFileName();

        DCHelpManager.getInstance().enableF1HelpKey(oSaveasFileChooser,
                "HELP_TOPIC_SAVE_NE");

        // With no file name chosen, the current directory becomes the destination when directory
        // selection is enabled; otherwise the save stops here.
        if(null == strSaveasFileName)
        {
            if(oSaveasFileChooser.isDirectorySelectionEnabled())
            {
                strSaveasFileName = strSaveasFilePath;
            }
            else
            {
                m_oSaveAsBackupFile = null;
                return;
            }
        }

        // The local path reads the backup straight from disk, while the remote path needs the
        // server to send it.
        if(isServerOnSameMachine())
        {
            doLocalFileCopy(strSaveasFilePath, strSaveasFileName);
        }
        else
        {
            // Forward slashes are needed because the path is later split on "/" in
            // getBackupParentCatalog and sent to the server as a relative path.
            strFilePath = strFilePath.replace("\\", "/");
            // Cleared before the thread starts so both the new progress bar and the transfer
            // thread start in the running state.
            m_bThreadStop = false;
            // The constructor starts the thread itself, so the transfer is already running when
            // the dialog opens; an early result is kept through m_bResultReceived.
            m_oSaveasFileTransferThread = new SaveasFileTransferThread(strSaveasFileName,
                    strFilePath);

            openingProgressDlg();

        }
    }

    /**
     * Returns true when the path has a dot anywhere, e.g. "/a/b.v2/c" as well as "a.dat"; the
     * result is passed to showFileChooser as isFileSelected.
     */
    private boolean checkIfFile(String strFilePath)
    {
        boolean isDirectory = false;

        int iFileExtnIndex = strFilePath.lastIndexOf(".");

        if(-1 != iFileExtnIndex)
        {
            isDirectory = true;

        }

        return isDirectory;
    }

    /**
     * Copies the selected backup directly on the file system when the server runs on this machine.
     * 
     * @param strSaveasFilePath current directory of the chooser
     * @param strSaveasFileName destination chosen by the user
     */
    private void doLocalFileCopy(String strSaveasFilePath, String strSaveasFileName)
    {
        DCDebugTracer.trace("doLocalFileCopy " + strSaveasFilePath + " " + strSaveasFileName);

        // The selection is read again here instead of taking the path trimmed in saveBackupFile,
        // so a single file keeps its file name.
        String strFilePath = getSelectedBackupFilePath();

        DCDebugTracer.trace("filepath = " + strFilePath);

        // A backup that is listed but missing on disk is removed from the table rather than
        // copied.
        if(!new File(strFilePath).exists())
        {
            deleteFileInTable(strFilePath);
        }
        else
        {
            if(new File(strFilePath).isDirectory())
            {
                copyDirectory(strFilePath, strSaveasFileName);
                // The flag is reset by copyDirectory, so it only reflects files of this copy; a
                // failed file already showed its own error from copyfile.
                if(!m_bDirCopyFailed)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("SAVE_SUCCESS"),
                            ResourceManager.getInstance().getResString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
            else
            {
                // The destination path's last element becomes a folder in copyfile. Example:
                // chosen "/out", backup "/d/backup/NE1/a.dat" gives "/out/NE1", so the file lands
                // in "/out/NE1/<timestamp>/a.dat".
                String sBackupParentCatalog = getBackupParentCatalog(strFilePath.replace("\\", "/"));
                String sSaveFile = strSaveasFileName + "/" + sBackupParentCatalog;
                boolean isSuccess = copyfile(strFilePath, sSaveFile);
                if(isSuccess)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("SAVE_SUCCESS"),
                            ResourceManager.getInstance().getResString("OPERATE_RESULT"),
                            JOptionPane.INFORMATION_MESSAGE);
                }
                // A companion file named "DCInfo_" plus the backup's name, in the same folder as
                // the backup, is copied too when it exists.
                String parentPath = new File(strFilePath).getParentFile().getAbsolutePath();
                String strDCInfoFileName = "DCInfo_" + new File(strFilePath).getName();
                File oDCInfoFile = new File(parentPath, strDCInfoFileName);
                if(oDCInfoFile.exists())
                {
                    // Through copyfile this becomes "<chooser dir>/DCInfo_<chosen
                    // name>/<timestamp>/DCInfo_<backup name>", since the last element of the
                    // destination is made a folder.
                    copyfile(oDCInfoFile.getAbsolutePath(), strSaveasFilePath
                            + File.separatorChar + "DCInfo_"
                            + new File(strSaveasFileName).getName());
                }

            }
        }

    }

    private void copyDirectory(String strDirPath, String strSaveasFileName)
    {
        // Reset first so doLocalFileCopy reads only failures from this run.
        m_bDirCopyFailed = false;
        SimpleDateFormat oTimeStampFormat = null;

        // The folder name has second resolution, so two copies started in the same second share
        // one folder.
        oTimeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date oTimeStampFolder = new Date();

        String strCreateFolder = strSaveasFileName + File.separator
                + oTimeStampFormat.format(oTimeStampFolder);

        File oDestination = new File(strCreateFolder);

        // A failure to create the folder is only traced; the copies below still run and report
        // their own failures.
        if(!oDestination.mkdirs())
        {
            DCDebugTracer.trace("DC::" + this.getClass() + ".copyDirectory(fail to make dir< "
                    + oDestination + ">)");
        }

        File oSourceDir = new File(strDirPath);
        File[] oSourceFiles = oSourceDir.listFiles();
        int iNosFiles = oSourceFiles.length;

        String sTmpPath = strDirPath.replace("\\", "/");
        // The folder after "backup" in the source path is appended for every file, so files end up
        // in "<chosen>/<timestamp>/<catalog>/<timestamp>/<name>".
        String sBackupParentCatalog = getBackupParentCatalog(sTmpPath);
        for(int i = 0; i < iNosFiles; i++)
        {
            String strDestinationPath = oDestination.getAbsolutePath();

            File oSourceFilePath = oSourceFiles[i];

            int iIndex = oSourceFilePath.getAbsolutePath().lastIndexOf(File.separator);

            String strDestinationFileName = oSourceFilePath.getAbsolutePath().substring(iIndex);

            strDestinationPath = strDestinationPath + "/" + sBackupParentCatalog;
            // Only plain files directly inside the backup directory are copied; subdirectories are
            // skipped.
            if(oSourceFilePath.isFile())
            {
                // Any single failed file marks the whole directory copy as failed, but the
                // remaining files are still copied.
                if(!copyfile(oSourceFilePath.getAbsolutePath(), strDestinationPath))
                {
                    m_bDirCopyFailed = true;
                }
            }
        }
    }

    /**
     * Delete the file from table if not available.
     */
    private void deleteFileInTable(String strSaveasFileName)
    {
        DCDebugTracer.trace("backup file not found SaveAsBackupFile.deleteFileInTable() "
                + strSaveasFileName);

        // The user is told first; the row is then removed from the table whether or not the file
        // delete succeeds.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("BACKUP_FILE_ALREADY_DELETED"),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);

        if(!new File(strSaveasFileName).delete())
        {
            DCDebugTracer.trace("DC::" + this.getClass() + ".deleteFileInTable(fail to delete "
                    + strSaveasFileName + ")");
        }
        // The currently selected row is removed, which assumes the selection has not changed since
        // the path was read.
        m_oBoardInfoTreeTable.deleteTableRow(new int[] {m_oBoardInfoTreeTable.getSelectedRow()});
        m_oBoardInfoTreeTable.refereshTable();
        // Lets the panel show its message when the table has become empty.
        m_oBackupInfoPanel.showErrorIfNoRowFound();
    }

    /**
     * This method is used for showing ProgressBar.
     */
    public void openingProgressDlg()
    {
        // The dialog gets this object as its listener, so its cancel action reaches
        // operationCancelled.
        m_oprogressDlg = new BackupFilesProgressDlg(this);
        m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString(
                "BACKUP_FILE_PROGRESSDLG_TITLE"));

        m_oprogressDlg.setInfomation(ResourceManager.getInstance().getResString(
                "BACKUP_FILE_PROGRESSDLG_TITLE"));

        // The progress thread starts before the dialog is visible and only stops through
        // m_bThreadStop or its own time-out.
        ProgressBar m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
        m_oProgressbar.start();
        // Showing the dialog through invokeLater makes it appear on the event thread and lets this
        // call return at once.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                m_oprogressDlg.setVisible(true);
            }
        });
    }

    /**
     * This method is used to cancel the operation while clicking cancelbutton.
     */
    @Override
    public void operationCancelled()
    {
        // Setting the stop flag makes ProgressBar return at its next check and keeps the time-out
        // message from appearing.
        m_bThreadStop = true;
        m_oprogressDlg.setVisible(false);
        // The current request id is marked cancelled so the transfer thread, once its wait ends,
        // deletes its temporary folder instead of reporting a result.
        m_ReqidCancelSelectedMap.put(new Integer(m_iOpRequestId), Boolean.TRUE);

    }

    /**
     * Stores the result of the file transfer and wakes up the waiting transfer thread.
     * 
     * @param iErrorCode error code of the transfer
     */
    @Override
    public void notifyFileTransferProgress(int iErrorCode)
    {
        DCDebugTracer.trace("DC::SaveAsBackupFile::iErrorCode::" + iErrorCode);
        // Stored under the lock together with the received flag, so the transfer thread sees it
        // even when the result arrives before it starts waiting.
        synchronized(m_oSyncObj)
        {
            m_iErrorcode = iErrorCode;
            m_bResultReceived = true;
            m_oSyncObj.notifyAll();
        }
    }

    /**
     * Class to copy the selected backup file to local directory.
     */
    class SaveasFileTransferThread extends Thread
    {
        /**
         * Backup path on the server; it is cut down to a path relative to the FTP root before the
         * request is sent.
         */
        private String m_strFilePath;
        private ClientFileOperations oclientFileOperations;
        /**
         * FTP root from SystemManager; its length is used to strip the prefix from m_strFilePath.
         */
        private String strRootDir = "";
        private String strSaveasFileName;
        /**
         * Folder name after "backup" in the source path, used as a level of the local destination.
         */
        private String strParentPath = "";

        /**
         * Constructor.
         * 
         * @param strDestinationFilename strDestinationFilename Store backup file name.
         * @param strFilePath strFilePath backup file path of the file that need to be saved.
         */
        public SaveasFileTransferThread(String strDestinationFilename, String strFilePath)
        {
            strSaveasFileName = strDestinationFilename;
            m_strFilePath = strFilePath;
            String strTemp = m_strFilePath;
            String strParentdir = getBackupParentCatalog(strTemp);
            strParentPath = strParentdir;
            // The operation type is stored on the outer object before the thread starts.
            m_iOperationType = 36;

            oclientFileOperations = new ClientFileOperations();
            // Every field is assigned before start, so run sees them through the happens-before of
            // Thread.start.
            start();

        }

        /**
         * Run method for SaveasFileTransfer() class.
         */
        @Override
        public void run()
        {
            handleDirectoryCopy();
        }

        private void handleDirectoryCopy()
        {
            SimpleDateFormat oTimeStampFormat = null;

            oTimeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date oTimeStampFolder = new Date();

            // The target is "<chosen>/<catalog>/<timestamp>", so each save gets a new folder that
            // is deleted again on failure or cancel.
            String strCreateFolder = strSaveasFileName + File.separator + strParentPath
                    + File.separator + oTimeStampFormat.format(oTimeStampFolder);

            File oTempDestinationPath = new File(strCreateFolder);

            if(!oTempDestinationPath.mkdirs())
            {
                DCDebugTracer.trace("DC::" + this.getClass()
                        + ".deleteFolder(fail to make dir < " + oTempDestinationPath + ">)");
            }

            int iBackupFileErrorcode = 0;
            boolean bCancelSelected = false;
            // The id is copied once so the cancel lookup and the final remove use the same key
            // even if m_iOpRequestId changes later.
            int iOperationRequestId = m_iOpRequestId;
            int iFileIndex = 0;

            SystemManager systemManager = new SystemManager();
            strRootDir = systemManager.getSystemServerFTPRoot();

            iFileIndex = strRootDir.length();

            // This assumes the path starts with the FTP root. Example: root "/ftp" and
            // "/ftp/backup/NE1" give "/backup/NE1", then "backup/NE1" after the leading slash is
            // dropped.
            m_strFilePath = m_strFilePath.substring(iFileIndex);

            if(m_strFilePath.startsWith("/"))
            {
                m_strFilePath = m_strFilePath.substring(1);
            }
            // FALSE is put before the request is sent so the later lookup always finds an entry
            // for this id, unless a cancel replaces it with TRUE.
            m_ReqidCancelSelectedMap.put(new Integer(iOperationRequestId), Boolean.FALSE);
            // Clearing the flag and code under the lock before the request means a result from an
            // earlier transfer cannot be taken for this one.
            synchronized(m_oSyncObj)
            {
                m_bResultReceived = false;
                m_iErrorcode = -1;
            }

            oclientFileOperations.getFileForSaveasFolder(oTempDestinationPath.getAbsolutePath(),
                    m_strFilePath, m_iOpRequestId);

            synchronized(m_oSyncObj)
            {
                try
                {
                    // The wait is bounded by DEFAULT_WAIT_TIME. A result that arrived before this
                    // point is seen through m_bResultReceived, so no wait is needed then. An
                    // interrupt from setToNULL ends the wait early and falls through to the cancel
                    // check.
                    if(!m_bResultReceived)
                    {
                        m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                    }
                }
                catch(InterruptedException e)
                {
                    // Ignored
                }
            }

            // Still -1 when no result arrived within the wait; a non-zero value leads to the error
            // branch.
            iBackupFileErrorcode = m_iErrorcode;

            bCancelSelected = ((Boolean)m_ReqidCancelSelectedMap.get(new Integer(
                    iOperationRequestId))).booleanValue();

            if(!(bCancelSelected))
            {
                if(0 == iBackupFileErrorcode)
                {
                    if(!bCancelSelected)
                    {
                        try
                        {
                            m_bThreadStop = true;
                            // invokeAndWait hides the dialog and shows the message on the event
                            // thread and holds this thread until the dialog step has finished.
                            SwingUtilities.invokeAndWait(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    m_oprogressDlg.setVisible(false);
                                    m_oprogressDlg.dispose();

                                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                            ResourceManager.getInstance().getResString(
                                                    "SAVE_SUCCESS"), ResourceManager
                                                    .getInstance().getResString("INFO"),
                                            JOptionPane.INFORMATION_MESSAGE);
                                }
                            });
                        }
                        catch(Exception e)
                        {
                            DCDebugTracer.trace(e);
                            // Reached when the event-thread work throws or this thread is
                            // interrupted while waiting for it.
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                    ResourceManager.getInstance().getResString(
                                            "INITIALISE_FAILED"), ResourceManager.getInstance()
                                            .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                        }

                    }
                    else
                    {
                        m_bThreadStop = true;
                        deleteFolder(oTempDestinationPath);
                    }
                }
                else
                {
                    m_bThreadStop = true;
                    // Here the dialog is hidden from the transfer thread itself, not through the
                    // event thread.
                    m_oprogressDlg.setVisible(false);
                    m_oprogressDlg.dispose();
                    try
                    {
                        // After the pause the code is read again, so a result arriving just after
                        // the wait can still be reported as success.
                        Thread.sleep(500);
                    }
                    catch(InterruptedException e)
                    {
                    }
                    if(m_iErrorcode == 0)
                    {
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("SAVE_SUCCESS"),
                                ResourceManager.getInstance().getResString("INFO"),
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                    else
                    {
                        DCDebugTracer.trace("[FTP]  handleDirectoryCopy : ");
                        // The raw error code is passed as the message of the error dialog.
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                m_iErrorcode, ResourceManager.getInstance().getResString(
                                        "BACKUP_FILES_SFTP_ERROR"), JOptionPane.ERROR_MESSAGE);
                    }
                    DCDebugTracer.trace("m_iErrorcode" + m_iErrorcode);

                    // The partly filled folder is removed after any non-success result.
                    deleteFolder(oTempDestinationPath);
                }
            }
            else
            {
                deleteFolder(oTempDestinationPath);
            }
            // The entry is removed on every branch, so the map keeps no entries from finished
            // requests.
            m_ReqidCancelSelectedMap.remove(new Integer(iOperationRequestId));
        }

        private void deleteFolder(File oDestinationpath)
        {
            // A plain delete only works on an empty folder or a file; when it fails, the direct
            // children are deleted and then the folder again.
            boolean isDeleted = oDestinationpath.delete();

            if(!isDeleted)
            {
                File[] oFiles = oDestinationpath.listFiles();
                // Null means the path is not a directory or cannot be listed, and then nothing
                // more is tried.
                if(null != oFiles)
                {
                    int iCountOfFiles = oFiles.length;
                    for(int i = 0; i < iCountOfFiles; i++)
                    {

                        // Only one level is handled: a subfolder that still has content fails to
                        // delete, and so does the parent folder.
                        if(!oFiles[i].delete())
                        {
                            DCDebugTracer.trace("DC::" + this.getClass()
                                    + ".deleteFolder(fail to delete " + oFiles[i] + ")");
                        }
                    }
                    if(!oDestinationpath.delete())
                    {
                        DCDebugTracer.trace("DC::" + this.getClass()
                                + ".deleteFolder(fail to delete " + oDestinationpath + ")");
                    }
                }
            }
        }
    }

    /**
     * Provides the support for copy file from source to destination.
     */
    public boolean copyfile(String strSrcPath, String strDestainationPath)
    {
        DCDebugTracer.trace("copy file strSrcPath=" + strSrcPath + " strDestainationPath="
                + strDestainationPath);
        String strSrcFileName = null;
        String strSrcDirectory = null;
        String strDestinationFileName = null;
        String strDesinationDirectory = null;

        File osrcFile = null;
        File oDestinationFile = null;

        // The source is split into parent and name and joined again below, so a relative source
        // path resolves against the working directory.
        strSrcFileName = new File(strSrcPath).getName();
        strSrcDirectory = new File(strSrcPath).getParentFile().getAbsolutePath();

        // The last element of the destination is used as a folder name, not a file name, below its
        // parent.
        strDestinationFileName = new File(strDestainationPath).getName();
        strDesinationDirectory = new File(strDestainationPath).getParentFile().getAbsolutePath();

        DCDebugTracer.trace("strDesinationDirectory=" + strDesinationDirectory
                + " strDestinationFileName=" + strDestinationFileName);

        InputStream oInputStream = null;
        OutputStream oOutputStream = null;

        try
        {
            osrcFile = new File(strSrcDirectory, strSrcFileName);

            String sSrcFileName = osrcFile.getName();
            DCDebugTracer.trace("sSrcFileName=" + sSrcFileName);

            oDestinationFile = new File(strDesinationDirectory, strDestinationFileName);

            // A timestamp subfolder keeps repeated saves apart, at one-second resolution.
            String sTimeInfo = generateFileName();
            strDestinationFileName = strDestinationFileName + "/" + sTimeInfo;

            oDestinationFile = new File(strDesinationDirectory, strDestinationFileName);
            if(!oDestinationFile.exists())
            {
                if(!oDestinationFile.mkdirs())
                {
                    DCDebugTracer.trace("failed to make dir " + strDesinationDirectory + "/"
                            + strDestinationFileName);
                }
            }

            // The copy keeps the source's own file name inside "<dest parent>/<dest
            // name>/<timestamp>/".
            strDestinationFileName = strDestinationFileName + "/" + sSrcFileName;

            oDestinationFile = new File(strDesinationDirectory, strDestinationFileName);

            // When the file already exists, createNewFile returns false and this is only traced;
            // the output stream below then overwrites it.
            if(!oDestinationFile.createNewFile())
            {
                DCDebugTracer.trace("DC::" + this.getClass() + ".copyfile(fail to create "
                        + oDestinationFile + ")");
            }

            oInputStream = new FileInputStream(osrcFile);
            oOutputStream = new FileOutputStream(oDestinationFile);

            // The buffer is sized to the whole source, so a normal file is read in one pass. For
            // an empty file the read returns 0 and the loop does not run, leaving an empty copy.
            byte[] buf = new byte[(int)osrcFile.length()];
            int ilen = oInputStream.read(buf);
            while(ilen > 0)
            {
                oOutputStream.write(buf, 0, ilen);
                ilen = oInputStream.read(buf);
            }
        }
        catch(IOException e)
        {
            DCDebugTracer.trace("copyfile->osrcFile :" + osrcFile);
            DCDebugTracer.trace("copyfile->oDestinationFile : " + oDestinationFile);
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SAVE_AS_OPERATION_FAILED"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            // On any I/O failure the user sees one error message and the caller gets false; the
            // finally block still closes both streams.
            return false;
        }
        finally
        {
            if(null != oInputStream)
            {
                try
                {
                    oInputStream.close();
                }
                catch(IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            if(null != oOutputStream)
            {
                try
                {
                    oOutputStream.close();
                }
                catch(IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
        return true;
    }

    /**
     * Advances the progress bar step by step and reports a time-out when it reaches its maximum
     * before the operation has finished.
     */
    class ProgressBar extends Thread
    {
        /**
         * The progress bar's own minimum and maximum set the loop, with one step every DELAY
         * milliseconds. For a bar of 0 to 100 that is 100 steps of 2400 ms, about 240 seconds
         * before the time-out.
         */
        private static final int TIMEOUT = 40;

        private static final int MILLISECONDS = 6000;

        private JProgressBar oProgressBar;

        private static final int MAXVALUE = 100;

        private static final int DELAY = 2400;

        public ProgressBar(JProgressBar bar)
        {
            oProgressBar = bar;
        }

        @Override
        public void run()
        {
            // Range bounds are read once at the start, so later changes to the bar do not affect
            // the loop.
            int minimum = oProgressBar.getMinimum();
            int maximum = oProgressBar.getMaximum();
            Runnable runner = new Runnable()
            {
                @Override
                public void run()
                {
                    // The check on the event thread stops the bar from moving once the transfer
                    // has finished or been cancelled.
                    if(!m_bThreadStop)
                    {
                        int value = oProgressBar.getValue();
                        oProgressBar.setValue(value + 1);
                    }
                }
            };

            try
            {
                for(int i = minimum; i < maximum; i++)
                {
                    // Each step waits for the event thread to apply the increment before the stop
                    // flag is checked.
                    SwingUtilities.invokeAndWait(runner);

                    if(m_bThreadStop)
                    {
                        return;
                    }

                    Thread.sleep(DELAY);

                    // On the last step with no stop signal, the operation is treated as timed out.
                    // The dialog is closed and the request id reset, but the transfer thread is
                    // not stopped.
                    if(maximum - 1 == i && !m_bThreadStop)
                    {
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        m_iOpRequestId = -1;

                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("OPERATION_TIME_OUT"),
                                ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE"),
                                JOptionPane.ERROR_MESSAGE);

                    }
                }
            }
            catch(InterruptedException ignoredException)
            {

            }
            catch(InvocationTargetException ignoredException)
            {

            }
        }
    }

    /**
     * Same 14-digit timestamp pattern as the folders made elsewhere, at one-second resolution.
     */
    private String generateFileName()
    {
        SimpleDateFormat oTimeStampFormat = null;

        oTimeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date oTimeStampFolder = new Date();

        return oTimeStampFormat.format(oTimeStampFolder);
    }

    private String getBackupParentCatalog(String sBackupFilePath)
    {
        // The limit -2 keeps trailing empty pieces and takes the text after the last "backup".
        // Example: "/d/backup/NE1/a.dat" gives "/NE1/a.dat", which splits on "/" into "", "NE1",
        // "a.dat", and "NE1" is returned.
        String[] strTemps = sBackupFilePath.split("backup", -2);
        String strTransact = strTemps[strTemps.length - 1];
        String[] sTmps = strTransact.split("/");
        // Index 1 needs a "/" and a further segment after the last "backup"; a path without them
        // throws ArrayIndexOutOfBoundsException.
        return sTmps[1];
    }
}
