/*
 * Serializable contract for one device in an activation: id, name, order and a raw Vector of its
 * board entries.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Vector;

public interface IActiveDevInfo extends Serializable {

    void setDevId(int iDeviceID);

    int getDevId();

    void setDevName(String strDeviceNameName);

    String getDevName();
    
    void setOrder(int iOrder);

    int getOrder();
    void setBoardList(Vector oActiveBoardInfoLst);


    Vector getBoardList();
}
