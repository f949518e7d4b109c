/*
 * Builds a router task report in two stages. SwitchBMSTaskReport first writes the basic part using
 * the first half of the progress range. A CSV or Excel writer, chosen by the file type code, then
 * writes the file using the second half. When checkReportType is -1, a separate check-failed path
 * runs and returns early. Any other file type code produces only the basic part.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;

public class RouterTaskReport implements IReport
{
	private SwitchBMSTaskReport switchBMSTaskReport = null;
	private int checkReportType;
	private TaskReportData taskReportData;
	private final int ifileType;	
	public RouterTaskReport(TaskReportData taskReportData,int checkReportType)
	{
		this.checkReportType = checkReportType;
		this.taskReportData = taskReportData;
		// The file type code is read once here, and bulidReport uses only this cached value to
		// choose the writer.
		ifileType = taskReportData.getTaskReportFileInfo().getFiletype();
		switchBMSTaskReport = new SwitchBMSTaskReport(taskReportData);
	}

	@Override
	public void bulidReport(IReportCreater oTraskReportCreater, int iRange, int iMaxProgress) throws DCException
	{
		DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport start");
		// 生成报表基本信息
		DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport basic information start");
		// The progress range is split in half. For example, with iRange 100 and iMaxProgress 100,
		// the basic part gets range 50 ending at 50, and the writer gets range 50 ending at 100.
		switchBMSTaskReport.bulidReport(oTraskReportCreater, iRange / 2, iMaxProgress - iRange / 2);
		DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport basic information end..");

		// The value -1 selects the check-failed path. Its return skips the final end trace.
		if (-1 == checkReportType)
		{
			if (FileType.CSV_FILE_CODE == ifileType)
			{
				// 生成csv格式报表文件
				RouterCSVFileWriter csvFileWriter = new RouterCSVFileWriter(taskReportData,checkReportType);
				DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv start");
				csvFileWriter.saveFile(oTraskReportCreater, iRange/2, iMaxProgress);
				DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv end..");
			}
			else if(FileType.XLS_FILE_CODE == ifileType)
			{
				// The Excel writer gets the fixed value 2 rather than checkReportType. No progress
				// range is passed to saveCheckFailedReportFile.
				RouterExcelFileWriter excelFileWriter = new RouterExcelFileWriter(taskReportData,2);
				DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel start");
				excelFileWriter.saveCheckFailedReportFile();
				DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel  end..");
			}
			return;			
		}
		
		
		// This is the normal path, where the writers receive the caller's checkReportType
		// unchanged.
		if (FileType.CSV_FILE_CODE == ifileType)
		{
			// 生成csv格式报表文件
			RouterCSVFileWriter csvFileWriter = new RouterCSVFileWriter(taskReportData,checkReportType);
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv start");
			csvFileWriter.saveFile(oTraskReportCreater, iRange/2, iMaxProgress);
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile csv end..");
		}
		else if(FileType.XLS_FILE_CODE == ifileType)
		{
			RouterExcelFileWriter excelFileWriter = new RouterExcelFileWriter(taskReportData,checkReportType);
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel start");
			excelFileWriter.saveFile(oTraskReportCreater, iRange/2, iMaxProgress);
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile excel  end..");
		}

		DCDebugTracer.trace(getClass().getName() + " [task report] bulidReport end..");
	}

}
