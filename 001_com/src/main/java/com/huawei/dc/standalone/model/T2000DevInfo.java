package com.huawei.dc.standalone.model;

import com.huawei.dc.common.util.DeviceInfoUtil;

/**
 * Device Information. <br>
 */
public class T2000DevInfo {

    /**
     * In every int field, -1 means "not set". The id getters test against -1 before deriving a
     * value, so a real id of -1 cannot be stored.
     */
    private int m_iDeviceID = -1;
    private int m_iNEID = -1;
    private int m_iExtendID = -1;
    private int m_iDeviceType = -1;
    private int m_iDeviceTypeVersionId = -1;
    private int m_iMMLProtocolDevicePhyId = -1;
    /**
     * The TL-1 physical id is kept as a String and is never used for derivation. Only the MML
     * physical id feeds getNEID and getExtendID.
     */
    private String m_strTL1ProtocolDevicePhyId = null;
    private String m_strDeviceName = null;
    private int m_iGateWayType = -1;
    private int m_iProtocolType = -1;
    private int m_iPort = -1;
    private String m_strUserName = null;
    /**
     * Setters and getters hand over the array reference itself. Clearing the array from outside
     * also clears the value held here.
     */
    private char[] m_strPass = null;
    private String m_strGatewayAddress = null;
    private String m_strDevVersion = null;
    /**
     * This field has no initializer, so it stays null until setIsGateway is called.
     */
    private String m_strIsGateway;

    /**
     * SSH is off by default, and the SSH login mode and key mode both default to 1.
     */
    private boolean m_bUseSSH = false;
    private int m_iSSHLoginMode = 1;
    /**
     * The SSH key and both passphrases start as empty arrays, not null. Their getters return
     * non-null until a caller sets null.
     */
    private char[] m_strSSHLoginKey = "".toCharArray();
    
    private char[] strSSHPassPhrase = "".toCharArray();
    private char[] strSFTPPassPhrase = "".toCharArray();

    private int m_iKeyMode = 1;

    /** Constructor of T2000DevInfo */
    public T2000DevInfo() {
    }

    /**
     * To set the key mode.
     * 
     * @param iKeyMode
     *            A mode for using the key or password while log in .
     */
    public void setKeyMode(int iKeyMode) {
        this.m_iKeyMode = iKeyMode;
    }

    /**
     * To get the key mode.
     * 
     * @return int A mode for using the key or password while log in.
     */
    public int getKeyMode() {
        return this.m_iKeyMode;
    }

    /**
     * To get the device id of the device. <br>
     * 
     * @return int Returns the device id.
     */
    public int getDeviceID() {
        // An explicitly set id always wins. Otherwise the id is derived from the extend id and the
        // NEID, and -1 is returned when either is unset.
        if (-1 != this.m_iDeviceID) {
            return this.m_iDeviceID;
        }

        // Both parts must be set, because a half-known pair would give an id like "-1-17". For
        // example, extend id 3 and NEID 17 pass "3-17" to the parser.
        if (-1 != this.m_iExtendID && -1 != this.m_iNEID) {
            // derive the id from "extendID-NEID"
            return DeviceInfoUtil.parseNEIDStr(this.m_iExtendID + "-" + this.m_iNEID);
        }

        return this.m_iDeviceID;
    }

    /**
     * To set the device id of the device. <br>
     * 
     * @param iDeviceID
     *            The device id to set.
     */
    public void setDeviceID(int iDeviceID) {
        this.m_iDeviceID = iDeviceID;
    }

    /**
     * Get the NE ID for TL-1 device
     * 
     * @return int Return the actual NEID of the device in case of T2000 device.
     */
    public int getNEID() {
        // An explicit NEID wins. Otherwise it comes from the second part of the MML physical id.
        // With neither set, -1 is returned.
        if (-1 != this.m_iNEID) {
            return this.m_iNEID;
        }

        if (-1 == this.m_iMMLProtocolDevicePhyId) {
            return this.m_iNEID;
        }

        // derive from the physical id, formatted as "extendID-NEID"
        String sNEID = DeviceInfoUtil.parseNEIDInt(this.m_iMMLProtocolDevicePhyId);
        // A string with no "-" splits into one element, so the method falls through to -1. A
        // non-numeric second part throws NumberFormatException.
        String neIDs[] = sNEID.split("-");
        if (neIDs.length > 1) {
            return Integer.parseInt(neIDs[1]);
        }

        return this.m_iNEID;
    }

    /**
     * To set the NE ID.<br>
     * 
     * @param iNEID
     *            To set the NEID.
     */
    public void setNEID(int iNEID) {
        this.m_iNEID = iNEID;
    }

    /**
     * To get the extend id.<br>
     * 
     * @return int Returns the extend id of the device.
     */
    public int getExtendID() {
        if (this.m_iExtendID != -1) {
            return this.m_iExtendID;
        }

        if (-1 == this.m_iMMLProtocolDevicePhyId) {
            return this.m_iExtendID;
        }

        // derive from the physical id, formatted as "extendID-NEID"
        String sNEID = DeviceInfoUtil.parseNEIDInt(this.m_iMMLProtocolDevicePhyId);
        // There is no length check here, unlike getNEID. If the string has no "-", the whole
        // string is parsed as the extend id. A non-numeric first part throws
        // NumberFormatException.
        String neIDs[] = sNEID.split("-");
        return Integer.parseInt(neIDs[0]);
    }

    /**
     * To set the extend id of the device.
     * 
     * @param iExtendID
     *            The extend id to set.
     * 
     */
    public void setExtendID(int iExtendID) {
        this.m_iExtendID = iExtendID;
    }

    /**
     * To get the device type.
     * 
     * @return int Return the device type.
     */
    public int getDeviceType() {
        return this.m_iDeviceType;
    }

    /**
     * To set the device type.
     * 
     * @param iDeviceType
     *            The device type to set.
     */
    public void setDeviceType(int iDeviceType) {
        this.m_iDeviceType = iDeviceType;
    }

    /**
     * To get the device type version id.
     * 
     * @return int Returns the device type version id.
     */
    public int getDeviceTypeVersionId() {
        return this.m_iDeviceTypeVersionId;
    }

    /**
     * To set the device type version id.
     * 
     * @param iDeviceTypeVersionId
     *            The device type version id to set.
     */
    public void setDeviceTypeVersionId(int iDeviceTypeVersionId) {
        this.m_iDeviceTypeVersionId = iDeviceTypeVersionId;
    }

    /**
     * To get the physical device id in MML protocol.
     * 
     * @return int Return the physical device id in MML protocol.
     */
    public int getMMLProtocolPhyDevIdDeviceId() {
        return this.m_iMMLProtocolDevicePhyId;
    }

    /**
     * To set the physical device id in MML protocol.
     * 
     * @param iDeviceId
     *            The physical device id to set.
     */
    public void setMMLProtocolDevPhyId(int iDeviceId) {
        this.m_iMMLProtocolDevicePhyId = iDeviceId;
    }

    /**
     * To set the physical device id in TL-1 protocol.
     * 
     * @param strDevId
     *            The physical device id to set
     */
    public void setTL1ProtocolDevPhyId(String strDevId) {
        this.m_strTL1ProtocolDevicePhyId = strDevId;
    }

    /**
     * To get the physical device id in TL-1 protocol.
     * 
     * @return String Return the physical device id.
     */
    public String getTL1ProtocolDevPhyId() {
        return this.m_strTL1ProtocolDevicePhyId;
    }

    /**
     * To get the device name.
     * 
     * @return String Return the device name.
     */
    public String getDeviceName() {
        return this.m_strDeviceName;
    }

    /**
     * To set the device name.
     * 
     * @param strDeviceName
     *            The device name to set.
     */
    public void setDeviceName(String strDeviceName) {
        this.m_strDeviceName = strDeviceName;
    }

    /**
     * To get the gateway type.
     * 
     * @return int Returns the gateway type.
     */
    public int getGateWayType() {
        return this.m_iGateWayType;
    }

    /**
     * To set the gateway type.
     * 
     * @param iGateWayType
     *            The gateway type to set.
     */
    public void setGateWayType(int iGateWayType) {
        this.m_iGateWayType = iGateWayType;
    }

    /**
     * To get the protocol type.
     * 
     * @return int Return the protocol type.
     */
    public int getProtocolType() {
        return this.m_iProtocolType;
    }

    /**
     * To set the protocol type.
     * 
     * @param iProtocolType
     *            The protocol type to set.
     */
    public void setProtocolType(int iProtocolType) {
        this.m_iProtocolType = iProtocolType;
    }

    /**
     * To get the port number.
     * 
     * @return int Return the port number.
     */
    public int getPort() {
        return this.m_iPort;
    }

    /**
     * To set the port number.
     * 
     * @param iPort
     *            The port number to set.
     */
    public void setPort(int iPort) {
        this.m_iPort = iPort;
    }

    /**
     * To get the user name of the device.
     * 
     * @return String Return the user name of the device.
     */
    public String getUserName() {
        return this.m_strUserName;
    }

    /**
     * To set the user name of the device.
     * 
     * @param struserName
     *            The user name to set.
     */
    public void setUserName(String struserName) {
        this.m_strUserName = struserName;
    }

    /**
     * To get the password of the device.
     * 
     * @return char[] the password of the device.
     */
    public char[] getPass() {
        return this.m_strPass;
    }

    /**
     * To set the password of the device.
     * 
     * @param strPass
     *            Password of the device or {@link #getSSHLoginKey SSH Key }
     */
    public void setPass(char[] strPass) {
        this.m_strPass = strPass;
    }

    /**
     * To get the Gateway Address of the device.
     * 
     * @return String Return the Gateway Address of the device.
     */
    public String getGatewayAddress() {
        return this.m_strGatewayAddress;
    }

    /**
     * To set the Gateway Address of the device.
     * 
     * @param strGatewayAddress
     *            The gateway address of the device to set.
     */
    public void setGatewayAddress(String strGatewayAddress) {
        this.m_strGatewayAddress = strGatewayAddress;
    }

    /**
     * To get the device version.
     * 
     * @return String Return the device version.
     */
    public String getDevVersion() {
        return this.m_strDevVersion;
    }

    /**
     * To set the device version.
     * 
     * @param strDevVersion
     *            The device version to set.
     */
    public void setDevVersion(String strDevVersion) {
        this.m_strDevVersion = strDevVersion;
    }

    /**
     * To check whether it is gateway or not.
     * 
     * @return String whether it is gateway or not.
     */
    public String getIsGateway() {
        return this.m_strIsGateway;
    }

    /**
     * To set the gateway.
     * 
     * @param strIsGateway
     *            The gateway flag to set.
     */
    public void setIsGateway(String strIsGateway) {
        this.m_strIsGateway = strIsGateway;
    }

    /**
     * To check whether SSH was used or not.
     * 
     * @return boolean The boolean value of whether ssh was used or not.
     */
    public boolean isUseSSH() {
        return this.m_bUseSSH;
    }

    /**
     * To set the use SSH.
     * 
     * @param bUseSSH
     *            The boolean value to set as useSSH.
     */
    public void setISUseSSH(boolean bUseSSH) {
        this.m_bUseSSH = bUseSSH;
    }

    /**
     * To get the SSH login mode.
     * 
     * @return int mode of SSH login.
     */
    public int getSSHLoginMode() {
        return this.m_iSSHLoginMode;
    }

    /**
     * To set the SSH login mode.
     * 
     * @param iSSHLoginMode
     *            the login mode to set.
     */
    public void setSSHLoginMode(int iSSHLoginMode) {
        this.m_iSSHLoginMode = iSSHLoginMode;
    }

    /**
     * To get the SSH login key.
     * 
     * @return char[] The value of SSH key
     */
    public char[] getSSHLoginKey() {
        return this.m_strSSHLoginKey;
    }

    /**
     * To set the SSH login key.
     * 
     * @param strSSHLoginKey
     *            SSH Key to set
     */
    public void setSSHLoginKey(char[] strSSHLoginKey) {
        this.m_strSSHLoginKey = strSSHLoginKey;
    }

    public void setSSHPassPhrase(char[] strSSHPassPhrase){
        this.strSSHPassPhrase = strSSHPassPhrase;
    }
    
    public void setSFTPPassPhrase(char[] strSFTPPassPhrase){
        this.strSFTPPassPhrase = strSFTPPassPhrase;
    }
    
    public char[] getSSHPassPhrase() {
        return strSSHPassPhrase;
    }
    
    public char[] getSFTPPassPhrase() {
        return strSFTPPassPhrase;
    }
}
