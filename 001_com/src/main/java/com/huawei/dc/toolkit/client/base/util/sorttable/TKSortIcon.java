package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * This icon is used as the rendered value for the
 * renderer in a header cell if that column is
 * the current sort column. It draws two small
 * triangles (an up one and a down one) with the
 * currently active one drawn blue. This gives the
 * appearance of a button that has been toggled.
 *
 */
public class TKSortIcon implements Icon {
    /**
     * Must match the extent of xPoints (0 to width) and the triangle apexes (0 and height),
     * because the header reserves exactly getIconWidth by getIconHeight pixels.
     */
    private int width = 10;
    private int height = 12;

    // Points are relative to upper left corner of component
    // Offset top and bottom arrows slightly so they overlap.
    private int yTop = (height - 2) / 2;
    /**
     * With height 12, yTop is 5 and yBottom is 7. The up triangle runs from its apex at row 0 to
     * its base at row 5. The down triangle runs from its base at row 7 to its apex at row 12.
     */
    private int yBottom = (height + 2) / 2;

    /**
     * These origin-relative arrays are replaced on every paintIcon call with copies shifted by the
     * paint position. The draw methods read whatever the last paint stored.
     */
    private int[] xPoints = { 0, width / 2, width };
    private int[] yPointsTop = { yTop, 0, yTop };
    private int[] yPointsBottom = { yBottom, height, yBottom };
    /**
     * icon index, DOWN-1 standard for ascent.
     */
    public static final Icon ICON_DOWN = new TKSortIcon(-1);

    /**
     * icon index, UP-1 standard for descend.
     */
    public static final Icon ICON_UP = new TKSortIcon(1);

    /**
     * icon index, NONE-1 standard for NONE.
     */
    public static final Icon ICON_NONE = new TKSortIcon(0);

    /**
     * sortState, what state of the sort, -1--ascent, 1--descend,
     * 0--none.
     */
    int sortState = 0;

    /**
     * Creates an Arrow with specified sortState.
     * parameter s,the status,can be DOWN or UP or NONE
     */
    public TKSortIcon(int s) {
        // Only -1, 0 and 1 draw anything. Any other value falls to the default branch and paints
        // nothing.
        this.sortState = s;
    }

    /**
     * Sets up transforms and renders arrow. @see Icon.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Update x and y values of points.
        xPoints = new int[] {x, x + width / 2, x + width};
        yPointsTop = new int[] {y + yTop, y, y + yTop};
        yPointsBottom = new int[] {y + yBottom, y + height, y + yBottom};

        switch (sortState) {
        case -1:
            drawDown(g, x, y);

            break;

        case 0:
            drawNone(g, x, y);

            break;

        case 1:
            drawUp(g, x, y);

            break;
        default:
        }
    }

    /**
     * Draws down Arrow.
     */
    private void drawDown(Graphics g, int xo, int yo) {
        // For state -1 the upper triangle is only outlined and the lower one is filled blue. The
        // outline colour follows the look and feel.
        g.setColor(UIManager.getColor("controlDkShadow"));
        g.drawPolygon(xPoints, yPointsTop, 3);
        g.setColor(Color.BLUE);
        g.fillPolygon(xPoints, yPointsBottom, 3);
        g.drawPolygon(xPoints, yPointsBottom, 3);
    }

    /**
     * Draws up Arrow.
     */
    private void drawUp(Graphics g, int xo, int yo) {
        // State 1 mirrors state -1: the upper triangle is filled blue and the lower one only
        // outlined.
        g.setColor(Color.BLUE);
        g.drawPolygon(xPoints, yPointsTop, 3);
        g.fillPolygon(xPoints, yPointsTop, 3);
        g.setColor(UIManager.getColor("controlDkShadow"));
        g.drawPolygon(xPoints, yPointsBottom, 3);
    }

    /**
     * Draws none Arrow.
     */
    private void drawNone(Graphics g, int xo, int yo) {
        g.setColor(UIManager.getColor("controlDkShadow"));
        g.drawPolygon(xPoints, yPointsTop, 3);
        g.drawPolygon(xPoints, yPointsBottom, 3);
    }

    /**
     * Returns width in pixels.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Returns height in pixels.
     */
    public int getIconHeight() {
        return height;
    }
}
