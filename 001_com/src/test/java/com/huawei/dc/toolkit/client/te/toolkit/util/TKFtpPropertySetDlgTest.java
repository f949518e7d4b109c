/*
 * Checks that pressing OK with the queried FTP settings left unchanged closes the dialog, with no
 * restart to confirm. The test fills the dialog on the event thread with a path, a user, an
 * encrypted password and an FTP state of true. It runs the OK action on its own thread and expects
 * the dialog to be no longer displayable.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;

public class TKFtpPropertySetDlgTest
{
    /** Start with the queried settings left as they are closes the dialog, with no restart to confirm. */
    @Test
    public void unchangedQueriedSettingsCloseTheDialog() throws Exception
    {
        final TKFtpPropertySetDlg[] arrDlg = new TKFtpPropertySetDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            arrDlg[0] = new TKFtpPropertySetDlg(null);
            TKFtpStruct oData = new TKFtpStruct("/ftp");
            oData.ftpUser = "ftpuser";
            // The password is handed over in its encrypted form.
            oData.ftpPass = String.valueOf(DCEncryptServiceUtil.encrypt("Ftp_pw1".toCharArray()));
            arrDlg[0].updateFTPServerInfo(oData);
            arrDlg[0].setFTPState(true);
            arrDlg[0].pack();
        });
        // The action runs on its own thread with a 5-second join, so a dialog that blocked it
        // would still let the test reach its assertion.
        Thread oStart = new Thread(arrDlg[0]::okBtn_actionPerformed);
        oStart.start();
        oStart.join(5000);
        try
        {
            assertFalse(arrDlg[0].isDisplayable());
        }
        finally
        {
            // The finally block disposes every window even when the assertion fails.
            SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        }
    }
}
