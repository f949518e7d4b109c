package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.util.ConfigTreeUtil;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This is precheck operation class.
 */
public class PrecheckOperation extends CheckOperationAdapter implements
		ICheckOperation {
	/**
	 * Uid version of the class.
	 */
	private static final long serialVersionUID = 1738330305340596756L;
	/**
	 * Stays -1 until setOperationId is called.
	 */
	private int m_iOperationId = -1;
	private String m_strOperationName;
	private String m_strOperationIdString;
	private String m_strOperationDesc;
	private boolean m_bIsOPSelected;
	private int m_iOpDependsOnId;
	private List<Integer> m_oDependentOpLst;
	private boolean m_bIsPauseB4Op;
	private ITask m_oParentTask;
	private int m_iOperationLevel;
	private IParaList m_oParaList;
	private ICheckOperationConfigParam m_oCheckOperationConfigParam;
	/**
	 * Stays -1 until setInnerTaskTypeId is called.
	 */
	private int iInnerTaskTypeId = -1;// Inner typeid of Task
	/**
	 * CHeck operation sub operation. ex: Precheck, postcheck.
	 */
	private ITaskSubOperation m_oPrecheckTaskSubOpr = null;
	/**
	 * A new operation is enabled until setEnabled(false) is called.
	 */
	private boolean m_bEnable = true;

	/**
	 * Returns the operation id.
	 * 
	 * @return Integer
	 * 
	 */
	@Override
	public int getOperationId() {
		return m_iOperationId;
	}

	/**
	 * Returns the Operation Name of the precheck.
	 * 
	 * @return String
	 * 
	 */
	@Override
	public String getOperationName() {
		return m_strOperationName;
	}

	/**
	 * Context of the last requested view, -1 if no view was requested.
	 */
	private int iContext = -1;

	/**
	 * Returns the precheck Operation View.
	 * 
	 * @param context
	 *            Flag specifying for which context the view is required.
	 * @return Component
	 */
	@Override
	public Component getView(int context) {
		// The context is recorded before the parent-task check, so validateOperationConfigurations
		// uses it even when this call returns null.
		iContext = context;
		if (null == m_oParentTask) {
			return null;
		}
		// The config param is prepared before the switch because every view below reads it. Only
		// context 0 passes true, and validateOperationConfigurations makes the same choice from
		// the stored context.
		if (context == 0) {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask,
					true);
		} else {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask,
					false);
		}
		Component oCheckOpView = null;
		// Contexts other than 0, 1 and 2 return null, but the config param has already been
		// prepared above.
		switch (context) {
		case 0:
			m_oCheckOperationConfigParam.setEditable(true);
			// The dialog is given no bounds here. Only the panels of contexts 1 and 2 are sized
			// below.
			oCheckOpView = new ConfigDlg(m_oParentTask, 0,
					m_oCheckOperationConfigParam, true,
					DCFrameWorkUtil.getTaskMgmtOperationSelecPanel()
							.getParentDlg());
			((DCModalDialog) oCheckOpView).setTitle(ResourceManager
					.getInstance().getResString(
							"PRECHECK_OPERATION_DIALOG_TITLE"));
			break;
		case 1:
			m_oCheckOperationConfigParam.setEditable(true);
			oCheckOpView = null;
			oCheckOpView = new CheckOperationPanel(m_oParentTask,
					m_oCheckOperationConfigParam, true,
					1, 0);
			setBoundsForCheckOpView(oCheckOpView, context);
			break;
		case 2:
			// task view, not editable.
			m_oCheckOperationConfigParam.setEditable(false);
			oCheckOpView = null;
			oCheckOpView = new CheckOperationPanel(m_oParentTask,
					m_oCheckOperationConfigParam, false,
					2, 0);
			setBoundsForCheckOpView(oCheckOpView, context);
			break;
		default:
			break;
		}
		return oCheckOpView;
	}

	/**
	 * Sets the bounds for the checkComposite objects.
	 * 
	 * @param oCheckOpView
	 *            Component object on which bounds need to be set.
	 * @param iType
	 *            view context, 1 or 2
	 * 
	 */
	private void setBoundsForCheckOpView(Component oCheckOpView, int iType) {
		// These are the same task types that getCurrentContext maps in cases 3, 4, 5, 12 and 13.
		// All of them get width 888. Every other type gets 622 x 370 whatever iType is.
		if (m_oParentTask.getTaskTypeId() == 3
				|| m_oParentTask.getTaskTypeId() == 4
				|| m_oParentTask.getTaskTypeId() == 13
				|| m_oParentTask.getTaskTypeId() == 5
				|| m_oParentTask.getTaskTypeId() == 12) {
			// Wider view for these task types.
			if (iType == 1) {
				oCheckOpView.setBounds(0, 0, 888, 363);
			} else if (iType == 2) {
				// The view starts at 345 high. It drops to 315 if CheckFeasibility is supported or
				// an EXTENDCHECK node exists. Both give 315, so the order of the two checks does
				// not matter.
				oCheckOpView.setBounds(0, 0, 888, 345);
				ITaskDeviceOperation taskOper = TaskCommUtil
						.getTaskOperation(
								m_oParentTask.getSupportedOperation(),
								"CheckFeasibility");
				if (null != taskOper) {
					oCheckOpView.setBounds(0, 0, 888, 315);
				}
				// smaller height when an extend check item is configured.
				ConfigTreeNodeInfo m_Config = m_oCheckOperationConfigParam
						.getConfigTreeNode();
				List<ConfigTreeNodeInfo> m_oNodeInfoLst = new ArrayList<ConfigTreeNodeInfo>();
				// The config tree node and its list must be non-null here. Only top-level nodes
				// are searched for EXTENDCHECK, and the search stops at the first match.
				m_oNodeInfoLst = m_Config.getNodeInfoLst();
				int iSize = m_oNodeInfoLst.size();
				ConfigTreeNodeInfo config;
				for (int i = 0; i < iSize; i++) {
					config = m_oNodeInfoLst.get(i);
					if (config.getNodeID().equals(
							"EXTENDCHECK")) {
						oCheckOpView.setBounds(0, 0, 888, 315);
						break;
					}
				}
			} else {
				// For other iType values on the wide task types, no bounds are set.
				DCDebugTracer.trace("iType isnot modify/view");
			}

		} else {
			oCheckOpView.setBounds(0, 0, 622, 370);
		}
	}// setBoundsForCheckOpView

	/**
	 * Returns the instance.
	 * 
	 * @return -LoadFileInfo
	 */
	LoadFileInfo getLoadFileInstance() {
		// Returns a new instance on every call.
		return new LoadFileInfo();
	}

	/**
	 * Returns true if it is required to pause the task execution before
	 * executing the current operation.
	 * 
	 * @return boolean
	 * 
	 */
	@Override
	public boolean isPauseBeforeCurOp() {
		return m_bIsPauseB4Op;
	}

	/**
	 * Set true if it is required to pause the task execution before executing
	 * the current operation.
	 * 
	 * @param isPauseBeforeCurOp
	 *            Boolean true if it is required to pause the task execution
	 *            before executing the current operation.
	 */
	@Override
	public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp) {
		this.m_bIsPauseB4Op = isPauseBeforeCurOp;
	}

	/**
	 * Sets the operation id.
	 * 
	 * @param operationId
	 *            int
	 */
	@Override
	public void setOperationId(int operationId) {
		this.m_iOperationId = operationId;
	}

	/**
	 * Sets the operation Name.
	 * 
	 * @param strOperationName
	 *            String
	 */
	@Override
	public void setOperationName(String strOperationName) {
		this.m_strOperationName = strOperationName;
	}

	/**
	 * Returns the list of operation id's which are dependent on this operation.
	 * 
	 * @return List<Integer>
	 */
	@Override
	public List<Integer> getDependentOperation() {
		// Returns the stored list itself, so changes made by the caller change this operation's
		// state.
		return m_oDependentOpLst;
	}

	/**
	 * Returns the operation id of the operation on which the current operation
	 * depends.
	 * 
	 * @return Integer
	 */
	@Override
	public int getDependsOnOperation() {
		return m_iOpDependsOnId;
	}

	/**
	 * Checks whether the operation is selected.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isSelected() {
		return m_bIsOPSelected;
	}

	/**
	 * Set the list of operation id's which are dependent on this operation.
	 * 
	 * @param devDependentLst
	 *            List
	 */
	@Override
	public void setDependentOperation(List<Integer> devDependentLst) {
		// Stores the caller's list reference as given.
		this.m_oDependentOpLst = devDependentLst;
	}

	/**
	 * Set the operation id of the operation on which the current operation
	 * depends.
	 * 
	 * @param devOpDependsOnId
	 *            Integer
	 */
	@Override
	public void setDependsOnOperation(int devOpDependsOnId) {
		this.m_iOpDependsOnId = devOpDependsOnId;
	}

	/**
	 * Set true if operation is selected.
	 * 
	 * @param isSelected
	 *            boolean
	 */
	@Override
	public void setSelected(boolean isSelected) {
		this.m_bIsOPSelected = isSelected;
	}

	/**
	 * get Operation Description.
	 * 
	 * @return strOperationDesc string(Operation Desc) refer to
	 *         ICheckOperation#getOperationDesc()
	 */
	@Override
	public String getOperationDesc() {
		return m_strOperationDesc;
	}

	/**
	 * get Operation id string.
	 * 
	 * @return m_strOperationIdString string(Operation Id) refer to
	 *         ICheckOperation#getOperationIdString()
	 */
	@Override
	public String getOperationIdString() {
		return m_strOperationIdString;
	}

	/**
	 * Sets the Operation description string.
	 * 
	 * @param strOperationDesc
	 *            string(Operation Description)
	 */
	@Override
	public void setOperationDesc(String strOperationDesc) {
		m_strOperationDesc = strOperationDesc;
	}

	/**
	 * Sets the Operation id String.
	 * 
	 * @param strOperationId
	 *            string(Operation id String)
	 */
	@Override
	public void setOperationIdString(String strOperationId) {
		m_strOperationIdString = strOperationId;
	}

	/**
	 * This Operation will validate the Configurations done by the user for that
	 * operation.
	 * 
	 * @return ValidationResult, null if the extend check file is invalid
	 */
	@Override
	public ValidationResult validateOperationConfigurations() {
		// With no parent task, a non-null result carrying only an error message is returned.
		ValidationResult oResult = new ValidationResult();
		if (null == m_oParentTask) {
			oResult.setErrorMessage(ResourceManager.getInstance()
					.getResString("TASK_NOT_INIT"));
			return oResult;
		}
		// context 0 or no view requested yet: configure with all nodes
		if (iContext == 0
				|| iContext == -1) {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask,
					true);
		} else {
			configTreeNodeInfo(m_oCheckOperationConfigParam, m_oParentTask,
					false);
		}

		// This replaces the result created above. The earlier object only matters on the
		// null-parent path.
		oResult = m_oCheckOperationConfigParam.validateOperationConfigurations();

		// Only codes -1 and -6 get a message here. Any other code keeps whatever the config param
		// set.
		if (oResult.getErrorCode() == -1) {
			oResult.setErrorMessage(ResourceManager.getInstance()
					.getResString("NO_PRECHECK_ITEM_SELECTED"));
		}
		if (-6 == oResult
				.getErrorCode()) {
			oResult.setErrorMessage(ResourceManager.getInstance()
					.getResString("PRECHECK_CONNCTIVITY_INVALID"));

		}
		// Validates the extend script related mandatory checks of the task.
		boolean bExendCheckFileValid = TaskInfoUtil2
				.validateExtendCheckFile(m_oParentTask);
		if (!bExendCheckFileValid) {
			return null;
		}
		return oResult;
	}

	/**
	 * Check the connectivity combobox value.'All'or'Selected'.
	 * 
	 * @return true or false.if connectivity is all return true else return
	 *         false.
	 */
	public boolean isConnSelectApplyAll() {
		// Delegates to the inherited helper using this operation's config param.
		return isConnSelectApplyAll(m_oCheckOperationConfigParam);
	}

	/**
	 * To check for Select Connectivity.
	 * 
	 * @return Returns true if atleast one connectivity is selected
	 */
	@Override
	public boolean isSelectConnectivity() {
		return isSelectConnectivity(m_oCheckOperationConfigParam);
	}

	@Override
	public int getConnectivitySelCount() {
		return getConnectivitySelCount(m_oCheckOperationConfigParam);
	}

	/**
	 * Determines whether specified configuration for all connectivity are same.
	 * 
	 * @return Boolean indicate whether specified configuration for all
	 *         connectivity are same
	 */
	@Override
	public boolean isConnConfigAll() {
		return isConnConfigAll(m_oCheckOperationConfigParam);
	}

	/**
	 * Returns user configured parameter.
	 * 
	 * @return Object
	 */
	@Override
	public Object getConfiguredPara() {
		return m_oCheckOperationConfigParam;
	}

	/**
	 * set the parent operation data in the sub operation class.
	 * 
	 * @param oTaskRef
	 *            Parent task refernce.
	 */
	@Override
	public void setOperationData(ITask oTaskRef) {
		m_oParentTask = oTaskRef;
	}

	/**
	 * Returns the parent task.
	 * 
	 * @return ITask
	 */
	public ITask getOperationData() {
		return m_oParentTask;
	}

	/**
	 * Override the toString method.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// Needs the config param to be set, or this throws NullPointerException.
		return m_oCheckOperationConfigParam.toString();
	}

	/**
	 * Sets the parameter list of the operation.
	 * 
	 * @param paraList
	 *            IParaList
	 */
	@Override
	public void setOPerationParaList(IParaList paraList) {
		m_oParaList = paraList;
	}

	/**
	 * Sets the level number of the operation.
	 * 
	 * @param operationLevel
	 *            int
	 */
	@Override
	public void setOperationLevel(int operationLevel) {
		m_iOperationLevel = operationLevel;
	}

	/**
	 * Gets the level number of the operation.
	 * 
	 * @return int
	 */
	@Override
	public int getOperationLevel() {
		return m_iOperationLevel;
	}

	/**
	 * Writes the object of configuration.
	 * 
	 * @param out
	 *            Write object to output stream.
	 * @throws IOException
	 *             IOException is thrown
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Default serialization only. Every non-transient field is written, including the parent
		// task and config param references.
		out.defaultWriteObject();
	}

	/**
	 * Reads the object of configuration.
	 * 
	 * @param in
	 *            Read object from input stream.
	 * @throws IOException
	 *             IOException Occured.
	 * @throws ClassNotFoundException
	 *             Occured if not found in classpath.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
	}

	@Override
	public IParaList getoPerationParaList() {
		return m_oParaList;
	}

	/**
	 * Get the Check Operation Config.
	 * 
	 * @return an object of type ICheckOperationConfigParam.
	 */
	@Override
	public ICheckOperationConfigParam getCheckOperationConfig() {
		return m_oCheckOperationConfigParam;
	}

	/**
	 * Sets the Check Operation Configuration.
	 * 
	 * @param checkOperationParam
	 *            an object of type ICheckOperationConfigParam
	 */
	@Override
	public void setCheckOperationConfig(
			ICheckOperationConfigParam checkOperationParam) {

		this.m_oCheckOperationConfigParam = checkOperationParam;

	}

	/**
	 * Returns true if operation is enabled.
	 * 
	 * @return boolean.
	 */
	@Override
	public boolean isEnabled() {
		return m_bEnable;
	}

	/**
	 * Set true if operation is enabled.
	 * 
	 * @param isEnabled
	 *            Boolean
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		m_bEnable = isEnabled;
	}

	/**
	 * Return true if Configuration is required to proceed a task.
	 * 
	 * @return boolean.
	 */
	@Override
	public boolean isConfigReq() {
		// Always true for precheck.
		return true;
	}

	/**
	 * Builds the sub operations of this check operation from the configured
	 * check items.
	 * 
	 * @return the new sub operation.
	 * 
	 */
	@Override
	public ITaskSubOperation getSubOperationData() {
		// Each call builds a new sub-operation from the current config param and replaces the
		// previous one. Its node structure is fixed at construction, so later config changes need
		// another call.
		m_oPrecheckTaskSubOpr = new PrecheckSubOpr(m_oCheckOperationConfigParam);
		return m_oPrecheckTaskSubOpr;
	}

	/**
	 * Returns the Name and OperationId of the respective Operation.
	 * 
	 * @return Operation name and Operation id, null if not selected.
	 */
	@Override
	public ArrayList getOperationIDnName() {
		// Returns null rather than an empty list when not selected. Otherwise the list holds the
		// name then the id, the id autoboxed to Integer.
		ArrayList oData = null;
		if (isSelected()) {
			oData = new ArrayList();
			oData.add(getOperationName());
			oData.add(getOperationId());
		}
		return oData;
	}

	@Override
	public void setToNullSubOperationData() {
		// Only clears the held reference. getSubOperationData builds a new one regardless.
		m_oPrecheckTaskSubOpr = null;

	}

	/**
	 * Returns the name of the Helppage for the precheck operation based on the
	 * parent taskOperation.
	 */
	@Override
	public String getCurrentContext() {
		// Returns an empty string both when there is no parent task and for task types without a
		// case below.
		String sCurrentContext = "";
		if (null == m_oParentTask) {
			return "";
		}
		int iTaskTypeID = m_oParentTask.getTaskTypeId();
		switch (iTaskTypeID) {
		case 0:
			sCurrentContext = "HELP_TOPIC_SW_U_PRE_CHECK";
			break;
		case 1:
			sCurrentContext = "HELP_TOPIC_SW_D_PRE_CHECK";
			break;
		case 3:
			sCurrentContext = "HELP_TOPIC_MINIC_PRE_CHECK";
			break;
		case 4:
			sCurrentContext = "HELP_TOPIC_PACAKGE_U_PRE_CHECK";
			break;
		case 5:
			sCurrentContext = "HELP_TOPIC_PKGDIF_U_PRE_CHECK";
			break;
		case 12:
			sCurrentContext = "HELP_TOPIC_PKGDIF_D_PRE_CHECK";
			break;
		case 13:
			sCurrentContext = "HELP_TOPOIC_PACKAGE_D_PRE_CHECK";
			break;
		default:
			break;
		}
		return sCurrentContext;
	}

	/**
	 * This is kept apart from the parent task's type id. Bounds and help topics read the parent's
	 * id, not this value.
	 */
	private int m_iTaskType = 0;

	/**
	 * Sets the task type of the check operation.
	 * 
	 * @param iTaskType
	 *            Type of task to which this check operation is configured.
	 */
	@Override
	public void setCheckTaskType(int iTaskType) {
		m_iTaskType = iTaskType;
	}

	/**
	 * Returns the task type of the check operation.
	 * 
	 * @return Type of task to which this check operation is configured.
	 */
	@Override
	public int getCheckTaskType() {
		return m_iTaskType;
	}

	@Override
	public boolean isSelectAnyCheckItem() {
		return ConfigTreeUtil.isSelectAnyCheckItem(m_oCheckOperationConfigParam);
	}

	/**
	 * Returns the inner task type id.
	 */
	@Override
	public int getInnerTaskTypeId() {
		return iInnerTaskTypeId;
	}

	@Override
	public void setInnerTaskTypeId(int taskTypeId) {
		this.iInnerTaskTypeId = taskTypeId;
	}// :~

}// :~
