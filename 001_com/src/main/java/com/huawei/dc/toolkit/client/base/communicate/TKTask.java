/*
 * Holds a task's state, reference count, timer ID and message-in flag, and serves as a JACE
 * reactor event handler whose timeout callback does nothing and returns 0. The constructor starts
 * with no attached mutex set, zero count and timer, and state INIT.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.TimeValue;
import JACE.Concurrency.Mutex;
import JACE.Reactor.EventHandler;

public class TKTask implements EventHandler {
    TKMutexSet mutexSet;
    Mutex mutexSetMutex;
    byte isMutexAttatched;
    Mutex taskStateMutex;
    byte taskState;
    Mutex referenceCountMutex;
    byte referenceCount;
    boolean messageInSignal;
    Mutex timerIDMutex;
    int timerID;

    public TKTask() {
        this.mutexSetMutex = new Mutex();

        this.isMutexAttatched = 0;

        this.referenceCount = 0;

        this.messageInSignal = false;

        this.timerID = 0;

        setTaskState(TKTaskState.INIT);
    }

    /**
     * Writes the field directly without taking taskStateMutex or any other lock.
     */
    public void setTaskState(byte state) {
        this.taskState = state;
    }

    public byte getTaskState() {
        return this.taskState;
    }

    public void setTimerID(int timer) {
        this.timerID = timer;
    }

    public int getTimerID() {
        return this.timerID;
    }

    public int handleTimeout(TimeValue timeValue, Object argument) {
        return 0;
    }
}
