// Stand-in for the platform's time conversion service (outside code that no registry serves).
// Shifts a calendar's wall-clock time between its time zone and GMT, in place, and returns the
// shifted time. The offset counts daylight saving time at that moment.
package com.beldatra.external.sf.general.timelocalization;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GeneralTimeConvertService
{
    /**
     * The calendar's fields hold a GMT wall-clock time; afterwards they hold the local one.
     * For example at UTC+8, 10:00 becomes 18:00.
     */
    public static Date switch2LocalCalendar(Calendar calendar)
    {
        TimeZone zone = calendar.getTimeZone();
        long millis = calendar.getTimeInMillis();
        // Read as GMT, the fields name the instant millis + offset; that instant is kept.
        calendar.setTimeInMillis(millis + zone.getOffset(millis));
        return calendar.getTime();
    }

    /**
     * The calendar's fields hold a local wall-clock time; afterwards they hold the GMT one.
     * For example at UTC+8, 18:00 becomes 10:00.
     */
    public static Date switch2GMTCalendar(Calendar calendar)
    {
        TimeZone zone = calendar.getTimeZone();
        long millis = calendar.getTimeInMillis();
        // The new fields, read as local time, must equal the instant read as GMT.
        calendar.setTimeInMillis(millis - zone.getOffset(millis - zone.getOffset(millis)));
        return calendar.getTime();
    }
}
