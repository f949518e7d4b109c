/*
 * Checks that a later file with automatic reset leaves the board's reset type at hard when an
 * earlier file needs a hard reset. The test builds the dialog for one board on the event thread
 * and gives the board a hard-reset file followed by an auto-reset file. It then calls the private
 * setBoardResetType reflectively and expects RESET_HARD. Finally it disposes the dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;

public class TKSWP3K5KBoardFilesDialogTest
{
    /** A later automatic reset file leaves the hard reset that an earlier file needs. */
    @Test
    public void laterAutoResetKeepsTheHardReset() throws Exception
    {
        final TKSWPBoardDataStruct oBoard = new TKSWPBoardDataStruct();
        // A one-element array lets the lambda store the dialog it creates.
        final TKSWP3K5KBoardFilesDialog[] arrDialog = new TKSWP3K5KBoardFilesDialog[1];
        SwingUtilities.invokeAndWait(() -> arrDialog[0] = new TKSWP3K5KBoardFilesDialog(new TKSWPBoardDataStruct[] {oBoard}));
        TKFtpStruct oHard = new TKFtpStruct("/fts/hard.bin");
        oHard.resetType = TKSWPBoardDataStruct.RESET_HARD;
        TKFtpStruct oAuto = new TKFtpStruct("/fts/auto.bin");
        oAuto.resetType = TKSWPBoardDataStruct.AUTO_RESET;
        // Order matters here: the hard-reset file comes first and the auto-reset file comes last.
        oBoard.loadFileList = new TKFtpStruct[] {oHard, oAuto};
        Method oSet = TKSWP3K5KBoardFilesDialog.class.getDeclaredMethod("setBoardResetType", TKSWPBoardDataStruct.class);
        oSet.setAccessible(true);
        // This runs on the test thread, not the event thread.
        oSet.invoke(arrDialog[0], oBoard);
        assertEquals(TKSWPBoardDataStruct.RESET_HARD, oBoard.resetType);
        SwingUtilities.invokeAndWait(arrDialog[0]::dispose);
    }
}
