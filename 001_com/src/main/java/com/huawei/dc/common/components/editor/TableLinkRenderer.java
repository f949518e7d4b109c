/*
 * Draws a table cell as the same link-styled button the link editors use, with one instance reused
 * for every cell. Each call resets the border, background and text from the cell value. A char[]
 * or String that StringUtils finds neither null nor empty gives a plain link. Any other value,
 * including null and other types, gives the red or green unset link chosen by bIsNeedInput.
 */
package com.huawei.dc.common.components.editor;

import com.huawei.dc.common.util.StringUtils;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class TableLinkRenderer extends JButton implements TableCellRenderer
{
    private String strLinkName;
    
    private boolean bIsNeedInput = false;
    
    private String strMustInputHead="<html><a href=\"x\" color = 'red'>";
    
    private String strNotNecessaryInputHead="<html><a href=\"x\" color = 'green'>";

    public TableLinkRenderer(String linkName,boolean isNeedInput)
    {
        bIsNeedInput = isNeedInput;
        this.strLinkName =linkName;
    }
    
    private static final long serialVersionUID = -7178385738634031912L;
    
    public Component getTableCellRendererComponent(JTable table ,Object value, boolean isSelected,
            boolean hasFocus, int iRow, int iCol)
    {
        // isSelected and hasFocus are ignored, so selected cells keep the table background.
        updateButtonView(table,value);
        
        return this;
    }
    
    private void updateButtonView(JTable jTable,Object columnValue)
    {
        // The 2 by 5 matte border in the table's background color matches the editors, so the text
        // stays in place when editing starts.
        Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, jTable.getBackground());
        
        this.setBorder(oMatteBorder); 
        this.setBackground(jTable.getBackground());

        String link="";
        // Both char[] and String values are handled; each becomes the plain link only when
        // StringUtils finds it neither null nor empty.
        if(columnValue instanceof char[])
        {
            char[] tmp = (char[])columnValue;  
            if(StringUtils.isNullOrEmptyChar(tmp))
            {
                link = getLinkString(strLinkName,false);
            }
            else
            {
                link = getLinkString(strLinkName,true);
            }
        }
        else if(columnValue instanceof String)
        {
            String tmp = (String)columnValue;  
            if(StringUtils.isNullOrEmptyStr(tmp))
            {
                link = getLinkString(strLinkName,false);
            }
            else
            {
                link = getLinkString(strLinkName,true);
            }
        }
        else
        {
            // Null and every other type end up here and show the unset link.
            link = getLinkString(strLinkName,false);
        }

        
        this.setText(link); 
        
        this.setHorizontalAlignment(SwingConstants.LEFT); 
    }
    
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
