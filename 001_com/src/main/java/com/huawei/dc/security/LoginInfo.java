/*
 * Holds the user name recorded at a successful login.
 */
package com.huawei.dc.security;

public class LoginInfo
{
    private String userName;


    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String aUserName)
    {
        userName = aUserName;
    }

}
