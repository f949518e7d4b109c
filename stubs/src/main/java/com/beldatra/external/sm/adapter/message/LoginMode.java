// Stand-in for the other host's login mode (outside code that no registry serves).
// mode 1: the session runs over SSL; any other value: it does not.
package com.beldatra.external.sm.adapter.message;

public class LoginMode
{
    public int mode;
}
