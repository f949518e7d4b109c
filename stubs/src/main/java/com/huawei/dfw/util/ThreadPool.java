// Stand-in for the other host's thread pool (outside code that no registry serves).
// Runs each job on a pooled thread; idle threads end after a minute.
package com.huawei.dfw.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPool
{
    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory()
    {
        private int count = 0;

        public synchronized Thread newThread(Runnable r)
        {
            Thread thread = new Thread(r, "dfw-ThreadPool-" + count++);
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPool()
    {
    }

    public static ThreadPool getInstance()
    {
        return INSTANCE;
    }

    public void execute(Runnable job)
    {
        executor.execute(job);
    }
}
