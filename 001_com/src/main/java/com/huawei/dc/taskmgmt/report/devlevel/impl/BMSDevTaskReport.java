/*
 * Builds a device-level check report file for one task and a chosen set of devices. The
 * constructor turns each device ID into a Resource and registers the object as a check-report
 * notification listener. bulidReport then asks ReportDataHelper for the details and blocks in 50
 * ms timed waits on synObj until a notification clears the wait flag. Progress notifications raise
 * the creator's progress by 10 each. The last notification either records failure, or copies the
 * detail map from ReportDevInfoMap and records success. After that, the map is handed to a CSV or
 * Excel writer chosen by file type. Static helpers turn status codes, compare codes and
 * header/content pairs into display strings.
 */
package com.huawei.dc.taskmgmt.report.devlevel.impl;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportNotifier;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ICheckReportNotificationListener;
import com.huawei.dc.taskmgmt.report.devlevel.controller.ReportNotificationEvent;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.util.ReportDataHelper;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import gnu.trove.THashSet;

import java.io.File;
import java.util.List;
import java.util.Map;

public class BMSDevTaskReport implements IReport, ICheckReportNotificationListener
{
    // 报表实例创建时间，用于hashCode和equals区分不同实例
    private long firstOpenClientTime = -1;
    // 报表文件类型
    private int ifileType;

    // 判断从服务器获取的数据是否接收成功
    private boolean isRecOK = false;
    // 判断是否需要多线程同步
    private boolean isWait = true;
    
    // 报表生成器
    private IReportCreater oReportCreater = null;

    // 任务类
    private ITask oTask = null;

    // 用户保存报表部分文件信息
    private TaskReportFileInfo oTaskReportFileInfo = null;

    // 报表生成的设备及任务阶段列表
    private THashSet<Resource> resLst = null;

    /**
     * Serves both as the wait timeout in milliseconds for synObj.wait and as the progress value
     * and maximum passed to updateProgress.
     */
    public static final int FIFTH = 50;
    
    /**
     * Status codes recognised by parseStatusCheckResult; any other parsed value is shown as the
     * raw key.
     */
    public static final int NORMAL = 0;

    public static final int UNNORMAL = 1;

    // 设备级检查项对比报告所有详细数据
    private Map<Integer, DevCheckInfo> allCheckInfo = null;
    
    /**
     * Monitor for the timed wait and the notifyAll calls. The isWait and isRecOK flags are guarded
     * separately, by this object's lock through the synchronized accessors.
     */
    private Object synObj = new Object();
    /**
     * 构造方法
     * 
     * @param taskReportFileInfo
     *            用户保存报表部分文件信息
     * @param task
     *            任务
     * @param devIdList
     *            已选中设备ID列表
     */
    public BMSDevTaskReport(TaskReportFileInfo taskReportFileInfo, ITask task, List<Integer> devIdList)
    {
        // The creation timestamp is the sole identity used by hashCode and equals, so two reports
        // built for the same task and devices still count as different objects.
        firstOpenClientTime = System.nanoTime();
        ifileType = taskReportFileInfo.getFiletype();
        oTaskReportFileInfo = taskReportFileInfo;
        oTask = task;
        fillResLst(devIdList);
        // Registration happens here, so notifications can arrive from this moment on; bulidReport
        // removes the listener again in its finally block.
        CheckReportNotifier.getInstance().addCheckReportNotificationListener(this);
    }

    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, the same
        // folding Long.hashCode uses.
        result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        BMSDevTaskReport other = (BMSDevTaskReport) obj;
        if (firstOpenClientTime != other.firstOpenClientTime) return false;
        return true;
    }


    @Override
    public void bulidReport(IReportCreater reportCreater, int iRange, int iMaxProgress) throws DCException
    {
        DCDebugTracer.trace(getClass().getName() + " [dev report] bulidReport start");
        // 获取待对比的指定任务ID的设备级检查项对比报告数据
        oReportCreater = reportCreater;
        // The finally block unregisters the listener even when getCheckReportDetails throws
        // DCException, so a failed build leaves no listener behind in the notifier.
        try {
            // 获取从Client发上来的详细信息
            getCheckReportDetails();
        }finally{
            CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
        }
        
        String fileFullPath = oTaskReportFileInfo.getFilePath() + File.separator
                + oTaskReportFileInfo.getFileName();

        String devTypeName = oTask.getDeviceType().getDeviceTypeName();

        // A file type that matches neither CSV nor XLS writes no file, yet the method still
        // returns normally.
        if (FileType.CSV_FILE_CODE == ifileType)
        {
            BMSCSVFileWriter csvFileWriter = new BMSCSVFileWriter(fileFullPath,
                    devTypeName, resLst);
            DCDebugTracer.trace(getClass().getName() + " [dev report] saveFile csv start");
            csvFileWriter.setAllCheckInfo(allCheckInfo);
            csvFileWriter.saveFile(oReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [dev report] saveFile csv end..");
        }
        else if (FileType.XLS_FILE_CODE == ifileType)
        {
            BMSExcelFileWriter excelFileWriter = new BMSExcelFileWriter(
                    oTaskReportFileInfo, devTypeName, resLst);
            DCDebugTracer.trace(getClass().getName() + " [dev report] saveFile excel start");
            excelFileWriter.setAllCheckInfo(allCheckInfo);
            excelFileWriter.saveFile(oReportCreater, iRange, iMaxProgress);
            DCDebugTracer.trace(getClass().getName() + " [dev report] saveFile excel  end..");
        }
        DCDebugTracer.trace(getClass().getName() + " [dev report] bulidReport end..");
    }
    
    /**
     * 填充设备ID列表
     * @param oSelDevIdList
     */
    private void fillResLst(List<Integer> oSelDevIdList)
    {
        int SEL_DEV_CNT = oSelDevIdList.size();
        resLst = new THashSet<Resource>(SEL_DEV_CNT);

        DeviceInfo devInfo = null;
        Resource res = null;
        for (int i = 0; i < SEL_DEV_CNT; i++)
        {
            // Each ID is looked up in DeviceInfoManagerImpl, and only its ID, IP address and name
            // are copied into the Resource.
            devInfo = DeviceInfoManagerImpl.getInstance().getDevice(oSelDevIdList.get(i).intValue());
            res = new Resource();
            res.setDeviceID(devInfo.getDevId());
            res.setDeviceIP(devInfo.getDevIPAddress());
            res.setDeviceName(devInfo.getDevName());
            resLst.add(res);
        }
    }

    
    /**
     * 获取待对比的指定任务ID的设备级检查项对比报告数据
     * @throws DCException
     */
    private void getCheckReportDetails() throws DCException
    {
        // The flags are reset before the request is sent, so a result left over from an earlier
        // call cannot end this wait early.
        setRecOK(false);
        setWait(true);
        ReportDataHelper.getInstance().getCheckReportDetails(
                oTask.getTaskId(), resLst);
        // 获取报表信息
        try
        {
            // The flag is checked again after every 50 ms wait. The loop therefore ends at most
            // one timeout after setWait(false), even if notifyAll ran before this thread reached
            // wait.
            while (iswait())
            {
                synchronized (synObj)
                {
                    synObj.wait(FIFTH);
                }
            }
        } catch (InterruptedException ex)
        {
            // An interrupt leaves the loop. Unless success was already recorded, the DCException
            // below follows.
            DCDebugTracer.trace(ex);
        }
        if (!isRecOK())
        {
            throw new DCException(
                    ResourceManager.getInstance().getResString(
                            "SYS_SETTING_FAILED_TO_RETRIEVE_FROM_SERVER"));
        }
    }
    
    /**
     * 获取rev是否成功
     * @return true rcv success otherwise false
     */
    synchronized boolean isRecOK()
    {
        return this.isRecOK;
    }

    /**
     * 获取是否正在wait
     * @return boolean true iswait else false
     */
    synchronized boolean iswait()
    {
        return this.isWait;
    }

    
    /**
     * 处理检查报告进度通知
     * 最后一条消息时结束等待：错误码为0表示成功，其他为服务器返回的错误码；
     * 否则每次按固定步长更新进度条
     */
    @Override
    public void onCheckReportProgressNotification(ReportNotificationEvent event)
    {
        // Null events are ignored, and no progress changes.
        if(null == event){
            return;
        }
        if (event.isLastMsg())
        {//最后一条消息问题
            // The final message drives progress to 50 of 50 before the error code is checked.
            oReportCreater.updateProgress(FIFTH, FIFTH);
            CheckReportNotifier.getInstance().removeTaskNotificationListener(this);
            // A non-zero error code from the server marks the receive as failed and releases the
            // waiting builder; no detail map is loaded.
            if(0 != event.getProgressErrorCode()){  //服务器返回的错误
                synchronized (synObj)
                {
                    synObj.notifyAll();
                }
                setWait(false);
                setRecOK(false);
                DCDebugTracer.traceError("receive msg server failed : "+event.getProgressErrorCode());
                return;
            }
            //走到这里，表示成功
            updateCheckItemInfo();
        }else
        {   //每次10%进度做处理
            // For example, a current progress of 20 becomes 30, shown against a maximum of 50.
            // This method applies no cap.
            int curProgress = oReportCreater.getCurProgress();
            final int PROGRESS_STEP = 10;
            curProgress += PROGRESS_STEP;
            oReportCreater.updateProgress(curProgress, FIFTH);
        }   
    }

    /**
     * 设置rcv结果
     * @param isRecOK true success otherwise false
     */
    synchronized void setRecOK(boolean isRecOK)
    {
        this.isRecOK = isRecOK;
    }

    /**
     * 设置是否正在wait
     * @param isWait true wait otherwise false
     */
    synchronized void setWait(boolean isWait)
    {
        this.isWait = isWait;
    }

    
    /**
     * 更新设备级检查项信息
     */
    private void updateCheckItemInfo()
    {
        // The map is assigned before the flags change. The builder thread reads the flags through
        // the synchronized accessors, so it finds the map already in place when isWait turns
        // false.
        allCheckInfo = ReportDevInfoMap.getInstance().getDevCheckReportInfo();
        synchronized (synObj)
        {
            synObj.notifyAll();
        }
        setRecOK(true);
        setWait(false);
    }


    /**
     * 解析设备级检查项对比对对比报告状态检查项结果
     * 
     * @param key
     * @return
     */
    public static String parseStatusCheckResult(String key)
    {
        // Text that is not a number becomes -1, which falls to the last branch. So "0" gives the
        // normal string, "1" the abnormal string, and "abc" or "7" come back unchanged.
        int iComResult = 0;
        try
        {
            iComResult = Integer.parseInt(key);
        } catch (NumberFormatException nfe)
        {
            iComResult = -1;
        }

        String strCompareResult = "";

        if (NORMAL == iComResult)
        {
            strCompareResult = ResourceManager.getInstance().getResString(
                    "CHECK_REPORT_NORMAL");
        } else if (UNNORMAL == iComResult)
        {// 异常
            strCompareResult = ResourceManager.getInstance().getResString(
                    "CHECK_REPORT_UNNORMAL");
        } else
        {
            strCompareResult = key;
        }

        return strCompareResult;
    }

    /**
     * 解析对比数据结果
     * 
     * @param iComResult
     * @return
     */
    public static String parseCompareResult(int iComResult)
    {
        String strCompareResult = "";

        // Codes: 0 is same, 1 is not same, 2 is no need to compare. Any other value yields the
        // result of convertEmptyToUnSupportFlag on an empty string.
        if (1 == iComResult)
        {
            strCompareResult = ResourceManager.getInstance().getResString(
                    "CHECK_REPORT_NOT_SAME");
        }
        else if (0 == iComResult)
        {
            strCompareResult = ResourceManager.getInstance().getResString(
                    "CHECK_REPORT_SAME");
        } 
        else if (2 == iComResult)
        {
            strCompareResult = ResourceManager.getInstance().getResString(
                    "CHECK_REPORT_NONEED_COMPARE");
        }else
        {
            // 当个别设备不支持某项检查项，对比结果为空
            strCompareResult = UpgradeInfoHelper.convertEmptyToUnSupportFlag("");
        }

        return strCompareResult;
    }

    /**
     * 获取检查项Key值
     * 
     * @param header
     *            检查项表头
     * @param content
     *            检查项中 每个值
     * @return
     */
    public static String getCheckItemValue(String header,String content)
    {
    	String checkItem = header;
    	
    	// For example, with header "cpu.usage", content "--" gives "cpu" and content "x" gives
    	// "cpu.usagex". When content is empty or a placeholder, the header must contain a dot,
    	// because substring(0, -1) throws.
    	if(StringUtils.isNullOrEmptyStr(content) 
    			|| "--".equals(content) 
    			|| "_".equals(content))//排除 -- 和 _ 符号
    	{
        	int index = header.lastIndexOf(".");
        	checkItem = header.substring(0,index);
    	}else{
    		checkItem += content;
    	}
    	
        return UpgradeInfoHelper.convertEmptyToUnSupportFlag(checkItem);
    }
}
