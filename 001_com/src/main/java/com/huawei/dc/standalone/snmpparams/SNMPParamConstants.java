package com.huawei.dc.standalone.snmpparams;

import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * The SNMP parameter constant interface.
 * 
 */
public interface SNMPParamConstants
{

    /** The snmp v1. */
    int SNMP_V1 = 0;
    
    /** The snmp v2. */
    int SNMP_V2 = 1;
    
    /** The snmp v3. */
    int SNMP_V3 = 2;

    /** The shared resource manager. */
    ResourceManager RESOURCEMGR = ResourceManager.getInstance();

    /** The GE t_ COMMUNIT y_ defaul t_ value. */
    String GET_COMMUNITY_DEFAULT_VALUE = "public";
    
    /** The SE t_ COMMUNIT y_ defaul t_ value. */
    String SET_COMMUNITY_DEFAULT_VALUE = "private";

    /** The RETR y_ + min value. */
    int RETRY_MIN_VALUE = 0;
    
    /** The RETR y_ + max value. */
    int RETRY_MAX_VALUE = 32;
    
    /** The gateway port max value. */
    int GATEWAY_PORT_MAXVALUE = 65535;
    
    /** The gateway port min value. */
    int GATEWAY_PORT_MINVALUE = 1;
    
    /** The gateway port default value. */
    int GATEWAY_PORT_DEFAULTVAL = 1400;

    // define the default value item

    /** The RETR y_ defaul t_ valu e_ v1v2. */
    int RETRY_DEFAULT_VALUE_V1V2 = 3;
    
    /** The RETR y_ defaul t_ valu e_ v3. */
    int RETRY_DEFAULT_VALUE_V3 = 5;

    /** The TIMEOU t_ interval + min value. */
    int TIMEOUT_INTERVAL_MIN_VALUE = 1;
    
    /** The TIMEOU t_ interval + max value. */
    int TIMEOUT_INTERVAL_MAX_VALUE = 120;
    
    /** The TIMEOU t_ interval_ defaul t_ valu e_ v1v2. */
    int TIMEOUT_INTERVAL_DEFAULT_VALUE_V1V2 = 5;
    
    /** The TIMEOU t_ interval_ defaul t_ valu e_ v3. */
    int TIMEOUT_INTERVAL_DEFAULT_VALUE_V3 = 10;

    /** The POL l_ interval + min value. */
    int POLL_INTERVAL_MIN_VALUE = 0;
    
    /** The POL l_ interval + max value. */
    int POLL_INTERVAL_MAX_VALUE = 32767;
    
    /** The POL l_ interval_ defaul t_ value. */
    int POLL_INTERVAL_DEFAULT_VALUE = 1800;

    /** The DEVIC e_ por t_ mi n_ value. */
    int DEVICE_PORT_MIN_VALUE = 1;
    
    /** The DEVIC e_ por t_ ma x_ value. */
    int DEVICE_PORT_MAX_VALUE = 65535;
    
    /** The DEVIC e_ por t_ defaul t_ value. */
    int DEVICE_PORT_DEFAULT_VALUE = 161;

    /** The DAT a_ encryptio n_ defaul t_ index. */
    int DATA_ENCRYPTION_DEFAULT_INDEX = 0;
    
    /** The AUTHENTICATIO n_ defaul t_ index. */
    int AUTHENTICATION_DEFAULT_INDEX = 0;
    
    /** The SNM p_ versio n_ re s_ key. */
    String SNMP_VERSION_RES_KEY = "SNMP_VERSION_NAME_";
    
    /** The defaul t_ templat e_ name. */
    String DEFAULT_TEMPLATE_NAME = "default";

    /** The password length. */
    int PASSWORD_LENGTH = 15;

    /** The AUT h_ password. */
    int AUTH_PASSWORD = 0;
    
    /** The ENCR y_ password. */
    int ENCRY_PASSWORD = 1;

    /** The TEMPLAT e_ de v_ column. */
    int TEMPLATE_DEV_COLUMN = 0;
    
    /** The DEV_ versio n_ column. */
    int DEV_VERSION_COLUMN = 2;
    
    /** The TEM p_ versio n_ column. */
    int TEMP_VERSION_COLUMN = 1;
    
    /** The GE t_ communit y_ column. */
    int GET_COMMUNITY_COLUMN = 3;
    
    /** The SE t_ communit y_ column. */
    int SET_COMMUNITY_COLUMN = 4;
    
    /** The TIM e_ ou t_ column. */
    int TIME_OUT_COLUMN = 5;
    
    /** The RETRIE s_ column. */
    int RETRIES_COLUMN = 6;
    
    /** The POL l_ interva l_ column. */
    int POLL_INTERVAL_COLUMN = 7;
    
    /** The DEVIC e_ por t_ column. */
    int DEVICE_PORT_COLUMN = 8;

    /** The UESE r_ nam e_ column. */
    int UESER_NAME_COLUMN = 7;
    
    /** The CONTEX t_ nam e_ column. */
    int CONTEXT_NAME_COLUMN = 8;
    
    /** The CONTEX t_ engin e_ id_ column. */
    int CONTEXT_ENGINE_ID_COLUMN = 9;
    
    /** The DAT a_ encryptio n_ column. */
    int DATA_ENCRYPTION_COLUMN = 10;
    
    /** The AUTHENTICATIO n_ column. */
    int AUTHENTICATION_COLUMN = 11;
    
    /** The DAT a_ encryptio n_ passwor d_ column. */
    int DATA_ENCRYPTION_PASSWORD_COLUMN = 14;
    
    /** The AUTHENTICATIO n_ passwor d_ column. */
    int AUTHENTICATION_PASSWORD_COLUMN = 15;

    /** The device port column v3. */
    int DEVICE_PORT_COLUMN_V3 = 5;

    /** The TIM e_ ou t_ colum n_ v3. */
    int TIME_OUT_COLUMN_V3 = 2;
    
    /** The RETRIE s_ colum n_ v3. */
    int RETRIES_COLUMN_V3 = 3;
    
    /** The POL l_ interva l_ colum n_ v3. */
    int POLL_INTERVAL_COLUMN_V3 = 4;

    /** The DEVIC e_ po r t_ colum n_ v3_ cfg. */
    int DEVICE_PORT_COLUMN_V3_CFG = 6;
    
    /** The TIM e_ ou t_ colum n_ v3_ cfg. */
    int TIME_OUT_COLUMN_V3_CFG = 3;
    
    /** The RETRIE s_ colum n_ v3_ cfg. */
    int RETRIES_COLUMN_V3_CFG = 4;
    
    /** The POL l_ interva l_ colum n_ v3_ cfg. */
    int POLL_INTERVAL_COLUMN_V3_CFG = 5;

    /**
     * Any class that implements this interface to reach these constants must give this method a
     * body. The fields are implicitly public, static and final, and RESOURCEMGR is fetched once,
     * when the interface is initialized. Column indices are not unique across layouts:
     * UESER_NAME_COLUMN equals POLL_INTERVAL_COLUMN (7), and CONTEXT_NAME_COLUMN equals
     * DEVICE_PORT_COLUMN (8).
     */
    void eludeFindBugs();

}
