package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

/**
 * Checks that a refresh changes the dialog's title twice, once to show its query and once to end
 * it, and that both changes run on the event thread. A title listener records whether each change
 * ran on that thread. The test clicks refresh, waits for two records, and expects both to be true.
 */
public class TKSWPHealthDialogTest
{
    /** Refresh shows its query in the title, and ends it there, on the event thread. */
    @Test
    public void refreshChangesTheTitleOnTheEventThread() throws Exception
    {
        final TKSWPHealthDialog[] arrDialog = new TKSWPHealthDialog[1];
        // A copy-on-write list, because the listener adds entries on the event thread while the
        // test thread reads them.
        final List<Boolean> oOnEventThread = new CopyOnWriteArrayList<Boolean>();
        SwingUtilities.invokeAndWait(() -> {
            arrDialog[0] = new TKSWPHealthDialog(null);
            arrDialog[0].addPropertyChangeListener("title",
                e -> oOnEventThread.add(SwingUtilities.isEventDispatchThread()));
            arrDialog[0].neData = new TKNeStruct();
        });
        SwingUtilities.invokeAndWait(arrDialog[0].btnRefresh::doClick);
        // Waits up to 200 polls of 50 ms, about 10 seconds, for the two title changes.
        for (int i = 0; i < 200 && oOnEventThread.size() < 2; i++)
        {
            Thread.sleep(50);
        }
        // Equality with a two-element list also fails if a third title change arrives before this
        // check.
        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.TRUE), oOnEventThread);
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }
}
