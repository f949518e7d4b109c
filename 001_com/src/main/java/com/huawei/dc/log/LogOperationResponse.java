package com.huawei.dc.log;

/**
 * Holds the selected row and total row count from a filter or sort response; a field that is never
 * set stays 0.
 */
public class LogOperationResponse
{
    /** The selected row. */
    private int selectedRow;

    /** The total rows. */
    private int totalRows;

    /**
     * Gets the selected row.
     * 
     * @return Returns the selectedRow.
     */
    public int getSelectedRow()
    {
        return selectedRow;
    }

    /**
     * Sets the selected row.
     * 
     * @param aSelectRow
     *            The selectedRow to set.
     */
    public void setSelectedRow(int aSelectRow)
    {
        selectedRow = aSelectRow;
    }

    /**
     * Gets the total rows.
     * 
     * @return Returns the totalRows.
     */
    public int getTotalRows()
    {
        return totalRows;
    }

    /**
     * Sets the total rows.
     * 
     * @param aTotalRows
     *            The totalRows to set.
     */
    public void setTotalRows(int aTotalRows)
    {
        totalRows = aTotalRows;
    }
}
