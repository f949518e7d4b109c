// Stand-in for outside code that no registry serves: resolves the client's relative paths
// (help files, resources) against its working directory.
package com.beldatra.iview.util;

import java.io.File;

public final class CommonUtil
{
    private CommonUtil()
    {
    }

    /**
     * A relative path is taken from the working directory (user.dir); "." and ".." parts are
     * resolved. An absolute path is only normalized.
     */
    public static File getAbsoluteFile(String path)
    {
        File file = new File(null == path ? "" : path);
        if (!file.isAbsolute())
        {
            file = new File(System.getProperty("user.dir"), file.getPath());
        }
        return file.toPath().normalize().toFile();
    }

    public static String getAbsolutePath(String path)
    {
        return getAbsoluteFile(path).getPath();
    }
}
