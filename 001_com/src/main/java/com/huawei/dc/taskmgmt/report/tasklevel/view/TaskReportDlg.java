/*
 * A modal dialog that lists one report row per task, lets the user choose which reports to produce
 * and how, and then generates them in the background. The constructor builds a TaskReportFileInfo
 * row for each non-null task, along with a matching list of the tasks and a total device count,
 * and hands the rows to a TaskReportPanel. The top buttons either restore the panel's defaults or
 * copy the first row's settings; actionPerformed routes each button by its command string. OK
 * validates through the panel, pairs each selected row with its task, and schedules the dialog's
 * own close. It then starts a named thread that shows a ReportProgressDlg and runs
 * TaskReportCreater. closeDialog runs setToNull before dispose to release the child components.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ReportProgressDlg;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.tasklevel.TaskReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 任务批量报告对话框
 * 
 */
public class TaskReportDlg extends DCModalDialog implements ActionListener
{
    private static final long serialVersionUID = 3887043407309406435L;

    /**
     * Action command strings; actionPerformed compares them case-insensitively, so each button's
     * setActionCommand must use these constants.
     */
    private static final String CANCEL_ACTION = "cancelAction";

    private static final String CONFIGURE_ACTION = "configure";

    /**
     * 与第一行配置相同按钮
     */
    private JButton configureBtn = null;

    /**
     * 上方按钮所在的面板
     */
    private JPanel defConfBtnPanel = null;

    /**
     * Shared ResourceManager instance used to look up every button text and progress-dialog title
     * by key.
     */
    private ResourceManager m_resMgr = ResourceManager.getInstance();

    /**
     * 参与报告的任务对象
     */
    private ITask[] oITaskLst = null;

    private static final String OK_ACTION = "okAction";

    /**
     * 下方的两个按钮所在的面板
     */
    private JPanel okCancelPanel = null;

    /**
     * 进度对话框
     */
    private ReportProgressDlg progressDlg = null;

    private static final String RESTORE_ACTION = "restore";

    /**
     * 恢复默认值按钮
     */
    private JButton restoreDefaultBtn = null;

    /**
     * 按钮的高度
     */
    private static final int ROWHIGHT = 21;

    /**
     * 任务报告信息列表
     */
    private List<TaskReportFileInfo> taskReportFileInfoLst = null;

    /**
     * 与任务报告信息列表逐行对应的任务对象
     */
    private List<ITask> reportTaskLst = null;

    /**
     * 参与此次报告的设备总数量
     */
    private int m_iTotalDevCount = 0;

    /**
     * 配置信息面板
     */
    private TaskReportPanel taskReportPanel = null;

    /**
     * 构造函数，初始化参数
     */
    public TaskReportDlg(ITask[] oTaskLst, String dialogName) throws DCException
    {
        // The task array must be stored first, because checkAllBtnstatus reads its length and
        // fillTaskToReportInfoLst iterates it.
        oITaskLst = oTaskLst;
        setLayout(new GridBagLayout());
        // The top buttons are created here, before checkAllBtnstatus, which does nothing while
        // configureBtn is still null.
        initDefaultConfigureButtonPanel();
        checkAllBtnstatus();
        // The dialog is a single GridBag column of three rows; rows 0 and 2 have zero vertical
        // weight, so any spare height goes to the report panel in row 1.
        add(defConfBtnPanel, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(12, 12, 0, 8), 0, 0));
        // 显示任务报告基本信息
        fillTaskToReportInfoLst();
        // The panel is built from taskReportFileInfoLst, so fillTaskToReportInfoLst must run
        // first; okActionPerformed later reads each row's isSelect from this same list.
        taskReportPanel = new TaskReportPanel(taskReportFileInfoLst);
        add(taskReportPanel, new GridBagConstraints(0, 1, 1, 1, 0.7, 0.7,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 12, 0, 12), 0, 0));
        // 初始化ok和cancel操作面板
        initOkCancelButtonPanel();
        add(okCancelPanel, new GridBagConstraints(0, 2, 1, 1, 0.1, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
            new Insets(5, 12, 12, 8), 0, 0));

        // Binds F1 on the content pane to the help topic returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
            getCurrentContext());

        setTitle(dialogName);
        // Fixed 800 by 450 size, matching the 800-pixel preferred width of both button panels.
        setSize(800, 450);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setResizable(false);
    }

    /**
     * 实现了ActionListener接口的actionPerformed方法
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Each command is tested with its own if; the four constants differ even ignoring case, so
        // at most one branch runs per event.
        String strCmd = e.getActionCommand();
        if (OK_ACTION.equalsIgnoreCase(strCmd))
        {
            okActionPerformed();
        }
        if (CANCEL_ACTION.equalsIgnoreCase(strCmd))
        {
            closeActionPerformed();
        }
        if (RESTORE_ACTION.equalsIgnoreCase(strCmd))
        {
            taskReportPanel.restoreDefaultConfigure();
        }
        if (CONFIGURE_ACTION.equalsIgnoreCase(strCmd))
        {
            taskReportPanel.setTheSameAsTheFirstLine();
        }
    }

    /**
     * 检查"与第一行配置相同"按键是否可用， 如果任务数不超过1个，则将该按键设置为无效，否则为有效
     */
    private void checkAllBtnstatus()
    {
        if (null == configureBtn)
        {
            return;
        }
        // Example: one task gives a count of 1 and disables the button, since there is no second
        // row to copy the first onto; three tasks enable it.
        int itaskCount = oITaskLst.length;
        if (itaskCount <= 1)
        {
            configureBtn.setEnabled(false);
        }
        else
        {
            configureBtn.setEnabled(true);
        }
    }

    /**
     * 处理关闭按钮的单击事件
     */
    public void closeActionPerformed()
    {
        closeDialog();
    }

    /**
     * 此对话框的关闭方式
     */
    @Override
    public void closeDialog()
    {
        // Child components are released before dispose; setToNull leaves taskReportFileInfoLst,
        // reportTaskLst and progressDlg in place, which the report thread started by
        // okActionPerformed still uses.
        setToNull();
        dispose();
    }

    /**
     * 根据任务列表生成任务报告信息列表
     */
    private void fillTaskToReportInfoLst()
    {
        // On a null or empty array both lists stay null and the device count keeps its initial 0,
        // so TaskReportPanel then receives null.
        if (null == oITaskLst || 0 == oITaskLst.length)
        {
            return;
        }
        // The two lists are filled in step, so index i of taskReportFileInfoLst belongs to the
        // task at index i of reportTaskLst; okActionPerformed relies on this pairing.
        taskReportFileInfoLst = new Vector<TaskReportFileInfo>(
            oITaskLst.length);
        reportTaskLst = new ArrayList<ITask>(oITaskLst.length);
        m_iTotalDevCount = 0;
        TaskReportFileInfo taskReportFileInfo = null;
        for (ITask task : oITaskLst)
        {
            if (null == task)
            {
                // A null task is skipped in both lists at once, keeping them aligned.
                continue;
            }
            String taskName = task.getTaskName();
            int taskType = task.getTaskTypeId();
            String strTaskType = TaskCommUtil.converTaskTypeToStr(taskType);
            if (IsolationCommonOperation.isIsolationTask(taskType))
            {
                // Isolation tasks get a localized suffix in parentheses after their type text,
                // which also lands in the file name.
                strTaskType += "("
                    + ResourceManager.getInstance().getResString(
                        "ISOLATION_TASK_TYPE_POSTFIX") + ")";
            }
            // Example: type text T and task name N give T_N_ followed by the 14-digit
            // yyyyMMddHHmmss timestamp, which FileUtil.getFileName then processes.
            String fileName = strTaskType + "_" + taskName + "_"
                + StringUtils.getStrNowTime("yyyyMMddHHmmss");
            fileName = FileUtil.getFileName(fileName);
            taskReportFileInfo = new TaskReportFileInfo(
                taskName,
                strTaskType,
                fileName);
            // 默认任务报告全选中
            taskReportFileInfo.setSelect(true);
            // 设置导出路径，导出类型为默认值
            taskReportFileInfo.setFilePath(TaskReportFileInfo.getDefaultFilePath());
            taskReportFileInfo.setFiletype(TaskReportFileInfo.getDefaultFileType());
            taskReportFileInfoLst.add(taskReportFileInfo);
            reportTaskLst.add(task);
            // Sums the resource counts of every non-null task here, whether or not its row is
            // later selected; e.g. tasks holding 3 and 5 resources give 8.
            int iResCountInTask = task.getDeviceType().getResources().size();
            m_iTotalDevCount += iResCountInTask;
        }
    }

    /**
     * 返回报告任务对应的帮助主题
     */
    @Override
    protected String getCurrentContext()
    {
        // The same topic is bound to the progress dialog's F1 key in okActionPerformed.
        return "HELP_TOPIC_TASK_VIEW_REPORT";
    }

    /**
     * 初始化取消按钮
     */
    private void initCancelButton()
    {
        // m_oCancelBtn is an inherited field; an existing button is reused and a new one is
        // created only when it is null.
        if (null == m_oCancelBtn)
        {
            m_oCancelBtn = new JButton();
        }
        // Equal minimum, maximum and preferred sizes keep the button at 90 by ROWHIGHT pixels.
        m_oCancelBtn.setMaximumSize(new Dimension(90, ROWHIGHT));
        m_oCancelBtn.setMinimumSize(new Dimension(90, ROWHIGHT));
        m_oCancelBtn.setPreferredSize(new Dimension(90, ROWHIGHT));
        m_oCancelBtn.setText(m_resMgr.getResString("CANCEL_BTN"));
        m_oCancelBtn.setEnabled(true);
        m_oCancelBtn.setActionCommand(CANCEL_ACTION);
        m_oCancelBtn.addActionListener(this);
        m_oCancelBtn.setName("TaskReportDlg_m_oCancelBtn");
    }

    /**
     * 初始化"与第一行配置相同"按钮
     */
    private void initConfigureBtn()
    {
        if (null == configureBtn)
        {
            configureBtn = new JButton();
        }
        configureBtn.setMaximumSize(new Dimension(200, ROWHIGHT));
        configureBtn.setMinimumSize(new Dimension(200, ROWHIGHT));
        configureBtn.setPreferredSize(new Dimension(200, ROWHIGHT));
        configureBtn.setText(m_resMgr.getResString("SAME_AS_FIRST_LINE_CONF_BTN"));
        configureBtn.setEnabled(true);
        // Alt+S presses the button.
        configureBtn.setMnemonic('S');
        configureBtn.setActionCommand(CONFIGURE_ACTION);
        configureBtn.addActionListener(this);
        configureBtn.setName("TaskReportDlg_configureBtn");
    }

    /**
     * 初始化上方按钮所在的面板
     */
    private void initDefaultConfigureButtonPanel()
    {
        // A right-aligned FlowLayout puts the buttons at the right edge of an 800-pixel row.
        defConfBtnPanel = new JPanel();
        defConfBtnPanel.setPreferredSize(new Dimension(800, 33));
        defConfBtnPanel.setMinimumSize(new Dimension(800, 33));
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        defConfBtnPanel.setLayout(flowLayout);
        initRestoreDefaultBtn();
        // The add order puts the restore button to the left of the configure button.
        defConfBtnPanel.add(restoreDefaultBtn);
        initConfigureBtn();
        defConfBtnPanel.add(configureBtn);
    }

    /**
     * 初始化ok按钮
     */
    private void initOkButton()
    {
        if (null == m_oOKBtn)
        {
            m_oOKBtn = new JButton();
        }
        m_oOKBtn.setMaximumSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setMinimumSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setPreferredSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setText(m_resMgr.getResString("OK_BTN"));
        m_oOKBtn.setEnabled(true);
        m_oOKBtn.setActionCommand(OK_ACTION);
        m_oOKBtn.addActionListener(this);
        m_oOKBtn.setName("TaskReportDlg_m_oOKBtn");
    }

    /**
     * 初始化下方两个button所在的面板
     */
    private void initOkCancelButtonPanel()
    {
        // Both buttons must exist before they are added to the panel below.
        initOkButton();
        initCancelButton();
        okCancelPanel = new JPanel();
        okCancelPanel.setPreferredSize(new Dimension(800, 33));
        okCancelPanel.setMinimumSize(new Dimension(800, 33));
        okCancelPanel.setName("TaskReportDlg_okCancelPanel");
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        okCancelPanel.setLayout(flowLayout);
        // OK is added first, so it sits to the left of Cancel.
        okCancelPanel.add(m_oOKBtn);
        okCancelPanel.add(m_oCancelBtn);
    }

    /**
     * 初始化恢复默认值按钮
     */
    private void initRestoreDefaultBtn()
    {
        if (null == restoreDefaultBtn)
        {
            restoreDefaultBtn = new JButton();
        }
        restoreDefaultBtn.setMaximumSize(new Dimension(150, ROWHIGHT));
        restoreDefaultBtn.setMinimumSize(new Dimension(150, ROWHIGHT));
        restoreDefaultBtn.setPreferredSize(new Dimension(150, ROWHIGHT));
        restoreDefaultBtn.setText(m_resMgr.getResString("RESTORE_DEFAULT_BTN"));
        restoreDefaultBtn.setEnabled(true);
        restoreDefaultBtn.setMnemonic('R');
        restoreDefaultBtn.setActionCommand(RESTORE_ACTION);
        restoreDefaultBtn.addActionListener(this);
        restoreDefaultBtn.setName("TaskReportDlg_restoreDefaultBtn");
    }

    /**
     * 处理确认按钮的单击事件
     */
    public void okActionPerformed()
    {
        DCDebugTracer.trace(this.getClass().getName()
            + " [task report] okActionPerformed start");
        // 验证用户配置的数据
        boolean bHasError = taskReportPanel.validateDataSelection();
        // validateDataSelection returns true when the configuration is invalid; nothing is closed
        // or started then, so the user can correct the rows.
        if (bHasError)
        {
            DCDebugTracer.trace(this.getClass().getName()
                + " [task report] validateDataSelection error.");
            return;
        }
        int tReportSize = taskReportFileInfoLst.size();
        // The array has one slot per row but is filled only at index j. Example: with 4 rows and
        // rows 0 and 2 selected, slots 0 and 1 get tasks 0 and 2, and slots 2 and 3 stay null.
        TaskReportData[] arrTaskReportData = new TaskReportData[tReportSize];
        List<TaskReportFileInfo> taskRepFlLstClone = new ArrayList<TaskReportFileInfo>(
            0);
        TaskReportFileInfo tReport = null;
        // 找出被勾选中的任务对应的任务对象，j为已选中的报告数
        for (int i = 0, j = 0; i < tReportSize; i++)
        {
            tReport = taskReportFileInfoLst.get(i);
            if (tReport.isSelect())
            {
                // reportTaskLst is read with the row index i, not j, because the two lists are
                // aligned by row.
                arrTaskReportData[j] = new TaskReportData(reportTaskLst.get(i), tReport);
                // 克隆一份作为进度对话框的附加对象
                TaskReportFileInfo cloneFileInfo = (TaskReportFileInfo) CloneUtil.getClone(tReport);
                // The progress dialog gets the objects returned by CloneUtil.getClone instead of
                // the panel's own row objects.
                taskRepFlLstClone.add(cloneFileInfo);
                j++;
            }
        }
        // 由于前面arrTaskReportData数组中可能有null项，所以这里通过一个数组列表来去除null项
        List<TaskReportData> taskReportDataLst = new ArrayList<TaskReportData>(0);
        // Drops the trailing null slots left by unselected rows, so the creator gets only the
        // selected tasks in row order.
        for (TaskReportData tempTReportData : arrTaskReportData)
        {
            if (null != tempTReportData)
            {
                taskReportDataLst.add(tempTReportData);
            }
        }
        // 先关闭对话框
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // 对话框关闭掉
                TaskReportDlg.this.setVisible(false);
                // The close is posted with invokeLater, so it runs after this handler returns; the
                // code below can still read getTitle and m_resMgr before dispose.
                TaskReportDlg.this.closeDialog();
            }
        });
        // 获取大标题
        String reportName = m_resMgr.getResString("GENERATE_TASK_REPORT_REPORT_DEFAULT_NAME");
        // 获取操作结果的标题
        String opeName = m_resMgr.getResString("OPERATION_RESOULT_SUTO_PROGRESS");
        // The progress dialog reuses this dialog's title.
        String strTitle = this.getTitle();
        progressDlg = new ReportProgressDlg(reportName, opeName);
        DCHelpManager.getInstance().enableF1HelpKey(progressDlg.getContentPane(),
            getCurrentContext());
        progressDlg.setTitle(strTitle);
        // 将克隆的生成报告文件信息列表放进去作为进度对话框的附加对象
        progressDlg.setUserObject(taskRepFlLstClone);
        progressDlg.showDetailInfo();
        // Report creation runs on this separate thread, leaving the event thread free to paint the
        // progress dialog; showing that dialog is still posted back to the event thread.
        Thread reportThread = new Thread()
        {
            @Override
            public void run()
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        progressDlg.setVisible(true);
                    }
                });// 然后生成报告
                TaskReportCreater taskReportCreater = new TaskReportCreater(
                    taskReportDataLst,
                    m_iTotalDevCount,
                    progressDlg);
                // Receives the selected tasks, the device total counted over every row at
                // construction, and progressDlg to report into.
                taskReportCreater.createTasksReport();
            }
        };
        // A fixed thread name makes the report thread recognizable in thread dumps.
        reportThread.setName("reportThread");
        reportThread.start();
        DCDebugTracer.trace(this.getClass().getName()
            + " [task report] okActionPerformed end..");
    }

    /**
     * 释放资源等
     */
    public void setToNull()
    {
        // Each component is cleaned up and its field nulled; taskReportPanel gets its own
        // setToNull only when it is present.
        DCCleanupUtil.cleanupComponent(okCancelPanel);
        okCancelPanel = null;
        DCCleanupUtil.cleanupComponent(configureBtn);
        configureBtn = null;
        DCCleanupUtil.cleanupComponent(restoreDefaultBtn);
        restoreDefaultBtn = null;
        DCCleanupUtil.cleanupComponent(defConfBtnPanel);
        defConfBtnPanel = null;
        if (null != taskReportPanel)
        {
            taskReportPanel.setToNull();
        }
        taskReportPanel = null;
    }
}
