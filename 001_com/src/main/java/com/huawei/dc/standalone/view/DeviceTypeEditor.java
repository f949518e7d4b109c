package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.standalone.StandAloneCommonOpr;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * 
 * 头文件说明:设备类列选择编辑器
 * 功能:设置代理分类为“路由器直接设备”时，设备类型仅可选，不可输入。
 * 模块:公共模块
 */
public class DeviceTypeEditor extends DefaultCellEditor 
{
    /**
     * 定义设备类型下拉框
     */
	private JComboBox m_oDevTypeComboBox;
	
	private String[] m_strDevTypes;
	
	/**
	 * 构造方法，初始化设备类型下拉框
	 * @param oDevTypeComboBox JComboBox 注册的ComboBox编辑器
	 */
	public DeviceTypeEditor(JComboBox oDevTypeComboBox)
	{
		super(oDevTypeComboBox);
		m_oDevTypeComboBox = oDevTypeComboBox;
		// Read once per editor. Types supported later need a new editor.
		m_strDevTypes = StandAloneCommonOpr.getInstance().getSupportedDevTypes();
	}
	
	/**
     * 配置编辑器
     * 
     * @param table JTable 编辑更新的表格
     * @param value Object 新值
     * @param isSelected boolean 是否选中
     * @param row int 行号
     * @param column int 列号
     * @return Component 配置好的组件
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
	public Component getTableCellEditorComponent(
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column)
	{
		// The proxy type is read from three columns to the right of the edited one, so reordering
		// columns changes which cell is read. String.valueOf turns a null cell into "null", which
		// falls into the single blank item.
		initComboBoxItem(String.valueOf(table.getValueAt(row, column + 3)));
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	/**
	 * 根据代理方式为combobox赋值
	 * @param strProxyType String 代理方式
	 */
	private void initComboBoxItem(String strProxyType)
	{
		// The items are rebuilt before super is called, so the selection taken from value is
		// applied to the new item list.
		m_oDevTypeComboBox.removeAllItems();
		if(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_DIRECT").equals(strProxyType))
		{
			int iDevTypeCount = m_strDevTypes.length;
			for( int i = 0; i < iDevTypeCount; i++ )
			{
				m_oDevTypeComboBox.addItem(m_strDevTypes[i]);
			}
		}
		else
		{
			// A single empty item, so nothing but a blank type can be chosen.
			m_oDevTypeComboBox.addItem("");
		}
	}
}
