/*
 * Receives asynchronous upgrade-mode packets and hands them to
 * TaskAsynCommController.updateDevUpgradeMode. The synchronized getInstance builds one instance
 * lazily and registers it with DCObjectDestructor. setToNULL releases it by closing the receiver
 * and clearing the static field, so a later getInstance creates a new one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

public class TaskAsynCommForUpModeNotify
	extends AbstractDCMSGReceiver
	implements IDCObjectDeallocator {
	
private static TaskAsynCommForUpModeNotify m_TaskAsynCommForUpModeNotify = null;

	private long firstOpenClientTime = -1;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit field by XOR of its halves. For the initial -1, the low int of the
		// result is 0, giving a hash of 31.
		result = prime
				* result
				+ (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TaskAsynCommForUpModeNotify other = (TaskAsynCommForUpModeNotify) obj;
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;
	}

	private TaskAsynCommForUpModeNotify() {
		super( 43964);
	}
	
	public synchronized static TaskAsynCommForUpModeNotify getInstance() {
		if (null == m_TaskAsynCommForUpModeNotify) {
			m_TaskAsynCommForUpModeNotify = new TaskAsynCommForUpModeNotify();
			DCObjectDestructor.getInstance().addObjectForDestructor( m_TaskAsynCommForUpModeNotify );
		}
		return m_TaskAsynCommForUpModeNotify;
	}
	
	protected void processMessage(final MSGPacketExt oPacketExt) {
		DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
		switch (oPacketExt.mheader.cmdCode) {
			// Any other command code is traced and ignored, and this class passes the packet on
			// undecoded.
			case CMFDCCmdCode.DC_GET_DEV_UPGRADE_MODE:
				TaskAsynCommController.getInstance().updateDevUpgradeMode( oPacketExt );
				break;
			default:
				break;
		}
		DCDebugTracer.trace("method TaskAsynCommForUpModeNotify#processMessage end..");
	}


	/**
	 * define function for IDCObjectDeallocator Interface
	 */
	public void setToNULL() {
		closeReceiver();
		m_TaskAsynCommForUpModeNotify = null;
	}
}
