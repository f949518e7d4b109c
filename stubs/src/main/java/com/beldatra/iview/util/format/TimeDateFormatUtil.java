// Stand-in for outside code that no registry serves: the client's current date and time
// display settings (date order and separator, 12- or 24-hour clock, AM/PM symbols), the
// formatting that follows them, and the shift of a calendar between UTC and local fields.
package com.beldatra.iview.util.format;

import java.util.Calendar;

public final class TimeDateFormatUtil
{
    /** The time separator that the settings fall back to. */
    public static final ValueNamePair DEFAULT_TIME_SEPARATOR_SYMBOL = new ValueNamePair(0, ":");

    /** Date order codes: day first, month first; any other code is year first. */
    private static final int DAY_FIRST = 0;

    private static final int MONTH_FIRST = 1;

    private static final int YEAR_FIRST = 2;

    /** Time format codes. */
    private static final int HOUR_24 = 0;

    private static final int HOUR_12 = 1;

    private static String dateSeparator = "-";

    private static String timeSeparator = DEFAULT_TIME_SEPARATOR_SYMBOL.toString();

    private static int dateFormat = YEAR_FIRST;

    private static int timeFormat = HOUR_24;

    private static String amSymbol = "AM";

    private static String pmSymbol = "PM";

    private TimeDateFormatUtil()
    {
    }

    private static boolean hasText(ValueNamePair pair)
    {
        return null != pair && pair.toString().length() > 0;
    }

    public static synchronized void setCurDateSeparatorSymbol(ValueNamePair pair)
    {
        if (hasText(pair))
        {
            dateSeparator = pair.toString();
        }
    }

    public static synchronized void setCurTimeSeparatorSymbol(ValueNamePair pair)
    {
        if (hasText(pair))
        {
            timeSeparator = pair.toString();
        }
    }

    public static synchronized void setCurDateFormat(ValueNamePair pair)
    {
        if (null != pair)
        {
            dateFormat = pair.getValue();
        }
    }

    public static synchronized int getCurDateFormat()
    {
        return dateFormat;
    }

    public static synchronized void setCurTimeFormat(ValueNamePair pair)
    {
        if (null != pair && (HOUR_24 == pair.getValue() || HOUR_12 == pair.getValue()))
        {
            timeFormat = pair.getValue();
        }
    }

    public static synchronized int getCurTimeFormat()
    {
        return timeFormat;
    }

    public static synchronized void setCurAmFormatSymbol(ValueNamePair pair)
    {
        if (hasText(pair))
        {
            amSymbol = pair.toString();
        }
    }

    public static synchronized void setCurPmFormatSymbol(ValueNamePair pair)
    {
        if (hasText(pair))
        {
            pmSymbol = pair.toString();
        }
    }

    public static synchronized String getCurAmFormatSymbol()
    {
        return amSymbol;
    }

    public static synchronized String getCurPmFormatSymbol()
    {
        return pmSymbol;
    }

    /**
     * @return the AM symbol and the PM symbol, in that order
     */
    public static synchronized String[] getTime_AM_PM_Symbols()
    {
        return new String[] { amSymbol, pmSymbol };
    }

    /**
     * @return true when times are shown on the 12-hour clock
     */
    public static synchronized boolean isAM_PMEnable()
    {
        return HOUR_12 == timeFormat;
    }

    /**
     * The date chooser type that shows a date and a time in the current settings: 8 or 9 for
     * day first, 10 or 11 for month first, 3 or 7 for year first, the second of each pair for
     * the 12-hour clock.
     */
    public static synchronized byte getFormatTimeDateType()
    {
        boolean b12Hour = isAM_PMEnable();
        switch (dateFormat)
        {
            case DAY_FIRST:
                return (byte) (b12Hour ? 9 : 8);
            case MONTH_FIRST:
                return (byte) (b12Hour ? 11 : 10);
            default:
                return (byte) (b12Hour ? 7 : 3);
        }
    }

    /**
     * Formats date and time, e.g. "2024-03-05 14:07:09" or "05/03/2024 02:07:09 PM".
     */
    public static synchronized String getFormatDateTime(Calendar cal)
    {
        if (null == cal)
        {
            return "";
        }
        return formatDate(cal) + ' ' + formatTime(cal, true);
    }

    /**
     * Formats hours and minutes, e.g. "14:07" or "02:07 PM".
     */
    public static synchronized String getFormatTime(Calendar cal)
    {
        if (null == cal)
        {
            return "";
        }
        return formatTime(cal, false);
    }

    private static String formatDate(Calendar cal)
    {
        String year = pad(cal.get(Calendar.YEAR), 4);
        String month = pad(cal.get(Calendar.MONTH) + 1, 2);
        String day = pad(cal.get(Calendar.DAY_OF_MONTH), 2);
        switch (dateFormat)
        {
            case DAY_FIRST:
                return day + dateSeparator + month + dateSeparator + year;
            case MONTH_FIRST:
                return month + dateSeparator + day + dateSeparator + year;
            default:
                return year + dateSeparator + month + dateSeparator + day;
        }
    }

    private static String formatTime(Calendar cal, boolean withSeconds)
    {
        StringBuilder text = new StringBuilder(16);
        if (isAM_PMEnable())
        {
            int hour = cal.get(Calendar.HOUR);
            text.append(pad(0 == hour ? 12 : hour, 2));
        }
        else
        {
            text.append(pad(cal.get(Calendar.HOUR_OF_DAY), 2));
        }
        text.append(timeSeparator).append(pad(cal.get(Calendar.MINUTE), 2));
        if (withSeconds)
        {
            text.append(timeSeparator).append(pad(cal.get(Calendar.SECOND), 2));
        }
        if (isAM_PMEnable())
        {
            text.append(' ').append(Calendar.AM == cal.get(Calendar.AM_PM) ? amSymbol : pmSymbol);
        }
        return text.toString();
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
     * The calendar holds the UTC time in its fields (a calendar of the local zone, as the
     * message decoder delivers it); afterwards its fields hold the same moment in local time.
     */
    public static void switchLocalCalendar(Calendar cal)
    {
        if (null == cal)
        {
            return;
        }
        long millis = cal.getTimeInMillis();
        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        cal.setTimeInMillis(millis + offset);
    }

    /**
     * The reverse of switchLocalCalendar: local time in the fields becomes UTC time in the
     * fields.
     */
    public static void switchGMTCalendar(Calendar cal)
    {
        if (null == cal)
        {
            return;
        }
        long millis = cal.getTimeInMillis();
        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        cal.setTimeInMillis(millis - offset);
    }
}
