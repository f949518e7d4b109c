/*
 * Cell renderer that right-aligns values and shows the look-and-feel focus border on the focused
 * cell, with a zero-width border elsewhere.
 */
package com.huawei.dc.common.components.table.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 表格单元格数字居右显示渲染器
 * 
 */
public class DCTableNumberCellRenderer extends DefaultTableCellRenderer
{
    protected Border m_oBorder;
    
    /**
     * 构造函数
     */
    public DCTableNumberCellRenderer()
    {
        super();
        // A matte border of zero thickness draws nothing, so cells without focus show no border.
        m_oBorder = BorderFactory.createMatteBorder(0, 0, 0, 0, Color.gray);
        setHorizontalAlignment(JLabel.RIGHT);
    }
    
    /**
     * 获取单元格渲染组件，获得焦点时显示焦点边框
     * 
     * @return 渲染组件
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // DefaultTableCellRenderer returns itself, so com is this renderer and the JLabel cast
        // always holds.
        JLabel com = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        if (hasFocus)
        {
            com.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
        else
        {
        	// This sets the border of the same label as com, which resets the focus border left
        	// from an earlier focused cell.
        	setBorder(m_oBorder);
        }

        return com;
    }    
}
