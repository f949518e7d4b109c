package com.huawei.dc.toolkit.client.base.util;

import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

import com.huawei.te.toolkit.AsnSingleReturn;

public class TKResTest
{
    /** The error text is given even when nothing asked for the instance before. */
    @Test
    public void errorInfoEndsWithTheCode()
    {
        AsnSingleReturn oReturn = new AsnSingleReturn();
        oReturn.retCode = BigInteger.ONE;
        assertTrue(TKRes.getErrorInfo(oReturn).endsWith(":0-1)"));
    }
}
