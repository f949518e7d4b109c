/*
 * Shows file entries from a shared singleton data model in a sortable, read-only Swing table
 * placed beside a device tree, and keeps the table, the tree and the model in step. Tree
 * selections decide which files are loaded: every file, those of one device type, or those of one
 * type and version. Each load goes through populateAllFileInfoFromDataModel, which rebuilds the
 * rows and selects row 0. Buttons, the Delete key and a popup menu start the import, update,
 * delete, save and break-packet actions, and each button's enabled state is copied from the popup
 * menu manager. Manager events and change notifications add or remove entries in the device type →
 * version → file list maps, create or prune tree nodes, then reload the table. The constructor
 * needs a panel whose device tree panel already exists, and disposePanel undoes the three listener
 * registrations.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.file.util.SaveAsFileUtil;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMChangeEventListener;
import com.huawei.dc.sam.event.ISAMEventListener;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.sam.event.SAMEvent;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.u2000.component.table.customize.TableCustomizer;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;


/**
 * Registered as a device tree listener on the tree panel, as a SAM event listener on the manager
 * and with SAMChangeEventReceiver; disposePanel removes all three.
 */
public class SAMFileInfoTablePanel extends JPanel implements DCTreeEventListener, 
        ISAMChangeEventListener, ISAMEventListener {

    private static final long serialVersionUID = 7334291356595155510L;

    /**
     * Scroll pane around the table. Its vertical bar is always shown, and showRow moves it.
     */
    private JScrollPane m_oFileInfoScrollPane;

    private JTable m_oFileInfoTable;

    /**
     * Header renderer for sortable columns. It also keeps each column's sort state, which the
     * header click handler reads and clearSortFlag resets once the table is empty.
     */
    private SortButtonRenderer m_oSortButtonRenderer;

    /**
     * Backing model. Each row is the array built by fillCellDataInTable, and no cell can be
     * edited. The header sort reorders its data vector in place, so code in this panel uses the
     * same row index for the view and the model.
     */
    protected DefaultTableModel m_oTableModel;

    /**
     * Shared singleton data model, set to null by disposePanel.
     */
    private ISAMDataModel m_oSAMDataModel;

    /**
     * Builds the popup menu. changeButtonStatus reads the enabled state of its Import, Update,
     * Delete and Save items. It is created once the table exists and is cleaned up in
     * disposePanel.
     */
    private SAMPopupManager m_oSAMPopupMenuMgr;

    /**
     * Menu most recently loaded by getMenuItems and shown on a popup press.
     */
    private JPopupMenu m_oSAMPopupMenu;

    private SoftwareArchiveMgmtPanel m_oSoftwareArchiveMgmtPanel;

    /**
     * Last device tree selection event accepted by onTreeNodeSelection; disposePanel clears it.
     */
    private DCDeviceTreeNodeSelectionEventObject m_oDeviceTreeSelectionEvent;

    /**
     * Manager singleton. It becomes null after disposePanel, and the notification handlers check
     * for that before they use it.
     */
    private ISAMManager m_oSAMManager;

    /**
     * Row indexes captured at the start of the last deleteFileInfo call.
     */
    private int[] m_iarrSelectedRow;

    /**
     * Created lazily by getButtonPanel. While it is null, selection changes leave the buttons
     * alone.
     */
    private JPanel m_ButtonPane;

    private JButton importButton;

    private JButton updateButton;

    private JButton deleteButton;

    private JButton saveASButton;

    private JLabel oSoftCountLabel;

    /**
     * Label pattern loaded from resources. MessageFormat fills {0} with the current row (1-based),
     * {1} with the row count, {2} with the selected count and {3} with the refresh time.
     */
    private String strSoftCountText;

    /**
     * Versions recorded by the latest conversions. Each addSAMFileListToLocal pass clears the list
     * at its start, and refreshByDevTypeLst reads it to choose which tree nodes and table contents
     * to refresh.
     */
    private List<String> m_oVersrionLst = new LinkedList<String>();
    // Lock object guarding m_oVersrionLst
    private char[] m_oSynVersrionLst = new char[0];
    
    /**
     * Time of the last table refresh, set by setRefreshDateTime. It stays empty until the first
     * deferred refresh has run.
     */
    private String strdate = "";
    

    /**
     * Helper that asks for a target file name and writes rows out to it.
     */
    private SaveAsFileUtil oSaveAsFileUtil = new SaveAsFileUtil();

    /**
     * Creates the count label at a fixed 580x23 size, loads its pattern and fills it once. Only
     * the first getButtonPanel call reaches this, while it builds the panel.
     */
    private JLabel createTaskCountLabel() {
        oSoftCountLabel = new JLabel();

        oSoftCountLabel.setPreferredSize(new Dimension(580, 23));
        oSoftCountLabel.setMinimumSize(new Dimension(580, 23));
        strSoftCountText = ResourceManager.getInstance()
                .getResString("LBL_SELECT_SOFT_COUNT");

        refreshSelectedSoftLabel();

        return oSoftCountLabel;
    }

    /**
     * Rebuilds the label text from the table's current state. It returns at once while the label
     * does not exist, so selection events fired during construction cause no work here. Example:
     * with 10 rows and rows 2 and 4 selected, getSelectedRows gives [2,4], so the text receives 3,
     * 10, 2 and the stored time.
     */
    public void refreshSelectedSoftLabel() {
        if (null == oSoftCountLabel) {
            return;
        }
        int iSelectedCount = 0;
        int[] arrSelectedRows = null;

        arrSelectedRows = m_oFileInfoTable.getSelectedRows();
        if (null != arrSelectedRows) {
            iSelectedCount = arrSelectedRows.length;
        }
        int iSoftCount = m_oFileInfoTable.getRowCount();
        int iSelectCurRow = 0;
        // Only the first selected index is shown, as a 1-based number; 0 means nothing is
        // selected.
        if (iSelectedCount > 0) {
            iSelectCurRow = arrSelectedRows[0] + 1;
        }
        // The numbers are joined to empty strings first, so MessageFormat inserts them as plain
        // text with no locale grouping; 1000 prints as 1000.
        String strDeviceCountMsg = MessageFormat.format(strSoftCountText, ""
                + iSelectCurRow, "" + iSoftCount, "" + iSelectedCount, "" + strdate);
        oSoftCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));
    }

    /**
     * Lazily builds the bar under the table. The count label stretches across grid column 0 and
     * the four buttons follow in columns 1 to 4. Button states are recomputed on every call, not
     * just when the panel is created.
     */
    JPanel getButtonPanel() {

        if (null == m_ButtonPane) {
            m_ButtonPane = new JPanel();

            m_ButtonPane.setLayout(new GridBagLayout());

            m_ButtonPane.add(
                    createTaskCountLabel(),
                    new GridBagConstraints(0, 0, 1, 5, 1.0, 0.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(10, 12,
                                    10, 0), 0, 0));
            m_ButtonPane
                    .add(getImportButton(), new GridBagConstraints(1, 0, 1, 5,
                            0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 12, 10, 0), 0, 0));
            m_ButtonPane
                    .add(getUpdateButton(), new GridBagConstraints(2, 0, 1, 5,
                            0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.NONE, new Insets(10, 12, 10,
                                    0), 0, 0));
            // In single-client mode the delete button takes a right inset of 12, because
            // changeButtonStatus always hides the save-as button there. Otherwise only save-as
            // carries the right margin.
            if (DCFrameWorkUtil.getIsSingleClient()) {
                m_ButtonPane.add(getDeleteButton(), new GridBagConstraints(3,
                        0, 1, 5, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        new Insets(10, 12, 10, 12), 0, 0));
            } else {
                m_ButtonPane.add(getDeleteButton(), new GridBagConstraints(3,
                        0, 1, 5, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(10, 12, 10, 0),
                        0, 0));
            }
            m_ButtonPane.add(getSaveasButton(), new GridBagConstraints(4, 0, 1,
                    5, 0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(10, 12, 10, 12), 0,
                    0));
        }

        changeButtonStatus();

        return m_ButtonPane;
    }

    /**
     * Import starts enabled, while update, delete and save-as start disabled until
     * changeButtonStatus copies the popup menu states onto them.
     */
    private JButton getImportButton() {
        if (null == importButton) {
            importButton = new JButton(
                    DCFrameWorkUtil.getLocalizedString("SAM_POPUP_MENU_ITEM_IMPORT"));
            importButton.setMnemonic('P');
            importButton.setEnabled(true);
            importButton.setPreferredSize(new Dimension(110, 23));

            importButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    importFile();
                }
            });
        }
        return importButton;
    }

    private JButton getUpdateButton() {
        if (null == updateButton) {
            updateButton = new JButton(
                    DCFrameWorkUtil.getLocalizedString("SAM_POPUP_MENU_ITEM_UPDATE"));
            updateButton.setMnemonic('m');
            updateButton.setEnabled(false);
            updateButton.setPreferredSize(new Dimension(110, 23));

            updateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    updateFileInfo();
                }
            });
        }
        return updateButton;
    }

    private JButton getDeleteButton() {
        if (null == deleteButton) {
            deleteButton = new JButton(
                    DCFrameWorkUtil.getLocalizedString("SAM_POPUP_MENU_ITEM_DELETE"));
            deleteButton.setMnemonic('d');
            deleteButton.setEnabled(false);
            deleteButton.setPreferredSize(new Dimension(110, 23));

            deleteButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event) {
                    deleteFileInfo();
                }
            });
        }
        return deleteButton;
    }

    private JButton getSaveasButton() {
        if (null == saveASButton) {
            saveASButton = new JButton(
                    DCFrameWorkUtil.getLocalizedString("SAM_POPUP_MENU_ITEM_SAVE"));
            saveASButton.setMnemonic('s');
            saveASButton.setPreferredSize(new Dimension(120, 23));
            saveASButton.setEnabled(false);
            saveASButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    saveFileInfo();
                }
            });
        }
        return saveASButton;
    }

    /**
     * Brings the label and the four buttons in line with the popup menu manager, which decides
     * what each action allows for the current selection. loadMenu has to run first so the item
     * states match this selection. If it throws, the error is traced, the table UI is refreshed
     * and the buttons keep their previous states.
     */
    void changeButtonStatus() {
        refreshSelectedSoftLabel();

        try {
            m_oSAMPopupMenuMgr.loadMenu();
        } catch (Exception e) {
            DCDebugTracer.trace(e);
            DCFrameWorkUtil.updateUI(m_oFileInfoTable);
            return;
        }

        boolean isimport = m_oSAMPopupMenuMgr.getMenuItemForID("Import")
                .isEnabled();
        getImportButton().setEnabled(isimport);
        boolean isUpdate = m_oSAMPopupMenuMgr.getMenuItemForID("Update")
                .isEnabled();
        getUpdateButton().setEnabled(isUpdate);
        boolean isDel = m_oSAMPopupMenuMgr.getMenuItemForID("Delete")
                .isEnabled();
        getDeleteButton().setEnabled(isDel);
        boolean isSaveEnable = m_oSAMPopupMenuMgr.getMenuItemForID("Save")
                .isEnabled();
        // Save-as is hidden in single-client mode. Otherwise it is shown only when the config
        // resource ENABLE_SAM_SAVEAS equals "1" after trimming, and only then does it take the
        // Save item's enabled state.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            getSaveasButton().setVisible(false);
        } else {
            String value = ResourceManager.getInstance()
                    .getResString("ENABLE_SAM_SAVEAS", "config")
                    .trim();
            getSaveasButton().setVisible(false);
            if (value.equals("1")) {
                getSaveasButton().setVisible(true);
                getSaveasButton().setEnabled(isSaveEnable);
            }
        }
    }

    /**
     * Runs on every selection change. Before getButtonPanel has built the buttons there is nothing
     * to update. Also, during construction row 0 is selected before the popup manager has been
     * created.
     */
    class TableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent oEvent) {
            if (m_ButtonPane != null) {
                changeButtonStatus();
            }
        }
    }

    /**
     * Order matters here. The panel reference is stored before jbInit because the scroll pane
     * setup registers with its device tree panel. The popup manager is created after the table and
     * its first fill, because it is bound to the table. The listener registrations come last, once
     * the table holds every file in the data model.
     */
    public SAMFileInfoTablePanel(SoftwareArchiveMgmtPanel oSAMPanel) {
        m_oSAMDataModel = SAMDataModel.getInstance();
        m_oSoftwareArchiveMgmtPanel = oSAMPanel;
        m_oSAMManager = SAMManager.getInstance();
        jbInit();
        ArrayList oFileInfoLst = m_oSAMDataModel.getFileInfoLst();
        populateAllFileInfoFromDataModel(oFileInfoLst);
        initializePopupMenuManager();
        m_oSAMManager.addSAMEventListener(this);
        addListenerForSAMFileChange();
    }

    /**
     * Builds the model, then the table on top of it, then swaps in the selection model, then the
     * scroll pane. The scroll pane step also wires the mouse, selection, tree and Delete key
     * listeners.
     */
    private void jbInit() {
        createTableModel();
        createTable();
        initializeSelectionModel();
        initializeScrollPane();
        setLayout(new GridLayout());
        setName("SAM_SAMFileInfoTablePanel_this");
    }

    /**
     * The viewport gets the same popup mouse handler as the table, so a press in the empty area
     * below the rows also opens the menu.
     */
    private void initializeScrollPane() {
        m_oFileInfoScrollPane = new JScrollPane(m_oFileInfoTable);
        m_oFileInfoScrollPane.setName("SAM_SAMFileInfoTablePanel_m_oFileInfoScrollPane");

        m_oFileInfoScrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        m_oFileInfoScrollPane.getVerticalScrollBar().setAutoscrolls(true);

        m_oFileInfoScrollPane.getViewport().addMouseListener(
                generateMouseAdapterForTable());
        // The listener is attached to the selection model that initializeSelectionModel installed.
        // Replacing that model later would leave the listener behind on the old one.
        m_oFileInfoTable.getSelectionModel().addListSelectionListener(
                new TableSelectionListener());

        registerForDeviceTreeEventNotifiaction();

        // Delete with no modifiers runs deleteFileInfo, but only while the table itself has focus.
        KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
                0);
        m_oFileInfoTable.registerKeyboardAction(generateKeyListenerAdapter(),
                oDeleteKeyStroke, JComponent.WHEN_FOCUSED);

        add(m_oFileInfoScrollPane);
    }

    private void registerForDeviceTreeEventNotifiaction() {
        DeviceTreePanel oDeviceTreePanel = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel();
        oDeviceTreePanel.addDCEventListener(this);
    }

    /**
     * Column order here sets the model indexes. By header key they are 0 icon, 1 file name, 2 file
     * type, 3 version, 4 patch version, 5 file size, 6 description, 7 device type and 8 DB
     * version. The literal column numbers in the renderer and sort code refer to this order.
     */
    private void createTableModel() {
        String[] strColumnNames = {
                DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_ICON_COLUMN"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_FILE_NAME"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_FILE_TYPE"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_VERSION"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_PATCH_VERSION"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_FILE_SIZE"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_DESCRIPTION"),
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_DEVICE_TYPE"), 
                DCFrameWorkUtil.getLocalizedString("SAM_TABLE_COLUMN_DBVERSION")};

        // Anonymous model that refuses every edit. Cells change only when rows are rebuilt or when
        // sorting reorders them.
        m_oTableModel = new DefaultTableModel(strColumnNames, 0) {
            private static final long serialVersionUID = 3145122201671069826L;

            public boolean isCellEditable(int iRow, int iColumn) {
                return false;
            }
        };
    }

    /**
     * Allows several separate ranges. Delete, save-as and break-packet act on all selected rows,
     * while update uses the lowest selected row.
     */
    private void initializeSelectionModel() {
        DefaultListSelectionModel devSelection = new DefaultListSelectionModel();
        devSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_oFileInfoTable.setSelectionModel(devSelection);
    }

    /**
     * Rebuilds all rows from the given list; null or an empty list just clears the table. The data
     * vector is cleared directly, which fires no model event, so the rows added afterwards and the
     * deferred updateUI in refreshTable bring the view back in step. Selection is cleared first so
     * no stale indexes remain, and refreshTable then selects row 0 when there are rows.
     */
    public void populateAllFileInfoFromDataModel(ArrayList oFileInfoLst) {
        m_oTableModel.getDataVector().clear();
        m_oFileInfoTable.clearSelection();
        if (null == oFileInfoLst || oFileInfoLst.isEmpty()) {
            refreshTable();
            return;
        }

        int iSize = oFileInfoLst.size();
        for (int i = 0; i < iSize; ++i) {
            // Each element must be an ISAMFileInfo, or the cast fails.
            populateFileInfoInTable((ISAMFileInfo) oFileInfoLst.get(i));
        }
        refreshTable();
    }

    private void populateFileInfoInTable(ISAMFileInfo oSAMFileInfo) {
        Object[] oFileInfoRecord = fillCellDataInTable(oSAMFileInfo);
        m_oTableModel.addRow(oFileInfoRecord);
    }

    /**
     * Returns one row array indexed by the SAMConstant column indexes, with an empty string in the
     * icon cell. A null file gives null.
     */
    private Object[] fillCellDataInTable(ISAMFileInfo oSAMFileInfo) {
        if (null == oSAMFileInfo)
        {
            return null;
        }
        Object[] oCellData = new Object[SAMConstant.FILE_INFO_TABLE_COLUMN_SIZE];
        oCellData[SAMConstant.ICON_COLUMN_INDEX] = "";
        oCellData[SAMConstant.FILE_NAME_COLUMN_INDEX] = oSAMFileInfo.getFileName();
        oCellData[SAMConstant.FILE_TYPE_COLUMN_INDEX] = oSAMFileInfo.getFileType();
        oCellData[SAMConstant.VERSION_COLUMN_INDEX] = oSAMFileInfo.getVersion();
        oCellData[SAMConstant.PATCH_VERSION_COLUMN_INDEX] = oSAMFileInfo.getPatchVer();
        oCellData[SAMConstant.FILE_SIZE_COLUMN_INDEX] = oSAMFileInfo.getFileSize();
        oCellData[SAMConstant.DESCRIPTION_COLUMN_INDEX] = oSAMFileInfo.getFileDescription();
        oCellData[SAMConstant.DEVICE_TYPE_COLUMN_INDEX] = oSAMFileInfo.getDeviceTypeInfo();
        oCellData[SAMConstant.DBVERSION_COLUMN_INDEX] = oSAMFileInfo.getBDVersion();
            
        return oCellData;
    }

    /**
     * Builds the table and its column setup: icon width cap, header order lock, hidden DB version
     * column, renderers, mouse handlers and customizer limits.
     */
    private void createTable() {
        m_oFileInfoTable = new JTable(m_oTableModel);
        m_oFileInfoTable.setName("SAM_SAMFileInfoTablePanel_m_oFileInfoTable");
        m_oFileInfoTable.setOpaque(true);
        m_oFileInfoTable.setFocusable(true);
        m_oFileInfoTable.setRowSelectionAllowed(true);
        m_oFileInfoTable.getColumnModel().getColumn(SAMConstant.ICON_COLUMN_INDEX).setMaxWidth(40); 
        
        m_oFileInfoTable.getTableHeader().setReorderingAllowed(false);
        
        // The DB version column is kept in the model but hidden
        m_oFileInfoTable.getColumnModel().getColumn(SAMConstant.DBVERSION_COLUMN_INDEX).setPreferredWidth(0);
        m_oFileInfoTable.getColumnModel().getColumn(SAMConstant.DBVERSION_COLUMN_INDEX).setMinWidth(0);
        m_oFileInfoTable.getColumnModel().getColumn(SAMConstant.DBVERSION_COLUMN_INDEX).setMaxWidth(0);

        initializeCellRenderers();
        initializeMouseAdapters();

        // Columns are matched by their localized header text. Icon, file name and DB version are
        // excluded from customizing, and icon and DB version are also left out of the customizer's
        // menu and settings dialog.
        TableCustomizer oTableCustomizer = new TableCustomizer(
                m_oFileInfoTable, "conf/dc/saminfo_table.xml");
        ArrayList<TableColumn> oTableColumns =  new ArrayList<TableColumn>();
        ArrayList<TableColumn> oTableColumnsForNotVisible =  new ArrayList<TableColumn>();
        for (int i = 0; i < m_oFileInfoTable.getColumnModel().getColumnCount(); i++)
        {
            if (m_oFileInfoTable
                    .getColumnName(i)
                    .equals(DCFrameWorkUtil
                            .getLocalizedString("DEVICE_TABLE_HEADER_ICON_COLUMN")))
            {
                oTableColumns.add(m_oFileInfoTable.getColumnModel().getColumn(i));
                oTableColumnsForNotVisible.add(m_oFileInfoTable.getColumnModel().getColumn(i));
                continue;
            }

            if (m_oFileInfoTable
                    .getColumnName(i)
                    .equals(DCFrameWorkUtil
                            .getLocalizedString("SAM_TABLE_COLUMN_FILE_NAME")))
            {
                oTableColumns.add(m_oFileInfoTable.getColumnModel().getColumn(i));
                continue;
            }

            if (m_oFileInfoTable
                    .getColumnName(i)
                    .equals(DCFrameWorkUtil
                            .getLocalizedString("SAM_TABLE_COLUMN_DBVERSION")))
            {
                oTableColumns.add(m_oFileInfoTable.getColumnModel().getColumn(i));
                oTableColumnsForNotVisible.add(m_oFileInfoTable.getColumnModel().getColumn(i));
                continue;
            }
        }
        oTableCustomizer.setNotAllowCustomizedColumns(oTableColumns);
        oTableCustomizer.setColumnNotVisibleInMenuAndSettingDlg(oTableColumnsForNotVisible);
    }

    /**
     * The sortable header renderer goes on every column except 0, 4 and 6 (icon, patch version and
     * description by header key). Column 5, file size, gets its own renderer instance aligned
     * right, and every other column shares the second instance.
     */
    private void initializeCellRenderers() {
        m_oSortButtonRenderer = new SortButtonRenderer();
        m_oSortButtonRenderer.setName("SAM_SAMFileInfoTablePanel_m_oSortButtonRenderer");
        SAMFileTableCellRenderer oDefaultCellRenderer = new SAMFileTableCellRenderer(
                this);
        SAMFileTableCellRenderer oDefaultCellRendererFilesize = new SAMFileTableCellRenderer(
                this);
        oDefaultCellRendererFilesize
                .setHorizontalAlignment(SwingConstants.RIGHT);

        
        int iColumnCount = m_oFileInfoTable.getColumnModel().getColumnCount();
        for (int i = 0; i < iColumnCount; i++) {
            if (i != 0 && i !=6 && i !=4)
            {
                m_oFileInfoTable.getColumnModel().getColumn(i)
                        .setHeaderRenderer(m_oSortButtonRenderer);
            }
            if (i == 5) {
                m_oFileInfoTable.getColumnModel().getColumn(i)
                        .setCellRenderer(oDefaultCellRendererFilesize);
            } else {
                m_oFileInfoTable.getColumnModel().getColumn(i)
                        .setCellRenderer(oDefaultCellRenderer);
            }
        }
    }

    /**
     * Header clicks sort and header motion sets header tooltips. Table motion sets cell tooltips,
     * and presses on the table open the popup.
     */
    private void initializeMouseAdapters() {
        m_oFileInfoTable.getTableHeader().addMouseListener(
                generateMouseAdapterForTableHeader());
        m_oFileInfoTable.getTableHeader().addMouseMotionListener(
                generateMouseMotionAdapterForTableHeader());

        m_oFileInfoTable.addMouseMotionListener(generateMouseListenerAdapter());
        m_oFileInfoTable.addMouseListener(generateMouseAdapterForTable());
    }

    /**
     * Action for the Delete key that initializeScrollPane binds.
     */
    private ActionListener generateKeyListenerAdapter() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent oEvent) {
                deleteFileInfo();
            }
        };
    }

    private MouseMotionAdapter generateMouseListenerAdapter() {
        return new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent oEvent) {
                setToolTipForTable(oEvent);
            }
        };
    }

    private MouseMotionAdapter generateMouseMotionAdapterForTableHeader() {
        return new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent oEvent) {
                setToolTipForTableHeader(oEvent);
            }
        };
    }

    /**
     * Uses the text of the cell under the pointer as the table tooltip, reading the model at the
     * row and column found for that point.
     */
    private void setToolTipForTable(MouseEvent oEvent) {
        Point oPoint = oEvent.getPoint();
        int iHitColumnIndex = m_oFileInfoTable.columnAtPoint(oPoint);
        int iHitRowIndex = m_oFileInfoTable.rowAtPoint(oPoint);
        Object oToolTipValue = m_oFileInfoTable.getModel().getValueAt(
                iHitRowIndex, iHitColumnIndex);
        m_oFileInfoTable.setToolTipText(oToolTipValue.toString());
    }

    private MouseAdapter generateMouseAdapterForTableHeader() {
        return new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                fileInfoTableHeader_MousePressed(e);
            }

            public void mouseExited(MouseEvent e) {
                setCursorState();
            }
        };
    }

    /**
     * The header tooltip is the header value of the column at the pointer's x position.
     */
    private void setToolTipForTableHeader(MouseEvent oEvent) {
        Point oPoint = oEvent.getPoint();
        JTableHeader oTableHeader = m_oFileInfoTable.getTableHeader();
        int iColumnIndex = oTableHeader.getColumnModel().getColumnIndexAtX(
                (int) oPoint.getX());
        Object oToolTipValue = oTableHeader.getColumnModel().getColumn(
                iColumnIndex).getHeaderValue();
        oTableHeader.setToolTipText(oToolTipValue.toString());
    }

    /**
     * Puts back the default cursor when the pointer leaves the header.
     */
    protected void setCursorState() {
        DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public JTable getSAMFileInfoTable() {
        return m_oFileInfoTable;
    }

    /**
     * Sorts by the clicked header column. Only a left-button click counts, an empty table is left
     * alone, and model columns 0 and 6 are never sorted. The renderer's state for the column sets
     * the direction: state 1 sorts ascending, any other state descending. Example: a click on the
     * version header while its state is 1 sorts every row ascending by column 3, marks column 3 as
     * selected in the renderer and then selects row 0.
     */
    private void fileInfoTableHeader_MousePressed(MouseEvent oMouseEvent) {

    	if (0 == (oMouseEvent.BUTTON1_MASK & oMouseEvent.getModifiers())) {
            return;
        }

        if (m_oFileInfoTable.getRowCount() <= 0) {
            return;
        }

        int iCurrentColumn = m_oFileInfoTable.getTableHeader()
                .columnAtPoint(oMouseEvent.getPoint());
        // The header position is converted to the model index, which is the index ColumnSorter and
        // the renderer state work with.
        iCurrentColumn = m_oFileInfoTable.getColumnModel().getColumn(
                iCurrentColumn).getModelIndex();
        if (0 == iCurrentColumn || 6 == iCurrentColumn)
        {
            return;
        }

        boolean bSortType = (m_oSortButtonRenderer.getState(iCurrentColumn) == 1);

        sortAllRowsBy(m_oTableModel, iCurrentColumn, bSortType);

        m_oSortButtonRenderer.setSelectedColumn(iCurrentColumn);

        refreshTable();
    }

    /**
     * Sorts the model's row vector in place with ColumnSorter. No model event fires, so the caller
     * has to refresh the view afterwards, as the header handler does.
     */
    public void sortAllRowsBy(DefaultTableModel model, int column,
            boolean ascending) {
        @SuppressWarnings("rawtypes")
        Vector data = model.getDataVector();

        Collections.sort(data, new ColumnSorter(column, ascending));
    }

    /**
     * When the table is empty every sort flag is cleared; otherwise row 0 is selected. In both
     * cases the repaint is deferred to the event thread.
     */
    public void refreshTable() {
        if (0 == m_oFileInfoTable.getRowCount()) {
            clearSortFlag();
        } else {
            setDefaultSelection();
        }

        updateTable();
    }

    public void clearSortFlag() {
        m_oSortButtonRenderer.clearSortFlag();
    }

    /**
     * Selecting row 0 also fires the selection listener, which updates the label and buttons once
     * the button panel exists.
     */
    private void setDefaultSelection() {
        if (m_oFileInfoTable.getRowCount() > 0) {
            m_oFileInfoTable.getSelectionModel().setSelectionInterval(0, 0);
        }
    }

    /**
     * Runs later on the event thread. It repaints the header, reapplies the table UI so that rows
     * changed without model events are drawn, and then writes the refresh time into the label.
     */
    private void updateTable() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oFileInfoTable.getTableHeader().repaint();
                m_oFileInfoTable.updateUI();
                setRefreshDateTime();
            }
        });
    }

    
    /**
     * Tree initialisation events need no action in this panel.
     */
    public void onTreeInit(DCEventObject eventObject) {
    }


    /**
     * Reloads the table for the selected tree node. An event whose source is not a TreeNodeInfo,
     * or that is not a device tree selection event, is ignored. Any event type other than 1 or 2
     * shows every file.
     */
    public void onTreeNodeSelection(DCEventObject oEventObject) {
        if (!(oEventObject.getSource() instanceof TreeNodeInfo)
                || !(oEventObject instanceof DCDeviceTreeNodeSelectionEventObject)) {
            return;
        }
        m_oDeviceTreeSelectionEvent = (DCDeviceTreeNodeSelectionEventObject) oEventObject;

        ArrayList oFileInfoLst = null;
        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) m_oDeviceTreeSelectionEvent
                .getSource();
        // Event type 1: device type node, 2: device version node
        if (1 == m_oDeviceTreeSelectionEvent
                .getEventType()) {
            DeviceTypeInfo oDevTypeInfo = oTreeNodeInfo.getDeviceTypeInfo();
            oFileInfoLst = m_oSAMDataModel.getFileInfoLst(oDevTypeInfo);

        } else if (2 == m_oDeviceTreeSelectionEvent
                .getEventType()) {
            DeviceTypeInfo oDevTypeInfo = oTreeNodeInfo.getDeviceTypeInfo();
            String strDeviceVersion = oTreeNodeInfo.getVersion();
            oFileInfoLst = m_oSAMDataModel.getFileInfoLst(oDevTypeInfo,
                    strDeviceVersion, null);
        } else {
            oFileInfoLst = m_oSAMDataModel.getFileInfoLst();
        }

        populateAllFileInfoFromDataModel(oFileInfoLst);
    }

    /**
     * Has to run after createTable, because the manager is bound to the table.
     */
    private void initializePopupMenuManager() {
        m_oSAMPopupMenuMgr = new SAMPopupManager(this, m_oFileInfoTable);
    }

    /**
     * A new adapter is created for each target; both the table and its viewport get one.
     */
    private MouseAdapter generateMouseAdapterForTable() {
        return new MouseAdapter() {
            public void mousePressed(MouseEvent oMouseEvent) {
                fileInfoTable_MousePressed(oMouseEvent);
            }
        };
    }

    /**
     * Opens the popup for popup-trigger presses and for presses that do not use the left button; a
     * plain left press returns early and leaves selection to the table. If several rows are
     * selected and the press lands on one of them, the selection stays so the menu acts on all of
     * them. Otherwise the pressed row becomes the only selection. Example: with rows 1 to 3
     * selected, a right press on row 2 keeps all three, while a right press on row 5 selects only
     * row 5.
     */
    private void fileInfoTable_MousePressed(MouseEvent oMouseEvent) {
        if (!oMouseEvent.isPopupTrigger()
                && 0 != (oMouseEvent.BUTTON1_MASK & oMouseEvent.getModifiers())) {
            return;
        }
        int iClickedRow = -1;
        boolean bIsClickedRowSelected = false;
        int[] nRows;

        iClickedRow = m_oFileInfoTable.rowAtPoint(oMouseEvent.getPoint());

        nRows = m_oFileInfoTable.getSelectedRows();
        if (nRows.length > 1) {
            for (int i = 0; i < nRows.length; i++) {
                if (nRows[i] == iClickedRow) {
                    bIsClickedRowSelected = true;
                    break;
                }
            }
        }

        if (!bIsClickedRowSelected) {
            ListSelectionModel selectionModel = m_oFileInfoTable
                    .getSelectionModel();
            selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }

        // The menu is reloaded on each press so its item states match the selection that was just
        // set.
        getMenuItems();
        m_oSAMPopupMenu.show(m_oFileInfoTable, oMouseEvent.getX(),
                oMouseEvent.getY());
    }

    /**
     * Rebuilds the popup from the manager every time, and the named menu replaces the previous
     * one.
     */
    private void getMenuItems() {
        m_oSAMPopupMenu = m_oSAMPopupMenuMgr.loadMenu();
        m_oSAMPopupMenu.setName("SAM_SAMFileInfoTablePanel_m_oSAMPopupMenu");
    }

    /**
     * Opens the import dialog unless the TaskCommUtil check reports that another panel's import
     * dialog is already showing. The dialog is shown later on the event thread. The finally block
     * resets the shown flag to 0 once setVisible returns or throws.
     */
    public void importFile() {
        if (TaskCommUtil.checkOtherSAMFileInfoTablePanelHasShow())
        {
            return;
        }
        String strTitle = DCFrameWorkUtil.getLocalizedString("IMPORT_FILE_TITLE");

        final SAMFileInfoImportDlg oSAMFileInfoImportDlg = new SAMFileInfoImportDlg();

        oSAMFileInfoImportDlg.setTitle(strTitle);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                try
                {
                    oSAMFileInfoImportDlg.setVisible(true);
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                    oSAMFileInfoImportDlg.closeDialog();
                    return;
                }
                finally
                {
                    TaskCommUtil.setSamFileImportShow(0);
                }
                
            }
        });
    }

    /**
     * Asks for a target file name; when the helper returns null, nothing is written.
     */
    public void saveAsSAM() {
        ResourceManager oRes = ResourceManager.getInstance();
        String strFileName = oSaveAsFileUtil.getSelectFileName(oRes
                .getResString("SAM_INFO"));

        if (null != strFileName) {
            saveSAMInfo(strFileName);
        }
    }

    /**
     * Writes the selected rows under headers taken from the view columns after the icon column.
     * The count drops by one when the last column's preferred width is 0, and by one more for the
     * icon column. Example: with 9 columns and the hidden DB version column last, the count goes
     * from 9 to 8 to 7, and the headers come from columns 1 to 7, matching the 7 values
     * getSelectedData builds for each row. The rows are collected now and written later on the
     * event thread.
     */
    private void saveSAMInfo(final String sFileName) {
        final Vector oDataVct = getSelectedData();
        int iColumnCount = m_oFileInfoTable.getColumnCount();
        if (m_oFileInfoTable.getColumnModel().getColumn(iColumnCount - 1)
                .getPreferredWidth() <= 0) {
            iColumnCount--;
        }
            iColumnCount--;
        final String[] sTableHearders = new String[iColumnCount];
        
        for (int i = 0; i < iColumnCount; i++) {
            sTableHearders[i] = m_oFileInfoTable.getColumnName(i+1); 
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oSaveAsFileUtil.saveAsInFile(oDataVct, ResourceManager
                        .getInstance().getResString("SAM_INFO"), sTableHearders,
                                sFileName);
            }
        });
    }

    /**
     * Copies each selected row as strings in view column order. It skips view column 0 and any
     * column whose model index is the DB version index, and it reads each row from the model's
     * data vector at the selected index.
     */
    @SuppressWarnings("unchecked")
    private Vector getSelectedData() {
        Vector oSelectedDataVct = new Vector();
        Vector oVectorTmp = new Vector();
        Vector oVector = null;

        int[] iRows = m_oFileInfoTable.getSelectedRows();

        int iColumnCount = m_oFileInfoTable.getColumnModel().getColumnCount();

        for (int i = 0; i < iRows.length; i++) {
            oVector = new Vector();
            oVectorTmp = m_oTableModel.getDataVector().get(iRows[i]);

            int index = 0;
            for (int j = 1; j < iColumnCount; j++) {
                index = m_oFileInfoTable.getColumnModel().getColumn(j)
                        .getModelIndex();
                if(SAMConstant.DBVERSION_COLUMN_INDEX != index)
                {
                oVector.add(oVectorTmp.get(index).toString());
                }

            }

            oSelectedDataVct.add(oVector);
        }

        return oSelectedDataVct;
    }

    /**
     * Opens the update dialog filled from the lowest selected row. The version cell fills both the
     * current and the new version. The device type cell is cast back to DeviceTypeInfo and the
     * file type cell to ContentType, so those cells must still hold the objects that
     * fillCellDataInTable stored.
     */
    public void updateFileInfo() {
        SAMFileInfo oSAMFileInfo = new SAMFileInfo();
        int iSelectedRow = m_oFileInfoTable.getSelectedRow();
        DeviceTypeInfo oDevTypeInfo = getDeviceType(iSelectedRow);
        oSAMFileInfo.setDeviceTypeInfo(oDevTypeInfo);
        oSAMFileInfo.setCurrentVersion(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.VERSION_COLUMN_INDEX)));
        oSAMFileInfo.setFileDescription(String.valueOf(m_oTableModel
                .getValueAt(iSelectedRow, SAMConstant.DESCRIPTION_COLUMN_INDEX)));
        oSAMFileInfo.setFileName(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.FILE_NAME_COLUMN_INDEX)));
        oSAMFileInfo.setFileSize(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.FILE_SIZE_COLUMN_INDEX)));
        oSAMFileInfo.setFileType((ContentType) (m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.FILE_TYPE_COLUMN_INDEX)));
        oSAMFileInfo.setVersion(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.VERSION_COLUMN_INDEX)));
        oSAMFileInfo.setPatchVer(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.PATCH_VERSION_COLUMN_INDEX)));
        oSAMFileInfo.setBDVersion(String.valueOf(m_oTableModel.getValueAt(
                iSelectedRow, SAMConstant.DBVERSION_COLUMN_INDEX)));
        final SAMFileInfoImportDlg oSAMFileInfoImportUpdateDlg = new SAMFileInfoImportDlg(
                oSAMFileInfo);

        String strTitle = DCFrameWorkUtil.getLocalizedString("UPDATE_DIALOG_TITLE");
        oSAMFileInfoImportUpdateDlg.setTitle(strTitle);
        // The existing-version check box is offered only when the data model lists more than one
        // version for the device type.
        String[] oVersionList = SAMDataModel.getInstance().getVersionLst(
                oDevTypeInfo);
        if (oVersionList.length > 1) {
            oSAMFileInfoImportUpdateDlg.getSAMFileImportPanel()
                    .enableUseExistingVerCheckBox(true);
        }
        // The dialog is shown later on the event thread, so this method returns without waiting for it.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                oSAMFileInfoImportUpdateDlg.setVisible(true);
            }
        });
    }

    /**
     * Hands saving to the shared SaveAsSAMFile instance, pointing it at this panel first.
     */
    public void saveFileInfo() {
        SaveAsSAMFile oSaveAsSAMFile = SaveAsSAMFile.getInstance();
        oSaveAsSAMFile.setSAMFileInfoPanel(this);
        oSaveAsSAMFile.saveSAMFile();
    }

    /**
     * Asks for confirmation and then sends a delete request for the selected files. The table and
     * tree are not changed here. They change later, when a successful FILE_DELETION_NOTIFICATION
     * reaches onSAMEvent.
     */
    public void deleteFileInfo() {
        if (0 == m_oFileInfoTable.getModel().getRowCount()) {
            return;
        }

        m_iarrSelectedRow = m_oFileInfoTable.getSelectedRows();

        int iSelectedRowCount = m_iarrSelectedRow.length;

        // Files are looked up in the data model from the cells of each selected row. A row with no
        // matching entry is skipped.
        ArrayList<ISAMFileInfo> oFileDeletionList = new ArrayList<ISAMFileInfo>(1);
        for (int index = 0; index < iSelectedRowCount; index++) {
            ISAMFileInfo oRowFileInfo = getFileInfoAtRow(m_iarrSelectedRow[index]);
            if (null != oRowFileInfo) {
                oFileDeletionList.add(oRowFileInfo);
            }
        }
        if (oFileDeletionList.isEmpty()) {
            return;
        }

        // The version-change prompt is used when any chosen file's device type has domain 1 or 2
        // and the client is not in single-client mode; otherwise the plain delete prompt appears.
        boolean isNeedPrompt = false;
        for (int i = 0; i < oFileDeletionList.size(); i++)
        {
            if (2 == oFileDeletionList.get(i).getDeviceTypeInfo().getDevDomain()
                    || 1 == oFileDeletionList.get(i).getDeviceTypeInfo().getDevDomain())
            {
                isNeedPrompt = true;
                break;
            }
        }

        int iConfirm = -1;
       if (isNeedPrompt && !(DCFrameWorkUtil.getIsSingleClient()))
        {
            iConfirm = DCOptionPane
                    .showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                            DCFrameWorkUtil.getLocalizedString("SAM_MODIFY_VERSION_CONFIRM"),
                            DCFrameWorkUtil.getLocalizedString("CONFIRMATION_DIALOG_TITLE"),
                            JOptionPane.YES_NO_OPTION);
        }
        else
        {
            iConfirm = DCOptionPane
                    .showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                            DCFrameWorkUtil.getLocalizedString("SAM_CONFIRM_DELETE_FILES"),
                            DCFrameWorkUtil.getLocalizedString("CONFIRMATION_DIALOG_TITLE"),
                            JOptionPane.YES_NO_OPTION);
        }
      // Any answer other than YES_OPTION cancels and sends no request.
      if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        SAMUtil.getInstance().samFileDelete(oFileDeletionList);
    }

    /**
     * Removes the deleted file from the local data, then reloads the table for whichever tree node
     * is selected afterwards. That node may have moved to the device type node during the removal.
     */
    public void processFileDeletionRsp(ISAMFileInfo oSAMFileInfo) {
        deleteFileInfoFromLocalFileLst(oSAMFileInfo);

        DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oDeviceTree
                .getLastSelectedPathComponent();
        populateTableData(oTreeNode);
    }
    
    
    /**
     * Loads files for a tree node by its depth. A null node or the root gives all files, level 1
     * gives a device type, level 2 gives a type and version, and deeper levels give all files. The
     * method is synchronized on the panel, the same lock the notification conversion uses.
     */
    private synchronized void populateTableData(DefaultMutableTreeNode oTreeNode)
    { 
        int iLevel = (null == oTreeNode) ? 0 : oTreeNode.getLevel();
        TreeNodeInfo oNodeInfo = (null == oTreeNode) ? null : (TreeNodeInfo) oTreeNode.getUserObject();
        ISAMDataModel oSAMDataModel = SAMDataModel.getInstance();

        ArrayList oFileLst = new ArrayList(0);
        if (1 == iLevel)
        {
            oFileLst = oSAMDataModel.getFileInfoLst(oNodeInfo
                    .getDeviceTypeInfo());
        }
        else if (2 == iLevel)
        {
            oFileLst = oSAMDataModel.getFileInfoLst(
                    oNodeInfo.getDeviceTypeInfo(), oNodeInfo.getVersion(),
                    null);
        }
        else
        {
            oFileLst = oSAMDataModel.getFileInfoLst();
        }
        populateAllFileInfoFromDataModel(oFileLst);
    }
    
    

    /**
     * Removes one file from the data model's device type → version → file list maps, using the
     * file's own version as the key. When the version list becomes empty, the version node and key
     * are removed. When the type then has no versions left, the type key and node go too. If the
     * type or version entry is missing, the method ends with nothing changed.
     */
    public void deleteFileInfoFromLocalFileLst(ISAMFileInfo oSAMFileInfo) {
        ConcurrentHashMap oDevTypeMap = m_oSAMDataModel.getSAMDevTypeMap();
        ConcurrentHashMap oDevVersionMap =  (ConcurrentHashMap) oDevTypeMap.get(oSAMFileInfo
                .getDeviceTypeInfo());
         
        if (null == oDevVersionMap) {
            return;
        }

        ArrayList oFileInfoLst = (ArrayList) oDevVersionMap.get( 
                                                        oSAMFileInfo.getVersion());
         
        if (null == oFileInfoLst) {
            return;
        }

        // The list changes inside the loop, so the loop stops right after the one removal. remove
        // matches with equals, the same test used to find the entry.
        int iFileCount = oFileInfoLst.size();
        for (int index = 0; index < iFileCount; index++) {
            SAMFileInfo oFileInfo = (SAMFileInfo) oFileInfoLst.get(index);

            if (oFileInfo.equals(oSAMFileInfo)) {
                oFileInfoLst.remove(oSAMFileInfo);
                break;
            }
        }

        DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();
        DefaultMutableTreeNode oSelectedTreeNode = (DefaultMutableTreeNode) oDeviceTree
                .getLastSelectedPathComponent();
        DefaultMutableTreeNode oRootNode = oDeviceTree.getRoot();

        // Nodes are found by display text: the type node by the device type's string form, and the
        // version node under it by the version string.
        DefaultMutableTreeNode oDevTypeNode = SAMFileInfoTablePanelHelper
                .getTreeNode(oRootNode, oSAMFileInfo.getDeviceTypeInfo()
                        .toString());
        DefaultMutableTreeNode oDevVersionNode = SAMFileInfoTablePanelHelper
                .getTreeNode(oDevTypeNode, oSAMFileInfo.getVersion());

        // The selected node is read before the tree changes. A null selection counts as no level.
        int iLevel = (null == oSelectedTreeNode) ? -1 : oSelectedTreeNode.getLevel();
        // Example: when the last file of version V of type T is removed while V's node is
        // selected, the selection first moves to T's node. The table reload that follows then
        // shows T's files and not a node that no longer exists.
        if (0 == oFileInfoLst.size()) {
            if ((2 == iLevel) && (oSelectedTreeNode.equals(oDevVersionNode))) {
                selectDeviceTypeNode(oSAMFileInfo.getDeviceTypeInfo());
            }

            deleteVersionNodeFromSAMDeviceTree(oSAMFileInfo.getVersion(),
                    oSAMFileInfo.getDeviceTypeInfo());

            oDevVersionMap.remove(oSAMFileInfo.getVersion());
            if (0 == oDevVersionMap.size()) {
                oDevTypeMap.remove(oSAMFileInfo.getDeviceTypeInfo());

                deleteDevTypeNodeFromSAMDeviceTree(oSAMFileInfo
                        .getDeviceTypeInfo());
            }
        }
    }

    /**
     * Removes the root child whose text matches the device type, then refreshes the tree UI.
     * DefaultMutableTreeNode.remove does not notify the tree model on its own.
     */
    private void deleteDevTypeNodeFromSAMDeviceTree(DeviceTypeInfo oDevTypeInfo) {
        DeviceTree oSAMDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();
        DefaultMutableTreeNode oRootNode = oSAMDeviceTree.getRoot();
        DefaultMutableTreeNode oDeviceTypeNode = SAMFileInfoTablePanelHelper
                .getTreeNode(oRootNode, oDevTypeInfo.toString());

        if (null != oDeviceTypeNode) {
            oRootNode.remove(oDeviceTypeNode);
        }

        DCFrameWorkUtil.updateUI(oSAMDeviceTree);
    }

    /**
     * Returns the object stored in the row's device type cell, cast to DeviceTypeInfo.
     */
    public DeviceTypeInfo getDeviceType(int iSelectedRow) {
        return (DeviceTypeInfo) (m_oTableModel.getValueAt(iSelectedRow, SAMConstant.DEVICE_TYPE_COLUMN_INDEX));
    }

    /**
     * Returns the row's version cell cast to String.
     */
    public String getDeviceVersion(int iSelectedRow) {
        return (String) (m_oTableModel.getValueAt(iSelectedRow, SAMConstant.VERSION_COLUMN_INDEX));
    }

    /**
     * Selects the tree root and defers the repaint to the event thread; any exception is only
     * traced.
     */
    public void selectRootNode() {
        try {
            final DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                    .getSAMDeviceTreePanel().getDeviceTree();

            DefaultMutableTreeNode oRootTreeNode = oDeviceTree.getRoot();
            TreePath oTreepath = new TreePath(oRootTreeNode.getPath());
            oDeviceTree.setSelectionPath(oTreepath);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    oDeviceTree.repaint();
                }
            });

        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Selects and scrolls to the root child whose text equals the device type's string, comparing
     * with the default-locale Collator. The loop does not stop at a match, so when names repeat
     * the last match stays selected. An exception is traced and ends the search.
     */
    public void selectDeviceTypeNode(DeviceTypeInfo oDeviceTypeInfo) {
        final DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();

        DefaultMutableTreeNode oRootTreeNode = oDeviceTree.getRoot();

        int iDeviceTypesCount = oRootTreeNode.getChildCount();
        Collator oEquals = Collator.getInstance();
        for (int i = 0; i < iDeviceTypesCount; i++) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oRootTreeNode
                    .getChildAt(i);

            if (oEquals.equals(oTreeNode.toString(),
                    oDeviceTypeInfo.toString())) {
                try {
                    TreePath oTreePath = new TreePath(oTreeNode.getPath());
                    oDeviceTree.setSelectionPath(oTreePath);

                    oDeviceTree.scrollPathToVisible(oTreePath);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            oDeviceTree.repaint();
                        }
                    });
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                    return;
                }
            }
        }
    }

    /**
     * Runs the same search, then looks among that type's children for the one whose text equals
     * strVersion and selects and reveals it. Nothing changes when no node matches.
     */
    public void selectDeviceTypeNode(DeviceTypeInfo oDeviceTypeInfo,
            String strVersion) {
        final DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();

        DefaultMutableTreeNode oRootTreeNode = oDeviceTree.getRoot();

        int iDeviceTypesCount = oRootTreeNode.getChildCount();
        Collator oEquals = Collator.getInstance();
        for (int i = 0; i < iDeviceTypesCount; i++) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oRootTreeNode
                    .getChildAt(i);

            if (oEquals.equals(oTreeNode.toString(),
                    oDeviceTypeInfo.toString())) {
                int iVersionCount = oTreeNode.getChildCount();

                for (int j = 0; j < iVersionCount; j++) {
                    DefaultMutableTreeNode oVerTreeNode = (DefaultMutableTreeNode) oTreeNode
                            .getChildAt(j);

                    if (oEquals.equals(oVerTreeNode.toString(), strVersion)) {
                        try {
                            TreePath oVerTreePath = new TreePath(oVerTreeNode
                                    .getPath());
                            oDeviceTree.setSelectionPath(oVerTreePath);
                            oDeviceTree.scrollPathToVisible(oVerTreePath);
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    oDeviceTree.repaint();
                                }
                            });

                        } catch (Exception e) {
                            DCDebugTracer.trace(e);
                            return;
                        }
                    }
                }
            }
        }
    }

    public TableModel getTableModel() {
        return m_oTableModel;
    }

    public JTable getTable() {
        return m_oFileInfoTable;
    }

    /**
     * Scrolls so that iRow comes into view. The scroll pane is validated first so that the scroll
     * bar's maximum reflects the current rows. DCGUIUtil.calculateScrollValue then works out the
     * bar value from the row, that maximum and the row count.
     */
    public void showRow(int iRow) {
        m_oFileInfoScrollPane.validate();

        JScrollBar vScroll = m_oFileInfoScrollPane.getVerticalScrollBar();

        vScroll.setValue(DCGUIUtil.calculateScrollValue(iRow, vScroll
                .getMaximum(), m_oFileInfoTable.getRowCount()));

        DCFrameWorkUtil.updateUI(vScroll);
        DCFrameWorkUtil.updateUI(m_oFileInfoScrollPane);
    }

    /**
     * Removes the version node under the device type node, both found by display text, and
     * refreshes the tree UI. Nothing is removed when the version node is not found.
     */
    public void deleteVersionNodeFromSAMDeviceTree(String strVersion,
            DeviceTypeInfo oDevTypeInfo) {
        DeviceTree oSAMDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();
        DefaultMutableTreeNode oRootNode = oSAMDeviceTree.getRoot();

        DefaultMutableTreeNode oDeviceTypeNode = SAMFileInfoTablePanelHelper
                .getTreeNode(oRootNode, oDevTypeInfo.toString());

        DefaultMutableTreeNode oDevVersion = SAMFileInfoTablePanelHelper
                .getTreeNode(oDeviceTypeNode, strVersion);

        if (null != oDevVersion) {
            oDeviceTypeNode.remove(oDevVersion);
        }

        DCFrameWorkUtil.updateUI(oSAMDeviceTree);
    }

    /**
     * Subscribes this panel to SAMChangeEventReceiver; disposePanel unsubscribes it.
     */
    private void addListenerForSAMFileChange() {

        SAMChangeEventReceiver.getInstance().resigterForConfigChangeEvent(this);

    }

    /**
     * Sends a break-packet request for every selected row under a new request id and shows a
     * progress dialog tied to that id. The dialog's result table is set up before the request goes
     * out. If the manager throws DCException, its error code appears in an error box and the
     * dialog is never shown.
     */
    public void breakPacketFiles() {
        int[] iarrSelectedRow = m_oFileInfoTable.getSelectedRows();
        ArrayList<ISAMFileInfo> oFileList = new ArrayList<ISAMFileInfo>(1);
        for (int index = 0; index < iarrSelectedRow.length; index++) {
            oFileList.add(getFileInfoAtRow(iarrSelectedRow[index]));
        }

        int iReqId = DCFrameWorkUtil.generateRequestId();
        // 43973: break packet file operation type
        SAMOperationProgressDlg oProgressDlg = new SAMOperationProgressDlg(
                oFileList, 43973);
        
        oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("BREAK_PACKET_PROGRESS_DLG_TITLE"));
        oProgressDlg.setProgressDlgId(iReqId);
        oProgressDlg.initResultTable();
        try
        {
            m_oSAMManager.breakPacketFiles(iReqId, oFileList);
        }
        catch(DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
            e.getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return ;
        }

        oProgressDlg.setVisible(true);
    }

    /**
     * Looks up the data model entry that matches the row's device type, version, patch version,
     * file type and file name, with the text cells read through toString. deleteFileInfo skips a
     * null result.
     */
    public ISAMFileInfo getFileInfoAtRow(int iRowIndex) {
        String strFileName = m_oFileInfoTable.getModel().getValueAt(iRowIndex,
                SAMConstant.FILE_NAME_COLUMN_INDEX).toString();
        String strVersion = m_oFileInfoTable.getModel().getValueAt(iRowIndex, SAMConstant.VERSION_COLUMN_INDEX)
                .toString();
        String strPatchVersion = m_oFileInfoTable.getModel().getValueAt(iRowIndex, SAMConstant.PATCH_VERSION_COLUMN_INDEX)
                .toString();
        DeviceTypeInfo oDevTypeInfo = getDeviceType(iRowIndex);

        ContentType oContentType = (ContentType) m_oFileInfoTable.getModel()
                .getValueAt(iRowIndex, SAMConstant.FILE_TYPE_COLUMN_INDEX);

        return SAMDataModel.getInstance().getSAMFileInfo(oDevTypeInfo,
                strVersion, strPatchVersion, oContentType, strFileName);

    }

    /**
     * Handles manager events. A null event is ignored, and other event types fall through to the
     * default case.
     */
    public void onSAMEvent(SAMEvent oEvent) {
        if (null == oEvent) {
            return;
        }
        switch (oEvent.getEventType()) {
        // Refresh of the file table only
        case SAMEvent.BREAK_PACKET_NOTIFICATION:
            updateTable();

            break;
        // File deletion response
        case SAMEvent.FILE_DELETION_NOTIFICATION:
            // Local data changes only for a SAMFileInfo source with error code 0. A failed
            // deletion leaves the table and tree as they are.
            if (oEvent.getSource() instanceof SAMFileInfo) {
                ISAMFileInfo oFileInfo = (SAMFileInfo) oEvent.getSource();

                if (0 == oEvent.getErrorCode()) {
                    processFileDeletionRsp(oFileInfo);
                }
            }
            break;

        default:
            break;
        }
    }

    /**
     * Detaches the panel from all three event sources and drops its references. After this, the
     * notification handlers that check m_oSAMManager return early.
     */
    public void disposePanel() {
        SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
                this);
        if (null != m_oSoftwareArchiveMgmtPanel.getSAMDeviceTreePanel()) {
            m_oSoftwareArchiveMgmtPanel.getSAMDeviceTreePanel()
                    .removeDCEventListener(this);
        }

        m_oSAMManager.removeSAMEventListener(this);
        m_oDeviceTreeSelectionEvent = null;
        m_oSAMManager = null;

        if (null != m_oFileInfoTable) {
            // removeAll removes the table's child components; the rows in the model are not
            // touched.
            m_oFileInfoTable.removeAll();

        }
        if (null != m_oSAMPopupMenuMgr) {
            m_oSAMPopupMenuMgr.cleanUp();
            m_oSAMPopupMenuMgr = null;
        }
        m_oSAMDataModel = null;
    }

    public SoftwareArchiveMgmtPanel getSoftwareArchiveMgmtPanel() {
        return m_oSoftwareArchiveMgmtPanel;
    }

    
    /**
     * Only refreshes the label and buttons; this handler leaves the local maps unchanged.
     */
    public void handleDeleteSAMFileNotification(
            AsnSAMFileUpdateInfoLst asnSAMFileInfoLst)
    {

        DCDebugTracer.trace("SelectTimeAndVersionPanel Method handleDeleteSAMFileNotification srart");
        DCDebugTracer.trace("asnSAMFileInfoLst");
        changeButtonStatus();
        DCDebugTracer.trace("Method handleDeleteSAMFileNotification end..");
    }

   
    /**
     * Adds the imported files to the data model, then creates or reveals the matching tree nodes
     * and reloads the table for the affected types and versions.
     */
    public void handleImportSAMFileNotification(
            AsnSAMFileUpdateInfoLst asnSAMFileInfoLst)
    {
        DCDebugTracer.trace("SAMFileInfoTablePanel Method handleImportSAMFileNotification srart");
        DCDebugTracer.trace("SAMFileInfoTablePanel asnSAMFileInfoLst");

        List<DeviceTypeInfo> devTypeInfoLst = new ArrayList<DeviceTypeInfo>(0);
         addSAMFileListToLocal(asnSAMFileInfoLst, devTypeInfoLst);
         refreshByDevTypeLst(devTypeInfoLst);
         changeButtonStatus();
        DCDebugTracer.trace("SAMFileInfoTablePanel Method handleImportSAMFileNotification end..");
    }

   
    /**
     * Applies an update in two passes over the same list. The first removes the entries built from
     * each notification's old file data, using operation type 2. The second adds the entries built
     * from the new file data. The add pass clears devTypeInfoLst and the version list at its
     * start, so refreshByDevTypeLst sees only the types and versions of the new files. A version
     * emptied by the removal has already been pruned from the tree in the first pass.
     */
    public void handleUpdateSAMFileNotification(
            AsnSAMFileUpdateInfoLst asnSAMFileInfoLst)
    {     
        DCDebugTracer.trace("SAMFileInfoTablePanel Method handleUpdateSAMFileNotification srart");
        List<DeviceTypeInfo> devTypeInfoLst = new ArrayList<DeviceTypeInfo>(0);
        deleteSAMFileListFromLocal(asnSAMFileInfoLst, devTypeInfoLst, 2);
        addSAMFileListToLocal(asnSAMFileInfoLst, devTypeInfoLst);
        refreshByDevTypeLst(devTypeInfoLst);
        changeButtonStatus();
        DCDebugTracer.trace("SAMFileInfoTablePanel Method handleUpdateSAMFileNotification end..");
    }
    
    
    /**
     * Removes every file described by the notification list from the local maps and collects the
     * device types it sees. Each file is keyed by its entry's strDevVersion, not by the converted
     * file's version. A null notification list or output list ends the method with nothing done.
     */
    private void deleteSAMFileListFromLocal(AsnSAMFileUpdateInfoLst asnSAMFileInfoLst, 
            List<DeviceTypeInfo> devTypeInfoLst,int type)
    {
        DCDebugTracer.trace("Method deleteSAMFileListFromLocal srart");
        if (devTypeInfoLst != null && asnSAMFileInfoLst != null)
        {
            devTypeInfoLst.clear();
        }
        else
        {
            DCDebugTracer.trace("devTypeInfoLst or asnSAMFileInfoLst is null");
            return;
        }
        // Starts at -1 and keeps the last known code whenever a file has no content type.
        int iFileType=-1;       
        ContentType contentType;
        for (Iterator<AsnSAMFileUpdateInfo> iterator = asnSAMFileInfoLst.iterator(); iterator.hasNext();)
        {
            AsnSAMFileUpdateInfo oAsnSAMFileUpdateInfo = iterator.next();
            String strDevVersion = new String(oAsnSAMFileUpdateInfo.strDevVersion);
            ArrayList<SAMFileInfo> oSAMFileInfoList = new ArrayList<SAMFileInfo>(0);
            converAsnSAMFileInfoToSAMFileInfo(oAsnSAMFileUpdateInfo, oSAMFileInfoList,type);
            SAMFileInfo oSAMFileInfo = null;
            for  (int i = 0; i < oSAMFileInfoList.size(); i++)
            {
                oSAMFileInfo = oSAMFileInfoList.get(i);           
                devTypeInfoLst.add(oSAMFileInfo.getDeviceTypeInfo());
                contentType = oSAMFileInfo.getFileType();
                if (null != contentType)
                {
                iFileType = contentType.getContentTypeCode();  
                }
                deleteFileInfoFromLocalFileLst(iFileType, strDevVersion, oSAMFileInfo);             
            }                     
        }
        DCDebugTracer.trace("Method deleteSAMFileListFromLocal end..");
    }
    
    /**
     * Refreshes the tree nodes and the table for each pair of affected device type and recorded
     * version still present in the data model. An empty or null map clears the table. Every
     * matching pair reloads the table, so the last pair visited decides what the table shows.
     * Example: with types [A], the map A → {V1, V2} and recorded versions [V2], only A/V2 is
     * refreshed.
     */
    private void refreshByDevTypeLst(List<DeviceTypeInfo> devTypeInfoLst)
    {
        DCDebugTracer.trace("Method refreshByDevTypeLst srart");
        if (devTypeInfoLst == null || devTypeInfoLst.isEmpty() || null == m_oSAMManager)
        {
            DCDebugTracer.trace("devTypeInfoLst is null or devTypeInfoLst is empty or m_oSAMManager is null");
            return;
        }
        
        Map oDevTypeMap = m_oSAMManager.getDataModel().getSAMDevTypeMap();
        if (oDevTypeMap == null)
        {
            populateAllFileInfoFromDataModel(null);
            DCDebugTracer.trace("oDevTypeMap is null");
            return;
        }
        Set<DeviceTypeInfo> oAllDevTypeSet = oDevTypeMap.keySet();
        if(oAllDevTypeSet.isEmpty())
        {
            populateAllFileInfoFromDataModel(null);
            DCDebugTracer.trace("oAllDevTypeSet isEmpty");
            return;
        }
        
        Iterator iteratorDevTyps  = oAllDevTypeSet.iterator();
        while(iteratorDevTyps.hasNext())
        {
            DeviceTypeInfo deviceTypeInfo = (DeviceTypeInfo)iteratorDevTyps.next();
            if(devTypeInfoLst.contains(deviceTypeInfo))
            {
                // Each device type key maps to a ConcurrentHashMap from version string to file
                // list.
                ConcurrentHashMap oDevVersionMap = (ConcurrentHashMap)oDevTypeMap.get(deviceTypeInfo);
                Set<String> strVerSet = oDevVersionMap.keySet();
                Iterator iteratorVer = strVerSet.iterator();
                
                while(iteratorVer.hasNext())
                {
                    String strVersion = (String)iteratorVer.next();
                    // Only versions recorded by the last addSAMFileListToLocal pass are
                    // refreshed. That pass clears the list at its start, so the versions of all
                    // its entries are listed. This list is read here without taking
                    // m_oSynVersrionLst.
                    if(null != m_oVersrionLst && m_oVersrionLst.contains(strVersion))
                    {
                    	refreshSAMTreeByDeviceType(deviceTypeInfo,strVersion);
                    	refreshSAMTableByDeviceType(deviceTypeInfo,strVersion);
                    	
                    }
                }
            }
        }
        DCDebugTracer.trace("Method refreshByDevTypeLst end..");
        return;
    }
    

    public void refreshSAMTableData()
    {
        DeviceTree oDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oDeviceTree
                .getLastSelectedPathComponent();
        populateTableData(oTreeNode);
    }
    
    /**
     * Builds one SAMFileInfo per device type id in the notification entry, all sharing the same
     * file data. Each file's version is appended to m_oVersrionLst, which
     * refreshByDevTypeLst later reads.
     */
    private synchronized void converAsnSAMFileInfoToSAMFileInfo(AsnSAMFileUpdateInfo oAsnSAMFileInfo,
            ArrayList<SAMFileInfo> oSAMFileInfoList,int operationType)
    {
        DCDebugTracer.trace("Method converAsnSAMFileInfoToSAMFileInfo srart");
        if (oAsnSAMFileInfo == null || oSAMFileInfoList == null)
        {
            DCDebugTracer.trace("Method converAsnSAMFileInfoToSAMFileInfo end..");
            return;
        }
        // Produces one entry per device type id pair; an empty id list adds nothing.
        int iSize = oAsnSAMFileInfo.oDevTypeIdInfoList.size();
        AbstractDeviceInfoManager deviceInfoManager = (AbstractDeviceInfoManager) DCFrameWorkUtil
                .getDeviceInfoManager();
        SAMFileInfo oSAMFileInfo;
        AsnDevTypeIdInfo oAsnDevTypeIdInfo;
        int iDevTypeId;
        int iDevTypeVersionId;
        DeviceTypeInfo typeInfo = null;
        for (int i = 0; i < iSize; i++)
        {
            oSAMFileInfo = new SAMFileInfo();
            oAsnDevTypeIdInfo = (AsnDevTypeIdInfo) oAsnSAMFileInfo.oDevTypeIdInfoList
                    .get(i);
            iDevTypeId = oAsnDevTypeIdInfo.iDevTypeId.intValue();
            iDevTypeVersionId = oAsnDevTypeIdInfo.iDevTypeVerId.intValue();
            // Resolves the pair of type id and type version id through the framework's device info
            // manager, and stores the result even when it is null.
            typeInfo = deviceInfoManager.getDeviceTypeInfo(iDevTypeId,
                    iDevTypeVersionId);
            oSAMFileInfo.setDeviceTypeInfo(typeInfo);
            DCDebugTracer.trace("SAMFileInfoTablePanel:typeInfo:" + typeInfo);
            ContentType oContentType = null;

            String patchVer = null;
            // Operation types other than 0 and 1 take the data of the old file
            if (!(1 == operationType || 0 == operationType))
            {                  
                // When SAMUtil has no content type for this code, a ContentType is built from the
                // raw code and its toString text.
                oContentType = SAMUtil.getFileTypeObj( typeInfo, 
                        oAsnSAMFileInfo.oOldFileInfo.iFileType.intValue());      
                if (null == oContentType ) 
                {
                    oContentType = new ContentType( 
                            oAsnSAMFileInfo.oOldFileInfo.iFileType.intValue(), 
                            oAsnSAMFileInfo.oOldFileInfo.iFileType.toString());
                }
                oSAMFileInfo.setFileType(oContentType);
                oSAMFileInfo.setFileName(new String(
                        oAsnSAMFileInfo.oOldFileInfo.strFileName));
                oSAMFileInfo.setFileSize(String.valueOf(oAsnSAMFileInfo.oOldFileInfo.strSize));
                oSAMFileInfo.setFileDescription(new String(
                        oAsnSAMFileInfo.oOldFileInfo.strDescription));
                oSAMFileInfo.setVersion(new String(
                        oAsnSAMFileInfo.oOldFileInfo.strVersion));
                oSAMFileInfo.setBDVersion(new String(
                        oAsnSAMFileInfo.oOldFileInfo.strBDVersion));
            }
            else
            {        
                oContentType = SAMUtil.getFileTypeObj( typeInfo, 
                        oAsnSAMFileInfo.oFileInfo.iFileType.intValue());      
                if (null == oContentType )
                {
                    oContentType = new ContentType( 
                            oAsnSAMFileInfo.oFileInfo.iFileType.intValue(), 
                            oAsnSAMFileInfo.oFileInfo.iFileType.toString());
                }
                oSAMFileInfo.setFileType(oContentType);
                oSAMFileInfo.setFileName(new String(
                        oAsnSAMFileInfo.oFileInfo.strFileName));
                oSAMFileInfo.setFileSize(new String(
                        oAsnSAMFileInfo.oFileInfo.strSize));
                oSAMFileInfo.setFileDescription(new String(
                        oAsnSAMFileInfo.oFileInfo.strDescription));
                oSAMFileInfo.setVersion(new String(
                        oAsnSAMFileInfo.oFileInfo.strVersion));     
                // A missing patch version becomes an empty string. The old-file branch above never
                // sets a patch version.
                if ( null != oAsnSAMFileInfo.oFileInfo.strPatchVersion )
                {
                    patchVer = new String (oAsnSAMFileInfo.oFileInfo.strPatchVersion );
                }
                else
                {
                    patchVer = "";
                }    
                oSAMFileInfo.setPatchVer(patchVer);
                oSAMFileInfo.setBDVersion(new String(oAsnSAMFileInfo.oFileInfo.strBDVersion));
            }
            // Every converted version is recorded, on both the add and the delete path.
            addVersion(oSAMFileInfo.getVersion());
            oSAMFileInfoList.add(oSAMFileInfo);
        }
        DCDebugTracer.trace("Method converAsnSAMFileInfoToSAMFileInfo end..");
        return ;
    }
    
    
    /**
     * Appends while holding the char[] lock, so concurrent conversions cannot corrupt the
     * LinkedList.
     */
    private void addVersion(String sVersion)
    {
        synchronized (m_oSynVersrionLst)
        {
            this.m_oVersrionLst.add(sVersion); 
            DCDebugTracer.trace("add version " +sVersion);
        }    
    }  
    
    
    /**
     * Empties the list under the same lock. It is called at the start of each add pass.
     */
    private void clearVersionLst()
    {
        synchronized (m_oSynVersrionLst)
        {
            this.m_oVersrionLst.clear();
        }
       
    }
    /**
     * Removes one file from the local data model under the version carried by the notification,
     * then prunes emptied version and device type entries and their tree nodes. Any exception is
     * traced and ends the method.
     */
    private void deleteFileInfoFromLocalFileLst(int iFileType,
            String strDevVersion, SAMFileInfo oSAMFileInfo) 
    {
        DCDebugTracer.trace("Method deleteFileInfoFromLocalFileLst srart");
        DCDebugTracer.trace("delete strDevVersion : "+strDevVersion);
             
        
        try
        {
            
            // The notification's version is the map key, not the version stored in oSAMFileInfo.
            String strVersion = strDevVersion;            
            DeviceTypeInfo oDeviceTypeInfo = oSAMFileInfo.getDeviceTypeInfo();
            
            if (m_oSAMManager == null )
            {
                DCDebugTracer.trace("m_oSAMManager is empty!");
                return ;
            }
            
            if (m_oSAMManager.getDataModel() == null)
            {
                DCDebugTracer.trace("m_oSAMManager.getDataModel() is empty!");
                return ;
            }
            
            Map oDevTypeMap = m_oSAMManager.getDataModel().getSAMDevTypeMap();
            if (oDevTypeMap == null)
            {
                DCDebugTracer.trace("Method deleteFileInfoFromLocalFileLst end..");
                return;
            }
            ConcurrentHashMap oDevVersionMap = (ConcurrentHashMap)oDevTypeMap.get(oDeviceTypeInfo);
            if (oDevVersionMap == null)
            {
                DCDebugTracer.trace("Method deleteFileInfoFromLocalFileLst end..");
                return;
            }
            
            List oFileInfoLst = (ArrayList) oDevVersionMap.get(strVersion);                    
            if (null == oFileInfoLst)
            {
                DCDebugTracer.trace("Method deleteFileInfoFromLocalFileLst end..");
                return;                
            }                   
            
            // Removal goes through the iterator, so the list is not changed behind the loop's
            // back; only the first equal entry is removed.
            Iterator iterator = oFileInfoLst.iterator();
            while(iterator.hasNext())
            {
                SAMFileInfo oTmpSAMFileInfo = (SAMFileInfo) iterator.next();
                if (oTmpSAMFileInfo.equals(oSAMFileInfo) )
                {
                    iterator.remove();
                    break;
                }
            }
            
            
            // Pruning order: first the version key and node. Then, if the type has no versions
            // left, the root is selected so the selection moves off the type before its key and
            // node are removed.
            if (oFileInfoLst.isEmpty())
            {
                oDevVersionMap.remove(strVersion);
                deleteVersionNodeFromSAMDeviceTree( strVersion, oDeviceTypeInfo); 
                if (oDevVersionMap.isEmpty())
                {
                    selectRootNode();
                    oDevTypeMap.remove(oDeviceTypeInfo);
                    deleteDevTypeNodeFromSAMDeviceTree(oDeviceTypeInfo);
                }    
            }
        }
        catch(Exception ex)
        {
            DCDebugTracer.trace(ex);
            return;
        }
        DCDebugTracer.trace("Method deleteFileInfoFromLocalFileLst end..");
    }
   
    /**
     * Makes sure the tree has a node for the device type under the root and a version node under
     * it, creating either one when missing. It then selects, scrolls to and expands the version
     * node. Nodes are matched by display text, and null arguments end the method.
     */
    private void refreshSAMTreeByDeviceType(DeviceTypeInfo oDeviceTypeInfo,String strVersion)
    {
        DCDebugTracer.trace("Method refreshSAMTreeByDeviceType srart");
        if( oDeviceTypeInfo == null || strVersion == null)
        {
            DCDebugTracer.trace("oDeviceTypeInfo or strVersion in null");
            return;
        }
        DCDebugTracer.trace("oDeviceTypeInfo :"+oDeviceTypeInfo+" version="+strVersion);
        DeviceTree m_oSAMDeviceTree = m_oSoftwareArchiveMgmtPanel
                .getSAMDeviceTreePanel().getDeviceTree();        
        DefaultMutableTreeNode oRootNode = m_oSAMDeviceTree.getRoot();
        DefaultMutableTreeNode oDeviceTypeNode = getDeviceTypeNode(oRootNode,oDeviceTypeInfo.toString()) ;
        
        if (null == oDeviceTypeNode)
        {
            DCDebugTracer.trace("oDeviceTypeNode is null");
            // A new type node carries a TreeNodeInfo built from the device type, and a new version
            // node carries one built from the version and the type, the same kinds of data
            // onTreeNodeSelection reads back.
            TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(oDeviceTypeInfo);        
            oDeviceTypeNode = new DefaultMutableTreeNode();
            oDeviceTypeNode.setUserObject(oTreeNodeInfo);            
            oRootNode.add(oDeviceTypeNode);  
        }
        boolean bisDevVersionNodeExist = false;     
        DefaultMutableTreeNode oDevVersionNode = null;      
        int iDevVersionCount = oDeviceTypeNode.getChildCount();   
        for (int index=0; index < iDevVersionCount; index++)        
        {
            oDevVersionNode = (DefaultMutableTreeNode) oDeviceTypeNode  
                        .getChildAt(index);
            if (oDevVersionNode.toString().equals(strVersion))           
            {                
                bisDevVersionNodeExist = true;   
                break;
            } 
        }  
        TreePath oTreePath = null;
        if (!bisDevVersionNodeExist)
        {
            DCDebugTracer.trace("add tree version node");
            try 
            {
                DefaultMutableTreeNode oDeviceVersionNode = new DefaultMutableTreeNode();       
                TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(strVersion,oDeviceTypeInfo);
                oDeviceVersionNode.setUserObject(oTreeNodeInfo);
                oDeviceTypeNode.add(oDeviceVersionNode);    
                oTreePath = new TreePath(oDeviceVersionNode.getPath());
                expandTargetPath(m_oSAMDeviceTree, oTreePath);
            } 
            catch(Exception e) 
            {
                DCDebugTracer.trace(e);
                return;
            }             
        }
        else
        {
            try 
            {
                // The loop above breaks on a match, so here oDevVersionNode holds the matching
                // child.
                if (null != oDevVersionNode)
                {
                    oTreePath = new TreePath(oDevVersionNode.getPath());
                    expandTargetPath(m_oSAMDeviceTree, oTreePath);
                }           
            } 
            catch(Exception e) 
            {
                DCDebugTracer.trace(e);
                return;
            }            
        }
        
        DCDebugTracer.trace("Method refreshSAMTreeByDeviceType end..");
    }
    
    /**
     * Selects, scrolls to and expands the path straight away. updateUI and repaint are deferred so
     * that nodes added with DefaultMutableTreeNode.add, which notifies no model listeners, get
     * drawn.
     */
    private void expandTargetPath(final DeviceTree m_oSAMDeviceTree, TreePath oTreePath) 
    {
    	 m_oSAMDeviceTree.setSelectionPath(oTreePath);
         m_oSAMDeviceTree.scrollPathToVisible(oTreePath); 
         
         m_oSAMDeviceTree.expandPath(oTreePath);
         SwingUtilities.invokeLater(new Runnable()
         {
             public void run()
             {                 
            	 m_oSAMDeviceTree.updateUI();
            	 m_oSAMDeviceTree.repaint();                                           
             }
         });
		
	}

    /**
     * Reloads the table with the files of one device type and version from the manager's data
     * model. Null arguments leave the table unchanged.
     */
    public void refreshSAMTableByDeviceType(DeviceTypeInfo oDeviceTypeInfo,String strVersion)
    {            
        DCDebugTracer.trace("Method refreshSAMTableByDeviceType srart");
        if( oDeviceTypeInfo == null || strVersion == null)
        {
            DCDebugTracer.trace("oDeviceTypeInfo or strVersion is null");
            return;
        }
        
        ISAMDataModel oSAMDataModel = m_oSAMManager.getDataModel();

        ArrayList oFileInfoLst = oSAMDataModel.getFileInfoLst(oDeviceTypeInfo, strVersion,
                null);
        populateAllFileInfoFromDataModel(oFileInfoLst);
    }


    
    /**
     * Searches the root's children one by one by display text and returns null when none matches.
     * The flag is needed because after the loop the variable holds the last child even when
     * nothing matched.
     */
    public DefaultMutableTreeNode  getDeviceTypeNode(DefaultMutableTreeNode  oRootNode,String strDevType)
    {
        DCDebugTracer.trace("Method getDeviceTypeNode srart");
        DCDebugTracer.trace("strDevType : "+strDevType);
        
        DefaultMutableTreeNode oDevTypeNode = null;
        boolean bNodePresent = false;           
        int iDevTypeCount = oRootNode.getChildCount();
    
        for( int index=0; index < iDevTypeCount; index++)
        {
            oDevTypeNode = (DefaultMutableTreeNode) oRootNode.getChildAt(index);

            if (oDevTypeNode.toString().equals(strDevType))
            {
                bNodePresent = true;
                break;
            } 
        }
        
        if(!bNodePresent)
        {
            DCDebugTracer.trace("Method getDeviceTypeNode is null");
            return null;
        }
        DCDebugTracer.trace("Method getDeviceTypeNode end..");
        return oDevTypeNode;        
    }
    
    
        /**
         * Converts each notification entry from its new file data, using operation type 0. Each
         * result is added to the data model through the manager, and its device type is recorded.
         * The device type list and the version list are cleared first, so afterwards they describe
         * only this pass. A type is added once per converted file, so it can appear more than
         * once. With a null notification list or output list, nothing is cleared or added.
         */
        private void addSAMFileListToLocal(AsnSAMFileUpdateInfoLst asnSAMFileInfoLst,
                List<DeviceTypeInfo> devTypeInfoLst)
        {
            DCDebugTracer.trace("Method addSAMFileListToLocal srart");
            if (devTypeInfoLst != null && asnSAMFileInfoLst != null)
            {
                devTypeInfoLst.clear();
                clearVersionLst();
            }
            else
            {
                DCDebugTracer.trace("devTypeInfoLst or asnSAMFileInfoLst is null");
                return;
            }

            Iterator<AsnSAMFileUpdateInfo> iterator = asnSAMFileInfoLst.iterator();
            AsnSAMFileUpdateInfo oAsnSAMFileUpdateInfo = null;
            ArrayList<SAMFileInfo> oSAMFileInfoList = null;
            SAMFileInfo oSAMFileInfo = null;
            
            while(iterator.hasNext())
            {            
                oAsnSAMFileUpdateInfo = iterator.next();
                oSAMFileInfoList = new ArrayList<SAMFileInfo>(0);
                converAsnSAMFileInfoToSAMFileInfo(oAsnSAMFileUpdateInfo,oSAMFileInfoList,0);      
                for  (int i = 0; i < oSAMFileInfoList.size(); i++)
                {
                    oSAMFileInfo = oSAMFileInfoList.get(i);           
                    devTypeInfoLst.add(oSAMFileInfo.getDeviceTypeInfo());   
                    
                    // Skipped once disposePanel has cleared the manager.
                    if(m_oSAMManager != null)
                        m_oSAMManager.addSAMFileInfoToDataModel(oSAMFileInfo);
                }
                        
            }
            DCDebugTracer.trace("Method addSAMFileListToLocal end..");
        }
        
        
        public DeviceTreePanel getDeviceTreePanel()
        {
            return this.m_oSoftwareArchiveMgmtPanel.getSAMDeviceTreePanel();
        }
        
        /**
         * Reloads the table with the files of the given device type and the file's version from
         * the singleton data model.
         */
        public void updateFileInfoTable(DeviceTypeInfo oDeviceTypeInfo,ISAMFileInfo oSAMFileInfo)
        {
   
            ISAMDataModel oSAMDataModel = SAMDataModel.getInstance();
            ArrayList oFileInfoLst = oSAMDataModel.getFileInfoLst(oDeviceTypeInfo,
                    oSAMFileInfo.getVersion(), null);
            populateAllFileInfoFromDataModel(oFileInfoLst);
            
        }

		/**
		 * Takes the current time from DeviceTableUtil and redraws the count label with it. It runs
		 * inside updateTable's deferred task.
		 */
		public void setRefreshDateTime() {
			this.strdate = DeviceTableUtil.getCurDateTimeStr();
				refreshSelectedSoftLabel();
		}

}
