package com.huawei.dc.devicemanagement.patchmanagement.event;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the 'Observable' functionality. It maintains the
 * Notification Listener List. It notifies all the components that are
 * interested in patch events.
 */
public class PatchInfoNotifier implements IPatchInfoNotifier,
        IDCObjectDeallocator
{
    /**
     * Static Instance that holds the reference of the singleton object of this
     * class
     */
    private static PatchInfoNotifier c_oPatchEventNotifier = null;

    /**
     * List which holds 'IPatchNotificationListener' Objects
     */
    private List m_oNotificationListenerList;

    /**
     * Constructs a new Instance.
     */
    private PatchInfoNotifier()
    {
        // Starts empty. A notification sent before any listener is added reaches nobody.
        m_oNotificationListenerList = new ArrayList(0);
    }

    /**
     * Returns the singleton Instance.
     * 
     * @return The single instance of the PatchInfoNotifier Class.
     */
    public synchronized static IPatchInfoNotifier getInstance()
    {
        // Created lazily under the class lock and registered with DCObjectDestructor, so setToNULL
        // can discard it together with all its listeners.
        if (null == c_oPatchEventNotifier)
        {
            c_oPatchEventNotifier = new PatchInfoNotifier();
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    c_oPatchEventNotifier);
        }

        return c_oPatchEventNotifier;
    }

    /**
     * Registers patch Notification listener with this PatchInfoNotifier
     * instance.
     * 
     * @param oListener IPatchnotificationListener object.
     */
    @Override
	public void addPatchNotificationListener(
        IPatchNotificationListener oListener)
    {
        // Null listeners are ignored, and a listener already present (by equals) is not added
        // again, so each listener gets one call per event.
        if (null != oListener && !m_oNotificationListenerList.contains(oListener))
        {
            m_oNotificationListenerList.add(oListener);
        }
    }

    /**
     * Notifies the given patch event to all the registered listeners.
     * 
     * @param oPatchEvent patch event to be notified.
     */
    @Override
	public void notifyPatchEvent(final PatchEvent oPatchEvent)
    {
        // Listeners are called one after another on the caller's thread, in the order they were
        // added.
        List oListenerSnapshot = new ArrayList(m_oNotificationListenerList);
        int iSize = oListenerSnapshot.size();
        DCDebugTracer.trace("size=" + iSize);
        for (int i = 0; i < iSize; i++)
        {
            Object oListenerObj = oListenerSnapshot.get(i);
            // The list is untyped, so any entry that is not a listener is skipped rather than
            // cast.
            if (oListenerObj instanceof IPatchNotificationListener)
            {
                IPatchNotificationListener oPatchListener = (IPatchNotificationListener) oListenerObj;
                oPatchListener.onPatchNotification(oPatchEvent);
            }

        }

    }

    /**
     * Removes the associated PatchNotificationListener, so that it cannot
     * receive any more events.
     * 
     * @param oListener IPatchnotificationListener object.
     */
    @Override
	public void removePatchNotificationListener(
        IPatchNotificationListener oListener)
    {
        if (null != oListener)
        {
            m_oNotificationListenerList.remove(oListener);
        }
    }

    /**
     * This method is an implementation of the
     * DCObjectDestructor.IDCObjectDeallocator interface. This destroys all the
     * data member of this class including the class itself.
     */
    @Override
	public void setToNULL()
    {
        // The listener list and the singleton are both dropped. The next getInstance returns a new
        // notifier with no listeners, and earlier registrations must be repeated.
        if (null != m_oNotificationListenerList)
        {
            m_oNotificationListenerList.clear();
            m_oNotificationListenerList = null;
        }
        c_oPatchEventNotifier = null;
    }
}
