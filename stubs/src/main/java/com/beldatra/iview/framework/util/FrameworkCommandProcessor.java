// Stand-in for the host framework's own commands (outside code that no registry serves): leaving
// the program, logging out and locking the terminal. CommandManager runs a command that nothing
// else takes as the public method of that name here.
package com.beldatra.iview.framework.util;

import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.securitymanagement.SecurityService;

import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class FrameworkCommandProcessor
{
    /**
     * How the user's client loads the product: as modules of the main window, or as
     * applications of their own.
     */
    public enum LoadStyle
    {
        module, application
    }

    private static final FrameworkCommandProcessor c_oInstance = new FrameworkCommandProcessor();

    public static FrameworkCommandProcessor getInstance()
    {
        return c_oInstance;
    }

    /**
     * @return module: this host loads the modules of its module list into the main window
     */
    public LoadStyle getUserLoadStyle()
    {
        return LoadStyle.module;
    }

    public Main getMain()
    {
        return Main.instance();
    }

    /**
     * @return the dialog shown while the program starts; null before Main has made it
     */
    public JDialog getProgressDialog()
    {
        Main oMain = Main.instance();
        return (null == oMain) ? null : oMain.getProgressDialog();
    }

    /**
     * Leaves the program without asking.
     */
    public void exitInstanceDirectly()
    {
        Main oMain = Main.instance();
        if (null != oMain)
        {
            oMain.exit();
        }
        else
        {
            System.exit(0);
        }
    }

    /**
     * Leaves the program once the user confirms it.
     */
    public void exitInstanceWithConfirm()
    {
        ResourceBundle oRes = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            FrameworkUtilities.FRAMEWORK_BUNDLE);
        int iAnswer = JOptionPane.showConfirmDialog(FrameworkUtilities.getMainFrame(),
            oRes.getString("EXIT_CONFIRM"), oRes.getString("MAIN_FRAME_TITLE"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION == iAnswer)
        {
            exitInstanceDirectly();
        }
    }

    /**
     * Logs out through the security service and leaves the program.
     */
    public void logoutDirectly()
    {
        Main oMain = Main.instance();
        SecurityService oSecurity = (null == oMain) ? null : oMain.getSecurityService();
        if (null != oSecurity)
        {
            oSecurity.logout();
        }
        exitInstanceDirectly();
    }

    /**
     * The command of the toolbar's LockTerminal button.
     */
    public void lockTerminal()
    {
        FrameworkUtilities.getTerminalManager().lockTerminal();
    }
}
