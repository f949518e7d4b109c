/*
 * Shows the software versions of every board of a list of devices in a sortable table, and lets
 * the user save that table to a file, preview it or print it. The constructor must run its steps
 * in order: populateHeader builds the column array, jbInit creates the table model from that
 * array, then populateTable adds one row per board. Each device's first board row carries the
 * device fields, and its later board rows leave them blank. Sorting reorders the shared report
 * list, or each device's board list, in place and then rebuilds every row. Save, preview and print
 * each take a string snapshot of the table's current rows through tableDataVec.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCPrintSupportor;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCTablePrintable;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.WindowStyleButton;
import com.huawei.dc.standalone.model.BoardInformation;
import com.huawei.dc.standalone.model.DeviceStatisticsReportInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Class for Software statistics.
 * 
 */
public class SoftwareStatisticsDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_HEADER_SIZE = 6;

    //String array for holding the headers.
    private String[] m_arrHeader;

    // Main Panel
    JPanel oMainPanel = null;

    // Table which shows the statistics
    private DCExtendedTable m_statisticsTable;

    // Resource Manager instance
    private ResourceManager m_oRes;

    //Save button for saving record
    private WindowStyleButton m_saveButton = null;

    //Preview button for preview record
    private WindowStyleButton m_previewButton = null;

    //Print button for printing record
    private WindowStyleButton m_printButton = null;

    private JScrollPane oScrollPan = null;

    /**
     * Assigned directly from the constructor argument with no copy, so sortByColumn reorders the
     * caller's list and the board lists inside it; rows are always rebuilt from this list.
     */
    private final List oReportInfoList;
    
    /**
     * Positions of the six fixed columns; version columns follow from index 6 in sorted key order,
     * and the comparator and sortByColumn rely on 0 to 3 being device columns and 4 to 5 board
     * columns.
     */
    private static final int DEVICE_NAME_INDEX    = 0;
    private static final int DEVICE_TYPE_INDEX    = 1;
    private static final int DEVICE_ID_INDEX      = 2;
    private static final int DEVICE_VERSION_INDEX = 3;
    private static final int BOARD_ID_INDEX       = 4;
    private static final int BOARD_TYPE_INDEX     = 5;
    
    /**
     * Constructor of <code>SoftwareStatisticsDlg</code>.
     * 
     * @param oReportInfoList The list of device statistics report information
     */
    public SoftwareStatisticsDlg(final List oReportInfoList) {

        // The dialog has a fixed size because jbInit places every component with absolute bounds
        // sized for this 878 by 401 area.
        this.setResizable(false);
        this.setSize(878, 401);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        // Initialize all Manager classes
        initMgrs();

        // Set dialog title
        setTitle(m_oRes.getResString("SOFTWARE_STATISTICS_DLG_TITLE"));

        // Stored before the header and rows are built because the inner sort model later reads
        // this same field to rebuild the table.
        this.oReportInfoList = oReportInfoList;

        // Populate column names in table
        populateHeader(this.oReportInfoList);

        // Layout & get initialized GUI
        this.jbInit();

        // Populate records in table.
        populateTable(this.oReportInfoList);

        // populateTable already selects row 0 whenever any row exists; this extra selection runs
        // only with at least two rows, since one row gives iSelectedRow 0.
        ListSelectionModel oSelectionModel = m_statisticsTable.getSelectionModel();

        int iSelectedRow = m_statisticsTable.getRowCount() - 1;
        if (iSelectedRow > 0) {
            oSelectionModel.setSelectionInterval(0, 0);
        }

        // Enable Help for current Dialog
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), getCurrentContext());

    }

    /**
     * Provides context information.
     * 
     * @return String HELP_TOPIC_NE_SOFTWARE_STATISTICS - The context information.
     */
    protected String getCurrentContext() {
        // The constructor registers this key on the content pane after initMgrs has registered its
        // own key on the same pane.
        return "HELP_TOPIC_NE_SOFTWARE_STATISTICS";
    }

    /**
     * Populates the heading of the table.
     */
    private void populateHeader(final List oReportInfoList) {

       // Collects the union of version-map keys over every board of every device; the set removes
       // duplicates, so a key found on many boards gives a single column.
       final Set<String> oHeaderSet = new HashSet<String>();

        final int iSize = oReportInfoList.size();
        for (int index = 0; index < iSize; index++) {
            final DeviceStatisticsReportInfo oReportInfo =
                (DeviceStatisticsReportInfo) oReportInfoList.get(index);
            final List<BoardInformation> oBoardList = oReportInfo.getBoardList();

            final int iBoardListSize = oBoardList.size();
            for (int i = 0; i < iBoardListSize; i++) {
                final BoardInformation oBoardInformation = oBoardList.get(i);
                final HashMap<String, String> oVerMap = oBoardInformation.getVersionMap();

                final Set<String> oKeySet = oVerMap.keySet();
                oHeaderSet.addAll(oKeySet);
            }
        }
        // sort the headers in ascending order
        final String[] arrSortedKeys = oHeaderSet.toArray(new String[0]);
        // Natural String order is case-sensitive, so keys "boot", "App" and "BIOS" become columns
        // "App", "BIOS", "boot".
        Arrays.sort(arrSortedKeys);

        final Iterator<String> oIterator = Arrays.asList(arrSortedKeys).iterator();
        
        final int iHeaderSize = oHeaderSet.size();
        // Six fixed columns plus one per distinct key; for example three keys give nine headers,
        // with the keys at indexes 6 to 8. With no boards at all only the six fixed columns
        // remain.
        m_arrHeader = new String[iHeaderSize + 6];

        m_arrHeader[DEVICE_NAME_INDEX] = ResourceManager.getInstance().getResString("DEVICE_NAME");
        m_arrHeader[DEVICE_TYPE_INDEX] = ResourceManager.getInstance().getResString("DEVICE_TYPE");
        m_arrHeader[DEVICE_ID_INDEX] = ResourceManager.getInstance().getResString("NE_ID");
        m_arrHeader[DEVICE_VERSION_INDEX] = ResourceManager.getInstance().getResString("DEVICE_VERSION");
        m_arrHeader[BOARD_ID_INDEX] = ResourceManager.getInstance().getResString("BOARD_ID");
        m_arrHeader[BOARD_TYPE_INDEX] = ResourceManager.getInstance().getResString("BOARD_TYPE");

        // The iterator was built from the same set, so it yields exactly iHeaderSize keys and
        // next() never runs out here.
        for (int index = 6; index < iHeaderSize + 6; index++) {
            m_arrHeader[index] = oIterator.next();
        }
    }
    
    /**
     * Populates the table with software informations.
     */
    private void populateTable(final List oReportInfoList) {

        // Appends rows to the existing model without clearing it, so sortByColumn must remove old
        // rows before calling it; a device with an empty board list adds no row.
        final int iSize = oReportInfoList.size();
        final IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();

        for (int index = 0; index < iSize; index++) {
            final DeviceStatisticsReportInfo oReportInfo =
                (DeviceStatisticsReportInfo) oReportInfoList.get(index);
            final List oBoardList = oReportInfo.getBoardList();
            final int iBoardListSize = oBoardList.size();

            String boardName = null;
            String strBoardLocation = "";
            
            for (int i = 0; i < iBoardListSize; i++) {

                final Vector oRowVector = new Vector(0);

                // Only the first board of a device shows the device name, type, ID and version;
                // later boards get empty strings so the device appears once per group. After a
                // board sort the first board in the new order carries them.
                if (0 == i) {
                    oRowVector.add(oReportInfo.getDeviceName());
                    oRowVector.add(oReportInfo.getDeviceTypeName());
                    oRowVector.add(oReportInfo.getDeviceId());
                    oRowVector.add(oReportInfo.getDeviceVerName());
                }
                else {
                    oRowVector.add("");
                    oRowVector.add("");
                    oRowVector.add("");
                    oRowVector.add("");
                }

                final BoardInformation oBoardInfo = (BoardInformation) oBoardList.get(i);

                final int iBoardId = oBoardInfo.getBoardId();
                // The board location comes from the device manager by numeric board ID; a name
                // containing "-" gets the slot label prefixed, and any other name is only trimmed.
                boardName = oDevMgr.getBoardNameForT2000(iBoardId);
                if (boardName.indexOf("-") != -1) {
                    strBoardLocation = 
                        ResourceManager.getInstance().getResString("SLOT_LBL") + boardName;
                }
                else {
                    strBoardLocation = boardName.trim();
                }
                // 4. Board ID
                oRowVector.add(strBoardLocation);
                
                final String strBoardName = oBoardInfo.getBoardName();
                // 5. Board Type
                oRowVector.add(strBoardName);
                final HashMap oVerMap = oBoardInfo.getVersionMap();

                // Each version column looks up the board's version by the header text itself; a
                // missing or empty value shows as "_", so every row has exactly as many cells as
                // there are headers.
                for (int j = 6; j < m_arrHeader.length; j++) {
                    String strVal = (String) oVerMap.get(m_arrHeader[j]);
                    if (null == strVal || 0 == strVal.length()) {
                        strVal = "_";
                    }
                    oRowVector.add(strVal);
                }

                // The model exists only after jbInit has run, which is why the constructor calls
                // jbInit before this method.
                m_oTaskstatisticsModel.addRow(oRowVector);
            }
        }
        // After every fill, including a re-sort, the first row is selected and the view scrolls
        // back to the top.
        if (m_statisticsTable.getRowCount() > 0) {
            m_statisticsTable.setRowSelectionInterval(0, 0);
        }
        oScrollPan.getVerticalScrollBar().setValue(0);
    }

    /**
     * Initializes all needed Manager classes.
     */
    private void initMgrs() {
        m_oRes = ResourceManager.getInstance();

        // Registers a help topic on the content pane; the constructor registers getCurrentContext
        // on the same pane later.
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), "HELP_TOPIC_SOFTWARE_STATISTICS");
    }

    /**
     * Dialog GUI Layout.
     */
    private void jbInit() {
        oMainPanel = new JPanel();
        // Null layout: every child of this panel is positioned with setBounds, matching the fixed
        // dialog size.
        oMainPanel.setLayout(null);
        JPanel oToolBarPanel = new JPanel();
        JPanel tablePanel = new JPanel();

        tablePanel.setBounds(new Rectangle(12, 50, 845, 273));

        tablePanel.setLayout(null);

        oToolBarPanel.setBounds(new Rectangle(12, 12, 200, 30));
        oToolBarPanel.setLayout(new BorderLayout());

        JToolBar oToolBar = new JToolBar();
        oToolBar.setFloatable(false);

        final ImageIcon saveIcon = ResourceManager.getInstance().getImage("save.gif");
        final ImageIcon previewIcon = ResourceManager.getInstance().getImage("preview.gif");
        final ImageIcon printIcon = ResourceManager.getInstance().getImage("print.gif");
        m_saveButton = new WindowStyleButton();
        m_saveButton.setName("StandAlone_SoftwareStatisticsDlg_m_saveButton");
        m_previewButton = new WindowStyleButton();
        m_previewButton.setName("StandAlone_SoftwareStatisticsDlg_m_previewButton");
        m_printButton = new WindowStyleButton();
        m_printButton.setName("StandAlone_SoftwareStatisticsDlg_m_printButton");
        m_saveButton.setIcon(saveIcon);
        m_previewButton.setIcon(previewIcon);
        m_printButton.setIcon(printIcon);
        // Grouping the three toolbar buttons lets the ButtonGroup keep at most one of them
        // selected at a time.
        final ButtonGroup oViewButtonGrp = new ButtonGroup();
        oViewButtonGrp.add(m_saveButton);
        oViewButtonGrp.add(m_previewButton);
        oViewButtonGrp.add(m_printButton);
        m_saveButton.setToolTipText(ResourceManager.getInstance().getResString("SAVE"));
        m_previewButton.setToolTipText(ResourceManager.getInstance().getResString("PRINT_PREVIEW"));
        m_printButton.setToolTipText(ResourceManager.getInstance().getResString("PRINT_PRINT"));
        m_previewButton.setPreferredSize(new java.awt.Dimension(25, 25));
        m_previewButton.setMaximumSize(new java.awt.Dimension(25, 25));
        m_previewButton.setMinimumSize(new java.awt.Dimension(25, 25));
        m_printButton.setPreferredSize(new java.awt.Dimension(25, 25));
        m_printButton.setMaximumSize(new java.awt.Dimension(25, 25));
        m_printButton.setMinimumSize(new java.awt.Dimension(25, 25));
        m_saveButton.setPreferredSize(new java.awt.Dimension(25, 25));
        m_saveButton.setMaximumSize(new java.awt.Dimension(25, 25));
        m_saveButton.setMinimumSize(new java.awt.Dimension(25, 25));

        // Remove the button borders
        m_saveButton.setBorder(null);
        m_previewButton.setBorder(null);
        m_printButton.setBorder(null);

        // add buttons to toolBar.
        oToolBar.add(m_saveButton);
        oToolBar.add(m_previewButton);
        oToolBar.add(m_printButton);

        // Both buttons are inherited from DCModalDialog; only the cancel button is added to the
        // panel, relabelled as the close button.
        m_oOKBtn.setName("StandAlone_SoftwareStatisticsDlg_m_oOKBtn");
        m_oCancelBtn.setName("StandAlone_SoftwareStatisticsDlg_m_oCancelBtn");
        m_oCancelBtn.setBounds(new Rectangle(776, 335, 80, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CLOSE_REPORT"));
        // Add Toolbar to oToolBarPanel panel
        oToolBarPanel.add(oToolBar, BorderLayout.PAGE_START);

        // Built from m_arrHeader, so populateHeader must have run first; the model starts with
        // zero rows, which populateTable then fills.
        m_oTaskstatisticsModel = new SoftwareInfoSortableTableModel(m_arrHeader, 0);
        m_statisticsTable = new DCExtendedTable(m_oTaskstatisticsModel);
        m_statisticsTable.setName("StandAlone_SoftwareStatisticsDlg_m_statisticsTable");

        m_statisticsTable.getTableHeader().setReorderingAllowed(false);

        m_statisticsTable.setRowHeight(21);
        // Header height matches the 21-pixel rows; the width is read from the table before it is
        // displayed.
        m_statisticsTable.getTableHeader().setPreferredSize(
                new Dimension(m_statisticsTable.getSize().width, 21));


        // A single click on a header is enough to trigger sorting.
        m_statisticsTable.setSortableClickCount(1);

        // Set sortable columns
        int i = 0;
        // Every column, fixed and version alike, is marked sortable.
        for (i = 0; i < m_arrHeader.length; i++) {
            m_statisticsTable.setColumnSortable(i, true);
        }


        // Creation of ColumnModel
        final TableColumnModel oColModel = m_statisticsTable.getColumnModel();
        // One renderer instance is shared by all columns; each call to setValue re-applies centre
        // alignment.
        final DataAllignmentInCenter oAlignrenderer = new DataAllignmentInCenter();

        // Loop through columns in table
        for (i = 0; i < oColModel.getColumnCount(); i++) {
            // Center alignment for the cells of the column
            oColModel.getColumn(i).setCellRenderer(oAlignrenderer);
        }


        // Scroll Pane Creation
        oScrollPan = new JScrollPane();
        // Placed at the origin of tablePanel, whose own null layout requires explicit bounds.
        oScrollPan.setBounds(new Rectangle(0, 0, 846, 270));

        // Add table to scroll pane
        oScrollPan.getViewport().add(m_statisticsTable, null);

        // Add oScrollPan to tablePanel.
        tablePanel.add(oScrollPan);

        // Add toolbar panel to main panel
        oMainPanel.add(oToolBarPanel, null);

        // Add table panel to main panel
        oMainPanel.add(tablePanel, null);
        oMainPanel.add(m_oCancelBtn, null);
        this.getContentPane().add(oMainPanel);

        // Keeps the header tooltip in step with the column under the mouse.
        m_statisticsTable.getTableHeader().addMouseMotionListener(
                new TopTableHeaderListener());
        // Add action listeners to the buttons.
        initActionListener();

    }

    /**
     * Initialise the listeners.
     */
    private void initActionListener() {
        //Add ActionListener to m_cancelButton
        m_oCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closing the report disposes the dialog; no other cleanup is done.
                SoftwareStatisticsDlg.this.dispose();
            }
        });
        //Add ActionListener to m_previewButton
        m_previewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each toolbar action first moves focus to the table and then runs its handler.
                m_statisticsTable.grabFocus();
                previewButtonActionPerformed();
            }
        });
        //Add ActionListener to m_saveButton
        m_saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_statisticsTable.grabFocus();
                saveButtonActionPerformed();
            }
        });
        //Add ActionListener to m_printButton
        m_printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_statisticsTable.grabFocus();
                printRecords();
            }
        });
    }

    /**
     * save the records
     */
    protected void saveButtonActionPerformed() {

        // Marks save as pressed and clears the other two buttons so the toolbar shows which action
        // is active.
        m_saveButton.getModel().setPressed(true);
        m_saveButton.getModel().setRollover(true);

        m_previewButton.getModel().setPressed(false);
        m_printButton.getModel().setPressed(false);

        m_previewButton.setBorder(null);
        m_printButton.setBorder(null);
        m_saveButton.setBorder(null);
        
        m_previewButton.repaint();
        m_printButton.repaint();
        m_saveButton.repaint();
        
        // Sets a shared static flag on PrintSupportor before the chooser opens.
        PrintSupportor.setIsFileSelection(false);

        // Reports default to a "report" folder under the configured base directory; mkdir creates
        // only that last level, and if it throws, saving stops before any chooser appears.
        String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()
                + File.separator + "report/";
        File fileDoc = new File(strPath);
        if (!fileDoc.exists()) {
            try {
                fileDoc.mkdir();
            }
            catch (Exception ex) {
                // folder could not be created - abort saving
                DCDebugTracer.trace(ex);
                return;
            }
        }
        DCSaveFileChooser oFileChooserDlg = new DCSaveFileChooser(strPath, false);

        oFileChooserDlg.setFileFilter(7);
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(true);
        int iReturnVal = -1;
        // Only an approved choice proceeds; cancelling the chooser does nothing.
        iReturnVal = oFileChooserDlg.showSaveDialog(this);
        if (iReturnVal == JFileChooser.APPROVE_OPTION) {

            String strFileName = oFileChooserDlg.getFullFileName();

            // The name is lowercased with the application locale, so ".HTML" or ".Csv" are also
            // accepted; any other extension only shows an error dialog and nothing is written.
            if (strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".html")
                    || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".htm")
                    || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".txt")
                    || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".csv")) {

                saveRecords(strFileName);
            }
            else {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                        "TASK_STATISTICS_TABLE_FILE_TYPE_NOT_SUPP"),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * save the table contents.
     */
    private void saveRecords(final String strFileName) {

        // The work is queued with invokeLater, so it runs on the event thread after the current
        // click handling has finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TablePrintable printable = null;

                String strHeader = ResourceManager.getInstance().getResString(
                        "SOFTWARE_STATISTICS_DLG_TITLE");

                Vector oTableDataVector = new Vector();

                // the current user name is used as file header
                String fileHeader = null;

                String strUserName = DCFrameWorkUtil.getUserName();
                fileHeader = strUserName;
                int iRowCount = m_statisticsTable.getRowCount();
                // The column count comes from the header array, which always matches the number of
                // cells in each row.
                int iColumnCount = m_arrHeader.length;

                // One more than the table row count, for example 10 table rows give 11, passed
                // along with the number of devices.
                final int iPrintableRowCount = iRowCount + 1;
                oTableDataVector = tableDataVec(iRowCount, iColumnCount);

                // If the printable cannot be built, the failure is traced and no file is written.
                try {
                    printable = new TablePrintable(strHeader, fileHeader, " ", m_arrHeader,
                            oTableDataVector, iPrintableRowCount, oReportInfoList.size());

                }
                catch (Exception ex) {
                    // Printable creation failed
                    DCDebugTracer.trace(ex);
                    return;
                }

                String strFileType = null;
                // The uppercase checks are already covered by the lowercase ones; for example
                // "Report.CSV" lowers to "report.csv" and gives "csv". Since the caller only
                // passes .html, .htm, .txt or .csv names, the final branch handles .txt.
                if (strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".html")
                        || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".htm")
                        || strFileName.endsWith(".HTML")
                        || strFileName.endsWith(".HTM")) {
                    strFileType = "html";
                }
                else if (strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".csv")) {
                    strFileType = "csv";
                }
                else {
                    strFileType = "txt";
                }

                try {
                    // Disables PrintSupportor's own name and type check, as the extension was
                    // already validated before this method was called.
                    PrintSupportor.setIsCheckFileNameAndType(false);
                    // Write failures are only traced; no message is shown to the user.
                    PrintSupportor.saveToFile(DCFrameWorkUtil.getMainFrame(), strFileName,
                            printable, strFileType);
                }
                catch (Exception e) {
                    DCDebugTracer.trace(e);
                }

            }
        });
    }

    /**
     * preview the records
     */
    protected void previewButtonActionPerformed() {

        // Same button-state handling as save, with preview marked pressed.
        m_previewButton.getModel().setPressed(true);
        m_previewButton.getModel().setRollover(true);

        m_saveButton.getModel().setPressed(false);
        m_saveButton.setBorder(null);
        m_saveButton.setBorder(null);
        m_saveButton.repaint();

        m_printButton.getModel().setPressed(false);
        m_printButton.setBorder(null);
        m_printButton.repaint();
        
        m_previewButton.setBorder(null);
        m_previewButton.repaint();

        getPreviewPanel();

    }

    /**
     * Opens Print preview Dialog.
     */
    private void getPreviewPanel() {
        // getPrintTable returns null if creation failed; getPageCount is then called inside the
        // try, so that failure is also traced and the method returns without repainting.
        DCTablePrintable printable = getPrintTable();

        try {
            DCPrintSupportor.preview(DCFrameWorkUtil.getMainFrame(), printable, printable
                    .getPageCount());
        }
        catch (Exception ex) {
            // Print preview dialog creation failed
            DCDebugTracer.traceError(ex.getMessage());
            return;
        }
        repaint();
    }

    /**
     * Create a DCTablePrintable with header, user, table data etc
     * 
     * @return DCTablePrintable An instance of DCTablePrintable
     */
    private DCTablePrintable getPrintTable() {
        // Builds a printable from the dialog title, the current user name as header, and a string
        // snapshot of all table rows; the row count passed is iPrintableRowCount - 1, which is
        // just the table row count. Returns null on failure.
        String strHeader = ResourceManager.getInstance().getResString(
                "SOFTWARE_STATISTICS_DLG_TITLE");

        // the current user name is used as file header
        String fileHeader = null;
        String strUserName = DCFrameWorkUtil.getUserName();
        fileHeader = strUserName;
        DCTablePrintable printable = null;
        Vector tableData = new Vector();

        int iRowCount = m_statisticsTable.getRowCount();
        int iColumnCount = m_arrHeader.length;

        int iPrintableRowCount = iRowCount + 1;
        tableData = tableDataVec(iRowCount, iColumnCount);

        try {
            printable = new DCTablePrintable(strHeader, fileHeader, " ", m_arrHeader,
                    tableData, iPrintableRowCount - 1, false);
        }
        catch (Exception ex) {
            // Printable creation failed
            DCDebugTracer.traceError(ex.getMessage());
        }
        return printable;
    }
    /**
     * Created in jbInit; populateTable adds rows to it and its sortByColumn clears and refills it.
     */
    private SoftwareInfoSortableTableModel m_oTaskstatisticsModel;

    /**
     * print the records
     */
    protected void printRecords() {

        // Same button-state handling as save, with print marked pressed.
        m_printButton.getModel().setPressed(true);
        m_printButton.getModel().setRollover(true);

        m_saveButton.getModel().setPressed(false);
        m_previewButton.getModel().setPressed(false);

        m_saveButton.setBorder(null);
        m_previewButton.setBorder(null);
        m_printButton.setBorder(null);

        m_saveButton.repaint();
        m_previewButton.repaint();
        m_printButton.repaint();

        // Printing is deferred with invokeLater; a null printable or a print error is caught and
        // traced, and the repaint runs only after a successful print call.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DCTablePrintable printable = getPrintTable();
                try {
                    DCPrintSupportor.print(DCFrameWorkUtil.getMainFrame(), printable, printable
                            .getPageCount());
                    SoftwareStatisticsDlg.this.repaint();
                }
                catch (Exception e) {
                    DCDebugTracer.trace(e);
                }
            }
        });
    }

    /**
     * Reads values through the table's view indexes, so the snapshot follows the rows and order
     * currently shown; every cell becomes a String and a null or empty cell becomes a single
     * space. For example, blank device cells on later board rows export as " ".
     */
    private Vector tableDataVec(final int iRowCount, final int iColumnCount) {

        Vector oTableDataVector = new Vector();
        for (int i = 0; i < iRowCount; i++) {
            Vector rowData = new Vector();
            for (int j = 0; j < iColumnCount; j++) {
                if (null != m_statisticsTable.getValueAt(i, j)
                    && !m_statisticsTable.getValueAt(i, j).equals("")) {
                    rowData.add(m_statisticsTable.getValueAt(i, j).toString());
                }else{
                    rowData.add(" ");
                }
            }
            oTableDataVector.add(rowData);
        }
        return oTableDataVector;
    }
    
    /**
     * Table Header Tool tip listener.
     */
    class TopTableHeaderListener implements MouseMotionListener {
        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
         */
        public void mouseDragged(MouseEvent e) {
            // Dragging on the header triggers a full UI refresh of the table.
            m_statisticsTable.updateUI();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
         */
        public void mouseMoved(MouseEvent e) {
            // Uses the column under the mouse x position as the header tooltip, so a header cut
            // off by a narrow column can still be read; a position outside all columns gives -1
            // and keeps the previous tooltip.
            int colNum = m_statisticsTable.getColumnModel().getColumnIndexAtX(e.getX());
            if (colNum > -1) {
                m_statisticsTable.getTableHeader().setToolTipText(
                        m_statisticsTable.getColumnName(colNum));
            }
        }
    }
    
    /**
     * Columns 0 to 3 compare DeviceStatisticsReportInfo objects and all other columns compare
     * BoardInformation objects, so the caller must pass the list type matching the column or the
     * casts fail.
     */
    class SoftwareInfoSortComparator implements Comparator {

        private boolean isDesc = true;
        private int sortedColumn = -1;

        public SoftwareInfoSortComparator(final int sortedColumn, final boolean isDesc) {
            this.sortedColumn = sortedColumn;
            // The flag is stored inverted: when the field is true the natural order is used. For
            // example sortByColumn(0, false) stores true, so "Alpha" sorts before "Beta"; passing
            // true reverses that.
            this.isDesc = (!isDesc);
        }

        public int compare(final Object o1, final Object o2) {
            int result = 0;
            // Device columns compare the matching device string with String.compareTo, negated for
            // reverse order.
            if (DEVICE_NAME_INDEX == sortedColumn || DEVICE_TYPE_INDEX == sortedColumn 
               || DEVICE_ID_INDEX == sortedColumn || DEVICE_VERSION_INDEX == sortedColumn) {
                DeviceStatisticsReportInfo oReportInfo1 = (DeviceStatisticsReportInfo) o1;
                DeviceStatisticsReportInfo oReportInfo2 = (DeviceStatisticsReportInfo) o2;

                switch (sortedColumn) {
                case DEVICE_NAME_INDEX:
                    final String devName1 = oReportInfo1.getDeviceName();
                    final String devName2 = oReportInfo2.getDeviceName();
                    if (isDesc) {
                        result = devName1.compareTo(devName2);
                    } else {
                        result = -devName1.compareTo(devName2);
                    }
                    break;
                case DEVICE_TYPE_INDEX:
                    final String devTypeName1 = oReportInfo1.getDeviceTypeName();
                    final String devTypeName2 = oReportInfo2.getDeviceTypeName();
                    if (isDesc) {
                        result = devTypeName1.compareTo(devTypeName2);
                    } else {
                        result = -devTypeName1.compareTo(devTypeName2);
                    }
                    break;
                case DEVICE_ID_INDEX:
                    final String devId1 = oReportInfo1.getDeviceId();
                    final String devId2 = oReportInfo2.getDeviceId();
                    if (isDesc) {
                        result = devId1.compareTo(devId2);
                    } else {
                        result = -devId1.compareTo(devId2);
                    }
                    break;
                case DEVICE_VERSION_INDEX:
                    final String devVerName1 = oReportInfo1.getDeviceVerName();
                    final String devVerName2 = oReportInfo2.getDeviceVerName();
                    if (isDesc) {
                        result = devVerName1.compareTo(devVerName2);
                    } else {
                        result = -devVerName1.compareTo(devVerName2);
                    }
                    break;
                default:
                    break;
                }
            }
            else {
                BoardInformation oBoardInfo1 = (BoardInformation) o1;
                BoardInformation oBoardInfo2 = (BoardInformation) o2;

                if (BOARD_ID_INDEX == sortedColumn) {
                    final int boardId1 = oBoardInfo1.getBoardId();
                    final int boardId2 = oBoardInfo2.getBoardId();

                    if (isDesc) {
                        // Board IDs compare by subtraction; for IDs 3 and 7 with the field true, 3
                        // - 7 = -4 puts board 3 first.
                        result = boardId1 - boardId2;
                    } else {
                        result = boardId2 - boardId1;
                    }
                }
                else if (BOARD_TYPE_INDEX == sortedColumn) {
                    final String boardName1 = oBoardInfo1.getBoardName();
                    final String boardName2 = oBoardInfo2.getBoardName();
                    if (isDesc) {
                        result = boardName1.compareTo(boardName2);
                    } else {
                        result = -boardName1.compareTo(boardName2);
                    }
                }
                else {
                    // Version columns look up the value by header key and use the same "_"
                    // placeholder as the displayed cell, so missing versions sort like the shown
                    // text. The comparison is lexicographic, so "10" sorts before "9".
                    final HashMap oVerMap1 = oBoardInfo1.getVersionMap();
                    String strVal1 = (String) oVerMap1.get(m_arrHeader[sortedColumn]);
                    if (null == strVal1 || 0 == strVal1.length()) {
                        strVal1 = "_";
                    }

                    final HashMap oVerMap2 = oBoardInfo2.getVersionMap();
                    String strVal2 = (String) oVerMap2.get(m_arrHeader[sortedColumn]);
                    if (null == strVal2 || 0 == strVal2.length()) {
                        strVal2 = "_";
                    }

                    if (isDesc) {
                        result = strVal1.compareTo(strVal2);
                    } else {
                        result = -strVal1.compareTo(strVal2);
                    }
                }
            }

            return result;


        }
    }

    /**
     * Class to set the table data allignment.
     * 
     */
    class DataAllignmentInCenter extends DefaultTableCellRenderer {

        /**
         * Re-applies centre alignment every time a value is rendered, since the renderer is shared
         * across all cells.
         */
        protected void setValue(final Object value) {
            super.setValue(value);
            setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    class SoftwareInfoSortableTableModel extends DCSortableTableModel {
        public SoftwareInfoSortableTableModel(final String[] columnNames, final int rowCount) {
            super(columnNames, rowCount);
        }

        /**
         * A column of -1 means no column is selected, and nothing is sorted.
         */
        public void sortByColumn(final int column, final boolean isDesc) {
            if(-1 == column){
                return;
            }
            final SoftwareInfoSortComparator oComparator = 
                new SoftwareInfoSortComparator(column, isDesc);

                  
            // With a null or empty list nothing happens, and the existing rows stay. Device
            // columns reorder the devices; board and version columns reorder the boards within
            // each device only, so devices keep their current order.
            if (null != oReportInfoList && !oReportInfoList.isEmpty()) {
                if(0 == column || 1 == column || 2 == column || 3 == column){
                    Collections.sort(oReportInfoList, oComparator);
                }else{
                    final int iSize = oReportInfoList.size();
                    for (int index = 0; index < iSize; index++) {
                        final DeviceStatisticsReportInfo oReportInfo =
                            (DeviceStatisticsReportInfo) oReportInfoList.get(index);
                        final List oBoardList = oReportInfo.getBoardList();
                        Collections.sort(oBoardList, oComparator);
                    }
                }

                int rowNum = getRowCount();
                // Removes rows from the last one to the first, so each removal leaves the indexes
                // of the rows still to be removed unchanged.
                for (int i = rowNum - 1; i >= 0; i--) {
                    removeModelRow(i);
                }

                // Rebuilding refills every row from the reordered list, then selects row 0 and
                // scrolls back to the top.
                populateTable(oReportInfoList);
            }
        }
    }
}
