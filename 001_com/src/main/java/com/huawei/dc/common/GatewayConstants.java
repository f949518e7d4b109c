/*
 * Describes the column layouts of device import and export files: localized header texts, the
 * index of the protocol and gateway type columns in each layout, and the comma delimiter. Every
 * header text comes from ResourceManager during class initialization, in declaration order, and is
 * computed once, so a later change in resources does not reach these fields, and a lookup that
 * throws fails the whole class initialization. Each private header array is exposed only through
 * an unmodifiable list, and the four T2000 lists are paired with integer layout IDs 1 to 4.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GatewayConstants {
    // 协议类型
    public static final String STR_MML_PROTOCOL = ResourceManager.getInstance().getResString(
            "MML_PROTOCOL");
    public static final String STR_TLL_PROTOCOL = ResourceManager.getInstance().getResString(
            "TLL_PROTOCOL");
    public static final String STR_SNMP_PROTOCOL = ResourceManager.getInstance().getResString(
            "SNMP_PROTOCOL");
    public static final String STR_XML_PROTOCOL = ResourceManager.getInstance().getResString(
            "XML_PROTOCOL");

    // 网关类型
    public static final String STR_OS_GATEWAY = ResourceManager.getInstance().getResString(
            "OS_GATEWAY_TYPE");
    public static final String STR_IP_GATEWAY = ResourceManager.getInstance().getResString(
            "IP_GATEWAY_TYPE");
    
    // 用户名密码长度
    public static final int USER_PASSWORD_LENGTH_CONSTANTS = 16;

    // 协议类型列在外部文件中的位置
    public static final int PROTOCOL_TYPE_COLMN_POSITION = 4;
    /**
     * Index 5 holds GATEWAY_TYPE in ARR_T2000_FILE_HEADER, just as index 4 holds PROTOCOL_TYPE, so
     * these two positions must move with any reordering of that array.
     */
    public static final int GATEWAY_TYPE_COLMN_POSITION = 5;
    /**
     * In the new layout the protocol type is the first column and the gateway type the fifth,
     * matching ARR_T2000_FILE_HEADER_NEW.
     */
    public static final int PROTOCOL_TYPE_COLMN_POSITION_NEW = 0;
    public static final int GATEWAY_TYPE_COLMN_POSITION_NEW = 4;
    /**
     * The offline layouts keep the gateway type at index 5, as in ARR_T2000_FILE_HEADER_OFFLINE.
     */
    public static final int GATEWAY_TYPE_COLMN_POSITION_NEW_OFFLINE = 5;
    /**
     * These indices are zero-based like the other positions, so reading column 19 needs a row
     * split into at least 20 fields.
     */
    public static final int DMS_TYPE_COLMN_1 = 3;
    public static final int DMS_TYPE_COLMN_2 = 6;
    public static final int DMS_TYPE_COLMN_3 = 19;
    
    // T2000外部文件头部的所有字段
    private static final String[] ARR_T2000_FILE_HEADER = {
        ResourceManager.getInstance().getResString("DEVICE_TYPE_ID"),
        ResourceManager.getInstance().getResString("VERSION_ID"),
        ResourceManager.getInstance().getResString("NE_ID"),
        ResourceManager.getInstance().getResString("DEVICE_NAME"),
        ResourceManager.getInstance().getResString("PROTOCOL_TYPE"),
        ResourceManager.getInstance().getResString("GATEWAY_TYPE"),
        ResourceManager.getInstance().getResString("GATEWAY_ADDRESS"),
        ResourceManager.getInstance().getResString("PORT"),
        ResourceManager.getInstance().getResString("USER_NAME"),
        ResourceManager.getInstance().getResString("USER_PASSWORD"),
        };
    /**
     * The five columns marked with "*" get the asterisk appended after lookup, so those list
     * entries end in "*" and differ from the plain resource text.
     */
    private static final String[] ARR_T2000_FILE_HEADER_NEW = {
        ResourceManager.getInstance().getResString("PROTOCOL_TYPE_HEADER") + "*",
        ResourceManager.getInstance().getResString("DEVICE_EXTEND_ID_HEADER"),
        ResourceManager.getInstance().getResString("DEVICE_ID_HEADER"),
        ResourceManager.getInstance().getResString("DEVICE_NAME_HEADER"),
        ResourceManager.getInstance().getResString("GATEWAY_TYPE_HEADER") + "*",
        ResourceManager.getInstance().getResString("GATEWAY_ADDRESS_HEADER") + "*",
        ResourceManager.getInstance().getResString("PORT_HEADER") + "*",
        ResourceManager.getInstance().getResString("USER_NAME_HEADER") + "*",
        ResourceManager.getInstance().getResString("PASSWORD_HEADER") + "*"
    };
    /**
     * Seventeen entries; the first ten use the same keys in the same order as
     * ARR_T2000_FILE_HEADER, followed by DEVICE_VERSION_NAME, IF_GATEWAY and five SSH and SFTP
     * keys.
     */
    private static final String[] ARR_T2000_FILE_HEADER_OFFLINE = {
          ResourceManager.getInstance().getResString("DEVICE_TYPE_ID"), // 0
          ResourceManager.getInstance().getResString("VERSION_ID"),// 1
          ResourceManager.getInstance().getResString("NE_ID"),// 2
          ResourceManager.getInstance().getResString("DEVICE_NAME"),// 3
          ResourceManager.getInstance().getResString("PROTOCOL_TYPE"), // 4
          ResourceManager.getInstance().getResString("GATEWAY_TYPE"),// 5
          ResourceManager.getInstance().getResString("GATEWAY_ADDRESS"),// 6
          ResourceManager.getInstance().getResString("PORT"),// 7
          ResourceManager.getInstance().getResString("USER_NAME"),// 8
          ResourceManager.getInstance().getResString("USER_PASSWORD"), // 9
          ResourceManager.getInstance().getResString("DEVICE_VERSION_NAME"),// 10
          ResourceManager.getInstance().getResString("IF_GATEWAY"), // 11
          ResourceManager.getInstance().getResString("ISUSESSH"),// 12
          ResourceManager.getInstance().getResString("SSHLOGINMODE"),// 13
          ResourceManager.getInstance().getResString("SSHLOGINKEY"),// 14
          ResourceManager.getInstance().getResString("SSHPASSPHRASE"),//15
          ResourceManager.getInstance().getResString("SFTPPASSPHRASE")//16
        };
    /**
     * Equals the first twelve entries of ARR_T2000_FILE_HEADER_OFFLINE, ending at IF_GATEWAY
     * without the SSH and SFTP columns.
     */
    private static final String[] ARR_T2000_FILE_HEADER_OFFLINE_OLD = {
      ResourceManager.getInstance().getResString("DEVICE_TYPE_ID"), // 0
      ResourceManager.getInstance().getResString("VERSION_ID"),// 1
      ResourceManager.getInstance().getResString("NE_ID"),// 2
      ResourceManager.getInstance().getResString("DEVICE_NAME"),// 3
      ResourceManager.getInstance().getResString("PROTOCOL_TYPE"), // 4
      ResourceManager.getInstance().getResString("GATEWAY_TYPE"),// 5
      ResourceManager.getInstance().getResString("GATEWAY_ADDRESS"),// 6
      ResourceManager.getInstance().getResString("PORT"),// 7
      ResourceManager.getInstance().getResString("USER_NAME"),// 8
      ResourceManager.getInstance().getResString("USER_PASSWORD"), // 9
      ResourceManager.getInstance().getResString("DEVICE_VERSION_NAME"),// 10
      ResourceManager.getInstance().getResString("IF_GATEWAY") // 11
    };
    // 字段List
    public static final List<String> ARR_T2000_FILE_HEADER_LIST = Collections
        .unmodifiableList(Arrays.asList(ARR_T2000_FILE_HEADER));
    /**
     * Layout IDs 1 to 4 pair with the list declared just above each one: plain, new, offline and
     * offline-old.
     */
    public static final int T2000_FILE_HEADER = 1;
    /**
     * Each list is a fixed-size view over its private array, and unmodifiableList rejects writes,
     * so the header order callers see cannot change at run time.
     */
    public static final List<String> ARR_T2000_FILE_HEADER_LIST_NEW = Collections
        .unmodifiableList(Arrays.asList(ARR_T2000_FILE_HEADER_NEW));
    public static final int T2000_FILE_HEADER_NEW = 2;
    /**
     * These lists wrap arrays declared above them; static fields initialize top to bottom, and a
     * simple-name reference to a field declared later does not compile in an initializer, so the
     * arrays must stay above their lists.
     */
    public static final List<String> ARR_T2000_FILE_HEADER_LIST_OFFLINE = Collections
    .unmodifiableList(Arrays.asList(ARR_T2000_FILE_HEADER_OFFLINE));
    public static final int T2000_FILE_HEADER_OFFLINE = 3;
    public static final List<String> ARR_T2000_FILE_HEADER_LIST_OFFLINE_OLD = Collections
    .unmodifiableList(Arrays.asList(ARR_T2000_FILE_HEADER_OFFLINE_OLD));
    /**
     * Layout IDs are plain ints with nothing tying them to a list in code, so a new layout needs
     * both a new list and a new ID.
     */
    public static final int T2000_FILE_HEADER_OFFLINE_OLD = 4;
    /**
     * Nineteen entries, from DEVICE_TYPE_ID at index 0 to AUTHENTICATION_PASSWORD at index 18.
     */
    private static final String[] ARR_DMS_FILE_HEADER = {
        ResourceManager.getInstance().getResString("DEVICE_TYPE_ID"),
        ResourceManager.getInstance().getResString("VERSION_ID"),
        ResourceManager.getInstance().getResString("DEVICE_NAME"),
        ResourceManager.getInstance().getResString("DEVICE_IP"),
        ResourceManager.getInstance().getResString("TEMPLATE_NAME"),
        ResourceManager.getInstance().getResString("SNMP_VERSION"),
        ResourceManager.getInstance().getResString("GET_COMMUNITY"),
        ResourceManager.getInstance().getResString("SET_COMMUNITY"),
        ResourceManager.getInstance().getResString("TIMOUT_INTERVAL"),
        ResourceManager.getInstance().getResString("RETRIES"),
        ResourceManager.getInstance().getResString("POLL_INTERVAL"),
        ResourceManager.getInstance().getResString("DEVICE_PORT"),
        ResourceManager.getInstance().getResString("DEVICE_USER"),
        ResourceManager.getInstance().getResString("CONTEXT_NAME"),
        ResourceManager.getInstance().getResString("CONTEXT_ENGINE_ID"),
        ResourceManager.getInstance().getResString("DATE_ENCRYPTION"),
        ResourceManager.getInstance().getResString("DATE_ENCRYPTION_PASSWORD"),
        ResourceManager.getInstance().getResString("AUTHENTICATION"),
        ResourceManager.getInstance().getResString("AUTHENTICATION_PASSWORD")
        
    };
    /**
     * Unlike the T2000 lists, the DMS lists have no paired integer layout ID.
     */
    public static final List<String> ARR_DMS_FILE_HEADER_LIST = Collections
        .unmodifiableList(Arrays.asList(ARR_DMS_FILE_HEADER));

    // DMS-全部需要导出的导出文件头部字段
    private static final String[] ARR_DMS_EXPORT_FILE_HEADER = {
        ResourceManager.getInstance().getResString("DMS_RESOURCE_NAME_HEADER"),
        ResourceManager.getInstance().getResString("DMS_IP_LAN_ADDRESS_HEADER"),
        ResourceManager.getInstance().getResString("DMS_DEVICE_TYPE_HEADER"),
        ResourceManager.getInstance().getResString("DMS_PROXY_TYPE_HEADER"),
        ResourceManager.getInstance().getResString("DMS_PROXY__NODE_TYPE_HEADER"),
        ResourceManager.getInstance().getResString("DMS_DEVICE_PROTOCOL_TYPE_HEADER"),
        ResourceManager.getInstance().getResString("DMS_PORT_HEADER"),
        ResourceManager.getInstance().getResString("DMS_USER_NAME_HEADER"),
        ResourceManager.getInstance().getResString("DMS_PASSWORD_HEADER"),
        ResourceManager.getInstance().getResString("DMS_DEVICE_SUPER3_PASS_HEADER"),
        ResourceManager.getInstance().getResString("DMS_DEVICE_VPN_NAME_HEADER")
    };
    // 导出字段List
    public static final List<String> ARR_DMS_EXPORT_FILE_HEADER_LIST = Collections
        .unmodifiableList(Arrays.asList(ARR_DMS_EXPORT_FILE_HEADER));
    // T2000文件每行分割符
    public static final String T2000_FILE_DELIMITER = ",";
    // DMS文件每行分割符
    public static final String DMS_FILE_DELIMITER = ",";
}
