/*
 * A text field whose document checks every insertion against a byte limit and, for most
 * constructors, a character rule chosen by type. Each type fills one character list: for names it
 * holds the allowed punctuation, and for file names it holds the forbidden characters. parseName
 * accepts Basic Latin or halfwidth/fullwidth characters that are digits, letters or allowed by the
 * list, plus CJK ideographs. setTextEx bypasses all checks, and makeTextValid strips list
 * characters from the end of a string.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TKNameTextField extends TKTextField {

    /**
     * The limit counts bytes in the platform default charset, not characters, so a CJK character
     * can take more than one unit.
     */
    private int maxLength = 32;

    private int cType = NORMAL_CHAR;
    // 为了防止setText进行格式检查，设置一个flag
    private boolean isDirectInput = false;
    // Only a field built with a length checks its characters in parseName.
    private boolean isCheckChar = false;

    public static final int NORMAL_CHAR = 1;

    public static final int NET_CHAR = 2;

    public static final int SUBNET_CHAR = 3;

    public static final int NO_CHAR = 4;

    public static final int FILE_CHAR = 5;

    public static final int SCHE_CHAR = 6;

    /**
     * Under NO_CHAR this is null, which leaves only letters, digits and CJK ideographs valid and
     * makes makeTextValid return its input unchanged.
     */
    private ArrayList cNormalChar = new ArrayList();

    class NameDocument extends PlainDocument {
        private JTextComponent textComponent;

        public NameDocument(JTextComponent tc) {
            textComponent = tc;
        }

        public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {

            // A multi-character insert, such as a paste, loses its outer spaces, and a single
            // space typed at the start is refused with a beep.
            if (s.length() > 1) {
                s = s.trim();
            } else if (s.length() == 1) {
                char inputChar = s.charAt(0);

                if ((inputChar == ' ') && (offset == 0)) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            // Set only while setTextEx runs, so that text skips the character check and the length
            // check.
            if (isDirectInput) {
                super.insertString(offset, s, attributeSet);
                return;
            }

            try {
                // A null result drops the insert silently, and only an exception beeps.
                if (parseName(s) == null) {
                    return;
                }
            } catch (Exception ex) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // Counts the whole current text plus the insert, for example with a limit of 32 and 30
            // bytes present, "ab" is accepted and "abc" is refused with a beep.
            int length = textComponent.getText().getBytes().length + s.getBytes().length;

            if (length > maxLength) {
                Toolkit.getDefaultToolkit().beep();
            } else {
                super.insertString(offset, s, attributeSet);
            }
        }
    }

    public TKNameTextField() {
        // parseName accepts every character here, so only the byte limit applies.
        initNormalList();
        setDocument(new NameDocument(this));
    }

    public TKNameTextField(int maxLength) {
        this();
        // The character checks in parseName apply to the normal list.
        this.maxLength = maxLength;
        isCheckChar = true;
    }

    /**
     * This constructor does not call this(), so only the list for the given type is filled; a
     * maxLength of zero or less keeps the default of 32.
     */
    public TKNameTextField(int maxLength, int type) {

        cType = type;
        isCheckChar = true;
        if (type == NET_CHAR) {
            initNetList();
        }
        else if (type == SUBNET_CHAR) {
            initSubNetList();
        }
        else if (type == NO_CHAR) {
            initNoSpecialChar();
        }
        else if (type == FILE_CHAR) {
            initFileCharList();
        }
        else if (type == SCHE_CHAR) {
            initSchedulList();
        }
        else {
            initNormalList();
        }

        setDocument(new NameDocument(this));
        if (maxLength > 0) {
            this.maxLength = maxLength;
        }
    }

    private void initNormalList() {
        cNormalChar.add(String.valueOf('/'));
        cNormalChar.add(String.valueOf('('));
        cNormalChar.add(String.valueOf(')'));
        cNormalChar.add(String.valueOf('-'));
        cNormalChar.add(String.valueOf('_'));
        cNormalChar.add(String.valueOf('（'));
        cNormalChar.add(String.valueOf('）'));
    }

    private void initSchedulList() {
        cNormalChar.add(String.valueOf('/'));
        cNormalChar.add(String.valueOf('('));
        cNormalChar.add(String.valueOf(')'));
        cNormalChar.add(String.valueOf('-'));
        cNormalChar.add(String.valueOf('_'));
        cNormalChar.add(String.valueOf('（'));
        cNormalChar.add(String.valueOf('）'));
        // The schedule list adds the space, so this type accepts spaces inside a name.
        cNormalChar.add(String.valueOf(' '));
    }

    private void initNetList() {
        cNormalChar.add(String.valueOf('/'));
        cNormalChar.add(String.valueOf('('));
        cNormalChar.add(String.valueOf(')'));
        cNormalChar.add(String.valueOf('-'));
        cNormalChar.add(String.valueOf('_'));
        cNormalChar.add(String.valueOf('.'));
        cNormalChar.add(String.valueOf(":"));
        cNormalChar.add(String.valueOf('+'));

    }

    private void initSubNetList() {
        cNormalChar.add(String.valueOf('('));
        cNormalChar.add(String.valueOf(')'));
        cNormalChar.add(String.valueOf('-'));
        cNormalChar.add(String.valueOf('_'));
        cNormalChar.add(String.valueOf('.'));
        cNormalChar.add(String.valueOf(':'));
        cNormalChar.add(String.valueOf('+'));
    }

    private void initFileCharList() {

        cNormalChar.add(String.valueOf('/'));
        cNormalChar.add(String.valueOf('\\'));
        cNormalChar.add(String.valueOf('*'));
        cNormalChar.add(String.valueOf('?'));
        cNormalChar.add(String.valueOf('"'));
        cNormalChar.add(String.valueOf('<'));
        cNormalChar.add(String.valueOf('>'));
        cNormalChar.add(String.valueOf('|'));
        cNormalChar.add(String.valueOf(':'));
    }

    private void initNoSpecialChar() {
        // A null list makes isValidNameByte false for every character and tells makeTextValid to
        // skip its work.
        cNormalChar = null;
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setTextEx(String str) {
        isDirectInput = true;
        super.setText(str);
        isDirectInput = false;
    }

    public String makeTextValid(String text) {
        if ((text == null) || text.equals("")) {
            return "";
        }

        if (cNormalChar == null){
            return text;
        }

        boolean isLastCharValid = true;


        // Strips trailing list characters one per call and then recurses, for example "abc__-"
        // under the normal list becomes "abc__", then "abc_", then "abc"; a string made only of
        // list characters ends as "".
        String lastChar = text.substring(text.length() - 1);
        int length = cNormalChar.size();

        for (int i = 0; i < length; i++) {
            if (lastChar.equals(cNormalChar.get(i))) {
                text = text.substring(0, text.length() - 1);
                isLastCharValid = false;
            }
        }

        if (!isLastCharValid){
            text = makeTextValid(text);
        }

        return text;

    }

    public String parseName(String s) {
        if (!isCheckChar){
            return s;
        }

        char[] temp = s.toCharArray();

        // 做字符的检查
        String one = null;

        for (int i = 0; i < temp.length; i++) {
            // Each character must be a Basic Latin or halfwidth/fullwidth character that is a
            // digit, a letter or allowed by isValidByte, or else a CJK ideograph; a fullwidth '（'
            // passes under the normal list, and a space fails under NET_CHAR.
            if (((isLatinByte(temp[i]) || isSymbolsByte(temp[i])) && (isDigit(temp[i]) || isLetter(temp[i]) || isValidByte(temp[i]))) ||
                    isChinaByte(temp[i])
            ) {
                one = s;
            }
            else {
                DCDebugTracer.trace("invalid char: " + temp[i] + "(" + ((int) temp[i]) + ")= " +
                                    Character.UnicodeBlock.of(temp[i]));
                // One bad character rejects the whole string, because the result is null and the
                // caller drops the insert.
                return null;
            }
        }

        // An empty string passes, and the string is always returned unchanged.
        one = s;

        return one;
    }

    boolean isDigit(char c) {
        boolean isDigit = Character.isDigit(c);

        return isDigit;
    }

    boolean isLetter(char c) {
        boolean isLetter = Character.isLetter(c);

        return isLetter;
    }

    boolean isValidByte(char c) {
        // Only FILE_CHAR inverts the list check; all other types treat the list as allowed
        // characters.
        if (cType == FILE_CHAR){
            return isValidFileByte(c);
        }else{
            return isValidNameByte(c);
        }
    }

    boolean isValidNameByte(char c) {
        if (cNormalChar == null){
            return false;
        }

        int length = cNormalChar.size();

        for (int i = 0; i < length; i++) {
            if (((String) cNormalChar.get(i)).equals(String.valueOf(c))){
                return true;
            }
        }
        return false;
    }

    // 文件名类型下，列表中保存的是不允许出现的字符
    boolean isValidFileByte(char c) {
        if (cNormalChar == null){

            return false;
        }

        int length = cNormalChar.size();

        for (int i = 0; i < length; i++) {
            if (((String) cNormalChar.get(i)).equals(String.valueOf(c))){

                return false;
            }
        }
        return true;
    }

    boolean isSymbolsByte(char c) {
        boolean isSymbolsByte = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;

        return isSymbolsByte;
    }

    boolean isChinaByte(char c) {
        boolean isChinaByte = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;

        return isChinaByte;
    }

    boolean isLatinByte(char c) {
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.BASIC_LATIN;
    }

}
