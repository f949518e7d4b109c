/*
 * Serializable contract holding the raw Vector of device entries for a package load.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Vector;


public interface ILoadSimPackageInfo extends Serializable
{
  
    void setDevList(Vector oSimPackageDevInfoLst);

    Vector getDevList();

}
