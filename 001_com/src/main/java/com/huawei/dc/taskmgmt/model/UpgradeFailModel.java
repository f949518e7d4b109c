/*
 * Backs a read-only Swing table of upgrade failures, storing each row as an UpgradeFailInfo bean
 * directly in the inherited dataVector instead of as a Vector of cells. getValueAt and setValueAt
 * map the five column indices onto the bean's fields, and rows of any other type show empty
 * strings and ignore writes. New rows enter through insertRow, which skips null and already
 * present beans. clear empties the rows and notifies views, while setToNull drops both vectors, so
 * no method that touches them may run afterwards.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import javax.swing.table.DefaultTableModel;

public class UpgradeFailModel extends DefaultTableModel {
    private static final long serialVersionUID = -138549849471643133L;
    /**
     * These indices must stay in the same order as the header strings below, since the constructor
     * uses that array as the column identifiers.
     */
    public static final int NE_NAME_COLUMN = 0;
    public static final int NE_IP_COLUMN = 1;
    public static final int TASK_NAME_COLUMN = 2;
    public static final int CURRENT_STEP_COLUMN = 3;
    public static final int DETAIL_INFO_COLUMN = 4;

    /**
     * upgrade failure table header.
     */
    private static String[] upgradeFailTableHeader = {
            ResourceManager.getInstance().getResString("UPGRADE_FAIL_NE_NAME"),
            ResourceManager.getInstance().getResString("UPGRADE_FAIL_NE_IP"),
            ResourceManager.getInstance().getResString("UPGRADE_FAIL_TASK_NAME"),
            ResourceManager.getInstance().getResString("UPGRADE_FAIL_CURRENT_STEP"),
            ResourceManager.getInstance().getResString("UPGRADE_FAIL_DETAIL_INFO") };

    @Override
    public Object getValueAt(final int row, final int column) {
        // elementAt throws for a row outside 0..size-1. A row that is not an UpgradeFailInfo, such
        // as a Vector added through the inherited addRow, reads as an empty string.
        final Object oRowData = dataVector.elementAt(row);
        if (!(oRowData instanceof UpgradeFailInfo)) {
            return "";
        }
        final UpgradeFailInfo data = (UpgradeFailInfo) oRowData;
        switch (column) {
        case NE_NAME_COLUMN:
            return data.getNeName();
        case NE_IP_COLUMN:
            return data.getNeIp();
        case TASK_NAME_COLUMN:
            return data.getTaskName();
        case CURRENT_STEP_COLUMN:
            return data.getCurrentStep();
        case DETAIL_INFO_COLUMN:
            return data.getReason();
        default:
            return "";
        }
    }

    @Override
    public void setValueAt(final Object value, final int row, final int col) {
        final Object oRowData = dataVector.elementAt(row);
        if (!(oRowData instanceof UpgradeFailInfo)) {
            return;
        }
        final UpgradeFailInfo data = (UpgradeFailInfo) oRowData;
        switch (col) {
        case NE_NAME_COLUMN:
            // Each branch casts to String, so a value of another type throws ClassCastException
            // before any field changes.
            data.setNeName((String) value);
            break;
        case NE_IP_COLUMN:
            data.setNeIp((String) value);
            break;
        case TASK_NAME_COLUMN:
            data.setTaskName((String) value);
            break;
        case CURRENT_STEP_COLUMN:
            data.setCurrentStep((String) value);
            break;
        case DETAIL_INFO_COLUMN:
            data.setReason((String) value);
            break;
        default:
            break;
        }
        // Fired for every UpgradeFailInfo row, including columns the switch does not map.
        fireTableCellUpdated(row, col);
    }

    /**
     * create the upgrade failure table model.
     */
    public UpgradeFailModel() {
        // Starts with zero rows. The header array supplies the column names and count.
        super(upgradeFailTableHeader, 0);
    }

    /**
     * @param rowData upgrade failure row to add if not already present
     */
    public void insertRow(final UpgradeFailInfo rowData) {
        // contains compares with equals, so a bean equal to one already in the table is ignored
        // with no event.
        if (null != rowData && !dataVector.contains(rowData)) {
            DCDebugTracer.trace("Method UpgradeFailInfo insertRow : " + rowData + " " + System.currentTimeMillis());
            ((java.util.Vector) dataVector).addElement(rowData);
            // The new row is always last. For example, adding a third row fires an insert for rows
            // 2 to 2.
            fireTableRowsInserted(dataVector.size() - 1, dataVector.size() - 1);
        }
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // No cell can be edited from the table, so setValueAt runs only when code calls it.
        return false;
    }

    /**
     * clear resource.
     */
    public void setToNull() {
        // Meant for discarding the model: after this, getValueAt, insertRow and clear all meet a
        // null dataVector.
        if (null != columnIdentifiers) {
            columnIdentifiers.removeAllElements();
            columnIdentifiers = null;
        }
        if (null != dataVector) {
            dataVector.removeAllElements();
            dataVector = null;
        }
    }

    /**
     * clear the table contents.
     */
    public void clear() {
        // Notifies views so they redraw the now empty table.
        dataVector.removeAllElements();
        fireTableDataChanged();
    }
}
