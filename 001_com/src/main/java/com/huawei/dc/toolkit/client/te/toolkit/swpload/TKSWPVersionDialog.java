/*
 * Shows, in a modal dialog, how the software running on each board of one network element compares
 * with the versions in the chosen load package. queryVersionInfo sends a version-check request on
 * a background thread, then rebuilds a tree table on the event thread: one row per board, a child
 * row with the board's detailed version, and one child row per software type. The table's renderer
 * hooks and the row classes share the integer type codes so that tooltips, icons and the highlight
 * colour can tell the row kinds apart. Boards that fail the check are gathered into one result
 * dialog instead of getting rows.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;
import com.huawei.dc.toolkit.client.base.util.treetable.TKTreeTableUI;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnTkPkgBdVerInfo;
import com.huawei.te.toolkit.AsnTkPkgNeVerChkReq;
import com.huawei.te.toolkit.AsnTkPkgNeVerChkRsp;
import com.huawei.te.toolkit.AsnTkSoftVerInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * 单板运行版本与软件包版本比较对话框
 */
public class TKSWPVersionDialog extends TKDialog {

    // 表类型
    // 单板
    private int BoardObjectType = 1;
    // 版本数据
    private int BoardVersionType = 2;
    // 软件类型
    private int SoftVersionType = 3;
    // 软件颜色
    private ColorCellRenderer colorRenderer = new ColorCellRenderer();
    // 单板图标
    private Icon boardIcon = TKResourceManager.getIcon("board.gif");
    // 语言资源
    private TKSWPRes res = TKSWPRes.instance();

    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    TKButton btnOk = new TKButton();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JPanel jPanel8 = new JPanel();
    TKButton btnRefresh = new TKButton();
    TKSWPNEDataStruct neData = null; // 网元数据

    Border border1;
    TitledBorder titledBorder1;
    JPanel jPanel6 = new JPanel();
    JLabel tfInfoOper = new JLabel();
    JPanel jPanel5 = new JPanel();
    JLabel tfNeInfo = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();

    /**
     * Column indices follow the order of talbeColumn; the row classes and tooltip registration use
     * them to pick what each cell shows.
     */
    private static final int COL_BOARD = 0;
    private static final int COL_SOFTTYPE = 1;
    private static final int COL_RUNVER = 2;
    private static final int COL_PKGVER = 3;
    private String[] talbeColumn = { res.getString("BoardType"), // 单板类型
            res.getString("SoftType"), // 软件类型
            res.getString("TableTitleRunVer"), // 运行版本
            res.getString("TableTitleUpgradeVer"), // 升级版本
    };

    /**
     * One model backs the table; queryVersionInfo empties and refills it each time the version
     * check is run.
     */
    private TKFilterTableModel bdTableModel = new TKFilterTableModel(talbeColumn);
    /**
     * The table's hooks below look at each row's getObjectType to choose tooltip, renderer and
     * icon per row kind.
     */
    private TKFilterTable bdTable = new TKFilterTable(bdTableModel) {
        // Only board version rows give a tooltip, made from their full detail text; every other
        // row returns null.
        public String toTooltip(int row, int column) {
            TKDefaultTreeRow rowData = (TKDefaultTreeRow) bdTable.getRow(row);
            if (rowData.getObjectType() == BoardVersionType) {
                return TKComponentToolkit.formatToolTip(((CmBoardVerData) rowData).detailVer);
            }
            return null;
        }

        // Every software version row goes through the one shared colorRenderer so that mismatched
        // versions can be coloured.
        public TableCellRenderer getCellRenderer(int row, int column) {
            TKDefaultTreeRow rowData = (TKDefaultTreeRow) bdTable.getRow(row);
            if (rowData.getObjectType() == SoftVersionType) {
                return colorRenderer;
            }
            return super.getCellRenderer(row, column);
        }

        // Board rows get the board icon; other rows fall back to the default icon.
        public Icon getIcon(int row) {
            TKDefaultTreeRow rowData = (TKDefaultTreeRow) getRow(row);
            if (rowData.getObjectType() == BoardObjectType) {
                return boardIcon;
            }
            return super.getIcon(row);
        }

        // 设置不可编辑
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    /**
     * Kept as a field so the query thread can put the plain title back after adding its waiting
     * suffix.
     */
    String title = res.getString("DlgTitleUpgradeVer"); // 版本升级

    /**
     * neData may be null; in that case the dialog opens with an empty table and queryVersionInfo
     * does nothing.
     */
    public TKSWPVersionDialog(TKSWPNEDataStruct neData) {
        super(TKResourceManager.getMainFrame());
        this.setModal(true); // 模态对话框
        this.neData = neData;
        this.setTitle(title);

        // A failure while building the UI is only traced, so the dialog is still created, possibly
        // incomplete.
        try {
            jbInit();
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }

        // 关闭ESC按键事件处理
        KeyAdapter escKa = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    TKSWPVersionDialog.this.dispose();
                }
            }
        };
        // This local listener closes on Escape; jbInit has already attached the escKa field, which
        // also closes on Enter.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    // 焦点默认落在确定按钮上
    public Component getMostRecentFocusOwner() {
        // Asking for focus each time the window looks up its focus owner makes the OK button start
        // with focus.
        btnOk.requestFocus();
        return btnOk;
    }

    /**
     * Builds the layout, starts the first version query, then wires the buttons and key listener.
     */
    private void jbInit() throws Exception {
        // When the platform interface is present it supplies the help binding; otherwise the local
        // help manager binds help to the root pane and the dialog.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null) {
            try {
                inf.helpComponent(this.getContentPane(), "SWPVersion");
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        } else {
            TKHelpMgr.instance().helpRootPane(this.getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPVersion");
        }

        // 表渲染
        bdTable.setExpandedIcon(boardIcon);
        // Board rows use the same icon whether expanded or collapsed, and leaf rows get a blank
        // icon.
        bdTable.setCollapsedIcon(boardIcon);
        bdTable.setLeafIcon(TKTreeTableUI.blank_icon);

        // Tooltips are asked for in the three version columns; the table's toTooltip override
        // decides which rows actually return one.
        bdTable.registerTooltipColumn(COL_SOFTTYPE);
        bdTable.registerTooltipColumn(COL_RUNVER);
        bdTable.registerTooltipColumn(COL_PKGVER);

        // 边框
        border1 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
        // The layout nests panels: the NE info label on top, the scrolled table in the centre, the
        // status label bottom-left, and Refresh and OK bottom-right.
        titledBorder1 = new TitledBorder(border1, "TitleUpgradeVersion");
        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        btnOk.setText(res.getString("button_OK")); // 确定
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        tfInfoOper.setBorder(BorderFactory.createEmptyBorder());
        tfInfoOper.setText("");
        tfInfoOper.setBackground(jPanel1.getBackground());

        tfNeInfo.setBorder(BorderFactory.createEmptyBorder());
        tfNeInfo.setText("");
        tfNeInfo.setBackground(jPanel1.getBackground());

        jPanel3.setLayout(borderLayout4);
        jPanel4.setLayout(borderLayout5);
        jPanel5.setLayout(borderLayout6);
        jPanel7.setLayout(borderLayout7);
        btnRefresh.setText(res.getString("Refresh")); // 刷新
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jPanel3, BorderLayout.EAST);
        jPanel3.add(jPanel8, BorderLayout.EAST);
        jPanel8.add(btnRefresh, null);
        jPanel8.add(btnOk, null);
        jPanel4.add(jPanel6, BorderLayout.WEST);
        jPanel6.add(tfInfoOper, null);
        jPanel2.add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(tfNeInfo, BorderLayout.CENTER);
        jPanel2.add(jPanel7, BorderLayout.CENTER);
        jPanel7.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(bdTable, null);

        jPanel3.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 0));
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));

        // The window is sized before centring so the centring uses the final dimensions.
        this.setSize(550, 400);
        TKScreenToolKit.centerLocateToScreen(this);

        // 查询版本信息
        queryVersionInfo();

        // Refresh runs the whole query again, and its reply replaces all rows.
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queryVersionInfo();
            }
        });

        // OK only closes the dialog; nothing is saved.
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TKSWPVersionDialog.this.dispose();
            }
        });

        // ESC按键事件处理
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    /**
     * 查询版本信息
     */
    private void queryVersionInfo() {
        // Without NE data there is nothing to query, so the table stays as it is.
        if (neData == null) {
            return;
        }

        // 网元信息
        String neInfo = res.getString("NeName") + " : " + neData.nedata.neName // 网元名
                + "    " + neData.nedata.neType + "    " + neData.runVer; // 网元类型+"    "+软件版本
        // The header shows name, type and running version, for example "NeName : ne1    typeA
        // V1".
        tfNeInfo.setText(neInfo);

        // 检查软件包是否设置
        if ((neData.loadPkg == null) || (neData.loadPkg.getAbsolutePath().trim().equals(""))) {
            // A package counts as unset if it is null or its path is blank after trimming; the
            // user is told and no request is sent.
            TKOperationShowMgr.showOperationDlg(this, res.getString("NtcNotSetPkg"), false);
            return;
        }

        // 启动线程
        Thread queryThread = new Thread() {
            // The blocking request runs off the event thread so the dialog stays responsive while
            // waiting.
            public void run() {
                // The title shows a waiting suffix until the reply arrives.
                setTitle(title + " - " + res.getString("WaitQueryVer") + "..."); // 版本信息查询

                // 构建消息对象
                AsnTkPkgNeVerChkReq req = new AsnTkPkgNeVerChkReq();
                // The request carries the NE id and a description of the chosen package file.
                req.neID = BigInteger.valueOf(TKSWPVersionDialog.this.neData.nedata.neID);
                req.pkgFile = TKASNTool.toAsn1SoftInfo(TKSWPVersionDialog.this.neData.loadPkg);

                // The response object is filled in by sendCommand when the call succeeds.
                AsnTkPkgNeVerChkRsp rsp = new AsnTkPkgNeVerChkRsp();
                char cmdCode = 0x1E0E;
                byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;

                // The busy cursor is set only for the blocking send, and the title is restored
                // before the results are checked, so both reset on failure too.
                TKScreenToolKit.setComponentCursorBusy(TKSWPVersionDialog.this, true);
                // Blocks this thread until the reply arrives or the call ends with a failure
                // result.
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 240);
                TKScreenToolKit.setComponentCursorBusy(TKSWPVersionDialog.this, false);
                TKSWPVersionDialog.this.setTitle(title);

                // Failure is checked on two levels: first the transport result, then the result
                // code inside the reply; either one shows an error dialog and leaves the table
                // unchanged.
                if (!ret.isSuccess) {
                    TKOperationShowMgr.showOperationDlg(TKSWPVersionDialog.this, ret.resultInfo, true);
                    return;
                }

                if (!rsp.ret.isSuccess) {
                    TKOperationShowMgr.showOperationDlg(TKSWPVersionDialog.this, TKASNTool.getErrorInfo(rsp.ret), true);
                    return;
                }
                // The reply holds one entry per board; the iterator is used up later on the event
                // thread.
                Iterator retItr = rsp.bdVerInfoList.iterator();
                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull")); // 返回数据为NULL，错误!
                    return;
                }

                // The rows are cleared and filled on the event thread, in one go for each reply, so
                // that a second Refresh's reply replaces them and painting sees no half-filled table.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Collects one entry per board whose check failed, so all failures appear
                        // in a single dialog.
                        TKOperResultVector resultV = new TKOperResultVector(); // 结果对话框信息向量

                        // 清除表数据
                        while (bdTableModel.getRowCount() > 0) {
                            // Always removes the first row until none remain, which empties the
                            // model whatever its size.
                            TKDefaultTreeRow rowData = (TKDefaultTreeRow) bdTableModel.getRow(0);
                            bdTableModel.removeRow(rowData);
                        }
                        // Repaints right after clearing, before the new rows are added.
                        bdTable.repaint();

                        // Boards are added in the order of the reply.
                        while (retItr.hasNext()) {
                            AsnTkPkgBdVerInfo asnRtn = (AsnTkPkgBdVerInfo) retItr.next();
                            // A failed board gets no table row; its error goes into the result
                            // vector instead.
                            if (!asnRtn.ret.isSuccess) { // 如果获取返回数据不成功, 加入结果向量
                                // The failed object is named as NE name, slot and board name, for
                                // example "ne1-3-BoardA".
                                String operObj = TKSWPVersionDialog.this.neData.nedata.neName + "-" + asnRtn.slotID
                                        + "-" + new String(asnRtn.boardName);
                                String operResult = TKSWPVersionDialog.this.res.getString("VerCheckFail");
                                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);

                                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                                resultV.addElement(struct);
                                continue;
                            }
                            // Only boards whose check succeeded reach this call.
                            addBoardRows(asnRtn);
                        }
                        // A second repaint shows the newly filled rows.
                        bdTable.repaint();

                        // 显示结果对话框
                        if (resultV.size() > 0) {
                            // The result dialog appears only if at least one board failed, after
                            // the table has been filled.
                            TKOperationShowMgr.showOperationDlg(TKSWPVersionDialog.this,
                                    TKSWPVersionDialog.this.res.getString("OperResult"), resultV); // 操作结果
                        }
                    }
                });
            }
        };
        queryThread.start();
    }

    // 根据单板返回数据加入行
    private void addBoardRows(AsnTkPkgBdVerInfo bdVerInfo) {
        // Each board becomes a top-level row whose label comes from slot and board name.
        CmBoardData board = new CmBoardData();
        board.boardName = new String(bdVerInfo.boardName);
        board.slotID = bdVerInfo.slotID.intValue();
        // The board row is added to the model first; its children are then attached to it.
        bdTableModel.addRow(board);

        // The first child always holds the board's detailed version text, which is shown across
        // columns and used as the tooltip.
        CmBoardVerData boardVer = new CmBoardVerData();
        board.insertChild(boardVer);

        // On success the detail text is stored and one child per software type follows; otherwise
        // the child holds the error text.
        if (bdVerInfo.ret.isSuccess) {
            boardVer.detailVer = new String(bdVerInfo.detailVer);
            // 加入版本信息
            addVersionRows(bdVerInfo.softVerList, board);
        } else {
            // The error text is built from the board's result code.
            boardVer.detailVer = res.getString("ErrInfo") + " : " + TKRes.getErrorInfo(bdVerInfo.ret); // 错误信息
        }
    }

    // 根据版本信息返回数据加入行
    private void addVersionRows(Vector verList, CmBoardData board) {
        // Turns each software entry of a board into a child row placed after the detail row.
        Iterator retItr = verList.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull")); // 返回数据为NULL，错误!
            return;
        }
        while (retItr.hasNext()) {
            AsnTkSoftVerInfo asnRtn = (AsnTkSoftVerInfo) retItr.next();

            CmVerData verNode = new CmVerData();

            // isSame is kept so the colour renderer can mark a running version that differs from
            // the package version.
            verNode.isSame = asnRtn.isSame;
            verNode.pkgVer = new String(asnRtn.loadVer); // 升级版本
            verNode.runVer = new String(asnRtn.runVer); // 运行版本
            verNode.softType = new String(asnRtn.softType); // 软件类型

            // Children keep the order in which the reply lists them.
            board.insertChild(verNode);
        }
    }

    /**
     * 关闭监听ESC按键事件
     */
    KeyAdapter escKa = new KeyAdapter() {
        // Attached by jbInit: both Escape and Enter close the dialog.
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER)
                TKSWPVersionDialog.this.dispose();
        }
    };

    // 单板类
    class CmBoardData extends TKDefaultTreeRow {
        /**
         * Top-level row for one board; it is filled from a board entry of the reply.
         */
        public int slotID = 0; // 槽位
        public String boardName = ""; // 单板名

        // 获取值
        public Object getValueAt(int column) {
            Object retValue = "";
            // For example, slot 3 and board "BoardA" show as "3-BoardA".
            retValue = slotID + "-" + boardName;
            return retValue;
        }

        // 对象类型
        public int getObjectType() {
            // Type code 1 tells the table hooks to use the board icon.
            return BoardObjectType;
        }

        // 混合列显示
        public boolean mixColumns() {
            // Returning true marks the row as one that mixes columns, so the table hands its
            // single label to the mixed-column display rather than filling each column.
            return true;
        }
    }

    // 单板版本类
    class CmBoardVerData extends TKDefaultTreeRow {
        /**
         * Detail text is either the board's version report or an error message, set by
         * addBoardRows.
         */
        public String detailVer = ""; // 单板详细版本

        // 对象类型
        public int getObjectType() {
            // Type code 2 enables the tooltip in toTooltip.
            return BoardVersionType;
        }

        /**
         * Mixed display starts at the software type column, column 1.
         */
        public int minMixColumn() {
            return COL_SOFTTYPE;
        }

        // 获取值
        public Object getValueAt(int column) {
            // Only that starting column returns the detail text; all other columns are empty.
            if (column == minMixColumn()) {
                Object retValue = "";
                retValue = detailVer;
                return retValue;
            }
            return "";
        }

        /**
         * 是否绘图标
         */
        public boolean paintIcon() {
            // Returning false keeps an icon from being drawn beside the detail text.
            return false;
        }

        // 混合列显示
        public boolean mixColumns() {
            // Returning true marks this row for the table's mixed-column display as well.
            return true;
        }
    }

    // 具体版本类
    class CmVerData extends TKDefaultTreeRow {
        /**
         * Leaf row for one software type, comparing its running and package versions.
         */
        public String softType = ""; // 软件类型
        public String runVer = ""; // 运行版本
        public String pkgVer = ""; // 包版本
        /**
         * Starts true, so a row is only highlighted when the reply says the versions differ.
         */
        public boolean isSame = true; // 版本是否一致

        /**
         * 是否绘图标
         */
        public boolean paintIcon() {
            // Returning false keeps an icon from being drawn on these leaf rows.
            return false;
        }

        // 对象类型
        public int getObjectType() {
            // Type code 3 routes these rows to the colour renderer.
            return SoftVersionType;
        }

        // 获取值
        public Object getValueAt(int column) {
            Object retValue = "";
            // Maps column indices to fields; the board column (0) and any unknown index give an
            // empty string.
            switch (column) {
            case COL_SOFTTYPE:
                retValue = softType;
                break;

            case COL_RUNVER:
                retValue = runVer;
                break;

            case COL_PKGVER:
                retValue = pkgVer;
                break;
            }
            return retValue;
        }
    }

    // 颜色渲染类
    class ColorCellRenderer extends DefaultTableCellRenderer {
        /**
         * One instance is shared by every software version row.
         */
        public ColorCellRenderer() {
            super();
        }

        /**
         * Chooses the text colour for a software version cell before the standard Swing renderer
         * builds the cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // Looks up the row so its kind and isSame flag can be checked.
            TKDefaultTreeRow rowData = (TKDefaultTreeRow) bdTable.getRow(row);

            // The colour is reset on each call, because the renderer is shared and a highlight set
            // for one row would otherwise carry over to the next rows painted.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
            } else {
                setForeground(table.getForeground());
            }
            // Mismatched versions get the highlight colour; with the standard Swing renderer this
            // shows on unselected rows, while selected rows use the selection colour.
            if (rowData.getObjectType() == SoftVersionType && !((CmVerData) rowData).isSame) {
                setForeground(TKSWPLoadTablePanel.alterColorHigh);
            }
            // The parent renderer sets the value, background and border using the colour chosen
            // above.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
