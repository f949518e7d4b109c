package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceoperation.util.OperationStatus;

/**
 * <p>
 * <code>DCRecoverTableInfo</code> class implements the
 * <code>ITableInfo</code> interface and provides the information about the
 * recover device data table.
 * </p>
 * 
 * 
 */
public class DCRecoverTableInfo implements ITableInfo
{

    /**
     * The internationalization header string array.
     */
    private String[] m_strHeader;

    /**
     * The entity getter method name string array.
     */
    private String[] m_getterMethods;

    /**
     * The property type array.
     */
    private Class[] m_cTypes;
    
    /**
     * The entity setter method name string array.
     */
    private String[] m_setterMethods;

    /**
     * Constructor.
     */
    public DCRecoverTableInfo()
    {
        // The four arrays are parallel. Index i of header, getter, setter and type all describe
        // column i, and the indexes match the column constants in DCRecoverTableModel. A new
        // column has to be added to all four at the same index.
        m_strHeader = new String[8];
        m_getterMethods = new String[8];
        m_setterMethods = new String[8];
        m_cTypes = new Class[8];
        // Headers are resource keys looked up when the object is built, so the text is fixed at
        // construction time.
        m_strHeader[0] = ResourceManager.getInstance().getResString(
                "DEVICE_NAME");
        m_strHeader[1] = ResourceManager.getInstance().getResString(
                "MULDEVICE_RECOVER_DLG_DEVICE_IP");
        m_strHeader[2] = ResourceManager.getInstance().getResString(
        		"RECOVER_CONTENT_TYPE");
        m_strHeader[3] = ResourceManager.getInstance().getResString(
        		"MULDEVICE_RECOVER_DLG_BOARD");
        m_strHeader[4] = ResourceManager.getInstance().getResString(
        		"MULDEVICE_RECIVER_DLG_FILE_NAME");
        m_strHeader[5] = ResourceManager.getInstance().getResString(
        		"MULDEVICE_RECOVER_DLG_REBOOT_DEVICE");
        m_strHeader[6] = ResourceManager.getInstance().getResString(
        		"MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT");
        m_strHeader[7] = ResourceManager.getInstance().getResString(
                "DEVICEINFOPAN_TABLE_DEVICESTATE");

        // These are method names on DCRecoverTableRowData and are matched only by name. Renaming a
        // row data method without changing the string here breaks that column.
        m_getterMethods[0] = "getDevName";
        m_getterMethods[1] = "getDevAddress";
        m_getterMethods[2] = "getContentTypeLst";
        m_getterMethods[3] = "getBoardTypeLst";
        m_getterMethods[4] = "getFileLst";
        m_getterMethods[5] = "getRebootTypeLst";
        m_getterMethods[6] = "getIsDeliverToBoard";
        m_getterMethods[7] = "getOperationStatus";

        // Device name and address get no setter name, unlike every other column.
        m_setterMethods[0] = null;
        m_setterMethods[1] = null;
        m_setterMethods[2] = "setContentTypeLst";
        m_setterMethods[3] = "setBoardTypeLst";
        m_setterMethods[4] = "setFileLst";
        m_setterMethods[5] = "setRebootTypeLst";
        m_setterMethods[6] = "setIsDeliverToBoard";
        m_setterMethods[7] = "setOperationStatus";
        
        // Each type matches the getter's return type at the same index. For example, getFileLst
        // returns a DCList, so column 4 is DCList.
        m_cTypes[0] = String.class;
        m_cTypes[1] = String.class;
        m_cTypes[2] = DCList.class;
        m_cTypes[3] = DCList.class;
        m_cTypes[4] = DCList.class;
        m_cTypes[5] = DCList.class;
        m_cTypes[6] = Boolean.class;
        m_cTypes[7] = OperationStatus.class;
    }

    /**
     * Gets the property types.
     * 
     * @return the property types.
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    public Class[] getColumnTypes()
    {
        // The internal array is returned as is, so a caller who writes into it changes this table
        // info.
        return m_cTypes;
    }
    
    /**
     * Gets the entity getter method name string array.
     * 
     * @return the entity getter method name string array.
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    public String[] getGetterMethods()
    {
        return m_getterMethods;
    }

    /**
     * Gets the internationalization header string array.
     * 
     * @return the internationalization header string array.
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    public String[] getHeader()
    {
        return m_strHeader;
    }

    /**
     * Gets the entity setter method name string array.
     * 
     * @return the entity setter method name string array.
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    public String[] getSetterMethods()
    {
        return m_setterMethods;
    }

    /**
     * Get sort method.
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    public String[] getSortMethods()
    {
        // No sort method is given for any column.
        return null;
    }

    /**
     * Get sortable method.
     * 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    public boolean[] isSortable()
    {
        // No sortable flags are given for any column.
        return null;
    }

}
