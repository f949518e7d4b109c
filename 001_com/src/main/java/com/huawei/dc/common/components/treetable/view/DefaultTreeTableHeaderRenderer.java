package com.huawei.dc.common.components.treetable.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The default Table Header Renderer
 */
public class DefaultTreeTableHeaderRenderer extends DefaultTableCellRenderer
{
	/**
	 * Horizontal alignment applied to every header label, taking a SwingConstants value. Default
	 * is LEFT.
	 */
	private int Align = SwingConstants.LEFT;
    
    /** Default serial version UID */
    private static final long serialVersionUID = 1L;
    
    /**
     * The Table Header Cell is rendered, based on the Renderer created.
     * 
     * @param table
     *            The table whose headers and cells need to be rendered.
     * @param value
     *            The data value in the selected cell
     * @param isSelected
     *            Flag to indicate if the current cell is selected.
     * @param hasFocus
     *            Flag to indicate if the current cell is selected and current
     *            row contains the focus.
     * @param iRow
     *            The current row in the table.
     * @param iCol
     *            The current column in the table.
     * @return The Cell Component instance.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int iRow,
            int iCol)
    {
        // A fresh label is built on every call. The value must be non-null, or toString throws.
        JLabel oLabel = new JLabel(value.toString());
        
        // Set the Cell to be opaque.
        oLabel.setOpaque(true);
        
        // Set the height of the Header Cell.
        oLabel.setSize(oLabel.getWidth(), 20);
        
        // Setup the Default Border for the Table Header.
        oLabel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        
        oLabel.setHorizontalAlignment(Align);
        
        return oLabel;
    }

	public int getAlign() {
		return Align;
	}

	public void setAlign(int align) {
		Align = align;
	}
}
