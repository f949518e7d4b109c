package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.MessageBlock;
import JACE.ASX.TimeValue;
import JACE.Concurrency.Mutex;
import JACE.Connection.Connector;
import JACE.Connection.SvcHandler;
import JACE.OS.ACE;
import JACE.Reactor.EventHandler;
import JACE.Reactor.TimerQueue;
import JACE.SOCK_SAP.SOCKStream;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;

import java.io.IOException;
import java.net.SocketException;

/**
 * This class is the connector of TKClient.
 */
public class TKConnector extends SvcHandler implements TKCommConstant {

    /**
     * Service host IP.
     */
    public String hostIP;

    /**
     * Service host port.
     */
    public int hostPort;

    /**
     * It records the number of Input Handshake, 
     * if it is greater than our[set value](36000), we think this connect on fail.
     */
    private int handShakes;
    private Object handShakesMutex;

    /**
     * This value show that the connection is closing or have been closed.
     */
    private boolean exitMark = false;
    private Object exitMarkMutex;

    /**
     * Connect state.
     */
    private byte connectState = UN_CONNECTED;
    private Object connectStateMutex;

    /**
     * The switch of connection timer.
     */
    private byte connectMark = 0;    
    private Object connectMarkMutex;

    /**
     * The ReadIO's I_OSTATE is false, we should activate it.
     */
    private boolean ReadIOMark = false; 
    private Object ReadIOMarkMutex;

    /**
     * The WriteIO's I_OSTATE is false, we should activate it.
     */
    private boolean WriteIOMark = false;
    private Object WriteIOMarkMutex;

    /**
     * The switch to start connection.
     */
    private Mutex IOMarkMutex;

    /**
     * A timer queue.
     */
    private TimerQueue timerQueue;

    /**
     * Connect ID and reconnect ID.
     */
    private int connectTimerID;
    private int reconnectTimerID = -1;
    private final Object reconnectTimerMutex = new Object();

    /**
     * A synchronizor.
     */
    private Synchronizor reConnectMutex;

    /**
     * ACE connector.
     */
    private Connector connector;

    /**
     * Has been introduced by svcHandler class, but never be used.
     */
    public void eludeFindBugs() {
    }

    /**
     * The default length of the receive buffer.
     */
    static final int DEFAULT_MSG_LENGTH = 65536;

    /**
     * Task manager.
     */
    private TKTaskManager taskManager;


    /**
     * Constructor of TKConnector. Initialize some values. Initialize the connector.
     * If SSL communication is enabled, SSLSOCKConnector is used, or it uses connector.
     * 
     * @param sslip host IP. 
     * @param sslport host port.
     */
    public TKConnector(String sslip, int sslport) {

        //initialize
        exitMark = false;
        connectState = UN_CONNECTED; // 'UNCONNECT'
        connectMark = 0;
        ReadIOMark = false;
        WriteIOMark = false;

        exitMarkMutex = new Object();
        connectStateMutex = new Object();
        connectMarkMutex = new Object();
        ReadIOMarkMutex = new Object();
        WriteIOMarkMutex = new Object();
        handShakesMutex = new Object();

        reConnectMutex = new Synchronizor("TKConnector");
        IOMarkMutex = new Mutex();

        timerQueue = new TimerQueue(true);

        if (TKCommUtility.SSL_COMM) {
            this.connector = new Connector(sslip, sslport) {
                protected int connectSvcHandler(SvcHandler sh) throws SocketException,
                        IOException {
                    SOCKStream sockStream = new SOCKStream();
                    new SSLSOCKConnector(sockStream, sslip, sslport);
                    ACE.DEBUG("Connected to " + sockStream.socket().getInetAddress());
                    sh.setHandle(sockStream);
                    return 0;
                }
            };
        } else {
            if (TKProfileFactory.getBaseCfgString("option", "UseSSL").equals("true")) {
                if (TKCommUtility.SSL_COMM) {
                    this.connector = new Connector(sslip, sslport) {
                        protected int connectSvcHandler(SvcHandler sh) throws SocketException,
                                IOException {
                            SOCKStream sockStream = new SOCKStream();
                            new SSLSOCKConnector(sockStream, sslip, sslport);
                            ACE.DEBUG("Connected to " + sockStream.socket().getInetAddress());
                            sh.setHandle(sockStream);
                            return 0;
                        }
                    };
                } else {
                    this.connector = new Connector(sslip, sslport);
                }
            } else {
                this.connector = new Connector(sslip, sslport);
            }
        }

        msgQueue().highWaterMark(1024000);
    }

    public void reset(String ip, int port) {
        hostIP = ip;
        hostPort = port;

        try {
            while (!msgQueue().isEmpty()) {
                msgQueue().dequeueHead();
            }
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Set task manager.
     * @param manager task manager.
     */
    public void setTaskManager(TKTaskManager manager) {
        taskManager = manager;
    }

    /**
     * Get task manager.
     * @return task manager.
     */
    public TKTaskManager getTaskManager() {
        return taskManager;
    }


    /**
     * This function get connect state.
     * @return connect state.
     */
    public byte getConnectState() {
        synchronized (connectStateMutex) {
            return connectState;
        }
    }


    /**
     * Get handshake count.
     * @return the number of handshakes.
     */
    public int getHandShake() {
        synchronized (handShakesMutex) {
            return handShakes;
        }
    }

    /**
     * Increase and check the handshake count.<br>
     * If the number of handshakes is greater than 36000, it will call 
     * ExceptionHandle to close this task manager.
     * @param add Increase the number.
     */
    public void handShake(boolean add) {
        synchronized (handShakesMutex) {
            if (add) {
                handShakes++;
                if (handShakes > 10 * 60 * 60) {
                    new Thread("HandShake") {
                        public void run() {
                            Exception connException = new Exception("HandShake time out: "
                                    + handShakes);
                            DCDebugTracer.trace(connException);
                            TKLogManager.writeToDebug("cnn close:HandShake time out: "
                                    + handShakes);
                            ExceptionHandle(connException);

                        }
                    }.start();
                    handShakes = 0;
                }
            } else {
                handShakes = 0;
            }
        }
    }

    /**
     * Set the connect state.
     * @param state connect state.
     */
    private void setConnectState(byte state) {
        synchronized (connectStateMutex) {
            connectState = state;
        }
    }

    /**
     * Get the connect mark.
     * @return connect mark.
     */
    private byte getConnectMark() {
        synchronized (connectMarkMutex) {
            return connectMark;
        }
    }

    /**
     * Set the connect mark.<br>
     * It used to switch the connection timer.
     * @param mark connect mark.
     */
    private void setConnectMark(byte mark) {
        synchronized (connectMarkMutex) {
            connectMark = mark;
        }
    }

    /**
     * Get WriteIOMark state.
     * @return WriteIOMark state.
     */
    private boolean getWriteIOMark() {
        synchronized (WriteIOMarkMutex) {
            return WriteIOMark;
        }
    }

    /**
     * Set wirteIOMark state.<br>
     * It marks whether the WriteIO thread is running.
     * @param IOMark IO state.
     */
    private void setWriteIOMark(boolean IOMark) {
        synchronized (WriteIOMarkMutex) {
            WriteIOMark = IOMark;
        }
    }

    /**
     * Get ReadIOMark state.
     * @return ReadIOMark state.
     */
    private boolean getReadIOMark() {
        synchronized (ReadIOMarkMutex) {
            return ReadIOMark;
        }
    }

    /**
     * Set ReadIOMark state.<br>
     * It marks whether the ReadIO thread is running.
     * @param IOMark IO state.
     */
    private void setReadIOMark(boolean IOMark) {
        synchronized (ReadIOMarkMutex) {
            ReadIOMark = IOMark;
        }
    }

    /**
     * Get the Exit Mark state.
     * @return Exit Mark.
     */
    private boolean getExitMark() {
        synchronized (exitMarkMutex) {
            return exitMark;
        }
    }

    /**
     * Set the Exit Mark state.
     * @param bExitMark Exit Mark state.
     */
    private void setExitMark(boolean bExitMark) {
        synchronized (exitMarkMutex) {
            exitMark = bExitMark;
        }
    }

    /**
     * Put a message block to connector.
     * @param mb message block.
     * @param tv timer.
     * @return '1' === success.<br> '0' === faild.
     */
    public int put(MessageBlock mb, TimeValue tv) {
        try {
            putq(mb, tv);
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
            return 0;
        }

        return 1;
    }

    /**
     * Put a message block at the head of message block queue.
     * @param mb message block.
     * @param tv timer.
     * @return '1' === success.<br> '0' === faild.
     */
    public int putHead(MessageBlock mb, TimeValue tv) {
        try {
            msgQueue().enqueueHead(mb, tv);
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
            return 0;
        }

        return 1;
    }

    /**
     * Function used to connect connector. <br>
     * If already connected, only notifies the connected state.
     * Create connection, if connection is succeed, set Connect_State to connect, 
     * or set Connect_State to unconnect.
     * @return connect state. true = connect is succeed.<br>false connect is faild.<br>
     */
    synchronized boolean connect() {
        if (getConnectState() == CONNECTED) {
            TKLogManager.writeToDebug("Cntr ok, ntf (" + reConnectMutex + ")");
            notifyConnectState(CONNECTED);
            return true;
        }

        TKLogManager.writeToDebug("Cntr.cnt:" + hostIP + " pt:" + hostPort + "(" + reConnectMutex
                + ")");
        connector.open(hostIP, hostPort);

        setExitMark(false);

        setConnectState(CONNECTING);
        notifyConnectState(CONNECTING);

        try {
            TKLogManager.writeToFile("To create connect");
            connector.connect(this);
            TKLogManager.writeToFile("To create connectted!");
            setConnectState(CONNECTED);
            notifyConnectState(CONNECTED);
            TKLogManager.writeToDebug("Cntr ok (" + reConnectMutex + ")");
            return true;
        } catch (Exception e) {
            DCDebugTracer.trace(e);
            TKLogManager.writeToDebug("Cntr Failed!(" + reConnectMutex + ")");
            setConnectState(UN_CONNECTED);
            notifyConnectState(UN_CONNECTED);
        }
        return false;
    }

    /**
     * Function used to close connection.
     */
    public void close() {
        if (stream_ != null) {
            try {
                stream_.socket().close();
            } catch (IOException e) {
                DCDebugTracer.trace(e);
            }
            try {
                stream_.close();
            } catch (IOException e) {
                DCDebugTracer.trace(e);
            }
        }
    }


    /**
     * Open the task manager and initialize it.
     * @param obj no used.
     * @return '0'.
     */
    public int open(Object obj) {

        activate(256, (3 - thrCount()) > 2 ? 2 : (3 - thrCount()), true);

        return 0;
    }

    /**
     * Close the task manager.
     * @param flags if connect lost, flags equal to 1, else 0.					
     * @return '0'.
     */
    public int close(long flags) {

        removeReConnectTimer();

        setExitMark(true);

        if (getWriteIOMark()) {
            sendCloseMessage();
        }
        if (flags == 1) {
            addReConnectTimer();
        }
        return 0;
    }

    /**
     * Send a closing message.
     */
    public void sendCloseMessage() {
        TKCmdMSG mg = new TKCmdMSG();

        mg.msgHead.connectID = taskManager.getConnectID();
        mg.msgHead.msgType = '\u0005';
        mg.msgHead.contentLength = 0;

        MessageBlock mb = new MessageBlock(mg);
        try {
            msgQueue().enqueueHead(mb, null);
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
        }
    }


    /**
     * This is a thread function.
     * @return '0'.
     */
    public int svc() {

        try {
            IOMarkMutex.acquire();
            if (!getReadIOMark()) {
                Thread.currentThread().setName(taskManager.toString() + "-Iutput");
                handleInput();
            } else if (!getWriteIOMark()) {
                Thread.currentThread().setName(taskManager.toString() + "-Output");
                handleOutput();
            } else {
                IOMarkMutex.release();
            }
        } catch (InterruptedException e) {
            DCDebugTracer.trace(e);
        }

        return 0;
    }

    private byte[] handleInputByLength(int len) throws IOException {
        if (len < 1)
            return null;
        
        byte[] buf = new byte[Math.min(len, DEFAULT_MSG_LENGTH)];
        int actualLen = 0;
        int curDataLen = 0;

        while (curDataLen < len) {
            if (curDataLen == buf.length) {
                byte[] grown = new byte[(int) Math.min((long) len, 2L * buf.length)];
                System.arraycopy(buf, 0, grown, 0, curDataLen);
                buf = grown;
            }
            try {
                actualLen = stream_.recvN(buf, curDataLen, buf.length - curDataLen);

            } catch (IOException e) {
                throw e;
            }
            if (actualLen < 0) {
                throw new IOException("Connection closed while receiving data");
            }

            // data was received, so the connection watcher keeps the connection
            setConnectMark((byte) 1);
            curDataLen += actualLen;

        }

        return buf;
    }

    /**
     * Reads messages from the connection and passes them to the task manager.
     */
    void handleInput() {
        setReadIOMark(true);

        IOMarkMutex.release();
        MessageBlock mb = null;

        byte[] buf = new byte[DEFAULT_MSG_LENGTH];
        while (true) {
            try {
                byte[] buf24 = handleInputByLength(24);
                TKCmdMSGHeader msgHead = new TKCmdMSGHeader();
                msgHead.fromByte(buf24);
                StringBuffer sb = new StringBuffer();
                sb.append("msgHead cID(");
                sb.append(msgHead.connectID);
                sb.append(") cC(");
                sb.append((int) msgHead.cmdCode);
                sb.append(")");

                TKLogManager.writeToDebug("Cntr recv:" + sb);

                handShake(false);

                if (msgHead.contentLength > Integer.MAX_VALUE - 24) {
                    throw new IOException("Invalid content length: " + msgHead.contentLength);
                }

                TKLogManager.writeToDebug("Cntr recv:" + sb + "messageHeader.contentLength = "
                        + msgHead.contentLength);
                byte[] bufData = null;
                if (msgHead.contentLength > 0) {
                    bufData = handleInputByLength(msgHead.contentLength);
                }

                if (msgHead.contentLength > DEFAULT_MSG_LENGTH - 24) {
                    buf = new byte[msgHead.contentLength + 24];
                }

                System.arraycopy(buf24, 0, buf, 0, 24);
                if (bufData != null) {
                    System.arraycopy(bufData, 0, buf, 24, msgHead.contentLength);
                }

                TKCmdMSG msg = new TKCmdMSG();
                msg.fromByte(buf);

                mb = new MessageBlock(msg);

                taskManager.put(mb, null);
            } catch (Exception e) {
                TKLogManager.writeToDebug("Cntr: receive failed with exception");
                DCDebugTracer.trace(e);
                setReadIOMark(false);

                ExceptionHandle(e);
                return;
            }
        }
    }

    /**
     * Takes messages from the queue and sends them over the connection.
     */
    void handleOutput() {
        byte[] dataEve;
        int MaxBlockLength;

        setWriteIOMark(true);

        IOMarkMutex.release(); 
        MessageBlock mb = null;
        TKCmdMSG msgObj = null;

        byte[] data;

        while (true) {
            try {
                mb = getq(null);
            } catch (InterruptedException e) {
                DCDebugTracer.trace(e);
                continue;
            }

            if (mb == null)
                continue;

            // get operation message from mb
            msgObj = (TKCmdMSG) mb.obj();
            try { 
                data = msgObj.toByte();
                MaxBlockLength = 512;
                dataEve = new byte[MaxBlockLength];
                int nMsgDataLen = msgObj.toByte().length;

                TKLogManager.writeToFile("msgObj.toByte().length: " + msgObj.toByte().length);

                int blockNumber = nMsgDataLen / MaxBlockLength;
                int lastBlockLength = nMsgDataLen % MaxBlockLength;
                if (lastBlockLength > 0) {
                    blockNumber++;
                } else {
                    lastBlockLength = MaxBlockLength;
                }

                TKLogManager.writeToFile("blockNumber :" + blockNumber);

                for (int i = 0; i < blockNumber; i++) {
                    int length = dataEve.length;
                    if (i >= (blockNumber - 1)) {
                        length = lastBlockLength;
                    }
                    System.arraycopy(data, i * MaxBlockLength, dataEve, 0, length);
                    stream_.sendN(dataEve, 0, length);
                }

                TKLogManager.writeToFile("blockNumber :" + blockNumber + "send over");
                if (msgObj.msgHead.msgType == '\u0005') {
                    TKLogManager.writeToDebug("Cntr wc -" + getConnectState());
                    if (getConnectState() == CONNECTED) {
                        TKLogManager.writeToDebug("Cntr clsd.");
                        close();
                    }
                    setWriteIOMark(false);
                    return;

                } else if (msgObj.msgHead.msgType == '\u0004') {
                    TKLogManager.writeToDebug("Cntr rg - " + msgObj);
                }
            } catch (IOException e) {
                TKLogManager.writeToDebug("Cntr: send failed with IOException");
                DCDebugTracer.trace(e);

                try {
                    ungetq(mb, null);
                } catch (InterruptedException exception) {
                    DCDebugTracer.trace(exception);
                }

                setWriteIOMark(false);
                ExceptionHandle(e);
                return;
            } catch (Exception e) {
                TKLogManager.writeToDebug("Cntr: send failed with exception");
                DCDebugTracer.trace(e);
                setWriteIOMark(false);

                ExceptionHandle(e);
                return;
            }
        }

    }

    /**
     * Exception process. <br> 
     * This function closes current link and notifies task manager.<br>
     * If current connect state is 'CONNECTTED', then execute closing process. 
     * @param exception exception.
     */
    private void ExceptionHandle(Exception exception) {
        TKLogManager.writeToDebug(Thread.currentThread().getName() + " Cntr st:"
				+ getConnectState());
		TKCommUtility.isStartLocalServer = false;
		if (getConnectState() == CONNECTED) {
			TKLogManager.writeToDebug(" ExceptionHandle synchronized ");
			synchronized (reConnectMutex) {
				TKLogManager.writeToDebug("Cntr excpt:" + exception.toString());
				reConnectMutex.setName("Exception");
				TKLogManager.writeToDebug("exc-setting 1:removeConnectTimer");
				removeConnectTimer();
				TKLogManager.writeToDebug("exc-setting 2:setConnectState");
				setConnectState(UN_CONNECTED);
				TKLogManager.writeToDebug("exc-setting 3:notify");
				notifyConnectState(UN_CONNECTED);
				TKLogManager.writeToDebug("exc-setting 4:getExitMark");
				if (!getExitMark()) {
					TKLogManager.writeToDebug("TClt re-cnt excpt.");
					TKLogManager.writeToDebug("exc-setting 5:cls");
					close();
					TKLogManager.writeToDebug("exc-setting 6: OK");
					TKCommUtility.notifyCommunication(false);
				} else {
					return;
				}
			}
		}
	}

    /**
     * Add re-connect timer.
     */
    void addReConnectTimer() {
        synchronized (reconnectTimerMutex) {
            if (reconnectTimerID == -1) {
                class ReConnectWatcher implements EventHandler {
                    public int handleTimeout(TimeValue tv, Object obj) {
                        synchronized (reConnectMutex) {
                            reConnectMutex.setName("ReConnectWatcher");
                            if (taskManager.getRegisterState() != 1
                                    || getConnectState() == UN_CONNECTED) {
                                TKLogManager.writeToDebug("ReCnt........");
                                connect();
                            }
                        }
                        return 0;
                    }
                }

                ReConnectWatcher reconnectWatcherInstance = new ReConnectWatcher();
                reconnectTimerID = timerQueue.scheduleTimer(reconnectWatcherInstance, null,
                        new TimeValue(10L), new TimeValue(10L));
            }
        }
    }
    
    /**
     * Remove re-connect timer.
     */
    void removeReConnectTimer() {
        final int timerID;
        synchronized (reconnectTimerMutex) {
            timerID = reconnectTimerID;
            reconnectTimerID = -1;
        }
        try {
            new Thread() {
                public void run() {
                    if (timerID != -1) {
                        TKLogManager.writeToDebug(" timerQueue removeReConnectTimer  1 ");
                        timerQueue.cancelTimer(timerID);
                        TKLogManager.writeToDebug(" timerQueue removeReConnectTimer  2 ");
                    }
                }
            }.start();

        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     *  Dispatched notification of connection state to task manager.
     * @param state connection state 
     * <br>'UN_CONNECTED'. <br>'CONNECTED'. <br>'CONNECTING'.
     */
    private void notifyConnectState(byte state) {
        TKCmdMSG message = new TKCmdMSG();
        message.msgHead.msgType = '\u0003';

        switch (state) {
        case TKCommConstant.UN_CONNECTED:
            TKDebug.trace("TKConnector:notify UNCONNECT....");
            message.msgHead.cmdCode = '\u0001';

            break;
        case TKCommConstant.CONNECTED:
            TKDebug.trace("TKConnector:notify CONNECTED....");
            message.msgHead.cmdCode = '\u0002';

            break;
        case TKCommConstant.CONNECTING:
            TKDebug.trace("TKConnector:notify CONNECTING....");
            message.msgHead.cmdCode = '\u0003';

            break;
        }

        try {
            MessageBlock mb = new MessageBlock(message);
            taskManager.putHead(mb, null);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     *  It used to check the status of connection. 
     */
    class ConnectWatcher implements EventHandler {
        public int handleTimeout(TimeValue tv, Object obj) {
            if (getConnectMark() == 1) {
                setConnectMark((byte) 0);
                return 0;
            }
            if (getConnectState() == CONNECTED) {
                close();
            }
            return -1;
        }
    }

    ConnectWatcher connectWatcherInstance = new ConnectWatcher();

    /**
     * Add connection timer. It is triggered every 540 seconds.
     * Get out of connection, if no data was received since the last check. 
     */
    void addConnectTimer() {
        TKLogManager.writeToDebug(" timerQueue addConnectTimer 1 ");
        connectTimerID = timerQueue.scheduleTimer(connectWatcherInstance, null,
                new TimeValue(540L), new TimeValue(540L));

        TKLogManager.writeToDebug(" timerQueue addConnectTimer  2 ");
    }

    /**
     * Remove the connection timer.
     */
    void removeConnectTimer() {
        try {
            new Thread() {
                public void run() {
                    try {
                        TKLogManager.writeToDebug(" timerQueue removeConnectTimer  1 ");
                        timerQueue.cancelTimer(connectWatcherInstance);

                        TKLogManager.writeToDebug(" timerQueue removeConnectTimer  2 ");

                    } catch (Exception ex) {
                        TKLogManager.writeToDebug(" timerQueue removeConnectTimer 3 " + ex);
                        DCDebugTracer.trace(ex);
                    }
                }
            }.start();
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * This inner class is a synchronizor for TKConnector.
     */
    class Synchronizor {

        /**
         * A variable of string.
         */
        String toString_ = "";

        /**
         * Set 'toString_' a new value.
         * @param name new string.
         */
        public Synchronizor(String name) {
            toString_ = name;
        }

        /**
         * Return a string represent this class.
         */
        public String toString() {
            return toString_;
        }

        /**
         * Set 'toString_' a name.
         * @param name name.
         */
        public void setName(String name) {
            toString_ = name;
        }
    }
}
