/*
 * Shows a per-file result table and progress bar for a SAM operation on a list of files, updated
 * from SAM events. The constructor registers the dialog as a SAM event listener, and
 * initResultTable seeds one "not started" row per file. onSAMEvent then rewrites each file's
 * result cell, or appends a row, depending on the command code. Rows are located by matching five
 * identifying columns against the file info. Cancelling either sends a separate cancel request for
 * command code 43948 or marks the remaining "not started" rows before calling the inherited cancel
 * request.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMEventListener;
import com.huawei.dc.sam.event.SAMEvent;
import com.huawei.dc.sam.model.BreakPacketInfo;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.text.Collator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Progress dialog for SAM file operations; also used for the delete operation.
 */
public class SAMOperationProgressDlg extends ProgressDlg implements ISAMEventListener {
    /**
     * serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Files the operation runs on; its order sets the order in which initResultTable and
     * updateDetailsTable add rows.
     */
    private List<ISAMFileInfo> m_oSAMFileList;

    // table columns
    private static final int DEVICE_TYPE_COLUMN = 0;
    /**
     * These indices must match both the header order in getTableColumnNames and the element order
     * built in addFileResultToTable, since rows are read and written by position.
     */
    private static final int FILE_NAME_COLUMN = 1;
    private static final int FILE_TYPE_COLUMN = 2;
    private static final int VERSION_COLUMN = 3;
    private static final int PATCH_VERSION_COLUMN = 4;
    private static final int RESULT_COLUMN = 5;

    /**
     * Constructor.
     * 
     * @param oSAMFileList
     * @param iCommandCode
     */
    public SAMOperationProgressDlg(List<ISAMFileInfo> oSAMFileList, int iCommandCode) {
        m_oSAMFileList = oSAMFileList;
        m_iCommandCode = iCommandCode;

        // Progress is not tracked as a percentage; the bar stays indeterminate until a final event
        // sets it to 100.
        m_progressBar.setIndeterminate(true);
        m_progressBar.setStringPainted(false);

        // The listener stays registered after construction. It is removed on a final event for
        // command code 43948, and for 43973 by doCleanUp once the close button is enabled.
        SAMManager.getInstance().addSAMEventListener(this);
    }

    /**
     * @see com.huawei.dc.common.components.dialog.ProgressDlg#getTableColumnNames()
     */
    @Override
    protected String[] getTableColumnNames() {
        // The order here must line up with the column constants.
        String[] columnNames =
                { DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_TYPE"),
                        DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_FILE_NAME"),
                        DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_FILE_TYPE"),
                        DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_VERSION"),
                        DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_PATCH_VERSION"),
                        DCFrameWorkUtil.getLocalizedString("OPERATE_RESULT") };
        return columnNames;
    }

    /**
     * @see com.huawei.dc.sam.event.ISAMEventListener#onSAMEvent(com.huawei.dc.sam.event.SAMEvent)
     */
    @Override
    public synchronized void onSAMEvent(SAMEvent oEvent) {
        if (null == oEvent) {
            return;
        }
        if (!(oEvent.getSource() instanceof SAMFileInfo)) {
            return;
        }

        // The cast is safe because the instanceof check above rejects any other source.
        ISAMFileInfo oFileInfo = (SAMFileInfo) oEvent.getSource();
        String strResult = null;

        // Break packet status is used only for command 43973 when the file carries break packet
        // info; otherwise the event's own error code decides the text.
        if (43973 == m_iCommandCode
                && null != oFileInfo.getBreakPacketInfo()) {
            strResult = getResultForBreakPacketOperation(oFileInfo);
        } else if (43948 == m_iCommandCode) {
            // Only command 43948 maps error code 0 to the success text. Every other branch passes
            // the code, including 0, to the error code reader.
            if (0 == oEvent.getErrorCode()) {
                strResult = DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS");
            } else {
                strResult =
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oEvent.getErrorCode()));
            }
        } else {
            strResult =
                    ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oEvent.getErrorCode()));
        }

        // A file already in the table has its result cell overwritten in place. A file not yet in
        // the table gets a new row, so events may arrive before initResultTable without creating
        // duplicates.
        Vector oRow = getRowForFileInTable(oFileInfo);
        if (null != oRow) {
            oRow.setElementAt(strResult, RESULT_COLUMN); // update the result for the file
        } else {
            addFileResultToTable(oFileInfo, strResult); // add the file result to the table
        }

        // A final event completes the bar, disables cancel and enables close. For 43948 it also
        // marks any still-untouched rows with the cancel result and detaches the listener.
        if (oEvent.isFinal()) {
            if (43948 == m_iCommandCode) {
                updateDetailsTable();

                enableDisableButtons();

                // removed Event Listener for Delete SAM operation
                SAMManager.getInstance().removeSAMEventListener(this);
            }

            m_progressBar.setValue(100);
            m_progressBar.setIndeterminate(false);
            m_cancelBtn.setEnabled(false);
            m_closeBtn.setEnabled(true);
        } else if (m_cancelBtn.isEnabled()) { // update the cancel button status
            // Cancel is disabled once no file row still shows "not started", because nothing is
            // left that a cancel could stop.
            if (!isAnyFileWithOperationState(DCFrameWorkUtil.getLocalizedString("OPERATION_NOT_STARTED"))) {
                m_cancelBtn.setEnabled(false);
            }
        }
        // The table data was changed directly in the row vectors, so the scroll pane is repainted
        // on the event dispatch thread to show the new text.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_oScrollPane.repaint();
            }
        });
    }

    /**
     * Call this method after construction of the dialog box.
     */
    public void initResultTable() {
        // Seeding a "not started" row per file lets later events update rows in place. It also
        // lets isAnyFileWithOperationState and updateDetailsTable find rows still awaiting work.
        int iFileCount = m_oSAMFileList.size();

        for (int i = 0; i < iFileCount; i++) {
            addFileResultToTable(m_oSAMFileList.get(i),
                    DCFrameWorkUtil.getLocalizedString("OPERATION_NOT_STARTED"));
        }

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_oScrollPane.repaint();
            }
        });
    }

    /**
     * Get the error description for the break packet operation
     * 
     * @param oFileInfo
     * @return
     */
    private String getResultForBreakPacketOperation(ISAMFileInfo oFileInfo) {
        String strResult = null;
        BreakPacketInfo oBreakPacketInfo = oFileInfo.getBreakPacketInfo();
        // STATUS_FAILURE and any unknown status both show the break packet's own error description
        // rather than the event's error code.
        switch (oBreakPacketInfo.getOperationStatus()) {
            case BreakPacketInfo.STATUS_NOT_RUN:
                strResult = getResultMessageForNotRun(oFileInfo);
                break;
            case BreakPacketInfo.STATUS_IN_PROGRESS:
                strResult = DCFrameWorkUtil.getLocalizedString("OPERATION_IN_PROGRESS");
                break;
            case BreakPacketInfo.STATUS_FAILURE:
                strResult =
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oBreakPacketInfo.getErrorCode()));
                break;
            case BreakPacketInfo.STATUS_SUCCESS:
                strResult = DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS");
                break;
            default:
                strResult =
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oBreakPacketInfo.getErrorCode()));
                break;
        }
        return strResult;
    }

    /**
     * Set and get result message for NOt_RUN operation status of break packet.
     * 
     * @param oFileInfo
     * @return
     */
    private String getResultMessageForNotRun(ISAMFileInfo oFileInfo) {
        // A not-run status is shown as cancelled only when the row currently reads "being
        // cancelled"; any other current text, or a missing row, yields "not started".
        Vector oRow = getRowForFileInTable(oFileInfo);
        if (null == oRow) {
            return DCFrameWorkUtil.getLocalizedString("OPERATION_NOT_STARTED");
        }

        String strResult = (String) oRow.get(RESULT_COLUMN);
        // The comparison uses the default-locale collator, so the match depends on the collator's
        // equality rules rather than exact character equality.
        if (Collator.getInstance() != null && null != strResult
                && Collator.getInstance().equals(DCFrameWorkUtil.getLocalizedString("OPERATION_IS_BEING_CANCELLED"),
                        strResult)) {
            return DCFrameWorkUtil.getLocalizedString("OPERATION_CANCELLED");
        }

        return DCFrameWorkUtil.getLocalizedString("OPERATION_NOT_STARTED");
    }

    /**
     * Add single file result to the table
     * 
     * @param oFileInfo
     * @param strErrorMsg
     */
    private void addFileResultToTable(ISAMFileInfo oFileInfo, String strErrorMsg) {
        // Elements are added in column-index order: device type, name, type, version, patch
        // version, result.
        Vector<Object> oRowVector = new Vector<Object>(6);
        oRowVector.addElement(oFileInfo.getDeviceTypeInfo());
        oRowVector.addElement(oFileInfo.getFileName());
        oRowVector.addElement(oFileInfo.getFileType());
        oRowVector.addElement(oFileInfo.getVersion());
        oRowVector.addElement(oFileInfo.getPatchVer());
        oRowVector.addElement(strErrorMsg);
        m_oDetailsTableModel.addRow(oRowVector);
    }

    /**
     * Cancels the running operation.
     */
    @Override
    protected void cancelButtonActionPerformed() {
        AsnDCSyncCancelReq oAsnDCCancelReq = new AsnDCSyncCancelReq();
        // The dialog's id is sent as the request id, so the receiving side can tell which running
        // operation to cancel.
        oAsnDCCancelReq.oReqID = BigInteger.valueOf(getProgressDlgId());

        // For 43948 a failed cancel shows an error dialog, writes a trace and leaves the table
        // unchanged.
        if (43948 == m_iCommandCode) {
            try {
                sendCancelRequestForDelete(oAsnDCCancelReq);
            } catch (DCException e) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);

                DCDebugTracer.trace("DC::SAMOperationProgressDlg::cancelButtonActionPerformed"
                        + "::throw exception::" + e.getMessage());
                return;
            }
        } else {
            // The cancel flag is set before the table update and the request. If sendCancelRequest
            // throws, the method returns silently and the tooltip and button updates are skipped.
            m_bCancelOpPerformed = true;
            try {
                updateDetailsTable();
                sendCancelRequest();
                ToolTipManager.sharedInstance().setEnabled(true);
                enableDisableButtons();
            } catch (DCException e) {
                return;
            }
        }
    }

    /**
     * send cancel request
     * 
     * @param oAsnDCCancelReq
     * @throws DCException
     */
    private void sendCancelRequestForDelete(final AsnDCSyncCancelReq oAsnDCCancelReq)
        throws DCException {

        // The response object is created before the call so the anonymous command can fill it. Its
        // error field is read after startCall returns.
        final BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
        final AsnDCSyncRsp oAsnDCOpertionRsp = getAsnDCOperationRspInstance();
        SyncCommand syncCommand = new SyncCommand() {
            public Object call() throws Exception {
                int iErrorCode =
                        oCommManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_DELETE_CANCEL),
                                oAsnDCCancelReq, oAsnDCOpertionRsp);

                return iErrorCode;
            }
        };
        // The call's result is the transport error code as an Integer. A null result skips the
        // transport check and goes straight to the response check.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        if (null != syncCommand.getResult()) {
            int iErrorCode = ((Integer) syncCommand.getResult()).intValue();
            if (0 != iErrorCode) {
                throw new DCException(iErrorCode, DCFrameWorkUtil.getLocalizedString("SEND_FAIL"));
            }
        }

        // A message that was delivered but refused is reported with a different message than a
        // failed send, so the two failures stay distinguishable.
        if (0 != oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue()) {
            throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
                    DCFrameWorkUtil.getLocalizedString("CANCEL_REQUEST_FAILED"));
        }
    }

    /**
     * @see com.huawei.dc.common.components.dialog.ProgressDlg#updateDetailsTable()
     */
    @Override
    protected void updateDetailsTable() {
        // Only rows that still read "not started" (compared case-insensitively) take the cancel
        // result. Rows with a success or error text keep it.
        String strOpResult = getCancelResult();

        int iFileCount = m_oSAMFileList.size();
        ISAMFileInfo oFileInfo = null;
        Vector oRow = null;
        for (int index = 0; index < iFileCount; index++) {
            oFileInfo = m_oSAMFileList.get(index);
            oRow = getRowForFileInTable(oFileInfo);
            if (null != oRow) {
                if (null != oRow.get(RESULT_COLUMN)
                        && DCFrameWorkUtil.getLocalizedString("OPERATION_NOT_STARTED").equalsIgnoreCase(
                                (String) oRow.get(RESULT_COLUMN))) {
                    oRow.set(RESULT_COLUMN, strOpResult);
                }
            } else { // file is not in the table
                // Files without a row are added with the cancel result unless their break packet
                // status equals 1. Example: rows A "not started" and B "success", plus file C with
                // no row and no break packet info, end as A cancelled, B success, and C appended
                // as cancelled.
                if (null == oFileInfo.getBreakPacketInfo()
                        || 1 != oFileInfo.getBreakPacketInfo()
                                .getOperationStatus()) {
                    addFileResultToTable(oFileInfo, strOpResult);
                }
            }
        }

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                repaintPanel();
            }
        });
    }

    /**
     * Find the row in details table for the file with given parameters
     * 
     * @param oFileInfo
     * @return
     */
    private Vector getRowForFileInTable(ISAMFileInfo oFileInfo) {
        // Returns the model's own row vector for the first row whose name, type, version, patch
        // version and device type all equal the file's. A null in any of those cells means that
        // row never matches.
        Vector oDataVector = m_oDetailsTableModel.getDataVector();
        Vector oRowVector = null;
        String strFileName = null;
        ContentType oFileType = null;
        String strVersion = null;
        String strPatchVersion = null;
        DeviceTypeInfo oDeviceType = null;

        int iRowCount = oDataVector.size();
        for (int i = 0; i < iRowCount; i++) {
            oRowVector = (Vector) oDataVector.get(i);
            strFileName = (String) oRowVector.get(FILE_NAME_COLUMN);
            // Names are compared with the default-locale collator; the other four fields use
            // equals.
            if (null != strFileName && Collator.getInstance().equals(strFileName, oFileInfo.getFileName())) {
                oFileType = (ContentType) oRowVector.get(FILE_TYPE_COLUMN);
                if (null != oFileType && oFileType.equals(oFileInfo.getFileType())) {
                    strVersion = (String) oRowVector.get(VERSION_COLUMN);
                    if (null != strVersion && strVersion.equals(oFileInfo.getVersion())) {
                        strPatchVersion = (String) oRowVector.get(PATCH_VERSION_COLUMN);
                        if (null != strPatchVersion && strPatchVersion.equals(oFileInfo.getPatchVer())) {
                            oDeviceType = (DeviceTypeInfo) oRowVector.get(DEVICE_TYPE_COLUMN);
                            if (null != oDeviceType && oDeviceType.equals(oFileInfo.getDeviceTypeInfo())) {
                                return oRowVector;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Hides every column except file name and result.
     */
    public void setColumnShowForDelete() {
        m_progressBar.setString("");
        m_progressBar.setStringPainted(true);

        // remove unwanted columns for Delete SAM
        for (int i = m_oDetailsTableModel.getColumnCount() - 1; i >= 0; i--) {
            // Columns are removed from the highest index down, so each removal only shifts
            // positions that were already visited. With six columns it removes 4, 3, 2 and 0, and
            // keeps 5 and 1.
            if (FILE_NAME_COLUMN != i && RESULT_COLUMN != i) {
                m_oResultTable.removeColumn(m_oResultTable.getColumnModel().getColumn(i));
            }
        }

    }

    @Override
    public void doCleanUp() {
        // For 43973 cleanup happens only once the close button is enabled, which a final event
        // does. Before that the call does nothing and the dialog stays open and listening.
        if (43973 == m_iCommandCode) {
            if (m_closeBtn.isEnabled()) {
                SAMManager.getInstance().removeSAMEventListener(this);
                // The row data is cleared before disposing so the table no longer holds the file
                // entries.
                m_oDetailsTableModel.getDataVector().removeAllElements();
                dispose();
            }
        } else {
            super.doCleanUp();
        }
    }

    /**
     * Returns true as soon as one file's result cell equals the given text, ignoring case; files
     * without a row are skipped.
     */
    private boolean isAnyFileWithOperationState(String strState) {
        int iFileCount = m_oSAMFileList.size();

        for (int i = 0; i < iFileCount; i++) {
            Vector oRow = getRowForFileInTable(m_oSAMFileList.get(i));

            if (null != oRow && null != oRow.get(RESULT_COLUMN)
                    && strState.equalsIgnoreCase((String) oRow.get(RESULT_COLUMN))) {
                return true;
            }
        }
        return false;
    }
}
