/*
 * Receives header clicks forwarded by DCTable, along with the clicked view column index.
 */
package com.huawei.dc.common.components.table;

import java.awt.event.MouseEvent;

public interface ITableNotifyMouseEvent {
    void doClick(MouseEvent e, int iColumn);
}
