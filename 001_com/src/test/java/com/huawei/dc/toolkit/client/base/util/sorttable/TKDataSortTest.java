package com.huawei.dc.toolkit.client.base.util.sorttable;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class TKDataSortTest
{
    /** Rows whose sorted cells are both empty are equal, so the stable sort keeps their order. */
    @Test
    public void rowsWithEmptyCellsKeepTheirOrder()
    {
        Vector oData = new Vector();
        oData.add(new Vector(Arrays.asList(null, "a")));
        oData.add(new Vector(Arrays.asList(null, "b")));
        TKDataSort.sortTable(oData, 0, TKDataSort.SORT_STATE_ASCEND);
        assertEquals("a", ((Vector) oData.get(0)).get(1));
        assertEquals("b", ((Vector) oData.get(1)).get(1));
    }
}
