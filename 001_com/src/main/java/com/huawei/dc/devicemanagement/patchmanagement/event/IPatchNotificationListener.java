package com.huawei.dc.devicemanagement.patchmanagement.event;

/**
 * IPatchnotificationListener interface defines the callback method for a
 * patch notification event.
 */
public interface IPatchNotificationListener
{

    /**
     * Gets called when a patch event is notified.
     * 
     * @param oPatchEvent PatchEvent.
     */
    void onPatchNotification(PatchEvent oPatchEvent);

}
