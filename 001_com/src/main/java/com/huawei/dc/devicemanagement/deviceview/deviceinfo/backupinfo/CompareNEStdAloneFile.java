/*
 * Compares a backup file selected in the backup info table with a fresh NE file of the same
 * content type, which the server is asked to fetch for the device. The one shared instance from
 * getInstance first needs its table, panel and device id from setTableObject.
 * compareToNEStdAloneFile then checks the selection and disk space, registers for device
 * notifications, sends the request and starts CompareToNEStdAloneThread, which waits on
 * m_oSyncObj. onDeviceNotification records whether the matching backup operation succeeded and
 * wakes that thread through notifyBackupProgress, while the ProgressBar thread advances the dialog
 * and ends the run on time-out. The flags and m_iOpRequestId are shared by these threads and the
 * event thread to stop or abandon a run, and fetched or unzipped copies are deleted only once the
 * backup succeeded.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileOperationUtils;
import com.huawei.dc.common.util.LocalDiskDriveDetails;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.IDeviceInfoListener;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ClientFileOperations;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class used for getting the files from NE standalone mode and 
 * compare to backup file exits in client and shows it in dc_Compare
 * file dialog 
 *
 */
public class CompareNEStdAloneFile implements IDeviceInfoListener,
		IProgressbarNotification, IDCObjectDeallocator
{
	/**
	 * Id of the running request, from generateReqId; -1 once cancelled through resetReqIdOnCancel
	 * or timed out, so processfile's id check fails and no compare dialog is shown for an
	 * abandoned run.
	 */
	private int m_iOpRequestId = -1;

	/**
	 * Set by onDeviceNotification when the backup operation ends; the compare thread compares only
	 * when it is true, and both delete methods refuse to delete anything while it is false.
	 */
	private boolean bBackupOpSuccess = false;

    private String m_strTempDirectory = null;

    /**
     * Zero-length array used only as a monitor: the compare thread waits on it and
     * notifyBackupProgress wakes it.
     */
    private byte [] m_oSyncObj = new byte[0];

    private DCSortableTreeTable m_oBackupFileInfoTreeTable;

    private CompareToNEStdAloneThread oCompareToNEStdAloneThread = null;

    private BackupFilesProgressDlg m_oprogressDlg = null;

    /**
     * Read by the progress thread, the compare thread and the event thread; once true the bar
     * stops advancing and its loop ends.
     */
    private volatile boolean m_bThreadStop = false;

    private ProgressBar m_oProgressbar;

    private int m_iDeviceID;
    
    /**
     * Column indexes into the backup info table: file path is column 1, content type column 2,
     * file size column 4.
     */
    private static final int BACKUP_FILE_TABLE_FILEPATH        = 1;
    
    private static final int BACKUP_FILES_TABLE_FILESIZE       = 4;
    
    private static final int BACKUP_FILES_TABLE_CONTENTTYPE    = 2;
    
    private boolean m_bCancelSelected = false;
    
    private String m_strBckFilePathOfNE = null;
    
    /**
     * Maps a boxed request id to its cancel flag; written at each start, each cancel and each
     * failure notice.
     */
    private HashMap m_ReqidCancelSelectedMap = new HashMap(4);
    
    /**
     * Client temp directory, set in jInit; on Windows its drive is the one checked for free space.
     */
    String strBackupFilePath = null;
    
    private static  CompareNEStdAloneFile m_oCompareStdAloneNEFile = null;
    
    private BackupInfoPanel m_oBackupInfoPanel;
    
    private IBackupFileOperation m_oBackupFileOperation = null;
    
    private static final String COMPARE_TO_MENU_ID = "CompareTo";
    
    /**
     * The only operation type onDeviceNotification accepts from an OperationStatus source.
     */
    private static final int BACKUP_OPERATION = 3;
    
    /**
     * Content type code sent with the file request, together with the device and request ids.
     */
    private int iContentTypeValue;
    
    /**
     * Row captured when a run starts; the compare thread reads the backup path from this row, not
     * from the selection at that later time.
     */
    private int m_iRowSelected = -1;
    
    /**
     * In multi-client mode deleteDirectory deletes only paths whose absolute path begins with this
     * directory.
     */
    private final String m_strSystemTempPath = DCConstants.CLIENT_TEMP_DIRECTORY;
    
    /**
     * Gives the system root under which the single-client backup folder lies.
     */
    private SystemManager m_sysMgr;
    /**
     * Taken once per instance from System.nanoTime; equals and hashCode depend on this value
     * alone.
     */
    private final long firstOpenClientTime = System.nanoTime();
    
	/**
	 * Folds the 64-bit time into an int as t ^ (t >>> 32), then adds 31 * 1. For t = 0x100000002
	 * the fold gives 0x100000003, the int cast keeps 3, and the result is 34.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	/**
	 * Two objects are equal only when they share a class and the same nanoTime reading, which
	 * keeps equals in line with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CompareNEStdAloneFile other = (CompareNEStdAloneFile) obj;
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;
	}

	/**
     * Constructor
     */
    private CompareNEStdAloneFile()
    {
        // Any exception from building the SystemManager or from jInit is shown as an error dialog
        // and swallowed, so getInstance still returns the object; m_sysMgr stays null when its own
        // constructor threw.
        try
        {
            m_sysMgr = new SystemManager();
            jInit();
        }
        catch (Exception e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("INITIALISE_FAILED"),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Must be called before compareToNEStdAloneFile, which reads the table, panel and device id
     * stored here; the device id also filters which notifications onDeviceNotification accepts.
     */
    public void setTableObject(BackupInfoPanel oBackupInfoPanel, int iDevId)
    {
        this.m_iDeviceID = iDevId;
        this.m_oBackupFileInfoTreeTable = oBackupInfoPanel.getBackupInfoTable();
        this.m_oBackupInfoPanel = oBackupInfoPanel;
    }
    
    /**
     * This method return the object of this class.
     *
     * @return
     *        This returns the unique instance of this class.
     */
    public static synchronized CompareNEStdAloneFile getInstance()
    {
        // Creates the single instance on first use, under the class lock, and registers it once
        // with DCObjectDestructor.
        if (null == m_oCompareStdAloneNEFile)
        {
            m_oCompareStdAloneNEFile = new CompareNEStdAloneFile();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oCompareStdAloneNEFile);
        }
        return m_oCompareStdAloneNEFile;
    }
    
    /**
     * True only when the id equals the current request id.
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
    

    /**
     * Initialise components
     */
    private void jInit()
    {
        // Both flags start cleared; the working directory is the client temp directory plus /temp,
        // which getDestinationPath creates and returns.
        m_bThreadStop = false;
        m_bCancelSelected = false;
        strBackupFilePath = DCConstants.CLIENT_TEMP_DIRECTORY;
        m_strTempDirectory = strBackupFilePath + "/temp";
    }

    /**
     * This method reset the request id when user cancel the operation.
     */
    public void resetReqIdOnCancel()
    {
        // Records the cancel under the current id before clearing it, so the map keeps the
        // abandoned id while a later processfile call sees a different id and skips the dialog.
        m_bCancelSelected = true;
        m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);
        m_iOpRequestId = -1;
    }

    /**
     * It initialise the progressdialog stopping condition to true.
     */
    public void setThreadStop()
    {
        // Stops the ProgressBar loop and its increments, but unlike operationCancelled sets no
        // cancel flag.
        m_bThreadStop = true;
    }

    /**
     * This method is implemented from IProgressbarNotification. It called
     * while user selects the Cancel in progress dialog.
     */
    public void operationCancelled()
    {
        // Unlike resetReqIdOnCancel the request id is kept; once woken after a successful backup,
        // the compare thread sees the cancel flag and deletes the fetched copy instead of
        // comparing.
        m_bCancelSelected = true;
        m_bThreadStop = true;
        m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);
    }

    /**
     * This method generates request id using Calendar.
     * @return iReqId
     *              This returns generated request id.
     */
    private int generateReqId()
    {
        // The id is the hour of day, then minute and second each padded to two digits. At
        // 10:05:07 this gives "100507", so 100507. The same id recurs only a day later.
        Calendar oCal = Calendar.getInstance();
        StringBuffer strReqId = new StringBuffer(100);
        strReqId.append(oCal.get(Calendar.HOUR_OF_DAY));
        strReqId.append(String.format("%02d", oCal.get(Calendar.MINUTE)));
        strReqId.append(String.format("%02d", oCal.get(Calendar.SECOND)));
        return Integer.parseInt(strReqId.toString());
    }
   
    /**
     * Starts one compare run for the selected row: it validates the row and file, checks disk
     * space on Windows, sends the file request, then starts the waiting thread and the progress
     * dialog. Every early return happens before the listener is added or after it is removed
     * again.
     */
    public void compareToNEStdAloneFile() {
        // generates the request id 
        m_iOpRequestId = generateReqId();

        // initialise the status bit
        bBackupOpSuccess = false;

        ContentType oContentType = null;
        DCSortableTreeTable oBackupFilesTable = m_oBackupFileInfoTreeTable;
        // initialises the cancel selected bit
        m_bCancelSelected = false;

        // initialise the thread stop bit
        m_bThreadStop = false;
        // Captured once so the compare thread later reads the same row even if the user changes
        // the selection.
        m_iRowSelected = m_oBackupFileInfoTreeTable.getSelectedRow();
        // Registers the new id as not cancelled.
        m_ReqidCancelSelectedMap.put(m_iOpRequestId, m_bCancelSelected);
        
        Object oContentTypeData = oBackupFilesTable.getValueAt(
        		m_iRowSelected, BACKUP_FILES_TABLE_CONTENTTYPE);

		// A cell value that is not a ContentType leaves it null, which selects the zip fallback
		// below.
		if (oContentTypeData instanceof ContentType)
		{
			oContentType = (ContentType) oContentTypeData;
		}
		
		// The panel returns the file type as text, parsed here to an int.
		int iFileTypeSelected = Integer.parseInt(m_oBackupInfoPanel
				.getFileType(m_iRowSelected));

        // If the passed content type is null, it is a zip file. Take the
        // content type from the panel's file information
        if (oContentType == null)
        {
            AsnDCFile oAsnDCFile = m_oBackupInfoPanel.getAsnDCFile();
            oContentType = new ContentType(oAsnDCFile.iContentType
                    .intValue(), "zip File Manually Made");
        }
        
        Object infoTableObject = m_oBackupFileInfoTreeTable.getValueAt(
        		m_iRowSelected, BACKUP_FILE_TABLE_FILEPATH);             
        // The same path is checked for existence below and read again from the row by the compare
        // thread.
        String strSelectedFilePath = infoTableObject.toString();
        // endsWith("zip") matches any name ending in those letters, dot or not; such a file
        // proceeds whatever its file type, as does any file of type 0.
        boolean bIsZipFile = strSelectedFilePath.endsWith("zip");
        
        // If the selected file is not a Zip file / archive file.
        if (iFileTypeSelected != 0 && !bIsZipFile)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString(
                    "BACKUP_FILE_VIEW_COMPARE_ERROR"),
                ResourceManager.getInstance().getResString("INFORMATION"),
                JOptionPane.INFORMATION_MESSAGE);

            return;
        }

        File oFilePath = new File(strSelectedFilePath);		

        // If file does not exist in the backup directory
        if (oFilePath.exists() == false)
        {
            // Repaints the table before the missing file is reported.
            m_oBackupFileInfoTreeTable.updateUI();
            DCDebugTracer
                    .trace("dc dev backup file not found CompareNEStdAloneFile.compareToNEStdAloneFile()"
                            + strSelectedFilePath);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString(
                    "BACKUP_FILE_ALREADY_DELETED"),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
       
        // Passed to getNEFileForStdAloneCmp, so the request names the same content type as the
        // selected backup.
        iContentTypeValue = oContentType.getContentTypeCode();
        // On Windows, checks that the free disk memory is not less than the file size
        String Property = System.getProperty("os.name");
        // Only Windows gets the free-space check; elsewhere the request goes ahead without it.
        if (null != Property && Property.startsWith("Win"))
        {
            LocalDiskDriveDetails oDiskDriveDetails = LocalDiskDriveDetails.getInstance();

            long lFreeMemoryAvail = oDiskDriveDetails
                    .getFreeMemoryAvail(strBackupFilePath);

            Object objectInstance = m_oBackupFileInfoTreeTable.getValueAt(
					m_iRowSelected, BACKUP_FILES_TABLE_FILESIZE);
            String strFileSize = objectInstance.toString();
            long lFileSize = -1;
            try
            {
                // The integer format reads the size text from its start and stops at the first
                // character it cannot use: with comma grouping "1,024" gives 1024 and "12.5" gives
                // 12. Text that cannot start a number ends the run after a trace, with no message.
                lFileSize = NumberFormat.getIntegerInstance().parse(strFileSize)
                        .longValue();
            }
            catch (ParseException e)
            {
                DCDebugTracer
                        .trace("Exception occured while parsing file size string");
                return;
            }

            // The run stops with an error when the drive reports less free space than the parsed
            // file size.
            if (lFreeMemoryAvail < lFileSize)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "BACKUP_FILES_INSUFFICIENT_MEMORY"),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);

                return;
            }
        }

        // The listener is added before the request is sent, so a status notice that arrives at
        // once is not missed.
        ClientFileOperations oClientFileOperations = new ClientFileOperations();
        DeviceOperationProgressController.getInstance()
                .addDeviceNotificationListener(this);

        // A nonzero code means the request was not accepted; the listener is removed again and the
        // code itself is passed to the message dialog.
        int iErrorCode = oClientFileOperations.getNEFileForStdAloneCmp(
                m_iDeviceID, iContentTypeValue, m_iOpRequestId);

        if (0 != iErrorCode)
        {
            DeviceOperationProgressController.getInstance()
                    .removeDeviceNotificationListener(this);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    iErrorCode, ResourceManager.getInstance()
                            .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The waiting thread starts before the progress dialog is built. m_oprogressDlg is
        // assigned only in openingProgressDlg, which is skipped once a failure notice has stopped
        // the run.
        this.compareToNEStdAloneOperation();
        if (!m_bThreadStop)
        {
            openingProgressDlg();
        }
    }

    /**
     * This method invokes the thread of compare to ne operation.
     *
     */
    public void compareToNEStdAloneOperation()
    {
        // Starts the compare thread unless the run is already cancelled. With a cancel and a
        // successful backup it instead locates the fetched copy as the thread does, except that
        // the newest entry is chosen by name alone, and deletes it and its directory.
        try
        {
            if (m_bCancelSelected == false)
            {
                oCompareToNEStdAloneThread = new CompareToNEStdAloneThread();
                oCompareToNEStdAloneThread.start();

            }
            else if (bBackupOpSuccess)
            {
                int iRowSelected = this.m_oBackupFileInfoTreeTable
                        .getSelectedRow();

                String strSelectedFilePath = this.m_oBackupFileInfoTreeTable
                        .getValueAt(iRowSelected, BACKUP_FILE_TABLE_FILEPATH)
                        .toString();
                // For a selected path T/b/1/a.zip this cut gives T/b/1, whose parent T/b is
                // listed; the last name there, say T/b/2, is the directory whose last listed file
                // is taken.
                String oCompareNEFilePath = strSelectedFilePath.substring(0,
                        strSelectedFilePath.lastIndexOf('/'));
                File oCompareTempFile = new File(oCompareNEFilePath);
                String oCompareNEDirPath = oCompareTempFile.getParent();

                File otempFile = new File(oCompareNEDirPath);

                String[] fileList = otempFile.list();
                // By name, so that the last is the newest: a listing's order is the file system's.
                Arrays.sort(fileList);
                String oCompareToNEFilePath = oCompareNEDirPath + File.separator
                        + fileList[fileList.length - 1];
                File m_oCompareNEStdAloneFile = new File(oCompareToNEFilePath);

                File[] compareFiles = m_oCompareNEStdAloneFile.listFiles();

                String strCompareToFilePath = compareFiles[compareFiles.length
                        - 1].toString();
                strCompareToFilePath = strCompareToFilePath.replace('\\', '/');
                // Deletes the file, then its directory; both calls go through deleteDirectory and
                // so need bBackupOpSuccess.
                deleteDirectory(new File(strCompareToFilePath));//delete the file

                deleteDirectory(new File(strCompareToFilePath).getParentFile());
            }
        }
        catch (Exception e)
        {
            // An empty listing makes the last-index lookup throw, which lands here and is only
            // traced.
            DCDebugTracer.trace(e);
        }
    }

    /**
     * notifies if backup or restore notification is received from server.
     */
    public void notifyBackupProgress()
    {
        // notifyAll under the monitor wakes the compare thread if it is waiting; the listener is
        // then removed, so no further notice reaches this object until the next run registers it.
        synchronized (m_oSyncObj)
        {
            m_oSyncObj.notifyAll();
        }
        DeviceOperationProgressController.getInstance()
                .removeDeviceNotificationListener(this);
    }

    /**
     * Impl of interface method
     */
    public void setToNULL()
    {
        // Sets the cancel flag so a compare thread that has not yet compared takes the delete
        // path; the dialog is closed only when both the bar thread and the dialog exist, and both
        // references are then cleared.
        m_bCancelSelected = true;
        if (null != m_oProgressbar && null != m_oprogressDlg)
        {
            m_oprogressDlg.setVisible(false);
            m_oprogressDlg.closeDialog();
            m_oprogressDlg = null;
            m_oProgressbar = null;
        }
    }

    /**
     * This method open the progress bar dialog.
     *
     */
    public void openingProgressDlg()
    {
        // The dialog is given this object, so it can call back into it.
        m_oprogressDlg = new BackupFilesProgressDlg(this);
        m_oprogressDlg.setName("DeviceView_CompareNEStdAloneFile_m_oprogressDlg");
        m_oprogressDlg.setTitle(ResourceManager.getInstance().getResString(
                "BACKUP_FILE_PROGRESSDLG_TITLE"));
        m_oprogressDlg.setInfomation(ResourceManager.getInstance()
                .getResString("BACKUP_FILE_PROGRESSDLG_TITLE"));
        // The bar thread starts at once, while showing the dialog is queued to the event thread.
        m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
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
     * inner class progressBar
     */
    public class ProgressBar extends Thread
    {

        private static final int TIMEOUT = 80;

        private static final int MILLISECONDS = 5000;

        private JProgressBar oProgressBar;

        private static final int MAXVALUE = 100;

        /**
         * Pause between steps in milliseconds, passed to Thread.sleep.
         */
        private static final int DELAY = 4000;

        public ProgressBar(JProgressBar Progressbar)
        {
            oProgressBar = Progressbar;
        }

        /**
         * Each step adds 2 to the bar on the event thread and then sleeps 4 s. For a bar from 0 to
         * 100 starting at 0 the maximum is reached after 50 steps, about 200 s, which counts as a
         * time-out; a bar lifted to 48 by a success notice needs 26 more steps.
         */
        public void run()
        {
            final int minimum = oProgressBar.getMinimum();
            final int maximum = oProgressBar.getMaximum();

            Runnable runner = new Runnable()
            {
                public void run()
                {

                    // Checked again on the event thread, so a stop that arrives between steps adds
                    // no further increment.
                    if (!m_bThreadStop)
                    {
                        final int value = oProgressBar.getValue();
                        oProgressBar.setValue(value + 2);
                    }

                }

            };
            try
            {
                // The loop counter bounds the run to at most maximum minus minimum steps, whatever
                // the bar's value.
                for (int i = minimum; i < maximum; i++)
                {
                    // invokeAndWait returns only after the increment has run, so the value checked
                    // after the sleep includes it.
                    SwingUtilities.invokeAndWait(runner);
                    if (m_bThreadStop)
                    {
                        break;
                    }
                    Thread.sleep(DELAY);
                    // Exact equality with the maximum marks the time-out; JProgressBar's default
                    // model clamps setValue to its maximum, so an increment past it still lands
                    // there.
                    if (maximum == oProgressBar.getValue() && !m_bThreadStop)
                    {
                        m_oprogressDlg.setVisible(false);
                        m_oprogressDlg.dispose();
                        // Clearing the id makes processfile skip the compare dialog if the compare
                        // thread finishes later, and notifyBackupProgress wakes that thread.
                        m_iOpRequestId = -1;
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil
                                .getMainFrame(),
                                ResourceManager.getInstance().getResString(
                                        "OPERATION_TIME_OUT"), ResourceManager
                                        .getInstance().getResString(
                                                "ERROR_MESSAGE_TITLE"),
                                JOptionPane.ERROR_MESSAGE);
                        notifyBackupProgress();
                        break;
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

    /**
     * This method removes the rows of the given path from the backup info table.
     *
     * @param strPath
     *        This Contains backup directory full path.
     */
    private void deleteFileFromBackupInfoTable(String strPath)
    {
        // Collects the indexes of rows whose path in column 1 starts with the given path and
        // deletes them in one call; the cast requires that column to hold Strings.
        int iRowCount = this.m_oBackupFileInfoTreeTable.getRowCount();
        int iDeletedRows[] = new int[iRowCount];
        int iDeletedRowCount = 0;
        // Backslashes become '/', so C:\t\ne\5 turns into C:/t/ne/5 and matches a row
        // C:/t/ne/5/a.cfg.
        String strDeletePath = strPath.replaceAll("\\\\", "/");
        for (int i = 0; i < iRowCount; i++)
        {
            String strFilePath = (String) this.m_oBackupFileInfoTreeTable
                    .getValueAt(i, BACKUP_FILE_TABLE_FILEPATH);
            if (0 == strFilePath.indexOf(strDeletePath))
            {
                iDeletedRows[iDeletedRowCount++] = i;
            }
        }

        if (0 < iDeletedRowCount)
        {
            // Trims the index array to the match count before handing it to deleteTableRow.
            int iTmpDeletedRows[] = new int[iDeletedRowCount];
            System.arraycopy(iDeletedRows, 0, iTmpDeletedRows, 0,
                    iDeletedRowCount);
            this.m_oBackupFileInfoTreeTable.deleteTableRow(iTmpDeletedRows);
        }

    }
    
    /**
     * This method deletes the backup directory which is in client.
     *
     * @param path
     *        This Contains backup directory full path.
     */
    private boolean deleteDirectory(File path) {
        // In single-client mode deletion is delegated, with the backup folder under the system
        // root as the one path never deleted; the temp-path bound below does not apply there.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            boolean isDeleted = true;
            String strRootDir = m_sysMgr.getSystemRootDirectory();
            String strBackupPath = strRootDir + File.separatorChar + "backup";
            isDeleted = deleteFilesForStdAlone(path, strBackupPath);
            return isDeleted;
        }
        // Otherwise the path must exist, the backup must have succeeded and the absolute path must
        // start with the client temp path, or nothing is deleted and false is returned.
        if (null != path && path.exists() && bBackupOpSuccess &&
				path.getAbsolutePath().startsWith(m_strSystemTempPath))
		{
			synchronized (path)
			{
				// If listing or deleting throws, for example because listFiles gives null for a
				// plain file, the catch deletes the path itself; this is how a single file passed
				// in gets removed.
				try
				{
					// Subdirectories go through the recursive call, which applies the same checks
					// to each, and files are deleted directly; a failed delete is only traced and
					// the loop goes on.
					File[] files = path.listFiles();

					for (int i = 0; i < files.length; i++)
					{
						if (files[i].isDirectory())
						{
							deleteDirectory(files[i]);// recursive call
						}
						else
						{
							if (!files[i].delete())
							{
								// Should not be happen in general
								DCDebugTracer.trace("DC::" + getClass()
										+ ".deleteDirectory(fail to delete "
										+ files[i] + ")");
							}
						}
					}
				}
				catch (Exception e)
				{
					// try again if failed
					if (!path.delete())
					{
						// Should not be happen in general
						DCDebugTracer.trace("DC::" + getClass()
								+ ".deleteDirectory(fail to delete " + path
								+ ")");
					}
				}
			}

            // The device table panel, when present, is notified after each directory, nested calls
            // included.
            DeviceTablePanel oDeviceTablePanel = DCFrameWorkUtil
                    .getDeviceTablePanel();
            if (null != oDeviceTablePanel)
            {
                oDeviceTablePanel.notifyEvent();
            }
            // The result is that of deleting this path itself, which fails for a directory that
            // still holds anything.
            return path.delete();

		}
		else
		{
			return false;
		}
    }	
    
    /**
     * This method deletes the backup directory which is in client.
     *
     * @param oPath
     *        This Contains backup directory full path.
     * @param strBackupPath
     *        The backup root directory, which is never deleted.
     */
    private boolean deleteFilesForStdAlone(File oPath, String strBackupPath) {
        // Traced before any check, so refused paths are logged too.
        if (null != oPath) {
            DCDebugTracer.trace("dc delete file " + oPath.toString());
        }
        // There is no temp-path bound here: once the backup succeeded, any existing path other
        // than the backup root is deleted.
        if (null != oPath && oPath.exists() && bBackupOpSuccess &&
                !(oPath.getAbsolutePath().equals(strBackupPath))) {
          
            // Subdirectories go back through deleteDirectory, which in single-client mode returns
            // here for each of them.
            File[] files = oPath.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);// recursive call
                } else {
                    if (!files[i].delete()) {
                        // Should not be happen in general
                        DCDebugTracer.trace("DC::" + getClass()
                                + ".deleteFilesForStdAlone(fail to delete "
                                + files[i] + ")");
                    }
                }
            }

            DeviceTablePanel oDeviceTablePanel = DCFrameWorkUtil
                    .getDeviceTablePanel();
            if (null != oDeviceTablePanel) {
                oDeviceTablePanel.notifyEvent();
            }
            // Rows whose path starts with the deleted path are also dropped from the backup
            // table, whether or not a device table panel exists. That runs on the event thread,
            // after the backup table's refresh that notifyEvent queues there: read from another
            // thread while that refresh rebuilds the table, its rows are not those of its model.
            final String strPath = oPath.getPath();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    deleteFileFromBackupInfoTable(strPath);
                }
            });
            // Returns whether the path itself was removed; a directory with anything left inside
            // stays.
            boolean bSuc = oPath.delete();
            if (!bSuc) {
                DCDebugTracer.trace("dc failed to delete file " + oPath.toString());
            }
            return bSuc;
        } else {
            return false;
        }
    }	
    
    /**
     * Waits for the backup outcome, then locates the fetched NE copy, unzips either side if
     * needed, shows the compare dialog and deletes the copies. Its fields hold the two paths,
     * which the unzip steps replace with the extracted paths, and flags recording which side was
     * unzipped.
     */
    class CompareToNEStdAloneThread extends Thread
    {
        private String strSelectedFilePath;

        String strCompareFilePath;

        String strCompareToFilePath;

        private boolean bisCompareBackupFileZip = false;

        private boolean bisNEBackupFileZip = false;

        public CompareToNEStdAloneThread()
        {
            init();
        }

        public void init()
        {
        }

        /* (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        public void run()
        {
            // The monitor is held for the whole run; wait releases it until notifyBackupProgress
            // or DCConstants.DEFAULT_WAIT_TIME ends the wait, and a time-out with no notice leaves
            // bBackupOpSuccess false, so the run just stops.
            synchronized (m_oSyncObj)
            {
                try
                {
                    m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                    if (bBackupOpSuccess)
                    {
                        String oCompareNEFilePath = "";
                        strSelectedFilePath = m_oBackupFileInfoTreeTable
                                .getValueAt(m_iRowSelected,
                                        BACKUP_FILE_TABLE_FILEPATH).toString();
                        if (null == strSelectedFilePath)
                        {
                            DCDebugTracer
                                    .trace("CompareToNEStdAloneThread::run:strSelectedFilePath == null");
                            return;
                        }
                        strCompareFilePath = strSelectedFilePath;
                        DCDebugTracer.trace("strSelectedFilePath ="
                                + strSelectedFilePath);
                        // The NE copy is looked for two levels above the selected file: for
                        // T/b/1/a.zip the entries of T/b are scanned.
                        oCompareNEFilePath = strSelectedFilePath.substring(0,
                                strSelectedFilePath.lastIndexOf('/'));

                        DCDebugTracer
                                .trace("oCompareNEFilePath=" + oCompareNEFilePath);

                        File oCompareTempFile = new File(oCompareNEFilePath);
                        String oCompareNEDirPath = oCompareTempFile.getParent();
                        File otempFile = new File(oCompareNEDirPath);
                        String[] fileList = otempFile.list();
                        // By name first, as a listing's order is the file system's. The newest
                        // entry by modification time is then taken, the last name among equals.
                        Arrays.sort(fileList);
                        // With names sorted, the >= test moves to each later entry that is not
                        // older, so among equal times the last name wins: for a(5), b(9), c(9) it
                        // picks c.
                        int iNewest = 0;
                        for (int i = 1; i < fileList.length; i++)
                        {
                            if (new File(otempFile, fileList[i]).lastModified() >= new File(
                                    otempFile, fileList[iNewest]).lastModified())
                            {
                                iNewest = i;
                            }
                        }

                        String oCompareToNEFilePath = oCompareNEDirPath
                                + File.separator
                                + fileList[iNewest];
                        File m_oCompareNEStdAloneFile = new File(
                                oCompareToNEFilePath);

                        File[] compareFiles = m_oCompareNEStdAloneFile
                                .listFiles();
                        // A null listing means the chosen entry is not a readable directory; the
                        // NE path then keeps its earlier value, null in a new thread, and is only
                        // traced.
                        if (null == compareFiles)
                        {
                            DCDebugTracer.trace("oCompareToNEFilePath : "
                                    + oCompareToNEFilePath);
                        }
                        else
                        {
                            strCompareToFilePath = compareFiles[compareFiles.length
                                    - 1].toString();
                            strCompareToFilePath = strCompareToFilePath
                                    .replace('\\', '/');
                        }
                        DCDebugTracer
                                .trace("strCompareToFilePath=" + strCompareToFilePath);

                        // A cancel that arrived during the wait deletes the directory holding the
                        // fetched file instead of comparing.
                        if (m_bCancelSelected)
                        {
                            File delDir = new File(strCompareToFilePath);
                            deleteDirectory(new File(delDir
                                    .getParent()));
                            return;
                        }
                        
                        File oFilePath = new File(strCompareFilePath);

                        // The selected backup file may have been deleted during the wait; the run
                        // then ends with an error and no comparison.
                        if (false == oFilePath.exists())
                        {
                            strCompareToFilePath = "";
                            m_bThreadStop = true;
                            m_oprogressDlg.setVisible(false);
                            m_oprogressDlg.dispose();
                            m_oBackupFileInfoTreeTable.updateUI();
                            DCDebugTracer
                                    .trace("backup file not found COmpareNEStandaloneFile.run() "
                                            + strCompareFilePath);

                            DCOptionPane
                                    .showMessageDialog(
                                            DCFrameWorkUtil.getMainFrame(),
                                            ResourceManager
                                                    .getInstance()
                                                    .getResString(
                                                            "BACKUP_FILES_ALREADY_DELETED"),
                                            ResourceManager.getInstance()
                                                    .getResString("ERROR"),
                                            JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                        if (!m_bCancelSelected)
                        {
                            // The id is captured before the dialog is built; processfile shows the
                            // dialog only if no cancel or time-out has replaced it meanwhile.
                            int reqID = m_iOpRequestId;

                            // The left side is the local backup, the right side the NE copy.
                            CompareFileDialog dialog = new CompareFileDialog(
                                    DCFrameWorkUtil.getMainFrame(),
                                    ResourceManager.getInstance()
                                            .getResString("COMPARE_DLG_TITLE"),
                                    true);
                            dialog.setLeftFileInfo(ResourceManager.getInstance()
                                    .getResString("COMPARE_BACKUP_FILE"));
                            dialog.setRightFileInfo(ResourceManager
                                    .getInstance().getResString(
                                            "COMPARE_NE_FILE"));
                            registerForHelp(dialog);

                            // Each zip side is unzipped and its path replaced by the extracted
                            // one; the flags set there tell deleteFile and processfile which
                            // copies to remove.
                            if (null != strCompareFilePath
                                    && null != strCompareToFilePath)
                            {
                                if ((strCompareFilePath
                                        .endsWith("zip")))
                                {
                                    handleZipfile();
                                }

                                //For zip file for Compare to NE
                                if (strCompareToFilePath
                                        .endsWith("zip"))
                                {
                                    handleZipfile1();
                                }
                            }

                            // setFilePathNE returns 0 when it accepts both absolute paths; any
                            // other value, or a null path, takes the error branch, which removes
                            // unzipped copies and closes the progress dialog.
                            if (null != strCompareFilePath
                                    && null != strCompareToFilePath
                                    && 0 == dialog.setFilePathNE((new File(
                                    strCompareFilePath).getAbsolutePath()),
                                    (new File(strCompareToFilePath)
                                            .getAbsolutePath())))
                            {
                                processfile(reqID, dialog);
                                dialog = null;
                            }
                            else
                            {
                                deleteFile();
                                strCompareToFilePath = "";
                                m_bThreadStop = true;
                                m_oprogressDlg.setVisible(false);
                                m_oprogressDlg.dispose();
                                DCOptionPane
                                        .showMessageDialog(
                                                DCFrameWorkUtil.getMainFrame(),
                                                ResourceManager
                                                        .getInstance()
                                                        .getResString(
                                                                "COMPARE_DLG_INVALID_PATH"),
                                                ResourceManager.getInstance()
                                                        .getResString(
                                                                "ERROR_MESSAGE"),
                                                JOptionPane.ERROR_MESSAGE);
                            }

                        }
                        else
                        {
                            // When the cancel flag is set by this point, the directory holding the
                            // fetched copy is deleted instead.
                            File delDir = new File(strCompareToFilePath);
                            deleteDirectory(new File(delDir.getParent()));
                        }
                    }
                    else
                    {
                        // A failed or timed-out backup leaves nothing to compare, so only the
                        // progress bar is stopped.
                        strCompareToFilePath = "";
                        m_bThreadStop = true;
                    }

                }
                catch (InterruptedException e)
                {
                    // An interrupt during the wait stops the bar and disposes the progress dialog.
                    m_bThreadStop = true;
                    m_oprogressDlg.dispose();
                    DCDebugTracer.trace(e);
                }
                finally
                {
                    // Runs on every exit: while the backup succeeded and the NE path still names
                    // an existing file, the directory holding it is deleted, so copies left by an
                    // early return are removed.
                    File delFile = new File(strCompareToFilePath);

                    if (bBackupOpSuccess && delFile.exists())
                    {
                        try
                        {
                            deleteDirectory(new File(delFile.getParent()));
                        }
                        catch (Exception e)
                        {
                            DCDebugTracer.trace(e);
                        }
                    }
                }

            }

        }

        /**
         * This method deletes the NE file after Comparision operation
         */
        private void deleteFile()
        {
            // Removes only the extracted copies, on the branch where the compare dialog rejects
            // the paths.
            if (bisCompareBackupFileZip)
            {
                File oFile = new File(strCompareFilePath);
                if (!oFile.delete())
                {
                    // Should not be happen in general
                    DCDebugTracer.trace("DC::" + getClass()
                            + ".deleteFile(fail to delete " + strCompareFilePath
                            + ")");
                }
            }
            if (bisNEBackupFileZip)
            {
                if (!new File(strCompareToFilePath).delete())
                {
                    // Should not be happen in general
                    DCDebugTracer.trace("DC::" + getClass()
                            + ".deleteFile(fail to delete "
                            + strCompareToFilePath + ")");
                }
            }
        }

        /**
         * This method shows the compare dialog and deletes the NE file after
         * Comparision operation
         * @param reqID
         * 		 request Id.
         * @param dialog 
         * 		 object of CompareFileDialog class.
         */
        private void processfile(int reqID, CompareFileDialog dialog)
        {
        	
            // Only when the backup side was unzipped is a file deleted here, and it is the
            // extracted copy; the selected backup file itself is left in place.
            if (bisCompareBackupFileZip)
            {
                File oFile = new File(strCompareFilePath);
                if (!oFile.delete())
                {
                    DCDebugTracer.trace("DC::" + getClass()
                            + ".processfile(fail to delete " + oFile + ")");
                }
            }
            // A matching id means the run was neither cancelled through resetReqIdOnCancel nor
            // timed out; the bar is stopped and the progress dialog disposed before the compare
            // dialog is shown.
            if (reqID == m_iOpRequestId)
            {
                m_bThreadStop = true;
                m_oprogressDlg.dispose();
                m_oprogressDlg = null;
                //Show compare dialogue
                dialog.setVisible(true);
            }
            // Starts at 0 rather than -1, so without an NE zip the directory holding the NE file
            // is still deleted below.
            int iFileNameIndex = 0;
            if (bisNEBackupFileZip)
            {
                //If zip file was selected delete zip file along with directory.
                for (int i = 0; i < 2; i++)
                {
                    // Two cuts at the last '/' climb two levels: a/b/c/d becomes a/b, whose parent
                    // a is then deleted. A cut with no '/' leaves the path as it is and sets the
                    // index to -1, which skips the deletion.
                    iFileNameIndex = strCompareToFilePath.lastIndexOf("/");
                    if (-1 != iFileNameIndex)
                    {
                        strCompareToFilePath = strCompareToFilePath.substring(
                                0, iFileNameIndex);
                    }
                }
            }

            if (-1 != iFileNameIndex)
            {
                File delDir = new File(strCompareToFilePath);
                deleteDirectory(new File(delDir.getParent()));
                strCompareToFilePath = "";
            }
        }


        /**
         * This method unzips the NE file and stores the unzipped path.
         */
        private void handleZipfile1()
        {
            // The flag is set even if the file is missing. A failed unzip leaves the path empty,
            // which setFilePathNE rejects as an invalid path.
            bisNEBackupFileZip = true;
            if (new File(strCompareToFilePath).exists())
            {
                File oFile = FileOperationUtils.unZipFile(strCompareToFilePath);

                if (null != oFile)
                {
                    strCompareToFilePath = oFile.toString();
                }
                else
                {
                    strCompareToFilePath = "";
                }

            }
        }
        
        /**
         * This method unzips the backup file and stores the unzipped path.
         */
        private void handleZipfile()
        {
            // The flag is set even if the file is missing. A failed unzip leaves the path empty,
            // which setFilePathNE rejects as an invalid path.
            bisCompareBackupFileZip = true;
            if (new File(strCompareFilePath).exists())
            {
                File oFile = FileOperationUtils.unZipFile(strCompareFilePath);

                if (null != oFile)
                {
                    strCompareFilePath = oFile.toString();
                }
                else
                {
                    strCompareFilePath = "";
                }
            }
        }
    }

    /**
     * @return m_strTempDirectory
     * 
     */
    public String getDestinationPath()
    {
        // mkdirs also returns false when the directory already exists, so that case is traced too;
        // the path is returned either way.
        if (!(new File(m_strTempDirectory).mkdirs()))
        {
            DCDebugTracer.trace("DC::" + getClass()
                    + ".getDestinationPath(fail to make dir< "
                    + m_strTempDirectory + ">)");
        }
        return m_strTempDirectory;
    }

    /**
     * Impl of interface method
     */
	public void onDeviceNotification(DeviceInfoEvent oEvent)
	{
		// Only type-2 events whose source is an OperationStatus for operation type 3 on this
		// device are handled, and of those only the final status; progress updates are ignored.
		if (null != oEvent
				&& 2 == oEvent
						.getEventType())
		{
			Object oEventSrc = oEvent.getSource();
			if ((oEventSrc instanceof OperationStatus)
					&& (BACKUP_OPERATION == ((OperationStatus) oEventSrc)
							.getOperationType())
					&& (m_iDeviceID == oEvent.getDeviceID()))
			{
				if (!((OperationStatus) oEventSrc).getIsProgress())
				{
					// A nonzero failure reason ends the run: the flags keep the compare thread
					// from comparing or deleting, a bar below 90 is lifted to 88, the dialog is
					// closed, the reason is shown and the thread is woken.
					if (0 != ((OperationStatus) oEventSrc)
							.getIFailureReason())
					{
						bBackupOpSuccess = false;
						m_bCancelSelected = true;
						m_bThreadStop = true;
						m_ReqidCancelSelectedMap.put(
								m_iOpRequestId, m_bCancelSelected);
						if (null != m_oprogressDlg)
						{
							if (m_oprogressDlg.getProgressBar().getValue() < 90)
							{
								m_oprogressDlg.getProgressBar().setValue(
										88);
							}
							m_oprogressDlg.setVisible(false);
							m_oprogressDlg.dispose();
						}

						DCOptionPane
								.showMessageDialog(
										DCFrameWorkUtil
												.getMainFrame(),
										((OperationStatus) oEventSrc)
												.getFailureReason(),
										ResourceManager.getInstance()
												.getResString(
														"ERROR"),
										JOptionPane.ERROR_MESSAGE);

						notifyBackupProgress();
					}
					else
					{
						// Success lifts a bar below 50 to 48, from where it keeps advancing in
						// steps of 2 until the compare thread stops it, and wakes the compare
						// thread.
						bBackupOpSuccess = true;
						if (null != m_oprogressDlg && m_oprogressDlg.getProgressBar()
								.getValue() < 50)
						{
							m_oprogressDlg.getProgressBar()
									.setValue(
											48);
						}
						notifyBackupProgress();
					}
				}
			}
		}
	}    
    
    /**
     * Pressing F1 in the compare dialog opens the help topic HELP_TOPIC_COMPARE_TO_NE.
     */
    private void registerForHelp(CompareFileDialog oDlg)
    {
        DCHelpManager.getInstance().enableF1HelpKey(oDlg.getContentPane(), "HELP_TOPIC_COMPARE_TO_NE");
    }
}
