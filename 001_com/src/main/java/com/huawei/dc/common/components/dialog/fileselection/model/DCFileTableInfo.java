/*
 * Describes the columns of the file-selection table for the generic table model. There are two
 * parallel column sets: five columns (name, version, content type, size, modified time) for files,
 * and the name column alone when only directories are shown. The mode is fixed at construction.
 * Each set's header, getter name and type arrays line up by index. Setters, sort methods and
 * sortable flags are not provided, and their getters return null.
 */
package com.huawei.dc.common.components.dialog.fileselection.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceoperation.util.DirListNode;

/**
 * 文件表格信息
 */
public class DCFileTableInfo implements ITableInfo
{    
    /** 表头 */
    private String[] m_strHeaderForFile = {ResourceManager.getInstance().getResString(
            "BROWSE_DLG_NAME"),
            ResourceManager.getInstance().getResString("DEVICEINFOPAN_TABLE_DEVICEVERSION"),
            ResourceManager.getInstance().getResString("PROGRAM_SELECTION_CONTENT_TYPE"),
            ResourceManager.getInstance().getResString("FILE_LIST_TABLE_FILE_SIZE"),
            ResourceManager.getInstance().getResString("DATE_MODIFIED")};
    
    /** 取值方法 */
    private String[] m_getterMethodsForFile = {"getNameNode",
            "getVersion",
            "getContentType",
            "getSize",
            "getModifiedTime"};
    
    /** 数据类型 */
    private Class[] m_cTypesForFile = {DirListNode.class, String.class, 
            String.class, Integer.class, String.class};
    
    /** 表头 */
    private String[] m_strHeaderForDir = {ResourceManager.getInstance().getResString(
        "BROWSE_DLG_NAME")};
    
    /** 取值方法 */
    private String[] m_getterMethodsForDir = {"getNameNode"};
    
    /** 数据类型 */
    private Class[] m_cTypesForDir = {DirListNode.class};
    
    /**
     * Chosen once in the constructor. Every getter below then returns the directory-only arrays or
     * the file arrays as a matching set.
     */
    private boolean m_isOnlyShowDir = false;
    
    /**
     * 构造函数
     * @param isOnlyShowDir 是否只显示目录
     */
    public DCFileTableInfo(boolean isOnlyShowDir)
    {
        m_isOnlyShowDir = isOnlyShowDir; 
    }
    
    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    @Override
    public Class[] getColumnTypes()
    {
        if (m_isOnlyShowDir)
        {
            return m_cTypesForDir;
        }
        return m_cTypesForFile;
    }

    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    @Override
    public String[] getGetterMethods()
    {
        if (m_isOnlyShowDir)
        {
            return m_getterMethodsForDir;
        }
        return m_getterMethodsForFile;
    }

    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    @Override
    public String[] getHeader()
    {
        if (m_isOnlyShowDir)
        {
            return m_strHeaderForDir;
        }
        return m_strHeaderForFile;
    }

    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    @Override
    public String[] getSetterMethods()
    {
        return null;
    }

    /**
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    @Override
    public String[] getSortMethods()
    {
        return null;
    }

    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    @Override
    public boolean[] isSortable()
    {
        return null;
    }
}
