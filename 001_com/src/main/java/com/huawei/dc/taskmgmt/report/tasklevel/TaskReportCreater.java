/*
 * Builds one report per task in a list and drives a progress dialog while doing so.
 * createTasksReport walks the TaskReportData list, picks a report class from the device domain of
 * each task (for some domains together with a check-report type), and hands it to
 * createTaskReport, which calls bulidReport with this creator. Every update method here posts its
 * change to the dialog on the Swing event thread with invokeLater, so the calling thread never
 * touches the dialog's widgets directly. Progress builds up task by task, is capped at 99 while
 * tasks remain, and is set to 100 after the loop.
 */
package com.huawei.dc.taskmgmt.report.tasklevel;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.impl.RouterTaskReport;
import com.huawei.dc.taskmgmt.report.tasklevel.impl.SwitchBMSTaskReport;
import com.huawei.dc.taskmgmt.report.tasklevel.impl.T2000TaskReport;

import gnu.trove.THashSet;

import java.util.List;

import javax.swing.SwingUtilities;

/***********************************************************************
 * CLASS : TaskReportCreater
 **********************************************************************/
public class TaskReportCreater implements IReportCreater
{
    /**
     * Tasks to report on, read in order by createTasksReport; each entry needs non-null file info,
     * since its file name is read without a null check.
     */
    private List<TaskReportData> allTaskReportDataLst = null;

    /**
     * Total device count across all tasks, used only to size the per-device progress step; it must
     * be positive, because createTasksReport divides by it.
     */
    private int m_iTotalDevCount = 0;

    /**
     * Dialog that receives the result rows and progress; it is used inside invokeLater runnables,
     * apart from the direct read in getCurProgress.
     */
    private ProgressDlg proDlg = null;

    /**
     * Full scale of the progress bar; every update method drops values below 0 or above this.
     */
    private static final int TOTAL_PROGRESS = 100;

    private static final int INVAILD = -1;

    /**
     * <p>
     * 构造函数
     * </p>
     * @param tasksInfo 需要创建报告的Task数据
     * @param iDevCount 设备总数
     * @param progressDlg
     */
    public TaskReportCreater(List<TaskReportData> tasksInfo, int iDevCount, ProgressDlg progressDlg)
    {
        allTaskReportDataLst = tasksInfo;
        m_iTotalDevCount = iDevCount;
        proDlg = progressDlg;
    }

    /**
     * <p>
     * 根据任务类型创建及保存任务报告
     * </p>
     */
    public void createTasksReport()
    {
        int iMaxProgress = 0;

        // Example: 8 devices gives 100 / 8 = 12 per device, while 250 devices gives 0, which the
        // clamp below raises to 1.
        int iProgressStep = TOTAL_PROGRESS / m_iTotalDevCount;
        if (iProgressStep < 1)
        {
            iProgressStep = 1;
        }

        /* 循环保存Task报告 */
        for (TaskReportData taskReportData : allTaskReportDataLst)
        {
            ITask oTask = taskReportData.getTaskInformation();

            // 获得当前Task下所有的部件数量
            int iDevCountInTask = (null == oTask || null == oTask.getDeviceType()) ? 0
                    : oTask.getDeviceType().getResources().size();

            // A task with no task object or no device type counts as zero devices and adds
            // nothing. Example: with a step of 12, tasks of 3 and 5 resources raise the target to
            // 36 and then 96.
            iMaxProgress += iProgressStep * iDevCountInTask;
            // The cap keeps the bar below full until every task is done; only the updateProgress
            // call after the loop sets 100.
            if (iMaxProgress >= TOTAL_PROGRESS)
            {
                iMaxProgress = 99;
            }

            // 获得Task类型
            int iTaskDomain = getTaskDomain(taskReportData);

            // 获得Task报告的文件名称
            String strFileName = taskReportData.getTaskReportFileInfo().getFileName();

            // getTaskDomain returns 5 when the task or its device type is null, so such tasks
            // reach the trace branch and get no report and no result row; reaching branch 2 or 4
            // also means oTask and its device type are non-null.
            if (1 == iTaskDomain)
            {
                // 交换域,SwitchBMS域
                createTaskReport(strFileName, iProgressStep * iDevCountInTask, iMaxProgress,
                        new SwitchBMSTaskReport(taskReportData));
            }
            else if (2 == iTaskDomain)
            {
                // 路由域
                DeviceType deviceType = oTask.getDeviceType();
                // The task gets a RouterTaskReport with a check-report type only when every device
                // of the type supports this upgrade mode; otherwise it falls back to the SwitchBMS
                // report.
                boolean isSupport = deviceType
                        .isUpgradeModeSupportedByAllDevices(4096);
                if (isSupport)
                {
                    createTaskReport(strFileName, iProgressStep * iDevCountInTask, iMaxProgress,
                            new RouterTaskReport(taskReportData, getCheckReportType(oTask)));
                }
                else
                {
                    // 并非所有设备都支持该升级模式
                    createTaskReport(strFileName, iProgressStep * iDevCountInTask, iMaxProgress,
                            new SwitchBMSTaskReport(taskReportData));
                }

            }
            else if (4 == iTaskDomain)
            {
                // 网管自身
                createTaskReport(strFileName, iProgressStep * iDevCountInTask, iMaxProgress,
                        new T2000TaskReport(taskReportData, getCheckReportType(taskReportData
                                .getTaskInformation())));
            }
            else
            {
                DCDebugTracer.trace("invalid domain");
            }
        }

        // Fills the bar once all tasks are handled, including when the list is empty.
        updateProgress(TOTAL_PROGRESS);
    }

    /**
     * <p>
     * 创建Task报告
     * </p>
     * @param strFileName 报告文件名称
     * @param iRange 处理完该任务,进度条增加的值
     * @param iMaxProgress 处理完该任务后的进度
     * @param oTaskReport Task报告对象
     */
    private void createTaskReport(String strFileName, int iRange, int iMaxProgress,
            IReport oTaskReport)
    {
        DCDebugTracer.trace(this.getClass().getName() + " [task report] createTaskReport start");

        DCDebugTracer.trace(this.getClass().getName() + " [task report] strFileName : "
                + strFileName);
        DCDebugTracer.trace(this.getClass().getName() + " [task report] iProgress : " + iRange);

        String errMsg = null;
        try
        {
            // The report is given this creator as its IReportCreater, the progress share of this
            // task and the capped target for the end of the task.
            oTaskReport.bulidReport(this, iRange, iMaxProgress);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            // Only DCException is caught; any other exception leaves this method before a result
            // row is added.
            errMsg = StringUtils.isNullOrEmptyStr(e.getMessage())
                ? ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE") : e.getMessage();
        }

        // A result row is always added: the exception message (or the save-failure text when it
        // has none) on failure, otherwise the SAVE_SUCCESS resource text.
        if (StringUtils.isNullOrEmptyStr(errMsg))
        {
            errMsg = ResourceManager.getInstance().getResString("SAVE_SUCCESS");
        }
        // Row and target are posted together; iMaxProgress lies between 0 and 99 here, so the
        // range check in handleUpdateProgress lets it through.
        handleUpdateProgress(strFileName, errMsg, iMaxProgress);

        DCDebugTracer.trace(this.getClass().getName() + " [task report] createTaskReport end..");
    }

    /**
     * <p>
     * 单个Task更新进度条到显示进度对话框
     * </p>
     * @param strDisplayName 向进度对话框中添加的Task报告的名称
     * @param strOpResult 成功或失败
     * @param iProgress 更新的进度
     */
    private void handleUpdateProgress(final String strDisplayName, final String strOpResult,
            final int iProgress)
    {
        // A value outside 0..100 drops the result row as well as the progress update.
        if ((0 > iProgress) || (iProgress > TOTAL_PROGRESS))
        {
            return;
        }
        // invokeLater runs queued runnables on the event thread in the order they were posted, so
        // rows appear in the order the tasks were processed.
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // 向进度对话框中添加结果行
                proDlg.addRowInModel(strDisplayName, strOpResult);
                proDlg.updateProgress(iProgress);
            }
        });
    }

    /**
     * <p>
     * 更新进度条到显示进度对话框
     * </p>
     * @param iProgress 更新的进度
     */
    public void updateProgress(final int iProgress)
    {
        // Sets an absolute value; createTasksReport uses it to finish at 100.
        if ((0 > iProgress) || (iProgress > TOTAL_PROGRESS))
        {
            return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // 更新显示框的进度条
                proDlg.updateProgress(iProgress);
            }

        });
    }

    /**
     * IReportCreater callback; it applies the same 0..100 filter and posts iProgress to the
     * dialog.
     */
    @Override
    public void updateProgress(int iProgress, int iMaxProgress)
    {
        if ((0 > iProgress) || (iProgress > TOTAL_PROGRESS))
        {
            return;
        }
        // The anonymous Runnable captures this final copy of the parameter.
        final int iProg = iProgress;
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // 更新显示框的进度条
                proDlg.updateProgress(iProg);
            }

        });
    }

    /**
     * <p>
     * 获得Task类型
     * </p>
     * @param taskReportData TaskReportData信息
     * @return 设备类型所属的域
     */
    private int getTaskDomain(TaskReportData taskReportData)
    {
        // createTasksReport has no branch for 5, so tasks without a task object or device type are
        // only traced.
        int iTaskDomain = 5; // 默认值,无法获取设备类型时使用

        // 获得Task信息
        ITask oTaskInformation = taskReportData.getTaskInformation();

        if (null != oTaskInformation)
        {
            // 获得DeviceType信息
            DeviceType oDeviceType = oTaskInformation.getDeviceType();
            if (null != oDeviceType)
            {
                // 获取设备类型所属的域
                iTaskDomain = oDeviceType.getDeviceDomain();
            }
        }
        return iTaskDomain;
    }

    /**
     * <p>
     * 根据Task的预检查及后检查的选择和执行情况，获取检查报告类型
     * </p>
     * @param taskInfo 任务ITask对象
     * @return 检查报告类型，无效时为-1
     */
    private int getCheckReportType(ITask taskInfo)
    {
        boolean bSelPrecheck = isChckOpeSel(taskInfo, "PreCheck");
        // taskInfo and its device type must be non-null; the callers reach this only in domains 2
        // and 4, which imply both exist.
        THashSet<Resource> oResourceList = taskInfo.getDeviceType().getResources();
        // Despite its name, the flag is true when at least one resource succeeded, and it is false
        // without any query when the check is not selected.
        boolean isAllPreChckOpeSucess = isSomeNEChckOpeSuccess(taskInfo, "PreCheck",
                bSelPrecheck, oResourceList);

        boolean bSelPostcheck = isChckOpeSel(taskInfo, "PostCheck");
        boolean isAllPstChckOpeSucess = isSomeNEChckOpeSuccess(taskInfo, "PostCheck",
                bSelPostcheck, oResourceList);

        // Outcomes: pre-check and post-check both selected and both with a success give 2; the
        // same with no post-check success gives 0; only pre-check selected with a success gives 0;
        // only post-check selected with a success gives 1; every other case gives -1.
        int result = -1;
        if (bSelPrecheck)
        {
            result = handleSelPreCheck(isAllPreChckOpeSucess, bSelPostcheck, isAllPstChckOpeSucess);
        }
        else
        {
            // 预检查没有选择
            result = handleOnlyPostCheck(bSelPostcheck, isAllPstChckOpeSucess);
        }
        return result;
    }

    /**
     * <p>
     * 根据预检查和后检查项是否选择，以及是否成功，设置具体的显示内容
     * </p>
     * @param bCmpltPrchck 预检查是否有部件成功
     * @param bSlPstchck 后检查项是否被选择
     * @param bCmpltPstchck 后检查是否有部件成功
     * @return 检查报告类型，无效时为-1
     */
    private int handleSelPreCheck(boolean bCmpltPrchck, boolean bSlPstchck, boolean bCmpltPstchck)
    {
        int result = -1;

        // With post-check selected, a pre-check success is required first, and a post-check
        // success then chooses 2 over 0.
        if (bSlPstchck)
        {
            if (bCmpltPrchck)
            {
                result = bCmpltPstchck ? 2 : 0;
            }
        }
        else
        {
            // Without post-check, the type depends only on whether any pre-check succeeded.
            result = bCmpltPrchck ? 0 : -1;
        }
        return result;
    }

    /**
     * <p>
     * 当只有后检查被选择时，根据后检查是否成功，设置具体的显示内容
     * </p>
     * @param bSelPostcheck 后检查是否被选择
     * @param isAllPstChckOpeSucess 后检查是否有部件成功
     * @return 检查报告类型，无效时为-1
     */
    private int handleOnlyPostCheck(boolean bSelPostcheck, boolean isAllPstChckOpeSucess)
    {
        int result = -1;

        if (bSelPostcheck)
        {
            // With no pre-check, a selected and successful post-check is the only way to get 1.
            result = isAllPstChckOpeSucess ? 1 : -1;
        }
        return result;
    }

    /**
     * <p>
     * 判断设备切换前后的检查是否选择
     * </p>
     * @param taskInfo ITask接口
     * @param checkItem 判断是预检查还是后检查
     * @return 检查项是否被选择
     */
    private boolean isChckOpeSel(ITask taskInfo, String checkItem)
    {
        boolean bSelcheck = false;

        // A null or empty item name gives false without looking up the operation.
        if (StringUtils.isNullOrEmptyStr(checkItem))
        {
            return bSelcheck;
        }

        // The operation found by task id and item name is cast to ICheckOperation; a missing
        // operation counts as not selected.
        ICheckOperation oCheckOp = (ICheckOperation) TaskModelUtil.getOperationFromTask(
                taskInfo.getTaskId(), checkItem);
        if (null != oCheckOp)
        {
            bSelcheck = oCheckOp.isSelected();
        }

        return bSelcheck;
    }

    /**
     * <p>
     * 判断所有部件预检查或者后检查的操作，是否至少有一个成功
     * </p>
     * @param taskInfo ITask接口
     * @param checkItem 判断是预检查还是后检查
     * @param isSel 操作是否被选择
     * @param oResourceList 资源部件列表
     * @return 预检查或者后检查的操作是否有部件成功
     */
    private boolean isSomeNEChckOpeSuccess(ITask taskInfo, String checkItem, boolean isSel,
            THashSet<Resource> oResourceList)
    {
        boolean bSomeNESuccess = false;

        if (StringUtils.isNullOrEmptyStr(checkItem))
        {
            return bSomeNESuccess;
        }

        // When the check is not selected, the model is not queried and the result stays false.
        if (isSel)
        {
            bSomeNESuccess = TaskModelUtil.isSomeNEOperationSucess(taskInfo, checkItem,
                    oResourceList);
        }

        return bSomeNESuccess;
    }

    @Override
    public int getCurProgress()
    {
        // Reads the dialog directly on the calling thread, not through invokeLater.
        return proDlg.getCurProgress();
    }
}
