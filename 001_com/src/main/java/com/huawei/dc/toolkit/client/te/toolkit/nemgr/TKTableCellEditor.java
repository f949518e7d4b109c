/*
 * Single text-field cell editor for JTable whose field kind is fixed at construction: a name field
 * by default, a hex or positive-integer document, or a bounded integer field. The table calls
 * getTableCellEditorComponent to load the cell's value into the one shared field, then reads the
 * text back through getCellEditorValue when editing stops.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKNameTextField;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

/**
 * 用于浏览表格中某些输入框的编辑的编辑器 该编辑器按构造函数提供条目可以是数字或者是文本
 *  
 */
public class TKTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
    /** 输入框由于输入条目的不同而不同, 主要是用于在输入的时候对输入的内容进行控制*/
    private int docType = 1;

    /** 输入框 */
    private JTextField jTextField = new TKNameTextField();

    /**
     * 显示一个可以输入任意行信息的文本框
     *  
     */
    public TKTableCellEditor()
    {
        // A thin empty border lets the field fit inside the table cell.
        jTextField.setBorder(new EmptyBorder(1, 1, 1, 1));
        jTextField.setEditable(true);
    }

    /**
     * 显示一个可以输入任意行信息的文本框 显示文本框的同时填充文本框中的内容
     * 
     * @param txt 文本框中的信息
     */
    public TKTableCellEditor(String txt)
    {
        this();
        jTextField.setText(txt);
    }

    /**
     * 用于显示一个专门输入信息框
     * 
     * @param docType 输入框的类型
     * @param txt 文本框中的信息
     */
    public TKTableCellEditor(int docType, String txt)
    {
        this();
        this.docType = docType;
        // Only Hex_Doc and PositiveInteger_Doc swap the document; any other docType keeps the name
        // field's own document, and the text is set after the swap so it lands in the new
        // document.
        switch (this.docType)
        {
        case TKTextDocument.Hex_Doc:
            jTextField.setDocument(new TKTextDocument(TKTextDocument.Hex_Doc));
            break;
        case TKTextDocument.PositiveInteger_Doc:
            jTextField.setDocument(new TKTextDocument(TKTextDocument.PositiveInteger_Doc));
            break;
        default:
            break;
        }
        jTextField.setText(txt);
    }

    /**
     * 用于显示一个专门输入信息框
     * 
     * @param num 文本框中内容
     * @param min 输入数字最小值
     * @param max 输入数字最大值
     */
    public TKTableCellEditor(int num, int min, int max)
    {
        // Replaces the name field with a TKIntegerTextField bounded by min and max; a num of 0
        // shows as an empty field, while 7 shows "7".
        jTextField = new TKIntegerTextField(min, max);
        if (num == 0)
        {
            jTextField.setText("");
        }
        else
        {
            jTextField.setText(num + "");
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column)
    {
        // A null cell value keeps whatever text the field already holds, such as the text given to
        // the constructor.
        if (value != null)
            jTextField.setText(value.toString());

        return jTextField;
    }

    public Object getCellEditorValue()
    {
        // Always returns the raw text as a String, even for the integer field, so the table model
        // receives text.
        return jTextField.getText();
    }

    /*
     * (non Javadoc)
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     * @return boolean
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        // Any event, including a single click, starts editing.
        return true;
    }

    /*
     * (non Javadoc)
     * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
     * @return boolean
     */
    public boolean shouldSelectCell(EventObject anEvent)
    {
        return true;
    }

    /*
     * (non Javadoc)
     * @see javax.swing.CellEditor#stopCellEditing()
     * @return boolean
     */
    public boolean stopCellEditing()
    {
        // Repaints the field before super.stopCellEditing notifies listeners, and returns the
        // superclass result.
        jTextField.repaint();
        return super.stopCellEditing();
    }
}
