package com.huawei.dc.adapter.swimap.mdi;

import com.beldatra.mdi.ExtendedWindow;

/**
 * The program's window in the host's multiple-document area, over the framework's ExtendedWindow.
 */
public class DCExtendedWindow extends ExtendedWindow
{
    private static final long serialVersionUID = 1L;

    public DCExtendedWindow()
    {
        super();
    }
}
