/*
 * Serializable contract for per-device connection data: check mode, device id and content string,
 * each with getter and setter.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;

public interface IConnInfo extends Serializable
{
    public int getCheckMode();

    public int getDevID();

    public String getStrContent();

    public void setCheckMode(int iCheckMode);

    public void setDevID(int idevID);

    public void setStrContent(String strCon);
}
