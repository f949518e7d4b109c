/*
 * Defines char codes one to six for message kinds, plus a CLIENT character marker.
 */
package com.huawei.dc.toolkit.client.base.communicate;

public interface TKMessageType
{
    char MSG_CMD=1;
    char MSG_RSP=2;
    char MSG_REPORT=3;
    char MSG_REGISTER=4;
    char MSG_EXIT=5;
    char SHAKEHAND =6;
    char CLIENT='d';
    void eludeFindBugs();
}
