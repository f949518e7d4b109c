package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that picks a file from a TKLoadFileStruct's list through a combo box. One
 * combo box is reused for every edited cell, so its items are rebuilt on each call.
 */
public class TKFileListEditor extends AbstractCellEditor implements TableCellEditor {
	TKComboBox fileBox = new TKComboBox();
	TKLoadFileStruct obj = null;
	private int index = 0;

	/**
	 * Initialize a configuration downloading list.
	 * 
	 */
	public TKFileListEditor() {
		fileBox.setUI(new TKComboBoxUI());
		// The tooltip and the cell text use the same format. A file "a.cfg" with softVersion "V1"
		// shows as "a.cfg    V1". A file whose text is empty shows as blank.
		TKTooltipCellRender tcr = new TKTooltipCellRender() {
			@Override
			public String toTooltipText(Object value) {
				if (value instanceof TKFile) {
					TKFile file = (TKFile) value;
					if (file.toString().equals(""))
						return "";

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
	 * Gets the obtainable configuration downloading files from a configuration
	 * downloading list.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The value must be a TKLoadFileStruct, or the cast throws ClassCastException.
		obj = (TKLoadFileStruct) value;
		TKFile[] filelist = obj.fileList();
		// Detach the item listener while refilling so it is not notified of the rebuild
		EventListener[] el= fileBox.getListeners(ItemListener.class); 
		// Only the first registered item listener is detached and re-added.
		fileBox.removeItemListener((ItemListener)el[0]);
		fileBox.removeAllItems();
		fileBox.addItemListener((ItemListener)el[0]);
		
		index = 0;
		for (int i = 0; i < filelist.length; i++) {
			// Null entries are skipped and never added to the combo box.
			if (filelist[i] != null) {
				if(filelist[i].equals(obj.getCurrentFile()))
					index = fileBox.getItemCount();
				fileBox.addItem(filelist[i]);
			}
		}
		// Selecting a row is skipped when every entry was null, because the combo box is then
		// empty.
		if (filelist.length > 0 && fileBox.getItemCount() > 0 && index < filelist.length)
		{
			fileBox.setSelectedIndex(index);
		}
		return fileBox;
	}

	/**
	 * Returns the value contained in the editor.
	 */
	public Object getCellEditorValue() {
		return obj;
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
	 * Stops editing and accepts the current value.
	 */
	public boolean stopCellEditing() {

		DCDebugTracer.trace("TKFileListEditor stopCellEditing");
		return super.stopCellEditing();
	}
}
