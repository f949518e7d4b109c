package com.huawei.dc.framework;

/**
 * This interface is used for notifying the file transfer progress status.
 */
public interface INotifyTransferProgress
{
    /**
     * This method will be implemented by classes which want to know the
     * transfer status
     * @param iProgressBarPosition Controls the file transfer progress when 
     *        the operation is underway.
     */
    void notifyProgress(int iProgressBarPosition);
}
