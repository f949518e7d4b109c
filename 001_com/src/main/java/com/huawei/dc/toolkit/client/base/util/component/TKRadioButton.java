/*
 * Radio button that attaches the shared key adapter held in TKComponentToolkit from every
 * constructor, and drops key events while its root pane's glass pane is visible. The same static
 * adapter object is added to each instance, so all such buttons handle keys through one shared
 * handler.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;

public class TKRadioButton extends JRadioButton {

    public TKRadioButton() {
        super();
        // Added after super in each of the eight constructors; a constructor added later needs
        // this line too, or its buttons lack the adapter.
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param text
     */
    public TKRadioButton(String text) {
        super(text);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param text
     * @param selected
     */
    public TKRadioButton(String text, boolean selected) {
        super(text, selected);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param a
     */
    public TKRadioButton(Action a) {
        super(a);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param icon
     */
    public TKRadioButton(Icon icon) {
        super(icon);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param icon
     * @param selected
     */
    public TKRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param text
     * @param icon
     */
    public TKRadioButton(String text, Icon icon) {
        super(text, icon);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }

    /**
     * @param text
     * @param icon
     * @param selected
     */
    public TKRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        this.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
    }
    
    /**
     * @see java.awt.Component#processKeyEvent(KeyEvent)
     */
    protected void processKeyEvent(KeyEvent e) {
        JRootPane rootpane = this.getRootPane();

        // Skipping super while the glass pane shows also keeps the keystroke from the adapter
        // added in the constructors, since key listeners are called from the superclass method.
        if (!rootpane.getGlassPane().isVisible()) {
            super.processKeyEvent(e);
        }
    }
}
