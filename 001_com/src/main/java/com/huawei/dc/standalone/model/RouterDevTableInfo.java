/*
 * Describes the router device table as parallel arrays of 14 entries, one index per column across
 * header text, getter, setter, value class, sort getter and sortable flag. Entries at the same
 * index must stay together when columns change. No header here gets the star marker used by the
 * other table description.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

public class RouterDevTableInfo implements ITableInfo {

    /**
     * Resource strings are resolved once per instance. The trailing comma inside the initializer
     * is legal and adds no column.
     */
    private String[] m_strHeader = new String[] {
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_TYPE"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_PATCH_VERSION"),
            ResourceManager.getInstance().getResString("ADD_DEVICE_PROXY_TYPE_HEADER"),
            ResourceManager.getInstance().getResString("ADD_DEVICE_PROXY_NODE_TYPE_HEADER"),
            ResourceManager.getInstance().getResString("ADD_DEVICE_PROTOCOL_TYPE_HEADER"),
            ResourceManager.getInstance().getResString("PORT_HEADER"),
            ResourceManager.getInstance().getResString("USER_NAME_HEADER"),
            ResourceManager.getInstance().getResString("PASSWORD_HEADER"),
            ResourceManager.getInstance().getResString("ADD_DEVICE_SUPER3_PASS_HEADER"),
            ResourceManager.getInstance().getResString("ADD_DEVICE_VPN_NAME_HEADER"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_OPERATION_STATUS"),
            
    };

    /**
     * Getter names in column order; the setter at the same index writes the same column.
     */
    private String[] m_strGetterMethods = new String[] {
            "getDevName", "getDevAddress",
            "getDevType", "getVersion", "getPatchVersion", "getProxyType", "getProxyNodeType",
            "getProtocolType", "getPort", "getUserName", "getPassword", "getSuper3Pass", "getVPNName",
            "getOperationStatus"
            
    };

    private String[] m_strSetterMethods = new String[] {
            "setDevName", "setDevAddress",
            "setDevType", "setVersion","setPatchVersion","setProxyType", "setProxyNodeType",
            "setProtocolType","setPort", "setUserName", "setPassword", "setSuper3Pass","setVPNName",
            "setOperationStatus",
            
    };

    /**
     * The name column is typed TreeTableModel and the last column, operation status, carries
     * OperationStatus; all others are String.
     */
    private Class[] m_columnTpyes = new Class[] {
            TreeTableModel.class, String.class,
            String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class, String.class, 
            String.class, OperationStatus.class,
            
    };

    /**
     * Matches the getter list except that the address sorts through getLDevAddress and the port
     * through getIPort.
     */
    private String[] m_strSortMethods =
            new String[] {
                    "getDevName", "getLDevAddress",
                    "getDevType", "getVersion", "getPatchVersion", "getProxyType", "getProxyNodeType",
                    "getProtocolType", "getIPort", "getUserName", "getPassword", "getSuper3Pass", "getVPNName",
                    "getOperationStatus",
                   
    };

    /**
     * The password and super3 password columns are not sortable; the other twelve are.
     */
    private boolean[] m_isSortable = new boolean[] {
    		true, true,true, true, true, 
    		true, true, true, true, true, 
    		false, false, true, true    };

    @Override
    public String[] getGetterMethods() {
        return m_strGetterMethods;
    }

    @Override
    public String[] getHeader() {
        return m_strHeader;
    }

    @Override
    public String[] getSetterMethods() {
        return m_strSetterMethods;
    }

    @Override
    public Class[] getColumnTypes() {
        return m_columnTpyes;
    }

    @Override
    public String[] getSortMethods() {
        // Like the other getters, this hands out the field's own array rather than a copy.
        return m_strSortMethods;
    }

  
    @Override
    public boolean[] isSortable() {
        
        return m_isSortable;
    }



}
