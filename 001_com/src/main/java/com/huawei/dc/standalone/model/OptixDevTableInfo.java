/*
 * Describes the columns of the device table as parallel arrays of 14 entries each. One index is
 * one column across header text, getter name, setter name, value class, sort getter and sortable
 * flag. The getter and setter names match the device info object's accessors, and most getters
 * there answer from the map of the current protocol. A column that is added or moved must change
 * at the same index in every array.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.standalone.StandAloneCommonOpr;

/**
 * 
 * 描述:Optix设备table的列信息
 * 
 */
public class OptixDevTableInfo implements ITableInfo {
    
    /**
     * Names of the accessors whose results fill each column; most of these strings also serve as
     * the device info object's map keys.
     */
    private String[] m_strGetterMethods = new String[] {"getDevVersion",
            "getIsGateWay", "getDevType", "getProtocolType", "getDevExtID",
            "getNEID", "getDevName", "getGatewayType", "getDevAddress",
            "getPort", "getUserName", "getPassword", "getAdvancedSeting","getOprResult" };

    
    private String[] m_strSetterMethods = new String[] {"setDevVersion",
            "setIsGateWay", "setDevType", "setProtocolType", "setDevExtID",
            "setNEID", "setDevName", "setGatewayType", "setDevAddress",
            "setPort", "setUserName", "setPassword", "setAdvancedSeting","setOprResult" };

    
    /**
     * The password column is char[] to match getPassword and setPassword. The advanced setting
     * column carries the settings object itself.
     */
    private Class[] m_columnTpyes = new Class[] {String.class, String.class,
            String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class,
            String.class, char[].class, AddDeviceAdvanceObj.class, String.class };

    
    /**
     * Differs from the getter list where order should follow a number. Ext id, NE id and port sort
     * through getIDevExtID, getINEID and getIPort, and the address through getLDevAddress.
     */
    private String[] m_strSortMethods = new String[] {"getDevVersion",
            "getIsGateWay", "getDevType", "getProtocolType", "getIDevExtID",
            "getINEID", "getDevName", "getGatewayType", "getLDevAddress",
            "getIPort", "getUserName", "getPassword", "getAdvancedSeting","getOprResult" };

    
    /**
     * Six headers, from protocol type through password, pass through getHeaderEndWithStar. Every
     * text is looked up once, when the instance is built.
     */
    private String[] m_strHeaders = new String[] {
            ResourceManager.getInstance().getResString("VERSION"),
            ResourceManager.getInstance().getResString("IF_GATEWAY"),
            ResourceManager.getInstance().getResString("DEVICE_TYPE"),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance().getResString(
                            "PROTOCOL_TYPE_HEADER")),
            ResourceManager.getInstance().getResString(
                    "DEVICE_EXTEND_ID_HEADER"),
            ResourceManager.getInstance().getResString("DEVICE_ID_HEADER"),
            ResourceManager.getInstance().getResString("DEVICE_NAME_HEADER_TID"),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance()
                            .getResString("GATEWAY_TYPE_HEADER")),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance().getResString(
                            "GATEWAY_ADDRESS_HEADER")),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance().getResString("PORT_HEADER")),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance().getResString(
                            "USER_NAME_HEADER")),
            StandAloneCommonOpr.getInstance().getHeaderEndWithStar(
                    ResourceManager.getInstance().getResString("PASSWORD_HEADER")),
            ResourceManager.getInstance().getResString(
                    "ADVANCE_SETTING_HEADER"),
            ResourceManager.getInstance().getResString("OPERATION_RESULT_HEADER") };

    /**
     * Version, gateway flag, device type, password and advanced setting cannot be sorted; the
     * other nine columns can.
     */
    private boolean[] m_isSortable=new boolean[]{false,false,false,true,true,true,true,true,true,true,true,false,false,true};
    
    @Override
    public Class[] getColumnTypes() {
        // Each getter returns the field's own array, so a caller that changes an entry changes it
        // for this instance.
        return m_columnTpyes;
    }

    @Override
    public String[] getGetterMethods() {
       return m_strGetterMethods;
    }

    @Override
    public String[] getHeader() {
       return m_strHeaders;
    }

    @Override
    public String[] getSetterMethods() {
      return m_strSetterMethods;
    }

    @Override
    public String[] getSortMethods() {
       return m_strSortMethods;
    }
 
    @Override
    public boolean[] isSortable() {
        return m_isSortable;
    }


}
