/*
 * Builds a two-column Swing table of the device types that report themselves as MXU devices in one
 * device domain. Each row has a check box and a link that opens a dialog to choose a target
 * version and files. Every row keeps an MXUUpgradeDataModel in a hidden model column, and
 * renderers, editors and the header check box all read and write that object. Chosen objects are
 * kept in a map keyed by sub-map id plus device type name and version, so refilling the table
 * after a tree selection restores earlier choices. initPanel must run before anything else,
 * because it wires the tree listener, builds the model and table and fills the first rows. A
 * running count of selected rows drives the header check box and Ctrl+A, which select every row or
 * clear every row.
 */
package com.huawei.dc.configuration.policy.mxupolicy;

import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

public class MXUDeviceTablePanel extends JPanel implements DCTreeEventListener {
    private static final long serialVersionUID = 1L;
    private DeviceTree m_TreePanel;
    private ResourceManager m_oResourceMgr = ResourceManager.getInstance();
    private DefaultTableModel m_oDeviceTableModel;
    private JTable m_oDeviceTable;
    private final JScrollPane m_oTableScrollPane = new JScrollPane();
    private IDeviceInfoManager m_oDeviceInfoMgr;
    /**
     * These are view column indices, not model indices: customizeTable removes model column 0 from
     * the view, so view column 0 shows the device type and view column 1 shows the upgrade link.
     */
    private final static int TABLE_DEVICETYPE_NAME = 0;
    private final static int CONFIGURE_UPGRADE_VERSION = 1;
    /**
     * Running count of checked rows. Check box clicks, select-all, table refills and the link
     * editor all change it, and rowsSelectedForDevType compares it with the row count.
     */
    private int m_iNoSaveSelectedRows = 0;
    private CheckBoxHeader m_oCheckBoxHeader = null;
    /**
     * Holds ALL_SELECTED, PART_SELECTED or NONE_SELECTED. It changes only when
     * rowsSelectedForDevType runs, and handleAllSelect reads it to decide whether to select or
     * clear.
     */
    private int m_iSelectionType = 2;
    /**
     * Target state for bulk updates: true marks every row selected in setCheckBoxonClick, and it
     * also tells setCheckBox whether to recount.
     */
    private boolean m_bDevTypeSelOption = false;
    private static final int ALL_SELECTED = 0;
    private static final int PART_SELECTED = 1;
    private static final int NONE_SELECTED = 2;
    /**
     * Model column that holds the MXUUpgradeDataModel. It is hidden from the view but still read
     * through the model by row index.
     */
    private static final int TABLE_MODEL_OPERATION_ID = 0;
    /**
     * Key is sub-map id + type name + "(" + version name + ")". For example, sub-map
     * "HWMAP_PHY_SUBMAP", type "A" and version "V1" give "HWMAP_PHY_SUBMAPA(V1)". The same type
     * under another sub-map gets its own entry.
     */
    private HashMap<String, MXUUpgradeDataModel> m_oSubMapDevTypeSoftwareMap =
            new HashMap<String, MXUUpgradeDataModel>(5);
    private SubMapNodeInfo m_oSubMapNodeInfo = null;
    /**
     * Device domain used to filter rows; initPanel replaces this default.
     */
    private int m_iDevDomain = 2;
    private ActionListener selectAllHandler;

    public MXUDeviceTablePanel() {
        if (m_oSubMapDevTypeSoftwareMap.size() > 0) {
            m_oSubMapDevTypeSoftwareMap.clear();
        }
    }

    /**
     * Order matters: the listener and the model must exist before createTreeTable builds the table
     * on the model, and the table and header must exist before fillInitialDataforTable adds rows
     * and possibly updates the header.
     */
    public void initPanel(DeviceTree oTreepanel, IDeviceInfoManager oDeviceInfoMgr, int iDevDomain) {
        this.m_TreePanel = oTreepanel;
        this.m_oDeviceInfoMgr = oDeviceInfoMgr;
        this.m_iDevDomain = iDevDomain;
        registerForListners();
        createTreeTableModel();
        createTreeTable();
        fillInitialDataforTable();
        Border oBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        setBorder(oBorder);
        this.setLayout(new BorderLayout());
        this.add(m_oTableScrollPane, BorderLayout.CENTER);
        // Selecting the first child of the root raises a tree selection event, so
        // onTreeNodeSelection refills the table for that node right after the initial fill.
        if (m_TreePanel.getRoot().getChildCount() > 0) {
            m_TreePanel.setSelectionPath(new TreePath(m_TreePanel.getRoot().getChildAt(0)));
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_TreePanel.updateUI();
            }
        });
        // The Ctrl+A handler is built last, after m_oCheckBoxHeader and the table exist, because
        // handleAllSelect uses both.
        selectAllHandler = createSelectAllListener();
        registerKeyBoardAction();
    }

    private ActionListener createSelectAllListener() {
        ActionListener selectAllKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                handleAllSelect();
            }
        };
        return selectAllKeyHandler;
    }

    /**
     * Toggles all rows. From ALL_SELECTED it clears everything; from NONE_SELECTED or
     * PART_SELECTED it selects everything. For example, with 3 rows of which 1 is checked
     * (PART_SELECTED), all 3 become checked and the count becomes 3.
     */
    private void handleAllSelect() {
        if (ALL_SELECTED == m_iSelectionType) {
            m_bDevTypeSelOption = false;
        } else if ((NONE_SELECTED == m_iSelectionType) || (PART_SELECTED == m_iSelectionType)) {
            m_bDevTypeSelOption = true;
        }
        // Row objects are updated and stored in the map before the header is told to refresh, so
        // the header sees the new count.
        setCheckBoxonClick();
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDeviceTable.repaint();
                m_oDeviceTable.getTableHeader().repaint();
            }
        });
    }

    private void registerKeyBoardAction() {
        KeyStroke ostroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK);
        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+A work anywhere in the window that holds this panel,
        // not only when the table has focus.
        registerKeyboardAction(selectAllHandler, ostroke, WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * The initial fill uses the fixed "HWMAP_PHY_SUBMAP" sub-map id before any tree node has been
     * chosen.
     */
    private void fillInitialDataforTable() {
        m_oSubMapNodeInfo = new SubMapNodeInfo();
        m_oSubMapNodeInfo.m_submapId = "HWMAP_PHY_SUBMAP";
        fillDataToTable(m_oDeviceInfoMgr.getDeviceTypes());
    }

    private void createTreeTable() {
        m_oDeviceTable = new JTable(m_oDeviceTableModel);
        m_oDeviceTable.setName("Policy_MXUDeviceTablePanel_m_oDeviceTable");
        m_oDeviceTable.getTableHeader().setReorderingAllowed(false);
        m_oTableScrollPane.getViewport().add(m_oDeviceTable);
        m_oTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_oTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_oTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
        m_oDeviceTable.setRowHeight(21);
        m_oDeviceTable.getTableHeader().setPreferredSize(
                new Dimension(m_oDeviceTable.getSize().width, 28));
        customizeTable();
    }

    private void customizeTable() {
        // Hides the column holding the data objects from the view. The values stay in the model,
        // which is why renderers and editors read model column 0.
        m_oDeviceTable.removeColumn(m_oDeviceTable.getColumnModel().getColumn(TABLE_MODEL_OPERATION_ID));
        // The header check box is attached to the device type column, so clicking that header
        // toggles all rows.
        TableColumn oSaveCoulmn = addCheckBoxDevTypeHeader(true);
        oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
        m_oDeviceTable.getColumnModel().getColumn(TABLE_DEVICETYPE_NAME)
                .setCellRenderer(new DevTypeCheckBoxRenderer());
        m_oDeviceTable.getColumnModel().getColumn(CONFIGURE_UPGRADE_VERSION)
                .setCellRenderer(new ConfigUpgradeVersionLinkRenderer());
        m_oDeviceTable.getColumnModel().getColumn(TABLE_DEVICETYPE_NAME).setCellEditor(new DevTypeCheckBoxEditor());
        m_oDeviceTable.getColumnModel().getColumn(CONFIGURE_UPGRADE_VERSION)
                .setCellEditor(new ConfigUpgradeVersionLinkEditor());
        m_oDeviceTable.getColumnModel().getColumn(CONFIGURE_UPGRADE_VERSION)
                .setPreferredWidth(120);
        m_oDeviceTable.getColumnModel().getColumn(TABLE_DEVICETYPE_NAME)
                .setMaxWidth(250);
        m_oDeviceTable.getColumnModel().getColumn(TABLE_DEVICETYPE_NAME)
                .setPreferredWidth(200);
        // set mouse listener to change the cursor type to hand type when mouse is over a row for an operation else to
        // default type
        m_oDeviceTable.addMouseMotionListener(new OperationTableMouseMotionListener());
        m_oDeviceTable.addMouseListener(new OperationTableMouseListener());
    }

    /**
     * Creates the header check box with an item listener that routes clicks to handleAllSelect,
     * and returns the device type column so the caller can set it as header renderer.
     */
    private TableColumn addCheckBoxDevTypeHeader(boolean bSetHeaderSave) {
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oSaveCoulmn = m_oDeviceTable.getColumnModel().getColumn(TABLE_DEVICETYPE_NAME);
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, bSetHeaderSave, this, m_oDeviceTable
                .getTableHeader().getBackground());
        m_oDeviceTable.getTableHeader().setPreferredSize(
                new Dimension(m_oDeviceTable.getSize().width, 28));
        m_oCheckBoxHeader.setName("Policy_MXUDeviceTablePanel_m_oCheckBoxHeader");
        return oSaveCoulmn;
    }

    private void createTreeTableModel() {
        // The first header names the hidden object column; the other two are localised texts for
        // the visible columns.
        String[] arrcolHeader =
                {"OPERATION_OBJ", getLocalisedString("TASK_TABLE_COLUMN_DEVICE_TYPE"),
                        getLocalisedString("CONFIGURE_UPGRADE_VERSION")};
        m_oDeviceTableModel = new DefaultTableModel(arrcolHeader, 0);
    }

    private void registerForListners() {
        m_TreePanel.registerForTreeSelectionEvent(this);
    }

    /**
     * Clears all rows and resets the selection count and bulk flag before refilling, so counts
     * from the previous node do not carry over. The map is left as it is, which keeps choices made
     * under other sub-maps.
     */
    public void onTreeNodeSelection(DCEventObject oEventObject) {
        m_oDeviceTable.getModel();
        m_oDeviceTableModel.getDataVector().removeAllElements();
        m_oDeviceTableModel.getDataVector().setSize(0);
        m_oDeviceTableModel.getDataVector().clear();
        m_oDeviceTableModel.fireTableDataChanged();
        m_oDeviceTableModel.setRowCount(0);
        m_iNoSaveSelectedRows = 0;
        m_bDevTypeSelOption = false;
        setCheckBox();
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        TreeNodeInfo oNode = (TreeNodeInfo) oEventObject.getSource();
        m_oSubMapNodeInfo = oNode.m_oSubMapNodeInfo;
        // Sub-map id "S102" is replaced with "HWMAP_PHY_SUBMAP", so both map to the same keys.
        if (m_oSubMapNodeInfo.m_submapId.equals("S102")) {
            m_oSubMapNodeInfo = new SubMapNodeInfo();
            m_oSubMapNodeInfo.m_submapId = "HWMAP_PHY_SUBMAP";
        }
        // The device type list is fetched now; the table fill is deferred to the event queue.
        final DeviceTypeInfo[] oDeviceTypeList = m_oDeviceInfoMgr.getDeviceTypes();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fillDataToTable(oDeviceTypeList);
            }
        });
    }

    /**
     * Adds one row for each device type that is flagged as MXU and whose domain equals
     * m_iDevDomain; other types are skipped. The row keeps the data object, the display name
     * "name(version)" and the link text.
     */
    private void fillDataToTable(DeviceTypeInfo[] oDeviceTypeList) {
        int iNoOfDevices = oDeviceTypeList.length;
        for (int i = 0; i < iNoOfDevices; i++) {
            if (oDeviceTypeList[i].getIsMXUDevice() && (oDeviceTypeList[i].getDevDomain() == m_iDevDomain)) {
                // Reuses the stored object when the key is already in the map, so checked states
                // and chosen files survive switching nodes.
                MXUUpgradeDataModel oDataModel = getMxuModelData(oDeviceTypeList[i], m_oSubMapNodeInfo.m_submapId);
                Vector<Object> oRowData = new Vector<Object>(5);
                oRowData.add(oDataModel);
                oRowData.add(oDeviceTypeList[i].getDevTypeName() + '(' + oDeviceTypeList[i].getDevTypeVersionName() + ')');
                oRowData.add(getLocalisedString("CONFIGURE_UPGRADE_VERSION"));
                m_oDeviceTableModel.addRow(oRowData);
            }
        }
        // When the map is not empty, each row's selected flag is copied from its stored entry, and
        // the count is then rebuilt so the header reflects the restored choices.
        if (m_oSubMapDevTypeSoftwareMap.size() > 0) {
            for (int i = 0; i < m_oDeviceTableModel.getRowCount(); i++) {
                MXUUpgradeDataModel oData = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(i, 0);
                String strKey =
                        oData.getSubMapID() + oData.getDevTypeInfo().getDevTypeName() + '('
                                + oData.getDevTypeInfo().getDevTypeVersionName() + ')';
                if (m_oSubMapDevTypeSoftwareMap.containsKey(strKey)) {
                    MXUUpgradeDataModel oExistingData = m_oSubMapDevTypeSoftwareMap.get(strKey);
                    oData.setIsSelected(oExistingData.getIsSelected());
                    // Any match turns on the flag, even if the stored entry is unselected, so
                    // setCheckBox counts the rows that are really checked.
                    m_bDevTypeSelOption = true;
                }
            }
            setCheckBox();
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oDeviceTable.repaint();
                    m_oDeviceTable.getTableHeader().updateUI();
                }
            });
        }
        m_oDeviceTableModel.fireTableRowsUpdated(0, m_oDeviceTableModel.getRowCount());

    }

    /**
     * Looks up the object by the shared key and otherwise builds an unselected one. The new object
     * takes its sub-map id from m_oSubMapNodeInfo, which is the same id that fillDataToTable
     * passes in.
     */
    private MXUUpgradeDataModel getMxuModelData(DeviceTypeInfo oDevTypeInfo, String strSubMapid) {
        String strKey = strSubMapid + oDevTypeInfo.getDevTypeName() + '(' + oDevTypeInfo.getDevTypeVersionName() + ')';
        MXUUpgradeDataModel oMxuDatModel;
        if (m_oSubMapDevTypeSoftwareMap.containsKey(strKey)) {
            oMxuDatModel = m_oSubMapDevTypeSoftwareMap.get(strKey);
        } else {
            oMxuDatModel = new MXUUpgradeDataModel();
            oMxuDatModel.setDevType(oDevTypeInfo.getDevTypeName());
            oMxuDatModel.setIsSelected(false);
            oMxuDatModel.setDevTypeInfo(oDevTypeInfo);
            oMxuDatModel.setSubMapID(m_oSubMapNodeInfo.m_submapId);
        }
        return oMxuDatModel;
    }

    public void onTreeInit(DCEventObject oEventObject) {
    }

    /**
     * Any item change coming from a button in the header runs the same select-all toggle as
     * Ctrl+A.
     */
    class ChckBoxHeaderItemLstner implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (source instanceof AbstractButton) {
                handleAllSelect();
            }
        }
    }

    /**
     * Sets every row to m_bDevTypeSelOption and makes the count either 0 or the row count. Each
     * row object is stored in the map, so bulk clears are also remembered per sub-map.
     */
    private void setCheckBoxonClick() {
        int iRowCount = m_oDeviceTableModel.getRowCount();
        if (!m_bDevTypeSelOption) {
            m_iNoSaveSelectedRows = 0;
        } else {
            m_iNoSaveSelectedRows = iRowCount;
        }
        for (int i = 0; i < iRowCount; i++) {
            MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(i, 0);
            oDataModel.setIsSelected(m_bDevTypeSelOption);
            m_oSubMapDevTypeSoftwareMap.put(
                    oDataModel.getSubMapID() + oDataModel.getDevTypeInfo().getDevTypeName() + '('
                            + oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')', oDataModel);
        }
    }

    /**
     * When the flag is off the count is reset to 0. Otherwise the checked rows are added to the
     * current count without resetting it, so callers zero it first, as onTreeNodeSelection does.
     */
    private void setCheckBox() {
        int iRowCount = m_oDeviceTableModel.getRowCount();
        if (!m_bDevTypeSelOption) {
            m_iNoSaveSelectedRows = 0;
        } else {
            for (int i = 0; i < iRowCount; i++) {
                MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(i, 0);
                if (oDataModel.getIsSelected()) {
                    m_iNoSaveSelectedRows++;
                }
            }
        }
    }

    /**
     * Turns the count into a state: 0 rows gives NONE_SELECTED; a count equal to the row count
     * gives ALL_SELECTED; a count between 1 and rows-1 gives PART_SELECTED; anything else gives
     * NONE_SELECTED. For example, 4 rows with count 4 gives 0, count 2 gives 1, and count 0 gives
     * 2.
     */
    public int rowsSelectedForDevType() {
        int iRowCount = m_oDeviceTableModel.getRowCount();
        if (0 == iRowCount) {
            m_iSelectionType = NONE_SELECTED;
        } else if (m_iNoSaveSelectedRows == iRowCount) {
            m_iSelectionType = ALL_SELECTED;
        } else if ((m_iNoSaveSelectedRows < iRowCount) && (m_iNoSaveSelectedRows != 0)) {
            m_iSelectionType = PART_SELECTED;
        } else {
            m_iSelectionType = NONE_SELECTED;
        }
        return m_iSelectionType;
    }

    /**
     * Table Cell DevTypeCheckBoxRenderer to display the devicetype check box of each row of the table model.
     */
    private class DevTypeCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
        private static final long serialVersionUID = 1L;

        /**
         * Reads the data object from the model at the row index rather than using value, because
         * the cell value holds only the display string.
         */
        public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
                boolean bhasFocus, int iRow, int iColumn) {
            MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(iRow, 0);
            setBackground(oOpTable.getBackground());
            setSelected(oDataModel.getIsSelected());
            setText(oDataModel.getDevTypeInfo().getDevTypeName() + '(' + oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')');
            return this;
        }
    }

    /**
     * Table Cell ConfigureUpgradeVersionLinkRenderer to display the configuration upgrade version field in the table
     * model.
     */
    private class ConfigUpgradeVersionLinkRenderer extends JButton implements TableCellRenderer {
        private static final long serialVersionUID = 1L;

        /**
         * Renders the link as HTML underlined text only for checked rows. Unchecked rows show
         * plain, disabled text.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            MXUUpgradeDataModel oDataModel = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(row, 0);
            setBackground(m_oDeviceTable.getBackground());
            String strOpDesc =
                    getLocalisedString("CONFIGURE_UPGRADE_VERSION");
            String strOplink = "";
            if (oDataModel.getIsSelected()) {
                strOplink = "<html><a href=\"x\">" + strOpDesc + "</a>" + "</html>";
            } else {
                strOplink = strOpDesc;
            }
            setText(strOplink);
            Border oMatteBorder =
                    BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
            setBorder(oMatteBorder);
            setHorizontalAlignment(LEFT);
            setEnabled(oDataModel.getIsSelected());
            return this;
        }
    }

    /**
     * Editor for the device type cell: one click toggles the row's selection, updates the count
     * and header, and stores the row object in the map.
     */
    private class DevTypeCheckBoxEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
        private static final long serialVersionUID = 1L;
        private JCheckBox m_oDevTypeCheckBox;
        private boolean m_bIsSelected = false;
        private MXUUpgradeDataModel m_oDataModel;

        DevTypeCheckBoxEditor() {
            m_oDevTypeCheckBox = new JCheckBox();
            m_oDevTypeCheckBox.addActionListener(this);
        }

        /**
         * Captures the row's object and current state so actionPerformed can toggle from that
         * state.
         */
        public Component getTableCellEditorComponent(JTable oTable, Object oValue, boolean bSelected, int iRowNo,
                int iCcolNo) {
            m_oDataModel = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(iRowNo, 0);
            m_bIsSelected = m_oDataModel.getIsSelected();
            m_oDevTypeCheckBox.setBackground(m_oDeviceTable.getBackground());
            m_oDevTypeCheckBox.setText(m_oDataModel.getDevTypeInfo().getDevTypeName() + '(' + m_oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')');
            m_oDevTypeCheckBox.setSelected(m_bIsSelected);
            return m_oDevTypeCheckBox;
        }

        /**
         * @see javax.swing.CellEditor#getCellEditorValue()
         */
        public Object getCellEditorValue() {
            return m_oDevTypeCheckBox;
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent oActionEvent) {
            // Toggles from the state captured when editing began. The count goes up on select and
            // down on deselect, but never below 0.
            m_bIsSelected = !m_bIsSelected;
            if (m_bIsSelected)
                m_iNoSaveSelectedRows++;
            if ((m_iNoSaveSelectedRows > 0) && (!m_bIsSelected))
                m_iNoSaveSelectedRows--;
            // The header refreshes after the count changes and before the model flag is set.
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            m_oDataModel.setIsSelected(m_bIsSelected);
            String strKey =
                    m_oDataModel.getSubMapID() + m_oDataModel.getDevTypeInfo().getDevTypeName() + '('
                            + m_oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')';
            m_oSubMapDevTypeSoftwareMap.put(strKey, m_oDataModel);
            m_oDevTypeCheckBox.setBackground(m_oDeviceTable.getBackground());
            m_oDevTypeCheckBox.setText(m_oDataModel.getDevTypeInfo().getDevTypeName() + '(' + m_oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')');
            m_oDevTypeCheckBox.setSelected(m_bIsSelected);
            // Ends editing right away so the renderer shows the new state and the link column can
            // become active.
            fireEditingStopped();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oDeviceTable.repaint();
                    m_oDeviceTable.getTableHeader().repaint();
                }
            });
        }
    }

    /**
     * Editor for the link cell: on click it opens the version and file selection dialog for a
     * checked row and stores the result in the map.
     */
    private class ConfigUpgradeVersionLinkEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
        private static final long serialVersionUID = 1L;
        private JButton m_oLinkButton;
        private MXUUpgradeDataModel oData;

        public ConfigUpgradeVersionLinkEditor() {
            m_oLinkButton = new JButton();
            m_oLinkButton.setBackground(m_oDeviceTable.getBackground());
            m_oLinkButton.setRolloverEnabled(true);
            m_oLinkButton.addActionListener(this);
        }

        private void updateButtonView() {
            Border oMatteBorder =
                    BorderFactory.createMatteBorder(2, 5, 2, 5, m_oDeviceTable.getBackground());
            m_oLinkButton.setBorder(oMatteBorder);
            m_oLinkButton.setBackground(m_oDeviceTable.getBackground());
            String strOplink =
                    "<html><a href=\"x\">"
                            + getLocalisedString("CONFIGURE_UPGRADE_VERSION")
                            + "</a>" + "</html>";
            m_oLinkButton.setText(strOplink);
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        }

        /**
         * Returns null for unchecked rows, so no editor component is shown for them.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            oData = (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(row, 0);
            if (!oData.getIsSelected()) {
                return null;
            } else {
                String strOplink =
                        getLocalisedString("CONFIGURE_UPGRADE_VERSION");
                if (oData.getIsSelected()) {
                    strOplink =
                            "<html><a href=\"x\">"
                            + getLocalisedString("CONFIGURE_UPGRADE_VERSION")
                            + "</a>" + "</html>";
                }
                m_oLinkButton.setText(strOplink);
                m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
                m_oLinkButton.setEnabled(oData.getIsSelected());
                return m_oLinkButton;
            }
        }

        public Object getCellEditorValue() {
            return m_oLinkButton;
        }

        /**
         * Does nothing for unchecked rows; otherwise it prefers the object stored in the map over
         * the one captured by the editor.
         */
        public void actionPerformed(ActionEvent e) {
            if (!oData.getIsSelected()) {
                return;
            }
            if (m_oSubMapDevTypeSoftwareMap.containsKey(
                    oData.getSubMapID() + oData.getDevTypeInfo().getDevTypeName() + '('
                            + oData.getDevTypeInfo().getDevTypeVersionName() + ')')) {
                oData = m_oSubMapDevTypeSoftwareMap.get(oData.getSubMapID()
                        + oData.getDevTypeInfo().getDevTypeName() + '('
                        + oData.getDevTypeInfo().getDevTypeVersionName() + ')');
            }
            // The dialog receives the row's data object, this panel and the domain.
            new MxuTargetVersionAndFileSelectionDlg(oData, MXUDeviceTablePanel.this, m_iDevDomain);
            // When no files are attached after the dialog call, the row is unchecked and the count
            // drops by one, so a row stays checked only with a file list.
            if ((null == oData.getFileList()) || (0 == oData.getFileList().size())) {
                oData.setIsSelected(false);
                m_iNoSaveSelectedRows--;
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_oDeviceTable.repaint();
                        m_oDeviceTable.getTableHeader().repaint();
                    }
                });
            }
            // The object is stored in the map even when it was just unchecked, so the unchecked
            // state is remembered for this sub-map.
            addDataToSelectionList(oData);
            updateButtonView();
            fireEditingStopped();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oDeviceTable.updateUI();
                }
            });
        }
    }

    /**
     * Replaces any entry under the same key with this object; the remove before the put gives the
     * same result as put alone.
     */
    private void addDataToSelectionList(MXUUpgradeDataModel oData) {
        if (m_oSubMapDevTypeSoftwareMap.containsKey(oData.getSubMapID()
                + oData.getDevTypeInfo().getDevTypeName() + '('
                + oData.getDevTypeInfo().getDevTypeVersionName() + ')')) {
            m_oSubMapDevTypeSoftwareMap.remove(oData.getSubMapID()
                    + oData.getDevTypeInfo().getDevTypeName() + '('
                    + oData.getDevTypeInfo().getDevTypeVersionName() + ')');
        }
        m_oSubMapDevTypeSoftwareMap.put(oData.getSubMapID()
                + oData.getDevTypeInfo().getDevTypeName() + '('
                + oData.getDevTypeInfo().getDevTypeVersionName() + ')', oData);
    }

    /**
     * Shows the hand cursor only when the pointer is over the link column of a checked row whose
     * renderer is the link renderer. Any other column, or another renderer, restores the default
     * cursor.
     */
    private class OperationTableMouseMotionListener extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent oMouseEvent) {
            Point oPoint = oMouseEvent.getPoint();
            if (m_oDeviceTable.columnAtPoint(oPoint) == CONFIGURE_UPGRADE_VERSION) {
                Object oRenderer =
                        m_oDeviceTable.getCellRenderer(m_oDeviceTable.rowAtPoint(oPoint), CONFIGURE_UPGRADE_VERSION);
                if ((oRenderer instanceof ConfigUpgradeVersionLinkRenderer)) {
                    MXUUpgradeDataModel oData =
                            (MXUUpgradeDataModel) m_oDeviceTableModel.getValueAt(m_oDeviceTable.rowAtPoint(oPoint), 0);
                    if (oData.getIsSelected()) {
                        Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), cur);
                    }
                } else {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), cur);
                }
            } else {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }
        }
    }

    /**
     * Restores the default cursor when the pointer leaves the table, so the hand cursor does not
     * stay behind.
     */
    private class OperationTableMouseListener extends MouseAdapter {
        public void mouseExited(MouseEvent e) {
            Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(getParent(), cur);
        }
    }

    /**
     * Returns the live map, not a copy, so a caller sees later edits and its own changes reach
     * this panel.
     */
    public HashMap<String, MXUUpgradeDataModel> getData() {
        return m_oSubMapDevTypeSoftwareMap;
    }

    /**
     * Replaces the map reference itself; later selections are written into the given map, and
     * getMxuModelData uses its entries to restore rows.
     */
    public void setData(HashMap<String, MXUUpgradeDataModel> oDataAlreadyConfigured) {
        this.m_oSubMapDevTypeSoftwareMap = oDataAlreadyConfigured;
    }

    /**
     * Resolves a resource key through the shared ResourceManager instance.
     */
    private String getLocalisedString(String key) {
        return m_oResourceMgr.getResString(key);
    }

}
