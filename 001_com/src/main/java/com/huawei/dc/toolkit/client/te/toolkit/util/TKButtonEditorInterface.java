/*
 * Callbacks a TKButtonEditor uses for button clicks and per-cell popup menus.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

public interface TKButtonEditorInterface {
    public void actionPerformedByEditor(ActionEvent e);
    public JPopupMenu getPopupMenu(int row,int column);
}
