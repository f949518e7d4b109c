/*
 * Receives per-device operation progress callbacks from the device operation manager and turns
 * them into per-device operation status and listener events. The singleton registers itself with
 * the manager when it is built. Each ASN callback resolves an operation name, result status and
 * failure text, writes them into the device's OperationStatus, then hands off to the plain-value
 * overload. Under the framework's shared lock, that overload either records progress and marks the
 * device busy, or, for progress -1, clears the busy entry and builds a final event. Registered
 * listeners receive each event, and finished or failed operations release one SFTP operation count
 * on the device.
 */
package com.huawei.dc.devicemanagement.deviceoperation.controller;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.IDeviceInfoListener;
import com.huawei.dc.devicemanagement.event.IDeviceInfoNotifier;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.IProgressCBDialog;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class DeviceOperationProgressController implements IProgressCBDialog, IDeviceInfoNotifier, IDCObjectDeallocator
{
        /**
         * Raw list of registered listeners, kept free of nulls and duplicates by
         * addDeviceNotificationListener and walked in insertion order by notifyEvent.
         */
        private List m_oListenerList;
        private IDeviceInfoManager m_oDeviceInfoMgr = null;
        private IDeviceOperationManager m_oDeviceOperationMgr = null;
        /**
         * Single shared instance, created lazily by getInstance and cleared by setToNULL.
         */
        private static DeviceOperationProgressController m_oInstance;
        private BusyDeviceObjectStore m_oBusyDeviceStore;
		/**
		 * Set from System.nanoTime() in the constructor (-1 before that) and read only by equals
		 * and hashCode, so two controllers compare equal only if built at the same nanosecond
		 * reading.
		 */
		private long firstOpenClientTime = -1;
		
        @Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Folds the 64-bit timestamp into an int by XORing its high and low halves, then
			// applies the usual 31 * result step starting from 1.
			result = prime * result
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
			DeviceOperationProgressController other = (DeviceOperationProgressController) obj;
			if (firstOpenClientTime != other.firstOpenClientTime)
				return false;
			return true;
		}

		/**
         * This is the constructor for DeviceOperationProgressController class.
         * DeviceOperationProgressController object contains the progress information
         * of device operations
         */
        private DeviceOperationProgressController()
        {
            DCDebugTracer.trace("create obj DeviceOperationProgressController : "+System.currentTimeMillis());
                initializeDeviceInfoManager();
		firstOpenClientTime = System.nanoTime();
                m_oBusyDeviceStore = BusyDeviceObjectStore.getInstance();
                // The manager is looked up by name in the object store first; if that yields null,
                // the implementation's own singleton is used instead.
                m_oDeviceOperationMgr = (IDeviceOperationManager)ObjectStore.getInstance().getObjectInstance("DeviceOperationManager");
                if(null == m_oDeviceOperationMgr){
	            DCDebugTracer.trace("DeviceOperationProgressController:1get m_oDeviceOperationMgr is null.");
                    m_oDeviceOperationMgr = DeviceOperationManagerImpl.getInstance();
                }
                if(null != m_oDeviceOperationMgr)
                {
                        // Registering this object makes the manager deliver progress callbacks to
                        // the updateDeviceProgress overloads below.
                        m_oDeviceOperationMgr.registerNotification(this);
                }
                else
                {
	            DCDebugTracer.trace("DeviceOperationProgressController:1get m_oDeviceOperationMgr is null.");
                }
                
                // Created last, with zero initial capacity; listeners are only added later through
                // addDeviceNotificationListener.
                m_oListenerList = new ArrayList(0);
        }

        private void initializeDeviceInfoManager()
        {
                m_oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        }

        /**
         * This interface implementation method updates device progress. Refer
         * IProgressCBDialog for detail parameters
         */
        @Override
        public void updateDeviceProgress(int iDeviceId, int iProgressPercentage,
                        AsnDCDeviceProgressNotify oProgressNotification, int iFailureReason, String strErrMsg)
        {
                // Defaults used when the notification omits fields: type -1, empty name, result
                // status -1 and an empty operation id.
                int iOperationType = -1;

                String strOperationName = "";
                int iOperationResultStatus = -1;
		String sOperID ="";
                if(null != oProgressNotification.enDevOperType)
                {
                	iOperationType = oProgressNotification.enDevOperType.value;
			sOperID = ""+iOperationType;
		// operation type 33: name is looked up by the custom operation id
		if(33 == oProgressNotification.enDevOperType.value)
		{
			strOperationName = ResourceManager.getInstance().getResString(new String(oProgressNotification.strCustomOpId));
		}
		else
		{
                	// Other types use the resource key LOG_FILTER_DIALOG_OPERATION_TYPE_ followed
                	// by the numeric type, e.g. type 5 looks up
                	// LOG_FILTER_DIALOG_OPERATION_TYPE_5.
                	strOperationName = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_" + iOperationType) ;
		}
                	if (strOperationName.length() == 0)
			{
               			DCDebugTracer.trace ("DC::updateDeviceProgress()-get opername null.iOperationType:|" + iOperationType);
			}
		}

		// Runs independently of the block above, so whenever a custom operation id is present it
		// overrides both the operation id used in tracing and the name chosen from the type.
		if(null != oProgressNotification.strCustomOpId)
		{
			sOperID  = DCCommonUtil.convertByteArrayToStr(oProgressNotification.strCustomOpId) ;
                	strOperationName = ResourceManager.getInstance().getResString(sOperID );

                	if (strOperationName.length() == 0)
			{
				String strCustomOpId = new String(oProgressNotification.strCustomOpId);
               			DCDebugTracer.trace ("DC::updateDeviceProgress()-get opername null.strCustomOpId|" + strCustomOpId);
			}
		}

                if(null != oProgressNotification.oLastOperationState)
                {
                        iOperationResultStatus = oProgressNotification.oLastOperationState.value;
                }

                // Built before the device lookup, so the failure text is resolved even when the
                // device turns out to be unknown.
                String failureReason = getFailureReasonString(iFailureReason, strErrMsg, iOperationResultStatus);
                
                // Refetches the device info manager lazily in case it was still null when the
                // constructor ran.
                if(null == m_oDeviceInfoMgr)
                {
                	m_oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
                }
                DeviceInfo oDevice = m_oDeviceInfoMgr.getDevice(iDeviceId);
                if(null == oDevice)
                {
                        DCDebugTracer.trace ("DC::DeviceOperationProgressController#updateDeviceProgress-getDevice is null." + iDeviceId);
                        return;
                }
                // Type and result status are written onto the device's status object here; the
                // overload below writes the name, progress and failure fields.
                oDevice.getDeviceOperationStatus().setOperationType(iOperationType);
                oDevice.getDeviceOperationStatus().setIOperationResultStatus(iOperationResultStatus);

            DCDebugTracer.trace("[DEVOPPROGRESSCTL] devid="+iDeviceId+"|operID="+sOperID+"|iProgressPercentage="+iProgressPercentage+"iOperationResultStatus->" + iOperationResultStatus);
                updateDeviceProgress(iDeviceId, iProgressPercentage, strOperationName, iFailureReason, failureReason, iOperationResultStatus);
                
                // Release the SFTP operation count once the operation is finished.
                updateClientOperations(iDeviceId, iProgressPercentage, oProgressNotification, iFailureReason);
        }
        
        
        
        /**
         * Decrements the SFTP operation count of the device when the operation
         * has completed or failed
         * @param iDeviceId 
         * @param iProgressPercentage
         * @param oAsnProgressNotification
         * @param iFailureReason
         */
        private void updateClientOperations(int iDeviceId, int iProgressPercentage,
                		AsnDCDeviceProgressNotify oAsnProgressNotification, int iFailureReason)
        {
                // A failure reason of -1 means no failure, so the count is released at 100% or on
                // any failure; e.g. progress 40 with reason -1 keeps it, progress 40 with reason 5
                // releases it.
                if (100 == iProgressPercentage || -1 != iFailureReason)
                {
                        
                	// when session is got closed to device decrement the count.
                	XFtpManager.getInstance().decrementSftpOPerationCount(iDeviceId);
                }
        }
        
        /**
         * This method implements singleton pattern.
         * 
         * @return DeviceOperationProgressController object instance
         */
        public synchronized static DeviceOperationProgressController getInstance()
        {
                // The method is synchronized, so concurrent first calls still build only one
                // instance.
                if (null == m_oInstance)
                {
        		    m_oInstance = new DeviceOperationProgressController();
                    // Hands the new instance to the framework's destructor registry, which holds
                    // objects implementing IDCObjectDeallocator such as this one.
                    DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance); 
                }
                return m_oInstance;
        }

        /**
         * Updates the device progress
         * @param iDeviceId
         * @param iProgressPercentage
         * @param strOperationName
         * @param iFailureReason
         * @param strFailureReason
         * @param iOperationResultStatus
         */
        public void updateDeviceProgress(int iDeviceId, int iProgressPercentage, String strOperationName,
                        int iFailureReason, String strFailureReason, int iOperationResultStatus)
        {
                // Obtaining a device object from device info controller
        		DeviceInfo oDevice = m_oDeviceInfoMgr.getDevice(iDeviceId);
                if(null == oDevice)
                {
                        DCDebugTracer.trace("DC::DeviceOperationProgressController#updateDeviceProgress oDevice is null->" + iDeviceId);
                        return;
                }
                OperationStatus oOperationStatus = oDevice.getDeviceOperationStatus();
                oOperationStatus.setOperationName(strOperationName);
                
                DeviceInfoEvent oEvent = null;
                // Status changes and busy-store updates happen under the framework-wide lock
                // object, so they are applied as one step relative to other holders of that lock.
                synchronized (DCFrameWorkUtil.getSynchronizedObject())
                {
                        // Progress -1 marks the operation as ended; any other value is treated as
                        // ongoing progress.
                        if (-1 != iProgressPercentage)
                        {
                                // progress in operation status
                                oOperationStatus.setIFailureReason(iFailureReason);
                                oOperationStatus.setFailureReason(strFailureReason);
                                oOperationStatus.setIOperationResultStatus(iOperationResultStatus);
                                // Listener notification for ongoing progress happens inside this
                                // lock, through setOperationProgress.
                                setOperationProgress(iDeviceId, iProgressPercentage, strOperationName, oOperationStatus);
                                // put into the busy device object store
                                m_oBusyDeviceStore.addDeviceProgress(iDeviceId, oOperationStatus);
                        }
                        else
                        {
                                m_oBusyDeviceStore.removeDeviceProgress(iDeviceId);
                                
                                oOperationStatus.setIsProgress(false);
                                oOperationStatus.setIsInitialize(false);
                                oOperationStatus.setIFailureReason(iFailureReason);
                                oOperationStatus.setIOperationResultStatus(iOperationResultStatus);
                                // Starts from the error-code table text and replaces it with the
                                // caller's failure string whenever that string is non-null.
                                String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iFailureReason));
                                if(null != strFailureReason)
                                {
                                        strErrMsg = strFailureReason;
                                }
                                oOperationStatus.setIFailureReason(iFailureReason);
                                oOperationStatus.setFailureReason(strErrMsg);
                                oOperationStatus.setOperationName(strOperationName);
                                // The final event is only built here; it is dispatched after the
                                // lock is released.
                                oEvent  = new DeviceInfoEvent(oOperationStatus, iDeviceId, DeviceInfoEvent.OPERATION_PROGRESS_NOTIFICATION);
                        }
                }
                // Writes the same status object back onto the device.
                oDevice.setDeviceOperationStatus(oOperationStatus);
                
            if(null != oEvent)
            {
            		notifyEvent(oEvent);
            }
        }
        
        /**
         * Get device failure reason
         * @param iFailureReason
         * @param strErrMsg
         * @param iOperationResultStatus
         * @return failure reason
         */
        private String getFailureReasonString(int iFailureReason, String strErrMsg, int iOperationResultStatus)
        {
                // Base text comes from the resource file for the code and result status; the
                // branches below decide how the caller's message is merged into it.
                String failureReason = DeviceInfo.getFailureReasonFromResoureFile(iFailureReason, iOperationResultStatus);
                // For code 999293081 a non-blank caller message replaces the resource text
                // entirely.
                if (999293081 == iFailureReason)
                {
                        if ((null != strErrMsg) && (strErrMsg.trim().length() > 0))
                        {
                                failureReason = strErrMsg;
                        }
                }
                else if (Collator.getInstance().equals(failureReason, BigInteger.valueOf(iFailureReason).toString()))
                {
                        if ((null != strErrMsg) && (strErrMsg.trim().length() > 0))
                        {
                                failureReason = strErrMsg + "(" + failureReason + ")";
                        }
                }
                else
                {
                        // Otherwise a non-blank message is appended after a semicolon, e.g. "Disk
                        // full;timeout"; blank or null messages leave the resource text unchanged.
                        if ((null != strErrMsg) && (strErrMsg.trim().length() > 0))
                        {
                                failureReason = failureReason + ";" + strErrMsg;
                        }
                }
                return failureReason;
        }

        private void setOperationProgress(int iDeviceId, int iProgressPercentage, String strOperationName,
                        OperationStatus oOpeartionStatus)
        {
                // The event wraps the same status object that is updated below, so listeners see
                // the new progress value.
                DeviceInfoEvent oEvent = new DeviceInfoEvent(oOpeartionStatus, iDeviceId, DeviceInfoEvent.OPERATION_PROGRESS_NOTIFICATION);
                // Values above 100 are clamped, e.g. 120 is stored and reported as 100.
                if (100 <= iProgressPercentage)
                {
                        iProgressPercentage = 100;
                        // mark the operation as complete and notify the listeners
                        oOpeartionStatus.setIsProgress(true);
                        oOpeartionStatus.setProgress(iProgressPercentage);
                        notifyEvent(oEvent);
                }
                // update the device progress
                else if (0 <= iProgressPercentage)
                {
                        oOpeartionStatus.setIsProgress(true);
                        oOpeartionStatus.setProgress(iProgressPercentage);
                   		notifyEvent(oEvent);
                }
        }

        /**
         * Job-level progress callbacks are accepted but ignored; only per-device progress is
         * handled here.
         */
        @Override
        public void updateDeviceProgress(int deviceId, int progressPercentage, AsnDCProgressNotify progressNotification, int failureReason, String strErrMsg)
        {
                // NOP, This interface is used to update the job progress
        }


        public void onTaskNotification(TaskEvent oEvent)
        {
                // Progress-type task events return early, and other event types reach the end
                // without any action either.
                if(null != oEvent)
                {
                        if(TaskEventID.TASK_PROGRESS_NOTIFICATION == oEvent.getTaskEventType() || TaskEventID.RESOURCE_PROGRESS_NOTIFICATION == oEvent.getTaskEventType())
                        {
                                return;
                        }
                }
        }

		@Override
		public void setToNULL() 
		{
			// Listeners are dropped first, then the static instance, so a later getInstance builds
			// a fresh controller.
			removeAllNotificationListener();
			m_oInstance = null;
			m_oBusyDeviceStore = null;
		}

		private void removeAllNotificationListener() 
		{
			int iIndex = 0;
			if(null != m_oListenerList)
			{
				// iIndex stays 0, so each pass removes the current first listener until the list
				// is empty; this relies on the list holding no nulls, which
				// addDeviceNotificationListener ensures.
				while(m_oListenerList.size() > iIndex)
				{
					removeDeviceNotificationListener((IDeviceInfoListener)m_oListenerList.get(iIndex));
				}
			}
		}

		@Override
		public void addDeviceNotificationListener(IDeviceInfoListener oListener)
		{
			// Null listeners and listeners already present are ignored, so each listener is
			// notified once per event.
			if(null != oListener && !m_oListenerList.contains(oListener))
			{
				m_oListenerList.add(oListener);
			}
			
		}

		@Override
		public void notifyEvent(DeviceInfoEvent oDeviceInfoEvent) 
		{
			// The listener count is read once before the loop, and listeners are called in the
			// order they were added, on the caller's thread.
			int noOfListener = m_oListenerList.size(); 
			Object oListenerObj = null;
			
			for (int index = 0; index < noOfListener; index++)
			{
				oListenerObj = m_oListenerList.get(index);
				
			    // Entries that are not IDeviceInfoListener are skipped rather than cast.
			    if (oListenerObj instanceof IDeviceInfoListener)
			    {
			       ((IDeviceInfoListener) oListenerObj).onDeviceNotification(oDeviceInfoEvent);
			    }
			}
		}

		@Override
		public void removeDeviceNotificationListener(IDeviceInfoListener oListener) 
		{
			if(null != oListener)
			{
				// Removal uses the list's equals-based remove, so only the first matching entry is
				// dropped.
				m_oListenerList.remove(oListener);
			}
		}
		
		/**
		 * Unlike getInstance, this never creates the controller, so it returns null before the
		 * first getInstance call or after setToNULL.
		 */
		public static DeviceOperationProgressController getInstanceObject()
		{
			return m_oInstance;
		}
}
