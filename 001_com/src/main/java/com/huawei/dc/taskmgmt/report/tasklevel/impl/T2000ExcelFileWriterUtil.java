/*
 * Static helpers that write blocks of a task report's detail sheet into a jxl WritableSheet. Each
 * helper takes the row to start at, writes downward from it and returns the next row index, so
 * callers chain blocks by passing one result into the next call. The legend helpers reserve extra
 * rows through addBlankLine. The data helpers write rows from a Resource and a T2000DataHelper and
 * add no gap. When the resource, check item or needed table is missing, they return the start
 * index unchanged and write nothing.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.T2000DataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.write.WritableSheet;

/**
 * ExcelFileWriterUtil
 */
public class T2000ExcelFileWriterUtil extends T2000ExcelFileWriter
{
    /**
     * @param taskReportData
     *            taskReportData
     * @param checkReportType
     *            checkReportType
     */
    public T2000ExcelFileWriterUtil(TaskReportData taskReportData, int checkReportType)
    {
        // The constructor only forwards to T2000ExcelFileWriter; none of the static helpers below
        // needs an instance.
        super(taskReportData, checkReportType);
    }

    /**
     * @param detailInfoSheet
     *            detailInfoSheet
     * @param startIndex
     *            startIndex
     * @param excelHelper
     *            excelHelper
     * @return startIndex
     */
    public static int createSheetColDesc(WritableSheet detailInfoSheet, int startIndex, ExcelFileWtiterHelper excelHelper)
    {
        // Traced from startIndex 0, the title and the three legend rows land on rows 0 to 3,
        // lineNumber ends at 3 and the method returns 5, so row 4 stays empty.
        int lineNumber = startIndex;

        // 第一列起始位置、第一列结束位置、合并的列数
        int[][] position = {{0, 0, 2}, {0, 0, 2, 3, 3, 7}, {0, 0, 2, 3, 3, 7}, {0, 0, 2, 3, 3, 7}};

        // excel表格左上角第一行:颜色标识
        ExcelFileWtiterHelper.addCell(position[0][0], lineNumber, TaskReportConstant.TASK_REPORT_COLOR_DESCRIPTION,
                excelHelper.getTeaFormat(), detailInfoSheet); // 第一行第一格
        // Passes the first and last column and the row to mergeCells, so columns 0 through 2 of
        // the title row become one cell.
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[0][1], lineNumber, position[0][2], lineNumber);// 第一行合并1-3格
        lineNumber++; // 下一行

        // excel表格第二行 前置检查
        ExcelFileWtiterHelper.addCell(position[1][0], lineNumber, "", excelHelper.getBuleFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[1][1], lineNumber, position[1][2], lineNumber);
        ExcelFileWtiterHelper.addDataStrCell(position[1][3], lineNumber, TaskReportConstant.TASK_REPORT_PRE_CONTENT,
                detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[1][4], lineNumber, position[1][5], lineNumber);
        lineNumber++; // 下一行

        // excel表格第三行 后置检查
        ExcelFileWtiterHelper.addCell(position[2][0], lineNumber, "", excelHelper.getRedFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[2][1], lineNumber, position[2][2], lineNumber);
        ExcelFileWtiterHelper.addDataStrCell(position[2][3], lineNumber, TaskReportConstant.TASK_REPORT_POST_CONTENT,
                detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[2][4], lineNumber, position[2][5], lineNumber);
        lineNumber++; // 下一行

        // excel表格第四行 升级前后对比
        ExcelFileWtiterHelper.addCell(position[3][0], lineNumber, "", excelHelper.getBlackFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[3][1], lineNumber, position[3][2], lineNumber);
        ExcelFileWtiterHelper.addDataStrCell(position[3][3], lineNumber,
                TaskReportConstant.TASK_REPORT_PRE_POST_CONTENT, detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[3][4], lineNumber, position[3][5], lineNumber);

        // Skips two rows past the last legend row; for example, a last row of 3 gives 5.
        return addBlankLine(lineNumber); // 预留两行空行
    }

    /**
     * @param detailInfoSheet
     *            detailInfoSheet
     * @param startIndex
     *            startIndex
     * @param excelHelper
     *            excelHelper
     * @return startIndex
     */
    public static int createSheetColDescForBoardVerChk(WritableSheet detailInfoSheet, int startIndex,
            ExcelFileWtiterHelper excelHelper)
    {
        // Writes only the title and one red legend row, so startIndex 0 fills rows 0 and 1 and the
        // method returns 3.
        int lineNumber = startIndex;

        // 第一列起始位置、第一列结束位置、合并的列数
        int[][] position = {{0, 0, 2}, {0, 0, 2, 3, 3, 7}, {0, 0, 2, 3, 3, 7}, {0, 0, 2, 3, 3, 7}};

        // excel表格左上角第一行:颜色标识
        ExcelFileWtiterHelper.addCell(position[0][0], lineNumber, TaskReportConstant.TASK_REPORT_COLOR_DESCRIPTION,
                excelHelper.getTeaFormat(), detailInfoSheet); // 第一行第一格
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[0][1], lineNumber, position[0][2], lineNumber);// 第一行合并1-3格
        lineNumber++; // 下一行

        // excel表格第二行 升级后版本与目标版本不一致
        ExcelFileWtiterHelper.addCell(position[2][0], lineNumber, "", excelHelper.getRedFormat(), detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[2][1], lineNumber, position[2][2], lineNumber);
        // This legend text is looked up by key through ResourceManager, not taken from a
        // TaskReportConstant value.
        ExcelFileWtiterHelper.addDataStrCell(position[2][3], lineNumber,
                ResourceManager.getInstance().getResString("TASK_REPORT_VERSION_AFTER_UPGRADE_DSTVER_NO_SAME"),
                detailInfoSheet);
        ExcelFileWtiterHelper.mergeCells(detailInfoSheet, position[2][4], lineNumber, position[2][5], lineNumber);

        return addBlankLine(lineNumber); // 预留两行空行
    }

    /**
     * @param detailInfoSheet
     *            detailInfoSheet
     * @param res
     *            res
     * @param startIndex
     *            startIndex
     * @param selectOPerLst
     *            selectOPerLst
     * @param dataHelper
     *            dataHelper
     * @return startIndex
     */
    public static int createUpgradeStepInfo(WritableSheet detailInfoSheet, Resource res, int startIndex,
            List<ITaskDeviceOperation> selectOPerLst, T2000DataHelper dataHelper)
    {
        // A null resource writes nothing and returns the start row without logging.
        if (null == res)
        {
            return startIndex;
        }

        DCDebugTracer.trace("T2000ExcelFileWriterUtil [task report] createStepInfo start ");
        DCDebugTracer.traceDetail("T2000ExcelFileWriterUtil [task report] res : " + res);
        DCDebugTracer.traceDetail("T2000ExcelFileWriterUtil [task report] startIndex : " + startIndex);

        int lineNumber = startIndex;
        // selectOPerLst must be non-null, and its order sets the order of the step rows on the
        // sheet.
        int iSupportedOperation = selectOPerLst.size();
        ITaskDeviceOperation devOpr = null;
        ResourceProgressInfo resProInfo = null;
        List<TaskReportDetailBean> stepArgument = null;
        boolean isStepArg = false;
        // Maps an operation id string to the detail beans that describe that step.
        Map<String, List<TaskReportDetailBean>> stepInfo = dataHelper.getStepInfo();
        String devId = null;

        for (int i = 0; i < iSupportedOperation; i++) // 逐个步骤输出起始结束时间及结果
        {
            devOpr = selectOPerLst.get(i);
            // 根据步骤获取其执行信息
            resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
            // A step with no progress info on this resource has no start or end time, so it gets
            // no rows.
            if (null == resProInfo)// 没有起结束时间不显示
            {
                continue;
            }

            TaskReportDetailBean detailBean = null;
            // Each operation that has progress info must have an entry in the step map, because
            // the returned list is used directly.
            stepArgument = stepInfo.get(devOpr.getOperationIdString());
            TaskReportDetailBean detailBeanTmp = null;
            Iterator<TaskReportDetailBean> ite = stepArgument.iterator();
            if (null != ite)
            {
                // The device id is turned into a string so it can be compared with the bean ids.
                // isStepArg is reset for each step so that the step's first matching bean becomes
                // its summary row.
                devId = String.valueOf(res.getDeviceID());
                isStepArg = false;

                while (ite.hasNext())
                {
                    detailBeanTmp = ite.next();
                    detailBean = detailBeanTmp;
                    // A bean with a null device id applies to every device. A bean for another
                    // device is skipped without using a row or the summary slot. Example for
                    // device 7 with beans A (null id), B ("7") and C ("9"): A becomes the summary
                    // row, B becomes a configuration row and C is skipped.
                    if (null != detailBeanTmp.getDevId() && !devId.equals(detailBeanTmp.getDevId()))
                    {
                        continue;
                    }

                    ExcelFileWtiterHelper.addDataStrCell(0, lineNumber, res.getDeviceName(), detailInfoSheet);
                    ExcelFileWtiterHelper.addDataStrCell(1, lineNumber, res.getDeviceIP(), detailInfoSheet);

                    // The summary row fills columns 2 to 4 and 7 to 9 and puts dashes in 5 and 6.
                    // Each later row does the opposite and shows only the configuration item and
                    // value in columns 5 and 6.
                    if (isStepArg)
                    {
                        // 首条之后为配置参数
                        ExcelFileWtiterHelper.addDataStrCell(2, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(3, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(4, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(7, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(8, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(9, lineNumber, " --", detailInfoSheet);

                        ExcelFileWtiterHelper.addDataStrCell(5, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfItem()),
                                detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(6, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOConfValue()),
                                detailInfoSheet);
                    }
                    else
                    {
                        ExcelFileWtiterHelper.addDataStrCell(2, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOOperationName()),
                                detailInfoSheet);
                        // Start time, end time and result come from the resource's progress info.
                        // Operation name, pause and dependency come from the bean.
                        ExcelFileWtiterHelper.addDataStrCell(3, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getStrStartTime()),
                                detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(4, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getStrEndTime()),
                                detailInfoSheet);

                        ExcelFileWtiterHelper.addDataStrCell(7, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getOIsPause()),
                                detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(8, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(detailBean.getODependOn()),
                                detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(9, lineNumber,
                                UpgradeInfoHelper.convertEmptyToUnSupportFlag(resProInfo.getResultFoReport()),
                                detailInfoSheet);

                        ExcelFileWtiterHelper.addDataStrCell(5, lineNumber, " --", detailInfoSheet);
                        ExcelFileWtiterHelper.addDataStrCell(6, lineNumber, " --", detailInfoSheet);
                    }

                    // Each matching bean takes exactly one row, and every later bean for the same
                    // step is written as a configuration row.
                    lineNumber++;
                    isStepArg = true;
                }
            }
        }

        DCDebugTracer.trace("T2000ExcelFileWriterUtil [task report] createStepInfo end.. ");

        // Returns the row just after the last step row, with no blank gap added.
        return lineNumber;
    }

    /**
     * @param detailInfoSheet
     *            detailInfoSheet
     * @param res
     *            res
     * @param startIndex
     *            startIndex
     * @param checkItem
     *            checkItem
     * @param bNeedHeader
     *            bNeedHeader
     * @param dataHelper
     *            dataHelper
     * @param excelHelper
     *            excelHelper
     * @return startIndex
     */
    public static int createUpgradeCheckItemInfo(WritableSheet detailInfoSheet, Resource res, int startIndex,
            String checkItem, boolean bNeedHeader, T2000DataHelper dataHelper, ExcelFileWtiterHelper excelHelper)
    {
        int lineNumber = startIndex;

        if (null == res)
        {
            return lineNumber;
        }

        // A null or empty check item returns the start row unchanged.
        if (StringUtils.isNullOrEmptyStr(checkItem))
        {
            return lineNumber;
        }

        int iDevId = res.getDeviceID();

        // The check node info is used directly, so the data helper must return a non-null node for
        // this device and check item.
        DevCheckNodeInfo devCheckNodeInfo = dataHelper.getCheckItemInfo(iDevId, checkItem);
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();

        if (null == checkReportTable)
        {
            return lineNumber;
        }

        /**
         * 表头前两列为网元名称以及网关IP地址
         */
        String[] headerLstTmp = dataHelper.getTableHeaderColumns(devCheckNodeInfo);
        // Two header slots are added in front for the resource name and gateway IP. For example,
        // table headers [Item, Result] become [name, IP, Item, Result].
        String[] headerLst = new String[headerLstTmp.length + 2];

        String strResName = ResourceManager.getInstance().getResString("TASK_REPORT_RESOURCE_NAME");
        String strNEIP = ResourceManager.getInstance().getResString("TASK_REPORT_HEADER_GATEWAY_IP");
        headerLst[0] = strResName;
        headerLst[1] = strNEIP;
        for (int i = 2; i < headerLst.length; i++)
        {
            headerLst[i] = headerLstTmp[i - 2];
        }

        // 创建表格内容
        CheckReportTableCell oCheckReportTableCell = null;
        int rowCount = checkReportTable.getRowCount();

        int iColumn = 0;
        int colCount = headerLst.length;
        // For HEALTH, the last header column is dropped from both the header and the data rows, so
        // four headers give three written columns.
        if ("HEALTH".equals(checkItem))
        {
            colCount = colCount - 1;
        }

        // 健康检查和告警检查的表头不同
        if (bNeedHeader)
        {
            // Each logical column takes two merged sheet columns, so logical column k covers sheet
            // columns 2k and 2k+1. Three headers therefore fill columns 0 to 5.
            for (int i = 0; i < colCount; i++)
            {
                ExcelFileWtiterHelper.addCell(iColumn, lineNumber, headerLst[i], excelHelper.getTeaFormat(),
                        detailInfoSheet); // 表头单元格
                ExcelFileWtiterHelper.mergeCells(detailInfoSheet, iColumn, lineNumber, iColumn + 1, lineNumber);
                iColumn += 2;
            }

            lineNumber++; // 下一行
        }

        ICheckReportTableModel oReportTableModel = checkReportTable.getModel();

        for (int i = 0; i < rowCount; i++)
        {
            iColumn = 0;

            // 网元名称; 网关IP地址; 健康检查; 检查结果 或者 告警检查结果 告警级别
            oCheckReportTableCell = (CheckReportTableCell)CloneUtil.getClone((CheckReportTableCell)oReportTableModel
                    .getValueAt(i, 0));
            oCheckReportTableCell.setValue(res.getDeviceName());
            if ("HEALTH".equals(checkItem))
            {
                // The health and alarm helpers are chosen again for each cell by the same
                // check-item test, so all cells in a row use one style of writer.
                ExcelFileWtiterHelper.addHealthCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
            }
            else
            {
                ExcelFileWtiterHelper.addAlarmCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
            }

            // Java evaluates the arguments from left to right, so iColumn++ followed by iColumn
            // merges columns 0 and 1 and leaves iColumn at 1. The increment before the next write
            // then moves it to 2.
            ExcelFileWtiterHelper.mergeCells(detailInfoSheet, iColumn++, lineNumber, iColumn, lineNumber);

            oCheckReportTableCell.setValue(res.getDeviceIP());
            if ("HEALTH".equals(checkItem))
            {
                iColumn++;
                ExcelFileWtiterHelper.addHealthCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
            }
            else
            {
                iColumn++;
                ExcelFileWtiterHelper.addAlarmCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
            }

            ExcelFileWtiterHelper.mergeCells(detailInfoSheet, iColumn++, lineNumber, iColumn, lineNumber);

            // Logical column j reads model column j-2 and is written two sheet columns further on
            // each time. With colCount 4, model columns 0 and 1 go to sheet columns 4-5 and 6-7.
            for (int j = 2; j < colCount; j++)
            {
                // These cells are taken from the model as they are, without the clone used for the
                // name and IP cells.
                oCheckReportTableCell = (CheckReportTableCell)oReportTableModel.getValueAt(i, j - 2);

                if ("HEALTH".equals(checkItem))
                {
                    iColumn++;
                    ExcelFileWtiterHelper
                            .addHealthCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
                }
                else
                {
                    iColumn++;
                    ExcelFileWtiterHelper.addAlarmCellData(iColumn, lineNumber, oCheckReportTableCell, detailInfoSheet);
                }

                ExcelFileWtiterHelper.mergeCells(detailInfoSheet, iColumn++, lineNumber, iColumn, lineNumber);
            }

            // Each model row produces exactly one sheet row, so the method returns the start row
            // plus the header row, if any, plus rowCount.
            lineNumber++; // 下一行
            iColumn = 0;
        }

        return lineNumber;
    }

    /**
     * @param detailInfoSheet
     *            detailInfoSheet
     * @param res
     *            res
     * @param startIndex
     *            startIndex
     * @param excelHelper
     *            excelHelper
     * @param dataHelper
     *            dataHelper
     * @return startIndex
     */
    public static int createUpgradeCheckResultInfo(WritableSheet detailInfoSheet, Resource res, int startIndex,
            ExcelFileWtiterHelper excelHelper, T2000DataHelper dataHelper)
    {
        int lineNumber = startIndex;

        if (null == res)
        {
            return lineNumber;
        }

        // Both the HEALTH and the ALARM tables must exist for the device, or no row is written.
        // Each node returned by getCheckItemInfo is used directly and must be non-null.
        DevCheckNodeInfo devCheckNodeInfo = dataHelper.getCheckItemInfo(res.getDeviceID(), "HEALTH");
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();

        if (null == checkReportTable)
        {
            return lineNumber;
        }

        devCheckNodeInfo = dataHelper.getCheckItemInfo(res.getDeviceID(), "ALARM");
        checkReportTable = devCheckNodeInfo.getCheckReportTable();

        if (null == checkReportTable)
        {
            return lineNumber;
        }

        // 判断是否有影响升级的告警
        boolean isHaveAffectUpgradeAlarm = dataHelper.isHaveAffectUpgradeAlarm(res);

        // 前后置检查结果 是否包含有影响升级的告警 有[NG] 没有[OK]
        ExcelFileWtiterHelper.addCell(0, lineNumber, TaskReportConstant.TASK_REPORT_PRE_POST_CHECK,
                excelHelper.getTeaFormat(), detailInfoSheet); // 第一行第一格

        // Writes NG in column 1 when such an alarm exists and OK otherwise, next to the label in
        // column 0.
        if (isHaveAffectUpgradeAlarm)
        {
            ExcelFileWtiterHelper.addDataStrCell(1, lineNumber, TaskReportConstant.TASK_REPORT_CHECK_NG,
                    detailInfoSheet); // 第二个单元格
        }
        else
        {
            ExcelFileWtiterHelper.addDataStrCell(1, lineNumber, TaskReportConstant.TASK_REPORT_CHECK_OK,
                    detailInfoSheet); // 第二个单元格
        }

        // The result always takes one row, so a call that passes the checks returns startIndex +
        // 1.
        lineNumber++;

        return lineNumber;
    }

    /**
     * @param startIndex
     *            startIndex
     * @return startIndex
     */
    private static int addBlankLine(int startIndex)
    {
        // Callers pass the last row they wrote, so adding 2 leaves one empty row before the next
        // block. For example, 3 becomes 5.
        return startIndex + 2;
    }
}
