package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.TKUIStyleManager;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoRsp;
import com.huawei.te.toolkit.AsnTkSPHActReq;
import com.huawei.te.toolkit.AsnTkSPHInfo;
import com.huawei.te.toolkit.AsnTkSPHInfoQueryReq;
import com.huawei.te.toolkit.AsnTkSPHInfoQueryRsp;
import com.huawei.te.toolkit.AsnTkSPHLoadInfo;
import com.huawei.te.toolkit.AsnTkSPHLoadReq;
import com.huawei.te.toolkit.AsnTkSPHRollbackReq;
import com.huawei.te.toolkit.AsnToolkitBdPatchActReq;
import com.huawei.te.toolkit.AsnToolkitBdPatchConfReq;
import com.huawei.te.toolkit.AsnToolkitBdPatchRbackReq;
import com.huawei.te.toolkit.AsnToolkitBdPatchRbackRsp;
import com.huawei.te.toolkit.AsnToolkitBoardRet;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;
import com.huawei.te.toolkit.AsnToolkitPatchGetInfoReq;
import com.huawei.te.toolkit.AsnToolkitPatchGetInfoRsp;
import com.huawei.te.toolkit.AsnToolkitPatchInfo;
import com.huawei.te.toolkit.AsnToolkitPatchSoftCopyInfo;
import com.huawei.te.toolkit.AsnToolkitPatchSoftCopyReq;
import com.huawei.te.toolkit.AsnToolkitPatchSoftCopyRsp;
import com.huawei.te.toolkit.AsnToolkitQueryReq;
import com.huawei.te.toolkit.AsnToolkitQueryRsp;

import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * @category ASN表格类
 */
public class TKNBPLoadTablePaneDef extends JPanel implements TKButtonEditorInterface {

    // 定义 Serial Version ID
    private static final long serialVersionUID = -6905111105215186316L;

    // 网元加载状态定义
    protected static final int STATE_SPH_NORMAL = 1;

    /**
     * NE-row status codes run from 1 to 7 and are compared with TKNBPLoadDataStruct.status only
     * when isNEPkg is true. COPY, WAITACT, ACTIVE, RBACK and WCONFIRM together form the
     * in-progress set tested by isSPHLoadState.
     */
    protected static final int STATE_SPH_COPY = 2;

    protected static final int STATE_SPH_WAITACT = 3;

    protected static final int STATE_SPH_ACTIVE = 4;

    protected static final int STATE_SPH_RBACK = 5;

    protected static final int STATE_SPH_WCONFIRM = 6;

    /**
     * ABNORMAL is outside the in-progress set, but isCellEditable and actionPerformedByEditor both
     * test it separately, so an abnormal NE row can never get a new patch file. getStateColor
     * gives it no special colour.
     */
    protected static final int STATE_SPH_ABNORMAL = 7;

    // 单板加载状态定义
    protected static final int STATE_BD_NORMAL = 1;

    /**
     * Board codes reuse the values 1 to 7 in a different order, so a bare number is ambiguous
     * without isNEPkg. For example, 2 means copying on an NE row but abnormal on a board row, and
     * 7 means abnormal on an NE row but rolling back on a board row.
     */
    protected static final int STATE_BD_ABNORMAL = 2;

    protected static final int STATE_BD_COPY = 3;

    protected static final int STATE_BD_WAITACT = 4;

    protected static final int STATE_BD_ACTIVE = 5;

    protected static final int STATE_BD_WCONFIRM = 6;

    /**
     * Board ABNORMAL (2) is not part of the in-progress set, so its file cell stays editable. The
     * renderer still paints its status cell with the strongest alert colour.
     */
    protected static final int STATE_BD_RBACK = 7;

    // 涉及的命令字定义
    protected static final String CMD_SELECT_SOFT = "PATCH_SELECT_SOFT";

    // 定义表格中各列的序号常量
    protected static final int COL_NENAME      = 0;

    /**
     * These indices must follow the order of tableColName, because the model's columns are built
     * from that array. COL_FILE gets the button editor and renderer, and COL_STATUS is the column
     * whose colour reacts to particular states.
     */
    protected static final int COL_NETYPE      = 1;

    protected static final int COL_BOARD       = 2;

    protected static final int COL_STATUS      = 3;

    protected static final int COL_GUAGE       = 4;

    protected static final int COL_RUNSOFTVER  = 5;

    protected static final int COL_PATCHSOFTVER= 6;

    /**
     * Index 7 is the last of the eight headers. Any column added after it would need its own
     * handling in getCellEditor, getCellRenderer and isCellEditable.
     */
    protected static final int COL_FILE        = 7;

    // 网元图标
    protected static Icon iconNe = TKResourceManager.getIcon("ne.gif");

    // 单板图标
    protected static Icon iconBoard = TKResourceManager.getIcon("board3-0.gif");

    // 主控板图标
    protected static Icon iconBoardScc = TKResourceManager.getIcon("board1-0.gif");

    // 备用板图标
    protected static Icon iconBoardSB = TKResourceManager.getIcon("board2-0.gif");

    // 网元退出登录图标
    protected static Icon iconNeLogout = TKResourceManager.getIcon("nelogout.gif");

    // “文件打开” 图标
    protected Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");

    // 右键弹出菜单
    protected JPopupMenu popupMenu = new JPopupMenu();

    // 清空补丁文件
    protected TKPopMenuItem miClearFile = new TKPopMenuItem();

    // 加载主界面
    protected TKNBPLoadInterFrame tkframe = null;

    // 资源包装器
    protected TKNBPRes res = TKNBPRes.instance();

    /**
     * Field initializers run in textual order, so res is already set when these headers are
     * resolved. The array has to be built before tableModel, which is created from it on the next
     * field.
     */
    String[] tableColName = { res.getString("NeName"), 
            res.getString("NeType"), 
            res.getString("BoardType"), 
            res.getString("Status"), 
            res.getString("Guage"), 
            res.getString("DevSoftVer"), 
            res.getString("PatchSoftVer"), 
            res.getString("LoadPatchSoftVer") };

    // 行数据表格的所有列
    protected TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    /*******************************************************************************************************
     * 
     * 网元补丁是否处于“正在加载”状态
     * 
     */
    protected boolean isSPHLoadState(int status) {

        // 是否处于“待激活”、“复制中”、“激活中”、“待确认”、“回退中”
        return (status == STATE_SPH_WAITACT || status == STATE_SPH_COPY || status == STATE_SPH_RBACK
                || status == STATE_SPH_WCONFIRM || status == STATE_SPH_ACTIVE);
    }

    /*******************************************************************************************************
     * 
     * 单板补丁是否处于“正在加载”状态
     * 
     */
    protected boolean isBoardLoadState(int status) {

        // 是否处于“待激活”、“复制中”、“激活中”、“待确认”、“回退中”
        return (status == STATE_BD_WAITACT || status == STATE_BD_COPY || status == STATE_BD_RBACK
                || status == STATE_BD_WCONFIRM || status == STATE_BD_ACTIVE);
    }

    /*******************************************************************************************************
     * 
     * 获取网元及单板的图标
     * 
     */
    protected static Icon getIcon(TKNBPLoadDataStruct rowData) {
        // A null row returns null so that the table's own getIcon override falls back to the
        // default icon instead of failing.
        if (rowData != null) {
            if (rowData.isNEPkg) {
                // An NE that is no longer logged in shows the logout icon whatever its patch
                // status is.
                if (!rowData.nedata.isLogin) // 网元已经不在线,返回退登录的图标
                {
                    return iconNeLogout;
                }
                return iconNe;
            } else {
                // 如果是主控板,则返回主控板的图标
                if (rowData.board.boardKind == 1) {
                    // boardKind 1 selects iconBoardScc and 2 selects iconBoardSB. Every other
                    // value, 0 included, falls through to the generic board icon.
                    return iconBoardScc;
                }

                // 如果是备用板,则返回备用板的图标
                if (rowData.board.boardKind == 2) {
                    return iconBoardSB;
                }

                // 如果是单板,则返回单板图标
                return iconBoard;
            }
        } else {
            return null;
        }
    }

    /*******************************************************************************************************
     * 
     * 加载表格类
     * 
     */
    protected TKFilterTable loadTable = new TKFilterTable(tableModel) {

        // 返回网元或单板的图标，没有时使用默认图标
        public Icon getIcon(int i) {
            // The cast assumes every row in the model is a TKNBPLoadDataStruct. The static helper
            // is named explicitly because this anonymous class defines its own getIcon(int).
            TKNBPLoadDataStruct rowData = (TKNBPLoadDataStruct) getRow(i);
            Icon icon = TKNBPLoadTablePaneDef.getIcon(rowData);
            if (icon == null) {
                // The superclass supplies the icon only when the static helper returns null, which
                // happens only for a null row.
                return super.getIcon(i);
            } else {
                return icon;
            }
        }

        // 根据不同的列来显示按钮编辑
        public TableCellEditor getCellEditor(int iRow, int iCol) {
            if (iCol == COL_FILE) // 第8列是表格编辑框
            {
                // A fresh editor is created on every call, with this pane as its callback target
                // and CMD_SELECT_SOFT as the command. That is how a click on the file button
                // reaches actionPerformedByEditor.
                return new TKButtonEditor(TKNBPLoadTablePaneDef.this, "", CMD_SELECT_SOFT, iconFileOpen);
            }
            return super.getCellEditor(iRow, iCol);
        }

        // 根据不同的列来显示按钮渲染器
        public TableCellRenderer getCellRenderer(int iRow, int iCol) {
            if (iCol == COL_FILE) // 第8列是表格编辑框
            {
                // The button renderer shows the same open-file icon with empty text, so a chosen
                // file is not displayed in this cell.
                return new TKButtonRenderer("", iconFileOpen);
            }
            // Every other column gets a new StateCellRenderer, so each cell's text colour follows
            // its row status through getStateColor.
            return new StateCellRenderer();
        }

        // 表格是否可编辑，只有补丁文件列可能可编辑
        public boolean isCellEditable(int iRow, int iCol) {
            // The row is dereferenced without a null check, so this relies on the index always
            // pointing at a model row.
            TKNBPLoadDataStruct rowData = (TKNBPLoadDataStruct) getRow(iRow);

            // 如果是网元:补丁文件列在非加载且非异常状态下是可编辑的
            if (rowData.isNEPkg) {
                if (iCol == COL_FILE) // 第8列是表格编辑框
                {
                    // For an NE row, status 1 (NORMAL) leaves the file cell editable. Status 3
                    // (WAITACT) or 7 (ABNORMAL) locks it.
                    return !isSPHLoadState(rowData.status) && rowData.status != STATE_SPH_ABNORMAL;
                }
            }

            // 如果是单板:补丁文件列在非加载状态下是可编辑的
            else {
                if (iCol == COL_FILE) // 第8列是表格编辑框
                {
                    // A board row is locked only while in progress. For example, status 2
                    // (ABNORMAL) stays editable and status 4 (WAITACT) does not.
                    return !isBoardLoadState(rowData.status);
                }
            }
            // All columns other than COL_FILE are read-only for both kinds of row.
            return false;
        }
    };

    /**
     * Chooses a text colour from the row kind, its status and the column being drawn. In-progress
     * rows are greyed with the look-and-feel controlShadow colour, selected status cells get an
     * alert colour, and everything else uses the table's normal foreground.
     */
    private Color getStateColor(TKNBPLoadDataStruct rowData, int column) {
        // The same int is read against the NE constants or the board constants depending on
        // isNEPkg.
        int state = rowData.status;
        if (rowData.isNEPkg) {
            // For an NE in one of the five in-progress states, every cell is grey except the
            // WAITACT status cell.
            if (state == STATE_SPH_RBACK || state == STATE_SPH_COPY || state == STATE_SPH_ACTIVE
                    || state == STATE_SPH_WCONFIRM || state == STATE_SPH_WAITACT) {

                // For example, an NE at status 3 shows its status cell in the important-alert
                // colour and its other columns in grey.
                if (column == COL_STATUS && state == STATE_SPH_WAITACT) {
                    return TKUIStyleManager.getImportantAlterColor();
                }

                return UIManager.getColor("controlShadow");
            }
        } else {
            // The board set is the in-progress set plus ABNORMAL, so an abnormal board row is
            // greyed as well, apart from its status cell.
            if (state == STATE_BD_ACTIVE || state == STATE_BD_ABNORMAL || state == STATE_BD_RBACK
                    || state == STATE_BD_COPY || state == STATE_BD_WCONFIRM || state == STATE_BD_WAITACT) {

                // A board at status 2 shows its status cell in the most-alert colour, which ranks
                // above the WAITACT and WCONFIRM highlight below.
                if (column == COL_STATUS && state == STATE_BD_ABNORMAL) {
                    return TKUIStyleManager.getMostAlterColor();
                }

                // Boards waiting for activation (4) or confirmation (6) get the important-alert
                // colour on the status cell only.
                if (column == COL_STATUS && (state == STATE_BD_WAITACT || state == STATE_BD_WCONFIRM)) {
                    return TKUIStyleManager.getImportantAlterColor();
                }
                return UIManager.getColor("controlShadow");
            } else if (column == COL_STATUS && state == STATE_BD_ABNORMAL) {
                return TKUIStyleManager.getMostAlterColor();
            }
        }
        // Rows in NORMAL state, and an NE at ABNORMAL, reach this line and use the table's default
        // foreground.
        return loadTable.getForeground();
    }

    /*******************************************************************************************************
     * 
     * 显示状态和进度列时，不同的颜色
     * 
     */
    class StateCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The row is fetched from loadTable by the row index the table passes in. The
            // foreground is set before calling super so the label returned by the default renderer
            // carries the state colour. For a null row the colour is left untouched.
            TKNBPLoadDataStruct rowObj = (TKNBPLoadDataStruct) loadTable.getRow(row);
            if (rowObj != null) {
                setForeground(getStateColor(rowObj, column));
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    /*******************************************************************************************************
     * 
     * 构造函数
     * 
     */
    public TKNBPLoadTablePaneDef() {
    }

    /**
     * These constructors only forward to JPanel and do not assign tkframe. tkframe must be set
     * before any operation reaches tkframe.infoTablePanel or uses it as a dialog owner.
     */
    public TKNBPLoadTablePaneDef(LayoutManager layout) {
        super(layout);
    }

    /**
     * Passes double-buffering straight through to JPanel. The table and model fields are
     * initialised the same way whichever constructor runs.
     */
    public TKNBPLoadTablePaneDef(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Combines the layout and buffering variants. As with the other constructors, it adds no
     * components itself.
     */
    public TKNBPLoadTablePaneDef(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /*******************************************************************************************************
     * 
     * 补丁加载表格时，回退网元接口
     * 
     */
    private void patch_rollbackSPH() {

        // 1、获取选择的行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 2、定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 3、网元回退KET接口封装包
        AsnTkSPHRollbackReq req = new AsnTkSPHRollbackReq();

        // 4、接口调用辅助参数
        TKNBPLoadDataStruct startDataObj = null;
        TKCommandResult ret;
        // The command code and module id go to sendCommand with every request. Every NE operation
        // in this class targets MODULEID_SPH, while the board operations target MODULEID_NBP.
        char cmdCode = 0x2004; // 0x20 0x04
        byte receiveModule = TKCommandCode.MODULEID_SPH;

        // 5、界面修改等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 6、逐个处理选择的网元
        for (int i = 0; i < selectedRows.length; i++) {

            // 6.1、定义网元ID封装包
            req.neIDList.removeAllElements();

            // 6.2、获取本次回退的网元信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 6.3、如果当前行是网元则开始回退
            if (startDataObj.isNEPkg) {
                // The request object is reused across iterations. Its id list is cleared at the
                // top of each pass, so each send carries exactly one NE id. Board rows in the
                // selection are skipped without any message.
                req.neIDList.add(BigInteger.valueOf(startDataObj.nedata.neID));
                AsnBulkReturn rsp = new AsnBulkReturn();

                // 6.4、网元回退KET接口调用
                ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

                // 6.5、如果当前接口调用不成功,则将发生错误的网元及错误原因放入错误日志列表
                if (!ret.isSuccess) {
                    // When the call itself fails, the error is logged under the selected row's own
                    // name with ret.resultInfo, and the row's resultInfo is not touched.
                    String operObj = startDataObj.nedata.neName;
                    String operResult = res.getString("StartRollbackSPHFail");
                    String operReason = ret.resultInfo;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }

                // 6.6、如果接口调用成功，检查回退结果
                else {

                    // 6.7、获取返回码链表
                    Iterator retItr = rsp.iterator();

                    // 6.8、轮询所有回退结果
                    while (retItr.hasNext()) {
                        // Each returned entry is mapped back to a table row by its id with slot 0,
                        // which getTableDatabyID treats as a request for the NE row.
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        // 6.9、获取回退失败的网元对象
                        TKNBPLoadDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), 0);

                        // 6.10、如果找不到网元对象或者网元回退成功则忽略
                        if (HideData == null || asnRtn.ret.isSuccess) {
                            // Successful entries, and ids that have no row in the table, produce
                            // no log entry and no row update.
                            continue;
                        }

                        // 6.11、将发生错误的网元及错误原因放入错误日志列表
                        String dateInfo = ret.serverDateTime + "    ";
                        String operObj = HideData.nedata.neName;
                        String operResult = res.getString("StartRollbackSPHFail");
                        String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 6.12、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            HideData.resultInfo += tmp;
                        }
                        HideData.resultInfo += dateInfo + operResult + "    " + operReason;

                        // 6.13、更新网元的操作结果显示
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 7、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 8、如果有错误信息,则需要弹出错误对话框,让用户根据对话框提示继续进行相应操作.如果没有错误，不需要提示
        if (resultV.size() > 0) {
            // The dialog appears only when at least one failure was collected, so a fully
            // successful rollback is silent.
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 补丁加载表格时，按钮动作接口
     * 
     */
    protected void patch_load() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            // Stopping the editor first commits any pending edit in the file column, so the
            // patchFile checks below see the latest value.
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length < 1) {
            // An empty selection returns without showing anything.
            return;
        }

        // 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 1、记录对象是单板还是网元
        boolean isSPH = false;

        // 判断每一个表格行数据是否合法
        for (int j = 0; j < selectedRows.length; j++) {

            // 取行数据
            TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[j]);

            // 2、按行数据记录是否为网元
            isSPH = isSPH || data.isNEPkg;

            // 3、如果没有选择补丁文件
            if (data.patchFile == null) {
                // Board rows are named as neName-slotID-boardType. For example, NE "A", slot 5 and
                // type "B" give "A-5-B", so several boards of one NE can be told apart in the log.
                String nename = data.nedata.neName;
                if (!data.isNEPkg) {
                    nename += "-" + data.board.slotID + "-" + data.board.boardType;
                }
                String operResult = res.getString("LoadFailure");
                String operReason = res.getString("NotSelectedFile");
                TKOperResultStruct struct = new TKOperResultStruct(nename, operResult, operReason);
                resultV.addElement(struct);
            }
        }

        // 如果错误日志不为空，则提示用户错误信息
        if (resultV.size() > 0) {
            // Any selected row without a patch file stops the whole load, so no request is sent
            // for the rows that do have one.
            TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NotSetParam"), resultV);
        }

        // 如果所有条件判断都合法,则调用加载命令
        else {

            // 判断是否超过操作接口的操作数目限制,同时并需要判断活动
            if (!operNumberCheck(true)) {
                // A false result means one of the server queries failed or the user cancelled the
                // limit warning. Either way nothing is loaded.
                return;
            }

            // 优先调用网元的Load接口
            if (isSPH) {
                // If even one selected row is an NE row, patch_loadSPH runs. It sends only the NE
                // rows, so board rows in a mixed selection are not loaded by this call.
                patch_loadSPH();
            }
            // 如果是多个单板的加载则直接调用单板的加载接口即可
            else {
                // This branch is reached only when every selected row is a board row.
                patch_loadBoard();
            }
        }
    }

    /*******************************************************************************************************
     * 
     * 判断是否超过条数限制
     * 
     * 参数:needCheckAct--是否需要查询后台正在进行的操作数目
     * 
     */
    protected boolean operNumberCheck(boolean needCheckAct) {
        // 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 初始化错误提示序列
        int hintIndex = 1;

        // 默认标题
        int[] selectedRows = loadTable.getSelectedRows();
        // hintIndex serves two purposes. It numbers each warning line ("1.", "2."), and any value
        // above 1 means at least one warning was added.
        String dlgDesc = res.getString("OperationEffact");

        // 获取系统限制数字
        int limit = TKResourceManager.getNumberOfLoadObject();

        // 1、判断当前活动数量
        if (needCheckAct) {

            // 1.1、查询当前活动数量
            AsnToolkitQueryReq numberReq = new AsnToolkitQueryReq();
            // The query carries queryInfo zero, and only the activenum field of the reply is read.
            numberReq.queryInfo = BigInteger.ZERO;
            AsnToolkitQueryRsp numberRsp = new AsnToolkitQueryRsp();
            char cmdCode1 = 0x1108; // 0x11 0x08
            byte receiveModule1 = TKCommandCode.MODULEID_NBP;

            // 1.2、界面变成等待状态
            TKScreenToolKit.setComponentCursorBusy(tkframe, true);
            // This query sets the busy cursor on tkframe, whereas the load operations set it on
            // the main frame.
            TKCommandResult ret1 = TKCommUtility.sendCommand(numberReq, numberRsp, cmdCode1, receiveModule1, 120);

            // 1.3、界面变成正常等待状态
            TKScreenToolKit.setComponentCursorBusy(tkframe, false);

            // 如果查询接口调用不成功，则显示错误原因.
            if (!ret1.isSuccess) {
                // If the query cannot be sent, its reason is shown and the method returns false,
                // so the caller proceeds with nothing.
                TKOperationShowMgr.showOperationDlg(getParent(), ret1.resultInfo, false);
                return false;
            }

            // 获取正在执行的操作数目
            int activeNum = numberRsp.activenum.intValue();
            // 1.4、如果活动数大于0，则加入提示
            if (activeNum > 0) {
                // A positive active count adds a warning rather than blocking, so the user can
                // still choose to continue.
                resultV.addElement((hintIndex++) + "." + res.getString("WaitForActicving"));
            }
        }

        // 2、判断数量是否超过限额
        // 2.1、查询后台正在操作的对象
        AsnToolkitClientQueryCanCloseRsp numberOptRsp = new AsnToolkitClientQueryCanCloseRsp();
        char cmdCodeOpt = 0x010F; // 0x01 0x0f
        byte receiveModule1Opt = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(tkframe, true);
        // This command is sent with no request body, and its reply lists the objects the server is
        // currently working on.
        TKCommandResult ret3 = TKCommUtility.sendCommand(null, numberOptRsp, cmdCodeOpt, receiveModule1Opt, 120);

        // 2.2、界面变成正常等待状态
        TKScreenToolKit.setComponentCursorBusy(tkframe, false);
        if (!ret3.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret3.resultInfo, false);
            return false;
        }

        // Holds NE ids as strings, both those the server is working on and those in the current
        // selection. Its size is compared with the configured limit.
        Vector vc2 = new Vector();
        // 2.3、获取所有操作的对象
        Iterator loadInfoItr = numberOptRsp.objAndOperList.iterator();

        // 2.4、将所有操作对象的ID加入列表，这里不完全准确，因为可能是同一个网元的不同操作
        if (null != loadInfoItr) {
            while (loadInfoItr.hasNext()) {
                AsnToolkitOperObjAndState operObjAndState = (AsnToolkitOperObjAndState) loadInfoItr.next();
                // Server entries are added without a duplicate check, so two operations on one NE
                // count twice.
                String loadID = String.valueOf(operObjAndState.neID);
                vc2.add(loadID);
            }
        }

        // 2.5、将所有本次选择的对象加入列表，这里不完全准确，因为可能是同一个网元的不同操作
        for (int i = 0; i < selectedRows.length; i++) {
            // 2.6、获取表格行数据
            TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            // Selected rows add their NE id only when it is not already present, so several boards
            // of one NE count once. For example, if the server reports 7 and 9 and the selection
            // holds boards of NE 7 plus NE 12, the list is {7, 9, 12} with size 3. A limit of 2
            // then adds a warning.
            if (!vc2.contains(neKey)) {
                vc2.add(neKey);
            }
        }
        // 2.7、统计操作对象数量
        int objNumber = vc2.size();

        // 2.8、如果数量超过限额，则提醒用户缩减选择的数目
        if (objNumber > limit) {
            // The limit value is appended to the message so the user can see how far to reduce the
            // selection.
            resultV.addElement((hintIndex++) + "." + res.getString("LoadNumBeyondLimit") + limit);
        }

        // 3、如果错误日志条数大于零，需要人为判断是否继续操作
        if (hintIndex > 1) {
            // The confirmation dialog appears only when at least one warning exists. With none,
            // the method goes straight to returning true.
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
                    .getString("Warning"), dlgDesc, resultV, true, true);
            confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();
            TKScreenToolKit.centerLocateToScreen(confDlg);

            // A return of 1 is treated as cancel. Any other value continues with the operation.
            int willContinue = confDlg.showDialog();
            // 3.1、如果人为取消继续进行网元的操作
            if (willContinue == 1) {
                return false;
            }
        }

        // 4、否则直接确认继续进行网元的操作
        resultV.clear();
        return true;
    }

    /*******************************************************************************************************
     * 
     * 补丁回退接口
     * 
     */
    protected void patch_rollback() {

        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 弹出询问回退的提示信息
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
                .getString("Hint"), res.getString("NtcRollbackInfo"), null, true, false);
        confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        int willContinue = confDlg.showDialog();

        // 3.1、如果人为取消回退操作,则直接返回
        if (willContinue == 1) {
            // A return of 1 from the dialog is treated as cancel, as it is in operNumberCheck.
            return;
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length < 1) {
            return;
        }

        // 1、判断第一个对象是单板还是网元
        boolean isSPH = false;
        // 取行数据
        TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[0]);
        // Only the first selected row chooses the path. patch_rollbackSPH skips board rows, while
        // patch_rollbackBoard does not test isNEPkg and sends every selected row with its board
        // slot.
        isSPH = data.isNEPkg;

        // 2、调用加载回退函数
        if (isSPH) {
            patch_rollbackSPH();
        } else {
            patch_rollbackBoard();
        }
    }

    /*******************************************************************************************************
     * 
     * 单板或网元加载时，激活按钮事件
     * 
     */
    protected void patch_active() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length < 1) {
            return;
        }

        // 取行数据
        TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[0]);
        // 1、判断第一个对象是单板还是网元
        boolean isSPH = data.isNEPkg;

        // 2、调用加载激活函数
        if (isSPH) {
            // As in patch_rollback, only the first selected row decides. NE rows go to
            // patch_activeSPH, which ignores any board rows in the selection.
            patch_activeSPH();
        } else {
            // patch_activeBoard sends one request per selected row without testing isNEPkg.
            patch_activeBoard();
        }
    }

    /*******************************************************************************************************
     * 
     * 网元加载时，激活按钮事件
     * 
     */
    protected void patch_activeSPH() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、网元激活KET接口封装包
        AsnTkSPHActReq req = new AsnTkSPHActReq();

        // 3、接口调用辅助参数
        TKNBPLoadDataStruct startDataObj = null;
        TKCommandResult ret;
        // The command code differs from the NE rollback and load codes only in its last byte. The
        // receiving module is the same.
        char cmdCode = 0x2003; // 0x20 0x03
        byte receiveModule = TKCommandCode.MODULEID_SPH;

        // 4、界面修改等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 5、逐个处理选择的网元
        for (int i = 0; i < selectedRows.length; i++) {

            // 5.1、定义网元ID封装包
            req.neIDList.removeAllElements();

            // 5.2、获取本次激活的网元信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.3、如果当前行是网元则开始激活
            if (startDataObj.isNEPkg) {
                // Only the NE id is sent. No file is attached, because activation works on
                // whatever patch was loaded earlier.
                req.neIDList.add(BigInteger.valueOf(startDataObj.nedata.neID));
                AsnBulkReturn rsp = new AsnBulkReturn();

                // 5.4、网元激活KET接口调用
                ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
                // The timestamp is taken before the success check, so it is built even when the
                // call fails and then goes unused.
                String dateInfo = ret.serverDateTime + "    ";

                // 5.5、如果当前接口调用不成功,则将发生错误的网元及错误原因放入错误日志列表
                if (!ret.isSuccess) {
                    String operObj = startDataObj.nedata.neName;
                    String operResult = res.getString("StartActSPHFail");
                    String operReason = ret.resultInfo;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }

                // 5.6、如果接口调用成功，检查激活结果
                else {

                    // 5.7、获取返回码链表
                    Iterator retItr = rsp.iterator();

                    // A null iterator is reported through TKDebug.inmAssert and skips result
                    // processing. Nothing is added to resultV in that case.
                    if (null == retItr) {
                        TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    } else {
                        // 5.8、轮询所有激活结果
                        while (retItr.hasNext()) {
                            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                            // 5.9、获取激活失败的网元对象
                            TKNBPLoadDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(),
                                    0);

                            // 5.10、如果找不到网元对象或者网元激活成功则忽略
                            if (HideData == null || asnRtn.ret.isSuccess) {
                                // Only failed entries that match a table row are logged and
                                // written into that row's history.
                                continue;
                            }

                            // 5.11、将发生错误的网元及错误原因放入错误日志列表
                            String operObj = HideData.nedata.neName;
                            String operResult = res.getString("StartActSPHFail");
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            // 5.12、如果是多次操作，填充网元操作结果信息
                            if (HideData.resultInfo.trim().length() > 1) {
                                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                                HideData.resultInfo += tmp;
                            }
                            HideData.resultInfo += dateInfo + operResult + "    " + operReason;

                            // 5.13、更新网元的操作结果显示
                            tkframe.infoTablePanel.updateObjectResult(HideData);

                        }
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、如果有错误信息,则需要弹出错误对话框,让用户根据对话框提示继续进行相应操作.如果没有错误，不需要提示
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 单板加载时，加载按钮事件
     * 
     */
    protected void patch_loadBoard() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、 单板拷贝KET接口封装包
        AsnToolkitPatchSoftCopyReq req = new AsnToolkitPatchSoftCopyReq();

        // 3、 网元异步等待界面处理
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 4、接口调用辅助参数
        char cmdCode = 0x1102; // 0x11 0x02
        // Board load requests go to MODULEID_NBP rather than MODULEID_SPH, and their replies carry
        // per-board returns keyed by NE id and slot.
        byte receiveModule = TKCommandCode.MODULEID_NBP;
        TKNBPLoadDataStruct startDataObj = null;

        // 5、系统现阶段执行的是单对象操作，所以通过循环实现多个网元对象的多次操作
        for (int i = 0; i < selectedRows.length; i++) {

            // 5.1、复制网元补丁文件list
            req.copyInfoList.removeAllElements();

            // 5.2、获取本次加载的单板信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.3、增加文件复制信息
            AsnToolkitPatchSoftCopyInfo copyInfo = new AsnToolkitPatchSoftCopyInfo();

            // 5.4、填充网元名称、单板槽位号、补丁文件名称及所在的服务器地址
            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            // The request uses the row's board slot without testing isNEPkg. patch_load routes
            // here only when no selected row is an NE row.
            copyInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);
            // patchFile cannot be null here when the call comes from patch_load, because that
            // method refuses any selected row without a file.
            copyInfo.patchFile = TKASNTool.toAsn1SoftInfo(startDataObj.patchFile);
            req.copyInfoList.add(copyInfo);
            AsnToolkitPatchSoftCopyRsp rsp = new AsnToolkitPatchSoftCopyRsp();

            // 5.5、单板补丁加载KET接口调用
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // 5.6、接口调用结果判断
            if (!ret.isSuccess) {
                // A failed send is logged under the NE name alone, not the neName-slot-type form
                // used for per-board failures below.
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("StartCopyNBPFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }

            // 5.7、分析具体是哪个单板没有复制成功，将结果填充到错误日志列表中
            else {

                // 5.8、 接口调用成功时间
                String dateInfo = ret.serverDateTime + "    ";

                // 5.9、所有单板错误日志list
                Iterator retItr = rsp.retInfoList.iterator();

                // 5.10、轮询错误日志列表
                while (retItr.hasNext()) {
                    // Each board return carries the NE id and slot, and that pair is passed to
                    // getTableDatabyID to find the row.
                    AsnToolkitBoardRet asnRtn = (AsnToolkitBoardRet) retItr.next();

                    // 5.11、根据网元ID 和 单板槽位号 获取具体某个单板数据
                    TKNBPLoadDataStruct HideData = getTableDatabyID(asnRtn.neID.intValue(),
                            asnRtn.slotID.intValue());

                    // 5.12、如果没有获取到单板则直接忽略
                    if (HideData == null) {
                        // Returns for boards that are no longer in the table are dropped silently.
                        continue;
                    }

                    // 5.13、判断单板复制失败原因，并将结果返回到错误日志列表
                    if (!asnRtn.ret.isSuccess) {
                        String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-"
                                + HideData.board.boardType;
                        String operResult = res.getString("StartCopyNBPFail");
                        // Board error text comes from TKRes.getErrorInfo, while the NE paths use
                        // TKASNTool.getErrorInfo.
                        String operReason = TKRes.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 5.14、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            // Unlike the NE methods, the separator and the new entry are appended
                            // in one statement. The separator rule is the same: a newline only
                            // when the trimmed history is longer than one character and lacks a
                            // trailing newline.
                            HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                        } else {
                            HideData.resultInfo += dateInfo + operResult + "    " + operReason;
                        }

                        // 5.15、显示单板复制结果
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、如果错误日志 数目超过零,弹出错误日志窗口
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 单板加载时，激活按钮事件
     * 
     */
    protected void patch_activeBoard() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、 单板激活KET接口封装包
        AsnToolkitBdPatchActReq req = new AsnToolkitBdPatchActReq();

        // 3、 网元异步等待界面处理
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 4、接口调用辅助参数
        char cmdCode = 0x1104; // 0x11 0x04
        // Activation is the second board step after the copy request in patch_loadBoard. It uses a
        // different command code to the same module.
        byte receiveModule = TKCommandCode.MODULEID_NBP;
        TKNBPLoadDataStruct startDataObj = null;
        AsnToolkitLoadBoard bdInfo = null;
        AsnToolkitPatchSoftCopyRsp rsp = null;
        AsnToolkitBoardRet asnRtn = null;
        TKNBPLoadDataStruct HideData = null;
        TKCommandResult ret = null;
        String dateInfo;

        // 5、系统现阶段执行的是单对象操作，所以通过循环实现多个网元对象的多次操作
        for (int i = 0; i < selectedRows.length; i++) {

            // 5.1、本次激活的对象信息封装包
            req.patchActiveInfoList.removeAllElements();

            // 5.2、获取本次激活的单板信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.3、增加激活单板补丁信息
            bdInfo = new AsnToolkitLoadBoard();
            // 5.4、填充网元名称、单板槽位号
            bdInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            // Only the NE id and slot are sent. The patch file is not part of an activation
            // request.
            bdInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);

            // 5.5、添加单板激活信息
            req.patchActiveInfoList.add(bdInfo);

            // The reply is decoded into the same response type as the board copy request, and only
            // its retInfoList is read.
            rsp = new AsnToolkitPatchSoftCopyRsp();

            // 5.6、 单板激活KET接口调用
            ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // 5.7、接口调用结果判断
            if (!ret.isSuccess) {
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("StartActivateNBPFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }

            // 5.8、分析具体是哪个单板没有激活成功，将结果填充到错误日志列表中
            else {
                // 5.9、所有单板错误日志list
                Iterator retItr = rsp.retInfoList.iterator();

                // 5.10、轮询错误日志列表
                while (retItr.hasNext()) {
                    asnRtn = (AsnToolkitBoardRet) retItr.next();

                    // 5.11、根据网元ID 和 单板槽位号 获取具体某个单板数据
                    HideData = getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());

                    // 5.12、如果没有获取到单板则直接忽略
                    if (HideData == null) {
                        continue;
                    }

                    // 5.13、判断单板激活失败原因，并将结果返回到错误日志列表
                    if (!asnRtn.ret.isSuccess) {
                        // The timestamp is rebuilt for each failing board, but it comes from the
                        // same call result within one request.
                        dateInfo = ret.serverDateTime + "    ";
                        String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-"
                                + HideData.board.boardType;
                        String operResult = res.getString("StartActivateNBPFail");
                        String operReason = TKRes.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 5.14、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                        } else {
                            HideData.resultInfo += dateInfo + operResult + "    " + operReason;
                        }

                        // 5.15、显示单板激活结果
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、如果错误日志 数目超过零,弹出错误日志窗口
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 单板加载时，确认按钮事件
     * 
     */
    protected void patch_confirmBoard() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、 单板确认KET接口封装包
        AsnToolkitBdPatchConfReq req = new AsnToolkitBdPatchConfReq();

        // 3、 网元异步等待界面处理
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 4、接口调用辅助参数
        char cmdCode = 0x1105; // 0x11 0x05
        // Confirmation has only a board form in this class. No NE confirm request is sent anywhere
        // here.
        byte receiveModule = TKCommandCode.MODULEID_NBP;
        TKNBPLoadDataStruct startDataObj = null;
        AsnToolkitLoadBoard bdInfo = null;
        AsnToolkitPatchSoftCopyRsp rsp = null;
        AsnToolkitBoardRet asnRtn = null;
        TKNBPLoadDataStruct HideData = null;
        TKCommandResult ret = null;
        String dateInfo;

        // 5、系统现阶段执行的是单对象操作，所以通过循环实现多个网元对象的多次操作
        for (int i = 0; i < selectedRows.length; i++) {

            // 5.1、本次确认的对象信息封装包
            req.patchActiveInfoList.removeAllElements();

            // 5.2、获取本次确认的单板信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.3、增加单板确认补丁信息
            bdInfo = new AsnToolkitLoadBoard();
            // 5.4、填充网元名称、单板槽位号
            bdInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            bdInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);

            // 5.5、添加单板确认信息
            req.patchActiveInfoList.add(bdInfo);

            // As with activation, the reply is read through the copy response type and only its
            // retInfoList is used.
            rsp = new AsnToolkitPatchSoftCopyRsp();

            // 5.6、 单板确认KET接口调用
            ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // 5.7、接口调用结果判断
            if (!ret.isSuccess) {
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("ConfirmNBPFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }

            // 5.8、分析具体是哪个单板没有确认成功，将结果填充到错误日志列表中
            else {
                // 5.9、所有单板错误日志list
                Iterator retItr = rsp.retInfoList.iterator();

                // 5.10、轮询错误日志列表
                while (retItr.hasNext()) {
                    asnRtn = (AsnToolkitBoardRet) retItr.next();

                    // 5.11、根据网元ID 和 单板槽位号 获取具体某个单板数据
                    HideData = getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());

                    // 5.12、 如果没有获取到单板则直接忽略
                    if (HideData == null) {
                        continue;
                    }

                    // 5.13、判断单板确认失败原因，并将结果返回到错误日志列表
                    if (!asnRtn.ret.isSuccess) {
                        // The timestamp prefix is taken from the outer call result, because the
                        // per-board return carries no time of its own.
                        dateInfo = ret.serverDateTime + "    ";
                        String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-"
                                + HideData.board.boardType;
                        String operResult = res.getString("ConfirmNBPFail");
                        String operReason = TKRes.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 5.14、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                        } else {
                            HideData.resultInfo += dateInfo + operResult + "    " + operReason;
                        }

                        // 5.15、显示单板确认结果
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、 如果错误日志 数目超过零,弹出错误日志窗口
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 单板加载时，回退按钮事件
     * 
     */
    protected void patch_rollbackBoard() {

        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、 定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、 单板回退KET接口封装包
        AsnToolkitBdPatchRbackReq req = new AsnToolkitBdPatchRbackReq();

        // 3、 网元异步等待界面处理
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 4、接口调用辅助参数
        char cmdCode = 0x1106; // 0x11 0x06
        // Board rollback uses its own command code on MODULEID_NBP and, unlike activate and
        // confirm, its own response type.
        byte receiveModule = TKCommandCode.MODULEID_NBP;
        TKNBPLoadDataStruct startDataObj = null;
        AsnToolkitLoadBoard bdPatch = null;
        AsnToolkitBoardRet asnRtn = null;
        TKCommandResult ret = null;
        TKNBPLoadDataStruct HideData = null;
        String dateInfo;

        // 5、系统现阶段执行的是单对象操作，所以通过循环实现多个网元对象的多次操作
        for (int i = 0; i < selectedRows.length; i++) {
            // 5.1、获取本次回退的单板信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.2、增加单板回退补丁信息
            bdPatch = new AsnToolkitLoadBoard();

            // 5.3、填充网元名称、单板槽位号
            bdPatch.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            // The slot is read from every selected row without testing isNEPkg, because this
            // method is also reached from patch_rollback when the first row is a board.
            bdPatch.slotID = BigInteger.valueOf(startDataObj.board.slotID);

            // 5.4、本次回退的对象信息封装包
            req.patchActiveInfoList.removeAllElements();

            // 5.5、添加单板回退信息
            req.patchActiveInfoList.add(bdPatch);
            // A new response object is created for each send, so returns from earlier boards
            // cannot leak into later ones.
            AsnToolkitBdPatchRbackRsp rsp = new AsnToolkitBdPatchRbackRsp();

            // 5.6、 单板回退KET接口调用
            ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // 5.7、接口调用结果判断
            if (!ret.isSuccess) {
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("StartRollbackNBPFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }

            // 5.8、分析具体是哪个单板没有回退成功，将结果填充到错误日志列表中
            else {

                // 5.9、 接口调用成功时间
                dateInfo = ret.serverDateTime + "    ";

                // 5.10、所有单板错误日志list
                Iterator retItr = rsp.retInfoList.iterator();

                // 5.11、轮询错误日志列表
                while (retItr.hasNext()) {
                    asnRtn = (AsnToolkitBoardRet) retItr.next();

                    // 5.12、根据网元ID 和 单板槽位号 获取具体某个单板数据
                    HideData = getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());

                    // 5.13、如果没有获取到单板则直接忽略
                    if (HideData == null) {
                        continue;
                    }

                    // 5.14、 判断单板回退失败原因，并将结果返回到错误日志列表
                    if (!asnRtn.ret.isSuccess) {
                        String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-"
                                + HideData.board.boardType;
                        String operResult = res.getString("StartRollbackNBPFail");
                        String operReason = TKRes.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 5.15、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                        } else {
                            HideData.resultInfo += dateInfo + operResult + "    " + operReason;
                        }

                        // 5.16、显示单板回退结果
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、 如果错误日志 数目超过零,弹出错误日志窗口
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 网元补丁加载接口
     * 
     */
    protected void patch_loadSPH() {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 1、定义错误日志表格对象
        TKOperResultVector resultV = new TKOperResultVector();

        // 2、网元加载KET接口封装包
        AsnTkSPHLoadReq req = new AsnTkSPHLoadReq();

        // 3、接口调用辅助参数
        TKNBPLoadDataStruct startDataObj = null;
        TKCommandResult ret;
        AsnTkSPHLoadInfo sphInfo = null;
        // Loading an NE uses the lowest of the NE command codes on MODULEID_SPH.
        char cmdCode = 0x2002; // 0x20 0x02
        byte receiveModule = TKCommandCode.MODULEID_SPH;

        // 4、界面修改等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // 5、逐个处理选择的网元
        for (int i = 0; i < selectedRows.length; i++) {

            // 5.1、网元加载网元信息封装包，每次只能加载一个
            req.pathList.removeAllElements();

            // 5.2、获取本次加载的网元信息
            startDataObj = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 5.3、如果当前行是网元则开始加载请求
            if (startDataObj.isNEPkg) {

                // 5.4、定义网元加载-网元信息对象
                sphInfo = new AsnTkSPHLoadInfo();

                // 5.5、填充网元ID
                sphInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);

                // 5.6、填充网元补丁文件名称及文件所在的服务器信息
                sphInfo.loadPkg = TKASNTool.toAsn1SoftInfo(startDataObj.patchFile);

                // 5.7、将网元包加载信息放入封装包
                req.pathList.add(sphInfo);
                // The request carries one AsnTkSPHLoadInfo per send, built from the row's NE id
                // and its converted patch file.
                AsnBulkReturn rsp = new AsnBulkReturn();

                // 5.8、网元包加载KET接口调用
                ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
                // The timestamp is captured right after the send and is used only when a per-NE
                // failure is written into a row's history.
                String dateInfo = ret.serverDateTime + "    ";

                // 5.9、如果当前接口调用不成功,则将发生错误的网元及错误原因放入错误日志列表
                if (!ret.isSuccess) {
                    String operObj = startDataObj.nedata.neName;
                    String operResult = res.getString("StartCopySPHFail");
                    String operReason = ret.resultInfo;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }

                // 5.10、如果接口调用成功，检查加载结果
                else {

                    // 5.11、获取返回码链表
                    Iterator retItr = rsp.iterator();

                    // 5.12、轮询所有加载结果
                    while (retItr.hasNext()) {
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        // 5.13、获取网元对象
                        TKNBPLoadDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), 0);

                        // 5.14、如果找不到网元对象或者网元加载成功则忽略
                        if (HideData == null || asnRtn.ret.isSuccess) {
                            continue;
                        }

                        // 5.15、将发生错误的网元及错误原因放入错误日志列表
                        String operObj = HideData.nedata.neName;
                        String operResult = res.getString("StartCopySPHFail");
                        String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // 5.16、如果是多次操作，填充网元操作结果信息
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                            HideData.resultInfo += tmp;
                        }
                        HideData.resultInfo += dateInfo + operResult + "    " + operReason;

                        // 5.17、更新网元的操作结果显示
                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }
                }
            }
        }

        // 6、界面修改为正常等待状态
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // 7、如果有错误信息,则需要弹出错误对话框,让用户根据对话框提示继续进行相应操作.如果没有错误，不需要提示
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }

    /*******************************************************************************************************
     * 
     * 获取表格行数据
     * 
     */
    public TKNBPLoadDataStruct getTableDatabyID(int neID, int slotID) {
        // The model's rows are copied into a new Vector, so the loop iterates over that copy
        // rather than over the model's own collection.
        Vector tableDatas = new Vector(tableModel.getDatas());
        TKNBPLoadDataStruct dataRet = null;

        try {
            for (Iterator iterator = tableDatas.iterator(); iterator.hasNext();) {
                TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) iterator.next();

                // A row matches when its NE id is equal and either its board slot equals slotID,
                // or slotID is 0 or less and the row is an NE row. For example, (7, 0) returns the
                // first NE row of NE 7, and (7, 3) returns the first row of NE 7 whose board slot
                // is 3. The first match in table order wins.
                if (data.nedata.neID == neID && (data.board.slotID == slotID || (slotID <= 0 && data.isNEPkg))) {
                    dataRet = data;
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception during the scan is only traced, and the method then returns whatever
            // was matched before it, normally null.
            DCDebugTracer.trace(ex);
        }

        // Only the temporary copy is emptied. The model's rows are not affected.
        tableDatas.removeAllElements();
        return dataRet;
    }

    /*******************************************************************************************************
     * 
     * 单板补丁查询接口
     * 
     */
    protected boolean patch_queryBoard(TKNBPLoadDataStruct neData, TKOperResultVector resultV) {

        // 1、单板查询接口封装包
        AsnToolkitPatchGetInfoReq req = new AsnToolkitPatchGetInfoReq();
        // Each query asks about one board, identified by the NE id and slot of the row passed in.
        AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
        bdInfo.neID = BigInteger.valueOf(neData.nedata.neID);
        bdInfo.slotID = BigInteger.valueOf(neData.board.slotID);
        req.bdList.add(bdInfo);

        AsnToolkitPatchGetInfoRsp rsp = new AsnToolkitPatchGetInfoRsp();
        char cmdCode = 0x1101; // 0x11 0x01
        byte recvModule = TKCommandCode.MODULEID_NBP;
        TKCommandResult ret;

        // 2、调用底层接口
        ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        if (!ret.isSuccess) {
            // A transport failure is shown straight away and returns false without adding anything
            // to resultV.
            TKOperationShowMgr.showOperationDlg(tkframe, ret.resultInfo, false);
            return false;
        }

        // 3、逐个判断单板补丁查询结果
        Iterator bdinfoItr = rsp.patchInfoList.iterator();
        Iterator retItr = rsp.retInfoList.iterator();

        // 4、获取结果
        while (bdinfoItr.hasNext()) {
            AsnToolkitPatchInfo patchInfo = (AsnToolkitPatchInfo) bdinfoItr.next();
            // The patch-info and return lists are walked in step, so the entry at each position is
            // assumed to describe the same board.
            AsnToolkitBoardRet asnRtn = (AsnToolkitBoardRet) retItr.next();

            // 5、如果查询失败，则将查询失败错误原因放入错误向量表中
            if (!asnRtn.ret.isSuccess) {
                // Per-board query failures are logged under the NE name only, not the
                // neName-slot-type form.
                String operObj = neData.nedata.neName;
                String operResult = res.getString("QueryFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct result = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(result);
            }

            // 6、否则更新单板补丁信息到管理表中
            else {
                // On success the reported status, progress, versions and file are copied into the
                // row passed in, not into a row found by id.
                updateBoardInfoData(neData, patchInfo);
            }
        }

        // True means only that the call went through. Per-board failures may still have been added
        // to resultV for the caller to show.
        return true;
    }

    /*******************************************************************************************************
     * 
     * 补丁信息查询接口
     * 
     */
    protected boolean patch_querySPH(TKNBPLoadDataStruct neData, TKOperResultVector resultV) {
        // 1、网元补丁查询接口封装包
        AsnTkSPHInfoQueryReq req = new AsnTkSPHInfoQueryReq();
        // Only one NE id is queried, taken from the row passed in.
        req.neIdlist.add(BigInteger.valueOf(neData.nedata.neID));

        AsnTkSPHInfoQueryRsp rsp = new AsnTkSPHInfoQueryRsp();
        char cmdCode = 0x2001; // 0x20 0x01
        byte recvModule = TKCommandCode.MODULEID_SPH;
        TKCommandResult ret;

        // 2、调用网元补丁查询KET接口
        ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(tkframe, ret.resultInfo, false);
            return false;
        }

        // 3、逐个判断网元补丁查询结果
        Iterator sphInfoItr = rsp.neSPHInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();
        // If either iterator is null, the loop is skipped and the method still returns true
        // without updating the row.
        if (null != sphInfoItr && null != retItr) {
            while (sphInfoItr.hasNext()) {
                AsnTkSPHInfo sphInfo = (AsnTkSPHInfo) sphInfoItr.next();
                // The info and return lists are paired by position, as in patch_queryBoard.
                AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                // 4、如果查询错误，则将错误信息放入错误向量表
                if (!asnRtn.ret.isSuccess) {
                    String operObj = neData.nedata.neName;
                    String operResult = res.getString("QueryFail");
                    String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct result = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(result);
                }

                // 5、否则将补丁信息更新到信息管理表
                else {

                    // 6、表格数据填充网元补丁信息
                    updateSPHInfoData(neData, sphInfo);
                }
            }
        }
        // As in the board query, true only means the command was delivered. Per-NE query failures
        // are left in resultV.
        return true;
    }

    /*******************************************************************************************************
     * 
     * 更新网元补丁信息到信息管理表
     * 
     */
    protected void updateSPHInfoData(TKNBPLoadDataStruct neData, AsnTkSPHInfo sphInfo) {
        // The server's status overwrites the row's, and this value then drives editability,
        // colours and whether patchFile is replaced below.
        neData.status = sphInfo.loadState.intValue();

        // 耗时
        neData.startTime = new String(sphInfo.startTime);
        neData.endTime = new String(sphInfo.endTime);

        // 当前的进度以及当前的两个版本
        neData.guage = sphInfo.guage.intValue();
        neData.runVer = new String(sphInfo.runVer);
        neData.patchVer = new String(sphInfo.patchVer);
        // The file reported by the server is converted first but kept only under the condition
        // below.
        TKFtpStruct tempPatchFile = TKASNTool.softInfoToTKFile(sphInfo.loadPkg);

        // The server's file replaces the row's patchFile only while the NE is in progress and a
        // file was reported. On an idle NE, a file the user chose locally survives the refresh.
        if (isSPHLoadState(neData.status) && tempPatchFile != null) {
            neData.patchFile = tempPatchFile;
        }
    }

    /*******************************************************************************************************
     * 
     * 更新单板补丁信息到信息管理表
     * 
     */
    protected void updateBoardInfoData(TKNBPLoadDataStruct boardData, AsnToolkitPatchInfo patchInfo) {
        // 状态信息
        boardData.status = patchInfo.loadState.intValue();
        // Progress is stored as an int taken from the reply's guage field.
        boardData.guage = patchInfo.guage.intValue();

        // 耗时
        boardData.startTime = new String(patchInfo.startTime);
        boardData.endTime = new String(patchInfo.endTime);

        // 当前的两个版本
        boardData.runVer = new String(patchInfo.bdSoftVer);
        // runVer and patchVer feed the DevSoftVer and PatchSoftVer columns for board rows, just as
        // the NE fields do for NE rows.
        boardData.patchVer = new String(patchInfo.patchSoftVer);
        TKFtpStruct tempPatchFile = TKASNTool.softInfoToTKFile(patchInfo.patchFile);

        // As for NE rows, the server's file replaces the row's only while the board is in one of
        // its in-progress states.
        if (isBoardLoadState(boardData.status) && tempPatchFile != null) {
            boardData.patchFile = tempPatchFile;
        }
    }

    /*******************************************************************************************************
     * 
     * 选择补丁文件按钮事件设置
     * 
     */
    public void actionPerformedByEditor(ActionEvent e) {
        // 首先将当前正在编辑的表格停止编辑，获取用户输入的参数
        if (null != loadTable.getCellEditor()) {
            // The open editor is stopped first so that the row states checked below are the
            // committed ones.
            loadTable.getCellEditor().stopCellEditing();
        }

        // 获取当前选择的表格行号
        int[] selectedRows = loadTable.getSelectedRows();

        // 如果没有选择网元或者单板对象则返回
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        // 判断第一个对象是单板还是网元
        TKNBPLoadDataStruct firstData = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[0]);
        // 判断每一个表格行数据是否合法
        for (int i = 0; i < selectedRows.length; i++) {
            // 取行数据
            TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);

            // 1、如果第一个行数据是网元赋值,则必须所有行数据都是网元
            if (firstData.isNEPkg != data.isNEPkg) {
                // A selection that mixes NE rows and board rows does nothing, because one file
                // filter and one file cannot suit both.
                return;
            }

            // 2、如果是网元,处于加载过程中的网元不允许选择文件
            if (data.isNEPkg) {
                // Any in-progress NE in the selection blocks the file choice for all selected
                // rows.
                if (isSPHLoadState(data.status)) {
                    return;
                }

                // 4、异常状态的网元不允许加载
                if (data.status == STATE_SPH_ABNORMAL) {
                    // An abnormal NE also blocks the choice, matching isCellEditable for NE rows.
                    return;
                }
            }

            // 5、如果是单板,处于加载过程中的单板不允许选择文件
            else {
                // For board rows only the in-progress states block the choice. An abnormal board
                // may still get a file.
                if (isBoardLoadState(data.status)) {
                    return;
                }
            }
        }

        // The file chooser opens only when every selected row passed the checks above.
        patch_selectPatch();
    }

    /*******************************************************************************************************
     * 
     * 查询网元或单板的补丁
     * 
     */
    public boolean queryPatchVersion(TKFtpStruct pkgFile) {
        AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
        // The request sends neID 0 rather than the id of any selected row.
        req.neID = BigInteger.valueOf(0);
        req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);
        AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();
        char cmdCode = 0x1706; // 0x17 0x06
        // The version query goes to MODULEID_FILE, a different module from both the NE and board
        // operations.
        byte receiveModule = TKCommandCode.MODULEID_FILE;

        // The busy cursor is set only around the send, so any error dialog below appears with the
        // normal cursor.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // The call can fail in two ways: the transport reports failure in ret, or the server's own
        // return in rsp.ret reports failure. Either way the reason is shown and false is returned.
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, false);
            return false;
        }
        if (!rsp.ret.isSuccess) {
            String operReason = res.getString("QuerySWPFail") + "\n" + TKASNTool.getErrorInfo(rsp.ret);
            TKOperationShowMgr.showOperationDlg(this, operReason, false);
            return false;
        }
        // On success the version is written into the struct that was passed in, so the chosen file
        // now carries its softVersion.
        pkgFile.softVersion = new String(rsp.pkgVer);
        return true;
    }

    /*******************************************************************************************************
     * 
     * 选择补丁文件
     * 
     */
    private void patch_selectPatch() {
        // 1、配置文件选择框
        int[] selectedRows = loadTable.getSelectedRows();
        // The chooser uses the current selection, which actionPerformedByEditor has already
        // checked to be a single kind with no blocked rows.
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }
        // Only the first selected row chooses the filter, which is safe because the caller has
        // rejected mixed selections.
        TKNBPLoadDataStruct rowData = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[0]);
        // The chooser starts at the application root path and accepts one file only.
        TKFileChooser fc = new TKFileChooser(TKCommonUtil.getRootPath());
        fc.setMultiSelectionEnabled(false);

        // 2、设置文件过滤条件
        if (rowData.isNEPkg) {
            fc.addFileFilter(TKFileFilterMananger.sphFilter);
        } else {
            fc.addFileFilter(TKFileFilterMananger.patchFilter);
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // 3、单选时定位到上次选择的文件目录
        if (selectedRows.length == 1) {
            // The previous file is used to position the chooser only when exactly one row is
            // selected.
            TKFtpStruct lastFile = rowData.patchFile;
            // The identity comparison with TKLoadFileStruct.nullFile treats that shared
            // placeholder object as no previous file.
            if (lastFile != null && lastFile != TKLoadFileStruct.nullFile) {
                // 如果文件路径在服务器上，需要进行浏览器配置
                if (lastFile.isFtp) {
                    // A previous file on an FTP server switches the chooser to FTP browsing with
                    // that file's host, port and credentials before its directory is set.
                    fc.initFtp(lastFile.ftpIP, lastFile.ftpPort, lastFile.ftpUser, lastFile.ftpPass);
                    fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
                }
                fc.setCurrentDirectory(TKFileUtilities.getParent(lastFile));
            }
        }

        // 4、显示浏览对话框
        int result = fc.showFileDialog();
        // Cancelling the chooser leaves the rows, the menu item and the table unchanged.
        if (result == JFileChooser.APPROVE_OPTION) {

            // 5、查询所选补丁文件的版本
            TKFtpStruct selectedFile = (TKFtpStruct) fc.getSelectedFile();
            // A file whose version cannot be read is not stored on any row.
            boolean isSuccessQueryVersion = queryPatchVersion(selectedFile);
            if (!isSuccessQueryVersion) {
                selectedFile = null;
                return;
            }

            // 6、如果选择了文件则将编辑设置为取消状态,否则会将当前编辑框中的数据设置下去
            if (null != loadTable.getCellEditor()) {
                loadTable.getCellEditor().cancelCellEditing();
            }

            // 7、将所选文件设置到所有选择行
            for (int i = 0; i < selectedRows.length; i++) {
                TKNBPLoadDataStruct data = (TKNBPLoadDataStruct) tableModel.getRow(selectedRows[i]);
                // All selected rows receive a reference to the same TKFtpStruct object, so a later
                // change to its fields shows on every one of them.
                data.patchFile = selectedFile;

                // 8、更新对象数据显示
                tkframe.infoTablePanel.updateObjectBasicInfo(data);
            }

            // 9、使能右键菜单中的清空按钮
            miClearFile.setEnabled(true);
            // A repaint is requested so the rows show their updated data without waiting for
            // another table event.
            loadTable.repaint();
        }
    }

    /**
     * 选择单元格弹出菜单
     * 
     */
    public JPopupMenu getPopupMenu(int iRow, int iCol) {
        // The same popup menu instance is returned for every cell, whatever its row and column.
        return popupMenu;
    }
}
