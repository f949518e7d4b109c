package com.huawei.dc.adapter.swimap.iview.templates.extendedtable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a table cell as wrapped text over several lines. A row grows to the height its longest
 * cell needs.
 */
public class DCTextAreaCellRenderer extends JTextArea implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

    public DCTextAreaCellRenderer()
    {
        setLineWrap(true);
        setWrapStyleWord(true);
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
        setFont(table.getFont());
        setText((null == value) ? "" : value.toString());

        // wrap at the column's width, then make the row tall enough for the wrapped text
        setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
        int iHeight = getPreferredSize().height;
        if (iHeight > table.getRowHeight(row))
        {
            table.setRowHeight(row, iHeight);
        }
        return this;
    }
}
