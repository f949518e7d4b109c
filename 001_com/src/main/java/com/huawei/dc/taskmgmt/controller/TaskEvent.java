/*
 * Carries one task notification: its event type, an optional source object, a task ID, a device ID
 * and a refresh flag. The constructors set different subsets of these. Fields a constructor does
 * not set keep their defaults of -1 for both IDs and false for the refresh flag, and the IDs can
 * also be changed later through setters.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * 
 * TaskEvent  All task relate event are defined in this class. 
 * 
 */
public class TaskEvent extends DCEventObject
{
	private static final long serialVersionUID = 1L;

	private TaskEventID m_enTaskEventType;

	/**
	 * -1 means no task ID was given; only the four-argument constructor or setTaskID changes it.
	 */
	private int m_iTaskID = -1;
	
	private int m_iDevID = -1;
	
	private boolean m_isTaskTabRefresh = false;

	public TaskEvent(final Object oUserEventObject,
			final TaskEventID enTaskEventType)
	{
		super(oUserEventObject);
		this.m_enTaskEventType = enTaskEventType;

	}

	public TaskEvent(final Object oUserEventObject,
			final TaskEventID enTaskEventType,
			final boolean bIsTaskTabRefresh)
	{
		super(oUserEventObject);
		this.m_enTaskEventType = enTaskEventType;
		this.m_isTaskTabRefresh = bIsTaskTabRefresh;
	}
	
	public TaskEvent(final Object oUserEventObject, final int iTaskID, final TaskEventID enTaskEventType,
			final boolean bIsTaskTabRefresh)
	{
		super(oUserEventObject);
		this.m_iTaskID = iTaskID;
		this.m_enTaskEventType = enTaskEventType;
		this.m_isTaskTabRefresh = bIsTaskTabRefresh;
	}

	/**
	 * Passes a null source, for events raised without an originating object.
	 */
	public TaskEvent(final TaskEventID enTaskEventType) {
		super(null);
		this.m_enTaskEventType = enTaskEventType;
	}

	public TaskEventID getTaskEventType()
	{
		return this.m_enTaskEventType;
	}

	/**
	 * 
	 * Return if this task operation performed need tree refresh.
	 * 
	 * @return boolean . if true, need tree refresh.
	 */
	public boolean getIsTaskOperationRefresh() {
		return m_isTaskTabRefresh;
	}
	
	public int getTaskID() {
		return m_iTaskID;
	}

	public void setTaskID(int iTaskID) {
		m_iTaskID = iTaskID;
	}

	public int getDevID() {
		return m_iDevID;
	}

	public void setDevID(int devID) {
		m_iDevID = devID;
	}
}
