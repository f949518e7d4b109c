/*
 * Paints a square tri-state check mark whose look comes from one stored state value and from the
 * component it is painted on. paintIcon takes the enabled and flat-border flags from a JCheckBox,
 * or uses true for both with any other component. It then draws a frame or a 3D border, an
 * optional shaded fill and the check through drawCheck. State and size live in the instance, so
 * one icon painted for many cells draws them all alike.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/** 
 * TKTridStateIcon 该类为了使JTree在所有状态的显示引入一个图标，其绘制分为多态的显示
 */
public class TKTridStateIcon implements Icon, UIResource, Serializable {
    /** 
     * 表示图标状态的三个画图状态值
     */
    private int iState = 1;

    /** 
     * <p>未父节点全选.</p>
     */
    public static final int NONE_SELECT = 1;

    /** 
     * <p>父节点半选.</p>
     */
    public static final int PART_SELECT = 2;

    /** 
     * <p>父节点全选.</p>
     */
    public static final int ALL_SELECT = 3;
    /**
     * Edge length in pixels of the square; the icon's width and height and every offset in
     * paintIcon and drawCheck derive from it.
     */
    private int iControlSize = 13;

    public TKTridStateIcon() {
        iState = NONE_SELECT;
    }

    /**
     * The value is stored unchecked; any value other than PART_SELECT or ALL_SELECT paints like
     * NONE_SELECT, with no fill and no check.
     */
    public TKTridStateIcon(int state) {
        iState = state;
    }

    protected int getControlSize() {
        return iControlSize;
    }

    public void paintIcon(Component component, Graphics graphics, int iX, int iY) {
        boolean isEnabled = true;

        int controlSize = getControlSize();
        boolean isBorderPainted = true;

        if (component instanceof JCheckBox) {
            JCheckBox cb = (JCheckBox) component;
            ButtonModel model = cb.getModel();
            isEnabled = model.isEnabled();
            isBorderPainted = cb.isBorderPaintedFlat();
        }

        if (isEnabled) {
            if (isBorderPainted) {
                // The frame uses whatever color the Graphics already holds, since colors are set
                // only after this call.
                graphics.drawRect(iX + 1, iY, controlSize - 1, controlSize - 1);
            }

            if (PART_SELECT == iState) {
                if (isBorderPainted) {// checkbox
                    graphics.setColor(UIManager.getColor("controlShadow"));
                    graphics.fillRect(iX + 2, iY + 1, controlSize - 2, controlSize - 2);
                } else {// 非节点
                    graphics.setColor(UIManager.getColor("controlShadow"));
                    graphics.fillRect(iX, iY, controlSize - 1, controlSize - 1);
                    drawPressed3DBorder(graphics, iX, iY, controlSize, controlSize);
                }
            } else if (!isBorderPainted) { // 非checkbox的没被选和绘制边框

                drawFlush3DBorder(graphics, iX, iY, controlSize, controlSize);
            }

            graphics.setColor(UIManager.getColor("controlText"));
        } else {
            graphics.setColor(UIManager.getColor("controlShadow"));
            graphics.drawRect(iX, iY, controlSize - 1, controlSize - 1);
        }

        // Full and partial states draw the same check; partial differs only by the controlShadow
        // fill above. A disabled icon draws the check in controlShadow because that color is still
        // set.
        if (ALL_SELECT == iState || PART_SELECT == iState) {
            if (isBorderPainted) {
                iX += 1;
            }

            drawCheck(component, graphics, iX, iY);
        }
    }

    /**
     * At the default size 13 this fills a 2 by 5 stroke at (x+3, y+5), then draws lines from (x+9,
     * y+3) to (x+5, y+7) and from (x+9, y+4) to (x+5, y+8), giving a two-pixel-thick tick.
     */
    protected void drawCheck(Component oComponet, Graphics oGraphics, int iX, int iY) {
        int controlSize = getControlSize();
        oGraphics.fillRect(iX + 3, iY + 5, 2, controlSize - 8);
        oGraphics.drawLine(iX + (controlSize - 4), iY + 3, iX + 5, iY + (controlSize - 6));
        oGraphics.drawLine(iX + (controlSize - 4), iY + 4, iX + 5, iY + (controlSize - 5));
    }

    public int getIconWidth() {
        return getControlSize();
    }

    public int getIconHeight() {
        return getControlSize();
    }

    public void setState(int iState) {
        this.iState = iState;
    }

    public int getState() {
        return iState;
    }

    public void setControlSize(int iControlSize) {
        this.iControlSize = iControlSize;
    }

    /**
     * Translates to (x, y) so the rectangles use local coordinates, then translates back so the
     * caller's Graphics keeps its origin.
     */
    void drawFlush3DBorder(Graphics g, int x, int y, int w, int h) {
        g.translate(x, y);
        g.setColor(UIManager.getColor("controlDkShadow"));
        g.drawRect(0, 0, w - 2, h - 2);
        g.setColor(UIManager.getColor("controlLtHighlight"));
        g.drawRect(1, 1, w - 2, h - 2);
        g.setColor(UIManager.getColor("control"));
        g.drawLine(0, h - 1, 1, h - 2);
        g.drawLine(w - 1, 0, w - 2, 1);
        g.translate(-x, -y);
    }

    /**
     * Draws the flush border at the translated origin, then overdraws the inner top and left edges
     * in controlShadow so the box looks sunken.
     */
    void drawPressed3DBorder(Graphics g, int x, int y, int w, int h) {
        g.translate(x, y);
        drawFlush3DBorder(g, 0, 0, w, h);
        g.setColor(UIManager.getColor("controlShadow"));
        g.drawLine(1, 1, 1, h - 2);
        g.drawLine(1, 1, w - 2, 1);
        g.translate(-x, -y);
    }
}
