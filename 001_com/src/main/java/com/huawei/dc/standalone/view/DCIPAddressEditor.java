/*
 * Table cell editor for an address column that picks one of two widgets per cell. When the cell
 * directly to the left holds the localized OSI gateway label, a plain text field is used;
 * otherwise an IP address field is used. getTableCellEditorComponent records the choice in
 * m_isOSIGateway and getCellEditorValue reads it back, so the two must run in that order for the
 * same edit.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * 
 * 头文件说明:自定义ip地址编辑器，用于代理ip地址或OSI网关地址的输入
 * 模块:公共模块
 */
public class DCIPAddressEditor extends AbstractCellEditor implements
        TableCellEditor
{
    /** ip控件 */
    private IPAddressTextField m_ipTextField;
    /** OSI控件*/
    private JTextField m_OSIAddressTextField;
    
    /** 是否OSI网关 */
    private boolean m_isOSIGateway = false;
    
    /**
     * Resolved once per editor instance and compared against the value one column to the left of
     * the edited cell.
     */
    private final String m_strOSIGateway = ResourceManager.getInstance().getResString(
        	"OS_GATEWAY_TYPE");
    /**
     * 构造方法，初始化ip编辑器
     */
    public DCIPAddressEditor()
    {
        m_ipTextField = new IPAddressTextField();
        m_OSIAddressTextField = new JTextField();
    }
    
    /**
     * 返回编辑器的组件
     * 
     * @param table
     *            JTable
     * @param value
     *            Object
     * @param isSelected
     *            boolean
     * @param row
     *            int
     * @param column
     *            int
     * @return Component
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
    	// Reset on every call so that a flag left over from an earlier OSI edit does not carry
    	// into an IP cell.
    	m_isOSIGateway = false;
    	// The column >= 1 check keeps column-1 from reaching -1 on the first column. For example,
    	// editing column 3 inspects column 2 of the same row.
    	if ( 1 <= column && m_strOSIGateway.equals(table.getValueAt(row,column-1)))
        {
            // A null value leaves the text from the previous edit in the field; the same holds for
            // the IP field below.
            if (null != value)
            {
                m_OSIAddressTextField.setText(value.toString());
            }
            m_isOSIGateway = true;
            return m_OSIAddressTextField;
        }
        
        if (null != value)
        {
            if ("".equals(value.toString()))
            {
                //值为空时，设置为无效地址256.256.256.256
                m_ipTextField.setText("256.256.256.256");
            }
            else
            {
                m_ipTextField.setText(value.toString());
            }
        }
        return m_ipTextField;
    }
    
    /**
     * 返回是否可以编辑
     * 
     * @param anEvent
     *            EventObject
     * @return boolean
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        if (anEvent instanceof MouseEvent)
        {
            // A mouse event must carry two or more clicks to start editing. Non-mouse events, and
            // null since it fails instanceof, always start editing.
            return ((MouseEvent) anEvent).getClickCount() >= 2;
        }
        return true;
    }
    
    /**
     * 取得编辑器的值
     * 
     * @return Object ip值
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue()
    {
    	String str = "";
        // Only reading the IP field can throw here. In that case the exception is traced and the
        // empty string becomes the cell value.
        try
        {
        	if ( m_isOSIGateway )
        	{
        		str = m_OSIAddressTextField.getText();	
        	}
        	else
        	{
        		str = m_ipTextField.getTrimedAddress(); 
        	}
            
        }
        catch (InValideIPAddressException e)
        {
            DCDebugTracer.trace(e);
        }
        return str;
    }
    
}
