// Part of the stand-in for outside code (imap12 text fields): keeps a document at most a
// given number of characters long.
package com.beldatra.imap12.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class LengthLimitFilter extends DocumentFilter
{
    private final int maxLength;

    LengthLimitFilter(int maxLength)
    {
        this.maxLength = Math.max(0, maxLength);
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
    {
        replace(fb, offset, 0, text, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
        throws BadLocationException
    {
        String insert = (null == text) ? "" : text;
        int room = maxLength - (fb.getDocument().getLength() - length);
        if (insert.length() > room)
        {
            Toolkit.getDefaultToolkit().beep();
            insert = insert.substring(0, Math.max(0, room));
        }
        fb.replace(offset, length, insert, attrs);
    }
}
