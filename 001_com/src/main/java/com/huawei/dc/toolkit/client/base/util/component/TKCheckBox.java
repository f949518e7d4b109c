/*
 * A check box that ignores key events while its root pane's glass pane is visible. It attaches the
 * shared Enter-key adapter only when it is built with no arguments, text, text with a selected
 * state, an Action or an icon.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JRootPane;

public class TKCheckBox extends JCheckBox {
    public TKCheckBox() {
        super();
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKCheckBox(String text) {
        super(text);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKCheckBox(String text, boolean selected) {
        super(text, selected);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKCheckBox(Action a) {
        super(a);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    public TKCheckBox(Icon icon) {
        super(icon);
        addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * This constructor and the next two attach no Enter-key adapter, so Enter gives these boxes no
     * pressed look and no click.
     */
    public TKCheckBox(Icon icon, boolean selected) {
        super(icon, selected);
    }

    public TKCheckBox(String text, Icon icon) {
        super(text, icon);
    }

    public TKCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

    protected void processKeyEvent(KeyEvent e) {
        // Swallowing key input while the glass pane is shown stops the box from being toggled with
        // the keyboard while that overlay is up.
        JRootPane rp = getRootPane();
        if (rp.getGlassPane().isVisible())
            return;

        super.processKeyEvent(e);
    }
}
