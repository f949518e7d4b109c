package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Plain cell of the information tables: the value's text on the table's own colours, never marked
 * as selected or focused.
 */
public class TKBlankRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        return super.getTableCellRendererComponent(table, value, false, false, row, column);
    }
}
