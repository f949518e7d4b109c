package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

/**
 * Source of backup file events that keeps a list of IBackupFileNotification listeners.
 */
public interface ISaveBackupFileNotifier
{

    /**
     * notifyEvent
     * @param iErrorCode error code.
     */
    public void notifyEvent(int iErrorCode);

    /**
     * addNotificationListener
     * @param oBackupFileNotification
     */
    public void addNotificationListener(IBackupFileNotification oBackupFileNotification);

    /**
     * Remove Notification Listener
     * @param oBackupFileNotification
     */
    public void removeNotificationListener(IBackupFileNotification oBackupFileNotification);

    /**
     * clearAllListeners
     */
    public void clearAllListeners();
}
