// Stand-in for the host framework's inner window type (outside code that no registry serves):
// a window that WindowManager shows inside the main window.
package com.beldatra.iview.framework.windowmanagement;

public interface IInternalFrameInterface
{
    /**
     * @return the id that WindowManager.registerWindowEX gave the window
     */
    int getWindowId();
}
