/*
 * Swing panel that lists network elements (NE rows) and their boards in a filterable tree table,
 * and drives software load, activation, switch, stop, rollback, finish and refresh commands
 * through TKCommUtility.sendCommand. Each selection change runs processOperatorState, which sorts
 * the selected rows into operation-type bits, enables buttons and menu items, and records
 * operationflg, operationType, isPkgLoad and isSccLoad. The action methods and getPopupMenu later
 * branch on that shared state. Toolbar and menu listeners start most commands on a new thread.
 * Per-row failures are appended to the row's resultInfo, pushed to tkframe.infoTablePanel and
 * listed in a result dialog. Server reports come in through updateTableData and updateNEInfoData,
 * which merge new values into the existing row objects and keep the activation groups in groupList
 * consistent.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKIpTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkGetDelDbRsp;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoRsp;
import com.huawei.te.toolkit.AsnTkPkgActAutoInfo;
import com.huawei.te.toolkit.AsnTkPkgActAutoReq;
import com.huawei.te.toolkit.AsnTkPkgActGroupInfo;
import com.huawei.te.toolkit.AsnTkPkgActGroupReq;
import com.huawei.te.toolkit.AsnTkPkgBdRBackInfo;
import com.huawei.te.toolkit.AsnTkPkgBdRstInfo;
import com.huawei.te.toolkit.AsnTkPkgConfirmReq;
import com.huawei.te.toolkit.AsnTkPkgCopyBdInfo;
import com.huawei.te.toolkit.AsnTkPkgCopyInfo;
import com.huawei.te.toolkit.AsnTkPkgCopyReq;
import com.huawei.te.toolkit.AsnTkPkgDelDbInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadBDInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfoSeqOf1;
import com.huawei.te.toolkit.AsnTkPkgNeRBackInfo;
import com.huawei.te.toolkit.AsnTkPkgRBackReq;
import com.huawei.te.toolkit.AsnTkPkgSetBdInfo;
import com.huawei.te.toolkit.AsnTkPkgSetPkgReq;
import com.huawei.te.toolkit.AsnTkSetPkgRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftActivateReq;
import com.huawei.te.toolkit.AsnToolkitBDSoftActivateRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyInfo;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyReq;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftInfo;
import com.huawei.te.toolkit.AsnToolkitBDSoftRet;
import com.huawei.te.toolkit.AsnToolkitBDSoftStopRsp;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperReq;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperRsp;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfo;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitIsBreakOperInfo;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitLoadBoardList;
import com.huawei.te.toolkit.AsnToolkitNESoftActivateInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftActivateReq;
import com.huawei.te.toolkit.AsnToolkitNESoftCopyInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftCopyReq;
import com.huawei.te.toolkit.AsnToolkitNESoftInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftStopReq;
import com.huawei.te.toolkit.AsnToolkitNESoftSwitchInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftSwitchReq;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table panel for software load operations. Toolbar buttons and menu items start their operations
 * on worker threads. Table updates and menu-state refreshes are routed to the event dispatch
 * thread where needed.
 *
 * Handles the SWP_HEALTH, SWP_SELECT_SOFT and SWP_RETRY_LOAD button commands and runs software
 * activation for the selected table rows.
 *
 * Panel behind the load table's actions: retry load, rollback, finish upgrade and the
 * pre-activation check. Each action sends one command per batch and reports per-row failures in
 * two places: the row's resultInfo text (pushed to infoTablePanel) and a summary dialog shown only
 * when something failed.
 *
 * Table panel for software load and activation. Each action checks the selection, sends commands
 * to the TE Server and collects failures into one result dialog.
 *
 * Panel around the load table. Each action reads the selected rows and sends a command to the
 * server. It appends any failure, with the server time, to the row's resultInfo, pushes the row to
 * the info panel and lists failures in a result dialog.
 *
 * Panel holding the software-load table and the listeners for its toolbar and cell-editor actions.
 * Long-running operations run on a new thread per click.
 */
@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface
{
    

    // Health-check values compared against TKSWPNEDataStruct.healthState. In the code shown only
    // HEALTH_NG and HEALTH_NOSP are tested: HEALTH_NG makes software_load add a blocked-NE
    // warning, and HEALTH_NOSP makes the health editor show a not-supported notice instead of the
    // health dialog.
    protected static final int HEALTH_OK = 0;
    protected static final int HEALTH_POK = 1;
    protected static final int HEALTH_NG = 2;
    protected static final int HEALTH_NOSP = 3;


    
    // Status values for package-upgrade NE rows. The status checks further down compare against
    // plain numbers rather than these names, so renaming or renumbering a constant here does not
    // change how those checks behave.
    protected static final int STATE_PKG_NE_NORMAL = 1;
    protected static final int STATE_PKG_NE_ABNORMAL = 2;
    protected static final int STATE_PKG_NE_WAITACT = 3;
    protected static final int STATE_PKG_NE_WCONFIRM = 4;
    protected static final int STATE_PKG_NE_COPY = 5;
    protected static final int STATE_PKG_NE_ACTIVE = 6;
    protected static final int STATE_PKG_NE_RBACK = 7;
    protected static final int STATE_PKG_NE_RESTORE = 8;
    protected static final int STATE_PKG_NE_BACKUP = 9;
    protected static final int STATE_PKG_NE_MAX = 9;

    
    // Status values for boards loaded as part of a package; the MAX constant equals the highest
    // defined value.
    protected static final int STATE_PKG_BD_NORMAL = 1;
    protected static final int STATE_PKG_BD_ABNORMAL = 2;
    protected static final int STATE_PKG_BD_WAITACT = 3;
    protected static final int STATE_PKG_BD_WCONFIRM = 4;
    protected static final int STATE_PKG_BD_COPY = 5;
    protected static final int STATE_PKG_BD_ACTIVE = 6;
    protected static final int STATE_PKG_BD_ROLLBACK = 7;
    protected static final int STATE_PKG_BD_MAX = 7;

    
    // Status values for NE rows and SCC boards during board-by-board loading. The delete-database
    // values 911 to 913 share the same status field and are tested as plain numbers in
    // processOperatorState, getStateColor and updateNEInfoData.
    protected static final int STATE_BOARD_NE_NORMAL = 1;
    protected static final int STATE_BOARD_NE_ABNORMAL = 2;
    protected static final int STATE_BOARD_NE_COPY = 3;
    protected static final int STATE_BOARD_NE_ACTIVATE = 4;
    protected static final int STATE_BOARD_NE_WAITACT = 5;
    protected static final int STATE_BOARD_NE_SWITCH = 6;
    protected static final int STATE_BOARD_NE_SYN = 7;
    protected static final int STATE_BOARD_NE_MAX = 7;
    // Status 911 keeps Start and Remove disabled for a package NE and is kept by updateNEInfoData
    // during reported updates. Statuses 912 and 913 count as idle states in the Start, Clear,
    // Switch and Delete-DB checks for SCC boards.
    protected static final int STATE_PKG_DELETEDB = 911;
    protected static final int STATE_PKG_DELETEDBOVER = 912;
    protected static final int STATE_PKG_DELETEDBEXECTION = 913;
    // Status values for ordinary boards during board-by-board loading; isUpdateWithServer4Board
    // treats every value except 1 and 2 as server-tracked.
    protected static final int STATE_BOARD_BD_NORMAL = 1;
    protected static final int STATE_BOARD_BD_ABNORMAL = 2;
    protected static final int STATE_BOARD_BD_COPY = 3;
    protected static final int STATE_BOARD_BD_ACTIVATE = 4;
    protected static final int STATE_BOARD_BD_WAITACT = 5;
    protected static final int STATE_BOARD_BD_MAX = 5;

    
    // Operation-type bits, one per kind of selected row: 1 ordinary board, 2 SCC board, 8 NE in
    // board-by-board mode, plus 4 and 16 below. They are distinct powers of two, so combining them
    // in operationflg records which kinds a selection contains.
    protected static final int OPER_BOARD_NORMAL = 1;
    protected static final int OPER_BOARD_SCC = 2;
    protected static final int OPER_BOARD_NE = 8;

    
	// 4 marks a package-upgrade NE row, and 16 marks a board row that belongs to a package
	// upgrade. Both values also serve as case labels in initPopupMenu.
	protected static final int OPER_PKG_NE = 4;
	protected static final int OPER_PKG_NORMAL = 16;

	// OPER_NUM is the number of type bits and OPER_ALL masks all of them: 1+2+4+8+16 = 31 = 0x1f.
	// processOperatorState loops i from 0 to OPER_NUM-1 and tests 2^i against operationflg masked
	// by OPER_ALL.
	protected static final int OPER_NUM = 5;
    protected static final int OPER_ALL = 0x1f;
    
    
    // Value that operationType takes when the selection mixes row kinds; initPopupMenu's case 0
    // then offers at most the remove-from-list item.
    protected static final int OPER_MIX = 0;

    
    // Values of the certificate flag returned by the break-operation query.
    // software_activateNesoftCheck compares the flag with CERTIFICATE_YES to pick a certificate
    // notice instead of the restart notice.
    protected static final int CERTIFICATE_YES = 1;
	protected static final int CERTIFICATE_NO = 0;
	
	
	// Same value as the old softType that queryInfo_nesoft checks when deciding whether to reload
	// the current load file after automatic support is switched off.
	protected static final int SOFTTYPE_NE_AUTO = 5;
	
	
	// Port compared with nedata.ipPort in software_activateNesoftCheck to choose the SSL wording
	// of the certificate notice.
	protected static final int SSL_PORT = 5432;

	protected HashMap NESynTable = new HashMap();
	
	
	// Same text as the mark string that software_activateAuto and software_activateGroup pass to
	// showMutexOperationDlg with their failure lists.
	protected static final String NTC_ERR_ACT_MARK = "NTC_ERR_ACT_MARK";
	
	//板件回退设置dialog
	private TKSWPRollbackSetDialog rollbackSetDialog = null;
	
	
	// Activation groups shared by every NE row. updateSWPBoardInfodData and replaceSWPBoardData
	// look a group up here by equals, so boards reported with the same group join one
	// TKSWPActivateGroupInfo instance, and clearGroupOnBoard drops a group once its last board
	// leaves it. The list is also handed to TKSWPSequenceSetDialog, which edits it directly.
	protected ArrayList groupList = new ArrayList();
	
	
	// 用来标识是否是包升级状态。
	private boolean isPkgLoad = true;	
	// 用来标识是否是SCC板的升级。
	private boolean isSccLoad = false;
	// This holds the bitset of operation types found in the current selection, built with
	// getLogicOr.
	private int operationflg = 0;	
	// This holds a single operation type bit, or 0 when the selection mixes types.
	//当前操作类型
	private int operationType = OPER_PKG_NE;
	

	
    //资源管理器
    private TKSWPRes res = TKSWPRes.instance();
    


    /**
     * tkframe must be set before any action runs, since every failure path updates
     * tkframe.infoTablePanel.
     *
     * Starts null; every path that records a result goes through tkframe.infoTablePanel, so it
     * must be assigned before any command reply is handled.
     */
    protected TKSWPLoadInterFrame tkframe = null;
    public JScrollPane jScrollPane1 = new JScrollPane();
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel jPanel3 = new JPanel();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    // processOperatorState drives the enabled state of btnLoad, btnActive, btnFinish, btnStop and
    // btnRollback from the selection. btnAdv only opens popupMenuAdv.
    private TKButton btnActive = new TKButton();
    private TKButton btnStop = new TKButton();
    private TKButton btnLoad = new TKButton();
    private TKButton btnActOrd = new TKButton();
    private TKButton btnRollbackSet = new TKButton();
    private TKButton btnAdv = new TKButton();
    private TKButton btnFinish = new TKButton();
    private TKButton btnRollback = new TKButton();

    
    //显示在toolbar的menu的菜单
    // 当前单选或者复选后，右键弹出的菜单
    private TKPopMenuItem miUpgradeSet4Bar = new TKPopMenuItem();
    // Items of the Advanced popup. Their enabled state is set in processOperatorState and forced
    // off by the btnAdv listener when the table is empty.
    private TKPopMenuItem miSwitch4Bar = new TKPopMenuItem();
    private TKPopMenuItem miCompelAct4Bar = new TKPopMenuItem();

    
    //表格右键菜单
    private JPopupMenu popupMenu = new JPopupMenu();
    //点击“高级”后的菜单
    private JPopupMenu popupMenuAdv = new JPopupMenu();
    // Items of the table's right-click menu. initPopupMenu adds a different subset for each
    // operationType, so an item's enabled state matters only while it is in the menu.
    private TKPopMenuItem miSelectFile = new TKPopMenuItem();
    private TKPopMenuItem miClearFile = new TKPopMenuItem();
    private TKPopMenuItem miRefresh = new TKPopMenuItem();
    private TKPopMenuItem miRetryLoad = new TKPopMenuItem();
    private TKPopMenuItem miActOrd4Bar = new TKPopMenuItem();
    private TKPopMenuItem miRollbackSet4Bar = new TKPopMenuItem();
    private TKPopMenuItem miAdv = new TKPopMenuItem();
    private TKPopMenuItem miRmvFrList = new TKPopMenuItem();
    
    //升级版本比较菜单项
    private TKPopMenuItem miUpgVerCpr = new TKPopMenuItem();
    

    // Model column indices. They must match the order of tableColName, and jbInit turns off header
    // reordering so view and model column numbers stay equal for the renderer and editor checks.
    public static final int COL_NENAME = 0;
    public static final int COL_NETYPE = 1;
    public static final int COL_BDTYPE = 2;
    public static final int COL_AVAILAB = 3;
    public static final int COL_STATUS = 4;
    
    
    public static final int COL_GUAGE = 5;
    public static final int COL_RUN_VER = 6;
    public static final int COL_UPG_VER = 7;
    public static final int COL_ACT_ORD = 8;

    

    // Action commands carried by the button cell editors. actionPerformedByEditor compares the
    // source button's command against the same strings, written out as literals.
    private static final String CMD_RETRY_LOAD = "SWP_RETRY_LOAD";

    private static final String CMD_SELECT_SOFT = "SWP_SELECT_SOFT";
    private static final String CMD_HEALTH = "SWP_HEALTH";
    
    private Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");

    
    // Column titles in COL_* order; TKFilterTableModel takes this array, so adding a column means
    // adding both a title here and a matching COL_ index.
    String[] tableColName =
    {
        res.getString("NeName"),
        res.getString("NeType"),
        res.getString("BoardType"),
        res.getString("TableTitleAvailibility"),
        res.getString("Status"),
        res.getString("Guage"),

        res.getString("TableTitleRunVer"),
        res.getString("TableTitleUpgradeVer"),
        res.getString("TableTitleActivateOrd")
    };

    

    // 以颜色显示单板的状态字符（高亮色）
    protected static final Color alterColorHigh = new Color(196, 48, 45);
    

    // 以颜色显示单板的状态字符（警告色）
    private final Color alterColorImportant = new Color(222, 149, 34);

    

    // Renderer for plain cells. It takes its text colour from getStateColor for the row's status
    // and shows String values as a tooltip so truncated text can still be read.
    class StateCellRenderer extends DefaultTableCellRenderer
    {

        /**
         * row is the view row passed by JTable, and loadTable.getRow resolves it to the row object
         * so colouring follows the object under the cursor.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) loadTable.getRow(row);
            
            // Called before super because DefaultTableCellRenderer.setForeground also stores the
            // colour as its unselected foreground, which the super call applies to rows that are
            // not selected; selected rows still get the selection colour.
            setForeground(getStateColor(rowObj, column));

            if ((value instanceof String))
            {
                setToolTipText((String) value);
            }

            
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    //表格模型
    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    // Object type 0 is an NE row, 1 is a board row.
    TKFilterTable loadTable = new TKFilterTable(tableModel)
    {
        // Text drawn beside a row's icon. Boards with a positive slotID get the board name for
        // that slot; boards without a slot and all NE rows get an empty string.
        public String getTextForIcon(int row)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                if (((TKSWPBoardDataStruct) rowObj).board.slotID > 0)
                {
                    return TKCommonUtil.getBoardName(((TKSWPBoardDataStruct) rowObj).board.slotID);
                }
                else
                {
                    return "";
                }
            } else {
                return ""; 
            }
         }

        // Uses the panel's static icon lookup for board and NE rows and falls back to the table's
        // default icon only when that lookup returns null.
        public Icon getIcon(int row)
        {
            TKSWPDataStruct rowData = (TKSWPDataStruct) getRow(row);
            Icon icon = TKSWPLoadTablePanel.getIcon(rowData);
            if (icon == null)
            {
                return super.getIcon(row);
            }
            return icon;
        }

        // Editability is decided per row object rather than per column. The outer-class qualifier
        // is required because inside this anonymous table an unqualified isCellEditable resolves
        // only to the table's own (int, int) method.
        public boolean isCellEditable(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            return TKSWPLoadTablePanel.this.isCellEditable(rowObj, column);
        }

        // Builds a new renderer on each call. Rules in order: the availability cell of an NE row
        // is a "..." button; the gauge cell of a package board that passes isFitRetryLoad is a
        // retry button; the upgrade-version cell of an NE row or a non-package row is a file-open
        // button; every other cell uses StateCellRenderer.
        public TableCellRenderer getCellRenderer(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj == null)
            {
                return super.getCellRenderer(row, column);
            }
            if (rowObj.getObjectType() == TKSWPDataStruct.NE_TYPE)
            {
                if (column == COL_AVAILAB)
                {
                    return new TKButtonRenderer("...", null);
                }
            } else if (column == COL_GUAGE && isFitRetryLoad(rowObj)) {
                return new TKButtonRenderer(res.getString("RetryLoad"), null);

            }
            
    		// Package board rows fall through to the state renderer here because their files come
    		// from the package and they get no file button.
    		if (column == COL_UPG_VER) { 
                if ((rowObj.getObjectType() == TKSWPDataStruct.NE_TYPE)
                        || (! rowObj.isSimulatePackageLoad())) {
                    return new TKButtonRenderer("", iconFileOpen);
                }
    		}
    		

            return new StateCellRenderer();
        }

        // Each editor is a TKButtonEditor that calls back actionPerformedByEditor with its command
        // string. The upgrade-version column returns an editor for every row, so isCellEditable is
        // what stops package boards from opening it.
        public TableCellEditor getCellEditor(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj.getObjectType() == TKSWPDataStruct.NE_TYPE)
            {
                if (column == COL_AVAILAB)
                {
                    return new TKButtonEditor(TKSWPLoadTablePanel.this, "...", CMD_HEALTH);//HEALTH CHECK
                }
            } else if (column == COL_GUAGE && isFitRetryLoad(rowObj)) {
                return new TKButtonEditor(TKSWPLoadTablePanel.this, res.getString("RetryLoad"), CMD_RETRY_LOAD);
            }
            
    		if (column == COL_UPG_VER) { 
                return new TKButtonEditor(TKSWPLoadTablePanel.this, "", CMD_SELECT_SOFT, iconFileOpen);
    		}
    		

            return super.getCellEditor(row, column);
        }
    };

    
    // tkframe is stored before jbInit attaches listeners whose handlers read
    // tkframe.infoTablePanel.
    public TKSWPLoadTablePanel(TKSWPLoadInterFrame tkframe)
    {
        this.tkframe = tkframe;
        jbInit();
    }

    
    // Handles a master-board change. If the SCC board now listed for neID sits in a different slot
    // from slotId, it is demoted to boardKind 2, its load files and load version are cleared, its
    // softType is reset to the auto or type-1 value depending on isSupportAuto, and it is
    // repainted. Returns the SCC board found (changed or not), or null if there is none. A
    // boardKind other than 1 or 2 returns null before any lookup.
    protected TKSWPBoardDataStruct changeMasterBoardToSlove(int neID, int slotId, int boardKind)
    {
        if (boardKind != 1 && boardKind != 2)
        {
            return null;
        }
        TKSWPBoardDataStruct oldSCCBDData = getSCCBoard(neID);

        if (oldSCCBDData != null)
        {
            // Same slot means the reported master is the board already listed, so nothing is
            // changed.
            if (slotId != oldSCCBDData.board.slotID)
            {
                TKLogManager.writeToDebug("Master To Slove : " + neID + " " + oldSCCBDData.board.slotID);
                oldSCCBDData.board.boardKind = 2;
                oldSCCBDData.loadFileList = null;
                oldSCCBDData.notLoadFileList = null;
                oldSCCBDData.currentLoadFile = null;
                oldSCCBDData.loadVer = "";
                // The replacement softType follows the board's automatic-load support, so the
                // demoted board falls back to the file type its capability allows.
                if (oldSCCBDData.isSupportAuto)
                {
                    oldSCCBDData.softType = TKSWPBoardFilesDialog.bdAutoTypeNVP.value;
                }
                else
                {
                    oldSCCBDData.softType = TKSWPBoardFilesDialog.bdSoftType1NVP.value;
                }
                updateTableObject(oldSCCBDData, true);
            }
        }
        return oldSCCBDData;
    }

    // Builds the layout: the table in a titled scroll pane fills the panel, with a toolbar row
    // underneath holding Advanced on the left and the action buttons on the right. It then wires
    // listeners and sets the texts.
    private void jbInit()
    {
        
        // Column filters are added for every column except the gauge column.
        loadTable.addColumnFilterAction(COL_NETYPE);
        loadTable.addColumnFilterAction(COL_BDTYPE);
        loadTable.addColumnFilterAction(COL_NENAME);
        loadTable.addColumnFilterAction(COL_AVAILAB);
        loadTable.addColumnFilterAction(COL_ACT_ORD);
        loadTable.addColumnFilterAction(COL_RUN_VER);
        loadTable.addColumnFilterAction(COL_STATUS);
        loadTable.addColumnFilterAction(COL_UPG_VER);

        this.setLayout(gridBagLayout1);

        
        // Advanced shows its text to the left of a down-arrow icon and copies btnRollback's margin
        // so it matches the other toolbar buttons.
        btnAdv.setHorizontalTextPosition(SwingConstants.LEFT);
        btnAdv.setIcon(TKResourceManager.getIcon("Down.gif"));
        btnAdv.setMargin(btnRollback.getMargin());
        

        
        Border border = BorderFactory.createEtchedBorder();
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(border,
                res.getString("LoadOperForm")));
        this.add(jScrollPane1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 0, 0));

        // Rows may be selected, and column reordering is off because the renderer, editor and
        // colour checks compare view column numbers with the COL_* model indices.
        jScrollPane1.getViewport().add(loadTable, null);
        loadTable.setRowSelectionAllowed(true);
        loadTable.getTableHeader().setReorderingAllowed(false);

        
        this.add(jPanel1,
                 new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                        , GridBagConstraints.CENTER
                                        , GridBagConstraints.HORIZONTAL,
                                        new Insets(0, 0, 0, 0), 0, 0));

        
        jPanel1.setLayout(new BorderLayout());
        jPanel1.add(jPanel2, BorderLayout.WEST);
        jPanel1.add(jPanel3, BorderLayout.EAST);

        
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel2.add(btnAdv, null);

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jPanel3.add(btnLoad, null);
        jPanel3.add(btnActive, null);
        

        jPanel3.add(btnFinish,null);
        

        jPanel3.add(btnStop, null);
        jPanel3.add(btnRollback, null);

        // All action buttons and Advanced items start disabled; processOperatorState enables them
        // once a selection exists.
        btnActive.setEnabled(false);
        btnLoad.setEnabled(false);
        btnStop.setEnabled(false);
        btnFinish.setEnabled(false);
        btnRollback.setEnabled(false);
        
        miCompelAct4Bar.setEnabled(false);
        miSwitch4Bar.setEnabled(false);
        miActOrd4Bar.setEnabled(false);
        miRollbackSet4Bar.setEnabled(false);
        miUpgradeSet4Bar.setEnabled(false);
        
        // A hidden first entry, like the one initPopupMenu adds to the table menu, holds the top
        // position of the Advanced popup.
        TKFilterMenuItem topItem4Bar = new TKFilterMenuItem("topItem");
        popupMenuAdv.add(topItem4Bar);
        topItem4Bar.setVisible(false);
        popupMenuAdv.add(miActOrd4Bar);
        popupMenuAdv.add(miRollbackSet4Bar);
        popupMenuAdv.add(miUpgradeSet4Bar);
        popupMenuAdv.addSeparator();
        popupMenuAdv.add(miSwitch4Bar);
        popupMenuAdv.add(miCompelAct4Bar);

        initAction();
        initStrings();
    }


    //软件倒换操作
    ActionListener actionSwitch = new ActionListener() {
        // Switch runs on a new thread so the confirmation dialog and the blocking sendCommand call
        // do not hold the event dispatch thread; focus moves to the table first. The load,
        // activate, stop, rollback, finish and refresh listeners below follow the same pattern.
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_switch();
                }
            }).start();
        }
    };

    //软件重加载操作
    ActionListener actionRetryLoad = new ActionListener() {
        // No grabFocus here; software_retryLoad stops any cell editing itself before it reads the
        // selection.
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    software_retryLoad();
                }
            }).start();
        }
    };

    //软件操作完成操作
    ActionListener actionFinish = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_finish();
                }
            }).start();
        }
    };

    //软件文件选择操作
    ActionListener actionSelectSoft = new ActionListener() {
        // Runs on the calling thread and reuses the editor handler. initAction sets miSelectFile's
        // action command to SWP_SELECT_SOFT so the handler takes its file-selection branch.
        public void actionPerformed(ActionEvent e) {
            actionPerformedByEditor(e);
        }
    };

    //软件文件清除操作
    ActionListener actionClearSoft = new ActionListener() {
        // Runs directly because clearSoftwareInfo only changes local row data and sends no
        // command.
        public void actionPerformed(ActionEvent e) {
            clearSoftwareInfo();
        }
    };

    //软件下载操作
    ActionListener actionLoad = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_load();
                }
            }).start();
        }
    };

    //软件激活操作
    AbstractAction actionActivate = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_activate();
                }
            }).start();
        }
    };

    //软件停止操作
    ActionListener actionStop = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_stop();
                }
            }).start();
        }
    };

    //软件回退操作
    ActionListener actionRollback = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_rollback();
                }
            }).start();
        }
    };

    //软件刷新操作
    ActionListener actionRefresh = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    software_refresh();
                }
            }).start();
        }
    };

    //删除选择的条目操作
    ActionListener actionRemoveList = new ActionListener() {
        // Runs on the calling thread because it shows a confirmation dialog and then removes rows
        // from the model.
        public void actionPerformed(ActionEvent e) {
            removeSelectObjectFromList();
        }
    };

    // Attaches the listeners for buttons, menu items, selection changes and mouse events. The
    // selection listener is what keeps the shared operation state current for every action.
    private void initAction() {
        //工具栏按钮
        //将高级按钮原来的焦点回车监听器移除
        btnAdv.removeKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
        // btnAdv drops the shared Enter-key adapter that the other toolbar buttons keep, so
        // pressing Enter on it is not routed through that adapter.
        btnLoad.addActionListener(actionLoad);
        btnStop.addActionListener(actionStop);
        btnActive.addActionListener(actionActivate);
        btnRollbackSet.addActionListener(actionRollbackSet);
        miRollbackSet4Bar.addActionListener(actionRollbackSet);
        miUpgradeSet4Bar.addActionListener(actionUpgradeSet);
        btnActOrd.addActionListener(actionActOrderSet);
        miActOrd4Bar.addActionListener(actionActOrderSet);
        btnRollback.addActionListener(actionRollback);
        btnFinish.addActionListener(actionFinish);

        //表菜单
        miSelectFile.addActionListener(actionSelectSoft);
        // The command string is needed because actionPerformedByEditor dispatches on the source
        // button's action command, and this menu item is not one of the cell editors.
        miSelectFile.setActionCommand("SWP_SELECT_SOFT");
        miClearFile.addActionListener(actionClearSoft);
        miCompelAct4Bar.addActionListener(actionCompelAct);
        miSwitch4Bar.addActionListener(actionSwitch);
        miRefresh.addActionListener(actionRefresh);
        miRmvFrList.addActionListener(actionRemoveList);
        miRetryLoad.addActionListener(actionRetryLoad);
        //设置版本比较监听事件
        miUpgVerCpr.addActionListener(actionVerComp);
        //表格选中行变化时,更新按钮/菜单项的状态
        loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // Waits for getValueIsAdjusting to turn false so a drag selection recomputes the
            // button states and the info panel once, not for every intermediate row.
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    processOperatorState();
                    processTableJoin();
                }
            }
        });
        // The same check runs on press, release and click because Swing reports the popup trigger
        // on press on some platforms and on release on others.
        loadTable.addMouseListener(new MouseAdapter() {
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
        btnAdv.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                //如果没有NE记录,禁用高级菜单中的操作项
                if (loadTable.getRowCount() == 0) {
                    // processOperatorState only disables the toolbar buttons when nothing is
                    // selected, so with an empty table the Advanced items are switched off here
                    // before the menu opens.
                    miCompelAct4Bar.setEnabled(false);
                    miSwitch4Bar.setEnabled(false);
                    miUpgradeSet4Bar.setEnabled(false);
                    miRollbackSet4Bar.setEnabled(false);
                    miActOrd4Bar.setEnabled(false);
                }
                popupMenuAdv.show(btnAdv, 0, btnAdv.getHeight());
            }
        });
    }

    // Adds "rollback not set" entries to resultV for an NE that has no rollback package. If no
    // child board has an rbackFileList, one NE-level entry is added; otherwise one entry is added
    // for each board without a list. An NE with a rollback package adds nothing. Example: boards
    // in slots 2 and 3, only slot 3 with a list, gives one entry for NE-2-type.
    protected static void isRollbackSet(TKSWPNEDataStruct data, TKOperResultVector resultV, String operResult) {
        String operReasonBoard = TKSWPRes.instance().getString("NotSetRollbackFileBoard");
        String operReasonNe = TKSWPRes.instance().getString("NotSetRollbackFile");

        //网元未设置回退包时,检查各板件的回退文件
        if (data.rollbackPkg == null) {
            //判断是否设置了公共包回退文件
            boolean hasSet = false;

            //没有设置回退文件的板件集合
            ArrayList<TKOperResultStruct> notSetBoardList = new ArrayList<TKOperResultStruct>();
            /*
             * 判断网元是否设置了回退文件
             */
            Iterator childrenItr = data.children().iterator();
            // Boards without a rollback list are collected first, because whether they are listed
            // individually depends on whether any sibling has a list.
            while (childrenItr.hasNext()) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();

                // hasSet latches true once any child has a rollback list and is not reset by later
                // children.
                if (hasSet == false) {
                    hasSet = (bdData.rbackFileList != null);
                }

                //板件没有设置回退文件
                if (bdData.rbackFileList == null) {
                    String operObj = data.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonBoard);
                    notSetBoardList.add(struct);
                }
            }
            // An NE with no children also ends here with hasSet false and gets the single NE-level
            // entry.
            if (hasSet == false) {
                //如果一个板件都没有设置回退文件,直接提示全网元没有设置回退文件,并清空notSetBoardList
                notSetBoardList.clear();
                String operObj = data.nedata.neName;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonNe);
                resultV.addElement(struct);
            } else {
                //如果设置了一个(以上)的板件,将未设置回退文件的板件加入resultV
                resultV.addAll(notSetBoardList);
                notSetBoardList.clear();
            }

        }
    }

    // Makes a right-click act on the row under the pointer. If fewer than two rows are selected,
    // the clicked row becomes the only selection; an existing multi-selection is kept so the popup
    // applies to all of it. Clicks outside any row do nothing.
    private void checkMouseOnNeTable(MouseEvent e) {
        Point p = e.getPoint();
        int row = loadTable.rowAtPoint(p);
        if (row < 0) {
            return;
        }
        if (loadTable.getSelectedRows().length < 2) {
            loadTable.setRowSelectionInterval(row, row);
        }
        if (e.isPopupTrigger()) {
            //弹出右键菜单
            JPopupMenu popMenu = getPopupMenu(0, 0);
            // getPopupMenu returns null when the current operation type gives the menu nothing
            // beyond its hidden top item, and then no menu is shown.
            if (popMenu == null) {
                return;
            }
            //根据选中状态更新菜单项
            processOperatorState();
            // The position is adjusted by the toolkit helper so the menu stays on screen near the
            // click point.
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, popMenu, p.x, p.y);
            popMenu.show(loadTable, point.x, point.y);
        }
    }

    // Sets the localized texts and then fixed component names, which identify each component
    // independently of the displayed language.
    private void initStrings() {
        //弹出菜单
        this.miSelectFile.setText(res.getString("ButtonSelectModifyFile"));
        this.miClearFile.setText(res.getString("ButtonClearFile"));
        this.miRefresh.setText(res.getString("Refresh"));
        this.miRetryLoad.setText(res.getString("ButtonRetryLoad"));
        this.miActOrd4Bar.setText(res.getString("ButtonActivateOrdering") + "...");
        this.miRollbackSet4Bar.setText(res.getString("ButtonRollbackSetting") + "...");
        this.miUpgradeSet4Bar.setText(res.getString("ButtonBkBDSetting") + "...");
        this.miAdv.setText(res.getString("ButtonAdvance"));
        this.miRmvFrList.setText(res.getString("ButtonRemoveFrList"));
        this.miUpgVerCpr.setText(res.getString("ButtonUpgradeVerCompare"));

        //工具栏按钮
        this.btnActive.setText(res.getString("Active"));
        this.btnLoad.setText(res.getString("Start"));
        this.btnStop.setText(res.getString("Stop"));
        this.btnRollbackSet.setText(res.getString("ButtonRollbackSetting") + "...");
        this.btnActOrd.setText(res.getString("ButtonActivateOrdering") + "...");
        this.btnAdv.setText(res.getString("ButtonAdvance"));
        this.btnFinish.setText(res.getString("ButtonFinish"));
        this.btnRollback.setText(res.getString("ButtonRollback"));

        this.miCompelAct4Bar.setText(res.getString("ButtonCompelAct"));
        this.miSwitch4Bar.setText(res.getString("ButtonSwitch"));

        //设置控件名
        this.miSelectFile.setName("_PopupMenu_SelectModifyFile");
        // Component names are constant strings, unlike the texts above, so code that finds
        // components by name is unaffected by localization.
        this.miClearFile.setName("_PopupMenu_ClearFile");
        this.miRefresh.setName("_PopupMenu_Refresh");
        this.miRetryLoad.setName("_PopupMenu_RetryLoad");
        this.miActOrd4Bar.setName("_PopupMenu_ActivateOrdering");
        this.miRollbackSet4Bar.setName("_PopupMenu_RollbackSetting");
        this.miUpgradeSet4Bar.setName("_PopupMenu_UpgradeSetting");
        this.miAdv.setName("_PopupMenu_Advanced");
        this.miRmvFrList.setName("_PopupMenu_RemoveFrList");
        this.miUpgVerCpr.setName("_PopupMenu_UpgradeVerCompare");

        this.miCompelAct4Bar.setName("_PopupMenu_CompelActivate");
        this.miSwitch4Bar.setName("_PopupMenu_Switch");
        this.popupMenu.setName("_PopupMenu_Table");
        this.popupMenuAdv.setName("_PopupMenu_Advance");

        this.btnActive.setName("_Button_Active");
        this.btnLoad.setName("_Button_Load");
        this.btnStop.setName("_Button_Stop");
        this.btnRollbackSet.setName("_Button_RollbackSetting");
        this.btnActOrd.setName("_Button_ActivateOrdering");
        this.btnAdv.setName("_Button_Advanced");
        this.btnFinish.setName("_Button_Finish");
        this.btnRollback.setName("_Button_Rollback");
        this.loadTable.setName("_Table_Operation");
    }

    // Rebuilds the table popup for one operation type. A hidden top item always comes first; case
    // 0 (mixed selection) may add Remove; cases 1, 2 and 8 offer select file, clear file, refresh
    // and remove; case 4 also offers version comparison; case 16 offers only retry load. Any other
    // value leaves only the hidden item, and getPopupMenu then returns null.
    private void initPopupMenu(int operType) {
        //清空菜单项
        popupMenu.removeAll();
        //给popupMenu添加一个空的顶级目录项,用来作为菜单项添加时的基准位置
        //该顶级目录项默认为不可见
        TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");
        popupMenu.add(topItem);
        topItem.setVisible(false);
        switch (operType) {
        case 0: //激活菜单有 移除列表 功能
            //获得自动升级操作flg
            boolean hasPkgBoard = ((this.operationflg & OPER_PKG_NORMAL) == OPER_PKG_NORMAL);
            if (!hasPkgBoard) {
                //自动化纯公共包
                popupMenu.add(miRmvFrList);
            }
            break;
        case 1:
            popupMenu.add(miSelectFile);//选择软件
            popupMenu.add(miClearFile);//清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        case 2:
            popupMenu.add(miSelectFile);//选择软件
            popupMenu.add(miClearFile);//清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList);
            break;
        case 4:
            popupMenu.add(miSelectFile); //选择软件
            popupMenu.add(miClearFile); //清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miUpgVerCpr); //升级版本比较
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        case 8:
            popupMenu.add(miSelectFile); //选择软件
            popupMenu.add(miClearFile); //清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        case 16:
            popupMenu.add(miRetryLoad); //重加载
            break;
        default:
            break;
        }
    }//initPopupMenu

    // Removes the selected rows from the load list. Rows still in server-tracked states are listed
    // first in a confirmation dialog and cancelling keeps everything. Removal then runs from the
    // highest selected index down, clears each row's activation data, detaches it from its NE, and
    // also removes an NE row left with no children.
    private void removeSelectObjectFromList() {
        // Stops cell editing first so an active button editor does not keep a reference to a row
        // about to be removed.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }
        //获得用户选择的表行
        int[] selectRows = loadTable.getSelectedRows();

        //收集需要更新后台状态的对象,用于提示
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectRows.length; i++) {
            //获得表中对象
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
            // Server-tracked means: for a package NE, its own status passes
            // isUpdateWithServer4PkgNE; for a board-mode NE, any child passes
            // isUpdateWithServer4PkgBoard; for a board row, the SCC or ordinary-board status set
            // applies.
            if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                if (data.isSimulatePackageLoad()) {
                    if (isUpdateWithServer4PkgNE(data.status)) {
                        String operObj = data.nedata.neName;
                        resultV.addElement(operObj + " : " + res.getString("SWPNEState" + data.status));
                    }

                } else {
                    //遍历网元下的板件数据
                    Iterator boardDataList = data.children().iterator();
                    while (boardDataList.hasNext()) {
                        TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct) boardDataList.next();
                        if (isUpdateWithServer4PkgBoard(boardData.status)) {
                            String operObj = data.nedata.neName + "-" + boardData.board.slotID + "-" + boardData.board.boardType;
                            resultV.addElement(operObj + " : " + res.getString("SWPBoardState" + boardData.status));
                        }
                    }
                }
            } else if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                String operObj = bdData.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;

                //SCC单板
                if (bdData.isSCCBoard()) {
                    // SCC boards use the NE-software status set and other boards the board status
                    // set, matching the checks in hasWorkingObjects and replaceBoardData.
                    if (isUpdateWithServer4Nesoft(data.status)) {
                        resultV.addElement(operObj + ": " + res.getString("NELDState" + bdData.status));
                    }

                }
                //非SCC单板
                else {
                    if (isUpdateWithServer4Board(data.status)) {
                        resultV.addElement(operObj + ": " + res.getString("BDLDState" + bdData.status));
                    }
                }
            }
        }
        //如果有需要更新后台的操作
        if (resultV.size() > 0) {
            //显示提示信息
            String dlgDesc = res.getString("NtcRemoveObjUpgrade");

            // The dialog only lists the affected objects; the detail column is hidden because each
            // entry is a single text line.
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Hint"), dlgDesc, resultV, true, true);

            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            //隐藏详细信息列
            confDlg.hideDetailColumn();

            // showDialog returns 1 for cancel here, as in the other confirmations in this class;
            // any other value continues with the removal.
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }

        //更新用户界面信息
        //将selectRows按照行号从小到大的顺序进行排序
        Arrays.sort(selectRows);
        //删除选中的行
        for (int i = selectRows.length - 1; i >= 0; i--) {
            //获得表中对象
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
            //获得netID
            int neId = -1;
            // Deleting from the highest index down keeps the indices still to be visited valid
            // while rows are removed from the model.
            if (data != null) {
                neId = data.nedata.neID;
                //清除本条对象的激活信息
                clearActivateInfo(data);
                //从表格中移除该行
                tableModel.removeRow(data);

                //如果该表格内的网元没有数据了,就在表格里移除
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct) getTableDatabyID(neId, -1);
                if (neData != null) {
                    //从网元的子节点中移除
                    neData.children().remove(data);

                    if (neData.children().isEmpty()) {
                        // Example: rows 3 (an NE) and 4 (its only board) are selected. Processing
                        // index 4 empties the NE and removes it; selectRows[0] refers to that NE,
                        // so i is stepped back and the already removed NE is not processed again.
                        boolean neSelectedNext = (i > 0) && (loadTable.getRow(selectRows[i - 1]) == neData);
                        //移除网元节点
                        tableModel.removeRow(neData);
                        // When the emptied NE row is itself the next selected index, i steps past it.
                        if (neSelectedNext) {
                            i--;
                        }
                    }
                }
            }
        }

        // Selection is cleared after removal so processOperatorState, run through
        // repaintTableAllRows, sees no leftover indices.
        loadTable.clearSelection();
        repaintTableAllRows();

    }//removeSelectObjectFromList

    // Repaints the row holding dataStruct, located by equals. If it is not in the table, the whole
    // table is repainted on the event dispatch thread. When updateMenu is true and rows are
    // selected, processOperatorState is queued because the new status may change which actions are
    // allowed. A board with a related slot also updates the related row.
    protected void updateTableObject(final TKSWPDataStruct dataStruct, boolean updateMenu) {
        if (dataStruct == null) {
            return;
        }

        // Row lookup is a linear scan of the model, so each call costs one pass over all rows.
        final int row = getTableRowbyObject(dataStruct);
        if (row < 0) {
            //找不到对应行时,重绘整个表
            if (SwingUtilities.isEventDispatchThread()) {
                loadTable.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        loadTable.repaint();
                    }
                });
            }
            return;
        }

        if (updateMenu) {
            //如果有选择的行,更新操作状态
            int[] selectedRows = loadTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        processOperatorState();
                    }
                });
            }
        }

        //board with a relating slot: update the relating slot as well
        if (dataStruct instanceof TKSWPBoardDataStruct) {
            TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct) dataStruct;
            if (boardData != null) {
                int relateSlotId = boardData.board.relatingslotID;
                // Only boards with a positive relatingslotID have a partner row whose kind must
                // mirror this board's.
                if (relateSlotId > 0) {
                    updateRelatingSlot(boardData);
                }
            }
        }
        //只调用单行刷新,提高刷新效率
        loadTable.repaintRow(row);
    }

    /**
     * 用于安装过程中,只重绘选中板件记录
     */
    protected void updateTable(final TKSWPBoardDataStruct dataStruct) {

        // Lighter form of updateTableObject for boards: it repaints one row or, if the row is not
        // found, the whole table, without touching menus or related slots.
        if (null == dataStruct) {
            return;
        }

        //只调用单行刷新,提高刷新效率
        int row = getTableRowbyObject(dataStruct);
        if (row < 0) {
            //找不到对应行时,重绘整个表
            if (SwingUtilities.isEventDispatchThread()) {
                loadTable.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        loadTable.repaint();
                    }
                });
            }
            return;
        }
        loadTable.repaintRow(row);
    }

    // Queues a full refresh on the event dispatch thread: editing stops, the table repaints, any
    // open rollback dialog's file table repaints, and then the info panel and the button states
    // are recomputed from the current selection.
    protected void repaintTableAllRows() {
        //表格放弃编辑状态,重绘以显示正确信息
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                // Editing stops first so a button editor left open does not cover the repainted
                // cell value.
                if (null != loadTable.getCellEditor()) {
                    loadTable.getCellEditor().stopCellEditing();
                }

                if (SwingUtilities.isEventDispatchThread()) {
                    loadTable.repaint();
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            loadTable.repaint();
                        }
                    });
                }

                //刷新回退设置对话框的文件表
                if (rollbackSetDialog != null) {
                    // rollbackSetDialog is assigned just before a rollback-setting dialog is shown
                    // and set back to null after setVisible returns, so its file table is
                    // refreshed only while one is open.
                    rollbackSetDialog.tableFiles.repaint();
                }
                // processTableJoin runs before processOperatorState so the info panel shows the
                // selected row before the action states are recomputed.
                processTableJoin();
                processOperatorState();
            }
        });
    }//repaintTableAllRows


    // Finds the SCC (main control) board of an NE in three ways. If no row matches neID with slot
    // -1, it scans the top-level rows for a board of that NE that isSCCBoard. If the match is
    // itself an SCC board, it returns it. Otherwise it searches the matched row's children.
    // Returns the first SCC board found, or null.
    public TKSWPBoardDataStruct getSCCBoard(int neID) {
        TKSWPDataStruct findData = getTableDatabyID(neID, -1);

        if (findData == null) {
            Vector tableDatas = tableModel.getDatas();
            TKSWPBoardDataStruct dataRet = null;

            // This branch covers boards listed on their own at the top level with no NE row for
            // their NE.
            for (int i = 0; i < tableDatas.size(); i++) {
                TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

                if ((data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) &&
                        (data.nedata.neID == neID) &&
                        ((TKSWPBoardDataStruct) data).isSCCBoard()) {
                    dataRet = (TKSWPBoardDataStruct) data;

                    break;
                }
            }

            return dataRet;
        } else if ((findData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) &&
                ((TKSWPBoardDataStruct) findData).isSCCBoard()) {
            return (TKSWPBoardDataStruct) findData;
        } else {
            Iterator childrenItr = findData.children().iterator();

            while (childrenItr.hasNext()) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();

                if (bdData.isSCCBoard()) {
                    return bdData;
                }
            }

            return null;
        }
    }

    // Fills resultVct with a "Working" entry for each object whose status is still tracked by the
    // server and returns true if it added any. Package NE rows are checked through their child
    // boards (server-tracked board states, plus status 2). Board rows use the SCC or
    // ordinary-board status set. Other top-level rows are not examined.
    public boolean hasWorkingObjects(TKOperResultVector resultVct) {
        boolean working = false;

        Vector tableDatas = tableModel.getDatas();

        for (int i = 0; i < tableDatas.size(); i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

            if (data.isSimulatePackageLoad()) {
                if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                    // Check network element & board data
                    Iterator childrenItr = data.children().iterator();
                    TKSWPBoardDataStruct bdData = null;
                    TKOperResultStruct oper = null;
                    String operObj = null;
                    while (childrenItr.hasNext()) {
                        bdData = (TKSWPBoardDataStruct) childrenItr.next();

                        // Status 2 counts as working for package boards even though
                        // isUpdateWithServer4PkgBoard excludes it.
                        if (isUpdateWithServer4PkgBoard(bdData.status) || (bdData.status == 2)) {
                            operObj = data.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                            oper = new TKOperResultStruct(operObj, res.getString(
                                        "Working"), bdData.getValueAt(COL_STATUS).toString());
                            resultVct.addElement(oper);
                            working = true;
                        }
                    }
                }
            } else if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                String operObj = bdData.nedata.neName + "-" + bdData.board.slotID + "-" +
                    bdData.board.boardType;
                TKOperResultStruct oper = null;

                if (bdData.isSCCBoard()) { // 主板
                    if (isUpdateWithServer4Nesoft(data.status)) {
                        oper = new TKOperResultStruct(operObj, res.getString(
                                    "Working"), data.getValueAt(COL_STATUS).toString());
                        resultVct.addElement(oper);
                        working = true;
                    }
                } else {
                    if (isUpdateWithServer4Board(data.status)) {
                        oper = new TKOperResultStruct(operObj, res.getString(
                                    "Working"), data.getValueAt(COL_STATUS).toString());
                        resultVct.addElement(oper);
                        working = true;
                    }
                }
            }
        }

        return working;
    }

    // Linear search of an NE's children by slot; returns the first board in that slot, or null for
    // a null NE or a missing slot.
    public static TKSWPBoardDataStruct getChildBoard(TKSWPNEDataStruct neData, int slotID) {
        if (neData == null) {
            return null;
        }

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            if (bdData.board.slotID == slotID) {
                return bdData;
            }
        }

        return null;
    }

    // Looks up a row object by NE id and slot; slot -1 is how callers ask for the NE row. It scans
    // a copy of the model data for an exact eqaulsWithID match, remembers the NE row with that
    // neID on the way, and for a slot of 1 or more that was not matched directly, searches that
    // NE's children.
    public TKSWPDataStruct getTableDatabyID(int neID, int slotID) {
        Vector tableDatas = new Vector(tableModel.getDatas());
        TKSWPDataStruct dataRet = null;
        TKSWPDataStruct neData = null;
        Iterator iterator=tableDatas.iterator();
        while (iterator.hasNext()) {
            TKSWPDataStruct data = (TKSWPDataStruct) iterator.next();
            // The first row that eqaulsWithID accepts wins; later rows with the same ids are never
            // returned.
            if (data.eqaulsWithID(neID, slotID)) {
                dataRet = data;

                break;
            } else if ((data.getObjectType() == TKSWPDataStruct.NE_TYPE) && (data.nedata.neID == neID)) {
                neData = data;
            }

        }

        // If not found and board data is acquired, search board data.
        if ((dataRet == null) && (slotID >= 1) && (neData != null)) {
            // Child boards are only searched when the slot is positive, so an NE lookup with slot
            // -1 never returns a board from this fallback.
            Iterator childrenItr = neData.children().iterator();
            TKSWPBoardDataStruct bdData = null;

            while (childrenItr.hasNext()) {
                bdData = (TKSWPBoardDataStruct) childrenItr.next();

                if (bdData.eqaulsWithID(neID, slotID)) {
                    return bdData;
                }
            }
        }

        tableDatas.removeAllElements();
        return dataRet;
    }

    // Returns the top-level board rows of an NE; boards reachable only as children of the NE row
    // are not included.
    public ArrayList getBoardListbyID(int neID) {
        Vector tableDatas = tableModel.getDatas();
        ArrayList boardList = new ArrayList();

        for (int i = 0; i < tableDatas.size(); i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

            if ((data.nedata.neID == neID) && (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE)) {
                boardList.add(data);
            }
        }

        return boardList;
    }

    // Returns the model index of the first row matching the ids, or -1. Slot -1 selects the NE
    // row, as in getTableDatabyID.
    public int getTableRowbyID(int neID, int slotID) {
        int totalRow = tableModel.getRowCount();
        int row = -1;

        for (int r = 0; r < totalRow; r++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableModel.getRow(r);

            if (data.eqaulsWithID(neID, slotID)) {
                row = r;

                break;
            }
        }

        return row;
    }

    // Matches with equals, so a different object that compares equal, such as a freshly reported
    // copy, finds the row of the object already in the table. Returns -1 when absent.
    public int getTableRowbyObject(TKSWPDataStruct data) {
        int totalRow = tableModel.getRowCount();
        int row = -1;

        for (int r = 0; r < totalRow; r++) {
            TKSWPDataStruct dataRow = (TKSWPDataStruct) tableModel.getRow(r);

            if (dataRow.equals(data)) {
                row = r;

                break;
            }
        }

        return row;
    }

    // Uses the model's contains, which also relies on equals rather than identity.
    public boolean hasLoadData(TKSWPDataStruct data) {
        return tableModel.getDatas().contains(data);
    }

    // Merges reported objects into the table. Null entries are skipped. Known objects are merged
    // into the existing row object. Unknown ones are added only when addNotExist is true, except
    // that a new SCC board for an NE that already lists an SCC board replaces that board's data.
    // Board-mode NE rows are collapsed and expanded so their child rows are redrawn. synchronized
    // makes concurrent callers on this panel merge one list at a time.
    public synchronized void updateTableData(TKSWPDataStruct[] dataList, boolean addNotExist) {
        if ((dataList == null) || (dataList.length == 0)) {
            return;
        }

        for (int i = 0; i < dataList.length; i++) {
            TKSWPDataStruct data = dataList[i];

            if (data == null) {
                continue;
            }

            if (hasLoadData(data)) {
                replaceLoadData(data);
            } else {
                if (addNotExist) {
                    // Example: a report lists an SCC board in slot 8 while the NE already shows
                    // its SCC board in slot 7; replaceBoardData finds no row for slot 8, falls
                    // back to the SCC board and moves it to slot 8 instead of adding a second
                    // master row.
                    if (!((data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) &&
                            ((TKSWPBoardDataStruct) data).isSCCBoard() &&
                            (getSCCBoard(data.nedata.neID) != null))) {
                        tableModel.addRow(data);
                    } else {
                        replaceBoardData((TKSWPBoardDataStruct) data);

                    }
                }
            }

            // Collapsing and expanding the NE row rebuilds the displayed child rows after children
            // were inserted or replaced.
            if (!data.isSimulatePackageLoad()) {
                int tableRow = getTableRowbyID(data.nedata.neID, -1);
                loadTable.collapseRow(tableRow);
                loadTable.expandRow(tableRow);
            }
        }

        // One full refresh after the whole list is merged, rather than one per object.
        repaintTableAllRows();
    }

    // Sends the NE's chosen package and each board's load files to the server and applies the
    // reply: the package version, then per-board load version and reset type. Boards whose reset
    // type comes back as RESET_NO leave their activation group. Any transport or server failure
    // returns without changing local data. The call blocks until the reply or the timeout.
    protected void refreshPkgInfo(TKSWPNEDataStruct neData) {
        // Without a chosen package there is nothing to send, so NEs with loadPkg null are left
        // untouched.
        if ((neData == null) || (neData.loadPkg == null)) {
            return;
        }

        AsnTkPkgSetPkgReq req = new AsnTkPkgSetPkgReq();

        req.neID = BigInteger.valueOf(neData.nedata.neID);
        req.forceLoad = neData.isForceLoad;
        req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(neData.loadPkg);

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            // Only boards with at least one load file are put in the request; the others appear
            // neither in the request nor, presumably, in the reply.
            if ((bdData.loadFileList != null) && (bdData.loadFileList.length > 0)) {
                AsnTkPkgSetBdInfo bdInfo = new AsnTkPkgSetBdInfo();

                bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                bdInfo.loadFileList.addAll(Arrays.asList(
                        TKASNTool.toAsn1LoadFiles(bdData.loadFileList)));
                req.bdInfoList.add(bdInfo);
            }
        }

        AsnTkSetPkgRsp rsp = new AsnTkSetPkgRsp();
        char cmdCode = '\u1e03';
        byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
        int timeout = 120;

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                cmdCode, receiveModule, timeout);

        if (!ret.isSuccess) {
            return;
        }

        if (!rsp.ret.isSuccess) {
            return;
        }

        neData.loadVer = new String(rsp.pkgVer);

        Iterator retItr = rsp.bdRstInfoList.iterator();
        AsnTkPkgBdRstInfo bdAsnRtn = null;

        if (null == retItr) {
            return;
        }

        // Every child is reset before the reply is applied, so a board missing from the reply ends
        // with no load version, no load file list and RESET_NO.
        childrenItr = neData.children().iterator();

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();
            bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
            bdData.loadVer = "";
            bdData.loadFileList = null;
        }

        while (retItr.hasNext()) {
            bdAsnRtn = (AsnTkPkgBdRstInfo) retItr.next();
            TKSWPNEDataStruct HideData = neData;

            // A non-blank softVersion of the chosen package replaces the version taken from
            // rsp.pkgVer above; the same assignment repeats for each reply entry.
            if (!HideData.loadPkg.softVersion.trim().equals("")) { //取下载包的版本

                HideData.loadVer = HideData.loadPkg.softVersion;
            }

            TKSWPBoardDataStruct bdData1 = getChildBoard(HideData, bdAsnRtn.slotID.intValue());

            if (bdData1 != null) {
                bdData1.loadVer = new String(bdAsnRtn.bdsoftVer);
                bdData1.resetType = bdAsnRtn.resetType.intValue();

                // A board that needs no reset takes no part in grouped activation, so it is
                // removed from its group.
                if ((bdData1.resetType == TKSWPBoardDataStruct.RESET_NO) && (bdData1.activateGroup != null)) {
                    bdData1.activateGroup.remove(bdData1);
                }
            }
        }
    }

    // Chooses the merge routine: package NEs are merged field by field together with their boards,
    // board-mode NEs only merge their boards, and board rows are merged alone.
    protected void replaceLoadData(TKSWPDataStruct newData) {
        if (newData == null) {
            return;
        }

        if (newData.getObjectType() == TKSWPDataStruct.NE_TYPE) {
            if (newData.isSimulatePackageLoad()) {
                replaceNeData((TKSWPNEDataStruct) newData);
            } else {
                replaceNeBoard(newData);
            }
        } else if (newData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
            replaceBoardData((TKSWPBoardDataStruct) newData);
        }
    }

    // Chooses the row icon. Boards use "board<kind>-<resetType>.gif" with a boardKind of 0 or less
    // treated as 3; example: boardKind 0 and resetType 2 give "board3-2.gif". NE rows use the
    // logged-out icon when nedata.isLogin is false. Anything else returns null.
    protected static Icon getIcon(TKSWPDataStruct rowData) {
        if (rowData != null) {
            if (rowData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                int resetType = ((TKSWPBoardDataStruct) rowData).resetType;
                int boardKind = ((TKSWPBoardDataStruct) rowData).board.boardKind;

                if (boardKind <= 0) {
                    boardKind = 3;
                }

                return TKResourceManager.getIcon("board" + boardKind + "-" +
                    resetType + ".gif");
            } else if (rowData.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                if (!rowData.nedata.isLogin) {
                    return TKResourceManager.getIcon("nelogout.gif");
                }
                return TKResourceManager.getIcon("ne.gif");
            }
        }

        return null;
    }



    // Builds a board icon by reading the base image from its file path and drawing the reset
    // letter and the board-type label on it. An unreadable file raises IOException to the caller.
    public static Icon getRenderIcon(int resetType, int boardType)
        throws IOException {
        String filePath = TKResourceManager.getIconPath("board-base.gif");

        Image image = ImageIO.read(new File(filePath));
        image = drawResetType(image, resetType);
        image = drawBoardType(image, boardType);

        return new ImageIcon(image);
    }

    // Draws "S" for resetType 1 or "H" for resetType 2 in yellow bold at (6, 12); other values
    // return the image unchanged. The drawing goes onto the passed image itself, which is then
    // returned.
    private static Image drawResetType(Image image, int resetType) {
        String str =null;
        if(resetType==1){
            str="S";
        }else if(resetType==2){
           str ="H";
        }else{
            return image;
        }
        Image temp = image;
        Graphics graphic = temp.getGraphics();
        Font font = new Font(null, Font.BOLD, 12);
        graphic.setFont(font);
        graphic.setColor(new Color(255, 255, 80));
        graphic.drawString(str, 6, 12);
        graphic.dispose();
        return temp;
    }

    // Splits boardType into its last digit and a group number. The last digit picks the prefix: 1
    // gives "m", 2 gives "S", 4 gives "x", others nothing. Example: 32 draws "S3", 14 draws "x1",
    // and 1 draws "m" with an empty group. The label is drawn in 8-point black at (0, 16) on the
    // passed image.
    private static Image drawBoardType(Image image, int boardType) {
        String temp = boardType + "";
        String groupNumber = temp.substring(0, temp.length() - 1);
        String marsterORslave = "";
        if (temp.endsWith("1")) {
            marsterORslave = "m";

        } else if (temp.endsWith("2")) {
            marsterORslave = "S";

        } else if (temp.endsWith("4")) {
            marsterORslave = "x";

        }
        temp = marsterORslave + groupNumber;
        Image tempImage = image;
        Graphics graphic = tempImage.getGraphics();
        Font font = new Font(null, Font.PLAIN, 8);
        graphic.setFont(font);
        graphic.setColor(Color.BLACK);
        graphic.drawString(temp, 0, 16);
        graphic.dispose();
        return tempImage;
    }

    // Merges a reported package NE into the existing row object so that references held by the
    // selection, the info panel and the groups stay valid. Times, gauge, health, nedata, status
    // and run versions are always copied; package settings only while the new status is
    // server-tracked. Boards are then reconciled: known ones are merged, new ones are inserted and
    // trigger refreshPkgInfo, and boards missing from the report are removed.
    private void replaceNeData(TKSWPNEDataStruct neData) {
        int neId = neData.nedata.neID;

        // Nothing happens if the NE has no row yet; adding rows is updateTableData's job.
        TKSWPNEDataStruct replaceData = (TKSWPNEDataStruct) getTableDatabyID(neId,-1);

        if (replaceData == null) {
            return;
        }

        replaceData.endTime = neData.endTime;
        replaceData.guage = neData.guage;
        replaceData.healthState = neData.healthState;

        replaceData.nedata = neData.nedata;

        replaceData.status = neData.status;
        replaceData.runVer = neData.runVer;
        replaceData.runVerDetail = neData.runVerDetail;
        replaceData.startTime = neData.startTime;

        if (isUpdateWithServer4PkgNE(replaceData.status)) {
            int activateType;

            // Activation settings are taken only in statuses 6 and 4, and type 4 from the server
            // does not replace a locally chosen type and order.
            if ((neData.status == 6) ||
                    (neData.status == 4)) {
                activateType = neData.activateType;

                if (activateType != 4) {
                    replaceData.activateType = neData.activateType;
                    replaceData.activateOrder = neData.activateOrder;
                }
            }

            replaceData.dbBackPath = neData.dbBackPath;
            replaceData.isAutoBackDB = neData.isAutoBackDB;
            replaceData.isBreak4Pkg = neData.isBreak4Pkg;
            replaceData.isForceLoad = neData.isForceLoad;
            replaceData.isNeedDelDB4Pkg = neData.isNeedDelDB4Pkg;
            replaceData.isPkgRollback = neData.isPkgRollback;

            replaceData.loadPkg = neData.loadPkg;
            replaceData.loadFileList = neData.loadFileList;
            replaceData.loadVer = neData.loadVer;
            replaceData.notLoadFileList = neData.notLoadFileList;

            replaceData.loadedFileList = neData.loadedFileList;

            // In statuses 7 and 8 the rollback package version is recorded and the activation type
            // is forced to 4.
            if ((replaceData.status == 7) ||
                    (replaceData.status == 8)) {
                if (neData.rollbackPkg != null) {
                    replaceData.rollbackPkgVer = neData.rollbackPkg.softVersion;
                } else {
                    replaceData.rollbackPkgVer = "";
                }

                replaceData.activateType = 4;
            }
        }

        boolean updateChildren = false;
        StringBuffer bdList = new StringBuffer();

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            // Each reported slot is wrapped as "**slot**" so the later membership test cannot
            // match part of another number. Example: slots 3 and 12 give "**3****12**"; searching
            // for "**1**" fails, whereas a bare "1" would match inside 12.
            bdList.append("**" + bdData.board.slotID + "**");
            // contains uses equals, so a reported board equal to an existing child is merged into
            // that child instead of being inserted.
            if (replaceData.children().contains(bdData)) {
                replaceSWPBoardData(bdData);
            } else {
                updateChildren = true;
                replaceData.insertChild(bdData);
            }
        }
        // New child boards need the package info refreshed
        if (updateChildren) {
            // refreshPkgInfo sends a command and waits for it, so this merge blocks the calling
            // thread when new boards appeared.
            refreshPkgInfo(replaceData);
        }

        // Remove children whose slot is no longer reported
        String bdIdList = bdList.toString();
        // The children are copied into an array first because removeChild changes the children
        // vector during the loop.
        TKSWPBoardDataStruct[] removeList = new TKSWPBoardDataStruct[replaceData.children().size()];

        replaceData.children().copyInto(removeList);

        for (int i = 0; i < removeList.length; i++) {
            bdData = removeList[i];

            if (bdIdList.indexOf("**" + bdData.board.slotID + "**") < 0) {
                // A removed board leaves its activation group first so the group does not keep a
                // reference to a row that no longer exists.
                clearGroupOnBoard(bdData);
                updateChildren = true;
                replaceData.removeChild(bdData);
                tableModel.removeRow(bdData);
            }
        }


        if (updateChildren) {
        	// updateRow on the NE row rebuilds the displayed child rows after boards were added or
        	// removed.
        	int row = this.getTableRowbyID(neId, -1);
        	loadTable.updateRow(row);
        }
    }

    // Merges a board-mode NE report by its boards only: known boards are merged through
    // replaceBoardData, new boards are inserted, and existing boards missing from the report are
    // kept.
    private void replaceNeBoard(TKSWPDataStruct neData) {
        int neId = neData.nedata.neID;

        TKSWPNEDataStruct oldData = (TKSWPNEDataStruct) getTableDatabyID(neId,-1);

        if (oldData == null) {
            return;
        }

        Vector oldBoards = oldData.children();
        Vector newBoards = neData.children();
        TKSWPBoardDataStruct board = null;

        for (int i = 0; i < newBoards.size(); i++) {
            board = (TKSWPBoardDataStruct) newBoards.get(i);

            if (oldBoards.contains(board)) {
                replaceBoardData(board);
            } else {
                oldData.insertChild(board);
            }
        }
    }

    // Merges one reported board into the row object for the same NE and slot. If no row exists and
    // the report is an SCC board, the NE's current SCC board row is reused and moved to the
    // reported slot. Type, kind, versions, times, gauge, status and auto support are always
    // copied; load details only while the status is server-tracked.
    private void replaceBoardData(TKSWPBoardDataStruct boardData) {
        int neId = boardData.nedata.neID;
        int slotId = boardData.board.slotID;

        TKSWPBoardDataStruct replaceData = (TKSWPBoardDataStruct) getTableDatabyID(neId, slotId);

        if (replaceData == null) {
            // A non-SCC board with no matching row is ignored.
            if (!boardData.isSCCBoard()) {
                // Only a main control board falls back to the SCC board lookup.
                return;
            }

            replaceData = getSCCBoard(neId);

            if (replaceData == null) {
                return;
            }

            // Moving the slot here lets the same row object follow the master role when it changes
            // slot.
            replaceData.board.slotID = boardData.board.slotID;
        }

        replaceData.board.boardType = boardData.board.boardType;
        replaceData.board.boardKind = boardData.board.boardKind;
        replaceData.activedAreaVer = boardData.activedAreaVer;
        replaceData.endTime = boardData.endTime;
        replaceData.guage = boardData.guage;
        replaceData.startTime = boardData.startTime;
        replaceData.runArea = boardData.runArea;
        replaceData.runVer = boardData.runVer;
        replaceData.runVerDetail = boardData.runVerDetail;
        replaceData.status = boardData.status;
        replaceData.isSupportAuto = boardData.isSupportAuto;

        // isSCCBoard is evaluated after boardKind was copied at 1725, so the reported kind decides
        // which status set applies.
        if ((isUpdateWithServer4Nesoft(replaceData.status) &&
                replaceData.isSCCBoard()) ||
                (isUpdateWithServer4Board(replaceData.status) &&
                !replaceData.isSCCBoard())) {
            replaceData.currentLoadFile = boardData.currentLoadFile;
            replaceData.isSupportSyn = boardData.isSupportSyn;
            replaceData.loadArea = boardData.loadArea;
            replaceData.loadAreaVer = boardData.loadAreaVer;
            replaceData.loadFileList = boardData.loadFileList;
            replaceData.loadVer = boardData.loadVer;
            replaceData.nedata = null;
            replaceData.nedata = boardData.nedata;
            replaceData.softType = boardData.softType;
        }
    }


	// Recomputes the enabled state of every action from the current selection. The first selected
	// row fixes the expected operation type, and any row of another type disables the
	// type-specific actions. Each row then applies its own status rules. Finally the buttons and
	// menu items are updated and operationType is set to the single type present, or 0 for a mix.
	// isPkgLoad is left as decided by the last board row seen (true if there is none), and
	// isSccLoad is true only when the first row is an SCC board.
	private void processOperatorState() {
		int rowInt = -1;
		// Any exception from getSelectedRow is treated as no selection.
		try {
			rowInt = loadTable.getSelectedRow();
		} catch (Exception e) {
			// 这里不用记录抛出异常日志
			rowInt = -1;
		}
		// With nothing selected only the five toolbar buttons are disabled; menu items keep their
		// previous states until the next selection.
		if (rowInt < 0) {
			btnLoad.setEnabled(false);
			btnActive.setEnabled(false);
			btnFinish.setEnabled(false);
			btnRollback.setEnabled(false);
			btnStop.setEnabled(false);
			return;
		}

		TKSWPDataStruct[] selectedRows = getSelectObjects();
		if (selectedRows == null || selectedRows.length == 0) {
			return;
		}
		
		boolean isSelectFile = true;
		boolean isClearFile = true;
		boolean isRefresh = true;
		boolean isCompare = true;
		boolean isDeleteDB = true;
		boolean isRemove = true;
		boolean isRetry = true;
		boolean isActSet = true;
		boolean isRollbackSet = true;
		boolean isBackupSet = true;
		boolean isCompalAct = true;
		boolean isSwitch = true;
		boolean isStart = true;
		boolean isAct = true;
		boolean isFinish = true;
		boolean isStop = true;
		boolean isRollback = true;

		boolean isSelectedFile = false;

		// Shared flags are reset here because the action methods read them after this method
		// returns.
		isSccLoad = false;
		isPkgLoad = true;

		operationflg = 0;

		// 把要操作的第一个板作为标准，其他要操作的板的类型必须和第一个操作的板的类型相同
		TKSWPDataStruct firData = selectedRows[0];
		// -99 matches no real type, so if the first selected row is null every other row counts as
		// a mismatch and all type-specific actions are disabled.
		int firOperType = -99;// 初始化为不存在的类型。
		if (firData != null) {
			if (firData.getObjectType() == TKSWPDataStruct.NE_TYPE) {
				if (firData.isSimulatePackageLoad()) {
					firOperType = OPER_PKG_NE;
				} else {
					firOperType = OPER_BOARD_NE;
				}
			} else if (firData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
				TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) firData;
				if (bdData.isSimulatePackageLoad()) {
					firOperType = OPER_PKG_NORMAL;
				} else if (bdData.isSCCBoard()) {
					firOperType = OPER_BOARD_SCC;
					isSccLoad = true;
				} else {
					firOperType = OPER_BOARD_NORMAL;
				}
			}
		}

		for (int i = 0; i < selectedRows.length; i++) {
			TKSWPDataStruct data = selectedRows[i];
			// 31 stays only for a row that is neither an NE nor a board; such a row always
			// mismatches, and getLogicOr adds 31 to operationflg only if no bit was set yet.
			int operType = 31;// 初始化为混合升级。

			if (data != null) {
				if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
					if (data.isSimulatePackageLoad()) {
						operType = OPER_PKG_NE;
					} else {
						operType = OPER_BOARD_NE;
					}
				} else if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
					TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
					if (bdData.isSimulatePackageLoad()) {
						operType = OPER_PKG_NORMAL;
						isPkgLoad = true;
					} else {
						isPkgLoad = false;
						if (bdData.isSCCBoard()) {
							operType = OPER_BOARD_SCC;
						} else {
							operType = OPER_BOARD_NORMAL;
						}
					}
				}
				//这里的操作类型需要和解释成一样的操作时才会将按钮和菜单置上，否则不置
				if (operType != firOperType) {
					// Remove, clear file, refresh, compare, retry and delete-DB are not cleared by
					// a type mismatch; they depend only on each row's own status checks below.
					isActSet = false;
					isRollbackSet = false;
					isBackupSet = false;
					isSelectFile = false;
					isCompalAct = false;
					isSwitch = false;
					isStart = false;
					isAct = false;
					isFinish = false;
					isStop = false;
					isRollback = false;
				}

				// Example: rows of types 4 and 16 give operationflg 4, then 4+16 = 20; another
				// type-4 row leaves 20 unchanged because the bit is already set.
				operationflg = getLogicOr(operationflg, operType);

				if (operType == OPER_PKG_NE) {
					// isSelectedFile records that some selected row has a file, which Clear File
					// needs in addition to isClearFile.
					if (((TKSWPNEDataStruct) data).loadPkg != null) {
						isSelectedFile = true;
					}
					if (isClearFile && isUpdateWithServer4PkgNE(data.status)) {
						isClearFile = false;
					}

					// 多选或没有升级包时不能比较
					if (isCompare && (selectedRows.length > 1 || ((TKSWPNEDataStruct) data).loadPkg == null)) {
						// Comparison needs exactly one selected NE with a package, because
						// actionVerComp opens the dialog for a single row.
						isCompare = false;
					}

					// Delete-DB stays possible only for statuses 1, 912 and 913.
					if (isDeleteDB && data.status != 1
							&& data.status != 912
							&& data.status != 913) {
						isDeleteDB = false;
					}

					if (isUpdateWithServer4PkgNE(data.status)
							|| data.status == 911) {
						isRemove = false;
					}

					if (isUpdateWithServer4PkgNE(data.status)
							|| data.status == 911) {
						isStart = false;
					}

					// Activation for a package NE needs status 3, or status 2 with at least one
					// child at status 3. Example: NE at status 2 with children at 3 and 1 keeps
					// Activate enabled.
					if (isAct) {
						if (data.status == 2) {
							boolean hasloadedBoard = false;
							Iterator childrenItr = data.children().iterator();
							while (childrenItr.hasNext()) {
								TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
								if (bdData.status == 3) {
									hasloadedBoard = true;
								}
							}
							isAct = hasloadedBoard;
						} else {
							if (data.status != 3) {
								isAct = false;
							}
						}
					}
					// 网元处于状态2时，只要有单板已激活即可完成
					if (isFinish) {
						// Finish follows the same pattern with board status 4: NE at 4, or NE at 2
						// with at least one child at 4.
						if (data.status == 2) {
							boolean hasActivedBoard = false;
							Iterator childrenItr = data.children().iterator();
							while (childrenItr.hasNext()) {
								TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
								if (bdData.status == 4) {
									hasActivedBoard = true;
								}
							}
							isFinish = hasActivedBoard;
						} else {
							if (data.status != 4) {
								isFinish = false;
							}
						}
					}

					// Rollback is offered only in statuses not listed here, for example 2, 3, 4 or
					// 5.
					if (data.status == 1 || data.status == 8 || data.status == 6 || data.status == 7
							|| data.status == 9 || data.status == 911 || data.status == 912
							|| data.status == 913) {
						isRollback = false;
					}

					// 包升级始终无此功能
					isCompalAct = false;

					// Package NEs never allow forced activation, switch or stop from this panel.
					isSwitch = false;
					isStop = false;

				} else if (operType == OPER_BOARD_NE) {

					// A board-mode NE row contributes only to file selection, Clear File and
					// Remove; every load, activate, finish, stop and setting action is disabled
					// for it.
					if (((TKSWPNEDataStruct) data).loadPkg != null) {
						isSelectedFile = true;
					}

					Iterator childrenBoard = data.children().iterator();

					while (childrenBoard.hasNext()) {
						TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenBoard.next();

						if (isClearFile && isUpdateWithServer4PkgBoard(bdData.status)) {
							isClearFile = false;
						}

						if (isRemove && isUpdateWithServer4PkgBoard(bdData.status)) {
							isRemove = false;
						}

						// The child scan ends early once both flags it can change are already
						// false.
						if (!isRemove && !isClearFile) {
							break;
						}
					}

					// 单板升级没有升级 回滚 备份 始终无此功能
					isActSet = false;
					isRollbackSet = false;
					isBackupSet = false;

					isStart = false;
					isAct = false;
					isFinish = false;

					isStop = false;
					isRollback = false;
					// 单板升级始终无此功能
					isCompalAct = false;
					isSwitch = false;
					isStop = false;

				} else if (operType == OPER_BOARD_NORMAL) {

					// Ordinary boards: Start for statuses 5, 1 and 2; Activate only at 5; Stop
					// only at 3; forced activation at 5 or 2; Clear at 5, 1 or 2; Remove only at 1
					// or 2, the statuses isUpdateWithServer4Board excludes.
					if (data.loadFileList != null && data.loadFileList.length > 0) {
						isSelectedFile = true;
					}
					if (data.status != 5 && data.status != 1 && data.status != 2) {
						isStart = false;
					}
					if (data.status != 5) {
						isAct = false;
					}
					if (data.status != 3) {
						isStop = false;
					}
					if (data.status != 5 && data.status != 2) {
						isCompalAct = false;
					}
					if (data.status != 5 && data.status != 1 && data.status != 2) {
						isClearFile = false;
					}

					if (isUpdateWithServer4Board(data.status)) {
						isRemove = false;
					}

					isActSet = false;
					isRollbackSet = false;
					isBackupSet = false;
					isSwitch = false;

					isFinish = false;
					isRollback = false;

				}// SCC板升级
				else if (operType == OPER_BOARD_SCC) {
					// SCC boards: Start and Clear at 5, 1, 2, 912 and 913; Activate only at 5;
					// Stop only at 3; Switch at 1, 2, 912 and 913; Delete-DB at 1, 912 and 913.
					if (data.loadFileList != null && data.loadFileList.length > 0) {
						isSelectedFile = true;
					}
					if (data.status != 5 && data.status != 1 && data.status != 2 && data.status != 912
							&& data.status != 913) {
						isStart = false;
					}
					if (data.status != 5) {
						isAct = false;
					}
					if (data.status != 3) {
						isStop = false;
					}
					if (data.status != 1 && data.status != 2 && data.status != 912 && data.status != 913) {
						isSwitch = false;
					}
					if (data.status != 5 && data.status != 1 && data.status != 2 && data.status != 912
							&& data.status != 913) {
						isClearFile = false;
					}
					if (isDeleteDB && data.status != 1 && data.status != 912 && data.status != 913) {
						isDeleteDB = false;
					}
					// isUpdateWithServer4Nesoft is false for status 6, so 6 and 911 are listed
					// explicitly to keep Remove disabled for them too.
					if (isUpdateWithServer4Nesoft(data.status)
							|| data.status == 6
							|| data.status == 911) {
						isRemove = false;
					}

					// 单板升级始终无此功能
					isActSet = false;
					isRollbackSet = false;
					isBackupSet = false;
					isCompalAct = false;
					isFinish = false;
					isRollback = false;

				}
				// 单板包升级
				else if (operType == OPER_PKG_NORMAL) {

					// Package boards allow Retry only at status 2 under an NE at status 5, the
					// same rule isFitRetryLoad applies to show the retry cell button.
					if (data.status == 2) {
						TKSWPNEDataStruct parent = (TKSWPNEDataStruct) selectedRows[i].getParent();
						if (parent == null || parent.status != 5) {
							isRetry = false;
						}
					} else {
						isRetry = false;
					}

					// Activate for a package board needs status 3 under an NE at status 3, 6 or 2;
					// a board without a parent disables it.
					if (data.status == 3) {
						TKSWPNEDataStruct parent = (TKSWPNEDataStruct) selectedRows[i].getParent();
						if (parent == null
								|| (parent.status != 3
										&& parent.status != 6
										&& parent.status != 2)) {
							isAct = false;
						}
					} else {
						isAct = false;
					}

					// 单板包升级没有升级 回滚 备份 始终无此功能
					isActSet = false;
					isRollbackSet = false;
					isBackupSet = false;
					isCompalAct = false;
					isSwitch = false;

					isStart = false;
					isFinish = false;
					isStop = false;
					isRollback = false;
				}
			}
		}

		miSelectFile.setEnabled(isSelectFile);
		// Clear File needs both that no row blocks clearing and that at least one selected row has
		// a file to clear.
		miClearFile.setEnabled((isClearFile && isSelectedFile));
		miRefresh.setEnabled(isRefresh);
		miUpgVerCpr.setEnabled(isCompare);
		miRmvFrList.setEnabled(isRemove);
		miRetryLoad.setEnabled(isRetry);
		miActOrd4Bar.setEnabled(isActSet);
		miRollbackSet4Bar.setEnabled(isRollbackSet);
		miUpgradeSet4Bar.setEnabled(isBackupSet);
		miCompelAct4Bar.setEnabled(isCompalAct);
		miSwitch4Bar.setEnabled(isSwitch);

		btnLoad.setEnabled(isStart);
		btnActive.setEnabled(isAct);
		btnFinish.setEnabled(isFinish);
		btnRollback.setEnabled(isRollback);
		btnStop.setEnabled(isStop);

		// 只有选中的数据属于同一种操作类型时才记录该类型
		operationType = 0;
		// Example: operationflg 4 matches at i = 2 and operationType becomes 4; operationflg 20
		// (4+16) matches no single power of two, so operationType stays 0 and is treated as a
		// mixed selection.
		for (int i = 0; i < OPER_NUM; i++) {
			int operType = (int) java.lang.Math.pow(2, i);
			if ((OPER_ALL & operationflg) == operType) {
				operationType = operType;
				break;
			}
		}
	}



	// Adds intB to intA only when they share no bit. For a single-bit intB this equals a bitwise
	// OR; a multi-bit intB that overlaps intA adds nothing. Example: (4, 16) gives 20; (20, 4)
	// gives 20; (4, 31) gives 4.
	private int getLogicOr(int intA, int intB) {
		if ((intA & intB) == 0) {
			return intA + intB;
		}
		return intA;
	}

	// Shows the selected row in the info panel, or clears the panel when nothing is selected.
	// getSelectedRow gives the lowest selected index, so with several rows selected the top one is
	// shown.
	private void processTableJoin() {
		int row = -1;

		if (null != loadTable.getCellEditor()) {
			// 关闭其他按钮编辑状态,使按钮单一点击即执行click事件。
			loadTable.getCellEditor().stopCellEditing();
		}

		row = loadTable.getSelectedRow();
		if (row < 0) {
			// 去掉选中状态则清空单板信息
			tkframe.infoTablePanel.updateTableData(null);
		} else {
			TKSWPDataStruct rowDataObj = (TKSWPDataStruct) tableModel.getRow(row);
			tkframe.infoTablePanel.updateTableData(rowDataObj);
		}

	}


	/**
	 * 进入板升级对应的一些网元的状态集合。
	 * 
	 * @param state
	 *            单板状态值
	 * @return boolean 是否要服务器更新
	 */
	protected static boolean isUpdateWithServer4PkgBoard(int state) {
		// True for board statuses 3, 4, 5, 6 and 7; 1, 2 and any other value return false.
		return (state == 6 || state == 5
				|| state == 7 || state == 3
				|| state == 4);
	}

	/**
	 * 进入包升级对应的一些网元的状态集合。
	 * 
	 * @param state
	 *            网元状态值
	 * @return boolean 是否要服务器更新
	 */
	protected static boolean isUpdateWithServer4PkgNE(int state) {
		// True for NE statuses 3 through 9; 1, 2 and the delete-DB values 911 to 913 return false.
		return (state == 3 || state == 4
				|| state == 5 || state == 6
				|| state == 7 || state == 9
				|| state == 8);
	}

	/**
	 * 对状态进行更改。
	 * 
	 * @param newState
	 *            单板状态值
	 * @return boolean 是否要服务器更新
	 */
	protected static boolean isChangedWithServer4PkgNE(int oldState, int newState) {
		// Reduces to "new or old status is server-tracked". Example: old 3, new 1 gives true,
		// since leaving a tracked state also counts as a change; old 1, new 2 gives false.
		return (isUpdateWithServer4PkgNE(newState) || ((!isUpdateWithServer4PkgNE(newState)) && isUpdateWithServer4PkgNE(oldState)));
	}

	/**
	 * 是否进行表格数据编辑
	 * 
	 */
	protected boolean isCellEditable(TKSWPDataStruct rowData, int column) {

		// 作为包升级的单板，不能设置版本 ，也不能进行重复激活
		if (column == COL_UPG_VER) {
			// The upgrade-version column is editable for package NE rows and for every non-package
			// row; package boards return false because their files come from the NE's package.
			if (rowData.getObjectType() == TKSWPDataStruct.NE_TYPE && rowData.isSimulatePackageLoad()) {
				return true;
			} else if (!rowData.isSimulatePackageLoad()) {
				return true;
			}
		} else if (column == COL_AVAILAB) {
			// The availability (health) button works only on package NE rows.
			if (rowData.getObjectType() == TKSWPDataStruct.NE_TYPE && rowData.isSimulatePackageLoad()) {
				return true;
			}
		} else if (column == COL_GUAGE) {
			// The gauge cell becomes the retry button only when the package board passes
			// isFitRetryLoad.
			if (rowData.getObjectType() == TKSWPDataStruct.BOARD_TYPE && rowData.isSimulatePackageLoad()) {
				return isFitRetryLoad(rowData);
			}
		}
		return false;
	}


	/**
	 * 获得指定单格的颜色。
	 * 
	 * @param rowData
	 *            行对象
	 * @param column
	 *            列号
	 * @return Color 字体颜色
	 */

	private Color getStateColor(TKSWPDataStruct rowData, int column) {
		// Picks the text colour from the row's status and the column. Package NE and package board
		// rows colour only the status column: important colour for 3, blue for 4, shadow for other
		// busy states, high colour for 2 (and 913 for NEs). Non-package SCC boards use shadow in
		// every column for 4, 3, 6, 911 and 7; ordinary boards for 4 and 3; both use the high
		// colour for 2 and the important colour for 5 in the status column. Everything else uses
		// the table's foreground.
		int state;

		state = rowData.status;

		if (rowData.isSimulatePackageLoad()) {

			if (rowData.getObjectType() == TKSWPDataStruct.NE_TYPE) {// 网元是包升级
				// A package NE in one of these busy statuses keeps the default colour in every
				// column except the status column.
				if (state == 3 || state == 5
						|| state == 7 || state == 9
						|| state == 6 || state == 8
						|| state == 911 || state == 4
						|| state == 912) {

					if (column == COL_STATUS) {
						if (state == 3) {
							return alterColorImportant;
						} else if (state == 4) {
							return Color.BLUE;
						} else {
							return UIManager.getColor("controlShadow");
						}
					}

				} else if (column == COL_STATUS && (state == 2 || state == 913)) {
					return alterColorHigh;
				}
			} else {// 单板是包升级

				if (state == 3 || state == 5 || state == 6 || state == 4 || state == 7) {
					if (column == COL_STATUS) {
						if (state == 3) {
							return alterColorImportant;
						} else if (state == 4) {
							return Color.BLUE;
						} else {
							return UIManager.getColor("controlShadow");
						}

					}

				} else if (column == COL_STATUS && state == 2) {
					return alterColorHigh;
				}
			}
		}
		else if (rowData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
			TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) rowData;
			if (bdData.isSCCBoard()) {
				// For non-package boards the shadow colour covers the whole row, not just the
				// status cell, while the load is in progress.
				if (state == 4 
						|| state == 3 
						|| state == 6
						|| state == 911 
						|| state == 7) {
					return UIManager.getColor("controlShadow");
				} else if (column == COL_STATUS) {
					if (state == 2) {
						// 用高亮提醒
						return alterColorHigh;
					} else if (state == 5) {
						return alterColorImportant;
					}
				}
			} else {
				if (state == 4 || state == 3) {
					return UIManager.getColor("controlShadow");
				} else if (column == COL_STATUS) {
					if (state == 2) {
						// 用高亮提醒
						return alterColorHigh;
					} else if (state == 5) {
						return alterColorImportant;
					}
				}
			}

		}

		return loadTable.getForeground();
	}



	/**
	 * 当前选中的行对象
	 * 
	 * @return TKSWPDataStruct[] 选中的行对象
	 */
	private TKSWPDataStruct[] getSelectObjects() {
		// Resolves each selected view index through loadTable.getRow; with no selection the result
		// is an empty array, never null.
		int[] selectRows = loadTable.getSelectedRows();
		TKSWPDataStruct[] selectObjects = new TKSWPDataStruct[selectRows.length];
		for (int i = 0; i < selectRows.length; i++) {
			selectObjects[i] = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
		}
		return selectObjects;
	}

	// Returns the distinct NEs of the selection: NE rows themselves and the parent of each
	// selected board, in first-seen order. With no selection, every NE row in the table is
	// returned. The initial array is only a placeholder and is always replaced.
	private TKSWPNEDataStruct[] getSelectNEObjects() {
		TKSWPDataStruct[] selectObjects = getSelectObjects();
		TKSWPNEDataStruct[] neStructs = new TKSWPNEDataStruct[selectObjects.length];

		Vector neV = new Vector();

		if (selectObjects.length > 0) {

			for (int i = 0; i < selectObjects.length; i++) {
				if (selectObjects[i].getObjectType() == TKSWPDataStruct.NE_TYPE) {
					if (!neV.contains(selectObjects[i])) {
						neV.add(selectObjects[i]);
					}
				} else if (selectObjects[i].getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
					if (!neV.contains(selectObjects[i].getParent())) {
						neV.add(selectObjects[i].getParent());
					}
				}
			}

			neStructs = new TKSWPNEDataStruct[neV.size()];
			neV.copyInto(neStructs);

		} else {// 如果用户没选中，则默认获取所有网元.
			neStructs = getNEStructs();
		}

		return neStructs;
	}


	// Collects the top-level NE rows in model order.
	private TKSWPNEDataStruct[] getNEStructs() {
		Vector datas = new Vector();
		Vector tableDatas = tableModel.getDatas();
		for (Iterator neItr = tableDatas.iterator(); neItr.hasNext();) {
			TKSWPDataStruct data = (TKSWPDataStruct) neItr.next();
			if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
				datas.add(data);
			}
		}

		TKSWPNEDataStruct[] neObjects = new TKSWPNEDataStruct[datas.size()];
		datas.copyInto(neObjects);

		return neObjects;
	}

	/**
	 * 弹出当前状态的菜单
	 * 
	 * @return JPopupMenu 当前状态对应的菜单
	 */
	@Override
	public JPopupMenu getPopupMenu(int row, int column) {
		// The menu depends only on operationType, which processOperatorState set for the current
		// selection.
		initPopupMenu(operationType);

		// One component means only the hidden top item is present, so there is nothing to show.
		if (popupMenu.getComponentCount() <= 1) {
			return null;
		}

		return popupMenu;
	}
	

	/**
	 * 根据网元ID和槽位ID删除行
	 * 
	 * @param neId
	 *            网元ID
	 * @param slot
	 *            槽位ID
	 */
	public void deleteRowbyId(final int neId, final int slot) {
		// Removes a row by NE id and slot and takes its boards out of their activation groups.
		// Slot 0 or below also removes every top-level board row of that NE. The target row is
		// detached from its parent before leaving the model. Repainting is done on the event
		// dispatch thread.
		if (null != loadTable.getCellEditor()) {
			// 关闭其他按钮编辑状态,使按钮单一点击即执行click事件。
			loadTable.getCellEditor().stopCellEditing();
		}
		// Selection is cleared first so no stale selected index points at a removed row.
		loadTable.clearSelection();
		TKSWPDataStruct delData = getTableDatabyID(neId, slot);

		if (slot <= 0) {
			// Boards listed at the top level are not children reachable through the NE row, so
			// they are removed separately when the whole NE is deleted.
			ArrayList boardList = getBoardListbyID(neId);
			if (boardList != null && boardList.size() > 0) {
				// 这里要进行清除激活分组
				for (int i = 0; i < boardList.size(); i++) {
					TKSWPBoardDataStruct data = (TKSWPBoardDataStruct) boardList.get(i);
					if (data.activateGroup != null) {
						data.activateGroup.remove(data);
					}
					tableModel.removeRow(data);
				}
			}
		}
		if (delData != null) {
			if (delData.getObjectType() == TKSWPDataStruct.NE_TYPE) {
				Iterator childrenItr = delData.children().iterator();
				while (childrenItr.hasNext()) {
					TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
					if (bdData.activateGroup != null) {
						bdData.activateGroup.remove(bdData);
					}
				}
			} else if (delData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
				TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) delData;
				if (bdData.activateGroup != null) {
					bdData.activateGroup.remove(bdData);
				}
			}

			// Detaching from the parent keeps the NE's children in step with the model, so later
			// lookups through children() do not find the deleted board.
			if (delData.getParent() != null) {
				delData.getParent().removeChild(delData);
			}

			tableModel.removeRow(delData);
		}
		// 同步到界面显示
		if (SwingUtilities.isEventDispatchThread()) {
			loadTable.repaint();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					loadTable.repaint();
				}
			});
		}

	}
    
    // Handles the three button editors and the Select File menu item, dispatching on the source's
    // action command. Editing is stopped first so the editor releases the cell before any dialog
    // opens.
    @Override
    public void actionPerformedByEditor(ActionEvent e)
    {       
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        String actionCmd=((AbstractButton)e.getSource()).getActionCommand();   
        if(actionCmd.equals("SWP_HEALTH"))
        {
            // The health editor exists only on NE rows, so the first selected row is taken as that
            // NE.
            TKSWPNEDataStruct neData=(TKSWPNEDataStruct)getSelectObjects()[0];
            if(neData.healthState==HEALTH_NOSP)
            {
                TKOperationShowMgr.showOperationDlg(TKMainFrame.instance,res.getString("NoSupportHealth"),false);
            }
            else
            {
                TKSWPHealthDialog dlg=new TKSWPHealthDialog(neData.nedata);
                dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dlg.sswpDataStruct=neData;
                dlg.loadTable=loadTable;
                dlg.setVisible(true);
                
            }    
       
        }
        else if(actionCmd.equals("SWP_SELECT_SOFT"))
        {
            // File selection works only on a uniform selection: all NE rows, or all board rows
            // with the same SCC flag. Any mix returns silently.
            TKSWPDataStruct[] selectObjects=getSelectObjects();
            if(selectObjects==null||selectObjects.length==0)
            {
                return;
            }
            for(int i=0;i<selectObjects.length;i++)
            {
                if(selectObjects[0].getObjectType()!=selectObjects[i].getObjectType())
                {
                    return;
                }
                if(selectObjects[0].getObjectType()==TKSWPDataStruct.BOARD_TYPE)
                {
                    if(((TKSWPBoardDataStruct)selectObjects[0]).isSCCBoard()!=((TKSWPBoardDataStruct)selectObjects[i]).isSCCBoard())
                    {
                        return;
                    }
                }
            }
            
            if(selectObjects[0].getObjectType()==TKSWPDataStruct.BOARD_TYPE)
            {
                
                // The selected objects are copied into a board-typed array for the board-files
                // dialogs.
                TKSWPBoardDataStruct[] bdStructs=new TKSWPBoardDataStruct[selectObjects.length];
                System.arraycopy(selectObjects,0,bdStructs,0,selectObjects.length);
                int fatherID = bdStructs[0].nedata.neID;
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct)getTableDatabyID(fatherID, -1);

                int rslt=-1;
                if(neData!=null)
                {
                    // With a parent NE row whose runVer starts with "4.05" or "5.10" the 3K5K
                    // board dialog is used. When the first board's NE has no row at all, the
                    // generic board dialog is used.
                    if (neData.runVer.startsWith("4.05") || neData.runVer.startsWith("5.10"))
                    {
                        TKSWP3K5KBoardFilesDialog fileDlg=new TKSWP3K5KBoardFilesDialog(bdStructs);
                        fileDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        fileDlg.setVisible(true);
                        rslt = fileDlg.getResultOption();
                    }
                }
                else
                {
                    TKSWPBoardFilesDialog fileDlg=new TKSWPBoardFilesDialog(bdStructs);
                    fileDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    fileDlg.setVisible(true);
                    rslt=fileDlg.getResultOption();
                }
            	
                // A result option of 0 means the dialog was confirmed, and only then are all rows
                // refreshed.
                if(rslt==0)           
                {
                    repaintTableAllRows();
                }            
            }
            else if(selectObjects[0].getObjectType()==TKSWPDataStruct.NE_TYPE)
            {
                TKSWPNEDataStruct neData=(TKSWPNEDataStruct)selectObjects[0];
                TKSWPNEDataStruct[] neStructs=new TKSWPNEDataStruct[selectObjects.length];
                System.arraycopy(selectObjects,0,neStructs,0,selectObjects.length);
                boolean isSim = true;
                // isSim is false for NEs running a version with the "4.05" or "5.10" prefix and
                // true otherwise; the NE files dialog receives it with every selected NE.
                if (neData.runVer.startsWith("4.05") || neData.runVer.startsWith("5.10"))
                {
                    isSim = false;
                }
                TKSWPNEFilesDialog dlg=new TKSWPNEFilesDialog(neStructs, isSim);
                dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                // The dialog gets this panel so it can reach the table while it is open.
                dlg.loadPanel=this;
                dlg.setVisible(true); 
                
                int rslt=dlg.getResultOption();
                if(rslt==0)                                        
                {
                    repaintTableAllRows();
                }   
            }
        }
        else if(actionCmd.equals("SWP_RETRY_LOAD"))
        {
    		// Retry runs on a new thread because it sends one blocking command per board.
    		new Thread()
    		{
    			public void run()
    			{
    				software_retryLoad();
    			}
    		}.start();
        }    
       
    }
   
    // Clears the chosen software from each selected row. NE rows lose their package and file
    // lists, fall back from activation type 3 to 4, and every child loses its file lists and load
    // version and leaves its activation group. Board rows lose their file lists, current load file
    // and load version. Boards at status 1 also go back to RESET_NO. Each changed row is repainted
    // and sent to the info panel.
    private void clearSoftwareInfo()
    {
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        TKSWPDataStruct[] datas=getSelectObjects();
        for(int i=0;i<datas.length;i++)
        {
            if(datas[i].getObjectType()==TKSWPDataStruct.NE_TYPE)
            {
                ((TKSWPNEDataStruct)datas[i]).loadFileList=null;
                ((TKSWPNEDataStruct)datas[i]).loadVer="";
                ((TKSWPNEDataStruct)datas[i]).loadPkg=null;
                ((TKSWPNEDataStruct)datas[i]).notLoadFileList=null;
                ((TKSWPNEDataStruct)datas[i]).loadedFileList=null;
                // Group activation (type 3) relies on the cleared files, so it falls back to type
                // 4.
                if(((TKSWPNEDataStruct)datas[i]).activateType==3)
                {
                    ((TKSWPNEDataStruct)datas[i]).activateType=4;
                }
                Iterator childrenItr = datas[i].children().iterator();
                
                while (childrenItr.hasNext())
                {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                    // Only idle boards (status 1) get their reset type cleared; boards in other
                    // statuses keep what the server reported.
                    if(bdData.status==1)
                    {
                        bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
                    }
                    bdData.loadFileList = null;
                    bdData.notLoadFileList=null;
                    bdData.loadedFileList=null; 
                    bdData.loadVer="";
                    if(bdData.activateGroup!=null)
                    {
                        bdData.activateGroup.remove(bdData);
                    }
                    updateTableObject(bdData, false);
                    tkframe.infoTablePanel.updateObjectFileList(bdData);
                }

            }
            else if (datas[i].getObjectType()==TKSWPDataStruct.BOARD_TYPE)
            {
                ((TKSWPBoardDataStruct)datas[i]).loadFileList = null;
                ((TKSWPBoardDataStruct)datas[i]).notLoadFileList=null;
                ((TKSWPBoardDataStruct)datas[i]).currentLoadFile = null;
                ((TKSWPBoardDataStruct)datas[i]).loadVer="";
                if(((TKSWPBoardDataStruct)datas[i]).status==1)
                {
                    ((TKSWPBoardDataStruct)datas[i]).resetType = TKSWPBoardDataStruct.RESET_NO;
                }
            }
            updateTableObject(datas[i], false);
            tkframe.infoTablePanel.updateObjectFileList(datas[i]);
        }
    }
    
    // Starts activation for the selection. Package NEs are checked for a consistent activation
    // type, then confirmed, then passed through the break-impact check, and finally sent as group
    // or ordered activation. Other package rows go to software_activeSMBoard. Non-package SCC
    // boards go to software_activateNesoft and other boards to software_activateBoard.
    private void software_activate()
    {
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        if(isPkgLoad)
        {
            if(operationType==OPER_PKG_NE)
            {
                // Activation types fall into three classes: ordered (type 2 with a positive
                // order), default (type 2 without an order, type 4 or type 1) and group (type 3).
                // Mixing classes aborts with a notice. activateType ends up as the class of the
                // last NE read.
                int activateType = 4;
                ArrayList actTypeList=new ArrayList();
                boolean muActivateType=false;
                boolean hasSet = false;
                TKOperResultVector resultVGroup = new TKOperResultVector();
                String operResult = res.getString("ActiveOper");
                String operReasonNotGroup = res.getString("NotSetActivateGroup");
                ArrayList operableObjects = new ArrayList();
                int[] selectedRows = loadTable.getSelectedRows();
                for(int i=0;i<selectedRows.length;i++)
                {
                    TKSWPNEDataStruct data =(TKSWPNEDataStruct)loadTable.getRow(selectedRows[i]);
                    boolean canAct = true;
                    if(data!=null)
                    {
                        if(data.activateType==2 )
                        {
                            if(data.activateOrder <= 0)
                            {
                                // Example: NE A with type 2 and order 3 puts 2 in actTypeList; NE
                                // B with type 4 then finds 2 there, so muActivateType is set and
                                // the scan stops.
                                if(actTypeList.contains(BigInteger.valueOf(2))||actTypeList.contains(BigInteger.valueOf(3)))
                                {
                                    muActivateType=true;
                                    break;
                                }
                                actTypeList.add(BigInteger.valueOf(4));
                                activateType=4;
                            }
                            else
                            {
                                if(actTypeList.contains(BigInteger.valueOf(4))||actTypeList.contains(BigInteger.valueOf(3)))
                                {
                                    muActivateType=true;
                                    break;
                                }
                                actTypeList.add(BigInteger.valueOf(2));
                                activateType=2;
                            }
                        }
                        else if(data.activateType==4||data.activateType==1)
                        {
                            if(actTypeList.contains(BigInteger.valueOf(2))||actTypeList.contains(BigInteger.valueOf(3)))
                            {
                                muActivateType=true;
                                break;
                            }
                            actTypeList.add(BigInteger.valueOf(4));
                            activateType=4;
                        }
                        else if (data.activateType == 3)
                        {
                            if (actTypeList.contains(BigInteger.valueOf(4))||actTypeList.contains(BigInteger.valueOf(2)) )
                            {
                                muActivateType=true;
                                break;
                            }
                            actTypeList.add(BigInteger.valueOf(3));
                            activateType = 3;
                            // For a group NE, a board at status 3 with a group of positive order
                            // counts as set up, and a board at status 3 with no group is listed as
                            // missing.
                            boolean allNotSet = true;
                            Iterator childrenItr = data.children().iterator();
                            while(childrenItr.hasNext())
                            {
                                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                                if(bdData.status == 3 && bdData.activateGroup != null
                                		&& bdData.activateGroup.activateOrder > 0)
                                {              
                                	hasSet = true;
                                	allNotSet=false;
                                }
                                
                                if(bdData.status == 3 && bdData.activateGroup == null)
                                {
                                    String operObj = data.nedata.neName + "-"
                                    + bdData.board.slotID + "-"
                                    + bdData.board.boardType;   
                                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                            operResult, operReasonNotGroup);
                                    resultVGroup.addElement(struct);
                                }                          
                            }
                            // A group NE where no loaded board has a configured group is left out
                            // of the objects checked and activated.
                            if (allNotSet)
                            {
                                canAct = false;
                            }
                        }

                        if (canAct)
                        {
                            operableObjects.add(data);
                        }
                    }
                }
                if(muActivateType)
                {
                    // The list is cleared so the duplicate-type dialog shows only its message.
                    resultVGroup.clear();
                    TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NtcDuplicateActType"), resultVGroup);
                    return;
                }
                
                if (activateType == 3 )
                {
                    if(resultVGroup.size() > 0)
                    {
                    	// If boards lack groups and none of the selected NEs has any configured
                    	// group, activation stops with a notice; otherwise the user may continue
                    	// with the configured boards only.
                    	if(!hasSet)
                    	{
                    		TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NtcNotSetActivateAll"), resultVGroup);
                    		return;
                    	}
                    	
                        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                                                res.getString("Hint"),
                                                res.getString("NtcNotSetActivateOther"), 
                                                resultVGroup, true, false);
                        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        confDlg.showDetail();
                        int willContinue = confDlg.showDialog();
                        if(willContinue == 1)
                        {
                          return;
                        }  
                    }                 	
                }
                else if(activateType == 4)
                {
                    // Default activation of more than one NE asks for an extra warning
                    // confirmation.
                    if(operableObjects.size() > 1)
                    {
                        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                                res.getString("Warning"),
                                res.getString("NtcNotSetActivatePart2"), 
                                null, true, true);
                        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        int willContinue = confDlg.showDialog();
                        if(willContinue == 1)
                        {
                          return;
                        } 
                    }
                }
                // The break-impact check may cancel activation, and it also sends a query command,
                // so it runs after the local checks.
                if(!software_activateNesoftCheck(operableObjects, true))
                {
                    return;
                }
                if(activateType==3)
                {
                    software_activateGroup();
                    return;
                }
                software_activateAuto(); 
                
            }
            else 
            {
                software_activeSMBoard(false);
            }
        }
        else 
        {
            if (operationType == OPER_BOARD_SCC)
            {
                software_activateNesoft();
            }
            else
            {
                software_activateBoard(false);
            }
        }
         
    }
    
    
    // Sends ordered (automatic) activation for the selected package NEs. NEs of type 2 with a
    // positive order are grouped by order, one AsnTkPkgActAutoInfo per order value. Other
    // non-group NEs go into a default group with order 0, which is sent only when no ordered group
    // exists. software_activate rejects selections that mix the two, so the request carries either
    // ordered groups or the one default group.
    private void software_activateAuto()
    {
        int[] selectedRows = loadTable.getSelectedRows();
        AsnTkPkgActAutoReq req = new AsnTkPkgActAutoReq();
        // Keys are BigInteger values, whose equals compares the number, so NEs with the same order
        // share one group entry.
        Hashtable actInfoTable = new Hashtable();
	    AsnTkPkgActAutoInfo activeOrderDefault = new AsnTkPkgActAutoInfo();
        activeOrderDefault.actOrder = BigInteger.valueOf(0);
        for(int i=0;i<selectedRows.length;i++)
	    {
        	TKSWPNEDataStruct data =(TKSWPNEDataStruct)loadTable.getRow(selectedRows[i]);        	
	        if(data!=null && (data.activateType==2
                    &&data.activateOrder > 0))
	        {
	            BigInteger activeOrder = BigInteger.valueOf(data.activateOrder);
	            AsnTkPkgActAutoInfo actInfo = null;
	            Object obj = actInfoTable.get(activeOrder);
	            if(obj == null)
	            {
	              actInfo = new AsnTkPkgActAutoInfo();
	              actInfoTable.put(activeOrder, actInfo);
	              actInfo.actOrder = activeOrder;
	              req.actAutoInfo.add(actInfo);
	            }
	            else
	            {
	              actInfo = (AsnTkPkgActAutoInfo)obj;
	            }
	            actInfo.neIDList.add(BigInteger.valueOf(data.nedata.neID));

	        }
            else if ((data !=null) && (data.activateType != 3 || 
                    (data.activateType==2 && data.activateOrder <= 0)))
            {
                activeOrderDefault.neIDList.add(BigInteger.valueOf(data.nedata.neID));
            }
	    }
        boolean defaultOrder = false;
        // With no ordered group and no default NE there is nothing to send, and the method returns
        // without a command.
        if (req.actAutoInfo.size() == 0)
        {
            if(activeOrderDefault.neIDList.size() <= 0)  
            {
                return;
            }
            defaultOrder = true;
            req.actAutoInfo.add(activeOrderDefault);
        }
        if (!defaultOrder)
        {
            // In-place sort by ascending order. Example: orders [3, 1, 2]: i = 0 swaps in 1 giving
            // [1, 3, 2]; i = 1 swaps in 2 giving [1, 2, 3].
            AsnTkPkgActAutoInfo[] groups = new AsnTkPkgActAutoInfo[req.actAutoInfo.size()];
            req.actAutoInfo.copyInto(groups);
            
            // sort the groups by ascending activation order
            for(int i=0; i<groups.length; i++)
            {
                int orderValue = groups[i].actOrder.intValue();
                for(int j=i; j<groups.length; j++)
                {
                    int toOrderValue = groups[j].actOrder.intValue();
                    if(toOrderValue < orderValue)
                    {
                        AsnTkPkgActAutoInfo group = groups[i];
                        groups[i] = groups[j];
                        groups[j] = group;
                        orderValue = toOrderValue;
                    }
                }
            }
            
            req.actAutoInfo.clear();
            req.actAutoInfo.addAll(Arrays.asList(groups));
        }
	    
        AsnBulkReturn rsp = new AsnBulkReturn();
        char cmdCode = '\u1e09';
        byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;

        // The busy cursor covers only the blocking command.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,receiveModule,120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        
        if(!ret.isSuccess)
        {
            TKOperationShowMgr.showOperationDlg(getParent(),ret.resultInfo,true);
            return;
        }
        Iterator retItr = rsp.iterator();
        if (null == retItr) 
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        String dateInfo = ret.serverDateTime+"    ";
        TKOperResultVector resultV = new TKOperResultVector();
        while(retItr.hasNext())
        {
            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next(); 
            TKSWPDataStruct HideData  = getTableDatabyID(asnRtn.id.intValue(), -1);
            // Only failures are recorded; successes and NEs no longer in the table are skipped.
            if (HideData == null || asnRtn.ret.isSuccess)
            {
                continue;
            }
            String operResult = res.getString("AutoActivateFail");
            String operReason=TKASNTool.getErrorInfo(asnRtn.ret);
            TKOperResultStruct struct = 
                new TKOperResultStruct(HideData.nedata.neName,operResult, operReason);
            resultV.addElement(struct);
            // Existing result text longer than one trimmed character gets a line break first, so
            // each failure starts on its own line; each line is prefixed with the server time from
            // the reply.
            if (HideData.resultInfo.trim().length() > 1)
            {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo += tmp;
            }
            HideData.resultInfo += dateInfo + operResult + "    "
                                               + operReason;
            int rowInt=getTableRowbyID(asnRtn.id.intValue(),-1);
            // The info panel is updated only when the failed row is the first selected one, the
            // row the info panel is showing.
            if(rowInt==selectedRows[0])
               {
                   tkframe.infoTablePanel.updateObjectResult(HideData);
               }
        }
        if(resultV.size() > 0 )
        {
            TKOperationShowMgr.showMutexOperationDlg(tkframe,res.getString("OperResult"), resultV, "NTC_ERR_ACT_MARK");
        }
    }
    
    // Sends group activation for the selected package NEs of type 3. A board joins the request
    // only when it is at status 3, has activateType 3, a reset type other than RESET_NO, and a
    // group with a non-zero order. Boards are grouped by order, each group named after the first
    // board's group, and groups are sent in ascending order. Per-board failures are recorded as in
    // software_activateAuto.
    private void software_activateGroup() {

        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        AsnTkPkgActGroupReq req = new AsnTkPkgActGroupReq();
        Hashtable actGroupInfoTable = new Hashtable();
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            if (data != null && data.activateType == 3){
                Iterator childrenItr = data.children().iterator();
                while(childrenItr.hasNext()){
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                    // Skips a board that is not at status 3, or is null, or does not have
                    // activation type 3, or needs no reset.
                    if(bdData != null && bdData.status != 3 || (bdData == null || bdData.activateType != 3 || bdData.resetType == TKSWPBoardDataStruct.RESET_NO) ){
                        continue;
                    }
                    BigInteger activeOrder = BigInteger.valueOf(0);
                    if((bdData.activateGroup != null) && (bdData.activateGroup.activateOrder != 0)){
                        activeOrder = BigInteger.valueOf(bdData.activateGroup.activateOrder);
                        AsnTkPkgActGroupInfo actInfo = null;
                        Object obj = actGroupInfoTable.get(activeOrder);
                        if(obj == null){
                            actInfo = new AsnTkPkgActGroupInfo();
                            actGroupInfoTable.put(activeOrder, actInfo);
                            actInfo.actGroup = activeOrder;
                            actInfo.groupName = bdData.activateGroup.groupName.getBytes();
                            req.actGroupInfo.add(actInfo);
                        }else{
                            actInfo = (AsnTkPkgActGroupInfo)obj;
                        }
                        AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
                        bdInfo.neID = BigInteger.valueOf(bdData.nedata.neID);
                        bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                        actInfo.bdList.add(bdInfo);
                    }
                }
            }
        }
        
        // No qualifying board means no command is sent.
        if(req.actGroupInfo.size() == 0){
            return;
        }
        AsnTkPkgActGroupInfo[] groups = new AsnTkPkgActGroupInfo[req.actGroupInfo.size()];
        req.actGroupInfo.copyInto(groups);
        // Same in-place ascending sort as in software_activateAuto, keyed on the group order.
        for(int i = 0; i< groups.length; i++){
            int orderValue = groups[i].actGroup.intValue();
            for(int j = i; j<groups.length; j++){
                int toOrderValue = groups[j].actGroup.intValue();
                if(toOrderValue<orderValue){
                    AsnTkPkgActGroupInfo group = groups[i];
                    groups[i] = groups[j];
                    groups[j] = group;
                    orderValue = toOrderValue;
                }
            }
        }
        req.actGroupInfo.clear();
        req.actGroupInfo.addAll(Arrays.asList(groups));
        
        AsnToolkitBDSoftCopyRsp rsp = new AsnToolkitBDSoftCopyRsp();
        final char cmdCode = '\u1e0a';
        final byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);
            return;
        }

        Iterator retItr = rsp.retInfoList.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        
        String dateInfo = ret.serverDateTime + "    ";
        resultV.clear();
        while (retItr.hasNext()) {
            AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet)retItr.next();
            // Replies identify boards by NE id and slot, so the failure goes to the board row,
            // labelled NE-slot-type.
            TKSWPDataStruct HideData = getTableDatabyID(
                    asnRtn.neID.intValue(), asnRtn.slotID.intValue());
            if(HideData == null || asnRtn.ret.isSuccess){
                continue;
            }
            String operObj = HideData.nedata.neName;
            if (HideData.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                operObj = HideData.nedata.neName + "-" 
                   + ((TKSWPBoardDataStruct) HideData).board.slotID + "-"
                   + ((TKSWPBoardDataStruct) HideData).board.boardType;
            }
            String operResult = res.getString("GroupActivateFail");
            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                    operResult, operReason);
            resultV.addElement(struct);
            if (HideData.resultInfo.trim().length() > 1) {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo = HideData.resultInfo + tmp;
            }
            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult
                    + "    " + operReason;
            int rowInt = getTableRowbyID(asnRtn.neID.intValue(), asnRtn.slotID
                    .intValue());
            if(rowInt == selectedRows[0]){
                tkframe.infoTablePanel.updateObjectResult(HideData);
            }
        }
        if (resultV.size() > 0) {
            TKOperationShowMgr.showMutexOperationDlg(tkframe, res
                    .getString("OperResult"), resultV, "NTC_ERR_ACT_MARK");
        }
    }
    	
    
    // Adds one entry per child board that has a load list or a not-load list, carrying
    // copyInfo.neID, the slot, both lists (either may be empty) and the board's load version.
    // copyInfo.neID must be set before this call.
    private void fillCopyInfo(AsnTkPkgCopyInfo copyInfo, TKSWPNEDataStruct neData){
        Iterator boardItr = neData.children().iterator();
        while (boardItr.hasNext()) {
            TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) boardItr.next();
            if ((board.loadFileList != null) || (board.notLoadFileList != null)) {
                AsnTkPkgCopyBdInfo bdInfo = new AsnTkPkgCopyBdInfo();
                bdInfo.neID = copyInfo.neID;
                bdInfo.slotID = BigInteger.valueOf(board.board.slotID);
                if (board.loadFileList != null) {
                    bdInfo.fileLoadList.addAll(Arrays
                            .asList(TKASNTool.toAsn1LoadFiles(board.loadFileList)));
                }
                if (board.notLoadFileList != null) {
                    bdInfo.fileNotLoadList
                    .addAll(Arrays.asList(TKASNTool
                            .toAsn1LoadFiles(board.notLoadFileList)));
                }
                // getBytes uses the platform default charset.
                bdInfo.loadVer = board.loadVer.getBytes();
                copyInfo.boardList.add(bdInfo);
            }
        }
    }
    
    
    // Validates and starts loading for the selection. Package NEs need a chosen package with a
    // non-blank path, a non-empty loadedFileList and at least one board with files. Other rows
    // need a load file list. Any problem stops the load with a list of the causes. The number of
    // NEs already in operation on the server plus the selected NEs is then checked against a limit
    // before dispatching to the package, SCC or board loader.
    private void software_load() {
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("LoadFailure");
        ArrayList neName_NG = new ArrayList();
        
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable
                    .getRow(selectedRows[i]);
            // Boards have their license status from a previous load reset before a new attempt.
            if(data instanceof TKSWPBoardDataStruct){
                ((TKSWPBoardDataStruct)data).resetLoadRtnLicenseStatus();
            }
            // isPkgLoad is recomputed for every row, so the last selected row decides which loader
            // runs below.
            isPkgLoad = data.isSimulatePackageLoad();//判断是否为包下载

            if (isPkgLoad) {
                // 设置了升级包文件时，至少一个板卡须选择了软件包文件
                if (((TKSWPNEDataStruct) data).loadPkg == null
                        || ((TKSWPNEDataStruct) data).loadPkg.getPath().trim()
                                .equals("")) {
                    String operReason = res.getString("NotSelectedFile");
                    String operObj = data.nedata.neName;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                    continue;
                } else if (((TKSWPNEDataStruct) data).loadedFileList == null
                        || ((TKSWPNEDataStruct) data).loadedFileList.length == 0) {
                    String operReason = res.getString("NotSelectedSoftware");
                    String operObj = data.nedata.neName;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                    continue;
                } else {
                    Iterator childrenItr = data.children().iterator();
                    boolean hasSet = false;
                    while (childrenItr.hasNext()) {
                        TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) childrenItr
                                .next();
                        if ((board.loadFileList != null)&&(board.loadFileList.length>0)) {
                            hasSet = true;
                            break;
                        }
                    }
                    // A package NE where no board has files is reported, but it does not continue,
                    // so its health check below still runs.
                    if (hasSet == false) {
                        String operReason = res
                                .getString("NotSelectedSoftware");
                        String operObj = data.nedata.neName;
                        TKOperResultStruct struct = new TKOperResultStruct(
                                operObj, operResult, operReason);
                        resultV.addElement(struct);
                    }
                    if(((TKSWPNEDataStruct)data).healthState == HEALTH_NG && neName_NG != null){
                        //本地加载升级包时网元阻塞的判断(包加载)
                        neName_NG.add(data.nedata.neName);
                    }
                }
            } else {
                if ( data.loadFileList == null
                        || data.loadFileList.length == 0) {
                    String operReason = res.getString("NotSelectedFile");
                    String operObj = data.nedata.neName;
                    if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                        TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                        operObj = data.nedata.neName + "-"
                                + bdData.board.slotID + "-"
                                + bdData.board.boardType;
                        // isSccLoad is only reassigned for rows missing files, and those rows
                        // abort the load; otherwise the value set by processOperatorState decides
                        // between the SCC and the board loader.
                        isSccLoad = bdData.isSCCBoard();
                    }
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                }
            }
        }
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(), res
                    .getString("NotSetParam"), resultV);
            return;
        }
        loadTable.grabFocus();
        AsnToolkitClientQueryCanCloseRsp objStateRsp = new AsnToolkitClientQueryCanCloseRsp();
        final char loadCmdCode = '\u010f';
        final byte loadReceiveModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // A command with no request body returns the objects currently in operation on the server;
        // its failure aborts the load.
        TKCommandResult loadRet = TKCommUtility.sendCommand(null, objStateRsp,
                loadCmdCode, loadReceiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        if (!loadRet.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), loadRet.resultInfo, false);
            return;
        }
        Vector loadIds = new Vector();
        Iterator loadInfoItr = objStateRsp.objAndOperList.iterator();
        if (null != loadInfoItr) {
            while (loadInfoItr.hasNext()) {
                AsnToolkitOperObjAndState operObjAndState = (AsnToolkitOperObjAndState) loadInfoItr.next();
                // NE ids are compared as decimal strings so BigInteger ids from the reply match
                // the int ids of the table rows.
                String loadID = String.valueOf(operObjAndState.neID);
                loadIds.add(loadID);
            }
        }

        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectedRows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            if (!loadIds.contains(neKey)) {
                loadIds.add(neKey);
            }
        }
        int limit = TKResourceManager.getNumberOfLoadObject();
        // Example: the server reports NEs 5 and 7 and the selection covers NEs 7 and 9, giving {5,
        // 7, 9}; with a limit of 2 the notice appears. Board loads ask for confirmation; package
        // loads add the notice to the warnings software_pkgLoad shows.
        if (loadIds.size() > limit) {
            String noticeText = res.getString("LoadNumBeyondLimit") + limit;
            //包加载时给出错误信息
            if (!isPkgLoad) {
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Warning"), noticeText, null, true, true);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                int willContinue = confDlg.showDialog();
                if (willContinue == 1) {
                    return;
                }
            }else{
                resultV.addElement(noticeText);
            }
        }

        if (!isPkgLoad) {
            if(isSccLoad){
                software_nesoftLoad();
            }else{
                software_boardLoad();                
            }
        } else {
            if( neName_NG != null && neName_NG.size() != 0){
                for(int i =0; i< neName_NG.size(); i++){
                    resultV.addElement((neName_NG.get(i)).toString()+res.getString("LoadNENG"));
                }
            }
            software_pkgLoad(resultV);
        }

    }
    
    // Runs a package load in two phases. First one command for all selected NEs returns, per NE, a
    // failure or whether the database will be deleted; the deletions and earlier warnings are
    // confirmed together. Then one copy command per NE that did not fail is sent, with a longer
    // timeout. All failures are shown at the end.
    private void software_pkgLoad(TKOperResultVector resultVCon){
        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        //在本地加载时将网元阻塞已有的错误信息添加
        if(resultVCon.size()>0){
            for(int i =0;i<resultVCon.size();i++){
                Object obj = resultVCon.elementAt(i);
                // Earlier warnings may be strings or result structs; both are copied as text.
                resultV.addElement(obj.toString());
            }
        }
        AsnTkPkgCopyReq req = new AsnTkPkgCopyReq();
        TKOperResultVector setRV = new TKOperResultVector();
        ArrayList dbBackSet = new ArrayList();
        String notDbBackpSet = res.getString("NotSetDBBackupPath");
        for (int i = 0; i < selectedRows.length; i++) {
            AsnTkPkgCopyInfo copyInfo = new AsnTkPkgCopyInfo();
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
            copyInfo.autoBackDB = data.isAutoBackDB;

            // Each NE is checked for rollback files and automatic database backup before anything
            // is sent, and missing settings are confirmed in one dialog.
            isRollbackSet(data, setRV,res.getString("StartCopy"));

            if( (! copyInfo.autoBackDB )){
                TKOperResultStruct struct = new TKOperResultStruct(data.nedata.neName,
                        res.getString("StartCopy"),
                        notDbBackpSet);
                dbBackSet.add(struct);
            }

            copyInfo.forceLoad = data.isForceLoad;
            copyInfo.loadPkg = TKASNTool.toAsn1SoftInfo(data.loadPkg);
            copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
            fillCopyInfo(copyInfo , data);
            req.copyInfoList.add(copyInfo);
        }

        // Backup warnings are appended after the rollback warnings so the dialog lists both kinds.
        if ((setRV.size() > 0 ) || (dbBackSet.size()>0)) {
            setRV.addAll(dbBackSet);
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(),
                    res.getString("Hint"), 
                    res.getString("NtcNotSet"), 
                    setRV,
                    true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }
        
        AsnTkGetDelDbRsp delDbRsp = new AsnTkGetDelDbRsp();
        final char delDbCmdCode = '\u1e05';
        final byte delDbReceiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // The first request carries every selected NE.
        TKCommandResult delDbRet = TKCommUtility.sendCommand(req, delDbRsp, delDbCmdCode, delDbReceiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (!delDbRet.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), delDbRet.resultInfo, true);
            return;
        }

        Iterator retItrDelDB = delDbRsp.iterator();
        if (null == retItrDelDB) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return ;
        }
        
        TKOperResultVector resultVFailed = new TKOperResultVector();
        ArrayList failedList = new ArrayList();
        while (retItrDelDB.hasNext()) {
            AsnTkPkgDelDbInfo asnRtn = (AsnTkPkgDelDbInfo)retItrDelDB.next();
            TKSWPNEDataStruct rowData = (TKSWPNEDataStruct)getTableDatabyID(
                    asnRtn.neID.intValue(), -1);
            if(!(asnRtn.ret.isSuccess)){
                // failedList holds BigInteger ids; the later contains check builds a BigInteger
                // from the int id and matches it because BigInteger equals compares values.
                failedList.add(asnRtn.neID);
                if (rowData != null) {
                    String operObj = rowData.nedata.neName;
                    String operResult = res.getString("StartLoadSwpFail");
                    String operReason = TKRes.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(
                            operObj, operResult, operReason);
                    resultVFailed.addElement(struct);
                    tkframe.infoTablePanel.updateObjectResult(rowData);
                }
            }else{
                // A successful NE whose database will be deleted adds a warning that must be
                // confirmed before copying.
                if(rowData != null && asnRtn.bDelDb){
                    resultV.addElement(rowData.nedata.neName + ":" + res.getString("InfoDeleteDBEffact"));
                }
            }
        }
        if (resultV.size() > 0) {
            String dlgDesc = res.getString("OperationEffact");
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(),
                    res.getString("Warning"), 
                    dlgDesc,
                    resultV,
                    true, true);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }

        // resultV is reused from here on for copy failures only.
        resultV.clear();
        for (int i = 0; i < selectedRows.length; i++) {
            // The same request object is emptied on every pass so each copy command carries
            // exactly one NE.
            req.copyInfoList.removeAllElements();
            AsnTkPkgCopyInfo copyInfo = new AsnTkPkgCopyInfo();
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            if(!failedList.contains(BigInteger.valueOf(data.nedata.neID))){
                copyInfo.autoBackDB = data.isAutoBackDB;
                copyInfo.forceLoad = data.isForceLoad;
                copyInfo.loadPkg = TKASNTool.toAsn1SoftInfo(data.loadPkg);
                copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
                
                fillCopyInfo(copyInfo , data);
                req.copyInfoList.add(copyInfo);
                AsnBulkReturn rsp = new AsnBulkReturn();
                final char cmdCode = '\u1e06';
                final byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 480);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                String operObj = data.nedata.neName;
                String operResult = res.getString("StartLoadSwpFail");
                if (!ret.isSuccess) {
                    TKOperResultStruct struct = new TKOperResultStruct(
                            operObj, operResult, ret.resultInfo);
                    resultV.addElement(struct);
                } else {
                    Iterator retItr = rsp.iterator();
                    if (null == retItr) {
                        TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    } else {
                        String dateInfo = ret.serverDateTime + "    ";
                        while (retItr.hasNext()) {
                            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
                            TKSWPNEDataStruct HideData = (TKSWPNEDataStruct)getTableDatabyID(
                                    asnRtn.id.intValue(), -1);
                            getTableRowbyID(asnRtn.id.intValue(), -1);
                            if(HideData == null){
                                continue;
                            }
                            if (!asnRtn.ret.isSuccess) {
                                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                                TKOperResultStruct struct = new TKOperResultStruct(
                                        operObj, operResult, operReason);
                                resultV.addElement(struct);
                                if (HideData.resultInfo.trim().length()>1){
                                    String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                                    HideData.resultInfo = HideData.resultInfo + tmp;
                                }
                                HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
                            }
                            // The info panel is updated for every NE in the reply, successful or
                            // not.
                            tkframe.infoTablePanel.updateObjectResult(HideData);
                        }
                    }
                }
            }
        }

        // Phase-one failures are listed after the copy failures in the final dialog.
        if (resultVFailed.size() > 0) {
            resultV.addAll(resultVFailed);
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res
		            .getString("OperResult"), resultV);
        }

    }
    
    // Retries loading of failed package boards, one command per board. The selection must consist
    // only of package boards (operationType 16); anything else returns without action. Transport
    // failures and per-board failures are both listed, and the busy cursor stays on for the whole
    // loop.
    private void software_retryLoad()
    {
        //点击了重试加载后,要强行中断编辑
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        // 检查是否处于加载的状态，要是处于不恰当的状态，就直接返回
        if (operationType != OPER_PKG_NORMAL) {
            return;
        }

        //perform retry load 
        int[] selectedRows = loadTable.getSelectedRows();
        AsnToolkitLoadBoardList req = new AsnToolkitLoadBoardList();
        char cmd = 0x1e07;
        byte moudle = TKCommandCode.MODULEID_SMPKGLOAD;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectedRows.length; i++) {
        	//清空请求选择段中以前的加载板块信息
        	req.removeAllElements();
        	
        	// Each row is cast to a board, which the operationType check above guarantees.
        	TKSWPBoardDataStruct data = (TKSWPBoardDataStruct) loadTable.getRow(selectedRows[i]);
            if (data == null) {
                continue;
            }

            AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
            bdInfo.neID = BigInteger.valueOf(data.nedata.neID);
            bdInfo.slotID = BigInteger.valueOf(data.board.slotID);
            req.add(bdInfo);
        
	        AsnToolkitBDSoftCopyRsp rsp = new AsnToolkitBDSoftCopyRsp();
	        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 120);
	
	        String dateInfo = ret.serverDateTime + "    ";
	        
	        if (!ret.isSuccess)
	        {
	    		//出错后, 记录错误信息
	    		String operObj = data.nedata.neName + "-" + data.board.slotID + "-" + data.board.boardType;
	    		String operResult = res.getString("RetryLoadFail");
	    		String operReason = ret.resultInfo;
	    		TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
	    		resultV.addElement(struct);
	    		// A transport failure is recorded for this board and the loop moves on to the
	    		// next.
	    		continue;
	        }
	        
        	Iterator retItr = rsp.retInfoList.iterator();
        	if (null == retItr)
            {
                TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                continue;
            }
        	
	        while (retItr.hasNext()) {
	        	
	            AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
	            		
	            TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());
	            
	            if (HideData == null) {
	                continue;
	            }
	                
	            if (asnRtn.ret.isSuccess)
	            {
	                continue;
	            }
	            // 出现错误的处理
	            String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-" + HideData.board.boardType;
	            String operResult = res.getString("RetryLoadFail");
	            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
	
	            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
	            resultV.addElement(struct);
	
	            if (HideData.resultInfo.trim().length() > 1)
	            {
	                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
	                HideData.resultInfo = HideData.resultInfo + tmp;
	            }
	            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
	            tkframe.infoTablePanel.updateObjectResult(HideData);
	        }
        }
        
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (resultV.size() > 0)
        {
        	TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    // Rolls back the selected package NEs. NEs lacking rollback files are listed and, once
    // confirmed, a rollback-setting dialog is opened for them. Two further confirmations follow.
    // The request then carries either the NE's rollback package or, without one, the rollback
    // files of each board. Per-NE failures are recorded.
    private void software_rollback()
    {
        // 点击了软件回退后,要强行中断编辑
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        TKOperResultVector resultV = new TKOperResultVector();
        // neList keeps the selection positions; entries for NEs that need no setting stay null and
        // are passed that way to the rollback-setting dialog.
        TKSWPNEDataStruct neList[] = new TKSWPNEDataStruct[selectedRows.length];

        String operResult = res.getString("StartRollbak");
        String operReason = res.getString("NotSetRollbackFile");

        // 对每个被选中的网元判断回退文件的情况
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable.getRow(selectedRows[i]);

            int orgSize = resultV.size();
            isRollbackSet(data, resultV,operResult);
            if (resultV.size() > orgSize) {
                neList[i] = data;
            }
        }

        // 这里输出那些网元没有设置回退文件
        if (resultV.size() > 0) {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"), res.getString("NtcNotSetRollback"), resultV, true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }

            // 如果选中了网元中有没有设置回退文件的,就跳出回退文件设定框
            rollbackSetDialog = new TKSWPRollbackSetDialog(neList);
            rollbackSetDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // isShouldAllSet asks the dialog to require settings for all listed NEs.
            rollbackSetDialog.isShouldAllSet = true;
            rollbackSetDialog.setVisible(true);
            int rslt = rollbackSetDialog.getResultOption();
            // Cleared after the dialog returns so repaintTableAllRows stops refreshing its file
            // table.
            rollbackSetDialog = null;

            // Anything but a confirmed dialog (0) abandons the rollback.
            if (rslt != 0) {
                // 回退文件设定框没有确认设定,就直接返回
                return;
            }
        }

        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"),
            res.getString("NtcRollbackWithSameVersion") + "\n" + res.getString("NtcRollback"), null, true, false);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        int willContinue = confDlg.showDialog();

        if (willContinue == 1) {
            return;
        }

        TKConfirmOperationDlg confDlgAgain = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"), res.getString("NtcRollbackAgain"), null, true, false);
        confDlgAgain.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        willContinue = confDlgAgain.showDialog();
        if (willContinue == 1) {
            return;
        }

        // 调用软件回退消息
        AsnTkPkgRBackReq req = new AsnTkPkgRBackReq();
        // 根据网元是否是整网回退网元来决定填充不同的参数
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable.getRow(selectedRows[i]);

            if (data == null) {
                continue;
            }

            AsnTkPkgNeRBackInfo rbkInfo = new AsnTkPkgNeRBackInfo();

            rbkInfo.neID = BigInteger.valueOf(data.nedata.neID);
            // Without a rollback package, the request carries a package named by the text "null",
            // pkgRollback false, and one entry per board. Boards without a rollback list are sent
            // with an empty list.
            if (data.rollbackPkg == null) {
                rbkInfo.pkgName = TKASNTool.toAsn1SoftInfo(new TKFtpStruct("null"));
                rbkInfo.pkgRollback = false;

                Iterator childrenItr = data.children().iterator();
                while (childrenItr.hasNext()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
                    AsnTkPkgBdRBackInfo bdInfo = new AsnTkPkgBdRBackInfo();
                    bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                    if (bdData.rbackFileList != null) {
                        bdInfo.softLoadList.addAll(Arrays.asList(TKASNTool.toAsn1PkgSoftInfos(bdData.rbackFileList)));
                    }
                    rbkInfo.bdRBackInfoList.add(bdInfo);
                }
            } else {
                rbkInfo.pkgName = TKASNTool.toAsn1SoftInfo(data.rollbackPkg);
                rbkInfo.pkgRollback = true;
            }
            req.neRbackInfoList.add(rbkInfo);
        }

        AsnBulkReturn rsp = new AsnBulkReturn();
        
        char cmd = 0x1e0c;
        byte moudle = TKCommandCode.MODULEID_SMPKGLOAD;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        // Rollback uses a longer timeout than the other commands here.
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 240);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);
            return;
        }
        
        Iterator retItr = rsp.iterator();
        if (null == retItr)
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        String dateInfo = ret.serverDateTime + "    ";
        resultV.clear();
        
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
            
            TKSWPDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), -1);

            if (HideData == null) {
            	continue;
            }
            
            if (asnRtn.ret.isSuccess)
            {
                continue;
            }
            // 出现错误的处理
            operResult = res.getString("RollbackFail");
            operReason = TKASNTool.getErrorInfo(asnRtn.ret);

            // 记录出错的信息
            TKOperResultStruct struct = new TKOperResultStruct(HideData.nedata.neName, operResult, operReason);
            resultV.addElement(struct);
            if (HideData.resultInfo.trim().length() > 1) {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo = HideData.resultInfo + tmp;
            }
            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
            tkframe.infoTablePanel.updateObjectResult(HideData);
        }
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    // Finishes the upgrade for the selection after one confirmation. Each selected row adds its NE
    // id, so a board row adds its NE's id and two rows of one NE add it twice.
    private void software_finish()
    {
        // 如果使用键盘进行的按钮点击,此时编辑器处于编辑状态，要先中断编辑
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        // 结束升级操作的确认画面
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"), res.getString("TitleFinish"),
            null, true, true);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        int willContinue = confDlg.showDialog();

        if (willContinue == 1)
        {
            // 如果确认框没有得到用户的确认，就直接退出
            return;
        }

        // 结束升级操作使用的消息
        AsnTkPkgConfirmReq req = new AsnTkPkgConfirmReq();

        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectedRows[i]);
            if (data == null) {
                continue;
            }

            req.neIDList.add(BigInteger.valueOf(data.nedata.neID));
        }

        software_finish(req);
    }
    
    // Sends the finish command for prepared NE ids. On success an NE's activation data is cleared
    // through clearActivateInfo; failures are appended to resultInfo and listed. It is protected
    // so other code can send a request built elsewhere.
    protected void software_finish(AsnTkPkgConfirmReq req)
    {
        // 调用升级结束消息
    	AsnBulkReturn rsp = new AsnBulkReturn();

        char cmd = 0x1e0d;
        byte moudle = TKCommandCode.MODULEID_SMPKGLOAD;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
    	TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            // 出错时提示客户端
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo,true);
            return;
        }

        Iterator retItr = rsp.iterator();
        if (null == retItr)
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        TKOperResultVector resultV = new TKOperResultVector();
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

            TKSWPDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), -1);
            if (HideData == null) {
                continue;
            }

            if (!asnRtn.ret.isSuccess)
            {
                // 出错处理
                String operResult = res.getString("FinishUpgradeFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(HideData.nedata.neName, operResult, operReason);
                resultV.addElement(struct);
                if (HideData.resultInfo.trim().length() > 1)
                {
                    String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                    HideData.resultInfo = HideData.resultInfo + tmp;
                }
                HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
                tkframe.infoTablePanel.updateObjectResult(HideData);
                continue;
            }
            // A finished NE goes back to activation type 4 with no reset and no groups on its
            // boards.
            clearActivateInfo(HideData);
        }
        // 显示区错误信息的汇总
        if (resultV.size() > 0) {
        	TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    // Builds and shows the numbered impact list before an activation and returns true only when
    // the user confirms. A null list returns true without any dialog. Board rows whose active
    // version starts with "4." get an automatic-activation note. A break-impact query is then sent
    // (to the package module when isPkgAct, otherwise to the NE-software module), and each NE in
    // the reply gets a line saying whether service will break, restart, or needs a certificate. A
    // transport failure returns false.
    private boolean software_activateNesoftCheck(ArrayList objs,boolean isPkgAct)
    {
        if (objs == null) return true;

        // 进行软件激活确认操作
        String oper = res.getString("ActiveOper");
        
        // Numbering: the header is "hintIndex.text" and items are "(hintIndex-1)-nsCk.". Example:
        // the first header is "1.<ActiveOper>" and its items "1-1.", "1-2."; a downgrade header
        // then becomes "2." with items "2-k.".
        int hintIndex = 1;
        int nsCk = 1;
        TKOperResultVector resultV = new TKOperResultVector();
        TKOperResultVector breakResultV = new TKOperResultVector();
        String dlgDesc = res.getString("OperationEffact");
        boolean softwareVerFlog = false;
        
        resultV.addElement(hintIndex++ + "." + oper);
        
        boolean isWillBreak = false;
        Vector vcBreak = new Vector();
        AsnToolkitGetIsBreakOperReq breakReq = new AsnToolkitGetIsBreakOperReq();
        
        for (int i = 0; i < objs.size(); i++) {
            AsnToolkitLoadBoard activeBoardInfo = new AsnToolkitLoadBoard();
            TKSWPDataStruct activeDataObj = (TKSWPDataStruct) objs.get(i);

            if (activeDataObj == null) {
                continue;
            }

            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            // Slot 0 asks about the NE as a whole.
            activeBoardInfo.slotID = BigInteger.valueOf(0);
            
            breakReq.bdList.addElement(activeBoardInfo);
            
            if (activeDataObj.getObjectType() == TKSWPDataStruct.BOARD_TYPE)
            {
            	//select the object is boardData
            	if (((TKSWPBoardDataStruct)activeDataObj).activedAreaVer.startsWith("4."))
            	{
                    softwareVerFlog = true;
                    String operObj = activeDataObj.nedata.neName;
                    String breakDesc = res.getString("CueNEAutoActive");
                    String resultDesc = hintIndex - 1 + "-" +nsCk++ + ".(" + operObj+")"+oper+ "-"+breakDesc;
                    vcBreak.addElement(resultDesc); 
            	}
            }
            
        }
        
        if (softwareVerFlog)
        {        	
            // 有4.x版本的单板时，把自动激活的提示加入确认信息
            for (int i=0; i<vcBreak.size(); i++)
            {
                Object obj = vcBreak.elementAt(i);
                resultV.addElement(obj.toString());
            }
        }
        // vcBreak is reused for the per-NE impact lines below.
        vcBreak.clear();
        
        AsnToolkitGetIsBreakOperRsp breakRsp = new AsnToolkitGetIsBreakOperRsp();
        char cmd = 0x0b05;
        byte moudle = TKCommandCode.MODULEID_NESOFT;
        // Package activations query the package module with a different command code; the request
        // and reply types stay the same.
        if (isPkgAct)
        {
        	cmd = 0x1e08;
        	moudle = TKCommandCode.MODULEID_SMPKGLOAD;
        }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        TKCommandResult ret = TKCommUtility.sendCommand(breakReq, breakRsp, cmd, moudle, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo,false);
            return false;
        }
        
        //否则,就利用了消息的返回结果增加为消息的确认断点输出
        Iterator breakItr = breakRsp.infoList.iterator();
        while (breakItr.hasNext())
        {
            AsnToolkitIsBreakOperInfo asnRtn = (AsnToolkitIsBreakOperInfo) breakItr.next();
            
            TKSWPDataStruct rowData = null;
            // Each reply entry is matched to the first checked object with the same NE id; entries
            // with no match add nothing.
            for (int i = 0; i < objs.size(); i++) {
                TKSWPDataStruct activeDataObj = (TKSWPDataStruct) objs.get(i);

                if (activeDataObj == null) {
                    continue;
                }
                
                if (activeDataObj.nedata.neID == asnRtn.neID.intValue())
                {
                    rowData = activeDataObj;
                    break;
                }
            }
            
            if (rowData != null)
            {
                // isDebaseVer is tested first, so parseDowngradeObjects runs only for results
                // that carry it. The downgrade section is added only when both hold, and
                // breakResultV is cleared afterwards so items are not listed twice.
                if (asnRtn.isDebaseVer && parseDowngradeObjects(breakResultV)) {                    
                    resultV.addElement(hintIndex++ + "." + res.getString("DowngradeConfirm"));
                    Vector brkOpers = TKConfirmOperationDlg.operResultVectorToStringList(breakResultV);
                    
                    for (int i=0; i<brkOpers.size(); i++)
                    {
                        Object obj = brkOpers.elementAt(i);
                        resultV.addElement(hintIndex - 1 + "-" +nsCk++ + "." + obj.toString());
                    }                    
                    breakResultV.clear();
                }            

                String operObj = rowData.nedata.neName;
                String breakDesc = "";
                // A non-breaking NE gets a certificate notice when the reply carries the
                // certificate flag set to CERTIFICATE_YES, with SSL wording on SSL_PORT; otherwise
                // it gets the restart notice.
                if (!asnRtn.isBreakOper)
                {
                    if (asnRtn.iSSLcert != null)
                    {
                        if (asnRtn.iSSLcert.intValue() == CERTIFICATE_YES)
                        {
                        	if (rowData.nedata.ipPort == SSL_PORT)
                        	{
                        		breakDesc = res.getString("NoticeActiveCertificate_SSL");
                        	}
                        	else
                        	{
                        		breakDesc = res.getString("NoticeActiveCertificate");
                        	}
                        }
                        else
                        {
                        	breakDesc = res.getString("WillRestart");
                        }
                    }
                    else
                    {
                    	breakDesc = res.getString("WillRestart");
                    }
                }
                else
                {
                	// Any breaking NE switches the dialog text to the break warning and the dialog
                	// to its alert style.
                	isWillBreak = true;
                	breakDesc = res.getString("WillBreak");
                }
                String resultDesc = hintIndex - 1 + "-" +nsCk++ + ".(" + operObj+")"+oper+ "-"+breakDesc+"";
                vcBreak.addElement(resultDesc); 
            }
            
        }
        
        // The impact lines are added after all reply entries, so any downgrade section comes
        // before them.
        for (int i=0; i<vcBreak.size(); i++)
        {
            Object obj = vcBreak.elementAt(i);
            resultV.addElement(obj.toString());
        }
        
        if (isWillBreak)
        {
        	dlgDesc = res.getString("GoWithBreak");
        }
        
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
        								res.getString("Warning"), dlgDesc, 
        								resultV, true, true);
        
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        
        if (isWillBreak)
        {
        	confDlg.setAlterStyle();
        }
        
        confDlg.hideDetailColumn();

        // A return of 1 means cancel and the activation stops.
        int willContinue = confDlg.showDialog();
        
        if (willContinue == 1)
        {
            return false;
        }
        
        breakResultV.clear();
        resultV.clear();
        return true;
    }

    // Activates NE software on the selected SCC boards, one command per board, after the impact
    // check with isPkgAct false. A board whose synType is not SYN_NOT asks for synchronization.
    // Failures are appended to the board's resultInfo and the info panel is updated for each reply
    // entry.
    private void software_activateNesoft()
      {
        //先检查是否能进行升级
        ArrayList selectObjects = new ArrayList();
        int[] selectedRows = loadTable.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++ )
          {
            selectObjects.add(tableModel.getRow(selectedRows[i]));
          }

        // The check sends its own query and may cancel everything before any activation command is
        // sent.
        if (!software_activateNesoftCheck(selectObjects, false))
          {
            return;
          }
        TKOperResultVector resultV = new TKOperResultVector();
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        for (int i = 0; i < selectedRows.length; i++ )
          {
            AsnToolkitNESoftActivateReq req = new AsnToolkitNESoftActivateReq();
            TKSWPBoardDataStruct activeDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            //send it to TEServer
            char cmdCode = '\u0b03';
            byte receiveModule = TKCommandCode.MODULEID_NESOFT; //TE Server's SWP Zc
            AsnToolkitNESoftActivateInfo actInfo = new AsnToolkitNESoftActivateInfo();
            actInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            actInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            int SynCopy = activeDataObj.synType;
            // Only SYN_NOT turns synchronization off; any other synType value turns it on.
            if (SynCopy == TKSWPBoardDataStruct.SYN_NOT)
                actInfo.synNesoft = false;
            else
                actInfo.synNesoft = true;

            req.activeInfoList.addElement(actInfo);
            AsnBulkReturn rsp = new AsnBulkReturn();
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            String dateInfo = ret.serverDateTime + "    ";

            if (!ret.isSuccess)
              {
                String operObj = activeDataObj.nedata.neName;
                String operResult = res.getString("ActiveNSFail");
                String operReason = ret.resultInfo;

                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    while (retItr.hasNext())
                      {
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        if (!asnRtn.ret.isSuccess)
                          {
                            String operObj = activeDataObj.nedata.neName;
                            String operResult = res.getString("ActiveNSFail");
                            String operReason = TKRes.getErrorInfo(asnRtn.ret);

                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            //NESOFT_ACTIVATING_ERROR
                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }

                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                          }

                        // The info panel is refreshed for every reply entry, whether it succeeded
                        // or not.
                        tkframe.infoTablePanel.updateObjectResult(activeDataObj);

                      }
                  }
              }

          }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(),
                res.getString("OperResult"), resultV);
          }
      }

    // Builds and shows the impact list before a board activation and returns true only when
    // confirmed. With no selection it shows a hint and returns false. Section 1 lists every
    // selected board; a section for boards running a "4." version follows if any; then a section
    // for boards the break query reports as breaking service. The dialog always uses the alert
    // style.
    private boolean software_activateBoardCheck(boolean isFroceAction, boolean isPkgAct)
      {
        if (null != loadTable.getCellEditor())
          {
            loadTable.getCellEditor().stopCellEditing();
          }

        int[] selectedRows = loadTable.getSelectedRows();

        if (selectedRows.length < 1)
          {
            TKOperationShowMgr.showMessageDialog(getParent(),
                res.getString("NotSelect"), res.getString("Hint"), 1);

            return false;
          }

        //impact operation explain

        /* make up the break operation information */
        int hintIndex = 1;//提示项索引
        int resetCk, swCk;//发送项索引

        TKOperResultVector breakResultV = new TKOperResultVector();
        breakResultV.addElement(hintIndex++ +"."+res.getString("BdActCmdSend"));//"主控板复位命令已送出" 1.提示项序号 判断影响业务
        String resteIma = res.getString("BdActCmdSend1");//"会影响业务中断." 1.1.单板操作对象 影响显示到的操作对象
        String dlgDesc = res.getString("GoWithBreak");//"要继续操作吗?";
        String brkDesc = res.getString("WillBreak");//"复位中心控制板会影响业务中断.";
        Vector vcBreak = new Vector();
        String oper = res.getString("ActiveOper");//激活操作

        /* 激活前对已激活源依赖提示 */
        boolean boardSoftVerFlog = false;

        AsnToolkitGetIsBreakOperReq breakReq = new AsnToolkitGetIsBreakOperReq();
        // resetCk numbers section 1 items and swCk the version-note items; both start at 1.
        swCk = resetCk =1;
        for (int i = 0; i < selectedRows.length; i++ )
          {
            AsnToolkitLoadBoard activeBoardInfo = new AsnToolkitLoadBoard();
            TKSWPBoardDataStruct activeDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);

            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID+"-"  +activeDataObj.board.boardType;
            // Example: with boards A and B selected, section 1 reads "1.<BdActCmdSend>", "1-1.
            // (A)...", "1-2. (B)...", and hintIndex is then 2 for the next section.
            String  resultDesc = "1-" + resetCk++ + "." +
            		 " ("+operObj+")"+resteIma; //需要全路径名称

            breakResultV.addElement(resultDesc);
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            breakReq.bdList.addElement(activeBoardInfo);

            //激活前对已激活源依赖提示
            if (activeDataObj.runVer.startsWith("4."))
              {
                boardSoftVerFlog = true;
                String swCheckDesc = res.getString("CueBoardAutoActive");//"单板运行软件的版本大于已激活软件，激活后单板业务会中断";
                // Version-note items take the current hintIndex, which becomes that section's
                // header number when the section is added below.
                resultDesc = hintIndex+"-" + swCk++ + ". (" + operObj + ")"+ swCheckDesc;
                vcBreak.addElement(resultDesc);
                }
            }

        if (boardSoftVerFlog)
          {
            breakResultV.addElement(hintIndex++ +"."+oper + "-" + res.getString("CueBoardAutoActive"));//"单板运行软件的版本大于已激活软件，激活后单板业务会中断" 3.2.单片机软件的版本大于网元软件的版本,对应显示项
            for (int i = 0; i < vcBreak.size(); i++ )
              {
                Object obj = vcBreak.elementAt(i);
                breakResultV.addElement(obj.toString());
              }
          }
        vcBreak.clear();

        AsnToolkitGetIsBreakOperRsp breakRsp = new AsnToolkitGetIsBreakOperRsp();
        char cmdCode = '\u0c06';
        byte receiveModule = TKCommandCode.MODULEID_BDSOFT; //TE Server's SWP ICC
        // Package board activation queries the package module; otherwise the board-software module
        // is asked.
        if (isPkgAct)
          {
            cmdCode = '\u1e08';
            receiveModule = TKCommandCode.MODULEID_SMPKGLOAD;
          }

        //send it to TEServer
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        TKCommandResult ret = TKCommUtility.sendCommand(breakReq, breakRsp, cmdCode, receiveModule, 120);

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (!ret.isSuccess)
          {
            TKOperationShowMgr.showOperationDlg( getParent(),
                ret.resultInfo, false);

            return false;
          }

        //剔除其中不需要复位处理的情况,并进行复位处理排序
        Iterator breakItr = breakRsp.infoList.iterator();
        int actIndex = 1;
        while (breakItr.hasNext())
          {
            AsnToolkitIsBreakOperInfo asnRtn = (AsnToolkitIsBreakOperInfo) breakItr.next();

            // Reply entries whose board is not in the table are ignored.
            TKSWPBoardDataStruct rowData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());
            if (rowData == null)
                continue;

            String operObj = rowData.nedata.neName + "-" + rowData.board.slotID + "-" + rowData.board.boardType;
            if (asnRtn.isBreakOper)
              {
                String breakDesc = res.getString("WillBreak");//"复位主控板操作会影响业务中断。";
                // Break items use the hintIndex reached after the optional version section.
                // Example: with a version section the break header and items are numbered 3;
                // without it they are numbered 2.
                String resultDesc = hintIndex + "-" + actIndex++ + "." + " (" + operObj + ")" + breakDesc;
                vcBreak.addElement(resultDesc);
              }
          }

        //主控板复位处理信息展现
        if (vcBreak.size() > 0)
          {
            breakResultV.addElement(hintIndex++ +"."+oper + "-" + brkDesc);//复位主控板会影响业务中断
            for (int i = 0; i < vcBreak.size(); i++ )
              {
                Object obj = vcBreak.elementAt(i);
                breakResultV.addElement(obj.toString());
              }
          }

        TKConfirmOperationDlg confDlg =
          new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Warning"), dlgDesc, breakResultV, true, true);

        confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        confDlg.setAlterStyle();//设置内容,背景,按钮颜色和提示图标,信息对话框为绿色\无图标
        confDlg.hideDetailColumn();
        int willContinue = confDlg.showDialog();

        //确定返回0
        if (willContinue == 1)
          {
            return false;
          }
        return true;
      }

    // Activates ordinary boards once the impact check is confirmed; isFroceAction is passed on to
    // the activation request.
    private void software_activateBoard(boolean isFroceAction)
      {
        //1、检查是否能进行激活
        int[] selectedRows = loadTable.getSelectedRows();
        if (software_activateBoardCheck(isFroceAction, false))
          {//提示后的激活处理

            activeBoard(selectedRows, isFroceAction);
          }
      }

    // Sends one activation request per selected board, with isForceActive taken from the argument.
    // Transport failures and per-board failures are listed together at the end, and failures are
    // appended to the board's resultInfo.
    private void activeBoard(int[] selectedRows, boolean isFroceActivate)
      {
        AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();
        AsnToolkitLoadBoard activeBoardInfo = null;
        TKSWPBoardDataStruct activeDataObj = null;
        TKOperResultVector resultV = new TKOperResultVector();

        char cmdCode = '\u0c03';
        byte receiveModule = TKCommandCode.MODULEID_BDSOFT; //TE Server's SWP ICC
        ArrayList selectObjects = new ArrayList();

        for (int i = 0; i < selectedRows.length; i++ )
          {
            selectObjects.add(tableModel.getRow(selectedRows[i]));

          }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // count is taken before the loop, and the loop runs that many times.
        int count = selectObjects.size();

        for (int i = 0; i < count; i++ )
          {
            // The same request object is emptied on each pass so it carries one board at a time.
            req.bdList.removeAllElements();
            activeDataObj = (TKSWPBoardDataStruct) selectObjects.get(i);
            selectObjects.add(tableModel.getRow(selectedRows[i]));
            activeBoardInfo = new AsnToolkitLoadBoard();
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            req.bdList.addElement(activeBoardInfo);

            req.isForceActive = isFroceActivate;

            AsnToolkitBDSoftActivateRsp rsp = new AsnToolkitBDSoftActivateRsp();

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID+"-" +activeDataObj.board.boardType;

            String operResult = res.getString("ActiveBSFail");

            if (!ret.isSuccess)
              {
                String operReason =  ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    String dateInfo = ret.serverDateTime + "    ";
                    while (retItr.hasNext())
                      {
                        AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                        if (!asnRtn.ret.isSuccess)
                          {
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }
                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(activeDataObj);
                          }

                      }
                  }
              }
          }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(),
                res.getString("OperResult"), resultV);
          }
      }

    /**
     * 服务器单片机软件激活
     */
    private void software_activeSMBoard(boolean isFroceAction)
      {
        //先检查是否能进行升级
        if ( !software_activateBoardCheck(isFroceAction, true) )
          {
            // Activates package boards through the package module, one request per selected board,
            // after the impact check with isPkgAct true.
            return;
          }

        TKSWPDataStruct[] selectObjects = getSelectObjects();
        TKOperResultVector resultV = new TKOperResultVector();

        for (int i = 0; i < selectObjects.length; i++ )
          {
            AsnToolkitLoadBoard activeBoardInfo = null;
            TKSWPBoardDataStruct activeDataObj = null;
            AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();

            activeDataObj = (TKSWPBoardDataStruct) selectObjects[i];

            activeBoardInfo = new AsnToolkitLoadBoard();
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            req.bdList.addElement(activeBoardInfo);

            req.isForceActive = isFroceAction;

            AsnToolkitBDSoftActivateRsp rsp = new AsnToolkitBDSoftActivateRsp();
            char cmdCode = '\u1e0b';
            byte receiveModule = TKCommandCode.MODULEID_SMPKGLOAD; //TE Server's SWP CC
            // The busy cursor is switched on and off around each command, not around the whole
            // loop.
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID + "-"+
                activeDataObj.board.boardType;

            String operResult = res.getString("ActiveBSFail");

            if (!ret.isSuccess)
              {
                String operReason =  ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    String dateInfo = ret.serverDateTime + "    ";
                    while (retItr.hasNext())
                      {
                        AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                        if (!asnRtn.ret.isSuccess)
                          {
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);

                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }
                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(activeDataObj);
                          }

                      }
                  }
              }

          }

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(), res.getString("OperResult"), resultV);
          }
      }

    /**
     * Get selected boards NE number
     *
     * @param rows
     *            selected rows
     * @return NE number
     */
    public int getNENumber(int[] rows)
      {
        // Counts the distinct NEs behind the given model rows. Example: rows for NE 5 slot 1, NE 5
        // slot 2 and NE 7 give 2.
        Vector vc = new Vector();
        for (int i = 0; i < rows.length; i++ )
          {
            TKSWPDataStruct data = (TKSWPDataStruct) tableModel.getRow(rows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            if (!vc.contains(neKey))
              {
                vc.add(neKey);
              }
          }
        return vc.size();

      }

    // Starts NE-software loading on the selected SCC boards, one copy command per board; other
    // rows are skipped. Each request carries the main version, the load files and the soft type.
    // Failures from the reply are looked up through getSCCBoard by NE id.
    private void software_nesoftLoad()
      {
        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();

        AsnToolkitNESoftCopyReq req = new AsnToolkitNESoftCopyReq();
        TKSWPBoardDataStruct startDataObj = null;

        AsnToolkitNESoftCopyInfo copyInfo = null;
        char cmdCode = '\u0b02';
        byte receiveModule = TKCommandCode.MODULEID_NESOFT; //TE Server's SWP ZC

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        for (int i = 0; i < selectedRows.length; i++ )
          {
            req.copyInfoList.removeAllElements();
            copyInfo = new AsnToolkitNESoftCopyInfo();
            startDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);

            if (!startDataObj.isSCCBoard())
              { //For the main control board
                continue;
              }

            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            copyInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);
            copyInfo.strMainVersion = startDataObj.loadVer.getBytes();

            // Load files are converted to their ASN.1 form and copied into the request's list.
            TKRes.fillData(copyInfo.loadFiles, TKASNTool.toAsn1LoadFiles(startDataObj.loadFileList));

            copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
            req.copyInfoList.add(copyInfo);

            TKSWPBoardDataStruct oBoardSruct = null;
            TKFtpStruct[] oLoadFiles = null;
            oLoadFiles = startDataObj.loadFileList;
            TKFtpStruct oLoadFile = null;
            // loadFileList is read without a null check; software_load has already rejected boards
            // without files.
            for (int j = 0; j < oLoadFiles.length; j++ )
              {
                oLoadFile = oLoadFiles[j];
                if (null != oLoadFile)
                    if (oLoadFile.softType == 11)
                      {
                        // A load file of soft type 11 overrides the board's soft type and the
                        // copyInfo already added to the request; the request holds the same
                        // object, so the change is sent.
                        startDataObj.softType = 11;
                        copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
                      }
              }

            AsnBulkReturn rsp = new AsnBulkReturn();

            TKCommandResult copyRet = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // Here the server time ends with a line break rather than four spaces, so the failure
            // text starts on the next line of resultInfo.
            String dateInfo = copyRet.serverDateTime + "\n";

            if (!copyRet.isSuccess)
              {
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("StartCopyNSFail");
                String operReason =  copyRet.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    while (retItr.hasNext())
                      {
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        TKSWPBoardDataStruct HideData = getSCCBoard(asnRtn.id.intValue()); //here is TargetBoard

                        if (HideData != null)
                          {

                            if (!asnRtn.ret.isSuccess)
                              {

                                String operObj = HideData.nedata.neName;
                                String operResult = res.getString("StartCopyNSFail");
                                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                                resultV.addElement(struct);

                                //NESOFT_COPY_ERROR
                                if (HideData.resultInfo.trim().length() > 1)
                                  {
                                    //是否以换行符结束
                                    String tmp;
                                    if (HideData.resultInfo.endsWith("\n"))
                                        tmp = "";
                                    else
                                        tmp = "\n";
                                    HideData.resultInfo += tmp;
                                  }
                                HideData.resultInfo += dateInfo + operResult + "    " + operReason;

                                tkframe.infoTablePanel.updateObjectResult(HideData);
                              }
                          }
                      }
                  }
              }
          }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(tkframe,
                res.getString("OperResult"), resultV);
          }
      }

    // Starts board-software loading, one copy command per selected board, carrying load version,
    // files and soft type. Transport and per-board failures are listed, and the info panel is
    // updated for every board in a successful reply.
    private void software_boardLoad() {
        int[]          selectedRows = this.loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        //向服务器端发出单板加载命令
        AsnToolkitBDSoftCopyReq req = new AsnToolkitBDSoftCopyReq();
        TKSWPBoardDataStruct startDataObj = null;
        AsnToolkitBDSoftCopyInfo copyInfo = null;
        AsnToolkitBDSoftCopyRsp rsp = null;
        char  cmdCode = '\u0c02';
        byte receiveModule = TKCommandCode.MODULEID_BDSOFT;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        for (int i = 0; i < selectedRows.length; i++) {
            // The request is reused and emptied on each pass so each command carries one board.
            req.copyInfoList.removeAllElements();
            startDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            copyInfo = new AsnToolkitBDSoftCopyInfo();
            copyInfo.mainFileVer = startDataObj.loadVer.getBytes();
            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            copyInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);
            TKRes.fillData(copyInfo.loadFiles,
                            TKASNTool.toAsn1LoadFiles(startDataObj.loadFileList));
            copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
            req.copyInfoList.addElement(copyInfo);
            rsp = new AsnToolkitBDSoftCopyRsp();

            //发送消息
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                          cmdCode, receiveModule, 120);
            String dateInfo = ret.serverDateTime + "    ";
            if (ret.isSuccess == false) {
                //返回的命令处理失败
                String operObj = startDataObj.nedata.neName + "-" +
                                 startDataObj.board.slotID + "-" +
                                 startDataObj.board.boardType;
                String operResult = res.getString("StartCopyBSFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                                                   operResult, operReason);
                resultV.addElement(struct);
            } else {
                //返回的命令处理成功
                Iterator retItr = rsp.retInfoList.iterator();
                // A reply without a list skips to the next board; the busy cursor is still
                // switched off after the loop.
                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    continue;
                }

                while (retItr.hasNext()) {
                    AsnToolkitBDSoftRet asnBdRet = (AsnToolkitBDSoftRet) retItr.next();
                    TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnBdRet.neID.intValue(),
                                                         asnBdRet.slotID.intValue());
                    if(HideData == null) continue;
                    if (asnBdRet.ret.isSuccess == false) {
                        String operObj    = HideData.nedata.neName + "-" +
                                            HideData.board.slotID + "-" +
                                            HideData.board.boardType;
                        String operResult = res.getString("StartCopyBSFail");
                        String operReason = TKASNTool.getErrorInfo(asnBdRet.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                operResult, operReason);
                        resultV.addElement(struct);
                        if(HideData.resultInfo.trim().length()>1){
               String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
               HideData.resultInfo += tmp;
             }
                        HideData.resultInfo += dateInfo+ operResult + "    " +operReason;
                    }
                    tkframe.infoTablePanel.updateObjectResult(HideData);
                }
            }
        }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    // Switches the active and standby SCC boards of the selected NEs after a warning confirmation,
    // sending one command for all selected rows. Failures are mapped back to each NE's SCC board.
    private void software_switch() {
        if (null != this.loadTable.getCellEditor()) {
            this.loadTable.getCellEditor().stopCellEditing();
        }

        int[]          selectedRows = this.loadTable.getSelectedRows();
        if (selectedRows.length < 1) {
            TKOperationShowMgr.showMessageDialog(this.getParent(),
                                                 res.getString("NotSelect"),
                                                 res.getString("Hint"),
                                                 1);
            return;
        }

        //产生警告对话框
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPBoardDataStruct swtichDataObj = (TKSWPBoardDataStruct)
                                                 tableModel.getRow(selectedRows[i]);
            resultV.addElement(swtichDataObj.nedata.neName + " " +
                               ":" + " " +
                               res.getString("SwitchNote"));
        }
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.
                getMainFrame(), res.getString("Warning"), res.getString("SwitchNotice"),
                resultV, true, true);
        confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Queued to the event dispatch thread rather than called directly, because this method
        // runs on a worker thread and the dialog's components belong to the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                confDlg.hideDetailColumn();
            }
        });

        int willContinue = confDlg.showDialog();
        if (willContinue == 1) {
            return;
        }

        //向服务器端发出倒换指令
        resultV.clear();

        AsnToolkitNESoftSwitchReq req = new AsnToolkitNESoftSwitchReq();
        TKSWPBoardDataStruct dataObj = null;
        AsnToolkitNESoftSwitchInfo neSoftInfo = null;

        // Every selected row is cast to a board; Switch is only enabled for SCC board selections.
        for (int i = 0; i < selectedRows.length; i++) {
            dataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            neSoftInfo = new AsnToolkitNESoftSwitchInfo();
            neSoftInfo.neID = BigInteger.valueOf(dataObj.nedata.neID);
            neSoftInfo.slotID = BigInteger.valueOf(dataObj.board.slotID);
            req.switchInfoList.add(neSoftInfo);
        }

        AsnBulkReturn rsp = new AsnBulkReturn();

        char  cmdCode = '\u0b07';
        byte receiveModule = TKCommandCode.MODULEID_NESOFT;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this.getParent(),ret.resultInfo, false);
            return;
        }
        Iterator retItr = rsp.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
       // Replies carry only the NE id, so the SCC board is looked up to record the failure.
       TKSWPBoardDataStruct HideData = getSCCBoard(asnRtn.id.intValue());
       if(HideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {
                String operObj = HideData.nedata.neName;
                String operResult = res.getString("SwitchNeFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(HideData.resultInfo.trim().length()>1){
            String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
            HideData.resultInfo += tmp;
          }
                HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                tkframe.infoTablePanel.updateObjectResult(HideData);
            }
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    // Routes Stop by operationType: 1 stops board loading, 2 stops NE-software loading on SCC
    // boards, 4 goes to software_stopRollback. Other values do nothing.
    private void software_stop() {
        if (null != this.loadTable.getCellEditor()) {
            this.loadTable.getCellEditor().stopCellEditing();
        }
        if (operationType == 1) {
            //加载
            software_stopBoard();
        } else if (operationType == 2) {
            //升级
            software_stopNesoft();
        } else if (operationType == 4) {
            //回退
            software_stopRollback();
        }
    }

    private void software_stopRollback() {

    }

    // Stops board loading one board at a time. A transport failure shows its dialog at once and
    // ends the loop, so later boards are not sent a stop. Per-board failures are listed at the
    // end.
    private void software_stopBoard() {
        //构造停止命令
        int[] selectedRows = this.loadTable.getSelectedRows();

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // 逐个单板发送停止命令并显示结果
        TKOperResultVector resultV = new TKOperResultVector();
        for (int j = 0; j < selectedRows.length; j++) {
            // AsnToolkitBDSoftActivateReq is used as the stop request; only its board list is
            // filled.
            AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();
            TKSWPBoardDataStruct stopDataObj = null;
            AsnToolkitLoadBoard stopBdSoftInfo = null;
            stopDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[j]);

            // 插入停止信息
            stopBdSoftInfo = new AsnToolkitLoadBoard();
            stopBdSoftInfo.neID = BigInteger.valueOf(stopDataObj.nedata.neID);
            stopBdSoftInfo.slotID = BigInteger.valueOf(stopDataObj.board.slotID);
            req.bdList.addElement(stopBdSoftInfo);
            AsnToolkitBDSoftStopRsp rsp = new AsnToolkitBDSoftStopRsp();

            char  cmdCode = '\u0c04';
            byte receiveModule = TKCommandCode.MODULEID_BDSOFT;

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                          cmdCode, receiveModule, 120);
            if (ret.isSuccess) {
                Iterator retItr = rsp.iterator();
                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    return;
                }

                String dateInfo = ret.serverDateTime + "    ";
                while (retItr.hasNext()) {
                    AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                    TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(),
                                                         asnRtn.slotID.intValue());
                    if (null != HideData){
                        if (asnRtn.ret.isSuccess == false) {
                            String operObj = HideData.nedata.neName + "-" +
                                             HideData.board.slotID + "-" +
                                             HideData.board.boardType;
                            String operResult = res.getString("StopCopyBSFail");
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);

                            //根据返回的信息判断失败信息
                            if((asnRtn.ret.retCode != null) && (asnRtn.ret.retCode.intValue() == 0xC000D))
                            {
                                 // A particular return code changes the result text to the
                                 // partial-success wording while keeping the reason from the
                                 // reply.
                                 operResult = res.getString("StopLoad")+res.getString("PartSucc");
                            }
                            TKOperResultStruct struct = new TKOperResultStruct(
                                    operObj, operResult, operReason);
                            resultV.addElement(struct);
                            if(HideData.resultInfo.trim().length()>1){
              String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
              HideData.resultInfo += tmp;
            }
                            HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(HideData);
                        }
                    }
                }
            } else {
                TKOperResultStruct struct = new TKOperResultStruct(res.getString(
                        "StopCopy"), res.getString("StopCopyBSFail"), ret.resultInfo);
                resultV.addElement(struct);
                // The failure dialog opens here and the list is cleared so it is not shown again
                // after the loop.
                TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                    res.getString("OperResult"),
                                                    resultV);
                resultV.clear();
                break;
            }
        }

        // 显示出错信息
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    // Stops NE-software loading with one command carrying the NE id of every selected SCC board;
    // failures are mapped back through getSCCBoard.
    private void software_stopNesoft() {
        int[] selectedRows = this.loadTable.getSelectedRows();
        AsnToolkitNESoftStopReq req = new AsnToolkitNESoftStopReq();
        TKSWPBoardDataStruct stopDataObj = null;

        for (int i = 0; i < selectedRows.length; i++) {
            stopDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            // The request carries NE ids only, so two selected rows of one NE put that id in
            // twice.
            req.neIDList.addElement(BigInteger.valueOf(stopDataObj.nedata.neID));
        }

        AsnBulkReturn rsp = new AsnBulkReturn();
        char  cmdCode = '\u0b04';
        byte receiveModule = TKCommandCode.MODULEID_NESOFT;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this.getParent(),ret.resultInfo, true);
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        Iterator retItr = rsp.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        while(retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
       TKSWPBoardDataStruct hideData = getSCCBoard(asnRtn.id.intValue());
       if(hideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {
                String operObj = hideData.nedata.neName + "-" +
                        hideData.board.slotID + "-" +
                        hideData.board.boardType;
                String operResult = res.getString("StopCopyNSFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(hideData.resultInfo.trim().length()>1){
                   String tmp = hideData.resultInfo.endsWith("\n") ? "": "\n";
                   hideData.resultInfo += tmp;
                }
                hideData.resultInfo += dateInfo+ operResult+ "    " + operReason;

                tkframe.infoTablePanel.updateObjectResult(hideData);
            }
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    // Reads the live NE-software state of one SCC board and copies it into the board row. Returns
    // false only on a transport failure, which makes software_refresh stop; server-side failures
    // are recorded and true is returned. Load details are copied only in server-tracked statuses,
    // and synchronization only in statuses 4 and 6.
    private boolean queryInfo_nesoft(TKSWPDataStruct nedata,TKOperResultVector resultV) {
        //开始向服务器端取实时软件运行信息
        AsnToolkitGetNESoftInfoReq req = new AsnToolkitGetNESoftInfoReq();
        AsnToolkitGetNESoftInfo neSoftInfo = new AsnToolkitGetNESoftInfo();
        neSoftInfo.neID = BigInteger.valueOf(nedata.nedata.neID);

        neSoftInfo.slotID = BigInteger.valueOf(
                                ((TKSWPBoardDataStruct) nedata).board.slotID);
        // The request names one board, identified by NE id and its SCC slot.
        req.getNEInfolist.add(neSoftInfo);

        AsnToolkitGetNESoftInfoRsp rsp = new AsnToolkitGetNESoftInfoRsp();

        //发送消息
        char  cmdCode = '\u0b01';
        byte receiveModule = TKCommandCode.MODULEID_NESOFT;

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this,ret.resultInfo, false);
            return false;
        }

        Iterator infoItr = rsp.neSoftInfoList.iterator();
        // Replies carry two parallel lists, infos and results, which are paired by position, so
        // the result list must be at least as long as the info list.
        Iterator retItr = rsp.ret.iterator();

        if (null == infoItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return true;
        }

        String dateInfo = ret.serverDateTime + "    ";
        if ((infoItr == null) || (retItr == null)) {
            return true;
        }

        while (infoItr.hasNext()) {
            AsnToolkitNESoftInfo asnNeInfo = (AsnToolkitNESoftInfo) infoItr.next();
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
            //查到相应的单板
            TKSWPBoardDataStruct HideData = getSCCBoard(asnNeInfo.neID.intValue());
            if(HideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {

                String operObj = HideData.nedata.neName + "-" +
                                 HideData.board.slotID + "-" +
                                 HideData.board.boardType;
                String operResult = res.getString("QueryNEFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(HideData.resultInfo.trim().length()>1){
            String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
            HideData.resultInfo += tmp;
          }
                HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                continue;
            }

            HideData.status = asnNeInfo.loadState.intValue();
            HideData.guage = asnNeInfo.guage.intValue();
            HideData.startTime = new String(asnNeInfo.startTime);
            HideData.endTime = new String(asnNeInfo.endTime);

            int statusValue = HideData.status;
            int oldSoftType = HideData.softType;

            // The old softType and auto-support flag are kept so the change check below can
            // compare them with the new values.
            boolean oldSupport = HideData.isSupportAuto;


            //根据服务器返回的状态判断是否更新
            boolean isUpdateStatus = isUpdateWithServer4Nesoft(statusValue);

            if (true == isUpdateStatus) {
                HideData.softType = asnNeInfo.softType.intValue();
                String fileNameNext = new String(asnNeInfo.fileCurCoping.fileName);
                TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                currentLoadFile.isFtp = fileNameNext.toLowerCase().
                                        startsWith("ftp://") ||
                                        fileNameNext.toLowerCase().
                                        startsWith("sftp://");
                HideData.currentLoadFile =     currentLoadFile;

                HideData.loadVer = new String(asnNeInfo.strMainVersion);
                HideData.loadFileList = TKASNTool.loadFileInfosToTKFiles(asnNeInfo.loadFiles.toArray());

                if( statusValue == 4  ||
                    statusValue == 6  )
                {
                    if( asnNeInfo.isSyn )
                        HideData.synType = TKSWPBoardDataStruct.SYN_YES;
                    else
                        HideData.synType = TKSWPBoardDataStruct.SYN_NOT;
                }

            }
            // Versions, load area and auto support are copied whatever the status.
            HideData.loadAreaVer = new String(asnNeInfo.loadingVersion);
            HideData.activedAreaVer = new String(asnNeInfo.activeVersion);
            HideData.runVer = new String(asnNeInfo.activeVersion);
            HideData.runVerDetail = new String(asnNeInfo.strNESoftVersion);
            HideData.loadArea = asnNeInfo.loadArea.intValue();
            HideData.isSupportAuto = asnNeInfo.isSupportAuto ;
            //加载中的软件不再支持自动时，刷新当前加载文件信息
            if( HideData.isSupportAuto == false &&
                   oldSupport != HideData.isSupportAuto &&
                   oldSoftType == 5 &&
                   statusValue == 2  )
            {
                  // When a board loading with soft type 5 (status 2) loses automatic support, the
                  // current load file, load version and file list are reloaded from the reply.
                  String fileNameNext = new String(asnNeInfo.fileCurCoping.fileName);
                            TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                            currentLoadFile.isFtp = fileNameNext.toLowerCase().
                                                    startsWith("ftp://");

                            HideData.currentLoadFile =     currentLoadFile;

                            HideData.loadVer = new String(asnNeInfo.strMainVersion);
                            HideData.loadFileList = TKASNTool.loadFileInfosToTKFiles(
                                                    asnNeInfo.loadFiles.toArray());
            }

            //增加业务软件同步的信息
            HideData.isSupportSyn = asnNeInfo.isSupportSyn;
            // The run area is shown as "NSF" followed by the numeric load area.
            HideData.runArea = "NSF" + asnNeInfo.loadArea.toString();
            HideData.board.boardType = new String(asnNeInfo.boardType);

            //不支持自动时才更新软件类型
            if(HideData.isSupportAuto == false )
                HideData.softType = asnNeInfo.softType.intValue();

            // The info panel is updated for every successfully read board.
            tkframe.infoTablePanel.updateObjectResult(HideData);
        }
        return true;
    }
    
    // Reads the live state of one ordinary board and copies it into its row. A transport failure
    // shows a dialog and returns false; server-side failures are recorded in resultV and
    // resultInfo and the loop moves on. Type, versions, kinds, relating slot and auto support are
    // always copied; load details only while isUpdateWithServer4Board holds.
    private boolean queryInfo_board(TKSWPBoardDataStruct bdData,
                                    TKOperResultVector resultV)
    {
        AsnToolkitGetBDSoftInfoReq req = new AsnToolkitGetBDSoftInfoReq();
        
        AsnToolkitLoadBoard queryBoardInfo = new AsnToolkitLoadBoard();
        queryBoardInfo.neID = BigInteger.valueOf(bdData.nedata.neID);
        queryBoardInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
        req.bdList.addElement(queryBoardInfo);
        
        AsnToolkitGetBDSoftInfoRsp rsp = new AsnToolkitGetBDSoftInfoRsp();
        
        char cmdCode = '\u0c01';
        byte recvModule = TKCommandCode.MODULEID_BDSOFT;
        TKCommandResult ret = TKCommUtility.sendCommand(req,
                                          rsp,
                                          cmdCode,
                                          recvModule,
                                          90);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
            return false;
        }
        
        Iterator infoItr = rsp.bdSoftInfoList.iterator();
        if (null == infoItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return true;
        }
        
        //update board info   
        String dateInfo = ret.serverDateTime + "    ";
        
        if (infoItr != null) {
            while (infoItr.hasNext()) {
                AsnToolkitBDSoftInfo asnBdInfo = (AsnToolkitBDSoftInfo) infoItr
                                .next();
                
                TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(
                                asnBdInfo.neID.intValue(),
                                asnBdInfo.slotID.intValue());
                if (HideData == null) {
                    continue;
                }
                
                //query result is fail
                if (!asnBdInfo.ret.isSuccess) {
                    String operObj = HideData.nedata.neName + "-"
                                    + HideData.board.slotID + "-"
                                    + HideData.board.boardType;
                    String operResult = res.getString("QueryBDFail");
                    String operReason = TKASNTool.getErrorInfo(asnBdInfo.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                    operResult,
                                    operReason);
                    resultV.addElement(struct);
                    
                    if (HideData.resultInfo.trim().length() > 1) {
                        String tmp = HideData.resultInfo.endsWith("\n")
                                        ? ""
                                        : "\n";
                        HideData.resultInfo = HideData.resultInfo + tmp;
                    }
                    HideData.resultInfo = HideData.resultInfo + dateInfo
                                    + operResult + "    " + operReason;
                    continue;
                }
                
                HideData.status = asnBdInfo.loadState.intValue();
                HideData.guage = asnBdInfo.guage.intValue();
                HideData.startTime = new String(asnBdInfo.startTime);
                HideData.endTime = new String(asnBdInfo.endTime);
                
                //update board info
                int statusValue = HideData.status;
                
                boolean isUpdateStatus = isUpdateWithServer4Board(statusValue);
                
                HideData.board.boardType = new String(asnBdInfo.boardType);
                HideData.runVerDetail = new String(asnBdInfo.strBDSoftVersion);
                HideData.runVer = new String(asnBdInfo.boardSoftVer);
                // boardKind and the relating kind and slot come from the reply; updateTableObject
                // uses them to update the related slot's row too.
                HideData.board.boardKind = asnBdInfo.boardKind.intValue();
                HideData.board.relatingslotID = asnBdInfo.relatingslotID.intValue();
                HideData.board.relatingboardKind = asnBdInfo.relatingboardKind.intValue();  
                HideData.isSupportAuto = asnBdInfo.isSupportAuto;
                // Without automatic support the server's soft type is always taken; with it, only
                // in server-tracked statuses below.
                if (!HideData.isSupportAuto) {
                    HideData.softType = asnBdInfo.softType.intValue();
                }
                
                if (isUpdateStatus) {
                    HideData.softType = asnBdInfo.softType.intValue();
                    HideData.loadVer = new String(asnBdInfo.loadSoftVer);
                    String fileNameNext = new String(asnBdInfo.fileCurCoping.fileName);
                    TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                    currentLoadFile.isFtp = fileNameNext.toLowerCase().startsWith("ftp://") 
                                            || fileNameNext.toLowerCase().startsWith("sftp://");
                    HideData.currentLoadFile = currentLoadFile;
                    
                    if (asnBdInfo.loadFiles != null) {
                        HideData.loadFileList = TKASNTool
                                        .loadFileInfosToTKFiles(asnBdInfo.loadFiles.toArray());
                    }
                }
                
                // Gauge values above 100 are shown as 0; example: 150 becomes 0.
                if (HideData.guage > 100) {
                    HideData.guage = 0;
                }
                
                updateTableObject(HideData, true);
                
                //update info panel    
                tkframe.infoTablePanel.updateObjectResult(HideData);
                
            }
        }
        
        return true;
        
    }
    
    // Refreshes each selected row from the server: package NEs through queryInfo_package,
    // non-package SCC boards through queryInfo_nesoft, other non-package boards through
    // queryInfo_board. Other rows are skipped. The loop stops at the first transport failure, the
    // whole table is then refreshed once, and any failures are listed.
    private  void software_refresh() {
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
                                                        .getMainFrame(),
                                               true);
        
        //get the select objects
        TKSWPDataStruct[] selectedRows = getSelectObjects();
        
        //result temp storeage
        TKOperResultVector resultV = new TKOperResultVector();
        
        boolean isSucc = true;
        
        // isSucc keeps its last value for skipped rows, so only an actual query can stop the loop.
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct swpData = selectedRows[i];
            if (swpData != null) {
                if (swpData.getObjectType() == TKSWPDataStruct.NE_TYPE
                                && swpData.isSimulatePackageLoad()) {
                    isSucc = queryInfo_package((TKSWPNEDataStruct) swpData, resultV);
                } else if (swpData.getObjectType() == TKSWPDataStruct.BOARD_TYPE
                                && !swpData.isSimulatePackageLoad()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) selectedRows[i];
                    if (bdData.isSCCBoard()) {
                        isSucc = queryInfo_nesoft(bdData, resultV);
                    } else {
                        isSucc =  queryInfo_board(bdData, resultV);
                    }
                }
                
                if (!isSucc) {
                    break;
                }
                
            }
        }
        
        //refresh all rows at last
        repaintTableAllRows();

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
                                                        .getMainFrame(),
                                               false);
        
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }
    
    // Reads the package-load state of one NE. A transport failure shows a dialog and returns
    // false; a server-side failure adds one entry and returns true; success merges the reply
    // through updateNEInfoData with updatePkg true and isReport false.
    private boolean queryInfo_package(TKSWPNEDataStruct neData,
                                      TKOperResultVector resultV)
    {
        AsnTkGetPkgLoadInfoReq req = new AsnTkGetPkgLoadInfoReq();
        
        req.neID = BigInteger.valueOf(neData.nedata.neID);
        
        AsnTkGetPkgLoadInfoRsp rsp = new AsnTkGetPkgLoadInfoRsp();
        
        // The longer timeout matches the rollback command rather than the 120 used by most
        // queries.
        char cmdCode = '\u1e01';
        byte recvModule = TKCommandCode.MODULEID_SMPKGLOAD;
        TKCommandResult ret = TKCommUtility.sendCommand(req,
                                          rsp,
                                          cmdCode,
                                          recvModule,
                                          240);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(tkframe,
                                                ret.resultInfo,
                                                false);
            return false;
        }
        
        // update failure information
        if (!rsp.ret.isSuccess) {
            String operObj = neData.nedata.neName;
            String operResult = res.getString("QueryFail");
            String operReason = TKASNTool.getErrorInfo(rsp.ret);
            TKOperResultStruct result = new TKOperResultStruct(operObj,
                            operResult,
                            operReason);
            resultV.addElement(result);
            return true;
        }  
        
        // update NE information
        updateNEInfoData(neData, rsp.neLoadPkgInfo, true, false);
        return true;
    }
    
    // Applies a package-load report to an NE and its boards. Gauges outside 0 to 100 become 0.
    // Status, times and health always come from the report, except that a reported update arriving
    // while the NE is at 911 keeps 911 and the old gauge. When the NE enters or leaves a
    // server-tracked status, package settings, activation and rollback data are also taken. Boards
    // are then merged, created or removed, and rows are repainted.
    protected void updateNEInfoData(TKSWPNEDataStruct neData,
                          AsnTkPkgLoadInfo rpt,
                          boolean updatePkg,
                          boolean isReport)
    {
       // Reports through this path mark the NE as a package-load row, which switches its
       // renderers, editors and action rules.
       neData.isSimulatePackageLoad(true);
       
       int guageInt = rpt.guage.intValue();
       // Example: a reported gauge of -1 or 120 is stored as 0.
       if (guageInt > 100 || guageInt < 0) {
           guageInt = 0;
       }
       
       int oldState = neData.status;
       int oldGuage = neData.guage;
       
       neData.guage = guageInt;
       neData.status = rpt.loadState.intValue();
       neData.startTime = new String(rpt.startTime);
       neData.endTime = new String(rpt.endTime);
       neData.healthState = rpt.healthState.intValue();
       
       //a reported update keeps the previous state 911 and its gauge
       if (oldState == 911
                       && isReport) {
           // isReport distinguishes pushed reports from explicit queries; only pushed reports keep
           // the delete-database status 911.
           neData.status = 911;
           neData.guage = oldGuage;
       }
       
       boolean neStateServerChanged = false;
       //if package state changed, others information is updated
       if (isChangedWithServer4PkgNE(oldState, neData.status)) {
           // neStateServerChanged tells each board merge to take its load data as well.
           neStateServerChanged = true;
           // Entering status 7 resets activation to type 4 with no order.
           if (neData.status == 7) {
               neData.activateType = 4;
               neData.activateOrder = 0;
           }
           
           if (neData.status == 6 
                           || neData.status == 4) {
               
               int activateType = rpt.activeType.intValue();
               // A reported type 4 does not replace a locally chosen activation type and order.
               if (activateType != 4) {
                   neData.activateType = activateType;
                   neData.activateOrder = rpt.activeOrder.intValue();
               }
              
           }
           
           neData.dbBackPath = TKASNTool.softInfoToTKFile(rpt.dbBackPath);
           neData.isAutoBackDB = rpt.autoBackDB;
           neData.isForceLoad = rpt.forceLoad;
           neData.loadPkg = TKASNTool.softInfoToTKFile(rpt.loadPkg);
           neData.loadedFileList = TKASNTool
                           .loadFileInfosToTKFiles(rpt.filesFactLoad.toArray());
           if (neData.loadPkg != null) {
               neData.loadVer = neData.loadPkg.softVersion;
           } else {
               neData.loadVer = "";
           }
           
           //rollback package info is only taken in these states
           if (neData.status == 7
                           || neData.status == 8) {
               neData.rollbackPkg = TKASNTool.softInfoToTKFile(rpt.rollbackPkg);
               if (neData.rollbackPkg != null) {
                   neData.rollbackPkgVer = neData.rollbackPkg.softVersion;
               } else {
                   neData.rollbackPkgVer = "";
               }
               neData.activateType = 4;
           }
       }
       
       boolean updateChildren = false;
       StringBuffer sbBdList = new StringBuffer();
       AsnTkPkgLoadInfoSeqOf1 bdInfoList = rpt.bdInfoList;
       for (int i = 0; i < bdInfoList.size(); i++) {
           AsnTkPkgLoadBDInfo bdInfo = (AsnTkPkgLoadBDInfo)bdInfoList.get(i);
           // Boards are matched to children by slot; an unknown slot creates a new child carrying
           // the NE's nedata, its auto support and the package flag.
           TKSWPBoardDataStruct bdData = getChildBoard(neData, bdInfo.slotID.intValue());
           if (bdData == null) {
               bdData = new TKSWPBoardDataStruct();
               bdData.board.slotID = bdInfo.slotID.intValue();
               bdData.nedata = null;
               bdData.nedata = neData.nedata;
               bdData.isSupportAuto = rpt.isSupportAuto;
               bdData.isSimulatePackageLoad(true);
               neData.insertChild(bdData);
               updateSWPBoardInfodData(bdData, bdInfo, true, neStateServerChanged);
               updateChildren = true;
           } else {
               bdData.isSupportAuto = rpt.isSupportAuto;
               updateSWPBoardInfodData(bdData, bdInfo, false, neStateServerChanged);
           }
           
           // Any board in a group switches the NE to group activation (type 3). Each board copies
           // the NE's type as it is when that board is processed, so boards before the first
           // grouped board keep the earlier type.
           if (null != bdData.activateGroup) {    
               neData.activateType = 3;
           }
           
           bdData.activateType = neData.activateType;
           
           // Slots are recorded with "**" markers for the removal check, as in replaceNeData.
           sbBdList.append("**" + bdData.board.slotID + "**");
       }
       
       // New boards trigger refreshPkgInfo only when the caller asked for package updates; that
       // call sends a command and waits.
       if (updateChildren && updatePkg) {
           refreshPkgInfo(neData);
       }
       
       String bdIdList = sbBdList.toString();

       // Children are copied into an array because removeChild changes the children vector during
       // the loop.
       TKSWPBoardDataStruct[] removeList = new TKSWPBoardDataStruct[neData.children()
                       .size()];
       neData.children().copyInto(removeList);
       for (int i = 0; i < removeList.length; i++) {
           TKSWPBoardDataStruct bdData = removeList[i];
           if (bdIdList.indexOf("**" + bdData.board.slotID + "**") < 0) {
               clearGroupOnBoard(bdData);
               updateChildren = true;
               
               neData.removeChild(bdData);
               tableModel.removeRow(bdData);
           } else {
               // Boards still reported are repainted individually, with a menu-state update.
               updateTableObject(bdData, true);
           }
       }
       
       if (updateChildren) {
           int row = getTableRowbyID(neData.nedata.neID, -1);
           loadTable.updateRow(row);
       }
       
       // The NE row is repainted last, after all its boards.
       updateTableObject(neData, true);
    }
    
    // Applies one board's package-load report. Gauges outside 0 to 100 become 0, and kind, status,
    // type and versions are always taken. In statuses 6 and 4, or for a new board, the board
    // leaves its old group and joins the reported one through groupList. For status 7 or a new
    // board the rollback files are taken. For a new board or a changed NE status the load data is
    // taken, and a reset type other than hard or soft clears the group.
    protected void updateSWPBoardInfodData(TKSWPBoardDataStruct bdData,
                                   AsnTkPkgLoadBDInfo rpt,
                                   boolean isNewBoard,
                                   boolean isNeChanged)
    {
        if (bdData == null) {
            return;
        }
        
        int guageInt = rpt.guage.intValue();
        if (guageInt > 100 || guageInt < 0) {
            guageInt = 0;
        }
        
        bdData.guage = guageInt;
        
        bdData.board.boardKind = rpt.boardKind.intValue();
        bdData.status = rpt.bdState.intValue();
        bdData.board.boardType = new String(rpt.bdType);
        bdData.runVer = new String(rpt.bdRunVer);
        bdData.runVerDetail = new String(rpt.strBDSoftVersion);
        
        if (bdData.status == 6
                        || bdData.status == 4 
                        || isNewBoard) {
            // A temporary group is built from the report and used as the lookup key in groupList.
            TKSWPActivateGroupInfo activateGroup = new TKSWPActivateGroupInfo();
            activateGroup.activateOrder = rpt.actGroup.intValue();
            activateGroup.groupName = new String(rpt.groupName);       
            
            //clear group
            if (bdData.activateGroup != null) {
                bdData.activateGroup.remove(bdData);
            }
            
            if (activateGroup.activateOrder != 0 
                            && !activateGroup.groupName.trim().equals("")) {
                TKSWPActivateGroupInfo oldGroup = null;
                // An equal group already in groupList is reused and its order updated, so every
                // board with that group shares one instance; otherwise the new group is added.
                if (groupList.contains(activateGroup)) {
                    oldGroup = (TKSWPActivateGroupInfo)groupList.get(groupList.indexOf(activateGroup));  
                    oldGroup.activateOrder = activateGroup.activateOrder;
                    oldGroup.add(bdData);
                } else {
                    activateGroup.add(bdData);
                    groupList.add(activateGroup);
                }
            } else {
                // A board reported with no group (order 0 or blank name) makes the parent re-check
                // whether group activation still applies.
                if (bdData.getParent() != null) {
                    checkActivateInfo((TKSWPDataStruct) bdData.getParent());
                }
                
            }
            
        }
        
        if (bdData.status == 7 
                        || isNewBoard) {
            bdData.rbackFileList = TKASNTool.pkgSoftLoadInfosToTKFiles(rpt.rbackFileList.toArray());
        }
        if (isNewBoard || isNeChanged) {
            bdData.resetType = rpt.resetType.intValue();
            bdData.loadVer = new String(rpt.bdLoadVer);  
            bdData.loadFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileLoadList.toArray());
            bdData.notLoadFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileNoLoadList.toArray());
            bdData.loadedFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileFactLoadList.toArray());
            
            // Only boards needing a hard or soft reset take part in grouped activation.
            if (bdData.resetType != TKSWPBoardDataStruct.RESET_HARD
                            && bdData.resetType != TKSWPBoardDataStruct.RESET_SOFT) {
                clearGroupOnBoard(bdData);
            }  
        }      
        
        bdData.startTime = new String(rpt.startTime);
        bdData.endTime = new String(rpt.endTime); 
    }
    
    // Merges a reported child board into the existing board row for the same NE and slot. Display
    // fields and status are always copied. Group membership is updated only in statuses 6 and 4,
    // rollback files only in status 7, and load data only while the reported board's parent NE is
    // in a server-tracked status.
    private void replaceSWPBoardData(TKSWPBoardDataStruct bdData) {
        //we use handle oneself information
        int neId = bdData.nedata.neID;
        int slotId = bdData.board.slotID;
        TKSWPBoardDataStruct replaceData = (TKSWPBoardDataStruct)getTableDatabyID(neId, slotId);
        if (replaceData == null) {
            return;
        }
        
        replaceData.board.boardType = bdData.board.boardType;
        replaceData.board.boardKind = bdData.board.boardKind;
        replaceData.activedAreaVer = bdData.activedAreaVer;
        replaceData.endTime = bdData.endTime;
        replaceData.guage = bdData.guage;
        replaceData.startTime = bdData.startTime;
        replaceData.isSupportAuto = bdData.isSupportAuto;
        replaceData.runArea = bdData.runArea;
        replaceData.runVer = bdData.runVer;
        replaceData.runVerDetail = bdData.runVerDetail;
        replaceData.status = bdData.status;
        //in these states update activate info
        if (replaceData.status == 6
                        || replaceData.status == 4) {
            //check group
            if (bdData.activateGroup != null) {
                // A group copy with the reported order and name is used as the key into groupList,
                // as in updateSWPBoardInfodData.
                TKSWPActivateGroupInfo activateGroup = new TKSWPActivateGroupInfo();
                activateGroup.activateOrder = bdData.activateGroup.activateOrder;
                activateGroup.groupName = bdData.activateGroup.groupName;
                
                if (activateGroup.activateOrder != 0 
                                && !activateGroup.groupName.trim().equals("")) {
                    TKSWPActivateGroupInfo oldGroup = null;              
                    if (groupList.contains(activateGroup)) {
                        oldGroup = (TKSWPActivateGroupInfo)groupList.get(groupList.indexOf(activateGroup));  
                        oldGroup.activateOrder = activateGroup.activateOrder;
                        oldGroup.add(replaceData);
                    } else {
                        activateGroup.add(replaceData);
                        groupList.add(activateGroup);
                    }
                } else {
                    //activate info is change, we need set to none
                    if (replaceData.activateGroup != null) {
                        replaceData.activateGroup.remove(replaceData);
                    }
                    //reset activate info
                    if (replaceData.getParent() != null) {
                        checkActivateInfo((TKSWPDataStruct) replaceData.getParent());
                    }
                }
                         
            } else {
                // A reported board without a group leaves its current group, and the parent may
                // fall back from group activation.
                clearGroupOnBoard(replaceData);
                if (replaceData.getParent() != null) {
                    checkActivateInfo((TKSWPDataStruct) replaceData.getParent());
                }
                
            }
            
        }
        
        //update rollback file info
        if (replaceData.status == 7) {
            replaceData.rbackFileList =bdData.rbackFileList;
        }
        
        // A reported board without a parent is treated as status 1, which is not server-tracked,
        // so its load data is not copied.
        int state = 1;
        if (bdData.getParent() != null) {
            state = ((TKSWPDataStruct) bdData.getParent()).status;
        }
        if (isUpdateWithServer4PkgNE(state)) {
            //update load info
            replaceData.resetType = bdData.resetType;
            replaceData.loadVer = bdData.loadVer;
            
            replaceData.loadFileList = bdData.loadFileList;      
            replaceData.loadedFileList = bdData.loadedFileList;
            replaceData.notLoadFileList = bdData.notLoadFileList;
            
            //the group is kept only for these reset types
            if (replaceData.resetType != TKSWPBoardDataStruct.RESET_HARD
                            && replaceData.resetType != TKSWPBoardDataStruct.RESET_SOFT) {
                // Reset types other than hard or soft take the board out of grouped activation.
                clearGroupOnBoard(replaceData);
            } 
        }
    }  
    
    // Adds one "downgrade" entry for each selected row whose running version is higher than its
    // load version, and returns true if any was added.
    private boolean parseDowngradeObjects(TKOperResultVector breakResultV) {
        boolean downgrade = false;
        int[] selectedRows = loadTable.getSelectedRows();
        String oper = res.getString("ActiveOper");
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct rowData = (TKSWPDataStruct) tableModel
                            .getRow(selectedRows[i]);
            if (parseVersion(rowData.runVer, rowData.loadVer)) {
                String operObj = rowData.nedata.neName;
                String details = res.getString("Downgrade");
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                oper,
                                details);
                breakResultV.addElement(struct);
                downgrade = true;
            }
        }
        return downgrade;
    }
    
    // Returns true when oldVer is higher than newVer, comparing dot-separated numbers left to
    // right. Blank versions, different part counts, non-numeric parts or equal versions give
    // false. Example: "5.10.3" against "5.9.8" gives true at the second part; "5.10" against
    // "5.10.1" gives false because the part counts differ.
    private boolean parseVersion(String oldVer, String newVer) {
        if (oldVer.trim().length() < 1 || newVer.trim().length() < 1) {
            return false;
        }
        ArrayList oldList = TKIpTextField.splitString(oldVer, '.');
        ArrayList newList = TKIpTextField.splitString(newVer, '.');
        
        if (oldList.size() != newList.size()) {
            return false;
        }
        
        try {
            for (int i = 0; i < oldList.size(); i++) {
                int oldNum = Integer.parseInt(oldList.get(i).toString());
                int newNum = Integer.parseInt(newList.get(i).toString());
                // The first differing part decides, so later parts never change the result.
                if (oldNum != newNum) {
                    if (oldNum < newNum) {
                        return false;
                    } else if (oldNum > newNum) {
                        return true;
                    }
                }
                
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        
        return false;
    }
    
    protected static boolean isUpdateWithServer4Nesoft(int statusValue) {
        // True for every status except 1, 2, 6, 912 and 913, including values not defined above.
        boolean isUpdateStatus = (statusValue!= 1)
                        && (statusValue!= 2)
                        && (statusValue!= 6)
                        && (statusValue!= 912)
                        && (statusValue!= 913);

        return isUpdateStatus;

    }
    
    // Removes the board from its group and drops the group from groupList once it is empty, so
    // lookups by equals no longer find a group without members.
    private void clearGroupOnBoard(TKSWPBoardDataStruct bdData) {
        TKSWPActivateGroupInfo activateGroup = bdData.activateGroup;
        if (activateGroup != null) {
            activateGroup.remove(bdData);
            if (activateGroup.size() == 0) {
                groupList.remove(activateGroup);
            }
        }
    }
    
    // Resets an NE (or board) to activation type 4, and each child to type 4 with RESET_NO and no
    // group. Used after a successful finish and when rows are removed from the list.
    protected void clearActivateInfo(TKSWPDataStruct loadData) {
        loadData.activateType = 4;
        Iterator childrenItr = loadData.children().iterator();
        while (childrenItr.hasNext()) {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
            bdData.activateType = 4;
            bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
            clearGroupOnBoard(bdData);
        }
    }

	// Falls back to activation type 4 when type 3 is set but no board has an activation group.
	protected void checkActivateInfo(TKSWPDataStruct loadData) {
		// The scan stops at the first child with a group; only when none has one does the type
		// fall back to 4.
		if (loadData.activateType != 3)
			return;

		boolean hasGroup = false;

		Iterator childrenItr = loadData.children().iterator();
		while (childrenItr.hasNext()) {
			TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr
					.next();
			if (bdData.activateGroup != null) {
				hasGroup = true;
				break;
			}
		}

		if (!hasGroup)
			loadData.activateType = 4;

	}

	// True only for a package board at status 2 whose parent NE is at status 5. Example: board at
	// 2 under an NE at 5 gives true; the same board under an NE at 3 gives false. Package boards
	// at status 2 are expected to have a parent.
	private boolean isFitRetryLoad(TKSWPDataStruct data) {
		if (!data.isSimulatePackageLoad())
			return false;

		// NE rows never show the retry button.
		if (data.getObjectType() == TKSWPDataStruct.NE_TYPE)
			return false;

		boolean isCopyAbnormal = (data.status == 2);

		if (isCopyAbnormal) {
			TKSWPNEDataStruct parent = (TKSWPNEDataStruct) data.getParent();

			if (parent.status != 5)
				isCopyAbnormal = false;
		}

		return isCopyAbnormal;
	}

	protected static boolean isUpdateWithServer4Board(int statusValue) {
		// Any status except 1 and 2 counts as server-tracked for ordinary boards.
		return (statusValue != 2 && statusValue != 1);
	}

    ActionListener actionVerComp = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			// getSelectedRow returns the first selected row; the menu item is enabled only when
			// exactly one package NE with a package is selected, so that row is an NE.
			TKSWPNEDataStruct neData = (TKSWPNEDataStruct) loadTable
					.getRow(loadTable.getSelectedRow());
			// Without a package there is nothing to compare, and a notice is shown instead of the
			// dialog.
			if (neData.loadPkg == null) {
				TKOperationShowMgr.showOperationDlg(TKResourceManager
						.getMainFrame(), res.getString("NtcNotSetPkg"),
						false);
				return;
			}

			TKSWPVersionDialog dlg = new TKSWPVersionDialog(neData);
			dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dlg.setVisible(true);

		}

    };

    ActionListener actionUpgradeSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		// With nothing selected getSelectNEObjects returns every NE in the table, so the
    		// dialog then covers all of them.
    		TKSWPUpgradeSetDialog dlg = new TKSWPUpgradeSetDialog(
    				getSelectNEObjects());
    		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		dlg.setVisible(true);
    	}
    };

    ActionListener actionRollbackSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		// rollbackSetDialog is assigned while the dialog is shown so repaintTableAllRows can
    		// refresh its file table, and cleared once setVisible returns.
    		rollbackSetDialog = new TKSWPRollbackSetDialog(
    				getSelectNEObjects());
    		rollbackSetDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		rollbackSetDialog.setVisible(true);
    		rollbackSetDialog = null;
    	}
    };

    ActionListener actionActOrderSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		// The dialog receives groupList itself, so group changes made in it are visible to
    		// this panel; the table is refreshed after it returns.
    		TKSWPSequenceSetDialog dlg = new TKSWPSequenceSetDialog(
    				getSelectNEObjects(), groupList);
    		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		dlg.setVisible(true);
    		repaintTableAllRows();
    	}
    };

    ActionListener actionCompelAct = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		// The confirmation runs on the calling thread before the worker thread starts; NO or
    		// closing the dialog cancels.
    		int willContinue = TKOptionPane.showConfirmDialog(null,
    				TKRes.instance().getString("Froce_Activate"), TKRes
    				.instance().getString("warning_title"),
    				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    		if (willContinue == JOptionPane.NO_OPTION
    				|| willContinue == JOptionPane.CLOSED_OPTION)
    			return;

    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();

    				// isPkgLoad, left by processOperatorState, chooses forced activation of
    				// package boards or of ordinary boards.
    				if (isPkgLoad)
    					software_activeSMBoard(true);
    				else
    					software_activateBoard(true);
    			}
    		}.start();
    	}
    };

    ActionListener ne_actionDeleteDB = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				swp_ne_deleteDB();
    			}
    		}.start();
    	}
    };

    ActionListener scc_actionDeleteDB = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				swp_scc_deleteDB();
    			}
    		}.start();
    	}
    };

    private void swp_ne_deleteDB() {

    }

    public TKSWPNEDataStruct queryDelState(int neID,int slotID){
    	return null;
    }

    // Asks for confirmation twice, and a NO answer to either dialog returns before the selection
    // is read.
    private void swp_scc_deleteDB() {
        if( null != loadTable.getCellEditor()){
            (loadTable.getCellEditor()).stopCellEditing();
        }

        TKOperResultVector operrsts=new TKOperResultVector();
        TKConfirmOperationDlg confDlg;
        int willContinue;

        confDlg = new TKConfirmOperationDlg(
                TKResourceManager.getMainFrame(),
                res.getString("ValidateDeleteDB"),
                res.getString("DeleteDBInformation"),
                null,true, true);

        confDlg
                .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        willContinue = confDlg.showDialog();
        if (willContinue == JOptionPane.NO_OPTION){
            return;
        }
        confDlg = new TKConfirmOperationDlg(
               TKResourceManager.getMainFrame(),
               res.getString("ValidateDeleteDB"),
               res.getString("DeleteDBInformationAgain"),
               null,true, true);

        confDlg
               .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        willContinue = confDlg.showDialog();
        if (willContinue == JOptionPane.NO_OPTION){
            return;
        }

        TKSWPDataStruct[] selectedObj = getSelectObjects();
        if(selectedObj.length != 0 && selectedObj != null){
            return;
        }
    }

    // Copies kinds between a board and its related slot: the related row's boardKind becomes this
    // board's relatingboardKind, and its relatingboardKind becomes this board's boardKind.
    // Example: slot 7 with kind 1 and a relating slot 8 of kind 2 sets slot 8 to kind 2 with
    // relating kind 1. A related slot not in the table is logged and ignored.
    public void updateRelatingSlot(TKSWPBoardDataStruct bdData){
		int neID = bdData.nedata.neID;
		int solt = bdData.board.relatingslotID;
		// The row index is needed both as the existence check and for the single-row repaint at
		// the end.
		int relateRow = getTableRowbyID(neID, solt);
		if (relateRow < 0) {
			TKLogManager
					.writeToDebug("updateRelatingSlot of TKSWPLoadTablePanel get relateRow < 0");
			return;
		}
		TKSWPBoardDataStruct relateBoardData = (TKSWPBoardDataStruct) getTableDatabyID(
				neID, solt);
		relateBoardData.board.boardKind = bdData.board.relatingboardKind;
		relateBoardData.board.relatingboardKind = bdData.board.boardKind;
		loadTable.repaintRow(relateRow);
    }

}
