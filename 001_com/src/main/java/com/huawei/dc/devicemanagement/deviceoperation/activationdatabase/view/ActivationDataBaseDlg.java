/*
 * Shows a table of the devices selected in the calling operation. When Start is pressed, it turns
 * each row into a RecoverModel and passes the array to ActivationDataBaseOperationController,
 * which sends the activation request. Two config flags decide whether the reboot-type combo column
 * and the deliver-to-board-reboot column stay in the view. Column indexes are cached only after
 * those columns are removed, so the table must be built before any index is used. Deliver cells
 * hold Integer states 0, 1 or 2. Counters of ticked and disabled rows let the header check box
 * summarise the column and toggle every enabled row at once.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperationData;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseTableModel;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.controller.ActivationDataBaseOperationController;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.RecoverModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ActivationDataBaseDlg extends DCModalDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Summary codes computed by rowsSelectedForDeliverToBoardReboot. They share the numbers 0 to 2
     * with the per-cell states below, and the renderer and setCheckBox compare values by number.
     */
    private static final int ALL_SELECTED = 0;

    private static final int PART_SELECTED = 1;

    private static final int NONE_SELECTED = 2;

    /**
     * Per-row values stored as Integer in the deliver column of the model: 1 is read as ticked by
     * fillRecoverModeldata, 0 as unticked, and 2 is skipped by clicks and by setCheckBox.
     */
    private static final int IS_NOT_SELECT = 0;

    private static final int IS_SELECT = 1;

    private static final int IS_DISABLE = 2;

    private ActivationDataBaseTableModel m_oActivationDataBaseTableModel = null;

    /**
     * These stay -1 when their feature flag is off. REBOOTTYPE and the MODEL index address the
     * table model; the TABLE index addresses the view and is compared with columnAtPoint.
     */
    private int REBOOTTYPE_COLUMN_INDEX = -1;

    private int DELIVER_TO_BOARD_REBOOT_FOR_TABLE_INDEX = -1;

    private int DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX = -1;

    private JTable m_oAcivationDataBaseTable = null;

    private DeviceInfo[] m_arrDevInfo = null;

    private JPanel m_oAcivationDataBasePanel;

    private JScrollPane m_oAcivationDataBaseScrollPane;

    private ActivationDataBaseOperation m_oActivationDataBaseOperation;

    private ResourceManager m_oResourceMgr = ResourceManager.getInstance();

    private RecoverModel[] m_oActivationDataBaseModel = null;

    private ArrayList m_oRebootTypeLst;

    private CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * Maps each row index to its activation id; filled by setDisableRows when both feature flags
     * are on.
     */
    private Map m_oStoreLastState;

    /**
     * Rows whose deliver cell holds 1. The click handler raises and lowers it one at a time, and
     * setCheckBox resets it wholesale, so it matches the cells only while they change through
     * those two paths.
     */
    private int m_iNoDeliverSelectedRows = 0;

    /**
     * Rows whose reboot type maps to id 0, counted once in setDisableRows. The selection summary
     * treats these rows as already satisfied.
     */
    private int m_iRowsIsDisableCount = 0;

    /**
     * Last result of rowsSelectedForDeliverToBoardReboot. The header listener reads it without
     * recomputing, so it reflects the most recent call.
     */
    private int m_iSelectionType = NONE_SELECTED;

    /**
     * True makes setCheckBox tick every enabled row; false makes it clear them.
     */
    private boolean m_bDeliverOption = false;

    private ActivationDataBaseOperationData m_oActivationDataBaseOparetionData;

    /**
     * Reboot-type options from the config, shared by the table model, the cell renderer and the
     * cell editor. Stays null when the config list is null.
     */
    ParaValue m_arrRebootType[];

    public ActivationDataBaseDlg(ActivationDataBaseOperation oActivationDataBaseOperation) {
        m_oActivationDataBaseOperation = oActivationDataBaseOperation;
        // The raw list is cast to ArrayList, so the config must return that type. toArray with a
        // typed zero-length array yields a ParaValue[] of the list's size.
        m_oRebootTypeLst = (ArrayList) m_oActivationDataBaseOperation.getConfigParam().getActivationParaValueList();
        if (null != m_oRebootTypeLst) {
            m_arrRebootType = new ParaValue[m_oRebootTypeLst.size()];
            m_arrRebootType = (ParaValue[]) m_oRebootTypeLst.toArray(new ParaValue[0]);
        }
        jbinit();

    }

    private void jbinit() {
        // Devices come from the operation's current selection, and each becomes one table row
        // through the table model.
        m_arrDevInfo = m_oActivationDataBaseOperation.getSelectedRowDevId();
        m_oAcivationDataBasePanel = new JPanel();
        // With a null layout on the content pane and on the panel, every component is placed by
        // the fixed bounds in aligncomponent.
        getContentPane().setLayout(null);
        setResizable(false);
        initDeviceInfoMgr();
        // Order matters: addTable creates the model, the cached column indexes, the header check
        // box and the scroll pane, which addComponentsToPanel and setDisableRows then use.
        addTable();
        addButtons();
        addComponentsToPanel();
        // setDisableRows reads the reboot column, which exists only when activation is required.
        if (m_oActivationDataBaseOperation.getConfigParam().isActivationRequired()) {
            setDisableRows();
        }
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), getCurrentContext());
        // Showing the dialog is the last step, so all columns, counters and renderers are ready
        // before the first paint.
        setVisible(true);
    }

    /*
     * Remembers the activation type of each row and counts the rows without reboot as disabled.
     */
    private void setDisableRows() {
        // Runs only when the deliver column exists, because it refreshes the header check box
        // created with that column. Example: with 4 rows of which 1 maps to id 0,
        // m_iRowsIsDisableCount ends at 1. The counter is added to, never reset, so this must run
        // once per dialog.
        if (m_oActivationDataBaseOperation.getConfigParam().isDeliverToBoardRebootReuqired()) {
            int iRowCount;
            m_oStoreLastState = new HashMap();
            iRowCount = m_oActivationDataBaseTableModel.getRowCount();
            int iRowIndex;
            for (iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++) {
                String strRebootItem = m_oActivationDataBaseTableModel.getValueAt(iRowIndex, REBOOTTYPE_COLUMN_INDEX)
                    .toString();
                int iActivationId = getActivationId(strRebootItem);
                m_oStoreLastState.put(iRowIndex, iActivationId);
                if (0 == iActivationId) {
                    m_iRowsIsDisableCount++;
                }
            }
            // Refreshes the header after the disabled count is known, so its state accounts for
            // rows that cannot be ticked.
            m_oCheckBoxHeader.handleHeaderChckBxChanges();

        }

    }

    private void initDeviceInfoMgr() {

    }

    private void addComponentsToPanel() {
        m_oAcivationDataBasePanel.setLayout(null);
        m_oAcivationDataBasePanel.add(m_oAcivationDataBaseScrollPane);
        m_oAcivationDataBasePanel.add(m_oOKBtn);
        m_oAcivationDataBasePanel.add(m_oCancelBtn);
        aligncomponent();
        initializeActivationDataBaseOparetionData();
        getContentPane().add(m_oAcivationDataBasePanel);
        setTitle(ResourceManager.getInstance().getResString("ACTIVATE_DATABASE_TITLE"));
    }

    private void initializeActivationDataBaseOparetionData() {
        m_oActivationDataBaseOparetionData = new ActivationDataBaseOperationData();
        m_oActivationDataBaseOparetionData.setDeviceInfo(m_arrDevInfo);
        m_oActivationDataBaseOparetionData.setActivationDataBaseTableModel(m_oActivationDataBaseTableModel);
        m_oActivationDataBaseOparetionData.setActivationDataBaseDlg(this);
        m_oActivationDataBaseOparetionData.setDeviceTable(m_oActivationDataBaseOperation.getDeviceTable());
        m_oActivationDataBaseOparetionData.setDCTreeTableModel(m_oActivationDataBaseOperation.getDeviceTableModel());
    }

    /**
     * Finds the first configured ParaValue whose display name is a prefix of the cell text and
     * maps its id to a number: NoReboot 0, OSSU 1, ISSU 2, ScheduledReboot 3,
     * ActivationWithServiceBoards 6. Any other id gives 0, and so does an empty list, where the id
     * stays "". Example: a cell whose matching entry has id ISSU returns 2. The list is read from
     * the config again, not from m_arrRebootType.
     */
    private int getActivationId(String StrActivation) {
        ArrayList oRebootTypeLst = (ArrayList) m_oActivationDataBaseOperation.getConfigParam()
            .getActivationParaValueList();

        int iActivationItemCount = oRebootTypeLst.size();
        String strActivationId = "";
        int iActivationValue = 0;
        ParaValue oParaValue = null;
        for (int index = 0; index < iActivationItemCount; index++) {
            oParaValue = (ParaValue) oRebootTypeLst.get(index);
            // A prefix match, not equality, lets the cell text carry more after the display name;
            // the first match in list order wins.
            if (oParaValue != null && StrActivation.startsWith(oParaValue.getDisplayName())) {
                break;
            }
        }
        if (null != oParaValue) {
            strActivationId = oParaValue.getId();
        }

        if (strActivationId.equals("NoReboot")) {
            iActivationValue = 0;
        }
        if (strActivationId.equals("OSSU")) {
            iActivationValue = 1;
        }
        if (strActivationId.equals("ISSU")) {
            iActivationValue = 2;
        }
        if (strActivationId.equals("ScheduledReboot")) {
            iActivationValue = 3;
        }
        if (strActivationId.equals("ActivationWithServiceBoards")) {
            iActivationValue = 6;
        }

        return iActivationValue;
    }

    private MouseMotionAdapter generateMouseMotionAdaper() {
        return new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                // getColumnIndexAtX returns -1 past the last column, and then the previous tooltip
                // is kept.
                int colNum = m_oAcivationDataBaseTable.getColumnModel().getColumnIndexAtX(e.getX());
                if (colNum > -1) {
                    m_oAcivationDataBaseTable.getTableHeader().setToolTipText(
                        m_oAcivationDataBaseTable.getColumnName(colNum));
                }
            }
        };
    }

    private void aligncomponent() {
        // Fixed pixel layout. The scroll pane spans y 12 to 282 and the buttons sit 12 pixels
        // lower at y 294. The Close button starts 9 pixels after Start (374 + 80 + 9 = 463), so
        // its right edge at 543 lines up with the scroll pane's at 544.
        setSize(560, 360);
        m_oAcivationDataBaseScrollPane.setBounds(12, 12, 532, 270);
        m_oAcivationDataBasePanel.setBounds(0, 0, 550, 400);
        m_oOKBtn.setBounds(374, 294, 80, 21);
        m_oCancelBtn.setBounds(463, 294, 80, 21);

    }

    private void addButtons() {
        // The OK button takes its label from the START_BUTTON resource and the S mnemonic; the
        // Cancel button is labelled from CLOSE_BUTTON.
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("START_BUTTON"));
        m_oOKBtn.setName("DeviceOperation_ActivationDataBaseDlg_m_oOKBtn");
        m_oOKBtn.setName("DeviceOperation_ActivationDataBaseDlg_m_oOKBtn");
        m_oOKBtn.setMnemonic('S');
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CLOSE_BUTTON"));
        m_oCancelBtn.setName("DeviceOperation_ActivationDataBaseDlg_m_oCancelBtn");
        m_oCancelBtn.setName("DeviceOperation_ActivationDataBaseDlg_m_oCancelBtn");

    }

    /**
     * Description: called when the OK button of the dialog is clicked
     */
    protected void oKButton_ActionPerformed() {
        // Builds one RecoverModel per table row, in row order, so index i of the array matches
        // model row i.
        int iRowCount = m_oActivationDataBaseTableModel.getRowCount();
        m_oActivationDataBaseModel = new RecoverModel[iRowCount];
        fillRecoverModeldata();
        ActivationDataBaseOperationController oActivationDataBaseOperationController = new ActivationDataBaseOperationController(
            m_oActivationDataBaseModel, m_oActivationDataBaseOparetionData);
        // The controller receives the models together with the operation data built in
        // initializeActivationDataBaseOparetionData, which holds this dialog and its table model.
        // The dialog closes right after the request is sent.
        oActivationDataBaseOperationController.sendActivationDataBaseRequest();
        dispose();
    }

    private void fillRecoverModeldata() {
        int iRowIndex;
        int iDevId = -1;
        int iRowCount = m_oActivationDataBaseTableModel.getRowCount();
        for (iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++) {
            m_oActivationDataBaseModel[iRowIndex] = new RecoverModel();
            // Model column 0 holds the NE id even though the view hides it. Its text must parse as
            // an int, or Integer.parseInt throws NumberFormatException and no request is sent.
            iDevId = Integer.parseInt(m_oActivationDataBaseTableModel.getValueAt(iRowIndex, 0).toString());
            m_oActivationDataBaseModel[iRowIndex].setDevId(iDevId);
            if (m_oActivationDataBaseOperation.getConfigParam().isActivationRequired()) {
                boolean bRebootSelected = false;
                String strRebootItem = m_oActivationDataBaseTableModel.getValueAt(iRowIndex, REBOOTTYPE_COLUMN_INDEX)
                    .toString();
                int iActivationId = getActivationId(strRebootItem);
                m_oActivationDataBaseModel[iRowIndex].setRebootType(iActivationId);
                // The reboot type carries the user's choice; the separate reboot flag is written
                // false here.
                m_oActivationDataBaseModel[iRowIndex].setReboot(bRebootSelected);
            }

            if (m_oActivationDataBaseOperation.getConfigParam().isDeliverToBoardRebootReuqired()) {

                // Cells hold Integer, whose hashCode is the int itself, so comparing with 1 tests
                // for the ticked state. Both 0 and 2 give false.
                int isSelect = m_oActivationDataBaseTableModel.getValueAt(iRowIndex,
                    DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX).hashCode();
                if (IS_SELECT == isSelect) {
                    m_oActivationDataBaseModel[iRowIndex].setDeliverToBoardReboot(true);
                } else {
                    m_oActivationDataBaseModel[iRowIndex].setDeliverToBoardReboot(false);
                }

            }

        }

    }

    private void addTable() {
        // The names go to the table model in this order; the NE id heads the list and is what
        // fillRecoverModeldata parses from model column 0.
        Vector oColumnNameVector = new Vector(5);
        oColumnNameVector.add(m_oResourceMgr.getResString("NE_ID"));
        oColumnNameVector.add(m_oResourceMgr.getResString("DEVICE_NAME"));
        oColumnNameVector.add(m_oResourceMgr.getResString("MULDEVICE_RECOVER_DLG_DEVICE_IP"));
        oColumnNameVector.add(m_oResourceMgr.getResString("MULDEVICE_RECOVER_DLG_REBOOT_DEVICE"));
        oColumnNameVector.add(m_oResourceMgr.getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"));
        String[] arrColumnName = new String[oColumnNameVector.size()];
        for (int index = 0; index < arrColumnName.length; index++) {
            arrColumnName[index] = oColumnNameVector.get(index).toString();

        }

        m_oActivationDataBaseTableModel = new ActivationDataBaseTableModel(m_arrDevInfo, arrColumnName, m_arrRebootType);
        m_oAcivationDataBaseTable = new JTable(m_oActivationDataBaseTableModel);
        m_oAcivationDataBaseTable.setName("DeviceOperation_ActivationDataBaseDlg_m_oAcivationDataBaseTable");
        m_oAcivationDataBaseTable.setName("DeviceOperation_ActivationDataBaseDlg_m_oAcivationDataBaseTable");

        addKeyListenerToComponent(m_oAcivationDataBaseTable);
        m_oAcivationDataBaseTable.addMouseListener(generateMouseAdapterForTable());
        // Removes the NE id column from the view only; the model keeps it for
        // fillRecoverModeldata.
        m_oAcivationDataBaseTable.removeColumn(m_oAcivationDataBaseTable.getColumn(ResourceManager.getInstance()
            .getResString("NE_ID")));
        // getColumn finds a column by its header name, so the resource strings here and in
        // setColumnIndex must resolve to the same text.
        if (!m_oActivationDataBaseOperation.getConfigParam().isActivationRequired()) {
            m_oAcivationDataBaseTable.removeColumn(m_oAcivationDataBaseTable.getColumn(m_oResourceMgr
                .getResString("MULDEVICE_RECOVER_DLG_REBOOT_DEVICE")));

        }
        if (!m_oActivationDataBaseOperation.getConfigParam().isDeliverToBoardRebootReuqired()) {
            m_oAcivationDataBaseTable.removeColumn(m_oAcivationDataBaseTable.getColumn(m_oResourceMgr
                .getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT")));
        }
        // Must follow the removals, since the cached view indexes depend on which columns remain.
        // With both features on, the deliver column is view 3; with only deliver on, it is view 2.
        setColumnIndex();
        if (m_oActivationDataBaseOperation.getConfigParam().isDeliverToBoardRebootReuqired()) {
            // The check box header built here becomes the column's header renderer, and the cell
            // renderer draws each row's state as an icon.
            TableColumn oSaveCoulmn = addCheckBoxToDeliverToBoardRebootHeader(true);
            oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
            oSaveCoulmn.setMinWidth(120);
            oSaveCoulmn.setPreferredWidth(140);
            m_oAcivationDataBaseTable.getColumnModel().getColumn(DELIVER_TO_BOARD_REBOOT_FOR_TABLE_INDEX).setCellRenderer(
                getRenderer());
        }
        // Reordering is disabled because the deliver column's view index is cached and compared
        // with columnAtPoint; moving a column would send clicks to the wrong one.
        m_oAcivationDataBaseTable.getTableHeader().setReorderingAllowed(false);
        m_oAcivationDataBaseTable.getTableHeader().setPreferredSize(
            new Dimension(m_oAcivationDataBaseTable.getSize().width, 28));

        m_oAcivationDataBaseScrollPane = new JScrollPane();
        m_oAcivationDataBaseScrollPane.getViewport().add(m_oAcivationDataBaseTable);
        m_oAcivationDataBaseTable.setRowHeight(21);
        addTableListener();
        addCellRenderer();
        m_oAcivationDataBaseTable.updateUI();
    }

    private TableCellRenderer getRenderer() {
        return new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int iRow, int iCol) {
                // Draws the deliver cell as a centred icon chosen by the cell's Integer value. 2
                // gives a greyed noneselect.gif, 0 an enabled noneselect.gif, and 1 gives all.gif.
                // Every paint also refreshes and repaints the header check box, so the header
                // follows cell changes made anywhere.
                return disableCheckBoxForsaveDevices(table, value, iRow);
            }

            private Component disableCheckBoxForsaveDevices(JTable table, Object value, int iRow) {
                JLabel jLabel = null;
                if (null == value) {
                    return null;
                }

                if (value.hashCode() == NONE_SELECTED) {
                    jLabel = new JLabel(null, ResourceManager.getInstance().getImage("noneselect.gif"), JLabel.CENTER);
                    jLabel.setEnabled(false);
                }
                if (value.hashCode() == ALL_SELECTED) {
                    jLabel = new JLabel(null, ResourceManager.getInstance().getImage("noneselect.gif"), JLabel.CENTER);
                }
                if (value.hashCode() == PART_SELECTED) {
                    jLabel = new JLabel(null, ResourceManager.getInstance().getImage("all.gif"), JLabel.CENTER);
                }
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
                m_oAcivationDataBaseTable.getTableHeader().updateUI();
                m_oAcivationDataBaseTable.getTableHeader().repaint();
                return jLabel;
            }
        };
    }

    public void doCleanUp() {
        setVisible(false);
        dispose();
    }

    private TableColumn addCheckBoxToDeliverToBoardRebootHeader(boolean bSetHeaderSave) {
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        // Takes the deliver column by its cached view index and builds the header check box with
        // this dialog and the header's background colour. The caller installs it as the column's
        // header renderer.
        TableColumn oSaveCoulmn = m_oAcivationDataBaseTable.getColumnModel().getColumn(
            DELIVER_TO_BOARD_REBOOT_FOR_TABLE_INDEX);
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, bSetHeaderSave, this, m_oAcivationDataBaseTable
            .getTableHeader().getBackground());
        return oSaveCoulmn;

    }

    public int rowsSelectedForDeliverToBoardReboot() {
        int iRowCount;
        int count;
        // Disabled rows count as done. Example with 5 rows and 2 disabled: 3 ticked sums to 5 and
        // gives ALL; 1 ticked sums to 3 < 5 and gives PART; 0 ticked gives NONE. When every row is
        // disabled, or there are no rows, the sum equals the row count and the result is ALL.
        iRowCount = m_oActivationDataBaseTableModel.getRowCount();
        count = m_iNoDeliverSelectedRows + m_iRowsIsDisableCount;
        if (count == iRowCount) {
            m_iSelectionType = ALL_SELECTED;
        }
        else if (count < iRowCount && m_iNoDeliverSelectedRows != 0) {
            m_iSelectionType = PART_SELECTED;
        }
        else {
            m_iSelectionType = NONE_SELECTED;
        }
        return m_iSelectionType;

    }

    public boolean rowsDisableForDeliverToBoardReboot() {
        int iRowCount;
        boolean isAllDisable = false;
        // True when every row is disabled, including an empty table where both counts are 0.
        iRowCount = m_oActivationDataBaseTableModel.getRowCount();
        if (m_iRowsIsDisableCount == iRowCount) {
            isAllDisable = true;
        }
        return isAllDisable;
    }

    private void setCheckBox() {
        // Writes one value into every deliver cell not holding 2. If m_bDeliverOption is false, it
        // writes 0 and sets the ticked count to 0. If true, it writes 1 and sets the count to rows
        // minus disabled rows, e.g. 5 rows with 2 disabled gives 3. The Integer cast requires
        // every deliver cell to hold an Integer.
        int val = NONE_SELECTED;
        int i;
        int iRowCount;
        iRowCount = m_oActivationDataBaseTableModel.getRowCount();
        if (!m_bDeliverOption) {
            m_iNoDeliverSelectedRows = 0;
            val = ALL_SELECTED;
        }
        else {
            m_iNoDeliverSelectedRows = iRowCount - m_iRowsIsDisableCount;
            val = PART_SELECTED;
        }
        for (i = 0; i < iRowCount; i++) {
            if (IS_DISABLE != ((Integer) m_oActivationDataBaseTableModel.getValueAt(i,
                DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX))) {
                m_oActivationDataBaseTableModel.setValueAt(val, i, DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX);
            }
        }
    }

    private void setColumnIndex() {
        if (m_oActivationDataBaseOperation.getConfigParam().isActivationRequired()) {
            // Example: with the NE id hidden, the reboot column shows at view 2, so the stored
            // index becomes model 3.
            REBOOTTYPE_COLUMN_INDEX = m_oAcivationDataBaseTable.getColumnModel().getColumnIndex(
                m_oResourceMgr.getResString("MULDEVICE_RECOVER_DLG_REBOOT_DEVICE"));
            // the hidden NE ID column shifts the model index by one
            REBOOTTYPE_COLUMN_INDEX++;
        }
        if (m_oActivationDataBaseOperation.getConfigParam().isDeliverToBoardRebootReuqired()) {
            // The deliver column needs both indexes: the view index for rendering and click tests,
            // and the model index from findColumn for reading and writing cell values.
            DELIVER_TO_BOARD_REBOOT_FOR_TABLE_INDEX = m_oAcivationDataBaseTable.getColumnModel().getColumnIndex(
                m_oResourceMgr.getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"));
            DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX = m_oActivationDataBaseTableModel.findColumn(m_oResourceMgr
                .getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"));
        }
    }

    private void addTableListener() {
        m_oAcivationDataBaseTable.getTableHeader().addMouseMotionListener(generateMouseMotionAdaper());
    }

    /**
     * One shared renderer for the plain text columns. It builds a fresh opaque label on each call
     * so the selection background is painted, and sets the full text as a tooltip for cut-off
     * values. Marked transient so the anonymous renderer stays out of the dialog's serialized
     * form.
     */
    private transient TableCellRenderer tableCellRenderer = new TableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int iRow, int iCol) {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            if (isSelected) {
                oLabel.setBackground(table.getSelectionBackground());
                oLabel.setForeground(Color.white);
            }
            else {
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

    private void addCellRenderer() {
        // View columns 0 and 1 are the device name and IP once the NE id is hidden.
        m_oAcivationDataBaseTable.getColumnModel().getColumn(0).setCellRenderer(tableCellRenderer);
        m_oAcivationDataBaseTable.getColumnModel().getColumn(1).setCellRenderer(tableCellRenderer);
        // The reboot column sits at view 2 only when activation is required, which is also the
        // only case where its renderer is set.
        if (m_oActivationDataBaseOperation.getConfigParam().isActivationRequired()) {
            addRebootCellRenderer();
        }
    }

    /**
     * Description: sets the renderer and editor of the reboot type column
     */
    private void addRebootCellRenderer() {
        // Renderer and editor take the same reboot-type array, so the choices drawn match those
        // offered for editing. The fixed index 2 relies on the NE id being the only column removed
        // before the reboot column.
        RebootTypeCellRenderer oRebootCellRenderer = new RebootTypeCellRenderer(m_arrRebootType);
        m_oAcivationDataBaseTable.getColumnModel().getColumn(2).setCellRenderer(oRebootCellRenderer);
        m_oAcivationDataBaseTable.getColumnModel().getColumn(2).setCellEditor(new RebootTypeCellEditor(m_arrRebootType));
    }

    protected String getCurrentContext() {
        return "HELP_TOPIC_ACTIVATION_DATABASE";
    }

    private MouseAdapter generateMouseAdapterForTable() {
        return new MouseAdapter() {
            public void mousePressed(MouseEvent oMouseEvent) {
                taskTable_MousePressed(oMouseEvent);
            }

            public void mouseReleased(MouseEvent oMouseEvent) {
                taskTable_MouseReleased(oMouseEvent);
            }

            public void mouseClicked(MouseEvent oMouseEvent) {
                taskTable_MouseClicked(oMouseEvent);
            }

        };
    }

    private void taskTable_MousePressed(MouseEvent oMouseEvent) {

    }

    private void taskTable_MouseReleased(MouseEvent oMouseEvent) {

    }

    private void taskTable_MouseClicked(MouseEvent oMouseEvent) {

        int isSelect;
        // columnAtPoint returns a view index, matching the cached view index of the deliver
        // column.
        int iClickedColumn = m_oAcivationDataBaseTable.columnAtPoint(oMouseEvent.getPoint());
        if (iClickedColumn == DELIVER_TO_BOARD_REBOOT_FOR_TABLE_INDEX) {
            // The row is taken from the table's selection, not from the click point.
            int rowSelected = m_oAcivationDataBaseTable.getSelectedRow();
            isSelect = m_oActivationDataBaseTableModel.getValueAt(rowSelected,
                DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX).hashCode();
            // Clicks on a cell holding 2 do nothing. 0 becomes 1 and 1 becomes 0, and
            // m_iNoDeliverSelectedRows moves by one so rowsSelectedForDeliverToBoardReboot stays
            // in step.
            if (IS_DISABLE == isSelect) {
                return;
            }
            else if (IS_NOT_SELECT == isSelect) {
                m_iNoDeliverSelectedRows++;
                m_oActivationDataBaseTableModel.setValueAt(IS_SELECT, rowSelected,
                    DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX);
            }
            else if (IS_SELECT == isSelect) {
                m_iNoDeliverSelectedRows--;
                m_oActivationDataBaseTableModel.setValueAt(IS_NOT_SELECT, rowSelected,
                    DELIVER_TO_BOARD_REBOOT_FOR_MODEL_INDEX);
            }
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            m_oAcivationDataBaseTable.getTableHeader().repaint();
        }
    }

    /**
     * Listens to the header check box. Clicking it while the column is in the ALL state clears
     * every enabled row; in the NONE or PART state it ticks them all. The direction comes from
     * m_iSelectionType as last computed, not from the event.
     */
    class ChckBoxHeaderItemLstner implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            // Header clicks are ignored while the Start button is disabled, and events from
            // sources other than buttons are ignored too.
            if (!m_oOKBtn.isEnabled()) {
                return;
            }
            if (source instanceof AbstractButton == false) {
                return;
            }
            else {
                if (ALL_SELECTED == m_iSelectionType) {
                    m_bDeliverOption = false;
                }
                else if (NONE_SELECTED == m_iSelectionType || PART_SELECTED == m_iSelectionType) {
                    m_bDeliverOption = true;
                }
                setCheckBox();
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
            }
        }
    }

    public class RebootTypeCellRenderer extends ComboBoxWithToolTip implements TableCellRenderer {
        /**
         * Description: Constructor
         * 
         * @param oRebootType
         *        : an object array
         */
        public RebootTypeCellRenderer(Object[] oRebootType) {
            super(oRebootType);
            // The first reboot type is shown at first, so the array must hold at least one entry
            // or index 0 throws ArrayIndexOutOfBoundsException.
            setSelectedItem(oRebootType[0]);
        }

        /**
         * @param table
         *        : the JTable
         * @param value
         *        : an object value
         * @param isSelected
         *        : true if selected, otherwise is not
         * @param hasFocus
         *        : true if has focus, otherwise is not
         * @param row
         *        : an integer value
         * @param column
         *        : an integer value
         * @return the component
         * @see javax.swing.table.TableCellRenderer#
         *      getTableCellRendererComponent(javax .swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

            // One combo instance paints every cell, so its colours and selected item are reset on
            // each call and one row's state does not carry into the next.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setSelectedItem(value);
            return this;
        }
    }

    private class RebootTypeCellEditor extends DefaultCellEditor {

        public RebootTypeCellEditor(Object[] items) {
            // Editing uses its own combo box over the same items, separate from the renderer's
            // instance, so opening the editor does not disturb the combo used for painting.
            super(new ComboBoxWithToolTip(items));
        }
    }

}
