/*
 * Saves a report under a file path, and reports whether there is space to save.
 */
package com.huawei.dc.taskmgmt.report.devlevel;

public interface ISaveFile {
    public boolean saveAs(final String strReportFile);

    public boolean getIsSpaceForSave();
}
