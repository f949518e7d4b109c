/*
 * Serves a large log table from a window of rows. getRowCount reports the total set by
 * setTotalRowCount, while dataVector holds only the loaded rows, which start at topPos.
 * checkDataPos tells the caller where to reload from when the visible range leaves that window,
 * and setTableData and setTopRowCount install a new window. In reverse sort mode the window is
 * read back to front, so the last row of the total is shown first. Cells are read-only, and
 * removeData resets everything and notifies listeners.
 */
package com.huawei.dc.log.util;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class LogTableModel extends DefaultTableModel
{
    private static final long serialVersionUID = 4872051127495991215L;
    private int topPos = 0;
    private int iTotalNum = 0;
    public static final int MAX_DATA_NUM = 200;
    private boolean bSortType = false;

    public void setSortType(boolean bType)
    {
        bSortType = bType;
    }

    /**
     * Returns -1 when the loaded window still covers the visible range, otherwise a 1-based row to
     * load from. In reverse mode the range is first mirrored from the end. For example, with a
     * total of 1000, topPos 0, 200 rows loaded and 20 visible rows from 250, the last row 270
     * passes 200 and 250+200 fits in 1000, so the start is 150 and the result is 151.
     */
    public int checkDataPos(int iVisibleStartRow, int iVisibleRowNum)
    {
        int iStartRow = -1;

        int iVisibleLastRow = iVisibleStartRow + iVisibleRowNum;

        if (bSortType)
        {
            iVisibleStartRow = getRowCount() - iVisibleStartRow;
            iVisibleLastRow = iVisibleStartRow;
            iVisibleStartRow -= iVisibleRowNum;
        }

        if (iVisibleLastRow > topPos + getDataCount())
        {
            if (iVisibleStartRow + MAX_DATA_NUM > getRowCount())
            {
                iStartRow = getRowCount() - MAX_DATA_NUM;
            }
            else
            {
                iStartRow = iVisibleStartRow - (MAX_DATA_NUM / 2);

            }
        }

        // A range that starts above the window overrides the earlier result, and is clamped to 0
        // within half a window of the top.
        if (iVisibleStartRow < topPos)
        {
            if (iVisibleStartRow > (MAX_DATA_NUM / 2))
            {
                iStartRow = iVisibleStartRow - (MAX_DATA_NUM / 2);
            }
            else
            {
                iStartRow = 0;
            }
        }

        if (iStartRow != -1)
            iStartRow++;

        return iStartRow;
    }

    public void setTotalRowCount(int iNum)
    {
        iTotalNum = iNum;
    }

    public int getTopRowCount()
    {
        return topPos;
    }

    public int getDataCount()
    {
        if (dataVector == null)
            return 0;
        else
            return dataVector.size();
    }

    public void setTopRowCount(int iTopPos)
    {
        topPos = iTopPos;

    }

    public int getRowCount()
    {
        return iTotalNum;
    }

    public void setTableData(Vector vctTableData)
    {
        dataVector = vctTableData;
    }

    public LogTableModel(Object[] columnNames, int numRows)
    {

        super(columnNames, numRows);
    }

    /**
     * Rows outside the loaded window show as an empty string. Reverse example: a total of 1000
     * with 200 rows loaded and topPos 0 gives visible position 800, so row 850 is index 50 and
     * reads data row 149.
     */
    public Object getValueAt(int iRow, int iCol)
    {
        if (dataVector == null)
            return "";

        int iVisiblePos = topPos;

        if (bSortType)
            iVisiblePos = getRowCount() - getDataCount() - topPos;

        int iIndex = iRow - iVisiblePos;

        int iDataCount = dataVector.size();

        if ((iIndex < 0) || (iIndex >= iDataCount))
            return "";

        Vector vctTemp = dataVector.get(iIndex);

        if (bSortType)
        {
            vctTemp = dataVector.get(iDataCount - iIndex - 1);
        }

        if (vctTemp == null)
        {
            return "";
        }

        return vctTemp.get(iCol);
    }

    public boolean isCellEditable(int iRow, int iCol)
    {
        return false;
    }

    public void removeData()
    {
        iTotalNum = 0;
        bSortType = false;
        topPos = 0;
        dataVector = null;

        fireTableDataChanged();
    }

}
