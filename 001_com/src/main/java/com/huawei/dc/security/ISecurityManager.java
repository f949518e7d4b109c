/*
 * Contract for a client session: logging in and out against the server, holding the client ID,
 * user ID and password, and fetching the devices the user may access, which are exposed both as an
 * int set and as an ASN list.
 */
package com.huawei.dc.security;

import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;

import gnu.trove.TIntHashSet;

public interface ISecurityManager
{
    public abstract int doLogin(String aUserName, int iSessionId, int iUserId, char[] aStrPassword);

    public abstract LoginInfo getLoginInfo();

    public abstract int getClientId();

    public abstract int getUserId();
    
    public abstract String getUserPwd();

    public abstract void setUserId(int iUserId);
    
    public abstract void setUserPwd(String pwd);

    public abstract int getDevAccessList();

    public abstract TIntHashSet getSetOfDevices();

    public abstract AsnDCIntegerLst getAsnListOfDevices();

    public abstract int doLogOut();
    
    //Grant  the privilege to get the accessible device list.
    public abstract boolean isGetDevLst();
    
    public abstract void setGetDevLst(boolean isGetDevLst);
}
