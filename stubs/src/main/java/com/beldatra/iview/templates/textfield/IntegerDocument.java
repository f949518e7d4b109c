// Stand-in for outside code that no registry serves: a text document that holds only a
// whole number no greater than its maximum, with no leading zero when its minimum is
// positive.
package com.beldatra.iview.templates.textfield;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument
{
    private static final long serialVersionUID = 1L;

    private final int minValue;

    private final int maxValue;

    public IntegerDocument(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
    {
        if (null == str || str.length() == 0)
        {
            return;
        }
        String current = getText(0, getLength());
        String next = current.substring(0, offset) + str + current.substring(offset);
        if (!isAcceptable(next))
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offset, str, attr);
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException
    {
        String current = getText(0, getLength());
        String next = current.substring(0, offset) + current.substring(offset + length);
        // Emptying the field is always allowed; what is left otherwise must still be a number
        // in range.
        if (next.length() > 0 && !isAcceptable(next))
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.remove(offset, length);
    }

    private boolean isAcceptable(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) < '0' || text.charAt(i) > '9')
            {
                return false;
            }
        }
        if (minValue > 0 && text.startsWith("0"))
        {
            return false;
        }
        try
        {
            return Long.parseLong(text) <= maxValue;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
