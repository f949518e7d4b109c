/*
 * Runs a background job as a Runnable: run calls work, and through doFinish it then queues finish
 * on the AWT event thread, whether work ended normally or was interrupted.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import java.awt.EventQueue;

abstract class BackupFileTask implements Runnable
{
    public abstract void work() throws InterruptedException;

    public void finish()
    {
    }

    protected final void doFinish()
    {
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                finish();
            }
        });
    }

    public final void run()
    {
        try
        {
            work();
        }
        catch (InterruptedException ex)
        {
            // An interrupted work ends quietly; the finally block still queues finish.
            return;
        }
        finally
        {
            doFinish();
        }
    }
}
