package com.huawei.dc.common.components.u2kcbb;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.beldatra.imap12.util.InmLengthLimitPasswordField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentListener;

/**
 * Shows a disabled placeholder plus a "..." button that opens a modal entry dialog. The real value
 * lives in pwd, stored encrypted when set through the dialog.
 */
public class U2kPasswordFiled extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final int OLD_NEW_CONFIRM = 0;

    public static final int NEW_CONFIRM = 1;

    public static final int SINGLE = 2;

    /**
     * 密码最小长度(普通用户).
     */
    public static final int COMMON_MIN_LEN = 6;

    /**
     * 密码最小长度(特殊用户).
     */
    public static final int SPECIAL_MIN_LEN = 8;

    /**
     * 替换符结果.
     */
    public static final String DISPLAY_VALUE = "........";

    private JPasswordField txt;

    private JButton btn;

    private char[] pwd;

    private int minLen;

    private int maxLen;

    private JDialog parentJDlg;

    private DCModalDialog parentModalDlg;

    /**
     * dialog for entering the password.
     */
    private InputPwdDlg modifyPwdDlg = null;

    /**
     * Result codes of checkPwd. PWD_LENGTH_NOT_ENOUGH is returned for passwords that are too long
     * as well as too short.
     */
    private int PWD_CHECK_SUCCESS = 0;

    private int PWD_NOT_EQUAL = 1;

    private int PWD_LENGTH_NOT_ENOUGH = 2;

    InmLengthLimitPasswordField pwdTxt1 = null;

    InmLengthLimitPasswordField pwdTxt2 = null;

    private ActionListener m_oEscKeyHandler;

    private KeyStroke m_oEscKeyStroke;

    /**
     * Creates a new U2kPasswordFiled object.
     * 
     * @param iMaxLength
     *            maximum length.
     */
    public U2kPasswordFiled(final int iMaxLength) {
        super();
        setMaxLength(iMaxLength);
        txt = new JPasswordField();
        btn = new JButton("...");
        init();
    }

    /**
     * Creates a new U2kPasswordFiled object.
     */
    public U2kPasswordFiled() {
        super();
        txt = new JPasswordField();
        btn = new JButton("...");
        init();
    }

    /**
     * Creates a new U2kPasswordFiled object.
     * 
     * @param dlg
     *            the parent of InputPwdDlg.
     */
    public U2kPasswordFiled(final JDialog dlg) {
        super();
        txt = new JPasswordField();
        btn = new JButton("...");
        parentJDlg = dlg;
        init();
    }

    private void init() {
        this.setLayout(new GridBagLayout());
        Dimension dimn = new Dimension(21, 21);
        btn.setMaximumSize(dimn);
        btn.setMinimumSize(dimn);
        btn.setPreferredSize(dimn);
        btn.setName("btn_pwd");
        txt.setPreferredSize(dimn);
        txt.setEditable(false);
        txt.setEnabled(false);
        // The placeholder is shown from the start, even though pwd is still null.
        txt.setText(DISPLAY_VALUE);
        txt.setName("txt_pwd");

        // weightx 1.0 with horizontal fill makes the text field take all spare width; the button
        // keeps its fixed 21x21 size.
        this.add(txt, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // gridx 2 leaves column 1 empty; the 3-pixel left inset separates the button from the
        // field.
        this.add(btn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                btnActionPerformed(event);

            }
        });
    }

    /**
     * Opens the password input dialog.
     * 
     * @param event
     *            ActionEvent
     */
    private void btnActionPerformed(final ActionEvent event) {
        modifyPwd();
    }

    /**
     * Sets the password and updates the displayed placeholder.
     * 
     * @param pwd
     *            the passward
     */
    public void setPassword(final char[] pwd) {
        this.pwd = pwd;
        // The fixed eight-dot placeholder hides the real length. Null or empty input clears the
        // display instead.
        if (StringUtils.isNullOrEmptyChar(pwd)) {
            txt.setText("");
        } else {
            txt.setText(DISPLAY_VALUE);
        }
    }

    /**
     * Returns the stored password.
     * 
     * @return char
     */
    public char[] getPasswordInChar() {
        // Returns the stored array itself, encrypted when it was set by the dialog.
        return this.pwd;
    }

    /**
     * Adds a document listener to the text field.
     * 
     * @param listener
     *            document Listener
     */
    public void addDocumentListener(final DocumentListener listener) {
        txt.getDocument().addDocumentListener(listener);
    }

    /**
     * Removes a document listener from the text field.
     * 
     * @param listener
     *            document listener
     */
    public void removeDocumentListener(final DocumentListener listener) {
        txt.getDocument().removeDocumentListener(listener);
    }

    /**
     * Sets the minimum password length.
     * 
     * @param min
     *            最小数据
     */
    public void setMinLength(final int min) {
        // 0 disables the minimum check in checkPwd.
        this.minLen = min;
    }

    /**
     * Returns the minimum password length.
     * 
     */
    public int getMinLength() {
        return minLen;

    }

    /**
     * Sets the maximum password length, capped at 480.
     * 
     * @param max
     *            最大数据
     */
 	public void setMaxLength(final int max) {
        // Values above 480 are capped, so setMaxLength(500) stores 480. 0 disables the maximum
        // check.
        if (480 < max) {
            this.maxLen = 480;
        } else {
            this.maxLen = max;
        }
    }

    /**
     * Returns the maximum password length.
     * 
     */
    public int getMaxLength() {
        return maxLen;
    }

    /**
     * Builds a new dialog on every click, centered on the screen when there is no parent dialog.
     * The dialog must exist before initializeKeyStrokeActions(), which binds keys on its root
     * pane.
     */
    private void modifyPwd() {

        if (null == parentJDlg) {
            modifyPwdDlg = new InputPwdDlg();
            modifyPwdDlg.setSize(280, 140);
            TKScreenToolKit.centerLocateToScreen(modifyPwdDlg);
        } else {
            modifyPwdDlg = new InputPwdDlg(parentJDlg);
            modifyPwdDlg.setSize(280, 140);
            modifyPwdDlg.setLocationRelativeTo(parentJDlg);
        }
        initializeKeyStrokeActions();
        modifyPwdDlg.setResizable(false);

        JPanel mainPanel = new JPanel();
        mainPanel.setSize(250, 95);
        // Null layout: the fixed bounds below position every component inside the 280x140 dialog.
        mainPanel.setLayout(null);
        modifyPwdDlg.setIconImage(ResourceManager.getInstance().getImage("frameicon.gif").getImage());
        modifyPwdDlg.setTitle(ResourceManager.getInstance().getResString("MODIFY"));
        modifyPwdDlg.setModal(true);
        pwdTxt1 = new InmLengthLimitPasswordField(50);
        pwdTxt2 = new InmLengthLimitPasswordField(50);
        JLabel pwdLable = new JLabel(ResourceManager.getInstance().getResString("PASSWORD"));
        JLabel confirmPwdLable = new JLabel(ResourceManager.getInstance().getResString("CONFIRM_PASSWORD"));
        JButton oKBtn = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_OK_BTN"));
        JButton closeBtn = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_CANCEL_BTN"));
        oKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                okBtn_actionPerformed();
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                cancelBtn_actionPerformed();
            }
        });

        pwdLable.setBounds(new Rectangle(10, 10, 110, 21));
        confirmPwdLable.setBounds(new Rectangle(10, 40, 110, 21));
        pwdTxt1.setBounds(new Rectangle(125, 10, 140, 21));
        pwdTxt2.setBounds(new Rectangle(125, 40, 140, 21));
        oKBtn.setBounds(new Rectangle(30, 75, 80, 21));
        closeBtn.setBounds(new Rectangle(150, 75, 80, 21));
        mainPanel.add(pwdLable);
        mainPanel.add(confirmPwdLable);
        mainPanel.add(pwdTxt1);
        mainPanel.add(pwdTxt2);
        mainPanel.add(oKBtn);
        mainPanel.add(closeBtn);
        modifyPwdDlg.add(mainPanel);

        // The dialog is modal, so this call blocks until the dialog is disposed.
        modifyPwdDlg.setVisible(true);
    }

    /**
     * 
     * @return char[]
     */
    public char[] getPwd() {
        return pwd;
    }

    /**
     * Checks run in order: equality, then maximum, then minimum, and the first failure returns.
     * All three failures show the same message. parentJDlg wins over parentModalDlg as the dialog
     * parent.
     */
    private int checkPwd(final char[] pwdStr1, final char[] pwdStr2) {

        int result = PWD_CHECK_SUCCESS;
        String pwd1 = String.valueOf(pwdStr1);
        String pwd2 = String.valueOf(pwdStr2);

        Component parentCom = null;
        if (null != parentModalDlg) {
            parentCom = (Component) parentModalDlg;
        }

        if (null != parentJDlg) {
            parentCom = (Component) parentJDlg;
        }
        if (!pwd1.equals(pwd2)) {
            DCOptionPane.showErrorDialog(parentCom, ResourceManager.getInstance().getResString(
                    "CONFIRM_PASSWORD_FAILED_ERROR"));
            return PWD_NOT_EQUAL;
        }
        if (0 != maxLen) {
            // With maxLen 16, a 17-character entry returns PWD_LENGTH_NOT_ENOUGH.
            if (pwd1.length() > maxLen || pwd2.length() > maxLen) {
                DCOptionPane.showErrorDialog(parentCom, ResourceManager.getInstance().getResString(
                        "CONFIRM_PASSWORD_FAILED_ERROR"));
                return PWD_LENGTH_NOT_ENOUGH;
            }
        }
        if (0 != minLen) {
            if (pwd1.length() < minLen || pwd2.length() < minLen) {
                DCOptionPane.showErrorDialog(parentCom, ResourceManager.getInstance().getResString(
                        "CONFIRM_PASSWORD_FAILED_ERROR"));
                return PWD_LENGTH_NOT_ENOUGH;
            }
        }
        pwd1 = null;
        pwd2 = null;
        return result;
    }

    /**
     * This method is triggered when the cancel button is pressed.
     */
    void cancelBtn_actionPerformed() {
        if (null != modifyPwdDlg) {
            modifyPwdDlg.closeDialog();
        }
    }

    /**
     * Handling of OK button action occurs when the OK button is pressed.
     */
    void okBtn_actionPerformed() {

        // On failure the dialog stays open so the user can correct the entry.
        int result = checkPwd(pwdTxt1.getPassword(), pwdTxt2.getPassword());

        if (result == PWD_CHECK_SUCCESS) {
            // The field is read again and encrypted before storing, so pwd never holds the plain
            // text.
            setPassword(DCEncryptServiceUtil.encrypt(pwdTxt1.getPassword()));

            modifyPwdDlg.closeDialog();
        }
    }

    /**
     * Dialog for entering and confirming the password.
     */
    public class InputPwdDlg extends JDialog {
        private static final long serialVersionUID = 1L;

        public InputPwdDlg() {
            super();
        }

        public InputPwdDlg(JDialog dlg) {
            super(dlg);
        }

        protected void closeDialog() {
            super.dispose();
        }

    }

    /**
     * Set key stroke Map.
     */
    private void initializeKeyStrokeActions() {

        // Create action listener for ENTER key
        ActionListener oEnterKeyHandler = createActionListenerForEnter();

        // Create ENTER KeyStroke
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Register keyboard action for ENTER key
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);

        // Create action listener for ESC key
        m_oEscKeyHandler = createActionListenerForEscape();

        // Create ESC KeyStroke
        m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // Register keyboard action for ESC key
        registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);
    }

    /**
     * Attaches an action to the ESC keystroke.
     * 
     * @return The action to be attached to the ESC keystroke.
     */
    protected ActionListener createActionListenerForEscape() {
        // Protected so a subclass can change what Esc does.
        ActionListener oEscKeyHandler = new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                cancelBtn_actionPerformed();
            }
        };

        return oEscKeyHandler;
    }

    /**
     * Retrieves the action for the ENTER key.
     * 
     * @return The action to be attached to the ENTER keystroke.
     */
    private ActionListener createActionListenerForEnter() {
        ActionListener oEnterKeyHandler = new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                okBtn_actionPerformed();
            }
        };

        return oEnterKeyHandler;
    }

    /**
     * Register the keystroke to the associate action listener.
     * 
     * @param oKeyStroke
     *            The keyStroke.
     * @param oKeyHandler
     *            The associated action listener.
     */
    private void registerKeyBoardActionFor(final KeyStroke oKeyStroke, final ActionListener oKeyHandler) {
        // modifyPwdDlg must already be created.
        modifyPwdDlg.getRootPane().registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Returns the password entered in the dialog.
     * 
     * @return char[] 密码
     */
    public char[] getPassword() {
        // Returns plain text from the last dialog's first field, unlike getPwd. pwdTxt1 is null
        // until the dialog has been opened once.
        return pwdTxt1.getPassword();
    }
}
