// Stand-in for outside code that no registry serves: runs a call (typically a request to the
// server and the wait for its reply) off the event thread while its caller waits for it.
// On the event thread the wait keeps dispatching events, so windows still paint; the owner
// shows the wait cursor and, when asked, takes no mouse input until the call is done, but for
// what opens in it meanwhile on the modal layer or above (a modal dialog drawn as an internal
// frame, its popups).
package com.beldatra.iview.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public abstract class SyncCommand
{
    private volatile Object result;

    /**
     * The work to run; what it returns is handed back by getResult.
     */
    public abstract Object call() throws Exception;

    /**
     * Runs the call with no owner window.
     */
    public void startCall()
    {
        startCall(null, false);
    }

    /**
     * Runs the call and returns when it is done.
     *
     * @param owner the window (or a component in it) that waits; may be null
     * @param blockInput true to keep mouse input from the owner while the call runs
     */
    public void startCall(Component owner, boolean blockInput)
    {
        result = null;
        if (!EventQueue.isDispatchThread())
        {
            // Already off the event thread: the caller's own thread does the work.
            runCall();
            return;
        }

        JRootPane rootPane = findRootPane(owner);
        Component oldGlassPane = null;
        Cursor oldCursor = null;
        if (null != rootPane)
        {
            oldCursor = rootPane.getCursor();
            if (blockInput)
            {
                oldGlassPane = rootPane.getGlassPane();
                rootPane.setGlassPane(createBlocker(rootPane));
                rootPane.getGlassPane().setVisible(true);
            }
            rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        Thread worker = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    runCall();
                }
                finally
                {
                    // Posted as an event, so the loop is left only after it has been entered.
                    EventQueue.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            loop.exit();
                        }
                    });
                }
            }
        }, "SyncCommand");
        worker.setDaemon(true);
        worker.start();
        try
        {
            loop.enter();
            worker.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        finally
        {
            if (null != rootPane)
            {
                if (blockInput)
                {
                    rootPane.getGlassPane().setVisible(false);
                    rootPane.setGlassPane(oldGlassPane);
                }
                rootPane.setCursor(oldCursor);
            }
        }
    }

    private void runCall()
    {
        try
        {
            result = call();
        }
        catch (Exception e)
        {
            // The callers read a null result as "no answer"; the cause goes to the trace.
            DebugTracer.trace(e);
        }
    }

    /**
     * @return what the call returned; null when it returned null or threw
     */
    public Object getResult()
    {
        return result;
    }

    private static JRootPane findRootPane(Component owner)
    {
        if (null == owner)
        {
            return null;
        }
        if (owner instanceof RootPaneContainer)
        {
            return ((RootPaneContainer) owner).getRootPane();
        }
        return SwingUtilities.getRootPane(owner);
    }

    /**
     * A transparent pane that swallows mouse input and shows the wait cursor, except over what
     * lies on a layered pane's modal layer or above it, which keeps taking the mouse.
     */
    private static JComponent createBlocker(final JRootPane rootPane)
    {
        JPanel blocker = new JPanel()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean contains(int x, int y)
            {
                if (!super.contains(x, y))
                {
                    return false;
                }
                Point point = SwingUtilities.convertPoint(this, x, y, rootPane.getLayeredPane());
                Component target = SwingUtilities.getDeepestComponentAt(rootPane.getLayeredPane(), point.x, point.y);
                for (Component c = target; null != c; c = c.getParent())
                {
                    if (c.getParent() instanceof JLayeredPane
                        && ((JLayeredPane) c.getParent()).getLayer(c) >= JLayeredPane.MODAL_LAYER)
                    {
                        return false;
                    }
                }
                return true;
            }
        };
        blocker.setOpaque(false);
        blocker.addMouseListener(new MouseAdapter()
        {
        });
        blocker.addMouseMotionListener(new MouseMotionAdapter()
        {
        });
        blocker.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        return blocker;
    }
}
