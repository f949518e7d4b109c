// Stand-in for outside code that no registry serves: a tabbed pane whose tabs can carry a
// close button; closing asks the listeners first and tells them afterwards.
package com.beldatra.iview.templates.tabbedpane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CloseableTabbedPane extends JTabbedPane
{
    private static final long serialVersionUID = 1L;

    private final List<CloseableTabbedPaneListener> closeListeners =
        new CopyOnWriteArrayList<CloseableTabbedPaneListener>();

    /**
     * Adds a tab; a closeable one shows a close button beside its title.
     */
    public void addCloseableTab(String title, Component component, boolean closeable)
    {
        addTab(title, component);
        if (closeable)
        {
            setTabComponentAt(indexOfComponent(component), new TabHeader(component));
        }
    }

    public void addCloseableTabbedPaneListener(CloseableTabbedPaneListener listener)
    {
        if (null != listener)
        {
            closeListeners.add(listener);
        }
    }

    public void removeCloseableTabbedPaneListener(CloseableTabbedPaneListener listener)
    {
        closeListeners.remove(listener);
    }

    /**
     * Every listener must agree before the tab is removed (a listener may also remove it
     * itself); then all are told that it is closed.
     */
    private void closeTab(Component component)
    {
        for (CloseableTabbedPaneListener listener : closeListeners)
        {
            if (!listener.tabClosing(component))
            {
                return;
            }
        }
        int index = indexOfComponent(component);
        if (index >= 0)
        {
            removeTabAt(index);
        }
        for (CloseableTabbedPaneListener listener : closeListeners)
        {
            listener.tabClosed(component);
        }
    }

    /**
     * The title of a closeable tab followed by its close button.
     */
    private class TabHeader extends JPanel
    {
        private static final long serialVersionUID = 1L;

        TabHeader(final Component component)
        {
            super(new FlowLayout(FlowLayout.LEFT, 0, 0));
            setOpaque(false);
            JLabel title = new JLabel()
            {
                private static final long serialVersionUID = 1L;

                @Override
                public String getText()
                {
                    int index = indexOfComponent(component);
                    return (index >= 0) ? getTitleAt(index) : "";
                }
            };
            title.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
            add(title);
            JButton close = new JButton("\u00d7");
            close.setMargin(new Insets(0, 2, 0, 2));
            close.setPreferredSize(new Dimension(17, 17));
            close.setFocusable(false);
            close.setBorderPainted(false);
            close.setContentAreaFilled(false);
            close.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    closeTab(component);
                }
            });
            add(close);
        }
    }
}
