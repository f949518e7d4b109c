package com.huawei.dc.devicemanagement.event;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class for maintaining list of all listeners and sending notification to all
 * listeners when required.
 *
 */

public class DeviceInfoNotifier implements IDeviceInfoNotifier, IDCObjectDeallocator {

    private List m_oNotificationListenerList; // List of all registered listeners
    /**
     * This static field holds the single instance. setToNULL clears it, so the next getInstance
     * call creates a fresh notifier.
     */
    private static IDeviceInfoNotifier c_oPatchEventNotifier;

    /**
     * This is a Singleton class. User should use #getInstance to get the singleton class
     * object to call this function.
     */
    private DeviceInfoNotifier() {
        m_oNotificationListenerList = new ArrayList(0);
    }

    /**
     * This function is to get the unique instance of this class. This is a Singleton
     * class. There will be only one instance for local machine.
     *
     * @return DeviceInfoNotifier -- the only instance in local machine if exists.
     *         otherwise a new instance to be created and returned.
     */
    public static synchronized IDeviceInfoNotifier getInstance() {
        if (c_oPatchEventNotifier == null) {
            c_oPatchEventNotifier = new DeviceInfoNotifier();
            // The instance is registered with DCObjectDestructor once, when it is created.
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    (DeviceInfoNotifier) c_oPatchEventNotifier);
        }

        return c_oPatchEventNotifier;
    }

    /**
     * This function will add the listener to the list. Any duplicate request from
     * same listeners will be ignored.
     *
     * @param oListener
     *            the object need to be add to list.
     */
    @Override
    public void addDeviceNotificationListener(final IDeviceInfoListener oListener) {
        if (null == oListener) {
            return;
        }

        // Listeners equal by equals count as duplicates. Registration order is the notification
        // order.
        if (!m_oNotificationListenerList.contains(oListener)) {
            m_oNotificationListenerList.add(oListener);
        }

    }

    /**
     * This function will send the notification DeviceInfoEvent to all the listeners.
     *
     * @param oEvent
     *            the information need to be send.
     */
    @Override
    public void notifyEvent(final DeviceInfoEvent oEvent) {
        // The size is read once. Listeners must not add or remove listeners during
        // onDeviceNotification: additions are not notified and removals can run past the end of
        // the list.
        int noOfListener = m_oNotificationListenerList.size();
        Object oListenerObj;

        for (int index = 0; index < noOfListener; index++) {
            oListenerObj = m_oNotificationListenerList.get(index);

            if (oListenerObj instanceof IDeviceInfoListener) {
                ((IDeviceInfoListener) oListenerObj).onDeviceNotification(oEvent);
            }
        }
    }

    /**
     * This function will remove the listener from the list.
     *
     * @param oListener
     *            the object need to be removed from list.
     */
    @Override
    public void removeDeviceNotificationListener(final IDeviceInfoListener oListener) {
        if (null != oListener) {
            m_oNotificationListenerList.remove(oListener);
        }

    }

    /**
     * This will set the static variable c_oPatchEventNotifier to null.
     *
     */
    @Override
    public void setToNULL() {
        // After this call, this instance's methods fail on the null list. Callers must fetch a new
        // instance through getInstance.
        m_oNotificationListenerList.clear();
        m_oNotificationListenerList = null;
        c_oPatchEventNotifier = null;

    }

}
