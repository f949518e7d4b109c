/*
 * Checks how the confirm dialog lays out operation results when it is built with one column. It
 * builds one result (name, result, reason), creates the dialog on the event thread, and collects
 * every JTable under its content pane. It then checks that the three-column table keeps the result
 * in column 1 and the one-column table shows the reason in column 0.
 */
package com.huawei.dc.toolkit.client.base.util.operresult;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TKConfirmDialogTest
{
    /** With one column, the results show their reason there and keep all three cells in the full table. */
    @Test
    public void oneColumnShowsReasonAndKeepsFullRows() throws Exception
    {
        final TKOperResultVector oData = new TKOperResultVector();
        oData.addElement(new TKOperResultStruct("ne-a", "failed", "busy"));
        final List<JTable> oTables = new ArrayList<JTable>();
        // invokeAndWait builds the dialog on the event thread and returns only after the tables
        // are collected, so the assertions see them.
        SwingUtilities.invokeAndWait(() -> {
            tables(new TKConfirmDialog(null, "t", "i", oData, false, true).getContentPane(), oTables);
        });
        // The three-column table first, then the one-column one.
        assertEquals("failed", oTables.get(0).getValueAt(0, 1));
        assertEquals("busy", oTables.get(1).getValueAt(0, 0));
    }

    /**
     * Walks the component tree depth first and puts each JTable found at the front of the list.
     * The list therefore holds the tables in the reverse of the order the walk finds them.
     */
    private static void tables(Container oParent, List<JTable> oTables)
    {
        for (Component oChild : oParent.getComponents())
        {
            if (oChild instanceof JTable)
            {
                oTables.add(0, (JTable) oChild);
            }
            else if (oChild instanceof Container)
            {
                tables((Container) oChild, oTables);
            }
        }
    }
}
