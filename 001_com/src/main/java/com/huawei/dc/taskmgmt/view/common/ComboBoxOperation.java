/*
 * Holds the state of one combo box in the task-monitoring view: a show flag, the combo component
 * and the selected item. The component is transient, so after deserialization only the flag and
 * the selected item remain, and the combo stays null until setComboBox is called again.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.util.ComboBoxWithToolTip;

import java.io.Serializable;

/**
 * 执行任务监控的所有的ComBox的操作类
 */
public class ComboBoxOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 是否显示combo框
	 */
	private boolean m_bShow;

	/**
	 * 下拉列表框
	 */
	private transient ComboBoxWithToolTip m_oComboBox;

	/**
	 * 下拉列表框中选中项
	 */
	private Object m_oSelectedItem;

	/**
	 * Starts hidden, with no component and nothing selected.
	 */
	public ComboBoxOperation() {
		super();
		this.m_bShow = false;
		this.m_oComboBox = null;
		this.m_oSelectedItem = null;
	}

	public boolean getIsShow() {
		return m_bShow;
	}

	public void setIsShow(boolean isShow) {
		this.m_bShow = isShow;
	}

	public ComboBoxWithToolTip getComboBox() {
		return m_oComboBox;
	}

	public void setComboBox(ComboBoxWithToolTip comboBox) {
		this.m_oComboBox = comboBox;
	}

	public Object getSelectedItem() {
		return m_oSelectedItem;
	}

	public void setSelectedItem(Object selectedItem) {
		this.m_oSelectedItem = selectedItem;
	}

}
