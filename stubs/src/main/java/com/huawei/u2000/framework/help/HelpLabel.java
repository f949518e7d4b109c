// Stand-in for the other host's help label (outside code that no registry serves).
// A label that opens its help topic when clicked.
package com.huawei.u2000.framework.help;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class HelpLabel extends JLabel
{
    private static final long serialVersionUID = 1L;

    private final String helpID;

    private Window owner;

    public HelpLabel(String text, String helpID)
    {
        super(text);
        this.helpID = helpID;
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (isEnabled())
                {
                    HelpManager.getInstance().showHelpOnDialog(null == owner ? HelpLabel.this : owner,
                            HelpLabel.this.helpID);
                }
            }
        });
    }

    /**
     * The window that the help shows next to, when the label's own window is not it.
     */
    public void setUAOwner(Window owner)
    {
        this.owner = owner;
    }
}
