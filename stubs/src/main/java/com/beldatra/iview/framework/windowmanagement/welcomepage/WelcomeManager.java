// Stand-in for the host framework's welcome page (outside code that no registry serves). This
// host has no welcome page, so the buttons that a product adds to it are not shown.
package com.beldatra.iview.framework.windowmanagement.welcomepage;

public final class WelcomeManager
{
    private WelcomeManager()
    {
    }

    /**
     * @param strConfigFile the welcome button file, a path under the product style
     * @param oOwner the object whose methods the buttons run
     */
    public static void loadWelcomeButtons(String strConfigFile, Object oOwner)
    {
    }
}
