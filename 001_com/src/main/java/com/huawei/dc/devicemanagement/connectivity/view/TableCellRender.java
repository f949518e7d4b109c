package com.huawei.dc.devicemanagement.connectivity.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell of a result table as text with the whole text as tooltip, so values cut off by
 * a narrow column can still be read.
 */
public class TableCellRender extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        JLabel oLabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
            column);
        String strText = (null == value) ? "" : value.toString();
        oLabel.setToolTipText("".equals(strText.trim()) ? null : strText);
        return oLabel;
    }
}
