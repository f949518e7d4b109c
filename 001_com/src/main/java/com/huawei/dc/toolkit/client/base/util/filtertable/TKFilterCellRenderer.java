/*
 * Paints each header cell of a filter table as a new button. The button shows the column's stored
 * filter text in blue if there is one, otherwise the header value, together with a sort arrow
 * taken from per-column state. The state map holds -1 (down arrow) or 1 (up arrow) per column;
 * setSelectedColumn toggles it, and setSortColumnState sets it directly. Both clear the map first,
 * so they leave at most one column with an arrow. pressedColumn, set by the header mouse listener,
 * makes that column look pushed.
 */
package com.huawei.dc.toolkit.client.base.util.filtertable;

import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TKFilterCellRenderer
        extends JButton
        implements TableCellRenderer
{
    /**
     * Maps a column index (autoboxed Integer) to its filter text; text that is not blank replaces
     * the header label.
     */
    private Hashtable showTexts = new Hashtable();

    /**
     * Maps a column index to its sort direction, -1 or 1; a missing entry means unsorted.
     */
    Hashtable state = new Hashtable();

    /**
     * -1 means no column is drawn pressed.
     */
    private int pressedColumn = -1;

    /**
     * -1 when no sort is set through setSortColumnState or setSelectedColumn.
     */
    private int sortColumn = -1;

    /**
     * A fresh button for each render call: zero margin, text placed left of the icon, and the
     * look-and-feel header border.
     */
    private JButton createButton()
    {
        JButton button = new JButton();
        button.setMargin( new Insets( 0, 0, 0, 0 ) );
        button.setHorizontalTextPosition( SwingConstants.LEFT );
        button.setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
        return button;
    }

    /**
     * @param table
     *            JTable
     * @param value
     *            Object
     * @param isSelected
     *            boolean
     * @param hasFocus
     *            boolean
     * @param row
     *            int
     * @param column
     *            int
     * @return Component
     */
    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
    {
        JButton button = createButton();
        Object obj = showTexts.get( column );
        // Filter text made only of whitespace counts as absent, and the plain header value is
        // shown instead.
        if ( null != obj && obj.toString().trim().length() > 0 )
        {
            button.setText( obj.toString() );
            button.setForeground( Color.BLUE );
        }
        else
        {
            button.setText( ( value == null ) ? "" : value.toString() );
            button.setForeground( UIManager.getColor( "Button.foreground" ) );
        }

        // Default icon; stored values other than -1 and 1 keep it.
        button.setIcon( TKSortIcon.ICON_NONE );

        Object objSate = state.get( column );
        if ( null != objSate )
        {
            if ( ( (Integer)objSate ).intValue() == -1 ) button.setIcon( TKSortIcon.ICON_DOWN );
            else if ( ( (Integer)objSate ).intValue() == 1 ) button.setIcon( TKSortIcon.ICON_UP );
        }

        // Setting both pressed and armed is what draws the button pushed in.
        button.getModel().setPressed( column == pressedColumn );
        button.getModel().setArmed( column == pressedColumn );
        return button;
    }

    /**
     * setShowText
     * 
     * @param col
     *            int
     * @param text
     *            String
     */
    public void setShowText( int col, String text )
    {
        showTexts.put( col, text );
    }

    /**
     * 保存搜集排序状态
     * 
     * @param col
     *            int
     * @param state
     *            int
     */
    public void setSortColumnState( int col, int state )
    {
        // A state of 0 removes every arrow and sets sortColumn to -1. Any other value is stored as
        // given; for example (2, 1) shows an up arrow on column 2.
        this.state.clear();
        this.sortColumn = col;

        if ( state == 0 )
        {
            sortColumn = -1;
        }
        else
        {
            this.state.put( col, state );
        }
    }

    /**
     * 保存搜集排序列
     * 
     * @return int
     */
    public int getSortColumn()
    {
        return this.sortColumn;
    }

    /**
     * getState
     * 
     * @param col
     *            int
     * @return int
     */
    public int getState( int col )
    {
        // Normalizes the stored value: absent gives 0, -1 gives -1, anything else gives 1.
        int retValue;
        Object obj = state.get( col );
        if ( obj == null ) retValue = 0;
        else
        {
            if ( ( (Integer)obj ).intValue() == -1 ) retValue = -1;
            else retValue = 1;
        }

        return retValue;
    }

    /**
     * setPressedColumn
     * 
     * @param col
     *            int
     */
    public void setPressedColumn( int col )
    {
        pressedColumn = col;
    }

    /**
     * setSelectedColumn
     * 
     * @param col
     *            int
     */
    public void setSelectedColumn( int col )
    {
        // Negative indexes, such as the -1 from a click outside all columns, are ignored.
        if ( col < 0 )
        {
            return;
        }

        Integer value = null;

        Object obj = state.get( col );
        // Cycles the direction. The first selection of column 3 gives -1, the next gives 1, then
        // -1 again. Selecting a different column starts that column at -1 and drops the old one.
        if ( obj == null ) value = new Integer( -1 );
        else
        {
            if ( ( (Integer)obj ).intValue() == -1 ) value = new Integer( 1 );
            else value = new Integer( -1 );
        }

        state.clear();
        state.put( new Integer( col ), value );
        sortColumn = col;
    }

    /**
     * clearSortFlag
     */
    public void clearSortFlag()
    {
        // Removes all arrows but leaves sortColumn unchanged.
        state.clear();
    }

    /**
     * clearFilterFlag
     */
    public void clearFilterFlag()
    {
        // Removes every column's filter text, so headers show their plain values again.
        showTexts.clear();
    }
}
