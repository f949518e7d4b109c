// Stand-in for outside code that no registry serves: turns a calendar into the text that
// the client shows for a moment in time.
package com.beldatra.iview.util.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeFormatService
{
    private static final String FIXED_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatService()
    {
    }

    /**
     * Date and time in the user's display settings (see TimeDateFormatUtil).
     */
    public static String getLocaleString(Calendar cal)
    {
        return TimeDateFormatUtil.getFormatDateTime(cal);
    }

    /**
     * Date and time in the fixed form yyyy-MM-dd HH:mm:ss, in the calendar's own zone.
     */
    public static String getString(Calendar cal)
    {
        if (null == cal)
        {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(FIXED_PATTERN);
        format.setTimeZone(cal.getTimeZone());
        return format.format(cal.getTime());
    }
}
