// Stand-in for the other host's password field (outside code that no registry serves).
package com.huawei.u2000.ucbb.password;

import javax.swing.JPasswordField;

public class PasswordField extends JPasswordField
{
    private static final long serialVersionUID = 1L;
}
