/*
 * Builds a switch task's report by choosing a writer from the file type that is fixed when the
 * object is constructed. A CSV code sends the work to SwitchBMSCSVFileWriter and an XLS code to
 * SwitchBMSExcelFileWriter. Each writer gets the stored report data, and the creator and progress
 * arguments are passed to it unchanged.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;

/**
 * 交换任务日志类
 */
public class SwitchBMSTaskReport implements IReport
{
    /**
     * @param taskReportData
     *            taskReportData
     */
    private TaskReportData taskReportData;

    /**
     * file type
     */
    final int ifileType;

    /**
     * @param taskReportData
     *            taskReportData
     */
    public SwitchBMSTaskReport(TaskReportData taskReportData)
    {
        this.taskReportData = taskReportData;
        // The file type is read once and held in a final field, so bulidReport always picks its
        // writer from the value seen here. taskReportData and its file info must be non-null, or
        // construction fails with a NullPointerException.
        ifileType = taskReportData.getTaskReportFileInfo().getFiletype();
    }

    /**
     * @param oTraskReportCreater
     *            oTraskReportCreater
     * @param iRange
     *            iRange
     * @param iMaxProgress
     *            iMaxProgress
     * @throws DCException
     *            DCException
     */
    @Override
    public void bulidReport(IReportCreater oTraskReportCreater, int iRange, int iMaxProgress) throws DCException
    {
        DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport start");

        // A file type that matches neither code writes no file, and only the start and end trace
        // lines are logged.
        if (FileType.CSV_FILE_CODE == ifileType)
        {
            // Each call builds a new writer from the stored report data instead of reusing one
            // across calls.
            SwitchBMSCSVFileWriter csvFileWriter = new SwitchBMSCSVFileWriter(taskReportData);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv start");
            csvFileWriter.saveFile(oTraskReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv end..");
        }
        else if (FileType.XLS_FILE_CODE == ifileType)
        {
            SwitchBMSExcelFileWriter excelFileWriter = new SwitchBMSExcelFileWriter(taskReportData);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel start");
            excelFileWriter.saveFile(oTraskReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel end..");
        }
        DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport end..");
    }
}
