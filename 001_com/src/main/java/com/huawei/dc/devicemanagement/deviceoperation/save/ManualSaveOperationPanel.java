/*
 * Shows the devices chosen for a manual save in a table and sends one save request for them. The
 * constructor builds the table with one row per device: a serial number, the name, and an address
 * cell that also carries the device id. When the content configuration asks for it, the table also
 * gets an editable content-type combo column. The caller runs saveFilesToConfigPara, which copies
 * each row's device id and content type into a new config on the shared ManualSaveOperation, and
 * only after that sendSaveOperationRequest, which reads that config back, turns it into save
 * entries and passes the reply to processSaveResponse. That step closes the owning dialog and
 * either reports the request's error or marks devices started and lists per-device errors.
 */
package com.huawei.dc.devicemanagement.deviceoperation.save;

import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErrLst;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnManualSaveInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.save.model.ManualSaveContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.save.model.SaveOperartionConfigInfo;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Columns are 0 serial number, 1 name, 2 address, and 3 content type only when content type is
 * required; several methods rely on these fixed positions.
 */
public class ManualSaveOperationPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private ResourceManager m_oResMgr = ResourceManager.getInstance();

    private ManualSaveOperation m_oManualSaveOperation;

    /**
     * Copied once from the config; it decides whether column 3 exists, whether it is read on save,
     * and whether save entries carry a content type.
     */
    private boolean m_bIsContentTypeRequired;

    private JTable m_oTable;

    private DefaultTableModel m_oTableModel;

    private IManualOperation m_oManualOperation;

    private JScrollPane m_oScrollPane;

    private static final int FIRST_NOT_EDITABLE_COL_INDEX = 0;

    /**
     * Valid only when content type is required, since only then does the model have four columns.
     */
    private static final int CONTENT_TYPE_COL_INDEX = 3;

    private DeviceInfo[] m_arrSelectedDevInfo;

    /**
     * Items of the content-type combo, loaded in initDataModel before rows are added and before
     * initRenderer reads them; the first item is each row's default.
     */
    private Object[] m_oArrContentType;

    private ManualSaveContentConfigParam m_oContentConfigParam;

    /**
     * Set from the operation in the constructor, but replaced by the DeviceOperationManagerImpl
     * singleton when the request is sent.
     */
    private IDeviceOperationManager m_oDevOperationMgr;

    /**
     * Dialog holding this panel; disposed as soon as a non-null reply arrives.
     */
    private ManualSaveDlg m_oManualSaveDlg;

    private IDeviceInfoManager m_oDeviceInfoMgr;

    /**
     * Every field must be assigned before initScrollPane, because building the header, the
     * editable flags and the rows reads the content config and the selected devices.
     */
    public ManualSaveOperationPanel(ManualSaveOperation oSaveOperation, DeviceInfo[] arrSelectedDevInfo,
            ManualSaveContentConfigParam oSaveContentConfigParam, ManualSaveDlg oManualSaveDlg) {

        m_oDeviceInfoMgr = DeviceInfoManagerImpl.getInstance();
        m_oDevOperationMgr = oSaveOperation.getDeviceOperationManager();
        m_arrSelectedDevInfo = arrSelectedDevInfo;
        m_oManualSaveOperation = oSaveOperation;
        m_bIsContentTypeRequired = oSaveContentConfigParam.isContentTypeRequired();
        m_oContentConfigParam = oSaveContentConfigParam;
        m_oManualSaveDlg = oManualSaveDlg;
        m_oManualOperation = oSaveOperation.getManualOperation();

        // Null layout, so the scroll pane is placed only by the fixed bounds set in
        // initScrollPane.
        setLayout(null);
        initScrollPane();

    }

    /**
     * Order matters: the model must exist before rows are added, and initDataModel must load the
     * content types before initRenderer builds the combo column from them.
     */
    private void initScrollPane() {
        Vector oTableHeader = getTableHeader();

        boolean[] oarrEditableCol = getEditableCol(oTableHeader.size());

        m_oTableModel = getTableModel(oTableHeader, oarrEditableCol);

        initDataModel(m_oTableModel);

        m_oTable = initTable(m_oTableModel);
        m_oTable.setName("DeviceOperation_ManualSaveOperationPanel_m_oTable");
        initHeaderMouseListener(m_oTable);
        initTableMouseListener(m_oTable);
        initColumnWidth(m_oTable);
        initRenderer(m_oTable);

        m_oScrollPane = new JScrollPane(m_oTable);
        m_oScrollPane.setBounds(6, 8, 510, 265);
        add(m_oScrollPane);
    }

    /**
     * Returns false at the first row whose checked cell is null or only whitespace, and true
     * otherwise, including for an empty table. The checked column is 2, or 3 when the content-type
     * column exists; with content type required and three devices it tests cells (0,3), (1,3) and
     * (2,3).
     */
    public boolean isValidFileSelection() {
        int iRowCount = m_oTable.getRowCount();
        int iDataFileColumnIndex = 2;
        if (m_bIsContentTypeRequired) {
            iDataFileColumnIndex++;
        }
        for (int iIndex = 0; iIndex < iRowCount; iIndex++) 
        {
            Object oValue = m_oTable.getValueAt(iIndex, iDataFileColumnIndex);
            String strFileName = (null == oValue) ? null : oValue.toString();
            if (null == strFileName || "".equals(strFileName.trim())) 
            {
                return false;
            }
        }
        return true;
    }

    private void initDataModel(DefaultTableModel tableModel) {
        int iRowCount = m_arrSelectedDevInfo.length;
        m_oArrContentType = m_oContentConfigParam.getContentTypeList();
        for (int iIndex = 0; iIndex < iRowCount; iIndex++) {
            addRow(m_arrSelectedDevInfo[iIndex], iIndex);
        }
    }

    /**
     * Builds a fresh config and registers it on the operation both before and after filling it, so
     * later readers get this same object. Each row adds the device id from the address cell
     * together with the row's content type; when no content-type column exists, every row gets -1.
     */
    public void saveFilesToConfigPara() {

        int iDeviceId = -1;
        ParaValue oContentTypeParaValue = null;
        int iRowCount = -1;
        int iContentTypeId = -1;
        DeviceIPWithID oDeviceIPWithID = null;
        SaveOperartionConfigInfo oSaveOperationInfo = new SaveOperartionConfigInfo();
        m_oManualSaveOperation.setConfiguredParam(oSaveOperationInfo);

        iRowCount = m_oTable.getRowCount();
        for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++) 
        {
            if (m_bIsContentTypeRequired) {
                // The cell is cast to ParaValue, so the combo items are expected to be ParaValue
                // objects whose value is the content-type id.
                oContentTypeParaValue = (ParaValue) m_oTableModel.getValueAt(iRowIndex, CONTENT_TYPE_COL_INDEX);
                iContentTypeId = oContentTypeParaValue.getValue();
            }
            oDeviceIPWithID = (DeviceIPWithID) m_oTableModel.getValueAt(iRowIndex, 2);
            iDeviceId = oDeviceIPWithID.getDevId();

            oSaveOperationInfo.addSaveOperationInfo(iDeviceId, iContentTypeId);
        }

        m_oManualSaveOperation.setConfiguredParam(oSaveOperationInfo);

    }

    /**
     * Must follow saveFilesToConfigPara, since it reads the config that method stored; the entry
     * order follows the table rows.
     */
    public void sendSaveOperationRequest() {
        SaveOperartionConfigInfo oSaveOPerationConfig = m_oManualSaveOperation
                .getConfiguredParam();
        ArrayList oSaveOperationInfo = (ArrayList) oSaveOPerationConfig.getSaveOperationInfo();

        m_oDevOperationMgr = DeviceOperationManagerImpl.getInstance();
        AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();

        SaveOperartionConfigInfo.SaveDeviceOperation oSaveDeviceOperation = null;

        int iContentType = -1;
        int iDeviceId = -1;
        AsnManualSaveInfo[] oArrAsnManualSaveInfo = new AsnManualSaveInfo[oSaveOperationInfo.size()];
        for (int index = 0; index < oSaveOperationInfo.size(); index++) 
        {
            oSaveDeviceOperation = (SaveOperartionConfigInfo.SaveDeviceOperation) oSaveOperationInfo.get(index);
            iContentType = oSaveDeviceOperation.getSelectedContentType();
            iDeviceId = oSaveDeviceOperation.getDeviceId();

            oArrAsnManualSaveInfo[index] = new AsnManualSaveInfo();
            // Ids are widened to BigInteger for the ASN entry; the content type is set only when
            // the column exists and is otherwise left unset here.
            oArrAsnManualSaveInfo[index].iDeviceID = BigInteger.valueOf(iDeviceId);
            if (m_bIsContentTypeRequired) 
            {
                oArrAsnManualSaveInfo[index].iContentType = BigInteger.valueOf(iContentType);
            }
        }

        // The reply may be null, and it decides what the user sees in processSaveResponse.
        oAsnDCOperationRsp = m_oDevOperationMgr.save(oArrAsnManualSaveInfo);
        processSaveResponse(oAsnDCOperationRsp);

    }

    /**
     * A null reply does nothing and leaves the dialog open. Otherwise the dialog is closed before
     * any message; a nonzero request-level error number is shown as its description, while zero
     * hands the per-device list on.
     */
    private void processSaveResponse(AsnDCOpertionRsp oAsnDCOperationRsp) {

        if (null != oAsnDCOperationRsp) {
            m_oManualSaveDlg.dispose();
            if (0 != oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue()) {
                String strMessage = ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue()));
                showMessageDialog(strMessage);
            } else {

                AsnDCMultiDeviceErrLst oAsnDCMultiDeviceErrList = oAsnDCOperationRsp.oResultOpt;

                updateDeviceTableForSuccessfulDevices(oAsnDCMultiDeviceErrList);
            }
        }
    }

    /**
     * Marks each selected device that the error list holds no error for, in dialog order, as
     * started with status 15, and shows the address and error of each device that it holds one for.
     */
    private void updateDeviceTableForSuccessfulDevices(AsnDCMultiDeviceErrLst asnDCMultiDeviceErrList) {
        // Keyed by device id; entries with error number zero are left out and a repeated id keeps
        // its last error, so a null or all-zero list marks every selected device as started. For
        // example, with selected ids 5 and 7 and a list holding id 7 with a nonzero error, device
        // 5 is marked and one line for device 7's address is shown.
        Map<Integer, BigInteger> oDevErrors = new HashMap<Integer, BigInteger>(0);
        for (int j = 0; null != asnDCMultiDeviceErrList && j < asnDCMultiDeviceErrList.size(); j++) {
            AsnDCMultiDeviceErr oDevErr = (AsnDCMultiDeviceErr) asnDCMultiDeviceErrList.get(j);
            if (0 != oDevErr.oErrorInfo.iErrorNo.intValue()) {
                oDevErrors.put(oDevErr.iDeviceId.intValue(), oDevErr.oErrorInfo.iErrorNo);
            }
        }
        StringBuffer strErrors = new StringBuffer(0);
        int iNosDevices = m_arrSelectedDevInfo.length;
        for (int i = 0; i < iNosDevices; i++) {
            // Devices absent from the map count as successful, including any the reply does not
            // mention.
            BigInteger oErrorNo = oDevErrors.get(m_arrSelectedDevInfo[i].getDevId());
            if (null == oErrorNo) {
                m_oManualOperation.setOperationStartedStatusForDevice(m_arrSelectedDevInfo[i], 15);
            } else {
                strErrors.append(m_arrSelectedDevInfo[i].getDevIPAddress()).append(":")
                        .append(ErrorCodeReader.getInstance().getErrorDesc(oErrorNo)).append("\n");
            }
        }
        if (0 != strErrors.length()) {
            showMessageDialog(strErrors.toString());
        }
    }

    /**
     * Error dialog titled with the ERROR resource and parented on this panel.
     */
    private void showMessageDialog(String strMessage) {
        DCOptionPane.showMessageDialog(this, strMessage, ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Row values are the serial number (index plus one), the name, the address cell and the
     * default content type. When the model has only three columns, DefaultTableModel trims the row
     * to the column count and the fourth value is dropped.
     */
    private void addRow(DeviceInfo oDeviceInfo, int index) {
        Vector oRowData = new Vector(4);

        oRowData.add(index + 1);
        oRowData.add(oDeviceInfo.getDevName());

        DeviceIPWithID oDeviceIPWithID = new DeviceIPWithID();
        oDeviceIPWithID.setDevIp(oDeviceInfo.getDevIPAddress());
        oDeviceIPWithID.setDevId(oDeviceInfo.getDevId());

        oRowData.add(oDeviceIPWithID);
        
        // An empty content-type list leaves a blank string in the cell instead of a combo item.
        if(0 != m_oArrContentType.length){
            oRowData.add(m_oArrContentType[0]);
        }else{
            oRowData.add(" ");
        }
        m_oTableModel.addRow(oRowData);
    }

    /**
     * All flags start false, so only the content-type column at index 3 can become editable, and
     * only when the header has that fourth column.
     */
    private boolean[] getEditableCol(int iNoOfCol) {
        boolean[] obarrEditableCol = new boolean[iNoOfCol];
        if (m_oContentConfigParam.isContentTypeRequired()) {
            obarrEditableCol[CONTENT_TYPE_COL_INDEX] = true;
        }
        return obarrEditableCol;
    }

    /**
     * The fourth header exists only when content type is required, which fixes the column count
     * used for the editable flags.
     */
    private Vector getTableHeader() {
        Vector oHeaderNameList = new Vector(8);

        oHeaderNameList.add(m_oResMgr.getResString("DEVICE_TABLE_COLUMN_SERIAL_NUMBER"));
        oHeaderNameList.add(m_oResMgr.getResString("DEVICE_NAME"));
        oHeaderNameList.add(m_oResMgr.getResString("SAVE_DEVICE_IP_COLUMN"));

        if (m_oContentConfigParam.isContentTypeRequired()) {
            oHeaderNameList.add(m_oResMgr.getResString("SAVE_CONTENT_TYPE"));
        }
        return oHeaderNameList;
    }

    /**
     * Starts with no rows; editability comes from the flag array captured here, whose length
     * matches the header.
     */
    private DefaultTableModel getTableModel(Vector oHeaderNameList, final boolean[] barrEditableCol) {

        return new DefaultTableModel(oHeaderNameList, 0) 
        {
            public boolean isCellEditable(int row, int column) {
                return barrEditableCol[column];
            }
        };
    }

    /**
     * Does nothing when the content-type list is null, leaving the column with the default editor
     * and renderer.
     */
    private void initContentTypeCol(JTable oTable, TableColumn oContentTypeColumn) {
        if (null != m_oArrContentType) {
            oContentTypeColumn.setCellEditor(new ContentTypeCellEditor(m_oArrContentType));

            ContentTypeCellRenderer oRenderer = new ContentTypeCellRenderer(m_oArrContentType);
            oContentTypeColumn.setCellRenderer(oRenderer);
        }

    }

    /**
     * Single interval selection allows one contiguous block of rows.
     */
    private DefaultListSelectionModel getSelectionModel() {
        DefaultListSelectionModel odevSelection = new DefaultListSelectionModel();
        odevSelection.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        return odevSelection;
    }

    /**
     * The table cannot take focus and its columns cannot be dragged, so view column indices stay
     * equal to the model indices that isValidFileSelection and the renderer setup use.
     */
    private JTable initTable(DefaultTableModel oDefaultTableModel) {
        JTable oDevTable = new JTable(oDefaultTableModel);
        DefaultListSelectionModel odevSelection = getSelectionModel();
        oDevTable.setSelectionModel(odevSelection);
        oDevTable.setFocusable(false);
        oDevTable.setRowSelectionAllowed(false);
        oDevTable.getTableHeader().setReorderingAllowed(false);
        oDevTable.setRowSelectionAllowed(true);
        oDevTable.setRowHeight(21);
        return oDevTable;
    }

    /**
     * Only the serial column is sized, between 50 and 80 pixels; the other columns share the rest.
     */
    private void initColumnWidth(JTable oDevTable) {
        oDevTable.getColumnModel().getColumn(0).setMaxWidth(80);
        oDevTable.getColumnModel().getColumn(0).setMinWidth(50);
        oDevTable.getColumnModel().getColumn(0).setPreferredWidth(50);
    }

    /**
     * The header tooltip follows the mouse and shows the full name of the column under it;
     * getColumnIndexAtX gives -1 past the last column, which is skipped.
     */
    private void initHeaderMouseListener(final JTable oDevTable) {
        oDevTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                int oColNum = oDevTable.getColumnModel().getColumnIndexAtX(e.getX());
                if (oColNum > -1) {
                    oDevTable.getTableHeader().setToolTipText(oDevTable.getColumnName(oColNum));
                }
            }
        });
    }

    /**
     * On each mouse move over the table, refreshes the tooltip of the cell under the pointer
     * through createCellRenderer.
     */
    private void initTableMouseListener(final JTable oDevTable) {
        oDevTable.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                int oColNum = oDevTable.getColumnModel().getColumnIndexAtX(e.getX());
                if (oColNum > -1) {
                    int oRowNum = oDevTable.rowAtPoint(e.getPoint());
                    createCellRenderer(oDevTable, oColNum, oRowNum);
                }
            }
        });

    }

    /**
     * Only changes a column renderer that is a DefaultTableCellRenderer; a column with no renderer
     * of its own returns null, which fails the instanceof test.
     */
    private void createCellRenderer(JTable oDevTable, int oColNum, int oRowNum) {
        TableCellRenderer cellRenderer = oDevTable.getColumnModel().getColumn(oColNum).getCellRenderer();
        if (cellRenderer instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer) cellRenderer).setToolTipText(oDevTable.getValueAt(oRowNum, oColNum).toString());
        }
    }

    /**
     * Columns 0 to 2 get the shared label renderer; column 3 gets the combo editor and renderer
     * only when it exists.
     */
    private void initRenderer(JTable oDevTable) {
        for (int iColCount = 0; iColCount < 3; iColCount++) {
            oDevTable.getColumnModel().getColumn(iColCount).setCellRenderer(tableCellRenderer);
        }

        int iIndex = 3;
        if (m_bIsContentTypeRequired) 
        {
            TableColumn oContentTypeCol = oDevTable.getColumnModel().getColumn(iIndex++);
            initContentTypeCol(oDevTable, oContentTypeCol);
        }
    }


    /**
     * Field initializers run before the constructor body, so this renderer is already set when
     * initRenderer uses it. It builds a new opaque JLabel per cell so the background shows, uses
     * the selection background with white text when selected, and leaves a null value as an empty
     * label without a tooltip.
     */
    private transient TableCellRenderer tableCellRenderer = new TableCellRenderer() {

        // This method is called each time a cell in a column
        // using this renderer needs to be rendered.
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int iRow, int iCol) {
            JLabel oLabel = new JLabel();

            oLabel.setOpaque(true);
            if (isSelected) {
                oLabel.setBackground(table.getSelectionBackground());
                oLabel.setForeground(Color.white);

            } else {
                oLabel.setBackground(table.getBackground());
                oLabel.setForeground(table.getForeground());
            }

            if (null != value) {
                oLabel.setText(value.toString());
                oLabel.setToolTipText(value.toString());
            }
            return oLabel;
        }
    };


    /**
     * Draws content-type cells as a combo showing the cell's value in table colors; the
     * constructor preselects the first item, so it needs a non-empty list.
     */
    public class ContentTypeCellRenderer extends ComboBoxWithToolTip implements TableCellRenderer {

        public ContentTypeCellRenderer(Object[] oContentType) {
            super(oContentType);
            setSelectedItem(oContentType[0]);
        }

        public Component getTableCellRendererComponent(JTable table, // the
                                                                    // table
                Object value, // the value to assign to the cell at
                              // [row,column]
                boolean isSelected, // true if cell is selected
                boolean hasFocus, // true if cell has focus
                int row, // the row of the cell to render
                int column) // the column of the cell to render
        {
            if (isSelected) 
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } 
            else 
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // Select the current value
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Editing swaps in a combo of the same content types, and DefaultCellEditor stores the chosen
     * item back as the cell value that saveFilesToConfigPara reads.
     */
    private class ContentTypeCellEditor extends DefaultCellEditor {
        public ContentTypeCellEditor(Object[] items) {
            super(new ComboBoxWithToolTip(items));

        }
    }

    /**
     * Pairs the address with the id, so one cell can display the address and still yield the id on
     * save.
     */
    private class DeviceIPWithID {
        private String strDevIp;

        private int iDevId;

        public String getDevIp() {
            return strDevIp;
        }

        public void setDevIp(String strDevIp) {
            this.strDevIp = strDevIp;
        }

        public int getDevId() {
            return iDevId;
        }

        public void setDevId(int devId) {
            this.iDevId = devId;
        }

        /**
         * The table, the tooltips and isValidFileSelection see this address text, so a null
         * address makes the cell count as empty there.
         */
        public String toString() {
            return strDevIp;
        }
    }

}
