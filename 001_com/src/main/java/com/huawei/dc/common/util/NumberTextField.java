/*
 * A JTextField whose document filters every edit so the text stays a number of one type (integer,
 * long or float) within a length limit and a range. Each constructor fixes the type, bounds and
 * length, then installs a NumberDocument. Its replace checks the incoming text, the inherited
 * replace calls insertString, and insertString checks the chunk, the resulting length and the
 * resulting value before storing. Rejected input is dropped silently or with a beep. The getters
 * parse the text back and return sentinels when it is empty.
 */
package com.huawei.dc.common.util;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that only accepts integer, long or float numbers within a range.
 */
public class NumberTextField extends JTextField {

    private static final long serialVersionUID = -668423389533324628L;

    private class NumberDocument extends PlainDocument {

        private static final long serialVersionUID = -1632960064501347661L;

        /**
         * Assigns the enclosing field's type. The document keeps no state of its own and reads
         * type, bounds, length and beep flag from the text field.
         */
        public NumberDocument(final int iType) {
            type = iType;
        }

        @Override
        public void insertString(final int offs, final String str, final AttributeSet attrs) throws BadLocationException {
            try {
                // Each inserted chunk must parse on its own. A lone "-" is rejected, while a pasted
                // "-5" passes. A float chunk is parsed with a trailing "0", so a typed "." passes
                // here and the whole text is checked below.
                switch (type) {
                case INTEGER_TYPE:
                    Integer.parseInt(str);
                    break;

                case LONG_TYPE:
                    Long.parseLong(str);
                    break;

                case FLOAT_TYPE:
                    Float.parseFloat(str + "0");
                    break;
                default:
                    throw new Exception("unknown number type!!!");
                }
            } catch (Exception ex) {
                if (bBeep) {
                    Toolkit.getDefaultToolkit().beep();
                }
                return;
            }

            // Builds the text as it would read after the insert, so length and range are checked
            // on the whole value.
            String sOld = getText(0, getLength());

            String beforeOffset = sOld.substring(0, offs);
            String afterOffset = sOld.substring(offs, sOld.length());
            String sNew = beforeOffset + str + afterOffset;

            // The limit counts every character, sign and decimal point included.
            if (sNew.length() > maxLength) {
                if (bBeep) {
                    Toolkit.getDefaultToolkit().beep();
                }

                return;

            }

            // test max & min datatype
            if (sNew.length() > 1) {
                // Drops one leading '0' for the range check only; the stored text keeps it. "05"
                // becomes "5", "007" becomes "07", and "0.5" becomes ".5".
                sNew = getNonzeroNumber(sNew);
            }
            try {
                // The partial text must not pass max, nor fall below a min of 0 or less. A positive
                // min is not checked here, as more digits can still reach it: with min 10, a first
                // keystroke "1" is taken. Values beyond the type's range fail to parse and are
                // rejected too.
                if (type == INTEGER_TYPE) {
                    int newVal = Integer.parseInt(sNew);
                    // With max 99 and text "9", typing "9" gives 99 and passes; another "9" gives
                    // 999 and is rejected.
                    if ((newVal < Math.min((min).intValue(), 0)) || newVal > (max).intValue()) {
                        throw new Exception("invalid number!!!");
                    }
                }
                if (type == LONG_TYPE) {
                    long newVal = Long.parseLong(sNew);
                    if ((newVal < Math.min((min).longValue(), 0L)) || newVal > (max).longValue()) {
                        throw new Exception("invalid number!!!");
                    }
                }
                if (type == FLOAT_TYPE) {
                    float newVal = Float.parseFloat(sNew);
                    if ((newVal < Math.min((min).floatValue(), 0f)) || newVal > (max).floatValue()) {
                        throw new Exception("invalid number!!!");
                    }
                }
            } catch (Exception e) {
                if (bBeep) {
                    Toolkit.getDefaultToolkit().beep();
                }
                return;
            }
            // Only this call changes the text; each rejection above returns first and leaves the
            // document as it was.
            super.insertString(offs, str, attrs);

        }

        @Override
        public void remove(final int offs, final int len) throws BadLocationException {
            // Removal is not checked, so deleting can leave empty text or a value under min. With
            // min 10, deleting the "5" from "15" leaves "1".
            super.remove(offs, len);
        }

        @Override
        public void replace(final int offset, final int length, final String text, final AttributeSet attrs)
                throws BadLocationException {
            // Typed and pasted text arrives here first. Non-empty text must parse as a number of the
            // field's type. The inherited replace then removes the old text and calls insertString
            // for the remaining checks.
            try {
                if (text != null && text.length() > 0) {
                    if (type == FLOAT_TYPE) {
                        Float.parseFloat(text + "0");
                    } else {
                        // Integer fields are checked as long here; the int range check follows in
                        // insertString.
                        Long.parseLong(text);
                    }
                }
            } catch (Exception ex) {
                // Rejections here are traced and never beep, whatever setRespondBeep was given.
                DCDebugTracer.trace(ex);
                return;
            }
            super.replace(offset, length, text, attrs);
        }

    };

    /**
     * At most one leading zero is removed, since the nested call's result does not replace tmp; a
     * lone "0" is returned as it is.
     */
    private String getNonzeroNumber(final String s) {
        String tmp = s;
        if (s.charAt(0) == '0') {
            if (s.length() > 1) {
                tmp = s.substring(s.indexOf('0') + 1, s.length());
                getNonzeroNumber(tmp);
            } else {
                tmp = "0";
            }
        }
        return tmp;
    }

    public NumberTextField() {
        this(0, Integer.MAX_VALUE, 20);
    }

    public NumberTextField(final int iMaxLength) {
        this(0, Integer.MAX_VALUE, iMaxLength);
    }

    public NumberTextField(final int iMin, final int iMax) {
        this(iMin, iMax, 20);
    }

    /**
     * The int bounds are boxed into the Number fields. Installing the document here routes all
     * later edits through NumberDocument.
     */
    public NumberTextField(final int iMin, final int iMax, final int iMaxLength) {
        this.min = iMin;
        this.max = iMax;
        this.maxLength = iMaxLength;
        this.type = INTEGER_TYPE;
        this.setDocument(new NumberDocument(type));
    }

    /**
     * Chosen only when a long argument is passed; three int arguments select the int constructor.
     */
    public NumberTextField(final long lMin, final long lMax, final int iMaxLength) {
        this.min = lMin;
        this.max = lMax;
        this.maxLength = iMaxLength;
        this.type = LONG_TYPE;
        this.setDocument(new NumberDocument(type));
    }

    public NumberTextField(final float fMin, final float fMax) {
        this(fMin, fMax, 20, 3);
    }

    public NumberTextField(final float fMin, final float fMax, final int iMaxLength) {
        this(fMin, fMax, iMaxLength, 3);
    }

    /**
     * A fraction count outside 0 to 5 becomes 5, so 7 and -1 both store 5.
     */
    public NumberTextField(final float fMin, final float fMax, final int iMaxLength, final int iFraction) {
        this.min = new Float(fMin);
        this.max = new Float(fMax);
        this.maxLength = iMaxLength;
        this.type = FLOAT_TYPE;
        this.fractionNum = iFraction;
        if (fractionNum < 0 || fractionNum > 5) {
            this.fractionNum = 5;
        }
        this.setDocument(new NumberDocument(type));
    }

    /**
     * Applies to later insertions; text already longer than the new limit is kept.
     */
    public synchronized void setMaxLength(final int length) {
        this.maxLength = length;
    }

    /**
     * Off by default, and it affects only rejections in insertString.
     */
    public synchronized void setRespondBeep(final boolean b) {
        bBeep = b;
    }

    /**
     * Normalizes the text through a parse and toString: "007" gives "7", and float "2." gives
     * "2.0". Empty text is returned as "".
     */
    public String getValueText() {
        String text = super.getText().trim();
        if ((text != null) && (!text.equals(""))) {
            if (type == INTEGER_TYPE) {
                return Integer.valueOf(Integer.parseInt(text)).toString();
            } else if (type == LONG_TYPE) {
                return Long.valueOf(Long.parseLong(text)).toString();
            } else if (type == FLOAT_TYPE) {
                return (new Float(Float.parseFloat(text))).toString();
            }
        }
        return text;
    }

    public int getIntValue() {
        String text = super.getText().trim();
        if ((text != null) && (!text.equals(""))) {
            return Integer.parseInt(text);
        }
        // Returned for empty or blank text.
        return Integer.MIN_VALUE;
    }

    public long getLongValue() {
        String text = super.getText().trim();
        if ((text != null) && (!text.equals(""))) {
            return Long.parseLong(text);
        }
        return Long.MIN_VALUE;
    }

    public float getFloatValue() {
        String text = super.getText().trim();
        if ((text != null) && (!text.equals(""))) {
            return Float.parseFloat(text);
        }
        // For empty text this is Float.MIN_VALUE, the smallest positive float, not a negative
        // sentinel like the int and long getters return.
        return Float.MIN_VALUE;
    }

    /**
     * Reads the range between caret dot and mark straight from the document and returns null when
     * nothing is selected.
     */
    @Override
    public String getSelectedText() {
        String txt = null;
        Caret caret = getCaret();
        int start = Math.min(caret.getDot(), caret.getMark());
        int end = Math.max(caret.getDot(), caret.getMark());
        if (start != end) {
            try {
                Document doc = getDocument();
                txt = doc.getText(start, end - start);
            } catch (BadLocationException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        return txt;
    }

    /**
     * Field initializers run before any constructor body, so the values each constructor assigns
     * replace these defaults.
     */
    private int type = INTEGER_TYPE;
    private int fractionNum = 0;

    private int maxLength = 20;

    private boolean bBeep = false;

    /**
     * Boxed Integer, Long or Float matching the type; every constructor sets both min and max.
     */
    private Number min = null;

    private Number max = null;

    /**
     * Type codes chosen by the constructor and switched on in NumberDocument.
     */
    public static final int INTEGER_TYPE = 0;

    public static final int LONG_TYPE = 1;

    public static final int FLOAT_TYPE = 2;
}
