/*
 * Shows a small fixed-size modal dialog where the user types a new password twice. On OK it checks
 * that both fields are non-empty and equal, then passes the characters to the parent security
 * panel as either the authentication password or the encryption password, chosen by
 * m_iPasswordField, and closes. setParentDlg and setPasswordField must be called before the user
 * presses OK.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;

import javax.swing.JLabel;

public class PasswordDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;

    private JLabel m_oNewPasswordLabel;

    private DCPasswordFiled m_oNewPasswordField;

    private JLabel m_oConfirmPasswordLabel;

    private DCPasswordFiled m_oConfirmPasswordField;

    private ResourceManager m_oResManager = ResourceManager.getInstance();

    private AddSNMPSecurityParameterPanel m_oParentPanel;

    /**
     * 0 selects the authentication password and 1 the encryption password; with any other value OK
     * closes the dialog without passing the password on.
     */
    private int m_iPasswordField;

    public PasswordDlg()
    {
        jbinit();
    }

    /**
     * Set parent panel
     * 
     * @param oParentPanel
     *            The parent panel
     */
    public void setParentDlg(AddSNMPSecurityParameterPanel oParentPanel)
    {
        this.m_oParentPanel = oParentPanel;
    }

    public void setPasswordField(int iPasswordField)
    {
        this.m_iPasswordField = iPasswordField;
    }

    /**
     * Initializes all components
     */
    private void jbinit()
    {
        // The dialog uses a null layout, so each component is placed by its own setBounds call in
        // the init methods that follow.
        this.initDialog();
        this.initLabels();
        this.initPasswordFields();
        this.initButtons();
    }

    /**
     * Initializes this dialog
     */
    private void initDialog()
    {
        // At 260x135 the dialog fits two rows at y 15 and 45, with labels at x 15 and fields at x
        // 125, and the buttons at y 75.
        this.setSize(260, 135);
        this.setLayout(null);
        this.setResizable(false);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.setTitle(m_oResManager.getResString("STANDALONE_PASSWORD_DIALOG_TITLE"));
    }

    /**
     * Initializes buttons
     */
    private void initButtons()
    {
        this.m_oOKBtn.setBounds(80, 75, 80, 20);
        this.m_oOKBtn.setFocusable(true);
        this.m_oOKBtn.setText(m_oResManager.getResString("OK_BTN"));
        this.getContentPane().add(this.m_oOKBtn);
        this.m_oCancelBtn.setBounds(165, 75, 80, 20);
        this.m_oCancelBtn.setFocusable(true);
        this.m_oCancelBtn.setText(m_oResManager.getResString("CANCEL_BTN"));
        this.getContentPane().add(this.m_oCancelBtn);
    }

    /**
     * Initializes password fields
     */
    private void initPasswordFields()
    {
        // The field width comes from setBounds because the layout is null.
        this.m_oNewPasswordField = new DCPasswordFiled(40);
        this.m_oNewPasswordField.setBounds(125, 15, 120, 20);
        this.getContentPane().add(this.m_oNewPasswordField);

        this.m_oConfirmPasswordField = new DCPasswordFiled(40);
        this.m_oConfirmPasswordField.setBounds(125, 45, 120, 20);
        this.getContentPane().add(this.m_oConfirmPasswordField);
    }

    /**
     * Initializes text labels
     */
    private void initLabels()
    {
        this.m_oNewPasswordLabel = new JLabel();
        this.m_oNewPasswordLabel.setText(m_oResManager.getResString("PASSWORD_DIALOG_NEW_PASSWORD_LABEL"));
        this.m_oNewPasswordLabel.setBounds(15, 15, 100, 20);
        this.getContentPane().add(this.m_oNewPasswordLabel);

        this.m_oConfirmPasswordLabel = new JLabel();
        this.m_oConfirmPasswordLabel.setText(m_oResManager.getResString("PASSWORD_DIALOG_CONFIRM_PASSWORD_LABEL"));
        this.m_oConfirmPasswordLabel.setBounds(15, 45, 100, 20);
        this.getContentPane().add(this.m_oConfirmPasswordLabel);
    }

    /**
     * Gets current help id for F1 help
     * 
     * @return The current help id
     */
    protected String getCurrentContext()
    {
        DCDebugTracer.trace("help id is empty in " + PasswordDlg.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    /**
     * Actions for clicking the OK button
     */
    protected void oKButton_ActionPerformed()
    {
        // The checks run in order (new field empty, confirm field empty, mismatch), and only the
        // first failing one is reported.
        if (0 == m_oNewPasswordField.getText().length())
        {
            this.showMessageDlg("BLANK_PASSWORD_FIELD_ERROR");
            return;
        }

        if (0 == m_oConfirmPasswordField.getText().length())
        {
            this.showMessageDlg("BLANK_CONFIRM_PASSWORD_FIELD_ERROR");
            return;
        }

        if (!m_oNewPasswordField.getText().equals(m_oConfirmPasswordField.getText()))
        {
            this.showMessageDlg("CONFIRM_PASSWORD_FAILED_ERROR");
            return;
        }

        // The text is converted to a char array before it is handed to the parent panel.
        if (0 == m_iPasswordField)
        {
            this.m_oParentPanel.setAuthenticationPassword(m_oNewPasswordField.getText().toCharArray());
        }
        else if (1 == m_iPasswordField)
        {
            this.m_oParentPanel.setEncryptionPassword(m_oNewPasswordField.getText().toCharArray());
        }

        // The dialog closes only after every check has passed.
        this.closeDialog();
    }

    /**
     * Shows a message dialog
     * 
     * @param strMessage
     *            The message
     */
    protected void showMessageDlg(String strMessage)
    {
        // The argument is a resource key; it is resolved to text and shown as an error over the
        // main frame.
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), m_oResManager.getResString(strMessage));
    }
}
