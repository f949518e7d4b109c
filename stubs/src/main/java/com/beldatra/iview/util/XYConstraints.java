// Stand-in for outside code that no registry serves: the place and size of a component in
// an XYLayout.
package com.beldatra.iview.util;

import java.io.Serializable;

public class XYConstraints implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    int x;

    int y;

    int width;

    int height;

    /**
     * @param width the width, or 0 or less for the component's preferred width
     * @param height the height, or 0 or less for the component's preferred height
     */
    public XYConstraints(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object clone()
    {
        return new XYConstraints(x, y, width, height);
    }
}
