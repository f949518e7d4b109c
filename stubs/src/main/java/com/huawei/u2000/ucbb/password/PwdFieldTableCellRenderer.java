// Stand-in for the other host's password cell renderer (outside code that no registry serves).
// Shows a set password as a fixed row of dots, so its length does not show; an empty one as
// nothing.
package com.huawei.u2000.ucbb.password;

import javax.swing.table.DefaultTableCellRenderer;

public class PwdFieldTableCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    private static final String MASK = "........";

    protected void setValue(Object value)
    {
        boolean empty = null == value || (value instanceof char[] ? ((char[]) value).length == 0
                : value.toString().length() == 0);
        setText(empty ? "" : MASK);
    }
}
