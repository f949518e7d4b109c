package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Read-only text editor placed in a scroll pane, so long cell text can be scrolled while the cell
 * is in edit mode.
 */
public class TKInfoEditor extends AbstractCellEditor implements TableCellEditor {
	protected TKTextArea ta = new TKTextArea();
	protected JScrollPane sp = new JScrollPane(ta);

	/**
	 * Constructs the editor of the TKInfoEditor table cell.
	 */
	public TKInfoEditor() {
		ta.setEditable(false);
		ta.setOpaque(true);
		sp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		ta.setBorder(BorderFactory.createLoweredBevelBorder());
	}

	public JTextArea getTextArea() {
		return ta;
	}

	/**
	 * Sets an initial value for the editor.
	 * 
	 * @return The info editor.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		ta.setForeground(table.getForeground());
		ta.setBackground(table.getBackground());
		// The value must not be null. Its toString text is what getCellEditorValue returns.
		String text = value.toString();
		ta.setText(text);
		ta.repaint();
		return sp;
	}

	/**
	 * Returns the value contained in the editor.
	 */
	public Object getCellEditorValue() {
		// The area is not editable, so this is the text set from the cell value.
		return ta.getText();
	}

	/**
	 * Always allows editing to start.
	 */
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	/**
	 * Always lets the edited cell be selected.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Repaints the text area and stops editing.
	 */
	public boolean stopCellEditing() {
		ta.repaint();
		return super.stopCellEditing();
	}
}
