/*
 * Subclass of DateChooser that only forwards its two constructors, one of them passing a format
 * byte.
 */
package com.huawei.dc.common.components;

import com.beldatra.iview.templates.datechooser.DateChooser;

public class DCDateChooser extends DateChooser
{

    private static final long serialVersionUID = 1L;

    public DCDateChooser()
    {
        super();
    }

    public DCDateChooser(byte format)
    {
        super(format);
    }
}
