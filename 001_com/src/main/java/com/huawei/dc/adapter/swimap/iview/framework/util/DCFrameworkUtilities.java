package com.huawei.dc.adapter.swimap.iview.framework.util;

import com.beldatra.iview.framework.util.FrameworkUtilities;

import javax.swing.JFrame;

/**
 * The program's access to the host framework's utilities.
 */
public final class DCFrameworkUtilities
{
    private DCFrameworkUtilities()
    {
    }

    /**
     * The host's main window.
     */
    public static JFrame getMainFrame()
    {
        return FrameworkUtilities.getMainFrame();
    }
}
