package com.huawei.dc.standalone.event;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide notifier that keeps listeners in registration order. All list access is
 * synchronized on the instance.
 */
public class StandAloneNotifier implements IStandAloneNotifier,IDCObjectDeallocator
{
    private List m_oNotificationListenerList =  new ArrayList(0);

    /**
     * Created lazily by getInstance and cleared by setToNULL.
     */
    private static StandAloneNotifier c_oStandAloneEventNotifier = null;
    
    /**
     * Default Constructor
     */
    private StandAloneNotifier()
    {
        
    }
   
    /**
     * Gets the instance of the StandAloneEventNotifier.
     */
    public synchronized static IStandAloneNotifier getInstance()
    {
        if (null == c_oStandAloneEventNotifier)
        {
            c_oStandAloneEventNotifier  = new StandAloneNotifier();
            // Registered for destruction. Once setToNULL clears the static field, the next call
            // builds and registers a new notifier.
            DCObjectDestructor.getInstance().addObjectForDestructor(c_oStandAloneEventNotifier);
        }
        return c_oStandAloneEventNotifier;
        
    }
    
    /**
     * Add listener who implements IStandAloneNotificationListener 
     * to notified when the notification is generated
     * @param oListener which need to track add,modify,delete
     * notification.
     */
    public synchronized void addStandAloneNotificationListener(
        IStandAloneNotificationListener oListener)
    {
        // Null listeners are ignored. The contains check, which compares by equals, keeps each
        // listener in the list at most once.
        if (null != oListener)
        {        
            if (!m_oNotificationListenerList.contains(oListener))
            {
                m_oNotificationListenerList.add(oListener);
            }
        }
    }
    
    /**
     * This method will notify all the listeners about the
     * notification of add,modify,delete and statistics collection  related event.
     * And the event object passed will have the event type like EXPORT_DEVICE_NOTIFICATION,
     * MODIFY_DEVICE_NOTIFICATION,ADD_DEVICE_NOTIFICATION, SOFTWARE_STATISTICS_NOTIFICATION.
     * @param oStandAloneEvent event object.
     */
    public synchronized void notifyStandAloneEvent(StandAloneEvent oStandAloneEvent)
    {
        int noOfListener = m_oNotificationListenerList.size();
        // Walks from the end so that a listener removing itself during its callback does not shift
        // entries not yet visited. Listeners added during a callback are appended and wait for the
        // next event.
        for (int index = noOfListener - 1; index >= 0; index--)
        {
            Object oListenerObj = m_oNotificationListenerList.get(index);
            
            if (oListenerObj instanceof IStandAloneNotificationListener)
            {
                ((IStandAloneNotificationListener)oListenerObj).
                                onStandAloneNotification(oStandAloneEvent);
            }

            
        }
    }

    /**
     * Remove the listener from the list who implements IStandAloneNotificationListener 
     * which is currently listening for the add,delete,modify notification.
     * @param oListener which need to stop the tracking add,modify,delete
     * notification.
     */
    public synchronized void removeStandAloneNotificationListener(
        IStandAloneNotificationListener oListener)
    {
        if (null != oListener)
        {
            // Removes by equals. Removing a listener that is not registered does nothing.
            m_oNotificationListenerList.remove(oListener);
        }
    }
    /* (non-Javadoc)
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // After this the instance is unusable because its list is null. Callers must fetch a new
        // notifier through getInstance.
        synchronized (StandAloneNotifier.class)
        {
            c_oStandAloneEventNotifier = null;
        }
        synchronized (this)
        {
            m_oNotificationListenerList.clear();
            m_oNotificationListenerList = null;
        }
    }
}
