package com.huawei.dc.standalone.snmpparams;

import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * Utility class for SNMP parameters.
 * 
 */
public class SNMPParamUtil
{

    /**
     * Display names are indexed by the enum minus one: 1 gives NONE, 2 gives DES, 3 gives AES.
     */
    private static final String[] DATA_ENCRYPTION_VALUES = {"NONE","DES","AES"};

    private static final String[] AUTHENTICATION_VALUES = {"NONE", "HMACMD5", "HMACSHA"};


    /**
     * Get snmp version name.
     * 
     * @param iSnmpEnum snmp version id
     * @return snmp version name
     */
    public static String getSNMPVersionName(int iSnmpEnum){
        
        // For example, 1 gives the resource key SNMP_VERSION_NAME_1.
        String strResKey = "SNMP_VERSION_NAME_" + iSnmpEnum;
        
        return ResourceManager.getInstance().getResString(strResKey);
    }

    /**
     * Get the data encryption type as string from the corresponding enum.
     * 
     * <PRE>
     * Caller of this API 
     * before setting value to table model
     * </PRE>
     * 
     * @param iEncryptionType encryption type
     * @return encryption type string
     */
    public static String getDataEncryptionValue(int iEncryptionType)
    {
        // Negative values and values above the array length return an empty string. 0 passes this
        // check but matches no branch, so it also returns an empty string. For example, 2 gives
        // DES.
        if(0 > iEncryptionType || DATA_ENCRYPTION_VALUES.length < iEncryptionType) {
            return "";
        }

        if(1 == iEncryptionType) {
            return DATA_ENCRYPTION_VALUES[0];
        }

        if(2 == iEncryptionType) {
            return DATA_ENCRYPTION_VALUES[1];
        }

        if(3 == iEncryptionType) {
            return DATA_ENCRYPTION_VALUES[2];
        }

        return "";
    }


    /**
     * Get the authorization enum as string value.
     * 
     * <PRE>
     * Caller of this API
     * before setting authorization value in the table model
     * </PRE>
     * 
     * @param iAuthType authorization type
     * @return authorization type string
     */
    public static String getAuthorizationValue(int iAuthType)
    {
        // This follows the same rule as the encryption mapping: 1 to 3 map to NONE, HMACMD5 and
        // HMACSHA. 0, negatives and values above 3 give an empty string.
        if(0 > iAuthType || AUTHENTICATION_VALUES.length < iAuthType) {
            return "";
        }

        if(1 == iAuthType) {
            return AUTHENTICATION_VALUES[0];
        }

        if(2 == iAuthType) {
            return AUTHENTICATION_VALUES[1];
        }

        if(3 == iAuthType) {
            return AUTHENTICATION_VALUES[2];
        }

        return "";
    }

    
}
