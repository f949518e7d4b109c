/*
 * Listener registry contract: adds or removes ISAMEventListener instances and broadcasts a
 * SAMEvent to them.
 */
package com.huawei.dc.sam.event;

public interface ISAMEventNotifier
{
    public void addSAMEventListener(ISAMEventListener oListener);
    public void removeSAMEventListener(ISAMEventListener oListener);
    public void notifySAMEvent(SAMEvent oEvent);
}
