// Stand-in for the host framework's synchronous reply holder (outside code that no registry
// serves): CommHandle.sendMessage waits on it until the reply is in.
package com.beldatra.iview.communicate;

import java.util.ArrayList;
import java.util.List;

public class MSGSyncReceiver
{
    private final List<MSGPacketExt> m_oResults = new ArrayList<MSGPacketExt>();

    private boolean m_bDone = false;

    private boolean m_bBroken = false;

    /**
     * @return the replies received; empty when none came
     */
    public synchronized MSGPacketExt[] getResults()
    {
        return m_oResults.toArray(new MSGPacketExt[0]);
    }

    synchronized void deliver(MSGPacketExt packet)
    {
        m_oResults.add(packet);
        m_bDone = true;
        notifyAll();
    }

    /**
     * Ends the wait without a reply: the connection is gone.
     */
    synchronized void broken()
    {
        m_bBroken = true;
        m_bDone = true;
        notifyAll();
    }

    synchronized boolean isBroken()
    {
        return m_bBroken;
    }

    /**
     * @return true when the reply came (or the connection broke) within the time
     */
    synchronized boolean await(long lMillis) throws InterruptedException
    {
        long lEnd = System.currentTimeMillis() + lMillis;
        while (!m_bDone)
        {
            long lLeft = lEnd - System.currentTimeMillis();
            if (lLeft <= 0)
            {
                return false;
            }
            wait(lLeft);
        }
        return true;
    }
}
