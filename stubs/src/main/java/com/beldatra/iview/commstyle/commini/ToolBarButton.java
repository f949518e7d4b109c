// Stand-in for the host framework's toolbar button (outside code that no registry serves): a
// button of a ToolGroup, named by its id; its action command is the command that CommandManager
// runs.
package com.beldatra.iview.commstyle.commini;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolBarButton extends JButton
{
    private static final long serialVersionUID = 1L;

    /**
     * @param oIcon null to show the text instead
     */
    public ToolBarButton(String strID, String strText, Icon oIcon, String strCommand)
    {
        super(null == oIcon ? strText : null, oIcon);
        setName(strID);
        setToolTipText(strText);
        setActionCommand(strCommand);
    }

    public String getID()
    {
        return getName();
    }
}
