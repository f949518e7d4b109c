package com.huawei.dc.common.framework.utility;

/**
 * Validatation utility class
 *
 */
public class ValidationUtility
{

    /**
     * Validates a alaphabetical name.
     *
     * @param strName - The name which has to be validated 
     * @param bFTPServerName the b ftp server name
     * @return boolean True if the name is valid , otherwise false
     */
    public static boolean validateName(String strName, boolean bFTPServerName)
    {
        // Null is rejected. An empty string is also rejected, because both patterns need at least
        // one character.
        if (null == strName)
        {
            return false;
        }

        if (bFTPServerName)
        {
            // A negated class: inside it, '|' and the spaces are literal. The name must hold none
            // of the listed characters and no whitespace.
            return strName.matches("[^~!#$%^&*|<>\\[\\]\\{\\}=+?'\"\\`\\\\; | \\p{Space} ]+");
        } else
        {
            return strName.matches("[-\\w\\u4e00-\\u9fa5\\p{Space}]+");
        }

    }

    /**
     * Validates a alaphabetical name.
     *
     * @param strName - The name which has to be validated 
     * @return boolean True if the name is valid , otherwise false
     */
    public static boolean validateAlphaNumeric(String strName)
    {
        char ch;
        boolean bReject = false;
        boolean bRetValue = true;

        // An empty string returns true, and a null string throws NullPointerException. Only ASCII
        // letters, digits and '_' pass.
        for (int i = 0; i < strName.length(); i++)
        {
            ch = strName.charAt(i);
            if (((ch < '0') || (ch > '9'))
                    && ((ch < 'A') || (ch > 'Z'))
                    && ((ch < 'a') || (ch > 'z'))
                    && ('_' != ch))
            {
                bReject = true;
                break;
            }
        }

        if (bReject)
        {
            bRetValue = false;
        }

        return bRetValue;
    }

}
