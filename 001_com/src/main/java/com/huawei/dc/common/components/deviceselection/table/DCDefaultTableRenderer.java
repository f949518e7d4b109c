package com.huawei.dc.common.components.deviceselection.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The program's plain table cell renderer: a label with the cell's text in the table's colours,
 * and, unless switched off, the text as its tooltip.
 */
public class DCDefaultTableRenderer implements TableCellRenderer
{
    private final boolean m_bShowToolTip;

    public DCDefaultTableRenderer()
    {
        this(true);
    }

    /**
     * @param bShowToolTip whether each cell shows its text as tooltip
     */
    public DCDefaultTableRenderer(boolean bShowToolTip)
    {
        m_bShowToolTip = bShowToolTip;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object oValue, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        setColorForComponent(table, isSelected, oLabel);
        String strText = (null == oValue) ? "" : oValue.toString();
        oLabel.setText(strText);
        if (m_bShowToolTip && !"".equals(strText.trim()))
        {
            oLabel.setToolTipText(strText);
        }
        return oLabel;
    }

    /**
     * Gives the component the table's selection colours when selected, else its normal colours.
     */
    protected void setColorForComponent(JTable table, boolean isSelected, JComponent oComponent)
    {
        if (isSelected)
        {
            oComponent.setBackground(table.getSelectionBackground());
            oComponent.setForeground(table.getSelectionForeground());
        }
        else
        {
            oComponent.setBackground(table.getBackground());
            oComponent.setForeground(table.getForeground());
        }
        oComponent.setFont(table.getFont());
    }
}
