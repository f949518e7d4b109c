/*
 * Sorting tree-table model for isolation task tables, configured entirely from an ITableInfo. At
 * construction it takes the headers and per-column sort flags. It also builds a
 * DCDefaultSortTableComparator from the info's sort method names, which may be null for infos that
 * offer none.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.standalone.model.DCDefaultSortTableComparator;

public class IsolationTaskInfoTableModel extends AbstractSortTreeTableModel
{

    /**
     * <code>m_oResManager</code> resource management instance
     */
    protected ResourceManager m_oResManager = ResourceManager.getInstance();
    
 
	/**
	 * Table column name
	 */
	private String[] m_columnNames;
	
	/**
	 * column can sort?
	 */
    boolean[] m_isSortable;
    
	public IsolationTaskInfoTableModel( ITableInfo oTableInfo )
    {
        super(oTableInfo);
        m_columnNames = oTableInfo.getHeader();
        m_isSortable = oTableInfo.isSortable();
        DCDefaultSortTableComparator dcSortTableComparator = new DCDefaultSortTableComparator(oTableInfo.getSortMethods());
        this.setComparator( dcSortTableComparator );
    }
    
    /**
     * Column 0 reports editable for every node; other columns defer to AbstractSortTreeTableModel.
     */
    public boolean isCellEditable(Object node, int column)
    {
        if (0 == column)
        {
            return true;
        }
        else
        {
            return super.isCellEditable(node, column);
        }
    }

    
    /**
     * Looks up the flags taken from the table info. A null array, or a column at or past its
     * length, gives false. With IsolationTaskTableInfo's nine flags, col 8 gives true and col 9
     * gives false.
     */
    public boolean isColumnSortable( int col )
    {
        if ( null == m_isSortable )
        {
            return false;
        }
        if ( m_isSortable.length > col )
        {
            return m_isSortable[col];
        }
        else
        {
            return false;  
        }
    }
}
