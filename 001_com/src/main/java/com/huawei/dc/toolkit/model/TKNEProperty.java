/*
 * Holds the login and addressing data for one network element, plus a link to the subnet that
 * contains it. Numeric fields default to -1, and strings and char arrays default to empty, so an
 * unset value reads as -1 or empty rather than null. The SSH login mode is the exception and
 * starts at 1. Most fields are public and also have getter and setter pairs, so either route has
 * the same effect; iDevID and the SSH fields are private and reachable only through their
 * accessors.
 */
package com.huawei.dc.toolkit.model;

/**
 * 网元属性类，不包括网元的VC通道属性
 * 
 */
public class TKNEProperty {

    /*
     * 判断是否为tl1网元的标识
     */
    public boolean isTL1NE = false;

    /*
     * 网元ID值
     */
    public int neID = -1;
    
    /*
     * 设备ID
     */
    private int iDevID = -1;

    /*
     * 网元名称
     */
    public String neName = "";

    /*
     * 网元类型
     */
    public String neType = "";

    /*
     * 是否为网关类型网元的标识
     */
    public boolean isGateway = false;

    /*
     * 网关类型
     */
    public int gatewayType = -1;

    /*
     * 网关方式登录时的网关IP
     * 
     */
    public String gatewayIP = "";

    /*
     * 网元IP端口
     * 
     */
    public int ipPort = -1;

    /*
     * TP4协议地址
     * 
     */
    public String tp4Address = "";

    /*
     * TP4协议端口
     * 
     */
    public String tp4Port = "";

    /*
     * TL1网元通过串口登录时的串口号
     * 
     */
    public int comPort = -1;

    /*
     * TL1网元通过串口登录时的波特率
     * 
     */
    public int bandRate = -1;

    /*
     * 登录用户名
     * 
     */
    public String userName = "";

    /*
     * 登录密码
     * 
     */
    public char[] pass = "".toCharArray();

    /*
     * 是否使用SSH登录
     * 
     */
    private boolean m_bUseSSH = false;

    /*
     * SSH登录方式
     */
    private int m_iSSHLoginMode = 1;

    /*
     * SSH登录密钥文件名
     */
    private char[] m_strSSHLoginKey = "".toCharArray();

    /*
     * SSH登录密钥文件口令
     */
    private char[] strSSHPassPhrase = "".toCharArray();

    /*
     * 表示该网元所在的子网
     * 
     */
    public TKSubnetProperty subnet = null;

    public int getBandRate() {
        return bandRate;
    }

    public int getComPort() {
        return comPort;
    }

    public String getGatewayIP() {
        return gatewayIP;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public int getIpPort() {
        return ipPort;
    }

    public boolean isGateway() {
        return isGateway;
    }

    public boolean isTL1NE() {
        return isTL1NE;
    }

    public int getNeID() {
        return neID;
    }

    public String getNeName() {
        return neName;
    }

    public String getNeType() {
        return neType;
    }

    public String getTp4Address() {
        return tp4Address;
    }

    public String getTp4Port() {
        return tp4Port;
    }

    public void setBandRate(int bandRate) {
        this.bandRate = bandRate;
    }

    public void setComPort(int comPort) {
        this.comPort = comPort;
    }

    public void setGatewayIP(String gatewayIP) {
        this.gatewayIP = gatewayIP;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    public void setGateway(boolean isGateway) {
        this.isGateway = isGateway;
    }

    public void setTL1NE(boolean isTL1NE) {
        this.isTL1NE = isTL1NE;
    }

    public void setNeID(int neID) {
        this.neID = neID;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public void setTp4Address(String tp4Address) {
        this.tp4Address = tp4Address;
    }

    public void setTp4Port(String tp4Port) {
        this.tp4Port = tp4Port;
    }

    /**
     * Returns the stored array itself, not a copy, so clearing or changing the result alters this
     * object's password. setPassword likewise keeps the caller's array and accepts null, which
     * replaces the empty default.
     */
    public char[] getPassword() {
        return pass;
    }

    public void setPassword(char[] password) {
        pass = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copies every field into a new object one by one rather than through Object.clone, so it
     * needs no Cloneable and throws nothing. The password, SSH key and passphrase arrays and the
     * subnet are shared by reference, so wiping the password array in either object also wipes it
     * in the other. Any new field must be added here, or the clone keeps that field's default.
     */
    @Override
    protected Object clone() {
        TKNEProperty oCloneNE = new TKNEProperty();
        oCloneNE.isTL1NE = isTL1NE;
        oCloneNE.neID = neID;
        oCloneNE.iDevID = iDevID;
        oCloneNE.neName = neName;
        oCloneNE.neType = neType;
        oCloneNE.isGateway = isGateway;
        oCloneNE.gatewayType = gatewayType;
        oCloneNE.gatewayIP = gatewayIP;
        oCloneNE.ipPort = ipPort;
        oCloneNE.tp4Address = tp4Address;
        oCloneNE.tp4Port = tp4Port;
        oCloneNE.comPort = comPort;
        oCloneNE.bandRate = bandRate;
        oCloneNE.userName = userName;
        oCloneNE.pass = pass;
        oCloneNE.m_bUseSSH = m_bUseSSH;
        oCloneNE.m_iSSHLoginMode = m_iSSHLoginMode;
        oCloneNE.m_strSSHLoginKey = m_strSSHLoginKey;
        oCloneNE.strSSHPassPhrase = strSSHPassPhrase;
        oCloneNE.subnet = subnet;
        return oCloneNE;
    }

    public TKSubnetProperty getSubnet() {
        return subnet;
    }

    public void setSubnet(TKSubnetProperty subnet) {
        this.subnet = subnet;
    }

    /**
     * The device ID is private with no public field, unlike neID, and stays -1 until setDevID is
     * called.
     */
    public int getDevID() {
        return iDevID;
    }

    public void setDevID(int iDevID) {
        this.iDevID = iDevID;
    }

    public boolean isUseSSH() {
        return m_bUseSSH;
    }

    /**
     * Only stores the flag; the login mode, key and passphrase are set separately and are left
     * unchanged.
     */
    public void setISUseSSH(boolean bUseSSH) {
        this.m_bUseSSH = bUseSSH;
    }

    public int getSSHLoginMode() {
        return m_iSSHLoginMode;
    }

    /**
     * There is no range check, so any int is kept; before any call the mode is 1.
     */
    public void setSSHLoginMode(int iSSHLoginMode) {
        this.m_iSSHLoginMode = iSSHLoginMode;
    }

    public char[] getSSHLoginKey() {
        return m_strSSHLoginKey;
    }

    /**
     * Keeps the given array without copying, and getSSHLoginKey returns it directly, so the caller
     * and this object share it; the passphrase pair below works the same way.
     */
    public void setSSHLoginKey(char[] strSSHLoginKey) {
        this.m_strSSHLoginKey = strSSHLoginKey;
    }

    public char[] getSSHPassPhrase() {
        return strSSHPassPhrase;
    }

    public void setSSHPassPhrase(char[] strSSHPassPhrase) {
        this.strSSHPassPhrase = strSSHPassPhrase;
    }
}
