package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PatchUnloadOperationTest
{
    /** The unload patch step of a task is shown under its own name, not under delete patch's. */
    @Test
    public void unloadStepIsNotNamedAsDeletePatch()
    {
        PatchSubOpr oUnload = (PatchSubOpr) new PatchUnloadOperation().getSubOperationData();
        PatchSubOpr oDelete = (PatchSubOpr) new PatchDeleteOperation().getSubOperationData();
        assertNotEquals(oDelete.getSubOprObject().getOrderList(), oUnload.getSubOprObject().getOrderList());
    }
}
