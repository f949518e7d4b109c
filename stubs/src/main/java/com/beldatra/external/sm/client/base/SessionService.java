// Stand-in for the other host's session service (outside code that no registry serves).
// That host's sign-in is not here, so there is no session: its id is 0 and it has no server
// address.
package com.beldatra.external.sm.client.base;

public class SessionService
{
    private static final SessionService INSTANCE = new SessionService();

    private SessionService()
    {
    }

    public static SessionService getInstance()
    {
        return INSTANCE;
    }

    public int getCurSessionID()
    {
        return 0;
    }

    public String getCurServerIP()
    {
        return "";
    }
}
