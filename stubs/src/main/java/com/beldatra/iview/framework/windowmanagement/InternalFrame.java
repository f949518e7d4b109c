// Stand-in for the host framework's inner window (outside code that no registry serves): the
// frame in the main window's desktop that holds a window that the program registered.
package com.beldatra.iview.framework.windowmanagement;

import javax.swing.JInternalFrame;

public class InternalFrame extends JInternalFrame implements IInternalFrameInterface
{
    private static final long serialVersionUID = 1L;

    private final int m_iWindowId;

    public InternalFrame(int iWindowId, String strTitle, boolean bClosable, boolean bMaximizable)
    {
        super(strTitle, true, bClosable, bMaximizable, true);
        m_iWindowId = iWindowId;
    }

    public int getWindowId()
    {
        return m_iWindowId;
    }
}
