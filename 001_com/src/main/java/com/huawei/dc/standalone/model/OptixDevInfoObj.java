/*
 * Holds the fields a device dialog edits for one device, keeping one value map per protocol, MML
 * and TL1, and pointing m_currentMap at the map of the selected protocol. Setters write into the
 * current map, and most also write into a plain field. Most getters read the map, so switching
 * protocol swaps the whole set of visible values, while the int getters parse the plain fields
 * instead. Map keys are getter names. setProtocolType and setGatewayType each recompute the port
 * from the protocol and gateway pair, so whichever runs last decides the port.
 */
package com.huawei.dc.standalone.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.standalone.StandAloneDCConstants;

import java.util.HashMap;

/**
 * 
 * 描述:新建或更新设备用的数据项，为新建设备对话框提供统一接口。
 * 协议类型改变时切换到该协议对应的数据，并提供不同的默认值（如端口）。
 *
 * 
 */

public class OptixDevInfoObj extends AbstractDevInfoObj {

    /**
     * Protocol and gateway types are compared as resource strings from this manager, so each check
     * depends on the strings it returns for keys such as MML_PROTOCOL.
     */
    private ResourceManager m_oResManager = ResourceManager.getInstance();
    
    
    /**
     * Starts as the MML string to agree with the constructor choosing the MML map. A later
     * setProtocolType with the same string returns early and leaves credentials and port alone.
     */
    private String m_strProtocolType = m_oResManager.getResString("MML_PROTOCOL");
    
    
    /**
     * Holds the last value passed to setDevExtID under either protocol. getIDevExtID and
     * getDevPhyID parse this field, not the current map.
     */
    private String m_strDevExtID = "";
    
    
    /**
     * Holds the last value passed to setNEID under either protocol; getINEID and getDevPhyID read
     * it.
     */
    private String m_strDevPhyID = "";
   
    /**
     * The setGatewayType early-return guard compares this together with the current map's entry.
     */
    private String m_strGatewayType = m_oResManager.getResString("IP_GATEWAY_TYPE");
   
    private String m_strPort = String.valueOf(StandAloneDCConstants.DEFAULT_MML_PORT_VALUE); 
    
   
    private String m_strUserName = "";
   
    /**
     * Keeps the array passed to setPassword; the maps hold its String form.
     */
    private char[] m_strPass = "".toCharArray();
 
    private AddDeviceAdvanceObj m_advanceSettingInfo = null;
    
    /**
     * Holds the values for MML. The constructor fills it and makes it current first.
     */
    private HashMap<String, Object> m_mmlDevInfoMap = new HashMap<String, Object>();
    
    /**
     * Holds the values for TL1, with its own copy of each field, so values typed under one
     * protocol are not seen under the other.
     */
    private HashMap<String, Object> m_tl1DevInfoMap = null;
    
    /**
     * Always points at one of the two maps. setProtocolType switches it only for a recognized
     * protocol string.
     */
    private HashMap<String, Object> m_currentMap = null;
    
    
    /**
     * Static and shared by all instances; used only to answer getSortMethods.
     */
    private static final OptixDevTableInfo m_optixDevTableInfo = new OptixDevTableInfo();
    
    
    public OptixDevInfoObj()
    {
    	// Each key is the getter that later reads it. Defaults are empty except type 0, the IP
    	// gateway type and the MML default port.
    	m_mmlDevInfoMap.put("getDevType", String.valueOf(0));
    	m_mmlDevInfoMap.put("getDevExtID", "");
		m_mmlDevInfoMap.put("getNEID", "");
		m_mmlDevInfoMap.put("getDevName", "");
		m_mmlDevInfoMap.put("getGatewayType", m_strGatewayType);
		m_mmlDevInfoMap.put("getIsGateWay", "");
		m_mmlDevInfoMap.put("getDevVersion", "");
		m_mmlDevInfoMap.put("getDevAddress", "");
    	m_mmlDevInfoMap.put("getPort", m_strPort);
    	m_mmlDevInfoMap.put("getUserName", m_strUserName);
    	m_mmlDevInfoMap.put("getPassword", String.valueOf(m_strPass));
    	m_mmlDevInfoMap.put("getAdvancedSeting", m_advanceSettingInfo);
    	
    	// Uses the same keys as the MML map, but with the TL1 default port and empty credentials.
    	m_tl1DevInfoMap = new HashMap<String, Object>();
    	m_tl1DevInfoMap.put("getDevType", String.valueOf(0));
    	m_tl1DevInfoMap.put("getDevExtID", "");
		m_tl1DevInfoMap.put("getNEID", "");
		m_tl1DevInfoMap.put("getDevName", "");
		m_tl1DevInfoMap.put("getGatewayType", m_strGatewayType);
		m_tl1DevInfoMap.put("getIsGateWay", "");
		m_tl1DevInfoMap.put("getDevVersion", "");
		m_tl1DevInfoMap.put("getDevAddress", "");
    	m_tl1DevInfoMap.put("getPort", String.valueOf(StandAloneDCConstants.DEFAULT_TL1_PORT_VALUE));
    	m_tl1DevInfoMap.put("getUserName", "");
    	m_tl1DevInfoMap.put("getPassword", "");
    	m_tl1DevInfoMap.put("getAdvancedSeting", m_advanceSettingInfo);
    	
    	// 默认的为MML协议的map
    	m_currentMap = m_mmlDevInfoMap;
    	
    }

    
    public void setProtocolType(String strProtocolType) {
        // Repeating the current protocol returns here, so the user name, password and port typed
        // so far are kept.
        if (null != m_strProtocolType && m_strProtocolType.equals(strProtocolType)) { return; }
        m_strProtocolType = strProtocolType;
        
        if (m_strProtocolType.equals(m_oResManager
                .getResString("MML_PROTOCOL"))) {

        	// The map is switched before the setters below so they write into the new protocol's
        	// map. Each switch clears the credentials there.
        	m_currentMap = m_mmlDevInfoMap;
        	setUserName("");
        	setPassword("".toCharArray());
        	
            // Read from the newly current map, so the port follows the gateway type last set under
            // this protocol. An OS gateway gets the OSI default port, IP gets the MML default, and
            // anything else clears it.
            String gatewayType = getGatewayType();
            if (m_oResManager.getResString("OS_GATEWAY_TYPE")
                    .equals(gatewayType)) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_OSI_PORT_VALUE));
            } else if (m_oResManager.getResString("IP_GATEWAY_TYPE").equals(
                    gatewayType)) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_MML_PORT_VALUE));
            } else {
                setPort("");
            }

        }else if (m_strProtocolType.equals(m_oResManager
                .getResString("TLL_PROTOCOL"))) {
        	m_currentMap = m_tl1DevInfoMap;
        	setUserName("");
        	setPassword("".toCharArray());
        	
            // Under TL1 only an IP gateway has a default port; an OS gateway or any other type
            // leaves the port empty.
            String gatewayType = getGatewayType();
            if (m_oResManager.getResString("OS_GATEWAY_TYPE")
                    .equals(gatewayType)) {
                setPort("");
            } else if (m_oResManager.getResString("IP_GATEWAY_TYPE").equals(
                    gatewayType)) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_TL1_PORT_VALUE));
            } else {
                setPort("");
            }

        }
        else {
            // An unrecognized protocol keeps whichever map was current and only clears its port;
            // getIProtocolType then reports 4 for it.
            setPort("");
            DCDebugTracer.trace("other Protocol:" + strProtocolType);
        }
    }

    
    public String getProtocolType() {
        return m_strProtocolType;
    }
    
    /**
     * 
     * 描述:将协议类型转为整型值
     * @return int 
     */
    public int getIProtocolType()
    {
    	// MML_PROTOCOL = 2
    	if (m_strProtocolType.equals(m_oResManager.getResString("MML_PROTOCOL")))
    	{
    		// Any other string, including an unrecognized protocol, falls to 4.
    		return 2;
    	}
    	// TL1_PROTOCOL = 4
    	else
    	{
    		return 4;
    	}
    	
    }

    /**
     * 设置设备地址，并记录到当前协议对应的map中。
     * @param strDevAddress the strDevAddress to set
     */
     @Override
     public void setDevAddress(String strDevAddress) {
        // The superclass gets the address as well, but getDevAddress below answers from the map.
        // After a protocol switch it returns the address set under that protocol, which is
        // initially empty.
        super.setDevAddress(strDevAddress);
        m_currentMap.put("getDevAddress", strDevAddress);
    }

   
     @Override
     public String getDevAddress() {
        return (String) m_currentMap.get("getDevAddress");
    }

     
     @Override
     public void setDevName(String strDevName) {
        super.setDevName(strDevName);
        m_currentMap.put("getDevName", strDevName);
    }

     
     @Override
     public String getDevName() {
        // Like getDevAddress, this answers from the current protocol's map rather than the
        // superclass.
        return (String) m_currentMap.get("getDevName");
    }

     
    public void setDevExtID(String strDevExtID) {
    	m_currentMap.put("getDevExtID", strDevExtID);
        m_strDevExtID = strDevExtID;
    }

    
    public String getDevExtID() {
        return (String) m_currentMap.get("getDevExtID");
    }

    
    /**
     * Throws NumberFormatException while the field is still empty or not numeric.
     */
    public int getIDevExtID() {
        return Integer.parseInt(m_strDevExtID);
    }

    
    public void setNEID(String strDevPhyID) {
    	m_currentMap.put("getNEID", strDevPhyID);
        m_strDevPhyID = strDevPhyID;
    }

    
    public String getNEID() {
        return (String) m_currentMap.get("getNEID");
    }

    
    public int getINEID() {
        return Integer.parseInt(m_strDevPhyID);
    }

    
    public int getDevPhyID() {
        // With neither id set, the string is "-": one dash, both parts empty, so parseInt fails
        // and the result is -1.
        String strNEID = m_strDevExtID + "-" + m_strDevPhyID;
        return parseNEIDStr(strNEID);
    }

    
    /**
     * A value already set under the current protocol returns at once without touching the port.
     * Otherwise the port is chosen from the new gateway type and the current protocol before the
     * type is stored: OS under MML gives 8888, IP gives 1400 under MML and 23 under TL1, every
     * other pair clears it.
     */
    public void setGatewayType(String strGatewayType) {
        // The value must match both the plain field and the current map to return early. After a
        // protocol switch the field can match while the new map holds another type, and then the
        // port is recomputed. A null argument never returns here; it is stored with the port
        // cleared.
        if (null != m_strGatewayType && m_strGatewayType.equals(strGatewayType)
                && strGatewayType.equals(getGatewayType())) { return; }

        String OSI = m_oResManager.getResString("OS_GATEWAY_TYPE");
        String IP = m_oResManager.getResString("IP_GATEWAY_TYPE");
        String protocolType = getProtocolType();
        
        if (OSI.equals(strGatewayType)) {
            if (protocolType.equals(m_oResManager
                    .getResString("MML_PROTOCOL"))) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_OSI_PORT_VALUE));
            }
            else if (protocolType.equals(m_oResManager
                    .getResString("TLL_PROTOCOL"))) {
                setPort("");
            }
            else {
                setPort("");
            }

        }
        else if (IP.equals(strGatewayType)) {
            if (protocolType.equals(m_oResManager
                    .getResString("MML_PROTOCOL"))) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_MML_PORT_VALUE));
            }
            else if (protocolType.equals(m_oResManager
                    .getResString("TLL_PROTOCOL"))) {
                setPort(String.valueOf(StandAloneDCConstants.DEFAULT_TL1_PORT_VALUE));
            }
            else {
                setPort("");
            }

        }
        else {
            // Any gateway string other than the OS and IP resource strings lands here.
            DCDebugTracer.trace("other GatewayType:" + strGatewayType);
            setPort("");
        }
        // Written to both places the early-return guard checks.
        m_currentMap.put("getGatewayType", strGatewayType);
        m_strGatewayType = strGatewayType;
    }

    
    public String getGatewayType() {
        return (String) m_currentMap.get("getGatewayType");
    }

    
    public int getIGatewayType() {
        // Compares the plain field: the IP string gives 1, and OS or any other string gives 2.
        return !m_strGatewayType.equals(m_oResManager
                .getResString("IP_GATEWAY_TYPE")) ? 2 : 1;
    }

    
    public void setPort(String strPort) {
    	
    	// Stored twice: getPort reads the map entry and getIPort parses the field.
    	m_currentMap.put("getPort", strPort);
        m_strPort = strPort;
    }

    
   
    
    public String getPort() {
        return (String) m_currentMap.get("getPort");
    }

    
    public int getIPort() {
        // Throws NumberFormatException for the empty port that the protocol and gateway setters
        // write when no default applies.
        return Integer.parseInt(m_strPort);
    }

    
    public void setUserName(String strUserName) {
    	m_currentMap.put("getUserName", strUserName);
        m_strUserName = strUserName;
    }

    
    public String getUserName() {
        return (String) m_currentMap.get("getUserName");
    }

    
    public void setPassword(char[] strPassword) {
    	// The map keeps a String built from the characters. Later edits to the array reach
    	// m_strPass but not the map.
    	m_currentMap.put("getPassword", String.valueOf(strPassword));
        m_strPass = strPassword;
    }

    
    public char[] getPassword() {
        // Builds a new array from the stored String on each call, so callers get a copy.
        return ((String)m_currentMap.get("getPassword")).toCharArray();
    }

    
    /**
     * Returns -1 for empty input, more than one '-', a part longer than 9 characters, a
     * non-numeric part or an NE number below 1, and with one '-' also for an NE above 65535 or a
     * subnet outside 1 to 32767. Nine characters keep Integer.parseInt within int range. With one
     * '-', the subnet goes into the upper bits: "2-10" gives (2 << 16) + 10 = 131082. Without '-',
     * the number alone is returned, so "7" gives 7.
     */
    private int parseNEIDStr(String str) {
        String s = str.trim();
        if (s.length() < 1) { return -1; }
        int index = s.indexOf('-');
        int index2 = s.lastIndexOf('-');
        if (index != index2) { return -1; }
        int id = -1;
        // The 9 is only a placeholder: the dash-less path returns before the shift, and the dash
        // path overwrites it.
        int subnet = 9, ne = -1;
        try {
            if (index > -1) {
                String fs = s.substring(0, index);
                String ls = s.substring(index + 1);
                if (fs.length() > 9 || ls.length() > 9) { return -1; }
                subnet = Integer.parseInt(fs);
                ne = Integer.parseInt(ls);
                // These bounds keep the sum within int: 32767 << 16 is 2147418112, and adding
                // 65535 gives 2147483647, the int maximum.
                if (ne < 1 || ne > 0xFFFF || subnet < 1 || subnet > Short.MAX_VALUE) { return -1; }
            }
            else {
                if (s.length() > 9) { return -1; }
                ne = Integer.parseInt(s);
                if (ne < 1) { return -1; }
                return ne;
            }
        } catch (Exception e) {
            return -1;
        }
        id = (subnet << 16) + ne;
        return id;
    }

    
    public void setDevType(int strDevType) {
    	// Kept as a String so the value matches the String type the table description gives this
    	// column.
    	m_currentMap.put("getDevType", String.valueOf(strDevType));
    }

    
    public String getDevType() {
        return (String) m_currentMap.get("getDevType");
    }

    
    public void setDevVersion(String strVersion) {
    	// Stored under this key, which getDevVersion reads, so getDevVersion returns null until
    	// this has been called for the current protocol.
    	m_currentMap.put("setDevVersion", strVersion);
    }

    
    public String getDevVersion() {
        return (String) m_currentMap.get("setDevVersion");
    }

    
    public void setIsGateWay(String isGateWay) {
    	// As with the version, getIsGateWay reads this key and returns null until it is set under
    	// the current protocol.
    	m_currentMap.put("setIsGateWay", isGateWay);
    }

    
    public String getIsGateWay() {
        return (String) m_currentMap.get("setIsGateWay");
    }

    public void setDevTypeVersion(String strDevTypeVersion) {
    	m_currentMap.put("setDevTypeVersion", strDevTypeVersion);
    }

    
    public String getDevTypeVersion() {
       return (String)m_currentMap.get("setDevTypeVersion");
    }

    public void setAdvancedSeting(AddDeviceAdvanceObj advanceParaInfo) {
    	// Each protocol keeps its own advanced settings; both maps start with null.
    	m_currentMap.put("getAdvancedSeting", advanceParaInfo);
    }

    
    public AddDeviceAdvanceObj getAdvancedSeting() {
        return (AddDeviceAdvanceObj)m_currentMap.get("getAdvancedSeting");
    }

    
    @Override
    public String[] getSortMethods() {
        // Sorting uses the shared table description's names, so ext id, NE id and port sort
        // through the int-parsing getters.
        return m_optixDevTableInfo.getSortMethods();
    }

    
  
}
