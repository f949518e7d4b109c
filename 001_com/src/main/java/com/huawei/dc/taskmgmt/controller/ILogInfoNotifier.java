package com.huawei.dc.taskmgmt.controller;

/**
 * Log listeners come in two sets, one that sends device log requests and one that handles the
 * responses. A single remove method is declared for listeners of either kind.
 */
public interface ILogInfoNotifier {

    /**
     * Notify operation log event to action class.
     * @param oTaskEvent the task event.
     */
    void notifyOprLogEvent(TaskEvent oTaskEvent);

    /**
     * Send the request for the device log detail.
     * @param oTaskEvent the task event.
     */
    void sendRequestForLog(TaskEvent oTaskEvent);

    /**
     * Add the task listener to response the request of log.
     * @param oListener the task notification listener.
     */
    void addListenerToSendRequest(ITaskNotificationListener oListener);

    /**
     * Remove the task notification listener.
     * @param oNotificationListener the notification listener.
     */
    void removeNotificationListener(ITaskNotificationListener oNotificationListener);

    /**
     * notification ui.
     * @param oListener task notification listener.
     */
    void addListenerToProcessResponse(ITaskNotificationListener oListener);

}
