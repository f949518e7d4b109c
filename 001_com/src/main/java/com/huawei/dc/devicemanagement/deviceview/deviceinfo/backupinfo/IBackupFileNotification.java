/*
 * Receives file transfer progress reports carried as a single integer error code.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

public interface IBackupFileNotification
{

    /**
     * notifyFileTransferProgress
     * @param iErrorCode
     */
    public void notifyFileTransferProgress(int iErrorCode);
}
