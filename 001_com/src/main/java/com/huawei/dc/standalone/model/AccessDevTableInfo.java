/*
 * Describes the four columns of the add-device table as parallel arrays, one entry per column in
 * the same order: header text, getter and setter names, value type, sort getter name and sortable
 * flag. Row objects such as AccessDevInfoObj hand out the sort getter names, which
 * DCDefaultSortTableComparator calls by reflection, so each name must match a public no-argument
 * method returning a Comparable.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;

public class AccessDevTableInfo implements ITableInfo
{
    /**
     * Two headers pass through getHeaderEndWithStar; all header text is read from resource strings
     * when an instance is created.
     */
    private String[] m_strHeaders = {
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(ResourceManager
                    .getInstance().getResString("ADD_DEVICE_DEV_ADDRESS_HEADER")),
            ResourceManager.getInstance().getResString("ADD_DEVICE_DEV_NAME_HEADER"),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(ResourceManager
                    .getInstance().getResString("ADD_DEVICE_DEV_SNMP_PARA_HEADER")),
            ResourceManager.getInstance().getResString("OPERATION_RESULT_HEADER")};

    private String[] m_strGetterMethods = {"getDevAddress", "getDevName", "getSNMPPara",
            "getOprResult"};

    private String[] m_strSetterMethods = {"setDevAddress", "setDevName", "setSNMPPara",
            "setOprResult"};
    
    private Class[] m_columnTpyes = {String.class, String.class, SnmpParaInfo.class, String.class};

    private String[] m_strSortMethods = {"getLDevAddress", "getDevName", "getSNMPParaName",
            "getOprResult"};

    private boolean[] m_isSortable = {true, true,true, true};
    
    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getGetterMethods()
     */
    public String[] getGetterMethods()
    {
        return m_strGetterMethods;
    }

    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSetterMethods()
     */
    public String[] getSetterMethods()
    {
        return m_strSetterMethods;
    }

    
    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getColumnTypes()
     */
    public Class[] getColumnTypes()
    {
        return m_columnTpyes;
    }
    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getSortMethods()
     */
    public String[] getSortMethods()
    {
        return m_strSortMethods;
    }

    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#getHeader()
     */
    public String[] getHeader()
    {
        return m_strHeaders;
    }

    /** 
     * @see com.huawei.dc.common.components.table.model.ITableInfo#isSortable()
     */
    public boolean[] isSortable()
    {
        return m_isSortable;
    }

}
