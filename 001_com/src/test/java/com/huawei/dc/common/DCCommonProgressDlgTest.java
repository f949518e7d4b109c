/*
 * Checks on the Swing event thread that a newly built progress dialog, once validated, places the
 * second child of its content pane at x 12, y 40, 180 wide and 20 high.
 */
package com.huawei.dc.common;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DCCommonProgressDlgTest
{
    /** The progress icon keeps its place below the prompt. */
    @Test
    public void progressIconKeepsItsBounds() throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                DCCommonProgressDlg oDialog = new DCCommonProgressDlg();
                oDialog.validate();
                Rectangle oBounds = oDialog.getContentPane().getComponent(1).getBounds();
                // The bounds are read before dispose, and getBounds returns a new Rectangle, so
                // disposing the dialog does not change the value under test.
                oDialog.dispose();
                assertEquals(new Rectangle(12, 40, 180, 20), oBounds);
            }
        });
    }
}
