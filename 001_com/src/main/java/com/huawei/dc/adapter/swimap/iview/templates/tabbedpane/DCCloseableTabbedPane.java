package com.huawei.dc.adapter.swimap.iview.templates.tabbedpane;

import com.beldatra.iview.templates.tabbedpane.CloseableTabbedPane;

/**
 * The program's tabbed pane whose tabs can be closed, over the framework's CloseableTabbedPane.
 * Its listeners are DCCloseableTabbedPaneListeners.
 */
public class DCCloseableTabbedPane extends CloseableTabbedPane
{
    private static final long serialVersionUID = 1L;

    public DCCloseableTabbedPane()
    {
        super();
    }
}
