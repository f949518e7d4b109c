/*
 * Builds a task report as an .xls workbook with the jxl library, reading all of its content from a
 * T2000DataHelper. saveFile drives the work. It loads the report data and fills the resLst and
 * selectOPerLst fields that the sheet builders read. It then creates detail sheets for steps,
 * health, alarm, extended check, board versions and isolation boards, and fills the summary sheet
 * at position 0 last. Each detail category is split into sheets of one resource slice each, and a
 * category with nothing to show gets no sheet. Most row builders take a start row and return the
 * row after what they wrote, so tables stack down a sheet.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnT2000Board;
import com.huawei.dc.common.asndatacenter.AsnT2000BoardList;
import com.huawei.dc.common.asndatacenter.AsndetailedVersion;
import com.huawei.dc.common.asndatacenter.AsndetailedVersionList;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.report.IFileWriter;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.LinkCellInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDevType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.ReportDataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.T2000DataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * One writer serves one report. The constructor captures the task and file info, and saveFile then
 * does the rest. Fields such as resLst, selectOPerLst and workbook stay null until saveFile sets
 * them, so the private builders depend on being reached through it.
 */
public class T2000ExcelFileWriter implements IFileWriter {
    /**
     * Columns 0 to 9 of the per-resource tables on the summary sheet. The label and value cells of
     * the summary rows above those tables reuse the same indexes, for example as the right edge of
     * merges.
     */
    protected static final int SEQUENCE_NO_COL = 0;
    private static final int DEV_ID_COL = 1;
    private static final int GATEWAY_IP_COL = 2;
    private static final int DEVICE_TYPE_COL = 3;
    private static final int DEVICE_TYPE_COL_2 = 4;
    private static final int VERSION_BEFORE_UPGRADE_COL = 5;
    private static final int VERSION_AFTER_UPGRADE_COL = 6;
    private static final int START_TIME_COL = 7;
    private static final int END_TIME_COL = 8;
    private static final int COST_TIME_COL = 9;

    // detail sheet
    protected static final int DETAIL_RESOURCE_NAME_COL = 0;
    protected static final int DETAIL_DEVICE_IP_COL = 1;
    protected static final int DETAIL_OPERATION_NAME_COL = 2;
    protected static final int DETAIL_START_TIME_COL = 3;
    protected static final int DETAIL_END_TIME_COL = 4;
    protected static final int DETAIL_CONFIGURATION_ITEM_COL = 5;
    protected static final int DETAIL_CONFIGURATION_VALUE_COL = 6;
    protected static final int DETAIL_PAUSE_BEFORE_CURRENT_OPERATION_COL = 7;
    protected static final int DETAIL_DEPEND_ON_COL = 8;
    protected static final int DETAIL_RESULT_COL = 9;
    /**
     * Column 0 for label cells, and also the slot in a BOARD_POS entry that holds the cell column,
     * next to the two merge slots below.
     */
    private static final int COL_INDEX = 0;
    protected static final int ADD_TWO_COLUMN = 2;

    // indexes into a BOARD_POS entry: column, merge start, merge end
    private static final int MERAGE_START_INDEX = 1;
    private static final int MERAGE_END_INDEX = 2;
    /**
     * The only source of report data. It is built from the report data and the check report type.
     * Its initALLReportData must run, as saveFile does first, before the resource and operation
     * lists are read from it.
     */
    private T2000DataHelper dataHelper = null;
    private ITask taskInfo;
    /**
     * Array of all resources of the task, null until saveFile loads it. isNeedToCreateSheet and
     * the slice loops in buildOneSheetDetailInfo index it directly.
     */
    private Resource[] resLst = null;
    private TaskReportFileInfo tskRprtFlInfo;
    /**
     * Set once in the constructor from the task type id. When true, the summary sheet leaves out
     * the device type, time, target version and result rows, and each device type block leaves out
     * its two summary rows.
     */
    private boolean m_isIsolationTask = false;
    private ExcelFileWtiterHelper excelHelper = null;
    /**
     * Created in saveFile and used by buildDetailInformation to add sheets. It is released in the
     * finally block only after a save that threw nothing.
     */
    private WritableWorkbook workbook;

    /**
     * Nine two-column slots for board version values, starting at column 6. Entry i is {column,
     * merge start, merge end}, so it covers columns 6+2i and 7+2i. createBoardInfo puts the
     * before-upgrade block at entries 0..L-1, the after-upgrade block at L..2L-1, and the target
     * block at 2L..3L-1, or at L..2L-1 when the task is not complete. L is the board order list
     * size, so three full blocks need an L of at most 3.
     */
    private int[][] BOARD_POS = {
            { 6, 6, 7 }, { 8, 8, 9 }, { 10, 10, 11 }, { 12, 12, 13 }, { 14, 14, 15 }, { 16, 16, 17 }, { 18, 18, 19 },
            { 20, 20, 21 }, { 22, 22, 23 } };
    /**
     * Values of AsnDevBoardInfo.iBoardInfoType. They choose which block of board columns a list
     * fills, and which two lists getBoardColorMark compares: after-upgrade against package.
     */
    private static final int BEFORE_UPGRADE = 0;
    private static final int AFTER_UPGRADE = 1;
    private static final int PKG_UPGRADE = 2;
    /**
     * Selected operations in their order, loaded in saveFile. fillGeneralInfoTableData takes a
     * resource's start time from the first one and its end time from the last one that has ended.
     * The step detail rows are also built from this list.
     */
    private List<ITaskDeviceOperation> selectOPerLst = null;

    // List to store the devid and link string
    private List<LinkCellInfo> linkLst;

    // report creator
    private IReportCreater m_oTaskReportCreater = null;

    // ctor
    public T2000ExcelFileWriter(TaskReportData taskReportData, int checkReportType) {
        // The data helper is built first because the task info, the file info and the isolation
        // flag are all read through it. The bulk report data is loaded later, in saveFile.
        dataHelper = new T2000DataHelper(taskReportData, checkReportType);
        // get Data
        taskInfo = dataHelper.getTaskInfo();
        tskRprtFlInfo = dataHelper.getTskRprtFlInfo();
        excelHelper = new ExcelFileWtiterHelper();
        // list to store the link string and dev id.
        linkLst = new ArrayList<LinkCellInfo>(0);
        m_isIsolationTask = IsolationCommonOperation.isIsolationTask(taskInfo.getTaskTypeId());
    }

    /**
     * Creates the sheets for one report category, each holding one slice of the resources. The
     * sheet count is totalResCount divided by the slice size, plus one. For example, 6500
     * resources with a slice of 3000 give 2 + 1 = 3 sheets. The first sheet keeps the plain name
     * and later sheets get the running number appended: with seq 1 they are name, name2 and name3
     * at positions 1, 2 and 3.
     */
    private void buildDetailInformation(String sheetName, int seq) throws RowsExceededException, WriteException {
        int sheetNumber = seq;
        // one sheet per 3000 resources
        int toltalSheetNumber = dataHelper.getTotalResCount() / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
        WritableSheet detailsheet = null;
        for (int i = 0; i < toltalSheetNumber; i++) {
            // The check does not depend on i, so it either passes for every slice or returns
            // before the first sheet is created.
            if (!isNeedToCreateSheet(sheetName)) {
                return;
            }

            detailsheet = workbook.createSheet((i > 0) ? sheetName + sheetNumber : sheetName, sheetNumber);
            detailsheet.getSettings().setShowGridLines(false);
            // The share (i+1)/total is passed instead of the slice index, and
            // buildOneSheetDetailInfo turns it back into the index. For example, i = 1 of 3 gives
            // 2/3, and round(2/3 * 3) - 1 = 1.
            buildOneSheetDetailInfo(detailsheet, sheetName, (double) (i + 1) / toltalSheetNumber);
            sheetNumber++;
        }
    }

    /* ************************************************************************ */

    public boolean isNeedToCreateSheet(String sheetName) {
        // Decides whether a category has anything to show. It scans resLst and returns true at the
        // first resource with data for that category. An empty scan, or one where no resource
        // qualifies, returns false, and this includes the detail sheet when resLst is empty.
        // resLst must already have been loaded by saveFile.
        boolean bNeedToCreateSheet = false;
        DevCheckNodeInfo devCheckNodeInfo;
        CheckReportTable checkReportTable;
        for (Resource res : resLst) {
            String checkItem = "";
            // The step detail sheet needs no per-resource data, so any resource at all is enough.
            if (sheetName.equals(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO)) {
                return true;
            }
            if (sheetName.equals(TaskReportConstant.TASK_REPORT_HEALTH)) {
                checkItem = "HEALTH";
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_ALARM)) {
                checkItem = "ALARM";
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_EXTCHECK)) {
                checkItem = "EXTENDCHECK";
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_CHECK_BOARD_VERSION)) {
                // For these six task type ids the board version sheet is never created, in line
                // with createBoardInfo, which writes no rows for them either.
                if (4 == taskInfo.getTaskTypeId()
                        || 13 == taskInfo.getTaskTypeId()
                        || 14 == taskInfo.getTaskTypeId()
                        || 11 == taskInfo.getTaskTypeId()
                        || 12 == taskInfo.getTaskTypeId()
                        || 5 == taskInfo.getTaskTypeId()) {
                    continue;
                }
                // A resource counts only if its board info list is non-empty; createBoardInfo also
                // returns without rows for an empty list.
                List<AsnDevBoardInfo> oDevBoardInfoLst = dataHelper.getDevBoardInfo(res.getDeviceID());
                if (oDevBoardInfoLst.isEmpty()) {
                    continue;
                }
                return true;
            } else if (sheetName.equals(TaskReportConstant.ISOLATION_TASK_BOARD_INFO)) {
                // Isolation boards come from the task info, the same source
                // createIsolationBoardInfo reads. A null or empty list moves the scan on to the
                // next resource.
                List<IsolationTaskInfoObj> oIsolationBoardLst =
                        dataHelper.getTaskInfo().getIsolationBoardLst(res.getDeviceID());
                if ((null != oIsolationBoardLst) && (0 < oIsolationBoardLst.size())) {
                    return true;
                }
                continue;

            }
            // check node
            devCheckNodeInfo = dataHelper.getCheckItemInfo(res.getDeviceID(), checkItem);
            checkReportTable = devCheckNodeInfo.getCheckReportTable();
            if ((checkReportTable != null)) {
                return true;
            }
        }
        // Reached only when no resource qualified, so the result is false.
        return bNeedToCreateSheet;
    }

    /* ************************************************************************ */

    private void buildGeneralInformation(WritableSheet upgradeInfoSheet) throws WriteException {
        // Builds the summary sheet: a block of label/value rows, a device count row, then one
        // block per device type. Labels take two merged columns and values the columns after them,
        // so a row reads label 0-1, value 2, label 3-4, value from 5, label 7, value 8-9.
        // Non-isolation tasks get five header rows (0 to 4), with the count row at 5. Isolation
        // tasks keep only rows 0 and 1, so their count row lands at row 2.
        int iRow = 0;
        DCDebugTracer.trace(getClass().getName() + " [task report] buildGeneralInformation start");

        // Row 1. User Name / Save Report Time
        ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_USER_NAME,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);

        // A missing user name is passed through convertEmptyToUnSupportFlag, the same treatment
        // most optional values on this sheet get.
        String userName = DCFrameWorkUtil.getUserName();
        ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, iRow,
                UpgradeInfoHelper.convertEmptyToUnSupportFlag(userName), upgradeInfoSheet);

        ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 1, iRow, TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 1, iRow, MERAGE_END_INDEX + 2, iRow);

        ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX + 3, iRow, StringUtils.getClietNowTime(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 3, iRow, COST_TIME_COL, iRow);

        iRow++;
        // Row 2. Task Type / Task Name
        ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_TASK_TYPE,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);
        ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, iRow, tskRprtFlInfo.getTaskType(), upgradeInfoSheet);

        ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 1, iRow, TaskReportConstant.TASK_REPORT_TASK_NAME,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 1, iRow, MERAGE_END_INDEX + 2, iRow);
        ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX + 3, iRow, tskRprtFlInfo.getTaskName(), upgradeInfoSheet);

        // For isolation tasks the task name spans columns 5 to 9, and the device type, time,
        // target version and result rows are skipped.
        if (m_isIsolationTask) {
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 3, iRow, COST_TIME_COL, iRow);
        } else {

            // ready to get data to build
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 3, iRow, MERAGE_END_INDEX + 4, iRow);
            ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 5, iRow, TaskReportConstant.TASK_REPORT_DEVICE_TYPE_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            // getAllDeviceTypesName gives one text covering every device type in the task; each
            // type is named again in its own block further down.
            ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX + 6, iRow, dataHelper.getAllDeviceTypesName(),
                    upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 6, iRow, COST_TIME_COL, iRow);

            iRow++;
            // Row 3. Start Time / End Time / Total Time
            ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_START_TIME_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);

            ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, iRow, UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils
                    .convertTimeToString(dataHelper.getStartTime())), upgradeInfoSheet);
            ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 1, iRow, TaskReportConstant.TASK_REPORT_END_TIME_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 1, iRow, MERAGE_END_INDEX + 2, iRow);
            ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX + 3, iRow,
                    UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.convertTimeToString(dataHelper.getEndTime())),
                    upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 3, iRow, VERSION_AFTER_UPGRADE_COL, iRow);

            ExcelFileWtiterHelper.addCell(START_TIME_COL, iRow, TaskReportConstant.TASK_REPORT_TOTAL_TIME_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            // On this path iRow is 2, because rows 0 and 1 come first. The total time value is
            // therefore at column 8 of the same row, and it is the start-to-end difference
            // formatted by subDateStr.
            ExcelFileWtiterHelper.addDataStrCell(END_TIME_COL, 2, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(StringUtils.subDateStr(dataHelper.getStartTime(), dataHelper.getEndTime())),
                    upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 6, 2, COST_TIME_COL, 2);

            iRow++;
            // Row 4 : Target Version
            ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_TARGET_VERSION_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);
            ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, iRow,
                    UpgradeInfoHelper.convertEmptyToUnSupportFlag(dataHelper.getTrgtVsn()), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX, iRow, COST_TIME_COL, iRow);

            // Row 5 : Task Result
            iRow++;
            ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_TASK_RESULT_0,
                    excelHelper.getBoldFormat(), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);
            // The task result row shows the toString text of the task's progress info.
            ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, iRow,
                    UpgradeInfoHelper.convertEmptyToUnSupportFlag(taskInfo.getTaskProgressInfo().toString()), upgradeInfoSheet);
            ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX, iRow, COST_TIME_COL, iRow);
        }
        // Row 6 : No of Device / No of Successful Devices / No of Failure Devices
        iRow++;
        ExcelFileWtiterHelper.addCell(COL_INDEX, iRow, TaskReportConstant.TASK_REPORT_TOTAL_DEVICE,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, iRow, MERAGE_START_INDEX, iRow);
        // These counts are whole-task totals from the data helper; each device type block shows
        // the counts for its own resources.
        ExcelFileWtiterHelper.addDataNumberCell(MERAGE_END_INDEX, iRow, String.valueOf(dataHelper.getTotalResCount()),
                upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 1, iRow, TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_0,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 1, iRow, MERAGE_END_INDEX + 2, iRow);
        ExcelFileWtiterHelper.addDataNumberCell(MERAGE_END_INDEX + 3, iRow, String.valueOf(dataHelper.getSuccessResCount()),
                upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 3, iRow, VERSION_AFTER_UPGRADE_COL, iRow);
        ExcelFileWtiterHelper.addCell(START_TIME_COL, iRow, TaskReportConstant.TASK_REPORT_FAILED_DEVICE_0,
                excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataNumberCell(END_TIME_COL, iRow, String.valueOf(dataHelper.getFailResCount()),
                upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 6, iRow, COST_TIME_COL, iRow);

        // For normal tasks the device type blocks begin three rows below the count row: count row
        // 5, first block at 8, with rows 6 and 7 empty. For isolation tasks they begin at the
        // count row itself. That row is not overwritten, because buildOneDevTypeBasicUpgradeInfo
        // skips its summary rows there and moves down two rows before writing.
        int startIndex = iRow;
        if (!m_isIsolationTask) {
            startIndex += 3;
        }
        // build one row by type id
        List<TaskReportDevType> devTypeIdLst = dataHelper.getDevTypeIdLst();
        DCDebugTracer.trace(getClass().getName() + " [task report] buildOneDevTypeBasicUpgradeInfo start");
        for (TaskReportDevType taskRepDevType : devTypeIdLst) {
            // Each block returns the last row it wrote, and two rows are then added, so blocks are
            // separated by one empty row. For example, a block ending at row 20 lets the next one
            // start at row 22.
            startIndex = buildOneDevTypeBasicUpgradeInfo(upgradeInfoSheet, taskRepDevType, startIndex);
            startIndex = addBlankLine(startIndex);
        }
        DCDebugTracer.trace(getClass().getName() + " [task report] buildOneDevTypeBasicUpgradeInfo end..");
        setbasicSheetColWidth(upgradeInfoSheet);
        DCDebugTracer.trace(getClass().getName() + " [task report] buildGeneralInformation end..");
    }

    /* ************************************************************************ */

    private int addBlankLine(int startIndex) {
        // Moves two rows down from the given row, which leaves one empty row between the last
        // written row and the next content.
        return startIndex + 2;
    }

    /* ************************************************************************ */

    private int buildOneDevTypeBasicUpgradeInfo(WritableSheet upgradeInfoSheet, TaskReportDevType taskRepDevType,
            int startIndex) {
        // Writes one device type's block: a type and target version row plus a count row
        // (non-isolation only), then a failed table and a successful table, each only when its
        // count is above zero. It returns the last row written, or startIndex when the type is
        // null or has no resources. For example, from row 8 with 2 failed and 3 successful: type
        // row 8, counts 9, failed title 11, header 12, rows 13-14, successful title 16, header 17,
        // rows 18-20, returning 20.
        int index = startIndex;
        if (null == taskRepDevType) {
            return index;
        }
        Map<TaskReportDevType, List<Resource>> devTypeResMap = dataHelper.getDevTypeResMap();
        // This local list holds the resources of one device type, not the field array of all
        // resources. The same list feeds both tables, and fillGeneralInfoTableData splits it by
        // isUpgradeFail.
        List<Resource> resLst = devTypeResMap.get(taskRepDevType);
        if ((null != resLst) && !resLst.isEmpty()) {
            // The target version shown for the type is taken from its first resource only.
            String targetVersion = UpgradeInfoHelper.convertEmptyToUnSupportFlag(resLst.get(0).getUpgradeVersion());
            // The counts come from the type object, while the table rows are chosen per resource
            // by isUpgradeFail. A zero count suppresses its table whatever the resources hold.
            int totalResCnt = taskRepDevType.getTotalResCount();
            int succResCnt = taskRepDevType.getSuccessResCount();
            int failResCnt = taskRepDevType.getFailResCount();
            String strDeviceTypeName;

            if (!m_isIsolationTask) {
                // Type row layout: label 0-1, type name 2-3, target version label 4-5, value 6-9.
                // The count row below uses the same grid, with the failed label at 7 and its value
                // at 8-9.
                ExcelFileWtiterHelper.addCell(COL_INDEX, index, TaskReportConstant.TASK_REPORT_DEVICE_TYPE_0,
                        excelHelper.getBoldFormat(), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, index, MERAGE_START_INDEX, index);
                strDeviceTypeName = "";
                strDeviceTypeName = taskRepDevType.getDevTypeName();
                ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, index, strDeviceTypeName, upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX, index, MERAGE_END_INDEX + 1, index);
                ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 2, index, TaskReportConstant.TASK_REPORT_TARGET_VERSION_0,
                        excelHelper.getBoldFormat(), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 2, index, VERSION_BEFORE_UPGRADE_COL,
                        index);
                ExcelFileWtiterHelper
                        .addDataStrCell(VERSION_AFTER_UPGRADE_COL, index, targetVersion, upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, VERSION_AFTER_UPGRADE_COL, index, COST_TIME_COL,
                        index);

                // Summery Report
                index++;

                ExcelFileWtiterHelper.addCell(COL_INDEX, index, TaskReportConstant.TASK_REPORT_TOTAL_DEVICE,
                        excelHelper.getBoldFormat(), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, COL_INDEX, index, MERAGE_START_INDEX, index);
                ExcelFileWtiterHelper.addDataNumberCell(MERAGE_END_INDEX, index, String.valueOf(totalResCnt),
                        upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX, index, MERAGE_END_INDEX + 1, index);
                ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 2, index, TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_0,
                        excelHelper.getBoldFormat(), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, MERAGE_END_INDEX + 2, index, VERSION_BEFORE_UPGRADE_COL,
                        index);
                ExcelFileWtiterHelper.addDataNumberCell(VERSION_AFTER_UPGRADE_COL, index, String.valueOf(succResCnt),
                        upgradeInfoSheet);
                ExcelFileWtiterHelper.addCell(VERSION_AFTER_UPGRADE_COL + 1, index,
                        TaskReportConstant.TASK_REPORT_FAILED_DEVICE_0, excelHelper.getBoldFormat(), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataNumberCell(END_TIME_COL, index, String.valueOf(failResCnt),
                        upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, END_TIME_COL, index, COST_TIME_COL, index);
            }

            // Skips one empty row after the summary. For isolation tasks this is the only move
            // made before the tables.
            index = addBlankLine(index);

            // Failed Devices
            if (failResCnt > 0) {
                ExcelFileWtiterHelper.addCell(COL_INDEX, index, TaskReportConstant.TASK_REPORT_FAILED_DEVICE_1,
                        excelHelper.getRedFormat(), upgradeInfoSheet);
                index++;

                createGeneralInfoTableHeader(upgradeInfoSheet, index);
                // fillGeneralInfoTableData writes from the row after the header and returns the
                // last row it wrote.
                index = fillGeneralInfoTableData(upgradeInfoSheet, index, resLst, true);
            }

            // Sucess Devices
            if (succResCnt > 0) {
                // When a failed table comes first, two rows are added past its last row, which
                // leaves one empty row before the successful table's title.
                if (failResCnt > 0) {
                    index++;
                    index++;
                }
                ExcelFileWtiterHelper.addCell(COL_INDEX, index, TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_1,
                        excelHelper.getBoldFormat(), upgradeInfoSheet);
                index++;

                createGeneralInfoTableHeader(upgradeInfoSheet, index);

                index = fillGeneralInfoTableData(upgradeInfoSheet, index, resLst, false);
            }
            return index;
        }
        return index;
    }

    /* ************************************************************************ */

    private void buildOneSheetDetailInfo(WritableSheet detailInfoSheet, String sheetName, double iSheet)
            throws RowsExceededException, WriteException {
        // Fills one sheet of a category with the rows of one slice of resLst, chosen from iSheet.
        // A category-specific builder writes each resource's rows: it takes the current row and
        // returns the next one. The health, alarm and board version sheets start with a colour
        // description block. The alarm sheet then gets a second table, one alarm count row per
        // resource of the same slice, after an empty row.
        DCDebugTracer.trace(getClass().getName() + " [task report] buildOneSheetDetailInfo start");
        DCDebugTracer.traceDetail(getClass().getName() + " [task report] sheetName : " + sheetName);
        int lineNumber = 0;

        // Color description for the health, alarm and board version sheets
        if (sheetName.equals(TaskReportConstant.TASK_REPORT_HEALTH)
                || sheetName.equals(TaskReportConstant.TASK_REPORT_ALARM)) {
            lineNumber = createSheetColorDesc(detailInfoSheet, lineNumber);
        } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_CHECK_BOARD_VERSION)) {
            lineNumber = createSheetColorDescForBoardVerChk(detailInfoSheet, lineNumber);
        }
        // The header flag is true only for the first resource of the slice, or on the board sheet
        // until a resource writes board rows. The callee writes the table header if that resource
        // has rows to show.
        boolean bNeedTableHeader = true;
        // Only this sheet's 3000-resource slice of resLst is written, iSheet being its share.
        int iSheetCount = dataHelper.getTotalResCount() / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
        // Example with a slice of 3000, 7000 resources (3 sheets) and iSheet 1.0: round(3.0) - 1 =
        // 2, so iFrom is 6000 and iTo is min(9000, 7000) = 7000.
        int iFrom = ((int) Math.round(iSheet * iSheetCount) - 1) * TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER;
        int iTo = Math.min(iFrom + TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER, resLst.length);
        for (int r = iFrom; r < iTo; r++) {
            Resource res = resLst[r];
            // The step detail sheet writes its column header here, once per slice. The other
            // categories pass the flag on to their own builders.
            if (sheetName.equals(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO) && bNeedTableHeader) {
                lineNumber = createDetailInfoTableHeader(detailInfoSheet, res, lineNumber);
            }
            if (sheetName.equals(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO)) {

                lineNumber = createStepInfo(detailInfoSheet, res, lineNumber);
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_HEALTH)) {

                lineNumber =
                        createCheckItemInfo(detailInfoSheet, res, lineNumber, "HEALTH",
                                bNeedTableHeader);
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_ALARM)) {

                lineNumber =
                        createCheckItemInfo(detailInfoSheet, res, lineNumber, "ALARM",
                                bNeedTableHeader);
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_EXTCHECK)) {

                lineNumber =
                        createCheckItemInfo(detailInfoSheet, res, lineNumber, "EXTENDCHECK",
                                bNeedTableHeader);
            } else if (sheetName.equals(TaskReportConstant.TASK_REPORT_CHECK_BOARD_VERSION)) {
                // The row is remembered to tell whether the resource wrote anything, since
                // createBoardInfo returns startIndex unchanged when there are no board rows.
                int iBoardStart = lineNumber;
                lineNumber = createBoardInfo(detailInfoSheet, res, lineNumber, bNeedTableHeader);
                if (iBoardStart == lineNumber) {
                    // no board rows for this resource, keep the header for the next one
                    continue;
                }
            } else if (sheetName.equals(TaskReportConstant.ISOLATION_TASK_BOARD_INFO)) {
                lineNumber = createIsolationBoardInfo(detailInfoSheet, res, lineNumber, bNeedTableHeader);
            }
            // Cleared after the first resource handled, so later builders skip their headers and
            // continue the same table.
            bNeedTableHeader = false;
        } // end of this block.

        // Leaves an empty row between the per-resource tables and the alarm summary table.
        ++lineNumber;

        // In case the report is Alarm.
        boolean bNeedAlarmSummaryInfoHeader = true;
        if (sheetName.equals(TaskReportConstant.TASK_REPORT_ALARM)) {
            for (int r = iFrom; r < iTo; r++) {
                Resource res = resLst[r];
                // The alarm summary header is written only with the first resource of the slice.
                lineNumber = createCheckAlarmSummaryInfo(detailInfoSheet, res, lineNumber, bNeedAlarmSummaryInfoHeader);
                bNeedAlarmSummaryInfoHeader = false;
            }// end of for for the Resource
        }

        // Widths are set once, after every row of the sheet has been written.
        setdetailSheetColWidth(detailInfoSheet);

        DCDebugTracer.trace(getClass().getName() + " [task report] buildOneSheetDetailInfo end..");
    }

    /* ************************************************************************ */

    private int createSheetColorDesc(WritableSheet detailInfoSheet, int startIndex) {

        // Delegates the colour legend to T2000ExcelFileWriterUtil. The row it returns becomes the
        // first row for the tables below.
        return T2000ExcelFileWriterUtil.createSheetColDesc(detailInfoSheet, startIndex, excelHelper);
    }

    private int createSheetColorDescForBoardVerChk(WritableSheet detailInfoSheet, int startIndex) {

        return T2000ExcelFileWriterUtil.createSheetColDescForBoardVerChk(detailInfoSheet, startIndex, excelHelper);
    }

    /* ************************************************************************ */

    private int createStepInfo(WritableSheet detailInfoSheet, Resource res, int startIndex) {

        // T2000ExcelFileWriterUtil writes the step rows from the selected operation list loaded in
        // saveFile. Its return value is the start row for the next resource.
        return T2000ExcelFileWriterUtil.createUpgradeStepInfo(detailInfoSheet, res, startIndex, selectOPerLst, dataHelper);
    }

    /* ************************************************************************ */

    private int createCheckResultInfo(WritableSheet detailInfoSheet, Resource res, int startIndex) {
        return T2000ExcelFileWriterUtil.createUpgradeCheckResultInfo(detailInfoSheet, res, startIndex, excelHelper,
                dataHelper);
    }

    /* ************************************************************************ */

    private int createCheckAlarmSummaryInfo(WritableSheet detailInfoSheet, Resource res, int startIndex,
            boolean bNeedAlarmSummaryInfo) {
        // Writes one resource's alarm count row, with the column header first when
        // bNeedAlarmSummaryInfo is set, and returns the row after it. Before-upgrade reports show
        // the pre-check count and after-upgrade reports the post-check count. Comparison reports
        // show seven columns: name, IP, before, after, new, deleted and same counts. A null
        // resource writes nothing and returns startIndex.
        int lineNumber = startIndex;

        if (null == res) {
            return lineNumber;
        }

        DevCheckInfo devCheckInfo = dataHelper.getCheckInfo(res.getDeviceID());
        // A report type other than 0, 1 or 2 writes no cells, but the row still advances by one at
        // the end.
        int checkReportType = dataHelper.getCheckReportType();
        String strResName = ResourceManager.getInstance().getResString("TASK_REPORT_RESOURCE_NAME");
        String strNEIP = ResourceManager.getInstance().getResString("TASK_REPORT_HEADER_GATEWAY_IP");

        // report type: 0 before upgrade, 1 after upgrade, 2 comparison
        if (0 == checkReportType) {
            if (bNeedAlarmSummaryInfo) {
                ExcelFileWtiterHelper.addCell(DETAIL_RESOURCE_NAME_COL, lineNumber, strResName,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(DETAIL_DEVICE_IP_COL, lineNumber, strNEIP, excelHelper.getTeaFormat(),
                        detailInfoSheet);
                ExcelFileWtiterHelper.addCell(DETAIL_OPERATION_NAME_COL, lineNumber,
                        TaskReportConstant.TASK_REPORT_ALARM_BEF, excelHelper.getTeaFormat(), detailInfoSheet);
                lineNumber++;
            }
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_RESOURCE_NAME_COL, lineNumber, res.getDeviceName(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_DEVICE_IP_COL, lineNumber, res.getDeviceIP(), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_OPERATION_NAME_COL, lineNumber,
                    String.valueOf(devCheckInfo.getiNumOfPreCheckAlarm()), detailInfoSheet);
        } else if (1 == checkReportType) {
            if (bNeedAlarmSummaryInfo) {
                ExcelFileWtiterHelper.addCell(DETAIL_RESOURCE_NAME_COL, lineNumber, strResName,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(DETAIL_DEVICE_IP_COL, lineNumber, strNEIP, excelHelper.getTeaFormat(),
                        detailInfoSheet);
                ExcelFileWtiterHelper.addCell(DETAIL_OPERATION_NAME_COL, lineNumber,
                        TaskReportConstant.TASK_REPORT_ALARM_AFT, excelHelper.getTeaFormat(), detailInfoSheet);
                lineNumber++;
            }
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_RESOURCE_NAME_COL, lineNumber, res.getDeviceName(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_DEVICE_IP_COL, lineNumber, res.getDeviceIP(), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(DETAIL_OPERATION_NAME_COL, lineNumber,
                    String.valueOf(devCheckInfo.getiNumOfPostCheckAlarm()), detailInfoSheet);
        } else if (2 == checkReportType) {
            // The header and value columns advance in step through their post-increments, so each
            // count lands under its title in columns 0 to 6.
            int iColumnHeader = DETAIL_RESOURCE_NAME_COL;
            int iColumnValue = DETAIL_RESOURCE_NAME_COL;
            if (bNeedAlarmSummaryInfo) {
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, strResName, excelHelper.getTeaFormat(),
                        detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, strNEIP, excelHelper.getTeaFormat(),
                        detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, TaskReportConstant.TASK_REPORT_ALARM_BEF,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, TaskReportConstant.TASK_REPORT_ALARM_AFT,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, TaskReportConstant.TASK_REPORT_NEW_ALARM,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, TaskReportConstant.TASK_REPORT_DEL_ALARM,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.addCell(iColumnHeader++, lineNumber, TaskReportConstant.TASK_REPORT_SAME_ALARM,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                lineNumber++;
            }

            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber, res.getDeviceName(), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber, res.getDeviceIP(), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber,
                    String.valueOf(devCheckInfo.getiNumOfPreCheckAlarm()), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber,
                    String.valueOf(devCheckInfo.getiNumOfPostCheckAlarm()), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber,
                    String.valueOf(devCheckInfo.getINumOfNewCheckAlarm()), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber,
                    String.valueOf(devCheckInfo.getINumOfDelCheckAlarm()), detailInfoSheet);
            ExcelFileWtiterHelper.addDataNumberCell(iColumnValue++, lineNumber,
                    String.valueOf(devCheckInfo.getINumOfOldCheckAlarm()), detailInfoSheet);
        }

        // Moves past the value row so the next resource starts below it.
        lineNumber++;
        return lineNumber;

    }

    /* ************************************************************************ */

    private int createCheckItemInfo(WritableSheet detailInfoSheet, Resource res, int startIndex, String checkItem,
            boolean bNeedHeader) {

        // Delegates the rows for a health, alarm or extended check item. The checkItem text
        // selects the check node, as it does in isNeedToCreateSheet, and bNeedHeader asks the
        // helper to write the table header first.
        return T2000ExcelFileWriterUtil.createUpgradeCheckItemInfo(detailInfoSheet, res, startIndex, checkItem, bNeedHeader,
                dataHelper, excelHelper);
    }

    /* ************************************************************************ */

    private int createBoardInfo(WritableSheet detailInfoSheet, Resource res, int startIndex, boolean bNeedTableHeader) {

        // Writes a resource's board version rows: an optional two-row heading, then one row per
        // board. Each row has name, IP and slot in columns 0-5, and version values in BOARD_POS
        // slots from column 6. Each board info list fills its own block of slots, chosen by its
        // iBoardInfoType. Rows where getBoardColorMark found a version difference use the red
        // format. It returns startIndex for the six excluded task types or an empty board info
        // list.
        int lineNumber = startIndex;
        if (4 == taskInfo.getTaskTypeId()
                || 13 == taskInfo.getTaskTypeId()
                || 14 == taskInfo.getTaskTypeId()
                || 11 == taskInfo.getTaskTypeId()
                || 12 == taskInfo.getTaskTypeId()
                || 5 == taskInfo.getTaskTypeId()) {
            return startIndex;
        }
        List<AsnDevBoardInfo> oDevBoardInfoLst = dataHelper.getDevBoardInfo(res.getDeviceID());
        if (oDevBoardInfoLst.isEmpty()) {
            return startIndex;
        }
        // Table Header.
        if (bNeedTableHeader) {
            // createBoardTitleInfo writes the group headings and returns the next row, where the
            // sub-heading row below goes.
            lineNumber = createBoardTitleInfo(detailInfoSheet, lineNumber, res);
        }

        // Sub-heading texts come from CHECK_BOARD_VER_ORDER, and L, its size, sets the heading
        // block width. Version lookups in createUpgBdInfo and getBoardColorMark use
        // CHECK_BOARD_VER_DATA instead.
        List<String> bdOrderLst = dataHelper.getBdVerOrder("CHECK_BOARD_VER_ORDER");
        int iBdOrderLen = bdOrderLst.size();

        AsnT2000BoardList oAsnT2000BoardList = null;
        Iterator<AsnDevBoardInfo> it = null;
        AsnDevBoardInfo devBoardInfo = null;
        AsnDevBoardInfo oDevBoardInfo = null;
        Iterator<?> iter = null;
        AsnT2000Board oAsnT2000Board = null;
        String slotName = null;
        // Whether this resource's task is complete and whether isSelLdSftwOpe holds decide which
        // version blocks appear. createBoardTitleInfo makes the same two checks to place the group
        // headings, so the sub-headings sit under them.
        boolean isTaskComplete = dataHelper.isTaskComplete(res);
        boolean isSelLdSftwOpe = dataHelper.isSelLdSftwOpe();
        // First version Row.
        if (bNeedTableHeader) {
            // Only the first non-empty board list is used for the sub-heading row. The loop breaks
            // after it, so the row is written once, and that list becomes devBoardInfo, used later
            // to size placeholder rows.
            it = oDevBoardInfoLst.iterator();
            while (it.hasNext()) {
                oDevBoardInfo = it.next();
                oAsnT2000BoardList = oDevBoardInfo.oAsnT2000BoardList;
                if (0 == oAsnT2000BoardList.size()) {
                    continue;
                }
                devBoardInfo = oDevBoardInfo;

                for (int i = 0; i < iBdOrderLen; i++) {
                    slotName = UpgradeInfoHelper.convertEmptyToUnSupportFlag(bdOrderLst.get(i));
                    ExcelFileWtiterHelper.addCell(BOARD_POS[i][COL_INDEX], lineNumber, slotName,
                            excelHelper.getTeaFormat(), detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BOARD_POS[i][MERAGE_START_INDEX], lineNumber,
                            BOARD_POS[i][MERAGE_END_INDEX], lineNumber);
                    // Worked slots for L = 3: the before block uses entries 0-2 (columns 6-11).
                    // The after block uses entries 3-5 (columns 12-17) when the task is complete.
                    // The target block uses entries 6-8 (columns 18-23) when complete, or 3-5 when
                    // not.
                    if (isTaskComplete) {
                        ExcelFileWtiterHelper.addCell(BOARD_POS[i + iBdOrderLen][COL_INDEX], lineNumber, slotName,
                                excelHelper.getTeaFormat(), detailInfoSheet);
                        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BOARD_POS[i + iBdOrderLen][MERAGE_START_INDEX],
                                lineNumber, BOARD_POS[i + iBdOrderLen][MERAGE_END_INDEX], lineNumber);
                    }
                    if (isSelLdSftwOpe) {
                        if (isTaskComplete) {
                            ExcelFileWtiterHelper.addCell(BOARD_POS[i + iBdOrderLen + iBdOrderLen][COL_INDEX],
                                    lineNumber, slotName, excelHelper.getTeaFormat(), detailInfoSheet);
                            ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                    BOARD_POS[i + iBdOrderLen + iBdOrderLen][MERAGE_START_INDEX], lineNumber,
                                    BOARD_POS[i + iBdOrderLen + iBdOrderLen][MERAGE_END_INDEX], lineNumber);
                        } else {
                            ExcelFileWtiterHelper.addCell(BOARD_POS[i + iBdOrderLen][COL_INDEX], lineNumber, slotName,
                                    excelHelper.getTeaFormat(), detailInfoSheet);
                            ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BOARD_POS[i + iBdOrderLen][MERAGE_START_INDEX],
                                    lineNumber, BOARD_POS[i + iBdOrderLen][MERAGE_END_INDEX], lineNumber);
                        }
                    }
                }
                ++lineNumber;
                break;
            }
        }

        // The mark array is computed once per resource and indexed by the board's position in each
        // list.
        int[] colorMark = getBoardColorMark(oDevBoardInfoLst);

        String strResName = res.getDeviceName();
        String strNEIP = res.getDeviceIP();
        int iBdLength = 0;
        // first colunmn
        it = oDevBoardInfoLst.iterator();
        // Writes the identifying columns of board i at lineNumber + i without moving lineNumber,
        // so the version loop below fills the same rows. When no heading was written, devBoardInfo
        // is taken here from the first non-empty list.
        while (it.hasNext()) {
            oDevBoardInfo = it.next();
            oAsnT2000BoardList = oDevBoardInfo.oAsnT2000BoardList;
            if (0 == oAsnT2000BoardList.size()) {
                continue;
            }
            if (null == devBoardInfo) {
                devBoardInfo = oDevBoardInfo;
            }
            iBdLength = oAsnT2000BoardList.size();
            for (int i = 0; i < iBdLength; i++) {
                oAsnT2000Board = (AsnT2000Board) oAsnT2000BoardList.get(i);
                // colorMark can be shorter than the board list, since its length is the smaller of
                // the after-upgrade and package list sizes, hence the bounds check.
                if (colorMark.length > 0 && i < colorMark.length && 1 == colorMark[i]) {
                    ExcelFileWtiterHelper.addCell(COL_INDEX, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(strResName),
                            excelHelper.getRedFormatFG(), detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, COL_INDEX, lineNumber + i,
                            MERAGE_START_INDEX, lineNumber + i);
                    ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(strNEIP),
                            excelHelper.getRedFormatFG(), detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX, lineNumber + i,
                            MERAGE_END_INDEX + 1, lineNumber + i);
                    ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 2, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(new String(oAsnT2000Board.strSlotName)),
                            excelHelper.getRedFormatFG(), detailInfoSheet);
                } else {
                    ExcelFileWtiterHelper.addDataStrCell(COL_INDEX, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(strResName), detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, COL_INDEX, lineNumber + i,
                            MERAGE_START_INDEX, lineNumber + i);
                    ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(strNEIP), detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX, lineNumber + i,
                            MERAGE_END_INDEX + 1, lineNumber + i);
                    ExcelFileWtiterHelper.addDataStrCell(MERAGE_END_INDEX + 2, lineNumber + i,
                            UpgradeInfoHelper.convertEmptyToUnSupportFlag(new String(oAsnT2000Board.strSlotName)),
                            detailInfoSheet);
                }
                ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX + 2, lineNumber + i,
                        MERAGE_END_INDEX + 3, lineNumber + i);
            }
        }

        // second column
        int iUpgradeType = -1;
        // Each board info list starts again at the first data row and fills its own block of
        // columns, so the lists sit side by side. lineNumber ends as the row after the last list
        // handled.
        int iWriteDataIndex = lineNumber;
        iter = oDevBoardInfoLst.iterator();
        while (iter.hasNext()) {
            lineNumber = iWriteDataIndex;
            oDevBoardInfo = (AsnDevBoardInfo) iter.next();
            oAsnT2000BoardList = oDevBoardInfo.oAsnT2000BoardList;
            iUpgradeType = oDevBoardInfo.iBoardInfoType.intValue();
            if (BEFORE_UPGRADE == iUpgradeType) {
                lineNumber = createUpgBdInfo(detailInfoSheet, lineNumber, oAsnT2000BoardList, devBoardInfo, 0, colorMark);
            } else if (AFTER_UPGRADE == iUpgradeType) {

                lineNumber = createUpgBdInfo(detailInfoSheet, lineNumber, oAsnT2000BoardList, devBoardInfo, iBdOrderLen,
                        colorMark);
            } else if (PKG_UPGRADE == iUpgradeType) {
                // Package versions move to the third block only when the task is complete, the
                // case where the after-upgrade block occupies the second, as in the heading
                // layout.
                if (isTaskComplete) {
                    lineNumber =
                            createUpgBdInfo(detailInfoSheet, lineNumber, oAsnT2000BoardList, devBoardInfo, iBdOrderLen
                                    + iBdOrderLen, colorMark);
                } else {
                    lineNumber =
                            createUpgBdInfo(detailInfoSheet, lineNumber, oAsnT2000BoardList, devBoardInfo, iBdOrderLen,
                                    colorMark);
                }
            } else {
                // An unknown type writes nothing and leaves lineNumber at the first data row for
                // that list.
                DCDebugTracer.traceError("iUpgradeType Error :" + iUpgradeType);
            }
        }

        return lineNumber;
    }

    /* ************************************************************************ */

    private int createIsolationBoardInfo(WritableSheet detailInfoSheet, Resource res, int startIndex,
            boolean bNeedTableHeader) {
        // Writes one row per isolation board of the resource under a six-column header: name, IP,
        // board, isolation state, current operation and result. The header is written only when
        // bNeedTableHeader is set. It returns startIndex when the resource has no isolation
        // boards, or else the row after its last board.
        List<IsolationTaskInfoObj> oIsolationBoardLst =
                dataHelper.getTaskInfo().getIsolationBoardLst(res.getDeviceID());
        if ((null == oIsolationBoardLst) || (0 >= oIsolationBoardLst.size())) {
            return startIndex;
        }

        // Table Header.
        int lineNumber = startIndex;
        if (bNeedTableHeader) {

            int j = 0;
            String strResName =
                    ResourceManager.getInstance().getResString("TASK_REPORT_RESOURCE_NAME");
            String strNEIP =
                    ResourceManager.getInstance().getResString("TASK_REPORT_HEADER_GATEWAY_IP");
            ExcelFileWtiterHelper.addCell(j++, lineNumber, strResName, excelHelper.getTeaFormat(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addCell(j++, lineNumber, strNEIP, excelHelper.getTeaFormat(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addCell(j++, lineNumber, TaskReportConstant.ISOLATION_TASK_BOARD_NAME,
                    excelHelper.getTeaFormat(), detailInfoSheet);
            ExcelFileWtiterHelper.addCell(j++, lineNumber,
                    TaskReportConstant.ISOLATION_TASK_IS_ISOLATION_BOARD, excelHelper.getTeaFormat(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addCell(j++, lineNumber,
                    TaskReportConstant.ISOLATION_TASK_BOARD_CURRENT_OPR, excelHelper.getTeaFormat(),
                    detailInfoSheet);
            ExcelFileWtiterHelper.addCell(j++, lineNumber, TaskReportConstant.ISOLATION_TASK_BOARD_OPR_RESULT,
                    excelHelper.getTeaFormat(), detailInfoSheet);
            ++lineNumber;
        }

        int iBoardCount = oIsolationBoardLst.size();
        for (int i = 0; i < iBoardCount; i++) {
            int j = 0;
            IsolationTaskInfoObj oBoardInfo = oIsolationBoardLst.get(i);
            // Res Name
            ExcelFileWtiterHelper.addCell(j++, lineNumber, res.getDeviceName(), excelHelper.getLeftAlign(),
                    detailInfoSheet);
            // Res IP
            ExcelFileWtiterHelper.addCell(j++, lineNumber, res.getDeviceIP(), excelHelper.getLeftAlign(),
                    detailInfoSheet);
            // Board Name
            ExcelFileWtiterHelper.addCell(j++, lineNumber, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oBoardInfo.toString()), excelHelper.getLeftAlign(), detailInfoSheet);
            // Is Isolation Board
            ExcelFileWtiterHelper.addCell(j++, lineNumber, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oBoardInfo.getIsolationBoardState()), excelHelper.getLeftAlign(),
                    detailInfoSheet);
            // Current Oper
            ExcelFileWtiterHelper.addCell(j++, lineNumber, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oBoardInfo.getCurrentOperation()), excelHelper.getLeftAlign(),
                    detailInfoSheet);
            // Result
            String strOprResult =
                    (null == oBoardInfo.getProgressInfo() ? "" : oBoardInfo.getProgressInfo().getToolTipText());
            // A board without progress info gets an empty result, which
            // convertEmptyToUnSupportFlag then replaces like any other empty value.
            ExcelFileWtiterHelper.addCell(j++, lineNumber,
                    UpgradeInfoHelper.convertEmptyToUnSupportFlag(strOprResult), excelHelper.getLeftAlign(),
                    detailInfoSheet);

            ++lineNumber;
        }
        return lineNumber;
    }

    /* ************************************************************************ */

    private int[] getBoardColorMark(List<AsnDevBoardInfo> oDevBoardInfoLst) {
        // Builds a per-board flag array: 1 where a board's after-upgrade version differs from its
        // package version for at least one key of CHECK_BOARD_VER_DATA, 0 otherwise. Boards are
        // paired by slot name, not by position. The array follows the after-upgrade list's order,
        // with length min(afterCount, packageCount). If either list is missing the array is empty
        // and no row is marked.
        Iterator<?> iter = null;
        AsnDevBoardInfo oDevBoardInfo = null;
        int iUpgradeType = -1;
        AsnT2000BoardList oAfterUpgradeBoardList = null;
        AsnT2000BoardList oPkgBoardList = null;
        iter = oDevBoardInfoLst.iterator();
        // If several entries share a type, the later one replaces the earlier.
        while (iter.hasNext()) {
            oDevBoardInfo = (AsnDevBoardInfo) iter.next();
            iUpgradeType = oDevBoardInfo.iBoardInfoType.intValue();
            if (AFTER_UPGRADE == iUpgradeType) {
                oAfterUpgradeBoardList = oDevBoardInfo.oAsnT2000BoardList;
            } else if (PKG_UPGRADE == iUpgradeType) {
                oPkgBoardList = oDevBoardInfo.oAsnT2000BoardList;
            }
        }

        int iAfterCnt = 0;
        if (null != oAfterUpgradeBoardList) {
            iAfterCnt = oAfterUpgradeBoardList.size();
        }
        int ibeforeCnt = 0;
        if (null != oPkgBoardList) {
            ibeforeCnt = oPkgBoardList.size();
        }

        // find the min count :
        int boardCount = Math.min(iAfterCnt, ibeforeCnt);
        int colorMark[] = new int[boardCount];
        if (null == oAfterUpgradeBoardList || null == oPkgBoardList) {
            return colorMark;
        }

        AsnT2000Board oAfterUpgradeBoard = null;
        AsnT2000Board oPkgBoard = null;
        String afterUpdBdName = null;
        String pkgUpdBdName = null;
        AsndetailedVersionList oAfterUpgradeVerLst = null;
        AsndetailedVersionList oPkgVerLst = null;

        List<String> bdOrderLst = dataHelper.getBdVerOrder("CHECK_BOARD_VER_DATA");
        int iBdOrderLen = bdOrderLst.size();
        AsndetailedVersion oAfterUpgradedtlVer = null;
        AsndetailedVersion oPkgdtlVer = null;
        String tmpName = null;
        String strAfterUpgradedtlVer = null;
        String strPkgdtlVer = null;
        boolean isDiff = false;
        int pkgCnt = 0;
        for (int i = 0; i < boardCount; i++) {
            oAfterUpgradeBoard = (AsnT2000Board) oAfterUpgradeBoardList.get(i);
            afterUpdBdName = new String(oAfterUpgradeBoard.strSlotName);
            oPkgBoard = null;
            // A linear search by slot name. No match leaves oPkgBoard null, and that board is then
            // never marked.
            for (int j = 0; j < ibeforeCnt; j++) {
                AsnT2000Board oCandBoard = (AsnT2000Board) oPkgBoardList.get(j);
                pkgUpdBdName = new String(oCandBoard.strSlotName);
                if (afterUpdBdName.equals(pkgUpdBdName)) {
                    oPkgBoard = oCandBoard;
                    break;
                }
            }

            oAfterUpgradeVerLst = oAfterUpgradeBoard.oAsndetailedVersionList;
            oPkgVerLst = null;
            if (null != oPkgBoard) {
                oPkgVerLst = oPkgBoard.oAsndetailedVersionList;
            }
            String bdName = null;
            isDiff = false;
            pkgCnt = 0;
            if (null != oPkgVerLst) {
                pkgCnt = oPkgVerLst.size();
            }
            for (int j = 0; j < iBdOrderLen; j++) {
                bdName = bdOrderLst.get(j);
                oAfterUpgradedtlVer = null;
                for (int k = 0; k < oAfterUpgradeVerLst.size(); k++) {
                    AsndetailedVersion oCandVer = (AsndetailedVersion) oAfterUpgradeVerLst.get(k);
                    tmpName = new String(oCandVer.strKeyname);
                    if (bdName.equals(tmpName)) {
                        oAfterUpgradedtlVer = oCandVer;
                        break;
                    }
                }
                oPkgdtlVer = null;
                for (int h = 0; h < pkgCnt; h++) {
                    if (null != oPkgVerLst) {
                        AsndetailedVersion oCandVer = (AsndetailedVersion) oPkgVerLst.get(h);
                        tmpName = new String(oCandVer.strKeyname);
                        if (bdName.equals(tmpName)) {
                            oPkgdtlVer = oCandVer;
                            break;
                        }
                    }
                }
                // A key missing on either side does not count as a difference. Example: key K
                // reading A after upgrade and B in the package list sets colorMark[i] to 1 and
                // stops checking that board's remaining keys.
                if (null != oAfterUpgradedtlVer && null != oPkgdtlVer) {
                    strAfterUpgradedtlVer = new String(oAfterUpgradedtlVer.strValue);
                    strPkgdtlVer = new String(oPkgdtlVer.strValue);
                    if (!strAfterUpgradedtlVer.equals(strPkgdtlVer)) {
                        isDiff = true;
                        break;
                    }
                }
            }
            if (isDiff) {
                colorMark[i] = 1;
            }
        }
        return colorMark;
    }

    /* ************************************************************************ */

    private int createUpgBdInfo(WritableSheet detailInfoSheet, int startIndex, AsnT2000BoardList oAsnT2000BoardList,
            AsnDevBoardInfo candidateBoardInfo, int setp, int[] colorMark) {
        // Fills one block of version slots, offset by setp BOARD_POS entries. Board i goes on row
        // startIndex + i, and key j of CHECK_BOARD_VER_DATA goes in slot j + setp. It returns
        // startIndex plus the number of boards. A key the board lacks leaves that slot empty,
        // though the slot is still merged.
        int lineNumber = startIndex;
        int iBdLength = oAsnT2000BoardList.size();
        AsnT2000Board oAsnT2000Board = null;
        AsndetailedVersionList oVerLst = null;
        List<String> bdOrderLst = dataHelper.getBdVerOrder("CHECK_BOARD_VER_DATA");
        int iBdOrderLen = bdOrderLst.size();
        // An empty list is shown as "--" in every slot of the block, all on row startIndex, and
        // only that one row is consumed.
        if (iBdLength == 0) {
            iBdLength = candidateBoardInfo.oAsnT2000BoardList.size();
            for (int i = 0; i < iBdLength; i++) {

                for (int j = 0; j < iBdOrderLen; j++) {
                    ExcelFileWtiterHelper.addDataStrCell(BOARD_POS[j + setp][COL_INDEX], lineNumber, "--",
                            detailInfoSheet);
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BOARD_POS[j + setp][MERAGE_START_INDEX],
                            lineNumber, BOARD_POS[j + setp][MERAGE_END_INDEX], lineNumber);
                }

            }
            ++lineNumber;
            return lineNumber;
        } else {
            int verLstLng = 0;
            for (int i = 0; i < iBdLength; i++) {
                oAsnT2000Board = (AsnT2000Board) oAsnT2000BoardList.get(i);
                oVerLst = oAsnT2000Board.oAsndetailedVersionList;
                verLstLng = oVerLst.size();
                String bdName = null;
                for (int j = 0; j < iBdOrderLen; j++) {
                    bdName = bdOrderLst.get(j);
                    AsndetailedVersion detailedVersion = null;
                    String tmpName = null;
                    for (int k = 0; k < verLstLng; k++) {
                        AsndetailedVersion oCandVer = (AsndetailedVersion) oVerLst.get(k);
                        tmpName = new String(oCandVer.strKeyname);
                        if (bdName.equals(tmpName)) {
                            detailedVersion = oCandVer;
                            break;
                        }
                    }
                    if (StringUtils.isNullOrEmptyStr(tmpName)) {
                        tmpName = "-";
                    }
                    if (null != detailedVersion) {
                        // Red when the board's index is marked in colorMark, the same index the
                        // identifying columns were checked with.
                        if (colorMark.length > 0 && i < colorMark.length && 1 == colorMark[i]) {
                            ExcelFileWtiterHelper.addCell(BOARD_POS[j + setp][0], lineNumber, UpgradeInfoHelper
                                    .convertEmptyToUnSupportFlag(new String(detailedVersion.strValue)), excelHelper
                                    .getRedFormatFG(), detailInfoSheet);
                        } else {
                            ExcelFileWtiterHelper.addDataStrCell(BOARD_POS[j + setp][COL_INDEX], lineNumber, UpgradeInfoHelper
                                    .convertEmptyToUnSupportFlag(new String(detailedVersion.strValue)), detailInfoSheet);
                        }
                    }
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BOARD_POS[j + setp][MERAGE_START_INDEX],
                            lineNumber, BOARD_POS[j + setp][MERAGE_END_INDEX], lineNumber);
                }
                ++lineNumber;
            }
        }
        return lineNumber;
    }

    /* ************************************************************************ */

    private int createBoardTitleInfo(WritableSheet detailInfoSheet, int startIndex, Resource res) {
        // Writes the heading row. The name, IP and board titles each span two columns and two rows
        // (this row and the next). The version group titles span six columns on this row only:
        // before at 6-11, after at 12-17 when the task is complete, and target at 18-23, or at
        // 12-17 when it is not complete. It returns startIndex + 1, the row left for the
        // sub-headings.
        int lineNumber = startIndex;
        String strResName = ResourceManager.getInstance().getResString("TASK_REPORT_RESOURCE_NAME");
        String strNEIP = ResourceManager.getInstance().getResString("TASK_REPORT_HEADER_GATEWAY_IP");
        ExcelFileWtiterHelper.addCell(COL_INDEX, lineNumber, strResName, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, 0, lineNumber, MERAGE_START_INDEX, lineNumber + 1);
        ExcelFileWtiterHelper
                .addCell(MERAGE_END_INDEX, lineNumber, strNEIP, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX, lineNumber, MERAGE_END_INDEX + 1,
                lineNumber + 1);
        ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 2, lineNumber, TaskReportConstant.TASK_REPORT_BOARD,
                excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX + 2, lineNumber, MERAGE_END_INDEX + 3,
                lineNumber + 1);
        ExcelFileWtiterHelper.addCell(MERAGE_END_INDEX + 4, lineNumber,
                TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, MERAGE_END_INDEX + 4, lineNumber, COST_TIME_COL + 2, lineNumber);

        if (dataHelper.isTaskComplete(res)) {
            ExcelFileWtiterHelper.addCell(COST_TIME_COL + 3, lineNumber,
                    TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE, excelHelper.getTeaFormat(), detailInfoSheet);
            ExcelFileWtiterHelper.mergeCells(detailInfoSheet, COST_TIME_COL + 3, lineNumber, COST_TIME_COL + 8, lineNumber);
        }
        if (dataHelper.isSelLdSftwOpe()) {
            if (dataHelper.isTaskComplete(res)) {
                ExcelFileWtiterHelper.addCell(COST_TIME_COL + 9, lineNumber, TaskReportConstant.TASK_REPORT_TARGET_VERSION_1,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.mergeCells(detailInfoSheet, COST_TIME_COL + 9, lineNumber, COST_TIME_COL + 14,
                        lineNumber);
            } else {
                ExcelFileWtiterHelper.addCell(COST_TIME_COL + 3, lineNumber, TaskReportConstant.TASK_REPORT_TARGET_VERSION_1,
                        excelHelper.getTeaFormat(), detailInfoSheet);
                ExcelFileWtiterHelper.mergeCells(detailInfoSheet, COST_TIME_COL + 3, lineNumber, COST_TIME_COL + 8,
                        lineNumber);
            }
        }
        // Increase the line number each time when a sub table column header and
        // data is inserted.
        ++lineNumber;

        return lineNumber;
    }

    /* ************************************************************************ */

    private int createDetailInfoTableHeader(WritableSheet detailInfoSheet, Resource res, int startIndex) {
        // Writes the ten column titles of the step detail table in columns 0-9 on one row and
        // returns the next row. A null resource writes nothing.
        if (null == res) {
            return startIndex;
        }
        DCDebugTracer.trace(getClass().getName() + " [task report] createDetailInfoTableHeader start ");
        DCDebugTracer.traceDetail(getClass().getName() + " [task report] res : " + res);
        DCDebugTracer.traceDetail(getClass().getName() + " [task report] startIndex : " + startIndex);
        int lineNumber = startIndex;

        ExcelFileWtiterHelper.addCell(DETAIL_RESOURCE_NAME_COL, lineNumber,
                TaskReportConstant.TASK_REPORT_RESOURCE_NAME, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_DEVICE_IP_COL, lineNumber, TaskReportConstant.TASK_REPORT_HEADER_GATEWAY_IP,
                excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_OPERATION_NAME_COL, lineNumber,
                TaskReportConstant.TASK_REPORT_OPERATION_NAME, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_START_TIME_COL, lineNumber, TaskReportConstant.TASK_REPORT_START_TIME_1,
                excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_END_TIME_COL, lineNumber, TaskReportConstant.TASK_REPORT_END_TIME_1,
                excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_CONFIGURATION_ITEM_COL, lineNumber,
                TaskReportConstant.TASK_REPORT_CONFIGURATION_ITEM, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_CONFIGURATION_VALUE_COL, lineNumber,
                TaskReportConstant.TASK_REPORT_CONFIGURATION_VALUE, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_PAUSE_BEFORE_CURRENT_OPERATION_COL, lineNumber,
                TaskReportConstant.TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION, excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_DEPEND_ON_COL, lineNumber, TaskReportConstant.TASK_REPORT_DEPEND_ON,
                excelHelper.getTeaFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_RESULT_COL, lineNumber, TaskReportConstant.TASK_REPORT_RESULT_1,
                excelHelper.getTeaFormat(), detailInfoSheet);
        lineNumber++;
        DCDebugTracer.trace(getClass().getName() + " [task report] createDetailInfoTableHeader end.. ");
        return lineNumber;
    }

    /* ************************************************************************ */

    private void createGeneralInfoTableHeader(WritableSheet upgradeInfoSheet, int startIndex) {
        // Header row for a per-resource table on the summary sheet. The device type title is
        // merged over columns 3 and 4, matching the data rows.
        ExcelFileWtiterHelper.addCell(SEQUENCE_NO_COL, startIndex, TaskReportConstant.TASK_REPORT_SEQUENCE_NO,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(DEV_ID_COL, startIndex, TaskReportConstant.TASK_REPORT_HEADER_DEV_ID,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(GATEWAY_IP_COL, startIndex, TaskReportConstant.TASK_REPORT_HEADER_GATEWAY_IP,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(DEVICE_TYPE_COL, startIndex, TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, DEVICE_TYPE_COL, startIndex, DEVICE_TYPE_COL_2, startIndex);
        ExcelFileWtiterHelper.addCell(VERSION_BEFORE_UPGRADE_COL, startIndex,
                TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE, excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(VERSION_AFTER_UPGRADE_COL, startIndex,
                TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE, excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(START_TIME_COL, startIndex, TaskReportConstant.TASK_REPORT_START_TIME_1,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(END_TIME_COL, startIndex, TaskReportConstant.TASK_REPORT_END_TIME_1,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(COST_TIME_COL, startIndex, TaskReportConstant.TASK_REPORT_TOTAL_TIME_1,
                excelHelper.getTeaFormat(), upgradeInfoSheet);
    }

    /* ************************************************************************ */

    private int fillGeneralInfoTableData(WritableSheet upgradeInfoSheet, int startIndex, List<Resource> resLst, boolean isfail) {
        // Writes one row per resource whose isUpgradeFail equals isfail, numbered from 1. The row
        // index is increased before each write, so the first data row sits directly under the
        // header at startIndex. It returns the last row written, because the trailing
        // post-increment does not change the returned value, or startIndex when nothing matched.
        int seq = 0;
        int index = startIndex;
        Calendar calStartTime = null;
        Calendar calEndTime = null;
        for (Resource res : resLst) {
            if (isfail == res.isUpgradeFail()) {
                index++;
                seq++;
                ExcelFileWtiterHelper.addDataStrCell(SEQUENCE_NO_COL, index, String.valueOf(seq), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(DEV_ID_COL, index, res.getDeviceName(), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(GATEWAY_IP_COL, index, res.getDeviceIP(), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(DEVICE_TYPE_COL, index, res.getDeviceType(), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, DEVICE_TYPE_COL, index, DEVICE_TYPE_COL_2, index);
                ExcelFileWtiterHelper.addDataStrCell(VERSION_BEFORE_UPGRADE_COL, index, res.getOriginalVersion(),
                        upgradeInfoSheet);
                // A task-wide target version, when set, is shown instead of each resource's own
                // upgrade version.
                if (StringUtils.isNullOrEmptyStr(dataHelper.getTrgtVsn())) {
                    ExcelFileWtiterHelper.addDataStrCell(VERSION_AFTER_UPGRADE_COL, index, res.getUpgradeVersion(),
                            upgradeInfoSheet);
                } else {
                    ExcelFileWtiterHelper.addDataStrCell(VERSION_AFTER_UPGRADE_COL, index, dataHelper.getTrgtVsn(),
                            upgradeInfoSheet);
                }
                // ------Get the start time and end time---start---//
                ResourceProgressInfo resProInfo = null;
                // Needs at least one selected operation, and a result info for it on every listed
                // resource, because the start time always comes from the first operation.
                int iOprCount = selectOPerLst.size();
                ITaskDeviceOperation devOpr = selectOPerLst.get(0);
                resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
                calStartTime = resProInfo.getStartTime();
                ExcelFileWtiterHelper.addDataStrCell(START_TIME_COL, index, resProInfo.getStrStartTime(), upgradeInfoSheet);
                // The end time comes from the last operation that has one, searching backwards.
                // Example with operations A, B and C where C has not ended: C gives null, B has an
                // end time, so B's end text and time are used. If none has ended, resProInfo is
                // left at A's info and the cost time is computed with a null end.
                for (int iCurOpr = iOprCount; iCurOpr > 0; iCurOpr--) {
                    devOpr = selectOPerLst.get(iCurOpr - 1);
                    resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
                    calEndTime = resProInfo.getEndTime();
                    if (null != calEndTime) {
                        break;
                    }
                }
                ExcelFileWtiterHelper.addDataStrCell(END_TIME_COL, index, resProInfo.getStrEndTime(), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(COST_TIME_COL, index,
                        StringUtils.subDateStr(calStartTime, calEndTime), upgradeInfoSheet);
                // ------Get the start time and end time---end---//
            }
        }
        return index++;
    }

    /**
     * This method is to return the hyper link string , from list by devid
     */
    @SuppressWarnings("unused")
    private String generateLinkStr(Resource res) {
        // Builds Excel HYPERLINK formula text for the resource's link cell, in the form
        // HYPERLINK("[file.xls] 'Sheet'!A1", " id"), with the display text from getT2000DevId. It
        // returns an empty string when linkLst has no entry for the device id, and the plain id if
        // building the text throws.
        int devId = res.getDeviceID();
        LinkCellInfo linkCellInfo = null;
        for (LinkCellInfo cellInfo : linkLst) {
            if (devId == cellInfo.getDevId()) {
                linkCellInfo = cellInfo;
                break;
            }
        }

        String text = "";
        try {
            if (null != linkCellInfo) {
                text =
                        "HYPERLINK(\"[" + getSimpleFileName() + "] " + "'" + linkCellInfo.getSheetName() + "'!"
                                + linkCellInfo.getNameBox() + "\", \" "
                                + ReportDataHelper.getInstance().getT2000DevId(res) + "\")";
            }

        } catch (Exception e) {
            DCDebugTracer.trace(e);
            text = ReportDataHelper.getInstance().getT2000DevId(res);
        }
        return text;
    }

    /* ************************************************************************ */
    @Override
    public void saveFile(IReportCreater oTaskReportCreater, int iRange, int iMaxProgress) throws DCException {

        // Entry point of the writer. It loads the report data, opens the workbook file, builds the
        // detail sheets and then the summary sheet, checks disk space and writes the file. Each
        // finished stage advances progress by iStep. The summary sheet is created first so it
        // takes position 0, although it is filled last. Any failure deletes the report file and
        // surfaces as a DCException.
        DCDebugTracer.trace(getClass().getName() + " [task report] saveFile start");
        m_oTaskReportCreater = oTaskReportCreater;
        // progress step size
        final int THREE_PART = 9;
        // Integer division: iRange 60 with iMaxProgress 100 gives a step of 6, starting from 40.
        // An iRange below 9 gives a step of 0.
        int iStep = iRange / THREE_PART;
        int iBegin = iMaxProgress - iRange;
        File reportFile = null;

        boolean isHaveException = false;
        try {
            // get Data
            dataHelper.initALLReportData();
            // Nine updates in all, counting the one in finally. With iRange 60 and iMaxProgress
            // 100 they report 46, 52, 58, 64, 70, 76, 82, 88 and 94.
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;
            // Read only after initALLReportData, since every sheet builder reads these two fields.
            resLst = dataHelper.getResLst();
            selectOPerLst = dataHelper.getSelectOPerLst();

            WorkbookSettings ws = new WorkbookSettings();
            // The workbook locale follows the locale of the client resources.
            ws.setLocale(DCResourceMng.getInstance().getLocale());
            String filePath = tskRprtFlInfo.getFilePath();
            // create the report directory
            FileUtil.mkDir(filePath, TaskReportConstant.DIRECTORY_TASK_CREATION_FAILED);
            // The report directory has been created just above, so the workbook can be opened at
            // the path/name.xls location from getFileName.
            reportFile = new File(getFileName());
            // Cells only reach the file through workbook.write() further down, after the disk
            // space check.
            workbook = Workbook.createWorkbook(reportFile, ws);
            // creat basic sheet
            WritableSheet upgradeInfoSheet =
                    workbook.createSheet(TaskReportConstant.TASK_REPORT_SHEET_UPGRADE_REPORT_INFO, 0);
            upgradeInfoSheet.getSettings().setShowGridLines(false);
            // The six detail categories get positions 1 to 6 in this order; a category that needs
            // no sheet creates none.
            int iSheetNo = 1;

            // creat detail step
            buildDetailInformation(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat health
            buildDetailInformation(TaskReportConstant.TASK_REPORT_HEALTH, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat alarm
            buildDetailInformation(TaskReportConstant.TASK_REPORT_ALARM, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat ext check
            buildDetailInformation(TaskReportConstant.TASK_REPORT_EXTCHECK, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat board check
            buildDetailInformation(TaskReportConstant.TASK_REPORT_CHECK_BOARD_VERSION, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat isolation board check
            buildDetailInformation(TaskReportConstant.ISOLATION_TASK_BOARD_INFO, iSheetNo++);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // creat general information
            buildGeneralInformation(upgradeInfoSheet);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;

            // check free disk space
            boolean bIsMemoryAvailable = true;
            long lFreeMemoryAvail = 0;
            long lFileSize = 0;
            // The free space of the report file's partition is compared with the workbook content
            // size from excelHelper. A free space of 0 also counts as too little.
            if (null != reportFile) {
                /* Get the free disk space. */
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            lFileSize = excelHelper.getExcelFileContentSize(workbook);
            if ((0 == lFreeMemoryAvail) || (lFreeMemoryAvail < lFileSize)) {
                // mark the failure
                isHaveException = true;
                bIsMemoryAvailable = false;
            }

            // The exception thrown here is caught by the DCException handler below, which deletes
            // the file and rethrows with the same message.
            if (!bIsMemoryAvailable) {

                // The thrown exception to the method of the caller to
                // handle
                throw new DCException(ResourceManager.getInstance().getResString(
                        "TASK_REPORT_INSUFFICIENT_MEMORY"));

            }
            // writer file
            workbook.write();

            // Reached only after a successful write.
            dataHelper.setToNull();

        } catch (DCException e) {

            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            // reportFile is still null, and workbook unset, when the failure happens before they
            // are created, for example in initALLReportData.
            FileUtil.deleteReportFile(reportFile, workbook);
            throw new DCException(e.getMessage());

        } catch (Exception e) {

            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            // Other exceptions lose their message here and become the generic save-failure text;
            // the trace above keeps the details.
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));

        } finally {
            /*
             * The resources are freed only if there was no exception. On an exception the report file has already
             * been deleted.
             */
            if (!isHaveException) {
                // isHaveException is true on every failure path, the disk space case included, so
                // references are released here only after a completed write.
                FileUtil.freeExcelReference(workbook);
            }

            // final progress update
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
        }

        DCDebugTracer.trace(getClass().getName() + " [task report] saveFile end..");
    }

    /* ************************************************************************ */

    private String getFileName() {
        // For example, path /data/rep and name t1 give /data/rep/t1.xls on a system whose
        // separator is '/'.
        String filename = tskRprtFlInfo.getFileName();
        String filePath = tskRprtFlInfo.getFilePath();
        return filePath + File.separator + filename + ".xls";
    }

    private String getSimpleFileName() {
        // The name without its directory, as used inside the HYPERLINK formula of generateLinkStr.
        return tskRprtFlInfo.getFileName() + ".xls";
    }

    private void setbasicSheetColWidth(WritableSheet upgradeInfoSheet) {
        // Widths in jxl character units for the summary sheet's ten columns. The label and value
        // rows above the tables share these columns, so they get the same widths.
        upgradeInfoSheet.setColumnView(SEQUENCE_NO_COL, 6);
        upgradeInfoSheet.setColumnView(DEV_ID_COL, 6);
        upgradeInfoSheet.setColumnView(GATEWAY_IP_COL, 13);
        upgradeInfoSheet.setColumnView(DEVICE_TYPE_COL, 7);
        upgradeInfoSheet.setColumnView(DEVICE_TYPE_COL_2, 7);
        upgradeInfoSheet.setColumnView(VERSION_BEFORE_UPGRADE_COL, 9);
        upgradeInfoSheet.setColumnView(VERSION_AFTER_UPGRADE_COL, 9);
        upgradeInfoSheet.setColumnView(START_TIME_COL, 10);
        upgradeInfoSheet.setColumnView(END_TIME_COL, 10);
        upgradeInfoSheet.setColumnView(COST_TIME_COL, 7);
    }

    /**
     * Sets the column widths of a detail sheet.
     * @param detailInfoSheet
     */
    private void setdetailSheetColWidth(WritableSheet detailInfoSheet) {
        // Columns 0 to 10 all get width 9, one column more than the ten detail columns.
        detailInfoSheet.setColumnView(DETAIL_RESOURCE_NAME_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_DEVICE_IP_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_OPERATION_NAME_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_START_TIME_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_END_TIME_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_CONFIGURATION_ITEM_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_CONFIGURATION_VALUE_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_PAUSE_BEFORE_CURRENT_OPERATION_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_DEPEND_ON_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_RESULT_COL, 9);
        detailInfoSheet.setColumnView(DETAIL_RESULT_COL + 1, 9);
    }
}
