/*
 * Deletes the backup files selected in a backup info panel's table. After the user confirms, it
 * builds a delete request from column 1 of each selected row and the first selected device ID, and
 * sends it through the device info manager. It then shows a per-file result dialog and removes
 * only the rows whose file came back with error number 0. The single instance comes from
 * getInstance and is registered with DCObjectDestructor, which can clear it through setToNULL.
 * setBackupInfoPanel must be called before deleteBackupFile, because deleteBackupFile uses the
 * stored panel and table without a null check.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.asndatacenter.AsnBackUpFileList;
import com.huawei.dc.common.asndatacenter.AsnDCBackUpFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileListError;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.math.BigInteger;
import java.util.Vector;

public class DeleteBackupFile implements IDCObjectDeallocator
{

    /**
     * Table taken from the panel in setBackupInfoPanel; selected row indexes refer to it, and
     * column 1 holds the file path that is sent in the request and matched against the results.
     */
    private DCSortableTreeTable m_oBackFileInfoTreeTable = null;
    private IDeviceInfoManager m_oDeviceInfoManager = null;

    // static instance of this class
    private static DeleteBackupFile m_oDeleteBackupFile = null;
    /**
     * Device ID sent, and traced, when the panel returns null for its selected device IDs.
     */
    private static final int DEFAULT_DEVICE_ID = 0;

    private BackupInfoPanel m_oBackupInfoPanel;

    /**
     * Private so that instances are made only by getInstance; the device info manager is fetched
     * once here and used for every delete.
     */
    private DeleteBackupFile()
    {
        this.m_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
    }

    /**
     * Set values to null.
     */
    @Override
    public void setToNULL()
    {
        // Only the static reference is cleared; the next getInstance call builds a new instance
        // and registers it again.
        if(null != m_oDeleteBackupFile)
        {
            // reset the instance
            m_oDeleteBackupFile = null;
        }
    }

    /**
     * Synchronized so that concurrent first calls create and register only one instance.
     */
    public synchronized static DeleteBackupFile getInstance()
    {
        if(null == m_oDeleteBackupFile)
        {
            m_oDeleteBackupFile = new DeleteBackupFile();
            // Registration lets the destructor later call setToNULL on this instance.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oDeleteBackupFile);
        }
        return m_oDeleteBackupFile;
    }

    /**
     * Sets the panel whose backup info table the files are deleted from.
     */
    void setBackupInfoPanel(BackupInfoPanel oBackupInfoPanel)
    {

        this.m_oBackupInfoPanel = oBackupInfoPanel;
        // Both fields are used by deleteBackupFile without null checks, so this must be called
        // first.
        this.m_oBackFileInfoTreeTable = oBackupInfoPanel.getBackupInfoTable();

    }

    /**
     * deleteBackupFile
     *
     */
    void deleteBackupFile()
    {

        // Only a result of 0 goes on to the delete; any other result returns without a request.
        int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString("BACKUP_FILES_CONFIRM_DELETE_FILES"),
                ResourceManager.getInstance().getResString("CONFIRM"),
                0);

        if(0 != iConfirmOutput)
        {
            return;
        }

        int[] iarrSelectedRows = m_oBackFileInfoTreeTable.getSelectedRows();

        int[] iSelectedDevIDs = m_oBackupInfoPanel.getSelectedDevIDs();
        DCDebugTracer.trace("DC::deleteBackupFile iDevIDs#"
                + (null == iSelectedDevIDs ? DEFAULT_DEVICE_ID : iSelectedDevIDs[0]));
        // With no selected rows, no request is sent; the table's row count is traced and a generic
        // failure message is shown.
        if(null == iarrSelectedRows || iarrSelectedRows.length <= 0)
        {

            DCDebugTracer.trace("DC::deleteBackupFile failed:RowCount#"+ m_oBackFileInfoTreeTable.getDataModel().getRowCount());
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
            ResourceManager.getInstance().getResString("OPERATIONFAILED"));

        }
        else
        {

            AsnDeleteBackUpFileReq oAsnDeleteBackUpFileReq = new AsnDeleteBackUpFileReq();

            // fetch the backup file information of the selected rows
            AsnBackUpFileList oAsnBackUpFileList = getSelectedBackupFileList(iarrSelectedRows);
            // Traces the selected-row count next to the request list size so the two can be
            // compared.
            DCDebugTracer.trace("DC::deleteBackupFile# count of rows " +
                                " selected: "+
                                iarrSelectedRows.length +
                                "; count of files added to asn"+
                                oAsnBackUpFileList.size());
            oAsnDeleteBackUpFileReq.oAsnFilesPathLst = oAsnBackUpFileList;

            // use the device at 0th position

            int [] iDevIDs=this.m_oBackupInfoPanel.getSelectedDevIDs();

            // Only the first selected device ID is used, so IDs {7, 9} send 7; null sends
            // DEFAULT_DEVICE_ID.
            if(null == iDevIDs)
            {
                oAsnDeleteBackUpFileReq.iDeviceID = BigInteger.valueOf(DEFAULT_DEVICE_ID);
            }
            else
            {
                oAsnDeleteBackUpFileReq.iDeviceID = BigInteger.valueOf(iDevIDs[0]);
            }

            DCDebugTracer.trace("DC::deleteBackupFile iDevIDs for delFile#"+oAsnDeleteBackUpFileReq.iDeviceID);
            // Passed in empty and read after the call to get the result for each file.
            AsnDCDeleteFileListResp asnDCDeleteFileListResp = new AsnDCDeleteFileListResp();

            int iErrorcode = this.m_oDeviceInfoManager.deleteBackupFiles(
                    oAsnDeleteBackUpFileReq, asnDCDeleteFileListResp);

            // A nonzero code means the request as a whole failed: the code is shown, and the table
            // and selection are left unchanged.
            if (iErrorcode != 0)
            {

                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        iErrorcode,
                        ResourceManager.getInstance().getResString("ERROR"),
                        0);
            }
            else
            {

                // fetch the file error info to disply on success
                FileListError[] fileListError = getFileListErrorInfo(iarrSelectedRows,asnDCDeleteFileListResp);

                // Results are shown before any table row is removed.
                this.displayResults(fileListError);

                //remove only the successfully deleted files from the table,failed one are still available
                int [] arrDeletedRow=getSuccessfullyDeletedRow(fileListError,iarrSelectedRows);
                // Rows are chosen by matching the returned paths, so files that failed to delete
                // stay in the table.
                this.m_oBackFileInfoTreeTable.deleteTableRow(arrDeletedRow);

                // seclet the first row in the table if available
                m_oBackupInfoPanel.setDefaultSelection(-1);
            }
        }
    }

    /**
     *
     * getSuccessfullyDeletedRow
     * @param fileListError
     * @param iarrSelectedRows
     * @return the selected rows whose files were deleted successfully
     */
    private int [] getSuccessfullyDeletedRow(FileListError[] fileListError,int [] iarrSelectedRows)
    {
        // For each result with error number 0, scans the selected rows and keeps the first one
        // whose column-1 path equals that result's path, ignoring case. For example, results
        // a.cfg(0) and b.cfg(5) with row 2 holding a.cfg and row 4 holding b.cfg give {2}.
        FileListError oFileListErrorInfo = null;
        int [] arrDeletedRow = new int [iarrSelectedRows.length];

        int iDeletedRowIndex=0;

        //compare the asn list with the fileErrorList,if the deletion of any file is failed,do not display it in the
        //success row
        for (int iFileListErrorIndex = 0; iFileListErrorIndex < fileListError.length; iFileListErrorIndex++)
        {
            oFileListErrorInfo = fileListError[iFileListErrorIndex];
            String strFilePath = oFileListErrorInfo.getFilePath();

            for(int iSelectedRowIndex=0;iSelectedRowIndex <iarrSelectedRows.length;iSelectedRowIndex ++ )
            {
                String strRowFileName = (String)m_oBackFileInfoTreeTable.getValueAt(iarrSelectedRows[iSelectedRowIndex],
                        1);

                if(0 == oFileListErrorInfo.getErrorNo())
                {
                    if(strFilePath.equalsIgnoreCase(strRowFileName))
                    {
                        arrDeletedRow[iDeletedRowIndex++]=
                            iarrSelectedRows[iSelectedRowIndex];
                        break;
                    }
                }

            }
        }

        // Trims the unused tail so the array holds only matched rows; when every selected row
        // matched, the full array is returned as it is.
        if(iDeletedRowIndex !=  arrDeletedRow.length)
        {
            int[] iarrTempArray = new int[iDeletedRowIndex];
            System.arraycopy(arrDeletedRow, 0, iarrTempArray, 0, iDeletedRowIndex);
            return iarrTempArray;
        }
        return arrDeletedRow;
    }

    /**
     *
     * getFileListErrorInfo
     * @param iarrSelectedRows
     * @param asnDCDeleteFileListResp
     * @return
     */
    private FileListError[] getFileListErrorInfo(int[] iarrSelectedRows,AsnDCDeleteFileListResp asnDCDeleteFileListResp)
    {
        // Converts each entry of the response's delete list through DeviceInfoManagerImplHelper,
        // in response order, into an array sized by the number of selected rows.
        FileListError[] fileListError = new FileListError[iarrSelectedRows.length];
        AsnDCDeleteFileInfo oDCDelFiles = null;

        int iLength = asnDCDeleteFileListResp.oDeleteFileList.size();
        int iCount=0;
        for (int j = 0; j < iLength; j++)
        {
            oDCDelFiles = (AsnDCDeleteFileInfo) asnDCDeleteFileListResp.oDeleteFileList
            .elementAt(j);

            fileListError[iCount++] = DeviceInfoManagerImplHelper.getDeleteFileListResult(oDCDelFiles);
        }
        return fileListError;
    }

    /**
     * displayResults
     *
     */
    private void displayResults(FileListError[] oFileListError)
    {
        // The counts decide which summary message the dialog shows.
        int iFailed = 0;
        int iSuccess = 0;
        int iSize = 0;

        String strDlgTitle = DCFrameWorkUtil
                .getLocalizedString("OPERATE_RESULT");

        String[] strColumns = { DCFrameWorkUtil
                .getLocalizedString("BACKUP_INFO_TABLE_FILE_NAME"),
                DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT") };

        TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strDlgTitle,
                0, true, strColumns);

        // check if the error info array contains size
        if((null==oFileListError)||(oFileListError.length<=0))
        {
            // With null or empty results the dialog is never made visible.
            return;
        }

        iSize = oFileListError.length;
        for (int i = 0; i < iSize; i++)
        {
            Vector<Object> oRowData = new Vector<Object>(0);

            // Each dialog row holds the file path and the ErrorCodeReader description of that
            // file's error number.
            oRowData.add(oFileListError[i].getFilePath());
            oRowData.add(ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(oFileListError[i].getErrorNo())));

            // Error number 0 counts as a success; any other value counts as a failure.
            if(0 != oFileListError[i].getErrorNo())
            {
                iFailed++;
            }
            else
            {
                iSuccess++;
            }
            oDlg.addRowInModel(oRowData);
        }

        String strMessage = "";
        // All succeeded gives the success message and all failed gives the failure message;
        // otherwise, for example 3 results with 1 failure, the some-failed message is used.
        if (iSize == iSuccess)
        {
            strMessage = DCFrameWorkUtil
                    .getLocalizedString("FILE_DELETE_SUCCESS_RESULT");
        }
        else if (iSize == iFailed)
        {
            strMessage = DCFrameWorkUtil
                    .getLocalizedString("FILE_DELETE_FAILED_RESULT");
        }
        else
        {
            strMessage = DCFrameWorkUtil
            .getLocalizedString("FILE_DELETE_SOME_FAIL_RESULT");
        }
        oDlg.setMessage(strMessage);

        oDlg.setVisible(true);

    }

    /**
     * getSelectedBackupFileList
     * @param iarrSelectedRows
     * @return
     */
    private AsnBackUpFileList getSelectedBackupFileList(int[] iarrSelectedRows)
    {
        // Builds one entry per selected row, in selection order, from the column-1 name; getBytes
        // encodes it with the platform default charset.
        AsnBackUpFileList oAsnBackUpFileList = new AsnBackUpFileList();
        AsnDCBackUpFileInfo oAsnDCBackUpFileInfo = null ;

        for (int iIndex = 0; iIndex < iarrSelectedRows.length; iIndex++)
        {
            oAsnDCBackUpFileInfo = new AsnDCBackUpFileInfo();
            String strFileName = (String)m_oBackFileInfoTreeTable.getValueAt(iarrSelectedRows[iIndex],
                    1);

            DCDebugTracer.trace("getSelectedBackupFileList#" + strFileName);

            oAsnDCBackUpFileInfo.strFileName = strFileName.getBytes();

            oAsnBackUpFileList.add(oAsnDCBackUpFileInfo);
        }
        return oAsnBackUpFileList;
    }
}
