/*
 * A dialog that handles its own close request: the request is ignored while the glass pane is
 * visible, and otherwise the dialog is disposed.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JRootPane;

public class TKDialog extends JDialog {

    public TKDialog(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                JRootPane rp = getRootPane();
                if (rp.getGlassPane().isVisible())
                    return;
                dispose();
            }
        });
    }

    public TKDialog(Frame owner) {
        this(owner, "", true);
    }

    /**
     * With a null owner, Swing supplies its shared hidden frame as the owner.
     */
    public TKDialog() {
        this(null, "", true);
    }

    /**
     * Always reports DO_NOTHING_ON_CLOSE to match the constructor, because the window listener
     * performs the close.
     */
    public int getDefaultCloseOperation() {
        return DO_NOTHING_ON_CLOSE;
    }

}
