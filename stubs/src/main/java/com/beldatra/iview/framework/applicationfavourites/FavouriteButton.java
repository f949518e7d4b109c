// Stand-in for the host framework's favourites button (outside code that no registry serves):
// a button that opens the menu item of its menu id.
package com.beldatra.iview.framework.applicationfavourites;

import javax.swing.JButton;

public class FavouriteButton extends JButton
{
    private static final long serialVersionUID = 1L;

    private final String m_strMenuID;

    public FavouriteButton(String strMenuID, String strText)
    {
        super(strText);
        m_strMenuID = strMenuID;
    }

    public String getMenuID()
    {
        return m_strMenuID;
    }
}
