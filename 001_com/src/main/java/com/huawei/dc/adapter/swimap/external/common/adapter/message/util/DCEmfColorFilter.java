package com.huawei.dc.adapter.swimap.external.common.adapter.message.util;

import com.beldatra.external.common.adapter.message.util.EmfColorFilter;

import java.awt.Color;

/**
 * The program's image colour filter, over the platform's EmfColorFilter.
 */
public class DCEmfColorFilter extends EmfColorFilter
{
    /**
     * @param canFilterIndexColorModel whether the filter may work on the colour table alone
     * @param percent how much of the colour goes into each pixel, 0 to 100
     * @param tolerance pixels this close to the colour are left as they are
     * @param color the colour to tint toward
     */
    public DCEmfColorFilter(boolean canFilterIndexColorModel, int percent, double tolerance, Color color)
    {
        super(canFilterIndexColorModel, percent, tolerance, color);
    }
}
