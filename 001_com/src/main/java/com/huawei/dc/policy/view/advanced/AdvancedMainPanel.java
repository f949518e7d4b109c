/*
 * Shows and edits per-device-type backup settings for one policy in a sortable table, with one row
 * per device type and columns for the hidden type ID, type name, content type, destination,
 * maximum copies and three backup-condition flags. The constructor sorts the device-type list,
 * builds one combo box per row for the content-type, destination and maximum-copies columns, and
 * then lets the subclass fill the table model from the same list. Renderers and editors look up
 * those combo arrays by model row, so the arrays, the sorted list and the model rows must stay
 * aligned. Mouse clicks toggle the flag cells or open the timer dialog, and typing a letter jumps
 * to the next row whose type name starts with it. The two buttons revert every row to the static
 * default policy or copy the selected row to the others, and subclasses read the rows back as
 * PolicyDevTypeProperties.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.DCConfigFileParser;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Advanced options
 *
 */
public abstract class AdvancedMainPanel extends JPanel {

    /**
     * serials number
     */
    private static final long serialVersionUID = -2521879307686912924L;

    /**
     * the table
     */
    protected DCExtendedTable m_oTable = null;

    /**
     * the model of the table
     */
    protected SortableTableModel m_oTableModel = null;

    /**
     * Scroll panel
     */
    private JScrollPane m_oTableScrollPane;

    /**
     * Advanced option TabIndex
     */
    private int m_iTabIndex = -1;

    /**
     * device type properties ,one list
     */
    protected List<PolicyDevTypeProperties> m_oDevProLst = null;

    /**
     * List of sequential device types
     */
    protected List<PolicyDevTypeProperties> ascendDevProLst = new ArrayList<PolicyDevTypeProperties>();


    /**
     * key device information id，value device policy information.
     */
    protected Map<String, PolicyDevTypeProperties> devTypePropertiesMap = new HashMap<String, PolicyDevTypeProperties>();

    /**
     * index of the ne type id column
     */
    protected final static int TABLE_COLUMN_INDEX_NE_TYPE_ID = 0;

    /**
     * index of the ne type column
     */
    protected final static int TABLE_COLUMN_INDEX_NE_TYPE = 1;

    /**
     * index of the content type column
     */
    protected final static int TABLE_COLUMN_INDEX_CONTENT_TYPE = 2;

    /**
     * index of the backup path column
     */
    protected final static int TABLE_COLUMN_INDEX_BACKUP_DESTINATION = 3;

    /**
     * index of the maximum backup number column
     */
    protected final static int TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM = 4;

    /**
     * index of the save before backup column
     */
    protected final static int TABLE_COLUMN_INDEX_SAVE_BEFORE_BAKCUP = 5;

    /**
     * index of the configuration change backup column
     */
    protected final static int TABLE_COLUMN_INDEX_CONFIG_CHANGE = 6;

    /**
     * index of the time backup column
     */
    protected final static int TABLE_COLUMN_INDEX_TIMER_BAKCUP = 7;

    /**
     * content type combo box
     */
    protected ComboBoxWithToolTip[] m_oContentType = null;

    /**
     * combo box for optional destination in the table
     */
    protected ComboBoxWithToolTip[] m_oDestinationComboBox = null;

    /**
     * maximum backup number combo box in the table
     */
    protected ComboBoxWithToolTip[] m_oMaxBackupNumComboxs = null;

    /**
     * all selected
     */
    protected final static int ALL_SELECTED = 0;

    /**
     * part selected
     */
    protected final static int PART_SELECTED = 1;

    /**
     * none selected
     */
    protected final static int NONE_SELECTED = 2;

    /**
     * the check box header of save before backup
     */
    protected CheckBoxHeader m_oSaveCheckBoxHeader = null;

    /**
     * the check box header of configuration change backup
     */
    protected CheckBoxHeader m_oConfigCheckBoxHeader = null;

    /**
     * the check box header of timer backup
     */
    protected CheckBoxHeader m_oTimerCheckBoxHeader = null;

    /**
     * The backup condition of save before backup is selected
     */
    protected int m_iSaveSelectionType = NONE_SELECTED;

    /**
     * The backup condition of configuration change backup is selected
     */
    protected int m_iConfigSelectionType = NONE_SELECTED;

    /**
     * The backup condition of timer backup is selected
     */
    protected int m_iTimerSelectionType = NONE_SELECTED;

    /**
     * checked if the mouse pressed
     */
    protected boolean mousePressed = false;

    /**
     * current policy id
     */
    protected int m_iPolicyID;

    /**
     * command type of the panel, 1 means the policy is only shown and cannot be edited
     */
    protected int m_iCmdType = 0;

    /**
     * Panel holding the "Revert to default" and "Same as selected row" buttons.
     */
    private JPanel m_oSameAsPanel = null;

    /**
     * "Revert to deffault" button
     */
    protected JButton m_oDefaultBtn = null;

    /**
     * "Same as selected row" button
     */
    protected JButton m_oSameAsBtn = null;

    /**
     * Row chosen through setDefaultSelectedRow; it is only stored here.
     */
    protected int m_iDefaultSelectedRow = 0;

    /**
     * Row last chosen by type-ahead search or by a mouse click, or -1 when the last search found
     * nothing; the next key press searches only the rows after it.
     */
    private int m_iLocationIndex = -1;

    /**
     * the construct function
     *
     * @param iTabIndex
     * @param iPolicyID
     * @param odevProLst
     * @param iCmdType
     */
    public AdvancedMainPanel(final int iTabIndex, final int iPolicyID,
                             final List<PolicyDevTypeProperties> odevProLst, final int iCmdType) {
        // Order matters: the list is sorted first so that the combo arrays built in initGUI and
        // the rows built in initData follow the same order.
        super();

        m_iTabIndex = iTabIndex;
        m_iPolicyID = iPolicyID;
        m_oDevProLst = odevProLst;

        m_iCmdType = iCmdType;
        // Replaces m_oDevProLst with a new list that puts existing device types first and drops
        // null entries.
        sortDevTypeProLst();
        // Builds the combo arrays before the table, because the renderers index into them as soon
        // as rows are painted.
        initGUI();
        // Subclass fills the model from the sorted list, so model row i matches combo index i.
        initData(m_oDevProLst);

        // Needs a filled model, since it selects row 0 and enables the buttons by row count.
        initSelectionAndBtnStatus();

        // Scrolls back to the top and turns off autoscroll, so the first selected row is shown on
        // open.
        m_oTableScrollPane.getVerticalScrollBar().setValue(0);
        m_oTableScrollPane.setAutoscrolls(false);
    }


    /**
     * Builds the combo arrays, the table with its listeners, renderers and editors, and the button
     * row, and lays them out in a GridBagLayout. Command type 1 disables the header check boxes
     * and both buttons.
     */
    private void initGUI() {
        this.setLayout(new GridBagLayout());

        initContentTypeCombox(m_oDevProLst);
        initMaxBackupNumCombox(m_oDevProLst);

        initTableModel();

        m_oTable = new DCExtendedTable(m_oTableModel);
        m_oTable.setName("policy_AdvancedMianPanel_m_oTable");
        // Only the device-type name column can be sorted, so the view row order can differ from
        // the model order.
        m_oTable.setColumnSortable(new int[]{TABLE_COLUMN_INDEX_NE_TYPE}, true);
        m_oTable.setSortableClickCount(1);
        m_oTable.setUpDateSelectedRow(true);
        m_oTable.setNotSaveBackground(m_oTable.getBackground());
        // Sets a flag on press and handles the click only when that flag is set, so a click that
        // was not pressed inside the table is ignored.
        m_oTable.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {
                mousePressed = true;
            }

            @Override
            public void mouseExited(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseClicked(MouseEvent e) {
                handleMouseClicked(e);
            }
        });

        // Type-ahead search that moves forward through the rows whose type name starts with the
        // typed letter. Example with rows "ATN", "AR", "CX": pressing 'a' selects row 0, pressing
        // it again selects row 1, a third press finds nothing and resets the index to -1, and the
        // next press selects row 0 again.
        m_oTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                char keyCode = e.getKeyChar();
                String keyStr = String.valueOf(keyCode).toLowerCase();
                boolean bFound = false;
                for (int i = 0; i < m_oTable.getRowCount(); i++) {
                    // Stops the whole search at the first row that has no type name.
                    if (m_oTable.getModel().getValueAt(i, 1) == null) {
                        return;
                    }
                    String devTypeInfo = m_oTable.getModel().getValueAt(i, 1).toString().toLowerCase();

                    if (devTypeInfo.toLowerCase(ResourceMng.getInstance().getLocale()).startsWith(keyStr)) {
                        // Skips the current match and any earlier rows, so each press moves to a
                        // later matching row.
                        if (i == m_iLocationIndex) {
                            continue;
                        }
                        if (i < m_iLocationIndex) {
                            continue;
                        }
                        bFound = true;
                        m_oTable.setRowSelectionInterval(i, i);
                        m_iLocationIndex = i;
                        // Scrolls to the row using column 0, which is the hidden ID column.
                        Rectangle oRect = m_oTable.getCellRect(i, TABLE_COLUMN_INDEX_NE_TYPE_ID, true);
                        m_oTable.scrollRectToVisible(oRect);
                        break;
                    }
                }
                // Resetting to -1 makes the next press start again from the first row.
                if (!bFound) {
                    m_iLocationIndex = -1;
                }
            }
        });
        m_oTable.setRowHeight(21);

        m_oTable.getTableHeader().setReorderingAllowed(false);

        m_oTableScrollPane = new JScrollPane();
        // Editors are built from the row-0 combo boxes; the component shown for each edited row
        // still comes from the per-row arrays.
        initTableRender(0);
        if (m_iCmdType == 1) {
            if (null != m_oSaveCheckBoxHeader) {
                m_oSaveCheckBoxHeader.setEnabled(false);
            }
            if (null != m_oConfigCheckBoxHeader) {
                m_oConfigCheckBoxHeader.setEnabled(false);
            }
            if (null != m_oTimerCheckBoxHeader) {
                m_oTimerCheckBoxHeader.setEnabled(false);
            }
        }
        this.add(m_oTableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));
        this.add(getSameAsBtnPanel(), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        if (m_iCmdType == 1) {
            m_oDefaultBtn.setEnabled(false);
            m_oSameAsBtn.setEnabled(false);
        }
        // The selection model allows a single interval, and the table then narrows it to one row,
        // which fits the single-row updateTable and sameAs logic.
        DefaultListSelectionModel oTableRowSelection = new DefaultListSelectionModel();
        oTableRowSelection.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        m_oTable.setSelectionModel(oTableRowSelection);
        m_oTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_oTableScrollPane.getViewport().setView(m_oTable);
    }

    /**
     * Handles a click after a press in the table and does nothing when the policy is only shown
     * (command type 1). The row comes from the current selection, not from the click point. A
     * timer cell is handled by x position, a Boolean cell is toggled through the hook, and the
     * header check box of the affected column is then told about the change before the row is
     * repainted later.
     */
    protected void handleMouseClicked(MouseEvent e) {
        if (mousePressed) {
            mousePressed = false;
            if (m_iCmdType == 1) {//show policy
                return;
            }
            JTable tableView = (JTable) e.getSource();
            TableColumnModel columnModel = tableView.getColumnModel();
            // Turns the x position into a model column; since column reordering is off, view and
            // model indexes are the same.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int column = tableView.convertColumnIndexToModel(viewColumn);
            int iRow = tableView.getSelectedRow();
            // Keeps type-ahead search in step with the row the user just clicked.
            m_iLocationIndex = iRow;
            Object oCellObj = tableView.getValueAt(iRow, column);
            // The timer column holds a ConfigChangePolicyInfo. Its check box is taken to be the
            // first 15 pixels of the last column. Example: total width 800 and timer width 100
            // give a start of 700, so x=705 toggles the flag, while x=750 opens the timer dialog
            // only when the flag is already set.
            if (oCellObj instanceof ConfigChangePolicyInfo) {
                int xClickPoint = e.getX();
                int iTotalColumnWidth = columnModel.getTotalColumnWidth();
                int iTimeColumWidth = m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_TIMER_BAKCUP).getWidth();
                int iPreColumnWidth = iTotalColumnWidth - iTimeColumWidth;
                ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo) oCellObj;
                boolean bSelected = oConfig.isSelected();
                // Toggling does not return, so the click goes on to the header update and repaint
                // below.
                if (xClickPoint > iPreColumnWidth && xClickPoint < iPreColumnWidth + 15) {
                    oConfig.setSelected(!bSelected);
                } else if (bSelected) {
                    TimerBakcupDlg oTimerDlg = new TimerBakcupDlg(oConfig);
                    oTimerDlg.setVisible(true);
                    return;
                } else {
                    return;
                }
            }
            // Only single clicks change Boolean cells; double clicks are ignored here.
            if (e.getClickCount() != 1) {
                return;
            }

            if (null != oCellObj && oCellObj instanceof Boolean) {

                // When the hook returns false the cell is forced back to true. Otherwise the cell
                // is written back with its current value, which lets the table or model decide
                // what the new state is.
                boolean bRtn = handleColumnSelectStateChange(column, (Boolean) oCellObj);
                if (!bRtn) {
                    tableView.setValueAt(true, iRow, column);
                } else {
                    tableView.setValueAt(oCellObj, iRow, column);
                }
            }
            // Each flag column has its own header check box that must follow changes to its cells.
            // Other columns skip this step.
            switch (column) {
                // SaveBeforeBackup
                case TABLE_COLUMN_INDEX_SAVE_BEFORE_BAKCUP:
                    m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(TABLE_COLUMN_INDEX_SAVE_BEFORE_BAKCUP);
                    break;
                // ConfigChageBackup
                case TABLE_COLUMN_INDEX_CONFIG_CHANGE:
                    m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(TABLE_COLUMN_INDEX_CONFIG_CHANGE);

                    break;
                // timer backup
                case TABLE_COLUMN_INDEX_TIMER_BAKCUP:
                    m_oTimerCheckBoxHeader.handleHeaderChckBxChanges(TABLE_COLUMN_INDEX_TIMER_BAKCUP);

                    break;
                default:
                    break;
            }
            updateTable(iRow, iRow);
        }
    }

    /**
     * Deferred with invokeLater, so the header and table repaint and the selection is restored
     * after the current event has been handled.
     */
    protected void updateTable(int iStratRow, int iEndRow) {
        final int iStratRowTmp = iStratRow;
        final int iEndRowTmp = iEndRow;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oTable.getTableHeader().repaint();
                m_oTable.repaint();
                m_oTable.setRowSelectionInterval(iStratRowTmp, iEndRowTmp);
            }
        });
    }

    /**
     * Hides the ID column by fixing its width to 0 and sets renderers and editors for the name and
     * combo columns. iRowNum picks which row's combo boxes are handed to the editors' superclass.
     * An empty or null combo array falls back to a new empty combo box.
     */
    protected void initTableRender(int iRowNum) {

        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_NE_TYPE_ID).setPreferredWidth(0);
        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_NE_TYPE_ID).setMinWidth(0);
        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_NE_TYPE_ID).setMaxWidth(0);

        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_NE_TYPE).setCellRenderer(new DevTypeColumnRender());

        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_CONTENT_TYPE).
                setCellRenderer(new ComboxColumnRederer(TABLE_COLUMN_INDEX_CONTENT_TYPE));
        ComboBoxWithToolTip oCom = null;
        if (null != m_oContentType && m_oContentType.length != 0) {
            oCom = m_oContentType[iRowNum];
        } else {
            oCom = new ComboBoxWithToolTip();
        }
        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_CONTENT_TYPE).setCellEditor(new ComboxColumnEditor(
                oCom, TABLE_COLUMN_INDEX_CONTENT_TYPE));

        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_BACKUP_DESTINATION).
                setCellRenderer(new ComboxColumnRederer(TABLE_COLUMN_INDEX_BACKUP_DESTINATION));
        ComboBoxWithToolTip oDestinationCom = null;
        if (null != m_oDestinationComboBox && m_oDestinationComboBox.length != 0) {
            oDestinationCom = m_oDestinationComboBox[iRowNum];
        } else {
            oDestinationCom = new ComboBoxWithToolTip();
        }
        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_BACKUP_DESTINATION).setCellEditor(
                new ComboxColumnEditor(oDestinationCom, TABLE_COLUMN_INDEX_BACKUP_DESTINATION));

        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM).
                setCellRenderer(new ComboxColumnRederer(TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM));
        ComboBoxWithToolTip oCom2 = null;
        if (null != m_oMaxBackupNumComboxs && m_oMaxBackupNumComboxs.length != 0) {
            oCom2 = m_oMaxBackupNumComboxs[iRowNum];
        } else {
            oCom2 = new ComboBoxWithToolTip();
        }
        m_oTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM).
                setCellEditor(new ComboxColumnEditor(oCom2, TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM));
    }

    /**
     * Builds one content-type and one destination combo per device type, in list order. The
     * external FTP list is read once; if reading fails the error is traced and each destination
     * combo holds only the NMS-server entry.
     */
    protected void initContentTypeCombox(List<PolicyDevTypeProperties> oDevProLst) {
        m_oContentType = new ComboBoxWithToolTip[oDevProLst.size()];
        m_oDestinationComboBox = new ComboBoxWithToolTip[oDevProLst.size()];
        PolicyDevTypeProperties oDevTypePro = null;

        ExternalFTPInfo[] oExternalFTPInfos = null;
        try {
            SystemManager oSystemMgr = new SystemManager();
            oExternalFTPInfos = oSystemMgr.getExternalFTPInfos();
        } catch (DCException e) {
            DCDebugTracer.trace(e);
        }
        List<ContentType> oBackupContentTypeLst = null;
        int iSelectedContentType = 0;

        ResourceManager oRes = ResourceManager.getInstance();

        String strDestination;
        String sContentType;
        for (int i = 0; i < oDevProLst.size(); i++) {
            m_oContentType[i] = new ComboBoxWithToolTip();
            m_oDestinationComboBox[i] = new ComboBoxWithToolTip();
            // Index 0 is always the NMS server, so external servers take indexes 1 to n.
            m_oDestinationComboBox[i].addItem(IUpdateDestinationListener.DESTINATION_NMS_SERVER);
            oDevTypePro = oDevProLst.get(i);
            strDestination = oDevTypePro.getStrDestination();
            // A server whose name equals the stored destination is selected. Example: servers A
            // and B with destination "B" give index 2. With no match, the NMS server at index 0
            // stays selected.
            if (oDevTypePro.isBackupToExternalFTP() && null != oExternalFTPInfos) {
                int index = 0;
                int indexOfSelected = 0;
                for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos) {
                    index++;
                    m_oDestinationComboBox[i].addItem(oExternalFTPInfo);
                    if (strDestination.equals(oExternalFTPInfo.getServerName())) {
                        indexOfSelected = index;
                    }
                }

                m_oDestinationComboBox[i].setSelectedIndex(indexOfSelected);
            }

            iSelectedContentType = oDevTypePro.getBackupContentType();

            oBackupContentTypeLst = oDevTypePro.getBackupCotentTypeLst();
            if (null != oBackupContentTypeLst) {
                for (int j = 0; j < oBackupContentTypeLst.size(); j++) {

                    ContentType oBackupContentType = oBackupContentTypeLst.get(j);
                    int iBackupContentType = oBackupContentType.getContentTypeCode();
                    int iDevTypeID = oDevTypePro.getDevTypeID();
                    // Looks up the device type version to get the DeviceTypeInfo used for reading
                    // the localized content-type name.
                    int iDevTypeVerID = DeviceInfoManagerImpl.getInstance().getDeviceTypeVersionId(iDevTypeID);

                    DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeID,
                            iDevTypeVerID);
                    sContentType = oRes.getResString(oDevTypeInfo, oBackupContentType.getStrContentType());
                    // Changes the shared ContentType object so that its display text is localized
                    // before it is added.
                    oBackupContentType.setContentType(sContentType);

                    m_oContentType[i].addItem(oBackupContentType);
                    // The combo's item index equals the list index j, so the matching content-type
                    // code selects item j.
                    if (iSelectedContentType == iBackupContentType) {
                        m_oContentType[i].setSelectedIndex(j);
                    }
                }
            }
        }
    }

    /**
     * Builds one destination combo for a single device type, in the same way as the list version.
     * A non-null externalFTPInfo overrides the stored destination name when choosing which entry
     * to select.
     */
    protected ComboBoxWithToolTip initDestinationCombox(PolicyDevTypeProperties oDevTypePro, ExternalFTPInfo externalFTPInfo) {
        ComboBoxWithToolTip oDestinationComboBox = null;


        ExternalFTPInfo[] oExternalFTPInfos = null;
        try {
            SystemManager oSystemMgr = new SystemManager();
            oExternalFTPInfos = oSystemMgr.getExternalFTPInfos();
        } catch (DCException e) {
            DCDebugTracer.trace(e);
        }
        String strDestination;

        oDestinationComboBox = new ComboBoxWithToolTip();
        oDestinationComboBox.addItem(IUpdateDestinationListener.DESTINATION_NMS_SERVER);
        strDestination = oDevTypePro.getStrDestination();
        if (null != externalFTPInfo) {
            strDestination = externalFTPInfo.getServerName();
        }
        if (oDevTypePro.isBackupToExternalFTP() && null != oExternalFTPInfos) {
            int index = 0;
            int indexOfSelected = 0;
            for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos) {
                index++;
                oDestinationComboBox.addItem(oExternalFTPInfo);
                if (strDestination.equals(oExternalFTPInfo.getServerName())) {
                    indexOfSelected = index;
                }
            }

            oDestinationComboBox.setSelectedIndex(indexOfSelected);
        }
        return oDestinationComboBox;
    }

    /**
     * Builds one content-type combo for a single device type. A negative selected code falls back
     * to the type's stored content type. A null content-type list returns an empty combo.
     */
    protected ComboBoxWithToolTip initContentTypeCombox(PolicyDevTypeProperties oDevTypePro, int selected) {
        ComboBoxWithToolTip oContentType = null;

        List<ContentType> oBackupContentTypeLst = null;
        int iSelectedContentType = selected;

        ResourceManager oRes = ResourceManager.getInstance();

        String sContentType;
        oContentType = new ComboBoxWithToolTip();
        if (iSelectedContentType < 0) {
            iSelectedContentType = oDevTypePro.getBackupContentType();
        }

        oBackupContentTypeLst = oDevTypePro.getBackupCotentTypeLst();
        if (null == oBackupContentTypeLst) {
            return oContentType;
        }
        for (int j = 0; j < oBackupContentTypeLst.size(); j++) {

            ContentType oBackupContentType = oBackupContentTypeLst.get(j);
            int iBackupContentType = oBackupContentType.getContentTypeCode();
            int iDevTypeID = oDevTypePro.getDevTypeID();
            int iDevTypeVerID = DeviceInfoManagerImpl.getInstance().getDeviceTypeVersionId(iDevTypeID);

            DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeID,
                    iDevTypeVerID);
            sContentType = oRes.getResString(oDevTypeInfo, oBackupContentType.getStrContentType());
            oBackupContentType.setContentType(sContentType);

            oContentType.addItem(oBackupContentType);
            if (iSelectedContentType == iBackupContentType) {
                oContentType.setSelectedIndex(j);
            }
        }

        return oContentType;
    }

    /**
     * Builds one maximum-copies combo. Index 0 is the no-limit entry and index j holds the number
     * j, so the selected index equals the copy count. A backupNum above 0 overrides the stored
     * count, and -1 maps to index 0.
     */
    protected ComboBoxWithToolTip initMaxBackupNumCombox(PolicyDevTypeProperties oDevTypePro, int backupNum) {
        ComboBoxWithToolTip oMaxBackupNumComboxs = null;

        // Max copies range 1..N comes from the config file. Example: N=10 and a stored count of 3
        // select index 3, which shows 3.
        String sNoLminitNum = ResourceManager.getInstance().getResString("POOICY_MAX_COPIES_NUM_NO_LIMIT");

        int iMaxbackupNumInFile = DCConfigFileParser.getMaxBackNum();
        oMaxBackupNumComboxs = new ComboBoxWithToolTip();


        int iMaxNum = oDevTypePro.getNumOfBackupCopies();

        if (backupNum > 0) {
            iMaxNum = backupNum;
        }
        oMaxBackupNumComboxs.addItem(sNoLminitNum);
        for (int j = 1; j <= iMaxbackupNumInFile; j++) {
            oMaxBackupNumComboxs.addItem(j);
        }
        if (-1 == iMaxNum) {
            oMaxBackupNumComboxs.setSelectedIndex(0);
        } else {
            oMaxBackupNumComboxs.setSelectedIndex(iMaxNum);
        }
        return oMaxBackupNumComboxs;
    }

    /**
     * Builds the maximum-copies combos for the whole list, using the same index-equals-count rule;
     * a null list gives an empty array.
     */
    protected void initMaxBackupNumCombox(List<PolicyDevTypeProperties> oDevProLst) {
        if (null == oDevProLst) {
            m_oMaxBackupNumComboxs = new ComboBoxWithToolTip[0];
            return;
        }

        m_oMaxBackupNumComboxs = new ComboBoxWithToolTip[oDevProLst.size()];
        PolicyDevTypeProperties oDevTypePro = null;

        String sNoLminitNum = ResourceManager.getInstance().getResString("POOICY_MAX_COPIES_NUM_NO_LIMIT");

        int iMaxbackupNumInFile = DCConfigFileParser.getMaxBackNum();

        for (int i = 0; i < oDevProLst.size(); i++) {
            m_oMaxBackupNumComboxs[i] = new ComboBoxWithToolTip();
            oDevTypePro = oDevProLst.get(i);

            int iMaxNum = oDevTypePro.getNumOfBackupCopies();
            m_oMaxBackupNumComboxs[i].addItem(sNoLminitNum);
            for (int j = 1; j <= iMaxbackupNumInFile; j++) {
                m_oMaxBackupNumComboxs[i].addItem(j);
            }
            if (-1 == iMaxNum) {
                m_oMaxBackupNumComboxs[i].setSelectedIndex(0);
            } else {
                m_oMaxBackupNumComboxs[i].setSelectedIndex(iMaxNum);
            }
        }
    }

    /**
     * Init the model of the table
     */
    protected abstract void initTableModel();

    /**
     * Header names, in the same order as the TABLE_COLUMN_INDEX constants.
     */
    protected String[] getColumns() {
        return new String[]{
                ResourceManager.getInstance().getResString("POLICY_ADVANCED_COLUMN_NE_TYPE_ID"),
                ResourceManager.getInstance().getResString("POLICY_ADVANCED_COLUMN_NE_TYPE"),
                ResourceManager.getInstance().getResString("POLICY_ADVANCED_COLUMN_BACKUP_TYPE"),
                ResourceManager.getInstance().getResString("PATHHEADER"),
                ResourceManager.getInstance().getResString("POLICY_ADVANCED_COLUMN_MAX_BACKUP_NUM"),
                ResourceManager.getInstance().getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP"),
                ResourceManager.getInstance().getResString("POLICY_CONFIG_CHANGE_BAKCUP"),
                ResourceManager.getInstance().getResString("POLICY_TIMER_BAKCUP")};
    }

    protected abstract int getHeadStatus(int iColumn);

    /**
     * Initialize the data with the policy information
     *
     * @param oDevProLst
     */
    protected abstract void initData(List<PolicyDevTypeProperties> oDevProLst);

    /**
     * Sends the device type properties of every table row back to the device type properties list.
     */
    protected void resetDevTypeProLst() {
        // Walks the model rows in model order, turns each into a properties object through the
        // subclass, and merges it into m_oDevProLst.
        Vector oVct = m_oTableModel.getDataVector();
        PolicyDevTypeProperties oDevPro = null;
        Vector oRowVector = null;
        for (int i = 0; i < oVct.size(); i++) {
            oRowVector = (Vector) oVct.get(i);
            oDevPro = getPolicyDevProForRow(oRowVector, i);
            refreshDevProLst(m_oDevProLst, oDevPro);
        }
    }

    /**
     * @return devType properties list.
     */
    protected List<PolicyDevTypeProperties> getDevProLst() {
        // Builds a new list with one properties object per model row, in model order.
        Vector oVct = m_oTableModel.getDataVector();
        PolicyDevTypeProperties oDevPro = null;
        Vector oRowVector = null;
        List<PolicyDevTypeProperties> oDevProLst = new ArrayList<PolicyDevTypeProperties>();
        for (int i = 0; i < oVct.size(); i++) {
            oRowVector = (Vector) oVct.get(i);
            oDevPro = getPolicyDevProForRow(oRowVector, i);
            oDevProLst.add(oDevPro);
        }

        return oDevProLst;
    }

    /**
     * @return panel of "Revert to default" button and "Same as selected row" button
     */
    protected JPanel getSameAsBtnPanel() {
        // Built once and cached, so the button fields are created on the first call. The
        // constructor's initGUI makes that first call before initSelectionAndBtnStatus uses the
        // buttons.
        if (null != m_oSameAsPanel) {
            return m_oSameAsPanel;
        }
        m_oSameAsPanel = new JPanel();
        m_oDefaultBtn = new JButton();
        m_oDefaultBtn.setMinimumSize(new Dimension(130, 21));
        m_oDefaultBtn.setPreferredSize(new Dimension(130, 21));
        m_oDefaultBtn.setText(ResourceManager.getInstance().getResString("POLICY_REVERT_DEFAULT"));
        m_oDefaultBtn.setMnemonic('R');
        m_oDefaultBtn.setEnabled(true);
        m_oDefaultBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                revertToDefaultForAllDomain();
            }
        });

        m_oSameAsBtn = new JButton();
        m_oSameAsBtn.setMinimumSize(new Dimension(180, 21));
        m_oSameAsBtn.setPreferredSize(new Dimension(180, 21));
        m_oSameAsBtn.setText(ResourceManager.getInstance().getResString("POLICY_SAME_AS_SELECTED_ROW"));
        m_oSameAsBtn.setToolTipText(ResourceManager.getInstance().getResString("POLICY_SAME_AS_SELECTED_ROW"));
        m_oSameAsBtn.setMnemonic('W');
        m_oSameAsBtn.setEnabled(true);
        m_oSameAsBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sameAsSelectedRow();
            }
        });

        m_oSameAsPanel.setPreferredSize(new Dimension(320, 21));
        m_oSameAsPanel.setMinimumSize(new Dimension(320, 21));
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        m_oSameAsPanel.setLayout(flowLayout);
        flowLayout.setVgap(0);
        m_oSameAsPanel.add(m_oDefaultBtn);
        m_oSameAsPanel.add(m_oSameAsBtn);
        return m_oSameAsPanel;
    }

    /**
     * Sort the list according to the devTypeProperty exist state.
     */
    private void sortDevTypeProLst() {
        // Leaves a null or empty list unchanged.
        if (null == m_oDevProLst || m_oDevProLst.isEmpty()) {
            return;
        }
        List<PolicyDevTypeProperties> oExistLst = new ArrayList<PolicyDevTypeProperties>();
        List<PolicyDevTypeProperties> oNotExistLst = new ArrayList<PolicyDevTypeProperties>();
        int iDevTypeID = 0;
        for (PolicyDevTypeProperties oDevPro : m_oDevProLst) {
            if (null == oDevPro) {
                continue;
            }
            iDevTypeID = oDevPro.getDevTypeID();

            if (isDevTypeExist(iDevTypeID)) {
                oExistLst.add(oDevPro);
            } else {
                oNotExistLst.add(oDevPro);
            }
        }
        // Each group is sorted by the elements' natural order, and existing types come before
        // types that do not exist.
        Collections.sort(oExistLst);
        Collections.sort(oNotExistLst);
        List<PolicyDevTypeProperties> oSortLst = new ArrayList<PolicyDevTypeProperties>();
        if (!oExistLst.isEmpty()) {
            oSortLst.addAll(oExistLst);
        }
        if (!oNotExistLst.isEmpty()) {
            oSortLst.addAll(oNotExistLst);
        }
        m_oDevProLst = oSortLst;
    }

    /**
     * Select the first row in the table and set the enable status of the revert to default
     * button and the same as button according to the number of rows.
     */
    protected void initSelectionAndBtnStatus() {
        // Selects the first row when there is one. Revert needs at least one row and "same as"
        // needs at least two, since there must be another row to copy to. Command type 1 disables
        // both buttons.
        Vector oVct = m_oTableModel.getDataVector();
        if (null != oVct && !oVct.isEmpty()) {
            m_oTable.getSelectionModel().setSelectionInterval(0, 0);
        }
        if (m_iCmdType == 1) {
            m_oDefaultBtn.setEnabled(false);
            m_oSameAsBtn.setEnabled(false);
            return;
        }
        if (null != oVct && !oVct.isEmpty()) {
            m_oDefaultBtn.setEnabled(true);
        } else {
            m_oDefaultBtn.setEnabled(false);
        }
        if (null != oVct && oVct.size() > 1) {
            m_oSameAsBtn.setEnabled(true);
        } else {
            m_oSameAsBtn.setEnabled(false);
        }
    }

    /**
     * Reloads every row from the policy with ID -1. The list is cloned so that later table edits
     * do not change that policy's objects. The combo arrays are rebuilt before initData, because
     * the renderers index them by row. Any open editor is then stopped so it does not keep showing
     * an old combo.
     */
    protected void revertToDefaultForAllDomain() {
        PolicyManager pManager = PolicyManager.getInstance();
        PolicyInfo oStaticPolicy = pManager.getPolicyInfo(-1);
        List<PolicyDevTypeProperties> oDevProLst = oStaticPolicy.getDevTypeProLst();
        @SuppressWarnings("unchecked")
        List<PolicyDevTypeProperties> oCloneProLst = (List<PolicyDevTypeProperties>) CloneUtil.getClone(oDevProLst);
        initContentTypeCombox(oCloneProLst);
        initMaxBackupNumCombox(oCloneProLst);
        initData(oCloneProLst);

        TableCellEditor oColumnEditor = m_oTable.getCellEditor();
        if (null != oColumnEditor) {
            oColumnEditor.stopCellEditing();
            m_oTable.requestFocus(true);
        }
    }

    /**
     * set all the selected states as the state of the currentl selected row.
     */
    protected abstract void sameAsSelectedRow();

    /**
     * @param oRowVector
     * @param iRow
     * @return policy device properties of current row.
     */
    protected abstract PolicyDevTypeProperties getPolicyDevProForRow(Vector oRowVector, int iRow);

    /**
     * @param oDevProLst
     * @param oDevPro
     */
    protected abstract void refreshDevProLst(List<PolicyDevTypeProperties> oDevProLst, PolicyDevTypeProperties oDevPro);


    /**
     * Draws the device-type name and colours it blue when the type exists on the system. The ID is
     * read from view column 0, the hidden ID column.
     */
    private class DevTypeColumnRender implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            oLabel.setBorder(getBorder());
            oLabel.setText(value.toString());
            if (isSelected) {
                oLabel.setBackground(table.getSelectionBackground());
            } else {
                oLabel.setBackground(table.getBackground());
            }

            Object oDevTypeIDObj = table.getValueAt(row, TABLE_COLUMN_INDEX_NE_TYPE_ID);
            if (null != oDevTypeIDObj) {
                int iDevTypeID = ((Integer) oDevTypeIDObj).intValue();
                boolean bExist = isDevTypeExist(iDevTypeID);
                if (bExist) {
                    oLabel.setForeground(Color.BLUE);
                }
            }
            return oLabel;
        }

    }

    /**
     * Renders a combo column by returning that row's combo from the matching array, after mapping
     * the view row to the model row through the sortable model's indexes. The same component
     * serves as both renderer and editor for a row.
     */
    private class ComboxColumnRederer implements TableCellRenderer {

        private int iColumnIndex = 0;

        public ComboxColumnRederer(int iColumnIndex) {
            this.iColumnIndex = iColumnIndex;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {

            SortableTableModel model = (SortableTableModel) table.getModel();

            int[] indexs = model.getIndexes();

            switch (iColumnIndex) {
                case TABLE_COLUMN_INDEX_CONTENT_TYPE:
                    m_oContentType[indexs[row]].setBackground(table.getBackground());
                    return m_oContentType[indexs[row]];
                case TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM:
                    m_oMaxBackupNumComboxs[indexs[row]].setBackground(table.getBackground());
                    return m_oMaxBackupNumComboxs[indexs[row]];
                case TABLE_COLUMN_INDEX_BACKUP_DESTINATION:
                    m_oDestinationComboBox[indexs[row]].setBackground(table.getBackground());
                    return m_oDestinationComboBox[indexs[row]];
                default:
                    return null;
            }
        }

    }

    /**
     * Editor that returns the stored per-row combo, so edits change the combo the renderer shows
     * and the getters read back.
     */
    private class ComboxColumnEditor extends DefaultCellEditor {

        private int iColumnIndex = 0;

        private static final long serialVersionUID = 739922674803241151L;

        ComboxColumnEditor(ComboBoxWithToolTip oComboBox, int iColumnIndex) {
            super(oComboBox);
            this.iColumnIndex = iColumnIndex;

        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                     int column) {
            int[] indexs = ((SortableTableModel) table.getModel()).getIndexes();
            switch (iColumnIndex) {
                case TABLE_COLUMN_INDEX_CONTENT_TYPE:
                    // The editor maps the view row to the model row through the model's indexes,
                    // as the renderer does.
                    return m_oContentType[indexs[row]];
                case TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM:
                    return m_oMaxBackupNumComboxs[indexs[row]];
                case TABLE_COLUMN_INDEX_BACKUP_DESTINATION:
                    m_oDestinationComboBox[indexs[row]].setBackground(table.getBackground());
                    return m_oDestinationComboBox[indexs[row]];
                default:
                    return null;
            }
        }
    }

    /**
     * Get the selected content type value from the corresponding table.
     *
     * @param oContentTypeObj
     * @param iRow
     * @return
     */
    protected int getContentTypeValueFromTable(Object oContentTypeObj, int iRow) {
        // Reads the selected item of the row's content-type combo and returns 0 when nothing is
        // selected. iRow indexes the combo array, which follows model row order.
        int iBackupContentType = 0;
        ContentType oBackupContentType = (ContentType) m_oContentType[iRow].getSelectedItem();

        if (null != oBackupContentType) {
            iBackupContentType = oBackupContentType.getContentTypeCode();
        }
        return iBackupContentType;
    }

    /**
     * The NMS-server entry is not an ExternalFTPInfo, so it gives an empty string; an FTP entry
     * gives its server name.
     */
    protected String getDestinationFromTable(int iRow) {
        String strDestination = "";
        Object oSelectItem = m_oDestinationComboBox[iRow].getSelectedItem();
        if (oSelectItem instanceof ExternalFTPInfo) {
            ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo) oSelectItem;
            strDestination = oExternalFTPInfo.getServerName();
        }
        return strDestination;
    }

    /**
     * Refresh the content type values according the device type.
     *
     * @param iDevTypeID
     * @param iContentType
     * @param oContentTypeObj
     */
    protected void resetContentTypeValue(int iDevTypeID, int iContentType, Object oContentTypeObj) {
        // Builds a combo of the device type's localized content types and selects the one whose
        // code matches iContentType. It needs a properties object for iDevTypeID in m_oDevProLst.
        ResourceManager oRes = ResourceManager.getInstance();

        PolicyDevTypeProperties oDevPro = getDevPro(iDevTypeID);

        List<ContentType> oContentTypeLst = oDevPro.getBackupCotentTypeLst();
        if (null == oContentTypeLst) {
            return;
        }
        boolean bContains = false;
        ComboBoxWithToolTip oComb = new ComboBoxWithToolTip();
        for (ContentType oContentType : oContentTypeLst) {
            int iBackupContentType = oContentType.getContentTypeCode();
            int iDevTypeVerID = DeviceInfoManagerImpl.getInstance().getDeviceTypeVersionId(iDevTypeID);

            DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeID,
                    iDevTypeVerID);
            String sContentType = oRes.getResString(oDevTypeInfo, oContentType.getStrContentType());
            oContentType.setContentType(sContentType);
            oComb.addItem(oContentType);
            if (iContentType == iBackupContentType) {
                oComb.setSelectedItem(oContentType);
                bContains = true;
            }
        }

        if (bContains) {
            oContentTypeObj = oComb;
        }
    }

    /**
     * return the value of the devTypeProperties object store in list..
     *
     * @param iDevTypeID
     * @return
     */
    protected PolicyDevTypeProperties getDevPro(int iDevTypeID) {
        // Returns the first entry with the given ID, or null when the list is null or has no
        // match.
        if (null == m_oDevProLst) {
            return null;
        }
        for (PolicyDevTypeProperties oDevPro : m_oDevProLst) {
            if (null != oDevPro && oDevPro.getDevTypeID() == iDevTypeID) {
                return oDevPro;
            }
        }
        return null;
    }

    /**
     * get max number value from table.
     *
     * @param oMaxNumObj
     * @param iRow
     * @return
     */
    protected int getMaxNumValueFromTable(Object oMaxNumObj, int iRow) {
        // Returns the selected index, which by the index-equals-count rule is 0 for no limit or
        // the copy count otherwise. The value is 5 only when the row's combo is null.
        int iBackuMaxNum = 5;
        if (null != m_oMaxBackupNumComboxs[iRow]) {
            iBackuMaxNum = m_oMaxBackupNumComboxs[iRow].getSelectedIndex();
        }
        return iBackuMaxNum;
    }

    /**
     * judge current device information is exist or not
     *
     * @param iDevTypeID device information id.
     * @return true means it is item of existed device，otherwise it is not.
     */
    private boolean isDevTypeExist(int iDevTypeID) {
        // Linear search of the existing device types; a null or empty result means no type exists.
        DeviceTypeInfo[] oDevTypes = DeviceInfoManagerImpl.getInstance().getExistDeviceTypes();
        if (null == oDevTypes || oDevTypes.length == 0) {
            return false;
        }
        DeviceTypeInfo oDevType = null;
        for (int i = 0; i < oDevTypes.length; i++) {
            oDevType = oDevTypes[i];
            if (null != oDevType && oDevType.getDevTypeID() == iDevTypeID) {
                return true;
            }
        }
        return false;
    }

    public void setDefaultSelectedRow(int mIDefaultSelectedRow) {
        this.m_iDefaultSelectedRow = mIDefaultSelectedRow;
    }

    /**
     * Hook for subclasses to veto a flag toggle; returning false makes the clicked cell stay true.
     * The default allows every toggle.
     */
    protected boolean handleColumnSelectStateChange(int iColumn, boolean bSelected) {
        return true;
    }
}
