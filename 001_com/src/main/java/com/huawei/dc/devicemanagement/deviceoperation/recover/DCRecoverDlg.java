/*
 * Shows a modal dialog with one table row per device to restore, where the user picks a recover
 * file, content type, board, reboot type and a deliver-to-board flag, and then hands the table
 * model to RecoverOperationController when Start is pressed. Construction reads privileges, finds
 * agent devices, builds row data from each device's RecoverOperation config and its file list, and
 * hides the columns no row needs. Table edits come back through tableDataChanged, which opens a
 * FileSelectionBrowseDlg for the browse entry, picks the OSSU reboot type for .dat files on domain
 * 4 devices, and keeps the deliver-to-board column in step with the reboot choice. The browse
 * dialog reports the chosen file through setFileOrDirectory, and progress and per-device results
 * come in through updateProgressValue and updateDeviceRecoverResult. Row i of the model is built
 * from mArrDevInfo[i], and the renderers and editor rely on that.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.components.dialog.fileselection.ExternalFTPFileView;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.table.DCTable;
import com.huawei.dc.common.components.table.IDCTableModelListener;
import com.huawei.dc.common.components.table.editor.DCTableComboBoxCellEditor;
import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.components.table.model.IDCTableRowData;
import com.huawei.dc.common.components.table.renderer.DCTableCheckBoxHeader;
import com.huawei.dc.common.components.table.renderer.DCTableComboBoxCellRenderer;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.CommonUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.recover.controller.RecoverOperationController;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableModel;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableRowData;
import com.huawei.dc.devicemanagement.model.xmlconfig.IXMLConfigConstants;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Serves as the browse dialog's callback through setFileOrDirectory and as a receiver of new file
 * lists and progress. It also listens on its own table model, and the same instance is passed to
 * RecoverOperationController.
 */
public class DCRecoverDlg extends DCModalDialog implements IBrowseDlgInterafce, IUpdateRecoverFile,
    IDCTableModelListener
{
    private static final long serialVersionUID = 3912988630181008420L;
    /**
     * Maps each device to its operation. Every value is cast to RecoverOperation, so callers must
     * supply that type. doCleanUp clears the map and sets it to null.
     */
    private HashMap<DeviceInfo, IOperation> mDevOperationMap;

    private ResourceManager mResourceMgr = ResourceManager.getInstance();

    private DCRecoverTableModel mRecoverTableModel = null;

    private DCTable mRecoverTable = null;
    
    /**
     * One progress dialog serves the dialog's whole life. updateProgressValue hides and disposes
     * it once progress reaches 100.
     */
    private ProgressDlg mProgressDlg = new SimpleProgressDlg();

    /**
     * Holds the map's keys, taken once in the constructor. Their order fixes the table's row
     * order, so mArrDevInfo[row] is the device shown in that row.
     */
    private DeviceInfo[] mArrDevInfo;
    
    /**
     * Holds per-device recover file lists keyed by device id. As addFileForDev builds them, each
     * list has an empty entry at index 0, the browse entry at index 1, and backup files after
     * that. initializeTableModel reads indexes 0 and 1 on that layout.
     */
    private HashMap<Integer, DCList<RecoverFileInfo>> mFileInfoMap;

    /**
     * Holds the job message given to setoInternalmsg. Its data becomes a device id to result map,
     * which updateDeviceRecoverResult passes on.
     */
    private InternalLocalMsg oInternalmsg = null;
    /**
     * Each of these flags turns true as soon as any row needs the matching column. initializeTable
     * hides every column whose flag stayed false.
     */
    boolean isContentTypeRequired = false;
    boolean isBoardTypeRequired = false;
    boolean isFileNameRequired = false;
    boolean isRebootRequired = false;
    boolean isDeliverToBoardReboot = false;
    /**
     * True only when no manual operation is given, so the State column is shown only in that case.
     */
    boolean isShowStateColumn = false;
    private FileSelectionBrowseDlg mRecoverFileBrowseDlg = null;
    /**
     * CAM mode skips the privilege check and the per-row content type, board, reboot and
     * deliver-to-board setup. It also changes the title, the help topic and the messages.
     */
    private boolean mIsCAM = false;
    private IManualOperation mManualOperation;
    /**
     * Holds the ids of devices whose router record has a parent device. Their file cells render
     * and edit as free text instead of a combo box. The vector stays empty unless the single
     * client has domain 2 selected.
     */
    private Vector<Integer> mAgentDevInfoVec;
    
    private static final String HTML_TAG = ResourceManager.getInstance().getResString("HTML_TAG");
    
    private static final String HTML_BREAK = ResourceManager.getInstance().getResString("HTML_BREAK");
    
    /**
     * Set from System.nanoTime in the constructor and used as the only field in equals and
     * hashCode. Two dialogs are equal only when they share the same open-time reading.
     */
    private long firstOpenClientTime = -1;
    
    /**
     * Remembers a yes answer to the OSSU confirmation, so later OSSU choices in any row skip the
     * prompt while this dialog lives.
     */
    private boolean mRebootConfirm = false;
    
    /**
     * Starts true and is cleared by any row whose deliver-to-board cell takes the non-TL1 path. It
     * is passed to the header check box as its initial state, so it must be final before
     * initializeTable builds that header.
     */
    private boolean mAllTL1DevInRecoverDlg = true;

    /**
     * Holds the OSSU entry removed from a reboot list when RUNNINGCONF is chosen, so that
     * STARTUPCONF can put it back. This one field is shared by all rows.
     */
    private ParaValue mRebootType = null;
    
    /**
     * These flags default to true. checkUserPrivilege overwrites them only for a non-CAM dialog
     * outside single-client mode. The server flag decides whether a row gets its full file list.
     */
    private boolean m_recoverServerPrivilege = true;
    private boolean m_recoverClientPrivilege = true;
    private boolean m_recoverThirdPrivilege = true;

    /**
     * Propagates any DCException thrown while building the layout. The device map must not be
     * null, and the file map must hold a list for every device whose config needs a file.
     */
    public DCRecoverDlg(HashMap<DeviceInfo, IOperation> oDevOperationMap, HashMap<Integer, DCList<RecoverFileInfo>> oFileInfoMap, IManualOperation oManualOperation, boolean isCAM)
        throws DCException
    {
        firstOpenClientTime = System.nanoTime();
        mDevOperationMap = oDevOperationMap;
        mArrDevInfo = mDevOperationMap.keySet().toArray(new DeviceInfo[0]);
        mFileInfoMap = oFileInfoMap;
        mIsCAM = isCAM;
        mManualOperation = oManualOperation;

        this.setSize(665, 395);
        this.setMinimumSize(new Dimension(665, 395));
        this.setResizable(true);

        if (isCAM)
        {
            this.setTitle(ResourceManager.getInstance().getResString("CAM"));
        }
        else
        {
            this.setTitle(ResourceManager.getInstance().getResString("RECOVER"));
            // Must run before jbInit, because initializeTableModel reads the server privilege
            // while it builds the file lists.
            checkUserPrivilege();
        }

        if (null == mManualOperation)
        {
            this.isShowStateColumn = true;
        }
        jbInit();
    }
    
    private void checkUserPrivilege()
    {
        // In single-client mode no user privilege is queried, so all three flags stay true.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        // recover from server / client / third party operation privileges
        m_recoverServerPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43824);

    m_recoverClientPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43868);

    m_recoverThirdPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44096);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Folds the 64-bit open time into an int the same way Long.hashCode does. This keeps
        // hashCode consistent with equals, which compares the same field.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DCRecoverDlg other = (DCRecoverDlg) obj;
        if (firstOpenClientTime != other.firstOpenClientTime)
        {
            return false;
        }
        return true;
    }

    /**
     * Forwards one device's result to CommonUtil together with the job message. oInternalmsg stays
     * null until setoInternalmsg is called.
     */
    public void updateDeviceRecoverResult(String deviceId, int result)
    {
        CommonUtil.updateDeviceBackupResult(oInternalmsg, deviceId, result);
    }
    
    /**
     * The order matters. Agent ids must exist before the table model is built, because rows are
     * flagged as agents from them; the table then fills the center before the button panel takes
     * the south edge.
     */
    private void jbInit() throws DCException
    {
        this.getContentPane().setLayout(new BorderLayout(0, 3));
        initAgentDevInfo();
        initializeTable();
        initializeBtnPanel();
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), this.getCurrentContext());
    }
    
    /**
     * Fetches router extension info for all device ids in one call. A device counts as an agent
     * when its record has a parent device object.
     */
    private void initAgentDevInfo() throws DCException
    {
        mAgentDevInfoVec = new Vector<Integer>();
        if (DCFrameWorkUtil.getIsSingleClient()
            && 2 == StandAloneDomainInfo.getInstance().getSelectedDomain())
        {
            int iSize = mArrDevInfo.length;
            List<Integer> devIdLst = new ArrayList<Integer>(iSize);
            for (int i = 0; i < iSize; i++)
            {
                devIdLst.add(Integer.valueOf(mArrDevInfo[i].getDevId()));
            }
            List<RouterDevInfoObj> devInfoObjLst = StandAloneSyncCtrller.getInstance()
                .getRouterDevExtInfo(devIdLst);
            for (RouterDevInfoObj oRouterDevInfo : devInfoObjLst)
            {
                if (null != oRouterDevInfo.getParentDevInfoObj())
                {
                    mAgentDevInfoVec.add(Integer.valueOf(oRouterDevInfo.getDevID()));
                }
            }
        }
    }

    /**
     * Method to initialise recover table model.
     */
    private void initializeTableModel()
    {
        // The editable matrix has one row per device and one column per header. Every cell starts
        // false and is switched on only for the columns a row needs.
        Vector<IDCTableRowData> oTableRowDataVec = new Vector<IDCTableRowData>();
        DCRecoverTableInfo oTableInfo = new DCRecoverTableInfo();
        boolean[][] isCellEditable = new boolean[mArrDevInfo.length][oTableInfo.getHeader().length];

        int iRow = 0;
        // Reset here so the value reflects only the rows built in this pass.
        mAllTL1DevInRecoverDlg = true;
        for (DeviceInfo oDevInfo : mArrDevInfo)
        {
            // The cast assumes every map value is a RecoverOperation.
            RecoverOperation oTmpRecoverOperation = (RecoverOperation) mDevOperationMap.get(oDevInfo);
            RecoverConfigPara oTmpConfigPara = oTmpRecoverOperation.getConfigParam();

            DCRecoverTableRowData rowData = new DCRecoverTableRowData();
            rowData.setDevId(oDevInfo.getDevId());
            rowData.setDevName(oDevInfo.getDevName());
            rowData.setDevAddress(oDevInfo.getDevIPAddress());
            if (mAgentDevInfoVec.contains(Integer.valueOf(oDevInfo.getDevId())))
            {
                rowData.setIsAgent(true);
            }
            // for backup file
            boolean isTmpFileNameRequired = oTmpConfigPara.isFileNameRequired();
            // Rows whose config needs no file keep a null file list and a locked file cell.
            if (isTmpFileNameRequired)
            {
                this.isFileNameRequired = isTmpFileNameRequired;
                DCList<RecoverFileInfo> oFileLstInMap = mFileInfoMap.get(Integer
                    .valueOf(oDevInfo.getDevId()));
                // for software auth without software permit
                DCList<RecoverFileInfo> oFileLst = new DCList<RecoverFileInfo>();
                // Without the server privilege a row gets only the empty entry and the browse
                // entry, so the user has to browse for a file. This needs the map's list to hold
                // at least those two entries.
                if (this.m_recoverServerPrivilege)
                {
                    oFileLst = oFileLstInMap;
                }
                else {
                    //add backupinfo data
                    oFileLst.addData(oFileLstInMap.getAllDataLst().get(0));
                    //add "..."
                    oFileLst.addData(oFileLstInMap.getAllDataLst().get(1));
                }
                rowData.setFileLst(oFileLst);
                // select the first backup file when the list holds more than the two fixed entries
                int iFileSize = rowData.getFileLst().getAllDataLst().size();
                // For example, two backup files give a size of 4, so index 2 is chosen. A size of
                // 2 selects index 0, the empty entry, which validateSelection treats as no file
                // chosen.
                if (2 >= iFileSize)
                {
                    rowData.getFileLst().setCurrSelectedIndex(0);
                }
                else
                {
                    rowData.getFileLst().setCurrSelectedIndex(2);
                }
                isCellEditable[iRow][4] = true;
            }
            // Called after the file list is set, because the reboot default for domain 4 devices
            // depends on which file is selected.
            configRecoverTableCell(isCellEditable, iRow, oDevInfo, oTmpConfigPara, rowData);
            isCellEditable[iRow][7] = false;// cannot edit the state
            oTableRowDataVec.add(rowData);
            iRow++;
        }

        // The model is created only once all rows exist, so the editable matrix lines up with the
        // row order.
        mRecoverTableModel = new DCRecoverTableModel(oTableInfo);
        mRecoverTableModel.setCellEditable(isCellEditable);
        mRecoverTableModel.setDataVector(oTableRowDataVec);
        
    }
    
    /**
     * Fills the content type, board and reboot combo lists and marks columns 2, 3, 5 and 6
     * editable as each row's config requires. In CAM mode it changes nothing.
     */
    private void configRecoverTableCell(boolean[][] isCellEditable, int iRow, DeviceInfo oDevInfo, 
        RecoverConfigPara oTmpConfigPara, DCRecoverTableRowData rowData)
    {
        if (!mIsCAM)
        {
            // para of contentType
            boolean isTmpContentTypeRequired = oTmpConfigPara.isRecoverContentTypeRequired();
            if (isTmpContentTypeRequired)
            {
                this.isContentTypeRequired = isTmpContentTypeRequired;
                // Each list starts on index 0, the first configured value.
                ArrayList<ParaValue> oContentTypeLst = (ArrayList<ParaValue>) oTmpConfigPara
                    .getRecoverContentTypeValueList();
                DCList<ParaValue> oContentType = new DCList<ParaValue>();
                for (ParaValue oParaValue : oContentTypeLst)
                {
                    oContentType.addData(oParaValue);
                }
                ((DCList<?>) oContentType).setCurrSelectedIndex(0);
                rowData.setContentTypeLst(oContentType);
                isCellEditable[iRow][2] = true;
            }

            // para of boardType
            boolean isTmpBoardTypeRequired = oTmpConfigPara.isBoardRequired();
            if (isTmpBoardTypeRequired)
            {
                this.isBoardTypeRequired = isTmpBoardTypeRequired;
                ArrayList<ParaValue> oBoardLst = (ArrayList<ParaValue>) oTmpConfigPara
                    .getBoardParaValueList();
                DCList<ParaValue> oBoardType = new DCList<ParaValue>();
                for (ParaValue oParaValue : oBoardLst)
                {
                    oBoardType.addData(oParaValue);
                }
                ((DCList<?>) oBoardType).setCurrSelectedIndex(0);
                rowData.setBoardTypeLst(oBoardType);
                isCellEditable[iRow][3] = true;
            }

            // para of rebootType
            boolean isRebootType = false;
            // The reboot list holds copies from getActivationId with renumbered values. The
            // original OSSU entry is kept so it can be preselected.
            boolean isTmpRebootRequired = oTmpConfigPara.isActivationRequired();
            if (isTmpRebootRequired)
            {
                this.isRebootRequired = isTmpRebootRequired;
                ArrayList<ParaValue> oRebootTypeLst = (ArrayList<ParaValue>) oTmpConfigPara
                    .getActivationParaValueList();
                DCList<ParaValue> oRebootType = new DCList<ParaValue>();
                ParaValue oOSSUParaValue = null;
                for (int j = 0; j < oRebootTypeLst.size(); j++)
                {
                    ParaValue oParaValue = oRebootTypeLst.get(j);
                    oRebootType.addData(getActivationId(oParaValue));
                    if (oParaValue.getId().equals("OSSU"))
                    {
                        oOSSUParaValue = oParaValue;
                    }
                }
                boolean bIsSelectOSSUbyDat = false;
                // On a domain 4 device, a selected .dat file plus an offered OSSU option
                // preselects OSSU; otherwise index 1 is selected. Other devices default to index
                // 0.
                if (DeviceInfoUtil.isDomainDevice(oDevInfo.getDevId(), 4))
                {
                    DCList<RecoverFileInfo> recoverFileLst = rowData.getFileLst();
                    if (null != recoverFileLst && null != recoverFileLst.getCurrSelectedObj())
                    {
                        RecoverFileInfo obj = recoverFileLst.getCurrSelectedObj();
                        String sFileName = obj.getFileName();
                        if (null != sFileName && sFileName.endsWith(".dat")
                            && null != oOSSUParaValue )
                        {
                            oRebootType.setCurrSelectedObj(oOSSUParaValue);
                            bIsSelectOSSUbyDat = true;
                        }
                        else
                        {
                            bIsSelectOSSUbyDat = false;
                        }
                    }
                    // For example, a selected .dat file with OSSU offered keeps OSSU, while a .zip
                    // file, no file, or a list without OSSU falls back to index 1.
                    if (!bIsSelectOSSUbyDat)
                    {
                        oRebootType.setCurrSelectedIndex(1);
                    }
                }
                else
                {
                    isRebootType = bIsSelectOSSUbyDat;
                    oRebootType.setCurrSelectedIndex(0);
                }
                rowData.setRebootTypeLst(oRebootType);
                isCellEditable[iRow][5] = true;
            }
            
            //para of IsDeliverToBoardReboot
            
            boolean isTmpDeliverToBoardReboot = oTmpConfigPara.isDeliverToBoardRebootReuqired();
            // Decides whether the deliver-to-board cell is editable. isReboot is true when no
            // reboot is selected or when the row has no reboot list.
            if (isTmpDeliverToBoardReboot)
            {
                this.isDeliverToBoardReboot = isTmpDeliverToBoardReboot;
                DCList<ParaValue> paraValues = rowData.getRebootTypeLst();
                boolean isReboot = true;//true means :no reboot
                if (null != paraValues) {
                    isReboot = paraValues.getCurrSelectedObj().getId().equals(IXMLConfigConstants.ACTIVATE_NO_REBOOT);
                }
                // TL1 rows with no reboot chosen get a locked cell and leave
                // mAllTL1DevInRecoverDlg unchanged. Every other row clears that flag.
                boolean isTL1Dev = DeviceInfoUtil.isTL1Dev(rowData.getDevId());
                if (isTL1Dev && isReboot)
                {
                    isCellEditable[iRow][6] = false;
                }
                else
                {
                    // With isRebootType false, choosing no reboot locks the cell and any other
                    // choice unlocks it.
                    if (!isRebootType && isReboot)
                    {
                        isCellEditable[iRow][6] = false;
                    }
                    else
                    {
                      isCellEditable[iRow][6] = true;
                    }
                    if (mAllTL1DevInRecoverDlg)
                    {
                        mAllTL1DevInRecoverDlg = false;
                    }
                }
                // Every row starts with the flag unchecked, whatever its editability.
                rowData.setIsDeliverToBoard(false);
            }
        }
    }

    /**
     * Method to initialise recover table.
     */
    private void initializeTable()
    {
        // The model must exist first, because building it sets the column flags read below.
        initializeTableModel();
        mRecoverTable = new DCTable(mRecoverTableModel);
        mRecoverTable.setName("DeviceOperation_RecoverDlg_m_oRecoverTable");
        // Pins the header height to the same 21 pixels as the rows.
        mRecoverTable.setRowHeight(21);
        mRecoverTable.getTableHeader().setPreferredSize(
            new Dimension(mRecoverTable.getSize().width, 21));
        mRecoverTable.getTableHeader().setReorderingAllowed(false);

        // Routes model edits to tableDataChanged, which reacts to changes in columns 2, 4 and 5.
        mRecoverTableModel.addDCTableModelListener(this);

        // Columns are looked up by their localized header text, so these resource strings must
        // match the header names that DCRecoverTableInfo supplies.
        if (!isContentTypeRequired)
        {
            hideColumn(mResourceMgr.getResString("RECOVER_CONTENT_TYPE"));
        }
        if (!isBoardTypeRequired)
        {
            hideColumn(mResourceMgr.getResString("MULDEVICE_RECOVER_DLG_BOARD"));
        }
        String strFileNameHeader = mResourceMgr.getResString("MULDEVICE_RECIVER_DLG_FILE_NAME");
        if (!isFileNameRequired)
        {
            hideColumn(strFileNameHeader);
        }
        else
        {
            // Through these two classes, agent rows get a text field and all other rows a combo
            // box for the file.
            mRecoverTable.getColumn(strFileNameHeader).setCellRenderer(new FileInfoColumnRenderer());
            mRecoverTable.getColumn(strFileNameHeader).setCellEditor(
                new FileInfoColumnEditor(new JComboBox<Object>()));
        }
        String sRebootTypeHeader = mResourceMgr.getResString("MULDEVICE_RECOVER_DLG_REBOOT_DEVICE");
        if (!isRebootRequired)
        {
            hideColumn(sRebootTypeHeader);
        }
        else
        {
            mRecoverTable.getColumn(sRebootTypeHeader)
                .setCellRenderer(new RebootColumnRenderer());
        }
        // to hide deliver to board reboot check false
        String strDeliverToBoardHeader = mResourceMgr
            .getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT");
        if (!isDeliverToBoardReboot)
        {
            hideColumn(strDeliverToBoardHeader);
        }
        else
        {
            // To show "Deliver to board reboot" header as check box ;
            DeliverToBoardColumnHeader deliverToBoardColumnHeader = new DeliverToBoardColumnHeader(
                mRecoverTable, 6);
            // The header check box drives column 6 and also listens to the model, so it can
            // refresh when the reboot column changes.
            mRecoverTable.getColumn(strDeliverToBoardHeader).setHeaderRenderer(
                deliverToBoardColumnHeader);
            mRecoverTableModel.addDCTableModelListener(deliverToBoardColumnHeader);
        }
        // to hide the State col
        if (!isShowStateColumn)
        {
            hideColumn(mResourceMgr.getResString("DEVICEINFOPAN_TABLE_DEVICESTATE"));
        }

        JScrollPane scrollPane = new JScrollPane(mRecoverTable);
        // 12-pixel struts pad the table on the top, left and right.
        this.getContentPane().add(Box.createVerticalStrut(12), "North");
        this.getContentPane().add(Box.createHorizontalStrut(12), "West");
        this.getContentPane().add(scrollPane, "Center");
        this.getContentPane().add(Box.createHorizontalStrut(12), "East");
    }

    /**
     * Hides a column by shrinking it to zero width and blocking resizing. The column stays in the
     * model, so its data and indexes do not change.
     */
    private void hideColumn(String strColumName)
    {
        TableColumn oColumn = mRecoverTable.getColumn(strColumName);
        if (null != oColumn)
        {
            oColumn.setMinWidth(0);
            oColumn.setPreferredWidth(0);
            oColumn.setMaxWidth(0);
            oColumn.setResizable(false);
        }
    }

    /**
     * Method to initialise button panel.
     */
    private void initializeBtnPanel()
    {
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Reuses the base dialog's OK and Cancel buttons as Start and Close. Pressing Start
        // reaches oKButton_ActionPerformed.
        super.m_oOKBtn.setText(ResourceManager.getInstance().getResString("BACKUP_START_BUTTON"));
        super.m_oOKBtn.setName("DeviceOperation_RecoverDlg_m_oStartBtn");
        super.m_oOKBtn.setMnemonic('S');
        super.m_oOKBtn.setPreferredSize(new Dimension(80, 21));

        super.m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CLOSE_BUTTON"));
        super.m_oCancelBtn.setName("DeviceOperation_RecoverDlg_m_oCloseBtn");
        super.m_oCancelBtn.setPreferredSize(new Dimension(80, 21));

        btnPanel.add(m_oOKBtn);
        btnPanel.add(m_oCancelBtn);
        btnPanel.add(Box.createHorizontalStrut(2));

        this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
    }

    @Override
    protected String getCurrentContext()
    {
        // Picks the F1 help topic that jbInit registers for the content pane.
        if (mIsCAM)
        {
            return "HELP_TOPIC_NE_SCRIPT_FILE";
        }
        return "HELP_TOPIC_MANUAL_RECOVER";
    }

    @Override
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
    {
        // Applies to the selected row, which is the row whose browse entry opened the browse
        // dialog. The path and version are trimmed before they are stored.
        int iSelectedRow = mRecoverTable.getSelectedRow();
        DCRecoverTableRowData rowData = (DCRecoverTableRowData) mRecoverTableModel
            .getRowData(iSelectedRow);
        int iDevId = rowData.getDevId();
        List<RecoverFileInfo> oList = rowData.getFileLst().getAllDataLst();
        // The destination and external FTP server name come from the browse dialog that called
        // back, so the entry records where the file was found.
        RecoverFileInfo oRecoverFileInfo = new RecoverFileInfo();
        oRecoverFileInfo.setDevid(iDevId);
        oRecoverFileInfo.setFileName(strFilePath.trim());
        oRecoverFileInfo.setBackupVerInfo(strVersion.trim());
        oRecoverFileInfo.setDestination(mRecoverFileBrowseDlg.getDestination());
        oRecoverFileInfo.setExternalFTPServerName(mRecoverFileBrowseDlg.getExternalFTPServerName());

        // A new file is appended and selected. An equal entry already in the list is found by
        // searching from the end and selected instead, so browsing the same file twice adds it
        // only once.
        if (!oList.contains(oRecoverFileInfo))
        {
            rowData.getFileLst().addData(oRecoverFileInfo);
            ((DCList<?>) rowData.getFileLst()).setCurrSelectedIndex(oList.size() - 1);
        }
        else
        {
            int i;
            for (i = oList.size() - 1; i >= 0; i--)
            {
                if (oList.get(i).equals(oRecoverFileInfo))
                {
                    break;
                }
            }
            ((DCList<?>) rowData.getFileLst()).setCurrSelectedIndex(i);
        }
        
        // A chosen .dat file may switch the row's reboot type to OSSU.
        handelForOptixDevice(strFilePath.trim(), iSelectedRow);

        DCFrameWorkUtil.updateUI(mRecoverTable);
        mRecoverTable.repaint();
    }

    @Override
    public void addFileForDev(int iDevId, AsnDCFileLst oFileList)
    {
        // Rebuilds the device's list in the fixed layout: index 0 is an empty entry, index 1 the
        // browse entry, then one entry per backup file in the order received.
        int iNoOfFiles = oFileList.size();
        DCList<RecoverFileInfo> oRecoverFile = new DCList<RecoverFileInfo>();
        RecoverFileInfo oNonRecoverFileInfo = new RecoverFileInfo();
        oNonRecoverFileInfo.setDevid(iDevId);
        oRecoverFile.addData(oNonRecoverFileInfo);

        RecoverFileInfo oBrowseInfo = new RecoverFileInfo();
        oBrowseInfo.setDevid(iDevId);
        oBrowseInfo.setFileName(ResourceManager.getInstance().getResString("RECOVER_BROWSE_BTN"));
        oRecoverFile.addData(oBrowseInfo);

        for (int index = 0; index < iNoOfFiles; index++)
        {
            AsnDCFile oFile = (AsnDCFile) oFileList.get(index);
            RecoverFileInfo oRecoverFileInfo = new RecoverFileInfo();
            oRecoverFileInfo.setDevid(iDevId);
            oRecoverFileInfo.setFileName(new String(oFile.strTimeOrFileName));
            if (null != oFile.strVersion)
            {
                oRecoverFileInfo.setBackupVerInfo(new String(oFile.strVersion));
            }
            oRecoverFile.addData(oRecoverFileInfo);
        }
        // Selects the last file. For 3 files the list holds 5 entries and index 4 is chosen; with
        // no files, index 1, the browse entry, is selected.
        oRecoverFile.setCurrSelectedIndex(iNoOfFiles + 1);
        // Replaces any earlier list stored for the device.
        mFileInfoMap.put(Integer.valueOf(iDevId), oRecoverFile);
    }

    @Override
    public void updateProgressValue(int iProgressValue, String strDeviceName)
    {
         
        // Each update shows the description for error code 0 together with the device name and the
        // progress value.
        String strOperationResult = ErrorCodeReader.getInstance().getErrorDesc(
            BigInteger.valueOf(0L));
        mProgressDlg.setProgress(strDeviceName, strOperationResult, iProgressValue);
        if(iProgressValue == 100){
            mProgressDlg.setVisible(false);// first close progress dlg, then show result dlg
            mProgressDlg.dispose();
        }
    }

    private int showConfirmationDialog(String strMessage, String strMessageType, int iMessageType)
    {
        int iConfirm = DCOptionPane.showConfirmDialog(this, strMessage, strMessageType,
            iMessageType);
        return iConfirm;
    }

    private void showMessageDialog(String strMessage, String strMessageType, int iMessageType)
    {
        DCOptionPane.showMessageDialog(this, strMessage, strMessageType, iMessageType);
    }

    /**
     * Returns whether the recover may start, showing errors and confirmations along the way. Rows
     * with the empty entry or the browse entry selected count as unselected. A .zip file is
     * refused for content type value 2, and a .dat file on a domain 4 device triggers an extra
     * warning.
     */
    private boolean validateSelection()
    {
        // loop to check for null to enable OK and also to check null on complete table if file
        // selection not provided
        int iRowCount = mRecoverTableModel.getRowCount();
        int iRecoverFileCount = 0;
        boolean bAreAllFilesPresent = true;
        String strSelectedFileName = "";
        //need to reboot by dat file(which also need to ensure dat file is correct)
        boolean bIsNeedRebootByDatFile = false;
        for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++)
        {
            DCRecoverTableRowData rowData = ((DCRecoverTableRowData) mRecoverTableModel
                .getRowData(iRowIndex));
            // Expects every row to have a file list with a current selection at this point.
            strSelectedFileName = (rowData.getFileLst()).getCurrSelectedObj()
                .getFileName();
            if (!"".equals(strSelectedFileName)
                && !strSelectedFileName.equals(ResourceManager.getInstance().getResString(
                    "RECOVER_BROWSE_BTN")))
            {
                if (strSelectedFileName.endsWith(".zip")
                    && null != rowData.getContentTypeLst())
                {
                    int iContentType = (rowData.getContentTypeLst())
                        .getCurrSelectedObj().getValue();
                    // Content type value 2 combined with a .zip file stops validation at once with
                    // an error.
                    if (2 == iContentType)
                    {
                        showMessageDialog(
                            mResourceMgr.getResString("MSG_RECOVER_FILE_FORBID_ZIP"),
                            mResourceMgr.getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    iRecoverFileCount++;
                }
                else if(strSelectedFileName.endsWith(".dat"))
                {
                    if (DeviceInfoUtil.isDomainDevice(rowData.getDevId(), 4))
                    {
                        bIsNeedRebootByDatFile = true;
                    }
                    iRecoverFileCount++;
                }
                else
                {
                    iRecoverFileCount++;
                }
            }
            else
            {
                // for some files unselected wthout cancelling the recovery
                if(bAreAllFilesPresent)
                {
                    bAreAllFilesPresent = false;
                }
            }
        }
        // For example, three rows where one has a file and two show the empty entry give a count
        // of 1 and clear bAreAllFilesPresent, so the partial-selection prompt follows. A count of
        // 0 is an error.
        if (0 == iRecoverFileCount)
        {
            String errorMsg = "";
            if (this.mIsCAM)
            {
                errorMsg = mResourceMgr.getResString("NO_File_SELECTED");
            }
            else
            {
                errorMsg = mResourceMgr.getResString("NO_RECOVER_FILE_SELECTED");
            }
            showMessageDialog(errorMsg, mResourceMgr.getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A yes here returns true at once, so the no-reboot, .dat and reboot warnings below are
        // not shown when the selection is partial.
        if (!bAreAllFilesPresent)
        {
            int iConfirm = showConfirmationDialog(mResourceMgr
                .getResString("RECOVER_SOME_FILE_SELECTRED_CONFIRM"), mResourceMgr
                .getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
            if (iConfirm != JOptionPane.YES_OPTION)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        // Only the first matching prompt is shown, since each branch returns the user's answer.
        if (isNoRebootOptionSelected())
        {
            int iConfirm = showConfirmationDialog(mResourceMgr
                .getResString("REBOOT_NOT_SELECTED_CONFIRM"), mResourceMgr
                .getResString("CONFIRMATION_DIALOG_TITLE"), JOptionPane.YES_NO_OPTION);
            return iConfirm == JOptionPane.YES_OPTION;
        }
        if (bIsNeedRebootByDatFile)
        {
            int iConfirm = DCOptionPane.showExtConfirmDialog(this, ResourceManager.getInstance()
                .getResString("RECOVER_MSG"), ResourceManager.getInstance().getResString("WARNING"), 
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            return iConfirm == JOptionPane.YES_OPTION;
        }
        if (!isNoRebootOptionSelected())
        {
            int iConfirm = JOptionPane.YES_OPTION;
            if (this.mIsCAM)
            {
                iConfirm = DCOptionPane.showExtConfirmDialog(this, ResourceManager.getInstance()
                    .getResString("CAM_MSG"), ResourceManager.getInstance().getResString("WARNING"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                iConfirm = DCOptionPane.showExtConfirmDialog(this, mResourceMgr
                    .getResString("RECOVER_MSG_WHEN_SELECT_REBOOT"), mResourceMgr
                    .getResString("WARNING"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
            }
            if (iConfirm != JOptionPane.YES_OPTION)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any row's reboot value is 0, unless that row's content type is RUNNINGCONF; a row
     * with no content type list counts as well. getActivationId gives 0 to no reboot and to
     * unlisted ids. Rows without a reboot list are ignored.
     */
    private boolean isNoRebootOptionSelected()
    {
        int iRowCount = mRecoverTableModel.getRowCount();
        boolean bIsNoRebootOptionSelected = false;
        for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++)
        {
            DCRecoverTableRowData rowData = ((DCRecoverTableRowData) mRecoverTableModel
                .getRowData(iRowIndex));
            if (null != rowData.getRebootTypeLst()
                && 0 == rowData.getRebootTypeLst().getCurrSelectedObj().getValue())
            {
                if (null == rowData.getContentTypeLst())
                {
                    bIsNoRebootOptionSelected = true;
                    break;
                }
                String strContentTypeId = (rowData.getContentTypeLst())
                    .getCurrSelectedObj().getId();
                if (!"RUNNINGCONF".equals(strContentTypeId))
                {
                    bIsNoRebootOptionSelected = true;
                    break;
                }
            }
        }
        return bIsNoRebootOptionSelected;
    }

    @Override
    protected void oKButton_ActionPerformed()
    {
        // Commits any open cell edit first, so the value being edited is in the model before
        // validation reads it.
        if (null != mRecoverTable.getCellEditor())
        {
            mRecoverTable.getCellEditor().stopCellEditing();
            DCFrameWorkUtil.updateUI(mRecoverTable);
        }
        // loop to check for null to enable OK and also to check null on complete table if file
        // selection not provided
        if (!validateSelection())
        {
            return;
        }
        
        // The controller gets this dialog and the model and reads the rows itself. In CAM mode its
        // flag is set before sending.
        RecoverOperationController oRecoverOperationController = new RecoverOperationController(
            this, mManualOperation, mRecoverTableModel);
        try
        {

            // Exceptions from sending the request are traced and shown to the user, and the dialog
            // stays open. The finally block restores the cursor on every path.
            DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (this.mIsCAM)
            {
                oRecoverOperationController.setIsCam();
                oRecoverOperationController.sendCamRecoverRequest();
            }
            else
            {
                oRecoverOperationController.sendRecoverRequest();
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            showMessageDialog(e.getMessage(), mResourceMgr.getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally
        {
            DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override
    public void doCleanUp()
    {
        // Releases both maps.
        if (null != mDevOperationMap)
        {
            mDevOperationMap.clear();
            mDevOperationMap = null;
        }
        
        if(null != mFileInfoMap)
        {
            mFileInfoMap.clear();
            mFileInfoMap = null;
        }
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        // When the dialog was started from the topology client and no other DC window is open,
        // cleanup logs out, clears FTP client state, shuts the framework down and stops the
        // handshake.
        if (DCFrameWorkUtil.getIsClientFrmTopo())
        {
            if (DCFrameWorkUtil.getDCModuleManager().isHaveOpenedDC())
            {
                return;
            }
            DCFrameWorkUtil.getSecurityManager().doLogOut();
            XFtpManager.getInstance().clientOpCleanUp();
            DCFrameWorkUtil.shutDown();
            BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
            if (commManager != null)
            {
                commManager.stopShakeHand();
            }
            DCFrameWorkUtil.defaultCursor();
        }
    }

    private void browseDlg()
    {
        try
        {
            // Uses the selected row. tableDataChanged calls this method when that row's file cell
            // is set to the browse entry.
            int iSelectedRow = mRecoverTable.getSelectedRow();
            DCRecoverTableRowData rowData = (DCRecoverTableRowData) mRecoverTableModel
                .getRowData(iSelectedRow);
            int iDevId = rowData.getDevId();
            
            DeviceInfo oDevInfo = getDevInfo(iDevId);
            new ExternalFTPFileView();
            ExternalFTPFileView.getDeviceInfo(oDevInfo);

            RecoverOperation oRecoverOpr = (RecoverOperation) mDevOperationMap.get(oDevInfo);

            // Recover from the client is offered only when the config allows it and the app is not
            // in single-client mode. External FTP depends on the config alone.
            boolean bisClientOperationSupported = oRecoverOpr.getConfigParam()
                .isRecoverFromClientRequired();
            if (bisClientOperationSupported)
            {
                bisClientOperationSupported = !DCFrameWorkUtil.getIsSingleClient();
            }

            boolean bisExternalFTPOperationSupported = oRecoverOpr.getConfigParam()
                .isRecoverFromExternalFTPRequired();
            mRecoverFileBrowseDlg = new FileSelectionBrowseDlg(bisClientOperationSupported,
                bisExternalFTPOperationSupported, false,
               "Recover");
            // Registering this dialog makes the browse dialog call setFileOrDirectory with the
            // chosen file.
            mRecoverFileBrowseDlg.registBrowseDlgInterface(this);
            mRecoverFileBrowseDlg.setTitle(ResourceManager.getInstance().getResString(
                "RECOVER_DLG_SELECT_FILE_TITLE"));
            visible(mRecoverFileBrowseDlg);
        }
        catch (DCException oDCException)
        {
            // Errors are shown over the main frame and traced. The row keeps its browse entry
            // selected.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                oDCException.getMessage(),
                ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace("DC::RecoverDlg::browseDlg()::throw exception::"
                + oDCException.getMessage());
        }
    }
    
    private void visible(final FileSelectionBrowseDlg oDlg)
    {
        // Showing the dialog later on the event thread lets the current table event finish before
        // the browse dialog opens.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                oDlg.setVisible(true);
            }
        });
    }

    /**
     * Searches the devices by id in order and returns null when none matches. obtainDevInfo below
     * is the public form of the same lookup.
     */
    private DeviceInfo getDevInfo(int iDevId)
    {
        for (DeviceInfo oDevInfo : mArrDevInfo)
        {
            if (iDevId == oDevInfo.getDevId())
            {
                return oDevInfo;
            }
        }
        return null;
    }
    
    public DeviceInfo obtainDevInfo(int iDevId)
    {
    	for (DeviceInfo oDevInfo : mArrDevInfo)
        {
            if (iDevId == oDevInfo.getDevId())
            {
                return oDevInfo;
            }
        }
        return null; 
    }


    @Override
    public void tableDataChanged(TableModelEvent e)
    {
        // Column 4 holds the file, 5 the reboot type and 2 the content type. Edits to other
        // columns need no reaction here.
        int column = e.getColumn();
        // for browse button
        if (4 == column)
        {
            int row = e.getFirstRow();
            String strValue = String.valueOf(((AbstractTableModel) e.getSource()).getValueAt(row, column));
                        
            // Choosing the browse entry opens the file browser. Any other value may preselect
            // OSSU, after which the cell and the header are repainted.
            if (ResourceManager.getInstance().getResString("RECOVER_BROWSE_BTN").equals(strValue))
            {
                browseDlg();
            }
            else
            {
                handelForOptixDevice(strValue, row);
                mRecoverTableModel.fireTableCellUpdated(row, column);
                DCFrameWorkUtil.updateUI(mRecoverTable.getTableHeader());
                DCFrameWorkUtil.updateUI(mRecoverTable);
            }
        }
        // for rebootType
        else if (5 == column && !mIsCAM)
        {
        	// Only events whose source is the recover model are handled.
        	if (e.getSource() instanceof DCRecoverTableModel)
        	{
        		int row = e.getFirstRow();
                DCRecoverTableRowData rowData = (DCRecoverTableRowData) mRecoverTableModel.getRowData(row);
                DCList dcList = rowData.getRebootTypeLst();
                ParaValue oCurSelectedRebootType = null;
                if (null != dcList)
                {
                    oCurSelectedRebootType = ((DCRecoverTableRowData) mRecoverTableModel
                        .getRowData(row)).getRebootTypeLst().getCurrSelectedObj();
                }
                // Choosing OSSU unlocks column 6 and asks for confirmation once. A No answer (-1)
                // resets the reboot list to index 0 and locks column 6 again.
                if (null != oCurSelectedRebootType
                    && "OSSU".equals(oCurSelectedRebootType.getId()))
                {
                    mRecoverTableModel.setCellEditable(row, 6, true);
                    if (mRebootConfirm)
                    {
                        return;
                    }
                    // Activation_OSSU confirmation check
                    int iRtnValue = new RebootConfirmationDlg(this).showDlg();
                    // 1 == yes; -1 == no
                    mRebootConfirm = iRtnValue == 1;
                    // Any return other than 1 or -1 keeps OSSU selected without setting
                    // mRebootConfirm, so the prompt appears again next time.
                    if (iRtnValue == -1)
                    {
                        // set to default active option
                        ((DCRecoverTableRowData)mRecoverTableModel.getRowData(row)).getRebootTypeLst().setCurrSelectedIndex(
                                0);
                        mRecoverTableModel
                                .setCellEditable(
                                        row,
                                        6,
                                        false);
                    }
                }
                else if(null != oCurSelectedRebootType
                    && IXMLConfigConstants.ACTIVATE_NO_REBOOT.equals(oCurSelectedRebootType
                        .getId()))
                {
                    // Choosing no reboot clears the deliver-to-board value and locks its cell.
                    mRecoverTableModel.setValueAt(Boolean.valueOf(false), row, 6);
                    mRecoverTableModel.setCellEditable(row, 6, false);
                }
                else if (null != oCurSelectedRebootType)
                {
                    // Any other reboot type unlocks deliver to board again, as at the start.
                    mRecoverTableModel.setCellEditable(row, 6, true);
                }
        	}
        	// Repaints the header too, so its check box reflects the new editability.
        	if (isDeliverToBoardReboot)
            {
                DCFrameWorkUtil.updateUI(mRecoverTable.getTableHeader());
                DCFrameWorkUtil.updateUI(mRecoverTable);
            }
        }
        else if (2 == column)
        {
            int iRow = e.getFirstRow();
            if ( e.getSource() instanceof DCRecoverTableModel )
            {
                DCRecoverTableRowData rowData = (DCRecoverTableRowData)mRecoverTableModel.getRowData(iRow);
                ParaValue oContentType = (ParaValue)((DCList<?>)rowData.getContentTypeLst()).getCurrSelectedObj();
                DeviceInfo oDeviceInfo = getDevInfo(rowData.getDevId());
                // Only security device types adjust their reboot list here, and only when a
                // content type is selected.
                if ( null == oContentType 
                    || !ResourceManager.getInstance().isSecurityDevDevType(oDeviceInfo.getDeviceTypeInfo()) )
                {
                    return;
                }
                DCList<ParaValue> oRebootTypeLst = rowData.getRebootTypeLst();
                ArrayList<ParaValue> oRebootTypeDataLst = oRebootTypeLst.getAllDataLst();
                // RUNNINGCONF removes OSSU from this row's list, keeps it in mRebootType, and
                // selects index 0. STARTUPCONF appends the kept entry back if it is missing, so
                // OSSU then sits last.
                if ( oContentType.getId().equals("RUNNINGCONF") )
                {
                    for (int i=oRebootTypeDataLst.size()-1;i>=0;i--)
                    {
                        ParaValue oRebootTypeData = oRebootTypeDataLst.get(i);
                                        
                        if ("OSSU".equals(oRebootTypeData.getId()))
                        {
                            oRebootTypeDataLst.remove(i);
                            mRebootType = oRebootTypeData;
                            oRebootTypeLst.setAllDataLst(oRebootTypeDataLst);
                            oRebootTypeLst.setCurrSelectedIndex(0);
                            rowData.setRebootTypeLst(oRebootTypeLst);
                            break;
                        }
                    }
                }
                else if ( oContentType.getId().equals("STARTUPCONF") && null != mRebootType )
                {
                    if ( !oRebootTypeDataLst.contains(mRebootType) )
                    {
                        oRebootTypeDataLst.add(mRebootType);
                        oRebootTypeLst.setAllDataLst(oRebootTypeDataLst);
                        oRebootTypeLst.setCurrSelectedIndex(0);
                        rowData.setRebootTypeLst(oRebootTypeLst);
                    }
                }
                DCFrameWorkUtil.updateUI(mRecoverTable.getTableHeader());
                DCFrameWorkUtil.updateUI(mRecoverTable);
            }
        }
    }

    // for a .dat file on a domain 4 device, select the OSSU reboot type
    private boolean handelForOptixDevice(String sFileName, int iRow) 
    {
        // Returns true only when an OSSU entry was found and selected. The callers repaint the
        // table afterwards.
        if ( null != sFileName && sFileName.endsWith(".dat") )
        {
            DCRecoverTableRowData rowData = (DCRecoverTableRowData) mRecoverTableModel.getRowData(iRow);
            int iDevID = rowData.getDevId();
            // A CAM dialog's rows have no reboot list.
            if (!DeviceInfoUtil.isDomainDevice(iDevID, 4) || mIsCAM)
            {
                return false;
            }

            // Domain 4 rows of a restore reaching here must have a reboot list.
            DCList<ParaValue> oRebootTypeLst = rowData.getRebootTypeLst();
            ArrayList<ParaValue> oRebootLst = oRebootTypeLst.getAllDataLst();
            ParaValue oRebootType = null;
            // The first OSSU entry in the list wins.
            for (int i = 0; i < oRebootLst.size(); i++)
            {
                oRebootType = oRebootLst.get(i);
                if (oRebootType.getId().equals("OSSU"))
                {
                    oRebootTypeLst.setCurrSelectedIndex(i);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    /**
     * Public switch for the Start button. A missing button is traced and ignored.
     */
    public void btnEnableDisable(boolean isEnable)
    {
        if (null == m_oOKBtn)
        {
            DCDebugTracer.traceError("btnEnableDisable()-m_oStartBtn is null");
            return;
        }
        m_oOKBtn.setEnabled(isEnable);
        DCFrameWorkUtil.updateUI(mRecoverTable);

    }

    /**
     * Returns the dialog's own array, in table row order.
     */
    public DeviceInfo[] getDevInfos()
    {
        return mArrDevInfo;
    }
    
    /**
     * Copies the given activation parameter and sets its value according to the activation id.
     * 
     * @param oPara
     * @return
     */
    private ParaValue getActivationId(ParaValue oPara)
    {
    	// Copies the id, display name and destination. The value is then replaced by a fixed code
    	// derived from the id.
    	ParaValue oReturnParaValue = new ParaValue();
    	
        oReturnParaValue.setId(oPara.getId());
        oReturnParaValue.setValue(oPara.getValue());
        oReturnParaValue.setDisplayName(oPara.getDisplayName());
        oReturnParaValue.setDestination(oPara.getDestination());
        
    	String strActivationId = "";
        int iActivationValue = 0;
        
        // For example, ISSU gives 2 and ScheduledReboot gives 3. An id not listed here gets 0, the
        // same as no reboot, so isNoRebootOptionSelected treats it as no reboot.
        strActivationId = oPara.getId();
        
        // no reboot
        if (strActivationId.equals(IXMLConfigConstants.ACTIVATE_NO_REBOOT))
        {
            iActivationValue = 0;
        }
        // ossu
        else if (strActivationId.equals("OSSU"))
        {
            iActivationValue = 1;
        }
        // issu
        else if (strActivationId.equals("ISSU"))
        {
            iActivationValue = 2;
        }
        // schedule
        else if (strActivationId.equals("ScheduledReboot"))
        {
            iActivationValue = 3;
        }
        
        //value start from zero.
        oReturnParaValue.setValue(iActivationValue);
        
        return oReturnParaValue;
    }
    //used to update the backup result for job admin
    public void setoInternalmsg(InternalLocalMsg oInternalmsg)
    {
        this.oInternalmsg = oInternalmsg;
        // Turns a list of Object arrays into a map from the Integer at index 1 of each array to
        // -1, the starting result for every device. Data of any other type is left unchanged.
        if(this.oInternalmsg.data instanceof List){
            Map<Integer, Integer> devOptResult = new HashMap<Integer, Integer>();
            List oDevInfoLst = (List)oInternalmsg.data;
            int iSizeOfLst = oDevInfoLst.size();
            for (int i=0;i<iSizeOfLst;i++)
            {
                Object[] oDevInfo = (Object[])oDevInfoLst.get(i);                                 
                devOptResult.put((Integer)oDevInfo[1], -1);
            }
            this.oInternalmsg.data = devOptResult;
        }        
    }
    
    public InternalLocalMsg getoInternalmsg()
    {
        return oInternalmsg;
    }

    class FileInfoColumnRenderer extends DCTableComboBoxCellRenderer
    {
        private static final long serialVersionUID = -5321011161500305835L;
        private JTextField mFileNameTxtField = new JTextField();
        public FileInfoColumnRenderer()
        {
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) 
        {
            
            // The row index doubles as the index into mArrDevInfo. Agent rows show the selected
            // file in a text field with a tip, and other rows use the combo box.
            if (mAgentDevInfoVec.contains(Integer.valueOf(mArrDevInfo[row].getDevId())))
            {
                if (value instanceof DCList<?>)
                {
                    String strText = String.valueOf(((DCList<?>)value).getCurrSelectedObj());
                    mFileNameTxtField.setText(strText);
                    mFileNameTxtField.setToolTipText(ResourceManager.getInstance().getResString("ROUTER_RECOVER_FILE_PATCH_TIP"));
                }
                return mFileNameTxtField;
            }
        
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        
        @Override
        protected String getToolTipText(Object value)
        {
            if (null != value && value instanceof DCList<?>)
            {
                RecoverFileInfo fileInfo = (RecoverFileInfo)(((DCList<?>)value).getCurrSelectedObj());
                // The tip is built from HTML_TAG, the file name, HTML_BREAK and the backup
                // version, the two markers being read from resource strings.
                return HTML_TAG + fileInfo.getFileName() + HTML_BREAK + fileInfo.getBackupVerInfo();
            }
            return "";
        }

    }

    class RebootColumnRenderer extends DCTableComboBoxCellRenderer
    {
        private static final long serialVersionUID = 5914331049924823391L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // Rows with no reboot list show "--" using the selection or normal colors.
            if(null == value)
            {
                JLabel label = new JLabel();
                label.setOpaque(true);
                if (isSelected)
                {
                    label.setForeground(table.getSelectionForeground());
                    label.setBackground(table.getSelectionBackground());
                }
                else
                {
                    label.setForeground(table.getForeground());
                    label.setBackground(table.getBackground());
                }
                label.setText("--");
                return label;
            }
            removeAllItems();
            addItem(value);
            setToolTipText(getToolTipText(value));
            
            // Cells that cannot be edited get a gray background.
            boolean bEditable = mRecoverTableModel.isCellEditable(row, column);
            if (!bEditable)
            {
                setBackground(DCConstants.COLOR_GRAY);
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            return this;
        }
    }

    class FileInfoColumnEditor extends DCTableComboBoxCellEditor
    {
        private static final long serialVersionUID = -3876837991038810379L;

        private JTextField mfileNameTxtField;

        private DefaultCellEditor mTextFieldEditor;

        boolean isTxtField = false;

        private Object oValue;

        public FileInfoColumnEditor(JComboBox comboBox)
        {
            super(comboBox);
            mfileNameTxtField = new JTextField();
            mTextFieldEditor = new DefaultCellEditor(mfileNameTxtField);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column)
        {
            // Reset on every edit, so a reused editor does not keep the previous row's mode.
            isTxtField = false;
            oValue = value;
            if (mAgentDevInfoVec.contains(Integer.valueOf(mArrDevInfo[row].getDevId())))
            {
                isTxtField = true;
                return mTextFieldEditor.getTableCellEditorComponent(table, value, isSelected, row,
                    column);
            }
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        @Override
        public Object getCellEditorValue()
        {
            // For agent rows, the typed text becomes a new RecoverFileInfo carrying the device id
            // of the current selection. It is appended to the row's list and returned as the cell
            // value.
            if (isTxtField)
            {
                if (oValue instanceof DCList<?>)
                {
                    DCList<RecoverFileInfo> oRecoverFile = (DCList<RecoverFileInfo>)oValue;
                    String strFile = String.valueOf(mTextFieldEditor.getCellEditorValue());
                    int iDevId = oRecoverFile.getCurrSelectedObj().getDevid();
                    RecoverFileInfo oRecoverFileInfo = new RecoverFileInfo();
                    oRecoverFileInfo.setDevid(iDevId);
                    oRecoverFileInfo.setFileName(strFile);
                    oRecoverFile.addData(oRecoverFileInfo);
                    ((DCList<?>)oRecoverFile).setCurrSelectedIndex(0);
                    return oRecoverFileInfo;
                }
                return mTextFieldEditor.getCellEditorValue();
            }
            // Combo rows return the delegate's value, which is the chosen entry.
            return super.delegate.getCellEditorValue();
        }

        @Override
        protected String getToolTipText(Object value)
        {
            if (null != value && value instanceof RecoverFileInfo)
            {
                RecoverFileInfo fileInfo = (RecoverFileInfo)value;
                return HTML_TAG + fileInfo.getFileName() + HTML_BREAK + fileInfo.getBackupVerInfo();
            }
            return super.getToolTipText(value);
        }
    }

    /**
     * To show "Deliver to board reboot" header as check box ;check -
     * select all;uncheck - deselect all;
     */
    class DeliverToBoardColumnHeader extends DCTableCheckBoxHeader
    {
        private static final long serialVersionUID = -3073227035946377713L;

        public DeliverToBoardColumnHeader(DCTable table, int iColumn)
        {
            // The initial check state comes from mAllTL1DevInRecoverDlg, so the table model must
            // be built before this header.
            super(table, iColumn, mAllTL1DevInRecoverDlg);
        }

        @Override
        public void tableDataChanged(TableModelEvent e)
        {
            int iColumn = e.getColumn();
            // reboot type column changed: refresh the deliver to board reboot column
            if (5 == iColumn)
            {

                // A reboot type change can lock or unlock column 6, so the header refreshes its
                // check state for that column instead of using the default handling.
                updateSelectState((DCTableModel) e.getSource(), 6);
            }
            else
            {
                super.tableDataChanged(e);
            }
        }
    }

}
