/*
 * Writes a device-level check report as an Excel workbook through jxl: one summary sheet lists
 * every selected device with its overall comparison result, and each device gets its own sheet of
 * alarm rows and check-item rows. saveFile drives the whole run. It prepares the folder and
 * workbook and fills the summary header. Then, for each device, it resets the difference counter,
 * builds the device sheet, writes the summary row and reports progress. Sheet-building methods
 * take a start row and return the next free row (the color-key methods return their own last row),
 * so row positions chain from one call to the next. Check data comes from allCheckInfo, keyed by
 * device ID, which must be set before saveFile; the per-device report type then selects how
 * fillRowData maps table columns to sheet columns.
 */
package com.huawei.dc.taskmgmt.report.devlevel.impl;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.IFileWriter;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import gnu.trove.THashSet;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Holds state for one save run. iChkItemDiffCnt and iCurDevCheckReportType are overwritten per
 * device, so sheets must be built one device at a time in the order saveFile uses. Every build
 * method reads allCheckInfo without a null check on the map itself, so setAllCheckInfo has to run
 * first.
 */
@SuppressWarnings("deprecation")
public class BMSExcelFileWriter implements IFileWriter
{
    /** 检察项**/
    private static final int CHECK_ITEM_COL = 0;
    
    /** 预检查状态**/
    private static final int PRECHECK_STASUS_COL = 1;
    
    /** 预检查结果**/
    private static final int PRECHECK_RESULT_COL = 2;
    
    /** 验证结果**/
    private static final int POSTCHECK_RESULT_COL = 4;
    
    /** 验证状态**/
    private static final int POSTCHECK_STASUS_COL = 3;
    
    //比较结果
    private static final int COMPARE_RESULT_COL = 5;
    
    //序号
    private static final int BASIC_SEQUENCE_NO_COL = 0;
    
    //设备名称
    private static final int BASIC_RESOURCE_NAME_COL = 1;
    
    //IP地址
    private static final int BASIC_NE_IP_COL = 2;
    
    //设备类型
    private static final int BASIC_DEV_TYPE_COL = 3;
    
    //结果
    private static final int BASIC_COM_RESULT_COL = 4;
    
    // Excel写入辅助对象
    private ExcelFileWtiterHelper excelHelper = null;
    
    //所有检查项的集合
    private Map<Integer, DevCheckInfo> allCheckInfo = null;
    
    /**
     * @param allCheckInfo the allCheckInfo to set
     */
    public void setAllCheckInfo(Map<Integer, DevCheckInfo> allCheckInfo)
    {
        // The map is stored as given and looked up by res.getDeviceID() in every build step; a
        // device with no entry gets an empty-data marker instead of check content.
        this.allCheckInfo = allCheckInfo;
    }
    
    // 选中的资源集合
    private THashSet<Resource> oResLst = null;
    
    //资源管理器对象
    private ResourceManager resMgr = ResourceManager.getInstance();
    
    // 文件信息名字
    private TaskReportFileInfo taskReportFileInfo;
    
    // 检查项->版本不一致数目
    private int iChkItemDiffCnt = 0;
    
    //当前设备检查报告类型
    private int iCurDevCheckReportType;
    
    /**设备类型**/
    private final String DEV_TYPE_STR;
    
    /**
     * <Dev level report file writer>
     * @param taskReportFileInfo <report file information>
     * @param strDevTypeName <device type name>
     * @param resLst <Resource List>
     */
    public BMSExcelFileWriter(TaskReportFileInfo taskReportFileInfo, String strDevTypeName, THashSet<Resource> resLst)
    {
        // The set is kept by reference, so its size and iteration order at saveFile time decide
        // the summary row count, the sheet order and the progress steps.
        this.oResLst = resLst;
        // Written unchanged into the device-type column of every summary row.
        this.DEV_TYPE_STR = strDevTypeName;
        // Supplies the folder and base file name for the workbook and the target file name used in
        // the summary hyperlinks.
        this.taskReportFileInfo = taskReportFileInfo;
        // One helper per writer supplies the bold, colored and header cell formats used on every
        // sheet.
        this.excelHelper = new ExcelFileWtiterHelper();
    }
    
    /**
     * <build upgrade device information>
     * @param upgradeInfoSheet <upgrade Info Sheet>
     * @param res <resource>
     * @throws DCException <exception when saves the upgrade information>
     */
    private void buildOneDeviceCheckItemInfo(WritableSheet upgradeInfoSheet, Resource res) throws DCException
    {
        // Row 0 carries the device's overall result line: a label in column 0, the result text in
        // column 1, a count label in column 2 and the difference count in column 3.
        int curSheetRowNum = 0;
        
        ExcelFileWtiterHelper.addCell(BASIC_SEQUENCE_NO_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("CHECK_REPORT_NE_RESULT"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // A missing entry means no check data was gathered for this device, so only the empty-data
        // text is written.
        DevCheckInfo oDevCheckNodeInfo = this.allCheckInfo.get(res.getDeviceID());
        
        if (null == oDevCheckNodeInfo)
        {
            // there is no record, fill with the empty-data text
            ExcelFileWtiterHelper.addDataStrCell(1,
                                                 curSheetRowNum,
                                                 resMgr.getResString("CHECK_DATA_EMPTY"),
                                                 upgradeInfoSheet);
            // Returning here skips the alarm and check-item blocks, the difference count cell and
            // the column widths for this sheet.
            return;
        }
        
        // The stored overall comparison code is turned into display text by parseCompareResult,
        // the same conversion fillRowData uses for each row.
        int iComResult = oDevCheckNodeInfo.getiCheckCompareResult();
        
        ExcelFileWtiterHelper.addDataStrCell(1,
                                             curSheetRowNum,
                                             BMSDevTaskReport.parseCompareResult(iComResult),
                                             upgradeInfoSheet);
        // Only the label is written now; the count beside it is filled at the end, once the check
        // items have been counted.
        ExcelFileWtiterHelper.addCell(2,
                curSheetRowNum,
                resMgr.getResString("CHECK_COMPARE_COUNT"),
                excelHelper.getBoldFormat(),
                upgradeInfoSheet);
        
        // Two increments leave row 1 blank, so the alarm block starts at row 2.
        curSheetRowNum++;
        
        // With alarm data, the color key takes rows 2 to 4, the alarm title shares row 4, the
        // header goes on row 5 and alarm rows start at row 6.
        curSheetRowNum++;
        
        // 告警
        curSheetRowNum = createAlarmInfo(upgradeInfoSheet, res, curSheetRowNum);
        
        // createAlarmInfo returned one past its last row, so two increments leave one blank row
        // before the check items. For example, alarm rows 6 to 8 return 9, and check items start
        // at 11; with no alarm data, 2 becomes 4.
        curSheetRowNum++;
        // Second step of the one-row gap between the alarm block and the check-item block.
        curSheetRowNum++;
        
        // 检查项
        createCheckItemInfo(upgradeInfoSheet, res, curSheetRowNum);
        
        // This must come after createCheckItemInfo, because fillRowData increments iChkItemDiffCnt
        // while writing rows; saveFile resets it before each device, so a device without check
        // items shows 0.
        ExcelFileWtiterHelper.addDataNumberCell(3, 0, String.valueOf(iChkItemDiffCnt), upgradeInfoSheet);
        
        // Column 0 holds the dotted check-item paths, so it gets width 25. Columns 1 to 5 get 18,
        // with column 2 set through the IP-column constant because its value is also 2.
        upgradeInfoSheet.setColumnView(CHECK_ITEM_COL, 25);
        upgradeInfoSheet.setColumnView(BASIC_NE_IP_COL, 18);
        upgradeInfoSheet.setColumnView(PRECHECK_STASUS_COL, 18);
        upgradeInfoSheet.setColumnView(POSTCHECK_RESULT_COL, 18);
        upgradeInfoSheet.setColumnView(POSTCHECK_STASUS_COL, 18);
        upgradeInfoSheet.setColumnView(COMPARE_RESULT_COL, 18);
    }
    
    /**
     * <create check item information>
     * @param upgradeInfoSheet <upgrade information sheet>
     * @param res <resource>
     * @param curSheetRowNum <current row number>
     * @throws DCException <exception when saves the upgrade information>
     */
    private void createCheckItemInfo(WritableSheet upgradeInfoSheet, Resource res, int curSheetRowNum) throws DCException
    {
        // Tracks the next row to write; it starts where buildOneDeviceCheckItemInfo left off after
        // the alarm block and the gap.
        int iRowNumber = curSheetRowNum;
        
        // Re-read from the map; the caller has already returned when this lookup is null, so it is
        // non-null here.
        DevCheckInfo oDevCheckNodeInfo = this.allCheckInfo.get(res.getDeviceID());
        
        // The two named subtrees are written as two separate blocks; an empty node id is what
        // marks a subtree as having no data.
        DevCheckNodeInfo devStatusNodeInfo = oDevCheckNodeInfo.getCheckItemInfo("DeviceStatus");
        DevCheckNodeInfo mxuStatusNodeInfo = oDevCheckNodeInfo.getCheckItemInfo("MxuStatus");
        // 两者都没有数据
        if ("".equals(devStatusNodeInfo.getNodeId()) && "".equals(mxuStatusNodeInfo.getNodeId()))
        {
            // When both subtrees are empty, no color key, title or header is written and the
            // report type is left unchanged, since no rows will read it.
            DCDebugTracer.trace("BMSExcelFileWriter#createCheckItemInfo->do not have DEVICE_STATUS &  MXU_STATUS information");
            return;
        }
        
        // The color key returns its own last row, so the bold title below is written into column 0
        // of that same row, which the key leaves free.
        iRowNumber = createCheckItemColorDesc(upgradeInfoSheet, iRowNumber);
        
        // 创建标题
        ExcelFileWtiterHelper.addCell(0,
                                      iRowNumber,
                                      resMgr.getResString("CHECK_REPORT_CHKITM_CHK"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // The column header goes on the row after the title.
        iRowNumber++;
        
        // fillRowData reads this field for every row to choose the column mapping, so it must be
        // set before either createCheckItemContent call.
        this.iCurDevCheckReportType = oDevCheckNodeInfo.getiCheckReportType();
        
        /**
         * 检查项	预检查结果	预检查状态	验证结果	验证状态	比较结果
         */
        createCheckItemHeader(upgradeInfoSheet, iRowNumber);
        // Content rows start directly under the header.
        iRowNumber++;
        
        int startRow;
        
        // 设备状态
        startRow = iRowNumber;
        
        // Returns one past the last row written; with no leaf rows it returns the same row.
        iRowNumber = createCheckItemContent(upgradeInfoSheet, iRowNumber, devStatusNodeInfo);
        // iRowNumber is one past the last row written, so the group ends at the last content row.
        // For example, rows 10, 11 and 12 written make iRowNumber 13, and the group is 10..12.
        // If nothing was written, no group is set.
        if (iRowNumber > startRow)
        {
            ExcelFileWtiterHelper.setRowGroup(upgradeInfoSheet, startRow, iRowNumber - 1);
        }
        
        // MXU状态
        startRow = iRowNumber;
        
        // MXU状态下对应条目
        iRowNumber = createCheckItemContent(upgradeInfoSheet, iRowNumber, mxuStatusNodeInfo);
        // The MXU rows start where the device-status rows ended, so the two outline groups sit
        // next to each other without overlapping; the same one-past rule gives the group's last
        // row.
        if (iRowNumber > startRow)
        {
            ExcelFileWtiterHelper.setRowGroup(upgradeInfoSheet, startRow, iRowNumber - 1);
        }
    }
    
    /**
     * <create check item content information>
     * @param upgradeInfoSheet <upgrade information sheet>
     * @param curSheetRowNum <rown number>
     * @param oDevCheckNodeInfo <device check node information>
     * @throws DCException <exception when saves the upgrade information>
     */
    private int createCheckItemContent(WritableSheet upgradeInfoSheet, int curSheetRowNum, DevCheckNodeInfo oDevCheckNodeInfo) throws DCException
    {
        // The running row index is threaded through the recursion and returned, so nested calls
        // keep appending below each other.
        int rowIndex = curSheetRowNum;
        
        // Children of this node: each child is either a leaf that owns a result table or an inner
        // node whose own children are walked recursively.
        List<DevCheckNodeInfo> nodeLst = oDevCheckNodeInfo.getDevCheckNodeInfoLst();
        StringBuilder header = null;
        
        // A null child list writes nothing and returns the starting row unchanged.
        if (null != nodeLst)
        {
            for (DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                // A fresh prefix per child, formed from this node's name and the child's name,
                // each followed by a dot. For example, parent "A" and child "B" give "A.B.".
                header = new StringBuilder();
                header.append(oDevCheckNodeInfo.getNodeName());
                header.append(".");
                header.append(devCheckNodeInfo.getNodeName());
                header.append(".");
                
                // The child's own children decide the path: an empty list means the child is a
                // leaf with table rows to write.
                List<DevCheckNodeInfo> tempNodeLst = devCheckNodeInfo.getDevCheckNodeInfoLst();
                
                // Leaf case: the child's table rows are written with the two-level prefix, and the
                // returned index moves past them.
                if (tempNodeLst.size() <= 0)
                {
                    // 填充行数据
                    rowIndex = fillRowData(devCheckNodeInfo, rowIndex, header.toString(), upgradeInfoSheet);
                }
                else
                {
                    // Inner case: the recursion builds its prefixes from the child and its own
                    // children. For example, "B" with leaf "C" writes rows prefixed "B.C.", not
                    // "A.B.C.".
                    rowIndex = createCheckItemContent(upgradeInfoSheet, rowIndex, devCheckNodeInfo);
                }
            }
        }
        // One past the last row written by this node and all its descendants.
        return rowIndex;
    }
    
    /**
     * <create check item header>
     * @param upgradeInfoSheet <upgrade information sheet>
     * @param curSheetRowNum <current row number>
     */
    private void createCheckItemHeader(WritableSheet upgradeInfoSheet, int curSheetRowNum)
    {
        /**
         * 检查项	预检查结果	预检查状态	验证结果	验证状态	比较结果
         */
        // 检查项
        ExcelFileWtiterHelper.addCell(CHECK_ITEM_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("TASK_REPORT_CHECK_ITEM_1"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // 预检查结果
        ExcelFileWtiterHelper.addCell(BASIC_RESOURCE_NAME_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("REPORT_COL_PRECHECK_VALUE"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // 预检查状态
        ExcelFileWtiterHelper.addCell(BASIC_NE_IP_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("REPORT_COL_PRECHECK_STATUS"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // 验证结果
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("REPORT_COL_POSTCHECK_VALUE"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // 验证状态
        ExcelFileWtiterHelper.addCell(BASIC_COM_RESULT_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("REPORT_COL_POSTCHECK_STATUS"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        
        // 比较结果	
        ExcelFileWtiterHelper.addCell(COMPARE_RESULT_COL,
                                      curSheetRowNum,
                                      resMgr.getResString("CHECK_REPORT_COM_RESULT"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
    }
    
    /**
     * <create alarm information>
     * @param upgradeInfoSheet <upgrade information sheet>
     * @param res <resource>
     * @param curSheetRowNum <current row number>
     */
    private int createAlarmInfo(WritableSheet upgradeInfoSheet, Resource res, int curSheetRowNum)
    {
        // Returns one past the last alarm row, or the starting row untouched when there is no
        // alarm data.
        int rowNumber = curSheetRowNum;
        
        // Looked up again by device ID; buildOneDeviceCheckItemInfo has already returned when
        // there is no entry, so it is non-null on this path.
        DevCheckInfo devCheckInfo = this.allCheckInfo.get(res.getDeviceID());
        DevCheckNodeInfo devCheckNodeInfo = devCheckInfo.getCheckItemInfo("DeviceAlarm");
        
        // An empty node id marks the alarm subtree as absent, so nothing at all is written for
        // alarms.
        if ("".equals(devCheckNodeInfo.getNodeId()))
        {
            // The trace text names a different writer class; it is only a debug message and does
            // not affect the output.
            DCDebugTracer.trace("BMSCSVFileWriter#createAlarmInfo->do not have alarm information");
            return rowNumber;
        }
        
        // The color key occupies three rows and returns the last of them; the alarm title is then
        // written into column 0 of that row.
        rowNumber = createAlarmColorDesc(upgradeInfoSheet, rowNumber);
        
        // 创建标题
        ExcelFileWtiterHelper.addCell(BASIC_SEQUENCE_NO_COL,
                                      rowNumber,
                                      resMgr.getResString("TASK_REPORT_ALARM"),
                                      excelHelper.getBoldFormat(),
                                      upgradeInfoSheet);
        // The column header goes on the row after the title.
        rowNumber++;
        
        // Header cells fill columns 0 to 5, with columns 2 and 3 merged to match the merged data
        // cells below.
        createAlarmHeader(upgradeInfoSheet, rowNumber);
        rowNumber++;
        
        // The returned row is one past the last alarm row written across all alarm nodes.
        rowNumber = createAlarmContent(upgradeInfoSheet, res, rowNumber);
        
        return rowNumber;
    }
    
    /**
     * <create alarm content>
     * @param detailInfoSheet <detail inforamtion sheet>
     * @param res <resource>
     * @param startIndex <start index>
     */
    private int createAlarmContent(WritableSheet detailInfoSheet, Resource res, int startIndex)
    {
        // 当前行位置
        int lineNumber = startIndex;
        
        // Fetched again rather than passed in; the caller has already checked that the alarm
        // subtree has a non-empty id.
        DevCheckInfo devCheckInfo = this.allCheckInfo.get(res.getDeviceID());
        DevCheckNodeInfo devCheckNodeInfo = devCheckInfo.getCheckItemInfo("DeviceAlarm");
        
        // 处理原始告警
        List<DevCheckNodeInfo> nodeLst = devCheckNodeInfo.getDevCheckNodeInfoLst();
        
        // Every alarm node's table rows are appended one after another; rows from all nodes share
        // a single running line number.
        for (DevCheckNodeInfo devNodeInfo : nodeLst)
        {
            // 每列的位置：{写入列, 合并起始列, 合并结束列}，-1表示不合并
            int[][] position = { { 0, -1, -1 }, { 1, -1, -1 }, { 2, 2, 3 }, { 4, -1, -1 }, { 5, -1, -1 } };
            
            // An alarm node without a table is skipped and uses no row.
            CheckReportTable checkReportTable = devNodeInfo.getCheckReportTable();
            
            if (null == checkReportTable)
            {
                continue;
            }
            //获取数据
            ICheckReportTableModel oReportTableModel = checkReportTable.getModel();
            
            // 告警项的条数
            int rowCount = checkReportTable.getRowCount();
            // 列数
            int colCount = position.length;
            
            // Indexes into each position entry: slot 0 is the target sheet column, slots 1 and 2
            // are the merge start and end columns.
            int MERAGE_START_INDEX = 1;
            int MERAGE_END_INDEX = 2;
            int COL_INDEX = 0;
            
            // The row count comes from the table, while the column count comes from the position
            // map, so only table columns 0 to 4 are read.
            for (int i = 0; i < rowCount; i++)
            {
                // Table column j goes to sheet column position[j][0]: columns 0, 1 and 2 stay in
                // place, 3 goes to 4 and 4 goes to 5, leaving sheet column 3 under the merged
                // cell.
                for (int j = 0; j < colCount; j++)
                {
                    // The cell is cast to CheckReportTableCell, so the model must return that
                    // type; addAlarmCellData receives the whole cell rather than just its text.
                    ExcelFileWtiterHelper.addAlarmCellData(position[j][COL_INDEX],
                                                           lineNumber,
                                                           (CheckReportTableCell)oReportTableModel.getValueAt(i, j),
                                                           detailInfoSheet);
                    
                    // Only the entry for table column 2 has a merge range; every other entry stops
                    // after writing its cell.
                    if (-1 == position[j][MERAGE_START_INDEX])
                    {
                        continue;
                    }
                    // Merges sheet columns 2 and 3 on the current line, so the located-information
                    // value spans the space the header gives it.
                    ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                                     position[j][MERAGE_START_INDEX],
                                                     lineNumber,
                                                     position[j][MERAGE_END_INDEX],
                                                     lineNumber);
                }
                // One sheet row per table row, advanced only after all five columns are written.
                lineNumber++;
            }
        }
        // One past the last alarm row; equal to startIndex when no node had a table or all tables
        // were empty.
        return lineNumber;
    }
    
    /**
     * <create report model header>
     * @param detailInfoSheet <deail information sheet>
     * @param startIndex <start index>
     */
    private void createAlarmHeader(WritableSheet detailInfoSheet, int startIndex)
    {
        // Header labels go in row startIndex; the column constants reused here from the summary
        // sheet have the values 0 to 4.
        ExcelFileWtiterHelper.addCell(BASIC_SEQUENCE_NO_COL,
                                      startIndex,
                                      resMgr.getResString("REPORT_COL_ALARM_ID"),
                                      excelHelper.getBoldFormat(),
                                      detailInfoSheet);
        ExcelFileWtiterHelper.addCell(BASIC_RESOURCE_NAME_COL,
                                      startIndex,
                                      resMgr.getResString("REPORT_COL_ALARM_NAME"),
                                      excelHelper.getBoldFormat(),
                                      detailInfoSheet);
        ExcelFileWtiterHelper.addCell(BASIC_NE_IP_COL,
                                      startIndex,
                                      resMgr.getResString("REPORT_COL_ALARM_LOCATE_INFO"),
                                      excelHelper.getBoldFormat(),
                                      detailInfoSheet);
        // Columns 2 and 3 are merged under one header, matching the merge that createAlarmContent
        // applies to every data row.
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, BASIC_NE_IP_COL, startIndex, BASIC_DEV_TYPE_COL, startIndex);
        ExcelFileWtiterHelper.addCell(BASIC_COM_RESULT_COL,
                                      startIndex,
                                      resMgr.getResString("REPORT_COL_ALARM_LEVEL"),
                                      excelHelper.getBoldFormat(),
                                      detailInfoSheet);
        // The start-time header takes column 5, where table column 4 is written.
        ExcelFileWtiterHelper.addCell(5,
                                      startIndex,
                                      resMgr.getResString("REPORT_COL_ALARM_START_TIME"),
                                      excelHelper.getBoldFormat(),
                                      detailInfoSheet);
    }
    
    /**
    * <creat color description for alarm infomation>
    * @param detailInfoSheet <detail information sheet>
    * @param startIndex <start index>
    */
    private int createAlarmColorDesc(WritableSheet detailInfoSheet, int startIndex)
    {
        // keep the line number
        int lineNumber = startIndex;
        
        // add zebras cell
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      lineNumber,
                                      "",
                                      excelHelper.getBuleFormat(),
                                      detailInfoSheet);
        // Each key row pairs a colored empty swatch in column 3 with explanatory text in column 4,
        // merged across columns 4 and 5.
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_PRECHECK_CONTENT"),
                                             detailInfoSheet);
        // The merge widens the key text across columns 4 and 5 so it is not cut off at column 4's
        // width.
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        
        // add zebras cell
        lineNumber++;
        // Second key row uses the red format for its swatch.
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      lineNumber,
                                      "",
                                      excelHelper.getRedFormat(),
                                      detailInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_POSTCHECK_CONTENT"),
                                             detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        
        // add zebras cell
        lineNumber++;
        // Third key row uses the black format for its swatch.
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      lineNumber,
                                      "",
                                      excelHelper.getBlackFormat(),
                                      detailInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_COMPARE_CHECK_CONTENT"),
                                             detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        // Returns the last key row, startIndex + 2, not one past it; createAlarmInfo depends on
        // this and writes its title in column 0 of that same row.
        return lineNumber;
    }
    
    /**
     * <creat color description for check item>
     * @param detailInfoSheet <detail information sheet>
     * @param startIndex <start index>
     */
    private int createCheckItemColorDesc(WritableSheet detailInfoSheet, int startIndex)
    {
        // keep the line number
        int lineNumber = startIndex;
        
        // add zebras cell
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      lineNumber,
                                      "",
                                      excelHelper.getBuleFormat(),
                                      detailInfoSheet);
        // Same three-row layout as the alarm key (swatch in column 3, text merged over columns 4
        // and 5), but with the check-item texts.
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_PRECHECK_UNNORMAL"),
                                             detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        
        // add zebras cell
        lineNumber++;
        // Second key row uses the red format for its swatch.
        ExcelFileWtiterHelper.addCell(BASIC_DEV_TYPE_COL,
                                      lineNumber,
                                      "",
                                      excelHelper.getRedFormat(),
                                      detailInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_POSTCHECK_UNNORMAL"),
                                             detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        
        // add zebras cell
        lineNumber++;
        // Unlike the alarm key, the third swatch is a plain data cell with no colored format.
        ExcelFileWtiterHelper.addDataStrCell(BASIC_DEV_TYPE_COL, lineNumber, "", detailInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                             lineNumber,
                                             resMgr.getResString("CHECK_REPORT_PRE_POST_NORMAL"),
                                             detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet,
                                         BASIC_COM_RESULT_COL,
                                         lineNumber,
                                         BASIC_COM_RESULT_COL + 1,
                                         lineNumber);
        // Returns startIndex + 2, the last key row, and createCheckItemInfo writes its title into
        // column 0 of that row.
        return lineNumber;
    }
    
    /**
     * <fill checkitems in each sheet>
     * @param devCheckNodeInfo <device check node information>
     * @param startIndex <start index for each sheet>
     * @param header <contains node name>
     * @param upgradeInfoSheet <each sheet>
     * @throws DCException <exception when saves the check information>
     */
    private int fillRowData(DevCheckNodeInfo devCheckNodeInfo, int startIndex, String header, WritableSheet upgradeInfoSheet) throws DCException
    {
        // Each table row becomes one sheet row; the returned index is one past the last row
        // written.
        int index = startIndex;
        
        // An empty prefix or a missing table raises a DCException, which ends the whole save;
        // saveFile then deletes the partial file.
        if (header.length() == 0)
        {//throw an exception if the header is empty
            throw new DCException(resMgr.getResString("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }
        
        // A leaf is expected to own a result table; unlike createAlarmContent, which skips such
        // nodes, this fails the report.
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        if (null == checkReportTable)
        {
            throw new DCException(resMgr.getResString("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }
        
        // Table column 0 holds the item name, 1 to 4 hold the pre-check and post-check values, and
        // the report type decides which of them go through parseStatusCheckResult.
        ICheckReportTableModel oICheckReportTableModel = checkReportTable.getModel();
        
        int rowCount = oICheckReportTableModel.getRowCount();
        
        // Column 0 of each row always gets the item text built by getCheckItemValue from the
        // dotted prefix and table column 0, whatever the report type.
        for (int i = 0; i < rowCount; i++)
        {
            // 检查项
            ExcelFileWtiterHelper.addDataStrCell(CHECK_ITEM_COL,
                                                 index,
                                                 BMSDevTaskReport.getCheckItemValue(header,
                                                                                   oICheckReportTableModel.getValueAt(i, 0).getValue()),
                                                 upgradeInfoSheet);
                        
            // 预检查结果  预检查状态	
            if (0 == this.iCurDevCheckReportType)
            {
                // Report type 0: table column 1 goes to sheet column 1, column 3 (parsed as a
                // status) to sheet column 2, column 2 to sheet column 3 and column 4 to sheet
                // column 4, each converted by convertEmptyToUnSupportFlag.
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()),
                                                     upgradeInfoSheet);
                // Table column 3 and table column 2 land in sheet columns 2 and 3 respectively,
                // since the two column constants used for reading and writing are crossed over;
                // types 1 and 2 use the same crossing.
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel.getValueAt(i,
                                                                                                                                                                             POSTCHECK_STASUS_COL).getValue())),
                                                     upgradeInfoSheet);
                
                // 验证结果     验证状态
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i,
                                                                                                                                     PRECHECK_RESULT_COL).getValue()),
                                                     upgradeInfoSheet);
                // In type 0, table column 4 is copied as is, with no status parsing; the compare
                // column gets a fixed " --".
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i,
                                                                                                                                     POSTCHECK_RESULT_COL).getValue()),
                                                     upgradeInfoSheet);
                // 比较结果	
                ExcelFileWtiterHelper.addDataStrCell(COMPARE_RESULT_COL, index, " --", upgradeInfoSheet);
            }
            else if (1 == this.iCurDevCheckReportType)
            {
                // 预检查结果  预检查状态	
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()),
                                                     upgradeInfoSheet);
                // Report type 1 mirrors type 0, except that table column 3 is copied raw and table
                // column 4 is parsed as a status.
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i,
                                                                                                                                     POSTCHECK_STASUS_COL).getValue()),
                                                     upgradeInfoSheet);
                
                // 验证结果     验证状态
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i,
                                                                                                                                     PRECHECK_RESULT_COL).getValue()),
                                                     upgradeInfoSheet);
                // Only table column 4 is parsed as a status for type 1; the compare column again
                // shows " --" and the difference count is untouched.
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel.getValueAt(i,
                                                                                                                                                                             POSTCHECK_RESULT_COL).getValue())),
                                                     upgradeInfoSheet);
                // 比较结果
                ExcelFileWtiterHelper.addDataStrCell(COMPARE_RESULT_COL, index, " --", upgradeInfoSheet);
            }
            else if (2 == this.iCurDevCheckReportType)
            {
                // 预检查结果    预检查状态
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()),
                                                     upgradeInfoSheet);
                // 预检查状态    预检查结果
                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel.getValueAt(i,
                                                                                                                                                                             POSTCHECK_STASUS_COL).getValue())),
                                                     upgradeInfoSheet);
                
                //验证状态 	验证结果
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_STASUS_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i,
                                                                                                                                     PRECHECK_RESULT_COL).getValue()),
                                                     upgradeInfoSheet);
                //验证结果
                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel.getValueAt(i,
                                                                                                                                                                             POSTCHECK_RESULT_COL).getValue())),
                                                     upgradeInfoSheet);
                // Report type 2 parses both status columns for display, then compares the raw
                // numbers in table columns 3 and 4 to fill the compare column.
                int preCheckResult = 0;
                
                try
                {
                    // Non-numeric text in table column 3 falls through to the catch and counts as
                    // 1.
                    preCheckResult = Integer.valueOf(oICheckReportTableModel.getValueAt(i, 3).getValue());
                }
                catch (NumberFormatException nfe)
                {
                    // The fallback 1 makes unparsable text compare like a 1. For example, "abc"
                    // against "1" counts as equal, and against "0" counts as the 1-to-0 case.
                    preCheckResult = 1;
                }
                
                int postCheckResult = 0;
                
                try
                {
                    postCheckResult = Integer.valueOf(oICheckReportTableModel.getValueAt(i, POSTCHECK_RESULT_COL).getValue());
                }
                catch (NumberFormatException nfe)
                {
                    postCheckResult = 1;
                }
                // Starts at 1 so that both difference branches display the non-equal compare text;
                // only the equal branch sets it to 0.
                int compareResult = 1;
                
                // F F 或 T T
                if (preCheckResult == postCheckResult)
                {// 比较结果无差别
                    compareResult = 0;
                    // The third argument of addCompareCellData selects one of three cell
                    // renderings: -1 for equal, 0 for the pre 1 / post 0 case, 1 for the pre 0 /
                    // post 1 case.
                    ExcelFileWtiterHelper.addCompareCellData(COMPARE_RESULT_COL,
                                                             index,
                                                             -1,
                                                             BMSDevTaskReport.parseCompareResult(compareResult),
                                                             upgradeInfoSheet);
                } // F T
                else if (1 == preCheckResult && 0 == postCheckResult)
                {
                    // A pre-check of 1 and a post-check of 0 is written as a difference and raises
                    // the device's difference count, which buildOneDeviceCheckItemInfo shows in
                    // row 0.
                    ExcelFileWtiterHelper.addCompareCellData(COMPARE_RESULT_COL,
                                                             index,
                                                             0,
                                                             BMSDevTaskReport.parseCompareResult(compareResult),
                                                             upgradeInfoSheet);
                    iChkItemDiffCnt++;
                } // T F
                else if (0 == preCheckResult && 1 == postCheckResult)
                {
                    // A pre-check of 0 and a post-check of 1 is the other counted difference,
                    // shown with rendering 1.
                    ExcelFileWtiterHelper.addCompareCellData(COMPARE_RESULT_COL,
                                                             index,
                                                             1,
                                                             BMSDevTaskReport.parseCompareResult(compareResult),
                                                             upgradeInfoSheet);
                    iChkItemDiffCnt++;
                } 
                else
                {// only trace, nothing to write
                    // Any other pair, such as 2 and 0, leaves the compare cell empty and is not
                    // counted.
                    DCDebugTracer.trace("BMSExcelFileWriter#fillRowData=>do not need handle");
                }
            }
            else
            {
                // For an unknown report type, only the item name in column 0 is written for the
                // row, and the code is traced as an error.
                DCDebugTracer.traceError("BMSExcelFileWriter#fillRowData=>receive msg server failed : checkReportType "
                                         + this.iCurDevCheckReportType);
            }
            // The row advances even when only the item name was written, so every table row takes
            // exactly one sheet row.
            index++;
        }
        
        // One past the last row; equals startIndex for a table with no rows.
        return index;
    }
    
    /**
     * <Description:generateLinkStr, Format:HYPERLINK("[FileName] 'SheetName'!B1", " friendly")>
     * @param sheetName <sheet name>
     * @return <the link string>
     */
    private String generateLinkStr(String sheetName)
    {
        // Builds formula text that links to cell B1 of the given sheet in the same workbook file.
        String text = "";
        
        // The link names the file with the ".xls" suffix that saveFile also appends, so it matches
        // the file actually written.
        String filename = this.taskReportFileInfo.getFileName() + ".xls";
        
        try
        {
            // With file name "r1" and sheet "S", this gives HYPERLINK("[r1.xls] 'S'!B1", " "
            // followed by the not-same text and the closing quote and parenthesis; the display
            // text keeps a leading space.
            text =
                new StringBuilder().append("HYPERLINK(\"[")
                    .append(filename)
                    .append("] ")
                    .append("'")
                    .append(sheetName)
                    .append("'!")
                    .append("B1")
                    .append("\", \" ")
                    .append(resMgr.getResString("CHECK_REPORT_NOT_SAME"))
                    .append("\")")
                    .toString();
        }
        catch (Exception e)
        {
            // If building the text throws, for example from the resource lookup, the cell falls
            // back to the plain not-same text with no link.
            DCDebugTracer.trace(e);
            text = resMgr.getResString("CHECK_REPORT_NOT_SAME");
        }
        
        return text;
    }
    
    /**
     * Builds and writes the whole workbook. Every failure is turned into a DCException after the
     * partial file is deleted and the workbook reference released; on success the reference is
     * released in the finally block.
     */
    @Override
    public void saveFile(IReportCreater reportCreater, int iRange, int iMaxProgress) throws DCException
    {
        // Declared outside the try so both catch blocks can hand the file and workbook to
        // deleteReportFile.
        File reportFile = null;
        // Tells the finally block whether a catch has already released the workbook through
        // deleteReportFile, so it is released only once.
        boolean isHaveException = false;
        WritableWorkbook workbook = null;
        try
        {
            // The workbook locale follows the client UI locale.
            WorkbookSettings ws = new WorkbookSettings();
            
            // The workbook locale follows the client's display locale.
            ws.setLocale(DCResourceMng.getInstance().getLocale());
            
            // 文件路径名称
            String filename = this.taskReportFileInfo.getFileName();
            // File name and folder come from the report info given to the constructor; ".xls" is
            // added below.
            String filePath = this.taskReportFileInfo.getFilePath();
            File file = new File(filePath);
            
            // if the target directory does not exists,then create it
            if (!file.exists())
            {
                // File.mkdir creates only the final folder level, so a missing parent folder makes
                // it fail and the save stops with a save-failure message.
                boolean create = file.mkdir();
                if (!create)
                {
                    DCDebugTracer.trace("create floder failed : " + filePath);
                    // This DCException is caught by the first catch below, which rethrows it with
                    // the same message.
                    throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
                }
            }
            
            // 真正的文件路径
            reportFile = new File(filePath + File.separator + filename + ".xls");
            
            // 创建一个工作簿
            workbook = Workbook.createWorkbook(reportFile, ws);
            // Sheet index 0 is the summary; device sheets take indexes 1, 2 and so on in the set's
            // iteration order.
            int numberOfSheets = 0;
            
            // 创建一个sheet
            WritableSheet basicSheet =
                workbook.createSheet(resMgr.getResString("CHECK_REPORT_STATISTIC_SHEET_NAME"), numberOfSheets);
            // Gridlines are hidden on every sheet.
            basicSheet.getSettings().setShowGridLines(false);
            // 填充基本信息，包含统计信息
            updateBasicInfo(basicSheet);
            // Summary data rows start at row 6, right under the header row 5 that updateBasicInfo
            // writes.
            int iStatisticDataIndex = 6;
            // Zero-based counter used both as the sequence number in the summary and as the
            // progress multiplier after it is incremented.
            int iTmpCurDev = 0;
            String sheetName = null;
            
            // Progress runs from 50 toward iRange in equal integer steps. For example, iRange 100
            // and 4 devices give 50 / 5 + 1 = 11, reported as 61, 72, 83 and 94.
            int step = (iRange - 50) / (this.oResLst.size() + 1) + 1;
            
            // A hash set is iterated in no guaranteed order, and that order decides both the sheet
            // order and the summary row order.
            for (Resource res : this.oResLst)
            {
                // sheet 变量
                numberOfSheets++;
                
                // 重置检查项->版本不一致数目
                this.iChkItemDiffCnt = 0;
                
                // 创建sheet
                sheetName = resMgr.getResString("CHECK_REPORT_SHEET_NAME", new String[] {res.getDeviceIP()});
                // The sheet name comes from a resource pattern filled with the device IP, and the
                // summary hyperlink for this device points to it.
                WritableSheet checkInfoSheet = workbook.createSheet(sheetName, numberOfSheets);
                // Gridlines are hidden on the device sheet as well.
                checkInfoSheet.getSettings().setShowGridLines(false);
                // 创建所有检查项
                buildOneDeviceCheckItemInfo(checkInfoSheet, res);
                // 填充汇总信息
                updateStatisticCheckInfo(basicSheet, sheetName, res, iStatisticDataIndex, iTmpCurDev);
                
                // The summary row and the sequence number move on together, so device k (counting
                // from 0) sits on summary row 6 + k with sequence k.
                iStatisticDataIndex++;
                iTmpCurDev++;
                // Reported after each device: 50 plus the number of devices done times step.
                reportCreater.updateProgress(50 + iTmpCurDev * step, iMaxProgress);
            }
            
            // Free-space check: the workbook content size is compared with the free space on the
            // report file's partition before anything is written.
            boolean bIsMemoryAvailable = true;
            long lFreeMemoryAvail = 0L;
            long lFileSize = 0L;
            
            // 获取报表所在盘符的空闲磁盘空间
            if (null != reportFile)
            {
                // File.getFreeSpace returns 0 when the path does not name a partition, and the
                // check below treats 0 as not enough space.
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            
            // 获取excel文档的大小
            lFileSize = this.excelHelper.getExcelFileContentSize(workbook);
            
            // 若剩余空间小于excel文档大小,则提示内存不足
            if (0L == lFreeMemoryAvail || lFreeMemoryAvail < lFileSize)
            {
                // Flagged here so that the finally block skips its release; the first catch does
                // the cleanup.
                isHaveException = true;
                bIsMemoryAvailable = false;
            }
            
            // 内存不足,做错误处理
            if (!bIsMemoryAvailable)
            {
                // Thrown as a DCException, so the first catch deletes the file and rethrows the
                // insufficient-space message unchanged.
                throw new DCException(this.resMgr.getResString("TASK_REPORT_INSUFFICIENT_MEMORY"));
            }
            
            // The workbook is written only after every sheet is built and the space check has
            // passed.
            workbook.write();
        }
        catch (DCException e)
        {
            // DCException path: the message is kept and rethrown after the partial file is deleted
            // and the workbook released.
            DCDebugTracer.trace(this.getClass().getName() + " [dev report] saveFile failed , Exception as below :");
            isHaveException = true;
            // 删除本次操作创建的文件，并释放excel引用
            FileUtil.deleteReportFile(reportFile, workbook);
            DCDebugTracer.trace(e);
            // A new DCException is thrown carrying only the original message.
            throw new DCException(e.getMessage());
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(this.getClass().getName() + " [dev report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            // 删除本次操作创建的文件，并释放excel引用
            FileUtil.deleteReportFile(reportFile, workbook);
            // Any other exception is replaced by the generic save-failure message; its details
            // reach only the debug trace.
            throw new DCException(this.resMgr.getResString("TASK_REPORT_SAVE_FAILURE"));
        }
        finally
        {
            // Release on the success path only; both catch paths have already released the
            // workbook through deleteReportFile.
            if (!isHaveException)
            {
                // 释放Excel引用
                FileUtil.freeExcelReference(workbook);
            }
        }
        
    }
    
    /**
     * <update basic infomation>
     * @param basicSheet <basicSheet>
     * @throws DCException <get statistic result information exception>
     */
    private void updateBasicInfo(WritableSheet basicSheet) throws DCException
    {
        // 数据存入Excel
        // 用户名
        ExcelFileWtiterHelper.addCell(0,
                                      0,
                                      TaskReportConstant.TASK_REPORT_USER_NAME,
                                      excelHelper.getBoldFormat(),
                                      basicSheet);
        
        // The current user name is shown next to the label; convertEmptyToUnSupportFlag replaces
        // empty text with the helper's flag value.
        String userName = DCFrameWorkUtil.getUserName();
        // The user name goes in column 1 of row 0, beside its label.
        ExcelFileWtiterHelper.addDataStrCell(1,
                                             0,
                                             UpgradeInfoHelper.convertEmptyToUnSupportFlag(userName),
                                             basicSheet);
        
        // 报告生成时间
        ExcelFileWtiterHelper.addCell(2,
                                      0,
                                      TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT,
                                      excelHelper.getBoldFormat(),
                                      basicSheet);
        
        // The client's current time goes in column 3, merged over column 4.
        ExcelFileWtiterHelper.addDataStrCell(3, 0, StringUtils.getClietNowTime(), basicSheet);
        
        // merge cells  3-0  4-0
        ExcelFileWtiterHelper.mergeCells(basicSheet, 3, 0, 4, 0);
        
        // Row 1 holds the device count, written as NumberFormat output with locale grouping (for
        // example 1234 becomes "1,234" in an English locale) and merged over columns 1 to 4; rows
        // 2 and 3 stay empty.
        ExcelFileWtiterHelper.addCell(0,
                                      1,
                                      TaskReportConstant.TASK_REPORT_TOTAL_DEVICE,
                                      excelHelper.getBoldFormat(),
                                      basicSheet);
        
        // 所有被查询的sheet的数量
        ExcelFileWtiterHelper.addDataNumberCell(1,
                                                1,
                                                NumberFormat.getInstance().format(this.oResLst.size()),
                                                basicSheet);
        // merge cells  1-1  4-1
        ExcelFileWtiterHelper.mergeCells(basicSheet, 1, 1, 4, 1);
        
        // 所有检查项描述情况
        // 检查项统计信息
        ExcelFileWtiterHelper.addCell(0,
                                      4,
                                      resMgr.getResString("CHECK_REPORT_CHK_DETAIL"),
                                      excelHelper.getBoldFormat(),
                                      basicSheet);
        
        // 统计表头
        ExcelFileWtiterHelper.addCell(BASIC_SEQUENCE_NO_COL,
                                      5,
                                      TaskReportConstant.TASK_REPORT_SEQUENCE_NO,
                                      excelHelper.getTeaFormat(),
                                      basicSheet);
        // Header row 5 uses the header format for columns 0 to 4, matching the five columns
        // updateStatisticCheckInfo fills from row 6 on.
        ExcelFileWtiterHelper.addCell(BASIC_RESOURCE_NAME_COL,
                                      5,
                                      TaskReportConstant.TASK_REPORT_RESOURCE_NAME,
                                      excelHelper.getTeaFormat(),
                                      basicSheet);
        ExcelFileWtiterHelper.addCell(2,
                                      5,
                                      TaskReportConstant.TASK_REPORT_DEVICE_IP,
                                      excelHelper.getTeaFormat(),
                                      basicSheet);
        ExcelFileWtiterHelper.addCell(3,
                                      5,
                                      TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1,
                                      excelHelper.getTeaFormat(),
                                      basicSheet);
        ExcelFileWtiterHelper.addCell(4,
                                      5,
                                      resMgr.getResString("CHECK_REPORT_COM_RESULT"),
                                      excelHelper.getTeaFormat(),
                                      basicSheet);
        
        // 设置数据显示宽度
        basicSheet.setColumnView(0, 18);
        // Columns 1 to 3 get width 18; the result column gets 25 so the link and result texts fit.
        basicSheet.setColumnView(BASIC_RESOURCE_NAME_COL, 18);
        basicSheet.setColumnView(BASIC_NE_IP_COL, 18);
        basicSheet.setColumnView(BASIC_DEV_TYPE_COL, 18);
        basicSheet.setColumnView(BASIC_COM_RESULT_COL, 25);
    }
    
    /**
     * <update statistic information>
     * @param basicSheet <basic information sheet>
     * @param linkSheetName <name of the sheet to link to>
     * @param res <resource information>
     * @param index <index to write>
     * @param seq <serial No>
     * @throws DCException <exception when update>
     */
    private void updateStatisticCheckInfo(WritableSheet basicSheet, String linkSheetName,
                                                 Resource res, int index, int seq) throws DCException
    {
        // 序号
        ExcelFileWtiterHelper.addDataStrCell(0,
                                             index,
                                             String.valueOf(seq),
                                             basicSheet);
        
        // 资源名称
        ExcelFileWtiterHelper.addDataStrCell(BASIC_RESOURCE_NAME_COL,
                                             index,
                                             res.getDeviceName(),
                                             basicSheet);
        
        // 设备IP地址	
        ExcelFileWtiterHelper.addDataStrCell(BASIC_NE_IP_COL,
                                             index,
                                             res.getDeviceIP(),
                                             basicSheet);
        
        // 设备类型
        ExcelFileWtiterHelper.addDataStrCell(BASIC_DEV_TYPE_COL,
                                             index,
                                             this.DEV_TYPE_STR,
                                             basicSheet);
        
        // 比较结果
        DevCheckInfo oDevCheckNodeInfo = this.allCheckInfo.get(res.getDeviceID());
        
        // A device with no check data shows the empty-data text in the result column of the
        // summary.
        if (null == oDevCheckNodeInfo)
        {
            ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                                 index,
                                                 resMgr.getResString("CHECK_DATA_EMPTY"),
                                                 basicSheet);
        }
        else
        {
            // The same stored code that the device sheet shows in row 0 decides the summary cell
            // here.
            int iComResult = oDevCheckNodeInfo.getiCheckCompareResult();
            
            // Code 1 writes a hyperlink to the device's own sheet, labeled with the not-same text.
            if (1 == iComResult)
            {
                // The link points to cell B1 on the sheet built for this device in the same loop
                // pass.
                ExcelFileWtiterHelper.addHyperLink(BASIC_COM_RESULT_COL, index, generateLinkStr(linkSheetName), basicSheet);
            }
            else if (0 == iComResult)
            {
                // Code 0 writes plain same text with no link.
                ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                                     index,
                                                     resMgr.getResString("CHECK_REPORT_SAME"),
                                                     basicSheet);
            }
            else
            {
                
                // Any other code writes whatever convertEmptyToUnSupportFlag returns for empty
                // text.
                ExcelFileWtiterHelper.addDataStrCell(BASIC_COM_RESULT_COL,
                                                     index,
                                                     UpgradeInfoHelper.convertEmptyToUnSupportFlag(""),
                                                     basicSheet);
            }
        }
        
    }
    
}
