/*
 * Builds a Swing panel for one task with three parts: a start-time checkbox and date chooser, a
 * target-version combo box with a button, and a read-only activation-level field. The version
 * choices come from the SAM manager for the task's device type. They are rebuilt when device
 * drop-down events arrive and patched in place when SAM files are imported, deleted or updated.
 * Third-party FTP notifications turn the version controls off and on. validateInput copies the
 * chosen start time and target version into the shared ITask. dispose must be called to unregister
 * from both notifier singletons that the constructor registers with.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMVersion;
import com.huawei.dc.common.asndatacenter.AsnSAMVersionLst;
import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeEvent;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCInmDateChooserFormat;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMChangeEventListener;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.IThirdPartyFTPNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.ThirdPartyFTPNotifier;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;
import com.beldatra.iview.util.format.TimeFormatService;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SelectTimeAndVersionPanel extends JPanel implements
		DeviceDropDownChangeListener, ISAMChangeEventListener,
		IThirdPartyFTPNotificationListener {

	private static final long serialVersionUID = 1L;

	public JCheckBox m_oAutoCheckBox;

	public JLabel m_oTimeLabel;

	public JLabel m_oActivateLevelLabel;

	public JTextField m_oActivateLevelTxtField = null;

	public DCDateChooser m_oStartTimeTxt = null;

	/**
	 * Placeholder only; initComponents replaces it with the empty chooser's real text, which
	 * validateTaskTime compares against to detect that no time was entered.
	 */
	private String m_strDefaultTImeString = "    -  -     :  :  ";

	public JLabel m_oVersionLabel;

	public ComboBoxWithToolTip m_oVersionDropDown;

	public JButton m_oTargetVersionButton;

	/**
	 * Rebuilt by every getTargetVersionInfoLst call, and getTargetVerFrmSAM appends directly into
	 * it, so that method depends on the reset done just before it.
	 */
	private List m_oTargetVersionList;

	private DefaultComboBoxModel m_oModel;

	private ResourceManager oResMgr = ResourceManager.getInstance();

	private ITask m_oTask;

	/**
	 * True only during programmatic combo rebuilds or resets; see isDeviceVersionChanged.
	 */
	private boolean m_bisVersionChanged;

	private DeviceTypeInfo m_oDevTypeInfo;

	/**
	 * Static, so every new panel overwrites it, and setTimeComponents reads the value from the
	 * most recent construction.
	 */
	private static int Oper_Type = -1;

	private static int COPY_TASK = 1;

	/**
	 * Taken from System.nanoTime at construction; it is the sole identity used by equals and
	 * hashCode.
	 */
	private long firstOpenClientTime = -1;

	@Override
	public int hashCode() {
		// Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, matching
		// equals on the same field.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SelectTimeAndVersionPanel other = (SelectTimeAndVersionPanel) obj;
		// Two panels are equal only when they were built at the same nanoTime reading, which keeps
		// equals consistent with hashCode.
		if (firstOpenClientTime != other.firstOpenClientTime) {
			return false;
		}
		return true;
	}


	public SelectTimeAndVersionPanel(ITask oTask, int OperationType) {
		DCDebugTracer
				.trace("SelectTimeAndVersionPanel create SelectTimeAndVersionPanel start ");
		firstOpenClientTime = System.nanoTime();

		// Stored before createComponents, because setTimeComponents reads it to decide the initial
		// checkbox state.
		Oper_Type = OperationType;
		setLayout(null);
		m_oTask = oTask;
		// Initial device type; drop-down events and setCurrentEvent replace it later.
		m_oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(
				m_oTask.getDeviceType().getDeviceTypeID(),
				m_oTask.getDeviceType().getDeviceTypeVersionID());

		createComponents();
		addComponents();
		// Listeners are attached after setTimeComponents has set the checkbox, so the initial
		// setSelected does not fire and overwrite the task's saved start time with server time.
		registerListeners();
		SAMChangeEventReceiver.getInstance()
				.resigterForConfigChangeEvent(this);
		// Applies the task's current FTP state once before listening for changes, so the version
		// controls start out matching it.
		handleThirdPartyFTPChangeNotification(m_oTask.isThirdPartySupported());
		ThirdPartyFTPNotifier.getInstance().addNotificationListener(this);
		DCDebugTracer
				.trace("SelectTimeAndVersionPanel create SelectTimeAndVersionPanel end.. ");
	}

	protected void registerListeners() {
		// Checking the box fills both the chooser and the task with the current server time, and
		// unchecking clears both, so the task and the chooser always match after a toggle.
		m_oAutoCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				m_oStartTimeTxt.setEnabled(m_oAutoCheckBox.isSelected());
				if (!m_oAutoCheckBox.isSelected()) {
					m_oTask.setStartTime(null);
					m_oStartTimeTxt.setCalendar(null);
					m_oStartTimeTxt.updateUI();
				} else {
					Calendar oCurrentTime = TaskSyncCommController.getInstance()
							.getCurrentServerTime(true);
					m_oStartTimeTxt.setCalendar(oCurrentTime);
					m_oTask.setStartTime(oCurrentTime);
					m_oStartTimeTxt.updateUI();
				}
			}
		});
	}

	private void createComponents() {
		initComponents();
		alignComponents();
	}

	public List getTargetVersionInfoLst(int iDevTypeId, int iDevTypeVersionId)
			throws DCException {

		// -1 for both ids means "all device types"; the task's type list is then walked, and
		// entries with either id equal to -1 are skipped.
		int allDevTypeId = -1;
		int allDevTypeVersionId = -1;
		m_oTargetVersionList = new ArrayList(0);
		if (iDevTypeId == allDevTypeId
				&& iDevTypeVersionId == allDevTypeVersionId) {
			List<DeviceTypeInfo> oDevTypeInfoLst = m_oTask.getDeviceTypeLst();
			for (DeviceTypeInfo deviceType : oDevTypeInfoLst) {
				if (null != deviceType) {
					if (deviceType.getDevTypeID() == allDevTypeId
							|| deviceType.getDevTypeVersionId() == allDevTypeVersionId) {
						continue;
					}
					// Each call appends into m_oTargetVersionList, so the versions from all types
					// pile up in one list before filtering.
					getTargetVerFrmSAM(deviceType.getDevTypeID(), deviceType
							.getDevTypeVersionId());
				}
			}
			filtrateSameTargetVersion(m_oTargetVersionList);
		} else {
			getTargetVerFrmSAM(iDevTypeId, iDevTypeVersionId);
		}

		return m_oTargetVersionList;
	}

	/**
	 * Keeps the first entry, then keeps each later entry only if it does not start with the last
	 * kept one; for example ["V1","V1_P1","V2"] gives ["V1","V2"]. Lists with zero or one entry
	 * are left alone.
	 */
	private void filtrateSameTargetVersion(List m_oTargetVersionList) {
		String strDevVersion = "";
		String m_strDevVersion = "";
		int count = m_oTargetVersionList.size();
		if (count > 1) {
			Vector targetVersionList = new Vector();

			m_strDevVersion = (String) m_oTargetVersionList.get(0);
			targetVersionList.add(m_strDevVersion);

			for (int i = 1; i < count; i++) {
				strDevVersion = (String) m_oTargetVersionList.get(i);
				if (!strDevVersion.startsWith(m_strDevVersion)) {
					targetVersionList.add(strDevVersion);
					m_strDevVersion = strDevVersion;
				}
			}

			m_oTargetVersionList = targetVersionList;
		}

	}

	/**
	 * Adds nothing when the task has more than one device type or when SAM returns a nonzero error
	 * code. Otherwise it formats each SAM version by domain and appends it if it is not already
	 * listed.
	 */
	private void getTargetVerFrmSAM(int iDevTypeId, int iDevTypeVersionId)
			throws DCException {
		if (m_oTask.getDeviceTypeLst().size() > 1) {
			return;
		}
		ISAMManager oSAManager = SAMManager.getInstance();
		int iErrorCode = -1;
		SAMFileInfo oSAMFileInfo = new SAMFileInfo();
		IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil
				.getDeviceInfoManager();

		DeviceTypeInfo oDeviceTypeInfo = oDeviceInfoMgr.getDeviceTypeInfo(
				iDevTypeId, iDevTypeVersionId);

		oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);
		AsnSAMGetVersionRsp oAsnSAMGetVersionRsp = oSAManager
				.getAsnSAMGetVersionReq(oSAMFileInfo, m_oTask.getTaskTypeId());
		// Any nonzero error number means no versions; the caller still gets its list, either empty
		// or holding versions from earlier types.
		iErrorCode = oAsnSAMGetVersionRsp.oErrorInfo.iErrorNo.intValue();

		if (iErrorCode != 0) {
			return;
		}

		AsnSAMVersionLst oSAMVersionLst = oAsnSAMGetVersionRsp.oAsnSAMVersionLst;
		String strDevVersion = "";
		String strPatchVersion = "";
		String strTargetVer = "";
		AsnSAMVersion oSAMVersion = null;
		for (int index = 0; index < oSAMVersionLst.size(); index++) {
			oSAMVersion = (AsnSAMVersion) oSAMVersionLst.get(index);
			strDevVersion = new String(oSAMVersion.stringSWVersion);
			strPatchVersion = new String(oSAMVersion.stringPatchVersion);

			// T2000 entries take "_patch" only for task type 2 with a non-empty patch, then
			// "(DevTypeName)"; for example "V1", "SP2" and a type named "X" give "V1_SP2(X)". DMS
			// entries get the same patch rule without the suffix, and other domains keep the bare
			// version.
			if (oDeviceTypeInfo.isT2000Domain()) {
				strTargetVer = strDevVersion;
				if (2 == m_oTask.getTaskTypeId()
						&& !(strPatchVersion.isEmpty())) {
					strTargetVer = strTargetVer + "_" + strPatchVersion;
				}
				strTargetVer = strTargetVer + "("
						+ oDeviceTypeInfo.getDevTypeName() + ")";
			} else if (oDeviceTypeInfo.isDMSDomain()) {
				strTargetVer = strDevVersion;
				if (2 == m_oTask.getTaskTypeId()
						&& !(strPatchVersion.isEmpty())) {
					strTargetVer = strTargetVer + "_" + strPatchVersion;
				}
			} else {
				strTargetVer = strDevVersion;
			}

			// Skips duplicates, so a version formatted the same way twice shows up once.
			if (!m_oTargetVersionList.contains(strTargetVer)) {
				m_oTargetVersionList.add(strTargetVer);
			}

		}
	}

	private void alignComponents() {

		// Absolute pixel positions are needed because the constructor set a null layout.
		m_oAutoCheckBox.setBounds(0, 0, 18, 21);
		m_oTimeLabel.setBounds(26, 0, 80, 20);

		m_oVersionLabel.setBounds(330, 0, 155, 20);
		m_oVersionDropDown.setBounds(428, 0, 142, 20);
		m_oTargetVersionButton.setBounds(570, 0, 20, 20);
		m_oStartTimeTxt.setBounds(98, 0, 230, 22);

	}

	public ComboBoxWithToolTip getTargetVersionComboBox() {
		return m_oVersionDropDown;
	}

	public ValidationResult validateInput() {
		ValidationResult oValidationResult = null;
		oValidationResult = validateTaskTime();
		return oValidationResult;

	}

	private ValidationResult validateTaskTime() {
		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);
		// A checked box with the chooser still showing its empty text is an error with error code
		// -1; otherwise the time is compared against server time.
		if (m_oAutoCheckBox.isSelected()) {
			if (m_oStartTimeTxt.getTextField().getText().equals(
					m_strDefaultTImeString)) {
				oValidationResult.setErrorCode(-1);
				oValidationResult.setErrorMessage(oResMgr
						.getResString("START_TIME_NULL_MSG"));
			} else {
				oValidationResult = validateWithCurrentTime();
			}
		} else {
			// With no scheduled time the task's start time is cleared and the version is saved
			// right away; in the error paths above the target version is not saved.
			m_oTask.setStartTime(null);
			String strTargetVersion = (String) m_oVersionDropDown
					.getSelectedItem();
			m_oTask.setTargetVersion(strTargetVersion);
		}

		return oValidationResult;
	}


	private ValidationResult validateWithCurrentTime() {
		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);
		Calendar oCurrentTime = TaskSyncCommController.getInstance()
				.getCurrentServerTime(true);
		Calendar oStartimeCal = Calendar.getInstance();
		oStartimeCal = m_oStartTimeTxt.getCalendar(true);
		// A start time equal to or earlier than the current server time is rejected as a warning,
		// and the message carries the formatted server time.
		if ((oStartimeCal.equals(oCurrentTime))
				|| (oStartimeCal.before(oCurrentTime))) {
			String sCurrentTime = TimeFormatService.getString(oCurrentTime);
			oValidationResult.setErrorCode(-1);
			oValidationResult.setErrorMessage(oResMgr.getResString(
					"START_TIME_GREATER_CURRENT_TIME",
					new String[] { sCurrentTime }));
			oValidationResult.setWarningMessage(true);
		} else {
			// Only on success are the start time and the selected version written into the task.
			m_oTask.setStartTime(oStartimeCal);
			String strTargetVersion = (String) m_oVersionDropDown
					.getSelectedItem();
			m_oTask.setTargetVersion(strTargetVersion);
		}
		return oValidationResult;
	}

	private void initComponents() {
		m_oAutoCheckBox = new JCheckBox(oResMgr
				.getResString("START_TIME_CHECKBOX_TITLE"));
		m_oAutoCheckBox
				.setName("TaskMgmt_SelectTimeAndVersionPanel_m_oAutoCheckBox");
		m_oTimeLabel = new JLabel(oResMgr.getResString("START_TIME_LABEL"));
		// initStartTimeText reads m_oAutoCheckBox.isSelected, so the checkbox must exist before
		// this call.
		initStartTimeText();
		// Captured right after the chooser was emptied with setCalendar(null) and before
		// setTimeComponents may fill it, so it holds the text of an empty chooser.
		m_strDefaultTImeString = m_oStartTimeTxt.getTextField().getText();
		setTimeComponents();
		m_oVersionLabel = new JLabel(oResMgr
				.getResString("TARGET_VERSION_LABEL"));
		m_oModel = new DefaultComboBoxModel();
		m_oVersionDropDown = new ComboBoxWithToolTip(m_oModel);
		m_oVersionDropDown
				.setName("TaskMgmt_SelectTimeAndVersionPanel_m_oVersionDropDown");
		getTargetVersionButton();
		setActivateLevelToPanel();
	}

	private void setActivateLevelToPanel() {
		m_oActivateLevelLabel = new JLabel();
		m_oActivateLevelLabel.setText(oResMgr
				.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_LABEL"));
		m_oActivateLevelTxtField = new JTextField();
		m_oActivateLevelTxtField
				.setName("TaskMgmt_SelectTimeAndVersionPanel_m_oActivateLevelTxtField");
		m_oActivateLevelTxtField.setEditable(false);
		// Device level shows the device label; any other upgrade level shows the board label.
		if (m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL) {
			m_oActivateLevelTxtField.setText(oResMgr
					.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_DEVICE"));
		} else {
			m_oActivateLevelTxtField.setText(oResMgr
					.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_BOARD"));
		}
	}

	private void setTimeComponents() {
		// A copied task starts with the box unchecked even if it has a start time, so the old time
		// is not reused; only a non-copy task with a start time gets a checked box and a filled
		// chooser.
		if (null == m_oTask.getStartTime()) {
			m_oAutoCheckBox.setSelected(false);
			m_oStartTimeTxt.setEnabled(false);
		} else if (Oper_Type == COPY_TASK) {
			m_oAutoCheckBox.setSelected(false);
			m_oStartTimeTxt.setEnabled(false);
		} else {
			m_oAutoCheckBox.setSelected(true);
			m_oStartTimeTxt.setEnabled(true);
			m_oStartTimeTxt.setCalendar(m_oTask.getStartTime());
		}
	}

	private void initStartTimeText() {
		DCInmDateChooserFormat oDateFormat = new DCInmDateChooserFormat();
		// defaultType is a static field on InmDateDocument, so this assignment is class-wide
		// state, not limited to this chooser.
		InmDateDocument.defaultType = oDateFormat.getDateFormat();
		m_oStartTimeTxt = new DCDateChooser();
		m_oStartTimeTxt
				.setName("TaskMgmt_SelectTimeAndVersionPanel_m_oStartTimeTxt");
		m_oStartTimeTxt.setEnabled(m_oAutoCheckBox.isSelected());
		m_oStartTimeTxt.setCalendar(null);
	}

	private void addComponents() {
		add(m_oAutoCheckBox);
		add(m_oTimeLabel);
		add(m_oStartTimeTxt);
		add(m_oVersionLabel);
		add(m_oVersionDropDown);
		add(m_oTargetVersionButton);
		// The activation-level widgets are added only for task types 5 and 12; for other types
		// they are created but never shown.
		if (m_oTask.getTaskTypeId() == 5
				|| m_oTask.getTaskTypeId() == 12) {
			add(m_oActivateLevelLabel);
			add(m_oActivateLevelTxtField);
		}
	}

	public void setStartTime(Calendar oStartTime) {
		// An empty chooser stays empty; only a chooser that already shows a time is moved to the
		// new one.
		if (null != m_oStartTimeTxt.getCalendar(true)) {
			m_oStartTimeTxt.setCalendar(oStartTime);
		}
	}

	/**
	 * Clears the model, puts a blank entry first so "no version" can be chosen, then appends only
	 * the String entries from the looked-up list. It returns at once when dispose has cleared the
	 * model.
	 */
	public void populateVersionModel(int iDeviceTypeId, int iDeviceTypeVersionId)
			throws DCException {
		if (null == m_oModel) {
			return;
		}

		m_oModel.removeAllElements();
		m_oModel.addElement("");

		List oVersionList = getTargetVersionInfoLst(iDeviceTypeId,
				iDeviceTypeVersionId);

		if (null == oVersionList) {
			return;
		}

		for (int index = 0; index < oVersionList.size(); index++) {
			Object oItem = oVersionList.get(index);
			if (oItem instanceof String) {
				m_oModel.addElement(oItem);
			}
		}
	}

	public void setVersion(String strVersion) {
		// For T2000 the lookup key gets the "(DevTypeName)" suffix. When nothing matches, the empty
		// first item is selected.
		if (m_oDevTypeInfo.isT2000Domain()) {
			strVersion = strVersion + "("
					+ m_oDevTypeInfo.getDevTypeName() + ")";
		}
		if (-1 != m_oModel.getIndexOf(strVersion)) {
			m_oModel.setSelectedItem(strVersion);
		} else {
			m_oModel.setSelectedItem("");
		}
	}

	/**
	 * True while populateTargetVersion or handleThirdPartyFTPChangeNotification is changing the
	 * combo box, and false once they finish.
	 */
	public boolean isDeviceVersionChanged() {
		DCDebugTracer.trace("method isDeviceVersionChanged m_bisVersionChanged : " + m_bisVersionChanged);
		return m_bisVersionChanged;
	}

	/**
	 * The list is looked up from m_oDevTypeInfo, not from the device version passed in. The task's
	 * saved target version is read before the model is cleared, then selected again through
	 * setVersion, which falls back to the blank entry when it is gone.
	 */
	private void populateTargetVersion(String strDeviceVersion)
			throws DCException {
		if (null == m_oModel) {
			return;
		}

		m_oTargetVersionList = getTargetVersionInfoLst(m_oDevTypeInfo
				.getDevTypeID(), m_oDevTypeInfo.getDevTypeVersionId());

		if (null == m_oTargetVersionList) {
			return;
		}

		String strSelectedTargetVersion = m_oTask.getTargetVersion();
		m_bisVersionChanged = true;
		m_oModel.removeAllElements();
		m_oModel.addElement("");

		int iItemCount = m_oTargetVersionList.size();
		for (int index = 0; index < iItemCount; index++) {
			String strVersion = m_oTargetVersionList.get(index).toString();
			// Empty strings are skipped so the leading blank entry stays the only empty choice.
			if (strVersion != null && !strVersion.equals("")) {
				m_oModel.addElement(strVersion);
			}
		}

		if (null != strSelectedTargetVersion) {
			setVersion(strSelectedTargetVersion);
		}

		m_bisVersionChanged = false;
	}

	public void dispose() {
		DCDebugTracer.trace("SelectTimeAndVersionPanel method dispose start ");
		// Unregistering comes first so that no SAM notification reaches the panel after the fields
		// below are set to null.
		SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
				this);
		if (null != m_oVersionDropDown) {
			m_oVersionDropDown.removeAllItems();
			m_oVersionDropDown = null;
		}

		if (null != m_oTargetVersionButton) {
			m_oTargetVersionButton = null;
		}

		if (null != m_oTargetVersionList) {
			m_oTargetVersionList.clear();
			m_oTargetVersionList = null;
		}

		if (null != m_oModel) {
			m_oModel = null;
		}

		if (null != oResMgr) {
			oResMgr = null;
		}

		if (null != m_oTask) {
			m_oTask = null;
		}
		// Pairs with the registration in the constructor; after this the panel no longer gets FTP
		// state changes.
		if (null != ThirdPartyFTPNotifier.getInstance()) {
			ThirdPartyFTPNotifier.getInstance().removeNotificationListener(this);
		}

		DCCleanupUtil.cleanUpPanel(this);
		DCDebugTracer.trace("SelectTimeAndVersionPanel method dispose end..");

	}

	/**
	 * Type 1 carries a DeviceTypeInfo as its source and type 2 carries a version String; any other
	 * type is ignored. DCException is traced and not rethrown, so the combo box can keep an
	 * earlier or partial list.
	 */
	public void onDropDownSelecton(DeviceDropDownChangeEvent oEvent) {
		if (null == oEvent) {
			return;
		}
		int iSelectionType = oEvent.getSelectionType();
		// 1: device type selected, 2: device version selected
		if (1 == iSelectionType) {
			m_oDevTypeInfo = (DeviceTypeInfo) oEvent.getSource();
			try {
				// The combo box is filled once for the new type, then filled again by
				// populateTargetVersion when the event has a device version, so the task's saved
				// target version is selected again.
				populateVersionModel(m_oDevTypeInfo.getDevTypeID(),
						m_oDevTypeInfo.getDevTypeVersionId());
				String sDevVersion = oEvent.getDeviceVersion();
				if (null != sDevVersion) {
					populateTargetVersion(sDevVersion);
				}

			} catch (DCException e) {
				DCDebugTracer.trace(e);
			}
		} else if (2 == iSelectionType) {
			String strDeviceVersion = (String) oEvent.getSource();
			try {
				populateTargetVersion(strDeviceVersion);
			} catch (DCException e) {
				DCDebugTracer.trace(e);
			}
		}
	}

	/**
	 * Chooses the branch by the runtime class of the source, not by selection type. Unlike
	 * onDropDownSelecton, the device-type branch does nothing when the event has no device
	 * version.
	 */
	public void setCurrentEvent(DeviceDropDownChangeEvent oEvent) {
		if (oEvent.getSource() instanceof DeviceTypeInfo) {
			m_oDevTypeInfo = (DeviceTypeInfo) oEvent.getSource();
			String sDeviceVersion = oEvent.getDeviceVersion();
			if (null != sDeviceVersion) {
				try {
					populateTargetVersion(sDeviceVersion);

				} catch (DCException e) {
					DCDebugTracer.trace(e);
				}
			}
		} else if (oEvent.getSource() instanceof String) {
			String strDeviceVersion = (String) oEvent.getSource();
			try {
				populateTargetVersion(strDeviceVersion);
			} catch (DCException e) {
				DCDebugTracer.trace(e);
			}
		}
	}

	private JButton getTargetVersionButton() {
		// Created lazily once; later calls return the same button.
		if (null != m_oTargetVersionButton) {
			return m_oTargetVersionButton;
		}

		m_oTargetVersionButton = new TargetVersionButton(m_oTask);
		m_oTargetVersionButton
				.setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oTargetVersionButton");
		return m_oTargetVersionButton;
	}


	public void handleDeleteSAMFileNotification(
			AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
		handleSamChange(asnSAMFileInfoLst, 1);
	}


	public void handleImportSAMFileNotification(
			AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
		handleSamChange(asnSAMFileInfoLst, 0);
	}

	/**
	 * For each changed file with a non-empty version, its device-type id pairs are resolved and
	 * only the entry equal to the panel's current device type is used. The version text is built
	 * the same way as in getTargetVerFrmSAM, and the model is then changed by event type.
	 */
	private void handleSamChange(AsnSAMFileUpdateInfoLst asnSAMFileInfoLst,
			int iEventType) {
		if (null == asnSAMFileInfoLst) {
			DCDebugTracer.trace("asnSAMFileInfoLst is null event type="
					+ iEventType);
			return;
		}
		Iterator<AsnSAMFileUpdateInfo> iterator = asnSAMFileInfoLst.iterator();
		AsnSAMFileUpdateInfo oAsnSAMFileUpdateInfo = null;
		AsnDevTypeIdInfoList oAsnDevTypeList = null;
		Iterator<AsnDevTypeIdInfo> itrDevType = null;
		AsnDevTypeIdInfo oAsnDevTypeIdInfo = null;
		DeviceTypeInfo oDevTypeInfo = null;
		String strVersionToSelect = "";
		while (iterator.hasNext()) {
			oAsnSAMFileUpdateInfo = iterator.next();
			String strVersion = DCCommonUtil
					.convertByteArrayToStr(oAsnSAMFileUpdateInfo.oFileInfo.strVersion);
			String strPatchVer = "";
			if (null != oAsnSAMFileUpdateInfo.oFileInfo.strPatchVersion) {
				strPatchVer = new String(
						oAsnSAMFileUpdateInfo.oFileInfo.strPatchVersion);
			}

			if (0 == strVersion.length()) {
				continue;
			}
			oAsnDevTypeList = oAsnSAMFileUpdateInfo.oDevTypeIdInfoList;
			itrDevType = oAsnDevTypeList.iterator();
			while (itrDevType.hasNext()) {
				oAsnDevTypeIdInfo = itrDevType.next();
				oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
						.getDeviceTypeInfo(oAsnDevTypeIdInfo.iDevTypeId
								.intValue(), oAsnDevTypeIdInfo.iDevTypeVerId
								.intValue());
				// Entries for other device types are ignored, so notifications only change the
				// list for the type currently selected.
				if (!m_oDevTypeInfo.equals(oDevTypeInfo)) {
					continue;
				}
				if (oDevTypeInfo.isBMSDomain()) {
					strVersionToSelect = strVersion;
				} else {
					strVersionToSelect = strVersion;
					// For task type 2, files whose content type is known and not "PATCH" are
					// skipped, and a non-empty patch is appended; for example "V2" with patch "P1"
					// gives "V2_P1".
					if (2 == m_oTask.getTaskTypeId()) {
						int iFileType = oAsnSAMFileUpdateInfo.oFileInfo.iFileType
								.intValue();
						ContentType oContentType = SAMUtil.getFileTypeObj(
								oDevTypeInfo, iFileType);
						if (null != oContentType
								&& !"PATCH".equals(oContentType.getId())) {
							continue;
						}
						if (!strPatchVer.isEmpty()) {
							strVersionToSelect = strVersionToSelect
									+ "_" + strPatchVer;
						}
					}
					// T2000 entries get the "(DevTypeName)" suffix and the scan continues over the
					// remaining device types. For the other non-BMS domains, the first match is
					// applied and the break stops that file's scan.
					if (oDevTypeInfo.isT2000Domain()) {
						strVersionToSelect = strVersionToSelect
								+ "("
								+ oDevTypeInfo.getDevTypeName()
								+ ")";
						addTargetVersionInModel(strVersionToSelect, iEventType);
						continue;
					}
				}
				addTargetVersionInModel(strVersionToSelect, iEventType);
				break;
			}
		}
	}

	private void addTargetVersionInModel(String strVersionToSelect,
			int iEventType) {
		boolean bItemExist = false;
		int iSize = m_oModel.getSize();
		String strTargetVersion = null;
		int index = -1;
		// Finds the first entry that the default-locale Collator counts as equal, not one compared
		// with String.equals; index stays -1 when there is none.
		for (int i = 0; i < iSize; i++) {
			strTargetVersion = (String) m_oModel.getElementAt(i);
			if (Collator.getInstance().equals(strTargetVersion,
					strVersionToSelect)) {
				index = i;
				bItemExist = true;
				break;
			}
		}
		// 0: import, 1: delete, 2: update
		switch (iEventType) {
		// Import adds only when absent, delete removes only when present, and update removes any
		// match and appends again, so an updated version moves to the end. Any other event type
		// does nothing.
		case 0:
			if (!bItemExist) {
				m_oModel.addElement(strVersionToSelect);
			}
			break;
		case 1:
			if (index != -1) {
				m_oModel.removeElementAt(index);
			}
			break;
		case 2:
			if (index != -1) {
				m_oModel.removeElementAt(index);
			}
			m_oModel.addElement(strVersionToSelect);
			break;
		default:
			break;
		}
	}


	public void handleUpdateSAMFileNotification(
			AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
		handleSamChange(asnSAMFileInfoLst, 2);
	}

	@Override
	public void handleThirdPartyFTPChangeNotification(boolean bSelected) {
		// When third-party FTP is on, the blank first entry is selected inside the flag window and
		// both controls are disabled. When it is off, they are only re-enabled, and the earlier
		// selection is not restored. The null checks cover components that dispose has cleared.
		if (bSelected) {
			if (null != m_oVersionDropDown) {
				if (1 <= m_oVersionDropDown.getItemCount()) {
					m_bisVersionChanged = true;
					m_oVersionDropDown.setSelectedIndex(0);
					m_bisVersionChanged = false;
				}
				m_oVersionDropDown.setEnabled(false);
			}
			if (null != m_oTargetVersionButton) {
				m_oTargetVersionButton.setEnabled(false);
			}
		} else {
			if (null != m_oVersionDropDown) {
				m_oVersionDropDown.setEnabled(true);
			}
			if (null != m_oTargetVersionButton) {
				m_oTargetVersionButton.setEnabled(true);
			}
		}
	}

}
