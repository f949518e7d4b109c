/*
 * Keeps a list of backup-file listeners and passes an integer error code to each of them through
 * notifyFileTransferProgress. One instance is created when the class loads, and getInstance
 * returns it. After setToNULL clears the list and drops that instance, getInstance builds a new
 * one and hands it to DCObjectDestructor. Null listeners are ignored, and a listener is added at
 * most once.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;

import java.util.ArrayList;
import java.util.List;

public class SaveBackupFileNotifier implements ISaveBackupFileNotifier, IDCObjectDeallocator
{
	/* Notification Listener List */
	private List<IBackupFileNotification> m_oNotificationListenerList = null;
	
	/* Notifier Object */
	private static SaveBackupFileNotifier m_oEventNotifier = new SaveBackupFileNotifier();
	
	public SaveBackupFileNotifier()
	{
		m_oNotificationListenerList = new ArrayList<IBackupFileNotification>(0);
	}
	/**
	 * returns notifier object
	 * 
	 * @return ISaveBackupFileNotifier
	 */
	public static synchronized ISaveBackupFileNotifier getInstance()
	{
		// The instance created at class load is not null, so this branch runs only after setToNULL
		// has dropped it.
		if(m_oEventNotifier == null)
		{
			m_oEventNotifier = new SaveBackupFileNotifier();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oEventNotifier);
		}
		return m_oEventNotifier;
	}
	
	@Override
	public void addNotificationListener(IBackupFileNotification oListener)
	{
		// contains compares with equals, so a listener equal to one already registered is skipped.
		if(null != oListener && !m_oNotificationListenerList.contains(oListener))
		{
			m_oNotificationListenerList.add(oListener);
		}
	}
	
	@Override
	public  void notifyEvent(int iErrorCode) {
		
		/* local variables declaration */
		int iNoOfListener = 0;
		int iIndex = 0;
		Object oListenerObj = null;

		/* getting total number of listeners in the list */
		iNoOfListener = m_oNotificationListenerList.size();

		/* calling call back API of the listener */
		for (iIndex = 0; iIndex < iNoOfListener; iIndex++)
		{
			/* getting listener object */
			oListenerObj = m_oNotificationListenerList.get(iIndex);

			if (oListenerObj instanceof IBackupFileNotification)
			{
				((IBackupFileNotification) oListenerObj).notifyFileTransferProgress(iErrorCode);
			}
		}
	}
	
	@Override
	public void removeNotificationListener(IBackupFileNotification oListener)
	{
		if(null != oListener)
		{
			m_oNotificationListenerList.remove(oListener);
		}
	}

	@Override
	public  void setToNULL()
	{
		m_oNotificationListenerList.clear();
		// After this call, callers must get a fresh notifier through getInstance, because this
		// object no longer has a list.
		m_oNotificationListenerList = null;
		m_oEventNotifier = null;	
	}
	@Override
	public void clearAllListeners() {
		// Unlike setToNULL, this empties the list but leaves the instance usable.
		m_oNotificationListenerList.clear();
	}
}
