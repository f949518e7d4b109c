/*
 * Writes a task's upgrade report as an .xls workbook with the jxl library. saveFile drives the
 * whole run. getAllReportData first fills the shared fields (resources, selected operations, step
 * beans, times and counts) from an UpgradeInfoHelper. A summary sheet is then built at position 0,
 * followed by one or more detail sheets from position 1, each covering up to 3000 resources.
 * Progress goes to the caller's IReportCreater in four equal steps, and the file is written only
 * after a free-space check against the workbook's content size; on any failure the partial file is
 * deleted and a DCException is thrown.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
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

import java.io.File;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Excel writing class
 *
 */

public class SwitchBMSExcelFileWriter implements IFileWriter
{
    /**
     * Column indices used by the detail-sheet header. The data rows in buildOneResDetailInfo write
     * the same positions as literal numbers (0 to 9), so a change here moves only the header
     * unless the literals change with it.
     */
    private static final int DETAIL_CONFIGURATION_ITEM_COL = 5;
    
    private static final int DETAIL_CONFIGURATION_VALUE_COL = 6;
    
    private static final int DETAIL_DEPEND_ON_COL = 8;
    
    private static final int DETAIL_DEVICE_IP_COL = 1;
    
    private static final int DETAIL_END_TIME_COL = 4;
    
    private static final int DETAIL_OPERATION_NAME_COL = 2;
    
    private static final int DETAIL_PAUSE_BEFORE_CURRENT_OPERATION_COL = 7;
    
    private static final int DETAIL_RESOURCE_NAME_COL = 0;
    
    private static final int DETAIL_RESULT_COL = 9;
    
    private static final int DETAIL_START_TIME_COL = 3;
    
    /**
     * Column indices used by the summary tables' header. fillGeneralInfoTableData writes the same
     * positions as literals 0 to 5, so both places must stay in step.
     */
    private static final int DEVICE_IP_COL = 2;
    
    private static final int DEVICE_TYPE_COL = 3;
    
    /**
     * Resources per block, used to compute how many detail sheets are created and which
     * resources each detail sheet writes.
     */
    private static final int FIXED_DEVICES_SHEET_NUMBER = 3000;
    
    private static final int RESOURCE_NAME_COL = 1;
    
    private static final int SEQUENCE_NO_COL = 0;
    
    private static final int VERSION_AFTER_UPGRADE_COL = 5;
    
    private static final int VERSION_BEFORE_UPGRADE_COL = 4;
    
    /**
     * Start and end of the task, copied from the helper in getAllReportData. The summary sheet
     * prints both, together with their difference.
     */
    private Calendar endTime = null;
    
    private ExcelFileWtiterHelper excelHelper = null;
    
    /**
     * Counts come from the helper rather than being counted from resLst. A non-zero count decides
     * whether the failed or the successful device table is drawn on the summary sheet.
     */
    private int failResCount = 0;
    
    /**
     * Resources in the order they appear in every table. Detail sheet k covers indices k*3000 up
     * to, but not including, (k+1)*3000.
     */
    private Resource[] resLst = null;
    
    /**
     * Operations in the order their rows appear for each resource on the detail sheets.
     */
    private List<ITaskDeviceOperation> selectOPerLst = null;
    
    private Calendar startTime = null;
    
    /**
     * Step beans keyed by operation ID string. The map is cleared and set to null at the end of
     * buildDetailInformation, so nothing may read it after the detail sheets are built.
     */
    private Map<String, List<TaskReportDetailBean>> stepInfo = null;
    
    private int successResCount = 0;
    
    private String targetVersion;
    
    private ITask taskInfo;
    
    private TaskReportFileInfo taskReportFileInfo;
    
    private int totalResCount = 0;
    
    /**
     * Created in saveFile; the build methods add their sheets to it before it is written.
     */
    private WritableWorkbook workbook;
    
    /**
     * Set at the start of saveFile and used for every progress update.
     */
    private IReportCreater m_oTaskReportCreater = null;
    
    /**
     * Number of detail sheets. buildDetailInformation sets it and buildOneSheetDetailInfo reads it
     * back to turn its fraction into a sheet index.
     */
    private int m_iToltalSheetNumber = 0;
    
    /**
     * constructor
     * @param taskReportData
     */
    public SwitchBMSExcelFileWriter(TaskReportData taskReportData)
    {
        // The target version is read once here. It is reused by the summary block and by the
        // version-after-upgrade column of both device tables.
        this.taskInfo = taskReportData.getTaskInformation();
        this.targetVersion = taskInfo.getTargetVersion();
        this.taskReportFileInfo = taskReportData.getTaskReportFileInfo();
        this.excelHelper = new ExcelFileWtiterHelper();
    }
    
    /**
     * According to the selected device operation creation task operating status detailed column
     * @param sheetName
     * @param seq
     */
    private void buildDetailInformation(String sheetName, int seq)
    {
        // seqNo is both the workbook position of each new detail sheet and the suffix of its name.
        // With seq 1, the first sheet keeps the plain name at position 1, the second becomes name
        // + "2" at position 2, and so on.
        int seqNo = seq;
        WritableSheet detailsheet = null;
        // Computed as totalResCount/3000 + 1: 6500 resources give 2 + 1 = 3 sheets, while 2999 or
        // 0 resources give a single sheet (an empty one holds only the header).
        m_iToltalSheetNumber = (totalResCount / FIXED_DEVICES_SHEET_NUMBER) + 1;
        for (int i = 0; i < m_iToltalSheetNumber; i++)
        {
            String detailSheetName = (i > 0) ? sheetName + String.valueOf(seqNo) : sheetName;
            detailsheet = workbook.createSheet(detailSheetName, seqNo);
            detailsheet.getSettings().setShowGridLines(false);
            
            if (i > 0)
            {
                // The sheet position is passed as the fraction (i + 1)/total, which
                // buildOneSheetDetailInfo turns back into i. For i = 1 of 3 it passes 0.667, which
                // becomes round(2.0) - 1 = 1.
                buildOneSheetDetailInfo(detailsheet, sheetName + String.valueOf(seqNo), (double)(i + 1) / (double)m_iToltalSheetNumber);
            }
            else
            {
                buildOneSheetDetailInfo(detailsheet, sheetName, (double)(i + 1) / (double)m_iToltalSheetNumber);
            }
            seqNo++;
        }
        
        List<TaskReportDetailBean> beanLst = null;
        // Runs after all sheets are filled. Each step bean of a selected operation is emptied
        // through setToNull; beans under other keys are only dropped by the clear() below.
        int iOprCount = selectOPerLst.size();
        for (int i = 0; i < iOprCount; i++)
        {
            ITaskDeviceOperation devOpr = selectOPerLst.get(i);
            beanLst = stepInfo.get(devOpr.getOperationIdString());
            if (null != beanLst)
            {
                for (Iterator<TaskReportDetailBean> iter = beanLst.iterator(); iter.hasNext();)
                {
                    TaskReportDetailBean bean = iter.next();
                    bean.setToNull();
                    bean = null;
                }
            }
        }
        // From here stepInfo is null, so buildOneSheetDetailInfo and buildOneResDetailInfo cannot
        // run again until getAllReportData fills it anew.
        stepInfo.clear();
        stepInfo = null;
    }
    
    /**
     * Create an overview of the upgrade task
     * 
     * @param upgradeInfoSheet
     * @throws WriteException
     */
    private void buildGeneralInformation(WritableSheet upgradeInfoSheet)
        throws WriteException
    {
        // Upgrade username column
        ExcelFileWtiterHelper.addCell(0, 0, TaskReportConstant.TASK_REPORT_USER_NAME, excelHelper.getBoldFormat(), upgradeInfoSheet);
        // Rows 0 to 5 form a key/value block. Bold labels sit in columns 0, 2 and 4, each with its
        // value in the next column; the first two numbers passed to addCell and addDataStrCell are
        // column then row, as the *_COL constants in the header builders show.
        String userName = DCFrameWorkUtil.getUserName();
        ExcelFileWtiterHelper.addDataStrCell(1, 0, UpgradeInfoHelper.convertEmptyToUnSupportFlag(userName), upgradeInfoSheet);
        
        ExcelFileWtiterHelper.addCell(2, 0, TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(3, 0, StringUtils.getClietNowTime(), upgradeInfoSheet);
        // The save-time value is merged across to column 5 on row 0, the same span as the merged
        // rows 3 and 4 below.
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 3, 0, 5, 0);
        
        // Task type
        ExcelFileWtiterHelper.addCell(0, 1, TaskReportConstant.TASK_REPORT_TASK_TYPE, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(1, 1, taskReportFileInfo.getTaskType(), upgradeInfoSheet);
        
        // Task Name column
        ExcelFileWtiterHelper.addCell(2, 1, TaskReportConstant.TASK_REPORT_TASK_NAME, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(3, 1, taskReportFileInfo.getTaskName(), upgradeInfoSheet);
        
        // Equipment type
        ExcelFileWtiterHelper.addCell(4, 1, TaskReportConstant.TASK_REPORT_DEVICE_TYPE_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        // The selected device type is dereferenced directly. A null here raises an exception that
        // saveFile reports as the generic save failure.
        DeviceType devType = taskInfo.getSelectedDeviceType();
        String strDeviceType = devType.getDeviceTypeName();
        ExcelFileWtiterHelper.addDataStrCell(5, 1, strDeviceType, upgradeInfoSheet);
        
        // Start time
        ExcelFileWtiterHelper.addCell(0, 2, TaskReportConstant.TASK_REPORT_START_TIME_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(1, 2, UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.convertTimeToString(startTime)), upgradeInfoSheet);
        
        // End time
        ExcelFileWtiterHelper.addCell(2, 2, TaskReportConstant.TASK_REPORT_END_TIME_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(3, 2, UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.convertTimeToString(endTime)), upgradeInfoSheet);
        
        // Total time spent column
        ExcelFileWtiterHelper.addCell(4, 2, TaskReportConstant.TASK_REPORT_TOTAL_TIME_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(5, 2, UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.subDateStr(startTime, endTime)), upgradeInfoSheet);
        
        // Target Version
        ExcelFileWtiterHelper.addCell(0, 3, TaskReportConstant.TASK_REPORT_TARGET_VERSION_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(1, 3, UpgradeInfoHelper.convertEmptyToUnSupportFlag(targetVersion), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 1, 3, 5, 3);
        
        // Task results
        ExcelFileWtiterHelper.addCell(0, 4, TaskReportConstant.TASK_REPORT_TASK_RESULT_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        // The task result cell shows the toString form of the task's progress info and spans to
        // column 5 like the target version row.
        ExcelFileWtiterHelper.addDataStrCell(1, 4, UpgradeInfoHelper.convertEmptyToUnSupportFlag(taskInfo.getTaskProgressInfo().toString()), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 1, 4, 5, 4);
        
        // Total equipment column
        ExcelFileWtiterHelper.addCell(0, 5, TaskReportConstant.TASK_REPORT_TOTAL_DEVICE, excelHelper.getBoldFormat(), upgradeInfoSheet);
        // NumberFormat.getInstance follows the default locale, so a count such as 12345 may appear
        // with grouping separators, for example "12,345".
        ExcelFileWtiterHelper.addDataStrCell(1, 5, NumberFormat.getInstance().format(totalResCount), upgradeInfoSheet);
        
        // Equipment upgrade success column
        ExcelFileWtiterHelper.addCell(2, 5, TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(3, 5, NumberFormat.getInstance().format(successResCount), upgradeInfoSheet);
        
        // Equipment upgrade failed column
        ExcelFileWtiterHelper.addCell(4, 5, TaskReportConstant.TASK_REPORT_FAILED_DEVICE_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(5, 5, NumberFormat.getInstance().format(failResCount), upgradeInfoSheet);
        
        // The device tables start at row 8, leaving rows 6 and 7 empty below the key/value block.
        int startIndex = 8;
        // Upgrade failure equipment
        if (failResCount > 0)
        {
            // List of equipment upgrade failed added to the table
            ExcelFileWtiterHelper.addCell(0, startIndex, TaskReportConstant.TASK_REPORT_FAILED_DEVICE_1, excelHelper.getRedFormat(), upgradeInfoSheet);
            startIndex++;
            createGeneralInfoTableHeader(upgradeInfoSheet, startIndex);
            // Example with 2 failed devices: title on row 8, header on 9, data on 10 and 11.
            // startIndex then becomes 11, the last row written.
            startIndex = fillGeneralInfoTableData(upgradeInfoSheet, startIndex, true);
        }
        
        // Successfully upgraded device
        if (successResCount > 0)
        {
            // Leave a gap after the failed device table, then add the successful device table
            if (failResCount > 0)
            {
                // Two steps past the last failed row leave one blank row: from startIndex 11 the
                // successful title lands on row 13, its header on 14 and data from 15. With no
                // failures the title takes row 8 directly.
                startIndex++;
                startIndex++;
            }
            ExcelFileWtiterHelper.addCell(0, startIndex, TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_1, excelHelper.getBoldFormat(), upgradeInfoSheet);
            startIndex++;
            createGeneralInfoTableHeader(upgradeInfoSheet, startIndex);
            // The returned row is not needed, because nothing is written below this table.
            fillGeneralInfoTableData(upgradeInfoSheet, startIndex, false);
        }
        
        // Set the column width
        setBasicSheetColWidth(upgradeInfoSheet);
        
    }
    
    /**
     * Create upgrade information for a device
     * 
     * @param stepInfo
     * @param detailInfoSheet
     * @param startIndex
     * @param res
     */
    private int buildOneResDetailInfo(Map<String, List<TaskReportDetailBean>> stepInfo, WritableSheet detailInfoSheet, int startIndex, Resource res)
    {
        
        // Writes this resource's rows from startIndex downward and returns the next unused row. It
        // returns startIndex unchanged when no selected operation has both a result entry for the
        // resource and step beans.
        int index = startIndex;
        int iSupportedOperation = selectOPerLst.size();
        // isDevice is true only until the first row of this resource is written. The name and IP
        // therefore appear once, on that row, and every later row, across all operations, shows "
        // --" in those columns.
        boolean isDevice = true;
        boolean isStepArg = false;
        String devId = null;
        
        ResourceProgressInfo resProInfo = null;
        List<TaskReportDetailBean> stepArgument = null;
        for (int i = 0; i < iSupportedOperation; i++)
        {
            ITaskDeviceOperation devOpr = selectOPerLst.get(i);
            // Operations without a result entry for this resource are skipped entirely, along with
            // their step beans.
            resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
            if (null == resProInfo)
            {
                continue;
            }
            else
            {
                TaskReportDetailBean detailBean = null;
                
                stepArgument = stepInfo.get(devOpr.getOperationIdString());
                
                if (null == stepArgument)
                {
                    continue;
                }
                else
                {
                    // A bean with a null device ID is written for every resource; a bean with an
                    // ID is written only for the resource whose device ID string matches it.
                    devId = String.valueOf(res.getDeviceID());
                    Iterator<TaskReportDetailBean> ite = stepArgument.iterator();
                    // isStepArg is reset per operation. The first matching bean of each operation
                    // writes the operation row, and any further beans write configuration rows
                    // beneath it.
                    isStepArg = false;
                    
                    while (ite.hasNext())
                    {
                        detailBean = ite.next();
                        if (null != detailBean.getDevId() && !devId.equals(detailBean.getDevId()))
                        {
                            continue;
                        }
                        if (isDevice)
                        {
                            // Resource Name
                            ExcelFileWtiterHelper.addDataStrCell(0,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceName()),
                                detailInfoSheet);
                            
                            // Device IP column
                            ExcelFileWtiterHelper.addDataStrCell(1,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceIP()),
                                detailInfoSheet);
                            isDevice = !isDevice;
                        }
                        else
                        {
                            // Resource Name
                            ExcelFileWtiterHelper.addDataStrCell(0, index, " --", detailInfoSheet);
                            
                            // Device IP column
                            ExcelFileWtiterHelper.addDataStrCell(1, index, " --", detailInfoSheet);
                        }
                        
                        // A configuration row takes its times, item and value from the bean, with
                        // operation, pause and depend-on shown as " --". The else branch writes
                        // the operation row: name, pause and depend-on come from the bean, times
                        // and result from the resource's ResourceProgressInfo, and the
                        // configuration columns show " --".
                        if (isStepArg)
                        {
                            // Operation name
                            ExcelFileWtiterHelper.addDataStrCell(2, index, " --", detailInfoSheet);
                            
                            // Start time
                            ExcelFileWtiterHelper.addDataStrCell(3,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOStartTime()),
                                detailInfoSheet);
                            
                            // End time
                            ExcelFileWtiterHelper.addDataStrCell(4,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOEndTime()),
                                detailInfoSheet);
                            
                            // Whether or not pause
                            ExcelFileWtiterHelper.addDataStrCell(7, index, " --", detailInfoSheet);
                            
                            // Depend on
                            ExcelFileWtiterHelper.addDataStrCell(8, index, " --", detailInfoSheet);
                            
                            // Results
                            String strOrResult = " --";
                            // The result stays " --" when the configuration item equals the
                            // TASK_REPORT_FILE_NAME resource string; any other item shows the
                            // bean's own result. getOConfItem is dereferenced here, so it must not
                            // return null.
                            if (!detailBean.getOConfItem()
                                .equals(ResourceManager.getInstance().getResString("TASK_REPORT_FILE_NAME")))
                            {
                                strOrResult = detailBean.getOResult();
                            }
                            ExcelFileWtiterHelper.addDataStrCell(9,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(strOrResult),
                                detailInfoSheet);
                            
                            // Configuration Item
                            ExcelFileWtiterHelper.addDataStrCell(5,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfItem()),
                                detailInfoSheet);
                            
                            // Configuration Value
                            ExcelFileWtiterHelper.addDataStrCell(6,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfValue()),
                                detailInfoSheet);
                        }
                        else
                        {
                            // Operation name
                            ExcelFileWtiterHelper.addDataStrCell(2,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOOperationName()),
                                detailInfoSheet);
                            
                            // Start time
                            ExcelFileWtiterHelper.addDataStrCell(3,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getStrStartTime()),
                                detailInfoSheet);
                            
                            // End time
                            ExcelFileWtiterHelper.addDataStrCell(4,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getStrEndTime()),
                                detailInfoSheet);
                            
                            // Whether or not pause
                            ExcelFileWtiterHelper.addDataStrCell(7,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOIsPause()),
                                detailInfoSheet);
                            
                            // Depend on
                            ExcelFileWtiterHelper.addDataStrCell(8,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getODependOn()),
                                detailInfoSheet);
                            
                            // Results
                            ExcelFileWtiterHelper.addDataStrCell(9,
                                index,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getResultFoReport()),
                                detailInfoSheet);
                            
                            // Configuration Item
                            ExcelFileWtiterHelper.addDataStrCell(5, index, " --", detailInfoSheet);
                            
                            // Configuration Value
                            ExcelFileWtiterHelper.addDataStrCell(6, index, " --", detailInfoSheet);
                        }
                        // Each written bean takes one row. isStepArg turns true after the first,
                        // so the remaining beans of this operation become configuration rows.
                        index++;
                        isStepArg = true;
                    }
                }
            }
        }
        
        return index;
    }
    
    /**
     * For each Sheet created general information
     * Task Detail log table
     * 
     * @param detailInfoSheet
     * @param sheetName
     * @param iSheet
     */
    private void buildOneSheetDetailInfo(WritableSheet detailInfoSheet, String sheetName, double iSheet)
    {
        
        // Row 0 holds the header. The first resource starts directly below it, and each later one
        // after one blank row: if resource A fills rows 1 to 3 it returns 4, and B starts at 5.
        int index = 0;
        
        // Create Details Table Head
        createDetailInfoTableHeader(detailInfoSheet, index);
        
        // iSheet is (k + 1)/total from buildDetailInformation. Multiplying back and rounding
        // recovers k + 1 despite floating-point error, so with 3 sheets the third gets iFirst = 2
        // * 3000 = 6000.
        int iFirst = ((int) Math.round(iSheet * m_iToltalSheetNumber) - 1) * FIXED_DEVICES_SHEET_NUMBER;
        // The last block stops at the array end: with 6500 resources the third sheet covers
        // indices 6000 to 6499. If iFirst is at or beyond the end, the loop writes nothing and the
        // sheet keeps only its header.
        int iLast = Math.min(iFirst + FIXED_DEVICES_SHEET_NUMBER, resLst.length);
        for (int r = iFirst; r < iLast; r++)
        {
            Resource res = resLst[r];
            // Create device upgrade detail step information
            index++;
            index = buildOneResDetailInfo(stepInfo, detailInfoSheet, index, res);
        }
        
        // Set the column width
        setDetailSheetColWidth(detailInfoSheet);
    }
    
    /**
     * Create a detailed task report table header
     */
    private void createDetailInfoTableHeader(WritableSheet detailInfoSheet, int lineNumber)
    {
        // Resource Name
        ExcelFileWtiterHelper.addCell(DETAIL_RESOURCE_NAME_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_RESOURCE_NAME,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Device IP column
        ExcelFileWtiterHelper.addCell(DETAIL_DEVICE_IP_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_DEVICE_IP,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Operation Name
        ExcelFileWtiterHelper.addCell(DETAIL_OPERATION_NAME_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_OPERATION_NAME,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Start Time
        ExcelFileWtiterHelper.addCell(DETAIL_START_TIME_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_START_TIME_1,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Finish time
        ExcelFileWtiterHelper.addCell(DETAIL_END_TIME_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_END_TIME_1,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Configuration Item column
        ExcelFileWtiterHelper.addCell(DETAIL_CONFIGURATION_ITEM_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_CONFIGURATION_ITEM,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Configuration value column
        ExcelFileWtiterHelper.addCell(DETAIL_CONFIGURATION_VALUE_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_CONFIGURATION_VALUE,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // Pause before current operation
        ExcelFileWtiterHelper.addCell(DETAIL_PAUSE_BEFORE_CURRENT_OPERATION_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // the depend on
        ExcelFileWtiterHelper.addCell(DETAIL_DEPEND_ON_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_DEPEND_ON,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
        
        // the RESULT
        ExcelFileWtiterHelper.addCell(DETAIL_RESULT_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_RESULT_1,
            excelHelper.getTeaFormat(),
            detailInfoSheet);
    }
    
    /**
     * Create Report Overview Table Head
     * 
     * @param upgradeInfoSheet
     * @param lineNumber
     */
    private void createGeneralInfoTableHeader(WritableSheet upgradeInfoSheet, int lineNumber)
    {
        // sequence number column
        ExcelFileWtiterHelper.addCell(SEQUENCE_NO_COL, lineNumber, TaskReportConstant.TASK_REPORT_SEQUENCE_NO, excelHelper.getTeaFormat(), upgradeInfoSheet);
        
        // Resource Name
        ExcelFileWtiterHelper.addCell(RESOURCE_NAME_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_RESOURCE_NAME,
            excelHelper.getTeaFormat(),
            upgradeInfoSheet);
        
        // Equipment IP column
        ExcelFileWtiterHelper.addCell(DEVICE_IP_COL, lineNumber, TaskReportConstant.TASK_REPORT_DEVICE_IP, excelHelper.getTeaFormat(), upgradeInfoSheet);
        
        // Equipment type
        ExcelFileWtiterHelper.addCell(DEVICE_TYPE_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1,
            excelHelper.getTeaFormat(),
            upgradeInfoSheet);
        
        // Version before upgrade column
        ExcelFileWtiterHelper.addCell(VERSION_BEFORE_UPGRADE_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE,
            excelHelper.getTeaFormat(),
            upgradeInfoSheet);
        
        // Upgraded Version Column
        ExcelFileWtiterHelper.addCell(VERSION_AFTER_UPGRADE_COL,
            lineNumber,
            TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE,
            excelHelper.getTeaFormat(),
            upgradeInfoSheet);
    }
    
    /**
     * Filling the form data of the upgrade overview
     * 
     * @param lineNumber
     *            Starting Line Number
     * @param isfail
     *            true to fill the table of devices whose upgrade failed, false for the successful ones
     * @return the last line number written
     */
    private int fillGeneralInfoTableData(WritableSheet upgradeInfoSheet, int lineNumber, boolean isfail)
    {
        // sequence number
        int index = lineNumber;
        // Sequence counter, numbering failed and successful devices separately in their own tables
        int seq = 0;
        
        // Scans every resource and keeps those whose failure flag equals isfail. Calling with true
        // and then false splits resLst into two disjoint tables, each numbered from 1.
        for (Resource res : resLst)
        {
            if (isfail == res.isUpgradeFail())
            {
                // index moves before writing, so the first data row sits just below the header at
                // lineNumber. If nothing matches, lineNumber itself is returned.
                index++;
                seq++;
                // sequence number column
                ExcelFileWtiterHelper.addDataStrCell(0, index, String.valueOf(seq), upgradeInfoSheet);
                
                // Resource Name
                ExcelFileWtiterHelper.addDataStrCell(1, index, res.getDeviceName(), upgradeInfoSheet);
                
                // Equipment IP column
                ExcelFileWtiterHelper.addDataStrCell(2, index, res.getDeviceIP(), upgradeInfoSheet);
                
                // Equipment type
                ExcelFileWtiterHelper.addDataStrCell(3, index, res.getDeviceType(), upgradeInfoSheet);
                
                // Version before upgrade column
                ExcelFileWtiterHelper.addDataStrCell(4, index, res.getOriginalVersion(), upgradeInfoSheet);
                
                // Upgraded Version Column
                if (StringUtils.isNullOrEmptyStr(targetVersion))
                {
                    // Without a target version the device's current version is shown. Otherwise
                    // every listed device shows the target version, whether it failed or
                    // succeeded.
                    ExcelFileWtiterHelper.addDataStrCell(5, index, res.getDeviceVersion(), upgradeInfoSheet);
                }
                else
                {
                    ExcelFileWtiterHelper.addDataStrCell(5, index, targetVersion, upgradeInfoSheet);
                }
            }
        }
        return index;
    }
    
    /**
     * Get all the upgrade task report data
     * 
     * @throws DCException
     */
    private void getAllReportData()
        throws DCException
    {
        // Every field filled here comes from this one helper, so calling getAllReportData again
        // replaces all of them together.
        UpgradeInfoHelper upgradeInfoHelper = new UpgradeInfoHelper(taskInfo);
        upgradeInfoHelper.prepareData();
        
        this.selectOPerLst = upgradeInfoHelper.getSelectOPerLst();
        this.resLst = upgradeInfoHelper.getResLst();
        // resLst[0] is the argument for the step information, so an empty resource array raises an
        // index exception. saveFile turns that into the generic save-failure DCException.
        this.stepInfo = upgradeInfoHelper.getTaskStepInfo(resLst[0]);
        // Resource list information has been updated, and re-get the latest resource information
        this.resLst = upgradeInfoHelper.getResLst();
        
        this.startTime = upgradeInfoHelper.getStartTime();
        this.endTime = upgradeInfoHelper.getEndTime();
        // These counts feed the summary figures and decide which device tables are drawn.
        // totalResCount also sets the number of detail sheets.
        this.totalResCount = upgradeInfoHelper.getTotalResCount();
        this.successResCount = upgradeInfoHelper.getSuccessResCount();
        this.failResCount = upgradeInfoHelper.getFailResCount();
    }
    
    @Override
    public void saveFile(IReportCreater oReportCreater, int iRange, int iMaxProgress)
        throws DCException
    {
        m_oTaskReportCreater = oReportCreater;
        // The range is cut into four equal steps, and integer division drops any remainder. iRange
        // 40 with iMaxProgress 100 starts at 60 and reports 70, 80, 90 and finally 100; iRange 42
        // gives steps of 10 and ends at 98.
        int THREE_PART = 4;
        int iStep = iRange / THREE_PART;
        
        int iBegin = iMaxProgress - iRange;
        
        File reportFile = null;
        
        // Set on every failure path, so the finally block frees the workbook only after a normal
        // write. On failure the workbook is handed to deleteReportFile instead.
        boolean isHaveException = false;
        
        try
        {
            // Read the relevant data
            getAllReportData();
            
            // Write file
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            // iBegin moves forward after each update, so the next update reports the end of the
            // following quarter.
            iBegin += iStep;
            
            WorkbookSettings ws = new WorkbookSettings();
            // Use the client locale for the workbook
            ws.setLocale(DCResourceMng.getInstance().getLocale());
            
            String filename = taskReportFileInfo.getFileName();
            String filePath = taskReportFileInfo.getFilePath();
            
            // Determine if the directory exists, create a directory
            FileUtil.mkDir(filePath, TaskReportConstant.DIRECTORY_TASK_CREATION_FAILED);
            // Start writing Excel
            reportFile = new File(filePath + File.separator + filename + ".xls");
            // The workbook is bound to its target file here. Its content is written only by
            // write() below, after the space check.
            workbook = Workbook.createWorkbook(reportFile, ws);
            final int BASIC_INFO_INDEX = 0;
            // The summary sheet takes position 0, and detail sheets are inserted from position 1
            // so they follow it.
            WritableSheet upgradeInfoSheet = workbook.createSheet(TaskReportConstant.TASK_REPORT_SHEET_UPGRADE_REPORT_INFO, BASIC_INFO_INDEX);
            
            // Hide gridlines
            upgradeInfoSheet.getSettings().setShowGridLines(false);
            
            // Create an overview of the upgrade task
            buildGeneralInformation(upgradeInfoSheet);
            
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin += iStep;
            // Starting from the sheet position 1, sorting
            final int DETAIL_INFO_INDEX = 1;
            buildDetailInformation(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO, DETAIL_INFO_INDEX);
            
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin += iStep;
            
            // Check the free disk space against the workbook content size before writing
            boolean bIsMemoryAvailable = true;
            long lFreeMemoryAvail = 0;
            long lFileSize = 0;
            if (null != reportFile)
            {
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            lFileSize = excelHelper.getExcelFileContentSize(workbook);
            // Example: 5 MB free against a 6 MB content size fails the check. A free-space reading
            // of 0 fails it too, whatever the size.
            if (0 == lFreeMemoryAvail || lFreeMemoryAvail < lFileSize)
            {
                isHaveException = true;
                bIsMemoryAvailable = false;
            }
            if (!bIsMemoryAvailable)
            {
                // Throw an exception; the generated file is deleted in the handler
                throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_INSUFFICIENT_MEMORY"));
            }
            // Reached only when the space check passes; the file then receives every sheet built
            // above.
            workbook.write();
        }
        catch (DCException e)
        {
            // A DCException, including the space shortage thrown above, keeps its message in the
            // rethrown exception. reportFile is still null here when the failure came from
            // getAllReportData.
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            throw new DCException(e.getMessage());
        }
        catch (Exception e)
        {
            // Any other exception, such as a jxl WriteException, is replaced by the generic
            // save-failure message after the partial file is removed.
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
        }
        finally
        {
            if (!isHaveException)
            {
                FileUtil.freeExcelReference(workbook);
            }
            // Runs on success and failure alike. After a normal run it reaches iMaxProgress minus
            // iRange mod 4; after a failure in getAllReportData it reports only the first step, 70
            // in the example above.
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
        }
    }
    
    /**
     * Set the width of the Excel sheet width columns
     * 
     * @param upgradeInfoSheet
     */
    private void setBasicSheetColWidth(WritableSheet upgradeInfoSheet)
    {
        // set the first column of width is 18
        upgradeInfoSheet.setColumnView(0, 18);
        
        // Set the width of the second column is 18
        upgradeInfoSheet.setColumnView(1, 18);
        
        // Set the width of the third column is 18
        upgradeInfoSheet.setColumnView(2, 18);
        
        // Set the fourth column width is 18
        upgradeInfoSheet.setColumnView(3, 18);
        
        // Set the fifth column width is 25
        upgradeInfoSheet.setColumnView(4, 25);
        
        // Set the sixth column width is 25
        upgradeInfoSheet.setColumnView(5, 25);
    }
    
    /**
     * Set the Excel sheet head width columns
     * 
     * @param detailInfoSheet
     */
    private void setDetailSheetColWidth(WritableSheet detailInfoSheet)
    {
        // set the first column of width is 18
        detailInfoSheet.setColumnView(0, 18);
        
        // Set the width of the second column is 18
        detailInfoSheet.setColumnView(1, 18);
        
        // Set the width of the third column is 18
        detailInfoSheet.setColumnView(2, 18);
        
        // Set the fourth column width is 18
        detailInfoSheet.setColumnView(3, 18);
        // Fifth column the width of 18
        detailInfoSheet.setColumnView(4, 18);
        
        // Columns 5 and 6 hold the configuration item and value and get width 20, and column 7,
        // the pause flag, gets 25. jxl measures these widths in characters.
        detailInfoSheet.setColumnView(5, 20);
        
        detailInfoSheet.setColumnView(6, 20);
        
        detailInfoSheet.setColumnView(7, 25);
        // Set the ninth column of width is 18
        detailInfoSheet.setColumnView(8, 18);
        // Tenth column the width of 18
        detailInfoSheet.setColumnView(9, 18);
    }
}
