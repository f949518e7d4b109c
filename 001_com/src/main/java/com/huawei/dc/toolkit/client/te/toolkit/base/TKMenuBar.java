/*
 * Menu bar built recursively from a MenuItem tree, where each node's type picks a submenu, a
 * TKMenuItem or a separator. The top-level menu whose ID is window collects one check item per
 * internal frame. All these items share one static ButtonGroup, so at most one is ticked.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.base.util.xml.MenuItem;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class TKMenuBar extends JMenuBar
{
    public TKMenu createMenu(MenuItem it, MenuItem[] menulist)
    {
        TKMenu menu = new TKMenu(it.getMenuItemID(), it);
        if (menulist == null)
            return menu;

        for (int i = 0; i < menulist.length; i++)
        {
            MenuItem item = menulist[i];
            // Type strings match case-sensitively, and any other type is skipped.
            if (item.getType().equals("MENU"))
            {
                // Recurses into the child's own item array; a null array yields an empty submenu.
                menu.add(this.createMenu(item, item.getMenuItem()));
            }
            else if (item.getType().equals("MENUITEM"))
            {
                menu.add(new TKMenuItem(item.getMenuItemID(), item));
            }
            else if (item.getType().equals("SEPARATOR"))
            {
                menu.addSeparator();
            }
        }
        return menu;
    }

    public void init(MenuItem[] menulist)
    {
        if (menulist == null)
        {
            return;
        }
        for (int i = 0; i < menulist.length; i++)
        {
            MenuItem item = menulist[i];
            // Each top-level entry becomes a menu, whatever its type.
            this.add(this.createMenu(item, item.getMenuItem()));

        }
    }

    public void addMenuItem(TKMenu menu, TKMenuItem menuItem){}

    public void removeMenuItem(TKMenu menu, TKMenuItem menuItem){}
    
    public void setMenuItemVisible(String id, boolean visible){}

    private TKMenu findMainMenu(String id)
    {
        TKMenu menuEx = null;
        Component comp = null;
        // Only direct TKMenu children of the bar are searched, so a window menu nested in another
        // menu is not found.
        for (int i = 0; i < this.getComponentCount(); i++)
        {
            comp = this.getComponent(i);
            if (comp instanceof TKMenu)
            {
                menuEx = (TKMenu) comp;
                if (menuEx.getMenuID().equals(id))
                    return menuEx;
            }
        }
        return null;
    }

    public boolean addWindowItem(JMenuItem menuItemEx)
    {
        TKMenu menuEx = findMainMenu("window");

        if (menuEx == null)
            return false;
        
        // Identity check: adding an item that is already present returns true without adding it
        // twice or changing its tick.
        for (int i = 0; i < menuEx.getItemCount(); i++)
        {
        	JMenuItem menuItemExIn = menuEx.getItem(i);
        	if(null != menuItemExIn)
        	{
        		if(menuItemExIn == menuItemEx)
        		{
        			return true;
        		}
        	}
        }        
        menuEx.add(menuItemEx);
        // The new item joins the group and is ticked, which unticks the previously ticked item.
        bg.add(menuItemEx);
        menuItemEx.setSelected(true);
        return true;
    }

    public boolean removeWindowItem(JMenuItem menuItem)
    {
        TKMenu menuEx = findMainMenu("window");

        if (menuEx == null)
            return false;

        if (null == menuItem)
            return false;
        menuEx.remove(menuItem);
        bg.remove(menuItem);
        return true;
    }

    /**
     * Static, so the one group spans every TKMenuBar instance.
     */
    private static ButtonGroup bg = new ButtonGroup();
}
