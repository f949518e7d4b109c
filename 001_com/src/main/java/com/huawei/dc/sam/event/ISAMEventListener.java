/*
 * Callback for SAMEvent objects, registered through ISAMEventNotifier.
 */
package com.huawei.dc.sam.event;

public interface ISAMEventListener
{
    public void onSAMEvent(SAMEvent oEvent);
}
