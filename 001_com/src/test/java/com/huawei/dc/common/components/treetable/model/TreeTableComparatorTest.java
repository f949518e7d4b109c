package com.huawei.dc.common.components.treetable.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeTableComparatorTest
{
    /** In an int column an empty cell is compared by the rows' text, before a number. */
    @Test
    public void intColumnComparesEmptyCell()
    {
        TreeTableComparator oComparator = new TreeTableComparator(true, 0);
        oComparator.setColumnDataType(1);
        assertTrue(oComparator.compare(row(null), row("10")) < 0);
    }

    private static TreeTableNode row(String strValue)
    {
        return new TreeTableNode(new TreeTableRowData(new TreeTableCellData[] {new TreeTableCellData(strValue) }));
    }
}
