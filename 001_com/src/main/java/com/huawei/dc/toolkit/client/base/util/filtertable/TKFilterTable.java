/*
 * Extends the tree table with header popups that sort and filter its rows by column. Columns are
 * registered by marker text in one string, and registered headers are drawn by one shared renderer
 * that also shows each column's filter text and sort direction. A column's popup holds ascend,
 * descend, the non-blank values found in the model's full row list and a show-all item. Choosing
 * an item first updates the renderer and then has the model sort or filter. Stored popups are
 * dropped whenever the model reports a change.
 */
package com.huawei.dc.toolkit.client.base.util.filtertable;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry;
import com.huawei.dc.toolkit.client.base.util.treetable.TKTreeTable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *<p>Title: 过滤表格 页面显示的有children的树形表格</p>
 */
public class TKFilterTable extends TKTreeTable {
	/**
	 * Menus stored per column under the prefix plus the column index; emptied by the model
	 * listener added in the constructor.
	 */
	private HashMap popupMenuList = new HashMap();
	private static final String PREFIX_MARK_MENU = "MARK_MENU";
	/**
	 * Registered columns, each wrapped in the marker: registering column 3 appends "AA3AA", and -1
	 * stands for every column. The wrapping keeps column 1 from matching inside column 12, since
	 * "AA1AA" is not found in "AA12AA".
	 */
	private String strColumnsReg = "";
	private FilterAction filterAction = new FilterAction();
	private AscendAction ascendAction = new AscendAction();
	private DescendAction descendAction = new DescendAction();
	protected TKFilterCellRenderer cellRender = new TKFilterCellRenderer();
	private static final String mark = "AA";
	/**
	 * <p>Constructor for TKFilterTable.</p>
	 *
	 * @param columnNames a {@link java.lang.Object} object.
	 */
	public TKFilterTable(Object[] columnNames) {
		this(new TKFilterTableModel(columnNames));
	}
	/**
	 * <p>Constructor for TKFilterTable.</p>
	 *
	 * @param model a {@link TKFilterTableModel} object.
	 */
	public TKFilterTable(TKFilterTableModel model) {
		super(model);
		this.getTableHeader().addMouseListener(new TKFilterHeaderListener(this));
		this.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				popupMenuList.clear();
			}
		});
		// The model gets the same renderer so that it can clear the filter and sort flags once its
		// full row list becomes empty.
		model.cellRender = cellRender;
	}
	/**
	 * <p>removeColumnFilterAction.</p>
	 */
	public void removeColumnFilterAction(int nCol) {
		// Removes every copy of this column's marker, so a column added twice is fully
		// unregistered; an all-columns "-1" entry stays in place.
		strColumnsReg = strColumnsReg.replaceAll(mark + nCol + mark, "");
		TableColumnModel cm = getColumnModel();
		TableColumn tc = cm.getColumn(nCol);
		tc.setHeaderRenderer(null);
	}	
		/**
	 * <p>removeColumnFilterAction.</p>
	 */
	public void removeColumnFilterAction() {
		// Clears the per-column renderers only; a header default renderer set by the no-argument
		// add is left as it is.
		this.strColumnsReg = "";
		TableColumnModel cm = getColumnModel();
		int nColCnt = cm.getColumnCount();
		for (int i = 0; i < nColCnt; i++) {
			TableColumn tc = cm.getColumn(i);
			tc.setHeaderRenderer(null);
		}
	}
	/**
	 * <p>addColumnFilterAction.</p>
	 *
	 */
	public void addColumnFilterAction(int nCol) {
		strColumnsReg = strColumnsReg + mark + nCol + mark;
		TableColumnModel cm = getColumnModel();
		TableColumn tc = cm.getColumn(nCol);
		tc.setHeaderRenderer(cellRender);
	}
		
	/**
	 * Counts the model's full row list, including rows that the current filters hide.
	 */
	public int getRowCountX() {
		return ((TKFilterTableModel) getModel()).getRowCountX();
	}
	
	public TKTreeRowEntry getRowX(int nRow) {
		return ((TKFilterTableModel) getModel()).getRowX(nRow);
	}
	/**
	 * <p>addColumnFilterAction.</p>
	 *
	 */
	public void addColumnFilterAction() {
		// Marker -1 makes isColumnRegister true for every column, and the header default renderer
		// covers columns that have no renderer of their own.
		strColumnsReg = strColumnsReg + mark + -1 + mark;
		this.getTableHeader().setDefaultRenderer(cellRender);
	}
	/**
	 * <p>isColumnRegister.</p>
	 *
	 * @return a boolean.
	 */
	protected boolean isColumnRegister(int nColumn) {
		return (strColumnsReg.indexOf(mark + "-1" + mark) >= 0 )|| strColumnsReg.indexOf(mark + nColumn	+ mark) >= 0;
	}
	
	private void processHeaderCellText(int nCol, String strFilter) {
		cellRender.setShowText(nCol, strFilter);
		this.getTableHeader().repaint();
	}
	
	private void processHeaderCellDownup(int nCol, int sortState) {
		cellRender.setSortColumnState(nCol, sortState);
		this.getTableHeader().repaint();
	}
	/**
	 * <p>createPopupMenu.</p>
	 *
	 * @return a {@link javax.swing.JPopupMenu} object.
	 */
	public JPopupMenu createPopupMenu(int nColumn) {
		// Whatever was stored is replaced by a newly built menu on every call, so the value items
		// match the current rows.
		JPopupMenu pMenu = (JPopupMenu) popupMenuList.get(PREFIX_MARK_MENU + nColumn);
			pMenu = createFilterPopupMenu(nColumn);
			popupMenuList.put(PREFIX_MARK_MENU + nColumn, pMenu);
		return pMenu;
	}
	
	private JPopupMenu createFilterPopupMenu(int nColumn){
		JPopupMenu pMenu = new JPopupMenu();
		StringBuffer sb = new StringBuffer();
		TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");
		pMenu.add(topItem);
		topItem.setVisible(false);
		pMenu.add(createAscendMenuItem(nColumn));
		pMenu.add(createDescendMenuItem(nColumn));
		pMenu.addSeparator();
		// Values come from the full list, so values hidden by another column's filter are still
		// offered.
		Vector filterDataVector = ((TKFilterTableModel) this.getModel()).filterDataVector;
		int nRowCnt = filterDataVector.size();
		for (int i = 0; i < nRowCnt; i++) {
			try{
			TKTreeRowEntry rowData = (TKTreeRowEntry) filterDataVector.get(i);
			// A null cell value throws here; the exception is traced and that row is skipped.
			String value = rowData.getValueAt(nColumn).toString();
			if (value.trim().length() > 0) {
				// Markers keep items unique: for the values "A", "B", "A", sb becomes
				// "**A****B**", the second "A" is found, and only two items are added.
				if (sb.indexOf("**" + value + "**") < 0) {
					TKFilterMenuItem menuItem = new TKFilterMenuItem(value);
					menuItem.column = nColumn;
					menuItem.addActionListener(filterAction);
					pMenu.add(menuItem);
					sb.append("**" + value + "**");
				}
			}
			}catch(Exception ex){
				DCDebugTracer.trace(ex);
			}			
		}
		// With no value items, the separator before show-all is left out.
		if (sb.length() == 0) {
			pMenu.add(createShowAllMenuItem(nColumn));
			pMenu.setBorder(BorderFactory.createLineBorder(Color.black));
			return pMenu;
		} else {
			sb = null;
			pMenu.addSeparator();
			pMenu.add(createShowAllMenuItem(nColumn));
			pMenu.setBorder(BorderFactory.createLineBorder(Color.black));
			return pMenu;
		}
	}
	
	private JMenuItem createShowAllMenuItem(int nColumn) {
		TKFilterMenuItem menuItem = new TKFilterMenuItem(TKRes.instance()
				.getString("ShowAll"));
		// An empty filter text is skipped by the model's getDataVecotr, so choosing show-all drops
		// this column's filter.
		menuItem.filterText = "";
		menuItem.column = nColumn;
		menuItem.addActionListener(filterAction);
		return menuItem;
	}
	
	private JMenuItem createAscendMenuItem(int nColumn) {
		TKFilterMenuItem menuItem = new TKFilterMenuItem(TKRes.instance()
				.getString("Ascend"));
		menuItem.filterText = "";
		menuItem.column = nColumn;
		menuItem.addActionListener(ascendAction);
		return menuItem;
	}
	
	private JMenuItem createDescendMenuItem(int nColumn) {
		TKFilterMenuItem menuItem = new TKFilterMenuItem(TKRes.instance()
				.getString("Descend"));
		menuItem.filterText = "";
		menuItem.column = nColumn;
		menuItem.addActionListener(descendAction);
		return menuItem;
	}

	private class AscendAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Ends any open edit before the model rebuilds its rows, so the editor does not stay
			// over a row that has been replaced.
			if (null != TKFilterTable.this.getCellEditor()) {
				TKFilterTable.this.getCellEditor().stopCellEditing();
			}
			TKFilterMenuItem menuItem = null;
			// Events from any source that is not a TKFilterMenuItem are ignored.
			try {
				menuItem = (TKFilterMenuItem) e.getSource();
			} catch (Exception ex) {
				return;
			}
			int nColumn = menuItem.column;
			// 1 is ascending. The model stores the column and direction, then reruns filter(),
			// which sorts each sibling group while rebuilding the visible rows.
			TKFilterTable.this.processHeaderCellDownup(nColumn, 1);			
			((TKFilterTableModel) TKFilterTable.this.getModel()).sortByColumn(nColumn, 1);
		}
	}

	private class DescendAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (null != TKFilterTable.this.getCellEditor()) {
				TKFilterTable.this.getCellEditor().stopCellEditing();
			}
			TKFilterMenuItem menuItem = null;
			try {
				menuItem = (TKFilterMenuItem) e.getSource();
			} catch (Exception ex) {
				return;
			}
			int nColumn = menuItem.column;
			// -1 is descending, and it takes the same path as ascend.
			TKFilterTable.this.processHeaderCellDownup(nColumn, -1);
			((TKFilterTableModel) TKFilterTable.this.getModel()).sortByColumn(nColumn, -1);
		}
	}

	private class FilterAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (null != TKFilterTable.this.getCellEditor()) {
				TKFilterTable.this.getCellEditor().stopCellEditing();
			}
			TKFilterMenuItem menuItem = null;
			try {
				menuItem = (TKFilterMenuItem) e.getSource();
			} catch (Exception ex) {
				return;
			}
			int nColumn = menuItem.column;
			String filterText = menuItem.filterText;
			// A negative column is ignored; the model also ignores columns beyond its filter
			// array.
			if (nColumn < 0)
				return;
			// The header shows the chosen text, and the model stores it as this column's filter
			// before rebuilding the visible rows from the full list.
			TKFilterTable.this.processHeaderCellText(nColumn, filterText);
			((TKFilterTableModel) TKFilterTable.this.getModel()).filter(nColumn, filterText);
		}
	}
}
