/*
 * Describes the eight-column isolation task operation detail table whose rows are
 * IsolationTaskOprDetailInfoObj nodes. The getters, column types, localized headers and sort flags
 * line up by index. The first column is typed TreeTableModel and fed by getName. The other seven
 * are strings read through getters such as getAddress, getNEID and getResult. Every column is
 * flagged unsortable and getSortMethods returns null, which
 * IsolationTaskOprDetailInfoObj.getSortMethods passes on through its shared static instance.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

/**
 * Isolation Task Operation Details Table Info
 * 
 */
public class IsolationTaskOprDetailTableInfo implements ITableInfo
{
	/**
     * Table resource line get method to or resource source object method
     */
    private String[] m_strGetterMethods = {
        "getName", //$NON-NLS-1$
        "getAddress", //$NON-NLS-1$
        "getNEID", //$NON-NLS-1$
        "getNEType", //$NON-NLS-1$
        "getStrStartTime", //$NON-NLS-1$
        "getStrEndTime", //$NON-NLS-1$
             "getResult", //$NON-NLS-1$
        "getDetails" //$NON-NLS-1$

    };

    /**
     * Table Rows type set
     */
    @SuppressWarnings("unchecked")
    private Class[] m_columnTpyes = {
        TreeTableModel.class, 
        String.class,
        String.class,
        String.class,
        String.class,
        String.class,
        String.class,
        String.class
    };

    /**
     * Header texts are resolved through ResourceManager once, when this instance is built, and are
     * not refreshed afterwards. The order must match the getter list: name, address, NE id, type,
     * start, end, result, details.
     */
    private String[] strHeaders = new String[]{
            ResourceManager.getInstance().getResString("RES_OPR_NAME"),//$NON-NLS-1$
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"),//$NON-NLS-1$
            ResourceManager.getInstance().getResString("NE_ID"),//$NON-NLS-1$
            ResourceManager.getInstance().getResString("DEVICE_TYPE"),//$NON-NLS-1$
            ResourceManager.getInstance().getResString("OPERATTION_RESULT_START_TIME"), //$NON-NLS-1$
            ResourceManager.getInstance().getResString("OPERATTION_RESULT_END_TIME"), //$NON-NLS-1$
            ResourceManager.getInstance().getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT"), //$NON-NLS-1$
            ResourceManager.getInstance().getResString("DETAILS_BUTTON") //$NON-NLS-1$
    };

    /**
     * Eight false flags, one per column, so no column of this table can be sorted.
     */
    private boolean isSortable[] =
    {
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    };

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    @Override
    public Class[] getColumnTypes()
    {
        // The first entry, TreeTableModel, marks column 0 as the tree column; every other column
        // is typed String.
        return m_columnTpyes;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    @Override
    public String[] getGetterMethods()
    {
        return m_strGetterMethods;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    @Override
    public String[] getHeader()
    {
        return strHeaders;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    @Override
    public String[] getSetterMethods()
    {
        // Null: no column writes a value back to the row object.
        return null;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    @Override
    public String[] getSortMethods()
    {
        // Null, so any comparator built from this info gets no sort method names.
        return null;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    @Override
    public boolean[] isSortable()
    {
        return isSortable;
    }

}
