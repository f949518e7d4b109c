// Stand-in for outside code that no registry serves: tells the help manager in which kind
// of container the client runs.
package com.beldatra.iview.util.adapter;

public final class FrameworkHelper
{
    private FrameworkHelper()
    {
    }

    /**
     * @return true when the client runs as a help client inside an OSGi container, that is
     *         when the OSGi framework classes can be loaded beside this class
     */
    public static boolean isOSGIHelpClient()
    {
        try
        {
            Class.forName("org.osgi.framework.BundleContext", false, FrameworkHelper.class.getClassLoader());
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}
