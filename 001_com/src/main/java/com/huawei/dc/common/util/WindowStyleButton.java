/*
 * A JButton that has no border at rest, shows a raised FieldBorder while the pointer is over it
 * and a lowered one while it is pressed or clicked, and puts its component name on the shared
 * status bar on hover. One anonymous MouseAdapter sends each of five mouse events to a private
 * handler. The enter and exit handlers first create and register a StatusBarManager through
 * DCFrameWorkUtil when none exists, so the setComment call that follows always has a target.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Button class of specified style
 * 
 * 
 */
public class WindowStyleButton extends JButton
{
    private static final long serialVersionUID = -7578116976879686908L;

    /**
     * Constructor
     */
    public WindowStyleButton()
    {
        super();

        // Removing the default edge.
        setBorder(null);

        // Registered once here; each callback only forwards to the matching handler, so changes to
        // behaviour belong in those handlers.
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                doActionOnMouseClick();
            }

            public void mouseEntered(MouseEvent e)
            {
                doActionOnMouseEntered();
            }

            public void mouseExited(MouseEvent e)
            {
                doActionOnMouseExited();
            }

            public void mousePressed(MouseEvent e)
            {
                doActionOnMousePressed();
            }

            public void mouseReleased(MouseEvent e)
            {
                doActionOnMouseReleased();
            }
        });
    }

    /**
     * Processing the mouse click event of the button
     */
    private void doActionOnMouseClick()
    {
        // Each event builds a new lowered FieldBorder; a disabled button keeps whatever border it
        // already has.
        if (isEnabled())
        {
            FieldBorder fieldBorder = new FieldBorder();
            fieldBorder.setLowered(true);
            setBorder(fieldBorder);
        }
    }

    /**
     * Processing the mouse press event of the button
     */
    private void doActionOnMousePressed()
    {
        if (isEnabled())
        {
            FieldBorder fieldBorder = new FieldBorder();
            fieldBorder.setLowered(true);
            setBorder(fieldBorder);
        }
    }

    /**
     * Processing the mouse release event of the button
     */
    private void doActionOnMouseReleased()
    {
        // Runs without an enabled check, so a button disabled while held still loses its lowered
        // border on release.
        setBorder(null);
    }

    /**
     * Processing the mouse enter event of the button
     */
    private void doActionOnMouseEntered()
    {
        if (isEnabled())
        {
            FieldBorder fieldBorder = new FieldBorder();
            fieldBorder.setLowered(false);
            setBorder(fieldBorder);

            // Lazy creation of the shared status bar manager, seeded with the server IP, so the
            // getter below cannot return null.
            if (null == DCFrameWorkUtil.getStatusBarManager())
            {
                StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
                m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
                DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
            }
            // The hover hint is the component name from getName, not the button text.
            DCFrameWorkUtil.getStatusBarManager().setComment(getName());
        }
    }

    /**
     * Processing the mouse exit event of the button
     */
    private void doActionOnMouseExited()
    {
        // Like release, exit clears the border and the status comment even when the button is
        // disabled.
        setBorder(null);
        /* Clearing the status bar comment */
        if (null == DCFrameWorkUtil.getStatusBarManager())
        {
            StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
            m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
            DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
        }
        DCFrameWorkUtil.getStatusBarManager().setComment("  ");
    }
}
