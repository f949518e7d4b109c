package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws integer cell values as a progress bar with the number printed on it.
 */
public class TKGuageRenderer extends DefaultTableCellRenderer {
	private JProgressBar progressBar = null;

	/**
	 * Constructs the TKGuageRenderer.
	 */
	public TKGuageRenderer(int min, int max) {
		// One bar is shared by every rendered cell, so each call resets its font, border and
		// value.
		progressBar = new JProgressBar(min, max);
		progressBar.setStringPainted(true);
	}

	/**
	 * Set the new progress in the progress bar.
	 * 
	 * @param value
	 *            The new progress value.
	 */
	public void setValue(int value) {
		progressBar.setValue(value);
		progressBar.setString(Integer.toString(value));
	}
	
	/**
	 * Renders the cell value as a progress bar. A value that is not an
	 * integer leaves the progress bar unchanged.
	 * 
	 * @return The renderer.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		progressBar.setFont(table.getFont());

		if (hasFocus) {
			progressBar.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			if (table.isCellEditable(row, column)) {
				progressBar.setForeground(UIManager.getColor("Table.focusCellForeground"));
				progressBar.setBackground(UIManager.getColor("Table.focusCellBackground"));
			}
		} else {
			// noFocusBorder is the one-pixel empty border inherited from DefaultTableCellRenderer.
			progressBar.setBorder(noFocusBorder);
		}
		// A null value or non-numeric text lands in the catch block, so the bar keeps the previous
		// cell's value.
		try {
			int v = Integer.parseInt(value.toString());
			progressBar.setValue(v);
			progressBar.setString(String.valueOf(v));
		} catch (Exception ex) {
			return progressBar;
		}
		return progressBar;
	}
}
