/*
 * Header filter menu entry with a white background and no top or bottom margin; filterText starts
 * as the label, and column stays -1 until set.
 */
package com.huawei.dc.toolkit.client.base.util.filtertable;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JMenuItem;

public class TKFilterMenuItem
        extends JMenuItem
{
    public int column = -1;

    public String filterText = "";

    public TKFilterMenuItem( String text )
    {
        super( text );
        setBackground( Color.WHITE );
        Insets in = new Insets( getInsets().top, getInsets().left, getInsets().bottom, getInsets().right );
        in.top = 0;
        in.bottom = 0;
        setMargin( in );
        filterText = text;
    }

}
