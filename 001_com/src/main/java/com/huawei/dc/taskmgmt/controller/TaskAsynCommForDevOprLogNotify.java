/*
 * Listens on one shared receiver for asynchronous server messages and forwards device operation
 * log replies (DC_GET_DEVICE_OPR_LOGS) to TaskAsynCommController's processDeviceOprLogs; other
 * command codes are only traced. getInstance creates the instance lazily and registers it with
 * DCObjectDestructor. setToNULL later closes the receiver and clears the static reference, so the
 * next getInstance builds and registers a new one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

public class TaskAsynCommForDevOprLogNotify extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{
	/**
	 * Folds the 64-bit value into an int by xoring its halves. For -1 the halves cancel to 0,
	 * giving 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result	+ (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	/**
	 * Equal only to an instance of exactly this class with the same firstOpenClientTime.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TaskAsynCommForDevOprLogNotify other = (TaskAsynCommForDevOprLogNotify) obj;
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;
	}

	/**
	 * Starts at -1 and is the only field that equals and hashCode consult.
	 */
	private long firstOpenClientTime = -1;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private  TaskAsynCommForDevOprLogNotify()
	{
		// device operation log notification
		super(44002);
	}
	
	 /**
	  * Null before the first getInstance call and again after setToNULL.
	  */
	 private static TaskAsynCommForDevOprLogNotify m_TaskAsynCommForDevOprLogNotify;
    
    /**
     * <p>Discription:    returns the receiver, creating and registering it on first use
     * </p>
     * @return the unique instance
     */
    public static synchronized TaskAsynCommForDevOprLogNotify getInstance()
    {
        if (null == m_TaskAsynCommForDevOprLogNotify)
        {
            m_TaskAsynCommForDevOprLogNotify = new TaskAsynCommForDevOprLogNotify();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_TaskAsynCommForDevOprLogNotify);
        }

        return m_TaskAsynCommForDevOprLogNotify;
    }
    
    protected void processMessage(MSGPacketExt oPacketExt) 
    {
        DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
        // Only DC_GET_DEVICE_OPR_LOGS is forwarded; any other code reaches default and is dropped
        // after tracing.
        switch(oPacketExt.mheader.cmdCode)
        {
            case CMFDCCmdCode.DC_GET_DEVICE_OPR_LOGS:
                TaskAsynCommController.getInstance().processDeviceOprLogs(oPacketExt);
                break;
            default:
                break;	
        }
        DCDebugTracer.trace("method TaskAsynCommForDevOprLogNotify#processMessage end..");
    }

    /*
     * (non-Javadoc)
     * @see 
     * com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator
     * #setToNULL()
     */
    public void setToNULL()
    {
        // The receiver is closed before the static reference is cleared, so the dropped instance
        // is already shut down.
        closeReceiver();
        m_TaskAsynCommForDevOprLogNotify = null;
    }
}
