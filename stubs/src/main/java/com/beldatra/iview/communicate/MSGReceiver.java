// Stand-in for the host framework's message receiver (outside code that no registry serves).
// A receiver gets the server's notifications for the command codes it is added for, and the
// reply to an asynchronous send made with it; timeout is called when that reply does not come.
package com.beldatra.iview.communicate;

public abstract class MSGReceiver implements MSGListener
{
    private volatile boolean m_bClosed = false;

    protected abstract void processMessage(MSGPacketExt packet);

    /**
     * Called when the reply to an asynchronous send made with this receiver did not come in time.
     *
     * @param iCmdCode the command code of the request
     * @param oCmdHandle the senderCmdHandle of the request
     */
    public abstract void timeout(int iCmdCode, Character oCmdHandle);

    /**
     * Passes the message on to processMessage until the receiver is closed.
     */
    public void onMessage(MSGPacketExt packet)
    {
        if (!m_bClosed)
        {
            processMessage(packet);
        }
    }

    /**
     * After this the receiver takes no more messages.
     */
    public void close()
    {
        m_bClosed = true;
    }

    boolean isReceiverClosed()
    {
        return m_bClosed;
    }
}
