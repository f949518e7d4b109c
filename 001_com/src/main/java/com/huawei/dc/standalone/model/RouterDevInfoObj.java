package com.huawei.dc.standalone.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevAddReq;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneCommUtil;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>Title: Router Device Information Object class OR router device operation class</p>
 * <p>Description: It has two functions. First, it encapsulates the basic information and extension information of router device.
 * Second, it is responsible for the operation management of router device
 * </p>
 */
public class RouterDevInfoObj extends AbstractDevInfoObj
{
    private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
    private ResourceManager m_oResManager = ResourceManager.getInstance();
    private String m_strDevAddress="";
    private String m_strDevName="";
    private DevType m_oDevType = new DevType();
    private ProxyType m_oProxyType = new ProxyType();
    private ProxyNodeType m_oProxyNodeType = new ProxyNodeType();
    private ProtocolType m_oProtocolType = new ProtocolType();
    private String m_strUserName="";
    //PASSWORD use string will not be safe
    private char[] m_strPass="".toCharArray(); 
    //PASSWORD use string will not be safe
    private char[] m_strSuper3Pass="".toCharArray();
    
    private String m_strVPNName="";
    private RouterDevInfoObj m_parentDevInfoObj = null;
    private String m_strAgentID = "";
    private String m_strPreAgentID = "";
    private boolean m_isNewDevInfo = true;
    private String m_strVersion ="";
    private String m_strPatchVersion ="";
    private boolean m_isFinishInitialize = false;
    private OperationStatus m_oprStatus;
    /**
     * Holds the field last named by a sending setter. Together with the old value below, it drives
     * validation and rollback. The old value is a String, a char[] or a copy of the matching inner
     * type, whichever the field holds.
     */
    private Field m_currentChangedField;
    private Object m_strCurrentChangedFiledOldValue;
    /**
     * -1 matches the value this class uses for a device with no ID.
     */
    private int m_iPreDevID = -1;
    
    private static final RouterDevTableInfo m_oRouterDevTableInfo = new RouterDevTableInfo();
    /**
     * Constructs default router device information object. It is new router device information object.
     */
    public RouterDevInfoObj()
    {
		this(true);
	}

    /**
     * Constructs router device information object.
     * @param isNew - new router device information object or not
     */
	public RouterDevInfoObj(boolean isNew)
	{
	    m_isNewDevInfo = isNew;
	    m_oprStatus = new OperationStatus();
	}
	/**
	 * Constructs router device information object that is not new.
	 * @param oParentDevInfoObj - parent router device information object
	 */
	public RouterDevInfoObj(RouterDevInfoObj oParentDevInfoObj)
	{
	    // Children default to existing devices: they validate with messages and send modify
	    // requests rather than adds.
	    this(oParentDevInfoObj,false);
	}
	
	/**
	 * Constructs router device information object.
	 * @param oParentDevInfoObj - parent router device information object
	 * @param isNew - new router device information object or not
	 */
	public RouterDevInfoObj(RouterDevInfoObj oParentDevInfoObj,boolean isNew)
	{
	    this(isNew);
	    m_parentDevInfoObj = oParentDevInfoObj;
	}
	/**
	 * Sets device address.
	 * @param strDevAddress - device address
	 */
    @Override
    public void setDevAddress(String strDevAddress)
    {
    	// All sending setters follow this pattern. An unchanged value does nothing. Otherwise the
    	// old value is kept for rollback, and only then is the new one stored and sent.
    	if(!m_strDevAddress.equals(strDevAddress))
		{
    		m_strCurrentChangedFiledOldValue = m_strDevAddress;
    		m_strDevAddress = strDevAddress;
    		super.setDevAddress(m_strDevAddress);
    		sendDevInfoToServer("m_strDevAddress");
		}
    }
    
    /**
     * Gets device address.
     * @return device address
     */
    @Override
    public String getDevAddress()
    {
        return m_strDevAddress;
    }
    
    /**
     * Gets long format device address.
     * @return long format device address
     */
	@Override
    public long getLDevAddress()
	{
		return convertStringtoLong(m_strDevAddress);
	}
	
	/**
	 * Sets device name.
	 * @param strDevName - device name
	 */
    @Override
    public void setDevName(String strDevName)
    {
		if( ! m_strDevName.equals(strDevName))
		{
			m_strCurrentChangedFiledOldValue = m_strDevName;
			m_strDevName = strDevName;
			sendDevInfoToServer("m_strDevName");
		}
    }
    
    /**
     * Gets device name.
     * @return device name
     */
    @Override
    public String getDevName()
    {
        return m_strDevName;
    }
    
    /**
     * Sets device type. Meanwhile, sets device icon.
     * @param strDevType - device type
     */
    public void setDevType(String strDevType)
    {
        if(! m_oDevType.getDevTypeName().equals(strDevType))
        {
        	m_strCurrentChangedFiledOldValue = new DevType(m_oDevType.getDevTypeName());
            m_oDevType.setDevTypeName(strDevType);
            sendDevInfoToServer("m_oDevType");
        }
    }
    
    /**
     * Sets device type. Meanwhile, sets device icon.
     * Doesn't send message to server.
     * @param strDevType - device type
     */
    public void setDevTypeName(String strDevType)
    {
        // Unlike setDevType, this records the old value but never validates or sends.
        if(! m_oDevType.getDevTypeName().equals(strDevType))
        {
            m_strCurrentChangedFiledOldValue = new DevType(m_oDevType.getDevTypeName());
            m_oDevType.setDevTypeName(strDevType);
        }
    }
    
    /**
     * Gets device type.
     * @return device type
     */
    public String getDevType()
    {
        return m_oDevType.getDevTypeName();
    }
    
    /**
     * Gets device icon.
     * @return device icon
     */
    public Icon getDevIcon()
    {
        return m_oDevType.getDevTypeIcon();
    }
    
    /**
     * Sets proxy type by using int value.
     * @param iProxyType - proxy type, 1: direct, 2: auto proxy, 3: other proxy
     */
    public void setIProxyType(int iProxyType)
    {
        // The int setters neither record an old value nor send. They still reset dependent state:
        // the device type for proxy type, the port for protocol type.
        m_oProxyType.setProxyTypeValue(iProxyType);
    }
    
    /**
     * Gets proxy type with int format.
     * @return proxy type, 1: direct, 2: auto proxy, 3: other proxy
     */
    public int getIProxyType()
    {
        return m_oProxyType.getProxyTypeValue();
    }
    
    /**
     * Sets proxy type by using string. Proxy type is need to analyse. If there is change, please sent message to server
     * @param strProxyType - proxy type
     */
    public void setProxyType(String strProxyType)
    {
        if(! m_oProxyType.getProxyTypeName().equals(strProxyType))
        {
        	String strOldDevType = m_oDevType.getDevTypeName();
        	m_strCurrentChangedFiledOldValue = new ProxyType(m_oProxyType.getProxyTypeName());
        	((ProxyType)m_strCurrentChangedFiledOldValue).setDevType(strOldDevType);
            // Setting the name also resets m_oDevType: to "" for agent types, and to the first
            // supported type for direct.
            m_oProxyType.setProxyTypeName(strProxyType);
            // Reapplying the value derived from the name normalises the name. An unrecognised name
            // maps to value 3 and is then stored as "".
            m_oProxyType.setProxyTypeValue(m_oProxyType.m_iProxyTypeValue);
            sendDevInfoToServer("m_oProxyType");
        }
    }
    
    /**
     * Gets proxy type name.
     * @return proxy type string
     */
    public String getProxyType()
    {
        return m_oProxyType.getProxyTypeName();
    }
    
    /**
     * Sets proxy node type by using int value.
     * @param iProxyNodeType - proxy node type, 1: cisco, 2: telnet huawei, 3: SOL, 4: huawei
     */
    public void setIProxyNodeType(int iProxyNodeType)
    {
        m_oProxyNodeType.setProxyNodeTypeValue(iProxyNodeType);
    }
    
    /**
     * Gets proxy node type with int format.
     * @return proxy node type, 1: cisco, 2: telnet huawei, 3: SOL, 4: huawei
     */
    public int getIProxyNodeType()
    {
        return m_oProxyNodeType.getProxyNodeTypeValue();
    }
    
    /**
     * Sets proxy node type by using string. If there is change, please sent message to server
     * @param strProxyNodeType - proxy node type
     */
    public void setProxyNodeType(String strProxyNodeType)
    {
        if(! m_oProxyNodeType.getProxyNodeTypeName().equals(strProxyNodeType))
        {
        	m_strCurrentChangedFiledOldValue = new ProxyNodeType(m_oProxyNodeType.getProxyNodeTypeName());
            m_oProxyNodeType.setProxyNodeTypeName(strProxyNodeType);
            sendDevInfoToServer("m_oProxyNodeType");
        }
    }
    
    /**
     * Gets proxy node type.
     * @return proxy node type.
     */
    public String getProxyNodeType()
    {
        return m_oProxyNodeType.getProxyNodeTypeName();
    }
    
    /**
     * Sets protocol type by using string. If there is change, please sent message to server
     * @param strProtocolType - protocol type
     */
    public void setProtocolType(String strProtocolType)
    {
        if(! m_oProtocolType.getProtocolTypeName().equals(strProtocolType))
        {
        	m_strCurrentChangedFiledOldValue = new ProtocolType(m_oProtocolType.getProtocolTypeName(),m_oProtocolType.getPort());
            m_oProtocolType.setProtocolTypeName(strProtocolType);
            sendDevInfoToServer("m_oProtocolType");
        }
    }
    
    /**
     * Gets protocol type.
     * @return protocol type
     */
    public String getProtocolType()
    {
        return m_oProtocolType.getProtocolTypeName();
    }
    /**
     * Sets protocol type by using int value.
     * @param iProtocolType - protocol type, 5: telnet, otherwise SSH
     */
    public void setIProtocolType(int iProtocolType)
    {
        m_oProtocolType.setProtocolTypeValue(iProtocolType);
    }
    
    /**
     * Gets protocol type with int format.
     * @return protocol type, 5: telnet, 6: SSH
     */
    public int getIProtocolType()
    {
        return m_oProtocolType.getProtocolTypeValue();
    }
    
    /**
     * Sets protocol type port by using string. If there is change, please sent message to server
     * @param strPort - port number
     */
    public void setPort(String strPort)
    {
        // The port is compared in its string form, so "023" counts as a change from "23" even
        // though both parse to the same number.
        if(! m_oProtocolType.getStrPort().equals(strPort))
        {
        	// Both the old protocol name and the old port are kept in the copy.
        	m_strCurrentChangedFiledOldValue = new ProtocolType(m_oProtocolType.getProtocolTypeName(),m_oProtocolType.getPort());
            try
            {
                // Input that does not parse as an integer, null included, falls back to port 23.
                m_oProtocolType.setPort(Integer.valueOf(strPort)); 
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
                m_oProtocolType.setPort(23);
            }
            sendDevInfoToServer("m_oProtocolType");
        }
    }
    
    /**
     * Gets protocol port.
     * @return protocol port
     */
    public String getPort()
    {
        return m_oProtocolType.getStrPort();
    }
    
    /**
     * Gets protocol port with int format.
     * @return protocol port
     */
    public int getIPort()
    {
        return m_oProtocolType.getPort();
    }

    /**
     * Sets device login user name. If there is change, please sent message to server
     * @param strUserName - device login user name
     */
    public void setUserName(String strUserName)
    {
        if(! m_strUserName.equals(strUserName))
        {
        	m_strCurrentChangedFiledOldValue = m_strUserName;
            m_strUserName = strUserName;
            sendDevInfoToServer("m_strUserName");
        }
    }
    
    /**
     * Gets device login user name.
     * @return device login user name
     */
    public String getUserName()
    {
        return m_strUserName;
    }
    
    /**
     * Sets device login password. If there is change, please sent message to server
     * @param strPassword - device login password string
     */
    public void setPassword(char[] strPassword)
    {
        // Contents are compared, not array identity; a null argument throws from String.valueOf.
        if(! String.valueOf(m_strPass).equals(String.valueOf(strPassword)))
        {
        	m_strCurrentChangedFiledOldValue = m_strPass;
            // The caller's array is stored as is and returned as is by getPassword. The old value
            // keeps the previous array for rollback.
            m_strPass = strPassword;
            sendDevInfoToServer("m_strPass");
        }
    }
    
    /**
     * Gets device device login password.
     * @return device device login password string
     */
    public char[] getPassword()
    {
        return m_strPass;
    }
    
    /**
     * Sets the string value of device login security password.
     * If the value is changed, it will be sent to server.
     * 
     * @param strSuper3Pass
     *            security password string
     */
	public void setSuper3Pass(char[] strSuper3Pass)
	{
		if (!String.valueOf(m_strSuper3Pass).equals(String.valueOf(strSuper3Pass)))
		{
			m_strCurrentChangedFiledOldValue = m_strSuper3Pass;
			m_strSuper3Pass = strSuper3Pass;
			sendDevInfoToServer("m_strSuper3Pass");
		}
	}

	/**
	 * The method to get security password.
	 *  
	 * @return return the type of char[], security password
	 */
	public char[] getSuper3Pass()
	{
		return m_strSuper3Pass;
	}

    /**
     * Sets VPN name. If there is change, please sent message to server
     * @param strVPNName - VPN name
     */
    public void setVPNName(String strVPNName)
    {
        if(! m_strVPNName.equals(strVPNName))
        {
        	m_strCurrentChangedFiledOldValue = m_strVPNName;
            m_strVPNName = strVPNName;
            sendDevInfoToServer("m_strVPNName");
        }
    }
    
    /**
     * Gets VPN name.
     * @return VPN name
     */
    public String getVPNName()
    {
        return m_strVPNName;
    }
    
    /**
     * Gets router device name.
     * @return router device name
     */
    @Override
    public String toString() 
    {
        return getDevName();
    }
    
    /**
     * Identifies whether router device is agent or not, according to its proxy type.
     * @return true: agent device
     *         false: not agent device
     */
    public boolean getIsAgent()
    {
    	return m_oProxyType.getIsAgent();
    }
    
    /**
     * Gets parent router device information object. 
     * @return parent router device information object, or null if there is none.
     */
    public RouterDevInfoObj getParentDevInfoObj()
    {
    	return m_parentDevInfoObj;
    }
    
    /**
     * Sets agent ID.
     * @param strAgentID - agent ID
     */
    public void setAgentID(String strAgentID)
    {
    	m_strAgentID = strAgentID;
    }
    
    /**
     * Gets agent ID. If it doesn't be initiated, generate new and return
     * Agent ID for formatting method below: 1.1.1  
     * For layer 1 object, such as 1.
     * @return agent ID
     */
    public String getAgentID()
    {
        // The ID is generated lazily, and only for agents that have none yet; a direct device
        // returns whatever was set. A child's ID extends its parent's, which may generate the
        // parent's ID first. For example, parent "1.3" and generated 7 give "1.3.7"; a device
        // without a parent gets just "7".
        if("".equals(m_strAgentID)&&getIsAgent())
        {
        	int iTmpAgentID = StandAloneCommonOpr.getInstance().generateAgentID();
            if(null != m_parentDevInfoObj)
            {
                m_strAgentID = m_parentDevInfoObj.getAgentID()+"."+iTmpAgentID;
            }
            else
            {
                m_strAgentID = String.valueOf(iTmpAgentID);
            }
        }
        return m_strAgentID;
    }
    
    /**
     * Sets the value to indentify this Router Dev info is a new object or not.
     * @param isNewDevInfo - the value to identify
     */
    public void setIsNewDevInfo(boolean isNewDevInfo)
    {
    	m_isNewDevInfo = isNewDevInfo;
    }
    
    /**
     * Gets the value that router device information is new or not.
     * @return the value to identify new device or not.
     */
    public boolean getIsNewDevInfo()
    {
    	return m_isNewDevInfo;
    }

    /**
     * Saves router version information.
     * @param strVersion - router device version
     */
    public void setVersion(String strVersion)
    {
    	m_strVersion = strVersion;
    }
    
    /**
     * Returns router device version information.
     * @return router device version
     */
    public String getVersion()
    {
    	return m_strVersion;
    }
    
    /**
     * Saves router patch version information.
     * @param strPatchVersion - router device patch version
     */
    public void setPatchVersion(String strPatchVersion)
    {
    	m_strPatchVersion = strPatchVersion;
    }
    
    /**
     * Returns router device patch version information.
     * @return router device patch version
     */
    public String getPatchVersion()
    {
    	return m_strPatchVersion;
    }
    
    /**
     * Sets operation status information.
     * @param oprStatus - operation status
     */
    public void setOperationStatus(OperationStatus oprStatus)
    {
    	m_oprStatus = oprStatus;
    }
    
    /**
     * Returns operation status.
     * @return operation status
     */
    public OperationStatus getOperationStatus()
    {
    	return m_oprStatus;
    }
    
    /**
     * Sets router device operation flage. If it is true, we can send message to server.
     * By default, we can't send message to server.
     * @param isFinishInitialize - device operation flage
     */
    public void setIsFinishInitialize(boolean isFinishInitialize)
    {
    	m_isFinishInitialize = isFinishInitialize;
    }
    
    /**
     * We'll not set operation results for new added router device.
     * @param strOprResult - operation result information.
     */
    @Override
    public void setOprResult(String strOprResult)
    {
    	// Results are dropped while the device is still new, that is, until its add request has
    	// gone out.
    	if(!m_isNewDevInfo)
        {
    	    super.setOprResult(strOprResult);
        }
    }
    
    /**
     * Sends new added router information to server.
     * @return true: send successful
     *         false: send failed
     */
    public boolean sendDevInfoToServer()
    {
    	// Sets the flag for good; later changes through the setters are validated and sent one
    	// field at a time.
    	m_isFinishInitialize = true;
    	return sendDevInfoToServer("");
    }
    
    /**
     * Sends message to server according by field name.
     * @param strFieldName - field name need to send to server
     * @return true: it could send message to server
     *         false: it couldn't send message to server
     */
    private boolean sendDevInfoToServer(String strFieldName)
    {
        // Until initialisation is finished, setters only change local state: nothing is validated,
        // sent or rolled back. The public no-argument overload sets the flag, and from then on
        // every setter that changes a value validates and sends it.
        if(m_isFinishInitialize)
        {
            setCurrentChangedField(strFieldName);
            // Errors reach the user only for existing devices; a new device fails validation
            // silently. An existing device also gets the edited field restored, without touching
            // IDs, since none have been changed yet on this path.
            if(! validateDevInfo(! m_isNewDevInfo))
            {
            	if(! m_isNewDevInfo)
            	{
            		rollbackChangedValue(false);
            	}
            	return false;
            }
            if(m_isNewDevInfo)
            {
            	// The new flag is cleared before the add request and set back on failure. The next
            	// send then generates a fresh device ID and retries the add instead of issuing a
            	// modify.
            	m_isNewDevInfo = false;
                List oRouterDevList = new ArrayList();
                setDevID(StandAloneCommonOpr.getInstance().generateDevID());
                oRouterDevList.add(this);
                try
                {
                    int iReqId = DCFrameWorkUtil.generateRequestId();
                    m_oStandAloneSyncCtrller.addDevice(iReqId,oRouterDevList,2,true);
                    DCDebugTracer.trace("RouterDevInfoObj::addDevice(iDevId = "+getDevID()+")");
                }
                catch (DCException e)
                {
                    setErrorCode(e.getErrorCode());
                    DCDebugTracer.trace("RouterDevInfoObj::fail to addDevice(iDevId = "+getDevID()+", error = "+e.getErrorCode()+")");
                    //if the operation of add device be failed, it should reset the 
                    //status of m_isNewDevInfo back to true, otherwise the router 
                    //operation can't be continued because the deviceID can't be generated again
                    m_isNewDevInfo = true;
                    showErrMessage(getOprResult(),true);
                    return false;
                }
            }
            else
            {
                // A direct device being modified that still has no device ID gets one here, before
                // its data is packed into the request.
                if(! getIsAgent() && -1 == getDevID())
                {
                    setDevID(StandAloneCommonOpr.getInstance().generateDevID());
                }
                AsnDevAddReq oAddDevReq = new AsnDevAddReq();
                oAddDevReq.oAsnDevInfoList.add(StandAloneCommUtil.getAsnDevInfo(this));
                oAddDevReq.oAsnRouterExtInfo = StandAloneCommUtil.getAsnRouterDevExtInfo(this);
                //we need to modify the devid and agentid with default value temporarily,
                //  the server will sent the real information back
                if(getIsAgent())
                {
                    // The request already holds the current IDs; only the local copy is blanked.
                    // An agent keeps its previous device ID in m_iPreDevID, a direct device its
                    // previous agent ID in m_strPreAgentID, so rollbackDevAndAgentID can restore
                    // them.
                    m_iPreDevID = getDevID();
                    setDevID(-1);
                }
                else
                {
                    m_strPreAgentID = getAgentID();
                    setAgentID("");
                }
                try
                {
                    m_oStandAloneSyncCtrller.modifyRouterDevice(oAddDevReq);
                }
                catch (DCException e)
                {
                    setErrorCode(e.getErrorCode());
                    // No server reply follows, so the ID blanked above is restored here.
                    if(getIsAgent())
                    {
                        setDevID(m_iPreDevID);
                    }
                    else
                    {
                        setAgentID(m_strPreAgentID);
                    }
                    // The public rollback also restores device and agent ID, but only when the
                    // changed field is m_oProxyType.
                    rollbackChangedValue();
                    showErrMessage(getOprResult(),true);
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Restores both saved IDs. The one not saved by the latest modify holds its initial value (-1
     * or "") or the value from an earlier modify.
     */
    private void rollbackDevAndAgentID()
    {
        setDevID(m_iPreDevID);
        setAgentID(m_strPreAgentID);
    }
    
    /**
     * Validates information for router device before send it to server. Whether
     * add router device or modify router device information.
     * @param isShow - whether or not to show the error message to user
     * @return true: send data to server
     * 		   false: not send data to server 
     */
    public boolean validateDevInfo(boolean isShow)
    {
        // With no recorded changed field, every check below is skipped. An example is the first
        // send of a new device whose setters all ran before initialisation finished.
        if(null == m_currentChangedField)
        {
            return true;
        }
        //if an error code has already been set, the data is not sent
        if(-2147483647 <= getErrorCode() && 0 > getErrorCode())
        {
            DCDebugTracer.trace("RouterDevInfoObj#validateDevInfo:"+getErrorCode());
            return false;
        }
        // A direct device must use the Huawei proxy node type and a non-empty device type.
        // Switching the proxy type to direct also needs a Yes in a confirmation dialog, which is
        // shown even when isShow is false.
        if(m_oResManager.getResString("ADD_ROUTER_DEV_DIRECT").equals(getProxyType()))
        {
            if(! m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI").equals(m_oProxyNodeType.toString()))
            {
                String strMsg = m_oResManager.getResString("ADD_DEV_WRONG_PROXY_TYPE");
                showErrMessage(strMsg,isShow);
                return false;
            }
            else if("".equals(getDevType()))
            {
                String strMsg = m_oResManager.getResString("ADD_DEV_NO_EMPTY_DEV_TYPE");
                showErrMessage(strMsg,isShow);
                return false;
            }
            else if("m_oProxyType".equals(m_currentChangedField.getName()))
            {
                int output = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("PROXY_TO_DEV_CONFIRM"), ResourceManager.getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                if(output!= JOptionPane.YES_OPTION)
                {
                    return false;
                }
            }
        }
        //proxy type is agent
        else if(isUptoMaxAgentLevel())
        {
            String strMsg = m_oResManager.getResString("UP_TO_MAX_AGENT_LEVEL_PROMT_MES");
            showErrMessage(strMsg,isShow);
            return false;
        }
        // This applies to direct and agent devices alike; a port of 0 or below is rejected.
        if(0>=getIPort())
        {
            String strMsg = m_oResManager.getResString("INVALID_DEVICE_PORT");
            showErrMessage(strMsg,isShow);
            return false;
        }
        return true;
    }
    
    //it should return true if the current added router device is agent and it has exceed the 
    //  max agent level.
    private boolean isUptoMaxAgentLevel()
    {
    	    // Counts ancestors, not the device itself. A device with no parent is level 0, and one
    	    // with a chain of six parents is level 6 and rejected.
    	    int iCurrentAgentLevel = 0;
            RouterDevInfoObj tmpDevInfoObj = m_parentDevInfoObj;
            while(null != tmpDevInfoObj)
            {
                iCurrentAgentLevel++;
                tmpDevInfoObj = tmpDevInfoObj.getParentDevInfoObj();
            }
            //if the agent level is equal with or greater than the max agent level (6), it will return true,
              //                            otherwise it will return false
        	if(iCurrentAgentLevel>= StandAloneDCConstants.MAX_AGENT_LEVEL)
        	{
        	    return true;
        	}
        	return false;
    }
    
    /**
     * Validates information for router device before send it to server.Whether
     * add router device or modify router device information.
     * @return true: send data to server
	 *		   false: not send data to server 
     */
    public boolean validateDevInfo()
    {
        return validateDevInfo(false);
    }
    
    /**
     * Sets current changed field name and field object
     * @param strFieldName - field name
     */
    private void setCurrentChangedField(String strFieldName)
    {
        try
        {
            // Field names passed to sendDevInfoToServer are looked up by reflection, so they must
            // match the declared field names exactly. A renamed field makes the lookup fail, which
            // is only traced. An empty name always fails, leaving m_currentChangedField at its
            // previous value, or null if no setter has sent yet.
            m_currentChangedField = getClass().getDeclaredField(strFieldName);
        }
        catch (SecurityException e)
        {
            DCDebugTracer.trace(e);
        }
        catch (NoSuchFieldException e)
        {
            DCDebugTracer.trace(e);
        }
        DCDebugTracer.trace("RouterDevInfoObj::setCurrentChangedField(strFieldName = "+strFieldName+", m_currentChangedField = "+m_currentChangedField+")");
    }
    
    /**
     * Gets current changed field name
     * @return current changed field name
     */
    public String getCurrentChangedFieldName()
    {
        if(null != m_currentChangedField)
        {
            return m_currentChangedField.getName();
        }
        return "";
    }
    
    /**
     * Rollbacks changed field value for this device.
     */
    public void rollbackChangedValue()
    {
    	rollbackChangedValue(true);
    }
    
    /**
     * Rollbacks changed field value for this device.
     * @param isRollbackID - whether or not need rollback device and agent ID.
     */
    private void rollbackChangedValue(boolean isRollbackID)
    {
        try
        {
            // Writes the saved value straight into the field by reflection, so the old value must
            // have that field's exact type. Any failure, including no recorded field, is only
            // traced.
            m_currentChangedField.set(this, m_strCurrentChangedFiledOldValue);
            //deal with proxy type equals agent case seprately
            if(m_currentChangedField.getName().equals("m_oProxyType"))
            {
                if(isRollbackID)
                {
                    rollbackDevAndAgentID();
                }
                ((ProxyType)m_strCurrentChangedFiledOldValue).rollback();
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
        
        DCDebugTracer.trace("RouterDevInfoObj::rollbackChangedValue(m_currentChangedField = "+m_currentChangedField+", m_strCurrentChangedFiledOldValue = "+m_strCurrentChangedFiledOldValue+")");
    }
    
    private void showErrMessage(final String strErrMsg,final boolean isShow)
    {
        if(isShow)
        {
            // The dialog is queued on the Swing event thread, so it appears after the current call
            // returns and does not hold up the send. With isShow false nothing is shown.
            SwingUtilities.invokeLater(new Runnable() {
                
                @Override
                public void run()
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrMsg, ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                }
            });
        }
    }
    
    //device type with its icon
    private class DevType
    {
        private String strDevTypeName = "";
        private Icon oDevTypeIcon = null;
        
        public DevType()
        {
            // With no supported types the name stays "" and the icon stays null.
            String[] strDevTypes = StandAloneCommonOpr.getInstance().getSupportedDevTypes();
            if(0 < strDevTypes.length)
            {
                setDevTypeName(strDevTypes[0]);
            }
        }
        
        public DevType(String strDevTypeName)
        {
            setDevTypeName(strDevTypeName);
        }
        
        public void initDevType()
        {
            String[] strDevTypes = StandAloneCommonOpr.getInstance().getSupportedDevTypes();
            if(0 < strDevTypes.length)
            {
                setDevTypeName(strDevTypes[0]);
            }
        }
        
        public void setDevTypeName(String strDevTypeName)
        {
            this.strDevTypeName = strDevTypeName;
            oDevTypeIcon = null;
            DeviceTypeInfo[] devTypes = DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(strDevTypeName);
            if(null!=devTypes&&0<devTypes.length)
            {
                oDevTypeIcon = ResourceManager.getInstance().getNeTypeImage(devTypes[0]);
            }
            // Any type without its own image, including "", gets the generic version icon.
            if(null == oDevTypeIcon)
            {
                oDevTypeIcon = ResourceManager.getInstance().getImage("versionicon.gif");
            }
        }
        
        public String getDevTypeName()
        {
            return strDevTypeName;
        }
        
        public Icon getDevTypeIcon()
        {
            return oDevTypeIcon;
        }
    }
    
    /**
     * Setting the name or the value also resets the enclosing object's device type, to "" for
     * agent types and to the first supported type for direct. Value 1 is direct, 2 and 3 are
     * agents. Any other value is treated as direct but keeps the given number.
     */
    private class ProxyType
    {
        private String m_strProxyTypeName;
        private int m_iProxyTypeValue;
        private boolean m_isAgent = false;
        private String m_strDevType;
        
        public ProxyType()
        {
            this(1);
        }
        
        public ProxyType(String strProxyTypeName)
        {
            setProxyTypeName(strProxyTypeName);
        }
        
        public ProxyType(int iProxyTypeValue)
        {
            setProxyTypeValue(iProxyTypeValue);
        }
        
        public void setProxyTypeName(String strProxyTypeName)
        {
            m_strProxyTypeName = strProxyTypeName;
            // A name matching neither the direct nor the auto proxy resource string counts as an
            // agent with value 3.
            if(m_strProxyTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_DIRECT")))
            {
                m_isAgent = false;
                m_iProxyTypeValue = 1;
            }
            else if(m_strProxyTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_AUTO_PROXY")))
            {
                m_iProxyTypeValue = 2;
                m_isAgent = true;
            }
            else
            {
                m_iProxyTypeValue = 3;
                m_isAgent = true;
            }
            if(m_isAgent)
            {
                m_oDevType.setDevTypeName("");
            }
            else
            {
                m_oDevType.initDevType();
            }
        }
        
        public String getProxyTypeName()
        {
            return m_strProxyTypeName;
        }
        
        public void setProxyTypeValue(int iProxyTypeValue)
        {
            m_iProxyTypeValue = iProxyTypeValue;
            switch(m_iProxyTypeValue)
            {
                case 1:
                    m_isAgent = false;
                    m_strProxyTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_DIRECT");
                    break;
                case 2:
                    m_isAgent = true;
                    m_strProxyTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_AUTO_PROXY");
                    break;
                case 3:
                    m_isAgent = true;
                    m_strProxyTypeName = "";
                    break;
                default:
                    m_isAgent = false;
                    m_strProxyTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_DIRECT");
            }
            if(m_isAgent)
            {
                m_oDevType.setDevTypeName("");
            }
            else
            {
                m_oDevType.initDevType();
            }
        }
        
        public int getProxyTypeValue()
        {
            return m_iProxyTypeValue;
        }
        
        public boolean getIsAgent()
        {
            return m_isAgent;
        }
        
        @Override
        public String toString() 
        {
            return getProxyTypeName();
        }
        
        public void setDevType(String strDevType)
        {
            this.m_strDevType = strDevType;
        }
        
        //roll back to last devType
        public void rollback()
        {
            // Restores the device type recorded with setDevType; the proxy type itself is restored
            // by the field write in rollbackChangedValue.
            m_oDevType.setDevTypeName(m_strDevType);
        }
    }
    
    /**
     * Value 4 (Huawei) is the default. A name matching no resource string gets value -1, and a
     * value outside 1 to 4 gets an empty name.
     */
    private class ProxyNodeType
    {
        private String m_strProxyNodeTypeName;
        private int m_iProxyNodeTypeValue;
        
        public ProxyNodeType()
        {
            this(4);
        }
        
        public ProxyNodeType(String strProxyNodeTypeName)
        {
            setProxyNodeTypeName(strProxyNodeTypeName);
        }
        
        public ProxyNodeType(int iProxyNodeTypeValue)
        {
            setProxyNodeTypeValue(iProxyNodeTypeValue);
        }
        
        public void setProxyNodeTypeName(String strProxyNodeTypeName)
        {
            m_strProxyNodeTypeName = strProxyNodeTypeName;
            // Names are matched against localised resource strings, so a name from another
            // resource set falls through to -1.
            if(strProxyNodeTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_CISCO")))
            {
                m_iProxyNodeTypeValue = 1;
            }
            else if(strProxyNodeTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI")))
            {
                m_iProxyNodeTypeValue = 4;
            }
            else if(strProxyNodeTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_TELNET_HUAWEI")))
            {
                m_iProxyNodeTypeValue = 2;
            }
            else if(strProxyNodeTypeName.equals(m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_SOL")))
            {
                m_iProxyNodeTypeValue = 3;
            }
            else
            {
                m_iProxyNodeTypeValue = -1;
            }
        }
        
        public String getProxyNodeTypeName()
        {
            return m_strProxyNodeTypeName;
        }
        
        public void setProxyNodeTypeValue(int iProxyNodeTypeValue)
        {
            m_iProxyNodeTypeValue = iProxyNodeTypeValue;
            switch (iProxyNodeTypeValue)
            {
                case 1 : 
                    m_strProxyNodeTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_CISCO");
                    break;
                case 2 : 
                    m_strProxyNodeTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_TELNET_HUAWEI");
                    break;
                case 3 : 
                    m_strProxyNodeTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_SOL");
                    break;
                case 4 : 
                    m_strProxyNodeTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI");
                    break;
                default:
                    m_strProxyNodeTypeName = "";
            }
        }
        
        public int getProxyNodeTypeValue()
        {
            return m_iProxyNodeTypeValue;
        }
        
        @Override
        public String toString() 
        {
            return getProxyNodeTypeName();
        }
    }
    
    /**
     * Value 5 is telnet on port 23; any other value or name means SSH on port 22. Setting the
     * protocol by name or value always resets the port, so a custom port must be set afterwards.
     */
    private class ProtocolType
    {
        private String m_strProtocolTypeName;
        private int m_iProtocolTypeValue;
        private int m_iPort;

        public ProtocolType()
        {
            this(5);
        }
        
        public ProtocolType(String strProtocolTypeName)
        {
            setProtocolTypeName(strProtocolTypeName);
        }
        
        public ProtocolType(String strProtocolTypeName, int iPort)
        {
            // The port is set after the name because setProtocolTypeName overwrites it.
            setProtocolTypeName(strProtocolTypeName);
            setPort(iPort);
        }
        
        public ProtocolType(int iProtocolTypeValue)
        {
            setProtocolTypeValue(iProtocolTypeValue);
        }
        
        public void setProtocolTypeName(String strProtocolTypeName)
        {
            // The stored name is kept as given even when it matches no resource string; the value
            // and port then follow SSH.
            m_strProtocolTypeName = strProtocolTypeName;
            //if the type is telnet, the port should be reset to 23, otherwise to 22
            if(m_oResManager.getResString("ADD_ROUTER_DEV_PROTOCOL_TELNET").equals(strProtocolTypeName))
            {
                m_iPort = 23;
                m_iProtocolTypeValue = 5;
            }
            else
            {
                m_iPort = 22;
                m_iProtocolTypeValue = 6;
            }
        }
        
        public String getProtocolTypeName()
        {
            return m_strProtocolTypeName;
        }
        
        public void setProtocolTypeValue(int iProtocolTypeValue)
        {
            m_iProtocolTypeValue = iProtocolTypeValue;
            // Only 5 selects telnet; 6 or any other number selects SSH and replaces the name with
            // the SSH resource string.
            if(iProtocolTypeValue == 5)
            {
                m_strProtocolTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROTOCOL_TELNET");
                m_iPort = 23;
            }
            else
            {
                m_strProtocolTypeName = m_oResManager.getResString("ADD_ROUTER_DEV_PROTOCOL_SSH");
                m_iPort = 22;
            }
        }
        
        public int getProtocolTypeValue()
        {
            return m_iProtocolTypeValue;
        }
        
        public void setPort(int iPort)
        {
            m_iPort = iPort;
        }
        
        public int getPort()
        {
            return m_iPort;
        }
        
        public String getStrPort()
        {
            return String.valueOf(m_iPort);
        }
    }

    @Override
    public String[] getSortMethods()
    {       
        return m_oRouterDevTableInfo.getSortMethods();
    }
}
