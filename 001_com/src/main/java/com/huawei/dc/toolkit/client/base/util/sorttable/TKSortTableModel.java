package com.huawei.dc.toolkit.client.base.util.sorttable;

import com.huawei.dc.common.util.DCDebugTracer;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * TKSortTableModel Delegate the DefaultTableModel.
 *
 */
public class TKSortTableModel
    extends DefaultTableModel
    implements TKTableSortInterface, TKSorterInterface {
    private static final int TRUE = 1;

    private static final int FALSE = 0;
    /**
     * Maps the rows asked for to the rows of the data vector.
     */
    public int[] indexes;

    TKTableSorter sorter;

    /**
     * TRUE means the next getIndexes call discards the mapping and rebuilds it in original row
     * order.
     */
    int dirty = FALSE;

    /**
     * Constructs an empty tablemodel.
     */
    public TKSortTableModel() {
        super();
    }

    /**
     * Constructs a tablemodel and initializes the table by passing data
     * to member class DefaultTableModel superClass.
     * parameter columnNames, names for column.
     * parameter rowCount, the row number.
     */
    public TKSortTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    /**
     * Constructs a tablemodel and initializes the table by passing data
     * to member class DefaultTableModel superClass.
     * parameter data, fill the table use this data.
     * parameter columnNames, names for column.
     */
    public TKSortTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    /**
     * Returns an element in the table of the passed row and col. This method
     * will override the DefaultTableModel class getValueAt(int,int) method.
     * parameter row, the row of the element.
     * parameter col, the column of the element.
     */
    public Object getValueAt(int row, int col) {
        // Called first so that a pending dirty flag or a row-count change resets the mapping
        // before the lookup.
        getIndexes();

        int index = row;
        Object value = new Object();

        try {
            // Rows beyond the mapping fall back to their own index.
            if ((indexes != null) && (row < indexes.length)) {
                index = indexes[row];
            }

            // A bad row or column is traced, and the caller gets the placeholder Object created
            // above rather than null.
            value = super.getValueAt(index, col);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }

        return value;
    }

    /**
     * Sets an element in the table of the passed row and col. This method
     * will override the DefaultTableModel class setValueAt(Object,int,int) to
     * realized sort mechanism.
     * parameter value, the value of the element.
     * parameter row, the row of the element.
     * parameter col, the column of the element.
     */
    public void setValueAt(Object value, int row, int col) {
        int index = row;

        // Unlike getValueAt, this does not refresh the mapping. Rows beyond the mapping fall back
        // to their own index.
        if ((indexes != null) && (row < indexes.length)) {
            index = indexes[row];
        }

        super.setValueAt(value, index, col);
        // This also cancels a reset that moveRow or setRowCount requested.
        dirty = FALSE;
    }

    /**
     * Sets an element in the table of the passed row and col. This method
     * will override the DefaultTableModel class setValueAt(Object,int,int) to
     * realized sort mechanism. Except setValueAt(Object,int,int), this method
     * can assign that the table will immediately be sorted.
     * parameter value, the value of the element.
     * parameter row, the row of the element.
     * parameter col, the column of the element.
     * parameter isAutoSort, if set true, the table will immediately be sorted.
     */
    public void setValueAt(Object value, int row, int col, boolean isAutoSort) {
        setValueAt(value, row, col);
        // With isAutoSort true, the next getIndexes call drops the mapping and rebuilds it as
        // 0..n-1.
        dirty = isAutoSort ? TRUE : FALSE;
    }

    /**
     * Sets an element in the table of the passed row and col. This method
     * will override the DefaultTableModel class setValueAt(Object,int,int) to
     * realized sort mechanism. Except setValueAt(Object,int,int), this method
     * can assign that the table will immediately be sorted.
     * parameter value, the value of the element.
     * parameter row, the row of the element.
     * parameter col, the column of the element.
     * parameter isAutoSort, if set true, the table will immediately be sorted.
     * parameter bfireTableCellUpdated, call vector's fireTabelCellUpdated()
     * method.
     */
    public void setValueAt(Object value, int row, int col,
        boolean isAutoSort, boolean bfireTableCellUpdated) {
        int index = row;

        if ((indexes != null) && (row < indexes.length)) {
            index = indexes[row];
        }

        // Writes straight into the row vector, bypassing DefaultTableModel.setValueAt, so no event
        // is fired unless bfireTableCellUpdated is set.
        Vector v = dataVector.elementAt(index);
        v.setElementAt(value, col);

        if (bfireTableCellUpdated) {
            // The event reports the data-vector index, which differs from the row passed in
            // whenever indexes reorders rows.
            fireTableCellUpdated(index, col);
        }

        dirty = isAutoSort ? TRUE : FALSE;
    }

    /**
     * Move one or more rows from the index startIndex to endIndex to the
     * targetIndex. This method will override the DefaultTableModel class,
     * maybe needed a sort action so set the dirty to true;
     * parameter startIndex, the first row to move.
     * parameter endIndex, the last row to move.
     * parameter targetIndex, the new position of the rows.
     */
    public void moveRow(int startIndex, int endIndex, int targetIndex) {
        super.moveRow(startIndex, endIndex, targetIndex);
        // Row positions changed, so the old mapping no longer points at the same rows.
        dirty = TRUE;
    }

    /**
     * Using this method we can specify the row number of tablemodel. This
     * method will override the DefaultTableModel class and marks the
     * indexes dirty.
     * parameter rowCount, the new rows number.
     */
    public void setRowCount(int rowCount) {
        super.setRowCount(rowCount);
        dirty = TRUE;
    }

    /**
     * Return an array which describe the order the table should be sorted.
     */
    public int[] getIndexes() {
        // The flag discards the mapping once and clears itself.
        if (dirty == TRUE) {
            dirty = FALSE;
            indexes = null;
        }

        int n = getRowCount();

        // A mapping is reused only while its length equals the row count. Any size change rebuilds
        // it.
        if ((indexes != null) && (indexes.length == n)) {
            return indexes;
        }

        indexes = null;
        indexes = new int[n];

        // Identity order: with 4 rows, indexes becomes {0, 1, 2, 3}.
        for (int i = 0; i < n; i++) {
            indexes[i] = i;
        }

        return indexes;
    }

    /**
     * Assign the table should be sorted by wich column and how to sort it.
     * Asscent or descent.
     * parameter column, used to compare by which column.
     * parameter isAscent, if set true the table will sort as ascent way.
     */
    public void sortByColumn(int column, boolean isAscent) {
        int dir1 = -1;

        if (!isAscent) {
            dir1 = 1;
        }

        // The indexes mapping is not touched here.
        TKDataSort.sortTable(getDataVector(), column, dir1);

        fireTableDataChanged();
    }
}
