/*
 * Models a dispense step of a task that needs no configuration. Callers set its identity, level,
 * selection, pause flag and dependency data, and the task framework reads them back through the
 * getters. getView shows a notice dialog for context 0, builds a titled panel for contexts 1 and
 * 2, and returns null in every other case. Validation always passes. Progress is tracked by a
 * TaskDispenseSubOpr that getSubOperationData creates on first use and that
 * setToNullSubOperationData discards, so the next call starts a fresh one.
 */
package com.huawei.dc.devicemanagement.deviceoperation.dispense;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.ViewModifyPatchPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class DispenseOperation extends OperationAdapter implements
        IPatchOperation {

    /**
     * No constructor assigns the identity fields, so their getters return null or 0 until the
     * matching setter runs.
     */
    private String m_strOperationDesc;
    private int m_iOperationId;
    private String m_strOperationId;
    private int m_iOperationLevel;
    private String m_strOperationName;

    /**
     * False until setIsPauseBeforeCurOp changes it.
     */
    private boolean m_bPauseBeforeOp = false;

    private IParaList m_oParaList;

    private boolean m_bIsSelected;

    /**
     * The setter stores the list reference exactly as passed, and getDependentOperation hands that
     * same reference back.
     */
    private List m_oDependentLst;

    private int m_iDependsOnId;
    /**
     * Stays at -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;

    /**
     * Cached progress tracker; null means the next getSubOperationData call builds a new one.
     */
    private TaskDispenseSubOpr m_oTaskDispenseSubOpr = null;

    /**
     * Nothing runs here, so starting the step has no side effect in this class.
     */
    public void start() {

    }

    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    public int getOperationId() {
        return m_iOperationId;
    }

    public String getOperationIdString() {
        return m_strOperationId;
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

    public void setOPerationParaList(IParaList oParaList) {
        this.m_oParaList = oParaList;
    }

    public void setOperationDesc(String strOperationDesc) {
        this.m_strOperationDesc = strOperationDesc;
    }

    public void setOperationId(int iOperationId) {
        this.m_iOperationId = iOperationId;

    }

    public void setOperationIdString(String strOperationId) {
        this.m_strOperationId = strOperationId;
    }

    public void setOperationLevel(int iOperationLevel) {
        this.m_iOperationLevel = iOperationLevel;

    }

    public void setOperationName(String strOperationName) {
        this.m_strOperationName = strOperationName;
    }

    /**
     * There are no configured parameters, so callers always receive null.
     */
    public Object getConfiguredPara() {
        return null;

    }

    public List getDependentOperation() {

        return m_oDependentLst;
    }

    public int getDependsOnOperation() {
        return m_iDependsOnId;
    }

    /**
     * Context 0 only shows a message titled with the operation name and returns null. Contexts 1
     * and 2 produce identical panels. Any other value, for example 5, falls to default and returns
     * null.
     */
    public Component getView(int iContext) {
        Component oPatchActivateView = null;
        switch (iContext) {
        case 0:
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "NO_CONFIGURATION_REQUIRED"), m_strOperationName, 1);
            break;
        case 1:
            ViewModifyPatchPanel m_oModifyPanel = new ViewModifyPatchPanel();
            Border oModifyTitledBorder = new TitledBorder(m_strOperationName);
            m_oModifyPanel.setBorder(oModifyTitledBorder);
            // These are absolute bounds (x 260, y 80, width 345, height 163), so they only matter
            // where the container places children by their bounds.
            m_oModifyPanel.setBounds(260, 80, 345, 163);
            oPatchActivateView = m_oModifyPanel;
            break;
        case 2:
            ViewModifyPatchPanel m_oViewPanel = new ViewModifyPatchPanel();
            Border oViewTitledBorder = new TitledBorder(m_strOperationName);
            m_oViewPanel.setBorder(oViewTitledBorder);
            m_oViewPanel.setBounds(260, 80, 345, 163);
            oPatchActivateView = m_oViewPanel;
            break;
        default:
            break;
        }
        return oPatchActivateView;
    }

    public boolean isPauseBeforeCurOp() {

        return m_bPauseBeforeOp;
    }

    public boolean isSelected() {
        return m_bIsSelected;
    }

    public void setDependentOperation(List oDevDependentLst) {
        m_oDependentLst = oDevDependentLst;
    }

    public void setDependsOnOperation(int iDevOpDependsOnId) {
        m_iDependsOnId = iDevOpDependsOnId;
    }

    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp) {
        m_bPauseBeforeOp = isPauseBeforeCurOp;

    }

    /**
     * The task argument is ignored, so this step reads nothing from the task.
     */
    public void setOperationData(ITask task) {

    }

    public void setSelected(boolean isSelected) {
        m_bIsSelected = isSelected;

    }

    /**
     * Performs no checks and always reports error code 0.
     */
    public ValidationResult validateOperationConfigurations() {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult
                .setErrorCode(0);
        return oValidationResult;
    }

    public String toString() {
        // The result is the platform line separator, then two spaces, then the localized text, for
        // example "\n  " followed by the text on a system that uses "\n".
        final String BlankSpace = "  ";
        StringBuffer strBuffer = new StringBuffer(0);
        strBuffer.append(System.getProperty("line.separator"));
        strBuffer.append(BlankSpace);
        strBuffer.append(ResourceManager.getInstance().getResString(
                "NO_CONFIGURATION_REQUIRED"));
        return strBuffer.toString();
    }

    /**
     * Always reports enabled, and setEnabled below discards its argument, so the state cannot be
     * changed.
     */
    public boolean isEnabled() {
        return true;
    }

    public void setEnabled(boolean isEnabled) {
    }

    public boolean isConfigReq() {
        return false;
    }

    @Override
    public ITaskSubOperation getSubOperationData() {
        // The tracker is created lazily so that repeated calls return the same instance and keep
        // its accumulated status.
        if (null == m_oTaskDispenseSubOpr) {
            m_oTaskDispenseSubOpr = new TaskDispenseSubOpr();
        }
        return m_oTaskDispenseSubOpr;
    }

    @Override
    public ArrayList getOperationIDnName() {
        // Returns null when the step is not selected. Otherwise it returns a two-element list: the
        // name first, then the id boxed as an Integer.
        ArrayList oData = null;
        if (isSelected()) {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(Integer.valueOf(getOperationId()));
        }
        return oData;
    }

    @Override
    public void setToNullSubOperationData() {
        // Dropping the cached tracker loses its status, and the next getSubOperationData call
        // creates an empty replacement.
        m_oTaskDispenseSubOpr = null;

    }

    @Override
    public String getCurrentContext() {
        // No context is tracked, so the empty string is always returned.
        return "";
    }

    @Override
    public int getInnerTaskTypeId() {
        return iInnerTaskTypeId;
    }

    @Override
    public void setInnerTaskTypeId(int taskTypeId) {
        this.iInnerTaskTypeId = taskTypeId;
    }

}
