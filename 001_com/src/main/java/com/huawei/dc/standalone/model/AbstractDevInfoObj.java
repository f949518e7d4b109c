package com.huawei.dc.standalone.model;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.framework.ErrorCodeReader;

import java.math.BigInteger;

import javax.swing.Icon;

/**
 * This class is abstract class which has information to identify the device on
 * network. The unique id field to identify the device is m_strDevAddress i.e
 * the address of the device should be unique in order identify the device.
 * 
 */
public abstract class AbstractDevInfoObj implements ITreeTableNodeInfo
{
    
    public static final int INVALID_ID = -1;
    
    /**
     * Sentinel for no result yet. The error code starts at Integer.MIN_VALUE until setErrorCode is
     * called.
     */
    private  int m_iNoResult = Integer.MIN_VALUE;
    
    /**
     * Number to identify the device
     */
    private int m_iDevID = INVALID_ID; 
    
    /**
     * ip address of device to be added with default empty
     */
    private String m_strDevAddress = "";
    
   /**
     * name of device to be added with default empty
     */
    private String m_strDevName = "";
    
    /**
     * Represents error code of the device
     */
    private int m_iErrCode = m_iNoResult;
    
    /**
     * Represents the error message of the device
     */
    private String m_strOprResult = "";
    
    /**
     *  key mode:password-mode or key-mode.
     */
    private int m_iKeyMode = 1;
    
    /**
     * Defaults to 1, the value AddDeviceAdvanceObj uses for PWD_MODE. No range check is made.
     */
    public void setKeyMode(int iKeyMode)
    {
        m_iKeyMode = iKeyMode;
    }
    
    public int getKeyMode()
    {
        return m_iKeyMode;
    }
    
    /**
     * This method is used set the device ID of the device
     * 
     * @param iDevID -
     *            the id of the device
     */
    public void setDevID(int iDevID)
    {
        m_iDevID = iDevID;
    }

    /**
     * @return Returns the id of the device
     */
    public int getDevID()
    {
        return m_iDevID;
    }

    /**
     * This method is used to set the ip address of the device.
     * 
     * @param strDevAddress -
     *            ip address of the device in string format
     */
    public void setDevAddress(String strDevAddress)
    {
        m_strDevAddress = strDevAddress;
    }

    /**
     * Returns ip address of the device in string format
     * 
     * @return String representation of ip address of the device
     */
    public String getDevAddress()
    {
        return m_strDevAddress;
    }
    
    /**
     * Numeric form of the address. AccessDevTableInfo uses it as the sort key of the address
     * column.
     */
    public long getLDevAddress()
    {
        return convertStringtoLong(m_strDevAddress);
    }
    
    /**
     * This method is used to set the name of the device.
     * 
     * @param strDevName -
     *            name of the device
     */
    public void setDevName(String strDevName)
    {
        m_strDevName = strDevName;
    }

    /**
     * Returns name of the device
     * 
     * @return String representation of name of the device
     */
    public String getDevName()
    {
        return m_strDevName;
    }

    /**
     * This method is used to set the message of the device.
     * 
     * @param strOprResult -
     *            message of the device
     */
    public void setOprResult(String strOprResult)
    {
        m_strOprResult = strOprResult;
    }

    /**
     * Returns message of the device
     * 
     * @return String representation of error message of the device
     */
    public String getOprResult()
    {
        return m_strOprResult;
    }

    /**
     * This method is used to set the error code of the device.
     * 
     * @param iErrCode -
     *            error code of the device
     */
    public void setErrorCode(int iErrCode)
    {
        m_iErrCode = iErrCode;
        
        // Negative codes read their text from resources under the key Error_Code_ followed by the
        // code, so -3 gives Error_Code_-3. Zero and positive codes are described by
        // ErrorCodeReader. Either way, any earlier setOprResult text is replaced.
        if (0 > m_iErrCode)
        {
            setOprResult(ResourceManager.getInstance().getResString(
                    "Error_Code_" + m_iErrCode));
        }
        else
        {
            setOprResult(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode)));
        }

    }

    /**
     * This method is used to get the error code of the device
     * 
     * @return  Returns the error code of the device
     */
    public int getErrorCode()
    {
        return m_iErrCode;
    }
    
    /**
     * Device rows have no icon.
     */
    public Icon getNodeIcon()
    {
        return null;
    }
    
    /**
     * This method is used to convert the dotted IP address into a numeric value.
     * @param strDevIPAddress ip address in dotted string format
     * @return numeric value of the ip address
     */
    protected long convertStringtoLong(String strDevIPAddress) 
    {
        long lIpResult = 0;
        int iStringLength = strDevIPAddress.length();
        long lTemp = 0; 
        char chCurrentLocation;
        for (int index = 0; index < iStringLength; index++) 
        {
            chCurrentLocation = strDevIPAddress.charAt(index);
            if (chCurrentLocation == '.') 
            {
                lIpResult = lIpResult | lTemp; 
                lIpResult = lIpResult << 8; 
                lTemp = 0; 
            } 
            else 
            {
                lTemp = lTemp * 10 + (chCurrentLocation - '0');
            }
        }
        lIpResult = lIpResult + lTemp;
        return lIpResult;
    }    
}
