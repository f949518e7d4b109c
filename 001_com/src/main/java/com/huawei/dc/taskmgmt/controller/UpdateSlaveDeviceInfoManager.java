/*
 * Asks the server for a task's slave device information and blocks the caller until a response
 * arrives or DEFAULT_WAIT_TIME passes. The singleton registers itself as a task notification
 * listener. onTaskNotification runs on the notifying thread, stores the response under m_oSyncObj
 * and wakes the waiting caller. A zero error number in the response updates the task through
 * TaskCommUtil. Any other outcome becomes a -1 INFO result carrying the error message.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCSlaveDevInfoRsp;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;

/**
 * Requests slave device information for a task and waits for the server response.
 */
public class UpdateSlaveDeviceInfoManager implements ITaskNotificationListener,
													IDCObjectDeallocator{
	
	private static UpdateSlaveDeviceInfoManager m_oInstance = null;

	/**
	 * Non-null only during updateSlaveInfo. Notifications that arrive outside that window are
	 * dropped.
	 */
	private ITask m_oTaskToValidate;
	
	/**
	 * The lock guards the response field and is used for wait and notifyAll.
	 */
	private Object m_oSyncObj = new Object();
	private AsnDCSlaveDevInfoRsp m_oAsnDCSlaveDevInfoRsp;
	
	private UpdateSlaveDeviceInfoManager(){
		
		TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
		
	}
    
    public static synchronized UpdateSlaveDeviceInfoManager getInstance(){
    	
        if (null == m_oInstance) {
        	
           m_oInstance = new UpdateSlaveDeviceInfoManager();
            
           DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
           
        }
        
        return m_oInstance;
        
    }
    
  
    /**
     * @param oTaskDataObj    task whose slave device info is updated
     * @return ValidationResult
     */
    public ValidationResult updateSlaveInfo(ITask oTaskDataObj) {
        
    	// Stored in a field so that getSlaveInfoFromServer and the listener can both see the
    	// pending task.
    	m_oTaskToValidate = oTaskDataObj;
    	
    	ValidationResult oValidationResult = new ValidationResult();
    	
    	try {
			getSlaveInfoFromServer();
			oValidationResult.setErrorCode(0);
		} catch (DCException e) {
			
			oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(e.getMessage());
            oValidationResult.setErrorType(ValidationResult.INFO);
		}
        
		// Cleared afterwards so that late responses are ignored.
		m_oTaskToValidate = null;
        return oValidationResult;
        
        
    }
    private void getSlaveInfoFromServer() throws DCException {
    	
    	synchronized (m_oSyncObj) {
    		
    		// Cleared before each request so that a response left over from an earlier call is
    		// never taken as this call's answer.
    		m_oAsnDCSlaveDevInfoRsp = null;
    		// The request is sent while holding the lock. A response arriving on another thread
    		// cannot be stored until wait releases the monitor, so it cannot be missed.
    		TaskSyncCommController.getInstance().getSlaveDevInfo(m_oTaskToValidate);
    		
    		try {
				// Waits at most DEFAULT_WAIT_TIME. If no response was stored, a DCException is
				// thrown below.
				m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
			} catch (InterruptedException e) {
				DCDebugTracer.trace(e);
				m_oAsnDCSlaveDevInfoRsp = null;
				// An interrupt is treated as no response, and the thread's interrupt flag is
				// restored for its callers.
				Thread.currentThread().interrupt();
				
			}
		}
    	
    	if (null == m_oAsnDCSlaveDevInfoRsp) {
    		throw new DCException(ResourceManager.getInstance().getResString("SLAVE_DEVICE_REQUEST_FAIL"));
    	}
    	
    	if (null != m_oAsnDCSlaveDevInfoRsp
    			&& 0 != m_oAsnDCSlaveDevInfoRsp.oErrorInfo.iErrorNo.intValue()) {
    		
			throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(
					m_oAsnDCSlaveDevInfoRsp.oErrorInfo.iErrorNo));

		}else if(null != m_oAsnDCSlaveDevInfoRsp
				&& 0 == m_oAsnDCSlaveDevInfoRsp.oErrorInfo.iErrorNo.intValue()){
			
			TaskCommUtil.updateSlaveDevInfoResponse(m_oAsnDCSlaveDevInfoRsp,
					m_oTaskToValidate);
		}

    	
    }

	/**
     * {@inheritDoc}
     */
    @Override
    public void onTaskNotification(TaskEvent oEvent) {
    	
		if (null != oEvent && oEvent.getSource() instanceof AsnDCSlaveDevInfoRsp) {
			
			try {
				Thread.sleep(300);
			} catch (InterruptedException ex) {
				DCDebugTracer.trace(ex);
			}		
			
			if(null == m_oTaskToValidate){
				return;
			}		
			
			synchronized (m_oSyncObj) {
				// The response is stored and notifyAll is called under the same lock that the
				// caller waits on.
				m_oAsnDCSlaveDevInfoRsp = (AsnDCSlaveDevInfoRsp)oEvent.getSource();
				m_oSyncObj.notifyAll();
			}
		}
    }

    /**
	 * set to null
	 */
	@Override
	public void setToNULL() {
		// Clears the cached response and the singleton, so the next getInstance call creates and
		// registers a new listener.
		m_oAsnDCSlaveDevInfoRsp = null;
		m_oInstance = null;
	}
  

}
