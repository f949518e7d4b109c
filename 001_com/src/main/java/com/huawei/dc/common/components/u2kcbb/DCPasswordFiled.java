package com.huawei.dc.common.components.u2kcbb;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitPasswordField;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCOptionPane;

import java.nio.CharBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Holds the typed text in plain form but hands it out encrypted: setText expects encrypted input
 * and getPassword returns encrypted output.
 */
public class DCPasswordFiled extends DCInmLengthLimitPasswordField {
    private int passwordLengthMin = 6;
    private int passwordLengthMax = 16;

    private static final long serialVersionUID = -1058323537530552420L;

    public DCPasswordFiled(final int iMaxLength) {
        super(iMaxLength);
    }

    /**
     * Sets the field text to the decrypted form of the given password.
     * 
     * @param secret
     *            the encrypted password
     */
    @Override
    public void setText(final char[] secret) {
        // The argument is encrypted; the field displays its decrypted value.
        super.setText(DCEncryptServiceUtil.decrypt(secret));
    }

    /**
     * Decrypts the given password.
     * 
     * @param secret
     *            the encrypted password
     * @return password
     */
    public char[] getText(final char[] secret) {
        return DCEncryptServiceUtil.decrypt(secret);
    }

    /**
     * check if the password respect the following rules: 1. >= 6 chars && <= 16 chars. 2. at lest three
     * categories: upper alpha, low alpha, numeric, other chars [ ""`~!@#$%^&*()-_=+|{}[];:',<.>/?\ ].
     * 
     * @return true or not
     */
    public boolean checkNewPassword(final char[] secret) {
        char[] password = DCEncryptServiceUtil.decrypt(secret);
        // Bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail.
        if (password.length < passwordLengthMin || password.length > passwordLengthMax) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("MODIFY_PASSWORD_LENGHT_ERROR"), ResourceManager.getInstance().getResString(
                    "PROMPT_FOR_OPIICAL"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // The four categories are lower case, upper case, digit and the listed symbols, including
        // space. A password must hit at least three. "abc123" hits two and is rejected; "abc12!"
        // hits three and passes. Characters outside these sets count for nothing.
        String[] regexs = {"[a-z]+", "[A-Z]+", "[0-9]+", "[ \"`~!@#$%^&*()\\-_=+|{}\\[\\];:',<.>/?\\\\]", };
        int count = 0;
        CharBuffer buf = CharBuffer.wrap(password);
        for (int i = 0; i < regexs.length; i++) {
            Pattern p = Pattern.compile(regexs[i]);
            Matcher matcher = p.matcher(buf);
            // find() matches anywhere in the buffer, so each category counts at most once, however
            // often it occurs.
            if (matcher.find()) {
                count++;
            }
        }
        if (count < 3) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("MODIFY_PASSWORD_FOMRMAT_ERROR"), ResourceManager.getInstance().getResString(
                    "INFO"), JOptionPane.INFORMATION_MESSAGE);
            password = null;
            return false;
        }
        password = null;
        return true;
    }

    /**
     * Returns the entered password in encrypted form.
     * 
     * @return char[] encrypted password
     */
    @Override
    public char[] getPassword() {
        // Callers get the encrypted form; decrypt with getText(secret) when the plain text is
        // needed.
        char[] temPwd = super.getPassword();
        return DCEncryptServiceUtil.encrypt(temPwd);
    }
}
