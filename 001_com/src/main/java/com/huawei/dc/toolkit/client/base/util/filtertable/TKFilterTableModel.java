package com.huawei.dc.toolkit.client.base.util.filtertable;

import com.huawei.dc.toolkit.client.base.util.sorttable.TKDataSort;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;
import com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry;
import com.huawei.dc.toolkit.client.base.util.treetable.TKTreeTableModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class TKFilterTableModel extends TKTreeTableModel {
	protected TKFilterCellRenderer cellRender;
	/**
	 * filterDataVector holds all rows regardless of filters. The visible rows are rebuilt from it
	 * by filter().
	 */
	protected Vector filterDataVector = new Vector();
	protected int sortColumn = -1;
	protected int sortState = 0;
	private Object[] filters;
	/**
	 * <p>
	 * Constructor for TKFilterTableModel.
	 * </p>
	 * 
	 * @param columnNames
	 *            a {@link java.lang.Object} object.
	 */
	public TKFilterTableModel(Object[] columnNames) {
		super(columnNames);
		// The array's runtime type is String[], so storing any non-String filter throws
		// ArrayStoreException.
		filters = new String[columnNames.length];
	}
	
	public Vector getDatas(){
		return filterDataVector;
	}
    /**
	 * <p>
	 * removeRow.
	 * </p>
	 * 
	 * @param row
	 *            a int.
	 */
	public void removeRow(int row) {
		removeFilterRow(getRow(row));
		super.removeRow(row);
	}
	/**
	 * <p>
	 * removeFilterRow.
	 * </p>
	 * 
	 * @param rowData
	 *            a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *            object.
	 */
	private void removeFilterRow(TKTreeRowEntry rowData) {
		removeRowWithChildren(rowData);
	}
	/**
	 * <p>
	 * removeFilterRowWithChildren.
	 * </p>
	 * 
	 * @param rowData
	 *            a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *            object.
	 */
	protected void removeFilterRowWithChildren(TKTreeRowEntry rowData) {
		rowData.setRowState(2);
		int nIndex1 = filterDataVector.indexOf(rowData);
		if (nIndex1 < 0) {
			return;
		}
		filterDataVector.removeElement(rowData);
		Vector children = rowData.children();
		for (int i = 0; i < children.size(); i++) {
			TKTreeRowEntry child = (TKTreeRowEntry) children.get(i);
			this.removeFilterRowWithChildren(child);
		}
	}
	/**
	 * <p>
	 * removeRowWithChildren.
	 * </p>
	 * 
	 * @param rowData
	 *            a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *            object.
	 */
	protected void removeRowWithChildren(TKTreeRowEntry rowData) {
		removeFilterRowWithChildren(rowData);
		super.removeRowWithChildren(rowData);
		// If removing rows empties the full list, all filters and the header filter and sort marks
		// are reset.
		if (filterDataVector != null && cellRender != null) {
			if (filterDataVector.size() == 0) {
				clearFilterSort();
			}
		}
	}
	/**
	 * <p>
	 * clearFilterSort.
	 * </p>
	 */
	protected void clearFilterSort() {
		for (int idx = 0; idx < filters.length; idx++) {
			filters[idx] = null;
		}
		cellRender.clearFilterFlag();
		cellRender.clearSortFlag();
	}
	/**
	 * <p>
	 * addRow.
	 * </p>
	 * 
	 * @param rowData
	 *            a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *            object.
	 */
	public void addRow(TKTreeRowEntry rowData) {
		insertRow(getRowCount(), rowData);
	}
	/**
	 * <p>
	 * insertRow.
	 * </p>
	 * 
	 * @param row
	 *            a int.
	 * @param rowData
	 *            a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *            object.
	 */
	public void insertRow(int row, TKTreeRowEntry rowData) {
		// The full list is updated before the visible table. filter() later rebuilds the visible
		// rows from it.
		int pos = filterDataVector.size();
		if (row >= 0 && row < getRowCount()) {
			int idx = filterDataVector.indexOf(getRow(row));
			if (idx >= 0) {
				pos = idx;
			}
		}
		filterDataVector.insertElementAt(rowData, pos);
		justifyRows(pos, pos + 1);
		super.insertRow(row, rowData);
	}
	/**
	 * <p>
	 * insertRow.
	 * </p>
	 * 
	 * @param row
	 *            a int.
	 * @param rowData
	 *            an array of {@link java.lang.Object} objects.
	 */
	public void insertRow(int row, Object[] rowData) {
		filterDataVector.insertElementAt(new TKDefaultTreeRow(rowData), row);
		justifyRows(row, row + 1);
		super.insertRow(row, rowData);
	}
	/** {@inheritDoc} */
	public void fireTableDataChanged() {
		// filterDataVector is still null if this runs from the superclass constructor, because
		// field initializers run only after it returns. cellRender stays null until a
		// TKFilterTable assigns it.
		if (filterDataVector != null && cellRender != null) {
			if (filterDataVector.size() == 0) {
				clearFilterSort();
			}
		}
		super.fireTableDataChanged();
	}
	/** {@inheritDoc} */
	public void fireTableRowsDeleted(int firstRow, int lastRow) {
		if (filterDataVector != null && cellRender != null) {
			if (filterDataVector.size() == 0) {
				clearFilterSort();
			}
		}
		super.fireTableRowsDeleted(firstRow, lastRow);
	}
	/**
	 * <p>
	 * insertRow.
	 * </p>
	 * 
	 * @param row
	 *            a int.
	 * @param rowData
	 *            a {@link java.util.Vector} object.
	 */
	public void insertRow(int row, Vector rowData) {
		filterDataVector.insertElementAt(new TKDefaultTreeRow(rowData), row);
		justifyRows(row, row + 1);
		super.insertRow(row, rowData);
	}
	/**
	 * <p>
	 * expandRow.
	 * </p>
	 * 
	 * @param nRow
	 *            a int.
	 */
	public void expandRow(int nRow) {
		// While a sort is active, expanding a row first sorts its children by the same column and
		// direction.
		if (this.sortColumn >= 0 && this.sortState != 0) {
			TKTreeRowEntry rowData = this.getRow(nRow);
			if (rowData == null || rowData.getChildCount() == 0
					|| (rowData.getRowState() & 2) == 0) {
				return;
			}
			Vector vChildren = rowData.children();
			sortTable(vChildren, this.sortColumn, this.sortState);
		}
		super.expandRow(nRow);
	}
	/**
	 * <p>
	 * sortByColumn.
	 * </p>
	 * 
	 * @param nCol
	 *            a int.
	 * @param aSortState
	 *            a int.
	 */
	public void sortByColumn(int nCol, int aSortState) {
		sortColumn = nCol;
		this.sortState = aSortState;
		filter();
		this.fireTableDataChanged();
	}
	/**
	 * <p>
	 * filter.
	 * </p>
	 * 
	 * @param nCol
	 *            a int.
	 * @param obj
	 *            a {@link java.lang.Object} object.
	 */
	public void filter(int nCol, Object obj) {
		// An out-of-range column is ignored. A null or blank value removes the filter on that
		// column.
		if (nCol < this.filters.length && nCol >= 0) {
			this.filters[nCol] = obj;
			filter();

		}
	}
	/**
	 * <p>
	 * filter.
	 * </p>
	 */
	protected void filter() {
		// Rows are filtered from the full list, then ordered so each parent precedes its children,
		// then re-added.
		Vector datas = this.getDataVecotr();
		justifyDatas(datas);
		this.setRowCount(0);
		this.myDataVector.clear();
		this.dataVector.clear();
		for (int i = 0; i < datas.size(); i++) {
			// super.insertRow is called so the full list is not touched while the visible rows are
			// rebuilt.
			super.insertRow(i, (TKTreeRowEntry) datas.get(i));
		}
		datas.clear();
		datas = null;
		fireTableDataChanged();
	}
	/**
	 * <p>
	 * getRowCountX.
	 * </p>
	 * 
	 * @return a int.
	 */
	public int getRowCountX() {
		return filterDataVector.size();
	}
	/**
	 * <p>
	 * getRowX.
	 * </p>
	 * 
	 * @param nRow
	 *            a int.
	 * @return a {@link com.huawei.dc.toolkit.client.base.util.treetable.TKTreeRowEntry}
	 *         object.
	 */
	public TKTreeRowEntry getRowX(int nRow) {
		if (nRow >= filterDataVector.size() || nRow < 0)
			return null;
		return (TKTreeRowEntry) filterDataVector.get(nRow);
	}
	/**
	 * <p>
	 * getDataVecotr.
	 * </p>
	 * 
	 * @return a {@link java.util.Vector} object.
	 */
	public Vector getDataVecotr() {
		Vector datas = new Vector();
		if (filterDataVector == null) {
			return datas;
		}
		TKTreeRowEntry rowData;
		Object obj;
		boolean bIsFit = true;
		for (int j = 0; j < filterDataVector.size(); j++) {
			rowData = (TKTreeRowEntry) filterDataVector.get(j);
			bIsFit = true;
			for (int i = 0; i < filters.length; i++) {
				obj = filters[i];
				if (obj == null) {
					continue;
				}
				// Null or blank filters do not restrict rows.
				if (obj.toString().trim().length() == 0) {
					continue;
				}
				Object value = rowData.getValueAt(i);
				// A row fits only if every active filter equals the toString() of its column
				// value.
				if (value == null || !value.toString().equals(obj)) {
					bIsFit = false;
					continue;
				}
			}
			// A row that appears twice in the full list is kept once.
			if (bIsFit && (!datas.contains(rowData))) {
				datas.addElement(rowData);
			}
		}
		return datas;
	}
	/**
	 * <p>
	 * sortTable.
	 * </p>
	 * 
	 * @param dataVector
	 *            a {@link java.util.Vector} object.
	 * @param nCol
	 *            a int.
	 */
	public static void sortTable(Vector dataVector, final int nCol,
			final int sortState) {
		Collections.sort(dataVector, new Comparator() {
			public int compare(Object o1, Object o2) {
				TKTreeRowEntry v1 = (TKTreeRowEntry) o1;
				TKTreeRowEntry v2 = (TKTreeRowEntry) o2;
				// sortState 0 compares whole rows. Otherwise only the values in nCol are compared,
				// and the state is passed on as the direction.
				if (sortState == 0) {
					return TKDataSort.comp(v1, v2, sortState);
				}
				return TKDataSort.comp(v1.getValueAt(nCol), v2.getValueAt(nCol),
						sortState);
			}
		});
	}
	/**
	 * <p>
	 * justifyRows.
	 * </p>
	 * 
	 * @param startRow
	 *            a int.
	 * @param endRow
	 *            a int.
	 */
	private void justifyRows(int startRow, int endRow) {
		// Only index startRow is checked, because the loop skips lower indexes. A null row there
		// is replaced by an empty row.
		for (int i = 0; i < endRow; i++) {
			if (startRow > i)
				continue;
			if (filterDataVector.elementAt(i) == null) {
				filterDataVector.setElementAt(new TKDefaultTreeRow(), i);
			}
		}
	}

	protected void justifyDatas(Vector justifyDatas) {
		if (justifyDatas.size() <= 1) {
			return;
		}
		Vector tempData = new Vector(justifyDatas);
		Vector saveData = new Vector();
		HashMap vectors = new HashMap();
		// This is a fresh Object, so no row can be equal to it when it is used as the key for
		// top-level rows.
		final Object nullParent = new Object();
		while (tempData.size() > 0) {
			TKTreeRowEntry rowData = (TKTreeRowEntry) tempData.remove(0);
			TKTreeRowEntry parent = rowData.getParent();
			// Rows whose parent is absent from the list, including children of parents that were
			// filtered out, become top-level.
			if (parent != null && justifyDatas.contains(parent)) {
				Object parentVector = vectors.get(rowData.getParent());
				if (parentVector == null) {
					Vector vc = new Vector();
					vc.add(rowData);
					vectors.put(rowData.getParent(), vc);
					continue;
				}
				Vector vc = (Vector) parentVector;
				vc.add(rowData);
			} else {
				Object parentVector = vectors.get(nullParent);
				if (parentVector == null) {
					Vector vc = new Vector();
					vc.add(rowData);
					vectors.put(nullParent, vc);
					continue;
				}
				Vector vc = (Vector) parentVector;
				vc.add(rowData);
			}
		}
		justifyDatas.clear();
		Vector topvc = (Vector) vectors.get(nullParent);
		// Example: for input [C (parent P), P, Q], the top group is [P, Q] and P's group is [C],
		// so the result is P, C, Q.
		fillVector(justifyDatas, topvc, vectors);
		saveData.clear();
		tempData.clear();
	}

	private void fillVector(Vector filled, Vector datas, HashMap vectors) {
		// Each sibling group is sorted on its own, so sorting never moves a child away from its
		// parent. Collections.sort is stable, so siblings with equal values keep their order.
		if (this.sortColumn >= 0 && this.sortState != 0) {
			sortTable(datas, this.sortColumn, this.sortState);
		}
		Iterator ite = datas.iterator();
		Object obj;
		while (ite.hasNext()) {
			obj = ite.next();
			filled.add(obj);
			// A row's group of children is emitted right after the row and before its next
			// sibling, depth-first.
			Object nextTarget = vectors.get(obj);
			if (nextTarget != null) {
				fillVector(filled, (Vector) nextTarget, vectors);
			}
		}
	}
}
