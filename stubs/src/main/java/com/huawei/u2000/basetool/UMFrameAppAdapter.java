// Stand-in for the other host's application adapter (outside code that no registry serves).
// Looks up the host's local modules by name; the host is not here, so it has none.
package com.huawei.u2000.basetool;

public class UMFrameAppAdapter
{
    private static final UMFrameAppAdapter INSTANCE = new UMFrameAppAdapter();

    private UMFrameAppAdapter()
    {
    }

    public static UMFrameAppAdapter getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return the host's module of that name; null, as there is no host
     */
    public Object getLocalModule(String moduleName)
    {
        return null;
    }
}
