/*
 * Deactivate-patch operation. It creates its PatchSubOpr, with sub-operation id 14 and the
 * localized deactivate label, on first request and caches it. Unlike the sibling patch operations,
 * it keeps the inner task type id it is given.
 */
package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;

/**
 * Operation for De-active patch.<br>
 */
public class DeactivateOperation extends PatchOperationAdapter
{

    private static final long serialVersionUID = -3928584109460583563L;
    
    /**
     * Stays -1 until setInnerTaskTypeId is called, and getInnerTaskTypeId returns it unchanged.
     */
    private int iInnerTaskTypeId = -1;
    
    
    @Override
    public int getInnerTaskTypeId()
    {
        return iInnerTaskTypeId;
    }

    
    @Override
    public void setInnerTaskTypeId(int taskTypeId)
    {
        this.iInnerTaskTypeId = taskTypeId;
    }

    
    @Override
    public ITaskSubOperation getSubOperationData()
    {
        if (null == oSubOpr)
        {
            // Built only when the inherited cache is empty, so repeated calls return the same
            // object until setToNullSubOperationData clears it.
            oSubOpr =
                new PatchSubOpr(14,
                    ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_DEACTIVATE_PATCH"));
        }
        return oSubOpr;
    }
}
