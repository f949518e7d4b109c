/*
 * Lets the user drag the boundary below a row to change that row's height, but only for rows
 * registered through addResizableRow. Mouse moves find the row whose edge is under the pointer and
 * set a resize cursor when that row is registered. The cursor then acts as the mode flag that
 * pressing and dragging check.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

public class TKTableRowResizer extends MouseInputAdapter {
    public static final Cursor RESIZE_CURSOR = Cursor.getPredefinedCursor(8);

    /**
     * Registered rows are kept as row numbers wrapped in asterisks, so adding rows 2 and 5 gives
     * "****2****5**", and lookups search for the number inside the delimiters.
     */
    private String resizingRows = "**";

    private JTable table;

    private int resizingRow;

    private int mouseYOffset;

    private Cursor normalCursor;

    public TKTableRowResizer(JTable table) {
        this.table = table;
        this.table.addMouseListener(this);
        this.table.addMouseMotionListener(this);
        this.normalCursor = this.table.getCursor();
    }

    public void addResizableRow(int row) {
        resizingRows = resizingRows + "**" + row + "**";
    }

    private int getResizingRow(Point p) {
        return getResizingRow(p, this.table.rowAtPoint(p));
    }

    /**
     * Returns -1 unless the point lies within three pixels of a cell's top or bottom; in the top
     * band the edge belongs to the row above. For a cell at y=100 of height 20, y=101 gives row-1
     * and y=118 gives row.
     */
    private int getResizingRow(Point point, int row) {
        if (row == -1)
            return -1;
        int col = this.table.columnAtPoint(point);
        if (col == -1)
            return -1;
        Rectangle r = this.table.getCellRect(row, col, true);
        r.grow(0, -3);
        if (r.contains(point))
            return -1;
        int midPoint = r.y + r.height / 2;
        return (point.y < midPoint) ? (row - 1) : row;
    }

    public void mouseDragged(MouseEvent e) {
        int mouseY = e.getY();
        if (this.table.getCursor().getType() == RESIZE_CURSOR
                        .getType()) {
            // Heights of 22 or less are ignored, so dragging cannot shrink a row below 23 pixels.
            int newHeight = mouseY - this.mouseYOffset;
            if (newHeight > 22)
                this.table.setRowHeight(this.resizingRow, newHeight);
        }
    }

    public void mouseMoved(MouseEvent e) {
        this.resizingRow = getResizingRow(e.getPoint());
        swapCursor();
    }

    public void mousePressed(MouseEvent e) {
        Point p = e.getPoint();
        int rowMouse = getResizingRow(p);
        if (this.resizingRows.indexOf("**" + rowMouse + "**") < 0)
            return;
        this.resizingRow = getResizingRow(p);
        // A row of height 30 pressed at y=200 gives an offset of 170, so dragging to y=215 later
        // sets the height to 45, the old height plus the distance moved.
        this.mouseYOffset = p.y - this.table.getRowHeight(this.resizingRow);
        if (this.table.getCursor().getType() == RESIZE_CURSOR
                        .getType() &&
                        null != this.table.getCellEditor()) {
            this.table.getCellEditor()
                            .stopCellEditing();
        }
    }

    private void swapCursor() {
        String resizedRowId = "*" + this.resizingRow + "*";
        if (this.resizingRows.indexOf(resizedRowId) > -1) {
            DCFrameWorkUtil.setCursor(this.table,
                            RESIZE_CURSOR);
        } else {
            DCFrameWorkUtil.setCursor(this.table,
                            this.normalCursor);
        }
    }
}
