/*
 * Stores rows for a check table that has a fixed column count. addRow accepts a Vector only when
 * it has exactly that many entries and every entry is an ICheckReportTableCell. getValueAt and
 * getRow cast the stored rows back to Vector. Row order is insertion order.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.List;
import java.util.Vector;

/**
 * 默认的检查项表格模型类.
 * 
 */
public class DefaultCheckReportTableModel implements ICheckReportTableModel
{

    private static final long serialVersionUID = 1L;

    /**
     * 记录模型中的所有行记录(一行记录由Vector记录).
     */
    private List<List<CheckReportTableCell>> m_oRowList = new Vector<List<CheckReportTableCell>>(8);

    /**
     * 数据模型中的列数.
     */
    private int iColCount;

    /**
     * 构造函数，带表格列数参数.
     * 
     * @param colSize 表格中的列数
     */
    public DefaultCheckReportTableModel(int colSize)
    {
        iColCount = colSize;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount()
    {
        return iColCount;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel#getRowCount()
     */
    @Override
    public int getRowCount()
    {
        return m_oRowList.size();
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel#getValueAt(int,
     *      int)
     */
    @Override
    public ICheckReportTableCell getValueAt(int rowIndex, int columnIndex)
    {
        // For example, with 3 rows and 4 columns, (2, 3) is returned and (3, 0) throws. A negative
        // index passes this test and fails inside Vector.get instead.
        if (this.getRowCount() > rowIndex && this.getColumnCount() > columnIndex)
        {

            return (ICheckReportTableCell) ((Vector) m_oRowList.get(rowIndex)).get(columnIndex);
        }
        else
        {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    @Override
    public void addRow(Vector row) throws InvalidNumOfColException
    {
        validateRowElement(row);
        m_oRowList.add(row);

    }

    private void validateRowElement(Vector row) throws InvalidNumOfColException
    {
        int iSize = row.size();
        // A model created with 0 columns, as CheckReportTable's default is, accepts only empty
        // rows.
        if (getColumnCount() != iSize)
        {
            throw new InvalidNumOfColException();
        }

        for (int i = 0; i < iSize; i++)
        {
            if (!(row.get(i) instanceof ICheckReportTableCell))
            {
                // Validation finishes before the row is added, so a rejected row leaves the model
                // unchanged.
                throw new ClassCastException();

            }
        }
    }

    @Override
    public Vector getRow(int iRowIndex)
    {
        // Has no bounds check of its own. The list throws on an index that is out of range.
        return (Vector) m_oRowList.get(iRowIndex);
    }
}
