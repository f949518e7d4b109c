package com.huawei.dc.toolkit.client.te.toolkit.swpload;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

@SuppressWarnings({ "serial", "unchecked", "rawtypes" })
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {
	// 用来标识是否是包升级状态。
	private boolean isPkgLoad = true;

	// 用来标识是否是SCC板的升级。
	private boolean isSccLoad = false;

	// This holds the bitset of operation types found in the current selection, built with
	// getLogicAnd.
	private int operationflg = 0;

	// This holds a single operation type bit, or 0 when the selection mixes types.
	private int operationType = 4;

	protected TKSWPLoadInterFrame tkframe = null;

	private TKButton btnActive = new TKButton();

	private TKButton btnStop = new TKButton();

	private TKButton btnLoad = new TKButton();

	private TKButton btnFinish = new TKButton();
	private TKButton btnRollback = new TKButton();
	// 当前单选或者复选后，右键弹出的菜单

	private TKPopMenuItem miUpgradeSet4Bar = new TKPopMenuItem();

	private TKPopMenuItem miSwitch4Bar = new TKPopMenuItem();

	private TKPopMenuItem miCompelAct4Bar = new TKPopMenuItem();

	private JPopupMenu popupMenu = new JPopupMenu();

	private TKPopMenuItem miSelectFile = new TKPopMenuItem();

	private TKPopMenuItem miClearFile = new TKPopMenuItem();

	private TKPopMenuItem miRefresh = new TKPopMenuItem();

	private TKPopMenuItem miRetryLoad = new TKPopMenuItem();

	private TKPopMenuItem miActOrd4Bar = new TKPopMenuItem();

	private TKPopMenuItem miRollbackSet4Bar = new TKPopMenuItem();

	private TKPopMenuItem miRmvFrList = new TKPopMenuItem();

	private TKPopMenuItem miUpgVerCpr = new TKPopMenuItem();

	// 以颜色显示单板的状态字符（高亮色）
	protected static final Color alterColorHigh = new Color(196, 48, 45);

	// 以颜色显示单板的状态字符（警告色）
	private final Color alterColorImportant = new Color(222, 149, 34);

	TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);


	private void processOperatorState() {
		int rowInt = -1;
		try {
			rowInt = loadTable.getSelectedRow();
		} catch (Exception e) {
			// 这里不用记录抛出异常日志
			rowInt = -1;
		}
		// No selection, or an exception while reading it, disables all five buttons. The popup
		// menu items keep their previous state.
		if (rowInt < 0) {
			btnLoad.setEnabled(false);
			btnActive.setEnabled(false);
			btnFinish.setEnabled(false);
			btnRollback.setEnabled(false);
			btnStop.setEnabled(false);
			return;
		}

		TKSWPDataStruct[] selectedRows = getSelectObjects();
		// Returning here leaves every button and menu item as it was set before.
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

		// These fields are recomputed from the current selection on every call; the loop below may
		// overwrite isPkgLoad again.
		isSccLoad = false;
		isPkgLoad = true;

		operationflg = 0;

		// 把要操作的第一个板作为标准，其他要操作的板的类型必须和第一个操作的板的类型相同
		TKSWPDataStruct firData = selectedRows[0];
		// -99 never equals any per-row type, so when the first row is null or of an unknown object
		// type, every row counts as a mismatch and the type-specific actions stay disabled.
		int firOperType = -99;// 初始化为不存在的类型。
		if (firData != null) {
			if (firData.getObjectType() == 0) {
				if (firData.isSimulatePackageLoad()) {
					firOperType = 4;
				} else {
					firOperType = 8;
				}
			} else if (firData.getObjectType() == 1) {
				// The cast relies on object type 1 rows being board data.
				TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) firData;
				if (bdData.isSimulatePackageLoad()) {
					firOperType = 16;
				} else if (bdData.isSCCBoard()) {
					firOperType = 2;
					isSccLoad = true;
				} else {
					firOperType = 1;
				}
			}
		}

		for (int i = 0; i < selectedRows.length; i++) {
			TKSWPDataStruct data = selectedRows[i];
			// 31 is kept for rows whose object type is neither 0 nor 1; it can never equal
			// firOperType.
			int operType = 31;// 初始化为混合升级。

			if (data != null) {
				if (data.getObjectType() == 0) {
					if (data.isSimulatePackageLoad()) {
						operType = 4;
					} else {
						operType = 8;
					}
				} else if (data.getObjectType() == 1) {
					TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
					if (bdData.isSimulatePackageLoad()) {
						operType = 16;
						isPkgLoad = true;
					} else {
						isPkgLoad = false;
						if (bdData.isSCCBoard()) {
							operType = 2;
						} else {
							operType = 1;
						}
					}
				}
				//这里的操作类型需要和解释成一样的操作时才会将按钮和菜单置上，否则不置
				if (operType != firOperType) {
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

				operationflg = getLogicAnd(operationflg, operType);

				if (operType == 4) {
					// The cast relies on object type 0 rows being NE data.
					if (((TKSWPNEDataStruct) data).loadPkg != null) {
						isSelectedFile = true;
					}
					if (isClearFile && isUpdateWithServer4PkgNE(data.status)) {
						isClearFile = false;
					}

					// 多选或没有升级包时不能比较
					if (isCompare && (selectedRows.length > 1 || ((TKSWPNEDataStruct) data).loadPkg == null)) {
						isCompare = false;
					}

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
							// For NE status 2, activation stays possible only if at least one
							// child board has status 3. This runs only while isAct is still true,
							// so an earlier row's veto is not undone.
							isAct = hasloadedBoard;
						} else {
							if (data.status != 3) {
								isAct = false;
							}
						}
					}
					// 网元处于状态2时，只要有单板已激活即可完成
					if (isFinish) {
						if (data.status == 2) {
							boolean hasActivedBoard = false;
							Iterator childrenItr = data.children().iterator();
							while (childrenItr.hasNext()) {
								TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
								if (bdData.status == 4) {
									hasActivedBoard = true;
								}
							}
							// For NE status 2, finishing needs at least one child board with
							// status 4.
							isFinish = hasActivedBoard;
						} else {
							if (data.status != 4) {
								isFinish = false;
							}
						}
					}

					if (data.status == 1 || data.status == 8 || data.status == 6 || data.status == 7
							|| data.status == 9 || data.status == 911 || data.status == 912
							|| data.status == 913) {
						isRollback = false;
					}

					// 包升级始终无此功能
					isCompalAct = false;

					isSwitch = false;
					isStop = false;

				} else if (operType == 8) {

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

						// Once both flags are false the remaining boards cannot change anything.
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

				} else if (operType == 1) {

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
				else if (operType == 2) {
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
				else if (operType == 16) {

					// Retry is allowed only for a board in status 2 whose parent NE is in status
					// 5; a board without a parent disables it.
					if (data.status == 2) {
						TKSWPNEDataStruct parent = (TKSWPNEDataStruct) selectedRows[i].getParent();
						if (parent == null || parent.status != 5) {
							isRetry = false;
						}
					} else {
						isRetry = false;
					}

					// Activation of a package-loaded board needs board status 3 and a parent NE in
					// status 3, 6 or 2.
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
		// Clear file also needs at least one selected row that already has a file or package
		// chosen.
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
		// operationType is set only when the masked flags equal exactly one of the five bits 1, 2,
		// 4, 8 or 16. Flags of 4 give 4, while a mixed selection such as 5 (1 and 4) leaves it at
		// 0. The double from pow is exact for these powers, so the cast loses nothing.
		for (int i = 0; i < 5; i++) {
			int operType = (int) java.lang.Math.pow(2, i);
			if ((0x1f & operationflg) == operType) {
				operationType = operType;
				break;
			}
		}
	}



	// The operation types are single bits (1, 2, 4, 8, 16), so for them this sum is the same as a
	// bitwise OR; a value sharing any bit with intA is not added. For example 0 then 4 gives 4, 4
	// then 4 stays 4, 4 then 1 gives 5, and 4 then 31 stays 4.
	private int getLogicAnd(int intA, int intB) {
		if ((intA & intB) == 0) {
			return intA + intB;
		}
		return intA;
	}

	private void processTableJoin() {
		int row = -1;

		if (null != loadTable.getCellEditor()) {
			// 关闭其他按钮编辑状态,使按钮单一点击即执行click事件。
			loadTable.getCellEditor().stopCellEditing();
		}

		row = loadTable.getSelectedRow();
		// A negative row means nothing is selected.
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
		// This is true when either state is in the NE update set. For example old 3 and new 1
		// gives true, and old 1 and new 2 gives false.
		return (isUpdateWithServer4PkgNE(newState) || ((!isUpdateWithServer4PkgNE(newState)) && isUpdateWithServer4PkgNE(oldState)));
	}

	/**
	 * 是否进行表格数据编辑
	 * 
	 */
	protected boolean isCellEditable(TKSWPDataStruct rowData, int column) {

		// 作为包升级的单板，不能设置版本 ，也不能进行重复激活
		if (column == 7) {
			// Column 7 is editable for NE package-load rows and for every row that is not a
			// package load, so only board package-load rows are excluded.
			if (rowData.getObjectType() == 0 && rowData.isSimulatePackageLoad()) {
				return true;
			} else if (!rowData.isSimulatePackageLoad()) {
				return true;
			}
		} else if (column == 3) {
			if (rowData.getObjectType() == 0 && rowData.isSimulatePackageLoad()) {
				return true;
			}
		} else if (column == 5) {
			if (rowData.getObjectType() == 1 && rowData.isSimulatePackageLoad()) {
				// Column 5 of a board package-load row is editable only when isFitRetryLoad allows
				// it.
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
		int state;

		state = rowData.status;

		// For package-load rows only column 4 is recolored. For non-package boards, the listed
		// states shade every column.
		if (rowData.isSimulatePackageLoad()) {

			if (rowData.getObjectType() == 0) {// 网元是包升级
				if (state == 3 || state == 5
						|| state == 7 || state == 9
						|| state == 6 || state == 8
						|| state == 911 || state == 4
						|| state == 912) {

					if (column == 4) {
						if (state == 3) {
							return alterColorImportant;
						} else if (state == 4) {
							return Color.BLUE;
						} else {
							return UIManager.getColor("controlShadow");
						}
					}

				} else if (column == 4 && (state == 2 || state == 913)) {
					return alterColorHigh;
				}
			} else {// 单板是包升级

				if (state == 3 || state == 5 || state == 6 || state == 4 || state == 7) {
					if (column == 4) {
						if (state == 3) {
							return alterColorImportant;
						} else if (state == 4) {
							return Color.BLUE;
						} else {
							return UIManager.getColor("controlShadow");
						}

					}

				} else if (column == 4 && state == 2) {
					return alterColorHigh;
				}
			}
		}
		else if (rowData.getObjectType() == 1) {
			TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) rowData;
			if (bdData.isSCCBoard()) {
				if (state == 4 
						|| state == 3 
						|| state == 6
						|| state == 911 
						|| state == 7) {
					return UIManager.getColor("controlShadow");
				} else if (column == 4) {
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
				} else if (column == 4) {
					if (state == 2) {
						// 用高亮提醒
						return alterColorHigh;
					} else if (state == 5) {
						return alterColorImportant;
					}
				}
			}

		}

		// NE rows without package load and all uncovered states fall back to the table's own
		// foreground.
		return loadTable.getForeground();
	}



	/**
	 * 当前选中的行对象
	 * 
	 * @return TKSWPDataStruct[] 选中的行对象
	 */
	private TKSWPDataStruct[] getSelectObjects() {
		int[] selectRows = loadTable.getSelectedRows();
		TKSWPDataStruct[] selectObjects = new TKSWPDataStruct[selectRows.length];
		for (int i = 0; i < selectRows.length; i++) {
			selectObjects[i] = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
		}
		return selectObjects;
	}

	private TKSWPNEDataStruct[] getSelectNEObjects() {
		TKSWPDataStruct[] selectObjects = getSelectObjects();
		// When the selection is not empty, this array is replaced by the deduplicated list below.
		TKSWPNEDataStruct[] neStructs = new TKSWPNEDataStruct[selectObjects.length];

		Vector neV = new Vector();

		if (selectObjects.length > 0) {

			for (int i = 0; i < selectObjects.length; i++) {
				if (selectObjects[i].getObjectType() == 0) {
					if (!neV.contains(selectObjects[i])) {
						neV.add(selectObjects[i]);
					}
				} else if (selectObjects[i].getObjectType() == 1) {
					// A selected board contributes its parent NE, and the contains check keeps
					// each NE only once even if several of its boards are selected.
					if (!neV.contains(selectObjects[i].getParent())) {
						neV.add(selectObjects[i].getParent());
					}
				}
			}

			neStructs = new TKSWPNEDataStruct[neV.size()];
			neV.copyInto(neStructs);

		} else {// 如果用户没选中，则默认获取所有网元.
			// With an empty selection every NE row in the model is returned.
			neStructs = getNEStructs();
		}

		return neStructs;
	}


	// Only rows with object type 0 are collected, in the order the model holds them.
	private TKSWPNEDataStruct[] getNEStructs() {
		Vector datas = new Vector();
		Vector tableDatas = tableModel.getDatas();
		for (Iterator neItr = tableDatas.iterator(); neItr.hasNext();) {
			TKSWPDataStruct data = (TKSWPDataStruct) neItr.next();
			if (data.getObjectType() == 0) {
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
		initPopupMenu(operationType);

		// A menu holding at most one component is not shown; null is returned instead.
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
		// Editing is stopped and the selection cleared before rows are removed, so no editor or
		// selection points at a removed row.
		if (null != loadTable.getCellEditor()) {
			// 关闭其他按钮编辑状态,使按钮单一点击即执行click事件。
			loadTable.getCellEditor().stopCellEditing();
		}
		loadTable.clearSelection();
		TKSWPDataStruct delData = getTableDatabyID(neId, slot);

		// A slot of zero or less deletes the whole NE, so its boards are taken out of their
		// activation groups and removed first.
		if (slot <= 0) {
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
		// Boards leave their activation groups before the row is dropped, so no group keeps a
		// deleted board.
		if (delData != null) {
			if (delData.getObjectType() == 0) {
				Iterator childrenItr = delData.children().iterator();
				while (childrenItr.hasNext()) {
					TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
					if (bdData.activateGroup != null) {
						bdData.activateGroup.remove(bdData);
					}
				}
			} else if (delData.getObjectType() == 1) {
				TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) delData;
				if (bdData.activateGroup != null) {
					bdData.activateGroup.remove(bdData);
				}
			}

			// The row is detached from its parent before removal, so the parent's children no
			// longer list it.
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

}
