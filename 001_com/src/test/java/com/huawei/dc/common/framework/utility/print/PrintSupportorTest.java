package com.huawei.dc.common.framework.utility.print;

import static org.junit.Assert.assertEquals;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import org.junit.Test;

public class PrintSupportorTest
{
    /** A print request without a printable area is kept as the dialog gave it. */
    @Test
    public void requestWithoutPrintableAreaIsKept()
    {
        HashPrintRequestAttributeSet oSet = new HashPrintRequestAttributeSet();
        oSet.add(new Copies(2));
        PrintSupportor.modifyAttributeSet(oSet);
        assertEquals(new Copies(2), oSet.get(Copies.class));
    }
}
