/*
 * Activate-patch operation that creates a PatchSubOpr with sub-operation id 10 and the localized
 * activate label on first use and caches it. It has no inner task type, so the getter reports 0
 * and the setter discards its argument.
 */
package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

/**
 * Operation for Activate patch.<br>
 * 
 */
public class PatchActivateOperation extends PatchOperationAdapter
{

    private static final long serialVersionUID = 3452124788404423020L;


    @Override
    public ITaskSubOperation getSubOperationData()
    {
        if (null == oSubOpr)
        {
            // Created once and reused until the base class resets the shared field.
            oSubOpr =
                new PatchSubOpr(10,
                    ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_ACTIVATE_PATCH"));
        }
        return oSubOpr;
    }


    @Override
    public int getInnerTaskTypeId()
    {
        return 0;
    }


    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        // nothing to do here
    }

}
