package com.huawei.dc.adapter.swimap.iview.templates.extendedtable;

import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * The program's table model that a DCExtendedTable can show sorted, over the framework's
 * SortableTableModel. Row indexes that the program passes in are the rows as shown.
 */
public class DCSortableTableModel extends SortableTableModel
{
    private static final long serialVersionUID = 1L;

    private final Set<Integer> m_oSortableColumns = new HashSet<Integer>();

    public DCSortableTableModel(Object[] columnNames, int rowCount)
    {
        super(columnNames, rowCount);
    }

    /**
     * Appends the rows, each a list of cell values, in their order. The callers may have changed
     * the data vector themselves (often emptied it): the table first learns the rows it holds.
     */
    public void addRows(Vector<?> rows)
    {
        if (null == rows)
        {
            return;
        }
        fireTableDataChanged();
        for (Object oRow : rows)
        {
            addRow(toVector(oRow));
        }
    }

    /**
     * Appends the rows, each an array of cell values, in their order, as addRows(Vector) does.
     */
    public void addRows(Object[][] rows)
    {
        if (null == rows)
        {
            return;
        }
        fireTableDataChanged();
        for (Object[] oRow : rows)
        {
            addRow(oRow);
        }
    }

    /**
     * Removes the rows at the given shown indexes.
     */
    public void removeSelectedRows(int[] rows)
    {
        if (null == rows || 0 == rows.length)
        {
            return;
        }
        int[] arrIndexes = getIndexes();
        int[] arrDataRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            arrDataRows[i] = arrIndexes[rows[i]];
        }
        Arrays.sort(arrDataRows);
        for (int i = arrDataRows.length - 1; i >= 0; i--)
        {
            removeRow(arrDataRows[i]);
        }
    }

    /**
     * Removes the row at the index in the data vector, whatever order the rows are shown in.
     */
    public void removeModelRow(int row)
    {
        removeRow(row);
    }

    /**
     * Marks the model columns as ones a DCExtendedTable sorts by when their header is clicked, or
     * not.
     */
    public void setColumnSortable(int[] columns, boolean bSortable)
    {
        if (null == columns)
        {
            return;
        }
        for (int iColumn : columns)
        {
            if (bSortable)
            {
                m_oSortableColumns.add(Integer.valueOf(iColumn));
            }
            else
            {
                m_oSortableColumns.remove(Integer.valueOf(iColumn));
            }
        }
    }

    public boolean isColumnSortable(int column)
    {
        return m_oSortableColumns.contains(Integer.valueOf(column));
    }

    private static Vector<Object> toVector(Object oRow)
    {
        if (oRow instanceof Object[])
        {
            return new Vector<Object>(Arrays.asList((Object[]) oRow));
        }
        if (oRow instanceof List)
        {
            return new Vector<Object>((List<?>) oRow);
        }
        Vector<Object> oCells = new Vector<Object>(1);
        oCells.add(oRow);
        return oCells;
    }
}
