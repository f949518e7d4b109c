package com.huawei.dc.standalone.view;

import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the SNMP parameter cell of the device table the way SNMPParaEditer edits it: the
 * parameter's name with the browse button beside it.
 */
public class SNMPParaRender implements TableCellRenderer
{
    private final SelectSNMPParaPanel m_selectSNMPParaPanel = new SelectSNMPParaPanel();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        if (value instanceof SnmpParaInfo)
        {
            m_selectSNMPParaPanel.setSNMPParaInfo((SnmpParaInfo) value);
        }
        else
        {
            m_selectSNMPParaPanel.setSNMPParaInfo(null);
            m_selectSNMPParaPanel.setSNMPName((null == value) ? "" : value.toString());
        }
        m_selectSNMPParaPanel.setIsSelected(table, isSelected);
        return m_selectSNMPParaPanel;
    }
}
