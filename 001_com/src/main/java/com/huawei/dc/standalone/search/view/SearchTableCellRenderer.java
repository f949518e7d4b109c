/*
 * Renders search table cells, passing every column except the password column to the default
 * renderer. The password column shows a fixed mask of eight asterisks when the value is non-blank
 * and nothing otherwise, so the length of the password never shows.
 */
package com.huawei.dc.standalone.search.view;

import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.standalone.StandAloneDCConstants;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renderer for the search table that masks the password column.
 */
public class SearchTableCellRenderer extends DCDefaultTableRenderer{
    @Override
    public Component getTableCellRendererComponent(JTable table, Object oValue, 
    		boolean isSelected, boolean hasFocus, int row, int column) {
    	if (StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX != column) {
    		return super.getTableCellRendererComponent(table, oValue, isSelected, hasFocus, row, column);
    	} 
    	// A char[] is turned into its characters with String.valueOf(char[]); any other non-null
    	// object goes through String.valueOf(Object).
    	if (oValue instanceof char[]) {
    		return rendererPasswordColumn(table, String.valueOf((char[])oValue), 
    				isSelected);
    	}
    	return rendererPasswordColumn(table, null == oValue ? null : String.valueOf(oValue), isSelected); 
		 
	}
    private Component rendererPasswordColumn(JTable table,String value, boolean isSelected) {
    	// A new opaque label is built on each call so that the colours set by setColorForComponent
    	// are actually painted.
    	JLabel oLabel = new JLabel();
    	oLabel.setOpaque(true);
    	setColorForComponent(table, isSelected, oLabel);
    	if (null == value) {
    		oLabel.setText("");
    		return oLabel;
    	}
    	// A password made only of whitespace shows as empty; "abc" and a 30-character password
    	// both show "********".
    	value= value.trim();
        int iLength = value.length();
        StringBuffer strPass = new StringBuffer();
        if (iLength > 0) {
        	strPass.append("********");
        } else {
        	strPass.append("");
        }
        
        oLabel.setText(strPass.toString());
    	return oLabel;
    }
}
