// Stand-in for the host framework's application manager (outside code that no registry serves).
// This host loads its product as modules of the one main window, not as applications (see
// FrameworkCommandProcessor.getUserLoadStyle): an application shares the main window's menu bar
// and toolbar, and launching it only records that it is open.
package com.beldatra.iview.framework.applicationmanagement;

import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.toolbarmanagement.ToolbarManager;

import java.util.HashSet;
import java.util.Set;

public class ApplicationManager
{
    private static final ApplicationManager c_oInstance = new ApplicationManager();

    private final Set<String> m_oLaunched = new HashSet<String>();

    public static ApplicationManager getInstance()
    {
        return c_oInstance;
    }

    public ToolbarManager getAppToolbarManager(String strAppID)
    {
        return (null == Main.instance()) ? null : Main.instance().getToolbarManager();
    }

    public MenuManager getAppMenuManager(String strAppID)
    {
        return (null == Main.instance()) ? null : Main.instance().getMenuManager();
    }

    public void launchApplication(String strAppID) throws InvalidApplicationException
    {
        launchApplication(strAppID, false);
    }

    /**
     * @param bCommand whether a command (rather than the user) opens it
     */
    public synchronized void launchApplication(String strAppID, boolean bCommand)
        throws InvalidApplicationException
    {
        if (null == strAppID || strAppID.isEmpty())
        {
            throw new InvalidApplicationException("no application id");
        }
        m_oLaunched.add(strAppID);
    }

    public synchronized boolean isApplcationLaunched(String strAppID)
    {
        return m_oLaunched.contains(strAppID);
    }
}
