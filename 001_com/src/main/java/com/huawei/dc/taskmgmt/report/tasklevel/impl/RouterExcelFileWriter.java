/*
 * Appends one sheet per device to an existing .xls task report, filling it with device upgrade
 * details and a flattened tree of check items. saveFile and saveCheckFailedReportFile both open
 * the report as a writable copy. For each resource they send a check-report request through
 * ReportDataHelper, then poll the isWait flag every 50 ms until onCheckReportProgressNotification,
 * driven by CheckReportNotifier, clears it and sets isRecOK. The callback stores the shared
 * per-device check map in allCheckInfo, which buildOneDeviceCheckItemInfo reads to lay out the
 * sheet through parseTableContent and fillRowData. The writer registers itself as a listener in
 * its constructor, so it must be built before a save method runs, and each save method removes it
 * again in its finally block.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.report.IFileWriter;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportNotifier;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ICheckReportNotificationListener;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ReportNotificationEvent;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.ReportDataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Acts both as the IFileWriter that the report creator calls and as the listener that receives
 * check-report replies; the two sides meet through isWait, isRecOK, synObj and allCheckInfo.
 */
public class RouterExcelFileWriter implements IFileWriter, ICheckReportNotificationListener
{
    /**
     * Check-item column; in every check row its cell is merged with column 1, so item paths get
     * the width of both columns.
     */
    private static final int CHECK_ITEM_COL = 0;

    /**
     * Columns 0 to 4 of the device block: header names go in row 1 and the resource's values in
     * row 2.
     */
    static final int DEVICE_NAME_COl = 0;

    static final int DEVICE_IP_COl = 1;

    static final int DEVICE_TYPE_COl = 2;

    static final int UPGRADE_COST_TIME_COl = 3;

    static final int OPERATION_RESULT_COl = 4;

    /**
     * Check-result columns used from row 4 on; they reuse indexes 2 to 4, so they share width
     * settings with the device type, cost time and operation result columns above.
     */
    static final int PRECHECK_RESULT_COL = 2;

    static final int POSTCHECK_RESULT_COL = 3;

    private static final int COMPARE_RESULT_COL = 4;

    /**
     * Copies the task and output file info out of taskReportData and registers with the
     * CheckReportNotifier singleton at once, so replies can reach
     * onCheckReportProgressNotification once a save method sends requests. checkReportType picks
     * the fillRowData layout: 0 is pre-check only, 1 is post-check only, 2 is both plus a
     * comparison.
     */
    public RouterExcelFileWriter(TaskReportData taskReportData, int checkReportType)
    {
        this.taskInformation = taskReportData.getTaskInformation();
        this.taskReportFileInfo = taskReportData.getTaskReportFileInfo();
        this.checkReportType = checkReportType;
        excelHelper = new ExcelFileWtiterHelper();
        CheckReportNotifier.getInstance().addCheckReportNotificationListener(this);
    }

    /**
     * Writable copy of the existing report, created in a save method and then released or deleted
     * in that method's catch or finally blocks.
     */
    private WritableWorkbook workbook;

    private ITask taskInformation;

    private TaskReportFileInfo taskReportFileInfo;

    /**
     * True while the request in flight is for the last resource in resLst; the callback then
     * unregisters the listener before handling the reply.
     */
    private boolean isLastDev;

    private int checkReportType;

    private boolean isLastDev()
    {
        return isLastDev;
    }

    private void setLastDev(boolean isLastDev)
    {
        this.isLastDev = isLastDev;
    }

    /**
     * Built fresh by each save method; supplies the resource list, upgrade time, operation result
     * and comparison text.
     */
    private UpgradeInfoHelper upgradeInfoHelper = null;

    private Resource resLst[];

    private ExcelFileWtiterHelper excelHelper = null;

    /**
     * Lays out one device sheet: row 0 is a title, row 1 holds the device headers, row 2 the
     * device values, row 3 stays empty, row 4 holds the check headers, and check rows start at row
     * 5. Needs allCheckInfo to hold the reply for this device; a device with no entry gets only
     * the header rows.
     */
    private void buildOneDeviceCheckItemInfo(WritableSheet upgradeInfoSheet, Resource res) throws DCException
    {

        // -----Router detail info Segment

        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.DEVICE_NAME_COl, 0,
            TaskReportConstant.TASK_REPORT_STATUS_RESULT, excelHelper.getBoldFormat(), upgradeInfoSheet);
        // Title cell spans columns 0 to 4 of row 0.
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 0, 0, 4, 0);

        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.DEVICE_NAME_COl, 1,
            TaskReportConstant.TASK_REPORT_DEVICE_NAME, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.DEVICE_IP_COl, 1, TaskReportConstant.TASK_REPORT_DEVICE_IP,
            excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.DEVICE_TYPE_COl, 1,
            TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.UPGRADE_COST_TIME_COl, 1,
            TaskReportConstant.TASK_REPORT_UPGRADE_COST_TIME, excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(RouterExcelFileWriter.OPERATION_RESULT_COl, 1,
            TaskReportConstant.TASK_REPORT_OPERATION_RESULT, excelHelper.getBoldFormat(), upgradeInfoSheet);

        // Device values go in row 2 under their headers, each passed through
        // convertEmptyToUnSupportFlag first.
        ExcelFileWtiterHelper.addDataStrCell(RouterExcelFileWriter.DEVICE_NAME_COl, 2,
            UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceName()), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(RouterExcelFileWriter.DEVICE_IP_COl, 2,
            UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceIP()), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(RouterExcelFileWriter.DEVICE_TYPE_COl, 2,
            UpgradeInfoHelper.convertEmptyToUnSupportFlag(res.getDeviceType()), upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(RouterExcelFileWriter.UPGRADE_COST_TIME_COl, 2,
            UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper.getUpgradeTimeInfo(res)),
            upgradeInfoSheet);
        ExcelFileWtiterHelper.addDataStrCell(RouterExcelFileWriter.OPERATION_RESULT_COl, 2,
            UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper.getUpgradeResult(res)), upgradeInfoSheet);

        // -----Router check info title
        ExcelFileWtiterHelper.addCell(CHECK_ITEM_COL, 4, TaskReportConstant.TASK_REPORT_CHECK_ITEM_1,
            excelHelper.getBoldFormat(), upgradeInfoSheet);
        // Check-item header spans columns 0 and 1, like every check row below it.
        ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 0, 4, 1, 4);
        ExcelFileWtiterHelper.addCell(PRECHECK_RESULT_COL, 4, TaskReportConstant.TASK_REPORT_PRECHECK_RESULT,
            excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(POSTCHECK_RESULT_COL, 4, TaskReportConstant.TASK_REPORT_POSTCHECK_RESULT,
            excelHelper.getBoldFormat(), upgradeInfoSheet);
        ExcelFileWtiterHelper.addCell(COMPARE_RESULT_COL, 4, TaskReportConstant.TASK_REPORT_STATUS_COMPARE_RESULT,
            excelHelper.getBoldFormat(), upgradeInfoSheet);

        // Next free row; each top-level node advances it by the number of rows it writes.
        int index = 5;
        List<DevCheckNodeInfo> nodeLst = null;
        // allCheckInfo is keyed by device ID and is set by updateCheckItemInfo when the reply
        // arrives.
        DevCheckInfo oDevCheckNodeInfo = this.allCheckInfo.get(res.getDeviceID());
        if (null != oDevCheckNodeInfo)
        {
            nodeLst = oDevCheckNodeInfo.getoDevCheckNodeInfoLst();
        }

        StringBuilder header = null;
        String nodeId = null;

        if (null != nodeLst)
        {
            for (DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                // Each top-level node starts a fresh path such as "A." that its children append
                // to; fillRowData drops the trailing dot before writing.
                header = new StringBuilder();
                header.append(devCheckNodeInfo.getNodeName());
                header.append(".");

                nodeId = devCheckNodeInfo.getNodeId();

                List<DevCheckNodeInfo> tempNodeLst = devCheckNodeInfo.getDevCheckNodeInfoLst();
                // A top-level node with no children is written only when its id is CurrentConfig;
                // any other childless top-level node adds no rows.
                if (tempNodeLst.size() <= 0)
                {
                    if (nodeId.equals("CurrentConfig"))
                    {
                        // The first two cells of table row 0 are overwritten with the text
                        // CurrentConfig, so the pre- and post-check columns show that label
                        // instead of the stored values. Any exception here, such as a missing
                        // table or row, is traced and the node is skipped, with index keeping its
                        // value from before this node.
                        try
                        {
                            (devCheckNodeInfo.getCheckReportTable().getModel().getRow(0)
                                .get(0)).setValue("CurrentConfig");
                            (devCheckNodeInfo.getCheckReportTable().getModel().getRow(0)
                                .get(1)).setValue("CurrentConfig");
                            index = parseTableContent(devCheckNodeInfo, index, header, upgradeInfoSheet);
                        }
                        catch (Exception e)
                        {
                            DCDebugTracer.trace(e);
                        }
                    }
                }
                else
                {
                    // Nodes with children are walked depth first by parseTableContent, continuing
                    // from the current row.
                    index = parseTableContent(devCheckNodeInfo, index, header, upgradeInfoSheet);
                }
            }
        }
        setbasicSheetColWidth(upgradeInfoSheet);
    }

    /**
     * Writes one sheet row for each row of the node's check table, starting at startIndex, and
     * returns the row after the last one written; for example startIndex 5 and three table rows
     * fill rows 5 to 7 and return 8. A path that is empty once its dot is removed, or a node
     * without a check table, raises DCException with the retrieve-failed message, which ends the
     * whole save.
     */
    private int fillRowData(DevCheckNodeInfo devCheckNodeInfo, int startIndex, StringBuilder header,
        WritableSheet upgradeInfoSheet) throws DCException
    {
        int index = startIndex;
        String strHeader = header.toString();
        // Removing the trailing dot turns "A.B." into "A.B" for the check item cell.
        if (strHeader.endsWith("."))
        {
            header.delete(header.length() - 1, header.length());
        }

        if (header.length() == 0)
        {
            throw new DCException(ResourceManager.getInstance().getResString(
                ("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER")));
        }
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        if (null == checkReportTable)
        {
            throw new DCException(ResourceManager.getInstance().getResString(
                ("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER")));
        }
        ICheckReportTableModel oICheckReportTableModel = checkReportTable.getModel();
        int rowCount = oICheckReportTableModel.getRowCount();

        for (int i = 0; i < rowCount; i++)
        {
            // Pre-check report: table column 0 is the pre-check value, and the post-check and
            // compare cells are filled with " --".
            if (0 == this.checkReportType)
            {
                ExcelFileWtiterHelper.addDataStrCell(CHECK_ITEM_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(header.toString()), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 0, index, 1, index);

                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0).getValue()), upgradeInfoSheet);

                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL, index, " --", upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(COMPARE_RESULT_COL, index, " --", upgradeInfoSheet);
            }
            else if (1 == this.checkReportType)
            {
                // Post-check report: table column 0 is the post-check value, and the other two
                // result cells get " --".
                ExcelFileWtiterHelper.addDataStrCell(CHECK_ITEM_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(header.toString()), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 0, index, 1, index);

                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL, index, " --", upgradeInfoSheet);

                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0).getValue()), upgradeInfoSheet);
                ExcelFileWtiterHelper.addDataStrCell(COMPARE_RESULT_COL, index, " --", upgradeInfoSheet);
            }
            else if (2 == this.checkReportType)
            {
                // Comparison report: table columns 0, 1 and 2 hold the pre-check value, the
                // post-check value and a numeric status.
                ExcelFileWtiterHelper.addDataStrCell(CHECK_ITEM_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(header.toString()), upgradeInfoSheet);
                ExcelFileWtiterHelper.mergeCells(upgradeInfoSheet, 0, index, 1, index);

                ExcelFileWtiterHelper.addDataStrCell(PRECHECK_RESULT_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0).getValue()), upgradeInfoSheet);

                ExcelFileWtiterHelper.addDataStrCell(POSTCHECK_RESULT_COL, index, UpgradeInfoHelper
                    .convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1).getValue()), upgradeInfoSheet);
                String sStatus = oICheckReportTableModel.getValueAt(i, 2).getValue();

                // A status that does not parse as an int, null included, stays -1 and is still
                // passed to getCompareResult.
                int status = -1;
                try
                {
                    status = Integer.valueOf(sStatus);
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace("status is not int");
                }
                final int FAIL = 0;
                // Status 0 means failure, and its compare text is drawn in the red format; any
                // other value, -1 included, uses the plain data cell.
                if (FAIL == status)
                {
                    ExcelFileWtiterHelper.addCell(COMPARE_RESULT_COL, index,
                        UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper.getCompareResult(status)),
                        excelHelper.getRedFormat(), upgradeInfoSheet);
                }
                else
                {
                    ExcelFileWtiterHelper.addDataStrCell(COMPARE_RESULT_COL, index, UpgradeInfoHelper
                        .convertEmptyToUnSupportFlag(upgradeInfoHelper.getCompareResult(status)), upgradeInfoSheet);
                }
            }
            else
            {
                // For an unknown type nothing is written for the row, but index still advances
                // below, so each table row leaves an empty sheet row.
                DCDebugTracer.traceError("receive msg server failed : checkReportType " + this.checkReportType);
            }

            index = index + 1;
        }
        // cut the header back to its parent path
        int position = header.lastIndexOf(".");
        // For example, "A.B.C" becomes "A.B.", so the next sibling's name is appended directly
        // after its parent path.
        if (position != -1)
        {
            header.delete(position + 1, header.length());
        }
        return index;

    }

    /**
     * Set false before each request and true only by updateCheckItemInfo; read after the wait loop
     * to decide whether the device's data arrived.
     */
    private boolean isRecOK = false;

    /**
     * Cleared by the callback to release the polling loop in the save methods. isRecOK and isWait
     * are read and written only through synchronized accessors, which lock this object.
     */
    private boolean isWait = true;

    /**
     * Separate monitor used only for the timed wait and for notifyAll, so waiting does not hold
     * the lock that the flag accessors use.
     */
    private Object synObj = new Object();

    /**
     * Shared per-device check data, replaced by the map from ReportDevInfoMap on each successful
     * reply; null until the first one.
     */
    private Map<Integer, DevCheckInfo> allCheckInfo = null;

    synchronized boolean isRecOK()
    {
        return isRecOK;
    }

    synchronized boolean iswait()
    {
        return isWait;
    }

    /**
     * Acts only on the event marked as the last message; earlier progress events are ignored. A
     * nonzero error code releases the waiter with isRecOK false, so the save method throws the
     * retrieve-failed error; otherwise the map is taken and the waiter is released with isRecOK
     * true.
     */
    @Override
    public void onCheckReportProgressNotification(ReportNotificationEvent event)
    {
        if (null == event)
        {
            return;
        }
        if (event.isLastMsg())
        {
            if (event.getProgressErrorCode() != 0)
            {
                CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
                synchronized (synObj)
                {
                    synObj.notifyAll();
                }
                // The waiter wakes at least every 50 ms and rechecks isWait, so it sees these
                // flags even though they change after notifyAll.
                setWait(false);
                setRecOK(false);
                DCDebugTracer.traceError("receive msg server failed : " + event.getProgressErrorCode());
                return;
            }
            // on the last device of all resources, remove the notification listener
            if (isLastDev())
            {
                CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
            }
            updateCheckItemInfo();
        }

    }

    /**
     * Walks a check node depth first, extending header with each child's name and a dot, and
     * writes rows only at leaves through fillRowData; returns the next free row. For a node A with
     * children B and C, rows are written under the paths A.B and A.C. header is reset to its
     * earlier length after each child, so siblings never inherit each other's names; a null node
     * writes nothing and returns index unchanged.
     */
    private int parseTableContent(DevCheckNodeInfo oCheckNodeInfo, int index, StringBuilder header,
        WritableSheet upgradeInfoSheet) throws DCException
    {
        int srartIndex = index;
        if (null == oCheckNodeInfo)
        {
            return srartIndex;
        }
        List<DevCheckNodeInfo> nodeLst = oCheckNodeInfo.getDevCheckNodeInfoLst();
        if (nodeLst.size() <= 0)
        {
            srartIndex = fillRowData(oCheckNodeInfo, srartIndex, header, upgradeInfoSheet);
        }
        else
        {
            for (DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                int headerLength = header.length();
                header.append(devCheckNodeInfo.getNodeName());
                header.append(".");
                srartIndex = parseTableContent(devCheckNodeInfo, srartIndex, header, upgradeInfoSheet);
                header.setLength(headerLength);
            }
        }
        return srartIndex;
    }

    /**
     * Follows the same flow as saveFile, but only resources on which both the PreCheck and
     * PostCheck operations have completed get a sheet. The request always asks for report type 2,
     * while fillRowData still lays rows out by this.checkReportType, and no progress is reported.
     */
    public void saveCheckFailedReportFile() throws DCException
    {
        File reportFile = null;
        boolean isHaveException = false;
        try
        {
            upgradeInfoHelper = new UpgradeInfoHelper(taskInformation);
            upgradeInfoHelper.prepareData();

            resLst = upgradeInfoHelper.getResLst();

            WorkbookSettings ws = new WorkbookSettings();
            ws.setLocale(DCResourceMng.getInstance().getLocale());

            String filename = taskReportFileInfo.getFileName();
            String filePath = taskReportFileInfo.getFilePath();
            reportFile = new File(filePath + File.separator + filename + ".xls");
            // Workbook.getWorkbook reads the file already at that path and createWorkbook makes a
            // writable copy that writes back to the same file, so the file must exist; a missing
            // or unreadable file ends in the generic catch as TASK_REPORT_SAVE_FAILURE.
            workbook = Workbook.createWorkbook(reportFile, Workbook.getWorkbook(reportFile), ws);
            // New sheets are inserted after the sheets already in the file.
            int numberOfSheets = workbook.getNumberOfSheets();
            int size = resLst.length;
            int count = 0;
            for (Resource res : resLst)
            {
                count++;
                setRecOK(false);
                // Resources not completed for both operations are skipped, with no request and no
                // sheet.
                if (TaskModelUtil.isOperationCompletedForResource(this.taskInformation, "PreCheck", res)
                    && TaskModelUtil.isOperationCompletedForResource(this.taskInformation, "PostCheck", res))
                {
                    // isWait is raised before the request goes out, so a reply that arrives at
                    // once clears it instead of being overwritten by this set.
                    setWait(true);
                    ReportDataHelper.getInstance().getCheckReportDetails(taskInformation.getTaskId(), res, 2);

                    if (size == count)
                    {
                        setLastDev(true);
                    }
                    else
                    {
                        setLastDev(false);
                    }
                    try
                    {
                        // The loop has no overall time limit; it ends only when the callback
                        // clears the flag or the thread is interrupted, and in either case isRecOK
                        // decides below.
                        while (iswait())
                        {
                            synchronized (synObj)
                            {
                                // 50 ms wait
                                synObj.wait(50);
                            }
                        }
                    }
                    catch (InterruptedException ex)
                    {
                        DCDebugTracer.trace(ex);
                    }

                    // A failed reply, or an interrupt before any reply, leaves isRecOK false and
                    // aborts the whole report.
                    if (!isRecOK())
                    {
                        throw new DCException(ResourceManager.getInstance().getResString(
                            ("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER")));
                    }
                    // The sheet is named by the device IP.
                    WritableSheet upgradeInfoSheet = workbook.createSheet(res.getDeviceIP(), numberOfSheets);
                    upgradeInfoSheet.getSettings().setShowGridLines(false);

                    buildOneDeviceCheckItemInfo(upgradeInfoSheet, res);
                    numberOfSheets++;
                }
            }
            // memory monitor before write
            boolean bIsMemoryAvailable = true;
            long lFreeMemoryAvail = 0l;
            // JXL not support write excel very big file, so it need free memory
            // to be saved file content size
            long lFileSize = 0l;
            // File.getFreeSpace gives the unallocated bytes on the partition holding the report,
            // or 0 if it cannot tell, and 0 counts as not enough. For example, 1,000,000 free
            // bytes against an estimated 2,000,000 byte workbook throws
            // TASK_REPORT_INSUFFICIENT_MEMORY before anything is written.
            if (null != reportFile)
            {
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            lFileSize = excelHelper.getExcelFileContentSize(workbook);
            if ((0l == lFreeMemoryAvail) || (lFreeMemoryAvail < lFileSize))
            {
                isHaveException = true;
                bIsMemoryAvailable = false;
            }

            if (!bIsMemoryAvailable)
            {
                throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_INSUFFICIENT_MEMORY"));
            }
            // Writes all sheets, old and new, to the report file in one pass.
            workbook.write();
        }
        catch (DCException e)
        {
            // The partly built file is deleted through FileUtil.deleteReportFile, and the message
            // is passed on in a new DCException.
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            DCDebugTracer.trace(e);
            throw new DCException(e.getMessage());
        }
        catch (Exception e)
        {
            // Any other failure, such as an I/O error, a jxl read error or a runtime exception,
            // also deletes the file but is reported with the fixed TASK_REPORT_SAVE_FAILURE text.
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
        }
        finally
        {
            // The workbook reference is freed only on success, since the failure paths have
            // already handed it to deleteReportFile; the listener is removed in every case.
            if (!isHaveException)
            {
                FileUtil.freeExcelReference(workbook);
            }
            setToNull();
        }
    }

    /**
     * Requests and writes a sheet for every resource in the task, in resLst order, and moves
     * oReportCreater's progress from iMaxProgress minus iRange towards iMaxProgress as each sheet
     * is built. A failed reply for any device aborts the report and deletes the file.
     */
    @Override
    public void saveFile(IReportCreater oReportCreater, int iRange, int iMaxProgress) throws DCException
    {
        File reportFile = null;
        boolean isHaveException = false;
        try
        {
            upgradeInfoHelper = new UpgradeInfoHelper(taskInformation);
            upgradeInfoHelper.prepareData();

            resLst = upgradeInfoHelper.getResLst();

            WorkbookSettings ws = new WorkbookSettings();
            ws.setLocale(DCResourceMng.getInstance().getLocale());

            String filename = taskReportFileInfo.getFileName();
            String filePath = taskReportFileInfo.getFilePath();
            reportFile = new File(filePath + File.separator + filename + ".xls");
            workbook = Workbook.createWorkbook(reportFile, Workbook.getWorkbook(reportFile), ws);
            int numberOfSheets = workbook.getNumberOfSheets();
            int size = resLst.length;
            int count = 0;
            int iBegin = iMaxProgress - iRange;
            // The step rounds up, for example iRange 30 and 4 devices gives 30 / 4 + 1 = 8, so
            // progress would reach iBegin + 32 and is capped at iMaxProgress. An empty resource
            // list divides by zero, which the generic catch reports as TASK_REPORT_SAVE_FAILURE.
            int iStep = (iRange) / (size) + 1;
            int iTmpCurDev = 0;
            for (Resource res : resLst)
            {
                count++;
                setRecOK(false);
                setWait(true);
                ReportDataHelper.getInstance().getCheckReportDetails(taskInformation.getTaskId(), res,
                    this.checkReportType);

                if (size == count)
                {
                    setLastDev(true);
                }
                else
                {
                    setLastDev(false);
                }
                try
                {
                    while (iswait())
                    {
                        synchronized (synObj)
                        {
                            // 50 ms wait
                            synObj.wait(50);
                        }
                    }
                }
                catch (InterruptedException ex)
                {
                    DCDebugTracer.trace(ex);
                }

                if (!isRecOK())
                {
                    throw new DCException(ResourceManager.getInstance().getResString(
                        ("SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER")));
                }
                DCDebugTracer.trace("DC::task report receive ok res=" + res.getDeviceID());

                WritableSheet upgradeInfoSheet = workbook.createSheet(res.getDeviceIP(), numberOfSheets);
                upgradeInfoSheet.getSettings().setShowGridLines(false);

                buildOneDeviceCheckItemInfo(upgradeInfoSheet, res);
                numberOfSheets++;
                iTmpCurDev++;
                // With iMaxProgress 90 and iRange 30, iBegin is 60 and the step is 8 for four
                // devices, so after the second device progress is min(76, 90) = 76.
                oReportCreater.updateProgress(Math.min(iBegin + iStep * iTmpCurDev, iMaxProgress), iMaxProgress);

            }

            // memory monitor before write
            boolean bIsMemoryAvailable = true;
            long lFreeMemoryAvail = 0l;
            // JXL not support write excel very big file, so it need free memory
            // to be saved file content size
            long lFileSize = 0l;
            if (null != reportFile)
            {
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            lFileSize = excelHelper.getExcelFileContentSize(workbook);
            if ((0l == lFreeMemoryAvail) || (lFreeMemoryAvail < lFileSize))
            {
                isHaveException = true;
                bIsMemoryAvailable = false;
            }

            if (!bIsMemoryAvailable)
            {
                throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_INSUFFICIENT_MEMORY"));
            }
            workbook.write();
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            DCDebugTracer.trace(e);
            throw new DCException(e.getMessage());
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            isHaveException = true;
            FileUtil.deleteReportFile(reportFile, workbook);
            throw new DCException(ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE"));
        }
        finally
        {
            // Progress is pushed to its maximum even when the save fails, so the caller's progress
            // display finishes.
            oReportCreater.updateProgress(iMaxProgress, iMaxProgress);

            if (!isHaveException)
            {
                FileUtil.freeExcelReference(workbook);
            }
            setToNull();
        }

    }

    /**
     * Widths are in jxl character units; the check item path, merged over columns 0 and 1, gets 90
     * characters in total.
     */
    private void setbasicSheetColWidth(WritableSheet upgradeInfoSheet)
    {
        upgradeInfoSheet.setColumnView(CHECK_ITEM_COL, 40);
        upgradeInfoSheet.setColumnView(1, 50);
        upgradeInfoSheet.setColumnView(PRECHECK_RESULT_COL, 40);
        upgradeInfoSheet.setColumnView(POSTCHECK_RESULT_COL, 40);
        upgradeInfoSheet.setColumnView(COMPARE_RESULT_COL, 15);

    }

    synchronized void setRecOK(boolean isRecOK)
    {
        this.isRecOK = isRecOK;
    }

    synchronized void setWait(boolean isWait)
    {
        this.isWait = isWait;
    }

    /**
     * allCheckInfo is assigned before the flags change, so the save thread reads the new map once
     * it leaves the wait loop.
     */
    private void updateCheckItemInfo()
    {
        allCheckInfo = ReportDevInfoMap.getInstance().getDevCheckReportInfo();
        synchronized (synObj)
        {
            synObj.notifyAll();
        }
        setRecOK(true);
        setWait(false);
    }

    /**
     * Only unregisters this writer from CheckReportNotifier; the fields keep their values.
     */
    private void setToNull()
    {
        CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
    }

}
