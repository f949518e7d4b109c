/*
 * Callback contract that TKDeviceFactory broadcasts to; ADD, EDIT and QUERY child updates arrive
 * off the Swing event thread, while removals arrive on it.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.util.ArrayList;

public abstract interface TKDeviceInterface
{
  public abstract void updateChildrenNodes(int fatherId, ArrayList children);

  public abstract void updateNodeInfo(TKNodeStruct nodeInfo);

  public abstract void removeNodes(ArrayList nodeStructList);

  public abstract void updateNeInfo(TKNeStruct neInfo);

  public abstract void updateNeLoginState(int neID, boolean isLogin);
}
