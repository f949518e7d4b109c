/*
 * Renders each row of a comparison list as its wrapper's text, coloured by change type on top of
 * the usual selection and focus styling.
 */
package com.huawei.dc.compare;

import com.huawei.dc.compare.common.LCSStrWrapper;
import com.huawei.dc.compare.common.UIConstants;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * 自定义列表渲染器
 */

// Class to render the list cell
public final class CmpListRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") JList list, Object value, int index,
             boolean isSelected, boolean cellHasFocus) {
        // Every list value must be an LCSStrWrapper; any other object fails the cast with a
        // ClassCastException.
        LCSStrWrapper sw = (LCSStrWrapper) value;
        setText(sw.content);

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // 1 = added, 2 = deleted, 3 = modified
        if (sw.type == LCSStrWrapper.ADD) {
            // The change-type colour replaces the foreground chosen above, so added, deleted and
            // modified rows keep their colour even when selected; other types keep the list or
            // selection colour.
            setForeground(UIConstants.ADD_COLOR);
        }
        else if (sw.type == LCSStrWrapper.DELETE) {
            setForeground(UIConstants.DELETE_COLOR);
        }
        else if (sw.type == LCSStrWrapper.MODIFY) {
            setForeground(UIConstants.MODIFY_COLOR);
        }

        setEnabled(list.isEnabled());
        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        setFont(list.getFont());
        setOpaque(true);
        return this;
    }
}
