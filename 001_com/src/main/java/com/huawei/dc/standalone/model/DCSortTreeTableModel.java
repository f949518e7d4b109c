/*
 * Sort tree table model for device rows whose user objects are AbstractDevInfoObj instances, set
 * up like the router model with headers, sortable flags and a reflective comparator taken from the
 * ITableInfo. isCellEditable applies row rules from the error code and, for OptixDevInfoObj rows,
 * the protocol type, then column rules by header text, before asking the base model.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.framework.utility.ResourceManager;

import javax.swing.tree.DefaultMutableTreeNode;

public class DCSortTreeTableModel extends AbstractSortTreeTableModel
{
    protected ResourceManager m_oResManager = ResourceManager.getInstance();
    private String[] m_columnNames;

    boolean[] m_isSortable;
    
    public DCSortTreeTableModel(ITableInfo oTableInfo)
    {
        super(oTableInfo);
        m_columnNames = oTableInfo.getHeader();
        m_isSortable = oTableInfo.isSortable();
        DCDefaultSortTableComparator  dcSortTableComparator =
            new DCDefaultSortTableComparator( oTableInfo.getSortMethods());
        setComparator(dcSortTableComparator);
    }
    
    /**
     * Cells of devices with error code 0 or Integer.MIN_VALUE + 1 are not editable;
     * the id columns of protocol type 4 devices and the result and version
     * columns are never editable.
     */
    public boolean isCellEditable(Object node, int column)
    {
        if (node instanceof DefaultMutableTreeNode)
        {
            AbstractDevInfoObj devInfoObj = ((AbstractDevInfoObj) ((DefaultMutableTreeNode) node)
                    .getUserObject());
            
            // -2147483647 is Integer.MIN_VALUE + 1; a row left at the default error code
            // Integer.MIN_VALUE from AbstractDevInfoObj fails both tests and can still be edited,
            // while a code of 0 locks every cell of the row.
            if( (0== devInfoObj.getErrorCode()) || (-2147483647 == devInfoObj.getErrorCode()))
            {
                return false;
            }
            
            if( devInfoObj instanceof OptixDevInfoObj)
            {
                if ( ( m_columnNames[column].equals(m_oResManager
                        .getResString("DEVICE_EXTEND_ID_HEADER")))
                        || ( m_columnNames[column].equals(m_oResManager
                                .getResString("DEVICE_ID_HEADER"))))
                {
                    OptixDevInfoObj optixDevInfoObj = (OptixDevInfoObj)devInfoObj;
                    // Only the two id columns are locked here, and only when the protocol type is
                    // 4; other columns of such rows fall through.
                    if(4 == optixDevInfoObj.getIProtocolType() )
                    {
                        return false;
                    }
                }
            }
        }
        // Checked for every node, including those that are not DefaultMutableTreeNode instances.
        if ( m_columnNames[column].equals(m_oResManager
            .getResString("OPERATION_RESULT_HEADER"))
            ||  m_columnNames[column].equals(m_oResManager
                    .getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION")))                        
        {
            return false;
        } 
        else
        {
            return super.isCellEditable(node, column);
        }

    } 
    
    public boolean isSortable(int col)
    {
        if (null == m_isSortable)
        {
            return false;
        }
        if (m_isSortable.length > col)
        {
            return m_isSortable[col];
        }
        else
        {
            return false;
        }   
    }

    /**
     * Delegates to isSortable, so the same bounds rule applies.
     */
    public boolean isColumnSortable(int iColumn)
    {
        return isSortable(iColumn);
    }
}
