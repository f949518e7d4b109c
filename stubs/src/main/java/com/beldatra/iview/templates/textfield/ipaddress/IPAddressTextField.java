// Stand-in for outside code that no registry serves: a text field for an IPv4 address. It
// always shows four three-character slots divided by dots ("   .   .   .   " when empty);
// typing fills the slots with digits (in an empty field from the first slot on), a dot moves
// on to the next slot, deleting blanks characters without moving the dots. An address that
// isn't one, such as 256.256.256.256, shows as an empty field. Its minimum size is its
// preferred size, so a layout doesn't squeeze it.
package com.beldatra.iview.templates.textfield.ipaddress;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class IPAddressTextField extends JTextField
{
    private static final long serialVersionUID = 1L;

    private static final int SLOT_WIDTH = 3;

    private static final int SLOT_COUNT = 4;

    /** Slot plus dot. */
    private static final int STEP = SLOT_WIDTH + 1;

    private static final String BLANK = "   .   .   .   ";

    private static final int MAX_OCTET = 255;

    /** True while the field writes its own whole text, which the filter then lets through. */
    private boolean rewriting = false;

    public IPAddressTextField()
    {
        super(new PlainDocument(), BLANK, BLANK.length());
        ((AbstractDocument) getDocument()).setDocumentFilter(new SlotFilter());
    }

    /**
     * Shows an address such as "10.1.2.3"; an empty or unreadable text, or one with a part
     * over 255, leaves the slots blank. Only the digits of each dotted part are kept, three at
     * most.
     */
    @Override
    public void setText(String text)
    {
        rewriting = true;
        try
        {
            super.setText(format(text));
        }
        finally
        {
            rewriting = false;
        }
    }

    @Override
    public Dimension getMinimumSize()
    {
        return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
    }

    /**
     * Blanks all slots.
     */
    public void clear()
    {
        setText("");
    }

    /**
     * @return the address without blanks, e.g. "10.1.2.3", or "" when all slots are blank
     * @throws InValideIPAddressException when a slot is blank while others are not, or holds
     *             more than 255
     */
    public String getTrimedAddress() throws InValideIPAddressException
    {
        String text = getText();
        if (BLANK.equals(text))
        {
            return "";
        }
        StringBuilder address = new StringBuilder(15);
        for (int slot = 0; slot < SLOT_COUNT; slot++)
        {
            String digits = slotDigits(text, slot);
            if (digits.length() == 0)
            {
                throw new InValideIPAddressException("Incomplete IP address: " + text.trim());
            }
            int value = Integer.parseInt(digits);
            if (value > MAX_OCTET)
            {
                throw new InValideIPAddressException("Invalid IP address: " + text.trim());
            }
            if (slot > 0)
            {
                address.append('.');
            }
            address.append(value);
        }
        return address.toString();
    }

    private static String slotDigits(String text, int slot)
    {
        StringBuilder digits = new StringBuilder(SLOT_WIDTH);
        int start = slot * STEP;
        for (int i = start; i < start + SLOT_WIDTH && i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9')
            {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    private static String format(String address)
    {
        StringBuilder text = new StringBuilder(BLANK);
        if (null == address)
        {
            return text.toString();
        }
        String[] parts = address.trim().split("\\.", -1);
        for (int slot = 0; slot < SLOT_COUNT && slot < parts.length; slot++)
        {
            int pos = slot * STEP;
            for (int i = 0; i < parts[slot].length() && pos < slot * STEP + SLOT_WIDTH; i++)
            {
                char c = parts[slot].charAt(i);
                if (c >= '0' && c <= '9')
                {
                    text.setCharAt(pos++, c);
                }
            }
            String digits = slotDigits(text.toString(), slot);
            if (digits.length() > 0 && Integer.parseInt(digits) > MAX_OCTET)
            {
                return BLANK;
            }
        }
        return text.toString();
    }

    private static boolean isDot(int pos)
    {
        return pos % STEP == SLOT_WIDTH;
    }

    /**
     * Keeps the document at the fixed layout of slots and dots.
     */
    private class SlotFilter extends DocumentFilter
    {
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
            throws BadLocationException
        {
            replace(fb, offset, 0, string, attr);
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
        {
            if (rewriting)
            {
                fb.remove(offset, length);
                return;
            }
            blank(fb, offset, length);
            setCaretPosition(Math.min(offset, BLANK.length()));
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException
        {
            if (rewriting)
            {
                fb.replace(offset, length, text, attrs);
                return;
            }
            if (length > 0)
            {
                blank(fb, offset, length);
            }
            // Into an empty field, typing starts at the first slot, wherever the caret was.
            int pos = BLANK.equals(fb.getDocument().getText(0, fb.getDocument().getLength())) ? 0 : offset;
            boolean rejected = false;
            for (int i = 0; null != text && i < text.length(); i++)
            {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9')
                {
                    if (pos < BLANK.length() && isDot(pos))
                    {
                        pos++;
                    }
                    if (pos >= BLANK.length())
                    {
                        rejected = true;
                        break;
                    }
                    fb.replace(pos, 1, String.valueOf(c), attrs);
                    pos++;
                }
                else if (c == '.')
                {
                    // On to the start of the next slot.
                    int next = (pos / STEP + 1) * STEP;
                    if (pos % STEP == 0 && pos > 0 && isDot(pos - 1))
                    {
                        next = pos;
                    }
                    pos = Math.min(next, BLANK.length());
                }
                else
                {
                    rejected = true;
                }
            }
            if (rejected)
            {
                Toolkit.getDefaultToolkit().beep();
            }
            setCaretPosition(Math.min(pos, BLANK.length()));
        }

        /**
         * Turns the digits in the range into blanks; the dots stay.
         */
        private void blank(FilterBypass fb, int offset, int length) throws BadLocationException
        {
            int end = Math.min(offset + length, fb.getDocument().getLength());
            for (int pos = offset; pos < end; pos++)
            {
                if (!isDot(pos))
                {
                    fb.replace(pos, 1, " ", null);
                }
            }
        }
    }
}
