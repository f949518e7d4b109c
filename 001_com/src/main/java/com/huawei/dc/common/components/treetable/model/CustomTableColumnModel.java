package com.huawei.dc.common.components.treetable.model;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * <Description> TableColumnModel's custom version <br>
 * 
 */
public class CustomTableColumnModel extends DefaultTableColumnModel
{
    
    private static final long serialVersionUID = 8683055960661942686L;
    
    /**
     * Stores TableColumn objects of all the columns of
     * the table
     */
    protected Vector<TableColumn> m_oAllTableColumns = new Vector<TableColumn>();
    
    /**
     * Sets the visibility of a column
     * 
     * @param oColumn of type TableColumn
     * @param bVisible of type boolean
     */
    public void setColumnVisible(TableColumn oColumn, boolean bVisible)
    {
        // Showing a column puts it back at its position in the full list, so hidden columns keep
        // their order. The loop walks both lists together and advances visibleIndex only when the
        // full-list entry is also the next visible one. Example: full list [A,B,C] and visible
        // [A,C], showing B: A matches visible[0] so visibleIndex becomes 1, then B differs from
        // visible[1]=C, so B is appended and moved to 1, giving [A,B,C].
        if(bVisible)
        {
            int inVisibleColumnSize = tableColumns.size();
            int iNoInvisibleColumns = m_oAllTableColumns.size();
            int visibleIndex = 0;
            TableColumn oVisibleColumn = null;
            TableColumn oBaseColumn = null;
            for(int index=0; index<iNoInvisibleColumns; index++)
            {
                // Once every visible column has been passed this is null, so a column that belongs
                // after the last visible one ends up at the end.
                oVisibleColumn = (visibleIndex<inVisibleColumnSize)?tableColumns.get(visibleIndex):null;
                oBaseColumn = m_oAllTableColumns.get(index);
                if(oBaseColumn==oColumn)
                {
                    // If the column already sits in that slot, nothing is re-added and only its
                    // width bounds are reset.
                    if(oVisibleColumn!=oColumn)
                    {
                        // The super methods are used so the full list is left alone; the overrides
                        // below would append a second entry to it and reorder it.
                        super.addColumn(oColumn);
                        super.moveColumn(tableColumns.size()-1, visibleIndex);
                    }
                    // Width bounds of 100 to 300 are restored here because hiding sets all widths
                    // to 0.
                    oColumn.setMinWidth(100);
                    oColumn.setMaxWidth(300);
                    oBaseColumn.setMinWidth(100);
                    oBaseColumn.setMaxWidth(300);
                    if(null!=oVisibleColumn)
                    {
                        oVisibleColumn.setMinWidth(100);
                        oVisibleColumn.setMaxWidth(300);
                    } 
                    break;
                }
                else if(oBaseColumn==oVisibleColumn) 
                {
                    visibleIndex++;
                }
            } // End for loop
        }
        else
        {
            // Hiding keeps the column in the visible list at zero width, so isColumnVisible still
            // returns true for it.
            oColumn.setMinWidth(0);
            oColumn.setPreferredWidth(0);
            oColumn.setMaxWidth(0);
        }
    }
    
    /**
     * This function makes all the columns visible.
     * 
     */
    public void setAllColumnsVisible()
    {
        // Re-adds every column missing from the visible list at its full-list index. Columns
        // hidden by zero width are already present and are not widened here.
        int noColumns = m_oAllTableColumns.size();
        TableColumn iVisibleColumn = null;
        TableColumn oInvisibleColumn = null;
        for(int iColumnIndex=0; iColumnIndex<noColumns; iColumnIndex++)
        {
            iVisibleColumn = (iColumnIndex<tableColumns.size())?tableColumns.get(iColumnIndex):null;
            oInvisibleColumn = m_oAllTableColumns.get(iColumnIndex);
            if(iVisibleColumn!=oInvisibleColumn)
            {
                super.addColumn(oInvisibleColumn);
                super.moveColumn(tableColumns.size()-1, iColumnIndex);
            }
        }
    }
    
    /**
     * Returns column based on the model index of this column
     * 
     * @param modelColumnIndex of type int
     * @return TableColumn
     * @See TableColumn
     */
    public TableColumn getColumnByModelIndex(int modelColumnIndex)
    {
        TableColumn oColumn = null;
        int iSize = m_oAllTableColumns.size();
        for(int iColumnIndex=0; iColumnIndex< iSize ; iColumnIndex++)
        {
            // The first column with that model index wins; null if none has it.
            oColumn = m_oAllTableColumns.elementAt(iColumnIndex);
            if(oColumn.getModelIndex()==modelColumnIndex)
            {
                return oColumn;
            }
        }
        return null;
    }
    
    /**
     * Check whether column is Visible or not
     * 
     * @param oColumn of type TableColumn
     * @return boolean
     */
    public boolean isColumnVisible(TableColumn oColumn)
    {
        // Only membership in the visible list counts, so zero-width columns count as visible.
        return (tableColumns.indexOf(oColumn)>=0);
    }
    
    /**
     * Override defined to handle both all columns and visible columns.
     * 
     * @param oColumn of type TableColumn
     * @See DefaultTableColumnModel
     */
    public void addColumn(TableColumn oColumn)
    {
        // Every added column goes into both lists; the full list is the one that keeps hidden
        // columns.
        m_oAllTableColumns.addElement(oColumn);
        super.addColumn(oColumn);
    }
    
    /**
     * Override defined to handle both all columns and visible columns.
     * 
     * @param oColumn of type TableColumn
     * @See DefaultTableColumnModel
     */
    public void removeColumn(TableColumn oColumn)
    {
        // A column not in the full list is still removed from the visible list.
        int allColumnsIndex = m_oAllTableColumns.indexOf(oColumn);
        if(allColumnsIndex!=-1)
        {
            m_oAllTableColumns.removeElementAt(allColumnsIndex);
        }
        super.removeColumn(oColumn);
    }
    
    /**
     * Override defined to handle both all columns and visible columns.
     * 
     * @param from of type int
     * @param to of type int
     * @See DefaultTableColumnModel
     */
    public void moveColumn(int from, int to)
    {
        // from and to are positions among visible columns only.
        if((from<0) || (from>=getColumnCount()))
        {
            throw new IllegalArgumentException("Source Index out of range");
        }
        else if((to<0) || (to>=getColumnCount()))
        {
            throw new IllegalArgumentException("Destination Index out of range");
        }
        
        TableColumn mFrom = tableColumns.get(from);
        TableColumn mTo = tableColumns.get(to);
        
        // Visible positions are mapped to full-list positions so that hidden columns keep their
        // place. Example: full list [A,B,C,D] and visible [A,C,D], moving 2 to 0: D goes from full
        // index 3 to 0, giving [D,A,B,C].
        int fromIndex = m_oAllTableColumns.indexOf(mFrom);
        int toIndex = m_oAllTableColumns.indexOf(mTo);
        
        // When from equals to, the full list is untouched, but super.moveColumn still runs.
        if(from!=to)
        {
            m_oAllTableColumns.removeElementAt(fromIndex);
            m_oAllTableColumns.insertElementAt(mFrom, toIndex);
        }
        super.moveColumn(from, to);
    }
    
    /**
     * Column count of this column model
     * 
     * @param visible of type boolean
     * @return int
     */
    public int getColumnCount(boolean visible)
    {
        // true counts visible columns only; false also counts hidden ones.
        if(visible)
        {
            return tableColumns.size();
        }
        else
        {
            return m_oAllTableColumns.size();
        }
    }
    
    /**
     * Enumeration of this column model
     * 
     * @param visible of type boolean
     * @return Enumeration
     */
    public Enumeration<TableColumn> getColumns(boolean visible)
    {
        if(visible)
        {
            return tableColumns.elements();
        }
        else
        {
            return m_oAllTableColumns.elements();
        }
    }
    
    /**
     * Column's index of this column model
     * 
     * @param identifier of type Object
     * @param visible of type boolean
     * @return int
     */
    public int getColumnIndex(Object identifier, boolean visible)
    {
        // The index returned is the position in the chosen list. A missing identifier throws
        // instead of returning -1.
        if(identifier==null)
        {
            throw new IllegalArgumentException("Identifier is null");
        }
        Vector<TableColumn> mColumns = null;
        TableColumn mColumn = null;
        int size = 0;
        
        if(visible)
        {
            mColumns = tableColumns;
            size = tableColumns.size();
        }
        else
        {
            mColumns = m_oAllTableColumns;;
            size = m_oAllTableColumns.size();
        }
        
        for(int index=0; index<size; index++)
        {
            mColumn = mColumns.get(index);
            if(identifier.equals(mColumn.getIdentifier()))
            {
                return index;
            }
        }
        throw new IllegalArgumentException("Identifier not found");
    }
    
    /**
     * Column of this column model
     * 
     * @param index of type int
     * @param visible of type boolean
     * @return TableColumn
     */
    public TableColumn getColumn(int index, boolean visible)
    {
        // The index is not checked; Vector.elementAt throws ArrayIndexOutOfBoundsException when it
        // is out of range.
        if(visible)
        {
            return tableColumns.elementAt(index);
        }
        else
        {
            return m_oAllTableColumns.elementAt(index);
        }
        
    }
    
	/**
	 * Clears the columns and releases the references held by this model
	 */
	public void setToNULL()
	{
		// This must be the last call on this model: both column vectors, the listener list and the
		// selection model are set to null, so later reads of them throw NullPointerException.
		if( null != m_oAllTableColumns)
		{
			m_oAllTableColumns.removeAllElements();
			m_oAllTableColumns = null;
		}
		
		if( null != tableColumns)
		{
			tableColumns.removeAllElements();
			tableColumns = null;
		}
		
		if( null != listenerList)
		{
			listenerList = null;
		}
		
		if( null != changeEvent)
		{
			changeEvent = null;
		}
		
		if( null != selectionModel)
		{
			selectionModel = null;
		}
	}
}
