/*
 * Confirm-patch operation that lazily caches a PatchSubOpr with sub-operation id 11. Its label
 * comes from getResFromDefaultProperties, while the other patch operations here use getResString.
 */
package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

/**
 * Operation for confirm patch.<br>
 *
 */
public class PatchConfirmOperation extends PatchOperationAdapter
{

    private static final long serialVersionUID = 1075111883267019387L;


    @Override
    public ITaskSubOperation getSubOperationData()
    {   
        if (null == oSubOpr)
        {
            oSubOpr =
                new PatchSubOpr(11, ResourceManager.getInstance()
                    .getResFromDefaultProperties("ConfirmPatch"));
        }
        return oSubOpr;
    }


    @Override
    public int getInnerTaskTypeId()
    {
        // Always 0, because setInnerTaskTypeId stores nothing.
        return 0;
    }


    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        // nothing to do here
    }

}
