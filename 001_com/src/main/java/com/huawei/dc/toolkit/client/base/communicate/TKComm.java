package com.huawei.dc.toolkit.client.base.communicate;

import JACE.Concurrency.Mutex;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.Hashtable;

import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 客户端通信类 外部应用程序唯一的通信接口，包含了数据通讯，所有的communication都要通过此发送或接收communication.
 * 
 * TKComm负责创建TKCommand、管理与服务器间的连接发送、接收数据及命令状态管理。对外提供 sendCommand、sendRequest两种数据发送方式，以及Listener
 * 机制接收服务器主动发出的消息通知。 a. 客户端提交命令：
 * 
 * 1. 若调用sendCommand向服务器发送命令，则立即阻塞等待服务器回应或超时
 * 
 * 2.
 * 若调用sendRequest向服务器发送命令，则不等待服务器回应，由CallBack（TKResponseReceiver参数）接收相应命令
 * 
 * b. 服务器提交的通知：
 * 
 * 服务器将通过TKListener将接收到的通知发送至应用程序
 * 
 */
public class TKComm implements Runnable
{
    /**
     * 缺省超时时间
     */
    private int defaultTimeout;

    /**
     * 后台线程数
     */
    private int threadNumber;

    /**
     * 最小超时设置
     */
    private int miniumTimeout;

    private TKConnector connector;

    private TKTaskManager taskManager;

    /**
     * 服务器地址
     */
    private String serverIP = "";

    /**
     * 服务器端口
     */
    private int serverPort = 0;

    protected TKLogTaskManager logTask;

    /**
     * 
     * 客户端通信构造函数
     * 
     * @param name 连接名称
     * @param hostIP 服务器地址
     * @param hostPort 服务器端口
     * @exception java.lang.Exception 异常
     */
    public TKComm(String name, String hostIP, int hostPort) throws Exception
    {
        this(name, TKCommConstant.DEFAULT_THREAD_NUMBER, hostIP, hostPort);
    }

    /**
     * 客户端通信构造函数
     * 
     * @param name 连接名称
     * @param threadNumber 线程数量
     * @param hostIP 服务器地址
     * @param hostPort 服务器端口
     * @exception java.lang.Exception 异常
     */
    public TKComm(String name, int threadNumber, String hostIP, int hostPort)
            throws Exception
    {
        serverIP = hostIP;
        serverPort = hostPort;
        defaultTimeout = TKCommConstant.DEFAULT_TIMEOUT;
        miniumTimeout = TKCommConstant.DEFAULT_MINIUM_TIMEOUT;
        this.threadNumber = threadNumber;

        connector = new TKConnector(hostIP, hostPort);
        taskManager = new TKTaskManager(name, threadNumber);
        logTask = new TKLogTaskManager();

        if (connector == null || taskManager == null)
        {
            throw new Exception("TKComm construct fail");
        }
        taskManager.setConnector(connector);
        connector.setTaskManager(taskManager);
    }

    /**
     * 返回连接器的引用。
     * 
     * @return 连接器
     */
    public TKConnector getConnector()
    {
        return connector;
    }

    /**
     * Open
     * 
     * @param hostName String
     * @param hostPort int
     */
    public void init(String hostName, int hostPort)
    {
        this.init(hostName, hostPort, null);
    }

    /**
     * @param hostName String
     * @param hostPort int
     * @param noticeHandle TKNoticeReceiver
     */
    public void init(String hostName, int hostPort,
            TKNoticeReceiver noticeHandle)
    {
        byte cs = getConnectState();
        byte reg = getRegisterState();

        if (cs == TKCommConstant.CONNECTED && reg == TKCommConstant.REGISTERED)
        {
            // 已经开启
            TKLogManager.writeToDebug("TKCm aldy OK");
            return;
        }

        connector.reset(hostName, hostPort);
        serverIP = hostName;
        serverPort = hostPort;
        taskManager.reset();
        logTask.reset();

        if (noticeHandle != null)
        {
            // 注册所有连接及登录状态通知
            this.registerListener(TKCommConstant.INMCOMM_UNCONNECT_NOTIFY, noticeHandle);
            this.registerListener(TKCommConstant.INMCOMM_CONNECTED_NOTIFY, noticeHandle);
            this.registerListener(TKCommConstant.INMCOMM_CONNECTING_NOTIFY, noticeHandle);
            this.registerListener(TKCommConstant.INMCOMM_UNREGISTER_NOTIFY, noticeHandle);
            this.registerListener(TKCommConstant.INMCOMM_REGISTERED_NOTIFY, noticeHandle);
            this.registerListener(TKCommConstant.INMCOMM_REGISTERING_NOTIFY, noticeHandle);
        }

        Thread tr = new Thread(this);
        tr.start();
    }

    /**
     * 初始化
     */
    public void run()
    {
        connector.connect();
    }

    public String getServerAddress()
    {
        return serverIP;
    }

    public int getServerPort()
    {
        return serverPort;
    }

    /**
     * 获取Connect ID
     * 
     * @return 连接ID
     */
    public byte getConnectID()
    {
        return taskManager.getConnectID();
    }

    /**
     * 获取连接状态
     * 
     * @return 连接状态，请参见通信部分<CODE>UNCONNECT</CODE>。
     */
    public byte getConnectState()
    {
        return connector.getConnectState();
    }

    /**
     * 获取登录状态
     * 
     * @return 登录状态，请参见通信部分<CODE>UNREGISTER</CODE>。
     */
    public byte getRegisterState()
    {
        return taskManager.getRegisterState();
    }

    private Mutex commandTableMutex = new Mutex();

    private Hashtable commandTable = new Hashtable();

    /**
     * 取消当前命令请求
     * 
     * @return 成功true,失败false
     */
    public boolean cancelRequest(FStruct data)
    {
        try
        {
            commandTableMutex.acquire();
            try
            {
                TKCommand command = (TKCommand) commandTable.get(data);
                if (command != null)
                {
                    synchronized (command)
                    {
                        command.messageInSignal = true;
                        command.isCanceled = true;
                        command.setData(null);
                        command.notifyAll();
                    }
                }
                commandTable.remove(data);
            }
            finally
            {
                commandTableMutex.release();
            }
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    TKCommand sentCommand;

    /**
     * 取消当前命令请求
     * 
     * @return 成功true,失败false
     */
    public boolean cancelRequest()
    {
        if (sentCommand == null)
        {
            return false;
        }
        try
        {
            synchronized (sentCommand)
            {
                sentCommand.messageInSignal = true;
                sentCommand.isCanceled = true;
                sentCommand.setData(null);
                sentCommand.notifyAll();
            }
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * 通过sendCommand方式发送命令
     * 
     * @param msgHeader 消息头
     * @param data 通信数据结构
     * @param responseReceiver 收到命令的回调通知
     * @param timeout 以秒为单位的超时时间，小于最小超时时间时取最小超时时间。
     * @param cr 提交命令结果
     * @return 如果成功,它返回服务器通信消息，失败则返回空
     */
    public TKCmdMSG sendCommand(TKCmdMSGHeader msgHeader, FStruct data,
            TKResponseReceiver responseReceiver, int timeout, TKCommandResult cr)
    {
        cr.isSuccess = true;

        if (getRegisterState() != TKCommConstant.REGISTERED)
        {
            TKLogManager.writeToDebug("TKComm.sendCommand: NOT REGISTERED");
            cr.resultInfo = TKResourceManager.getString("stringres.ini",
                    "TKComm_Fail");
            TKLogManager.writeToFile("cr.resultInfo :" + cr.resultInfo);
            cr.isSuccess = false;
            return null;
        }

        TKCommand command = new TKCommand();
        command.message.msgHead = msgHeader;
        command.message.msgHead.connectID = taskManager.getConnectID();
        command.message.msgHead.msgType = '\u0001';
        if (data != null)
        {
            try
            {
                FStruEncoder enc = new FStruEncoder();
                data.serialize(enc);
                enc.finish();
                command.message.content = enc.toByteArray();
                msgHeader.contentLength = command.message.content.length;
            }
            catch (Exception e)
            {
                cr.resultInfo = TKResourceManager.getString("stringres.ini",
                        "FailParseAsn");
                cr.isSuccess = false;
                DCDebugTracer.trace(e);
                return null;
            }
        }

        if (responseReceiver != null)
        {
            command.responseReceiver = responseReceiver;
            command.setTaskState((byte) 3);
        }
        else
        {
            command.setTaskState((byte) 2);
        }

        try
        {
            commandTableMutex.acquire();
            if (data != null)
            {
                commandTable.put(data, command);
            }
            commandTableMutex.release();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
        sentCommand = command;
        taskManager.insertCommand(command);
        taskManager.addTimer(command, getTimeout(timeout));
        TKCommUtility.writeLog(command.message, data, 1, true);
        TKCmdMSG ret = taskManager.sendMessageAndWait(command);
        sentCommand = null;
        try
        {
            commandTableMutex.acquire();
            if (data != null)
            {
                commandTable.remove(data);
            }
            commandTableMutex.release();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }

        if (ret == null)
        {
            cr.rsultId = '\u0002';
            cr.isSuccess = false;
            if (command.isCanceled)
            {
                cr.resultInfo = "Request Canceled.....";
                cr.rsultId = '\u0004';
            }
            else
            {
                cr.resultInfo = TKResourceManager.getString("stringres.ini",
                        "TimeOut");
            }
        }
        return ret;
    }

    /**
     * 通过sendRequest命令发送方式发送
     * 
     * @param msgHeader 消息头
     * @param data 通信数据结构
     * @param responseReceiver 收到命令的回调通知
     * @param timeout 以秒为单位的超时时间，小于最小超时时间时取最小超时时间。
     * @return 如果发送成功，则返回序列号,如果发送错误,它返回0。
     */
    public char sendRequest(TKCmdMSGHeader msgHeader, FStruct data,
            TKResponseReceiver responseReceiver, int timeout)
    {
        if (getRegisterState() != TKCommConstant.REGISTERED)
        {
            return 0;
        }

        TKCommand command = new TKCommand();
        command.message.msgHead = msgHeader;
        command.message.msgHead.connectID = taskManager.getConnectID();
        command.message.msgHead.msgType = '\u0001';
        if (data != null)
        {
            try
            {
                FStruEncoder enc = new FStruEncoder();
                data.serialize(enc);
                enc.finish();
                command.message.content = enc.toByteArray();
                msgHeader.contentLength = command.message.content.length;
            }
            catch (FStruException e)
            {
                DCDebugTracer.trace(e);
                return 0;
            }
        }

        TKCommUtility.writeLog(command.message, data, 1, true);
        command.responseReceiver = responseReceiver;
        char sequenceID = taskManager.insertCommand(command);
        taskManager.addTimer(command, getTimeout(timeout));
        command.setTaskState((byte) 1);
        taskManager.sendMessage(command);
        return sequenceID;
    }

    /**
     * 服务器提交的通知将通过Listener将接收到的通知发送到应用程序；<br>
     * 注:为了使得所有的注册者都能收到命令，每个命令可以注册多个引用监听器，比如说在几个不同的窗口执行同一个命令。<br>
     * 此监听器的缺省优先级为：NORMAL_REGISTER_LEVEL。
     * 
     * @param cmdCode 命令码
     * @param noticeHandler 通知回调
     */
    public void registerListener(char cmdCode, TKNoticeReceiver noticeHandler)
    {
        unregisterListener(cmdCode, noticeHandler);
        registerListener(cmdCode, noticeHandler, TKCommConstant.NORMAL_REGISTER_LEVEL);
    }

    /**
     * 服务器提交的通知将通过Listener将接收到的通知发送到应用程序；<br>
     * 注:为了使得所有的注册者都能收到命令，每个命令可以注册多个引用监听器，比如说在几个不同的窗口执行同一个命令。
     * 
     * @param cmdCode 命令码
     * @param noticeHandler 通知回调
     * @param level 监听器优先级。 请参见通信部分。
     */
    public void registerListener(char cmdCode,
            TKNoticeReceiver noticeHandler, byte level)
    {
        TKListener listener = new TKListener();
        listener.noticeReceiver = noticeHandler;
        taskManager.insertListener(cmdCode, listener, level);
    }

    /**
     * 取消某个命令的监听器。
     * 
     * @param cmdCode 命令码
     * @param noticeHandler 通知回调
     */
    public void unregisterListener(char cmdCode, TKNoticeReceiver noticeHandler)
    {
        taskManager.removeListener(cmdCode, noticeHandler);
    }

    /**
     * 取消某个对象的所有监听器。
     * 
     * @param noticeHander 通知回调
     */
    public void unregisterListener(TKNoticeReceiver noticeHander)
    {
        taskManager.removeListener(noticeHander);
    }

    /**
     * 删除所有的监听器。
     */
    public void removeListeners()
    {
        taskManager.removeListeners();
    }

    /**
     * 获取系统最小超时时间限制。
     * 
     * @param timeout 超时时间
     * @return 如果timeout大于最小时间限制，返回timeout，否则返回最小时间限制
     */
    private int getTimeout(int timeout)
    {
        if (timeout < miniumTimeout)
        {
            return miniumTimeout;
        }
        return timeout;
    }

    public void close()
    {
        logTask.close(0);
        taskManager.close(0);
        connector.close(0);
    }

    public void close(int flags)
    {
        connector.close(1);
    }

    protected void finalize() throws Throwable
    {
        this.close();
        super.finalize();
    }
}
