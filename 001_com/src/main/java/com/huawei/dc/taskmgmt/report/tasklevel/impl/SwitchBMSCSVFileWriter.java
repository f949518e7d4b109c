package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.report.IFileWriter;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The definition is csv of the task report by switch upgrade
 * 
 * 
 */
public class SwitchBMSCSVFileWriter implements IFileWriter
{
	// The task to upgrade
	private ITask taskInfo = null;
	
	// target version
	private String targetVersion;

	// The number of successful devices
	private int successResCount = 0;

	// Number of failed devices
	private int failResCount = 0;

	// Total number of devices
	private int totalResCount = 0;

	// Start time to upgrade
	private Calendar startTime = null;

	// End time to upgrade
	private Calendar endTime = null;

	// The task file information
	private TaskReportFileInfo taskReportFileInfo;

	// Report building interface
	private IReportCreater m_oTaskReportCreater = null;

	// The selected operation
	private List<ITaskDeviceOperation> selectOPerLst = null;

	// Selected device
	private Resource[] resLst = null;

	// Operational steps on the selected resources
	private Map<String, List<TaskReportDetailBean>> stepInfo = null;

	// To save the report data directory
	private String fileSavePath = null;

	/**
	 * Detail rows are flushed to the writer every 500 rows of one resource, so the StringBuilder
	 * does not hold a whole large report.
	 */
	private static final int MAX_SAVE_LINE = 500;
	
	
	/**
	 * Constructor
	 * 
	 * @param taskreportDate
	 *            Source data of report
	 */
	public SwitchBMSCSVFileWriter(TaskReportData taskreportDate)
	{
		// The task and its target version are captured once here. The report data must carry a
		// task and file info.
		this.taskInfo = taskreportDate.getTaskInformation();
		this.targetVersion = taskInfo.getTargetVersion();
		this.taskReportFileInfo = taskreportDate.getTaskReportFileInfo();
	}

	/*
	 * Build device operation details
	 */
	private void buildDetailInformation(String fileName) throws IOException, DCException
	{
		// Through traversing the selected devices and operation to set the row
		// information for report
		int toltalSheetNumber = totalResCount / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
		// The file count is totalResCount / 3000 + 1. For example, 6500 devices give 3 files named
		// fileName, fileName1 and fileName2, and 0 devices still give one file.
		for (int i = 0; i < toltalSheetNumber; i++)
		{
			// Later files append the bare index to the base name, for example "Detail" + 1 gives
			// "Detail1".
			if (i > 0)
			{
				buildOneSheetDetailInfo(fileName + i, (double) (i + 1) / toltalSheetNumber);

			}
			else
			{
				buildOneSheetDetailInfo(fileName, (double) (i + 1) / toltalSheetNumber);
			}
		}

		List<TaskReportDetailBean> data = null;
		if (null == selectOPerLst)
		{
			return;
		}
		int iOprCount = selectOPerLst.size();
		ITaskDeviceOperation devOpr = null;
		// After writing, every step list is emptied and stepInfo is set to null. getAllReportData
		// must run again before another detail build.
		for (int i = 0; i < iOprCount; i++)
		{
			// Get device operation
			devOpr = selectOPerLst.get(i);
			// Get information of operation steps
			data = stepInfo.get(devOpr.getOperationIdString());
			if (null == data)
			{
				continue;
			}
			Iterator<TaskReportDetailBean> it = data.iterator();
			while (it.hasNext())
			{
				it.next();
				it.remove();
			}

		}
		stepInfo.clear();
		stepInfo = null;

	}

	/*
	 * Build general information of task
	 */
	private void buildGeneralInformation(String fileName) throws IOException, DCException
	{
		FileOutputStream oStream = null;
		OutputStreamWriter oWriter = null;
		BufferedWriter oBufferedWriter = null;
		// Save report in memory
		StringBuilder strBuild = null;
		File file = null;
		try
		{
			// Initialization
			file = new File(fileSavePath + File.separator + fileName + ".csv");
			oStream = new FileOutputStream(file);
			// Text is written in the encoding returned by FileUtil.getSystemEncoding(), so the
			// same data can give different bytes on different hosts.
			oWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());
			strBuild = new StringBuilder();
			oBufferedWriter = new BufferedWriter(oWriter);

			// User Name: XXX
			strBuild.append(TaskReportConstant.TASK_REPORT_USER_NAME);

			// Each summary line is comma-joined label/value cells, and values are appended
			// unquoted.
			strBuild.append(",");
			String userName = DCFrameWorkUtil.getUserName();
			strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(userName));

			strBuild.append(",");
			// Save Time of Report: 2001-1-1 00:00
			strBuild.append(TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT);

			strBuild.append(",");
			strBuild.append(StringUtils.getClietNowTime());
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			// Task Type: Switch Upgrade
			strBuild.append(TaskReportConstant.TASK_REPORT_TASK_TYPE);

			strBuild.append(",");
			strBuild.append(taskReportFileInfo.getTaskType());

			strBuild.append(",");
			// Task Name: XXX
			strBuild.append(TaskReportConstant.TASK_REPORT_TASK_NAME);

			strBuild.append(",");
			strBuild.append(taskReportFileInfo.getTaskName());

			strBuild.append(",");
			// Device Type: SWITCH
			strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_0);

			strBuild.append(",");
			DeviceType devType = taskInfo.getSelectedDeviceType();
			String strDeviceType = devType.getDeviceTypeName();
			strBuild.append(strDeviceType);
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			// Start Time: 2011-2-1 00:00
			strBuild.append(TaskReportConstant.TASK_REPORT_START_TIME_0);
			strBuild.append(",");
			strBuild.append(StringUtils.convertTimeToString(startTime));
			strBuild.append(",");
			// End Time: 2011-2-1 00:00
			strBuild.append(TaskReportConstant.TASK_REPORT_END_TIME_0);
			strBuild.append(",");
			strBuild.append(StringUtils.convertTimeToString(endTime));
			strBuild.append(",");
			// Total Time: 0Day 00:00:00
			strBuild.append(TaskReportConstant.TASK_REPORT_TOTAL_TIME_0);
			strBuild.append(",");
			strBuild.append(StringUtils.subDateStr(startTime, endTime));
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			// Target version: XXX
			strBuild.append(TaskReportConstant.TASK_REPORT_TARGET_VERSION_0);

			strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(targetVersion));
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			// Task Result: XXX

			strBuild.append(TaskReportConstant.TASK_REPORT_TASK_RESULT_0);

			strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(taskInfo.getTaskProgressInfo().toString()));
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);

			// Total Device Count:
			strBuild.append(TaskReportConstant.TASK_REPORT_TOTAL_DEVICE);
			strBuild.append(",");
			// Counts are written without grouping separators, which would split the cell. For
			// example, 1234 is written as 1234.
			strBuild.append(String.valueOf(totalResCount));

			strBuild.append(",");
			// Number of Successfully Upgraded Devices:
			strBuild.append(TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_0);
			strBuild.append(",");
			strBuild.append(String.valueOf(successResCount));

			strBuild.append(",");
			// Number of Failed Upgraded Devices:
			strBuild.append(TaskReportConstant.TASK_REPORT_FAILED_DEVICE_0);
			strBuild.append(",");
			strBuild.append(String.valueOf(failResCount));
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			// The third separator ends the last summary line, and the next two leave two blank
			// lines before the device tables.
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);

			// The summary is flushed and the builder is cleared, so the same builder is reused for
			// each following block.
			oBufferedWriter.write(strBuild.toString());
			strBuild.delete(0, strBuild.length());
			// Failed Upgraded Devices:
			if (failResCount > 0)
			{
				// The failed-device table is written only when the helper's failed count is
				// positive. Its rows are selected separately by Resource.isUpgradeFail().
				strBuild.append(TaskReportConstant.TASK_REPORT_FAILED_DEVICE_1);
				strBuild.append(TaskReportConstant.LINE_SEPARATOR);

				// Report table header.
				createGeneralInfoTableHeader(strBuild);
				// Filling table.
				fillGeneralInfoTableData(strBuild, true);
			}

			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);

			oBufferedWriter.write(strBuild.toString());
			strBuild.delete(0, strBuild.length());
			// Successfully Upgraded Devices:
			if (successResCount > 0)
			{
				strBuild.append(TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_1);
				strBuild.append(TaskReportConstant.LINE_SEPARATOR);

				// Report table header.
				createGeneralInfoTableHeader(strBuild);
				// Filling table.
				fillGeneralInfoTableData(strBuild, false);
			}
			oBufferedWriter.write(strBuild.toString());
			strBuild.delete(0, strBuild.length());
			strBuild = null;
		}
		// If exception, Delete file
		catch (IOException e)
		{
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
			DCDebugTracer.trace(e);
			// The partial file is removed with its writers, and the IOException is rethrown. The
			// finally block still closes the streams, and close errors are only traced so they do
			// not replace the original exception.
			FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
			throw e;
		}
		finally
		{
			// The outermost writer is closed first so buffered text is flushed down to the file
			// stream before the inner streams close.
			if (null != oBufferedWriter)
			{
				try
				{
					oBufferedWriter.close();
				}
				catch (IOException e)
				{
					DCStandaloneDebugTracer.trace(e);
				}
			}
			if (null != oWriter)
			{
				try
				{
					oWriter.close();
				}
				catch (IOException e)
				{
					DCStandaloneDebugTracer.trace(e);
				}
			}
			if (null != oStream)
			{
				try
				{
					oStream.close();
				}
				catch (IOException e)
				{
					DCStandaloneDebugTracer.trace(e);
				}
			}
		}
	}

	/**
	 * Appends the detail rows of one resource. For each selected operation that has result info
	 * and a step list, every step bean for this device gives one row. The first row of the
	 * resource shows its name and IP, and later rows show "--". The first row of each operation
	 * shows the operation name, times and result from the progress info. Later rows show "--" for
	 * the operation and the step's own times, item, value and result.
	 */
	private void buildOneResDeatilInfo(Map<String, List<TaskReportDetailBean>> stepInfo, BufferedWriter oBufferedWriter,
			StringBuilder strBuild, Resource res) throws IOException
	{
		// Through traversing the selected operations in the resource to set the
		// row information for report
		boolean isDevice = false;// Flag resource output
		boolean isStepArg = false;// Flag operational parameters
		ResourceProgressInfo resProInfo = null;
		List<TaskReportDetailBean> stepArgument = null;
		ITaskDeviceOperation devOpr = null;
		// Set once per resource, so only the very first row across all operations carries the
		// device name and IP.
		isDevice = true;
		// selectOPerLst must be non-null here, since it comes from getAllReportData.
		int iSupportedOperation = selectOPerLst.size();
		int ilineCount = 0;
		String devId = null;
		for (int i = 0; i < iSupportedOperation; i++)
		{
			// Get operation steps
			devOpr = selectOPerLst.get(i);// Get device operation

			// Get output of operation progress information by using the
			// operation name
			resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
			if (null == resProInfo)
			{
				continue;
			}
			// Get the operation step by using operation name
			stepArgument = stepInfo.get(devOpr.getOperationIdString());
			if (null == stepArgument)
			{
				continue;
			}
			// Bean device ids are compared as strings, and a bean with a null device id is written
			// for every device.
			devId = String.valueOf(res.getDeviceID());
			Iterator<TaskReportDetailBean> ite = stepArgument.iterator();
			// Reset per operation, so each operation's first matching bean gets the
			// operation-level columns.
			isStepArg = false;
			while (ite.hasNext())
			{
				TaskReportDetailBean detailBean = ite.next();
				// Check the device identification
				if (null != detailBean.getDevId())
				{
					if (!devId.equals(detailBean.getDevId()))
					{
						continue;
					}
				}

				// If the first, then resources and steps parameters output,
				// otherwise output only step parameters
				if (isDevice)
				{
					// Device Name | IP Address | Operation Name | Operation
					// Start Time | Operation End Time | Configuration Item |
					// Configuration Value | Pause Before Current Operation |
					// Depend On (Operation Name and Configuration Item, Device
					// IP) Result

					strBuild.append(res.getDeviceName());
					strBuild.append(",");
					strBuild.append(res.getDeviceIP());
					strBuild.append(",");
					isDevice = false;
				}
				else
				{
					strBuild.append("--");
					strBuild.append(",");
					strBuild.append("--");
					strBuild.append(",");
				}
				if (isStepArg)
				{
					// Operation Name

					strBuild.append("--");
					strBuild.append(",");
					// Operation Start Time
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOStartTime()));
					strBuild.append(",");
					// Operation End Time
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOEndTime()));
					strBuild.append(",");
					// Configuration Item
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfItem()));
					strBuild.append(",");
					// Configuration Value
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfValue()));
					strBuild.append(",");

					// Pause Before Current Operation
					strBuild.append("--");
					strBuild.append(",");
					// Depend On
					strBuild.append("--");
					strBuild.append(",");
					// Result

					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOResult()));
					strBuild.append(",");
				}
				else
				{
					isStepArg = true;
					// Operation Name

					strBuild.append(detailBean.getOOperationName());
					strBuild.append(",");
					// Operation Start Time
					strBuild.append(resProInfo.getStartTime());
					strBuild.append(",");
					// Operation End Time
					strBuild.append(resProInfo.getEndTime());

					strBuild.append(",");
					// Configuration Item
					strBuild.append("--");
					strBuild.append(",");
					// Configuration Value
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfValue()));
					strBuild.append(",");
					// Pause Before Current Operation
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOIsPause()));

					strBuild.append(",");
					// Depend On
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getODependOn()));
					strBuild.append(",");
					// Result
					strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getResultFoReport()));

				}

				// The counter is local to one resource. The flush runs before the line separator
				// of every 500th row is appended, so the separator starts the next buffer and the
				// text order is unchanged.
				ilineCount++;
				
				if( 0 == ilineCount % MAX_SAVE_LINE)
				{
					oBufferedWriter.write(strBuild.toString());
					strBuild.delete(0, strBuild.length());
				}
					
				strBuild.append(TaskReportConstant.LINE_SEPARATOR);
			}
		}

	}

	/*
	 * Build detail Information of sheet
	 */
	private void buildOneSheetDetailInfo(String fileName, double iSheet) throws IOException, DCException
	{
		FileOutputStream oStream = null;
		OutputStreamWriter oWriter = null;
		BufferedWriter oBufferedWriter = null;
		// Save report in memory
		StringBuilder strBuild = null;
		File file = null;
		try
		{
			// Writes the header, then the rows of every resource in this file's 3000-resource slice
			// of resLst. Rows left after the last 500-row flush are written at the end.
			file = new File(fileSavePath + File.separator + fileName + ".csv");
			oStream = new FileOutputStream(file);
			oWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());
			strBuild = new StringBuilder();
			oBufferedWriter = new BufferedWriter(oWriter);
			// Report table header.
			createDetailInfoTableHeader(strBuild);

			oBufferedWriter.write(strBuild.toString());
			strBuild.delete(0, strBuild.length());
			// Filling table.
			int iSheetCount = totalResCount / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
			int iFrom = ((int) Math.round(iSheet * iSheetCount) - 1) * TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER;
			int iTo = Math.min(iFrom + TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER, resLst.length);
			for (int r = iFrom; r < iTo; r++)
			{
				buildOneResDeatilInfo(stepInfo, oBufferedWriter, strBuild, resLst[r]);
			}
			// Writes whatever remains since the last periodic flush inside buildOneResDeatilInfo.
			oBufferedWriter.write(strBuild.toString());
			strBuild.delete(0, strBuild.length());
		}
		// If exception, Delete file
		catch (IOException e)
		{
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
			DCDebugTracer.trace(e);
			FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
			throw e;
		}
		finally
		{
			// Each close has its own try, so a failure closing one layer does not skip closing the
			// others.
			try
			{
				if (null != oBufferedWriter)
				{
					oBufferedWriter.close();
				}

			}
			catch (IOException e)
			{
				DCDebugTracer.trace(e);
			}
			try
			{
				if (null != oWriter)
				{
					oWriter.close();
				}
			}
			catch (IOException e)
			{
				DCDebugTracer.trace(e);
			}
			 try {
			      if (null != oStream) {
			        oStream.close();
			      }
			    }
			    catch (IOException e) {
			      DCDebugTracer.trace(e);
			    }
			
		}

	}

	/*
	 * Create header for device operation details
	 */
	private void createDetailInfoTableHeader(StringBuilder strBuild)
	{
		strBuild.append(TaskReportConstant.TASK_REPORT_RESOURCE_NAME); // Resource Name:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_IP); // Device IP:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_OPERATION_NAME); // Operation Name:
		strBuild.append(",");
		// Start Time:
		strBuild.append(TaskReportConstant.TASK_REPORT_START_TIME_1);
		strBuild.append(",");
		// End Time:
		strBuild.append(TaskReportConstant.TASK_REPORT_END_TIME_1);
		strBuild.append(",");
		// Configuration Item:
		strBuild.append(TaskReportConstant.TASK_REPORT_CONFIGURATION_ITEM);
		strBuild.append(",");

		strBuild.append(TaskReportConstant.TASK_REPORT_CONFIGURATION_VALUE); // Configuration
		// Value:
		strBuild.append(",");

		strBuild.append(TaskReportConstant.TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION); // Whether
		// pause:
		strBuild.append(",");
		// Depend On:
		strBuild.append(TaskReportConstant.TASK_REPORT_DEPEND_ON);

		strBuild.append(",");

		strBuild.append(TaskReportConstant.TASK_REPORT_RESULT_1); // Result:
		strBuild.append(TaskReportConstant.LINE_SEPARATOR);
	}

	/*
	 * Create header of general information.
	 */
	private void createGeneralInfoTableHeader(StringBuilder strBuild)
	{

		strBuild.append(TaskReportConstant.TASK_REPORT_SEQUENCE_NO); // Sequence
		// No.:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_RESOURCE_NAME); // Resource
		// Name:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_IP); // Device IP:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1); // Device Type:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE); // Version
		// Before Upgrade:
		strBuild.append(",");
		strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE); // Version
		// After Upgrade:
		strBuild.append(TaskReportConstant.LINE_SEPARATOR);
	}

	/*
	 * Fill general information
	 * 
	 * @param isfail: True failed device is filled, false successful device is
	 * filled.
	 */
	private void fillGeneralInfoTableData(StringBuilder strBuild, boolean isfail)
	{
		// Sequence numbers start at 0 and count only the rows that pass the isfail filter.
		int seq = 0;
		for (Resource res : resLst)
		{
			if (isfail != res.isUpgradeFail())
			{
				continue;
			}
			// Sequence No.
			strBuild.append(String.valueOf(seq++));
			strBuild.append(",");
			// Resource Name
			strBuild.append(res.getDeviceName());
			strBuild.append(",");
			// Device IP
			strBuild.append(res.getDeviceIP());
			strBuild.append(",");
			// Device Type
			strBuild.append(res.getDeviceType());
			strBuild.append(",");
			// Version Before Upgrade
			strBuild.append(res.getOriginalVersion());
			strBuild.append(",");
			// Version After Upgrade
			if (StringUtils.isNullOrEmptyStr(targetVersion))
			{
				// With no target version, the after-upgrade column shows the device's own version.
				// Otherwise every row, failed ones included, shows the target version.
				strBuild.append(res.getDeviceVersion());
			}
			else
			{
				strBuild.append(targetVersion);
			}
			strBuild.append(TaskReportConstant.LINE_SEPARATOR);
		}
	}

	private void getAllReportData() throws DCException
	{
		// Prepares the report data
		UpgradeInfoHelper upgradeInfoHelper = new UpgradeInfoHelper(taskInfo);
		// prepareData must run before any getter. Step info is taken from resLst[0], so at least
		// one resource is required, or the array access throws.
		upgradeInfoHelper.prepareData();
		// Getting of selected device operation
		selectOPerLst = upgradeInfoHelper.getSelectOPerLst();
		// Gets the device selected
		resLst = upgradeInfoHelper.getResLst();
		// Step information of device operation
		stepInfo = upgradeInfoHelper.getTaskStepInfo(resLst[0]);
		// Gets the device selected
		resLst = upgradeInfoHelper.getResLst();

		startTime = upgradeInfoHelper.getStartTime();
		endTime = upgradeInfoHelper.getEndTime();
		// Total device count
		totalResCount = upgradeInfoHelper.getTotalResCount();
		// Successful number of resources
		successResCount = upgradeInfoHelper.getSuccessResCount();
		// Failed number of resources
		failResCount = upgradeInfoHelper.getFailResCount();
	}

	@Override
	/*
	 * The implementation of IFileWriter interface
	 */
	public void saveFile(IReportCreater oTaskReportCreater, int iRange, int iMaxProgress) throws DCException
	{
		m_oTaskReportCreater = oTaskReportCreater;
		// For progress bar partition calculating
		final int THREE_PART = 3;
		// The range is split into three integer steps. For example, with iRange 50 and
		// iMaxProgress 100, iStep is 16 and iBegin is 50, so progress goes to 66, 82 and 98. The
		// remainder of iRange % 3 is never reported.
		int iStep = iRange / THREE_PART;
		int iBegin = iMaxProgress - iRange;
		// The source data to build report
		getAllReportData();
		m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
		iBegin += iStep;

		String filename = taskReportFileInfo.getFileName();
		String filePath = taskReportFileInfo.getFilePath();
		// Report files go into a directory named after the report file, under the report path.
		// mkDir creates it and is given the message key for a failed creation.
		fileSavePath = filePath + File.separator + filename;
		// Make a directory used to save the report data
		FileUtil.mkDir(fileSavePath, TaskReportConstant.DIRECTORY_TASK_CREATION_FAILED);
		// IOExceptions from both builders are traced and replaced by a DCException carrying only
		// the localized save-failure message.
		try
		{
			// To build overall information for task
			buildGeneralInformation(TaskReportConstant.TASK_REPORT_SHEET_UPGRADE_REPORT_INFO);
			m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
			iBegin += iStep;
			// To build device operation details for task
			// Traversing the selected devices and operation to set the row
			// information for report
			buildDetailInformation(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO);
			m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
		}
		catch (IOException e)
		{
			DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
			DCDebugTracer.trace(e);
			throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
		}
	}
}
