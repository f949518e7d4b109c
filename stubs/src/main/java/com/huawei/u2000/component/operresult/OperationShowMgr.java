// Stand-in for the other host's operation result display (outside code that no registry
// serves). Shows an error message in a modal dialog over the parent; F1 opens its help topic.
package com.huawei.u2000.component.operresult;

import com.huawei.u2000.framework.help.HelpManager;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class OperationShowMgr
{
    public static void showErrorDialog(Component parent, String message, String helpID)
    {
        JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
        JDialog dialog = pane.createDialog(parent, UIManager.getString("OptionPane.messageDialogTitle",
                null == parent ? null : parent.getLocale()));
        HelpManager.getInstance().enableF1HelpKey(dialog.getRootPane(), helpID);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
