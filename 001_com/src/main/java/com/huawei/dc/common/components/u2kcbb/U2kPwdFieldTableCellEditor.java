/*
 * Subclasses the library's password-field table cell editor and adds no behavior beyond what it
 * inherits.
 */
package com.huawei.dc.common.components.u2kcbb;

import com.huawei.u2000.ucbb.password.PasswordField;
import com.huawei.u2000.ucbb.password.PwdFieldTableCellEditor;

/**
 * PasswordField的表格单元格编辑器，沿用PwdFieldTableCellEditor。
 */
public class U2kPwdFieldTableCellEditor extends PwdFieldTableCellEditor {
    private static final long serialVersionUID = -3529157731921200121L;

    /**
     * Passes the field unchanged to the superclass constructor and sets up nothing else.
     */
    public U2kPwdFieldTableCellEditor(final PasswordField pwdField) {
        super(pwdField);
    }

}
