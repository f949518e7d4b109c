/*
 * Writes one CSV report per router device for a task, placing the files in a directory named after
 * the report file. For each device, saveFile sends an asynchronous request for that device's check
 * details and then polls the isWait and isRecOK flags. The notifier thread sets those flags
 * through onCheckReportProgressNotification, which also loads the shared allCheckInfo map.
 * buildOneDeviceCheckItemInfo then writes the device header and walks the check-node tree through
 * parseTableContent down to fillRowData, which emits one row per table row. The constructor
 * registers the listener, and saveFile removes it when it finishes.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

/**
 * 路由器的巡检写文件操作类，继承了IFileWriter接口
 * 
 */
public class RouterCSVFileWriter implements IFileWriter,ICheckReportNotificationListener
{
    
    /**
     * 对象信息
     */
    private ITask taskInformation;
    
    /**
     * 文件信息
     */
    private TaskReportFileInfo taskReportFileInfo;
    
    /**
     * 设备信息
     */
    private Resource[] resLst;
    
    /**
     * 巡检类型
     */
    private int checkReportType;
    
    /**
     * 报表保存路径
     */
    private String saveFilePath = null;
    
    /**
     * Created and filled in saveFile; it supplies the device list, upgrade time and result, and
     * the mapping from compare status to text.
     */
    private UpgradeInfoHelper upgradeInfoHelper = null;
    
    /**
     * 巡检数据信息,保存设备的巡检数据
     */
    private Map<Integer, DevCheckInfo> allCheckInfo = null;
    
    /**
     * Set to true only by updateCheckItemInfo and reset to false before each request; saveFile
     * fails the whole report if it is still false when waiting ends.
     */
    private boolean isRecOK = false;
    
    /**
     * Cleared by the notifier thread when the last message of a reply arrives; saveFile polls it
     * to know when to stop waiting.
     */
    private boolean isWait = true;
    /**
     * True while the final device's request is outstanding, so the listener removes itself after
     * that device's successful reply.
     */
    private boolean isLastDev;
    
    private boolean isLastDev()
    {
        return isLastDev;
    }
    
    private void setLastDev(boolean isLastDev)
    {
        this.isLastDev = isLastDev;
    }
    
    
    /**
     * Monitor that the notifier notifies on each final message; saveFile waits on it with a
     * timeout between flag checks.
     */
    private Object synObj = new Object();
    
    /**
     * Registers as a listener at once, so replies can arrive before saveFile runs; saveFile's
     * finally block is what unregisters it.
     */
    public RouterCSVFileWriter(TaskReportData taskReportData, int checkReportType)
    {
        this.taskInformation = taskReportData.getTaskInformation();
        this.taskReportFileInfo = taskReportData.getTaskReportFileInfo();
        this.checkReportType = checkReportType;
        CheckReportNotifier.getInstance().addCheckReportNotificationListener(this);
    }
    
    /**
     * 
     * 生成每个设备的巡检报告
     * 
     * @param res 设备
     * @throws IOException
     * @throws DCException
     */
    private void buildOneDeviceCheckItemInfo(Resource res) throws IOException, DCException
    {
        FileOutputStream oFileStream = null;
        OutputStreamWriter oWriter = null;
        BufferedWriter oBufferedWriter = null;
        StringBuilder strBuild = null;
        File file = null;
        try
        {
            // The file is named after the device IP inside saveFilePath, so two devices with the
            // same IP would write to the same file.
            file = new File(saveFilePath + File.separator + res.getDeviceIP() + ".csv");
            oFileStream = new FileOutputStream(file);
            oWriter = new OutputStreamWriter(oFileStream, FileUtil.getSystemEncoding());
            strBuild = new StringBuilder();
            oBufferedWriter = new BufferedWriter(oWriter);
            
            // 第一行
            strBuild.append(TaskReportConstant.TASK_REPORT_STATUS_RESULT);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            // 第二行
            strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_NAME);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_IP);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_DEVICE_TYPE_1);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_UPGRADE_COST_TIME);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_OPERATION_RESULT);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            // 第三行
            strBuild.append(res.getDeviceName());
            strBuild.append(",");
            strBuild.append(res.getDeviceIP());
            strBuild.append(",");
            strBuild.append(res.getDeviceType());
            strBuild.append(",");
            // Each empty upgrade value is replaced with the unsupported flag, so the device row
            // always has five cells.
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper
                .getUpgradeTimeInfo(res)));
            strBuild.append(",");
            strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper.getUpgradeResult(res)));
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            // 第四行
            strBuild.append(TaskReportConstant.TASK_REPORT_CHECK_ITEM_1);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_PRECHECK_RESULT);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_POSTCHECK_RESULT);
            strBuild.append(",");
            strBuild.append(TaskReportConstant.TASK_REPORT_STATUS_COMPARE_RESULT);
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            // The four header lines are flushed to the writer before the node data is looked up,
            // so a device without check data still gets a header-only file.
            oBufferedWriter.write(strBuild.toString());
            strBuild.delete(0, strBuild.length());
            
            // 填充内容
            List<DevCheckNodeInfo> nodeLst = null;
            // The map comes from the last successful reply, keyed by device ID; it is replaced on
            // every reply.
            DevCheckInfo oDevCheckNodeInfo = this.allCheckInfo.get(res.getDeviceID());
            if (null != oDevCheckNodeInfo)
            {
                nodeLst = oDevCheckNodeInfo.getoDevCheckNodeInfoLst();
            }
            // With no node list the method returns early, and the finally block still closes the
            // streams, leaving a valid file.
            if (null == nodeLst)
            {
                return;
            }
            
            StringBuilder header = null;
            String nodeId = null;
            String cellValue = null;
            for (DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                // A fresh path is started for each top-level node, seeded with its name plus a
                // dot, for example "Board.".
                header = new StringBuilder();
                header.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(devCheckNodeInfo.getNodeName()));
                header.append(".");
                nodeId = devCheckNodeInfo.getNodeId();
                List<DevCheckNodeInfo> tempNodeLst = devCheckNodeInfo.getDevCheckNodeInfoLst();
                // A top-level leaf node is written only when the first cell of its table matches
                // its node ID. A node whose table is missing or empty is skipped.
                if (tempNodeLst.size() <= 0)
                {
                    CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
                    if (null == checkReportTable || checkReportTable.getModel().getRowCount() <= 0)
                    {
                        continue;
                    }
                    ICheckReportTableModel oICheckReportTableModel = checkReportTable.getModel();
                    cellValue = oICheckReportTableModel.getValueAt(0, 0).toString();
                    if (nodeId.equals(cellValue))
                    {
                        parseTableContent(devCheckNodeInfo, header, oBufferedWriter);
                    }
                    continue;
                }
                // A node with children is always walked, with no check against its own table.
                parseTableContent(devCheckNodeInfo, header, oBufferedWriter);
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            // On failure the partly written file is deleted before the exception goes up, so no
            // truncated CSV is left behind.
            FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
            DCDebugTracer.traceError(e.getMessage());
            throw new DCException(e.getMessage());
        }
        catch (IOException e)
        {
            DCDebugTracer.trace(this.getClass().getName() + " [task report] saveFile failed , Exception as below :");
            DCDebugTracer.trace(e);
            FileUtil.deleteReportFile(file, oBufferedWriter, oWriter);
            DCDebugTracer.traceError(e.getMessage());
            throw e;
        }
        finally
        {
            // Each close has its own try, so a failure closing one stream does not stop the others
            // from being closed.
            if (null != oBufferedWriter)
            {
                try
                {
                    oBufferedWriter.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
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
                    DCDebugTracer.trace(e);
                }
            }
            if (null != oFileStream)
            {
                try
                {
                    oFileStream.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }
    
    /**
     * Writes the rows of a leaf node's table, using the dotted path in header as the check-item
     * cell; the column layout depends on checkReportType.
     */
    private void fillRowData(DevCheckNodeInfo devCheckNodeInfo, StringBuilder header,
        BufferedWriter oBufferedWriter) throws IOException, DCException
    {
        String strHeader = header.toString();
        // Drops the trailing separator, so "Board.Cpu." is written as "Board.Cpu".
        if (strHeader.endsWith("."))
        {
            header.delete(header.length() - 1, header.length());
        }
        // An empty path means the node had no usable name, and this is reported as a retrieval
        // failure.
        if (header.length() == 0)
        {
            throw new DCException(ResourceManager.getInstance().getResString(
                "SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }
        StringBuilder strBuild = new StringBuilder();
        CheckReportTable checkReportTable = devCheckNodeInfo.getCheckReportTable();
        if (null == checkReportTable)
        {
            throw new DCException(ResourceManager.getInstance().getResString(
                "SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }
        ICheckReportTableModel oICheckReportTableModel = checkReportTable.getModel();
        int rowCount = oICheckReportTableModel.getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            // Type 0 puts column 0 under the pre-check result, type 1 puts it under the post-check
            // result, and type 2 fills pre-check and post-check from columns 0 and 1 plus a
            // comparison.
            if (0 == this.checkReportType)
            {
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(header.toString()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0)
                    .getValue()));
                strBuild.append(",");
                strBuild.append("--");
                strBuild.append(",");
                strBuild.append("--");
            }
            else if (1 == this.checkReportType)
            {
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(header.toString()));
                strBuild.append(",");
                strBuild.append("--");
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0)
                    .getValue()));
                strBuild.append(",");
                strBuild.append("--");
            }
            else if (2 == this.checkReportType)
            {
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(header.toString()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 0)
                    .getValue()));
                strBuild.append(",");
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(oICheckReportTableModel.getValueAt(i, 1)
                    .getValue()));
                strBuild.append(",");
                String sStatus = oICheckReportTableModel
                    .getValueAt(i, 2).getValue();
                // A status that is not a number stays at -1 and is still passed to
                // getCompareResult, so the row is written rather than dropped.
                int status = -1;
                try
                {
                    status = Integer.valueOf(sStatus);
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace("status is not int");
                }
                strBuild.append(UpgradeInfoHelper.convertEmptyToUnSupportFlag(upgradeInfoHelper
                    .getCompareResult(status)));
            }
            else
            {
                // With any other report type no row is written for this line, and the loop goes on
                // to the next row.
                continue;
            }
            strBuild.append(TaskReportConstant.LINE_SEPARATOR);
            oBufferedWriter.write(strBuild.toString());
            strBuild.delete(0, strBuild.length());
        }
        // Afterwards the path is cut back to the first name and its dot. For example,
        // "Board.Cpu.Usage" becomes "Board."; the caller then restores the parent path.
        int index = header.indexOf(".");
        if (index != -1)
        {
            header.delete(index + 1, header.length());
        }
    }
    
    /**
     * Synchronized like setRecOK, because the notifier thread writes the flag and the saveFile
     * thread reads it.
     */
    synchronized boolean isRecOK()
    {
        return this.isRecOK;
    }
    
    synchronized boolean iswait()
    {
        return this.isWait;
    }
    
    @Override
    public void onCheckReportProgressNotification(ReportNotificationEvent event)
    {
        // Only the last message of a reply is acted on; progress messages before it are ignored.
        if (null == event)
        {
            return;
        }
        if (event.isLastMsg())
        {
            // A nonzero error code on the final message ends the wait with isRecOK false, so
            // saveFile throws for this device. The listener is also removed, so replies for any
            // later device are not processed.
            if (event.getProgressErrorCode() != 0)
            {
                CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
                synchronized (this.synObj)
                {
                    this.synObj.notifyAll();
                }
                this.setWait(false);
                this.setRecOK(false);
                DCDebugTracer.traceError("receive msg server failed : "
                    + event.getProgressErrorCode());
                return;
            }
            // Only after the final device's reply is the listener detached; earlier devices keep
            // it registered for the next request.
            if(this.isLastDev()){
            	CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
            }
            // On success the data is loaded and the flags are set, ending the wait in saveFile.
            this.updateCheckItemInfo();
        }
    }
    
    /**
     * Detaches this writer from the singleton notifier; saveFile calls it on both the normal and
     * the failure paths.
     */
    private void setToNull()
    {
        CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
    }
    
    /**
     * 
     * 设置各巡检项的巡检信息
     * 
     * @param oCheckNodeInfo 员巡检数据
     * @param header 模块名
     * @param oBufferedWriter writer
     * @throws IOException
     * @throws DCException
     */
    private void parseTableContent(DevCheckNodeInfo oCheckNodeInfo, StringBuilder header,
        BufferedWriter oBufferedWriter) throws IOException, DCException
    {
        if (null == oCheckNodeInfo)
        {
            return;
        }
        // A node with no children is a leaf and its table is written; otherwise each child is
        // visited with its name added to the path.
        List<DevCheckNodeInfo> nodeLst = oCheckNodeInfo.getDevCheckNodeInfoLst();
        if (nodeLst.size() <= 0)
        {
            fillRowData(oCheckNodeInfo, header, oBufferedWriter);
        }
        else
        {
            for (DevCheckNodeInfo devCheckNodeInfo : nodeLst)
            {
                // The path is saved before descending, because fillRowData trims the shared
                // builder and deeper levels append to it. For example, "Board." plus child "Cpu"
                // becomes "Board.Cpu." for the call, then is reset to "Board." for the next
                // sibling.
                String parentPath = header.toString();
                header.append(devCheckNodeInfo.getNodeName());
                header.append(".");
                parseTableContent(devCheckNodeInfo, header, oBufferedWriter);
                header.setLength(0);
                header.append(parentPath);
            }
        }
    }
    
    @Override
    public void saveFile(IReportCreater oReportCreater, int iRange, int iMaxProgress)
        throws DCException
    {
        // The helper is rebuilt on every call, so the device list and upgrade data reflect the
        // task at save time.
        upgradeInfoHelper = new UpgradeInfoHelper(this.taskInformation);
        upgradeInfoHelper.prepareData();
        resLst = upgradeInfoHelper.getResLst();
        
        String filename = taskReportFileInfo.getFileName();
        String filePath = taskReportFileInfo.getFilePath();
        // The report name is treated as a directory; buildOneDeviceCheckItemInfo writes one file
        // per device inside it.
        saveFilePath = filePath + File.separator + filename;
        // Progress runs from iBegin to iMaxProgress. With iMaxProgress 100, iRange 40 and 3
        // devices, iStep is 40/3+1=14, so the updates are 74, 88 and min(102,100)=100.
        int iBegin = iMaxProgress - iRange;
        
        try
        {
            int size = resLst.length;
            int count = 0;
            int iStep = iRange / size + 1;
            for (Resource res : resLst)
            {
            	
                count++;
                // 等待巡检提报文件的返回
                this.setWait(true);
                // Both flags are reset before the request, so a reply left over from the previous
                // device cannot count for this one.
                this.setRecOK(false);
                //最后一个设备 添加标志
                if(size==count){
                	
                	this.setLastDev(true);
                }else{
                	this.setLastDev(false);
                }
                // 查询巡检提报文件
                ReportDataHelper.getInstance().getCheckReportDetails(
                    taskInformation.getTaskId(),
                    res,
                    checkReportType);
                try
                {
                    // The wait is timed at 50 ms, so the flag is checked again even if notifyAll
                    // runs before this thread starts waiting. This can happen because
                    // updateCheckItemInfo notifies before clearing isWait.
                    while (this.iswait())
                    {
                        synchronized (synObj)
                        {
                            synObj.wait(50);
                        }
                    }
                }
                catch (InterruptedException ex)
                {
                    DCDebugTracer.trace(ex);
                }
                // After an interrupt or an error reply the flag is still false, so the report
                // stops here with a retrieval-failure message.
                if (!isRecOK())
                {
                    throw new DCException(ResourceManager.getInstance().getResString(
                        "SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
                }
                this.buildOneDeviceCheckItemInfo(res);
                // Progress is capped at iMaxProgress because the +1 in iStep can overshoot on the
                // last device.
                oReportCreater.updateProgress(Math.min(iBegin + iStep * count, iMaxProgress), iMaxProgress);
            }
            this.setToNull();
        }
        catch (IOException e)
        {
            DCDebugTracer.trace(e);
            throw new DCException(ResourceManager.getInstance().getResString(
                "TASK_REPORT_SAVE_FAILURE"));
        }
        finally
        {
            // Runs on every exit path, including a DCException thrown for a device, so the
            // listener is never left registered after saveFile.
            this.setToNull();
        }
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
     * Runs on the notifier thread. isRecOK is set before isWait is cleared, so when the polling
     * loop exits it already sees the success flag.
     */
    private void updateCheckItemInfo()
    {
        this.allCheckInfo = ReportDevInfoMap.getInstance().getDevCheckReportInfo();
        synchronized (this.synObj)
        {
            this.synObj.notifyAll();
        }
        this.setRecOK(true);
        this.setWait(false);
    }
    
}
