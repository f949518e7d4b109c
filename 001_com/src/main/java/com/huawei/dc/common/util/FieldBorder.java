package com.huawei.dc.common.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel bevel around a status bar field or a window-style button: lowered (shadow at top
 * and left, light at bottom and right) or raised (the other way round). Lowered by default.
 */
public class FieldBorder extends AbstractBorder
{
    private static final long serialVersionUID = 1L;

    private boolean m_bLowered = true;

    public void setLowered(boolean bLowered)
    {
        m_bLowered = bLowered;
    }

    public boolean isLowered()
    {
        return m_bLowered;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color oBackground = (null == c.getBackground()) ? Color.LIGHT_GRAY : c.getBackground();
        Color oShadow = oBackground.darker();
        Color oLight = oBackground.brighter();
        Color oOld = g.getColor();

        g.setColor(m_bLowered ? oShadow : oLight);
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(m_bLowered ? oLight : oShadow);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);

        g.setColor(oOld);
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        return new Insets(1, 1, 1, 1);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.set(1, 1, 1, 1);
        return insets;
    }
}
