package com.huawei.dc.common.components.table;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

/**
 * Compares two table rows (the row lists of a DefaultTableModel's data vector) by one column,
 * ascending or descending. Empty cells sort after filled ones either way. Two values of the same
 * Comparable class (numbers, dates) compare by their order, anything else by its text in the
 * locale's collation.
 */
public class DefaultTableColumnComparator implements Comparator<Object>
{
    private final int m_iColumn;

    private final boolean m_bAscending;

    public DefaultTableColumnComparator(int iColumn, boolean bAscending)
    {
        m_iColumn = iColumn;
        m_bAscending = bAscending;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public int compare(Object oFirstRow, Object oSecondRow)
    {
        Object oFirst = getCell(oFirstRow);
        Object oSecond = getCell(oSecondRow);

        if (null == oFirst || null == oSecond)
        {
            if (oFirst == oSecond)
            {
                return 0;
            }
            return (null == oFirst) ? 1 : -1;
        }

        int iResult;
        if (oFirst instanceof Comparable && oFirst.getClass() == oSecond.getClass() && !(oFirst instanceof String))
        {
            iResult = ((Comparable) oFirst).compareTo(oSecond);
        }
        else
        {
            iResult = Collator.getInstance().compare(oFirst.toString(), oSecond.toString());
        }
        return m_bAscending ? iResult : -iResult;
    }

    /**
     * The cell of the row in this comparator's column; null for a missing or empty cell.
     */
    private Object getCell(Object oRow)
    {
        if (!(oRow instanceof List) || m_iColumn < 0 || m_iColumn >= ((List<?>) oRow).size())
        {
            return null;
        }
        Object oCell = ((List<?>) oRow).get(m_iColumn);
        if (oCell instanceof String && ((String) oCell).isEmpty())
        {
            return null;
        }
        return oCell;
    }
}
