package com.huawei.dc.adapter.swimap.iview.templates.extendedtable;

import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

/**
 * The program's sortable column header, over the framework's SortButtonRenderer: each column
 * title is a button, with an arrow on the column the table is sorted by.
 */
public class DCSortButtonRenderer extends SortButtonRenderer
{
    private static final long serialVersionUID = 1L;

    public DCSortButtonRenderer()
    {
        super();
    }
}
