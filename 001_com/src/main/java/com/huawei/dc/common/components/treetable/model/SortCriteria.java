package com.huawei.dc.common.components.treetable.model;

/**
 * <Description> Bean for sorting info <br>
 * 
 */
public class SortCriteria
{
	/**
     * Index of the sort column
     */
	private int m_oSortColumn;

    /**
     * Flag to set the ascending sort direction
     */
    private boolean m_bIsAscendingSort;

	/**
     * <Description> Constructor <br>
     * 
     */
	public SortCriteria()
	{

	}

	/**
     * <Description> Constructor <br>
     * 
     */
	public SortCriteria(int iSortCol, boolean bIsAscending)
	{
        // Both values are stored as given; the column index is not range-checked.
        m_oSortColumn = iSortCol;
        m_bIsAscendingSort = bIsAscending;
	}

	/**
     * <Description> Returns the sort column <br>
     * @return int
     */
	public int getSortColumn()
	{
		// After the no-arg constructor this reports column 0 and a non-ascending sort until the
		// setters are called.
		return m_oSortColumn;
	}

	/**
     * <Description> Sets the sort column <br>
     * @param oSortColumn sort column 
     */
	public void setSortColumn(int oSortColumn)
	{
		m_oSortColumn = oSortColumn;
	}

	/**
     * <Description> Returns if the direction of the sort is ascending or not <br>
     * @return boolean
     */
	public boolean isAscendingSort()
	{
		return m_bIsAscendingSort;
	}

	/**
     * <Description> Sets if the direction of the sort is ascending or not <br>
     * @param bIsAscendingSort
     */
	public void setIsAscendingSort(boolean bIsAscendingSort)
	{
		m_bIsAscendingSort = bIsAscendingSort;
	}
}
