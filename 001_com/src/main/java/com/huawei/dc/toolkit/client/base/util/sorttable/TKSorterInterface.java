package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.util.Vector;

/**
 * TKSorterInterface.
 *
 */
public interface TKSorterInterface {
    /**
     * Return an array which describe the order the table should be sorted.
     */
    int[] getIndexes();

    /**
     * Return the dataVector of a table.
     */
    Vector getDataVector();

    /**
     * Return the column value's class.
     */
    Class getColumnClass(int column);
}
