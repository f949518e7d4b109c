/*
 * One instance is reused for every Boolean cell, so each call resets colours, check state and
 * enabled state and nothing carries over from the cell drawn before.
 */
package com.huawei.dc.common.components.table.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a Boolean cell as a centred check box; a cell that cannot be edited shows a disabled
 * check box.
 */
public class DCBooleanRenderer extends JCheckBox implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

    public DCBooleanRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(false);
        // Without opacity, the background colours set for each cell would not be painted.
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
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
        // A null or non-Boolean value shows as unchecked.
        setSelected(Boolean.TRUE.equals(value));
        setEnabled(table.isCellEditable(row, column));
        return this;
    }
}
