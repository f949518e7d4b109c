/*
 * Table cell editor that shows the cell value in a read-only text field with a button on its
 * right, and hands button clicks and popup requests to a TKButtonEditorInterface.
 * getTableCellEditorComponent records the row and column being edited; showPopupMenu later passes
 * them to the interface to get a menu for that cell. The value given back to the table is the text
 * field's text, which the user cannot type into.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

public class TKButtonEditor extends AbstractCellEditor implements
        TableCellEditor
{

    JPanel panel = new JPanel();

    TKTextField textfield = new TKTextField();

    TKButton button = new TKButton();
    
    private TKButtonEditorInterface editorInterface=null;
    
    private static final int inTableCell = 0;
    private static final int inTable = 1;

    /**
     * Stays -1 until the table first asks for the editor component; the popup menu request then
     * passes that cell's row.
     */
    int selectedRow = -1;

    boolean isSelected = false;

    int selectedColumn = -1;

    /**
     * Constructors differ only in defaults: text "..." when none is given, empty text when only an
     * icon is given, and action command "default".
     */
    public TKButtonEditor(TKButtonEditorInterface tablepanel,
            String buttonText, String actionCommand)
    {
        this(tablepanel,buttonText,actionCommand,null);
    }
 

    public TKButtonEditor(TKButtonEditorInterface tablepanel, String buttonText)
    {
        this(tablepanel,buttonText,"default",null);
    }

    public TKButtonEditor(TKButtonEditorInterface tablepanel,
            String actionCommand,Icon icon)
    {
        this(tablepanel,"...",actionCommand,icon);
    }

    public TKButtonEditor(TKButtonEditorInterface tablepanel, Icon icon)
    {
        this(tablepanel,"","default",icon);
    }

    public TKButtonEditor(TKButtonEditorInterface tablepanel)
    {
        this(tablepanel,"...","default",null);
    }

    public TKButtonEditor(TKButtonEditorInterface tablepanel,
            String buttonText, String actionCommand,Icon icon)
    {
        button.setText(buttonText);
        if(icon!=null){
            // With an icon the text sits to the left of it.
            button.setHorizontalTextPosition(SwingConstants.LEFT);
            button.setIcon(icon);
        }
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setActionCommand(actionCommand); // 按钮的命令
        
        editorInterface = tablepanel;
        textfield.setBorder(new EmptyBorder(1, 1, 1, 1));
        textfield.setEditable(false);
        panel.setLayout(new BorderLayout());
        panel.add(textfield, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);

        //  First remove the existing action listener
        ActionListener als[] = button.getActionListeners();
        // Clearing every listener the button already has means a click reaches only the forwarding
        // listener added below.
        for (int i = 0; i < als.length; i++)
            button.removeActionListener(als[i]);

        // Enter on the focused button does nothing
        Action enterAction = new AbstractAction("VK_ENTER ")
        {
            public void actionPerformed(ActionEvent e)
            {
            }
        };
        // The input map key must match the action map key "VK_ENTER"; the name given to the
        // AbstractAction is only its label.
        button.getInputMap(JButton.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "VK_ENTER");
            button.getActionMap().put("VK_ENTER", enterAction);
        button.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Clicks are forwarded as they are; the ActionEvent carries the command set above,
                // so one interface can tell several editors apart.
                editorInterface.actionPerformedByEditor(e);
            }
        });
        // The popup trigger is checked on both press and release because platforms differ on which
        // of the two reports it.
        textfield.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    showPopupMenu(e);
                }
            }
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {     
                    showPopupMenu(e);
                }
            }
           
        }); 

    }

    /**
     * The returned panel is reused for every cell; only its text and the recorded row and column
     * change.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
        // A null value shows an empty field.
        textfield.setText(value != null ? value.toString() : "");
        this.selectedColumn = column;
        this.selectedRow = row;
        textfield.repaint();
        return panel;
    }

    public Object getCellEditorValue()
    {
        return textfield.getText();
    }

    /**
     * Any event, a single click included, starts editing.
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {

        return true;
    }

    /**
     * Repaints the field, then lets AbstractCellEditor notify listeners that editing stopped; it
     * always accepts.
     */
    public boolean stopCellEditing()
    {
        textfield.repaint();
        return super.stopCellEditing();
    }

    /**
     * Returns only the text field, not the panel with the button that the table receives.
     */
    public Component getTableCellEditorComponent()
    {
        return textfield;
    }
    
    private void showPopupMenu(MouseEvent e){
        JPopupMenu popupMenu = editorInterface.getPopupMenu(selectedRow,selectedColumn);
        // The interface may return null to say this cell has no menu.
        if (popupMenu == null) {
            return;
        }
        // The position is worked out from the click point relative to the text field, and the menu
        // is shown on that field.
        java.awt.Point point = TKScreenToolKit.getPopupMenuShowupPosition(
                textfield, popupMenu, e.getX(), e.getY());
        popupMenu.show(textfield, point.x, point.y);
    }

}
