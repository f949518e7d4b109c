// Stand-in for the host framework's application error (outside code that no registry serves):
// thrown for an application id that names no application.
package com.beldatra.iview.framework.applicationmanagement;

public class InvalidApplicationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InvalidApplicationException(String strMessage)
    {
        super(strMessage);
    }
}
