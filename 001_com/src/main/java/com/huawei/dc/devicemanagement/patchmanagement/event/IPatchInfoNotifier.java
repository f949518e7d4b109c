package com.huawei.dc.devicemanagement.patchmanagement.event;

/**
 * This interface provides methods for adding or removing
 * IPatchNotificationListener objects and notifying them of patch events.
 */
public interface IPatchInfoNotifier
{

    /**
     * Allows IPatchnotificationListener objects to add themselves.
     * 
     * @param oPatchNotificationListener IPatchnotificationListener Object.
     */
    void addPatchNotificationListener(
            IPatchNotificationListener oPatchNotificationListener);

    /**
     * Notifies all the registered listeners of the given patch event.
     * 
     * @param oTaskEvent Patch event to be dispatched
     */
    void notifyPatchEvent(PatchEvent oTaskEvent);

    /**
     * Allows IPatchnotificationListener objects to remove them from
     * notification mechanism.
     * 
     * @param oPatchNotificationListener IPatchnotificationListener Object.
     */
    void removePatchNotificationListener(
            IPatchNotificationListener oPatchNotificationListener);

}
