package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * operation for Upgrade Patch.
 */
public class PatchUpgradeOperation extends PatchOperationAdapter
{

    private List<IUpgradeSubOperation> oUpgradeSubOperationList = null;

    private static final long serialVersionUID = 429094811898008031L;

    private UpgradeSubOperation oUpgradeSubOperation = null;

    /**
     * Constructor used to initialize variables
     */
    public PatchUpgradeOperation()
    {
        // The sub-operation is created before any setter can run, because setOperationIdString and
        // setOperationName dereference it.
        oUpgradeSubOperationList = new ArrayList<IUpgradeSubOperation>(1);
        oUpgradeSubOperation = new UpgradeSubOperation();
        oUpgradeSubOperationList.add(oUpgradeSubOperation);
    }

    /**
     * This method sets the OperationId of this operation and of its UpgradeSubOperation.
     */
    @Override
    public void setOperationIdString(String strOperationId)
    {
        // Stores the id, forwards it to the sub-operation and marks the sub-operation selected on
        // every call.
        this.m_strOperationId = strOperationId;
        oUpgradeSubOperation.setOperationIdString(strOperationId);
        oUpgradeSubOperation.setSelected(true);
    }

    
    /**
     * This method sets the Name of this operation and of its UpgradeSubOperation.
     */
    @Override
    public void setOperationName(String strOperationName)
    {
        // Keeps this operation's name and the sub-operation's name equal. Writing
        // m_strOperationName directly would let them drift apart.
        this.m_strOperationName = strOperationName;
        oUpgradeSubOperation.setOperationName(strOperationName);

    }


    @Override
    public Object getConfiguredPara()
    {
        // Exposes the internal list itself, which holds the one sub-operation created in the
        // constructor.
        return oUpgradeSubOperationList;
    }

    /**
     * This method to get the subOperationData.
     */
    @Override
    public ITaskSubOperation getSubOperationData()
    {
        if (null == oSubOpr)
        {
            // 45 is the sub-operation id. The result is built once and cached until
            // setToNullSubOperationData resets it.
            oSubOpr =
                new PatchSubOpr(45, ResourceManager.getInstance().getResString(
                    "LOG_FILTER_DIALOG_OPERATION_TYPE_45"));
        }
        return oSubOpr;
    }

    @Override
    public int getInnerTaskTypeId()
    {
        // Upgrade Patch has no indepth inner task
        // Hence returning 0
        return 0;
    }


    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        // Upgrade Patch has no indepth inner task
        // nothing to do here       
    }

}
