/*
 * Shows patch-load rows, one per network-element package or board, in a filterable table, with
 * Start, Activate, Finish and Rollback buttons and a right-click menu. Selection changes call
 * processOperatorState, which enables the controls from the statuses of every selected row, and
 * then processTableJoin, which sends the first selected row to the frame's info panel. Button
 * clicks and Refresh run the inherited patch operations on new threads. Progress reports and query
 * results arrive through updateStatusGuageMsg and updateTableData. These find a row by NE id and
 * slot id, change the row objects held by tableModel in place, and repaint.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.TKUIStyleManager;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgFileInfoRsp;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>显示数据, 供处理相关操作
 *
 */
/*lint -e572 -e574*/
public class TKNBPLoadTablePane extends TKNBPLoadTablePaneDef
{
	/**
	 * Added to the inherited popupMenu in initPopupMenu; processOperatorState sets their enabled
	 * state, together with the inherited miClearFile.
	 */
	private TKPopMenuItem miSelectFile 		= new TKPopMenuItem(); // 选择软件包
	private TKPopMenuItem miRefresh 			= new TKPopMenuItem(); // 刷新
	private TKPopMenuItem miRmvFrList 			= new TKPopMenuItem(); // 从列表中移除
	private TKPopMenuItem selectedFileMenu 		= new TKPopMenuItem(); // 选中单元格操作菜单

	/** 定义主显示区 */
	protected JScrollPane jScrollPane1 = new JScrollPane();
	private JPanel jPanel1 = new JPanel();

	/**
	 * All four buttons start disabled in jbInit. Only processOperatorState enables them, based on
	 * the selected rows' statuses.
	 */
	private TKButton btnStart = new TKButton();
	private TKButton btnActive = new TKButton();
	private TKButton btnFinish = new TKButton();
	private TKButton btnRollback = new TKButton();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * <p>构造方法
	 */
	public TKNBPLoadTablePane(TKNBPLoadInterFrame tkframe)
	{
		// Set before jbInit, because the selection, report and clear handlers reach
		// tkframe.infoTablePanel.
		this.tkframe = tkframe;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A failure while building the layout is only traced, so the constructor still returns
			// a pane that may be partly built.
			DCDebugTracer.trace(e);
		}
	}

	/**
	 * <p>对界面组件进行处理
	 */
	private void jbInit()
	{
		this.setLayout(gridBagLayout1);
		// Nothing is selected yet, so no operation may be offered until processOperatorState runs.
		btnStart.setEnabled(false);
		btnRollback.setEnabled(false);
		btnActive.setEnabled(false);
		btnFinish.setEnabled(false);

		Border border = BorderFactory.createEtchedBorder();
		jScrollPane1.setBorder(BorderFactory.createTitledBorder(border, res.getString("LoadOperForm")));
		this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		jScrollPane1.getViewport().add(loadTable, null);
		loadTable.setRowSelectionAllowed(true);
		loadTable.getTableHeader().setReorderingAllowed(false);
		loadTable.setRowHeight(22);
		// 前四列添加过滤
		loadTable.addColumnFilterAction(0);
		loadTable.addColumnFilterAction(1);
		loadTable.addColumnFilterAction(2);
		loadTable.addColumnFilterAction(3);
		loadTable.isShowControlIcon(false);
		// Assumes the table model has at least eight columns; otherwise getColumn throws and the
		// constructor's catch swallows it.
		loadTable.getColumnModel().getColumn(7).setPreferredWidth(150);
		this.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jPanel1.add(btnStart, null);
		jPanel1.add(btnActive, null);
		jPanel1.add(btnFinish, null);
		jPanel1.add(btnRollback, null);
		initStrings();
		initPopupMenu();
		initAction();
	}

	/**
	 * <p>设置需要显示的字符串, 并进行国际化处理
	 */
	private void initStrings()
	{
		btnActive.setText(res.getString("Active"));
		btnStart.setText(res.getString("Start"));
		btnFinish.setText(res.getString("ButtonFinish"));
		btnRollback.setText(res.getString("ButtonRollback"));
		
		// These fixed names do not change with the localized texts set above.
		this.btnStart.setName("_Button_Start");
		this.btnActive.setName("_Button_Activate");
		this.btnRollback.setName("_Button_Rollback");
		this.btnFinish.setName("_Button_Finish");
		this.loadTable.setName("_Table_Operation");
		this.selectedFileMenu.setName("_MenuItem_SetFile");
		miSelectFile.setText(res.getString("ButtonSelectModifyFile"));
		miClearFile.setText(res.getString("ButtonClearFile"));
		miRefresh.setText(res.getString("Refresh"));
		miRmvFrList.setText(res.getString("ButtonRemoveFrList"));
		miSelectFile.setName("_PopupMenu_SelectModifyFile");
		miClearFile.setName("_PopupMenu_ClearFile");
		miRefresh.setName("_PopupMenu_Refresh");
		miRmvFrList.setName("_PopupMenu_RemoveFrList");
		popupMenu.setName("_PopupMenu_Table");
	}

	/**
	 * <p>初始化弹出式菜单
	 */
	private void initPopupMenu()
	{
		// Clearing first means a second call rebuilds the menu rather than appending duplicate
		// items.
		popupMenu.removeAll();

		TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");
		popupMenu.add(topItem);
		// The filter item stays in the menu as its first entry but is hidden, so the visible menu
		// starts with the select-file item.
		topItem.setVisible(false);

		popupMenu.add(miSelectFile);
		popupMenu.add(miClearFile);
		popupMenu.addSeparator();
		popupMenu.add(miRefresh);
		popupMenu.addSeparator();
		popupMenu.add(miRmvFrList);
	}

	/**
	 * <p>初始化按钮及界面初始响应
	 */
	private void initAction()
	{
		/** 启动补丁数据下载 */
		btnStart.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The operation runs off the Swing event thread so the UI stays responsive.
				// Nothing here stops a second click from starting another thread.
				new Thread()
				{
					public void run()
					{
						patch_load();
					}
				}.start();
			}
		});
		/** 回退补丁 */
		btnRollback.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Thread()
				{
					public void run()
					{
						patch_rollback();
					}
				}.start();
			}
		});

		/** 激活补丁 */
		btnActive.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Thread()
				{
					public void run()
					{
						patch_active();
					}
				}.start();
			}
		});
		/** 确认 设备补丁 */
		btnFinish.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Thread()
				{
					public void run()
					{
						patch_confirmBoard();
					}
				}.start();
			}
		});

		// 选择设备软件包, 打开选择文件窗口
		miSelectFile.addActionListener(actionSelectSoft);
		// actionSelectSoft passes this event to actionPerformedByEditor, which can read this
		// command string from it.
		miSelectFile.setActionCommand("PATCH_SELECT_SOFT");
		// 清除软件包路径信息
		miClearFile.addActionListener(actionClearSoft);
		// 刷新数据
		miRefresh.addActionListener(actionRefresh);
		miRmvFrList.addActionListener(actionRemoveList);
		//处理选择事件, 处理选择对象及其详细信息
		loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Events during a drag are skipped, so buttons and details are recomputed once,
				// for the final selection.
				if (e.getValueIsAdjusting()) {
					return;
				}
				processOperatorState();
				processTableJoin();
			}
		});
		//添加鼠标点击事件
		loadTable.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// The same check runs on press, release and click because Swing reports the popup
				// trigger on different events on different platforms.
				checkMouseOnNeTable(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				checkMouseOnNeTable(e);
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				checkMouseOnNeTable(e);
			}
		});
	}

	/**
	 * <p>鼠标点中表格区域, 弹出右键菜单
	 */
	private void checkMouseOnNeTable(MouseEvent e)
	{
		Point p = e.getPoint();
		int row = loadTable.rowAtPoint(p);
		// A click below the last row gives -1, so no menu opens over the empty area.
		if (row < 0) {
			return;
		}

		if (e.isPopupTrigger()) {
			JPopupMenu popMenu = getPopupMenu(0, 0);
			// A null menu from getPopupMenu means there is nothing to show.
			if (popMenu == null) {
				return;
			}
			p = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, popMenu, p.x, p.y);
			popMenu.show(loadTable, p.x, p.y);
		}
	}

	/**
	 * <p>获取相应id设备上所有单板行的信息
	 * 
	 * @param neID  网元id
	 */
	public ArrayList getBoardListbyID(int neID)
	{
		Vector tableDatas = tableModel.getDatas();
		TKNBPLoadDataStruct data;
		ArrayList boardList = new ArrayList();

		// Scans the model's live data vector in table order. The result holds only board rows of
		// the given NE, skipping its package row, and is empty if none match.
		for (int i = 0; i < tableDatas.size(); i++) {
			data = (TKNBPLoadDataStruct)tableDatas.get(i);
			if (data.nedata.neID == neID && !data.isNEPkg) {
				boardList.add(data);
			}
		}
		return boardList;
	}

	/**
	 * <p>获取行
	 * 
	 * @param neID 网元id
	 * @param slotID 槽道id
	 */
	public int getTableRowbyID(int neID, int slotID)
	{
		int totalRow = tableModel.getRowCount();
		TKNBPLoadDataStruct data;
		int row = -1;
		for (int r = 0; r < totalRow; r++) {
			data = (TKNBPLoadDataStruct)tableModel.getRow(r);
			// A slotID of 0 or less matches the first row of the NE whatever its slot. With rows
			// (NE 5, slot 0) then (NE 5, slot 3), asking for (5, 3) returns 1, and asking for (5,
			// 0) returns 0. The result is -1 when nothing matches.
			if (data.nedata.neID == neID && (data.board.slotID == slotID || slotID <= 0)) {
				row = r;
				break;
			}
		}
		return row;
	}

	/**
	 * <p>接收主动上报的进度数据
	 * 
	 * @param info 	数据对象
	 */
	public synchronized void updateStatusGuageMsg(AsnToolkitStateGuageRpt info)
	{
		// Commits any cell edit in progress before the row data underneath it changes.
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}

		int neId = info.neID.intValue();
		int slotId = info.slotID.intValue();
		//获取列表中的行和数据
		int row = getTableRowbyID(neId, slotId);
		TKNBPLoadDataStruct data = getTableDatabyID(neId, slotId);
		// The row index and the row object are looked up separately, and both must be found, or
		// the report is dropped.
		if (null == data || row < 0) {
			return;
		}
		int oldstate = data.status;
		int guageInt = info.guage.intValue();
		int stateInt = info.loadState.intValue();
		// An out-of-range gauge resets to 0 rather than to the nearer bound, so 150 and -5 both
		// become 0, while 100 stays 100.
		if (guageInt > 100 || guageInt < 0) {
			guageInt = 0;
		}
		//更新列表行数据信息
		data.guage = guageInt;
		data.status = stateInt;

		//更新相应的数据,包括进度条的展示信息
		loadTable.repaintRow(row);

		// 刷新相应的数据信息
		tkframe.infoTablePanel.updateObjectBasicInfo(data);
		// 状态发生变化，需要刷新菜单状态
		if (stateInt != oldstate) {
			processOperatorState();
		}
	}

	/**
	* <p>查询补丁
	*/
	protected void patch_query()
	{
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		int[] selectedRows = loadTable.getSelectedRows();
		// With no selection, nothing is queried and the cursor is left alone.
		if (selectedRows == null || selectedRows.length == 0) {
			return;
		}

		// 设置光标为忙状态
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
		TKOperResultVector resultV = new TKOperResultVector();
		for (int i = 0; i < selectedRows.length; i++) {
			TKNBPLoadDataStruct patchData = (TKNBPLoadDataStruct)loadTable.getRow(selectedRows[i]);
			// Package rows and board rows use different queries. Both write into resultV, and the
			// dialog opens only if either added an entry.
			if (patchData.isNEPkg) {
				patch_querySPH(patchData, resultV);
			}
			else {
				patch_queryBoard(patchData, resultV);
			}

		}
		// Statuses may have changed during the queries, so button state and details are refreshed
		// before the cursor is reset.
		processOperatorState();
		processTableJoin();
		// 取消光标为忙状态
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

		//提示信息
		if (resultV.size() > 0)
		{
			TKOperationShowMgr.showOperationDlg(getParent(), res.getString("OperResult"), resultV);
		}

	}

	/**
	 * <p>更新表格信息
	 * 
	 * @param dataStruct 表格对象,粒度为行
	 * @param updateMenu 是否更新菜单
	 */
	protected void updateTableObject(TKNBPLoadDataStruct dataStruct, boolean updateMenu)
	{
		if (dataStruct == null) {
			return;
		}

		int row = getTableRowbyID(dataStruct.nedata.neID, dataStruct.board.slotID);
		// If the row is not in the table, the whole table is repainted and button state is left as
		// it is.
		if (row < 0) {
			loadTable.repaint();
			return;
		}

		// With updateMenu false, callers can repaint a row without recomputing button and menu
		// state.
		if (updateMenu)
		{
			processOperatorState();
		}

		//显示相应的数据信息
		loadTable.repaintRow(row);
	}

	/**
	 * <p>处理选择数据显示事件
	 */
	public synchronized void processTableJoin()
	{
		//获取选择的行,判断
		int row = -1;

		try {
			// Only the first selected row feeds the detail panel. Any exception while reading the
			// row clears the panel instead.
			row = loadTable.getSelectedRow();
			if (row < 0)
			{
				tkframe.infoTablePanel.updateTableData(null);
			}
			else {
				TKNBPLoadDataStruct rowDataObj = (TKNBPLoadDataStruct)tableModel.getRow(row);
				tkframe.infoTablePanel.updateTableData(rowDataObj);
			}
		} catch (Exception e) {
			tkframe.infoTablePanel.updateTableData(null);
		}
	}

	/**
	 * <p>根据已选中的行及对象状态进行判断, 处理各按钮可用状态
	 */
	void processOperatorState()
	{
		int rowInt = -1;
		try
		{
			// An exception here counts as no selection.
			rowInt = loadTable.getSelectedRow();
		} catch (Exception e) {
			rowInt = -1;
		}

		if (rowInt < 0)
		{
			// With nothing selected, the four buttons go off; the menu items keep their last
			// state.
			btnStart.setEnabled(false);
			btnRollback.setEnabled(false);
			btnActive.setEnabled(false);
			btnFinish.setEnabled(false);
			return;
		}

		//get the selectRow
		int[] selectRows = loadTable.getSelectedRows();
		// The first selected row is the reference that every other selected row's type is compared
		// with.
		TKNBPLoadDataStruct rowData = (TKNBPLoadDataStruct)tableModel.getRow(selectRows[0]);

		//初始化在规定的选择下各种按钮生效状态
		boolean isStartable = true;
		boolean isActivable = true;
		boolean isRollbackable = true;
		boolean isFinshable = true;
		boolean isRemovable = true;
		boolean isClearSoft = true;
		boolean isAllNotSetPatch = true;

		//进行多选的处理,依次判断涉及的多个对象的相应状态
		for (int j = 0; j < selectRows.length; j++)
		{
			TKNBPLoadDataStruct rowDataStep;
			rowDataStep = (TKNBPLoadDataStruct)tableModel.getRow(selectRows[j]);
			if (rowDataStep == null) {
				continue;
			}
			// 如果存在补丁文件,则不禁用清除补丁文件功能
			if (rowDataStep.patchFile != null) {
				isAllNotSetPatch = false;
			}
			//选中对象类型不一致时不可执行操作
			if (rowData.isNEPkg != rowDataStep.isNEPkg)
			{
				isStartable = false;
				isActivable = false;
				isRollbackable = false;
				isFinshable = false;
			}

			if (rowDataStep.isNEPkg) {
				// A package row cannot be removed while it is in a load state or abnormal; a board
				// row cannot be removed only while it is in a load state.
				if (isRemovable && (isSPHLoadState(rowDataStep.status) || rowDataStep.status == STATE_SPH_ABNORMAL)) {
					isRemovable = false;
				}
				isClearSoft = !isSPHLoadState(rowDataStep.status);
				//软件包补丁, 无需确认
				isFinshable = false;
			} else
			{
				if (isRemovable) {
					isRemovable = !isBoardLoadState(rowDataStep.status);
				}
				//单板处于加载状态时禁用补丁信息删除
				isClearSoft = !isBoardLoadState(rowDataStep.status);
			}
			// 判断是否可确认完成
			if (isFinshable && rowDataStep.status != STATE_BD_WCONFIRM) {
				isFinshable = false;
			}
			// 判断是否可回退
			if (isRollbackable) {
				if (!rowDataStep.isNEPkg && (rowDataStep.status != STATE_BD_COPY
						&& rowDataStep.status != STATE_BD_WAITACT
						&& rowDataStep.status != STATE_BD_WCONFIRM)) {
					isRollbackable = false;
				}
				else if (rowDataStep.isNEPkg && (rowDataStep.status != STATE_SPH_COPY
						&& rowDataStep.status != STATE_SPH_WCONFIRM && rowDataStep.status != STATE_SPH_WAITACT)) {
					isRollbackable = false;
				}
			}
			// 判断是否可激活
			if (isActivable)
			{
				if (!rowDataStep.isNEPkg && rowDataStep.status != STATE_BD_WAITACT) {
					isActivable = false;
				}
				else if (rowDataStep.isNEPkg && rowDataStep.status != STATE_SPH_WAITACT) {
					isActivable = false;
				}
			}
			// 判断是否可启动
			if (isStartable)
			{
				// Start is allowed only from the NORMAL or ABNORMAL state of the row's own kind.
				if (!rowDataStep.isNEPkg && rowDataStep.status != STATE_BD_ABNORMAL && rowDataStep.status != STATE_BD_NORMAL) {
					isStartable = false;
				}
				if (rowDataStep.isNEPkg && rowDataStep.status != STATE_SPH_ABNORMAL
						&& rowDataStep.status != STATE_SPH_NORMAL) {
					isStartable = false;
				}
			}
		}
		if (isClearSoft) {
			// Clear file is allowed only if at least one selected row has a patch file and Start
			// is also allowed.
			if (isAllNotSetPatch || isStartable == false) {
				isClearSoft = false;
			}
		}
		//设置按钮图标
		btnStart.setEnabled(isStartable);
		btnRollback.setEnabled(isRollbackable);
		btnActive.setEnabled(isActivable);
		btnFinish.setEnabled(isFinshable);

		miClearFile.setEnabled(isClearSoft);
		miRmvFrList.setEnabled(isRemovable);
		// Choosing a package follows the same rule as Start.
		miSelectFile.setEnabled(isStartable);
	}

	/**
	 * <p>更新表格数据
	 * 
	 * @param data 表格数据类
	 */
	protected void replaceData(TKNBPLoadDataStruct data)
	{
		int neId = data.nedata.neID;
		int slotId = data.board.slotID;
		//获取对应的数据信息
		TKNBPLoadDataStruct oldData = getTableDatabyID(neId, slotId);
		if (oldData == null) {
			return;
		}
		//更新数据信息
		oldData.status = data.status;
		oldData.guage = data.guage;
		oldData.startTime = data.startTime;
		oldData.endTime = data.endTime;

		// 更新版本信息
		oldData.runVer = data.runVer;
		oldData.patchVer = data.patchVer;

		oldData.nedata = data.nedata; // 统一以NE对象中为准

		// A package row takes the reported patch file only while it is in a load state; otherwise
		// its locally chosen file is kept.
		if (oldData.isNEPkg) // 如果为软件包管理
		{
			//更新补丁文件信息
			if (isSPHLoadState(data.status)) {
				oldData.patchFile = data.patchFile;
			}
		}
		else
		{
			oldData.board = data.board;
			// A board row's file list is replaced, not merged, and only while the board is in a
			// load state.
			if (isBoardLoadState(data.status))
			{
				oldData.loadFile.clear();
				oldData.loadFile.putFiles(data.loadFile.fileList());
			}
		}
		//更新表格
		tableModel.fireTableDataChanged();
	}

	/**
	 * <p>更新表格, 刷新
	 * 
	 * @param nbpLoadInfoList 多个对象数据类链表集合
	 */
	public synchronized void updateTableData(ArrayList nbpLoadInfoList)
	{
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}

		for (int i = 0; i < nbpLoadInfoList.size(); i++)
		{
			TKNBPLoadDataStruct data = (TKNBPLoadDataStruct)nbpLoadInfoList.get(i);
			//包含数据,更新数据信息
			if (tableModel.getDatas().contains(data))
			{
				replaceData(data);
			}
			else //新增对象
			{
				tableModel.addRow(data);
			}
		}

		//界面重绘
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				loadTable.repaint();
			}
		});
	}

	/**
	 * <p>删除行
	 * 
	 * @param neId
	 * @param slotID
	 */
	public void deleteRowbyId(int neId, int slotID)
	{
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		// The selection is cleared first, so the selection listener does not act on rows that are
		// about to disappear.
		loadTable.clearSelection();

		// Iterates over a copy, so removing rows from the model cannot disturb the loop.
		Vector tableDatas = new Vector(tableModel.getDatas());
		TKNBPLoadDataStruct data;
		ArrayList objList = new ArrayList();
		//根据NEID获取DataStruct,再删除
		for (int i = 0; i < tableDatas.size(); i++)
		{
			data = (TKNBPLoadDataStruct)tableDatas.get(i);
			if ((data.nedata.neID != neId) || (null == objList)) {
				continue;
			}

			// A slotID of 0 or less removes every row of the NE; otherwise only the row with that
			// slot is removed. For example, (5, 0) removes both rows of NE 5, and (5, 3) removes
			// only slot 3.
			if (slotID <= 0)
			{
				objList.add(data);
			} else if (slotID == data.board.slotID)
			{
				objList.add(data);
			}
		}

		//移除objList所代表对象的行
		if (objList != null && objList.size() > 0)
		{
			for (int i = 0; i < objList.size(); i++)
			{
				data = (TKNBPLoadDataStruct)objList.get(i);
				tableModel.removeRow(data);
			}
		}

		//界面重绘
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				loadTable.repaint();
			}
		});
	}

	/**
	 * <p>从当前列表中删除
	 */
	private void removeSelectObjectFromList()
	{
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		//获取指定的行
		int[] selectRows = loadTable.getSelectedRows();
		// After sorting, removal runs from the highest index down, so earlier removals do not
		// shift the rows still to be removed. With rows 1 and 4 selected, row 4 goes first;
		// removing row 1 first would move old row 4 to index 3.
		Arrays.sort(selectRows);
		//遍历从删除所有的对象
		TKNBPLoadDataStruct data;
		for (int i = selectRows.length - 1; i >= 0; i--)
		{
			data = (TKNBPLoadDataStruct)loadTable.getRow(selectRows[i]);
			tableModel.removeRow(data);
		}
		loadTable.clearSelection();
	}

	/**
	 * <p>判断是否有处于工作的对象
	 * 
	 * return true : 工作状态对象; false : 无工作对象
	 */
	public boolean hasWorkingObjects(TKOperResultVector resultVct)
	{
		boolean working = false;
		TKNBPLoadDataStruct data = null;
		Vector tableDatas = tableModel.getDatas();

		for (int i = 0; i < tableDatas.size(); i++)
		{
			// Package rows in a load state or abnormal, and board rows in a load state or
			// abnormal, count as working. resultVct is appended to, not cleared.
			data = (TKNBPLoadDataStruct)tableDatas.get(i);
			boolean isWork = false;
			String operObj = "";
			if (data.isNEPkg && (isSPHLoadState(data.status) || data.status == STATE_SPH_ABNORMAL)) {
				operObj = data.nedata.neName;
				isWork = true;
			}
			else if (!data.isNEPkg && (isBoardLoadState(data.status) || data.status == STATE_BD_ABNORMAL)) {
				// The label for a board row is built as name, slot and board type; for example,
				// NE1, slot 3 and board type X give "NE1-3-X".
				operObj = data.nedata.neName + "-" + data.board.slotID + "-" + data.board.boardType;
				isWork = true;
			}

			if (!isWork)
			{
				continue;
			}

			TKOperResultStruct oper = new TKOperResultStruct(operObj, res.getString("Working"), data.getValueAt(COL_STATUS).toString());
			resultVct.addElement(oper);
			working = true;
		}
		return working;
	}

	/**
	 * <p>根据状态显示不同的颜色
	 * 
	 * @param rowData 对象
	 * @param column 相应的列
	 */
	private Color getStateColor(TKNBPLoadDataStruct rowData, int column)
	{
		int state = rowData.status;
		if (rowData.isNEPkg) {
			// For package rows in these states, the status column of a row waiting for activation
			// gets the important colour; every other column is shaded.
			if (state == STATE_SPH_WAITACT || state == STATE_SPH_COPY || state == STATE_SPH_RBACK || state == STATE_SPH_WCONFIRM || state == STATE_SPH_ACTIVE) {
				if (column == COL_STATUS && state == STATE_SPH_WAITACT) {
					return TKUIStyleManager.getImportantAlterColor();
				}
				//other using system Color
				return UIManager.getColor("controlShadow");
			}
		} else {
			if (state == STATE_BD_WAITACT || state == STATE_BD_COPY
					|| state == STATE_BD_RBACK || state == STATE_BD_ABNORMAL
					|| state == STATE_BD_WCONFIRM || state == STATE_BD_ACTIVE) {
				// For board rows, abnormal gets the strongest colour in the status column; waiting
				// for activation or confirmation gets the important colour.
				if (column == COL_STATUS && state == STATE_BD_ABNORMAL) {
					return TKUIStyleManager.getMostAlterColor();
				}
				if (column == COL_STATUS && (state == STATE_BD_WAITACT || state == STATE_BD_WCONFIRM)) {
					return TKUIStyleManager.getImportantAlterColor();
				}
				//other using system Color
				return UIManager.getColor("controlShadow");
			}
			//醒目色显示
			if (column == COL_STATUS && state == STATE_BD_ABNORMAL) {
				return TKUIStyleManager.getMostAlterColor();
			}
		}

		//默认为原色
		return loadTable.getForeground();
	}

	/** 清除软件包路径的消息 */
	ActionListener actionClearSoft = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			if (null != loadTable.getCellEditor()) {
				loadTable.getCellEditor().stopCellEditing();
			}
			//get the selectRow
			int[] selectRows = loadTable.getSelectedRows();
			TKNBPLoadDataStruct rowDataStep;
			//置空补丁软件包信息
			for (int j = 0; j < selectRows.length; j++)
			{
				rowDataStep = (TKNBPLoadDataStruct)tableModel.getRow(selectRows[j]);
				// Only the local selection is cleared, with no device command, and the info panel
				// is updated for each affected row.
				rowDataStep.patchFile = null;
				tkframe.infoTablePanel.updateObjectBasicInfo(rowDataStep);
			}
			miClearFile.setEnabled(false);
			loadTable.repaint();
		}
	};
	ActionListener actionRemoveList = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			removeSelectObjectFromList();
		}
	};

	/** 刷新 */
	ActionListener actionRefresh = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			// The query runs on a new thread, like the buttons, so the event thread is not
			// blocked.
			new Thread()
			{
				public void run()
				{
					patch_query();
				}
			}.start();
		}
	};

	ActionListener actionSelectSoft = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			actionPerformedByEditor(e); // 打开选择文件窗口
		}
	};

	/**
	 * <p>查询设备补丁版本
	 * 
	 * @param pkgFile 文件
	 * @return true： 查询成功；false： 查询失败
	 */
	@Override
	public boolean queryPatchVersion(TKFtpStruct pkgFile)
	{
		// 查询补丁版本
		AsnTkGetPkgFileInfoReq req = new AsnTkGetPkgFileInfoReq();
		// The request carries NE id 0 together with the soft info converted from pkgFile.
		req.neID = BigInteger.valueOf(0);
		req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(pkgFile);
		AsnTkGetPkgFileInfoRsp rsp = new AsnTkGetPkgFileInfoRsp();

		char cmdCode = '\u1706';
		byte receiveModule = TKCommandCode.MODULEID_FILE;
		// The busy cursor covers only the blocking send.
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

		// A failure to complete the command is shown with the result text, relative to the parent.
		if (!ret.isSuccess) // 命令操作失败
		{
			TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, false);
			return false;
		}

		// A device-side refusal is shown with a localized message plus the decoded error, relative
		// to this pane.
		if (!rsp.ret.isSuccess)
		{
			String operReason = res.getString("QuerySWPFail") + "\n" + TKASNTool.getErrorInfo(rsp.ret);
			TKOperationShowMgr.showOperationDlg(this, operReason, false);
			return false;
		}

		// On success, pkgFile itself is modified: the caller's object receives the package
		// version.
		pkgFile.softVersion = new String(rsp.pkgVer);
		return true;
	}
}
/*lint +e572 +e574*/
