// Stand-in for the host framework's module start failure (outside code that no registry
// serves): a module throws it from initialize(); Main shows its title and message.
package com.beldatra.iview.framework.modulemanagement;

public class LoadModuleFailedException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final String m_strTitle;

    public LoadModuleFailedException(String strTitle, String strMessage)
    {
        super(strMessage);
        m_strTitle = strTitle;
    }

    public String getTitle()
    {
        return m_strTitle;
    }
}
