package com.huawei.dc.standalone.event;

/**
 * Publishes stand-alone events to registered listeners. The notifier in this package ignores null
 * and duplicate listeners and notifies the newest listener first.
 */
public interface IStandAloneNotifier
{
    /**
     * Add listener who implements IStandAloneNotificationListener 
     * to notified when the notification is generated
     * @param oListener which need to track add,modify,delete
     * notification.
     */
    void addStandAloneNotificationListener(
        IStandAloneNotificationListener oListener);
    
    /**
     * Remove the listener from the list who implements IStandAloneNotificationListener 
     * which is currently listening for the add,delete,modify notification.
     * @param oListener which need to stop the tracking add,modify,delete
     * notification.
     */
    void removeStandAloneNotificationListener(
        IStandAloneNotificationListener oListener);
    
    /**
     * This method will notify all the listeners about the
     * notification of add,modify,delete and statistics collection  related event.
     * And the event object passed will have the event type like EXPORT_DEVICE_NOTIFICATION,
     * MODIFY_DEVICE_NOTIFICATION,ADD_DEVICE_NOTIFICATION, SOFTWARE_STATISTICS_NOTIFICATION.
     * @param oStandAloneEvent event object.
     */
    void notifyStandAloneEvent(StandAloneEvent oStandAloneEvent);
}
