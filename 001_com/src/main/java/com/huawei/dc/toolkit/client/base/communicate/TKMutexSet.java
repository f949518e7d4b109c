/*
 * Groups four separately created JACE mutexes, one each for task state, reference count, timer ID
 * and message queue.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import JACE.Concurrency.Mutex;

public class TKMutexSet {
    Mutex taskStateMutex;
    Mutex referenceCountMutex;
    Mutex timerIDMutex;
    Mutex messageQueueMutex;

    public TKMutexSet() {
        this.taskStateMutex = new Mutex();
        this.referenceCountMutex = new Mutex();
        this.timerIDMutex = new Mutex();
        this.messageQueueMutex = new Mutex();
    }
}
