/*
 * Edits a password cell through a link-styled button that opens InputPwdDlg. The table loads the
 * cell's char[] through getTableCellEditorComponent. A click runs the dialog and keeps its stored
 * value when getIsOK is true. It then redraws the link and stops editing so the table takes
 * getCellEditorValue. An empty value shows the red or green unset link chosen by bIsNeedInput, and
 * any other value shows a plain link.
 */
package com.huawei.dc.common.components.editor;

import com.huawei.dc.common.components.dialog.tableLinkDialog.InputPwdDlg;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

public class TableLinkEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{

    private static final long serialVersionUID = 1L;

    private JButton m_oLinkButton;
    
    private JTable jTable;
    
    private String strLinkName;
    
    private InputPwdDlg modifyPwdDlg = null;
    
    /**
     * An empty array rather than null, because updateButtonView turns it into a String to test
     * whether it is empty.
     */
    private char[] columnValue="".toCharArray();
    
    private boolean bIsNeedInput = false;
    
    private String strMustInputHead="<html><a href=\"x\" color = 'red'>";
    
    private String strNotNecessaryInputHead="<html><a href=\"x\" color = 'green'>";

    public TableLinkEditor(String linkStr,JTable table, boolean isNeedInput)
    {
        strLinkName = linkStr;
        bIsNeedInput = isNeedInput;
        m_oLinkButton = new JButton();
        jTable = table;
        m_oLinkButton.setBackground(jTable.getBackground()); 
        m_oLinkButton.setRolloverEnabled(true); 
        m_oLinkButton.addActionListener(this);
    }

    public char[] getCellEditorValue()
    {
        return columnValue;
    }
    
    private void setCellEditorValue(char[] value)
    {
        columnValue = value;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The dialog gets the table itself, because it reads the selected row's device object from
        // it.
        modifyPwdDlg = new InputPwdDlg(jTable);

        if(modifyPwdDlg.getIsOK())
        {
            setCellEditorValue(modifyPwdDlg.getCellEditorValue());
        }
        updateButtonView();
        // Called even when the dialog was cancelled. AbstractCellEditor then notifies its
        // listeners, and JTable writes getCellEditorValue back into the cell, which in that case
        // is the previous value.
        this.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column)
    {
        // A value that is not a char[] resets columnValue to the empty array, so the button shows
        // the unset link.
        if(value instanceof char[])
        {
            setCellEditorValue((char[])value);
        }
        else
        {
            setCellEditorValue("".toCharArray());
        }

        updateButtonView();

        return m_oLinkButton;
    }
    
    private void updateButtonView()
    {
        Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, jTable.getBackground());
        
        m_oLinkButton.setBorder(oMatteBorder); 
        m_oLinkButton.setBackground(jTable.getBackground()); 

        String link="";
        // An empty array gives "" here; a 12-character value gives a non-empty string and so the
        // plain link.
        if("".equals(String.valueOf(columnValue)))
        {
            link = getLinkString(strLinkName,false);
        }
        else
        {
            link = getLinkString(strLinkName,true);
        }
        
        m_oLinkButton.setText(link); 
        
        m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT); 
    }
    
    /**
     * Same markup as AdvanceInfoLinkEditor and TableLinkRenderer, so a cell being edited looks
     * like its rendered form.
     */
    public String getLinkString(String desc,boolean isBule)
    {
        String strOplink = "";
        if(isBule)
        {
            strOplink = "<html><a href=\"x\">"+desc+"</a>"+"</html>";
        }
        else
        {
            if(bIsNeedInput)
            {
                strOplink = strMustInputHead+desc+"</a>"+"</html>";
            }
            else
            {
                strOplink = strNotNecessaryInputHead+desc+"</a>"+"</html>";
            }
        }
        return strOplink;
    }
}
