package com.huawei.dc.sam.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceoperation.util.DirListNode;

/**
*
* This class implements ITableInfo class. It gives information about
* resource file table, such as file header, support option for sort
* operation, getter methods.
*
*/
public class SAMBrowseFileTableInfo implements ITableInfo
{
    /**
     * Array of column headers for the resource file table
     */
    private String[] m_strHeader =
        new String[] { ResourceManager.getInstance().getResString("BROWSE_DLG_NAME"),
            ResourceManager.getInstance().getResString("FILE_LIST_TABLE_FILE_SIZE") };
    /**
     * Array of getter methods for columns of resource file table
     */
    private String[] m_getterMethods =
        new String[] { "getNameNode", "getSize" };
    /**
     * Array of column types for the column of resource files table
     */
    private Class[] m_cTypes =
        new Class[] { DirListNode.class, Integer.class };
    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    @Override
    public Class[] getColumnTypes()
    {
        // Returns the shared field, not a copy. Changing the array changes the column types of
        // this instance.
        return m_cTypes;
    }
    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    @Override
    public String[] getGetterMethods()
    {
        // Getter names are given by position and must line up with the header and column type
        // arrays. Index 0 is the name node and index 1 is the size.
        return m_getterMethods;
    }
    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    @Override
    public String[] getHeader()
    {
        // The header texts are read from ResourceManager once, when this instance is built, and
        // are not looked up again.
        return m_strHeader;
    }
    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    @Override
    public String[] getSetterMethods()
    {
        // Returns null rather than an empty array, as the two sort methods below also do.
        return null;
    }
    /**
     * This method returns the names of the sort methods for the columns of the table.
     *
     * @return null as it file browse table is not sortable.
     */
    @Override
    public String[] getSortMethods()
    {
        return null;
    }
    /**
     * This method returns array of boolean which gives information if columns of table
     * are sortable or not i.e. true if column is sortable else false
     *
     * @return null as it file browse table is not sortable.
     */
    @Override
    public boolean[] isSortable()
    {
        return null;
    }
}
