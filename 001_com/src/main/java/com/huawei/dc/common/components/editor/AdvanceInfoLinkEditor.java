/*
 * Edits a table cell that holds advanced device settings through a link-styled button. The table
 * calls getTableCellEditorComponent to load the cell value. A click opens AdvanceInfoDialog on
 * that value and adopts the dialog's result unless it was cancelled. updateButtonView redraws the
 * link after each of these steps. The link shows whether a value is set: a null value is red when
 * input is required and green otherwise, and a set value is a plain link.
 */
package com.huawei.dc.common.components.editor;

import com.huawei.dc.common.components.dialog.tableLinkDialog.AdvanceInfoDialog;
import com.huawei.dc.standalone.model.AddDeviceAdvanceObj;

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

public class AdvanceInfoLinkEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{

	private static final long serialVersionUID = 1L;

	private JButton m_oLinkButton;
	
	private JTable jTable;
	
	private String strLinkName;
	
	/**
	 * Shared by the button click and the table; null means no settings yet, which gives the
	 * colored unset link.
	 */
	private AddDeviceAdvanceObj columnValue;
	
	private AdvanceInfoDialog advanceInfoDlg = null;
	
	private boolean bIsNeedInput = false;
	
	private String strMustInputHead="<html><a href=\"x\" color = 'red'>";
	
	private String strNotNecessaryInputHead="<html><a href=\"x\" color = 'green'>";
	
	public AdvanceInfoLinkEditor(String linkStr,JTable table, boolean isNeedInput)
	{
	    this.strLinkName = linkStr;
	    m_oLinkButton = new JButton();
	    bIsNeedInput = isNeedInput;
	    jTable = table;
	    m_oLinkButton.setBackground(jTable.getBackground()); 
	    m_oLinkButton.setRolloverEnabled(true); 
	    m_oLinkButton.addActionListener(this);
	}

	public AddDeviceAdvanceObj getCellEditorValue()
	{
		return columnValue;
	}

	private void setCellEditorValue(AddDeviceAdvanceObj value)
	{
		columnValue = value;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// A new dialog is built on each click and read right after construction; a cancelled
		// dialog leaves columnValue unchanged.
		advanceInfoDlg = new AdvanceInfoDialog(columnValue);

		if(!advanceInfoDlg.getIsCanel())
		{
			setCellEditorValue(advanceInfoDlg.getCellEditorValue());
		}
		updateButtonView();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
	                                             boolean isSelected, int row, int column)
	{
		// The cell value must be null or an AddDeviceAdvanceObj, or this cast throws
		// ClassCastException.
		setCellEditorValue((AddDeviceAdvanceObj)value);

		updateButtonView();

		return m_oLinkButton;
	}
	
	private void updateButtonView()
    {
        Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, jTable.getBackground());
        
        m_oLinkButton.setBorder(oMatteBorder); 
        m_oLinkButton.setBackground(jTable.getBackground()); 

        String link="";
        if(null == columnValue)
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
     * isBule true gives an anchor with no color attribute; otherwise bIsNeedInput picks the red or
     * green head. For example, desc "Advanced" with input required gives <html><a href="x" color =
     * 'red'>Advanced</a></html>.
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
