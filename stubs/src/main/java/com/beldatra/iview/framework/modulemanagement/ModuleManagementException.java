// Stand-in for the host framework's module error (outside code that no registry serves):
// thrown when a module can't be found or loaded.
package com.beldatra.iview.framework.modulemanagement;

public class ModuleManagementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ModuleManagementException(String strMessage)
    {
        super(strMessage);
    }

    public ModuleManagementException(String strMessage, Throwable oCause)
    {
        super(strMessage, oCause);
    }
}
