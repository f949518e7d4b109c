/*
 * Checks that the load pane's rollback and group-creation actions hide the main frame's glass pane
 * once they finish. setUp installs a proxy toolkit interface that returns oMain from each method
 * whose return type is JFrame and Locale.US from every other method. It then builds the load frame
 * on the event thread to get its table pane. Each test runs a private action reflectively on a
 * worker thread, answers its confirmation dialog with OK, and checks the glass pane. tearDown
 * clears the interface instance and disposes every window.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

public class TKSPLoadTablePaneTest
{
    /**
     * The frame handed out by the proxy; the tests read its glass pane.
     */
    private final JFrame oMain = new JFrame();

    private TKSPLoadTablePane oPane;

    @Before
    public void setUp() throws Exception
    {
        // The handler checks only the method's return type, so a JFrame-returning method gets
        // oMain and any other method gets Locale.US.
        Toolkit4T2kInterfaceMgr.setInstance((Toolkit4T2kInterface) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {Toolkit4T2kInterface.class},
            (p, m, a) -> JFrame.class == m.getReturnType() ? oMain : Locale.US));
        SwingUtilities.invokeAndWait(() -> oPane = new TKSPLoadInterFrame().getLoadTablePanel());
    }

    @After
    public void tearDown() throws Exception
    {
        // Clearing the instance keeps this proxy from reaching later tests.
        Toolkit4T2kInterfaceMgr.setInstance(null);
        // Disposing all windows also closes dialogs left open by a test.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /** A confirmed rollback gives the main frame back its mouse once it ends. */
    @Test
    public void confirmedRollbackEndsTheBusyCursor() throws Exception
    {
        confirm("rollbackBtn_actionPerformed");
        assertFalse(oMain.getGlassPane().isVisible());
    }

    /** A confirmed group creation gives the main frame back its mouse once it ends. */
    @Test
    public void confirmedGroupCreationEndsTheBusyCursor() throws Exception
    {
        ArrayList oRows = new ArrayList();
        oRows.add(new TKSPLoadDataStruct());
        // One empty row is loaded and then selected, so group creation has a selected row to work
        // on.
        oPane.updateTableData(oRows, true);
        SwingUtilities.invokeAndWait(() -> oPane.loadTable.setRowSelectionInterval(0, 0));
        confirm("sp_createGroup");
        assertFalse(oMain.getGlassPane().isVisible());
    }

    /** Runs the pane's method as its button does, answers its confirmation with yes and waits for it. */
    private void confirm(String strMethod) throws Exception
    {
        // The named action is looked up with no parameter types, so it must be a no-argument
        // method of the pane.
        final Method oMethod = TKSPLoadTablePane.class.getDeclaredMethod(strMethod);
        oMethod.setAccessible(true);
        // The action runs off the test thread, which stays free to find and answer the dialog
        // while the action runs.
        Thread oWorker = new Thread(() -> {
            try
            {
                oMethod.invoke(oPane);
            }
            catch (ReflectiveOperationException e)
            {
                // Runnable cannot throw checked exceptions, so reflective failures are wrapped
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        oWorker.start();
        Field oOk = TKConfirmOperationDlg.class.getDeclaredField("okBtn");
        oOk.setAccessible(true);
        // Polls at most 100 times, 50 ms apart, about 5 seconds, and stops early once the worker
        // ends.
        for (int i = 0; i < 100 && oWorker.isAlive(); i++)
        {
            Thread.sleep(50);
            for (Window oWindow : Window.getWindows())
            {
                if (oWindow instanceof TKConfirmOperationDlg && oWindow.isVisible())
                {
                    // The click is queued on the event thread. It can be queued again on a later
                    // poll if the dialog is still visible then.
                    SwingUtilities.invokeLater(((JButton) oOk.get(oWindow))::doClick);
                }
            }
        }
        oWorker.join(5000);
        // An empty invokeAndWait returns only after the events queued before it have run, so the
        // assertion sees their effect on the glass pane.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
