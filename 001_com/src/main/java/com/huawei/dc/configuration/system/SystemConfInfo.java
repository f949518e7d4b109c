package com.huawei.dc.configuration.system;

/**
 * This a bean Class for system configuration information.
 */

public class SystemConfInfo
{
    /**
    * message code will be denotes the info , warning , error and confirm
    * mesage and confirm message.
    */
    private int messaseCode;

    /**
     * the string which will displays the errorMessage or warning message or
     * info message.
     */
    private String strErrMsg = null;

    /**
     * indicates the system configuration has done or not.
     */
    private boolean isConfig;

    public boolean isConfig()
    {
        return isConfig;
    }

    public void setConfig(boolean isConfig)
    {
        this.isConfig = isConfig;
    }

    /**
     * Zero until setMessaseCode is called.
     */
    public int getMessaseCode()
    {
        return messaseCode;
    }

    public void setMessaseCode(int messaseCode)
    {
        this.messaseCode = messaseCode;
    }

    /**
     * Returns the message set by setErrMessage, or null if none was set.
     */
    public String getErrMessage()
    {
        return strErrMsg;
    }

    public void setErrMessage(String strErrMsg)
    {
        this.strErrMsg = strErrMsg;
    }
}
