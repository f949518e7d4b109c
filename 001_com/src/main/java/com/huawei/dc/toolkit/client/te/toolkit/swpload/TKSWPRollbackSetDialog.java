/*
 * Shows a modal dialog where the user picks a rollback package for each NE entry passed in, or
 * rollback files for that entry's boards, and writes the choices back to the passed entries only
 * when OK passes its checks. The constructor keeps the caller's array. initData runs when focus is
 * first resolved and, on a background thread, builds parallel copies (TKRollbackNEStruct with
 * TKRollbackBoardStruct children), so every edit in the table touches only those copies. A package
 * choice goes through setRollbackPkg, which sends a file-info query and then a set request for
 * each NE, and fills the copies' board file lists and versions from the replies. OK runs
 * checkValidPackage and fillNotSetList and may ask for confirmation; setData then copies package,
 * version and board lists onto the original entries and records 0, while Cancel records -1.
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
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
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
import com.huawei.te.toolkit.AsnToolkitGetFileVerReq;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRet;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRsp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 *回退软件设置对话框
 */
public class TKSWPRollbackSetDialog extends TKDialog implements TKButtonEditorInterface {
    /**
     * 资源文件
     */
    private TKSWPRes res = TKSWPRes.instance();
    /**
     * 进入自己设置的数据
     */
    private TKSWPNEDataStruct[] setDatas = null;
    /**
     * 内部生成的设置数据，主要为了使用构造方法，设置单板回退软件列表的修改不直接反映到原板上
     */
    private TKSWPNEDataStruct[] rollbackDatas = null;
    /**
     * 窗口操作结果。0表示确定，-1表示取消，默认为1
     */
    private int operationResult = 1;
    /**
     * 第一列：NE名称
     */
    public static final int COL_NENAME = 0;
    /**
     * 第二列：NE类型
     */
    public static final int COL_NETYPE = 1;

    /**
     * 第三列：单板类型
     */
    public static final int COL_BDTYPE = 2;

    /**
     * 第四列：回退机车软件
     */
    public static final int COL_ROLLBACK = 3;

    /**
     * 表格列名
     */
    String[] tableColName = { res.getString("NeName"), res.getString("NeType"), res.getString("BoardType"),
            res.getString("TableTitleRollbackFile") };

    /**
     * 选择软件按钮动作命令
     */
    private static final String CMD_SELECT_SOFT = "SWP_SELECT_SOFT";

    /**
     * 选择软件按钮图标
     */
    private Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");

    /**
     * Shared by the table, initData and getNEStructs. initData adds rows to it only through
     * invokeLater, so changes to the model happen on the event thread even though the load runs on
     * a worker thread.
     */
    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);
    /**
     * 机车信息表格
     */
    protected TKFilterTable tableFiles = new TKFilterTable(tableModel) {
        // Ignores the column and always builds the rollback tooltip for the row. jbInit registers
        // only COL_ROLLBACK as a tooltip column, so in practice the text appears on that column.
        public String toTooltip(int row, int column) {
            return getRollbackSoftInfoTooltip(row);
        }

        // Board rows show their slot ID as text beside the icon, so a board in slot 5 shows "5".
        // NE rows show an empty string.
        public String getTextForIcon(int row) {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                return "" + ((TKSWPBoardDataStruct) rowObj).board.slotID;
            } else {
                return "";
            }
        }

        // The icon is chosen by TKSWPLoadTablePanel from the row object, so NE and board rows look
        // the same as in that panel.
        public Icon getIcon(int row) {
            return TKSWPLoadTablePanel.getIcon((TKSWPDataStruct) getRow(row));
        }

        // Only column index 3, the same value as COL_ROLLBACK, can enter edit mode, and only when
        // isFileCellEditable allows the row. The button editor therefore never opens on a locked
        // row.
        public boolean isCellEditable(int row, int column) {
            return (column == 3) && isFileCellEditable((TKSWPDataStruct) getRow(row));
        }

        // A new button renderer with the open-file icon is built on every call for column 3. Other
        // columns keep the table's default renderer.
        public TableCellRenderer getCellRenderer(int row, int column) {
            if (column == 3) {
                return new TKButtonRenderer("", iconFileOpen);
            } else {
                return super.getCellRenderer(row, column);
            }
        }

        // The editor receives this dialog as its TKButtonEditorInterface along with
        // CMD_SELECT_SOFT. The select-file menu item reaches the same actionPerformedByEditor
        // handler.
        public TableCellEditor getCellEditor(int row, int column) {
            if (column == 3) {
                return new TKButtonEditor(TKSWPRollbackSetDialog.this, "", CMD_SELECT_SOFT, iconFileOpen);
            } else {
                return super.getCellEditor(row, column);
            }
        }
    };

    private JScrollPane jScrollPane1 = new JScrollPane();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private TKButton btnOK = new TKButton();
    private TKButton btnCancel = new TKButton();
    /**
     * The Clear button shares one listener with miClearFile. It starts disabled, and
     * processMenuState sets its state from the selection.
     */
    private TKButton btnRemove = new TKButton();
    private JPanel jPanel3 = new JPanel();
    private BorderLayout borderLayout3 = new BorderLayout();
    private Border border1;
    private Border border2;
    private JPanel jPanel4 = new JPanel();
    /**
     * jbInit makes this field read-only and borderless and paints it in the panel background, so
     * it reads like a label. It is set to empty text there.
     */
    private TKTextField tfInfoOper = new TKTextField();
    private TKMenuItem miSelectFile = new TKMenuItem();
    private TKMenuItem miClearFile = new TKMenuItem();
    /**
     * The only popup menu. getPopupMenu returns it for any cell, and checkMouseOnNeTable shows it
     * on a popup trigger.
     */
    private JPopupMenu pmFile = new JPopupMenu();
    /**
     * 对话框标题，包括状态
     */
    private String title = res.getString("DlgTitleRollbackSetting");

    /**
     * 是否要求所有机车都设置回退软件
     */
    public boolean isShouldAllSet = false;

    /**
     * 是否已开始加载表格数据
     */
    private boolean dataLoadStarted = false;

    /**
     * 构造函数
     *
         * @param setDatas 需要单板加载软件的机车的列表
     */
    public TKSWPRollbackSetDialog(TKSWPNEDataStruct[] setDatas) {
        // The dialog is parented to the main frame held by TKResourceManager.
        super(TKResourceManager.getMainFrame());
        this.setTitle(title);
        this.setModal(true);
        this.setDatas = setDatas;
        // rollbackDatas has one slot per input entry and stays index-aligned with setDatas. A slot
        // stays null for a null input, or until initData reaches it, and checkValidPackage and
        // fillNotSetList skip null slots.
        this.rollbackDatas = new TKSWPNEDataStruct[setDatas.length];

        // Layout and listeners are set up first. The Escape listener is then handed to
        // TKComponentToolkit together with the JComponent class name.
        jbInit();
        KeyAdapter escKa = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                // Escape only disposes. operationResult keeps its default 1 rather than the -1
                // that Cancel sets, so a caller can tell the two apart through getResultOption.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }

            }
        };
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    /**
     * 显示之前，显示表格中所有数据
     * @return 获得焦点的按钮
     */
    public Component getMostRecentFocusOwner() {
        // Swing calls this while resolving focus, which typically happens when the dialog is
        // shown, so it also starts the row load. dataLoadStarted inside initData turns later calls
        // into no-ops.
        initData();

        // OK takes focus when it is enabled; otherwise Cancel does.
        if (btnOK.isEnabled())
        {
            btnOK.requestFocus();
            return btnOK;
        }
        else
        {
            btnCancel.requestFocus();
            return btnCancel;
        }
    }

    private void jbInit() {
        // Help is registered under the key SWPRollbackSet through the Toolkit4T2k interface when
        // the manager returns one. Otherwise TKHelpMgr registers it on both the root pane and the
        // dialog.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null) {
            inf.helpComponent(getContentPane(), "SWPRollbackSet");
        } else {
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPRollbackSet");
        }
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                JRootPane rootPane = getRootPane();
                if(rootPane.getGlassPane().isVisible())return;
            }

        });
        // The popup holds select-file first and then clear-file.
        pmFile.add(miSelectFile);
        pmFile.add(miClearFile);

        // Limits tooltips to the rollback column, the column that getRollbackSoftInfoTooltip
        // describes.
        tableFiles.registerTooltipColumn(COL_ROLLBACK);
        miSelectFile.setText(res.getString("ButtonSelectModifyFile"));
        miClearFile.setText(res.getString("ButtonClearFile"));
        btnRemove.setMargin(new Insets(1, 10, 1, 10));
        btnRemove.setText(res.getString("ButtonClearFile"));
        btnRemove.setName("_Button_Remove");// 清除文件

        // The size is set before centerLocateToScreen, because centring needs the final width and
        // height to place the window.
        setSize(500, 400);
        this.border1 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
        this.border2 = BorderFactory.createEmptyBorder(10, 10, 5, 10);
        TKScreenToolKit.centerLocateToScreen(this);
        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        btnOK.setText(res.getString("button_OK"));
        btnCancel.setText(res.getString("button_CANCEL"));
        jPanel3.setLayout(borderLayout3);
        jScrollPane1.setBorder(border1);
        jPanel3.setBorder(border2);
        // The info field has no border, takes jPanel1's background and cannot be edited, so it
        // blends into the bottom bar.
        tfInfoOper.setBorder(BorderFactory.createEmptyBorder());
        tfInfoOper.setText("");
        tfInfoOper.setBackground(jPanel1.getBackground());
        tfInfoOper.setEditable(false);
        jPanel2.add(btnRemove, null);
        jPanel2.add(new JLabel("  "), null);
        jPanel2.add(btnOK, null);
        jPanel2.add(btnCancel, null);
        jPanel1.add(jPanel4, BorderLayout.WEST);
        jPanel4.add(tfInfoOper, null);
        // The content pane holds jPanel3, which has the scrolling table in its centre and jPanel1
        // along the bottom. jPanel1 carries the info field on the left through jPanel4 and the
        // button row on the right: Clear, a spacer, OK, Cancel.
        this.getContentPane().add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(tableFiles, null);
        jPanel3.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(jPanel2, BorderLayout.EAST);

        // Component names give each control a fixed identifier that does not depend on the
        // localised text.
        miSelectFile.setName("_PopupMenu_SelectModifyFile");// 选择修改备份文件
        miClearFile.setName("_PopupMenu_ClearFile");// 清除文件
        btnOK.setName("_Button_OK");// 确定
        btnCancel.setName("_Button_Cancel");// 取消
        tableFiles.setName("_Table_FileList");// 文件列表

        // Clear starts disabled because no row is selected yet. The select-file item starts
        // enabled until processMenuState first runs.
        btnRemove.setEnabled(false);
        initAction();
    }

    private void initAction() {
        // Lets the Enter key trigger the focused button anywhere in the dialog.
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        // The same handler runs on press, release and click because Swing's isPopupTrigger can be
        // true on any of these, depending on the platform.
        tableFiles.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouseOnNeTable(e);
            }

            public void mouseReleased(MouseEvent e) {
                checkMouseOnNeTable(e);
            }

            public void mouseClicked(MouseEvent e) {
                checkMouseOnNeTable(e);
            }
        });

        // 选择修改备份文件
        miSelectFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The menu item reuses the cell-editor path, so the popup and the row button open
                // the same chooser for the current selection.
                actionPerformedByEditor(e);
            }
        });
        // 清除回退机车软件
        ActionListener clearSoftwareAction = new ActionListener() {
            // One listener instance serves both the menu item and the Clear button, so both clear
            // paths behave identically.
            public void actionPerformed(ActionEvent e) {
                clearRollbackSoft();
            }
        };
        miClearFile.addActionListener(clearSoftwareAction);
        btnRemove.addActionListener(clearSoftwareAction);
        // 确定
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK does not close the dialog by itself. setData may stop at package validation
                // or at a declined confirmation and leave the dialog open.
                setData();
            }
        });
        // 取消
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel records -1 and drops all edits, since they exist only on the copies in
                // rollbackDatas and the table.
                operationResult = -1;
                dispose();
            }
        });

        tableFiles.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Menu and button state is recomputed once a selection change settles.
                // Intermediate events while the user is still dragging are skipped.
                if (!e.getValueIsAdjusting()) {
                    processMenuState();
                }
            }
        });
    }

    private void checkMouseOnNeTable(MouseEvent e) {
        Point p = e.getPoint();
        int row = tableFiles.rowAtPoint(p);
        // rowAtPoint gives -1 below the last row. Such clicks change nothing and show no popup.
        if (row < 0) {
            return;
        }
        // 如果多于2行，则保持原来的选择
        if (tableFiles.getSelectedRows().length < 2) {
            // 否则选择之
            tableFiles.setRowSelectionInterval(row, row);
        }

        if (e.isPopupTrigger()) {
            JPopupMenu popMenu = getPopupMenu(0, 0);
            // TKScreenToolKit works out where to show the menu from the click point. getPopupMenu
            // ignores the 0, 0 it receives.
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(tableFiles, popMenu, p.x, p.y);
            popMenu.show(tableFiles, point.x, point.y);
        }
    }

    /**
     * 初始化数据
     *
     */
    protected void initData() {
        // Returns early when the dialog has no input. dataLoadStarted is set before the thread
        // starts, so a second call, even one made while loading is still under way, also returns
        // at once.
        if (this.setDatas == null)
            return;
        if (dataLoadStarted)
            return;
        dataLoadStarted = true;

        // The load runs off the event thread because queryLoadFileVersion and setRollbackPkg send
        // commands that wait for replies, with a timeout argument of 120. Rows are posted back
        // with invokeLater.
        new Thread() {
            public void run() {
                // The title carries the waiting suffix, and the cursor stays busy until the loop
                // ends.
                setTitle(title + " - " + res.getString("WaitQueryPkg"));
                TKScreenToolKit.setComponentCursorBusy(TKSWPRollbackSetDialog.this, true);
                // 设置我选择的管理单元的列表
                for (int i = 0; i < setDatas.length; i++) {
                    // Null entries are skipped and leave their rollbackDatas slot null.
                    TKSWPNEDataStruct neData = setDatas[i];
                    if (neData == null)
                        continue;
                    // initData starts only one load, and this check also stops rows being added
                    // twice. It relies on the row copies comparing equal to their source entries.
                    if (!tableModel.getDatas().contains(neData)) {
                        // The copy takes only nedata, rollbackPkg and status. Its board children
                        // are rebuilt below, so edits in the table stay off the caller's boards
                        // until setData copies them back.
                        final TKRollbackNEStruct neRllData = new TKRollbackNEStruct();
                        neRllData.nedata = neData.nedata;
                        neRllData.rollbackPkg = neData.rollbackPkg;
                        neRllData.status = neData.status;

                        // The version comes from the package's softVersion.
                        if (neRllData.rollbackPkg != null) {
                            neRllData.rollbackPkgVer = neRllData.rollbackPkg.softVersion;
                        }
                        // A package whose version is blank after trimming is dropped. A
                        // softVersion of "  ", for example, counts as no package, and the boards
                        // below are then queried file by file.
                        if (neRllData.rollbackPkgVer.trim().equals("")) {
                            neRllData.rollbackPkg = null;
                        }

                        // The copy is stored at the same index as its source, which keeps
                        // rollbackDatas aligned with setDatas.
                        rollbackDatas[i] = neRllData;
                        // neRllData is final so this Runnable can capture it. The row is added on
                        // the event thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                tableModel.addRow(neRllData);
                            }
                        });

                        Vector children = neData.children();
                        for (int j = 0; j < children.size(); j++) {
                            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) children.get(j);
                            if (bdData == null)
                                continue;

                            // The board copy takes the same board object, the same rbackFileList
                            // array reference and the same version as the source board.
                            TKRollbackBoardStruct bdRllData = new TKRollbackBoardStruct();
                            bdRllData.nedata = bdData.nedata;
                            bdRllData.board = bdData.board;
                            bdRllData.isSupportAuto = bdData.isSupportAuto;
                            bdRllData.rbackFileList = bdData.rbackFileList;
                            bdRllData.rollbackPkgVer = bdData.rollbackPkgVer;

                            // Attaches the board copy under the NE copy. setRollbackPkg,
                            // queryResetType and setData later walk these children.
                            neRllData.insertChild(bdRllData);
                            // 如果机车未设置回退升级包，则根据单板的文件列表查询版本
                            if (neRllData.rollbackPkg == null && bdRllData.rbackFileList != null) {
                                // queryLoadFileVersion also writes each file's softVersion into
                                // the TKFile objects of this array, which the source board shares.
                                bdRllData.rollbackPkgVer = queryLoadFileVersion(bdRllData.rbackFileList);
                            }
                        }
                        // A package that survived the blank check is queried again with isSet
                        // false. This fills the copies' board lists and versions without the busy
                        // title or the end-of-run failure summary.
                        if (neRllData.rollbackPkg != null) {
                            TKSWPNEDataStruct[] nes = new TKSWPNEDataStruct[1];
                            nes[0] = neRllData;
                            setRollbackPkg(nes, neRllData.rollbackPkg, false);
                        }
                    }
                }
                // Restores the plain title. The setRollbackPkg threads started above run on their
                // own and may still be working.
                setTitle(title);
                TKScreenToolKit.setComponentCursorBusy(TKSWPRollbackSetDialog.this, false);
            }
        }.start();
    }

    /**
     * 处理菜单状态
     *
     */
    private void processMenuState() {
        int[] selectRows = tableFiles.getSelectedRows();

        // vc collects the distinct kind codes among the selected rows. select-file stays enabled
        // only when exactly one code is present.
        Vector vc = new Vector();
        // notSetSoftware stays true unless some selected row has something to clear. parentSet
        // turns true when a selected board's NE already has a package.
        boolean notSetSoftware = true, parentSet = false;

        // An empty selection disables all three controls. Any selection enables them first, and
        // the checks below can only narrow that.
        if (selectRows.length == 0) {
            miSelectFile.setEnabled(false);
            miClearFile.setEnabled(false);
            btnRemove.setEnabled(false);
        } else {
            miSelectFile.setEnabled(true);
            miClearFile.setEnabled(true);
            btnRemove.setEnabled(true);
        }

        for (int i = 0; i < selectRows.length; i++) {
            TKSWPDataStruct selectObject = (TKSWPDataStruct) tableFiles.getRow(selectRows[i]);

            // A single non-editable row disables both clear controls, even in a mixed selection.
            boolean isCellEditable = isFileCellEditable(selectObject);
            if (!isCellEditable) {
                miClearFile.setEnabled(false);
                btnRemove.setEnabled(false);
            }

            // objType starts as the row's object type, and code 1 is handled as a board row here.
            BigInteger objType = BigInteger.valueOf(selectObject.getObjectType());
            if (objType.intValue() == 1) { // board
                TKSWPNEDataStruct parentData = (TKSWPNEDataStruct) selectObject.getParent();

                // Status 7 or 8 on the owning NE disables all three controls and returns at once.
                // This skips the final narrowing below for the whole selection.
                if (parentData.status == 7 || parentData.status == 8) {
                    miSelectFile.setEnabled(false);
                    miClearFile.setEnabled(false);
                    btnRemove.setEnabled(false);
                    return;
                }
                // A board with at least one rollback file makes Clear possible.
                if (((TKSWPBoardDataStruct) selectObject).rbackFileList != null
                        && ((TKSWPBoardDataStruct) selectObject).rbackFileList.length > 0) {
                    notSetSoftware = false;
                }

                if (parentData.rollbackPkg != null) {
                    parentSet = true;
                }

                // Board kinds are remapped into distinct codes: kind 1 gives 1, kind 2 gives 3,
                // and any other kind gives 2. Selecting a kind-1 board and a kind-2 board together
                // yields codes 1 and 3, which disables select-file.
                int boardKind = ((TKSWPBoardDataStruct) selectObject).board.boardKind;
                if (boardKind == 1) {
                    objType = BigInteger.valueOf(1);
                } else if (boardKind == 2) {
                    objType = BigInteger.valueOf(3);
                } else {
                    objType = BigInteger.valueOf(2);
                }
            } else {
                // The same status lock applies when the selected row is an NE itself.
                if (selectObject.status == 7 || selectObject.status == 8) {
                    miSelectFile.setEnabled(false);
                    miClearFile.setEnabled(false);
                    btnRemove.setEnabled(false);
                    return;
                }
                // An NE that has a package gives Clear something to remove.
                if (((TKSWPNEDataStruct) selectObject).rollbackPkg != null) {
                    notSetSoftware = false;
                }
            }

            if (!vc.contains(objType)) {
                vc.add(objType);
            }
        }

        // The final checks only narrow controls that are still enabled. Clear needs something set,
        // and select-file needs a single kind code and no selected board whose NE already has a
        // package.
        if (miClearFile.isEnabled()) {
            miClearFile.setEnabled(!notSetSoftware);
        }
        if (btnRemove.isEnabled()) {
            btnRemove.setEnabled(!notSetSoftware);
        }
        if (miSelectFile.isEnabled()) {
            miSelectFile
                    .setEnabled(vc.size() == 1 && !parentSet);
        }
    }

    /**
     *
     *
         * @return 所有已选择的列表
     */
    private TKSWPDataStruct[] getSelectObjects() {
        // Returns rows in selection order. An empty selection gives an empty array, not null.
        int[] selectRows = tableFiles.getSelectedRows();
        TKSWPDataStruct[] selectObjects = new TKSWPDataStruct[selectRows.length];
        for (int i = 0; i < selectRows.length; i++) {
            selectObjects[i] = (TKSWPDataStruct) tableFiles.getRow(selectRows[i]);
        }
        return selectObjects;
    }

    /**
     * 获取机车软件信息提示
     *
     * @param row
     * @return String
     */
    private String getRollbackSoftInfoTooltip(int row) {
        // NE rows with a package get a one-row HTML table of the package name and its version in
        // red. Board rows list every file that is not null or empty, each with its version. All
        // other cases return null.
        TKSWPDataStruct dataStruct = (TKSWPDataStruct) tableFiles.getRow(row);
        if (dataStruct != null) {
            if (dataStruct.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct) dataStruct;
                if (neData.rollbackPkg != null) {
                    String tooltip = "<html><body><table>";
                    tooltip += ("<tr><td>" + neData.rollbackPkg.toString() + "</td><td color=red>"
                            + neData.rollbackPkg.softVersion + "</td></tr>");
                    tooltip += "</table></body><html>";
                    return tooltip;
                }
            } else if (dataStruct.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) dataStruct;
                // A board whose list is null gets no tooltip. An empty array still gives an HTML
                // table with no rows.
                if (bdData.rbackFileList != null) {
                    StringBuffer tooltip = new StringBuffer("<html><body><table>");
                    for (int j = 0; j < bdData.rbackFileList.length; j++) {
                        if (bdData.rbackFileList[j] == null || bdData.rbackFileList[j].toString().equals(""))
                            continue;

                        tooltip.append("<tr><td>");
                        tooltip.append(bdData.rbackFileList[j].toString());
                        tooltip.append("</td><td color=red>");
                        tooltip.append(bdData.rbackFileList[j].softVersion);
                        tooltip.append("</td></tr>");
                    }
                    tooltip.append("</table></body><html>");
                    return tooltip.toString();
                }
            }
        }
        return null;
    }

    /**
     * 根据表格中的内容得到管理单元的列表
     *
     * @return
     */
    private TKSWPNEDataStruct[] getNEStructs() {
        // Uses the model's row count as the bound and keeps only NE-type rows, which are the
        // copies initData added.
        Vector datas = new Vector();
        Vector tableDatas = tableModel.getDatas();

        for (int i = 0; i < tableDatas.size(); i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableFiles.getRow(i);
            if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                datas.add(data);
            }
        }
        TKSWPNEDataStruct[] neObjects = new TKSWPNEDataStruct[datas.size()];
        datas.copyInto(neObjects);
        return neObjects;
    }

    /**
     * 逐个网元查询所选择的回退升级包是否有效.
     *
     * @return 如果真地选择了正确的升级包，返回true，否则返回false.
     */
    private boolean checkValidPackage() {
        // Runs on the calling thread, which is the event thread when reached from OK, so the
        // dialog waits on each query in turn. The title and cursor show the wait.
        setTitle(title + " - " + res.getString("WaitQueryPkg"));
        TKScreenToolKit.setComponentCursorBusy(this, true);
        String operObj, operResult, operReason;

        // 生成结果对象，显示执行结果
        TKOperResultVector resultV = new TKOperResultVector();
        // The same command code and module as the query in setRollbackPkg.
        char cmdCode = '\u1e02';
        byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
        // Walks rollbackDatas, so NEs are checked in input order.
        for (int i = 0; i < rollbackDatas.length; i++) {
            TKSWPNEDataStruct data = rollbackDatas[i];
            if (data == null) {
                continue;
            }

            // 跳过状态为7或8以及未设置回退包的机车
            if (data.status == 7 || data.status == 8 || data.rollbackPkg == null) {
                continue;
            }

            // Queries the chosen package again for each remaining NE by its neID. Only the success
            // flags of the reply are used here.
            AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
            req.neID = BigInteger.valueOf(data.nedata.neID);
            req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(data.rollbackPkg);
            AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                    120);
            // A transport failure adds an entry with the transport's message.
            if (!ret.isSuccess) {
                operObj = data.nedata.neName;
                operResult = res.getString("QuerySWPFail");
                operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
            // A device-side error adds an entry naming the package and the decoded error.
            if (!rsp.ret.isSuccess) {
                operObj = data.nedata.neName;
                operResult = res.getString("QuerySWPFail");
                operReason = data.rollbackPkg.toString() + ": " + TKASNTool.getErrorInfo(rsp.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
        }

        setTitle(title);
        TKScreenToolKit.setComponentCursorBusy(this, false);
        // Any failure shows the collected list and blocks OK. With two NEs of which one fails, one
        // entry is shown and setData returns without closing the dialog.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("QuerySWPFail"), resultV);
            return false;
        }
        return true;
    }

    /**
     * 获取没有设置回退软件的单板信息
     *
     * @param resultVBoard
     * @param resultVNE
     */
    private void fillNotSetList(TKOperResultVector resultVBoard, TKOperResultVector resultVNE) {
        // One result label is shared by every entry. Board and NE entries differ only in object
        // name and reason text.
        String operObj, operResult = res.getString("SetRollbak");
        String operReasonBoard = res.getString("NotSetRollbackFileBoard");
        String operReasonNe = res.getString("NotSetRollbackFile");
        // NE-level entries are collected apart from board entries and are handed over at the end.
        ArrayList notSetNeList = new ArrayList();
        for (int i = 0; i < rollbackDatas.length; i++) {
            TKSWPNEDataStruct data = rollbackDatas[i];
            if (data == null)
                continue;
            // 跳过状态为7或8的机车
            if (data.status == 7 || data.status == 8)
                continue;

            // An NE with a package counts as fully set, and its boards are not inspected.
            if (data.rollbackPkg != null)
                continue;

            // hasSet turns true once any board has a non-null list. An empty array counts as set
            // here.
            boolean hasSet = false;
            ArrayList notSetBoardList = new ArrayList();
            for (Iterator childrenItr = data.children().iterator(); childrenItr.hasNext();) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
                if (!hasSet) {
                    hasSet = (bdData.rbackFileList != null);
                }

                // 板的回退文件列表为空，则需要进一步确认是否提示
                if (bdData.rbackFileList == null) {
                    // The board label is name, slot and type joined by dashes. NE "A" with a board
                    // of type "X" in slot 3 gives "A-3-X".
                    operObj = data.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonBoard);
                    notSetBoardList.add(struct);
                }
            }

            // 如果一块都没设置，则只允许提示一次
            if (!hasSet) {
                // When no board has files, the board entries are dropped and a single NE entry is
                // reported instead. Four unset boards give one NE entry, one set board out of four
                // gives three board entries, and an NE with no boards gives one NE entry.
                notSetBoardList.clear();
                operObj = data.nedata.neName;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonNe);
                notSetNeList.add(struct);
            } else {
                resultVBoard.addAll(notSetBoardList);
                notSetBoardList.clear();
            }
        }

        resultVNE.addAll(notSetNeList);
        notSetNeList.clear();
    }

    private void setData() {
        // Package validity is checked first, and a failure keeps the dialog open.
        if (!checkValidPackage())
            return;

        TKOperResultVector resultVBoard = new TKOperResultVector();
        TKOperResultVector resultVNE = new TKOperResultVector();
        fillNotSetList(resultVBoard, resultVNE);
        // With isShouldAllSet, any NE with nothing set blocks OK outright, and unset boards on
        // partly set NEs need confirmation. Otherwise only wholly unset NEs prompt, and unset
        // boards on partly set NEs pass without a prompt.
        if (isShouldAllSet) {
            if (resultVNE.size() > 0) {
                TKOperationShowMgr.showOperationDlg(this, res.getString("NotSetParam"), resultVNE);
                return;
            } else if (resultVBoard.size() > 0) {
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
                        .getString("Hint"), res.getString("NtcNotSetRollback2"), resultVBoard, true, false);
                // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the confirmation window
                // disposes it.
                confDlg.setDefaultCloseOperation(2);
                confDlg.showDetail();
                int willContinue = confDlg.showDialog();
                // A showDialog result of 1 abandons the OK and keeps this dialog open. Any other
                // value continues to the copy-back.
                if (willContinue == 1)
                    return;
            }
        } else if (resultVNE.size() > 0) {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
                    .getString("Hint"), res.getString("NtcNotSetRollback3"), resultVNE, true, false);
            confDlg.setDefaultCloseOperation(2);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            // The same rule applies to this prompt: 1 stops, anything else continues.
            if (willContinue == 1)
                return;
        }
        Vector vcSetDatas = new Vector();
        // Originals are found by equality against the copies taken from the table. Each copy must
        // match an entry in setDatas, because an indexOf result of -1 would make get throw.
        vcSetDatas.addAll(Arrays.asList(setDatas));

        TKSWPNEDataStruct[] neDatas = getNEStructs();
        for (int i = 0; i < neDatas.length; i++) {
            TKSWPNEDataStruct neData = (TKSWPNEDataStruct) vcSetDatas.get(vcSetDatas.indexOf(neDatas[i]));
            // Package and version are always copied back. Board lists are copied only when the NE
            // has no package, so choosing a package leaves the original boards' lists as they
            // were.
            neData.rollbackPkg = neDatas[i].rollbackPkg;
            neData.rollbackPkgVer = neDatas[i].rollbackPkgVer;
            if (neData.rollbackPkg == null) {
                Vector childrenFromFrame = neData.children();
                Vector childrenRll = neDatas[i].children();
                for (int j = 0; j < childrenRll.size(); j++) {
                    TKSWPBoardDataStruct bdDataRll = (TKSWPBoardDataStruct) childrenRll.get(j);
                    // Each board copy is matched to its original board by equality within the
                    // original NE's children.
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenFromFrame
                            .get(childrenFromFrame.indexOf(bdDataRll));
                    bdData.rbackFileList = bdDataRll.rbackFileList;
                    bdData.rollbackPkgVer = bdDataRll.rollbackPkgVer;
                    bdDataRll = null;
                }
            }
            neDatas[i] = null;
        }
        neDatas = null;

        // 0 marks OK for getResultOption and is set only after the copy-back has finished.
        operationResult = 0;
        dispose();
    }

    /**
     * 获取窗口操作结果
     *
     * @return 确定为0，取消为-1
     */
    public int getResultOption() {
        // 1 means the dialog closed some other way, such as Escape.
        return operationResult;
    }

    public void actionPerformedByEditor(ActionEvent e) {
        TKSWPDataStruct[] selectObjects = getSelectObjects();
        if (selectObjects == null)
            return;

        // 如果在单元格编辑的状态，预设完毕，保证选择的Object有效
        if (null != tableFiles.getCellEditor())
            tableFiles.getCellEditor().stopCellEditing();

        // 这里要做检查，确保全是BoardStruct或NEStruct
        // 并且如果是单板，必须都是SCC或者都不是
        for (int i = 0; i < selectObjects.length; i++) {
            // A selection that mixes NE and board rows makes the action do nothing.
            if (selectObjects[0].getObjectType() != selectObjects[i].getObjectType()) {
                return;
            }
            // Boards must also agree on isSCCBoard; a mix of SCC and non-SCC boards makes the
            // action return.
            if (selectObjects[0].getObjectType() == TKSWPDataStruct.BOARD_TYPE
                    && ((TKSWPBoardDataStruct) selectObjects[0]).isSCCBoard() != ((TKSWPBoardDataStruct) selectObjects[i])
                            .isSCCBoard()) {
                return;
            }
        }

        // 如果是单板，弹出对话框，供用户选择
        if (selectObjects[0].getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
            // Copies the selection into a typed array for TKSWPRollbackBoardFileDialog. After
            // setVisible returns, the repaint and processMenuState pick up any change made to the
            // passed boards.
            TKSWPBoardDataStruct[] bdStructs = new TKSWPBoardDataStruct[selectObjects.length];
            System.arraycopy(selectObjects, 0, bdStructs, 0, selectObjects.length);
            // 弹出单板回退文件选择对话框
            TKSWPRollbackBoardFileDialog fileDlg = new TKSWPRollbackBoardFileDialog(bdStructs);
            fileDlg.setDefaultCloseOperation(2);
            fileDlg.setVisible(true);
            tableFiles.repaint();
            processMenuState();
        }
        // 如果是机车，弹出升级包选择对话框
        else if (selectObjects[0].getObjectType() == TKSWPDataStruct.NE_TYPE) {
            TKSWPNEDataStruct[] neStructs = new TKSWPNEDataStruct[selectObjects.length];
            System.arraycopy(selectObjects, 0, neStructs, 0, selectObjects.length);

            // The chooser accepts one file only and shows package files through the package
            // filter.
            TKFileChooser fc = new TKFileChooser();
            fc.addFileFilter(TKFileFilterMananger.pkgFilter);
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // The loop only chooses where the chooser starts. The first selected NE that has a
            // package decides the FTP settings and the directory, then the loop breaks, and NEs
            // without a package are skipped.
            for (int i = 0; i < neStructs.length; i++) {
                if (neStructs[i] == null || neStructs[i].rollbackPkg == null) { // 这个机车没有设置回退升级包
                    continue;
                }

                // For FTP packages, a path beginning with ftp or sftp carries its own server
                // details, which are parsed from the path. Other FTP packages use the server
                // fields stored on the package.
                if (neStructs[i].rollbackPkg.isFtp == true) {
                    if ((neStructs[i].rollbackPkg.getPath().startsWith("ftp"))
                            || (neStructs[i].rollbackPkg.getPath().startsWith("sftp"))) {
                        // 确定服务器参数
                        TKFtpStruct file = TKFileUtilities.parseFTPPath(neStructs[i].rollbackPkg.getPath());
                        fc.initFtp(file.ftpIP, file.ftpPort, file.ftpUser, file.ftpPass);
                    } else {
                        fc.initFtp(neStructs[i].rollbackPkg.ftpIP, neStructs[i].rollbackPkg.ftpPort,
                                neStructs[i].rollbackPkg.ftpUser, neStructs[i].rollbackPkg.ftpPass);
                    }
                    fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
                }
                fc.setCurrentDirectory(TKFileUtilities.getParent(neStructs[i].rollbackPkg));
                break;
            }
            
            int result = fc.showFileDialog();
            // Cancelling or closing the chooser leaves everything unchanged.
            if (result != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // The chosen file is applied to every selected NE on a background thread with isSet
            // true.
            TKFtpStruct pkgFile = (TKFtpStruct) fc.getSelectedFile();
            setRollbackPkg(neStructs, pkgFile, true);
        }
    }

    /**
     * 获取升级包列是否可以编辑
     *
     * @param rowData
     *            获取可编辑属性的数据对象
     * @return 可编辑的条件：机车状态不是7或8，单板所属机车未设置回退升级包
     */
    protected boolean isFileCellEditable(TKSWPDataStruct rowData) {
        if (rowData.getObjectType() == TKSWPDataStruct.NE_TYPE) {
            if (rowData.status == 7 || rowData.status == 8) {
                return false;
            }
        } else {
            // A board without a parent is not editable.
            if (rowData.getParent() == null)
                return false;
            TKSWPNEDataStruct parentData = (TKSWPNEDataStruct) rowData.getParent();
            if (parentData.status == 7 || parentData.status == 8) {
                return false;
            }
            // A board is locked once its NE has a package, since setRollbackPkg then fills the
            // board lists from that package.
            if (parentData.rollbackPkg != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除回退机车软件
     *
     */
    private void clearRollbackSoft() {
        // Editing is stopped both before and after the change, so no open editor holds the cell
        // while values change.
        if (null != tableFiles.getCellEditor())
            tableFiles.getCellEditor().stopCellEditing();
        // Clears every selected row in turn; NE and board rows can be cleared in one pass.
        TKSWPDataStruct[] datas = getSelectObjects();
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].getObjectType() == TKSWPDataStruct.NE_TYPE) {
                // Clearing an NE's package also resets every child board's reset type, version and
                // file list, because those came from the package. An NE without a package is left
                // as it is, and its boards keep their own files.
                if (((TKSWPNEDataStruct) datas[i]).rollbackPkg != null) {
                    ((TKSWPNEDataStruct) datas[i]).rollbackPkg = null;
                    ((TKSWPNEDataStruct) datas[i]).rollbackPkgVer = "";
                    for (Iterator childrenItr = datas[i].children().iterator(); childrenItr.hasNext();) {
                        TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
                        bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
                        bdData.rollbackPkgVer = "";
                        bdData.rbackFileList = null;
                    }
                }
            } else if (datas[i].getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                ((TKSWPBoardDataStruct) datas[i]).rbackFileList = null;
                ((TKSWPBoardDataStruct) datas[i]).rollbackPkgVer = "";
            }
        }
        if (null != tableFiles.getCellEditor())
            tableFiles.getCellEditor().stopCellEditing();
        // Menu state is recomputed immediately, and the repaint is posted to the event queue.
        processMenuState();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tableFiles.repaint();
            }
        });

    }

    /**
     * 设置回退机车软件，和查询是否为回退软件
     *
     * @param neStructs
     *            查询或设置的机车
     * @param pkgFile
     *            查询或设置的升级包
     * @param isSet
     *            为设置，不为查询
     */
    private void setRollbackPkg(final TKSWPNEDataStruct[] neStructs, final TKFtpStruct pkgFile, final boolean isSet) {
        // Each call starts its own thread. Every NE goes through a file-info query and then
        // queryResetType, and the results land on the copies passed in.
        new Thread() {
            public void run() {
                // Only an interactive set shows the busy title and cursor. The initial query from
                // initData runs quietly.
                if (isSet) {
                    setTitle(title + " - " + res.getString("WaitQueryPkg"));
                    TKScreenToolKit.setComponentCursorBusy(TKSWPRollbackSetDialog.this, true);
                }
                TKOperResultVector resultV = new TKOperResultVector();
                String operObj, operResult, operReason;
                for (int i = 0; i < neStructs.length; i++) {
                    TKSWPNEDataStruct neData = neStructs[i];

                    AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
                    req.neID = BigInteger.valueOf(neData.nedata.neID);
                    req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);
                    AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();
                    char cmdCode = '\u1e02';
                    byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
                    TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                            120);
                    // On a transport failure the NE is recorded and skipped, keeping its current
                    // package. The result label reads set or query failure depending on isSet.
                    if (!ret.isSuccess) {
                        operObj = neData.nedata.neName;
                        operResult = res.getString("SetSWPFail");
                        if (!isSet) {
                            operResult = res.getString("QuerySWPFail");
                        }
                        operReason = ret.resultInfo;
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);
                        continue;
                    }
                    // A device-side error is handled the same way, with the decoded error as the
                    // reason.
                    if (!rsp.ret.isSuccess) {
                        operObj = neData.nedata.neName;
                        operResult = res.getString("SetSWPFail");
                        if (!isSet) {
                            operResult = res.getString("QuerySWPFail");
                        }
                        operReason = TKASNTool.getErrorInfo(rsp.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);
                        continue;
                    }

                    // A blank version is replaced by the text "unkown", spelled as written.
                    String rollbackVer = new String(rsp.pkgVer);
                    if (rollbackVer.trim().equals(""))
                        rollbackVer = "unkown";

                    // Temp lists of every board are cleared first, so boards missing from the
                    // reply end up with none. The cast requires TKRollbackBoardStruct children,
                    // which initData creates.
                    for (Iterator childrenItr = neData.children().iterator(); childrenItr.hasNext();) {
                        TKRollbackBoardStruct bdData = (TKRollbackBoardStruct) childrenItr.next();
                        bdData.tempRollbackPkgVer = "";
                        bdData.tempRbackFileList = null;
                    }

                    // Reply boards are matched by slot ID, and slots with no matching board are
                    // ignored. Lists go into the temp fields, so nothing visible changes unless
                    // the set request succeeds.
                    for (Iterator bdItr = rsp.bdlist.iterator(); bdItr.hasNext();) {
                        AsnTkPkgBdFileInfo bdFileInfo = (AsnTkPkgBdFileInfo) bdItr.next();
                        TKRollbackBoardStruct bdData = (TKRollbackBoardStruct) TKSWPLoadTablePanel.getChildBoard(
                                neData, bdFileInfo.slotID.intValue());
                        if (bdData != null) {
                            bdData.tempRbackFileList = TKASNTool.loadFileInfosToTKFiles(bdFileInfo.filelist.toArray());
                        }
                    }

                    // Package and version are committed only when queryResetType succeeds.
                    // softVersion is written into pkgFile itself, and that one object is shared by
                    // every NE in this call.
                    if (queryResetType(neData, resultV, pkgFile, isSet)) {
                        neData.rollbackPkg = pkgFile;
                        neData.rollbackPkg.softVersion = rollbackVer;
                        neData.rollbackPkgVer = rollbackVer;
                    }
                }
                // The failure summary is shown only for an interactive set. Query failures from
                // initData stay in resultV.
                if (isSet) {
                    setTitle(title);
                    TKScreenToolKit.setComponentCursorBusy(TKSWPRollbackSetDialog.this, false);
                    if (resultV.size() > 0) {
                        operResult = res.getString("SetSWPFail");
                        TKOperationShowMgr.showOperationDlg(TKSWPRollbackSetDialog.this, operResult, resultV);
                    }
                }
                // Repaints and recomputes menu state once every NE has been processed.
                tableFiles.repaint();
                processMenuState();
            }
        }.start();
    }

    /**
     * 查询加载文件列表的版本，返回主版本
     *
     */
    private String queryLoadFileVersion(TKFile[] files) {
        // Returns "unknown" when the transport fails or the reply has no main version.
        String mainVer = "unknown";
        AsnToolkitGetFileVerReq req = new AsnToolkitGetFileVerReq();
        // All file paths go out in a single request as bytes of their absolute paths.
        for (int i = 0; i < files.length; i++) {
            req.fileURLs.add(files[i].getAbsolutePath().getBytes());
        }
        AsnToolkitGetFileVerRsp rsp = new AsnToolkitGetFileVerRsp();
        char cmdCode = '\u1705';
        byte receiveModule = TKCommandCode.MODULEID_FILE;
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                120);
        if (!ret.isSuccess) {
            return mainVer;
        }

        // Matching is by exact absolute path. A returned name that matches several files updates
        // each of them.
        for (Iterator breakItr = rsp.fileVers.iterator(); breakItr.hasNext();) {
            AsnToolkitGetFileVerRet retfile = (AsnToolkitGetFileVerRet) breakItr.next();
            String absolutePath = new String(retfile.fileName);
            for (int i = 0; i < files.length; i++) {
                if (files[i].getAbsolutePath().equals(absolutePath)) {
                    files[i].softVersion = new String(retfile.fileVer);
                }
            }
        }
        if (rsp.mainFileVer != null && rsp.mainFileVer.length > 0) {
            mainVer = new String(rsp.mainFileVer);
        }
        return mainVer;
    }

    /**
     * 网元信息查询，发送设置回退包路径的请求，查询回退升级包需要回退的文件列表
     *
     * @param neData
     *            管理单元
     * @param isSet
     *            是否为设置，而非查询
     * @return 查询成功与否
     */
    private boolean queryResetType(TKSWPNEDataStruct neData, TKOperResultVector resultV, TKFtpStruct pkgFile,
            boolean isSet) {
        String operObj, operResult, operReason;
        AsnTkPkgSetPkgReq setReq = new AsnTkPkgSetPkgReq();
        setReq.neID = BigInteger.valueOf(neData.nedata.neID);
        // forceLoad is always true. Only boards with a non-empty temp list are included: an NE
        // with three boards, one of which got files, sends one board entry.
        setReq.forceLoad = true;
        setReq.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);

        for (Iterator childrenItr = neData.children().iterator(); childrenItr.hasNext();) {
            TKRollbackBoardStruct bdData = (TKRollbackBoardStruct) childrenItr.next();
            if (bdData.tempRbackFileList != null && bdData.tempRbackFileList.length > 0) {
                AsnTkPkgSetBdInfo bdInfo = new AsnTkPkgSetBdInfo();
                bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                bdInfo.loadFileList.addAll(Arrays.asList(TKASNTool.toAsn1LoadFiles(bdData.tempRbackFileList)));
                setReq.bdInfoList.add(bdInfo);
            }
        }
        AsnTkSetPkgRsp setRsp = new AsnTkSetPkgRsp();
        // A set command code distinct from the query, sent to the same module.
        char cmdCode1 = '\u1e03';
        byte receiveModule1 = TKCommandCode.MODULEID_SMPKGLOAD;
        TKCommandResult ret1 = TKCommUtility.sendCommand(setReq, setRsp, cmdCode1, receiveModule1,
                120);
        // A transport failure shows its message in a dialog right away, rather than through
        // resultV, whenever resultV is non-null.
        if (!ret1.isSuccess) {
            if (resultV != null) {
               TKOperationShowMgr.showOperationDlg(this, ret1.resultInfo, true);
           }
            return false;
        }
        // A device-side error is added to resultV with the set or query label chosen by isSet.
        if (!setRsp.ret.isSuccess) {
            if (resultV != null) {
                operObj = neData.nedata.neName;
                operResult = res.getString("SetSWPFail");
                if (!isSet) {
                    operResult = res.getString("QuerySWPFail");
                }
                operReason = TKASNTool.getErrorInfo(setRsp.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
            return false;
        } else {
            // On success every board's list and version are wiped first. Only boards named in the
            // reply then take their temp list and the version the device reports, so boards the
            // reply omits end with no files.
            for (Iterator childrenItr = neData.children().iterator(); childrenItr.hasNext();) {
                TKRollbackBoardStruct bdData = (TKRollbackBoardStruct) childrenItr.next();
                bdData.rollbackPkgVer = "";
                bdData.rbackFileList = null;
            }

            for (Iterator retItr = setRsp.bdRstInfoList.iterator(); retItr.hasNext();) {
                AsnTkPkgBdRstInfo asnRtn = (AsnTkPkgBdRstInfo) retItr.next();
                // Reply entries are matched to boards by slot ID, and slots with no matching board
                // are ignored.
                TKRollbackBoardStruct bdData = (TKRollbackBoardStruct) TKSWPLoadTablePanel.getChildBoard(neData,
                        asnRtn.slotID.intValue());
                if (bdData != null) {
                    bdData.rbackFileList = bdData.tempRbackFileList;
                    bdData.rollbackPkgVer = new String(asnRtn.bdsoftVer);
                }
            }
            return true;
        }
    }

    /**
     * 获取升级包列弹出菜单
     */
    public JPopupMenu getPopupMenu(int row, int column) {
        // Row and column are ignored, so every cell gets the same menu.
        return pmFile;
    }

    /**
     * 机车数据结构，用于保存新增机车数据
     */
    private class TKRollbackNEStruct extends TKSWPNEDataStruct {
        public TKRollbackNEStruct() {
        }

        /**
         * NE rows show name, type, an empty board type and the package version. Column indices
         * outside the four constants give an empty string.
         */
        public Object getValueAt(int column) {
            Object retValue = "";
            switch (column) {
                case COL_NENAME:
                    retValue = nedata.getNeName();
                    break;
                case COL_NETYPE:
                    retValue = nedata.neType;
                    break;
                case COL_BDTYPE:
                    retValue = ""; //$NON-NLS-1$
                    break;
                case COL_ROLLBACK:
                    retValue = rollbackPkgVer;
                    break;
            }
            return retValue;
        }
    }

    /**
     * 单板数据结构，用于保存新增单板信息
     */
    private class TKRollbackBoardStruct extends TKSWPBoardDataStruct {
        /**
         * Staging list, filled from the file-info reply and promoted to rbackFileList by
         * queryResetType only when the set request succeeds.
         */
        public TKFtpStruct[] tempRbackFileList = null;
        public String tempRollbackPkgVer = "";

        public TKRollbackBoardStruct() {
            // Board copies report isSupportSyn as false.
            isSupportSyn = false;
        }

        /**
         * Board rows show their NE's name and type, the board type and the board's rollback
         * version. Other columns give an empty string.
         */
        public Object getValueAt(int column) {
            Object retValue = "";
            switch (column) {
                case COL_NENAME:
                    retValue = nedata.getNeName();
                    break;
                case COL_NETYPE:
                    retValue = nedata.neType;
                    break;
                case COL_BDTYPE:
                    retValue = board.boardType;
                    break;
                case COL_ROLLBACK:
                    retValue = rollbackPkgVer;
                    break;
            }
            return retValue;
        }
    }
}
