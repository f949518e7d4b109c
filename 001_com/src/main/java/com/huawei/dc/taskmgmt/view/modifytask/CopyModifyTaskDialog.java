/*
 * Lets the user copy an existing task or modify one that has not finished, working on a clone of
 * the task so that the passed-in task is kept as the reference for sessions, offline state and old
 * check settings. The constructor clones the task and, for a copy, resets its progress. It then
 * builds tab 0 for device selection and one tab per operation, taking the operation list from
 * ModifyTaskModel. OK runs a chain of checks in order: xFTP status, each tab's own validation,
 * package paths, connectivity checks, third party FTP, destination version, feasibility support
 * and delay reboot support. Only a chain that ends without error creates the task, on a background
 * thread. The tabbed pane and several flags are static, so they hold whichever dialog was built
 * last. The constructor registers this dialog with the modify session, the frame utility and the
 * third party FTP notifier, and closeDialog and setToNull undo those registrations.
 */
package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilitySupportReq;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionTableEventHandler;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.CheckOperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.CheckDeviceMemoryButtonPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.ITargetVersion;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.devicemanagement.deviceoperation.selectdevice.ViewSelectDevice;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility.UpgradeFeasibilityOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.controller.IHighModeNotifier;
import com.huawei.dc.taskmgmt.controller.IThirdPartyFTPNotificationListener;
import com.huawei.dc.taskmgmt.controller.ITaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.ThirdPartyFTPNotifier;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanelHelper;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.common.DeviceListPanel;
import com.huawei.dc.taskmgmt.view.common.HighEfficiencyModePanel;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPPanel;
import com.huawei.dc.taskmgmt.view.common.TransferProtocolSelectPanel;
import com.huawei.dc.taskmgmt.view.model.ModifyTaskModel;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.math.BigInteger;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Receives target version, high efficiency mode and third party FTP callbacks, so that the device
 * list panel, the high efficiency panel and the FTP notifier can push their changes into the
 * operation tabs while the dialog is open.
 */
public class CopyModifyTaskDialog extends CopyModifyTaskDialogBase implements ITargetVersion,
		IHighModeNotifier, IThirdPartyFTPNotificationListener {
	private static final long serialVersionUID = 4756206167267765594L;
	/**
	 * Set to null in setToNull, so it must not be used after the dialog has closed.
	 */
	private ResourceManager m_oResourceManager = ResourceManager.getInstance();
	/**
	 * Static so that the static setTableSelectPanel can reach it; initTabbedPane replaces it for
	 * each new dialog and setToNull sets it to null, so only the most recently built dialog's tabs
	 * can be reached through it.
	 */
	private static JTabbedPane m_oTabbedPane;
	/**
	 * Wraps the cloned task; operation panels and the lookups by operation ID (getTaskOpObj) read
	 * and write the clone through this model.
	 */
	private ModifyTaskModel m_oModifyTaskDataModel = null;
	/**
	 * The clone that every tab edits and that createTask finally sends; the task as passed in
	 * stays in oTaskDatObjOld.
	 */
	private ITask m_OTaskDatObj = null;
	/**
	 * Passed unchanged to createTask; the value 43877 makes the failure text say modify rather
	 * than create and selects the per-type help topics.
	 */
	private int m_iCmdCode = -1;
	/**
	 * Set while the target version combo box is put back to its old index, so that the change
	 * notification this causes returns before asking for confirmation again.
	 */
	private boolean no_Confirm = false;
	/**
	 * Static result of the last target version change that was not a device version change: true
	 * when the chosen target version was empty, false otherwise.
	 */
	private static boolean isTargetVersion;
	/**
	 * Static so that setTableSelectPanel keeps the previous index when no load software tab is
	 * found; it starts at -1, which leaves no tab selected.
	 */
	private static int selectIndex = -1;
	/**
	 * Empty when every operation gets an editable tab; otherwise holds the operation ID string
	 * from which tabs become editable, and earlier operations get disabled placeholder tabs.
	 */
	private String m_strLastCompletedOpr = "";
	private static final int COPY_TASK = 1;
	private static final int MODIFY_TASK = 2;
	/*
	 * Set while the OK button validation runs, so that third party FTP changes do
	 * not clear the load file lists
	 */
	private static boolean iCreatingTask = false;
	/* if iModifyType = 1 then it is copy task diloag, 2 means Modify Task Dialog */
	private int iModifyType = -1;
	/**
	 * Panels that react to target version changes (load software, load patch, update data, load
	 * data); only filled when the device list panel exists.
	 */
	private List<ModifyBasePanel> m_oOpList = new ArrayList<ModifyBasePanel>(4);
	/**
	 * Created only when the memory check is supported, so every use checks for null first.
	 */
	private CheckDeviceMemoryButtonPanel m_oMemoryCheckButtonPanel = null;
	// operation panels that are notified about third party FTP changes
	private List<ModifyBasePanel> m_oOpListForThirdPartyChange = new ArrayList<ModifyBasePanel>(4);
	/**
	 * The task as passed in, never replaced; used as the session key, for the offline flag during
	 * copy and for the connectivity settings compared in validateCheckOper.
	 */
	private final ITask oTaskDatObjOld;
	/**
	 * Added to the content pane only when selected, and its selected state also picks which set of
	 * bounds setBoundsForAllComponent uses.
	 */
	private JRadioButton m_isOffLineRadioBtn;
	// false after a hidden tab failed to update its operation data, the next shown
	// tab then skips its refresh
	private boolean bCheckOperationSuc = true;
	/**
	 * The delay reboot support dialog; on success its doCleanUp continues the task creation that
	 * validationResult2 deferred to it.
	 */
	private ProgressDlg m_progressDlg;

	/*
	 * It is a Constructor responsible for modifying/Copying a task if iModifyType =
	 * 1 then it is copy task diloag if iModifyType = 2 then it is Modify Task
	 * Dialog
	 */
	public CopyModifyTaskDialog(final ITask oTaskDataObj, final String strDlgtile, final int iCmdCode,
			final int iModifyType) throws DCException {
		// Runs the base constructor first, which is expected to create the OK and Cancel buttons
		// that the init methods below configure.
		super();
		// Works on the caller's task before the clone is taken, so the clone carries whatever this
		// step changes.
		disableActivationOperation(oTaskDataObj, iModifyType);
		oTaskDatObjOld = oTaskDataObj;
		// All later edits go to this clone; cancelling only discards it.
		final ITask oTaskCloneObj = (ITask) CloneUtil.getClone(oTaskDataObj);
		if (iModifyType == COPY_TASK) {
			// A copied task starts with an empty progress record instead of the source task's
			// state and result.
			final TaskProgressInfo oProgressInfoObj = new TaskProgressInfo();
			/* if copy task then create a progress info with null values else leave it */
			oTaskCloneObj.setTaskProgressInfo(oProgressInfoObj);
			/*
			 * if this task is copy task then reset selected operation results and resource
			 * progress in task device type.
			 */
			initCopyTask(oTaskCloneObj);
		}
		// mark the task as proxied when it contains a proxied device
		if (CopyModifyTaskDialogHelper.checkIsProxiedDevice(oTaskDatObjOld)) {
			// This flag is static and shared with the create dialog; addOperationTabs reads it to
			// disable the upgrade feasibility operation. It is only set here, never cleared.
			CreateTaskDialog.setProxied(true);
		}
		// 從真實的oTaskDataObj中獲取包的狀態信息
		CopyModifyTaskDialogHelper.getPackageStatesFromTaskObject(oTaskDataObj.getDeviceType().getResources(),
				oTaskCloneObj.getDeviceType().getResources());
		// Built only after the package states have been copied into the clone, so that the
		// operation panels see them.
		m_oModifyTaskDataModel = new ModifyTaskModel(oTaskCloneObj);
		m_OTaskDatObj = oTaskCloneObj;
		m_iCmdCode = iCmdCode;
		this.iModifyType = iModifyType;
		// Sets a null layout, which is why every component below is placed with explicit
		// setBounds.
		initModifyDialog(strDlgtile);
		initDialolgButtons();

		final DeviceType deviceType = oTaskDataObj.getDeviceType();
		// The memory check button needs three conditions: task type other than 2, no third party
		// support, and the device type passing isUpgradeModeSupportedByAllDevices(4096).
		final boolean isNotTaskTypeTwo = (2 != oTaskDataObj.getTaskTypeId());
		final boolean isNotThirdPartySupported = !oTaskDataObj.isThirdPartySupported();
		boolean isMemoryCheckSupported = ((deviceType != null)
				&& (deviceType.isUpgradeModeSupportedByAllDevices(4096)));

		final boolean isNotTaskTypeTwoAndIsNotThirdPartySupported = isNotTaskTypeTwo && isNotThirdPartySupported;
		isMemoryCheckSupported = isNotTaskTypeTwoAndIsNotThirdPartySupported && isMemoryCheckSupported;
		if (isMemoryCheckSupported) {
			// Added to the content pane before the tabbed pane, and kept hidden until a tab with
			// supported resources is shown.
			initializeCheckDeviceMemoryButtonPanel();
		}
		initTabbedPane();
		if (iModifyType == COPY_TASK) {
			/*
			 * this will make it null so that for any task.. copy/duplicate/modify ..
			 * irrespective of its old end time, it can be make immediate.
			 */
			m_OTaskDatObj.setEndTime(null);
			// For a copy, the clone's device versions and resource states are refreshed from the
			// current devices instead of keeping the source task's values.
			updateDeviceVersions();
			updateResourceState();
			// An empty value makes every operation editable in the copy.
			m_strLastCompletedOpr = "";
		} else // modify task
		{
			// Registers this dialog under the original task ID; closeDialog removes that entry
			// again.
			final ITaskAsynCommController oTaskAsynCommCon = TaskAsynCommController.getInstance();
			/* sets the Session entry */
			oTaskAsynCommCon.setCurModifyTask(oTaskDatObjOld.getTaskId(), this);
			/*
			 * updates the device version association to the m_OTaskDatObj( clone object)
			 */
			if (m_OTaskDatObj.getTaskTypeId() == 7) {
				// Only task type 7 gets its device versions refreshed on modify.
				updateDeviceVersions();
			}
			/* to remove the already completed operations */
			m_strLastCompletedOpr = TaskSyncCommController.getInstance().getLastCompletedOperation(oTaskDataObj);
		}
		// Clears the pane so that the device panel added below becomes tab 0, which
		// addOperationTabs relies on.
		m_oTabbedPane.removeAll();
		/*
		 * panel should be generated before showing a dialog. means, after setting the
		 * task data object to a initlog base object
		 */
		JPanel oModifyBasePanel;
		// With no operation completed, the editable device list panel is built and
		// m_oDeviceListPanel is set. Otherwise that field stays null, which later makes
		// addOperationTabs skip its panel lists, makes the feasibility check pass and makes
		// refreshDevTree do nothing.
		if (Collator.getInstance().equals(m_strLastCompletedOpr, "")) {
			oModifyBasePanel = getDevicePanel(oTaskCloneObj, iModifyType);
		} else {
			/* this is Modify task dialog */
			cloneProgressInfo(oTaskDataObj);
			// Built from the original task, after its progress has been copied into the clone by
			// cloneProgressInfo.
			oModifyBasePanel = new ViewSelectDevice(oTaskDataObj);
			oModifyBasePanel.setName("TaskMgmt_CopyModifyTaskDialog_oModifyBasePanel");
		}

		// The copy variant swaps in a different label text below.
		m_isOffLineRadioBtn = new JRadioButton(
				ResourceManager.getInstance().getResString("MODIFY_OFF_LINE_TASK_CHECK_BOX_TEXT"));

		if (iModifyType == COPY_TASK) {
			m_isOffLineRadioBtn
					.setText(ResourceManager.getInstance().getResString("COPY_OFF_LINE_TASK_CHECK_BOX_TEXT"));
		}
		m_isOffLineRadioBtn.setName("com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog.m_isOffLineRadioBtn");
		// Mirrors the clone's offline flag; the user cannot change it here, since the button is
		// only shown when it is already selected.
		m_isOffLineRadioBtn.setSelected(m_OTaskDatObj.getIsOffLineTask());

		ButtonGroup group = new ButtonGroup();
		group.add(m_isOffLineRadioBtn);
		// Must run after the radio button exists, because the chosen bounds depend on its selected
		// state.
		setBoundsForAllComponent(oModifyBasePanel);
		m_oTabbedPane.addTab(m_oResourceManager.getResString("SELECT_DEVICE"), null, oModifyBasePanel,
				m_oResourceManager.getResString("SELECT_DEVICE"));
		// In this one case only the activation tab becomes editable and all other operations get
		// disabled placeholder tabs.
		if (3 == oTaskDataObj.getTaskTypeId() && 2 == iModifyType
				&& oTaskCloneObj.getTaskProgressInfo().getState() == 4) {
			// 3-任务类型为包激活
			// 2-任务为modify
			// 4包激活任务运行中
			addOperationTabsForMIMICPackageTask();
		} else {
			addOperationTabs();
		}
		getContentPane().add(m_oTabbedPane);

		// Shown only for offline tasks; the layout leaves a row for it in that case.
		if (m_isOffLineRadioBtn.isSelected()) {
			getContentPane().add(m_isOffLineRadioBtn);
		}
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		enableHelpKeyValues();
		m_oTabbedPane.setSelectedIndex(0);
		// The listener added on the next line is fetched back from DCFrameWorkUtil, which holds
		// this dialog right after this call.
		DCFrameWorkUtil.setCopyModifyTaskDialog(this);

		ThirdPartyFTPNotifier.getInstance().addNotificationListener(DCFrameWorkUtil.getCopyModifyTaskDialog());

		// Registers a second help context from getCurrentContext, in addition to the per-type
		// topic set by enableHelpKeyValues.
		DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
		// Runs last, once all panels exist.
		refreshDevTree();
	}

	/**
	 * Delegates to TaskInfoUtil2 with the copy or modify type.
	 */
	private void disableActivationOperation(ITask oTaskDataObj, int iModifyType) {
		TaskInfoUtil2.disableActivationOperation(oTaskDataObj, iModifyType);
	}

	/**
	 * refresh the device tree shortly after the dialog is shown.
	 */
	private void refreshDevTree() {
		// Runs on a separate thread that sleeps 100 ms first, so the refresh happens after the
		// dialog has started showing.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// An interrupt only cuts the wait short; the refresh still runs.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					DCDebugTracer.trace(e);
				}
				// Reads the field once into a local, so that setToNull setting it to null between
				// the check and the call cannot cause a null dereference.
				final DeviceListPanel oDeviceListPanel = m_oDeviceListPanel;
				if (null != oDeviceListPanel) {
					oDeviceListPanel.getDeviceSelectionPanel().refreshDevTree();
				}
			}
		};
		t.start();
	}

	/**
	 * Resets the progress, upgrade mode and operation data of a copied task.
	 */
	@SuppressWarnings("unchecked")
	private void initCopyTask(ITask oTaskCloneObj) {
		/* reset all resource task progress */
		THashSet<Resource> oResLst = oTaskCloneObj.getTemporaryDevType().getResources();
		// Walks the temporary device type's resources; null entries are skipped.
		Resource oRes = null;
		Iterator<Resource> oResItor = oResLst.iterator();
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			if (null == oRes) {
				continue;
			}
			// when copying an offline task, reset the upgrade mode
			int iUpgradMode = 4368;
			// The default mode value 4368 is replaced by 150654 when the selected stand-alone
			// domain is 4.
			if (4 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
				iUpgradMode = 150654;
			}
			// The upgrade mode is overwritten only when the source task was offline, while every
			// resource gets a fresh progress record whatever its mode.
			if (oTaskDatObjOld.getIsOffLineTask()) {
				oRes.setUpgradeMode(iUpgradMode);
			}
			oRes.setProgressInfo(new ResourceProgressInfo());
		}
		// Stack and cluster steps are filtered before the operation data is cleared below.
		CopyModifyTaskDialogHelper.filterStackClusterStep(oTaskCloneObj);
		/* reset the operation results to null */
		List<ITaskDeviceOperation> supportOprList = oTaskCloneObj.getSupportedOperation();

		// Only selected operations have their sub-operation data cleared; unselected ones keep
		// their configuration.
		for (ITaskDeviceOperation taskOper : supportOprList) {
			if (taskOper.isSelected()) {
				taskOper.setToNullSubOperationData();
			}
		}
		/*
		 * while copying the task reset the progress and validation result.
		 */
		THashSet<Resource> oDevTypeResLst = oTaskCloneObj.getDeviceType().getResources();
		// A second pass resets progress on the main device type's resources, which are a separate
		// set from the temporary ones handled above.
		Resource oRes2 = null;
		Iterator<Resource> oResItor2 = oDevTypeResLst.iterator();
		while (oResItor2.hasNext()) {
			oRes2 = oResItor2.next();
			if (null == oRes2) {
				continue;
			}
			oRes2.setProgressInfo(new ResourceProgressInfo());
		}
	}

	/**
	 * Updates the device versions of the cloned task.
	 */
	private void updateDeviceVersions() {
		TaskInfoUtil2.updateDeviceVersions(m_OTaskDatObj);
	}

	/*
	 * Updates the resource states of the cloned task.
	 */
	private void updateResourceState() {
		TaskInfoUtil2.updateResourceState(m_OTaskDatObj);
	}

	/**
	 * Task types 3, 4, 5, 12 and 13 get the wide 916-pixel layout; the others get 655 pixels. The
	 * offline row adds height: for the narrow layout 562 instead of 548, with the buttons moved
	 * from y=488 to y=500 below the radio button at y=480.
	 */
	private void setBoundsForAllComponent(JPanel oModifyBasePanel) {
		if (m_OTaskDatObj.getTaskTypeId() != 3
				&& m_OTaskDatObj.getTaskTypeId() != 5
				&& m_OTaskDatObj.getTaskTypeId() != 4
				&& m_OTaskDatObj.getTaskTypeId() != 12
				&& m_OTaskDatObj.getTaskTypeId() != 13) {
			if (m_isOffLineRadioBtn.isSelected()) {
				setBounds(100, 100, 655, 562);
				m_oTabbedPane.setBounds(10, 0, 625, 480);
				oModifyBasePanel.setBounds(10, 0, 560, 280);

				m_isOffLineRadioBtn.setBounds(10, 480, 600, 20);

				// The memory check button sits left of OK and Cancel, only when it was created.
				if (null != m_oMemoryCheckButtonPanel) {
					m_oMemoryCheckButtonPanel.setBounds(280, 500, 180, 20);
				}
				m_oOKBtn.setBounds(468, 500, 80, 20);
				m_oCancelBtn.setBounds(556, 500, 80, 20);
			} else {
				setBounds(100, 100, 655, 548);

				if (null != m_oMemoryCheckButtonPanel) {
					m_oMemoryCheckButtonPanel.setBounds(280, 488, 180, 20);
				}
				m_oOKBtn.setBounds(468, 488, 80, 20);
				m_oCancelBtn.setBounds(556, 488, 80, 20);

				m_oTabbedPane.setBounds(10, 0, 625, 480);
				oModifyBasePanel.setBounds(10, 0, 560, 280);

				m_isOffLineRadioBtn.setBounds(10, 478, 400, 20);

			}
		} else {
			// In the wide layout the base panel is larger than the tab pane; the offline row adds
			// 20 pixels, moving the buttons from y=432 to y=452.
			oModifyBasePanel.setBounds(10, 0, 900, 630);
			m_oTabbedPane.setBounds(10, 0, 889, 420);

			if (m_isOffLineRadioBtn.isSelected()) {
				setBounds(100, 100, 916, 515);
				m_isOffLineRadioBtn.setBounds(10, 432, 550, 20);
				m_oOKBtn.setBounds(735, 452, 80, 20);
				m_oCancelBtn.setBounds(819, 452, 80, 20);
			} else {
				setBounds(100, 100, 916, 495);

				m_oOKBtn.setBounds(735, 432, 80, 20);
				m_oCancelBtn.setBounds(819, 432, 80, 20);
			}
		}
	}

	/**
	 * Description: Clone the progress information of the given task and set it to
	 * the cloned task object, including the resource progressInfo.
	 * 
	 * @param oTask
	 */
	private void cloneProgressInfo(ITask oTask) {
		// Copies progress, result, state and status colour into a new TaskProgressInfo, rather
		// than setting the original's object on the clone.
		TaskProgressInfo taskInfo = oTask.getTaskProgressInfo();
		TaskProgressInfo tempTaskInfo = new TaskProgressInfo();

		tempTaskInfo.setProgress(taskInfo.getProgress());
		tempTaskInfo.setResult(taskInfo.getResult());
		tempTaskInfo.setState(taskInfo.getState());
		tempTaskInfo.setTaskStausColor(taskInfo.getTaskStausColor());
		m_OTaskDatObj.setTaskProgressInfo(tempTaskInfo);
		THashSet<Resource> resLst = m_OTaskDatObj.getDeviceType().getResources();
		// For each clone resource, looks up the original task's resource with the same device ID
		// and gives the clone resource that resource's progress info.
		Iterator<Resource> oResItor = resLst.iterator();
		Resource res = null;
		while (oResItor.hasNext()) {
			res = oResItor.next();
			/*
			 * set the total progress info object. this object is not taken care by clone
			 * also.
			 */
			res.setProgressInfo(oTask.getDeviceType().getResource(res.getDeviceID()).getProgressInfo());
		}
	}

	private void addOperationTabs() {
		ITaskDeviceOperation oTaskdev = null;
		boolean isEnabled = false;
		// Checks the task's resources for a stack device, passing 3 to isStackDevicePresent.
		boolean isStackDevice = DeviceInfoUtil.isStackDevicePresent(m_OTaskDatObj.getDeviceType().getResources(), 3);
		// Tab 0 is always the device selection tab. Skipped operations get no tab, so the indexes
		// below are taken from the tab count rather than from the list position.
		int iFirstNoRunOpr = 1;

		boolean isNeedPrePostCheck = true;
		if (2 == m_OTaskDatObj.getDeviceType().getDeviceDomain()
				&& (m_OTaskDatObj.getTaskTypeId() == 0
						|| m_OTaskDatObj.getTaskTypeId() == 2
						|| m_OTaskDatObj.getTaskTypeId() == 1)) {
			if (!LicenseMonitor.getInstance().isCurrStatusValid()) {
				isNeedPrePostCheck = true;
			}
		}

		List oTaskOpLst = m_oModifyTaskDataModel.getOperationList();
		// Resets the stack or cluster child device step in the operation list before the loop
		// reads its flags.
		TaskCommUtil.resetStackClusterChildDeviceStep(oTaskOpLst, m_OTaskDatObj);
		int iSizeOfLst = oTaskOpLst.size();
		for (int i = 0; i < iSizeOfLst; i++) {
			oTaskdev = (ITaskDeviceOperation) oTaskOpLst.get(i);
			// With a stack device, these four operations are disabled, unselected and given no tab
			// at all. For example, with the list [Precheck, LoadSoftware], LoadSoftware becomes
			// tab 1 rather than tab 2.
			if ((oTaskdev instanceof PrecheckOperation || oTaskdev instanceof PostcheckOperation
					|| oTaskdev instanceof PrepareUpgradeOperation || oTaskdev instanceof PostUpgradeOperation)
					&& isStackDevice) {
				// stack/cluster devices: disable the check and upgrade preparation steps
				oTaskdev.setEnabled(false);
				oTaskdev.setSelected(false);
				continue;
			}

			// Feasibility is disabled for proxied or third party tasks but still gets its tab,
			// since there is no continue here.
			if (oTaskdev instanceof UpgradeFeasibilityOperation
					&& (CreateTaskDialog.isProxied() || m_OTaskDatObj.isThirdPartySupported())) {
				oTaskdev.setEnabled(false);
				oTaskdev.setSelected(false);
			}

			if (!isNeedPrePostCheck) {
				if (oTaskdev instanceof PrecheckOperation) {
					oTaskdev.setEnabled(false);
					oTaskdev.setSelected(false);
					continue;
				}
				if (oTaskdev instanceof PostcheckOperation) {
					oTaskdev.setEnabled(false);
					oTaskdev.setSelected(false);
					continue;
				}
			} else {
				// Precheck and postcheck are re-enabled here in case an earlier run or the source
				// task disabled them.
				if (oTaskdev instanceof PrecheckOperation) {
					oTaskdev.setEnabled(true);
				}
				if (oTaskdev instanceof PostcheckOperation) {
					oTaskdev.setEnabled(true);
				}
			}
			// Latches once: with an empty last-completed value, the first remaining operation
			// starts the editable run; otherwise the operation whose ID string matches does. For
			// example, with operations A, B, C and last completed "B", A gets a disabled
			// placeholder and B and C get panels, with iFirstNoRunOpr set to 2.
			if (!isEnabled) {
				if (Collator.getInstance().equals(m_strLastCompletedOpr, "")) {
					iFirstNoRunOpr = m_oTabbedPane.getTabCount();
					isEnabled = true;
				} else if (Collator.getInstance().equals(oTaskdev.getOperationIdString(), m_strLastCompletedOpr)) {
					iFirstNoRunOpr = m_oTabbedPane.getTabCount();
					isEnabled = true;
				}
			}
			if (isEnabled) {
				/* if the operation is not completed then create a tab for it */
				ModifyBasePanel oModifyBasePanel = new ModifyBasePanel(oTaskdev, i, m_oModifyTaskDataModel);
				oModifyBasePanel.setName("TaskMgmt_CopyModifyTaskDialog_oModifyBasePanel");
				// The version and third party lists are only filled when the device list panel
				// exists, which is only when no operation had completed.
				if (null != m_oDeviceListPanel) {
					if (oTaskdev instanceof LoadSoftwareOperation) {
						m_oOpList.add(oModifyBasePanel);
						m_oOpListForThirdPartyChange.add(oModifyBasePanel);
					} else if (oTaskdev instanceof LoadPatchOperation) {
						m_oOpList.add(oModifyBasePanel);
						m_oOpListForThirdPartyChange.add(oModifyBasePanel);
					} else if (oTaskdev instanceof UpdateDataOperation) {
						m_oOpList.add(oModifyBasePanel);
					} else if (oTaskdev instanceof LoadDataOperation) {
						m_oOpList.add(oModifyBasePanel);
					} else if (oTaskdev instanceof TaskBackupOperation) {
						m_oOpListForThirdPartyChange.add(oModifyBasePanel);
						// The backup parameters are cast to ContentConfigParam; for an unselected
						// backup operation, getUnselectAll is called on them.
						ContentConfigParam contentConfigParam = (ContentConfigParam) oTaskdev.getConfiguredPara();
						if (!oTaskdev.isSelected()) {
							contentConfigParam.getUnselectAll();
						}
					}
				}
				// The listener refreshes the panel on show and saves its data on hide.
				oModifyBasePanel.addComponentListener(new TabComponentListener(oModifyBasePanel));
				// Loads the device operation data before the tab is added.
				oModifyBasePanel.updateDeviceOpInfo();
				m_oTabbedPane.addTab(oTaskdev.getOperationName(), null, oModifyBasePanel, oTaskdev.getOperationName());
			} else {
				JPanel tempPanel = new JPanel();
				m_oTabbedPane.addTab(oTaskdev.getOperationName(), null, tempPanel, oTaskdev.getOperationName());
				m_oTabbedPane.setEnabledAt(m_oTabbedPane.getTabCount() - 1, false);
			}
			// In modify mode the selection is set on every pass; what stays is the index of the
			// first editable tab.
			if (iModifyType == MODIFY_TASK) {
				m_oTabbedPane.setSelectedIndex(iFirstNoRunOpr);
			}
		}
	}

	/**
	 * if MIMIC package task is modifying, and task state is ongoing, show only
	 * supported operations.
	 */
	private void addOperationTabsForMIMICPackageTask() {
		// No operation is skipped here, so operation i sits at tab i + 1, after the device tab at
		// index 0.
		List oTaskOpLst = m_oModifyTaskDataModel.getOperationList();
		int iSizeOfLst = oTaskOpLst.size();
		ITaskDeviceOperation oTaskdev = null;
		for (int i = 0; i < iSizeOfLst; i++) {
			oTaskdev = (ITaskDeviceOperation) oTaskOpLst.get(i);
			if (oTaskdev instanceof ActivationOperation) {
				ModifyBasePanel oModifyBasePanel = new ModifyBasePanel(oTaskdev, i, m_oModifyTaskDataModel);
				oModifyBasePanel.setName("TaskMgmt_CopyModifyTaskDialog_oModifyBasePanel");
				oModifyBasePanel.addComponentListener(new TabComponentListener(oModifyBasePanel));
				m_oTabbedPane.addTab(oTaskdev.getOperationName(), null, oModifyBasePanel, oTaskdev.getOperationName());
				// The selection moves to each activation tab in turn; the last one found stays
				// selected.
				m_oTabbedPane.setSelectedIndex(i + 1);
			} else {
				JPanel tempPanel = new JPanel();
				m_oTabbedPane.addTab(oTaskdev.getOperationName(), null, tempPanel, oTaskdev.getOperationName());
				m_oTabbedPane.setEnabledAt(i + 1, false);
			}
		}
	}

	/**
	 * Used when delay reboot is chosen without pause, so the user sees the activation settings
	 * that need changing.
	 */
	private void setSelectActivationOperationTabs() {
		List oTaskOpLst = m_oModifyTaskDataModel.getOperationList();
		int iSizeOfLst = oTaskOpLst.size();
		ITaskDeviceOperation oTaskdev = null;
		int iSelectIndex = 1;
		for (int i = 0; i < iSizeOfLst; i++) {
			oTaskdev = (ITaskDeviceOperation) oTaskOpLst.get(i);
			if (oTaskdev instanceof ActivationOperation) {
				// The last activation operation found wins, its tab found by its title because
				// skipped operations get no tab. Without one, tab 1 is selected.
				iSelectIndex = m_oTabbedPane.indexOfTab(oTaskdev.getOperationName());
			}
		}
		m_oTabbedPane.setSelectedIndex(iSelectIndex);
	}

	/**
	 * Selects the precheck tab for ID 4 or the postcheck tab for ID 16, using list position + 1 as
	 * the tab index. Operations that don't match the given ID only write a trace line.
	 */
	private void setSelectCheckOperationTabs(int iCheckOprId) {
		List oTaskOpLst = m_oModifyTaskDataModel.getOperationList();
		int iSizeOfLst = oTaskOpLst.size();
		ITaskDeviceOperation oTaskdev = null;
		for (int i = 0; i < iSizeOfLst; i++) {
			oTaskdev = (ITaskDeviceOperation) oTaskOpLst.get(i);
			if (4 == iCheckOprId && oTaskdev instanceof PrecheckOperation) {
				m_oTabbedPane.setSelectedIndex(i + 1);
			} else if (16 == iCheckOprId && oTaskdev instanceof PostcheckOperation) {
				m_oTabbedPane.setSelectedIndex(i + 1);
			} else {
				DCDebugTracer.trace("not support check type");
			}
		}
	}

	private void initTabbedPane() {
		// Assigned to the static field, replacing any pane left by an earlier dialog.
		m_oTabbedPane = new JTabbedPane();
		m_oTabbedPane.setName("TaskMgmt_CopyModifyTaskDialog_m_oTabbedPane");
		// The scroll layout keeps every operation tab on one row.
		m_oTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		getContentPane().add(m_oTabbedPane);
	}

	private void initDialolgButtons() {
		m_oOKBtn.setText(m_oResourceManager.getResString("OK"));
		m_oOKBtn.setName("TaskMgmt_CopyModifyTaskDialog_m_oOKBtn");
		m_oOKBtn.setFocusable(true);
		// OK goes through okBtnActionPerformed so that the creating flag brackets the whole
		// validation.
		m_oOKBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okBtnActionPerformed();
			}
		});
		getContentPane().add(m_oOKBtn);

		m_oCancelBtn.setText(m_oResourceManager.getResString("CANCEL"));
		m_oCancelBtn.setName("TaskMgmt_CopyModifyTaskDialog_m_oCancelBtn");
		m_oCancelBtn.setFocusable(true);
		getContentPane().add(m_oCancelBtn);
	}

	private void okBtnActionPerformed() {
		// Third party FTP notifications raised while validation runs must not clear the load file
		// lists, so handleThirdPartyFTPChangeNotification checks this flag.
		iCreatingTask = true;
		validateDataSelection();
		iCreatingTask = false;
	}

	/**
	 * Builds the progress dialog for the delay reboot support check. Its clean-up either reports
	 * an error or resumes task creation with validateResult, so creation on this path waits for
	 * the devices' answers.
	 */
	private ProgressDlg constructProgressDlg(final int validateResult, final int[] m_iArrdeviceIds) {
		String strDlgTitle = ResourceManager.getInstance().getResString("UPGRADE_DELAY_REBOOT_VALIDATION_TITLE");
		final ProgressDlg oProgressDlg = new ProgressDlg(43988, m_iArrdeviceIds) {
			private static final long serialVersionUID = 8364579846803996045L;
			// Latches true on the first failing device result and is never reset.
			private boolean hasError = false;

			// While cancel is still enabled the check has not finished, so closing asks for
			// confirmation and disposes without creating the task.
			protected void onClose() {
				if (m_cancelBtn.isEnabled()) {
					showConfirmationDialog();
					dispose();
				} else {
					doCleanUp();
				}
			}

			@Override
			public void doCleanUp() {
				// Any failing device blocks creation and shows the delay reboot error; otherwise
				// the table is cleared and the dialog disposed when close is enabled, and creation
				// continues.
				if (isHasError()) {
					dispose();
					CopyModifyTaskDialog.this.displayErrorMsg(
							ResourceManager.getInstance().getResString("UPGRADE_DELAY_REBOOT_VALIDATION_MSG"));
				} else {
					if (m_closeBtn.isEnabled()) {
						getM_oDetailsTableModel().getDataVector().removeAllElements();
						dispose();
					}
					CopyModifyTaskDialog.this.validateResultCreateTask(validateResult); // create task
				}
			}

			@Override
			public void setProgress(String strDisplayName, String strOpResult, int iProgress, int iDeviceId) {
				// An empty or null result counts as success and is not shown in the table.
				if (null == strOpResult || strOpResult.length() == 0) { // default value for success
					return;
				}
				// check the error
				String error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(0));
				if (!strOpResult.equals(error)) {
					setHasError(true);
				}
				super.setProgress(strDisplayName, strOpResult, iProgress, iDeviceId);
			}

			protected boolean isHasError() {
				return hasError;
			}

			protected void setHasError(boolean hasError) {
				this.hasError = hasError;
			}
		};
		oProgressDlg.setTitle(strDlgTitle);
		oProgressDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		oProgressDlg.setLocationRelativeTo(CopyModifyTaskDialog.this);
		return oProgressDlg;
	}

	/**
	 * Validate the connectivity test configuration between original and current
	 * task.
	 * 
	 * @param iOprId         check operation id
	 * @param strConfirmMesg confirmation message shown when not all items are
	 *                       configured
	 * @return true if the validation should stop
	 */
	private boolean validateCheckOper(int iOprId, String strConfirmMesg) {
		// Returns true to stop validation. A missing original operation, or one with no
		// connectivity items, continues. Items configured but not selected also continue.
		// Otherwise, when the clone's operation is not fully configured, its tab is selected and
		// the user is asked. For example: old count 3, selected, clone incomplete, answer 1 gives
		// false, so validation continues.
		CheckOperationAdapter oCheckOperationOld = (CheckOperationAdapter) oTaskDatObjOld
				.getTaskDeviceOperation(iOprId);
		if (null != oCheckOperationOld) {
			if (oCheckOperationOld.getConnectivitySelCount() == 0) {
				DCDebugTracer.trace("check do not configure conn test item. the operation is is " + iOprId);
			} else if (!oCheckOperationOld.isSelectConnectivity()) {
				return false;
			} else if (null != m_OTaskDatObj) {
				CheckOperationAdapter oCheckOperation = (CheckOperationAdapter) m_OTaskDatObj
						.getTaskDeviceOperation(iOprId);
				if (null != oCheckOperation) {
					if (oCheckOperation.isConnConfigAll()) {
						DCDebugTracer.trace("check all the conn test item have configured. the operation is is " + iOprId);
					} else {
						setSelectCheckOperationTabs(iOprId);
						int iSelect = showConfirmMsgDlg(strConfirmMesg);
						if (1 != iSelect) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private void validateThirdPartyFTP() {
		// Created here when the device panel did not show it, so that the setting can still be
		// applied to the clone.
		if (null == m_oThirdPartyFTPPanel) {
			m_oThirdPartyFTPPanel = new ThirdPartyFTPPanel(m_OTaskDatObj);
		}
		m_oThirdPartyFTPPanel.updateThirdFtpSetting();
		// The inner branch runs when the clone reports no third party support after
		// updateThirdFtpSetting. It lists, comma separated, each device whose upgrade mode lacks
		// bit 0x1000. For example, devices A and B with modes 0x1000 and 0x0010 give the message
		// "B".
		if (!m_OTaskDatObj.isThirdPartySupported()) {
			// check third party ftp
			final String message = ResourceManager.getInstance().getResString("THIRD_PARTY_FTP_CONFIRM");
			StringBuffer buf = new StringBuffer();
			THashSet<Resource> allResoutLst = m_OTaskDatObj.getDeviceType().getResources();
			Iterator<Resource> itor = allResoutLst.iterator();
			Resource resouceInfo = null;
			int iUpMode = -1;
			while (itor.hasNext()) {
				resouceInfo = itor.next();
				if (null == resouceInfo) {
					continue;
				}
				iUpMode = resouceInfo.getUpgradeMode();
				if (0 == (iUpMode & 0x1000)) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(resouceInfo.getDeviceName());
				}
			}
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					MessageFormat.format(message, "" + buf.toString() + ""),
					ResourceManager.getInstance().getResString("SUGGESTION"), 1);
		}
	}

	/**
	 * Runs the first checks of the OK chain and hands over to validationResult2 only when none of
	 * them stopped. Each failure shows its own message and returns without creating anything.
	 */
	private void validateDataSelection() {
		boolean isIgnoreSFTPError = false;

		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);

		// Defaults to true; for task types 4 and 13 the transfer protocol panel's check box
		// decides, when it has one.
		boolean isSelectXftp = true;
		if ((4 == m_OTaskDatObj.getTaskTypeId())
				|| (13 == m_OTaskDatObj.getTaskTypeId())
				|| (4 == m_OTaskDatObj.getTaskTypeId())) {
			TransferProtocolSelectPanel oISFTPLoadPanel = new TransferProtocolSelectPanel(m_OTaskDatObj, false);
			if (null != oISFTPLoadPanel.getFTPLoadCheckBox()) {
				isSelectXftp = oISFTPLoadPanel.isSelected();
			}
		}
		// The xFTP status is checked only when no third server is selected, operation 9, 6 or 7 is
		// selected, the load software type is non-zero and xFTP is chosen.
		if (!TaskInfoUtil2.isSelectThirdServer(m_OTaskDatObj)
				&& (TaskInfoUtil.isOperationSelected(m_OTaskDatObj, 9)
						|| TaskInfoUtil.isOperationSelected(m_OTaskDatObj, 6)
						|| TaskInfoUtil.isOperationSelected(m_OTaskDatObj, 7))
				&& 0 != m_OTaskDatObj.getLoadSoftwareType() && isSelectXftp) {
			oValidationResult = TaskOperCommonUtil.checkxFtpStatus(m_OTaskDatObj);
		}
		if (0 != oValidationResult.getErrorCode()) {
			// For load software type 2 the user can accept an SFTP error: answer 0 clears it and
			// sets the flag, so tabCheck ignores the same message later; any other answer stops.
			if (2 == m_OTaskDatObj.getLoadSoftwareType()) {
				int iResult = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("CONFIRM_SFTP_MESSAGE"),
						ResourceManager.getInstance().getResString("CONFIRM"), 0);
				if (0 != iResult) {
					return;
				} else {
					isIgnoreSFTPError = true;
					oValidationResult.setErrorCode(0);
				}
			} else {
				// Every other failure stops here. Domain 4 without third party support shows the
				// result's message, other device types show FTO_IS_NOT_RUNNING, and no device type
				// at all shows the result's message.
				if (null != m_OTaskDatObj.getDeviceType()) {
					if ((!m_OTaskDatObj.isThirdPartySupported())
							&& m_OTaskDatObj.getDeviceType().getDeviceDomain() == 4) {
						displayErrorMsg(oValidationResult.getErrorMessage());
					} else {
						DCOptionPane.showMessageDialog(CopyModifyTaskDialog.this,
								ResourceManager.getInstance().getResString("FTO_IS_NOT_RUNNING"),
								ResourceManager.getInstance().getResString("ERROR"), 0);
					}

				} else {
					displayErrorMsg(oValidationResult.getErrorMessage());
				}
				return;
			}

		}
		/* update m_OTaskDatObj with the current versions selected */
		if (iModifyType == COPY_TASK) {
			// For a copy, each resource's original version becomes its current device version, but
			// only where both are set.
			THashSet<Resource> tmpResLst = m_OTaskDatObj.getDeviceType().getResources();
			for (Resource resource : tmpResLst) {
				if (null != resource.getDeviceVersion() && null != resource.getOriginalVersion()) {
					resource.setOriginalVersion(resource.getDeviceVersion());
				}
			}
		}
		// Stops when any tab fails its own validation or the user declines one of its
		// confirmations.
		if (!tabCheck(oValidationResult, isIgnoreSFTPError)) {
			return;
		}
		/*
		 * if the user has select no operations then tab check is never called do it
		 * specially here
		 */
		int iSelTabCount = getSelTabCount();
		// The -1 left in oValidationResult makes validationResult2 skip the feasibility check and
		// makes validateResultCreateTask create nothing.
		if (0 == iSelTabCount) { // if no task operations has been
			// selected
			oValidationResult.setErrorCode(-1);
			oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("SELECT_ANY_OPERATION"));
			displayErrorMsg(oValidationResult.getErrorMessage());
		}

		/* update m_OTaskDatObj with the changes */
		updateTaskDeviceTypeVersion();

		// load and activation package paths must match, unless the activation already
		// started in a modified task
		ITaskDeviceOperation oTaskDevOperation = null;
		// Operation 8 is checked only for task type 3, or for types 5 and 12 at board level.
		oTaskDevOperation = m_oModifyTaskDataModel.getTaskOpObj(8);
		if (null != oTaskDevOperation && oTaskDevOperation.isSelected()
				&& (m_OTaskDatObj.getTaskTypeId() == 3 || ((m_OTaskDatObj.getTaskTypeId() == 12 || m_OTaskDatObj.getTaskTypeId() == 5) && m_OTaskDatObj.getUpgradeLevel() == Task.BOARD_LEVEL))) {
			String strLoadPackagePath = "";
			// Type 3 builds the path from the simulation package info and the activation info's
			// path, using index 0. Board level takes the first load file's name.
			if (m_OTaskDatObj.getTaskTypeId() == 3) {
				String strLoadPkgPathfromActivationInfo = m_OTaskDatObj.getActivationInfo().getLoadPacakgePath();
				strLoadPackagePath = m_OTaskDatObj.getLoadAllPathForMimicPackageUpgrade(
						0, m_OTaskDatObj.getLoadSimPackageInfo(),
						strLoadPkgPathfromActivationInfo);
			} else if ((m_OTaskDatObj.getTaskTypeId() == 5
					|| m_OTaskDatObj.getTaskTypeId() == 12)
					&& m_OTaskDatObj.getUpgradeLevel() == Task.BOARD_LEVEL) {
				final LoadFileInfoListParam loadPackageList = m_OTaskDatObj.getLoadFileInfoListParam();
				final LoadFileInfo fileList = loadPackageList.getLoadFileInfo(0);
				strLoadPackagePath = fileList.getFileName();
			}
			boolean isActivateStarted = TaskInfoUtil.isOperationStarted(m_OTaskDatObj, "ActivateSoftware");

			// A mismatched path blocks the task unless this is a modify and activation has already
			// started on it.
			if (!Collator.getInstance().equals(m_OTaskDatObj.getActivationInfo().getLoadPacakgePath(),
					strLoadPackagePath) && !(isActivateStarted && iModifyType == MODIFY_TASK)) {
				oValidationResult.setErrorCode(-1);
				oValidationResult.setErrorMessage(
						ResourceManager.getInstance().getResString("LOAD_AND_ACTIVATION_PATH_ARE_DIFFERENT"));
				displayErrorMsg(oValidationResult.getErrorMessage());
				return;
			}
		}
		validationResult2(oValidationResult);
	}

	/**
	 * Verify check configuration and third party FTP, destination version and delay
	 * reboot, then create the task.
	 * 
	 * @param oValidationResult
	 */
	private void validationResult2(ValidationResult oValidationResult) {
		// validate the check connection test detail detail item.
		String strPreCheckConfirmMsg = ResourceManager.getInstance()
				.getResString("CONFIG_CONN_PRECHECK_CONFIRM");
		// Precheck uses ID 4 and postcheck ID 16; either one can stop the chain after the user
		// declines.
		boolean isReturn = validateCheckOper(4, strPreCheckConfirmMsg);
		if (isReturn) {
			return;
		}
		strPreCheckConfirmMsg = ResourceManager.getInstance().getResString("CONFIG_CONN_POSTCHECK_CONFIRM");
		isReturn = validateCheckOper(16, strPreCheckConfirmMsg);
		if (isReturn) {
			return;
		}

		// Only runs for tasks that currently report third party support.
		if (m_OTaskDatObj.isThirdPartySupported()) {
			validateThirdPartyFTP();
		}
		/* check the destination version if Task Type is Upgrade or downgrade */
		if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(m_OTaskDatObj.getTaskTypeId())) {
			TaskMgmtOperationSelecPanelHelper.validateDestinationVersion(m_OTaskDatObj);
			if (TaskSrcDstVersionCheck.getInstance().getbValDesVerFail()) {
				DCDebugTracer.trace("CopyModifyTaskDialog::validateDataSelection Validate DestinationVersion Failed");
				if (TaskSrcDstVersionCheck.getInstance().getbSendCmdVerFail()) {
					TaskSrcDstVersionCheck.getInstance().setbSendCmdFail(false);
					DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("SEND_FAIL"),
							ResourceManager.getInstance().getResString("ERROR"), 0);
				}
				TaskSrcDstVersionCheck.getInstance().setbValDesVerFail(false);
				return;
			}
		}
		// The feasibility check runs only when nothing earlier set an error. A NONE type means an
		// error dialog was already shown, so the chain stops silently.
		if (0 == oValidationResult.getErrorCode()) {
			// check the upgrade feasibility support for BMS devices
			oValidationResult = validateFeasibilityOperationForBMS();
			if (ValidationResult.NONE == oValidationResult.getErrorType()) {
				return;
			}
			if (0 != oValidationResult.getErrorCode()) {
				displayErrorMsg(oValidationResult.getErrorMessage());
				return;
			}
		}
		int validateResult = oValidationResult.getErrorCode();
		// With delay reboot selected, pause is required as well; otherwise the activation tab is
		// selected and an error shown.
		final boolean isSelected = CopyModifyTaskDialogHelper.checkIsSelectDelayReboot(m_oModifyTaskDataModel);
		if (isSelected) {
			final boolean isPause = CopyModifyTaskDialogHelper.checkIsSelectDelayRebootAndPause(m_oModifyTaskDataModel);
			if (!isPause) {
				setSelectActivationOperationTabs();
				displayErrorMsg(ResourceManager.getInstance().getResString("DEVICE_PAUSE_DELAY_REBOOT"));
				return;
			}
			final DeviceType oDeviceType = m_OTaskDatObj.getDeviceType();
			// No device type or no resources means nothing to check, and nothing is created.
			if (null == oDeviceType) {
				return;
			}
			final THashSet<Resource> oResourceList = oDeviceType.getResources();
			if (null == oResourceList || 0 == oResourceList.size()) {
				return;
			}
			final THashSet<Resource> resLst = oDeviceType.getResources();
			// Device IDs are collected in the set's iteration order for the support check.
			final int[] m_iArrdeviceIds = new int[resLst.size()];
			final Iterator<Resource> oResItor = resLst.iterator();
			Resource oRes = null;
			int i = 0;
			while (oResItor.hasNext()) {
				oRes = oResItor.next();
				m_iArrdeviceIds[i] = oRes.getDeviceID();
				i++;
			}
			// Task creation now continues from the progress dialog's doCleanUp, once the
			// controller has reported each device's result to it.
			m_progressDlg = constructProgressDlg(validateResult, m_iArrdeviceIds);
			TaskAsynCommController.getInstance().checkDevicesIsSupportDelayReboot(m_progressDlg, m_iArrdeviceIds);
		} else {
			validateResultCreateTask(validateResult);
		}
	}

	/**
	 * Counts tabs whose ModifyBasePanel reports a selected operation; disabled placeholder tabs
	 * are plain JPanels and are never counted.
	 */
	private int getSelTabCount() {
		final int iTabCount = m_oTabbedPane.getTabCount();
		int iSelTabCount = 0;
		for (int i = 0; i < iTabCount; i++) {
			if (m_oTabbedPane.getComponentAt(i) instanceof ModifyBasePanel) {
				ModifyBasePanel oBasePanel = (ModifyBasePanel) m_oTabbedPane.getComponentAt(i);
				if (oBasePanel.isOperationSelected()) {
					iSelTabCount++;
				}
			}
		}
		return iSelTabCount;
	}

	/**
	 * Returns false to stop and true when every panel passes. Outcomes are tested in this order:
	 * NONE stops silently; INFO with text warns and stops; 308 stops silently; -1 CONFIRMATION
	 * continues only when the user answers 0; -1 without a warning shows an error; -1 with a
	 * warning warns; -6 warns. Any other code moves on to the next tab.
	 */
	private boolean tabCheck(ValidationResult oValidationResult, boolean isIgnoreSFTPError) {
		final boolean bValid = false;
		final int iTabCount = m_oTabbedPane.getTabCount();
		ModifyBasePanel oBasePanel = null;
		// Keeps the message from checkxFtpStatus, so that a tab repeating the SFTP error the user
		// already accepted is not reported again.
		final String strSFTPErrMsg = oValidationResult.getErrorMessage();
		for (int i = 0; i < iTabCount; i++) {
			if (m_oTabbedPane.getComponentAt(i) instanceof ModifyBasePanel) {
				oBasePanel = (ModifyBasePanel) m_oTabbedPane.getComponentAt(i);
				oValidationResult = oBasePanel.validateSelection(isIgnoreSFTPError);

				if (isIgnoreSFTPError && 0 != oValidationResult.getErrorCode()
						&& strSFTPErrMsg.equals(oValidationResult.getErrorMessage())) {
					oValidationResult.setErrorCode(0);
				}
				if (null == oValidationResult) {
					return bValid;
				}
				if (ValidationResult.NONE == oValidationResult.getErrorType()) {
					return bValid;
				}
				if (ValidationResult.INFO == oValidationResult.getErrorType()
						&& !StringUtils.isNullOrEmptyStr(oValidationResult.getErrorMessage())) {
					displayWarningMsg(oValidationResult.getErrorMessage());
					return bValid;
				}
				if (308 == oValidationResult.getErrorCode()) {
					return bValid;
				}
				if (-1 == oValidationResult.getErrorCode()
						&& ValidationResult.CONFIRMATION == oValidationResult.getErrorType()) {
					final int iSelect = showConfirmMsgDlg(oValidationResult.getErrorMessage());
					if (0 != iSelect) {
						return bValid;
					}
				} else if (-1 == oValidationResult.getErrorCode()
						&& !oValidationResult.isWarningMessage()) {
					displayErrorMsg(oValidationResult.getErrorMessage());
					return bValid;
				} else if (-1 == oValidationResult.getErrorCode()
						&& oValidationResult.isWarningMessage()) {
					displayWarningMsg(oValidationResult.getErrorMessage());
					return bValid;
				} else if (-6 == oValidationResult.getErrorCode()) {
					displayWarningMsg(oValidationResult.getErrorMessage());
					return bValid;
				}
			}
		}
		return true;
	}

	private void updateTaskDeviceTypeVersion() {
		TaskInfoUtil2.updateTaskDeviceTypeVersion(m_OTaskDatObj);
	}

	/**
	 * Only a result of 0 creates the task; any other value does nothing.
	 */
	protected void validateResultCreateTask(final int validationResult) {
		if (0 == validationResult) {
			// OK stays disabled while creation runs and is enabled again on each failure path.
			m_oOKBtn.setEnabled(false);
			final SimpleProgressDlg m_oValidationProgressDlg = new SimpleProgressDlg(
					ResourceManager.getInstance().getResString("NEW_TASK_PROGRESS"), true, this,
					ResourceManager.getInstance().getResString("GETTING_NEW_TASK_PROGRESS"), true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void cancelButtonActionPerformed() {
					dispose();
				}
			};

			// createTask runs off the event thread while the progress dialog is shown below. The
			// dialog is disposed and the frame closed later through invokeLater.
			final Thread oTmpThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						int iOldTaskId[] = new int[1];
						iOldTaskId[0] = m_OTaskDatObj.getTaskId();
						TaskSyncCommController.getInstance().createTask(m_OTaskDatObj, m_iCmdCode);
					} catch (DCException e) {
						DCDebugTracer.trace(e);
						// An exception without detail shows its message. A resource list detail
						// gives either a generic failure, when empty, or a per-device result
						// table. Any other detail shows the message.
						if (null == e.getDetail()) {
							DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
									ResourceManager.getInstance().getResString("ERROR"), 0);
						} else {
							if (e.getDetail() instanceof AsnTaskResourceLst) {
								AsnTaskResourceLst resourceList = (AsnTaskResourceLst) e.getDetail();
								if (resourceList.size() == 0) {
									String failMsg = null;
									// The command code 43877 selects the modify failure text; any
									// other code selects the create failure text.
									if (43877 == m_iCmdCode) {
										failMsg = ResourceManager.getInstance().getResString("MODIFY_TASK_FAILED");
									} else {
										failMsg = ResourceManager.getInstance().getResString("CREATE_TASK_FAILED");
									}
									DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), failMsg,
											ResourceManager.getInstance().getResString("ERROR"), 0);
									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											m_oValidationProgressDlg.dispose();
										}
									});
									m_oOKBtn.setEnabled(true);
									return;
								}
								final String strOperationResultTitle = ResourceManager.getInstance()
										.getResString("TASK_REPORT_OPERATION_RESULT");
								TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strOperationResultTitle,
										1, true);
								String failMsg = null;
								if (43877 == m_iCmdCode) {
									failMsg = ResourceManager.getInstance().getResString("MODIFY_TASK_FAILED");
								} else {
									failMsg = ResourceManager.getInstance().getResString("CREATE_TASK_FAILED");
								}
								oDlg.setMessage(failMsg);
								int length = resourceList.size();
								String errorMsg = e.getMessage();
								AsnTaskResource asnRes = null;
								Resource res = null;
								THashSet<Resource> oResList = m_OTaskDatObj.getDeviceType().getResources();
								String resName = null;
								for (int i = 0; i < length; i++) {
									asnRes = (AsnTaskResource) resourceList.get(i);
									Iterator<Resource> oResIter = oResList.iterator();
									while (oResIter.hasNext()) {
										res = oResIter.next();
										// Each device ID in the failure list is matched against
										// the clone's resources; a match adds a "name(IP)" row
										// with the exception message.
										if (asnRes.iDeviceId.intValue() == res.getDeviceID()) {
											resName = res.getDeviceName() + "(" + res.getDeviceIP() + ")";
											oDlg.addRowInModel(resName, errorMsg);
										}
									}
								}
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										m_oValidationProgressDlg.dispose();
									}
								});
								m_oOKBtn.setEnabled(true);
								oDlg.setVisible(true);
							} else {
								DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
										ResourceManager.getInstance().getResString("ERROR"), 0);
							}
						}
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								m_oValidationProgressDlg.dispose();
							}
						});
						m_oOKBtn.setEnabled(true);
						return;
					}
					// 当点击OK的时候把设置到m_OTaskDatObj里面的模拟结点设为null
					m_OTaskDatObj.setTemporaryLoadSimPackageInfo(null);
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							m_oValidationProgressDlg.dispose();
							closeDialog();
						}
					});
				}
			});
			oTmpThread.setName("CopyModifyTaskDialog#validateResultCreateTask");
			oTmpThread.start();

			// Shown after the thread has started, so creation can finish and dispose it.
			if (null != m_oValidationProgressDlg) {
				m_oValidationProgressDlg.setVisible(true);
			}
		}
	}

	/**
	 * Returns code 0 without checking when there is no device list panel. A blank target version
	 * counts as none.
	 */
	private ValidationResult validateFeasibilityOperationForBMS() {
		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);
		if (null == m_oDeviceListPanel) {
			return oValidationResult;
		}

		String strTargetVersion = m_oDeviceListPanel.getTargetVersionComboBox().getSelectedItem().toString();
		if (0 == strTargetVersion.trim().length()) {
			strTargetVersion = null;
		}
		// Only applies when operation 28 is selected and the device domain is 1.
		if (isUpgradeFeasibilitySelected() && 1 == m_OTaskDatObj.getDeviceType().getDeviceDomain()) {
			if (null == strTargetVersion) {
				// The NONE type tells validationResult2 that the error has already been shown
				// here.
				oValidationResult.setErrorType(ValidationResult.NONE);
				DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("UFC_BMS_TARGET_VERSION_NOT_SELECTED_ERROR"));
			} else {
				int iDevTypeID = m_OTaskDatObj.getDeviceType().getDeviceTypeID();
				int iDevTypeVerID = m_OTaskDatObj.getDeviceType().getDeviceTypeVersionID();
				AsnUpgradeFeasibilitySupportReq oAsnUpgradeFeasibilitySupportReq = TaskCommUtil
						.getUFCSupportCheckReq(iDevTypeID, iDevTypeVerID, strTargetVersion);
				try {

					TaskSyncCommController.getInstance().checkUpgradeFeasibilitySupport(oAsnUpgradeFeasibilitySupportReq);
				} catch (DCException e) {
					// A rejected support request becomes error -1 with the exception's message,
					// which validationResult2 displays.
					oValidationResult.setErrorCode(-1);
					oValidationResult.setErrorMessage(e.getMessage());
					oValidationResult.setErrorType(0);
				}
			}
		}
		return oValidationResult;
	}

	/**
	 * Returns the selected state of the first supported operation with ID 28, or false when there
	 * is none.
	 */
	private boolean isUpgradeFeasibilitySelected() {
		boolean bUpgradeFeasibilitySelected = false;
		List<ITaskDeviceOperation> oSuppOpLst = m_OTaskDatObj.getSupportedOperation();
		int iRows = oSuppOpLst.size();
		ITaskDeviceOperation oTaskOp = null;
		for (int i = 0; i < iRows; i++) {
			oTaskOp = oSuppOpLst.get(i);
			if (28 == oTaskOp.getOperationId()) {
				bUpgradeFeasibilitySelected = oTaskOp.isSelected();
				break;
			}
		}
		return bUpgradeFeasibilitySelected;
	}

	/**
	 * Initialize dialog content.
	 */
	private void initModifyDialog(String strDlgTitle) {
		// A null layout makes the explicit setBounds calls in setBoundsForAllComponent decide all
		// positions.
		getContentPane().setLayout(null);
		// For example, the title "Modify Task" with task name "T1" gives "Modify Task [T1]".
		setTitle(strDlgTitle + ' ' + '[' + m_OTaskDatObj.getTaskName() + ']');
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
	}

	private JPanel getDevicePanel(final ITask oTaskDataObj, int iModifyType) throws DCException {
		// A ModifyBasePanel with no operation and index -1 serves as the container of the device
		// tab.
		ModifyBasePanel oModifyBasePanel = new ModifyBasePanel(null, -1, m_oModifyTaskDataModel);
		oModifyBasePanel.setName("TaskMgmt_CopyModifyTaskDialog_oModifyBasePanel");
		m_oDeviceListPanel = new DeviceListPanel(oTaskDataObj, iModifyType, this);
		// Registers this dialog so that target version changes reach
		// handleTargetVersionChangeNotification.
		m_oDeviceListPanel.registerForNotification(this);

		GridBagLayout modifyBaselayout = new GridBagLayout();
		oModifyBasePanel.setLayout(modifyBaselayout);

		// The task type row is left out for task types 2 and 5.
		if (2 != oTaskDataObj.getTaskTypeId()
				&& 5 != oTaskDataObj.getTaskTypeId()) {
			oModifyBasePanel.add(addRadiobuttonPanel(), new GridBagConstraints(0, 0, 3, 1, 1.0D, 0.0D,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
		}

		// high efficiency mode and third party server panels
		int iPanelPos = 0;
		// Optional panels take the rows after the task type row, and iPanelPos counts them. With
		// neither one shown, the device list goes to row 1, just below the radio row.
		if (UpModeCheckController.getInstance().isShowHighefficiencyMode(oTaskDataObj)) {
			m_oHighEfficiencyModePanel = new HighEfficiencyModePanel(oTaskDataObj);
			oModifyBasePanel.add(m_oHighEfficiencyModePanel,
					new GridBagConstraints(0, iPanelPos + 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.FIRST_LINE_START,
							GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			// Registered both for mode notifications and as a device table listener, so that it
			// follows device selection.
			m_oHighEfficiencyModePanel.registerForNotification(this);
			DeviceSelectionTableEventHandler oDeviceSelectionTableEventHandler = m_oDeviceListPanel
					.getDeviceSelectionPanel().getDeviceTablePanel().getEventHandler();
			oDeviceSelectionTableEventHandler.addDeviceTableActionListener(m_oHighEfficiencyModePanel);
			iPanelPos++;
		}
		if (UpModeCheckController.getInstance().isShowThirdPartyFTP(oTaskDataObj)) {
			m_oThirdPartyFTPPanel = new ThirdPartyFTPPanel(oTaskDataObj);
			m_oThirdPartyFTPPanel.setViewComponents(true);
			oModifyBasePanel.add(m_oThirdPartyFTPPanel,
					new GridBagConstraints(0, iPanelPos + 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.FIRST_LINE_START,
							GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			iPanelPos++;
		}

		if (0 == iPanelPos) {
			iPanelPos++;
		}
		oModifyBasePanel.add(m_oDeviceListPanel, new GridBagConstraints(0, iPanelPos, 1, 1, 1.0D, 1.0D,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		oModifyBasePanel.addComponentListener(new TabComponentListener(oModifyBasePanel));
		return oModifyBasePanel;
	}

	/**
	 * Builds a display-only task type row: every button and the label are disabled, and the
	 * selection only reflects the clone's task type.
	 */
	private JPanel addRadiobuttonPanel() {
		final JLabel oTaskType = new JLabel();
		oTaskType.setName("TaskType_Label_deviceoperation.selectdevice");
		oTaskType.setOpaque(false);
		oTaskType.setText(ResourceManager.getInstance().getResString("TASK_TYPE"));
		oTaskType.setEnabled(false);
		oTaskType.setPreferredSize(new Dimension(100, 13));
		oTaskType.setMinimumSize(new Dimension(80, 13));
		final JRadioButton oUpgradeRadioButton = new JRadioButton(
				ResourceManager.getInstance().getResString("UPGRADE"));
		oUpgradeRadioButton.setName("UpgradeRadioButton_deviceoperation.selectdevice");
		oUpgradeRadioButton.setEnabled(false);
		JRadioButton oDowngradeRadioButtonForInitDB = null;
		JRadioButton oDowngradeRadioButtonForRecoverDB = null;

		int iSizeForTaskTypeButton = 240;
		// Upgrade or downgrade task types get two downgrade choices (initialise or recover
		// database); other types get a single downgrade button.
		if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(m_OTaskDatObj.getTaskTypeId())) {
			oDowngradeRadioButtonForInitDB = new JRadioButton(
					ResourceManager.getInstance().getResString("DOWNGRADE")
							+ ResourceManager.getInstance().getResString("INIT_DB"));
			oDowngradeRadioButtonForInitDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
			oDowngradeRadioButtonForInitDB.setEnabled(false);
			oDowngradeRadioButtonForRecoverDB = new JRadioButton(
					ResourceManager.getInstance().getResString("DOWNGRADE")
							+ ResourceManager.getInstance().getResString("RECOVER_DB"));
			oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
			oDowngradeRadioButtonForRecoverDB.setEnabled(false);
		} else {
			oUpgradeRadioButton.setPreferredSize(new Dimension(100, 13));
			oUpgradeRadioButton.setMinimumSize(new Dimension(100, 13));
			oDowngradeRadioButtonForRecoverDB = new JRadioButton(
					ResourceManager.getInstance().getResString("DOWNGRADE"));
			oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
			oDowngradeRadioButtonForRecoverDB.setEnabled(false);
			oDowngradeRadioButtonForRecoverDB.setPreferredSize(new Dimension(100, 13));
			oDowngradeRadioButtonForRecoverDB.setMinimumSize(new Dimension(100, 13));

		}
		// Types 0, 4, 5 and unlisted types show upgrade. Types 1, 12 and 13 show
		// initialise-database when the type is upgrade or downgrade and the task holds a delete
		// database operation; otherwise they show recover-database.
		switch (m_OTaskDatObj.getTaskTypeId()) {
		case 0:
		case 4:
		case 5:
			oUpgradeRadioButton.setSelected(true);
			break;
		case 1:
		case 12:
		case 13:
			if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(m_OTaskDatObj.getTaskTypeId())
					&& (oDowngradeRadioButtonForInitDB.isSelected()
							|| TaskSrcDstVersionCheck.getInstance().isTaskContainDeleteDBOperation(m_OTaskDatObj))) {
				oDowngradeRadioButtonForInitDB.setSelected(true);
			} else {
				oDowngradeRadioButtonForRecoverDB.setSelected(true);
			}
			break;
		default:
			oUpgradeRadioButton.setSelected(true);
		}
		final JPanel oUpgradeTypepanel = new JPanel();
		oUpgradeTypepanel.setName("RadioButtonPanel_deviceoperation.selectdevice");
		final GridBagLayout oLayout = new GridBagLayout();
		oUpgradeTypepanel.setLayout(oLayout);
		oUpgradeTypepanel.add(oTaskType, new GridBagConstraints(0, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(12, 0, 0, 12), 0, 0));
		oUpgradeTypepanel.add(oUpgradeRadioButton, new GridBagConstraints(2, 0, 2, 1, 1.0D, 0.0D,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 100, 0, 12), 10, 0));

		if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(m_OTaskDatObj.getTaskTypeId())) {
			oUpgradeTypepanel.add(oDowngradeRadioButtonForInitDB,
					new GridBagConstraints(4, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0));
			oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB,
					new GridBagConstraints(6, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0));
		} else {
			oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, new GridBagConstraints(4, 0, 2, 1, 1.0D, 0.0D,
					GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 100, 0, 12), 0, 0));
		}
		if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(m_OTaskDatObj.getTaskTypeId())) {
			// The wider 650-pixel row makes room for the extra downgrade button.
			oUpgradeTypepanel.setBounds(12, 18, 650, 16);
		} else {
			oUpgradeTypepanel.setBounds(12, 18, 300, 16);
		}
		return oUpgradeTypepanel;
	}

	/**
	 * Enables the F1 help topic matching the command and task type.
	 */
	private void enableHelpKeyValues() {
		// Modify picks a topic per task type, and types outside the listed cases get none from
		// here; copy uses the one copy topic.
		if (null != m_OTaskDatObj) {
			DCHelpManager oHelpManager = DCHelpManager.getInstance();
			if (43877 == m_iCmdCode) { // modify
				switch (m_OTaskDatObj.getTaskTypeId()) {
				case 0:
					oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_MODIFY_TASK_UPGRADE");
					break;
				case 1:
					oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_MODIFY_TASK_DOWNGRADE");
					break;
				case 2:
					oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_MODIFY_TASK_PATCH_UPDATE");
					break;
				case 7:
					oHelpManager.enableF1HelpKey(getContentPane(),
							"HELP_TOPIC_MODIFY_TASK_OLT_AGENT_UPGRADE");
					break;
				case 6:
					oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_MODIFY_TASK_UPGRADE");
					break;
				case 3:
					oHelpManager.enableF1HelpKey(getContentPane(),
							"HELP_TOPIC_MODIFY_TASK_SIMULATION_PACKAGE_UPGRADE");
					break;
				case 4:
					oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_MODIFY_TASK_PACKAGE_UPGRADE");
					break;
				case 5:
					oHelpManager.enableF1HelpKey(getContentPane(),
							"HELP_TOPIC_MODIFY_TASK_PACKAGE_DIFFUSION");
					break;
				default:
					break;
				}
			} else {
				// copy
				oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_COPY_TASK");
			}
		}
	}

	/*
	 * returns the context of the current panel
	 */
	@Override
	protected String getCurrentContext() {
		// Gives only the two general topics, and an empty string when the task has already been
		// cleared.
		String strHelpFileName = "";
		if (null != m_OTaskDatObj) {
			if (43877 == m_iCmdCode) { // modify
				strHelpFileName = "HELP_TOPIC_MODIFY_TASK_UPGRADE";
			} else {
				// copy
				strHelpFileName = "HELP_TOPIC_COPY_TASK";
			}
		}
		return strHelpFileName;
	}

	/**
	 * Keeps each operation panel in step with the task data: hiding a tab saves its edits, and
	 * showing a tab reloads data that other tabs may have changed.
	 */
	private class TabComponentListener extends ComponentAdapter {
		ModifyBasePanel m_oModifyBasePanel = null;

		public TabComponentListener(ModifyBasePanel oModifyBasePanel) {
			m_oModifyBasePanel = oModifyBasePanel;
		}

		@Override
		public void componentShown(ComponentEvent e) {
			// After a failed save on the previous tab hide, this show skips its refresh and resets
			// the flag, so that the next switch works normally.
			if (!bCheckOperationSuc) {
				bCheckOperationSuc = true;
				return;
			}
			// update data, other tabs may have reset some configurations.
			m_oModifyBasePanel.updateDeviceOpInfo();
			m_oModifyBasePanel.updateOperationView();
			// Third party tasks never show the memory check button from here.
			if (!m_OTaskDatObj.isThirdPartySupported()) {
				showCheckDeviceMemoryButtonPanel(m_oModifyBasePanel);
			}

			bCheckOperationSuc = true;
			updateUpgradeOperation(m_oModifyBasePanel);
		}

		@Override
		public void componentHidden(ComponentEvent oEvent) {
			if (!bCheckOperationSuc) {
				return;
			}

			// Saves the panel's edits into its operation; only CHECK_OPERATION_ERROR changes the
			// flag.
			int value = m_oModifyBasePanel.updateOperationData();
			if (value == ModifyBasePanel.CHECK_OPERATION_ERROR) {
				bCheckOperationSuc = false;
				return;
			} else {
				return;
			}

		}
	}

	/**
	 * During target version change event the device table panel selection panel
	 * should be selected
	 * 
	 */
	public static void setTableSelectPanel() {
		// Selects the first tab whose operation is load software. When none is found, the static
		// index keeps its last value, starting at -1, which leaves no tab selected.
		for (int i = 0; i < m_oTabbedPane.getComponentCount(); i++) {
			if (!(m_oTabbedPane.getComponentAt(i) instanceof ModifyBasePanel)) {
				continue;
			}
			ModifyBasePanel modifyBasePanel = (ModifyBasePanel) m_oTabbedPane.getComponentAt(i);
			ITaskDeviceOperation operation = modifyBasePanel.getCurrOperation();
			if (operation instanceof LoadSoftwareOperation) {
				selectIndex = i;
				break;
			}
		}
		m_oTabbedPane.setSelectedIndex(selectIndex);
	}

	/**
	 * Hides the button when the tab has no file selection panel or no resources that support
	 * device-level load. Otherwise it hands those resources and panels to the button and shows it,
	 * except for task type 2, which leaves it as it is.
	 */
	public void showCheckDeviceMemoryButtonPanel(ModifyBasePanel oModifyBasePanel) {
		FileSelectionPanel oFileSelectionPanel = oModifyBasePanel.getFileSelectionPanel();
		if (null == oFileSelectionPanel) {
			if (null != this.m_oMemoryCheckButtonPanel) {
				this.m_oMemoryCheckButtonPanel.setVisible(false);
			}
			return;
		}
		THashSet<Resource> oSupportedResList = oFileSelectionPanel
				.getDeviceLevelLoadSupportedResList(m_OTaskDatObj.getDeviceType().getResources());

		if ((null == oSupportedResList) || (0 == oSupportedResList.size())) {
			if (null != this.m_oMemoryCheckButtonPanel) {
				this.m_oMemoryCheckButtonPanel.setVisible(false);
			}
		} else {
			if (null != this.m_oMemoryCheckButtonPanel
					&& 2 != m_oModifyTaskDataModel.getTaskDataObj().getTaskTypeId()) {
				m_oMemoryCheckButtonPanel.setResList(oSupportedResList);
				m_oMemoryCheckButtonPanel.setFileSelectionPanel(oFileSelectionPanel);
				m_oMemoryCheckButtonPanel.setStartupConfigPanel(oFileSelectionPanel.getStartupConfigPanel());
				m_oMemoryCheckButtonPanel.setVisible(true);
			}
		}
		this.repaint();
	}

	/**
	 * Starts hidden; showCheckDeviceMemoryButtonPanel decides per shown tab.
	 */
	private void initializeCheckDeviceMemoryButtonPanel() {
		m_oMemoryCheckButtonPanel = new CheckDeviceMemoryButtonPanel(m_OTaskDatObj.getTaskTypeId());
		getContentPane().add(m_oMemoryCheckButtonPanel);
		m_oMemoryCheckButtonPanel.setVisible(false);
	}

	@Override
	protected void cancelButton_ActionPerformed() {
		// closeDialog calls setToNull again; each step there checks for null first, so the second
		// pass only repeats the ObjectStore and notifier removals.
		setToNull();
		closeDialog();
	}

	/**
	 * Removes the modify task session entry before closing.
	 */
	@Override
	protected void closeDialog() {
		ITaskAsynCommController oTaskAsynCommCon = TaskAsynCommController.getInstance();
		// Keyed by the original task's ID, matching the entry set in the constructor for modify.
		oTaskAsynCommCon.delCurModifyTaskSession(oTaskDatObjOld.getTaskId());
		super.closeDialog();
		setToNull();
	}

	private void setToNull() {
		iCreatingTask = false;
		if (null != m_oTabbedPane) {
			ModifyBasePanel oModifyBasePanel = null;
			// Cleans up the panels from the last tab back to the first, before the pane itself is
			// emptied and set to null.
			for (int i = m_oTabbedPane.getTabCount() - 1; i >= 0; i--) {
				if (m_oTabbedPane.getComponentAt(i) instanceof ModifyBasePanel) {
					oModifyBasePanel = (ModifyBasePanel) m_oTabbedPane.getComponentAt(i);
					if (null != oModifyBasePanel) {
						oModifyBasePanel.doCleanUp();
					}
				}
			}
			m_oTabbedPane.removeAll();
			m_oTabbedPane = null;
		}
		if (m_oResourceManager != null) {
			m_oResourceManager = null;
		}
		if (m_oModifyTaskDataModel != null) {
			m_oModifyTaskDataModel = null;
		}
		if (m_OTaskDatObj != null) {
			m_OTaskDatObj = null;
		}
		if (m_oDeviceListPanel != null) {
			m_oDeviceListPanel.unregisterForNotification(this);
			m_oDeviceListPanel.dispose();
			m_oDeviceListPanel = null;
		}
		if (null != m_oHighEfficiencyModePanel) {
			m_oHighEfficiencyModePanel.unregisterForNotification(this);
			m_oHighEfficiencyModePanel.dispose();
			m_oHighEfficiencyModePanel = null;
		}

		/*
		 * explicitly remove the dialog instance from the Object Store
		 */
		ObjectStore.getInstance().removeObjectInstance("CopyModifyTaskDialog");
		if (null != m_oOpList) {
			m_oOpList.clear();
			m_oOpList = null;
		}
		if (null != ThirdPartyFTPNotifier.getInstance()) {
			// Undoes the notifier registration made at the end of the constructor.
			ThirdPartyFTPNotifier.getInstance().removeNotificationListener(this);
		}
	}

	@Override
	public void handleTargetVersionChangeNotification(final boolean isDevVersionChanged) throws DCException {
		DCDebugTracer.trace("method handleTargetVersionChangeNotification start");
		DCDebugTracer.trace("isDevVersionChanged : " + isDevVersionChanged);

		// With no panels in the list (for example, a modify whose device tab is the
		// ViewSelectDevice), target changes are ignored.
		int iSizeOfLst = m_oOpList.size();
		if (0 >= iSizeOfLst) {
			DCDebugTracer.trace("method handleTargetVersionChangeNotification end.. iSizeOfLst is 0");
			return;
		}

		String strConfirmationtag = CopyModifyTaskDialogHelper.getConfirmationString(m_oOpList);
		// if strConfirmationtag is null then the TargetVersion change is only notified
		// to the operations with ids 5 and 7
		if (null == strConfirmationtag) {
			notifyVersionChange(5);
			notifyVersionChange(7);
			DCDebugTracer.trace("method handleTargetVersionChangeNotification end.. strConfirmationtag is null");
			return;
		}

		// A device version change skips the confirmation and goes straight to notifying the
		// panels.
		if (!isDevVersionChanged) {
			ComboBoxWithToolTip targetVersionComboBox = this.m_oDeviceListPanel.getTargetVersionComboBox();
			String strTargetVersion = targetVersionComboBox.getSelectedItem().toString();

			if ("".equals(strTargetVersion)) {
				isTargetVersion = true;
				// For type 3 with an empty target, the load software operation's file list and the
				// simulation package info are cleared.
				if (m_OTaskDatObj.getTaskTypeId() == 3) {
					// LoadSoftwareOperation本就不存在的情形下，也就不存在模拟结点发生变化的情形了
					LoadSoftwareOperation oLoadOperation = (LoadSoftwareOperation) m_oModifyTaskDataModel
							.getTaskOpObj(6);
					if (null != oLoadOperation) {
						Object oPara = oLoadOperation.getConfiguredPara();
						if (oPara instanceof LoadFileInfoListParam) {
							((LoadFileInfoListParam) oPara).clearAllFilesFromList();
						}
						// 将上称工单的保存的信息设为null
						m_OTaskDatObj.setLoadSimPackageInfo(null);
						oLoadOperation.setTableToNullForMimicTask();
					}
				}
				DCDebugTracer.trace("method onTargetVersionChange end.. strTargetVersion is empty.");
			} else {
				isTargetVersion = false;
			}
			// Returns early for the notification caused by restoring the old index below.
			if (no_Confirm) {
				return;
			}
			final int iConfirm = showConfirDlg(strConfirmationtag);
			// Any answer other than 0 restores the previous target version, when there was one,
			// and notifies no panel.
			if (0 != iConfirm) {
				// suppress further confirmations while the old selection is restored
				no_Confirm = true;
				if (-1 != targetVersionComboBox.getOldSelectIndex()) {
					targetVersionComboBox.setSelectedIndex(targetVersionComboBox.getOldSelectIndex());
				}
				targetVersionComboBox.updateUI();
				DCDebugTracer.trace("method handleTargetVersionChangeNotification end.. YES_OPTION");
				no_Confirm = false;
				return;
			}
		}
		// Selected operations handle the change themselves. For an unselected update data or load
		// data operation, every panel in the list with the same operation ID is notified.
		for (int i = 0; i < iSizeOfLst; i++) {
			ModifyBasePanel oModifyBasePanel = m_oOpList.get(i);
			// selected operation and operation which are attached to load
			// software operation.
			ITaskDeviceOperation oTaskDeviceOp = oModifyBasePanel.getTaskOperation();
			if (oTaskDeviceOp.isSelected()) {
				oModifyBasePanel.handleTargetVersionChangeNotification();
			}
			// all operations attached to load software.
			else {
				if (oModifyBasePanel.getTaskOperation() instanceof UpdateDataOperation
						|| oModifyBasePanel.getTaskOperation() instanceof LoadDataOperation) {
					notifyVersionChange(oModifyBasePanel.getTaskOperation().getOperationId());
				}
			}
		}
		DCDebugTracer.trace("method handleTargetVersionChangeNotification end..");
	}

	/**
	 * @return the isTargetVersion
	 */
	public static boolean isTargetVersion() {
		return isTargetVersion;
	}

	/**
	 * Notifies every listed panel whose operation has this ID, whether it is selected or not.
	 */
	private void notifyVersionChange(int iOperationId) throws DCException {
		int iSizeOfLst = m_oOpList.size();
		for (int i = 0; i < iSizeOfLst; i++) {
			ModifyBasePanel oModifyBasePanel = m_oOpList.get(i);
			ITaskDeviceOperation oTaskDeviceOp = oModifyBasePanel.getTaskOperation();
			if (oTaskDeviceOp.getOperationId() == iOperationId) {
				oModifyBasePanel.handleTargetVersionChangeNotification();
			}
		}
	}

	/**
	 * Callers treat 0 as the answer that goes ahead.
	 */
	private int showConfirDlg(String strConfirmationtag) {
		int iConfirnmation = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), strConfirmationtag,
				ResourceManager.getInstance().getResString("CONFIRM"), 0);
		return iConfirnmation;
	}

	@Override
	public void handleHighModeChangeNotification(boolean isSelHighEfficiencyMode) {
		// nothing to do
	}

	@Override
	public HighEfficiencyModePanel getHighEfficiencyModePanel() {
		return m_oHighEfficiencyModePanel;
	}

	/**
	 * Handles a change of the third party FTP server setting: clears the load file
	 * lists, updates the backup parameters, enables or disables the dependent
	 * operations and notifies the affected operation panels.
	 */
	@Override
	public void handleThirdPartyFTPChangeNotification(final boolean bSelected) {
		// Updates the base dialog's FTP state first, even after the model has been cleared.
		setThirdPartyFTP(bSelected);
		if (null == m_oModifyTaskDataModel) {
			return;
		}
		// The file lists of operations 6 and 9 are only cleared when the change comes from the
		// user, not while OK validation is running.
		if (!iCreatingTask) {
			if (null != m_oModifyTaskDataModel.getTaskOpObj(6)) {
				Object oPara = m_oModifyTaskDataModel.getTaskOpObj(6).getConfiguredPara();
				if (oPara instanceof LoadFileInfoListParam) {
					((LoadFileInfoListParam) oPara).clearAllFilesFromList();
				}
			}
			if (null != m_oModifyTaskDataModel.getTaskOpObj(9)) {
				Object oPara = m_oModifyTaskDataModel.getTaskOpObj(9).getConfiguredPara();
				if (oPara instanceof LoadFileInfoListParam) {
					((LoadFileInfoListParam) oPara).clearAllFilesFromList();
				}
			}
		}
		// The backup operation's content parameters are adjusted for the new FTP choice through
		// the helper.
		if (null != m_oModifyTaskDataModel.getTaskOpObj(2)) {
			Object oPara = m_oModifyTaskDataModel.getTaskOpObj(2).getConfiguredPara();
			if (oPara instanceof ContentConfigParam) {
				CopyModifyTaskDialogHelper.updateBackupConfigParamForFTP((ContentConfigParam) oPara, bSelected,
						m_oModifyTaskDataModel);
			}
		}
		// 使用第三方FTP时禁用下载和升级操作
		if (null != m_oModifyTaskDataModel.getTaskOpObj(28)) {
			m_oModifyTaskDataModel.getTaskOpObj(28).setEnabled(!bSelected);
		}
		if (null != m_oModifyTaskDataModel.getTaskOpObj(5)) {
			m_oModifyTaskDataModel.getTaskOpObj(5).setEnabled(!bSelected);
		}

		int iSizeOfLst = m_oOpListForThirdPartyChange.size();
		if (0 >= iSizeOfLst) {
			return;
		}
		// Only panels whose load software, load patch or backup operation is selected are told of
		// the change, and their FTP load panels are enabled to match the new choice.
		for (int i = 0; i < iSizeOfLst; i++) {
			ModifyBasePanel oModifyBasePanel = m_oOpListForThirdPartyChange.get(i);

			ITaskDeviceOperation oTaskDeviceOp = oModifyBasePanel.getTaskOperation();
			if (oModifyBasePanel.getTaskOperation() instanceof LoadSoftwareOperation
					|| oModifyBasePanel.getTaskOperation() instanceof LoadPatchOperation
					|| oModifyBasePanel.getTaskOperation() instanceof TaskBackupOperation) {
				if (oTaskDeviceOp.isSelected()) {
					oModifyBasePanel.handleThirdPartyFTPNotification();
					oModifyBasePanel.setFtpLoadPanelEnabled(bSelected);
				}
			}
		}
	}

	@Override
	public DeviceListPanel getDeviceListPanel() {
		return m_oDeviceListPanel;
	}

	@Override
	public ThirdPartyFTPPanel getThirdPartyFTPPanel() {
		return m_oThirdPartyFTPPanel;
	}
}
