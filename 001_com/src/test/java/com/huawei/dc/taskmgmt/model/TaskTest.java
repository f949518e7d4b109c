package com.huawei.dc.taskmgmt.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskTest
{
    /** A task whose device type is not set yet keeps its target version as given. */
    @Test
    public void targetVersionIsKeptWithoutADeviceType()
    {
        Task oTask = new Task();
        oTask.setTargetVersion("V1R2(Optix A)");
        assertEquals("V1R2(Optix A)", oTask.getTargetVersion());
    }
}
