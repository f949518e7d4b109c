/*
 * Compares two backup files listed in a backup info table and shows them side by side in a compare
 * dialog. The user either picks a left file with selectLeftSideToCompare and then compares it with
 * the selected row, or selects exactly two rows and calls compareTwoFiles. Both paths check the
 * file type, then open the files directly when the server runs on this machine, or otherwise start
 * a worker thread that downloads them into a random temp folder. Each download waits on a shared
 * monitor that notifyFileTransferProgress signals with an error code. A request id links callbacks
 * and results to the current operation, so cancelling, timing out or starting a new compare stops
 * stale workers from opening their dialog. setCompareToFiles must run first, because every compare
 * method reads the table and panel it stores.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ClientFileOperations;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.Calendar;
import java.util.Objects;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Compare backup files of same type.
 */
public class CompareToFiles implements IProgressbarNotification {

    protected JMenuItem m_oViewFileMenuItem = null;
    private DCSortableTreeTable m_oBackupFileInfoTreeTable;
    /**
     * Static, so one progress dialog is shared by this instance, ProgressBar and both worker
     * threads; openingProgressDlg replaces it on each compare run.
     */
    private static BackupFilesProgressDlg m_oprogressDlg = null;
    private BackupFilePopupMenuMgr oBackupFilePopupMenuMgr = null;
    private static ProgressBar m_oProgressbar = null;
    /**
     * Left-side file path set by selectLeftSideToCompare or compareTwoFiles; when it is null or
     * blank, the compare methods refuse to run, and a finished compare clears it so a new left
     * side must be picked.
     */
    private String m_strPreviousSelectedFilePath = null;
    /**
     * Original server paths of the left and right files, set only when the two differ in
     * handleBothFileInServer, and passed to the compare dialog as file descriptions.
     */
    String leftPath = null;
    String rightPath = null;
    public int m_iOperationType = -1;
    protected JMenuItem m_oSelectLeftSidetoCompareMenuItem = null;
    protected JMenuItem m_oComparetoPvsFileMenuItem = null;
    /**
     * Volatile because worker threads set it while the ProgressBar thread polls it; true stops the
     * ticking and marks the operation as ended or failed, and openDlg reads it to skip the
     * progress dialog after a constructor failure.
     */
    private volatile boolean m_bThreadStop = false;
    /**
     * Result of the last file transfer; 0 means success, and any other value is shown to the user
     * as an SFTP error.
     */
    private int m_iErrorcode = -1;
    private boolean bisPreviousFileZip = false;
    /**
     * Shared temp root, CLIENT_TEMP_DIRECTORY/temp, reset by each compare run; its contents are
     * deleted before and after a transfer.
     */
    private static String m_strTempDirectory = null;
    /**
     * Monitor the transfer thread waits on after asking for a download; notifyFileTransferProgress
     * wakes it.
     */
    private byte[] m_oSyncObj = new byte[0];
    /**
     * Id of the running operation, where -1 means none; workers copy it at start and show their
     * dialog only if it is unchanged.
     */
    private int m_iOpRequestId = -1;
    /**
     * Set through the cancel paths; workers check it after each wait and skip the rest of their
     * run.
     */
    private boolean m_bCancelSelected = false;
    private IBackupFileOperation m_oBackupFileOperation = null;
    private boolean bisCurrentFileZip = false;
    private static CompareToFiles m_oCompareToFiles = null;
    /**
     * Records, by request id, the operations the user cancelled; resetReqIdOnCancel fills it.
     */
    private TIntObjectHashMap m_ReqidCancelSelectedMap = new TIntObjectHashMap();

    /**
     * Where the files to compare live; the transfer thread downloads only the server-side ones.
     * The two compare entry points choose only BOTH_FILE_IN_SERVER or NO_FILE_IN_SERVER.
     */
    private static final int PREVIOUS_FILE_IN_SERVER = 0;
    private static final int CURRENT_FILE_IN_SERVER = 1;
    private static final int BOTH_FILE_IN_SERVER = 2;
    private static final int NO_FILE_IN_SERVER = 3;

    /**
     * Column indexes into the backup table for the file path and the content type;
     * BACKUP_FILES_TABLE_FILESIZE is passed as the last argument of every getFileFromServer call.
     */
    private static final int BACKUP_FILE_TABLE_FILEPATH = 1;

    private static final int BACKUP_FILES_TABLE_CONTENTTYPE = 2;
    private static final int BACKUP_FILES_TABLE_FILESIZE = 4;
    private static final String COMPARE_TO_MENU_ID = "CompareTo";

    private final String m_strSystemTempPath = DCConstants.CLIENT_TEMP_DIRECTORY;

    private BackupInfoPanel m_oBackupInfoPanel = null;
    /**
     * Source for request ids and for the random temp subfolder names.
     */
    private SecureRandom ran = new SecureRandom();

    /**
     * Returns the instance of CompareToFiles.
     * 
     * @return CompareToFiles.
     */
    public static synchronized CompareToFiles getInstance() {
        // Created lazily under the class lock, so concurrent first callers get the same instance;
        // the private constructor prevents any other creation.
        if (null == m_oCompareToFiles) {
            m_oCompareToFiles = new CompareToFiles();
        }
        return m_oCompareToFiles;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.IProgressbarNotification#operationCancelled()
     */
    @Override
    public void operationCancelled() {
        // Only raises the cancel flag; unlike resetReqIdOnCancel it keeps the request id, so a
        // worker already past its cancel checks can still show its dialog.
        m_bCancelSelected = true;
    }

    private CompareToFiles() {
    }

    private double getRandomNum() {

        // A value in [0, 1) used as a folder name such as temp/0.42..., which makes collisions
        // between runs unlikely.
        return ran.nextDouble();
    }

    /**
     * Method to set the instance of CompareToFiles.
     * 
     * @param oBackupInfoPanel BackupInfoPanel
     */
    public void setCompareToFiles(final BackupInfoPanel oBackupInfoPanel) {
        // A fresh request id is drawn here, so callbacks for any earlier operation no longer
        // match.
        DCSortableTreeTable oBackupFileInfoTreeTable = oBackupInfoPanel.getBackupInfoTable();
        m_oBackupInfoPanel = oBackupInfoPanel;
        m_oBackupFileInfoTreeTable = oBackupFileInfoTreeTable;
        m_iOpRequestId = generateReqId();
    }

    /**
     * Method to check if the reQuest Exists or not.
     * 
     * @param iRequestId id of the request.
     * @return boolean.
     */
    public boolean checkIfRequestExists(final int iRequestId) {
    	
        DCDebugTracer.trace("[FTP]  checkIfRequestExists iRequestId: " + iRequestId);
        DCDebugTracer.trace("[FTP]  checkIfRequestExists m_iOpRequestId: " + m_iOpRequestId);
        boolean bIsExists = false;
        
        // Transfer callbacks use this to drop results of cancelled, timed-out or replaced
        // operations; generateReqId never yields -1, so after a reset no real id matches.
        if(m_iOpRequestId == iRequestId)
        {
        	bIsExists = true;
        }
        return bIsExists;
    }

    /**
     * Method to notify FileTransfer progress.
     * 
     * @param iErrorCode int.
     */
    public void notifyFileTransferProgress(final int iErrorCode) {
        // The code is stored before notifying so the woken thread reads the new value; a notify
        // sent before the worker starts waiting is not kept, and that worker then waits the full
        // DEFAULT_WAIT_TIME.
        setErrorcode(iErrorCode);
        synchronized (m_oSyncObj) {
            m_oSyncObj.notifyAll();
        }
    }

    /**
     * Method to Reset the request Id when cancel is selected.
     */
    public void resetReqIdOnCancel() {
        // The old id is recorded in the cancel map before it is cleared to -1; clearing it makes
        // checkIfRequestExists false and stops workers from opening their compare dialog.
        m_bCancelSelected = true;
        m_ReqidCancelSelectedMap.put(Integer.valueOf(m_iOpRequestId), Boolean.valueOf(m_bCancelSelected));
        m_iOpRequestId = -1;
    }

    /**
     * Method to Set the thread stop.
     */
    public void setThreadStop() {
        // Stops the ProgressBar ticking; workers also read it as the end of the operation.
        m_bThreadStop = true;
    }

    /** 
     * Compares a previous file.
     */

    public void compareToPreviousFile() {

        // Each run starts fresh: a new id, cleared flags, and the temp root reset to
        // CLIENT_TEMP_DIRECTORY/temp.
        m_iOpRequestId = generateReqId();
        m_bThreadStop = false;
        m_bCancelSelected = false;
        m_strTempDirectory = null;
        ContentType oContentType = null;
        String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
        m_strTempDirectory = strBackupFilePath + "/" + "temp";
        // The selected row is the right side; the remembered m_strPreviousSelectedFilePath is the
        // left.
        int iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();

        if (null == m_strPreviousSelectedFilePath || m_strPreviousSelectedFilePath.trim().length() == 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SELECT_LEFT_COMPARE"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        oBackupFilePopupMenuMgr = BackupFilePopupMenuMgr.getInstance(m_oBackupFileOperation);
        // The CompareTo item is greyed out while this compare runs; selectLeftSideToCompare
        // enables it again.
        JMenuItem oJMenuItem = oBackupFilePopupMenuMgr.getMenuItem(COMPARE_TO_MENU_ID, false);
        oJMenuItem.setEnabled(false);
        int iFileLocationCheck = BOTH_FILE_IN_SERVER;
        Object oContentTypeData = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected, BACKUP_FILES_TABLE_CONTENTTYPE);
        if (oContentTypeData instanceof ContentType) {
            oContentType = (ContentType) oContentTypeData;
        }

        String oString = m_oBackupInfoPanel.getFileType(iRowSelected);
        // File type codes come from the panel as text; a non-numeric value throws
        // NumberFormatException here.
        int cellvalue = Integer.parseInt(oString);

        if (oContentType == null) {
            oContentType = new ContentType(cellvalue, "zip File Manually Made");
        }

        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected, BACKUP_FILE_TABLE_FILEPATH);
        String strCurrentPathToCompare = infoTableObject.toString();

        boolean oboolean = strCurrentPathToCompare.endsWith("zip");

        // Type 0 passes this check; any other type passes only when its path ends in zip, so type
        // 3 with a.zip is accepted and type 3 with a.cfg is rejected.
        if (cellvalue != 0 && !oboolean) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("BACKUP_FILE_VIEW_COMPARE_ERROR"),
                    ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // When the server shares this machine, both paths are opened directly and so must exist
        // locally; otherwise both are fetched from the server.
        boolean bClientServerOnSameMachine = isServerOnSameMachine();
        if (bClientServerOnSameMachine) {
            iFileLocationCheck = NO_FILE_IN_SERVER;
            String strPvsPathToCompare = m_strPreviousSelectedFilePath;
            File oPvsFile = new File(strPvsPathToCompare);
            boolean bPvsFileExistChk = oPvsFile.exists();
            File oCurrentFile = new File(strCurrentPathToCompare);
            boolean bCurrentFileExistChk = oCurrentFile.exists();
            // A missing file ends the operation with an error message before any progress dialog
            // opens.
            if (!bPvsFileExistChk || !bCurrentFileExistChk) {
                process(iRowSelected, strCurrentPathToCompare, strPvsPathToCompare, bPvsFileExistChk,
                        bCurrentFileExistChk);
                return;
            }

            // The progress dialog opens before the worker starts, because the worker disposes of
            // it when it finishes or fails.
            openingProgressDlg();

        }
        if (NO_FILE_IN_SERVER == iFileLocationCheck) {
            new ComparePreviousLocalFiles();
        } else {
            openDlg(strBackupFilePath, iRowSelected, iFileLocationCheck);
        }

    }

    private void openDlg(String strBackupFilePath, int iRowSelected, int iFileLocationCheck) {
        // The temp root is emptied before the new transfer; deleteTempDirectory keeps the root
        // folder itself.
        File oDeleteTempDirectory = new File(m_strTempDirectory);

        deleteTempDirectory(oDeleteTempDirectory);

        // The constructor starts the thread unless reading the server root fails; in that case it
        // sets m_bThreadStop, and this check skips the progress dialog.
        new CompareFileTransferFileThread(iFileLocationCheck);
        if (!m_bThreadStop) {
            openingProgressDlg();
        }

    }

    private void process(int iRowSelected, String strCurrentPathToCompare, String strPvsPathToCompare,
            boolean bPvsFileExistChk, boolean bCurrentFileExistChk) {
        // The remembered left path is reconsidered only when the left file is missing; it is
        // cleared if any table row still lists that exact path.
        if (!bPvsFileExistChk) {
            int iRowCount = m_oBackupFileInfoTreeTable.getRowCount();
            for (int i = 0; i < iRowCount; i++) {
                if (strPvsPathToCompare.equals(m_oBackupFileInfoTreeTable.getValueAt(i, BACKUP_FILE_TABLE_FILEPATH))) {
                    m_strPreviousSelectedFilePath = null;
                }
            }
        }
        // Repaints the table; the same error text is shown whichever of the two files is missing.
        m_oBackupFileInfoTreeTable.updateUI();
        DCDebugTracer.trace("backup file not found CompareToFiles.process() cur " + strCurrentPathToCompare + " pvs "
                + strPvsPathToCompare);
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("BACKUP_FILES_ALREADY_DELETED"),
                ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        return;

    }

    /**
     * Select the left side file to compare.
     */
    public void selectLeftSideToCompare() {
        int iSelectedRow = m_oBackupFileInfoTreeTable.getSelectedRow();
        // The path is stored before the type check, so it stays remembered even when the check
        // below rejects the row; the CompareTo item is enabled only when the check passes.
        m_strPreviousSelectedFilePath = m_oBackupFileInfoTreeTable.getValueAt(iSelectedRow, BACKUP_FILE_TABLE_FILEPATH)
                .toString();
        ContentType oContentType = null;

        Object oContentTypeData = m_oBackupFileInfoTreeTable.getValueAt(iSelectedRow, BACKUP_FILES_TABLE_CONTENTTYPE);
        if (oContentTypeData instanceof ContentType) {
            oContentType = (ContentType) oContentTypeData;
        }
        String oString = m_oBackupInfoPanel.getFileType(iSelectedRow);
        int cellvalue = Integer.parseInt(oString);
        if (oContentType == null) {
            oContentType = new ContentType(cellvalue, "zip File Manually Made");
        }

        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(iSelectedRow, BACKUP_FILE_TABLE_FILEPATH);
        String strSelectedFilePath = infoTableObject.toString();
        boolean oboolean = strSelectedFilePath.endsWith("zip");

        if (cellvalue != 0 && !oboolean) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("BACKUP_FILE_VIEW_COMPARE_ERROR"),
                    ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        oBackupFilePopupMenuMgr = BackupFilePopupMenuMgr.getInstance(m_oBackupFileOperation);
        JMenuItem oJMenuItem = oBackupFilePopupMenuMgr.getMenuItem(COMPARE_TO_MENU_ID, true);
        oJMenuItem.setEnabled(true);
    }

    /**
     * Opening the Progress Dialog.
     */
    public void openingProgressDlg() {
        // Passing this lets the dialog report cancellation back through IProgressbarNotification;
        // the dialog and the ProgressBar go into static fields shared with the workers.
        m_oprogressDlg = new BackupFilesProgressDlg(this);
        m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString("BACKUP_COMPARETOFILE_PROGRESSDLG_TITLE"));
        m_oprogressDlg.setInfomation(ResourceManager.getInstance().getResString(
                "BACKUP_COMPARETOFILE_PROGRESSDLG_TITLE"));

        m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
        m_oProgressbar.start();
        // The dialog is shown later on the Swing event thread, after the ProgressBar thread has
        // already started.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oprogressDlg.setVisible(true);
            }
        });
    }

    /**
     * Deletes the contents of a directory below the client temp directory, then the directory itself.
     * @param path File object
     * @return boolean.
     */
    private boolean deleteTempDirectory(final File path) {

        // Contents are removed only for paths under the client temp directory, with backslashes on
        // both sides turned into slashes first; .../temp/0.5 qualifies, while a path elsewhere
        // does not.
        if (null != path && path.exists()) {
            String strPath = path.getPath();
            strPath = strPath.replace('\\', '/');
            String strTempPath = m_strSystemTempPath.replace('\\', '/');

            if (strPath.startsWith(strTempPath)) {

                try {
                    // listFiles gives null when the path is not a readable directory; the
                    // resulting exception lands in the catch, which then tries to delete the path
                    // itself.
                    File[] files = path.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            // Recursion empties and removes each subfolder; a file that cannot be
                            // deleted is only traced.
                            deleteTempDirectory(files[i]);
                        } else {
                            if (!files[i].delete()) {
                                DCDebugTracer.trace("DC::" + getClass() + ".deleteTempDirectory(fail to delete "
                                        + files[i] + ")");
                            }
                        }
                    }
                } catch (Exception e) {
                    if (!path.delete()) {
                        DCDebugTracer.trace("DC::" + getClass() + ".deleteTempDirectory(fail to delete " + path + ")");
                    }
                }
            }
        }
        // This final delete runs whether or not the prefix check passed; only the clearing of
        // contents is limited to the temp area.
        boolean isDelete = false;

        if (null != path) {

            // The temp root itself is kept: for it the method reports true without deleting. The
            // comparison is textual, so only a path written with backslashes in exactly that form
            // matches.
            String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY + "/" + "temp";
            strBackupFilePath = strBackupFilePath.replace('/', '\\');

            if (strBackupFilePath.equals(path.toString())) {
                return true;
            }

            isDelete = path.delete();
            if (!isDelete) {
                DCDebugTracer.trace("DC::" + getClass() + ".deleteTempDirectory(fail to delete " + path + ")");
            }
        }
        // True when the path was removed or is the kept temp root; false for null, a missing path
        // or a failed delete.
        return isDelete;
    }

    /**
     * Checks whether the server runs on the same machine as the client.
     * @return boolean
     */
    private boolean isServerOnSameMachine() {

        return DCFrameWorkUtil.isServerOnSameMachine(ResourceManager.getInstance().getResString(
                "BACKUP_FILES_UNABLE_TO_TRACE_SERVER"));
    }

    /**
     * private int generateReqId(). generate request Id
     * @return int.
     */
    private int generateReqId() {

        // The id is drawn at random from the non-negative int range and always differs from the
        // current id, so it is never -1 and never repeats the id in use.
        int iReqId;
        do {
            iReqId = ran.nextInt(Integer.MAX_VALUE);
        } while (iReqId == m_iOpRequestId);
        return iReqId;

    }

    /**
     * Thread that moves the progress dialog's bar one step every DELAY ms and raises a time-out
     * error if the bar fills before m_bThreadStop is set.
     */
    public class ProgressBar extends Thread {

        private static final int TIMEOUT = 80;
        private static final int MILLISECONDS = 60 * 100;
        private JProgressBar oProgressBar;
        private static final int MAXVALUE = 100;

        /**
         * DELAY = 80 * (6000 / 100) = 80 * 60 = 4800 ms per step; a bar from 0 to 100 takes 100
         * steps, or 480,000 ms (eight minutes), before timing out.
         */
        private static final int DELAY = TIMEOUT * (MILLISECONDS / MAXVALUE);

        public ProgressBar(JProgressBar bar) {
            oProgressBar = bar;
        }

        public void run() {

            int minimum = oProgressBar.getMinimum();
            int maximum = oProgressBar.getMaximum();

            // Runs on the Swing thread through invokeAndWait, so the bar value changes only there;
            // it skips the increment once the operation has stopped.
            Runnable runner = new Runnable() {
                public void run() {
                    if (!m_bThreadStop) {
                        int value = oProgressBar.getValue();
                        oProgressBar.setValue(value + 1);
                    } else {
                        return;
                    }
                }
            };

            try {
                for (int i = minimum; i < maximum; i++) {
                    SwingUtilities.invokeAndWait(runner);

                    // Checked again after the update, so a stop ends the thread before the next
                    // sleep.
                    if (m_bThreadStop) {
                        return;
                    }

                    Thread.sleep(DELAY);

                    // If the last step is reached while the operation still runs, the dialog
                    // closes and the request id becomes -1, so the worker no longer matches when
                    // it finishes and does not open its compare dialog; the user sees a time-out
                    // error.
                    if ((maximum - 1) == i && !m_bThreadStop) {

                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();

                        m_iOpRequestId = -1;

                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("OPERATION_TIME_OUT"),
                                ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE"),
                                JOptionPane.ERROR_MESSAGE);

                    }
                }
            } catch (InterruptedException ignoredException) {
            } catch (InvocationTargetException ignoredException) {
            }
        }
    }

    /**
     * Inner Class to handle Comparison of Previous Local Files.
     */
    class ComparePreviousLocalFiles extends Thread {
        /**
         * Starts itself on construction, so creating it is enough; the callers open the progress
         * dialog first.
         */
        public ComparePreviousLocalFiles() {
            start();
        }

        public void run() {
            // The right-side row is read from the table's selection when the thread runs, not
            // passed in.
            int iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
            if (!m_bCancelSelected) {
                // Snapshot of the id, checked again before showing the dialog to detect a cancel,
                // a time-out or a newer operation.
                int reqID = m_iOpRequestId;

                CompareFileDialog dialog = new CompareFileDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString("COMPARE_DLG_TITLE"), true);

                registerForHelp(dialog);
                String strPvsPathToCompare = m_strPreviousSelectedFilePath;
                String strCurrentPathToCompare = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,
                        BACKUP_FILE_TABLE_FILEPATH).toString();

                bisPreviousFileZip = false;
                bisCurrentFileZip = false;
                // A zip file is extracted and the extracted path is compared instead; a null
                // result becomes an empty string, whose absolute path is the working directory.
                if (strPvsPathToCompare.endsWith("zip")) {
                    strPvsPathToCompare = Objects.toString(FileOperationUtils.unZipFile(strPvsPathToCompare), "");
                    bisPreviousFileZip = true;
                }
                if (strCurrentPathToCompare.endsWith("zip")) {
                    strCurrentPathToCompare = Objects.toString(FileOperationUtils.unZipFile(strCurrentPathToCompare), "");
                    bisCurrentFileZip = true;
                }

                // A non-zero return from setFilePath ends the run: progress stops, its dialog
                // closes and, after a half-second pause, an invalid-path error is shown.
                if (0 != dialog.setFilePath(new File(strPvsPathToCompare).getAbsolutePath(), new File(
                        strCurrentPathToCompare).getAbsolutePath())) {
                    m_bThreadStop = true;
                    m_oprogressDlg.setVisible(false);
                    m_oprogressDlg.dispose();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("COMPARE_DLG_INVALID_PATH"),
                            ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
                    return;

                }
                // Extracted copies are deleted after setFilePath returns; the original zip files
                // are not touched.
                if (bisPreviousFileZip) {
                    File oFile = new File(strPvsPathToCompare);
                    if (!oFile.delete()) {
                        DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                    }
                    bisPreviousFileZip = false;
                }
                if (bisCurrentFileZip) {
                    File oFile = new File(strCurrentPathToCompare);
                    if (!oFile.delete()) {
                        DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                    }
                    bisCurrentFileZip = false;
                }

                // Only the operation that is still current shows its result; the progress dialog
                // is disposed and nulled before the compare dialog is shown.
                if (reqID == m_iOpRequestId) {
                    m_bThreadStop = true;
                    m_oprogressDlg.dispose();
                    m_oprogressDlg = null;
                    dialog.setVisible(true);
                }

                // Cleared even when the dialog was not shown, so the next compare needs a new left
                // side.
                m_strPreviousSelectedFilePath = null;
            }
        }
    }

    /**
     * Worker that downloads server-side files into a fresh random folder under the temp root,
     * waits on m_oSyncObj after each request, then opens the compare dialog and empties the temp
     * root.
     */
    class CompareFileTransferFileThread extends Thread {
        private int iFileLocationCheck;
        private ClientFileOperations clientFileOperations;
        private String strPvsPathToSFTP;
        private String strtempDirectory;
        private String strCurrentPathToSFTP;
        private boolean bCompareDlgToOpen;
        private String strPvsPathToCompare;
        private String strPreviousFileName;
        private String strCurrentPathToCompare;
        private String strCurrentFileName;
        private String strCurrentFileDirectory;
        private String strRootDir = "";
        /**
         * Shadows the outer field of the same name; this thread records the right file's zip state
         * here, while the left file's flag is the outer bisPreviousFileZip.
         */
        private boolean bisCurrentFileZip = false;
        private File oFile = null;

        /**
         * Reads the server's FTP root first; if that fails, the thread never starts, any progress
         * dialog is closed and an error is shown.
         */
        public CompareFileTransferFileThread(int iFileLOcationChk) {
            iFileLocationCheck = iFileLOcationChk;
            try {
                ISystemManager oSystemInfo = new SystemManager();
                strRootDir = oSystemInfo.getSystemServerFTPRoot();
            } catch (Exception e) {
                m_bThreadStop = true;
                if (null != m_oprogressDlg) {
                    m_oprogressDlg.dispose();
                }
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("BACKUP_FILES_UNABLE_TO_CREATE_TEMP_FOLDER"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            init();
            start();
        }

        public void init() {

            int iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
            // The thread's temp folder starts as the unified shared temp root; run later appends a
            // random subfolder to it.
            m_strTempDirectory = FileUtil.getUnifyPath(m_strTempDirectory);
            strtempDirectory = m_strTempDirectory;

            // The name is the part after the last slash; a path with no slash gives lastIndexOf -1
            // and index 0, so the whole path becomes the name.
            int iPreviousFileIndex = m_strPreviousSelectedFilePath.lastIndexOf("/") + 1;

            strPreviousFileName = m_strPreviousSelectedFilePath.substring(iPreviousFileIndex);

            String strCurrentFilePath = m_oBackupFileInfoTreeTable.getValueAt(iRowSelected,
                    BACKUP_FILE_TABLE_FILEPATH).toString();
            int iCurrentFileIndex = strCurrentFilePath.lastIndexOf("/") + 1;
            strCurrentFileName = strCurrentFilePath.substring(iCurrentFileIndex);

            // Also rewrites the shared left-side path in unified form.
            m_strPreviousSelectedFilePath = FileUtil.getUnifyPath(m_strPreviousSelectedFilePath);
            strCurrentFilePath = FileUtil.getUnifyPath(strCurrentFilePath);
            strPvsPathToCompare = m_strPreviousSelectedFilePath;
            strCurrentPathToCompare = strCurrentFilePath;

            // Server-relative paths are made by cutting the root's length off the front, without
            // checking the prefix, and then dropping one leading slash: root /r with path
            // /r/b/a.zip gives /b/a.zip and then b/a.zip.
            int iIndex = strRootDir.length();
            strPvsPathToSFTP = strPvsPathToCompare.substring(iIndex);
            if (strPvsPathToSFTP.startsWith("/")) {
                strPvsPathToSFTP = strPvsPathToSFTP.substring(1);
            }

            strCurrentPathToSFTP = strCurrentPathToCompare.substring(iIndex);
            if (strCurrentPathToSFTP.startsWith("/")) {
                strCurrentPathToSFTP = strCurrentPathToSFTP.substring(1);
            }
            clientFileOperations = new ClientFileOperations();
        }

        /**
         * private boolean handlePreFileInServer().
         * @return boolean.
         */
        private boolean handlePreFileInServer() {
            strPvsPathToCompare = FileUtil.getUnifyPath(strPvsPathToCompare);
            strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);

            // Requests the full left path, not the server-relative one, then waits up to
            // DEFAULT_WAIT_TIME for notifyFileTransferProgress; an interrupt just ends the wait.
            clientFileOperations.getFileFromServer(strPvsPathToCompare, strtempDirectory, m_iOpRequestId,
                    BACKUP_FILES_TABLE_FILESIZE);
            synchronized (m_oSyncObj) {
                try {
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                } catch (InterruptedException e) {
                }
            }

            // A cancelled run returns false with bCompareDlgToOpen still false, so run goes
            // straight to temp cleanup.
            if (!m_bCancelSelected) {

                // Returning true tells run the error is already reported and it should skip the
                // rest, including the cleanup.
                if (0 != getErrorcode()) {
                    m_bThreadStop = true;
                    m_oprogressDlg.setVisible(false);
                    m_oprogressDlg.dispose();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    clientFileOperations = null;
                    DCDebugTracer.trace("[FTP]  handlePreFileInServer : ");
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), getErrorcode(), ResourceManager
                            .getInstance().getResString("BACKUP_FILES_SFTP_ERROR"), JOptionPane.ERROR_MESSAGE);
                    bCompareDlgToOpen = false;
                    return true;
                }

                bCompareDlgToOpen = true;
                // The local copy is then addressed as the temp folder plus the original file name.
                strPvsPathToCompare = strtempDirectory + "/" + strPreviousFileName;
            }
            return false;
        }

        /**
         * private boolean handleCurrFileInServer().
         * @return boolean.
         */
        private boolean handleCurrFileInServer() {
            // Same steps as handlePreFileInServer, applied to the right file; here the error code
            // is wrapped in a BigInteger for display.
            strCurrentPathToCompare = FileUtil.getUnifyPath(strCurrentPathToCompare);
            strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);
            clientFileOperations.getFileFromServer(strCurrentPathToCompare, strtempDirectory, m_iOpRequestId,
                    BACKUP_FILES_TABLE_FILESIZE);

            synchronized (m_oSyncObj) {
                try {
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                } catch (InterruptedException e) {
                }
            }

            if (!m_bCancelSelected) {

                if (0 != getErrorcode()) {
                    m_bThreadStop = true;
                    m_oprogressDlg.setVisible(false);
                    m_oprogressDlg.dispose();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    clientFileOperations = null;
                    DCDebugTracer.trace("[FTP]  handleCurrFileInServer : ");
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), BigInteger
                            .valueOf(getErrorcode()), ResourceManager.getInstance().getResString(
                            "BACKUP_FILES_SFTP_ERROR"), JOptionPane.ERROR_MESSAGE);
                    bCompareDlgToOpen = false;
                    return true;
                }

                bCompareDlgToOpen = true;
                strCurrentPathToCompare = strtempDirectory + "/" + strCurrentFileName;
            }
            return false;
        }

        /**
         * private boolean handleBothFileInServer().
         * @return boolean.
         */
        private boolean handleBothFileInServer() {
            strPvsPathToCompare = FileUtil.getUnifyPath(strPvsPathToCompare);
            strCurrentPathToCompare = FileUtil.getUnifyPath(strCurrentPathToCompare);

            // When the paths differ, the right file goes to its own random subfolder so it cannot
            // overwrite a same-named left file in the temp folder. When they are equal, only one
            // download is made, targeted at the temp folder plus the file name.
            if (!Collator.getInstance().equals(strPvsPathToCompare, strCurrentPathToCompare)) {
                strCurrentFileDirectory = strtempDirectory + "/" + getRandomNum();
                if (!new File(strCurrentFileDirectory).mkdir()) {
                    DCDebugTracer
                            .trace("DC::" + getClass() + ".run(fail to delete " + strCurrentFileDirectory + ")");
                }
            } else {
                strCurrentFileDirectory = strtempDirectory + "/" + strCurrentFileName;
            }

            strCurrentFileDirectory = FileUtil.getUnifyPath(strCurrentFileDirectory);

            // FTP file transfers.
            strPvsPathToSFTP = FileUtil.getUnifyPath(strPvsPathToSFTP);
            strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);

            if (!m_bCancelSelected) {

                if (!Collator.getInstance().equals(strPvsPathToCompare, strCurrentPathToCompare)) {
                    // The code is set to -1 before each request, so a wait that times out without
                    // a callback leaves -1 and counts as an error; when both paths are equal,
                    // setting 0 skips the first download.
                    setErrorcode(-1);
                    clientFileOperations.getFileFromServer(strPvsPathToSFTP, strtempDirectory, m_iOpRequestId,
                            BACKUP_FILES_TABLE_FILESIZE);

                    synchronized (m_oSyncObj) {
                        try {
                            m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                        } catch (InterruptedException e) {
                        }
                    }

                } else {
                    setErrorcode(0);
                }

                strCurrentPathToSFTP = FileUtil.getUnifyPath(strCurrentPathToSFTP);
                // Checked again because the cancel flag may have been set during the wait.
                if (!m_bCancelSelected) {

                    if (0 != getErrorcode()) {
                        m_bThreadStop = true;
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }

                        clientFileOperations = null;
                        DCDebugTracer.trace("[FTP]  handleBothFileInServer1 : ");
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), getErrorcode(),
                                ResourceManager.getInstance().getResString("BACKUP_FILES_SFTP_ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                        bCompareDlgToOpen = false;
                        return true;
                    }

                    bCompareDlgToOpen = true;

                    setErrorcode(-1);
                    // The right file goes into strCurrentFileDirectory: the random subfolder, or
                    // for equal paths the file-named target.
                    clientFileOperations.getFileFromServer(strCurrentPathToSFTP, strCurrentFileDirectory,
                            m_iOpRequestId, BACKUP_FILES_TABLE_FILESIZE);

                    synchronized (m_oSyncObj) {
                        try {
                            m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                        } catch (InterruptedException e) {
                        }
                    }

                    if (!m_bCancelSelected) {

                        if (0 != getErrorcode()) {
                            m_bThreadStop = true;
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();
                            clientFileOperations = null;
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }

                            DCDebugTracer.trace("[FTP]  handleBothFileInServer : ");
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), getErrorcode(),
                                    ResourceManager.getInstance().getResString("BACKUP_FILES_SFTP_ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
                            bCompareDlgToOpen = false;
                            return true;
                        }

                        // The original server paths are kept for the dialog's descriptions, and
                        // both compare paths now point at the local copies, such as temp/X/a.zip
                        // on the left and temp/X/0.73.../a.zip on the right.
                        if (!Collator.getInstance().equals(strPvsPathToCompare, strCurrentPathToCompare)) {
                            leftPath = strPvsPathToCompare;
                            strPvsPathToCompare = strtempDirectory + "/" + strPreviousFileName;
                            rightPath = strCurrentPathToCompare;
                            strCurrentPathToCompare = strCurrentFileDirectory + "/" + strCurrentFileName;
                        } else {
                            // Both sides point at the one downloaded location. No folder was
                            // made for strCurrentFileDirectory here, so the download was written
                            // to that path itself.
                            strCurrentPathToCompare = strCurrentFileDirectory;
                            strPvsPathToCompare = strCurrentPathToCompare;
                        }

                    }
                }
            } else {
                // Cancelled before any download: nothing is fetched, and run skips the dialog.
                clientFileOperations = null;
                return false;
            }

            return false;
        }

        public void run() {
            try {
                // A random subfolder per run keeps this run's files apart, such as temp +
                // separator + 0.318..., then unified; a failed mkdirs is only traced, and the
                // transfer still goes ahead.
                strtempDirectory = strtempDirectory + File.separator + getRandomNum();

                // Server Path Convertion
                strtempDirectory = FileUtil.getUnifyPath(strtempDirectory);

                if (!new File(strtempDirectory).mkdirs()) {
                    DCDebugTracer.trace("DC::" + getClass() + ".run(fail to make dir<" + strtempDirectory + ">)");
                }
            } catch (Exception e) {
                // Any exception while making the folder ends the run with an error before any
                // download starts.
                m_bThreadStop = true;
                m_oprogressDlg.dispose();
                clientFileOperations = null;
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("BACKUP_FILES_UNABLE_TO_CREATE_TEMP_FOLDER"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            DCDebugTracer.trace("[FTP]  CompareToFiles iFileLocationCheck: " + iFileLocationCheck);
            // Dispatches on where the files are; NO_FILE_IN_SERVER falls to default and leaves
            // bCompareDlgToOpen false.
            switch (iFileLocationCheck) {
            case PREVIOUS_FILE_IN_SERVER:
                if (handlePreFileInServer()) {
                    return;
                }
                break;
            case CURRENT_FILE_IN_SERVER:
                if (handleCurrFileInServer()) {
                    return;
                }
                break;
            case BOTH_FILE_IN_SERVER:
                if (handleBothFileInServer()) {
                    return;
                }
                break;
            default:
                clientFileOperations = null;
                break;
            }

            if (bCompareDlgToOpen) {

                if (!m_bCancelSelected) {
                    // Snapshot of the id; the compare dialog opens only if no cancel, time-out or
                    // newer operation has changed it meanwhile.
                    int reqID = m_iOpRequestId;

                    CompareFileDialog dialog = new CompareFileDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("COMPARE_DLG_TITLE"), true);
                    registerForHelp(dialog);
                    // Zip downloads are extracted and compared by the extracted path; a null
                    // extraction result becomes an empty string.
                    if (strPvsPathToCompare.endsWith("zip")) {
                        strPvsPathToCompare = Objects.toString(FileOperationUtils.unZipFile(strPvsPathToCompare), "");
                        bisPreviousFileZip = true;
                    }
                    if (strCurrentPathToCompare.endsWith("zip")) {
                        strCurrentPathToCompare = Objects.toString(FileOperationUtils.unZipFile(strCurrentPathToCompare), "");
                        bisCurrentFileZip = true;
                    }

                    // A rejected path pair stops progress, closes its dialog and shows an error;
                    // this return skips the temp cleanup at the end, which the next openDlg
                    // performs instead.
                    if (0 != dialog.setFilePath(new File(strPvsPathToCompare).getAbsolutePath(), new File(
                            strCurrentPathToCompare).getAbsolutePath())) {
                        m_bThreadStop = true;
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString("COMPARE_DLG_INVALID_PATH"),
                                ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);

                        clientFileOperations = null;
                        return;

                    }
                    // The extracted copies are deleted after setFilePath returns; the zip flags
                    // are not cleared here.
                    if (bisPreviousFileZip) {
                        oFile = new File(strPvsPathToCompare);
                        if (!oFile.delete()) {
                            DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                        }
                    }
                    if (bisCurrentFileZip) {
                        oFile = new File(strCurrentPathToCompare);
                        if (!oFile.delete()) {
                            DCDebugTracer.trace("DC::" + getClass() + ".run(fail to delete " + oFile + ")");
                        }
                    }

                    // leftPath and rightPath are the server paths that handleBothFileInServer
                    // recorded when the two paths differed.
                    if (reqID == m_iOpRequestId) {
                        m_bThreadStop = true;
                        m_oprogressDlg.dispose();
                        m_oprogressDlg = null;

                        dialog.setLeftFileInfo(leftPath);
                        dialog.setRightFileDesc(rightPath);

                        dialog.setVisible(true);
                    }
                    // Cleared whether or not the dialog was shown.
                    m_strPreviousSelectedFilePath = null;
                    dialog = null;
                }
            }
            // Empties the shared temp root, including this run's subfolder; the root folder itself
            // stays.
            File oDeleteTempDirectory = new File(m_strTempDirectory);

            deleteTempDirectory(oDeleteTempDirectory);
            oDeleteTempDirectory = null;
            clientFileOperations = null;
        }
    }

    /**
     * Get the error code.
     * 
     * @return error code
     */
    public int getErrorcode() {
        return m_iErrorcode;
    }

    /**
     * Sets error code.
     * 
     * @param iErrorcode Error code.
     */
    public void setErrorcode(final int iErrorcode) {
        // Written by notifyFileTransferProgress and handleBothFileInServer, and read by the worker
        // after each wait.
        m_iErrorcode = iErrorcode;
    }

    /**
     * Compares two files.
     */
    public void compareTwoFiles() {

        // Exactly two rows are needed; any other count returns without a message.
        int[] arrSelectedRows = m_oBackupFileInfoTreeTable.getSelectedRows();

        if (2 != arrSelectedRows.length) {
            return;
        }

        // The second entry of the selection becomes the left file and the first entry the right.
        int iFirstFileRow = arrSelectedRows[1];
        m_strPreviousSelectedFilePath = m_oBackupFileInfoTreeTable.getValueAt(iFirstFileRow,
                BACKUP_FILE_TABLE_FILEPATH).toString();
        ContentType oFirstFileContentType = null;
        Object oFirstContentTypeData = m_oBackupFileInfoTreeTable.getValueAt(iFirstFileRow,
                BACKUP_FILES_TABLE_CONTENTTYPE);
        if (oFirstContentTypeData instanceof ContentType) {
            oFirstFileContentType = (ContentType) oFirstContentTypeData;
        }

        String strFirstFileType = m_oBackupInfoPanel.getFileType(iFirstFileRow);
        int iFirstFileType = Integer.parseInt(strFirstFileType);
        if (oFirstFileContentType == null) {
            oFirstFileContentType = new ContentType(iFirstFileType, "zip File Manually Made");
        }

        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(iFirstFileRow, BACKUP_FILE_TABLE_FILEPATH);
        String strSelectedFilePath = infoTableObject.toString();
        boolean oboolean = strSelectedFilePath.endsWith("zip");

        if (iFirstFileType != 0 && !oboolean) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("BACKUP_FILE_VIEW_COMPARE_ERROR"),
                    ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // State is reset only after the left file passes its type check, so a rejected first row
        // leaves the previous id and flags in place.
        m_iOpRequestId = generateReqId();
        m_bThreadStop = false;
        m_bCancelSelected = false;
        m_strTempDirectory = null;
        ContentType oSecondFileContentType = null;
        String strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;

        m_strTempDirectory = strBackupFilePath + "/" + "temp";
        int iSecondFileRow = arrSelectedRows[0];

        // Catches a blank file path in the first row's path cell.
        if (null == m_strPreviousSelectedFilePath || m_strPreviousSelectedFilePath.trim().length() == 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SELECT_LEFT_COMPARE"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        int iFileLocationCheck = BOTH_FILE_IN_SERVER;

        Object oSecondContentTypeData = m_oBackupFileInfoTreeTable.getValueAt(iSecondFileRow,
                BACKUP_FILES_TABLE_CONTENTTYPE);
        if (oSecondContentTypeData instanceof ContentType) {
            oSecondFileContentType = (ContentType) oSecondContentTypeData;
        }

        String strSecondFileType = m_oBackupInfoPanel.getFileType(iSecondFileRow);
        int iSecondFileType = Integer.parseInt(strSecondFileType);

        if (oSecondFileContentType == null) {
            oSecondFileContentType = new ContentType(iSecondFileType, "zip File Manually Made");
        }

        Object oSecondFilePathObj = m_oBackupFileInfoTreeTable.getValueAt(iSecondFileRow, BACKUP_FILE_TABLE_FILEPATH);
        String strSecondFilePath = oSecondFilePathObj.toString();
        boolean bIsSecondFileZip = strSecondFilePath.endsWith("zip");

        if (iSecondFileType != 0 && !bIsSecondFileZip) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("BACKUP_FILE_VIEW_COMPARE_ERROR"),
                    ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // From here the flow matches compareToPreviousFile; the workers take the right side from
        // the table's getSelectedRow, not from iSecondFileRow.
        boolean bClientServerOnSameMachine = isServerOnSameMachine();
        if (bClientServerOnSameMachine) {
            iFileLocationCheck = NO_FILE_IN_SERVER;
            String strPvsPathToCompare = m_strPreviousSelectedFilePath;
            File oPvsFile = new File(strPvsPathToCompare);
            boolean bPvsFileExistChk = oPvsFile.exists();
            File oCurrentFile = new File(strSecondFilePath);
            boolean bCurrentFileExistChk = oCurrentFile.exists();
            if (!bPvsFileExistChk || !bCurrentFileExistChk) {
                process(iSecondFileRow, strSecondFilePath, strPvsPathToCompare, bPvsFileExistChk, bCurrentFileExistChk);
                return;
            }
            openingProgressDlg();
        }
        if (NO_FILE_IN_SERVER == iFileLocationCheck) {
            new ComparePreviousLocalFiles();
        } else {
            openDlg(strBackupFilePath, iSecondFileRow, iFileLocationCheck);
        }
    }

    private void registerForHelp(CompareFileDialog oDlg) {
        // Binds F1 in the compare dialog's content pane to the compare-files help topic.
        DCHelpManager.getInstance().enableF1HelpKey(oDlg.getContentPane(), "HELP_TOPIC_COMPARE_FILES");
    }
}
