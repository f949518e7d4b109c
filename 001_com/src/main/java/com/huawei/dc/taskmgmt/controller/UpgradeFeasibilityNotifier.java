package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to notify the result for the upgrade feasibility
 * check. Class implemented as singleton
 * 
 */
public final class UpgradeFeasibilityNotifier implements
        IUpgradeFeasibilityNotifier, IDCObjectDeallocator
{

    /**
     * Contains the list of registered listeners
     */
    private List<IUpgradeFeasibilityEventListener> m_oNotificationListenerList =
            null;

    /**
     * Singleton instance of UpgradeFeasibilityNotifier class
     */
    private static UpgradeFeasibilityNotifier m_oInstance = null;

    /**
     * The Constructor
     */
    private UpgradeFeasibilityNotifier()
    {
        // The list starts empty. add() keeps duplicates out, so each listener appears at most
        // once.
        m_oNotificationListenerList =
                new ArrayList<IUpgradeFeasibilityEventListener>(0);
    }

    /**
     * To Get the singleton instance
     * 
     * @return IUpgradeFeasibilityNotifier
     */
    public static synchronized IUpgradeFeasibilityNotifier getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new UpgradeFeasibilityNotifier();
            // Registering with the destructor lets teardown call setToNULL. After that,
            // m_oInstance is null, so the next call builds a fresh, empty notifier.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        return m_oInstance;
    }

    /**
     * Used to register for Upgrade Feasibility Listener Event
     * 
     * @param oListener
     *            IUpgradeFeasibilityEventListener
     */
    @Override
    public void addUpgradeFeasibilityEventListener(
            IUpgradeFeasibilityEventListener oListener)
    {
        // Null listeners are ignored. A listener added twice is still stored once, so it gets one
        // callback per event.
        if (null != oListener
                && !m_oNotificationListenerList.contains(oListener))
        {
            m_oNotificationListenerList.add(oListener);
        }
    }

    /**
     * Used to notify the Listener event.
     * 
     * @param oFailedDevList
     *            list of failed device IDs
     */
    @Override
    public void notifyUpgradeFeasibilityEvent(List<Integer> oFailedDevList)
    {
        // Listeners are called in registration order, on the caller's thread. The count is read
        // once, before the loop.
        List<IUpgradeFeasibilityEventListener> oListenerList =
                new ArrayList<IUpgradeFeasibilityEventListener>(
                        m_oNotificationListenerList);
        int iNoOfListener = oListenerList.size();
        for (int index = 0; index < iNoOfListener; index++)
        {
            IUpgradeFeasibilityEventListener oListenerObj =
                    oListenerList.get(index);
            oListenerObj.onUpgradeFeasibilityEvent(oFailedDevList);
        }
    }

    /**
     * Used to de register for Upgrade Feasibility Listener Event
     * 
     * @param oListener
     *            IUpgradeFeasibilityEventListener
     */
    @Override
    public void removeUpgradeFeasibilityEventListener(
            IUpgradeFeasibilityEventListener oListener)
    {
        if (null != oListener)
        {
            m_oNotificationListenerList.remove(oListener);
        }
    }

    /**
     * This method is used to set the reference of this object to null.
     */
    @Override
    public void setToNULL()
    {
        m_oNotificationListenerList.clear();
        m_oNotificationListenerList = null;
        // Clearing the static reference means the next getInstance call creates a new notifier
        // with no listeners.
        m_oInstance = null;
    }
}
