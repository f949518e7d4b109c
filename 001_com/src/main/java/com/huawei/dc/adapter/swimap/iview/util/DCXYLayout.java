package com.huawei.dc.adapter.swimap.iview.util;

import com.beldatra.iview.util.XYLayout;

/**
 * The program's absolute-position layout, over the framework's XYLayout: each component is placed
 * at the x, y, width and height of its DCXYConstraints.
 */
public class DCXYLayout extends XYLayout
{
    private static final long serialVersionUID = 1L;

    public DCXYLayout()
    {
        super();
    }
}
