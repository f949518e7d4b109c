/*
 * Asks the server, through the task framework, for the storage and file details of a set of
 * devices while a progress dialog is shown, and turns the reply into a map of DeviceMemoryInfo
 * keyed by device ID. checkDeviceMemory registers this object for task notifications, opens the
 * dialog and, once it opens, starts a worker thread that sends the request and waits on
 * m_oSyncObj. onTaskNotification stores the reply and wakes the worker, and the dialog's cancel
 * button sets a flag and wakes it too. The worker then builds directory and file models from the
 * reply, disposes the dialog and releases m_oSyncObject, which lets checkDeviceMemory report any
 * error and return the map.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCheckDevMemoryInfo;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryResultList;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryRsp;
import com.huawei.dc.common.asndatacenter.AsnDirectory;
import com.huawei.dc.common.asndatacenter.AsnDirectoryList;
import com.huawei.dc.common.asndatacenter.AsnFileOnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnFileOnDevList;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 *
 * The Class CheckDeviceMemoryUtil.
 *
 */
public class CheckDeviceMemoryUtil implements ITaskNotificationListener
{

    /**
     * Progress dialog created by checkDeviceMemory. It is disposed when the first device error is
     * met, and again, then set to null, when the worker finishes.
     */
    private SimpleProgressDlg m_oValidationProgressDlg = null;

    /**
     * Set by the dialog's cancel button. Read by the worker after a reply arrives and by
     * checkDeviceMemory after the worker ends.
     */
    private boolean m_bCancelPressed = false;

    /**
     * Monitor used to hand the reply from the notification thread to the waiting worker, and to
     * let cancel wake the worker early.
     */
    private Object m_oSyncObj = new Object();

    /**
     * Latest reply, written under m_oSyncObj by onTaskNotification. Null means no reply was
     * received.
     */
    private AsnDCCheckDevMemoryRsp m_oAsnDCCheckDevMemoryRsp = null;

    /**
     * Result map. fillDataModelFromAsn replaces it with a new map, so the one created in the
     * constructor is returned only when no reply is parsed.
     */
    private HashMap<Integer, DeviceMemoryInfo> m_oDeviceMemoryInfoMap;

    /**
     * Request input keyed by device ID, turned into the ASN request by TaskCommUtil.
     */
    private HashMap<Integer, List<String>> m_oFileInfoMap = null;
    
    private FileSelectionDialog m_oModalParent = null;

    /**
     * Held by the worker thread while it runs, so the caller can wait for it to finish.
     */
    private Object m_oSyncObject = new Object();
    
    public CheckDeviceMemoryUtil(HashMap<Integer, List<String>> oFileInfoMap)
    {
        m_oFileInfoMap = oFileInfoMap;
        m_oDeviceMemoryInfoMap = new HashMap<Integer, DeviceMemoryInfo>();
    }
    
    public void setM_oModalParent(FileSelectionDialog m_oModalParent) {
		this.m_oModalParent = m_oModalParent;
	}

    /**
     * This method opens the SimpleProgressDialog
     * and blocks the main application.
     */
    public HashMap<Integer, DeviceMemoryInfo> checkDeviceMemory()
    {
        // Registering before the request is sent lets the reply notification reach this object.
        // The finally block removes the listener even when an exception escapes.
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        try
        {
        // Clears a flag left over from an earlier call on the same object, so that call's cancel
        // cannot suppress this call's error report.
        setCancelPressed(false);
        // Start the processing

        m_oValidationProgressDlg =
                new SimpleProgressDlg(ResourceManager.getInstance().getResString("CHECK_DEVICE_MEMORY_TITLE"), true,
                        ResourceManager.getInstance().getResString("GETTING_CHECK_DEVICE_MEMORY_TITLE"))
                {

					private static final long serialVersionUID = 1L;

					@Override
                    public void cancelButtonActionPerformed()
                    {
                        // The flag is set before notifyAll, so the worker wakes from its timed
                        // wait early instead of waiting for the full DEFAULT_WAIT_TIME.
                        CheckDeviceMemoryUtil.this.setCancelPressed(true);
                        synchronized (CheckDeviceMemoryUtil.this.m_oSyncObj)
                        {
                            CheckDeviceMemoryUtil.this.m_oSyncObj.notifyAll();
                        }
                    }
                };

        // The worker starts only once the dialog is open, so it can neither clear the field nor
        // dispose the dialog before setVisible below has shown it.
        final CheckDeviceMemory oCheckDeviceMemory = new CheckDeviceMemory();
        m_oValidationProgressDlg.addInternalFrameListener(new InternalFrameAdapter()
        {
            @Override
            public void internalFrameOpened(InternalFrameEvent e)
            {
                oCheckDeviceMemory.start();
            }
        });

        // The synchronized block below waits for the worker whether or not this call itself
        // blocks.
        m_oValidationProgressDlg.setVisible(true);
        synchronized (m_oSyncObject)
        {
            // The trace only gives the block a body. What matters is acquiring the lock, which the
            // worker holds for the whole of its run.
            DCDebugTracer.trace(m_oSyncObject + "\t is synchronized Object.");
        }

        // When cancelled, no error is shown and the map is returned as it stands.
        if (!m_bCancelPressed)
        {
            // Read after the worker released m_oSyncObject, so this is its final result.
            ValidationResult oValidResult = oCheckDeviceMemory.getValidateResult();

            // A non-zero code here is the -1 set by getDeviceMemory when a DCException was caught.
            if (0 != oValidResult.getErrorCode())
            {

                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oValidResult.getErrorMessage(),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
            }
        }

        }
        finally
        {
            TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
        }

        // This can be empty after a cancel or a failed request, or partly filled when a device
        // error stopped the loop in fillDataModelFromAsn.
        return m_oDeviceMemoryInfoMap;
    }

    /**
     * @return cancelPressed
     */
    public boolean isCancelPressed()
    {
        return m_bCancelPressed;
    }

    /**
     * @param cancelPressed
     *            cancelPressed
     */
    public void setCancelPressed(boolean cancelPressed)
    {
        m_bCancelPressed = cancelPressed;
    }

    /**
     * Get device memory.
     *
     * @return the validation result
     */
    private ValidationResult getDeviceMemory()
    {
        ValidationResult oValidationResult = new ValidationResult();
        try
        {

            getMemoryStatusFromServer();
            // Reached only when getMemoryStatusFromServer returns without throwing.
            oValidationResult.setErrorCode(0);

        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            // -1 marks failure. checkDeviceMemory then shows the exception's message.
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(e.getMessage());
            oValidationResult.setErrorType(0);
        }
        return oValidationResult;
    }

    /**
     * This method requests the device memory information from the server
     * and fills the data model from the response.
     *
     * @throws DCException
     *             the DC exception - the request failed or the server
     *             returned an error code
     */
    private void getMemoryStatusFromServer() throws DCException
    {
        // Holding the lock from sending until wait() starts means a reply arriving early blocks in
        // onTaskNotification until the worker is waiting, so its notifyAll cannot be lost.
        synchronized (m_oSyncObj)
        {
            AsnDCCheckDevMemoryReq oAsnDCCheckDevMemoryReq = TaskCommUtil.getAsnDCCheckDevMemoryReq(m_oFileInfoMap);

            TaskSyncCommController.getInstance().getMemoryInfoFromDevice(oAsnDCCheckDevMemoryReq);

            try
            {
                // wait() releases the lock. It returns on a notify from the reply or from cancel,
                // or after the timeout with the field left as it was.
                m_oSyncObj.wait(DCConstants.DEFAULT_WAIT_TIME);
            }
            catch (InterruptedException e)
            {
                DCDebugTracer.trace(e);
                // Clearing the reply makes an interrupted wait fail with the request-failed
                // exception below.
                m_oAsnDCCheckDevMemoryRsp = null;
            }
        }

        // The reply is null after a timeout, a cancel before any reply, or an interrupt. A reply
        // without a result list is treated the same way.
        if (null != m_oAsnDCCheckDevMemoryRsp && null != m_oAsnDCCheckDevMemoryRsp.oCheckResultlst)
        {
            int iErrorCode = m_oAsnDCCheckDevMemoryRsp.oErrorNo.iErrorNo.intValue();

            // Two error codes are accepted as success: 0 and 999293081. Any other code is turned
            // into a DCException carrying the code's description.
            if (null != m_oAsnDCCheckDevMemoryRsp && (0 == iErrorCode || 999293081 == iErrorCode))
            {
                fillDataModelFromAsn();
                // The reply may arrive after cancel was pressed. In that case the parsed results
                // are discarded.
                if (m_bCancelPressed && null != m_oDeviceMemoryInfoMap)
                {
                    m_oDeviceMemoryInfoMap.clear();
                }
            }
            else
            {
                String strMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
                DCDebugTracer.trace("m_oAsnDCCheckDevMemoryRsp.oErrorInfo.iErrorNo:" + iErrorCode + " " + strMsg);
                throw new DCException(iErrorCode, strMsg);
            }
        }
        else
        {
            throw new DCException(DCFrameWorkUtil.getLocalizedString("CHECK_DEVICE_MEMORY_REQUEST_FAIL"));
        }

    }

    /**
     * This Method fills the Data model for the device memory check.
     */
    private void fillDataModelFromAsn()
    {
        // A fresh map replaces earlier results, so a failed device never leaves stale entries from
        // a previous call.
        m_oDeviceMemoryInfoMap = new HashMap<Integer, DeviceMemoryInfo>(0);

        AsnDCCheckDevMemoryResultList oAsnDCCheckDevMemoryResultList = m_oAsnDCCheckDevMemoryRsp.oCheckResultlst;

        if (null == oAsnDCCheckDevMemoryResultList)
        {
            return;
        }

        AsnCheckDevMemoryInfo oAsnCheckDevMemoryInfo = null;
        DeviceMemoryInfo oDeviceMemoryInfo = null;

        int iSize = oAsnDCCheckDevMemoryResultList.size();

        for (int i = 0; i < iSize; ++i)
        {

            oAsnCheckDevMemoryInfo = (AsnCheckDevMemoryInfo) oAsnDCCheckDevMemoryResultList.get(i);

            int iDevID = oAsnCheckDevMemoryInfo.iDeviceID.intValue();

            oDeviceMemoryInfo = getDeviceMemoryInfo(oAsnCheckDevMemoryInfo);

            // Only devices with error code 0 are stored. For example, with results for devices 1
            // (code 0) and 2 (non-zero), device 1 is stored, device 2 opens the error dialog, and
            // the loop ends.
            if (oDeviceMemoryInfo.getErrorCode() == 0)
            {
                m_oDeviceMemoryInfoMap.put(iDevID, oDeviceMemoryInfo);
            }
            else
            {
                String strResource = null;
                String strReason = null;
                Resource oRes = null;
                Vector<Object> oRowData = null;
                // Close the SimpleProgressBar Dialog as an error has occured.
                m_oValidationProgressDlg.dispose();
                String strTitle = DCFrameWorkUtil.getLocalizedString("ERROR");
                String[] strColumnNames =
                {DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_RESOURCE_NAME"),
                    DCFrameWorkUtil.getLocalizedString("FAILURE_REASON"),
                    DCFrameWorkUtil.getLocalizedString("ERROR_INFO")};
                oRowData = new Vector<Object>(3);
                strReason =
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oDeviceMemoryInfo.getErrorCode()));
                oRes = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);

                if (null != oRes)
                {
                    // The label is "name(ip)" when the device is known. Otherwise the plain ID is
                    // used, for example "42".
                    strResource = oRes.getDeviceName() + '(' + oRes.getDeviceIP() + ')';
                }
                else
                {
                    strResource = String.valueOf(iDevID);
                }
                oRowData.add(strResource);
                oRowData.add(strReason);
                oRowData.add(oDeviceMemoryInfo.getErrorInfo());
                final TaskOperationResultDialog oOpResultDlg =
                        new TaskOperationResultDialog(strTitle, 1, true, strColumnNames);
                oOpResultDlg.setMessage(DCFrameWorkUtil.getLocalizedString("OPERATIONFAILED"));
                oOpResultDlg.customizeTableForTelnetError();
                oOpResultDlg.addRowInModel(oRowData);
                // This runs on the worker thread, so showing the dialog is queued on the Swing
                // event thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        oOpResultDlg.setVisible(true);
                        
                    }
                });
                // Only the first failing device is reported. Devices after it are neither reported
                // nor added to the map.
                break;
            }
        }
    }

    /**
     * Get the Data model for the memory information of one device.
     *
     * @param oAsnCheckDevMemoryInfo
     *            the o asn check dev memory info
     *
     * @return the deviceMemoryInfo
     */
    private DeviceMemoryInfo getDeviceMemoryInfo(AsnCheckDevMemoryInfo oAsnCheckDevMemoryInfo)
    {
        DeviceMemoryInfo oDeviceMemoryInfo = null;
        AsnDirectoryList oDirList = oAsnCheckDevMemoryInfo.oDirList;
        DeviceDiskInfo oDeviceDiskInfo = null;
        List<DeviceDiskInfo> oDeviceDiskInfoList = null;
        AsnDirectory oAsnDirectory = null;

        oDeviceMemoryInfo = new DeviceMemoryInfo();
        oDeviceMemoryInfo.setDeviceMemoryCheckResult(oAsnCheckDevMemoryInfo.enCheckResult.value);

        // The error code and info are set only when an error is present. Otherwise they keep
        // whatever DeviceMemoryInfo holds by default.
        if (null != oAsnCheckDevMemoryInfo.oErrorNo)
        {
            oDeviceMemoryInfo.setErrorCode(oAsnCheckDevMemoryInfo.oErrorNo.iErrorNo.intValue());
            oDeviceMemoryInfo.setErrorInfo(oAsnCheckDevMemoryInfo.oErrorNo);

        }

        oDeviceDiskInfoList = new ArrayList<DeviceDiskInfo>(0);

        // Each directory is converted in reply order, so the disk list keeps the server's
        // ordering.
        int iSize = oDirList.size();

        for (int i = 0; i < iSize; i++)
        {
            oAsnDirectory = (AsnDirectory) oDirList.get(i);
            oDeviceDiskInfo = getDeviceDiskInfo(oAsnDirectory);
            oDeviceDiskInfoList.add(oDeviceDiskInfo);
        }

        oDeviceMemoryInfo.setDeviceDiskInfoList(oDeviceDiskInfoList);

        return oDeviceMemoryInfo;
    }

    /**
     * Get the Data model for one storage directory of a device.
     *
     * @param oAsnDirectory
     *            the o asn directory
     *
     * @return the deviceDiskInfo
     */
    private DeviceDiskInfo getDeviceDiskInfo(AsnDirectory oAsnDirectory)
    {
        DeviceDiskInfo oDeviceDiskInfo = new DeviceDiskInfo();
        oDeviceDiskInfo.setStrStorageName(new String(oAsnDirectory.strDirectoryName));
        // Both sizes are multiplied by 1024 in long arithmetic, for example 2048 becomes 2097152.
        // This keeps large values from overflowing int.
        oDeviceDiskInfo.setIStorageSpaceSize(oAsnDirectory.iStorageSpaceSize.longValue() * 1024);
        oDeviceDiskInfo.setIStoragekFreeSpaceSize(oAsnDirectory.iStorageFreeSpaceSize.longValue() * 1024);

        AsnFileOnDevList oAsnFileOnDevList = oAsnDirectory.oFilelist;
        oDeviceDiskInfo.setOFileOnDevList(getDeviceFileList(new String(oAsnDirectory.strDirectoryName), oAsnFileOnDevList));

        return oDeviceDiskInfo;
    }

    /**
     * Get the Data model for the files in a storage directory of a device.
     *
     * @param strDirectoryName
     *            the str directory name
     * @param oAsnFileOnDevList
     *            the o asn file on dev list
     *
     * @return the list of file
     */
    private List<DeviceFileInfo> getDeviceFileList(String strDirectoryName, AsnFileOnDevList oAsnFileOnDevList)
    {

        List<DeviceFileInfo> oDeviceFileList = new ArrayList<DeviceFileInfo>(0);
        AsnFileOnDevInfo oAsnFileOnDevInfo = null;
        DeviceFileInfo oDeviceFileInfo = null;
        int iFileSize = oAsnFileOnDevList.size();

        for (int i = 0; i < iFileSize; ++i)
        {
            oAsnFileOnDevInfo = (AsnFileOnDevInfo) oAsnFileOnDevList.get(i);
            oDeviceFileInfo = new DeviceFileInfo();
            oDeviceFileInfo.setFileName(new String(oAsnFileOnDevInfo.strFileName));
            // The file size is narrowed to int, unlike the directory sizes above, which are kept
            // as long.
            oDeviceFileInfo.setFileSize(oAsnFileOnDevInfo.iFileSize.intValue());
            oDeviceFileInfo.setStareupFiles(oAsnFileOnDevInfo.bIsStartupFiles);

            oDeviceFileList.add(oDeviceFileInfo);
        }

        return oDeviceFileList;
    }

    @Override
    public void onTaskNotification(TaskEvent oEvent)
    {
        // Only memory-check replies are handled. All other task events are ignored.
        if (null != oEvent && oEvent.getSource() instanceof AsnDCCheckDevMemoryRsp)
        {
            try
            {
                // The reply is stored 300 ms after it arrives. An interrupt only cuts the pause
                // short, and the reply is still stored.
                Thread.sleep(300);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }

            // Storing and notifying under m_oSyncObj wakes the worker blocked in wait() in
            // getMemoryStatusFromServer.
            synchronized (m_oSyncObj)
            {
                m_oAsnDCCheckDevMemoryRsp = (AsnDCCheckDevMemoryRsp) oEvent.getSource();
                m_oSyncObj.notifyAll();
            }
        }
    }

    /**
     * Worker thread that runs the request off the calling thread. It holds m_oSyncObject for its
     * whole run so checkDeviceMemory can wait for it to end.
     */
    class CheckDeviceMemory extends Thread
    {

        private ValidationResult m_oResult = null;

        public CheckDeviceMemory()
        {
        }

        @Override
        public void run()
        {
            synchronized (m_oSyncObject)
            {
                // This placeholder result is replaced at once by the result of getDeviceMemory.
                m_oResult = new ValidationResult();
                m_oResult.setErrorCode(0);

                m_oResult = getDeviceMemory();

                // Disposing here ends the progress display. The field is cleared before the lock
                // is released.
                m_oValidationProgressDlg.dispose();
                m_oValidationProgressDlg = null;
            }
        }

        /**
         * This is null until run has finished, so it should be read only after m_oSyncObject has
         * been acquired.
         */
        public ValidationResult getValidateResult()
        {
            return m_oResult;
        }
    }

}
