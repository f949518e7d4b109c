/*
 * A borderless button for the query page's advanced search that can stay drawn as pressed after
 * the pointer leaves it. The blPress flag holds that state: press and an in-bounds release set it,
 * and enter and exit read it to choose a lowered or raised border. Only setBlPress can clear it,
 * so callers must call setBlPress(false) to make the button look released again. firstBorder holds
 * the border seen at the last entry and is put back when a release lands outside the button. The
 * status bar hint is handled as in WindowStyleButton, but only while the button is enabled.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Button in the specified style used for the advanced search in the query page
 * 
 * 
 */
public class WindowStyleSpecialButton extends JButton
{
    /**
     * ID of serialized version
     */
    private static final long serialVersionUID = -8202634484823016913L;

    /**
     * Button press marker
     */
    private boolean blPress = false;

    /**
     * border style
     */
    private FieldBorder fieldBorder = null;

    /**
     * Default initial border
     */
    Border firstBorder = null;

    /**
     * Constructor
     */
    public WindowStyleSpecialButton()
    {
        // One FieldBorder instance is shared by all handlers; they change its lowered flag and set
        // it again instead of creating new borders.
        fieldBorder = new FieldBorder();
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
                doActionOnMouseReleased(e);
            }
        });
    }

    /**
     * Mouse click event
     */
    private void doActionOnMouseClick()
    {
        if (isEnabled())
        {

            // A click does not set blPress itself; the press that came before it already did.
            fieldBorder.setLowered(true);
            setBorder(fieldBorder);
        }
    }

    /**
     * Mouse press event
     */
    private void doActionOnMousePressed()
    {
        if (isEnabled())
        {
            fieldBorder.setLowered(true);
            setBorder(fieldBorder);
            blPress = true;
        }
    }

    /**
     * Mouse release event
     */
    private void doActionOnMouseReleased(MouseEvent e)
    {
        if (isEnabled())
        {
            // Event coordinates are relative to the button, so the release counts as inside when 0
            // <= x < width and 0 <= y < height.
            Dimension defaultSize = getSize();

            // Only a release inside the bounds keeps the button lowered. A release outside
            // restores the border saved on entry.
            if (e.getX() >= 0 && e.getX() < defaultSize.width && e.getY() >= 0 && e.getY() < defaultSize.height)
            {
                fieldBorder.setLowered(true);
                setBorder(fieldBorder);
                blPress = true;
            }
            else
            {
                // Puts back the border saved at the last entry, which is null if the pointer never
                // entered.
                setBorder(firstBorder);
            }
        }
    }

    /**
     * Mouse enters event
     */
    private void doActionOnMouseEntered()
    {
        // Saved before the enabled check, so it updates even while disabled; after a latched press
        // it is the shared FieldBorder itself.
        firstBorder = getBorder();

        if (isEnabled())
        {
            // Re-entering a latched button keeps it lowered; otherwise the border is drawn raised.
            fieldBorder.setLowered(blPress);

            setBorder(fieldBorder);

            if (null == DCFrameWorkUtil.getStatusBarManager())
            {
                StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
                m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
                DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
            }
            DCFrameWorkUtil.getStatusBarManager().setComment(getName());
        }
    }

    /**
     * Mouse exit event
     */
    private void doActionOnMouseExited()
    {
        if (isEnabled())
        {
            // A latched press keeps the lowered look after the pointer leaves; an unpressed button
            // goes back to no border.
            if (blPress)
            {
                fieldBorder.setLowered(true);
                setBorder(fieldBorder);
            }
            else
            {
                setBorder(null);
            }

            if (null == DCFrameWorkUtil.getStatusBarManager())
            {
                StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
                m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
                DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
            }
            DCFrameWorkUtil.getStatusBarManager().setComment("  ");
        }
    }

    /**
     * Is the button pressed
     * 
     * @param bl
     *            true: pressed
     */
    public void setBlPress(boolean bl)
    {
        // The only place blPress can become false again; the border changes on the next enter or
        // exit.
        blPress = bl;
    }
}
