/*
 * Moves a progress dialog from 0 to 99 in 100 equal timed steps whose length grows with the device
 * count, as an estimate rather than a measure of real work. The caller starts the thread. Another
 * thread can end it early with setThreadStop(true), which is read once per step, or by
 * interrupting it, which ends run at its current or next sleep.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;

/**
 * 
 * Class description:<按设备数量推进OPTIX下载进度的进度条线程>
 */
public class ProgressBar extends Thread
{
    private AutoProgressDlgForOptix oProgressDlg = null;

    private int m_iDevCount = 0;

    /**
     * Declared volatile so the loop sees a stop request written by another thread without locking.
     */
    private volatile boolean m_bThreadStop = false;

    public ProgressBar(AutoProgressDlgForOptix oProgressDlg, int iDevCount)
    {
        this.oProgressDlg = oProgressDlg;
        m_iDevCount = iDevCount;
    }

    public void setThreadStop(boolean isThreadStop)
    {
        m_bThreadStop = isThreadStop;
    }

    public boolean getThreadStop()
    {
        return m_bThreadStop;
    }

    @Override
    public void run()
    {
        // Each device budgets 40000 ms in total, so the step wait is devices × 40000 / 100. For
        // example, 3 devices give 1200 ms per step and about 120 s overall, while 0 devices give 0
        // ms and the loop runs through without pausing.
        final int CONSUME_TIME_ONE_DEVICE = 40000;
        final int minimum = 0;
        final int maximum = 100;
        // 每一步的等待时间
        int TIMES = (m_iDevCount * CONSUME_TIME_ONE_DEVICE) / maximum;
        try
        {
            for (int count = minimum; count < maximum; count++)
            {
                // 结束线程
                if (m_bThreadStop)
                {
                    break;
                }
                // Only values 0 to 99 are passed, so this thread never sets the dialog to 100.
                oProgressDlg.setProgress("", "", count);
                // 到达最后一次的数值时
                if (count == (maximum - 1))
                {
                    sleep(TIMES);
                    // Assigning maximum - 1 leaves count unchanged, so the loop still ends after
                    // this final sleep when count is incremented to 100.
                    count = maximum - 1;
                }
                else
                {
                    sleep(TIMES);
                }

            }
        }
        catch (InterruptedException ignoredException)
        {
            // Interruption ends the thread quietly, leaving the progress at its last value.
            return;
        }
    }
}
