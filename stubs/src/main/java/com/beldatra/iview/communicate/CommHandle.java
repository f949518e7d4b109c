// Stand-in for the host framework's server connection (outside code that no registry serves).
// One TCP connection (TLS when an SSLConnector is set) carrying MSGPacketExt frames. A request
// gets a fresh senderCmdHandle; a frame of type MSGHead.RESPONSE whose cmdHandle matches a
// waiting request goes to that request's MSGSyncReceiver or MSGReceiver, and every other frame
// goes to the listeners added for its command code.
package com.beldatra.iview.communicate;

import com.beldatra.iview.util.DebugTracer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class CommHandle implements CommService
{
    /** sendMessage: the body could not be encoded. */
    public static final int ERR_ENCODE = -1;

    /** sendMessage: no reply came within the time. */
    public static final int ERR_TIMEOUT = -2;

    /** sendMessage: not connected, or the connection broke. */
    public static final int ERR_CONNECTION = -3;

    private static byte[] c_arrSession = null;

    private SSLConnector m_oSSLConnector = null;

    private volatile Socket m_oSocket = null;

    private volatile OutputStream m_oOut = null;

    private volatile boolean m_bClosed = true;

    private byte m_bySenderModule = 0;

    private char m_cServerProcID = 0;

    private char m_cLastHandle = 0;

    private final Object m_oWriteLock = new Object();

    /** senderCmdHandle of each request still waiting -> its MSGSyncReceiver or Pending. */
    private final Map<Character, Object> m_oWaiting = new HashMap<Character, Object>();

    private final Map<Character, List<MSGListener>> m_oListeners =
        new HashMap<Character, List<MSGListener>>();

    /** Delivers to listeners and asynchronous receivers, in arrival order, off the reader. */
    private volatile ExecutorService m_oDispatcher = null;

    private volatile ScheduledExecutorService m_oTimer = null;

    /** An asynchronous request waiting for its reply. */
    private static final class Pending
    {
        final MSGReceiver receiver;

        final MSGHead head;

        ScheduledFuture<?> timeout;

        Pending(MSGReceiver oReceiver, MSGHead oHead)
        {
            receiver = oReceiver;
            head = oHead;
        }
    }

    /**
     * Keeps the token that names this client's session; the server stand-ins check no sessions.
     */
    public static void setCurrentSession(byte[] arrSession)
    {
        c_arrSession = (null == arrSession) ? null : arrSession.clone();
    }

    /**
     * @param oConnector opens the socket; null for plain TCP
     */
    public void setSSLConnector(SSLConnector oConnector)
    {
        m_oSSLConnector = oConnector;
    }

    /**
     * Connects to the server.
     *
     * @param cSenderModule put into senderModule of every frame sent
     * @param cServerProcID put into receiverProcID of a frame that names none
     */
    public void connect(String strHost, int iPort, char cSenderModule, char cServerProcID)
        throws IOException
    {
        close();
        Socket oSocket = (null == m_oSSLConnector) ? new Socket(strHost, iPort)
            : m_oSSLConnector.connect(strHost, iPort);
        oSocket.setTcpNoDelay(true);
        m_bySenderModule = (byte) cSenderModule;
        m_cServerProcID = cServerProcID;
        m_oSocket = oSocket;
        m_oOut = new BufferedOutputStream(oSocket.getOutputStream());
        m_oDispatcher = Executors.newSingleThreadExecutor(daemonFactory("CommHandle-dispatch"));
        m_oTimer = Executors.newSingleThreadScheduledExecutor(daemonFactory("CommHandle-timer"));
        m_bClosed = false;

        final InputStream oIn = new BufferedInputStream(oSocket.getInputStream());
        final Socket oReadSocket = oSocket;
        Thread oReader = new Thread(new Runnable()
        {
            public void run()
            {
                readLoop(oIn, oReadSocket);
            }
        }, "CommHandle-reader " + strHost + ":" + iPort);
        oReader.setDaemon(true);
        oReader.start();
    }

    public boolean isClosed()
    {
        return m_bClosed;
    }

    public void close()
    {
        closeConnection(null);
    }

    /**
     * @param oOnly close only while this socket is the current one; null for any
     */
    private void closeConnection(Socket oOnly)
    {
        Socket oSocket;
        synchronized (this)
        {
            if (null != oOnly && oOnly != m_oSocket)
            {
                return;
            }
            oSocket = m_oSocket;
            m_oSocket = null;
            m_bClosed = true;
        }
        if (null != oSocket)
        {
            try
            {
                oSocket.close();
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
            }
        }
        failWaiting();
        if (null != m_oTimer)
        {
            m_oTimer.shutdownNow();
        }
        if (null != m_oDispatcher)
        {
            m_oDispatcher.shutdown();
        }
    }

    public void addMessageListener(char cCmdCode, MSGListener oListener)
    {
        synchronized (m_oListeners)
        {
            List<MSGListener> oList = m_oListeners.get(Character.valueOf(cCmdCode));
            if (null == oList)
            {
                oList = new ArrayList<MSGListener>();
                m_oListeners.put(Character.valueOf(cCmdCode), oList);
            }
            if (!oList.contains(oListener))
            {
                oList.add(oListener);
            }
        }
    }

    public void removeMessageListener(char cCmdCode, MSGListener oListener)
    {
        synchronized (m_oListeners)
        {
            List<MSGListener> oList = m_oListeners.get(Character.valueOf(cCmdCode));
            if (null != oList)
            {
                oList.remove(oListener);
            }
        }
    }

    /**
     * Sends a request and waits for its reply, which is put into oReply.
     *
     * @param oData the body; null for none
     * @param iTimeout milliseconds to wait
     * @return 0, or ERR_ENCODE, ERR_TIMEOUT, ERR_CONNECTION
     */
    public int sendMessage(MSGHead oHead, FStruct oData, MSGSyncReceiver oReply, int iTimeout)
    {
        byte[] arrBody;
        try
        {
            arrBody = encode(oData);
        }
        catch (FStruException e)
        {
            DebugTracer.trace(e);
            return ERR_ENCODE;
        }
        MSGHead oSent = prepare(oHead);
        Character oKey = Character.valueOf(oSent.senderCmdHandle);
        synchronized (m_oWaiting)
        {
            m_oWaiting.put(oKey, oReply);
        }
        try
        {
            write(new MSGPacketExt(oSent, arrBody));
            if (!oReply.await(iTimeout))
            {
                DebugTracer.trace("CommHandle: no reply to " + oSent);
                return ERR_TIMEOUT;
            }
            return oReply.isBroken() ? ERR_CONNECTION : 0;
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
            return ERR_CONNECTION;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return ERR_TIMEOUT;
        }
        finally
        {
            synchronized (m_oWaiting)
            {
                m_oWaiting.remove(oKey);
            }
        }
    }

    /**
     * Sends a request without waiting. Its reply goes to oReceiver, or oReceiver.timeout is called
     * when none comes within iTimeout milliseconds.
     *
     * @param oData the body; null for none
     * @param oReceiver null when no reply is wanted
     */
    public void sendAsyncMessage(MSGHead oHead, FStruct oData, MSGReceiver oReceiver, int iTimeout)
        throws FStruException, IOException
    {
        if (m_bClosed)
        {
            throw new IOException("not connected");
        }
        byte[] arrBody = encode(oData);
        MSGHead oSent = prepare(oHead);
        final Character oKey = Character.valueOf(oSent.senderCmdHandle);
        if (null != oReceiver)
        {
            final Pending oPending = new Pending(oReceiver, oSent);
            synchronized (m_oWaiting)
            {
                m_oWaiting.put(oKey, oPending);
            }
            oPending.timeout = m_oTimer.schedule(new Runnable()
            {
                public void run()
                {
                    boolean bExpired;
                    synchronized (m_oWaiting)
                    {
                        bExpired = (m_oWaiting.get(oKey) == oPending);
                        if (bExpired)
                        {
                            m_oWaiting.remove(oKey);
                        }
                    }
                    if (bExpired)
                    {
                        dispatchTimeout(oPending);
                    }
                }
            }, iTimeout, TimeUnit.MILLISECONDS);
        }
        try
        {
            write(new MSGPacketExt(oSent, arrBody));
        }
        catch (IOException e)
        {
            synchronized (m_oWaiting)
            {
                m_oWaiting.remove(oKey);
            }
            throw e;
        }
    }

    private static byte[] encode(FStruct oData) throws FStruException
    {
        if (null == oData)
        {
            return new byte[0];
        }
        FStruEncoder oEncoder = new FStruEncoder();
        oData.serialize(oEncoder);
        oEncoder.finish();
        return oEncoder.toByteArray();
    }

    /**
     * @return a copy of the caller's header, with a fresh senderCmdHandle and this end's ids
     */
    private MSGHead prepare(MSGHead oHead)
    {
        MSGHead oSent = oHead.copy();
        if (0 == oSent.msgType)
        {
            oSent.msgType = MSGHead.REQUEST;
        }
        if (MSGHead.REQUEST == oSent.msgType)
        {
            oSent.senderCmdHandle = nextHandle();
            oSent.senderModule = m_bySenderModule;
        }
        if (0 == oSent.receiverProcID)
        {
            oSent.receiverProcID = m_cServerProcID;
        }
        return oSent;
    }

    private char nextHandle()
    {
        synchronized (m_oWaiting)
        {
            do
            {
                m_cLastHandle++;
            }
            while (0 == m_cLastHandle || m_oWaiting.containsKey(Character.valueOf(m_cLastHandle)));
            return m_cLastHandle;
        }
    }

    private void write(MSGPacketExt oPacket) throws IOException
    {
        synchronized (m_oWriteLock)
        {
            OutputStream oOut = m_oOut;
            if (m_bClosed || null == oOut)
            {
                throw new IOException("not connected");
            }
            try
            {
                oPacket.writeTo(oOut);
            }
            catch (IOException e)
            {
                closeConnection(m_oSocket);
                throw e;
            }
        }
    }

    private void readLoop(InputStream oIn, Socket oSocket)
    {
        try
        {
            MSGPacketExt oPacket;
            while (null != (oPacket = MSGPacketExt.readFrom(oIn)))
            {
                route(oPacket);
            }
        }
        catch (IOException e)
        {
            if (!m_bClosed)
            {
                DebugTracer.trace(e);
            }
        }
        DebugTracer.trace("CommHandle: connection closed");
        closeConnection(oSocket);
    }

    private void route(MSGPacketExt oPacket)
    {
        Object oWaiting = null;
        if (MSGHead.RESPONSE == oPacket.mheader.msgType)
        {
            synchronized (m_oWaiting)
            {
                oWaiting = m_oWaiting.remove(Character.valueOf(oPacket.mheader.cmdHandle));
            }
        }
        if (oWaiting instanceof MSGSyncReceiver)
        {
            ((MSGSyncReceiver) oWaiting).deliver(oPacket);
        }
        else if (oWaiting instanceof Pending)
        {
            Pending oPending = (Pending) oWaiting;
            if (null != oPending.timeout)
            {
                oPending.timeout.cancel(false);
            }
            dispatch(oPending.receiver, oPacket);
        }
        else
        {
            List<MSGListener> oList;
            synchronized (m_oListeners)
            {
                List<MSGListener> oRegistered = m_oListeners.get(Character.valueOf(oPacket.mheader.cmdCode));
                oList = (null == oRegistered) ? null : new ArrayList<MSGListener>(oRegistered);
            }
            if (null != oList)
            {
                for (MSGListener oListener : oList)
                {
                    dispatch(oListener, oPacket);
                }
            }
        }
    }

    private void dispatch(final MSGListener oListener, final MSGPacketExt oPacket)
    {
        runOnDispatcher(new Runnable()
        {
            public void run()
            {
                oListener.onMessage(oPacket);
            }
        });
    }

    private void dispatchTimeout(final Pending oPending)
    {
        runOnDispatcher(new Runnable()
        {
            public void run()
            {
                if (!oPending.receiver.isReceiverClosed())
                {
                    oPending.receiver.timeout(oPending.head.cmdCode,
                        Character.valueOf(oPending.head.senderCmdHandle));
                }
            }
        });
    }

    private void runOnDispatcher(final Runnable oTask)
    {
        try
        {
            m_oDispatcher.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        oTask.run();
                    }
                    catch (RuntimeException e)
                    {
                        DebugTracer.trace(e);
                    }
                }
            });
        }
        catch (java.util.concurrent.RejectedExecutionException e)
        {
            DebugTracer.trace("CommHandle: closed, message dropped");
        }
    }

    /**
     * The connection is gone: every synchronous wait ends, and every asynchronous request times
     * out at once.
     */
    private void failWaiting()
    {
        List<Object> oAll;
        synchronized (m_oWaiting)
        {
            oAll = new ArrayList<Object>(m_oWaiting.values());
            m_oWaiting.values().removeIf(o -> o instanceof Pending);
        }
        for (Object oWaiting : oAll)
        {
            if (oWaiting instanceof MSGSyncReceiver)
            {
                ((MSGSyncReceiver) oWaiting).broken();
            }
            else if (oWaiting instanceof Pending)
            {
                Pending oPending = (Pending) oWaiting;
                if (null != oPending.timeout)
                {
                    oPending.timeout.cancel(false);
                }
                dispatchTimeout(oPending);
            }
        }
    }

    private static java.util.concurrent.ThreadFactory daemonFactory(final String strName)
    {
        return new java.util.concurrent.ThreadFactory()
        {
            public Thread newThread(Runnable oTask)
            {
                Thread oThread = new Thread(oTask, strName);
                oThread.setDaemon(true);
                return oThread;
            }
        };
    }
}
