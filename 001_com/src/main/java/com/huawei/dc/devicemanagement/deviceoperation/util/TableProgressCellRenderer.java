/*
 * Renders a table cell as a progress bar when the value is an OperationStatus that reports
 * progress, and otherwise as an opaque label showing the value's text. Each call builds a new
 * component, so no state is shared between cells or calls.
 */
package com.huawei.dc.devicemanagement.deviceoperation.util;

import com.huawei.dc.deviceoperation.util.OperationStatus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableProgressCellRenderer implements TableCellRenderer 
{
	

	    
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int iRow, int iCol) 
	{
        JProgressBar oProgressIcon = null;
        JLabel oStatusLabel = new JLabel();
        oStatusLabel.setOpaque(true);
        if(value instanceof OperationStatus)
        {
        	OperationStatus oOperationStatus = (OperationStatus) value;
        	if(((OperationStatus) value).getIsProgress()) 
            {
            	// Orientation 0 is horizontal and the range is 0 to 100; the bar's model clamps
            	// the value from getProgress into that range, so 150 draws as a full bar.
            	oProgressIcon = new JProgressBar(0, 0, 100);
        		oProgressIcon.setString(oOperationStatus.toString());	
        		oProgressIcon.setOpaque(true);
        		// The progress bar takes the table background whether or not the row is selected.
        		oProgressIcon.setBackground(table.getBackground());
        		oProgressIcon.setForeground(new Color(0, 0, 115));
        		oProgressIcon.setStringPainted(true);
        		oProgressIcon.setValue(oOperationStatus.getProgress());
        		oProgressIcon.setToolTipText(oOperationStatus.toString());
        		return oProgressIcon;
            }
        	else
        	{
        		oStatusLabel.setText(value.toString());
        		oStatusLabel.setToolTipText(value.toString());
        		// A status that is not in progress is drawn like a plain cell, with the table's
        		// own selection colours.
        		if (isSelected) 
                {
        			oStatusLabel.setBackground(table.getSelectionBackground());
        			oStatusLabel.setForeground(table.getSelectionForeground());
                } 
        		else 
                {
                	oStatusLabel.setBackground(table.getBackground());
                	oStatusLabel.setForeground(table.getForeground());
                }
                return oStatusLabel;
        	}
        }
            
        	// Any other value, including null, reaches this point; when selected, the text is
        	// white rather than the table's selection foreground.
        	if (isSelected) 
            {
        		oStatusLabel.setBackground(table.getSelectionBackground());
                oStatusLabel.setForeground(Color.white);
            } 
        	else 
            {
        		oStatusLabel.setBackground(table.getBackground());
        		oStatusLabel.setForeground(table.getForeground());
            }
        	// A null value leaves the label empty, with no tooltip.
        	if(null != value)
        	{
        		oStatusLabel.setText(value.toString());
        		oStatusLabel.setToolTipText(value.toString());
        	}
            
            return oStatusLabel;
      
        
	}
	
	

}
