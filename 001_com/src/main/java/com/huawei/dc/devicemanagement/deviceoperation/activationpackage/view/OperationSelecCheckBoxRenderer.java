/*
 * Renders a table cell as a centered icon label for a CheckBoxOperation value. When the value is
 * shown, all.gif marks it selected and noneselect.gif marks it unselected; when it is hidden, or
 * the value is of another type, the cell is blank. Colours come from the tree table given to the
 * constructor, using its selection colours for selected rows. One label instance is reconfigured
 * and returned for every cell.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * 为目标资源选择界面左侧的树编辑选项框。<br/>
 */
public class OperationSelecCheckBoxRenderer extends JLabel implements TableCellRenderer
{
    private static final long serialVersionUID = 3419814944824859657L;

    public JSortTreeTable m_oTaskTreeTable;

    public OperationSelecCheckBoxRenderer(JSortTreeTable oTaskTreeTable)
    {
        // A JLabel must be opaque to paint the background colours set for each cell.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        m_oTaskTreeTable = oTaskTreeTable;
    }

    /**
    *  （非 Javadoc）
    * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
    */
    @Override
    public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
            boolean bhasFocus, int iRow, int iColumn)
    {
        // Any value other than a CheckBoxOperation, null included, renders as an empty cell.
        if (value instanceof CheckBoxOperation)
        {
            CheckBoxOperation checkBoxOperation = (CheckBoxOperation)value;
            if (checkBoxOperation.getIsShow())
            {
                ImageIcon m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                if (checkBoxOperation.getIsSelect())
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
                    setIcon(m_oSelectIcon);
                }
                else
                {
                    setIcon(m_oSelectIcon);
                }
            }
            else
            {
                setIcon(null);// 表格去掉icon
                setText("");
            }
        }
        else
        {
            setIcon(null);// 表格去掉icon
            setText("");
            setBackground(m_oTaskTreeTable.getBackground());
        }

        // The row's selection state decides the final colours, overriding any background set
        // above.
        if (bIsSelected)
        {
            setBackground(m_oTaskTreeTable.getSelectionBackground());
            setForeground(m_oTaskTreeTable.getSelectionForeground());
        }
        else
        {
            setBackground(m_oTaskTreeTable.getBackground());
            setForeground(m_oTaskTreeTable.getForeground());
        }
        updateUI();
        return this;
    }
    
}
