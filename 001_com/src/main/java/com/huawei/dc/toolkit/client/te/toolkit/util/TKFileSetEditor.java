/*
 * Edits a table cell that holds a file path, using a panel of a read-only text field and a
 * file-open button. The actual choosing is delegated to the TKLoadTablePanelInterface given at
 * construction. getTableCellEditorComponent loads the cell value into the field and records the
 * row. The button passes its ActionEvent, carrying COMMAND_FILE_SET, to setFile, while a popup
 * gesture on the field shows the load panel's popup menu and then calls setFile with the recorded
 * row, the click point and the in-cell mode. The edited value is whatever text the field holds
 * when editing stops.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadTablePanelInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

/**
 * For define filechooser editor
 *
 */
public class TKFileSetEditor extends AbstractCellEditor implements TableCellEditor {
    JPanel panel = new JPanel();
    JTextField ta = new JTextField();
    JButton fileBtn = new JButton();
    /**
     * Receives every file request; the listeners and showPopupMenu dereference it, so it must not
     * be null.
     */
    private TKLoadTablePanelInterface loadpanel = null;
    /**
     * Mode passed to setFile for the popup gesture on the text field.
     */
    private static final int inTableCell = 0;
    private static final int inTable = 1;
    /**
     * Row of the cell being edited, set by getTableCellEditorComponent; it stays -1 until the
     * first edit starts.
     */
    int selectedRow = -1;
    boolean isSelected = false;
    public static final String COMMAND_FILE_SET = "COMMAND_FILE_SET";

    public TKFileSetEditor(TKLoadTablePanelInterface tablepanel) {
        fileBtn.setIcon(TKResourceManager.getIcon("fileopen.gif"));
        loadpanel = tablepanel;
        ta.setBorder(new EmptyBorder(1, 1, 1, 1));
        // The user cannot type a path; the text changes only through setText.
        ta.setEditable(false);

        panel.setLayout(new BorderLayout());
        panel.add(ta, BorderLayout.CENTER);
        panel.add(fileBtn, BorderLayout.EAST);

        // Sets the command string carried by the ActionEvent forwarded to setFile.
        fileBtn.setActionCommand(COMMAND_FILE_SET);
        fileBtn.setMargin(new Insets(0, 0, 0, 0));

        fileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadpanel.setFile(e);
            }
        });
        // Both pressed and released are checked because platforms differ on which of them reports
        // isPopupTrigger. The menu is shown before setFile is called.
        ta.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopupMenu(e);
                    loadpanel.setFile(selectedRow, e.getPoint(), inTableCell);
                }
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopupMenu(e);
                    loadpanel.setFile(selectedRow, e.getPoint(), inTableCell);
                }
            }
        });

    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null value clears the text left from the previous edit.
        if (value != null) {
            ta.setText(value.toString());
        } else {
            ta.setText("");
        }

        // Kept so the popup path can tell setFile which row it concerns.
        selectedRow = row;
        ta.repaint();
        return panel;
    }

    /**
     * Returns the field's text, so a null cell value comes back as an empty string.
     */
    public Object getCellEditorValue() {
        return ta.getText();
    }

    /**
     * Any event, a single click included, starts editing.
     */
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    public boolean stopCellEditing() {
        ta.repaint();
        return super.stopCellEditing();
    }

    /**
     * @return the text field showing the file path
     */
    public Component getTableCellEditorComponent() {
        return this.ta;
    }

    /**
     * The menu position is computed by TKScreenToolKit from the click coordinates and is relative
     * to the text field, which is also the menu's invoker.
     */
    private void showPopupMenu(MouseEvent e) {
    	Point point = TKScreenToolKit.getPopupMenuShowupPosition(ta, loadpanel.getPopupMenu(), e.getX(), e.getY());
    	loadpanel.getPopupMenu().show(ta, point.x, point.y);
    }
}
