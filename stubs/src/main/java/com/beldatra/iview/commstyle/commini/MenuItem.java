// Stand-in for the host framework's menu item (outside code that no registry serves): an item
// of a Menu, named by its id; its action command is the command that CommandManager runs.
package com.beldatra.iview.commstyle.commini;

import javax.swing.JMenuItem;

public class MenuItem extends JMenuItem
{
    private static final long serialVersionUID = 1L;

    public MenuItem()
    {
        super();
    }

    public MenuItem(String strID, String strText, String strCommand)
    {
        super(strText);
        setName(strID);
        setActionCommand(strCommand);
    }

    public String getID()
    {
        return getName();
    }
}
