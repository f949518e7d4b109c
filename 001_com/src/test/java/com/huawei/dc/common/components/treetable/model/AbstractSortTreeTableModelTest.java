package com.huawei.dc.common.components.treetable.model;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AbstractSortTreeTableModelTest
{
    /** A model given a comparator of its own is cleared up to the end. */
    @Test
    public void clearUpWithOwnComparatorRunsThrough()
    {
        AbstractSortTreeTableModel oModel = new AbstractSortTreeTableModel(new String[] {"name" })
        {
        };
        oModel.setComparator(new TreeTableComparator());
        oModel.clearUp();
        assertNull(oModel.getRoot());
    }
}
