package com.huawei.dc.taskmgmt.report.devlevel.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates the notification functionality of the check report
 * progress related events.
 * 
 */

public final class CheckReportNotifier implements ICheckReportNotifier, IDCObjectDeallocator {
    /**
     * List of registered listeners in this object.
     */
    private List<ICheckReportNotificationListener> m_oNotificationListenerList = null;
  
    /**
     * Reference of the class object.
     */
    private static CheckReportNotifier c_oCheckReportEventNotifier = null;

    /**
     * Creates an instance.
     */
    private CheckReportNotifier() {
        m_oNotificationListenerList = new ArrayList<ICheckReportNotificationListener>(0);
    }

    /**
     * Singleton getInstance method is used to get the singleton class object
     * with its instance as the return object type.
     * @return ICheckReportNotifier object associated with the class.
     */
    public synchronized static ICheckReportNotifier getInstance() {
        // Created lazily under the class lock and registered with DCObjectDestructor. Its
        // setToNULL empties the listener list and drops the instance, so the next getInstance
        // builds and registers a fresh one.
        if (null == c_oCheckReportEventNotifier) {
            c_oCheckReportEventNotifier = new CheckReportNotifier();
            DCObjectDestructor.getInstance().addObjectForDestructor(c_oCheckReportEventNotifier);
        }

        return c_oCheckReportEventNotifier;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    @Override
    public synchronized void setToNULL() {
        m_oNotificationListenerList.clear();
        c_oCheckReportEventNotifier = null;
    }

    /**
     * (non-Javadoc)
     * 
     * @see ICheckReportNotifier#addCheckReportNotificationListener(ICheckReportNotificationListener)
     */
    @Override
    public synchronized void addCheckReportNotificationListener(final ICheckReportNotificationListener oListener) {
        // Null and already registered listeners, judged by equals, are ignored, so each listener
        // is called at most once per event.
        if (null != oListener && !m_oNotificationListenerList.contains(oListener)) {
            m_oNotificationListenerList.add(oListener);
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see ICheckReportNotifier#notifyTaskEvent(ReportNotificationEvent)
     */
    @Override
    public synchronized void notifyTaskEvent(final ReportNotificationEvent oReportNotificationEvent) {
        // Listeners run in registration order on the caller's thread while this notifier's lock is
        // held. The list is copied once before the loop.
        List<ICheckReportNotificationListener> oListeners =
            new ArrayList<ICheckReportNotificationListener>(m_oNotificationListenerList);
        int noOfListener = oListeners.size();
        for (int index = 0; index < noOfListener; index++) {
            Object oListenerObj = oListeners.get(index);
            if (oListenerObj instanceof ICheckReportNotificationListener) {
                ((ICheckReportNotificationListener) oListenerObj).onCheckReportProgressNotification(
                    oReportNotificationEvent);
            }
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see ICheckReportNotifier#removeTaskNotificationListener(ICheckReportNotificationListener)
     */
    @Override
    public synchronized void removeTaskNotificationListener(final ICheckReportNotificationListener oListener) {
        // Removal uses equals. An unregistered listener is a no-op.
        if (null != oListener) {
            m_oNotificationListenerList.remove(oListener);
        }
    }
}
