package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * external FTP Table information class
 *
 */
public class DCExternalFTPTableInfo implements ITableInfo
{
    /**
     * The four arrays are parallel: index i of the header, getter, setter and type arrays
     * describes one column, so entries must be added, removed or reordered in all four together.
     */
    private String[] m_strHeader = 
    {
            ResourceManager.getInstance().getResString("EXTERNAL_FTP_SERVER_NAME"),
            ResourceManager.getInstance().getResString("EXTERNAL_FTP_SERVER_IP"),
            ResourceManager.getInstance().getResString("EXTERNAL_FTP_TYPE"),
            ResourceManager.getInstance().getResString("EXTERNAL_FTP_USER_NAME"),
            ResourceManager.getInstance().getResString("EXTERNAL_FTP_PORT")
    };

    /**
     * Each name must match a public method of ExternalFTPInfo. The password has no column, so it
     * is never shown in the table.
     */
    private String[] m_getterMethods =
    {
            "getServerName",
            "getServerIP",
            "getType",
            "getUserName", 
            "getPort",
    };

    private String[] m_setterMethods =
    {
            "setServerName",
            "setServerIP",
            "setType",
            "setUserName", 
            "setPort",
    };

    private Class[] m_cTypes = 
    {
            String.class,
            String.class,
            String.class,
            String.class,
            String.class,
    };

    /**
     * Get each column class type
     *
     * @return - Class type
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    public Class[] getColumnTypes()
    {
        return m_cTypes;
    }

    /**
     * Get getter method array
     *
     * @return - getter method array
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    public String[] getGetterMethods()
    {
        return m_getterMethods;
    }

    /**
     * Get header
     *
     * @return - header information
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    public String[] getHeader()
    {
        return m_strHeader;
    }

    /**
     * Get setter method array
     *
     * @return - setter method array
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    public String[] getSetterMethods()
    {
        return m_setterMethods;
    }

    /**
     * Get sort method array
     *
     * @return - sort method array
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    public String[] getSortMethods()
    {
        // No sort method is given for any column.
        return null;
    }

    /**
     * judge table is sortable
     *
     * @return - true or false represent table is sortable
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    public boolean[] isSortable()
    {
        return null;
    }
}
