/*
 * Draws a table cell as a read-only text field with a button on its right, both inside one panel
 * that the constructor builds once. Each call to getTableCellRendererComponent restyles that same
 * panel and returns it, so every cell is painted with the shared components rather than new ones,
 * and the returned panel must not be kept between calls.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class TKButtonRenderer implements TableCellRenderer {
    JPanel panel = new JPanel();
    TKTextField textField = new TKTextField();
    TKButton button = new TKButton();

    public TKButtonRenderer(String s) {
        this(s, null);
    }

    public TKButtonRenderer(Icon icon) {
        this("", icon);
    }

    public TKButtonRenderer(String s, Icon icon) {
        button.setText(s);
        // Without an icon the button shows only its text; with one, the text is placed to the left
        // of the icon.
        if (icon != null) {
            button.setHorizontalTextPosition(SwingConstants.LEFT);
            button.setIcon(icon);
        }
        Insets margin = button.getMargin();
        margin.left = 0;
        margin.right = 0;
        button.setMargin(new Insets(0, 0, 0, 0));

        textField.setBorder(new EmptyBorder(1, 1, 1, 1));
        textField.setEditable(false);

        panel.setLayout(new BorderLayout());
        panel.add(textField, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // Whether the cell can be edited, not its value, sets the enabled state of both the button
        // and the field; selection only chooses between the table's selection colours and its
        // normal colours.
        boolean editable = table.isCellEditable(row, column);
        button.setEnabled(editable);
        if (isSelected) {
            textField.setEnabled(editable);
            textField.setForeground(table.getSelectionForeground());
            textField.setBackground(table.getSelectionBackground());
        } else {
            textField.setEnabled(editable);
            textField.setForeground(table.getForeground());
            textField.setBackground(table.getBackground());
        }
        // A null value is shown as empty text.
        textField.setText(value == null ? "" : value.toString());
        textField.repaint();
        return panel;
    }
}
