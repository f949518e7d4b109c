/*
 * Builds a DCModalDialog with no owner and the modal flag false, then checks that isModal reports
 * false.
 */
package com.huawei.dc.common.components.dialog;

import static org.junit.Assert.assertFalse;

import java.awt.Frame;

import org.junit.Test;

public class DCModalDialogTest
{
    /** A dialog built as non-modal stays non-modal. */
    @Test
    public void dialogBuiltNonModalIsNotModal()
    {
        // The null owner is cast to Frame so that the constructor taking a Frame owner is chosen.
        DCModalDialog oDialog = new DCModalDialog((Frame) null, false)
        {
            protected String getCurrentContext()
            {
                return "";
            }
        };
        assertFalse(oDialog.isModal());
    }
}
