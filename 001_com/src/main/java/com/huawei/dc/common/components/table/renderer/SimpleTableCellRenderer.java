/*
 * Serializable cell renderer that builds a new opaque label on each call, with the value's text as
 * both text and tooltip and with colors taken from the table being rendered.
 */
package com.huawei.dc.common.components.table.renderer;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SimpleTableCellRenderer implements TableCellRenderer, Serializable
{
    private static final long serialVersionUID = 6116254853510706076L;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int iRow, int iCol)
    {
    	// The label is opaque so that the background colors set below are painted.
    	JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        
        if (isSelected)
        {
        	oLabel.setBackground(table.getSelectionBackground());
        	// Selected cells use white text over the table's selection background, whatever the
        	// table's own selection foreground is.
        	oLabel.setForeground(Color.white);
        }
        else
        {
        	oLabel.setBackground(table.getBackground());
        	oLabel.setForeground(table.getForeground());
        }
        
        // A null value leaves the label with no text and no tooltip.
        if (null != value)
        {
        	oLabel.setText(value.toString());
        	oLabel.setToolTipText(value.toString());
        }
        return oLabel;
    }

}
