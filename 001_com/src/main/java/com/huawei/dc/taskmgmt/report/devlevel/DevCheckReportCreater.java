/*
 * Builds a device-level check report for the chosen device ids of one task through
 * BMSDevTaskReport, passing itself as the IReportCreater so the builder can push progress. The
 * build runs on the calling thread. Each change to the ReportProgressDlg is posted with
 * SwingUtilities.invokeLater, so changes reach the dialog in the order they were posted. After the
 * build, one result row (file name and a success or error message) is queued, and then progress is
 * set to the full 100.
 */
package com.huawei.dc.taskmgmt.report.devlevel;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.ReportProgressDlg;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.IReport;
import com.huawei.dc.taskmgmt.report.IReportCreater;
import com.huawei.dc.taskmgmt.report.devlevel.impl.BMSDevTaskReport;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import java.util.List;

import javax.swing.SwingUtilities;

public class DevCheckReportCreater implements IReportCreater {
    /**
     * Full scale of the progress bar, and the bound outside which progress values are dropped.
     */
    private final static int TOTAL_PROGRESS = 100;

    private List<Integer> oSelDevIdList = null;

    private ITask oTask = null;

    private TaskReportFileInfo oTaskReportFileInfo = null;

    /**
     * Every posted task and getCurProgress use this without a null check, so the constructor needs
     * a non-null dialog.
     */
    private ReportProgressDlg proDlg = null;

    public DevCheckReportCreater(final TaskReportFileInfo taskReportFileInfo, final ITask task,
        final List<Integer> devIdList, final ReportProgressDlg progressDlg) {

        oTaskReportFileInfo = taskReportFileInfo;

        oTask = task;

        oSelDevIdList = devIdList;

        proDlg = progressDlg;
    }

    public void createTasksReport() {
        String errMsg = "";

        // Queued first, so the bar is reset to 0 before any progress the builder posts.
        updateProgress(0);

        try {

            IReport oBMSDevTaskReport = new BMSDevTaskReport(oTaskReportFileInfo, oTask, oSelDevIdList);

            // Passes this object so the builder reports back through updateProgress and
            // getCurProgress. Both progress arguments are given as 100.
            oBMSDevTaskReport.bulidReport(this, TOTAL_PROGRESS, 100);
        } catch (DCException e) {

            DCDebugTracer.trace(e);

            // An exception with a null or empty message falls back to the generic save-failure
            // text.
            errMsg = StringUtils.isNullOrEmptyStr(e.getMessage())
                ? ResourceManager.getInstance().getResString("TASK_REPORT_SAVE_FAILURE") : e.getMessage();
        }

        // Only a build without an exception counts as success.
        if (StringUtils.isNullOrEmptyStr(errMsg)) {

            errMsg = ResourceManager.getInstance().getResString("SAVE_SUCCESS");
        }

        // Posted through invokeLater, so the row appears after the progress updates already queued
        // during the build.
        handleUpdateProgress(oTaskReportFileInfo.getFileName(), errMsg);

        DCDebugTracer.trace(getClass().getName() + "[device check  report] createTaskReport end..");

        // Queued after the result row, so the bar reaches 100 only once the row has been
        // scheduled.
        updateProgress(TOTAL_PROGRESS);
    }

    @Override
    public int getCurProgress() {
        // Reads the dialog directly on the caller's thread, unlike the updates, which are posted
        // to the event thread.
        return proDlg.getCurProgress();
    }

    /**
     * @param strDisplayName name shown in the result row
     * @param strOpResult result message of the operation
     */
    private void handleUpdateProgress(final String strDisplayName, final String strOpResult) {
        // The dialog's model is changed only on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                proDlg.addRowInModel(strDisplayName, strOpResult);
            }
        });

    }

    /**
     * @param iProgress progress to show, capped at iMaxProgress
     * @param iMaxProgress highest progress to show
     */
    @Override
    public void updateProgress(final int iProgress, final int iMaxProgress) {

        // The range check uses TOTAL_PROGRESS, not iMaxProgress. For example, 80 with a max of 60
        // passes and shows 60, while 120 is dropped whatever the max.
        if (0 <= iProgress && iProgress <= TOTAL_PROGRESS) {

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {

                    // The cap is applied inside the posted task, using the captured final
                    // arguments.
                    if (iProgress > iMaxProgress) {

                        proDlg.updateProgress(iMaxProgress);
                    }else{
                        proDlg.updateProgress(iProgress);
                    }

                    // Repaint right away so the new value shows even while other events are
                    // queued.
                    proDlg.repaint();
                }
            });
        } else {
            return;
        }
    }

    public void updateProgress(final int iProgress) {

        // Same 0..100 bounds but no cap: values outside the range are ignored silently.
        if (0 <= iProgress && iProgress <= TOTAL_PROGRESS) {

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {

                    proDlg.updateProgress(iProgress);

                    proDlg.repaint();
                }
            });
        } else {
            return;
        }
    }
}
