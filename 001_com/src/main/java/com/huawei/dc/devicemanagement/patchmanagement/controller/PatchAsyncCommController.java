/*
 * Receives asynchronous patch messages and turns them into model updates, events and dialogs. A
 * lazily created singleton registers for progress notifications when it is constructed. Incoming
 * packets go through processMessage into the synchronized processAsynMessage, which dispatches by
 * command code to the handlers for operation progress, patch information reports and patch detail
 * replies. getIPNePatchDetailInfo starts a detail request on a worker thread and shows a progress
 * dialog. The detail reply arrives later as a separate message, closes that dialog through the
 * shared static field and shows the detail text. setToNULL unregisters the progress listener and
 * drops the singleton.
 */
package com.huawei.dc.devicemanagement.patchmanagement.controller;

import com.huawei.dc.common.asndatacenter.AsnBoardPatchInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnGetPatchNotification;
import com.huawei.dc.common.asndatacenter.AsnPatchInfo;
import com.huawei.dc.common.asndatacenter.AsnPatchOperationRsp;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchEvent;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchInfoNotifier;
import com.huawei.dc.devicemanagement.patchmanagement.model.GetPatchNotification;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.Patch;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;

import java.math.BigInteger;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class PatchAsyncCommController extends MSGReceiver
    implements
      IPatchAsyncCommController,
      IDCObjectDeallocator {

  /**
   * Private, so instances come only from getInstance; the progress listener registered here stays
   * until setToNULL removes it.
   */
  private PatchAsyncCommController() {
    DCFrameWorkUtil.getCommManager().addMessageListener(
        CMFDCCmdCode.DC_PROGRESS_NOTIFY, this);
  }

  /**
   * Reused by displayMesage while still visible, so rows from consecutive progress notifications
   * collect in one window; once it is hidden, the next notification builds a fresh dialog.
   */
  private TaskOperationResultDialog oDlg = null;

  /**
   * Milliseconds that updatePatchOperationResponse waits before decoding a progress notification.
   */
  private static final int WAIT_TIME = 500;

  /**
   * Creates the singleton on the first call and registers it with DCObjectDestructor, whose
   * deallocator hook here is setToNULL; synchronized, so concurrent first calls create only one
   * instance.
   */
  public static synchronized IPatchAsyncCommController getInstance() {
    if (null == m_oInstance) {
      m_oInstance = new PatchAsyncCommController();
      DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
    }
    return m_oInstance;
  }

  /**
   * @see com.beldatra.iview.communicate.MSGReceiver#processMessage(com.beldatra.iview.communicate.MSGPacketExt)
   */
  protected void processMessage(MSGPacketExt oPacketExt) {
    // Any exception from a handler is traced and swallowed, so it does not reach the MSGReceiver
    // caller.
    try {
      processAsynMessage(oPacketExt);
    } catch (Exception e) {
      DCDebugTracer.trace(e);
    }
  }

  /**
   * Handle aysn commands.
   * 
   * @param oPacketExt the command to be processed.
   */
  protected synchronized void processAsynMessage(MSGPacketExt oPacketExt) {
    int iCmdCode = oPacketExt.mheader.cmdCode;
    DCDebugTracer.trace("receive asyn msg cmdCode=" + iCmdCode);
    // The method is synchronized, so messages are handled one at a time on this instance; command
    // codes other than these three are ignored.
    switch (iCmdCode) {
      case CMFDCCmdCode.DC_PROGRESS_NOTIFY :
        updatePatchOperationResponse(oPacketExt);
        break;
      case CMFDCCmdCode.DC_GET_PATCH_INFORMATION :
      	updatePatchinformation(oPacketExt);
      	break;
      case CMFDCCmdCode.DC_VIEW_PATCH_DETAIL :
      	updatePatchDetailInfo(oPacketExt);
      	break;
      default :
        break;
    }
  }

  /**
   * Update patch data from the patch operation response command.
   * 
   * @param oPacketExt the command to be processed.
   */
  private void updatePatchOperationResponse(MSGPacketExt oPacketExt) {
  
	// The monitor is held by the synchronized processAsynMessage, so wait releases it and pauses
	// for up to WAIT_TIME (500 ms) before the packet is handled; an interrupt only ends the pause
	// early.
	try {
		this.wait(WAIT_TIME);
	} catch (InterruptedException e) {
		DCDebugTracer.trace("ignore"+e);
	}
    
	AsnPatchOperationRsp oAsnPatchOperationRsp = new AsnPatchOperationRsp();
    if (null == oPacketExt) {
      return;
    }

    int iDecodeErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
        oAsnPatchOperationRsp, oPacketExt.getData(), false);
    // A non-zero decode result drops the notification without any dialog or event.
    if (0 != iDecodeErrorCode) {
      return;
    }
    // The returned list drives every later step: it goes to processPatchOpResultInfo, is removed
    // from PatchDataModel, is listed in the result dialog and is carried by the event, in that
    // order, so the model is already updated when listeners are notified.
    List oDeletedPatches = PatchCommUtil.processPatchOpStateUpdation(
        oAsnPatchOperationRsp.oAsnBoardPatchInfoLst,
        oAsnPatchOperationRsp.iDevId.intValue());
    PatchCommUtil.processPatchOpResultInfo(oAsnPatchOperationRsp.oAsnPatchResult,
        oAsnPatchOperationRsp.iDevId.intValue(),
        oAsnPatchOperationRsp.oAsnBoardPatchInfoLst, oDeletedPatches);
    DCDebugTracer.trace("DC:: updatePatchOperationResponse->processPatchOpResultInfo end");
    updatePatchDataModel(oDeletedPatches);
    DCDebugTracer.trace("DC:: updatePatchOperationResponse->updatePatchDataModel end");

    // One ErrorInfo, built from the response's error field, is placed in every row of the dialog.
    ErrorInfo oErrorInfo = new ErrorInfo(oAsnPatchOperationRsp.oErrorInfo);
    displayMesage(oDeletedPatches, oErrorInfo);
    DCDebugTracer.trace("DC:: updatePatchOperationResponse->displayMesage end");
    
    PatchEvent oEvent = new PatchEvent(oDeletedPatches,
        PatchEvent.PATCH_OPERATION_NOTIFICATION);
    PatchInfoNotifier.getInstance().notifyPatchEvent(oEvent);    
  }

  /**
   * Update patch data model.
   * 
   * @param oDeletedPatches the deleted patches.
   */
  private void updatePatchDataModel(List oDeletedPatches) {
    // Removes each patch from the PatchDataModel singleton by its resource and name; every element
    // must be an IPatch or the cast fails.
    int iSizeLst = oDeletedPatches.size();
    for (int i = 0; i < iSizeLst; i++) {
      IPatch oPatch = (IPatch) oDeletedPatches.get(i);
      PatchDataModel.getInstance().removePatch(oPatch.getResource(),
          oPatch.getName());
    }
  }

  private void displayMesage(List<Patch> oDeletedPatches, ErrorInfo oErrorInfo) {

    ResourceManager oResMgmr = ResourceManager.getInstance();
    // A null or empty list shows nothing, so a notification that yields no patches produces no
    // dialog.
    if (null == oDeletedPatches || 0 == oDeletedPatches.size()) {
      return;
    }

    final String[] strColumnNames = {
        ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_NAME"),
        ResourceManager.getInstance().getResString("DETAILS_BUTTON") };
    if (oDlg == null || !oDlg.isVisible()) {
      oDlg = new TaskOperationResultDialog(oResMgmr
          .getResString("OPERATION_RESOULT_SUTO_PROGRESS"),
          0, true, strColumnNames);
      oDlg.customizeTableForTelnetError();
    }
    oDlg.setMessage(oResMgmr.getResString("OPERTION_DETAILS"));

    int iSizeOfPatches = oDeletedPatches.size();
    String patchName = null;
    Vector oRowVct = null;
    for (int i = 0; i < iSizeOfPatches; i++) {
      oRowVct = new Vector(2);
      Patch oPatch = oDeletedPatches.get(i);
      // Each row holds the device name, an underscore and the patch name, followed by the shared
      // ErrorInfo; for example, device NE1 with patch SPH01 gives NE1_SPH01.
      patchName = oPatch.getResource().getDeviceName() + "_" + oPatch.getName();
      oRowVct.add(patchName);
      oRowVct.add(oErrorInfo);
      oDlg.addRowInModel(oRowVct);
    }
    // Rows are added on the calling thread; only showing the dialog is handed to the Swing event
    // thread.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        oDlg.setVisible(true);

      }
    });
  }
  
  /**
   * Update patch information from a patch information report command.
   * 
   * @param oPacketExt the command to be processed.
   */
  private void updatePatchinformation(MSGPacketExt oPacketExt) {
  
	AsnGetPatchNotification oAsnPatchNotification = new AsnGetPatchNotification();
    
	int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
    		oAsnPatchNotification, oPacketExt.getData());
    // Decode failures are silently ignored here.
    if (0 != iErrorCode) {
      return;
    }
    
    GetPatchNotification oGetPatchNtfn = PatchCommUtil.populateDataObjFromGetPatchNtfn(
    		oAsnPatchNotification);
    DCDebugTracer.trace(oGetPatchNtfn.toString());
    
    // A final notification removes the listener for patch information reports before the event is
    // published; earlier notifications leave it registered.
    if (oGetPatchNtfn.isFinal()) {
    	DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_PATCH_INFORMATION, this);
	}
    
    PatchEvent oEvent = new PatchEvent(oGetPatchNtfn,
    		PatchEvent.GET_PATCH_NOTIFICATION);
    PatchInfoNotifier.getInstance().notifyPatchEvent(oEvent);
  }

  public void timeout(int iTimeoutId, Character cTimeoutArg) {
  }

  /**
   * @see
   *      com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
   */
  public void setToNULL() {
    close();
    DCFrameWorkUtil.getCommManager().removeMessageListener(
        CMFDCCmdCode.DC_PROGRESS_NOTIFY, this);
    // Clearing the singleton lets the next getInstance build a new instance, which registers the
    // progress listener again.
    m_oInstance = null;
  }

  private static PatchAsyncCommController m_oInstance = null;
  
  /**
   * Shared between the request thread in getIPNePatchDetailInfo and the reply handler
   * updatePatchDetailInfo; each new request replaces it.
   */
  private static SimpleProgressDlg m_oValidationProgressDlg = null;

  /**
   * Request the patch detail info of the given device.
   * 
   * @param iDevId
   *          the device ID.
   */
	public void getIPNePatchDetailInfo(final int iDevId) {
		m_oValidationProgressDlg = new SimpleProgressDlg(ResourceManager
				.getInstance().getResString("PATCH_DETAIL_TITLE_PROGRESS"),
				true, ResourceManager.getInstance().getResString(
						"GETTING_PATCH_DETAIL_TITLE_PROGRESS")) {

			private static final long serialVersionUID = 1L;

			@Override
			protected void cancelButtonActionPerformed() {
				// Cancelling only disposes the dialog.
				dispose();
			}
		};

		new Thread(new Runnable() {
			public void run() {

				// The request id is attached to the progress dialog and sent with the request,
				// which names a single device.
				int iReqId = DCFrameWorkUtil.generateRequestId();
				m_oValidationProgressDlg.setProgressDlgId(iReqId);
				AsnDCSyncReq oAsnGetPatchReq = new AsnDCSyncReq();
				oAsnGetPatchReq.oReqID = BigInteger.valueOf(iReqId);
				oAsnGetPatchReq.oDevIDLst.add(BigInteger.valueOf(iDevId));

				// The detail listener is added before the request is sent; both failure paths
				// below remove it again.
				DCFrameWorkUtil.getCommManager().addMessageListener(
						CMFDCCmdCode.DC_VIEW_PATCH_DETAIL,
						m_oInstance);

				AsnDCSyncRsp oAsnDCOperationRsp = new AsnDCSyncRsp();
				// Synchronous send. A non-zero return means the request did not go out, so the
				// dialog is closed and the listener removed before the error is shown.
				int iRetCode = DCFrameWorkUtil.getCommManager()
						.sendSyncMsgWithSyncCommand(44082,
								oAsnGetPatchReq, oAsnDCOperationRsp);
				if (0 != iRetCode) {
					closeProgressDlg();
					DCFrameWorkUtil.getCommManager().removeMessageListener(
							CMFDCCmdCode.DC_VIEW_PATCH_DETAIL,
							m_oInstance);
					DCOptionPane.showErrorDialog(DCFrameWorkUtil
							.getMainFrame(), ResourceManager.getInstance()
							.getResString("SEND_FAIL"));
					return;
				}

				// A response carrying a non-zero error number ends the request the same way, using
				// the error text for that number. On success nothing more happens here, and the
				// progress dialog stays up until updatePatchDetailInfo handles the detail message.
				if ((null != oAsnDCOperationRsp.oErrorInfo)
						&& (0 != oAsnDCOperationRsp.oErrorInfo.iErrorNo
								.intValue())) {
					closeProgressDlg();
					DCFrameWorkUtil.getCommManager().removeMessageListener(
							CMFDCCmdCode.DC_VIEW_PATCH_DETAIL,
							m_oInstance);
					DCOptionPane.showErrorDialog(DCFrameWorkUtil
							.getMainFrame(), ErrorCodeReader.getInstance()
							.getErrorDesc(
									oAsnDCOperationRsp.oErrorInfo.iErrorNo));
					return;
				}
			}
		}).start();
		// Shown after the worker thread starts; the thread and the reply handler close it through
		// closeProgressDlg.
		m_oValidationProgressDlg.setVisible(true);
	}  
	
  /**
   * Show the patch detail info from the response.
   * 
   * @param oPacketExt the packet message.
   */
	private void updatePatchDetailInfo(MSGPacketExt oPacketExt) {
		AsnGetPatchNotification oAsnGetPatchNotification = new AsnGetPatchNotification();

		if (null == oPacketExt) {
			return;
		}
		// close progress dialog
		closeProgressDlg();
		// decode the packet message
		int iDecodeErrorCode = DCFrameWorkUtil.getCommManager()
				.decodeAsn1Data(oAsnGetPatchNotification, oPacketExt.getData());
		// The progress dialog is already closed on every path from here; a decode failure shows
		// the description for the decode error code itself.
		if (0 != iDecodeErrorCode) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
					ErrorCodeReader.getInstance().getErrorDesc(
							BigInteger.valueOf(iDecodeErrorCode)));
			return;
		}
		// check the packet message whether has error information or patch
		// information is null or not
		if ((null != oAsnGetPatchNotification.oErrorInfo)
				&& (0 != oAsnGetPatchNotification.oErrorInfo.iErrorNo
						.intValue())) {
			// One specific error number is shown as an information message (message type 1)
			// instead of an error dialog; every non-zero error returns without removing the detail
			// listener.
			if (999293098 == oAsnGetPatchNotification.oErrorInfo.iErrorNo
					.intValue()) {
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						ErrorCodeReader.getInstance().getErrorDesc(
								oAsnGetPatchNotification.oErrorInfo.iErrorNo),
						ResourceManager.getInstance()
								.getResString("INFORMATION"),
						1);
			} else {
				DCOptionPane.showErrorDialog(DCFrameWorkUtil
						.getMainFrame(), ErrorCodeReader.getInstance()
						.getErrorDesc(oAsnGetPatchNotification.oErrorInfo.iErrorNo));
			}
			return;
		}

		// Without a board list, only a non-final notification reports that no patch exists; either
		// way the listener stays registered, so later notifications still reach this handler.
		if (null == oAsnGetPatchNotification.oAsnBoardPatchInfoLst) {
			if (!oAsnGetPatchNotification.bIsFinal) {
				DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil
								.getLocalizedString("PROGRAM_SELECTION_NO_PATCH_EXIST"));
			}
			return;
		}
		// The listener is removed only once a board list has arrived.
		DCFrameWorkUtil.getCommManager().removeMessageListener(
				CMFDCCmdCode.DC_VIEW_PATCH_DETAIL, m_oInstance);
		// Only the first board and its first patch are shown; an empty patch list on that board
		// reports that no patch exists.
		AsnBoardPatchInfo oAsnBoardPatchInfo = (AsnBoardPatchInfo) oAsnGetPatchNotification.oAsnBoardPatchInfoLst
				.get(0);
		if (0 == oAsnBoardPatchInfo.oPatchInfoLst.size()) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
					DCFrameWorkUtil
							.getLocalizedString("PROGRAM_SELECTION_NO_PATCH_EXIST"));
			return;
		}
		AsnPatchInfo oAsnPatchInfo = (AsnPatchInfo) oAsnBoardPatchInfo.oPatchInfoLst.get(0);
		// The patch detail field is turned into a String and shown in a line-wrapped text dialog.
		ViewCommandResultDialog dialog = new ViewCommandResultDialog(
				new String(oAsnPatchInfo.strPatchDeatilInfo));
		dialog.setTitle(DCFrameWorkUtil
				.getLocalizedString("PATCH_DETAIL_TITLE"));
		dialog.getContentTextArea().setLineWrap(true);
		dialog.setVisible(true);
	}  
  
	/**
	 * Close progress dialog.
	 */
	private void closeProgressDlg() {

		// Dispose is queued on the Swing event thread. The calling thread then sleeps 600 ms and
		// returns whether or not the dispose has run; an interrupt only cuts the sleep short.
		if (null != m_oValidationProgressDlg) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					m_oValidationProgressDlg.dispose();
				}
			});

			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				DCDebugTracer.trace("Exception:" + e);
			}
		}
	}
}
