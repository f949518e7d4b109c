/*
 * Contract for writing a report to a file, with progress reported through an IReportCreater.
 */
package com.huawei.dc.taskmgmt.report;

import com.huawei.dc.common.DCException;

public interface IFileWriter {
    public void saveFile(IReportCreater oReportCreater, int iTotalProgress, int iOccupyProgress) throws DCException;
}
