package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Header icon of a table without sorting: it paints nothing but keeps the room of a TKSortIcon, so
 * the header text stays where it stood with the sort arrows.
 */
public class TKBlankIcon implements Icon
{
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
    }

    public int getIconWidth()
    {
        return TKSortIcon.ICON_NONE.getIconWidth();
    }

    public int getIconHeight()
    {
        return TKSortIcon.ICON_NONE.getIconHeight();
    }
}
