/*
 * Mutable command record with public fields, where -1 marks an unset ID and paraData carries the
 * arguments.
 */
package com.huawei.dc.toolkit.event;

public class TELocalEvent {
    
    public int neID = -1;

    public int funID = -1;

    public int funFieldID = -1;

    public int subFunID = -1;

    public Object paraData = null;

    public int getNEID() {
        return this.neID;
    }
}
