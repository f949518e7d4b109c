/*
 * A combo box cell editor that refills its choices from the cell on its left each time editing
 * starts, then lets DefaultCellEditor apply the cell value. It compares the neighbour with the
 * localized string for one ADD_ROUTER_DEV_PROXY_NODE_ key, a key that ProtocolNodeTypeEditor also
 * adds as an item. A match offers only the TELNET item; anything else offers TELNET and SSH.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * 代理协议类型
 * 
 */
public class ProtocolTypeEditor extends DefaultCellEditor {	
   
	private static final long serialVersionUID = -1295960975176600912L;
	
	private JComboBox m_protocolTypeComboBox = null;
    
    
    public ProtocolTypeEditor(JComboBox oProtocolTypeComboBox)
    {
        super(oProtocolTypeComboBox);
        this.m_protocolTypeComboBox = oProtocolTypeComboBox;               
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {               
    	// Columns 0 and 1 skip the refill and keep the previous items; a null neighbour becomes
    	// "null" and gets both items.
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
    	// Cleared before refilling so the items do not pile up across edits.
    	m_protocolTypeComboBox.removeAllItems();
    	if(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROXY_NODE_CISCO").equals(strProxyType))
    	{
    		m_protocolTypeComboBox.addItem(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET"));
    	}
    	else
    	{
    		m_protocolTypeComboBox.addItem(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET"));
    		m_protocolTypeComboBox.addItem(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_SSH"));
    	}    	
    }
}
