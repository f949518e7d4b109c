package com.huawei.dc.toolkit.client.te.toolkit.swpload;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface
{
    

    protected static final int HEALTH_OK = 0;
    protected static final int HEALTH_POK = 1;
    protected static final int HEALTH_NG = 2;
    protected static final int HEALTH_NOSP = 3;


    
    protected static final int STATE_PKG_NE_NORMAL = 1;
    protected static final int STATE_PKG_NE_ABNORMAL = 2;
    protected static final int STATE_PKG_NE_WAITACT = 3;
    protected static final int STATE_PKG_NE_WCONFIRM = 4;
    protected static final int STATE_PKG_NE_COPY = 5;
    protected static final int STATE_PKG_NE_ACTIVE = 6;
    protected static final int STATE_PKG_NE_RBACK = 7;
    protected static final int STATE_PKG_NE_RESTORE = 8;
    protected static final int STATE_PKG_NE_BACKUP = 9;
    /**
     * Each *_MAX equals the highest state in its group, so the valid range is 1 to MAX.
     */
    protected static final int STATE_PKG_NE_MAX = 9;

    
    protected static final int STATE_PKG_BD_NORMAL = 1;
    protected static final int STATE_PKG_BD_ABNORMAL = 2;
    protected static final int STATE_PKG_BD_WAITACT = 3;
    protected static final int STATE_PKG_BD_WCONFIRM = 4;
    protected static final int STATE_PKG_BD_COPY = 5;
    protected static final int STATE_PKG_BD_ACTIVE = 6;
    protected static final int STATE_PKG_BD_ROLLBACK = 7;
    protected static final int STATE_PKG_BD_MAX = 7;

    
    protected static final int STATE_BOARD_NE_NORMAL = 1;
    protected static final int STATE_BOARD_NE_ABNORMAL = 2;
    protected static final int STATE_BOARD_NE_COPY = 3;
    protected static final int STATE_BOARD_NE_ACTIVATE = 4;
    protected static final int STATE_BOARD_NE_WAITACT = 5;
    protected static final int STATE_BOARD_NE_SWITCH = 6;
    protected static final int STATE_BOARD_NE_SYN = 7;
    protected static final int STATE_BOARD_NE_MAX = 7;
    /**
     * These sit far above every *_MAX value, so they never overlap the 1-based state ranges above.
     */
    protected static final int STATE_PKG_DELETEDB = 911;
    protected static final int STATE_PKG_DELETEDBOVER = 912;
    protected static final int STATE_PKG_DELETEDBEXECTION = 913;
    protected static final int STATE_BOARD_BD_NORMAL = 1;
    protected static final int STATE_BOARD_BD_ABNORMAL = 2;
    protected static final int STATE_BOARD_BD_COPY = 3;
    protected static final int STATE_BOARD_BD_ACTIVATE = 4;
    protected static final int STATE_BOARD_BD_WAITACT = 5;
    protected static final int STATE_BOARD_BD_MAX = 5;

    
    protected static final int OPER_BOARD_NORMAL = 1;
    protected static final int OPER_BOARD_SCC = 2;
    protected static final int OPER_BOARD_NE = 8;

    
	protected static final int OPER_PKG_NE = 4;
	protected static final int OPER_PKG_NORMAL = 16;

	protected static final int OPER_NUM = 5;
    /**
     * 0x1f is 31, the OR of the five OPER_ flags (1, 2, 4, 8, 16), matching OPER_NUM; a new flag
     * needs the next power of two, and both this mask and OPER_NUM must change with it.
     */
    protected static final int OPER_ALL = 0x1f;
    
    
    /**
     * Zero has no flag bit set, so it cannot be tested with a mask like the other OPER_ values.
     */
    protected static final int OPER_MIX = 0;

    
    protected static final int CERTIFICATE_YES = 1;
	protected static final int CERTIFICATE_NO = 0;
	
	
	protected static final int SOFTTYPE_NE_AUTO = 5;
	
	
	protected static final int SSL_PORT = 5432;

	protected HashMap NESynTable = new HashMap();
	
	
	protected static final String NTC_ERR_ACT_MARK = "NTC_ERR_ACT_MARK";
	
	private TKSWPRollbackSetDialog rollbackSetDialog = null;
	
	
	protected ArrayList groupList = new ArrayList();
	
	
	private boolean isPkgLoad = true;	
	private boolean isSccLoad = false;
	private int operationflg = 0;	
	private int operationType = OPER_PKG_NE;
	

	
    private TKSWPRes res = TKSWPRes.instance();
    


    protected TKSWPLoadInterFrame tkframe = null;
    public JScrollPane jScrollPane1 = new JScrollPane();
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel jPanel3 = new JPanel();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private TKButton btnActive = new TKButton();
    private TKButton btnStop = new TKButton();
    private TKButton btnLoad = new TKButton();
    private TKButton btnActOrd = new TKButton();
    private TKButton btnRollbackSet = new TKButton();
    private TKButton btnAdv = new TKButton();
    private TKButton btnFinish = new TKButton();
    private TKButton btnRollback = new TKButton();

    
    private TKPopMenuItem miUpgradeSet4Bar = new TKPopMenuItem();
    private TKPopMenuItem miSwitch4Bar = new TKPopMenuItem();
    private TKPopMenuItem miCompelAct4Bar = new TKPopMenuItem();

    
    private JPopupMenu popupMenu = new JPopupMenu();
    private JPopupMenu popupMenuAdv = new JPopupMenu();
    private TKPopMenuItem miSelectFile = new TKPopMenuItem();
    private TKPopMenuItem miClearFile = new TKPopMenuItem();
    private TKPopMenuItem miRefresh = new TKPopMenuItem();
    private TKPopMenuItem miRetryLoad = new TKPopMenuItem();
    private TKPopMenuItem miActOrd4Bar = new TKPopMenuItem();
    private TKPopMenuItem miRollbackSet4Bar = new TKPopMenuItem();
    private TKPopMenuItem miAdv = new TKPopMenuItem();
    private TKPopMenuItem miRmvFrList = new TKPopMenuItem();
    
    private TKPopMenuItem miUpgVerCpr = new TKPopMenuItem();
    

    public static final int COL_NENAME = 0;
    public static final int COL_NETYPE = 1;
    public static final int COL_BDTYPE = 2;
    public static final int COL_AVAILAB = 3;
    public static final int COL_STATUS = 4;
    
    
    public static final int COL_GUAGE = 5;
    public static final int COL_RUN_VER = 6;
    public static final int COL_UPG_VER = 7;
    public static final int COL_ACT_ORD = 8;

    

    private static final String CMD_RETRY_LOAD = "SWP_RETRY_LOAD";

    private static final String CMD_SELECT_SOFT = "SWP_SELECT_SOFT";
    private static final String CMD_HEALTH = "SWP_HEALTH";
    
    private Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");

    
    /**
     * Entries must follow the COL_ constants 0 to 8 in order, because the model takes its columns
     * from this array. This initializer reads res, so res must stay declared above it, and
     * tableModel below must stay after this array.
     */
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

    

    protected static final Color alterColorHigh = new Color(196, 48, 45);
    

    private final Color alterColorImportant = new Color(222, 149, 34);

    

    class StateCellRenderer extends DefaultTableCellRenderer
    {

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) loadTable.getRow(row);
            
            // DefaultTableCellRenderer keeps this colour as its unselected foreground, so the
            // state colour shows only on unselected rows; a selected row takes the table's
            // selection foreground in the super call below.
            setForeground(getStateColor(rowObj, column));

            // A non-String value leaves the tooltip unchanged.
            if ((value instanceof String))
            {
                setToolTipText((String) value);
            }

            
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    // Object type 0 is an NE row, 1 is a board row.
    TKFilterTable loadTable = new TKFilterTable(tableModel)
    {
        public String getTextForIcon(int row)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj.getObjectType() == 1) {
                // The cast assumes every type 1 row is a board row. A slot ID of zero or below has
                // no board name and shows as blank text.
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

        public Icon getIcon(int row)
        {
            TKSWPDataStruct rowData = (TKSWPDataStruct) getRow(row);
            Icon icon = TKSWPLoadTablePanel.getIcon(rowData);
            // When the shared helper has no icon for this row, the table's default icon is used.
            if (icon == null)
            {
                return super.getIcon(row);
            }
            return icon;
        }

        public boolean isCellEditable(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            return TKSWPLoadTablePanel.this.isCellEditable(rowObj, column);
        }

        public TableCellRenderer getCellRenderer(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            // Rows can be null here, so they fall back to the default renderer before the object
            // type is read.
            if (rowObj == null)
            {
                return super.getCellRenderer(row, column);
            }
            if (rowObj.getObjectType() == 0)
            {
                if (column == COL_AVAILAB)
                {
                    return new TKButtonRenderer("...", null);
                }
            } else if (column == COL_GUAGE && isFitRetryLoad(rowObj)) {
                return new TKButtonRenderer(res.getString("RetryLoad"), null);

            }
            
    		if (column == COL_UPG_VER) { 
                // Board rows that simulate package load get no file-open button and are drawn with
                // the state renderer.
                if ((rowObj.getObjectType() == 0)
                        || (! rowObj.isSimulatePackageLoad())) {
                    return new TKButtonRenderer("", iconFileOpen);
                }
    		}
    		

            return new StateCellRenderer();
        }

        public TableCellEditor getCellEditor(int row, int column)
        {
            TKSWPDataStruct rowObj = (TKSWPDataStruct) getRow(row);
            if (rowObj.getObjectType() == 0)
            {
                if (column == COL_AVAILAB)
                {
                    return new TKButtonEditor(TKSWPLoadTablePanel.this, "...", CMD_HEALTH);//HEALTH CHECK
                }
            } else if (column == COL_GUAGE && isFitRetryLoad(rowObj)) {
                return new TKButtonEditor(TKSWPLoadTablePanel.this, res.getString("RetryLoad"), CMD_RETRY_LOAD);
            }
            
    		// Reached for every row type that did not return earlier.
    		if (column == COL_UPG_VER) { 
                return new TKButtonEditor(TKSWPLoadTablePanel.this, "", CMD_SELECT_SOFT, iconFileOpen);
    		}
    		

            return super.getCellEditor(row, column);
        }
    };

    
    public TKSWPLoadTablePanel(TKSWPLoadInterFrame tkframe)
    {
        this.tkframe = tkframe;
        // tkframe is assigned before the layout is built, so setup code can already use it.
        jbInit();
    }

    
    /**
     * Accepts only boardKind 1 or 2 and returns null for anything else. When this NE already has
     * an SCC board in a different slot, that board is set to kind 2, its load lists, current file
     * and load version are cleared, its soft type is reset, and its row is redrawn. The old SCC
     * board is returned even when it sits in the same slot and was left as it was; null means the
     * NE has none.
     */
    protected TKSWPBoardDataStruct changeMasterBoardToSlove(int neID, int slotId, int boardKind)
    {
        if (boardKind != 1 && boardKind != 2)
        {
            return null;
        }
        TKSWPBoardDataStruct oldSCCBDData = getSCCBoard(neID);

        if (oldSCCBDData != null)
        {
            if (slotId != oldSCCBDData.board.slotID)
            {
                TKLogManager.writeToDebug("Master To Slove : " + neID + " " + oldSCCBDData.board.slotID);
                oldSCCBDData.board.boardKind = 2;
                oldSCCBDData.loadFileList = null;
                oldSCCBDData.notLoadFileList = null;
                oldSCCBDData.currentLoadFile = null;
                oldSCCBDData.loadVer = "";
                // Boards that support the automatic type fall back to the auto soft type; all
                // others fall back to the first soft type.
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

    private void jbInit()
    {
        
        loadTable.addColumnFilterAction(COL_NETYPE);
        loadTable.addColumnFilterAction(COL_BDTYPE);
        loadTable.addColumnFilterAction(COL_NENAME);
        loadTable.addColumnFilterAction(COL_AVAILAB);
        loadTable.addColumnFilterAction(COL_ACT_ORD);
        loadTable.addColumnFilterAction(COL_RUN_VER);
        loadTable.addColumnFilterAction(COL_STATUS);
        loadTable.addColumnFilterAction(COL_UPG_VER);

        this.setLayout(gridBagLayout1);

        
        btnAdv.setHorizontalTextPosition(SwingConstants.LEFT);
        btnAdv.setIcon(TKResourceManager.getIcon("Down.gif"));
        // Both buttons are new TKButtons, so this gives the dropdown button the same margin as the
        // other bar buttons even after its icon and text position change.
        btnAdv.setMargin(btnRollback.getMargin());
        

        
        Border border = BorderFactory.createEtchedBorder();
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(border,
                res.getString("LoadOperForm")));
        this.add(jScrollPane1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 0, 0));

        jScrollPane1.getViewport().add(loadTable, null);
        loadTable.setRowSelectionAllowed(true);
        // Renderers and editors below pick behaviour by comparing the view column index with the
        // COL_ constants, so columns must stay in model order; allowing reordering would attach
        // buttons to the wrong columns.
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

        // The action buttons and bar menu items start disabled.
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
        
        TKFilterMenuItem topItem4Bar = new TKFilterMenuItem("topItem");
        popupMenuAdv.add(topItem4Bar);
        // The first entry of the dropdown menu is hidden, so the first visible entry is the
        // activation-order item.
        topItem4Bar.setVisible(false);
        popupMenuAdv.add(miActOrd4Bar);
        popupMenuAdv.add(miRollbackSet4Bar);
        popupMenuAdv.add(miUpgradeSet4Bar);
        popupMenuAdv.addSeparator();
        popupMenuAdv.add(miSwitch4Bar);
        popupMenuAdv.add(miCompelAct4Bar);

        // Action and string setup run last, after every button and menu item has been added.
        initAction();
        initStrings();
    }

}
