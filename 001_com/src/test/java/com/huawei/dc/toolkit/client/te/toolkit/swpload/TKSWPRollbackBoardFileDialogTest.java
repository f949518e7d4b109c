package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;

/**
 * Checks that addNewLoadFiles, when called off the event thread, still changes the table model on
 * the event thread. The test builds the dialog on the event thread, listens to its table model,
 * and invokes the private method reflectively from the test thread. It then waits for exactly one
 * model event, fired on the event thread.
 */
public class TKSWPRollbackBoardFileDialogTest
{
    /** A file added after its version query enters the table on the event thread. */
    @Test
    public void addedFileEntersTheTableOnTheEventThread() throws Exception
    {
        final TKSWPRollbackBoardFileDialog[] arrDialog = new TKSWPRollbackBoardFileDialog[1];
        SwingUtilities.invokeAndWait(() -> arrDialog[0] = new TKSWPRollbackBoardFileDialog(null));
        final List<Boolean> oOnEventThread = new CopyOnWriteArrayList<Boolean>();
        // The listener is attached from the test thread after the dialog is fully built.
        arrDialog[0].tableModel.addTableModelListener(
            e -> oOnEventThread.add(SwingUtilities.isEventDispatchThread()));
        Method oAdd = TKSWPRollbackBoardFileDialog.class.getDeclaredMethod("addNewLoadFiles", TKFile[].class);
        oAdd.setAccessible(true);
        // The cast to Object passes the array as the single argument instead of spreading it as
        // the reflective varargs.
        oAdd.invoke(arrDialog[0], (Object) new TKFile[] {new TKFtpStruct("/fts/board.bin")});
        // Waits up to 200 polls of 50 ms, about 10 seconds, for the first model event.
        for (int i = 0; i < 200 && oOnEventThread.isEmpty(); i++)
        {
            Thread.sleep(50);
        }
        // Exactly one event is expected, and it must have run on the event thread.
        assertEquals(Arrays.asList(Boolean.TRUE), oOnEventThread);
        SwingUtilities.invokeAndWait(arrDialog[0]::dispose);
    }
}
