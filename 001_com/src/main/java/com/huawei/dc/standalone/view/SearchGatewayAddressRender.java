/*
 * Paints gateway address cells with one shared component per kind, reused for every cell. It
 * applies the editor's test: when the cell to the left equals the resource string for
 * OS_GATEWAY_TYPE, it returns an OSIGatewayAddressComboBox loaded with the value. Otherwise it
 * returns a SearchGatewayAddressPanel showing the value. Either way the colours follow the table's
 * selection state.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SearchGatewayAddressRender implements TableCellRenderer
{
    private static final int START_INDEX = 0;
    
    private SearchGatewayAddressPanel searchGatewayAddrPanel;
    
    private OSIGatewayAddressComboBox m_oGateWayAddressDropDown;
    
    private final String m_strOSIGateway = ResourceManager.getInstance().getResString("OS_GATEWAY_TYPE");
    
    public SearchGatewayAddressRender()
    {
        searchGatewayAddrPanel = new SearchGatewayAddressPanel();
        m_oGateWayAddressDropDown = new OSIGatewayAddressComboBox();
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {       
        // Reads column - 1, so the gateway type must sit directly left of this column, as in the
        // editor.
        if(m_strOSIGateway.equals(table.getValueAt(row,(column - 1))))
        {
            // The raw cell value is passed unchanged, with no conversion to text.
            m_oGateWayAddressDropDown.setOSIGatewayAddr(value);
            if (isSelected)
            {
                m_oGateWayAddressDropDown.setForeground(table.getSelectionForeground());
                m_oGateWayAddressDropDown.setBackground(table.getSelectionBackground());
            }
            else
            {
                m_oGateWayAddressDropDown.setForeground(table.getForeground());
                m_oGateWayAddressDropDown.setBackground(table.getBackground());             
            }
            
            return m_oGateWayAddressDropDown;
        }
        
        // Colours are set on every call because the one panel is reused for selected and
        // unselected cells.
        searchGatewayAddrPanel.setIsSelected(table, isSelected);
        // String.valueOf turns a null value into the text "null". Painting only shows the value:
        // the panel's list and the gateway list of StandAloneCommUtil stay as they are.
        searchGatewayAddrPanel.showAddr(String.valueOf(value));
       
        return searchGatewayAddrPanel;
    }
}
