package com.huawei.dc.standalone.snmpparams.model;

import java.math.BigInteger;

/**
 * desc: This class store the information of SNMPParaResults
 *  
 */
public class SNMPParaResultInfo
{
    /**
     * Null until set.
     */
    private String m_strTemplateName;

    /**
     * Defaults to 0 until set, and 0 is also a version value used in this package.
     */
    private int m_iVersion;

    /**
     * A BigInteger holds codes beyond the long range. It is null until set.
     */
    private BigInteger m_oErrorCode;

    /**
     * Returns the template name
     * @return the template name
     */
    public String getTemplateName()
    {
        return m_strTemplateName;
    }

    /**
     * sets the template name
     * @param strTemplateName the template name to set
     */
    public void setTemplateName(String strTemplateName)
    {
        this.m_strTemplateName = strTemplateName;
    }

    /**
     * gets the SNMP version 
     * @return the the Version
     */
    public int getVersion()
    {
        return m_iVersion;
    }

    /**
     * sets the SNMP Version 
     * @param iVersion the Version to set
     */
    public void setVersion(int iVersion)
    {
        this.m_iVersion = iVersion;
    }

    /**
     * gets the error code
     * @return the ErrorCode
     */
    public BigInteger getErrorCode()
    {
        return m_oErrorCode;
    }

    /**
     * sets errorcode
     * @param oErrorCode the ErrorCode to set
     */
    public void setErrorCode(BigInteger oErrorCode)
    {
        this.m_oErrorCode = oErrorCode;
    }

}
