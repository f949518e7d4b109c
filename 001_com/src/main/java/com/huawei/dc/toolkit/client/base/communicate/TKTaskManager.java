package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.MessageBlock;
import JACE.ASX.Task;
import JACE.ASX.TimeValue;
import JACE.Concurrency.Mutex;
import JACE.Reactor.EventHandler;
import JACE.Reactor.TimerQueue;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitError;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TKTaskManager extends Task
{
   private TKConnector connector;
   private Hashtable commandTable;
   private Mutex commandTableMutex;
   private Hashtable listenerTable;
   private Mutex listenerTableMutex;
   private char currentSequenceID;
   private Mutex currentSeqIDMutex;
   private TimerQueue timerQueue;
   private String name = "default";
   private int thread_id = 0;
   private Object thread_idMutex;

   private Mutex mutexSetPoolMutex;
   private Vector mutexSetPool;

   private int shakeHandTimerID;
   private int threadNumber = 1;

   // 注册过程
   private byte connectID; // 注册后得到的程序运行编号
   private byte registerState = 0;

   private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();
   private TKRes res = TKRes.instance();

   public TKTaskManager(String name, int threadNum)
   {
      this.name = name;
      commandTable = new Hashtable();
      listenerTable = new Hashtable();
      threadNumber = 1;
      timerQueue = new TimerQueue(true);
      mutexSetPool = new Vector();
      currentSequenceID = 0;
      currentSeqIDMutex = new Mutex();
      commandTableMutex = new Mutex();
      listenerTableMutex = new Mutex();
      mutexSetPoolMutex = new Mutex();
      thread_idMutex = new Object();
      registerState = 0;
      for (int i = 0; i < threadNumber + 1; i++)
      {
         insertMutexSet(new TKMutexSet());
      }
   }

   /**
    * 清空监听和消息队列的消息
    */
   public void reset()
   {

      // 对该tskm的队列清空

      try
      {
         while (!msgQueue().isEmpty())
         {
            msgQueue().dequeueHead();
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

      // 对command和listener清空
      removeCommands();
      removeListeners();

      // 无论资源是否分配, 这个对象总是要加的, 只是在回调里要处理

      TKListener listener = new TKListener();
      class connectListener implements TKNoticeReceiver
      {
         public synchronized byte handleNotice(char cmdCode, TKCmdMSG data)
         {
            switch (cmdCode)
            {
               // 连接中断
               case '\u0001':

                  setRegisterState((byte) 0);

                  // 连接中断时清除握手定时器
                  removeShakeHandTimer();

                  TKLogManager
                        .writeToDebug("TKCommConstant is INMCOMM_UNCONNECT_NOTIFY removeShakeHandTimer");
                  break;
               // 连接成功
               case '\u0002':
                  try
                  {
                     // 注册要另开一个线程来干，否则与接收的命令会出现时序问题
                     (new Thread()
                     {
                        public void run()
                        {
                           TKLogManager.writeToDebug("Begin to register!");
                           registerProcess();
                        }
                     }).start();
                  } catch (Exception ex)
                  {
                     DCDebugTracer.trace(ex);
                  }

                  break;
               // 注册成功
               case '\u0005':

                  addShakeHandTimer();
                  TKLogManager
                        .writeToDebug("register is successed addShakeHandTimer");
                  connector.addConnectTimer();
                  connector.addReConnectTimer();
                  break;
               default:
                  break;
            }

            return 0;
         }
      }

      listener.noticeReceiver = new connectListener();
      insertListener('\u0001', listener, (byte) 1);
      insertListener('\u0002', listener, (byte) 1);
      insertListener('\u0005', listener, (byte) 1);

      // 线程启动
      open(null);
   }

   /**
    * 把消息写入队列,之后交给服务线程处理
    */
   public int put(MessageBlock mb, TimeValue tv)
   {
      try
      {
         TKDebug.trace("TKTaskManager put: mb =" + mb.obj() + ",tv =" + tv);

         putq(mb, null);
         return 1;
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return 0;
      }
   }

   /**
    * 把消息写入队列顶部,用于优先处理
    */
   public int putHead(MessageBlock mb, TimeValue tv)
   {
      try
      {
         TKDebug.trace("TKTaskManager putHead: mb =" + mb.obj() + ",tv =" + tv);

         msgQueue().enqueueHead(mb, tv);
         return 1;
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return 0;
      }
   }

   /**
    * 主线程启动
    */
   public int open(Object obj)
   {
      activate(256L, threadNumber, false);
      return 0;
   }

   /**
    * 主线程关闭
    */
   public int close(long flags)
   {
      if (thrCount() == 0)
      {
         return 0;
      }

      removeShakeHandTimer();
      TKLogManager.writeToDebug("close threadremoveShakeHandTimer");

      try
      {
         TKCmdMSG mg = new TKCmdMSG();
         // 退出通知消息
         mg.msgHead.msgType = '\u0005';
         MessageBlock mb = new MessageBlock(mg);
         TKLogManager.writeToDebug("Tskm clsd : " + mg.toString());
         msgQueue().enqueueHead(mb, null);
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }
      return 0;
   }

   /**
    * 设置连接信息
    */
   public void setConnector(TKConnector connector)
   {
      this.connector = connector;
   }

   /**
    * 获取连接信息
    */
   public TKConnector getConnector()
   {
      return connector;
   }

   public synchronized byte getRegisterState()
   {
      return registerState;
   }

   public synchronized byte getConnectID()
   {
      return connectID;
   }

   public synchronized void setRegisterState(byte state)
   {
      registerState = state;
   }

   /**
    * 返回定时器
    */
   public TimerQueue getTimerQueue()
   {
      return timerQueue;
   }

   /**
    * 向命令容器中写入命令(待执行)
    */
   public char insertCommand(TKCommand command)
   {
      char seqID = getNextSequenceID();
      Character sequenceIDKey = new Character(seqID);
      try
      {
         commandTableMutex.acquire();
         commandTable.put(sequenceIDKey, command);
         commandTableMutex.release();
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
         return 0;
      }

      command.message.msgHead.sequence = seqID;
      return seqID;
   }

   /**
    * 删除指定的命令
    */
   public Vector removeCommand(TKCommand command)
   {
      Object keyObj;
      Object valObj;
      Vector timerIDVector = new Vector();
      try
      {
         commandTableMutex.acquire();

         Enumeration e = commandTable.keys();
         while (e.hasMoreElements())
         {
            keyObj = e.nextElement();
            valObj = commandTable.get(keyObj);
            if (valObj == command)
            {
               commandTable.remove(keyObj);
               timerIDVector.add(command);
               break;
            }
         }

         commandTableMutex.release();

         return timerIDVector;
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

      return timerIDVector;

   }

   public void removeCommand(char sequenceID)
   {

      Object keyObj;

      try
      {
         commandTableMutex.acquire();
         keyObj = new Character(sequenceID);
         commandTable.get(keyObj);
         commandTable.remove(keyObj);

         commandTableMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   public void removeCommand(TKResponseReceiver responseReceiver)
   {
      Vector timerIDVector = new Vector();
      Object keyObj;
      Object valObj;

      try
      {
         commandTableMutex.acquire();

         Enumeration e = commandTable.keys();
         while (e.hasMoreElements())
         {
            keyObj = e.nextElement();
            valObj = commandTable.get(keyObj);
            if (((TKCommand) valObj).responseReceiver == responseReceiver)
            {
               commandTable.remove(keyObj);
               timerIDVector.add(valObj);
            }
         }

         commandTableMutex.release();

         for (int i = 0; i < timerIDVector.size(); i++)
         {
            removeTimer(((TKCommand) timerIDVector.get(i)).timerID);
         }
         timerIDVector.clear();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   public void removeCommands()
   {
      Vector timerIDVector = new Vector();
      try
      {
         commandTableMutex.acquire();
         Enumeration e = commandTable.elements();
         while (e.hasMoreElements())
         {
            timerIDVector.add(e.nextElement());
         }
         commandTable.clear();
         commandTableMutex.release();

         for (int i = 0; i < timerIDVector.size(); i++)
         {
            removeTimer(((TKCommand) timerIDVector.get(i)).timerID);
         }
         timerIDVector.clear();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   /**
    * 插入监听者
    */
   public void insertListener(char cmdCode, TKListener listener, byte level)
   {
      Object valObj;

      try
      {
         listenerTableMutex.acquire();
         Character cmdCodeKey = new Character(cmdCode);

         if (listenerTable.containsKey(cmdCodeKey))
         {
            valObj = listenerTable.get(cmdCodeKey);
            if (valObj instanceof TKListenerVector)
            {
               TKListenerVector listenerVector = (TKListenerVector) valObj;
               listenerVector.addElement(listener, level);
            }
         }
         else
         {
            TKListenerVector listenerVector = new TKListenerVector();
            listenerVector.addElement(listener, level);
            listenerTable.put(cmdCodeKey, listenerVector);
         }
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
         return;
      }

      listenerTableMutex.release();

   }

   public void removeListener(char cmdCode, TKListener listener)
   {
      Object keyObj, valObj;

      try
      {
         listenerTableMutex.acquire();
         keyObj = new Character(cmdCode);
         valObj = listenerTable.get(keyObj);
         if (valObj == null)
         {
            listenerTableMutex.release();
            return;
         }
         else
         {
            TKListenerVector listenerVector = (TKListenerVector) valObj;

            listenerVector.removeElement(listener);

            if (listenerVector.isEmpty())
            {
               listenerTable.remove(keyObj);
            }
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }
      listenerTableMutex.release();

   }

   public void removeListener(TKListener listener)
   {
      Object keyObj;
      Object listenerObj;
      Object obj;
      TKListenerVector listenerVector;
      try
      {
         listenerTableMutex.acquire();
         Enumeration keyEnum = listenerTable.keys();

         while (keyEnum.hasMoreElements())
         {
            keyObj = keyEnum.nextElement();
            listenerObj = listenerTable.get(keyObj);
            listenerVector = (TKListenerVector) listenerObj;

            Enumeration valEnum = listenerVector.elements();
            while (valEnum.hasMoreElements())
            {
               obj = valEnum.nextElement();
               if (obj == null)
               {
                  continue;
               }
               if (obj == listener)
               {
                  listenerVector.removeElement(listener);
               }

               if (listenerVector.isEmpty())
               {
                  listenerTable.remove(keyObj);
               }
            }
         }

         listenerTableMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }
   }

   public void removeListener(char cmdCode, TKNoticeReceiver noticeReceiver)
   {
      Object keyObj, valObj;

      try
      {
         listenerTableMutex.acquire();
         keyObj = new Character(cmdCode);
         valObj = listenerTable.get(keyObj);

         if (valObj == null)
         {
            listenerTableMutex.release();
            return;
         }
         else
         {
            TKListenerVector listenerVector = (TKListenerVector) valObj;
            TKListener listener;
            Object listenerObj;

            Enumeration e = listenerVector.elements();
            while (e.hasMoreElements())
            {
               listenerObj = e.nextElement();
               if (listenerObj == null)
               {
                  continue;
               }
               listener = (TKListener) listenerObj;
               if (listener.noticeReceiver == noticeReceiver)
               {
                  listenerVector.removeElement(listener);
               }

               if (listenerVector.isEmpty())
               {
                  listenerTable.remove(keyObj);
               }
            }
         }
         listenerTableMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   public void removeListener(TKNoticeReceiver noticeReceiver)
   {
      Object keyObj;
      Object listenerObj;
      Object obj;
      TKListenerVector listenerVector;
      try
      {
         listenerTableMutex.acquire();

         Enumeration keyEnum = listenerTable.keys();
         while (keyEnum.hasMoreElements())
         {
            keyObj = keyEnum.nextElement();
            listenerObj = listenerTable.get(keyObj);
            listenerVector = (TKListenerVector) listenerObj;

            Enumeration valEnum = listenerVector.elements();
            while (valEnum.hasMoreElements())
            {
               obj = valEnum.nextElement();
               if (obj == null)
               {
                  continue;
               }

               TKListener valObj2 = (TKListener) obj;

               if (valObj2.noticeReceiver == noticeReceiver)
               {
                  listenerVector.removeElement(valObj2);
               }

               if (listenerVector.isEmpty())
               {
                  listenerTable.remove(keyObj);
               }
            }
         }
         listenerTableMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   public void removeListeners()
   {
      try
      {
         listenerTableMutex.acquire();

         listenerTable.clear();

         listenerTableMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void removeTask(TKTask task)
   {
      if (task instanceof TKCommand)
      {
         Vector timerIDVector = removeCommand((TKCommand) task);
         if (timerIDVector.size() > 0)
         {
            removeTimer(((TKCommand) timerIDVector.get(0)).timerID);
            timerIDVector.clear();
         }
      }
      else if (task instanceof TKListener)
      {
         removeListener((TKListener) task);
      }
   }

   /**
    * 获得下一个序列号
    */
   public char getNextSequenceID()
   {
      try
      {
         currentSeqIDMutex.acquire();
         do
         {

            currentSequenceID++;
            // 0不用
            if (currentSequenceID == 0)
            {
               currentSequenceID++;
            }

         } while (commandTable.containsKey(currentSequenceID));

         currentSeqIDMutex.release();
         return currentSequenceID;

      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return 0;
      }

   }

   /**
    * 发起注册, 注册同步等待,返回1成功,返回0失败
    */
   public byte registerProcess()
   {
      TKCommand command;

      // 1: 已注册, 2: 注册中
      if (getRegisterState() == 1
            || getRegisterState() == 2)
      {
         return 1;
      }
      setRegisterState((byte) 2);

      notifyRegisterState((byte) 2);

      // 客户端通知服务器客户端类型

      command = new TKCommand();
      command.message.msgHead.cmdCode = '\u029a';
      command.message.msgHead.msgType = '\u0004';
      command.message.msgHead.contentLength = 0;

      /*
       * 区分本地起服和远端使用tk的情况
       */
      if (TKCommUtility.isStartLocalServer)
      {
         command.message.msgHead.cmdCode = '\u022b';
      }

      command.message.msgHead.connectID = connectID;

      TKLogManager.writeToDebug("Tskm set cnt ID:" + connectID);

      insertCommand(command);

      // 加定时
      addTimer(command, 40);

      command.setTaskState((byte) 2);

      TKLogManager.writeToDebug("Tskm rgst cmd:" + command.message.toString());

      TKCmdMSG data = sendMessageAndWait(command, true);

      if (data == null)
      {
         TKLogManager.writeToDebug("Tskm Rigester Fail" + "\t"
               + command.message.toString());
         setRegisterState((byte) 0);
         notifyRegisterState((byte) 0);
         return 0;
      }

      if (data.msgHead.connectID < 0)
      {
         TKLogManager.writeToDebug("Tskm Rigester Fail:" + -1);
         setRegisterState((byte) 0);
         notifyRegisterState((byte) 0);
         return 0;
      }

      // 请求返回前状态被修改
      if (getRegisterState() == 1)
      {
         TKLogManager
               .writeToDebug("getRegisterState is REGISTERED! return");
         return 0;
      }

      // 开始检测连接
      connector.handShake(false);

      TKLogManager.writeToDebug("Tskm get cnt ID:" + data.msgHead.connectID);
      TKDebug.trace("TKTaskManager: REGISTERED ......");

      setRegisterState((byte) 1);
      TKLogManager.writeToDebug("SetRegisterState -> registered");
      notifyRegisterState((byte) 1);

      connectID = data.msgHead.connectID;

      TKLogManager.ConnectID = connectID;
      // 取得服务器的时间
      // 作为内置时间的基准
      TKCmdMSGHeader header = data.msgHead;

      TKCommUtility.serverTime.set(header.year, header.month, header.day,
            header.hour, header.minute, header.second);

      TKCommUtility.notifyCommunication(true);

      return 1;

   }

   public int svc()
   {
      Thread.currentThread().setPriority(
            Thread.currentThread().getPriority() - 1);
      Thread.currentThread().setName(getThreadName());
      service();

      return 0;
   }

   private String getThreadName()
   {
      synchronized (thread_idMutex)
      {
         return toString() + "-" + thread_id++;
      }
   }

   /**
    * 消息队列处理线程主体
    */
   private void service()
   {
      TKCmdMSG message;
      MessageBlock mb;

      while (true)
      {

         try
         {
            mb = getq(null);

            if (mb == null)
            {
               continue;
            }
            message = (TKCmdMSG) mb.obj();

            TKDebug.trace("TKTaskManager service : " + message.toString());

            // 退出通知消息
            if (message.msgHead.msgType == '\u0005')
            {
               if (thrCount() > 1)
               {
                  ungetq(mb, null);
               }
               break;
            }

            dispatchMessage(message);
         } catch (InterruptedException e)
         {
            DCDebugTracer.trace(e);
         } catch (Exception e)
         {
            DCDebugTracer.trace(e);
         }
      }
   }

   private void dispatchMessage(TKCmdMSG messageBlock)
   {
      // 通知消息和任务管理消息交给监听者处理, 其余按序列号匹配命令
      if ((messageBlock.msgHead.msgType == '\u0003')
         || (messageBlock.msgHead.msgType == 'd'))
      {
         TKDebug.trace("TKTaskManager dispatchMessage : "
               + messageBlock.toString());

         dispatchListener(messageBlock);
      }
      else
      {
         TKDebug.trace("TKTaskManager dispatchMessage Command: "
               + messageBlock.toString());

         TKCommand command = matchCommandBySequenceID(messageBlock.msgHead.sequence);

         if (command == null)
         {
            return;
         }

         // comparing task state ---- need synchronized

         switch (command.getTaskState())
         {
            case 1:
               dispatchRequest(command, messageBlock);
               break;
            case 2:
               dispatchCommand(command, messageBlock);
               break;
            case 3:
               dispatchCommandAndCheck(command, messageBlock);
               break;
            default:
               break;
         }
      }
   }

   private void dispatchCommand(TKCommand command, TKCmdMSG message)
   {
      threadInTask(command);

      synchronized (command)
      {
         command.messageInSignal = true;
         command.setData(message);
         TKDebug.trace("TKTaskManager dispatchCommand: " + message.toString());

         command.setTaskState((byte) 4);
         command.notifyAll();
      }
      preThreadOutTask(command);
      threadOutTask(command);
   }

   private void dispatchCommandAndCheck(TKCommand command, TKCmdMSG message)
   {
      boolean dataValid = false;
      TKCmdMSG data = message;
      threadInTask(command);
      try
      {
         TKDebug.trace("TKTaskManager dispatchCommandAndCheck: "
               + message.toString());
         dataValid = command.checkData(data);
      } catch (Exception e)
      {
         command.setTaskState((byte) 4);
         DCDebugTracer.trace(e);
      }

      try
      {
         preThreadOutTask(command);
         if (dataValid)
         {
            if (command.referenceCount == 0)
            {
               synchronized (command)
               {
                  command.messageInSignal = true;
                  command.notifyAll();
               }
            }
            else
            {
               command.setTaskState((byte) 4);
            }
         }
         else
         {
            if (command.getTaskState() == 4
                  && command.referenceCount == 0)
            {
               synchronized (command)
               {
                  command.messageInSignal = true;
                  command.setData(null);
                  command.notifyAll();
               }
            }
         }
         threadOutTask(command);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void dispatchRequest(TKCommand command, TKCmdMSG message)
   {
      int ret = -1;
      TKCmdMSG data = message;
      threadInTask(command);
      try
      {
         ret = command.handleResponse(data);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

      try
      {
         Vector timerIDVector = new Vector();
         preThreadOutTask(command);
         if (ret == -1 || command.getTaskState() == 4)
         {
            if (command.referenceCount == 0)
            {
               timerIDVector = removeCommand(command);
            }
            else
            {
               command.setTaskState((byte) 4);
            }
         }
         threadOutTask(command);

         if (timerIDVector.size() > 0)
         {
            removeTimer(((TKCommand) timerIDVector.get(0)).timerID);
            timerIDVector.clear();
         }
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void ftpServerHint(final TKCmdMSG message)
   {
      try
      {
         (new Thread()
         {
            public void run()
            {
               AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
               boolean result = TKCommUtility.getASNData(message, rptEvt);

               if (!result)
               {
                  TKDebug
                        .inmAssert(false, "ftpServerHint method decode error.");
                  return;
               }

               Iterator errorItr = rptEvt.msgList.iterator();

               TKOperResultVector resultV = new TKOperResultVector();
               while (errorItr.hasNext())
               {
                  AsnToolkitError error = (AsnToolkitError) errorItr.next();
                  String operObj = res.getString("FTP Server");
                  String operResult = res.getString("Error_Report");
                  String operReason = TKRes.getErrorInfo(error);

                  TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                  resultV.addElement(struct);

               }
               if (resultV.size() > 0)
               {
                  // 等待主窗口出现后再显示错误报告框
                  TKOperResultVector resultVector = resultV;
                  try
                  {
                     for (int j = 0; j < 20; j++)
                     {
                        Thread.sleep(500);

                        JFrame frame = TKResourceManager.getMainFrame();

                        if (null != frame)
                        {
                           break;
                        }
                     }
                  } catch (Exception ex)
                  {
                     DCDebugTracer.trace(ex);
                  }

                  SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        TKOperationShowMgr
                              .showOperationDlg(TKResourceManager
                                    .getMainFrame(), res
                                    .getString("Error_Report"), resultVector);
                     }
                  });
               }
            }
         }).start();

      } catch (Exception ex)
      {
         DCDebugTracer.trace(ex);
      }
   }

   private void dispatchListener(final TKCmdMSG message)
   {
      // FTP服务器的错误报告, 弹出结果框
      if (message.msgHead.cmdCode == '\u1603')
      {
         ftpServerHint(message);
      }

      TKListenerVector listeners = matchListenerByCmdCode(message.msgHead.cmdCode);
      if (listeners == null)
      {
         return;
      }
      else
      {
         Enumeration e = listeners.elements();
         TKListener listener;
         Object obj;

         while (e.hasMoreElements())
         {
            obj = e.nextElement();
            if (obj == null)
            {
               continue;
            }

            listener = (TKListener) obj;
            TKCmdMSG data = message;

            threadInTask(listener);
            int ret = -1;

            try
            {
               TKDebug.trace("TKTaskManager dispatchListener : "
                     + message.toString());
               ret = listener.handleNotice(message.msgHead.cmdCode, data);

            } catch (Exception exception)
            {
               DCDebugTracer.trace(exception);
            }

            try
            {
               preThreadOutTask(listener);
               if (ret == -1 || listener.getTaskState() == 4)
               {
                  if (listener.referenceCount == 0)
                  {
                     removeListener(message.msgHead.cmdCode, listener);
                  }
                  else
                  {
                     listener.setTaskState((byte) 4);
                  }
               }
               threadOutTask(listener);
            } catch (Exception exception)
            {
               DCDebugTracer.trace(exception);
            }
         }
      }
   }

   /**
    * 发送消息
    */
   public void sendMessage(TKCommand command)
   {
      sendMessage(command, false);
   }

   /**
    * 发送消息,是否在消息队列头放入
    */
   public void sendMessage(TKCommand command, boolean urgent)
   {
      try
      {
         MessageBlock mb = new MessageBlock(command.message);
         if (urgent)
         {
            connector.putHead(mb, null);
         }
         else
         {
            connector.put(mb, null);
         }
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   /**
    * 发送消息并等待
    */
   public TKCmdMSG sendMessageAndWait(TKCommand command)
   {
      return sendMessageAndWait(command, false);
   }

   /**
    * 发送消息并等待,是否在队列头放入
    */
   public TKCmdMSG sendMessageAndWait(TKCommand command, boolean urgent)
   {
      try
      {
         TKLogManager.writeToDebug(command.message.toString());

         sendMessage(command, urgent);

         synchronized (command)
         {
            while (!command.messageInSignal)
            {
               command.wait();
            }
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         Vector cancelVector = removeCommand(command);
         if (cancelVector.size() > 0)
         {
            removeTimer(((TKCommand) cancelVector.get(0)).timerID);
         }
         return null;
      }
      Vector timerIDVector = removeCommand(command);
      if (timerIDVector.size() > 0)
      {
         removeTimer(((TKCommand) timerIDVector.get(0)).timerID);
         timerIDVector.clear();
      }

      return command.getData();
   }

   /**
    * 匹配命令
    */
   public TKCommand matchCommandBySequenceID(char sequenceID)
   {
      try
      {
         commandTableMutex.acquire();
         Object obj = commandTable.get(new Character(sequenceID));
         commandTableMutex.release();
         if (obj == null)
         {
            return null;
         }
         else
         {
            return (TKCommand) obj;
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return null;
      }

   }

   /**
    * 匹配监听
    */
   public TKListenerVector matchListenerByCmdCode(char cmdCode)
   {
      try
      {
         listenerTableMutex.acquire();
         Object obj = listenerTable.get(new Character(cmdCode));
         listenerTableMutex.release();
         if (obj == null)
         {
            return null;
         }
         else
         {
            return (TKListenerVector) obj;
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return null;
      }

   }

   private void threadInTask(TKTask task)
   {
      try
      {
         task.mutexSetMutex.acquire();
         attatchMutexSet(task);
         task.referenceCountMutex.acquire();
         task.referenceCount++;
         task.referenceCountMutex.release();
         task.mutexSetMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void preThreadOutTask(TKTask task)
   {
      try
      {
         task.mutexSetMutex.acquire();
         task.referenceCountMutex.acquire();
         task.taskStateMutex.acquire();
         task.referenceCount--;
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void threadOutTask(TKTask task)
   {
      try
      {
         if (task.referenceCount < 0)
         {
            task.referenceCount = 0;
         }

         if (task.referenceCount == 0)
         {

            Mutex tmpRefMutex = task.referenceCountMutex;
            Mutex tmpTaskMutex = task.taskStateMutex;

            detatchMutexSet(task);
            tmpRefMutex.release();
            tmpTaskMutex.release();
         }
         else
         {
            task.referenceCountMutex.release();
            task.taskStateMutex.release();
         }

         task.mutexSetMutex.release();
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void attatchMutexSet(TKTask task)
   {
      try
      {
         if (task.isMutexAttatched == 0)
         {
            task.mutexSet = getMutexSet();
            task.isMutexAttatched = 1;
            task.taskStateMutex = task.mutexSet.taskStateMutex;
            task.referenceCountMutex = task.mutexSet.referenceCountMutex;
            task.timerIDMutex = task.mutexSet.timerIDMutex;
         }
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void detatchMutexSet(TKTask task)
   {
      try
      {
         if (task.isMutexAttatched == 1)
         {
            insertMutexSet(task.mutexSet);
            task.isMutexAttatched = 0;
            task.mutexSet = null;
            task.taskStateMutex = null;
            task.referenceCountMutex = null;
            task.timerIDMutex = null;
         }
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);

      }

   }

   private TKMutexSet getMutexSet()
   {
      try
      {
         mutexSetPoolMutex.acquire();
         if (mutexSetPool.isEmpty())
         {
            mutexSetPoolMutex.release();
            return new TKMutexSet();
         }
         else
         {
            Object obj = mutexSetPool.firstElement();
            mutexSetPool.removeElement(obj);
            mutexSetPoolMutex.release();
            return (TKMutexSet) obj;
         }
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
         return new TKMutexSet();
      }

   }

   private void insertMutexSet(TKMutexSet mutexSet)
   {
      if (mutexSet == null)
      {
         return;
      }

      try
      {
         mutexSetPoolMutex.acquire();
         if (mutexSetPool.size() < (threadNumber + 1))
         {
            mutexSetPool.addElement(mutexSet);
         }
         mutexSetPoolMutex.release();
      } catch (InterruptedException e)
      {
         DCDebugTracer.trace(e);
      }

   }

   /**
    * 添加定时
    */
   public void addTimer(TKTask task, int timeout)
   {
      int timerID = timerQueue.scheduleTimer(this, task, new TimeValue(timeout),
            new TimeValue(timeout));
      task.setTimerID(timerID);
   }

   /**
    * 取消定时
    */
   public void removeTimer(final int timerID)
   {
      try
      {
         (new Thread()
         {
            public void run()
            {
               try
               {
                  timerQueue.cancelTimer(timerID);
               } catch (Exception ex)
               {
                  DCDebugTracer.trace(ex);
               }

            }
         }).start();
      } catch (Exception ex)
      {
         DCDebugTracer.trace(ex);
      }

   }

   /**
    * 定时时间到
    */
   public int handleTimeout(TimeValue tv, Object obj)
   {
      if (!(obj instanceof TKTask))
      {
         return 0;
      }
      TKTask task = (TKTask) obj;

      switch (task.getTaskState())
      {
         case 0:
            removeTask(task);
            break;
         case 1:
            handleAsyncTimeout(tv, task);
            break;
         case 2:
            handleSyncTimeout(tv, task);
            break;
         case 3:
            handleSyncCheckTimeout(tv, task);
            break;
         default:
            break;
      }
      return 0;
   }

   private void handleSyncTimeout(TimeValue tv, TKTask task)
   {
      if (!(task instanceof TKCommand))
      {
         return;
      }

      TKCommand command = (TKCommand) task;
      synchronized (command)
      {
         command.messageInSignal = true;
         command.setData(null);
         command.notifyAll();
      }
   }

   private void handleSyncCheckTimeout(TimeValue tv, TKTask task)
   {
      if (!(task instanceof TKCommand))
      {
         return;
      }
      int ret = -1;
      TKCommand command = (TKCommand) task;
      threadInTask(command);

      try
      {
         ret = command.handleTimeout(tv, null);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

      try
      {
         preThreadOutTask(command);
         if (ret == -1 || command.getTaskState() == 4)
         {
            if (command.referenceCount == 0)
            {
               synchronized (command)
               {
                  command.messageInSignal = true;
                  command.setData(null);
                  command.notifyAll();
               }
            }
            else
            {
               command.setTaskState((byte) 4);
            }
         }
         else if (ret > 0)
         {
            removeTimer(task.timerID);
            addTimer(task, ret);
         }
         threadOutTask(command);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void handleAsyncTimeout(TimeValue tv, TKTask task)
   {
      if (!(task instanceof TKCommand))
      {
         return;
      }
      int ret = -1;

      threadInTask(task);

      try
      {
         ret = task.handleTimeout(tv, null);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

      try
      {
         preThreadOutTask(task);
         if (ret == -1 || task.getTaskState() == 4)
         {
            if (task.referenceCount == 0)
            {
               removeTask(task);
            }
            else
            {
               task.setTaskState((byte) 4);
            }

         }
         else if (ret > 0)
         {
            removeTimer(task.timerID);
            addTimer(task, ret);
         }
         threadOutTask(task);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   /**
    * 把注册状态的变化作为通知放入队列头
    */
   private void notifyRegisterState(byte state)
   {
      TKCmdMSG message = new TKCmdMSG();
      message.msgHead.msgType = 'd';
      switch (state)
      {
         case 0:
            message.msgHead.cmdCode = '\u0004';
            break;

         case 1:
            message.msgHead.cmdCode = '\u0005';
            break;

         case 2:
            message.msgHead.cmdCode = '\u0006';
            break;

         default:
            break;
      }
      try
      {
         MessageBlock mb = new MessageBlock(message);
         putHead(mb, null);
      } catch (Exception e)
      {
         DCDebugTracer.trace(e);
      }

   }

   private void addShakeHandTimer()
   {

      int timeInterval = 10;

      class ShakeHand implements EventHandler
      {
         public int handleTimeout(TimeValue tv, Object obj)
         {
            TKCommand command = new TKCommand();
            command.message.msgHead.cmdCode = '\0';
            command.message.msgHead.msgType = '\u0006';
            command.message.msgHead.connectID = connectID;
            command.message.msgHead.contentLength = 0;

            sendMessage(command);

            // 告诉Connector要等CMDMSG返回
            connector.handShake(true);
            return 0;
         }

      }
      ;
      ShakeHand shakeHandInstance = new ShakeHand();
      shakeHandTimerID = getTimerQueue().scheduleTimer(shakeHandInstance, null,
            new TimeValue(timeInterval), new TimeValue(timeInterval));

   }

   private void removeShakeHandTimer()
   {
      try
      {
         (new Thread()
         {
            public void run()
            {
               try
               {
                  getTimerQueue().cancelTimer(shakeHandTimerID);
               } catch (Exception ex)
               {
                  DCDebugTracer.trace(ex);
               }
            }
         }).start();
      } catch (Exception ex)
      {
         DCDebugTracer.trace(ex);
      }

   }
   
   /**
    * 向服务器发送保活消息
    */
   public void autoStartMark()
   {
      TKCommand command = new TKCommand();
      command.message.msgHead.cmdCode = '\0';
      command.message.msgHead.msgType = '\u0006';
      command.message.msgHead.connectID = connectID;
      command.message.msgHead.contentLength = 0;

      sendMessage(command);

   }
}
