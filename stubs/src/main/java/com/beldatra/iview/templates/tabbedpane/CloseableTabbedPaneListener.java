// Stand-in for outside code that no registry serves: told when the user closes a tab of a
// CloseableTabbedPane.
package com.beldatra.iview.templates.tabbedpane;

import java.awt.Component;

public interface CloseableTabbedPaneListener
{
    /**
     * Called before the tab of aTab is removed.
     *
     * @return false to keep the tab
     */
    boolean tabClosing(Component aTab);

    /**
     * Called after the tab of aTab has been removed.
     */
    void tabClosed(Component aTab);
}
