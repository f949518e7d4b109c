/*
 * Fetches device upgrade-mode data from the server for a task and turns the reply into a
 * validation result. A single shared instance registers itself as a task-notification listener
 * when it is created. validateUpgradeMode stores the task and asks TaskSyncCommController to send
 * the request. It then blocks on m_oSyncObj until onTaskNotification stores the
 * AsnGetDevUpgradeModeRsp from the event source and calls notifyAll, or until
 * DCConstants.DEFAULT_WAIT_TIME passes. A reply with no error is written into the task through
 * TaskCommUtil and the task's supported operations are queried again; setToNULL clears the held
 * reply's nested device data and drops the shared instance.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeDevVersionInfo;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;

import java.util.Iterator;

/**
 * 
 * This class will update the upgrade mode info of the devices from server.
 * 
 */
public class UpgradeModeValidationManager implements ITaskNotificationListener, IDCObjectDeallocator
{
    /**
     * This attribute will hold the instance of the UpgradeModeValidationManager.
     */
    private static UpgradeModeValidationManager m_oInstance = null;

    /**
     * Synchronization object.
     */
    private final Object m_oSyncObj = new Object();

    /**
     * This attribute will hold the task data whose upgrade mode will be retrieved
     */
    private ITask m_oTaskToValidate;

    /**
     * This attribute will hold the AsnGetDevUpgradeModeRsp received from server
     */
    private AsnGetDevUpgradeModeRsp m_oAsnGetDevUpgradeModeRsp;
    
    // private constructor.
    private UpgradeModeValidationManager()
    {
        // Records the creation time in nanoseconds; equals and hashCode compare only this value,
        // so two instances are equal only if they share the same nanoTime reading.
        firstOpenTime = System.nanoTime();
        // Registering here lets the instance receive task events from TaskInfoNotifier, including
        // the UPGRADE_MODE_VALIDATION reply that wakes a waiting request.
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
    }

    /**
     * Field initializers run before the constructor body, so this zero is overwritten by the
     * nanoTime reading taken in the constructor.
     */
    private long firstOpenTime = 0;
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit time into an int by XORing its high and low halves, then mixes it with
        // 31; for example, a time of 5 gives 31 * 1 + 5 = 36.
        result = prime * result + (int) (firstOpenTime ^ (firstOpenTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Requires an exact class match, so a subclass instance never compares equal to an
        // instance of this class.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        UpgradeModeValidationManager other = (UpgradeModeValidationManager) obj;
        if (firstOpenTime != other.firstOpenTime)
        {
            return false;
        }
        return true;
    }

    /**
     * 
     * This method will make this class Singleton in behavior.
     * 
     * @return UpgradeModeValidationManager instance.
     */
    public static synchronized UpgradeModeValidationManager getInstance()
    {
        // getInstance is synchronized, so concurrent first calls create one instance; registering
        // it with DCObjectDestructor is what lets setToNULL run on disposal.
        if (null == m_oInstance)
        {
            m_oInstance = new UpgradeModeValidationManager();

            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }

        return m_oInstance;
    }

    /**
     * This method will validate the upgrade mode for the task data.
     * 
     * @param oTaskDataObj ITask
     * @return Validation result
     */
    public ValidationResult validateUpgradeMode(ITask oTaskDataObj)
    {
        // The task is kept in a field because onTaskNotification and updateUpgradeModeFromServer
        // both read it; it is reset to null afterwards, whether the request returned normally or
        // raised DCException.
        m_oTaskToValidate = oTaskDataObj;
        ValidationResult oValidationResult = new ValidationResult();
        try
        {
        	// Offline tasks skip the server round trip and are reported with error code 0.
        	if(!oTaskDataObj.getIsOffLineTask())
        	{
        		this.updateUpgradeModeFromServer();
        	}
            oValidationResult.setErrorCode(0);
        }
        catch (DCException e)
        {
            // Any DCException, whether from a missing reply or from a server error code, becomes
            // error code -1 with the exception message.
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(e.getMessage());
            oValidationResult.setErrorType(0);
        }

        m_oTaskToValidate = null;
        return oValidationResult;
    }

    /**
     * This method will retrieve the upgrade mode from server for the task.
     * 
     * @throws DCException if any error occurs while contacting server
     */
    private void updateUpgradeModeFromServer() throws DCException
    {
        DCDebugTracer.trace("[upgrade mode] updateUpgradeModeFromServer start.");
        synchronized (m_oSyncObj)
        {
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeMode start.");
            // Clearing the previous reply before sending means a null after the wait signals that
            // no reply was stored for this request.
            m_oAsnGetDevUpgradeModeRsp = null;
            // The request is sent while holding the lock, so onTaskNotification cannot store a
            // reply and notify before this thread starts waiting; wait releases the lock while it
            // blocks.
            TaskSyncCommController.getInstance().updateDevUpgradeMode(m_oTaskToValidate);
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeMode end..");
            try
            {
                // Object.wait takes milliseconds and can also return early on a spurious wakeup,
                // in which case the reply may still be null.
                m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
            }
            catch (InterruptedException e)
            {
                DCDebugTracer.trace(e);
                m_oAsnGetDevUpgradeModeRsp = null;
            }

            DCDebugTracer.trace("[upgrade mode] after wait.");
        }

        // Null here comes from a timeout, an interrupt or an event whose source was null.
        if (null == m_oAsnGetDevUpgradeModeRsp)
        {
            DCDebugTracer.trace("[upgrade mode] get upgrade mode failed m_oAsnGetDevUpgradeModeRsp is null");
            throw new DCException(ResourceManager.getInstance().getResString("UPGRADE_MODE_REQUEST_FAIL"));
        }

        // Handle error if there is any error
        if (0 != m_oAsnGetDevUpgradeModeRsp.oErrorNo.iErrorNo.intValue())
        {
            // A non-zero error carries iFailedDevID; looking it up among the selected device
            // type's resources lets the message name that device, and when no resource matches,
            // only the bare error description is thrown.
            Resource oRes = m_oTaskToValidate.getSelectedDeviceType().getResource(
                    m_oAsnGetDevUpgradeModeRsp.iFailedDevID.intValue());
            if (null == oRes)
            {
                throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(
                        m_oAsnGetDevUpgradeModeRsp.oErrorNo.iErrorNo));
            }
            // The message is built from the localized prefix, then a newline and tab, then the
            // device name with its IP in parentheses, then a newline and the error description for
            // the code.
            StringBuffer strErrorMessage = new StringBuffer(ResourceManager.getInstance().getResString(
                    "UPGRADE_MODE_VALIDATION_ERROR_PREFIX"));
            strErrorMessage.append('\n').append('\t');
            strErrorMessage.append(oRes.getDeviceName());
            strErrorMessage.append('(').append(oRes.getDeviceIP());
            strErrorMessage.append(')').append('\n');
            strErrorMessage.append(ErrorCodeReader.getInstance().getErrorDesc(
                    m_oAsnGetDevUpgradeModeRsp.oErrorNo.iErrorNo));
            DCDebugTracer.trace("[upgrade mode] get upgrade mode have error " + strErrorMessage.toString());
            throw new DCException(strErrorMessage.toString());
        }
        // Only a reply with error code 0 reaches here; its upgrade-mode data is written into the
        // task before the operation list is queried.
        TaskCommUtil.updateDevUpgradeModeResponse(m_oAsnGetDevUpgradeModeRsp, m_oTaskToValidate);
		
		TaskMgmtOperationSelecModel taskMgmtOperationSelecModel = new TaskMgmtOperationSelecModel();
		if(m_oTaskToValidate == null)
		{
			return;
		}
	    // Passes the task, its device type name and version name, and the device type info looked
	    // up by type and version IDs, to TaskMgmtOperationSelecModel.getSupportedOperationLst.
	    DeviceType deviceType = m_oTaskToValidate.getDeviceType();
		taskMgmtOperationSelecModel.getSupportedOperationLst(m_oTaskToValidate, deviceType.getDeviceTypeName(),
				deviceType.getDeviceTypeVersionName(), DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
						deviceType.getDeviceTypeID(), deviceType.getDeviceTypeVersionID() ));
        DCDebugTracer.trace("[upgrade mode] updateUpgradeModeFromServer end..");
    }

    /**
     * 
     * @param oEvent
     * @see com.huawei.dc.taskmgmt.controller.ITaskNotificationListener#onTaskNotification(com.huawei.dc.taskmgmt.controller.TaskEvent)
     */
    public void onTaskNotification(TaskEvent oEvent)
    {
        DCDebugTracer.trace("[upgrade mode] onTaskNotification start");

        if (null == oEvent)
        {
            DCDebugTracer.trace("[upgrade mode] ignore it : null == oEvent ");
            return;
        }

        // Notifications of every kind reach this listener, so anything other than an
        // UPGRADE_MODE_VALIDATION event is ignored.
        if (oEvent.getTaskEventType() != TaskEventID.UPGRADE_MODE_VALIDATION)
        {
            DCDebugTracer.trace("[upgrade mode] ignore it : oEvent.getTaskEventType() "
                    + "!= TaskEvent.UPGRADE_MODE_VALIDATION");
            return;
        }
        try
        {
            // Pauses 300 ms before handing over the reply; an interrupt only cuts the pause short,
            // and processing continues.
            Thread.sleep(300);
        }
        catch (InterruptedException ex)
        {
            DCDebugTracer.trace(ex);
        }

        // With no task being validated the reply is discarded, but notifyAll still wakes any
        // thread waiting on the lock, which then sees a null reply.
        if (null == m_oTaskToValidate)
        {
            DCDebugTracer.trace("[upgrade mode] update the upgrade mode failed, m_oTaskToValidate is null.");

            if (null != m_oSyncObj)
            {
                synchronized (m_oSyncObj)
                {
                    m_oSyncObj.notifyAll();
                }
            }
            else
            {
                DCDebugTracer.trace("[upgrade mode] m_oSyncObj is null");
            }

            return;
        }

        if (null != m_oSyncObj)
        {
            synchronized (m_oSyncObj)
            {
                // Storing the reply and notifying under the lock the requester waits on ensures
                // that it reads this value once wait returns and it reacquires the lock.
                m_oAsnGetDevUpgradeModeRsp = (AsnGetDevUpgradeModeRsp) oEvent.getSource();
                m_oSyncObj.notifyAll();
                DCDebugTracer.trace("[upgrade mode] update the upgrade mode noraml.");
            } // end synchronized(m_oSyncObj)
        }
        else
        {
            DCDebugTracer.trace("[upgrade mode] m_oSyncObj is null");
        }
        DCDebugTracer.trace("[upgrade mode] onTaskNotification end..");
    }

    /**
     * It will called upon Disposing the associated objects.
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // For each device entry in the last reply, nulls the device type fields of its version
        // info and empties its device set list, then drops the task and the shared instance.
        if (null != m_oAsnGetDevUpgradeModeRsp)
        {
            AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = m_oAsnGetDevUpgradeModeRsp.oDevUpgrModeInfoLst;
            int iSize = oDevUpgrModeInfoLst.size();

            for (int i = 0; i < iSize; i++)
            {
                AsnDevUpgrModeInfo oDevUpgrModeInfo = (AsnDevUpgrModeInfo) oDevUpgrModeInfoLst.get(i);

                if (null != oDevUpgrModeInfo)
                {
                    AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo = oDevUpgrModeInfo.oCheckUpgradeDevInfo;
                    AsnUpgradeDevVersionInfo oDevVersion = oCheckUpgradeDevInfo.oDevVersion;
                    if (null != oDevVersion)
                    {
                        AsnDCDeviceType oAsnDCDeviceType = oDevVersion.oDevTypeInfo;
                        oAsnDCDeviceType.strDevVersionName = null;
                        oAsnDCDeviceType.strDevTypeName = null;
                        oAsnDCDeviceType.enDeviceDomain = null;
                        oAsnDCDeviceType.iDevVersionId = null;
                        oAsnDCDeviceType.iDevTypeId = null;
                        oAsnDCDeviceType.enSnmpType = null;
                        oAsnDCDeviceType.iType = null;
                    }

                    AsnDevSetInfoLst oAsnDevSetInfoLst = oCheckUpgradeDevInfo.oDevSetInfoLst;
                    if (null != oAsnDevSetInfoLst)
                    {
                        // Removing through the iterator empties the list object in place, so every
                        // other reference to the same list also sees it empty.
                        Iterator iteator = oAsnDevSetInfoLst.iterator();
                        while (iteator.hasNext())
                        {
                            iteator.next();
                            iteator.remove();
                        }
                        oAsnDevSetInfoLst = null;
                        oDevUpgrModeInfo = null;
                    }
                }
            }
        }

        m_oTaskToValidate = null;
        // Once this is null, the next getInstance call builds and registers a new instance.
        m_oInstance = null;
    }
}
