package com.huawei.dc.devicemanagement.deviceoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LoadFileInfoTest
{
    /** Files with the same name are equal, so a hashed set keeps one and finds it again. */
    @Test
    public void sameNameIsOneEntryInAHashSet()
    {
        LoadFileInfo oFirst = new LoadFileInfo();
        oFirst.setFileName("app.bin");
        oFirst.setSequenceNo(1);
        LoadFileInfo oSecond = new LoadFileInfo();
        oSecond.setFileName("app.bin");
        oSecond.setSequenceNo(2);

        Set<LoadFileInfo> oFiles = new HashSet<LoadFileInfo>();
        oFiles.add(oFirst);
        oFiles.add(oSecond);
        assertEquals(1, oFiles.size());
        assertTrue(oFiles.contains(oSecond));
    }
}
