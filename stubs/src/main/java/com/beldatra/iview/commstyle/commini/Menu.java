// Stand-in for the host framework's menu (outside code that no registry serves): a menu of the
// main menu bar, loaded by MenuManager; its items, separators and sub-menus are named by id.
package com.beldatra.iview.commstyle.commini;

import java.awt.Component;

import javax.swing.JMenu;

public class Menu extends JMenu
{
    private static final long serialVersionUID = 1L;

    public Menu(String strID, String strText)
    {
        super(strText);
        setName(strID);
    }

    public String getID()
    {
        return getName();
    }

    /**
     * @return the item, separator or sub-menu of that id, in this menu or a sub-menu; or null
     */
    public Component getMenuItem(String strID)
    {
        for (Component oComponent : getMenuComponents())
        {
            if (strID.equals(oComponent.getName()))
            {
                return oComponent;
            }
        }
        for (Component oComponent : getMenuComponents())
        {
            if (oComponent instanceof Menu)
            {
                Component oFound = ((Menu) oComponent).getMenuItem(strID);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }

    /**
     * Removes the item, separator or sub-menu of that id, if there is one.
     */
    public void removeMenuItem(String strID)
    {
        Component oComponent = getMenuItem(strID);
        if (null != oComponent && null != oComponent.getParent())
        {
            oComponent.getParent().remove(oComponent);
        }
    }
}
