package com.huawei.dc.framework;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.util.Collections;
import java.util.LinkedList;

/**
 * This class is responsible for managing the file operation request threads.Threads are created
 * based on the number of threads specified in the config_info resource bundle file.
 */
public class ThreadPool implements IDCObjectDeallocator
{
    private TaskThread[] m_oThreadsArr = null;

    private static volatile ThreadPool m_oThreadPool = null;

    private final LinkedList  m_oRequestList = new LinkedList();


    /**
     * This constructor is responsible for creating threads for executing
     * the file operation requests.
     */
    private ThreadPool()
    {
        int iNoOfThreads = -1;
        // Used when the "NO_OF_THREADS_IN_POOL" config value is missing, not a number, or at most
        // 0. For example, "0" gives 4 threads and " 6 " gives 6.
        int THREAD_POOL_SIZE = 4;
        try
        {
            String strNosOfthreads = ResourceManager
                    .getInstance().getResString(
                            "NO_OF_THREADS_IN_POOL", "config");
            iNoOfThreads = Integer.parseInt(strNosOfthreads
                    .trim());
            if (0 >= iNoOfThreads)
            {
                iNoOfThreads = THREAD_POOL_SIZE;
            }
        }
        catch (Exception oException)
        {
            iNoOfThreads = THREAD_POOL_SIZE;
        }

        m_oThreadsArr = new TaskThread[iNoOfThreads];
        for (int i = 0; i < m_oThreadsArr.length; i++)
        {
            m_oThreadsArr[i] = new TaskThread();
            // Threads are named by index ("0", "1", ...), and stopSingleThread matches on these
            // names.
            m_oThreadsArr[i].setName(Integer.toString(i));
        }

    }

    /**
     * This method returns the instance of this <code>ThreadPool</code>class.
     * To reduce the time spent on initialization, the threads will be
     * Initialized before being added to Thread pool.
     * 
     * @return The instance of this class
     */
    public static synchronized ThreadPool getInstance()
    {
        if (null == m_oThreadPool)
        {
            m_oThreadPool = new ThreadPool();

            for (int i = 0; i < m_oThreadPool.m_oThreadsArr.length; i++)
            {
                // Threads start only after the static field is set, because their run loop keeps
                // going while it is non-null.
                m_oThreadPool.m_oThreadsArr[i].start();
            }

            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oThreadPool);
        }
        return m_oThreadPool;
    }

    /**
	 * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
	 */
    public void setToNULL()
    {
        // Interrupts and drops the live workers. Clearing m_oThreadPool lets each worker loop end
        // at its next null request.
        if (null != m_oThreadPool)
        {
            m_oThreadPool = null;
            int iThreadArrLength = m_oThreadsArr.length;
            for (int i = 0; i < iThreadArrLength; i++)
            {
                if ((null != m_oThreadsArr[i]) && (m_oThreadsArr[i].isAlive()))
                {
                    try
                    {
                        m_oThreadsArr[i].interrupt();
                        m_oThreadsArr[i] = null;
                    }
                    catch (Exception oEx)
                    {
                        DCDebugTracer.trace(oEx);
                    }
                }
            }
        }
        m_oThreadPool = null;

    }

    /**
     * This method will add the File Operation requests to Request List.
     * @param oFileOperationReqst Reference to the file Operation Request Instance
     */
    public synchronized void addRequest(IRequest oFileOperationReqst)
    {
        // Collections.sort is stable, so requests the comparator ranks equal keep their arrival
        // order. notifyAll wakes the workers blocked in getRequestFromList.
        ThreadRqstComparator oRqstComparator = new ThreadRqstComparator();
        /*
         * Added at the end of the list
         */
        m_oRequestList.add(oFileOperationReqst);
        /*
         * Sort in ascending order.The lowest number corresponds to highest
         * priority and hence that element will get executed first.
         */
        Collections.sort(m_oRequestList, oRqstComparator);
        notifyAll();
    }

    /**
     * Retrieves the File operation requests from the Request list.
     * @return oRequestFromLst File Operation Request Instance
     */
    public synchronized IRequest getRequestFromList()
    {
        try
        {
        	/*
        	 * gets the first request in the list.If there are no requests, then waits until 
        	 * the notification of a new file Operation request.
        	 */
            while (!m_oRequestList.iterator().hasNext())
            {
                // Waits in DEFAULT_WAIT_TIME slices and rechecks the list. An interrupt while
                // waiting returns null.
                wait(DCConstants.DEFAULT_WAIT_TIME);
            }

            Object oLstObject = m_oRequestList.iterator().next();
            if (null == oLstObject)
            {
                return null;
            }

            IRequest oRequestFromLst = null;
            if (oLstObject instanceof IRequest)
            {
                oRequestFromLst = (IRequest) oLstObject;

                m_oRequestList.remove(oRequestFromLst);
            }

            return oRequestFromLst;
        }
        catch (InterruptedException oEx)
        {
            return null;

        }

    }

    private class TaskThread extends Thread
    {
    	/**
    	 * Thread that gets the requests from the request list 
    	 * one-by-one and executes them.
    	 */
        public void run()
        {
            IRequest oRequestFromLst = null;
            do
            {
                // A null result, e.g. after an interrupt, ends the loop only once the pool
                // reference has been cleared. Until then, stopSingleThread only breaks the
                // current wait.
                oRequestFromLst = getRequestFromList();
                if (null != oRequestFromLst)
                {
                    try
                    {
                    	/*
                    	 * Executes the File Operation requests
                    	 */
                        oRequestFromLst.executeFileOperationRequest();
                    }
                    catch (RuntimeException oRunTimeException)
                    {

                        // A RuntimeException from a request is handed to that request, and this
                        // worker thread goes on with the next request.
                        oRequestFromLst.handleThreadException(oRunTimeException);
                    }
                }
            }
            while ((null != oRequestFromLst) || (null != m_oThreadPool));
        }
    };



    /**
     * This method interrupts the pool thread with the given name.
     * @param strThreadName String contains the thread name.
     */
    public void stopSingleThread(String strThreadName)
    {
        // Only the first thread whose name matches is interrupted.
        int iNosThreads = m_oThreadsArr.length;
        for (int i = 0; i < iNosThreads; i++)
        {
            if ((null != m_oThreadsArr[i])
                    && ((strThreadName).equals(m_oThreadsArr[i].getName())))
            {
                m_oThreadsArr[i].interrupt();
                break;

            }
        }

    }

}
