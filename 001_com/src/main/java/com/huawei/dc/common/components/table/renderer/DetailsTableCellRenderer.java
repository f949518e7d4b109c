/*
 * Cell renderer that builds a new opaque label on each call, showing the value's text as both text
 * and tooltip and taking its colors from the table given to the constructor.
 */
package com.huawei.dc.common.components.table.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class DetailsTableCellRenderer implements TableCellRenderer
{
    private JTable m_oTable = null;

    public DetailsTableCellRenderer(JTable oTable)
    {
        // Colors come from this stored table, not from the table passed to each render call.
        m_oTable = oTable;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {

        JLabel jb = new JLabel();
        // A null value or a single space shows one space with no tooltip, which keeps the label's
        // height for empty cells.
        if (null != value && !" ".equals(value))
        {
            jb.setText(value.toString());
            jb.setToolTipText(value.toString());
        }
        else
        {
            jb.setText(" ");
        }

        if (isSelected)
        {
            jb.setBackground(m_oTable.getSelectionBackground());
            // Selected cells use white text over the table's selection background, whatever the
            // table's own selection foreground is.
            jb.setForeground(Color.white);
        }
        else
        {
            jb.setBackground(m_oTable.getBackground());
            jb.setForeground(m_oTable.getForeground());
        }
        // 设为不透明，使背景色生效
        jb.setOpaque(true);
        return jb;
    }
}
