package com.huawei.dc.common.framework.utility;

public class MenuItemModel
{
    private String m_StrcommandName;

    private String m_StrmenuItemName;

    /**
     * Raw accelerator text such as "Ctrl M". It is parsed only when the item is added to a menu.
     */
    private String m_Stracclerator;

    /**
     * The three type flags are independent. PopupMenuManager checks menu item, then menu, then
     * separator, so the first flag that is set decides the kind.
     */
    private boolean m_bisMenuItem = false;

    private boolean m_bIsSeparator = false;

    private boolean m_isMenu = false;

    private char m_cMnemonic;

    private String m_Strimage;

    /**
     * Holds the resolved resource text, not the key. The manager replaces null with an empty
     * string before it builds the listener.
     */
    private String m_Strcomment;
    
    /**
     * Key under which the built component is stored in the manager's id maps. It may stay null.
     */
    private String m_strId;

    public MenuItemModel()
    {
    }

    /**
     * @return the m_StrcommandName
     */
    public String getCommandName()
    {
        return m_StrcommandName;
    }

    /**
     * @param strcommandName
     *            the m_StrcommandName to set
     */
    public void setCommandName(String strcommandName)
    {
        m_StrcommandName = strcommandName;
    }

    /**
     * @return the m_StrmenuItemName
     */
    public String getMenuItemName()
    {
        return m_StrmenuItemName;
    }

    /**
     * @param strmenuItemName
     *            the m_StrmenuItemName to set
     */
    public void setMenuItemName(String strmenuItemName)
    {
        m_StrmenuItemName = strmenuItemName;
    }

    /**
     * @return the m_Stracclerator
     */
    public String getAcclerator()
    {
        return m_Stracclerator;
    }

    /**
     * @param stracclerator
     *            the m_Stracclerator to set
     */
    public void setAcclerator(String stracclerator)
    {
        m_Stracclerator = stracclerator;
    }

    /**
     * @return the m_bisMenuItem
     */
    public boolean getIsMenuItem()
    {
        return m_bisMenuItem;
    }

    /**
     * @param menuItem
     *            the m_bisMenuItem to set
     */
    public void setIsMenuItem(boolean menuItem)
    {
        m_bisMenuItem = menuItem;
    }

    /**
     * @return the m_isMenu
     */
    public boolean getIsMenu()
    {
        return m_isMenu;
    }

    /**
     * @param isMenu
     *            the m_isMenu to set
     */
    public void setIsMenu(boolean isMenu)
    {
        m_isMenu = isMenu;
    }

    /**
     * @return the m_cMnemonic
     */
    public char getMnemonic()
    {
        return m_cMnemonic;
    }

    /**
     * @param mnemonic
     *            the m_cMnemonic to set
     */
    public void setMnemonic(char mnemonic)
    {
        m_cMnemonic = mnemonic;
    }

    /**
     * @return the m_Strimage
     */
    public String getImage()
    {
        return m_Strimage;
    }

    /**
     * @param strimage
     *            the m_Strimage to set
     */
    public void setImage(String strimage)
    {
        m_Strimage = strimage;
    }

    /**
     * @return the m_Strcomment
     */
    public String getComment()
    {
        return m_Strcomment;
    }

    /**
     * @param strcomment
     *            the m_Strcomment to set
     */
    public void setComment(String strcomment)
    {
        m_Strcomment = strcomment;
    }

    /**
     * @return the m_strId
     */
    public String getId()
    {
        return m_strId;
    }

    /**
     * @param strId the m_strId to set
     */
    public void setId(String strId)
    {
        this.m_strId = strId;
    }

    /**
     * @return the m_bIsSeparator
     */
    public boolean isSeparator()
    {
        return m_bIsSeparator;
    }

    /**
     * @param bIsSeparator the m_bIsSeparator to set
     */
    public void setSeparator(boolean bIsSeparator)
    {
        this.m_bIsSeparator = bIsSeparator;
    }
}
