/*
 * Drains one process output stream line by line on its own thread. When it is given a lock object,
 * it calls notifyAll on that lock the first time a line contains the start marker text, and again
 * when the stream ends, which wakes anyone waiting on that lock. Logging of each line is optional.
 */
package com.huawei.dc.standalone;

import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReaderThread extends Thread
{
    /**
     * 输入流.
     */
    private InputStream m_oInputStream;

    /**
     * 进入流常量.
     */
    public static final int INPUT_STREAM = 0;

    /**
     * 错误流常量.
     */
    public static final int ERROR_STREAM = 1;

    /**
     * m_oSynObjForMdp:MDP线程的同步对象.
     */
    private Object m_oSynObjForMdp;

    /**
     * 信号通知标记.
     */
    private boolean m_isNotifyAll;

    /**
     * When true, every line read is passed to the debug tracer.
     */
    private boolean m_isLog;

    /**
     * StreamReaderThread constructor.
     * 
     * @param is inputstream
     * @param iStreamType 流类型
     */
    public StreamReaderThread(final InputStream is,final int iStreamType)
    {
        // This form leaves the lock null, so the thread only reads and discards the output.
        m_isNotifyAll = false;
        m_isLog = false;
        m_oInputStream = is;
    }

    /**
     * StreamReaderThread constructor.
     * 
     * @param is inputstream
     * @param iStreamType .
     * @param oSyn MDP线程的同步对象 .
     * @param isLog .
     */
    public StreamReaderThread(final InputStream is,final int iStreamType,final Object oSyn,final boolean isLog)
    {
        m_isNotifyAll = false;
        m_isLog = isLog;
        m_oInputStream = is;
        m_oSynObjForMdp = oSyn;
    }

    /**
     * run.
     */
    @Override
    public void run()
    {
        InputStreamReader isr = null;
        BufferedReader br = null;

        try
        {
            isr = new InputStreamReader(m_oInputStream);
            br = new BufferedReader(isr);
            String strLine = br.readLine();

            while (null != strLine)
            {
                if (m_isLog)
                {
                    DCStandaloneDebugTracer.trace(strLine);
                }
                // m_isNotifyAll limits the marker notification to its first occurrence; later
                // matching lines are only logged.
                if (null != m_oSynObjForMdp && null != strLine && !m_isNotifyAll)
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
            // Reaching end of stream also wakes waiters, so a pause on the lock does not run its
            // full time after the process closes its output.
            if (null != m_oSynObjForMdp)
            {
                synchronized (m_oSynObjForMdp)
                {
                    m_oSynObjForMdp.notifyAll();
                }
            }
        }
        catch (IOException ioe)
        {
            // A read failure ends the loop, and in that case the end-of-stream notifyAll is not
            // made.
            DCStandaloneDebugTracer.trace(ioe);
        }

    }
}
