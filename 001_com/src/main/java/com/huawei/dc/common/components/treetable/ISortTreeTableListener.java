package com.huawei.dc.common.components.treetable;

import java.awt.event.MouseEvent;

/**
 * Callbacks for a sortable tree table: refreshing selectable-node state and handling mouse clicks.
 */
public interface ISortTreeTableListener {

    /**
     * update selection state of selectable nodes.
     */
    void updateSelectionState();

    /**
     * handle mouse click event.
     *
     * @param oMouseEvent
     *            MouseEvent
     */
    void handleMouseClickEvent(MouseEvent oMouseEvent);

}
