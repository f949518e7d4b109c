/*
 * Keeps one shared list of listeners and tells each of them when the third-party FTP selection
 * changes. The single instance is created on the first getInstance call and registered for
 * destruction. setToNULL empties the list and drops the instance, so the next getInstance call
 * builds and registers a fresh one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyFTPNotifier implements IThirdPartyFTPNotifier, IDCObjectDeallocator	
{
	private List<IThirdPartyFTPNotificationListener> m_oNotificationListenerList = null;
	
	private static ThirdPartyFTPNotifier m_oThirdPartyFTPNotifier = null;
	private ThirdPartyFTPNotifier()
	{
		m_oNotificationListenerList = new ArrayList<IThirdPartyFTPNotificationListener>(0);
	}
	
	/**
	 * Synchronised so that concurrent first calls create and register only one instance.
	 */
	public static synchronized IThirdPartyFTPNotifier getInstance()
	{
		if(m_oThirdPartyFTPNotifier == null)
		{
			m_oThirdPartyFTPNotifier = new ThirdPartyFTPNotifier();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oThirdPartyFTPNotifier);
		}
		
		return m_oThirdPartyFTPNotifier;
	}
	
	/**
	 * Null listeners and listeners already registered, as judged by equals, are ignored, so each
	 * listener is notified at most once per event.
	 */
	public void addNotificationListener(IThirdPartyFTPNotificationListener oListener) 
	{
		if(null != oListener)
		{
			if(!m_oNotificationListenerList.contains(oListener))
			{
				m_oNotificationListenerList.add(oListener);
			}
		}
	}

	/**
	 * Calls listeners in registration order with the new selection state; the listener count is
	 * read once before the loop.
	 */
	public void notifyEvent(boolean bSelected) 
	{
		Object oListenerObj = null;
		
		int noOfListener = m_oNotificationListenerList.size();
		for(int index = 0; index < noOfListener; index ++)
		{
			oListenerObj = m_oNotificationListenerList.get(index);
			if(oListenerObj instanceof IThirdPartyFTPNotificationListener)
			{
				((IThirdPartyFTPNotificationListener)oListenerObj).handleThirdPartyFTPChangeNotification(bSelected);
			}
		}
	}

	public void removeNotificationListener(IThirdPartyFTPNotificationListener oListener) 
	{
		if(null != oListener)
		{
			m_oNotificationListenerList.remove(oListener);
		}
	}

	/**
	 * Afterwards this instance's list is null, so only a new instance from getInstance should be
	 * used.
	 */
	public void setToNULL() 
	{
		m_oNotificationListenerList.clear();
		m_oNotificationListenerList = null;
		m_oThirdPartyFTPNotifier = null;
	}
}
