package com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilitySupportReq;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.ViewModifyPatchPanel;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Task device operation that checks whether an upgrade to the target version
 * is feasible.
 */
public class UpgradeFeasibilityOperation extends OperationAdapter implements
		ITaskDeviceOperation, Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -5585972258632831131L;

	/**
	 * Instance Variable: m_bPauseBeforeOp Description: It indicates
	 * CurrentOperationis configured to be paused before operation Data Member
	 * Type: Boolean
	 */
	private boolean m_bPauseBeforeOp = false;
	/**
	 * Instance Variable: m_strOperationDesc Description: It is the desc about
	 * the operation Data Member Type: String
	 */
	private String m_strOperationDesc;
	/**
	 * Instance Variable: m_iOperationId Description: It provides the id of the
	 * operation Data Member Type: int
	 */
	private int m_iOperationId;
	/**
	 * Instance Variable: m_strOperationId Description: It provides the id of
	 * the operation Data Member Type: String
	 */
	private String m_strOperationId;
	/**
	 * Instance Variable: m_iOperationLevel Description: It defines operation
	 * level Data Member Type: int
	 */
	private int m_iOperationLevel;
	/**
	 * Instance Variable: m_strOperationName Description: It defines operation
	 * name Data Member Type: String
	 */
	private String m_strOperationName;
	/**
	 * Instance Variable: m_oParaList Description: It is the list of parameters
	 * to the operation Data Member Type: IParaList
	 */
	private IParaList m_oParaList;
	/**
	 * Instance Variable: m_bIsSelected Description: It is the flag which
	 * indicates whether the operation is selected Data Member Type: boolean
	 */
	private boolean m_bIsSelected;
	/**
	 * Instance Variable: m_bIsEnabled Description: It is the flag which
	 * indicates whether the operation is Enabled or disabled Data Member Type:
	 * boolean
	 */
	private boolean m_bIsEnabled = true;
	/**
	 * Instance Variable: m_oDependentLst Description: It is the list of
	 * DependentOperation for the operation Data Member Type: List
	 */
	private List m_oDependentLst;
	/**
	 * Instance Variable: m_iDependsOnId Description: It specifies the dependsOn
	 * operationId for the operaion Data Member Type: int
	 */
	private int m_iDependsOnId;
	/**
	 * Instance Variable: m_oUpgradeFeasibilitySubOpr Description: It indicates
	 * Sub Operation Data Data Member Type: UpgradeFeasibilitySubOpr
	 */
	private UpgradeFeasibilitySubOpr m_oUpgradeFeasibilitySubOpr = null;
	/**
	 * Instance Variable: m_oParentTask Description: It indicates parent Task
	 * Data Member Type: ITask
	 */
	private ITask m_oParentTask = null;
	
	
	/**
	 * Instance Variable: iInnerTaskTypeId 
	 * Description: It indicates Inner Task Type Id
	 * Data Member Type: int
	 */
	private int iInnerTaskTypeId = -1;

	/**
	 * Method Name: getOperationDesc
	 * Description: It provides operation description about the operation
	 * @return String operation description
	 */
	public String getOperationDesc() {
		return m_strOperationDesc;
	}

	/**
	 * Method Name: getOperationId
	 * Description: It provides the Id of teh operation
	 * @return int id of the operation
	 */
	public int getOperationId() {
		return m_iOperationId;
	}

	/**
	 * Method Name: getOperationIdString
	 * Description: It is the string id for the operation
	 * @return String operation id
	 */
	public String getOperationIdString() {
		return m_strOperationId;
	}

	/**
	 * Method Name: getOperationLevel
	 * Description: It provides the level of the operation
	 * @return int it is the level of the operation
	 */
	public int getOperationLevel() {
		return m_iOperationLevel;
	}

	/**
	 * Method Name: getOperationName
	 * Description: It is operation name of the operation
	 * @return operation name
	 */
	public String getOperationName() {
		return m_strOperationName;
	}

	/**
	 * Method Name: getoPerationParaList
	 * Description: It provides the oPerationParaList of the operation
	 * @return oPerationParaList IParaList
	 */
	public IParaList getoPerationParaList() {
		return m_oParaList;
	}

	/**
	 * Method Name: setOPerationParaList
	 * Description: It sets the oPerationParaList of the operation
	 * @param IParaList oPerationParaList to set
	 */
	public void setOPerationParaList(final IParaList oParaList) {
		m_oParaList = oParaList;
	}

	/**
	 * Method Name: setOperationDesc
	 * Description: It sets the operation description of the operation
	 * @param String operationDesc to set
	 */
	public void setOperationDesc(final String strOperationDesc) {
		m_strOperationDesc = strOperationDesc;
	}

	/**
	 * Method Name: setOperationId
	 * Description: It is the setOperation id of the operation
	 * @param int operationId to set
	 */
	public void setOperationId(final int iOperationId) {
		m_iOperationId = iOperationId;
	}

	/**
	 * Method Name: setOperationIdString
	 * Description: It is the setOperation id(string) of the operation
	 * @param String operationId to set
	 */
	public void setOperationIdString(final String strOperationId) {
		m_strOperationId = strOperationId;
	}

	/**
	 * Method Name: setOperationLevel
	 * Description: It is the operation level of the operation
	 * @param int operation level to set
	 */
	public void setOperationLevel(final int iOperationLevel) {
		m_iOperationLevel = iOperationLevel;
	}

	/**
	 * Method Name: setOperationName
	 * Description: It sets the name of the operation
	 * @param String operation name to set
	 */
	public void setOperationName(final String strOperationName) {
		m_strOperationName = strOperationName;
	}

	/**
	 * Method Name: getConfiguredPara Description: It provides
	 * ConfiguredPara. As Configured parameter is not available, Null will be
	 * returned.
	 * @return Object the configured parameter
	 */
	public Object getConfiguredPara() {
		return null;
	}

	/**
	 * Method Name: getDependentOperation Description: It provides getDependent
	 * Operation list of current Operation.
	 * @return List operation Ids that is dependent on this operation
	 */
	public List getDependentOperation() {
		return m_oDependentLst;
	}

	/**
	 * Method Name: getDependsOnOperation Description: It provides getDependsOn
	 * Operation of current Operation.
	 * @return int operation id of the operation that current operation depends
	 *         on
	 */
	public int getDependsOnOperation() {
		return m_iDependsOnId;
	}

	/**
	 * Method Name: getView
	 * Description: It is the view of the upgradefeasibility operation
	 */
	public Component getView(int context) {
		Component oUFCView = null;
		ViewModifyPatchPanel m_oModifyPanel = null;
		ViewModifyPatchPanel m_oViewPanel = null;
		// Without a parent task there is no task type to go by, so every context returns null and
		// context 0 does not show its message dialog either.
		if( null == m_oParentTask){
			return null;
		}
		int iTaskID = m_oParentTask.getTaskTypeId();
		// Context 0 only shows a message and returns null. Contexts 1 and 2 build a new panel on
		// every call. Any other context value returns null.
		switch (context) {
		case 0:

			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					ResourceManager.getInstance().getResString(
							"NO_CONFIGURATION_REQUIRED"), m_strOperationName,
					1);
			break;
		case 1:

			m_oModifyPanel = new ViewModifyPatchPanel();
			Border oModifyTitledBorder = new TitledBorder(m_strOperationName);
			m_oModifyPanel.setBorder(oModifyTitledBorder);
			// panel placement depends on the parent task type
			if (4 == iTaskID
					|| 5 == iTaskID
					|| 12 == iTaskID
					|| 13 == iTaskID
					|| 3 == iTaskID) {
				// Task types 3, 4, 5, 12 and 13 share this position and all other types use the
				// second one. The size of 345 by 163 is the same in both branches.
				m_oModifyPanel.setBounds(260, 80, 345, 163);
			} else {
				m_oModifyPanel.setBounds(140, 115, 345, 163);
			}
			oUFCView = m_oModifyPanel;
			break;
		case 2:
			m_oViewPanel = new ViewModifyPatchPanel();
			Border oViewTitledBorder = new TitledBorder(m_strOperationName);
			m_oViewPanel.setBorder(oViewTitledBorder);
			// This mirrors the placement in context 1. If one branch changes without the other,
			// the view and modify panels will land at different positions for the same task type.
			if (4 == iTaskID
					|| 5 == iTaskID
					|| 12 == iTaskID
					|| 13 == iTaskID
					|| 3 == iTaskID) {
				m_oViewPanel.setBounds(260, 80, 345, 163);
			} else {
				m_oViewPanel.setBounds(140, 115, 345, 163);
			}
			oUFCView = m_oViewPanel;
			break;
		default:
			break;
		}
		return oUFCView;
	}

	/**
	 * Method Name: isPauseBeforeCurOp
	 * Description: It inidcates whether the current operation is configured to
	 * be paused before executing this current Operation
	 * @return boolean true-if task is configured to pause before the operation
	 */
	public boolean isPauseBeforeCurOp() {

		return m_bPauseBeforeOp;

	}

	/**
	 * Method Name: isSelected Description: It provides whether the current
	 * operation is selected or not
	 * @return boolean true-if current operation is selected
	 */
	public boolean isSelected() {
		return m_bIsSelected;
	}

	/**
	 * Method Name: setDependentOperation Description: It sets DependentLst of
	 * current Operation.
	 * @param oDevDependentLst
	 *            It sets Dependent List for the current Operation.
	 */
	public void setDependentOperation(final List oDevDependentLst) {
		m_oDependentLst = oDevDependentLst;
	}

	/**
	 * Method Name: setDependsOnOperation
	 * Description: It sets dependsOnOpeartion of current Operation.
	 * @param iDevOpDependsOnId
	 *            It Stored DependsOn Operation for the current Operation.
	 */
	public void setDependsOnOperation(final int iDevOpDependsOnId) {
		m_iDependsOnId = iDevOpDependsOnId;
	}

	/**
	 * Method Name: setIsPauseBeforeCurOp
	 * Description: It sets: whether Current Task has to be paused before
	 * executing the current operation.
	 * @param isPauseBeforeCurOp
	 *            Set whether configured to pause before current operation.
	 */
	public void setIsPauseBeforeCurOp(final boolean isPauseBeforeCurOp) {

		m_bPauseBeforeOp = isPauseBeforeCurOp;

	}

	/**
	 * Method Name: setOperationData
	 * @param oTask :- Task Object
	 */
	public void setOperationData(ITask oTask) {
		m_oParentTask = oTask;
	}

	/**
	 * Method Name: setSelected
	 * Description: It sets Operation as selected/unselected.
	 * @param isSelected
	 *            Is this Operation selected.
	 */
	public void setSelected(final boolean isSelected) {
		m_bIsSelected = isSelected;
	}

	/**
	 * Method Name: validateOperationConfigurations
	 * Description: It validates configuration of current Operation.
	 * @return ValidationResult Object
	 */
	public ValidationResult validateOperationConfigurations() {
		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);
		String strTargetVersion = m_oParentTask.getTargetVersion();
		// A target version that is empty or only whitespace is treated as not selected.
		if (0 == strTargetVersion.trim().length()) {
			strTargetVersion = null;
		}
		// Only a selected operation is validated. An unselected one keeps error code 0.
		if (isSelected()) {
			// The target version check and the support query run only for device domain 1. Other
			// domains pass without any check.
			if (1 == m_oParentTask.getDeviceType()
					.getDeviceDomain()) {
				if (null == strTargetVersion) {
					// Error code -1 marks a failed validation, while the initial 0 stands for
					// success.
					oValidationResult.setErrorCode(-1);
					oValidationResult.setErrorType(0);
					oValidationResult
							.setErrorMessage(DCFrameWorkUtil
									.getLocalizedString("UFC_BMS_TARGET_VERSION_NOT_SELECTED_ERROR"));
				} else {
					int iDevTypeID = m_oParentTask.getDeviceType()
							.getDeviceTypeID();
					int iDevTypeVerID = m_oParentTask.getDeviceType()
							.getDeviceTypeVersionID();
					AsnUpgradeFeasibilitySupportReq oAsnUpgradeFeasibilitySupportReq = TaskCommUtil
							.getUFCSupportCheckReq(iDevTypeID, iDevTypeVerID,
									strTargetVersion);
					// The returned value is not used. Validation fails only if this call throws a
					// DCException, and then the exception message becomes the error text.
					try {
						TaskSyncCommController.getInstance()
								.checkUpgradeFeasibilitySupport(
										oAsnUpgradeFeasibilitySupportReq);
					} catch (DCException e) {
						oValidationResult.setErrorCode(-1);
						oValidationResult.setErrorMessage(e.getMessage());
						oValidationResult.setErrorType(0);
					}
				}
			}
		}
		return oValidationResult;
	}

	/**
	 * Method Name: toString
	 * Description: It Provides String Representation of current Operation
	 * object.
	 * @return String stating that no configuration is required
	 */
	public String toString() {
		// The output is always a line separator, two spaces and the localized no-configuration
		// text. It does not depend on the operation's state.
		String BlankSpace = "  ";
		StringBuffer strBuffer = new StringBuffer(0);
		strBuffer.append(System.getProperty("line.separator"));
		strBuffer.append(BlankSpace);
		strBuffer.append(ResourceManager.getInstance().getResString(
				"NO_CONFIGURATION_REQUIRED"));
		return strBuffer.toString();
	}

	/**
	 * Method Name: isEnabled Description: It indicates whether current
	 * opetration is enabled or not.
	 * @return boolean if the operation is enabled
	 */
	public boolean isEnabled() {
		return m_bIsEnabled;
	}

	/**
	 * Method Name: setEnabled Description: It enables/disable current operation
	 * depending on the passed parameter value.
	 * @param isEnabled
	 *            It enables/Disables current operation.
	 */
	public void setEnabled(final boolean isEnabled) {
		m_bIsEnabled = isEnabled;
	}

	/**
	 * This always returns false, in line with getConfiguredPara returning null and context 0
	 * showing the no-configuration message.
	 */
	public boolean isConfigReq() {
		return false;
	}

	/**
	 * Method Name: getSubOperationData Description: This method provides Sub
	 * Operation Data for current operation.
	 * @return ITaskSubOperation Sub Operation Object
	 */
	public ITaskSubOperation getSubOperationData() {
		// The sub operation is created on first use and then reused until
		// setToNullSubOperationData clears it. After that, the next call builds a fresh instance
		// that holds only the root node.
		if (null == m_oUpgradeFeasibilitySubOpr) {
			m_oUpgradeFeasibilitySubOpr = new UpgradeFeasibilitySubOpr();
		}
		return m_oUpgradeFeasibilitySubOpr;
	}

	public ArrayList getOperationIDnName() {
		ArrayList oData = null;
		// Returns null when the operation is not selected. Otherwise it returns a two-element list
		// with the name at index 0 and the id, as an Integer, at index 1.
		if (isSelected()) {
			oData = new ArrayList();
			oData.add(getOperationName());
			oData.add(Integer.valueOf(getOperationId()));
		}

		return oData;
	}

	/**
	 * Method Name: setToNullSubOperationData Description: This method set Sub
	 * Operation as Null.
	 */
	public void setToNullSubOperationData() {
		// Any status recorded in the old sub operation is dropped. The next getSubOperationData
		// call starts again from status -1.
		m_oUpgradeFeasibilitySubOpr = null;
	}

	/**
	 * Method Name: getCurrentContext Description: This method provides Current
	 * Context.
	 * @return String Context Specfied by this Operation.
	 */
	public String getCurrentContext() {
		String sCurrentContext = "";
		// A missing parent task gives the empty string, the same result as an unmapped task type.
		if (null == m_oParentTask) {
			return "";
		}
		int iTaskTypeID = m_oParentTask.getTaskTypeId();
		// Task types 0, 4, 5, 12 and 13 map to their own help topic keys, and every other type
		// maps to the empty string.
		switch (iTaskTypeID) {
		case 0:
			sCurrentContext = "HELP_TOPIC_SW_U_UFC";
			break;
		case 4:
			sCurrentContext = "HELP_TOPIC_PACKAGE_U_UFC";
			break;
		case 5:
			sCurrentContext = "HELP_TOPIC_PKGDIF_U_UFC";
			break;
		case 12:
			sCurrentContext = "HELP_TOPIC_PKGDIF_D_UFC";
			break;
		case 13:
			sCurrentContext = "HELP_TOPIC_PACKAGE_D_UFC";
			break;
		default:
			sCurrentContext = "";
		}
		return sCurrentContext;
	}

	/**
	 * Method Name: getInnerTaskTypeId
	 * Description: It provides Inner Task Type Id .
	 * @return int  Internal Task Type ID
	 */
	public int getInnerTaskTypeId() {
		return iInnerTaskTypeId;
	}

	/**
	 * Method Name: setInnerTaskTypeId
	 * Description: It sets Inner Task Type Id .
	 * @param int  Internal Task Type ID
	 */
	public void setInnerTaskTypeId(int taskTypeId) {
		iInnerTaskTypeId = taskTypeId;
	}
}
