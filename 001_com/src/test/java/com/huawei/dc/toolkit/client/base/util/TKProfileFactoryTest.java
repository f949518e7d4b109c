package com.huawei.dc.toolkit.client.base.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;

public class TKProfileFactoryTest
{
    /** A common file removed by its name is read anew by the next get. */
    @Test
    public void removedCommonFileIsReadAnew()
    {
        TKFileDescObject oFirst = TKProfileFactory.getCommonFileDescObject("sysconfig.ini");
        assertNotNull(oFirst);
        TKProfileFactory.removeCommonFileDescObject("sysconfig.ini");
        assertNotSame(oFirst, TKProfileFactory.getCommonFileDescObject("sysconfig.ini"));
    }
}
