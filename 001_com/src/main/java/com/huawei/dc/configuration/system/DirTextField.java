package com.huawei.dc.configuration.system;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Text field that filters user input for a directory path: special characters
 * are rejected and path separators may not be doubled.
 */
public class DirTextField extends JTextField {

    private static final long serialVersionUID = -6430885396759514784L;

    // special characters that are not allowed; ':' is allowed only for a root
    // directory
    private String m_strSplChars = "`~!@#$%^&*()+=|\"';?>.<,";

    private boolean m_bIsRootDir = false;

    /**
     * Must be set through setTextValue before the first accepted key press, or the length check in
     * processKeyEvent dereferences null.
     */
    private StringBuffer m_strValue;

    public int m_iCurposition = 0;

    public String m_strDirCurval = null;

    public void setDirCurval(String mStrDirCurval) {
        this.m_strDirCurval = mStrDirCurval;
    }

    public DirTextField() {

        InputDocument oinput = new InputDocument(this);
        this.setDocument(oinput);
    }

    /**
     * Caret position and text are captured before the character reaches the document.
     * InputDocument reuses them for its separator check, so this must run before the insert.
     */
    public void processKeyEvent(KeyEvent ke) {

        char c = ke.getKeyChar();

        m_iCurposition = this.getCaretPosition();

        // Equals KeyEvent.CHAR_UNDEFINED (0xFFFF), which keys without a character carry. Those
        // events skip the character filter.
        int keyCode = 65535;

        m_strDirCurval = this.getText();

        boolean bflag = true;

        if (m_bIsRootDir == false) {

            m_strSplChars = "`~!@#$%^&*()+=|\"';?>.<,:"; // special characters
            // including ':'

        } else {

            m_strSplChars = "`~!@#$%^&*()+=|\"';?>.<,"; // special characters
            // without ':'

        }

        // Rejects every character at or above 128 as well as the listed ones, so only ASCII typed
        // input passes. ':' gets through only for a root directory.
        if ((c != keyCode) && (m_strSplChars.indexOf(c) >= 0 || c >= 128)) {

            ke.consume();
            return;

        }
        // Only a typed '/' is checked against its neighbours here. A typed '\' is checked in
        // InputDocument.insertString.
        if ('/' == c) {

            bflag = putForwardSlash(m_iCurposition, m_strDirCurval);

        }

        if (bflag) {

            // Appends to the mirror buffer only once it already holds text, and never for the Alt
            // key.
            if (m_strValue.length() > 0 && ke.getKeyCode() != KeyEvent.VK_ALT) {

                m_strValue.append(c);

            }

            if (ke.isConsumed() == false) {

                super.processKeyEvent(ke);

            }
            return;

        } else {

            ke.consume(); // do no processing - just reject the char

        }

    }

    public void setRootDir(boolean isRootDir) {

        m_bIsRootDir = isRootDir;

    }

    public void setTextValue(String strValue) {

        m_strValue = new StringBuffer(strValue);

    }

    /*
     * Checks whether a path separator may be inserted at the given position,
     * i.e. whether it would not be placed next to another '/' or '\'.
     * 
     * @param iCurposition - this parameter is of type int and indicates the
     * position of curser within the string
     * 
     * @param strDirCurval - this parameter is of type String and indicates the
     * value of the string written in Text Field.
     * 
     * @return boolean - true if a separator may be inserted at this position,
     * otherwise false.
     */

    public boolean putForwardSlash(int iCurposition, String strDirCurval) {

        boolean bflag;

        // case 1 - if nothing is present in the text field - "/" can be added
        // on the first position
        if (0 == iCurposition && 0 == strDirCurval.length()) {

            bflag = true;

            // case 2 - if a user selects the last point of string and enters
            // "/" key then

        } else if (strDirCurval.length() == iCurposition) {

            // Length equals position and is nonzero here, since the empty case was handled above,
            // so index - 1 is in range.
            char chPre = strDirCurval.charAt(iCurposition - 1);

            if ('/' != chPre && '\\' != chPre) {

                bflag = true;

            } else {

                bflag = false;

            }

            // case 3 - if a user selects the first point of string and enters
            // "/" key then

        } else if (0 == iCurposition && 0 != strDirCurval.length()) {

            char chNext = strDirCurval.charAt(iCurposition);

            if ('/' != chNext && '\\' != chNext) {

                bflag = true;

            } else {

                bflag = false;

            }

        } else {

            char chNext = strDirCurval.charAt(iCurposition);

            char chPre = strDirCurval.charAt(iCurposition - 1);

            if ('/' != chNext && '/' != chPre && '\\' != chNext
                    && '\\' != chPre) {

                bflag = true;

            } else {

                bflag = false;

            }

        }

        return bflag;

    }

    /**
     * Document filter that also covers pasted text, which never passes through processKeyEvent.
     */
    class InputDocument extends PlainDocument {

        private static final long serialVersionUID = 513895972022154112L;

        public JTextComponent textComponent;

        public InputDocument(JTextComponent tc) {

            this.textComponent = tc;

        }

        // handling the case where user doesn't choose a character, but pastes
        // a value.
        public void insertString(int offset, String str, AttributeSet attributeSet)
                throws BadLocationException {

            char currchar;

            boolean bgoodflag = true;

            char[] charOld = str.toCharArray();

            // Text containing a doubled separator is refused outright. Otherwise the neighbour
            // check uses the caret and text saved by the last key event. Before any key event,
            // m_strDirCurval is null and separators go unchecked.
            if (str.indexOf('/') >= 0 && null != m_strDirCurval) {

                if (str.indexOf("//") >= 0) {

                    bgoodflag = false;

                } else {

                    bgoodflag = putForwardSlash(m_iCurposition, m_strDirCurval);

                }

            }

            if (bgoodflag && str.indexOf('\\') >= 0 && null != m_strDirCurval) {

                if (str.indexOf("\\\\") >= 0) {

                    bgoodflag = false;

                } else {

                    bgoodflag = putForwardSlash(m_iCurposition, m_strDirCurval);

                }

            }

            // Unlike key input, characters at or above 128 are not refused here. A single special
            // character rejects the whole inserted string.
            if (bgoodflag) {

                for (int i = 0; i < charOld.length; i++) {

                    currchar = charOld[i];

                    if (false == m_bIsRootDir) {

                        m_strSplChars = "`~!@#$%^&*()+=|\"';?>.<,:"; // special
                        // characters
                        // including
                        // ':'

                    } else {

                        m_strSplChars = "`~!@#$%^&*()+=|\"';?>.<,"; // special
                        // characters
                        // without
                        // ':'

                    }

                    if (m_strSplChars.indexOf(currchar) >= 0) {

                        bgoodflag = false;
                        break;

                    }

                }

            }

            if (bgoodflag) {

                super.insertString(offset, str, attributeSet);

            }
        }
    }
}
