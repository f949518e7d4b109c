// Stand-in for outside code that no registry serves: runs IviewTimerTasks on a background
// timer thread, which does not keep the program alive.
package com.beldatra.iview.templates.utils.timer;

import java.util.Timer;

public class IviewUtilTimer
{
    private final Timer timer = new Timer("IviewUtilTimer", true);

    /**
     * Runs the task after delay milliseconds, then every period milliseconds.
     */
    public void schedule(IviewTimerTask task, long delay, long period)
    {
        timer.schedule(task, delay, period);
    }
}
