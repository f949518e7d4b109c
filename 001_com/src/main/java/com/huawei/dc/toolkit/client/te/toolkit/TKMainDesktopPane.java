package com.huawei.dc.toolkit.client.te.toolkit;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;

import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * MainDesktopPane of MT.<br>
 * 
 */

public class TKMainDesktopPane extends JDesktopPane {

    /**
     * Create a new instance of MainDesktopPane.
     */
    public TKMainDesktopPane() {
        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * Close Active Frame.
     * @param e Action Event
     */
    public void closeActiveFrame(ActionEvent e) {
        TKInternalFrame iframe = TKMainFrame.instance.getCurrentInternalFrame();
        
        // With no current internal frame, nothing happens.
        if (iframe != null) {

            iframe.doDefaultCloseAction();

        }

    }

    /**
     * @return JInternalFrame being selectd in the desktoppane or null if none
     *         is
     */
    public JInternalFrame getSelectedFrame() {
        // Traces, then returns the same result as JDesktopPane.
        DCDebugTracer.trace("TKMainDesktopPane getSelectedFrame");
        return super.getSelectedFrame();
    }

    /**
     * Adds an internal frame to the desktop pane and makes it maximum in
     * size.
     * @param internalFrame to add a new internal frame to Desktop pane.
     * @param isMax not used, the frame is always maximized
     */
    public void addInternalFrame(TKInternalFrame internalFrame, boolean isMax) {

        // The frame is added first so it has this pane as its parent when maximized. It is then
        // registered in the Window menu. The isMax argument is ignored.
        this.add(internalFrame);
        internalFrame.setMaximum(true);
        internalFrame.registryWindowMenuItem();

    }

}
