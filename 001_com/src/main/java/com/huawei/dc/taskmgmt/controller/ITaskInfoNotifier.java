package com.huawei.dc.taskmgmt.controller;

/**
 * Listeners added here receive the events passed to notifyTaskEvent. Owners should remove their
 * listener when they close.
 */
public interface ITaskInfoNotifier {

    /**
     * Add task notification listener.
     * 
     * @param oListener --<br>
     *            listener to be added
     */
    void addTaskNotificationListener(ITaskNotificationListener oListener);

    /**
     * Method to notify the listeners that task event has been occurred.
     *
     * @param oEvent --
     *            task event type
     */
    void notifyTaskEvent(TaskEvent oEvent);

    /**
     * Remove task notification listener.
     * 
     * @param oListener --<br>
     *            listener to be removed
     */
    void removeTaskNotificationListener(ITaskNotificationListener oListener);
}
