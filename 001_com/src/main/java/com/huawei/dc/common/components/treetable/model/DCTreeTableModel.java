package com.huawei.dc.common.components.treetable.model;

import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <Description> DCTreeTableModel <br>
 * 
 */
public class DCTreeTableModel extends AbstractSortTreeTableModel
{

	private static final long serialVersionUID = 5162150076155628439L;

	/**
	 * Number of columns in the tree table model
	 */
	private int m_iColumnCount;

	/**
	 * Flag to set whether a particular column is sortable or not.
	 * 
	 */
	private boolean m_arrSortableColumns[];

	/**
	 * Flag to set whether a particular column is editable or not.
	 */
	private boolean m_arrEditableColumns[];

	/**
	 * Passed to TaskTableUtil.convertColumnIndexToModel when the sub-table flag is set; starts as
	 * an empty string.
	 */
	private String flag = "";

	/**
	 * Create the model with the column names and the column sortibility, and editability  information for the table header
	 * 
	 * @param arrTableHeader String array containing the table header information
	 * @param arrColumnTypes Class array containing the table column types information
	 * @param arrSortableColumns Flag to set whether columns are sortable or not
	 * @param arrEditableColumns Flag to set whether columns are editable or not
	 */
	public DCTreeTableModel( final String[] arrTableHeader, final Class[] arrColumnTypes, final boolean[] arrSortableColumns, final boolean[] arrEditableColumns )
	{
		super( arrTableHeader, null, null, arrColumnTypes );
		m_arrSortableColumns = arrSortableColumns;
		m_arrEditableColumns = arrEditableColumns;
		// The sortable and editable arrays are kept as given. Indexes past their length read as
		// false.
		m_iColumnCount = arrTableHeader.length;
	}

	/**
	 * Create the model with the column names and the column sortibility, and editible information for the table header
	 * 
	 * @param arrTableHeader String array containing the table header information
	 * @param arrColumnTypes Class array containing the table column types information
	 * @param arrSortableColumns Flag to set whether columns are sortable or not
	 * @param arrEditableColumns Flag to set whether columns are editable or not
	 * @param strGetMethodNames Method names to fetch the device attribute values
	 */
	public DCTreeTableModel( final String[] arrTableHeader, final Class[] arrColumnTypes, final boolean[] arrSortableColumns, final boolean[] arrEditableColumns, String[] strGetMethodNames )
	{
		super( arrTableHeader, strGetMethodNames, null, arrColumnTypes );
		m_arrSortableColumns = arrSortableColumns;
		m_arrEditableColumns = arrEditableColumns;
		m_iColumnCount = arrTableHeader.length;
	}

	/**
	 * Returns the value to be displayed in the tree table for the specified tree table node and the given column index 
	 * 
	 * @param oTreeNode TreeTableNode for which the given value object is to be retrieved
	 * @param iColumn Column index of the specific column in the given tree table node whose value is to be displayed
	 * @return Object
	 */
	public Object getValueAt( final Object oTreeNode, int iColumn )
	{
		if( oTreeNode instanceof TreeTableNode )
		{
			final TreeTableNode oTreeTableNode = (TreeTableNode) oTreeNode;
			Object oUserData = oTreeTableNode.getUserObject();

			// The view-to-model conversion applies only while the static sub-table flag is set.
			if(TaskTableUtil.getbInTaskSubTablePanel())
			{
				iColumn = TaskTableUtil.convertColumnIndexToModel(iColumn,flag);
			}
			// The flag is cleared on every call that gets a TreeTableNode, so one set affects only
			// the next lookup, including the fallback to super.
			TaskTableUtil.setbInTaskSubTablePanel(false);

			if( oUserData instanceof TreeTableRowData )
			{
				final TreeTableRowData oRowData = (TreeTableRowData) oUserData;
				final TreeTableCellData oCellDate = oRowData.getColumnData( iColumn );
				// Node cell data and other non-null cells are returned as the cell object, not its
				// value. A null cell becomes "" so renderers never get null.
				if( oCellDate instanceof TreeTableNodeCellData )
				{
					return oCellDate; // return the object
				}
				else if( null == oRowData.getColumnData( iColumn ) )
				{
					return ""; // return the cell data as empty if the column data is null
				}
				else
				{
					return oRowData.getColumnData( iColumn ); // return the string/Object type
				}
			}
			else if( oUserData instanceof Vector )
			{
				final Vector oVector = (Vector) oUserData;
				final int iColumnCount = oVector.size();
				// Vector rows are used only when non-empty, no longer than the column count, and
				// iColumn is below the vector size. Anything else falls back to super.
				if( 0 < iColumnCount && iColumnCount <= m_iColumnCount && iColumn < iColumnCount )
				{
					return oVector.get( iColumn );
				}
			}
		}

		return super.getValueAt( oTreeNode, iColumn );
	}

	/**
	 * Check whether this cell is editable or not
	 * 
	 * @param oNode of type Object
	 * @param iColumn of type int
	 * @return boolean
	 */
	public boolean isCellEditable( Object oNode, int iColumn )
	{
		// If the cell is not in array scope then return false 
		if( m_arrEditableColumns != null && iColumn < m_arrEditableColumns.length )
		{
			return m_arrEditableColumns[iColumn];
		}
		return false;
	}

	/**
	 * Check whether a particular column is sortable, if so as per the array of boolean 
     * which is being set from the devices view.
	 * 
	 * @param iColumn of type int
	 * @return boolean
	 */
	public boolean isColumnSortable(int iColumn)
	{
		// A null array or an index outside 0..length-1 means not sortable.
		if( m_arrSortableColumns != null && ( iColumn < m_arrSortableColumns.length ) && (iColumn >= 0))
		{
			return m_arrSortableColumns[iColumn];
		}
		return false;
	}

	/**
     * Gets the tree table node whose cell in the given column holds the given value
     * 
     * @param oCellDataKey value of the cell to look for
     * @param iColumn index of the column
     * @return TreeTableNode, or null if none is found
     */
	public TreeTableNode getNodeForCellInColumn( final Object oCellDataKey, final int iColumn )
	{
		// The search is breadth-first, so the matching node closest to the root is returned.
		// Values are matched with equals, so the key must be of a type equal to the stored cell
		// value.
		if(null != oCellDataKey && (-1 != iColumn) &&
				   ( m_iColumnCount > iColumn ))
		{
            // Go though all the child nodes to find the tree table node
            final Enumeration oNodesEnum = m_oRoot.breadthFirstEnumeration();
            Object oNextElement = null;
            while(oNodesEnum.hasMoreElements())
            {
                oNextElement = oNodesEnum.nextElement();
                if(!(oNextElement instanceof TreeTableNode))
                {
                    // If the node is not of type TreeTableNode then continue with the
                    // next element.
                    continue;
                }//#end of if on node
                final TreeTableNode oNode = (TreeTableNode) oNextElement;
                if(!(oNode.getUserObject() instanceof TreeTableRowData))
                {
                    // If the users object is not of the type TreeTableRowData then continue with the
                    // next element.
                	continue;
                }//#end of if on user object
                final TreeTableCellData oCell = ((TreeTableRowData)oNode.getUserObject())
                												.getColumnData(iColumn);
                if( ( null != oCell ) && ( null != oCell.getCellDataValue() ) &&
                	( oCell.getCellDataValue().equals(oCellDataKey) ) )
                {
                    // Node with the given cell data is found
                    return oNode;
                }//#end of if
            }//#end of while
			return null;

		}//#end of if on null
		return null;
	}

	/**
	 * <Description> Returns the row count.<br>
	 */
	@Override
    public int getRowCount()
	{
		// Counts only the root's direct children, not nested rows.
		if( null != m_oRoot )
		{
			return m_oRoot.getChildCount();
		}
		return 0;
	}

	/**
	 * <Description> Sets the flag. <br>
	 * 
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * <Description> Returns the flag. <br>
	 * 
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * Changes the tree positions
	 * @param start
	 * @param end
	 * @param to
	 */
	public void moveRow(int start, int end, int to) {
		// Moves the block of children start..end so that it begins at to. The rotated span runs
		// from the lower of start and to to the end of the affected range. Example: start=1,
		// end=2, to=4 gives shift 3 and rotates children 1..5.
		int shift = to - start;
		int first, last;
		if (shift < 0) {
			first = to;
			last = end;
		} else {
			first = start;
			last = to + end - start;
		}
		// last + 1 makes the upper bound exclusive, as rotate expects.
		rotate(m_oRoot,first, last + 1, shift);
	}

	/**
	 * Changes the tree positions
	 * @param oNode
	 * @param start
	 * @param end
	 * @param to
	 */
	public void moveRow(TreeTableNode oNode,int start, int end, int to) {
		int shift = to - start;
		int first, last;
		if (shift < 0) {
			first = to;
			last = end;
		} else {
			first = start;
			last = to + end - start;
		}
		rotate(oNode,first, last + 1, shift);
	}

	static private int gcd(int i, int j) {
		// Euclid's algorithm. gcd(size, r) is the number of separate cycles in the rotation.
		// Example: size 6, shift 2 gives r 4 and gcd 2, so two cycles of three.
		return (j == 0) ? i : gcd(j, i % j);
	}

	/**
	 * Helper function
	 * @param oNode
	 * @param first
	 * @param last
	 * @param shift
	 */
	static private void rotate(TreeTableNode oNode,int first, int last, int shift) {
		// Rotates children in [first, last) by following cycles that start at i and step by r
		// modulo size.
		int size = last - first;
		int r = size - shift;
		int g = gcd(size, r);
		for (int i = 0; i < g; i++) {
			int to = i;
			// A cycle whose start index is outside the child list is skipped.
			if(first + to>=0 && first + to<oNode.getChildCount()){
			TreeTableNode oFirstNode = (TreeTableNode)oNode.getChildAt(first + to);
			for (int from = (to + r) % size; from != i; from = (to + r) % size) {
				TreeTableNode oTempNode = (TreeTableNode)oNode.getChildAt(first + from);
				oNode.insert(oTempNode, first + to);
				to = from;
			}
			oNode.insert(oFirstNode, first + to);
			}
		}
	}
}
