// Stand-in for outside code that no registry serves: the text document of an InmDateChooser.
// It always holds the chooser's fixed layout of date and time fields with their separators,
// e.g. "2024-03-05 14:07:09" or, with every field blank, "    -  -     :  :  "; typing
// fills the fields with digits (the AM/PM field with its symbol), a separator moves on to
// the next field, deleting blanks characters without moving the separators.
// The static fields hold the display settings that new choosers take up.
package com.beldatra.imap12.util.dateChooser;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class InmDateDocument extends PlainDocument
{
    private static final long serialVersionUID = 1L;

    /** The chooser type that the choosers built without one take. */
    public static byte defaultType = 3;

    public static String dateSeparator = "-";

    public static String timeSeparator = ":";

    /** The AM symbol and the PM symbol. */
    public static String[] time_AM_PM_symbols = { "AM", "PM" };

    /** Whether the settings use the 12-hour clock; the chooser types carry their clock themselves. */
    public static boolean isAM_PMEnable = false;

    static final int YEAR = 0;

    static final int MONTH = 1;

    static final int DAY = 2;

    static final int HOUR24 = 3;

    static final int HOUR12 = 4;

    static final int MINUTE = 5;

    static final int SECOND = 6;

    static final int AMPM = 7;

    private static final int LITERAL = -1;

    /** Field kind, or LITERAL, per text position. */
    private final int[] kindAt;

    /** Start of the field per text position (for literals: the position itself). */
    private final int[] fieldStartAt;

    private final String blankText;

    private final List<int[]> fields = new ArrayList<int[]>();

    private final String amSymbol;

    private final String pmSymbol;

    private final int ampmWidth;

    private boolean rewriting = false;

    /**
     * Types: 2 date; 3, 8, 10 date and 24-hour time with seconds, year, day or month first;
     * 7, 9, 11 the same on the 12-hour clock; 6 hours and minutes; 14 hours and minutes on
     * the 12-hour clock. Any other type is taken as 3.
     */
    InmDateDocument(byte type)
    {
        String[] symbols = (null != time_AM_PM_symbols && time_AM_PM_symbols.length >= 2) ? time_AM_PM_symbols
            : new String[] { "AM", "PM" };
        amSymbol = symbols[0].trim();
        pmSymbol = symbols[1].trim();
        ampmWidth = Math.max(1, Math.max(amSymbol.length(), pmSymbol.length()));

        List<Object> layout = new ArrayList<Object>();
        switch (type)
        {
            case 2:
                addDate(layout, YEAR, MONTH, DAY);
                break;
            case 6:
                addTime(layout, false, false);
                break;
            case 7:
                addDate(layout, YEAR, MONTH, DAY);
                layout.add(" ");
                addTime(layout, true, true);
                break;
            case 8:
                addDate(layout, DAY, MONTH, YEAR);
                layout.add(" ");
                addTime(layout, false, true);
                break;
            case 9:
                addDate(layout, DAY, MONTH, YEAR);
                layout.add(" ");
                addTime(layout, true, true);
                break;
            case 10:
                addDate(layout, MONTH, DAY, YEAR);
                layout.add(" ");
                addTime(layout, false, true);
                break;
            case 11:
                addDate(layout, MONTH, DAY, YEAR);
                layout.add(" ");
                addTime(layout, true, true);
                break;
            case 14:
                addTime(layout, true, false);
                break;
            default:
                addDate(layout, YEAR, MONTH, DAY);
                layout.add(" ");
                addTime(layout, false, true);
                break;
        }

        StringBuilder blank = new StringBuilder();
        List<Integer> kinds = new ArrayList<Integer>();
        List<Integer> starts = new ArrayList<Integer>();
        for (Object item : layout)
        {
            if (item instanceof String)
            {
                for (char c : ((String) item).toCharArray())
                {
                    starts.add(Integer.valueOf(blank.length()));
                    blank.append(c);
                    kinds.add(Integer.valueOf(LITERAL));
                }
            }
            else
            {
                int kind = ((Integer) item).intValue();
                int start = blank.length();
                fields.add(new int[] { kind, start, widthOf(kind) });
                for (int i = 0; i < widthOf(kind); i++)
                {
                    blank.append(' ');
                    kinds.add(Integer.valueOf(kind));
                    starts.add(Integer.valueOf(start));
                }
            }
        }
        blankText = blank.toString();
        kindAt = new int[kinds.size()];
        fieldStartAt = new int[starts.size()];
        for (int i = 0; i < kindAt.length; i++)
        {
            kindAt[i] = kinds.get(i).intValue();
            fieldStartAt[i] = starts.get(i).intValue();
        }
        try
        {
            super.insertString(0, blankText, null);
        }
        catch (BadLocationException e)
        {
            throw new IllegalStateException(e);
        }
        setDocumentFilter(new FieldFilter());
    }

    private static String separator(String configured, String fallback)
    {
        return (null == configured || configured.length() == 0) ? fallback : configured;
    }

    private static void addDate(List<Object> layout, int first, int second, int third)
    {
        String separator = separator(dateSeparator, "-");
        layout.add(Integer.valueOf(first));
        layout.add(separator);
        layout.add(Integer.valueOf(second));
        layout.add(separator);
        layout.add(Integer.valueOf(third));
    }

    private static void addTime(List<Object> layout, boolean twelveHour, boolean withSeconds)
    {
        String separator = separator(timeSeparator, ":");
        layout.add(Integer.valueOf(twelveHour ? HOUR12 : HOUR24));
        layout.add(separator);
        layout.add(Integer.valueOf(MINUTE));
        if (withSeconds)
        {
            layout.add(separator);
            layout.add(Integer.valueOf(SECOND));
        }
        if (twelveHour)
        {
            layout.add(" ");
            layout.add(Integer.valueOf(AMPM));
        }
    }

    private int widthOf(int kind)
    {
        switch (kind)
        {
            case YEAR:
                return 4;
            case AMPM:
                return ampmWidth;
            default:
                return 2;
        }
    }

    String getBlankText()
    {
        return blankText;
    }

    boolean hasField(int kind)
    {
        for (int[] field : fields)
        {
            if (field[0] == kind)
            {
                return true;
            }
        }
        return false;
    }

    boolean isBlank(String text)
    {
        return blankText.equals(text);
    }

    /**
     * Replaces the whole text with the calendar's fields, or with blank fields for null.
     */
    void show(Calendar cal)
    {
        rewriting = true;
        try
        {
            replace(0, getLength(), (null == cal) ? blankText : format(cal), null);
        }
        catch (BadLocationException e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            rewriting = false;
        }
    }

    String format(Calendar cal)
    {
        StringBuilder text = new StringBuilder(blankText);
        for (int[] field : fields)
        {
            String value;
            switch (field[0])
            {
                case YEAR:
                    value = pad(cal.get(Calendar.YEAR), 4);
                    break;
                case MONTH:
                    value = pad(cal.get(Calendar.MONTH) + 1, 2);
                    break;
                case DAY:
                    value = pad(cal.get(Calendar.DAY_OF_MONTH), 2);
                    break;
                case HOUR24:
                    value = pad(cal.get(Calendar.HOUR_OF_DAY), 2);
                    break;
                case HOUR12:
                    value = pad(0 == cal.get(Calendar.HOUR) ? 12 : cal.get(Calendar.HOUR), 2);
                    break;
                case MINUTE:
                    value = pad(cal.get(Calendar.MINUTE), 2);
                    break;
                case SECOND:
                    value = pad(cal.get(Calendar.SECOND), 2);
                    break;
                default:
                    value = symbolText(Calendar.AM == cal.get(Calendar.AM_PM));
                    break;
            }
            if (value.length() > field[2])
            {
                // Keeps the layout; only a year beyond 9999 is this long.
                value = value.substring(value.length() - field[2]);
            }
            text.replace(field[1], field[1] + field[2], value);
        }
        return text.toString();
    }

    private String symbolText(boolean am)
    {
        StringBuilder symbol = new StringBuilder(am ? amSymbol : pmSymbol);
        while (symbol.length() < ampmWidth)
        {
            symbol.append(' ');
        }
        return symbol.toString();
    }

    private static String pad(int value, int width)
    {
        StringBuilder text = new StringBuilder(Integer.toString(value));
        while (text.length() < width)
        {
            text.insert(0, '0');
        }
        return text.toString();
    }

    /**
     * Reads a whole, valid date and time from the text; the parts that the layout lacks
     * (the date of a time chooser) come from base, seconds missing from the layout are 0.
     *
     * @return the calendar, or null when a field is blank or out of range
     */
    Calendar parse(String text, Calendar base)
    {
        if (null == text || text.length() != blankText.length())
        {
            return null;
        }
        Calendar cal = (Calendar) base.clone();
        cal.setLenient(false);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        Integer hour12 = null;
        Boolean am = null;
        for (int[] field : fields)
        {
            String part = text.substring(field[1], field[1] + field[2]).trim();
            if (part.length() == 0)
            {
                return null;
            }
            if (AMPM == field[0])
            {
                if (part.equalsIgnoreCase(amSymbol))
                {
                    am = Boolean.TRUE;
                }
                else if (part.equalsIgnoreCase(pmSymbol))
                {
                    am = Boolean.FALSE;
                }
                else
                {
                    return null;
                }
                continue;
            }
            int value;
            try
            {
                value = Integer.parseInt(part);
            }
            catch (NumberFormatException e)
            {
                return null;
            }
            switch (field[0])
            {
                case YEAR:
                    cal.set(Calendar.YEAR, value);
                    break;
                case MONTH:
                    cal.set(Calendar.MONTH, value - 1);
                    break;
                case DAY:
                    cal.set(Calendar.DAY_OF_MONTH, value);
                    break;
                case HOUR24:
                    cal.set(Calendar.HOUR_OF_DAY, value);
                    break;
                case HOUR12:
                    if (value < 1 || value > 12)
                    {
                        return null;
                    }
                    hour12 = Integer.valueOf(value);
                    break;
                case MINUTE:
                    cal.set(Calendar.MINUTE, value);
                    break;
                default:
                    cal.set(Calendar.SECOND, value);
                    break;
            }
        }
        if (null != hour12)
        {
            cal.set(Calendar.HOUR_OF_DAY, hour12.intValue() % 12 + (Boolean.FALSE.equals(am) ? 12 : 0));
        }
        try
        {
            // A non-lenient calendar refuses fields out of range (month 13, 31 April, minute 60).
            cal.getTimeInMillis();
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        cal.setLenient(true);
        return cal;
    }

    /**
     * Keeps the text at the fixed layout.
     */
    private class FieldFilter extends DocumentFilter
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
            int pos = offset;
            boolean rejected = false;
            for (int i = 0; null != text && i < text.length(); i++)
            {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9')
                {
                    while (pos < kindAt.length && (LITERAL == kindAt[pos] || AMPM == kindAt[pos]))
                    {
                        pos++;
                    }
                    if (pos >= kindAt.length)
                    {
                        rejected = true;
                        break;
                    }
                    fb.replace(pos, 1, String.valueOf(c), attrs);
                    pos++;
                }
                else if (pos < kindAt.length && LITERAL == kindAt[pos] && c == blankText.charAt(pos))
                {
                    pos++;
                }
                else if (Character.isLetter(c) && hasField(AMPM))
                {
                    int[] field = ampmField();
                    boolean am = matchesFirst(c, amSymbol);
                    if (!am && !matchesFirst(c, pmSymbol))
                    {
                        rejected = true;
                        continue;
                    }
                    fb.replace(field[1], field[2], symbolText(am), attrs);
                    pos = field[1] + field[2];
                }
                else if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c))
                {
                    // A separator: on to the field after the next such separator.
                    int next = blankText.indexOf(c, pos);
                    if (next < 0)
                    {
                        rejected = true;
                    }
                    else
                    {
                        pos = next + 1;
                    }
                }
                else if (!Character.isWhitespace(c))
                {
                    rejected = true;
                }
            }
            if (rejected)
            {
                Toolkit.getDefaultToolkit().beep();
            }
            caretTo(Math.min(pos, kindAt.length));
        }

        private boolean matchesFirst(char c, String symbol)
        {
            return symbol.length() > 0 && Character.toUpperCase(symbol.charAt(0)) == Character.toUpperCase(c);
        }

        private int[] ampmField()
        {
            for (int[] field : fields)
            {
                if (AMPM == field[0])
                {
                    return field;
                }
            }
            return null;
        }

        /**
         * Blanks the field characters in the range; a touched AM/PM field is blanked whole.
         */
        private void blank(FilterBypass fb, int offset, int length) throws BadLocationException
        {
            int end = Math.min(offset + length, kindAt.length);
            for (int pos = offset; pos < end; pos++)
            {
                if (AMPM == kindAt[pos])
                {
                    int start = fieldStartAt[pos];
                    fb.replace(start, ampmWidth, blankText.substring(start, start + ampmWidth), null);
                }
                else if (LITERAL != kindAt[pos])
                {
                    fb.replace(pos, 1, " ", null);
                }
            }
            caretTo(offset);
        }
    }

    /** The text component showing this document moves its caret here after an edit. */
    private CaretTarget caretTarget = null;

    interface CaretTarget
    {
        void moveCaret(int position);
    }

    void setCaretTarget(CaretTarget target)
    {
        caretTarget = target;
    }

    private void caretTo(int position)
    {
        if (null != caretTarget)
        {
            caretTarget.moveCaret(position);
        }
    }
}
