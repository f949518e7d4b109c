/*
 * Checks that getSuccessfulTaskResourceMap keeps only the tasks whose result carries no error.
 * Tasks 1 and 2 each map to a set of one resource, and each has a result whose error code is its
 * id minus one. Task 1 should stay in the returned map and task 2 should be left out.
 */
package com.huawei.dc.taskmgmt.view.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;

import gnu.trove.THashSet;

public class TaskMenuItemHandlerHelperTest
{
    /** A task refused as a whole leaves the successful map; a task answered without error stays. */
    @Test
    public void taskRefusedAsAWholeIsNotSuccessful()
    {
        HashMap<Integer, THashSet<Resource>> oTasks = new HashMap<Integer, THashSet<Resource>>();
        List<TaskOpResultInfo> oResults = new ArrayList<TaskOpResultInfo>();
        for (int i = 1; i <= 2; i++)
        {
            THashSet<Resource> oDevices = new THashSet<Resource>();
            oDevices.add(new Resource());
            oTasks.put(Integer.valueOf(i), oDevices);
            TaskOpResultInfo oResult = new TaskOpResultInfo();
            oResult.setTaskId(i);
            // For i = 1 the code is 0 and for i = 2 it is 1, so only task 2 is answered with a
            // nonzero error.
            oResult.setErrorCode(BigInteger.valueOf(i - 1));
            oResults.add(oResult);
        }
        HashMap<?, ?> oSuccessful = TaskMenuItemHandlerHelper.getSuccessfulTaskResourceMap(oTasks, oResults);
        assertTrue(oSuccessful.containsKey(Integer.valueOf(1)));
        assertFalse(oSuccessful.containsKey(Integer.valueOf(2)));
    }
}
