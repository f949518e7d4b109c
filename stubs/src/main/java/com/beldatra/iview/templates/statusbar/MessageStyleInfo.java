// Stand-in for outside code that no registry serves: how a status bar item shows its text.
package com.beldatra.iview.templates.statusbar;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public class MessageStyleInfo
{
    final Icon icon;

    final Color foreground;

    final Font font;

    /**
     * @param icon the icon before the text, or null
     * @param foreground the text colour, or null for the default
     * @param font the font, or null for the default
     * @param emphasized emphasis flag of the style; this stand-in shows every text plainly
     * @param level emphasis level of the style; not used by this stand-in
     */
    public MessageStyleInfo(Icon icon, Color foreground, Font font, boolean emphasized, int level)
    {
        this.icon = icon;
        this.foreground = foreground;
        this.font = font;
    }
}
