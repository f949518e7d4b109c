// Stand-in for the host framework's terminal lock (outside code that no registry serves).
// lockTerminal blocks the main window with a modal dialog that only the user's password (checked
// by the security service) or leaving the program ends.
package com.beldatra.iview.framework.securitymanagement;

import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;
import com.beldatra.iview.framework.util.FrameworkUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class TerminalManager
{
    private volatile JDialog m_oLockDialog = null;

    /**
     * @return whether the lock dialog is up
     */
    public boolean isLockOrUnLockDialogshown()
    {
        JDialog oDialog = m_oLockDialog;
        return null != oDialog && oDialog.isVisible();
    }

    /**
     * This host keeps no terminal settings (such as locking after idle time), so there is none to
     * remove.
     */
    public void removeTerminalSetting()
    {
    }

    /**
     * Shows the lock dialog, unless it is up already. On the event thread this returns once the
     * terminal is unlocked; from another thread it puts the lock on the event thread and returns.
     */
    public void lockTerminal()
    {
        if (isLockOrUnLockDialogshown())
        {
            return;
        }
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    lockTerminal();
                }
            });
            return;
        }
        ResourceBundle oRes = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            FrameworkUtilities.FRAMEWORK_BUNDLE);
        final JDialog oDialog = new JDialog(FrameworkUtilities.getMainFrame(),
            oRes.getString("TERMINAL_LOCKED"), true);
        oDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        final JPasswordField oPassword = new JPasswordField(20);
        JButton oUnlock = new JButton(oRes.getString("UNLOCK"));
        JButton oExit = new JButton(oRes.getString("EXIT"));
        oUnlock.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                char[] arrPassword = oPassword.getPassword();
                oPassword.setText("");
                SecurityService oSecurity = (null == Main.instance()) ? null
                    : Main.instance().getSecurityService();
                boolean bUnlocked = null != oSecurity && oSecurity.verifyPassword(arrPassword);
                Arrays.fill(arrPassword, '\0');
                if (bUnlocked)
                {
                    oDialog.dispose();
                }
            }
        });
        oExit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent oEvent)
            {
                FrameworkCommandProcessor.getInstance().exitInstanceDirectly();
            }
        });
        JPanel oFields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        oFields.add(new JLabel(oRes.getString("PASSWORD")));
        oFields.add(oPassword);
        JPanel oButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        oButtons.add(oUnlock);
        oButtons.add(oExit);
        JPanel oContent = new JPanel(new BorderLayout());
        oContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        oContent.add(oFields, BorderLayout.CENTER);
        oContent.add(oButtons, BorderLayout.SOUTH);
        oDialog.setContentPane(oContent);
        oDialog.getRootPane().setDefaultButton(oUnlock);
        oDialog.pack();
        oDialog.setLocationRelativeTo(oDialog.getOwner());
        m_oLockDialog = oDialog;
        oDialog.setVisible(true);
    }
}
