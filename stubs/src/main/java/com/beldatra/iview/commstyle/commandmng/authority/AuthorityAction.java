// Stand-in for the host framework's menu authority (outside code that no registry serves): the
// class that a menu file names in an item's "authority" attribute; MenuManager makes one for the
// item, sets the item as its source and shows and enables the item as it answers.
package com.beldatra.iview.commstyle.commandmng.authority;

import javax.swing.AbstractAction;

public abstract class AuthorityAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    private transient Object m_oSource = null;

    public Object getSource()
    {
        return m_oSource;
    }

    public void setSource(Object oSource)
    {
        m_oSource = oSource;
    }

    public abstract boolean isActionEnabled();

    public abstract boolean isActionVisible();
}
