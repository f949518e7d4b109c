// Stand-in for the JACE timer queue (outside code that no registry serves).
// Runs its timers on one thread of its own: each timer calls its handler after the delay and
// then every interval, until it is cancelled or the handler returns -1.
package JACE.Reactor;

import JACE.ASX.TimeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class TimerQueue
{
    private final ScheduledThreadPoolExecutor executor;

    private final Map<Integer, Timer> timers = new HashMap<Integer, Timer>();

    /** Ids start at 1, so an unset id of 0 or -1 never names a timer. */
    private int nextId = 1;

    /**
     * @param createInternalThread the queue always dispatches on its own thread
     */
    public TimerQueue(boolean createInternalThread)
    {
        executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory()
        {
            public Thread newThread(Runnable r)
            {
                Thread thread = new Thread(r, "TimerQueue");
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.setRemoveOnCancelPolicy(true);
    }

    /**
     * Schedules handler.handleTimeout(now, arg) after delay and then every interval (none if
     * interval is null or zero). Returns the timer's id.
     */
    public int scheduleTimer(EventHandler handler, Object arg, TimeValue delay, TimeValue interval)
    {
        long delayMs = null == delay ? 0L : Math.max(0L, delay.getMilliTime());
        long intervalMs = null == interval ? 0L : interval.getMilliTime();
        synchronized (timers)
        {
            int id = nextId++;
            Timer timer = new Timer(id, handler, arg);
            timers.put(id, timer);
            if (intervalMs > 0)
            {
                timer.future = executor.scheduleAtFixedRate(timer, delayMs, intervalMs,
                        TimeUnit.MILLISECONDS);
            }
            else
            {
                timer.oneShot = true;
                timer.future = executor.schedule(timer, delayMs, TimeUnit.MILLISECONDS);
            }
            return id;
        }
    }

    /**
     * Cancels the timer with this id. Returns 1 if it was scheduled, else 0.
     */
    public int cancelTimer(int timerId)
    {
        Timer timer;
        synchronized (timers)
        {
            timer = timers.remove(timerId);
        }
        if (null == timer)
        {
            return 0;
        }
        timer.cancel();
        return 1;
    }

    /**
     * Cancels every timer of this handler. Returns how many there were.
     */
    public int cancelTimer(EventHandler handler)
    {
        List<Timer> cancelled = new ArrayList<Timer>();
        synchronized (timers)
        {
            for (Timer timer : new ArrayList<Timer>(timers.values()))
            {
                if (timer.handler == handler)
                {
                    timers.remove(timer.id);
                    cancelled.add(timer);
                }
            }
        }
        for (Timer timer : cancelled)
        {
            timer.cancel();
        }
        return cancelled.size();
    }

    private class Timer implements Runnable
    {
        final int id;

        final EventHandler handler;

        final Object arg;

        volatile ScheduledFuture<?> future;

        volatile boolean cancelled = false;

        boolean oneShot = false;

        Timer(int id, EventHandler handler, Object arg)
        {
            this.id = id;
            this.handler = handler;
            this.arg = arg;
        }

        void cancel()
        {
            cancelled = true;
            ScheduledFuture<?> f = future;
            if (null != f)
            {
                f.cancel(false);
            }
        }

        public void run()
        {
            if (cancelled)
            {
                return;
            }
            int ret = 0;
            try
            {
                ret = handler.handleTimeout(TimeValue.getTimeOfDay(), arg);
            }
            catch (RuntimeException e)
            {
                // A failing handler keeps its timer, as a handler that returned 0 would.
                e.printStackTrace();
            }
            if (-1 == ret || oneShot)
            {
                cancelTimer(id);
            }
        }
    }
}
