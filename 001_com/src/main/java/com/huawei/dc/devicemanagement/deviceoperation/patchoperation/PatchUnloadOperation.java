package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * operation for Unload Patch.
 */
public class PatchUnloadOperation extends PatchOperationAdapter
{

    private static final long serialVersionUID = 4856943518616339556L;

    private UpgradeSubOperation oUpgradeSubOperation = null;

    private List<IUpgradeSubOperation> oUpgradeSubOperationList = null;

    /**
     * Constructor used to initialize variables
     */
    public PatchUnloadOperation()
    {
        // The single sub-operation must be created here, because the id and name setters below
        // forward to it and would fail on null.
        oUpgradeSubOperationList = new ArrayList<IUpgradeSubOperation>(1);
        oUpgradeSubOperation = new UpgradeSubOperation();
        oUpgradeSubOperationList.add(oUpgradeSubOperation);
    }

    /**
     * This method to get the subOperationData.
     */
    @Override
    public ITaskSubOperation getSubOperationData()
    {
        if (null == oSubOpr)
        {
            // 44 is the sub-operation id, and its label is the unload patch operation's name.
            oSubOpr =
                new PatchSubOpr(44, ResourceManager.getInstance().getResString(
                    "DEVICE_OPERATION_TYPE_44"));
        }
        return oSubOpr;
    }


    @Override
    public void setOperationIdString(String strOperationId)
    {
        // Also marks the sub-operation selected, so it becomes selected whenever an id is
        // assigned.
        m_strOperationId = strOperationId;
        oUpgradeSubOperation.setOperationIdString(strOperationId);
        oUpgradeSubOperation.setSelected(true);
    }


    @Override
    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
        oUpgradeSubOperation.setOperationName(strOperationName);
    }


    /**
     * Method returns the List of all UpgradeSubOperation {@link IUpgradeSubOperation}
     */
    @Override
    public Object getConfiguredPara()
    {
        // Returns the internal one-element list itself, so changes made by the caller reach this
        // operation.
        return oUpgradeSubOperationList;
    }

    @Override
    public int getInnerTaskTypeId()
    {
        // Unload Patch has no inner task
        //Returning 0 for this operation
        return 0;
    }

    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        // Unload Patch has no inner task.
        
    }


}
