package com.huawei.dc.taskmgmt.report;

import com.huawei.dc.common.DCException;

/**
 * Interface for Task Report
 *
 */
public interface IReport {
    /**
     * Method for bulding report
     */
    public void bulidReport(IReportCreater oReportCreater, int iTotalProgress, int iOccupyProgress) throws DCException;
}
