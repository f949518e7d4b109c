// Stand-in for the JACE mutex (outside code that no registry serves).
// A lock that is either free or held. It is not re-entrant: a thread that holds it and
// acquires it again waits, and any thread may release it.
package JACE.Concurrency;

public class Mutex
{
    private boolean locked = false;

    public synchronized void acquire() throws InterruptedException
    {
        while (locked)
        {
            wait();
        }
        locked = true;
    }

    public synchronized void release()
    {
        locked = false;
        notify();
    }
}
