/*
 * Adds a button to the task report progress dialog that opens a generated report file.
 * addComponentsToContainer lays out the dialog, creates the button disabled and hooks a listener
 * on the result table, so each settled selection change reruns changeButtonStatus. That method
 * enables the button only on Windows and only when exactly one row is selected. A click reads the
 * user object as a list of TaskReportFileInfo, takes the entry at the selected row's index, builds
 * its path and starts an external program on it. Each updateProgress call also selects the table's
 * last row.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Progress dialog for task report generation. It lets the user open
 * the generated report file.
 */
public class ReportProgressDlg extends ProgressDlg
{
    private static final long serialVersionUID = -6146727476181458410L;
    
    /**
     * The Constructor of ReportProgressDlg.
     * @param reportName The name of Report
     * @param opeName The name of command
     */
    public ReportProgressDlg(String reportName, String opeName)
    {
        super(reportName, opeName);
    }
    
    //Mark selection listener
    class TableSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent arg)
        {
            // Intermediate events fired while a selection is still being dragged are ignored, so
            // the button state is recomputed once per settled change.
            if (!arg.getValueIsAdjusting())
                ReportProgressDlg.this.changeButtonStatus();
        }
    }
    
    /**
     * Initializes the "Open Folder" button.
     */
    protected void initOpenFolderBtn()
    {
        // This must match the command set on the button further down; if the two differ, clicks do
        // nothing.
        final String OPEN_FOLDER_ACTION = "openFolder"; // Action command
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String strCmd = e.getActionCommand();
                // Open the report file corresponding to the selected row
                if (OPEN_FOLDER_ACTION.equals(strCmd))
                {
                    // The selected table row is used directly as the list index, so table rows
                    // must keep the same order as the user-object list.
                    int index = m_oResultTable.getSelectedRow();
                    List<TaskReportFileInfo> taskRepFlLst = (List<TaskReportFileInfo>)getUserObject();
                    // The click is ignored when no user object has been set or no row is selected
                    // (index -1).
                    if (null == taskRepFlLst || index < 0)
                    {
                        return;
                    }
                    TaskReportFileInfo fileInfo = taskRepFlLst.get(index);
                    String sFileName = generateFileName(fileInfo);
                    openPath(sFileName);
                }
            }
        }; // end of ActionListener
        openFolderBtn = new JButton();
        String openText = ResourceManager.getInstance().getResString(
                "GENERATE_TASK_REPORT_OPEN_BTN");
        openFolderBtn.setText(openText);
        if (StringUtils.isWinSystem())
        {
            openFolderBtn.setToolTipText(ResourceManager.getInstance().getResString(
                    "GENERATE_TASK_REPORT_OPEN_FILE"));
        }
        else
        {
            openFolderBtn.setToolTipText(ResourceManager.getInstance().getResString(
                    "GENERATE_TASK_REPORT_OPEN_FOLDER"));
        }
        openFolderBtn.addActionListener(listener);
        openFolderBtn.setMnemonic('O');
        openFolderBtn.setName("Components_ProgressDlg_openFolderBtn");
        openFolderBtn.setBounds(268, 50, 100, 21);
        openFolderBtn.setActionCommand("openFolder");
        // The button starts disabled and is enabled later only by the table selection or by
        // progress updates.
        openFolderBtn.setEnabled(false);
    }
    
    /**
     * Adds all the components to the container - the JDialog's Panel on which the 
     * components are drawn, including the "Open Folder" button.
     */
    protected void addComponentsToContainer()
    {
        getContentPane().add(m_progressBar, null);
        getContentPane().add(m_closeBtn, null);
        // Add the "Open Folder" button.
        initOpenFolderBtn();
        getContentPane().add(openFolderBtn, null);
        m_oResultTable.getSelectionModel().addListSelectionListener(
                new TableSelectionListener());
        getContentPane().add(m_oScrollPane, null);
    }
    
    private void changeButtonStatus()
    {
        if (null == openFolderBtn)
        {
            return;
        }
        int index = m_oResultTable.getSelectedRowCount();
        // Off Windows the button never becomes enabled here, whatever the selection.
        if (StringUtils.isWinSystem() && 1 == index)
        {
            openFolderBtn.setEnabled(true);
        }
        else
        {
            openFolderBtn.setEnabled(false);
        }
    }
    
    /**
     *
     * Concatenate file path and name
     */
    private String generateFileName(TaskReportFileInfo fileInfo)
    {
        if (null == fileInfo)
        {
            return "";
        }
        String sFilePath = fileInfo.getFilePath();
        String sFielName = fileInfo.getFileName();
        if (StringUtils.isWinSystem())
        {
            // Windows paths get an .xls suffix, with a separator added unless the path already
            // ends with a backslash: path C:\rep and name task1 give C:\rep\task1.xls. Other
            // systems keep the bare name.
            if (sFilePath.endsWith("\\"))
            {
                return sFilePath + sFielName + ".xls";
            }
            return sFilePath + File.separator + sFielName + ".xls";

        }
        else
        {
            return sFilePath + File.separator + sFielName;
        }
    }
    
    /**
     * Opens the given path based on the OS.
     * @param strPath String   Reference to the path to open.
     */
    protected void openPath(String strPath)
    {
        DCDebugTracer.trace("open task report file " + strPath);
        String[] execString = new String[2];
        String filePath = null;
        // The path is passed as its own array element, so exec does not split it on spaces.
        if (StringUtils.isWinSystem())
        {
            execString[0] = "explorer";            
            try
            {
                // Forward slashes become backslashes for Explorer; if the replacement throws, the
                // path is used unchanged.
                filePath = strPath.replace("/", "\\");
            }
            catch(Exception ex)
            {
                DCDebugTracer.traceError(ex.getMessage());
                filePath = strPath;
            }
        }
        else
        {
            execString[0] = "netscape";
            filePath = strPath;
        }
        execString[1] = filePath;
        // A failure to start the program is only traced, so the dialog stays open and the caller
        // sees no error.
        try
        {
            Runtime.getRuntime().exec(execString);
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace("failed to open task report file");
            DCDebugTracer.traceError(ex.getMessage());
        }
    }
    
    public void updateProgress(int iProgress)
    {
        ListSelectionModel oSelectionModel = m_oResultTable.getSelectionModel();
        // Each update moves the selection to the newest, last row, which also fires the selection
        // listener.
        int iSelectedRow = m_oResultTable.getRowCount() - 1;
        oSelectionModel.setSelectionInterval(iSelectedRow, iSelectedRow);
        super.updateProgress(iProgress);
        if (100 == iProgress)
        {
            openFolderBtn.setEnabled(true);
        }
        else
        {
            openFolderBtn.setEnabled(false);
        }
        // This runs last, so when the button exists the selection rule decides its final state
        // over the 100 percent check above.
        changeButtonStatus();
    }
}
