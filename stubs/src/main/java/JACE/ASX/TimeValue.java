// Stand-in for the JACE time value (outside code that no registry serves).
// A span of time in seconds, as the toolkit's timers and message queues take it.
package JACE.ASX;

public class TimeValue
{
    private long millis;

    public TimeValue(long seconds)
    {
        this.millis = seconds * 1000L;
    }

    /**
     * The moment now, counted from the epoch, as handed to a timer's handler.
     */
    public static TimeValue getTimeOfDay()
    {
        TimeValue now = new TimeValue(0L);
        now.millis = System.currentTimeMillis();
        return now;
    }

    public long getMilliTime()
    {
        return millis;
    }

    public String toString()
    {
        return (millis / 1000L) + "." + String.format("%03d", millis % 1000L) + "s";
    }
}
