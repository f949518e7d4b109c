/*
 * Receives progress updates from report builders and reports the current progress back to them.
 */
package com.huawei.dc.taskmgmt.report;

public interface IReportCreater {
    public void updateProgress(int iProgress, int iMaxProgress);
    
    public int getCurProgress();
}
