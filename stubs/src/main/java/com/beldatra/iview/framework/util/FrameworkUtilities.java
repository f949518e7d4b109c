// Stand-in for the host framework's utilities (outside code that no registry serves).
package com.beldatra.iview.framework.util;

import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.securitymanagement.TerminalManager;

import javax.swing.JFrame;

public final class FrameworkUtilities
{
    /** The framework's own strings, under the locale directory (see ResourceMng). */
    public static final String FRAMEWORK_BUNDLE = "mainfrm/iview/framework/Res";

    private static final TerminalManager c_oTerminalManager = new TerminalManager();

    private FrameworkUtilities()
    {
    }

    /**
     * @return the main window; null before Main has made it
     */
    public static JFrame getMainFrame()
    {
        Main oMain = Main.instance();
        return (null == oMain) ? null : oMain.getMainFrame();
    }

    public static TerminalManager getTerminalManager()
    {
        return c_oTerminalManager;
    }
}
