package com.huawei.dc.toolkit.client.base.util.xml;

/**
 * One entry of the toolkit's menu configuration, as TKMenuBar builds the menu bar from it: a menu
 * (type MENU, with its entries in getMenuItem), an item (MENUITEM) or a SEPARATOR. The text and
 * icon are resource keys; an item's action is a TKAction class (actiontype "class") or the name of
 * a static TKConfigFactory method that returns one. Every text value is "" until it is set.
 */
public class MenuItem
{
    private String menuItemID = "";

    private String type = "";

    private String text = "";

    private String mnemonic = "";

    private String accelerator = "";

    private String visible = "";

    private String actiontype = "";

    private String action = "";

    private String icon = "";

    private MenuItem[] menuItem = null;

    public String getMenuItemID()
    {
        return menuItemID;
    }

    public void setMenuItemID(String menuItemID)
    {
        this.menuItemID = menuItemID;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getMnemonic()
    {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic)
    {
        this.mnemonic = mnemonic;
    }

    public String getAccelerator()
    {
        return accelerator;
    }

    public void setAccelerator(String accelerator)
    {
        this.accelerator = accelerator;
    }

    public String getVisible()
    {
        return visible;
    }

    public void setVisible(String visible)
    {
        this.visible = visible;
    }

    public String getActiontype()
    {
        return actiontype;
    }

    public void setActiontype(String actiontype)
    {
        this.actiontype = actiontype;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    /**
     * The entries of a menu; null for an item or a separator.
     */
    public MenuItem[] getMenuItem()
    {
        return menuItem;
    }

    public void setMenuItem(MenuItem[] menuItem)
    {
        this.menuItem = menuItem;
    }
}
