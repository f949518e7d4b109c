package com.huawei.dc.toolkit.client.base.util.sorttable;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TKHeaderListenerTest
{
    /** A left click on a sortable header sorts by that column when the listener has no column of its own. */
    @Test
    public void clickSortsWithoutAGivenColumn()
    {
        int[] aSorted = {-1};
        JTable oTable = new JTable(new DefaultTableModel(new Object[] {"A"}, 1));
        TKSortButtonRenderer oRenderer = new TKSortButtonRenderer();
        oTable.getColumnModel().getColumn(0).setHeaderRenderer(oRenderer);
        JTableHeader oHeader = oTable.getTableHeader();
        new TKHeaderListener(oHeader, oRenderer, (iColumn, bAscent) -> aSorted[0] = iColumn).mousePressed(
                new MouseEvent(oHeader, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 10, 5, 1, false));
        assertEquals(0, aSorted[0]);
    }
}
