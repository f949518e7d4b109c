/*
 * Row type for DCTableModel; isSame, not equals, picks the row that removeRow deletes.
 */
package com.huawei.dc.common.components.table.model;

public interface IDCTableRowData {
    boolean isSame(IDCTableRowData rowData);
}
