package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.components.table.model.IDCTableRowData;

import java.io.Serializable;

/**
 * external FTP Information class
 *
 */
public class ExternalFTPInfo implements IDCTableRowData, Serializable
{
    private static final long serialVersionUID = 6724962748280749142L;

    // FTP type
    public static final int FTP_TYPE = 0;
    // SFTP type
    public static final int SFTP_TYPE = 1;

    /**
     * FTP type
     */
    public static final String STR_FTP_TYPE = "FTP";

    /**
     * SFTP type
     */
    public static final String STR_SFTP_TYPE = "SFTP";

    /**
     * A new object has empty strings, an empty password, port -1 and type FTP until the setters
     * are called.
     */
    private String m_strServerName = "";
    private String m_oServerIP = "";
    private String m_oFTPUsername = "";
    private char[] m_oFTPPass = "".toCharArray();
    private int m_oFTPPort = -1;
    private String m_strType = STR_FTP_TYPE;

    /**
     * get external FTP server name
     * 
     * @return server name
     */
    public String getServerName() 
    {
        return m_strServerName;
    }

    /**
     * set the server name of external FTP
     * 
     * @param strServerName
     *            the server name of external FTP to set
     */
    public void setServerName(String strServerName) 
    {
        this.m_strServerName = strServerName;
    }

    /**
     * get external FTP server IP
     * 
     * @return server IP
     */
    public String getServerIP() 
    {
        return m_oServerIP;
    }

    /**
     * set the external FTP server IP
     * 
     * @param mOServerIP
     *            the external FTP server IP to set
     */
    public void setServerIP(String mOServerIP) 
    {
        this.m_oServerIP = mOServerIP;
    }

    /**
     * get external FTP username
     * 
     * @return user name of external FTP
     */
    public String getUserName() 
    {
        return m_oFTPUsername;
    }

    /**
     * set the external FTP username
     * 
     * @param mOFTPUsername
     *            the external FTP username to set
     */
    public void setUserName(String mOFTPUsername) 
    {
        this.m_oFTPUsername = mOFTPUsername;
    }

    /**
     * get external FTP password
     * 
     * @return password of external FTP
     */
    public char[] getPassword() 
    {
        // This returns the stored array itself, so a caller that changes or clears it also changes
        // this object's password.
        return m_oFTPPass;
    }

    /**
     * set the external FTP password
     * 
     * @param mOFTPPassword
     *            the external FTP password to set
     */
    public void setPassword(char[] mOFTPPassword) 
    {
        // This keeps the caller's array, not a copy.
        this.m_oFTPPass = mOFTPPassword;
    }

    /**
     * get external FTP port
     * 
     * @return port of external FTP
     */
    public int getPort() 
    {
        return m_oFTPPort;
    }

    /**
     * set the external FTP port
     * 
     * @param mOFTPPort the external FTP port to set
     */
    public void setPort(int mOFTPPort) 
    {
        this.m_oFTPPort = mOFTPPort;
    }

    /**
     * set the external FTP type
     * 
     * @param strType the external FTP type to set
     */
    public void setType(String strType)
    {
        m_strType = strType;
    }

    /**
     * get external FTP type
     * 
     * @return type of external FTP
     */
    public String getType()
    {
        return m_strType;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        if ("".equals(m_strServerName))
        {
            sb.append(m_oServerIP);
            sb.append(":");
            sb.append(m_strType);
        }
        else
        {
            sb.append(m_strServerName);
            sb.append("(");
            sb.append(m_oServerIP);
            sb.append(":");
            sb.append(m_strType);
            sb.append(")");
        }
        
        return sb.toString();
    }

    /**
     * 判断两个对象是否相等
     */
    @Override
    public boolean isSame(IDCTableRowData oRowData) 
    {
        // Two rows are the same only when both are ExternalFTPInfo and their server names are
        // equal, with case counted. The IP, type, port, user name and password are not compared.
        if (oRowData instanceof ExternalFTPInfo)
        {
            String strServerName = ((ExternalFTPInfo)oRowData).getServerName();
            
            if (m_strServerName.equals(strServerName))
            {
                return true;
            }
        }
        
        return false;
    }
}
