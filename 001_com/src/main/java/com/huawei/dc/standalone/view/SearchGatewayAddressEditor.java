/*
 * Edits a gateway address cell with one of two components, chosen by the cell to its left. When
 * that cell equals the resource string for OS_GATEWAY_TYPE, the editor is an editable
 * OSIGatewayAddressComboBox; otherwise it is a SearchGatewayAddressPanel.
 * getTableCellEditorComponent records which one it returned in m_isOSIGateway, and
 * getCellEditorValue reads that flag to take the value from the same component.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class SearchGatewayAddressEditor extends AbstractCellEditor implements TableCellEditor
{
    private SearchGatewayAddressPanel searchGatewayAddrPanel;
    
    private OSIGatewayAddressComboBox m_oGateWayAddressDropDown;
    
    private final String m_strOSIGateway = ResourceManager.getInstance()
            .getResString("OS_GATEWAY_TYPE");
    
    /**
     * Decides where getCellEditorValue reads from, so it must be set on every
     * getTableCellEditorComponent call.
     */
    private boolean m_isOSIGateway = false;
    
    private static final int START_INDEX = 0;
    
    public SearchGatewayAddressEditor()
    {
        searchGatewayAddrPanel = new SearchGatewayAddressPanel();
        m_oGateWayAddressDropDown = new OSIGatewayAddressComboBox();
        m_oGateWayAddressDropDown.setEditable(true);
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
        // Reset first so an earlier OS gateway edit does not make a plain IP cell return the combo
        // box item.
        m_isOSIGateway = false;
        // Reads column - 1, so the gateway type is expected in the column directly left of the
        // address column.
        if (m_strOSIGateway.equals(table.getValueAt(row, (column - 1))))
        {
            m_isOSIGateway = true;
            m_oGateWayAddressDropDown.setSelectedItem(value);           
            return m_oGateWayAddressDropDown;
        }
        
        // A null value gets a new, empty panel.
        if (null != value)
        {
            /* 设置面板上的IP地址 */
            searchGatewayAddrPanel.setAddr(String.valueOf(value));
        }
        else
        {
            // The old panel is dropped, so its typed address and list entries do not carry over
            // into this edit.
            searchGatewayAddrPanel = new SearchGatewayAddressPanel();
        }
        
        return searchGatewayAddrPanel;
    }
    
    /** 
     * 对编辑后的IP地址进行取值
     * @return Object
     */
    public Object getCellEditorValue()
    {
        if (m_isOSIGateway)
        {
            return m_oGateWayAddressDropDown.getItem();
        }
        else
        {
            return searchGatewayAddrPanel.getSelectAddr();
        }
    }
}
