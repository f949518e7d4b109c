package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;

/**
 * This class provides interface for Search Operation
 */

public interface ISearchManager {

    /**
     * Make a row visible in viewport.
     * Scroll table to visible the row.
     *
     * @param ultRow
     *            Row index
     */

    void makeRowVisible(int ultRow);

    /**
     * Gets the tree table.
     *
     * @return tree table
     */
    JSortTreeTable getTreeTable();

    /**
     * Gets the tree table model.
     *
     * @return tree table model
     */
    AbstractSortTreeTableModel getTreeTableModel();

    /**
     * Instance of IColumnInfo.
     *
     * @return object of column Info which implement {@link IColumnInfo}
     */
    IColumnInfo getColumnInfoForSearch();
}
