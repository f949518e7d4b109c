// Stand-in for the other host's fault service (outside code that no registry serves).
// The host hands its implementation out as the module "com.beldatra.adapter.message.fm".
package com.beldatra.external.ifms.adapter.message;

public interface PlatformFaultContext
{
    /**
     * Opens the host's alarm browser on the faults that the condition selects.
     */
    void openAlarmEventBrowseWindow(String title, int browseType, FaultQueryCondition condition);
}
