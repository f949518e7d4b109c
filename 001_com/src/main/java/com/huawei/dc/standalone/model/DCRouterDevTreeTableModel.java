/*
 * Sort tree table model for router device rows, built from an ITableInfo whose headers, sortable
 * flags and sort getter names it reads once in the constructor. Sorting goes through a
 * DCDefaultSortTableComparator over those getter names, and editing is limited by header text and
 * by the row's RouterDevInfoObj state before deferring to the base model.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.ResourceManager;

public class DCRouterDevTreeTableModel extends AbstractSortTreeTableModel
{
    protected ResourceManager m_oResManager = ResourceManager.getInstance();
    private String[] m_columnNames;

    boolean[] m_isSortable;
    
    public DCRouterDevTreeTableModel(ITableInfo oTableInfo)
    {
        super(oTableInfo);
        m_columnNames = oTableInfo.getHeader();
        m_isSortable = oTableInfo.isSortable();
        DCDefaultSortTableComparator  dcSortTableComparator =
            new DCDefaultSortTableComparator( oTableInfo.getSortMethods());
        setComparator(dcSortTableComparator);
    }
    
    /**
     * Status and version columns are never editable; other cells are not
     * editable while the device operation is in progress, and the VPN name
     * is not editable for agent devices.
     */
    public boolean isCellEditable(Object node, int column)
    {
        // Columns are matched by their localized header text, so the headers from ITableInfo must
        // equal these resource strings for the rule to apply; column must be a valid index into
        // the header array.
        if (m_columnNames[column].equals(m_oResManager
            .getResString("DEVICE_TABLE_HEADER_OPERATION_STATUS"))
            || m_columnNames[column].equals(m_oResManager
                .getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"))
            || m_columnNames[column].equals(m_oResManager
                .getResString("DEVICE_TABLE_HEADER_RESOURCE_PATCH_VERSION")))         
        {
            return false;
        }  
        else
        {
            if (node instanceof TreeTableNode)
            {
                Object userObj = (((TreeTableNode)node).getUserObject());
                if (userObj instanceof RouterDevInfoObj)
                {
                    RouterDevInfoObj devInfoObj = (RouterDevInfoObj)userObj;
                    // A row whose operation is in progress is locked in every column.
                    if (devInfoObj.getOperationStatus().getIsProgress())
                    {
                        return false;
                    }
                    else
                    {
                        if ((devInfoObj.getIsAgent())
                            && (m_columnNames[column].equals(m_oResManager
                                .getResString("ADD_DEVICE_VPN_NAME_HEADER"))))
                        {
                            return false;
                        }
                    }
                }
            }
        }
        // Also reached for rows that are not RouterDevInfoObj nodes; the base model then decides.
        return super.isCellEditable(node, column);
    } 
    
    public boolean isSortable(int col)
    {
        if (null == m_isSortable)
        {
            return false;
        }
        // A column index past the flag array counts as not sortable, e.g. flags of length 4 with
        // col 5 gives false.
        if (m_isSortable.length > col)
        {
            return m_isSortable[col];
        }
        else
        {
            return false;
        }   
    }
}
