/*
 * Models the post-upgrade step of an upgrade task as a holder of selectable sub operations, which
 * callers find by their id strings. After setOperationData supplies the parent task, getView
 * builds a Swing dialog or panel over the sub-operation list, and validateOperationConfigurations
 * checks that list. Validation first handles patch or GTL steps whose files were not chosen, then
 * deselects UpgradePatch when activation uses ISSU, and finally requires at least one selection.
 * getSubOperationData turns the current selection into a PostUpgradeSubOpr progress tree. getView
 * and the selection queries return null or false while no parent task is set.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * PostUpgradeOperation is a operation for version upgrade.
 */
public class PostUpgradeOperation implements IUpgradeOperation {

    private static final long serialVersionUID = -6554971004117062384L;

    /**
     * Stays -1 until setOperationId is called; getOperationIDnName reports it as an Integer.
     */
    private int m_iOperationId = -1;

    private String m_strOperationName;

    private String m_strOperationIdString;

    private String m_strOperationDesc;

    private boolean m_bIsOPSelected;

    private int m_iOpDependsOnId;

    private List m_oDependentOpLst;

    private boolean m_bIsPauseB4Op;

    private boolean m_bIsEnabled = true;

    private ITask m_oParentTask;

    private int m_iOperationLevel;

    private IParaList m_oParaList;

    /**
     * The same list object is passed to the views and to PostUpgradeSubOpr, and validation,
     * toString and the selection helpers read and change its entries in place. It stays null until
     * setUpgradeSubOperationList, and the methods that call size() on it need it set first.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    /**
     * Holds the last object built by getSubOperationData until setToNullSubOperationData clears
     * it.
     */
    private ITaskSubOperation m_oPostUpgradeTaskSubOpr = null;

    /**
     * Stays -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;

    /**
     * Constructor of PostUpgradeOperation
     */
    public PostUpgradeOperation() {

    }

    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    /**
     * Returns the operation name and id when the operation is selected, otherwise null.
     *
     * @return
     */
    public ArrayList getOperationIDnName() {
        // Returns null rather than an empty list when the operation is unselected; when selected,
        // the list is [name, id], for example [name, Integer.valueOf(-1)] if no id was ever set.
        ArrayList oData = null;
        if (isSelected()) {
	        oData = new ArrayList();
	        oData.add(getOperationName());
	        oData.add(Integer.valueOf(getOperationId()));
        }
        return oData;
    }

    public int getOperationId() {
        return m_iOperationId;
    }

    public String getOperationIdString() {
        return m_strOperationIdString;
    }

    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    public String getOperationName() {
        return m_strOperationName;
    }

    public IParaList getoPerationParaList() {
        return m_oParaList;
    }

    /**
     * Always false, and the setter below ignores its argument, so this operation cannot be made
     * cancelable.
     */
    public boolean isCancelable() {
        return false;
    }

    public void setIsCancelable(boolean isCancelable) {
        return;
    }

    public void setOPerationParaList(IParaList paraList) {
        m_oParaList = paraList;
    }

    public void setOperationDesc(String strOperationDesc) {
        m_strOperationDesc = strOperationDesc;
    }

    public void setOperationId(int operationId) {
        m_iOperationId = operationId;
    }

    /**
     * @param strOperationId
     *            要设置的 strOperationId
     */
    public void setOperationIdString(String strOperationId) {
        m_strOperationIdString = strOperationId;
    }

    public void setOperationLevel(int operationLevel) {
        m_iOperationLevel = operationLevel;
    }

    /**
     * @param strOperationName
     *            要设置的 strOperationName
     */
    public void setOperationName(String strOperationName) {
        m_strOperationName = strOperationName;
    }

    /**
     * Added for upgradeOperationConfiguration
     *
     * @return oUpgradeSubOperationList
     */
    public List<IUpgradeSubOperation> getUpgradeSubOperationList() {
        return m_oUpgradeSubOperationList;
    }

    /**
     * Added for upgradeOperationConfiguration
     *
     * @param upgradeSubOperationList
     *            要设置的upgradeSubOperationList
     */
    public void setUpgradeSubOperationList(List<IUpgradeSubOperation> upgradeSubOperationList) {
        m_oUpgradeSubOperationList = upgradeSubOperationList;
    }

    /**
     * The configured parameters are the sub-operation list itself, not the IParaList held in
     * m_oParaList.
     */
    public Object getConfiguredPara() {
        return m_oUpgradeSubOperationList;
    }

    public List getDependentOperation() {
        return m_oDependentOpLst;
    }

    public int getDependsOnOperation() {
        return m_iOpDependsOnId;
    }

    /**
     * Builds a new sub operation data object from the current sub operation list.
     *
     * @return
     */
    public ITaskSubOperation getSubOperationData() {
        // Builds a fresh object on every call, so its tree reflects the selection at call time; a
        // later selection change needs another call. The result is also kept in
        // m_oPostUpgradeTaskSubOpr.
        m_oPostUpgradeTaskSubOpr = new PostUpgradeSubOpr(m_oUpgradeSubOperationList);
        return m_oPostUpgradeTaskSubOpr;
    }

    /**
     * Returns the view for the given context: 0 config dialog, 1 main screen panel, 2 view panel.
     *
     * @param context
     * @return
     */
    public Component getView(int context) {

		// If task have not been initialized do not return any view
		if (null == m_oParentTask) {
			// Without a parent task there is no task type for the dialog and no task for the
			// panels, so no view is built.
			return null;
		}

	    Component oPostUpgradeOpView = null;
        switch (context) {
        case 0:
	        // Context 0 gives the dialog the list, the task type, the "PostUpgrade" tag and this
	        // operation, then passes the task on to its config panel.
	        UpgradeOprConfigDialog oUpgradeOprConfigDialog = new UpgradeOprConfigDialog(m_oUpgradeSubOperationList,
		        m_oParentTask.getTaskTypeId(), "PostUpgrade", this);
	        oUpgradeOprConfigDialog.setTitle(DCFrameWorkUtil.getLocalizedString("POST_UPGRADE_CONFIG_DLG_TITLE"));
	        oUpgradeOprConfigDialog.getUpgradeOpConfigPanel().setParentTask(m_oParentTask);
	        oPostUpgradeOpView = oUpgradeOprConfigDialog;
	        break;
        case 1:
	        // Context 1 passes 1 as the panel's third argument and fixes its bounds to 600 by 360
	        // at offset 10,10.
	        UpgradeOpConfigPanel oUpgradeOpConfigPanel = new UpgradeOpConfigPanel(m_oUpgradeSubOperationList, this,
		        1);
	        oUpgradeOpConfigPanel.setBounds(10, 10, 600, 360);
	        oUpgradeOpConfigPanel.setParentTask(m_oParentTask);
	        oPostUpgradeOpView = oUpgradeOpConfigPanel;
	        break;
        case 2:
	        // Context 2 is titled with the operation name and, unlike the other two contexts, is
	        // given no parent task.
	        ViewUpgradeOpPanel oViewUpgradeOpPanel = new ViewUpgradeOpPanel(m_oUpgradeSubOperationList);
	        Border oViewPanelTitledBorder = new TitledBorder(getOperationName());
	        oViewUpgradeOpPanel.setBorder(oViewPanelTitledBorder);
	        oViewUpgradeOpPanel.setBounds(10, 10, 600, 360);
	        oPostUpgradeOpView = oViewUpgradeOpPanel;
	        break;
        default:
            // do nothing for default
            break;
        }

        // Any context other than 0, 1 or 2 returns null.
        return oPostUpgradeOpView;
    }

    /**
     * Always true, regardless of what the sub-operation list holds.
     */
    public boolean isConfigReq() {
        return true;
    }

    public boolean isEnabled() {
        return m_bIsEnabled;
    }

    public boolean isPauseBeforeCurOp() {
        return m_bIsPauseB4Op;
    }

    public boolean isSelected() {
        return m_bIsOPSelected;
    }

    public void setDependentOperation(List devDependentLst) {
        m_oDependentOpLst = devDependentLst;
    }

    public void setDependsOnOperation(int devOpDependsOnId) {
        m_iOpDependsOnId = devOpDependsOnId;
    }

    public void setEnabled(boolean isEnabled) {
        m_bIsEnabled = isEnabled;
    }

    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp) {
        m_bIsPauseB4Op = isPauseBeforeCurOp;
    }

    public void setOperationData(ITask task) {
        m_oParentTask = task;
    }

    public void setSelected(boolean isSelected) {
        m_bIsOPSelected = isSelected;
    }

    public void setToNullSubOperationData() {
        m_oPostUpgradeTaskSubOpr = null;
    }

    /**
     * 如果升级的目录中有patch或者gtl文件，而用户又已经设置了activation，那么activation后是否执行
     * UpgradePatch，ActiveGTL是由没有的。
     *
     * @return
     */
    public ValidationResult validateOperationConfigurations() {
        // Each later step runs only while the error code is 0. A missing parent task returns at
        // once with only a message set.
        ValidationResult oResult = new ValidationResult();
        // If task have not been initialized then we return right away

		if (null == m_oParentTask) {
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("TASK_NOT_INIT"));
			return oResult;
		}

        if (0 == oResult.getErrorCode()) {
	        // checkLoadFiles may change patch or GTL selections, so it must run before the
	        // at-least-one check below, which then sees the final selection.
	        oResult = checkLoadFiles();
        }

        // At least one sub operation must be selected
		if (0 == oResult.getErrorCode()) {
			// update the Post upgrade operation according to activate operation
			updatePostUpgradeOplist();
			// Sees the selection after both the file check and the ISSU rule have run; for
			// example, if UpgradePatch was the only selection and activation is ISSU, this returns
			// -1.
			oResult = isAnySubOperationSelected();
		}

        return oResult;
    }

    /**
     * updatePostUpgradeOplist
     * 如果激活操作的激活类型为ISSU, 则取消UpgradePatch操作
     *
     */
    private void updatePostUpgradeOplist() {
        // Scans every operation of the task, casting the one with id 8 to ActivationOperation and
        // the one with id 33 to PostUpgradeOperation, so the code below needs both present with
        // those types.
        List<ITaskDeviceOperation> deviceOPList = m_oParentTask.getSupportedOperation();
        ActivationOperation activationOper = null;
        PostUpgradeOperation postUpgradeOper = null;
        for (ITaskDeviceOperation oper : deviceOPList) {
	        if (oper.getOperationId() == 8) {
		        activationOper = (ActivationOperation) oper;
	        } else if (oper.getOperationId() == 33) {
		        postUpgradeOper = (PostUpgradeOperation) oper;
	        }
        }
        ActivationType activateType = activationOper.getActivateConfigPara().getSelectedActivateType();
        // Only when the selected activation type's id is "ISSU" is the first sub operation with id
        // string UpgradePatch deselected; other activation types leave the list unchanged.
        if (activateType.getParaValue().getId().equals("ISSU")) {
            // Reads the list of the operation found in the task, which is not necessarily this
            // object's own list.
            List<IUpgradeSubOperation> subOperList = postUpgradeOper.getUpgradeSubOperationList();
            for (int i = 0; i < subOperList.size(); i++) {
                IUpgradeSubOperation subOper = subOperList.get(i);
				if (subOper.getOperationIdString().equals("UpgradePatch")) {
					subOper.setSelected(false);
					break;
				}
            }
        }
        DCDebugTracer.trace("PostUpgrade: " + postUpgradeOper.isSelected());
    }
    /**
     * 函数功能说明:升级的目录中有patch或者gtl文件，而用户又已经设置了activation，在这个情况下，"UpgradePatch"
     * &"ActiveGTL"为必选
     *
     * @return
     */
    private ValidationResult checkLoadFiles() {
        // Passes each sub operation whose id string is UpgradePatch or ActiveGTL to
        // updatePostUpgradeOpr and skips the others. The returned result is the one from the last
        // such match, or a fresh ValidationResult when nothing matches.
        ValidationResult oResult = new ValidationResult();
        IUpgradeSubOperation oUpgradeSubOperation = null;
	    int iSize = m_oUpgradeSubOperationList.size();

        // check the patch and GTL sub operations
        for (int i = 0; i < iSize; i++) {
            oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);

	        // Collator.equals compares by the default locale's collation rules rather than
	        // character by character.
	        if (!Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
		        "UpgradePatch")
		        && !Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
			        "ActiveGTL")) {
				oUpgradeSubOperation = null;
			} else {
				oResult = updatePostUpgradeOpr(oUpgradeSubOperation);
			}

        }

        return oResult;
    }

    /**
     * updatePostUpgradeOpr
     *
     * @param oUpgradeSubOperation
     *            UpgradeSubOperation
     * @return oResult ValidationResult
     */
    private ValidationResult updatePostUpgradeOpr(IUpgradeSubOperation oUpgradeSubOperation) {

        // Only selected patch or GTL sub operations are checked; a null or unselected one gets the
        // fresh default result.
        ValidationResult oResult = new ValidationResult();
        if (null != oUpgradeSubOperation && oUpgradeSubOperation.isSelected()) {
            boolean bRetVal = false;
            // These stay empty only if the id matches neither name, and checkLoadFiles never
            // passes such an entry.
            String strContentType = "";
            String strMessage = "";
			if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
				"UpgradePatch")) {
                strContentType = "PATCH";
                strMessage = "DESELECT_UPGRADE_PATCH_OPERTAION";
			} else if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
				"ActiveGTL")) {
                strContentType = "GTLLicense";
                strMessage = "DESELECT_ACTIVE_GTL_OPERTAION";
            }

            // Asks whether the task has a file selected for the PATCH or GTLLicense content type;
            // for example, a selected ActiveGTL with no GTLLicense file chosen takes the branch
            // below.
            bRetVal = TaskInfoUtil.isFileSelectedForContentType(m_oParentTask, strContentType);

            if (!bRetVal) {
                // TaskInfoUtil2 updates the task's post-upgrade data for this sub-operation id and
                // a warning dialog shows the localized DESELECT_ message. The error code is set to
                // 0, so validation continues to the next step.
                TaskInfoUtil2.updatePostUpgradeForSubOperation(m_oParentTask, oUpgradeSubOperation.getOperationIdString());

	            oResult.setErrorCode(0);
	            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
		            .getLocalizedString(strMessage), DCFrameWorkUtil
		            .getLocalizedString("WARNING"),
	                    2);

            }
        }

        return oResult;

    }

    /**
     * isAnySubOperationSelected
     *
     * @return oResult ValidationResult
     */
    private ValidationResult isAnySubOperationSelected() {
        // Starts at 0 and becomes -1 with a localized message only when no entry is selected; an
        // empty list counts as none selected.
        ValidationResult oResult = new ValidationResult();
        oResult.setErrorCode(0);
        int iSupOpLstSize = m_oUpgradeSubOperationList.size();
        IUpgradeSubOperation oUpgradeSubOp = null;

        boolean bAnySubOprSelected = false;
        for (int i = 0; i < iSupOpLstSize; i++) {
            oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);
			if (oUpgradeSubOp.isSelected()) {
				bAnySubOprSelected = true;
				break;
			}
        }
		if (!bAnySubOprSelected) {
			oResult.setErrorCode(-1);
			oResult.setErrorMessage(ResourceManager.getInstance().getResString("POST_UPGRADE_SELECT_ANY_OPERATION"));
		}
        return oResult;
    }

    public String getCurrentContext() {
        return null;
    }

    public ITask getOperationData() {
        return m_oParentTask;
    }

    /**
     * Builds an HTML list of the selected sub operations.
     *
     * @see java.lang.Object#toString()
     * @return description
     */
    public String toString() {
        // Lists only the selected names. For example, with A selected and B not, the result is two
        // spaces, the localized heading, then <br><ul type="circle"><li>A</li></ul>.
        StringBuffer strRetVal = new StringBuffer(0);

        strRetVal.append("  ");
        strRetVal.append(DCFrameWorkUtil.getLocalizedString("SELECTED_SUB_OPR_LIST"));
        strRetVal.append("<br>");
        strRetVal.append("<ul type=\"circle\">");
        int iSize = m_oUpgradeSubOperationList.size();
        IUpgradeSubOperation oUpgradeSubOpr = null;
        for (int i = 0; i < iSize; i++) {
            oUpgradeSubOpr = m_oUpgradeSubOperationList.get(i);
            if (oUpgradeSubOpr.isSelected()) {
                strRetVal.append("<li>" + oUpgradeSubOpr.getOperationName() + "</li>");
            }
        }
        strRetVal.append("</ul>");
        return strRetVal.toString();
    }

    /**
     * Checks whether the sub operation with the given id is selected.
     *
     * @param sSubOperationID
     * @return
     */
    public boolean isSelectSubOperationUp(String sSubOperationID) {
		// Without a parent task this returns false, even when the list holds a matching selected
		// entry.
		if (null == m_oParentTask) {
			return false;
		}
        // 取得UPMain的所有tasksuboperation
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();
		if (null == oSubLst) {
			return false;
		}
        // 判断sSubOperationID，是否被选
		for (int i = 0; i < oSubLst.size(); i++) {
            IUpgradeSubOperation oSubOper = oSubLst.get(i);
			// Needs both selection and an exact id match; null entries are skipped.
			if (null != oSubOper && oSubOper.isSelected() && oSubOper.getOperationIdString().equals(sSubOperationID)) {
				return true;
			}
        }
        return false;
    }

    /**
     * Checks whether any sub operation is selected.
     *
     * @return
     */
    public boolean isSomeSubOperationSelected() {
		// if the task is not initialized then return false
		if (null == m_oParentTask) {
			return false;
		}
		// 取得UPMain的所有tasksuboperation
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();
		if (null == oSubLst) {
			return false;
		}
		// Returns true at the first selected non-null entry; an empty list gives false.
		for (int i = 0; i < oSubLst.size(); i++) {
            IUpgradeSubOperation oSubOper = oSubLst.get(i);
			if (null != oSubOper && oSubOper.isSelected()) {
				return true;
			}
        }
        return false;
    }

    /**
     * Finds the sub operation with the given id, or null.
     *
     * @param strOpeID
     * @return
     */
    public IUpgradeSubOperation getUpgradeSubOperation(String strOpeID) {
        // Works without a parent task but needs the list to be set. Returns the first entry whose
        // id string equals strOpeID, whether or not it is selected.
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();
        IUpgradeSubOperation oUpgradeSubOperation = null;
	    for (Iterator itr = oSubLst.iterator(); itr.hasNext();) {
		    oUpgradeSubOperation = (IUpgradeSubOperation) itr.next();
            if (strOpeID.equals(oUpgradeSubOperation.getOperationIdString())) {
                return oUpgradeSubOperation;
            }
        }

        return null;

    }

    /**
     * Sets the selection of the sub operation with the given id.
     *
     * @param sSubOPerationID
     * @param bSelected
     */
    public void setSelectUpPatch(String sSubOPerationID, boolean bSelected) {
        // Does nothing without a parent task or a list. Only the first entry with a matching id is
        // changed, and if nothing matches, nothing changes.
        if (null == m_oParentTask) {
            return;
        }
        // 取得UPMain的所有tasksuboperation
        List<IUpgradeSubOperation> oSubLst = getUpgradeSubOperationList();
        if (null == oSubLst) {
            return;
        }
        for (int i = 0; i < oSubLst.size(); i++) {
            IUpgradeSubOperation oSubOper = oSubLst.get(i);
            if (null != oSubOper && oSubOper.getOperationIdString().equals(sSubOPerationID)) {
                oSubOper.setSelected(bSelected);
                break;
            }
        }
    }

    @Override
	public String getOperationTooltip() {
		// No tooltip is kept, and the setter below discards its argument.
		return null;
	}

    @Override
	public void setOperationTooltip(String strOperationTooltip) {
	}

    @Override
	public int getInnerTaskTypeId() {
		return iInnerTaskTypeId;
	}

    @Override
	public void setInnerTaskTypeId(int taskTypeId) {
		iInnerTaskTypeId = taskTypeId;
	}

}
