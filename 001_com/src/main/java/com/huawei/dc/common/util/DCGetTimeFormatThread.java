package com.huawei.dc.common.util;

/**
 * The running flag starts false, so starting this thread before startGetTimeFormatThread makes run
 * return at once.
 */
public class DCGetTimeFormatThread extends Thread {
    /**
     * m_bIsThreadRunning is the specifies whether polling thread is running or not.
     */
    private volatile boolean m_bIsThreadRunning = false;

    /**
     * m_iPollingInterval  is time delay between get time format operation.
     */
    private int m_iPollingInterval = 30000;

    /**
     * Polls the date and time format settings while the running flag is set.
     * 
     */
    @Override
    public void run() {
        // The flag is read once per cycle, so stopping takes effect only after the current wait of
        // up to 30 seconds.
        while (m_bIsThreadRunning) {
            try{
                XMLDateTimeReader.getInstance().dateSettingInit();
                XMLDateTimeReader.getInstance().timeSettingInit();
            }catch(Exception ex1){
                // A failed reload is traced, and polling continues.
                DCDebugTracer.trace(ex1);
            }
            // Nothing ever notifies this local monitor, so the wait acts as a timed sleep.
            final Object sync = new Object();
            try {
                synchronized (sync) {
                    sync.wait(m_iPollingInterval);
                }
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        }// End of while loop

    }

    /**
     * This function marks the polling thread as running.
     */
    public void startGetTimeFormatThread() {
        m_bIsThreadRunning = true;
    }

    /**
     * This function stops the the polling thread
     * 
     */
    public void stopGetTimeFormatThread() {
        m_bIsThreadRunning = false;
    }
    
   
}
