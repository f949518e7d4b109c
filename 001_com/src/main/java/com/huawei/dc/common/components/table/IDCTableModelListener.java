/*
 * Callback for DCTableModel's own data-change events, kept apart from Swing's listener list.
 */
package com.huawei.dc.common.components.table;

import javax.swing.event.TableModelEvent;

public interface IDCTableModelListener {
    void tableDataChanged(TableModelEvent evt);
}
