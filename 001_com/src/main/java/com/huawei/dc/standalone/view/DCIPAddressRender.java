package com.huawei.dc.standalone.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the address cell that DCIPAddressEditor edits: the IP address, or the OSI gateway
 * address, as text.
 */
public class DCIPAddressRender extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        JLabel oLabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
            column);
        String strText = (null == value) ? "" : value.toString();
        oLabel.setToolTipText("".equals(strText) ? null : strText);
        return oLabel;
    }
}
