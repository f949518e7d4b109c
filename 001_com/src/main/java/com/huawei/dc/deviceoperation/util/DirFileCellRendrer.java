/*
 * Renders DirListNode table cells as a label with the node's name, a folder or file icon, and the
 * name as tooltip. It reuses the default renderer's label and then adjusts the colors by selection
 * state.
 */
package com.huawei.dc.deviceoperation.util;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 列表单元渲染类
 */
@SuppressWarnings("serial")
public class DirFileCellRendrer extends DefaultTableCellRenderer {

	private final ImageIcon dirIcon = ResourceManager.getInstance().getImage("folder.gif");

	private final ImageIcon fileIcon = ResourceManager.getInstance().getImage("file.gif");
	
	private JLabel nameLabel = new JLabel();

	public DirFileCellRendrer() {
		this.setLayout(null);
		this.add(this.nameLabel);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if(value instanceof DirListNode) {
			DirListNode listNode = (DirListNode) value;
			// The super call sets the label text from toString, which is the node name, along with
			// the selection colors. After it, only the icon, tooltip and colors are changed.
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
			label.setToolTipText(listNode.m_strName);
			if(listNode.m_bIsDirectory) {
				label.setIcon(dirIcon);
			}
			else {			
				label.setIcon(fileIcon);
			}
			if (isSelected){
				label.setForeground(Color.WHITE);
			}else {
				// Unselected rows get a fixed light-gray background. Selected rows keep the
				// table's selection background and get white text.
				label.setBackground(new Color(225,225,225));
				label.setForeground(Color.BLACK);
			}
			return label;
		}
		return null;
	}
}
