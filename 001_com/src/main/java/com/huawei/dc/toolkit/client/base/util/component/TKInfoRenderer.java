/*
 * Draws a table cell's text in a read-only TKTextArea wrapped in a scroll pane, and returns the
 * pane as the cell component. The same area and pane are reused for every cell, so each call
 * resets the border, colours, text and horizontal scroll.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TKInfoRenderer extends DefaultTableCellRenderer {
	TKTextArea ta = new TKTextArea();
	JScrollPane sp = new JScrollPane(ta);

	/**
	 * Constructs the TKInfoRenderer.
	 */
	public TKInfoRenderer() {
		ta.setEditable(false);
		ta.setOpaque(true);
		ta.setBorder(new EmptyBorder(1, 1, 1, 1));
	}

	/**
	 * Renders the TKInfoRenderer table cell.
	 * 
	 * @return The information renderer.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (hasFocus) {
			ta.setBorder(UIManager
					.getBorder("Table.focusCellHighlightBorder"));
		} else {
			ta.setBorder(noFocusBorder);
		}
		ta.setForeground(table.getForeground());
		ta.setBackground(table.getBackground());
		ta.setText(value.toString());
		// Resetting the horizontal scroll to 0 shows each cell from its start, whatever position
		// the previously drawn cell left.
		sp.getHorizontalScrollBar().setValue(0);
		ta.repaint();
		sp.repaint();
		return sp;
	}

	/**
	 * Returns the TKTextArea.
	 */
	public TKTextArea getTextArea() {
		return ta;
	}
}
