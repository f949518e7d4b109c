/*
 * Runs one load-software compatibility check at a time as a singleton. validateLoadSoftwareFiles
 * stores the task and load parameters in fields, sends a check request, shows a progress dialog
 * and turns the outcome into a ValidationResult. The server's answer arrives separately through
 * onTaskNotification, which this object receives because its constructor registers it with
 * TaskInfoNotifier. Both paths share the task, dialog, response and error fields, and both take
 * the same lock while sending the request and handling the response. A nonzero error code sets the
 * error flag, which is read after the dialog's setVisible call, and per-device failures are listed
 * in a result dialog.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevErrorInfo;
import com.huawei.dc.common.asndatacenter.AsnDevErrorInfoList;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckReq;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckResp;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.text.Collator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class LoadSoftwareCheckManager implements ITaskNotificationListener, IDCObjectDeallocator {
    /**
     * Created lazily by getInstance and cleared by setToNULL; after that the next getInstance call
     * builds and registers a new instance.
     */
    private static LoadSoftwareCheckManager m_oInstance = null;
    /**
     * Progress dialog for the check in flight; onTaskNotification ignores responses while it is
     * null, and AutoCloseThread compares against it by identity.
     */
    private SimpleProgressDlg m_oValidationProgressDlg;
    /**
     * Built lazily from the first per-device error; reset to null before each request so rows from
     * a previous check are not shown again.
     */
    private TaskOperationResultDialog m_oOpResultDlg = null;
    /**
     * Set only while validateLoadSoftwareFiles runs; a response arriving while it is null is
     * ignored.
     */
    private ITask m_oTaskToValidate;
    private LoadFileInfoListParam m_oLoadParam;
    /**
     * Empty array used only as a monitor, shared by the request send and the response handling.
     */
    private byte[] m_oSyncObj = new byte[0];
    private AsnSWCompatibilityCheckResp m_oAsnSWCompatibilityCheckResp;
    /**
     * Set true by onTaskNotification on a nonzero error code and read by
     * checkSoftwareFilesFromServer to decide whether to throw.
     */
    private boolean bIsError = false;
    /**
     * Set when the progress dialog's cancel button is pressed and reset at the start of each
     * check.
     */
    private boolean m_bCancelPressed = false;

    /**
     * Registering here means the instance receives every task event from the moment it exists, not
     * only during a check, so onTaskNotification filters them.
     */
    private LoadSoftwareCheckManager() {
        // Register for the events
        // Interested in task related events.
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
    }

    /**
     * Synchronized so two threads cannot both see null and each create an instance registered for
     * events.
     */
    public static synchronized LoadSoftwareCheckManager getInstance() {
        if (null == m_oInstance) {
            m_oInstance = new LoadSoftwareCheckManager();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        return m_oInstance;
    }

    /**
     * Errors come back only in the returned ValidationResult: success gives error type 0 and code
     * 0, and any DCException gives code -1 with its message. The message is compared, through the
     * default Collator, with the localized CHECK_SOFTWARE_VALIDATION_FAILED text. A match, which
     * is what a server-reported failure throws, sets type ValidationResult.NONE; any other
     * exception sets type 0.
     */
    public ValidationResult validateLoadSoftwareFiles(ITask oTaskDataObj, LoadFileInfoListParam oLoadParam) {
        DCDebugTracer.trace("Method validateLoadSoftwareFiles Start");

        m_oTaskToValidate = oTaskDataObj;
        m_oLoadParam = oLoadParam;

        ValidationResult oValidationResult = new ValidationResult();
        try {
            checkSoftwareFilesFromServer();
            oValidationResult.setErrorType(0);
            oValidationResult.setErrorCode(0);

        } catch (DCException e) {
            if (Collator.getInstance().equals(DCFrameWorkUtil.getLocalizedString("CHECK_SOFTWARE_VALIDATION_FAILED"),
                    e.getMessage())) {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(e.getMessage());
                oValidationResult.setErrorType(ValidationResult.NONE);
            } else {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(e.getMessage());
                oValidationResult.setErrorType(0);
            }
        }

        // Clearing the task here makes onTaskNotification drop any response that arrives after
        // this call has returned.
        m_oTaskToValidate = null;
        m_oLoadParam = null;
        DCDebugTracer.trace("Method validateLoadSoftwareFiles end");
        return oValidationResult;
    }

    private void checkSoftwareFilesFromServer() throws DCException {
        DCDebugTracer.trace("Method checkSoftwareFilesFromServer Start");
        m_bCancelPressed = false;
        // A new dialog is built for each check; the anonymous subclass only records a cancel
        // press.
        m_oValidationProgressDlg =
                new SimpleProgressDlg(ResourceManager.getInstance().getResString("CHECK_LOAD_SOFTWARE_VALIDATION_TITLE"),
                        true, ResourceManager.getInstance().getResString("GETTING_CHECK_LOAD_SOFTWARE_VALIDATION_TITLE")) {
                    private static final long serialVersionUID = 1L;

                    protected void cancelButtonActionPerformed() {
                        m_bCancelPressed = true;
                    }
                };
        if (null == m_oValidationProgressDlg) {
            return;
        }
        // Started before the request is sent and before the dialog is shown, so it captures this
        // check's dialog as the one it may close after 60 seconds.
        AutoCloseThread oAutoCloseThread = new AutoCloseThread();
        oAutoCloseThread.start();
        // The response, error flag and result dialog are reset and the request is sent under the
        // lock, so onTaskNotification's handling cannot interleave with these resets.
        synchronized (m_oSyncObj) {
            m_oAsnSWCompatibilityCheckResp = null;
            setError(false);
            m_oOpResultDlg = null;
            AsnSWCompatibilityCheckReq oAsnSWCompatibilityCheckReq =
                    TaskCommUtil.getCheckLoadSWRqst(m_oTaskToValidate, m_oLoadParam);
            TaskSyncCommController.getInstance().checkLoadSoftware(oAsnSWCompatibilityCheckReq);
        }
        // The error flag is read only after this call returns; onTaskNotification sets it when the
        // response carries a nonzero error code, and stopProgressDlg disposes the dialog on the
        // Swing event thread.
        m_oValidationProgressDlg.setVisible(true);
        // The localized CHECK_SOFTWARE_VALIDATION_FAILED message is what validateLoadSoftwareFiles
        // matches to choose ValidationResult.NONE.
        if (isError()) {
            DCDebugTracer.trace("Throw CHECK_SOFTWARE_VALIDATION_FAILED exception from checkSoftwareFilesFromServer method");
            throw new DCException(DCFrameWorkUtil.getLocalizedString("CHECK_SOFTWARE_VALIDATION_FAILED"));
        }
        DCDebugTracer.trace("Method checkSoftwareFilesFromServer end");
    }

    /**
     * Called for every task event, but only events whose source is an AsnSWCompatibilityCheckResp
     * are handled, after a 300 ms pause; an interrupt during the pause is traced and processing
     * continues.
     */
    public void onTaskNotification(TaskEvent oEvent) {
        if ((null != oEvent) && (oEvent.getSource() instanceof AsnSWCompatibilityCheckResp)) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
                DCDebugTracer.trace(ex);
            }
        } else {
            return;
        }
        // Responses are dropped when no check is in flight: the dialog is null once
        // stopProgressDlg's disposal has run, and the task is null once validateLoadSoftwareFiles
        // has returned.
        if (null == m_oValidationProgressDlg || null == m_oTaskToValidate) {
            return;
        }
        synchronized (m_oSyncObj) {
            DCDebugTracer.trace("Processing start for check load software response from server");
            m_oAsnSWCompatibilityCheckResp = (AsnSWCompatibilityCheckResp) oEvent.getSource();
            if (null != m_oAsnSWCompatibilityCheckResp) {
                int iErrorCode = m_oAsnSWCompatibilityCheckResp.oErrorInfo.iErrorNo.intValue();
                // Error code 0 skips all error handling; the progress dialog is still stopped, and
                // because the result dialog was reset before the request, nothing else is shown.
                if (0 != iErrorCode) {
                    setError(true);
                    // Show the per-device failure details in the result dialog
                    AsnDevErrorInfoList oAsnDevErrorInfoLst = m_oAsnSWCompatibilityCheckResp.oAsnDevErrorInfoList;
                    // With per-device errors, rows go into the result dialog; without any, the
                    // overall error code is shown in a message box instead.
                    if ((null != oAsnDevErrorInfoLst) && (0 != oAsnDevErrorInfoLst.size())) {
                        // Created once per check, titled with the localized ERROR text and
                        // carrying the description of the overall error code.
                        if (null == m_oOpResultDlg) {
                            String strTitle = DCFrameWorkUtil.getLocalizedString("ERROR");
                            String[] strColumnNames = { DCFrameWorkUtil.getLocalizedString("CHECK_SOFTWARE_RESOURCE_NAME"),
                                    DCFrameWorkUtil.getLocalizedString("CHECK_SOFTWARE_FILE_LIST"),
                                    DCFrameWorkUtil.getLocalizedString("TASK_RESULT_FAILURE_REASON") };

                            m_oOpResultDlg = new TaskOperationResultDialog(strTitle, 1, true, strColumnNames);

                            m_oOpResultDlg.setMessage(ErrorCodeReader.getInstance().getErrorDesc(
                                    m_oAsnSWCompatibilityCheckResp.oErrorInfo.iErrorNo));
                        }
                        int iSize = oAsnDevErrorInfoLst.size();
                        Vector<Object> oRowData = null;
                        AsnDevErrorInfo oAsnDevErrorInfo = null;
                        DeviceTypeInfo oDeviceTypeInfo = null;
                        DCStringList strFileList = null;
                        StringBuffer strFiles = null;
                        String strFilesToDisplay = null;
                        // One row per device error: the device type resolved from its type id and
                        // type version id, the joined file names, and the description of that
                        // device's own error code.
                        for (int i = 0; i < iSize; i++) {
                            oAsnDevErrorInfo = (AsnDevErrorInfo) oAsnDevErrorInfoLst.get(i);
                            int iDevTypeID = oAsnDevErrorInfo.iDevTypeId.intValue();
                            int iDevTypeVerID = oAsnDevErrorInfo.iDevTypeVerId.intValue();
                            oDeviceTypeInfo =
                                    DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
                            strFileList = oAsnDevErrorInfo.strSWFileList;
                            int iNoOfFiles = strFileList.size();
                            strFiles = new StringBuffer();
                            for (int j = 0; j < iNoOfFiles; j++) {
                                // Each file name is converted from bytes with the platform default
                                // charset and followed by a comma and a space.
                                strFiles.append(new String((byte[]) strFileList.get(j)) + ", ");
                            }
                            strFilesToDisplay = strFiles.toString();
                            // Trimming drops the final space and the last character is then cut.
                            // For example, files a.bin and b.bin give "a.bin, b.bin, ", which
                            // trims to 13 characters ending in a comma, so the substring of length
                            // 12 is "a.bin, b.bin". An empty file list leaves an empty cell.
                            if (strFilesToDisplay.trim().endsWith(",")) {
                                strFilesToDisplay = strFilesToDisplay.substring(0, strFilesToDisplay.trim().length() - 1);
                            }
                            oRowData = new Vector<Object>(3);
                            oRowData.add(oDeviceTypeInfo.toString());
                            oRowData.add(strFilesToDisplay);
                            oRowData.add(ErrorCodeReader.getInstance().getErrorDesc(oAsnDevErrorInfo.oErrorInfo.iErrorNo));
                            m_oOpResultDlg.addRowInModel(oRowData);
                        }
                    } else {
                        stopProgressDlg();
                        showErrorMessage(iErrorCode);
                    }
                }
                // Runs for every response, error or not, so the progress dialog is closed before
                // any result dialog is made visible.
                stopProgressDlg();
                if (null != m_oOpResultDlg) {
                    m_oOpResultDlg.setVisible(true);
                }
            }
            DCDebugTracer.trace("Processing end for check load software response from server");
        }

    }

    private void showErrorMessage(int iErrorCode) {
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode,
                DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
    }

    /**
     * Synchronized because wait(300) needs the monitor of this object; wait releases the monitor
     * while pausing up to 300 ms. Disposal and nulling of the dialog run later on the Swing event
     * thread, so the field may still be non-null when this method returns.
     */
    public synchronized void stopProgressDlg() {
        if (null != m_oValidationProgressDlg) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oValidationProgressDlg.dispose();
                    m_oValidationProgressDlg = null;
                }
            });
        }
        try {
            // Sleeping of 0.3 sec here first to allow the Progress dialog to close itself.
            wait(300);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Drops the dialogs, the response and the singleton reference, so a later getInstance call
     * creates a fresh instance.
     */
    public void setToNULL() {
        m_oValidationProgressDlg = null;
        m_oOpResultDlg = null;
        m_oAsnSWCompatibilityCheckResp = null;
        m_oInstance = null;
    }

    // Closes the progress dialog if no response arrived within 60 seconds
    class AutoCloseThread extends Thread {
        /**
         * Keeps the dialog that was current when the thread started and closes it only if, after
         * the 60 second sleep, the same dialog is still current and visible, so a later check's
         * dialog is not closed by an older thread. An interrupt ends the sleep early and goes
         * straight to this test.
         */
        public void run() {
            SimpleProgressDlg oCurrentDlg = m_oValidationProgressDlg;
            try {
                this.sleep(60000);
            } catch (InterruptedException e) {
            }

            if ((null != m_oValidationProgressDlg) && (oCurrentDlg == m_oValidationProgressDlg)
                    && m_oValidationProgressDlg.isVisible()) {
                stopProgressDlg();
            }
        }
    }

    public boolean isError() {
        return bIsError;
    }

    public void setError(boolean isError) {
        bIsError = isError;
    }
}
