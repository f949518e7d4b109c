/*
 * Shows a table cell holding a TKLoadFileStruct as a combo box that contains only that struct's
 * current file. One TKComboBox is shared by all cells: each render call sets colours and border,
 * empties the box and adds the current file, so nothing from the previously drawn row remains. Its
 * cell renderer formats TKFile items for both the shown text and the tooltip.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a configuration downloading file list.
 * 
 * 
 */
public class TKFileListRenderer implements TableCellRenderer {
	protected static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	TKComboBox fileBox = new TKComboBox();
	TKLoadFileStruct obj = null;
	Object currentObj = null;

	/**
	 * Initialize the TKFileListRenderer.
	 */
	public TKFileListRenderer() {
		TKTooltipCellRender tcr = new TKTooltipCellRender() {
			@Override
			public String toTooltipText(Object value) {
			    if (value instanceof TKFile) {
					TKFile file = (TKFile) value;
					if (file.toString().equals(""))
						return "";

					// A file whose string is "a.cfg" with softVersion "V1" shows as "a.cfg    V1";
					// a file whose string is empty shows as empty text, so no version appears.
					return file + "    " + file.softVersion;
				} else
					return value.toString();
			}
			
			@Override
			public String toText(Object value) {
				if (value instanceof TKFile) {
					TKFile file = (TKFile) value;
					if (file.toString().equals(""))
						return "";
					
					return file + "    " + file.softVersion;
				} else
					return value.toString();
			}
		};
		fileBox.setRenderer(tcr);
	}

	/**
	 * Renders a configuration downloading file list.
	 * 
	 * @return The renderer.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		fileBox.setForeground(table.getForeground());
		fileBox.setBackground(table.getBackground());
		if (hasFocus) {
			fileBox
					.setBorder(UIManager
							.getBorder("Table.focusCellHighlightBorder"));
		} else {
			fileBox.setBorder(noFocusBorder);
		}
		obj = (TKLoadFileStruct) value;
		currentObj = obj.getCurrentFile();
		// Emptying before adding leaves exactly one item in the box, the current file of this row.
		fileBox.removeAllItems();
		fileBox.addItem(currentObj);
		return fileBox;
	}
}
