// Stand-in for the other host's help window (outside code that no registry serves).
// Shows a help topic's page in one help window. A topic is a page under the help web address
// that the system property "homepage" holds (DCHelpManager sets it), or a full URL. With no
// such address the topic has no page and nothing is shown.
package com.huawei.u2000.framework.help;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class HelpWindowManager
{
    private static HelpWindowManager instance;

    private JDialog window;

    private JEditorPane page;

    private HelpWindowManager()
    {
    }

    public static synchronized HelpWindowManager getInstance()
    {
        if (null == instance)
        {
            instance = new HelpWindowManager();
        }
        return instance;
    }

    /**
     * @return the page of the topic, or null if it has none
     */
    URL topicURL(String helpID)
    {
        if (null == helpID || helpID.length() == 0)
        {
            return null;
        }
        try
        {
            return new URL(helpID);
        }
        catch (MalformedURLException notAbsolute)
        {
            String home = System.getProperty("homepage");
            if (null == home || home.length() == 0)
            {
                return null;
            }
            try
            {
                return new URL(home + helpID);
            }
            catch (MalformedURLException e)
            {
                return null;
            }
        }
    }

    /**
     * Shows the topic's page in the help window, next to the owner's window.
     * 
     * @return whether a page was shown
     */
    public boolean showTopic(Component owner, String helpID)
    {
        URL url = topicURL(helpID);
        if (null == url)
        {
            return false;
        }
        if (null == window)
        {
            Window ownerWindow = null == owner ? null : (owner instanceof Window ? (Window) owner
                    : SwingUtilities.getWindowAncestor(owner));
            window = ownerWindow instanceof Frame ? new JDialog((Frame) ownerWindow) : new JDialog();
            page = new JEditorPane();
            page.setEditable(false);
            window.getContentPane().add(new JScrollPane(page));
            window.setSize(new Dimension(800, 600));
            window.setLocationRelativeTo(owner);
        }
        try
        {
            page.setPage(url);
        }
        catch (IOException e)
        {
            return false;
        }
        window.setTitle(helpID);
        window.setVisible(true);
        window.toFront();
        return true;
    }
}
