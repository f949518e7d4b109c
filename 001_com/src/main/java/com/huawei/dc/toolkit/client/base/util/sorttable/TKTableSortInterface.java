package com.huawei.dc.toolkit.client.base.util.sorttable;

/**
 * The Tablemodel which will be used to be sorted should implements this
 * interface.
 *
 */
public interface TKTableSortInterface {
    /**
     * This method like DataSort, but it will fire the tablemodel to fire
     * tableDataChanged event.
     * parameter column, used to sort by which column.
     * parameter isAscent if true the table will sort as ascent way.
     */
    void sortByColumn(int column, boolean isAscent);
}
