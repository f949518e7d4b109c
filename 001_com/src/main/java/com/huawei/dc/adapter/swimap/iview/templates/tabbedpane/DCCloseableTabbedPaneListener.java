package com.huawei.dc.adapter.swimap.iview.templates.tabbedpane;

import com.beldatra.iview.templates.tabbedpane.CloseableTabbedPaneListener;

/**
 * Told when a tab of a DCCloseableTabbedPane is about to close, and may refuse it, and when it
 * has closed.
 */
public interface DCCloseableTabbedPaneListener extends CloseableTabbedPaneListener
{
}
