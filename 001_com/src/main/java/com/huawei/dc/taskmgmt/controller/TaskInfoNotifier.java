package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * TaskInfoNotifier class is responsible for notifying the registered listeners
 * regarding any event. Some other class creates an event object for TaskEvent
 * class type. And then notifyTaskEvent is called with the event object.
 * This class gives call back to all the listeners registered for the event
 * object.
 * 
 */
public class TaskInfoNotifier
		implements ITaskInfoNotifier, IDCObjectDeallocator
{
	/* List to store the listeners */
	private List m_oNotificationListenerList = null;
	/* Instance of this class */
	private static TaskInfoNotifier c_oTaskEventNotifier = null;

	/*
	 * Private constructor to declare this class as singleton
	 */
	private TaskInfoNotifier()
	{
		/* create a new linked list */
		this.m_oNotificationListenerList = new LinkedList();
	}

	/**
	 * 
	 * getInstance Function for singleton object creation
	 * 
	 * @return Object of type ITaskInfoNotifier
	 */
	public synchronized static ITaskInfoNotifier getInstance()
	{
		// Synchronized so only one notifier is created and registered with DCObjectDestructor.
		if (c_oTaskEventNotifier == null)
		{
			c_oTaskEventNotifier = new TaskInfoNotifier();
			/* Register the object with DCObjectDestructor */
			DCObjectDestructor.getInstance().addObjectForDestructor(c_oTaskEventNotifier);
		}
		return c_oTaskEventNotifier;
	}

	/**
	 * 
	 * addTaskNotificationListener Function for adding Notification listeners
	 * 
	 * @param oListener
	 *            Object of type ITaskNotificationListener
	 */
	public void addTaskNotificationListener(final ITaskNotificationListener oListener)
	{
		// Null and duplicate listeners are ignored, so each listener is called once per event.
		if ((null != oListener) && !this.m_oNotificationListenerList.contains(oListener))
		{
			this.m_oNotificationListenerList.add(oListener);
		}

	}

	/**
	 * 
	 * removeTaskNotificationListener Function for removing Notification
	 * listeners
	 * 
	 * @param oListener
	 *            Object of type ITaskNotificationListener
	 */
	public void removeTaskNotificationListener(final ITaskNotificationListener oListener)
	{
		if (null != oListener)
		{
			this.m_oNotificationListenerList.remove(oListener);
		}

	}

	/**
	 * 
	 * notifyTaskEvent Function for notifying the listeners registered
	 * 
	 * @param oTaskEvent
	 *            TaskEvent object
	 */
	public void notifyTaskEvent(final TaskEvent oTaskEvent)
	{
		Object oListenerObj = null;
		int noOfListener = 0;
		DCDebugTracer.traceDetail("[upgrade mode ] notifyTaskEvent start.");
		noOfListener = this.m_oNotificationListenerList.size();
		DCDebugTracer.traceDetail("noOfListener : " + noOfListener);
		/* get the each listener from the list */
		for (int index = 0; index < noOfListener; index++)
		{
			oListenerObj = this.m_oNotificationListenerList.get(index);

			// The list is untyped. Only entries that implement ITaskNotificationListener are
			// called.
			if (oListenerObj instanceof ITaskNotificationListener)
			{
				DCDebugTracer.traceDetail("[upgrade mode ] oListenerObj : " + oListenerObj.getClass().getSimpleName());
				((ITaskNotificationListener) oListenerObj).onTaskNotification(oTaskEvent);
			}

			// A listener that removed itself is no longer at this index, so the same index is read
			// again for the next listener.
			if ((index >= this.m_oNotificationListenerList.size())
					|| (this.m_oNotificationListenerList.get(index) != oListenerObj))
			{
				index--;
			}

			// If a listener registers others during its callback, the count grows, and the new
			// listeners are notified in the same pass. The count also follows removals.
			if (noOfListener != this.m_oNotificationListenerList.size())
			{
				noOfListener = this.m_oNotificationListenerList.size();
			}
		}
		DCDebugTracer.traceDetail("[upgrade mode] notifyTaskEvent end..");
	}

	/**
	 * 
	 * setToNULL Function for implementing the IDCObjectDeallocator interface
	 * This method should be defined by all the classes which are implementing
	 * the IDCObjectDeallocator interface. We should remove all the references so
	 * that the garbage collector will be able to delete the object
	 */
	public void setToNULL()
	{
		this.m_oNotificationListenerList.clear();
		this.m_oNotificationListenerList = null;
		// Clearing the static reference lets the next getInstance build a fresh notifier with an
		// empty list. Earlier listeners are not carried over.
		c_oTaskEventNotifier = null;
	}
}
