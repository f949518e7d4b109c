/*
 * Base for the patch operations. It holds the operation's selection flag, pause flag, names, ids,
 * dependency links, level and parameter list as plain fields that callers set, and leaves only
 * getSubOperationData abstract. Subclasses create their PatchSubOpr lazily in the shared oSubOpr
 * field, and setToNullSubOperationData clears it so the next call rebuilds it. By default the
 * configuration hooks report nothing to configure: null parameters, no configuration required, a
 * no-configuration string and a validation result with error code 0.
 */
package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents one Patch operation.
 */
public abstract class PatchOperationAdapter extends OperationAdapter implements IPatchOperation
{

    private static final long serialVersionUID = 1080822284644241725L;

    /**
     * Shared with subclasses. Null means the sub-operation has not been built yet or has been
     * reset.
     */
    protected ITaskSubOperation oSubOpr = null;

    private boolean m_bIsSelected;

    private boolean m_bPauseBeforeOp = false;

    /**
     * Protected because the unload and upgrade subclasses assign it directly when they override
     * the setter.
     */
    protected String m_strOperationId;

    protected String m_strOperationName;

    private String m_strOperationDesc;

    private int m_iDependsOnId;

    private List<Integer> m_oDependentLst;

    private int m_iOperationLevel;

    private IParaList m_oParaList;

    private int m_iOperationId;

    /**
     * Null by default. The unload and upgrade subclasses override this to return their one-element
     * sub-operation list.
     */
    public Object getConfiguredPara()
    {
        return null;
    }


    public String getCurrentContext()
    {
        return "";
    }


    public List<Integer> getDependentOperation()
    {
        return m_oDependentLst;
    }


    public int getDependsOnOperation()
    {
        return m_iDependsOnId;
    }


    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }


    public int getOperationId()
    {
        return m_iOperationId;
    }


    public List<Object> getOperationIDnName()
    {
        // Returns null rather than an empty list when the operation is not selected. Otherwise it
        // returns a two-element list of name then numeric id; for example, a selected operation
        // with id 7 gives [name, 7].
        List<Object> oData = null;
        if (isSelected())
        {
            oData = new ArrayList<Object>();
            oData.add(getOperationName());
            // Adds the int id, autoboxed, not the string id kept in m_strOperationId.
            oData.add(getOperationId());
        }
        return oData;
    }


    public String getOperationIdString()
    {
        return m_strOperationId;
    }


    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }


    public String getOperationName()
    {
        return m_strOperationName;
    }


    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }


    public abstract ITaskSubOperation getSubOperationData(); // sub class to implement this


    public Component getView(int context)
    {
        // The view depends only on the context and the stored name. If setOperationName has not
        // run, a null name is passed along.
        return TaskOperCommonUtil.getView(context, m_strOperationName);
    }


    public boolean isConfigReq()
    {
        return false;
    }


    public boolean isEnabled()
    {
        return true;
    }


    public boolean isPauseBeforeCurOp()
    {
        // False unless setIsPauseBeforeCurOp has been called with true.
        return m_bPauseBeforeOp;
    }


    public boolean isSelected()
    {
        return m_bIsSelected;
    }


    public void setDependentOperation(List<Integer> oDevDependentLst)
    {
        this.m_oDependentLst = oDevDependentLst;
    }


    public void setDependsOnOperation(int iDevOpDependsOnId)
    {
        this.m_iDependsOnId = iDevOpDependsOnId;
    }


    public void setEnabled(boolean isEnabled)
    {

    }


    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
    {
        m_bPauseBeforeOp = isPauseBeforeCurOp;
    }


    public void setOperationData(ITask oTask)
    {

    }


    public void setOperationDesc(String strOperationDesc)
    {
        this.m_strOperationDesc = strOperationDesc;
    }


    public void setOperationId(int iOperationId)
    {
        this.m_iOperationId = iOperationId;
    }


    public void setOperationIdString(String strOperationId)
    {
        m_strOperationId = strOperationId;
    }


    public void setOperationLevel(int iOperationLevel)
    {
        this.m_iOperationLevel = iOperationLevel;
    }


    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }


    public void setOPerationParaList(IParaList oParaList)
    {
        m_oParaList = oParaList;
    }


    public void setSelected(boolean isSelected)
    {
        m_bIsSelected = isSelected;
    }


    /**
     * method to set the sub operation data to null
     */
    public void setToNullSubOperationData()
    {
        // The next getSubOperationData call builds a new PatchSubOpr, so the status recorded by
        // the old one is no longer reachable through this operation.
        oSubOpr = null;
    }


    public void start()
    {

    }


    @Override
    public String toString()
    {
        // Yields the common no-configuration text instead of any field of this operation.
        return TaskOperCommonUtil.noConfigStr();
    }


    /**
     * Validate the configuration of the operation
     * 
     * @return valid result
     */
    public ValidationResult validateOperationConfigurations()
    {
        // no need to do any validation.
        // always return ok
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        return oValidationResult;
    }

}
