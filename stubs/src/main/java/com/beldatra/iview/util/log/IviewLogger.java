// Stand-in for outside code that no registry serves: a named logger that writes its lines
// through DebugTracer, prefixed with the module and the class that logs.
package com.beldatra.iview.util.log;

import com.beldatra.iview.util.DebugTracer;

public class IviewLogger
{
    private final String prefix;

    private IviewLogger(Class<?> owner, String module)
    {
        prefix = "[" + module + "] " + (null == owner ? "" : owner.getSimpleName()) + ": ";
    }

    public static IviewLogger getLogger(Class<?> owner, String module)
    {
        return new IviewLogger(owner, module);
    }

    /**
     * Debug lines are written only while debug tracing is on.
     */
    public void debug(String message)
    {
        if (DebugTracer.isEnableDebug())
        {
            DebugTracer.trace(prefix + message);
        }
    }

    public void trace(String message)
    {
        DebugTracer.trace(prefix + message);
    }

    public void trace(String message, Throwable cause)
    {
        DebugTracer.trace(prefix + message);
        DebugTracer.trace(cause);
    }

    public void warn(String message)
    {
        DebugTracer.traceWarning(prefix + message);
    }

    public void error(String message)
    {
        DebugTracer.traceError(prefix + message);
    }

    public void error(String message, Throwable cause)
    {
        DebugTracer.traceError(prefix + message);
        DebugTracer.trace(cause);
    }
}
