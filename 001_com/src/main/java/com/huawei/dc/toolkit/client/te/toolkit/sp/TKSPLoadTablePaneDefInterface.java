/*
 * A Swing panel that lists network elements, one TKSPLoadDataStruct per table row, for software
 * loading, and turns each row's status code into cell colours, editable cells and enabled buttons
 * and menu items. Editing or picking a file flows through the loadTable renderers and editors into
 * actionPerformedByEditor or setFileItem_actionPerformed. From there it goes to a file chooser,
 * then to queryPkgInfo, which asks the server for the package version and only then stores the
 * file and version on the rows and their distribution group. Each change ends in
 * repaintTableAllRows, which on the Swing thread stops editing, repaints, refreshes the info panel
 * and recomputes enabled states. tkframe starts null and must be set before any of these paths
 * reach tkframe.infoTablePanel.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComboxRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTable;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPHealthDialog;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditor;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoRsp;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TKSPLoadTablePaneDefInterface extends JPanel implements TKButtonEditorInterface{
    // error code resource
    protected TKSPRes res = TKSPRes.instance();
    protected TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    /**
     * Starts null; every path that edits a protocol, sets or clears a file, or refreshes the
     * selection goes through tkframe.infoTablePanel, so it must be assigned before the table is
     * used, or those paths throw NullPointerException.
     */
    protected TKSPLoadInterFrame tkframe = null;
    protected int ERROR_CODE_OF_SUCCE = 0x100000;
    /**
     * loadTable returns this one text for every mouse position, so the whole table shares a single
     * tooltip.
     */
    protected String tableTooltipText = "";
    protected Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");
    
    /**
     * Action command carried by the "..." button editor of the availability column;
     * actionPerformedByEditor compares against it to open the health dialog.
     */
    protected static final String CMD_HEALTH = "HEALTH";
    /**
     * When a row's healthState equals HEALTH_NOSP, the health button shows a not-supported message
     * instead of opening the health dialog.
     */
    protected static final int HEALTH_NOSP = 3;
    protected static final int HEALTH_NG = 2;

	/**
	 * difGroup value meaning the row is in no distribution group; any other value is a group ID
	 * that rows in the same group share, and several checks below branch on it.
	 */
	protected static final int DIS_CREATEDIF = 0;

	/**
	 * Action command of the file-open button in the upgrade-version column;
	 * actionPerformedByEditor uses it to start file selection for the row being edited.
	 */
	protected static final String CMD_SELECT_SOFT = "SWP_SELECT_SOFT";

    /**
     * Status codes compared with TKSPLoadDataStruct.status. NORMAL, DELDBOVER and DELDBEXCEPTION
     * are treated alike throughout as idle states that allow file selection, protocol change and
     * removal. The values are not contiguous: 11 sits among the low codes and 911 to 913 stand
     * apart, so never test them by range.
     */
    protected static final int STATE_SP_NE_NORMAL = 1;
    protected static final int STATE_SP_NE_HALT = 2;    
    protected static final int STATE_SP_NE_COPYFILE = 3;    
    protected static final int STATE_SP_NE_WAITCOPYMEM = 11;
    protected static final int STATE_SP_NE_COPYMEN = 4;
    protected static final int STATE_SP_NE_WAITACT = 5;
    protected static final int STATE_SP_NE_ACTIVE = 6;
    protected static final int STATE_SP_NE_RBACK = 7;
    protected static final int STATE_SP_NE_WCOMMIT = 8;
    protected static final int STATE_SP_NE_COMMIT = 9;
    protected static final int STATE_SP_NE_UNSTABLE = 10;
	protected static final int STATE_SP_NE_DELDB = 911;
	protected static final int STATE_SP_NE_DELDBOVER = 912;
	protected static final int STATE_SP_NE_DELDBEXCEPTION = 913;
    protected static final int STATE_SP_NE_UPLOAD = 13;
    protected static final int STATE_SP_NE_DOWNLOAD = 14;
	protected static final int STATE_SP_NE_MAX = 15;

    //载入以及状态切换用的构件
    protected JScrollPane jScrollPane1 = new JScrollPane();
    protected JPanel jPanel1 = new JPanel();
    /**
     * The five operation buttons are only enabled or disabled in this class, by
     * sp_processOperatorState; the same every-selected-row rules decide each one.
     */
    protected TKButton startBtn = new TKButton();
    protected TKButton activateBtn = new TKButton();
    protected TKButton rollbackBtn = new TKButton();
	protected TKButton btnDispatch =  new TKButton();
    protected TKButton btnCommit = new TKButton();
    
    /**
     * Rebuilt from the item fields below on every getPopupMenu call; the items are long-lived
     * objects, so the enabled flags set by sp_processOperatorState survive the rebuild.
     */
    protected JPopupMenu popupMenu = new JPopupMenu();
    protected TKPopMenuItem selectFileItem = new TKPopMenuItem();	
    protected TKPopMenuItem clearFileItem = new TKPopMenuItem();	
    protected TKPopMenuItem refreshItem = new TKPopMenuItem();	
    protected TKPopMenuItem rmvFrListItem = new TKPopMenuItem();
	protected TKPopMenuItem createDifGroupItem = new TKPopMenuItem();
	protected TKPopMenuItem cancelDifGroupItem = new TKPopMenuItem();
	protected TKPopMenuItem queryDifGroupItem = new TKPopMenuItem();
    
    protected GridBagLayout gridBagLayout1 = new GridBagLayout();
    
    /**
     * Column indices; they must match the order of tableColName, and they are also passed to
     * TKSPLoadDataStruct.getValueAt, as with COL_UPG_VER in sp_processOperatorState.
     */
    public static final int COL_NENAME = 0;
    public static final int COL_NETYPE = 1;
    public static final int COL_AVAILAB = 2;
    public static final int COL_STATE = 3;
    public static final int COL_GUAGE = 4;
    public static final int COL_ALLSOFEWARE = 5;
    public static final int COL_PROTOCOL = 6;
    public static final int COL_RUN_VER = 7;
    public static final int COL_UPG_VER = 8;    
	public static final int COL_DIFGROUP = 9;
    
    public static final int SOFTWARE_PAE = 0;
    public static final int SOFTWARE_ALL = 1;
    public static final int SOFTWARE_NUKNOW = 2;

    protected final int ERR_SWP_SWITCH_GATEWAY = 0x10001D;    
    /**
     * Header texts indexed by the COL_ constants; adding a column means keeping this array and
     * those constants in the same order.
     */
    protected String []tableColName = {
        res.getString("NeName"), 
        res.getString("NeType"),
        res.getString("TableTitleAvailibility"),
        res.getString("Status"),
        res.getString("Guage"), 
        res.getString("Allsoftware"),
        res.getString("Protocol"), 
        res.getString("RunVer"), 
        res.getString("LoadVer"), 
        res.getString("DifGroup") //"分发分组"
    };
    
    /**
     * alterColorHigh paints the state cell of halted rows and rows whose database deletion failed;
     * alterColorImportant paints the state cell of the three waiting states (see getStateColor).
     */
    protected static final Color alterColorHigh = new Color(196,48,45);
    protected final Color alterColorImportant = new Color(222,149,34);
    /**
     * protocolType lists what an element supports, with ALL_PROTOCOL meaning both FTP and HFCP,
     * while selectedProtocolType holds the one in use. A row whose selected protocol is
     * GROUP_PROTOCOL cannot choose or clear a load file in this panel.
     */
    protected static final int FTP_PROTOCOL = 1;
    protected static final int HFCP_PROTOCOL = 2;
	protected final int GROUP_PROTOCOL = 3;
    protected static final int ALL_PROTOCOL = 0;
    /**
     * Shared pair instances used as combo items: setSelectedItem in getProtocolComboBox matches
     * these exact objects, and tableModel.setValueAt reads .value from whichever one the editor
     * returns.
     */
    protected TKNameValuePair ftpNVP = new TKNameValuePair(FTP_PROTOCOL, res.getString("IP over DCC")); //$NON-NLS-1$
    protected TKNameValuePair hfcpNVP = new TKNameValuePair(HFCP_PROTOCOL, res
            .getString("ECC")); //$NON-NLS-1$

    /**
     * Renderer for every cell except the availability, upgrade-version and protocol columns.
     * setForeground on a DefaultTableCellRenderer before calling super sets the unselected colour,
     * so the state colour shows on unselected rows while selected rows keep the table's selection
     * colours.
     */
    class StateCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            TKSPLoadDataStruct rowObj = (TKSPLoadDataStruct) loadTable.getRow(row);                
            setForeground(getStateColor(rowObj,column));
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    /**
     * Builds a new combo for each edit. For ALL_PROTOCOL both items appear with hfcpNVP first, and
     * ftpNVP is preselected only when selectedProtocolType is FTP_PROTOCOL. For example,
     * protocolType 0 with selected 2 preselects hfcpNVP. Single-protocol rows get just their item,
     * and any other code, GROUP_PROTOCOL included, falls back to the ftpNVP item alone.
     */
    private JComboBox getProtocolComboBox(TKSPLoadDataStruct dataObj) {
        int prot = dataObj.protocolType;
        JComboBox jComboBox = new JComboBox();
        switch (prot) {
        case ALL_PROTOCOL:
            jComboBox.addItem(hfcpNVP);
            jComboBox.addItem(ftpNVP);

            if (dataObj.selectedProtocolType == FTP_PROTOCOL)
            {
                jComboBox.setSelectedItem(ftpNVP);
            }
            else
            {
                jComboBox.setSelectedItem(hfcpNVP);
            }
            break;
        case FTP_PROTOCOL:
            jComboBox.addItem(ftpNVP);
            break;
        case HFCP_PROTOCOL:
            jComboBox.addItem(hfcpNVP);
            break;
        default:
            jComboBox.addItem(ftpNVP);
        }
          return jComboBox;
      }
    
    /**
     * Rows in a busy state (copy, activation, rollback, commit, database deletion) are greyed in
     * every column with controlShadow. The exception is their state cell in the three waiting
     * states, which is orange. HALT and DELDBEXCEPTION colour only the state cell red, and all
     * other cells keep the table foreground. For example, status 5 in column 3 is orange, status 5
     * in column 0 is grey, and status 2 in column 0 keeps the normal foreground.
     */
    private Color getStateColor(TKSPLoadDataStruct rowData, int column)
    {
        int state = rowData.status;
        if (state == STATE_SP_NE_WAITACT ||
            state == STATE_SP_NE_COPYFILE ||
            state == STATE_SP_NE_COPYMEN ||
            state == STATE_SP_NE_RBACK ||
            state == STATE_SP_NE_ACTIVE ||
            state == STATE_SP_NE_COMMIT ||
            state == STATE_SP_NE_WAITCOPYMEM ||
            state == STATE_SP_NE_WCOMMIT ||
            state == STATE_SP_NE_DELDB)
        {
            
            if(column == COL_STATE && (state == STATE_SP_NE_WAITACT ||
            state == STATE_SP_NE_WCOMMIT ||
            state == STATE_SP_NE_WAITCOPYMEM)){
                return alterColorImportant;
            }
            else{
                return UIManager.getColor("controlShadow");
            }
        }
        else if(column == COL_STATE && (state == STATE_SP_NE_HALT || 
        		state == STATE_SP_NE_DELDBEXCEPTION))
        {
            return alterColorHigh;
        }

        return loadTable.getForeground();
    }

    /**
     * Only protocol-column edits reach the row object; a value for any other column is silently
     * dropped. Null values, negative indexes and row == getRowCount() are rejected before the row
     * is read.
     */
    protected TKFilterTableModel tableModel = 
        new TKFilterTableModel(tableColName)
    {
        @Override
		public void setValueAt(Object aValue, int row, int column)
        {
            if(aValue != null && row >= 0 && column >= 0 && row != getRowCount())
            {
                TKSPLoadDataStruct data = (TKSPLoadDataStruct)
                tableModel.getRow(row);
                if (column == COL_PROTOCOL)
                {
                    // The value comes from the DefaultCellEditor wrapping getProtocolComboBox, so
                    // it is the selected TKNameValuePair and its value is the protocol code.
                    int newProtocolValue = ((TKNameValuePair)aValue).value;
                    data.selectedProtocolType = newProtocolValue;
                    // Pushes the new protocol to the info panel right away; this is one of the
                    // paths that needs tkframe already set.
                    tkframe.infoTablePanel.updateObjectBasicInfo(data);
                }
            }

        }
    };

    /**
     * A single instance shared by all plain cells, which is possible because
     * getTableCellRendererComponent resets the colour on each call.
     */
    protected StateCellRenderer stateCellRenderer = new StateCellRenderer();


    /**
     * Chooses a renderer and an editor per column; the button, combo and editor objects are
     * created anew on each call, so they hold no state between cells.
     */
    protected TKFilterTable loadTable = new TKFilterTable(tableModel)
    {
        @Override
		public Icon getIcon(int row)
        {
            TKSPLoadDataStruct rowData =(TKSPLoadDataStruct) loadTable.getRow(row);
            // Row-specific icon from TKSPLoadTablePane; when it yields null the filter table's
            // default icon is used.
            Icon icon = TKSPLoadTablePane.getIcon(rowData);
            if(icon == null)
            {
                return super.getIcon(row);
            }
            return icon;
        }

        @Override
		public TableCellRenderer getCellRenderer(int row,
                                                               int column)
        {
            TKSPLoadDataStruct rowObj = (TKSPLoadDataStruct) loadTable.getRow(row);
            // With no row object there is nothing to colour by state, so the filter table's
            // default renderer is used.
            if (rowObj == null) {
                return super.getCellRenderer(row, column);
            }
            // The availability column draws as a "..." button, the upgrade version as a file-open
            // icon button, and the protocol as a combo; all other columns get the state-colouring
            // renderer.
            if (column == TKSPLoadTablePaneDefInterface.COL_AVAILAB)
            {
                return new TKButtonRenderer("...",null);
            }
            else if(column == COL_UPG_VER)
            {
                return new TKButtonRenderer("",iconFileOpen);
            }
            else if (column == COL_PROTOCOL)
            {
                return new TKComboxRenderer();
            }

            return stateCellRenderer;
        }
        @Override
		public TableCellEditor getCellEditor(int row,
                                                               int column)
        {
            // The two button editors call back actionPerformedByEditor on this panel with
            // CMD_HEALTH or CMD_SELECT_SOFT, and the protocol editor is a combo built for this
            // row's supported protocols.
            TKSPLoadDataStruct rowObj = (TKSPLoadDataStruct) loadTable.getRow(row);
            if (column == TKSPLoadTablePaneDefInterface.COL_AVAILAB)
            {
                return new TKButtonEditor(TKSPLoadTablePaneDefInterface.this,
                                          "...", CMD_HEALTH);
            }
            else if(column == TKSPLoadTablePaneDefInterface.COL_UPG_VER)
            {
                return new TKButtonEditor(TKSPLoadTablePaneDefInterface.this,
                        "", TKSPLoadTablePaneDefInterface.CMD_SELECT_SOFT,iconFileOpen);
            }
            else if (column == COL_PROTOCOL)
            {
                return new DefaultCellEditor(getProtocolComboBox(rowObj));
            }
            else
            {
                return super.getCellEditor(row,column);
            }
        }
        @Override
		public String getToolTipText (MouseEvent e)
        {
            // Ignores the mouse event, so the tooltip does not depend on the cell under the
            // pointer.
            return tableTooltipText;
        }
    };

    public  TKSPLoadTablePaneDefInterface ()
    {
        super();        
    }
    
    /**
     * 检查该行指示的网元是否处在可操作状态
     */
    protected boolean isCellEditable(TKSPLoadDataStruct rowData, int column)
    {
        // Upgrade-version cells are editable only for rows not in GROUP_PROTOCOL, and only in an
        // idle state or HALT. A HALT row may pick a file but, unlike in sp_processOperatorState,
        // is otherwise not treated as idle.
        if(column == COL_UPG_VER)
        {
            if (rowData.selectedProtocolType == GROUP_PROTOCOL)
            {
                return false;
            }
        	//这里就暂时只允许限定的状态设置加载文件
            return ( (rowData.status == STATE_SP_NE_NORMAL
            		|| rowData.status == STATE_SP_NE_DELDBOVER
            		|| rowData.status == STATE_SP_NE_DELDBEXCEPTION)
            		|| (rowData.status == STATE_SP_NE_HALT));
        }
        else if(column == TKSPLoadTablePaneDefInterface.COL_AVAILAB)
        {
            // The health button is always usable, whatever the row's status.
            return true;
        }
        else if (column == COL_PROTOCOL)
        {
			// In a distribution group only the first node may change protocol, and only while
			// idle; the other members always return false. For example, difGroup 4 with
			// isFirstNode false gives false even in NORMAL.
			if (rowData.difGroup != DIS_CREATEDIF)
			{
				if (rowData.isFirstNode)
				{
					return	rowData.status == STATE_SP_NE_NORMAL
							|| rowData.status == STATE_SP_NE_DELDBOVER
							|| rowData.status == STATE_SP_NE_DELDBEXCEPTION;
				}
				else
				{
					return false;
				}
			}

            return (rowData.status == STATE_SP_NE_NORMAL
					|| rowData.status == STATE_SP_NE_DELDBOVER
					|| rowData.status == STATE_SP_NE_DELDBEXCEPTION);
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Pass-through constructors to JPanel; all fields above are already initialised by the time
     * any of these bodies runs.
     */
    public TKSPLoadTablePaneDefInterface(LayoutManager layout) {
        super(layout);
    }

    public TKSPLoadTablePaneDefInterface(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public TKSPLoadTablePaneDefInterface(LayoutManager layout, 
                                         boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }
    

    /**
     * Rebuilds the menu and returns null only when it holds no more than the hidden top item; row
     * and column are not used.
     */
    public JPopupMenu getPopupMenu(int row, int column)
    {
        initPopupMenu();
        if (popupMenu.getComponentCount() <= 1)
        {
            return null;
        }
        return popupMenu;
    }
    
    private void initPopupMenu(){
        // removeAll first so repeated calls do not pile up duplicate items and separators; the
        // same item objects are re-added each time.
        popupMenu.removeAll();
        TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");//$NON-NLS-1$
        popupMenu.add(topItem);
        topItem.setVisible(false);
        popupMenu.add(selectFileItem);
        popupMenu.add(clearFileItem);
        popupMenu.addSeparator();
        popupMenu.add(refreshItem);
        popupMenu.addSeparator();
		popupMenu.add(createDifGroupItem);
		popupMenu.add(cancelDifGroupItem);
		popupMenu.add(queryDifGroupItem);
		popupMenu.addSeparator();
		popupMenu.add(rmvFrListItem);

    }
    
    
    /**
     * Callback from the TKButtonEditor instances created in loadTable.getCellEditor; the action
     * command tells which column's button was pressed.
     */
    public void actionPerformedByEditor(ActionEvent e) {
        String actionCmd = e.getActionCommand();
        if (actionCmd.equals(CMD_HEALTH))
        {
        	// The health action works on the selected row, and a null row object ends it without
        	// any message.
        	TKSPLoadDataStruct rowData = (TKSPLoadDataStruct)tableModel.getRow(loadTable.getSelectedRow());
        	if ( rowData == null)
        	{
        		return;
        	}
        	if (rowData.healthState == HEALTH_NOSP)
        	{
        		TKOperationShowMgr.showOperationDlg(TKMainFrame.instance,res.getString("NoSupportHealth"),
                        false);
        	}
        	else
        	{
        		// The dialog gets the row object and the table, so it can work on them directly.
        		// DISPOSE_ON_CLOSE releases each dialog on close, since every click builds a new
        		// one.
        		TKSWPHealthDialog dlg = new TKSWPHealthDialog(rowData.nedata, true);
        		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        		dlg.swpDataStruct = rowData;
				dlg.loadTable = this.loadTable;
        		dlg.setVisible(true);
        	}
        	
        }
        else if (actionCmd.equals(CMD_SELECT_SOFT))
        {
            //注意：此处不能用getSelectedRow获取所选择行，因为用户一次可以选择多行，然后按下“更改文件”按钮，
            //则如果该按钮在一行中也存在，会导致用户选择的加载文件在最后一行上加载，并不在开始行加载                        
            //如果此处用getSelectedRow方法获取当前用户选择的行，则如果用户直接按回车键弹出操作对话框
            //并选择更改文件对话框时，使用这种方法就会出现点击更改文件按钮显示的加载文件信息在另外一行
            //所以，采用使用编辑行的方法获取加载文件对话框将会加载的行
            loadTable.clearSelection();
            // This path expects an active cell editor, since getEditingRow returns -1 otherwise.
            // The selection is narrowed to that one row so the later repaint and button refresh
            // see only it, and the row is passed on as a one-element array.
            int []selectedRows = new int[1];
            int editRow = loadTable.getEditingRow();
            selectedRows[0] = editRow;            
            loadTable.setRowSelectionInterval(editRow,editRow);
            TKSPLoadDataStruct dataObj = (TKSPLoadDataStruct) tableModel.getRow(selectedRows[0]);
            // FTP rows use the FTP-only chooser; every other selected protocol goes to
            // doNormalFileSet.
            if (dataObj.selectedProtocolType == FTP_PROTOCOL)
            {
                doFtpFileSet(selectedRows);
            }
            else
            {
                doNormalFileSet(selectedRows);
            }
            
        }
    }

	/**
	 * Copies one file and version into group_LoadFile and loadVer of every row whose difGroup
	 * equals groupID, not into the FTP or NORMAL file fields. An empty table only logs, and the
	 * first null row logs and ends the loop, leaving later rows untouched. clearSoftwareInfo
	 * passes null and "" to clear a whole group.
	 */
	private void sp_setDiffuseFiles(TKFtpStruct loadFile,String loadVer, int groupID)
	{
		ArrayList dataList = getcurrentTableData();
		if(dataList == null || dataList.size() == 0)
		{
			TKLogManager.writeToDebug("sp_setDiffuseFiles() of TKSPLoadTablePane "+
				"get dataList is null.");
			return;
		}
		for (int i = 0; i < dataList.size(); i++)
		{
			TKSPLoadDataStruct data = (TKSPLoadDataStruct) dataList.get(i);
			if (data == null)
			{
				TKLogManager.writeToDebug("sp_setDiffuseFiles() of TKSPLoadTablePane "+
					"get data ["+i+"]is null.");
				return;
			}
			if (data.difGroup == groupID)
			{
				data.group_LoadFile = loadFile;
				data.loadVer = loadVer;
				repaintTableAllRows();
				tkframe.infoTablePanel.updateObjectBasicInfo(data);
			}
		}
	}
    
    /**
     * Shows the lead selected row in the info panel, or clears the panel with null when nothing is
     * selected; a selected row with a null object leaves the panel unchanged.
     */
    private synchronized void processTableJoin(){
        int row = loadTable.getSelectedRow();
        if (row >= 0){
            TKSPLoadDataStruct rowDataObj = (TKSPLoadDataStruct)tableModel.getRow(row);
            if (null != rowDataObj)
            {
                tkframe.infoTablePanel.updateTableData(rowDataObj);
            }
        }else{
            tkframe.infoTablePanel.updateTableData(null);
            }
    }
    
    /**
     * Work is deferred to the Swing event thread. Stopping the active editor first commits any
     * pending value so the repaint and info-panel sync do not show stale data, and
     * sp_processOperatorState then recomputes enabled states from the current selection. Each call
     * queues its own run, so loops that call this queue several.
     */
    protected void repaintTableAllRows()
    {        
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (null != loadTable.getCellEditor())
                {
                    loadTable.getCellEditor().stopCellEditing();
                }
                loadTable.repaint();
                processTableJoin();
                sp_processOperatorState();
            }
        });
    }

    /**
     * 文件加载
     */
    protected void doFtpFileSet(int []selectedRows)
    {
        // The first row seeds the chooser and is the one queried. When it already has an
        // FTP_LoadFile, browsing starts on that file's FTP server in its parent directory. After
        // approval and a successful query, the one file is applied to every row in selectedRows.
        TKSPLoadDataStruct spData = (TKSPLoadDataStruct)tableModel.getRow(selectedRows[0]);
        TKFileChooser fc = new TKFileChooser();
        fc.addFileFilter(TKFileFilterMananger.pkgFilter);// 只加载pkg文件
        fc.setShowToolkitEnable(false);
        fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
        TKFtpStruct loadPkg = spData.FTP_LoadFile;
        if (loadPkg != null)
		{
			fc.initFtp(loadPkg.ftpIP, loadPkg.ftpPort, loadPkg.ftpUser, loadPkg.ftpPass);
			fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
            fc.setCurrentDirectory(TKFileUtilities.getParent(loadPkg));//设置某个服务器上的路径
        }
        
        fc.setMultiSelectionEnabled(false);
        fc.showFileDialog();
        
        TKFtpStruct ftpParam = null; ;
        int result = fc.getResultOption();
        if (result == JFileChooser.APPROVE_OPTION)
		{
			ftpParam = (TKFtpStruct) fc.getSelectedFile();
			// queryPkgInfo writes softVersion into ftpParam as a side effect. On failure it has
			// already shown the error dialog, so nothing is assigned to any row.
			boolean isQuerySuccess = queryPkgInfo(ftpParam, spData.nedata.neID);
			if (!isQuerySuccess)
			{
				ftpParam = null;
				return;
			}
			//如果编辑框非空，取消编辑，主要针对设置多选的情况，比如第三行有该按钮，第十行也有该按钮
			//如果前十行都选上，则该第一行的按钮按键不能激发加载文件对话框显示，但是可以达到直接
			//加载的目的，这个时候对之前操作可能有影响的地方，需要考虑
			if (null != loadTable.getCellEditor())
			{
				loadTable.getCellEditor().cancelCellEditing();
			}
			// Every selected row receives the same TKFtpStruct object and its version, and rows in
			// a group also spread it to the other members through sp_setDiffuseFiles.
			for (int i = 0; i < selectedRows.length; i++)
			{
				TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.getRow(selectedRows[i]);
				data.FTP_LoadFile = ftpParam;
				data.loadVer = ftpParam.softVersion;
				//分发分组
				if (data.difGroup != DIS_CREATEDIF)
				{
					sp_setDiffuseFiles(ftpParam, data.loadVer, data.difGroup);
				}
				repaintTableAllRows();
				tkframe.infoTablePanel.updateObjectBasicInfo(data);
			}
		}
    }

    /**
     * Maps the table's selected view indexes to row objects; it returns an empty array when
     * nothing is selected, and an entry is null if getRow finds no row.
     */
    protected TKSPLoadDataStruct [] getSelectObjects()
    {
        int [] selectRows = loadTable.getSelectedRows();
        TKSPLoadDataStruct [] selectObjects = new TKSPLoadDataStruct[selectRows.length];

        for (int i = 0; i < selectRows.length; i++) {
            selectObjects[i] = (TKSPLoadDataStruct) loadTable.getRow(selectRows[i]);
        }

        return (selectObjects);
    }

    /**
     * With no selection the five buttons are disabled and the popup items keep their last state.
     * Otherwise most flags start true and are ANDed over the selected rows, so an action is
     * enabled only if every row allows it. isSelectedFile, isSelectedGroupPro, isUnNormal and
     * isSetGroup are ORed instead. A null first row returns before anything is updated.
     */
    protected void sp_processOperatorState()
    {
        //判断按钮是否可用
        //根据网元状态控制此组合按钮中各操作项目是否可用
        int rowInt = -1;
        if(null != loadTable)
        {
            rowInt = loadTable.getSelectedRow();
        }
        if(rowInt < 0)
        {
            startBtn.setEnabled(false);
            activateBtn.setEnabled(false);
            rollbackBtn.setEnabled(false);
			btnDispatch.setEnabled(false);
            btnCommit.setEnabled(false);
            return;
        }

        // 所有选中行都满足条件时才设为有效
        boolean isStartable = true;
        boolean isActivable = true;
        boolean isRollbackable = true;
        boolean isChoiceFile = true;
        boolean isCreateGroup = true;
        boolean isCancelGroup = true;
        boolean isQueryGroup = true;
        boolean isRemovable = true;
        boolean isClearSoft = true;
		boolean isSetGroup = false;	//该网元是否已经设置分组

        //表示已经选择了加载文件，但是不一定是本协议加载文件		
        boolean isSelectedFile = false;

		//是否选择了分发分组加载文件
		boolean isSelectedGroupPro = false;

        //表示有不是正常状态的网元		
        boolean isUnNormal = false;
        
        boolean isCommitable = true;

		boolean isDispatchable = true;

        TKSPLoadDataStruct[] selectedRows = getSelectObjects();

        if (null != selectedRows && 0 != selectedRows.length)
        {
            if(1 == selectedRows.length)
            {
                // A single selected row can never create a group; the loop re-checks the same rule
                // per row.
                isCreateGroup = false;
            }
            TKSPLoadDataStruct forceData = selectedRows[0];
            if (null == forceData)
            {
                return;
            }
            for(int i = 0; i < selectedRows.length; i++)
            {
                TKSPLoadDataStruct data = selectedRows[i];
                if (data == null)
                {
                    continue;
                }

                // All rows must share the first row's selected protocol, must not be
                // GROUP_PROTOCOL, and must be idle. For example, an FTP row and an HFCP row both
                // in NORMAL turn it false at the second row.
                if (isChoiceFile)
                {
                    isChoiceFile = (data.selectedProtocolType != GROUP_PROTOCOL) &&
                        (forceData.selectedProtocolType ==
                                   data.selectedProtocolType && (
                                   data.status == STATE_SP_NE_NORMAL
									||data.status == STATE_SP_NE_DELDBOVER
									||data.status == STATE_SP_NE_DELDBEXCEPTION));
                }

                //判断是否已经设置加载文件名
                if(!isSelectedFile)
                {
                    // True once any idle, non-group row shows a non-empty upgrade version;
                    // clearing a file needs at least one such row.
                    isSelectedFile = ( (data.status == STATE_SP_NE_NORMAL
                                  || data.status == STATE_SP_NE_DELDBOVER
                                  ||data.status == STATE_SP_NE_DELDBEXCEPTION)
                                  && !data.getValueAt(TKSPLoadTablePaneDefInterface.COL_UPG_VER).equals("")
                                  && (data.selectedProtocolType != GROUP_PROTOCOL) );
                }

				if(!isSelectedGroupPro)
				{
					if(data.selectedProtocolType == GROUP_PROTOCOL)
					{
						isSelectedGroupPro = true;
					}
				}

                if(!isUnNormal)
                {
                    isUnNormal = (data.status != STATE_SP_NE_NORMAL) &&
                    			  data.status != STATE_SP_NE_DELDBOVER &&
								  data.status != STATE_SP_NE_DELDBEXCEPTION;
                }

				// Creating a group needs two or more rows, all supporting diffusion
				// (isSupDiffuse), all idle and none already grouped.
				if(!data.isSupDiffuse ||
                    (data.status != STATE_SP_NE_NORMAL
                	 && data.status != STATE_SP_NE_DELDBOVER
                	 &&	data.status != STATE_SP_NE_DELDBEXCEPTION)
                   || data.difGroup != DIS_CREATEDIF || selectedRows.length == 1 )
				{
					isCreateGroup = false;
				}

                // Cancelling needs every row idle; the enable step below also requires isSetGroup,
                // meaning at least one row is grouped.
                if(data.status != STATE_SP_NE_NORMAL
                   && data.status != STATE_SP_NE_DELDBOVER
                   &&	data.status != STATE_SP_NE_DELDBEXCEPTION)
                {
                    isCancelGroup = false;
                }

                // 判断这里是不是设置过分发分组
                if( data.difGroup != DIS_CREATEDIF )
                {
                    isSetGroup = true;
                }

				//检查是否是同一个组
                if((data.status != STATE_SP_NE_NORMAL && data.status != STATE_SP_NE_COPYFILE)
                    || data.difGroup == DIS_CREATEDIF || forceData.difGroup != data.difGroup)
				{
					isQueryGroup = false;
				}

				// Only idle rows outside any group can be removed through the menu.
				if((data.status != STATE_SP_NE_NORMAL
                   && data.status != STATE_SP_NE_DELDBOVER
                    &&	data.status != STATE_SP_NE_DELDBEXCEPTION)
                   || data.difGroup != DIS_CREATEDIF )
				{
					isRemovable = false;
				}

                // Activation requires every row in WAITACT; commit and dispatch below follow the
                // same pattern with WCOMMIT and WAITCOPYMEM.
                if (data.status != STATE_SP_NE_WAITACT)
                {
                    isActivable = false;
                }
                // Starting needs each row idle or HALT, and either ungrouped or the first node of
                // its group. For example, a grouped NORMAL row with isFirstNode false disables
                // start.
                if (!((data.status == STATE_SP_NE_NORMAL
                               || data.status == STATE_SP_NE_DELDBOVER
                            	 ||	data.status == STATE_SP_NE_DELDBEXCEPTION
                            	 ||	data.status == STATE_SP_NE_HALT)
							  && ((data.difGroup == DIS_CREATEDIF) || (data.difGroup != DIS_CREATEDIF && data.isFirstNode))))
                {
                    isStartable = false;
                }
                // Rollback is blocked by the listed idle, finished and transfer states. Any other
                // status, such as HALT, COPYFILE, WAITACT, ACTIVE or WCOMMIT, keeps it enabled.
                if ( (data.status == STATE_SP_NE_NORMAL)
                                  || (data.status == STATE_SP_NE_RBACK)
                                  || (data.status == STATE_SP_NE_UNSTABLE)
                                  || (data.status == STATE_SP_NE_COMMIT)
								  || (data.status == STATE_SP_NE_DELDB)
                            	 ||	data.status == STATE_SP_NE_DELDBOVER
                            	 ||	data.status == STATE_SP_NE_DELDBEXCEPTION
                                  || (data.status == STATE_SP_NE_UPLOAD)
                                  || (data.status == STATE_SP_NE_DOWNLOAD))
                {
                    isRollbackable = false;
                }
                            	 
               if (data.status != STATE_SP_NE_WCOMMIT)
               {
                   isCommitable = false;
               }

			   if (data.status != STATE_SP_NE_WAITCOPYMEM)
			   {
				   isDispatchable = false;
			   }

            }
			btnCommit.setEnabled(isCommitable);
			btnDispatch.setEnabled(isDispatchable);
            selectFileItem.setEnabled(isChoiceFile);
			// Clearing needs all rows idle, none in GROUP_PROTOCOL, and at least one with a file
			// set.
			if (isUnNormal || isSelectedGroupPro || !isSelectedFile)
			{
				isClearSoft = false;
			}

			clearFileItem.setEnabled(isClearSoft);
			createDifGroupItem.setEnabled(isCreateGroup);
			cancelDifGroupItem.setEnabled(isCancelGroup && isSetGroup);
			queryDifGroupItem.setEnabled(isQueryGroup);
            // Refresh does not depend on row state, only on having a selection.
            refreshItem.setEnabled(true);
            rmvFrListItem.setEnabled(isRemovable);
            startBtn.setEnabled(isStartable);
            activateBtn.setEnabled(isActivable);
            rollbackBtn.setEnabled(isRollbackable);
        }
        else
        {
            return ;
        }
    }

    /**
     * 正式文件加载
     */
    protected void doNormalFileSet(int[] selectedRows)
    {
        // The chooser is seeded from the first row's NORMAL_LoadFile. It switches to FTP browsing
        // only when that earlier file was marked isFtp, and otherwise starts in the earlier file's
        // parent directory.
        TKSPLoadDataStruct spData = (TKSPLoadDataStruct) tableModel.
                                    getRow(selectedRows[0]);
        TKFileChooser fc = new TKFileChooser();        
        fc.setMultiSelectionEnabled(false);
        fc.setFileSelectionMode(TKFileChooser.TKFILECHOOSER_SELECTION_ONLY_FILE);
        fc.addFileFilter(TKFileFilterMananger.pkgFilter);//只加载pkg文件
        
        if (selectedRows.length >= 1)
        {
        	TKFtpStruct loadPkg = spData.NORMAL_LoadFile;
        	if (loadPkg != null){
        		if (loadPkg.isFtp)
		        {
		        	fc.initFtp(loadPkg.ftpIP,loadPkg.ftpPort,
		        	                loadPkg.ftpUser,loadPkg.ftpPass);
		        	fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
		        }    
        		fc.setCurrentDirectory(TKFileUtilities.getParent(loadPkg));
        	}
        }
        
        int result = fc.showFileDialog();//封装操作
        
        if (result == JFileChooser.APPROVE_OPTION)
		{
			TKFtpStruct selectedFile = (TKFtpStruct) fc.getSelectedFile();
			// The browse type at the moment the dialog closed decides isFtp, which the seeding
			// branch above reads the next time this row opens the chooser.
			selectedFile.isFtp = fc.getBrowseType() == 100;
			boolean isQuerySuccess = queryPkgInfo(selectedFile, spData.nedata.neID);
			if (!isQuerySuccess)
			{
				selectedFile = null;
				return;
			}
			if (null != loadTable.getCellEditor())
			{
				loadTable.getCellEditor().cancelCellEditing();
			}
			for (int i = 0; i < selectedRows.length; i++)
            {
                TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.
                                          getRow(selectedRows[i]);
                // As with the FTP path, all selected rows share this one TKFtpStruct object and
                // its queried version.
                data.NORMAL_LoadFile = selectedFile;
				data.loadVer = selectedFile.softVersion;
				//分发分组
				if (data.difGroup != DIS_CREATEDIF)
				{
					sp_setDiffuseFiles(selectedFile, data.loadVer, data.difGroup);
				}
				repaintTableAllRows();
				tkframe.infoTablePanel.updateObjectBasicInfo(data);
			}
		}
    }

	/**
	 * Null input returns false without sending anything. The request is sent synchronously with
	 * 120 as the last sendCommand argument, and the busy cursor is shown around it. A transport
	 * failure shows ret.resultInfo on the parent, and a server-side failure shows QuerySWPFail
	 * plus the decoded error. On success it writes rsp.pkgVer into pkgFile.softVersion, which both
	 * file-set paths then read.
	 */
	public boolean queryPkgInfo(TKFtpStruct pkgFile, int neID)
    {
        boolean isQuerySuccess = true;
        if (pkgFile == null)
        {
            return false;
        }
        AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
        req.neID = BigInteger.valueOf(neID);
        req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);
        AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();
        // The command code and receiving module together address the request that sendCommand
        // sends.
        char cmdCode = '\u1013';
        byte receiveModule = TKCommandCode.MODULEID_SWP;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req,
                rsp,
                cmdCode,
                receiveModule,
                120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // Two failure levels are checked in order: the transport result first, then the success
        // flag inside the reply.
        if (ret.isSuccess == false)
        {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                    ret.resultInfo,
                    true);
            return false;
        }
        if (rsp.ret.isSuccess == false)
        {
        	String operReason = res.getString("QuerySWPFail") +"\n" + TKASNTool.getErrorInfo(rsp.ret);

            TKOperationShowMgr.showOperationDlg(this,
                    operReason,
                    false);
            return false;
        }

        pkgFile.softVersion = new String(rsp.pkgVer);

		return isQuerySuccess;

    }

    /**
     * Returns a new list holding every model row in model order on each call; it is never null,
     * only empty when the model has no rows.
     */
    public ArrayList getcurrentTableData()
    {
        int count = tableModel.getRowCount();
        ArrayList currentTableData = new ArrayList();
        for (int i = 0; i < count; i++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.getRow(i);
            currentTableData.add(data);
        }
       return currentTableData;
    }

    /**
     * True for every status except NORMAL, HALT, DELDB, UNSTABLE, DELDBOVER and DELDBEXCEPTION.
     * For example, WAITACT gives true and NORMAL gives false; removeSelectObjectFromList asks for
     * confirmation before dropping rows for which this is true.
     */
    protected boolean isUpdateWithServer(int statusValue)
    {
        boolean isUpdateStatus = statusValue != STATE_SP_NE_NORMAL
                                 && statusValue != STATE_SP_NE_HALT
								 	&&	statusValue != STATE_SP_NE_DELDB
									&&	statusValue != STATE_SP_NE_UNSTABLE
                            	 	&&	statusValue != STATE_SP_NE_DELDBOVER
                            	 	&&	statusValue != STATE_SP_NE_DELDBEXCEPTION;
        return isUpdateStatus;
    }

    /**
     * 当用右键菜单的[设置文件]时调用。
     */
    public void setFileItem_actionPerformed(){
        // Unlike the editor path, this uses the whole selection, and the first row's protocol
        // decides the path for all of them. GROUP_PROTOCOL and unknown codes do nothing.
        int []selectedRows = loadTable.getSelectedRows();

        if(selectedRows != null && selectedRows.length != 0){

        	TKSPLoadDataStruct dataObj = (TKSPLoadDataStruct) tableModel.getRow(selectedRows[0]);
            int firstProtocolType = dataObj.selectedProtocolType;

            if (firstProtocolType == FTP_PROTOCOL)
            {
                doFtpFileSet(selectedRows);
            }
            else if(firstProtocolType == HFCP_PROTOCOL)
			{
				doNormalFileSet(selectedRows);
			}
        }
    }

    protected void clearSoftwareInfo()
    {
        // Stopping the editor first applies any pending cell edit before the selected rows are
        // read and cleared.
        if (null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        //取得所操作的表格行
        TKSPLoadDataStruct [] datas = getSelectObjects();

        // Only the file field of each row's current protocol is cleared. A grouped row also clears
        // group_LoadFile and loadVer of every member, and its own loadVer is then reset to "".
        for (int i = 0; i < datas.length; i++)
        {
            if (datas[i].selectedProtocolType == FTP_PROTOCOL)
            {
                datas[i].FTP_LoadFile = null;
            }
            else
            {
                datas[i].NORMAL_LoadFile = null;
            }
			if (datas[i].difGroup != DIS_CREATEDIF)
			{
				sp_setDiffuseFiles(null, "", datas[i].difGroup);
			}
            datas[i].loadVer = "";
            repaintTableAllRows();
            tkframe.infoTablePanel.updateObjectBasicInfo(datas[i]);
        }
    }
    /**
     * 将当前选中的从表中删除。
     * 如果选中的网元正处在升级过程中，则要求用户确认后才继续。
     */
    protected void removeSelectObjectFromList(){

        // Rows whose status makes isUpdateWithServer true are listed as name and status text in a
        // confirmation dialog; a dialog result of 1 returns without removing anything.
        if (null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }

        int []selectRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        for(int i = 0; i <selectRows.length; i++){
            
            TKSPLoadDataStruct data = (TKSPLoadDataStruct)loadTable.getRow(selectRows[i]);
            if(isUpdateWithServer(data.status)){
                String operObj = data.nedata.neName;
                resultV.addElement(operObj + " : " + 
                                   res.getString("SPNEState"+data.status));                
            }
        }
        if(resultV.size() > 0){
            String dlgDesc = res.getString("NtcRemoveObjUpgrade"); 
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
            TKResourceManager.getMainFrame(), res.getString("Hint"),
            dlgDesc, resultV, true, true);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();
            int willContinue = confDlg.showDialog();
            if(willContinue == 1){
                return;
            }
        }

        //对得到的数组进行排序，从大到小删除
        Arrays.sort(selectRows);
        // Removing from the highest selected index down keeps the lower indexes valid while getRow
        // is still given the old view positions. For example, with rows 2 and 5 selected, row 5
        // goes first and row 2 is still at index 2; ascending order would make index 5 point at
        // the former row 6.
        for(int i = selectRows.length - 1; i >= 0; i--){
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) loadTable.getRow(
                    selectRows[i]);
            tableModel.removeRow(data);
        }
        // The old selection indexes no longer match the rows, so the selection is cleared before
        // the deferred repaint recomputes the buttons.
        loadTable.clearSelection();
        repaintTableAllRows();
    }

    protected void sp_queryDifGroup(){
        
    }
}
