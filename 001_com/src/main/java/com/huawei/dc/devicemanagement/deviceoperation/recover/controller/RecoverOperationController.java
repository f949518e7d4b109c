/*
 * Sends a manual recover request for the devices listed in a recover dialog and tracks each
 * device's progress in that dialog's table. sendRequest builds two requests from the table rows,
 * sends them through the device operation manager, merges both responses and passes the result to
 * handleResponse. handleResponse either updates the dialog or, when a manual-operation callback is
 * present, marks the devices as started. Both constructors register this object for progress
 * notifications. updateDeviceProgress then rewrites the status cells of matching rows and releases
 * devices from the busy list. The busy list, the reboot list and the operation-type map are shared
 * by the send path and the notification path, and both paths lock the framework's shared
 * synchronization object.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover.controller;

import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.recover.DCRecoverDlg;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableModel;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableRowData;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.RecoverModel;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.RecoverOperationData;
import com.huawei.dc.deviceoperation.DevOpObjectStore;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.IProgressCBDialog;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.StClientFileTransInfo;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.StandAloneDomainInfo;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *
 * This is a Controller class for Recover Operations, It is responsible for
 * sending the Recover Request, handling Response.
 */
public class RecoverOperationController implements IProgressCBDialog {
	/**
	 * Member Variables
	 */
	private DCRecoverTableModel		m_oRecoverTableModel;

	/**
	 * Target of cleanup, disposal, button enabling and per-device result reporting.
	 */
	private DCRecoverDlg			m_oRecoverDlg;

	/**
	 * Element i is treated as table row i in setRecoverProgress and updateDeviceProgress, so this
	 * order must match the table's row order.
	 */
	private DeviceInfo[]			m_arrDevInfo;

	/**
	 * When null, responses go to updateRecoverDlgWithRes; otherwise they go to
	 * processRecoverResponse.
	 */
	private IManualOperation		m_oManualOperation;

	private IDeviceOperationManager	m_oDeviceOperationMgr;

	private static final String		INFO_FILE				= "DCInfo_BackupInfo.txt";

	/**
	 * Device ids whose recover is in progress. Ids are added when progress starts and removed in
	 * updateHapMaps, and the dialog buttons are re-enabled only when this list is empty.
	 */
	private Vector					m_oDevIDForBusyDev		= new Vector(4);

	/**
	 * Devices whose selected reboot value is nonzero. updateHapMaps releases such a device from
	 * the busy list only on a type 9 notification.
	 */
	private Vector<Integer>			m_oRebootDevVector		= new Vector<Integer>(4);

	/**
	 * The only state compared by equals and hashCode.
	 */
	private long					firstOpenClientTime		= -1;

	private RecoverModel[]			m_oarrRecoverModel;

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits together with XOR. With the initial value -1 the fold is
		// -1 ^ 0x00000000FFFFFFFF = 0xFFFFFFFF00000000, which casts to int 0, so the hash is 31 *
		// 1 + 0 = 31.
		result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			// 同一对象返回true
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so an instance of a subclass never
		// equals an instance of this class.
		if (this.getClass() != obj.getClass())
			return false;
		RecoverOperationController other = (RecoverOperationController) obj;// 转换为同一个对象
		if (firstOpenClientTime != other.firstOpenClientTime)
			return false;
		return true;// 满足条件返回true
	}

	/**
	 * Set only through setIsCam and never reset. It selects operation type 42, content type 10 and
	 * a single-path file list on the client side.
	 */
	private boolean					isCam		= false;

	/**
	 * Operation type per device id. sendRequest fills it before sending, and setRecoverProgress
	 * and updateProgresssOnDeviceTable read it.
	 */
	private HashMap<Integer, Integer>	m_oOprTypeMap;

	/**
	 * Takes the devices and the manual-operation callback from the operation data and registers
	 * for progress notifications. The file column index is not stored.
	 */
	public RecoverOperationController(RecoverModel[] oRiStoreModel, RecoverOperationData oRecoverOperationData, int iFileColumnIndex) {
		m_oarrRecoverModel = oRiStoreModel;
		m_arrDevInfo = oRecoverOperationData.getDeviceInfo();
		m_oManualOperation = oRecoverOperationData.getManualOperation();

		m_oDeviceOperationMgr = DCFrameWorkUtil.getDeviceOperationManager();
		// After registration, device progress notifications reach updateDeviceProgress on this
		// instance.
		m_oDeviceOperationMgr.registerNotification(this);

	}

	/**
	 * Constructor
	 *
	 * @param oRecoverDlg
	 * @param oManualOperation
	 */
	public RecoverOperationController(DCRecoverDlg oRecoverDlg, IManualOperation oManualOperation, DCRecoverTableModel oRecoverTableModel) {
		// Construct the individual member variables
		m_oRecoverTableModel = oRecoverTableModel;
		m_oRecoverDlg = oRecoverDlg;
		// Devices come from the dialog, so their order follows the dialog's.
		m_arrDevInfo = m_oRecoverDlg.getDevInfos();
		m_oManualOperation = oManualOperation;

		m_oDeviceOperationMgr = DCFrameWorkUtil.getDeviceOperationManager();
		m_oDeviceOperationMgr.registerNotification(this);
		m_oOprTypeMap = new HashMap<Integer, Integer>();
	}

	/**
	 *
	 * @param oRespForOperation
	 */
	private void handleResponse(AsnDCOpertionRsp oRespForOperation) {
		// With no manual-operation callback, the dialog stays open and shows progress. Otherwise
		// the dialog is disposed and the callback marks the devices as started.
		if (null == m_oManualOperation) {
			updateRecoverDlgWithRes(oRespForOperation);
		} else {
			processRecoverResponse(oRespForOperation);
		}
	}

	/**
	 * Send Recover Request
	 */
	public void sendRecoverRequest() {
		sendRequest();
	}

	public void sendCamRecoverRequest() {
		sendRequest();
	}

	/**
	 * Both public send methods lead here, and isCam alone decides the CAM variant. A request is
	 * sent only if its list is non-empty. Server rows go with mode 0 and client rows with mode 1.
	 */
	private void sendRequest() {

		// Fill ASN Recover Request Structure
		AsnDCManualRecoverReqeust[] oRecoverRequest = fillAsnRecoverOperationRequest();

		IDeviceOperationManager deviceoperationMgr = DCFrameWorkUtil.getDeviceOperationManager();
		// Send recover Request
		AsnDCOpertionRsp operationRsp = null;
		int iOperationType = -1;
		// These indexes match the array order built in fillAsnRecoverOperationRequest.
		final int RECOVER_FORM_SERVER_INDEX = 0;

		final int RECOVER_FORM_CLIENT_INDEX = 1;
		// Holding the shared lock keeps updateDeviceProgress from reading the type map or writing
		// rows while the map is rebuilt and the responses are merged.
		synchronized (DCFrameWorkUtil.getSynchronizedObject()) {
			// This discards the types fillAsnRecoverOperationRequest put in the map, including 47.
			// Only the values chosen below remain: 10 for server rows, 11 for client rows, or 42
			// for both when isCam is set.
			m_oOprTypeMap.clear();
			if (0 < oRecoverRequest[RECOVER_FORM_SERVER_INDEX].oAsnDCManualRecoverList.size()) {

				if (this.isCam)
				{
					iOperationType = 42;

				}
				else
				{
					iOperationType = 10;
				}

				for (int i = 0; i < oRecoverRequest[RECOVER_FORM_SERVER_INDEX].oAsnDCManualRecoverList.size(); i++) {
					AsnDCManualRecoverInfo recoverInfo = (AsnDCManualRecoverInfo) oRecoverRequest[RECOVER_FORM_SERVER_INDEX].oAsnDCManualRecoverList
							.get(i);
					m_oOprTypeMap.put(recoverInfo.iDeviceId.intValue(), iOperationType);
				}

				operationRsp = deviceoperationMgr.recover(oRecoverRequest[RECOVER_FORM_SERVER_INDEX], 0);
			}

			// Client-side rows also need their local files recorded and a client file transfer
			// registered after the request is sent.
			if (0 < oRecoverRequest[RECOVER_FORM_CLIENT_INDEX].oAsnDCManualRecoverList.size()) {
				if (this.isCam) {
					iOperationType = 42;
				} else {
					iOperationType = 11;
				}
				/**
				 * 保存操作类型
				 */
				for (int i = 0; i < oRecoverRequest[RECOVER_FORM_CLIENT_INDEX].oAsnDCManualRecoverList.size(); i++) {
					AsnDCManualRecoverInfo recoverInfo = (AsnDCManualRecoverInfo) oRecoverRequest[RECOVER_FORM_CLIENT_INDEX].oAsnDCManualRecoverList
							.get(i);
					m_oOprTypeMap.put(recoverInfo.iDeviceId.intValue(), iOperationType);
				}

				AsnDCOpertionRsp tmpOperationRsp = deviceoperationMgr.recover(oRecoverRequest[RECOVER_FORM_CLIENT_INDEX], 1);

				// Stores each client-destination row's file list under its device id, and only
				// then registers the transfers.
				setRecoverFromClientPath();
				clientfileTransfer(tmpOperationRsp, 0);

				// Merge rule: the server response is kept, but a nonzero client error replaces its
				// error, the request id comes from the client, and both result lists are joined.
				// For example, server error 0 and client error 5 give a merged error of 5.
				if (null == operationRsp) {
					operationRsp = tmpOperationRsp;
				} else {
					int iErrorCode = tmpOperationRsp.oErrorInfo.iErrorNo.intValue();
					if (0 != iErrorCode) {
						operationRsp.oErrorInfo = tmpOperationRsp.oErrorInfo;
					}
					operationRsp.oReqID = tmpOperationRsp.oReqID;

					if (null != tmpOperationRsp.oResultOpt) {
						if (null == operationRsp.oResultOpt) {
							operationRsp.oResultOpt = tmpOperationRsp.oResultOpt;
						} else {
							operationRsp.oResultOpt.addAll(tmpOperationRsp.oResultOpt);
						}
					}
				}
			}
			// If both lists were empty, operationRsp is still null. The dialog path then only
			// cleans up, and the manual-operation path does nothing.
			handleResponse(operationRsp);
		}
	}

	public void setIsCam() {
		isCam = true;
	}

	/**
	 *
	 * @param oAsnOperationRsp
	 */
	private void updateRecoverDlgWithRes(AsnDCOpertionRsp oAsnOperationRsp) {
		int iErrorCode = -1;
		if (null != oAsnOperationRsp) {
			iErrorCode = oAsnOperationRsp.oErrorInfo.iErrorNo.intValue();

			// A nonzero code shows an error dialog and cleans up the dialog. Code 0 sets every
			// device's progress bar to the start.
			if (0 != iErrorCode) {
				// Unsuccessful response. Display the Error Message.
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance().getResString(
						"ERROR"), JOptionPane.ERROR_MESSAGE);
				m_oRecoverDlg.doCleanUp();
			} else {

				setRecoverProgress(oAsnOperationRsp);
			}
		} else {
			m_oRecoverDlg.doCleanUp();
		}
	}

	/**
	 *
	 * @param oAsnOperation
	 */
	private void setRecoverProgress(AsnDCOpertionRsp oAsnOperation) {
		// Puts a zero-progress status into column 7 for each device not already busy, marks it
		// busy, and disables the dialog buttons until updateDeviceProgress empties the busy list.
		int iTotalDevices = m_arrDevInfo.length;
		// Set the Progress Bar status to initial.
		for (int i = 0; i < iTotalDevices; i++) {
			if (!m_oDevIDForBusyDev.contains(m_arrDevInfo[i].getDevId())) {
				OperationStatus oOperationStatus = new OperationStatus();
				oOperationStatus.setOperationType(m_oOprTypeMap.get(m_arrDevInfo[i].getDevId()));
				oOperationStatus.setIsProgress(true);
				oOperationStatus.setProgress(0);// updating progress bar to zero.

				m_oRecoverTableModel.setValueAt(oOperationStatus, i, 7);

				m_oDevIDForBusyDev.add(m_arrDevInfo[i].getDevId());
			}
		}

		// Disbale the close and Load File Button.
		m_oRecoverDlg.btnEnableDisable(false);
	}

	/**
	 * Set Client File Path
	 */

	private void setRecoverFromClientPath() {
		// For each row whose selected file has the client destination and exists on this machine,
		// stores the list of local files to send in DevOpObjectStore under the row's device id.
		int iSelectedDeviceCount = m_oRecoverTableModel.getRowCount();
		int iDevId = -1;
		String filePath = "";
		for (int index = 0; index < iSelectedDeviceCount; index++) {
			DCRecoverTableRowData oRowData = (DCRecoverTableRowData) m_oRecoverTableModel.getRowData(index);
			iDevId = oRowData.getDevId();

			RecoverFileInfo oRecoverFileInfo = oRowData.getFileLst().getCurrSelectedObj();
			if ((null != oRecoverFileInfo)
					&& IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(oRecoverFileInfo.getDestination())) {

				// Set the client file information if the user chooses the
				// option from the client file path.

				String strFilePath = oRecoverFileInfo.getFileName();

				File f = new File(strFilePath);
				// Slashes are normalised so that lastIndexOf("/") finds the folder. For example,
				// "C:\bak\a.cfg" becomes "C:/bak/a.cfg" and the folder "C:/bak/". Existence is
				// still checked on the path before the replace.
				strFilePath = strFilePath.replace('\\', '/');

				if (f.exists()) {
					if (f.isFile()) {
						int iSeperatorIndex = strFilePath.lastIndexOf("/");
						filePath = strFilePath.substring(0, iSeperatorIndex + 1);
					} else {
						// A selected directory gets a trailing slash, and that directory becomes
						// the folder to list.
						filePath = strFilePath + "/";
					}

					File recoverFileDir = new File(filePath);
					File[] recoverFileArray = recoverFileDir.listFiles();
					Vector<String> oBackupFiles = new Vector<String>();

					// With isCam, only the chosen path itself is sent. Otherwise every regular
					// file in the folder is sent, so choosing one file also sends its siblings,
					// and subfolders are skipped.
					if (this.isCam) {
						oBackupFiles.add(strFilePath);
					} else {
						for (int i = 0; i < recoverFileArray.length; i++) {
							File file = recoverFileArray[i];
							if (file.isFile()) {
								oBackupFiles.add(file.getPath());
							}
						}
					}

					DevOpObjectStore.getInstance().putObjectInstance(iDevId, oBackupFiles);

				}
			}
		}
	}

	// Registers a client file transfer with the given operation type for every device
	private void clientfileTransfer(AsnDCOpertionRsp operationRsp, int iOperType) {
		// Registers one transfer with the given operation type for every device in m_arrDevInfo,
		// not only the client-destination rows. updateHapMaps decrements the count once for each
		// completion or failure notification.
		int iNosDevices = m_arrDevInfo.length;

		for (int i = 0; i < iNosDevices; i++) {
			StClientFileTransInfo oClientInfoObj = new StClientFileTransInfo();
			oClientInfoObj.m_iOperationType = iOperType;
			XFtpManager.getInstance().incrementSftpOPerationCount(m_arrDevInfo[i].getDevId(), oClientInfoObj);

		}
	}

	/**
	 *
	 * @param oRecoverResp
	 */
	private void processRecoverResponse(AsnDCOpertionRsp oRecoverResp) {
		// Any non-null response closes the dialog first. A zero error code then marks the devices
		// as started in the callback, and a nonzero code shows the error.
		if (null != oRecoverResp) {
			m_oRecoverDlg.dispose();
		}

		if (null != oRecoverResp) {
			int iErrorCode = oRecoverResp.oErrorInfo.iErrorNo.intValue();

			if (0 == iErrorCode) {
				updateProgresssOnDeviceTable();
			} else {
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance().getResString(
						"ERROR"), JOptionPane.ERROR_MESSAGE);
				doCleanup();
			}
		}
	}

	private void doCleanup() {
		m_oRecoverDlg.dispose();
	}

	private void updateProgresssOnDeviceTable() {
		// Passes each device's type from the map, as filled by sendRequest, to the
		// manual-operation callback.
		for (int iRowIndex = 0; iRowIndex < m_arrDevInfo.length; iRowIndex++) {
			m_oManualOperation.setOperationStartedStatusForDevice(m_arrDevInfo[iRowIndex], m_oOprTypeMap.get(m_arrDevInfo[iRowIndex]
					.getDevId()));
		}

	}

	/**
	 * Throws- Nil
	 *
	 * @param - Nil
	 * @return - Recover Request
	 */
	private AsnDCManualRecoverReqeust[] fillAsnRecoverOperationRequest() {
		// Each of the two requests gets its own freshly generated request id.
		AsnDCManualRecoverReqeust oAsnDCManualRecoverFromServerReqeust = new AsnDCManualRecoverReqeust();
		oAsnDCManualRecoverFromServerReqeust.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
		AsnDCManualRecoverReqeust oAsnDCManualRecoverFromClientReqeust = new AsnDCManualRecoverReqeust();
		oAsnDCManualRecoverFromClientReqeust.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());

		AsnDCManualRecoverInfo oAsnDCManualRecoverInfo = null;
		// Both the reboot list and the type map are rebuilt for each request, so a device from an
		// earlier send does not carry over.
		m_oRebootDevVector.clear();
		int iRowCount = m_oRecoverTableModel.getRowCount();
		m_oOprTypeMap.clear();
		int iUserId = DCFrameWorkUtil.getUserId();
		for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++) {
			oAsnDCManualRecoverInfo = new AsnDCManualRecoverInfo();
			DCRecoverTableRowData oRowData = (DCRecoverTableRowData) m_oRecoverTableModel.getRowData(iRowIndex);

			oAsnDCManualRecoverInfo.iUserId = BigInteger.valueOf(iUserId);
			oAsnDCManualRecoverInfo.iDeviceId = BigInteger.valueOf(oRowData.getDevId());

			if (null != oRowData.getBoardTypeLst()) {
				oAsnDCManualRecoverInfo.oBoard = getASNBoardValue(oRowData.getBoardTypeLst().getCurrSelectedObj());
			}

			/**
			 * reboot 类型
			 */
			setRebootType(oAsnDCManualRecoverInfo, oRowData);

			RecoverFileInfo oTmpRecoverFileInfo = oRowData.getFileLst().getCurrSelectedObj();

			// The file name is encoded with the platform default charset.
			oAsnDCManualRecoverInfo.strFileName = oTmpRecoverFileInfo.getFileName().getBytes();

			if (null != oRowData.getIsDeliverToBoard()) {
				oAsnDCManualRecoverInfo.bDeliverToBoardReboot = oRowData.getIsDeliverToBoard();
			} else {
				oAsnDCManualRecoverInfo.bDeliverToBoardReboot = false;
			}

			if (this.isCam) {
				oAsnDCManualRecoverInfo.iContentType = BigInteger.valueOf(10);
			} else {
				if (null != oRowData.getContentTypeLst()) {
					oAsnDCManualRecoverInfo.iContentType = BigInteger.valueOf(oRowData.getContentTypeLst()
							.getCurrSelectedObj().getValue());
				} else {
					oAsnDCManualRecoverInfo.iContentType = BigInteger.valueOf(-1);
				}
			}

			// The agent flag from the row is used only in single-client mode with selected domain
			// 2. In every other case it is false. Both agent fields always get the same value.
			if (DCFrameWorkUtil.getIsSingleClient() && (StandAloneDomainInfo.getInstance().getSelectedDomain() == 2)) {
				oAsnDCManualRecoverInfo.bIsByAgent = oRowData.isAgent();
				oAsnDCManualRecoverInfo._bIsByAgent = oAsnDCManualRecoverInfo.bIsByAgent;
			} else {
				oAsnDCManualRecoverInfo.bIsByAgent = false;
				oAsnDCManualRecoverInfo._bIsByAgent = oAsnDCManualRecoverInfo.bIsByAgent;
			}

			// no file can be restored

			if (1 != oAsnDCManualRecoverInfo.strFileName.length) {
				File filepath = new File(new String(oAsnDCManualRecoverInfo.strFileName));
				// The folder flag depends on whether the path is a directory on this machine.
				oAsnDCManualRecoverInfo.bIsSupportFolder = filepath.isDirectory();
				oAsnDCManualRecoverInfo.strServerName = oTmpRecoverFileInfo.getExternalFTPServerName().getBytes();

				if (this.isCam == true) {
					m_oOprTypeMap.put(oRowData.getDevId(), 42);
				} else {
					// Outside isCam, a non-empty external FTP server name gives type 47, and no
					// name gives type 10.
					if ((null != oTmpRecoverFileInfo.getExternalFTPServerName())
							&& !"".equals(oTmpRecoverFileInfo.getExternalFTPServerName())) {
						m_oOprTypeMap.put(oRowData.getDevId(), 47);
					} else {
						m_oOprTypeMap.put(oRowData.getDevId(), 10);
					}
				}
				// Rows whose selected file has the client destination go into the client request
				// (index 1). All others go into the server request (index 0).
				if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(oTmpRecoverFileInfo.getDestination())) {
					oAsnDCManualRecoverFromClientReqeust.oAsnDCManualRecoverList.add(oAsnDCManualRecoverInfo);
				} else {
					oAsnDCManualRecoverFromServerReqeust.oAsnDCManualRecoverList.add(oAsnDCManualRecoverInfo);
				}
			}
		}

		AsnDCManualRecoverReqeust[] oAsnDCManualRecoverReqeust = new AsnDCManualRecoverReqeust[2];
		oAsnDCManualRecoverReqeust[0] = oAsnDCManualRecoverFromServerReqeust;
		oAsnDCManualRecoverReqeust[1] = oAsnDCManualRecoverFromClientReqeust;

		return oAsnDCManualRecoverReqeust;
	}

	/**
	 * Copies the row's selected reboot value into the request and records the device in the reboot
	 * list when the value is nonzero. A row without a reboot list gets value 0.
	 */
	private void setRebootType(AsnDCManualRecoverInfo oAsnDCManualRecoverInfo, DCRecoverTableRowData oRowData) {
		if (null != oRowData.getRebootTypeLst()) {
			int iRebootValue = oRowData.getRebootTypeLst().getCurrSelectedObj().getValue();
			oAsnDCManualRecoverInfo.enReboot = new AsnActivationTypeEnum(iRebootValue);
			if (0 != iRebootValue) {
				m_oRebootDevVector.add(oRowData.getDevId());
			}
		} else {
			oAsnDCManualRecoverInfo.enReboot.value = 0;
		}

	}

	/**
	 * This method is responsible for converting the Selected board in the List To ASN1 Board Info
	 *
	 * @param oBoardSelected
	 * @return AsnBoard
	 */
	private AsnBoard getASNBoardValue(ParaValue oBoardSelected) {
		AsnBoard board = new AsnBoard();
		board.value = oBoardSelected.getValue();
		return board;
	}

	/**
	 * Progress notifications of this kind are ignored.
	 */
	@Override
	public void updateDeviceProgress(int iDeviceId, int iProgressPercentage, AsnDCProgressNotify oAsnProgressNotification,
			int iFailureReason, String strErrorMsg) {
		// Do Nothing
	}

	/**
	 * This method receives device progress notifications and updates the progress information.
	 */
	@Override
	public void updateDeviceProgress(int iDeviceId, int iProgressPercentage, AsnDCDeviceProgressNotify oAsnprogressNotification,
			int iFailureReason, String strErrorMsg) {
		// Handles only notification types 10, 47, 11 and 9. Any other type, including 42, changes
		// nothing. Every row whose device id matches gets a new status in column 7.
		DCDebugTracer.trace("DC::RecoverOperationController#updateDeviceProgress start");
		/**
		 * 根据设备id比较当前设备状态， 修改进度条时使用。
		 */

		int operationType = oAsnprogressNotification.enDevOperType.value;

		Integer oDevid = Integer.valueOf(iDeviceId);
		if ((10 == operationType)
				|| (47 == operationType)
				|| (11 == operationType)
				|| (9 == operationType)) {
			synchronized (DCFrameWorkUtil.getSynchronizedObject()) {
				// 更新进度条所需数据
				OperationStatus operationStatus;
				operationStatus = new OperationStatus();

				operationStatus.setOperationType(operationType);

				int len = m_arrDevInfo.length;
				for (int i = 0; i < len; i++) {
					if (iDeviceId == m_arrDevInfo[i].getDevId()) {
						// 更新表格中恢复进度信息
						if (-1 != iProgressPercentage) {
							// 100 or more counts as success, 0 to 99 as progress, and -1 as
							// failure. Any other negative value, such as -5, updates nothing in
							// the row.
							if (100 <= iProgressPercentage) {
								// 取得成功信息---------------begin
								String strSuccess = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");

								operationStatus.setIsProgress(false);// setting
								// progress
								// bar off so that success button shows

								operationStatus.setIsInitialize(false);
								operationStatus.setIFailureReason(0);
								operationStatus.setFailureReason(strSuccess);
								// 取得成功信息---------------end

								m_oRecoverTableModel.setValueAt(operationStatus, i, 7);

								// Updating the Hashmaps
								updateHapMaps(operationType, oDevid);

								// The result reaches the dialog only after updateHapMaps has
								// released the device. A rebooting device that completes a non-9
								// operation stays busy and is not yet reported.
								if (!m_oDevIDForBusyDev.contains(oDevid)) {
									m_oRecoverDlg.updateDeviceRecoverResult(oDevid.toString(), iFailureReason);
								}

							}

							else if (0 <= iProgressPercentage) {

								// 如果包含此设备则不增加此设备，否则增加。
								if (!m_oDevIDForBusyDev.contains(oDevid)) {
									// Progress can arrive for a device that setRecoverProgress
									// never marked, so the device is added here without creating a
									// duplicate.
									m_oDevIDForBusyDev.add(oDevid);
								}

								operationStatus.setIsProgress(true);// setting
								// progress
								// bar on so that progress shows

								operationStatus.setProgress(iProgressPercentage);
								m_oRecoverTableModel.setValueAt(operationStatus, i, 7);
							}
						}
						// Error....
						else {
							// Updating the Hashmaps
							updateHapMaps(operationType, oDevid);

							if (!m_oDevIDForBusyDev.contains(oDevid)) {
								m_oRecoverDlg.updateDeviceRecoverResult(oDevid.toString(), iFailureReason);
							}
							// The error-code description is used unless the notification carries
							// its own message, which then takes precedence.
							String failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iFailureReason));

							if (null != strErrorMsg) {
								failureReason = strErrorMsg;
							}

							operationStatus.setIsProgress(false);
							operationStatus.setIsInitialize(false);
							operationStatus.setIFailureReason(iFailureReason);
							operationStatus.setFailureReason(failureReason);

							m_oRecoverTableModel.setValueAt(operationStatus, i, 7);
						}

					}

				}

				// Close and load stay disabled while any device is busy. They re-enable when the
				// last busy device is released.
				if (0 == m_oDevIDForBusyDev.size()) {
					m_oRecoverDlg.btnEnableDisable(true);
				} else {
					m_oRecoverDlg.btnEnableDisable(false);
				}

			} // end of Synchornize block
		}

		DCDebugTracer.trace("DC::RecoverOperationController#updateDeviceProgress end..");
	}

	/**
	 * Releases a device from the busy list. A device in the reboot list is released, and removed
	 * from that list, only on a type 9 notification. For example, a rebooting device 7 stays busy
	 * after type 10 reaches 100 and is freed by the later type 9 result. The client file transfer
	 * count is decremented on every call.
	 */
	private void updateHapMaps(int iOperationType, Integer oDeviceId) {
		if (m_oRebootDevVector.contains(oDeviceId)) {
			if (9 == iOperationType) {

				// 从busy队列中清除正发送的项
				m_oDevIDForBusyDev.remove(oDeviceId);
				m_oRebootDevVector.remove(oDeviceId);

			}
		} else {

			// 从busy队列中清除正发送的项

			m_oDevIDForBusyDev.remove(oDeviceId);
		}
		XFtpManager.getInstance().decrementSftpOPerationCount(oDeviceId);

	}

}
