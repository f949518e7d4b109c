package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button clicks to the dialog's package-private handler.
 */
class TKInputDialog_okBtn_actionAdapter implements ActionListener {
    TKInputDialog adaptee;

    /**
     * Constructs the okBtn action adapter of the TKInputDialog.
     * 
     * @param adaptee
     *            The okBtn action type of the TKInputDialog.
     */
    TKInputDialog_okBtn_actionAdapter(TKInputDialog adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Implements the okBtn action listener for the TKInputDialog.
     * 
     * @param e
     *            Action event occurs on the button.
     */
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged. The handler ignores it, as do the key paths that pass
        // null.
        adaptee.okBtn_actionPerformed(e);
    }
}
