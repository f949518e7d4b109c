// Stand-in for the other host's internal dialog (outside code that no registry serves).
// A dialog drawn as an internal frame: it shows in the desktop pane it was given, else beside
// its modal parent (in the parent's desktop pane or window), else in the layered pane of the
// window that it is placed relative to (or of the active window), above that window's content.
// A modal one covers the rest of its window against the mouse, and setVisible(true) returns
// only when it is hidden or disposed, as a modal JDialog does. With no window to show in, it
// gets a small window of its own. By default a new dialog takes the modal dialog showing on top
// as its modal parent.
package com.huawei.u2000.component.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class BaseInternalDialog extends JInternalFrame
{
    private static final long serialVersionUID = 1L;

    /** The modal dialogs showing now, the top one last. */
    private static final List<BaseInternalDialog> SHOWING_MODAL = new ArrayList<BaseInternalDialog>();

    private JDesktopPane desktopPane;

    private Component modalParent;

    /** Whether modalParent is the default one, taken when the dialog was made. */
    private boolean parentDefault = true;

    private BaseInternalDialog modalChild;

    private boolean modal;

    private Component relativeTo;

    /** Lies under a modal dialog and takes the mouse from the rest of its window. */
    private JComponent blocker;

    /** The window of its own, when no window could hold the dialog. */
    private JDialog ownWindow;

    private final Object modalLock = new Object();

    private boolean modalShowing = false;

    private SecondaryLoop modalLoop;

    /**
     * @param closable whether the title bar has a close button
     * @param modal whether setVisible(true) waits until the dialog is closed
     */
    public BaseInternalDialog(boolean closable, boolean modal)
    {
        super("", false, closable, false, false);
        this.modal = modal;
        synchronized (SHOWING_MODAL)
        {
            if (!SHOWING_MODAL.isEmpty())
            {
                modalParent = SHOWING_MODAL.get(SHOWING_MODAL.size() - 1);
            }
        }
    }

    /**
     * A modal, closable dialog shown in this desktop pane.
     */
    public BaseInternalDialog(JDesktopPane desktopPane)
    {
        this(true, true);
        this.desktopPane = desktopPane;
    }

    public void setModal(boolean modal)
    {
        this.modal = modal;
    }

    public boolean isModal()
    {
        return modal;
    }

    /**
     * @param parentDefault false: the dialog keeps no default modal parent, only one that
     *            setModalParent gives
     */
    public void setParentDefault(boolean parentDefault)
    {
        if (this.parentDefault && !parentDefault)
        {
            modalParent = null;
        }
        this.parentDefault = parentDefault;
    }

    /**
     * The component that the dialog belongs to: it shows over that component's desktop pane or
     * window, centred on it unless setLocationRelativeTo said otherwise.
     */
    public void setModalParent(Component parent)
    {
        this.modalParent = parent;
        this.parentDefault = false;
    }

    public Component getModalParent()
    {
        return modalParent;
    }

    /**
     * @return the dialog that shows over this one now with this one as its modal parent, or null
     */
    public BaseInternalDialog getModalChild()
    {
        return modalChild;
    }

    /**
     * Centres the dialog on the component now and whenever it is shown.
     */
    public void locateToCentre(Component component)
    {
        setLocationRelativeTo(component);
    }

    /**
     * Centres the dialog on the component when it is shown (null: on the window that shows it)
     * and takes the window to show in from it.
     */
    public void setLocationRelativeTo(Component component)
    {
        this.relativeTo = component;
        if (null != getParent() && isShowing())
        {
            place();
        }
    }

    public void setVisible(boolean visible)
    {
        // JInternalFrame's constructor may call this before the fields are set.
        if (!visible || null == modalLock)
        {
            super.setVisible(visible);
            if (null != modalLock)
            {
                hidden();
            }
            return;
        }
        if (isVisible() && null != getParent())
        {
            return;
        }
        if (EventQueue.isDispatchThread())
        {
            open();
            if (modal)
            {
                SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                synchronized (modalLock)
                {
                    if (!modalShowing)
                    {
                        return;
                    }
                    modalLoop = loop;
                }
                loop.enter();
            }
            return;
        }
        try
        {
            EventQueue.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    open();
                }
            });
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return;
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException(e.getCause());
        }
        if (modal)
        {
            synchronized (modalLock)
            {
                while (modalShowing)
                {
                    try
                    {
                        modalLock.wait();
                    }
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

    public void dispose()
    {
        super.dispose();
        Container parent = getParent();
        if (null != parent)
        {
            Rectangle bounds = getBounds();
            parent.remove(this);
            parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        hidden();
        if (null != ownWindow)
        {
            ownWindow.dispose();
            ownWindow = null;
        }
    }

    /** Adds the dialog to its container, places it and shows it. */
    private void open()
    {
        if (null == getParent())
        {
            attach();
        }
        if (getWidth() <= 0 || getHeight() <= 0)
        {
            pack();
        }
        if (null == ownWindow)
        {
            place();
        }
        if (modal)
        {
            synchronized (modalLock)
            {
                modalShowing = true;
            }
            synchronized (SHOWING_MODAL)
            {
                SHOWING_MODAL.remove(this);
                SHOWING_MODAL.add(this);
            }
            addBlocker();
        }
        if (modalParent instanceof BaseInternalDialog)
        {
            ((BaseInternalDialog) modalParent).modalChild = this;
        }
        super.setVisible(true);
        if (null != ownWindow)
        {
            ownWindow.setSize(getSize());
            ownWindow.setLocationRelativeTo(relativeTo);
            ownWindow.setVisible(true);
        }
        toFront();
        try
        {
            setSelected(true);
        }
        catch (PropertyVetoException e)
        {
            // stays unselected
        }
    }

    /** Ends a modal wait and takes the blocker away. */
    private void hidden()
    {
        removeBlocker();
        synchronized (SHOWING_MODAL)
        {
            SHOWING_MODAL.remove(this);
        }
        if (modalParent instanceof BaseInternalDialog && ((BaseInternalDialog) modalParent).modalChild == this)
        {
            ((BaseInternalDialog) modalParent).modalChild = null;
        }
        SecondaryLoop loop;
        synchronized (modalLock)
        {
            modalShowing = false;
            loop = modalLoop;
            modalLoop = null;
            modalLock.notifyAll();
        }
        if (null != loop)
        {
            loop.exit();
        }
        if (null != ownWindow)
        {
            ownWindow.setVisible(false);
        }
    }

    private void attach()
    {
        if (null != desktopPane)
        {
            desktopPane.add(this, JLayeredPane.MODAL_LAYER, 0);
            return;
        }
        if (modalParent instanceof JInternalFrame && null != ((JInternalFrame) modalParent).getDesktopPane())
        {
            ((JInternalFrame) modalParent).getDesktopPane().add(this, JLayeredPane.MODAL_LAYER, 0);
            return;
        }
        Window window = null;
        Component anchor = null != relativeTo ? relativeTo : modalParent;
        if (null != anchor)
        {
            window = anchor instanceof Window ? (Window) anchor : SwingUtilities.getWindowAncestor(anchor);
        }
        if (!usable(window))
        {
            window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        }
        if (!usable(window))
        {
            window = null;
            for (Frame frame : Frame.getFrames())
            {
                if (usable(frame))
                {
                    window = frame;
                    break;
                }
            }
        }
        if (null != window)
        {
            ((RootPaneContainer) window).getLayeredPane().add(this, JLayeredPane.MODAL_LAYER, 0);
            return;
        }
        ownWindow = new JDialog((Frame) null, getTitle(), false);
        ownWindow.setUndecorated(true);
        ownWindow.getContentPane().setLayout(null);
        ownWindow.getContentPane().add(this);
        setLocation(0, 0);
    }

    private boolean usable(Window window)
    {
        return window instanceof RootPaneContainer && window.isShowing() && window != ownWindow;
    }

    /** Centres the dialog on relativeTo, or on its container, and keeps it inside. */
    private void place()
    {
        Container parent = getParent();
        if (null == parent)
        {
            return;
        }
        Dimension size = getSize();
        Rectangle area = new Rectangle(0, 0, parent.getWidth(), parent.getHeight());
        Rectangle target = area;
        Component anchor = null != relativeTo ? relativeTo : modalParent;
        if (null != anchor && anchor.isShowing() && parent.isShowing() && !(anchor instanceof Window))
        {
            Point p = SwingUtilities.convertPoint(anchor, 0, 0, parent);
            target = new Rectangle(p.x, p.y, anchor.getWidth(), anchor.getHeight());
        }
        int x = target.x + (target.width - size.width) / 2;
        int y = target.y + (target.height - size.height) / 2;
        x = Math.max(0, Math.min(x, area.width - size.width));
        y = Math.max(0, Math.min(y, area.height - size.height));
        setLocation(x, y);
    }

    private void addBlocker()
    {
        Container parent = getParent();
        if (!(parent instanceof JLayeredPane) || null != blocker)
        {
            return;
        }
        blocker = new JComponent()
        {
            private static final long serialVersionUID = 1L;
        };
        MouseAdapter eater = new MouseAdapter()
        {
        };
        blocker.addMouseListener(eater);
        blocker.addMouseMotionListener(eater);
        blocker.addMouseWheelListener(eater);
        blocker.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        JLayeredPane layers = (JLayeredPane) parent;
        layers.add(blocker, JLayeredPane.MODAL_LAYER, layers.getPosition(this) + 1);
    }

    private void removeBlocker()
    {
        JComponent b = blocker;
        blocker = null;
        if (null != b && null != b.getParent())
        {
            Container parent = b.getParent();
            parent.remove(b);
            parent.repaint();
        }
    }
}
