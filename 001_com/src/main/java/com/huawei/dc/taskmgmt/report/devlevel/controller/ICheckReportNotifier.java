package com.huawei.dc.taskmgmt.report.devlevel.controller;

/**
 * This interface encapsulates the notification functionality of the check report
 * progress related events.
 * 
 */
public interface ICheckReportNotifier {
    /**
     * Method to add the report notification listener.
     * 
     * @param oListener
     *            ICheckReportNotificationListener object 
     */
    void addCheckReportNotificationListener(final ICheckReportNotificationListener oListener);
    
    /**
     * Method to remove the report notification listener.
     * @param oListener
     *            ICheckReportNotificationListener object 
     */
    void removeTaskNotificationListener(final ICheckReportNotificationListener oListener);

    /**
     * Method to notify the registered report listeners.
     * @param oReportNotificationEvent ReportNotificationEvent
     */
    void notifyTaskEvent(final ReportNotificationEvent oReportNotificationEvent);
}
