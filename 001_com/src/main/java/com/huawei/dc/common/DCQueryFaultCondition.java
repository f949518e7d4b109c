/*
 * Supplies a fault query whose filters are mostly fixed: alarm status and severity return four
 * true flags, function type six, the time limit -1 and the remaining criteria null; only the FDN
 * list and the parameter array are set by the caller.
 */
package com.huawei.dc.common;

import com.beldatra.external.ifms.adapter.message.AlarmGenerateTimeRange;
import com.beldatra.external.ifms.adapter.message.FaultIdentity;
import com.beldatra.external.ifms.adapter.message.FaultQueryCondition;
import com.beldatra.external.ifms.adapter.message.FilterCondition;
import com.beldatra.external.ifms.adapter.message.ResourceType;

public class DCQueryFaultCondition implements FaultQueryCondition {

  public boolean[] getAlarmStatus() {
    // A new array is built on each call, so a caller that changes the returned flags does not
    // affect later calls.
    boolean[] aboAlarmStatus = {true, true, true, true};
    return aboAlarmStatus;
  }

  public long getAlarmTimeLess() {
    return -1;
  }

  public boolean[] getAlarmType() {
    return null;
  }

  public int getCorrelationType() {
    return 0;
  }

  public ResourceType[] getDevType() {
    return null;
  }

  public FilterCondition[] getExtensionCondtion() {
    return null;
  }

  public FaultIdentity[] getFaultNameCondition() {
    return null;
  }

  public boolean[] getFunctionType() {
    boolean[] aboFunctionType = {true, true, true, true, true, true};
    return aboFunctionType;
  }

  public String[] getPara() {
    return oPara;
  }

  public String getRemark() {
    return null;
  }

  public String[] getResourceIdList() {
    return null;
  }

  public boolean[] getSeverity() {
    boolean[] aboSeverity = {true, true, true, true};
    return aboSeverity;
  }
  
  private String[] oFDNLst = null;
  private String[] oPara = null;

  /**
   * Stores the caller's array reference without copying, and getFDNList returns that same array;
   * setPara and getPara behave alike.
   */
  public void  setFDNLst(String[] oFDNLst){

    this.oFDNLst = oFDNLst;
  }
  
  public void  setPara(String[] oPara){

    this.oPara = oPara;
  }

  public String[] getFDNList() {
    return oFDNLst;
  }

  public AlarmGenerateTimeRange getGenerateTimeRange() {
    return null;
  }

}
