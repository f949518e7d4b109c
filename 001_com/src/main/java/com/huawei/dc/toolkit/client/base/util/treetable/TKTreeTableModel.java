/*
 * Keeps the visible rows as TKTreeRowEntry objects, in display order, in its own myDataVector.
 * getRowCount, getRow, getValueAt and setValueAt all read that list rather than
 * DefaultTableModel's rows, and DefaultTableModel supplies only the column names. Expanding a row
 * inserts its direct children just after it, firing one insert event per child. Collapsing removes
 * every descendant then in the list, marks each one collapsed and fires one deleted range.
 */
package com.huawei.dc.toolkit.client.base.util.treetable;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class TKTreeTableModel extends DefaultTableModel {
    protected Vector myDataVector = new Vector();

    /**
     * Constructor
     */
    public TKTreeTableModel(Object[] columns) {
        super(columns, 0);
    }

    //返回TableModel中所有的数据
    public Vector getDatas() {
        return myDataVector;
    }

    //展开数节点，使树节点下面的子节点全部可见
    public void expandRow(int row) {
        TKTreeRowEntry rowData = getRow(row);
        // The AND with ROW_COLLAPSE (2) is 0 for an expanded row (1), so a row that is already
        // expanded is not expanded again.
        if (rowData == null || rowData.getChildCount() == 0 || (rowData.getRowState() & TKTreeRowEntry.ROW_COLLAPSE) == 0) {
            return;
        }
        Vector vChildren = rowData.children();
        TKTreeRowEntry[] children = new TKTreeRowEntry[vChildren.size()];
        // The children are copied into an array first, and only direct children are inserted.
        // Example: row 3 with two children puts them at 4 and 5.
        vChildren.copyInto(children);
        for (int i = 0; i < children.length; i++) {
            insertRow(row + i + 1, children[i]);
        }
        rowData.setRowState(TKTreeRowEntry.ROW_EXPANDED);
    }

    //折叠树节点，使树节点下面的子节点全部不可见
    public void collapseRow(int row) {
        TKTreeRowEntry rowData = getRow(row);
        if (rowData == null || rowData.getChildCount() == 0 || (rowData.getRowState() & TKTreeRowEntry.ROW_EXPANDED) == 0) {
            return;
        }
        Vector children = rowData.children();
        TKTreeRowEntry child;
        // The deleted range is measured from the change in list size, because nested expanded
        // descendants are removed too. Example: row 2 with two children, one of them showing three
        // rows of its own, removes five rows and fires 3..7.
        int sizeBefore = myDataVector.size();
        for (int i = 0; i < children.size(); i++) {
            child = (TKTreeRowEntry) children.get(i);
            removeRowWithChildren(child);
        }

        rowData.setRowState(TKTreeRowEntry.ROW_COLLAPSE);

        int removed = sizeBefore - myDataVector.size();
        if (removed > 0) {
            fireTableRowsDeleted(row + 1, row + removed);
        }
    }

    //删除行及其子节点
    public void removeRow(TKTreeRowEntry rowData) {
        removeRowWithChildren(rowData);
        // Fires a full data-changed event, because the removed rows' positions are not tracked.
        fireTableDataChanged();
    }

    protected void removeRowWithChildren(TKTreeRowEntry rowData) {
        // The row is marked collapsed even when it is not in the list. Recursion into children
        // happens only for listed rows, since a collapsed row's descendants are not listed.
        rowData.setRowState(TKTreeRowEntry.ROW_COLLAPSE);
        int index = myDataVector.indexOf(rowData);
        //如果树Table不存在节点可以删除，则返回
        if (index < 0) {
            return;
        }
        //如果树节点存在，做删除处理
        myDataVector.removeElement(rowData);
        //同时将树节点的所有子节点删除
        Vector children = rowData.children();
        for (int i = 0; i < children.size(); i++) {
            TKTreeRowEntry child = (TKTreeRowEntry) children.get(i);
            removeRowWithChildren(child);
        }
    }

    public TKTreeRowEntry getRow(int row) {
        // Negative or too-large indexes give null.
        if (row >= myDataVector.size() || row < 0) {
            return null;
        }
        return (TKTreeRowEntry) myDataVector.get(row);
    }

    public int getRowCount() {
        if (myDataVector == null) {
            return 0;
        } else {
            return myDataVector.size();
        }
    }

    public void addRow(TKTreeRowEntry rowData) {
        insertRow(getRowCount(), rowData);
    }

    //折叠所有的非叶子节点
    public ArrayList collapseAllRows() {
        int row = 0;
        ArrayList collapsdNodes = new ArrayList();
        while (row < getRowCount() - 1) {
            int rowCount = getRowCount();
            for (int i = row; i < rowCount; i++) {
                TKTreeRowEntry rowData = getRow(i);
                //先定位，然后收缩
                row = i;
                if (rowData.getRowState() == TKTreeRowEntry.ROW_EXPANDED) {
                    collapsdNodes.add(rowData);
                    collapseRow(i);
                    row = i + 1;
                    break;
                }
            }
        }
        if (collapsdNodes.size() > 0) {
            return collapsdNodes;
        }
        return null;
    }

    public void insertRow(int row, Object[] rowData) {
        // The values are wrapped in a new TKDefaultTreeRow, and every insert path fires a
        // single-row event.
        myDataVector.insertElementAt(new TKDefaultTreeRow(rowData), row);
        justifyRows1(row, row + 1);
        fireTableRowsInserted(row, row);
    }

    public void insertRow(int row, TKTreeRowEntry rowData) {
        myDataVector.insertElementAt(rowData, row);
        justifyRows1(row, row + 1);
        fireTableRowsInserted(row, row);
    }

    public void insertRow(int row, Vector rowData) {
        myDataVector.insertElementAt(new TKDefaultTreeRow(rowData), row);
        justifyRows1(row, row + 1);
        fireTableRowsInserted(row, row);
    }

    public void removeRow(int row) {
        removeRow(getRow(row));
        // This step acts only on DefaultTableModel's own dataVector, which is separate from
        // myDataVector, and only when row is within its size.
        if (row < dataVector.size()) {
            super.removeRow(row);
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        TKTreeRowEntry rowData = getRow(row);
        if (rowData != null) {
            rowData.setValueAt(column, aValue);
        } else {
            // A missing row only prints a stack trace; nothing is thrown and nothing is stored.
            new IllegalArgumentException(" setValueAt: " + row + "," + column).printStackTrace();
        }
    }

    public Object getValueAt(int row, int column) {
        TKTreeRowEntry rowData = getRow(row);
        if (rowData == null) {
            // Unlike setValueAt, a missing row throws here.
            throw new IllegalArgumentException(" getValueAt: " + row + "," + column);
        }
        return rowData.getValueAt(column);
    }

    private void justifyRows1(int from, int to) {
        // Replaces null entries in from..to-1 with empty rows. Example: inserting a null entry at
        // 3 leaves an empty TKDefaultTreeRow at index 3.
        for (int i = 0; i < to; i++) {
            if (from <= i && myDataVector.elementAt(i) == null) {
                myDataVector.setElementAt(new TKDefaultTreeRow(), i);
            }
        }
    }
}
