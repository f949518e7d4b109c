package com.huawei.dc.toolkit.client.base.util;

import com.huawei.te.toolkit.AsnTKResultRpt;

import java.util.MissingResourceException;

/**
 * its present that responses on message code. word codes are defined in 
 * msgcoderes.ini file.
 * 
 */
public class TKMessageCodeRes
{

    private String fileName = "msgcoderes.ini";

    private String genArea = "general_msg";

    private String operArea = "general_oper";

    private static TKMessageCodeRes instance = null;

    /**
     * control the default construction;
     */
    private TKMessageCodeRes()
    {
        // do none;
    }

    /**
     * returns the singleton instance.
     * 
     * @return returns the instance of TKMessageCodeRes.
     */
    public static TKMessageCodeRes instance()
    {
        if (null == instance)
        {
            instance = new TKMessageCodeRes();
        }
        return instance;
    }

    /**
     * this method is used to parse the message code.
     * 
     * @param key
     *            the message code.
     * @return String result code
     * @exception MissingResourceException
     *                if the message is not correct
     * 
     */
    public final String getMsgString(String key) throws MissingResourceException
    {
        String s = TKResourceManager.getString(fileName, genArea, key);
        if (null == s)
        {
            s = "";
        }
        return s;
    }

    /**
     * this method is used to parse the message code.
     * 
     * @param key
     *            the message code.
     * @return String String  
     * @exception MissingResourceException
     *                if the message is not correct
     * 
     */
    public final String getOperationString(String key) throws MissingResourceException
    {
        String s = TKResourceManager.getString(fileName, operArea, key);
        if (null == s)
        {
            s = "";
        }
        return s;
    }

    /**
     * parse the result message. 
     *          error code or success flag
     * @param result
     *            the response message from server.
     * @return The message of the result.
     */
    public static String getResultInfo(AsnTKResultRpt result)
    {
        int msgCode = result.rsltCode.intValue();
        int operCode = result.operCode.intValue();
        String keyWord = operCode + "-" + msgCode;
        if (msgCode < 0)
        {
            keyWord = operCode + "";
        }
        return instance().getOperationString(keyWord);
    }

    /**
     * parse the result message. 
     *          error code or success flag
     * @param result
     *            the response message from server.
     * @param funID
     *            the function ID.
     * @return The message of the result.
     */
    public static String getResultInfo(AsnTKResultRpt result, int funID)
    {
        int msgCode = result.rsltCode.intValue();
        int operCode = result.operCode.intValue();
        String keyWord = funID + "-" + operCode + "-" + msgCode;
        if (funID <= 0)
        {
            keyWord = operCode + "-" + msgCode;
        }
        if (msgCode < 0)
        {
            keyWord = operCode + "";
        }
        return instance().getOperationString(keyWord);
    }
}
