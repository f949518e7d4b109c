package com.huawei.dc.common.components.treetable.model;

/**
 * <Description> Class to hold Cell information for the tree table<br>
 * 
 */
public class TreeTableCellData
{
	/**
	 * Object containing the actual value of the cell.
	 */
	protected Object cellDataValue;

	/**
	 * Starts as an empty string, but clearData sets it to null, so getNodeID can return null
	 * afterwards.
	 */
	private String m_strNodeID = "";

	/**
	 * Constructor of this class
	 */
	public TreeTableCellData()
	{
		cellDataValue = null;
	}

	/**
	 * Constructor of this class having the cell data as <code>Object</code> type
	 * 
	 * @param cellDataValue Object cell data value
	 */
	public TreeTableCellData(Object cellDataValue)
	{
		this.cellDataValue = cellDataValue;
	}

	/**
	 * Gets the value object of the data cell
	 * 
	 * @return Object cell data value
	 */
	public Object getCellDataValue()
	{
		return cellDataValue;
	}

	/**
	 * Sets the cell data value
	 * 
	 * @param cellDataValue Object cell data value
	 */
	public void setCellDataValue(Object cellDataValue)
	{
		this.cellDataValue = cellDataValue;
	}

	/**
	 * Overridden method of Object
	 * 
	 * @return String
	 */
	@Override
    public String toString()
	{
		// A null value is shown as an empty string rather than "null".
		String oStrValue = "";

		if( null != cellDataValue )
		{
			oStrValue = cellDataValue.toString();
		}
		return oStrValue;
	}

	/**
	 * <Description> returns the node id. <br>
	 * 
	 */
	public String getNodeID()
	{
		return m_strNodeID;
	}

	/**
	 * <Description> sets the node id. <br>
	 * 
	 */
	public void setNodeID(String nodeID)
	{
		m_strNodeID = nodeID;
	}
	
	/**
	* <Description> Clears the attributes <br>
	*/
	public void clearData()
	{
		// After clearing, toString returns "" and getNodeID returns null.
		cellDataValue = null;
		m_strNodeID = null;
	}
}
