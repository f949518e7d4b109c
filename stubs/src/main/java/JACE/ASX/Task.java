// Stand-in for the JACE task (outside code that no registry serves).
// An active object: a message queue plus threads that run svc(). activate() starts the
// threads; each thread ends when its svc() returns.
package JACE.ASX;

import JACE.Reactor.EventHandler;

public abstract class Task implements EventHandler
{
    private final MessageQueue msgQueue = new MessageQueue();

    /** Guards thrCount; the task's own monitor is left to its subclasses. */
    private final Object countLock = new Object();

    private int thrCount = 0;

    private static int threadNumber = 0;

    public abstract int open(Object obj);

    public abstract int close(long flags);

    public abstract int put(MessageBlock mb, TimeValue tv);

    public abstract int svc();

    public MessageQueue msgQueue()
    {
        return msgQueue;
    }

    /**
     * Starts nThreads threads that each run svc(). Unless forceActive is set, a task whose
     * threads are still running starts none and returns 1. Returns 0 when threads were started.
     */
    public int activate(long flags, int nThreads, boolean forceActive)
    {
        synchronized (countLock)
        {
            if (thrCount > 0 && !forceActive)
            {
                return 1;
            }
            thrCount += Math.max(0, nThreads);
        }
        for (int i = 0; i < nThreads; i++)
        {
            Thread thread = new Thread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        svc();
                    }
                    finally
                    {
                        threadDone();
                    }
                }
            }, "Task-" + nextThreadNumber());
            thread.setDaemon(true);
            thread.start();
        }
        return 0;
    }

    private static synchronized int nextThreadNumber()
    {
        return threadNumber++;
    }

    private void threadDone()
    {
        synchronized (countLock)
        {
            thrCount--;
        }
    }

    public int thrCount()
    {
        synchronized (countLock)
        {
            return thrCount;
        }
    }

    public int putq(MessageBlock mb, TimeValue tv) throws InterruptedException
    {
        return msgQueue.enqueueTail(mb, tv);
    }

    public MessageBlock getq(TimeValue tv) throws InterruptedException
    {
        return msgQueue.dequeueHead(tv);
    }

    public int ungetq(MessageBlock mb, TimeValue tv) throws InterruptedException
    {
        return msgQueue.enqueueHead(mb, tv);
    }
}
