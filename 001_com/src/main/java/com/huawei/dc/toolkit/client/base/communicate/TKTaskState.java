/*
 * Byte codes 0 to 4 name the task states that TKTask stores.
 */
package com.huawei.dc.toolkit.client.base.communicate;

public interface TKTaskState {
    byte INIT=0x0;
    byte ASYNCWAIT=0x1;
    byte SYNCHWAIT=0x2;
    byte SYNCHWAITCHECK=0x3;
    byte  WANTEXIT=0x4;
    void eludeFindBugs();
}
