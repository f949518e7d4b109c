/*
 * Describes the nine-column isolation task table whose rows are IsolationTaskInfoObj nodes, and
 * also serves as the shared source of sort method names for those nodes. The getters, sort
 * methods, column types, headers and sort flags line up by index, and all nine columns are
 * sortable. The sort list matches the getter list except in the last column. There,
 * getProgressInfo supplies a ProgressInfo for display, while getStrOprStatus supplies its string
 * form for ordering.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ProgressInfo;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

/**
 * Table presentation management
 */
public class IsolationTaskTableInfo implements ITableInfo
{

    /**
     * Table resource line get method to or resource source object method
     */
    private String[] m_strGetterMethods = {
        "getResName", //$NON-NLS-1$
        "getResAddress", //$NON-NLS-1$
        "getResType", //$NON-NLS-1$
        "getOriginalVersion", //$NON-NLS-1$
        "getTargetVersion", //$NON-NLS-1$
        "getIsolationBoardState", //$NON-NLS-1$
        "getLoadingState",
        "getCurrentOperation", //$NON-NLS-1$
        "getProgressInfo" //$NON-NLS-1$
    };

    /**
     * Table Rows type set
     */
    @SuppressWarnings("unchecked")
    private Class[] m_columnTpyes = {TreeTableModel.class, String.class,
            String.class, String.class, String.class, String.class, String.class, String.class,
            ProgressInfo.class};

    /**
     * Table rows sort method
     */
    private String[] m_strSortMethods = {
        "getResName", //$NON-NLS-1$
        "getResAddress", //$NON-NLS-1$
        "getResType", //$NON-NLS-1$
        "getOriginalVersion", //$NON-NLS-1$
        "getTargetVersion", //$NON-NLS-1$
        "getIsolationBoardState", //$NON-NLS-1$
        "getLoadingState",
        "getCurrentOperation", //$NON-NLS-1$
        "getStrOprStatus" //$NON-NLS-1$
    };

    /**
     * Table column header done
     */
    private String[] strHeaders = {
        ResourceManager.getInstance()
                .getResString( "TASK_TABLE_COLUMN_RESOURCE_NAME" ),
        ResourceManager.getInstance()
                .getResString( "TASK_TABLE_COLUMN_DEVICE_IP" ),
        ResourceManager.getInstance().getResString(
        "TASK_TABLE_COLUMN_RESOURCE_TYPE" ),
        ResourceManager.getInstance().getResString(
        "TASK_TABLE_COLUMN_ORIGINAL_VERSION" ),
        ResourceManager.getInstance().getResString(
                "TASK_TABLE_COLUMN_UPGRADE_VERSION" ),
                ResourceManager.getInstance().getResString(
                        "ISOLATION_TASK_TABLE_COLUMN_IS_ISOLATION_BOARD" ),
        ResourceManager.getInstance().getResString(
                        "ISOLATION_TASK_TABLE_COLUMN_RESOURCE_STATE" ),

        ResourceManager.getInstance().getResString(
                "TASK_TABLE_COLUMN_DEVICE_OPERATION" ),
        ResourceManager.getInstance().getResString(
        		"TASK_TABLE_COLUMN_DEVICE_OPERATION_STATUS")
    };

    /**
     * can table row be sorted?
     */
    private boolean isSortable[] = {
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    @SuppressWarnings("unchecked" )
    public Class[] getColumnTypes( )
    {
        // The last type is ProgressInfo rather than String, matching getProgressInfo at the same
        // index in the getter list.
        return m_columnTpyes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    public String[] getGetterMethods( )
    {
        // Each name is a no-argument getter on IsolationTaskInfoObj. Index 5 reads the isolation
        // board text and index 6 the loading state, matching the two isolation headers.
        return m_strGetterMethods;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    public String[] getSortMethods( )
    {
        // IsolationTaskInfoTableModel builds its DCDefaultSortTableComparator from this list, and
        // IsolationTaskInfoObj.getSortMethods returns it. The last entry, getStrOprStatus, gives
        // an empty string while a node's progress info is still unset.
        return m_strSortMethods;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    public String[] getSetterMethods( )
    {
        // Null: no column writes a value back to the row.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    public String[] getHeader( )
    {
        // Header texts are resolved once, when this instance is built. IsolationTaskInfoTableModel
        // reads them at its own construction.
        return strHeaders;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    public boolean[] isSortable( )
    {
        // All nine flags are true. IsolationTaskInfoTableModel.isColumnSortable answers from this
        // array by column index.
        return isSortable;
    }
}
