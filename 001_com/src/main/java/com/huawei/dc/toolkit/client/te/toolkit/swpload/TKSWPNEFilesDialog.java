/*
 * Modal dialog that lets an operator pick a software package for one or more NEs, shows each NE
 * with its boards and each board's package files in a tree table, and sends the chosen file set
 * back to the NE side. The constructor stores the NE data and calls jbInit, which builds the table
 * and then runs initComponent, initAction and initData in that order. initData builds TKNEStruct
 * and TKBoardStruct rows in the same order as setDatas, so index i of neList matches setDatas[i].
 * Choosing a package runs queryPkgInfo on a new thread, which asks each NE for the package's file
 * list and rebuilds the file rows under the matching boards. OK runs setData on another thread,
 * which turns the check marks back into load lists, sends one set request per NE that has a
 * checked file, and writes the replies into setDatas. Both threads hold pkgLock, so a query and a
 * set never overlap while they share loadPkg.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBoxPanel;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKTextArea;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoRsp;
import com.huawei.te.toolkit.AsnTkPkgBdFileInfo;
import com.huawei.te.toolkit.AsnTkPkgBdRstInfo;
import com.huawei.te.toolkit.AsnTkPkgSetBdInfo;
import com.huawei.te.toolkit.AsnTkPkgSetPkgReq;
import com.huawei.te.toolkit.AsnTkSetPkgRsp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * <br>
 * <b>TKSWPNEFilesDialog</b><br>
 * The dialog class for selecting file package.<br>
 */
public class TKSWPNEFilesDialog extends TKDialog {
    /**
     * Panel whose loadTable is repainted after setData and hasUnSelectFile write into setDatas; it
     * is dereferenced there, so it has to be set before OK can finish.
     */
    protected TKSWPLoadTablePanel loadPanel = null;

    /**
     * Flat list of every TKBoardStruct built in initData, across all NEs; getDatabyID searches it
     * by NE id and slot when a package query reply comes back.
     */
    ArrayList boardList = new ArrayList();
    /**
     * One TKNEStruct per entry of setDatas, added in the same order, which lets queryPkgInfo pair
     * neList.get(i) with setDatas[i].
     */
    ArrayList neList = new ArrayList();

    /**
     * Type codes returned by getObjectType of the three row classes; they choose the row icon,
     * which cells are editable and which popup menu is shown.
     */
    private int objectTypeNE = 0;
    private int objectTypeBoard = 1;
    private int objectTypeFile = 2;

    /**
     * NE rows get neIcon and every other row boardIcon; file rows still show none because
     * TKFileStruct.paintIcon returns false.
     */
    private Icon boardIcon = TKResourceManager.getIcon("board.gif");
    private Icon neIcon = TKResourceManager.getIcon("ne.gif");

    /**
     * Shared resource bundle; the column names, menu labels and reset names below are read from it
     * when the dialog is created.
     */
    private TKSWPRes res = TKSWPRes.instance();

    /**
     * The columns name of file's JTable.
     */
    private String[] tableColName = { res.getString("BoardType"), res.getString("FileName"),
            res.getString("TableTilteFileVer"), res.getString("TableTitleIsLoad"), res.getString("LoadType"),
            res.getString("ResetType") };

    /**
     * The columns name of file's JTable for simulated loading.
     */
    private String[] tableColNameIsSimulate = { res.getString("BoardType"), res.getString("FileName"),
            res.getString("TableTilteFileVer"), res.getString("TableTitleIsLoad") };

    /**
     * Column indexes used by both header arrays; the simulated header has only the first four
     * columns, so COL_LOADTYPE and COL_RESETTYPE exist only in the full table.
     */
    private final static int COL_BOARDNAME = 0;
    private final static int COL_FILENAME = 1;
    private final static int COL_VERSION = 2;
    private final static int COL_IS_LOAD = 3;
    private final static int COL_LOADTYPE = 4;
    private final static int COL_RESETTYPE = 5;

    /**
     * The name for all type of boards loading type.
     */
    String[] loadTypes = { "", "NESOFT", "BDSOFT", "BIOS", "", "INI", "FPGA", "", "", "", "", "PAGEWEB" };

    /**
     * The name for all type of resetting type.
     */
    String[] resetTypes = { res.getString("NoReset"), res.getString("SoftReset"), res.getString("HardReset"),
            res.getString("AutoReset")
    };

    /**
     * To render the simple Cell in JTable with a CheckBox.
     * 
     * <br>
     * <b>TKSWPNEFilesDialog.CheckCellRenderer</b><br>
     */
    class CheckCellRenderer extends DefaultTableCellRenderer {

        /**
         * A single check box is reused for every cell this renderer paints; that works because the
         * table paints each returned component before asking for the next.
         */
        TKCheckBox checkBox = new TKCheckBox();

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {

            // The value is compared as text, so a Boolean TRUE from TKFileStruct.getValueAt and
            // the string "true" both tick the box, matched without regard to case.
            checkBox.setSelected(value.toString().equalsIgnoreCase("true"));
            checkBox.setBackground(table.getBackground());

            return checkBox;
        }
    }

    /**
     * Model and table are created in jbInit, after isSimulate is known, because the header array
     * depends on it.
     */
    private TKFilterTableModel tableModel = null;
    private TKFilterTable fileTable = null;
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel jPanel3 = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private TKTextArea taDescAndPath = new TKTextArea();
    private JPanel jPanel4 = new JPanel();
    private BorderLayout borderLayout4 = new BorderLayout();
    private JPanel jPanel5 = new JPanel();
    private JPanel jPanel6 = new JPanel();
    private TKButton btnSelectPkg = new TKButton();
    private TKButton btnOK = new TKButton();
    private TKButton btnCancel = new TKButton();
    private FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);
    private FlowLayout flowLayout3 = new FlowLayout(FlowLayout.RIGHT);
    private BorderLayout borderLayout5 = new BorderLayout();
    private Insets marg = new Insets(1, 10, 1, 10);
    private JPanel jPanel7 = new JPanel();
    private BorderLayout borderLayout6 = new BorderLayout();
    private Border border1;
    /**
     * Holds the force-load check box; its state goes into each request's forceLoad flag and into
     * isForceLoad of the NE data.
     */
    private TKCheckBoxPanel checkBoxPanel = new TKCheckBoxPanel();

    /**
     * Popup for the table; initMenu refills it with the select and deselect actions that fit the
     * type of the selected rows.
     */
    private JPopupMenu menuSelection = new JPopupMenu();
    /**
     * Result read by the caller through getResultOption: it starts at 1, Cancel sets -1, and
     * setData sets 0 once it reaches its end; closing with Escape leaves it unchanged.
     */
    private int operationResult = 1;

    /**
     * NE data supplied by the caller; setData, hasUnSelectFile and processSucccessResult write
     * their results straight into these objects.
     */
    private TKSWPNEDataStruct[] setDatas = null;
    /**
     * Package now in use: taken from the single NE in initData, replaced after each successful NE
     * query in queryPkgInfo, and read by setData.
     */
    private TKFtpStruct loadPkg = null;
    /**
     * Lock held by both the package query thread and the setData thread, so one waits until the
     * other finishes.
     */
    private final Object pkgLock = new Object();

    /**
     * Default description text; initData replaces it with NE name, type and running version when
     * exactly one NE is shown.
     */
    private String descPrexWithPath = res.getString("DescNEFileSetting");
    private String title = res.getString("DlgTitleNEFileSetting");
    /**
     * Cleared by initData when any NE is busy updating with the server; then the check column
     * cannot be edited and the buttons and menu actions are disabled.
     */
    private boolean isEditable = true;
    /**
     * Chooses the four-column header without load type and reset type; it is fixed for the life of
     * the dialog.
     */
    private boolean isSimulate = false;

    /**
     * Construct a TKSWPNEFilesDialog object.
     * 
     * @param setDatas
     *            setDatas
     */
    public TKSWPNEFilesDialog(TKSWPNEDataStruct[] setDatas, boolean isSimulate) {
        // The main frame is the owner, and the dialog is modal, so showing it blocks the caller
        // until it is disposed.
        super(TKResourceManager.getMainFrame());
        setTitle(title);
        setModal(true);
        this.setDatas = setDatas;
        this.isSimulate = isSimulate;
        // Must follow the two assignments above, because the table header reads isSimulate and
        // initData reads setDatas.
        jbInit();
        KeyAdapter escKa = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    TKSWPNEFilesDialog.this.dispose();
                }
            }
        };
        // The Escape listener is added to every JComponent in the dialog so the key works wherever
        // focus is; it disposes without touching operationResult.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

        TKScreenToolKit.centerLocateToScreen(this);
    }

    /**
     * Focus goes to the package button when it is enabled and to Cancel otherwise; the package
     * button is disabled when initData found a busy NE.
     */
    public Component getMostRecentFocusOwner() {
        if (btnSelectPkg.isEnabled()) {
            btnSelectPkg.requestFocus();
            return btnSelectPkg;
        } else {
            btnCancel.requestFocus();
            return btnCancel;
        }
    }

    private void jbInit() {

        // Help is registered through the interface manager when one exists; otherwise the root
        // pane and the dialog are registered with TKHelpMgr directly.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null) {
            inf.helpComponent(getContentPane(), "SWPackageSet");
        } else {
            // set the helpbroker for the component.
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPackageSet");
        }

        // Starting menu entries; initMenu clears the popup and refills it each time before it is
        // shown.
        menuSelection.add(selectAction);
        menuSelection.add(noSelectAction);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                JRootPane rootPane = TKSWPNEFilesDialog.this.getRootPane();
                if (rootPane.getGlassPane().isVisible())
                    // if the rootPane shows animation the windows should not be
                    // closed.
                    return;
            }
        });
        // initialize the swpload table
        if (isSimulate) {
            tableModel = new TKFilterTableModel(tableColNameIsSimulate);
        } else {
            tableModel = new TKFilterTableModel(tableColName);
        }

        fileTable = new TKFilterTable(tableModel) {
            // Only the check column is written, into the file row's isSelected flag; values for
            // any other column are dropped, and a null value is ignored.
            public void setValueAt(Object aValue, int row, int column) {
                if (column == COL_IS_LOAD) {
                    if (aValue == null)
                        return;
                    Boolean bool = (Boolean) aValue;
                    // The cast to TKFileStruct holds because isCellEditable lets only file rows be
                    // edited.
                    TKFileStruct fs = ((TKFileStruct) getRow(row));
                    fs.isSelected = bool.booleanValue();
                }
            }

            public Icon getIcon(int row) {
                // NE rows get the NE icon; board rows and file rows get the board icon.
                TKDefaultTreeRow rowData = ((TKDefaultTreeRow) getRow(row));
                if (rowData.getObjectType() == objectTypeNE)
                    return neIcon;
                else
                    return boardIcon;
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                if (column == COL_IS_LOAD) {
                    // A new renderer is made on each call; board and NE rows in this column also
                    // get it.
                    return new CheckCellRenderer();
                } else
                    return super.getCellRenderer(row, column);
            }

            public TableCellEditor getCellEditor(int row, int column) {
                if (column == COL_IS_LOAD) {
                    // The check column is edited with a plain check box editor, whose value comes
                    // back through setValueAt above.
                    return new DefaultCellEditor(new TKCheckBox());
                } else
                    return super.getCellEditor();
            }

            public boolean isCellEditable(int row, int column) {
                TKDefaultTreeRow rowData = ((TKDefaultTreeRow) getRow(row));
                // Only file rows are editable, and only in the check column while the dialog is
                // not read-only.
                if (rowData.getObjectType() != objectTypeFile)
                    return false;

                // Example: a file row in COL_IS_LOAD is editable while the dialog is not
                // read-only; the same row in COL_VERSION is not, and NE and board rows never are.
                return column == COL_IS_LOAD && isEditable;
            }

            public String toTooltip(int row, int column) {
                // The tooltip shows the cell's text formatted by the toolkit helper.
                return TKComponentToolkit.formatToolTip(getValueAt(row, column).toString());
            }

        };
        // Order matters: initComponent sizes the columns of the table built above, initAction
        // wires the buttons, and initData fills the rows and may then disable the wired controls.
        initComponent();
        initAction();
        initData();

    }

    private void initComponent() {
        border1 = BorderFactory.createEmptyBorder();
        // Fixed starting size of 550 by 450 pixels; the dialog is centered afterwards in the
        // constructor.
        this.setSize(550, 450);
        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
        jPanel1.setLayout(borderLayout3);
        jPanel2.setBorder(BorderFactory.createEmptyBorder(5, 12, 5, 12));
        jPanel2.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout2);
        // Starts with the default description; initData and queryPkgInfo later replace this text
        // with the package location and version.
        taDescAndPath.setText(descPrexWithPath);
        taDescAndPath.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        taDescAndPath.setBackground(this.jPanel1.getBackground());
        taDescAndPath.setLineWrap(true);

        taDescAndPath.setEditable(false);
        btnSelectPkg.setText(res.getString("ButtonSelectPkg") + "...");
        btnOK.setText(res.getString("Ok"));
        btnCancel.setText(res.getString("Cancel"));
        btnSelectPkg.setMargin(marg);
        btnOK.setMargin(marg);
        btnCancel.setMargin(marg);
        jPanel4.setLayout(borderLayout5);
        jPanel5.setLayout(flowLayout3);

        jPanel7.setLayout(borderLayout6);
        // The force-load check box is labelled with its name and description joined by a colon.
        checkBoxPanel.textArea.setText(res.getString("CheckCompelToLoad") + " : " + res.getString("DescCompelToLoad"));
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel3, BorderLayout.CENTER);

        // to set the width of every table columns.
        for (int colNum = 0; colNum < fileTable.getColumnCount(); colNum++) {
            // The file name column gets 140 pixels and every other column 125.
            if (colNum == COL_FILENAME) {
                fileTable.getColumn(fileTable.getColumnName(colNum)).setPreferredWidth(140);
            } else {
                fileTable.getColumn(fileTable.getColumnName(colNum)).setPreferredWidth(125);
            }
        }
        // With auto resize off the preferred widths are kept, and the scroll pane scrolls sideways
        // when the columns are wider than the view.
        fileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        jPanel3.add(new JScrollPane(fileTable), BorderLayout.CENTER);

        JPanel selectPanel = new JPanel();

        // The compound border adds a 3-pixel gap above the button while keeping its own border.
        Border border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0),
                btnSelectPkg.getBorder());

        btnSelectPkg.setBorder(border);
        selectPanel.setLayout(new BorderLayout());
        selectPanel.add(btnSelectPkg, BorderLayout.WEST);
        selectPanel.add(taDescAndPath, BorderLayout.SOUTH);

        jPanel3.add(selectPanel, BorderLayout.NORTH);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jPanel6, BorderLayout.WEST);
        jPanel6.setLayout(flowLayout2);
        jPanel4.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(btnOK, null);
        jPanel5.add(btnCancel, null);

        jPanel2.add(jPanel7, BorderLayout.NORTH);

        jPanel7.add(checkBoxPanel, BorderLayout.CENTER);

        // Fixed component names, so each control can be found by name.
        taDescAndPath.setName("_TextArea_DescAndPath");
        btnSelectPkg.setName("_Button_SelectPackage");
        btnOK.setName("_Button_OK");
        btnCancel.setName("_Button_Cancel");
        checkBoxPanel.checkBox.setName("_CheckBox_CompelToLoad");
        fileTable.setName("_Table_FileList");

    }

    private void initMenu(int objectType) {
        // The popup is rebuilt from scratch each time, so entries for one row type never stay
        // behind for another.
        menuSelection.removeAll();
        // A hidden item is put first ahead of the visible entries.
        TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");
        menuSelection.add(topItem);
        topItem.setVisible(false);
        // Example: two board rows selected give the board pair, which changes every file under
        // those boards; a type code not listed leaves only the hidden item.
        if (objectType == objectTypeFile) {
            menuSelection.add(selectAction);
            menuSelection.add(noSelectAction);
        } else if (objectType == objectTypeBoard) {
            menuSelection.add(boardSelectAction);
            menuSelection.add(boardNoSelectAction);
        } else if (objectType == objectTypeNE) {
            menuSelection.add(neSelectAction);
            menuSelection.add(neNoSelectAction);
        }
    }

    private void initAction() {
        btnSelectPkg.addActionListener(selectPkgAction);
        // setData returns at once because its work runs on a separate thread; that thread disposes
        // the dialog when it finishes.
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setData();
            }
        });
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel marks the result as -1 before closing, so the caller can tell it apart
                // from a completed setting (0).
                operationResult = -1;
                dispose();
            }
        });
        // The mouse click on the table.
        fileTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouseOnTable(e);
            }

            public void mouseReleased(MouseEvent e) {
                checkMouseOnTable(e);
            }

            public void mouseClicked(MouseEvent e) {
                checkMouseOnTable(e);
            }
        });
        // Register the Enter key for all the buttons in this dialog.
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
    }

    private void checkMouseOnTable(MouseEvent e) {
        // The menu acts on the selected rows, not on the row under the pointer; the pointer only
        // has to be over some row.
        if (e.isPopupTrigger()) {
            Point p = e.getPoint();
            int row = fileTable.rowAtPoint(p);
            if (row < 0)
                return;
            int selectedRows[] = fileTable.getSelectedRows();
            if (selectedRows.length == 0)
                return;
            TKDefaultTreeRow firstData = (TKDefaultTreeRow) fileTable.getRow(selectedRows[0]);
            int objectType = firstData.getObjectType();
            // Every selected row must be of the same type as the first one; a mixed selection,
            // such as an NE row with a file row, shows no menu.
            if (selectedRows.length > 1) {
                for (int i = 1; i < selectedRows.length; i++) {
                    TKDefaultTreeRow stepData = (TKDefaultTreeRow) fileTable.getRow(selectedRows[i]);
                    if (stepData.getObjectType() != objectType)
                        return;
                }
            }

            initMenu(objectType);

            int x = e.getX();
            int y = e.getY();
            // Compute where we should paint over the screen.
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(fileTable, menuSelection, x, y);
            menuSelection.show(fileTable, (int) point.getX(), (int) point.getY());
        }
    }

    /**
     * Get the operation option after showing this dialog.
     * 
     * @return operation option
     */
    public int getResultOption() {
        // Returns 1 when closed without finishing, -1 after Cancel, and 0 after setData reached
        // its end.
        return operationResult;
    }

    /**
     * To browse a file, the path of which will be viewed in the window.
     */
    ActionListener selectPkgAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            TKFileChooser fc = new TKFileChooser();
            // When a package is already chosen the chooser opens in its parent folder, and FTP
            // browsing is set up when that package is on FTP.
            if (loadPkg != null) {
                if (loadPkg.isFtp) {
                    // A path that starts with ftp or sftp carries host, port and login in the text
                    // and is parsed; otherwise the fields stored on the struct are used.
                    if (loadPkg.getPath().startsWith("ftp") || loadPkg.getPath().startsWith("sftp")) {
                        TKFtpStruct file = TKFileUtilities.parseFTPPath(loadPkg.getPath());
                        fc.initFtp(file.ftpIP, file.ftpPort, file.ftpUser, file.ftpPass);
                    } else {
                        fc.initFtp(loadPkg.ftpIP, loadPkg.ftpPort, loadPkg.ftpUser, loadPkg.ftpPass);
                    }
                    fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
                }

                fc.setCurrentDirectory(TKFileUtilities.getParent(loadPkg));
            }

            fc.addFileFilter(TKFileFilterMananger.pkgFilter);
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int result = fc.showFileDialog();

            // Anything other than approval, such as closing the chooser, leaves the current
            // package and rows as they are.
            if (result != JFileChooser.APPROVE_OPTION)
                return;

            // The selected file is cast to TKFtpStruct, the type queryPkgInfo and loadPkg use.
            final TKFtpStruct loadPkgTemp = (TKFtpStruct) fc.getSelectedFile();

            // The query runs off the event thread and waits for pkgLock, so it cannot overlap a
            // running setData; the button handler returns at once.
            Thread query = new Thread() {
                public void run() {
                    synchronized (pkgLock) {
                        queryPkgInfo(loadPkgTemp);
                    }
                }
            };
            query.start();
        }

    };

    /**
     * update the ne's boards select or no select state.
     * 
     * @param isSelected
     */
    private void updateNeSelectFiles(boolean isSelected) {
        // Each selected row is cast to TKNEStruct, which holds because checkMouseOnTable builds
        // this menu only when every selected row is an NE.
        int selectedRows[] = fileTable.getSelectedRows();
        for (int neNum = 0; neNum < selectedRows.length; neNum++) {
            TKNEStruct ne = (TKNEStruct) fileTable.getRow(selectedRows[neNum]);
            Vector bdVec = ne.children();
            for (int bdNum = 0; bdNum < bdVec.size(); bdNum++) {
                TKBoardStruct board = (TKBoardStruct) bdVec.get(bdNum);
                // Boards without file rows are skipped; every file under the other boards gets the
                // same check state.
                if (board.children().size() == 0)
                    continue;
                Iterator childrenItr = board.children().iterator();
                while (childrenItr.hasNext()) {
                    TKFileStruct fileStruct = (TKFileStruct) (childrenItr.next());
                    fileStruct.isSelected = isSelected;
                }
            }

        }
        // Flags are changed on the row objects directly, so the table is repainted to show the new
        // check marks.
        fileTable.repaint();
    }

    AbstractAction neSelectAction = new AbstractAction(res.getString("AllSelection")) {
        public void actionPerformed(ActionEvent e) {
            updateNeSelectFiles(true);
        }
    };

    AbstractAction neNoSelectAction = new AbstractAction(res.getString("InertSelection")) {
        public void actionPerformed(ActionEvent e) {
            updateNeSelectFiles(false);
        }
    };

    /**
     * Update the board's boards select or no select state.
     * 
     * @param isSelected
     */
    private void updateBoardSelectFiles(boolean isSelected) {
        // The same as the NE variant one level lower: every file under each selected board row is
        // checked or cleared, and boards with no files are skipped.
        int selectedRows[] = fileTable.getSelectedRows();

        for (int i = 0; i < selectedRows.length; i++) {
            TKBoardStruct board = (TKBoardStruct) fileTable.getRow(selectedRows[i]);

            if (board.children().size() == 0)
                continue;
            Iterator childrenItr = board.children().iterator();
            while (childrenItr.hasNext()) {
                TKFileStruct fileStruct = (TKFileStruct) (childrenItr.next());
                fileStruct.isSelected = isSelected;
            }
        }
        fileTable.repaint();
    }

    /**
     * To walk through the selected board rows of JTable and select their files.
     */
    AbstractAction boardSelectAction = new AbstractAction(res.getString("AllSelection")) {
        public void actionPerformed(ActionEvent e) {
            updateBoardSelectFiles(true);
        }
    };

    /**
     * To walk through the selected board rows of JTable and disSelect their files.
     */
    AbstractAction boardNoSelectAction = new AbstractAction(res.getString("InertSelection")) {
        public void actionPerformed(ActionEvent e) {
            updateBoardSelectFiles(false);
        }
    };

    /**
     * To walk through the selected file rows of JTable and set their select state.
     */
    private void updateFileSelectState(boolean isSelected) {
        // Sets the check state of each selected file row; the cast holds because this menu is only
        // built for a selection of file rows.
        int selectedRows[] = fileTable.getSelectedRows();

        for (int i = 0; i < selectedRows.length; i++) {

            TKFileStruct fs = (TKFileStruct) fileTable.getRow(selectedRows[i]);

            fs.isSelected = isSelected;
        }
        fileTable.repaint();
    }

    /**
     * To walk through the selected file rows of JTable and disSelect the files.
     */
    AbstractAction noSelectAction = new AbstractAction(res.getString("CancelSelection")) {
        public void actionPerformed(ActionEvent e) {
            updateFileSelectState(false);
        }
    };

    /**
     * To walk through the selected file rows of JTable and select the files.
     */
    AbstractAction selectAction = new AbstractAction(res.getString("Selection")) {
        public void actionPerformed(ActionEvent e) {
            updateFileSelectState(true);
        }
    };

    /**
     * To query the files package to be downloaded.
     * 
     * @param pkgFile
     *            the file package
     */
    public void queryPkgInfo(TKFtpStruct pkgFile) {
        // A null package does nothing; otherwise the title shows a waiting hint until the first NE
        // answers.
        if (pkgFile == null)
            return;
        setTitle(res.getString("DlgTitleNEFileSetting") + " - " + res.getString("WaitQueryPkg"));
        // Each NE is queried in turn, and neList index i pairs with setDatas[i] because initData
        // added them in the same order.
        for (int i = 0; i < neList.size(); i++) {
            TKNEStruct ne = (TKNEStruct) neList.get(i);
            AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
            req.neID = BigInteger.valueOf((long) ne.nedata.neID);
            req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);
            AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();
            // Assign the command code by judging the type of file loading. If simulate,assign simulate
            // command code .
            char cmdCode = '0';
            // The command code depends on whether this NE's entry is a simulated package load, as
            // marked on the two branches.
            if (setDatas[i].isSimulatePackageLoad()) {
                cmdCode = '\u1e02';// Simulate command code.
            } else {
                cmdCode = '\u1e12';// Real command code.
            }
            byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
            TKScreenToolKit.setComponentCursorBusy(this, true);
            // Sent to the package load module; the cursor is busy only while this call runs, and
            // the last argument is 120.
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
            TKScreenToolKit.setComponentCursorBusy(this, false);
            this.setTitle(title);
            // A link failure or an error reply stops the loop; NEs handled earlier keep their new
            // rows, and loadPkg was already set from them.
            if (!ret.isSuccess) {
                TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);
                return;
            }
            if (!rsp.ret.isSuccess) {
                // get the error code.
                String operReason = res.getString("QuerySWPFail") + "\n" + TKASNTool.getErrorInfo(rsp.ret);
                TKOperationShowMgr.showOperationDlg(this, operReason, false);
                return;
            }
            // The version from the reply is stored on the package itself, and the description is
            // replaced with its location and version.
            pkgFile.softVersion = new String(rsp.pkgVer);
            taDescAndPath.setText("    " + res.getString("LoactionPkg") + ": " + pkgFile.toString() + "  ("
                    + pkgFile.softVersion + ")");

            // First the old file rows of this NE's boards are taken out of the model and out of
            // each board; boards with no files are left alone.
            Iterator bdItr = ne.children().iterator();
            while (bdItr.hasNext()) {
                TKBoardStruct board = (TKBoardStruct) bdItr.next();
                if (board.nedata.neID != rsp.neID.intValue() || board.children().size() == 0)
                    continue;
                board.loadFileList = null;

                Iterator childrenItr = board.children().iterator();
                while (childrenItr.hasNext()) {
                    TKFileStruct fileData = (TKFileStruct) childrenItr.next();
                    tableModel.removeRow(fileData);
                }
                board.children().removeAllElements();
                // The board row's state is set to 2 after its files are cleared.
                board.setRowState(2);

            }
            // Each board in the reply is found by NE id and slot among all boards; slots the
            // dialog does not show are skipped.
            Iterator boardItr = rsp.bdlist.iterator();

            while (boardItr.hasNext()) {
                AsnTkPkgBdFileInfo bdInfo = (AsnTkPkgBdFileInfo) boardItr.next();
                TKBoardStruct board = getDatabyID(rsp.neID.intValue(), bdInfo.slotID.intValue());
                if (board == null)
                    continue;
                board.loadFileList = null;
                board.notLoadFileList = null;
                board.children().removeAllElements();
                // Every file in the reply goes into loadFileList and notLoadFileList is null, so
                // convertSelectedFilesToChildren adds all of them as checked rows.
                board.loadFileList = TKASNTool.loadFileInfosToTKFiles(bdInfo.filelist.toArray());

                board.convertSelectedFilesToChildren();

            }
            fileTable.repaint();
            // loadPkg changes only after this NE's rows are rebuilt, so setData later sends this
            // package.
            loadPkg = pkgFile;
        }
    }

    /**
     * To initialize the data in this dialogs.
     */
    private void initData() {
        // With no NE data the table stays empty and every control stays enabled.
        if (setDatas == null || setDatas.length == 0)
            return;

        for (int i = 0; i < setDatas.length; i++) {
            // To judge if the board have performed the querrying of upgrade from server successfully,
            // if success,the OK button and the checkBox showning at the bottom of the dialog and selectButton
            // should disable.
            if (!setDatas[i].isSimulatePackageLoad()) {
                // Walk through the boards of this ne.
                Iterator childrenList = setDatas[i].children().iterator();
                while (childrenList.hasNext()) {
                    // Get one board from this ne.
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenList.next();
                    // If this board is performing the querrying of upgrade from server in any state,the button in
                    // this dialog should disable.
                    if (TKSWPLoadTablePanel.isUpdateWithServer4Board(bdData.status)) {
                        isEditable = false;
                        // The break only leaves this NE's board loop; the outer loop still builds
                        // rows for every NE.
                        break;
                    }
                }
            } else {
                // Simulated package load: check the state of the ne.
                if (TKSWPLoadTablePanel.isUpdateWithServer4PkgNE(setDatas[i].status)) {
                    isEditable = false;
                }
            }

            // construct the neStruct
            TKNEStruct nestruct = new TKNEStruct();
            // The NE row shares the nedata object of the source entry rather than holding its own
            // values.
            nestruct.nedata = setDatas[i].nedata;
            // insert to file table.
            Iterator childrenItr = setDatas[i].children().iterator();
            while (childrenItr.hasNext()) {
                TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) childrenItr.next();
                TKBoardStruct bds = new TKBoardStruct();
                bds.board = board.board;
                bds.nedata = board.nedata;

                // Only when exactly one NE is shown do its boards start with their current files
                // as rows; with several NEs the boards stay empty until a package is queried.
                if (setDatas.length == 1) {
                    bds.loadFileList = board.loadFileList;
                    bds.notLoadFileList = board.notLoadFileList;
                    bds.convertSelectedFilesToChildren();
                }
                // Both lists are cleared after the rows are made, so the check marks are the only
                // record until convertChildrenToSelectedFiles rebuilds the lists in setData.
                bds.loadFileList = null;
                bds.notLoadFileList = null;
                nestruct.insertChild(bds);
                boardList.add(bds);
            }
            tableModel.addRow(nestruct);
            neList.add(nestruct);
        }
        // One busy NE disables OK, package selection, the force-load box and all six menu actions
        // for the whole dialog.
        if (!isEditable) {
            btnOK.setEnabled(false);
            btnSelectPkg.setEnabled(false);
            checkBoxPanel.setEditable(false);
            boardSelectAction.setEnabled(false);
            noSelectAction.setEnabled(false);
            boardNoSelectAction.setEnabled(false);
            selectAction.setEnabled(false);
            neSelectAction.setEnabled(false);
            neNoSelectAction.setEnabled(false);
        }
        // The rest restores the previous package, force flag and description, and runs only for a
        // single NE.
        if (setDatas[0] == null || setDatas.length != 1)
            return;

        // only one ne is selected.
        loadPkg = setDatas[0].loadPkg;
        // Without a stored package, or with a blank path, the force box and the description keep
        // their defaults.
        if (loadPkg == null || loadPkg.getPath().trim().equals(""))
            return;

        checkBoxPanel.checkBox.setSelected(setDatas[0].isForceLoad);

        // Description line: NE name, NE type and running version, separated by four spaces.
        descPrexWithPath = setDatas[0].nedata.getNeName() + "    " + setDatas[0].nedata.neType + "    "
                + setDatas[0].runVer;

        // A blank absolute path shows only the description line, without the package location.
        if (loadPkg != null && !loadPkg.getAbsolutePath().trim().equals("")) {

            taDescAndPath.setText(descPrexWithPath + "\n" + res.getString("LoactionPkg") + ": " + loadPkg.toString()
                    + "  (" + loadPkg.softVersion + ")");
        } else
            taDescAndPath.setText(descPrexWithPath);

    }

    /**
     * Get the board with specified ne id and slot id.
     * 
     * @param neID
     *            the id of NE
     * @param slotID
     *            the id of the slot
     * @return the board specified by ne id and slot id, or null if not exist
     */
    private TKBoardStruct getDatabyID(int neID, int slotID) {
        // Linear search over every board of every NE; the first board whose NE id and slot match
        // is returned, and null when none does.
        TKBoardStruct dataRet = null;
        Iterator boardItr = boardList.iterator();
        while (boardItr.hasNext()) {
            TKBoardStruct board = (TKBoardStruct) boardItr.next();
            if (board.eqaulsWithID(neID, slotID)) {
                return board;
            }
        }
        return dataRet;
    }

    /**
     * Inform the NE not be selected of it's Loading file.
     * 
     * @param neList_UnSelPkg
     *            the list of NEdatas which is not be selected.
     */
    private void hasUnSelectFile(ArrayList neList_UnSelPkg) {
        // An empty list does nothing, not even a repaint.
        if (neList_UnSelPkg.size() > 0) {
            for (int i = 0; i < neList_UnSelPkg.size(); i++) {
                TKNEStruct neStruct = (TKNEStruct) neList_UnSelPkg.get(i);
                TKSWPNEDataStruct neData = null;
                // The NE data is matched to the row by NE id before its load settings are reset.
                for (int j = 0; j < setDatas.length; j++) {
                    neData = setDatas[j];
                    if (neData.nedata.neID == neStruct.nedata.neID)
                        break;
                }
                if (null != neData) {
                    setNeDataInfo(neData);
                }
            }
            loadPanel.loadTable.repaint();
        }
    }

    /**
     * To set the data in the NEData Struct.
     * 
     * 
     * @param neData
     *            The Network Element Data
     */
    private void setNeDataInfo(TKSWPNEDataStruct neData) {
        // The NE takes the chosen package and its version with the current force flag, while its
        // loaded list and every board's lists and version are cleared.
        neData.loadVer = loadPkg.softVersion;
        neData.loadPkg = loadPkg;
        neData.isForceLoad = checkBoxPanel.checkBox.isSelected();
        neData.loadedFileList = null;

        Iterator childrenItr = neData.children().iterator();
        while (childrenItr.hasNext()) {
            TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) childrenItr.next();
            board.loadVer = "";
            // Each board is set to no reset and taken out of its activation group, if it has one.
            board.resetType = TKSWPBoardDataStruct.RESET_NO;
            board.loadFileList = null;
            board.notLoadFileList = null;
            board.loadedFileList = null;
            if (board.activateGroup != null)
                board.activateGroup.remove(board);
        }
    }

    /**
     * This function is to process the result that query the upgrade from server successfully.
     * 
     * @param rsp
     *            the response packet of upgrade from sever
     * @param neData
     *            the selected NE
     */
    private void processSucccessResult(AsnTkSetPkgRsp rsp, TKSWPNEDataStruct neData) {
        // The NE version comes from the reply bytes, and the NE's loaded file list from the
        // reply's file list.
        neData.loadVer = new String(rsp.pkgVer);
        neData.loadPkg = loadPkg;

        neData.isForceLoad = checkBoxPanel.checkBox.isSelected();

        neData.loadedFileList = TKASNTool.loadFileInfosToTKFiles(rsp.loadFileList.toArray());

        // Every board is reset first, so boards that are absent from the reply keep no lists or
        // version from an earlier setting.
        Iterator childrenItr = neData.children().iterator();
        while (childrenItr.hasNext()) {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
            bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
            bdData.loadVer = "";
            bdData.loadFileList = null;
            bdData.notLoadFileList = null;
            bdData.loadedFileList = null;
        }

        // The parent folder of the package is worked out once and used for all real-load boards
        // below.
        String tempAbsolutePath = neData.loadPkg.getAbsolutePath();
        TKFile tempLoadPkg = new TKFile(tempAbsolutePath);
        TKFile parentPath = TKFileUtilities.getParent(tempLoadPkg);

        Iterator bdRetItr = rsp.bdRstInfoList.iterator();
        while (bdRetItr.hasNext()) {
            AsnTkPkgBdRstInfo bdAsnRtn = (AsnTkPkgBdRstInfo) bdRetItr.next();
            // Reply boards are matched to the NE's boards by slot; a slot the NE data lacks is
            // skipped.
            TKSWPBoardDataStruct bdData = TKSWPLoadTablePanel.getChildBoard(neData, bdAsnRtn.slotID.intValue());
            if (bdData != null) {
                bdData.loadVer = new String(bdAsnRtn.bdsoftVer);
                bdData.resetType = bdAsnRtn.resetType.intValue();
                // Real loads get file entries built with the package's parent folder; simulated
                // loads get them without a folder.
                if (!neData.isSimulatePackageLoad()) { // packageLoad of real.
                    bdData.loadFileList = TKASNTool.loadFileInfosToTKFiles(bdAsnRtn.fileLoadList.toArray(),
                            parentPath.getPath());
                } else { // packageLoad of simulate.
                    bdData.loadFileList = TKASNTool.loadFileInfosToTKFiles(bdAsnRtn.fileLoadList.toArray());
                }
                // The first file to load becomes the board's current file; a board with no files
                // keeps none.
                if (bdData.loadFileList != null && bdData.loadFileList.length > 0)
                    bdData.currentLoadFile = bdData.loadFileList[0];
                // A board that needs no reset is removed from its activation group.
                if (bdData.resetType == TKSWPBoardDataStruct.RESET_NO && bdData.activateGroup != null) {
                    bdData.activateGroup.remove(bdData);
                }
                bdData.loadedFileList = bdData.loadFileList;
            }
        }
    }

    /**
     * Validate the ne soft to be loaded. if successful,add to check vector,else,show the error information.
     * 
     * @param resultV
     *            result vector
     * @param req_checkV
     *            request vector
     * @param ne_UnSelPkg
     *            ne struct vector
     * @param operResult
     *            operation result
     * @param operReason
     *            operation failed information
     * @param hasBoardSet
     *            identification if has board set
     * @param neStruct
     *            ne struct
     * @param req
     *            request information
     */
    private void validateNESoft(TKOperResultVector resultV, ArrayList req_checkV, ArrayList ne_UnSelPkg,
            String operResult, String operReason, boolean hasBoardSet, TKNEStruct neStruct, AsnTkPkgSetPkgReq req) {
        // The request carries the NE id, the force flag and the package info; board entries are
        // added below.
        req.neID = BigInteger.valueOf((long) neStruct.nedata.neID);
        req.forceLoad = checkBoxPanel.checkBox.isSelected();
        req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(loadPkg);

        Iterator boardItr = neStruct.children().iterator();
        while (boardItr.hasNext()) {
            TKBoardStruct board = (TKBoardStruct) (boardItr.next());
            // Boards without file rows are skipped and never reported; for the rest the check
            // marks are turned back into load lists.
            if (board.children().size() == 0)
                continue;
            board.convertChildrenToSelectedFiles();
            // A board with at least one checked file adds an entry with its slot and files; a
            // board whose files are all unchecked is reported as NE name, slot and board type
            // joined by dashes.
            if (board.loadFileList != null && board.loadFileList.length != 0) {
                hasBoardSet = true;
                // construct the request data.
                AsnTkPkgSetBdInfo bdInfo = new AsnTkPkgSetBdInfo();
                bdInfo.slotID = BigInteger.valueOf((long) board.board.slotID);
                bdInfo.loadFileList.addAll(Arrays.asList(TKASNTool.toAsn1LoadFiles(board.loadFileList)));
                req.bdInfoList.add(bdInfo);
            } else {
                String operObj = board.nedata.neName + "-" + board.board.slotID + "-" + board.board.boardType;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
        }

        // all board are empty.
        if (hasBoardSet == false) {
            String operObj = neStruct.nedata.neName;
            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);
            ne_UnSelPkg.add(neStruct);
        } else {
            // add the request data to the list, to be sent collectively later.
            req_checkV.add(req);
        }
    }

    /**
     * Set the loading files of boards of the NEs in the packages which may be different from previous.
     */
    private void setData() {
        // All of the work runs on a worker thread that holds pkgLock, so it waits for any running
        // package query.
        Thread workThread = new Thread() {
            public void run() {
                synchronized (pkgLock) {
                // Without a chosen package a notice is shown and nothing is sent.
                if (loadPkg == null || loadPkg.getPath().trim().equals(""))
                {
                    TKOperationShowMgr.showOperationDlg(TKSWPNEFilesDialog.this,
                                                        res.getString("NoticNotSelectNESoft"), false);
                    return;
                }
                // The operator is asked to confirm the package; an option of 1 stops here with
                // nothing changed.
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("Hint"), res.getString("NoticComfirnCorrectPackage"), null, true, false);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                int option = confDlg.showDialog();
                if (option == 1)
                    return;

                TKOperResultVector resultV = new TKOperResultVector();// to save error information for board soft.
                TKOperResultVector resultV_rsp = new TKOperResultVector();// to save failed operation results.
                ArrayList reqList = new ArrayList();
                ArrayList neList_UnSelPkg = new ArrayList();
                String operResult = res.getString("SetLoadFile");
                String operReason = res.getString("NotSetLoadFile");
                // One request is built per NE, and each NE's boards are checked for files to load.
                for (int neNum = 0; neNum < neList.size(); neNum++) {
                    boolean hasBoardSet = false;
                    TKNEStruct neStruct = (TKNEStruct) neList.get(neNum);

                    AsnTkPkgSetPkgReq req = new AsnTkPkgSetPkgReq();
                    validateNESoft(resultV, reqList, neList_UnSelPkg, operResult, operReason, hasBoardSet, neStruct,
                            req);

                }
                // to comfirm with operator when there are board soft not be selected.

                if (resultV.size() > 0) {
                    confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Hint"),
                            res.getString("NoticNotSelectNESoftlist"), resultV, true, false);
                    confDlg.showDetail();
                    option = confDlg.showDialog();
                    if (option == 1)
                        return;
                    // NEs with no checked file at all are reset to the bare package data and are
                    // not sent a request.
                    hasUnSelectFile(neList_UnSelPkg);
                }
                TKSWPNEFilesDialog.this.setTitle(res.getString("DlgTitleNEFileSetting") + " - "
                        + res.getString("WaitQueryPkg"));
                // One command code is chosen from the first NE's simulate flag and used for every
                // request.
                char setCmdCode = '0';
                if (!setDatas[0].isSimulatePackageLoad()) {
                    setCmdCode = '\u1e10';
                } else {
                    setCmdCode = '\u1e03';
                }
                byte setReceiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
                TKScreenToolKit.setComponentCursorBusy(TKSWPNEFilesDialog.this, true);
                // Requests are sent one at a time, in neList order.
                for (int reqNum = 0; reqNum < reqList.size(); reqNum++) {
                    AsnTkPkgSetPkgReq req = (AsnTkPkgSetPkgReq) reqList.get(reqNum);
                    AsnTkSetPkgRsp rsp = new AsnTkSetPkgRsp();
                    TKCommandResult setRet = TKCommUtility.sendCommand(req, rsp, setCmdCode, setReceiveModule,
                            120);
                    TKScreenToolKit.setComponentCursorBusy(TKSWPNEFilesDialog.this, false);
                    TKSWPNEFilesDialog.this.setTitle(title);

                    // A link failure shows its message and ends the thread; later requests are not
                    // sent, the dialog stays open and operationResult is not set to 0.
                    if (!setRet.isSuccess) {
                        TKOperationShowMgr.showOperationDlg(TKSWPNEFilesDialog.this, setRet.resultInfo, true);
                        return;
                    }
                    String operObj_rsp = "";
                    String operResult_rsp = res.getString("QuerySWPFail");
                    String operReason_rsp = "";
                    TKSWPNEDataStruct neData = null;
                    // The reply is tied back to the NE data by the NE id in the request.
                    for (int j = 0; j < setDatas.length; j++) {
                        neData = setDatas[j];
                        if (neData.nedata.neID == req.neID.intValue())
                            break;
                    }
                    if (null != neData) {
                        // A successful reply fills the NE and board data; a failed reply is kept
                        // with the NE name and error text for the summary.
                        if (rsp.ret.isSuccess) {
                            // process the successfully querying result.
                            processSucccessResult(rsp, neData);
                        }
                        // To add up error reason when query upgrade Error.
                        else {
                            operObj_rsp = neData.nedata.neName;
                            operReason_rsp = TKASNTool.getErrorInfo(rsp.ret);
                            TKOperResultStruct struct = new TKOperResultStruct(operObj_rsp, operResult_rsp,
                                    operReason_rsp);
                            resultV_rsp.add(struct);
                        }
                    }
                }
                // Failed NE replies are shown together in one result dialog after all requests are
                // sent.
                if (resultV_rsp.size() > 0) {
                    String operTitle = res.getString("OperResult");
                    TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operTitle,
                            resultV_rsp, false);
                }
                // Reached after every request went out, even when some replies were failures.
                operationResult = 0;

                loadPanel.loadTable.repaint();
                // Disposal is handed to the event thread because this code runs on the worker
                // thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        TKSWPNEFilesDialog.this.dispose();
                    }
                });
                }
            }
        };
        workThread.start();
    }

    /**
     * The struct to treat a board shown in the JTable.
     */
    private class TKBoardStruct extends TKSWPBoardDataStruct {

        /**
         * Board rows span the columns, and their only text is the slot and board type.
         */
        public boolean mixColumns() {
            return true;
        }

        public Object getValueAt(int column) {
            // Example: slot 5 shows as "5-" followed by the board type.
            return "" + board.slotID + "-" + board.boardType;
        }

        public int getObjectType() {
            return objectTypeBoard;
        }

        /**
         * Collect the selected and unselected child files into the load lists.
         */
        protected void convertChildrenToSelectedFiles() {
            // Splits the file rows by check mark and keeps their order; an empty side becomes null
            // rather than an empty array. Example: three files with two checked give loadFileList
            // of 2 and notLoadFileList of 1.
            Iterator childrenItr = children().iterator();
            // get the all files to be loaded and not be loaded,then covert to TKFiles[]
            Vector selectFiles = new Vector();
            Vector unSelectFiles = new Vector();
            while (childrenItr.hasNext()) {
                TKFileStruct fileStruct = (TKFileStruct) (childrenItr.next());
                if (fileStruct.isSelected)
                    selectFiles.add(fileStruct.file);
                else
                    unSelectFiles.add(fileStruct.file);
            }

            loadFileList = null;
            if (selectFiles.size() > 0) {

                loadFileList = new TKFtpStruct[selectFiles.size()];
                selectFiles.copyInto(loadFileList);
            }

            notLoadFileList = null;
            if (unSelectFiles.size() > 0) {

                notLoadFileList = new TKFtpStruct[unSelectFiles.size()];
                unSelectFiles.copyInto(notLoadFileList);
            }
        }

        /**
         * Create the child file rows from the load lists.
         */
        protected void convertSelectedFilesToChildren() {
            // Adds checked rows for loadFileList and then unchecked rows for notLoadFileList;
            // existing children are not removed, so callers clear them first, as queryPkgInfo
            // does.
            if (loadFileList != null)
                for (int k = 0; k < loadFileList.length; k++) {
                    TKFileStruct fs = new TKFileStruct();
                    fs.isSelected = true;
                    fs.file = loadFileList[k];
                    insertChild(fs);
                }
            if (notLoadFileList != null)
                for (int k = 0; k < notLoadFileList.length; k++) {
                    TKFileStruct fs = new TKFileStruct();
                    fs.isSelected = false;
                    fs.file = notLoadFileList[k];
                    insertChild(fs);
                }
        }
    }

    /**
     * The struct to treat the NEData shown in the first row of JTable.
     */
    private class TKNEStruct extends TKSWPDataStruct {

        public boolean isSelected = false;

        public TKNEStruct() {
        }

        public TKNEStruct(Object[] datas) {
            super(datas);
        }

        /**
         * NE rows also span the columns and show only the NE name.
         */
        public boolean mixColumns() {
            return true;
        }

        public Object getValueAt(int column) {
            return nedata.neName;
        }

        public int getObjectType() {
            return objectTypeNE;
        }
    }

    /**
     * Treat every file in a board.
     */
    private class TKFileStruct extends TKDefaultTreeRow {

        /**
         * The file this row stands for; with no file, every column reads as an empty string.
         */
        TKFtpStruct file = null;

        public boolean isSelected = false;

        public Object getValueAt(int column) {
            Object retValue = "";
            if (file != null)
                switch (column) {
                // Column 0 is not handled, so file rows leave the board column empty.
                case COL_FILENAME:
                    retValue = file.getName();
                    break;
                case COL_VERSION:
                    retValue = file.softVersion;
                    break;
                case COL_IS_LOAD:
                    retValue = isSelected;
                    break;
                case COL_LOADTYPE:
                    // The load type name is found by using softType as an index; for example,
                    // softType 2 gives "BDSOFT". The reset name uses resetType the same way.
                    retValue = loadTypes[file.softType];
                    break;
                case COL_RESETTYPE:
                    retValue = resetTypes[file.resetType];
                    break;
                }
            return retValue;
        }

        public int getObjectType() {
            return objectTypeFile;
        }

        /**
         * File rows draw no icon, so only NE and board rows show one.
         */
        public boolean paintIcon() {
            return false;
        }
    }
}
