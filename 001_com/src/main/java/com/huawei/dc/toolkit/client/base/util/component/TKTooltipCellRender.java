package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List renderer that reuses a single label for every cell, so each call overwrites what the
 * previous cell set.
 */
public class TKTooltipCellRender implements ListCellRenderer {

	JLabel jComponent = new JLabel();

	public TKTooltipCellRender() {
		super();
	}
	/** 
	 * Return a component that has been configured to display the spe-
	 * cified value. 
	 * 
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(JList, Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		if (value != null) {
			// Colors and tooltip are only updated for non-null values; a null value clears the
			// text but keeps the previous cell's colors and tooltip.
			jComponent.setText(toText(value));

			//设置不同的背景色
			jComponent.setBackground(isSelected ?
					getSelectedBackground() : getUnSelectedBackground());
			jComponent.setForeground(isSelected ?
					getSelectedForeground() : getUnSelectedForeground());
			//设置不同的提示语
			jComponent.setToolTipText(toTooltipText(value));
		} else {
			jComponent.setText("");
		}

		return jComponent;
	}

	/**
	 * 将参数对象转换成显示出来的内容
	 * @param value
	 * @return
	 */
	public String toText(Object value) {
		return value == null ? "" : value.toString();
	}
	/**
	 * 将参数对象转换成提示语
	 * @param value
	 * @return
	 */
	public String toTooltipText(Object value) {
		// Called only with non-null values here; a null argument throws NullPointerException.
		return value.toString();
	}

    /**
    * 选中背景色
    * @return
    */
	public Color getSelectedBackground() {
		// By default all four color getters return the label's current colors, so selection
		// changes nothing until a subclass overrides them.
		return jComponent.getBackground();
	}

	/**
	 * 未选中背景色
	 * @return
	 */
	public Color getUnSelectedBackground() {
		return jComponent.getBackground();
	}

    /**
     * 选中前景色
     * @return
     */
	public Color getSelectedForeground() {
		return jComponent.getForeground();
	}

    /**
     * 未选中前景色
     * @return
     */
	public Color getUnSelectedForeground() {
		return jComponent.getForeground();
	}
}
