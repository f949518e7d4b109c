package com.huawei.dc.adapter.swimap.iview.util;

import com.beldatra.iview.util.XYConstraints;

/**
 * Position and size of a component in a DCXYLayout.
 */
public class DCXYConstraints extends XYConstraints
{
    private static final long serialVersionUID = 1L;

    public DCXYConstraints(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }
}
