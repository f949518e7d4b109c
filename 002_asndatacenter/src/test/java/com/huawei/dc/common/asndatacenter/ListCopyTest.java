package com.huawei.dc.common.asndatacenter;

import static org.junit.Assert.assertNull;

import java.math.BigInteger;

import org.junit.Test;

/** A list made by a copy constructor keeps its elements when the original's change. */
public class ListCopyTest {

    @Test
    public void devicePolicyStateCopyIsIndependent() {
        AsnDCDevicePolicyState oState = new AsnDCDevicePolicyState();
        oState.strDevName = new byte[0];
        oState.strDevIPAddress = new byte[0];
        oState.strDevTypeName = new byte[0];
        AsnDCDevicePolicyStateLst oList = new AsnDCDevicePolicyStateLst();
        oList.add(oState);
        AsnDCDevicePolicyStateLst oCopy = new AsnDCDevicePolicyStateLst(oList);
        oState.iDevID = BigInteger.ONE;
        assertNull(((AsnDCDevicePolicyState) oCopy.get(0)).iDevID);
    }
}
