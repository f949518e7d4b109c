// Stand-in for the platform's image colour filter (outside code that no registry serves).
// Tints an image toward a colour: every visible pixel is mixed with the colour by the given
// percentage, except pixels already within the given RGB distance of that colour.
package com.beldatra.external.common.adapter.message.util;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class EmfColorFilter extends RGBImageFilter
{
    private final int percent;

    private final double tolerance;

    private final int red;

    private final int green;

    private final int blue;

    /**
     * @param canFilterIndexColorModel whether the filter may work on the colour table alone
     * @param percent how much of the colour goes into each pixel, 0 to 100
     * @param tolerance pixels this close to the colour (RGB distance) are left as they are
     * @param color the colour to tint toward
     */
    public EmfColorFilter(boolean canFilterIndexColorModel, int percent, double tolerance, Color color)
    {
        this.canFilterIndexColorModel = canFilterIndexColorModel;
        this.percent = Math.max(0, Math.min(100, percent));
        this.tolerance = tolerance;
        this.red = color.getRed();
        this.green = color.getGreen();
        this.blue = color.getBlue();
    }

    public int filterRGB(int x, int y, int rgb)
    {
        int alpha = (rgb >>> 24) & 0xff;
        if (0 == alpha)
        {
            return rgb;
        }
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        double dr = r - red;
        double dg = g - green;
        double db = b - blue;
        if (Math.sqrt(dr * dr + dg * dg + db * db) <= tolerance)
        {
            return rgb;
        }
        r = mix(r, red);
        g = mix(g, green);
        b = mix(b, blue);
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    private int mix(int value, int toward)
    {
        return (value * (100 - percent) + toward * percent) / 100;
    }
}
