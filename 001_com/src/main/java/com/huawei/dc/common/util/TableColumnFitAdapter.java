package com.huawei.dc.common.util;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Listens on a table header: a double click on the border to the right of a column makes that
 * column as wide as its widest cell or its header.
 */
public class TableColumnFitAdapter extends MouseAdapter
{
    /** How close to a column border, in pixels, a click counts as on the border. */
    private static final int BORDER_MARGIN = 3;

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (2 != e.getClickCount() || !(e.getSource() instanceof JTableHeader))
        {
            return;
        }
        JTableHeader oHeader = (JTableHeader) e.getSource();
        JTable oTable = oHeader.getTable();
        int iColumn = getBorderColumn(oHeader, e.getPoint());
        if (null == oTable || iColumn < 0)
        {
            return;
        }
        TableColumn oColumn = oHeader.getColumnModel().getColumn(iColumn);

        TableCellRenderer oHeaderRenderer = oColumn.getHeaderRenderer();
        if (null == oHeaderRenderer)
        {
            oHeaderRenderer = oHeader.getDefaultRenderer();
        }
        Component oComp = oHeaderRenderer.getTableCellRendererComponent(oTable, oColumn.getHeaderValue(),
            false, false, -1, iColumn);
        int iWidth = oComp.getPreferredSize().width;

        int iRowCount = oTable.getRowCount();
        for (int iRow = 0; iRow < iRowCount; iRow++)
        {
            oComp = oTable.prepareRenderer(oTable.getCellRenderer(iRow, iColumn), iRow, iColumn);
            iWidth = Math.max(iWidth, oComp.getPreferredSize().width + oTable.getIntercellSpacing().width);
        }

        oHeader.setResizingColumn(oColumn);
        oColumn.setPreferredWidth(iWidth);
        oColumn.setWidth(iWidth);
    }

    /**
     * The view index of the column whose right border is at the point, or -1.
     */
    private int getBorderColumn(JTableHeader oHeader, Point oPoint)
    {
        int iColumn = oHeader.columnAtPoint(oPoint);
        if (-1 == iColumn)
        {
            return -1;
        }
        Rectangle oRect = oHeader.getHeaderRect(iColumn);
        oRect.grow(-BORDER_MARGIN, 0);
        if (oRect.contains(oPoint))
        {
            return -1;
        }
        int iMiddle = oRect.x + oRect.width / 2;
        if (oHeader.getComponentOrientation().isLeftToRight())
        {
            return (oPoint.x < iMiddle) ? iColumn - 1 : iColumn;
        }
        return (oPoint.x < iMiddle) ? iColumn : iColumn - 1;
    }
}
