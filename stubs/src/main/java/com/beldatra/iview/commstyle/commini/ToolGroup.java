// Stand-in for the host framework's toolbar group (outside code that no registry serves): a
// group of toolbar buttons that ToolbarManager shows in the main toolbar.
package com.beldatra.iview.commstyle.commini;

import java.awt.Component;

import javax.swing.JToolBar;

public class ToolGroup extends JToolBar
{
    private static final long serialVersionUID = 1L;

    public ToolGroup(String strID)
    {
        setName(strID);
        setFloatable(false);
    }

    public String getID()
    {
        return getName();
    }

    /**
     * Shows or hides the group.
     */
    public void setUserSelected(boolean bSelected)
    {
        setVisible(bSelected);
        if (null != getParent())
        {
            getParent().revalidate();
            getParent().repaint();
        }
    }

    /**
     * @return the button of that id, or null
     */
    public ToolBarButton getToolBarButton(String strID)
    {
        for (Component oComponent : getComponents())
        {
            if (oComponent instanceof ToolBarButton && strID.equals(oComponent.getName()))
            {
                return (ToolBarButton) oComponent;
            }
        }
        return null;
    }
}
