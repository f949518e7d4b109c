/*
 * Floating button that carries a caller-assigned string ID and can report whether the window
 * holding keyboard focus is the toolkit's main frame.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.base.util.component.TKFloatButton;

import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class TKToolButton extends TKFloatButton {
    private String id;
    private static final Insets shrinkwrap = new Insets(0, 0, 0, 0);

    /**
     * getButtonID:get this button's ID
     *
     * @return String
     */
    public String getButtonID() {
        return id;
    }

    /**
     * setButtonID:set the ID that getButtonID returns
     *
     * @param id this button's ID
     */
    public void setButtonID(String id) {
        this.id = id;
    }


    /**
     * Compares the active window's fully qualified class name with one fixed name, so a subclass
     * of that frame, any other window, or no active window all give false.
     */
    protected boolean isMainFrameActive() {
        boolean isactive = false;
        Window win =
                KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (win != null) {
            String winname = win.getClass().getName();
            if (winname.equals("com.huawei.te.toolkit.TKMainFrame")) {
                isactive = true;
            }
        }
        return isactive;
    }
}
