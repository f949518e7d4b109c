/*
 * Writes a device check report as CSV files in one directory: a summary file that lists every
 * device with its comparison result, then one file per device holding its alarm table and its
 * check-item table. saveFile creates the directory, writes the summary, then loops over the device
 * set, reporting progress after each file. Every lookup goes through the map given to
 * setAllCheckInfo, keyed by device ID, so that setter must be called before saveFile.
 * createCheckItemInfo stores each device's report type in a field that fillRowData reads while
 * formatting rows. A file that fails while being written is passed to FileUtil.deleteReportFile
 * before the error is raised again.
 */
package com.huawei.dc.taskmgmt.report.devlevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.IFileWriter;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import gnu.trove.THashSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

/**
 * <code>BMSCSVFileWriter</code> 写CSV文件 <br/>
 * 
 */
public class BMSCSVFileWriter implements IFileWriter
{
    /**
     * 更新任务结果map
     */
    private Map<Integer, DevCheckInfo> allCheckInfo = null;

    /** 设备类别名称 */
    private final String DEV_TYPE_STR;

    /**
     * 当前设备检查报告类型
     */
    private int iCurDevCheckReportType;

    /**
     * 设备资源集合
     */
    private THashSet<Resource> oResLst = null;
    /**
     * resource manager
     */
    private ResourceManager resMgr = ResourceManager.getInstance();

    /** 文件保存路径 */
    private String saveFilePath = null;

    /**
     * <code>BMSCSVFileWriter</code> 写csv文件构造方法
     * 
     * @param strSaveFilePath
     *            文件保存路径
     * @param strDevTypeName
     *            设备类型名称
     * @param resLst
     *            设备集合
     */
    public BMSCSVFileWriter(String strSaveFilePath, String strDevTypeName, THashSet<Resource> resLst)
    {
        // The set reference is stored as given, so later changes to it are seen when saveFile
        // runs.
        oResLst = resLst;
        DEV_TYPE_STR = strDevTypeName;
        saveFilePath = strSaveFilePath;
    }

  

    /**
     * buildOneDeviceCheckItemInfo.文件保存为csv方式
     * 
     * @param res
     *            res
     * @throws DCException
     *             DCException
     * @throws IOException
     *             IOException
     */
    private void buildOneDeviceCheckItemInfo1(final Resource res) throws DCException, IOException
    {
        // Resource key for the per-device file name; the device IP is passed as the message
        // argument, so each device gets its own file.
        final String SHEET_NAME = "CHECK_REPORT_SHEET_NAME";

        FileOutputStream oFileOutPut = null;
        OutputStreamWriter oWriter = null;
        BufferedWriter oBufferedWriter = null;
        StringBuilder strBuild = null;

     
        File file = null;
        String fileName = null;

        try
        {
            // Sheet名
            fileName = resMgr.getResString(SHEET_NAME, new String[] {res.getDeviceIP()});

            // An existing file of the same name in the save directory is overwritten, because
            // FileOutputStream truncates it.
            file = new File(saveFilePath + File.separator + fileName + ".csv");

            // 将单个设备的内容写入文件当中
            oFileOutPut = new FileOutputStream(file);

            // Text is encoded with the system encoding from FileUtil, not a fixed charset.
            oWriter = new OutputStreamWriter(oFileOutPut, FileUtil.getSystemEncoding());

            strBuild = new StringBuilder();
            oBufferedWriter = new BufferedWriter(oWriter);

            strBuild.append(resMgr.getResString("CHECK_REPORT_NE_RESULT"));
            // A device with no entry in the map gets a file with a single result line that carries
            // the empty-data text and no line break; the alarm and check-item sections are then
            // skipped.
            DevCheckInfo oDevCheckNodeInfo = allCheckInfo.get(res.getDeviceID());
            if (null == oDevCheckNodeInfo)
            {
                strBuild.append(",");
                strBuild.append(resMgr.getResString("CHECK_DATA_EMPTY"));
                oBufferedWriter.write(strBuild.toString());
                oBufferedWriter.flush();
            }
            else
            {

                final int iComResult = oDevCheckNodeInfo.getiCheckCompareResult();
                strBuild.append(",");
                strBuild.append(BMSDevTaskReport.parseCompareResult(iComResult));
                // Two line breaks leave a blank line between the result line and the alarm
                // section.
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
                oBufferedWriter.write(strBuild.toString());
                oBufferedWriter.flush();
                /**
                 * 创建单个设备的告警例表：
                 */
                createAlarmInfo(res, oBufferedWriter);

                /**
                 * 创建单个设备的检查项表：
                 */
                createCheckItemInfo(res, oBufferedWriter);

            }

        }
        catch (final DCException e)
        {
            // A DCException from the section writers, such as a missing check table in
            // fillRowData, removes the partly written file and is raised again as a new
            // DCException that carries only the message.
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);

            FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
            DCDebugTracer.traceError(e.getMessage());

            throw new DCException(e.getMessage());
        }
        catch (final IOException e)
        {
            // An IOException also removes the partial file, but the same exception object is
            // raised again, so saveFile can map it to a save-failure error.
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);

            FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
            DCDebugTracer.traceError(e.getMessage());

            throw e;
        }
        finally
        {
            // Each close has its own try so that a failure closing one layer does not stop the
            // others from being closed; failures here are only traced.
            try
            {
                if (null != oBufferedWriter)
                {
                    oBufferedWriter.close();
                }
            }
            catch (final IOException e)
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
            catch (final IOException e)
            {
                DCDebugTracer.trace(e);
            }

            try
            {
                if (null != oFileOutPut)
                {
                    oFileOutPut.close();
                }
            }
            catch (final IOException e)
            {
                DCDebugTracer.trace(e);
            }
        }

    }

    /**
     * buildStatisticCheckItemInfo.统计检查项结果
     * 
     * @throws DCException
     *             DCException
     * @throws IOException
     *             IOException
     */
    private void buildStatisticCheckItemInfo() throws DCException, IOException
    {
        // Resource key for the summary file's name; unlike the device files, the name takes no
        // arguments.
        final String SHEET_NAME = "CHECK_REPORT_STATISTIC_SHEET_NAME";

        FileOutputStream oStream = null;
        OutputStreamWriter oWriter = null;
        BufferedWriter oBufferedWriter = null;

        StringBuilder strBuild = null;

        File file = null;

        try
        {
            // The whole summary is first built in one StringBuilder and written in a single call
            // below.
            file = new File(saveFilePath + File.separator + resMgr.getResString(SHEET_NAME) + ".csv");

            // 将statistic文件内容写入文件当中
            oStream = new FileOutputStream(file);

            oWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());

            strBuild = new StringBuilder();
            oBufferedWriter = new BufferedWriter(oWriter);

            /**
             * 用户:{0}报告保存时间:{1}
             * 
             */
            strBuild.append(TaskReportConstant.TASK_REPORT_USER_NAME);
            strBuild.append(",");
            // An empty user name is replaced by the unsupported flag, so the cell is never blank.
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(DCFrameWorkUtil.getUserName()));
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_SAVE_TIME_OF_REPORT);
            strBuild.append(",");
            strBuild.append(StringUtils.getClietNowTime());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            strBuild.append(TaskReportConstant.TASK_REPORT_TOTAL_DEVICE);
            strBuild.append(",");
            // The total counts every resource in the set, including devices that have no check
            // data.
            strBuild.append(String.valueOf(oResLst.size())); // 计总设备数目
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            strBuild.append(resMgr.getResString("CHECK_REPORT_CHK_DETAIL"));
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            strBuild.append(TaskReportConstant.TASK_REPORT_SEQUENCE_NO);
            strBuild.append(",");

            strBuild.append(TaskReportConstant.TASK_REPORT_RESOURCE_NAME);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_IP);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1);
            strBuild.append(",");
            strBuild.append(resMgr.getResString("CHECK_REPORT_COM_RESULT"));
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);

            // Row numbers start at 0: with three devices the rows are numbered 0, 1 and 2.
            int seq = 0;
            for (final Resource res : oResLst)
            {
                strBuild.append(String.valueOf(seq++));
                strBuild.append(",");
                strBuild.append(res.getDeviceName());
                strBuild.append(",");
                strBuild.append(res.getDeviceIP());
                strBuild.append(",");
                strBuild.append(DEV_TYPE_STR);

                // A device missing from the map gets the empty-data text in the result column
                // instead of a comparison result.
                final DevCheckInfo oDevCheckNodeInfo = allCheckInfo.get(res.getDeviceID());
                strBuild.append(",");
                if (null == oDevCheckNodeInfo)
                {
                    strBuild.append(resMgr.getResString("CHECK_DATA_EMPTY"));
                }
                else
                {
                    strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseCompareResult(oDevCheckNodeInfo
                        .getiCheckCompareResult())));
                }

                strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            }
            oBufferedWriter.write(strBuild.toString());
            oBufferedWriter.flush();

        }
        catch (final IOException e)
        {
            // Only I/O failures are caught here; the partial summary file is removed and the
            // exception is raised again.
            DCDebugTracer.trace(getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);

            FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
            DCDebugTracer.traceError(e.getMessage());

            throw e;
        }
        finally
        {
            try
            {
                if (null != oBufferedWriter)
                {
                    oBufferedWriter.close();
                }
            }
            catch (final IOException e)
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
            catch (final IOException e)
            {
                DCDebugTracer.trace(e);
            }

            try
            {
                if (null != oStream)
                {
                    oStream.close();
                }
            }
            catch (final IOException e)
            {
                DCDebugTracer.trace(e);
            }

        }
    }

    /**
     * 创建告警例表的内容.
     * 
     * @param res
     *            查询的结果
     * @param strBuild
     *            缓存对象
     */
    private void createAlarmContent(final Resource res, final StringBuilder strBuild)
    {
        // Called only from createAlarmInfo, after the device's map entry and alarm node have been
        // checked there.
        final DevCheckInfo devCheckInfo = allCheckInfo.get(res.getDeviceID());
        final DevCheckNodeInfo devCheckNodeInfo = devCheckInfo.getCheckItemInfo("DeviceAlarm");
        final CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        // Without a table, no rows and no trailing blank line are added, so the section ends right
        // after the header.
        if (null == checkReportTable)
        {
            return;
        }

        // Matches the five columns written by createAlarmHeader: ID, name, location, level and
        // start time.
        final int ALARM_COL_CNT = 5;

        final ICheckReportTableModel oReportTableModel = checkReportTable.getModel();
        // The row count is taken from the table, while the cells are read through its model.
        final int rowCount = checkReportTable.getRowCount();

        for (int i = 0; i < rowCount; i++)
        {
            for (int j = 0; j < ALARM_COL_CNT; j++)
            {
                strBuild.append(oReportTableModel.getValueAt(i, j).toString());
                strBuild.append(",");
            }

            // Removes the comma left after the fifth cell, so a row of cells a to e becomes
            // "a,b,c,d,e" followed by a line break.
            strBuild.delete(strBuild.length() - 1, strBuild.length());
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
        }

        // A blank line closes the alarm section before the check-item section begins.
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
    }

    /**
     * 创建告警例表头.
     * 
     * @param strBuild
     *            缓存对象
     */
    private void createAlarmHeader(final StringBuilder strBuild)
    {
        // The five header cells come from resource strings, so their text depends on the loaded
        // resources.
        strBuild.append(resMgr.getResString("REPORT_COL_ALARM_ID"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_ALARM_NAME"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_ALARM_LOCATE_INFO"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_ALARM_LEVEL"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_ALARM_START_TIME"));
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
    }

    /**
     * 创建告警例表,查询某一设备结果.
     * 
     * @param res
     *            查询的结果
     * @param oWriter
     *            缓存对象
     * @throws IOException
     *             创建文件失败的话，拋出异常
     */
    private void createAlarmInfo(final Resource res, final BufferedWriter oWriter) throws IOException
    {
        // Only reached for devices that have a map entry; buildOneDeviceCheckItemInfo1 checks this
        // before calling.
        final DevCheckInfo devCheckInfo = allCheckInfo.get(res.getDeviceID());
        final DevCheckNodeInfo devCheckNodeInfo = devCheckInfo.getCheckItemInfo("DeviceAlarm");
        // An empty node ID means the device has no alarm data, and the whole alarm section, title
        // included, is left out.
        if ("".equals(devCheckNodeInfo.getNodeId()))
        {
            DCDebugTracer.trace("BMSExcelFileWriter#createAlarmInfo->do not have alarm information");
            return;
        }

        // The title, header and all alarm rows are built in memory and written in one call.
        final StringBuilder strBuild = new StringBuilder();
        strBuild.append(resMgr.getResString("TASK_REPORT_ALARM"));

        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        createAlarmHeader(strBuild);
        createAlarmContent(res, strBuild);
        oWriter.write(strBuild.toString());
        oWriter.flush();
    }

    /**
     * 创建检查项的内容.
     * 
     * @param oDevCheckNodeInfo
     *            DevCheckNodeInfo
     * @param oWriter
     *            oWriter
     * @throws DCException
     *             DCException
     * @throws IOException
     *             IOException
     */
    private void createCheckItemContent(final DevCheckNodeInfo oDevCheckNodeInfo, final BufferedWriter oWriter)
        throws DCException, IOException
    {
        // Walks the check-item tree depth first; a null child list writes nothing for this node.
        final List<DevCheckNodeInfo> nodeLst = oDevCheckNodeInfo.getDevCheckNodeInfoLst();
        if (null != nodeLst)
        {
            StringBuilder content = null;
            for (final DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                // The label is the parent's name, a dot, the child's name and a dot, for parent
                // "A" and child "B" giving "A.B."; when recursing, the new prefix starts from the
                // child's name, so only two levels ever appear in it.
                content = new StringBuilder();
                content.append(oDevCheckNodeInfo.getNodeName());
                content.append(".");
                content.append(devCheckNodeInfo.getNodeName());
                content.append(".");
                final List<DevCheckNodeInfo> tempNodeLst = devCheckNodeInfo.getDevCheckNodeInfoLst();
                // A child without children of its own is a leaf and becomes table rows; otherwise
                // the walk goes one level deeper. The child's list is used without a null check
                // here.
                if (tempNodeLst.size() <= 0)
                {
                    fillRowData(devCheckNodeInfo, content.toString(), oWriter);
                }
                else
                {
                    createCheckItemContent(devCheckNodeInfo, oWriter);
                }
            }
        }
    }

    /**
     * 创建检查例表头.
     * 
     * @param strBuild
     *            缓存对象
     */
    private void createCheckItemHeader(final StringBuilder strBuild)
    {
        // Six columns: item, pre-check value and status, post-check value and status, and
        // comparison result, matching the cells fillRowData writes for report type 2.
        strBuild.append(resMgr.getResString("TASK_REPORT_CHECK_ITEM_1"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_PRECHECK_VALUE"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_PRECHECK_STATUS"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_POSTCHECK_VALUE"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("REPORT_COL_POSTCHECK_STATUS"));
        strBuild.append(",");

        strBuild.append(resMgr.getResString("CHECK_REPORT_COM_RESULT"));
        strBuild.append(TaskReportConstant.LINE_SEPARATOR);
    }

    /**
     * 创建检查例表.
     * 
     * @param res
     *            查询的结果
     * @param oWriter
     *            缓存对象
     * @throws DCException
     *             创建文件失败的话，拋出异常
     * @throws IOException
     *             IOException
     */
    private void createCheckItemInfo(final Resource res, final BufferedWriter oWriter) throws DCException, IOException
    {
        // The device's map entry is assumed present; the caller has already handled the case where
        // it is missing.
        final DevCheckInfo oDevCheckNodeInfo = allCheckInfo.get(res.getDeviceID());
        final DevCheckNodeInfo devStatusNodeInfo = oDevCheckNodeInfo.getCheckItemInfo("DeviceStatus");
        final DevCheckNodeInfo mxuStatusNodeInfo = oDevCheckNodeInfo.getCheckItemInfo("MxuStatus");
        // The section is skipped only when both the device-status and the MXU-status nodes have
        // empty IDs; if either one has data, both subtrees are walked.
        if ("".equals(devStatusNodeInfo.getNodeId())
            && "".equals(mxuStatusNodeInfo.getNodeId()))
        {
            DCDebugTracer.trace("BMSExcelFileWriter#createCheckItemInfo->" + "do not have DEVICE_STATUS"
                + " &  MXU_STATUS information");
            return;
        }

        final StringBuilder strBuild = new StringBuilder();
        strBuild.append(resMgr.getResString("CHECK_REPORT_CHKITM_CHK"));

        strBuild.append(TaskReportConstant.LINE_SEPARATOR);

        // Must be set before createCheckItemContent runs, since fillRowData reads this field for
        // every row of this device.
        iCurDevCheckReportType = oDevCheckNodeInfo.getiCheckReportType();

        createCheckItemHeader(strBuild);
        // The title and header are flushed before any content, because content rows are written
        // straight to the writer by fillRowData.
        oWriter.write(strBuild.toString());
        oWriter.flush();
        strBuild.delete(0, strBuild.length());
        // Device-status items are written before MXU-status items, in the order of their trees.
        createCheckItemContent(oDevCheckNodeInfo.getCheckItemInfo("DeviceStatus"), oWriter);

        createCheckItemContent(oDevCheckNodeInfo.getCheckItemInfo("MxuStatus"), oWriter);
    }

    /**
     * 把检查项拼成一行
     * 
     * @param devCheckNodeInfo
     *            创建一行数据的节点对象.
     * @param header
     *            名称的头部信息
     * @param oBufferedWriter
     *            缓存对象
     * @throws IOException
     *             文件输出异常
     * @throws DCException
     *             DCException
     */
    private void fillRowData(final DevCheckNodeInfo devCheckNodeInfo, final String header,
        final BufferedWriter oBufferedWriter) throws IOException, DCException
    {
        // An empty label or a missing table is reported as a DCException with the same
        // failed-to-retrieve message; the caller then deletes the device file.
        if (header.length() == 0)
        {
            throw new DCException(ResourceManager.getInstance().getResString("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }

        final StringBuilder strBuild = new StringBuilder();

        final CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        if (null == checkReportTable)
        {
            throw new DCException(ResourceManager.getInstance().getResString("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));

        }

        // Model columns as used below: 0 is the item key, 1 and 2 the pre- and post-check values,
        // 3 and 4 the pre- and post-check statuses.
        final ICheckReportTableModel oICheckReportTableModel = checkReportTable.getModel();

        final int rowCount = oICheckReportTableModel.getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            // The first cell is built by BMSDevTaskReport from the dotted label and the item key
            // in column 0.
            strBuild.append(BMSDevTaskReport.getCheckItemValue(header, oICheckReportTableModel.getValueAt(i, 0).getValue()));
            // 0: 仅有检查前数据, 1: 仅有检查后数据, 2: 检查前后数据都有
            if (0 == iCurDevCheckReportType)
            {
                strBuild.append(",");
                // For pre-check-only data, the pre-check status is parsed into text and the
                // post-check status is written as stored; the comparison cell is always " --".
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel
                    .getValueAt(i, 3).getValue())));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 2).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 4).getValue()));
                strBuild.append(",");
                strBuild.append(" --");
            }
            else if (1 == iCurDevCheckReportType)
            {
                strBuild.append(",");
                // For post-check-only data, the pre-check status is written as stored and the
                // post-check status is parsed; the comparison cell is again " --".
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 3).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 2).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel
                    .getValueAt(i, 4).getValue())));
                strBuild.append(",");
                strBuild.append(" --");
            }
            else if (2 == iCurDevCheckReportType)
            {
                strBuild.append(",");

                // With both pre- and post-check data, both statuses are parsed and the comparison
                // is worked out below from the raw status text.
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel
                    .getValueAt(i, 3).getValue())));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 2).getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseStatusCheckResult(oICheckReportTableModel
                    .getValueAt(i, 4).getValue())));

                // Statuses are parsed as ints; as in the Excel report, text that is null, blank or
                // non-numeric counts as 1. Equal statuses give 0, otherwise 1: pre "1" and post
                // "1" give 0, pre "1" and post "2" give 1.
                int preCheckResult = 1;
                try
                {
                    preCheckResult = Integer.valueOf(oICheckReportTableModel.getValueAt(i, 3).getValue());
                }
                catch (NumberFormatException nfe)
                {
                    preCheckResult = 1;
                }
                int postCheckResult = 1;
                try
                {
                    postCheckResult = Integer.valueOf(oICheckReportTableModel.getValueAt(i, 4).getValue());
                }
                catch (NumberFormatException nfe)
                {
                    postCheckResult = 1;
                }
                int compareResult = 1;
                if (preCheckResult == postCheckResult)
                {
                    compareResult = 0;
                }
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(BMSDevTaskReport.parseCompareResult(compareResult)));
            }
            else
            {
                continue;
            }
            // Each finished row is written and flushed at once, and the builder is cleared for the
            // next row.
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            oBufferedWriter.write(strBuild.toString());
            oBufferedWriter.flush();
            strBuild.delete(0, strBuild.length());
        }
    }

    /**
     * Progress runs from 50 in equal steps, one per file. With iRange 150 and 9 devices the step
     * is 100 / 10 + 1 = 11, giving 61 after the summary and 160 after the last device file; with
     * no devices only the summary is written. mkdir creates only the last directory in the path,
     * so a missing parent makes it fail with a save-failure error. Any IOException becomes a
     * DCException with the same save-failure message, and a failure stops the loop, so later
     * devices get no file.
     */
    @Override
    public void saveFile(final IReportCreater oReportCreater, final int iRange, final int iMaxProgress)
        throws DCException
    {
        final int step = (iRange - 50) / (oResLst.size() + 1) + 1;
        int iCurFileCnt = 0;
        try
        {
            final File file = new File(saveFilePath);
            if (!file.exists())
            {
                final boolean create = file.mkdir();
                if (!create)
                {
                    DCDebugTracer.trace("create floder failed : " + saveFilePath);
                    throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
                }
            }

            // 当前文件创建完成的个数
            iCurFileCnt++;
            // 创建局点统计检查项传送到文件中
            buildStatisticCheckItemInfo();
            oReportCreater.updateProgress(50 + iCurFileCnt * step, iMaxProgress);
            for (final Resource res : oResLst)
            {
                iCurFileCnt++;
                // 创建每一个设备的检查项信息，每一个设备占用一个文件
                buildOneDeviceCheckItemInfo1(res);
                oReportCreater.updateProgress(50 + iCurFileCnt * step, iMaxProgress);

            }
        }
        catch (final IOException e)
        {
            DCDebugTracer.trace(e);
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
        }
    }

    /**
     * Must be called before saveFile; the map is stored as given and read by every build method.
     */
    public void setAllCheckInfo(final Map<Integer, DevCheckInfo> allCheckInfo)
    {
        this.allCheckInfo = allCheckInfo;
    }

}
