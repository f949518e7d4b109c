// Stand-in for outside code that no registry serves: one field of the main window's status
// bar, a label whose text the program refreshes from any thread.
package com.beldatra.iview.templates.statusbar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class StatusBarItem extends JLabel
{
    private static final long serialVersionUID = 1L;

    private MessageStyleInfo defaultStyle = null;

    /**
     * @param name the item's name, by which the status bar hands it out
     */
    public StatusBarItem(String name)
    {
        setName(name);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
            BorderFactory.createEmptyBorder(0, 4, 0, 4)));
    }

    /**
     * The style in which refreshItem shows texts.
     */
    public void setDefaultMessageStyleInfo(MessageStyleInfo style)
    {
        defaultStyle = style;
        if (SwingUtilities.isEventDispatchThread())
        {
            applyStyle();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    applyStyle();
                }
            });
        }
    }

    /**
     * Shows the text in the default style; may be called from any thread.
     */
    public void refreshItem(final String text)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            showText(text);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showText(text);
                }
            });
        }
    }

    private void applyStyle()
    {
        if (null == defaultStyle)
        {
            return;
        }
        setIcon(defaultStyle.icon);
        if (null != defaultStyle.foreground)
        {
            setForeground(defaultStyle.foreground);
        }
        if (null != defaultStyle.font)
        {
            setFont(defaultStyle.font);
        }
    }

    private void showText(String text)
    {
        applyStyle();
        setText(text);
    }
}
