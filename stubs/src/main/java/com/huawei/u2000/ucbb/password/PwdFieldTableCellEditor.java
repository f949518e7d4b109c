// Stand-in for the other host's password cell editor (outside code that no registry serves).
// Edits a table cell in a PasswordField; the cell's value is the password as a char array.
package com.huawei.u2000.ucbb.password;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

public class PwdFieldTableCellEditor extends DefaultCellEditor
{
    private static final long serialVersionUID = 1L;

    private final PasswordField pwdField;

    public PwdFieldTableCellEditor(PasswordField pwdField)
    {
        super(pwdField);
        this.pwdField = pwdField;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column)
    {
        Component c = super.getTableCellEditorComponent(table, null, isSelected, row, column);
        if (value instanceof char[])
        {
            pwdField.setText(new String((char[]) value));
        }
        else
        {
            pwdField.setText(null == value ? "" : value.toString());
        }
        return c;
    }

    public Object getCellEditorValue()
    {
        return pwdField.getPassword();
    }
}
