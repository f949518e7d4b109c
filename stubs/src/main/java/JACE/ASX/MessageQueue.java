// Stand-in for the JACE message queue (outside code that no registry serves).
// A blocking queue of message blocks: taking waits while it is empty, putting waits while it
// holds the high water mark of blocks. A TimeValue bounds the wait (null: no bound); a wait
// that runs out gives null (take) or -1 (put).
package JACE.ASX;

import java.util.LinkedList;

public class MessageQueue
{
    /** Default number of blocks that the queue holds before putting waits. */
    public static final int DEFAULT_HWM = 16 * 1024;

    private final LinkedList<MessageBlock> blocks = new LinkedList<MessageBlock>();

    private int highWaterMark = DEFAULT_HWM;

    public synchronized boolean isEmpty()
    {
        return blocks.isEmpty();
    }

    public synchronized void highWaterMark(int hwm)
    {
        highWaterMark = hwm;
        notifyAll();
    }

    public synchronized int enqueueHead(MessageBlock mb, TimeValue tv) throws InterruptedException
    {
        if (!waitForRoom(tv))
        {
            return -1;
        }
        blocks.addFirst(mb);
        notifyAll();
        return blocks.size();
    }

    public synchronized int enqueueTail(MessageBlock mb, TimeValue tv) throws InterruptedException
    {
        if (!waitForRoom(tv))
        {
            return -1;
        }
        blocks.addLast(mb);
        notifyAll();
        return blocks.size();
    }

    public synchronized MessageBlock dequeueHead() throws InterruptedException
    {
        return dequeueHead(null);
    }

    public synchronized MessageBlock dequeueHead(TimeValue tv) throws InterruptedException
    {
        long deadline = deadline(tv);
        while (blocks.isEmpty())
        {
            if (!waitUntil(deadline))
            {
                return null;
            }
        }
        MessageBlock mb = blocks.removeFirst();
        notifyAll();
        return mb;
    }

    private boolean waitForRoom(TimeValue tv) throws InterruptedException
    {
        long deadline = deadline(tv);
        while (blocks.size() >= highWaterMark)
        {
            if (!waitUntil(deadline))
            {
                return false;
            }
        }
        return true;
    }

    private static long deadline(TimeValue tv)
    {
        return null == tv ? -1L : System.currentTimeMillis() + Math.max(0L, tv.getMilliTime());
    }

    /** Waits for a change; false once the deadline (if any) has passed. */
    private boolean waitUntil(long deadline) throws InterruptedException
    {
        if (deadline < 0)
        {
            wait();
            return true;
        }
        long left = deadline - System.currentTimeMillis();
        if (left <= 0)
        {
            return false;
        }
        wait(left);
        return true;
    }
}
