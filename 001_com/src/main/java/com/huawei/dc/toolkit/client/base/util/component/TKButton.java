/*
 * A Swing button whose constructors each attach the shared Enter-key adapter, so Enter presses and
 * releases act like a mouse press and release. It also changes some defaults: enabling always
 * happens on the event dispatch thread, key events are dropped while a glass pane is showing,
 * double clicks are ignored, and the preferred height is fixed at 23 pixels.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class TKButton extends JButton {
    private boolean setEnable = true;

    public TKButton() {
        super();
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKButton(String text) {
        super(text);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKButton(Icon icon) {
        super(icon);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public void setEnabled(final boolean b) {
        setEnable = b;

        if (SwingUtilities.isEventDispatchThread()) {
            super.setEnabled(b);
        } else {
            // Off the event thread the task reads the field when it runs rather than the argument,
            // so when several calls are queued the last requested state wins.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    TKButton.super.setEnabled(setEnable);
                }

            });
        }
    }

    public String getToolTipText() {
        if (isMainFrameActive())
            return super.getToolTipText();
        else
            return null;
    }

    /**
     * Returns true here, so tooltips always show unless a subclass overrides this check.
     */
    protected boolean isMainFrameActive() {
        return true;
    }

    protected void processKeyEvent(KeyEvent e) {
        // Key input is ignored while either this button's own glass pane or the main frame's is
        // visible, and both are checked.
        JRootPane rp = getRootPane();
        if (rp.getGlassPane().isVisible())
            return;

        rp = TKResourceManager.getMainFrame().getRootPane();
        if (rp.getGlassPane().isVisible())
            return;
        super.processKeyEvent(e);
    }

    protected void processMouseEvent(MouseEvent e) {
        int clickCount = e.getClickCount();
        // Presses, releases and clicks with a click count of 2 or more never reach the button, so
        // a double click fires at most one action.
        if (clickCount < 2)
            super.processMouseEvent(e);
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.height = 23;
        return d;
    }

}
