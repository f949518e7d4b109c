package com.huawei.dc.taskmgmt.report.devlevel.controller;

/**
 * Check report notification listener interface.
 *
 */
public interface ICheckReportNotificationListener {
     /**
     * Method to handle check report progress notification.
     * @param oEvent report notification event
     */
     void onCheckReportProgressNotification(final ReportNotificationEvent oEvent);
}
