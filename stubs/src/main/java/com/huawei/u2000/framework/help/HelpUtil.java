// Stand-in for the other host's help utilities (outside code that no registry serves).
package com.huawei.u2000.framework.help;

public class HelpUtil
{
    /**
     * Readies the help pages' renderer. The help window draws its pages with Swing's own HTML
     * view, which needs no start, so this only makes the window manager ready.
     */
    public static void initWebrenderer()
    {
        HelpWindowManager.getInstance();
    }
}
