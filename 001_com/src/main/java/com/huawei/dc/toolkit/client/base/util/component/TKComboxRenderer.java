package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a cell as a closed combo box showing the cell's value, for the columns whose editor is a
 * combo box, so the cell looks the same before and while it is edited.
 */
public class TKComboxRenderer extends TKComboBox implements TableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        removeAllItems();
        if (value != null)
        {
            addItem(value);
        }
        return this;
    }
}
