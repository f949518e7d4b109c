package com.huawei.dc.common.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * TextField filter
 * 
 * 
 * 
 */
public class TextFieldFilter extends DocumentFilter
{
	/**
     * Maximum number of input characters
     */
    private int iLimitCharactersLength;

    /**
     * Constructor
     * @param iLimitChars
     *            Maximum number of input characters
     */
    public TextFieldFilter(int iLimitChars)
    {
        this.iLimitCharactersLength = iLimitChars;
    }

    /**
     * Replacing the character of the new characters.
     * @param fb
     *            DocumentFilter
     * @param offs
     *            Start position
     * @param length
     *            Character length
     * @param str
     *            Replaced character
     * @param a
     *            Attribute set
     * @throws BadLocationException
     *             If the position is replaced illegally
     */
    public void replace(DocumentFilter.FilterBypass fb,
							    int offs,
							    int length,
							    String str,
							    AttributeSet a) throws BadLocationException
	{
        // Length after the edit = current length + inserted - removed. Example: with a limit of 10
        // and 10 characters present, swapping 2 characters for 2 is allowed.
        int LENGTH = fb.getDocument().getLength() + (str == null ? 0 : str.length()) - length;
        if (LENGTH <=  iLimitCharactersLength)
        {
            // An edit that would go over the limit is rejected as a whole, not cut short.
            super.replace(fb, offs, length, str, a);
        }
        else
        {
            // Beeping when the length limit would be exceeded
            Toolkit.getDefaultToolkit().beep();
        }
	}

	/**
     * Inserting the new character to the specified position.
     * @param fb
     *            DocumentFilter
     * @param offsSize
     *            Start position
     * @param str
     *            String to be inserted
     * @param a
     *            Attribute set
     * @throws BadLocationException
     *             If the position is inserted the string illegally
     */
    public void insertString(DocumentFilter.FilterBypass fb, int offsSize, String str, AttributeSet a)
            throws BadLocationException
    {
        // Insert adds characters only, so the new length is the current length plus the inserted
        // text.
        int LENGTH = fb.getDocument().getLength() + str.length();
        if (LENGTH <= iLimitCharactersLength)
        {
            super.insertString(fb, offsSize, str, a);
        }
        else
        {
            // Beeping when the length limit would be exceeded
            Toolkit.getDefaultToolkit().beep();
        }
    }

	/**
     * Setting the maximum number of input characters
     * @param iMaxChars
     *            Maximum number of input characters to be set
     */
    public void setMaxSize(int iMaxChars)
    {
        // A new limit applies only to later edits. Text already longer than the limit is not
        // shortened.
        this.iLimitCharactersLength = iMaxChars;
    }

}
