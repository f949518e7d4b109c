/*
 * Declares a source that registers and unregisters tree-event listeners and accepts event objects
 * to notify.
 */
package com.huawei.dc.common.framework.interfaces;

import com.huawei.dc.common.framework.event.DCEventObject;

public interface DCEventRegisterInterface
{
	public void addDCEventListener(DCTreeEventListener event);
	
	public void removeDCEventListener(DCTreeEventListener event);
	
	public void notifyEvent(DCEventObject event);
}
