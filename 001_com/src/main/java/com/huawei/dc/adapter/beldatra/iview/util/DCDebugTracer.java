package com.huawei.dc.adapter.beldatra.iview.util;

/**
 * The program's switch over the host framework's trace writer (com.beldatra.iview.util.DebugTracer):
 * the program's own string traces are written only while isTrace is true and the framework's
 * debug switch is on.
 */
public final class DCDebugTracer
{
    public static boolean isTrace = true;

    private DCDebugTracer()
    {
    }
}
