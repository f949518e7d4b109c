// Stand-in for outside code that no registry serves: a layout that puts each component at
// the x, y, width and height of its XYConstraints, measured from the container's insets.
package com.beldatra.iview.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A width or height of 0 or less falls back to the component's own size: preferred when laying out
 * or measuring the preferred size, minimum when measuring the minimum size. The container's layout
 * size is its insets plus the farthest right and bottom edges of its visible components.
 * Constraints are cloned when added, and a component added without them sits at 0, 0.
 */
public class XYLayout implements LayoutManager2, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

    public void addLayoutComponent(Component comp, Object constraint)
    {
        if (constraint instanceof XYConstraints)
        {
            constraints.put(comp, (XYConstraints) ((XYConstraints) constraint).clone());
        }
        else
        {
            constraints.put(comp, new XYConstraints(0, 0, 0, 0));
        }
    }

    public void addLayoutComponent(String name, Component comp)
    {
        addLayoutComponent(comp, null);
    }

    public void removeLayoutComponent(Component comp)
    {
        constraints.remove(comp);
    }

    private XYConstraints constraintsOf(Component comp)
    {
        XYConstraints constraint = constraints.get(comp);
        return (null == constraint) ? new XYConstraints(0, 0, 0, 0) : constraint;
    }

    private static Dimension sizeOf(Component comp, XYConstraints constraint, boolean preferred)
    {
        Dimension natural = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        int width = (constraint.width > 0) ? constraint.width : natural.width;
        int height = (constraint.height > 0) ? constraint.height : natural.height;
        return new Dimension(width, height);
    }

    private Dimension layoutSize(Container parent, boolean preferred)
    {
        synchronized (parent.getTreeLock())
        {
            int right = 0;
            int bottom = 0;
            for (Component comp : parent.getComponents())
            {
                if (comp.isVisible())
                {
                    XYConstraints constraint = constraintsOf(comp);
                    Dimension size = sizeOf(comp, constraint, preferred);
                    right = Math.max(right, constraint.x + size.width);
                    bottom = Math.max(bottom, constraint.y + size.height);
                }
            }
            Insets insets = parent.getInsets();
            return new Dimension(insets.left + right + insets.right, insets.top + bottom + insets.bottom);
        }
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Insets insets = parent.getInsets();
            for (Component comp : parent.getComponents())
            {
                if (comp.isVisible())
                {
                    XYConstraints constraint = constraintsOf(comp);
                    Dimension size = sizeOf(comp, constraint, true);
                    comp.setBounds(insets.left + constraint.x, insets.top + constraint.y, size.width, size.height);
                }
            }
        }
    }

    public float getLayoutAlignmentX(Container target)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container target)
    {
    }
}
