package com.huawei.dc.common.components.table.renderer;

import com.huawei.dc.common.components.table.model.DCList;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a DCList cell as a combo box that shows the list's selected entry, with that entry as
 * tooltip. Cells that cannot be edited are drawn like the rest of the table.
 */
public class DCTableComboBoxCellRenderer extends JComboBox<Object> implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        removeAllItems();
        if (value instanceof DCList<?>)
        {
            addItem(((DCList<?>) value).getCurrSelectedObj());
        }
        else if (null != value)
        {
            addItem(value);
        }
        setToolTipText(getToolTipText(value));

        if (isSelected)
        {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        return this;
    }

    /**
     * The tooltip for the cell value: the text of the selected entry, or "" for none.
     */
    protected String getToolTipText(Object value)
    {
        if (null != value)
        {
            return value.toString();
        }
        return "";
    }
}
