/*
 * Subclasses the library's password-field table cell renderer unchanged, declaring only a
 * serialization ID and inheriting everything else.
 */
package com.huawei.dc.common.components.u2kcbb;

import com.huawei.u2000.ucbb.password.PwdFieldTableCellRenderer;

/**
 * PasswordField的表格单元格渲染器，沿用PwdFieldTableCellRenderer。
 */

public class U2kPwdFieldTableCellRenderer extends PwdFieldTableCellRenderer {
    private static final long serialVersionUID = -1863613340685433398L;

}
