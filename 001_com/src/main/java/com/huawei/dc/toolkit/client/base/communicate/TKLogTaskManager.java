package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.MessageBlock;
import JACE.ASX.Task;
import JACE.ASX.TimeValue;

import com.huawei.dc.common.util.DCDebugTracer;

/**
 * This class is derived from Task class.
 * This class is to start writing log function.
 */
public class TKLogTaskManager extends Task {

    /**
     * @see JACE.ASX.Task.open(Object obj).
     * Open current task manager and create thread by activate.
     * @param obj obj, no used.
     * @return '0'. 
     */
    public int open(Object obj) {

        activate(256, 1, false);

        return 0;
    }

    /**
     * @see JACE.ASX.Task.handleTimeout(TimeValue tv, Object obj).
     * @param tv tv, no used.
     * @param obj obj, no used.
     * @return '0'.
     */
    public int handleTimeout(TimeValue tv, Object obj) {
        return 0;
    }

    /**
     * @see JACE.ASX.Task.put(MessageBlock mb, TimeValue tv).
     * Put message block into task manager.
     * @param mb MessageBlock to be enqueued into this thread.
     * @param tv no used.
     * @return '0': faild.<br> '1': success.<br>
     */
    public int put(MessageBlock mb, TimeValue tv) {
        try {
            putq(mb, null);
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
            return 0;
        }

        return 1;
    }

    /**
     * @see JACE.ASX.Task.close(long flags).
     * Close thread activated from the open.
     * @param flags if connect lost, flags equal to 1, else 0.
     * @return '0' == always return been success.
     */
    public int close(long flags) {
        if (thrCount() == 0)
            return 0;

        return 0;
    }

    /**
     * This is a thread function.
     * Service process of this task.
     * @return '0' == never.
     */
    public int svc() {
        Thread.currentThread().setName("TKLogTaskManager");
        service();
        return 0;
    }

    /**
     * This function defines the service logic of this task.
     * A endless loop that takes messages from the queue and discards them.
     */
    private void service() {
        while (true) {
            try {
                getq(null);
            } catch (InterruptedException e) {
                DCDebugTracer.trace(e);
            } catch (Exception e) {
                DCDebugTracer.trace(e);
            }
        }
    }


    /**
     * Clear the message queue and open the task again.
     */
    public void reset() {
        try {
            while (!msgQueue().isEmpty()) {
                msgQueue().dequeueHead();
            }

        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
        }

        this.open(null);
    }
}
