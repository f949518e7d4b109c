/*
 * A menu item that drops keyboard events while the root pane's glass pane is visible and handles
 * them as usual otherwise.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;

public class TKMenuItem extends JMenuItem {

    public TKMenuItem() {
        super();
    }

    public TKMenuItem(String text) {
        super(text);
    }

    public TKMenuItem(String text, int mnemonic) {
        super(text, mnemonic);
    }

    public TKMenuItem(Action action) {
        super(action);
    }

    public TKMenuItem(Icon icon) {
        super(icon);
    }

    public TKMenuItem(String text, Icon icon) {
        super(text, icon);
    }



    // Key events are ignored while the glass pane is shown.
    protected void processKeyEvent(KeyEvent event) {
        JRootPane rootPane = getRootPane();

        // The glass pane's visibility is read on each event, so showing or hiding it takes effect
        // at once.
        if (!rootPane.getGlassPane().isVisible()){
            super.processKeyEvent(event);
        }
    }

}
