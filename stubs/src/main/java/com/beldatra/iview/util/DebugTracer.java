// Stand-in for the host framework's trace writer (outside code that no registry serves).
// Writes trace lines to standard error; debug tracing is on when the system property
// "iview.debug" is "true".
package com.beldatra.iview.util;

import java.io.PrintStream;

public class DebugTracer
{
    private static PrintStream out = System.err;

    public static boolean isEnableDebug()
    {
        return Boolean.getBoolean("iview.debug");
    }

    private static synchronized void write(String level, String text)
    {
        if (out != null)
        {
            out.println("[" + level + "] " + text);
        }
    }

    public static void trace(String text)
    {
        write("TRACE", text);
    }

    public static void trace(Throwable e)
    {
        if (e != null && out != null)
        {
            synchronized (DebugTracer.class)
            {
                e.printStackTrace(out);
            }
        }
    }

    public static void trace(int softwareError, String arg1, String arg2, String arg3)
    {
        write("TRACE", softwareError + " " + arg1 + " " + arg2 + " " + arg3);
    }

    public static void traceError(String text)
    {
        write("ERROR", text);
    }

    public static void traceWarning(String text)
    {
        write("WARN", text);
    }

    public static void cleanup()
    {
        if (out != null)
        {
            out.flush();
        }
    }
}
