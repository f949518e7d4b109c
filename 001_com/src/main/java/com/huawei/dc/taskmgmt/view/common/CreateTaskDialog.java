/*
 * Runs a modal, multi-step wizard that builds one task object. Callers add step panels with
 * addPanel and then call show. Previous and Next move iCurrentStep through arrPanelList, and
 * setCurrentPanel initialises the matching panel from the shared task object and swaps it into the
 * step area. nextAction validates the current panel and handles the result through
 * processValidationResult and confThirdFTP, advancing only after these checks pass. okAction
 * creates the task on a worker thread behind a progress dialog. A device-config listener ends the
 * wizard when a device of the task is reported, and doCleanUp tears everything down and lowers the
 * static isCreatingTask flag.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;
import com.huawei.dc.taskmgmt.view.createtask.TaskConfirmationPanel;
import com.huawei.dc.taskmgmt.view.createtask.TaskDevSelecPanelWithUpgradeType;
import com.beldatra.iview.framework.windowmanagement.InternalFrame;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Class Description: Privide a wizard of creating a new task
 */
public class CreateTaskDialog extends DCModalDialog implements
		IDeviceConfigChangeListener {

	private static final long serialVersionUID = 1L;

	protected static final int COL_DEV_IP_ADDRESS = 3;

	/**
	 * Static, so it is shared by every dialog instance. nextAction sets it from
	 * checkIsProxiedDevice, but only when leaving the first step.
	 */
	private static boolean isProxied = false;

	/**
	 * Set true only by the task-taking constructor and set false only at the end of doCleanUp.
	 * Being static, it reflects whichever dialog last changed it.
	 */
	private static boolean isCreatingTask = false;

	/**
	 * Shared preferred and minimum size of the four wizard buttons.
	 */
	private static final Dimension BUTTON_DIMENSION = new Dimension(100, 21);

	/***
	 * wizard objects
	 */

	private JPanel m_oContentPane = null;

	private JPanel m_oMainPanel = null;

	/**
	 * Holds only the current step's panel; setCurrentPanel empties and refills it on every step
	 * change.
	 */
	private JPanel m_oStepPanel = null;

	private JPanel m_oBtnPanel = null;

	private JPanel m_oRadioButtonPanel = null;

	/**
	 * Created inside getMainPanel, so setStepTitle and show need the component tree built first.
	 */
	private JLabel m_oStepLabel = null;

	private JButton m_PreButton = null;

	private JButton m_NextButton = null;

	private JButton m_OkButton = null;

	private JButton m_CancelButton = null;

	/**
	 * Step panels in wizard order; the panel at index iCurrentStep is the one shown. doCleanUp
	 * clears the list and then sets it to null.
	 */
	private ArrayList<TaskBasePanel> arrPanelList = new ArrayList<TaskBasePanel>();

	/**
	 * Zero-based step index. previewAction and nextAction clamp it to the range 0 to size - 1.
	 */
	private int iCurrentStep = 0;

	private ResourceManager m_ResourceMgnr = null;

	/**
	 * Used both as the initial width and as the width floor that limitPanelMinSize enforces.
	 */
	protected final int MIN_PANEL_WIDTH = 770;

	/**
	 * Although named as a maximum, it is used as the initial height and as the lowest height
	 * limitPanelMinSize allows.
	 */
	protected final int MAX_PANEL_HEIGHT = 529;

	/**
	 * Incremented once per addPanel call, so it matches arrPanelList.size() as long as panels are
	 * only added through addPanel.
	 */
	private int iTotalStep = 0;

	/**
	 * The task being built. Every step panel is initialised from it, and okAction passes it to the
	 * controller.
	 */
	private ITask m_oTaskDataObj = null;

	private String m_strHelpFileName;

	public static boolean isCreatingTask(){
		return CreateTaskDialog.isCreatingTask;
	}
	
	/**
	 * Creates the instance of TaskWizard dialog
	 * 
	 * @param oTaskDataObj
	 *            Task object - created task
	 */
	public CreateTaskDialog(ITask oTaskDataObj) {

		super();
		// DC specific changes done to set the CmdCode,to be used while sending
		// request.
		DCFrameWorkUtil.setIsNeedToSendCmdCode(true);
		
		isCreatingTask = true;

		// Must be set before initialize, because the lazily built Previous, Next and OK buttons
		// read their labels from it.
		m_ResourceMgnr = ResourceManager.getInstance();

		this.m_oTaskDataObj = oTaskDataObj;

		/**
		 * Dialogs bounds initialization
		 */
		initialize();

	}

	/**
	 * Creates the instance of this class
	 */
	public CreateTaskDialog() {
	}

	/**
	 * get wether selected proxied device
	 */
	public static boolean isProxied() {
		return isProxied;
	}

	/**
	 * set wether selected proxied device
	 */
	public static void setProxied(boolean isProxied) {
		CreateTaskDialog.isProxied = isProxied;
	}

	/**
	 * Returns the current help context.
	 */
	protected String getCurrentContext() {
		return m_strHelpFileName;
	}

	/**
	 * Set the current help context at Base Dialog help manager.
	 * 
	 * @param strHelpKey
	 *            current help context
	 */
	public void setCurrentHelpKey(String strHelpKey) {
		// Binds F1 help on the content pane to the given key. It does not change
		// m_strHelpFileName, so getCurrentContext is unaffected.
		DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
				strHelpKey);
	}

	/**
	 * Limit the Dialog minimum size.
	 */
	private void limitPanelMinSize() {
		// The floor is applied after the resize happens. If either dimension drops below 770 by
		// 529, both are reset to that size, so a resize to 900 by 400 ends at 770 by 529.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent componentevent) {

				if (getSize().width < (MIN_PANEL_WIDTH)
						|| getSize().height < (MAX_PANEL_HEIGHT)) {
					setSize(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT);
				}
			}
		});

	}

	/**
	 * Get target panel.
	 */
	public TaskBasePanel getPanel(int num) {
		// Returns null instead of throwing for an index outside the list. With three panels, both
		// -1 and 3 yield null.
		if ((num < 0) || (num > arrPanelList.size() - 1)
				|| (arrPanelList.size() <= 0)) {

			return null;
		}

		return arrPanelList.get(num);
	}

	/**
	 * Add new panel.
	 * 
	 * @param basePanel
	 *            Suplied panel to be added
	 */
	public void addPanel(TaskBasePanel basePanel) {
		arrPanelList.add(basePanel);

		// Only operation-selection panels get a back reference to this dialog.
		if (basePanel instanceof TaskMgmtOperationSelecPanel) {
			((TaskMgmtOperationSelecPanel) basePanel).setParentDlg(this);
		}

		// The first panel added is shown at once, so the step area already has content before show
		// is called.
		if (arrPanelList.size() == 1) {
			setCurrentPanel(basePanel);
		}

		// Also feeds the total shown in the step label.
		this.iTotalStep++;
	}

	/**
	 * Show this dialog.
	 * */
	public void show() {
		// Previous starts disabled no matter which step is current.
		this.setStepTitle();
		getPreButton().setEnabled(false);

		// Buttons are set by panel count. One panel hides Previous and Next and enables OK. No
		// panels hides the label and the three navigation buttons. More than one enables only
		// Next, and OK waits for the last step.
		if (arrPanelList.size() == 1) {
			getPreButton().hide();
			getNextButton().hide();
			getOkButton().setEnabled(true);

		} else if (arrPanelList.size() < 1) {
			m_oStepLabel.hide();
			getPreButton().hide();
			getNextButton().hide();
			getOkButton().hide();
		} else {
			getNextButton().setEnabled(true);
			getOkButton().setEnabled(false);
		}

		super.show();
	}

	/**
	 * Preview action.
	 * */
	public void previewAction() {
		// Already on the first step: the index is clamped to 0 and the buttons are left as they
		// are.
		if ((iCurrentStep - 1 < 0)) {
			iCurrentStep = 0;

			return;
		}
		iCurrentStep--;
		// On step 0 there is nothing earlier, so Previous is disabled.
		if (iCurrentStep == 0) {
			m_PreButton.setEnabled(false);
		}
		// Moving back always leaves at least one later step, so OK is disabled and Next is
		// re-enabled.
		m_OkButton.setEnabled(false);
		m_NextButton.setEnabled(true);
		this.setStepTitle();
		// setCurrentPanel re-runs initPanelComponent on the earlier panel. If that throws while
		// the step is above 0, it calls previewAction again and steps back further.
		setCurrentPanel(getPanel(iCurrentStep));

	}

	/**
	 * Get high efficiency check result from device operation panel.
	 */
	public boolean isSelectedHighEfficiency() {
		// The answer comes from a newly constructed HighEfficiencyModePanel for the task object,
		// so it reflects the checkbox state that this panel's constructor takes from the task.
		HighEfficiencyModePanel panel = new HighEfficiencyModePanel(
				this.m_oTaskDataObj);
		JCheckBox cbo = panel.getHighefficiencyModeCheckbox();

		if (!cbo.isSelected()) {
			return false;
		}
		return true;
	}

	/**
	 * Next action.
	 * */
	public void nextAction() {

		// Advances at most one step per click. Validation, the version check, the warning, error
		// and confirmation handling, the third-party FTP check and the load-software check can
		// each end the click without moving.
		DCDebugTracer.trace("DC::CreateTaskDialog::nextAction start");
		DCDebugTracer.trace("DC::CreateTaskDialog::CurrentStep:"
				+ iCurrentStep);
		// On the last step there is nothing to advance to, so the index is clamped and no
		// validation runs.
		if ((iCurrentStep + 1) > (arrPanelList.size() - 1)) {
			iCurrentStep = arrPanelList.size() - 1;
			DCDebugTracer
					.trace("CreateTaskDialog::nextAction end.. (iCurrentStep + 1) > (arrPanelList.size() - 1)");

			return;
		}

		// The current panel is validated first. Its result selects which of the branches below
		// applies.
		ValidationResult validateInput = getPanel(iCurrentStep)
				.validateInput();

		// On step index 1 of an upgrade or downgrade task, a destination-version failure recorded
		// in the shared TaskSrcDstVersionCheck blocks the move. Its flag is reset here so that the
		// next click is checked afresh.
		if ((1 == iCurrentStep)
				&& (TaskSrcDstVersionCheck.getInstance()
						.getTaskTypeinfoIsUpgradeOrDowngrade(
								this.m_oTaskDataObj.getTaskTypeId()))
				&& (TaskSrcDstVersionCheck.getInstance()
						.getbValDesVerFail() == true)) {
			DCDebugTracer
					.trace("CreateTaskDialog::nextAction Validate DestinationVersion Failed");
			// A failed version command also shows the SEND_FAIL message once, and its flag is
			// reset as well.
			if (TaskSrcDstVersionCheck.getInstance()
					.getbSendCmdVerFail() == true) {
				TaskSrcDstVersionCheck.getInstance().setbSendCmdFail(false);
				showErrorMsgDlg(ResourceManager.getInstance().getResString(
						"SEND_FAIL"));
			}
			TaskSrcDstVersionCheck.getInstance().setbValDesVerFail(false);
			return;
		}
		// A result of type NONE ends the click without advancing and without showing anything.
		if (null != validateInput
				&& ValidationResult.NONE == validateInput.getErrorType()) {

			DCDebugTracer.traceStack();
			DCDebugTracer
					.trace("CreateTaskDialog::nextAction end.. ValidationResult.NONE == validateInput.getErrorType()");

			return;
		}

		// Computed on every click, but stored in the static flag only when leaving step 0.
		boolean isProxied = checkIsProxiedDevice();
		boolean isSecondStep = false;
		if (iCurrentStep == 0) {

			setProxied(isProxied);
		}
		// The third-party FTP check in confThirdFTP applies only when leaving step index 1.
		if (iCurrentStep == 1) {

			isSecondStep = true;
		}

		boolean bReturn = false;

		// A non-zero warning code shows a suggestion and keeps the step. A non-zero error code
		// goes to processValidationResult. A null result or code 0 goes to confThirdFTP. Whenever
		// a branch returns true, the wizard stays on the current step.
		if ((validateInput != null) && (validateInput.getErrorCode() != 0)
				&& (validateInput.isWarningMessage())) {
			showWarningMsgDlg(validateInput.getErrorMessage());

			return;

		} else if ((validateInput != null)
				&& (validateInput.getErrorCode() != 0)
				&& (!validateInput.isWarningMessage())) {
			bReturn = this.processValidationResult(validateInput);
		} else {
			bReturn = confThirdFTP(isSecondStep, isProxied);
		}
		if (bReturn) {
			return;
		}
		// Leaving the first step with a proxied device only warns the user; it does not block the
		// move.
		if (iCurrentStep == 0 && isProxied) {
			DCOptionPane
					.showMessageDialog(
							DCFrameWorkUtil.getMainFrame(),
							DCFrameWorkUtil
									.getLocalizedString("PROXY_DEVICE_WAS_SELECTED_CONFIRM_MSG"),
							DCFrameWorkUtil.getLocalizedString("WARNING"),
							JOptionPane.WARNING_MESSAGE);
		}

		iCurrentStep++;

		// Patch in Load Software Operation setting to avoid task
		// creation in case of SimLoadPakageInfo is null.
		if (2 == iCurrentStep) {
			// When entering step index 2, a selected load-software operation must have at least
			// one load file or a simulation package view. Otherwise the increment is undone and
			// the click ends.
			List<ITaskDeviceOperation> m_oTaskOprList = this.m_oTaskDataObj
					.getSupportedOperation();

			for (int i = 0; i < m_oTaskOprList.size(); i++) {
				ITaskDeviceOperation oTaskDeviceOperation = m_oTaskOprList
						.get(i);
				if (oTaskDeviceOperation instanceof LoadSoftwareOperation) {
					if (oTaskDeviceOperation.isSelected()) {
						LoadSoftwareOperation oLoadSoftwareOperation = (LoadSoftwareOperation) oTaskDeviceOperation;
						LoadFileInfoListParam oLoadFileInfoListParam = (LoadFileInfoListParam) oLoadSoftwareOperation
								.getConfiguredPara();

						Component m_oLoadSimulationPackageView = oLoadSoftwareOperation
								.getLoadSimulationPackageView();
						if (((oLoadFileInfoListParam != null && oLoadFileInfoListParam
								.getLoadFileInfoList().size() > 0) || m_oLoadSimulationPackageView != null)) {
							break;
						} else {
							// Undoing the increment leaves the dialog on step 1. No button has
							// changed yet in this click, so nothing else needs restoring.
							iCurrentStep--;
							return;
						}
					}
					// Only the first LoadSoftwareOperation in the list is examined. If it is not
					// selected, the search also ends, so later operations are never checked.
					break;
				}
			}
		}
		// Reaching the last index moves the primary action from Next to OK.
		if (iCurrentStep == (arrPanelList.size() - 1)) {
			m_OkButton.setEnabled(true);
			m_NextButton.setEnabled(false);
		}

		// After any successful advance the step is above 0, so Previous can go back.
		m_PreButton.setEnabled(true);
		setStepTitle();
		setCurrentPanel(getPanel(iCurrentStep));
		DCDebugTracer.trace("DC::CreateTaskDialog::CurrentStep:"
				+ iCurrentStep);
		DCDebugTracer.trace("DC::CreateTaskDialog::nextAction end..");
	}

	/**
	 * Returns true to keep the wizard on its step. Only on the second step, with a proxied device
	 * and the third-party FTP option set on the operation panel, is the task's third-party server
	 * name checked. An empty name asks whether to configure it and opens the system settings on
	 * their board tab.
	 */
	public boolean confThirdFTP(boolean isSecondStep, boolean isProxied) {
		boolean bReturn = false;

		if (isSecondStep && isProxied
				&& null != DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()
				&& DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()
						.isSettingThridFTP()) {
			String strServerName = m_oTaskDataObj.getThirdPartyServerName();
			// Only the empty string counts as unset here. A null name fails equals and passes the
			// check.
			if ("".equals(strServerName)) {
				int iConfirm = DCOptionPane
						.showConfirmDialog(
								DCFrameWorkUtil.getMainFrame(),
								DCFrameWorkUtil
										.getLocalizedString("PROXY_DEVICE_USING_THIRD_PARTY_FTP_FOR_BACKUP_AND_LOAD_CONFIRM_MSG"),
								DCFrameWorkUtil.getLocalizedString("CONFIRM"),
								JOptionPane.YES_NO_OPTION);
				// Declining the prompt keeps the wizard on this step.
				if (JOptionPane.YES_OPTION != iConfirm) {
					bReturn = true;
					return bReturn;
				}

				SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
				oSystemSettingDlg
						.setTabSelectedIndex(oSystemSettingDlg.getBoardTabIndex());
				oSystemSettingDlg.setVisible(true);
				// The name is read again once setVisible returns. If it is still empty, the user
				// is told and the step is kept.
				strServerName = m_oTaskDataObj.getThirdPartyServerName();

				if ("".equals(strServerName)) {
					DCOptionPane
							.showMessageDialog(
									DCFrameWorkUtil.getMainFrame(),
									ResourceManager
											.getInstance()
											.getResString(
													"CHECK_NOT_SET_THRID_FTP_FOR_UPGRADE_TASK"),
									ResourceManager.getInstance().getResString(
											"INFORMATION"),
									JOptionPane.INFORMATION_MESSAGE);
					bReturn = true;
					return bReturn;
				}
			}
		}
		return bReturn;
	}

	/**
	 * Returns true to stop the step. INFO, RETURN and any unrecognised error type always stop.
	 * CONFIRMATION stops only when the user declines, or when an extra activation confirmation is
	 * declined.
	 */
	public boolean processValidationResult(ValidationResult validateInput) {
		boolean bReturn = false;
		if (ValidationResult.INFO == validateInput.getErrorType()) {

			// For INFO with a device type present, a type that supports third-party servers
			// replaces the panel's message with the FTO_IS_NOT_RUNNING error, and device domain 4
			// shows nothing at all. Every other case shows the panel's own message as a
			// suggestion.
			if (m_oTaskDataObj.getDeviceType() != null) {

				if (m_oTaskDataObj.isThirdPartySupported()) {
					if (m_oTaskDataObj.getDeviceType().getDeviceDomain() != 4) {
						DCOptionPane.showMessageDialog(
								this,
								ResourceManager.getInstance().getResString(
										"FTO_IS_NOT_RUNNING"),
								ResourceManager.getInstance().getResString(
										"ERROR"), JOptionPane.ERROR_MESSAGE);
					}
				} else {
					showInfoMsgDlg(validateInput.getErrorMessage());
				}

			} else {
				showInfoMsgDlg(validateInput.getErrorMessage());
			}

			bReturn = true;
			return bReturn;
		}

		else if (ValidationResult.CONFIRMATION == validateInput.getErrorType()) {

			// showConfirmMsgDlg returns JOptionPane.YES_OPTION, which is 0, for Yes; any other
			// answer stops the step.
			if (0 != showConfirmMsgDlg(validateInput.getErrorMessage())) {
				bReturn = true;
				return bReturn;
			} else {
				// The extra activation confirmation is asked only when the current panel is the
				// operation-selection panel and the task type id is 2.
				if (this.getPanel(iCurrentStep) instanceof TaskMgmtOperationSelecPanel) {
					TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = (TaskMgmtOperationSelecPanel) this
							.getPanel(iCurrentStep);

					List<ITaskDeviceOperation> operList = this.m_oTaskDataObj
							.getSupportedOperation();
					for (ITaskDeviceOperation oTaskOp : operList) {

						// Task type 2 with a selected activation operation
						// needs an extra confirmation.
						if ((2 == this.m_oTaskDataObj.getTaskTypeId())
								&& (oTaskOp instanceof ActivationOperation)
								&& (oTaskOp.isSelected())) {
							int iConfirm = DCOptionPane
									.showConfirmDialog(
											DCFrameWorkUtil.getMainFrame(),
											ResourceManager
													.getInstance()
													.getResString(
															"SELECT_ACTIVATION_CONFIRM"),
											ResourceManager.getInstance()
													.getResString("CONFIRM"),
											JOptionPane.YES_NO_OPTION);
							if (JOptionPane.YES_OPTION != iConfirm) {
								bReturn = true;
								return bReturn;
							}
						}

					}

				}
			}

			return bReturn;

		}

		else if (ValidationResult.RETURN == validateInput.getErrorType()) {

			// RETURN stops the step silently apart from the trace output.
			DCDebugTracer.traceStack();
			DCDebugTracer
					.trace("CreateTaskDialog::nextAction ValidationResult.RETURN == validateInput.getErrorType()");
			bReturn = true;
			return bReturn;
		}

		else {
			// Any other error type shows the message as an error. showErrorMsgDlg skips a null
			// message, so such a result can also stop the step silently.
			showErrorMsgDlg(validateInput.getErrorMessage());
			bReturn = true;
			return bReturn;

		}
	}

	/**
	 * cancel action
	 * */
	public void cancelAction() {
		// closeDialog unregisters the operation-selection panels from SAM change events and then
		// defers to the base class.
		closeDialog();
	}

	/**
	 * Ok Action - creates the task in a background thread.
	 */
	public void okAction() {
		
		// Disabled at once so a second click cannot start another creation. The deleted-device and
		// DCException paths below re-enable it.
		m_OkButton.setEnabled(false);

		final SimpleProgressDlg m_oValidationProgressDlg = new SimpleProgressDlg(
				ResourceManager.getInstance().getResString("NEW_TASK_PROGRESS"),
				true, this, ResourceManager.getInstance().getResString(
						"GETTING_NEW_TASK_PROGRESS"), true) {
			// Cancelling only disposes this progress dialog; it does not stop the worker thread.
			private static final long serialVersionUID = 1L;

			/**
			 * Cancel action
			 */
			protected void cancelButtonActionPerformed() {
				dispose();
			}
		};

		// Task creation runs off the calling thread, and the worker is started only once the
		// progress dialog is showing.
		final Thread oWorker = new Thread(new Runnable() {
			public void run() {
				try {
					// Runs first, so operation 5 is already disabled before the device check and
					// the create call.
					updateDataOperation();

					// check whether the task contains a deleted device
					List<Resource> deleteNeList = new ArrayList<Resource>(0);
					// A resource counts as deleted when the device manager no longer returns a
					// device for its ID.
					for (Resource res : m_oTaskDataObj.getDeviceType().getResources()) {
						DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(res.getDeviceID());
						if (oDeviceInfo == null) {
							deleteNeList.add(res);
						}
					}
					// Any deleted device aborts creation. The result dialog lists each deleted
					// device by name and IP, and closing it runs doCleanUp, disposes the progress
					// dialog, re-enables OK and closes the wizard.
					if (deleteNeList.size() > 0) {
						String strOperationResultTitle = ResourceManager
									.getInstance().getResString(
											"TASK_REPORT_OPERATION_RESULT");

						TaskOperationResultDialog oDlg = new TaskOperationResultDialog(
								strOperationResultTitle, TaskOperationResultDialog.ERROR, true) {
							private static final long serialVersionUID = -1223255311071915218L;

							protected void closeDialog() {
								doCleanUp();
								DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
								dispose();
								m_oValidationProgressDlg.dispose();
								CreateTaskDialog.this.m_OkButton.setEnabled(true);
								CreateTaskDialog.this.cancelAction();
							};
						};
						oDlg.setMessage(ResourceManager.getInstance().getResString("CREATE_TASK_FAILED"));
						for (Resource res : deleteNeList) {
							String resName = res.getDeviceName() + "(" + res.getDeviceIP() + ")";
							oDlg.addRowInModel(resName, ResourceManager.getInstance().getResString("NO_DEVICE_FOUND"));
						}
						DCDebugTracer.trace("contains deleted device in task, create task failed.");
						oDlg.setVisible(true);
						return;
					}
					// Sends the task through the shared TaskSyncCommController. A DCException from
					// this call or from the checks above goes to the handler below.
					TaskSyncCommController.getInstance().createTask(m_oTaskDataObj, 0xab60);
				} catch (DCException e) {
					DCDebugTracer.trace(e);
					// Handling depends on the exception detail. With no detail or an unknown
					// detail type, only the message is shown. With a resource list, a per-device
					// result dialog is built.
					if (null == e.getDetail()) {
						DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
								e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
								JOptionPane.ERROR_MESSAGE);
					} else if (e.getDetail() instanceof AsnTaskResourceLst) {
						AsnTaskResourceLst resourceList = (AsnTaskResourceLst) e.getDetail();
						// An empty resource list builds no result dialog here.
						if (0 < resourceList.size()) {
							String strOperationResultTitle = ResourceManager
										.getInstance().getResString(
												"TASK_REPORT_OPERATION_RESULT");

							TaskOperationResultDialog oDlg = new TaskOperationResultDialog(
									strOperationResultTitle,
									TaskOperationResultDialog.ERROR, true);
							oDlg.setMessage(ResourceManager.getInstance().getResString("CREATE_TASK_FAILED"));
							int length = resourceList.size();
							String errorMsg = e.getMessage();
							AsnTaskResource asnRes = null;
							THashSet<Resource> oResList = m_oTaskDataObj.getDeviceType().getResources();
							for (int i = 0; i < length; i++) {
								asnRes = (AsnTaskResource) resourceList.get(i);
								for (Resource res : oResList) {
									// Each reported device ID is matched against the task's
									// resources, and a matching device is listed by name and IP
									// with the exception message.
									if (asnRes.iDeviceId.intValue() == res.getDeviceID()) {
										String resName = res.getDeviceName() + "(" + res.getDeviceIP() + ")";
										oDlg.addRowInModel(resName, errorMsg);
									}
								}
							}
							m_oValidationProgressDlg.dispose();
							m_OkButton.setEnabled(true);
							oDlg.setVisible(true);
						}
					} else {
						DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
								e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
								JOptionPane.ERROR_MESSAGE);
					}
					DCDebugTracer.traceError(e.getMessage());
					// For a resource-list detail, the plain error message is also shown, whether
					// or not the list was empty.
					if (e.getDetail() instanceof AsnTaskResourceLst) {
						DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
								e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
								JOptionPane.ERROR_MESSAGE);
					}
					DCDebugTracer.trace("DC::CreateTaskDialog::cancelAction::throw exception::"
											+ e.getMessage());
					// Every DCException path ends here with the progress dialog gone and OK
					// re-enabled, leaving the wizard open for another try.
					m_oValidationProgressDlg.dispose();
					m_OkButton.setEnabled(true);
					return;

				}
				// Reached only on success: the temporary simulation package info is cleared before
				// the wizard closes.
				m_oTaskDataObj.setTemporaryLoadSimPackageInfo(null);
				m_oValidationProgressDlg.dispose();
				closeDialog();
			};
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				oWorker.start();
			}
		});
		m_oValidationProgressDlg.setVisible(true);
	}

	/**
	 * Disables the operation with id 5 when no target version is set.
	 */
	private void updateDataOperation() {
		// Nothing changes when the target version is non-empty. When it is missing, every
		// operation with id 5 is disabled, not just the first.
		String strTargetVersion = m_oTaskDataObj.getTargetVersion();
	  if (null == strTargetVersion || 0 == strTargetVersion.length()) {
	    List<ITaskDeviceOperation> oTaskDevOpLst = m_oTaskDataObj.getSupportedOperation();
			for (int i = 0; i < oTaskDevOpLst.size(); i++) {
				ITaskDeviceOperation oTaskDevOp = oTaskDevOpLst.get(i);
				if (oTaskDevOp.getOperationId() == 5) {
					oTaskDevOp.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Get Total steps.
	 */
	public int getTotalStep() {
		return this.iTotalStep;
	}

	/**
	 * Show Warning Message Dialog.
	 */
	private void showWarningMsgDlg(String strErrorMessage) {
		// Uses the same title and message type as showInfoMsgDlg, so a warning looks like an
		// information suggestion.
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
				strErrorMessage, ResourceManager.getInstance().getResString(
						"SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Show Information Message Dialog.
	 */
	private void showInfoMsgDlg(String strErrorMessage) {
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
				strErrorMessage, ResourceManager.getInstance().getResString(
						"SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Show Confirm Message Dialog.
	 */
	private int showConfirmMsgDlg(String strMessage) {

		// Returns the raw option value. processValidationResult treats 0, which is
		// JOptionPane.YES_OPTION, as consent.
		int iConfirm = DCOptionPane.showConfirmDialog(
				DCFrameWorkUtil.getMainFrame(), strMessage, ResourceManager
						.getInstance().getResString("CONFIRM"),
				JOptionPane.YES_NO_OPTION);

		return iConfirm;

	}

	/**
	 * Show error message dialog.
	 */
	private void showErrorMsgDlg(String errorMessage) {
		if (null == errorMessage) {
			return;
		}
		// Parented to this dialog, unlike the other message helpers, which use the main frame.
		DCOptionPane.showMessageDialog(this, errorMessage, ResourceManager
				.getInstance().getResString("ERROR"),
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Get main panel.
	 */
	private JPanel getMainPanel() {
		// Built once. The step label sits at column 5, row 0. The step panel spans 6 columns and 8
		// rows and takes all extra space. The buttons sit at column 5, row 9.
		if (m_oMainPanel == null) {
			m_oStepLabel = new JLabel("", SwingConstants.RIGHT);
			m_oStepLabel.setPreferredSize(new Dimension(165, 20));
			m_oStepLabel.setMinimumSize(new Dimension(165, 20));

			m_oMainPanel = new JPanel();

			GridBagLayout mainLayout = new GridBagLayout();
			m_oMainPanel.setLayout(mainLayout);

			m_oMainPanel.add(m_oStepLabel, new GridBagConstraints(5, 0, 1, 1,
					0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(12, 10, 0, 12), 0, 0));
			m_oMainPanel.add(getStepPanel(), new GridBagConstraints(0, 0, 6, 8,
					1, 1, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
			m_oMainPanel.add(getButtonPanel(), new GridBagConstraints(5, 9, 1,
					1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 12), 0, 0));
		}
		return m_oMainPanel;
	}

	/**
	 * Get button panel.
	 */
	private JPanel getButtonPanel() {
		// Buttons are laid out left to right as Previous, Next, OK and Cancel in columns 0 to 3,
		// each with equal horizontal weight.
		if (null == m_oBtnPanel) {
			m_oBtnPanel = new JPanel();
			m_oBtnPanel.setPreferredSize(new Dimension(440, 35));
			m_oBtnPanel.setMinimumSize(new Dimension(440, 35));

			GridBagLayout btnLayout = new GridBagLayout();
			m_oBtnPanel.setLayout(btnLayout);

			m_oBtnPanel.add(getCancelButton(), new GridBagConstraints(3, 0, 1,
					1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(12, 4, 12, 0), 0, 0));
			m_oBtnPanel.add(getOkButton(), new GridBagConstraints(2, 0, 1, 1, 1,
					0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(12, 4, 12, 0), 0, 0));
			m_oBtnPanel.add(getNextButton(), new GridBagConstraints(1, 0, 1, 1,
					1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(12, 4, 12, 0), 0, 0));
			m_oBtnPanel.add(getPreButton(), new GridBagConstraints(0, 0, 1, 1,
					1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(12, 4, 12, 0), 0, 0));

		}
		return m_oBtnPanel;
	}

	/**
	 * Get m_oContentPane which is the JPanel that contains the Main Panel.
	 * <p>
	 * 
	 * @return m_oContentPane
	 */
	private JPanel getJContentPane() {
		// Building this pane builds the whole tree, including m_oStepPanel. Only the task-taking
		// constructor does this through initialize, and addPanel and setCurrentPanel rely on it
		// having run.
		if (m_oContentPane == null) {
			GridBagLayout gridLayout = new GridBagLayout();
			m_oContentPane = new JPanel();
			m_oContentPane.setLayout(gridLayout);

			m_oContentPane.add(getMainPanel(), new GridBagConstraints(0, 0, 1,
					1, 1, 1, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		}

		return m_oContentPane;
	}

	/**
	 * Get step panel.
	 */
	private JPanel getStepPanel() {
		// A single cell with fixed preferred and minimum size of 612 by 362, the same size
		// setCurrentPanel gives each step panel.
		if (m_oStepPanel == null) {
			m_oStepPanel = new JPanel();

			GridBagLayout stepLayout = new GridBagLayout();

			stepLayout.rowWeights = new double[] { 0.1 };
			stepLayout.columnWeights = new double[] { 0.1 };
			m_oStepPanel.setLayout(stepLayout);

			m_oStepPanel.setPreferredSize(new Dimension(612, 362));

			m_oStepPanel.setMinimumSize(new Dimension(612, 362));
		}
		return m_oStepPanel;
	}

	/**
	 * Set current panel.
	 */
	private void setCurrentPanel(TaskBasePanel currentPanel) {
		// The old step is removed before the new one is initialised, so a failure below never
		// leaves two panels in the area.
		m_oStepPanel.removeAll();

		refreshDialog();

		if (currentPanel != null) {
			try {

				currentPanel.initPanelComponent(m_oTaskDataObj);

				// The dialog title comes from the current panel, so it changes with every step.
				setTitle(currentPanel.getTaskDialogTitle());

			} catch (DCException e) {

				DCOptionPane.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(), e.getMessage(),
						ResourceManager.getInstance().getResString("Error"),
						JOptionPane.ERROR_MESSAGE);

				DCDebugTracer
						.trace("DC::CreateTaskDialog::setCurrentPanel::throw exception::"
								+ e.getMessage());
				// On a later step, an initialisation failure moves back one step instead of
				// showing the panel. On step 0 the panel is still added below.
				if (iCurrentStep > 0) {
					previewAction();
					return;
				}
			}

			currentPanel.setPreferredSize(new Dimension(612, 362));

			currentPanel.setMinimumSize(new Dimension(612, 362));

			// Defaults to row 1. For task types 0, 1, 4, 5, 12 and 13, every panel other than the
			// operation-selection and confirmation panels goes to row 0.
			int iYAxis = 1;

			if (((this.m_oTaskDataObj.getTaskTypeId() == 0)
					|| (this.m_oTaskDataObj.getTaskTypeId() == 1)
					|| (this.m_oTaskDataObj.getTaskTypeId() == 5)
					|| (this.m_oTaskDataObj.getTaskTypeId() == 12)
					|| (this.m_oTaskDataObj.getTaskTypeId() == 4) || (this.m_oTaskDataObj
					.getTaskTypeId() == 13))
					&& (!(currentPanel instanceof TaskMgmtOperationSelecPanel))
					&& (!(currentPanel instanceof TaskConfirmationPanel))) {
				iYAxis = 0;
			}

			Insets oInsets = new Insets(0, 0, 0, 0);
			// Only the operation-selection panel gets a 25 pixel top inset.
			if (currentPanel instanceof TaskMgmtOperationSelecPanel) {
				oInsets = new Insets(25, 0, 0, 0);
			}

			m_oStepPanel.add(currentPanel, new GridBagConstraints(0, iYAxis, 1,
					1, 1, 1, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, oInsets, 0, 0));

		}
		m_oStepPanel.requestFocus();
		refreshDialog();
	}

	/**
	 * Needs m_oContentPane, so it must not run after doCleanUp has set that field to null. It is
	 * called both before and after each panel swap.
	 */
	private void refreshDialog() {
		m_oContentPane.updateUI();
		m_oContentPane.repaint();
	}

	/**
	 * Get Previous Button instance method encapsulates all the operations to be
	 * performed on previous button like component creation and listener.
	 */
	private JButton getPreButton() {
		// Created once, and the listener is attached only at creation, so repeated calls never
		// stack listeners. The other three button getters follow the same pattern.
		if (m_PreButton == null) {
			m_PreButton = new JButton();
			m_PreButton.setName("TaskMgmt_CreateTaskDialog_m_PreButton");
			m_PreButton.setText(m_ResourceMgnr.getResString("PREVIOUS"));
			m_PreButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			m_PreButton.setMnemonic('P');
			m_PreButton.setPreferredSize(BUTTON_DIMENSION);
			m_PreButton.setMinimumSize(BUTTON_DIMENSION);
			m_PreButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					previewAction();
				}

			});
		}
		return m_PreButton;
	}

	/**
	 * Get Next Button instance method encapsulates all the operations to be
	 * performed on Next button like component creation and listener.
	 */
	private JButton getNextButton() {

		if (m_NextButton == null) {
			m_NextButton = new JButton();
			m_NextButton.setName("TaskMgmt_CreateTaskDialog_m_NextButton");
			m_NextButton.setText(m_ResourceMgnr.getResString("NEXT"));
			m_NextButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			m_NextButton.setMnemonic('N');
			m_NextButton.setPreferredSize(BUTTON_DIMENSION);
			m_NextButton.setMinimumSize(BUTTON_DIMENSION);

			m_NextButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					nextAction();
				}

			});
		}
		return m_NextButton;

	}

	/**
	 * Get Ok Button instance method encapsulates all the operations to be
	 * performed on Ok button like component creation and listener.
	 */
	private JButton getOkButton() {
		if (m_OkButton == null) {
			m_OkButton = new JButton();
			m_OkButton.setName("TaskMgmt_CreateTaskDialog_m_OkButton");
			m_OkButton.setText(m_ResourceMgnr.getResString("OK"));
			m_OkButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			m_OkButton.setMnemonic('F');
			m_OkButton.setPreferredSize(BUTTON_DIMENSION);
			m_OkButton.setMinimumSize(BUTTON_DIMENSION);

			m_OkButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					okAction();

				}
			});
		}
		return m_OkButton;
	}

	/**
	 * Get Cancel Button instance method encapsulates all the operations to be
	 * performed on cancel button like component creation and listener.
	 */
	private JButton getCancelButton() {
		if (m_CancelButton == null) {
			m_CancelButton = new JButton();
			m_CancelButton.setName("TaskMgmt_CreateTaskDialog_m_CancelButton");
			m_CancelButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			m_CancelButton.setText(ResourceManager.getInstance().getResString(
					"CANCEL"));
			m_CancelButton.setPreferredSize(BUTTON_DIMENSION);
			m_CancelButton.setMinimumSize(BUTTON_DIMENSION);
			m_CancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancelAction();
				}
			});

		}
		return m_CancelButton;
	}

	/**
	 * Dialog properties intialization method.
	 */
	private void initialize() {

		// Sizes the dialog to the floor before the resize listener that enforces that floor is
		// attached.
		setSize(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT);
		limitPanelMinSize();
		GridBagLayout thisLayout = new GridBagLayout();
		setLayout(thisLayout);

		// Builds the full component tree that addPanel, show and setCurrentPanel depend on.
		setContentPane(getJContentPane());

		setResizable(true);
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

		/**
		 * Device Config change Listener is registered so that the dialog is
		 * closed when a selected device is removed.
		 */
		DeviceConfigEventReceiver.getInstance()
				.resigterForConfigChangeEvent(this);

		// The task management window, when registered, becomes the modal
		// parent of this dialog.
		final DataCenterModuleManager dcModuleManager = DCFrameWorkUtil
				.getDCModuleManager();
		int m_iTaskMainPanelRegisteID = dcModuleManager
				.getPanelRegisteID(2);

		// -1 means no window is registered under that ID, and the default parent is kept.
		if (m_iTaskMainPanelRegisteID != -1) {
			InternalFrame oTaskMainFrame = DCFrameWorkUtil.getDCModuleManager()
					.getWindowManager().getWindow(m_iTaskMainPanelRegisteID);
			if (null != oTaskMainFrame) {
				this.setParentDefault(false);
				this.setModalParent(oTaskMainFrame);
			}
		}

		// Escape closes the dialog as Cancel does, on key press or key release, whichever comes
		// first.
		addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

					// doCleanUp sets arrPanelList to null, and closeDialog reads its size, so
					// after cleanup only dispose runs.
					if (null != arrPanelList) {
						closeDialog();
					}
					dispose();
				}
			}

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

					if (null != arrPanelList) {
						closeDialog();
					}
					dispose();
				}
			}
		});
	}

	/**
	 * Set Step Title information.
	 */
	private void setStepTitle() {
		// The display is one-based. With iCurrentStep 1 and four panels, the label joins the
		// DIALOG_STEP_HEAD text, 2, the DIALOG_STEP_OF text, 4 and the DIALOG_STEP_END text with
		// single spaces.
		m_oStepLabel.setText(m_ResourceMgnr.getResString("DIALOG_STEP_HEAD")
				+ ' ' + Integer.toString(iCurrentStep + 1) + ' '
				+ m_ResourceMgnr.getResString("DIALOG_STEP_OF") + ' '
				+ this.iTotalStep + ' '
				+ m_ResourceMgnr.getResString("DIALOG_STEP_END"));

	}

	/**
	 * Unregisters from device-config events, releases each panel's resources, clears the
	 * components, sets the object fields to null and lowers isCreatingTask. getTaskObj returns
	 * null afterwards.
	 */
	public void doCleanUp() {

		TaskBasePanel taskBasePanel = null;

		DeviceTreePanel devTreePanel = null;
		DeviceSelectionDropDownPanel devSelDropDownPanel = null;

		/**
		 * Device Config change Listener is unregistered.
		 */
		DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(
				this);

		// Walks the panels from last to first. Device-selection panels with upgrade type release
		// their device tree, drop-down notifications and the shared CreateTaskDeviceSelectionPanel
		// with its ObjectStore entry. Operation-selection panels drop their ObjectStore entry and
		// clean up, and confirmation panels clean up.
		for (int i = arrPanelList.size() - 1; i >= 0; i--) {
			taskBasePanel = arrPanelList.get(i);
			if (taskBasePanel instanceof TaskDevSelecPanelWithUpgradeType) {
				devTreePanel = ((TaskDevSelecPanelWithUpgradeType) taskBasePanel).m_oDeviceSelectionPanel
						.getDevcieTreePanel();

				if (null != devTreePanel) {
					devTreePanel.unrgisterForNotifications();
					devTreePanel.disposePanel();
					devTreePanel = null;
				}

				devSelDropDownPanel = ((TaskDevSelecPanelWithUpgradeType) taskBasePanel).m_oDeviceSelectionPanel
						.getDeviceSelectionDropDownPanel();

				if (null != devSelDropDownPanel) {
					devSelDropDownPanel.unRegisterForServerodifications();
				}
				devSelDropDownPanel = null;

				/**
				 * CreateTaskDeviceSelection cleanup is done here as the device
				 * tree is available.
				 */
				CreateTaskDeviceSelectionPanel oCreateTaskDeviceSelectionPanel = DCFrameWorkUtil
						.getCreateTaskDeviceSelectionPanel();

				if (null != oCreateTaskDeviceSelectionPanel) {
					oCreateTaskDeviceSelectionPanel.doCleanUp();
					ObjectStore.getInstance().removeObjectInstance(
							"CreateTaskDeviceSelectionPanel");
					oCreateTaskDeviceSelectionPanel = null;
				}
			} else if (taskBasePanel instanceof TaskMgmtOperationSelecPanel) {
				ObjectStore.getInstance().removeObjectInstance(
						"TaskMgmtOperationSelectionPanel");
				((TaskMgmtOperationSelecPanel) taskBasePanel).cleanUp();

			} else if (taskBasePanel instanceof TaskConfirmationPanel) {
				((TaskConfirmationPanel) taskBasePanel).cleanUp();

			}

			taskBasePanel = null;
			super.doCleanUp();
		}
		DCCleanupUtil.cleanupComponent(this.m_NextButton);
		DCCleanupUtil.cleanupComponent(this.m_PreButton);
		DCCleanupUtil.cleanupComponent(this.m_oMainPanel);
		DCCleanupUtil.cleanupComponent(this.m_oStepPanel);
		DCCleanupUtil.cleanupComponent(this.m_oBtnPanel);

		this.arrPanelList.clear();

		this.m_oStepLabel = null;
		this.m_oStepPanel = null;

		m_oMainPanel.removeAll();
		m_oMainPanel.setLayout(null);
		m_oMainPanel = null;

		m_oContentPane.removeAll();
		m_oContentPane.setLayout(null);

		m_oContentPane = null;

		this.m_oBtnPanel = null;
		if (null != m_oRadioButtonPanel) {
			m_oRadioButtonPanel.removeAll();
			m_oRadioButtonPanel = null;
		}

		this.m_ResourceMgnr = null;

		this.m_oTaskDataObj = null;

		this.arrPanelList = null;

		this.m_PreButton = null;

		this.m_NextButton = null;

		this.m_OkButton = null;

		this.m_CancelButton = null;

		this.m_strHelpFileName = null;
		isCreatingTask = false;

		super.doCleanUp();
	}

	/**
	 * Unregisters every operation-selection panel from SAM change events before the base class
	 * closes. It reads arrPanelList, so it must run before doCleanUp sets that list to null.
	 */
	protected void closeDialog() {
		TaskBasePanel taskBasePanel = null;
		int panelSize = arrPanelList.size();
		for (int i = 0; i < panelSize; i++) {
			taskBasePanel = arrPanelList.get(i);
			if (taskBasePanel instanceof TaskMgmtOperationSelecPanel) {
				SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
								(TaskMgmtOperationSelecPanel) taskBasePanel);
			}
		}
		DCFrameWorkUtil.defaultCursor();
		super.closeDialog();
	}

	/**
	 * Collects the IDs of the selected device type's resources and passes them to
	 * checkIsContainProxiedDev on the router device panel. With no task, no selected type, no
	 * resources or no panel, it returns false. For resources with IDs 7 and 9, the array holds 7
	 * and 9 in the set's iteration order.
	 */
	private boolean checkIsProxiedDevice() {
		if (null == this.m_oTaskDataObj
				|| null == this.m_oTaskDataObj.getSelectedDeviceType()) {
			return false;
		}
		THashSet<Resource> oResourcesList = this.m_oTaskDataObj
				.getSelectedDeviceType().getResources();
		int iSize = oResourcesList.size();
		if (0 < iSize) {
			int[] iDevIds = new int[iSize];
			Iterator<Resource> oResItor = oResourcesList.iterator();
			Resource oResource = null;
			int i = 0;
			while (oResItor.hasNext()) {
				oResource = oResItor.next();
				iDevIds[i] = oResource.getDeviceID();
				i++;
			}
			RouterDevInfoPanel oRouterDevInfoPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
			if (null != oRouterDevInfoPanel) {
				return oRouterDevInfoPanel
						.checkIsContainProxiedDev(iDevIds);
			}
		}
		return false;
	};

	// -----------------------------------------------------------------

	/**
	 * @return ITask - returns the current task object
	 */
	public ITask getTaskObj() {
		return this.m_oTaskDataObj;
	}

	/**
	 * {@inheritDoc}
	 */
	public void handleDeviceConfigNotification(int iEventType,
			AsnDCDeviceSubmapNtfnInfoLst deviceInfoList) {
		// The dialog has to be closed when a device of the selected device
		// type is deleted.

		switch (iEventType) {
		// Only event type 1 is acted on, and every other type is ignored. The dialog closes when
		// any reported device ID matches a resource of the task's device type.
		case 1:
			boolean isSelectDevDeleted = false;

			THashSet<Resource> oResHashSet = this.m_oTaskDataObj.getDeviceType()
					.getResources();

			// With no resources there is nothing to compare, so the dialog stays open.
			if (oResHashSet.size() != 0) {

				AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;

				for (int i = 0; i < deviceInfoList.size(); i++) {
					oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) deviceInfoList
							.get(i);

					for (Resource oRes : oResHashSet) {

						if (oAsnDeviceInfo.oDeviceInfo.iDevId.intValue() == oRes
								.getDeviceID()) {
							isSelectDevDeleted = true;
							// The break leaves only the inner loop. The outer loop keeps going,
							// but the flag stays true.
							break;
						}
					}
				}
				if (isSelectDevDeleted) {
					DCOptionPane
							.showMessageDialog(
									this,
									DCFrameWorkUtil
											.getLocalizedString("CREATE_TASK_STOP"),
									DCFrameWorkUtil
											.getLocalizedString("SUGGESTION"),
									JOptionPane.INFORMATION_MESSAGE);
					// Cleanup runs before dispose and also unregisters this listener, so later
					// events no longer reach the dialog.
					this.doCleanUp();
					this.dispose();
				}

			}

			break;
		default:
			break;
		}
	}
	// -----------------------------------------------------------------
}
