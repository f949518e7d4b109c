/*
 * Builds a T2000 task's report by choosing a CSV or Excel writer from the file type fixed at
 * construction. Both writers get the stored report data and the check report type given to the
 * constructor, and the creator and progress arguments are passed to them unchanged.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;

/**
 * 创建任务日志
 */
public class T2000TaskReport implements IReport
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
     * checkReportType
     */
    protected int checkReportType = -1;

    /**
     * @param taskReportData
     *            taskReportData
     * @param checkReportType
     *            checkReportType
     */
    public T2000TaskReport(TaskReportData taskReportData, int checkReportType)
    {
        // The -1 default is always replaced here, and the value is passed unchanged to whichever
        // writer bulidReport creates.
        this.checkReportType = checkReportType;
        // The file type is read once into a final field, so taskReportData and its file info must
        // be non-null when the object is built.
        ifileType = taskReportData.getTaskReportFileInfo().getFiletype();
        this.taskReportData = taskReportData;
    }

    /**
     * @param oReportCreater
     *            oReportCreater
     * @param iRange
     *            iRange
     * @param iMaxProgress
     *            iMaxProgress
     * @throws DCException
     *             DCException
     */
    @Override
    public void bulidReport(IReportCreater oReportCreater, int iRange, int iMaxProgress) throws DCException
    {
        DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport start");

        // A file type that matches neither code writes no file and only logs the start and end
        // traces.
        if (FileType.CSV_FILE_CODE == ifileType)
        {
            T2000CSVFileWriter csvFileWriter = new T2000CSVFileWriter(taskReportData, checkReportType);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv start");
            csvFileWriter.saveFile(oReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv end..");
        }
        else if (FileType.XLS_FILE_CODE == ifileType)
        {
            // Each call creates a new T2000ExcelFileWriter, the class that
            // T2000ExcelFileWriterUtil extends, from the same data and check report type.
            T2000ExcelFileWriter excelFileWriter = new T2000ExcelFileWriter(taskReportData, checkReportType);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel start");
            excelFileWriter.saveFile(oReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel  end..");
        }
        DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport end..");
    }
}
