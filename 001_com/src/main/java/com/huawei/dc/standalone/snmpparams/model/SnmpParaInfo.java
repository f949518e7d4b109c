package com.huawei.dc.standalone.snmpparams.model;

import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.standalone.snmpparams.SNMPParamUtil;
import com.huawei.dc.taskmgmt.model.Resource;

/**
 * desc: Below class holds the SnmpParaInfo 
 *  
 */
public class SnmpParaInfo
{
    /**
     * The template name and m_enSnmpEnum alone define equals and hashCode.
     */
    private String m_strTemplate = null;

    /**
     * -1 means unset. Lookups pass 0, 1 or 2, so an unset entry matches none of them.
     */
    private int m_enSnmpEnum = -1;

    /**
     * The two-argument setters store the output of DCEncryptServiceUtil, not the text as entered.
     */
    private char[] m_strGetCommunity = null;

    private char[] m_strSetCommunity = null;

    private int m_iRetries = -1;

    private int m_iTimeOut = -1;

    private int m_iDevPort = -1;
    
    // username
    private String m_strUserName = null;
    //context name
    private String m_strContextName = null;
    //context Id
    private String m_strContextId  = null;
    //data encryption type
    private int m_iDataEncryptionType = -1; 
    // data encryption password
    private char[] m_strEncrypPasswd = null;
    // Authentication type
    private int m_iAuthenticationType = -1; 
    // Authentication password
    private char[] m_strAuthenticationPasswd = null; 
    
    private int m_iPollIntervals = -1;

    /*
     *Snmp  Version 
     */
    private String m_strVersion = null;

    /**
     * DevAccessSNMPParaModel reads the device name from this resource for its lookups. Null until
     * set.
     */
    private Resource m_oDevResource = null;
    
    /**
     * Of the methods here, only toString reads this flag.
     */
    private boolean bParaFromTemplate = false;

    /**
     * @return the m_strTemplate
     */
    public String getTemplate()
    {
        return m_strTemplate;
    }

    /**
     * sets the Snmp template
     * @param strTemplate  the m_strTemplate to set
     */
    public void setTemplate(String strTemplate)
    {
        this.m_strTemplate = strTemplate;
    }

    /**
     * @return the m_enSnmpEnum
     */
    public int getSnmpEnum()
    {
        return m_enSnmpEnum;
    }

    /**
     * @return the SNMP version name built from m_enSnmpEnum
     */
    public String getSnmpVersion()
    {
        // Example: enum 1 gives "SNMPv2", and the unset value -1 gives "SNMPv0".
        return "SNMPv" + (m_enSnmpEnum + 1);
    }

    /**
     * sets the snmpEnum
     * @param iSnmpEnum  the m_enSnmpEnum to set
     */
    public void setSnmpEnum(int iSnmpEnum)
    {
        this.m_enSnmpEnum = iSnmpEnum;
    }

    /**
     * gets the get community
     * @return the m_strGetCommunity
     */
    public char[] getGetCommunity()
    {
    	return m_strGetCommunity;
    }
    
    public String getGetCommunityAfterDecode()
    {
        return String.valueOf(DCEncryptServiceUtil.decrypt(m_strGetCommunity));
    }

    /**
     * Decrypts the value until decrypting no longer changes it, then
     * encrypts the result once and returns it.
     */
    private char[] setReadAndWriteCommunityNameToEncode(char[] value)
    {
    	// Strips every encryption layer so that the returned value is encrypted exactly once,
    	// however many times the input was already encrypted.
    	boolean bIsDecode = true;
		char[] valueOfTrue = value;
		
		while (bIsDecode)
		{
			// Compares contents through String.valueOf, because arrays compare by identity. A
			// value that decrypt returns unchanged is treated as plain text and ends the loop.
			if ( String.valueOf(valueOfTrue).equals(String.valueOf(DCEncryptServiceUtil
					.decrypt(valueOfTrue)))) 
			{
			  bIsDecode = false;
			}
			else
			{
			   valueOfTrue = DCEncryptServiceUtil.decrypt(valueOfTrue);
			}
		}
		
		// Uses the one-argument encrypt, unlike the file-input branch, which passes true.
		return DCEncryptServiceUtil.encrypt(valueOfTrue);
    }

    /**
     * Sets the m_strGetCommunity
     * 
     * @param strgetCommunity
     *          the m_strGetCommunity to set
     */
    public void setGetCommunity(char[] strgetCommunity, boolean bIsFromXLSOrCSV)
    {
    	// File input is encrypted directly, with no check for existing encryption.
    	if(bIsFromXLSOrCSV){
    		/*
    		 * 	 If get community name is directly set from excel or CSV file
    		 *   then encode it at that point itself.
    		*/
    	    m_strGetCommunity = DCEncryptServiceUtil.encrypt(
                strgetCommunity, true);
    	}else{
    		// For others cases verify the strgetCommunity is encoded or not and set it.
    		m_strGetCommunity = setReadAndWriteCommunityNameToEncode(strgetCommunity);
    	}
    }
     
    /**
     * Unlike the two-argument form, this overload stores the result of decrypt rather than an
     * encrypted value.
     */
    public void setGetCommunity(char[] strgetCommunity){
		m_strGetCommunity = DCEncryptServiceUtil.decrypt(strgetCommunity);
    }
    
    /**
     * @return the m_strSetCommunity
     */
    public char[] getSetCommunity()
    {
    	return m_strSetCommunity;
    }
    
    /**
     * Returns a char array, whereas getGetCommunityAfterDecode returns a String.
     */
    public char[] getSetCommunityAfterDecode()
    {
        return DCEncryptServiceUtil.decrypt(m_strSetCommunity);
    }

    /**
     * Sets the m_strSetCommunity
     * 
     * @param strSetCommunity
     *          the m_strSetCommunity to set
     */
    public void setSetCommunity(char[] strSetCommunity, boolean bIsFromXLSOrCSV)
    {
    	if(bIsFromXLSOrCSV){
	    	/*
	    	 * 	 If set community name is directly set from excel or CSV file
	    	 *   then encode it at that point itself.
	    	*/
        	m_strSetCommunity =  DCEncryptServiceUtil.encrypt(strSetCommunity, true);
    	}else{
    		// For others cases verify the strSetCommunity is encoded or not and set it.
    		m_strSetCommunity = setReadAndWriteCommunityNameToEncode(strSetCommunity);
    	}
    }
    
    public void setSetCommunity(char[] strSetCommunity){
    	m_strSetCommunity = DCEncryptServiceUtil.decrypt(strSetCommunity);
    }

    /**
     * @return the m_iRetries
     */
    public int getRetries()
    {
        return m_iRetries;
    }

    /**
     * @param iRetries
     *          the m_iRetries to set
     */
    public void setRetries(int iRetries)
    {
        this.m_iRetries = iRetries;
    }

    /**
     * @return the m_iTimeOut
     */
    public int getTimeOut()
    {
        return m_iTimeOut;
    }

    /**
     * @param iTimeOut
     *          the m_iTimeOut to set
     */
    public void setTimeOut(int iTimeOut)
    {
        this.m_iTimeOut = iTimeOut;
    }

    /**
     * @return the m_iDevPort
     */
    public int getDevPort()
    {
        return m_iDevPort;
    } 

    /**
     * @param iDevPort
     *          the m_iDevPort to set
     */
    public void setDevPort(int iDevPort)
    {
        this.m_iDevPort = iDevPort;
    }

  
    public String getUserName() {
		return m_strUserName;
	}

	public void setUserName(String m_strUserName) {
		this.m_strUserName = m_strUserName;
	}

	public String getContextName() {
		return m_strContextName;
	}

	public void setContextName(String m_strContextName) {
		this.m_strContextName = m_strContextName;
	}

	public String getContextId() {
		return m_strContextId;
	}

	public void setContextId(String m_strContextId) {
		this.m_strContextId = m_strContextId;
	}

	public int getPollInterval()
    {
        return m_iPollIntervals;
    }

    /**
     * @param iPollInterval
     *          the m_iPollIntervals to set
     */
    public void setPollInterval(int iPollInterval)
    {
        this.m_iPollIntervals = iPollInterval;
    }
    public int getDataEncryptionType()
    {
        return m_iDataEncryptionType;
    }

	public void setDataEncryptionType(int m_iDataEncryptionType) {
		
		this.m_iDataEncryptionType = m_iDataEncryptionType;
	}

	public char[] getEncrypPasswd()
    {
        return m_strEncrypPasswd;
    }

    /**
     * @param strEncrypPasswd
     *          the m_strEncrypPasswd to set
     * @param bIsNeedToEncode
     *          whether the password is encrypted before it is stored
     */
    public void setEncrypPasswd(char[] strEncrypPasswd, boolean bIsNeedToEncode)
    {
        // With false, the caller's array is stored as given and is shared with the caller.
        if(bIsNeedToEncode){
			this.m_strEncrypPasswd = DCEncryptServiceUtil.encrypt(strEncrypPasswd, true);
        }else{
        	this.m_strEncrypPasswd = strEncrypPasswd;
        }
    }

    public int getAuthenticationType()
    {
        return m_iAuthenticationType;
    }

	public void setAuthenticationType(int m_iAuthentication) {
		
		this.m_iAuthenticationType = m_iAuthentication;
	}

	public char[] getAuthenticationPasswd()
    {
        return m_strAuthenticationPasswd;
    }

    /**
     * @param strAuthenticationPasswd
     *          the m_strAuthenticationPasswd to set
     * @param bIsNeedToEncode
     *          whether the password is encrypted before it is stored
     */
    public void setAuthenticationPasswd(char[] strAuthenticationPasswd, boolean bIsNeedToEncode)
    {
        // With false, the caller's array is stored as given and is shared with the caller.
        if(bIsNeedToEncode){
			this.m_strAuthenticationPasswd = DCEncryptServiceUtil.encrypt(strAuthenticationPasswd, true);
        }else{
        	this.m_strAuthenticationPasswd = strAuthenticationPasswd;
        }
    }
    /*
     * Set the Snmp Version 
     */
    public void setVersion(String iVersion)
    {
        this.m_strVersion = iVersion;
    }

    /**
     * @return the information of SnmpParaInfo in String form
     */
    public String toString()
    {
    	// Template-derived parameters always display as "--", whatever their version or template.
    	if(isParaFromTemplate()){
    		return "--";
    	}
        // Produces the version name, then ':', then the template. A null template prints as
        // "null".
        String strVersion = SNMPParamUtil.getSNMPVersionName(m_enSnmpEnum);
        return strVersion + ':' + m_strTemplate;
    }
    
    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (null == obj)
        {
            return false;
        }
        if (obj instanceof SnmpParaInfo)
        {
            final SnmpParaInfo other = (SnmpParaInfo) obj;
            // Only the version and the template name, ignoring case, take part in equality. All
            // other fields are ignored.
            if (m_enSnmpEnum != other.m_enSnmpEnum)
            {
                return false;
            }
            if (null == m_strTemplate)
            {
                if (null != other.m_strTemplate)
                {
                    return false;
                }
            }
            else
            {
                if (!m_strTemplate.equalsIgnoreCase(other.m_strTemplate))
                {
                    return false;
                }
            } // else
        } // if
        else
        {
            return false;
        }
        return true;
    }
    
    /**
     * @see Object#hashCode()
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Combines version and template with multiplier 31. Int overflow wraps without error.
        result = prime * result + m_enSnmpEnum;
        int templateHash = 0;
        if (m_strTemplate != null)
        {
            for (int i = 0; i < m_strTemplate.length(); )
            {
                int cp = m_strTemplate.codePointAt(i);
                templateHash = prime * templateHash
                        + Character.toLowerCase(Character.toUpperCase(cp));
                i += Character.charCount(cp);
            }
        }
        result = prime * result + templateHash;
        return result;
    }

    /**
     * gets m_strVersion
     *
     * @return java.lang.String - the m_strVersion
     */
    public String getVersion()
    {
        return m_strVersion;
    }

    /**
     * gets m_oDevResource
     *
     * @return Resource - the m_oDevResource
     */
    public Resource getDevResource()
    {
        return m_oDevResource;
    }

    /**
     * sets m_oDevResource
     *
     * @param oDevResource the m_oDevResource to set
     */
    public void setDevResource(Resource oDevResource)
    {
        this.m_oDevResource = oDevResource;
    }

    /**
     * @return the bParaFromTemplate
     */
    public boolean isParaFromTemplate()
    {
        return bParaFromTemplate;
    }

    /**
     * @param bParaFromTemplate the bParaFromTemplate to set
     */
    public void setParaFromTemplate(boolean bParaFromTemplate)
    {
        this.bParaFromTemplate = bParaFromTemplate;
    }
}
