// Stand-in for outside code that no registry serves: reads the web browser's path from the
// Windows registry (App Paths of Internet Explorer) through the system's "reg" command.
// Elsewhere there is no registry and the paths are null.
package com.beldatra.iview.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class RegistryUtilities
{
    private static final String APP_PATH_KEY =
        "\\Software\\Microsoft\\Windows\\CurrentVersion\\App Paths\\IEXPLORE.EXE";

    private RegistryUtilities()
    {
    }

    public static String getCurrentUserBrowserPath()
    {
        return readDefaultValue("HKCU" + APP_PATH_KEY);
    }

    public static String getLocalMachineBrowserPath()
    {
        return readDefaultValue("HKLM" + APP_PATH_KEY);
    }

    /**
     * @return the key's default value as "reg query KEY /ve" prints it, or null when there
     *         is no such key or no registry
     */
    private static String readDefaultValue(String key)
    {
        String osName = System.getProperty("os.name");
        if (null == osName || !osName.startsWith("Windows"))
        {
            return null;
        }
        Process process = null;
        try
        {
            process = new ProcessBuilder("reg", "query", key, "/ve").redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(),
                Charset.defaultCharset()));
            String value = null;
            String line;
            while (null != (line = in.readLine()))
            {
                // A value line reads: "    (Default)    REG_SZ    C:\Program Files\...\iexplore.exe"
                int typeIndex = line.indexOf("REG_");
                if (typeIndex >= 0)
                {
                    int valueIndex = line.indexOf(' ', typeIndex);
                    if (valueIndex > 0)
                    {
                        value = line.substring(valueIndex).trim();
                    }
                }
            }
            in.close();
            return (0 == process.waitFor() && null != value && value.length() > 0) ? value : null;
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
            return null;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return null;
        }
        finally
        {
            if (null != process)
            {
                process.destroy();
            }
        }
    }
}
