// Stand-in for the other host's licence check of client components (outside code that no
// registry serves). It stands for a licence server and so always refuses: no component is
// enabled.
package com.beldatra.external.sf.clientutil;

public class ClientUtil
{
    public static boolean isComponentEnable(String componentName, int componentType)
    {
        return false;
    }
}
