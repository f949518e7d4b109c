/*
 * Sends online board upgrade requests and reads board upgrade information through a shared
 * communication manager, and reports failures in dialogs on the main frame. One lazily created
 * instance holds the comm manager, which it fetches when it is built. setToNULL clears both, so
 * the next getInstance builds a new one. Each request method checks the send error code first,
 * then the error number inside the response, and returns null after showing a dialog on either.
 * Only a clean response goes on to per-device error reporting or to marking access boards as
 * running in the upgrade frame's table.
 */
package com.huawei.dc.onlineboard.controller;

import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeReq;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErrLst;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.common.util.OperationResultDlg;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.onlineboard.model.PkgDevInfo;
import com.huawei.dc.onlineboard.view.OnlineBoardUpgradeFrame;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * The OnlineBoardManager class sends online board upgrade requests
 * to the DC server and reads the online board information.
 */
public class OnlineBoardManager implements IOnlineBoardManager, IDCObjectDeallocator { 
	/**
	 * Represents the private static object of OnlineBoardManager.<br>
	 */
	private static OnlineBoardManager m_oOnlineBoardMgr;

	/**
	 * Represents the private member m_oCommManager.<br>
	 */
	private BaseCommManager m_oCommManager;
	
	/**
	 * Keyed by PkgDevInfo. No code in this class touches it except getPkgDevHm, which hands out
	 * this same map, so callers share and change it.
	 */
	private HashMap<PkgDevInfo, List<PkgDevInfo>> m_oPkgDevHm = new HashMap<PkgDevInfo, List<PkgDevInfo>>();

	/**
	 * Creates a new object of OnlineBoardManager.<br>
	 */
	private OnlineBoardManager() {
		// Fetched once here and used by every send method. After setToNULL it stays null on this
		// object, so callers must go back through getInstance.
		m_oCommManager = DCFrameWorkUtil.getCommManager();
	}

	/**
	 * This method creates an object of OnlineBoardManager. If
	 * m_oOnlineBoardMgr is not initiallized.
	 * 
	 * This method will create a new object for OnlineBoardManager class.
	 * @return OnlineBoardManager Creates and Return the object of OnlineBoardManager class.<br>
	 */
	public static synchronized OnlineBoardManager getInstance() {
		// Synchronized, so concurrent first calls create only one instance. The new instance is
		// registered with DCObjectDestructor as an IDCObjectDeallocator. Once setToNULL runs, this
		// field is null again and the next call builds and registers a fresh one.
		if (null == m_oOnlineBoardMgr) {
			m_oOnlineBoardMgr = new OnlineBoardManager();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oOnlineBoardMgr);
		}

		return m_oOnlineBoardMgr;
	}

	@Override
	public AsnDCOpertionRsp sendUpgradeRequest(AsnBoardUpgradeReq oAsnBoardUpgradeReq) {
		AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
		
		int iErrorCode = -1;
		
		// Sends DC_ONLINE_BOARD_OPER_REQ synchronously to the DC server and fills the response
		// object in place. The returned code reports the send itself, while a server-side failure
		// arrives in oErrorInfo.
		iErrorCode = m_oCommManager.sendSyncMsg(BaseCommManager.getMSGHead(
				CMFDCCmdCode.DC_ONLINE_BOARD_OPER_REQ,
				0, 
				1, 
				GUIConstants.DC_SERVER_ID),
			oAsnBoardUpgradeReq, 
			oAsnDCOperationRsp);
		
		if (0 != iErrorCode) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode);
			return null;
		}
		// A zero send code can still come with a nonzero server error. That error is shown and
		// null is returned, so for callers null means a failure that was already reported.
		if (0 != oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue()) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue());
			return null;
		}
		// A successful response can still list per-device failures in oResultOpt, and these are
		// shown before the response is returned.
		displayPopupForFailedDevices(oAsnDCOperationRsp.oResultOpt);
		return oAsnDCOperationRsp;

	}
	
	/**
	 * Sends the upgrade request for access boards and marks them as running.
	 */
	public AsnDCSyncRsp sendAccessUpgradeRequest(AsnBoardUpgradeReq oAsnBoardUpgradeReq) {
		AsnDCSyncReq oAsnDCSyncReq = new AsnDCSyncReq();
		// Each entry's device id goes into the sync request and also into a local list, which is
		// used after success to update the table. An empty entry list sends a request with no ids.
		List<AsnBoardUpgradeInfoRsp> oAsnBoardUpgradeInfoRspList = oAsnBoardUpgradeReq.oOnlineBoardInfoLst;
		List<BigInteger> deviceIdList = new ArrayList<BigInteger>();
		for(AsnBoardUpgradeInfoRsp oOnlineBoardInfoLst : oAsnBoardUpgradeInfoRspList) {
			oAsnDCSyncReq.oDevIDLst.add(oOnlineBoardInfoLst.oOnlineBoardInfo.oDCDeviceInfo.iDevId);
			deviceIdList.add(oOnlineBoardInfoLst.oOnlineBoardInfo.oDCDeviceInfo.iDevId);
		}
		// add request id and devices to requestidDevice in onlinboardupgradframe
		int iReqId = DCFrameWorkUtil.generateRequestId();
		// The new request id is put into the upgrade frame's request map before sending. The entry
		// stays there even when the send or the server fails.
		oAsnDCSyncReq.oReqID = BigInteger.valueOf(iReqId);
		OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().getRequestidDevice().put(oAsnDCSyncReq.oReqID, oAsnDCSyncReq);
		
		AsnDCSyncRsp oAsnDCSyncRsp = new AsnDCSyncRsp();
		// Unlike sendUpgradeRequest, this passes command code 54046 directly to the
		// SyncCommand-based send. The same two-level error check follows.
		int iErrorCode = m_oCommManager.sendSyncMsgWithSyncCommand(
				54046,
				oAsnDCSyncReq, 
				oAsnDCSyncRsp);
		
		if (0 != iErrorCode) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode);
			return null;
		}
		if (0 != oAsnDCSyncRsp.oErrorInfo.iErrorNo.intValue()) {
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), oAsnDCSyncRsp.oErrorInfo.iErrorNo.intValue());
			return null;
		}
		// Statuses change only after both checks pass, so a failed request leaves the table
		// untouched.
		changeAccessBoardStatusRuning(deviceIdList);
		return oAsnDCSyncRsp;
	}
	
	/**
	 * Sets the status column of the given access devices to running.
	 * @param devIdList
	 */
	private void changeAccessBoardStatusRuning(List<BigInteger> devIdList) {
		String status = ResourceManager.getInstance().getResString("TASK_STATUS_RUNNING");
		OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();
		for(BigInteger devId : devIdList) {
			// A negative row index means the device is not in the access table, so it is skipped.
			// Otherwise the localized running text is written into column 5 of that row.
			int rowIndex = oOnlineBoardUpgradeFrame.isAccessResourceExist(devId.intValue());
			if(rowIndex < 0)
				continue;
			oOnlineBoardUpgradeFrame.getAccessInfoTable().getModel().setValueAt(status, rowIndex, 5);
		}
	}
	

	/**
	 * Shows the errors of the failed devices.
	 * @param oAsnDCMultiDeviceErrList
	 */
	private void displayPopupForFailedDevices(AsnDCMultiDeviceErrLst oAsnDCMultiDeviceErrList) {
		StringBuffer strErrorMessage = new StringBuffer(0);
		int iSizeOfList = -1;
		AsnDCMultiDeviceErr oAsnDCMultiDeviceErr;
		if ( null != oAsnDCMultiDeviceErrList) {
			iSizeOfList = oAsnDCMultiDeviceErrList.size();
		}
		// A null list and an empty list both leave the size at or below zero, so no dialog is
		// shown.
		if (iSizeOfList <= 0){
			return ;
		}
		int iDevId = 0;
		int iErrorNos = 0;
		
		DeviceInfo oDevInfo = null;
		AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
		for (int index = 0; index < iSizeOfList; index++) {
			if (null != oAsnDCMultiDeviceErrList){
				oAsnDCMultiDeviceErr = (AsnDCMultiDeviceErr)oAsnDCMultiDeviceErrList.elementAt(index);
				iDevId = oAsnDCMultiDeviceErr.iDeviceId.intValue();
				iErrorNos = oAsnDCMultiDeviceErr.oErrorInfo.iErrorNo.intValue();
				
				// Each error adds the device IP, a colon and the ErrorCodeReader description, then
				// a newline. An unknown device id adds only the newline. For example, two errors
				// where only the first device is known give one text line followed by a blank
				// line.
				oDevInfo = oDeviceInfoMgr.getDevice(iDevId);
				if ( null != oDevInfo) {
					strErrorMessage.append(oDevInfo.getDevIPAddress());
					strErrorMessage.append(":");
					strErrorMessage.append(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorNos)));
				}
				strErrorMessage.append("\n");
			}
			
		}
		OperationResultDlg operationResultDialog = new OperationResultDlg(DCFrameWorkUtil.getMainFrame(), false);
		
		operationResultDialog.setDisplayInfo(ResourceManager.getInstance().getResString(
				"SAVEINFOPAN_OPERATION_ERROR"), strErrorMessage.toString());
	}
	
	/**
	 * 
	 * To get data from back end synchronously.
	 * @return AsnBoardUpgradeInfoLst Holds an objects of AsnBoardUpgradeInfoLst.<br> . <br>
	 */
	public AsnBoardUpgradeInfoLst getOnlineBoardInfo() {
		final AsnBoardUpgradeInfoLst oAsnBoardUpgradeInfoLst = new AsnBoardUpgradeInfoLst();
		int iErrorCode = -1;

				// The send runs inside a SyncCommand started against the main frame. The anonymous
				// call fills the list in place and returns the error code as its result, which is
				// why the list must be final.
				SyncCommand syncCommand = new SyncCommand() {
					@Override
					public Object call() throws Exception {
						int iErrorCode = m_oCommManager.sendSyncMsg(
								BaseCommManager.getMSGHead(
										CMFDCCmdCode.DC_ONLINE_MANUAL_BOARD_REQ, 
										0, 
										1, 
										GUIConstants.DC_SERVER_ID), 
								null, 
								oAsnBoardUpgradeInfoLst);
						return iErrorCode;
					}
				};
				syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
				// A null result skips the error check, so the list is returned as it was filled,
				// possibly empty. A nonzero code is traced, shown to the user and turned into a
				// null return.
				if(syncCommand.getResult() != null){
					iErrorCode = (int)(Integer)(syncCommand.getResult());
					if (0 != iErrorCode) {
						DCDebugTracer.trace("OnlineBoardManager#getOnlineBoardInfo ErrorCode:" + iErrorCode);
						DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), Integer.valueOf(iErrorCode));
						return null;
					}
				}
        
		if(null == oAsnBoardUpgradeInfoLst){
			DCDebugTracer.trace("OnlineBoardManager#getOnlineBoardInfo oAsnBoardUpgradeInfoLst is NULL");
		}
		
		DCDebugTracer.trace("OnlineBoardManager#getOnlineBoardInfo oAsnBoardUpgradeInfoLst.size is:" + oAsnBoardUpgradeInfoLst.size());
		
		return oAsnBoardUpgradeInfoLst;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#
	 * setToNULL()
	 */
	@Override
	public void setToNULL() {
		m_oOnlineBoardMgr = null;
		m_oCommManager = null;

	}

	public HashMap<PkgDevInfo, List<PkgDevInfo>> getPkgDevHm() {
		return m_oPkgDevHm;
	}
	
}
