package com.huawei.dc.common.components.treetable.model;

import com.huawei.dc.common.util.DCDebugTracer;

/**
 * <Description> Default comparator for sorting <br>
 * 
 */
public class DefaultTreeTableComparator implements ISortTableComparator
{
	/**
	 * Stores the column on which the sorting is to be done
	 */
	private int m_iSortColumn;
    
    /**
     * Flag to set the direction of the sort. Either ascending or descending.
     */
	private int m_iDirection = 0;
    
    /**
     * Instance of the tree table model
     */
    private AbstractSortTreeTableModel m_oTreeTableModel;
    
    /**
     * Constructor of this class
     */
    public DefaultTreeTableComparator(AbstractSortTreeTableModel oTreeTableModel)
    {
        // The model supplies cell values. After clearUp every compare returns 0, because the
        // NullPointerException is caught below.
        m_oTreeTableModel = oTreeTableModel;
    }
    
	/**
     * <Description> Sets the column on which the sorting is done <br>
     * 
     */
    public void setSortColumn(int iColumn)
	{
		m_iSortColumn = iColumn;
	}
    
	/**
	 * Compares the values of the two nodes in the sort column
	 * 
	 * @param oLeftNode of type TreeTableNode
	 * @param oRightNode of type TreeTableNode
	 * @return int
	 */
	public int compare(TreeTableNode oLeftNode, TreeTableNode oRightNode)
	{
        // A null on either side compares as equal.
        if(null == oLeftNode || null == oRightNode)
        {
            return 0;
        }//#end of if
        
		// Cell values must be mutually Comparable. A cast failure or null value is traced and
		// treated as equal.
		final Comparable oLeftValue;
        final Comparable oRightValue;
        try
        {
            oLeftValue = (Comparable)m_oTreeTableModel.getValueAt(oLeftNode, m_iSortColumn);
            oRightValue = (Comparable)m_oTreeTableModel.getValueAt(oRightNode, m_iSortColumn);
            // The result is multiplied by the direction. With the default of 0, every pair is
            // equal until setDirection is called; a negative direction reverses the order.
            return ( m_iDirection * ( oLeftValue.compareTo( oRightValue ) ) );
        }
        catch(Exception e)
        {
    		DCDebugTracer.trace(e);
        }
		return 0;
	}

	/**
     * <Description> Sets the direction of the sort <br>
     * 
     */
    public void setDirection(int iDirection)
	{
		m_iDirection = iDirection;
	}
    
    /**
     * <Description> clearUp <br>
     * 
     */
    public void clearUp()
    {
        m_oTreeTableModel = null;
    }
}
