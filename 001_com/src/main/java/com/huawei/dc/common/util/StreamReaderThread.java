/*
 * Thread that reads a stream line by line and writes each line to the debug trace. When a sync
 * object is given, it calls notifyAll on it once, when the first line containing a fixed success
 * marker is read, and again when the stream ends. A thread waiting on that object therefore wakes
 * either on success or at end of output. Read errors end the thread silently, without the final
 * notify.
 */
package com.huawei.dc.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 创建主线程的子线程,用于读入输入流
 * 方便输入流的程序并行性
 * 
 * 
 */
public class StreamReaderThread
        extends Thread
{
    /** 输入流 */
    private InputStream m_oInputStream;

    /** 输入流 */
    public static final int INPUT_STREAM = 0;

    /** 错误流 */
    public static final int ERROR_STREAM = 1;

    /** 对象同步互斥 */
    private Object m_oSynObjForMdp;
    
    /**
     * Keeps the marker notification to a single call even if the marker text appears on several
     * lines.
     */
    private boolean m_isNotifyAll = false;

    /**
     * 构造函数定义
     * @param is 输入流
     * @param iStreamType 流类型整形
     */
    public StreamReaderThread(InputStream is, int iStreamType)
    {
        // The stream type argument is not stored, and with no sync object the thread only traces
        // lines.
        m_oInputStream = is;
    }

    /**
     * 构造函数定义，重新定义同步对象
     * @param is 输入流
     * @param iStreamType 流类型整形
     * @param oSynObjForMdp 同步对象
     */
    public StreamReaderThread(InputStream is, int iStreamType, Object oSynObjForMdp)
    {
        m_oInputStream = is;
        m_oSynObjForMdp = oSynObjForMdp;
    }

    /**
     * 线程运行体，主要是从输入流中读入信息
     */
    public void run()
    {
        try
        {
            InputStreamReader isr = new InputStreamReader(m_oInputStream);
            BufferedReader br = new BufferedReader(isr);

            String strLine = br.readLine();

            while (strLine != null)
            {
                DCDebugTracer.trace(strLine);
                
                if(null != m_oSynObjForMdp && null != strLine && !m_isNotifyAll)
                {
                    int index = strLine.indexOf("imapmrb start Success");
                    if (0 <= index)
                    {
                        synchronized (m_oSynObjForMdp)
                        {
                            m_oSynObjForMdp.notifyAll();
                            m_isNotifyAll = true;
                        }
                    }
                }

                strLine = br.readLine();
            }
            // This end-of-stream notify also wakes waiters when the marker never appeared, so a
            // waiter cannot tell success from end of output by being woken alone.
            if (null != m_oSynObjForMdp){
                synchronized (m_oSynObjForMdp)
                {
                    m_oSynObjForMdp.notifyAll();
                }
            }
        }
        catch (IOException ioe)
        {
            // An IOException skips the end-of-stream notify, so a waiter on the sync object is not
            // woken on this path.
            return;
        }
    }

}
