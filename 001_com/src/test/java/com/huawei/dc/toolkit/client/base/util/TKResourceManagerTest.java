package com.huawei.dc.toolkit.client.base.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TKResourceManagerTest
{
    /** An address of five parts, or with a trailing dot, is not a right IP address. */
    @Test
    public void extraPartIsNotARightIP()
    {
        assertFalse(TKResourceManager.isRightIP("10.0.0.1.5"));
        assertFalse(TKResourceManager.isRightIP("10.0.0.1."));
    }
}
