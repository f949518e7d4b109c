/*
 * Runs the pre-task checks on a task's selected devices. It first sets the upgrade mode of every
 * resource, then optionally validates upgrade modes and refreshes slave-device info, while a
 * progress dialog lets the user cancel. validateDeviceSelection stores the task and flags in
 * fields. It then runs ValidateUpMode either inline for offline tasks or as a background thread
 * while the dialog is shown. The worker and the dialog callbacks share m_bCancelPressed and
 * m_iCurrentOperationNo with the caller, which reads them after setVisible returns to build the
 * result.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;

import gnu.trove.THashSet;

import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class TaskDevSelectionValidationManager {

	private ITask m_oTask = null;

	private boolean m_bCancelPressed = false;

	/**
	 * 0 while upgrade modes are being checked and 1 once the slave-info step starts; read on
	 * cancel to choose the error message.
	 */
	private int m_iCurrentOperationNo = 0;

	private boolean m_bIsUpgradeModeValidationReqd = true;

	private SimpleProgressDlg m_oValidationProgressDlg = null;

	
	public ValidationResult validateDeviceSelection(final ITask oTask,
			final boolean bIsUpgradeModeValidationReqd,
			final boolean bIsSlaveInfoReqd) {

		return this.validateDeviceSelection(oTask,
				bIsUpgradeModeValidationReqd, bIsSlaveInfoReqd, null);
	}

	public ValidationResult validateDeviceSelection(final ITask oTask,
			final boolean bIsUpgradeModeValidationReqd,
			final boolean bIsSlaveInfoReqd, final DCModalDialog dialog) {
		// State is reset on every call because these fields persist between calls on the same
		// manager.
		this.setCancelButtonPressed(false);
		m_iCurrentOperationNo = 0;
		m_oTask = oTask;
		m_bIsUpgradeModeValidationReqd = bIsUpgradeModeValidationReqd;
		m_bIsSlaveInfoRequired = bIsSlaveInfoReqd;

		ValidationResult oValidResult = new ValidationResult();

		m_oValidationProgressDlg = new SimpleProgressDlg(ResourceManager
				.getInstance().getResString(
						"UPGRADE_MODE_VALIDATION_TITLE"), true,
				dialog, ResourceManager.getInstance().getResString(
						"GETTING_UPGRADE_MODE_VALIDATION_TITLE"),
				true) {
			private static final long serialVersionUID = 1L;

			// Cancelling and closing the window both set the flag, so either one counts as a user
			// cancel.
			public void cancelButtonActionPerformed() {

				TaskDevSelectionValidationManager.this.setCancelButtonPressed(true);
			}

			protected void closeDialog() {
				super.closeDialog();
				TaskDevSelectionValidationManager.this.setCancelButtonPressed(true);
			}
		};

		m_oValidationProgressDlg.setModalParent(dialog);
		m_oValidationProgressDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		final ValidateUpMode oValidateUpMode = new ValidateUpMode();

		try {
			// offline task: run the validation synchronously without showing the dialog
			if (m_oTask.getIsOffLineTask()) {
				oValidateUpMode.run();
				m_oValidationProgressDlg.doCleanUp();
				// For offline tasks the returned result is a new one with error type 0, not the
				// worker's result object.
				oValidResult.setErrorType(0);
				return oValidResult;
			}

			oValidateUpMode.start();
			m_oValidationProgressDlg.setVisible(true);
		} catch (Exception e) {
			DCDebugTracer.trace("m_oValidationProgressDlg setVisible(true) failed.");
			DCDebugTracer.trace(e);
		}

		// A cancel overrides the worker's result with error code -1. The slave-request message is
		// added only when the cancel came during the slave step (operation number 1).
		if (m_bCancelPressed) {
			oValidResult.setErrorCode(-1);
			if (0 != m_iCurrentOperationNo) {
				oValidResult.setErrorMessage(ResourceManager.getInstance()
						.getResString("SLAVE_DEVICE_REQUEST_FAIL"));
			}

			oValidResult.setErrorType(0);
		} else {
			// Reached when the dialog closed without a cancel, so the worker's result object is
			// returned as is.
			oValidResult = oValidateUpMode.getValidateResult();
		}

		return oValidResult;
	}

	class ValidateUpMode extends Thread {
		private ValidationResult m_oResult = null;

		public ValidateUpMode() {
		}

		public void run() {
			m_oResult = new ValidationResult();
			// The result starts as success. updateDevAllUpgradeMode may set an error code, but the
			// upgrade-mode validation below replaces the whole result when it is required.
			m_oResult.setErrorCode(0);
			updateDevAllUpgradeMode();
			if (!m_oTask.getIsOffLineTask()) {
				if (m_bIsUpgradeModeValidationReqd) {
					m_iCurrentOperationNo = 0;
					m_oResult = UpgradeModeValidationManager.getInstance()
							.validateUpgradeMode(m_oTask);
				}

				// The slave step runs only when the result is still success, the caller asked for
				// slave info, and some resource has role type 3.
				if (0 == m_oResult.getErrorCode()
						&& m_bIsSlaveInfoRequired
						&& isSlaveDeviceInfoNeeded()) {
					m_iCurrentOperationNo = 1;
					m_oValidationProgressDlg
							.setTitle(ResourceManager
									.getInstance()
									.getResString(
											"UPDATE_SLAVE_DEVICE_INFO_TITLE"));
					m_oResult = UpdateSlaveDeviceInfoManager.getInstance()
							.updateSlaveInfo(m_oTask);
				}
			}
			// Cleanup is queued on the Swing event thread, because the dialog is a Swing component
			// and run executes on the worker thread (or on the caller's thread for offline tasks).
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					m_oValidationProgressDlg.doCleanUp();
				}

			});
		}

		public ValidationResult getValidateResult() {
			return m_oResult;
		}

		private void updateDevAllUpgradeMode() 
		{
			TaskMgmtOperationSelecModel taskMgmtOperationSelecModel = new TaskMgmtOperationSelecModel();
			final DeviceType deviceType = m_oTask.getDeviceType();
			String strDevTypeName = deviceType.getDeviceTypeName();
			String strDevTypeVerName = deviceType.getDeviceTypeVersionName();
			
			// Adds the suffix only for domain 2 and only once. "V1" becomes "V1_telnet"; a second
			// run sees the suffix and leaves it, since the name is written back to the shared
			// device type.
			if ((!strDevTypeVerName.contains("_telnet"))&& (deviceType.getDeviceDomain() == 2)) 
			{
				strDevTypeVerName = strDevTypeVerName + "_telnet";
			}
			deviceType.setDeviceTypeVersionName(strDevTypeVerName);
			
			try {
				taskMgmtOperationSelecModel.getSupportedOperationLst(m_oTask,strDevTypeName,strDevTypeVerName,DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(deviceType.getDeviceTypeID(),deviceType.getDeviceTypeVersionID()));
				THashSet<Resource> resLst = deviceType.getResources();
				Iterator<Resource> oResItor = resLst.iterator();
				Resource res = null;
				if (oResItor.hasNext()) 
				{
					res = oResItor.next();
					// The mode is chosen from the domain of the device behind the first resource
					// the iterator yields, then applied to that resource and all the rest. An
					// empty set leaves every mode untouched.
					int iUpgradMode = 4368;
					DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(res.getDeviceID());
					if (4 == oDevInfo.getDeviceTypeInfo().getDevDomain()) 
					{
						iUpgradMode = 150654;
					}

					res.setUpgradeMode(iUpgradMode);
					while (oResItor.hasNext()) 
					{
						res = oResItor.next();
						res.setUpgradeMode(iUpgradMode);
					}
				}
			} catch (final DCException e) {
				DCDebugTracer.trace(e);
				// A failed lookup is recorded as the result's error code instead of being thrown.
				m_oResult.setErrorCode(e.getErrorCode());
			}
		}
	}

	/**
	 * Returns true as soon as any resource has role type 3, and false for an empty set.
	 */
	public boolean isSlaveDeviceInfoNeeded() {
		boolean bSlaveInfoNeeded = false;
		final THashSet<Resource> oResList = m_oTask.getDeviceType()
				.getResources();
		final Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;

		int iRoleType;

		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			iRoleType = oRes.getRoleType();
			if (3 == iRoleType) {
				bSlaveInfoNeeded = true;
				break;
			}
		}
		return bSlaveInfoNeeded;
	}

	private void setCancelButtonPressed(final boolean bFlag) {
		this.m_bCancelPressed = bFlag;
	}

	/**
	 * Defaults to true but is overwritten on every validateDeviceSelection call.
	 */
	private boolean m_bIsSlaveInfoRequired = true;
}
