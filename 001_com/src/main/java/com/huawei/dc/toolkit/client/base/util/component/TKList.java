package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JRootPane;
import javax.swing.ListModel;

public class TKList extends JList
{
    public TKList()
    {
        super();
    }

    public TKList(Object[] listData)
    {
        super(listData);
    }

    public TKList(Vector listData)
    {
        super(listData);
    }

    public TKList(ListModel dataModel)
    {
        super(dataModel);
    }

    /**
     * Process key events for this component, ignoring them while the
     * root pane's glass pane is visible.
     *
     * @param event The key event
     */
    protected void processKeyEvent(KeyEvent event)
    {
        JRootPane rootPane = getRootPane();

        // While the glass pane is visible, key events never reach JList, so keyboard navigation
        // and selection stop until it is hidden.
        if (rootPane.getGlassPane().isVisible())
        {
            return;
        }

        super.processKeyEvent(event);
    }
}
