package com.huawei.dc.adapter.swimap.iview.commstyle.resource;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.util.Locale;

/**
 * The program's access to the host framework's resource manager.
 */
public final class DCResourceMng
{
    private static final DCResourceMng INSTANCE = new DCResourceMng();

    private DCResourceMng()
    {
    }

    public static DCResourceMng getInstance()
    {
        return INSTANCE;
    }

    /**
     * The locale the framework shows its texts in.
     */
    public Locale getLocale()
    {
        return ResourceMng.getInstance().getLocale();
    }
}
