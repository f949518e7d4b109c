// Stand-in for the host framework's window manager (outside code that no registry serves),
// handed out as the module "mainwindowmanager". It owns the main window and the desktop in it,
// and shows each window that the program registers as an InternalFrame there, telling the
// window when it is opened, activated, deactivated and closed.
package com.beldatra.iview.framework.windowmanagement;

import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.mdi.ExtendedWindow;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class WindowManager extends BaseModule
{
    private static final int DEFAULT_WIDTH = 800;

    private static final int DEFAULT_HEIGHT = 600;

    private final JFrame m_oFrame = new JFrame();

    private final JDesktopPane m_oDesktop = new JDesktopPane();

    private final Map<Integer, InternalFrame> m_oWindows = new HashMap<Integer, InternalFrame>();

    private int m_iNextId = 0;

    public WindowManager(ModuleManager oModuleManager)
    {
        super(oModuleManager);
        m_oFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setDefaultStyle();
    }

    public JFrame getJFrame()
    {
        return m_oFrame;
    }

    public JDesktopPane getDesktop()
    {
        return m_oDesktop;
    }

    /**
     * Shows the window in the desktop.
     *
     * @return the id by which the window is known from now on
     */
    public int registerWindowEX(final ExtendedWindow oWindow)
    {
        final int iId;
        synchronized (m_oWindows)
        {
            iId = m_iNextId++;
        }
        final InternalFrame oFrame = new InternalFrame(iId, oWindow.getTitle(), oWindow.isClosable(),
            oWindow.isMaximizable());
        oFrame.setContentPane(oWindow);
        oFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        oFrame.addInternalFrameListener(new InternalFrameAdapter()
        {
            @Override
            public void internalFrameOpened(InternalFrameEvent oEvent)
            {
                oWindow.windowOpened();
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent oEvent)
            {
                oWindow.windowActivated();
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent oEvent)
            {
                oWindow.windowDeactivated();
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent oEvent)
            {
                synchronized (m_oWindows)
                {
                    m_oWindows.remove(Integer.valueOf(iId));
                }
                oWindow.windowClosed();
            }
        });
        synchronized (m_oWindows)
        {
            m_oWindows.put(Integer.valueOf(iId), oFrame);
        }
        Rectangle oBounds = oWindow.getWindowBounds();
        oFrame.setBounds((null == oBounds) ? new Rectangle(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT)
            : oBounds);
        onEventThread(new Runnable()
        {
            public void run()
            {
                m_oDesktop.add(oFrame);
                oFrame.setVisible(true);
                select(oFrame);
            }
        });
        return iId;
    }

    /**
     * Closes the window as its close button would.
     *
     * @return false when there is no such window or the close was refused
     */
    public boolean closeWindow(int iId)
    {
        final InternalFrame oFrame = getWindow(iId);
        if (null == oFrame)
        {
            return false;
        }
        final boolean[] arrClosed = { false };
        onEventThreadAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    oFrame.setClosed(true);
                    arrClosed[0] = true;
                }
                catch (PropertyVetoException e)
                {
                    DebugTracer.trace(e);
                }
            }
        });
        return arrClosed[0];
    }

    /**
     * Closes every window, each as its close button would.
     */
    public void closeAllWindows()
    {
        Integer[] arrIds;
        synchronized (m_oWindows)
        {
            arrIds = m_oWindows.keySet().toArray(new Integer[0]);
        }
        for (Integer oId : arrIds)
        {
            closeWindow(oId.intValue());
        }
    }

    /**
     * Takes the window out of the desktop and forgets it.
     */
    public void unregisterWindow(int iId)
    {
        final InternalFrame oFrame;
        synchronized (m_oWindows)
        {
            oFrame = m_oWindows.remove(Integer.valueOf(iId));
        }
        if (null != oFrame)
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    oFrame.dispose();
                }
            });
        }
    }

    /**
     * @return the window of that id, or null
     */
    public InternalFrame getWindow(int iId)
    {
        synchronized (m_oWindows)
        {
            return m_oWindows.get(Integer.valueOf(iId));
        }
    }

    /**
     * @return the selected window of the desktop, or null
     */
    public IInternalFrameInterface getActiveWindow()
    {
        JInternalFrame oSelected = m_oDesktop.getSelectedFrame();
        return (oSelected instanceof IInternalFrameInterface) ? (IInternalFrameInterface) oSelected
            : null;
    }

    /**
     * @return the id of the selected window, or -1
     */
    public int getActiveWindowId()
    {
        IInternalFrameInterface oActive = getActiveWindow();
        return (null == oActive) ? -1 : oActive.getWindowId();
    }

    /**
     * Puts the main window's title and cursor back to the framework's own.
     */
    public void setDefaultStyle()
    {
        m_oFrame.setTitle(ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            FrameworkUtilities.FRAMEWORK_BUNDLE).getString("MAIN_FRAME_TITLE"));
        m_oFrame.setCursor(Cursor.getDefaultCursor());
    }

    private static void select(JInternalFrame oFrame)
    {
        try
        {
            oFrame.setSelected(true);
        }
        catch (PropertyVetoException e)
        {
            DebugTracer.trace(e);
        }
    }

    private static void onEventThread(Runnable oTask)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            oTask.run();
        }
        else
        {
            SwingUtilities.invokeLater(oTask);
        }
    }

    private static void onEventThreadAndWait(Runnable oTask)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            oTask.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(oTask);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            DebugTracer.trace(e.getCause());
        }
    }
}
