// Stand-in for outside code that no registry serves: a DefaultTableModel that can show its
// rows sorted by a column without moving them in its data vector. getIndexes maps each
// shown row to its row in the data vector; adding or removing rows shows the data order
// again.
package com.beldatra.iview.templates.extendedtable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class SortableTableModel extends DefaultTableModel
{
    private static final long serialVersionUID = 1L;

    /** Shown row to data row; null while the rows are shown in data order. */
    private int[] indexes = null;

    public SortableTableModel(Object[] columnNames, int rowCount)
    {
        super(columnNames, rowCount);
    }

    /**
     * @return for each shown row, the index of its row in the data vector
     */
    public int[] getIndexes()
    {
        int rowCount = getRowCount();
        if (null == indexes || indexes.length != rowCount)
        {
            indexes = new int[rowCount];
            for (int i = 0; i < rowCount; i++)
            {
                indexes[i] = i;
            }
        }
        return indexes;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        return super.getValueAt(getIndexes()[row], column);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setValueAt(Object value, int row, int column)
    {
        ((Vector<Object>) dataVector.elementAt(getIndexes()[row])).setElementAt(value, column);
        fireTableCellUpdated(row, column);
    }

    /**
     * Shows the rows ordered by the column's values: values of one comparable kind by their
     * natural order, others by their text; empty cells first when ascending. Rows with equal
     * values keep their order.
     */
    public void sortByColumn(final int column, final boolean ascending)
    {
        int rowCount = getRowCount();
        List<Integer> order = new ArrayList<Integer>(rowCount);
        for (int i = 0; i < rowCount; i++)
        {
            order.add(Integer.valueOf(i));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(order, new Comparator<Integer>()
        {
            public int compare(Integer row1, Integer row2)
            {
                int result = compareValues(collator,
                    SortableTableModel.super.getValueAt(row1.intValue(), column),
                    SortableTableModel.super.getValueAt(row2.intValue(), column));
                return ascending ? result : -result;
            }
        });
        int[] sorted = new int[rowCount];
        for (int i = 0; i < rowCount; i++)
        {
            sorted[i] = order.get(i).intValue();
        }
        indexes = sorted;
        super.fireTableChanged(new TableModelEvent(this));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareValues(Collator collator, Object value1, Object value2)
    {
        if (null == value1 || null == value2)
        {
            return (null == value1) ? ((null == value2) ? 0 : -1) : 1;
        }
        if (value1 instanceof Comparable && value1.getClass() == value2.getClass() && !(value1 instanceof String))
        {
            return ((Comparable) value1).compareTo(value2);
        }
        return collator.compare(value1.toString(), value2.toString());
    }

    /**
     * Inserted or deleted rows end the sorted view.
     */
    @Override
    public void fireTableChanged(TableModelEvent event)
    {
        if (TableModelEvent.INSERT == event.getType() || TableModelEvent.DELETE == event.getType())
        {
            indexes = null;
        }
        super.fireTableChanged(event);
    }
}
