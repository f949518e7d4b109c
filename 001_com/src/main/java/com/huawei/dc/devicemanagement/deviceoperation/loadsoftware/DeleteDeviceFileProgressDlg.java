package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This class is used to present the delete progress of device files from the
 * device. It listens for the delete responses, shows one result row per file
 * and allows the operation to be cancelled.
 */
public class DeleteDeviceFileProgressDlg extends ProgressDlg implements ITaskNotificationListener
{
    private static final long serialVersionUID = 1337608442632731555L;
    /**
     * Serialises response handling, so the counters, the table rows and the progress bar are
     * updated one response at a time.
     */
    private Object m_oSyncObj = new Object();
    private DeleteDeviceFileDialog m_oDeleteDeviceFileDialog = null;

    /**
     * counter counts every response received, and delcounter counts only the successful ones.
     */
    private int counter = 0;
    private int delcounter = 0;
    /**
     * Must be greater than zero, because each response divides by it to compute the progress.
     */
    private final int SELECTED_FILE_CNT;

    public DeleteDeviceFileProgressDlg(int iCommandCode, DeleteDeviceFileDialog oDeleteDeviceFileDialog, int selFileCnt)
    {
	super(iCommandCode);
	SELECTED_FILE_CNT = selFileCnt;
	m_oDeleteDeviceFileDialog = oDeleteDeviceFileDialog;
	m_iCommandCode = iCommandCode;
	// The listener stays registered until a final or null response arrives.
	TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
	customizeTableForTelnetError();
    }

    /**
     * Returns the column names for the table in the progress dialog.
     * 
     * @return String[] - the localized column names
     */
    protected String[] getTableColumnNames()
    {
	String[] columnNames =
	{ DCFrameWorkUtil.getLocalizedString("TASK_FILE_PATH"),
		DCFrameWorkUtil.getLocalizedString("OPERATE_RESULT"), ResourceManager.getInstance().getResString("ERROR_INFO") };

	return columnNames;
    }

    /**
     * Resets only the response count. delcounter, which the OK action compares against, is kept.
     */
    public void resetCounter()
    {
	counter = 0;
    }

    /**
     * This is called whenever the callback on ITaskNotificationListener is
     * called.
     * <p>
     * The message will then be handled here and any UI interaction can be
     * brought here.
     * 
     * @param oEvent
     *            - TaskEvent object.
     */
    public void onTaskNotification(TaskEvent oEvent)
    {

	DCDebugTracer.trace("DeleteDeviceFiles - Method onTaskNotification start");
	// Only delete responses are handled; every other task event is ignored.
	if (null != oEvent && oEvent.getSource() instanceof AsnDCFileDeleteOnDevRsp)
	{
	    try
	    {
		// The pause runs on the notifying thread before the lock is taken. An interrupt only cuts
		// it short and is traced.
		Thread.sleep(300);
	    }
	    catch (InterruptedException ex)
	    {
		DCDebugTracer.trace(ex);
	    }
	    synchronized (m_oSyncObj)
	    {
		DCDebugTracer.trace("DeleteDeviceFiles - Processing for response start");
		AsnDCFileDeleteOnDevRsp oAsnDCFileDeleteOnDevRsp = (AsnDCFileDeleteOnDevRsp) oEvent.getSource();

		if (null == oAsnDCFileDeleteOnDevRsp)
		{
		    DCDebugTracer.trace("DeleteDeviceFiles - ASN Response is null");
		    TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
		    m_progressBar.setValue(100);
		    m_progressBar.setIndeterminate(false);
		    m_cancelBtn.setEnabled(false);
		    m_closeBtn.setEnabled(true);
		    return;
		}
		
		counter++;

		String strResult = "";
		Vector<Object> oRowVector = new Vector<Object>(3);
		
		// Error number 0 means the file was deleted. Only these responses count towards the
		// all-deleted check on OK.
		if(0 == oAsnDCFileDeleteOnDevRsp.oErrorInfo.iErrorNo.intValue())
		{
		   strResult = DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS");
		   delcounter++;
		}
		else
		{
		   strResult = ErrorCodeReader.getInstance().getErrorDesc(oAsnDCFileDeleteOnDevRsp.oErrorInfo.iErrorNo);
		}
		// The cell order must match getTableColumnNames: path, result, error info.
		oRowVector.addElement(new String(oAsnDCFileDeleteOnDevRsp.strFileName));
		oRowVector.addElement(strResult);
		oRowVector.addElement(new ErrorInfo(oAsnDCFileDeleteOnDevRsp.oErrorInfo));

		m_oDetailsTableModel.addRow(oRowVector);
		// The same vector instance goes into both the progress table and the delete dialog.
		m_oDeleteDeviceFileDialog.addoRowVector(oRowVector);
		//bIsFinal 表示最后一个响应，结束进度
		if (oAsnDCFileDeleteOnDevRsp.bIsFinal)
		{
		    DCDebugTracer.trace("DeleteDeviceFiles - bIsFinal is true");
		    TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
		    m_progressBar.setValue(100);
		    m_progressBar.setIndeterminate(false);
		    m_cancelBtn.setEnabled(false);
		    m_closeBtn.setEnabled(true);
		    // Removing the listener
		    DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE,
			    (TaskAsynCommController) TaskAsynCommController.getInstance());
		}
		// Integer percentage of responses received, or 100 once the final response has arrived. For
		// example, 3 of 4 gives 75, and 1 of 3 gives 33.
		m_progressBar.setValue(oAsnDCFileDeleteOnDevRsp.bIsFinal ? 100 : counter * 100 / SELECTED_FILE_CNT);
		SwingUtilities.invokeLater(new Runnable() {

		    public void run()
		    {
			 m_oScrollPane.repaint();

		    }});
		DCDebugTracer.trace("DeleteDeviceFiles - Processing for response end");
	    }
	    DCDebugTracer.trace("DeleteDeviceFiles - Method onTaskNotification end");
	}
    }

    /**
     * This method shall handle the cancel operation of the task by sending the
     * cancel request to the server.
     */
    protected void cancelButtonActionPerformed()
    {
	DCDebugTracer.trace("DeleteDeviceFiles - Cancelling the operation start");

	// Now send the cancel request to server
	AsnDCSyncCancelReq oAsnDCCancelOperation = new AsnDCSyncCancelReq();
	// The cancel request is identified by this dialog's progress id.
	oAsnDCCancelOperation.oReqID = BigInteger.valueOf(getProgressDlgId());
	try
	{
	    sendCancelRequestForDelete(oAsnDCCancelOperation);
	}
	catch (DCException e)
	{
	    // A failed cancel is reported in an error dialog, and the progress dialog stays open.
	    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(), DCFrameWorkUtil.getLocalizedString("ERROR"),
		    JOptionPane.ERROR_MESSAGE);
	    return;
	}
	DCDebugTracer.trace("DeleteDeviceFiles - Cancelling the operation end");

    }

    /**
     * Desc: This method sends the delete cancel request to the server and
     * handles the synchronous response
     * 
     * @param oAsnDCCancelOperation
     * @throws DCException
     */
    private void sendCancelRequestForDelete(final AsnDCSyncCancelReq oAsnDCCancelOperation) throws DCException
    {

	DCDebugTracer.trace("DeleteDeviceFiles - send the Cancelling request to server start");

	// Create the response object instance. This will be returned to this
	// function by the synchronous call
	AsnDCSyncRsp oAsnDCOpertionRsp = getAsnDCOperationRspInstance();
	// Perform the cancel request
	SyncCommand syncCommand = new SyncCommand()
	{
	    @Override
	    public Object call() throws Exception
	    {
		int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
			BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CANCEL_DELETE_DEVICE_FILE), oAsnDCCancelOperation, oAsnDCOpertionRsp);

		return iErrorCode;
	    }
	};

	DCDebugTracer.trace("DeleteDeviceFiles - before cancel request start call");
	syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
	DCDebugTracer.trace("DeleteDeviceFiles - After cancel request start call");

	if (null != syncCommand.getResult())
	{
	    int iErrorCode = ((Integer) syncCommand.getResult()).intValue();
	    if (0 != iErrorCode)
		throw new DCException(iErrorCode, DCFrameWorkUtil.getLocalizedString("SEND_FAIL"));

	}

	if (0 != oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue())
	{
	    throw new DCException(oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
		    DCFrameWorkUtil.getLocalizedString("CANCEL_REQUEST_FAILED"));
	}

	DCDebugTracer.trace("DeleteDeviceFiles - send the Cancelling request to server end");

    }

    /**
     * When every selected file was deleted successfully, all files are removed
     * from the delete dialog as well.
     */
    @Override
    public void oKButton_ActionPerformed()
    {
	// Files are removed only when every selected file was reported deleted. One failure leaves the
	// dialog's list untouched. Exceptions are traced, so the OK action still completes.
	if(SELECTED_FILE_CNT == delcounter)
	{
	    try
	    {
		m_oDeleteDeviceFileDialog.delAllFile();
	    }
	    catch (Exception ignore)
	    {
		DCDebugTracer.trace(ignore);
	    }
	}
    }	
    

}
