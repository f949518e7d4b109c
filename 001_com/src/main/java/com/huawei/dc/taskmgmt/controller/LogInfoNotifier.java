/*
 * Keeps two separate listener lists in a singleton and forwards a TaskEvent to every listener of
 * one list. notifyOprLogEvent reaches the listeners added to process responses, and
 * sendRequestForLog reaches those added to send requests. A listener joins either list through
 * that list's own add method and leaves both at once through removeNotificationListener.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.ArrayList;
import java.util.List;

public class LogInfoNotifier implements ILogInfoNotifier, IDCObjectDeallocator
{
    private List<Object> m_oListenerListToProcessResponse = null;
    private List<Object> m_oListenerListToSendRequest = null;
    /**
     * Created eagerly when the class loads, so getInstance creates an instance only after
     * setToNULL has cleared this field; only such a re-created instance is registered with
     * DCObjectDestructor.
     */
    private static LogInfoNotifier m_oEventNotifier = new LogInfoNotifier();

    private LogInfoNotifier()
    {
        m_oListenerListToProcessResponse = new ArrayList<Object>(0);
        m_oListenerListToSendRequest = new ArrayList<Object>(0);
    }

    public static synchronized LogInfoNotifier getInstance()
    {
        if (null == m_oEventNotifier)
        {
            m_oEventNotifier = new LogInfoNotifier();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oEventNotifier);
        }
        return m_oEventNotifier;
    }

    /**
     * Null and listeners already present by equals are ignored, so a listener is called at most
     * once per event from this list.
     */
    public void addListenerToProcessResponse(ITaskNotificationListener oListener)
    {
        if ((null != oListener) && (false == m_oListenerListToProcessResponse.contains(oListener)))
        {
            m_oListenerListToProcessResponse.add(oListener);
        }
    }

    public void addListenerToSendRequest(ITaskNotificationListener oListener)
    {
        if ((null != oListener) && (false == m_oListenerListToSendRequest.contains(oListener)))
        {
            m_oListenerListToSendRequest.add(oListener);
        }
    }

    /**
     * Removes the listener from both lists; a list that does not hold it is left unchanged.
     */
    public void removeNotificationListener(ITaskNotificationListener listener)
    {
        if (null != listener)
        {
            m_oListenerListToProcessResponse.remove(listener);
            m_oListenerListToSendRequest.remove(listener);
        }
    }

    public void notifyOprLogEvent(TaskEvent taskEvent)
    {
        // The size is read once before the loop, and listeners run in the order they were added,
        // on the caller's thread.
        int noOfListener = m_oListenerListToProcessResponse.size();
        for (int index = 0; index < noOfListener; index++)
        {
            Object oListenerObj = m_oListenerListToProcessResponse.get(index);
            if (oListenerObj instanceof ITaskNotificationListener)
            {
                ((ITaskNotificationListener) oListenerObj).onTaskNotification(taskEvent);
            }
        }
    }

    public void sendRequestForLog(TaskEvent taskEvent)
    {
        int noOfListener = m_oListenerListToSendRequest.size();
        for (int index = 0; index < noOfListener; index++)
        {
            Object oListenerObj = m_oListenerListToSendRequest.get(index);
            if (oListenerObj instanceof ITaskNotificationListener)
            {
                DCDebugTracer.trace("LogInfoNotifier-sendRequestForLog:" + oListenerObj.getClass().getSimpleName());
                ((ITaskNotificationListener) oListenerObj).onTaskNotification(taskEvent);
            }
        }
    }

    public void clearAllListeners()
    {
        m_oListenerListToProcessResponse.clear();
        m_oListenerListToSendRequest.clear();
    }

    /**
     * Unlike clearAllListeners, this also nulls both lists and the singleton, so any later call on
     * this old instance throws NullPointerException; callers must get a new instance through
     * getInstance.
     */
    public void setToNULL()
    {
        m_oListenerListToProcessResponse.clear();
        m_oListenerListToProcessResponse = null;
        m_oListenerListToSendRequest.clear();
        m_oListenerListToSendRequest = null;
        m_oEventNotifier = null;
    }
}
