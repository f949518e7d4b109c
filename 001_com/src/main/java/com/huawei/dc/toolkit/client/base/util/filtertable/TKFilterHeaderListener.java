/*
 * Handles mouse presses and releases on a filter table's header. A press marks the column pressed
 * and, when control icons are off, toggles its sort direction in the renderer. The release
 * un-presses the column and then either sorts the model using the direction the press stored, or
 * pops up the column's filter menu under the header. Only columns the table reports as registered
 * respond; drags with a resize cursor and clicks without the left button are ignored.
 */
package com.huawei.dc.toolkit.client.base.util.filtertable;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class TKFilterHeaderListener
        extends MouseAdapter
{
    protected JTableHeader header;

    protected TKFilterTable table;

    /**
     * TKFilterHeaderListener
     * 
     * @param table
     *            TKFilterTable
     */
    public TKFilterHeaderListener( TKFilterTable table )
    {
        this.table = table;
        header = table.getTableHeader();
    }

    /**
     * Left edge of a column in the header, the sum of the widths of the columns before it. With
     * widths 80 and 120, column 2 starts at x 200.
     */
    private int columnShowX( int column )
    {
        int width = 0;
        TableColumnModel cm = header.getColumnModel();
        for ( int i = 0; i < column; i++ )
        {
            width += cm.getColumn( i ).getWidth();
        }
        return width;
    }

    public void mousePressed( MouseEvent e )
    {
        // columnAtPoint returns -1 outside all columns; the table's registration check then
        // decides.
        int column = header.columnAtPoint( e.getPoint() );

        if ( !table.isColumnRegister( column ) ) return;

        // A resize cursor means the user is dragging a column border, so there is no sort or menu.
        int type = header.getCursor().getType();
        if ( type == Cursor.W_RESIZE_CURSOR
             || type == Cursor.E_RESIZE_CURSOR || ( e.getModifiers() & InputEvent.BUTTON1_MASK ) == 0 ) return;

        // Uses the column's own header renderer, else the header default; any other renderer type
        // is left alone.
        TableCellRenderer rend = header.getTable().getColumnModel().getColumn( column ).getHeaderRenderer();
        if ( rend == null ) rend = header.getDefaultRenderer();
        if ( !( rend instanceof TKFilterCellRenderer ) ) return;

        TKFilterCellRenderer filterRend = (TKFilterCellRenderer)rend;
        filterRend.setPressedColumn( column );
        // In sort mode the direction is toggled on press, so the release below finds the new value
        // through getState.
        if ( !table.isShowControlIcon() )
        {
            filterRend.setSelectedColumn( column );
        }

        header.repaint();
    }

    public void mouseReleased( MouseEvent e )
    {
        int column = header.columnAtPoint( e.getPoint() );
        // Releasing over an unregistered column clears the pressed look on the table's renderer.
        if ( !table.isColumnRegister( column ) )
        {
            table.cellRender.setPressedColumn( -1 );
            header.repaint();

            return;
        }

        TableCellRenderer rend = header.getTable().getColumnModel().getColumn( column ).getHeaderRenderer();
        if ( rend == null ) rend = header.getDefaultRenderer();
        TKFilterCellRenderer filterRend = (TKFilterCellRenderer)rend;
        filterRend.setPressedColumn( column );
        filterRend.setPressedColumn( -1 );
        header.repaint();

        int type = header.getCursor().getType();
        if ( type == Cursor.W_RESIZE_CURSOR
             || type == Cursor.E_RESIZE_CURSOR || ( e.getModifiers() & InputEvent.BUTTON1_MASK ) == 0 ) return;

        if ( !table.isShowControlIcon() )
        {
            // Ends any running cell edit before the rows are reordered.
            if ( header.getTable().isEditing() )
            {
                header.getTable().getCellEditor().stopCellEditing();
            }

            // -1 or 1 as toggled by the press, or 0 if that column has no stored state.
            int sortState = filterRend.getState( column );

            ( (TKFilterTableModel)table.getModel() ).sortByColumn( column, sortState );
            return;
        }

        try
        {
            JPopupMenu m = table.createPopupMenu( column );

            // A null menu means this column offers no filter choices.
            if ( null == m ) return;

            int xShow = 0;

            // Column 0 starts at x 0, so the width sum is skipped.
            if ( column > 0 )
            {
                xShow = columnShowX( column );

            }
            // The popup opens just below the header, aligned with the column's left edge.
            m.show( header, xShow, header.getHeight() );
            table.repaint();

        }
        catch ( Exception ex )
        {
            // Failures while building or showing the menu are only traced.
            DCDebugTracer.trace( ex );
        }
    }
}
