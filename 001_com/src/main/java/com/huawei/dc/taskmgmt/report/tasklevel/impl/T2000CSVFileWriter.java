/*
 * Writes a task report for T2000-type resources as a folder of CSV files: one summary file, plus
 * detail files that each hold a fixed-size slice of the resource list. saveFile is the entry
 * point, and its order matters. It loads all report data through T2000DataHelper, stores the
 * resource array in resLst, creates the folder, then writes the summary and the detail files,
 * updating progress after each stage. The helpers build rows as comma-joined cells ending in
 * LINE_SEPARATOR in a StringBuilder and write them to the BufferedWriter of the file being built.
 * The isolation flag set in the constructor drops the timing, version and result lines from the
 * summary and adds a board operation table per resource in the detail files.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnT2000Board;
import com.huawei.dc.common.asndatacenter.AsnT2000BoardList;
import com.huawei.dc.common.asndatacenter.AsndetailedVersion;
import com.huawei.dc.common.asndatacenter.AsndetailedVersionList;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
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
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.ReportDataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.T2000DataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 一个IFileWriter 实现，负责将T2000 类型任务报告数据按CSV格式展现到磁盘并存储
 * 
 */
public class T2000CSVFileWriter implements IFileWriter {
    /**
     * 报告文件存储文件路径
     */
    private String csvFileSavePath = null;
    /**
     * 根据网管类型从数据生成关键数据，并封装。以提高系能。
     */
    private T2000DataHelper dataHelper = null;
    /**
     * 当前任务报告涉及的所有网管资源列表
     */
    private Resource[] resLst = null;

    /**
     * 原始的任务信息
     */
    private ITask taskInfo;

    /**
     * 任务报告的文件信息
     */
    private TaskReportFileInfo tskRprtFlInfo;
    /**
     * 当前任务是否隔离升级任务
     */
    private boolean m_isIsolationTask = false;

    /**
     * 任务报告生成工具类，主要是封进度接口
     */
    private IReportCreater m_oTaskReportCreater = null;

    /**
     * Only wraps the report data; the data itself is loaded later by initALLReportData in
     * saveFile. The isolation flag is fixed here from the task type id and decides the summary
     * layout and whether isolation board tables follow each resource's detail block.
     */
    public T2000CSVFileWriter(TaskReportData taskReportData, int checkReportType) {
        dataHelper = new T2000DataHelper(taskReportData, checkReportType);
        taskInfo = dataHelper.getTaskInfo();
        tskRprtFlInfo = dataHelper.getTskRprtFlInfo();
        m_isIsolationTask = IsolationCommonOperation.isIsolationTask(taskInfo.getTaskTypeId());
    }

    /**
     * 创建详细升级结果
     *
     * @param fileName
     *            文件名
     * @throws IOException
     * @throws DCException
     */
    private void buildDetailInformation(final String fileName) throws IOException, DCException {
        // 每3000个资源对应一个文件
        int toltalSheetNumber = dataHelper.getTotalResCount() / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
        // Splits the resources into files of FIXED_DEVICES_SHEET_NUMBER each. For example, 7000
        // resources with a per-file count of 3000 give 7000 / 3000 + 1 = 3 files. The second
        // argument is that file's share of the whole, (i + 1) / 3, which buildOneSheetDetailInfo
        // turns back into the slice index.
        for (int i = 0; i < toltalSheetNumber; i++) {
            // The first file keeps the bare name and later ones get the index appended, so the
            // files are named like name, name1, name2.
            if (i > 0) {
                buildOneSheetDetailInfo(fileName + i, (double) (i + 1) / (double) toltalSheetNumber);
            } else {
                buildOneSheetDetailInfo(fileName, (double) (i + 1) / (double) toltalSheetNumber);
            }
        }
    }

    /**
     * 创建升级概要信息到文件，该方法会将任务的概要数据写入指定的fileName的文件。
     * 包括用户名、保存时间、任务类型、任务名称、资源类型、开始时间、结束时间、总耗时、目标版本、升级结果，
     * 以及升级失败和升级成功的调度资源列表（序号、调度资源名称、网关IP、设备类型、升级前版本、升级后版本）。
     *
     * @param fileName
     *            文件名
     * @throws IOException
     *             文件IO异常
     * @throws DCException
     *             任务报告生成失败
     */
    private void buildGeneralInformation(final String fileName) throws IOException, DCException {
        FileOutputStream oStream = null;
        OutputStreamWriter oFileWriter = null;
        BufferedWriter oBufferedWriter = null;
        StringBuilder strBuild = null;
        File file = null;
        try {
            // Relies on csvFileSavePath, which saveFile sets to the report folder before calling
            // here; the whole summary goes into this single file.
            file = new File(csvFileSavePath + File.separator + fileName + ".csv");
            oStream = new FileOutputStream(file);
            // The writers are layered as byte stream, encoder and buffer, with the charset taken
            // from FileUtil.getSystemEncoding; all three are closed in the finally block.
            oFileWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());
            strBuild = new StringBuilder();
            oBufferedWriter = new BufferedWriter(oFileWriter);
            // First line: the user label with the login name, then the save-time label with the
            // current client time; an empty name is replaced through convertEmptyToUnSupportFlag.
            strBuild.append(TaskReportConstant.TASK_REPORT_USER_NAME);
            strBuild.append(",");
            // 保存文件数据库时取的用户名（用户登录名）而不是民
            String userName = DCFrameWorkUtil.getUserName();
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(userName));
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT);
            strBuild.append(",");
            strBuild.append(StringUtils.getClietNowTime());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            // Task type and name are written for every task; the row ends with a comma so that,
            // for non-isolation tasks, the device type cells continue on the same line.
            strBuild.append(TaskReportConstant.TASK_REPORT_TASK_TYPE);
            strBuild.append(",");
            strBuild.append(tskRprtFlInfo.getTaskType());
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_TASK_NAME);
            strBuild.append(",");
            strBuild.append(tskRprtFlInfo.getTaskName());
            strBuild.append(",");
            if (!m_isIsolationTask) { // 信道隔离升级检查任务，不记录资源类型、开始时间、结束时间等信息
                strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_0);
                strBuild.append(",");
                DeviceType devType = taskInfo.getSelectedDeviceType();
                String strDeviceType = devType.getDeviceTypeName();
                strBuild.append(strDeviceType);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);

                // Start, end and total-time cells all come from the helper's two task times; total
                // time is derived from the same pair by StringUtils.subDateStr, and empty results
                // are replaced through convertEmptyToUnSupportFlag.
                strBuild.append(TaskReportConstant.TASK_REPORT_START_TIME_0);
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.convertTimeToString(dataHelper
                        .getStartTime())));
                strBuild.append(",");
                strBuild.append(TaskReportConstant.TASK_REPORT_END_TIME_0);
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.convertTimeToString(dataHelper
                        .getEndTime())));
                strBuild.append(",");
                strBuild.append(TaskReportConstant.TASK_REPORT_TOTAL_TIME_0);
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(StringUtils.subDateStr(dataHelper
                        .getStartTime(), dataHelper.getEndTime())));
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);

                strBuild.append(TaskReportConstant.TASK_REPORT_TARGET_VERSION_0);
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(dataHelper.getTrgtVsn()));
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);

                // The overall task result is the text form of the task progress info.
                strBuild.append(TaskReportConstant.TASK_REPORT_TASK_RESULT_0);
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(taskInfo.getTaskProgressInfo()
                        .toString()));
            }
            // Ends the current line in both branches: after the result for normal tasks, or after
            // the trailing comma of the task name row for isolation tasks.
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            // Count line with total, successful and failed resources, followed by two blank lines
            // that separate the summary from the tables below.
            strBuild.append(TaskReportConstant.TASK_REPORT_TOTAL_DEVICE);
            strBuild.append(",");
            strBuild.append(String.valueOf(dataHelper.getTotalResCount()));
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_0);
            strBuild.append(",");
            strBuild.append(String.valueOf(dataHelper.getSuccessResCount()));
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_FAILED_DEVICE_0);
            strBuild.append(",");
            strBuild.append(String.valueOf(dataHelper.getFailResCount()));
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            // The summary is flushed first so the builder can be cleared and reused; each table
            // section below is then written on its own.
            oBufferedWriter.write(strBuild.toString());
            strBuild.delete(0, strBuild.length());
            // The failed table is added only when at least one resource failed; passing true makes
            // fillGeneralInfoTableData pick resources whose isUpgradeFail is true.
            if (dataHelper.getFailResCount() > 0) {
                strBuild.append(TaskReportConstant.TASK_REPORT_FAILED_DEVICE_1);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                createGeneralInfoTableHeader(strBuild);
                fillGeneralInfoTableData(strBuild, true);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            }
            oBufferedWriter.write(strBuild.toString());

            strBuild.delete(0, strBuild.length());
            // Same layout for the successful resources; no blank lines follow because this is the
            // last section of the file.
            if (dataHelper.getSuccessResCount() > 0) {
                strBuild.append(TaskReportConstant.TASK_REPORT_SUCCESSFUL_DEVICE_1);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                createGeneralInfoTableHeader(strBuild);
                fillGeneralInfoTableData(strBuild, false);
            }

            oBufferedWriter.write(strBuild.toString());

            strBuild.delete(0, strBuild.length());
            strBuild = null;
        } catch (IOException e) {
            // A failed write removes the partial file through FileUtil, then the error is traced
            // and rethrown so that saveFile turns it into a DCException.
            FileUtil.deleteReportFile(file, oBufferedWriter, oFileWriter);
            DCDebugTracer.trace(e);
            throw e;
        } finally {
            // Closed outermost first; each close has its own try, so a failure on one does not
            // skip the others, and errors here are only traced.
            if (null != oBufferedWriter) {
                try {
                    oBufferedWriter.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
            if (null != oFileWriter) {
                try {
                    oFileWriter.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
            if (null != oStream) {
                try {
                    oStream.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
        }
    }

    /**
     * 创建任务详细数据，写入指定的文件。
     * 每个资源依次写入：详细信息表头、步骤信息、检查结果、各检查项、单板版本信息，隔离升级任务另写单板操作信息。
     * 写入失败时删除该文件并只记录日志。
     *
     * @param fileName
     *            文件名
     * @param iSheet
     *            当前文件在所有文件中的进度比例
     * @throws IOException
     * @throws DCException
     */
    private void buildOneSheetDetailInfo(String fileName, final double iSheet) throws IOException, DCException {
        FileOutputStream oStream = null;
        OutputStreamWriter oFileWriter = null;
        BufferedWriter oBufferedWriter = null;
        File file = null;
        try {
            // Each detail file is its own CSV in the same report folder, named by
            // buildDetailInformation.
            file = new File(csvFileSavePath + File.separator + fileName + ".csv");
            oStream = new FileOutputStream(file);
            oFileWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());
            oBufferedWriter = new BufferedWriter(oFileWriter);
            // Every resource in this file's 3000-resource slice of resLst is written in the same
            // order: header, steps, check result,
            // three check tables, board versions, then isolation boards for isolation tasks only.
            // resLst is set by saveFile before this runs.
            int iSheetCount = dataHelper.getTotalResCount() / TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER + 1;
            // Recomputes the file count with the same formula as buildDetailInformation, then
            // recovers this file's index as round(iSheet * count) - 1. With 3 files, the third
            // call passes 1.0, giving index 2 and a start of 6000 when the per-file count is 3000.
            // Rounding absorbs the floating-point error in (i + 1) / count.
            int iFrom = ((int) Math.round(iSheet * iSheetCount) - 1) * TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER;
            // The end is capped by the array length, so the last file holds only the remainder;
            // for 7000 resources it takes indexes 6000 to 6999.
            int iTo = Math.min(iFrom + TaskReportConstant.FIXED_DEVICES_SHEET_NUMBER, this.resLst.length);
            for (int r = iFrom; r < iTo; r++) {
                Resource res = this.resLst[r];
                createDetailInfoTableHeader(oBufferedWriter, res);
                createStepInfo(oBufferedWriter, res);
                createCheckResultInfo(oBufferedWriter, res);

                // The check tables use the keys HEALTH, ALARM and EXTENDCHECK in this order; only
                // ALARM also gets the alarm count lines from createCheckAlarmSummaryInfo.
                createCheckItemInfo(oBufferedWriter, res, "HEALTH");
                createCheckItemInfo(oBufferedWriter, res, "ALARM");
                createCheckItemInfo(oBufferedWriter, res, "EXTENDCHECK");

                createBoardInfo(oBufferedWriter, res);
                if (m_isIsolationTask) {
                    createIsolationBoardInfo(oBufferedWriter, res);
                }
            }
        } catch (IOException e) {
            // A failure here deletes only this file and is traced without being rethrown, so the
            // remaining files are still attempted and saveFile does not see the error.
            FileUtil.deleteReportFile(file, oBufferedWriter, oFileWriter);
            DCDebugTracer.trace(e);
        } finally {
            if (null != oBufferedWriter) {
                try {
                    oBufferedWriter.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
            if (null != oFileWriter) {
                try {
                    oFileWriter.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
            if (null != oStream) {
                try {
                    oStream.close();
                } catch (IOException e2) {
                    DCDebugTracer.trace(e2); // 捕获异常，只打印日志
                }
            }
        }
    }

    /**
     * 创建所有单板升级前后信息表。第一列为单板名称，其后依次为升级前、升级后、目标版本的各版本项，缺失的值填"--"。
     *
     * @param bufWriter
     * @param res
     *            当前的升级网管资源
     * @throws IOException
     */
    private void createBoardInfo(BufferedWriter bufWriter, Resource res) throws IOException {
        // Nothing is written for a missing writer or resource, not even the title.
        if ((null == bufWriter) || (null == res)) {
            return;
        }
        createBoardTitleInfo(bufWriter, res);
        // 升级排序后的单板版本版本名称列表
        List<String> bdOrderLst = dataHelper.getBdVerOrder("CHECK_BOARD_VER_ORDER");
        List<AsnDevBoardInfo> oDevBoardInfoLst = dataHelper.getDevBoardInfo(res.getDeviceID());
        // 创建单板版本信息表头
        AsnDevBoardInfo devBoardInfo = createCheckBdVerHeader(bufWriter, bdOrderLst, oDevBoardInfoLst);
        if (null == devBoardInfo) {
            return;
        }
        // 有多少个单板
        final int boardLength = devBoardInfo.oAsnT2000BoardList.size();
        // 单板名称列加版本数据列
        final int iCheckColCount = 10;
        // Ten columns: the board name, then groups for before-upgrade, after-upgrade and target
        // versions. With three version items, the groups take columns 1-3, 4-6 and 7-9; cells that
        // receive no value keep "--".
        final String[][] allData = new String[boardLength][iCheckColCount];
        AsnT2000BoardList boardLst = devBoardInfo.oAsnT2000BoardList;
        AsnT2000Board oT2000Board = null;
        String strBoardName = null;
        // 对所有单板赋值，单板名列，其余的填充"--"
        for (int i = 0; i < boardLength; i++) {
            // Rows follow the order of the first non-empty board list; createUpgBdInfo fills data
            // from the other lists into rows by position, not by slot name.
            oT2000Board = (AsnT2000Board) boardLst.get(i);
            strBoardName = new String(oT2000Board.strSlotName);
            allData[i] = new String[iCheckColCount];
            for (int j = 0; j < iCheckColCount; j++) {
                if (0 == j) {
                    allData[i][0] = strBoardName;
                } else {
                    allData[i][j] = "--";
                }
            }
        }

        int iUpgradeType = -1;
        final int BEFORE_UPGRADE = 0;
        final int AFTER_UPGRADE = 1;
        final int PKG_UPGRADE = 2;
        // 只动态统计升级选择的单板软件版本
        int iBdOrderLen = bdOrderLst.size();
        // 逐条将升级（升级前/升级后）的单板
        for (AsnDevBoardInfo oDevBoardInfo : oDevBoardInfoLst) {
            AsnT2000BoardList oAsnT2000BoardList = oDevBoardInfo.oAsnT2000BoardList;
            // iBoardInfoType picks the column group: 0 writes at offset 0, 1 at offset
            // iBdOrderLen, and 2 at offset 2 * iBdOrderLen when the resource's task is complete,
            // otherwise into the after-upgrade group. This matches createBoardTitleInfo, which
            // leaves out the after-upgrade label for an incomplete task, so the target label moves
            // into that slot.
            iUpgradeType = oDevBoardInfo.iBoardInfoType.intValue();
            if (BEFORE_UPGRADE == iUpgradeType) {
                createUpgBdInfo(oAsnT2000BoardList, allData, 0);
            } else if (AFTER_UPGRADE == iUpgradeType) {
                createUpgBdInfo(oAsnT2000BoardList, allData, iBdOrderLen);
            } else if (PKG_UPGRADE == iUpgradeType) {
                // 根据该网元的状态来
                if (dataHelper.isTaskComplete(res)) {
                    createUpgBdInfo(oAsnT2000BoardList, allData, iBdOrderLen + iBdOrderLen);
                } else {
                    createUpgBdInfo(oAsnT2000BoardList, allData, iBdOrderLen);
                }
            } else {
                // Entries of any other type are traced, and their data stays out of the table.
                DCDebugTracer.traceError("iUpgradeType Error :" + iUpgradeType);
            }
        }
        // 创建输出字段串
        StringBuilder strBuild = new StringBuilder();
        for (int i = 0; i < boardLength; i++) {
            for (int j = 0; j < iCheckColCount; j++) {
                // 转换CVS的数据中如果空字符串及null都转换成"--"，请参考方法申明
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(allData[i][j]));
                strBuild.append(",");
            }
            // Drops the comma after the last cell before ending the row.
            strBuild.delete(strBuild.length() - 1, strBuild.length());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        }
        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());
        strBuild = null;
    }

    /**
     * 创建单板版本信息标题
     *
     * @param bufWriter
     * @throws IOException
     */
    private void createBoardTitleInfo(BufferedWriter bufWriter, Resource res) throws IOException {
        // Two lines: the check item label with the board version title, then the group labels.
        // Each group label is followed by two empty cells, so each label takes three cells.
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_ITEM_0);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_BOARD_VERSION);
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        strBuild.append(TaskReportConstant.TASK_REPORT_BOARD);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE);
        strBuild.append(",");
        strBuild.append("");
        strBuild.append(",");
        strBuild.append("");
        strBuild.append(",");
        if (dataHelper.isTaskComplete(res)) { // 任务完成才有升级后版本
            strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE);
            strBuild.append(",");
            strBuild.append("");
            strBuild.append(",");
            strBuild.append("");
            strBuild.append(",");
        }
        // The target label is added only when isSelLdSftwOpe is true. If the after-upgrade label
        // was skipped, it lands in the second group, where createBoardInfo puts package data for
        // an incomplete task.
        if (dataHelper.isSelLdSftwOpe()) {
            strBuild.append(TaskReportConstant.TASK_REPORT_TARGET_VERSION_1);
            strBuild.append(",");
            strBuild.append("");
            strBuild.append(",");
            strBuild.append("");
        }
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        bufWriter.write(strBuild.toString());
    }

    /**
     * 创建隔离升级中单板信息标题
     * 
     * @param bufWriter
     * @throws IOException
     */
    private void createIsolationBoardTitleInfo(BufferedWriter bufWriter) throws IOException {
        // Title line, then the header line of the isolation board table; both end with a trailing
        // comma, as do the data rows in createIsolationBoardInfo.
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(TaskReportConstant.ISOLATION_TASK_BOARD_INFO);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        strBuild.append(TaskReportConstant.ISOLATION_TASK_BOARD_NAME);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.ISOLATION_TASK_IS_ISOLATION_BOARD);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.ISOLATION_TASK_BOARD_CURRENT_OPR);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.ISOLATION_TASK_BOARD_OPR_RESULT);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());
        strBuild = null;
    }

    /**
     * 创建隔离升级中单板升级信息
     * 
     * @param bufWriter
     * @param res
     *            网元信息
     * @throws IOException
     */
    private void createIsolationBoardInfo(BufferedWriter bufWriter, Resource res) throws IOException {
        // 获得所选网元中隔离任务中单板信息
        List<IsolationTaskInfoObj> oIsolationBoardLst = dataHelper.getTaskInfo().getIsolationBoardLst(
                res.getDeviceID());

        // 没有信息则不写入
        if ((null == oIsolationBoardLst) || (0 >= oIsolationBoardLst.size())) {
            // A resource without isolation board data gets neither title nor rows.
            return;
        }

        // 写单板操作信息头
        createIsolationBoardTitleInfo(bufWriter);

        StringBuilder strBuild = new StringBuilder();
        int iBoardCount = oIsolationBoardLst.size();
        String strOprResult = null;
        IsolationTaskInfoObj oTmpBoardInfo = null;

        // 写单板操作信息详情
        for (int i = 0; i < iBoardCount; i++) {
            // Each row holds the board's toString, its isolation state, its current operation and
            // its operation result, each passed through convertEmptyToUnSupportFlag.
            oTmpBoardInfo = oIsolationBoardLst.get(i);
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oTmpBoardInfo.toString()));
            strBuild.append(",");
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oTmpBoardInfo.getIsolationBoardState()));
            strBuild.append(",");
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oTmpBoardInfo.getCurrentOperation()));
            strBuild.append(",");
            // 当单板更换操作没有结果信息时，结果列显示为空
            strOprResult = (null == oTmpBoardInfo.getProgressInfo()) ? "" : oTmpBoardInfo.getProgressInfo().toString();
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(strOprResult));
            strBuild.append(",");
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        }

        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());
        strBuild = null;
    }

    /**
     * 创建单板版本信息头
     *
     * @param bufWriter
     * @param bdOrderLst
     * @param oDevBoardInfoLst
     * @throws IOException
     */
    private AsnDevBoardInfo createCheckBdVerHeader(BufferedWriter bufWriter, List<String> bdOrderLst,
            List<AsnDevBoardInfo> oDevBoardInfoLst) throws IOException {
        // Starts with an empty AsnDevBoardInfo, which is what gets returned when no list
        // qualifies. With a null input nothing is written; when every board list is empty, only a
        // blank line is written.
        AsnDevBoardInfo devBoardInfo = new AsnDevBoardInfo();
        if ((null == bufWriter) || (null == bdOrderLst) || (null == oDevBoardInfoLst)) {
            return devBoardInfo;
        }
        StringBuilder strBuild = new StringBuilder();
        // 单板版本项个数
        int iBdOrderLen = bdOrderLst.size();
        // 必须得找到一个不为空的
        for (AsnDevBoardInfo oDevBoardInfo : oDevBoardInfoLst) {
            AsnT2000BoardList oAsnT2000BoardList = oDevBoardInfo.oAsnT2000BoardList;
            // Empty board lists are skipped; the first non-empty one becomes the source of the
            // rows in createBoardInfo.
            if (0 == oAsnT2000BoardList.size()) {
                continue;
            }
            devBoardInfo = oDevBoardInfo;
            String item = null;
            strBuild.append("");
            strBuild.append(",");
            StringBuilder tempBuild = new StringBuilder();
            // The item names are joined once, and the joined text is repeated for the three groups
            // after a leading empty cell; for items A and B the line reads ,A,B,A,B,A,B.
            for (int i = 0; i < iBdOrderLen; i++) {
                item = bdOrderLst.get(i);
                tempBuild.append(item);
                tempBuild.append(",");
            }
            tempBuild.delete(tempBuild.length() - 1, tempBuild.length());
            strBuild.append(tempBuild);
            strBuild.append(",");
            strBuild.append(tempBuild);
            strBuild.append(",");
            strBuild.append(tempBuild);
            break; // 只取第一个
        }
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());
        strBuild = null;
        return devBoardInfo;
    }

    /**
     * <p>
     * 创建资源的检查项内容 包括预检查，后检查,健康检查等
     * </p>
     *
     * @param bufWriter
     * @param res
     *            当前的升级网管资源
     * @param checkItem
     *            健康检查的检查项| 告警检查| 扩展检查
     * @throws IOException
     */
    private void createCheckItemInfo(BufferedWriter bufWriter, Resource res, final String checkItem) throws IOException {
        if ((null == res) || (null == bufWriter) || (null == checkItem)) {
            return;
        }
        int iDevId = res.getDeviceID();
        // The node found for this device and check key supplies the table title; an empty node
        // name is replaced through convertEmptyToUnSupportFlag.
        final DevCheckNodeInfo devCheckNodeInfo = dataHelper.getCheckItemInfo(iDevId, checkItem);
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_ITEM_0);
        strBuild.append(",");
        strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(devCheckNodeInfo.getNodeName()));
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        if ("ALARM".equals(checkItem)) { // 对于升级告警检查的表头增加 告警数
            strBuild.append(createCheckAlarmSummaryInfo(res));

        }
        // 取表头数据，如果为null，则证明寿表头没有复选框打勾或者该检查项根本不存在
        String[] headerLst = dataHelper.getTableHeaderColumns(devCheckNodeInfo);
        // The builder is written only at the end, so when the header or the table is missing, the
        // title and any alarm lines built above are not written either.
        if (null == headerLst) {
            return;
        }
        // 表格数据，可能为null,当表格数据不存在或者数据都没有找到
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        if (null == checkReportTable) {
            return;
        }
        // 获取表格的行数
        final int rowCount = checkReportTable.getRowCount();
        // headerLst与colCount一定是相等的。因此colCount循环一次即可。
        final int colCount = headerLst.length;
        // One header cell per column; colCount also bounds each data row, so the model is read
        // only for the first headerLst.length columns.
        for (int i = 0; i < colCount; i++) {
            strBuild.append(headerLst[i]);
            strBuild.append(",");
        }
        // 去尾部逗号
        strBuild.delete(strBuild.length() - 1, strBuild.length());
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        // 遍历添加表格数据
        ICheckReportTableModel oReportTableModel = checkReportTable.getModel();
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                // Cells are written from the model value's toString as they are, without
                // convertEmptyToUnSupportFlag.
                strBuild.append(oReportTableModel.getValueAt(i, j).toString());
                strBuild.append(",");
            }
            strBuild.delete(strBuild.length() - 1, strBuild.length());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        }

        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());

    }

    /**
     * 创建详细信息表的头
     *
     * @param bufWriter
     * @param res
     *            当前的升级网管资源
     * @throws IOException
     */
    private void createDetailInfoTableHeader(BufferedWriter bufWriter, Resource res) throws IOException {
        if (null == bufWriter) {
            return;
        }
        StringBuilder strBuild = new StringBuilder();
        // Starts a resource's block: the network element label with the T2000 device id, and the
        // upgrade result that ReportDataHelper derives from the selected operations; the next line
        // is the ten-column header that the rows from createStepInfo follow.
        strBuild.append(TaskReportConstant.TASK_REPORT_NE);
        strBuild.append(",");
        strBuild.append(ReportDataHelper.getInstance().getT2000DevId(res));
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_UPGRADE_RESULT);
        strBuild.append(",");
        strBuild.append(ReportDataHelper.getInstance().getResUpgradeResult(dataHelper.getSelectOPerLst(), res));
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        strBuild.append(TaskReportConstant.TASK_REPORT_RESOURCE_NAME);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_HEADER_GATEWAY_IP);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_OPERATION_NAME);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_START_TIME_1);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_END_TIME_1);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_CONFIGURATION_ITEM);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_CONFIGURATION_VALUE);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_DEPEND_ON);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_RESULT_1);
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        bufWriter.write(strBuild.toString());
    }

    /**
     * 创建表头
     *
     * @param strBuild
     */
    private void createGeneralInfoTableHeader(StringBuilder strBuild) {
        // Six columns, in the same order in which fillGeneralInfoTableData writes each resource
        // row.
        strBuild.append(TaskReportConstant.TASK_REPORT_SEQUENCE_NO);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_RESOURCE_NAME);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_HEADER_GATEWAY_IP);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_BEFORE_UPGRADE);
        strBuild.append(",");
        strBuild.append(TaskReportConstant.TASK_REPORT_VERSION_AFTER_UPGRADE);
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
    }

    /**
     * 创建步骤详细信息
     *
     * @param bufWriter
     * @param res
     *            当前的升级网管资源
     * @throws IOException
     */
    private void createStepInfo(BufferedWriter bufWriter, Resource res) throws IOException {
        if ((null == bufWriter) || (null == res)) {
            return;
        }
        // Walks the selected operations in order and, for each one this resource has a result for,
        // writes the step detail beans stored under that operation id.
        List<ITaskDeviceOperation> selectOPerLst = dataHelper.getSelectOPerLst();
        StringBuilder strBuild = new StringBuilder();
        int iSupportedOperation = selectOPerLst.size();
        // isDevice spans all operations, so only the resource's very first row shows its name and
        // IP; every later row starts with two "--" cells.
        boolean isDevice = true;
        ResourceProgressInfo resProInfo = null;
        List<TaskReportDetailBean> stepArgument = null;
        boolean isStepArg = false;
        Map<String, List<TaskReportDetailBean>> stepInfo = dataHelper.getStepInfo();
        // 设备ID
        String devId = null;
        for (int i = 0; i < iSupportedOperation; i++) {
            ITaskDeviceOperation devOpr = selectOPerLst.get(i);
            // Operations without a result on this resource produce no rows.
            resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
            if (null != resProInfo) {
                TaskReportDetailBean detailBean = null;
                // The beans for the operation come from the helper's stepInfo map, keyed by the
                // operation id string.
                stepArgument = stepInfo.get(devOpr.getOperationIdString());
                Iterator<TaskReportDetailBean> ite = stepArgument.iterator();
                if (null != ite) {
                    devId = String.valueOf(res.getDeviceID());
                    // isStepArg is reset for each operation: the first matching bean gives the
                    // operation row, and each later matching bean gives a configuration row.
                    isStepArg = false;
                    while (ite.hasNext()) {
                        detailBean = ite.next();
                        // 如果Key设备id为空，直接输出参数信息，反之devId相等的时候
                        if ((null == detailBean.getDevId()) || (devId.equals(detailBean.getDevId()))) {
                            if (isDevice) {
                                strBuild.append(res.getDeviceName());
                                strBuild.append(",");
                                strBuild.append(res.getDeviceIP());
                                strBuild.append(",");
                                isDevice = false;
                            } else {
                                // 连续的步骤，网元名称不填
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                            }
                            // A configuration row has three "--" cells, the configuration item
                            // and value, then three "--" cells, under the header's columns.
                            if (isStepArg) {
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        detailBean.getOConfItem()));
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        detailBean.getOConfValue()));
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                            } else {
                                // An operation row holds the name, start and end times from the
                                // resource result, "--" for the two configuration cells, then
                                // the pause flag, the dependency and the result.
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        detailBean.getOOperationName()));
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        resProInfo.getStrStartTime()));
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        resProInfo.getStrEndTime()));
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append("--");
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        detailBean.getOIsPause()));
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        detailBean.getODependOn()));
                                strBuild.append(",");
                                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(
                                        resProInfo.getResultFoReport()));
                            }
                            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                            // Once a row is written for this operation, further matching beans
                            // become configuration rows.
                            isStepArg = true;
                        }
                    }
                    // Each operation's rows are flushed before the next operation starts.
                    bufWriter.write(strBuild.toString());
                    strBuild.delete(0, strBuild.length());
                }
            }
        }
    }

    /**
     * 在详细升级结果工作簿中创建检查结果，该信息格式形如： 预检查和后检查 NG
     *
     * @param bufWriter
     * @param res
     *            网元信息
     * @throws IOException
     */
    private void createCheckResultInfo(BufferedWriter bufWriter, Resource res) throws IOException {
        if ((null == bufWriter) || (null == res)) {
            return;
        }
        StringBuilder strBuild = new StringBuilder();
        // 任何一个告警没有处理，都认为是不 Check ok
        boolean isHaveAffectUpgradeAlarm = dataHelper.isHaveAffectUpgradeAlarm(res);
        // One line: the pre/post check label, then NG when the helper reports an alarm affecting
        // the upgrade, otherwise OK.
        strBuild.append(TaskReportConstant.TASK_REPORT_PRE_POST_CHECK);
        strBuild.append(",");
        if (isHaveAffectUpgradeAlarm) {
            strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_NG);
        } else {
            strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_OK);
        }
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        bufWriter.write(strBuild.toString());
        strBuild.delete(0, strBuild.length());
        strBuild = null;
    }

    /**
     * 升级告警检查的表头增加告警数
     *
     * @param res
     *            网元信息
     * @throws IOException
     */
    private String createCheckAlarmSummaryInfo(Resource res) throws IOException {
        String strResult = "";
        if (null == res) {
            return strResult;
        }
        StringBuilder strBuild = new StringBuilder();
        // Missing check info returns an empty string, so the ALARM table gets no count lines.
        DevCheckInfo devCheckInfo = dataHelper.getCheckInfo(res.getDeviceID());
        if (null == devCheckInfo) {
            return "";
        }
        // 一个报告中，一定为同一个类型的报告
        final int checkReportType = dataHelper.getCheckReportType();
        final int TYPE_BEF = 0;
        final int TYPE_AFT = 1;
        final int TYPE_BEF_AFT = 2;
        // Type 0 writes the pre-check count and type 1 the post-check count. Type 2 writes both on
        // one line, plus a second line with the new, deleted and unchanged alarm counts. Any other
        // value leaves only the final line separator, so a blank line.
        if (TYPE_BEF == checkReportType) { // 如果升级是前检查
            strBuild.append(TaskReportConstant.TASK_REPORT_ALARM_BEF);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getiNumOfPreCheckAlarm());
        } else if (TYPE_AFT == checkReportType) { // 如果升级是后检查
            strBuild.append(TaskReportConstant.TASK_REPORT_ALARM_AFT);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getiNumOfPostCheckAlarm());
        } else if (TYPE_BEF_AFT == checkReportType) { // 如果升级是前后检查
            strBuild.append(TaskReportConstant.TASK_REPORT_ALARM_BEF);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getiNumOfPreCheckAlarm());
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_ALARM_AFT);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getiNumOfPostCheckAlarm());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            strBuild.append(TaskReportConstant.TASK_REPORT_NEW_ALARM);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getINumOfNewCheckAlarm());
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_DEL_ALARM);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getINumOfDelCheckAlarm());
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_SAME_ALARM);
            strBuild.append(",");
            strBuild.append(devCheckInfo.getINumOfOldCheckAlarm());
        }
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        strResult = strBuild.toString();
        strBuild.delete(0, strBuild.length());
        strBuild = null;
        return strResult;
    }

    /**
     * 上次升级后或者升级前的单板软件版本信息
     *
     * @param oAsnT2000BoardList
     *            单板信息
     * @param allData
     *            统计表中的数据
     * @param setp
     *            信息的开始位置，前或者后
     */
    private void createUpgBdInfo(AsnT2000BoardList oAsnT2000BoardList, final String[][] allData, int setp) {
        // Fills allData in place: row i is the i-th board of this list, and column j + 1 + setp
        // holds the j-th version item, with column 0 kept for the board name. With setp 3, item 0
        // goes to column 4.
        int iBdLength = oAsnT2000BoardList.size(); // 单板个数
        // 单板数据信息
        AsnT2000Board oAsnT2000Board = null; // 单板信息
        // 单板版本信息
        AsndetailedVersionList oVerLst = null;
        // 升级排序后的单板版本版本名称列表
        List<String> bdOrderLst = dataHelper.getBdVerOrder("CHECK_BOARD_VER_DATA");
        // 只动态统计升级选择的单板软件版本
        int iBdOrderLen = bdOrderLst.size();
        // 每个单板设置到相关的信息
        for (int i = 0; i < iBdLength; i++) {
            oAsnT2000Board = (AsnT2000Board) oAsnT2000BoardList.get(i);
            oVerLst = oAsnT2000Board.oAsndetailedVersionList;
            String bdName = null;
            // 填充单板
            for (int j = 0; j < iBdOrderLen; j++) {
                bdName = bdOrderLst.get(j);
                AsndetailedVersion detailedVersion = null;
                String tmpName = null;
                // 根据单板软件版本名称寻找值
                for (int k = 0; k < oVerLst.size(); k++) {
                    AsndetailedVersion tmpVersion = (AsndetailedVersion) oVerLst.get(k);
                    tmpName = new String(tmpVersion.strKeyname);
                    if (bdName.equals(tmpName)) {
                        detailedVersion = tmpVersion;
                        break; // 找到版本信息
                    }
                }
                if (null != detailedVersion) {
                    allData[i][(j + 1 + setp)] = new String(detailedVersion.strValue);
                }
            }
        }
    }

    /**
     * 填充概要信息表的数据内容
     *
     * @param strBuild
     * @param isfail
     *            是否失败，是代表失败的网元，否则代表成功的网元
     */
    private void fillGeneralInfoTableData(StringBuilder strBuild, final boolean isfail) {
        // Sequence numbers start at 0 and restart for each call, so the failed and successful
        // tables are numbered separately.
        int seq = 0;
        for (Resource res : this.resLst) {
            if (isfail == res.isUpgradeFail()) {
                strBuild.append(String.valueOf(seq++));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceName()));
                strBuild.append(",");
                strBuild.append(res.getDeviceIP());
                strBuild.append(",");
                strBuild.append(res.getDeviceType());
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getOriginalVersion()));// 升级前版本
                strBuild.append(",");
                // The after-upgrade cell shows the task's target version when one is set, for
                // every listed resource; otherwise it shows the resource's current device version.
                if (StringUtils.isNullOrEmptyStr(dataHelper.getTrgtVsn())) {
                    strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceVersion()));
                } else { // 升级后版本
                    strBuild.append(dataHelper.getTrgtVsn());
                }
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            }
        }
    }

    @Override
    public void saveFile(IReportCreater oReportCreater, final int iRange, final int iMaxProgress) throws DCException {
        DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile start");
        m_oTaskReportCreater = oReportCreater;
        // 总的任务工作簿进度的话，设置为3次操作,分3次完成
        // 0：迁移数据
        // 1：创建概要信息工作簿
        // 2：创建详细升级结果工作簿
        final int TASK_RPRT_FLUSH_SCHEDULE = 3;
        // Progress is split into three equal steps ending near iMaxProgress. For iRange 90 and
        // iMaxProgress 100, iStep is 30 and the updates go to 40, 70 and 100. Integer division can
        // drop a remainder: with iRange 100 and iMaxProgress 100, the updates go to 33, 66 and 99.
        int iStep = iRange / TASK_RPRT_FLUSH_SCHEDULE;
        int iBegin = iMaxProgress - iRange;

        // Report data must be loaded before resLst is read and before any file is built; the first
        // progress update marks the end of this stage.
        dataHelper.initALLReportData();
        m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
        iBegin = iBegin + iStep;

        // resLst is shared by the summary tables and the detail slices, so it has to be set before
        // buildGeneralInformation runs.
        this.resLst = dataHelper.getResLst();

        final String filename = tskRprtFlInfo.getFileName();// 任务保存报告名称
        final String filePath = tskRprtFlInfo.getFilePath();
        // The report is a folder named after the report file name inside the file path; every CSV
        // file of the report is written into it.
        this.csvFileSavePath = filePath + File.separator + filename;

        // 创建文件夹
        FileUtil.mkDir(csvFileSavePath, TaskReportConstant.DIRECTORY_TASK_CREATION_FAILED);

        try {
            // Summary first, then the detail files, with progress advanced after each.
            buildGeneralInformation(TaskReportConstant.TASK_REPORT_SHEET_UPGRADE_REPORT_INFO);
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            iBegin = iBegin + iStep;
            buildDetailInformation(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO); // 创建详细升级结果
            m_oTaskReportCreater.updateProgress(iBegin + iStep, iMaxProgress);
            // Helper data is released only after both stages succeed; on an IOException it stays
            // set, and the error is rethrown as a DCException carrying the
            // TASK_REPORT_SAVE_FAILURE text.
            this.dataHelper.setToNull();
        } catch (IOException e) {
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
        }
        DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile end..");
    }

}
