/*
 * A combo box that closes its popup on Tab, drops key events while its glass pane is visible, and
 * selects all of the editor's text on focus events received while it has focus.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JRootPane;

public class TKComboBox extends JComboBox {
    public TKComboBox() {
        super();
    }

    public TKComboBox(final Object items[]) {
        super(items);
    }

    public TKComboBox(Vector items) {
        super(items);
    }

    public TKComboBox(ComboBoxModel aModel) {
        super(aModel);
    }

    public void processKeyEvent(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_TAB)
            hidePopup();
        JRootPane rp = getRootPane();
        if (rp.getGlassPane().isVisible())
            return;

        super.processKeyEvent(e);
    }

    protected void processFocusEvent(FocusEvent e) {
        if (hasFocus())
            getEditor().selectAll();
        super.processFocusEvent(e);
    }
}
