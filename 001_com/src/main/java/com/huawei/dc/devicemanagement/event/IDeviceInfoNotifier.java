package com.huawei.dc.devicemanagement.event;

/**
 * This interface is for maintaining list of all listeners and sending notification to
 * all listeners when required.
 *
 */

public interface IDeviceInfoNotifier {

    /**
     * This function will add the listener to the list. Any duplicate request from same
     * listeners will be ignored.
     *
     * @param oListener
     *            the object need to be add to list.
     */
    void addDeviceNotificationListener(IDeviceInfoListener oListener);

    /**
     * This function will send the notification DeviceInfoEvent to all the listeners.
     *
     * @param oEvent
     *            the information need to be send.
     */
    void notifyEvent(DeviceInfoEvent oEvent);

    /**
     * This function will remove the listener from the list.
     *
     * @param oListener
     *            the object need to be removed from list.
     */
    void removeDeviceNotificationListener(IDeviceInfoListener oListener);

}
