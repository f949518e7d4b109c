package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

/**
 * operation for Delete Patch.
 */
public class PatchDeleteOperation extends PatchOperationAdapter
{

    private static final long serialVersionUID = -7170096131782752869L;

    @Override
    public int getInnerTaskTypeId()
    {
        //Delete Patch has no indepth inner task
        return 0;
    }

    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        //Delete Patch has no indepth inner task
    }

    /**
     * This method to get the subOperationData.
     */
    @Override
    public ITaskSubOperation getSubOperationData()
    {
        if (null == oSubOpr)
        {
            // 15 is the sub-operation id.
            oSubOpr =
                new PatchSubOpr(15, ResourceManager.getInstance().getResString(
                    "LOG_FILTER_DIALOG_OPERATION_TYPE_12"));
        }
        return oSubOpr;
    }


}
