/*
 * A combo box cell editor whose item list is rebuilt each time editing starts, based on the text
 * of the cell just to its left. When that text equals the localized ADD_ROUTER_DEV_DIRECT string,
 * only one item is offered. Any other text gives four items. The value being edited is then
 * applied to the rebuilt list by the DefaultCellEditor superclass.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * 代理协议节点类型
 * 
 */
public class ProtocolNodeTypeEditor extends DefaultCellEditor
{
	
    private JComboBox m_protocolNodeTypeComboBox = null;
    
    public ProtocolNodeTypeEditor(JComboBox oProtocolNodeTypeComboBox)
    {
        super(oProtocolNodeTypeComboBox);
        this.m_protocolNodeTypeComboBox = oProtocolNodeTypeComboBox;
                
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {        
    	
    	// Only columns 2 and up read their left neighbour. In column 1 the list is not rebuilt and
    	// keeps whatever items it last held. String.valueOf turns a null neighbour into "null",
    	// which matches nothing and so yields the four-item list.
    	if((column - 1) > 0)
    	{
	        String strProxyType = String.valueOf(table.getValueAt(row,column-1));
	        initComboBoxItem(strProxyType);	    
    	}
    	
    	return super.getTableCellEditorComponent(table,value,isSelected,row,column);
    }

    /**
     * 
     * 初始化下拉框项
     */
    private void initComboBoxItem(String strProxyType)
    {
    	// Clearing first keeps repeated edits from piling up duplicate items.
    	m_protocolNodeTypeComboBox.removeAllItems();
    	if(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_DIRECT").equals(strProxyType))
    	{
    		m_protocolNodeTypeComboBox.addItem(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI"));
    	}
    	else
    	{
    		m_protocolNodeTypeComboBox.addItem(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI"));
    		m_protocolNodeTypeComboBox.addItem(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_CISCO"));
    		m_protocolNodeTypeComboBox.addItem(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_TELNET_HUAWEI"));
    		m_protocolNodeTypeComboBox.addItem(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_SOL"));
    	}    	
    }
}
