/*
 * Checks that the copy constructors of two generated list types copy each element instead of
 * sharing it with the source list. Each test changes an element of the original after the copy is
 * made and asserts that the copy still shows the old value.
 */
package com.huawei.dc.common.asndatacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;

import org.junit.Test;

/** A change to an element of a list does not reach a copy made by the copy constructor. */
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
        // The element was changed after copying; the copy's element still has no iDevID, so it is
        // a separate object.
        assertNull(((AsnDCDevicePolicyState) oCopy.get(0)).iDevID);
    }

    @Test
    public void supportedProtocolCopyIsIndependent() {
        AsnSupportedProtocolList oList = new AsnSupportedProtocolList();
        oList.add(new AsnProtocolEnum(AsnProtocolEnum.TFTP));
        // The list holds TFTP when it is copied, and afterwards the original's element is set to
        // HFCP.
        AsnSupportedProtocolList oCopy = new AsnSupportedProtocolList(oList);
        ((AsnProtocolEnum) oList.get(0)).value = AsnProtocolEnum.HFCP;
        // The copy must still read TFTP, which shows that the enum wrapper was copied too.
        assertEquals(AsnProtocolEnum.TFTP, ((AsnProtocolEnum) oCopy.get(0)).value);
    }
}
