package com.huawei.dc.taskmgmt.controller;

/**
 * 
 * 
 * Interface for all task notification listeners.
 * 
 * 
 */
public interface ITaskNotificationListener {
    
    /**
     * Method to notify task event.
     * 
     * @param oEvent --<br>
     *            task event type
     */
    void onTaskNotification(TaskEvent oEvent);
}
