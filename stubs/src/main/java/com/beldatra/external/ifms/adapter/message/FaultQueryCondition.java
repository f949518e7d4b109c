// Stand-in for the other host's fault service (outside code that no registry serves):
// the condition of a fault query, read by the host's alarm browser. A null or -1 answer leaves
// that criterion out.
package com.beldatra.external.ifms.adapter.message;

public interface FaultQueryCondition
{
    boolean[] getAlarmStatus();

    long getAlarmTimeLess();

    boolean[] getAlarmType();

    int getCorrelationType();

    ResourceType[] getDevType();

    FilterCondition[] getExtensionCondtion();

    FaultIdentity[] getFaultNameCondition();

    boolean[] getFunctionType();

    String[] getPara();

    String getRemark();

    String[] getResourceIdList();

    boolean[] getSeverity();

    String[] getFDNList();

    AlarmGenerateTimeRange getGenerateTimeRange();
}
