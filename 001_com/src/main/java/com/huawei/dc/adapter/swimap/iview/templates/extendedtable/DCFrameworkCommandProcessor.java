package com.huawei.dc.adapter.swimap.iview.templates.extendedtable;

import com.beldatra.iview.framework.util.FrameworkCommandProcessor;

/**
 * The program's access to the host framework's command processor.
 */
public final class DCFrameworkCommandProcessor
{
    private static final DCFrameworkCommandProcessor INSTANCE = new DCFrameworkCommandProcessor();

    private DCFrameworkCommandProcessor()
    {
    }

    public static DCFrameworkCommandProcessor getInstance()
    {
        return INSTANCE;
    }

    /**
     * Ends the client without asking.
     */
    public void exitInstanceDirectly()
    {
        FrameworkCommandProcessor.getInstance().exitInstanceDirectly();
    }
}
