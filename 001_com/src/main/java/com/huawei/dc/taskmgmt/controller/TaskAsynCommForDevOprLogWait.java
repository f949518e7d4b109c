/*
 * Listens on one shared receiver for asynchronous server messages and forwards device operation
 * log notifications (DC_DEVICE_OPR_LOG_NOTIFICATION) to TaskAsynCommController's
 * processDeviceOprLogNotification. It traces every arrival and ignores other command codes.
 * getInstance creates the instance lazily under class-level synchronization and registers it with
 * DCObjectDestructor once. setToNULL closes the receiver and clears the static, so a later
 * getInstance creates and registers a fresh one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

/**
 * <p> Discription of this class :     asyn receiver of get device operation logs
 * </p>
 *
 * <p> Special processing required for this class : none </p>
 */
public class TaskAsynCommForDevOprLogWait extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{
	/**
	 * Xors the long's upper and lower halves into an int. For the starting value -1 they cancel to
	 * 0, so the hash is 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	/**
	 * Because getClass is compared, a subclass instance never equals an instance of this class,
	 * even with the same firstOpenClientTime.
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
		TaskAsynCommForDevOprLogWait other = (TaskAsynCommForDevOprLogWait) obj;
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;
	}

	/**
	 * Starts at -1 and is the only state that equals and hashCode read.
	 */
	private long firstOpenClientTime = -1;
	
	/**
     * Constructor
     *
     * <p>Discription:    [method] TaskAsynCommForDevOprLogWait constructor
     * </p>
     */
    private TaskAsynCommForDevOprLogWait()
    {
    	// device operation log response
    	super(44003);
    }
    
    /**
     * Null before first use and after setToNULL.
     */
    private static TaskAsynCommForDevOprLogWait m_TaskAsynCommForDevOprLogWait;
    
    /**
     * <p>Discription:    returns the receiver, creating and registering it on first use
     * </p>
     * @return the unique instance
     */
    public static synchronized TaskAsynCommForDevOprLogWait getInstance()
    {
        // The check runs inside the synchronized getInstance, so concurrent first calls create and
        // register only one instance.
        if (null == m_TaskAsynCommForDevOprLogWait)
        {
            m_TaskAsynCommForDevOprLogWait = new TaskAsynCommForDevOprLogWait();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_TaskAsynCommForDevOprLogWait);
        }

        return m_TaskAsynCommForDevOprLogWait;
    }
    
    protected void processMessage(MSGPacketExt oPacketExt) 
    {
        DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
        switch(oPacketExt.mheader.cmdCode)
        {
            // Only this notification code is forwarded; every other code is traced and then
            // dropped.
            case CMFDCCmdCode.DC_DEVICE_OPR_LOG_NOTIFICATION:
                TaskAsynCommController.getInstance().processDeviceOprLogNotification(oPacketExt);
                break;
            default:
                break;	
        }
        DCDebugTracer.trace("method TaskAsynCommForDevOprLogWait#processMessage end..");
    }

    /*
     * (non-Javadoc)
     * @see 
     * com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator
     * #setToNULL()
     */
    public void setToNULL()
    {
        // The receiver is closed first, then the reference is cleared, so the next getInstance
        // cannot return the closed instance.
        closeReceiver();
        m_TaskAsynCommForDevOprLogWait = null;
    }
}
