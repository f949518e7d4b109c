// Stand-in for outside code that no registry serves: the base of the program's windows in the
// main window's desktop. A window is a panel; the window manager puts it into an inner frame
// (with its title, bounds and buttons) and calls the window hooks below as that frame is opened,
// activated, deactivated and closed. What the window holds fills it (a border layout, the
// content in its centre), unless the window sets a layout of its own.
package com.beldatra.mdi;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ExtendedWindow extends JPanel
{
    private static final long serialVersionUID = 1L;

    private String title = "";

    private volatile boolean activated = false;

    public ExtendedWindow()
    {
        super(new BorderLayout());
    }

    /**
     * Sets the window's title, also in the frame that holds it.
     */
    public void setTitle(String title)
    {
        this.title = (null == title) ? "" : title;
        JInternalFrame frame = getHostFrame();
        if (null != frame)
        {
            frame.setTitle(this.title);
        }
        else
        {
            Window window = SwingUtilities.getWindowAncestor(this);
            if (window instanceof Frame)
            {
                ((Frame) window).setTitle(this.title);
            }
        }
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * @return the bounds that the window asks for in the desktop, or null for the manager's
     *         own choice
     */
    public Rectangle getWindowBounds()
    {
        return null;
    }

    public boolean isClosable()
    {
        return true;
    }

    public boolean isMaximizable()
    {
        return true;
    }

    /**
     * @return true between windowActivated and windowDeactivated
     */
    public boolean isActivated()
    {
        return activated;
    }

    /** Called when the window is first shown. */
    public void windowOpened()
    {
    }

    /** Called when the window becomes the selected one; subclasses call super. */
    public void windowActivated()
    {
        activated = true;
    }

    /** Called when another window becomes the selected one; subclasses call super. */
    public void windowDeactivated()
    {
        activated = false;
    }

    /** Called when the window has been closed. */
    public void windowClosed()
    {
        activated = false;
    }

    /**
     * Brings the frame that holds the window to the front and selects it.
     */
    public void toFront()
    {
        JInternalFrame frame = getHostFrame();
        if (null != frame)
        {
            frame.toFront();
            try
            {
                if (frame.isIcon())
                {
                    frame.setIcon(false);
                }
                frame.setSelected(true);
            }
            catch (PropertyVetoException e)
            {
                // The frame refused; it stays where it is.
            }
            return;
        }
        Window window = SwingUtilities.getWindowAncestor(this);
        if (null != window)
        {
            window.toFront();
        }
    }

    private JInternalFrame getHostFrame()
    {
        return (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this);
    }
}
