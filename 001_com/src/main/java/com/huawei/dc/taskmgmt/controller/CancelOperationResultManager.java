package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.asndatacenter.AsnCancelTaskRsp;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Manager class for cancel task response.
 * 
 * Since asynchronous response for
 * cancel task operation from server is sent as soon as server receives the
 * cancel task operation, multiple dialogs should not be displayed at a time
 * 
 */
public class CancelOperationResultManager implements ITaskNotificationListener, IDCObjectDeallocator {
    
    /**
     * Created on first use and registered for destruction. setToNULL clears it, so the next
     * getInstance builds a new manager.
     */
    private static CancelOperationResultManager m_oInstance = null;
    
    private TaskOperationResultDialog m_oOpResultDlg = null;
    
    private byte[] m_oSyncObj = new byte[0];
    
    private CancelOperationResultManager() {
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
    }
    
    /**
     * Get the singleton instance.
     * @return CancelOperationResultManager.
     */
    public static synchronized CancelOperationResultManager getInstance() {
        if (null == m_oInstance) {
            m_oInstance = new CancelOperationResultManager();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }

        return m_oInstance;
    }
    
    /**
     * When the event is received,the ui shows.
     * @param oEvent notification event.
     */
    @Override
    public void onTaskNotification(final TaskEvent oEvent) {
        // Only cancel-task responses are handled. All other events and null events are ignored.
        if (null == oEvent || !(oEvent.getSource() instanceof AsnCancelTaskRsp)) {
            return;
        }
        
        // Need to do this here to process the message one by one as described in above description
        // There could be better option to handle the above described case but that would need
        // some structural changes in the code, so using Thread.sleep here
        try {
            Thread.sleep(300);
        } catch (InterruptedException ex) {
            DCDebugTracer.trace(ex);
        }

        // Need to do the below operation synchronously
        // since with multiple notifications
        // creation of m_oOpResultDlg will have some inconsistent state
        synchronized (m_oSyncObj) {
            DCDebugTracer.trace("Processing start for cancel operation response from server");
            
            AsnCancelTaskRsp oAsnCancelTaskRsp = (AsnCancelTaskRsp)oEvent.getSource();

            if (null != oAsnCancelTaskRsp) {
                // Assumes the task is in TaskDataModel and the device is known locally. If either
                // lookup returns null, this throws.
                int iTaskID = oAsnCancelTaskRsp.iTaskId.intValue();
                int iDevID = oAsnCancelTaskRsp.iDevId.intValue();
                DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID);
                String strTaskName = TaskDataModel.getInstance().getTask(iTaskID).getTaskName();
                String strResource = oDeviceInfo.getDevName() + '(' + oDeviceInfo.getDevIPAddress() + ')';
                String strFailureReason = ErrorCodeReader.getInstance().getErrorDesc(oAsnCancelTaskRsp.iErrorCode);
                Vector<String> oRowData = new Vector<String>(3);

                // The dialog is created lazily. Responses that arrive before it is shown are added
                // to the same dialog, each inserted at row 0, so the newest appears first.
                if (null == m_oOpResultDlg) {
                    String[] strColumnNames = {DCFrameWorkUtil.getLocalizedString("TASK_NAME"),
                            DCFrameWorkUtil.getLocalizedString("RESOURCE_NAME"),
                            DCFrameWorkUtil.getLocalizedString("FAILURE_REASON")};
                    String strMessage = DCFrameWorkUtil.getLocalizedString("CANCEL_OPERATION_RESULT_FAILURE_MSG");
                    String strTitle = DCFrameWorkUtil.getLocalizedString("ERROR");

                    m_oOpResultDlg = new TaskOperationResultDialog(strTitle, 1,
                            true, strColumnNames);
                    m_oOpResultDlg.setMessage(strMessage);
                }

                oRowData.add(strTaskName);
                oRowData.add(strResource);
                oRowData.add(strFailureReason);
                m_oOpResultDlg.addRowInModel(0, oRowData);
                
                // Instead of adding the below statements in synchronized block, use of invokeLater is better idea
                if (!m_oOpResultDlg.isVisible()) {
                    // Once the dialog is shown, the field is cleared, so the next response starts
                    // a new dialog instead of adding to the one on screen.
                    final TaskOperationResultDialog oDlg = m_oOpResultDlg;
                    final Object oLock = m_oSyncObj;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            oDlg.setVisible(true);
                            synchronized (oLock) {
                                if (m_oOpResultDlg == oDlg) {
                                    m_oOpResultDlg = null;
                                }
                            }
                        }
                    });
                }
            }

            DCDebugTracer.trace("Processing end for cancel operation response from server");
        }        
    }
    
    /**
     * Release resource.
     */
    @Override
    public void setToNULL() {
        // The lock object is kept, so a response that still reaches this instance does not fail
        // at the synchronized block.
        m_oOpResultDlg = null;
        m_oInstance = null;
    }
}
